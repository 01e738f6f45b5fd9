package vrts.nbu.admin.icache.applications.oracle.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Vector;

import vrts.common.utilities.FilterObjectI;
import vrts.common.utilities.framework.BaseInfo;

/**
 * An instance group: its name, id, verifier, policies, and whether Unix and Windows credentials
 * are known to exist.
 */
@SuppressWarnings("all")
public class OracleInstanceGroupsInfo extends BaseInfo implements  Serializable, FilterObjectI, Comparable<OracleInstanceGroupsInfo> {

	/**
	 * Both credential flags start as CR_not_checked until they are set.
	 */
	public static enum hasCreds{CR_not_checked,CR_no,CR_yes};

	private String m_groupName;
	private int id;
	private String m_verifier;
	private String m_policies;
	private hasCreds m_unix=hasCreds.CR_not_checked;
	private hasCreds m_win=hasCreds.CR_not_checked;
	
	
	

	/**
	 * @param m_unix
	 * @uml.property name="m_unix"
	 */
	public void setHasUnixCred(hasCreds b) {
		m_unix=b;
	}

	/**
	 * @param m_win
	 * @uml.property name="m_win"
	 */
	public void setHasWinCred(hasCreds b) {
		m_win=b;
	}
	
	/**
	 * Getter of the property <tt>m_unix</tt>
	 * @return  Returns the hasUnixCred.
	 * @uml.property  name="m_unix"
	 */
	public hasCreds getHasUnixCred() {
		return m_unix;
	}
	
	/**
	 * Getter of the property <tt>m_win</tt>
	 *  @return  Returns the hasWinCred.
	 * @uml.property  name="m_win"
	 */
	public hasCreds getHasWinCred() {
		return m_win;
	}

	/**
	 * The group name, verifier and policies of grpInfo must be non-null. The credential flags are
	 * not copied and start at CR_not_checked.
	 */
	public OracleInstanceGroupsInfo(OracleInstanceGroupsInfo grpInfo) {
		m_groupName=new String(grpInfo.getGroupName());
		id=grpInfo.getId();
		m_verifier=new String(grpInfo.getVerifier());
		m_policies=new String(grpInfo.getPolicies());
	}

	public OracleInstanceGroupsInfo() {
		super();
	}

	/* 
	 * (non-Javadoc)
	 * @see vrts.common.utilities.FilterObjectI#getPropertyValue(int)
	 */
	public Object getPropertyValue(int ordinal) {
		return null;
	}

	/* (non-Javadoc)
	 * @see vrts.common.utilities.FilterObjectI#getPropertyValue(java.lang.String)
	 */
	public Object getPropertyValue(String name) {
		return null;
	}

	public boolean isKeyedByString() {
		return false;
	}

	
	/**
	 * Getter of the property <tt>m_groupName</tt>
	 * @return  Returns the m_groupName.
	 * @uml.property  name="m_groupName"
	 */
	public String getGroupName() {
		return m_groupName;
	}

	/**
	 * @param m_groupName
	 * @uml.property  name="m_groupName"
	 */
	public void setGroupName(String groupName) {
		m_groupName = groupName;
	}

	/**
	 * Getter of the property <tt>id</tt>
	 * @return  Returns the id.
	 * @uml.property  name="id"
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param id
	 * @uml.property  name="id"
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Getter of the property <tt>verifier</tt>
	 * @return  Returns the verifier.
	 * @uml.property  name="m_verifier"
	 */
	public String getVerifier() {
		return m_verifier;
	}

	/**
	 * @param verifier
	 * @uml.property  name="m_verifier"
	 */
	public void setVerifier(String verifier) {
		m_verifier = verifier;
	}

	/**
	 * Getter of the property <tt>policies</tt>
	 * @return  Returns the policies.
	 * @uml.property  name="m_policies"
	 */
	public String getPolicies() {
		return m_policies;
	}

	/**
	 * @param policies
	 * @uml.property  name="m_policies"
	 */
	public void setPolicies(String policies) {
		m_policies = policies;
	}
	
	// [0]: instances in this group, [1]: all others
	public Vector<OracleInstanceInfo>[] getMembers(ArrayList<OracleInstanceInfo> list) {
		Vector<OracleInstanceInfo> in = new Vector<OracleInstanceInfo>();
		Vector<OracleInstanceInfo> not = new Vector<OracleInstanceInfo>();
		Vector<OracleInstanceInfo> vec[] = (Vector<OracleInstanceInfo>[])new Vector[2];
		vec[0]=in;
		vec[1]=not;
		for(OracleInstanceInfo grpInfo : list){
			// The match is an exact, case-sensitive string comparison. An instance with no group
			// compares as "", so it only matches a group named "".
			if(grpInfo.getInstanceGroup().equals(getGroupName()))
				in.add(grpInfo);
			else not.add(grpInfo);
		}
		return vec;
	}
	/**
	 * Sorts in descending group-name order. Both names must be non-null.
	 */
	public int compareTo(OracleInstanceGroupsInfo obj) {
		return obj.getGroupName().compareTo(m_groupName);
	}

	public String toString(){
		return m_groupName;
	}
	public String getKey() {
		return null;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// Built from the group name alone, as equals compares nothing else.
		final int PRIME = 31;
		int result = 1;
		result = PRIME * result + ((m_groupName == null) ? 0 : m_groupName.hashCode());
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final OracleInstanceGroupsInfo other = (OracleInstanceGroupsInfo) obj;
		if (m_groupName == null) {
			if (other.m_groupName != null)
				return false;
		} else if (!m_groupName.equals(other.m_groupName))
			return false;
		return true;
	}
}
