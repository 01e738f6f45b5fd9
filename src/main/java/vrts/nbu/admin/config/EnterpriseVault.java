/*
 * Builds a configuration page for a login user name and password and two database
 * consistency-check options, and moves their values between the widgets and the per-host
 * properties in pm. refreshPanel loads the user name, a placeholder in place of the password, the
 * pre-backup check level and the continue-on-error flag. updateChangedProperties writes them to
 * all hosts, and a newly typed password is mangled with a fresh salt before it is stored. When
 * more than one host is edited, the credential fields are disabled and neither loaded nor saved,
 * while the check options show hosts that disagree with an extra blank item or a third checkbox
 * state.
 */
package vrts.nbu.admin.config;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import vrts.common.server.VMangle;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.TriStateCheckBox;
import vrts.common.utilities.TriStateTextField;
import vrts.common.utilities.Util;

/**
 * EV panel
 *
 */
public class EnterpriseVault extends ConfigObject implements LocalizedConstants, HPConstants {

    private String title = SS_EnterpriseVault;
    private CommonLabel clUserID;
    private CommonLabel clPassword;

    private CommonLabel clConsistencyCheckBefore;
   

    TriStateTextField userNameTF;
    LightComboBox lcbConsistencyCheckBefore;
    JPasswordField passwordTF;

    TriStateCheckBox tcbContinueBkup;

    private String hName_;
    private String hNameDot_;

    /**
     * pFlag records that the password was edited since it was last saved; firstKeyTyped records
     * that the placeholder has already been cleared. Both are reset once the password is saved.
     */
    private boolean pFlag;
    private boolean firstKeyTyped;
    
	
	public static final char[] invalidCharacters = { '@', '$', '\\', '/', '"', ':', ';', '#', '*' , ','  ,  '|' };


    // Hostname Validator.
    private HostnameValidator hostnameValidator = new HostnameValidator();

	/**
	 * Constructor
	 */
    EnterpriseVault(HPD par) {
        super(par);
    }

    protected JPanel getMyDisplayComponent() {
    	
    clUserID = new CommonLabel(LBc_Login_User_name);
        clPassword = new CommonLabel(LBc_Password);
        
        userNameTF = new TriStateTextField("", 30);
        userNameTF.setMaximumLength(1024);
        clUserID.setLabelFor(userNameTF);
        userNameTF.setTriStateBehavior(false);        
        passwordTF = new JPasswordField("", 30);
        clPassword.setLabelFor(passwordTF);

        pFlag = false;
        firstKeyTyped = false;
        // The first key typed empties the field, which drops the placeholder set by refreshPanel.
        // Before that happens, key presses and releases do not count as edits; after it, any key,
        // such as Backspace, marks the password as changed.
        passwordTF.addKeyListener(new KeyListener() {
            public void keyPressed(KeyEvent e) {
                if (firstKeyTyped) {
                    pFlag = true;
                }
            }

            public void keyReleased(KeyEvent e) {
                if (firstKeyTyped) {
                    pFlag = true;
                }
            }

            public void keyTyped(KeyEvent e) {
                pFlag = true;
                if(!firstKeyTyped) {
                    passwordTF.setText("");
                    firstKeyTyped = true;
                }
            }
        });



        clConsistencyCheckBefore = new CommonLabel(LBc_ConsistencyCheckBefore);
        lcbConsistencyCheckBefore = new LightComboBox();
        // The order of items matters, because the selected index is what gets stored in
        // ENTERPRISE_VAULT_DBCC_CHK_PREBKUP: index 0 is the first item and 3 is the last.
        lcbConsistencyCheckBefore.addItem(LB_None);
        lcbConsistencyCheckBefore.addItem(LB_FullCheckWithOutIndexes);
        lcbConsistencyCheckBefore.addItem(LB_FullCheckWithIndexes);
        lcbConsistencyCheckBefore.addItem(LB_Phycheck);
        lcbConsistencyCheckBefore.setPreferredSize(new Dimension(30, 20));

        tcbContinueBkup = new TriStateCheckBox(BT_ContinueBkup);
        tcbContinueBkup.setTriStateBehavior(false);

        
        // Labels get 25 pixels above them and fields 10 below, so each label sits close to the
        // field under it. The checkbox is indented by 15 pixels.
        Insets insets = new Insets(25, 5, 2, 5);

        Insets insets1 = new Insets(0, 5, 10, 5);
        Insets skipFIns = new Insets(0, 15, 0, 25);

        
        JPanel p = new JPanel(new GridBagLayout());
        
         
 
        // Every widget goes in column 0, rows 0 to 6, with each label directly above its field.
        GUIHelper.addTo(p, clUserID, 0, 0, 1, 1,
                        0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        insets, 0, 0);
        GUIHelper.addTo(p, userNameTF, 0, 1, 1, 1,
                                                            0.0, 0.0,
                                                            GridBagConstraints.WEST,
                                                            GridBagConstraints.HORIZONTAL,
                                                            insets1, 0, 0);

         GUIHelper.addTo(p, clPassword, 0, 2, 1, 1,
                        0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        insets, 0, 0);
        GUIHelper.addTo(p, passwordTF, 0, 3, 1, 1,
                        0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                        insets1, 0, 0);
		
						
        GUIHelper.addTo(p, clConsistencyCheckBefore, 0, 4,
                        1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0);
        GUIHelper.addTo(p, lcbConsistencyCheckBefore, 0, 5,
                        1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                        insets1, 0, 0);
       GUIHelper.addTo(p, tcbContinueBkup, 0, 6, 1, 1,
                        0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                        skipFIns, 0, 0);
        return p;
    }

    protected int getNodeID() {
        return 53;
    }

    String getDisplayName() {
        return title;
    }

    /* get image icon used in tree */
    public ImageIcon getImageIcon() {
        return new ImageIcon(URL_GF_EnterpriseVault);
    }

    /**
     * With forceRefresh, every widget is reloaded. Otherwise only the widget in lastFocus is
     * reloaded, and the method returns right after it.
     */
    protected void refreshPanel(boolean forceRefresh) {
        hName_ = pm.getFirstHostName();
        hNameDot_ = hName_ + ".";
        // When more than one host is edited, both credential fields are disabled and left without
        // values loaded.
        if (pm.getHostCount() > 1) {
            userNameTF.setEnabled(false);
            passwordTF.setEnabled(false);
        }
        else {
            if (forceRefresh || lastFocus == userNameTF) {
                userNameTF.setText(pm.getProperty(hNameDot_ + "ENTERPRISE_VAULT_USERID"));
                if(!forceRefresh)return;
            }
            if (forceRefresh || lastFocus == passwordTF) {
                // The stored password is never shown. If it differs from the default, the field
                // gets placeholder text to show that one is set; otherwise the field is left
                // empty.
                if (!(pm.getProperty(hNameDot_+ "ENTERPRISE_VAULT_PASSWORD").equals(HPDManager.getDefaultProperty(hNameDot_+ "ENTERPRISE_VAULT_PASSWORD")))) {
                    passwordTF.setText("default");
                }
                else {
                    passwordTF.setText("");
                }
                if(!forceRefresh)return;
            }
        }
        if (forceRefresh || lastFocus == lcbConsistencyCheckBefore) {
			try {
				// When all hosts agree, any blank item left from an earlier refresh is removed and
				// the stored number selects by index; a stored 2 selects the third item. When
				// hosts differ, a blank item is added once and selected.
				if (pm.isPropertySame("ENTERPRISE_VAULT_DBCC_CHK_PREBKUP")) {
					String item = (String) lcbConsistencyCheckBefore.
					getItemAt(lcbConsistencyCheckBefore.
					getItemCount() - 1);
					if (item.trim().equals("")) {
						lcbConsistencyCheckBefore.removeItem(item);
					}
					int defValue = (Integer.parseInt(pm.getProperty(hNameDot_ + "ENTERPRISE_VAULT_DBCC_CHK_PREBKUP")));
					lcbConsistencyCheckBefore.setSelectedIndex(defValue);
				} else {
					if (!((String) lcbConsistencyCheckBefore.getItemAt(lcbConsistencyCheckBefore
							.getItemCount() - 1)).trim().equals(""))
						lcbConsistencyCheckBefore.addItem("");
					lcbConsistencyCheckBefore.setSelectedItem("");
				}
			} catch (NumberFormatException e) {
				try {
					lcbConsistencyCheckBefore.
					setSelectedIndex(Integer.parseInt(HPDManager.
							getDefaultProperty("ENTERPRISE_VAULT_DBCC_CHK_PREBKUP")));
				} catch (NumberFormatException ne) {
					/* default value */
					lcbConsistencyCheckBefore.setSelectedIndex(0);
				}
			}
			if (!forceRefresh) {
				return;
			}
		}

        if (forceRefresh || lastFocus == tcbContinueBkup) {
			// When hosts agree, the box is a plain checkbox, checked when the value is 1. When
			// they differ, it switches to tri-state at state 1, which updateChangedProperties
			// treats as leave unchanged.
			if (pm.isPropertySame("ENTERPRISE_VAULT_DBCC_CONT_ONERR")) {
				tcbContinueBkup.setTriStateBehavior(false);
				tcbContinueBkup.setSelected((pm.getProperty(hNameDot_ + "ENTERPRISE_VAULT_DBCC_CONT_ONERR").equals("1")));
			} else {
				tcbContinueBkup.setTriStateBehavior(true);
				tcbContinueBkup.setState(1);
			}
			if (!forceRefresh) {
				return;
			}
		}     

    }

    String updateChangedProperties() {
        String temp = null;
        
         
        // A new salt is generated on every save, though it is used only when the password has been
        // edited.
        String salt = Util.generateRandomNumInHex();
        
        // Credentials are saved only when a single host is edited. The password is written only if
        // pFlag shows an edit: it is mangled by VMangle with a constant key and the salt, and the
        // salt is stored next to it under ENTERPRISE_VAULT_PASSWORD_KEY.
        if (pm.getHostCount() == 1) {
            // Update user name
			temp = userNameTF.getText().trim();
			pm.setPropertyForAllHosts("ENTERPRISE_VAULT_USERID", temp);
            // Update password
            if (pFlag) {
				temp = String.copyValueOf(passwordTF.getPassword());
				String mPwd = VMangle.mangle("PaSsWoRdEnCrYpTiOnKeY", salt, temp);
				pm.setPropertyForAllHosts("ENTERPRISE_VAULT_PASSWORD", mPwd);
				pm.setPropertyForAllHosts("ENTERPRISE_VAULT_PASSWORD_KEY", salt);
				pFlag = false;
				firstKeyTyped = false;
			}
        }
		// Saving is skipped while the blank item for differing hosts is selected, so each host
		// keeps its own level. Otherwise the index is stored as text; index 2 is saved as 2.
		if (lcbConsistencyCheckBefore.getSelectedItem() != "") {
			int selectedIndex = lcbConsistencyCheckBefore.getSelectedIndex();
			pm.setPropertyForAllHosts("ENTERPRISE_VAULT_DBCC_CHK_PREBKUP", selectedIndex + "");
		}
     
		// State 1 is the mixed tri-state value, so nothing is written then. Otherwise a checked
		// box stores 1 and an unchecked box stores 0, through getYesNo.
		if (tcbContinueBkup.getState() != 1) {
			int contBkup = (getYesNo(tcbContinueBkup.isSelected()).equals("YES")) ? 1 : 0;
			pm.setPropertyForAllHosts("ENTERPRISE_VAULT_DBCC_CONT_ONERR", contBkup + "");
		}        
        
        return null;
    }

    protected boolean onValidatePage() {

	/*
		validate value enter by user.
	*/
	String	input = userNameTF.getText().trim();
	input = input.replace ('*', 'a');
	input = input.replace ('\\', 'a');
	input = input.replace ('/', 'a');

	if (hostnameValidator.isValid (input) || ( input.length() == 0 )) {
		return true;
	}
	else	{
	AttentionDialog aDlg = new AttentionDialog(hpd, ERROR_Invalid_user_name_Please_enter_again, DG_InvalidClientName);
		aDlg.setVisible(true);
		aDlg.dispose();
		userNameTF.requestFocus();
		return false;
		}
    }

    protected void resetToDefaults() {
		// Each of these properties is reset on all hosts, not only the first.
		pm.resetToDefaultForAllHosts("ENTERPRISE_VAULT_USERID");
		pm.resetToDefaultForAllHosts("ENTERPRISE_VAULT_PASSWORD");
		pm.resetToDefaultForAllHosts("ENTERPRISE_VAULT_DBCC_CONT_ONERR");
		pm.resetToDefaultForAllHosts("ENTERPRISE_VAULT_DBCC_CHK_PREBKUP");
    }
}
