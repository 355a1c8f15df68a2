/*
 * Starts a SocketDispatcher with an EchoServer handler on a free local port and drives it with
 * BasicNetCommand clients. The server must answer with a plain-text HTTP 200 response whose body
 * is the request bytes, both for a client that half-closes its output and for one that ends with
 * an empty line, and must serve two connections at once.
 */
package com.hs.ja.net.daemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hs.ja.net.BasicNetCommand;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.Test;

public class EchoServerTest {

	/**
	 * Binding to port 0 lets the system pick a free port, which is closed again so the dispatcher
	 * can bind it.
	 */
	private static int freePort() throws IOException {
		ServerSocket socket = new ServerSocket(0);
		try {
			return socket.getLocalPort();
		} finally {
			socket.close();
		}
	}

	/**
	 * Up to 51 attempts 100 ms apart give the dispatcher about five seconds to start listening
	 * before the last IOException is rethrown.
	 */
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
			// Half-closing marks the end of the request while the socket stays open for the reply.
			client.getSocket().shutdownOutput();

			// The status line is exactly 15 bytes; readAll then takes the rest until the server
			// closes.
			assertEquals("HTTP/1.1 200 OK", new String(client.read(5000, 15)));
			String reply = new String(client.readAll(5000));
			client.close();
			assertEquals("\r\nContent-Type: text/plain\r\n\r\nfirst line\r\nsecond line\r\n", reply);

			// Two clients at once each get their own bytes back.
			BasicNetCommand one = connect(port);
			BasicNetCommand two = connect(port);
			// The second client sends first, so the replies show that each connection's bytes are
			// kept apart.
			two.send("two\r\n");
			two.flush();
			two.getSocket().shutdownOutput();
			one.send("one\r\n");
			one.flush();
			one.getSocket().shutdownOutput();
			assertTrue(new String(one.readAll(5000)).endsWith("\r\n\r\none\r\n"));
			assertTrue(new String(two.readAll(5000)).endsWith("\r\n\r\ntwo\r\n"));
			one.close();
			two.close();

			// An HTTP client ends its request with an empty line and keeps its side open.
			BasicNetCommand http = connect(port);
			http.send("GET / HTTP/1.1\r\nHost: a\r\n\r\n");
			http.flush();
			assertTrue(new String(http.readAll(5000)).endsWith("\r\n\r\nGET / HTTP/1.1\r\nHost: a\r\n\r\n"));
			http.close();
		} finally {
			// Shut down and joined in finally so a failed assertion does not leave the listener
			// running.
			dispatcher.shutdown();
			dispatcher.join(5000);
		}
	}
}
