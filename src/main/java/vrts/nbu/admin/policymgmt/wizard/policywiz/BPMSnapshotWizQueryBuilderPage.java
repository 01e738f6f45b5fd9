/*
 * Builds the VMware query builder page of the snapshot wizard: a vCloud checkbox, a
 * QueryBuilderPanel for the VM selection query, and a retention time for automatically discovered
 * clients. initializePage creates the vCloud checkbox and the retention controls, and the first
 * pageShown lays them out around a query pane built from policyInfo and the wizard's server
 * details. The vCloud state is kept in policyInfo.methodArgs under one key and mirrored into the
 * panel whenever the box toggles, the page shows or Next is requested. canShowNext saves the
 * retention and the query, and it lets the wizard advance only when the query is valid.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.Debug;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.TimeUnitStrings;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.IServerObjectPortal;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.querybuilder.QueryBuilderPanel;
import vrts.nbu.admin.policymgmt.common.querybuilder.QueryObject;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesConstants;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.wizard.BackupPoliciesWizardConstants;

public class BPMSnapshotWizQueryBuilderPage extends BackupPoliciesWizardPage implements
        BackupPolicyDialogConstants, BackupPoliciesWizardConstants, BackupPoliciesConstants,
        LocalizedConstants {
    private static final String VMWAREFILEPATH = "VMware:";
    /**
     * Key under which the vCloud checkbox state is stored in policyInfo.methodArgs, as "1" or "0".
     */
    public static final String SNAPSHOT_ENABLED_vCLOUD_KEY = "enable_vCloud";
    protected HelpTopicInfo helpTopicInfo = null;
    private CommonLabel retainInfo = null;
    protected JVCheckBox enablevCloudOption;
    private CommonNumberSpinner retainSpinner = null;
    private LightComboBox retainUnits = null;
    private QueryBuilderPanel ruleBuilderPanel = null;
    /**
     * Last valid query captured by backButtonClicked; buildQueryPane starts from it unless
     * policyInfo already holds VM backup files.
     */
    private String m_Query = null;
    /**
     * Attributes built for the query pane; repeat showings pass updated methodArgs into them, so
     * buildQueryPane must have set this during the first showing.
     */
    PolicyInfo queryPanePolicyInfo = null;

    private static final int I_FREQUENCY_MINUTES = 0;
    private static final int I_FREQUENCY_HOURS = 1;
    private static final int I_FREQUENCY_DAYS = 2;
    private static final int I_FREQUENCY_WEEKS = 3;
    private static final int I_FREQUENCY_MAX = 4;

    /**
     * The slot constants fix the order of the four unit codes handed to TimeUnitStrings.
     */
    private static int[] frequencyUnitsArray = new int[I_FREQUENCY_MAX];
    static {
        frequencyUnitsArray[I_FREQUENCY_MINUTES] = 1;
        frequencyUnitsArray[I_FREQUENCY_HOURS] = 2;
        frequencyUnitsArray[I_FREQUENCY_DAYS] = 3;
        frequencyUnitsArray[I_FREQUENCY_WEEKS] = 4;
    }

    private static final TimeUnitStrings timeUnits = new TimeUnitStrings(frequencyUnitsArray);

    private JVCheckBox allLocalDrivesCheckbox = new JVCheckBox(ALL_LOCAL_DRIVES_CHECKBOX_LABEL);
    
    public BPMSnapshotWizQueryBuilderPage(int pageNumber, BackupPoliciesWizard wizard) {
        super(pageNumber, wizard);
        // Assigns the wizard field that this class uses but does not declare.
        this.wizard = wizard;

        initializeComponents();

        // Makes the first pageShown build the full layout.
        setFirstTimeShown(true);
    }

    private void initializeComponents() {
    }

    public JPanel buildQueryPane() {
        // The local copy shadows the field, so the field itself is not changed here; a policy's
        // first vmBackupFiles entry replaces it when present.
        String m_Query = this.m_Query;
        if(wizard.policyInfo.vmBackupFiles != null && wizard.policyInfo.vmBackupFiles.length > 0){
            m_Query = wizard.policyInfo.vmBackupFiles[0];
        }
        // Builds the PolicyInfo the query panel works on from the wizard's server name, policy
        // name and polInfo.
        queryPanePolicyInfo = new SnapshotWizardHelper(wizard, wizard, wizard.getPolicyResources(), wizard.getcommandProxy(), null).setPolicyAttributes(
                null, wizard.getPolicyResources().getServerName(), wizard.policyInfo.policyName,
                wizard.polInfo);
        this.ruleBuilderPanel = new QueryBuilderPanel((Dialog) wizard.getParentWindow(),
                wizard.getUIArgumentSupplier(), queryPanePolicyInfo, m_Query, "vmware");
        if(wizard.policyInfo.vmClients != null && wizard.policyInfo.vmClients.length > 0
                && wizard.policyInfo.vmClients[0] != null) {
            String vmClientName = wizard.policyInfo.vmClients[0].getClientName();
            // A first VM client named MEDIA_SERVER, in any letter case, is swapped for the master
            // server name from the portal; if that lookup throws PortalException, the error is
            // only logged and discovery uses the original client name.
            if((vmClientName.equalsIgnoreCase("MEDIA_SERVER"))) {
                IServerObjectPortal serverObjectPortal = PortalControl.getServerPortal(
                wizard.getUIArgumentSupplier()).getServerObjectPortal();
                try {
                    vmClientName = serverObjectPortal.getMasterServerName();
                } catch(PortalException pe) {
                    Debug.print(pe.getMessage());
                }
            }
            // Discovery host and connector selection are set only when a first VM client exists.
            ruleBuilderPanel.setDiscoveryHost(vmClientName);
            ruleBuilderPanel.setConnectorSelection("   ");
        }
        return ruleBuilderPanel;
    }

    protected void pageShown() {
        // The full layout is built once; resetPage sets firstTimeShown again so the next showing
        // rebuilds it.
        if (firstTimeShown) {
            removeAll();
            invalidate();

            super.pageShown();
            // enablevCloudOption is created in initializePage, so that method must have run before
            // the first showing.
            wizard.policyInfo.methodArgs.put(SNAPSHOT_ENABLED_vCLOUD_KEY,
                        enablevCloudOption.isSelected() ? "1" : "0");
            GUIHelper.addTo(this, new JVLabel(SNAPSHOT_WIZ_VM_QUERYBUILDER_HEADER), 0, 0, 3, 1,
                    1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(10, 5, 5, 0), 0, 0);

            GUIHelper.addTo(this, enablevCloudOption, 0, 1, 3, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(10, 5, 5, 0), 0, 0);

            // buildQueryPane runs only here, so a new QueryBuilderPanel is made only on the first
            // showing or the first one after a reset.
            GUIHelper.addTo(this, buildQueryPane(), 0, 2, 3, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);

            // Row 3 holds the label, spinner and unit combo in columns 0 to 2; only the combo's
            // column has horizontal weight.
            GUIHelper.addTo(this, retainInfo, 0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(10, 5, 5, 5), 0, 0);
            GUIHelper.addTo(this, retainSpinner, 1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(10, 5, 5, 0), 0, 0);

            GUIHelper.addTo(this, retainUnits, 2, 3, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(10, 5, 5, 25), 0, 0);

            setFirstTimeShown(false);
        } else {
            // On later showings only the vCloud flag is refreshed and the whole methodArgs map is
            // passed to the query pane's attributes, so changes made on other pages reach the
            // panel.
            wizard.policyInfo.methodArgs.put(SNAPSHOT_ENABLED_vCLOUD_KEY,
                    enablevCloudOption.isSelected() ? "1" : "0");
            queryPanePolicyInfo.getAttributes().setSnapshotMethodArgs(wizard.policyInfo.methodArgs);
        }
    }

    protected void initializePage(String s, DefaultPolicyResources defaultpolicyresources) {
        retainInfo = new CommonLabel(SNAPSHOT_WIZ_VM_AUTOMATIC_CLIENT_DISCOVERY_RETAINTIME);
        retainSpinner = new CommonNumberSpinner();
        // Set before the listener is added, so this default does not trigger it; retainUnits is
        // created further down and is touched only on later changes.
        retainSpinner.setCurrentValue(8);
        retainSpinner.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                // A retention of zero disables the unit combo; any non-zero value enables it
                // again.
                if (retainSpinner.getCurrentValue() == 0) {
                    retainUnits.setEnabled(false);
                } else {
                    retainUnits.setEnabled(true);
                }
            }
        });
        retainUnits = new LightComboBox();
        updateretainModel();
        // Must follow updateretainModel, because the combo has no items before that call.
        retainUnits.setSelectedIndex(1);
        enablevCloudOption = new JVCheckBox(ENABLE_vCLOUD_LABEL);
        
        enablevCloudOption.addActionListener(new ActionListener() {                 
            public void actionPerformed(ActionEvent e) {
                // The new state is stored and passed to the panel before filterQueryPanel is
                // asked, so the panel judges the toggled value.
                wizard.policyInfo.methodArgs.put(SNAPSHOT_ENABLED_vCLOUD_KEY,
                        enablevCloudOption.isSelected() ? "1" : "0");
                ruleBuilderPanel
                        .setEnablevCloudSelected(enablevCloudOption.isSelected());
                // When filterQueryPanel returns true, the checkbox toggle is undone, and
                // methodArgs and the panel's vCloud flag return to the checkbox value. pageShown
                // and canShowNext later store the flag again from the checkbox.
                if (ruleBuilderPanel.filterQueryPanel(enablevCloudOption
                        .isSelected())) {
                    enablevCloudOption
                            .setSelected(!enablevCloudOption.isSelected());
                    wizard.policyInfo.methodArgs.put(SNAPSHOT_ENABLED_vCLOUD_KEY,
                            enablevCloudOption.isSelected() ? "1" : "0");
                    ruleBuilderPanel
                            .setEnablevCloudSelected(enablevCloudOption.isSelected());
                }
            }
        });
    }

    public void updateretainModel() {
        // Adds every unit label in timeUnits' enumeration order; the combo is not cleared first,
        // so each call appends the full list again.
        for (Enumeration elements = timeUnits.elements(); elements.hasMoreElements();) {
            retainUnits.addItem((String) elements.nextElement());
        }
    }

    public QueryObject getQueryURI() {
        return ruleBuilderPanel.getQueryURI();
    }

    public String getSelectedUnit() {
        // The visible unit label, stored alongside the spinner value by canShowNext.
        return retainUnits.getSelectedItem().toString();
    }

    public int getSpinnerTime() {
        return retainSpinner.getCurrentValue();
    }

    public long getRetainDiscoveryTime() {
        // The combo index is passed as the unit selector, which relies on the combo holding
        // timeUnits' entries in the order updateretainModel added them.
        return timeUnits.getTimeAsSeconds(getSpinnerTime(), retainUnits.getSelectedIndex());
    }

    public void initialize(Object object) {
    }

    protected void resetPage(String string) {
        super.resetPage(string);
        this.setFirstTimeShown(true);
    }

    /**
     * Keeps the query only when it is valid, so a rebuilt pane can start from it; an invalid query
     * leaves the last saved one in place.
     */
    public void backButtonClicked() {
        QueryObject queryObject = ruleBuilderPanel.getQueryURI();
        if (queryObject.isValidURI()) {
            m_Query = queryObject.getQueryURI();
        }
    }

    public int getNextPanel() {
        // Goes to page 21 only when instant recovery was chosen on the objectives page and
        // nonSnapshotCopies is false; otherwise goes to 20.
        return (wizard.policyInfo.useInstantRecovery && !wizard.policyInfo.nonSnapshotCopies) ? 21
                : 20;
    }

    protected boolean canShowNext() {
        // Retention values and the vCloud flag are written before the query check, so they stay in
        // policyInfo even when an invalid query keeps the page from advancing.
        wizard.policyInfo.recoverUntil = getRetainDiscoveryTime();
        wizard.policyInfo.recoverUntilSpinnerValue = getSpinnerTime();
        wizard.policyInfo.recoverUntilUnits = getSelectedUnit();
        wizard.policyInfo.methodArgs.put(SNAPSHOT_ENABLED_vCLOUD_KEY,
                enablevCloudOption.isSelected() ? "1" : "0");
        QueryObject queryObject = ruleBuilderPanel.getQueryURI();
        if (queryObject.isValidURI()) {
            // A valid query replaces vmBackupFiles with a single entry, which buildQueryPane reads
            // back on a rebuild.
            wizard.policyInfo.vmBackupFiles = new String[] { queryObject.getQueryURI() };
            return super.canShowNext();
        }
        return false;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        // Created on the first request and reused afterwards.
        if (helpTopicInfo == null) {
            helpTopicInfo = new HelpTopicInfo("Main", "POLICY_RULE_BUILDER_SNAPSHOT_WIZARD ");
        }
        return helpTopicInfo;
    }

}
