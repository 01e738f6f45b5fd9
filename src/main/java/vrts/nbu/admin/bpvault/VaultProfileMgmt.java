/*
 * Lists the profiles of one vault in the shared vault table and adds two actions: copying a
 * profile and starting a vault session of it. Rows come from the portal by vault name, each
 * stamped with its vault and robot names, and deletes go back by vault and profile name. The two
 * extra actions are enabled only while exactly one row is selected. They also check the selected
 * object's type, since with no row selected the selection falls back to the vault itself.
 */
package vrts.nbu.admin.bpvault;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.vault.dto.ProfileInfo;
import vrts.nbu.admin.icache.vault.dto.StartVaultSessionParameter;
import vrts.nbu.admin.icache.vault.dto.VaultInfo;

/**
 * The profiles of one vault (source type VAULT), with copying a profile and starting a vault
 * session of it besides the actions every vault view has.
 */
public class VaultProfileMgmt extends VaultBaseMgmt {

    private final VaultInfo vault_;

    private final CommonAbstractAction copyAction_ = new CommonAbstractAction() {
        public void actionPerformed(ActionEvent e) {
            // With no row selected getSelectedObject returns the vault, not a profile, so this
            // check makes the action do nothing then.
            if (getSelectedObject() instanceof ProfileInfo) {
                new CopyProfileDialog(ST_COPY_PROFILE, VaultProfileMgmt.this).setVisible(true);
            }
        }
    };

    private final CommonAbstractAction startSessionAction_ = new CommonAbstractAction() {
        public void actionPerformed(ActionEvent e) {
            if (getSelectedObject() instanceof ProfileInfo) {
                startSession((ProfileInfo) getSelectedObject());
            }
        }
    };

    public VaultProfileMgmt(UIArgumentSupplier argumentSupplier, UIObject uiObject,
                            VaultMgmtInfo vaultMgmtInfo, VaultInfo vault) {
        super(argumentSupplier, uiObject, vaultMgmtInfo, SRC_VAULT);
        vault_ = vault;
        debugHeader_ = "bpvault.VaultProfileMgmt-> ";
    }

    /** The vault whose profiles are listed. */
    public VaultInfo getVaultInfo() {
        return vault_;
    }

    protected String[] getColumnNames() {
        return new String[] { CH_Profile_Name, CH_Backup_Types, CH_Source_Volume_Groups, CH_Clients,
                              CH_Media_Servers, CH_Backup_Policies, CH_Schedules };
    }

    /**
     * Column indexes follow getColumnNames; index 6 and anything past it fall to the schedules,
     * and the table model shows a null value as an empty cell.
     */
    protected Object getColumnValue(Object row, int column) {
        ProfileInfo profile = (ProfileInfo) row;
        switch (column) {
            case 0: return profile.getProfileName();
            case 1: return profile.getBackupType();
            case 2: return profile.getSourceVolumeGroup();
            case 3: return profile.getClients();
            case 4: return profile.getMediaServers();
            case 5: return profile.getBackupPolicies();
            default: return profile.getSchedules();
        }
    }

    /**
     * The profiles of the vault; each knows the names of its vault and robot.
     */
    protected Object[] fetchRows() throws PortalException {
        ProfileInfo[] profiles = getVaultPortal().fetchProfilesByVaultName(vault_.getVaultName());
        for (int i = 0; profiles != null && i < profiles.length; i++) {
            // Profiles are looked up by vault name only, so both names are set here so that each
            // profile carries its vault and robot; a null list is returned as is, and the base
            // view turns it into no rows.
            profiles[i].setVaultName(vault_.getVaultName());
            profiles[i].setRobotName(vault_.getParent().getRobotName());
        }
        return profiles;
    }

    protected Object getViewObject() {
        return vault_;
    }

    protected void deleteRow(Object row) throws PortalException {
        getVaultPortal().deleteProfile(vault_.getVaultName(), ((ProfileInfo) row).getProfileName());
    }

    protected String getRowName(Object row) {
        return ((ProfileInfo) row).getProfileName();
    }

    protected String getNewText() {
        return MNe_New_Profile;
    }

    protected void resetMenuAndToolbarWidgets(boolean isRefresh) {
        super.resetMenuAndToolbarWidgets(isRefresh);
        // The base rules for Delete and Change run first; copying and starting a session need
        // exactly one row, so selecting two rows disables both.
        boolean profileSelected = getSelectedObjects().length == 1;
        copyAction_.setEnabled(profileSelected);
        startSessionAction_.setEnabled(profileSelected);
    }

    protected void addViewMenuItems(JComponent menu) {
        menu.add(createMenuItem(MNe_Copy_Profile, null, copyAction_));
        menu.add(createMenuItem(MNe_Start_Session, null, startSessionAction_));
    }

    /**
     * Runs the profile in the background on the master server: vltrun robot/vault/profile.
     */
    private void startSession(ProfileInfo profile) {
        String server = argumentSupplier_.getServerName();
        // The robot number is sent as its decimal string; for example, robot 3 is sent as "3".
        StartVaultSessionParameter parameter = new StartVaultSessionParameter(server, profile.getProfileName(),
                vault_.getVaultName(), Integer.toString(vault_.getParent().getRobotNumber()),
                getVaultDataManager().getNBBinPath(false));
        try {
            getVaultPortal().performStartVaultSession(parameter);
            // This message only reports that the portal call returned; a portal error is shown
            // instead.
            showMessage(JOptionPane.INFORMATION_MESSAGE, Util.format(FMT_SESSION_STARTED, profile.getProfileName()));
        } catch (PortalException e) {
            showPortalError(e);
        }
    }
}
