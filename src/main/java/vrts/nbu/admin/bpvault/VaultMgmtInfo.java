package vrts.nbu.admin.bpvault;

/**
 * Holds the robot management object and the selected management object. Both stay null until set.
 */
public class VaultMgmtInfo implements VaultConstants, LocalizedConstants{

	private VaultRobotMgmt		vaultRobotMgmt_ = null;
	private VaultBaseMgmt		selectedMgmtObject_;

	public VaultMgmtInfo(){

	}
	
	/**
	 * Currently writes nothing.
	 */
	void writeXMLFile(){
	}

	/**
	 * @return the pointer to vault robot mgmt class for vault mgmt UI
	 */
	public VaultRobotMgmt getVltRbtMgmtObject(){
		return vaultRobotMgmt_;
	}

	/**
	 * sets the pointer to vault robot mgmt class for vault mgmt UI
	 */
	public void setVltRbtMgmtObject(VaultRobotMgmt mgmtObject){
		vaultRobotMgmt_ = mgmtObject;
	}

	public void setSelectedMgmtObject(VaultBaseMgmt mgmtObject){
		selectedMgmtObject_ = mgmtObject;
	}

	public VaultBaseMgmt getSelectedMgmtObject(){
		return selectedMgmtObject_;
	}

}
