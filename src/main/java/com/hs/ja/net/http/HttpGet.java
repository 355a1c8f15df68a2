package com.hs.ja.net.http;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

/**
 * HTTP GET client.
 * 
 */
public class HttpGet extends BasicHttpCommand {

    public HttpGet() {
    }

    /**
     * Constructor GET<br>
     * The host and port of the HTTP request URL
     * 
     * @param host host of HTTP request URL
     * @param port server port of HTTP
     * @param autoConnection <tt>Flag for establishing the servers automatically</tt>
     * @throws IOException if an I/O error occurs while creating the socket
     * @throws UnknownHostException if the host isn't found
     */

    public HttpGet(String host, int port, boolean autoConnection) throws UnknownHostException,
            IOException {
        super(host, port, autoConnection);
    }

    /**
     * Constructor GET<br>
     * The host and port of the HTTP request URL
     * 
     * @param host host of HTTP request URL
     * @param port the server port
     * @throws IOException if an I/O error occurs while creating the socket
     * @throws UnknownHostException if the host isn't found
     */

    public HttpGet(String host, int port) throws UnknownHostException, IOException {
        this(host, port, true);
    }

    /**
     * Constructor GET<br>
     * The host and port of the HTTP request URL for connection
     * 
     * @param urlString URL scheme string
     * @throws MalformedURLException if the host of the URL scheme string is wrong or the protocol
     *         isn't HTTP
     * @see com.hs.ja.net.url.URLScheme
     */

    public HttpGet(String urlString) throws MalformedURLException {
        super(urlString);
    }

    /**
     * HTTP fixes this order: request line, header lines, then one empty line. The server waits for
     * the empty line before it answers.
     */
    private void sendHeader(String action) throws IOException {
        super.send("GET " + action + " " + super.getHttpVersion()); //$NON-NLS-1$ //$NON-NLS-2$

        super.send("\r\n"); // end of request line

        // request header data send
        sendHeader();

        // an empty line marks the end of the header
        super.send("\r\n");
    }

    /**
     * Send HTTP GET command
     * 
     * @param action The HTTP request methods with GET parameter data. Whether using only an access
     *        path and the parameters without. Can use both.
     * @throws IOException Socket send or writer write failure
     * @see java.io.Writer
     * @see com.hs.ja.net.BasicNetCommand
     */

    public void sendData(String action) throws IOException {
        sendHeader(action);
        // Flushed so the whole request leaves before the caller starts reading the response.
        flush();
    }

    /**
     * Send HTTP GET command
     * 
     * @param action The HTTP request methods with GET parameter data. Whether using only an access
     *        path and the parameters without. Can use both.
     * @throws IOException Socket send or writer write failure
     * @see java.io.Writer
     * @see com.hs.ja.net.BasicNetCommand
     */

    public void sendData(String host, int port, String action) throws IOException {
        // connect target server
        connect(host, port);

        sendData(action);
    }

    /**
     * Send HTTP GET command
     * 
     * @throws IOException Socket send or writer write failure
     * @see java.io.Writer
     * @see com.hs.ja.net.BasicNetCommand
     */

    public void sendData() throws IOException {
        // Connects only when not yet connected, so a connection that is already open is reused.
        if (!isConnect()) {
            connect();
        }

        // The path comes from the URL given to the constructor. The host/port constructors give
        // no URL, and then the root path "/" is requested.
        String action = (null != super.getHttpURL()) ? super.getHttpURL().getFile() : "/";
        sendData(action);
    }
}
