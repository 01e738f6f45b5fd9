package vrts.common.swing;

import java.awt.Component;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import javax.print.DocFlavor;
import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import vrts.common.swing.table.DefaultTableSearchCriteriaSelector;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.swing.table.TableMap;
import vrts.common.swing.table.VTableColumn;
import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableRowEnabledModel;
import vrts.common.swing.table.VTableRtAlignColumnsModel;

/**
 * The console's table. Rows can be sorted by clicking a column header, so the rows on screen (view
 * rows) and the rows of the model (data model rows) differ; the methods named "DataModel" work in
 * model rows. The selection survives a re-sort, and a full refresh of the model when the model
 * names its rows (VMultiViewModel keys or row objects). Double-click or Enter on a row is reported
 * to the action listeners.
 */
public class JVTable extends JTable {

    private static final String SPACE_ACTION = "JVTable.space";
    private static final String ENTER_ACTION = "JVTable.enter";
    private static final int MEASURED_ROWS = 500;

    /**
     * Orders two cell values: values of one Comparable class by their own order, numbers by value,
     * anything else by the text they show.
     */
    private static final Comparator VALUE_ORDER = new Comparator() {
        public int compare(Object a, Object b) {
            if (a instanceof Comparable && a.getClass() == b.getClass()) {
                return ((Comparable) a).compareTo(b);
            }
            if (a instanceof Number && b instanceof Number) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Collator.getInstance().compare(String.valueOf(a), String.valueOf(b));
        }
    };

    private boolean initialized_ = false;
    private boolean sortable_ = true;
    private boolean processSingleClick_ = false;
    private boolean rowEnabledRendering_ = false;
    private boolean restoringSelection_ = false;
    private Set disabledRows_ = new HashSet();
    private Map columnRenderers_ = new HashMap();
    private Map greyedComponents_ = new IdentityHashMap();
    private ArrayList selectedKeys_ = new ArrayList();
    private double[] columnWeights_ = null;
    private int minColumnWidth_ = 15;
    private int adjustedWidth_ = -1;
    private DefaultTableSearchCriteriaSelector textSelector_ = new DefaultTableSearchCriteriaSelector();

    public JVTable() {
        this(new DefaultTableModel());
    }

    public JVTable(TableModel model) {
        super(model);
        initialized_ = true;
        setRowSorter(new RowSorter(model));
        createDefaultColumnsFromModel();
        getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (!e.getValueIsAdjusting() && !restoringSelection_) {
                    selectedKeys_ = getSelectedRowKeys();
                }
            }
        });
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int clicks = processSingleClick_ ? 1 : 2;
                if (e.getClickCount() == clicks && rowAtPoint(e.getPoint()) >= 0) {
                    fireActionPerformed();
                }
            }
        });
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), ENTER_ACTION);
        getActionMap().put(ENTER_ACTION, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (getSelectedRowCount() > 0) {
                    fireActionPerformed();
                }
            }
        });
    }

    /**
     * A new model gets a new sorter; the sort order of the old one does not apply to it.
     */
    public void setModel(TableModel model) {
        super.setModel(model);
        if (initialized_) {
            setRowSorter(new RowSorter(model));
        }
    }

    public TableModel getDataModel() {
        return getModel();
    }

    public void setDataModel(AbstractTableModel model) {
        setModel(model);
    }

    public void setMultipleSelectionAllowed(boolean allowed) {
        setSelectionMode(allowed ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
                                 : ListSelectionModel.SINGLE_SELECTION);
    }

    public void addListSelectionListener(final ListSelectionListener listener) {
        getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                listener.valueChanged(new ListSelectionEvent(JVTable.this, e.getFirstIndex(),
                        e.getLastIndex(), e.getValueIsAdjusting()));
            }
        });
    }

    /**
     * Listeners hear of a double-click on a row (a single click after setProcessSingleClick(true))
     * and of Enter pressed while rows are selected.
     */
    public void addActionListener(ActionListener listener) {
        listenerList.add(ActionListener.class, listener);
    }

    public void setProcessSingleClick(boolean singleClick) {
        processSingleClick_ = singleClick;
    }

    void fireActionPerformed() {
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "");
        ActionListener[] listeners = listenerList.getListeners(ActionListener.class);
        for (int i = 0; i < listeners.length; i++) {
            listeners[i].actionPerformed(event);
        }
    }

    /**
     * The selected rows as data model rows, in the order they are shown.
     */
    public int[] getSelectedDataModelRows() {
        int[] rows = getSelectedRows();
        for (int i = 0; i < rows.length; i++) {
            rows[i] = convertRowIndexToModel(rows[i]);
        }
        return rows;
    }

    /**
     * Selects exactly the given data model rows; null or an empty array clears the selection.
     * Rows the model does not have, or that a filter hides, are left out.
     */
    public void setSelectedDataModelRows(int[] modelRows) {
        clearSelection();
        if (modelRows == null) {
            return;
        }
        int count = getModel().getRowCount();
        for (int i = 0; i < modelRows.length; i++) {
            if (modelRows[i] >= 0 && modelRows[i] < count) {
                int view = convertRowIndexToView(modelRows[i]);
                if (view >= 0) {
                    addRowSelectionInterval(view, view);
                }
            }
        }
    }

    public void setSelectedViewRows(int[] viewRows) {
        clearSelection();
        if (viewRows == null) {
            return;
        }
        for (int i = 0; i < viewRows.length; i++) {
            if (viewRows[i] >= 0 && viewRows[i] < getRowCount()) {
                addRowSelectionInterval(viewRows[i], viewRows[i]);
            }
        }
    }

    /**
     * The data model row shown at the view row, or -1 when there is no such view row.
     */
    public int convertRowIndexToTableModel(int viewRow) {
        return (viewRow < 0 || viewRow >= getRowCount()) ? -1 : convertRowIndexToModel(viewRow);
    }

    /**
     * The view row that shows the data model row, or -1 when it is not shown.
     */
    public int convertRowIndexToTableView(int modelRow) {
        return (modelRow < 0 || modelRow >= getModel().getRowCount()) ? -1 : convertRowIndexToView(modelRow);
    }

    /**
     * The objects of the selected rows, in the order they are shown. A model that does not name
     * its row objects gives the data model row numbers.
     */
    public Object[] getSelectedRowObjects() {
        int[] rows = getSelectedDataModelRows();
        Object[] objects = new Object[rows.length];
        for (int i = 0; i < rows.length; i++) {
            objects[i] = getRowObject(rows[i]);
        }
        return objects;
    }

    /**
     * The selected rows as row key to row object, for setSelectedRowsFromHash after the model has
     * been refreshed.
     */
    public HashMap getSelectedRowObjectHash() {
        HashMap map = new HashMap();
        int[] rows = getSelectedDataModelRows();
        for (int i = 0; i < rows.length; i++) {
            map.put(getRowKey(rows[i]), getRowObject(rows[i]));
        }
        return map;
    }

    /**
     * Selects the rows whose keys are in the map and clears every other row.
     */
    public void setSelectedRowsFromHash(HashMap map) {
        selectRowsByKey(map.keySet());
    }

    /**
     * After a full refresh of the model the rows that were selected before are selected again,
     * found by their keys.
     */
    public void tableChanged(TableModelEvent e) {
        ArrayList keys = selectedKeys_;
        super.tableChanged(e);
        if (keys != null && !keys.isEmpty() && e.getFirstRow() == 0
                && e.getLastRow() == Integer.MAX_VALUE && getSelectedRowCount() == 0) {
            selectRowsByKey(new HashSet(keys));
        }
    }

    private void selectRowsByKey(Set keys) {
        restoringSelection_ = true;
        try {
            clearSelection();
            int count = getModel().getRowCount();
            for (int row = 0; row < count; row++) {
                if (keys.contains(getRowKey(row))) {
                    int view = convertRowIndexToView(row);
                    if (view >= 0) {
                        addRowSelectionInterval(view, view);
                    }
                }
            }
        } finally {
            restoringSelection_ = false;
        }
        selectedKeys_ = getSelectedRowKeys();
    }

    private ArrayList getSelectedRowKeys() {
        ArrayList keys = new ArrayList();
        int[] rows = getSelectedRows();
        int count = getModel().getRowCount();
        for (int i = 0; i < rows.length; i++) {
            if (rows[i] < getRowCount()) {
                int row = convertRowIndexToModel(rows[i]);
                if (row < count) {
                    keys.add(getRowKey(row));
                }
            }
        }
        return keys;
    }

    /**
     * The object behind a data model row: asked of the model, or of the model a TableMap wraps
     * (the map keeps the rows of the model it wraps). Models that have none give the row number.
     */
    Object getRowObject(int modelRow) {
        TableModel model = getModel();
        while (true) {
            if (model instanceof VMultiViewModel) {
                return ((VMultiViewModel) model).getRowObject(modelRow);
            }
            if (model instanceof VTableEnhancedModel) {
                return ((VTableEnhancedModel) model).getRowObject(modelRow);
            }
            if (model instanceof TableMap && ((TableMap) model).getModel() != null) {
                model = ((TableMap) model).getModel();
            } else {
                return Integer.valueOf(modelRow);
            }
        }
    }

    private Object getRowKey(int modelRow) {
        TableModel model = getModel();
        while (model instanceof TableMap && !(model instanceof VMultiViewModel)
                && !(model instanceof VTableEnhancedModel) && ((TableMap) model).getModel() != null) {
            model = ((TableMap) model).getModel();
        }
        if (model instanceof VMultiViewModel) {
            return ((VMultiViewModel) model).getRowKey(modelRow);
        }
        return getRowObject(modelRow);
    }

    /**
     * The model itself, or the first model down a chain of TableMaps that is of the given type.
     */
    Object findModel(Class type) {
        TableModel model = getModel();
        while (!type.isInstance(model) && model instanceof TableMap) {
            model = ((TableMap) model).getModel();
        }
        return type.isInstance(model) ? model : null;
    }

    /**
     * Turns header-click sorting on or off; turning it off also returns the rows to model order.
     */
    void setSortingAllowed(boolean sortable) {
        sortable_ = sortable;
        if (!sortable && getRowSorter() != null) {
            getRowSorter().setSortKeys(null);
        }
    }

    boolean isSortingAllowed() {
        return sortable_;
    }

    /**
     * The renderer for every cell of the data model column, kept when the columns are rebuilt.
     * A renderer that is also a Comparator orders the column when it is sorted.
     */
    public void setColumnCellRenderer(int modelColumn, TableCellRenderer renderer) {
        columnRenderers_.put(Integer.valueOf(modelColumn), renderer);
        TableColumn column = getColumnForModelIndex(modelColumn);
        if (column != null) {
            column.setCellRenderer(renderer);
        }
    }

    private TableColumn getColumnForModelIndex(int modelColumn) {
        for (int i = 0; i < getColumnCount(); i++) {
            TableColumn column = getColumnModel().getColumn(i);
            if (column.getModelIndex() == modelColumn) {
                return column;
            }
        }
        return null;
    }

    /**
     * Builds VTableColumns, with the renderers set through setColumnCellRenderer, right
     * alignment for the columns a VTableRtAlignColumnsModel names, and the identifiers a
     * VMultiViewModel gives its columns, so getColumn finds a column by its identifier.
     */
    public void createDefaultColumnsFromModel() {
        TableModel model = getModel();
        if (model == null || columnRenderers_ == null) {
            super.createDefaultColumnsFromModel();
            return;
        }
        while (getColumnModel().getColumnCount() > 0) {
            getColumnModel().removeColumn(getColumnModel().getColumn(0));
        }
        Set rightAligned = new HashSet();
        Object alignModel = findModel(VTableRtAlignColumnsModel.class);
        if (alignModel != null) {
            int[] columns = ((VTableRtAlignColumnsModel) alignModel).getColumnIndexesForRightAlignment();
            for (int i = 0; columns != null && i < columns.length; i++) {
                rightAligned.add(Integer.valueOf(columns[i]));
            }
        }
        Object viewModel = findModel(VMultiViewModel.class);
        for (int i = 0; i < model.getColumnCount(); i++) {
            VTableColumn column = new VTableColumn(i, getColumnModel());
            if (viewModel != null) {
                column.setIdentifier(((VMultiViewModel) viewModel).getColumnIdentifier(i));
            }
            TableCellRenderer renderer = (TableCellRenderer) columnRenderers_.get(Integer.valueOf(i));
            if (renderer == null && rightAligned.contains(Integer.valueOf(i))) {
                DefaultVTableCellRenderer right = new DefaultVTableCellRenderer();
                right.setHorizontalAlignment(SwingConstants.RIGHT);
                renderer = right;
            }
            column.setCellRenderer(renderer);
            addColumn(column);
        }
    }

    /**
     * Enables or disables a data model row. A disabled row is drawn greyed and its cells cannot
     * be edited.
     */
    public void setRowEnabled(int modelRow, boolean enabled) {
        if (enabled) {
            disabledRows_.remove(Integer.valueOf(modelRow));
        } else {
            disabledRows_.add(Integer.valueOf(modelRow));
        }
        repaint();
    }

    /**
     * When on, a model that is a VTableRowEnabledModel decides which rows are drawn disabled.
     */
    public void setRowEnabledRendering(boolean on) {
        rowEnabledRendering_ = on;
        repaint();
    }

    private boolean isViewRowEnabled(int viewRow) {
        int row = convertRowIndexToModel(viewRow);
        if (disabledRows_.contains(Integer.valueOf(row))) {
            return false;
        }
        Object model = rowEnabledRendering_ ? findModel(VTableRowEnabledModel.class) : null;
        return model == null || ((VTableRowEnabledModel) model).isEnabled(row);
    }

    public boolean isCellEditable(int row, int column) {
        return isViewRowEnabled(row) && super.isCellEditable(row, column);
    }

    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        Component component = super.prepareRenderer(renderer, row, column);
        if (!isViewRowEnabled(row)) {
            component.setEnabled(false);
            greyedComponents_.put(component, Boolean.TRUE);
            if (component instanceof JLabel) {
                Object model = rowEnabledRendering_ ? findModel(VTableRowEnabledModel.class) : null;
                Icon icon = (model != null && column == 0)
                        ? ((VTableRowEnabledModel) model).getDisabledIcon(convertRowIndexToModel(row)) : null;
                ((JLabel) component).setDisabledIcon(icon);
            }
        } else if (greyedComponents_.remove(component) != null) {
            component.setEnabled(true);
        }
        return component;
    }

    public void setStretchToViewportHeight(boolean stretch) {
        setFillsViewportHeight(stretch);
    }

    /**
     * Binds the space key, while the table has focus, to the action; the table is the source of
     * the event the action gets.
     */
    public void bindSpaceKeyAction(AbstractAction action) {
        getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0), SPACE_ACTION);
        getActionMap().put(SPACE_ACTION, action);
    }

    public void scrollRowToVisible(int viewRow) {
        if (viewRow >= 0 && viewRow < getRowCount()) {
            scrollRectToVisible(getCellRect(viewRow, 0, true));
        }
    }

    public void scrollSelectedRowToVisible() {
        scrollRowToVisible(getSelectedRow());
    }

    /**
     * Columns share the width of the viewport they are shown in, in proportion to the widths
     * their content needs.
     */
    public void autoAdjustColumnsToViewportSize() {
        autoAdjustColumnsToViewportSize(null, minColumnWidth_);
    }

    /**
     * Columns share the viewport width by the given fractions, in view order.
     */
    public void autoAdjustColumnsToViewportSize(double[] weights) {
        autoAdjustColumnsToViewportSize(weights, minColumnWidth_);
    }

    /**
     * As autoAdjustColumnsToViewportSize(double[]), with no column narrower than minWidth pixels.
     */
    public void autoAdjustColumnsToViewportSize(double[] weights, int minWidth) {
        columnWeights_ = weights;
        minColumnWidth_ = minWidth;
        adjustedWidth_ = -1;
        if (weights == null) {
            adjustColumnPreferredWidths();
        }
        setAutoResizeMode(AUTO_RESIZE_ALL_COLUMNS);
        revalidate();
    }

    public void doLayout() {
        if (columnWeights_ != null && getParent() instanceof JViewport) {
            int width = getParent().getWidth();
            if (width > 0 && width != adjustedWidth_) {
                adjustedWidth_ = width;
                for (int i = 0; i < getColumnCount() && i < columnWeights_.length; i++) {
                    TableColumn column = getColumnModel().getColumn(i);
                    column.setMinWidth(Math.min(minColumnWidth_, column.getMaxWidth()));
                    column.setPreferredWidth(Math.max(minColumnWidth_, (int) (width * columnWeights_[i])));
                }
            }
        }
        super.doLayout();
    }

    /**
     * Sets each column's preferred width to what its header and cells need.
     */
    public void adjustColumnPreferredWidths() {
        for (int i = 0; i < getColumnCount(); i++) {
            TableColumn column = getColumnModel().getColumn(i);
            int width = minColumnWidth_;
            TableCellRenderer header = column.getHeaderRenderer();
            if (header == null && getTableHeader() != null) {
                header = getTableHeader().getDefaultRenderer();
            }
            if (header != null) {
                width = Math.max(width, header.getTableCellRendererComponent(this, column.getHeaderValue(),
                        false, false, -1, i).getPreferredSize().width);
            }
            for (int row = 0; row < Math.min(getRowCount(), MEASURED_ROWS); row++) {
                width = Math.max(width, prepareRenderer(getCellRenderer(row, i), row, i).getPreferredSize().width);
            }
            column.setPreferredWidth(width + getIntercellSpacing().width + 4);
        }
    }

    /**
     * Sizes every column to what its content needs; the table is then as wide as its columns.
     */
    public void adjustColumnWidthsToPreferredSize() {
        columnWeights_ = null;
        adjustColumnPreferredWidths();
        setAutoResizeMode(AUTO_RESIZE_OFF);
        for (int i = 0; i < getColumnCount(); i++) {
            TableColumn column = getColumnModel().getColumn(i);
            column.setWidth(column.getPreferredWidth());
        }
        revalidate();
    }

    /**
     * The text a cell shows, as its renderer draws it.
     */
    String getCellText(int viewRow, int viewColumn) {
        return textSelector_.getSearchString(this, getValueAt(viewRow, viewColumn), viewRow, viewColumn);
    }

    /**
     * The shown rows and columns as tab-separated text with a header line, for export.
     */
    public Transferable getTransferable() {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < getColumnCount(); i++) {
            text.append(i == 0 ? "" : "\t").append(getColumnName(i));
        }
        for (int row = 0; row < getRowCount(); row++) {
            text.append('\n');
            for (int i = 0; i < getColumnCount(); i++) {
                text.append(i == 0 ? "" : "\t").append(getCellText(row, i));
            }
        }
        return new StringSelection(text.toString());
    }

    public DocFlavor getDocFlavor() {
        return DocFlavor.SERVICE_FORMATTED.PRINTABLE;
    }

    /**
     * The table as a Printable, scaled to the page width.
     */
    public Object getPrintData(PageFormat pageFormat) {
        return getPrintable(PrintMode.FIT_WIDTH, null, null);
    }

    /**
     * Sorts on header clicks while sorting is allowed; the column's renderer orders the column
     * when it is a Comparator, otherwise the values do.
     */
    private class RowSorter extends TableRowSorter {

        RowSorter(TableModel model) {
            super(model);
        }

        public void toggleSortOrder(int column) {
            if (sortable_) {
                super.toggleSortOrder(column);
            }
        }

        public Comparator getComparator(int column) {
            Object renderer = columnRenderers_.get(Integer.valueOf(column));
            return (renderer instanceof Comparator) ? (Comparator) renderer : VALUE_ORDER;
        }

        protected boolean useToString(int column) {
            return false;
        }

        /** A model that reports other rows than it added is sorted anew. */
        public void rowsInserted(int firstRow, int endRow) {
            if (getModelRowCount() + (endRow - firstRow + 1) != ((TableModel) getModel()).getRowCount()) {
                allRowsChanged();
            } else {
                super.rowsInserted(firstRow, endRow);
            }
        }

        /** A model that reports other rows than it removed is sorted anew. */
        public void rowsDeleted(int firstRow, int endRow) {
            if (getModelRowCount() - (endRow - firstRow + 1) != ((TableModel) getModel()).getRowCount()) {
                allRowsChanged();
            } else {
                super.rowsDeleted(firstRow, endRow);
            }
        }
    }
}
