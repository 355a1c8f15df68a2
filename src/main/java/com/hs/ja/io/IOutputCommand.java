/*
 * Contract for writing byte arrays, byte ranges, strings, long values, stream contents and files
 * to one OutputStream that setOutputStream can swap; BasicOutputCommand implements it, and flush
 * and close act on that stream.
 */
package com.hs.ja.io;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 아웃풋 스트림에 데이터를 쓰는 명령 인터페이스
 */
public interface IOutputCommand
{	
	public OutputStream getOutputStream(); 
	
	public void setOutputStream( OutputStream outStream );
	
	public void send( byte[] sendBytes )
		throws IOException;
		
	public void send( String sendString )
		throws IOException;
	
	public void send( long sendData )
		throws IOException;
	
	public void send( byte[] sendBytes, int offset, int length )
		throws IOException;
	
	public void send( InputStream inputStream )
		throws IOException;
	
	public void sendFile( File file )
		throws IOException;
	
	public void flush()
		throws IOException;
	
	public void close()
		throws IOException;
}
