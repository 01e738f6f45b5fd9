package vrts.nbu.admin.icache.vault.dto;

import Veritas.NetBackup.Vault.VaultData;

import vrts.common.utilities.framework.BaseInfo;

/**
 * This class holds Vault content system information and 
 * containment relationships. 
 */
public class VaultInfo extends BaseInfo {
    /**
     * Wraps one VaultData record and links it to the robot that holds it. The data getters read
     * the wrapped record directly, so a null record makes them throw NullPointerException.
     */
    private VaultRobotInfo parent_ = null;
    private VaultData vaultData_ = null;
    
    /**
     * Constructor
     */
    public VaultInfo(VaultData vaultData, VaultRobotInfo parent) {
        this.vaultData_ = vaultData;
        this.parent_ = parent;
    }

    /**
     * Return ID for this Vault in the system.
     * @return id ID of Vault
     */
    public int getVaultID() {
        // This key id is also the only thing equals compares, so two infos with the same id count
        // as equal even if their names differ.
        return vaultData_.key.id;
    }
    
    /**
     * @return The name of the Vault.
     */
    public String getVaultName() {
        return vaultData_.key.name;
    }

    /**
     * @return The Vault Vendor name.
     */
    public String getVaultVendor() {
        return vaultData_.vlt_vendor;
    }
	
	/**
	 * @return The slot offset (seed) of the Vault.
	 */
	public String getVaultSeed() {
		// slot_offset is an int and is returned as decimal text, so 25 becomes "25".
		return Integer.toString(vaultData_.slot_offset);
	}
	
    /**
     * @return The Robot Volume Group.
     */
    public String getRobotVolumeGroup() {
        return vaultData_.rbt_vol_grp;
    }
    
    /**
     * @return The Offsite Volume Group.
     */
    public String getOffsiteVolumeGroup() {
        return vaultData_.offsite_vol_grp;
    }
    
    /**
     * @return The Customer ID.
     */
    public String getCustomerID() {
        return vaultData_.cust_id;
    }
    
    /**
     * @return Boolean stating if containers are used or not(by this Vault).
     */
    public boolean useContainers() {
        return vaultData_.use_containers;
    }
    
    /**
     * @return String array of Map names in Vault.
     */
    public String[] getMAPs() {
        return vaultData_.map_list;
    }
    
    /**
     * @return Array of Retention values.
     */
    public int[] getRetentionMaps() {
        // This returns the record's own array, so a caller that edits it changes the wrapped
        // record.
        return vaultData_.retention_map;
    }
    
    /**
     * @return Return pointer to parent object.
     */
    public VaultRobotInfo getParent() {
        return parent_;
    }

    /**
     * @return Return VaultData object.
     */
    public VaultData getVaultData() {
        return vaultData_;
    }

    /**
     * reset the values of this object--for updates
     */
    public void resetValues(VaultData vaultData, VaultRobotInfo parent) {
        // Replaces the record and parent in place, so anyone holding this object sees the new
        // values without needing a new reference.
        this.vaultData_ = vaultData;
        this.parent_ = parent;
    }

    /**
     * This method returns the name of the Vault.
     */
    public String toString() {
        // The display text is the vault name, read from whichever record is current.
        return this.getVaultName();
    }

    /**
     * This method tests two VaultInfo instances for equality.
     * @param obj The object to compare.
     * @return true if the objects are equal.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof VaultInfo))
            return false;
        VaultInfo tmp = (VaultInfo) obj;
        if (vaultData_.key.id == tmp.getVaultID())
            return true;
        else
            return false;
    }

    public String getKey() {
        return null;
    }
}
