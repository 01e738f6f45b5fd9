/*
 * Builds and drives the asset-type page of a snapshot policy wizard. It has four mutually
 * exclusive radio buttons (file system, raw partition, disk volume, database), three combo boxes
 * listing the subtypes the primary client supports, and two option checkboxes, all read from and
 * written back to wizard.policyInfo. pageShown rebuilds the panel from wizard.primaryClientInfo
 * and policyInfo, then setSelections pushes policy values into the controls, and only after that
 * are listeners attached. Each user change runs saveSelections and then setSelections, so the
 * policy is updated and the dependent enabling is recomputed at once. The shared ignoreAction
 * counter mutes the handlers while the code itself is changing controls, and cleanupPage detaches
 * the listeners and clears it.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineCheckBox;
import vrts.common.utilities.MultilineRadioButton;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.common.ClassAttributeRules;
import vrts.nbu.admin.policymgmt.wizard.BackupPoliciesWizardConstants;

/**
 * This class is the wizard page for the Asset Selection panel of the Snapshot
 * Policy Wizard. It allows the user to specify the different types of snapshot
 * that can be made of various assets that can be on the client.
 *
 */

public class BPMSnapshotWizAssetSelectPage extends BackupPoliciesWizardPage
    implements ActionListener, ItemListener, NBUConstants,
    BackupPoliciesWizardConstants, LocalizedConstants {

    /* Instance Data */

    private BackupPoliciesWizard wizard = null;

    /**
     * The radio buttons and combo boxes live as long as the page. pageShown removes and re-adds
     * them on every showing and refills only the combo items, so their selection state must be
     * restored from policyInfo each time.
     */
    private MultilineRadioButton fileSystemRadioButton =
        new MultilineRadioButton(SNAPSHOT_WIZ_ASSET_SELECT_FILE_SYSTEM_BUTTON);
    private MultilineRadioButton rawPartitionRadioButton =
        new MultilineRadioButton(
            SNAPSHOT_WIZ_ASSET_SELECT_RAW_PARTITION_BUTTON);
    private MultilineRadioButton diskVolumeRadioButton =
        new MultilineRadioButton(
            SNAPSHOT_WIZ_ASSET_SELECT_LOGICAL_VOLUME_BUTTON);
    private MultilineRadioButton databaseRadioButton =
        new MultilineRadioButton(SNAPSHOT_WIZ_ASSET_SELECT_DATA_BASE_BUTTON);
    private LightComboBox fileSystemComboBox = new LightComboBox();
    private LightComboBox diskVolumeComboBox = new LightComboBox();
    private LightComboBox databaseComboBox = new LightComboBox();
    /**
     * Both checkboxes start null and are created on the first pageShown, sized from
     * getPreferredTextWidth. saveSelections and setSelections test them for null before use.
     */
    private MultilineCheckBox replicationCheckbox = null;
    private MultilineCheckBox oracleSizeChangeCheckbox = null;

    /**
     * Stays null until the first pageShown, so the class-type scan that sets the availability
     * flags runs only once per page instance.
     */
    private ClassAttributeRules classAttributeRules = null;
    /**
     * A copy of policyInfo.dataOnVVR taken at each pageShown. getNextPanel compares it with the
     * saved value to decide whether selectedMethods is cleared.
     */
    private boolean originalDataOnVVR = false;
    /**
     * The class-type scan sets these flags to true and nothing resets them. db2Available,
     * exchangeAvailable and sqlAvailable decide which entries the database combo receives.
     */
    private boolean oracleAvailable = false;
    private boolean db2Available = false;
    private boolean exchangeAvailable = false;
    private boolean sqlAvailable = false;
    /**
     * Guards addListeners and removeListeners so that each listener is registered at most once,
     * even if pageShown runs again before cleanupPage.
     */
    private boolean listenersAdded = false;
    /**
     * Re-entrancy counter; both handlers return at once while it is above zero. It is a counter
     * rather than a flag so that nested raise/lower pairs unwind correctly, and cleanupPage forces
     * it back to zero.
     */
    private int ignoreAction = 0;
    protected HelpTopicInfo helpTopicInfo = null;
    /* Public Methods */

    /**
     * This is the standard constructor for the object.
     *
     * @param thePageIndex the index of the page in the book
     * @param wiz the wizard controller
     */
    public BPMSnapshotWizAssetSelectPage(int thePageIndex, BackupPoliciesWizard wiz) {
        super(thePageIndex, wiz);

        // Kept as a typed reference so that every method can reach policyInfo, primaryClientInfo
        // and the wizard helpers.
        wizard = wiz;
    }

    /**
     * This method is called by JavaBooks before the panel is shown. It
     * rebuilds the panel contents from the current policy data.
     */
    protected void pageShown() {
        // Raised before any control is touched, so a listener still attached from an earlier
        // showing ignores the events caused by the rebuild; it is lowered at the end of this
        // method.
        ignoreAction++;

        // Clears the components of the previous showing so that layout rows start again from the
        // header; the component objects themselves are reused.
        removeAll();
        invalidate();

        super.pageShown();
        // addHeader returns the next free grid row, which the main area and the trailing glue then
        // take in turn.
        int row = addHeader(
            SNAPSHOT_WIZ_ASSET_SELECT_HEADER,
            SNAPSHOT_WIZ_ASSET_SELECT_SUB_HEADER);

        int prefWidth = getPreferredTextWidth();
        Insets spacing = new Insets(0, 10, 0, 10);
        Insets spacing0 = new Insets(0, 0, 0, 0);

        // Captured before the user can change anything, as the baseline for getNextPanel.
        originalDataOnVVR = wizard.policyInfo.dataOnVVR;

        if (classAttributeRules == null) {
            classAttributeRules = wizard.getClassAttributeRules();
            // The names in this list are mapped to numeric class types one by one; a type that
            // appears anywhere in the list turns its flag on.
            Vector classListIndex = classAttributeRules.getClassTypeList(false);
            int prevClientType = -1;
            int classType;

            // class types: 4 = Oracle, 18 = DB2, 16 = MS Exchange, 15 = MS SQL
            for (int i = 0; i < classListIndex.size(); i++) {
                classType = classAttributeRules.getClassType((String)classListIndex.elementAt(i));

                if (classType == 4) {
                    oracleAvailable = true;
                } else if (classType == 18) {
                    db2Available = true;
                } else if (classType == 16)
                         {
                    exchangeAvailable = true;
                } else if (classType == 15) {
                    sqlAvailable = true;
                }
            }
        }

        // A fresh group is made on every showing so that at most one of the four radios is
        // selected. The raw partition button joins the group even on clients where it is not laid
        // out.
        ButtonGroup mainGroup = new ButtonGroup();

        mainGroup.add(fileSystemRadioButton);
        mainGroup.add(rawPartitionRadioButton);
        mainGroup.add(diskVolumeRadioButton);
        mainGroup.add(databaseRadioButton);

        // On Windows the list is NTFS and NAS, with NTFS as the default. Elsewhere VxFS is added
        // only if installed, NAS only if the NAS_Snapshot method is available, and NATIVE always.
        // For example, a non-Windows client without VxFS or that method gets only
        // FILE_SYSTEM_NATIVE, which is selected.
        fileSystemComboBox.removeAllItems();

        if (wizard.primaryClientInfo.isWindows) {
            fileSystemComboBox.addItem(FILE_SYSTEM_NTFS);
            fileSystemComboBox.addItem(FILE_SYSTEM_NAS);
            fileSystemComboBox.setSelectedItem(FILE_SYSTEM_NTFS);
        } else {
            if (wizard.primaryClientInfo.vxfsInstalled) {
                fileSystemComboBox.addItem(FILE_SYSTEM_VXFS);
            }

            if (wizard.methodAvailableOnClient("NAS_Snapshot")) {
                fileSystemComboBox.addItem(FILE_SYSTEM_NAS);
            }

            fileSystemComboBox.addItem(FILE_SYSTEM_NATIVE);

            if (wizard.primaryClientInfo.vxfsInstalled) {
                fileSystemComboBox.setSelectedItem(FILE_SYSTEM_VXFS);
            } else {
                fileSystemComboBox.setSelectedItem(FILE_SYSTEM_NATIVE);
            }
        }

        // VXVM is offered when vxvmInstalled, and ARRAY on any non-Windows client. A Windows
        // client without VxVM therefore gets an empty list, and both this combo and its radio
        // button end up disabled.
        diskVolumeComboBox.removeAllItems();

        if (wizard.primaryClientInfo.vxvmInstalled) {
            diskVolumeComboBox.addItem(DISK_VOLUME_VXVM);
        }

        if (wizard.primaryClientInfo.isWindows == false) {
            diskVolumeComboBox.addItem(DISK_VOLUME_ARRAY);
        }

        // An empty combo has nothing to pick, so it is disabled. diskVolumeRadioButton follows the
        // same item count further down.
        diskVolumeComboBox.setEnabled(diskVolumeComboBox.getItemCount() > 0);

        if (diskVolumeComboBox.isEnabled()) {
            if (wizard.primaryClientInfo.vxvmInstalled) {
                diskVolumeComboBox.setSelectedItem(DISK_VOLUME_VXVM);
            } else {
                diskVolumeComboBox.setSelectedItem(DISK_VOLUME_ARRAY);
            }
        }

        // DB2 depends only on the scan. Exchange and SQL are added only on Windows, so a
        // non-Windows client with no DB2 class type gets an empty, disabled list and a disabled
        // database radio.
        databaseComboBox.removeAllItems();

        if (db2Available) {
            databaseComboBox.addItem(DATABASE_DB2);
        }

        if (wizard.primaryClientInfo.isWindows) {
            if (exchangeAvailable) {
                databaseComboBox.addItem(DATABASE_EXCHANGE);
            }

            if (sqlAvailable) {
                databaseComboBox.addItem(DATABASE_SQL);
            }
        }

        databaseComboBox.setEnabled(databaseComboBox.getItemCount() > 0);

        // Created once with the current preferred width; later showings reuse it.
        if (oracleSizeChangeCheckbox == null) {
            oracleSizeChangeCheckbox = new MultilineCheckBox(
                SNAPSHOT_WIZ_ASSET_SELECT_ORACLE_SIZE_CHANGE_CHECKBOX,
                prefWidth);
        }

        // Left disabled here, and setSelections disables it again, so its selection is always
        // forced off there.
        oracleSizeChangeCheckbox.setEnabled(false);

        if (replicationCheckbox == null) {
            replicationCheckbox = new MultilineCheckBox(
                SNAPSHOT_WIZ_ASSET_SELECT_REPLICATOR_CHECKBOX,
                prefWidth);
        }

        // A top gap of 10 separates the header from the main area; the same Insets is set back to
        // 0 before the glue row.
        spacing.top = 10;

        // The radios, combos and checkboxes sit in this nested panel, which takes a single row of
        // the page's own grid.
        JPanel mainArea = new JPanel(new GridBagLayout());

        addTo(
            this,
            mainArea,
            0,
            row++,
            1,
            1,
            1.0,
            1.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,
            spacing,
            0);

        // Each addTo below consumes one inner row, so rows that are skipped for a platform leave
        // no empty gap.
        int innerRow = 0;

        addTo(
            mainArea,
            fileSystemRadioButton,
            0,
            innerRow++,
            1,
            1,
            1.0,
            0.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,
            spacing0,
            0);
        // One Insets object is changed between calls: left 15 indents each combo under its radio
        // button, and resetting left to 0 brings the next radio back to the margin.
        spacing0.left = 15;
        addTo(
            mainArea,
            fileSystemComboBox,
            0,
            innerRow++,
            1,
            1,
            1.0,
            0.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,
            spacing0,
            0);
        // Adds extra space above the raw partition row, or above the disk volume row when the raw
        // partition row is skipped and top is lowered to 5 next.
        spacing0.top = 10;
        spacing0.left = 0;

        // The raw partition choice is laid out only for Solaris or HP clients.
        if (wizard.primaryClientInfo.isSolaris
            || wizard.primaryClientInfo.isHP) {
            addTo(
                mainArea,
                rawPartitionRadioButton,
                0,
                innerRow++,
                1,
                1,
                1.0,
                0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                spacing0,
                0);
        }

        spacing0.top = 5;
        addTo(
            mainArea,
            diskVolumeRadioButton,
            0,
            innerRow++,
            1,
            1,
            1.0,
            0.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,
            spacing0,
            0);
        spacing0.top = 0;
        spacing0.left = 15;
        addTo(
            mainArea,
            diskVolumeComboBox,
            0,
            innerRow++,
            1,
            1,
            1.0,
            0.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,
            spacing0,
            0);

        spacing0.top = 5;
        spacing0.left = 0;
        addTo(
            mainArea,
            databaseRadioButton,
            0,
            innerRow++,
            1,
            1,
            1.0,
            0.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,
            spacing0,
            0);
        spacing0.top = 0;
        spacing0.left = 15;
        addTo(
            mainArea,
            databaseComboBox,
            0,
            innerRow++,
            1,
            1,
            1.0,
            0.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,
            spacing0,
            0);

        // On Windows clients the two checkboxes are never laid out. They still exist, and
        // saveSelections still reads them.
        if (wizard.primaryClientInfo.isWindows == false) {
            spacing0.left = 0;
            spacing0.top = 5;
            addTo(
                mainArea,
                oracleSizeChangeCheckbox,
                0,
                innerRow++,
                1,
                1,
                1.0,
                0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                spacing0,
                0);
            addTo(
                mainArea,
                replicationCheckbox,
                0,
                innerRow++,
                1,
                1,
                1.0,
                0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                spacing0,
                0);
        }

        spacing.top = 0;
        // Vertical glue with weighty 1.0 takes up any spare height, so the controls stay pinned to
        // the top of the page.
        addTo(
            this,
            Box.createVerticalGlue(),
            0,
            row++,
            1,
            1,
            1.0,
            1.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH,
            spacing,
            0);

        // Each radio is selected only if policyInfo.assetType names its asset, so a fresh policy
        // with none of these types leaves every radio clear.
        fileSystemRadioButton.setSelected(
            wizard.policyInfo.assetType
                == SnapshotPolicyInfo.ASSET_TYPE_FILE_SYSTEM);
        fileSystemComboBox.setEnabled(fileSystemRadioButton.isSelected());

        // Outside Solaris and HP this button is neither shown nor updated, so it keeps whatever
        // state it had before.
        if (wizard.primaryClientInfo.isSolaris
            || wizard.primaryClientInfo.isHP) {
            rawPartitionRadioButton.setSelected(
                wizard.policyInfo.assetType
                    == SnapshotPolicyInfo.ASSET_TYPE_RAW_PARTITION);
            rawPartitionRadioButton.setEnabled(true);
        }


        diskVolumeRadioButton.setSelected(
                wizard.policyInfo.assetType
                    == SnapshotPolicyInfo.ASSET_TYPE_DISK_VOLUME);
        // The disk volume and database radios are enabled only when their combo holds at least one
        // entry.
        diskVolumeRadioButton.setEnabled(
            diskVolumeComboBox.getItemCount() > 0);

        databaseRadioButton.setSelected(
                wizard.policyInfo.assetType
                    == SnapshotPolicyInfo.ASSET_TYPE_DATABASE);
        databaseRadioButton.setEnabled(
            databaseComboBox.getItemCount() > 0);

        // setSelections runs after the radios are set, because it enables the combos from them.
        // Listeners are added last, so none of this setup is reported as a user change, and the
        // counter is lowered only after that.
        setSelections();
        validate();
        addListeners();
        ignoreAction--;

    }

    /**
     * Cleanup after objects created by this page when we move to a new panel.
     */
    protected void cleanupPage() {
        // Detaching the listeners and zeroing the counter lets the next pageShown start from a
        // known state, even if an earlier showing left the counter raised.
        removeListeners();
        ignoreAction = 0;
    }

    /**
     * This method is called by JavaBooks to allow a client to re-initialize a
     * panel that's about to be displayed. It is not used here.
     */
    public void initialize(Object whyDidYouCallMe) {
    }

    /**
     * This method gets called when the user leaves a panel. It saves the
     * user's selections and always allows moving on.
     */
    protected boolean canShowNext() {
        // Saving happens on every forward move, and the move is never blocked.
        saveSelections();
        return true;
    }

    public int getNextPanel() {
        // If the replication choice changed since the page was shown, the stored method selection
        // in policyInfo is discarded. The next page index is always 15.
        if ((wizard.policyInfo != null)
            && (wizard.policyInfo.dataOnVVR != originalDataOnVVR)) {
            wizard.policyInfo.selectedMethods = null;
        }

        return 15;
    }

    /*
     * Private Methods
     */
    /**
     * Save the selections made by the user.
     */
    private void saveSelections() {
        // With no policy there is nothing to write into, so neither a reset nor setPolicyType
        // happens.
        if (wizard.policyInfo == null) {
            return;
        }

        boolean changed = false;
        String tempString = null;
        // The old asset type and its subtype are captured before being overwritten, for change
        // detection. For a raw partition or any other asset type, originalType stays -1.
        int originalAsset = wizard.policyInfo.assetType;
        int originalType = -1;

        if (originalAsset == SnapshotPolicyInfo.ASSET_TYPE_FILE_SYSTEM) {
            originalType = wizard.policyInfo.fileSystemType;
        }  else if (originalAsset == SnapshotPolicyInfo.ASSET_TYPE_DISK_VOLUME) {
            originalType = wizard.policyInfo.diskVolumeType;
        } else if (originalAsset == SnapshotPolicyInfo.ASSET_TYPE_DATABASE) {
            originalType = wizard.policyInfo.databaseType;
        }

        // Both flags are cleared first; when the checkboxes exist, their states at the end of this
        // method decide the final values.
        wizard.policyInfo.dataOnVVR = false;
        wizard.policyInfo.useBLIB = false;

        if ((fileSystemRadioButton != null)
            && fileSystemRadioButton.isSelected()) {
            wizard.policyInfo.assetType =
                SnapshotPolicyInfo.ASSET_TYPE_FILE_SYSTEM;
            // The selected text is trimmed and then matched. NTFS and NATIVE both map to
            // FILE_SYSTEM_TYPE_NATIVE, and text that matches nothing leaves fileSystemType
            // unchanged.
            tempString = (String)fileSystemComboBox.getSelectedItem();

            if (tempString != null) {
                tempString = tempString.trim();

                if (tempString.equals(FILE_SYSTEM_VXFS)) {
                    wizard.policyInfo.fileSystemType =
                        SnapshotPolicyInfo.FILE_SYSTEM_TYPE_VXFS;
                } else if (tempString.equals(FILE_SYSTEM_NATIVE)
                            || tempString.equals(FILE_SYSTEM_NTFS)) {
                    wizard.policyInfo.fileSystemType =
                        SnapshotPolicyInfo.FILE_SYSTEM_TYPE_NATIVE;
                } else if (tempString.equals(FILE_SYSTEM_NAS)) {
                    wizard.policyInfo.fileSystemType =
                        SnapshotPolicyInfo.FILE_SYSTEM_TYPE_NAS;
                }
            }

            // Example: the policy held FILE_SYSTEM with VXFS and the user picks NAS. The asset
            // type is the same but the type differs, so changed is true and the wizard's asset
            // selection is reset.
            changed = (originalAsset != wizard.policyInfo.assetType)
                || (originalType != wizard.policyInfo.fileSystemType);
        } else if ((rawPartitionRadioButton != null)
                   && rawPartitionRadioButton.isSelected()) {
            wizard.policyInfo.assetType =
                SnapshotPolicyInfo.ASSET_TYPE_RAW_PARTITION;
            // A raw partition has no subtype, so only a change of asset type counts.
            changed = originalAsset != wizard.policyInfo.assetType;

        } else if ((diskVolumeRadioButton != null)
                   && diskVolumeRadioButton.isSelected()) {
            wizard.policyInfo.assetType =
                SnapshotPolicyInfo.ASSET_TYPE_DISK_VOLUME;

            // With an empty combo the asset type is still recorded, but changed stays false.
            if (diskVolumeComboBox.getItemCount() > 0) {
                tempString = ((String)diskVolumeComboBox.getSelectedItem()).trim();

                if (tempString.equals(DISK_VOLUME_VXVM)) {
                    wizard.policyInfo.diskVolumeType =
                        SnapshotPolicyInfo.DISK_VOLUME_TYPE_VXVM;
                    // This value is overwritten at the end of the method from the same checkbox
                    // whenever the checkbox exists.
                    wizard.policyInfo.dataOnVVR = replicationCheckbox.isSelected();
                } else if (tempString.equals(DISK_VOLUME_ARRAY)) {
                    wizard.policyInfo.diskVolumeType =
                        SnapshotPolicyInfo.DISK_VOLUME_TYPE_ARRAY;
                }

                changed = (originalAsset != wizard.policyInfo.assetType)
                    || (originalType != wizard.policyInfo.diskVolumeType);
            }
        } else if ((databaseRadioButton != null)
                   && databaseRadioButton.isSelected()) {
            wizard.policyInfo.assetType =
                SnapshotPolicyInfo.ASSET_TYPE_DATABASE;

            if (databaseComboBox.getItemCount() > 0) {
                // Same matching as above: the trimmed text maps to a DB_TYPE constant, and
                // unmatched text keeps the old databaseType.
                tempString = ((String)databaseComboBox.getSelectedItem()).trim();

                if (tempString.equals(DATABASE_EXCHANGE)) {
                    wizard.policyInfo.databaseType =
                        SnapshotPolicyInfo.DB_TYPE_EXCHANGE;
                } else if (tempString.equals(DATABASE_SQL)) {
                    wizard.policyInfo.databaseType =
                        SnapshotPolicyInfo.DB_TYPE_SQL;
                } else if (tempString.equals(DATABASE_DB2)) {
                    wizard.policyInfo.databaseType =
                        SnapshotPolicyInfo.DB_TYPE_DB2;
                }

                changed = (originalAsset != wizard.policyInfo.assetType)
                    || (originalType != wizard.policyInfo.databaseType);
            }
        }

        // resetAssetSelection runs only when the asset type or its subtype differs from what was
        // stored on entry.
        if (changed) {
            wizard.resetAssetSelection();
        }

        if (replicationCheckbox != null) {
            wizard.policyInfo.dataOnVVR = replicationCheckbox.isSelected();
        }

        if (oracleSizeChangeCheckbox != null) {
            wizard.policyInfo.useBLIB = oracleSizeChangeCheckbox.isSelected();
        }

        // Called after every field is written, so the policy type is derived from the final asset,
        // subtype and flag values.
        wizard.setPolicyType();
    }

    /**
     * Set the selections for the different values in the panel based on the
     * object data.
     */
    private void setSelections() {
        fileSystemComboBox.setEnabled(fileSystemRadioButton.isSelected());

        // Reverses the mapping in saveSelections: FILE_SYSTEM_TYPE_NATIVE shows as NTFS on Windows
        // and as NATIVE elsewhere.
        if (wizard.policyInfo.fileSystemType
            == SnapshotPolicyInfo.FILE_SYSTEM_TYPE_NATIVE) {
            if (wizard.primaryClientInfo.isWindows) {
                fileSystemComboBox.setSelectedItem(FILE_SYSTEM_NTFS);
            } else {
                fileSystemComboBox.setSelectedItem(FILE_SYSTEM_NATIVE);
            }
        } else if (wizard.policyInfo.fileSystemType
            == SnapshotPolicyInfo.FILE_SYSTEM_TYPE_VXFS) {
            fileSystemComboBox.setSelectedItem(FILE_SYSTEM_VXFS);
        } else if (wizard.policyInfo.fileSystemType
                   == SnapshotPolicyInfo.FILE_SYSTEM_TYPE_NAS) {
            fileSystemComboBox.setSelectedItem(FILE_SYSTEM_NAS);
        }

        // Each combo is enabled only when its radio is selected and it has entries, so a disabled
        // asset never shows an active subtype list.
        diskVolumeComboBox.setEnabled(
            diskVolumeRadioButton.isSelected()
            && (diskVolumeComboBox.getItemCount() > 0));

        if (wizard.policyInfo.diskVolumeType
            == SnapshotPolicyInfo.DISK_VOLUME_TYPE_VXVM) {
            diskVolumeComboBox.setSelectedItem(DISK_VOLUME_VXVM);
        } else if (wizard.policyInfo.diskVolumeType
                   == SnapshotPolicyInfo.DISK_VOLUME_TYPE_ARRAY) {
            diskVolumeComboBox.setSelectedItem(DISK_VOLUME_ARRAY);
        }

        databaseComboBox.setEnabled(
            databaseRadioButton.isSelected()
            && (databaseComboBox.getItemCount() > 0));

        // Any databaseType other than EXCHANGE or SQL, including one never set, falls back to
        // showing DB2.
        if (wizard.policyInfo.databaseType
            == SnapshotPolicyInfo.DB_TYPE_DB2) {
            databaseComboBox.setSelectedItem(DATABASE_DB2);
        } else if (wizard.policyInfo.databaseType
                   == SnapshotPolicyInfo.DB_TYPE_EXCHANGE) {
            databaseComboBox.setSelectedItem(DATABASE_EXCHANGE);
        } else if (wizard.policyInfo.databaseType
                   == SnapshotPolicyInfo.DB_TYPE_SQL) {
            databaseComboBox.setSelectedItem(DATABASE_SQL);
        } else {
            databaseComboBox.setSelectedItem(DATABASE_DB2);
        }

        // Because the box is disabled just before, isEnabled() is false and the box always ends up
        // cleared.
        if (oracleSizeChangeCheckbox != null) {
            oracleSizeChangeCheckbox.setEnabled(false);
            oracleSizeChangeCheckbox.setSelected(
                oracleSizeChangeCheckbox.isEnabled()
                && wizard.policyInfo.useBLIB);
        }

        if (replicationCheckbox != null) {
            // Enabled only with a VVR licence and one of these pairings: file system with VXFS or
            // NATIVE, disk volume with VXVM, or database with ORACLE or DB2. Example: disk volume
            // with ARRAY gives false even when dataOnVVR is true.
            replicationCheckbox.setEnabled(((wizard.policyInfo.assetType
                == SnapshotPolicyInfo.ASSET_TYPE_FILE_SYSTEM)
                && ((wizard.policyInfo.fileSystemType == SnapshotPolicyInfo.FILE_SYSTEM_TYPE_VXFS)
                    || (wizard.policyInfo.fileSystemType
                        == SnapshotPolicyInfo.FILE_SYSTEM_TYPE_NATIVE))
                    || (wizard.policyInfo.assetType
                        == SnapshotPolicyInfo.ASSET_TYPE_DISK_VOLUME)
                    && (wizard.policyInfo.diskVolumeType
                        == SnapshotPolicyInfo.DISK_VOLUME_TYPE_VXVM)
                    || (wizard.policyInfo.assetType
                            == SnapshotPolicyInfo.ASSET_TYPE_DATABASE)
                        && ((wizard.policyInfo.databaseType
                            == SnapshotPolicyInfo.DB_TYPE_ORACLE)
                        || (wizard.policyInfo.databaseType
                            == SnapshotPolicyInfo.DB_TYPE_DB2)))
                    && wizard.primaryClientInfo.vvrLicensed);
            // A disabled box is cleared, so the next saveSelections writes false into dataOnVVR.
            replicationCheckbox.setSelected(replicationCheckbox.isEnabled()
                && wizard.policyInfo.dataOnVVR);
        }
    }

    /*
     * Event Handlers
     */
    /**
      * Callback method for any buttons on the panel.
      */
    public void actionPerformed(ActionEvent theEvent) {
        // Events caused by pageShown, or by a save/refresh pair already running, are dropped here.
        if (ignoreAction > 0) {
            return;
        }

        Object obj = theEvent.getSource();

        // Only checkbox and combo sources are handled here; radio buttons reach the same logic
        // through itemStateChanged.
        if ((obj instanceof MultilineCheckBox) || (obj instanceof LightComboBox)) {
            // Raised around the pair because setSelections calls setSelectedItem and setSelected,
            // which can fire further events that would otherwise re-enter this handler.
            ignoreAction++;
            saveSelections();
            setSelections();
            ignoreAction--;
        }
    }

    /**
     * Help topic info for the panel
     */
    public HelpTopicInfo getHelpTopicInfo() {
        // Built on first request and then reused for the life of the page.
        if (helpTopicInfo == null) {
            helpTopicInfo = new HelpTopicInfo(
                "AdvancedClient",
                "HLIDD_ASSET_TYPE");
        }

        return helpTopicInfo;
    }

    /**
       * Callback method for any radio buttons in the panel.
       */
    public void itemStateChanged(ItemEvent theEvent) {
        if (ignoreAction > 0) {
            return;
        }

        // Mirrors actionPerformed for the radio buttons, with the same counter guard against
        // re-entry from setSelections.
        if (theEvent.getSource() instanceof MultilineRadioButton) {
            ignoreAction++;
            saveSelections();
            setSelections();
            ignoreAction--;
        }
    }

    /**
     * Radios report through ItemListener, while combos and checkboxes report through
     * ActionListener; the two routes are split by source type in the handlers.
     */
    private void addListeners() {
        if (listenersAdded == false) {
            fileSystemRadioButton.addItemListener(this);
            rawPartitionRadioButton.addItemListener(this);
            diskVolumeRadioButton.addItemListener(this);
            databaseRadioButton.addItemListener(this);

            fileSystemComboBox.addActionListener(this);
            diskVolumeComboBox.addActionListener(this);
            databaseComboBox.addActionListener(this);

            replicationCheckbox.addActionListener(this);
            oracleSizeChangeCheckbox.addActionListener(this);

            listenersAdded = true;
        }
    }

    /**
     * Must detach the same seven components that addListeners attached, so that a later
     * addListeners does not double-register them.
     */
    private void removeListeners() {
        if (listenersAdded) {
            fileSystemRadioButton.removeItemListener(this);
            rawPartitionRadioButton.removeItemListener(this);
            diskVolumeRadioButton.removeItemListener(this);
            databaseRadioButton.removeItemListener(this);

            fileSystemComboBox.removeActionListener(this);
            diskVolumeComboBox.removeActionListener(this);
            databaseComboBox.removeActionListener(this);

            replicationCheckbox.removeActionListener(this);
            oracleSizeChangeCheckbox.removeActionListener(this);

            listenersAdded = false;
        }
    }

}
