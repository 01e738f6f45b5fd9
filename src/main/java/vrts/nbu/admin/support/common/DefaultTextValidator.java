/*
 * Gives the parent character validator its allowed set: letters, digits, space and the listed
 * punctuation, including quotes and both slashes.
 */
package vrts.nbu.admin.support.common;

import vrts.common.utilities.CharValidator;

public class DefaultTextValidator extends CharValidator 
{
	private static final String VALID_LABEL_CHARS = 
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789:~@#%*()[]{},._-+= \\/\"'";

	public DefaultTextValidator() 
	{
    	super(VALID_LABEL_CHARS);
	}
}
