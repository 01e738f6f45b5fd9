package vrts.nbu.admin.bpvault;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.vault.adapter.VaultPortal;
import vrts.nbu.admin.icache.vault.dto.VaultInfo;
import vrts.nbu.admin.icache.vault.dto.VaultRobotInfo;

/**
 * The robots configured for vaults (the vault management itself, source type VLT_MGR), or the
 * vaults of one robot (source type ROBOT). The top view owns the vault portal and the data
 * manager all vault views share.
 */
public class VaultRobotMgmt extends VaultBaseMgmt {

    VaultPortal vaultPortal_ = null;
    VaultDataManager dataManager_ = null;

    /** The robot whose vaults are listed; null for the list of robots. */
    private final VaultRobotInfo robot_;

    /**
     * The top view: the robots. It creates the shared vault portal and data manager.
     */
    public VaultRobotMgmt(UIArgumentSupplier argumentSupplier, UIObject uiObject) {
        this(argumentSupplier, uiObject, new VaultMgmtInfo(), null);
        vaultMgmtInfo_.setVltRbtMgmtObject(this);
        vaultMgmtInfo_.setSelectedMgmtObject(this);
        vaultPortal_ = new VaultPortal(argumentSupplier.getSubject(), argumentSupplier.getServerName());
        dataManager_ = new VaultDataManager(argumentSupplier, vaultMgmtInfo_);
    }

    /**
     * The vaults of a robot.
     */
    public VaultRobotMgmt(UIArgumentSupplier argumentSupplier, UIObject uiObject,
                          VaultMgmtInfo vaultMgmtInfo, VaultRobotInfo robot) {
        super(argumentSupplier, uiObject, vaultMgmtInfo, (robot == null) ? SRC_VLT_MGR : SRC_ROBOT);
        robot_ = robot;
        debugHeader_ = "bpvault.VaultRobotMgmt-> ";
    }

    public VaultMgmtInfo getVaultMgmtInfo() {
        return vaultMgmtInfo_;
    }

    public VaultRobotInfo getRobotInfo() {
        return robot_;
    }

    protected String[] getColumnNames() {
        if (robot_ == null) {
            return new String[] { CH_Robot_Name, CH_Robot_Number, CH_Robot_Type, CH_Robot_Control_Host };
        }
        return new String[] { CH_Vault_Name, CH_Vault_Vendor, CH_Robot_Volgrp, CH_Vault_Volgrp, CH_Vault_Seed };
    }

    protected Object getColumnValue(Object row, int column) {
        if (row instanceof VaultRobotInfo) {
            VaultRobotInfo robot = (VaultRobotInfo) row;
            switch (column) {
                case 0: return robot.getRobotName();
                case 1: return Integer.toString(robot.getRobotNumber());
                case 2: return robot.getRobotType();
                default: return robot.getRobotControlHost();
            }
        }
        VaultInfo vault = (VaultInfo) row;
        switch (column) {
            case 0: return vault.getVaultName();
            case 1: return vault.getVaultVendor();
            case 2: return vault.getRobotVolumeGroup();
            case 3: return vault.getOffsiteVolumeGroup();
            default: return vault.useContainers() ? RB_CONTAINERS : vault.getVaultSeed();
        }
    }

    /**
     * The robots; the vaults of the robot, after the robots, whose list the portal looks the
     * robot up in.
     */
    protected Object[] fetchRows() throws PortalException {
        if (robot_ == null) {
            return getVaultPortal().fetchVaultRobotList();
        }
        getVaultPortal().fetchVaultRobotList();
        return getVaultPortal().fetchVaultsByRobot(robot_.getRobotNumber());
    }

    protected Object getViewObject() {
        return (robot_ == null) ? (Object) vaultMgmtInfo_ : robot_;
    }

    protected void deleteRow(Object row) throws PortalException {
        if (row instanceof VaultRobotInfo) {
            getVaultPortal().deleteVaultRobot(((VaultRobotInfo) row).getRobotNumber());
        } else {
            getVaultPortal().deleteVault(((VaultInfo) row).getVaultName());
        }
    }

    protected String getRowName(Object row) {
        return row.toString();
    }

    protected String getNewText() {
        return (robot_ == null) ? MNe_New_Robot : MNe_New_Vault;
    }

    /**
     * The data manager's caches are dropped with the view.
     */
    public void close() {
        if (dataManager_ != null) {
            dataManager_.closeDown();
        }
    }
}
