package com.hs.ja.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 버퍼를 저장한 랜덤 엑세스 파일 리더 클래스
 */
public class RandomAccessFileReader
{
	private RandomAccessFile randomAccessFile; 
	private String bufferString = null;
	private boolean eof = false;
		
	/**
	 * 생성자
	 * 
	 * @param file 파일 객체
	 * @param mode 읽기/쓰기 모드
	 */
	public RandomAccessFileReader( File file, String mode ) 
		throws FileNotFoundException
	{
		randomAccessFile = new RandomAccessFile( file, mode );
		
		this.bufferString = null;
		this.eof = false;
	}
	
	/**
	 * 리드
	 * 
	 * @param  untilString 대상 메세지
	 * @param  nMaxSize    최대 사이즈
	 * @return String      실제 읽은 스트링
	 */
	public String read( String untilString, int nMaxSize )
		throws IOException
	{
		return this.read( untilString, nMaxSize, true );
	}
	
	/**
	 * 리드
	 * 
	 * @param untilString untilString를 포함하고 있는 buffer 이상 읽지 않음
	 * @param nMaxSize 최대 사이즈
	 * @param bExact false:eof인 경우 버퍼 내용을 리턴함
	 * @return String 스트링
	 */
	public String read( String untilString, int nMaxSize, boolean bExact)
		throws IOException
	{
		// Same sizing rule as InputStreamReader: nMaxSize must be larger than
		// untilString.length().
		int readableSize = nMaxSize - untilString.length();
		byte[] buf = new byte[ readableSize ];
		int readCnt = randomAccessFile.read( buf );
		if( readCnt > 0 )
		{
			String string = "";
			if( null != bufferString )
			{
				string += bufferString;
			}
			
			string += new String( buf, 0, readCnt );
			
			int idx = string.lastIndexOf( untilString );
			if( idx >= 0 )
			{
				bufferString = string.substring( idx + untilString.length() );
				return string.substring( 0, idx+untilString.length() );
			}
			else
			{
				bufferString = string;
			}
		}
		else
		{
			this.eof = true;
			// Unlike InputStreamReader, the leftover buffer is returned at end of file only when
			// bExact is false; otherwise it stays for readBufferString().
			if( false == bExact)
			{
			    return this.readBufferString();
			}
		}
		
		return null;
	}
	
	/**
	 * 시작 파일 포인터 offset 위치로 이동해서 길이 만큼 데이터 읽음
	 * 
	 * @param  startFilePointer 파일 포인터 오프셋 위치
	 * @param  size 읽을 길이
	 * @return String 스트링
	 */
	public String read( long startFilePointer, int size ) 
		throws IOException
	{
		// Restores the previous file pointer afterwards so sequential reads are not disturbed;
		// bufferString is left as is.
		String string = null;
		long curFilePoint = randomAccessFile.getFilePointer();
		
		byte[] buf = new byte[ size ];
		
		randomAccessFile.seek( startFilePointer );
		int readCnt = randomAccessFile.read( buf );
		if( readCnt > 0 )
		{
			string = new String( buf, 0, readCnt );
		}
		
		randomAccessFile.seek( curFilePoint );
		
		return string;
	}
	
	/**
	 * 현재 파일 포인터 오프셋 위치
	 * 
	 * @return long filePointer
	 */
	public long getFilePointer() 
		throws IOException
	{
		long filePointer = randomAccessFile.getFilePointer();
		
		int offset = 0;
		if( null != bufferString )
		{
			offset = bufferString.length();
		}
		
		// Subtracts buffered text not yet returned, giving the offset of the next unconsumed data;
		// this holds only when each character came from one byte.
		return filePointer - offset;
	}
	
	/**
	 * 버퍼 스트링 가져오기
	 * 
	 * @return String 현재까지 BUFFER
	 */
	public String getBufferString()
	{
		return this.bufferString;
	}
	
	/**
	 * read한 buffer리턴하고 buffer clear
	 * 
	 */
	public String readBufferString()
	{
		String string = this.bufferString;
		this.bufferString = null;
		
		return string;
	}
	
	/**
	 * read한 buffer clear (readBufferString 참조)
	 * 
	 */
	public void clearBufferString()
	{
		this.bufferString = null;
	}
	
	/**
	 * eof 여부
	 * 
	 * @return boolean
	 */
	public boolean isEof()
	{
		if( null == bufferString && eof )
		{
			return true;
		}
		
		return false;
	}

	/**
	 * 파일 닫기
	 */
	public void close()
		throws IOException
	{
		randomAccessFile.close();
	}
}
