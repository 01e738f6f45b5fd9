package vrts.nbu.admin.support.common;

public class Utilities {

	public static String getCommaSeperatedStringFromArray(String[] stringArray){
		//this calls the generic method with comma "," as the separator
		return getSeparatorSpecifiedStringFromArray(stringArray , ",");
	}
		
	
	/**
	 * The separator goes only between elements: {"a","b","c"} gives "a,b,c". Both a null array and
	 * an empty array give "". A null element is appended as "null".
	 */
	public static String getSeparatorSpecifiedStringFromArray(String[] stringArray , String separator){
		StringBuilder builder = new StringBuilder();
		if(stringArray == null) 
		{
			return "";
		}
		int arrayLength = stringArray.length;
		for(int i=0; i < arrayLength; i++){
			builder.append(stringArray[i]);
			if(i != arrayLength - 1){//if not last element
				builder.append(separator);
			}
		}
		return builder.toString();
	}
	
	/**
	 * Remove white spaces from the strings.
	 *
	 * @param str the str
	 * @return the string
	 */
	public static String removeWhiteSpaces(String str){
		
		// \s matches ASCII whitespace only, e.g. " a\tb " gives "ab". str must not be null.
		String returnStr = str.replaceAll("\\s","");
		
		return 	returnStr;	
	}
	  /**
     * Checks if is empty string.
     *
     * @param input
     *            the input
     * @return true, if is empty string
     */
    public static boolean isEmptyString(final String input) {
        // Whitespace-only input counts as empty, and so does null.
        return input == null || input.trim().equals("");
    
    }
		
}
