/*
 * Builds the wizard page for Hyper-V properties around one shared properties panel. When the page
 * is shown, pageShown copies the policy's snapshot method and frozen-image parameters into the
 * panel. When the user moves on, canShowNext reads the panel's backup type, block-level
 * incremental flag and filled parameters back into the wizard's policy info. The page order is
 * fixed: the previous page is 28 and the next page is 24.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.FrozenImageParameter;
import vrts.nbu.admin.icache.SnapshotInfo;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.policymgmt.common.VMWareHyperVPropertiesPanel;

public class BPMWizHyperVPropertiesPage extends BackupPoliciesWizardPage
{
    /**
     * Filled by pageShown from fetchFIMMethods and passed to the panel together with the
     * parameters.
     */
    private  FimMethodInfo[] m_fimMethods;
    private VMWareHyperVPropertiesPanel m_vMHyperVPropertiesPanel;
    private  SnapshotInfo         m_dispSnapshotInfo;
    // created lazily by getHelpTopicInfo()
    protected HelpTopicInfo helpTopicInfo = null;

    public BPMWizHyperVPropertiesPage(
            int pageID,
            BackupPoliciesWizard wizard)
    {
        super(pageID, wizard);

        // addHeader returns the grid row used for the panel below the header.
        int gridy = addHeader(WIZ_VMWARE_PROPERTIES_HEADER,
                                WIZ_VMWARE_PROPERTIES_SUBHEADER );

        m_vMHyperVPropertiesPanel = new VMWareHyperVPropertiesPanel( wizard , wizard.getUIArgumentSupplier(),
                wizard.getPolInfo(), 1, 0, true );
        // The panel fills both directions and takes all spare space.
        addTo( this,
                m_vMHyperVPropertiesPanel,
                0,
                gridy,
                1,
                1,
                1.0,
                1.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH,
                new Insets( 5, 10, 0, 0 ), 0 );
    }

    /**
     * @return the id of the next page
     */
    public int getNextPanel() {
        return 24;
    }

    /**
     * @return the id of the previous page
     */
    @Override
    public int getPreviousPanel() {
        return 28;
    }

    /**
     * Loads the policy's snapshot parameters into the properties panel, if
     * the policy has any.
     */
    @Override
    public  void pageShown() {
        FrozenImageParameter[] fims = null;

        // For a policy without snapshot info, fims stays null.
        if ( wizard.policyInfo.snapshotInfo != null ) {
            fims  = wizard.policyInfo.snapshotInfo.getParameters();
        }
        // With no parameters the panel is not touched and keeps whatever values it already held.
        if ( fims != null ) {
            m_dispSnapshotInfo = new SnapshotInfo( wizard.policyInfo.method, fims );
            m_fimMethods = this.fetchFIMMethods();
            // The panel gets the policy info, then the method values, then the parameters, then
            // the selected snapshot, in that order.
            m_vMHyperVPropertiesPanel.setPolicyInfo( wizard.getPolInfo() );
            m_vMHyperVPropertiesPanel.setSnapshotMethodValues( wizard.policyInfo.method, wizard.policyInfo.snapshotMethods, m_dispSnapshotInfo );
           m_vMHyperVPropertiesPanel.initializeHyperVFimParameters(fims, m_fimMethods);
            m_vMHyperVPropertiesPanel.setSelectedSnapshotInfo( m_dispSnapshotInfo );
        }
    }

    /**
     * Stores the panel's values in the policy info.
     *
     * @return boolean : always returns true
     */
    @Override
    protected boolean canShowNext() {
        // No validation happens here, so moving on is never blocked.
        boolean status                      = true;
        wizard.policyInfo.vmBackupType    = m_vMHyperVPropertiesPanel.getVMBackupType();
        wizard.policyInfo.useBLIB         = m_vMHyperVPropertiesPanel.getBlockLevelIncrBackup();
        // The panel builds these arguments for the policy's current method.
        wizard.policyInfo.methodArgs      = m_vMHyperVPropertiesPanel.fillHyperVFrozenImageParameters(
                wizard.policyInfo.method);
        wizard.setFimMethodInfo( m_vMHyperVPropertiesPanel.getFimMethodInfo() );
        return status ;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        if (helpTopicInfo == null) {
            helpTopicInfo = new HelpTopicInfo("AdvancedClient",
                                                "HLIDD_HYPER_PROPERTIES_PAGE");
        }
        return helpTopicInfo;
    }

}
