/*
 * Shows a modal dialog that asks for a new policy name and whether to create it with the policy
 * wizard. setClassCollection must be called before the dialog is shown, because setVisible reads
 * the global attributes from it and OK checks the name against it. Each time the dialog is shown,
 * the wizard checkbox is enabled only if those attributes allow it. OK hides the dialog only when
 * the name passes validation; otherwise it shows the error and selects the bad characters for
 * correction.
 */
package vrts.nbu.admin.policymgmt.dialogs;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.policymgmt.common.ClassNameValidator;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.NodeNameException;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.util.BackupPolicyEditDialog;
import vrts.nbu.admin.policymgmt.util.widget.DefaultTextField;

/**
 * Dialog for getting new class name
 */
public class NewClassDialog extends BackupPolicyEditDialog {

    /**
     * One validator instance is shared by every dialog of this class.
     */
    private static ClassNameValidator nameValidator = new ClassNameValidator();
    private static int minimumWidth = 325;
	private static int minimumHeight = 150;

    private DefaultTextField classNameField = new DefaultTextField();
	private JCheckBox useWizardCheckbox = new JCheckBox(USE_CLASS_WIZARD_LABEL);
	private Frame parentFrame;
	private ClassCollection classCollection;

    public NewClassDialog(Frame parent) {
        super(parent, true, CHANGE_MODE, SOUTH_EAST, null);
		parentFrame = parent;
        setTitle(ADD_CLASS_TITLE);
        mainPanel.setLayout(new GridBagLayout());

        int row = 0;
        Insets labelInset = new Insets(15, 15, 0, 15);
		GUIHelper.addTo(mainPanel, new JLabel(CLASS_NAME_LABEL), 0, row++, labelInset);
		// The same Insets object is then handed to the following rows, now with a top gap of 3
		// under the label.
		labelInset.top = 3;
        GUIHelper.addTo(mainPanel, classNameField, 0, row++, labelInset, GridBagConstraints.HORIZONTAL);

		useWizardCheckbox.setSelected(false);
		GUIHelper.addTo(mainPanel, useWizardCheckbox, 0, row++, 1, 1, 1.0d, 1.0d,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, labelInset, 0);

        // Takes the help button out of the inherited button panel.
        innerButtonPanel.remove(helpButton);
        pack();

        // Puts the cursor in the name field when the dialog opens.
        setWantsFocusOnOpen(classNameField);
    }

	public void setClassCollection(ClassCollection collection) {
		this.classCollection = collection;
	}

    public void clearClassName() {
        setClassName("");
    }

    public void setClassName(String name) {
        classNameField.setText(name);
    }

    public String getClassName() {
        return classNameField.getText();
    }

	public boolean useClassWizard() {
		return useWizardCheckbox.isSelected();
	}

    public int getMinimumWidth() {
        return minimumWidth;
    }

	public int getMinimumHeight() {
		return minimumHeight;
	}

	public void setVisible(boolean visible) {
		if (visible) {
			boolean allowWizard = false; // default
			// If the global attributes can't be read, the wizard stays disabled.
			try {
				// Any exception leaves allowWizard false, for example a null collection or a
				// resources object that is not a DefaultPolicyResources.
				allowWizard =
				   ((DefaultPolicyResources)classCollection.getPolicyResources()).getGlobalAttributes().allowBackupPolicyWizard;
			} catch (Exception e) {
			} 
			useWizardCheckbox.setEnabled(allowWizard);
			// Clears any earlier tick so that useClassWizard cannot report true while the box is
			// disabled.
			if (!allowWizard) {
				useWizardCheckbox.setSelected(false);
			}
		}

		super.setVisible(visible);
	}

    /**
     * OK button pressed - validate the name and close dialog
     */
	protected void okButton_Action(ActionEvent event) {
		// The base handler runs first, and the name is validated afterwards.
		super.okButton_Action(event);

		try {
            nameValidator.validate(classNameField.getText(), classCollection);
            // Reached only when validate returns without a NodeNameException, that is, when the
            // name is accepted.
            setVisible(false);
        }
        catch (NodeNameException e) {
            showErrorMessage(e.getMessage());
            // The exception carries the range of the offending characters, so the user sees
            // exactly what to fix.
            classNameField.select(e.getInvalidCharStart(), e.getInvalidCharEnd());
            classNameField.requestFocus();
        }
    }

	protected void cancelCloseButton_Action(ActionEvent event) {
		super.cancelCloseButton_Action(event);
		// Cancel hides the dialog without validating the text.
		setVisible(false);
	}

}
