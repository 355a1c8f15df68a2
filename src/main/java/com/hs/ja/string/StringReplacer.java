package com.hs.ja.string;

import com.hs.ja.number.RangeChecker;
import com.hs.ja.sort.MultiIntSorter;

import java.io.IOException;
import java.io.Writer;

/**
 * <p>Description: String Replace Class</p>
 * @see     String
 * @see     StringPositioner
 * @see     StringUtil
 * @see     RangeChecker
 */
public class StringReplacer {

    /**
     * <p>Add or Change String</p>
     *
     * @param	 srcString  	original string that want to modify
     * @param	 repKeys      	all char arry that want to replace
     * @param	 repStrs  		all string array that want to replace
     * @return String	modified string
     */
    public static String replace(String srcString, char [] repKeys, String [] repStrs) {
    	return replace( srcString, repKeys, repStrs, (Writer)null);
	}

	/**
	 * <p>Add or Change String</p>
	 *
	 * @param   srcString  	original string that want to modify
	 * @param   repKeys      	all char key that want to replace
	 * @param   repStrs  		all string array that want to replace
	 * @param   writer			Stream which has all the result
	 * @return String	modified string
	 */
	public static String replace(String srcString, char [] repKeys, String [] repStrs, Writer writer) {
    	// With nothing to replace, the source goes through write(), so a writer still receives the
    	// unchanged text.
    	if ( null == srcString || null == repKeys || null == repStrs || 0 == repKeys.length ) {
    		return write(srcString, writer);
    	}
    	String [] strKeys = new String[repKeys.length];
    	// convert char to String
    	for ( int i = 0; i < repKeys.length; i++ ) {
	    	// Each char becomes a one-character key, so repKeys[i] still pairs with repStrs[i] by
	    	// position.
	    	strKeys[i] = new String(repKeys, i, 1);
    	}
        return replace( srcString, strKeys, repStrs,  true, writer);
	}

    /**
     * <p> Add or Change String</p>
     *
     * @param   srcString  		original string that want to modify
     * @param   repKey      	string that want to replace
     * @param   repStr  		string that realy replacied
     * @param   bAll  			both all or one number replace
     * @return String	modified string
     */
    public static String replace(String srcString, String repKey, String repStr, boolean bAll) {

        // An empty source is returned as is without searching. A null or empty key, or a null
        // replacement, also leaves the source unchanged.
        if( srcString == null || srcString.length() <= 0 || null == repKey || repKey.length() <= 0 || null == repStr ) {
            return srcString;
        }

        int idx = srcString.indexOf(repKey);
        if( idx == -1 ) return( srcString );

        int startIdx = 0;
        int findLen = repKey.length();
        StringBuffer retStrBuffer = new StringBuffer(srcString.length());

        // Matches never overlap, because each search resumes after the end of the previous match.
        // For example, "aaa" with "aa" replaced by "b" gives "ba". When bAll is false, only the
        // first match is replaced.
        do {
            retStrBuffer.append(srcString.substring(startIdx, idx));
            retStrBuffer.append(repStr);
            startIdx = idx + findLen;
            idx = srcString.indexOf(repKey, startIdx);
    	} while(idx != -1 && bAll);

        // This copies the tail after the last replaced match, or everything after the first match
        // when bAll is false.
        retStrBuffer.append(srcString.substring(startIdx));

        return( retStrBuffer.toString() );
    }

    /**
     * <p> Add or Change String</p>
     *
     * @param   srcString  		original string that want to modify
     * @param   repKey      	string that want to replace
     * @param   repStr  		string that realy replacied
     * @return String	modified string
     */
    public static String replace( String srcString, String repKey, String repStr) {
        return replace( srcString, repKey, repStr, true);
	}

    /**
     * <p> replace string with in startStr and endStr by repStr </p>
     *
     * @param    srcString 	original string that want to modify
     * @param   startStr  		replace starting string
     * @param   endStr  		replace ending string
     * @param   repStr  		string that realy replacied
     * @param   bAll	  		M(true) replace string between startStr and endStr. ex)
     *         					</a>iwill replace</a> and </span>helloworld</span>
     *        					S(false) replace string nearby endStr. ex)
     *        					<a>iwill </a>replace</a> and <span>helloworld</span>
     * @return String	modified string
     */
    public static String replace( String srcString, String startStr, String endStr, String repStr,	boolean bAll) {
        // The end marker is searched only after the whole start marker, so in "x<a>y</a>z" with
        // "<a>", "</a>" and "-" the result is "x-z". If startStr is missing, iStart is -1 and the
        // source is returned unchanged.
        int iStart = srcString.indexOf(startStr);
        int iNext  = iStart + startStr.length();

        int iEnd   = (iStart >= 0) ? srcString.substring(iNext).indexOf(endStr) : -1;

        String returnStr = srcString;

        if (iStart >= 0 && iEnd >= 0) {
            StringBuffer sbTemp = new StringBuffer(srcString.length());
            // iNext now points just past endStr, so the start marker, the text between the markers
            // and the end marker are all dropped together.
            iNext = iNext + iEnd + endStr.length();

            sbTemp.append(srcString.substring(0, iStart));
            sbTemp.append(repStr);
            sbTemp.append(srcString.substring(iNext));


            returnStr = sbTemp.toString();
            sbTemp = null;

            // With bAll set, the search starts again from the beginning of the rebuilt string. A
            // repStr that contains both startStr and endStr would therefore be matched again.
            if (bAll) {
                returnStr = replace(returnStr, startStr, endStr, repStr, bAll);
    		}
    	}
        return returnStr;
    }

    /**
     * <p>Add and Filter String</p>
     *
     * @param	 srcString  	original string that want to modify
     * @param	 repKeys    	all string array that want to replace
     * @param	 repStrs  		all string array that want to replace
     * @param	 delStartKeys   string array that want to delete with start string
     * @param	 delEndKeys   	string array that want to delete with end string
     * @return String	modified string
     */
    public static String replace(String srcString, String [] repKeys, String [] repStrs,
        String [] delStartKeys, String [] delEndKeys) {
        return replace(srcString, repKeys, repStrs, delStartKeys, delEndKeys, true, (Writer)null, 0);
    }

    /**
     * <p>Add and Filter String</p>
     *
     * @param	 srcString  	original string that want to modify
     * @param	 repKeys    	all string array that want to replace
     * @param	 repStrs  		all string array that want to replace
     * @param	 delStartKeys   string array that want to delete with start string
     * @param	 delEndKeys   	string array that want to delete with end string
     * @param	 bCaseSensitive		true=case sensizy,false=case insensitive
     * @return String	modified string
     */
    public static String replace(String srcString, String [] repKeys, String [] repStrs,
        String [] delStartKeys, String [] delEndKeys,
        boolean bCaseSensitive ) {
        return replace(srcString, repKeys, repStrs, delStartKeys, delEndKeys, bCaseSensitive, (Writer)null, 0);
    }

    /**
     * <p>Add and Filter String</p>
     *
     * @param	 srcString  	original string that want to modify
     * @param	 repKeys    	all string array that want to replace
     * @param	 repStrs  		all string array that want to replace
     * @param	 delStartKeys   string array that want to delete with start string
     * @param	 delEndKeys   	string array that want to delete with end string
     * @param	 bCaseSensitive		true=case sensizy,false=case insensitive
     * @param 	 beginIndex		Index of beginning
     * @return String	modified string
     */
    public static String replace(String srcString, String [] repKeys, String [] repStrs,
        String [] delStartKeys, String [] delEndKeys,
        boolean bCaseSensitive, int beginIndex ) {
        return replace(srcString, repKeys, repStrs, delStartKeys, delEndKeys, bCaseSensitive, (Writer)null, beginIndex);
    }

    /**
     * <p>Add and Filter String</p>
     *
     * @param	 srcString  	original string that want to modify
     * @param	 repKeys    	all string array that want to replace
     * @param	 repStrs  		all string array that want to replace
     * @param	 delStartKeys   string array that want to delete with start string
     * @param	 delEndKeys   	string array that want to delete with end string
     * @param	 bCaseSensitive	true=case sensizy,false=case insensitive
     * @param	 writer			Stream which has all the result
     * @return String	modified string
     */
    public static String replace(String srcString, String [] repKeys, String [] repStrs,
        String [] delStartKeys, String [] delEndKeys,
        boolean bCaseSensitive, Writer writer ) {
        return replace(srcString, repKeys, repStrs, delStartKeys, delEndKeys, bCaseSensitive, writer, 0);
    }

    /**
     * <p>Add and Filter String</p>
     *
     * @param	 srcString  	original string that want to modify
     * @param	 repKeys    	all string array that want to replace
     * @param	 repStrs  		all string array that want to replace
     * @param	 delStartKeys   string array that want to delete with start string
     * @param	 delEndKeys   	string array that want to delete with end string
     * @param	 bCaseSensitive	true=case sensizy,false=case insensitive
     * @param	 writer			Stream which has all the result
     * @param 	 beginIndex		Index of beginning
     * @return String	modified string
     */
    public static String replace(String srcString, String [] repKeys, String [] repStrs,
    	String [] delStartKeys, String [] delEndKeys,
    	boolean bCaseSensitive, Writer writer, int beginIndex ) {

    	if ( null == srcString ) {
    		return write(srcString, writer);
    	}
    	// Without both delete-key arrays there are no ranges to skip, so the plain key/string
    	// replacement handles the call.
    	if ( delStartKeys==null || delEndKeys==null ) {
    		return replace( srcString, repKeys, repStrs, writer );
    	}
        StringPosition keyPosition = new StringPosition();
    	// keyPosition is filled with match positions, the key index of each match and the key
    	// widths. findCount is the number of entries used.
    	int findCount = StringPositioner.getOutOfRange(srcString, repKeys, delStartKeys, delEndKeys, keyPosition,
            true, bCaseSensitive, beginIndex);
    	if ( findCount > 0 ) {
    		//if there is a writter, then stream it and return null
    		if ( writer != null ) {
	    		try {
		            int slen = srcString.length();
		        	int strPos = 0;
		            for ( int i = 0; i < findCount;i++ ) {
		                // A match that starts before strPos lies inside text that was already
		                // consumed, so it is skipped and overlapping matches are never written
		                // twice.
		                if ( strPos <= keyPosition.position[i] ) {
		                	writer.write( srcString.substring( strPos, keyPosition.position[i] ) );
		                    int index = keyPosition.index[i];
		                    if ( index >= 0 ) {
		                        if ( null != repStrs && null != repStrs[index] ) {
		                        	writer.write( repStrs[index]);
		                        }
		                        // width is indexed by key, not by match, so the skip length is the
		                        // length of the key that matched.
		                        strPos = keyPosition.position[i] + keyPosition.width[index];
		                    }else {
		                    	strPos = keyPosition.position2[i];
		                    }
		                }
		            }
		            // This copies whatever follows the last consumed match or span.
		            writer.write( srcString.substring(strPos, slen) );
		            writer.flush();
		    		// In writer mode the result lives only in the stream, so null is returned
		    		// instead of a string.
		    		return null;
	    		}catch(IOException ex) {
	    			// The IOException is rethrown unchecked, keeping only its message, so callers
	    			// need no throws clause.
	    			throw new RuntimeException( ex.getMessage() );
	    		}
                }
                // if there is no writter, procedd 'replace in memory'
	            int maxLen = 0;
		        int slen = srcString.length();
		        int strPos = 0;

		        if ( null != repStrs ) {
			        maxLen = StringUtil.getMaxLength(repStrs);
		        }
	            // This is only an initial capacity: source length plus the longest replacement for
	            // every match. For example, 100 chars with 3 matches and a longest replacement of
	            // 5 gives 115. The buffer still grows if needed.
	            StringBuffer sb = new StringBuffer(slen + maxLen * findCount);

	            for ( int i = 0; i < findCount;i++ ) {
	                if ( strPos <= keyPosition.position[i] ) {
	                    sb.append( srcString.substring( strPos, keyPosition.position[i] ) );
	                    // A missing index array is treated like a negative index, so the span is
	                    // skipped rather than replaced.
	                    int index = ( null != keyPosition.index ) ? keyPosition.index[i] : StringPositioner.INVALID_POSTION;
	                    if ( index >= 0 ) {
	                        // A null repStrs array, or a null entry in it, deletes the matched key
	                        // without inserting anything.
	                        if ( null != repStrs ) {
	                            if ( null != repStrs[index] ) {
	                                sb.append( repStrs[index] );
	                            }
	                        }
	                        strPos = keyPosition.position[i] + keyPosition.width[index];
	                    }else {
	                        strPos = keyPosition.position2[i];
	                    }
	                }
	            }
	            sb.append( srcString.substring(strPos, slen) );
	            return(sb.toString());
	    	}
		// When no key or range was found, the plain replacement is tried, and it also handles
		// writing to the writer.
		return replace( srcString, repKeys, repStrs, writer );
	}

    /**
     * <p>Add and Filter String</p>
     *
     * @param	 srcString  	original string that want to modify
     * @param	 repKeys    	all string array that want to replace
     * @param	 repStrs  		all string array that want to replace
     * @param	 delStartKeys   string array that want to delete with start string
     * @param	 delEndKeys   	string array that want to delete with end string
     * @param 	 beginIndex		Index of beginning
     * @return String	modified string
     */
    public static String replace(String srcString, String [] repKeys, String [] repStrs,
        String [] delStartKeys, String [] delEndKeys,
        int beginIndex ) {
        return replace(srcString, repKeys, repStrs, delStartKeys, delEndKeys, true, beginIndex);
    }

    /**
     * <p>Add and Filter String</p>
     *
     * @param	 srcString  	original string that want to modify
     * @param	 repKeys    	all string array that want to replace
     * @param	 repStrs  		all string array that want to replace
     * @param	 delStartKeys   string array that want to delete with start string
     * @param	 delEndKeys   	string array that want to delete with end string
     * @param	 writer			Stream which has all the result
     * @return String	modified string
     */
    public static String replace(String srcString, String [] repKeys, String [] repStrs,
        String [] delStartKeys, String [] delEndKeys,
        Writer writer ) {
        return replace(srcString, repKeys, repStrs, delStartKeys, delEndKeys, true, writer, 0);
    }

	/**
    * <p> Add or Change String</p>
    *
    * @param   srcString  	original string that want to modify
    * @param   repKeys      	all string array that want to replace
    * @param   repChars  	all string char array that want to replace
    * @return String	modified string
    */
	public static String replace(String srcString, String [] repKeys, char [] repChars) {
		return replace( srcString, repKeys, repChars, true, (Writer)null);
	}

	/**
	* <p> Add or Change String</p>
	*
	* @param   srcString  	original string that want to modify
	* @param   repKeys      	all string array that want to replace
	* @param   repChars  		all string char array that want to replace
	* @param   bCaseSensitive
	* @return String	modified string
	*/
	public static String replace(String srcString, String [] repKeys, char [] repChars,
		boolean bCaseSensitive ) {
		return replace( srcString, repKeys, repChars, bCaseSensitive, (Writer)null);
	}

	/**
     * <p> Add or Change String</p>
     *
     * @param   srcString  	original string that want to modify
     * @param   repKeys      	all string array that want to replace
     * @param   repChars  		all string char array that want to replace
     * @param   bCaseSensitive
     * @param   writer			Stream which has all the result
     * @return String	modified string
     */
	public static String replace(String srcString, String [] repKeys, char [] repChars,
		boolean bCaseSensitive, Writer writer ) {

		// The key and char arrays must have the same length so that each key has one replacement
		// char. Otherwise the source is returned unchanged.
		if ( null == srcString || null == repKeys || null == repChars || 0 == repKeys.length || repKeys.length != repChars.length) {
			return write(srcString, writer);
		}

        String [] repStrs = new String[repChars.length];

		for ( int i=0; i<repChars.length; i++ ) {
			// Each replacement char becomes a one-character string so the String[] overload can be
			// reused.
			repStrs[i] = new String( repChars, i, 1);
		}

        return replace( srcString, repKeys, repStrs, bCaseSensitive, writer);
	}

	/**
	* <p> Add or Change String</p>
	*
	* @param   srcString  	original string that want to modify
	* @param   repKeys      	all string array that want to replace
	* @param   repChars  		all string char array that want to replace
	* @param   writer			Stream which has all the result
	* @return String	modified string
	*/
	public static String replace(String srcString, String [] repKeys, char [] repChars,
		Writer writer ) {
		return replace( srcString, repKeys, repChars, true, writer);
	}

    /**
     * <p> Add or Change String</p>
     *
     * @param   srcString  	original string that want to modify
     * @param   repKeys      	all string array that want to replace
     * @param   repStrs  		all string array that want to replace
     * @return String	modified string
     */
    public static String replace(String srcString, String [] repKeys, String [] repStrs) {
        return replace( srcString, repKeys, repStrs, true, true, (Writer)null, 0);
    }

    /**
    * <p> Add or Change String</p>
    *
    * @param   srcString  	original string that want to modify
    * @param   repKeys      	all string array that want to replace
    * @param   repStrs  		all string array that want to replace
    * @param   bCaseSensitive
    * @return String	modified string
    */
    public static String replace(String srcString, String [] repKeys, String [] repStrs,
    	boolean bCaseSensitive ) {
    	return replace( srcString, repKeys, repStrs, bCaseSensitive, true, (Writer)null, 0);
	}

    /**
    * <p> Add or Change String</p>
    *
    * @param   srcString  	original string that want to modify
    * @param   repKeys      	all string array that want to replace
    * @param   repStrs  		all string array that want to replace
    * @param   bCaseSensitive
    * @param   bDupRangeCheck check duplicated content
    * @return String	modified string
    */
    public static String replace(String srcString, String [] repKeys, String [] repStrs,
    	boolean bCaseSensitive, boolean bDupRangeCheck ) {
    	return replace( srcString, repKeys, repStrs, bCaseSensitive, bDupRangeCheck, (Writer)null, 0);
	}

    /**
     * <p> Add or Change String</p>
     *
     * @param   srcString  	original string that want to modify
     * @param   repKeys      	all string array that want to replace
     * @param   repStrs  		all string array that want to replace
     * @param   bCaseSensitive
     * @param 	beginIndex		Index of beginning
     * @return String	modified string
     */
    public static String replace(String srcString, String [] repKeys, String [] repStrs,
    	boolean bCaseSensitive, int beginIndex ) {
    	return replace( srcString, repKeys, repStrs, bCaseSensitive, true, (Writer)null, beginIndex);
	}

    /**
     * <p> Add or Change String</p>
     *
     * @param   srcString  	original string that want to modify
     * @param   repKeys      	all string array that want to replace
     * @param   repStrs  		all string array that want to replace
     * @param   bCaseSensitive
     * @param   bDupRangeCheck check duplicated content
     * @param 	beginIndex		Index of beginning
     * @return String	modified string
     */
    public static String replace(String srcString, String [] repKeys, String [] repStrs,
		boolean bCaseSensitive, boolean bDupRangeCheck, int beginIndex ) {
		return replace( srcString, repKeys, repStrs, bCaseSensitive, bDupRangeCheck, (Writer)null, beginIndex);
	}

	/**
	* <p> Add or Change String</p>
	*
	* @param   srcString  	original string that want to modify
	* @param   repKeys      	all string array that want to replace
	* @param   repStrs  		all string array that want to replace
	* @param   bCaseSensitive
	* @param   writer			Stream which has all the result
	* @return String	modified string
	*/
	public static String replace(String srcString, String [] repKeys, String [] repStrs,
		boolean bCaseSensitive, Writer writer ) {
		return replace( srcString, repKeys, repStrs, bCaseSensitive, true, writer, 0);
	}

	/**
     * <p> Add or Change String</p>
     *
     * @param   srcString  	original string that want to modify
     * @param   repKeys      	all string array that want to replace
     * @param   repStrs  		all string array that want to replace
     * @param   bCaseSensitive
     * @param   writer			stream
     * @param 	beginIndex		Index of beginning
     * @return String	modified string
     */
	public static String replace(String srcString, String [] repKeys, String [] repStrs,
		boolean bCaseSensitive, Writer writer, int beginIndex ) {
		return replace( srcString, repKeys, repStrs, bCaseSensitive, true, writer, beginIndex);
	}

    /**
     * <p> Add or Change String</p>
     *
     * @param   srcString  	original string that want to modify
     * @param   repKeys      	all string array that want to replace
     * @param   repStrs  		all string array that want to replace
     * @param   bCaseSensitive
     * @param   bDupRangeCheck check duplicated content
     * @param   writer			stream
     * @param 	beginIndex		Index of beginning
     * @return String	modified string
     */
    public static String replace(String srcString, String [] repKeys, String [] repStrs,
    		boolean bCaseSensitive, boolean bDupRangeCheck, Writer writer, int beginIndex ) {

        // A length mismatch between keys and replacements leaves the source unchanged rather than
        // pairing them partially.
        if ( null == srcString || null == repKeys || null == repStrs ||
           0 == repKeys.length || repKeys.length != repStrs.length ) {
            return write(srcString, writer);
        }

        StringPosition keyPosition = new StringPosition();
        // The return value is greater than zero only when at least one key was found from
        // beginIndex on.
        int findCount = StringPositioner.get(srcString, repKeys, keyPosition, true, bCaseSensitive, beginIndex);
        if ( findCount > 0 ) {
            if ( bDupRangeCheck == true ) {
                // Matches that fall inside another match have their position overwritten with
                // INVALID_POSTION, so the loops below skip them and a shorter key inside a longer
                // match is not replaced twice. With bDupRangeCheck false, no entries are marked.
                RangeChecker.markInnerRange(keyPosition.position, keyPosition.index,
                    keyPosition.width, keyPosition.count, StringPositioner.INVALID_POSTION);
            }

            if ( writer != null ) {
            	try {
            		int slen = srcString.length();
            		int strPos = 0;
            		for ( int i = 0; i < keyPosition.count;i++ ) {
            			// Entries marked INVALID_POSTION, and matches overlapping one already
            			// replaced, are left out. Their text is copied later, as part of the next
            			// gap or the tail.
            			if ( keyPosition.position[i] != StringPositioner.INVALID_POSTION && strPos <= keyPosition.position[i] ) {
            				int index = keyPosition.index[i];
            				writer.write( srcString.substring( strPos, keyPosition.position[i] ) );
                            if ( null != repStrs[index] ) {
                            	writer.write( repStrs[index] );
                            }
                            // This advances past the matched key by that key's width, using the
                            // key index rather than the match index.
                            strPos = keyPosition.position[i] + keyPosition.width[index];
            			}
                    }
                    writer.write( srcString.substring(strPos, slen) );
            		writer.flush();
            		// The writer holds the whole result, so null signals that no string was built.
            		return null;
            	}catch(IOException ex) {
            		throw new RuntimeException( ex.getMessage() );
            	}
            }
            int maxLen = StringUtil.getMaxLength(repStrs);
            int slen = srcString.length();
            int strPos = 0;
            // Capacity is the source length plus the longest replacement times the number of
            // matches. It is an estimate only.
            StringBuffer sb = new StringBuffer(slen + maxLen * keyPosition.count);
            for ( int i = 0; i < keyPosition.count;i++ ) {
                if ( keyPosition.position[i] != StringPositioner.INVALID_POSTION && strPos <= keyPosition.position[i] ) {
                    int index = keyPosition.index[i];
                    sb.append( srcString.substring( strPos, keyPosition.position[i] ) );
                    if ( null != repStrs[index] ) {
                        sb.append( repStrs[index] );
                    }
                    strPos = keyPosition.position[i] + keyPosition.width[index];
                }
            }
            sb.append( srcString.substring(strPos, slen) );
	    	return(sb.toString());
    	}
        // No key was found, so the source is passed through unchanged, or streamed to the writer
        // if one is given.
        return write(srcString, writer);
	}

    /**
     * <p> Add or Change String</p>
     *
     * @param   srcString  	original string that want to modify
     * @param   repKeys      	all string array that want to replace
     * @param   repStrs  		all string array that want to replace
     * @param 	beginIndex		Index of beginning
     * @return String	modified string
     */
    public static String replace(String srcString, String [] repKeys, String [] repStrs, int beginIndex ) {
        return replace( srcString, repKeys, repStrs, true, (Writer)null, beginIndex);
    }

    /**
     * <p> Add or Change String</p>
     *
     * @param   srcString  	original string that want to modify
     * @param   repKeys      	all string array that want to replace
     * @param   repStrs  		all string array that want to replace
     * @param   writer			stream
     * @return String	modified string
     */
    public static String replace(String srcString, String [] repKeys, String [] repStrs, Writer writer ) {
        return replace( srcString, repKeys, repStrs, true, writer, 0);
    }

	/**
	 * <p> Add or Change String</p>
	 *
	 * @param srcString         original string that want to modify
	 * @param repPairKeys[2][]  all string array that will be replaced
	 * @param repPairStrs[2][]  all string array that will replace
	 * @return String           modified string
	 */
	public static String replace(String srcString, String [][] repPairKeys, String [][] repPairStrs) {
		return replace( srcString, repPairKeys, repPairStrs, true, (Writer)null, 0);
	}

	/**
	 * <p> Add or Change String</p>
	 *
	 * @param srcString         original string that want to modify
	 * @param repPairKeys[2][]  all string array that will be replaced
	 * @param repPairStrs[2][]  all string array that will replace
	 * @param bCaseSensitive
	 * @return String           modified string
	 */
	public static String replace(String srcString, String [][] repPairKeys, String [][] repPairStrs, boolean bCaseSensitive ) {
		return replace( srcString, repPairKeys, repPairStrs, bCaseSensitive, (Writer)null, 0);
	}

	/**
	 * <p> Add or Change String</p>
	 *
	 * @param srcString         original string that want to modify
	 * @param repPairKeys[2][]  all string array that will be replaced
	 * @param repPairStrs[2][]  all string array that will replace
	 * @param bCaseSensitive
	 * @param beginIndex        point where start search
	 * @return String           modified string
	 */
	public static String replace(String srcString, String [][] repPairKeys, String [][] repPairStrs,
            boolean bCaseSensitive, int beginIndex ) {
		return replace( srcString, repPairKeys, repPairStrs, bCaseSensitive, (Writer)null, beginIndex);
	}

	/**
	 * <p> Add or Change String</p>
	 *
     * @param       srcString         original string that want to modify
     * @param       repPairKeys[2][]  all string array that will be replaced
     * @param       repPairStrs[2][]  all string array that will replace
     * @param       bCaseSensitive
     * @param       writer            stream
	 * @return      String            modified string
	 */
	public static String replace(String srcString, String [][] repPairKeys, String [][] repPairStrs,
            boolean bCaseSensitive, Writer writer ) {
		return replace( srcString, repPairKeys, repPairStrs, bCaseSensitive, writer, 0);
	}

	/**
	 * <p> Add or Change String</p>
	 *
     * @param       srcString         original string that want to modify
     * @param       repPairKeys[2][]  all string array that will be replaced
     * @param       repPairStrs[2][]  all string array that will replace
     * @param       bCaseSensitive
     * @param       writer            stream
     * @param       beginIndex        point where start search
	 * @return      String            modified string
	 */
	public static String replace(String srcString, String [][] repPairKeys, String [][] repPairStrs,
            boolean bCaseSensitive, Writer writer, int beginIndex ) {

		// Empty or null pair arrays mean nothing to replace, so the source passes through
		// unchanged.
		if ( null == srcString || null == repPairKeys || null == repPairStrs || 0 == repPairKeys.length
				||	0 == repPairStrs.length ) {
			return write(srcString, writer);
		}

		StringPosition keyPosition = new StringPosition();
		int findCount = StringPositioner.get( srcString, repPairKeys, keyPosition, true, bCaseSensitive, beginIndex);
		if ( findCount > 0 ) {
			if ( writer != null ) {
				try {
					int slen = srcString.length();
					int strPos = 0;
					for ( int i = 0; i < keyPosition.count;i++ ) {
						// Each pair entry covers an opening key at position and a closing key at
						// position2. Pairs that start inside an already consumed pair are skipped.
						if ( strPos <= keyPosition.position[i] ) {
							writer.write( srcString.substring(strPos, keyPosition.position[i]) );
							if ( null != repPairStrs[keyPosition.index[i]][0] ) {
								writer.write( repPairStrs[keyPosition.index[i]][0] );
							}
							// The text between the two keys of a pair is kept, and only the two
							// keys themselves are substituted, with [0] for the opening key and
							// [1] for the closing one.
							strPos = keyPosition.position[i] + repPairKeys[keyPosition.index[i]][0].length();
							writer.write( srcString.substring(strPos, keyPosition.position2[i] ) );
							if ( null != repPairStrs[keyPosition.index[i]][1] ) {
								writer.write( repPairStrs[keyPosition.index[i]][1] );
							}
							// This resumes after the closing key, whose length comes from the pair
							// that matched.
							strPos = keyPosition.position2[i] + repPairKeys[keyPosition.index[i]][1].length();
						}
					}
					writer.write( srcString.substring(strPos, slen) );
					writer.flush();
					return null;
				}catch(IOException ex) {
					throw new RuntimeException( ex.getMessage() );
				}
			}
			// This is the longest replacement across the pair arrays, used only to size the
			// buffer.
			int maxLength = StringUtil.getMaxLength(repPairStrs);
			int slen = srcString.length();
			int strPos = 0;
			StringBuffer sb = new StringBuffer( slen + maxLength*keyPosition.count );
			for ( int i = 0; i < keyPosition.count;i++ ) {
				if ( strPos <= keyPosition.position[i] ) {
					sb.append( srcString.substring(strPos, keyPosition.position[i]) );
					if ( null != repPairStrs[keyPosition.index[i]][0] ) {
						sb.append( repPairStrs[keyPosition.index[i]][0] );
					}
					strPos = keyPosition.position[i] + repPairKeys[keyPosition.index[i]][0].length();
					sb.append( srcString.substring( strPos, keyPosition.position2[i] ) );
					if ( null != repPairStrs[keyPosition.index[i]][1] ) {
						sb.append( repPairStrs[keyPosition.index[i]][1] );
					}
					strPos = keyPosition.position2[i] + repPairKeys[keyPosition.index[i]][1].length();
				}
			}
			sb.append( srcString.substring(strPos, slen ) );
			return(sb.toString());
		}
		return write(srcString, writer);
	}

	/**
	 * <p> Add or Change String</p>
	 * 
	 * @param srcString         original string that want to modify
	 * @param repPairKeys[2][]  all string array that will be replaced
	 * @param repPairStrs[2][]  all string array that will replace
	 * @param beginIndex        point where start search
	 * @return                  modified string
	 */
	public static String replace(String srcString, String [][] repPairKeys, String [][] repPairStrs, int beginIndex ) {
		return replace( srcString, repPairKeys, repPairStrs, true, (Writer)null, beginIndex);
	}

	/**
	 * <p> Add or Change String</p>
	 * 
     * @param       srcString         original string that want to modify
     * @param       repPairKeys[2][]  all string array that will be replaced
     * @param       repPairStrs[2][]  all string array that will replace
     * @param       writer            stream
	 * @return      String            modified string
	 */
	public static String replace(String srcString, String [][] repPairKeys, String [][] repPairStrs, Writer writer ) {
		return replace( srcString, repPairKeys, repPairStrs, true, writer, 0);
	}

    /**
     * <p> Add or Change String</p>
     *
     * @param   srcString  	original string that want to modify
     * @param   repKey      	 string that want to replace
     * @param   repStr  		string that realy replacied
     * @return String	modified string
     */
    public static String replaceAll(String srcString, String repKey, String repStr) {
        return replace(srcString, repKey, repStr, true);
    }

    /**
     * <p> replace each key char by its string</p>
     *
     * @param   srcString   original string that want to modify
     * @param   repKeys     check delimeter key
     * @param   repStrs     replace string key
     * @return String       modified string
     */
    public static String replaceUnicode(String srcString, char [] repKeys, String [] repStrs) {
        return replaceUnicode(srcString, repKeys, repStrs, null);
    }

	/**
	 * <p> replace each key char by its string</p>
	 *
	 * @param   srcString  	original string that want to modify
	 * @param   repKeys      	check delimeter key
	 * @param   repStrs  		replace string key
	 * @param   writer			Stream which has all the result
	 * @return String	modified string
	 */
	public static String replaceUnicode(String srcString, char [] repKeys, String [] repStrs, Writer writer ){

		// Unlike the other overloads, a null source returns null here without touching the writer.
		if ( srcString == null ) {
			return null;
		}

		if ( repKeys == null || repStrs == null ) {
			return write(srcString, writer);
		}

		int strPos = 0;
		int len = srcString.length();
		int delimPos = 0;
		int[] keyPos = null, keyIdx = null;
		int arrSize = 0;
		int findCount = 0;
		int maxLen = 0;
		// Each key char is searched on its own over the whole source, so matches are collected key
		// by key and are not in source order.
		int iend = repKeys.length;

		for ( int i = 0; i < iend; i++ ) {
			strPos = 0;
			while ( true ) {
				delimPos = srcString.indexOf( repKeys[i], strPos );
				if ( delimPos >= 0 ) {
					// Key chars are one character wide, so the next search starts one position
					// later, also past an '&' that starts a "&#" reference and is kept.
					strPos = delimPos + 1;
					if ( ( repKeys[i] != '&' ) || ( delimPos + 1 >= len ) ||
					                ( srcString.charAt(delimPos+1) != '#' ) ) {
						// The position and index arrays are created lazily, with room for 20
						// matches, on the first match.
						if ( arrSize == 0 ) {
							arrSize = 20;
							keyPos = new int[arrSize];
							keyIdx = new int[arrSize];
						}
						keyPos[findCount] = delimPos;
						keyIdx[findCount] = i;
						findCount++;
						// grow the position arrays when full
						if ( findCount >= arrSize ) {
							// This doubles the capacity when the arrays are full, for example 20
							// to 40, and copies the matches already found.
							int len2 = arrSize << 1;
							int [] pos2 = new int[len2];
							int [] idx2 = new int[len2];

							System.arraycopy( keyPos, 0, pos2, 0, arrSize );
							System.arraycopy( keyIdx, 0, idx2, 0, arrSize );
							keyPos = pos2;
							keyIdx = idx2;
							arrSize = len2;
						}
					}
				}else {
					break;
				}
			}
		}

		if ( findCount > 0 ) {
			// Sorting the positions, with indexes moved in step, puts matches from different keys
			// back in source order, which the copy loops below rely on.
			MultiIntSorter.sort( keyPos, keyIdx, 0, findCount);
			//if there is a writter, then stream it and return null
	    	if ( writer != null ) {
	    		try {
	    			strPos = 0;
	    			int slen = srcString.length();
	    			for ( int i = 0; i < findCount; i++ ) {
	    				writer.write( srcString.substring( strPos, keyPos[i] ) );
	    				if ( null != repStrs[keyIdx[i]] ) {
	    					writer.write( repStrs[keyIdx[i]] );
	    				}
	    				// Each match replaces exactly one source char.
	    				strPos = keyPos[i] + 1;
	    			}
	    			writer.write( srcString.substring( strPos, slen ) );
	    	 		writer.flush();
	    			return null;
	    		}catch(IOException ex) {
	    			throw new RuntimeException( ex.getMessage() );
	    		}
	    	}

			maxLen = StringUtil.getMaxLength( repStrs );
			strPos = 0;
	    	int slen = srcString.length();
	    	// The capacity is the source length plus the longest replacement times the match
	    	// count, and the buffer grows if this is exceeded.
	    	StringBuffer sb = new StringBuffer(slen + maxLen*findCount);
			for ( int i = 0; i < findCount; i++ ) {
				sb.append( srcString.substring( strPos, keyPos[i] ) );
				if ( null != repStrs[keyIdx[i]] ) {
		    	   	sb.append( repStrs[keyIdx[i]] );
				}
				strPos = keyPos[i] + 1;
			}
			sb.append( srcString.substring( strPos, slen ) );
			return(sb.toString());

		}

		return  write(srcString, writer);
	}

	/**
	 * This returns srcString unchanged and, when a writer is given, also streams and flushes it. A
	 * null source is never written.
	 */
	private static String write(String srcString, Writer writer) {
        try {
        	if ( null != writer && null != srcString ) {
	            writer.write( srcString );
	            writer.flush();
        	}
            return srcString;
        } catch(IOException ex) {
        	// I/O failures surface as unchecked exceptions that carry only the original message.
        	throw new RuntimeException( ex.getMessage() );
        }
    }
}
