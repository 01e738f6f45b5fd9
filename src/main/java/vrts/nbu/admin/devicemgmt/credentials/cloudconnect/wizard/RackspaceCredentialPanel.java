/*
 * Builds the credential entry area for one cloud provider: an opt-in checkbox above a user-name
 * field and a password field, laid out in a grid that the parent configuration panel embeds.
 * createCredentialPanel must run first, because it creates every field and stores the parent panel
 * that the listeners and other methods use. While the checkbox is clear, both fields stay empty
 * and disabled. Typing in a field or leaving one switches the parent's control 8102 on only when
 * both fields hold non-blank text. validateCredentialPanel, getCredentialPanelValues and
 * getCredentialSummaryList then read the same two fields.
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

public class RackspaceCredentialPanel implements ICredentialPanel {

    private CommonTextField txtUserName;
    private JPasswordField txtPassword;
    private JVLabel lblUserName;
    private JVLabel lblPassword;
    private JVCheckBox chkHasAccount;
    /**
     * Set by createCredentialPanel; the listeners use it to switch control 8102 and to reset the
     * wizard's default button.
     */
    private CloudServerConfigPanel parentCloudServerConfigPanel;

    @Override
    public Component createCredentialPanel(int labelWidth, int fieldWidth,
	    JPanel parentPanel) {
	// The cast throws ClassCastException if the caller passes any JPanel that is not a
	// CloudServerConfigPanel.
	parentCloudServerConfigPanel = (CloudServerConfigPanel) parentPanel;
	JPanel credentialPanel = new JPanel(new GridBagLayout());

	lblUserName = new JVLabel(LocalizedConstants.LB_User_Name);
	// Only the width is replaced, so the label keeps its preferred height while its column is
	// pinned to labelWidth.
	Dimension dim = new Dimension(lblUserName.getPreferredSize());
	dim.width = labelWidth;
	lblUserName.setPreferredSize(dim);

	lblPassword = new JVLabel(LocalizedConstants.LB_CTS_Wizard_AccessKey);

	txtUserName = new CommonTextField();
	txtUserName.setMaximumLength(15);
	dim = new Dimension(txtUserName.getPreferredSize());
	dim.width = fieldWidth;
	txtUserName.setPreferredSize(dim);

	txtPassword = new JPasswordField();

	lblUserName.setLabelFor(txtUserName);
	lblPassword.setLabelFor(txtPassword);

	chkHasAccount = new JVCheckBox(
		LocalizedConstants.LB_CTS_Wizard_Rackspace);
	chkHasAccount.setSelected(false);

	// Both fields start disabled and the password also read-only, matching the unchecked box, so
	// nothing can be typed until the user ticks it.
	txtUserName.setEnabled(false);
	txtPassword.setEnabled(false);
	txtPassword.setEditable(false);

	// Both fields share one instance of each listener, since each listener checks the two fields
	// together rather than the event source.
	MyKeyAdapter keyAdapter = new MyKeyAdapter();
	txtUserName.addKeyListener(keyAdapter);
	txtPassword.addKeyListener(keyAdapter);

	TextFieldFocusListener txtFocusListener = new TextFieldFocusListener();
	txtUserName.addFocusListener(txtFocusListener);
	txtPassword.addFocusListener(txtFocusListener);

	chkHasAccount.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		JVCheckBox checkBox = (JVCheckBox) e.getSource();

		if (checkBox.isSelected()) {
		    txtUserName.setEnabled(true);
		    txtPassword.setEnabled(true);
		    txtPassword.setEditable(true);
		} else {
		    // Clearing the text before disabling means getCredentialPanelValues returns no
		    // leftover input; control 8102 is switched off because the both-fields-filled rule no
		    // longer holds.
		    txtUserName.setText("");
		    txtPassword.setText("");
		    txtUserName.setEnabled(false);
		    txtPassword.setEnabled(false);
		    txtPassword.setEditable(false);
		    parentCloudServerConfigPanel.setEnabled(
			    8102, false);
		    parentCloudServerConfigPanel.getSSWizard()
			    .setDefaultButton();
		}
	    }
	});

	// For checkbox
	GUIHelper.addTo(credentialPanel, chkHasAccount, 0, 0,
		GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
		new Insets(0, 0, 5, 0), 0, 0, GridBagConstraints.REMAINDER, 1);

	// For User Name
	GUIHelper.addTo(credentialPanel, lblUserName, 0, 1,
		GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
		new Insets(0, 0, 0, 0), 0, 0, 1, 1);
	GUIHelper.addTo(credentialPanel, txtUserName, 1, 1,
		GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
		new Insets(0, 5, 0, 25), 1, 0, 1, 1);

	// For Password
	GUIHelper.addTo(credentialPanel, lblPassword, 0, 2,
		GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
		new Insets(5, 0, 0, 0), 0, 0, 1, 1);
	GUIHelper.addTo(credentialPanel, txtPassword, 1, 2,
		GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
		new Insets(5, 5, 0, 25), 1, 0, 1, 1);

	return credentialPanel;
    }

    @Override
    public String validateCredentialPanel() {
	// An empty string means every check passed; otherwise only the first failing check's message
	// is returned.
	String errorMessage = "";

	if (txtUserName.getText().trim().length() < 3) {
	    errorMessage = LocalizedConstants.ERR_Select_Rackspace_UserName1;
	} else if (!txtUserName.getText().matches("[a-z]([a-z0-9])*")) {
	    // The pattern runs on the untrimmed text, so a name padded with spaces can pass the length
	    // test but fails here; for example "ab" fails the first test, "Abc" this one, and "abc1"
	    // moves on to the key checks.
	    errorMessage = LocalizedConstants.ERR_Select_Rackspace_UserName2;
	} else if (new String(txtPassword.getPassword()).trim().length() == 0) {
	    errorMessage = LocalizedConstants.ERR_Select_AccessKey;
	} else if (new String(txtPassword.getPassword()).trim().length() != 32) {
	    // The key is compared after trimming, so a 31-character key gives this length error while
	    // exactly 32 non-blank characters pass.
	    errorMessage = LocalizedConstants.ERR_Select_AccessKeyLength;
	}
	return errorMessage;
    }

    @Override
    public Properties getCredentialPanelValues() {
	Properties props = new Properties();
	props.put("USER_NAME", txtUserName.getText());
	// Both values are stored untrimmed, exactly as typed.
	props.put("PASSWORD", new String(txtPassword.getPassword()));
	return props;
    }

    @Override
    public ArrayList getCredentialSummaryList() {
	ArrayList summaryList = new ArrayList();
	// Entries come as a label followed by its value; the tabs pad the label, and the password is
	// not included in the summary.
	summaryList.add(LocalizedConstants.LB_User_Name_Summary + "\t\t\t");
	summaryList.add(txtUserName.getText());
	return summaryList;
    }

    @Override
    public boolean IsStoragePoolNameFetched() {
	return true;
    }

    class MyKeyAdapter extends KeyAdapter {
	public void keyReleased(KeyEvent e) {
	    // Runs on every key release, so the control follows the fields' contents as the user
	    // types; setDefaultButton is called in both branches.
	    if (txtUserName.getText().trim().length() > 0
		    && txtPassword.getText().trim().length() > 0) {
		parentCloudServerConfigPanel.setEnabled(
			8102, true);
	    } else {
		parentCloudServerConfigPanel.setEnabled(
			8102, false);
	    }
	    parentCloudServerConfigPanel.getSSWizard().setDefaultButton();
	}
    }

    class TextFieldFocusListener extends FocusAdapter {
	/**
	 * Applies the same rule as the key listener when focus moves on, which also catches edits made
	 * without a key release, such as a mouse paste.
	 */
	public void focusLost(FocusEvent e) {
	    if (txtUserName.getText().trim().length() > 0
		    && txtPassword.getText().trim().length() > 0) {
		parentCloudServerConfigPanel.setEnabled(
			8102, true);
	    } else {
		parentCloudServerConfigPanel.setEnabled(
			8102, false);
	    }
	    parentCloudServerConfigPanel.getSSWizard().setDefaultButton();
	};
    }
}
