package com.hs.ja.net.http;

import com.hs.ja.lang.constants.Constants;
import com.hs.ja.lang.constants.StringCase;
import com.hs.ja.string.String2Map;
import com.hs.ja.string.StringGetter;
import com.hs.ja.string.StringTokener;
import com.hs.ja.string.StringsTokenizer;
import com.hs.ja.web.codec.HexDecimalEncoding;

import java.util.HashMap;
import java.util.Map;

/**
 * <h1>HTTP  header data storing class</h1>
 * <p>
 * By parsing the received HTTP header, store HTTP property name and value.
 * </p>
 * 
 * 
 */

public class HttpHeader {

    /**
     * Map key for the first line (request line or status line), stored verbatim. It is
     * case-converted like every other name.
     */
    public static final String HTTP_REQ_RES = "HTTP_REQ_RES"; //$NON-NLS-1$

    public static final String HTTP_VERSION_1_0 = "HTTP/1.0";

    public static final String HTTP_VERSION_1_1 = "HTTP/1.1";

    public static final String HEADER_LINE_END_STRING = "\r\n";

    private String requestMethod = null;

    private String requestURI = null;

    private String requestURL = null;

    private String requestQueryString = null;

    private String httpVersion = null;

    private HashMap httpHeader = null;

    private int responseStateCode = 0;

    private String responseStateString = null;

    private HashMap parameters = null;

    /**
     * Applied to names on store, on lookup and in containsHeader alike, so the three stay
     * consistent. Values keep their case. With TO_ORIGINAL_CASE lookups are case-sensitive:
     * "content-length" does not find "Content-Length".
     */
    private StringCase stringCase = StringCase.TO_ORIGINAL_CASE;

    /**
     * Default constructor<br>
     * HTTP Header Parsing
     */

    public HttpHeader() {
    }

    /**
     * Constructor<br>
     * HTTP Header Parsing
     * 
     * @param stringCase
     */

    public HttpHeader(StringCase stringCase) {
        this.stringCase = stringCase;
    }

    /**
     * Parse HTTP Header data string
     * 
     * @param headerString HTTP Header data string
     */

    public HttpHeader(String headerString) {
        parseHeader(headerString);
    }

    /**
     * Parse HTTP Header data string
     * 
     * @param headerString HTTP Header data string
     * @param stringCase {@link com.hs.ja.lang.constants.StringCase}
     */

    public HttpHeader(String headerString, StringCase stringCase) {
        this.stringCase = stringCase;
        parseHeader(headerString);
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public String getRequestURI() {
        return requestURI;
    }

    /**
     * The request URL built from the protocol, the Host header and the request URI, without ? and
     * query string.
     */

    public String getRequestURL() {
        return requestURL;
    }

    /**
     * HTTP request queryString - Query parameter(?aaa=a. . .) for GET methods.
     */

    public String getRequestQueryString() {
        return requestQueryString;
    }

    /**
     * Use HTTP version of HTTP Request or Response.
     * 
     * @return String
     */

    public String getHttpVersion() {
        return httpVersion;
    }

    /**
     * Parse HTTP header data string
     * 
     * @param headerString HTTP Header data string
     */

    private void parseHeader(String headerString) {
        StringsTokenizer st = new StringsTokenizer(headerString, Constants.A_CRLF_LF);

        String header = null;
        String[] tokens = null;
        String protocol = null;

        if (st.hasMoreTokens()) {
            header = st.nextToken();
            setHttpHeader(HTTP_REQ_RES, header);

            // ex) GET /index.jsp?id=1 HTTP/1.1
            tokens = StringTokener.get(header, " ");
            if (null != tokens) {
                // A first token starting with "HTTP", in any case, marks a response status line.
                // Anything else is taken as a request line.
                if (tokens[0].toUpperCase().startsWith("HTTP")) {
                    httpVersion = tokens[0];

                    if (tokens.length > 1) {
                        // status code, e.g. 200, 302
                        responseStateCode = Integer.parseInt(tokens[1]);

                    }

                    if (tokens.length > 2) {
                        // The reason phrase is the rest of the line after the code, e.g.
                        // "404 Not Found" gives "Not Found".
                        responseStateString = header.substring(tokens[0].length() + tokens[1].length() + 2);
                    }
                }
                else {

                    requestMethod = tokens[0];

                    if (tokens.length > 1) {
                        String[] urlToken = StringTokener.get(tokens[1], "?");
                        // Keeps the path before "?". The rest becomes the query string.
                        requestURI = urlToken[0];

                        if (urlToken.length > 1) {
                            setRequestQueryString(urlToken[1]);
                        }
                    }

                    if (tokens.length > 2) {
                        httpVersion = tokens[2];
                    }

                    // 잘못된 HTTP 요청인 경우 HTTP version 명시하지 않았을 수 있으므로
                    if (null == httpVersion) {
                        httpVersion = HTTP_VERSION_1_0;
                    }

                    // Lower-cased and used as the scheme of requestURL. protocol is set only for
                    // requests, so requestURL stays null after a response header.
                    header = StringGetter.get(httpVersion, "/", false, true, null);
                    header = header.toLowerCase();
                    protocol = header;
                }
            }
        }

        while (st.hasMoreTokens()) {
            header = st.nextToken();

            // Lines that do not split into exactly a name and a value on ": " are dropped. A
            // repeated name keeps only its last value.
            tokens = StringTokener.divide(header, ": ");// ": " 때문에

            if (null != tokens && tokens.length == 2) {
                setHttpHeader(tokens[0], tokens[1]);
            }
        }

        // the Host header follows the request line, so the URL is built after all headers are read
        if (null != protocol) {
            String host = getHttpHeader("Host");
            if (null == host) {
                // Without a Host header the URL is built on localhost.
                host = "localhost";
            }

            requestURL = protocol + "://" + host + requestURI;
        }
    }

    private void setRequestQueryString(String requestQueryString) {
        this.requestQueryString = requestQueryString;
        // Values are stored as received, and getParameter() decodes them when they are read.
        parameters = (HashMap) String2Map.convert(this.requestQueryString, "&", "=");
    }

    /**
     * Set HTTP HEADER(Name, Value)
     * 
     * @param headerName http header tag
     * @param headerValue http header value
     */

    public void setHttpHeader(String headerName, String headerValue) {
        if (null == httpHeader) {
            httpHeader = new HashMap<String, String>();
        }

        if (StringCase.TO_LOWER_CASE == stringCase) {
            headerName = headerName.toLowerCase();
        }
        else if (StringCase.TO_UPPER_CASE == stringCase) {
            headerName = headerName.toUpperCase();
        }

        httpHeader.put(headerName, headerValue);
    }

    /**
     * Reset HTTP HEADER
     * 
     * @param headerString Respond string data
     */

    public void resetHttpHeader(String headerString) {
        // Only the header map is cleared. Status code, method, URI, query string and parameters
        // keep their old values unless the new text sets them again.
        if (null != httpHeader) {
            httpHeader.clear();
        }

        parseHeader(headerString);
    }

    /**
     * http header name
     * 
     * @param headerName http header tag
     * @return String http header value
     */

    public String getHttpHeader(String headerName) {
        if (null != httpHeader) {
            if (StringCase.TO_LOWER_CASE == stringCase) {
                headerName = headerName.toLowerCase();
            }
            else if (StringCase.TO_UPPER_CASE == stringCase) {
                headerName = headerName.toUpperCase();
            }

            return (String) httpHeader.get(headerName);
        }
        else {
            return null;
        }
    }

    /**
     * Receive http Header data map
     * 
     * @return Map
     */

    public Map getHttpHeader() {
        // Returns the live map, not a copy. It is null until the first entry is stored.
        return httpHeader;
    }

    /**
     * Check HTTP Header data has the tag
     * 
     * @param headerName http header tag
     * @return boolean
     */

    public boolean containsHeader(String headerName) {
        if (null != httpHeader) {
            // A null name skips case conversion, and HashMap accepts a null key in containsKey.
            if (null != headerName) {
                if (StringCase.TO_LOWER_CASE == stringCase) {
                    headerName = headerName.toLowerCase();
                }
                else if (StringCase.TO_UPPER_CASE == stringCase) {
                    headerName = headerName.toUpperCase();
                }
            }

            return httpHeader.containsKey(headerName);
        }

        return false;
    }

    /**
     * HTTP Response State Code - ex) 200, 302. . .
     * 
     * @return int
     */

    public int getResponseStateCode() {
        return responseStateCode;
    }

    /**
     * HTTP Response State String - ex) OK, OberMoved. . .
     * 
     * @return String
     */

    public String getResponseStateString() {
        return responseStateString;
    }

    /**
     * Receive HTTP Request parameter data
     * 
     * @param name parameter name
     * @param bDecode If it is true, decode Web encoded string by using the
     *        {@link com.hs.ja.web.codec.HexDecimalEncoding} class.
     * @return value HTTP parameter value
     */

    public String getParameter(String name, boolean bDecode) {
        String value = null;

        if (null != parameters) {
            value = (String) parameters.get(name);
            if (bDecode) {
                value = HexDecimalEncoding.decode(value);
            }
        }

        return value;
    }

    /**
     * Receive HTTP Request parameter data
     * 
     * @param name parameter name
     * @return value HTTP parameter value
     */

    public String getParameter(String name) {
        // Decodes by default.
        return getParameter(name, true);
    }

    /**
     * 요청 파라미터
     * 
     * @return HashMap
     */

    public HashMap getParameters() {
        return parameters;
    }
}
