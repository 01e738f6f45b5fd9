/*
 * Builds the credential section of a cloud server wizard page: a checkbox that unlocks a user name
 * field and a password field, on a GridBag panel. createCredentialPanel must run first, because it
 * creates the fields and stores the parent panel that every other method reads. Two listeners, one
 * on key release and one on loss of focus, apply the same test: setEnabled(8102, true) on the
 * parent only when both fields hold non-blank text. Unlike a document-driven check, this one trims
 * the text and involves no server name field.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JPanel;
import javax.swing.JPasswordField;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;

public class AttCredentialPanel implements ICredentialPanel{
	private CommonTextField txtUserName;
    private JPasswordField txtPassword;
    private JVLabel lblUserName;
    private JVLabel lblPassword;
    private JVCheckBox chkHasAccount;
    /**
     * Set by createCredentialPanel and null before it runs; the listeners and the checkbox handler
     * use it.
     */
    private CloudServerConfigPanel parentCloudServerConfigPanel;
    
	public Component createCredentialPanel(int labelWidth, int commonFieldWidth, JPanel cloudConfigPanel)
	{
		// Throws ClassCastException unless a CloudServerConfigPanel is passed.
		parentCloudServerConfigPanel = (CloudServerConfigPanel) cloudConfigPanel;
		
		JPanel credentialsPanel = new JPanel(new GridBagLayout());
        lblUserName = new JVLabel(LocalizedConstants.LB_User_Name);
        Dimension dimension = new Dimension(lblUserName.getPreferredSize());
        dimension.width = labelWidth;
        lblUserName.setPreferredSize(dimension);
        lblPassword = new JVLabel(LocalizedConstants.LB_CTS_Wizard_Password);
        
        txtUserName = new CommonTextField();
        txtUserName.setMaximumLength(128);
        dimension = new Dimension(txtUserName.getPreferredSize());
        dimension.width = commonFieldWidth;
        txtUserName.setPreferredSize(dimension);
   
        txtPassword = new JPasswordField();
                      
        lblUserName.setLabelFor(txtUserName);
        lblPassword.setLabelFor(txtPassword);

        chkHasAccount = new JVCheckBox(LocalizedConstants.LB_CTS_Wizard_ATT);
        chkHasAccount.setSelected(false);
        
        // Fields start disabled and the password read-only, matching the unchecked box.
        txtUserName.setEnabled(false);
        txtPassword.setEnabled(false);
        txtPassword.setEditable(false);
        
        // One adapter instance serves both fields, since its test reads both of them regardless of
        // which one fired.
        MyKeyAdapter myKeyAdapter = new MyKeyAdapter();
        txtUserName.addKeyListener(myKeyAdapter);       
        txtPassword.addKeyListener(myKeyAdapter);       
       
        // Covers edits not followed by a key release in the field; the state is re-checked when
        // either field loses focus.
        TextFieldFocusListener focusListener = new TextFieldFocusListener();
        txtUserName.addFocusListener(focusListener);
        txtPassword.addFocusListener(focusListener);
                
        chkHasAccount.addActionListener(new ActionListener() {
		   public void actionPerformed(ActionEvent event) {
			   JVCheckBox check = (JVCheckBox) event.getSource();
			   if (check.isSelected()) {
				   txtUserName.setEnabled(true);
				   txtPassword.setEnabled(true);	
				   txtPassword.setEditable(true);
				   
			   } else {
				   // Unchecking clears both fields and turns 8102 off explicitly, because setText
				   // fires no key or focus event.
				   txtUserName.setText("");
				   txtPassword.setText("");
				   txtUserName.setEnabled(false);
				   txtPassword.setEnabled(false);
				   txtPassword.setEditable(false);
				   parentCloudServerConfigPanel.setEnabled(8102, false);
				   parentCloudServerConfigPanel.getSSWizard().setDefaultButton();
			   }
		   }
		});
 
        int row = 0;
        int col = 0;
       
        GUIHelper.addTo(credentialsPanel, chkHasAccount, col, row, GridBagConstraints.NORTHWEST,GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0, GridBagConstraints.REMAINDER, 1);
        col = 0;
        row = 1;
        GUIHelper.addTo(credentialsPanel, lblUserName, col, row,  GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0, 1, 1);
        col = 1;       
        // The right inset of 25 on both fields leaves a gap after them, in the same two-column
        // grid below the full-width checkbox.
        GUIHelper.addTo(credentialsPanel, txtUserName, col, row, GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 25), 1, 0, 1, 1);
      
        col = 0;
        row = 2;
        GUIHelper.addTo(credentialsPanel, lblPassword, col, row,  GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0, 1, 1);
        col = 1;       
        GUIHelper.addTo(credentialsPanel, txtPassword, col, row, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 25), 1, 0, 1, 1);
        
        return credentialsPanel;
	}
	
	/**
	 * Returns "" when valid, otherwise a single message with the user name checked first.
	 * Whitespace-only input fails because of trim.
	 */
	public String validateCredentialPanel()
	{	
		String validationString = "";
        if ((txtUserName.getText().trim().length() == 0))
        {
        	validationString = LocalizedConstants.ERR_Select_UserName;	
        }
    	else if ((( new String(txtPassword.getPassword())).trim().length() == 0))
        {
        	validationString = LocalizedConstants.ERR_Select_Password;
        }
       	
		return validationString;
	}
	
	/**
	 * Both values are stored untrimmed under USER_NAME and PASSWORD.
	 */
	public java.util.Properties getCredentialPanelValues()
	{
    	Properties properties = new Properties();
		properties.put("USER_NAME", txtUserName.getText());
		properties.put("PASSWORD", new String(txtPassword.getPassword()));
				
		return properties;
	}
	
	/**
	 * Pairs one padded label with the user name; the password is left out of the summary.
	 */
	public ArrayList getCredentialSummaryList()
	{
		ArrayList lstStringBuffer = new ArrayList();
    	lstStringBuffer.add(LocalizedConstants.LB_User_Name_Summary + "\t\t\t");
    	lstStringBuffer.add(txtUserName.getText());
		return lstStringBuffer;
	}
	
	/**
	 * Always true; no pool name lookup exists for this panel.
	 */
	public boolean IsStoragePoolNameFetched()
	{
		return true;
	}
	
	class MyKeyAdapter extends KeyAdapter
    {
		/**
		 * Example: user "u" and password "  " trims to empty, so 8102 is disabled. The default
		 * button is refreshed in either case.
		 */
		public void keyReleased(KeyEvent event)
		{
			if (txtUserName.getText().trim().length() > 0 && txtPassword.getText().trim().length() > 0) {
				parentCloudServerConfigPanel.setEnabled(8102, true);
			} else {
				parentCloudServerConfigPanel.setEnabled(8102, false); 
			}	 
			parentCloudServerConfigPanel.getSSWizard().setDefaultButton();
		}
    }
	
	class TextFieldFocusListener extends FocusAdapter {
        public void focusLost(FocusEvent event) {  
    		// Same test as keyReleased, repeated when either field loses focus.
    		if (txtUserName.getText().trim().length() > 0 && txtPassword.getText().trim().length() > 0) {
    			parentCloudServerConfigPanel.setEnabled(8102, true);
    		} else {
    			parentCloudServerConfigPanel.setEnabled(8102, false); 
    		}	 
    		parentCloudServerConfigPanel.getSSWizard().setDefaultButton();  
       }
    }
}
