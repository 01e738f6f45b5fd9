package vrts.common.utilities;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * A combo box model that shows the items of another list model, live: changes of that list
 * show in the combo box. The selection is kept here.
 */
public class ListDelegateComboBoxModel extends AbstractListModel implements ComboBoxModel {

    private ListModel delegate_ = null;
    private Object selected_ = null;
    private final ListDataListener forwarder_ = new ListDataListener() {
        public void intervalAdded(ListDataEvent e) {
            fireIntervalAdded(ListDelegateComboBoxModel.this, e.getIndex0(), e.getIndex1());
        }

        public void intervalRemoved(ListDataEvent e) {
            fireIntervalRemoved(ListDelegateComboBoxModel.this, e.getIndex0(), e.getIndex1());
        }

        public void contentsChanged(ListDataEvent e) {
            fireContentsChanged(ListDelegateComboBoxModel.this, e.getIndex0(), e.getIndex1());
        }
    };

    public ListDelegateComboBoxModel() {
    }

    /**
     * Shows the items of another list model; null shows none. The selection is cleared.
     */
    public void changeListModel(ListModel model) {
        if (delegate_ != null) {
            delegate_.removeListDataListener(forwarder_);
        }
        delegate_ = model;
        selected_ = null;
        if (delegate_ != null) {
            delegate_.addListDataListener(forwarder_);
        }
        fireContentsChanged(this, -1, -1);
    }

    public int getSize() {
        return (delegate_ == null) ? 0 : delegate_.getSize();
    }

    public Object getElementAt(int index) {
        return (delegate_ == null) ? null : delegate_.getElementAt(index);
    }

    public void setSelectedItem(Object item) {
        if ((selected_ == null) ? item != null : !selected_.equals(item)) {
            selected_ = item;
            fireContentsChanged(this, -1, -1);
        }
    }

    public Object getSelectedItem() {
        return selected_;
    }
}
