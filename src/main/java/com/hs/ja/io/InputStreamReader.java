package com.hs.ja.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * 인풋 스트림 리더
 * 전용 메세지를 읽을 때 유용하게 사용할 목적으로 구현함
 */
public class InputStreamReader 
{
	private InputStream inputStream = null;
	private String bufferString = null;
	private boolean eof = false;
	
	/**
	 * 생성자
	 * 
	 * @param inputStream 인풋 스트림
	 */
	public InputStreamReader( InputStream inputStream )
	{
		this.inputStream = inputStream;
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
	 * untilString를 포함하고 있는 buffer 이상 읽지 않음
	 * eof인 경우 버퍼 내용을 리턴함
	 * 
	 * @param untilString 대상 메세지
	 * @param nMaxSize    최대 사이즈
	 * @param bExact      사용하지 않음
	 * @return String     실제 읽은 스트링
	 */
	public String read( String untilString, int nMaxSize, boolean bExact)
		throws IOException
	{
		// Leaves room for untilString so one read plus the delimiter fits in nMaxSize; nMaxSize
		// must exceed untilString.length() or the array size is zero or negative.
		int readableSize = nMaxSize - untilString.length();
		byte[] buf = new byte[ readableSize ];
		int readCnt = this.inputStream.read( buf );
		if( readCnt > 0 )
		{
			String string = "";
			if( null != bufferString )
			{
				string += bufferString;
			}
			
			string += new String( buf, 0, readCnt );
			
			// lastIndexOf cuts at the last delimiter in the text, so several messages may come
			// back in one result; text after it is kept in bufferString for the next call.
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
			// At end of stream the remaining buffer is returned whatever bExact is; isEof() turns
			// true only once this buffer is also taken.
			this.eof = true;
			return this.readBufferString();
		}
		
		// null means no delimiter yet; the caller keeps calling until a string or end of stream.
		return null;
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
	 * 버퍼 스트링 가져오기
	 * 
	 * @return String
	 */
	public String getBufferString()
	{
		return this.bufferString;
	}
	
	/**
	 * read한 buffer리턴하고 buffer clear
	 * 
	 * @return String 스트링
	 */
	public String readBufferString()
	{
		String string = this.bufferString;
		this.bufferString = null;
		
		return string;
	}
}
