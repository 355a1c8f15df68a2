package com.hs.ja.net.daemon;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * 디스패쳐에 의해서 서버접속이 수행될 때 접속된 포트에서 클라이언트접속 서비스를<br>
 * 쓰레드로 생성하는 연결관리 쓰레드.
 */
public class SocketDispatcher extends Thread {

	private int serverID;

	private int port;

	private IDispatchService dispatchService;

	/**
	 * Read by the accept loop and written by shutdown from another thread.
	 */
	private volatile boolean stopDispatcher;

	/**
	 * The thread serving the last client; the next client waits for it, since the one service
	 * object holds one socket at a time.
	 */
	private Thread serviceThread = null;

	private ServerSocket serverSocket = null;


	/**
	 * Dispatcher 생성자
	 * @param serverID Dispatcher의 ID
	 * @param port 리스닝 포트
	 * @param dispatchService 클라이언트 접속서비스 분배를 위해 사용될 DispatchService 객체
	 */
	public SocketDispatcher(int serverID, int port, IDispatchService dispatchService) {
		this.serverID = serverID;
		this.port = port;
		this.dispatchService = dispatchService;
		this.stopDispatcher = false;
	}


	/**
	 * 현 Dispatcher의 ID 반환
	 */
	public int getServerID() {
		return(this.serverID);
	}


	/**
	 * 서비스 시작
	 * @see java.lang.Thread#run()
	 */
	public void run() {
		this.waitRequest();
	}


	/**
	 * 서버 ID 설정
	 * @param serverID Dispatcher의 ID
	 */
	public void setServerID(int serverID) {
		this.serverID = serverID;
	}


	/**
	 * 디스패쳐를 멈춤작업을 설정하거나 해제하는 메소드
	 * @param flag 멈춤유무 변수, true값은 멈춤을 설정, false값은 멈춤 해제
	 */
	public void setStopDispatcher(boolean flag) {
		this.stopDispatcher = flag;
	}


	/**
	 * 서버소켓접속 닫음.
	 */
	public void shutdown() {
		// The flag is set before closing, so the accept exception this close causes is not printed
		// as an error.
		this.stopDispatcher = true;
		if (null == this.serverSocket) {
			return;
		}
		try {
			this.serverSocket.close();
			this.serverSocket = null;
		} catch (IOException ex) {
		}
	}


	/**
	 * Dispatcher의 메인루틴, 이 메소드가 run() 메소드에서 실행됨.
	 */
	private void waitRequest() {
		try {
			try {
				this.serverSocket = new java.net.ServerSocket(this.port);
			} catch (Exception e) {
				if (this.serverSocket != null) {
					this.serverSocket.close();
				}
				e.printStackTrace(System.err);
				throw(e);
			}

			for (;;) {
				// The flag is checked only between accepts; setStopDispatcher alone does not wake
				// a blocked accept(), but shutdown does by closing the socket.
				if (this.stopDispatcher) {
					break;
				}

				Socket socket = null;
				try {
					socket = this.serverSocket.accept();
					if (socket != null) {
						if (null != this.serviceThread) {
							this.serviceThread.join();
						}
						this.dispatchService.setSocket(socket);
						this.serviceThread = new Thread(this.dispatchService);
						this.serviceThread.start();
					}

				} catch (Exception e) {
					// While running, accept errors are logged and the loop goes on, so one failed
					// connection does not stop the server.
					if (!this.stopDispatcher) {
						e.printStackTrace(System.err);
					}
					// A socket that was accepted but not handed on is closed here.
					if (null != socket) {
						try { socket.close(); } catch (IOException ex) { }
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace(System.err);
		} finally {
			if (null != this.serverSocket) {
				try {
					this.serverSocket.close(); this.serverSocket = null;
				}
				catch(IOException ex) {
				}
			}
		}
	}
}
