/*
 * Holds the identity details of one credential as plain strings: user, domain, issuer, expiry,
 * broker name and port, and both a raw and a localized domain type. It does no parsing or
 * checking, and every field stays null until the eight-argument constructor or a setter fills it.
 */
package vrts.nbu.admin.icache.accessmgmt.dto;

/**
 * This DTO is a simple wrapper for the data used in the Details Pane of the Credential Manager.
 * This data is obtained from the server side and is based on the Broker that is currently in focus.
 */
public class UserCredentialData {

	private String userName = null;
	private String domainName = null;
	private String issuedBy = null;
	private String expirationDate = null;
	private String localizedDomainType = null;
	private String brokerName = null;
	/**
	 * Kept as text, so no numeric range is checked.
	 */
	private String brokerPort = null;
	private String domainType = null;

	/**
	 * Leaves all fields null, for callers that fill them through the setters.
	 */
	public UserCredentialData() {
	}
	
	/**
	 * Arguments are stored in the order given: the fifth goes to the localized field and the last
	 * to the raw domainType, so passing these two in swapped order mixes them up without any
	 * error.
	 */
	public UserCredentialData(
		String userName,
		String domainName,
		String issuedBy,
		String expiration,
		String localizeddomainType,
		String brokerName,
		String brokerPort,
		String domainType) {
		this.userName = userName;
		this.domainName = domainName;
		this.issuedBy = issuedBy;
		// The expiry is stored as the given text, not parsed into a date.
		this.expirationDate = expiration;
		this.localizedDomainType = localizeddomainType;
		this.brokerName = brokerName;
		this.brokerPort = brokerPort;
		this.domainType = domainType;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getDomainName() {
		return domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public String getIssuedBy() {
		return issuedBy;
	}

	public void setIssuedBy(String issuedBy) {
		this.issuedBy = issuedBy;
	}

	public String getExpirationDate() {
		return expirationDate;
	}

	public void setExpirationDate(String expirationDate) {
		this.expirationDate = expirationDate;
	}

	public String getLocalizedDomainType() {
		return localizedDomainType;
	}

	/**
	 * Despite its parameter name, this sets localizedDomainType, not domainType.
	 */
	public void setLocalizedDomainType(String domainType) {
		this.localizedDomainType = domainType;
	}

	public String getBrokerName() {
		return brokerName;
	}

	public void setBrokerName(String brokerName) {
		this.brokerName = brokerName;
	}

	public String getBrokerPort() {
		return brokerPort;
	}

	public void setBrokerPort(String brokerPort) {
		this.brokerPort = brokerPort;
	}

	public String getDomainType() {
		return domainType;
	}

	public void setDomainType(String domainType) {
		this.domainType = domainType;
	}

}
