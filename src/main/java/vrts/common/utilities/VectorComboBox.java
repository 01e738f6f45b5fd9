package vrts.common.utilities;

import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

/**
 * A combo box over a Vector the caller keeps: the box shows the Vector's elements, and after
 * the caller changes the Vector it calls vectorContentsChanged. The listener given to the
 * constructor hears selections; the methods with a notify flag can change the data or the
 * selection without telling it.
 */
public class VectorComboBox extends LightComboBox {

    private Vector data_;
    private boolean quiet_ = false;

    public VectorComboBox(ActionListener listener) {
        this(listener, new Vector());
    }

    public VectorComboBox(ActionListener listener, Vector data) {
        super(new VectorModel(data == null ? new Vector() : data));
        data_ = ((VectorModel) getModel()).data_;
        if (listener != null) {
            addActionListener(listener);
        }
    }

    /**
     * The Vector the box shows.
     */
    public Vector getData() {
        return data_;
    }

    /**
     * Shows another Vector; the first element is selected.
     */
    public void changeData(Vector data, boolean notify) {
        boolean old = quiet_;
        quiet_ = !notify;
        try {
            data_ = (data == null) ? new Vector() : data;
            setModel(new VectorModel(data_));
        } finally {
            quiet_ = old;
        }
    }

    /**
     * Tells the box that the elements from start to end (inclusive) of its Vector changed.
     */
    public void vectorContentsChanged(int start, int end, boolean notify) {
        boolean old = quiet_;
        quiet_ = !notify;
        try {
            ((VectorModel) getModel()).contentsChanged(start, end);
        } finally {
            quiet_ = old;
        }
    }

    public void setSelectedItem(Object item, boolean notify) {
        boolean old = quiet_;
        quiet_ = !notify;
        try {
            setSelectedItem(item);
        } finally {
            quiet_ = old;
        }
    }

    public void setSelectedIndex(int index, boolean notify) {
        boolean old = quiet_;
        quiet_ = !notify;
        try {
            setSelectedIndex(index);
        } finally {
            quiet_ = old;
        }
    }

    /**
     * The text in the editor of an editable box, or else the selected item.
     */
    public Object getEditorItem() {
        if (isEditable()) {
            return getEditor().getItem();
        }
        return getSelectedItem();
    }

    protected void fireActionEvent() {
        if (!quiet_) {
            super.fireActionEvent();
        }
    }

    private static class VectorModel extends DefaultComboBoxModel {
        private final Vector data_;

        VectorModel(Vector data) {
            super(data);
            data_ = data;
        }

        void contentsChanged(int start, int end) {
            Object selected = getSelectedItem();
            if (selected != null && !data_.contains(selected)) {
                setSelectedItem(data_.isEmpty() ? null : data_.get(0));
            } else if (selected == null && !data_.isEmpty()) {
                setSelectedItem(data_.get(0));
            }
            fireContentsChanged(this, Math.max(0, start), Math.max(0, end));
        }
    }
}
