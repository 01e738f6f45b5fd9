/*
 * Builds the credential section of a cloud storage wizard page: a checkbox that unlocks a user
 * name field and a password field, laid out on a GridBag panel. createCredentialPanel must run
 * first, because it creates the fields, stores the parent config panel and wires the listeners
 * that the validate, values and summary methods later depend on. One shared document listener
 * watches the user name, the password and the parent's storage server name field. Each of those
 * documents is tagged with an index so the listener knows which one changed, and it calls
 * setEnabled(8102, true) on the parent only when all three hold text.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;

public class AtmosCredentialPanel implements ICredentialPanel{
	private CommonTextField txtUserName;
    private JPasswordField txtPassword;
    private JVLabel lblUserName;
    private JVLabel lblPassword;
    private JVCheckBox chkHasAccount;
    /**
     * Set by createCredentialPanel and null before it runs; the checkbox handler and the document
     * listener both reach the parent through it.
     */
    private CloudPlatformConfigPanel parentCloudPlatformConfigPanel;      
    /**
     * Document property key under which each watched document stores its field index; updateLog
     * reads it back.
     */
    private final String NAME="name";
    private MyDocumentListener myDocumentListener;
    
    /**
     * Index values stored on the documents; the switch in updateLog matches on these exact
     * numbers, so they must stay distinct.
     */
    public static final int TXTUSERNAME = 0;
    public static final int TXTPASSWORD = 1;
    public static final int TXTSTORAGESERVERNAME = 2;
    
	public Component createCredentialPanel(int labelWidth, int commonFieldWidth, JPanel cloudConfigPanel)
	{
		// Throws ClassCastException if the panel passed in is not a CloudPlatformConfigPanel.
		parentCloudPlatformConfigPanel = (CloudPlatformConfigPanel) cloudConfigPanel;
		
		JPanel credentialsPanel = new JPanel(new GridBagLayout());
        lblUserName = new JVLabel(LocalizedConstants.LB_User_Name);
        // Copies the label's preferred size so only the width is forced to labelWidth and the
        // height stays the label's own.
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

        chkHasAccount = new JVCheckBox(LocalizedConstants.LB_CTS_Wizard_ATMOS);
        chkHasAccount.setSelected(false);
        
        // Fields start disabled to match the unchecked box; the password field is also made
        // read-only.
        txtUserName.setEnabled(false);
        txtPassword.setEnabled(false);
        txtPassword.setEditable(false);
                
        myDocumentListener = new MyDocumentListener();
      
        txtUserName.getDocument().addDocumentListener(myDocumentListener);
        // Any document given this listener must also carry this tag, since updateLog parses the
        // property with no null check.
        txtUserName.getDocument().putProperty(NAME, TXTUSERNAME);
        txtPassword.getDocument().addDocumentListener(myDocumentListener);
        txtPassword.getDocument().putProperty(NAME, TXTPASSWORD);
        // Watching the parent's server name field too means typing a server name re-evaluates the
        // same three-field rule.
        parentCloudPlatformConfigPanel.getTxtStorageServerName().getDocument().addDocumentListener(myDocumentListener);
        parentCloudPlatformConfigPanel.getTxtStorageServerName().getDocument().putProperty(NAME, TXTSTORAGESERVERNAME);
                
        chkHasAccount.addActionListener(new ActionListener() {
		   public void actionPerformed(ActionEvent event) {
			   JVCheckBox check = (JVCheckBox) event.getSource();
			   if (check.isSelected()) {
				   txtUserName.setEnabled(true);
				   txtPassword.setEnabled(true);	
				   txtPassword.setEditable(true);
				   
			   } else {
				   // Unchecking clears both fields and then turns 8102 off directly rather than
				   // relying on document events.
				   txtUserName.setText("");
				   txtPassword.setText("");
				   txtUserName.setEnabled(false);
				   txtPassword.setEnabled(false);
				   txtPassword.setEditable(false);
				   parentCloudPlatformConfigPanel.setEnabled(8102, false);
				   parentCloudPlatformConfigPanel.getSSWizard().setDefaultButton();
			   }
		   }
		});
 
        // Row 0 holds the checkbox across all columns. Rows 1 and 2 put a label in column 0 and a
        // field in column 1, and weightx 1 with horizontal fill lets the fields take any extra
        // width.
        int row = 0;
        int col = 0;
        
        GUIHelper.addTo(credentialsPanel, chkHasAccount, col, row, GridBagConstraints.NORTHWEST,GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0, GridBagConstraints.REMAINDER, 1);
        col = 0;
        row = 1;
        GUIHelper.addTo(credentialsPanel, lblUserName, col, row,  GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0, 1, 1);
        col = 1;       
        GUIHelper.addTo(credentialsPanel, txtUserName, col, row, GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 1, 0, 1, 1);
      
        col = 0;
        row = 2;
        GUIHelper.addTo(credentialsPanel, lblPassword, col, row,  GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0, 1, 1);
        col = 1;       
        GUIHelper.addTo(credentialsPanel, txtPassword, col, row, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 1, 0, 1, 1);
        
        return credentialsPanel;
	}
	
	/**
	 * Returns "" when both fields are filled, otherwise one message. User name is checked first,
	 * so a blank user name hides a blank password. Trimming means a name of "  " fails with
	 * ERR_Select_UserName.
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
	
	public Properties getCredentialPanelValues()
	{
    	// Values go in as typed, untrimmed, under the keys USER_NAME and PASSWORD.
    	Properties properties = new Properties();
		properties.put("USER_NAME", txtUserName.getText());
		properties.put("PASSWORD", new String(txtPassword.getPassword()));
				
		return properties;
	}
	
	public ArrayList getCredentialSummaryList()
	{
		// Holds alternating label and value entries; the label is padded with three tabs and the
		// password is never included.
		ArrayList lstStringBuffer = new ArrayList();
    	lstStringBuffer.add(LocalizedConstants.LB_User_Name_Summary + "\t\t\t");
    	lstStringBuffer.add(txtUserName.getText());
		return lstStringBuffer;
	}
	
	/**
	 * Always true; this panel has no pool name to fetch.
	 */
	public boolean IsStoragePoolNameFetched()
	{
		return true;
	}
	
	class MyDocumentListener implements DocumentListener
	{
        public void insertUpdate(DocumentEvent e)
        {
        	updateLog(e);
            
        }
        public void removeUpdate(DocumentEvent e)
        {     
        	updateLog(e);         	
        }
        /**
         * Attribute-only changes leave the text untouched, so they are ignored.
         */
        public void changedUpdate(DocumentEvent e)
        {
        }
        public void updateLog(DocumentEvent e)
        {
            Document doc = e.getDocument();
            // For the edited field the event document's length is used, and the other two are read
            // from their components. Counts are untrimmed here, so a space-only entry enables 8102
            // even though validateCredentialPanel rejects it.
            int length = doc.getLength();
            int name = Integer.parseInt(doc.getProperty(NAME).toString());
                        
            // Example: with server "srv" and password "p" set, typing "a" as the user name gives
            // length 1, all three are non-empty, and 8102 is enabled.
            switch(name) {
	            case TXTUSERNAME:
	            	if((length > 0)  && parentCloudPlatformConfigPanel.getTxtStorageServerName().getText().length() > 0 && new String(txtPassword.getPassword()).length() > 0)
	            		parentCloudPlatformConfigPanel.setEnabled(8102, true);
	            	else
	            		parentCloudPlatformConfigPanel.setEnabled(8102, false); 
	            	break;
	            case TXTPASSWORD:
	            	if((length > 0)  && parentCloudPlatformConfigPanel.getTxtStorageServerName().getText().length() > 0 && txtUserName.getText().length() > 0)
	            		parentCloudPlatformConfigPanel.setEnabled(8102, true);
	            	else
	            		parentCloudPlatformConfigPanel.setEnabled(8102, false); 
	            	break;
	            case TXTSTORAGESERVERNAME:
	            	if((length > 0)  && txtUserName.getText().length() > 0 && new String(txtPassword.getPassword()).length() > 0)
	            		parentCloudPlatformConfigPanel.setEnabled(8102, true);
	            	else
	            		parentCloudPlatformConfigPanel.setEnabled(8102, false); 
	            	break; 
            }
            // Refreshed after every insert or remove, whichever branch ran.
            parentCloudPlatformConfigPanel.getSSWizard().setDefaultButton();
        }       
    }
}
