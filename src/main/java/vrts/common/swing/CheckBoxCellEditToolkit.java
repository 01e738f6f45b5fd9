package vrts.common.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractAction;
import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

import vrts.common.swing.table.CheckBoxTableMap;
import vrts.common.swing.table.TableMap;
import vrts.common.swing.tree.CheckBoxTreeMap;
import vrts.common.swing.tree.CheckBoxTreeValue;

/**
 * Puts check boxes into a table column or in front of the nodes of a tree.
 * <p>
 * In a table, a row is checked when the CheckBoxTableMap behind the table marks it, or, for other
 * models, when the cell holds Boolean.TRUE. A click on the cell, or the space key for the selected
 * rows not yet in the first one's opposite state, writes the opposite Boolean into the cell through
 * the table, so the map or the model stores it. The cell's own text, if it is not a Boolean, is
 * shown beside the box.
 * <p>
 * In a tree whose nodes are CheckBoxTreeValues, a click on a node's box, or the space key, gives
 * the opposite state to the tree model (a CheckBoxTreeMap passes it on to the node as a click).
 */
public class CheckBoxCellEditToolkit {

    private static final String TREE_TOGGLE = "CheckBoxCellEditToolkit.toggle";
    /** The width of a column that shows only check boxes: the box and a pixel either side. */
    private static final int BOX_COLUMN_WIDTH = 16;

    private int column_;

    public CheckBoxCellEditToolkit() {
        this(0);
    }

    /**
     * A toolkit for the given data model column.
     */
    public CheckBoxCellEditToolkit(int column) {
        column_ = column;
    }

    public TableCellRenderer createTableCellRenderer() {
        return new CheckBoxRenderer();
    }

    public TableCellEditor createTableCellEditor() {
        return new CheckBoxEditor();
    }

    /**
     * Installs the check boxes on a JVTable (in this toolkit's column) or on a JTree.
     */
    public void install(JComponent component) {
        if (component instanceof JVTable) {
            install((JVTable) component, column_);
        } else if (component instanceof JTree) {
            install((JTree) component);
        }
    }

    /**
     * Draws and edits the data model column as check boxes; the space key toggles the selected
     * rows. A model's own column of Booleans (no CheckBoxTableMap marks the rows) shows the box
     * alone, so it keeps the box's width (BOX_COLUMN_WIDTH) however wide the table is.
     */
    public void install(JVTable table, int column) {
        table.setColumnCellRenderer(column, new CheckBoxRenderer());
        boolean boxOnly = findCheckBoxMap(table) == null && table.getModel().getColumnClass(column) == Boolean.class;
        for (int i = 0; i < table.getColumnCount(); i++) {
            TableColumn tableColumn = table.getColumnModel().getColumn(i);
            if (tableColumn.getModelIndex() == column) {
                tableColumn.setCellEditor(new CheckBoxEditor());
                if (boxOnly) {
                    tableColumn.setMinWidth(BOX_COLUMN_WIDTH);
                    tableColumn.setMaxWidth(BOX_COLUMN_WIDTH);
                    tableColumn.setPreferredWidth(BOX_COLUMN_WIDTH);
                }
            }
        }
        table.bindSpaceKeyAction(new ToggleAction(column));
    }

    private static CheckBoxTableMap findCheckBoxMap(JTable table) {
        TableModel model = table.getModel();
        while (model instanceof TableMap && !(model instanceof CheckBoxTableMap)) {
            model = ((TableMap) model).getModel();
        }
        return (model instanceof CheckBoxTableMap) ? (CheckBoxTableMap) model : null;
    }

    static boolean isChecked(JTable table, Object value, int viewRow) {
        CheckBoxTableMap map = findCheckBoxMap(table);
        if (map != null) {
            return map.isSelected(table.convertRowIndexToModel(viewRow));
        }
        return Boolean.TRUE.equals(value);
    }

    private static class CheckBoxRenderer extends JCheckBox implements TableCellRenderer {
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                       boolean hasFocus, int row, int column) {
            setSelected(isChecked(table, value, row));
            setText((value == null || value instanceof Boolean) ? "" : value.toString());
            setHorizontalAlignment((value instanceof Boolean) ? CENTER : LEADING);
            setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
            setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
            // A cell the model keeps from editing is greyed, but for a model's own Boolean: its
            // table's own listeners may tick that box.
            setEnabled(table.isEnabled() && (value instanceof Boolean || table.isCellEditable(row, column)));
            return this;
        }
    }

    /**
     * Toggles at once when editing starts by a click, then ends the edit, so the table stores the
     * new Boolean.
     */
    private static class CheckBoxEditor extends AbstractCellEditor implements TableCellEditor {
        private CheckBoxRenderer box_ = new CheckBoxRenderer();
        private Boolean value_ = Boolean.FALSE;

        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
                                                     int row, int column) {
            value_ = Boolean.valueOf(!isChecked(table, value, row));
            box_.getTableCellRendererComponent(table, value, true, true, row, column);
            box_.setSelected(value_.booleanValue());
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    stopCellEditing();
                }
            });
            return box_;
        }

        public Object getCellEditorValue() {
            return value_;
        }

        /**
         * Keys do not start editing; the space key toggles through the table's binding instead.
         */
        public boolean isCellEditable(EventObject e) {
            return !(e instanceof KeyEvent);
        }
    }

    /**
     * Gives every selected row the opposite of the first selected row's state.
     */
    private static class ToggleAction extends AbstractAction {
        private int column_;

        ToggleAction(int column) {
            column_ = column;
        }

        public void actionPerformed(ActionEvent e) {
            JTable table = (JTable) e.getSource();
            int view = table.convertColumnIndexToView(column_);
            int[] rows = table.getSelectedRows();
            if (view < 0 || rows.length == 0) {
                return;
            }
            if (table.isEditing()) {
                table.getCellEditor().stopCellEditing();
            }
            Boolean state = Boolean.valueOf(!isChecked(table, table.getValueAt(rows[0], view), rows[0]));
            // A row already in that state is left: as a click's editor writes only the opposite
            // state, some models take every write as a toggle of their row.
            for (int i = 0; i < rows.length; i++) {
                if (table.isCellEditable(rows[i], view)
                        && isChecked(table, table.getValueAt(rows[i], view), rows[i]) != state.booleanValue()) {
                    table.setValueAt(state, rows[i], view);
                }
            }
        }
    }

    /**
     * Draws a check box in front of each node of the tree, and lets a click on it, or the space
     * key, toggle the node.
     */
    private void install(final JTree tree) {
        final TreeCellRenderer labelRenderer = tree.getCellRenderer();
        final JCheckBox box = new JCheckBox();
        final JPanel cell = new JPanel(new BorderLayout());
        cell.setOpaque(false);
        box.setOpaque(false);
        cell.add(box, BorderLayout.WEST);
        tree.setCellRenderer(new TreeCellRenderer() {
            public Component getTreeCellRendererComponent(JTree t, Object value, boolean selected,
                                                          boolean expanded, boolean leaf, int row, boolean focus) {
                Component label = labelRenderer.getTreeCellRendererComponent(t, value, selected, expanded, leaf, row, focus);
                if (cell.getComponentCount() > 1) {
                    cell.remove(1);
                }
                cell.add(label, BorderLayout.CENTER);
                int state = getTreeCheckState(t, value);
                box.setSelected(state != CheckBoxTreeMap.UNCHECKED);
                box.getModel().setArmed(state == CheckBoxTreeMap.PARTLY_CHECKED);
                box.getModel().setPressed(state == CheckBoxTreeMap.PARTLY_CHECKED);
                box.setVisible(value instanceof CheckBoxTreeValue);
                box.setEnabled(t.isEnabled());
                return cell;
            }
        });
        tree.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                TreePath path = tree.getPathForLocation(e.getX(), e.getY());
                if (path != null && tree.isEnabled() && SwingUtilities.isLeftMouseButton(e)
                        && e.getX() < tree.getPathBounds(path).x + box.getPreferredSize().width) {
                    toggle(tree, path);
                }
            }
        });
        tree.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0), TREE_TOGGLE);
        tree.getActionMap().put(TREE_TOGGLE, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (tree.getSelectionPath() != null && tree.isEnabled()) {
                    toggle(tree, tree.getSelectionPath());
                }
            }
        });
    }

    private static int getTreeCheckState(JTree tree, Object node) {
        if (tree.getModel() instanceof CheckBoxTreeMap) {
            return ((CheckBoxTreeMap) tree.getModel()).getCheckState(node);
        }
        return (node instanceof CheckBoxTreeValue && ((CheckBoxTreeValue) node).isSelected())
                ? CheckBoxTreeMap.CHECKED : CheckBoxTreeMap.UNCHECKED;
    }

    private static void toggle(JTree tree, TreePath path) {
        Object node = path.getLastPathComponent();
        if (node instanceof CheckBoxTreeValue) {
            boolean checked = getTreeCheckState(tree, node) == CheckBoxTreeMap.CHECKED;
            if (tree.getModel() instanceof CheckBoxTreeMap) {
                ((CheckBoxTreeMap) tree.getModel()).valueForPathClicked(path, Boolean.valueOf(!checked));
            } else {
                tree.getModel().valueForPathChanged(path, Boolean.valueOf(!checked));
            }
            tree.repaint();
        }
    }
}
