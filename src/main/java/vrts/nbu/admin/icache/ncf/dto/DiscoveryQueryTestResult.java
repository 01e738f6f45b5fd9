/*
 * Mutable holder for the outcome of one discovery query test on a host, filled either by the
 * five-argument constructor or by setters. The VM state is not part of that constructor, so it
 * stays null until setState is called.
 */
package vrts.nbu.admin.icache.ncf.dto;

import Symantec.NetBackup.SL.NCFMgmt.VMState;

public class DiscoveryQueryTestResult {

	private String hostName;
	private String errorMessage;
	private boolean isDiscoveryDone;
	private int testID;
	/**
	 * Starts false, so the no-argument constructor yields a result that is not excluded; the other
	 * constructor overwrites it.
	 */
	private boolean isVMExcludedFromDiscovery = false;
	private VMState state;

	public DiscoveryQueryTestResult() {
		super();
	}

	public DiscoveryQueryTestResult(String vmHostName,String errorMessage,boolean isDiscoveryDone,int testID,boolean isVMExcludedFromDiscovery) {
		super();
		this.hostName = vmHostName;
		this.errorMessage = errorMessage;
		this.isDiscoveryDone = isDiscoveryDone;
		this.testID = testID;
		this.isVMExcludedFromDiscovery = isVMExcludedFromDiscovery;
	}
	
	public boolean isDiscoveryDone() {
		return isDiscoveryDone;
	}

	public void setDiscoveryDone(boolean isDiscoveryDone) {
		this.isDiscoveryDone = isDiscoveryDone;
	}

	public boolean isVMExcludedFromDiscovery() {
		return isVMExcludedFromDiscovery;
	}

	/**
	 * Stores its argument as the exclusion flag that isVMExcludedFromDiscovery returns.
	 */
	public void setVMExcludedFromDiscovery(boolean isVMPresent) {
		this.isVMExcludedFromDiscovery = isVMPresent;
	}

	public String getVmHostName() {
		return hostName;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setVmHostName(String vmHostName) {
		this.hostName = vmHostName;
	}

	public int getTestID() {
		return testID;
	}

	public void setTestID(int testID) {
		this.testID = testID;
	}

	public VMState getState() {
		return state;
	}

	public void setState(VMState state) {
		this.state = state;
	}

}
