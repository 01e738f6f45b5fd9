/*
 * Carries one tablespace's name, size, status and owning instance id, and orders such objects by
 * name. The property lookups and key required by its interfaces return null or false here.
 */
package vrts.nbu.admin.icache.applications.oracle.dto;

import java.io.Serializable;

import vrts.common.utilities.FilterObjectI;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.applications.LocalizedConstants;

/**
 * An object that maintains an individual tablespace info for Oracle applications
 */
public class OracleTablespaceInfo extends BaseInfo implements Serializable, FilterObjectI, LocalizedConstants, Comparable<OracleTablespaceInfo>
{
	private String tsName;
	private long tsSize;
	private String tsStatus;
	private int instanceId;
	
	/**
	 * Copies another object field by field; the source's name and status must be non-null, since
	 * new String(null) throws NullPointerException.
	 */
	public OracleTablespaceInfo(OracleTablespaceInfo oracleTablespaceinfo)
	{
		this.tsName = new String(oracleTablespaceinfo.getTsName());
		this.tsSize= oracleTablespaceinfo.getTsSize();
		this.tsStatus=new String(oracleTablespaceinfo.getTsStatus());
		this.instanceId=oracleTablespaceinfo.instanceId;
	}
	
	public OracleTablespaceInfo() {}
	
	
	public String getTsName() {
		return tsName;
	}

	public void setTsName(String tsName) {
		this.tsName = tsName;
	}

	public long getTsSize() {
		return tsSize;
	}

	public void setTsSize(long tsSize) {
		this.tsSize = tsSize;
	}

	public String getTsStatus() {
		return tsStatus;
	}

	public void setTsStatus(String tsStatus) {
		this.tsStatus = tsStatus;
	}


	public Object getPropertyValue(int col) {
		return null;
	}

	public Object getPropertyValue(String key) {
		return null;
	}

	public boolean isKeyedByString() {
		return false;
	}

	@Override
	public String getKey() {
		return null;
	}

	/**
	 * Compares the other name against this one, so sorting gives descending name order: with this
	 * = "SYSTEM" and o = "USERS", "USERS".compareTo("SYSTEM") is positive, so "USERS" sorts first.
	 * A null name on either side throws NullPointerException.
	 */
	@Override
	public int compareTo(OracleTablespaceInfo o) {
		return o.getTsName().compareTo(tsName);
	}

	public int getInstanceId() {
		return instanceId;
	}

	public void setInstanceId(int instanceId) {
		this.instanceId = instanceId;
	}

}
