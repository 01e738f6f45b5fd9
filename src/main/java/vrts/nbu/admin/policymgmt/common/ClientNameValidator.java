package vrts.nbu.admin.policymgmt.common;

import vrts.nbu.admin.policymgmt.common.node.ClientCollection;

/**
 * This is a CoR Validator class for validating 
 * Client Names without any clash with exisiting 
 * client names in the server.
 */
public class ClientNameValidator extends NodeNameValidator {
    
    /**
     * 
     * Constructor
     */
    public ClientNameValidator() {
	super();
    }

   
    /**
     * Invoke the part of the validation chain specific to this
     * validator. Don't check for name clash as ClientCollection is needed for that
     * @param name Name to validate.
     * @throws vrts.nbu.admin.policymgmt.common.NodeNameException
     */
    public void validate(String name) throws NodeNameException {
       
	// Common errors, such as a blank name, are reported before the embedded-space check runs.
	super.validate(name); // Look for other common errors.
        // white space embedded in the client name is not accepted  
        if ( (name.trim().indexOf(" ") > 0)) {
            throw createException(name, getSpacesInNameMsg());
        }
    }

    /**
     * Invoke the part of the validation chain specific to this
     * validator.
     * @param name Name to validate.
     * @param classCol Class Collection which stores clients and serves
     * as the provider for validating client name.
     * @throws vrts.nbu.admin.policymgmt.common.NodeNameException
     */
    public void validate(String name, 
	    ClientCollection classCol) throws NodeNameException {
	
	validate(name); // Look for other common errors.
	// The trimmed name is used, so a padded copy of an existing client name is still rejected as a
	// duplicate.
	if(classCol.clientExists(name.trim())) {
	    throw createException(name, DUPLICATE_CLIENT_NAME_MSG);
	}
	
    }

    /***************************************************************
     ***                                                         ***
     ***   Property Getters (Template methods)                   ***
     ***                                                         ***
     ***                                                         ***
     **************************************************************/

    /**
     * Return whether or not to do a check for starting (-) in the name.
     */
    protected boolean checkForStartingDash() {
	// Client names are not checked for a leading dash, so the dash message below is left empty.
	return false;
    }

    /**
     * Return whether or not to check the name for invalid characters.
     */
    protected boolean checkForInvalidCharacters() {
	// Client names are not checked for invalid characters, so the invalid-character message below
	// is left empty.
	return false;
    }

    /**
     * String to use in error message when a blank Client name is detected.
     */
    protected String getBlankNameMsg() {
	return BLANK_CLIENT_NAME_MSG;
    }

    /**
     * String to use in the message when an name starting with a 
     * dash is detected.
     */
    protected String getInvalidDashInNameMsg() {
	return "";
    }

    /**
     * String to use in the error message when an invalid character is detected.
     */
    protected String getInvalidCharInNameMsg(String text, String character) {
	return "";
    }

    /** String to use in the error message when spaces are found in a Client name
     */
     protected String getSpacesInNameMsg() {
         return SPACES_IN_CLIENT_NAME_MSG;
     }
}
