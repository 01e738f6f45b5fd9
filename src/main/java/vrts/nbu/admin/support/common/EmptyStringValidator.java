package vrts.nbu.admin.support.common;

import vrts.common.utilities.InputTextValidator;

/**
 * Refuses a text that is empty or holds only blanks.
 */
public class EmptyStringValidator implements InputTextValidator {

	public EmptyStringValidator() {
	}

	public boolean isValid(String s) {
		return (s != null) && (s.trim().length() > 0);
	}
}
