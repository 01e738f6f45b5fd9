package vrts.common.utilities;

import javax.swing.DefaultListSelectionModel;

/**
 * A selection model for lists that only display: nothing can be selected.
 */
public class ListNoSelectionModel extends DefaultListSelectionModel {

    public ListNoSelectionModel() {
    }

    public void setSelectionInterval(int index0, int index1) {
        super.clearSelection();
    }

    public void addSelectionInterval(int index0, int index1) {
        super.clearSelection();
    }
}
