/*
 * Contract for reading an InputStream in bulk, by byte count, or up to a delimiter;
 * BasicInputCommand implements it.
 */
package com.hs.ja.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * 인풋 스트림을 사용하는 클래스
 */
public interface IInputCommand
{
	/**
	 * Passing this to read(int) reads until end of stream instead of a count.
	 */
	public final static int READ_ALL_DATA = -1;
	
	public InputStream getInputStream();
	
	public void setInputStream( InputStream inputStream );
	
	public int getBufferSize();
	
	public void setBufferSize( int bufferSize );
	
	public byte[] read( int maxReadCount )
		throws IOException;
	
	public byte[] read()
		throws IOException;
	
	public int read( byte[] buffer )
		throws IOException;

	public byte[] readParagraph( byte[] suffix )
		throws IOException;
	
	public byte[] readLine()
		throws IOException;
	
	public void close()
		throws IOException;
}
