/*
 * Lets the user pick a VM backup host from a list fetched from the server and edit VMware snapshot
 * parameters in an embedded properties panel, then writes the choices into the wizard's policy
 * info. pageShown starts an asynchronous fetch of proxy servers, and the fetched list is kept in
 * vmProxyServers so later showings reuse it. When the policy's snapshot info has parameters,
 * pageShown loads two separate copies of them into the panel and enables controls by the policy's
 * applicationConsistent value. canShowNext validates the chosen host and only then copies the
 * panel's values into policyInfo. The "Backup Media Server" entry is listed first and read back as
 * MEDIA_SERVER.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.icache.FrozenImageParameter;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.SnapshotInfo;
import vrts.nbu.admin.icache.common.IServerObjectPortal;
import vrts.nbu.admin.icache.common.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.VMProxyListFetchedEvent;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.policymgmt.common.VMWareHyperVPropertiesPanel;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.wizard.BackupPoliciesWizardConstants;

/**
 * The snapshot VMware properties parameters page.
 */
public class BPMWizVMWarePropertiesPage extends BackupPoliciesWizardPage
    implements BackupPoliciesWizardConstants, LocalizedString {
    
    private VMWareHyperVPropertiesPanel propertiesPanel;
    /**
     * Built from a different copyFIM result than basicSnapshotInfo, so editing the displayed
     * parameters cannot change the objects passed to setSnapshotMethodValues.
     */
    private SnapshotInfo displaySnapshotInfos;
    //from snapshot info
    private SnapshotInfo basicSnapshotInfo;
    
    /**
     * Refilled by fetchFIMMethods each time pageShown finds snapshot parameters.
     */
    private FimMethodInfo[] fimMethods;
    protected HelpTopicInfo helpTopicInfo = null;
    private LightComboBox vmProxyServer;
    private DefaultVectorComboBoxModel m_vmProxyServerModel;
    private CommonLabel lab_vmProxyName;
    /**
     * Null until the first successful fetch; after that, index 0 holds the "Backup Media Server"
     * entry and the fetched names follow it. Because it is non-null, later fetch calls skip the
     * server round trip.
     */
    private String[] vmProxyServers =null;
    
    /**
     * Vector copy of vmProxyServers that is handed to the combo model.
     */
    private Vector<String> m_proxyServerNames =null;

    public BPMWizVMWarePropertiesPage(int pageIndex,  
        BackupPoliciesWizard wizard) {

        super(pageIndex, wizard);

        // addHeader returns the next free grid row: the proxy row takes it and the properties
        // panel takes the row after.
        int row = addHeader(WIZ_VMWARE_PROPERTIES_HEADER,
            WIZ_VMWARE_PROPERTIES_SUBHEADER);
        
        propertiesPanel = new VMWareHyperVPropertiesPanel(wizard, 
                wizard.getUIArgumentSupplier(), wizard.getPolInfo(), 0, 0, true);
        
        lab_vmProxyName = new CommonLabel(
                LocalizedConstants.SNAPSHOT_WIZ_CLIENT_LB_VIRTUAL_MACHINE);
        // Holds the label and the combo on one row; the combo's weightx of 1.0 lets it take the
        // spare width.
        JPanel tempPanel = new JPanel(new GridBagLayout());
        addTo(tempPanel, lab_vmProxyName, 0, 0, 1, 1, 0.0, 0.0, 
                GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, 
                new Insets(0, 5, 0, 0), 0);
        m_vmProxyServerModel = new DefaultVectorComboBoxModel();
        vmProxyServer = new LightComboBox(m_vmProxyServerModel);
        addTo(tempPanel, vmProxyServer, 1, 0, 1, 1, 1.0, 0.0, 
                GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL, 
                new Insets(0, 10, 0, 0), 0);
        addTo(this, tempPanel, 0, row++, 1, 1, 1.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(5, 10, 0, 10), 0);
        
        addTo(this, propertiesPanel, 0, row, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(5, 10, 0, 0), 0);
    }

    public int getNextPanel() {
       return 24;
    }
    
    public int getPreviousPanel(){
        return 38;
    }

    /**
     * fetchVMProxyServers returns once the request is started, and the server list reaches the
     * combo later through the callback. The panel setup below does not wait for it.
     */
    public void pageShown() {
        wizard.showBusy(true);
        fetchVMProxyServers();
        FrozenImageParameter[] fimParams = null;
        if (wizard.policyInfo.snapshotInfo != null) {
            fimParams = wizard.policyInfo.snapshotInfo.getParameters();
        } 

        // With no snapshot info or no parameters, the properties panel keeps whatever it showed
        // before.
        if (fimParams != null) {
            displaySnapshotInfos = new SnapshotInfo(wizard.policyInfo.method, copyFIM(fimParams));
            basicSnapshotInfo = new SnapshotInfo(wizard.policyInfo.method, copyFIM(fimParams));
            
            fimMethods = fetchFIMMethods();
            wizard.getPolInfo().getAttributes().setApplicationConsistent(wizard.policyInfo.applicationConsistent);
            propertiesPanel.setPolicyInfo(wizard.getPolInfo());
            propertiesPanel.setSnapshotMethodValues(wizard.policyInfo.method, 
                    wizard.policyInfo.snapshotMethods, basicSnapshotInfo);
            propertiesPanel.initializeVmWareFimParameters(fimParams, fimMethods);
            propertiesPanel.setSelectedSnapshotInfo(displaySnapshotInfos);
            // Default transfer list. Only -1 widens it: for -1 the panel gets
            // "san:hotadd:nbd:nbdssl", while 0, 1 or any other value keep "nbd:nbdssl".
            String transferType = "nbd:nbdssl";
            // Enabled first so that case 0 can switch these controls off while every other value
            // leaves them on; case 1 disables the quiesced controls instead.
            propertiesPanel.enableControls4CrashConsistentBackup(true);
            switch (wizard.policyInfo.applicationConsistent) {
                case -1:
                    transferType = "san:hotadd:nbd:nbdssl";
                    break;
                
                case 0:
                    //disable controls
                    propertiesPanel.enableControls4CrashConsistentBackup(false);
                    propertiesPanel.enableSharePointRecovery(false);
                    break;
                    
                case 1:
                    propertiesPanel.enableControls4QuisedBackup(false);
                    propertiesPanel.enableSharePointRecovery(false);
                    break;
            }
            propertiesPanel.setDefaultTransferType(transferType);
        }
        wizard.showBusy(false);
    }
    
    /**
     * Makes a new FrozenImageParameter for each element. A null source gives null and an empty
     * array gives an empty array.
     */
    private FrozenImageParameter[] copyFIM(FrozenImageParameter[] source) {
        FrozenImageParameter[] dest = null;
        if (source != null) {
            dest = new FrozenImageParameter[source.length];
            for (int i = 0; i < source.length; i++) {
                dest[i] = new FrozenImageParameter(source[i].key, source[i].type,
                        source[i].alias, source[i].value);
            }
        }
        return dest;
    }
    
    /**
     * Posts the result both to the combo and to policyInfo.setVMProxyServersList. The first run
     * does this from the callback, and later runs resend the stored array.
     */
    private void fetchVMProxyServers() {
        IServerObjectPortal serverObjectPortal = 
            PortalControl.getServerPortal(wizard.getUIArgumentSupplier()).getServerObjectPortal();
        if (vmProxyServers == null) {
            wizard.showBusy(true);
            serverObjectPortal.getVMAndMediaServers(new ServerObjectModelAdapter() {
                String[] vmServers;

                // Prepends the media server entry. For example, a fetched list {"a", "b"} becomes
                // {"Backup Media Server", "a", "b"}. The combo then shows those three items with
                // the first one selected.
                public void vmProxyServerListFetched(VMProxyListFetchedEvent event) {
                    wizard.showBusy(false);
                    vmServers = event.getVMProxyServerList();
                    // Setting the outer field here is what makes later calls take the else branch
                    // without a new server request.
                    BPMWizVMWarePropertiesPage.this.
                        vmProxyServers = new String[vmServers.length + 1];
                    BPMWizVMWarePropertiesPage.this.
                        vmProxyServers[0] = "Backup Media Server";
                    System.arraycopy(vmServers, 0,
                            BPMWizVMWarePropertiesPage.this.
                            vmProxyServers, 1, vmServers.length);
                    wizard.policyInfo.setVMProxyServersList(vmProxyServers);
                    if (BPMWizVMWarePropertiesPage.this.vmProxyServers != null &&
                        BPMWizVMWarePropertiesPage.this.vmProxyServers.length > 0) {
                        populateProxyServer();
                        BPMWizVMWarePropertiesPage.this.m_vmProxyServerModel.
                            changeModel(m_proxyServerNames);
                    }
                    BPMWizVMWarePropertiesPage.this.m_vmProxyServerModel.
                            setSelectedItem("Backup Media Server");
                }
                
                private void populateProxyServer() {
                    m_proxyServerNames = new Vector<String>(
                        BPMWizVMWarePropertiesPage.this.vmProxyServers.length);
                    for (int i = 0; 
                        i < BPMWizVMWarePropertiesPage.this.vmProxyServers.length; 
                        i++) {
                        m_proxyServerNames.add(
                            BPMWizVMWarePropertiesPage.this.vmProxyServers[i]);
                    }
                }

                // On failure vmProxyServers stays null, so the next pageShown sends the request
                // again.
                public void portalException(final PortalExceptionEvent event) {
                    wizard.showBusy(false);
                    wizard.showErrorMessage(event.getPortalException().getMessage(),
                            LocalizedString.BPM_WIZARD_TITLE);
                }

            });
        } else {
            // The combo keeps the items from the earlier fetch, so only policyInfo is refreshed
            // here.
            wizard.policyInfo.setVMProxyServersList(vmProxyServers);
        }
    }

    /**
     * A null or empty selection fails with the "required" message, and a name that
     * HostnameValidator rejects fails with the invalid-hostname message. policyInfo is written
     * only after both checks pass, so a refused page leaves it unchanged.
     */
    protected boolean canShowNext() {
        boolean result = true;
        String virtualClientName = getProxyServerName();

        if (virtualClientName != null && virtualClientName.length() > 0) {
            //validate virtual machine name
            HostnameValidator vmNameValidator = new HostnameValidator();
            if (!vmNameValidator.isValid(virtualClientName)) {
                wizard.showErrorMessage(LocalizedConstants.SNAPSHOT_WIZ_ERROR_VMPROXY_INVALID_HOSTNAME,
                    BPM_SNAPSHOT_WIZARD_TITLE);
                return false;
            }
            wizard.policyInfo.vmProxyServerName = virtualClientName;
            //save the values from the properties panel
            wizard.policyInfo.vmBackupType = 
                propertiesPanel.getVMBackupType();
            wizard.policyInfo.useBLIB = propertiesPanel.getBlockLevelIncrBackup();
            wizard.policyInfo.methodArgs =
                propertiesPanel.fillVmWareFrozenImageParameters(wizard.policyInfo.method);
            // Stores the panel's current method info on the wizard itself, not on policyInfo.
            wizard.setFimMethodInfo(propertiesPanel.getFimMethodInfo());
            wizard.policyInfo.appProtectionValues =  
                propertiesPanel.getApplicationProtectionPanelValues();
        } else {
            wizard.showErrorMessage(LocalizedConstants.SNAPSHOT_WIZ_ERROR_VMPROXY_REQUIRED,
                BPM_SNAPSHOT_WIZARD_TITLE);
            return false;
        }
        return result;
    }

    /**
     * Gets the proxy server name
     */
    private String getProxyServerName() {
        String virtualClientName = null;
        // The cast below expects every combo item to be a String, and the callback only ever adds
        // Strings.
        Object ob = vmProxyServer.getSelectedItem();
        if (ob != null) {
            // Maps the display entry to the MEDIA_SERVER keyword, so that keyword is what
            // HostnameValidator checks and what becomes vmProxyServerName.
            if(ob.equals("Backup Media Server")){
                ob = "MEDIA_SERVER";
            }
            virtualClientName = (String) ob;
        }
        return virtualClientName;
    }
    /**
     * Returns the help topic for the VMware properties page.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        // Created on the first call and the same object is returned on each later call.
        if ( helpTopicInfo == null )
            helpTopicInfo = new HelpTopicInfo(
                    "AdvancedClient",
                    "HLIDD_VMWARE_PROPERTIES_PAGE" );
        return helpTopicInfo;
    }

}
