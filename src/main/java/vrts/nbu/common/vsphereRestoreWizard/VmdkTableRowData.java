/*
 * Holds one row of a virtual-disk table. The row pairs a target datastore node with either a
 * restore info object or a BMR configuration string. Each constructor sets only one of these two,
 * leaving the other null. Disk size and used space are display strings that no constructor sets,
 * so they stay null until their setters run.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;
import vrts.nbu.client.JBP.RestoreInfoObject;

public class VmdkTableRowData {

	private RestoreInfoObject rio;
	/**
	 * This field has no setter, so only the second constructor gives it a value.
	 */
	private String bmrConfigDetails;
	private ESXServerInfo.ChildNode dataStore;

	private String diskSize;
	private String diskUsedSpace;

	public VmdkTableRowData(RestoreInfoObject _rio, ESXServerInfo.ChildNode _dataStore) {
		rio = _rio;
		dataStore = _dataStore;
	}

	/**
	 * This constructor leaves rio null, but setRestoreInfoObject can fill it in later.
	 */
	public VmdkTableRowData(String _bmrConfigDetails, ESXServerInfo.ChildNode _dataStore) {
		bmrConfigDetails = _bmrConfigDetails;
		dataStore = _dataStore;
	}

	public RestoreInfoObject getRestoreInfoObject() {
		return rio;
	}

	public void setRestoreInfoObject(RestoreInfoObject _rio) {
		rio = _rio;
	}

	public ESXServerInfo.ChildNode getDataStore() {
		return dataStore;
	}

	public void setDataStore(ESXServerInfo.ChildNode _dataStore) {
		dataStore = _dataStore;
	}

	public String getBmrConfigDetails() {
		return bmrConfigDetails;
	}

	public String getDiskSize() {
		return diskSize;
	}

	public void setDiskSize(String diskSize) {
		this.diskSize = diskSize;
	}

	public String getDiskUsedSpace() {
		return diskUsedSpace;
	}

	public void setDiskUsedSpace(String diskUsedSpace) {
		this.diskUsedSpace = diskUsedSpace;
	}
}
