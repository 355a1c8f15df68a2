package com.hs.ja.string;

import java.io.Serializable;

public class StringPosition implements Serializable {
    static final long serialVersionUID = 1334891099753931554L;

	/** key의 위치 */
	public int[] position = null;
	/** key의 위치 (아직 사용되지 않았음) */
	public int[] position2 = null;
	/** position과 연동해서 해당 key의 고유 순번으로 사용 */
	public int[] index = null;
	/** position과 연동해서 해당 key의 문자길이로 사용 */
	public int[] width = null;
	/** 발견된 key의 개수 */
	public int count = 0;
	
	public StringPosition() {
		clear();
	}
	
	public void clear() {
		this.position = null;
		this.position2 = null;
		this.index = null;
		this.width = null;
		this.count = 0;
	}
}
