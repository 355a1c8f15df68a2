/*
 * Reads bytes from a wrapped InputStream in three ways: until end of stream, up to a byte count,
 * or up to and including a delimiter byte sequence. readLine passes CR LF to readParagraph, which
 * pulls single bytes through read(byte[]), and read(int) falls back to read() for READ_ALL_DATA. A
 * stream must be set before any read.
 */
package com.hs.ja.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BasicInputCommand implements IInputCommand
{
	protected final int DEFAULT_BUFFER_SIZE  = 2048;
	
	protected InputStream inputStream = null;
	private int bufferSize = -1;
	
	public BasicInputCommand()
	{
		this.inputStream = null;
		this.bufferSize = DEFAULT_BUFFER_SIZE;
	}
	
	public BasicInputCommand( InputStream inputStream )
	{
		this();
		
		this.inputStream = inputStream;
	}
	
	public InputStream getInputStream()
	{
		return this.inputStream;
	}
	
	public void setInputStream( InputStream inputStream )
	{
		this.inputStream = inputStream;
	}
	
	public int getBufferSize()
	{
		return this.bufferSize;
	}
	
	public void setBufferSize( int bufferSize )
	{
		this.bufferSize = bufferSize;
	}
	
	/**
	 * Positive counts read one byte at a time, so no byte past maxReadCount is taken from the
	 * stream; the result is shorter if the stream ends first, and zero or other negatives give
	 * null.
	 */
	public byte[] read( int maxReadCount )
		throws IOException
	{
		if( maxReadCount  == IInputCommand.READ_ALL_DATA )
		{
			return this.read();
		}
		
		if( maxReadCount > 0 )
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream( maxReadCount );
			
			int totalReadCnt = 0;
			int readCnt = 0;
			byte[] buf = new byte[ 1 ];
			while( -1 != (readCnt = inputStream.read( buf )) )
			{
				if( readCnt <= 0 )
				{
					continue;
				}
				
				out.write( buf, 0, readCnt );
				
				totalReadCnt += readCnt;
				if( totalReadCnt == maxReadCount )
				{
					break;
				}
			}
			
			return out.toByteArray();
		}
		
		return null;
	}
	
	public byte[] read()
		throws IOException
	{		
		ByteArrayOutputStream out = new ByteArrayOutputStream( this.inputStream.available() );
		
		// Blocks until end of stream; bufferSize (default 2048) only sets the chunk per read call.
		byte[] buf = new byte[ this.bufferSize ];
		int readCnt = 0;
		while( -1 != (readCnt = inputStream.read( buf ))  )
		{
			if( readCnt > 0 )
			{
				out.write( buf, 0, readCnt );
			}
		}
		
		return out.toByteArray();
	}
	
	public int read( byte[] buffer )
		throws IOException
	{
		return this.inputStream.read(buffer);
	}

	/*
	 Reads input byte by byte and compares it to the given suffix as a delimiter.
	 Reading stops once the suffix has been read; the suffix is included in the result.
	*/
	public byte[] readParagraph( byte[] suffix )
		throws IOException
	{
		// read
		byte[] buf = new byte[ 1 ];
		
		/* Create a temporary suffix buffer of the same size with suffix
		 The size of this buffer will be a rotation buffer
		*/
		byte[] tmpSuffixBuffer = new byte[ suffix.length ];
		// sidx is where the newest byte goes, and after cidx++ cidx points at the oldest byte of
		// the ring, so the check walks the last suffix.length bytes oldest first; with CR LF and
		// input A CR LF, the third byte matches and A CR LF is returned.
		int cidx = 0;
		int sidx = 0;
		int idx = 0;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		
		// Initialize the buffer to 0
		for( idx=0; idx<tmpSuffixBuffer.length; idx++ )
		{
			tmpSuffixBuffer[ idx ] = 0;
		}
		
		while( this.read( buf ) == 1 )
		{
			out.write( buf );
			
			tmpSuffixBuffer[ sidx ] = buf[ 0 ];
			cidx++;
			
			for( idx=0; idx<suffix.length; idx++ )
			{
				if( suffix[ idx ] != tmpSuffixBuffer[ (idx + cidx) >= suffix.length ? (idx + cidx -suffix.length) : (idx + cidx) ] )
				{
					break;
				}
			}
			
			if( idx == suffix.length )
			{
				break;
			}
			
			if( cidx >= suffix.length )
			{
				cidx = 0;
			}
			
			sidx++;			
			if( sidx >= suffix.length )
			{
				sidx = 0;
			}
		}
		
		// At end of stream the bytes read so far come back without the suffix, or an empty array
		// if none were read.
		return out.toByteArray();
	}
	
	@Override
	public byte[] readLine()
		throws IOException {
		byte[] suffix = new byte[] { 13, 10 }; // \r\n
		return readParagraph( suffix );
	}
	
	public void close()
		throws IOException
	{
		this.inputStream.close();
	}
}
