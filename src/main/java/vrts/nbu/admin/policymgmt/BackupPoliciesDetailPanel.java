/*
 * Shows one policy table at a time from six tables stacked in a CardLayout and keyed by panel
 * name. A "selectedTreeNode" property change from the owning view picks the row collection and the
 * card to show, and update makes them the displayed state. Row changes, additions and inserts
 * redraw the visible table only when they belong to the displayed node, keeping the selected rows
 * where possible. Selection and action events from the tables are forwarded to registered
 * ItemListeners with this panel as the source. Print and export requests are handed to the visible
 * pane, if any.
 */
package vrts.nbu.admin.policymgmt;

import java.awt.AWTEventMulticaster;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.ItemSelectable;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.print.PageFormat;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

import javax.print.DocFlavor;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.ColumnLayoutDelegatingAction;
import vrts.common.swing.FilterDelegatingAction;
import vrts.common.swing.FindDelegatingAction;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.SortDelegatingAction;
import vrts.common.swing.table.DefaultTableSearchCriteriaSelector;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ExtendedItemEvent;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyParentNode;
import vrts.nbu.admin.policymgmt.common.node.CompositeNode;
import vrts.nbu.admin.policymgmt.common.table.DefaultClassAttributesColumnModel;
import vrts.nbu.admin.policymgmt.common.table.DefaultClientListColumnModel;
import vrts.nbu.admin.policymgmt.common.table.DefaultFileListColumnModel;
import vrts.nbu.admin.policymgmt.common.table.DefaultOracleInstanceGroupListColumnModel;
import vrts.nbu.admin.policymgmt.common.table.DefaultOracleInstanceListColumnModel;
import vrts.nbu.admin.policymgmt.common.table.DefaultScheduleListColumnModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesConstants;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.table.AbstractColumnModel;
import vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector;
import vrts.nbu.admin.policymgmt.util.table.LazyTableValue;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableKey;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableModel;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.nbu.admin.policymgmt.util.table.RowCollectionSource;

/**
 * Details panel for Backup Policy Management
 */
public class BackupPoliciesDetailPanel extends JPanel
    implements ItemSelectable, RowCollectionSource,
               PropertyChangeListener, BackupPoliciesConstants,
               Exportable, PrintCapable
{
    /** the debug level used in this class */
    public static int DEBUG_LEVEL = 8;
    /**
     * Debug level used only for the start and end messages of update, so its timing can be logged
     * separately.
     */
    public static int TIMING_DEBUG_LEVEL = 8192;

    /**
     * Holds one card per table, keyed by the same panel names used in tableHash.
     */
    private CardLayout card = new CardLayout();
    /**
     * Supplies the table selector, the current row collection, the selected tree node and the drag
     * transfer handler, and sends the property changes this panel reacts to.
     */
    private BackupPoliciesPanel view = null;

    /**
     * Source of the shared find, column layout, sort and filter actions and popup objects that
     * addTable wires into every table.
     */
    private MenuActionSource menuActionSource;

    /** constructor: set up tables */
    public BackupPoliciesDetailPanel(BackupPoliciesPanel view,
                                  MenuActionSource menuActionSource)
        throws ClassCastException,
               InstantiationException,
               IllegalAccessException,
               ClassNotFoundException
    {
        this.view = view;
        this.menuActionSource = menuActionSource;
        // The layout must be set before addTable adds cards, since each table is added under its
        // panel name as a CardLayout constraint.
        setLayout(card);
        DefaultClassAttributesColumnModel attributesModel =
            new DefaultClassAttributesColumnModel();
        DefaultFileListColumnModel backupSelectionsModel =
            new DefaultFileListColumnModel();
        DefaultScheduleListColumnModel schedulesModel =
            new DefaultScheduleListColumnModel();
        DefaultClientListColumnModel clientListModel =
            new DefaultClientListColumnModel();
        DefaultOracleInstanceListColumnModel oracleInstanceListModel =
            new DefaultOracleInstanceListColumnModel();
        DefaultOracleInstanceGroupListColumnModel oracleInstanceGroupModel =
            new DefaultOracleInstanceGroupListColumnModel();
        // Attributes is added first, so it becomes firstPanel, the card clear() returns to; the
        // flags are sortable and drag-enabled, so only the files table is unsortable and only
        // clients, instances and instance groups allow dragging.
        addTable(ATTRIBUTES_PANEL, attributesModel, true, false);
        addTable(FILES_PANEL, backupSelectionsModel, false, false);
        addTable(SCHEDULES_PANEL, schedulesModel, true, false);
        addTable(CLIENTS_PANEL, clientListModel, true, true);
        addTable(INSTANCE_PANEL, oracleInstanceListModel, true, true);
        addTable(INSTANCE_GROUPS_PANEL, oracleInstanceGroupModel, true, true);
        // Registered last, so that every panel name is already in tableHash when a property change
        // arrives.
        view.addPropertyChangeListener(this);
    }

    /**
     * Returns the owning panel typed as a BackupPoliciesView.
     */
    public BackupPoliciesView getView() {
        return view;
    }

    /** clear this panel */
    public void clear() {
        // After this, refresh, changeDisplay, addToDisplay and insertInDisplay do nothing until
        // the next update, because each checks the displayed state first.
        displayedNode = null;
        displayedPanel = null;
        displayedViewPane = null;
        selectedTable = null;
        selectedRowObjects = null;
        // firstPanel is null only if no table was added.
        if (firstPanel != null) {
            card.show(this, firstPanel);
        }
    }

    public void refresh() {
        // All three values are needed to replay update; they are set together by update and
        // cleared together by clear.
        if ((displayedNode != null) && (displayedPanel != null) &&
            (displayedViewPane != null)) {
            update(displayedNode, displayedPanel, displayedViewPane);
        }
    }

    public void refresh(BackupPolicyNode refreshNode) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println(this, DEBUG_LEVEL,
                          "refresh(BackupPolicyNode): " + refreshNode);
        }
        // refreshNode must be non-null; any other node is ignored, so refreshing a node that is
        // not on screen costs nothing.
        if (refreshNode.equals(displayedNode)) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                Debug.println(this, DEBUG_LEVEL,
                              "refreshing display");
            }
            refresh();
        }
    }

    void refreshTitle(PolicyTableRowCollection rowCollection) {
        if ((displayedViewPane != null) && (displayedNode != null)) {
            // The title shows the total row count and the selected row count, for example 12 rows
            // with 3 selected.
            int rowCount =
                displayedViewPane.getTable().getDataModel().getRowCount();
            int selectedRowCount =
                displayedViewPane.getTable().getSelectedRowCount();
            displayedViewPane.setTableTitleText(
                displayedNode.getTableTitle(rowCount, selectedRowCount));
        }
    }

    /**
     * change the display of one or more table rows
     * @param rows change must include rows in the displayed table
     */
    public void changeDisplay(PolicyTableRow[] rows) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println(this, DEBUG_LEVEL, "changeDisplay()");
        }
        // displayedNode and displayedViewPane are set and cleared together, so a true result here
        // also means a pane exists for the calls below.
        if (changeThisNode(rows)) {
            // only update the table's change if we're displaying the node
            // to which the tabular row in question belongs
            if (Debug.doDebug(DEBUG_LEVEL)) {
                Debug.println(this, DEBUG_LEVEL, "changing " + rows);
            }
            updateDisplayedTable();
            displayedViewPane.getTable().scrollSelectedRowToVisible();
        }
    }

    /**
     * add one or more tabular row item to the table
     * @param updatedParentNode
     * @param updatedChildNode
     */
    public void addToDisplay(BackupPolicyParentNode updatedParentNode,
                             BackupPolicyNode updatedChildNode) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println(this, DEBUG_LEVEL, "addToDisplay()");
        }
        // Only the single child decides; if it is not a row the display is left alone.
        if (addToThisNode(updatedParentNode, updatedChildNode)) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                Debug.println(this, DEBUG_LEVEL, "adding " + updatedChildNode);
            }
            updateDisplayedTable();
        }
    }

    /**
     * add one or more tabular row item to the table
     * @param addToParentNode
     * @param addNodes
     * @param afterThisNode
     */
    public void insertInDisplay(BackupPolicyParentNode addToParentNode,
                                BackupPolicyNode[] addNodes,
                                BackupPolicyNode afterThisNode) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println(this, DEBUG_LEVEL, "insertInDisplay()");
        }
        // Only the first node of addNodes decides whether the whole batch is shown.
        if (addToThisNode(addToParentNode, addNodes)) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                Debug.println(this, DEBUG_LEVEL, "inserting " + addNodes);
            }
            updateDisplayedTable();
        }
    }

    private boolean changeThisNode(PolicyTableRow[] rows) {
        // Only the first changed row is checked, so callers are expected to pass rows from one
        // collection; null or empty input changes nothing.
        if ((rows != null) && (rows.length > 0)) {
            PolicyTableRow firstRowChanged = rows[0];
            if (displayedNode != null &&
                displayedNode.contains(firstRowChanged)) {
                return true;
            } else {
                // the ones that changed don't belong to this node
                return false;
            }
        } else {
            // if no rows were affected, then don't update anything
            return false;
        }
    }

    private boolean addToThisNode(BackupPolicyParentNode updatedParentNode,
                                  BackupPolicyNode[] updatedNodes) {
        // An empty array returns false; otherwise the first node stands for the whole batch.
        if (updatedNodes.length > 0) {
            BackupPolicyNode firstUpdatedNode = updatedNodes[0];
            return (addToThisNode(updatedParentNode, firstUpdatedNode));
        }
        return false;
    }

    private boolean addToThisNode(BackupPolicyParentNode updatedParentNode,
                                  BackupPolicyNode firstUpdatedNode) {
        // Only row nodes can appear in a table, so other node types never cause a redraw.
        if (firstUpdatedNode instanceof PolicyTableRow) {
            // updatedParentNode must be non-null, since equals is called on it.
            if (updatedParentNode.equals(displayedNode) &&
                (displayedViewPane != null)) {
                // rows added to the displayed node itself
                return true;
            } else if ((displayedNode != null) &&
                       (displayedNode instanceof CompositeNode)) {
                // see if any of the added rows belong to displayed node.
                // it may be one of its descendants
                return (((CompositeNode)displayedNode).canAddNode(firstUpdatedNode));
            } else {
                //  displayed node can't accept the change
                return false;
            }
        } else {
            // we can't handle any nodes except rows in the tabular view.
            return false;
        }
    }

    private void updateDisplayedTable() {
        // Only called after a check that a node is displayed, so displayedViewPane is non-null
        // here.
        JVTable table = displayedViewPane.getTable();
        int rowCount = table.getDataModel().getRowCount();
        displayedViewPane.setTableTitleText(displayedNode.getTableTitle(rowCount, table.getSelectedRowCount()));
        PolicyTableModel tableModel = (PolicyTableModel)table.getDataModel();
        // TableSelectionListener replaces selectedRowObjects whenever the table's selection
        // settles, so the map from before the model refresh is held in a local reference.
        HashMap saveSelectedRowObjects = selectedRowObjects;
        // this forces old objects to be flushed from the model.
        tableModel.fireTableDataChanged();
        if (saveSelectedRowObjects != null) {
            // restore old selection by matching hashcodes/equality--
            // we want to leave the UI looking as consistent as possible--
            // e.g., don't change selected row in table if data model
            // hasn't changed for that row
            table.setSelectedRowsFromHash(saveSelectedRowObjects);
        }
    }

    private void addTable(String panelName, AbstractColumnModel columnModel, boolean sortable,
                          boolean enableDrag)
        throws ClassCastException, InstantiationException,
               IllegalAccessException,
               ClassNotFoundException
    {
        // The model gets this panel as its RowCollectionSource, whose getSelectedRowCollection
        // returns displayedNode.
        PolicyTableModel model = new PolicyTableModel(this, columnModel);
        JVMultiViewPane table = new JVMultiViewPane(model);
        table.setTableTitleText(" ");
        table.setSortable(sortable);
        // Cells holding LazyTableValue objects use the default search criteria selector in table
        // searches.
        table.setDefaultSearchCriteriaSelector(LazyTableValue.class,
                                               new DefaultTableSearchCriteriaSelector());
        JVTable selectTable = table.getTable();
        if (enableDrag) {
            // Installation of Transfer Handle is done here.
            selectTable.setTransferHandler(view.getTransferHandler());
            selectTable.setDragEnabled(true);
            selectTable.setStretchToViewportHeight(true);
        }
        // Each table gets the same four delegating actions from menuActionSource, so the menu
        // commands act on whichever table is shown.
        table.delegateActions(menuActionSource.getFindDelegatingAction(),
                              menuActionSource.getColumnLayoutDelegatingAction(),
                              menuActionSource.getSortDelegatingAction(),
                              menuActionSource.getFilterDelegatingAction());
        table.setCustomPopupMenuObjects(menuActionSource.getTablePopupObjects());
        columnModel.initializeTableCellRenderers(selectTable);
        // Every table gets its own listener instances, but all of them feed the single
        // itemListener chain of this panel.
        selectTable.addListSelectionListener(new TableSelectionListener());
        selectTable.addActionListener(new TableActionListener());
        // The panel name is both the tableHash key and the CardLayout constraint, so update can
        // find the pane and show its card with one string.
        tableHash.put(panelName, table);
        // CardLayout takes the largest preferred size of its cards, so a zero size keeps table
        // contents from growing this panel's preferred size.
        table.setPreferredSize(new Dimension(0, 0));
        add(panelName, table);
        if (firstPanel == null) {
            firstPanel = panelName;
        }
    }

    private void update(PolicyTableRowCollection rowCollection, String panel) {
        JVMultiViewPane panelViewPane =
            (JVMultiViewPane)tableHash.get(panel);
        // A panel name with no table is ignored.
        if (panelViewPane != null) {
            update(rowCollection, panel, panelViewPane);
        }
    }

    private void update(PolicyTableRowCollection rowCollection, String panel,
                        JVMultiViewPane panelViewPane) {
        if (Debug.doDebug(TIMING_DEBUG_LEVEL)) {
            Debug.println(this, TIMING_DEBUG_LEVEL, "update(): start");
        }
        // Clearing the old table's selection when switching keeps a hidden table from holding
        // selected rows.
        if ((displayedViewPane != null) && (displayedViewPane != panelViewPane)) {
            // switching to another table: return the prior
            // selection to a deselected state
            displayedViewPane.getTable().clearSelection();
        }
        // displayedNode is set before the model is notified, because the model was given this
        // panel, whose getSelectedRowCollection returns it.
        displayedNode = rowCollection;
        // The selection state is reset here and filled again by TableSelectionListener when the
        // new table reports a settled selection.
        selectedTable = null;
        selectedRowObjects = null;
        JVTable newTable = panelViewPane.getTable();
        // Each row collection decides whether its table allows multi-row selection.
        newTable.setMultipleSelectionAllowed(displayedNode.isMultipleSelectionAllowed());
        PolicyTableModel tableModel =
            (PolicyTableModel)newTable.getDataModel();
        // this forces old objects to be flushed from the model.
        tableModel.fireTableDataChanged();
        // the columns take the width of their contents; the table scrolls sideways
        newTable.adjustColumnWidthsToPreferredSize();
        // The title uses the row count after the model refresh.
        panelViewPane.setTableTitleText(displayedNode.getTableTitle(
            tableModel.getRowCount(), newTable.getSelectedRowCount()));
        // displayedViewPane still holds the previous pane until here, so when switching tables,
        // selection events the new table raises during the refresh fail the pane check in
        // TableSelectionListener.
        displayedViewPane = panelViewPane;
        displayedPanel = panel;
        card.show(this, panel);
        if (Debug.doDebug(TIMING_DEBUG_LEVEL)) {
            Debug.println(this, TIMING_DEBUG_LEVEL, "update(): end");
        }
    }

    /**
     * get the displayed row collection
     * @return PolicyTableRowCollection
     */
    public PolicyTableRowCollection getSelectedRowCollection() {
        // Null before the first update and after clear.
        return displayedNode;
    }

    public void setViewFocusChangeListener(final FocusListener listener) {
        viewFocusListener = listener;
        // The adapter rebuilds each focus event with this panel as the source, keeping the event
        // id, temporary flag and opposite component, so the listener never sees the inner tables.
        FocusAdapter adapter = new FocusAdapter() {
                public void focusGained(FocusEvent e) {
                    viewFocusListener.focusGained(
                        translateEvent(e));
                }
                public void focusLost(FocusEvent e) {
                    viewFocusListener.focusLost(
                        translateEvent(e));
                }
                private FocusEvent translateEvent(FocusEvent e) {
                    return new FocusEvent(
                        BackupPoliciesDetailPanel.this,
                        e.getID(),
                        e.isTemporary(),
                        e.getOppositeComponent());
                }

            };
        // tableHash is filled only by the constructor, so the adapter is added to all six tables.
        Enumeration elements = tableHash.elements();
        while (elements.hasMoreElements()) {
            JVMultiViewPane table =
                (JVMultiViewPane)elements.nextElement();
            JVTable newTable = table.getTable();
            if (Debug.doDebug(DEBUG_LEVEL)) {
                Debug.println(this, DEBUG_LEVEL,
                              "addViewFocusChangeListener(): listening to table " + newTable);
            }
            newTable.addFocusListener(adapter);
        }
    }

    public void propertyChange(PropertyChangeEvent pe) {
        String propName = pe.getPropertyName();
        // The selector picks which table to show; a key not matched below leaves the current card
        // as it is.
        if (propName.equals("selectedTreeNode")) {
            DetailPanelTableSelector selector = view.getTableSelector();
            PolicyTableRowCollection rowCollection =
                view.getRowCollection();
            // If the view has no selector or no row collection, the display is left unchanged.
            if ((selector != null) &&
                (rowCollection != null)) {
                PolicyTableKey tableToShow =
                    selector.getPolicyTableToShow();
                if (tableToShow == PolicyTableKey.ATTRIBUTES_TABLE) {
                    update(rowCollection, ATTRIBUTES_PANEL);
                } else if (tableToShow == PolicyTableKey.BACKUP_SELECTIONS_TABLE) {
                    update(rowCollection, FILES_PANEL);
                } else if (tableToShow == PolicyTableKey.CLIENTS_TABLE) {
                    update(rowCollection, CLIENTS_PANEL);
                } else if (tableToShow == PolicyTableKey.SCHEDULES_TABLE) {
                    update(rowCollection, SCHEDULES_PANEL);
                } else if (tableToShow == PolicyTableKey.ORACLE_INSTANCES_TABLE) {
                    update(rowCollection, INSTANCE_PANEL);
                } else if (tableToShow == PolicyTableKey.ORACLE_INSTANCE_GROUPS_TABLE) {
                    update(rowCollection, INSTANCE_GROUPS_PANEL);
                }
            }
        } else if (propName.equals("viewFocus")) {
            // The panel has focus only when the event's new value equals this panel.
            hasFocus = equals(pe.getNewValue());
            if (!hasFocus) {
                if ((displayedViewPane != null) && (displayedNode != null)) {
                    // The selection is cleared only while the displayed node is still the tree's
                    // selected node, so a node that was switched away from is left alone.
                    if (displayedNode.equals(view.getSelectedTreeNode())) {
                        // clear the selection in the displayed table,
                        // since we've gotten a focus change in the overall view
                        displayedViewPane.getTable().clearSelection();
                    }
                }
            }
        }
    }

    public void addItemListener(ItemListener listener) {
        // AWTEventMulticaster chains listeners into one ItemListener; adding to a null chain
        // returns the new listener itself.
        itemListener = AWTEventMulticaster.add(itemListener, listener);
    }

    public void removeItemListener(ItemListener listener) {
        itemListener = AWTEventMulticaster.remove(itemListener, listener);
    }

    public Object[] getSelectedObjects() {
        // Returns an empty array until a table has reported a selection, and again after update or
        // clear resets selectedTable.
        Object[] objs = new Object[0];
        if (selectedTable != null) {
            objs = selectedTable.getSelectedRowObjects();
        }
        return objs;
    }

    public boolean isPrintCapable() {
        // Printing is possible only while a table is shown, and then it follows that pane's
        // answer.
        if (displayedViewPane != null) {
            return displayedViewPane.isPrintCapable();
        } else {
            return false;
        }
    }

    public DocFlavor getDocFlavor() {
        if (displayedViewPane != null) {
            return displayedViewPane.getDocFlavor();
        } else {
            return null;
        }
    }

    /**
     * get print data
     */
    public Object getPrintData(PageFormat pageFormat) {
        if (displayedViewPane != null) {
            return displayedViewPane.getPrintData(pageFormat);
        } else {
            return null;
        }
    }

    public boolean isExportable() {
        // Export is offered whenever any table is shown.
        return (displayedViewPane != null);
    }

    public Transferable getTransferable() {
        if (displayedViewPane != null) {
            return displayedViewPane.getTransferable();
        } else {
            return null;
        }
    }

    /**
     * Lets package code record a table's selection without an event; a table other than the
     * displayed one is ignored.
     */
    void updateSelectedTable(JVTable potentialSelectedTable) {
        if (displayedViewPane != null) {
            if (displayedViewPane.getTable().equals(potentialSelectedTable)) {
                selectedTable = potentialSelectedTable;
                selectedRowObjects = selectedTable.getSelectedRowObjectHash();
            }
        }
    }

    class TableSelectionListener implements ListSelectionListener {
        /**
         * listen to item for changes in item state, and fireItemStateChanged
         * @param ie
         */
        public void valueChanged(ListSelectionEvent ie) {
            // Events still marked as adjusting are skipped, so listeners hear only the final
            // selection.
            if (!ie.getValueIsAdjusting()) {
                // set this here so subsequent processing of event
                // knows what the current selection is
                JVTable table = (JVTable)ie.getSource();
                // Events from a table that is not the displayed one are ignored, so hidden tables
                // never change the selection state.
                if ((displayedViewPane != null) &&
                    (displayedViewPane.getTable().equals(table))) {
                    selectedTable = table;
                    selectedRowObjects = table.getSelectedRowObjectHash();
                    // Called after selectedRowObjects is updated so the title count matches the
                    // new selection.
                    refreshTitle(displayedNode);

                    // fire SELECTED if rows are selected, DESELECTED otherwise
                    ItemListener listener = itemListener;
                    if (listener != null) {
                        int newState = ItemEvent.SELECTED;
                        // Zero selected rows gives DESELECTED; one or more gives SELECTED.
                        if (table.getSelectedRowCount() <= 0) {
                            newState = ItemEvent.DESELECTED;
                        }
                        // The event's source is this panel and its item is the table, with id 701.
                        ExtendedItemEvent event =
                            new ExtendedItemEvent(BackupPoliciesDetailPanel.this,
                                                  701,
                                                  table, newState);
                        if (Debug.doDebug(DEBUG_LEVEL)) {
                            Debug.println(this, DEBUG_LEVEL,
                                          "itemStateChanged(): forwarding event " + event.paramString());
                        }
                        listener.itemStateChanged(event);
                    }
                }
            }
        }

    }

    public class TableActionListener implements ActionListener {
        public void actionPerformed(ActionEvent ae) {
            // A table action always fires SELECTED with id 702 and no item, whatever the current
            // selection.
            ItemListener listener = itemListener;
            if (listener != null) {
                ItemEvent event =
                    new ExtendedItemEvent(BackupPoliciesDetailPanel.this,
                                          702,
                                          null, ItemEvent.SELECTED);
                listener.itemStateChanged(event);
            }
        }
    }

    /**
     * Called by addTable once for each table, so its methods should hand back the shared actions
     * and popup objects.
     */
    interface MenuActionSource {
        Object[] getTablePopupObjects();
        ColumnLayoutDelegatingAction getColumnLayoutDelegatingAction();
        SortDelegatingAction getSortDelegatingAction();
        FindDelegatingAction getFindDelegatingAction();
        FilterDelegatingAction getFilterDelegatingAction();
    }

    /**
     * Maps each panel name to its JVMultiViewPane; filled only in the constructor.
     */
    private Hashtable tableHash = new Hashtable();

    /**
     * These names are card constraints and tableHash keys, so each must be distinct or one table
     * would replace another.
     */
    private static final String ATTRIBUTES_PANEL =
        "Attributes";
    private static final String FILES_PANEL =
        "Files";
    private static final String SCHEDULES_PANEL =
        "Schedules";
    private static final String CLIENTS_PANEL =
        "Clients";
    private static final String INSTANCE_PANEL =
        "Instances";
    private static final String INSTANCE_GROUPS_PANEL =
        "Instance Groups";

    /**
     * Chain built by AWTEventMulticaster; null until a listener is added.
     */
    private ItemListener itemListener = null;
    private FocusListener viewFocusListener = null;
    /**
     * Table and row map of the last settled selection on the displayed table; both are reset by
     * update and clear.
     */
    private JVTable selectedTable = null;
    private HashMap selectedRowObjects = null;
    /**
     * Pane, panel name and row collection currently shown; update sets them and clear nulls them.
     */
    private JVMultiViewPane displayedViewPane = null;
    private String displayedPanel = null;
    /**
     * Name of the first table added, the card that clear() shows.
     */
    private String firstPanel = null;
    private PolicyTableRowCollection displayedNode = null;
    private boolean hasFocus = false;

}
