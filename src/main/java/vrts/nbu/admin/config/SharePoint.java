/*
 * Builds a host-properties page for a user ID, a password, a pre-backup consistency-check level, a
 * continue-on-error flag and a granular-restore proxy server, and moves those values between its
 * widgets and the inherited property manager pm. getMyDisplayComponent must run first, because
 * refreshPanel, updateChangedProperties and onValidatePage all use the widgets it creates. Key
 * listeners set the userNameChanged, passWordChanged and proxyChanged flags. refreshPanel loads
 * values and clears those flags, and updateChangedProperties writes back only flagged values or
 * values whose widget is not in a mixed state. onValidatePage sends a changed credential to a
 * server-side delegate for checking.
 */
package vrts.nbu.admin.config;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import vrts.common.server.VMangle;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.Debug;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.TriStateCheckBox;
import vrts.common.utilities.TriStateTextField;
import vrts.common.utilities.Util;
import vrts.nbu.HostGenderInfoProvider;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.hostproperties.adapter.HostPropertiesDelegate;
import vrts.nbu.admin.icache.hostproperties.dto.CredentialInfo;
import vrts.nbu.admin.icache.hostproperties.dto.CredentialsValidationInfo;

public class SharePoint extends ConfigObject implements LocalizedConstants, HPConstants
{

	/**
	 * Returned unchanged by getDisplayName.
	 */
	private String title = SS_SharePoint;

	private CommonLabel clUserID;

	private CommonLabel clPassword;

	private CommonLabel clConsistencyCheckBefore;

	private CommonLabel clProxyServer;

	TriStateTextField userNameTF;

	TriStateTextField ctfProxyServer;

	LightComboBox lcbConsistencyCheckBefore;

	/**
	 * Never holds the stored password; refreshPanel puts either placeholder text or nothing in it.
	 */
	JPasswordField passwordTF;

	TriStateCheckBox tcbContinueBkup;

	private String hName_;

	/**
	 * Host-name prefix for per-host keys, for example "hostA." + "SHAREPOINTV2_USERID"; it is set
	 * on every refreshPanel from the first host.
	 */
	private String hNameDot_;

	/**
	 * Dirty flags set by the key listeners and cleared by refreshPanel and
	 * updateChangedProperties; firstKeyTyped lets the first character typed into the password
	 * field wipe the placeholder.
	 */
	private boolean passWordChanged ,userNameChanged,proxyChanged,firstKeyTyped;

	// Characters that are not allowed in user names
	public static final char[] invalidCharacters = new char[] { '@', '$', '\\',
			'/', '"', ':', ';', '#', '*', ',', '|' };

	/**
	 * Used by onValidatePage for servers older than 6.5.4, where the user name is checked with
	 * host-name rules.
	 */
	private HostnameValidator hostnameValidator = new HostnameValidator();
	
	/**
	 * Key that is passed to VMangle.mangle with the password and stored as
	 * SHAREPOINTV2_PASSWORD_KEY; it stays null until validation or a save creates one, and
	 * updateChangedProperties reuses whatever key is already held.
	 */
	private String guiKey = null;

	public static char[] ch = new char[] { 0x00 };

	/**
	 * One-character string built from ch; it is written to both password properties when the user
	 * name is cleared.
	 */
	public static String EMPTY_STRING = String.copyValueOf(ch); 
	
	/**
	 * PortalException status code that getSharePointCredentialsValidation treats as "server cannot
	 * validate", accepting the credential after a notice.
	 */
	public static final int SHAREPOINT_VALIDATION_UNIMPLEMENTED = 16;

	SharePoint(HPD parent)
	{
		super(parent);
	}

	/**
	 * Creates every widget and lays them out in one GridBag column over rows 0 to 8: a label above
	 * the field for the user name, the password and the consistency check, then the checkbox, the
	 * proxy label and the proxy field.
	 */
	protected JPanel getMyDisplayComponent()
	{
		clUserID = new CommonLabel(LBc_SharePoint_User_name);
		clPassword = new CommonLabel(LBc_Password);

		userNameTF = new TriStateTextField("", 30);
		clUserID.setLabelFor(userNameTF);

		// Proxy Server for SharePoint granular restore
		clProxyServer = new CommonLabel(LB_SharePointGranularProxyServer);
		ctfProxyServer = new TriStateTextField("", 30);
		clProxyServer.setLabelFor(ctfProxyServer);
		
		// Starts as a plain two-state field; refreshPanel switches it to tri-state when hosts hold
		// different proxy values.
		ctfProxyServer.setTriStateBehavior(false);
		// Any key event on the field, including keys that insert nothing, marks the proxy dirty so
		// updateChangedProperties will write it.
		ctfProxyServer.addKeyListener(new KeyListener()
		{
            public void keyPressed(KeyEvent e)
            {
            	proxyChanged = true;
            }
            public void keyReleased(KeyEvent e)
            {
            	proxyChanged = true;
            }
            public void keyTyped(KeyEvent e)
            {
            	proxyChanged = true;
            }
        });
		
		userNameTF.setTriStateBehavior(false);
		userNameTF.addKeyListener(new KeyListener()
		{
            public void keyPressed(KeyEvent e)
            {
            	userNameChanged = true;
            }
            public void keyReleased(KeyEvent e)
            {
            	userNameChanged = true;
            }
            public void keyTyped(KeyEvent e)
            {
            	// Typing a new user name blanks the password field unless the user has already
            	// typed a password, so the loaded placeholder is not kept for the new name.
            	if ( ! passWordChanged)
            		passwordTF.setText("");
            	userNameChanged = true;
            }
        });
		
		passwordTF = new JPasswordField("", 30);
		clPassword.setLabelFor(passwordTF);

		passWordChanged = false;
		firstKeyTyped = false;
		passwordTF.addKeyListener(new KeyListener()
		{
            public void keyPressed(KeyEvent e)
            {
            	// Press and release mark the password dirty only after a character has been typed,
            	// so arrow or modifier keys alone do not trigger a save.
            	if (firstKeyTyped)
            		passWordChanged = true;
            }

            public void keyReleased(KeyEvent e)
            {
            	if (firstKeyTyped)
            		passWordChanged = true;
            }

            public void keyTyped(KeyEvent e)
            {
            	passWordChanged = true;
            	// The first typed character clears the placeholder loaded by refreshPanel before
            	// the character is inserted, so the new password does not begin with it.
            	if(!firstKeyTyped)
            	{
            		passwordTF.setText("");
            		firstKeyTyped = true;
            	}
            }
        });

		clConsistencyCheckBefore = new CommonLabel(
				LBc_ConsistencyCheckBefore);

		lcbConsistencyCheckBefore = new LightComboBox();
		// The item index is the stored value: 0 is none, 1 is a full check without indexes and 2
		// is a full check with indexes.
		lcbConsistencyCheckBefore.addItem(LB_None);
		lcbConsistencyCheckBefore.addItem(LB_FullCheckWithOutIndexes);
		lcbConsistencyCheckBefore.addItem(LB_FullCheckWithIndexes);
		lcbConsistencyCheckBefore.setPreferredSize(new Dimension(30, 20));
		
		tcbContinueBkup = new TriStateCheckBox(BT_ContinueBkup);
		tcbContinueBkup.setTriStateBehavior(false);

		// Label rows get 25 pixels above and field rows get 10 pixels below, which pairs each
		// label with the field under it.
		Insets insets10010 = new Insets(25, 5, 2, 5);
		Insets insets01010 = new Insets(0, 5, 10, 5);
		Insets insets00010 = new Insets(0, 15, 0, 25);
		
		Insets insets00010_para2 = new Insets(15, 5, 2, 5);
		Insets insets00010_para3 = new Insets(0, 10, 10, 5);
				
		JPanel miscDisplayGridBagPanel = new JPanel(new GridBagLayout());

		GUIHelper.addTo(miscDisplayGridBagPanel, clUserID, 0, 0, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				insets10010, 0, 0);
		GUIHelper.addTo(miscDisplayGridBagPanel, userNameTF, 0, 1, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				insets01010, 0, 0);

		GUIHelper.addTo(miscDisplayGridBagPanel, clPassword, 0, 2, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				insets10010, 0, 0);
		GUIHelper.addTo(miscDisplayGridBagPanel, passwordTF, 0, 3, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				insets01010, 0, 0);

		GUIHelper.addTo(miscDisplayGridBagPanel, clConsistencyCheckBefore, 0,
				4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, insets10010, 0, 0);
		GUIHelper.addTo(miscDisplayGridBagPanel, lcbConsistencyCheckBefore, 0,
				5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, insets01010, 0, 0);
        
		GUIHelper.addTo(miscDisplayGridBagPanel, tcbContinueBkup, 0,
				6, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, insets00010, 0, 0);
		
		GUIHelper.addTo(miscDisplayGridBagPanel, clProxyServer, 0, 7, 7, 1,
				0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				insets00010_para2, 0, 0);
		
		GUIHelper.addTo(miscDisplayGridBagPanel, ctfProxyServer, 0, 8, 1, 1,
				0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, insets00010_para3, 0, 0);
		
		return miscDisplayGridBagPanel;
	}

	protected int getNodeID()
	{
		return 40;
	}

	String getDisplayName()
	{
		return title;
	}

	public ImageIcon getImageIcon()
	{
		return new ImageIcon(URL_GF_SharePoint);
	}

	/**
	 * Without forceUpdate, only the widget in lastFocus is reloaded and the method returns at the
	 * end of that widget's block. For example, lastFocus == passwordTF reloads the password and
	 * returns before the combo box is touched.
	 */
	protected void refreshPanel(boolean forceUpdate)
	{
		hName_ = pm.getFirstHostName();
		hNameDot_ = hName_ + ".";

		// Credentials can be edited for a single host only, which matches updateChangedProperties
		// writing credentials only when the host count is 1.
		if (pm.getHostCount() > 1)
		{
			userNameTF.setEnabled(false);
			passwordTF.setEnabled(false);
		}
		else
		{
			if (forceUpdate || lastFocus == userNameTF)
			{
				userNameTF.setText(pm.getProperty(hNameDot_
						+ "SHAREPOINTV2_USERID"));
				userNameChanged = false;
				if (forceUpdate == false) return;
			}

			if (forceUpdate || lastFocus == passwordTF)
			{
				// The stored password is never shown. A value that differs from the default puts
				// the text "default" in the field as a marker, and an empty field means the
				// default is in effect.
				if (!pm.getProperty(hNameDot_ + "SHAREPOINTV2_PASSWORD")
						.equals(
								HPDManager.getDefaultProperty(hNameDot_
										+ "SHAREPOINTV2_PASSWORD")))
				{
					passwordTF.setText("default");
				}
				else
				{
					passwordTF.setText("");
				}
				passWordChanged = false;
				firstKeyTyped = false;
				if (forceUpdate == false) return;
			}
		}

		if (forceUpdate || lastFocus == lcbConsistencyCheckBefore)
		{
			try
			{
				// isPropertySame tells whether all hosts share the value. If they do, any blank
				// mixed-state item is removed and the stored number is used as the item index, so
				// "2" selects the full check with indexes. If they don't, a blank item is appended
				// once and selected.
				if (pm.isPropertySame("SHAREPOINTV2_DBCC_CHK_PREBKUP"))
				{
					String lastItem = (String) lcbConsistencyCheckBefore
							.getItemAt(lcbConsistencyCheckBefore.getItemCount() - 1);
					if(lastItem.trim().equals("")) 
					{
						lcbConsistencyCheckBefore.removeItem(lastItem);
					}
					int dbccInt = Integer.parseInt(pm.getProperty(hNameDot_
							+ "SHAREPOINTV2_DBCC_CHK_PREBKUP"));
					lcbConsistencyCheckBefore.setSelectedIndex(dbccInt);
				}
				else
				{
					if (!((String) lcbConsistencyCheckBefore.getItemAt(lcbConsistencyCheckBefore
							.getItemCount() - 1)).trim().equals(""))
						lcbConsistencyCheckBefore.addItem("");
					lcbConsistencyCheckBefore.setSelectedItem("");
				}
			}
			catch (NumberFormatException e)
			{
				// A stored value that is not a number falls back to the default property as the
				// index, and to index 0 if that is not a number either.
				try
				{
					lcbConsistencyCheckBefore
							.setSelectedIndex(Integer
									.parseInt(HPDManager
											.getDefaultProperty("SHAREPOINTV2_DBCC_CHK_PREBKUP")));
				}
				catch (NumberFormatException e1)
				{
					lcbConsistencyCheckBefore.setSelectedIndex(0);
				}
			}
			if (forceUpdate == false) return;
		}
		
		if ((forceUpdate || lastFocus == tcbContinueBkup))
		{
			// When hosts disagree, the checkbox is put in its third state (1), and
			// updateChangedProperties then skips writing the flag.
			if (pm.isPropertySame("SHAREPOINTV2_DBCC_CONT_ONERR"))
			{
				tcbContinueBkup.setTriStateBehavior(false);
				tcbContinueBkup.setSelected(pm.getProperty(hNameDot_
						+ "SHAREPOINTV2_DBCC_CONT_ONERR").equals("1"));
			}
			else
			{
				tcbContinueBkup.setTriStateBehavior(true);
				tcbContinueBkup.setState(1);
			}
			
			if (forceUpdate == false) return;
		}
		
		 // On a forced update the proxy field is refreshed only while it is visible; when hosts
		 // disagree its text is left alone and it goes tri-state.
		 if((forceUpdate && ctfProxyServer.isVisible()) || lastFocus == ctfProxyServer)
		    {
		    	if(pm.isPropertySame("SHAREPOINT_GRANULAR_PROXY_SERVER"))
		    	{
		    		ctfProxyServer.setText(pm.getProperty(hNameDot_+
		            					  "SHAREPOINT_GRANULAR_PROXY_SERVER"));
		    		ctfProxyServer.setTriStateBehavior(false);
		    	}else
		    	{
		    		ctfProxyServer.setTriStateBehavior(true);
		    	}
		    	proxyChanged = false;
		    }
		

	}

	/**
	 * Writes edited values to every selected host through setPropertyForAllHosts and always
	 * returns null. Credentials are written only for a single host and only when flagged dirty;
	 * the other settings are written unless their widget is in its mixed state.
	 */
	String updateChangedProperties()
	{
		String mangledPassword = null;
		String newUserName = null;
		// Propagate the change to all hosts
		if (pm.getHostCount() == 1)
		{
			if (userNameChanged)
			{
				newUserName = userNameTF.getText().trim();
				pm.setPropertyForAllHosts("SHAREPOINTV2_USERID", newUserName);
				
				// Clearing the user name also overwrites both password properties with
				// EMPTY_STRING and resets the password flags, so the password block below is
				// skipped in this pass.
				if(("").equals(newUserName.trim()))
		        {
		        	guiKey = EMPTY_STRING;
		        
		        	String newPwd = EMPTY_STRING;
					pm.setPropertyForAllHosts("SHAREPOINTV2_PASSWORD", newPwd);
					pm.setPropertyForAllHosts("SHAREPOINTV2_PASSWORD_KEY", guiKey);
					
					// set them back to unchanged state
					passWordChanged = false;
					firstKeyTyped = false;
		        }
				userNameChanged = false;
			}
			
			
			if (passWordChanged)
			{
				// Reuses the key left by validation or an earlier save, and creates a new random
				// hex key only when none is held.
				if(guiKey == null)
				{
					guiKey = Util.generateRandomNumInHex();
				}
				String newPwd = String.copyValueOf(passwordTF.getPassword()).trim();
				
				// The password is stored only in mangled form, next to the key it was mangled
				// with.
				mangledPassword = VMangle.mangle("<PASSWORD_ENCRYPTION_KEY>",guiKey,newPwd);
				
				pm.setPropertyForAllHosts("SHAREPOINTV2_PASSWORD", mangledPassword);
				pm.setPropertyForAllHosts("SHAREPOINTV2_PASSWORD_KEY", guiKey);

				// set them back to unchanged state
				passWordChanged = false;
				firstKeyTyped = false;
			}
		}

		// A blank selection is the mixed-hosts item added by refreshPanel and is not written; any
		// other selection is stored as its index in text form, so index 1 becomes "1".
		if (lcbConsistencyCheckBefore.getSelectedItem() != "")
		{
			int i = lcbConsistencyCheckBefore.getSelectedIndex();
			pm.setPropertyForAllHosts("SHAREPOINTV2_DBCC_CHK_PREBKUP", i + "");
		}
		
		// State 1 is the mixed state set by refreshPanel; otherwise the flag is stored as 1 when
		// checked and 0 when unchecked.
		if(tcbContinueBkup.getState() != 1)
		{
			int temp = 0;
			if(getYesNo(tcbContinueBkup.isSelected()) == "YES")
				temp = 1;
			
			pm.setPropertyForAllHosts("SHAREPOINTV2_DBCC_CONT_ONERR", temp + "");			
		}
		
		  // Proxy text is written only when the field is visible, not in its mixed state, and
		  // typed in since the last refresh.
		  if(ctfProxyServer.isVisible() && !(ctfProxyServer.isTriState()) 
		    		&& proxyChanged)
		    {
		    	pm.setPropertyForAllHosts("SHAREPOINT_GRANULAR_PROXY_SERVER",
		    			ctfProxyServer.getText().trim());
		    }    
		
		
		return null;
	}

	/**
	 * Overriden to validate the SharePoint credential. Return true if
	 * credentials are valid.
	 * 
	 * @return boolean
	 */
	protected boolean onValidatePage()
	{
		String newUserName;

		if (pm.getHostCount() == 1)
		{
			newUserName = userNameTF.getText().trim();
			if (!HostGenderInfoProvider.isHostVersionCompatible(hpd
					.getUIArgumentSupplier().getSubject(), hpd
					.getUIArgumentSupplier().getServerName(), "6.5.4"))
			{
				String obj = newUserName;
				obj = obj.replace('*', 'a');
				obj = obj.replace('\\', 'a');
				obj = obj.replace('/', 'a');
				if((!hostnameValidator.isValid(obj)) && (newUserName.length() != 0))
				{
					AttentionDialog attentionDialog = new AttentionDialog(hpd,
							ERROR_Invalid_user_name_Please_enter_again,
							DG_InvalidClientName);
					attentionDialog.setSize(500, 100);
					attentionDialog.setVisible(true);
					attentionDialog.dispose();
					userNameTF.requestFocus();
					return false;
				}
				AttentionDialog attentionDialog = new AttentionDialog(hpd,
						ERROR_SharePoint_UnSupported,
						DG_SharePoint_Credential_Validation);
				attentionDialog.setSize(500, 100);
				attentionDialog.setVisible(true);
				attentionDialog.dispose();
				return true;
			}
			// Validate the sharepoint credentials if they have changed
			if (userNameChanged || passWordChanged)
			{
				// Only a changed credential goes to the server; an unchanged one passes without a
				// server call.
				if (!validateSharePointCredential()) return false;
			}
		}
		return true;
	}

	/**
	 * @return boolean true in case of valid credential
	 */
	private boolean validateSharePointCredential()
	{
		// Collects the first host name, the login server, the trimmed user name and the password
		// into a CredentialInfo for getSharePointCredentialsValidation.
		String strMasterHostName = pm.getFirstHostName();
		String strLoginServer = (HPDManager.getUIArgumentSupplier())
				.getServerName();
		String newUserName = userNameTF.getText().trim();
		
		String password = passwordTF.getText().trim();
		
		// An empty user name is accepted without a server call, because updateChangedProperties
		// then clears the stored password.
		if(("").equals(newUserName))
        {
        	return true;
        }
		
		// A user name with no password is rejected, and focus returns to the password field.
		if(("").equals(password))
		{
			AttentionDialog.showMessageDialog(this.hpd,
					ERROR_Invalid_Password, ERROR_Invalid_Input,
					JOptionPane.ERROR_MESSAGE);
			passwordTF.requestFocus();
			return false;
		}
		
		// Each validation makes a fresh key; updateChangedProperties reuses it, so the saved key
		// is the one the checked password was mangled with.
		guiKey = Util.generateRandomNumInHex();
		
		String mangledPassword = VMangle.mangle("<PASSWORD_ENCRYPTION_KEY>",guiKey,passwordTF.getText().trim());
		
		CredentialInfo credentialInfo = new CredentialInfo(strMasterHostName,
				strLoginServer, newUserName, mangledPassword,guiKey);

		return getSharePointCredentialsValidation(credentialInfo);
	}

	/**
	 * @param sharePointCredentialInfo
	 * 
	 */
	private boolean getSharePointCredentialsValidation(
			CredentialInfo sharePointCredentialInfo)
	{
		// Returns true for status 0, or when the server reports
		// SHAREPOINT_VALIDATION_UNIMPLEMENTED. Any other status, a null result or any other
		// PortalException shows an error dialog and returns false.
		CredentialsValidationInfo sharePointCredentialsValidationInfo = null;
		HostPropertiesDelegate hostPropertiesDelegate = getHostPropertiesDelegate();

		try
		{
			sharePointCredentialsValidationInfo = hostPropertiesDelegate
					.validateCredential(sharePointCredentialInfo,
							CredentialsValidationInfo.CredentialsValidationType.SHAREPOINT);

			if (sharePointCredentialsValidationInfo != null)
			{
				// status 0 means the credentials are valid
				if (sharePointCredentialsValidationInfo.getStatus() == 0)
				{
					return true;
				}

				Debug
						.println(4,
								"SharePoint isSPSCredentialsValid --> objSPSCredentialsHolder.value.status  ");
				// The numeric status and the server's error text fill the two placeholders of
				// ERROR_Credential_Validation.
				String[] arguments = new String[] {
						String.valueOf(sharePointCredentialsValidationInfo.getStatus()),
						sharePointCredentialsValidationInfo.getErrorString() };

				AttentionDialog attentionDialog = new AttentionDialog(hpd,
						Util.format(ERROR_Credential_Validation, arguments),
						DG_SharePoint_Credential_Validation);
				attentionDialog.setSize(500, 100);
				attentionDialog.setVisible(true);
				attentionDialog.dispose();
				return false;
			}

			// A null result is reported as an invalid credential.
			Debug.println(4,
					"SharePoint isSPSCredentialsValid --> Invalid_SharePointServerCredential ");
			AttentionDialog attentionDialog = new AttentionDialog(hpd, Util
					.format(ERROR_Invalid_Credential, "sharePoint"),
					DG_SharePoint_Credential_Validation);
			attentionDialog.setSize(500, 100);
			attentionDialog.setVisible(true);
			attentionDialog.dispose();
		}
		catch (PortalException pe)
		{
			Debug.println(4, "SharePoint isSPSCredentialsValid -->"
					+ pe.getLocalizedMessage());

			if (pe.getStatusCode() == SHAREPOINT_VALIDATION_UNIMPLEMENTED)
			{
				AttentionDialog attentionDialog = new AttentionDialog(hpd,
						ERROR_SharePoint_UnSupported,
						DG_SharePoint_Credential_Validation);
				attentionDialog.setSize(500, 100);
				attentionDialog.setVisible(true);
				attentionDialog.dispose();
				return true;
			}

			AttentionDialog attentionDialog = new AttentionDialog(hpd, Util
					.format(ERROR_Server_Communication, "sharepoint"),
					DG_SharePoint_Credential_Validation);
			attentionDialog.setSize(500, 100);
			attentionDialog.setVisible(true);
			attentionDialog.dispose();
		}

		return false;
	}

	/**
	 * @return HostPropertiesDelegate
	 */
	private HostPropertiesDelegate getHostPropertiesDelegate()
	{
		// The portal for the logged-in subject and server is looked up on every call, and the
		// delegate is not cached.
		PortalControl portalControl = PortalControl
				.getServerPortal(HPDManager.getUIArgumentSupplier()
						.getSubject(), HPDManager.getUIArgumentSupplier()
						.getServerName());
		return portalControl.getHostPropertiesDelegate();
	}

	protected void resetToDefaults()
	{
		// Reloads every widget and then resets the three non-credential settings on all hosts; the
		// user name and password are left as they are.
		refreshPanel(true);
		
		pm.resetToDefaultForAllHosts("SHAREPOINTV2_DBCC_CONT_ONERR");
		pm.resetToDefaultForAllHosts("SHAREPOINTV2_DBCC_CHK_PREBKUP");
	
		pm.resetToDefaultForAllHosts("SHAREPOINT_GRANULAR_PROXY_SERVER");
	}
}
