package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;

/**
 * This Wizard panel lets the user specify the script path
 * for a legacy Oracle backup.
 **/
public class BPMWizOraLegacyBkpSelectionPage extends BackupPoliciesWizardPage {

    /**
     * Used as the panel's right inset and also reported to the wizard through getIndent.
     */
    private static final int INDENT = 15;

    /**
     * help topic Info
     */
    private HelpTopicInfo helpTopicInfo = null;
    private DefaultTextField scriptPathField = null;
    private static final String EMPTY = "";
    /**
     * Create a BPMWizOraLegacyBkpSelectionPage
     * @param panelName name for this panel
     * @param wiz wizard that controls this panel
     **/
    public BPMWizOraLegacyBkpSelectionPage(int panelName, BackupPoliciesWizard wiz) {
        super(panelName, wiz);

        //Find the preferred width of description text that will be used
        int width = getPreferredTextWidth();
        
        // Grid row counter inside wholePanel. It is not a page number.
        int nextPanel = 0;
        int docNum = addHeader(WIZ_BACKUP_TYPE_HEADER, WIZ_BACKUP_TYPE_SUB_HEADER);

        //Create insets for this panel
        Insets wholeInsets = new Insets(0, 0, 0, 0);
        //This panel is only useful now for showing script textfield
        wholeInsets.top = 10;
        wholeInsets.bottom = 0;
        wholeInsets.left = 10;
        wholeInsets.right = INDENT;
        JPanel wholePanel = new JPanel(new GridBagLayout());
        
        MultilineLabel desc;
        desc = new MultilineLabel(WIZ_DB_BACKUP_TYPE_SPECIFY_SCRIPT_PATH);
        // Fixing the width to the wizard's preferred text width makes the description wrap like
        // the text on the other pages.
        desc.setSize(width, 1);
        addTo(
            wholePanel,
            desc,
            0,
            nextPanel++,
            1,
            1,
            0.0,
            0.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,
            wholeInsets,
            0);
        
        //Create a textfield for Script Path name
        scriptPathField = new DefaultTextField();
        // A smaller top gap keeps the text field close to its label.
        wholeInsets.top = 3;
        addTo(
            wholePanel,
            scriptPathField,
            0,
            nextPanel++,
            1,
            1,
            0.0,
            1.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,
            wholeInsets,
            0);
        wholeInsets.top = 10;
        wholeInsets.bottom=20;
        desc = new MultilineLabel(WIZ_DB_BACKUP_TYPE_MORE_INFO);
        desc.setSize(width, 1);
        // nextPanel is not advanced here because this is the last row in wholePanel.
        addTo(
            wholePanel,
            desc,
            0,
            nextPanel,
            1,
            1,
            0.0,
            1.0,
            GridBagConstraints.SOUTHWEST,
            GridBagConstraints.HORIZONTAL,
            wholeInsets,
            0);

        // wholePanel is added with no insets, since its children already carry their own spacing.
        wholeInsets = new Insets(0, 0, 0, 0);
        addTo(
            this,
            wholePanel,
            0,
            docNum++,
            1,
            1,
            1.0,
            1.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH,
            wholeInsets,
            0);
    }
    
    @Override
    int getIndent() {
        return INDENT;
    }

    //
    // Methods from wizard page
    //

    /**
     * init page first time it is encountered
     *
     * @param pageName   - Name of current page
     * @param wizardOptions  - from parent.
     */
    @Override
    protected void initializePage(String pageName, DefaultPolicyResources wizardOptions) {
        // Both initialization and reset start with an empty script path.
        scriptPathField.setText(EMPTY);
    }

    /**
     * Reset page to initial state.
     *
     * @param pageName of GenericDataWizardPage - this is not used
     */
    @Override
    protected void resetPage(String pageName) {
        scriptPathField.setText(EMPTY);
    }

    public int getNextPanel() {
        int nextPanel = 16;
        // Only a snapshot policy chooses among three follow-on pages: instant recovery first, then
        // off-host, then the last one. Every other option goes to 16.
        if (wizard.getSelectedOption() == BackupPoliciesWizard.POLICY_CONFIGURED.SNAPSHOT) {
            if (wizard.instantRecoveryAvailable()) {
                nextPanel = 16;
            } else if (wizard.offHostAvailable()) {
                nextPanel = 17;
            } else {
                nextPanel = 18;
            }
        }
        return nextPanel;
    }

    @Override
    public int getPreviousPanel() {
        return super.getPreviousPanel();
    }

    @Override
    protected boolean canShowNext() {
      
        String scriptPathName = scriptPathField.getText();
        // An empty field leaves backupSelections as they were. A non-empty path replaces them with
        // that single entry. Next is always allowed.
        if(scriptPathName != null && scriptPathName.length() > 0 ){
            wizard.policyInfo.backupSelections = new String[] {scriptPathName};
        }
        return true;
    }
    
    @Override
    protected void pageShown() {
        //Do nothing
    }


    /**
     * Return the help topic information for BPMWizOraLegacyBkpSelectionPage
     * @return HelpTopicInfo object
     */
    public HelpTopicInfo getHelpTopicInfo() {
      if (helpTopicInfo == null) {
      helpTopicInfo = new HelpTopicInfo(
                            "Wizard",
                            "HJIDD_ORACLE_LEGACY_BKUP_SELECTION_PANEL");
      }
                                                                                                                                      
    return helpTopicInfo;
    }
}
