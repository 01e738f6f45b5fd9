package vrts.nbu.admin.icache.applications.oracle.dto;

import java.io.Serializable;

import vrts.common.utilities.FilterObjectI;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.applications.LocalizedConstants;

/**
 * One datafile of an instance, holding its name, size, tablespace, status and the owning
 * instance's key.
 */
public class OracleDatafilesInfo extends BaseInfo 
            implements Serializable, FilterObjectI, LocalizedConstants, Comparable<OracleDatafilesInfo> {
	
	private String dfName;
	private long dfSize;
	private String dfTableSpace;
	private String dfStatus;
	private int instanceKey;
	
	/**
	 * The name, tablespace and status of rhs must be non-null, or the new String calls throw.
	 */
	public OracleDatafilesInfo(OracleDatafilesInfo rhs) {
	    dfName = new String(rhs.getDfName());
	    dfSize = rhs.getDfSize();
	    dfTableSpace = new String(rhs.getDfTableSpace());
	    dfStatus = new String(rhs.getDfStatus());
	    instanceKey=rhs.instanceKey;
	}
	
	public OracleDatafilesInfo() {}
	/**
	 * @return Returns the dfName.
	 */
	public String getDfName() {
		return dfName;
	}
	/**
	 * @param dfName The dfName to set.
	 */
	public void setDfName(String dfName) {
		this.dfName = dfName;
	}
	/**
	 * @return Returns the dfSize.
	 */
	public long getDfSize() {
		return dfSize;
	}
	/**
	 * @param dfSize The dfSize to set.
	 */
	public void setDfSize(long dfSize) {
		this.dfSize = dfSize;
	}
	/**
	 * @return Returns the dfTableSpace.
	 */
	public String getDfTableSpace() {
		return dfTableSpace;
	}
	/**
	 * @param dfTableSpace The dfTableSpace to set.
	 */
	public void setDfTableSpace(String dfTableSpace) {
		this.dfTableSpace = dfTableSpace;
	}
	/**
	 * @return Returns the dfStatus.
	 */
	public String getDfStatus() {
		return dfStatus;
	}
	/**
	 * @param dfStatus The dfStatus to set.
	 */
	public void setDfStatus(String dfStatus) {
		this.dfStatus = dfStatus;
	}
	/**
	 * @see vrts.common.utilities.FilterObjectI#getPropertyValue(int)
	 */
	public Object getPropertyValue(int ordinal) {
		return null;
	}
	/**
	 * @see vrts.common.utilities.FilterObjectI#getPropertyValue(java.lang.String)
	 */
	public Object getPropertyValue(String name) {
		return null;
	}
	public boolean isKeyedByString() {
		return false;
	}
	/**
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(OracleDatafilesInfo obj) {
	    return obj.getDfName().compareTo(dfName);
	}
	
	@Override
    public String getKey() {
		return null;
	}
	public int getInstanceKey() {
		return instanceKey;
	}
	public void setInstanceKey(int instanceKey) {
		this.instanceKey = instanceKey;
	}
}
