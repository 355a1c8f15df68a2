/*
 * Runs the http client classes against an in-process HttpServer bound to a free loopback port,
 * started once before all tests and stopped after them. One handler records the method, URI,
 * Content-Length, Content-Type and raw body of each request in static fields, so each test reads
 * them right after its own call, before another request replaces them. It replies with PAGE in
 * UTF-8, a fixed HTML fragment for /combined, and gzip-compressed bytes for /gzip. For /chunked it
 * sends the body chunked.
 */
package com.hs.ja.net.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hs.ja.file.FileIOUtil;
import com.hs.ja.io.InputStreamData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.zip.GZIPOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class HttpCommandTest {

	/**
	 * Holds one non-ASCII character, so its UTF-8 bytes outnumber its chars and any step that
	 * decodes or counts the reply with another charset shows up in the assertions.
	 */
	private static final String PAGE = "<html><body>page \uc548</body></html>";

	private static HttpServer server;
	/**
	 * Scheme, loopback host and the bound port with no trailing slash, so tests append paths that
	 * start with "/".
	 */
	private static String base;

	// What the server saw of the last request.
	private static String lastRequest;
	private static byte[] lastBody;
	private static String lastContentType;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void startServer() throws IOException {
		// Port 0 lets the system choose a free port, and a backlog of 0 leaves the queue length to
		// the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				// The request body is drained before replying, so lastBody holds every byte the
				// client sent and is empty for a GET.
				InputStreamData.write(exchange.getRequestBody(), body);
				lastBody = body.toByteArray();
				// Content-Length is part of the record so tests can see that a GET sends none (the
				// text ends in "null") and that a POST sends its exact body length.
				lastRequest = exchange.getRequestMethod() + " " + exchange.getRequestURI()
						+ " " + exchange.getRequestHeaders().getFirst("Content-Length");
				lastContentType = exchange.getRequestHeaders().getFirst("Content-Type");

				String path = exchange.getRequestURI().getPath();
				byte[] reply = PAGE.getBytes("UTF-8");
				if (path.equals("/combined")) {
					// A script tag with a relative src, for getCombinedContent to resolve against
					// a local folder.
					reply = "<p>x</p><script src=\"js/a.js\"></script>".getBytes("UTF-8");
				}
				// Compression runs after the /combined choice on whatever reply was picked, and
				// Content-Encoding tells the client to inflate it.
				if (path.equals("/gzip")) {
					ByteArrayOutputStream zipped = new ByteArrayOutputStream();
					GZIPOutputStream gzip = new GZIPOutputStream(zipped);
					gzip.write(reply);
					gzip.close();
					reply = zipped.toByteArray();
					exchange.getResponseHeaders().set("Content-Encoding", "gzip");
				}
				// A length of 0 makes the server send the body chunked.
				exchange.sendResponseHeaders(200, path.equals("/chunked") ? 0 : reply.length);
				OutputStream out = exchange.getResponseBody();
				out.write(reply);
				out.close();
			}
		});
		server.start();
		// Built after start, so getAddress gives the port that was actually bound.
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@AfterClass
	public static void stopServer() {
		// A delay of 0 closes the server at once without waiting for open exchanges.
		server.stop(0);
	}

	@Test
	public void getsThePageAsTextBytesAndFile() throws Exception {
		// Text is decoded with the platform charset, as getContent does.
		assertEquals(new String(PAGE.getBytes("UTF-8")), HttpCommand.getContent(base + "/page?x=1"));
		// The query string reaches the server intact, and a GET carries no Content-Length.
		assertEquals("GET /page?x=1 null", lastRequest);

		assertArrayEquals(PAGE.getBytes("UTF-8"), HttpCommand.getByteContent(base, null, 5000));
		// With the bare base URL the request goes to "/".
		assertEquals("GET / null", lastRequest);

		File saved = new File(tmp.getRoot(), "saved.html");
		// True means the save succeeded, and the file must hold the reply bytes unchanged.
		assertTrue(HttpCommand.saveContent(saved.getPath(), base + "/page", null, true, 5000));
		assertArrayEquals(PAGE.getBytes("UTF-8"), FileIOUtil.getByteContents(saved));
	}

	@Test
	public void keptAliveChunkedAndGzipReplies() throws Exception {
		String page = new String(PAGE.getBytes("UTF-8"));
		HttpGet get = new HttpGet(base + "/again");
		// HTTP/1.1 keeps the connection open, so the same HttpGet can send again after reading a
		// full reply.
		get.setHttpVersion("HTTP/1.1");
		try {
			// Each exchange runs sendData, readHeader and readContent in that order before the
			// next sendData.
			get.sendData();
			get.readHeader(5000);
			assertEquals(page, get.readContent(5000));
			// The second request on the same connection carries no header of the first reply.
			get.sendData();
			get.readHeader(5000);
			assertEquals(page, get.readContent(5000));
			// The repeated request reaches the server with the same URI.
			assertEquals("GET /again null", lastRequest);
			// A path argument sends to a new path on the open connection, and this reply has no
			// Content-Length, so readContent has to follow the chunked framing.
			get.sendData("/chunked");
			get.readHeader(5000);
			assertEquals(page, get.readContent(5000));
		} finally {
			get.close();
		}

		// The text must come back equal to PAGE, so getContent has to inflate the gzip body.
		assertEquals(page, HttpCommand.getContent(base + "/gzip"));
	}

	@Test
	public void combinedContentInlinesALocalScript() throws Exception {
		tmp.newFolder("js");
		FileIOUtil.write(new File(tmp.getRoot(), "js/a.js").getPath(), "var a = 1;");
		// The folder passed in is where the script's relative src js/a.js is looked up.
		String html = HttpCommand.getCombinedContent(base + "/combined", tmp.getRoot().getPath());
		// The script tag gives way to a marker comment and an inline script holding the file text,
		// each on its own CRLF-ended line, and startsWith allows more output after that.
		assertTrue(html, html.startsWith("<p>x</p>\r\n<!-- Inserted by HtmlCombine src=\"js/a.js\" -->\r\n<script>\r\nvar a = 1;\r\n</script>"));
	}

	@Test
	public void aClosedPortGivesTheConnectionError() throws Exception {
		// Binding port 0 and closing the socket at once gives a port with very likely no listener,
		// so the connect is refused.
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		try {
			HttpCommand.getContent("http://127.0.0.1:" + port + "/");
			fail();
		} catch (IOException expected) {
			// a ConnectException, not a NullPointerException from close()
		}
	}

	@Test
	public void postSendsTheFormBodyExactly() throws Exception {
		// Already percent-encoded form bytes, which must reach the server unchanged.
		byte[] form = "a=1&b=%EC%95%88".getBytes("UTF-8");
		HttpPost post = new HttpPost(base + "/form");
		// The length given with the stream is what the server sees as Content-Length.
		post.setBodyInputStream(new ByteArrayInputStream(form), form.length);
		post.sendData();
		post.readHeader(5000);
		assertEquals(200, post.getHttpHeader().getResponseStateCode());
		post.close();
		assertEquals("POST /form " + form.length, lastRequest);
		// No content type was set on the post, so this is the form type HttpPost sends by itself.
		assertEquals("application/x-www-form-urlencoded", lastContentType);
		assertArrayEquals(form, lastBody);
	}

	@Test
	public void multipartUploadParsesBackToTheSentTextAndBytes() throws Exception {
		// CR LF followed by two dashes looks like the start of a boundary line, and 0xff is
		// outside ASCII, so any text handling of the part would change these bytes.
		byte[] data = { 0, 1, 13, 10, 45, 45, (byte) 0xff, 13, 10 };
		File file = tmp.newFile("data.bin");
		FileIOUtil.write(file, data);

		HttpMultiPartPost post = new HttpMultiPartPost(base + "/upload");
		post.addValue("title", "hello world");
		post.addFile("upload", file.getPath());
		post.sendData();
		post.readHeader(5000);
		post.close();

		// The Content-Length header must equal the number of bytes actually received.
		assertEquals("POST /upload " + lastBody.length, lastRequest);
		// ISO-8859-1 maps each byte to one char, and the body must end with the closing boundary's
		// two dashes and CRLF.
		assertTrue(new String(lastBody, "ISO-8859-1").endsWith("--\r\n"));

		// The Content-Type passed in carries the boundary the parser needs to split the recorded
		// body.
		MultiPartFormData form = new MultiPartFormData(new ByteArrayInputStream(lastBody), lastContentType);
		try {
			assertEquals("hello world", form.getParameter("title"));
			assertArrayEquals(data, (byte[]) form.getParameter("upload"));
		} finally {
			// Called in finally, so it also runs when an assertion fails.
			form.deleteFormDataFile();
		}
	}
}
