package vrts.common.swing;

import java.awt.Frame;

import javax.swing.JDialog;

import vrts.common.utilities.ObjectNameProvider;
import vrts.nbu.admin.applications.JVOperationDialog;

/**
 * The delete confirmation: JVOperationDialog with its default title and question, listing the
 * names of the objects to be deleted.
 */
public class JVDeleteDialog extends JVOperationDialog {

    public JVDeleteDialog(Frame parent, Object[] names) {
        super(parent, names);
    }

    public JVDeleteDialog(Frame parent, ObjectNameProvider names) {
        super(parent, names);
    }

    public JVDeleteDialog(JDialog parent, Object[] names) {
        super(parent, names);
    }

    public JVDeleteDialog(JDialog parent, ObjectNameProvider names) {
        super(parent, names);
    }

    /**
     * True when the user confirmed the delete.
     */
    public boolean getDeleteChoice() {
        return getOperationChoice();
    }
}
