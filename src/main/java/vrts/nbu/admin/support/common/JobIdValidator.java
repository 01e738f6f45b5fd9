/*
 * Hands the parent validator two character sets: all ten digits, and a first-character set of 1
 * through 9 that leaves out zero.
 */
package vrts.nbu.admin.support.common;

import vrts.common.utilities.CharValidator;

public class JobIdValidator extends CharValidator
{
	private static final String VALID_LABEL_CHARS = 
        	"0123456789";
	private static final String VALID_FIRST_CHARS = 
        	"123456789";

	public JobIdValidator()
	{
    	super(VALID_LABEL_CHARS, VALID_FIRST_CHARS);
	}
}
