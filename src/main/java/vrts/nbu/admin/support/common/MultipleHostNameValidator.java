package vrts.nbu.admin.support.common;

import vrts.common.utilities.HostnameValidator;

public class MultipleHostNameValidator extends HostnameValidator
{
	/**
	 * Any of these characters anywhere in the trimmed value makes it invalid.
	 */
	public static final char invalidCharacters[] = { '@', '$', '\\', '/', '"',';','#','*','|','&','<','>','`'};
	
	public MultipleHostNameValidator()
	{
	}
	
	/** Returns true if the string is not blank and every character is valid.
     *
     *	@param	value	The string to check
     *	@return	boolean, indicating validity of the string
     */
    public boolean isValid(String value)
	{
		boolean validName = false;
		// Null or blank input is invalid. Surrounding whitespace is trimmed off before the
		// characters are checked.
		if ( !isBlank(value) ) 
		{
			value = value.trim();
			try 
			{
				for (int i = 0; i < value.length(); ++i)
				{
					char nextChar = value.charAt(i);
					validName = isValid(nextChar,i);
					// Stops at the first rejected character, leaving validName false.
					if ( !validName) 
					{
						break;
					}
				}
			}
			catch(StringIndexOutOfBoundsException exp)
			{
				validName = true;
			}
		}
        return validName;
   }
   
    private boolean isBlank( String s ) 
	{
		return ( s == null || s.trim().length() < 1 );
	}

   
   /**
     * Check if a character is valid as part of a Hostname
     */
    public boolean isValid(char nextChar)
    {
		// Linear scan of the invalidCharacters array. Every character not listed is accepted.
		for (int jj = 0; jj < invalidCharacters.length; jj++)
		{
			if (nextChar == invalidCharacters[jj])
			{
				return false;
			}
		}
		
		return true;
	}
}
