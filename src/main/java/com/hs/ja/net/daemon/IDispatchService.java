/*
 * A Runnable service that is given a connected socket before each run.
 */
package com.hs.ja.net.daemon;

import java.io.IOException;
import java.net.Socket;

/**
 * 데몬디스패쳐를 위한 인터페이스
 */
public interface IDispatchService extends Runnable {
	public void setSocket(Socket socket) throws IOException;
}
