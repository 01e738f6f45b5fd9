/*
 * Builds and runs a dialog that creates a new BMR configuration for one client, either by copying
 * an existing configuration of that client or by retrieving one for a chosen policy and backup end
 * date. The constructor registers two listeners on portals taken from the server portal, then
 * fills the source list from the cache or asks for a refresh. The listener callbacks fill the
 * combo boxes as replies arrive. OK sends newConfig to the configuration portal and blocks input
 * until an added-configuration event carrying the entered name closes the dialog, or an exception
 * re-enables it. dispose unregisters both listeners and removes the dialog from
 * NewConfigurationDialogManager under its title plus server name.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CharValidator;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.icache.BMRClientBackupEndDateModelEvent;
import vrts.nbu.admin.icache.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.BMRClientConfigurationModelEvent;
import vrts.nbu.admin.icache.BMRClientConfigurationPortal;
import vrts.nbu.admin.icache.BMRClientModelAdapter;
import vrts.nbu.admin.icache.BMRClientModelEvent;
import vrts.nbu.admin.icache.BMRPortal;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;

/**
 * Acts as its own listener: radio item changes go to itemStateChanged, and combo and button
 * actions go to actionPerformed.
 */
public class NewConfigurationDialog extends CommonDialog
                                    implements LocalizedConstants, ActionListener, ItemListener
{
    // components ---------------------------------------
    private CommonLabel m_lblNewConfigName = null;
    private CommonLabel m_lblSourceConfig = null;
    private CommonLabel m_lblPolicy = null;
    private CommonLabel m_lblEndDate = null;
    private CommonRadioButton m_radCopyImportConfig = null;
    private CommonRadioButton m_radRetrieveFromNBU = null;
    private CommonTextField  m_txtNewConfigNameVal = null;
    private LightComboBox m_cmbSourceConfigs = null;
    private LightComboBox m_cmbPolicy = null;
    private LightComboBox m_cmbEndDates = null;

    // models for the components------------------------
    private DefaultVectorComboBoxModel  m_configsModel = null;
    private DefaultVectorComboBoxModel m_policyModel = null;
    private DefaultVectorComboBoxModel m_endDatesModel = null;
    private UIArgumentSupplier m_uiArgSup = null;
    //-----------------------------------------------------
    
    //holds the reference to selected Client
    private Client  m_selClient = null;
    private Config m_selConfig = null;

    private BMRPortal            m_bmrHostsPortal = null;
    private MyBMRClientModelAdapter   m_bmrClientModelAdapter = null;

    private Config[]             m_configs = null;

    private BMRClientConfigurationPortal m_bmrClientConfigPortal = null;
    private MyBMRClientConfigurationModelAdapter m_bmrConfigModelAdapter = null;

    /**
     * Maps each policy name to a Vector of Long end dates in seconds, as shown by the
     * multiplication by 1000 into a Date wherever it is read; it is filled only by
     * clientBackupEndDatesRetrieved.
     */
    private Hashtable m_policiesEndDates = null;
    /**
     * Same policy keys mapped to Vectors of formatted date strings, or to null where the raw
     * Vector was null; the OK handler matches the chosen string back to its raw value in
     * m_policiesEndDates.
     */
    private Hashtable m_formattedPoliciesEndDates = null;

    /**
     * Passed unchanged to newConfig when OK is pressed.
     */
    private boolean isB2VClient = false;
    private AnimationStatusButtonPanel southPanel;

	/**
	 * Letters, digits and '-', '+', '.', '_' only; handed to the CharValidator on the new-name
	 * field.
	 */
	private static String m_confNameValidChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-+._";

    /**
     * selConfig may be null, in which case setConfigurations selects the first type 2
     * configuration instead.
     */
    public NewConfigurationDialog( UIArgumentSupplier uiArgSup,
                                   boolean modal,            
                                   Client selClient,
                                   Config selConfig,
                                   boolean b2vClient) {
        super(uiArgSup.getFrame(), modal);
        isB2VClient = b2vClient;
        m_uiArgSup = uiArgSup;
        m_selClient =   selClient;
        m_selConfig = selConfig;
        ServerPortal serverPortal = null;
        // If getServerPortal throws a RuntimeException, a portal is created from the arguments'
        // subject and server name, so both portal fields below always come from one server portal.
        try {
            serverPortal = PortalControl.getServerPortal(m_uiArgSup);
        } catch (RuntimeException ex) {
            serverPortal = PortalControl.createServerPortal(m_uiArgSup, 
																m_uiArgSup.getSubject(), m_uiArgSup.getServerName());
        }
        m_bmrHostsPortal = serverPortal. getBMRPortal();
        m_bmrClientModelAdapter =  new MyBMRClientModelAdapter();
        // Registered before any request so that deletion, refresh and end-date events for the
        // client reach this dialog.
        m_bmrHostsPortal.addClientModelListener( m_bmrClientModelAdapter);
        
        m_bmrClientConfigPortal = serverPortal.getBMRClientConfigurationPortal();
        m_bmrConfigModelAdapter = new MyBMRClientConfigurationModelAdapter();
        m_bmrClientConfigPortal.addClientConfigurationModelListener(m_bmrConfigModelAdapter);

        // Closing the window goes through the overridden dispose, so listeners and the manager
        // entry are cleaned up the same way as on Cancel.
        addWindowListener(new WindowAdapter()
                 {
                     public void windowClosing(WindowEvent event) {
                         dispose();
                     }
                 });
        // The combo models are created here, so this has to run before setConfigurations below.
        constructDialog();
        pack();
        // use the cached configurations if there are any, otherwise request a refresh
        m_configs = m_bmrClientConfigPortal.getClientConfigurations( m_selClient.getHostName() );

        // A null result means nothing is cached; the wait cursor stays until
        // clientConfigurationRefreshed answers through m_bmrConfigModelAdapter and resets it.
        if ( m_configs == null) {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            m_bmrClientConfigPortal.refreshClientConfigurationInfo(m_selClient.getHostName(),
															m_bmrConfigModelAdapter);
        }else{
            setConfigurations( m_configs );
        }
    }

    /**
     * Stacks the name panel over the titled operation panel, with the button panel below. The copy
     * radio starts selected, so the policy and end-date controls start disabled until
     * setCopyImportSelected(false) enables them.
     */
    private void constructDialog() {
        Insets leftRightInsets = new Insets( 10, 40, 0, 40 );
        Insets noTopInsets = new Insets( 3, 40, 0, 40 );
		// Row counter for GridBag placement; it is pre-incremented, so the name field lands on row
		// 1 and the operation panel rows start at 1 after the reset below.
		int i = 0;
        setLayout(new BorderLayout());
        
        JPanel nameP = new JPanel();
		nameP.setLayout( new GridBagLayout() );
        m_lblNewConfigName = new CommonLabel(LBc_NewConfigName);
	   
        Utilities.constrain( m_lblNewConfigName, nameP, 0, 0,
                             GridBagConstraints.WEST,
                             GridBagConstraints.HORIZONTAL,
                             new Insets( 10, 20, 0, 10 ), 1.0, 1.0, 1, 1 );
        m_txtNewConfigNameVal = new CommonTextField();
        m_txtNewConfigNameVal.addValidator(new CharValidator(m_confNameValidChars));
        m_lblNewConfigName.setLabelFor( m_txtNewConfigNameVal );
        Utilities.constrain( m_txtNewConfigNameVal, nameP, 0, ++i,
                             GridBagConstraints.WEST,
                             GridBagConstraints.HORIZONTAL,
                             new Insets( 3, 20, 20, 30 ), 1.0, 1.0, 1, 1 );
        
        JPanel operationP = new JPanel();
        operationP.setLayout( new GridBagLayout() );
        i = 0;
        m_radCopyImportConfig = new CommonRadioButton(LB_CopyConfig, true);
        m_radCopyImportConfig.addItemListener( this );
        Utilities.constrain( m_radCopyImportConfig, operationP, 0, ++i,
                             GridBagConstraints.WEST,
                             GridBagConstraints.NONE,
                             new Insets( 10, 20, 0, 10 ), 1.0, 1.0, 1, 1 );
        m_lblSourceConfig = new CommonLabel(LBc_SourceConfiguration);
        Utilities.constrain( m_lblSourceConfig, operationP, 0, ++i,
                             GridBagConstraints.WEST,
                             GridBagConstraints.NONE,
                             leftRightInsets, 1.0, 1.0, 1, 1 );
        //Combobox to show all the configs
        m_configsModel = new DefaultVectorComboBoxModel();
        m_cmbSourceConfigs = new LightComboBox(m_configsModel);
        m_cmbSourceConfigs.setMaximumRowCount( 6 );
        // Copied so that changing the width does not alter the combo's own size object; the
        // 250-pixel width is reused for the end-date combo.
        Dimension pref = new Dimension(m_cmbSourceConfigs.getPreferredSize());
        pref.width =250;
        m_cmbSourceConfigs.setPreferredSize(pref);
        m_cmbSourceConfigs.setUsingSteppedPopup(true);
        m_cmbSourceConfigs.addActionListener(this);
        m_lblSourceConfig.setLabelFor( m_cmbSourceConfigs );
        Utilities.constrain( m_cmbSourceConfigs, operationP, 0, ++i,
                             GridBagConstraints.WEST,
                             GridBagConstraints.HORIZONTAL,
                             noTopInsets, 1.0, 1.0, 1, 1 );
        m_radRetrieveFromNBU = new CommonRadioButton(LB_RetrieveAPITConfig, false);
        m_radRetrieveFromNBU.addItemListener( this );
        Utilities.constrain( m_radRetrieveFromNBU, operationP, 0, ++i,
                             GridBagConstraints.WEST,
                             GridBagConstraints.NONE,
                             new Insets( 10, 20, 0, 10 ), 1.0, 1.0, 1, 1 );
        
        // Groups the two radios so that only one is selected, which itemStateChanged relies on.
        ButtonGroup btnGroup = new ButtonGroup();
        btnGroup.add( m_radCopyImportConfig );
        btnGroup.add( m_radRetrieveFromNBU );
        
        m_lblPolicy = new CommonLabel(LBc_Policy);
        m_lblPolicy.setEnabled(false);
        Utilities.constrain( m_lblPolicy, operationP, 0, ++i,
                             GridBagConstraints.WEST,
                             GridBagConstraints.NONE,
                             leftRightInsets, 1.0, 1.0, 1, 1 );
        
        m_policyModel = new DefaultVectorComboBoxModel();
        m_cmbPolicy = new LightComboBox(m_policyModel);
        m_cmbPolicy.setMaximumRowCount(6);
        m_cmbPolicy.setUsingSteppedPopup(true);
        m_cmbPolicy.setEnabled(false);
        m_cmbPolicy.addActionListener(this);
        m_lblPolicy.setLabelFor(m_cmbPolicy);
         Utilities.constrain( m_cmbPolicy, operationP, 0, ++i,
                             GridBagConstraints.WEST,
                             GridBagConstraints.HORIZONTAL,
                             noTopInsets, 1.0, 1.0, 1, 1 );
        
        m_lblEndDate = new CommonLabel(LBc_EndDate);
        m_lblEndDate.setEnabled(false);
        Utilities.constrain( m_lblEndDate, operationP, 0, ++i,
                             GridBagConstraints.WEST,
                             GridBagConstraints.NONE,
                             leftRightInsets, 1.0, 1.0, 1, 1 );
        
        m_endDatesModel = new DefaultVectorComboBoxModel();
        m_cmbEndDates = new LightComboBox(m_endDatesModel);
        m_cmbEndDates.setMaximumRowCount(6);
        m_cmbEndDates.setPreferredSize(pref);
        m_cmbEndDates.setEnabled(false);
        m_cmbEndDates.addActionListener(this);
        m_lblEndDate.setLabelFor(m_cmbEndDates);
        Utilities.constrain( m_cmbEndDates, operationP, 0, ++i,
                             GridBagConstraints.WEST,
                             GridBagConstraints.HORIZONTAL,
                             new Insets( 3, 40, 20, 40 ), 1.0, 1.0, 1, 1 );
        
        // OK , CANCEL, HELP buttons.
        southPanel = new AnimationStatusButtonPanel();
        // OK, Cancel and Help all arrive in actionPerformed and are told apart by action command.
        southPanel.addActionListener( this);
        this.setDefaultButton(southPanel.getButtonReference(
                AnimationStatusButtonPanel.OK_BUTTON));
        
        JPanel group = new JPanel();
        group.setLayout(new BoxLayout(group, BoxLayout.Y_AXIS));
        
        operationP.setBorder(
				BorderFactory.createCompoundBorder( 
						BorderFactory.createEmptyBorder(10,20,20,30),
						BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), CH_Operation)));
        
        group.add(nameP);       
        group.add(operationP);
        getContentPane().add(group, "Center");
        getContentPane().add(southPanel, "South");
        
    }

    /**
     * Item events fire on deselection too; the isSelected checks make only the newly selected
     * radio act.
     */
    public void itemStateChanged( ItemEvent event ) {
        if ( (event.getSource() == m_radCopyImportConfig)
            && m_radCopyImportConfig.isSelected() ) {//copy import is selected
            
            setCopyImportSelected(true);
        } else if ( (event.getSource() == m_radRetrieveFromNBU) &&
            m_radRetrieveFromNBU.isSelected() ) { //retrieve from master selected
            
            setCopyImportSelected(false);
            
            // End dates are fetched only while the end-date list is empty, so a later switch back
            // to retrieve mode reuses them. The reply comes to clientBackupEndDatesRetrieved, and
            // a failure comes to portalException, which reselects the copy radio.
            if (m_cmbEndDates.getItemCount() == 0) {
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                m_bmrHostsPortal.addClientModelListener(m_bmrClientModelAdapter);
                m_bmrHostsPortal.refreshBackupEndDatesInfo(m_selClient,
                        m_bmrClientModelAdapter);                
            }
        }
    }

    /**
     * Replaces the source list and picks the selection: m_selConfig if set, otherwise the first
     * type 2 entry. For example, with [A type 1, B type 2, C type 2], B is selected; with no type
     * 2 entry, the model's own default applies.
     */
    public void setConfigurations( Vector configs) {
        m_configsModel.changeModel( configs );
        if ( m_selConfig != null) {
            m_configsModel.setSelectedItem( m_selConfig );
        } else {
            // With no preselected configuration, the first type 2 entry in the sorted order is
            // selected.
            for ( int i=0; i < configs.size(); i++ ) {
                if ( ((Config)configs.get(i)).getType() == 2) {
                    m_configsModel.setSelectedItem((Config) configs.get(i));
                    break;
                }
            }
        }
    }

    /**
     * Arrays.sort reorders the caller's array in place, so m_configs ends up in display order and
     * setSelectedConfiguration's first type 2 entry matches this one. A null array gives an empty
     * list.
     */
    public void setConfigurations( Config[] configs ) {
        Vector v = new Vector<Object>();
        if (configs != null) {
            //sort the configurations
            Arrays.sort( configs, new NameComparator() );
            for (int i = 0; i < configs.length; i++) {
                v.add(configs[i]);
            }
        }
        setConfigurations( v);
    }

    /**
     * With a null argument and known configurations, picks the first type 2 entry; otherwise sets
     * the given item, null included when m_configs is still null.
     */
    public void setSelectedConfiguration( Config selConfig) {
    
        if ( (selConfig == null) && (m_configs != null) ) {
            //select the first config of type 2 as the default item
            for (int i = 0; i < m_configs.length; i++) {
                if ( m_configs[i].getType() == 2) {
                    m_cmbSourceConfigs.setSelectedItem( m_configs[i] );
                    break;
                }
            }
        } else {
            m_cmbSourceConfigs.setSelectedItem(selConfig);
        }
    }

    /**
     * A null policy leaves the end-date list unchanged. Otherwise the list is replaced with that
     * policy's formatted dates, and the first one is selected when there are any.
     */
    public void setEndDates(String selectedPolicy) {
        if ( null != selectedPolicy) {
            Vector endDates = (Vector)m_formattedPoliciesEndDates.get(selectedPolicy);
            m_endDatesModel.changeModel(endDates);
            if ((null != endDates) && (endDates.size() > 0)) {
                m_cmbEndDates.setSelectedItem(endDates.firstElement());
            }
        }
    }

    /**
     * Rebuilds the formatted map from the raw one and fills the policy combo with its keys sorted
     * by NameComparator, then selects the first policy and loads its dates. When the raw map is
     * null or empty, clientPolicies stays null and both combos keep their contents.
     */
    public void setPolicyEndDates() { 
        String[] tempPolicies = null;
      
            Vector clientPolicies = null;

        if ( m_policiesEndDates != null && !m_policiesEndDates.isEmpty()) {
            m_formattedPoliciesEndDates = new Hashtable<Object, Object>();
            Enumeration policies = m_policiesEndDates.keys();
            
            clientPolicies = new Vector<Object>();
            String tempPolicy = null;
            Vector endDates = null;
            Vector formattedEndDates = null;
            while (policies.hasMoreElements()) {
                
                tempPolicy = (String) policies.nextElement();
                
                endDates = (Vector)m_policiesEndDates.get(tempPolicy);
                clientPolicies.add(tempPolicy);
                formattedEndDates = null;
                
                if (null != endDates) {
                    formattedEndDates = new Vector<Object>();    
                    
                    for (int j = 0; j < endDates.size(); j++) {
                        
                        // Seconds to milliseconds: a raw value of 1000 becomes Date(1000000), then
                        // a locale-formatted string.
                        formattedEndDates.add(ResourceTranslator.formatDateTime(
                        new Date(((Long)endDates.get(j)).longValue()* 1000L)));
                    }
                    
                }
                m_formattedPoliciesEndDates.put(tempPolicy,formattedEndDates);
            }
        }
        
        if ((null != clientPolicies)) {
            tempPolicies = new String[clientPolicies.size()];
            clientPolicies.copyInto(tempPolicies);
            Arrays.sort(tempPolicies, new NameComparator());
            
            Vector temp = new Vector<Object>();
            
            for (int i = 0; i < tempPolicies.length; i++) {
                temp.add(tempPolicies[i]);
            }
            
            m_policyModel.changeModel(temp);
            // temp cannot be empty here, since clientPolicies is only created when the raw map has
            // at least one key.
            m_cmbPolicy.setSelectedItem((String)temp.firstElement());
            // Loads the dates for the first policy explicitly rather than relying on the selection
            // to raise an action event.
            setEndDates((String)temp.firstElement());
        }
    }
    
    /**
     * true enables the source-configuration controls and disables the policy and end-date ones;
     * false does the reverse.
     */
    public void setCopyImportSelected(boolean copyImport) {
        m_lblSourceConfig.setEnabled(copyImport);
        m_cmbSourceConfigs.setEnabled(copyImport);
        m_lblEndDate.setEnabled(!copyImport);
        m_cmbEndDates.setEnabled(!copyImport);
        m_lblPolicy.setEnabled(!copyImport);
        m_cmbPolicy.setEnabled(!copyImport);
    }    
    
    /**
     * A policy change reloads the end dates; every other event is matched by action command
     * against the OK, Cancel and Help labels.
     */
    public void actionPerformed( ActionEvent event ) {
        //when user selects another policy
        if ( event.getSource() == m_cmbPolicy) {
            setEndDates((String)m_policyModel.getSelectedItem());
        } else {
            if ( event.getActionCommand().equals(BT_OK) ) {
                // A blank or all-space name shows an error, returns focus to the field and sends
                // nothing.
                if ( m_txtNewConfigNameVal.getText().trim().length() == 0 ) {
                    AttentionDialog.showMessageDialog( this, ERROR_EnterNewConfigName, DG_BMRMgt, JOptionPane.ERROR_MESSAGE );
                    m_txtNewConfigNameVal.requestFocus();
                    return;
                }
                long endDate = 0;
                Object tempCmboObj = null;
                
                String policyName = null;
                Vector endDatesVector = null;
                // Only in retrieve mode with loaded dates: each raw value of the selected policy
                // is formatted and compared with the selected string, and the first match is
                // converted back to seconds. For example, raw 1000 gives Date(1000000), and on a
                // match endDate = 1000000 / 1000 = 1000. With no match, endDate stays 0. In copy
                // mode, policyName stays null.
                if ( m_cmbEndDates.isEnabled() && (null != m_policiesEndDates)) {
                    
                    policyName = (String)m_cmbPolicy.getSelectedItem();                    
                    endDatesVector = (Vector)m_policiesEndDates.get(policyName);
                    Date formattedDate;
                    for (int i = 0; i < endDatesVector.size(); i++) {
                        formattedDate = new Date(((Long)endDatesVector.get(i)).longValue() * 1000L);
                        if (ResourceTranslator.formatDateTime(formattedDate).equals
                                                (m_cmbEndDates.getSelectedItem().toString())) {
                            endDate = formattedDate.getTime()/1000L;
                            break;
                        }
                    }
                }
                
                // The source combo is read in both modes, so its selected name is sent even when
                // retrieving from a policy.
                Config copyConfig = null;
                tempCmboObj = m_cmbSourceConfigs.getSelectedItem();

                if ( tempCmboObj != null ) {
                    copyConfig = (Config) tempCmboObj;
                } 
                
                m_bmrClientConfigPortal.newConfig( m_txtNewConfigNameVal.getText().trim(),
                        m_selClient.getHostName(),    
                        ( copyConfig == null ? null: copyConfig.getName() ),
                        policyName,
                        endDate,
                        isB2VClient,
                        m_bmrConfigModelAdapter);
                // The reply arrives in MyBMRClientConfigurationModelAdapter, which ends the
                // blocking either by closing the dialog or in portalException.
                startProgressStatus();                
            } else if ( event.getActionCommand().equals(BT_Cancel) ) {
                this.dispose();
            } else if (event.getActionCommand().equals( BT_Help) ) {
                Util.showHelpTopic("Bmr", "BMRNewConfigurationDialog", Util.getWindow(this));
            }
        }
    }

    /**
     * Unregistering both listeners stops portal events from reaching a closed dialog. The manager
     * entry is removed under title plus server name, and the button panel animation is stopped
     * before the window is released.
     */
    public void dispose() {
        m_bmrHostsPortal.removeClientModelListener(m_bmrClientModelAdapter);
        m_bmrClientConfigPortal.removeClientConfigurationModelListener(
														m_bmrConfigModelAdapter);
        NewConfigurationDialogManager.removeNewConfigurationDialog( 
				this.getTitle() + m_uiArgSup.getServerName() );
        southPanel.stop();
		super.dispose();
    }

    //to block the user from interacting with the dialog while the request runs.
    private void startProgressStatus() {
        // Paired with stopProgressStatus, which calls allowInput and stops the animation.
        blockInput(true);
        southPanel.start();
    }

    private void stopProgressStatus() {
        allowInput();
        southPanel.stop();
    }

    /**
     * Closes the dialog when its client is deleted or missing from a refreshed client list, and
     * delivers backup end dates for the retrieve mode.
     */
    class MyBMRClientModelAdapter extends BMRClientModelAdapter {
        
        public void clientsDeleted(BMRClientModelEvent event) {
            Client [] clients = event.getChangedClientInfo();
            
            for (int i = 0; i < clients.length; i++){
                if (m_selClient.getHostName().equals(clients[i].getHostName())) {
                    dispose();
                }
            }
        }
        
        public void clientsRefreshed(BMRClientModelEvent event){
            Client [] clients = event.getCompleteClientInfo();
            boolean found = false;
            
            for (int i = 0; i < clients.length; i++) {
                if (m_selClient.getHostName().equals(clients[i].getHostName())) {
                    found = true;
                    break;
                }
            }
            
            if (!found) {
                dispose();
            }
        }
        
        /**
         * Events for other clients are ignored; the cursor reset undoes the wait cursor set in
         * itemStateChanged.
         */
        public void clientBackupEndDatesRetrieved(BMRClientBackupEndDateModelEvent event) {
            if (event.getClientName().equals(m_selClient.getHostName())) {
                m_policiesEndDates = event.getCompleteEndDateInfo();
                setPolicyEndDates();
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                
            }
        }
        
        /**
         * Reselecting the copy radio fires itemStateChanged, which switches the controls back to
         * copy mode.
         */
        public void portalException( PortalExceptionEvent event ) {
            Utilities.handlePortalException( event, getDialog());
            m_uiArgSup.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            m_radCopyImportConfig.setSelected(true);
        }
        
    }

    /**
     * Receives configuration list changes for the client and the outcome of the newConfig request.
     */
    class MyBMRClientConfigurationModelAdapter extends BMRClientConfigurationModelAdapter {

        public void clientConfigurationAdded(BMRClientConfigurationModelEvent event){

            // Only the first changed configuration is checked. If its name equals the entered
            // name, the request has finished, so progress stops and the dialog closes. Otherwise
            // another configuration was added, and the list is reloaded.
            if (event.getClientName().equals(m_selClient.getHostName())) {
                Config[] clientCons = event.getChangedClientConfigurationInfo();
                
                Config tempConfig = clientCons[0];
                
                if ( tempConfig.getName().equals(m_txtNewConfigNameVal.getText().trim()) ) {
					stopProgressStatus();
                    m_uiArgSup.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    dispose();                    
                } else {
                    // The current selection is saved and restored, because setConfigurations would
                    // otherwise reset it to m_selConfig or the first type 2 entry.
                    Object selectedItem = m_cmbSourceConfigs.getSelectedItem();
                    m_configs = event.getCompleteClientConfigurationInfo();
                    setConfigurations( m_configs );
                    if ( selectedItem != null) {
                        m_cmbSourceConfigs.setSelectedItem(selectedItem);
                    }
                }
            }
        }

        public void clientConfigurationsDeleted(
				BMRClientConfigurationModelEvent event){

            // Like the other handlers, this one reloads the list only for a deletion on the
            // selected client.
            if ( m_selClient.getHostName().equals(event.getClientName()) ) {
            Object selectedItem = m_cmbSourceConfigs.getSelectedItem();
            m_configs = event.getCompleteClientConfigurationInfo();
            setConfigurations( m_configs );
            
            if ( selectedItem != null) {
                m_cmbSourceConfigs.setSelectedItem(selectedItem);
            }            
            }
        }

        public void clientConfigurationRefreshed( 
				BMRClientConfigurationModelEvent event) {
            // This also answers the constructor's refresh request when nothing was cached, so it
            // resets the wait cursor set there.
            if ( m_selClient.getHostName().equals(event.getClientName()) ) {
                Object selectedItem = m_cmbSourceConfigs.getSelectedItem();
                m_configs = event.getCompleteClientConfigurationInfo();
                setConfigurations( m_configs );
                if ( selectedItem != null) {
                    m_cmbSourceConfigs.setSelectedItem(selectedItem);
                }            
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        }
    
        /**
         * Stops progress to re-enable input, then shows and raises the dialog so the user can
         * correct the input and press OK again.
         */
        public void portalException(PortalExceptionEvent event) {        
            stopProgressStatus();
           
            Utilities.handlePortalException(event, getDialog());
            m_uiArgSup.getFrame().setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR));    
            NewConfigurationDialog.this.setVisible(true);
            NewConfigurationDialog.this.toFront();  
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }
    
    /**
     * Lets the inner adapters pass the dialog itself, since this inside them refers to the
     * adapter.
     */
    private CommonDialog getDialog() {
        return this;
    }
}
