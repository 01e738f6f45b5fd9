/*
 * Wizard page that collects a new policy's name and an NDMP host, then writes both into the
 * wizard's shared policy info. Each time it is shown it rebuilds its form and asks the server
 * portal for global device info. The reply arrives later, either through globalInfoUpdate, which
 * fills the host combo box, or through portalException, which shows the error, and both turn off
 * the busy indicator. On Next, canShowNext validates the name, picks the snapshot entry with the
 * NDMP method and stores a client record for the chosen host. Back saves the typed name for the
 * next pageShown, and cleanupPage clears it.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Vector;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.ClassAttributeRules;
import vrts.nbu.admin.icache.DeviceModelEvent;
import vrts.nbu.admin.icache.DeviceModelListener;
import vrts.nbu.admin.icache.NDMPServerInfo;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.SnapshotInfo;
import vrts.nbu.admin.icache.intf.IpolicyDelegate;
import vrts.nbu.admin.icache.policy.delegate.PolicyDelegate;
import vrts.nbu.admin.policymgmt.common.ClassNameValidator;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.NodeNameException;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.widget.DefaultTextField;

public class BPMNDMPWizClientPolicySelectPage extends BackupPoliciesWizardPage
        implements BackupPolicyDialogConstants, LocalizedString, LocalizedConstants, DeviceModelListener {

    /**
     * Compared case-insensitively with each SnapshotInfo method in canShowNext to choose the
     * policy's snapshot entry.
     */
    private static final String NDMP_SNAPSHOT_METHOD = "OST_FIM";
    /**
     * Written to both the hardware and platform fields of the client record built in canShowNext.
     */
    private static final String NDMP_HARDWARE_OS_TYPE = "NDMP";
    private static final int NDMP_POLICY_TYPE = 19;
    /**
     * Looked up in the policy attribute rules by getPolicyType to get the numeric policy type.
     */
    private static final String NDMP_POLICY_STRING = "NDMP";

    private BackupPoliciesWizard wizard = null;
    /**
     * Static, so every instance of this page shares one validator.
     */
    private static ClassNameValidator policyNameValidator = new ClassNameValidator();
    private DefaultTextField policyNameField = null;
    private LightComboBox ndmpHosts = null;
    private DefaultArrayComboBoxModel m_ndmpHostsModel = null;
    /**
     * Set by initializePage and backButtonClicked, used as the text field's starting text in
     * pageShown, and reset to empty by cleanupPage.
     */
    private String policyName = "";
    private NDMPServerInfo clientName = null;
    private Vector<String> ndmpServerList = null;
    /**
     * Stays at -1 until the first getNextPanel call after cleanupPage.
     */
    private int previousPanel = -1;
    /**
     * Holds the last host array delivered by globalInfoUpdate.
     */
    private NDMPServerInfo[] ndmpServers;
    protected HelpTopicInfo helpTopicInfo = null;

    public BPMNDMPWizClientPolicySelectPage(int panelNum, BackupPoliciesWizard wizard) {
        super(panelNum, wizard);
        this.wizard = wizard;
    }

    protected void pageShown() {
        // The components are removed and rebuilt on every show, so the text field and combo box
        // are new objects each time and only policyName carries a value across shows.
        removeAll();
        invalidate();
        super.pageShown();

        // add header
        int gridy = addHeader(SNAPSHOT_WIZ_CLIENT_POLICY_SELECT_HEADER, SNAPSHOT_WIZ_CLIENT_POLICY_SELECT_SUB_HEADER);
        ndmpServerList = new Vector<String>();
        getPreferredTextWidth();

        // add name field
        Insets insets = new Insets(0, 10, 0, 10);
        // The name label gets a 20-pixel top margin to set it apart from the header; the margin is
        // set back to 0 before the text field is added.
        insets.top = 20;
        JVLabel policyNameLabel = new JVLabel(SNAPSHOT_WIZ_CLIENT_POLICY_POLICY_NAME_LABEL);
        addTo(this, policyNameLabel, 0, gridy++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, insets, 0);

        insets.top = 0;
        policyNameField = new DefaultTextField(policyName);
        policyNameLabel.setLabelFor(policyNameField);
        addTo(this, policyNameField, 0, gridy++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, insets, 0);

        JVLabel clientLabel = new JVLabel(NDMP_WIZ_CLIENT_POLICY_SELECT_LABEL);
        addTo(this, clientLabel, 0, gridy++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 10, 5, 10), 0);

        // Starts empty and is filled only when globalInfoUpdate delivers the host list.
        m_ndmpHostsModel = new DefaultArrayComboBoxModel();
        ndmpHosts = new LightComboBox(m_ndmpHostsModel);

        clientLabel.setLabelFor(ndmpHosts);

        // Only this row has non-zero weights, so it takes up the remaining space in the page.
        addTo(this, ndmpHosts, 0, gridy++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 10, 5, 10), 0);

        validate();
        // The request goes out last, after the model exists, because the reply writes straight
        // into m_ndmpHostsModel.
        populateNDPServers();
    }

    private void populateNDPServers() {
        ServerPortal m_serverPortal;
        m_serverPortal = PortalControl.getServerPortal(wizard.getUIArgumentSupplier());
        // The busy state stays on until one of the two portal callbacks turns it off.
        wizard.showBusy(true);
        // results arrive asynchronously in globalInfoUpdate / portalException
        m_serverPortal.getDevicePortal().refreshGlobalInfo(this, true);
    }

    protected void initializePage(String baseClassName, DefaultPolicyResources policyResources) {

        policyName = baseClassName;
    }

    protected void cleanupPage() {

        previousPanel = -1;
        policyName = "";
        clientName = null;
    }

    /**
     * Returns false after showing an error and focusing the offending field when the name fails
     * validation or no host is selected. Note that name and type are already written to policyInfo
     * by the time the host check runs.
     */
    protected boolean canShowNext() {

        try {

            IpolicyDelegate m_policyPortal = new PolicyDelegate(wizard.getUIArgumentSupplier().getSubject(),
                    wizard.getUIArgumentSupplier().getServerName());
            String baseClass = policyNameField.getText();

            boolean exists = true;

            // With no policy model, the name is checked for syntax and then against the server,
            // where a successful getPolicy means the name is already taken; with a model, the
            // validator checks it against the model's root node instead.
            if (wizard.getPolicyResources().getPolicyModel() == null) {
                policyNameValidator.validate(baseClass);

                try {
                    m_policyPortal.getPolicy(baseClass, false);
                } catch (PortalException pe) {

                    // Any PortalException from the lookup is taken to mean that no policy has that
                    // name.
                    exists = false;
                }

                if (exists) {
                    // The range 0 to baseClass.length() makes the catch block select the whole
                    // name, for example 0 to 6 for "weekly".
                    throw new NodeNameException(Util.format(LocalizedString.CLASS_ALREADY_EXISTS_MSG, baseClass), 0,
                            baseClass.length());
                }
            }

            else {
                policyNameValidator.validate(baseClass, wizard.getPolicyResources().getPolicyModel().getRootNode());
            }

        } catch (NodeNameException e) {
            wizard.showErrorMessage(e.getMessage(), BPM_SNAPSHOT_WIZARD_TITLE);
            policyNameField.select(e.getInvalidCharStart(), e.getInvalidCharEnd());
            policyNameField.requestFocus();
            return false;
        }
        // Validation used the raw text, but the stored name is trimmed.
        wizard.policyInfo.policyName = getTrimmedClassName();
        // Becomes -1 when the policy resources have no attribute rules.
        wizard.policyInfo.policyType = getPolicyType(NDMP_POLICY_STRING);
        // update snapshot method
        if (wizard.policyInfo.allsnapshotInfos != null) {
            SnapshotInfo[] iInfos = wizard.policyInfo.allsnapshotInfos;
            // The first matching entry wins; if none matches, snapshotInfo and method keep
            // whatever they held before.
            for (int i = 0; i < iInfos.length; i++) {
                if (iInfos[i].getMethod().equalsIgnoreCase(NDMP_SNAPSHOT_METHOD)) {
                    wizard.policyInfo.snapshotInfo = iInfos[i];
                    wizard.policyInfo.method = iInfos[i].getMethod();
                    break;
                }
            }
        }

        // Getting selected item from ndmpHost combo box.
        NDMPServerInfo ndmpServer = (NDMPServerInfo) ndmpHosts.getSelectedItem();
        // Null when nothing is selected in the combo box.
        if (ndmpServer == null) {
            // you must select a client error dialog
            wizard.showErrorMessage(NDMP_WIZ_ERROR_CLIENT_REQUIRED, BPM_SNAPSHOT_WIZARD_TITLE);
            ndmpHosts.requestFocus();
            return false;
        }

        // The client is named after the selected host's ndmpServerName_ field.
        SnapshotClientInfo sci = new SnapshotClientInfo(ndmpServer.ndmpServerName_);
        sci.hardware = NDMP_HARDWARE_OS_TYPE;
        sci.platform = NDMP_HARDWARE_OS_TYPE;

        wizard.primaryClientInfo = sci;
        wizard.updateClassAttributeRules(getPolicyType(NDMP_POLICY_STRING));

        return true;
    }

    public int getNextPanel() {
        // Records the superclass's previous panel only once per cleanup cycle; the next panel is
        // always 32, whatever the state.
        if (previousPanel < 0) {
            previousPanel = super.getPreviousPanel();
        }
        return 32;
    }

    public int getPreviousPanel() {
        // Back always leads to panel 0.
        return 0;
    }

    /**
     * Returns -1 when no attribute rules are available; otherwise returns the rules' type for the
     * given name.
     */
    int getPolicyType(String policyType) {

        int policyTypeInt = -1;
        ClassAttributeRules tmp = wizard.getPolicyResources().getPolicyAttributes();
        if (tmp != null) {
            policyTypeInt = tmp.getClassType(policyType);
        }
        return policyTypeInt;
    }

    public void backButtonClicked() {

        policyName = policyNameField.getText().trim();
        clientName = (NDMPServerInfo) ndmpHosts.getSelectedItem();
    }

    public HelpTopicInfo getHelpTopicInfo() {
        if (helpTopicInfo == null) {
            // Created on first request and reused after that.
            helpTopicInfo = new HelpTopicInfo("AdvancedClient", "HLIDD_NDMP_SELECT_CLIENT");
        }
        return helpTopicInfo;
    }

    private String getTrimmedClassName() {

        String className = policyNameField.getText();

        // Guards against a null text before trimming.
        if (className != null) {
            className = className.trim();
        }

        return className;
    }

    /**
     * Required by DeviceModelListener; this page takes no action.
     */
    public void askDaemonRestart(DeviceModelEvent event) {
    }

    public void globalInfoUpdate(DeviceModelEvent event) {
        // A null event is ignored and leaves the busy indicator on.
        if (event != null) {
            wizard.showBusy(false);
            ndmpServers = event.getGlobalInfo().getNDMPHostInfo();
            // Replaces the combo box contents with the hosts from the event's global info.
            m_ndmpHostsModel.changeModel(ndmpServers);
        }
    }

    public void portalException(PortalExceptionEvent event) {
        // The error is shown before the busy state is cleared.
        wizard.showErrorMessage(event.getPortalException().getMessage(), BPM_SNAPSHOT_WIZARD_TITLE);
        wizard.showBusy(false);
    }
}
