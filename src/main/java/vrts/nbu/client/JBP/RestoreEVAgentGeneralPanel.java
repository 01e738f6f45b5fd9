/*
 * Adapts the inherited restore general panel for an Exchange virtual agent restore. The
 * constructor reads the backup type from the tree's panel, fixes Unix-style paths, and creates a
 * rename dialog linked back to this panel. It then rearranges the inherited destination and
 * options panels, applies the defaults and fills the selections table with the chosen objects.
 * Each table row pairs an original path with a destination that starts empty. getAltPaths later
 * reads those two columns back into sorted source/destination pairs. Two new radio buttons in one
 * group record whether existing files are skipped or overwritten.
 */
package vrts.nbu.client.JBP;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorSorter;

/**
 * <p>Title: RestoreEvAgentGeneralPanel  </p>
 * <p>Description: Extension of RestoreGeneralPanel for Exchange Virtual Agent Restore</p>
 */

public class RestoreEVAgentGeneralPanel extends RestoreGeneralPanel implements LocalizedConstants, ClientConstants {
    private JVLabel restoreOptionsLabel;
    private JVRadioButton doNotRestoreFileRadio;
    private JVRadioButton overWriteExistingFilesRadio;
    private ButtonGroup restoreOptionsRadioGroup;
    String m_restoreFromPath = "";

    /**
     * Created once in the constructor and reused by every showRenameDlg call, so fields set by an
     * earlier call stay in the dialog unless that call overwrites them.
     */
    EVAgentRenameDialog evAgentRenameDialog;
    Vector rios;

    /**
     * Order matters here: restoreType and m_fileSeparator must be set before loadTable, which uses
     * both to build each path, and initComponents must run before setDefaultEVAgentOption, which
     * selects doNotRestoreFileRadio, a button created in initComponents.
     */
    public RestoreEVAgentGeneralPanel(RestoreDialog dlog, RestoreTreeNodeArgSupplier sup, Vector v) {

        super(dlog);
        RestorePanel panel = (RestorePanel) sup.getPanel();
        restoreType = panel.getBackupType();
        rios = v;
        // Paths in this panel use forward slashes, so a directory entry "sg1/mail" is shown as
        // "sg1/mail/" by loadTable.
        m_PCFormat = false;
        m_fileSeparator = "/";
        evAgentRenameDialog = new EVAgentRenameDialog(Util.getFrame(panel));
        // Gives the rename dialog a reference back to this panel.
        evAgentRenameDialog.restoreDlg = this;
        initComponents();
        setDefaultEVAgentOption();
        setJobPriorityState(false);
        disableVhdOptions();
        loadTable(rios);
    }  /* constructor */


    /*
      * private method to initialize the gui controls
      */
    private void initComponents() {
        setLayout(new GridBagLayout());

        sameDirFileRB.setText(LAB_EVAGENT_RESTORE_TO_ORIGINAL_LOC);
        altDirRB.setText(LAB_EVAGENT_RESTORE_TO_DIFFERENT_LOC);
        altDirFileRB.setText(LAB_EVAGENT_RESTORE_TO_INDIVIDUALFILESFOLDERS_DIFF_DES);
        cbp.setBorder(BorderFactory.createTitledBorder(LAB_EVAGENT_RES_DES_PANEL_LABEL));
        cbp.validate();
        cbp.repaint();

        //Initialize the absolute path selections panel
        cbp.remove(vhdOptions);
        // The VHD controls and the old table are taken out so everything can be re-added below.
        // Each is added with gridx 0 and no gridy, so GridBagLayout stacks them top to bottom in
        // the order they are added: table, buttons, vhdOptions, vhdoptionsPanel.
        cbp.remove(vhdoptionsPanel);
        cbp.remove(tablePane_);
        // A new pane is built over the same inherited table model. Because the old pane was
        // removed, the selection listener must be attached to this new table.
        tablePane_ = new JVTablePane(restoreSelectionsTableModel_, false);
        tablePane_.setTableTitleText(" ", false);
        tablePane_.setPreferredSize(new Dimension(150, 60));
        table_ = tablePane_.getTable();
        table_.autoAdjustColumnsToViewportSize();
        FocusedLineBorder f = new FocusedLineBorder(getBackground(), table_, tablePane_);
        tablePane_.setBorder(new CompoundBorder(f, tablePane_.getBorder()));
        table_.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Skips intermediate events while a selection is still being dragged, so
                // processSelectionChange runs once per settled selection.
                if (e.getValueIsAdjusting())
                    return;

                processSelectionChange();
            }
        });

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(0, 15, 5, 5);
        ((GridBagLayout) cbp.getLayout()).setConstraints(tablePane_, gridBagConstraints);
        cbp.add(tablePane_);
        cbp.validate();
        cbp.repaint();

        // Change replace button to define destination button
        cbp.remove(cbpButtonsPanel);
        // One row of two equal cells with 6-pixel gaps, holding the define-destination and reset
        // buttons.
        cbpButtonsPanel = new JPanel(new GridLayout(1, 2, 6, 6));
        // The buttons are built from the shared actions, so enabling or disabling
        // changeSelectedAction or removeDestinationsAction (as setRestoreDestinationPanelEnabled
        // does) also enables or disables these buttons.
        replaceButton = new JVButton(changeSelectedAction);
        replaceButton.setText(LAB_EVAGENT_DEFINE_DESTINATION);
        removeDestinationButton = new JVButton(removeDestinationsAction);
        removeDestinationButton.setText(LAB_EVAGENT_RESET);
        cbpButtonsPanel.add(replaceButton);
        cbpButtonsPanel.add(removeDestinationButton);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 15, 5, 4);
        ((GridBagLayout) cbp.getLayout()).setConstraints(cbpButtonsPanel, gridBagConstraints);
        cbp.add(cbpButtonsPanel);
        cbp.validate();
        cbp.repaint();

        //set vhd options
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 0, 5, 4);
        ((GridBagLayout) cbp.getLayout()).setConstraints(vhdOptions, gridBagConstraints);
        cbp.add(vhdOptions);

        //set vhd options panel
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 15, 10, 4);
        ((GridBagLayout) cbp.getLayout()).setConstraints(vhdoptionsPanel, gridBagConstraints);
        cbp.add(vhdoptionsPanel);
        cbp.validate();
        cbp.repaint();

        //Add the restore options to the options panel
        optionsPanel.removeAll();
        // The inherited options are cleared and rebuilt as a label in row 0 with the two radio
        // buttons in rows 1 and 2.
        optionsPanel.setLayout(new GridBagLayout());

        optionsPanel.setBorder(BorderFactory.createTitledBorder(""));
        restoreOptionsLabel = new JVLabel(LAB_EVAGENT_RESTORE_OPTIONS_PANEL_LABEL);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        optionsPanel.add(restoreOptionsLabel, gridBagConstraints);

        doNotRestoreFileRadio = new JVRadioButton();
        doNotRestoreFileRadio.setText(LAB_EVAGENT_DONOT_RESTORE_FILES);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        optionsPanel.add(doNotRestoreFileRadio, gridBagConstraints);

        overWriteExistingFilesRadio = new JVRadioButton();
        overWriteExistingFilesRadio.setText(LAB_EVAGENT_OVERWRITE_EXIST_FILES);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        optionsPanel.add(overWriteExistingFilesRadio, gridBagConstraints);

        // Grouping the two buttons makes them mutually exclusive; the default choice is set in
        // setDefaultEVAgentOption.
        restoreOptionsRadioGroup = new ButtonGroup();
        restoreOptionsRadioGroup.add(doNotRestoreFileRadio);
        restoreOptionsRadioGroup.add(overWriteExistingFilesRadio);
        optionsPanel.validate();
        optionsPanel.repaint();

        // The log-redirect controls are dropped from generalPanel, which is then placed in row 3
        // of this panel.
        generalPanel.remove(useDefaultLogCB);
        generalPanel.remove(m_redirectLogLabel);
        generalPanel.remove(redirectLogTF);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 20, 10, 10);

        add(generalPanel, gridBagConstraints);

    } //end init components

    /**
     * Selects "original location" and "do not restore files" as defaults. It attaches one shared
     * SymItem listener to the three destination radios and, when present, to vhdOptions. It also
     * disables the table and greys out altDirRB and the restore-to field, so only the
     * original-location and per-item destination choices stay usable.
     */
    private void setDefaultEVAgentOption() {
        // sets the default radio buttons
        sameDirFileRB.setSelected(true);
        doNotRestoreFileRadio.setSelected(true);
        SymItem lSymItem = new SymItem();
        getSameDirFileRB().addItemListener(lSymItem);
        getAltDirRB().addItemListener(lSymItem);
        getAltDirFileRB().addItemListener(lSymItem);

        // initialize the table flags
        enableTable(false);
        if (vhdOptions != null) {
            vhdOptions.addItemListener(lSymItem);
        }
        //initialize the restore to original paths overwrite
        altDirRB.setEnabled(false);
        m_restoreToLB.setEnabled(false);
        restoreToTF.setEnabled(false);
    }

    /**
     * Enable or disable the table for directed restores.
     */
    public void setRestoreDestinationPanelEnabled(boolean state) {

        // When state is false, the selection is forced back to the original location and the table
        // and both actions are disabled. When it is true, the table and actions are re-enabled
        // only if altDirFileRB is already selected; otherwise they keep their current state.
        sameDirFileRB.setEnabled(state);
        if (!state) {
            sameDirFileRB.setSelected(true);
        }
        altDirFileRB.setEnabled(state);
        if (!state) {
            table_.setEnabled(false);
            changeSelectedAction.setEnabled(false);
            removeDestinationsAction.setEnabled(false);
        } else if (altDirFileRB.isSelected()) {
            table_.setEnabled(state);
            changeSelectedAction.setEnabled(state);
            removeDestinationsAction.setEnabled(state);
        }
    }

    void setJobPriorityState(boolean state) {
        super.setJobPriorityState(state);
    }


    /**
     * This methods loads the table model with the selected objects passed
     * in Restore Tree.
     */
    public void loadTable(Vector selectedObjects) {
        // Builds one row per RestoreInfoObject; an element of any other type throws
        // ClassCastException. Example: m_path "/sg1/" and m_fileName "db.edb" give "/sg1/db.edb".
        // A DirectoryDateObject uses only its path. A RestoreDirectoryObject "/sg1/mail" gets a
        // trailing "/" unless the restore type is RESTORE_RAW_PARTITION.
        Vector backupEntries = new Vector(selectedObjects.size());
        Vector restoreEntries = new Vector();
        for (int i = 0; i < selectedObjects.size(); i++) {
            RestoreSelectionsEntry entry2 = new RestoreSelectionsEntry();
            RestoreInfoObject entry = (RestoreInfoObject) selectedObjects.elementAt(i);

            String fullPath = entry.m_path;

            // Append the file name unless this is a DirectoryDateObject.
            if (!(entry instanceof DirectoryDateObject)) {
                fullPath += entry.m_fileName;
            }

            // Append separator char for directories that don't have it.
            if (entry instanceof RestoreDirectoryObject &&
                    !fullPath.endsWith(m_fileSeparator) &&
                    restoreType != RESTORE_RAW_PARTITION) {
                fullPath += m_fileSeparator;
            }
            entry2.setOriginalName(fullPath);
            entry2.setNewDestination("");

            String oldPath = entry.m_path;
            // The raw values are treated as seconds and scaled to the milliseconds Date expects,
            // so 1000 becomes 1,000,000 ms. A null value throws NullPointerException from
            // longValue.
            entry2.setBackupDate(new Date((entry.m_rawBackedUp.longValue() * 1000)));
            entry2.setModifiedDate(new Date((entry.m_rawModified.longValue() * 1000)));

            if (!oldPath.endsWith(m_fileSeparator)) {
                oldPath += m_fileSeparator;
            }
            backupEntries.addElement(entry2);
        }

        // Replaces whatever rows the model held before.
        restoreSelectionsTableModel_.setData(backupEntries);
    } /* end loadTable */

    /**
     * Type 0 shows the source path read-only and disabled and sets the change-destination title.
     * Any other type makes the source editable and leaves the title as an earlier call set it. The
     * destination field is prefilled with curDest in both cases.
     */
    protected void showRenameDlg(String pathToRestore, String curDest, int type) {

        boolean editable = !(type == 0);
        evAgentRenameDialog.setSourcePath(pathToRestore);
        evAgentRenameDialog.setSourceEnabled(editable);
        evAgentRenameDialog.setSourceEditable(editable);
        evAgentRenameDialog.setDestinationPath(curDest);
        // Set the rename style in the dialog.
        evAgentRenameDialog.setRenameType(type);

        if (type == 0) {
            evAgentRenameDialog.setTitle(Change_Dest_Title);
        }
        evAgentRenameDialog.setVisible(true);

    }  /* open Rename Dialog */

    /**
     * Builds the sorted alternate path entries from the destinations
     * defined in the table.
     */
    public AltPaths[] getAltPaths() {
        // Returns null when the per-item destination radio is not selected or when no row produces
        // a pair; it never returns an empty array. Rows with an empty or null destination, or with
        // a destination equal to the source, are skipped.
        AltPaths[] retVal = null;

        if (isAltDirFileRBSelected()) {
            Vector sortedMap = new Vector(20);

            for (int i = 0; i < table_.getRowCount(); i++) {
                String dest = (String) (restoreSelectionsTableModel_.getValueAt(i, 1));
                if ((dest != null) && (dest.length() != 0)) {
                    String src = (String) (restoreSelectionsTableModel_.getValueAt(i, 0));
                    // The destination is converted to Unix form, and a trailing "/" is added when
                    // the source has one. Example: source "/sg1/" with destination "/new" becomes
                    // the pair ("/sg1/", "/new/").
                    dest = FileUtil.getUnixPath(dest);
                    //Add the trailing separator when needed
                    if (src.endsWith("/") && !dest.endsWith("/")) {
                        dest += "/";
                    }
                    if ((src != null) && (dest != null) && !(src.equals(dest))) {
                        AltPaths altPath = new AltPaths(src, dest);
                        // Inserts each pair in key order, so the resulting array comes out sorted.
                        VectorSorter.addSortedElementByKey(sortedMap, altPath, false, false);

                    } //if != null
                }
            }

            //Convert the sorted vector to an AltPaths array.
            sortedMap.trimToSize();
            // The array is allocated only when at least one pair survived the filtering.
            if (sortedMap.size() > 0) {
                retVal = new AltPaths[sortedMap.size()];
                sortedMap.copyInto(retVal);
            }
        }
        return retVal;
    }

    /**
     * Returns boolean value indicating whether doNotRestoreFileRadio was selected or not.
     */
    public boolean isDoNotRestoreFileRadioSelected() {
        // The constructor selects "do not restore files" by default, and the shared button group
        // keeps this choice and the overwrite choice exclusive.
        return doNotRestoreFileRadio.isSelected();
    }

    /**
     * Returns boolean value indicating whether overWriteExistingFilesRadio was selected or not.
     */
    public boolean isOverWriteExistingFilesRadioSelected() {
        return overWriteExistingFilesRadio.isSelected();
    }

}
