/*
 * Builds a credentials section for the enclosing CloudServerConfigPanel: a checkbox that unlocks
 * an access ID field and a secret token field. It also validates the two fields, extracts their
 * values and lists a summary. createCredentialPanel must run first, because it creates every
 * component and stores the parent panel the listeners rely on. The checkbox handler and the key
 * and focus listeners call the parent's setEnabled with 8102 and a flag. They then ask the wizard
 * to reset its default button, so the parent follows whether both fields hold non-blank text.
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

public class AmazonCredentialPanel implements ICredentialPanel {

    private CommonTextField txtUserName;
    private JPasswordField txtPassword;
    private JVLabel lblUserName, lblPassword;
    private JVCheckBox chkHasAccount;
    /**
     * Set by createCredentialPanel; every listener dereferences it.
     */
    private CloudServerConfigPanel parentCloudServerConfigPanel;

    @Override
    public Component createCredentialPanel(int maxWidth, int extend, JPanel parentPanel) {
        // The cast throws ClassCastException unless the caller passes a CloudServerConfigPanel.
        parentCloudServerConfigPanel = (CloudServerConfigPanel) parentPanel;
        JPanel mainPanel = new JPanel(new GridBagLayout());

        lblUserName = new JVLabel(LocalizedConstants.LB_AccessID);
        
        lblUserName.setToolTipText(LocalizedConstants.LB_AWSAccount);
        Dimension lblUserNameDimension = new Dimension(lblUserName.getPreferredSize());
        // maxWidth sets the width of both labels so they line up; extend sets the width of both
        // input fields.
        lblUserNameDimension.width = maxWidth;
        lblUserName.setPreferredSize(lblUserNameDimension);

        lblPassword = new JVLabel(LocalizedConstants.LB_SecureAccessToken);
        
        lblPassword.setToolTipText(LocalizedConstants.LB_CTS_Wizard_Password);
        lblPassword.setPreferredSize(lblUserNameDimension);

        txtUserName = new CommonTextField();
        // Caps the access ID at 128 characters via CommonTextField.
        txtUserName.setMaximumLength(128);
        Dimension txtUserNameDimension = new Dimension(txtUserName.getPreferredSize());
        txtUserNameDimension.width = extend;
        txtUserName.setPreferredSize(txtUserNameDimension);

        txtPassword = new JPasswordField();
        txtPassword.setPreferredSize(txtUserNameDimension);

        lblUserName.setLabelFor(txtUserName);
        lblPassword.setLabelFor(txtPassword);
        chkHasAccount = new JVCheckBox(LocalizedConstants.LB_CTS_Wizard_Amazon);
        // Starts unchecked with both fields disabled and the token field also non-editable,
        // matching the unchecked branch of the handler below.
        chkHasAccount.setSelected(false);
        txtUserName.setEnabled(false);
        txtPassword.setEnabled(false);
        txtPassword.setEditable(false);

        MyKeyAdapter keyAdapter = new MyKeyAdapter();
        txtUserName.addKeyListener(keyAdapter);
        txtPassword.addKeyListener(keyAdapter);

        TextFieldFocusListener tfListener = new TextFieldFocusListener();
        txtUserName.addFocusListener(tfListener);
        txtPassword.addFocusListener(tfListener);

        chkHasAccount.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                JVCheckBox chkBox = (JVCheckBox) e.getSource();
                if (chkBox.isSelected()) {
                    txtUserName.setEnabled(true);
                    txtPassword.setEnabled(true);
                    txtPassword.setEditable(true);
                } else {
                    // Unchecking clears both fields and then passes false for 8102, since no
                    // credentials remain.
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
        GUIHelper.addTo(mainPanel, chkHasAccount, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0.0d, 0.0d, 0, 1);
        GUIHelper.addTo(mainPanel, lblUserName, 0, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0.0d, 0.0d, 1, 1);
        GUIHelper.addTo(mainPanel, txtUserName, 1, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 25), 1.0d, 0.0d, 1, 1);


        GUIHelper.addTo(mainPanel, lblPassword, 0, 2, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0.0d, 0.0d, 1, 1);
        GUIHelper.addTo(mainPanel, txtPassword, 1, 2, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 25), 1.0d, 0.0d, 1, 1);

        return mainPanel;
    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.ICredentialPanel#validateCredentialPanel()
     */
    @Override
    public String validateCredentialPanel() {
        // Returns "" when both fields hold non-blank text. Otherwise it returns the message for
        // the first blank field, checking the access ID before the token. Whitespace-only input
        // counts as blank.
        String errorMessage = "";
        if (txtUserName.getText().trim().length() == 0) {
            errorMessage = LocalizedConstants.ERR_Select_AccessID;
        } else if (new String(txtPassword.getPassword()).trim().length() == 0) {
            errorMessage = LocalizedConstants.ERR_Select_SecureAccessToken;
        }
        return errorMessage;
    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.ICredentialPanel#getCredentialPanelValues()
     */
    @Override
    public Properties getCredentialPanelValues() {
        // Stores the texts under the keys USER_NAME and PASSWORD as typed, without trimming; the
        // token's char array becomes a String.
        Properties credentialPanelProperties = new Properties();
        credentialPanelProperties.put("USER_NAME", txtUserName.getText());
        credentialPanelProperties.put("PASSWORD", new String(txtPassword.getPassword()));
        return credentialPanelProperties;
    }

    @Override
    public ArrayList getCredentialSummaryList() {
        // A label/value pair: the access ID label padded with three tabs, then the access ID
        // itself. The token is not included.
        ArrayList summaryList = new ArrayList();
        String tab = "\t\t\t";
        summaryList.add(LocalizedConstants.LB_AccessID_Summary
                + tab);
        summaryList.add(txtUserName.getText());
        return summaryList;
    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.ICredentialPanel#IsStoragePoolNameFetched()
     */
    @Override
    public boolean IsStoragePoolNameFetched() {
        // Always true, as this panel has no storage pool name to fetch.
        return true;
    }

    class MyKeyAdapter extends KeyAdapter {

        /**
         * Passes true only when both fields hold non-blank text, e.g. "id" and " " gives false.
         */
        public void keyReleased(KeyEvent keyEvent) {
            if (txtUserName.getText().trim().length() > 0
                    && txtPassword.getText().trim().length() > 0) {
                parentCloudServerConfigPanel.setEnabled(8102, true);
            }
            else
            {
                parentCloudServerConfigPanel.setEnabled(8102, false);
            }
            parentCloudServerConfigPanel.getSSWizard().setDefaultButton();
        }

    }

    class TextFieldFocusListener extends FocusAdapter {

        /**
         * Applies the same rule as MyKeyAdapter whenever either field loses focus.
         */
        public void focusLost(FocusEvent evt) {
            if (txtUserName.getText().trim().length() > 0
                    && txtPassword.getText().trim().length() > 0) {
                parentCloudServerConfigPanel.setEnabled(8102, true);
            }
            else
            {
                parentCloudServerConfigPanel.setEnabled(8102, false);
            }
            parentCloudServerConfigPanel.getSSWizard().setDefaultButton();
        }
    }

}
