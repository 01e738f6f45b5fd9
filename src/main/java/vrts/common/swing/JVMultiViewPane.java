/*
 * One JTable holds the rows, the selection, the sorting and the filtering, and the scroll pane's
 * viewport swaps between that table and a JList built on first use. The list's entries are the
 * table's view row indices, so the list shows whatever the table's sorter and filter leave. Its
 * model listens to the table's model and sorter, and to either being replaced, so the list is told
 * to redraw when the rows change. Find and filter turn each cell into text through getSearchText,
 * which uses the selectors registered per value class. Menu DelegatingActions are registered
 * through delegate and pointed at this pane's own four actions each time the pane is shown or its
 * table or list gains the focus.
 */
package vrts.common.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.print.DocFlavor;
import javax.swing.AbstractAction;
import javax.swing.AbstractListModel;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.RowFilter;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingConstants;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import vrts.common.swing.table.DefaultTableSearchCriteriaSelector;

/**
 * A JVTablePane that can show its rows three ways: as the table (details), as a list, or as large
 * icons; the right-click menu switches between them. The list views show the rows in table order
 * and share the table's selection, so every JVTable method keeps working whatever view is shown.
 * The pane also has find, sort, filter and column layout commands, which menu entries elsewhere
 * (the DelegatingActions) reach through delegateActions.
 */
public class JVMultiViewPane extends JVTablePane implements LocalizedConstants {

    /**
     * The values 0, 1 and 2 match the order of the three radio items in addDefaultPopupItems,
     * which passes the item index straight to setViewMode.
     */
    static final int DETAILS_VIEW = 0;
    static final int LIST_VIEW = 1;
    static final int ICONS_VIEW = 2;

    /**
     * The view currently in the viewport; RowRenderer reads it to choose between small and large
     * icons.
     */
    private int viewMode_ = DETAILS_VIEW;
    /**
     * Built on the first switch to a list view and then kept and reused for both list views.
     */
    private JList rowList_ = null;
    private RowListModel rowListModel_ = null;

    private Action findAction_ = new FindAction();
    private Action sortAction_ = new SortAction();
    private Action filterAction_ = new FilterAction();
    private Action columnLayoutAction_ = new ColumnLayoutAction();

    /**
     * The menu actions registered through delegate, each held once, which takeDelegatingActions
     * points back at this pane.
     */
    private ArrayList delegatingActions_ = new ArrayList();
    /**
     * Keyed by value class; getSearchText picks an entry by an instanceof test, so a selector also
     * covers subclasses of its key.
     */
    private Map selectors_ = new HashMap();
    /**
     * Columns the column layout dialog removed from the column model, kept so the next dialog can
     * offer them again.
     */
    private ArrayList hiddenColumns_ = new ArrayList();

    /**
     * Shared by the table and the row list, so focus in either view makes this pane the target of
     * the menu actions.
     */
    private FocusListener focusListener_ = new FocusAdapter() {
        public void focusGained(FocusEvent e) {
            takeDelegatingActions();
        }
    };

    public JVMultiViewPane() {
        // Starts with an empty DefaultTableModel; a model can be set later through the table.
        this(new DefaultTableModel());
    }

    /**
     * The menu actions work on the pane that was last shown or last had the focus, so a pane
     * hidden behind another one (a card layout) no longer gets them.
     */
    public JVMultiViewPane(TableModel model) {
        super(model);
        table_.addFocusListener(focusListener_);
        addHierarchyListener(new HierarchyListener() {
            public void hierarchyChanged(HierarchyEvent e) {
                // Only the change to showing counts; being hidden does not take the actions away,
                // so they stay with this pane until another pane takes them.
                if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && isShowing()) {
                    takeDelegatingActions();
                }
            }
        });
    }

    private void takeDelegatingActions() {
        for (int i = 0; i < delegatingActions_.size(); i++) {
            DelegatingAction action = (DelegatingAction) delegatingActions_.get(i);
            // Replaces whatever delegate the action had, even one belonging to another pane.
            action.setDelegate(getOwnAction(action));
        }
    }

    int getViewMode() {
        return viewMode_;
    }

    /**
     * Shows the rows as the table, as a list, or as large icons.
     */
    void setViewMode(int mode) {
        // Returning early avoids swapping the viewport and revalidating when the view does not
        // change.
        if (mode == viewMode_) {
            return;
        }
        viewMode_ = mode;
        if (mode == DETAILS_VIEW) {
            // The details view puts the table's header back, because the list views removed it.
            scrollPane_.setViewportView(table_);
            scrollPane_.setColumnHeaderView(table_.getTableHeader());
        } else {
            JList list = getRowList();
            // Icons fill rows left to right and then wrap; the list view fills columns top to
            // bottom and then wraps to the next column.
            list.setLayoutOrientation(mode == ICONS_VIEW ? JList.HORIZONTAL_WRAP : JList.VERTICAL_WRAP);
            // With a wrapping orientation, a count of zero or less lets the list fit as many cells
            // as the viewport width (icons) or height (list) allows.
            list.setVisibleRowCount(mode == ICONS_VIEW ? -1 : 0);
            scrollPane_.setViewportView(list);
            scrollPane_.setColumnHeaderView(null);
            list.repaint();
        }
        scrollPane_.revalidate();
    }

    private JList getRowList() {
        if (rowList_ == null) {
            rowListModel_ = new RowListModel();
            rowList_ = new JList(rowListModel_);
            // Sharing the table's selection model works because list index i is table view row i,
            // so selecting in either view selects the same rows.
            rowList_.setSelectionModel(table_.getSelectionModel());
            rowList_.setCellRenderer(new RowRenderer());
            rowList_.addFocusListener(focusListener_);
            rowList_.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    // A double-click on a row is passed to table_.fireActionPerformed; an index of
                    // -1, meaning no row was hit, is ignored.
                    if (e.getClickCount() == 2 && rowList_.locationToIndex(e.getPoint()) >= 0) {
                        table_.fireActionPerformed();
                    }
                }

                // Both press and release are checked because the platform decides which of them is
                // the popup trigger.
                public void mousePressed(MouseEvent e) {
                    maybeShowPopup(e);
                }

                public void mouseReleased(MouseEvent e) {
                    maybeShowPopup(e);
                }
            });
        }
        return rowList_;
    }

    /**
     * The pane's own menu items: the three views, then find, sort, filter and column layout.
     */
    protected void addDefaultPopupItems(ArrayList items) {
        // The items are built anew on each call, with the radio button of the current view
        // selected.
        ButtonGroup group = new ButtonGroup();
        String[] names = { MN_Details, MN_List, MN_Large_Icons };
        for (int i = 0; i < names.length; i++) {
            // Each listener captures its own copy of the index, which is also the view mode it
            // sets.
            final int mode = i;
            JRadioButtonMenuItem item = new JRadioButtonMenuItem(names[i], viewMode_ == mode);
            item.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    setViewMode(mode);
                }
            });
            group.add(item);
            items.add(item);
        }
        items.add(new javax.swing.JPopupMenu.Separator());
        // Each item is a JVMenuItem, so an action name carrying a mnemonic marker is shown without
        // it.
        Action[] actions = { findAction_, sortAction_, filterAction_, columnLayoutAction_ };
        for (int i = 0; i < actions.length; i++) {
            items.add(new JVMenuItem(actions[i]));
        }
    }

    /**
     * Matches the menu action's class to the pane action it should run; any other
     * DelegatingAction, such as the column layout one, gets columnLayoutAction_.
     */
    private Action getOwnAction(DelegatingAction action) {
        if (action instanceof FindDelegatingAction) {
            return findAction_;
        } else if (action instanceof SortDelegatingAction) {
            return sortAction_;
        } else if (action instanceof FilterDelegatingAction) {
            return filterAction_;
        }
        return columnLayoutAction_;
    }

    /**
     * Hands the four commands of this pane to the menu actions. Each menu action works on the
     * pane that was last shown or last had the focus; a menu action with no pane yet starts with
     * this one.
     */
    public void delegateActions(FindDelegatingAction find, ColumnLayoutDelegatingAction columnLayout,
                                SortDelegatingAction sort, FilterDelegatingAction filter) {
        delegateFindAction(find);
        delegateColumnLayoutAction(columnLayout);
        delegateSortAction(sort);
        delegateFilterAction(filter);
    }

    public void delegateFindAction(FindDelegatingAction action) {
        delegate(action);
    }

    public void delegateSortAction(SortDelegatingAction action) {
        delegate(action);
    }

    public void delegateFilterAction(FilterDelegatingAction action) {
        delegate(action);
    }

    public void delegateColumnLayoutAction(ColumnLayoutDelegatingAction action) {
        delegate(action);
    }

    private void delegate(DelegatingAction action) {
        // A null action is skipped, so callers may leave out any of the four.
        if (action == null) {
            return;
        }
        // The contains test keeps an action from being registered twice when delegate is called
        // again for it.
        if (!delegatingActions_.contains(action)) {
            delegatingActions_.add(action);
        }
        // An action that already works on another pane keeps it; this pane only takes it later,
        // when it is shown or gains the focus.
        if (action.getDelegate() == null) {
            action.setDelegate(getOwnAction(action));
        }
    }

    public Action getFindAction() {
        return findAction_;
    }

    public Action getSortAction() {
        return sortAction_;
    }

    public Action getFilterAction() {
        return filterAction_;
    }

    public Action getColumnLayoutAction() {
        return columnLayoutAction_;
    }

    /**
     * Find and filter compare the cells whose values are of the given class by the text the
     * selector gives for them; other cells by their own text.
     */
    public void setDefaultSearchCriteriaSelector(Class valueClass, DefaultTableSearchCriteriaSelector selector) {
        // A second selector for the same class replaces the first.
        selectors_.put(valueClass, selector);
    }

    String getSearchText(Object value, int row, int viewColumn) {
        // The first registered class the value is an instance of, in the map's iteration order,
        // gives the text; a null value matches no class.
        for (Iterator i = selectors_.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            if (((Class) entry.getKey()).isInstance(value)) {
                return ((DefaultTableSearchCriteriaSelector) entry.getValue()).getSearchString(table_, value, row, viewColumn);
            }
        }
        // With no matching selector the text is the value's toString, for example 42 becomes "42";
        // null becomes "".
        return (value == null) ? "" : value.toString();
    }

    public Transferable getTransferable() {
        return table_.getTransferable();
    }

    public DocFlavor getDocFlavor() {
        return table_.getDocFlavor();
    }

    public Object getPrintData(PageFormat pageFormat) {
        return table_.getPrintData(pageFormat);
    }

    /**
     * There is something to print when the view shows rows.
     */
    public boolean isPrintCapable() {
        // getRowCount counts the rows the sorter lets through, so a filter that hides every row
        // also turns printing off.
        return table_.getRowCount() > 0;
    }

    private TableRowSorter getSorter() {
        // The cast expects the table's sorter to be a TableRowSorter; sort and filter both reach
        // the sorter through here.
        return (TableRowSorter) table_.getRowSorter();
    }

    private JComboBox createColumnChoice(String first) {
        JComboBox choice = new JComboBox();
        if (first != null) {
            choice.addItem(first);
        }
        // The names are taken in view order, so a choice's index (after the optional first entry)
        // is a view column index.
        for (int i = 0; i < table_.getColumnCount(); i++) {
            choice.addItem(table_.getColumnName(i));
        }
        return choice;
    }

    private boolean showDialog(Object content, String title) {
        return JOptionPane.showConfirmDialog(this, content, title, JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION;
    }

    /**
     * Selects every shown row with a cell that contains the text, ignoring case, and brings the
     * first of them into view.
     */
    void findRows(String text) {
        // Both sides are lowercased, so "ab" matches a cell showing "xAby".
        String wanted = text.toLowerCase();
        table_.clearSelection();
        // Rows and columns are view indices, so only the rows left by the filter are searched.
        for (int row = 0; row < table_.getRowCount(); row++) {
            for (int column = 0; column < table_.getColumnCount(); column++) {
                if (getSearchText(table_.getValueAt(row, column), row, column).toLowerCase().indexOf(wanted) >= 0) {
                    // Selections add up row by row, and the break stops at the first matching
                    // cell, so each matching row is added once.
                    table_.addRowSelectionInterval(row, row);
                    break;
                }
            }
        }
        table_.scrollSelectedRowToVisible();
    }

    /**
     * Shows only the rows where the column (or any shown column, for -1) meets the condition:
     * 0 contains, 1 does not contain, 2 equals, 3 starts with; case is ignored. Empty text shows
     * every row again.
     */
    void filterRows(final int viewColumn, final int condition, String text) {
        // Null or empty text removes the filter, so every model row shows again.
        if (text == null || text.length() == 0) {
            getSorter().setRowFilter(null);
            return;
        }
        final String wanted = text.toLowerCase();
        getSorter().setRowFilter(new RowFilter() {
            public boolean include(RowFilter.Entry entry) {
                boolean found = false;
                // The loop goes over shown columns only, so hidden columns are never tested; it
                // stops at the first column that matches.
                for (int column = 0; column < table_.getColumnCount() && !found; column++) {
                    if (viewColumn < 0 || viewColumn == column) {
                        // The entry gives values by model column, while viewColumn and the
                        // selectors work on view columns, hence the conversion.
                        int modelColumn = table_.convertColumnIndexToModel(column);
                        String cell = getSearchText(entry.getValue(modelColumn),
                                ((Integer) entry.getIdentifier()).intValue(), column).toLowerCase();
                        // Conditions 0 and 1 both test for containment and 1 is inverted below;
                        // for "ab" and the cell "Abc", conditions 0 and 3 keep the row, 1 and 2
                        // drop it.
                        found = (condition == 2) ? cell.equals(wanted)
                              : (condition == 3) ? cell.startsWith(wanted) : cell.indexOf(wanted) >= 0;
                    }
                }
                return (condition == 1) ? !found : found;
            }
        });
    }

    private class FindAction extends AbstractAction {
        FindAction() {
            super(MN_Find);
        }

        public void actionPerformed(ActionEvent e) {
            String text = JOptionPane.showInputDialog(JVMultiViewPane.this, LB_Find_What, MN_Find,
                    JOptionPane.QUESTION_MESSAGE);
            // Cancel (null) and empty input do nothing; the current selection stays.
            if (text != null && text.length() > 0) {
                findRows(text);
                // findRows cleared the selection first, so a count of zero means nothing matched.
                if (table_.getSelectedRowCount() == 0) {
                    JOptionPane.showMessageDialog(JVMultiViewPane.this, ST_No_Match, MN_Find,
                            JOptionPane.INFORMATION_MESSAGE);
                }
            }
        }
    }

    private class SortAction extends AbstractAction {
        SortAction() {
            super(MN_Sort);
        }

        public void actionPerformed(ActionEvent e) {
            // Returns without a dialog when sorting is off or there is no column to choose.
            if (!table_.isSortingAllowed() || table_.getColumnCount() == 0) {
                return;
            }
            JComboBox column = createColumnChoice(null);
            JComboBox order = new JComboBox(new String[] { LB_Ascending, LB_Descending });
            JPanel panel = new JPanel(new GridLayout(2, 2, 5, 5));
            panel.add(new JLabel(LB_Sort_By));
            panel.add(column);
            panel.add(new JLabel(LB_Order));
            panel.add(order);
            if (showDialog(panel, MN_Sort)) {
                // The combo index is a view column, because createColumnChoice lists columns in
                // view order; the sort key needs a model column.
                int modelColumn = table_.convertColumnIndexToModel(column.getSelectedIndex());
                SortOrder sortOrder = (order.getSelectedIndex() == 0) ? SortOrder.ASCENDING : SortOrder.DESCENDING;
                // A single key replaces every earlier sort key, so only the chosen column orders
                // the rows.
                getSorter().setSortKeys(Collections.singletonList(new RowSorter.SortKey(modelColumn, sortOrder)));
            }
        }
    }

    private class FilterAction extends AbstractAction {
        FilterAction() {
            super(MN_Filter);
        }

        public void actionPerformed(ActionEvent e) {
            // The first entry, "any column", sits at index 0, so the selected index minus one
            // gives -1 for it and the view column for the rest.
            JComboBox column = createColumnChoice(LB_Any_Column);
            JComboBox condition = new JComboBox(new String[] { LB_Contains, LB_Does_Not_Contain, LB_Equals, LB_Starts_With });
            JTextField text = new JTextField(20);
            JPanel panel = new JPanel(new GridLayout(3, 1, 5, 5));
            panel.add(column);
            panel.add(condition);
            panel.add(text);
            if (showDialog(panel, MN_Filter)) {
                // The text is trimmed, so text made only of spaces clears the filter.
                filterRows(column.getSelectedIndex() - 1, condition.getSelectedIndex(), text.getText().trim());
            }
        }
    }

    /**
     * Lets the user hide, show and reorder the columns. The list holds every column, shown ones
     * first in their order; a click on an entry hides or shows it, and the buttons move it.
     */
    private class ColumnLayoutAction extends AbstractAction {
        ColumnLayoutAction() {
            super(MN_Columns);
        }

        public void actionPerformed(ActionEvent e) {
            final DefaultListModel entries = new DefaultListModel();
            // Keyed by TableColumn object; the dialog edits only these local copies, so Cancel
            // leaves the table as it was.
            final Map shown = new HashMap();
            for (int i = 0; i < table_.getColumnCount(); i++) {
                entries.addElement(table_.getColumnModel().getColumn(i));
                shown.put(table_.getColumnModel().getColumn(i), Boolean.TRUE);
            }
            for (int i = 0; i < hiddenColumns_.size(); i++) {
                TableColumn column = (TableColumn) hiddenColumns_.get(i);
                // A remembered column is offered only while the model still has its index and it
                // is not already shown.
                if (column.getModelIndex() < table_.getModel().getColumnCount()
                        && table_.convertColumnIndexToView(column.getModelIndex()) < 0) {
                    entries.addElement(column);
                    shown.put(column, Boolean.FALSE);
                }
            }
            final JList list = new JList(entries);
            list.setCellRenderer(new ListCellRenderer() {
                // One checkbox draws every entry; its ticked state comes from the shown map, not
                // from the box.
                JCheckBox box_ = new JCheckBox();

                public Component getListCellRendererComponent(JList l, Object value, int index,
                                                              boolean selected, boolean focus) {
                    box_.setText(String.valueOf(((TableColumn) value).getHeaderValue()));
                    box_.setSelected(Boolean.TRUE.equals(shown.get(value)));
                    box_.setBackground(selected ? l.getSelectionBackground() : l.getBackground());
                    return box_;
                }
            });
            list.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent me) {
                    int index = list.locationToIndex(me.getPoint());
                    if (index >= 0) {
                        Object column = entries.get(index);
                        // A click anywhere on an entry flips it between shown and hidden, and also
                        // selects it for the move buttons.
                        shown.put(column, Boolean.valueOf(!Boolean.TRUE.equals(shown.get(column))));
                        list.repaint();
                    }
                }
            });
            JPanel buttons = new JPanel(new GridLayout(2, 1, 5, 5));
            buttons.add(new JVButton(new MoveAction(LB_Move_Up, list, entries, -1)));
            buttons.add(new JVButton(new MoveAction(LB_Move_Down, list, entries, 1)));
            JPanel panel = new JPanel(new BorderLayout(5, 5));
            panel.add(new JVScrollPane(list), BorderLayout.CENTER);
            panel.add(buttons, BorderLayout.EAST);
            if (showDialog(panel, MN_Columns)) {
                // On OK the column model is emptied and rebuilt in list order: ticked columns are
                // added back, and unticked ones are remembered as hidden.
                hiddenColumns_.clear();
                while (table_.getColumnCount() > 0) {
                    table_.getColumnModel().removeColumn(table_.getColumnModel().getColumn(0));
                }
                for (int i = 0; i < entries.size(); i++) {
                    TableColumn column = (TableColumn) entries.get(i);
                    if (Boolean.TRUE.equals(shown.get(column))) {
                        table_.getColumnModel().addColumn(column);
                    } else {
                        hiddenColumns_.add(column);
                    }
                }
            }
        }
    }

    /**
     * Moves the selected entry one place in the dialog's list; -1 moves it up and 1 moves it down.
     */
    private static class MoveAction extends AbstractAction {
        private JList list_;
        private DefaultListModel entries_;
        private int step_;

        MoveAction(String name, JList list, DefaultListModel entries, int step) {
            super(name);
            list_ = list;
            entries_ = entries;
            step_ = step;
        }

        public void actionPerformed(ActionEvent e) {
            int index = list_.getSelectedIndex();
            int target = index + step_;
            // Nothing moves without a selection or past an end; for example, the first entry with
            // step -1 gets target -1 and stays.
            if (index >= 0 && target >= 0 && target < entries_.size()) {
                Object entry = entries_.remove(index);
                entries_.add(target, entry);
                // The moved entry stays selected, so repeated clicks keep moving the same column.
                list_.setSelectedIndex(target);
            }
        }
    }

    /**
     * The rows in table order, for the list views; it follows the table's model and sorter.
     */
    private class RowListModel extends AbstractListModel
            implements TableModelListener, RowSorterListener, PropertyChangeListener {

        /**
         * The model and sorter currently listened to, kept so attach can remove these listeners
         * before adding new ones.
         */
        private TableModel model_;
        private RowSorter sorter_;

        RowListModel() {
            // The table's property events report a replaced model or sorter, which attach then
            // follows.
            table_.addPropertyChangeListener(this);
            attach();
        }

        private void attach() {
            if (model_ != null) {
                model_.removeTableModelListener(this);
            }
            if (sorter_ != null) {
                sorter_.removeRowSorterListener(this);
            }
            model_ = table_.getModel();
            // The sorter may be null; the model then supplies the only events.
            sorter_ = table_.getRowSorter();
            model_.addTableModelListener(this);
            if (sorter_ != null) {
                sorter_.addRowSorterListener(this);
            }
        }

        public int getSize() {
            // Counts the table's view rows, so filtered-out rows are not in the list.
            return table_.getRowCount();
        }

        public Object getElementAt(int index) {
            // An entry is just its view row index; RowRenderer reads the text and icon from the
            // table for that row.
            return Integer.valueOf(index);
        }

        public void tableChanged(TableModelEvent e) {
            // The whole range is reported, so the list treats every entry as possibly changed.
            fireContentsChanged(this, 0, Integer.MAX_VALUE);
        }

        public void sorterChanged(RowSorterEvent e) {
            fireContentsChanged(this, 0, Integer.MAX_VALUE);
        }

        public void propertyChange(PropertyChangeEvent e) {
            if ("model".equals(e.getPropertyName()) || "rowSorter".equals(e.getPropertyName())) {
                attach();
                fireContentsChanged(this, 0, Integer.MAX_VALUE);
            }
        }
    }

    /**
     * Draws a row of the list views: the text of its first shown column, with the row's small
     * icon in the list view and its large icon, above the text, in the icon view.
     */
    private class RowRenderer extends DefaultListCellRenderer {
        public Component getListCellRendererComponent(JList list, Object value, int index,
                                                      boolean selected, boolean focus) {
            // The value is a view row index from RowListModel.
            int row = ((Integer) value).intValue();
            // Uses view column 0, the first shown column; with no columns, or a row index past the
            // table's current count, the text is empty.
            String text = (table_.getColumnCount() > 0 && row < table_.getRowCount()) ? table_.getCellText(row, 0) : "";
            super.getListCellRendererComponent(list, text, index, selected, focus);
            Object iconModel = table_.findModel(VMultiViewIconModel.class);
            Icon icon = null;
            if (iconModel != null && row < table_.getRowCount()) {
                // The icon model is asked by model row, because the list shows view rows.
                int modelRow = table_.convertRowIndexToModel(row);
                icon = (viewMode_ == ICONS_VIEW) ? ((VMultiViewIconModel) iconModel).getLargeIcon(modelRow)
                                                 : ((VMultiViewIconModel) iconModel).getSmallIcon(modelRow);
            }
            setIcon(icon);
            // In the icons view the text sits centred below the icon; in the list view it sits to
            // the trailing side, vertically centred.
            setVerticalTextPosition(viewMode_ == ICONS_VIEW ? SwingConstants.BOTTOM : SwingConstants.CENTER);
            setHorizontalTextPosition(viewMode_ == ICONS_VIEW ? SwingConstants.CENTER : SwingConstants.TRAILING);
            setHorizontalAlignment(viewMode_ == ICONS_VIEW ? SwingConstants.CENTER : SwingConstants.LEADING);
            return this;
        }
    }
}
