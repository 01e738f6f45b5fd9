/*
 * Restricts process input to letters, digits, space and the characters _.,-{}[]:= through
 * CharValidator.
 */
package vrts.nbu.admin.support.common;

import vrts.common.utilities.CharValidator;

public class ProcessValidator extends CharValidator{
	
	private static final String VALID_LABEL_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789" + " _.,-{}[]:=";
	
	public ProcessValidator() {
		super(VALID_LABEL_CHARS);
    }

}
