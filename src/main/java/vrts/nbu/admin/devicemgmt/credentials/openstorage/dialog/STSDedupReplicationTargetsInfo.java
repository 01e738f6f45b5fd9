package vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog;

/*
 * This class contains the information for replication targets to be shown for Dedup volumes.
 */
public class STSDedupReplicationTargetsInfo {
	/**
	 * Every descriptive field defaults to the not-applicable label and keeps it unless a
	 * constructor or setter replaces it.
	 */
	private String sourceVolumeName = vrts.nbu.LocalizedConstants.LB_changeTrackingSupport_NotApplicable;
	private String targetStorageServerType = vrts.nbu.LocalizedConstants.LB_changeTrackingSupport_NotApplicable;
	private String targetStorageServerName = vrts.nbu.LocalizedConstants.LB_changeTrackingSupport_NotApplicable;
	private String targetVolumeName = vrts.nbu.LocalizedConstants.LB_changeTrackingSupport_NotApplicable;
	/**
	 * Has no default and stays null until setTuple is called.
	 */
	private String tuple;
	private boolean isPureDiskTarget;
	private String targetMasterServerName;
    public String getTuple() {
		return tuple;
	}
	public void setTuple(String tuple) {
		this.tuple = tuple;
	}
    
    /**
     * This form has no target volume, so targetVolumeName keeps its default. The master server
     * name is set from this package's not-applicable label, not the vrts.nbu one used by the field
     * defaults.
     */
    public STSDedupReplicationTargetsInfo(String sourceVolumeName, String targetStorageServerType,
			String targetStorageServerName, boolean isPDTarget) {

		this.sourceVolumeName = sourceVolumeName;
		this.targetStorageServerType = targetStorageServerType;
		this.targetStorageServerName = targetStorageServerName;
		this.isPureDiskTarget = isPDTarget;
		this.targetMasterServerName = LocalizedConstants.LB_Not_Applicable;
	}

    /**
     * This form sets every field except tuple, which stays null.
     */
    public STSDedupReplicationTargetsInfo(String sourceVolumeName,String targetMasterServerName, String targetStorageServerType,
			String targetStorageServerName, String targetVolumeName, boolean isPDTarget) {

		this.sourceVolumeName = sourceVolumeName;
		this.targetStorageServerType = targetStorageServerType;
		this.targetStorageServerName = targetStorageServerName;
		this.targetVolumeName = targetVolumeName;
		this.isPureDiskTarget = isPDTarget;
		this.targetMasterServerName = targetMasterServerName; 
	}

	/**
	 * @return the sourceVolumeName
	 */
	public String getSourceVolumeName() {
		return sourceVolumeName;
	}
	/**
	 * @param sourceVolumeName the sourceVolumeName to set
	 */
	public void setSourceVolumeName(String sourceVolumeName) {
		this.sourceVolumeName = sourceVolumeName;
	}
	/**
	 * @return the targetStorageServerType
	 */
	public String getTargetStorageServerType() {
		return targetStorageServerType;
	}
	/**
	 * @param targetStorageServerType the targetStorageServerType to set
	 */
	public void setTargetStorageServerType(String targetStorageServerType) {
		this.targetStorageServerType = targetStorageServerType;
	}
	/**
	 * @return the targetStorageServerName
	 */
	public String getTargetStorageServerName() {
		return targetStorageServerName;
	}
	/**
	 * @param targetStorageServerName the targetStorageServerName to set
	 */
	public void setTargetStorageServerName(String targetStorageServerName) {
		this.targetStorageServerName = targetStorageServerName;
	}
	/**
	 * @return the targetVolumeName
	 */
	public String getTargetVolumeName() {
		return targetVolumeName;
	}
	/**
	 * @param targetVolumeName the targetVolumeName to set
	 */
	public void setTargetVolumeName(String targetVolumeName) {
		this.targetVolumeName = targetVolumeName;
	}

	/**
	 * @return the isPureDiskTarget
	 */
	public boolean isPureDiskTarget() {
		return isPureDiskTarget;
	}

	/**
	 * @param isPureDiskTarget the isPureDiskTarget to set
	 */
	public void setPureDiskTarget(boolean isPureDiskTarget) {
		this.isPureDiskTarget = isPureDiskTarget;
	}
	/**
	 * @return the targetMasterServerName
	 */
	public String getTargetMasterServerName() {
		return targetMasterServerName;
	}
	/**
	 * @param targetMasterServerName the targetMasterServerName to set
	 */
	public void setTargetMasterServerName(String targetMasterServerName) {
		this.targetMasterServerName = targetMasterServerName;
	}
}
