/*
 * Implements one page of the backup-policy wizard. On it the user can turn on a snapshot-based
 * backup (method OST_FIM) for a virtual-machine policy and pick a storage unit and a volume pool.
 * The first time the page is shown, it loads the storage units, lifecycle policies (SLPs), volume
 * pools and snapshot method details from the wizard. Ticking the checkbox builds the default
 * snapshot parameters, and the Advanced button opens a snapshot options dialog that edits them.
 * The chosen storage unit decides whether the volume pool combo can be used. When the wizard moves
 * on, canShowNext copies the page state (snapshot choice, schedule flags, storage unit, volume
 * pool) into wizard.policyInfo.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.admin.FrozenImageLocalizedStrings;
import vrts.nbu.admin.StorageUnitSelectionProvider;
import vrts.nbu.admin.VolumePoolFilter;
import vrts.nbu.admin.VolumePoolFilterFactory;
import vrts.nbu.admin.icache.AnyAvailableStorageUnitData;
import vrts.nbu.admin.icache.FrozenImageAgent;
import vrts.nbu.admin.icache.FrozenImageParameter;
import vrts.nbu.admin.icache.SnapshotInfo;
import vrts.nbu.admin.icache.StorageUnitGroup;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.policymgmt.BackupPoliciesManager;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterEvent;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterListener;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterProvider;
import vrts.nbu.admin.policymgmt.common.SnapshotParametersException;
import vrts.nbu.admin.policymgmt.dialogs.attributes.SnapshotOptionsDlg;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesConstants;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.wizard.BackupPoliciesWizardConstants;
import vrts.nbu.admin.sumgmt2.StorageIconUtility;

public class BPMWizVMRDBackupPage extends BackupPoliciesWizardPage implements LocalizedString, BackupPoliciesConstants,
        BackupPoliciesWizardConstants, LocalizedConstants {

    private static final String VM_HARDWARE_SNAPSHOT_METHOD = "OST_FIM";
    private static final String DEFAULT_FIM_VALUE_SEPERATOR = ":";
    /**
     * Shared by every instance and replaced by each constructor. It is the first entry of the
     * storage unit combo and stands for "no specific storage unit".
     */
    private static AnyAvailableStorageUnitData ANY_AVAILABLE_DATA = null;
    private JVCheckBox snapshotBackup;
    private JVCheckBox retainSnapshotBackup;
    private SnapshotOptionsDlg snapshotOptionsDialog = null;
    private AdvancedSnapshotOptionsEditor snapshotOptionEditor = null;
    private LightComboBox storageUnitCombo;
    private LightComboBox volumePoolCombo;
    /**
     * Non-null only while the snapshot checkbox is ticked. It holds the trimmed OST_FIM parameters
     * that the options dialog edits in place.
     */
    private SnapshotInfo selectedSnapshotInfo;
    private FimMethodInfo[] allFimMethodInfos;
    private String[] allSnapshotMethods;
    private IStorageUnitData[] storageUnitList = null;
    private IStorageUnitData[] slpList = null;
    private String[] volumePoolList = null;
    private int appConsistentBackup = -1; // 0 is disabled, 1 is enabled, -1 is unknown
    /**
     * Template for the application-consistent parameter. fetchDisplayParams appends a copy of it
     * when the policy's OST_FIM parameters lack that key.
     */
    private static final FrozenImageParameter OST_APP_CONSISTENT_PARAM = new FrozenImageParameter(FrozenImageAgent.KEY_APPLICATION_CONSISTENT,
            FrozenImageLocalizedStrings.FI_DATA_TYPE_COMBO, FrozenImageLocalizedStrings.KEY_SNAP_APPLICTAION_CONSISTENT,
            "enabled_disabled_type_list");

    public BPMWizVMRDBackupPage(int i, BackupPoliciesWizard bpmwizard) {
        super(i, bpmwizard);
        wizard = bpmwizard;
        createControls();
        // Runs after createControls. The combos are only filled in pageShown, so the any-available
        // entry exists by the time it is first added.
        ANY_AVAILABLE_DATA = new AnyAvailableStorageUnitData(bpmwizard.getUIArgumentSupplier().getServerName());
    }

    /**
     * Lays out a top row (checkbox on the left, Advanced button on the right) and a titled
     * destination panel with the storage unit and volume pool combos. The Advanced button starts
     * disabled and is enabled only by ticking the checkbox.
     */
    private void createControls() {
        int row = 0;
        row = addHeader(WIZ_VMWARE_RD_HEADER, WIZ_VMWARE_RD_SUBHEADER);
        snapshotBackup = new JVCheckBox(USE_RD_LABEL);
        snapshotBackup.addActionListener(new SnapshotBackupCheckboxActionListner());
        JPanel rdSettingsPanel = new JPanel(new GridBagLayout());
        addTo(rdSettingsPanel, snapshotBackup, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 0), 0);
        retainSnapshotBackup = new JVCheckBox(ENABLE_RD_RETAIN_SNAPSHOT_LABEL);
        // The retain checkbox is created and kept in step with the snapshot checkbox, but it is
        // never shown or added to a panel.
        retainSnapshotBackup.setEnabled(false);
        retainSnapshotBackup.setVisible(false);
        snapshotOptionEditor = new AdvancedSnapshotOptionsEditor();
        snapshotOptionEditor.getButton().setEnabled(false);
        addTo(rdSettingsPanel, snapshotOptionEditor.getButton(), 1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0);
        addTo(this, rdSettingsPanel, 0, row++, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL, new Insets(0, 20, 0, 15), 0);
        JPanel destPanel = new JPanel(new GridBagLayout());
        destPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), DESTINATION_LABEL));
        addTo(this, destPanel, 0, row++, 1, 1, 0.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), 0);
        int nextRow = row;
        int destRow = 0;
        JVLabel destlabel = new JVLabel(CLASS_STORAGE_UNIT_LABEL);
        addTo(destPanel, destlabel, 0, destRow, 1, 1, 0.2D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 0), 0);
        storageUnitCombo = new LightComboBox();
        storageUnitCombo.addActionListener(new StorageUnitChangeActionListner());
        storageUnitCombo.setRenderer(new ComboboxIconRenderer());
        addTo(destPanel, storageUnitCombo, 1, destRow++, 1, 1, 0.8D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 10), 0);
        destlabel.setLabelFor(storageUnitCombo);

        // Volume Pool
        JVLabel volPooldestlabel = new JVLabel(CLASS_VOLUME_POOL_LABEL);
        addTo(destPanel, volPooldestlabel, 0, destRow, 1, 1, 0.2D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 0), 0);
        volumePoolCombo = new LightComboBox();
        volPooldestlabel.setLabelFor(volumePoolCombo);
        addTo(destPanel, volumePoolCombo, 1, destRow++, 1, 1, 0.8D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 10), 0);
    }

    /**
     * Fixed wizard page indices for navigation, independent of anything chosen on this page.
     */
    public int getNextPanel() {
        return 29;
    }

    @Override
    public int getPreviousPanel() {
        return 28;
    }

    /**
     * Loading happens only on the first display, so later visits keep whatever the user already
     * selected. The busy indicator brackets the remote lookups.
     */
    protected void pageShown() {
        wizard.showBusy(true);
        if (firstTimeShown) {
            // Order matters: the storage unit list must be loaded before the combo is filled, and
            // the combo must have a selection before the volume pools are fetched for it.
            loadStuNSlpObjects();
            addStuSlp2ComboBox();
            populateVolumePools();
            allFimMethodInfos = fetchFIMMethods();
            firstTimeShown = false;
        }
        wizard.showBusy(false);
    }

    private void loadStuNSlpObjects() {
        storageUnitList = wizard.getStorageUnitAndGroupObjectList();
        slpList = wizard.getSLPObjectList();
    }

    /**
     * Fills the combo in this order: the any-available entry, then every storage unit that is not
     * snapshot-enabled, then all SLPs. It then reselects the storage unit previously saved in
     * policyInfo, if there is one.
     */
    private void addStuSlp2ComboBox() {
        storageUnitCombo.removeAllItems();
        storageUnitCombo.addItem(ANY_AVAILABLE_DATA);
        if (storageUnitList != null) {
            for (int i = 0; i < storageUnitList.length; i++) {
                if (!storageUnitList[i].isSnapshotEnabled()) {
                    storageUnitCombo.addItem(storageUnitList[i]);
                }
            }
        }
        addSLPs2ComboBox();
        boolean flag = storageUnitCombo.getItemCount() > 0;
        storageUnitCombo.setEnabled(flag);
        if (flag && wizard.policyInfo.storageUnit != null) {
            storageUnitCombo.setSelectedItem(wizard.policyInfo.storageUnit);
        }
    }

    /**
     * Appends SLPs without filtering. It is shared by the normal fill and by the snapshot-mode
     * fill, which skips plain storage units.
     */
    private void addSLPs2ComboBox() {
        if (slpList != null) {
            for (int i = 0; i < slpList.length; i++) {
                storageUnitCombo.addItem(slpList[i]);
            }
        }
    }

    private void populateVolumePools() {
        // Volume pools are filtered by the policy type. The provider below lets the lookup see the
        // storage unit that is selected at call time.
        VolumePoolFilter filter = VolumePoolFilterFactory.createVolumePoolFilter(wizard.policyInfo.policyType);
        volumePoolList = BackupPoliciesManager.sharedInstance().getVolumePoolList(new VolumnPoolStorageUnitSelectionProvider(), wizard, filter);
        if (volumePoolList != null) {
            for (int i = 0; i < volumePoolList.length; i++) {
                volumePoolCombo.addItem(volumePoolList[i]);
            }
        }
    }

    private class VolumnPoolStorageUnitSelectionProvider implements StorageUnitSelectionProvider {
        public IStorageUnitData getSelectedStorageUnit() {
            return (IStorageUnitData) storageUnitCombo.getSelectedItem();
        }
    }

    /**
     * Always returns true; its job is to write the page state into policyInfo before navigation.
     * With a snapshot selected, the list of secondary methods is replaced by a single OST_FIM
     * entry and instant recovery is turned on with all schedule types off. Without one, the full
     * and differential flags are set instead.
     */
    @Override
    protected boolean canShowNext() {
        wizard.policyInfo.applicationConsistent = appConsistentBackup;
        // The new SnapshotInfo reuses the method name and the parameter array returned by
        // getParameters, so edits made through the options dialog carry into policyInfo.
        if (null != selectedSnapshotInfo) {
            wizard.policyInfo.secondarySnapshotMethods = new ArrayList<SnapshotInfo>();
            wizard.policyInfo.secondarySnapshotMethods.add(new SnapshotInfo(selectedSnapshotInfo.getMethod(), selectedSnapshotInfo.getParameters()));
            wizard.policyInfo.isDiskOnlyBackup = false;
            wizard.policyInfo.useInstantRecovery = true;
            wizard.policyInfo.differential = false;
            wizard.policyInfo.full = false;
            wizard.policyInfo.incremental = false;
        } else {
            wizard.policyInfo.useInstantRecovery = false;
            wizard.policyInfo.differential = true;
            wizard.policyInfo.full = true;
            wizard.policyInfo.incremental = false;
        }
        IStorageUnitData istorageunitdata = (IStorageUnitData) storageUnitCombo.getSelectedItem();
        // The any-available entry is saved as a null storage unit, so the policy keeps no specific
        // destination.
        if (null != istorageunitdata && !istorageunitdata.equals(ANY_AVAILABLE_DATA)) {
            wizard.policyInfo.storageUnit = istorageunitdata.getLabel();
        } else {
            wizard.policyInfo.storageUnit = null;
        }
        wizard.policyInfo.isResidenceSS = isResidenceSS();
        wizard.policyInfo.volumePool = (String) volumePoolCombo.getSelectedItem();
        return true;
    }

    /**
     * True when the selected combo entry reports data-type ID -4. Both canShowNext and the volume
     * pool enable logic use it.
     */
    public boolean isResidenceSS() {
        boolean flag = false;
        IStorageUnitData istorageunitdata = (IStorageUnitData) storageUnitCombo.getSelectedItem();
        if (istorageunitdata != null && istorageunitdata.getSUDataTypeID() == -4) {
            flag = true;
        }
        return flag;
    }

    /**
     * Returns copies of the parameters of the first OST_FIM entry in policyInfo.allsnapshotInfos.
     * It does this only when the policy uses virtual machines; otherwise it returns an empty
     * array. If no copied parameter has the application-consistent key (compared
     * case-insensitively), a copy of OST_APP_CONSISTENT_PARAM is appended. For example, three
     * OST_FIM parameters without that key give a four-element result.
     */
    private FrozenImageParameter[] fetchDisplayParams(String method) {
        SnapshotInfo snapshotInfo[] = wizard.policyInfo.allsnapshotInfos;
        ArrayList<FrozenImageParameter> snapshotInfoList = new ArrayList<FrozenImageParameter>();
        FrozenImageParameter resultParam[] = null;
        if (snapshotInfo != null) {
            FrozenImageParameter snapshotArray[] = null;
            boolean appParamOptionMissing = true;
            for (int i = 0; i < snapshotInfo.length; i++) {
                if (snapshotInfo[i].getMethod().equals(VM_HARDWARE_SNAPSHOT_METHOD)) {
                    if (wizard.policyInfo.useVirtualMachine) {
                        snapshotArray = snapshotInfo[i].getParameters();
                        for (int j = 0; j < snapshotArray.length; j++) {
                            FrozenImageParameter mainParam = new FrozenImageParameter(snapshotArray[j].key, snapshotArray[j].type, snapshotArray[j].alias,
                                    snapshotArray[j].value);
                            // The list starts empty and is filled once, in order, so index j
                            // always equals the current size and this behaves like an append.
                            snapshotInfoList.add(j, mainParam);
                            if (mainParam.key.equalsIgnoreCase(FrozenImageAgent.KEY_APPLICATION_CONSISTENT)) {
                                appParamOptionMissing = false;
                            }
                        }
                        if (appParamOptionMissing) {
                            snapshotInfoList.add(new FrozenImageParameter(OST_APP_CONSISTENT_PARAM.key, OST_APP_CONSISTENT_PARAM.type, OST_APP_CONSISTENT_PARAM.alias,
                                    OST_APP_CONSISTENT_PARAM.value));
                        }
                        // Only the first matching OST_FIM entry is used.
                        break;
                    }
                }
            }
        }
        resultParam = snapshotInfoList.toArray(new FrozenImageParameter[snapshotInfoList.size()]);
        return resultParam;
    }

    /**
     * Owns the Advanced button and the snapshot options dialog. It also serves as the
     * SnapshotParameterProvider and result listener that the dialog needs.
     */
    public class AdvancedSnapshotOptionsEditor implements ActionListener, SnapshotParameterProvider {

        private JVButton advancedSnapshotButton;
        /**
         * Set together with selectedSnapshotInfo when the checkbox is ticked. It is the reference
         * copy used to seed the dialog's range fields and default combo values.
         */
        private SnapshotInfo defaultSnapshotObj = null;

        AdvancedSnapshotOptionsEditor() {
            advancedSnapshotButton = new JVButton(LocalizedString.LB_BTN_ADVANCED);
            advancedSnapshotButton.setEnabled(true);
            advancedSnapshotButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    try {
                        processButtonAction();
                    } catch (SnapshotParametersException e) {
                        // A failure while opening the dialog is only printed; the page stays as it
                        // was.
                        e.printStackTrace();
                    }
                }
            });

        }

        /**
         * Keeps a trimmed copy (without snap-type and mask-device) rather than the caller's
         * object.
         */
        public void setDefaultSnapshotObj(SnapshotInfo defaultSnapshotObj) {
            this.defaultSnapshotObj = new SnapshotInfo(defaultSnapshotObj.getMethod(), removeRedundantParamsForRD(defaultSnapshotObj));
        }

        /**
         * Creates the dialog lazily and reuses it until OK or Cancel disposes it, updating only
         * the title on reuse. The dialog opens only when snapshot methods are known. Those are
         * copied from policyInfo when the checkbox is ticked, so a click with an empty list does
         * nothing visible.
         */
        private void processButtonAction() throws SnapshotParametersException {
            String title = LocalizedString.SNAPSHOT_OPTIONS_TITLE;
            if (snapshotBackup.isSelected()) {
                title = LocalizedString.RD_SNAPSHOT_OPTIONS_TITLE;
            }
            if (snapshotOptionsDialog == null) {
                snapshotOptionsDialog = new SnapshotOptionsDlg(wizard, this, Util.format(title, wizard.getPolInfo().getPolicyName()), true, true, false, true);
                snapshotOptionsDialog.addActionListener(this);
                snapshotOptionsDialog.getFimPanel().setRangeFields(defaultSnapshotObj);
                snapshotOptionsDialog.setShowAppConsistentWarning(true);
            } else {
                snapshotOptionsDialog.setTitle(Util.format(title, wizard.getPolInfo().getPolicyName()));
            }
            if ((allSnapshotMethods != null) && (allSnapshotMethods.length > 0)) {
                snapshotOptionsDialog.setSnapshotList(allSnapshotMethods);
                snapshotOptionsDialog.setFimMethodInfos(allFimMethodInfos);
                // Collects alias-to-value pairs for combo-type parameters of the default object,
                // so the dialog can show their default choices.
                HashMap<String, String> valMap = new HashMap<String, String>();
                if (selectedSnapshotInfo != null) {
                    SnapshotInfo tempObj = new SnapshotInfo(defaultSnapshotObj.getMethod(), null);
                    FrozenImageParameter fip = null;
                    tempObj.setParameters(new FrozenImageParameter[defaultSnapshotObj.getParameters().length]);
                    for (int i = 0; i < tempObj.getParameters().length; i++) {
                        fip = new FrozenImageParameter(defaultSnapshotObj.getParameters()[i].key, defaultSnapshotObj.getParameters()[i].type,
                                defaultSnapshotObj.getParameters()[i].alias, defaultSnapshotObj.getParameters()[i].value);
                        if (fip.type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_COMBO)
                                || fip.type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_ETITABLE_COMBO)) {
                            valMap.put(defaultSnapshotObj.getParameters()[i].alias, defaultSnapshotObj.getParameters()[i].value);
                        }
                        // Integer defaults that still hold the ':' separator are blanked on the
                        // temporary copy. This is the same raw form that parseDefaultValues strips
                        // to the part after the separator.
                        if (fip.type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_INTEGER)
                                && defaultSnapshotObj.getParameters()[i].value.indexOf(DEFAULT_FIM_VALUE_SEPERATOR) > -1) {
                            fip.value = "";
                        }
                        tempObj.setParameter(i, fip);
                    }
                    snapshotOptionsDialog.setDefaultCombo(valMap);
                    snapshotOptionsDialog.setSelectedSnapshot(selectedSnapshotInfo);
                    // With an existing selection, the method combo is locked, so the user can only
                    // edit OST_FIM parameters, not switch methods.
                    snapshotOptionsDialog.disableFimCombo();
                } else {
                    snapshotOptionsDialog.setSelectedSnapshot(VM_HARDWARE_SNAPSHOT_METHOD);
                }
                snapshotOptionsDialog.setVisible(true);
            }
        }

        JVButton getButton() {
            return (advancedSnapshotButton);
        }

        /**
         * Help keeps the dialog open. Cancel discards the dialog, so the next Advanced click
         * builds a fresh one from the current selection.
         */
        public void actionPerformed(ActionEvent event) {
            // dialog results: 0 = OK, 1 = Cancel, 2 = Help
            switch (snapshotOptionsDialog.getResult()) {
            case 2:
                Util.showHelpTopic("AdvancedClient", "SnapshotOptionshelp", snapshotOptionsDialog);
                break;
            case 0:
                okClickedOnSnapshotOptionsDlg();
                break;
            case 1:
                snapshotOptionsDialog.setVisible(false);
                snapshotOptionsDialog.dispose();
                snapshotOptionsDialog = null;
                break;
            }
        }

        /**
         * A validation error keeps the dialog open so the user can correct values. On success, the
         * returned properties minus the method key are written into selectedSnapshotInfo. The
         * application-consistent property must be present as an integer string, because it becomes
         * appConsistentBackup, which canShowNext later stores in policyInfo.
         */
        private void okClickedOnSnapshotOptionsDlg() {
            String errMsg = snapshotOptionsDialog.validateParameterValues();
            if (errMsg != null) {
                AttentionDialog.showMessageDialog(wizard, errMsg, vrts.nbu.LocalizedConstants.ST_Backup_Policy_Management, JOptionPane.ERROR_MESSAGE);
                return;
            }
            Properties props2 = snapshotOptionsDialog.getSelectedSnapshot();
            String method = props2.getProperty("method");
            props2.remove("method");
            updateSnapShotInfoObject(props2);
            int appConsistentBackupOpt = Integer.parseInt((String) (props2.get(FrozenImageAgent.KEY_APPLICATION_CONSISTENT)));
            appConsistentBackup = appConsistentBackupOpt;
            snapshotOptionsDialog.setVisible(false);
            snapshotOptionsDialog.dispose();
            snapshotOptionsDialog = null;
        }

        /**
         * The provider callbacks are empty: this page supplies parameters directly through the
         * selected snapshot and never fires or listens for parameter events.
         */
        public void addSnapshotParameterListener(SnapshotParameterListener listener) {
        }

        public void removeAllSnapshotParameterListeners() {
        }

        public void getSnapshotParameters(String s) {
        }

        public void getCacheDevices(String s) {
        }

        public void validateClientCacheDevice(String s, String s1) {
        }

        public void fireSnapshotParameterEvent(SnapshotParameterEvent snapshotParameterEvent) {
        }

        /**
         * Updates the Parameter Value for the snapshotMethod key.
         * 
         * @param props
         */
        public void updateSnapShotInfoObject(Properties props) {

            // For each existing parameter, finds the first property whose name matches its key
            // case-insensitively and overwrites the value in place. Parameters without a matching
            // property keep their value, and properties matching no parameter are ignored. For
            // example, properties {a=1} over parameters A=0 and B=5 give A=1 and B=5.
            Object[] snapKeys = props.stringPropertyNames().toArray();
            FrozenImageParameter[] params = selectedSnapshotInfo.getParameters();
            for (int pos = 0; pos < params.length; pos++) {
                for (int index = 0; index < snapKeys.length; index++) {
                    if (params[pos].key.equalsIgnoreCase(snapKeys[index].toString())) {
                        params[pos].value = props.getProperty(snapKeys[index].toString());
                        break;
                    }
                }
            }
            selectedSnapshotInfo.setParameters(params);
        }
    }

    // Select Use RD checkbox
    private class SnapshotBackupCheckboxActionListner implements ActionListener {
        /**
         * Ticking shows only the any-available entry and SLPs, because the non-snapshot storage
         * units from the normal fill are dropped. Unticking restores the full list and clears all
         * snapshot state, including policyInfo.secondarySnapshotMethods, so the next tick rebuilds
         * the defaults.
         */
        public void actionPerformed(ActionEvent evt) {
            boolean isSelected = snapshotBackup.isSelected();
            retainSnapshotBackup.setSelected(isSelected);
            snapshotOptionEditor.getButton().setEnabled(isSelected);
            if (isSelected) {
                storageUnitCombo.removeAllItems();
                storageUnitCombo.addItem(ANY_AVAILABLE_DATA);
                addSLPs2ComboBox();
                // Must be set before removeRedundantParamsForRD runs, because that method writes
                // this value into the application-consistent parameter.
                appConsistentBackup = 1;
                FrozenImageParameter vmWarePageValue[] = null;
                // Defaults are built only when no secondary method exists yet. Otherwise the
                // earlier selectedSnapshotInfo and default object are kept.
                if (wizard.policyInfo.secondarySnapshotMethods == null) {
                    wizard.policyInfo.secondarySnapshotMethods = new ArrayList<SnapshotInfo>();
                    vmWarePageValue = fetchDisplayParams(VM_HARDWARE_SNAPSHOT_METHOD);
                    // Stored in policyInfo with integer values already reduced to the part after
                    // ':'. The page's working copy is then derived from it, minus the snap-type
                    // and mask-device parameters.
                    wizard.policyInfo.secondarySnapshotMethods.add(new SnapshotInfo(VM_HARDWARE_SNAPSHOT_METHOD, parseDefaultValues(vmWarePageValue)));
                    selectedSnapshotInfo = new SnapshotInfo(VM_HARDWARE_SNAPSHOT_METHOD,
                            removeRedundantParamsForRD(wizard.policyInfo.secondarySnapshotMethods.get(0)));
                    snapshotOptionEditor.setDefaultSnapshotObj(selectedSnapshotInfo);
                }
                allSnapshotMethods = wizard.policyInfo.snapshotMethods;
            } else {
                storageUnitCombo.removeAllItems();
                addStuSlp2ComboBox();
                wizard.policyInfo.secondarySnapshotMethods = null;
                wizard.policyInfo.applicationConsistent = -1;
                appConsistentBackup = -1;
                selectedSnapshotInfo = null;
            }
        }
    }

    /**
     * Edits the given array in place and returns the same array, or null for a null or empty
     * input. Only non-empty integer-typed values change: each keeps the text after the first ':'.
     * For example, "10:60" becomes "60", while "60" and values of other types stay as they are.
     */
    private FrozenImageParameter[] parseDefaultValues(FrozenImageParameter params[]) {
        FrozenImageParameter modifiedParams[] = null;
        if (params != null && params.length > 0) {
            modifiedParams = params;
            FrozenImageParameter param = null;
            String value = null;
            int position = 0;
            for (int count = 0; count < modifiedParams.length; count++) {
                param = modifiedParams[count];
                value = param.value;
                if (param.type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_INTEGER) && null != value && value.length() > 0) {
                    position = value.indexOf(DEFAULT_FIM_VALUE_SEPERATOR);
                    if (position > -1) {
                        value = value.substring(position + 1, value.length());
                    }
                    param.value = value;
                }
            }
        }
        return modifiedParams;
    }

    /**
     * Recomputes whether the volume pool combo may be used whenever the storage unit selection
     * changes, including changes made by refilling the combo.
     */
    private class StorageUnitChangeActionListner implements ActionListener {
        public void actionPerformed(ActionEvent evt) {
            setEnabledVolumePool();
        }

        protected void setEnabledVolumePool() {
            boolean enabled = isVolumeShareGroupEditable();
            setEnabledVolumePool(enabled);
        }

        /**
         * When the combo ends up disabled, the selection is forced to "NetBackup", so canShowNext
         * stores that pool.
         */
        void setEnabledVolumePool(boolean enabled) {
            if (volumePoolCombo.isEnabled() != enabled)
                volumePoolCombo.setEnabled(enabled);
            if (!volumePoolCombo.isEnabled())
                volumePoolCombo.setSelectedItem("NetBackup");
        }

        /**
         * The volume pool is editable only when the selected entry has a label, is not the -4
         * type, and is not a disk unit or a group made only of disk units.
         */
        private boolean isVolumeShareGroupEditable() {
            boolean is_editable = true;
            String storageUnit = getStorageUnit();
            if (null == storageUnit || isResidenceSS() || storageUnitIsDisk(storageUnit)) {
                is_editable = false;
            }
            return is_editable;
        }

        private String getStorageUnit() {
            String storageUnit = null;
            IStorageUnitData istorageunitdata = (IStorageUnitData) storageUnitCombo.getSelectedItem();
            if (null != istorageunitdata) {
                storageUnit = istorageunitdata.getLabel();
            }
            return storageUnit;
        }

        /**
         * Looks the name up only among the loaded storage units, so SLPs and unknown names count
         * as non-disk. A group entry (type -2) counts as disk only if it has members and every
         * member is disk, checked recursively. The loop stops at the first non-disk member. Other
         * units count as disk when their type ID is 0 or 6. A NullPointerException during the
         * checks is swallowed and yields false.
         */
        protected boolean storageUnitIsDisk(String storageUnitName) {
            IStorageUnitData storageUnit = null;
            boolean is_disk = false;
            try {
                if (null != storageUnitName) {
                    storageUnit = getStorageUnitData(storageUnitName);
                    if (storageUnit != null) {
                        int type = storageUnit.getSUDataTypeID();
                        if (-2 == type) {
                            String storageUnitMembers[] = ((StorageUnitGroup) storageUnit).getMembers();
                            if (storageUnitMembers != null && storageUnitMembers.length > 0) {
                                int memberIndex = 0;
                                is_disk = true;
                                // The loop body is empty; the update clause does the work by
                                // recursing on the current member and then advancing the index.
                                for (int memberCount = storageUnitMembers.length; memberIndex < memberCount && is_disk; is_disk = storageUnitIsDisk(storageUnitMembers[memberIndex]), memberIndex++) {
                                    ;
                                }
                            }
                        } else {
                            is_disk = type == 0 || type == 6;
                        }
                    }
                }
            } catch (NullPointerException e) {
            }
            return is_disk;
        }
    }

    /**
     * Linear search returning the first storage unit whose label equals the name exactly. It
     * returns null when the list is not loaded or nothing matches.
     */
    private IStorageUnitData getStorageUnitData(String storageUnitName) {
        if (storageUnitList != null) {
            int len = storageUnitList.length;
            for (int i = 0; i < len; i++) {
                String lbl = storageUnitList[i].getLabel();
                if (lbl != null && lbl.equals(storageUnitName)) {
                    return (storageUnitList[i]);
                }
            }
        }
        return null;
    }

    // Shows the storage icon next to each storage unit entry
    private class ComboboxIconRenderer extends DefaultListCellRenderer {
        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            // The superclass call sets up text, colours and selection state first; only the icon
            // is overridden afterwards.
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            IStorageUnitData storageUnit = null;

            if ((value != null) && (value instanceof IStorageUnitData)) {
                storageUnit = (IStorageUnitData) value;
            }

            // The any-available entry and any entry that is not a storage unit get no icon.
            if ((storageUnit != null) && !(value instanceof AnyAvailableStorageUnitData) && !"".equals(value)) {
                setIcon(StorageIconUtility.getSmallImageIcon(storageUnit));
            } else {
                setIcon(null);
            }
            return this;
        }
    }

    @Override
    protected void resetPage(String type) {
        super.resetPage(type);
        if (snapshotBackup.isSelected()) {
            snapshotBackup.doClick();
        }
    }

    /**
     * Returns copies of the input's parameters without those keyed snap-type or mask-device,
     * matched case-insensitively. It also writes the current appConsistentBackup value, as text,
     * into the input's own application-consistent parameter. Removal looks up each original in the
     * list of copies, so FrozenImageParameter equality must treat a copy as equal to its original.
     */
    private FrozenImageParameter[] removeRedundantParamsForRD(SnapshotInfo input) {
        FrozenImageParameter params[] = null;
        ArrayList<FrozenImageParameter> list = new ArrayList<FrozenImageParameter>();
        FrozenImageParameter existingParams[] = input.getParameters();
        if (existingParams != null) {
            for (int i = 0; i < existingParams.length; i++) {
                list.add(new FrozenImageParameter(existingParams[i]));
            }
        }
        // remove which are not required for RD.
        if (list != null) {
            for (int i = 0; i < input.getParameters().length; i++) {
                if (input.getParameters()[i].key.equalsIgnoreCase(FrozenImageAgent.KEY_SNAP_TYPE)) {
                    list.remove(list.indexOf(input.getParameters()[i]));
                } else if (input.getParameters()[i].key.equalsIgnoreCase(FrozenImageAgent.KEY_MASK_DEVICE)) {
                    list.remove(list.indexOf(input.getParameters()[i]));
                } else if (input.getParameters()[i].key.equalsIgnoreCase(FrozenImageAgent.KEY_APPLICATION_CONSISTENT)) {
                    input.getParameters()[i].value = appConsistentBackup + "";
                }
            }
        }
        params = list.toArray(new FrozenImageParameter[list.size()]);
        return params;
    }
}
