package vrts.common.utilities;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

/**
 * The cell editor of an EditableTable: a text field that takes the focus when editing starts.
 */
public class EditableTableCellEditor extends DefaultCellEditor {

    /** The text field the cell is edited in. */
    protected final JTextField editField;

    public EditableTableCellEditor() {
        super(new JTextField());
        editField = (JTextField) getComponent();
        setClickCountToStart(2);
    }

    /**
     * Gives the edit field the focus, with the caret at the end of the text.
     */
    public void setEditFocus() {
        editField.requestFocusInWindow();
        editField.setCaretPosition(editField.getText().length());
    }
}
