/*
 * Holds one media server's login credentials for a storage server, together with a status code and
 * an optional password key. Equality and hashing cover the status, media server name, user name
 * and password, but never passwordKey.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups;

public class StorageServerCredentialInfo {
	/**
	 * Values for the login credentials status.
	 */
	
	public static final int CREDS_DEFINED   = 0x0001;
	public static final int CREDS_UNDEFINED = 0x0002;
	/**
	 * CREDS_ERROR is zero, the int default, so an object built with the no-argument constructor
	 * reports the error status until setLoginCredentialsStatus is called.
	 */
	public static final int CREDS_ERROR     = 0x0000;
	
	private String  mediaServerName;
	private String  userName;
	private String  password;
	private int     loginCredentialsStatus; 
	
	/**
	 * Left out of equals and hashCode, so two credentials that differ only in passwordKey compare
	 * equal and hash alike.
	 */
	private String passwordKey = null;
	
	public StorageServerCredentialInfo() {
		
	}

	public StorageServerCredentialInfo(String mediaServerName, String userName, String password, 
			int loginCredentialsStatus) {
		this.mediaServerName = mediaServerName;
		this.userName = userName;
		this.password = password;
		this.loginCredentialsStatus  = loginCredentialsStatus; 
	}
	
	
	public String getMediaServerName() {
		return mediaServerName;
	}
	
	public void setMediaServerName(String mediaServerName) {
		this.mediaServerName = mediaServerName;
	}
	
	public String getUserName() {
		return userName;
	}
	
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	public String getPassword() {
		return password;
	}
	
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Uses the usual prime-31 fold over the same four fields that equals compares, with null
	 * strings counting as 0. For status 1 and all strings null, the result runs 31+1=32, then 992,
	 * 30752 and 953312.
	 */
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + loginCredentialsStatus;
		result = prime * result
				+ ((mediaServerName == null) ? 0 : mediaServerName.hashCode());
		result = prime * result + ((password == null) ? 0 : password.hashCode());
		result = prime * result + ((userName == null) ? 0 : userName.hashCode());
		return result;
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing runtime classes means a subclass instance never equals a base instance, even
		// when all fields are identical.
		if (getClass() != obj.getClass())
			return false;
		StorageServerCredentialInfo other = (StorageServerCredentialInfo) obj;
		if (loginCredentialsStatus != other.loginCredentialsStatus)
			return false;
		if (mediaServerName == null) {
			if (other.mediaServerName != null)
				return false;
		} else if (!mediaServerName.equals(other.mediaServerName))
			return false;
		if (password == null) {
			if (other.password != null)
				return false;
		} else if (!password.equals(other.password))
			return false;
		if (userName == null) {
			if (other.userName != null)
				return false;
		} else if (!userName.equals(other.userName))
			return false;
		return true;
	}

	public int getLoginCredentialsStatus() {
		return loginCredentialsStatus;
	}

	public void setLoginCredentialsStatus(int loginCredentialsStatus) {
		this.loginCredentialsStatus = loginCredentialsStatus;
	}

	public String getPasswordKey() {
		return passwordKey;
	}

	public void setPasswordKey(String passwordKey) {
		this.passwordKey = passwordKey;
	}

}
