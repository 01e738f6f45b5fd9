/*
 * Modal dialog that collects a SharePoint farm front-end host and component host. It opens either
 * blank for a new entry or prefilled from an existing SharePointHostData for a change. Pressing
 * the add/OK button runs host-name validation first. It then checks that the two hosts differ and
 * that the pair is not already in the owning panel's table model, and only then calls back the
 * panel's newValueAdded or entryModified. The panel reads the entered values back through the
 * getters and decides whether the dialog is cleared, kept open or hidden, because this class does
 * not close itself after a successful entry.
 */
package vrts.nbu.admin.config;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.Util;

public class SharePointHostEntryDialog extends CommonDialog implements LocalizedConstants {

    /**
     * Created at field initialization so each constructor can set its label (Add or OK) before
     * initComponents places it in the button row.
     */
    private JVButton addChangeButton = new JVButton();
    private JPanel buttonPanel;
    private JVButton closeButton;
    private JPanel compPanel;
    private JVLabel componentsLabel;
    private JTextField componentsTxtBox;
    private JVLabel frontEndLabel;
    private JTextField frontEndTxtBox;
    private JVButton helpButton;
    private String dialogTitle = "";
    private SharePointHostPanel listenerPanel;
    /**
     * Chooses which panel callback runs and whether validateData skips the entry being edited; set
     * by the constructor that was used.
     */
    private boolean edit_mode;
    /**
     * Host values as they were when the change dialog opened; null in add mode. validateData
     * compares rows against them so the entry being edited is not reported as its own duplicate.
     */
    private String origFrontEndHost;
    private String origComponentHost;
    private HostnameValidator hostnameValidator = new HostnameValidator();

    /**
     * Add mode: both text fields start empty. The fields must exist before initComponents, which
     * lays them out, and the setSize call afterwards overrides the size chosen by pack there.
     */
    public SharePointHostEntryDialog(Dialog parent, SharePointHostPanel mhp) {
        super(parent, true);
        dialogTitle = LB_SHAREPOINT_ADD_TITLE;
        addChangeButton.setText(vrts.LocalizedConstants.BT_Add); 
        this.frontEndTxtBox = new JTextField();
        this.componentsTxtBox = new JTextField();
        initComponents();
        listenerPanel = mhp;
        setSize(420, 190);
        setLocationRelativeTo(parent);
        edit_mode = false;
    }

    /**
     * Change mode: the fields are prefilled from shp, and the original pair is remembered for the
     * uniqueness check in validateData.
     */
    public SharePointHostEntryDialog(Dialog parent, SharePointHostData shp, SharePointHostPanel mhp) {
        super(parent, true);
        dialogTitle = LB_SHAREPOINT_CHANGE_TITLE;
        addChangeButton.setText(vrts.LocalizedConstants.BT_OK); 
        this.frontEndTxtBox = new JTextField(shp.getFarmFrontEndHost());
        this.componentsTxtBox = new JTextField(shp.getFarmComponentHost());
        origFrontEndHost = shp.getFarmFrontEndHost();
        origComponentHost = shp.getFarmComponentHost();
        initComponents();
        listenerPanel = mhp;
        setSize(420, 190);
        setLocationRelativeTo(parent);
        edit_mode = true;
    }

    /**
     * Builds a two-row grid: the bevelled host panel at row 0 takes all extra space, and the
     * button row at row 1 is aligned east. The title and the add/OK text must already be set by
     * the constructor, since they are read here.
     */
    @SuppressWarnings("deprecation")
	private void initComponents() {

        setTitle(dialogTitle);

        buttonPanel = new JPanel();
        closeButton = new JVButton();
        helpButton = new JVButton();
        compPanel = new JPanel();
        frontEndLabel = new JVLabel();
        componentsLabel = new JVLabel();
        getContentPane().setLayout(new GridBagLayout());

        // Closing from the window frame disposes the dialog, the same as the Close button.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        buttonPanel.setLayout(new GridBagLayout());
        addChangeButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                addChangeButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);

        buttonPanel.add(addChangeButton, gridBagConstraints);

        closeButton.setText(vrts.LocalizedConstants.BT_Close);
        closeButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);

        buttonPanel.add(closeButton, gridBagConstraints);

        helpButton.setText(vrts.LocalizedConstants.BT_Help);
        helpButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                helpButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 9);

        buttonPanel.add(helpButton, gridBagConstraints);

        GridBagConstraints gridBagConstraints1;
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new Insets(10, 0, 0, 0);
        this.getContentPane().add(buttonPanel, gridBagConstraints1);

        compPanel.setLayout(new GridBagLayout());
        compPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));

        frontEndLabel.setText(LB_FARM_FRONTEND_HOST);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 10, 5, 0);

        compPanel.add(frontEndLabel, gridBagConstraints);

        componentsLabel.setText(LB_FARM_COMP_HOST);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 10, 20, 0);

        compPanel.add(componentsLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Both text fields get all the horizontal weight of the host panel, so they widen with the
        // dialog while the labels keep their natural width.
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.insets = new Insets(10, 5, 5, 10);

        compPanel.add(frontEndTxtBox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.insets = new Insets(5, 5, 20, 10);

        compPanel.add(componentsTxtBox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;

        getContentPane().add(compPanel, gridBagConstraints);

        // Enter in either field triggers the add/OK action.
        setDefaultButton(addChangeButton);
        pack();

    }

    private void helpButtonActionPerformed(ActionEvent evt) {
        Util.showHelpTopic("Main", "HPD_SHAREPOINTHOST_DIALOG", Util.getWindow(this));
    }

    private void closeButtonActionPerformed(ActionEvent evt) {
        dispose();
    }

    /**
     * Short-circuit evaluation means validateData only runs when both names pass validateHosts, so
     * each press reports an error from at most one stage.
     */
    private void addChangeButtonActionPerformed(ActionEvent evt) {
        //verify user input
        if (validateHosts() && validateData()) {
            if (edit_mode) {
                listenerPanel.entryModified();
            } else {
                listenerPanel.newValueAdded();
            }
        }
    }

    /**
     * Returns false after showing an error when the two hosts are equal ignoring case, or when a
     * table row already holds the same pair ignoring case. Example: with a row (alpha, beta),
     * entering (ALPHA, Beta) is rejected. In change mode a row exactly equal to the original pair
     * is skipped, so saving an unchanged entry passes.
     */
    private boolean validateData() {

        boolean return_status = true;

        //Check if Hostnames Match    
        if (frontEndTxtBox.getText().equalsIgnoreCase(componentsTxtBox.getText())) {
            AttentionDialog.showMessageDialog(this,
                    ERROR_FRONTEND_COMPONENT_HOSTS_MATCHED,
                    ERROR_Invalid_Input, JOptionPane.ERROR_MESSAGE);
            frontEndTxtBox.requestFocus();
            return_status = false;
        }

        //Check if the application hosts are unique
        if (return_status) {
            // The panel's live model is read, so the check sees rows added or removed earlier
            // while the panel is open.
            SharePointHostTableModel shptm = listenerPanel.getTableModel();
            for (int i = 0; i < shptm.getRowCount(); i++) {
                SharePointHostData shData;
                shData = (SharePointHostData) shptm.getRowObject(i);
                String frontend_host = shData.getFarmFrontEndHost();
                String component_host = shData.getFarmComponentHost();
                // This skip compares case-sensitively against the original values, while the
                // duplicate test below ignores case.
                if (edit_mode && frontend_host.equals(origFrontEndHost) && component_host.equals(origComponentHost)) {
                    continue;
                }
                // The loop keeps running after a match; once return_status is false it stays
                // false.
                if (frontend_host.equalsIgnoreCase(frontEndTxtBox.getText()) && component_host.equalsIgnoreCase(componentsTxtBox.getText())) {
                    AttentionDialog.showMessageDialog(this,
                            ERROR_UNIQUE_APPLICATION_HOSTNAME,
                            ERROR_Invalid_Input, JOptionPane.ERROR_MESSAGE);
                    frontEndTxtBox.requestFocus();
                    return_status = false;
                }
            }
        }

        return return_status;
    }

    /**
     * Checks the front-end host before the component host and stops at the first invalid one,
     * moving focus to that field so the user can correct it.
     */
    private boolean validateHosts() {

        //Validate the frontend host
        if (!hostnameValidator.isValid(frontEndTxtBox.getText())) {
            AttentionDialog.showMessageDialog(this, ERROR_Invalid_ApplicationHost1,
                    ERROR_Invalid_Input, JOptionPane.ERROR_MESSAGE);
            frontEndTxtBox.requestFocus();
            return false;
        }

        //Validate the components host
        if (!hostnameValidator.isValid(componentsTxtBox.getText())) {
            AttentionDialog.showMessageDialog(this, ERROR_Invalid_ComponentHost1,
                    ERROR_Invalid_Input, JOptionPane.ERROR_MESSAGE);
            componentsTxtBox.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Sets the field text directly without validation; checks run only when the add/OK button is
     * pressed.
     */
    public void setFrontEndHost(String s) {
        frontEndTxtBox.setText(s);
    }

    public void setComponentsHost(String s) {
        componentsTxtBox.setText(s);
    }

    /**
     * The panel callbacks read these getters to build the stored SharePointHostData, so they
     * return the field text exactly as typed.
     */
    public String getFrontEndHost() {
        return frontEndTxtBox.getText();
    }

    public String getComponentsHost() {
        return componentsTxtBox.getText();
    }

    /**
     * Called by the panel after a successful add so the still-open dialog is ready for the next
     * pair, with focus back on the front-end field.
     */
    public void clearFields() {
        frontEndTxtBox.setText("");
        componentsTxtBox.setText("");
        frontEndTxtBox.requestFocus();
    }
}
