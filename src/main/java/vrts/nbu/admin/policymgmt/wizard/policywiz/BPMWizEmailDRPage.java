/*
 * Asks whether a disaster recovery email should be sent and collects the address to send it to.
 * The constructor builds two panels, the yes/no question with the address field and a boxed
 * information message, and stacks them in one column below the page header. The two radio buttons
 * switch the address label and field on or off through setEmailEnabled. canShowNext blocks the
 * Next step while Yes is chosen and the field is empty, and resetPage puts the page back to Yes
 * with an empty field.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.policymgmt.util.URLs;

/**
 * This page displays a question asking the user if they wish to receive a
 * Disaster Recovery Email, and the address to send it to.
 */
public class BPMWizEmailDRPage extends BackupPoliciesWizardPage {

    // Help Info
    protected HelpTopicInfo helpTopicInfo_ = null;

    /**
     * The radio buttons and the email widgets are assigned in createFormPanel, so they stay null
     * until the constructor has called it; the button group keeps at most one radio selected.
     */
    private JVRadioButton yesRadio_;
    private JVRadioButton noRadio_;

    private JVLabel emailLabel_;
    private JTextField emailTextField_;
    
	
    public BPMWizEmailDRPage(int step, BackupPoliciesWizard wizard) {
        super(step, wizard);
        

        // Add the page header
        int gridY = addHeader(WIZ_EMAIL_DR_HEADER, WIZ_EMAIL_DR_SUB_HEADER);

        // Add the form panel
        Insets i = new Insets(20, 10, 20, 10);

        // Moves one row past the value returned by addHeader before the column panel is placed.
        gridY++;
        // Must run before resetPage, getEmailAddress or canShowNext is used, because it creates
        // the fields those methods read.
        JPanel formPanel = createFormPanel();

        JPanel infoPanel = createInfoPanel();

        JPanel columnPanel = new JPanel(new GridBagLayout());
        // Both weights are 1.0 and fill is BOTH, so the column panel takes up all the page's spare
        // space.
        GUIHelper.addTo(this, columnPanel,  0, gridY, GridBagConstraints.NORTHWEST,
           GridBagConstraints.BOTH, i, 1.0, 1.0, 0, 0);
        
        // Column 0
        Insets columnInsets = new Insets(0,0,0,0);
        GUIHelper.addTo(columnPanel, formPanel, 0, 0, GridBagConstraints.WEST,
           GridBagConstraints.HORIZONTAL, columnInsets, 
           1.0, 1.0, 1, 1);
        
        // Leaves a 20 pixel gap between the question form and the information box below it.
        columnInsets.top = 20;
        GUIHelper.addTo(columnPanel, infoPanel, 0, 1, GridBagConstraints.SOUTHWEST,
           GridBagConstraints.HORIZONTAL, columnInsets, 
           1.0, 1.0, 1, 1);
    }
    
    // resetPage ---------------------------------------------------------
    public void resetPage(String which) {
        // Setting null text empties the field, and Yes is selected again, matching the state
        // createFormPanel starts with.
        emailTextField_.setText(null);
        yesRadio_.setSelected(true);
    }

    /**
     * Always returns page index 10 as the next page, whatever the user answered.
     */
    public int getNextPanel() {
        return 10;
    }
    
    // getEmailAddress ---------------------------------------------------
    /**
     * @return A String representing the email address to be used.
     */
    public String getEmailAddress() {
        return emailTextField_.getText();
    }

	
    // canShowNext -------------------------------------------------------
    /**
     * Override BackupPoliciesWizardPage canShowNext ensuring an email address
     * is specified in the event the user has chosen to receive a DR email.
     * @return True if the page validates for showing Next panel
     */
    public boolean canShowNext() {
        
        // Only the Yes answer is checked. No always passes, and an address of spaces passes too,
        // since it is compared with the empty string without trimming.
        boolean canShowNext = true;
        
        // Email address must not be blank if the radio equals yes.
        if (yesRadio_.isSelected()) {
            
            String emailAddress = emailTextField_.getText();
            if (emailAddress  == null || emailAddress.equals("")) {
                // On a blank address the error is shown, and the field is selected and focused so
                // the user can type straight away.
                wizard.showErrorMessage(WIZ_EMAIL_DR_ERR_NO_EMAIL);
                emailTextField_.selectAll();
                emailTextField_.requestFocus();
                canShowNext = false;
            }
        }
        
        return canShowNext;
    }

    // getHelpTopicInfo --------------------------------------------------
    /**
     * Return the help information for this dialog.
     */
    public HelpTopicInfo getHelpTopicInfo() {

        // Built lazily on the first call and then reused.
        if (helpTopicInfo_ == null) {
            helpTopicInfo_ =
                new HelpTopicInfo("Wizard", "HJIDD_CAT_RECOVERY2");
        }
        return helpTopicInfo_;
    }

    protected JPanel createFormPanel() {

        JPanel formPanel = new JPanel(new GridBagLayout());

        MultilineLabel emailQuestionLabel = new MultilineLabel(
            WIZ_EMAIL_DR_EMAIL_QUESTION);
        yesRadio_ = new JVRadioButton(WIZ_EMAIL_DR_YES_RECOMMENDED);
        noRadio_  = new JVRadioButton(LABEL_NO);

        ButtonGroup bGroup = new ButtonGroup();
        bGroup.add(yesRadio_);
        bGroup.add(noRadio_);
        // Yes starts selected, so on first display the address field is enabled and required.
        yesRadio_.setSelected(true);
        
        emailTextField_ = new JTextField();
        emailLabel_ = new JVLabel(DR_EMAIL_TEXT_LABEL);
        emailLabel_.setLabelFor(emailTextField_);

        Insets insets = new Insets(0, 0, 5, 0);
        // GridBagConstraints.RELATIVE is passed as the row, so each addTo below puts its component
        // in the next row of the single column.
        int formX = GridBagConstraints.RELATIVE;

        GUIHelper.addTo(formPanel, emailQuestionLabel, 0, formX, GridBagConstraints.NORTHWEST,
           GridBagConstraints.HORIZONTAL, insets, 1.0, 0.0, 1, 1);
	
        GUIHelper.addTo(formPanel, yesRadio_, 0, formX, GridBagConstraints.NORTHWEST,
           GridBagConstraints.HORIZONTAL, insets, 1.0, 0.0, 1, 1);
        GUIHelper.addTo(formPanel, noRadio_, 0, formX, GridBagConstraints.NORTHWEST,
           GridBagConstraints.HORIZONTAL, insets, 1.0, 0.0, 1, 1);

        // 5 pixels above the address label, then 0 above the field so the field sits directly
        // below its label.
        insets.top = 5;
        GUIHelper.addTo(formPanel, emailLabel_, 0, formX, GridBagConstraints.NORTHWEST,
           GridBagConstraints.HORIZONTAL, insets, 1.0, 0.0, 1, 1);
        insets.top = 0;
        GUIHelper.addTo(formPanel, emailTextField_, 0, formX, GridBagConstraints.NORTHWEST,
           GridBagConstraints.HORIZONTAL, insets, 1.0, 0.0, 1, 1);

        // Clicking Yes or No only turns the address widgets on or off. The typed text is kept, so
        // switching to No and back restores it.
        yesRadio_.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    setEmailEnabled(true);
                }
            }
        );

        noRadio_.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    setEmailEnabled(false);
                }
            }
        );

        return formPanel;
    }

    protected JPanel createInfoPanel() {

        JPanel infoPanel = new JPanel(new BorderLayout(5, 0));
	
        MultilineLabel informationLabel = new MultilineLabel(WIZ_EMAIL_DR_INFO);
        Image infoIcon = Util.getImage(URLs.INFOBUBBLE_GIF);
        LightImageCanvas infoIconCanvas = new LightImageCanvas(infoIcon, this);

        Insets pI = infoPanel.getInsets();
        // Label width is the preferred text width minus the panel insets, the icon width and the 5
        // pixel BorderLayout gap. For example, 400 - 0 - 0 - 32 - 5 = 363. The insets are read
        // before the border is set, so for this plain panel they are zero.
        informationLabel.setSize(getPreferredTextWidth() -
                                 pI.left - pI.right -
                                 infoIconCanvas.getSize().width - 5, 1);

        infoPanel.add("Center", informationLabel);
        infoPanel.add("West", infoIconCanvas);

        infoPanel.setBorder(
            BorderFactory.createCompoundBorder(
                BorderFactory.createBevelBorder(BevelBorder.LOWERED),
                BorderFactory.createEmptyBorder(5, 5, 5, 5)));
	
        return infoPanel;
    }

    /**
     * Editability is switched along with the enabled state, so a disabled field can't be typed
     * into.
     */
    private void setEmailEnabled(boolean enable) {
        emailLabel_.setEnabled(enable);
        emailTextField_.setEnabled(enable);
        emailTextField_.setEditable(enable);
    }
}
