/*
 * Starts an HttpsServer on a free loopback port with a freshly made self-signed key pair and
 * checks that HttpGet fetches an https URL from it. makeKeyStore runs keytool to write the store,
 * and startServer loads it as the server's key material. The client is pointed at the same store
 * through setSslKeyStorePath. The finally block clears the javax.net.ssl.trustStore system
 * property and stops the server.
 */
package com.hs.ja.net.ssl;

import static org.junit.Assert.assertEquals;

import com.hs.ja.net.http.HttpGet;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class SSLConnectorTest {

	/**
	 * One password guards both the store and the key, as keytool is told and as both loads use it.
	 */
	private static final String PASSWORD = "changeit";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	// A self-signed key pair for 127.0.0.1, made with the JDK's keytool.
	private File makeKeyStore() throws Exception {
		// The store lives in the temporary folder, which the rule removes after the test.
		File keyStore = new File(tmp.getRoot(), "test.jks");
		// keytool is taken from the running Java home, so no PATH lookup is involved.
		String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
		Process process = new ProcessBuilder(keytool, "-genkeypair", "-keyalg", "RSA", "-keysize", "2048",
				"-alias", "test", "-dname", "CN=127.0.0.1", "-validity", "2", "-storetype", "JKS",
				"-keystore", keyStore.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD)
				.inheritIO().start();
		// A non-zero exit means no usable store, so the test stops here.
		assertEquals(0, process.waitFor());
		return keyStore;
	}

	private static HttpsServer startServer(File keyStoreFile) throws Exception {
		KeyStore keyStore = KeyStore.getInstance("JKS");
		FileInputStream in = new FileInputStream(keyStoreFile);
		keyStore.load(in, PASSWORD.toCharArray());
		in.close();
		// The key managers give the server its private key and certificate.
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keyStore, PASSWORD.toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		// Null trust managers and a null random source leave both to the defaults.
		context.init(kmf.getKeyManagers(), null, null);

		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The configurator applies the TLS context to every connection with default parameters.
		server.setHttpsConfigurator(new HttpsConfigurator(context));
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws java.io.IOException {
				// Echoing the request URI lets the client assertion also check that path and query
				// were sent.
				byte[] reply = ("secure " + exchange.getRequestURI()).getBytes("UTF-8");
				exchange.sendResponseHeaders(200, reply.length);
				OutputStream out = exchange.getResponseBody();
				out.write(reply);
				out.close();
			}
		});
		server.start();
		return server;
	}

	@Test
	public void httpsUrlWorksWithTheDefaultProvider() throws Exception {
		File keyStore = makeKeyStore();
		HttpsServer server = startServer(keyStore);
		try {
			HttpGet get = new HttpGet("https://127.0.0.1:" + server.getAddress().getPort() + "/s?x=1");
			// The same store serves as the client's trust store.
			get.setSslKeyStorePath(keyStore.getPath());
			get.setSslKeyPassword(PASSWORD);
			try {
				get.sendData();
				get.readHeader(5000);
				assertEquals(200, get.getHttpHeader().getResponseStateCode());
				assertEquals("secure /s?x=1", get.readContent(5000));
			} finally {
				get.close();
			}
		} finally {
			// Clearing the property here keeps its value from reaching later tests in the same
			// JVM.
			System.clearProperty("javax.net.ssl.trustStore");
			server.stop(0);
		}
	}
}
