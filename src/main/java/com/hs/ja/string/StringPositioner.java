/*
 * Finds where keys occur in a string and reports the results through a caller-supplied
 * StringPosition holder. Each match's start goes in position, the key's number in index, a range's
 * closing offset in position2, and key lengths in width. Char keys become one-character strings
 * and run through the String[] search, while start/end key pairs, given as two parallel arrays or
 * as a two-column array, yield ranges. getOutOfRange first fills ranges and then appends only key
 * matches lying outside them. Every search except that second pass clears the holder, grows its
 * arrays from 20 by doubling, and can sort the first count entries with MultiIntSorter.
 */
package com.hs.ja.string;

import com.hs.ja.sort.MultiIntSorter;

import java.util.Arrays;

/**
 * All members are static and keep no state between calls; each result lives only in the
 * StringPosition the caller passes in.
 */
public class StringPositioner {
	/* 
	 * find :
	 * 	1. find keys position in srcString and store in keyPosition array
	 * 		a. basic : place of array [ public static int get(String srcString, char[] keys, StringPosition keyPosition) ]
	 * 		b. advance : place of array [ public static int get(String srcString, String[] keys, StringPosition keyPosition) ]
	 * 
	 *  2. find keys position in srcString and store as range in keyPosition array
	 *  	a. basic : (place of array + space) [ public static int get(String srcString, String[] startKeys, String[] endKeys, StringPosition keyPosition) ]
	 *  	b. advance : place of array [ public static int get(String srcString, String[][] keys, StringPosition keyPosition) ]
	 *
	 *  3. find sequence keys position in srcString and store in keyPosition array (startKey must placed followed by endkey)
	 *  	1. public static int get(String srcString, String[] startKeys, String[] endKeys, StringPosition keyPosition)
	 * 	
	 *  4. find keys position in srcString and store in keyPosition array only out of range
	 *  	1. public static int getOutOfRange(String srcString, String[] keys, String[] rangeStartKeys, String[] rangeEndKeys, StringPosition keyPosition)
	 *  		* ranges are determined by rangeStartKeys and rangeEndKeys
	 *  	2. public static int getOutOfRange(String srcString, String[] keys, StringPosition keyPosition)
	 *  		* ranges are taken from the positions already stored in keyPosition
	 *  			
	 */
	public static int 	INVALID_POSTION	= -1;
	
	// basic (character key array)
	// keyPosition save keep position can be several 
	public static int get(String srcString, char[] keys, StringPosition keyPosition)
	{
		// The shorter overloads only fill in defaults: sorting on, case-sensitive, search from
		// index 0.
		return get(srcString, keys, keyPosition, true, true, 0);
	}
	
	// basic (character key array)
	public static int get(String srcString, char[] keys, StringPosition keyPosition, boolean bCaseSensitive)
	{
		return get(srcString, keys, keyPosition, true, bCaseSensitive, 0);
	}
	
	// basic (character key array)
	public static int get(String srcString, char[] keys, StringPosition keyPosition, boolean bDoSort, boolean bCaseSensitive)
	{
		return get(srcString, keys, keyPosition, bDoSort, bCaseSensitive, 0);
	}
	
	// basic (character key array)
	public static int get(String srcString, char[] keys, StringPosition keyPosition, boolean bDoSort, boolean bCaseSensitive, int beginIndex)
	{
		// Null inputs, an empty key list or a begin index outside 0..length give -1; a begin index
		// equal to the length is accepted and finds nothing.
		if((null == srcString)||(null == keys)||(keys.length == 0)||(null == keyPosition)||(beginIndex < 0)||(beginIndex > srcString.length()))
			return INVALID_POSTION;

		// Each char becomes its own one-character key, so key number i in the result's index array
		// refers to keys[i].
		String[] strKeys = new String[keys.length];
		for(int i =0; i < keys.length; i++){
			strKeys[i] = new String(keys, i, 1);
		}
		return get(srcString, strKeys, keyPosition, bDoSort, bCaseSensitive, beginIndex);
	}
	
	// basic (character key array)
	public static int get(String srcString, char[] keys, StringPosition keyPosition, boolean bCaseSensitive, int beginIndex)
	{
		return get(srcString, keys, keyPosition, true, bCaseSensitive, beginIndex);
	}
	
	// basic (character key array)
	public static int get(String srcString, char[] keys, StringPosition keyPosition, int beginIndex)
	{
		return get(srcString, keys, keyPosition, true, true, beginIndex);
	}

	// basic (single key)
	public static int get(String srcString, String findString, int startPosition, int allowSameCount)
	{
		// Skips the run of back-to-back copies of findString that starts exactly at startPosition,
		// counting how many were passed.
		int findStrLen 			= findString.length();
		int countSameString 	= 0;
		while(srcString.startsWith(findString, startPosition)){
			startPosition += findStrLen;
			countSameString++;
		}
		// With allowSameCount zero or negative, the whole run is skipped and the offset just past
		// it is returned.
		if(allowSameCount <= 0)
			return startPosition;
		
		// Otherwise the method steps back so that up to allowSameCount copies are left unskipped.
		// For example, with src "aaaab", "a" and start 0, the loop stops at 4 after 4 copies.
		// allowSameCount 1 then gives 3, and allowSameCount 5 gives 0. With no copy at the start,
		// the start is returned unchanged.
		if(countSameString > 0){
			if(countSameString > allowSameCount)
				startPosition -= findStrLen * allowSameCount;
			else
				startPosition -= findStrLen * countSameString;
		}
		return startPosition;
	}
	
	// basic (begin & end sequential space)
	// srcString 			: text to search
	// startKeys[] 		: start index keys to search
	// endKeys[] 			: end index keys to search
	// keyPosition 		: output container of getting positions
	// return value 		: found positions number
	public static int get(String srcString, String[] startKeys, String[] endKeys, StringPosition keyPosition)
	{
		// Pair i is startKeys[i] with endKeys[i]; both arrays must be non-empty and of equal
		// length, or -1 is returned.
		return get(srcString, startKeys, endKeys, keyPosition, true, true, 0);
	}
	
	// basic (begin & end sequential space)
	public static int get(String srcString, String[] startKeys, String[] endKeys, StringPosition keyPosition, boolean bCaseSensitive)
	{
		return get(srcString, startKeys, endKeys, keyPosition, true, bCaseSensitive, 0);
	}
	
	// basic (begin & end sequential space)
	public static int get(String srcString, String[] startKeys, String[] endKeys, StringPosition keyPosition, boolean bDoSort, boolean bCaseSensitive)
	{
		return get(srcString, startKeys, endKeys, keyPosition, bDoSort, bCaseSensitive, 0);
	}
	
	// basic (begin & end sequential space)
	public static int get(String srcString, String[] startKeys, String[] endKeys, StringPosition keyPosition, boolean bDoSort, boolean bCaseSensitive, int beginIndex)
	{
		if((null == srcString)||(null == startKeys)||(startKeys.length == 0)||(null == endKeys)||(startKeys.length != endKeys.length)||(null == keyPosition)||(beginIndex < 0)||(beginIndex > srcString.length()))
			return INVALID_POSTION;
		
		// Positions are found in the lowercased copy and returned as they are; the key lengths
		// used below come from the keys as given.
		if(false == bCaseSensitive)
			srcString = srcString.toLowerCase();

		int strPosition = 0, arrSize = 0;
		String key = null;
		
		// Results replace whatever the holder held before this call.
		keyPosition.clear();
		
		// Pairs are scanned one after another, each from beginIndex, so ranges from different
		// pairs arrive in pair order and may overlap.
		for(int i = 0, iend = startKeys.length; i < iend; i++){
			strPosition = beginIndex;
			while(true){
				key = startKeys[i];
				if(false == bCaseSensitive)
					key = key.toLowerCase();
				int startKeyPos = srcString.indexOf(key, strPosition);
				if(startKeyPos < 0)
					break;
				
				key = endKeys[i];
				if(false == bCaseSensitive)
					key = key.toLowerCase();
				// The end key is searched only after the whole start key, so a key used as both
				// start and end cannot close on its own opening text.
				int endKeyPos = srcString.indexOf(key, startKeyPos + startKeys[i].length());
				// A start key with no later end key ends this pair's scan; no later start key of
				// the same pair is tried.
				if(endKeyPos < 0)
					break; 
					
				// The arrays are created lazily with 20 slots, so a call that finds nothing
				// allocates no position or position2 array.
				if(arrSize == 0){
					arrSize = 20;
					keyPosition.position 	= new int[arrSize];
					keyPosition.position2 	= new int[arrSize];
				}
					
				// position2 is exclusive, one past the end key, and the next search resumes there,
				// so ranges of one pair never nest. For example, "a(b)c(d)" with "(" and ")" gives
				// [1,4) and then [5,8).
				strPosition = endKeyPos + endKeys[i].length(); 
				keyPosition.position[keyPosition.count]	= startKeyPos;
				keyPosition.position2[keyPosition.count] 	= strPosition;
				keyPosition.count++;
					
				// Capacity doubles as soon as count reaches it (20, 40, 80...), so the next store
				// always has a free slot.
				if(keyPosition.count >= arrSize){
					int len2 			= arrSize << 1;
					int[] ps2 			= new int[len2];
					int[] pe2 			= new int[len2];
					System.arraycopy(keyPosition.position, 0, ps2, 0, arrSize);
					System.arraycopy(keyPosition.position2, 0, pe2, 0, arrSize);
					keyPosition.position 	= ps2;
					keyPosition.position2 	= pe2;
					arrSize = len2;
				}
			}
		}
		
		// Only position and position2 are filled here; which pair produced a range is not
		// recorded.
		if(true == bDoSort){
			if(keyPosition.count > 1)
				MultiIntSorter.sort(keyPosition.position, keyPosition.position2, 0, keyPosition.count);
		}
		return keyPosition.count;
	}
	
	// basic (begin & end sequential space)
	public static int get(String srcString, String[] startKeys, String[] endKeys, StringPosition keyPosition, boolean bCaseSensitive, int beginIndex)
	{
		return get(srcString, startKeys, endKeys, keyPosition, true, bCaseSensitive, beginIndex);
	}
	
	// basic (begin & end sequential space)
	public static int get(String srcString, String[] startKeys, String[] endKeys, StringPosition keyPosition, int beginIndex)
	{
		return get(srcString, startKeys, endKeys, keyPosition, true, true, beginIndex);
	}
	
	// basic (single key)
	public static int get(String srcString, String[] keys, StringPosition keyPosition)
	{
		return get(srcString, keys, keyPosition, true, true, 0);
	}
	
	// basic (single key)
	public static int get(String srcString, String[] keys, StringPosition keyPosition, boolean bCaseSensitive)
	{
		return get(srcString, keys, keyPosition, true, bCaseSensitive);
	}
	
	// basic (single key)
	public static int get(String srcString, String[] keys, StringPosition keyPosition, boolean bDoSort, boolean bCaseSensitive)
	{
		return get(srcString, keys, keyPosition, bDoSort, bCaseSensitive, 0);
	}
	
	// basic (single key)
	public static int get(String srcString, String[] keys, StringPosition keyPosition, boolean bDoSort, boolean bCaseSensitive, int beginIndex)
	{
		if((null == srcString)||(null == keys)||(keys.length == 0)||(null == keyPosition)||(beginIndex < 0)||(beginIndex > srcString.length()))
			return INVALID_POSTION;

		if(false == bCaseSensitive)
			srcString = srcString.toLowerCase();
		int strPosition = 0, arrSize = 0, keyLen;
		String key = null;
		
		keyPosition.clear();
		// width gets one slot per key holding that key's length, so width[index[k]] is the length
		// of match k.
		keyPosition.width 	= new int[keys.length];
		
		// Keys are scanned in turn, each from beginIndex, and the next search starts just past the
		// previous match, so matches of one key never overlap.
		for(int i = 0, iend = keys.length; i < iend; i++){
			strPosition 			= beginIndex;
			keyLen 				= keys[i].length();
			keyPosition.width[i] 	= keyLen;
			int keyPos;
			while(true){
				key = keys[i];
				if(false == bCaseSensitive)
					key = key.toLowerCase();
				keyPos	= srcString.indexOf(key, strPosition);
				if(keyPos < 0)
					break;

				if(arrSize == 0){
					arrSize = 20;
					keyPosition.position 	= new int[arrSize];
					keyPosition.index 	= new int[arrSize];
				}
				// With main()'s data and begin 0, entries are stored key by key: 3 and 7 for ";",
				// 10 for ",", 13 and 14 for ":", then 17 and 22 for "@#@".
				keyPosition.position[keyPosition.count] 	= keyPos;
				keyPosition.index[keyPosition.count] 	= i;
				keyPosition.count++;
				strPosition = keyPos + keyLen;
				
				if(keyPosition.count >= arrSize){
					int len2 			= arrSize << 1;
					int[] pos2 			= new int[len2];
					int[] idx2 			= new int[len2];
					System.arraycopy(keyPosition.position, 0, pos2, 0, arrSize);
					System.arraycopy(keyPosition.index, 0, idx2, 0, arrSize);
					keyPosition.position = pos2;
					keyPosition.index 	= idx2;
					arrSize = len2;
				}
			}
		}

		// MultiIntSorter receives position together with index over the first count entries; zero
		// or one entry needs no sort.
		if(true == bDoSort){
			if(keyPosition.count > 1)
				MultiIntSorter.sort(keyPosition.position, keyPosition.index, 0, keyPosition.count);
		}
		return keyPosition.count;
	}
	
	// basic (single key)
	public static int get(String srcString, String[] keys, StringPosition keyPosition, boolean bCaseSensitive, int beginIndex)
	{
		return get(srcString, keys, keyPosition, true, bCaseSensitive, beginIndex);
	}
	
	// basic (single key)
	public static int get(String srcString, String[] keys, StringPosition keyPosition, int beginIndex)
	{
		return get(srcString, keys, keyPosition, true, true, beginIndex);
	}
	
	// advance
	public static int get(String srcString, String[][] keys, StringPosition keyPosition)
	{
		return get(srcString, keys, keyPosition, true, true, 0);
	}
	
	// advance
	public static int get(String srcString, String[][] keys, StringPosition keyPosition, boolean bCaseSensitive)
	{
		return get(srcString, keys, keyPosition, true, bCaseSensitive);
	}
	
	// advance
	public static int get(String srcString, String[][] keys, StringPosition keyPosition, boolean bDoSort, boolean bCaseSensitive)
	{
		return get(srcString, keys, keyPosition, bDoSort, bCaseSensitive, 0);
	}
	
	// advance 
	public static int get(String srcString, String[][] keys, StringPosition keyPosition, boolean bDoSort, boolean bCaseSensitive, int beginIndex)
	{
		// Each keys[i] must hold a start key at [0] and an end key at [1].
		if((null == srcString)||(null == keys)||(keys.length == 0)||(null == keyPosition)||(beginIndex < 0)||(beginIndex > srcString.length()))
			return INVALID_POSTION;

		if(false == bCaseSensitive)
			srcString = srcString.toLowerCase();
		int strPosition = 0, arrSize = 0, startKeyLen, endKeyLen;
		String key = null;
		
		keyPosition.clear();
		
		for(int i = 0, iend = keys.length; i < iend; i++){
			strPosition = beginIndex;
			startKeyLen = keys[i][0].length();
			endKeyLen = keys[i][1].length();
			while(true){
				key = keys[i][0];
				if(false == bCaseSensitive)
					key = key.toLowerCase();
				int startKeyPos 	= srcString.indexOf(key, strPosition);
				if(startKeyPos < 0)
					break;
				
				key = keys[i][1];
				if(false == bCaseSensitive)
					key = key.toLowerCase();
				int endKeyPos 		= srcString.indexOf(key, startKeyPos + startKeyLen);
				if(endKeyPos < 0)
					break;
					
				if(arrSize == 0){
					arrSize 					= 20;
					keyPosition.index 	= new int[arrSize];
					keyPosition.position 	= new int[arrSize];
					keyPosition.position2 	= new int[arrSize];
				}
					
				// The scan resumes after the end key, but position2 stores where the end key
				// begins, not one past it. For example, "a(b)c" with {"(", ")"} gives position 1
				// and position2 3, where the two-array form gives 4.
				strPosition = endKeyPos + endKeyLen; 
				// Unlike the two-array form, index records which pair each range came from.
				keyPosition.index[keyPosition.count] 		= i;
				keyPosition.position[keyPosition.count]	= startKeyPos;
				keyPosition.position2[keyPosition.count] 	= endKeyPos;
				keyPosition.count++;
					
				if(keyPosition.count >= arrSize){
					int len2 				= arrSize << 1;
					int[] idx2				= new int[len2];
					int[] ps2				= new int[len2];
					int[] pe2				= new int[len2];
					System.arraycopy(keyPosition.index, 0, idx2, 0, arrSize);
					System.arraycopy(keyPosition.position, 0, ps2, 0, arrSize);
					System.arraycopy(keyPosition.position2, 0, pe2, 0, arrSize);
					keyPosition.index 	= idx2;
					keyPosition.position 	= ps2;
					keyPosition.position2 	= pe2;
					arrSize = len2;
				}
			}
		}

		// All three arrays are handed to MultiIntSorter together.
		if(true == bDoSort){
			if(keyPosition.count > 1)
				MultiIntSorter.sort(keyPosition.position, keyPosition.position2, keyPosition.index, 0, keyPosition.count);
		}
		return keyPosition.count;
	}
	
	// advance
	public static int get(String srcString, String[][] keys, StringPosition keyPosition, boolean bCaseSensitive, int beginIndex)
	{
		return get(srcString, keys, keyPosition, true, bCaseSensitive, beginIndex);
	}
	
	// advance
	public static int get(String srcString, String[][] keys, StringPosition keyPosition, int beginIndex)
	{
		return get(srcString, keys, keyPosition, true, true, beginIndex);
	}
	
	// overlapped region with key case only out of range
	public static int getOutOfRange(String srcString, String[] keys, String[] rangeStartKeys, String[] rangeEndKeys, StringPosition keyPosition)
	{
		return getOutOfRange(srcString, keys, rangeStartKeys, rangeEndKeys, keyPosition, true, true);
	}
	
	public static int getOutOfRange(String srcString, String[] keys, String[] rangeStartKeys, String[] rangeEndKeys, StringPosition keyPosition, boolean bCaseSensitive)
	{
		return getOutOfRange(srcString, keys, rangeStartKeys, rangeEndKeys, keyPosition, true, bCaseSensitive);
	}
	
	public static int getOutOfRange(String srcString, String[] keys, String[] rangeStartKeys, String[] rangeEndKeys, StringPosition keyPosition, boolean bDoSort, boolean bCaseSensitive)
	{
		return getOutOfRange(srcString, keys, rangeStartKeys, rangeEndKeys, keyPosition, bDoSort, bCaseSensitive, 0);
	}
	
	public static int getOutOfRange(String srcString, String[] keys, String[] rangeStartKeys, String[] rangeEndKeys, StringPosition keyPosition, boolean bDoSort, boolean bCaseSensitive, int beginIndex)
	{
		int count = -1;
		
		// get all appearance for rangeStartKeys & rangeEndKeys; with none, the keys are searched plainly
		if(0 <= (count = get(srcString, rangeStartKeys, rangeEndKeys, keyPosition, bDoSort, bCaseSensitive, beginIndex)))
			if(null != keys)
				count = getOutOfRange(srcString, keys, keyPosition, bDoSort, bCaseSensitive, beginIndex);
		return count;
	}

	public static int getOutOfRange(String srcString, String[] keys, String[] rangeStartKeys, String[] rangeEndKeys, StringPosition keyPosition, boolean bCaseSensitive, int beginIndex)
	{
		return getOutOfRange(srcString, keys, rangeStartKeys, rangeEndKeys, keyPosition, true, bCaseSensitive, beginIndex);
	}
	
	public static int getOutOfRange(String srcString, String[] keys, String[] rangeStartKeys, String[] rangeEndKeys, StringPosition keyPosition, int beginIndex)
	{
		return getOutOfRange(srcString, keys, rangeStartKeys, rangeEndKeys, keyPosition, true, true, beginIndex);
	}
	
	// overlapped region with key case only out of range
	public static int getOutOfRange(String srcString, String[] keys, StringPosition keyPosition)
	{
		return getOutOfRange(srcString, keys, keyPosition, true, true, 0);
	}
	
	public static int getOutOfRange(String srcString, String[] keys, StringPosition keyPosition, boolean bCaseSensitive)
	{
		return getOutOfRange(srcString, keys, keyPosition, true, bCaseSensitive, 0);
	}
	
	public static int getOutOfRange(String srcString, String[] keys, StringPosition keyPosition, boolean bDoSort, boolean bCaseSensitive)
	{
		return getOutOfRange(srcString, keys, keyPosition, bDoSort, bCaseSensitive, 0);
	}

	public static int getOutOfRange(String srcString, String[] keys, StringPosition keyPosition, boolean bDoSort, boolean bCaseSensitive, int beginIndex)
	{
		// Without stored ranges, this is a plain key search, which clears the holder.
		if((null == keyPosition.position)||(null == keyPosition.position2)||(keyPosition.count == 0))
			return get(srcString, keys, keyPosition, bDoSort, bCaseSensitive, beginIndex);

		if(false == bCaseSensitive)
			srcString = srcString.toLowerCase();
		// Capacity is taken from position's length; position2 and index are written at the same
		// offsets, so they must be at least as long.
		int strPosition = 0, arrSize = keyPosition.position.length, keyLen;
		String key = null;
		
		// A freshly made index marks the existing range entries with -1, so they stay
		// distinguishable from key matches, which carry 0 or more.
		if(null == keyPosition.index){
			keyPosition.index = new int[arrSize];
			Arrays.fill(keyPosition.index, 0, keyPosition.count, INVALID_POSTION);
		}
		// An existing width array is reused as is rather than replaced.
		if(null == keyPosition.width)
			keyPosition.width = new int[keys.length];
		
		for(int i = 0, iend = keys.length; i < iend; i++){
			strPosition 			= beginIndex;
			keyLen 				= keys[i].length();
			keyPosition.width[i] = keyLen;
			int keyPos;
			while(true){
				key = keys[i];
				if(false == bCaseSensitive)
					key = key.toLowerCase();
				keyPos	= srcString.indexOf(key, strPosition);
				if(keyPos < 0)
					break;

				// check whether keypos is in range
				boolean bNotIn 	= true;
				// Each match is tested against every entry up to the current count, including
				// matches appended earlier in this call. Those carry position2 -1, so keyPos < -1
				// never holds and only real ranges exclude. A range is half-open, covering
				// position up to but not including position2.
				for(int d = 0; d < keyPosition.count; d++){
					if((keyPosition.position[d] <= keyPos)&&(keyPos < keyPosition.position2[d])){
						bNotIn 	= false;
						break;
					}
				}

				// add outofrange position
				if(true == bNotIn){
					keyPosition.position[keyPosition.count]	= keyPos;
					// position2 of -1 marks an appended key match as opposed to a range.
					keyPosition.position2[keyPosition.count] 	= INVALID_POSTION;
					keyPosition.index[keyPosition.count] 	= i;
					keyPosition.count++;
				
					if(keyPosition.count >= arrSize){
						int len2 				= arrSize << 1;
						int[] ps2				= new int[len2];
						int[] pe2				= new int[len2];
						int[] idx2 			= new int[len2];
						System.arraycopy(keyPosition.position, 0, ps2, 0, arrSize);
						System.arraycopy(keyPosition.position2, 0, pe2, 0, arrSize);
						System.arraycopy(keyPosition.index, 0, idx2, 0, arrSize);
						// Only position2's new tail is filled with -1; index's new tail stays 0
						// until written.
						Arrays.fill(pe2, arrSize, len2, INVALID_POSTION);
						keyPosition.position 	= ps2;
						keyPosition.position2 	= pe2;
						keyPosition.index 	= idx2;
						arrSize = len2;
					}
				}
				// Excluded matches advance the scan too, so one key's matches never overlap.
				strPosition = keyPos + keyLen;
			}

		}

		// Ranges and kept matches end up mixed in one list, sorted together when bDoSort is set.
		if(true == bDoSort){
			if(keyPosition.count > 1)
				MultiIntSorter.sort(keyPosition.position, keyPosition.position2, keyPosition.index, 0, keyPosition.count);
		}
		// The count covers the range entries plus the kept key matches.
		return keyPosition.count;
	}
	
	public static int getOutOfRange(String srcString, String[] keys, StringPosition keyPosition, boolean bCaseSensitive, int beginIndex)
	{
		return getOutOfRange(srcString, keys, keyPosition, true, bCaseSensitive, beginIndex);
	}
	
	public static int getOutOfRange(String srcString, String[] keys, StringPosition keyPosition, int beginIndex)
	{
		return getOutOfRange(srcString, keys, keyPosition, true, true, beginIndex);
	}
	
	
	public static void main(String[] args) 
	{
		String str	= "abc;def;12,34::56@#@78@#@910qwe.";
		String[] keys 	= { ";", ",", ":", "@#@" };
		// args[0] must be present and parse as an int; it becomes the begin index.
		int index = Integer.parseInt(args[0]);
		
		StringPosition keyPosition = new StringPosition();
		// Begin 0 yields seven entries with key numbers 0,0,1,2,2,3,3. Begin 8 yields five,
		// because both ";" lie before 8.
		int findCount = get(str, keys, keyPosition, index);
		
		for(int i = 0; i < findCount; i++)
			System.out.println("keyPosition[" + i + "]=" + keyPosition.position[i] + ", keyIdx[" + i + "]=" + keyPosition.index[i]);
	}
}
