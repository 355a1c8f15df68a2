package com.hs.ja.net;

import com.hs.ja.io.BasicIOCommand;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * 소켓을 이용하여 네트워크 접속 및 데이터 읽기 쓰기를 지원하는 클래스.
 */
public class BasicNetCommand extends BasicIOCommand
{
	/**
	 * 네트워크 읽기 대기 타임아웃 설정시 무한대기 설정값.
	 */
	public final static int INFINITE_WAIT = 0;

	/**
	 * 모든 데이터를 읽기 위한 설정값.
	 */
	public final static int READ_DATA_ALL_COUNT = -1;

	/**
	 * Stays null and -1 until set by the host/port constructor or setHost/setPort.
	 */
	private String host = null;

	private int    port = -1;

	private Socket socket = null;

	// SSL initialize 설정 관련 변수들
	private boolean sslMode  = false;

	private String sslKeyStorePath = null;

	private String protocolHandlerPackage = null;

	private String sslProviderName = null;

	private String sslKeyPassword = null;


    ///////////////////////////////////////////////////////////////////////////
    //
    // 생성자
    //

	/**
	 * 클래스 생성자.
	 */
	public BasicNetCommand() {
		socket = null;
		// SSL defaults; they take effect only when sslMode is on and no trustStore system property
		// is set yet. The JDK has its SSL provider built in, so none is added unless one is set.
		protocolHandlerPackage = "com.sun.net.ssl.internal.www.protocol";
		sslProviderName = null;
	}

    /**
     * 외부에서 생성된 입출력 스트림에 대한 클래스 생성자.
     * @param inputStream 네트워크 입력 스트림
     * @param outputStream 네트워크 출력 스트림
     */
	public BasicNetCommand(BufferedInputStream inputStream,
			               BufferedOutputStream outputStream) {
		this();
		this.setInputStream (inputStream );
		this.setOutputStream(outputStream);
	}

    /**
     * 외부에서 생성된 입출력 스트림에 대한 클래스 생성자.
     * @param inputStream 네트워크 입력 스트림
     * @param outputStream 네트워크 출력 스트림
     */
	public BasicNetCommand(InputStream inputStream,
                           OutputStream outputStream) {
		this();
		this.setInputStream (inputStream );
		this.setOutputStream(outputStream);
	}

	/**
	 * 외부에서 생성된 소켓을 이용한 클래스 생성자.
	 * @param socket 네트워크소켓
	 */
	public BasicNetCommand(Socket socket) throws IOException {
		this();
		this.setSocket(socket);
	}

	/**
	 * 호스트/포트 설정 후 소켓을 연결에 대한 클래스 생성자.
	 * @param host 네트워크 호스트
	 * @param port 네트워크 포트
	 * @throws UnknownHostException, IOException
	 */
	public BasicNetCommand(String host, int port)
		throws UnknownHostException, IOException {
		// Connects immediately; use the three-argument form with false to set SSL options before
		// connecting.
		this(host, port, true);
	}

	/**
	 * 호스트/포트 설정 후 옵션에 따라 소켓 연결에 대한 클래스 생성자.
	 * @param host 네트워크 호스트
	 * @param port 네트워크 포트
	 * @param autoConnect 소켓 자동연결 옵션
	 * @exception UnknownHostException, IOException
	 */
	public BasicNetCommand(String host, int port, boolean autoConnect)
		throws UnknownHostException, IOException {
		this();
		this.host = host;
		this.port = port;
		if (autoConnect) this.connect();
	}


    ///////////////////////////////////////////////////////////////////////////
    //
    // 메소드
    //

    /**
     * 열려져 있는 네트워크 스트림과 소켓을 닫는다.
     */
	public void close() {
		// Each close is attempted even if an earlier one fails, so the socket is still released
		// after a stream error.
		// The commands are still null when no connection was made.
		try { if (null != this.inputCommand) this.inputCommand.close(); } catch(IOException iex) { }
		try { if (null != this.outputCommand) this.outputCommand.close(); } catch(IOException iex) { }
		if (null != socket) {
			try {
				this.socket.close();
				this.socket = null;
			} catch(IOException ioex) {}
		}
	}

	/**
	 * 설정된 각종 설정 값을 이용하여 소켓 접속을 수행한다.
	 */
	public Socket connect() throws IOException {
		return (this.connect(this.host, this.port));
	}

	/**
	 * 지정된 호스트정보로 접속을 수행한다.
	 * @param host 접속할 네트웍 호스트
	 * @param port 접속할 포트
	 */
	public Socket connect(String host, int port)
		throws UnknownHostException, IOException {

		this.setHost(host);
		this.setPort(port);

		if (sslMode) {
			try {
				initializeSSL();
				this.socket = connectSSL(this.host, this.port);
			} catch (Exception ex) {
				// Reflection and SSL setup errors are wrapped as IOException so callers handle one
				// exception type.
				throw new java.io.IOException(ex.toString() +
								  ": host=[" + host +
							      "], port=[" + port + "]");
			}
		}
		else {
			this.socket = new java.net.Socket(this.host, this.port);
		}

		// Rebinds the input and output streams to the new socket.
		this.setSocket(this.socket);
		return (this.socket);
	}

	/**
	 * Loads the SSL connector by name at run time, so that class is needed only when SSL mode is
	 * used. The port is boxed because the looked-up signature takes Integer, not int.
	 */
	private Socket connectSSL(String host, int port)
		throws ClassNotFoundException,
		       IllegalAccessException,
		       NoSuchMethodException,
		       InvocationTargetException,
		       InstantiationException {

		Class  clsObj = Class.forName("com.hs.ja.net.ssl.SSLConnector");
		Object sslHelper = clsObj.newInstance();

		// connectSSL() 메소드 실행
		Class[] clazzArgs = new Class[]
			{java.lang.String.class ,
			 java.lang.Integer.class,
			 java.lang.String.class,
			 java.lang.String.class};

		Method connectSSL = clsObj.getMethod("connectSSL", clazzArgs);
		// Argument order must match clazzArgs: host, port, password, keystore path.
		Object[] args = {host, new Integer(port), sslKeyPassword, sslKeyStorePath};
		return ((Socket)connectSSL.invoke(sslHelper, args));
	}


	/**
	 * 설정된 호스트명을 리턴한다.
	 */
	public String getHost() {
		return (this.host);
	}

	/**
	 * 설정된 포트값을 리턴한다.
	 */
	public int getPort() {
		return (this.port);
	}

	/**
	 * 프로토콜 핸들러 패키지를 리턴한다.
	 */
	 public String getProtocolHandlerPackage() {
		 return (this.protocolHandlerPackage);
	 }

	/**
	 * 설정된 소켓 정보를 반환한다.
	 */
	public Socket getSocket() {
		return (this.socket);
	}

	/**
	 * SSL 키 암호를 반환한다.
	 */
	public String getSslKeyPassword() {
		return (this.sslKeyPassword);
	}

	/**
	 * SSL 키저장소 패스를 반환한다.
	 */
	public String getSslKeyStorePath() {
		return (this.sslKeyStorePath);
	}

	/**
	 * SSL Provider 클래스명을 반환한다.
	 */
	public String getSslProviderName() {
		return (this.sslProviderName);
	}

	/**
	 * Sets JVM-wide system properties and registers a security provider, affecting the whole
	 * process. This happens only while javax.net.ssl.trustStore is unset or empty, so the first
	 * connection to set it decides and later ones skip this block.
	 */
	private void initializeSSL()
		throws ClassNotFoundException,
			   NoSuchMethodException, IllegalAccessException,
			   InstantiationException,
			   InvocationTargetException {

		if (this.sslMode &&
			((null == System.getProperty("javax.net.ssl.trustStore")) ||
			 "".equals(System.getProperty("javax.net.ssl.trustStore")))) {

			// trustStore 설정
			if (null != this.sslKeyStorePath) {
				System.setProperty("javax.net.ssl.trustStore",
								   this.sslKeyStorePath);
			}

			// protocolHandler 설정
			if (null != this.protocolHandlerPackage) {
				System.setProperty("java.protocol.handler.pkgs",
								   this.protocolHandlerPackage);
			}

			// sslProvider 설정
			if (null != this.sslProviderName) {
				// addProvider(Provider provider) 메소드 실행
				Class   providerType = Class.forName("java.security.Provider");
				Class[] clazzArgs    = {providerType};

				// addProvider 메소드 및 provider 인스턴스를 얻는다.
				Class clazz = Class.forName("java.security.Security");
				Method addProviderMethod = clazz.getMethod("addProvider", clazzArgs);

				// provider 클래스 로딩
				Class clsProvider = Class.forName(this.sslProviderName);
				Object[] args = {clsProvider.newInstance()};
				addProviderMethod.invoke(null, args);
			}
		}
	}

	/**
	 * 소켓이 연결되어 있는지 리턴한다.
	 */
	public boolean isConnect() {
		// Socket.isConnected stays true after a remote close, so this does not detect a dropped
		// peer.
		if (null != this.socket) return (this.socket.isConnected());
		return (false);
	}


	/**
	 * SSL 모드 여부를 반환한다.
	 */
	public boolean isSslMode() {
		return (this.sslMode);
	}

    /**
     * 네트워크 버퍼 사이즈를 설정한다.
     */
	public void setBufferSize(int bufferSize) {
		this.inputCommand.setBufferSize(bufferSize);
		// Throws NullPointerException if no socket has been set, because only the SocketException
		// is caught.
		try { this.socket.setReceiveBufferSize(bufferSize); }
		catch(SocketException se) { }
	}


	/**
     * 접속할 네트워크 호스트를 설정한다.
	 * @param host 설정 호스트명
	 */
	public void setHost(String host) {
		this.host = host;
	}


	/**
     * 접속할 네트워크 포트를 설정한다.
	 * @param port 설정 포트
	 */
	public void setPort(int port) {
		this.port = port;
	}


	/**
	 * SSL 프로토콜 핸들러 설정 메소드
	 * @param protocolHandlerPackage 프로토콜 핸들러 패키지
	 */
	public void setProtocolHandlerPackage(String protocolHandlerPackage) {
		this.protocolHandlerPackage = protocolHandlerPackage;
	}


	/**
	 * 외부에서 생성한 소켓을 설정하도록 한다.
	 */
	public void setSocket(Socket socket)
		throws IOException {
		this.socket = socket;
		this.setInputStream (this.socket.getInputStream()); // inputStream 설정
		this.setOutputStream(this.socket.getOutputStream()); // outputStream 설정
		// Applies the socket's own receive buffer size to the input buffer so both match.
		setBufferSize(this.socket.getReceiveBufferSize());
	}


	/**
	 * 소켓 사용중 읽기 타임아웃 시간을 설정한다.
	 * @param soTimeOut 0 이면 무한대기
	 */
	public void setSoTimeout(int soTimeOut) {
		try { this.socket.setSoTimeout(soTimeOut); } catch(SocketException sex) { }
	}


	/**
	 * SSL 모드 사용시 사용할 키 패스워드를 설정하는 메소드
	 * @param sslKeyPassword SSL 키 패스워드
	 */
	public void setSslKeyPassword(String sslKeyPassword) {
		this.sslKeyPassword = sslKeyPassword;
	}


	/**
	 * SSL 모드 사용시 사용할 키저장소의 위치를 설정하는 메소드
	 * @param sslKeyStorePath SSL 키 인증서 저장소의 패스
	 */
	public void setSslKeyStorePath(String sslKeyStorePath) {
		this.sslKeyStorePath = sslKeyStorePath;
	}


	/**
	 * SSL 모드 여부를 설정한다.
	 * @param sslMode SSL 연결 여부
	 */
	public void setSslMode(boolean sslMode) {
		this.sslMode = sslMode;
	}


	/**
	 * SSL Provider 클래스명 설정
	 * @param sslProviderName SSL프로바이더 클래스명
	 */
	public void setSslProviderName(String sslProviderName) {
		this.sslProviderName = sslProviderName;
	}

	///////////////////////////////////////////////////////////////////////
	//
	// 읽기 및 쓰기 메소드
	//

	/**
	 * 지정된 길이만큼의 데이터를 네트워크로 부터 읽어 들인다.<br>
	 * @param maxWaitMs 최대 읽기 대기 시간 (ms)
	 * @param maxReadCount 읽고자 하는 최대 읽기 길이 (모든 데이터를 읽을 경우는 READ_DATA_ALL_COUNT 값)
	 * @exception IOException
	 */
	public byte[] read(int maxWaitMs, int maxReadCount)
		throws IOException {

		byte[] readData = null;

		// The caller's timeout is saved so the finally block can restore it even when the read
		// throws, for example on SocketTimeoutException.
		int oldTimeout = this.socket.getSoTimeout();

		// 최대 읽기대기 시간 설정
		this.setSoTimeout(maxWaitMs);

		try {
			readData = this.inputCommand.read(maxReadCount);
		} finally {
			this.setSoTimeout(oldTimeout);
		}

		return(readData);
	}


	/**
	 * 네트워크로 부터 읽을 수 있는 모든 데이터를 읽어 들인다.
	 * @param maxWaitMs 최대 읽기 대기 시간 (ms)
	 * @exception IOException
	 */
	public byte[] readAll(int maxWaitMs) throws IOException {
		return (this.read(maxWaitMs, READ_DATA_ALL_COUNT));
	}


	/**
	 * 네트워크에 대상으로 데이터를 전송한다.
	 * @exception IOException
	 * @param sendString 전송 데이터
	 */
	public void send(String sendString)
		throws IOException {
		this.outputCommand.send(sendString);
	}


	/**
	 * 네트워크에 대상으로 데이터를 전송한다.
	 * @exception IOException
	 * @param sendData 전송 데이터
	 */
	public void send(long sendData) throws IOException {
		this.outputCommand.send(sendData);
	}


	/**
	 * 전송하기 위한 파일을 읽은 후 네트워크에 대상으로 데이터를 전송한다.
	 * @param file 전송 데이터가 담긴 파일 객체
	 * @exception IOException
	 */
	public void sendFile(File file) throws IOException {
		this.outputCommand.sendFile(file);
	}

	/**
	 * 네트워크 스트림을 flush 시킨다.
	 * @exception IOException
	 */
	public void flush()
		throws IOException {
		this.outputCommand.flush();
	}
}
