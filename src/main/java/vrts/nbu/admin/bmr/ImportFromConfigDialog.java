package vrts.nbu.admin.bmr;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.Collections;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.icache.BMRClientConfigurationPortal;
import vrts.nbu.admin.icache.BMRPortal;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;

/**
 * Modal dialog that chooses a source configuration for the configuration being edited in
 * EditConfigurationDialog. The source is either a discovered configuration or a configuration of
 * another client with the same OS and architecture. It fills its lists from portal caches and
 * listener callbacks.
 */
class ImportFromConfigDialog extends vrts.common.utilities.CommonDialog
    implements java.awt.event.ActionListener, java.awt.event.ItemListener,
    LocalizedConstants
{
    private vrts.common.utilities.CommonRadioButton     m_radDiscoveredConfig               = null;
    private vrts.common.utilities.CommonRadioButton     m_radFromAnotherClientConfig        = null;

    private vrts.common.utilities.CommonLabel           m_lblDiscoveredConfName             = null;
    private vrts.common.utilities.CommonLabel           m_lblClients                        = null;
    private vrts.common.utilities.CommonLabel           m_lblConfigOfSelectedClient         = null;
    private vrts.common.utilities.LightComboBox         m_cmbDiscConfigs                    = null;
    private vrts.common.utilities.LightComboBox         m_cmbClients                        = null;
    private vrts.common.utilities.LightComboBox         m_cmbselectedClientConfig           = null;
    private vrts.common.utilities.DefaultVectorComboBoxModel                                                      m_discConfigModel                   = null;
    private vrts.common.utilities.DefaultVectorComboBoxModel                                                      m_clientsModel                      = null;
    private vrts.common.utilities.DefaultVectorComboBoxModel                                                      m_selectedClientConfigModel         = null;

    private BMRClientConfigurationPortal                m_bmrConfigPortal;
    private MyBMRDiscoveredConfigModelAdapter           m_BMRDiscoveredConfigModelAdapter   = null;
    private MyBMRClientConfigAdapter                    m_BMRConfigModelAdapter             = null;
    private BMRPortal                                   m_bmrHostsPortal;
    private MyBMRClientModelAdapter                     m_bmrClientModelAdapter;

    private EditConfigurationDialog                     m_editConf                          = null;
    private int                                         m_invocMode                         = 0;

    private AnimationStatusButtonPanel                  southPanel;

    //
    //      Constructor
    //
    ImportFromConfigDialog(EditConfigurationDialog editConf, int invocMode)
    {
        // The owner is the edit dialog, and the dialog is modal.
        super(editConf, true);
        m_editConf  = editConf;
        this.m_invocMode = invocMode;
        this.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent e) {
                dispose();
            }
        });

        // If no server portal exists for this argument support, getServerPortal throws and one is
        // created from the same subject and server name. Either way sp is non-null below.
        ServerPortal sp = null;
        //make sure we have a server portal
        try {
            sp = PortalControl.getServerPortal(m_editConf.getArgSup());
        }catch(RuntimeException ex) {
            sp = PortalControl.createServerPortal(m_editConf.getArgSup(), m_editConf.getArgSup().getSubject(), m_editConf.getArgSup().getServerName());
        }

        m_bmrConfigPortal   = sp.getBMRClientConfigurationPortal();
        m_bmrHostsPortal    = sp.getBMRPortal();
        m_bmrClientModelAdapter = new MyBMRClientModelAdapter();
        m_bmrHostsPortal.addClientModelListener(m_bmrClientModelAdapter);
        m_BMRDiscoveredConfigModelAdapter   = new MyBMRDiscoveredConfigModelAdapter();
        m_BMRConfigModelAdapter             = new MyBMRClientConfigAdapter();
        m_bmrConfigPortal.addDiscoveredConfigModelListener(m_BMRDiscoveredConfigModelAdapter);
        m_bmrConfigPortal.addClientConfigurationModelListener(m_BMRConfigModelAdapter);
        // The controls must exist before the first refresh is requested, because its callback
        // writes into m_discConfigModel and may switch the radio buttons.
        constructDialog();
        // The wait cursor stays on until the discovered configurations arrive.
        // setDiscoveredConfigurations(Bmr) resets it.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        //we need to refresh all the discovered configurations every time the dialog is opened.
        m_bmrConfigPortal.refreshDiscoveredConfigInfo(m_BMRDiscoveredConfigModelAdapter);
        pack();
    }
    private void constructDialog()
    {
        setTitle(DG_InitializeFromConfiguration);
        setLayout(new GridBagLayout());

        int     i;
        Insets  compInsets1     = new Insets(10, 40, 2, 20);
        Insets  compInsets2     = new Insets(3, 40, 0, 20);

        i       = 0;

        JPanel upperPanel       = new JPanel(new GridBagLayout());

        //      Create the radio button indicating selection from BMR Discovered configurations.
        m_radDiscoveredConfig   = new CommonRadioButton(LB_DiscoveredConfig, true);
        m_radDiscoveredConfig.addItemListener(this);
        Utilities.constrain(m_radDiscoveredConfig, upperPanel, 0,i, 
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(20, 20, 0, 20), 1.0, 1.0,
            1, 1);
        m_lblDiscoveredConfName = new CommonLabel(LBc_ConfigurationN);
        Utilities.constrain(m_lblDiscoveredConfName, upperPanel, 
            0, ++i, 
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            compInsets1, 1.0, 1.0,
            1, 1);
        m_discConfigModel   = new DefaultVectorComboBoxModel();
        m_cmbDiscConfigs  = new LightComboBox(m_discConfigModel);

        m_lblDiscoveredConfName.setLabelFor(m_cmbDiscConfigs);
        Dimension dim   = new Dimension((m_cmbDiscConfigs.getPreferredSize()));
        dim.width       = 250;
        m_cmbDiscConfigs.setPreferredSize(dim);
        m_cmbDiscConfigs.setMaximumRowCount(4);
        m_cmbDiscConfigs.setUsingSteppedPopup(true);
        Utilities.constrain(m_cmbDiscConfigs, upperPanel, 
            0, ++i, 
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            compInsets2, 1.0, 1.0,
            1, 1);

        //      Create the radio button indicating selection from another client's configurations.
        m_radFromAnotherClientConfig    = new CommonRadioButton(LB_SelectFromAnotherClientConfig, false);
        m_radFromAnotherClientConfig.addItemListener(this);
        Utilities.constrain(m_radFromAnotherClientConfig, upperPanel, 0, ++i, 
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(10, 20, 0, 20), 1.0, 1.0,
            1, 1);

        //      A button group to bind these two together
        ButtonGroup grp     = new ButtonGroup();
        grp.add(m_radDiscoveredConfig);
        grp.add(m_radFromAnotherClientConfig);

        m_lblClients    = new CommonLabel(LBc_ClientNameE);
        m_lblClients.setEnabled(false);     //by default
        Utilities.constrain(m_lblClients, upperPanel, 
            0, ++i, 
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            compInsets1, 1.0, 1.0,
            1, 1);
        m_clientsModel   = new DefaultVectorComboBoxModel();
        m_cmbClients  = new LightComboBox(m_clientsModel);
        m_cmbClients.setMaximumRowCount(4);
        m_cmbClients.setUsingSteppedPopup(true);
        m_cmbClients.setEnabled(false);
        m_cmbClients.addActionListener(this);

        m_lblClients.setLabelFor(m_cmbClients);
        Utilities.constrain(m_cmbClients, upperPanel, 
            0, ++i, 
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            compInsets2, 1.0, 1.0,
            1, 1);

        m_lblConfigOfSelectedClient = new CommonLabel(LBc_ConfigurationN);
        m_lblConfigOfSelectedClient.setEnabled(false);     //by default
        Utilities.constrain(m_lblConfigOfSelectedClient, upperPanel, 
            0, ++i, 
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            compInsets1, 1.0, 1.0,
            1, 1);

        m_selectedClientConfigModel = new DefaultVectorComboBoxModel();
        m_cmbselectedClientConfig   = new LightComboBox(m_selectedClientConfigModel);
        m_cmbselectedClientConfig.setMaximumRowCount(4);
        m_cmbselectedClientConfig.setUsingSteppedPopup(true);
        m_cmbselectedClientConfig.setEnabled(false);
        m_cmbselectedClientConfig.addActionListener(this);
        m_lblConfigOfSelectedClient.setLabelFor(m_cmbselectedClientConfig);
        Utilities.constrain(m_cmbselectedClientConfig, upperPanel, 
            0, ++i, 
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(3, 40, 20, 20), 1.0, 1.0,
            1, 1);





        //  Set-up the southPanel of the dialog.
        southPanel  = new AnimationStatusButtonPanel();

        //  Add the actionListener to the panel.
        southPanel.addActionListener(this);

        //  Add the defaultButton.
        setDefaultButton(southPanel.getButtonReference(AnimationStatusButtonPanel.OK_BUTTON));

        //  Add the upperPanel and the southPanel into the Dialog
        //  Add the General panel to the top
        Utilities.constrain(upperPanel, this,
            0, 0,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0,  0, 0), 1.0, 1.0,
            1, 1);

        Utilities.constrain(southPanel, this,
            0, 1,
            GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE,
            new Insets(0, 20, 0, 0), 1.0, 1.0,
            1, 1);
        
    }
    /**
     * Exactly one group of controls is enabled at a time. actionPerformed and the client-config
     * adapter check isEnabled() to tell which mode is active.
     */
    public void setDiscoveredConfigSelected(boolean sel)
    {
        //  Enable and disable corresponding elements.
        m_lblDiscoveredConfName.setEnabled(sel);
        m_cmbDiscConfigs.setEnabled(sel);
        
        m_lblClients.setEnabled(!sel);
        m_cmbClients.setEnabled(!sel);
        m_lblConfigOfSelectedClient.setEnabled(!sel);
        m_cmbselectedClientConfig.setEnabled(!sel);
    }
    /**
     * A null or empty list clears the combo and leaves nothing selected. OK then does nothing in
     * discovered mode.
     */
    public void setDiscoveredConfigurations(Vector configs)
    {
        m_discConfigModel.changeModel(configs);
        if(configs != null)
        {
            if(configs.size() != 0)
                m_cmbDiscConfigs.setSelectedIndex(0);
        }
    }
    /**
    *   Sets the list of discovered configuration available in the server.
    *   
    *   @param      configs     The Bmr Object corresponding to the Current Discovered Configurations.
    */
    public void setDiscoveredConfigurations(Bmr configs)
    {
        //  Filter out the configurations that have the same platform
        //  as the source client.
        Vector vc     = new Vector();
        // A null Bmr is handled like an empty result: the message is shown and the dialog falls
        // back to the other-client mode.
        if(configs != null)
        {
            //  Since we have association between the Systems and Config, from that association
            //  get the configuration with same OS as the source.
            //  Add the configuration to the Vector if found.
            for(int i = 0; i < configs.m_vSystem.size(); i++)
            {
                // A System counts only if its OS equals the edited client's OS. Its configuration
                // is then looked up by id in m_vConfig.
                if(((vrts.nbu.admin.bmr.db.System)configs.m_vSystem.get(i)).getOs() == 
                    m_editConf.getClient().getOs())
                {
                    Config cfg      = (Config)Bmr.getObjectById(configs.m_vConfig, ((vrts.nbu.admin.bmr.db.System)configs.m_vSystem.get(i)).getConfigId());
                    // Systems whose config id is not found in m_vConfig are skipped.
                    if(cfg != null)
                    {
                        vc.add(cfg);
                    }
                }
            }
        }
        
        if(vc.isEmpty())
        {
            AttentionDialog.showMessageDialog(this, ERROR_NoDiscoveredConfigsAreAvailableForThisClient, DG_BMRMgt, JOptionPane.INFORMATION_MESSAGE);
            // This fires itemStateChanged for the other-client radio, which either loads the
            // selected client's configurations or starts a client refresh.
            m_radFromAnotherClientConfig.setSelected(true);
            // With no client selected yet, a client refresh is still pending, so the wait cursor
            // is left on until it answers.
            if(m_clientsModel.getSelectedItem() != null)
            {
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        }else
        {
            setDiscoveredConfigurations(vc);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }
    public void setClientsCombo(Client[] stronglyTypedClients)
    {
        // A null array is ignored, and the combo keeps its previous clients.
        if(stronglyTypedClients == null)
            return;

        Vector  v   = new Vector();
        //  Get the clients with exact same platform and architecture
        for(int i = 0; i < stronglyTypedClients.length; i++)
        {
            // Only clients with the same OS and an equal architecture string are offered as
            // sources.
            if(stronglyTypedClients[i].getOs() == m_editConf.getClient().getOs() &&
                stronglyTypedClients[i].getArchitecture().equals(m_editConf.getClient().getArchitecture()))
            {
                v.add(stronglyTypedClients[i]);
            }
        }
        //sort the clients
        Collections.sort(v, new StringComparator());
        m_clientsModel.changeModel(v);
        if(v != null)
        {
            if(v.size() > 0)
            {
                m_cmbClients.setSelectedIndex(0);
            }
        }
    }
    /**
    *   Sets the configurations of the selected client in this combo Box.
    *   
    *   @param      selectedClient      Client for which the configurations need to be populated.
    */
    public void setConfigsForSelectedClient(Client selectedClient)
    {
        // A null client does nothing. The configuration combo keeps whatever it showed before.
        if(selectedClient != null)
        {
            // A null result means this client's configurations are not in the cache yet. That case
            // takes the else branch: it refreshes, and clientConfigurationRefreshed calls back
            // here.
            Config[]    configs = m_bmrConfigPortal.getClientConfigurations(selectedClient.getHostName());
            Vector      vc      = new Vector();
            //  Sort and add these configurations, basically we need to filter out the configurations
            //  that are not having the same platform as that of current client.
            if(configs != null)
            {
                for(int i = 0; i < configs.length; i++)
                {
                    // The architecture test uses selectedClient, not configs[i], so it adds either
                    // every configuration or none.
                    if(selectedClient.getArchitecture().equals(m_editConf.getClient().getArchitecture()))
                    {
                        vc.add(configs[i]);
                    }
                }
                //      Sort the same
                Collections.sort(vc, new StringComparator());
                m_selectedClientConfigModel.changeModel(vc);
                // An empty list leaves the configuration combo with no selection, so OK does
                // nothing.
                if(vc.size() > 0)
                {
                    m_cmbselectedClientConfig.setSelectedItem(vc.firstElement());
                }
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }else
                {
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                m_bmrConfigPortal.refreshClientConfigurationInfo(selectedClient.getHostName(), m_BMRConfigModelAdapter);
            }
        }
    }
    /**
    *   Returns the dialog reference of this.
    */
    private CommonDialog getDialog()
    {
        return this;
    }
    /**
     * Input stays blocked from OK until clientConfigChanged or portalException calls
     * stopProgressStatus.
     */
    private void startProgressStatus()
    {
        southPanel.start();
        blockInput(true);
    }
    private void stopProgressStatus()
    {
        southPanel.stop();
        allowInput();
    }
    /**
    *   This controller is used to unify the common actions
    *   between the elements.
    */
    public void actionPerformed(ActionEvent e)
    {

        // Client selection changes are acted on only in other-client mode. In discovered mode the
        // disabled combo is ignored.
        if((e.getSource() == m_cmbClients) && m_cmbClients.isEnabled())
        {
            setConfigsForSelectedClient((Client) m_clientsModel.getSelectedItem());
        }else if(e.getActionCommand().equals(BT_OK))
        {
            //  Get the selected Configuration to initialize from
            //  and the client to be initialized from.

            //  If the user selects a configuration discovered, the client would be null.
            vrts.nbu.admin.bmr.db.Config configToBeUsed = null;
            Client clientToBeUsed = null;
            // Discovered mode passes no source client. Other-client mode needs both a client and a
            // configuration. A missing selection returns without feedback.
            if(m_radDiscoveredConfig.isSelected() && m_cmbDiscConfigs.isEnabled())
            {
                if(m_cmbDiscConfigs.getSelectedItem() == null)
                {
                    return;
                }
                configToBeUsed  = (vrts.nbu.admin.bmr.db.Config)m_cmbDiscConfigs.getSelectedItem();
                clientToBeUsed  = null;
            }else if(m_radFromAnotherClientConfig.isSelected() && m_cmbClients.isEnabled() && m_cmbselectedClientConfig.isEnabled())
            {
                if(m_cmbClients.getSelectedItem() == null)
                {
                    return;
                }
                clientToBeUsed  = (Client)m_cmbClients.getSelectedItem();
                if(m_cmbselectedClientConfig.getSelectedItem() == null)
                {
                    return;
                }
                configToBeUsed  = (vrts.nbu.admin.bmr.db.Config)m_cmbselectedClientConfig.getSelectedItem();
            }
            if(configToBeUsed == null)
            {
                return;
            }
            // The result arrives asynchronously through m_BMRConfigModelAdapter, which stops the
            // progress animation and closes the dialog.
            startProgressStatus();
            // A null host name tells initializeConfig that the source is a discovered
            // configuration.
            m_bmrConfigPortal.initializeConfig(m_editConf.getConfig(), m_editConf.getClient(), configToBeUsed, 
                (clientToBeUsed == null)?null:clientToBeUsed.getHostName(), m_invocMode, m_BMRConfigModelAdapter); 

        }else if(e.getActionCommand().equals(BT_Cancel))
        {
            dispose();
        }else if(e.getActionCommand().equals(BT_Help))
        {
            vrts.common.utilities.Util.showHelpTopic("Bmr", "BMRDialogUsedToSelectAConfigToUseForInitializingResources", 
                vrts.common.utilities.Util.getWindow(this));
        }
    }
    /**
     * All portal listeners are removed so cached portals stop calling back into a closed dialog.
     * Window closing and the adapters close the dialog through this method as well.
     */
    public void dispose()
    {
        m_bmrConfigPortal.removeDiscoveredConfigModelListener(m_BMRDiscoveredConfigModelAdapter);
        m_bmrConfigPortal.removeClientConfigurationModelListener(m_BMRConfigModelAdapter);
        m_bmrHostsPortal.removeClientModelListener(m_bmrClientModelAdapter);
        super.dispose();
    }
    /**
    *   This controller is used to unify different ItemEvents generated
    *   by the ToggleButtons here in this dialog. The event is always generated
    *   by the radio button state and is done in a single place by the following method
    */
    public void itemStateChanged(ItemEvent e)
    {
        // Radio buttons fire on both select and deselect. Only the newly selected button is
        // handled.
        if((e.getSource() == m_radDiscoveredConfig) && m_radDiscoveredConfig.isSelected())
        {
            setDiscoveredConfigSelected(true);
            // A reload is requested only when nothing is loaded or selected, so switching back and
            // forth reuses the list.
            if(m_cmbDiscConfigs.getSelectedItem() == null || (m_cmbDiscConfigs.getItemCount() == 0))
            {
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                m_bmrConfigPortal.refreshDiscoveredConfigInfo(m_BMRDiscoveredConfigModelAdapter);
            }
        }else if(e.getSource() == m_radFromAnotherClientConfig && m_radFromAnotherClientConfig.isSelected())
        {
            setDiscoveredConfigSelected(false);
            // If a client is already chosen, its configurations are loaded. Otherwise the client
            // list is fetched first, and setClientsCombo selects the first client.
            if(m_clientsModel.getSelectedItem() != null)
            {
                setConfigsForSelectedClient((Client) m_clientsModel.getSelectedItem());
            }else
            {
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                m_bmrHostsPortal.refreshClientInfo(m_bmrClientModelAdapter);
            }
        }
    }
    //
    //  This class adapter is used to keep the list of discovered
    //  configurations up to date.
    //
    class MyBMRDiscoveredConfigModelAdapter implements vrts.nbu.admin.icache.BMRDiscoveredConfigModelListener
    {
        public MyBMRDiscoveredConfigModelAdapter()
        {
        }
        /**
        *   The discovered configurations have been deleted, Refresh the list
        *   of the configurations.
        */
        public void discoveredConfigsDeleted(vrts.nbu.admin.icache.BMRDiscoveredConfigModelEvent e)
        {
            reflectDiscConfigs(e);
        }
        /**
        *   The discovered configurations have been refreshed, Refresh the list
        *   of the configurations.
        */
        public void discoveredConfigsRefreshed(vrts.nbu.admin.icache.BMRDiscoveredConfigModelEvent e)
        {
            reflectDiscConfigs(e);
        }
        /**
        *   Nothing to do here when a discovery has been prepared.
        */
        public void prepareToDiscoverSuccessful(vrts.nbu.admin.icache.BMRDiscoveredConfigModelEvent e)
        {
        }
        /**
         * The previous selection is remembered and reapplied, so a refresh does not reset the
         * user's choice.
         */
        private void reflectDiscConfigs(vrts.nbu.admin.icache.BMRDiscoveredConfigModelEvent e)
        {
            Bmr dataObject  = null;
            dataObject      = e.getCompleteDiscoveredConfigInfo();
            Object item     = m_cmbDiscConfigs.getSelectedItem();
            setDiscoveredConfigurations(dataObject);
            if(item != null)
            {
                m_cmbDiscConfigs.setSelectedItem(item);
            }
        }
        /**
        *   A Portal Exceptoin is generated. The dialog must be removed.
        */
        public void portalException(vrts.nbu.admin.icache.PortalExceptionEvent e)
        {
            // Any portal error closes the dialog after the error is reported.
            Utilities.handlePortalException(e, getDialog());
            dispose();
        }
    }
    //
    //  This class adapter is used to detect the change in the BMRClient
    //  configuration of client after this dialog is instantiated.
    //
    class MyBMRClientConfigAdapter extends vrts.nbu.admin.icache.BMRClientConfigurationModelAdapter
    {
        /**
        *   The client configurations have been refreshed. Repopulate the
        *   configurations of the selected client.
        */
        public void clientConfigurationRefreshed(vrts.nbu.admin.icache.BMRClientConfigurationModelEvent e)
        {
            // A refresh is applied only in other-client mode. Otherwise the configuration combo is
            // disabled, and the next switch reloads it.
            if(m_radFromAnotherClientConfig.isSelected() && m_cmbClients.isEnabled())
            {
                if(m_clientsModel.getSelectedItem() != null)
                {
                    setConfigsForSelectedClient((Client) m_clientsModel.getSelectedItem());
                }
            }
        }
        /**
        *   The configuration being edited has been initialized.
        *   Stop the progress status and close the dialog.
        */
        public void clientConfigChanged(vrts.nbu.admin.icache.BMRConfigChangeModelEvent e)
        {
            // The event is matched by identity against the configuration being edited. Changes to
            // other configurations are ignored.
            if(e.getConfigObject() == m_editConf.getConfig())
            {
                //all the changes are done at this point.
                stopProgressStatus();
                dispose();
            }
        }
        /**
        *   A Portal Exception is generated. The dialog must be removed.
        */
        public void portalException(vrts.nbu.admin.icache.PortalExceptionEvent e)
        {
            // The progress state is stopped first so input is unblocked before the error is shown
            // and the dialog closes.
            stopProgressStatus();
            //  Handle Exception 
            Utilities.handlePortalException(e, getDialog());
            dispose();
        }
    }
    //
    //  This class adapter is used to keep the list of clients
    //  up to date.
    //
    class MyBMRClientModelAdapter extends vrts.nbu.admin.icache.BMRClientModelAdapter
    {
        /**
         * A deletion repopulates the list from the complete client info, the same as a refresh.
         */
        public void clientsDeleted(vrts.nbu.admin.icache.BMRClientModelEvent e)
        {
            setClientsCombo(e.getCompleteClientInfo());
        }
        /**
        *   The clients have been refreshed. Repopulate the clients combo box.
        */
        public void clientsRefreshed(vrts.nbu.admin.icache.BMRClientModelEvent e)
        {
            setClientsCombo(e.getCompleteClientInfo());
        }
        public void portalException(vrts.nbu.admin.icache.PortalExceptionEvent e)
        {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            Utilities.handlePortalException(e, getDialog());
        }
    }
}
