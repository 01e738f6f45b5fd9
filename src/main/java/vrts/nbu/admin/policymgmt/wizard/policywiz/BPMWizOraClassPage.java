/*
 * Collects the name of a new Oracle policy, how its clients are chosen (instances, instance groups
 * or client scripts) and whether it is a snapshot backup, then passes these choices on to the
 * wizard. A shared action listener keeps clientListType and isSnapshotBackup in step with the
 * radio buttons. getNextPanel uses clientListType to pick the page that follows. canShowNext first
 * checks the name, remembering the last name it checked. It then writes either snapshot attributes
 * into wizard.policyInfo, after fetching client data in a background worker, or plain Oracle
 * attributes into wizard.polInfo. initializePage sets isSnapshotLicensed, and pageShown reads it,
 * so the snapshot options stay disabled until initializePage has run.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import vrts.common.server.ServerException;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IpolicyDelegate;
import vrts.nbu.admin.icache.policy.delegate.PolicyDelegate;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.PolicyWizardFactory;
import vrts.nbu.admin.policymgmt.command.ListClassCommand;
import vrts.nbu.admin.policymgmt.common.ClassNameValidator;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.NodeNameException;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * Page for setting attibutes of new Oracle class
 */

public class BPMWizOraClassPage extends BackupPoliciesWizardPage {

    /**
     * Used as the right inset of the label and field rows and returned by getIndent.
     */
    private static final int INDENT = 15;
    /**
     * Static, so every instance of this page shares one validator.
     */
    private static ClassNameValidator nameValidator = new ClassNameValidator();

    /**
     * Together with the next two fields, this caches the outcome of the last name check so that
     * validatePolicyName can skip the server when the text has not changed.
     */
    private boolean okayLastCheck_ = false;
    private String lastCheckPolicyName_ = null;
    private NodeNameException lastCheckException_ = null;
    private HelpTopicInfo helpTopicInfo = null;

    private DefaultTextField policyNameField_ = null;
    private JVRadioButton rdoClientScript, rdoInstance, rdoInstanceGrp;
    private JVLabel lblSnapshotQuestion;
    private JVRadioButton rdoSnapshotYes, rdoSnapshotNo;

    private RadioButtonActionListner actionListner;

    /**
     * Set by the listener: 0 for client scripts, 1 for instances, 2 for instance groups;
     * getNextPanel and the attribute writers read it.
     */
    private int clientListType;
    private boolean isSnapshotBackup = false;
    
    /**
     * Computed only in initializePage, so resetPage keeps whatever value was found earlier.
     */
    private boolean isSnapshotLicensed;
    
    /**
     * constructor
     */

    public BPMWizOraClassPage(int index, BackupPoliciesWizard wizard) {
        super(index, wizard);

        getPreferredTextWidth();
        // add heading information
        int y = addHeader(WIZ_CLASS_HEADER, BPM_POLICY_WIZ_CLASS_SUBHEADER_BKP_SEL);

        // stuff common to both label and component

        Insets componentInsets = new Insets(0, 0, 0, 0);
        // With these insets each row gets 10 pixels above and on the left and INDENT (15) on the
        // right.
        componentInsets.top = 10;
        componentInsets.bottom = 0;
        componentInsets.left = 10;
        componentInsets.right = INDENT;

        // label
        JVLabel policyNameLabel = new JVLabel(LocalizedString.WIZ_CLASS_POLICY_NAME);
        policyNameField_ = new DefaultTextField();
        policyNameLabel.setLabelFor(policyNameField_);

        // Single-column grid: every control goes in column 0, and yIndex moves down one row per
        // add.
        JPanel panel = new JPanel(new GridBagLayout());
        int yIndex = 0;
        addTo(panel, policyNameLabel, 0, yIndex++, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, componentInsets, 0);
        addTo(panel, policyNameField_, 0, yIndex++, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, componentInsets, 0);
        
        JSeparator sepSelection = new JSeparator(SwingConstants.HORIZONTAL);
        addTo(panel, sepSelection, 0, yIndex++, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, componentInsets, 0);
        JVLabel lblSelection = new JVLabel(LocalizedString.BPM_POLICY_WIZ_SELECTION_HEADER);
        rdoInstance = new JVRadioButton(INSTANCES_SELECT);
        rdoInstanceGrp = new JVRadioButton(INSTANCE_GROUPS_SELECT);
        rdoClientScript = new JVRadioButton(CLIENTS_SELECT);
        // The group makes the three client choices mutually exclusive; the two snapshot buttons
        // get their own group below.
        ButtonGroup buttonGrp = new ButtonGroup();
        buttonGrp.add(rdoInstance);
        buttonGrp.add(rdoInstanceGrp);
        buttonGrp.add(rdoClientScript);
        addTo(panel, lblSelection, 0, yIndex++, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, componentInsets, 0);
        // Radio buttons are indented 20 pixels and get no top gap, so they sit tightly under their
        // heading label.
        Insets radioInsets = new Insets(0, 20, 0, 0);
        addTo(panel, rdoInstance, 0, yIndex++, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, radioInsets, 0);
        addTo(panel, rdoInstanceGrp, 0, yIndex++, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, radioInsets, 0);
        addTo(panel, rdoClientScript, 0, yIndex++, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, radioInsets, 0);
        sepSelection = new JSeparator(SwingConstants.HORIZONTAL);
        addTo(panel, sepSelection, 0, yIndex++, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, componentInsets, 0);
        lblSnapshotQuestion = new JVLabel(BPM_POLICY_WIZ_SNAPSHOT_QUESTION);
        rdoSnapshotYes = new JVRadioButton("Yes");
        rdoSnapshotNo = new JVRadioButton("No");
        ButtonGroup buttonGrpSnapshot = new ButtonGroup();
        buttonGrpSnapshot.add(rdoSnapshotYes);
        buttonGrpSnapshot.add(rdoSnapshotNo);
        addTo(panel, lblSnapshotQuestion, 0, yIndex++, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, componentInsets, 0);
        addTo(panel, rdoSnapshotYes, 0, yIndex++, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, radioInsets, 0);
        addTo(panel, rdoSnapshotNo, 0, yIndex++, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, radioInsets, 0);

        JPanel fill = new JPanel(new GridBagLayout());
        // This empty panel is the only row with weights of 1, so it takes all spare height and
        // keeps the real rows packed at the top.
        addTo(panel, fill, 0, yIndex++, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, componentInsets, 0);

        // add the policy name panel to the page
        addTo(BPMWizOraClassPage.this, panel, 0, y++, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0);
        // Must run after the five radio buttons exist, because it registers the listener on each
        // of them.
        addRadioButtonActionListner();
    }

    /**
     * Return the number of characters for the indent.
     */
    int getIndent() {
        return INDENT;
    }

    /*
     * (non-Javadoc)
     * 
     * @see vrts.nbu.admin.policymgmt.wizard.policywiz.BackupPoliciesWizardPage#initializePage(java.lang.String,
     * vrts.nbu.admin.policymgmt.common.DefaultPolicyResources)
     */
    protected void initializePage(String policyName, DefaultPolicyResources resources) {
        initializePolicyName(policyName);
        initializeClientSelection();
        initializeSnapshotSelection();
        // Runs last and only here; resetPage does not repeat this license check.
        validateSnapshotEnabled();
    }
    
    private void validateSnapshotEnabled() {
    	isSnapshotLicensed = PolicyWizardFactory.allowPersistentFrozenImage(wizard.getUIArgumentSupplier());
    }

    protected void resetPage(String policyName) {
        initializePolicyName(policyName);
        initializeClientSelection();
        initializeSnapshotSelection();

        // Clearing the cache forces the next canShowNext to check the name again, even if it
        // matches the last checked one.
        resetPolicyValidationAttributes();
    }

    private void resetPolicyValidationAttributes() {
        okayLastCheck_ = false;
        lastCheckPolicyName_ = null;
        lastCheckException_ = null;
    }

    /**
     * @return the next panel index
     */
    public int getNextPanel() {
        // Maps the client choice to a page index: 0 gives 2, 1 gives 34, 2 gives 35, and any other
        // value gives -1. With the default instance choice (1), the next page is 34.
        int val = -1;
        switch (clientListType) {
            case 0:
                val = 2;
                break;
            case 1:
                val = 34;
                break;
            case 2:
                val = 35;
                break;
            default:
                break;
        }
        return val;
    }

    /**
     * @return the previous panel index
     */
    public int getPreviousPanel() {
        return 0;
    }

    /*
     * Enable the next button depending on whether or not the name is valid.
     */

    protected boolean canShowNext() {
        // Validate policy name.
        boolean okToProceed = validatePolicyName();

        // A failed name check skips both branches, so no wizard state changes until the name is
        // accepted.
        if (okToProceed) {
            if (isSnapshotBackup) {
                wizard.policyTypeChanged(-1, 4);
                wizard.setSelectedOption(BackupPoliciesWizard.POLICY_CONFIGURED.SNAPSHOT);
                // On the snapshot path the result depends on client data that may still be
                // loading; when the worker succeeds it calls wizard.nextButton_clicked itself.
                okToProceed = validateSnapshotClientInfo();
            } else {
                wizard.policyTypeChanged(-1, 4);
                wizard.setSelectedOption(BackupPoliciesWizard.POLICY_CONFIGURED.ORACLE);
                modifyWizardPolicyAttributes();
            }
        }
        
        return okToProceed;

    }

    private boolean validateSnapshotClientInfo() {
        String clientName = wizard.getUIArgumentSupplier().getServerName().trim();

        // if the server was changed, may need to obtain client data.
        boolean clientHasChanged = (clientName != null && clientName.length() > 0);
        if (clientHasChanged) {
            // Client data is fetched again when there is none yet, when the last fetch failed, or
            // when it was for another server name; otherwise the cached info is reused.
            if (wizard.primaryClientInfo == null
                || (wizard.primaryClientInfo != null && (!wizard.primaryClientInfo.clientIsValid || !wizard.primaryClientInfo.clientName
                    .equals(clientName)))) {
                wizard.primaryClientInfo = new SnapshotClientInfo(clientName);

                SwingWorker worker = new SwingWorker() {
                    String errorMessage = null;

                    public Object construct() {
                        wizard.showBusy(true);
                        errorMessage = wizard.getClientInfo(true, wizard.primaryClientInfo, false);
                        return null;
                    }

                    public void finished() {
                        // UI updates are posted with EventQueue.invokeLater so they run on the
                        // event dispatch thread.
                        EventQueue.invokeLater(new Runnable() {

                            public void run() {

                                // A null error message from getClientInfo means success.
                                wizard.primaryClientInfo.clientIsValid = errorMessage == null;

                                if (wizard.primaryClientInfo.clientIsValid) {
                                    wizard.resetAssetSelection();
                                    wizard.nextButton_clicked();
                                } else {
                                    // On failure the busy state is cleared here; on success
                                    // control passes to the wizard's next-button handling instead.
                                    wizard.showErrorMessage(errorMessage,
                                        LocalizedString.BPM_SNAPSHOT_WIZARD_TITLE);
                                    wizard.showBusy(false);
                                }
                            }
                        });

                    }
                };

                worker.start();
            }
        }

        // Stays false unless the wizard reports the client info as complete and the primary client
        // as valid, which may not yet hold while the worker is running.
        boolean retval = false;

        if (wizard.policyInfo.getClientInfoComplete) {
            if (wizard.primaryClientInfo.clientIsValid) {
                wizard.policyInfo.policyName = getTrimmedPolicyName();
                wizard.policyInfo.policyType = 4;
                wizard.policyInfo.clientListType = clientListType;

                // Client-script policies (type 0) get selection type 0, and this call also clears
                // any backup selections; instance and group policies get type 1.
                wizard.policyInfo.bkpSelectionListType = getDefaultBkpSelectionListType(clientListType);
                wizard.policyInfo.assetType = SnapshotPolicyInfo.ASSET_TYPE_DATABASE;
                wizard.policyInfo.dataOnVVR = false;
                wizard.policyInfo.useBLIB = false;
                wizard.policyInfo.databaseType = SnapshotPolicyInfo.DB_TYPE_ORACLE;
                wizard.populateMethodFilters();
                retval = true;
            }
        }
        wizard.showBusy(false);
        return retval;
    }

    private void modifyWizardPolicyAttributes() {
        // The non-snapshot path writes into the polInfo DTO, while the snapshot path fills
        // wizard.policyInfo instead.
        PolicyInfo policyInfo = wizard.polInfo;
        PolicyAttrInfo attributes = policyInfo.getAttributes();
        policyInfo.setPolicyName(getTrimmedPolicyName());
        attributes.setPolicyType(4);
        attributes.setClientListType(clientListType);
        attributes.setSelectionListType(getDefaultBkpSelectionListType(clientListType));
        attributes.setSnapshotBackupEnabled(isSnapshotBackup);
    }

    /**
     * @param clientListType
     *            type of client list
     * @return default backup selection list type for given client list type
     */
    private int getDefaultBkpSelectionListType(int clientListType) {
        // Example: clientListType 2 keeps the default 1, while clientListType 0 changes it to 0.
        int bkpSelListType = 1;
        if (clientListType == 0) {
            bkpSelListType = 0;
            // backup selections don't apply for client-oriented policy
            wizard.policyInfo.backupSelections = null;
        }

        return bkpSelListType;
    }

    private void addRadioButtonActionListner() {

        // Created once and reused, so repeated calls share one listener object.
        if (actionListner == null)
            actionListner = new RadioButtonActionListner();

        rdoClientScript.addActionListener(actionListner);
        rdoInstance.addActionListener(actionListner);
        rdoInstanceGrp.addActionListener(actionListner);
        rdoSnapshotNo.addActionListener(actionListner);
        rdoSnapshotYes.addActionListener(actionListner);
    }

    /**
     * @return reference to trimmed policy name
     */
    private String getTrimmedClassName() {
        String trimmedPolicyName = policyNameField_.getText();
        // Guards against a null text value before trimming; the result is then null or the trimmed
        // text.
        if (trimmedPolicyName != null) {
            trimmedPolicyName = trimmedPolicyName.trim();
        }
        return trimmedPolicyName;
    }

    public String getTrimmedPolicyName() {
        return getTrimmedClassName();
    }

    private class RadioButtonActionListner implements ActionListener {

        /**
         * Only the button that fired changes state: client buttons update clientListType and
         * snapshot buttons update isSnapshotBackup.
         */
        public void actionPerformed(ActionEvent evt) {
            if (evt.getSource() == rdoClientScript) {
                clientListType = 0;
            } else if (evt.getSource() == rdoInstance) {
                clientListType = 1;
            } else if (evt.getSource() == rdoInstanceGrp) {
                clientListType = 2;
            } else if(evt.getSource() == rdoSnapshotNo){
                isSnapshotBackup = false;
            } else if(evt.getSource()== rdoSnapshotYes){
                isSnapshotBackup = true;
            }
        }
    }

    /**
     * validate policy name
     * 
     * @return true if valid, false otherwise
     */
    private boolean validatePolicyName() {

        boolean okToProceed = true;
        // The finally block below clears the busy state on every exit path.
        wizard.showBusy(true);
        String policyName = policyNameField_.getText();
        ListClassCommand cmd;
        IpolicyDelegate policyDelegate = new PolicyDelegate(wizard.getUIArgumentSupplier()
            .getSubject(), wizard.getUIArgumentSupplier().getServerName());

        try {
            // The raw, untrimmed text is compared, so adding only spaces still counts as a new
            // name and triggers a full check.
            if ((lastCheckPolicyName_ == null) || !lastCheckPolicyName_.equals(policyName)) {

                // Without a loaded policy model the name is checked against the server; with one
                // it is checked against the model's root node.
                if (wizard.getPolicyResources().getPolicyModel() == null) {
                    boolean existsPolicy = false;

                    // Throws NodeNameException for a badly formed name before any server call is
                    // made.
                    nameValidator.validate(policyName);

                    // The policy is assumed to exist unless getPolicy throws PortalException, so a
                    // successful lookup ends in the "already exists" error.
                    existsPolicy = true;
                    cmd = new ListClassCommand();
                    cmd.setServerName(wizard.getPolicyResources().getServerName());
                    cmd.policyInfo.setPolicyName(policyName);
                    // A ServerException raised by this command goes to the ServerException handler
                    // below, which shows the message and stops the wizard.
                    cmd.execCommand(wizard.getPolicyResources().getSubject(), false);

                    try {
                        policyDelegate.getPolicy(policyName, false);
                    } catch (PortalException e) {
                        existsPolicy = false;
                    }
                    if (existsPolicy) {
                        // The selection range 0 to the name's length makes the error handler
                        // highlight the whole name.
                        throw new NodeNameException(Util.format(
                            LocalizedString.CLASS_ALREADY_EXISTS_MSG, policyName), 0, policyName
                            .length());
                    }
                } else {
                    nameValidator.validate(policyName, wizard.getPolicyResources().getPolicyModel()
                        .getRootNode());
                }

                // Only reached when no exception was thrown, so the cache records a passing check.
                lastCheckPolicyName_ = policyName;
                okayLastCheck_ = true;
            } else {
                if (!okayLastCheck_) // Policy was not validated last time.
                {
                    // Rethrowing the stored exception shows the same error again without another
                    // server round trip.
                    throw lastCheckException_;
                }
            }
        } catch (NodeNameException nvpe) {
            okToProceed = false;
            wizard.showErrorMessage(nvpe.getMessage());
            // Highlights the part of the name reported as invalid so the user can retype it.
            policyNameField_.select(nvpe.getInvalidCharStart(), nvpe.getInvalidCharEnd());
            policyNameField_.requestFocus();
            // Saved so that an unchanged name fails again at once on the next attempt.
            lastCheckException_ = nvpe;
        } catch (ServerException e) {
            String message = e.getErrorMsg();

            ErrorDisplayUtil.showErrorMessage(wizard.getView(), message);

            okToProceed = false;
            wizard.stop();
        } finally {
            wizard.showBusy(false);
        }
        return okToProceed;
    }

    protected void pageShown() {
        String name = policyNameField_.getText();
        policyNameField_.requestFocus();
        // Selecting the existing name lets the user replace it simply by typing.
        if (name != null && (name.length() != 0)) {
            policyNameField_.selectAll();
        }
        
        // The snapshot question is enabled only when isSnapshotLicensed is true.
        enableSnapshotOptions(isSnapshotLicensed);
    }

    private void enableSnapshotOptions(boolean enable) {
        lblSnapshotQuestion.setEnabled(enable);
        rdoSnapshotNo.setEnabled(enable);
        rdoSnapshotYes.setEnabled(enable);
        // When the options are disabled the flag is forced off, so canShowNext takes the plain
        // Oracle path.
        if(!enable) {
            isSnapshotBackup = false;
        }
        // select the radio button based on last policy configuration.
        rdoSnapshotNo.setSelected(isSnapshotBackup && enable);
        rdoSnapshotYes.setSelected(isSnapshotBackup && enable);
    }

    /**
     * set the policy name text field
     */
    private void initializePolicyName(String name) {
        policyNameField_.setText(name);
    }

    /**
     * Initializes user interface to reflect no client selection. Always defaults to Instance.
     */
    private void initializeClientSelection() {
        // setSelected does not fire an ActionEvent, so the listener is not triggered and
        // clientListType must be set by hand to match.
        rdoInstance.setSelected(true);
        clientListType = 1;
    }

    private void initializeSnapshotSelection() {
        // Same reason as the client default: the flag is set directly because the listener does
        // not run.
        rdoSnapshotNo.setSelected(true);
        isSnapshotBackup = false;
    }
    
    /**
     * Get help-topic info for this wizard panel
     * 
     * @see vrts.nbu.admin.policymgmt.wizard.policywiz.BackupPoliciesWizardPage#getHelpTopicInfo()
     */
    public HelpTopicInfo getHelpTopicInfo() {
        // Built on first request and then reused for later calls.
        if (helpTopicInfo == null) {
            helpTopicInfo = new HelpTopicInfo("Wizard", "HJIDD_ORACLE_POLICY_PANEL");
        }
        return helpTopicInfo;
    }
}
