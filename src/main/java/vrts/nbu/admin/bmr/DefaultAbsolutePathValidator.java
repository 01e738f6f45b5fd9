package vrts.nbu.admin.bmr;

import vrts.common.utilities.CharValidator;

/** DefaultAbsolutePathValidator. 
 * Implements a validator for absolute paths containing valid characters
 */
 
public class DefaultAbsolutePathValidator extends CharValidator 
{
	/**
	 * The same set as DefaultValidator plus '/'. Space and backslash are not allowed.
	 */
	private static final String VALID_CHARS = // VALID characters allowed in an absolute path
		"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789/`~%^_.,-{}[]:;\"'";
	
	public DefaultAbsolutePathValidator()
	{
		super(VALID_CHARS);
	}
}
