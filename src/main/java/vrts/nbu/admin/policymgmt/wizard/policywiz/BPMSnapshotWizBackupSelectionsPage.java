/*
 * Runs the snapshot policy wizard page where the user picks what the policy backs up. Each time
 * the page is shown it rebuilds its layout and chooses the list labels and header detail from the
 * asset type and subtype in wizard.policyInfo. It then fills the shared selections panel with
 * candidates from wizard.primaryClientInfo and with any selections saved earlier. Moving forward
 * through canShowNext, or back through backButtonClicked, writes the chosen list and the
 * flash-backup flag into policyInfo and records the asset type and subtypes. A later showing
 * compares against those recorded values and drops old selections if the asset has changed.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Vector;

import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;

public class BPMSnapshotWizBackupSelectionsPage
        extends BackupPoliciesWizardPage
        implements vrts.LocalizedConstants, LocalizedConstants {

    /**
     * Holds the same wizard passed to the superclass, kept here for direct access to policyInfo
     * and primaryClientInfo.
     */
    private BackupPoliciesWizard wizard = null;
    /**
     * These four fields copy the policyInfo type fields each time saveSelections runs; until then
     * they hold -1, and assetChanged compares them with the current policyInfo.
     */
    private int assetType = -1;
    private int fileSystemType = -1;
    private int diskVolumeType = -1;
    private int databaseType = -1;
    /**
     * Rebuilt on every call to populateSelectionList; getSelections reads the panel's own data
     * through a local variable of the same name.
     */
    private Vector selectionData = null;
    /**
     * Caches the panel number returned by the superclass's getPreviousPanel; -1 means nothing is
     * cached yet, and cleanupPage puts it back to -1.
     */
    private int previousPanel = -1;

    /**
     * Created once in the constructor and reused on every showing, so it keeps its lists between
     * showings until it is reset or cleaned up.
     */
    private BPMWizCommonBackupSelectionsPage backupSelectionPage = null;

    protected HelpTopicInfo helpTopicInfo = null;

    public BPMSnapshotWizBackupSelectionsPage(int panelNumber, BackupPoliciesWizard wizard) {
        super(panelNumber, wizard);
        this.wizard = wizard;

        backupSelectionPage = new BPMWizCommonBackupSelectionsPage(getPreferredTextWidth(), getPreferredSize(), wizard);
    }

    protected void pageShown() {
        // Clears every component before rebuilding, because the header and labels depend on the
        // current asset type, which earlier pages may have changed.
        removeAll();
        invalidate();
        super.pageShown();

        // labels
        String headerDetail = "";
        // Labels are set for every file system subtype, but the header detail depends on the
        // platform: on Windows, NATIVE gives the NTFS detail and a VxFS subtype leaves the detail
        // empty; on other platforms, NATIVE gives the generic native detail.
        if (wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_FILE_SYSTEM) {
            backupSelectionPage.setAvailableLabel(SNAPSHOT_WIZ_BACKUP_SELECTIONS_AVAILABLE_FILE_SYSTEMS_LABEL);
            backupSelectionPage.setSelectedLabel(SNAPSHOT_WIZ_BACKUP_SELECTIONS_SELECTED_FILE_SYSTEMS_LABEL);
            if (wizard.primaryClientInfo.isWindows) {
                if (wizard.policyInfo.fileSystemType == SnapshotPolicyInfo.FILE_SYSTEM_TYPE_NATIVE) {
                    headerDetail = SNAPSHOT_WIZ_BACKUP_SELECTIONS_FILE_SYSTEM_NTFS;
                } else if (wizard.policyInfo.fileSystemType == SnapshotPolicyInfo.FILE_SYSTEM_TYPE_NAS) {
                    headerDetail = SNAPSHOT_WIZ_BACKUP_SELECTIONS_FILE_SYSTEM_NAS;
                }
            } else {
                if (wizard.policyInfo.fileSystemType == SnapshotPolicyInfo.FILE_SYSTEM_TYPE_VXFS) {
                    headerDetail = SNAPSHOT_WIZ_BACKUP_SELECTIONS_FILE_SYSTEM_VXFS;
                } else if (wizard.policyInfo.fileSystemType == SnapshotPolicyInfo.FILE_SYSTEM_TYPE_NATIVE) {
                    headerDetail = SNAPSHOT_WIZ_BACKUP_SELECTIONS_FILE_SYSTEM_NATIVE;
                } else if (wizard.policyInfo.fileSystemType == SnapshotPolicyInfo.FILE_SYSTEM_TYPE_NAS) {
                    headerDetail = SNAPSHOT_WIZ_BACKUP_SELECTIONS_FILE_SYSTEM_NAS;
                }
            }
        } else if (wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_RAW_PARTITION) {
            backupSelectionPage.setAvailableLabel(SNAPSHOT_WIZ_BACKUP_SELECTIONS_AVAILABLE_RAW_PARTITIONS_LABEL);
            backupSelectionPage.setSelectedLabel(SNAPSHOT_WIZ_BACKUP_SELECTIONS_SELECTED_RAW_PARTITIONS_LABEL);
            headerDetail = SNAPSHOT_WIZ_BACKUP_SELECTIONS_RAW_PARTITION;
        } else if (wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_DISK_VOLUME) {
            // A disk volume subtype other than VXVM or ARRAY leaves headerDetail empty and does
            // not call either label setter.
            if (wizard.policyInfo.diskVolumeType == SnapshotPolicyInfo.DISK_VOLUME_TYPE_VXVM) {
                headerDetail = SNAPSHOT_WIZ_BACKUP_SELECTIONS_DISK_VOLUME_VXVM;
                backupSelectionPage.setAvailableLabel(SNAPSHOT_WIZ_BACKUP_SELECTIONS_AVAILABLE_VOLUMES_LABEL);
                backupSelectionPage.setSelectedLabel(SNAPSHOT_WIZ_BACKUP_SELECTIONS_SELECTED_VOLUMES_LABEL);
            } else if (wizard.policyInfo.diskVolumeType == SnapshotPolicyInfo.DISK_VOLUME_TYPE_ARRAY) {
                headerDetail = SNAPSHOT_WIZ_BACKUP_SELECTIONS_DISK_VOLUME_ARRAY;
                backupSelectionPage.setAvailableLabel(SNAPSHOT_WIZ_BACKUP_SELECTIONS_AVAILABLE_ARRAY_FILE_SYSTEMS_LABEL);
                backupSelectionPage.setSelectedLabel(SNAPSHOT_WIZ_BACKUP_SELECTIONS_SELECTED_ARRAY_FILE_SYSTEMS_LABEL);
            }
        } else if (wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_DATABASE) {
            // The labels and the header detail are chosen in two separate chains; Oracle and DB2
            // share the template labels but get different header details.
            if (wizard.policyInfo.databaseType == SnapshotPolicyInfo.DB_TYPE_ORACLE || wizard.policyInfo.databaseType == SnapshotPolicyInfo.DB_TYPE_DB2) {
                backupSelectionPage.setAvailableLabel(SNAPSHOT_WIZ_BACKUP_SELECTIONS_AVAILABLE_TEMPLATES_LABEL);
                backupSelectionPage.setSelectedLabel(SNAPSHOT_WIZ_BACKUP_SELECTIONS_SELECTED_TEMPLATES_LABEL);
            }else if(wizard.policyInfo.databaseType == SnapshotPolicyInfo.DB_TYPE_EXCHANGE){
                backupSelectionPage.setAvailableLabel(SNAPSHOT_WIZ_BACKUP_SELECTIONS_AVAILABLE_DIRECTIVES_LABEL);
                backupSelectionPage.setSelectedLabel(SNAPSHOT_WIZ_BACKUP_SELECTIONS_SELECTED_DIRECTIVES_LABEL);
            }else if(wizard.policyInfo.databaseType == SnapshotPolicyInfo.DB_TYPE_SQL){
                backupSelectionPage.setAvailableLabel(SNAPSHOT_WIZ_BACKUP_SELECTIONS_AVAILABLE_BATCH_FILES_LABEL);
                backupSelectionPage.setSelectedLabel(SNAPSHOT_WIZ_BACKUP_SELECTIONS_SELECTED_BATCH_FILES_LABEL);
            }
            if (wizard.policyInfo.databaseType == SnapshotPolicyInfo.DB_TYPE_ORACLE) {
                headerDetail = SNAPSHOT_WIZ_BACKUP_SELECTIONS_ORACLE;
            } else if (wizard.policyInfo.databaseType == SnapshotPolicyInfo.DB_TYPE_DB2) {
                headerDetail = SNAPSHOT_WIZ_BACKUP_SELECTIONS_DB2;
            } else if (wizard.policyInfo.databaseType == SnapshotPolicyInfo.DB_TYPE_EXCHANGE) {
                headerDetail = SNAPSHOT_WIZ_BACKUP_SELECTIONS_MS_EXCHANGE;
            } else if (wizard.policyInfo.databaseType == SnapshotPolicyInfo.DB_TYPE_SQL) {
                headerDetail = SNAPSHOT_WIZ_BACKUP_SELECTIONS_MS_SQL;
            }
        }

        // add header
        int row = addHeader(SNAPSHOT_WIZ_BACKUP_SELECTIONS_HEADER, headerDetail);

        // add selections panel
        addTo(this, backupSelectionPage.createBackupSelectionPanel(), 0, row++, 1, 1, 1.0, 10.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 10, 0, 10), 0);

        // flash backup
        boolean flashAllowed = ((wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_RAW_PARTITION) ||
                (wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_DISK_VOLUME) ||
                (wizard.primaryClientInfo.isWindows &&
                        (wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_FILE_SYSTEM) &&
                        (wizard.policyInfo.fileSystemType == SnapshotPolicyInfo.FILE_SYSTEM_TYPE_NATIVE)
                ));

        // Flash backup is offered for raw partitions, for disk volumes, and for native file
        // systems on Windows clients. It starts on only if it is offered and
        // policyInfo.useFlashBackup is already set. For example, a native file system on a
        // non-Windows client gives false for both arguments, whatever the stored flag says.
        backupSelectionPage.setFlashBackupAllowed(flashAllowed, (flashAllowed && wizard.policyInfo.useFlashBackup));

        // Order matters: the selected list is cleared first, then refilled from saved selections,
        // and only then are the candidates for the current asset handed over.
        resetSelectionList();
        populateSelectionList();
        populateCandidateList();

        // Needed after removeAll and the added components, so the container lays out the rebuilt
        // page.
        validate();
    }

    /**
     * Discards any stored selections, so the first showing starts with an empty selected list.
     */
    protected void initializePage(String panelName, DefaultPolicyResources panelData) {
        resetSelectionList();
        wizard.policyInfo.backupSelections = null;
    }
    protected void resetPage(String panelName) {
        cleanupPage();
    }
    /**
     * Also resets the cached previous panel, so the next getNextPanel call reads it again from the
     * superclass.
     */
    protected void cleanupPage() {
        backupSelectionPage.cleanup();
        previousPanel = -1;
        resetSelectionList();
    }
    public void resetSelectionList() {
        backupSelectionPage.resetSelectionList();
    }

    /**
     * Saved selections are restored only if the asset type and its relevant subtype are unchanged
     * since the last save. Null and empty entries are skipped, so ["/a", "", null] becomes ["/a"].
     * An empty vector is still passed to the panel.
     */
    private void populateSelectionList() {
        selectionData = new Vector();

        String selection = null;
        if (!assetChanged() && wizard.policyInfo.backupSelections != null && wizard.policyInfo.backupSelections.length > 0) {
            for (int i = 0; i < wizard.policyInfo.backupSelections.length; i++) {
                selection = wizard.policyInfo.backupSelections[i];
                if(selection == null || selection.length() <= 0){
                    continue;
                }
                selectionData.add(selection);
            }
        }

        backupSelectionPage.setSelectionData(selectionData);
    }

    /**
     * Compares the asset type first, and only if it matches compares the one subtype that applies
     * to that type. A raw partition therefore compares the type alone. For example, a save made
     * with FILE_SYSTEM/VXFS followed by a switch to FILE_SYSTEM/NAS returns true.
     */
    private boolean assetChanged() {
        boolean changed = (assetType != wizard.policyInfo.assetType);
        if (!changed) {
            if (wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_FILE_SYSTEM) {
                changed = (fileSystemType != wizard.policyInfo.fileSystemType);
            } else if (wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_DISK_VOLUME) {
                changed = (diskVolumeType != wizard.policyInfo.diskVolumeType);
            } else if (wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_DATABASE) {
                changed = (databaseType != wizard.policyInfo.databaseType);
            }
        }
        return changed;
    }

    /**
     * Builds the candidate list from the client's discovered resources that match the current
     * asset type; any other asset type leaves the list empty.
     */
    private void populateCandidateList() {
        Vector vector = new Vector();

        // get all available backup selection candidates for the selected asset
        if (wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_FILE_SYSTEM) {
            // file systems
            if (wizard.primaryClientInfo.fileSystems != null && wizard.primaryClientInfo.fileSystems.length > 0) {
                for (int i = 0; i < wizard.primaryClientInfo.fileSystems.length; i++) {
                    // A file system is listed only if its own type matches the policy's file
                    // system subtype. For example, a policy subtype of NAS admits only entries
                    // whose fileSystemType is FILE_SYSTEM_NAS.
                    if ((wizard.policyInfo.fileSystemType == SnapshotPolicyInfo.FILE_SYSTEM_TYPE_VXFS && wizard.primaryClientInfo.fileSystems[i].fileSystemType == SnapshotBackupSelection.FILE_SYSTEM_VXFS) ||
                            (wizard.policyInfo.fileSystemType == SnapshotPolicyInfo.FILE_SYSTEM_TYPE_NATIVE && wizard.primaryClientInfo.fileSystems[i].fileSystemType == SnapshotBackupSelection.FILE_SYSTEM_NATIVE) ||
                            (wizard.policyInfo.fileSystemType == SnapshotPolicyInfo.FILE_SYSTEM_TYPE_NAS && wizard.primaryClientInfo.fileSystems[i].fileSystemType == SnapshotBackupSelection.FILE_SYSTEM_NAS)) {
                        // Each candidate string is the entry's value, one space, then its hardware
                        // type string.
                        vector.add(wizard.primaryClientInfo.fileSystems[i].value + " " + wizard.primaryClientInfo.fileSystems[i].hardwareTypeString);
                    }
                }
            }

        } else if (wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_RAW_PARTITION) {
            // raw partitions
            if (wizard.primaryClientInfo.rawPartitions != null && wizard.primaryClientInfo.rawPartitions.length > 0) {
                for (int i = 0; i < wizard.primaryClientInfo.rawPartitions.length; i++) {
                    // Every raw partition is listed, with no filtering.
                    vector.add(wizard.primaryClientInfo.rawPartitions[i].value + " " + wizard.primaryClientInfo.rawPartitions[i].hardwareTypeString);
                }
            }

        } else if (wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_DISK_VOLUME) {
            // The ARRAY subtype draws on file systems rather than volumes; every other subtype
            // takes the volume branch below.
            if (wizard.policyInfo.diskVolumeType == SnapshotPolicyInfo.DISK_VOLUME_TYPE_ARRAY) {
                // array file systems
                if (wizard.primaryClientInfo.fileSystems != null && wizard.primaryClientInfo.fileSystems.length > 0) {
                    for (int i = 0; i < wizard.primaryClientInfo.fileSystems.length; i++) {
                        // Only native file systems on one of the three listed hardware types
                        // qualify; the policy's fileSystemType is not consulted here.
                        if ((wizard.primaryClientInfo.fileSystems[i].fileSystemType == SnapshotBackupSelection.FILE_SYSTEM_NATIVE) &&
                                ((wizard.primaryClientInfo.fileSystems[i].hardwareType == SnapshotBackupSelection.HARDWARE_EMC_TIMEFINDER) ||
                                        (wizard.primaryClientInfo.fileSystems[i].hardwareType == SnapshotBackupSelection.HARDWARE_HDS_SHADOW_IMAGE) ||
                                        (wizard.primaryClientInfo.fileSystems[i].hardwareType == SnapshotBackupSelection.HARDWARE_HP_BUSINESS_COPY)
                                )
                        ) {
                            vector.add(wizard.primaryClientInfo.fileSystems[i].value + " " + wizard.primaryClientInfo.fileSystems[i].hardwareTypeString);
                        }
                    }
                }
            } else {
                // volumes
                if (wizard.primaryClientInfo.diskVolumes != null && wizard.primaryClientInfo.diskVolumes.length > 0) {
                    for (int i = 0; i < wizard.primaryClientInfo.diskVolumes.length; i++) {
                        // Volumes are added only when the subtype is VXVM and the volume is a VxVM
                        // volume, so any other non-ARRAY subtype yields no candidates.
                        if (wizard.policyInfo.diskVolumeType == SnapshotPolicyInfo.DISK_VOLUME_TYPE_VXVM && wizard.primaryClientInfo.diskVolumes[i].volumeType == SnapshotBackupSelection.VOLUME_VXVM) {
                            // Unlike file systems and raw partitions, volume candidates carry only
                            // the value, with no hardware type suffix.
                            vector.add(wizard.primaryClientInfo.diskVolumes[i].value);
                        }
                    }
                }
            }

        } else if (wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_DATABASE) {
            // oracle backup templates
            if (wizard.policyInfo.databaseType == SnapshotPolicyInfo.DB_TYPE_ORACLE) {
                if (wizard.primaryClientInfo.oracleScripts != null && wizard.primaryClientInfo.oracleScripts.length > 0) {
                    for (int i = 0; i < wizard.primaryClientInfo.oracleScripts.length; i++) {
                        vector.add(wizard.primaryClientInfo.oracleScripts[i].value);
                    }
                }
            }

            // db2 backup templates
            else if (wizard.policyInfo.databaseType == SnapshotPolicyInfo.DB_TYPE_DB2) {
                if (wizard.primaryClientInfo.db2Scripts != null && wizard.primaryClientInfo.db2Scripts.length > 0) {
                    for (int i = 0; i < wizard.primaryClientInfo.db2Scripts.length; i++) {
                        vector.add(wizard.primaryClientInfo.db2Scripts[i].value);
                    }
                }
            }
            // exchange directive files
            else if (wizard.policyInfo.databaseType == SnapshotPolicyInfo.DB_TYPE_EXCHANGE){
                if(wizard.primaryClientInfo.exchangeScripts != null && wizard.primaryClientInfo.exchangeScripts.length > 0){
                    for(int i=0; i<wizard.primaryClientInfo.exchangeScripts.length; i++){
                        vector.add(wizard.primaryClientInfo.exchangeScripts[i].value);
                    }
                    // NEW_STREAM is added once, after all Exchange entries, and only if at least
                    // one Exchange entry exists.
                    vector.add("NEW_STREAM");
                }
            }
            else if (wizard.policyInfo.databaseType == SnapshotPolicyInfo.DB_TYPE_SQL){
                if(wizard.primaryClientInfo.sqlScripts != null && wizard.primaryClientInfo.sqlScripts.length > 0){
                    for(int i=0; i<wizard.primaryClientInfo.sqlScripts.length; i++){
                        vector.add(wizard.primaryClientInfo.sqlScripts[i].value);
                    }
                }
            }
        }

        // The vector is passed even when it is empty, for example when the client reported no
        // resources of the selected kind.
        backupSelectionPage.processAddCandidateData(vector);
    }

    /**
     * Forward navigation is blocked, with an error dialog, when the selection list is empty;
     * selections are saved only after they pass validation.
     */
    protected boolean canShowNext() {
        if (wizard.policyInfo == null) {
            return false;
        }

        String errorMessage = validateSelections();
        if (errorMessage != null) {
            wizard.showErrorMessage(errorMessage, BPM_SNAPSHOT_WIZARD_TITLE);
            return false;
        }

        saveSelections();

        return true;
    }

    /**
     * On the first call this captures the superclass's previous panel, so getPreviousPanel keeps
     * returning that value afterwards. It returns 15 with no policy and 20 when useBLIB is set.
     * Otherwise it returns 16, 17 or 18, chosen by the wizard's availability checks in that order
     * of precedence.
     */
    public int getNextPanel() {
        if (previousPanel < 0) {
            previousPanel = super.getPreviousPanel();
        }

        if (wizard.policyInfo == null) {
            return 15;
        }

        if (wizard.policyInfo.useBLIB) {
            return 20;
        } else {
            if (wizard.instantRecoveryAvailable()) {
                return 16;
            } else if (wizard.offHostAvailable()) {
                return 17;
            } else {
                return 18;
            }
        }
    }

    /**
     * Falls back to the superclass until getNextPanel has cached a value.
     */
    public int getPreviousPanel() {
        if (previousPanel < 0) {
            return super.getPreviousPanel();
        }
        return previousPanel;
    }

    /**
     * Saves without validating, so going back may store null selections.
     */
    public void backButtonClicked() {
        // keep the current selections when going back
        saveSelections();
    }

    /**
     * Created lazily on the first request and reused afterwards.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        if (helpTopicInfo == null) {
            helpTopicInfo = new HelpTopicInfo("AdvancedClient", "HLIDD_FILES");
        }
        return helpTopicInfo;
    }

    /**
     * Returns null, not an empty array, when the panel has no selections; each element is cast to
     * String, so a non-String element would throw ClassCastException.
     */
    private String[] getSelections() {
        String[] selections = null;

        Vector selectionData = backupSelectionPage.getSelectionData();

        if (selectionData != null && selectionData.size() > 0) {
            selections = new String[selectionData.size()];
            for (int i = 0; i < selectionData.size(); i++) {
                selections[i] = (String)selectionData.elementAt(i);
            }
        }

        return selections;
    }

    private String validateSelections() {
        String[] selections = getSelections();

        // A single blank entry counts as empty: [" "] gives the error, while ["", "/a"] passes
        // because it has two entries.
        if (selections == null || (selections != null && selections.length == 0) || (selections.length == 1 && selections[0].trim().equals(""))) {
            return SNAPSHOT_WIZ_ERROR_NO_BACKUP_SELECTIONS;
        }

        return null;
    }

    /**
     * Does nothing without a policy. Otherwise it stores the selections and flash setting, records
     * the asset type and subtypes for assetChanged, and marks mirrors as not yet created.
     */
    private void saveSelections() {
        if (wizard.policyInfo == null) {
            return;
        }

        String[] selections = getSelections();

        wizard.policyInfo.backupSelections = selections;
        wizard.policyInfo.useFlashBackup = backupSelectionPage.isFlashBackupAllowed();
        // Flash backup and instant recovery are treated as exclusive: turning flash on always
        // clears useInstantRecovery, but turning it off leaves that flag unchanged.
        if (wizard.policyInfo.useFlashBackup) {
            wizard.policyInfo.useInstantRecovery = false;
        }

        assetType = wizard.policyInfo.assetType;
        fileSystemType = wizard.policyInfo.fileSystemType;
        diskVolumeType = wizard.policyInfo.diskVolumeType;
        databaseType = wizard.policyInfo.databaseType;

        // Reset on every save, whether or not the selections actually changed.
        wizard.policyInfo.allMirrorsCreated = false;
    }

}
