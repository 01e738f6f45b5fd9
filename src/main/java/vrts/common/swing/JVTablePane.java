package vrts.common.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * A titled, scrollable JVTable with a right-click menu. The menu holds the items the caller sets
 * (actions, separators, components), followed by the pane's own items, if any.
 */
public class JVTablePane extends JPanel {

    protected JVTable table_;
    protected JVScrollPane scrollPane_;
    private JVLabel titleLabel_ = new JVLabel(" ");
    private ArrayList customItems_ = new ArrayList();

    public JVTablePane() {
        this(new DefaultTableModel());
    }

    public JVTablePane(TableModel model) {
        this(model, true);
    }

    public JVTablePane(TableModel model, boolean sortable) {
        super(new BorderLayout());
        table_ = new JVTable(model);
        table_.setSortingAllowed(sortable);
        scrollPane_ = new JVScrollPane(table_);
        scrollPane_.getViewport().setBackground(table_.getBackground());
        titleLabel_.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        titleLabel_.setLabelFor(table_);
        // a title never set takes no room
        titleLabel_.setVisible(false);
        add(titleLabel_, BorderLayout.NORTH);
        add(scrollPane_, BorderLayout.CENTER);
        MouseAdapter popupListener = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                maybeShowPopup(e);
            }

            public void mouseReleased(MouseEvent e) {
                maybeShowPopup(e);
            }
        };
        table_.addMouseListener(popupListener);
        scrollPane_.getViewport().addMouseListener(popupListener);
    }

    public JVTable getTable() {
        return table_;
    }

    public JScrollPane getScrollPane() {
        return scrollPane_;
    }

    public void setTableTitleText(String title) {
        setTableTitleText(title, true);
    }

    /**
     * Sets the title shown above the table; a title that is not visible, or never set, takes no
     * room.
     */
    public void setTableTitleText(String title, boolean visible) {
        titleLabel_.setText(title);
        titleLabel_.setVisible(visible);
    }

    public void setSortable(boolean sortable) {
        table_.setSortingAllowed(sortable);
    }

    /**
     * Sets the caller's part of the right-click menu. Actions become menu items, separators and
     * other components are added as they are, and null entries are skipped. The entries are
     * taken when this is called, so the array can be reused afterwards.
     */
    public void setCustomPopupMenuObjects(Object[] objects) {
        customItems_.clear();
        for (int i = 0; objects != null && i < objects.length; i++) {
            if (objects[i] instanceof Action || objects[i] instanceof Component) {
                customItems_.add(objects[i]);
            }
        }
    }

    public void setCustomPopupMenuComponents(JComponent[] components) {
        setCustomPopupMenuObjects(components);
    }

    /**
     * Returns the right-click menu to the pane's own items.
     */
    public void clearPopupMenu2Defaults() {
        customItems_.clear();
    }

    /**
     * Builds the menu shown on a right-click: the caller's items, then the pane's own.
     */
    JPopupMenu createPopupMenu() {
        JPopupMenu popup = new JVPopupMenu();
        for (int i = 0; i < customItems_.size(); i++) {
            Object item = customItems_.get(i);
            if (item instanceof Action) {
                popup.add((Action) item);
            } else {
                popup.add((Component) item);
            }
        }
        ArrayList own = new ArrayList();
        addDefaultPopupItems(own);
        if (!own.isEmpty() && popup.getComponentCount() > 0) {
            popup.addSeparator();
        }
        for (int i = 0; i < own.size(); i++) {
            popup.add((Component) own.get(i));
        }
        return popup;
    }

    /**
     * Adds the pane's own menu items; a plain table pane has none.
     */
    protected void addDefaultPopupItems(ArrayList items) {
    }

    /**
     * On the platform's popup gesture, selects the row under the mouse unless it is already
     * selected, then shows the menu with the table as its invoker.
     */
    void maybeShowPopup(MouseEvent e) {
        if (!e.isPopupTrigger() || !isEnabled()) {
            return;
        }
        Point point = SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), table_);
        int row = table_.rowAtPoint(point);
        if (row >= 0 && !table_.isRowSelected(row) && e.getComponent() == table_) {
            table_.setRowSelectionInterval(row, row);
        }
        JPopupMenu popup = createPopupMenu();
        if (popup.getComponentCount() > 0) {
            popup.show(e.getComponent(), e.getX(), e.getY());
        }
    }
}
