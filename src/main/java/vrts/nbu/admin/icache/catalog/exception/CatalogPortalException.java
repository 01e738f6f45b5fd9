package vrts.nbu.admin.icache.catalog.exception;

import vrts.nbu.admin.icache.PortalException;

/**
 * Catalog API general error codes are defined in this exception.
 */
public class CatalogPortalException extends PortalException {
	/**
	 * Public constructor to create exception.
	 * 
	 * @param errorCode
	 *            <code>int</code> contains error code
	 * @param errorMsg
	 *            <code>String</code> contains error message of onscreen.
	 */
	public CatalogPortalException(int errorCode, String errorMsg) {
		// The code and message go to PortalException unchanged; this class adds no state and
		// differs from its parent only by type.
		super(errorCode, errorMsg);
	}
}
