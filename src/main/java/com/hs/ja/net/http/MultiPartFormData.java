package com.hs.ja.net.http;

import com.hs.ja.file.FileUtil;
import com.hs.ja.io.InputStreamData;
import com.hs.ja.string.StringGetter;
import com.hs.ja.string.StringTrimmer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

/**
 * POST 방식으로 전송된 Data(multipart/formdata) Parse and Read
 */
public class MultiPartFormData {

	/** POST 방식으로 전송된 Data Store */
	private InputStream inputStream = null;
	/** Header의 Content-Type 값 */
	private String contentType = null;

	/**
	 * Multi Part Key(Parameter 명) : String, Vector(중복된 Parameter인 경우) 혹은
	 * Hashtable(File 정보인 경우) 값으로 구성
	 */
	private Map parameters = null;

	/** Multi Part Data를 임시로 저장한 파일 */
	private File formDataFile = null;
	/** 임시로 저장한 Multi Part Data를 읽기 위한 File Handler */
	private RandomAccessFile fileReader = null;

	/** Multi Part Data Header 부분의 Content Disposition */
	private final String CONTENT_DISPOSITION_HEADER = "Content-Disposition";
	/** Multi Part Data Header 부분의 Content Type */
	private final String CONTENT_TYPE_HEADER = "Content-Type";

	/** POST Method(fileupload)로 전송된 File 명의 key */
	public final String FILENAME_KEY = "filename";
	/** POST Method(fileupload)로 전송된 File Path 명의 key */
	public final String FILEPATH_KEY = "filepath";
	/** POST Method(fileupload)로 전송된 File의 위치 FilePoint(위치값) */
	public final String FILEPOINT_KEY = "fp";
	/** POST Method(fileupload)로 전송된 File의 크기 */
	public final String FILESIZE_KEY = "size";

	/**
	 * Constructor<br>
	 * Multi Part 데이터를 temp file에 저장하고 Parsing하여 Multi Part
	 * Key(Parameter 명)과 String(Text Field인 경우), Vector(중복된 Parameter인 경우)
	 * 혹은 Hashtable(File인 경우)을 Map 형태로 설정
	 * 
	 * @param inputStream
	 *            InputStream Multi Part 데이터
	 * @param contentType
	 *            String Header의 Content-Type 값을 그대로 Parameter로 한다.<br>
	 *            "Content-Type: multipart/form-data;
	 *            boundary=---------------------------7cf23d102f0626"
	 *            또는 "multipart/form-data;
	 *            boundary=---------------------------7cf23d102f0626" 형태로 가능
	 * @throws IOException
	 *             Multi Part 데이터 임시 파일에 쓰잖히거나 Parsing 시 예외 발생
	 */
	public MultiPartFormData(InputStream inputStream, String contentType)
			throws IOException {
		// The whole input is copied to disk before parsing, so the stream is fully read by the end
		// of the constructor.
		this.inputStream = inputStream;
		this.contentType = contentType;
		// A Hashtable accepts no null keys or values, so a part without a name cannot be stored.
		this.parameters = new Hashtable();

		/** Multi Part 데이터를 임시파일로 만든다. */
		saveFormData();

		/** 임시파일에서 Multi Part를 Parsing */
		parse();
	}

	/**
	 * Multi Part 데이터를 임시파일로 만든다.<br>
	 * Temp file에 Plain Data 형태로 설정(필요시 파일로 복사하기위해 Plain으로 저장)
	 * 
	 * @throws IOException
	 *             Multi Part 데이터 임시 파일에 쓰잖히거나 Parsing 시 예외 발생
	 */
	private void saveFormData() throws IOException {
		// The temp file stays until deleteFormDataFile is called or the JVM exits.
		formDataFile = File.createTempFile("_bfpx", ".mfd");
		formDataFile.deleteOnExit();
		OutputStream outputStream = new FileOutputStream(formDataFile);
		try {
			InputStreamData.write(this.inputStream, outputStream);
		} finally {
			// The output is closed even on failure, so parse never reads an open file.
			outputStream.close();
		}
	}

	/**
	 * 임시파일에서 Multi Part 데이터를 Parsing
	 * 
	 * @throws IOException
	 *             Multi Part 데이터 임시 파일에 쓰이거나 Parsing 시 예외 발생
	 */
	private void parse() throws IOException {
		// RandomAccessFile.readLine turns each byte into one char, so names and values are read
		// byte by byte.
		fileReader = new RandomAccessFile(formDataFile, "r");

		try {

			/** Multi Part 데이터 Data의 구분자를 구한다. */
			String boundary = StringGetter.get(contentType, "boundary=", ";",
					false, false);

			String data = null;

			String filePath = null;
			String fieldName = null;
			String fieldValue = null;
			Object fieldValueObj = null;

			Vector valueVector = null;

			// A file part keeps only its offset and size in the temp file. Its bytes are read
			// later by readData.
			Hashtable fileInfos = null;

			long position = 0;
			long fileSize = 0;
			String contentType = null;
			boolean isPrevParamFile = false;

			/**
			 * 한 줄씩 읽으며 구분자 라인과 Content-Disposition 라인을 기준으로 각 파트를 처리한다.
			 * 파일 파트는 데이터를 읽지 않고 임시 파일 내의 위치와 크기만 기록한다.
			 */
			while (null != (data = fileReader.readLine())) {
				/** Multi Part 데이터 구분자와 Size를 비교하여 처리 */
				if (data.startsWith("--" + boundary)) {

					/**
					 * 이전의 데이터가 파일일 경우 파일의 크기를 설정한다. 조건 : Multi Part 1번째 데이터가 아니어야
					 * 하며 이전 Multi Part가 파일이어야 함.
					 */
					if (isPrevParamFile) {
						// The size is set only for the file part just before this boundary line.
						isPrevParamFile = false;

						/** 구분자 라인 시작 위치까지를 파일의 크기로 설정한다. */
						fieldValueObj = parameters.get(fieldName);
						if (fieldValueObj instanceof Hashtable) {
							fileInfos = (Hashtable) fieldValueObj;
							Long filePoint = (Long) fileInfos.get(FILEPOINT_KEY);
							// position is the offset where this boundary line starts; the CRLF
							// before it belongs to the delimiter, not to the file.
							fileSize = position - 2 - filePoint.longValue();

							fileInfos.put(FILESIZE_KEY, new Long(fileSize));
						}
					}

				} else if (data.startsWith(CONTENT_DISPOSITION_HEADER)) {

					/** Multi Part의 Header 부분 처리(각 파라메터의 이름, 값을 파싱한다.) */
					/** Parameter 명(Key) */
					fieldName = StringGetter.get(data, "name=\"", "\"");
					/** 첨부파일을 포함한 경우 파일명 */
					filePath = StringGetter.get(data, "filename=\"", "\"");

					// A part without filename is text; its value is the line after the empty
					// header terminator.
					if (null == filePath) { // Parameter가 문자열 일 경우 값을
											// 읽어온다.
						data = fileReader.readLine(); // 빈 라인 스킵
						data = fileReader.readLine();

						// Only that one line is kept, so a value spanning several lines keeps only
						// its first line.
						fieldValue = StringTrimmer.trimCRLF(data);

						/**
						 * HashMap에 해당 파라메터에 대한 값이 Null 아니고 1번째 Key가 아닌경우이다. 이는 중복된
						 * Parameter를 포함한 경우이다. : String 타입(HashMap에 값이 저장된 타입)이면
						 * Vector 형태로 변환한다.
						 */
						fieldValueObj = parameters.get(fieldName);
						if (fieldValueObj != null) {
							// A second value for a name turns the stored String into a Vector;
							// later values are appended to it.
							if (fieldValueObj instanceof String) {
								valueVector = new Vector(2);
								valueVector.addElement(fieldValueObj);
								valueVector.addElement(fieldValue);

								parameters.put(fieldName, valueVector);

							} else if (fieldValueObj instanceof Vector) {
								valueVector = (Vector) fieldValueObj;
								valueVector.addElement(fieldValue);
							}

							/** Parameter 값을 HashTable에 저장 */
						} else {
							parameters.put(fieldName, fieldValue);
						}

					} else if (filePath.length() > 0) { // 첨부 파일 정보 읽어온다.

						isPrevParamFile = true;

						contentType = null;
						// Headers are read up to the empty line; the file data starts right after
						// it.
						while (null != (data = fileReader.readLine())
								&& 0 != data.length()) {
							if (data.startsWith(CONTENT_TYPE_HEADER)) {
								// Content-Type: text/plain 에서 text/plain만 얻기
								contentType = StringGetter.get(data, ": ",
										"\r\n", false);
							}
						} // End of while

						/** 파일의 File Point를 설정 */
						position = fileReader.getFilePointer();

						fileInfos = new Hashtable(5);
						fileInfos.put(FILEPATH_KEY, filePath);
						fileInfos.put(FILENAME_KEY, FileUtil
								.getFilename(filePath));
						fileInfos.put(CONTENT_TYPE_HEADER, contentType);
						fileInfos.put(FILEPOINT_KEY, new Long(position));
						// A size of -1 marks a file whose closing boundary has not been reached
						// yet.
						fileInfos.put(FILESIZE_KEY, new Long(-1));

						parameters.put(fieldName, fileInfos);
					}
				}
				// position always holds the start offset of the next line to be read.
				position = fileReader.getFilePointer();
			}

		} finally {
			fileReader.close();
		}

	} /** End of parse() */

	/**
	 * 임시 파일에서 FilePoint 부터 size의 크기 만큼 데이터를 읽는다.
	 * 
	 * @param filePoint
	 *            long 읽을 데이터의 Seek 시작 위치
	 * @param size
	 *            int 읽을 데이터의 크기
	 * @return byte[] 읽은 데이터(byte[])
	 * @throws IOException
	 *             Multi Part 데이터 임시 파일에 읽을 때 예외 발생
	 */
	private byte[] readData(long filePoint, int size) throws IOException {
		// This rejects offsets and sizes outside the temp file, including the -1 size of an
		// unterminated file part.
		if (filePoint < 0 || size < 0
				|| filePoint + size > formDataFile.length()) {
			throw new IOException("invalid multipart data range(" + filePoint
					+ ", " + size + ")");
		}
		// The field is reopened and then closed on every call, so no handle stays open between
		// reads.
		fileReader = new RandomAccessFile(formDataFile, "r");

		try {
			byte[] buf = new byte[size];

			fileReader.seek(filePoint);
			fileReader.read(buf, 0, size);

			return buf;

		} finally {
			fileReader.close();
		}
	} /** End of readData() */

	/**
	 * Client가 POST 방식으로 전송한 Multi Part Key(Parameter 명)값을 읽는다.<br>
	 * File인 경우 임시 파일에서 읽은 byte[]를 반환한다.
	 * 
	 * @param key
	 *            String Multi Part 내의 각각의 Key(=Parameter)
	 * @return Object Multi Part Key에 지정된 String, Vector 혹은 byte[](File인 경우) 값
	 * @throws IOException
	 *             Multi Part 데이터 임시 파일에 쓰잖히거나 Parsing 시 예외 발생
	 */
	public Object getParameter(String key) throws IOException {
		Object obj = parameters.get(key);
		if (obj instanceof Hashtable) { // 파일의 경우 바이너리 데이터로 변환
			Hashtable fileInfos = (Hashtable) obj;
			Long filePoint = (Long) fileInfos.get(FILEPOINT_KEY);
			Long filesize = (Long) fileInfos.get(FILESIZE_KEY);
			// The byte[] length is an int, so larger file parts are refused instead of being
			// truncated.
			if (filesize.longValue() > Integer.MAX_VALUE) {
				throw new IOException("multipart data too large(" + filesize + ")");
			}
			return readData(filePoint.longValue(), filesize.intValue());
			
		} else {
			// A text field returns a String, or a Vector when the name was repeated; an unknown
			// key returns null.
			return obj;
		}
	} /** End of getParameter(key) */

	/**
	 * 임시 파일 삭제
	 */
	public void deleteFormDataFile() {
		try {
			// Any error during delete is ignored, and the JVM exit hook still deletes the file
			// later.
			formDataFile.delete();
		} catch( Exception e ) {
			
		}
	} /** End of deleteFormDataFile() */

	/**
	 * Temp file 파일 객체를 반환한다.
	 * 
	 * @return File 임시 파일 객체
	 */
	public File getFormDataFile() {
		return formDataFile;
	}

	/**
	 * 임시 파일의 크기를 반환한다.
	 * 
	 * @return long 임시 파일의 크기
	 */
	public long getContentLength() {
		return formDataFile.length();
	}

	/**
	 * Client가 POST 방식으로 전송한 Multi Part Key(Parameter 명)값을 반환한다.
	 * 
	 * @return Map Multi Part Key에 지정된 String, Vector 혹은 Hashtable(File 정보)
	 *         값을 관리하는 Map 객체
	 */
	public Map getParameters() {
		return parameters;
	}

} /** End of Class */
