/*
 * Holds a credential's identity fields (name, domain, issuer, expiration date and domain type),
 * set once in the constructor and only read afterwards, as there are no setters.
 */
package vrts.nbu.admin.icache.accessmgmt.dto;

public class WhoAmIInfo {

	private String name_;
	private String domain_;
	private String issuedBy_;
	/**
	 * Kept as the raw string given; nothing here parses or checks it as a date.
	 */
	private String expirationDate_;
	private String domainType_;

	public WhoAmIInfo(String name, String domain, String issuedBy,
			String expirationDate, String domainType) {

		this.name_ = name;
		this.domain_ = domain;
		this.issuedBy_ = issuedBy;
		this.expirationDate_ = expirationDate;
		this.domainType_ = domainType;
	}

	public String getName() {
		return name_;
	}

	public String getDomain() {
		return domain_;
	}

	public String getIssuedBy() {
		return issuedBy_;
	}

	public String getExpirationDate() {
		return expirationDate_;
	}

	public String getDomainType() {
		return domainType_;
	}
}
