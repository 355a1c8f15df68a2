package com.hs.ja.net.http;

import com.hs.ja.io.InputStreamData;
import com.hs.ja.lang.constants.Constants;
import com.hs.ja.lang.constants.StringCase;
import com.hs.ja.net.BasicNetCommand;
import com.hs.ja.net.url.URLScheme;
import com.hs.ja.string.StringTrimmer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * <h1>Basic Http Command Class</h1>
 * <p>
 * HTTP command class relative to the connected socket.
 * </p>
 * <p>
 * <span class="en">
 * HTTP command class relative to the connected socket.
 * </span>
 * </p>
 * 
 * @see com.hs.ja.net.http.HttpGet
 * 
 */
public class BasicHttpCommand extends BasicNetCommand {

    protected boolean trimHeaderBoundaryLine = false;

    /**
     * The version goes on the request line and picks the default Connection header: only the exact
     * string "HTTP/1.0" gives "close", and any other value gives "Keep-Alive".
     */
    private String httpVersion = "HTTP/1.0"; //$NON-NLS-1$

    private URLScheme httpURL = null;

    private String cookie = null;

    private HttpHeader httpHeader = null;

    /**
     * The parsed response header, kept apart from the request headers in httpHeader.
     */
    private HttpHeader responseHeader = null;

    /**
     * 생성자.<br>
     * default 생성자로, 단독으로 사용하기 어려운 클래스이다.<br>
     */

    public BasicHttpCommand() {
    }

    /**
     * 생성자.<br>
     * 
     * @param host host of HTTP request URL
     * @param port the server port
     * @param autoConnection <tt>Flag for establishing the servers automatically</tt>
     * @throws IOException if an I/O error occurs while creating the socket
     */

    public BasicHttpCommand(String host, int port, boolean autoConnection) throws IOException {
        super(host, port, autoConnection);
    }

    /**
     * 생성자.<br>
     * 
     * @param host host of HTTP request URL
     * @param port the server port
     * @throws IOException if an I/O error occurs while creating the socket
     */

    public BasicHttpCommand(String host, int port) throws IOException {
        this(host, port, true);
    }

    /**
     * 생성자.<br>
     * 입력된 URL 문자열로 접속 정보를 생성한다.<br>
     * 
     * @param urlString URL scheme string(http://host:port/file)
     * @throws MalformedURLException if the host of the URL scheme string is wrong or the protocol is
     *         not HTTP
     */

    public BasicHttpCommand(String urlString) throws MalformedURLException {
        this(new URLScheme(urlString));
    }

    /**
     * 생성자.<br>
     * 입력된 URL scheme으로 접속 정보를 설정한다.<br>
     * 
     * @param httpURL {@link com.hs.ja.net.url.URLScheme}
     * @throws MalformedURLException if the host of the URL scheme string is wrong or the protocol is
     *         not HTTP
     */

    public BasicHttpCommand(URLScheme httpURL) throws MalformedURLException {
        this();

        this.httpURL = httpURL;
        // Compared ignoring case, so "HTTPS" also turns on SSL. Any other protocol leaves the mode
        // as the superclass set it.
        if ("https".equalsIgnoreCase(this.httpURL.getProtocol())) { // ssl mode
            super.setSslMode(true);
        }
        // Host and port come from the URL only in this constructor. The host/port constructors
        // leave httpURL null, and sendData() then requests the root path.
        super.setHost(this.httpURL.getHost());
        super.setPort(this.httpURL.getPort());
    }

    /**
     * Has no effect.<br>
     * 
     * @param useContentLength ignored
     */
    public void setUseContentLength(boolean useContentLength) {
    }

    /**
     * Writes each entry as "name: value" plus CRLF, in the map's iteration order, so the order of
     * the lines on the wire is not fixed. A null map sends nothing. Keys and values must be
     * Strings, or the casts throw ClassCastException.
     */
    public void sendHeader(Map headers) throws IOException {
        if (null != headers) {
            Iterator it = headers.keySet().iterator();

            String key, value;
            while (it.hasNext()) {
                key = (String) it.next();
                value = (String) headers.get(key);

                outputCommand.send(key);
                outputCommand.send(": ");
                outputCommand.send(value);
                outputCommand.send("\r\n");
            }
        }
    }

    public void sendHeader(HttpHeader header) throws IOException {
        if (null != header) {
            // An HttpHeader that has never stored an entry returns a null map, and the Map
            // overload skips a null map.
            sendHeader(header.getHttpHeader());
        }
    }

    /**
     * Each default line is sent only when httpHeader lacks that name, and the caller's own headers
     * follow at the end. Name lookup follows the StringCase of httpHeader, so with original case a
     * "host" entry does not stop the default "Host" line. The parsed response goes to its own
     * field, so a reused command sends only its request headers again.
     */
    protected void sendHeader() throws IOException {
        String hdr = null;
        if ((null == httpHeader) || !httpHeader.containsHeader("Host")) { //$NON-NLS-1$
            // The port is always appended, e.g. host "h" and port 80 give "Host: h:80".
            hdr = "Host: " + super.getHost() + ":" + super.getPort(); //$NON-NLS-1$ //$NON-NLS-2$

            outputCommand.send(hdr);
            outputCommand.send("\r\n");
        }

        if ((null == httpHeader) || !httpHeader.containsHeader("Accept")) { //$NON-NLS-1$
            hdr = "Accept: */*"; //$NON-NLS-1$

            outputCommand.send(hdr);
            outputCommand.send("\r\n");
        }

        if ((null == httpHeader) || !httpHeader.containsHeader("Accept-Language")) { //$NON-NLS-1$
            hdr = "Accept-Language: en-us,ko;q=0.5"; //$NON-NLS-1$

            outputCommand.send(hdr);
            outputCommand.send("\r\n");
        }

        if ((null == httpHeader) || !httpHeader.containsHeader("Accept-Encoding")) { //$NON-NLS-1$
            hdr = "Accept-Encoding: gzip, deflate";

            outputCommand.send(hdr);
            outputCommand.send("\r\n");
        }

        if ((null == httpHeader) || !httpHeader.containsHeader("User-Agent")) { //$NON-NLS-1$
            hdr = "User-Agent: Mozilla/4.0 (compatible; MSIE; NETSCAPE)"; //$NON-NLS-1$

            outputCommand.send(hdr);
            outputCommand.send("\r\n");
        }

        // Sent whenever a cookie is set, whether or not httpHeader also has a Cookie entry.
        if (null != cookie) {
            outputCommand.send("Cookie: "); //$NON-NLS-1$
            outputCommand.send(cookie);
            outputCommand.send("\r\n");
        }

        if ((null == httpHeader) || !httpHeader.containsHeader("Connection")) { //$NON-NLS-1$
            hdr = "Connection: " + (("HTTP/1.0".equals(httpVersion)) ? "close" : "Keep-Alive"); //$NON-NLS-1$ //$NON-NLS-2$
            outputCommand.send(hdr);
            outputCommand.send("\r\n");
        }

        sendHeader(httpHeader);
    }

    /**
     * Read HTTP Response Header
     * 
     * @return String
     * @throws IOException reading failure
     */

    public String readHeader(int maxWaitMs) throws IOException {
        String readData = null;

        // The caller's socket timeout is saved and put back after the read, even a failed one, so
        // maxWaitMs bounds only this header read.
        int oldSoTimeout = super.getSocket().getSoTimeout();
        super.setSoTimeout(maxWaitMs);

        try {
            byte[] headers = readHeaderBytes();
            if (null != headers) {
                // Decoded with the platform default charset. The parsed result replaces the
                // stored response header; the request headers stay as they were set.
                readData = new String(headers);
                setHttpHeader(readData);
            }
        } finally {
            super.setSoTimeout(oldSoTimeout);
        }

        return readData;
    }

    public String readHeader() throws IOException {
        return readHeader(0);
    }

    /**
     * Read HTTP Response Header data by byte array
     * 
     * @return HTTP Response Header data by byte array
     * @throws IOException reading failure
     */

    public byte[] readHeaderBytes() throws IOException {
        // CR LF CR LF is the empty line that ends an HTTP header block.
        byte[] suffix = { 0x0D, 0x0A, 0x0D, 0x0A };
        return inputCommand.readParagraph(suffix);
    }

    public int getContentLength() {
        // -1 when there is no Content-Length header or its value is not a decimal int.
        int length = -1;
        try {
            String value = getHttpHeader("Content-Length"); //$NON-NLS-1$
            if (null != value) {
                length = Integer.parseInt(value);
            }
        }
        catch (NumberFormatException nfex) {
            length = -1;
        }

        return length;
    }

    public String getTransferEncoding() {
        return getHttpHeader("Transfer-Encoding"); //$NON-NLS-1$
    }

    /**
     * Reads one chunk-size line as hexadecimal, e.g. "1a" gives 26. Empty lines are skipped first,
     * such as the CRLF left after the previous chunk's data. Returns -1 when the stream ends
     * before a size line. A size line with anything but hex digits, such as a chunk extension,
     * throws NumberFormatException.
     */
    private int getParagraphLength() throws IOException {
        int length = -1;

        String dataString;
        byte[] data = inputCommand.readLine();
        if (null != data) {
            dataString = StringTrimmer.trim(new String(data), Constants.A_CR_LF_CRLF);
            while (dataString.length() == 0) {
                data = inputCommand.readLine();
                if (null == data) {
                    return -1;
                }

                dataString = StringTrimmer.trim(new String(data), Constants.A_CR_LF_CRLF);
            }

            length = Integer.parseInt(dataString, 16);
            // parseInt with radix 16 accepts a leading minus sign, so "-1" parses and has to be
            // rejected here.
            if (length < 0) {
                throw new IOException("Invalid chunk size: " + dataString);
            }
        }

        return length;
    }

    /**
     * HTTP Response data. This read only once when the response data are all read regardless of
     * transfer encodings.
     * 
     * @param maxWaitMs the specified timeout, in milliseconds. With this option set to a non-zero
     *        timeout, a read() call on the Socket will block for only this amount of time. if the
     *        timeout expires, a <tt>java.io.InterruptedIOException</tt> is raised, though the
     *        <tt>Socket</tt> is still valid. The option <b>must</b> be enabled prior to entering
     *        the blocking operation to have effect. The <i>milliseconds</i> must be a positive
     *        number, and it can't be negative.
     * @param maxReadCount read max count
     * @return HTTP Response data
     * @throws IOException reading failure
     */

    public String readContent(int maxWaitMs, int maxReadCount) throws IOException {
        String readStr = null;

        byte[] readData = super.read(maxWaitMs, maxReadCount);
        if (null != readData) {
            StringBuffer data = null;

            String transferEncoding = getTransferEncoding();
            // Only a Transfer-Encoding or Content-Encoding value of exactly "gzip", in any case, is
            // unzipped. Any other value, or none, returns the bytes as text in the platform default
            // charset.
            if ("gzip".equalsIgnoreCase(transferEncoding) || "gzip".equalsIgnoreCase(getHttpHeader("Content-Encoding"))) { //$NON-NLS-1$
                GZIPInputStream gzipInputStream = new GZIPInputStream(new ByteArrayInputStream(
                        readData));

                // Unzipped whole before decoding, so no multibyte character is split between reads.
                ByteArrayOutputStream unzipped = new ByteArrayOutputStream();
                InputStreamData.write(gzipInputStream, unzipped);
                data = new StringBuffer(new String(unzipped.toByteArray()));

                gzipInputStream.close();
            }
            else {
                data = new StringBuffer(new String(readData));
            }

            readStr = data.toString();
        }

        return readStr;
    }

    /**
     * Chunked reading is chosen by a Transfer-Encoding: chunked response header. Otherwise
     * Content-Length is used, which is -1 when absent.
     */
    public String readContent(int maxWaitMs) throws IOException {
        String readStr = null;

        if ("chunked".equalsIgnoreCase(getTransferEncoding())) {

            StringBuffer strBuf = new StringBuffer();
            // A size of 0 ends the loop, and so does -1 at end of stream. Each chunk goes through
            // readContent(int, int) on its own, so gzip decoding is applied per chunk.
            int length = getParagraphLength();

            while (length > 0) {
                readStr = readContent(maxWaitMs, length);
                if (null != readStr) {
                    strBuf.append(readStr);
                }

                length = getParagraphLength();
            }

            // When no chunk data was read at all, the result is null, not an empty string.
            if (strBuf.length() > 0) {
                readStr = strBuf.toString();
            }
            else {
                readStr = null;
            }
        }
        else {
            int length = getContentLength();

            readStr = readContent(maxWaitMs, length);
        }

        return readStr;
    }

    /**
     * HTTP Response data. This read only once when the response data are all read regardless of
     * transfer encodings.
     * 
     * @return HTTP Response data
     * @throws IOException reading failure
     */

    public String readContent() throws IOException {
        // 0 is passed through as the timeout for every read.
        return readContent(0);
    }

    /**
     * HTTP Response string data. This reads all socket data until end of stream received
     * 
     * @param maxWaitMs the specified timeout, in milliseconds. With this option set to a non-zero
     *        timeout, a read() call on the Socket will block for only this amount of time. if the
     *        timeout expires, a <tt>java.io.InterruptedIOException</tt> is raised, though the
     *        <tt>Socket</tt> is still valid. The option <b>must</b> be enabled prior to entering
     *        the blocking operation to have effect. The <i>milliseconds</i> must be a positive
     *        number, and it can't be negative.
     * @return HTTP Response data
     * @throws IOException reading failure
     */

    public String readResult(int maxWaitMs) throws IOException {
        byte[] data = super.readAll(maxWaitMs);
        if (null != data) {
            return new String(data);
        }
        else {
            return null;
        }
    }

    /**
     * HTTP Response string data. This reads all socket data until end of stream received
     * 
     * @return HTTP Response data
     * @throws IOException reading failure
     */

    public String readResult() throws IOException {
        // Reads straight from inputCommand without changing the socket timeout.
        byte[] data = inputCommand.read();
        if (null != data) {
            return new String(data);
        }
        else {
            return null;
        }
    }

    public void setTrimHeaderBoundaryLine(boolean trimHeaderBoundaryLine) {
        this.trimHeaderBoundaryLine = trimHeaderBoundaryLine;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    /**
     * The HTTP request URL scheme. URL scheme(access path and parameter data) of connected server.<br>
     * 연결된 server의 접속 경로 및 parameter data을 포함한 접속 URL scheme.<br>
     * 
     * @return {@link com.hs.ja.net.url.URLScheme}
     */

    public URLScheme getHttpURL() {
        return httpURL;
    }

    /**
     * HTTP version information. <br>
     * 
     * @return the HTTP version information
     */

    public String getHttpVersion() {
        return httpVersion;
    }

    /**
     * Specify the HTTP version information for connection.<br>
     * <p>
     * [Note] with <b>'HTTP/1.0'</b> the request is sent with 'Connection: close' unless a
     * Connection header is set; otherwise 'Connection: Keep-Alive' is sent.
     * </p>
     * 
     * @param httpVersion the HTTP version information for connection
     */

    public void setHttpVersion(String httpVersion) {
        this.httpVersion = httpVersion;
    }

    /**
     * Receive the current received HTTP Header Data.
     * 
     * @return {@link com.hs.ja.net.http.HttpHeader}
     */

    public HttpHeader getHttpHeader() {
        return responseHeader;
    }

    /**
     * Specifies the HTTP Header Data.
     * 
     * @param httpHeader HTTP Header Data
     */

    public void setHttpHeader(HttpHeader httpHeader) {
        this.httpHeader = httpHeader;
    }

    /**
     * header name
     * 
     * @param headerName header name
     * @return String header data
     */

    public String getHttpHeader(String headerName) {
        if (null != responseHeader) {
            return responseHeader.getHttpHeader(headerName);
        }
        else {
            return null;
        }
    }

    /**
     * Set HTTP HEADER
     * 
     * @param headerString Respond string data
     */

    public void setHttpHeader(String headerString) {
        // An existing response header is cleared and reparsed, so its StringCase carries over.
        // Otherwise a new one is built in lower case, since header names ignore case and servers
        // write, for example, "Content-length" as well as "Content-Length".
        if (null == responseHeader) {
            responseHeader = new HttpHeader(headerString, StringCase.TO_LOWER_CASE);
        }
        else {
            responseHeader.resetHttpHeader(headerString);
        }
    }

    /**
     * Set HTTP HEADER
     * 
     * @param headerData Respond byte array data
     */

    public void setHttpHeader(byte[] headerData) {
        if (null != headerData) {
            setHttpHeader(new String(headerData));
        }
    }

    /**
     * Set HTTP HEADER(Name, Value).
     * 
     * @param headerName http header tag
     * @param headerValue http header value
     */

    public void setHttpHeader(String headerName, String headerValue) {
        if (null == httpHeader) {
            httpHeader = new HttpHeader();
        }

        httpHeader.setHttpHeader(headerName, headerValue);
    }

    /**
     * HTTP send command
     * 
     * @param method The HTTP request methods
     * @param actionURL Accessing the GET parameter data of the server received.
     * @throws IOException socket send failured
     */

    public void sendMethod(String method, String actionURL) throws IOException {
        // Writes the request line, e.g. "GET /index.html HTTP/1.0". The caller must still send the
        // headers and the empty line.
        outputCommand.send(method + " " + actionURL + " " + httpVersion);
        outputCommand.send("\r\n");
    }

    public void sendHeaderEndAck() throws IOException {
        // an empty line marks the end of the header
        outputCommand.send("\r\n");
    }
}
