package vrts.common.swing;

import java.awt.Component;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * A list that shows each entry as a check box; the selected entries are the checked ones, and a
 * click on an entry checks or clears it without touching the others.
 */
public class JVCheckBoxList extends JVList {

    public JVCheckBoxList() {
        super();
        setCellRenderer(new CheckBoxRenderer());
        setSelectionModel(new ToggleSelectionModel());
    }

    private static class CheckBoxRenderer extends JCheckBox implements ListCellRenderer {
        public Component getListCellRendererComponent(JList list, Object value, int index,
                                                      boolean selected, boolean focus) {
            setText((value == null) ? "" : value.toString());
            setSelected(selected);
            setBackground(list.getBackground());
            setForeground(list.getForeground());
            setEnabled(list.isEnabled());
            return this;
        }
    }

    /**
     * A mouse press on an entry checks or clears that entry and keeps the others; dragging
     * changes nothing more. Selections made by code or keys work as in any list.
     */
    private static class ToggleSelectionModel extends DefaultListSelectionModel {
        private boolean gestureStarted_ = false;

        public void setSelectionInterval(int index0, int index1) {
            if (!getValueIsAdjusting()) {
                super.setSelectionInterval(index0, index1);
            } else if (!gestureStarted_) {
                gestureStarted_ = true;
                if (isSelectedIndex(index0)) {
                    super.removeSelectionInterval(index0, index0);
                } else {
                    super.addSelectionInterval(index0, index0);
                }
            }
        }

        public void setValueIsAdjusting(boolean adjusting) {
            if (!adjusting) {
                gestureStarted_ = false;
            }
            super.setValueIsAdjusting(adjusting);
        }
    }
}
