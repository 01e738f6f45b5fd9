package vrts.common.utilities;

import java.util.Arrays;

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
        if (items != null) {
            // added all at once: addElement would select the first item before the one kept
            addAll(Arrays.asList(items));
        }
        if (selected != null && getIndexOf(selected) >= 0) {
            setSelectedItem(selected);
        } else if (getSize() > 0) {
            setSelectedItem(getElementAt(0));
        }
    }
}
