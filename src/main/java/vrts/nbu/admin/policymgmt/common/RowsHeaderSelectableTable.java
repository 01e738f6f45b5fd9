package vrts.nbu.admin.policymgmt.common;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import vrts.common.swing.AbstractVAction;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.VTableColumn;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.nbu.client.JBP.TriStateCellEditToolkit;

/*
 * Only vertical data rows may be selected(by clicking on its row). Horizontal header row can also be selected(by clicking on it)
 */
public class RowsHeaderSelectableTable extends JPanel {

    private TriStateCellEditToolkit headToolkit_ = null;
    private TriStateCellEditToolkit toolkit_ = null;
    private UnmarkSelectedAction unmarkSelectedAction_ = null;
    private MarkSelectedAction markSelectedAction_ = null;
    private TableActionListener tableActionListener = new TableActionListener();
    private JVMultiViewPane tablePane_ = null;
    private JVTable table_ = null;
    private Map<Integer, SelectableTableBaseModel> tableModelsMap = null;
    private Map<Integer, String> tableTitleMap = null;
    private SelectableTableBaseModel currentTableModel_ = null;
    private boolean hasAssociatedNode = false;
    private GroupSelectableTreeNode selectedGroupNode = null;
    private SelectableTableObject headSTO = null;

    /**
     * Constructor
     *
     * @param tableTitleMap Table Titile Map with table index and set of tities.
     * @param tableModelsMap Table Model Map with table index and set of table models.
     * @param hasAssociatedNode Boolean value indicating if Model is Based on Tree or a normal table.
     */
    public RowsHeaderSelectableTable(Map<Integer, String> tableTitleMap,
            Map<Integer, SelectableTableBaseModel> tableModelsMap,
            boolean hasAssociatedNode) {
        // Keys 0 and 1 pick the model for node types 0 and 1; key 0 is the model in use until a
        // node is loaded.
        this.tableModelsMap = tableModelsMap;
        currentTableModel_ = tableModelsMap.get(0);
        this.tableTitleMap = tableTitleMap;

        // The first title comes from key 1 of the title map. A missing key gives null, which
        // initComponents treats like an empty title and hides.
        String title = "";

        if (this.tableTitleMap != null) {
            title = this.tableTitleMap.get(1);
        }

        initComponents(title, hasAssociatedNode);
    }

    /**
     * Constructor with single Model.
     *
     * @param title Table title
     * @param tableModel Table model.
     */
    public RowsHeaderSelectableTable(String title, SelectableTableBaseModel tableModel) {
        // The single model goes under key 0, the key setTableModel reads for tables without tree
        // nodes.
        tableModelsMap = new HashMap<>();
        tableModelsMap.put(0, tableModel);
        currentTableModel_ = tableModelsMap.get(0);
        initComponents(title, false);
    }

    /**
     * This method initializes the table.
     *
     * @param title Table title
     * @param hasAssociatedNode Boolean value indicating if Model is Based on Tree or a normal table.
     */
    private void initComponents(String title, boolean hasAssociatedNode) {

        this.hasAssociatedNode = hasAssociatedNode;
        this.setBackground(Color.WHITE);
        this.setLayout(new BorderLayout());
        tablePane_ = new JVMultiViewPane();
        // The title is only shown when it is not null or empty.
        tablePane_.setTableTitleText(title, title != null && !title.isEmpty());

        // getTablePopupObjects creates the mark and unmark actions. clearTable, loadTable and
        // reloadTable call setEnabled on them, so this must run before any of those.
        tablePane_.setCustomPopupMenuObjects(getTablePopupObjects());

        table_ = tablePane_.getTable();
        table_.setProcessSingleClick(true);
        table_.addActionListener(tableActionListener);

        toolkit_ = new TriStateCellEditToolkit();
        // Tri-state editing goes on column 0, the only column SelectableTableBaseModel reports as
        // editable.
        toolkit_.install(table_, 0 /* targetColumn */);

        // Not installed yet: installHeadToolKit does that once setTableModel has found the
        // tri-state column's view index.
        headToolkit_ = new TriStateCellEditToolkit();
        this.addHeaderMouseListner();

        this.add("Center", tablePane_);

    }

    /**
     * Adds the mouse listener to table header.
     */
    private void addHeaderMouseListner() {
        table_.getTableHeader().addMouseListener(new HeadSelectListener());

    }

    /**
     * Toggles every row at once when a single left click lands on the tri-state box drawn in the
     * header cell.
     */
    private class HeadSelectListener extends MouseAdapter {

        private static final int TRI_STATE_INSET = 3;
        protected int triStateIconSize = 10;

        @Override
        public void mouseClicked(MouseEvent e) {

            if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 1) {
                TableColumn tableColumn = null;
                Point point = e.getPoint();
                JTableHeader header = (JTableHeader) e.getSource();
                JVTable table = (JVTable) header.getTable();
                tableColumn = getSelectableTableColumn(table);

                // Clicks outside the tri-state box, or on a header with no columns, change
                // nothing.
                if (tableColumn != null && isWithinTriStateBox(point, table.getCellRect(table.rowAtPoint(point), table.convertColumnIndexToView(tableColumn.getModelIndex()), false))) {

                    SelectableTableObject sto = (SelectableTableObject) tableColumn.getHeaderValue();
                    int status = sto.getSelectionState();
                    SelectableTableBaseModel tbm = (SelectableTableBaseModel) table.getDataModel();
                    SelectableTableObject stoArray[] = tbm.getData();
                    // toggle between selected (2) and unselected (0)
                    int state = status == SelectableTableObject.SELECTED ? SelectableTableObject.UNSELECTED : SelectableTableObject.SELECTED;
                    // Any state other than 2, including the partial state, becomes 2.
                    sto.setSelectionState(state);

                    // Every row is set, selectable or not, unlike changeRowState, which skips rows
                    // that are not selectable.
                    for (int itr = 0; itr < stoArray.length; itr++) {
                        stoArray[itr].setSelectionState(state);
                    }

                    // With no rows, the header object still changes, but the model event and
                    // header repaint are skipped.
                    if (stoArray.length > 0) {
                        //If schedules exist, we need to update the parent node
                        if (hasAssociatedNode) {
                            for (int itr = 0; itr < stoArray.length; itr++) {
                                ((GroupSelectableTreeNode) stoArray[itr].getTreeNode()).setNodeSelection(state);
                            }
                        }
                        tbm.fireTableDataChanged();
                        header.repaint();
                    }
                }
            }
        }

        /**
         * Example: cell at x=100, y=20, height 16, icon 10. The box spans x 103..112 and y 23..32,
         * so a click at (105,25) gives x=2, y=2 and is inside.
         */
        boolean isWithinTriStateBox(Point point, Rectangle rect) {
            // assume cells are left aligned
            int x = point.x - rect.x - TRI_STATE_INSET;
            int y = point.y - rect.y - (rect.height - triStateIconSize) / 2;
            return x >= 0 && x < triStateIconSize && y >= 0 && y < triStateIconSize;
        }
    }

    /**
     * This action handles marking the selected rows.
     */
    private class MarkSelectedAction extends AbstractVAction {

        @Override
        public void actionPerformed(ActionEvent e) {
            // 2 is the marked state.
            setMarked(SelectableTableObject.SELECTED);
        }
    }

    /**
     * This action handles unmarking the selected rows.
     */
    private class UnmarkSelectedAction extends AbstractVAction {

        @Override
        public void actionPerformed(ActionEvent e) {
            // 0 is the unmarked state.
            setMarked(SelectableTableObject.UNSELECTED);
        }
    }

    /**
     * Method used to handle row double click
     */
    private class TableActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            // Each action event toggles every selected row through changeRowState with -1.
            doDrillDown();
        }

    }

    /**
     * Sets Selectable Table object changes based on its associated Treenode and state(To be implemented in Sub class).
     *
     * @param sto
     * @param iState new state, or -1 to toggle the current state
     */
    protected void changeRowState(SelectableTableObject sto, int iState) {
        /*
         * if row is not enabled return if this table has an associated node, don't change state if its parent group is unmarked
         */

        if (!sto.isSelectable()) {
            return;
        }

        // Rows that are not selectable were already skipped; in a tree-based table a row also
        // stays unchanged when its node has no current object.
        boolean doChange = true; // assume true unless otherwise set false

        if (hasAssociatedNode) {
            GroupSelectableTreeNode node = (GroupSelectableTreeNode) sto.getTreeNode();
            if (node.getCurrentSto() == null) {
                doChange = false;
            }
        }

        if (doChange) {
            // -1 toggles: 0 becomes 2, and any other state, including the partial state, becomes
            // 0.
            if (iState == -1) {
                if (sto.getSelectionState() == SelectableTableObject.UNSELECTED) {
                    sto.setSelectionState(SelectableTableObject.SELECTED);
                } else {
                    sto.setSelectionState(SelectableTableObject.UNSELECTED);
                }
            } else {
                sto.setSelectionState(iState);
            }
            // Propagation runs only when the row's state was actually set.
            propogateChanges(sto);
        }
    }

    /**
     * Clear the table and its selections
     */
    public void clearTable() {
        // With null data, getRowCount reports 0.
        if (currentTableModel_ != null) {
            currentTableModel_.setData(null);
        }

        // The actions exist from construction on, because initComponents builds them.
        markSelectedAction_.setEnabled(false);
        unmarkSelectedAction_.setEnabled(false);
    }

    /**
     * Handle table row double click
     */
    protected void doDrillDown() {
        // section should be based on which row of the table the double click occurs on
        // for now, drilldown will only be at the table class level

        int rows[] = table_.getSelectedRows();
        for (int itr = 0; itr < rows.length; itr++) {
            // Selected indices are view rows, so they are converted before reading the model;
            // sorting would otherwise pick the wrong objects.
            SelectableTableObject selectableTo = (SelectableTableObject) currentTableModel_.getRowObject(table_.convertRowIndexToTableModel(rows[itr]));
            changeRowState(selectableTo, -1);
        }
    }

    /**
     * Handle table row click
     */
    public void doRowClicked(int selRow, Object selRowObject) {
        // on mouse down over tristate, change
        int newState = ((SelectableTableObject) selRowObject).getSelectionState() < SelectableTableObject.SELECTED ? SelectableTableObject.SELECTED : SelectableTableObject.UNSELECTED;

        // newState comes from selRowObject: 0 or 1 becomes 2, 2 becomes 0. It is applied to the
        // model row at selRow; -1 means no row and nothing changes.
        if (selRow != -1) {
            changeRowState((SelectableTableObject) currentTableModel_.getRowObject(selRow), newState);
        }
    }

    /**
     * Method returns the JVTable object.
     *
     * @return JVTable
     */
    public JVTable getTable() {
        return table_;
    }

    /**
     * Method returns the Active Table Model object.
     *
     * @return SelectableTableBaseModel
     */
    public SelectableTableBaseModel getTableModel() {
        return currentTableModel_;
    }

    /**
     * Returns the PopupObjects of the table model
     *
     * @return table popup objects
     */
    public Object[] getTablePopupObjects() {

        // Each call builds new action objects, and the fields then point to the newest pair.
        markSelectedAction_ = new MarkSelectedAction();
        markSelectedAction_.setEnabled(false);
        unmarkSelectedAction_ = new UnmarkSelectedAction();
        unmarkSelectedAction_.setEnabled(false);

        return new Object[]{
            markSelectedAction_,
            unmarkSelectedAction_,};
    }

    /**
     * Loads the Table with data from group node.
     *
     * @param groupNode Group Node
     */
    public void loadTable(GroupSelectableTreeNode groupNode) {
        // Disabled first; reloadTable re-enables both only when the node has child rows.
        markSelectedAction_.setEnabled(false);
        unmarkSelectedAction_.setEnabled(false);
        reloadTable(groupNode);
    }

    /**
     *
     * Inside this method, clicking a checkbox for one item that has the same display name
     * as another element(for example a schedule name)
     * will set the states for ALL items with the same display name
     * Update the state of tree object based on state of table object(To be implemented in Subclasses).
     *
     * @param sto Selectable TablObject
     */
    protected void propogateChanges(SelectableTableObject sto) {

        // Tables without tree nodes keep no tree state, so nothing propagates.
        if (hasAssociatedNode) {
            GroupSelectableTreeNode dtCurrentSelectedNode = (GroupSelectableTreeNode) sto.getTreeNode();
            GroupSelectableTreeNode dtSelectedParent = (GroupSelectableTreeNode) dtCurrentSelectedNode.getParent();

            // A node without a parent skips the sibling pass and only recalculates itself.
            if (dtSelectedParent != null) {

                Enumeration e1 = dtSelectedParent.getChildren();

                GroupSelectableTreeNode dtTempObj = null;
                //The parent nodes children may be in many subtables
                String currExtraString = ((GroupSelectableTreeNode) sto.getTreeNode()).getExtraString();
                String tempExtraString;
                String tempDisplayName;

                while (e1.hasMoreElements()) {
                    dtTempObj = (GroupSelectableTreeNode) e1.nextElement();
                    tempDisplayName = dtTempObj.getNodeName();
                    // With an extra string, siblings that match both name and extra string get the
                    // row's exact state. Without one, same-named siblings recompute from their
                    // cumulative state. The node itself is among the siblings.
                    if (currExtraString != null) {
                        if (tempDisplayName.equals(sto.getDisplayName())) {
                            tempExtraString = dtTempObj.getExtraString();
                            if (currExtraString.equals(tempExtraString)) {
                                dtTempObj.setNodeSelection(sto.getSelectionState());
                            }
                        }
                    } else if (tempDisplayName.equals(sto.getDisplayName())) {
                        dtTempObj.setNodeSelection(dtTempObj.getCumulativeState());
                    }
                }
            }

            // This runs last, so the node's cumulative state overrides any value set on it in the
            // loop.
            dtCurrentSelectedNode.setNodeSelection(dtCurrentSelectedNode.getCumulativeState());
        }
    }

    /**
     * Reloads the table with data from selected tree node(To be implemented in Sub classes).
     *
     * @param groupNode (Tree NOde (Policy,Properties,Schedules etc.))
     */
    public void reloadTable(GroupSelectableTreeNode groupNode) {

        // The selection is cleared before the model is swapped, so old row indices cannot point
        // into the new data.
        table_.clearSelection();

        // Must be set before setTableModel, which reads its node type and current object.
        selectedGroupNode = groupNode;
        setTableModel();

        SelectableTableObject stoArray[] = selectedGroupNode.getChildStoArray();

        // A null child array counts as zero rows and is stored as an empty array.
        int itemCount = stoArray == null ? 0 : stoArray.length;

        if (itemCount > 0) {
            currentTableModel_.setData(stoArray);
        } else {
            currentTableModel_.setData(new SelectableTableObject[0]);
        }

        // Mark and unmark are offered only when there are rows to act on.
        markSelectedAction_.setEnabled(itemCount > 0);
        unmarkSelectedAction_.setEnabled(itemCount > 0);

    }

    /**
     * Set the given state on all selected rows in the table.
     *
     * @param iRequestedState the state to set
     */
    public void setMarked(int iRequestedState) {
        // set all the selected rows
        int[] indices = table_.getSelectedDataModelRows();

        // getSelectedDataModelRows already gives model indices, so no conversion is needed. One
        // data-changed event follows the loop.
        for (int itr = 0; itr < indices.length; itr++) {
            changeRowState(((SelectableTableObject) currentTableModel_.getRowObject(indices[itr])), iRequestedState);
        }

        currentTableModel_.fireTableDataChanged();
    }

    /**
     * Set selection for all rows in the table.
     *
     * @param selected Boolean value ifrows are selected or unselected
     */
    public void setSelection(boolean selected) {

        int selectionState = SelectableTableObject.UNSELECTED;
        SelectableTableObject sto = null;
        GroupSelectableTreeNode dtActiveNode = null;

        // Rows that are not selectable are left as they are.
        if (selected) {
            selectionState = SelectableTableObject.SELECTED;
        }

        for (int rowCount = 0; rowCount < table_.getRowCount(); rowCount++) {
            sto = ((SelectableTableObject) currentTableModel_.getRowObject(rowCount));
            if (sto.isSelectable()) {
                sto.setSelectionState(selectionState);
                SelectableTreeNode subNode = sto.getTreeNode();
                if (subNode instanceof GroupSelectableTreeNode) {
                    dtActiveNode = (GroupSelectableTreeNode) subNode;
                    // The node is first forced to the requested state, then recalculated from its
                    // cumulative state.
                    if (dtActiveNode.getSelectionState() != selectionState) {
                        dtActiveNode.setNodeSelection(selectionState);
                    }
                    dtActiveNode.setNodeSelection(dtActiveNode.getCumulativeState());
                }
            }
        }
    }

    /**
     * Set Table Model Based on Policy Instance(To be imeplemented in sub class)
     */
    public void setTableModel() {
        VTableColumn tc = null;
        SelectableTableObject headSelectableObj = null;

        if (hasAssociatedNode) {
            // Node types other than 0 and 1 keep the previous model and title.
            switch (selectedGroupNode.getNodeType()) {
                case 0:
                    currentTableModel_ = tableModelsMap.get(0);

                    if (tableTitleMap != null) {
                        tablePane_.setTableTitleText(tableTitleMap.get(0));
                    }
                    break;
                case 1:
                    currentTableModel_ = tableModelsMap.get(1);

                    if (tableTitleMap != null) {
                        tablePane_.setTableTitleText(tableTitleMap.get(1));
                    }
                    break;
            }

            headSelectableObj = selectedGroupNode.getCurrentSto();

        } else {
            currentTableModel_ = tableModelsMap.get(0);
            headSelectableObj = headSTO;
        }
        // The new model goes in before the tri-state column is looked up. That column then gets
        // the head object as its header value and the head toolkit at its view index.
        table_.setDataModel(currentTableModel_);
        tc = (VTableColumn) getSelectableTableColumn(table_);
        tc.setHeaderValue(headSelectableObj);
        installHeadToolKit(tc);
    }

    /**
     * Set the header SelectableTableObject.
     *
     * @param headSelectableObj header SelectableTableObject.
     */
    public void setHeaderSelectableObj(SelectableTableObject headSelectableObj) {
        // Used only for tables without tree nodes, and only from the next setTableModel call.
        headSTO = headSelectableObj;
    }

    /**
     * Install the head toolkit.
     *
     * @param tc table column.
     */
    public void installHeadToolKit(VTableColumn tc) {
        headToolkit_.install(table_.getTableHeader(), tc.getViewIndex());
    }

    /**
     * Refreshes the table and its header.
     *
     */
    public void unmarkAll() {
        // Changes no states; it only refreshes the rows and header.
        updateImages();
    }

    /**
     * Update the row images to reflect the current state of the group list.
     */
    public void updateImages() {

        currentTableModel_.fireTableDataChanged();
        // The header is repainted too, so its tri-state box shows the head object's current state.
        table_.getTableHeader().repaint();

    }

    /**
     * Gets the selectable table column.
     *
     * @return TableColumn
     */
    protected TableColumn getSelectableTableColumn(JVTable table) {

        TableColumn tc = null;
        Enumeration<?> en = table.getTableHeader().getColumnModel().getColumns();
        while (en.hasMoreElements()) {
            tc = (TableColumn) en.nextElement();
            // This is the column the toolkit put its TriStateRenderer on. The result is null only
            // when the header has no columns.
            if (tc.getCellRenderer() instanceof TriStateCellEditToolkit.TriStateRenderer) {
                break;
            }
        }
        return tc;
    }

}
