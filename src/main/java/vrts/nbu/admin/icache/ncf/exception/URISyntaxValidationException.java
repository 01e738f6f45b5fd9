/*
 * Extends PortalException with an int error position that is set at construction and read back
 * through getErrorPosition.
 */
package vrts.nbu.admin.icache.ncf.exception;

import vrts.nbu.admin.icache.PortalException;

public class URISyntaxValidationException extends PortalException{

	private int errorPosition = 0;
	
	public URISyntaxValidationException(int errorCode, String[] errorParams, int errorPosition) {
		super(errorCode, errorParams);
		this.errorPosition = errorPosition;
	}

	public int getErrorPosition() {
		return errorPosition;
	}
	
}
