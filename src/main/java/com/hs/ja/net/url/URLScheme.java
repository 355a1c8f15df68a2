/*
 * Splits an http or https URL string into protocol, host, port and path once, in the constructor,
 * and keeps the parts for the getters and for rebuilding URLs with getHttpURL. Parsing moves a
 * shared position cursor past the protocol and the two slashes, cuts the host from the path at a
 * slash, then cuts an explicit port from the host. Without an explicit port it falls back to 443
 * for https and 80 otherwise.
 */
package com.hs.ja.net.url;

import com.hs.ja.lang.IntegerData;
import com.hs.ja.string.StringGetter;
import com.hs.ja.string.StringTokener;

import java.net.InetAddress;
import java.net.MalformedURLException;

public class URLScheme {

    public static int HTTP_BASIC_PORT = 80;
    public static int HTTP_BASIC_SSL_PORT = 443;

    private String urlString = null;

    private String protocol = null;
    private String host = null;
    private int port = -1;
    private String file = null;
    
    transient InetAddress hostAddress;

    public URLScheme(String urlString) throws java.net.MalformedURLException {
        this.urlString = urlString;
        parseURLString(urlString);
    }

    public String getFile() {
        return file;
    }

    public String getHost() {
        return host;
    }

    public String getHttpURL( String relativeURL ) {
        return protocol + "://" + host + ((port != HTTP_BASIC_PORT) ? ":"+port : "") + relativeURL;
    }
    
    public int getPort() {
        return port;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getUrlString() {
        return urlString;
    }

    private void parseURLString(String urlString) throws java.net.MalformedURLException {
        // protocol, host, port, file 을 설정.
        IntegerData pos = new IntegerData(0);
        this.protocol = StringGetter.get(urlString, ":", false, true, pos);
        // Any protocol other than http or https, compared without regard to case, is rejected
        // before the host and path are examined.
        if( !"http".equalsIgnoreCase(this.protocol) && !"https".equalsIgnoreCase(this.protocol) ) // others protocols are not currently supported
            throw new java.net.MalformedURLException("unknown protocol: " + protocol);

        pos.add("//".length());

        String[] token = StringTokener.divide(urlString, "/", pos.get());
        if( null != token && token.length == 2 ) {
            this.host = token[0]; //// domain/host
            // The path keeps a leading slash. When there is no separate path part, the whole
            // remainder becomes the host and the path is just /.
            this.file = "/" + token[1];
        } else {
            this.host = urlString.substring(pos.getIntegerData());
            this.file = "/";
        }

        token = StringTokener.divide(this.host, ":");
        if( null != token && token.length == 2 ) {
            this.host = token[0]; // host without port
            // A non-numeric port makes Integer.parseInt throw NumberFormatException, which is not
            // a MalformedURLException.
            this.port = Integer.parseInt(token[1]);
        } else {
            if ("https".equalsIgnoreCase(this.protocol)) this.port = HTTP_BASIC_SSL_PORT;
            else this.port = HTTP_BASIC_PORT;
        }
    }

    public static void main(String[] args) {
        try {
            String urlString = "https://www.sample-host.example:8080/jbang/test.jsp";
            if( args.length > 0 ) urlString = args[0];
            URLScheme urlScheme = new URLScheme(urlString);
            System.out.println("URL=" + urlString);
            System.out.println("Protocol=" + urlScheme.getProtocol());
            System.out.println("Host=" + urlScheme.getHost());
            System.out.println("Port=" + urlScheme.getPort());
            System.out.println("File=" + urlScheme.getFile());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
