/*
 * Writes bytes, strings, numbers, stream contents and files to one OutputStream. Byte sends go
 * straight to the stream, while String and long sends go through a PrintStream built over it, so
 * flush() empties the PrintStream first and then the stream.
 */
package com.hs.ja.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * 아웃풋 스트림을 사용하는 클래스
 */
public class BasicOutputCommand implements IOutputCommand
{
	protected OutputStream outputStream = null;
	protected PrintStream printStream = null;
	
	public BasicOutputCommand()
	{
		
	}
	
	public BasicOutputCommand( OutputStream outputStream )
	{
		this();
		
		setOutputStream( outputStream );
	}
	
	public OutputStream getOutputStream()
	{
		return this.outputStream;
	}
	
	/**
	 * Each call builds a new PrintStream over the new stream, keeping both fields aimed at the
	 * same target.
	 */
	public void setOutputStream( OutputStream outStream )
	{
		this.outputStream = outStream;
		
		this.printStream = new PrintStream( this.outputStream );
	}
	
	public void send( byte[] sendBytes )
		throws IOException
	{
		this.outputStream.write( sendBytes );
	}
		
	/**
	 * 스트링 전송
	 * 
	 * @param sendString 스트링
	 * @return void
	 */
	public void send( String sendString )
		throws IOException
	{
		// Null or empty strings write nothing, and unlike send(long) no flush follows.
		if( null != sendString && sendString.length() > 0 )
		{
			this.printStream.print( sendString );
		}
	}
	
	/**
	 * long 데이터 전송
	 * 
	 * @param sendData long 데이터
	 * @return void
	 */
	public void send( long sendData )
		throws IOException
	{
		this.printStream.print( sendData );
		this.printStream.flush();
	}
	
	public void send( byte[] sendBytes, int offset, int length )
		throws IOException
	{
		this.outputStream.write( sendBytes, offset, length );
	}
	
	public void send( InputStream inputStream )
		throws IOException
	{
		// Copies in 512-byte chunks until end of stream, then flushes; inputStream is left open
		// for the caller.
		byte[] buf = new byte[ 512 ];
		int readCnt = 0;		
		while( -1 != (readCnt = inputStream.read( buf )) )
		{
			if( readCnt <= 0 )
			{
				continue;
			}
			
			outputStream.write( buf, 0, readCnt );
		}
		
		outputStream.flush();
	}
	
	public void sendFile( File file )
		throws IOException
	{
		// The file stream is closed in finally even when the copy fails.
		FileInputStream inStream = new FileInputStream( file );
		try {
			send( inStream );
		} finally {
			if( null != inStream ) {
				inStream.close();
			}
		}
	}
		
	public void flush()
		throws IOException
	{
		this.printStream.flush();
		
		this.outputStream.flush();
	}

	public void close()
		throws IOException
	{
		this.outputStream.close();
	}
}
