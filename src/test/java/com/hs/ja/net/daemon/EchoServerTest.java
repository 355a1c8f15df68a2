package com.hs.ja.net.daemon;

import static org.junit.Assert.assertEquals;

import com.hs.ja.net.BasicNetCommand;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.Test;

public class EchoServerTest {

	private static int freePort() throws IOException {
		ServerSocket socket = new ServerSocket(0);
		try {
			return socket.getLocalPort();
		} finally {
			socket.close();
		}
	}

	private static BasicNetCommand connect(int port) throws Exception {
		for (int i = 0;; i++) {
			try {
				return new BasicNetCommand("127.0.0.1", port);
			} catch (IOException ex) {
				// the dispatcher thread may not be listening yet
				if (i == 50) {
					throw ex;
				}
				Thread.sleep(100);
			}
		}
	}

	@Test
	public void echoesTheRequestAfterTheClientHalfCloses() throws Exception {
		int port = freePort();
		SocketDispatcher dispatcher = new SocketDispatcher(1, port, new EchoServer());
		dispatcher.start();
		try {
			BasicNetCommand client = connect(port);
			client.send("first line\r\n");
			client.send("second line\r\n");
			client.flush();
			client.getSocket().shutdownOutput();

			assertEquals("HTTP/1.1 200 OK", new String(client.read(5000, 15)));
			String reply = new String(client.readAll(5000));
			client.close();
			assertEquals("\r\nContent-Type: text/plain\r\n\r\nfirst line\r\nsecond line\r\n", reply);
		} finally {
			dispatcher.shutdown();
			dispatcher.join(5000);
		}
	}
}
