package com.hs.ja.net.http;

import com.hs.ja.file.FileIOUtil;
import com.hs.ja.io.IInputCommand;
import com.hs.ja.web.html.HtmlCombine;

import java.io.IOException;
import java.net.MalformedURLException;

/**
 * HttpGet 클래스 사용없이 간편하게 HTML 컨텐트를 읽어들이기 위한 클래스. 
 * <blockquote><pre>
 *
 * String content = HttpCommand.getContent( targetURL );
 *
 * </pre></blockquote>
 *
 */
public class HttpCommand {
	/**
	 * Static and shared by every caller in the JVM, so setMaxWaitTime() changes the default for
	 * all later calls. The default is 10000 ms.
	 */
	private static int maxWaitTime = 10000; //milliseconds

	/** read wait maximum time of socket input
	 * @return int read wait maximum time */	
	public static int getMaxWaitTime() {
		return maxWaitTime;
	}

	/** read wait maximum time of socket input
	 * @param maxWaitTime read wait maximum time */	
	public static void setMaxWaitTime( int maxWaitTime ) {
		HttpCommand.maxWaitTime = maxWaitTime;
	}

	/**
	 * get HTML contents
	 * 
	 * @param targetURL target URL that contains HTML<br>
	 * @param useContentLength ignored
	 * @see com.hs.ja.net.http.HttpGet 
	 */	
	public static String getContent( String targetURL, String cookie, boolean useContentLength ) throws MalformedURLException,IOException {
		return getContent( targetURL, cookie, useContentLength, maxWaitTime );
	}

	/**
	 * get HTML contents
	 * 
	 * @param targetURL target URL that contains HTML<br>	 
	 * @param cookie cookie values sent to HTTP sever with HTTP header
	 * @param useContentLength ignored
	 * @param maxWaitTime timeout time setting value of http receiving 
	 * @see com.hs.ja.net.http.HttpGet 
	 */
	public static String getContent( String targetURL, String cookie, boolean useContentLength, int maxWaitTime ) throws MalformedURLException, IOException {
		// Sends a GET, then reads the header and the body with maxWaitTime as the socket timeout.
		// The connection is closed in every case, including when an exception leaves this method.
		String content = null;
		
	    HttpGet httpGet = new HttpGet( targetURL );
	    try {
		    httpGet.setCookie( cookie );
		    httpGet.sendData();

		    // Set after sending, so it bounds only the reads that follow. readHeader() puts this
		    // value back when it is done.
		    httpGet.setSoTimeout( maxWaitTime );
		    String headers = httpGet.readHeader( maxWaitTime );

		    // A null header means readHeaderBytes() found no header block, and this is reported as
		    // an IOException.
		    if( null == headers ) {
		        throw new IOException( "There is no HTTP header information: the target URL=[" + targetURL + "]" );
		    }
		    else {
			    // Uses the header parsed just above to choose chunked or Content-Length reading.
			    // May return null when no body is read.
			    content = httpGet.readContent( maxWaitTime );
		    }
	    }
	    finally {
	    	if( null != httpGet ) {
	    		httpGet.close();
	    	}
	    }
	    
	    return content;
	}
	
	
    /**
	 * get HTML contents
	 * 
	 * @param targetURL target URL that contains HTML<br>	 
	 * @param cookie cookie values sent to HTTP sever with HTTP header
	 * @param maxWaitTime timeout time setting value of http receiving
	 * @see com.hs.ja.net.http.HttpGet 
	 */
	public static byte[] getByteContent( String targetURL, String cookie, int maxWaitTime ) throws MalformedURLException, IOException {
        // Returns the raw body bytes. The header is read but not parsed, and no chunk or gzip
        // decoding is applied.
        byte[] byteData = null;

        HttpGet httpGet = new HttpGet( targetURL );
        try {
            httpGet.setCookie( cookie );
            httpGet.sendData();

            httpGet.setSoTimeout( maxWaitTime );
            byte[] headers = httpGet.readHeaderBytes();

            if( null == headers ) {
                throw new IOException( "There is no HTTP header information: the target URL=[" + targetURL + "]" );
            }
            else {
                IInputCommand inputCommand = httpGet.getInputCommand();
                byteData = inputCommand.read();
            }
        }
        finally {
            if( null != httpGet ) {
                httpGet.close();
            }
        }
        
        return byteData;
    }	

	/** get HTML contents
	 * @param targetURL target URL that contains HTML<br>	 
	 * @see com.hs.ja.net.http.HttpGet
	 */
	public static String getContent( String targetURL, String cookie ) throws MalformedURLException, IOException {
		return getContent( targetURL, cookie, true );
	}

	/** get HTML contents
	 * @param targetURL target URL that contains HTML<br>	 
	 * @see com.hs.ja.net.http.HttpGet
	 */
	public static String getContent( String targetURL ) throws MalformedURLException, IOException {
		return getContent( targetURL, null, true );
	}
	
	/** get HTML contents
	 *
	 * @param targetURL target URL that contains HTML<br>	 
	 * @param useContentLength ignored
	 * @see com.hs.ja.net.http.HttpGet
	 */
	 public static String getContent( String targetURL, boolean useContentLength ) throws MalformedURLException, IOException {
		return getContent( targetURL, null, useContentLength );
	 }
	 
	/**
	 * CSS, JS 정보를 HTML에 결합하는 기능을 포함한 HTML 컨텐트 읽기. 
	 *
	 * @param targetURL target URL that contains HTML<br>
	 * @param baseDir CSS, JS가 존재하는 디렉토리(HTML 바로 위 디렉토리)<br>
	 * @see com.hs.ja.web.html.HtmlCombine
	 */
	public static String getCombinedContent( String targetURL, String baseDir, String cookie ) throws MalformedURLException, IOException {
		return getCombinedContent( targetURL, baseDir, cookie, maxWaitTime, null );
	}
	/**
	 * CSS, JS 정보를 HTML에 결합하는 기능을 포함한 HTML 컨텐트 읽기. 
	 *
	 * @param targetURL target URL that contains HTML<br>
	 * @param baseDir CSS, JS가 존재하는 디렉토리(HTML 바로 위 디렉토리)<br>
	 * @see com.hs.ja.web.html.HtmlCombine 
	 */
	public static String getCombinedContent( String targetURL, String baseDir, String cookie, String contextPath ) throws MalformedURLException, IOException {
		return getCombinedContent( targetURL, baseDir, cookie, maxWaitTime, contextPath );
	}

	/**
	 * CSS, JS 정보를 HTML에 결합하는 기능을 포함한 HTML 컨텐트 읽기. 
	 *
	 * @param targetURL target URL that contains HTML<br>
	 * @param baseDir CSS, JS가 존재하는 디렉토리(HTML 바로 위 디렉토리)<br>
	 * @param cookie HTTP Cookie String
	 * @param maxWaitTime timeout time setting value of http receiving
	 * @see com.hs.ja.web.html.HtmlCombine
	 */
	public static String getCombinedContent( String targetURL, String baseDir, String cookie, int maxWaitTime ) throws MalformedURLException, IOException {
		return getCombinedContent( targetURL, baseDir, cookie, maxWaitTime, null );
	}
	
	public static String getCombinedContent( String targetURL, String baseDir, String cookie, int maxWaitTime, String contextPath ) throws MalformedURLException, IOException {
		String content = getContent( targetURL, cookie, true, maxWaitTime );
		// Without baseDir the fetched HTML is returned unchanged. contextPath may be null.
		if( null != content && null != baseDir ) {
			HtmlCombine htmlCombine = new HtmlCombine( contextPath, baseDir );
			content = htmlCombine.combine( content );
		}
		
		return content;
	}
	
	
	/**
	 * CSS, JS 정보를 HTML에 결합하는 기능을 포함한 HTML 컨텐트 읽기. 
	 *
	 * @param targetURL target URL that contains HTML<br>
	 * @param baseDir CSS, JS가 존재하는 디렉토리(HTML 바로 위 디렉토리)<br>
	 * @see com.hs.ja.web.html.HtmlCombine 
	 */
	public static String getCombinedContext( String targetURL, String baseDir, String cookie ) throws MalformedURLException, IOException {
		// Gives the same result as getCombinedContent(targetURL, baseDir, cookie).
		return getCombinedContent( targetURL, baseDir, cookie );
	}
	/**
	 * CSS, JS 정보를 HTML에 결합하는 기능을 포함한 HTML 컨텐트 읽기.  
	 *
	 * @param targetURL target URL that contains HTML<br>
	 * @param baseDir CSS, JS가 존재하는 디렉토리(HTML 바로 위 디렉토리)<br>
	 * @see com.hs.ja.web.html.HtmlCombine 
	 */
	public static String getCombinedContent( String targetURL, String baseDir ) throws MalformedURLException, IOException {
		return getCombinedContent( targetURL, baseDir, null );
	}
	
	
	/// Save contents to a file 
	/**
	 * Save contents from HTTP receiving to a file
	 *	 	 
	 *  @param filePath file path to save contents	 
	 *  @param targetURL target URL that contains HTML<br>	 
	 *  @param cookie cookie values sent to HTTP sever with HTTP header
	 *  @param useContentLength ignored
	 *  @param maxWaitTime timeout time setting value of http receiving 
	 *  @return true if contents is saved in the file successfully 
	 * 
	 */
	public static boolean saveContent( String filePath, String targetURL, String cookie, boolean useContentLength, int maxWaitTime ) throws MalformedURLException, IOException {
		
		String content = getContent(targetURL, cookie, useContentLength, maxWaitTime);
		
		// Returns false and writes no file when no content is read. Network and file errors
		// propagate as exceptions.
		if ( null != content ) {
			FileIOUtil.write(filePath, content);
			return true;
		}
		
		return false;
	}

}
