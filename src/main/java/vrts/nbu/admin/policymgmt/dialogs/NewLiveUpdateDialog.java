/*
 * Shows a modal dialog that asks for the name of a new LiveUpdate policy. The view passed in is
 * used both as the parent Dialog and as the LiveUpdateDialog that checks for duplicate names, so
 * it must be both. OK first checks the name's syntax, then checks for duplicates. It hides the
 * dialog when both checks pass; otherwise it reports the error and selects the bad characters.
 * getResult reports 0 once OK has been pressed and 1 after Cancel or if nothing was pressed.
 */
package vrts.nbu.admin.policymgmt.dialogs;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.liveupdate.LiveUpdateDialog;
import vrts.nbu.admin.policymgmt.common.ClassNameValidator;
import vrts.nbu.admin.policymgmt.common.NodeNameException;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.ILiveUpdatePoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

public class NewLiveUpdateDialog extends BaseDialog implements LocalizedString {
    /**Label for accepting class name
     */
    private CommonLabel nameLabel = null;

    /**
     * Limited to 128 characters in addComponents.
     */
    private CommonTextField classNameTextField = null;

    /** Validator for checking Class Names
     */
    private static ClassNameValidator nameValidator = new ClassNameValidator();

    /**  Result
     */
    private int result = 1;

    private LiveUpdateDialog luDialog;

    /** NewLiveUpdateDialog Constructor
     */
    public NewLiveUpdateDialog(ILiveUpdatePoliciesView view) {
        // Throws ClassCastException if the view is not a Dialog.
        super((Dialog)view, ADD_LIVEUPDATE_POLICY_TITLE, true, null);
        addComponents();
        // Assigned after the components are built; it is only needed by okButton_clicked, which
        // runs once the dialog is shown.
        luDialog = (LiveUpdateDialog)view;
    }

    /** Add the components to the dialog
     */
    private void addComponents() {
        setLayout(new GridBagLayout());
        nameLabel = new CommonLabel(CLASS_NAME_LABEL);
        classNameTextField = new CommonTextField();
        classNameTextField.setMaximumLength(128);
        classNameTextField.setPreferredSize(new Dimension(325, 30));
        nameLabel.setLabelFor(classNameTextField);
        JPanel textPanel = new JPanel(new GridBagLayout()); 
        GUIHelper.addTo(textPanel, nameLabel, 0, 0, 1, 1, 0.5d, 0.5d, GridBagConstraints.NORTHWEST, 
			    GridBagConstraints.HORIZONTAL, new Insets(5,5, 5, 5),0, 0);
        GUIHelper.addTo(textPanel, classNameTextField, 0, 1, 1, 1, 1.0d, 0.5d, GridBagConstraints.NORTHWEST, 
			    GridBagConstraints.HORIZONTAL, new Insets(5,5, 5, 5),0, 0);
        GUIHelper.addTo(this, textPanel, 0, 0, 1, 1, 1.0d, 1.0d, GridBagConstraints.NORTHEAST,
		GridBagConstraints.BOTH, new Insets(0,0,0,0), 0, 0);
        GUIHelper.addTo(this, createButtonPanel(true, false), 0, 1,
            1, 1, 1.0d, 0.0d, GridBagConstraints.NORTHEAST,
            GridBagConstraints.NONE, new Insets(20, 5, 5,5), 0, 0);
        // Makes Enter in the text field trigger OK.
        this.getRootPane().setDefaultButton(getButton("OK"));
        classNameTextField.setFocusable(true);
        this.pack();
    } //AddComponenets

    /** setClassName: set the class name
     */
    public void setClassName(String className) {
        classNameTextField.setText(className);
    } // setClassName
        
    /** getClassName: Get the entered class name
     */
    public String getClassName() {
        // Callers get the name with leading and trailing spaces removed.
        return classNameTextField.getText().trim();
    }

    /** OK Button Clicked
     */
    protected void okButton_clicked() {
        // Set before validation, so a rejected name still leaves result at 0.
        result = 0;
        try {
	   nameValidator.validate(classNameTextField.getText()); 
	   // A duplicate is turned into a NodeNameException so that the same handler reports it. The
	   // message uses the trimmed name.
	   if (luDialog.isDuplicatePolicy(classNameTextField.getText())) {
	       throw new NodeNameException(Util.format(CLASS_ALREADY_EXISTS_MSG,(classNameTextField.getText().trim())));
	   }

            setVisible(false);
        }
        catch (NodeNameException e) {
            ErrorDisplayUtil.showErrorMessage(this, e.getMessage(), LIVE_UPDATE_DIALOG_TITLE);          
            // Selects the character range carried by the exception and returns focus to the field
            // for correction.
            classNameTextField.select(e.getInvalidCharStart(), e.getInvalidCharEnd());
            classNameTextField.requestFocus();
        }
    } //okClicked
    
    /**HelpButton Clicked
     */
    protected void helpButton_clicked(){
        Util.showHelpTopic("Main", "HLU_LIVEUPDATE_POLICY_NEW", Util.getWindow(this));
    }

    /** CancelButton Clicked
     */
    protected void cancelButton_clicked() {
        result = 1;
        // Cancel disposes of the dialog, whereas a successful OK only hides it.
        dispose();
    }

    /**  Returns the status of the dialog
     *   @return Returns OK for success and CancelButton for Close whichever clicked
     */
    public int getResult() {
        return result;
    }
    
    
//end of NewLiveUpdateDialog
}
