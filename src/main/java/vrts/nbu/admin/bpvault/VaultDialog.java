/*
 * Builds a modal two-tab dialog over the view's frame, one tab for the vault's attributes and one
 * for its retention mappings, and on OK sends a create or an update to the vault portal. The mode
 * string picks the path: "change" takes the vault from the view's selection and prefills its
 * mappings, while "new" starts empty. OK runs three checks in order: the attribute panel's own
 * validation, then name uniqueness over every robot, and only then the portal call. Any failure
 * leaves the dialog open, and a successful save closes it and has the view read its rows again.
 */
package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;
import java.util.BitSet;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.vault.dto.VaultInfo;
import vrts.nbu.admin.icache.vault.dto.VaultRobotInfo;

/**
 * Dialog that creates a vault in a robot ("new") or changes the selected vault ("change"): its
 * attributes, and the retention mappings that replace those of the vault properties. A vault
 * name must be unique over all robots.
 */
class VaultDialog extends CommonBaseDialog implements VaultConstants, LocalizedConstants {

    private final VaultBaseMgmt vaultBaseMgmt_;
    private final String mode_;
    private final VaultAttributePanel attributePanel_;
    private final MappingsPanel mappingsPanel_;
    private VaultInfo vault_ = null;

    VaultDialog(String title, VaultBaseMgmt vaultBaseMgmt, String mode) {
        super(vaultBaseMgmt.getFrame(), title, true, null);
        vaultBaseMgmt_ = vaultBaseMgmt;
        mode_ = mode;
        if ("change".equals(mode_)) {
            // The selected object is the view's selected row, or the view's own object when no row
            // is selected; change mode needs it to be a VaultInfo, or the cast fails.
            vault_ = (VaultInfo) vaultBaseMgmt_.getSelectedObject();
        }
        attributePanel_ = new VaultAttributePanel(this, vaultBaseMgmt_, mode_);
        mappingsPanel_ = new MappingsPanel(SRC_VAULT, vaultBaseMgmt_);

        CommonTabbedPane tabs = new CommonTabbedPane();
        tabs.addTab(LB_ATTRIBUTES, attributePanel_);
        tabs.addTab(LB_RETENTION_MAPPINGS, mappingsPanel_);
        tabs.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        JPanel buttons = createButtonPanel();
        buttons.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(tabs, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setDefaultButton(getButton("OK"));

        attributePanel_.initialize();
        // New mode has no vault, so the mappings panel starts from null.
        mappingsPanel_.initialize((vault_ == null) ? null : vault_.getRetentionMaps());
        pack();
        setLocationRelativeTo(vaultBaseMgmt_.getFrame());
    }

    /**
     * Refuses a name another vault of any robot has, naming that robot with
     * FMT_VAULT_NAME_NOT_UNIQUE (case-sensitive, as vault names are).
     */
    boolean isVaultUnique(String vaultName) {
        VaultRobotInfo[] robots;
        try {
            // One call lists the robots, then getVaults asks for each robot's vaults; a robot
            // whose vaults cannot be read counts as having none, after getVaults has shown its
            // error.
            robots = vaultBaseMgmt_.getVaultPortal().fetchVaultRobotList();
        } catch (PortalException e) {
            displayErrorMessage(e.getMessage());
            return false;
        }
        for (int i = 0; i < robots.length; i++) {
            VaultInfo[] vaults = vaultBaseMgmt_.getVaults(robots[i]);
            for (int j = 0; j < vaults.length; j++) {
                // Skipping the vault's own current name lets an unchanged name pass in change
                // mode; a new vault has no self to skip.
                boolean self = (vault_ != null) && vault_.getVaultName().equals(vaults[j].getVaultName());
                if (!self && vaultName.equals(vaults[j].getVaultName())) {
                    displayErrorMessage(Util.format(FMT_VAULT_NAME_NOT_UNIQUE, robots[i].getRobotName()));
                    return false;
                }
            }
        }
        return true;
    }

    protected void okButton_clicked() {
        if (!attributePanel_.validateData()) {
            return;
        }
        Object[] attributes = attributePanel_.getVaultAttributes();
        // Index 1 of the attribute array is the name; index 0 is an Integer robot number in new
        // mode and a String in change mode, matching the two portal calls below.
        String name = (String) attributes[1];
        if (!isVaultUnique(name)) {
            return;
        }
        int[] maps = mappingsPanel_.getMAPS();
        setWaitCursor(true);
        try {
            if ("new".equals(mode_)) {
                vaultBaseMgmt_.getVaultPortal().createVault(((Integer) attributes[0]).intValue(), name,
                        (String) attributes[2], (String) attributes[3], (String) attributes[4],
                        ((Integer) attributes[5]).intValue(), (String) attributes[6],
                        ((Boolean) attributes[7]).booleanValue(), (String[]) attributes[8], maps);
            } else {
                vaultBaseMgmt_.getVaultPortal().updateVault((String) attributes[0], name,
                        (String) attributes[2], (String) attributes[3], (String) attributes[4],
                        ((Integer) attributes[5]).intValue(), (String) attributes[6],
                        ((Boolean) attributes[7]).booleanValue(), (String[]) attributes[8], maps, vault_);
            }
        } catch (PortalException e) {
            // The wait cursor is reset on both paths; on failure the dialog stays open with its
            // input so it can be corrected.
            setWaitCursor(false);
            displayErrorMessage(e.getMessage());
            return;
        }
        setWaitCursor(false);
        // The dialog is closed before the refresh, so the view reads its rows, now with the new or
        // changed vault, after the dialog is gone.
        setVisible(false);
        dispose();
        vaultBaseMgmt_.refreshDisplay(new BitSet(), false, true);
    }

    protected void helpButton_clicked() {
        Util.showHelpTopic("Vault", "HVIDD_VAULT", Util.getWindow(this));
    }
}
