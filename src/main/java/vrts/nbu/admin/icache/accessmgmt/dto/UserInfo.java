package vrts.nbu.admin.icache.accessmgmt.dto;

import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.icache.LocalizedConstants;

/**
 * UserInfo is a simple object containing information about a given user: name,
 * type and the user groups which he or she belongs.
 * 
 */
public class UserInfo extends BaseInfo implements LocalizedConstants {

	// Configuration attributes
	private String userName_ = "";
	private String type_ = "";
	private String domainType_ = "";
	private String domain_ = "";

	private String[] userGroups_ = null;

	// Internal use
	private String canonicalUserName_ = null;

	public UserInfo(String userName, String type, String domain,
			String domainType) {
		// Starts with an empty group array so that getUserGroups can iterate without a null check.
		this(userName, type, domain, domainType, new String[0]);
	}

	/**
	 * A null usergroups makes getUserGroups and toStringComplete throw.
	 */
	public UserInfo(String userName, String type, String domain,
			String domainType, String[] usergroups) {
		userName_ = userName;
		type_ = type;
		domain_ = domain;
		domainType_ = domainType;
		userGroups_ = usergroups;
	}

	public String getUserName() {
		return userName_;
	}

	public String getType() {
		return type_;
	}

	public String getUserGroups() {
		// Joins the groups with " : ", so {"a","b"} gives "a : b" and an empty array gives "".
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < userGroups_.length; i++) {
			buf.append(userGroups_[i]);
			if (i + 1 < userGroups_.length) {
				buf.append(" : ");
			}
		}
		return buf.toString();
	}

	public String[] getArrayOfGroups() {
		return userGroups_;
	}

	public String getDomainType() {
		return domainType_;
	}

	public String getDomain() {
		return domain_;
	}

	public String getFullUserName() {
		// GRP and AZ entries are shown without a domain; all others appear as domain/name, e.g.
		// "dom/joe". A null type_ throws here.
		if (type_.equals("GRP") || type_.equals("AZ")) {
			return userName_;
		}
		return domain_ + "/" + userName_;
	}

	// returns a simple concatenation of the attributes
	// so that it can be used as a key for the UI
	public String getCanonicalUserName() {
		// Built once and cached. This stays valid only because no field is reassigned after
		// construction.
		if (canonicalUserName_ == null) {
			StringBuffer sb = new StringBuffer();

			// replace null members with placeholder strings
			String dt = domainType_ == null ? "" : domainType_;
			String tt = type_ == null ? " " : type_;
			String dd = null;
			String uu = null;

			if (domain_ == null) {
				dd = " ";
				uu = userName_;
			} else if ("windows".equals(domainType_)) {
				dd = domain_.toUpperCase();
				uu = userName_.toUpperCase();
			} else {
				dd = domain_;
				uu = userName_;
			}

			sb.append(dt).append(":").append(dd).append(":").append(tt)
					.append(":").append(uu);
			canonicalUserName_ = sb.toString();
		}
		return canonicalUserName_;
	}

	/** returns the canonical unique username used as key */
	public String getKey() {
		return getCanonicalUserName();
	}

	/** just returns username, used to populate lists */
	public String toString() {
		return userName_;
	}

	/** returns all attributes; not to be used as key, it is only informative */
	public String toStringComplete() {
		StringBuilder toStringBuilder = new StringBuilder();
		toStringBuilder.append("\nUser name   = ").append(userName_).append("\n");
		toStringBuilder.append("User type   = ").append(type_).append("\n");
		toStringBuilder.append("Groups in   = ").append(getUserGroups()).append("\n");
		toStringBuilder.append("Domain      = ").append(domain_).append("\n");
		toStringBuilder.append("Domain type = ").append(domainType_)
				.append("\n");

		return toStringBuilder.toString();
	}

	public boolean equals(BaseInfo o) {
		String key = ((UserInfo) o).getKey();
		if (getKey().equals(key)) {
			return true;
		}
		return false;
	}

	/**
	 * Equality is by canonical key, so two entries that differ only in the case of a Windows name
	 * are equal.
	 */
	public boolean equals(Object otherUIobject) {
		if (!(otherUIobject instanceof UserInfo)) {
			return false;
		}
		String key = ((UserInfo) otherUIobject).getKey();
		if (getKey().equals(key)) {
			return true;
		}
		return false;
	}

}
