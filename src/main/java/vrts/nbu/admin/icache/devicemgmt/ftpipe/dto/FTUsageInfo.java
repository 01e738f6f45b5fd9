package vrts.nbu.admin.icache.devicemgmt.ftpipe.dto;

import vrts.common.utilities.framework.BaseInfo;

/**
 *
 * Encapsulates the requestor's FT pipe usage preferences
 * 
 */

public class FTUsageInfo extends BaseInfo {

	private String m_strHostName;
	private FTPipeUsagePreference m_FTUsagePreference;
	private int m_iBackupWaitPeriod;
	private int m_iRestoreWaitPeriod;
	private boolean m_isClientUsageInfo;
		
	public FTUsageInfo() {
		// NEVER_PREF holds only until a constructor converts the given string. The four-argument
		// constructor leaves the host name null.
		m_FTUsagePreference = FTPipeUsagePreference.NEVER_PREF;
	}
	
	public FTUsageInfo(
		String strPref,
		int iBackupWaitPeriod,
		int iRestoreWaitPeriod,
		boolean isClientUsageInfo) {
			
		this();
			
		setFTUsagePreference(strPref);
		setBackupWaitPeriod(iBackupWaitPeriod);
		setRestoreWaitPeriod(iRestoreWaitPeriod);
		setClientUsageInfo(isClientUsageInfo);	
	}

	public FTUsageInfo(
		String strHostName,
		String strPref,
		int iBackupWaitPeriod,
		int iRestoreWaitPeriod,
		boolean isClientUsageInfo) {
		
		// Delegates first so that the preference, waits and client flag are set before the host
		// name is added.
		this(strPref, iBackupWaitPeriod, iRestoreWaitPeriod, isClientUsageInfo);
			
		setHostName(strHostName);
	}
	
	/**
	 * Returns the host name
	 * @return String
	 */
	public String getHostName() {
		return this.m_strHostName;
	}
	
	/**
	 * Sets the host name
	 * @param strHostName String
	 */
	public void setHostName(String strHostName) {
		this.m_strHostName = strHostName;
	}
	
	/**
	 * Returns the usage preference of the client
	 * @return FTPipeUsagePreference
	 */
	public FTPipeUsagePreference getFTUsagePreference() {
		return this.m_FTUsagePreference;
	}
	
	/**
	 * Sets the usage preference for the client
	 * @param strFTUsagePreference String
	 */
	public void setFTUsagePreference(String strFTUsagePreference) {
		this.m_FTUsagePreference =
			FTPipeUsagePreference.getUsagePreference(strFTUsagePreference);
	}
	
	/**
	 * Returns the restore wait period 
	 * @return int
	 */
	public int getRestoreWaitPeriod() {
		return this.m_iRestoreWaitPeriod;
	}
	
	/**
	 * Sets the resoter wait period for the client
	 * @param iRestoreWaitPeriod int
	 */  
	public void setRestoreWaitPeriod(int iRestoreWaitPeriod) {
		this.m_iRestoreWaitPeriod = iRestoreWaitPeriod;
	}
	
	/**
	 * Returns the backup wait period for the client
	 * @return int
	 */
	public int getBackupWaitPeriod() {
		return this.m_iBackupWaitPeriod;
	}
	
	/** 
	 * Sets the backup wait period for the client
	 * @param iBackupWaitPeriod int
	 */
	public void setBackupWaitPeriod(int iBackupWaitPeriod) {
		this.m_iBackupWaitPeriod = iBackupWaitPeriod;
	}
	
	/**
	 * Compares the contents of two FTUsageInfo objects
	 * @see Object#equals(Object)
	 */
	public boolean equals(Object obj) {
		boolean bResult = (obj == this);
		
		if (bResult == false) {
			if (obj instanceof FTUsageInfo) {
				FTUsageInfo ftUsageInfo = (FTUsageInfo)obj;
				// The host name is not compared, so two hosts with the same preference, waits and
				// client flag are equal. The preference must be non-null on this object.
				bResult = (
					(this.m_FTUsagePreference.equals(ftUsageInfo.m_FTUsagePreference)) &&
					(this.m_iBackupWaitPeriod == ftUsageInfo.m_iBackupWaitPeriod) &&
					(this.m_iRestoreWaitPeriod == ftUsageInfo.m_iRestoreWaitPeriod) &&
					(this.m_isClientUsageInfo == ftUsageInfo.m_isClientUsageInfo));
			}
		}
		
		return bResult;
	}
	
	/**
	 * Compares the contents of the current object to the given info
	 * @param baseInfo BaseInfo
	 * @return boolean
	 */
	public boolean equals(BaseInfo baseInfo) {
		// This overload is chosen at compile time when the argument's static type is BaseInfo or a
		// subtype. It repeats the test in equals(Object), so the two must be changed together.
		boolean bResult = (baseInfo == this);
		
		if (bResult == false) {
			if (baseInfo instanceof FTUsageInfo) {
				FTUsageInfo ftUsageInfo = (FTUsageInfo)baseInfo;
				bResult = (
					(this.m_FTUsagePreference.equals(ftUsageInfo.m_FTUsagePreference)) &&
					(this.m_iBackupWaitPeriod == ftUsageInfo.m_iBackupWaitPeriod) &&
					(this.m_iRestoreWaitPeriod == ftUsageInfo.m_iRestoreWaitPeriod) &&
					(this.m_isClientUsageInfo == ftUsageInfo.m_isClientUsageInfo));
			}
		}
		
		return bResult;
	}
	
	
	/**
	 * Returns the key based on the preference
	 * @see vrts.common.utilities.framework.BaseInfo#getKey()
	 */
	public String getKey() {
		// The key is the preference's string form alone, so entries that differ only in waits,
		// host or client flag share one key.
		return this.m_FTUsagePreference.toString();
	}

	/**
	 * Returns whether the object contains usage information
	 * for a client
	 * @return boolean
	 */
	public boolean isClientUsageInfo() {
		return this.m_isClientUsageInfo;
	}

	/**
	 * Sets whether the object contains client based FT usage 
	 * information
	 * @param isClientUsageInfo boolean
	 */
	public void setClientUsageInfo(boolean isClientUsageInfo) {
		this.m_isClientUsageInfo = isClientUsageInfo;
	}
}
