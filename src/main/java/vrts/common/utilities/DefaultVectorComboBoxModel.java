package vrts.common.utilities;

import java.util.Vector;

/**
 * A combo box model whose items are replaced from a Vector.
 */
public class DefaultVectorComboBoxModel extends DefaultArrayComboBoxModel {

    public DefaultVectorComboBoxModel() {
        super();
    }

    /**
     * Replaces the items; the selection stays if the selected item is still there, else the
     * first item is selected.
     */
    public void changeModel(Vector items) {
        changeModel((items == null) ? null : items.toArray());
    }
}
