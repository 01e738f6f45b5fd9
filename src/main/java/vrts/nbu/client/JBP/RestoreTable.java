/*
 * Shows the backup entries of one restore tree node, or a supplied array, in a check-box table and
 * keeps row marks, tree node images and directory-date objects in step. The model holds every row,
 * and RestoreTableFilter decides which rows are visible, so the table's row indexes are filter
 * indexes. Marking enters through setSelection, setMarked/changeRowState or markRow; each path
 * updates the row objects, pushes their state into RestoreTreeNode objects, and asks the tree to
 * refresh its buttons. setTree must be called before a node is loaded or rows are marked, because
 * those paths dereference restoreTree. In true image restore mode one version per file may be
 * marked, and the other versions are made unselectable.
 */
package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import vrts.common.swing.AbstractVAction;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.Util;

public class RestoreTable extends BaseTable {
    private RestoreTree restoreTree = null;
    private BRTreeNode m_node = null; // tree node the table is built from
    /**
     * Array given to loadTable(array); reloadTable prefers it over the node's own array.
     */
    private SelectableTableObject[] stoArray = null;
    private RestorePanel m_restorePanel;
    private DirectoryDateObject m_DDO = null;
    private String m_fileSeparator = "/";

    private boolean m_bMostRecent = true; // true if only versions of files from the most recent dirs are displayed OR if just restoring most recent version
    /**
     * When true, reloadTable recomputes per-version selectability and the filter lists
     * directory-date rows.
     */
    private boolean m_bDoingTrueImageRestore = false;
    /**
     * Maps a file display name to the version chosen for selection; changeRowState clears it on
     * entry and then walks its values.
     */
    private Hashtable m_rfoHash = new Hashtable(89);
    /**
     * Used as a set (key equals value) of DirectoryDateObjects touched by setSelection; updateDDOs
     * refreshes only these. Cleared by reloadTable, setSelection and changeRowState.
     */
    private Hashtable m_ddoHash = new Hashtable(89);

    /**
     * Created on first need and reused for every later version warning.
     */
    private AttentionDialog oneSelectionAllowedDlg = null;

    private static final Hashtable dateHash = new Hashtable(89);

    private RestoreTableModel restoreTableModel_ = null;
    /**
     * Sits between the pane and the model; row indexes from table_ are indexes into this filter.
     */
    RestoreTableFilter tableFilter_ = null;

    /**
     * Order matters: the model, then the filter wrapping it, then the pane built on the filter, so
     * table_ is the pane's table and the tri-state editor installs on its column 0.
     */
    public RestoreTable(RestorePanel restorePanel, String s) {
        super();
        restoreTableModel_ = new RestoreTableModel();
        restoreTableModel_.setConsumer(this);
        tableModel_ = restoreTableModel_;
        setBackground(Color.white);
        setLayout(new BorderLayout(0, 0));

        tableFilter_ = new RestoreTableFilter(restoreTableModel_);
        tablePane_ = new JVMultiViewPane(tableFilter_);

        tablePane_.setTableTitleText(LAB_FILES);
        tablePane_.setPreferredSize(new Dimension(150, 250));

        tablePane_.setCustomPopupMenuObjects(getTablePopupObjects());
        table_ = tablePane_.getTable();
        table_.addActionListener(tableActionListener);

        toolkit_ = new TriStateCellEditToolkit();
        toolkit_.install(table_, 0);
        add("Center", tablePane_);
    }

    /**
     * Does nothing; getTableModel always returns the model made in the constructor.
     */
    public void setTableModel(BaseTableModel tableModel) {
    }

    public BaseTableModel getTableModel() {
        return restoreTableModel_;
    }

    public JVMultiViewPane getView() {
        return tablePane_;
    }

    // applies the value of the first editable selected row to all selected rows
    private class ToggleAction extends AbstractVAction {
        public void actionPerformed(ActionEvent e) {
            Object source = e.getSource();
            if (source instanceof JVTable) {
                JVTable table = (JVTable) source;
                TableModel tableModel = table_.getDataModel();
                if (tableModel != null) {
                    int column = 0; // works on the first column only

                    int rows[] = table_.getSelectedRows();
                    if (rows != null && rows.length > 0) {
                        Object defaultValue = null;
                        // change the values in the column for all selected rows
                        for (int i = 0; i < rows.length; i++) {
                            int viewRow = rows[i];
                            // The filter can hide rows, so a view row differs from a model row;
                            // with visible model rows [0,2,4], view row 1 is model row 2.
                            int row = table_.convertRowIndexToTableModel(viewRow);
                            // the first editable row supplies the value
                            if (tableModel.isCellEditable(row, column)) {
                                // Selected rows that are not editable keep their own value.
                                if (defaultValue == null) {
                                    defaultValue = tableModel.getValueAt(row, column);
                                }
                                tableModel.setValueAt(defaultValue, row, column);
                            }
                        }
                    }
                }
            }
        }
    }

    // set the tree which drives the table
    public void setTree(RestoreTree tree) {
        restoreTree = tree;
    }

    // build table from the given node
    public void loadTable(BRTreeNode brtn) {
        m_node = brtn;
        // Clearing the array makes reloadTable read the node's own array.
        stoArray = null;
        reloadTable();
    }

    public void loadTable(SelectableTableObject[] stoArray) {
        // m_node is kept, so the client-type checks in reloadTable still use the last loaded node.
        this.stoArray = stoArray;
        reloadTable();
    }

    public void reloadTable() {
        // clear the DDO cache
        m_ddoHash.clear();

        // With no node and no supplied array the table keeps its current rows; only the DDO cache is cleared.
        if (m_node == null && stoArray == null) {
            return;
        }

        // A null array leaves sz at 0, which disables both mark actions below.
        SelectableTableObject[] array_ = (stoArray != null) ? stoArray : m_node.getNodeSTOArray();

        int sz = 0;
        if (array_ != null) {
            sz = array_.length;
        }

        if (sz > 0 && m_bDoingTrueImageRestore) {
            processTIRSelectability(array_);
        }

        // The filter's visible-row list is rebuilt right after the new data is set.
        restoreTableModel_.setData(array_);
        tableFilter_.setFilter();

        markSelectedAction_.setEnabled(sz > 0);
        unmarkSelectedAction_.setEnabled(sz > 0);

        // gratuitous update of all the nodes which match one of the
        //  currently visible DDOs.
        updateDDOs();

        // nothing to enable for client type 39
        if (m_node != null && m_node.argSupplier.getJBPConfig().getTypeOfClient() != 39) {
            // support NDMP client
            if (m_node.argSupplier.getJBPConfig().getTypeOfClient() == 19) {
                // One enabling call is made, chosen in this order: client type, then point-in-time
                // backup type, then client type again, otherwise plain setEnabled; each gets the
                // table's current enabled state.
                restoreTableModel_.setNdmpEnabled(getTable().isEnabled(), m_node.argSupplier.getJBPConfig().getBackupType());
            } else if (m_node.argSupplier.getJBPConfig().getBackupType() == RESTORE_PIT_ROLLBACK) {//PIT
                restoreTableModel_.setPITEnabled(getTable().isEnabled());
            } else if (m_node.argSupplier.getJBPConfig().getTypeOfClient() == 40) {
                restoreTableModel_.setVMROOTEnabled(getTable().isEnabled());
            } else {
                restoreTableModel_.setEnabled(getTable().isEnabled());
            }
        }
    }

    // process doing a true image restore selectability
    // only most recent versions show up
    // cannot select from older directories
    // cannot select a version of any file if another version already selected
    private void processTIRSelectability(SelectableTableObject[] array_) {

        int selectedCount;

        // Each entry heads a version chain linked by getNext. For chain A, B, C with only B
        // marked, selectedCount is 1, so only B stays selectable; with none marked all are
        // selectable; with two marked none are.
        for (int i = 0; i < array_.length; i++) {

            selectedCount = 0;
            SelectableTableObject sto = array_[i];

            while (sto != null) {
                if (sto.getSelectionState() != SelectableTableObject.UNSELECTED) {
                    selectedCount++;
                }

                sto = sto.getNext();
            }

            sto = array_[i];

            while (sto != null) {

                boolean bSelectable = false;

                if (selectedCount == 0 || (selectedCount == 1 && sto.getSelectionState() != SelectableTableObject.UNSELECTED)) {
                    bSelectable = true;
                }

                sto.setSelectable(bSelectable);

                // In most-recent mode only the chain's head (the row shown) is updated.
                if (m_bMostRecent) {
                    break;
                }

                sto = sto.getNext();
            }

        }

    }

    /**
     * Both sources are dropped, so reloadTable returns early until loadTable is called again;
     * m_ddoHash is left as it is.
     */
    public void clearTable() {
        restoreTableModel_.setData(null);
        stoArray = null;
        m_node = null;

        markSelectedAction_.setEnabled(false);
        unmarkSelectedAction_.setEnabled(false);
    }

    public void setMostRecent(boolean bMostRecent) {
        m_bMostRecent = bMostRecent;
        // The filter rebuilds at once; processTIRSelectability sees the new flag only on the next
        // reload.
        tableFilter_.setMostRecent(bMostRecent);
    }

    public void setDoingTIR(boolean bDoingTIR) {
        // Same split as setMostRecent: filter rebuilt now, selectability on the next reload.
        m_bDoingTrueImageRestore = bDoingTIR;

        tableFilter_.setDoingTIR(bDoingTIR);
    }

    /**
     * Marks or unmarks every row visible through the filter, then refreshes the touched
     * directory-date objects and the tree buttons.
     */
    public void setSelection(boolean selection) {
        m_ddoHash.clear();

        int newState = SelectableTableObject.UNSELECTED;
        int oldState;

        if (selection == true) {
            newState = SelectableTableObject.SELECTED;
        }

        for (int i = 0; i < tableFilter_.getRowCount(); i++) {
            SelectableTableObject object;

            // Reset for each row because the previous row may have lowered it to UNSELECTED.
            oldState = newState;

            object = (SelectableTableObject) tableFilter_.getRowObject(i);

            // Rows that cannot be selected are skipped only while unmarked; a marked unselectable
            // row is still changed.
            if (!object.isSelectable() && object.getSelectionState() == SelectableTableObject.UNSELECTED) {
                continue;
            }

            // when all versions are shown, only the first version of a file is selected
            if (!object.isContainer() && newState != SelectableTableObject.UNSELECTED && !m_bMostRecent && object != object.getFirst()) {
                // With all versions shown, selecting all marks the chain's first version and
                // forces every other version of that file to UNSELECTED.
                oldState = SelectableTableObject.UNSELECTED;
            }

            // In true image restore mode every row is reapplied even when unchanged, so the other
            // versions' selectability is reset to selectable.
            if (object.getSelectionState() != oldState || m_bDoingTrueImageRestore) {
                object.setSelectionState(oldState);

                if (m_bDoingTrueImageRestore) {
                    updateOtherVersions(object, true);
                }

                // remember the DDO so updateDDOs refreshes it
                if (object instanceof DDOProvider) {
                    DirectoryDateObject ddo = ((DDOProvider) object).getDDO();
                    m_ddoHash.put(ddo, ddo);
                }

                // make sure container is updated properly
                if (object.isContainer()) {
                    // A container row must be a RestoreDirectoryObject, or this cast throws
                    // ClassCastException.
                    RestoreDirectoryObject rdo = (RestoreDirectoryObject) object;
                    ((RestoreTreeNode) rdo.getTreeNode()).propagateSelectionsDownward(oldState, rdo.m_rawBackedUp);
                }

                // Fired on the filter for each changed row, so its listeners repaint after every
                // change.
                tableFilter_.fireTableDataChanged();
            }
        }

        // gratuitous update of all the nodes which match one of the
        //  currently visible DDOs.
        updateDDOs();

        restoreTree.updateButtons();
    }

    /**
     * In true image restore mode every visible row is made selectable before BaseTable.unmarkAll
     * runs.
     */
    public void unmarkAll() {
        if (m_bDoingTrueImageRestore) {
            for (int i = 0; i < table_.getRowCount(); i++) {
                ((SelectableTableObject) tableFilter_.getRowObject(i)).setSelectable(true);
            }
        }

        super.unmarkAll();
    }

    /**
     * Walks the directory-date chain that starts at the current tree node's first row and, for
     * each one in m_ddoHash, recomputes its state and pushes it into that node.
     */
    private void updateDDOs() {
        RestoreTreeNode rtn = (RestoreTreeNode) restoreTree.getCurrentNode();

        DirectoryDateObject ddo = null;

        try {
            // A null node, a null or empty array, or a first entry that is not a
            // DirectoryDateObject all land in the catch, leaving ddo null so the loop is skipped.
            ddo = (DirectoryDateObject) rtn.getNodeSTOArray()[0];
        } catch (Exception e) {
        }
        while (ddo != null) {
            // for each of these, if it matches one in the table
            //  make sure selection state matches and enabled

            if (m_ddoHash.containsKey(ddo)) {
                ddo.updateState();
                rtn.updateNode(ddo.m_selectionState, ddo.m_rawBackedUp);
            }

            ddo = (DirectoryDateObject) ddo.getNext();
        }
    }

    // changes selections in the currently active table.
    void setMarked(int markState) {

        table_.getSelectedDataModelRows();
        // Each selected row object is changed in turn; one full data change is fired afterwards,
        // which the filter's tableChanged handles by rebuilding its index list.
        Object atos[] = table_.getSelectedRowObjects();

        m_rfoHash.clear();

        for (int index = 0; index < atos.length; index++) {
            changeRowState((SelectableTableObject) atos[index], markState);
        }

        ((AbstractTableModel) restoreTableModel_).fireTableDataChanged();
    }

    // changes the selection state of the row which the cursor is currently on
    public void markRow() {
        // The first selected view row is used as a filter index by changeRowSelection.
        int aiSelectedRows[] = table_.getSelectedRows();
        if (aiSelectedRows.length > 0) {
            //we only do this for the first item in the list
            changeRowSelection(aiSelectedRows[0]);
        }
    }

    // toggles the row between on and off; a version cannot be turned on
    //  while another version of it is selected
    private void changeRowSelection(int index) {

        // index is a filter row index, not a model row index.
        SelectableTableObject object = (SelectableTableObject) tableFilter_.getRowObject(index);

        // Every row here must be a RestoreInfoObject; rows with m_allowChange false are ignored.
        if (!((RestoreInfoObject) object).m_allowChange) {
            return;
        }

        // A SELECTED row is unmarked; an unselected or partially selected row is a candidate for
        // marking.
        if (object.getSelectionState() == SelectableTableObject.SELECTED) {
            object.setSelectionState(SelectableTableObject.UNSELECTED);
        } else {
            // File rows, and any row in true image restore mode, may be marked only if no other
            // version in the chain is marked.
            if (!object.isContainer() || m_bDoingTrueImageRestore) {
                object = object.getFirst();

                boolean bNoChange = false;
                while (!bNoChange && object != null) {

                    if (object != tableFilter_.getRowObject(index)) {
                        // For chain A, B, C with C marked, clicking A sets bNoChange at C, so A
                        // stays unmarked and the dialog names A.
                        bNoChange = object.getSelectionState() != SelectableTableObject.UNSELECTED;
                    }

                    object = object.getNext();
                }

                if (bNoChange) {
                    object = (SelectableTableObject) tableFilter_.getRowObject(index);

                    // pop-up box here
                    showSelectionDialog(object.toString());

                    return;
                }
            }

            object = (SelectableTableObject) tableFilter_.getRowObject(index);

            object.setSelectionState(SelectableTableObject.SELECTED);
        }

        // Directory-date rows skip the current-node update and push their state to the files they
        // list instead.
        updateRowImage(object, !(object instanceof DirectoryDateObject));

        // Versions of the directory are made selectable or not according to the new mark.
        if (m_bDoingTrueImageRestore) {
            updateDDOImage(object);
        }

        restoreTree.updateButtons();
    }

    private int getDDOState(SelectableTableObject object) {
        int ddoSelectionState = SelectableTableObject.UNSELECTED;

        if (object instanceof DDOProvider) {
            ddoSelectionState = ((DDOProvider) object).getDDO().getSelectionState();
        }

        return ddoSelectionState;
    }

    /**
     * Sets the flag on every version in the object's chain except the object; each version must be
     * a RestoreInfoObject.
     */
    private void updateOtherVersions(SelectableTableObject object, boolean bSelectable) {
        SelectableTableObject version = object.getFirst();
        while (version != null) {

            if (version != object) {
                ((RestoreInfoObject) version).setSelectable(bSelectable);
            }

            version = version.getNext();

        }
    }

    /**
     * Acts only on RestoreDirectoryObject rows, applying the same rule as processTIRSelectability
     * to the directory-date chain, except that the object itself is left out of the count.
     */
    private void updateDDOImage(SelectableTableObject object) {
        if (object instanceof RestoreDirectoryObject) {
            DirectoryDateObject ddo = ((RestoreDirectoryObject) object).getDDO();
            SelectableTableObject version = ddo.getFirst();

            // With chain D1, D2, D3, D2 marked and no other marked, the count is 0, so all three
            // become selectable.
            int selectedCount = 0;

            while (version != null) {
                if (version != object && version.getSelectionState() != SelectableTableObject.UNSELECTED) {
                    selectedCount++;
                }

                version = version.getNext();
            }

            version = ddo.getFirst();

            while (version != null) {
                boolean bSelectable = false;

                if (selectedCount == 0 || (selectedCount == 1 && version.getSelectionState() != SelectableTableObject.UNSELECTED)) {
                    bSelectable = true;
                }

                version.setSelectable(bSelectable);

                version = version.getNext();
            }
        }
    }

    private void updateRowImage(SelectableTableObject object) {
        // Defaults to updating the current tree node as well.
        updateRowImage(object, true);
    }

    /**
     * Pushes a row's selection state into the tree: a directory-date row copies its state onto
     * each file and directory it lists and recurses for each with bNodeUpdate false.
     */
    private void updateRowImage(SelectableTableObject object, boolean bNodeUpdate) {

        // Captured before the DDO branch so the current-node update below uses this row's own
        // backup time.
        Long raw = ((RestoreInfoObject) object).m_rawBackedUp;
        RestoreTreeNode rtn = (RestoreTreeNode) object.getTreeNode();

        if (object instanceof DirectoryDateObject) {
            DirectoryDateObject ddo = (DirectoryDateObject) object;

            for (int j = 0; j < ddo.filesDirsBackedUp.size(); j++) {

                RestoreInfoObject rio = (RestoreInfoObject) ddo.filesDirsBackedUp.elementAt(j);
                rio.m_selectionState = ddo.m_selectionState;

                updateRowImage(rio, false);
            }
        } else {
            // Only rows with a directory-date object refresh its aggregate state here.
            if (bNodeUpdate == true && object instanceof DDOProvider) {
                ((DDOProvider) object).getDDO().updateState();
            }
        }

        // The row's own node is null for rows without a tree node; then only the current node is
        // touched.
        if (rtn != null) rtn.propagateSelectionsDownward(object.getSelectionState(), ((RestoreInfoObject) object).m_rawBackedUp);

        // true marks the current node partially selected; false sets its image for this object and
        // propagates the state upward.
        if (bNodeUpdate == true) {
            ((RestoreTreeNode) restoreTree.getCurrentNode()).updateNode(SelectableTableObject.PARTIALLY_SELECTED, raw);
        } else {
            rtn = (RestoreTreeNode) restoreTree.getCurrentNode();
            rtn.setNodeImage(object, raw);
            rtn.processSTO(object.getSelectionState(), raw);
            rtn.propagateSelectionsUpward(object.getSelectionState(), raw);
        }

        // do this after we do the propagateSelectionsUpward
        if (m_bDoingTrueImageRestore) {
            // Other versions become unselectable while this one is SELECTED, and selectable again
            // for any other state, partial included.
            updateOtherVersions(object, object.getSelectionState() != SelectableTableObject.SELECTED);
        }
    }

    /**
     * Applies one mark state to one row; setMarked calls it once per selected row.
     */
    protected void changeRowState(SelectableTableObject object, final int state) {

        if (!object.isSelectable()) {
            // disallow selection of unchangable objects
            return;
        }

        // Before any mark is added, the tree checks the row's node.
        if (state != SelectableTableObject.UNSELECTED) {
            restoreTree.doCheckOnNodeSelection((RestoreTreeNode) object.getTreeNode());
        }

        m_ddoHash.clear();
        m_rfoHash.clear();

        // Unmarking an unmarked row does nothing, not even a button refresh.
        if (SelectableTableObject.UNSELECTED == state) {
            if (SelectableTableObject.UNSELECTED == object.getSelectionState()) {
                return;
            }

            // If this is a system state file, don't allow deselection if this file is not selectable.
            if (object instanceof RestoreFileObject
                    && ((RestoreFileObject) object).getClientType() == 13) {
                if ((((RestoreInfoObject) object).getFullPath().startsWith("/System State/")
                        || ((RestoreInfoObject) object).getFullPath().startsWith("/ADAM - LDS/"))
                        && !object.isSelectable()) {
                    //return the control to user silently.
                    return;

                }
            }

            // If this is system state directory, don't allow deselection if this directory is not selectable.
            if (object instanceof SystemStateDirectoryObject) {
                if ((!object.isSelectable()) && ((RestoreInfoObject) object).getFullPath().startsWith("/System State/")) {
                    // return the control to user silently.
                    return;

                }
            }

            object.setSelectionState(SelectableTableObject.UNSELECTED);

            // Directory-date rows skip the current-node update, like in changeRowSelection.
            if (object instanceof DirectoryDateObject) {
                updateRowImage(object, false);
            } else {
                updateRowImage(object);

                if (m_bDoingTrueImageRestore) {
                    updateDDOImage(object);
                }
            }
        } else {

            // Only a fully SELECTED row is left alone; a partially selected one is marked.
            if (SelectableTableObject.SELECTED == object.getSelectionState()) {
                return;
            }

            if (object instanceof DirectoryDateObject) {
                object.setSelectionState(SelectableTableObject.SELECTED);
                updateRowImage(object, false);
            } else {

                if (object.isContainer()) {
                    object.setSelectionState(SelectableTableObject.SELECTED);

                    updateRowImage(object);

                    if (m_bDoingTrueImageRestore) {
                        updateDDOImage(object);
                    }
                } else {
                    // keep only the newest version per file name
                    String filename = object.getDisplayName();
                    // The map was cleared on entry, so for a file row it ends with just this
                    // object; for a container it stays empty and the loop below does nothing.
                    RestoreInfoObject rio = (RestoreInfoObject) m_rfoHash.get(filename);

                    if (rio == null) {
                        m_rfoHash.put(filename, object);
                    } else if (((RestoreInfoObject) object).m_rawBackedUp > rio.m_rawBackedUp) {
                        // this version is newer, replace the stored one
                        m_rfoHash.put(filename, object);
                    }
                }

                Enumeration objectEnumeration = m_rfoHash.elements();

                while (objectEnumeration.hasMoreElements()) {
                    object = (SelectableTableObject) objectEnumeration.nextElement();

                    boolean selectionExists = false;

                    // Stops at the first other version in the chain that is marked, fully or
                    // partly.
                    for (SelectableTableObject obj = object.getFirst(); !selectionExists && obj != null; obj = obj.getNext()) {
                        if (object != obj) {
                            selectionExists = obj.getSelectionState() != SelectableTableObject.UNSELECTED;
                        }
                    }

                    if (selectionExists) {
                        // pop-up box and leave table blank
                        CommonUtil.invokeLater(new ShowSelectionTask(object.getDisplayName()));
                    } else {
                        // no other version selected, select this one
                        object.setSelectionState(SelectableTableObject.SELECTED);

                        updateRowImage(object);
                    }
                }
            }
        }

        restoreTree.updateButtons();
    }

    /**
     * Carries the file name to the deferred warning dialog.
     */
    class ShowSelectionTask implements Runnable {
        private String filename;

        public ShowSelectionTask(String filename) {
            this.filename = filename;
        }

        public void run() {
            showSelectionDialog(filename);
        }
    }

    /**
     * Formats the version warning with the file name and shows it in the one reused dialog.
     */
    private void showSelectionDialog(String filename) {
        String message = Util.format(ONLY_ONE_VERSION_MAY_BE_SELECTED, filename);

        if (oneSelectionAllowedDlg == null) {
            Frame frame = Util.getFrame(this);
            if (frame != null) {
                // The dialog is only built when an enclosing Frame is found; without one nothing
                // is shown.
                oneSelectionAllowedDlg = new AttentionDialog(frame, message, VERSION_SELECTION_TITLE, true);
                AttentionDialog.resizeDialog(oneSelectionAllowedDlg);
            }
        } else {
            // don't show the dialog again while it is already visible
            if (oneSelectionAllowedDlg.isVisible()) {
                return;
            } else {
                // A reused dialog that is hidden gets the new file's text.
                oneSelectionAllowedDlg.setText(message);
            }
        }

        // no frame to attach the dialog to
        if (oneSelectionAllowedDlg == null) {
            return;
        }

        oneSelectionAllowedDlg.setLocation(0, 0);
        oneSelectionAllowedDlg.setVisible(true);
    }

    protected void doDrillDown() {
        if (table_.getSelectedRow() != -1) {
            // Only the first selected row is used; containers open their node in the tree.
            SelectableTableObject sto = (SelectableTableObject) table_.getSelectedRowObjects()[0];

            if (sto.isContainer()) {
                restoreTree.selectNode((RestoreTreeNode) sto.getTreeNode(), true);
            }
        }
    }

    public void setEnabled(boolean enabled) {
        // Only the inner table is enabled or disabled; reloadTable reads this state when enabling
        // model columns.
        table_.setEnabled(enabled);
    }
}
