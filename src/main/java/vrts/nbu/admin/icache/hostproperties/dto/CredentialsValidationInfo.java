/*
 * Captures the status code and error text from a credentials holder's value. When the holder or
 * its value is absent, it falls back to the unknown status and an empty error string.
 */
package vrts.nbu.admin.icache.hostproperties.dto;

import Symantec.NetBackup.SL.HPMgmt.SPSCredentialsHolder;

/**
 * DTO for credentials validation. For sharepoint and exchange credentials validation
 *
 */
public class CredentialsValidationInfo {
	
	public enum CredentialsValidationType {
		SHAREPOINT, EXCHANGE;
	}
	private int m_status;
	private String m_errorString;

	public static final int VALIDATION_SUCCESS = 0;
	public static final int VALIDATION_UNKNOWN = -1;
	
	/**
	 * Credentials Validation Information.
	 * @param spsCredentialsHolder
	 */
	public CredentialsValidationInfo(SPSCredentialsHolder spsCredentialsHolder) {
		// Both checks are needed because a holder may exist without a value. Either missing case
		// gives status -1 and an empty string.
		if(null != spsCredentialsHolder && null != spsCredentialsHolder.value) {
			m_status = spsCredentialsHolder.value.status;
			m_errorString = spsCredentialsHolder.value.errorString;
		}
		else {
			m_status = VALIDATION_UNKNOWN;
			m_errorString = "";
		}
	}

	public int getStatus() {
		return m_status;
	}

	public String getErrorString() {
		return m_errorString;
	}

}
