package vrts.nbu.admin.policymgmt.dialogs;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;

import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.policymgmt.common.ClassNameValidator;
import vrts.nbu.admin.policymgmt.common.NodeNameException;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.util.BackupPolicyEditDialog;
import vrts.nbu.admin.policymgmt.util.widget.DefaultTextField;

/**
 * Asks for the name of the copy of a policy. The policy to copy is shown; the new name is checked
 * like a new policy's name (allowed characters, not the name of an existing policy). On a valid
 * OK the dialog hides itself; on an invalid one it stays open with the offending characters
 * selected.
 */
public class CopyPolicyDialog extends BackupPolicyEditDialog {

    private static ClassNameValidator nameValidator = new ClassNameValidator();
    private static int minimumWidth = 325;
    private static int minimumHeight = 170;

    private final JLabel sourceLabel = new JLabel();
    private final DefaultTextField newNameField = new DefaultTextField();
    private ClassNode source;

    public CopyPolicyDialog(Frame parent) {
        super(parent, true, CHANGE_MODE, SOUTH_EAST, null);
        setTitle(COPY_CLASS_TITLE);
        mainPanel.setLayout(new GridBagLayout());

        int row = 0;
        Insets inset = new Insets(15, 15, 0, 15);
        GUIHelper.addTo(mainPanel, new JLabel(CLASS_TO_COPY_LABEL), 0, row++, inset);
        inset.top = 3;
        GUIHelper.addTo(mainPanel, sourceLabel, 0, row++, inset, GridBagConstraints.HORIZONTAL);
        inset.top = 10;
        GUIHelper.addTo(mainPanel, new JLabel(NEW_CLASS_LABEL), 0, row++, inset);
        inset.top = 3;
        GUIHelper.addTo(mainPanel, newNameField, 0, row++, 1, 1, 1.0d, 1.0d,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, inset, 0);

        innerButtonPanel.remove(helpButton);
        pack();
        setWantsFocusOnOpen(newNameField);
    }

    /**
     * @param policy the policy to copy
     */
    public void initialize(ClassNode policy) {
        source = policy;
        sourceLabel.setText(policy.getPolicyName());
        newNameField.setText("");
        // the size was taken with an empty source name
        pack();
    }

    public String getNewPolicyName() {
        return newNameField.getText().trim();
    }

    public int getMinimumWidth() {
        return minimumWidth;
    }

    public int getMinimumHeight() {
        return minimumHeight;
    }

    protected void okButton_Action(ActionEvent event) {
        super.okButton_Action(event);
        try {
            nameValidator.validate(newNameField.getText(), source.getClassCollection());
            setVisible(false);
        } catch (NodeNameException e) {
            showErrorMessage(e.getMessage());
            newNameField.select(e.getInvalidCharStart(), e.getInvalidCharEnd());
            newNameField.requestFocus();
        }
    }
}
