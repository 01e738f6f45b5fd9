package vrts.nbu.admin.icache;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.utilities.AdjustTimeZone;
import vrts.common.utilities.BooleanFormatException;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.FrameworkConstants;

//
// Base class for parsing command output. Provides helpers for
// tokenizing and converting the fields of the output.
//
public abstract class AbstractCommandParser implements FrameworkConstants {

    /**
     * Shared by all callers; getTimeZoneFormat resets its zone each time it is handed out.
     */
    private static SimpleDateFormat devQualFormat = new SimpleDateFormat(vrts.nbu.admin.icache.mediadevices.constants.LocalizedConstants.ST_Date_Time_Format, Locale.getDefault());
    public static final int DEFAULT_DEBUG_LEVEL = 2;

    // Return null if the string is *NULL*
    //
    protected static String nullToNull(final String s) {
		// s must not be null; a null argument throws NullPointerException here.
		if (s.equals("*NULL*")) {
	    	return null;
		} else {
	    	return s;
		}
    }// nullToNull()

    //
    // Will convert the supplied string to boolean. "1" is TRUE, "0" is FALSE,
    // anything else throws a BooleanFormatException.
    //
    protected static boolean parseBoolean(final String str) {
		boolean retVal = false;
		if ("0".equals(str)) {
	    	retVal = false;
		} else if ("1".equals(str)) {
	    	retVal = true;
		} else {
	    	throw new BooleanFormatException(str);
		}
		return retVal;
    }// parseBoolean()

    protected static void debugPrint(String msg) {
		Debug.println(DEFAULT_DEBUG_LEVEL, msg);
    }

    protected static void errorPrint(String msg) {
		Debug.println(4, msg, true);
    }

    //
    // This function will convert a raw string obtain from a command execution output to an array
    // of string tokens. This will help to avoid duplication of use of the StringTokenizer class.
    // The str string parameter contains the raw input. A null value will be returned if no tokens could
    // be extracted for the str input.
    //
    protected static String[] parseStringIntoTokens(String str) {
		// Blank input yields null rather than an empty array, so callers must check for null.
		if (Util.isBlank(str)) {
	    	return null;
		}

		StringTokenizer tokenizer = new StringTokenizer(str);
		String[] contents = new String[tokenizer.countTokens()];
		int index = 0;

		while (tokenizer.hasMoreElements()) {
	    	contents[index] = tokenizer.nextToken();
	    	index++;
		}
		return contents;
    }

    //
    // This function will convert a raw string obtain from a command execution output to an array
    // of string tokens. This will help to avoid duplication of use of the StringTokenizer class.
    // The str string parameter contains the raw input. This is same as above but the token at
    // the given offset takes the rest of the line.
    // Note: Toeknize of all fields starts from 1. That means to obtain the third field from any command
    //       pass 3 as the parameter offset.
    //
    protected static String[] parseStringIntoTokens(String str, int offset) {
		// Example: "a b c d e" with offset 3 gives {"a","b","c d e"}. After the offset field the
		// tokenizer keeps "\n" as its delimiter, so any later fields are whole lines. An empty
		// string gives an empty array.
		Vector v = new Vector(10);
		StringTokenizer tokenizer = new StringTokenizer(str);
		int index = 1;

		try {
        	while (tokenizer.hasMoreElements()) {
	        	if (index == offset) {
	        		v.addElement(tokenizer.nextToken("\n").trim());
	        	} else {
	        		v.addElement(tokenizer.nextToken());
	        	}
	    		index++;
        	}
    	} catch (Exception e) {
    		// keep the tokens collected so far
    	}
		String[] contents = new String[v.size()];
		v.copyInto(contents);
		return contents;
    }

    //
    // Some commands provide a "-" as a place holder for unspecified fields.
    // This routine takes a string representation of a field and converts a
    // "-" to ""
    //
    protected static String dashToEmptyString(String field) {

        // null is passed through unchanged.
        if (field == null) {
        return field;
        }

        if (field.equals("-")) {
            return "";
        }

        return field;
    }


	// Helper method that prepares (and returns) the SimpleDateFormat class.
	// It uses the time zone supplied by AdjustTimeZone
	public static SimpleDateFormat getTimeZoneFormat() {
		devQualFormat.setTimeZone(AdjustTimeZone.getInstance().getTimeZone());
		return devQualFormat;
	}

	/**
	 * Stripping Tilde characters from the strings because we send Tilde instead
	 * of space
	 */
	public static String parseString(String str) {
	    	// Example: "-" gives "", "my~pool" gives "my pool"; blank input gives "".
	    	str = dashToEmptyString(str);
				return stripTilde(str);
	}

	/**
	 * @param str
	 * @return int
	 */
	public static int parseInt(String str, int defaultVal) {
			// Blank or non-numeric input, including numbers outside the int range, returns
			// defaultVal.
			if (Util.isBlank(str))
					return defaultVal;
			try {
					return Integer.parseInt(str);
			} catch (NumberFormatException nfe) {
			return defaultVal;
			}
	}

	/**
	 * @param str
	 * @return String
	 */
	public static String stripTilde(String str) {
			if (Util.isBlank(str)) {
					return "";
			}
			return str.replace('~', ' ');
	}

	/**
	 * @param str
	 * @return The date representing 'str'
	 */
	protected static String parseDate(String str) {
		if (Util.isBlank(str)) {
			return "";
		}

		long longValue = 0;
		try {
			// Input is in seconds and Date takes milliseconds, so "60" becomes 60000.
			longValue = Long.parseLong(str) * 1000;

			// checking for 01/01/1970 date
			if (longValue == 0) {
				// Zero is shown as empty rather than as the epoch.
				return "";
			}

			Date d = new Date(longValue);
			return ResourceTranslator.formatDateTime(d);
		} catch (NumberFormatException nfe) {
			// Non-numeric input is logged and shown as empty instead of failing the caller.
			debugPrint("parseDate(" + str + "): ERROR - unable to extract "
					+ "date/time from unix cleaning date.");
			return "";
		}
	}

	//
	// Some commands provide a '-1' as a place holder for unspecified fields.
	// This routine takes a string representation of a field and converts a
	// "-1" to ""
	//
	protected static String negativeOneToEmptyString(String field) {
		// field must not be null; only the exact string "-1" is blanked.
		if (field.equals("-1")) {
			return "";
		}
		return field;
	}

	protected static String[] tokenize(String str) {
		// -1 never matches the index, which starts at 1, so every token is split on whitespace.
		// Blank input gives an empty array, not null.
		return parseStringIntoTokens(str,-1);
	}

	public static String[] getTokenize(String str) {
		// Same result as parseStringIntoTokens(String), including null for blank input.
		if (Util.isBlank(str)) {
	    	return null;
		}

		StringTokenizer tokenizer = new StringTokenizer(str);
		String[] contents = new String[tokenizer.countTokens()];
		int index = 0;

		while (tokenizer.hasMoreElements()) {
	    	contents[index] = tokenizer.nextToken();
	    	index++;
		}
		return contents;
    }

}
