package com.hs.ja.net.http;

import com.hs.ja.io.InputStreamData;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

/**
 * Http Post 요청 데이터 전송과 응답 데이터 수신처리를 한다.<br>
 * Request Messge Body 부분의 파라메터 정보를 설정할 수 있다.<br>
 * 상속받은 BasicHttpCommand 클래스가 HttpSocketTransmiter, HttpSocketResponser
 * 에게 Socket 을 Input/Output Stream 을 제공한다.<br/><br/>
 * 
 * <pre>
 *    <code>
 *      HttpPost post = new HttpPost(urlStr);<br>
 *       String data = "seq=" + seq;<br>
 *      BufferedInputStream bis = StringInputStreamGetter.get(data, "EUC-KR");<br>
 *       post.setBodyInputStream(bis,data.length());<br>
 *       post.sendData();<br>
 *       post.shutdownOutput();<br>
 *      BufferedReader in = new BufferedReader(new
 * InputStreamReader(post.getInputStream()));<br>
 *      while( (readLine=in.readLine()) != null ) {<br>
 * 			System.out.println(readLine);<br>
 *		}<br>
 *		post.disconnect();<br>
 * </code>
 * </pre>
 * 
 * @see BasicHttpCommand
 * @see HttpSocketTransmiter
 * @see HttpSocketResponser
 */
public class HttpPost extends BasicHttpCommand {

	/** Request Post의 Body 데이터가 쓰여진 InputStream */
	private InputStream bodyInputStream = null;
	/** Request Post의 Body 데이터 사이즈 */
	private long bodySize = -1;

	/**
	 * Constructor
	 */
	public HttpPost() {

	}

	/**
	 * Request Post를 만들기 위하여 호스트명, 포트번호와 자동 연결 여부를 설정한다.<br/>
	 * 생성시 connection을 맺지 못해서 예외 상황이 발생할 수 있으니 예외 처리를 해야 한다.
	 * <p>
	 * The following exceptions are thrown: 1. The host name of an URL cannot
	 * be resolved. : UnknownHostException 2. otherErrors : IOException
	 * </p>
	 * 
	 * @param hostAddr
	 *            String 호스트명
	 * @param portNum
	 *            int 포트 번호
	 * @param autoConnection
	 *            boolean 생성시 자동으로 연결할지 여부
	 * @throws UnknownHostException
	 *             HOST명을 찾지 못한 예외
	 * @throws IOException
	 *             Socket 통신 및 In/Output Stream 처리예외.
	 */
	public HttpPost(String hostAddr, int portNum, boolean autoConnection)
			throws UnknownHostException, IOException {
		// If autoConnection is true, connection failures throw here from the constructor.
		super(hostAddr, portNum, autoConnection);
	}

	/**
	 * Request Post를 만들기 위하여 호스트명, 포트번호를 설정하고 자동으로 연결한다.<br/>
	 * 생성시 connection을 맺지 못해서 예외 상황이 발생할 수 있으니 예외 처리를 해야 한다.
	 * <p>
	 * The following exceptions are thrown: 1. The host name of an URL cannot
	 * be resolved. : UnknownHostException 2. otherErrors : IOException
	 * </p>
	 * 
	 * @param hostAddr
	 *            String 호스트명
	 * @param portNum
	 *            int 포트 번호
	 * @throws UnknownHostException
	 *             HOST명을 찾지 못한 예외
	 * @throws IOException
	 *             Socket 통신 및 In/Output Stream 처리예외.
	 */
	public HttpPost(String hostAddr, int portNum) throws UnknownHostException,
			IOException {
		// This form always connects at once.
		this(hostAddr, portNum, true);
	}

	/**
	 * Constructor
	 * 
	 * @param urlString
	 *            String URL
	 * @throws MalformedURLException
	 *             URL 구문 오류예외
	 */
	public HttpPost(String urlString) throws MalformedURLException {
		super(urlString);
	}

	/**
	 * Post 요청 Header를 전송한다.
	 * 
	 * @param srcURL
	 *            String URL
	 * @param dataSize
	 *            long body 크기
	 * @throws IOException
	 *             Socket 통신 및 In/Output Stream 처리예외.
	 */
	private void sendHeader(String srcURL, long dataSize) throws IOException {
		String httpHeader = null;

		/** 1. Send Header Info */
		httpHeader = "POST " + srcURL + " " + getHttpVersion();
		// The request line has the form "POST <url> <version>" followed by CRLF.
		super.send(httpHeader);
		super.send("\r\n");

		// The shared headers come before Content-Length and Content-Type, and all precede the
		// empty line.
		sendHeader();
		super.send("Content-Length: ");
		// The declared length must equal the bytes sendBody writes, or the receiver reads too
		// little or waits for more.
		super.send(dataSize);
		super.send("\r\n");
		// This class always sends a url-encoded form type, whatever the body stream holds.
		super.send("Content-Type: application/x-www-form-urlencoded");
		super.send("\r\n");
		// The empty line ends the headers, and the header is flushed before the body.
		super.send("\r\n");
		flush();
	}

	/**
	 * Body 데이터를 전송한다.
	 * 
	 * @param bodyData
	 *            InputStream body 내용
	 * @param outStream
	 *            OutputStream 전송할 OutputStream
	 * @param bodySize
	 *            long body 크기
	 * @throws IOException
	 *             Socket 통신 및 In/Output Stream 처리예외.
	 */
	private void sendBody(InputStream bodyData, OutputStream outStream, long bodySize)
			throws IOException {

		// The size is cast to int, so only bodies up to Integer.MAX_VALUE bytes are written as
		// declared.
		InputStreamData.write(bodyData, outStream, (int)bodySize);
	}

	/**
	 * 데이터를 전송한다.
	 * 
	 * @param srcURL
	 *            String URL
	 * @param bodyInputStream
	 *            InputStream body 내용
	 * @param bodySize
	 *            long body 크기
	 * @throws IOException
	 *             Socket 통신 및 In/Output Stream 처리예외.
	 */
	public void sendData(String srcURL, InputStream bodyInputStream,
			long bodySize) throws IOException {
		// The header goes first because it carries Content-Length for the body that follows.
		sendHeader(srcURL, bodySize);
		// The body goes straight to the raw output stream, not through send.
		sendBody(bodyInputStream, getOutputCommand().getOutputStream(), bodySize);
                flush();
	}

	/**
	 * 지정한 호스트에 연결하여 데이터를 전송한다.
	 * 
	 * @param hostAddr
	 *            String 호스트명
	 * @param portNum
	 *            int 포트번호
	 * @param srcURL
	 *            String URL
	 * @throws IOException
	 *             Socket 통신 및 In/Output Stream 처리예외.
	 */
	public void sendData(String hostAddr, int portNum, String srcURL)
			throws IOException {
		// This uses the stream and size stored by setBodyInputStream, so call that first.
		connect(hostAddr, portNum);
		sendData(srcURL, bodyInputStream, bodySize);
	}

	/**
	 * HttpURL에 설정된 정보로 연결하여 데이터를 전송한다.
	 * 
	 * @throws IOException
	 *             Socket 통신 및 In/Output Stream 처리예외.
	 */
	public void sendData() throws IOException {
		// It connects only when not yet connected.
		if( isConnect() == false ) { connect(); }

		// getFile gives the path plus any query string as the request target. The host/port
		// constructors give no URL, and then the root path "/" is used.
		String srcURL = (null != getHttpURL()) ? getHttpURL().getFile() : "/";
		sendData(srcURL, bodyInputStream, bodySize);
	}
	
	/**
	 * Request Post의 Body 데이터가 쓰여진 InputStream을 설정한다.<br/>
	 * @param bodyInputStream InputStream Post Body 데이터 InputStream
	 * @param bodySize Post Body 데이터 Size
	 */
	public void setBodyInputStream(InputStream bodyInputStream, long bodySize) {
		// The stream is not read here; it is consumed by the next sendData call.
		this.bodyInputStream = bodyInputStream;
		this.bodySize = bodySize;
	}
}
