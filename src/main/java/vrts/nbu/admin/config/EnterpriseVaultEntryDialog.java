/*
 * A dialog for entering one pair: a farm front-end host and a farm component host. One constructor
 * opens it empty with an Add button; the other fills it from an existing EnterpriseVaultHostData
 * and shows OK. When Add or OK is pressed, both fields are checked with HostnameValidator. If both
 * pass, the owning EnterpriseVaultHostPanel is called back, and it reads the fields through the
 * getters. In add mode the panel clears the fields and shows the dialog again for another pair; in
 * change mode it hides the dialog.
 */
package vrts.nbu.admin.config;

import javax.swing.JOptionPane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.Util;

public class EnterpriseVaultEntryDialog extends CommonDialog implements LocalizedConstants
{
    /** Creates the dialog for adding a new host entry */
    public EnterpriseVaultEntryDialog( java.awt.Dialog parent, EnterpriseVaultHostPanel  listener_panel)
    {
	super( parent, true);
        // The title must be set before initComponents, which passes dialogTitle to setTitle.
        dialogTitle = LB_ENTERPRISE_VAULT_ADD_TITLE;
        // addChangeButton is built by its field initializer, so its label can be set here before
        // initComponents lays it out.
        addChangeButton.setText( vrts.LocalizedConstants.BT_Add);
        // The text fields are created in the constructors rather than in initComponents so that
        // the change constructor can prefill them; initComponents only places them.
        frontEndTxtBox = new javax.swing.JTextField();
        componentsTxtBox = new javax.swing.JTextField();
	initComponents();
        // The listener is only read when a button is pressed, so assigning it after initComponents
        // is enough.
        m_listener_panel = listener_panel;
        // Replaces the size chosen by pack() in initComponents with a fixed 420 by 190.
        setSize( DIALOG_WIDTH, DIALOG_HEIGHT);
        setLocationRelativeTo( parent);
        // This flag decides which panel callback addChangeButtonActionPerformed calls.
        m_edit_mode = false;
    }

    /** Creates the dialog for changing an existing host entry */
    public EnterpriseVaultEntryDialog( java.awt.Dialog parent, EnterpriseVaultHostData m_pHostData, EnterpriseVaultHostPanel listener_panel)
    {
	super( parent, true);
        dialogTitle = LB_ENTERPRISE_VAULT_CHANGE_TITLE;
        addChangeButton.setText( vrts.LocalizedConstants.BT_OK);
        // Starts both fields with the selected row's current hosts, so OK with no edits writes the
        // same values back.
        frontEndTxtBox = new javax.swing.JTextField(m_pHostData.getFarmFrontEndHost());
        componentsTxtBox = new javax.swing.JTextField(m_pHostData.getFarmComponentHost());
	initComponents();
        m_listener_panel = listener_panel;
        setSize( DIALOG_WIDTH, DIALOG_HEIGHT);
        setLocationRelativeTo( parent);
        m_edit_mode = true;
    }


    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        java.awt.GridBagConstraints gridBagConstraints;
        setTitle(dialogTitle);

        buttonPanel = new javax.swing.JPanel();
        closeButton = new vrts.common.swing.JVButton();
        helpButton = new vrts.common.swing.JVButton();
        compPanel = new javax.swing.JPanel();
        frontEndLabel = new vrts.common.swing.JVLabel();
        componentsLabel = new vrts.common.swing.JVLabel();

        // The content pane has two cells. The host fields sit in row 0 and take all extra space,
        // with weights of 1.0. The buttons sit in row 1, anchored east.
        getContentPane().setLayout(new java.awt.GridBagLayout());

        // Closing the window disposes it, the same as the Close button does.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        buttonPanel.setLayout(new java.awt.GridBagLayout());

        addChangeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addChangeButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        buttonPanel.add(addChangeButton, gridBagConstraints);

        closeButton.setText(vrts.LocalizedConstants.BT_Close);
        closeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 5);
        buttonPanel.add(closeButton, gridBagConstraints);

        helpButton.setText(vrts.LocalizedConstants.BT_Help);
        helpButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                helpButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 9);
        buttonPanel.add(helpButton, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        getContentPane().add(buttonPanel, gridBagConstraints);

        compPanel.setLayout(new java.awt.GridBagLayout());

        compPanel.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        frontEndLabel.setText(LB_SOURCE_HOST1);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 5, 0);
        compPanel.add(frontEndLabel, gridBagConstraints);

        componentsLabel.setText(LB_DESTINATION_HOST1);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 20, 0);
        compPanel.add(componentsLabel, gridBagConstraints);

        // The text fields in column 1 have weightx 0.5, so they widen with the dialog while the
        // labels in column 0 keep their preferred width.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.insets = new java.awt.Insets(10, 5, 5, 10);
        compPanel.add(frontEndTxtBox, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 20, 10);
        compPanel.add(componentsTxtBox, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(compPanel, gridBagConstraints);

        setDefaultButton(addChangeButton);
        // pack sizes the dialog to its contents; both constructors then override this size with
        // setSize.
        pack();
    }//GEN-END:initComponents

    private void helpButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_helpButtonActionPerformed
    {
        Util.showHelpTopic("Main", "HPD_SHAREPOINTHOST_DIALOG", Util.getWindow( this));
    }//GEN-LAST:event_helpButtonActionPerformed

    private void closeButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_closeButtonActionPerformed
    {
        dispose();
    }//GEN-LAST:event_closeButtonActionPerformed

    private void addChangeButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_addChangeButtonActionPerformed
    {
        // On invalid input the method returns without any callback, so the dialog stays open with
        // focus on the field that failed.
        if(!(validateHosts()))
             return;
        /*
         * In edit mode update the selected table row,
         * otherwise add a new row to the table
         */
        if ( m_edit_mode == true)
        {
             // entryModified replaces the selected row with the field values and then hides this
             // dialog.
             m_listener_panel.entryModified();
        }
        else
        {
             // newValueAdded checks for a duplicate pair before adding; on a duplicate it shows a
             // message and leaves the fields as they are.
             m_listener_panel.newValueAdded();
        }
    }//GEN-LAST:event_addChangeButtonActionPerformed

     private boolean validateHosts()
     {
          String message = "";
          // The front-end field is checked first, so if both fields are invalid only its error is
          // shown.
          if( !hostnameValidator.isValid( frontEndTxtBox.getText()))
          {
               AttentionDialog.showMessageDialog( this, ERROR_Invalid_FARMFRONTEND,
               ERROR_Invalid_Input, JOptionPane.ERROR_MESSAGE);
               frontEndTxtBox.requestFocus( );
               return false;
          }
          else if ( !hostnameValidator.isValid( componentsTxtBox.getText()))
          {
               AttentionDialog.showMessageDialog( this, ERROR_Invalid_ComponentHost,
               ERROR_Invalid_Input, JOptionPane.ERROR_MESSAGE);
               componentsTxtBox.requestFocus( );
               return false;
          }
          return true;
     }

     public void setFrontEndHost( String host)
     {
          frontEndTxtBox.setText( host);
     }

     public void setComponentsHost( String host)
     {
          componentsTxtBox.setText( host);
     }

     public String getFrontEndHost()
     {
          return frontEndTxtBox.getText();
     }

     public String getComponentsHost()
     {
          return componentsTxtBox.getText();
     }

     /**
      * Called by the panel after a successful add, so the reshown dialog starts blank with the
      * cursor in the first field.
      */
     public void clearFields()
     {
          frontEndTxtBox.setText("");
          componentsTxtBox.setText("");
          frontEndTxtBox.requestFocus();
     }

     ///////////////////////////////////////
     // private Variables
     ///////////////////////////////////////

     private vrts.common.swing.JVButton addChangeButton = new vrts.common.swing.JVButton();// GEN-BEGIN:variables
     private javax.swing.JPanel buttonPanel;
     private vrts.common.swing.JVButton closeButton;
     private javax.swing.JPanel compPanel;
     private vrts.common.swing.JVLabel componentsLabel;
     private javax.swing.JTextField componentsTxtBox;
     private vrts.common.swing.JVLabel frontEndLabel;
     private javax.swing.JTextField frontEndTxtBox;
     private vrts.common.swing.JVButton helpButton;
     // End of variables declaration//GEN-END:variables
     private String dialogTitle = "";
     private EnterpriseVaultHostPanel m_listener_panel;
     private boolean m_edit_mode;
     private HostnameValidator hostnameValidator = new HostnameValidator();
     /**
      * The dialog's fixed width and height in pixels, applied by both constructors.
      */
     private static final int DIALOG_WIDTH = 420;
     private static final int DIALOG_HEIGHT = 190;
}
