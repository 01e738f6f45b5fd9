package vrts.common.utilities;

import javax.swing.DefaultComboBoxModel;

/**
 * A combo box model whose items are replaced from an array.
 */
public class DefaultArrayComboBoxModel extends DefaultComboBoxModel {

    public DefaultArrayComboBoxModel() {
        super();
    }

    /**
     * Replaces the items; the selection stays if the selected item is still there, else the
     * first item is selected.
     */
    public void changeModel(Object[] items) {
        Object selected = getSelectedItem();
        removeAllElements();
        boolean keep = false;
        for (int i = 0; items != null && i < items.length; i++) {
            addElement(items[i]);
            keep |= (selected != null && selected.equals(items[i]));
        }
        if (keep) {
            setSelectedItem(selected);
        } else if (getSize() > 0) {
            setSelectedItem(getElementAt(0));
        }
    }
}
