/*
 * Presents a form for entering one set of NDMP credentials: an editable media server list, a user
 * name, a password and its confirmation. The OK button starts disabled, and caretUpdate enables it
 * only while all three text fields have their caret past the start, which in practice needs text
 * in each. Pressing OK compares the two passwords character by character and reports a mismatch
 * without closing; on a match it signals OK through the base dialog. Callers fill the server list
 * with setHostNames, which also clears earlier input, and read the results through the getters.
 */
package vrts.nbu.admin.devicemgmt.credentials.ndmp;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;

public class AddCredentialDialog extends CommonBaseDialog
                          implements LocalizedConstants, CaretListener, NBUHelpConstants {
    
    /**
     * Pixel gaps: Indent frames the panels and separates groups, and S_Indent sits between each
     * label and its field.
     */
    final static int Indent = 10;
    final static int S_Indent = 2;
    Dialog parent = null; 
    LightComboBox mediaServerComBox = null;
    CommonTextField usrnameField = null;
    JPasswordField pswdField = null;
    JPasswordField confirmPswdField = null;
    String mediaServer = null;
    String usrname= null;
    /**
     * Last caret position seen in each text field; caretUpdate uses these to gate OK, and reset()
     * leaves them unchanged.
     */
    int usrnameCaret = 0;
    int pswdCaret = 0;
    int confirmPswdCaret = 0;
    CommonImageButton okButton = null;
    
    
    /**
     * Both constructors pass true and the listener to the base dialog, then build the layout once
     * in init().
     */
    public AddCredentialDialog(Dialog parent, ActionListener listener){
	super(parent, DG_ADD_CREDENTIALS, true, listener);
	init();
    }
    
    public AddCredentialDialog(Frame parent, ActionListener listener){
	super(parent, DG_ADD_CREDENTIALS, true, listener);
	init();
    }
    
    private void init(){
	setLayout(new GridBagLayout());        
        // create and add main panel
	GUIHelper.addTo(this, 
	      createMainPanel(), 
	      0, 0, 
	      GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
	      new Insets(Indent, Indent, Indent ,Indent), 
	      1.0, 0.0);        
        // create and add Buttons.
	GUIHelper.addTo(this, 
	      createButtonPanel(true, false), 
	      0, 1, 
	      GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
	      new Insets(0, 0, Indent ,Indent), 
	      1.0, 0.0);
        // disable the OK button
        okButton = getButton("OK");
        // Disabled until caretUpdate sees all three fields filled; because it is the default
        // button, Enter triggers it only once it is enabled.
        okButton.setEnabled(false);	
	setDefaultButton(okButton);
        // pack
        pack();        
    }
    
    private JPanel createMainPanel(){
	JPanel mainPanel = new JPanel();
	mainPanel.setLayout(new GridBagLayout());
	
 	MultilineLabel title = new MultilineLabel(LB_Enter_Credentials_for_NDMP, 2, 24);
	CommonLabel serverLabel = new CommonLabel(LBc_Media_Server); 
	mediaServerComBox = new LightComboBox();
	CommonLabel usrnameLabel = new CommonLabel(LBc_User_Name);
	usrnameField = new CommonTextField();
	CommonLabel pswdLabel = new CommonLabel(LBc_Password);
	pswdField = new JPasswordField();
	CommonLabel cpswdLabel = new CommonLabel(LBc_Confirm_Password);
	confirmPswdField = new JPasswordField();	

	// Editable so that a host missing from the list can be typed; getMediaServerName returns
	// whatever the combo reports as selected.
	mediaServerComBox.setEditable(true);
	usrnameField.addCaretListener(this);
	usrnameField.setPreferredSize(new Dimension(260, 21));
	pswdField.addCaretListener(this);
	pswdField.setPreferredSize(new Dimension(260, 21));
	confirmPswdField.addCaretListener(this);
	confirmPswdField.setPreferredSize(new Dimension(260, 21));

	// Rows 0 to 8 stack the heading, then a label above a field for each input; fields stretch
	// with BOTH fill, and labels keep their preferred size.
	GUIHelper.addTo(mainPanel, 
	      title, 
	      0, 0, 
	      GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
	      new Insets(0, 0, Indent, 0), 
	      1.0, 0.0);
	GUIHelper.addTo(mainPanel, 
	      serverLabel, 
	      0, 1, 
	      GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
	      new Insets(Indent, 0, S_Indent, 0), 
	      1.0, 0.0);
	GUIHelper.addTo(mainPanel, 
	      mediaServerComBox, 
	      0, 2, 
	      GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
	      new Insets(0, 0, Indent, 0), 
	      1.0, 0.0);
	GUIHelper.addTo(mainPanel, 
	      usrnameLabel, 
	      0, 3, 
	      GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
	      new Insets(0, 0, S_Indent, 0), 
	      1.0, 0.0);
	GUIHelper.addTo(mainPanel, 
	      usrnameField, 
	      0, 4, 
	      GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
	      new Insets(0, 0, Indent, 0), 
	      1.0, 0.0);	
	GUIHelper.addTo(mainPanel, 
	      pswdLabel, 
	      0, 5, 
	      GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
	      new Insets(0, 0, S_Indent, 0), 
	      1.0, 0.0);
	GUIHelper.addTo(mainPanel, 
	      pswdField, 
	      0, 6, 
	      GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
	      new Insets(0, 0, Indent, 0), 
	      1.0, 0.0);
	GUIHelper.addTo(mainPanel, 
	      cpswdLabel, 
	      0, 7, 
	      GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
	      new Insets(0, 0, S_Indent, 0), 
	      1.0, 0.0);
	GUIHelper.addTo(mainPanel, 
	      confirmPswdField, 
	      0, 8, 
	      GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
	      new Insets(0, 0, Indent, 0), 
	      1.0, 0.0);
	return mainPanel;
    }
    
    public void setHostNames(String[] hostNames){
	// Clearing first keeps hosts from a previous opening out of the list; a null array leaves the
	// list empty.
	reset();
	if(hostNames == null){
	    return;
	}    
	for(int i = 0; i < hostNames.length; i++){
	    mediaServerComBox.addItem(hostNames[i]);
	}
    }
    
    public void setVisible(boolean visible){
	if(visible){
	    // Focus is requested before super.setVisible, because for a modal dialog that call does
	    // not return until the dialog closes.
	    usrnameField.requestFocus();
	}
	super.setVisible(visible);
    }
    
    private void reset(){
	mediaServerComBox.removeAllItems();
	usrnameField.setText(null);
	pswdField.setText(null);
	confirmPswdField.setText(null);
    }
    
    public String getUserName(){
	return usrnameField.getText();
    }
    
    /**
     * Returns the characters rather than a String, which is the form AddCredentialAction passes to
     * setCredentials.
     */
    public char[] getPassword(){
	return pswdField.getPassword();
    }
    
    public String getMediaServerName(){
	return (String)mediaServerComBox.getSelectedItem();
    }
    
    protected void helpButton_clicked(){
        Util.showHelpTopic("Main", "HAIDD_ADD_NDMP_CREDENTIALS", Util.getWindow(this));
    }
    
    protected void okButton_clicked(){
	//lets do password validation check
	char[] pass1 = pswdField.getPassword();
	char[] pass2 = confirmPswdField.getPassword();	
	// Comparing lengths first keeps the index loop below within range for both arrays. Example:
	// "abc" against "abd" passes this check and fails at index 2, and in both cases the error is
	// shown and the dialog stays open.
	if(pass1.length != pass2.length){
	    CommonBaseDialog.displayNBUErrorMessage(AddCredentialDialog.this,
						    DG_Media_and_Device_Management_NetBackup,
						    0,
						    new String[]{ERRORMSG_PASSWORDS_DIDNT_MATCH});
	    return;
	}
	for(int i = 0; i < pass1.length; i++){
	    if(pass1[i] != pass2[i]){
		CommonBaseDialog.displayNBUErrorMessage(AddCredentialDialog.this,
							DG_Media_and_Device_Management_NetBackup,
							0,
							new String[]{ERRORMSG_PASSWORDS_DIDNT_MATCH});
		return;
	    }
	}
	fireOkButtonClicked();
    }
    
    public void caretUpdate(CaretEvent e){
	Object src = e.getSource();
	if(src == usrnameField){
	    // getDot() is the caret offset, so typing "ab" stores 2; moving the caret back to the
	    // start of a filled field stores 0 and disables OK again.
	    usrnameCaret = e.getDot();
	}
	if(src == pswdField){
	    pswdCaret = e.getDot();
	}
	if(src == confirmPswdField){
	    confirmPswdCaret = e.getDot();
	}
	// All three offsets must be positive; the combo plays no part, so OK can be enabled with no
	// server chosen.
	if(usrnameCaret > 0 && pswdCaret > 0 && confirmPswdCaret > 0){
	    okButton.setEnabled(true);
	}
	else{
	    okButton.setEnabled(false);
	}
    }
}
