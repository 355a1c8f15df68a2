package com.hs.ja.io;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Holds one input command and one output command; either may be null until set directly or through
 * setInputStream/setOutputStream.
 */
public class BasicIOCommand 
{
	/**
	 * 인풋 커맨드
	 */
	protected IInputCommand inputCommand = null;
	
	/**
	 * 아웃풋 커맨드
	 */
	protected IOutputCommand outputCommand = null;
	
	/**
	 * 생성자
	 */
	public BasicIOCommand()
	{
		this.inputCommand = null;
		this.outputCommand = null;
	}
	
	/**
	 * 생성자
	 * 
	 * @param inputCommand  인풋 커맨드
	 * @param outputCommand 아웃풋 커맨드 
	 */
	public BasicIOCommand( IInputCommand inputCommand, IOutputCommand outputCommand )
	{
		// The no-arg constructor only nulls both fields, so the assignments below always win.
		this();
		
		this.inputCommand = inputCommand;
		this.outputCommand = outputCommand;
	}
	
	/**
	 * 생성자
	 * 
	 * @param inputStream  인풋 스트림
	 * @param outputStream 아웃풋 스트림
	 */
	public BasicIOCommand( InputStream inputStream, OutputStream outputStream )
	{
		this();
		
		// Wraps raw streams in the basic implementations; the buffer size of the input side starts
		// at its default.
		this.inputCommand = new BasicInputCommand( inputStream );
		this.outputCommand = new BasicOutputCommand( outputStream );
	}
	
	/**
	 * 인풋 커맨드 반환
	 * 
	 * @return IInputCommand 인풋 커맨드
	 */
	public IInputCommand getInputCommand()
	{
		return this.inputCommand;
	}
	
	/**
	 * 인풋 커맨드 설정
	 * 
	 * @param  inputCommand 인풋 커맨드
	 * @return void
	 */
	public void setInputCommand( IInputCommand inputCommand )
	{
		this.inputCommand = inputCommand;
	}
	
	/**
	 * 아웃풋 커맨드 반환
	 * 
	 * @return IOutputCommand 아웃풋 커맨드
	 */
	public IOutputCommand getOutputCommand()
	{
		return this.outputCommand;
	}
	
	/**
	 * 아웃풋 커맨드 설정
	 * 
	 * @param  outputCommand 아웃풋 커맨드
	 * @return void
	 */
	public void setOutputCommand( IOutputCommand outputCommand )
	{
		this.outputCommand = outputCommand;
	}
	
	/**
	 * 인풋 스트림 설정 (인풋 커맨드에도 자동으로 세팅됨)
	 * 
	 * @param  inputStream 인풋 스트림
	 * @return void
	 */
	public void setInputStream( InputStream inputStream )
	{
		// Lazily creates a command on first use so a stream can be set even when no command was
		// given; otherwise the existing command keeps its own settings.
		if( null == this.inputCommand )
		{
			this.inputCommand = new BasicInputCommand( inputStream );
		}
		else
		{
			this.inputCommand.setInputStream( inputStream );
		}
	}
	
	/**
	 * 아웃풋 스트림 설정 (아웃풋 커맨드에도 자동으로 세팅됨)
	 * 
	 * @param  outStream 아웃풋 스트림
	 * @return void
	 */
	public void setOutputStream( OutputStream outStream )
	{
		// Same lazy creation as for input, but BasicOutputCommand also builds a new PrintStream
		// around the stream each time it is set.
		if( null == this.outputCommand )
		{
			this.outputCommand = new BasicOutputCommand( outStream );
		}
		else
		{
			this.outputCommand.setOutputStream( outStream );
		}
	}
}
