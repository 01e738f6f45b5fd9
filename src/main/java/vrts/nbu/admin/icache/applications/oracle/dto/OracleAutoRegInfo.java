/*
 * Holds a group name plus Unix and Windows TNSADMIN strings, each stored as given by its setter.
 * The getters return the shared empty constant in place of null, so sameAs can compare all three
 * fields with equals and no null checks.
 */
package vrts.nbu.admin.icache.applications.oracle.dto;

@SuppressWarnings("all")
public class OracleAutoRegInfo {
	private static final String empty="";
	private String m_groupName;
	private String m_unixTNSADMIN;
	private String m_winTNSADMIN;

	public OracleAutoRegInfo() {
		super();
	}

	public void setGroupName(String groupName) {
		m_groupName = groupName;
	}

	public void setUnixTNSADMIN(String unixTNSADMIN) {
		m_unixTNSADMIN = unixTNSADMIN;
	}

	public void setWinTNSADMIN(String winTNSADMIN) {
		m_winTNSADMIN = winTNSADMIN;
	}

	public String getGroupName() {
		return m_groupName==null?empty:m_groupName;
	}

	public String getUnixTNSADMIN() {
		return m_unixTNSADMIN==null?empty:m_unixTNSADMIN;
	}

	public String getWinTNSADMIN() {
		return m_winTNSADMIN==null?empty:m_winTNSADMIN;
	}

	/**
	 * autoRegInfo must be non-null. Because the getters substitute the constant, a field left null
	 * on one side matches the same field set to that constant on the other.
	 */
	public boolean sameAs(OracleAutoRegInfo autoRegInfo){
		boolean diff=true;
		diff = getGroupName().equals(autoRegInfo.getGroupName()) && getUnixTNSADMIN().equals(autoRegInfo.getUnixTNSADMIN()) && getWinTNSADMIN().equals(autoRegInfo.getWinTNSADMIN());
		return diff;
	}

}
