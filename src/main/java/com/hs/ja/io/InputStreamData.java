/*
 * Static helpers that drain an InputStream, either into a string or into an OutputStream with an
 * optional byte limit. Both wrap plain streams in buffered ones and size their read buffers from
 * available(), falling back to 1024 bytes.
 */
package com.hs.ja.io;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 인풋 스트림을 처리하는 클래스
 */
public class InputStreamData
{
	public static String get( InputStream is )
		throws IOException
	{		
		return getStringBuffer( is ).toString();
	}
	
	public static String getString( InputStream is )
		throws IOException
	{		
		return getStringBuffer( is ).toString();
	}
	
	public static StringBuffer getStringBuffer( InputStream is )
		throws IOException
	{
		if( !(is instanceof BufferedInputStream) )
		{
			is = new BufferedInputStream( is );
		}
		
		int cnt = is.available();
		// available()이 0이어도 읽을 수 있도록 기본 크기 사용
		byte[] buf = new byte[ cnt > 0 ? cnt : 1024 ];
		
		StringBuffer strBuf  = new StringBuffer( cnt );
		while( (cnt=is.read( buf )) > 0 )
		{
			// Each chunk is decoded separately with the platform default charset.
			strBuf.append( new String( buf, 0, cnt ) );
		}
		return strBuf;
	}
	
	public static int write( InputStream is, OutputStream os, int outSize )
		throws IOException
	{
		if( !(is instanceof BufferedInputStream) )
		{
			is = new BufferedInputStream( is );
		}
		
		if( !(os instanceof BufferedOutputStream) )
		{
			os = new BufferedOutputStream( os );
		}
		
		int cnt = is.available();
		int totalReadCnt = 0;
	
		if (cnt <= 0 || cnt > 1024) {
			cnt = 1024;
		}

		// With outSize 2500 and full reads, the buffer is 1024; after two reads the total is 2048,
		// the next read is cut to 452, and the loop stops at 2500.
		if (outSize > 0 && cnt > outSize) {
			cnt = outSize;
		}
		byte[] buf = new byte[ cnt ];
		
		int	readCnt = 0;
		while((readCnt = is.read( buf, 0, cnt )) > 0 )
		{
			os.write( buf, 0, readCnt );
			totalReadCnt += readCnt;
			if (outSize <= 0) {
				continue;
			}
			
			/* outSize이 설정되어 있을 경우 outSize만큼 다 읽었는지 여부를 판단 하고
			 * 아니면 다음에 읽을 사이즈를 재 설정 한다.
			 */
			if (totalReadCnt >= outSize) {
				break;
			} else if ((totalReadCnt + cnt) > outSize) {
				cnt = outSize - totalReadCnt;
			}
		}
		
		// Flushes the buffered wrapper so its bytes reach os; neither stream is closed.
		os.flush();
		
		return totalReadCnt; 
	}
	
	public static int write( InputStream is, OutputStream os )
    	throws IOException {		
		return write(is, os, -1);
	}

}
