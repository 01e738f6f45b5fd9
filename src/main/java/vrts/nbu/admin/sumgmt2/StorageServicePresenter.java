/*
 * Drives a storage-service editing dialog by wiring the view's buttons, popup menu, table
 * selection and table action to handlers. It fills the view from an existing StorageServiceInfo,
 * or leaves it blank for a new one, and then shows it. Add and change each open a
 * StorageServiceDestinationDialog, kept in m_DestinationDialog, whose confirm listener checks the
 * chosen usage type against the table, saves or updates an SLP window when needed, copies the
 * dialog fields into a destination object and writes it into the view's table. The impact action
 * gathers the view's fields into a fresh StorageServiceInfo and asks the view to build an impact
 * report. The SLP window listener is notified only when one has been set through the setter.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.intf.ISLPWindowListener;
import vrts.nbu.admin.icache.intf.IStorageDestinationUsageType;
import vrts.nbu.admin.icache.slp.dto.StorageServiceDestinationInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;

public class StorageServicePresenter implements LocalizedConstants {

    /**
     * Shared wait cursor that the confirm listeners put on the destination dialog while they save,
     * and replace with the dialog's own cursor on every exit path after it is set.
     */
    private static final Cursor WAIT_CURSOR = Cursor
            .getPredefinedCursor(Cursor.WAIT_CURSOR);

    /**
     * The dialog every handler reads from and writes to; it is set once in the constructor.
     */
    private StorageServiceDialog m_View;

    /**
     * Dialog most recently opened by add or change. The confirm listeners read this field when
     * they fire rather than capturing it, so they act on whichever dialog was opened last.
     */
    private StorageServiceDestinationDialog m_DestinationDialog;
    /**
     * Null means a new storage service is being created, with an empty, editable name; otherwise
     * it holds the service being edited.
     */
    private StorageServiceInfo m_ssInfo = null;
    /**
     * Optional receiver of fireSlpWindowAdded; when null the confirm listeners skip the
     * notification.
     */
    private ISLPWindowListener slpWindowListener;

    /**
     * Passes a null service, so the view opens in create mode.
     */
    public StorageServicePresenter(StorageServiceDialog view) {
        this(view, null);
    }

    public StorageServicePresenter(StorageServiceDialog view, StorageServiceInfo ssInfo) {
        m_View = view;
        m_ssInfo = ssInfo;
        // The view is fully wired and filled before packAndShow, so it never appears with missing
        // data or dead buttons.
        initView();
        m_View.packAndShow();
    }

    /**
     * Listeners are registered first, then data is loaded, and button states are computed last,
     * from whatever selection the loaded destinations leave.
     */
    private void initView() {
        addPopupMenuListener();
        addAddButtonListener();
        addChangeButtonListener();
        addDeleteButtonListener();
        addImpactButtonListener();
        addTableRowSelectionListener();
        addTableActionListener();

        refreshListData();
        initlizeView();
    }

    /**
     * The classification and max-copy providers are always set; the retention provider, name lock
     * and field values are only applied when editing an existing service.
     */
    private void refreshListData() {
        m_View.setDataClassification(getDataClassification());
        m_View.setMaxBackupCopies(getMaxCopyProvider());
        if (null != m_ssInfo) {
            m_View.setRetentionListProvider(getRetentionLevelList());
            m_View.setName(m_ssInfo.getName());
            m_View.setNameEnabled(false);
            m_View.setSelectedDataClassification(m_ssInfo.getDataClassification());
            m_View.setJobPriority(m_ssInfo.getJobPriority());
            m_View.setStatusFlags(m_ssInfo.getFlags());
            m_View.setInactiveUntilDate(m_ssInfo.getInactiveUntil());
            m_View.setDestinations(m_ssInfo.getStorageServiceDestinationList());
            // The view keeps the original service; performImpactAction later reads its version
            // number back through getSsInfotoCompare.
            m_View.setSsInfotoCompare(m_ssInfo);
        } else {
            // Create mode: empty name and no data classification selected.
            m_View.setName("");
            m_View.setSelectedDataClassification(null);
        }
    }

    private StorageServiceManager.RetentionListProvider getRetentionLevelList() {
        return StorageServiceManager.getRetentionListProvider();
    }

    // initialize buttons
    private void initlizeView() {
        // Change needs exactly one selected destination, Delete at least one, and Add at most one.
        // For example, with 2 rows selected Change is off, Delete on and Add off. The row
        // selection listener applies the same rules, so the two must stay in step.
        int num = m_View.getSelectedDestinationsCount();

        m_View.setChangeEnable(num == 1);
        m_View.setDeleteEnable(num > 0);
        m_View.setAddEnable(num < 2);
        m_View.setArrowKeyEnable(m_View.getSelectedDestinationsIndices());
    }

    private StorageServiceManager.DataClassificationProvider getDataClassification() {
        return StorageServiceManager.getDataClassificationProvider();
    }

    private StorageServiceManager.MaxBackupCopyProvider getMaxCopyProvider() {
        return StorageServiceManager.getMaxBackupCopyProvider();
    }

    private void addAddButtonListener() {
        m_View.addAddButtonListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addDestination();
            }
        });
    }

    private void addImpactButtonListener() {
        m_View.addImpactButtonListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                performImpactAction();
            }
        });
    }

    /**
     * The event source is cast to JMenuItem and its action command picks the handler. CHANGE and
     * REMOVE repeat the button guards on the selection count, ADD has no guard, and any other
     * command is ignored.
     */
    private void addPopupMenuListener() {
        m_View.addPopupMenuListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JMenuItem item = (JMenuItem) e.getSource();
                String action = item.getActionCommand();
                int selectedDestinations = m_View.getSelectedDestinationsCount();

                if (action.equals("ADD"))
                    addDestination();
                else if (action.equals("CHANGE")) {
                    if (selectedDestinations == 1)
                        changeDestination();
                } else if (action.equals("REMOVE")) {
                    if (selectedDestinations > 0)
                        deletDestination();
                }
            }
        });
    }

    private void addChangeButtonListener() {
        m_View.addChangeButtonListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                changeDestination();
            }
        });
    }

    private void addDeleteButtonListener() {
        m_View.addDeleteButtonListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                deletDestination();
            }
        });
    }

    private void addTableRowSelectionListener() {
        m_View.addTableRowSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Each selection change refreshes the popup menu state and reapplies the same
                // button rules used at startup.
                m_View.setMenuEnable();

                int selectedDestinations = m_View.getSelectedDestinationsCount();

                m_View.setChangeEnable(selectedDestinations == 1);
                m_View.setDeleteEnable(selectedDestinations > 0);
                m_View.setAddEnable(selectedDestinations < 2);
                m_View.setArrowKeyEnable(m_View.getSelectedDestinationsIndices());
            }
        });
    }

    /**
     * A table action goes straight to the change dialog with no check on the selection count.
     */
    private void addTableActionListener() {
        m_View.addTableActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                changeDestination();
            }
        });
    }

    /**
     * Builds the confirm listener for the add dialog. row is the table index captured when the
     * dialog was opened, and it is where the new destination is inserted.
     */
    private ActionListener createDestinationDialogListener(final int row) {
        return new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Kept so every return after the wait cursor is set can restore it.
                Cursor originalCur = m_DestinationDialog.getCursor();
                // Validating for the window name.
                if (!m_DestinationDialog.validateScheduleName()) {
                    return;
                }
                // -1 tells the checks that no existing row is being replaced.
                if (!validateDestinations(-1)) {
                    return;
                }
                m_DestinationDialog.setCursor(WAIT_CURSOR);
                // If destination dialog is for creating new SLP Window,
                // then create the SLP window.
                if (m_DestinationDialog.isCreateNewWindow()) {
                    // When saving the new window fails, the listener returns with the dialog still
                    // open and the destination is not added.
                    if (m_DestinationDialog.saveSLPWindow()) {
                        if (slpWindowListener != null) {
                            slpWindowListener.fireSlpWindowAdded();
                        }
                    } else {
                        m_DestinationDialog.setCursor(originalCur);
                        return;
                    }
                }
                // A new object is filled from the properties panel, plus the window name from the
                // window panel, then handed to the table.
                StorageServiceDestinationInfo info =
                        new StorageServiceDestinationInfo();
                info.setUseFor(m_DestinationDialog.getPropertiesPanel().getUseFor());
                info.setStorageUnit(m_DestinationDialog.getPropertiesPanel().getSelectedStorageUnit());
                info.setStorageUnitObj(m_DestinationDialog.getPropertiesPanel().getSelectedStorageUnitObject());
                info.setVolumePool(m_DestinationDialog.getPropertiesPanel().getSelectedVolumePool());
                info.setServerGroup(m_DestinationDialog.getPropertiesPanel().getSelectedServerGroup());
                info.setRetentionType(m_DestinationDialog.getPropertiesPanel().getSelectedRetentionType());
                info.setRetentionLevel(m_DestinationDialog.getPropertiesPanel().getSelectedRetention());
                info.setAlternateReadServer(m_DestinationDialog.getPropertiesPanel().getSelectedAltReadServer());
                info.setPreserveMpx(m_DestinationDialog.getPropertiesPanel().getPreserveMpx());
                info.setJobPriority(m_DestinationDialog.getPropertiesPanel().getSelectedJobPriority());
                info.setTargetMasterServer(m_DestinationDialog.getPropertiesPanel().getSelectedTargetMasterServer());
                info.setTargetImportSLP(m_DestinationDialog.getPropertiesPanel().getSelectedTargetImportSLP());
                info.setStatusFlags(m_DestinationDialog.getPropertiesPanel().getDeferedFlag());
                info.setWindowCloseOptions(m_DestinationDialog.getPropertiesPanel().getWindowCloseOptions());
                info.setSLPWindowName(m_DestinationDialog.getWindowPanel().getSLPWindowName());

                m_View.addDestinationToTable(info, row);
                // The cursor is restored before dispose; on each early return the dialog stays
                // open for correction.
                m_DestinationDialog.setCursor(originalCur);
                m_DestinationDialog.dispose();
            }
        };
    }

    /**
     * Builds the confirm listener for the change dialog. Unlike add, it overwrites the fields of
     * the passed info in place and checks the destinations before the schedule name.
     */
    private ActionListener changeDestinationDialogListener(
            final StorageServiceDestinationInfo info, final int row) {

        return new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Cursor originalCur = m_DestinationDialog.getCursor();
                // Read before the setters below overwrite info, so the table can be told both the
                // old and the new usage type.
                IStorageDestinationUsageType InitialUseFor = info.getUseFor();
                IStorageDestinationUsageType changeUseFor = m_DestinationDialog.getPropertiesPanel().getUseFor();
                // Passes the edited row, where the add path passes -1.
                if (!validateDestinations(row)) {
                    return;
                }
                if (!m_DestinationDialog.validateScheduleName()) {
                    return;
                }
                m_DestinationDialog.setCursor(WAIT_CURSOR);

                // create SLP Window if the dialog is window creation dialog
                if (m_DestinationDialog.isCreateNewWindow()) {
                    if (!m_DestinationDialog.saveSLPWindow()) {
                        m_DestinationDialog.setCursor(originalCur);
                        return;
                    } else {
                        if (slpWindowListener != null) {
                            slpWindowListener.fireSlpWindowAdded();
                        }
                    }
                } else {
                    // If the SLP Window parameters or the selected window changed,
                    // save the changes to the SLP window
                    if (m_DestinationDialog.hasWindowParameterChanged() || m_DestinationDialog.isWindowChanged()) {
                        if (!m_DestinationDialog.updateSLPWindow()) {
                            m_DestinationDialog.setCursor(originalCur);
                            return;
                        } else {
                            if (slpWindowListener != null) {
                                // The same window-added event is fired after an update as after a
                                // create.
                                slpWindowListener.fireSlpWindowAdded();
                            }
                        }
                    }
                }

                info.setUseFor(m_DestinationDialog.getPropertiesPanel().getUseFor());
                info.setStorageUnit(m_DestinationDialog.getPropertiesPanel().getSelectedStorageUnit());
                info.setStorageUnitObj(m_DestinationDialog.getPropertiesPanel().getSelectedStorageUnitObject());
                info.setVolumePool(m_DestinationDialog.getPropertiesPanel().getSelectedVolumePool());
                info.setServerGroup(m_DestinationDialog.getPropertiesPanel().getSelectedServerGroup());
                info.setRetentionType(m_DestinationDialog.getPropertiesPanel().getSelectedRetentionType());
                info.setRetentionLevel(m_DestinationDialog.getPropertiesPanel().getSelectedRetention());
                info.setAlternateReadServer(m_DestinationDialog.getPropertiesPanel().getSelectedAltReadServer());
                info.setPreserveMpx(m_DestinationDialog.getPropertiesPanel().getPreserveMpx());
                info.setJobPriority(m_DestinationDialog.getPropertiesPanel().getSelectedJobPriority());
                info.setTargetMasterServer(m_DestinationDialog.getPropertiesPanel().getSelectedTargetMasterServer());
                info.setTargetImportSLP(m_DestinationDialog.getPropertiesPanel().getSelectedTargetImportSLP());
                info.setStatusFlags(m_DestinationDialog.getPropertiesPanel().getDeferedFlag());
                info.setWindowCloseOptions(m_DestinationDialog.getPropertiesPanel().getWindowCloseOptions());
                info.setSLPWindowName(m_DestinationDialog.getWindowPanel().getSLPWindowName());

                // The row already holds the mutated info; the view is given the old and new usage
                // types to refresh it.
                m_View.changeDestinationInTable(row, InitialUseFor, changeUseFor);

                m_DestinationDialog.setCursor(originalCur);
                m_DestinationDialog.dispose();
            }
        };
    }

    /**
     * Collects four flags from the rows around the current selection, then opens the destination
     * dialog in add mode with the selected row as its parent row.
     */
    private void addDestination() {
        m_View.setWaitCursor(true);
        // create an add destination dialog of crudpanel maintance
        boolean isParantPRM = false;
        boolean isDupImport = false;
        boolean isDupSnap = false;
        boolean isAnySnapshot = false;

//	If selected destination is SLP windows, 
        //check if parent of that destination is Primary 
        //then add is alowed for Intermediate copy
        if (m_View.isParentValidForPRMIntraDest(m_View.getSelectedIndex())) {
            isParantPRM = true;
        }
// check if there is a Snapshot destination preceeding the selected one.
        if (m_View.isParentDestinationPresent(m_View.getSelectedIndex(), IStorageDestinationUsageType.SNAPSHOT)) {
            isAnySnapshot = true;
        }
//	check if there is a Import lifecycle
        if (m_View.doesSLPStartWithImport()) {
            isDupImport = true;
        }
// check if this is second or above snapshot
        if (m_View.doesSLPStartWithSnapshot(m_View.getSelectedIndex())) {
            isDupSnap = true;
        }


        // last argument 0: dialog opened for a new destination
        m_DestinationDialog = new StorageServiceDestinationDialog(m_View,
                FMT_NEW_DESTINATION_DIALOG_TITLE,
                true,
                m_View.getUIArgumentSupplier(),
                isParantPRM,
                isAnySnapshot,
                isDupImport,
                isDupSnap,
                m_View.getRowObject_2(m_View.getSelectedIndex()),
                m_View.getSelectedDataClassification(),
                0);

        // Dialog setup order: usage-type handling, the storage service list, the confirm listener
        // bound to the current selected index, and finally the destination presenter.
        m_DestinationDialog.handleUseForSelection();
        m_DestinationDialog.setStorageServiceList(m_View.getStorageServiceInfoList());
        m_DestinationDialog.addActionListener(
                createDestinationDialogListener(m_View.getSelectedIndex()));

        // The destination presenter is built for the dialog and no reference to it is kept.
        new SSDestinationPresenter(m_DestinationDialog);

        // The wait cursor is cleared only after the destination presenter's constructor has
        // returned.
        m_View.setWaitCursor(false);
    }

    /**
     * Works on a new StorageServiceInfo built from the view's current fields, not on m_ssInfo.
     * Invalid input does nothing here, and any exception is shown as an error dialog carrying its
     * message.
     */
    private void performImpactAction() {
        try {
            if (m_View.isValidInput()) {
                StorageServiceInfo infoClone = new StorageServiceInfo();

                infoClone.setName(m_View.getName());
                infoClone.setDataClassification(m_View.getSelectedDataClassification());
                infoClone.setJobPriority(m_View.getJobPriority());
                //set the version number
                StorageServiceInfo tempInfo = m_View
                        .getSsInfotoCompare();
                if (tempInfo != null) {
                    // In create mode there is no original service, so the version number is left
                    // unset.
                    infoClone.setVersionNumber(tempInfo.getVersionNumber());
                }
                infoClone.setFlags(m_View.getStatusFlags());
                infoClone.setInactiveUntil(m_View.getInactiveUntilDate());

                infoClone.setStorageServiceDestinationList(m_View.getDestinations());

                // go to impact report tab and request for table model
                m_View.setSelectedTabIndex(1);
                // The impact button is disabled and the busy state is shown before the report
                // request starts.
                m_View.setImpactButtonEnable(false);
                m_View.showBusy(true);
                m_View.initializeImpactReportProvider(infoClone);
            }
        } catch (Exception ex) {
            // The error dialog gets code 0 and the exception message as its only argument.
            CommonBaseDialog.displayNBUErrorMessage(m_View, m_View.getTitle(),
                    0,
                    new String[]{ex.getMessage()});
        }
    }

    /**
     * Opens the destination dialog in change mode. The parent checks and the parent row use the
     * row that getParentAbove finds for the selected row's level, while the snapshot-start check
     * still uses the selected index itself.
     */
    private void changeDestination() {
        // create an change destination dialog of crudpanel maintace
        boolean isParantPRM = false;
        boolean isDupImport = false;
        boolean isDupSnap = false;
        boolean isAnySnapshot = false;
        m_View.setWaitCursor(true);
        // parentIndex is the row the view reports above the selection for that row's level; it
        // replaces the selected index in the flag checks that follow.
        int parentIndex = m_View.getParentAbove(m_View.getSelectedIndex(), m_View.getSelectedDestinationRowObject().getLevel());
//	If selected destination is SLP windows, 
        //check if parent of that destination is Primary 
        //then add is allowed for Intermediate copy.
        if (m_View.isParentValidForPRMIntraDest(parentIndex))
            isParantPRM = true;

// check if there is a Snapshot destination preceeding the selected one.
        if (m_View.isParentDestinationPresent(parentIndex, IStorageDestinationUsageType.SNAPSHOT)) {
            isAnySnapshot = true;
        }

//	check if there is a Import lifecycle
        if (m_View.doesSLPStartWithImport()) {
            isDupImport = true;
        }

// check if this is second or above snapshot
        if (m_View.doesSLPStartWithSnapshot(m_View.getSelectedIndex())) {
            isDupSnap = true;
        }

        // last argument 1: dialog opened to change an existing destination
        m_DestinationDialog = new StorageServiceDestinationDialog(m_View, FMT_CHANGE_DESTINATION_DIALOG_TITLE, true,
                m_View.getUIArgumentSupplier(),
                isParantPRM,
                isAnySnapshot,
                isDupImport,
                isDupSnap,
                m_View.getRowObject_2(parentIndex),
                m_View.getSelectedDataClassification(),
                1);

        m_DestinationDialog.handleUseForSelection();
        m_DestinationDialog.setStorageServiceList(m_View.getStorageServiceInfoList());
        // The existing row object is passed both to the confirm listener, which mutates it, and to
        // the destination presenter.
        StorageServiceDestinationInfo info = m_View.getSelectedDestinationRowObject();
        // The selection is captured before the dialog is wired and restored afterwards through
        // setSelectedIndex.
        int selectedRow[] = m_View.getSelectedDestinationsIndices();
        m_DestinationDialog.addActionListener(
                changeDestinationDialogListener(info, m_View.getSelectedIndex()));
        new SSDestinationPresenter(m_DestinationDialog, info);
        m_View.setSelectedIndex(selectedRow);
        m_View.setWaitCursor(false);
    }

    /**
     * Removes the selected rows straight away; this method asks for no confirmation.
     */
    private void deletDestination() {
        m_View.setWaitCursor(true);
        m_View.removeDestinationsFromTable();
        m_View.setWaitCursor(false);
    }

    /**
     * To validate the destination
     *
     * @param row as index of selected destination to change
     * @return true for valid destinations
     */
    private boolean validateDestinations(int row) {
        // Rules: when the view reports a snapshot row, SNAPSHOT and IMPORT are rejected; when it
        // reports an import row, SNAPSHOT, BACKUP and a second IMPORT are rejected; with one or
        // more backup rows, IMPORT is rejected. For example, a table holding only a backup row
        // with IMPORT chosen passes the first two checks and fails the third. Each failure shows
        // its message and returns false, which keeps the dialog open.
        IStorageDestinationUsageType useFor = m_DestinationDialog.getPropertiesPanel().getUseFor();
        if (m_View.hasSnapshotDestinationRow(row)) {
            //Check for duplicate snapshot
            if (useFor == IStorageDestinationUsageType.SNAPSHOT) {
                CommonBaseDialog.displaySimpleErrorMessage(m_View, ERROR_Duplicate_Snapshot, m_View.getTitle());
                return false;
            }
            if (useFor == IStorageDestinationUsageType.IMPORT) {
                CommonBaseDialog.displaySimpleErrorMessage(m_View, ERROR_Import_NA, m_View.getTitle());
                return false;
            }
        }
        if (m_View.hasImportDestinationRow(row)) {
            if (useFor == IStorageDestinationUsageType.SNAPSHOT ||
                    useFor == IStorageDestinationUsageType.BACKUP) {
                CommonBaseDialog.displaySimpleErrorMessage(m_View, ERROR_Backup_Snapshot_NA, m_View.getTitle());
                return false;
            }
            if (useFor == IStorageDestinationUsageType.IMPORT) {
                CommonBaseDialog.displaySimpleErrorMessage(m_View, ERROR_Duplicate_Import, m_View.getTitle());
                return false;
            }
        }
        //once there is atleast 1 backup destination, import is not allowed
        if (m_View.getBackupDestinationCount(row) >= 1) {
            if (useFor == IStorageDestinationUsageType.IMPORT) {
                CommonBaseDialog.displaySimpleErrorMessage(m_View, ERROR_Import_NA, m_View.getTitle());
                return false;
            }
        }
        return true;
    }

    public ISLPWindowListener getSlpWindowListener() {
        return slpWindowListener;
    }

    /**
     * The listener set here is notified after every successful window save or update in either
     * confirm listener.
     */
    public void setSlpWindowListener(ISLPWindowListener slpWindowListener) {
        this.slpWindowListener = slpWindowListener;
    }

}
