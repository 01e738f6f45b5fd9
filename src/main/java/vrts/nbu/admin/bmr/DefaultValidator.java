package vrts.nbu.admin.bmr;

import vrts.common.utilities.CharValidator;

/** DefaultValidator. 
 * Implements a validator for text containing valid characters
 */
public class DefaultValidator extends CharValidator 
{
	/**
	 * Only letters, digits and the listed punctuation. Space, '/' and backslash are not allowed.
	 */
	private static final String VALID_CHARS = // VALID characters allowed
		"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789`~%^_.,-{}[]:;\"'";
	
	public DefaultValidator()
	{
		super(VALID_CHARS);
	}
}
