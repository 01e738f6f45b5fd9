/*
 * Checks a volume pool name typed by the user and returns the message for the first rule it
 * breaks, or null when the name passes. One shared instance holds the compiled pattern, and
 * validate trims the name before testing, in order, blankness, length, spaces, the literal None
 * and the allowed characters.
 */
package vrts.nbu.admin.policymgmt.common;

import java.util.regex.Pattern;

import vrts.common.utilities.Util;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

public class
VolumePoolNameValidator
implements LocalizedString {
    private static VolumePoolNameValidator validator = new VolumePoolNameValidator();
    private static final int MAX_NAME_LENGTH = 20;    
    private Pattern validNamePat_ = null;

    private VolumePoolNameValidator() {
        String validChars = "\\w\\.+";
	// The first character must be a word character, dot or plus, and later ones may also be a
	// hyphen, so "pool-1" matches but "-pool" does not.
	validNamePat_ = Pattern.compile("[" + validChars + "][" + 
			validChars + "\\-]*");
    }

    public static VolumePoolNameValidator 
    getInstance() {
	return validator;
    }

    public String
    validate(String volumePoolName, boolean allowBlank) {
	String message = null;

	if (volumePoolName == null)
	    volumePoolName = "";

	volumePoolName = volumePoolName.trim();

	int length = volumePoolName.length();

	if (length == 0) {
	    if (!allowBlank) {
		message = BLANK_VOLUME_POOL_NAME_MSG;
	    }
	} else if (length > MAX_NAME_LENGTH) {
	    Object[] args = {
		new Integer(MAX_NAME_LENGTH)
	    };

	    message = Util.format(VOLUME_POOL_NAME_TOO_LONG_MSG, args);
	}
	else if (volumePoolName.indexOf(" ") >= 0 ) {
	    message = SPACES_IN_VOLUME_POOL_NAME_MSG;
	} else if (volumePoolName.equals("None")) {
	    message = Util.format(NONE_VOLUME_POOL_SELECTED_MSG, 
				  "None");
	}
	else if (!validNamePat_.matcher(volumePoolName).matches()) {
	    message = VOLUME_POOL_NAME_ILLEGAL_CHAR_MSG;
	}

	return message;
    }
}
