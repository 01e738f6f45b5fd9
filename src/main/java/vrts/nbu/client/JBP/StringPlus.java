package vrts.nbu.client.JBP;

import vrts.common.utilities.SystemStrings;

/**************************************************************************
* NAME: 
*     class : StringPlus
*     file  : StringPlus.java
*
* DESCRIPTION:
*     This class wraps a String and provides helpers for tokenizing,
*     padding/justifying, cleaning up path names and wildcard matching.
*
**************************************************************************/

public class StringPlus {

	/** flags for stripName fn, strip trailing file separators at end of string**/
	public static final int REM_TRAIL_BS 	   =  0x01;
	/** flag to strip redundant file separators at beginning **/
	public static final int REM_DOUBLE_FS 	   =  0x10;
	/** flag to not strip redundant file separators at beginning **/  
	public static final int DONT_REM_DOUBLE_FS =  0x20;
    /** flag to not strip trailing file separators at end **/
	public static final int DONT_REM_DOUBLE_EFS =  0x40;

	private String string;	
	/**
	 * Shared by all instances and filled once, on first construction, with "/" or "\"; every path
	 * helper below compares single characters against it.
	 */
	private static String file_separator = "";

	private static final int USE_LEAD_SP = 0;
	private static final int USE_LEAD_0 = 1;
	
	private static final int JUST_LEFT = 0;
	private static final int JUST_CENT = 1;
	private static final int JUST_RIGHT = 2;
	
	public StringPlus() {
		// create empty dummy current string
		string = new String();
		setFileSeparator();
	}

	public StringPlus( String aString ) {
		string = aString;
		setFileSeparator();
	}
	
	public StringPlus( int aInt ) {
		string = Integer.toString( aInt );
		setFileSeparator();
	}
	
	public StringPlus( long aLong ) {
		string = Long.toString( aLong );
		setFileSeparator();
	}
	
	public StringPlus( float aFloat ) {
		string = Float.toString( aFloat );
		setFileSeparator();
	}

	// set file separator from one of my constants, valid for both types of os's
	private void setFileSeparator() {
		// Queries SystemStrings only while the separator is still empty, so later instances reuse
		// the stored value.
		if ( file_separator == "" ) {
			// set my local file separator if not previously set
			SystemStrings s = new SystemStrings(false);
			if(!s.getPC()) {
				// not a PC, set to /
				file_separator = "/";
			} else {
				// PC, set to \
				file_separator = "\\";
			}
		}
	}

	public void set( String aString ) {
		// set the instance's string to given string
		string = aString;
	}

	public void set( int aInt ) {
		string = Integer.toString( aInt );
	}

	public void set( long aLong ) {
		string = Long.toString( aLong );
	}

	public void set( float aFloat ) {
		string = Float.toString( aFloat );
	}

	public int length() {
		return( string.length() );
	}

	/**
	 * This overloads rather than overrides Object.equals, so it applies only where the argument's
	 * static type is String.
	 */
	public boolean equals( String s ) {
		return( string.equals(s) );
	}

	public boolean regionMatches(boolean ignoreCase, int toffset, String other, int ooffset, int len) {
		return( string.regionMatches(ignoreCase, toffset, other, ooffset, len)  );
	}

	public int indexOf(String str) {
		return( string.indexOf(str) );
	}					 

	public String substring(int i) {
		return( string.substring(i) );
	}

	public String substring(int i,int j) {
		return( string.substring(i,j) );
	}

	public String val() {
		// return my instance's member variable, the current string
		return( string );
	}
	
	public void setText( String aString ) {
		// same as set( aString ) above
		string = aString;
	}

	public String getText() {
		return( string );
	}

	public String toString() {
		return( string );
	}

	public String getToken( int aCurItemNum ) {
		// get substring between delimeters by item number (counting from zero)
		return( getToken( aCurItemNum, "," ) );
	}

	/**
	 * Items count from zero: item 0 collects from the start, and item n starts after the n-th
	 * delimiter and stops at the next one. For " a, b ,c", item 1 collects " b " and returns "b";
	 * an item past the last delimiter returns "". An empty delimiter returns the whole string.
	 */
	public String getToken( int aCurItemNum, String aDelim ) {
		// get substring between delimeters by item number (counting from zero)
		String retString = "";

		// make sure there is a delimeter to search with
		if ( aDelim.length() < 1 ) {
			// return everything
			return( string );
		}

		int curPtrToStrLen = 0;
		int totStrLen = string.length();
		int numMatches = 0;
		boolean endOfString = false;
		boolean addChar = false;
		
		if ( aCurItemNum == 0 ) {
			// start the adding mechanism rolling, if first item wanted
			addChar = true;
		}
						
		while ( (curPtrToStrLen < totStrLen) && !endOfString ) {
			// increment my string matching pointer
			String charFromMain = string.substring(curPtrToStrLen, curPtrToStrLen+1);
			
			// Each character is compared with the whole delimiter, so only a one-character
			// delimiter can ever match.
			if ( charFromMain.equals(aDelim) ) {
				// discover an delimiter match
				if ( numMatches == aCurItemNum ) {
					// all done with this token! end the loop
					endOfString = true;
				} else if ( numMatches == (aCurItemNum-1) ) {
					// approaching the successive delimeter, tell loop to store 
					// characters from now on
					addChar = true;
				}
				// count this delimiter
				numMatches++;
			} else if ( addChar ) {
				// this character belongs to the desired token, store it
				retString = retString + charFromMain;
			}
			// increment the dest string length specifier when done with loop
			curPtrToStrLen++;
		}

		// do a final little trim of leading/following spaces on token
		retString = stripName( DONT_REM_DOUBLE_EFS | DONT_REM_DOUBLE_FS | REM_TRAIL_BS, retString );
		
		// The mask above trims spaces only: DONT_REM_DOUBLE_FS skips the leading-separator
		// collapse, and DONT_REM_DOUBLE_EFS returns before REM_TRAIL_BS is applied.
		return( retString );
	}

	public String format( int aTotwidth ) {
		return( format( aTotwidth, USE_LEAD_SP, JUST_LEFT ) );
	}
	
	public String rFormat( int aTotwidth ) {
		return( format( aTotwidth, USE_LEAD_SP, JUST_RIGHT ) );
	}
	
	public String cFormat( int aTotwidth ) {
		return( format( aTotwidth, USE_LEAD_SP, JUST_CENT ) );
	}

	/**
	 * Any aZero_fill other than USE_LEAD_0 pads with spaces.
	 */
	public String format( int aTotwidth, int aZero_fill, int aJustify ) {
		// format to defined way, zeros or spaces, given justify parm
		String retString = "";
		
		if ( aZero_fill == USE_LEAD_0 ) {
			retString = format( aTotwidth, aJustify, "0" );
		} else {
			retString = format( aTotwidth, aJustify, " " );
		}

		return( retString );
	}
	
	/**
	 * Pads to aTotwidth but never truncates, so a string already that wide or wider comes back
	 * unchanged. Centring "ab" to 7: the shortfall is 5, giving 2 fill on each side plus 1 extra
	 * on the right, "  ab   ".
	 */
	public String format( int aTotwidth, int aJustify, String aFillChar ) {
		// format to given justify, and with desired given fill characters
		String retString = "";
		String prependFill = "";
		String appendFill = "";
		String fillChar = aFillChar;

		int curLoc = 0;
		
		int aToFill = (aTotwidth - string.length());
		int halfDiff = aTotwidth - string.length();
		
		if ( aJustify == JUST_CENT ) {
			aToFill = aToFill / 2;
		}
		
		for (int count=0; count < aToFill; count++ ) {
			prependFill += fillChar;
		}
	
		if ( halfDiff > 0 ) {
			// greater discrepancy between desired total width, add as advised
			if ( aJustify == JUST_CENT ) {
				retString = prependFill + string;
				// halfDiff is the full shortfall, so this is 1 when it was odd, and the extra fill
				// goes after the string.
				int odd = halfDiff - (2*aToFill);
				if ( odd != 0 ) {
					// add one more string back onto end
					retString = retString + fillChar;
				}
				retString = retString + prependFill;
			} else if ( aJustify == JUST_RIGHT ) {
				retString = prependFill + string;
			} else {
				// left justified string default
				retString = string + prependFill;
			}
		} else {
			// zero digit discrepancy, just return the current string
			retString = string;
		}
		
		return( retString );
	}

	/**
	 * Code 0 returns the part after the last separator and code 1 the part before it. Other codes,
	 * or a name with no separator, return the stripped name. "/a/b/" strips to "/a/b", so code 0
	 * gives "b" and code 1 gives "/a".
	 */
	public String specialString( int specialCode ) {

		// take my current string, and retun it specially according to
		// one of my special codes

		// first process the filename in the usual manner, trimming spaces,
		// redundant leading and trailing file separators

		String retString = stripName( REM_TRAIL_BS );

		// code 0 wants just the filename, code 1 just the pathname
		if ( (specialCode == 0) || (specialCode == 1) ) {

			// This holds the last separator's position; a separator at position 0 makes code 1
			// return "".
			int firstFileSepPos = retString.lastIndexOf( file_separator );
			
			if ( firstFileSepPos != -1 ) {

				// last file separator, want to get either everything before
				// or everything after it, into my destination string
				String destStr = "";
			
				if ( specialCode == 0 ) {
					// want everything after
					destStr = retString.substring(firstFileSepPos+1,retString.length());
	
				} else {
					// want everything before
					destStr = retString.substring(0,firstFileSepPos);
				}
				// store the string just determined, in retval
				retString = destStr;
			}
		}
		
		return retString;

	}

	// returns a valid filename minus trailing file separator and repeating file separators

	public String validFilename()	
	{
		// first process the filename in the usual manner, trimming spaces,
		// redundant leading and trailing file separators
		String retString = stripName(  REM_TRAIL_BS );
		// Keeps only the first of each run of separators anywhere in the name: with "/",
		// "a//b///c/" becomes "a/b/c" once the trailing one is stripped.
		int fnsLength = retString.length();
		int i;
		String prevCh = "";
		String destStr = "";
		boolean excCh = false;
		
		for ( i = 0; i < fnsLength; i++ ) {
			String currCh = retString.substring( i, (i+1) );
			excCh = true;
			if ( currCh.equals( file_separator ) ) {
				// have a file separator look, is it next to previous separator?
				if ( currCh.equals( prevCh ) ) {
					excCh = false;
				}
			}			
			if ( excCh ) {
				// store this character
				destStr += currCh;
			} else {
				// do not store since it is redundant character
			}
			prevCh = currCh;
		}
		retString = destStr;
		return retString;
	}


	public String stripName( int aFlagMask ) {
		// check for super leading white space and remove
		return( stripName( aFlagMask, string ) );
	}
				
	/**
	 * Steps run in a fixed order: trailing spaces, leading spaces, leading doubled separators,
	 * then trailing separators. Only ' ' is trimmed, not other white space. With REM_TRAIL_BS, "
	 * //usr/tmp// " becomes "/usr/tmp".
	 */
	public String stripName( int aFlagMask, String aPathName ) {
		// check for super leading white space and remove
		boolean end = false;
		String directory = aPathName;
		int len = directory.length();

		/***** check for extra spaces at end of directory *****/
		while ( !end && (len > 0) ) {
			// strip extra trailing spaces unconditionally
			String testString = directory.substring( len-1, len );
			if ( testString.equals( " " ) ) {
				directory = directory.substring( 0, len-1 );
				len--;
			} else {
				end = true;
			}
		}//end of while trailing spaces found

		end = false;
		while ( !end && (len > 0) ) {
			// strip extra leading spaces
			String testString = directory.substring( 0, 1 );
			if ( testString.equals( " " ) ) {
				directory = directory.substring( 1, len );
				len--;
			} else {
				end = true;
			}
		}//end of while leading spaces found
				
		end = false;
		// Collapsing happens whenever DONT_REM_DOUBLE_FS is clear; REM_DOUBLE_FS is never tested.
		// A leading run of separators shrinks to one.
		if ( (aFlagMask & DONT_REM_DOUBLE_FS) != DONT_REM_DOUBLE_FS ) {
			// check if the mask says to use leading file separators as is (eg, don't
			// remove)
			while ( !end && (len > 1) ) {
				// check for two separators in a row, take first
				// one out
				String testString = directory.substring(0,1);
				if ( testString.equals(file_separator) ) {
					testString = directory.substring(1,2);
					if ( testString.equals(file_separator) ) {
						// remove the extra file separator at front
						directory = directory.substring(1,len);
						len--;
					} else {
						// just get out when hit start if not removing
						end = true;
					}
				} else {
					// we can get out since we are at beginning
					end = true;
				}
			}
		}
		// This returns before the REM_TRAIL_BS step, so it wins when both flags are set.
		if ( (aFlagMask & DONT_REM_DOUBLE_EFS) == DONT_REM_DOUBLE_EFS ) {
			// don't remove any trailing separators from whatever is given
			return directory;
		}
		if ( (aFlagMask & REM_TRAIL_BS) == REM_TRAIL_BS ) {
			// if this is dir only, take file separator off end if its still there
			end = false;
			// Removes every trailing separator, so a bare "/" ends up as "".
			while ( !end && (len > 0) ) {
				// strip trailing file separators if set to remove end elements
				String testString = directory.substring( len-1, len );
				if ( testString.equals( file_separator ) ) {
					directory = directory.substring( 0, len-1 );
					len--;
				} else {
					end = true;
				}
			}//end of while file separator trailing end of string found
		}
		
		return( directory );
	}

	/**
	 * "*" and "" match anything, and are checked before case folding and before "!". A '*' may
	 * only lead or trail the pattern: "*.txt" is a suffix test, "ab*" a prefix test, "*b*" a
	 * substring test.
	 */
	public boolean findString( String toFind, boolean aIgnoreCase ) {
		// check if this string matches given string to find, use
		// wildcards (*), where necessary
		if ( toFind.equals("*") ) {
			// always return true if looking for this only
			return( true );
		}
		
		if ( toFind.length() == 0 ) {
			// always return true if there is nothing to look for
			return( true );
		}
		
		// take into consideration ignore case param
		String destString = "";
		String otherString = "";

		if ( aIgnoreCase ) {
			// ignore case true, make both strings uppercase
			destString = toFind.toUpperCase();
			otherString = val().toUpperCase();
		} else {
			destString = toFind;
			otherString = val();
		}

		// check for HIT or NOHIT ( "!" character in front )
		boolean invertReturn = false;
		String invertChar = "!";

		// A leading "!" inverts the result, but a misplaced '*' still returns false without
		// inversion.
		if ( destString.regionMatches(0, invertChar, 0, 1) ) {
			// user wants the opposite of match
			invertReturn = true;
			destString = destString.substring( 1 );
		}

		String matchChar = "*";
		boolean retVal = false;
		
		int otherLength = otherString.length();
		int destLength = destString.length();

		int ptr1 = 0;

		boolean leadingMatchChar = false;
		boolean trailingMatchChar = false;
	
		// check for bad wildcard placements, '*' found in middle cancels search
		for(int count=0;count<destLength;count++) {
			if ( destString.regionMatches(count, matchChar, 0, 1) ) {
				if ( count == 0 ) {
					// user is searching for a string with leading wildcard, (ie, *20)
					leadingMatchChar = true;
				} else {
					if ( count != (destLength-1) ) {
						// searching for something not specified
						return false;
					}
					// a trailing wildcard is ok
					trailingMatchChar = true;
				}
			}
		} // end of for loop check for valid wildcards

		if ( leadingMatchChar ) {
			// move past the leading wildcard
			destString = destString.substring(1);
			destLength = destString.length();
		}

		if ( trailingMatchChar ) {
			// drop the trailing wildcard
			destString = destString.substring(0,(destLength-1));
			destLength = destString.length();
		}

		if ( destLength == 0 ) {
			// only wildcards were given, everything matches
			retVal = true;
		}

		// With a leading wildcard only, a pattern longer than the string gives a negative offset,
		// which regionMatches rejects.
		if ( leadingMatchChar && trailingMatchChar ) {
			// search string may appear anywhere in other string
			for ( ; !retVal && ptr1 <= (otherLength-destLength); ptr1++ ) {
				if ( otherString.regionMatches(ptr1, destString, 0, destLength) ) {
					retVal = true;
				}
			}
		} else if ( leadingMatchChar ) {
			// search string must be at the end of other string
			if ( otherString.regionMatches((otherLength-destLength), destString, 0, destLength) ) {
				retVal = true;
			}
		} else if ( trailingMatchChar && otherString.regionMatches(0, destString, 0, destLength) ) {
			// search string must be at the beginning of other string
			retVal = true;
		} else if ( !trailingMatchChar && otherString.equals(destString) ) {
			// no wildcard, search string must equal other string
			retVal = true;
		}

		if ( invertReturn ) {
			retVal = !retVal;
		}
		
		return retVal;	
	}

	/**
	 * The result follows String.compareTo (negative, zero or positive); with aIgnoreCase both
	 * sides are upper-cased first.
	 */
	public int compare( String aOther, boolean aIgnoreCase ) {
		// rewrote this to take a ignore case parm, single routine compare
		int compRet = 0;
				
		String destString = new String( string );
		String otherString = new String( aOther );
						
		if ( aIgnoreCase ) {
			// ignore case true, make both strings uppercase
			destString = ( string ).toUpperCase();
			otherString = ( aOther ).toUpperCase();
		}

		// do the matchup
		compRet = destString.compareTo( otherString );
					
		return ( compRet );
	}

        // transform DOS/Win name into Unix-compatible name
    public static String dosToUnix(String path) {
        // Ensures a leading backslash, drops a ':' directly before the second backslash, then
        // turns every backslash into '/': "C:\dir\f" becomes "/C/dir/f". Forward slashes pass
        // through untouched.
        String rc = "";
        if (!path.startsWith("\\")) path = "\\" + path;
        int idx = path.indexOf('\\', 1);
        if (idx > 0) --idx;
        // With no second backslash idx is -1, so charAt throws and the catch skips the colon
        // removal; "C:" becomes "/C:".
        try {
            if (path.charAt(idx) == ':') {
                path = path.substring(0, idx) + path.substring(idx + 1);
            }
        }
        catch (StringIndexOutOfBoundsException sioobe) {}
        int ops = 0, ps = 0;
        while ((ps = path.indexOf("\\", ops)) >= 0) {
            rc += path.substring(ops, ps) + "/";
            ops = ps + 1;
        }
        if (ops < path.length()) { rc += path.substring(ops); }
        return(rc);
    }

}
