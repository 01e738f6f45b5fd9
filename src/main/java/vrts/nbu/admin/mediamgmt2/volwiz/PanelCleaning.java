package vrts.nbu.admin.mediamgmt2.volwiz;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.CheckBoxTableMap;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.TableDialog;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.MediaTypeProvider;
import vrts.nbu.admin.RobotTypeProvider;
import vrts.nbu.admin.common.MediaManagerConstants;
import vrts.nbu.admin.icache.BarcodeRuleInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.VolumeInfo;
import vrts.nbu.admin.icache.mediadevices.dto.VolumeResultsInfo;
import vrts.nbu.admin.mediamgmt2.LocalizedConstants;

/**
 * The cleaning media panel of the volume wizard. It lets the user mark the
 * volumes of a robot that are to be configured as cleaning media.
 */

class PanelCleaning extends VolumeWizardPanel implements ExecuteWizardPanel, MediaManagerConstants {
    /**
     * NO_VIEW (-1) means no table view has been chosen yet. changeRowState() and
     * getMarkedVolumes() do nothing while the panel is in this state. The other view values index
     * tableViews_, so NUM_TABLE_VIEWS must stay one past the highest view index.
     */
    private static final int NO_VIEW = -1;
    private static final int NEW_VOLUMES_VIEW = 0;
    private static final int ALL_VOLUMES_VIEW = 1;
    private static final int NUM_TABLE_VIEWS = 2;
    /**
     * Column 0 of the volume table holds the check box. It is the only column whose cells get
     * refreshed when a mark changes.
     */
    private static final int WIZ_COL_SLOT = 0;

    // ---- Instance Variables ----//
    private SymActionListener actionListener_ = new SymActionListener();
    private VolumeInfo[] allVolumesInRobot_ = null;
    private AttentionDialog cantMarkAssignedVolumeDlg_ = null;
    private CantMarkUnmarkDlg cantMarkAssignedVolumesDlg_ = null;
    private AttentionDialog cantUnmarkClnTapeDlg_ = null;
    private CantMarkUnmarkDlg cantUnmarkClnTapesDlg_ = null;
    private JCheckBox checkbox_;
    private RobotInfo currentRobot_;
    private int currentTableView_ = NO_VIEW;
    private CommonImageButton markSelectedButton_;
    private VolumeInfo[] newVolumesInRobot_ = null;
    /**
     * Stays 6 unless nextClicked() deletes the marked volumes without error, which sets it to 3.
     * getNextArgument() passes the robot on only in the 3 case.
     */
    private int nextPanel_ = 6;
    private CommonImageButton resetButton_;
    // save a list of rules that matched which tapes as a member variable so
    // that we don't have to re-determine this information later
    private boolean[] ruleMatchingResults_ = null;
    private boolean tableChangesExist_ = false;
    private JPanel tablePanel_;
    private TableView[] tableViews_ = null;
    private CommonImageButton unmarkSelectedButton_;
    private VolumeTableModel volumeTableModel_ = null;
    private JVTable volumeJVTable_ = null;
    private JVTablePane volumeJVTablePane_ = null;
    private CheckBoxTableMap checkBoxMap_;

    // created on first request by getHelpTopicInfo()
    protected HelpTopicInfo helpTopicInfo_ = null;

    public PanelCleaning() {
        // The subtitle given here is replaced in initialize() with the display name of the current
        // robot.
        super(4, LB_PanelCleaning_Title, Util.format(FMT_PanelCleaning_SubTitle, "FAKE ROBOT -- ENOUGH ROOM"), null,
                -1, null, (String) null, false);

        debugHeader_ = "VOLWIZ.PanelCleaning-> ";

        // create the inside of this wizard panel by creating the center panel
        // first and then the bottom panel
        setBody(createCenterPanel());
        setFooterComponent(createBottomPanel());
    }

    // ---- Public Methods ----//

    /**
     * Overrides the superclass implementation to release the screen components
     * and the data held by this panel.
     */
    public void cleanup() {
        currentRobot_ = null;

        if (null != tableViews_) {
            for (int i = 0; i < tableViews_.length; i++) {
                if (null != tableViews_[i]) {
                    tableViews_[i].cleanup();
                }
            }
            tableViews_ = null;
        }

        if (null != volumeJVTablePane_) {
            // Empty the model before dropping the pane. The next setCurrentTableView() sees a null
            // pane and builds a new table into the emptied tablePanel_.
            volumeTableModel_.setData(new VolumeInfo[0]);
            volumeJVTablePane_ = null;
        }

        tablePanel_.removeAll();
        cantUnmarkClnTapesDlg_ = null;
        cantUnmarkClnTapeDlg_ = null;
        cantMarkAssignedVolumesDlg_ = null;
        cantMarkAssignedVolumeDlg_ = null;
        ruleMatchingResults_ = null;
    }

    // ---- Superclass member function overrides ----

    /**
     * Returns the next argument: the robot currently being configured if the
     * marked volumes were deleted successfully, null otherwise.
     */
    public Object getNextArgument() {
        // Only a successful deletion in nextClicked() sets panel 3, so the robot is passed on only
        // in that case.
        if (nextPanel_ == 3) {
            return currentRobot_;
        } else {
            return null;
        }
    }

    /**
     * Overriden to return true; help is always available on this panel.
     */
    public boolean helpPageAvailableHere() {
        return true;
    }

    /**
     * Returns the <code>HelpTopicInfo</code> object for this panel.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        String fileName = "Wizard";

        if (helpTopicInfo_ == null) {
            helpTopicInfo_ = new HelpTopicInfo(fileName, "MMVolWizCleaningMedia");
        }
        return helpTopicInfo_;
    }

    /**
     * Returns the next panel to be displayed, as determined by the last click
     * of the Next button.
     */
    public int getNextPanel() {
        return nextPanel_;
    }

    /**
     * Initializes this panel with the given information object. The parameter
     * should be a two-element VolumeInfo[][] that contains all volumes in the
     * user-selected robot and the new volumes in that robot.
     * 
     * @param initObj
     *            a two-element VolumeInfo[][] as documented for this class
     */
    public void initialize(Object initObj) {
        boolean initOK = true;

        // the Reset button reflects whether there are unsaved table changes
        ruleMatchingResults_ = null;
        // Until setCurrentTableView() runs at the end of this method, the mark, unmark and next
        // actions see no view and do nothing.
        currentTableView_ = NO_VIEW;
        // tableChangesExist_ is cleared only by nextClicked() and resetVolumeCheckboxes(). Changes
        // left on the table before re-entering the panel therefore keep Reset enabled.
        resetButton_.setEnabled(tableChangesExist_);

        currentRobot_ = null;
        BaseInfo bi = getCurrentDevice();
        if (!(bi instanceof RobotInfo)) {
            errorPrintln("initialize(): ERROR - (BUG) getCurrentDevice()" + " did not return a RobotInfo object: " + bi);
            // currentRobot_ stays null here. getBarcodeRules() then returns null for this panel.
            return;
        }
        currentRobot_ = (RobotInfo) bi;

        // generate the data for the VolumeInfo table
        if (initObj == null) {
            errorPrintln("initialize(): ERROR - initObj is null");
            initOK = false;
        } else {
            try {
                // Element 0 is the list of all volumes in the robot, element 1 the list of new
                // volumes. Any other object type is logged and initialization stops.
                VolumeInfo[][] arr2D = (VolumeInfo[][]) initObj;
                allVolumesInRobot_ = arr2D[0];
                newVolumesInRobot_ = arr2D[1];
            } catch (ClassCastException cce) {
                errorPrintln("initialize(): ERROR - initObj is invalid: " + initObj);
                initOK = false;
            }
        }
        if (!initOK) {
            return;
        }

        nextPanel_ = 6;

        if (null == tableViews_) {
            tableViews_ = new TableView[NUM_TABLE_VIEWS];
        }
        for (int i = 0; i < tableViews_.length; i++) {
            if (null == tableViews_[i]) {
                tableViews_[i] = new TableView();
            } else {
                // Existing views are cleared rather than replaced. This matters because
                // populateVolumeLists() fills the new-volumes view only when the two lists differ,
                // so a stale list must not survive from an earlier robot.
                tableViews_[i].reset();
            }
        }

        setSubHeader(Util.format(FMT_PanelCleaning_SubTitle, currentRobot_.getViewDisplayName()));
        // populateVolumeLists() changes the check box state, which fires its item listener. That
        // listener only rebuilds the table while the panel is visible, so the explicit call below
        // makes sure the table is always filled.
        populateVolumeLists();
        setCurrentTableView();
    }

    /**
     * Deletes the marked volumes, if any, and chooses the next panel based on
     * the result. Always returns true.
     */
    public boolean nextClicked() {
        // Only marked volumes that are not already cleaning tapes are deleted; null means there is
        // nothing to delete.
        VolumeInfo[] markedVolumes = getMarkedVolumes();
        nextPanel_ = 6;
        // Going forward always discards the pending-changes flag, whatever the deletion result.
        tableChangesExist_ = false;

        if (!isEmpty(markedVolumes)) {
            int errCode = deleteVolumes(markedVolumes);
            if (errCode == 0) {
                nextPanel_ = 3;
            }
        }

        return true;
    }

    /**
     * Marks the cleaning volumes of the current robot, using the barcode rules
     * if the robot has a barcode reader.
     */
    public boolean startExecution() {
        setWaitCursor(true);

        // Any exception while marking is printed to the debug stream and the wizard continues. The
        // wait cursor is always turned off and true is returned.
        try {
            // pick out the barcode rules that matched which tapes
            markVolumes();
        } catch (Exception e) {
            e.printStackTrace(Debug.out);
        }

        setWaitCursor(false);
        return true;
    }

    // ---- Private Methods ----

    /**
     * Marks or unmarks the volumes in the given table rows. Cleaning tapes
     * can't be unmarked and assigned volumes can't be marked; the user is told
     * about any such volumes.
     * 
     * @param rows
     *            the rows of the VolumeInfo table that are to be changed
     * @param marking
     *            true to mark the rows, false to unmark them
     */
    private void changeRowState(int[] rows, boolean marking) {
        // rows are data model rows (see SymActionListener), so they index volumeTableModel_
        // directly and not the sorted view.
        if ((-1 == currentTableView_) || isEmpty(rows)) {
            return;
        }

        // Used as a flag: it becomes 1 only when at least one row actually changes state. For
        // example, marking three rows where one is assigned, one is already marked and one is
        // unmarked shows a dialog listing the assigned volume, and still enables Reset because one
        // row changed.
        int natVolsSelected = 0;
        Vector natVolList = new Vector(volumeTableModel_.getRowCount());
        VolumeInfo vol;
        if (doDebug_) {
            debugPrintln("changeRowState(): " + ((marking) ? "" : "un") + "marking selected rows");
        }
        for (int i = 0; i < rows.length; i++) {
            int r = rows[i];
            vol = (VolumeInfo) volumeTableModel_.getRowObject(r);
            // if we are unmarking a cleaning tape, or marking an assigned
            // volume, disallow the operation
            if ((!marking) && MediaTypeProvider.isCleaningTape(vol.getMediaType())) {
                natVolList.addElement(vol);
                continue;
            } else if (marking && vol.isAssigned()) {
                natVolList.addElement(vol);
                continue;
            }
            if ((0 == natVolsSelected)
                    && ((marking && (!vol.isSelected())) || ((!marking) && (vol.isSelected())))) {
                natVolsSelected = 1;
            }
            // The mark is kept in both the VolumeInfo and the check box map. Both must be updated,
            // or the table and the deletion list disagree.
            vol.setSelected(marking);
            checkBoxMap_.setSelected(marking, r);
            volumeTableModel_.fireTableCellUpdated(r, WIZ_COL_SLOT);
        }

        // if any volumes were not allowed to be (un)marked, alert the user
        if (natVolList.size() > 0) {
            showCantMarkUnmarkDlg(marking, natVolList);
        }

        if (0 != natVolsSelected) {
            tableChangesExist_ = true;
            resetButton_.setEnabled(true);
        }
        return;
    }

    /**
     * Records that the table has changes and sets the enabled state of the
     * Reset button.
     * 
     * @param enable
     *            boolean regarding enable state
     */
    protected void setResetButtonEnabled(boolean enable) {
        // The changes flag is set even when enable is false.
        tableChangesExist_ = true;
        resetButton_.setEnabled(enable);
    }

    /**
     * Creates and returns an AttentionDialog with an OK button that has the
     * wizard dialog as its parent.
     * 
     * @param msg
     *            the message to display
     * @param modal
     *            true if the dialog is to be modal, false if it's non-modal
     * @return a new AttentionDialog that uses the wizard dialog as its parent
     */
    private AttentionDialog createAttentionDialog(String msg, boolean modal) {
        AttentionDialog attDlg = new AttentionDialog(getParentDialog(), msg, new String[] { BT_OK }, modal);
        attDlg.setTitle(getParentDialog().getTitle());
        AttentionDialog.resizeDialog(attDlg);
        return attDlg;
    }

    /**
     * Creates and returns a JPanel that contains all of the components at the
     * bottom of the wizard panel.
     * 
     * @return a JPanel that is the bottom of the wizard panel
     */
    private JPanel createBottomPanel() {
        JPanel bottomPanel = new JPanel();
        bottomPanel.setLayout(new BorderLayout(0, 5));
        CommonLabel text = new CommonLabel(LB_PanelCleaning_ClickNext);
        JPanel leftPanel = new JPanel();
        // Zero rows and two columns, so the mark and unmark buttons sit side by side.
        leftPanel.setLayout(new GridLayout(0, 2));

        markSelectedButton_ = new CommonImageButton(URL_GF_MARK, BT_Mark_Selected);
        markSelectedButton_.setDefaultCapable(false);
        markSelectedButton_.setAlignment(2);
        markSelectedButton_.setVerticalPadding(new Insets(0, 10, 0, 10));

        leftPanel.add(markSelectedButton_);
        markSelectedButton_.addActionListener(actionListener_);

        unmarkSelectedButton_ = new CommonImageButton(URL_GF_UNMARK, BT_Unmark_Selected);
        unmarkSelectedButton_.setDefaultCapable(false);
        unmarkSelectedButton_.setAlignment(2);
        unmarkSelectedButton_.setVerticalPadding(new Insets(0, 0, 0, 0));

        leftPanel.add(unmarkSelectedButton_);
        unmarkSelectedButton_.addActionListener(actionListener_);

        resetButton_ = new CommonImageButton(BT_Reset_to_Default);
        resetButton_.setDefaultCapable(false);
        resetButton_.setPadding(new Insets(0, 50, 0, 50));
        resetButton_.addActionListener(actionListener_);

        bottomPanel.add(leftPanel, BorderLayout.WEST);
        bottomPanel.add(resetButton_, BorderLayout.EAST);
        bottomPanel.add(text, BorderLayout.SOUTH);

        return bottomPanel;
    }

    /**
     * Creates and returns the center panel of this wizard panel. This panel
     * contains the table and the checkbox that switches the table view.
     */
    private JPanel createCenterPanel() {
        JPanel centerPanel = new JPanel();
        centerPanel.setLayout(new BorderLayout(0, 0));

        JPanel northPanel = new JPanel();
        northPanel.setLayout(new BorderLayout());
        centerPanel.add(northPanel, BorderLayout.NORTH);

        checkbox_ = new JCheckBox(LB_PanelCleaning_Toggle);
        checkbox_.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                // Ignore state changes made by populateVolumeLists() while the panel is hidden.
                // initialize() calls setCurrentTableView() itself.
                if (isVisible()) {
                    setCurrentTableView();
                }
            }
        });
        northPanel.add(checkbox_, BorderLayout.WEST);

        tablePanel_ = new JPanel();
        tablePanel_.setLayout(new BorderLayout());

        centerPanel.add(tablePanel_, BorderLayout.CENTER);

        return centerPanel;
    }

    /**
     * Creates the JVTable and TableModel that the volumes will be displayed in.
     * 
     * @return a new JVTablePane that displays VolumeInfo objects
     */
    private JVTablePane createVolumeTable() {
        volumeTableModel_ = new VolumeTableModel();
        volumeTableModel_.setPanel(this);
        // The table is built over the check box map, not the model directly. Every mark change
        // therefore goes to both the map and the model.
        checkBoxMap_ = new CheckBoxTableMap(volumeTableModel_);

        volumeJVTablePane_ = new JVTablePane(checkBoxMap_);
        volumeJVTable_ = volumeJVTablePane_.getTable();

        // enable rows to be grayed out based on model's disposition
        volumeJVTable_.setRowEnabledRendering(true);
        // auto-adjust column widths to the viewport's size
        volumeJVTable_.autoAdjustColumnsToViewportSize();
        // activate the installed cell editors
        CheckBoxCellEditToolkit tk = new CheckBoxCellEditToolkit();
        // Installs the check box editor on column 0 only.
        tk.install(volumeJVTable_, WIZ_COL_SLOT);

        return volumeJVTablePane_;
    }

    /*
     * Deletes the specified volumes and returns 0 on success or 1 on failure.
     * Displays an error dialog if an error occurred.
     */
    private int deleteVolumes(VolumeInfo[] volInfo) {
        currentRobot_.getVolumeDatabaseHost();
        if (doDebug_) {
            debugPrintln("deleteVolumes(): # volumes to delete = " + volInfo.length);
        }

        int statusCode = -1;
        VolumeResultsInfo ret = new VolumeResultsInfo(statusCode, null);
        try {
            getVolumePortal().deleteVolumes(volInfo);
        } catch (PortalException pe) {
            ret = new VolumeResultsInfo(pe.getStatusCode(), pe.getMessages());
            statusCode = ret.getStatusCode();
            if (doDebug_) {
                debugPrintln("deleteVolumes(): command status code = " + statusCode);
            }
            if (statusCode != 0) {
                String errMsg = getFormattedServerMsg(ret, true);
                displayErrorMessage(Util.format(FMT_VolWiz_CantConfigureCleaningMedia_DeleteErr, errMsg));
                return 1;
            }
        }
        return 0;
    }

    /*
     * Retrieves the barcode rules from the volume database host of the current
     * robot. Displays an error message if the load failed. If the user
     * interrupted the load and doesn't want to continue, the rules are loaded
     * again. Returns null if there is no current robot.
     */
    private BarcodeRuleInfo[] getBarcodeRules() {
        BarcodeRuleInfo[] rulesList = null;
        boolean done = false;

        if (currentRobot_ == null) {
            return null;
        }

        String hostname = currentRobot_.getVolumeDatabaseHost();
        // done is set true on every pass. Only an interrupted load can repeat the loop, and only
        // while userWantsToContinue() returns false. After a load error the method shows the
        // message and returns whatever list was obtained, possibly null.
        while (!done) {
            done = true;
            rulesList = getBarcodeRuleInfo(hostname, false);

            if (getErrorDuringDataLoad()) {
                debugPrintln("getBarcodeRules(): error getting barcode rules");
                String msgDtl = getFormattedServerMsg(getServerPacket(), true);
                displayErrorMessage(Util.format(FMT_Unable_to_retrieve_barcode_rules, msgDtl));
            } else if (getDataLoadInterrupted()) {
                if (doDebug_) {
                    debugPrintln("getBarcodeRules(): the user interrupted the load of the " + "barcode rules");
                }
                done = userWantsToContinue(LB_User_interrupted_barcode_rule_load, BT_Load_Rules);
            } else if (doDebug_) {
                if (isEmpty(rulesList)) {
                    debugPrintln("getBarcodeRules(): no rules defined");
                } else {
                    debugPrintln("getBarcodeRules(): # rules = " + rulesList.length);
                }
            }
        }
        return rulesList;
    }

    /*
     * Returns an array of the marked VolumeInfo objects that are not yet
     * cleaning tapes, or null if there are none. These are the volumes that
     * get deleted.
     * 
     * @return an array of marked VolumeInfo objects
     */
    private VolumeInfo[] getMarkedVolumes() {
        Vector markedVols = new Vector();
        VolumeInfo[] volumes = null;

        // Returns null rather than an empty array when there is no view, no row or no marked
        // volume. Callers test with isEmpty().
        if (NO_VIEW == currentTableView_) {
            return null;
        }

        int nVols = volumeTableModel_.getRowCount();
        if (nVols < 1) {
            return null;
        }
        for (int i = 0; i < nVols; i++) {
            VolumeInfo vol = (VolumeInfo) volumeTableModel_.getRowObject(i);
            // volumes that already are cleaning tapes are left out
            if (vol.isSelected() && !MediaTypeProvider.isCleaningTape(vol.getMediaType())) {
                markedVols.addElement(vol);
            }
        }

        if (markedVols.size() < 1) {
            return null;
        }

        volumes = new VolumeInfo[markedVols.size()];
        for (int i = 0; i < volumes.length; i++) {
            volumes[i] = (VolumeInfo) markedVols.elementAt(i);
        }

        if (doDebug_) {
            if (isEmpty(volumes)) {
                debugPrintln("getMarkedVolumes(): no marked volumes");
            } else {
                debugPrintln("getMarkedVolumes(): # marked volumes = " + volumes.length);
            }
        }
        return volumes;
    }

    /*
     * Marks volumes as cleaning media. This method iterates through the list
     * of all volumes in the robot, skipping assigned volumes, and selects
     * cleaning tapes and volumes whose barcode matches a cleaning tape rule.
     */
    private void markVolumes() {
        BarcodeRuleInfo[] rulesList = null;
        int nRules = 0;
        boolean haveBarcodeRules = false;

        // Always works on the all-volumes list, whatever view is shown. ruleMatchingResults_ is
        // indexed in parallel with this list.
        VolumeInfo[] volumes = tableViews_[ALL_VOLUMES_VIEW].volumeList;

        if (isEmpty(volumes)) {
            errorPrintln("markVolumes(): ERROR - volume list is null or zero-length");
            return;
        }

        int nVols = volumes.length;

        VolumeInfo vol;
        boolean hasBarcodeReader = RobotTypeProvider.hasBarcodeReader(currentRobot_.getRobotTypeIdentifier());
        debugPrintln("markVolumes(): robot has barcode reader = " + hasBarcodeReader);

        if (hasBarcodeReader) {
            rulesList = getBarcodeRules();
            if (!isEmpty(rulesList)) {
                haveBarcodeRules = true;
                // Allocated only when the robot has a barcode reader and at least one rule exists.
                // Otherwise it stays null, and resetVolumeCheckboxes() then unmarks everything it
                // is allowed to change.
                ruleMatchingResults_ = new boolean[nVols];
                nRules = rulesList.length;
            }
        }

        for (int i = 0; i < nVols; i++) {
            vol = volumes[i];

            if (null == vol) {
                if (doDebug_) {
                    debugPrintln("markVolumes(): skipping null volume at " + i);
                }
                continue;
            }

            // Assigned volumes are skipped before the cleaning tape test, so an assigned cleaning
            // tape is not marked here.
            if (vol.isAssigned()) {
                if (doDebug_) {
                    debugPrintln("markVolumes(): skipping assigned volume" + vol.getMediaID());
                }
                continue;
            }

            // Existing cleaning tapes are marked without consulting the rules. Their mark is set
            // in the VolumeInfo, and the displayed check boxes pick it up at the end of this method.
            if (MediaTypeProvider.isCleaningTape(vol.getMediaType())) {
                vol.setSelected(true);
                if (doDebug_) {
                    debugPrintln("markVolumes(): selecting cleaning tape: " + vol.getMediaID());
                }
                continue;
            } else if (haveBarcodeRules) {
                String barcode = vol.getBarcode();
                // Volumes without a barcode can never match a rule.
                if ((null == barcode) || barcode.equals("")) {
                    continue;
                }
                String mid = vol.getMediaID();
                for (int r = 0; r < nRules; r++) {
                    BarcodeRuleInfo rule = rulesList[r];
                    // Rules are tried in list order, and the first one whose tag is a prefix of
                    // the barcode decides. For example, with tags "C" and then "CL", barcode
                    // "CL01" matches "C". If "C" is not a cleaning tape rule, the loop still stops
                    // and the volume stays unmarked.
                    if ((null != rule) && barcode.startsWith(rule.getTag())) {
                        if (doDebug_) {
                            debugPrintln("markVolumes(): found match, mediaID = " + mid + ", barcode = " + barcode
                                    + ", tag = " + rule.getTag() + ", is cleaning tape rule = "
                                    + MediaTypeProvider.isCleaningTapeRule(rule.getMediaManagerHostname(), rule.getMediaTypeDisplayName(),
                                            getHostAttrPortal()));
                        }
                        if (MediaTypeProvider.isCleaningTapeRule(rule.getMediaManagerHostname(), rule.getMediaTypeDisplayName(),
                                getHostAttrPortal())) {
                            vol.setSelected(true);
                            ruleMatchingResults_[i] = true;
                        }
                        break;
                    }
                }
            }
        }

        // set and redraw the check box cells of the displayed rows
        syncCheckBoxes();
    }

    /**
     * Sets the check box of every displayed row to the mark of its volume and redraws the cell.
     */
    private void syncCheckBoxes() {
        for (int i = 0; i < volumeTableModel_.getRowCount(); i++) {
            VolumeInfo shown = (VolumeInfo) volumeTableModel_.getRowObject(i);
            checkBoxMap_.setSelected(shown.isSelected(), i);
            volumeTableModel_.fireTableCellUpdated(i, WIZ_COL_SLOT);
        }
    }

    /**
     * Populates the TableModel with the volume list of the given table view.
     * 
     * @param view
     *            the index of the table view to display
     */
    private void populateTable(int view) {
        VolumeInfo[] vols = tableViews_[view].volumeList;
        int nVols = (vols == null) ? 0 : vols.length;

        if (nVols > 0) {
            volumeTableModel_.setData(vols);

            // set the table view to the saved selected state
            for (int i = 0; i < vols.length; i++) {
                if (vols[i].isSelected()) {
                    checkBoxMap_.setSelected(true, i);
                } else {
                    checkBoxMap_.setSelected(false, i);
                }
                volumeTableModel_.fireTableCellUpdated(i, WIZ_COL_SLOT);
            }

        } else {
            volumeTableModel_.setData(new VolumeInfo[0]);
        }
    }

    /*
     * Populates the volume lists of the table views. The all-volumes view gets
     * all volumes in the robot. The check box, and with it the new-volumes
     * view, is only offered when the list of new volumes differs in length from
     * the list of all volumes.
     */
    private void populateVolumeLists() {
        VolumeInfo[] volInfoArray = null;
        boolean listsAreDifferent = true;

        volInfoArray = allVolumesInRobot_;
        tableViews_[ALL_VOLUMES_VIEW].volumeList = volInfoArray;
        if (doDebug_) {
            debugPrintln("populateVolumeLists(): # volumes in robot = "
                    + tableViews_[ALL_VOLUMES_VIEW].volumeList.length);
        }

        // Only the lengths are compared, not the contents. With equal lengths the check box is
        // hidden and cleared, so the all-volumes view is shown and the new-volumes view keeps a
        // null list. With different lengths the check box is checked and the new volumes are shown
        // first.
        listsAreDifferent = (volInfoArray.length != newVolumesInRobot_.length);
        checkbox_.setVisible(listsAreDifferent);
        checkbox_.setSelected(listsAreDifferent);

        if (listsAreDifferent) {
            tableViews_[NEW_VOLUMES_VIEW].volumeList = newVolumesInRobot_;
        }

        if (doDebug_) {
            debugPrintln("populateVolumeLists(): # new volumes in robot = " + newVolumesInRobot_.length
                    + ", lists are different = " + listsAreDifferent);
        }
        return;
    }

    /**
     * Resets the marks of all volumes that can be changed to their default:
     * the barcode rule matching results if there are any, unmarked otherwise.
     */
    private void resetVolumeCheckboxes() {
        setWaitCursor(true);

        tableChangesExist_ = false;
        resetButton_.setEnabled(false);

        VolumeInfo[] volumes = tableViews_[ALL_VOLUMES_VIEW].volumeList;
        int nVols = (volumes == null) ? 0 : volumes.length;

        // Rule results are applied only when the robot has a barcode reader and markVolumes()
        // found at least one rule.
        boolean haveBarcodeRules = RobotTypeProvider.hasBarcodeReader(currentRobot_.getRobotTypeIdentifier())
                && (!isEmpty(ruleMatchingResults_));

        // Index i below is used both for the all-volumes list and for ruleMatchingResults_, so
        // their lengths are expected to agree. A mismatch is only logged.
        if ((null != ruleMatchingResults_) && (ruleMatchingResults_.length != nVols)) {
            errorPrintln("resetVolumeCheckboxes(): ERROR - ruleMatchingResults_" + ".length != nVolumes");
        }

        for (int i = 0; i < nVols; i++) {
            VolumeInfo vol = volumes[i];

            if (null == vol) {
                continue;
            }
            // cleaning tapes and assigned volumes keep their state
            if (MediaTypeProvider.isCleaningTape(vol.getMediaType()) || vol.isAssigned()) {
                continue;
            }

            if (haveBarcodeRules) {
                // set vol selected state to matching result
                vol.setSelected(ruleMatchingResults_[i]);
            } else {
                // set vol selected state to unselected
                vol.setSelected(false);
            }
        }

        // set the table view selected state
        syncCheckBoxes();
        volumeJVTable_.repaint();

        setWaitCursor(false);
    }

    /**
     * Sets the current table view according to the value of the checkbox and
     * updates the contents of the table to that view.
     */
    private void setCurrentTableView() {
        // A checked box selects the new-volumes view. The box is checked only when that view has
        // its own list.
        currentTableView_ = (checkbox_.isSelected()) ? NEW_VOLUMES_VIEW : ALL_VOLUMES_VIEW;

        setWaitCursor(true);

        // The table is created on the first call after construction or cleanup(). Later calls
        // empty the model and refill it.
        if (null == volumeJVTablePane_) {
            volumeJVTablePane_ = createVolumeTable();
            tablePanel_.add(volumeJVTablePane_, BorderLayout.CENTER);
        } else {

            // empty the table
            volumeTableModel_.setData(new VolumeInfo[0]);
        }
        populateTable(currentTableView_);

        setWaitCursor(false);
    }

    /**
     * A single refused volume gets an attention dialog naming its media ID and slot. Several get a
     * table dialog. Each kind is created once per marking direction and reused, and its text or
     * rows are set on every call.
     */
    protected void showCantMarkUnmarkDlg(boolean marking, Vector natVolList) {
        if (null == natVolList) {
            return;
        }

        if (natVolList.size() == 1) {
            String fmtStr;
            AttentionDialog dlg;
            if (marking) {
                fmtStr = FMT_PanelCleaning_CantMarkAssignedVol_single;
                if (null == cantMarkAssignedVolumeDlg_) {
                    cantMarkAssignedVolumeDlg_ = createAttentionDialog(fmtStr, true);
                }
                dlg = cantMarkAssignedVolumeDlg_;
            } else {
                fmtStr = FMT_PanelCleaning_CantUnmarkClnTape_single;
                if (null == cantUnmarkClnTapeDlg_) {
                    cantUnmarkClnTapeDlg_ = createAttentionDialog(fmtStr, true);
                }
                dlg = cantUnmarkClnTapeDlg_;
            }
            VolumeInfo vol = (VolumeInfo) natVolList.get(0);
            // The format receives the media ID first and the slot second.
            dlg.setText(Util.format(fmtStr, new String[] { vol.getMediaID(), vol.getRobotSlot() }));
            dlg.pack();
            dlg.setSize(dlg.getPreferredSize());
            dlg.setVisible(true);
        } else {
            // multi
            CantMarkUnmarkDlg dlg;
            if (marking) {
                if (null == cantMarkAssignedVolumesDlg_) {
                    cantMarkAssignedVolumesDlg_ = new CantMarkAssignedVolumesDlg();
                }
                dlg = cantMarkAssignedVolumesDlg_;
            } else {
                if (null == cantUnmarkClnTapesDlg_) {
                    cantUnmarkClnTapesDlg_ = new CantUnmarkClnTapesDlg();
                }
                dlg = cantUnmarkClnTapesDlg_;
            }
            // Rows are added on each call and removed when the dialog is hidden (see
            // CantMarkUnmarkDlg.setVisible), so lists do not pile up between calls.
            dlg.setData(natVolList.elements());
            dlg.setVisible(true);
        }
    }

    // ---- Inner Classes ----

    class SymActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            Object src = e.getSource();

            if (doDebug_) {
                debugPrintln("actionPerformed(): source = " + src);
            }

            if (src == markSelectedButton_) {
                // get the selected rows from the volumeJVTablePane
                changeRowState(volumeJVTable_.getSelectedDataModelRows(), true);
            } else if (src == unmarkSelectedButton_) {
                // get the selected rows from the volumeJVTablePane
                changeRowState(volumeJVTable_.getSelectedDataModelRows(), false);
            } else if (src == resetButton_) {
                resetVolumeCheckboxes();
            }
        }
    }

    /**
     * Holds the volume list of one view. cleanup() and reset() both just drop that list.
     */
    class TableView {
        public VolumeInfo[] volumeList = null;

        public void cleanup() {
            volumeList = null;
        }

        public void reset() {
            volumeList = null;
        }
    }

    /**
     * Base for the multi-volume dialogs. It supplies columns 0 (slot) and 1 (media ID), and
     * subclasses add column 2.
     */
    abstract class CantMarkUnmarkDlg extends TableDialog {
        // ---- Constants ----//
        // the columns that will be displayed in this table
        final int MY_COL_SLOT = 0;
        final int MY_COL_MEDIA_ID = 1;

        // ---- Constructor ----//

        public CantMarkUnmarkDlg(String msg, String[] headers) {
            super(PanelCleaning.this.getParentDialog(), PanelCleaning.this.getParentDialog().getTitle(), msg, headers,
                    true);
        }

        // ---- Superclass Overrides ----//

        /**
         * Removes the rows from the table when this dialog is hidden. This
         * method overrides the superclass implementation.
         */
        public void setVisible(boolean isVisible) {
            super.setVisible(isVisible);

            // Clear the rows on hide so the reused dialog starts empty for the next setData()
            // call.
            if (!isVisible) {
                removeRows();
            }
        }

        // ---- Protected Methods ----//

        protected Object getTableDialogColumnValue(Object o, int col) {
            try {
                String ret = null;

                switch (col) {
                // The slot is returned as an Integer. The media ID is returned as it is, and any
                // other column gives null.
                case MY_COL_SLOT:
                    return new Integer(((VolumeInfo) o).getRobotSlot());
                case MY_COL_MEDIA_ID:
                    ret = ((VolumeInfo) o).getMediaID();
                    break;
                default:
                    ret = null;
                }
                return ret;
            } catch (ClassCastException cce) {
                cce.printStackTrace(Debug.out);
                return null;
            }
        }
    }

    class CantUnmarkClnTapesDlg extends CantMarkUnmarkDlg {
        // ---- Constants ----//
        // the columns that will be displayed in this table
        private final int MY_COL_MEDIA_TYPE = 2;

        public CantUnmarkClnTapesDlg() {
            super(LocalizedConstants.FMT_PanelCleaning_CantUnmarkClnTape_multiple,
                    new String[] { LocalizedConstants.CH_Slot, vrts.nbu.LocalizedConstants.CH_Media_ID,
                            vrts.nbu.LocalizedConstants.CH_Media_Type });
        }

        // ---- Superclass Overrides ----//

        protected Object getTableDialogColumnValue(Object o, int col) {
            try {
                switch (col) {
                // Column 2 is handled here and the rest is delegated to the base class.
                case MY_COL_MEDIA_TYPE:
                    return ((VolumeInfo) o).getMediaTypeName();
                // other column numbers are handled by the superclass
                default:
                    return super.getTableDialogColumnValue(o, col);
                }
            } catch (ClassCastException cce) {
                cce.printStackTrace(Debug.out);
                return null;
            }
        }
    }

    class CantMarkAssignedVolumesDlg extends CantMarkUnmarkDlg {
        // ---- Constants ----//
        // the columns that will be displayed in this table
        private final int MY_COL_ASSIGNED = 2;

        public CantMarkAssignedVolumesDlg() {
            super(LocalizedConstants.LB_PanelCleaning_CantMarkAssignedVol_multiple, new String[] { LocalizedConstants.CH_Slot,
                    vrts.nbu.LocalizedConstants.CH_Media_ID, LocalizedConstants.CH_Time_Assigned });
        }

        // ---- Superclass Overrides ----//

        protected Object getTableDialogColumnValue(Object o, int col) {
            try {
                switch (col) {
                // Column 2 shows the assigned value of the volume, and the rest is delegated to
                // the base class.
                case MY_COL_ASSIGNED:
                    return ((VolumeInfo) o).getAssigned();
                // other column numbers are handled by the superclass
                default:
                    return super.getTableDialogColumnValue(o, col);
                }
            } catch (ClassCastException cce) {
                cce.printStackTrace(Debug.out);
                return null;
            }
        }
    }
}
