package com.hs.ja.net.http;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 해더부분에 텍스트 필드(type=text) 데이터를 처리하면서 동시에
 * 파일(type=file) 업로드 처리를 한다.<br/><br/>
 *
 * <code>
 *    		// Http 텍스트필드 Post 처리시 Request Command를 만들고 가지고 있는다.
 *	    	HttpMultiPartPost httpCmd = new HttpMultiPartPost(urlString);<br/>
 *	    	// 텍스트필드 <input name="basicTextField" type="text"/> Post 처리 값 추가<br/>
 *	    	httpCmd.addValue("basicTextField", "");<br/>
 *	    	// 첨부파일 <input name="uploadFile" type="file"/> Post 처리 값 i추가.<br/>
 *	    	httpCmd.addFile("uploadFile", "./files/test.doc");<br/>
 *	    	// 위에서 설정한 데이터대로 Post 전송<br/>
 *			httpCmd.sendData();<br/>
 *			httpCmd.shutdownOutput();<br/>
 *	<br/>
 * 		// 결과 읽기<br/>
 *			String readLine = null;<br/>
 *			BufferedReader in = new BufferedReader(new InputStreamReader(httpCmd.getInputStream()));<br/>
 *			while((readLine = in.readLine()) != null) {<br/>
 *				System.out.println(readLine);<br/>
 *			}<br/>
 *	<br/>
 *		httpCmd.disconnect();<br/>
 * </code>
 * @see BasicHttpCommand
 * @see HttpPost
 * @see HttpSocketTransmiter
 * @see HttpSocketResponser
 */
public class HttpMultiPartPost extends BasicHttpCommand {

	/** 텍스트 필드(input type="text")명과 값 리스트 */
	private HashMap mValues = null;
	/** 파일 필드(input type="file") 명과 값(파일 경로) 리스트 */
	private HashMap mFiles	= null;
	/** 파일 필드(input type="file") 명과 전송할 파일명 리스트 */
	private HashMap mFileNames	= null;
	
	/** Multi Part 데이터 구분자 */
	private String BOUNDARY = "---------------------------7cf23d102f0626";
	
	/** "Content-Disposition: form-data" 문자열 */
	private static final String CONTENT_DISP = "Content-Disposition: form-data; name=";
	/** 파일 필드의 파일 첨부부분 "; filename=" 속성값 */
	private static final String ATTR_FILENAME = "; filename=";
	/** Multi Part "Content-Type: application/octet-stream" 필드값 */
	private static final String CONTENT_TYPE = "Content-Type: application/octet-stream";

	/**
	 * Constructor
	 */
	public HttpMultiPartPost() {
		// All three maps start empty in every constructor, so addValue and addFile never need a
		// null check.
		mValues = new HashMap();
		mFiles	= new HashMap();
		mFileNames	= new HashMap();
	}

	/**
	 * Constructor
	 * @param hostAddr String Host 주소
	 * @param portNum int 포트번호
	 * @param autoConnection boolean 생성시 자동으로 연결할지 여부
	 * @throws IOException Socket 통신 및 In/Output Stream 처리예외.
	 */
	public HttpMultiPartPost(String hostAddr, int portNum, boolean autoConnection) throws IOException {
		// The base constructor may connect here; the maps are only created afterwards, so nothing
		// in the base class may rely on them.
		super(hostAddr, portNum, autoConnection);
		
		mValues = new HashMap();
		mFiles	= new HashMap();
		mFileNames	= new HashMap();
	}

	/**
	 * Constructor<br/>
	 * 생성시 자동으로 연결한다.
	 * @param hostAddr String Host 주소
	 * @param portNum int 포트번호
	 * @throws IOException Socket 통신 및 In/Output Stream 처리예외.
	 */
	public HttpMultiPartPost(String hostAddr, int portNum) throws IOException {
    	// This form always connects at once, so connection errors surface here rather than in
    	// sendData.
    	this(hostAddr, portNum, true);
    }
	
	/**
	 * Constructor
	 * @param urlString String URL
	 * @throws MalformedURLException URL 구문 오류예외
	 */
	public HttpMultiPartPost(String urlString) throws MalformedURLException {
		super(urlString);

		mValues = new HashMap();
		mFiles	= new HashMap();
		mFileNames	= new HashMap();
	}

	/**
	 * Text 값
	 * @param name String 필드명
	 * @param value String 필드값
	 */
	public void addValue(String name, String value)  {
		// A repeated name replaces the earlier value, so each text field name is sent once.
		mValues.put(name, value);
	}
	
	/**
	 * 파일 값
	 * @param name String 필드명
	 * @param fileName String 파일 경로
	 */
	public void addFile(String name, String fileName) {
		// A later call with the same name replaces the path. Any name set earlier by the
		// three-argument form stays in mFileNames and is still used.
		mFiles.put(name, fileName);
	}

	/**
	 * 파일 값
	 * @param name String 필드명
	 * @param fileName String 파일 경로
	 * @param orgName String 전송할 파일명
	 */
	public void addFile(String name, String fileName, String orgName) {
		// The stored path is the file that gets read; orgName is only the filename put in the part
		// header.
		mFiles.put(name, fileName);
		mFileNames.put(name, orgName);
	}
	
	/**
	 * Post할 Total Data 크기를 조사하여 반환한다.<br/>
	 * Post할 Header 부분의 CRLF를 포함한 크기는 이미 상수로 더해져 있어있다.
	 * @return long Post할 Total Data 크기
	 * @throws FileNotFoundException 파일이 존재하지 않는 경우 발생
	 */
	private long getDataSize() throws FileNotFoundException {
		// The total must count exactly the bytes sendMultipartData writes, because it becomes
		// Content-Length. Any change to the part layout there must be mirrored here.
		String name;
		String value;
		String fileName;

		long totalSize = 0;

		/** Post할 Multi Part Data를 위한 Form Header 부분은 기본 데이터를 추가한다. */
		final int boundarySize	 = BOUNDARY.length();					// 구분자 문자열 길이
		final int contentDispSize= CONTENT_DISP.length();				// 콘텐트 구분자
		final int attrFilenameSize = ATTR_FILENAME.length();	// 파일 이름 구분자
		final int contentTypeSize= CONTENT_TYPE.length();			// 콘텐트 타입 구분자
		
		/** 텍스트 필드 사이즈 계산 */
		Iterator keys = mValues.keySet().iterator();
		// Each text part is the boundary line (boundary + 4: "--" and CRLF), then the disposition
		// line, then an empty line, then value + CRLF.
		while(keys.hasNext()) {
			name = (String)keys.next();
			value = (String)mValues.get(name);
			
			/**
			"--" + BOUNDARY + CRLF
			"Content-Disposition: form-data; name=" + "\"" + name + "\"" + CRLF
			CRLF
			value + CRLF
			*/
			totalSize += (boundarySize	 + 2 + 2);
			// The +2 is the quotes around name; the +4 is the line's CRLF plus the empty line. For
			// name "a" this adds CONTENT_DISP + 7 bytes.
			totalSize += (contentDispSize+2 + name.getBytes().length + 4);
			// For value "bc" this adds 4 bytes: the value plus CRLF.
			totalSize += (value.getBytes().length + 2);
		}
		
		/** 파일 필드 사이즈 계산 */
		keys = mFiles.keySet().iterator();
		// A missing file throws here, before sendHeader, so no request line has been written when
		// it fails.
		while(keys.hasNext()) {
			name = (String)keys.next();
			fileName = (String)mFiles.get(name);
			File fSource = new File(fileName);
			if(fSource.exists() == false) {
				throw new FileNotFoundException("file does not exist(" + fileName + ")");
			}
			
			/** 파일 명이 추가적으로 설정된 경우 해당 이름으로, 아니면 파일의 이름으로 설정한다. */
			String orgName = null;
			// This choice must stay the same as in sendMultipartData, or the counted filename
			// length differs from the one sent.
			if(mFileNames!=null && (orgName = (String)mFileNames.get(name))!=null) {
				fileName = orgName;
			}
			else {
				fileName = fSource.getName();
			}
			
			/**
			"--" + BOUNDARY + CRLF
			CONTENT_DISP + "\"" + name + "\"" + ATTR_FILENAME + "\"" + fileName + "\"" + CRLF
			CONTENT_TYPE + CRLF
			CRLF
			binary Data +  CRLF
			*/
			totalSize += (boundarySize	 + 2 + 2);
			// Two pairs of quotes (+2 each) wrap name and filename, and a CRLF (+2) ends the line.
			totalSize += (contentDispSize+2 + name.getBytes().length + attrFilenameSize + 2 + fileName.getBytes().length + 2);
			// CONTENT_TYPE is followed by its CRLF and the empty line that precedes the file
			// bytes.
			totalSize += (contentTypeSize   + 4);
			// The file length is read from disk here. If the file changes before sendFile, the
			// declared length no longer matches.
			totalSize += (fSource.length() + 2);
		}

		/**
		"--" + BOUNDARY + "--" + CRLF
		*/
		totalSize += (boundarySize	 + 2 + 2 + 2);

		// No bytes are sent here; this only sizes the body from the two maps.
		return totalSize;
	}

	/**
	 * Post 요청 데이터 Header 부분을 서버에 전송한다.<br/>
	 * Header의 마지막 CRLF와 빈 라인을 포함.
	 * @param dataSize long Post할 Data Size
	 * @param requestResource String Request URL의 Target Resource이다.
	 * @throws IOException Socket 통신 및 In/Output Stream 처리예외.
	 */
	private void sendHeader(long dataSize, String requestResource) throws IOException {
		// This is the request line, for example "POST /up HTTP/1.1" followed by CRLF.
		super.send("POST ");
		super.send(requestResource);
		super.send(" ");
		super.send(getHttpVersion());
		super.send("\r\n");

	    // The shared headers go between the request line and the multipart headers, so all header
	    // lines sit before the empty line.
	    sendHeader();

		super.send("Content-Type: multipart/form-data; boundary=");
		// This must be the same BOUNDARY used inside the body, or the receiver cannot split the
		// parts.
		super.send(BOUNDARY);								// Boundary Key
		super.send("\r\n");

		super.send("Content-Length: ");
		// dataSize comes from getDataSize and must equal the body bytes that follow.
		super.send(dataSize);								// Total Post Data 크기
		super.send("\r\n");

		// The empty line ends the headers; the body starts right after it.
		super.send("\r\n");									// Header 끝을 나타내는 빈 라인
	}

	/**
	 * Multi Part 데이터를 Post할 데이터를 만든다.<br/>
	 * 입력 데이터가 파일인 경우는 현재 디랙토리에서 파일을 찾는다.
	 * @throws IOException Socket 통신 및 In/Output Stream 처리예외.
	 */
	private void sendMultipartData() throws IOException {
		String name;
		String value;
		String fileName;
		String orgName;

		/** 기타 텍스트 필드 데이터 처리 */
		Iterator keys = mValues.keySet().iterator();
		// The part bytes written here are the same ones getDataSize counts per text field.
		while(keys.hasNext()) {
			name = (String)keys.next();
			value = (String)mValues.get(name);

			send("--");
			send(BOUNDARY + "\r\n");															// "--" + BOUNDARY + "\r\n"
			send(CONTENT_DISP);																	// "Content-Disposition: form-data; name="
			send("\"");
            send(name);
			send("\"");
			send("\r\n");                  															// "\r\n"
			// A part's headers end with an empty line, so the value must follow a second CRLF.
			send("\r\n");																		// "\r\n" Data는 1라인 여유가 있어야 함
			send(value + "\r\n");															// 총 "name\r\n\r\n+value+\r\n";
		}
		
		/** 파일 데이터 처리 */
		keys = mFiles.keySet().iterator();
		// The file is checked again here, so it must still exist between sizing and sending.
		while(keys.hasNext()) {
			name = (String)keys.next();
			fileName = (String)mFiles.get(name);
			File fSource = new File(fileName);
			if(fSource.exists() == false) {
				throw new FileNotFoundException("file does not exist(" + fileName + ")");
			}

			/** 파일 명이 추가적으로 설정된 경우 해당 이름으로, 아니면 파일의 이름으로 설정한다. */
			orgName = null;
			if(mFileNames!=null && (orgName = (String)mFileNames.get(name))!=null) {
				fileName = orgName;
			}
			else {
				fileName = fSource.getName();
			}
			
			send("--");
			send(BOUNDARY + "\r\n");
			/**
			"--" + BOUNDARY + CRLF
			Content-Disposition: form-data; name=" + name + "\" " + filename=" + fileName + \"" + CRLF
			CONTENT_TYPE + CRLF
			CRLF
			binary Data +  CRLF
			*/
			send(CONTENT_DISP);															// "Content-Disposition: form-data; name="
			send("\"");
            send(name);
			send("\"");
			send(ATTR_FILENAME);														// "; filename="
			send("\"");
            send(fileName);
			send("\"");
			// This CRLF ends the disposition line. CONTENT_TYPE and its CRLF follow, then the
			// empty line.
			send("\r\n");																// "\r\n"
			send(CONTENT_TYPE);															// "Content-Type: application/octet-stream"
			send("\r\n");																// "\r\n"
			send("\r\n");																// "\r\n";

			/** 파일 내용을 기록하고 "\r\n"을 기록한다. */
			sendFile(fSource);

			// This CRLF after the file bytes is counted as the +2 on fSource.length() in
			// getDataSize.
			send("\r\n");
		}

		/**
		"--" + BOUNDARY + "--" + CRLF;
		*/
		send("--");
		// The closing boundary ends with "--", which tells the receiver that no more parts follow.
		send(BOUNDARY);
		send("--");
		send("\r\n");
		flush();
	}

	/**
	 * 데이터를 전송한다.<br/>
	 * Multi Part 데이터를 Post할 데이터를 만든다.<br/>
	 * 입력 데이터가 파일인 경우는 현재 디랙토리에서 파일을 찾는다.
	 * @param srcURL String Post할 URL
	 * @throws IOException Socket 통신 및 In/Output Stream 처리예외.
	 */
	public void sendData(String srcURL) throws IOException {
		// The size must be known before any header is written, because Content-Length goes out
		// ahead of the body. It also fails early on a missing file.
		long length = getDataSize();
		sendHeader(length, srcURL);
	    sendMultipartData();
	    flush();
	}

	 /**
	  * 데이터를 전송한다.<br/>
	  * 지정한 호스트명과 포트번호로 서버에 연결하여 Request URL로 데이터 전송<br/>
	  * 입력 데이터가 파일인 경우는 현재 디랙토리에서 파일을 찾는다.
	  * @param hostAddr String 호스트명
	  * @param portNum int 포트번호
	  * @param srcURL String Post할 URL
	  * @throws IOException Socket 통신 및 In/Output Stream 처리예외.
	  */
	public void sendData(String hostAddr, int portNum, String srcURL) throws IOException {
		// This connects to the given host even when the object was built from a URL.
		connect(hostAddr, portNum);
		sendData(srcURL);
	}

	/**
	 * 데이터를 전송한다.<br/>
	 * HttpURL에 의한 서버명, 포트번호, URL(Request Method) 연계하여 동작<br/>
	 * 입력 데이터가 파일인 경우는 현재 디랙토리에서 파일을 찾는다.
	 * @throws IOException Socket 통신 및 In/Output Stream 처리예외.
	 */
	public void sendData() throws IOException {
		// It connects only when not yet connected, so a connection opened by the constructor is
		// reused.
		if(isConnect() == false) { connect(); }

		// getFile gives the path plus any query string, which is used as the request target. The
		// host/port constructors give no URL, and then the root path "/" is used.
		String srcURL = (null != getHttpURL()) ? getHttpURL().getFile() : "/";
		sendData(srcURL);
	}
}
