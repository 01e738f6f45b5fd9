/*
 * Builds the hosts page of a BMR configuration editor: a table of the configuration's hosts with
 * Add, Change and Remove buttons, plus a panel for the client's node name, IP address and
 * read-only NetBackup version. Add and Change open the modal AddOrChangeHostList dialog, which
 * validates its fields and then calls addHost or changeHost, while Remove calls removeHost
 * directly. Each of those registers a HostChangeListener on the shared client configuration portal
 * before sending the request, and the listener updates the table and closes progress indicators
 * when the server answers. Client name and address edits are compared with values captured when
 * the page was built and are sent by saveSettings, with MyBMRClientConfigModelAdapter copying them
 * into orgEsm only after the server accepts them.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.ipcomponent.IPTextField;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Esm;
import vrts.nbu.admin.bmr.db.HostList;
import vrts.nbu.admin.bmr.db.NetworkIdentity;
import vrts.nbu.admin.bmr.db.NetworkInterface;
import vrts.nbu.admin.icache.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.BMRClientConfigurationPortal;
import vrts.nbu.admin.icache.BMRConfigChangeModelEvent;
import vrts.nbu.admin.icache.PortalExceptionEvent;

/**
 * Serves as the ActionListener for the Add, Change and Remove buttons; actionPerformed dispatches
 * on their action commands.
 */
class ECHostsToUse extends BaseConfigObject implements LocalizedConstants, ActionListener {

    private JPanel m_displayComponent;
    /**
     * Returned unchanged by getDisplayName.
     */
    private String      m_title = TR_Hosts;
    /**
     * Shared insets for the bottom panel: label rows get extra space above, value rows sit flush
     * under their label.
     */
    private Insets m_labelInsets = new Insets(10,20,2,10);
    private Insets m_midValInsets = new Insets(0,20,0,20);
    private JVMultiViewPane m_mvpHosts = null;
    /**
     * Filled wholesale from the BMR object by updateCurrentView and then edited row by row through
     * addRow, changeRow and removeRow as server replies arrive.
     */
    private HostsToUseTableModel m_hostsToUseTableModel = null;
    private CommonTextField m_txtClientNameVal = null;
    private DefaultVectorComboBoxModel m_ipAddrModel = null;
    private LightComboBox m_cmbIPAddr = null;
    private CommonImageButton m_cmdAdd = null;
    private CommonImageButton m_cmdChange = null;    
    private CommonImageButton m_cmdRemove = null;
    /**
     * Most recently opened dialogs; a HostChangeListener copies one of these in its constructor,
     * so the dialog must be assigned before addHost or changeHost creates the listener.
     */
    private AddOrChangeHostList addHostDialog;
    private AddOrChangeHostList changeHostDialog;
    /**
     * One listener per pending request kind; the dialog's dispose detaches the add or change
     * listener, the remove listener detaches itself on success, and any of them detaches itself on
     * a portal exception.
     */
    private HostChangeListener addHostListener;
    private HostChangeListener changeHostListener;
    private HostChangeListener removeHostListener;
    /**
     * Client name and address as last accepted by the server, set when the page is built and again
     * after a successful change; isUpdateNeededForClientProperties compares the current fields
     * against them.
     */
    private String orgClientName = "";
    private String orgIPAddress = "";
    /**
     * Sticky flag: once a field differs it stays true, even if the user types the original value
     * back, until clientConfigChanged clears it after a successful save.
     */
    private boolean m_updateNeededForEsmChange = false;
    /**
     * Set whenever a host or client change succeeds; isRefreshNeeded reports it only while no
     * client-property edit is pending.
     */
    private boolean m_refreshDataNeeded = false;
    /**
     * Operation codes stored in HostChangeListener.op to choose how a server reply is applied.
     */
    public static final int ADD = 1;
    public static final int CHANGE = 2;
    public static final int REMOVE = 3;
    private MyBMRClientConfigModelAdapter m_bmrConfigModelAdapter;
    private BMRClientConfigurationPortal m_bmrConfigPortal;

    /**
     * orgEsm is the Esm read when the bottom panel is built (the same object getCurrentEsmObject
     * caches in esmObj); newEsm carries the edited name and address during a save.
     */
    private Esm orgEsm;
    private Esm newEsm;
    private Esm esmObj;
    /**
     * Compared with the gateway field's raw text to tell a blank field from one the user typed
     * into.
     */
    private static final String NO_IP_ENTERED = "   .   .   .   ";
				 
    /**
     * Modal dialog used for both adding (host null) and changing a host; whether m_host is null
     * chooses the title, the prefilled values, the default role, which listener dispose detaches
     * and which branch of actionPerformed runs on OK.
     */
    class AddOrChangeHostList extends CommonDialog implements ActionListener{

	private HostList m_host = null;
	private CommonTextField  m_txtHostName = null;
	private IPTextField m_jctxtIPAddrValue = null;
	private IPTextField m_jctxtGatewayValue = null;
	private LightComboBox m_cmbRole = null;
	private LightComboBox m_cmbNetItfs = null;
	/**
	 * Interface the host was tied to when the dialog opened, or null; used to detect an interface
	 * change on OK and passed to changeHost as the previous interface.
	 */
	private NetworkInterface selectedNic = null;
	private DefaultVectorComboBoxModel m_netItfModel = null;
	private AnimationStatusButtonPanel southPanel;

	/** Constructor for the Dialog. **/
	AddOrChangeHostList(CommonDialog cdlg,  HostList host  ) {
	    // Modal, so setVisible in doChangeAction or actionPerformed blocks until the dialog is
	    // disposed.
	    super( cdlg, true );
        
	    m_host = host;		
            
	    // Routes the window close box through the overridden dispose so the pending listener is
	    // detached as with Cancel.
	    addWindowListener( new WindowAdapter() {
		    public void windowClosing( WindowEvent e ) {
			dispose();
		    }
		} );
            
	    // The components are built and packed before prefilling, because the text and IP fields do
	    // not exist until constructDialog runs.
	    constructDialog();
	    pack();
            
	    // Change mode: copy the host's name, and its address and gateway only when getIPString
	    // yields a non-null string for them, leaving those fields blank otherwise.
	    if (m_host != null) {
		m_txtHostName.setText(host.getName());
		if (Utilities.getIPString(m_host.getIPAddress()) != null)
                    m_jctxtIPAddrValue.setValue(Utilities.getIPString(m_host.getIPAddress()));
		if (Utilities.getIPString(m_host.getGateway()) != null)
                    m_jctxtGatewayValue.setValue(Utilities.getIPString(host.getGateway()));            
	    }
	}

	/**
	 * Replaces the interface choices with the interfaces' names (not the objects) and selects the
	 * first name; an empty vector leaves the combo empty with no selection.
	 */
	public void setNicCombo(Vector nics) {
	    Vector vNicNames = new Vector();

	    for (int i = 0; i < nics.size(); i++)
		vNicNames.add(((NetworkInterface)nics.get(i)).getName());

	    m_netItfModel.changeModel(vNicNames);
	    if (vNicNames.size() != 0)
		m_netItfModel.setSelectedItem(vNicNames.elementAt(0));
	}

        /**
         * Detaches the add listener for a new host or the change listener for an edited one, so a
         * reply arriving after the dialog closes is not applied to it.
         */
        public void dispose() {
	    if (m_bmrConfigPortal != null) {
		HostChangeListener l = null;
		
		if (m_host == null)
		    l = addHostListener;
		else
                    l = changeHostListener;
                
		m_bmrConfigPortal.removeClientConfigurationModelListener(l);
	    }
            
            // Focus is requested later on the event thread so it lands on the hosts table after
            // this dialog has gone away.
            SwingUtilities.invokeLater(new Runnable() {
		public void run() {
		    m_mvpHosts.getTable().requestFocus();
		}
	    });
            super.dispose();
        }
        
	private void constructDialog() {
	    if (m_host == null)
		setTitle(DG_AddHost);
	    else 
		setTitle(DG_ChangeHost);

	    setLayout(new GridBagLayout());
            
	    int nRow;
	    int nCol;
	    
	    // the top of the dialog
	    nCol = 0;
	    nRow = 0;
	    
	    Insets bottomInset = new Insets(0,20, 0,20);
	    Insets topInset = new Insets(10,20, 2,20);
	    JPanel topPanel = new JPanel(new GridBagLayout() );
        	    
	    CommonLabel lbName = new CommonLabel( LBc_NameN );
	    Utilities.constrain( lbName, topPanel, nCol, nRow,
				 GridBagConstraints.WEST,
				 GridBagConstraints.HORIZONTAL,
				 topInset, 1.0, 1.0, 1,1);
	    ++nRow;
	    
	    m_txtHostName = new CommonTextField();
	    m_txtHostName.addValidator(new DefaultValidator());
	    
	    lbName.setLabelFor(m_txtHostName);	    		
	    Utilities.constrain( m_txtHostName, topPanel, nCol, nRow,GridBagConstraints.WEST,
				 GridBagConstraints.HORIZONTAL,
				 bottomInset, 1.0, 1.0,1,1);
	    
	    //
	    // Add in the role
	    //
	    ++nRow;
	    CommonLabel lbRole = new CommonLabel( LBc_Role );
	    Utilities.constrain( lbRole, topPanel,  0, nRow,
				 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				 topInset, 1.0, 1.0, 1,1);
            
	    // Create the role combo box
	    DefaultVectorComboBoxModel cmRoles = new DefaultVectorComboBoxModel();
	    m_cmbRole = new LightComboBox(cmRoles);
	    // Keeps the combo's natural height but fixes its width at 250 pixels; the interface combo
	    // below gets the same treatment.
	    Dimension prefDim = new Dimension(m_cmbRole.getPreferredSize());
	    prefDim.width = 250;
	    lbRole.setLabelFor(m_cmbRole);

	    m_cmbRole.setMaximumRowCount( 4 );
	    m_cmbRole.setPreferredSize( prefDim );
	    
	    m_cmbRole.setUsingSteppedPopup(true);
	    // Role names are taken from the roles hash in its enumeration order, so the list order
	    // follows the hash, not any sorting.
	    Enumeration roles = BMRConstants.getHostRolesHash().elements();
	    Vector vRoles = new Vector();
	    
	    while (roles.hasMoreElements()) 		
		vRoles.add(roles.nextElement());
	    
	    cmRoles.changeModel(vRoles);
	    
	    // A new host starts on the second role in the list; an existing host starts on the role
	    // string matching its stored role code.
	    if (m_host == null) {
		cmRoles.setSelectedItem(cmRoles.getElementAt(1));
	    } else {
		cmRoles.setSelectedItem(BMRConstants.getHostRoleString(m_host.getRole()));
	    }

	    // Switching roles enables the interface combo only for the DNS server role; this listener
	    // does not look at the OS type that the initial state below checks.
	    m_cmbRole.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent evt) {
			if (!ST_DNSServer.equals(m_cmbRole.getSelectedItem()))
			    m_cmbNetItfs.setEnabled(false);
			else
			    m_cmbNetItfs.setEnabled(true);
		    }
		});
	    ++nRow;
	    Utilities.constrain( m_cmbRole, topPanel , nCol, nRow,
				 GridBagConstraints.WEST,
				 GridBagConstraints.HORIZONTAL,
				 bottomInset, 1.0,1.0,1,1);
	    
	    //
	    //
	    //  Add IP Address
	    ++nRow;
	    CommonLabel lbIPAddress = new CommonLabel(LBc_IPAddressI);
	    
	    Utilities.constrain( lbIPAddress, topPanel,  0,nRow,
				 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				 topInset, 1.0, 1.0, 1,1);
	    
	    
	    m_jctxtIPAddrValue = new IPTextField();
	    lbIPAddress.setLabelFor(m_jctxtIPAddrValue);
	    ++nRow;
	    Utilities.constrain( m_jctxtIPAddrValue, topPanel, nCol, nRow,
				 GridBagConstraints.WEST,
				 GridBagConstraints.HORIZONTAL,
				 bottomInset, 1.0, 1.0,1,1);
	    
	    ++nRow;
	    CommonLabel lbGateway= new CommonLabel( LBc_GatewayG);
	    
	    Utilities.constrain( lbGateway, topPanel, 0, nRow,
				 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				 topInset, 1.0, 1.0, 1,1 );
	    
	    m_jctxtGatewayValue= new IPTextField();
	    lbGateway.setLabelFor(m_jctxtGatewayValue);
	    ++nRow;
	    Utilities.constrain( m_jctxtGatewayValue, topPanel, nCol, nRow,
				 GridBagConstraints.WEST,
				 GridBagConstraints.HORIZONTAL,
				 bottomInset, 1.0,1.0,1,1);
	    
	    //
	    //
	    // Add in the network interfaces
	    //
	    //
	    ++nRow;
	    CommonLabel lbNicName = new CommonLabel( LBc_NetworkInterface );
	    Utilities.constrain( lbNicName, topPanel, nCol, nRow,
				 GridBagConstraints.WEST,
				 GridBagConstraints.HORIZONTAL,
				 topInset, 1.0,1.0,1,1);		
	    //  Create the combo box
	    m_netItfModel = new DefaultVectorComboBoxModel();
	    m_cmbNetItfs  = new LightComboBox(m_netItfModel);

	    // The network interface combo is enabled only for a DNS server role when the system's OS type is not 1
	    vrts.nbu.admin.bmr.db.System system =  
                (vrts.nbu.admin.bmr.db.System)Utilities.findFirstinVector( m_editConf.getReadOnlyBmrObject().m_vSystem);   	    
	    if (ST_DNSServer.equals(m_cmbRole.getSelectedItem()) && 
                (system == null || system.getOs() != 1))
		m_cmbNetItfs.setEnabled(true);
	    else
		m_cmbNetItfs.setEnabled(false);		
	    lbNicName.setLabelFor(m_cmbNetItfs);			
	    prefDim = new Dimension(m_cmbNetItfs.getPreferredSize());
	    prefDim.width = 250;
	    m_cmbNetItfs.setMaximumRowCount( 4 );
	    m_cmbNetItfs.setPreferredSize(prefDim);
	    m_cmbNetItfs.setUsingSteppedPopup(true);
	    // Unlike setNicCombo, this model holds the NetworkInterface objects themselves, which the
	    // casts in actionPerformed rely on.
	    Vector enums = m_editConf.getBmrObject().m_vNetworkInterface;
	    m_netItfModel.changeModel(enums);
	    
	    // A new host preselects the first interface; an existing one preselects the interface
	    // found for its id, falling back to the first when none is found.
	    if (m_host == null) {
		m_netItfModel.setSelectedItem(enums.firstElement());
	    } else {
		NetworkInterface nic = 
                    VolFind.findNetworkInterfaceForWindowsDNSHost(m_editConf.getBmrObject(), m_host.getId());
		if (nic == null)
		    m_netItfModel.setSelectedItem(enums.firstElement());
		else {
		    // Remembered so actionPerformed can tell whether the user picked a different
		    // interface.
		    selectedNic = nic;
		    m_netItfModel.setSelectedItem(selectedNic);
		}
	    }
	    
	    ++nRow;
	    Utilities.constrain(m_cmbNetItfs, topPanel, nCol, nRow,
				GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL,
				bottomInset, 1.0,1.0,1,1);

	    // OK, Cancel and Help buttons plus an animation shown while a request is pending; this
	    // dialog handles their action events.
	    southPanel =
		new AnimationStatusButtonPanel(); 
	    
	    southPanel.addActionListener (this);
	    
	    //
	    //  Layout the finished panels.
	    //
	    setDefaultButton(southPanel.getButtonReference(AnimationStatusButtonPanel.OK_BUTTON));
	    Utilities.constrain(topPanel, this, nCol , 0, GridBagConstraints.NORTH, 
				GridBagConstraints.HORIZONTAL,
				new Insets(0,0,20,0), 1.0, 1.0,1,1);
	    
	    Utilities.constrain(southPanel,this,0,1,
				GridBagConstraints.SOUTHEAST,
				GridBagConstraints.NONE,
				new Insets(0,20,0,0),
				1.0,1.0,1,1);
	}

	/**
	 * Returns true for a valid address; otherwise shows an error, moves focus to the field and
	 * returns false.
	 */
	private boolean validateAndShowMessageDialog(IPTextField ipTxtField, String errText) {
	    boolean ok = ipTxtField.isValidIP();
	    if (!ok) {
		AttentionDialog.showMessageDialog(this, errText, 
                                                  DG_BMRMgt, JOptionPane.ERROR_MESSAGE);
		ipTxtField.requestFocus();
		return false;
	    }
	    return ok;            
	}

	/**
	 * A name of only whitespace counts as empty and is rejected with focus returned to the name
	 * field.
	 */
	private boolean validateHostName_ShowMessage() {
	    if (m_txtHostName.getText().trim().length() == 0) {
		AttentionDialog.showMessageDialog(this, ERROR_EnterHostName, 
			    	 DG_BMRMgt, JOptionPane.ERROR_MESSAGE);
		m_txtHostName.requestFocus();
		return false;                
            }
            return true;
        }

	/**
	 * Returns true when the caller should stop: the gateway has text and that text is not a valid
	 * address; a blank gateway returns false and is accepted.
	 */
	private boolean checkGatewayIfEntered() {
	    // Validate the gateway only when something was entered.
	    if (!m_jctxtGatewayValue.getText().equals(NO_IP_ENTERED)) {
		return !validateAndShowMessageDialog(m_jctxtGatewayValue, 
                                                     ERROR_InvalidValueForGateway);
	    }
	    return false;
        }

	/**
	 * OK validates and sends an add or change request whose reply reaches a HostChangeListener;
	 * Cancel just disposes; Help opens the help topic.
	 */
	public void actionPerformed(ActionEvent evt) {
	    if ( evt.getActionCommand().equals(vrts.LocalizedConstants.BT_OK)) {
		if (m_host == null)  {	
		    // host is a new one
		    if (!validateHostName_ShowMessage())
			return;
		    // A new host needs a name and a valid address; the gateway is checked only if
		    // something was typed into it.
		    if (!validateAndShowMessageDialog(m_jctxtIPAddrValue, ERROR_InvalidValueForIPAddress))
			return;
		    if (checkGatewayIfEntered())
                            return;
		    
		    //If Ok clicked means valid values
		    HostList hostLists[] = {new HostList() };
		    
		    hostLists[0].setName(m_txtHostName.getText());
		    hostLists[0].setIPAddress(Utilities.getIPLong(m_jctxtIPAddrValue.getIPValue()));
		    // A blank gateway is stored as 0.
		    if (m_jctxtGatewayValue.getIPValue() == null) {
			hostLists[0].setGateway(0);
		    } else {
			hostLists[0].setGateway(Utilities.getIPLong(m_jctxtGatewayValue.getIPValue()));
		    }
		    
		    hostLists[0].setRole(BMRConstants.getHostRoleInt(m_cmbRole.getSelectedItem().toString()));
		    
		    // Input stays blocked until HostChangeListener stops the progress on success or
		    // failure.
		    startProgressStatus();

		    // The interface name is sent only when its combo is enabled (the DNS server role);
		    // otherwise null is sent.
		    if (m_cmbNetItfs.isEnabled()) 
			addHost(hostLists[0], ((NetworkInterface)m_cmbNetItfs.getSelectedItem()).getName());
		    else 
			addHost(hostLists[0], null);
		    
		} else {
		    //  this block deals with changes made to host information
		    
		    boolean bNameChanged = false;
		    boolean bIPChanged = false;
		    boolean bGatewayChanged = false;
		    boolean bNicChanged = false;
		    
		    // Change mode checks each field against the stored host and validates only the fields
		    // that differ.
		    if (!m_txtHostName.getText().equals(m_host.getName())) {
			if (!validateHostName_ShowMessage()) 
			    return;
			bNameChanged = true;
		    }

		    // An empty address field or one whose numeric value differs from the stored address is
		    // validated before being counted as changed.
		    if (m_jctxtIPAddrValue.getIPValue() == null ||
			Utilities.getIPLong(m_jctxtIPAddrValue.getIPValue().toString()) != 
			m_host.getIPAddress()) {
			if (!validateAndShowMessageDialog(m_jctxtIPAddrValue, 
							  ERROR_InvalidValueForIPAddress))
			    return;
			bIPChanged = true;
		    }

		    // A typed gateway that differs from the stored one must be valid; a blank field counts
		    // as a change only when the stored gateway converts to a non-null string.
		    if (m_jctxtGatewayValue.getIPValue() != null) {
			if (Utilities.getIPLong(m_jctxtGatewayValue.getIPValue().toString()) !=  
			    m_host.getGateway()) {
			    if (checkGatewayIfEntered())
                                return;
			    bGatewayChanged = true;
			}	    
		    } else {
			// The gateway field is empty; it changed if the old host had a gateway.
			if (Utilities.getIPString(m_host.getGateway()) != null)
			    bGatewayChanged = true;
		    }
		    
		    // The interface counts as changed only while its combo is enabled and the selection is
		    // not the interface found when the dialog opened.
		    if(m_cmbNetItfs.isEnabled()) {
			if (!m_cmbNetItfs.getSelectedItem().equals(selectedNic))
			    bNicChanged = true;
		    }
		    
		    // The role is compared too, so a role-only edit also sends a change request.
		    if (bNameChanged || bIPChanged || bGatewayChanged || 
			bNicChanged || m_host.getRole() != BMRConstants.getHostRoleInt(m_cmbRole.getSelectedItem().toString())) {  			
			
			// Call change method which will add/remove host accordingly.
			HostList oldHost = (HostList)Utilities.getSelectedObject(m_mvpHosts);
			
			HostList newHost = new HostList();
						
			newHost.setName(m_txtHostName.getText());
			newHost.setIPAddress(Utilities.getIPLong(m_jctxtIPAddrValue.getIPValue().toString()));
			newHost.setRole(BMRConstants.getHostRoleInt(m_cmbRole.getSelectedItem().toString()));			
			
			// With a blank field the gateway is reset to 0 only when a previous gateway was
			// cleared; otherwise it is left as the new record holds it.
			if (m_jctxtGatewayValue.getIPValue() == null) {
			    // If the user cleared a pre-existing gateway, reset it
			    if (bGatewayChanged)
				newHost.setGateway(0);
			} else {
			    newHost.setGateway(Utilities.getIPLong((m_jctxtGatewayValue.getIPValue().toString())));
			}

			startProgressStatus();

			// Passes the original interface and, only while the combo is enabled, the newly
			// selected one.
			if(m_cmbNetItfs.isEnabled()) 
			    changeHost(oldHost, newHost, selectedNic, (NetworkInterface)m_cmbNetItfs.getSelectedItem());
			else
			    changeHost(oldHost, newHost, selectedNic, null);
			
		    } else {
			// Nothing differs from the stored host, so the dialog closes without contacting the
			// server.
			this.dispose();
			return;
		    }
		}
	    } else if (evt.getActionCommand().equals(vrts.LocalizedConstants.BT_Cancel)) {
		this.dispose();
		return;
	    } else if (evt.getActionCommand().equals(vrts.LocalizedConstants.BT_Help)) {
                Util.showHelpTopic("Bmr","BMRDialogUsedToAdd_ChangeAHost",Util.getWindow( this ));
	    } 	    
	}
	
	/**
	 * Starts the animation and blocks input; stopProgressStatus reverses both and is called from
	 * HostChangeListener.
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
    }
    
    /**
     * All page state is built lazily by getMainDisplayComponent; the constructor only passes the
     * editor dialog up.
     */
    ECHostsToUse(EditConfigurationDialog editConf) {
        super(editConf);
    }

    /**
     * Fixed node identifier 3 for this page.
     */
    protected int getNodeID() {
        return 3;
    }
    
    String getDisplayName() {
        return m_title;
    }

    protected void setRefreshNeeded(boolean needed) {
        m_refreshDataNeeded = needed;
    }

    /**
     * A pending client name or address edit suppresses the refresh so a reload does not overwrite
     * the user's unsaved values.
     */
    protected boolean isRefreshNeeded() {
        if (isUpdateNeededForClientProperties()) 
            return false;
        return m_refreshDataNeeded;
    }

    protected boolean isUpdateNeeded() {
        return isUpdateNeededForClientProperties();
    }

    private boolean isUpdateNeededForClientProperties() {
        String currentClientName = m_txtClientNameVal.getText();
        String currentIPAddress = getCurrentIPAddress();
        
        if (!currentClientName.equals(orgClientName) || !currentIPAddress.equals(orgIPAddress))
            m_updateNeededForEsmChange = true;

        return m_updateNeededForEsmChange;
    }

    /**
     * Sends the client properties only when isUpdateNeededForClientProperties reports a
     * difference.
     */
    protected void saveSettings() {
        if (isUpdateNeededForClientProperties()) 
            saveChangedProperties();
    }
    
    /**
     * A fresh adapter is registered for each save and removed again on success or failure.
     */
    private void saveChangedProperties() {
        createClientConfigPortalAndAddListener();

        // newEsm is a copy carrying the edited name and address; orgEsm takes them only once the
        // change has succeeded.
        newEsm = new Esm();
        // Keeps orgEsm's id so the server can match the record being changed.
        newEsm.setId(orgEsm.getId());
        newEsm.setNodeName(m_txtClientNameVal.getText());
        newEsm.setNodeIpAddress(Utilities.getIPLong(getCurrentIPAddress()));        
        ((EditConfigurationDialog)getDialog()).startProgressStatus(LB_Saving_Changes);
        // Asynchronous; the result arrives in MyBMRClientConfigModelAdapter, which stops the
        // progress started above.
        m_bmrConfigPortal.changeNBUClientProperties(getConfig(), orgEsm, newEsm, m_bmrConfigModelAdapter);
    }

    /**
     * Handles the reply to a client-properties change started by saveChangedProperties.
     */
    class MyBMRClientConfigModelAdapter extends BMRClientConfigurationModelAdapter {
        public void clientConfigChanged(BMRConfigChangeModelEvent evt) {
            // Detached first so later portal events are not delivered to this one-shot adapter.
            removePortalListener();
            
            // Clears the sticky update flag, marks the page for refresh and copies the accepted
            // name and address into orgEsm.
            m_updateNeededForEsmChange = false;
            m_refreshDataNeeded = true;
            orgEsm.setNodeName(newEsm.getNodeName());
            orgEsm.setNodeIpAddress(newEsm.getNodeIpAddress());
            
            ((EditConfigurationDialog)getDialog()).stopProgressStatus();

            // The current field values become the new baseline for later comparisons.
            orgClientName = m_txtClientNameVal.getText();
            orgIPAddress = getCurrentIPAddress();

            refreshData();
        }

        /**
         * On failure the update flag stays set so the edit still counts as pending; the data is
         * refreshed only if an earlier change already flagged it.
         */
        public void portalException(PortalExceptionEvent evt) {
            Utilities.handlePortalException(evt, getDialog());
            ((EditConfigurationDialog)getDialog()).stopProgressStatus();

            removePortalListener();
            
            if (m_refreshDataNeeded)
                refreshData();
        }

    }

    protected void removePortalListener() {
        m_bmrConfigPortal.removeClientConfigurationModelListener(m_bmrConfigModelAdapter);
    }

    /**
     * Fetches the portal if needed before attaching a new adapter; the previous adapter reference
     * is replaced.
     */
    void createClientConfigPortalAndAddListener() {
        getClientConfigPortal();

        m_bmrConfigModelAdapter = new MyBMRClientConfigModelAdapter();
        m_bmrConfigPortal.addClientConfigurationModelListener(m_bmrConfigModelAdapter);
    }
    
    /**
     * Lazily taken from the editor dialog and kept for every later request on this page.
     */
    BMRClientConfigurationPortal getClientConfigPortal() {
        if (m_bmrConfigPortal == null)
            m_bmrConfigPortal = m_editConf.getConfigPortal();

        return m_bmrConfigPortal;
    }
    
    /**
     * Stacks the hosts table with its buttons above the client panel, then fills both from the BMR
     * object.
     */
    protected JPanel getMainDisplayComponent() {
        JPanel jp = new JPanel();
        jp.setLayout(new GridBagLayout());

        int nRow = 0;
        int nCol = 0;
                
        Utilities.constrain(getTopPanel(), jp, nCol, nRow,
                            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                            new Insets( 20, 0, 0, 0),
                            1.0, 1.0, 1,1);
        ++nRow;
        Utilities.constrain(getBottomPanel(), jp, nCol, nRow,
                            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                            new Insets( 0, 20, 0, 20),
                            1.0, 1.0, 1,1);
        // The address baseline is read only after updateCurrentView has filled and selected the IP
        // combo, so the initial selection is not seen as an edit.
        updateCurrentView();

        orgIPAddress = getCurrentIPAddress();
                
        return jp;
    }

    /**
     * Builds the single-selection hosts table with the Add, Change and Remove buttons beside it.
     */
    private JPanel getTopPanel() {

        int nRow = 0;
        int nCol = 0;        
        JPanel panel = new JPanel(new GridBagLayout());

        m_hostsToUseTableModel = new HostsToUseTableModel();
        m_mvpHosts = new JVMultiViewPane(m_hostsToUseTableModel);

        JVTable table = m_mvpHosts.getTable();
        table.setMultipleSelectionAllowed(false);

        ListSelectionModel selModel = table.getSelectionModel();

        // Change and Remove are enabled only while a row is selected; intermediate adjusting
        // events are ignored.
        selModel.addListSelectionListener( new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent evt) {
                if (evt.getValueIsAdjusting()) 
                    return;

                int nRow = m_mvpHosts.getTable().getSelectedRowCount();

                if (nRow > 0) {
                    m_cmdRemove.setEnabled(true);
                    m_cmdChange.setEnabled(true);
                } else {
                    m_cmdRemove.setEnabled(false);
                    m_cmdChange.setEnabled(false);
                }
            }
        });


        // An action on the table itself opens the change dialog for the selected row, as the
        // Change button does.
        table.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                doChangeAction();
            }
        });


        table.setRowSelectionAllowed(true);
        table.setColumnSelectionAllowed(false);
        table.setShowGrid(false);

	// Title filled with the configuration name and its client name.
	m_mvpHosts.setTableTitleText(Util.format(TA_HostsForConfig,
		      new String[]{m_editConf.getConfig().getName(),
				   m_editConf.getConfig().getClientName()}));

        // The table spans three grid rows and takes the spare space; the button column sits to its
        // right.
        Utilities.constrain(m_mvpHosts, panel, nCol, nRow,
                            GridBagConstraints.WEST, GridBagConstraints.BOTH,
                            new Insets(0,20,0,20),
                            1.0,1.0,1,3);

        // Three equal cells stacked vertically, one per button.
        JPanel southPanel = new JPanel(new GridLayout(3, 1, 3, 3));
        JPanel addChangeRemovePanel = new JPanel(new BorderLayout( 3, 3 ));
        addChangeRemovePanel.setBorder(
                new EmptyBorder(3, 2, 3, 5 ));


        m_cmdAdd = new CommonImageButton(BTe_Add);
        m_cmdAdd.setActionCommand(BTe_Add);
        m_cmdAdd.addActionListener(this);
        southPanel.add(m_cmdAdd);

        m_cmdChange = new CommonImageButton( vrts.nbu.admin.bmr.LocalizedConstants.BTe_Change );
        m_cmdChange. setActionCommand(BTe_Change);
        // Change and Remove start disabled because nothing is selected yet.
        m_cmdChange.setEnabled(false);
        m_cmdChange.addActionListener( this );
        southPanel.add(m_cmdChange);

        m_cmdRemove = new CommonImageButton( BT_Remove );
        m_cmdRemove.setActionCommand(BT_Remove);
        m_cmdRemove.setEnabled(false);
        m_cmdRemove.addActionListener(this);
        southPanel.add(m_cmdRemove);        
        addChangeRemovePanel.add(southPanel,"Center");

        Utilities.constrain(addChangeRemovePanel, panel, nCol+1, nRow,
                            GridBagConstraints.CENTER,GridBagConstraints.NONE,
                            new Insets(0,0,0,20),
                            0,0,1,1);
        
        return panel;
    }

    /**
     * Builds the client name field, the IP address choice and the read-only version inside a
     * titled border.
     */
    private JPanel getBottomPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());        

        int nRow = 0;

        CommonLabel lbClientName= new CommonLabel(LBc_ClientNameE);

        Utilities.constrain(lbClientName,panel,0,nRow,GridBagConstraints.WEST,
                            GridBagConstraints.NONE,
                            new Insets(0,20,2,10),
                            1.0,1.0,1,1);

        // The client name baseline comes from the cached Esm's node name and stays empty when
        // there is no Esm.
        orgEsm = getCurrentEsmObject();
        if (getCurrentEsmObject() != null)
            orgClientName = esmObj.getNodeName();
	    
        m_txtClientNameVal = new CommonTextField( orgClientName );	    
        m_txtClientNameVal.addValidator(new DefaultValidator());
        m_txtClientNameVal.addFocusListener( new FocusListener() {
            public void focusGained(FocusEvent evt) {
            }

            // Leaving the name field empty shows an error and pulls focus back to it.
            public void focusLost(FocusEvent evt) {
                if (m_txtClientNameVal.getText().trim().length() == 0 ) {
                    AttentionDialog.showMessageDialog(getDialog(), 
						      ERROR_EnterClientName, DG_BMRMgt,
						      JOptionPane.ERROR_MESSAGE);
                    m_txtClientNameVal.requestFocus();
                    return;
                }
            }
        });
        
        lbClientName.setLabelFor(m_txtClientNameVal);
        ++nRow;
        Utilities.constrain(m_txtClientNameVal,panel,0,nRow,GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL,
                            m_midValInsets,1.0,1.0,1,1);
        
        CommonLabel lblIPAddr = new CommonLabel(LBc_IPAddressI);
        ++nRow;
        Utilities.constrain(lblIPAddr, panel, 0, nRow, 
                            GridBagConstraints.WEST, GridBagConstraints.NONE,
                            m_labelInsets, 1.0, 1.0, 1,1);
	    
        // Choices come from setIPs; getCurrentIPAddress reads the selection.
        m_ipAddrModel = new DefaultVectorComboBoxModel();
        m_cmbIPAddr = new LightComboBox(m_ipAddrModel);
        m_cmbIPAddr.setMaximumRowCount( 4 );
        m_cmbIPAddr.setUsingSteppedPopup(true);
        lblIPAddr.setLabelFor(m_cmbIPAddr);
        ++nRow;
        Utilities.constrain(m_cmbIPAddr, panel, 0, nRow, 
                            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                            m_midValInsets, 1.0, 1.0, 1,1);
	    
        CommonLabel lblVersion = new CommonLabel(LBc_NetBackupVersion);        
        ++nRow;
        Utilities.constrain(lblVersion, panel, 0, nRow, GridBagConstraints.WEST,
                            GridBagConstraints.NONE,m_labelInsets, 1.0, 1.0, 1,1);
        
        
        // The NetBackup version is taken from the client record and shown read-only.
        String version = m_editConf.getClient().getVersion();
        DefaultTextField txtVersion = new DefaultTextField(version);
        txtVersion.setEditable(false);
        ++nRow;
        Utilities.constrain(txtVersion,panel,0,nRow,GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL,new Insets(0,20,10,20),
                            1.0,1.0,1,1);
        
        panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
							 LB_NetBackupclient));

        return panel;
    }

    /**
     * Finds the first Esm once and caches it in esmObj; later calls return the cache even if the
     * BMR object changes.
     */
    private Esm getCurrentEsmObject() {
	if (esmObj == null)
	    esmObj = (Esm)Utilities.findFirstinVector(m_editConf.getBmrObject().m_vEsm);
        return esmObj;
    }

    /**
     * Does nothing until both the BMR object and the table model exist, which is why
     * getMainDisplayComponent builds the panels before calling it.
     */
    public void updateCurrentView() {
        if (m_editConf.getBmrObject() != null &&
            m_hostsToUseTableModel != null) {
            m_hostsToUseTableModel.updateModel(m_editConf.getBmrObject());
	    if (getCurrentEsmObject() != null) {
		m_txtClientNameVal.setText(getCurrentEsmObject().getNodeName());
	    }
            setIPs(m_editConf.getBmrObject().m_vNetworkIdentity);
        }
    }

    /**
     * Lists each non-zero identity address as text and selects the one matching the Esm's address,
     * or the first entry.
     */
    private void setIPs(Vector identities) {
        Vector v = new Vector();
        for (int i = 0; i < identities.size(); i++) {
            NetworkIdentity id = (NetworkIdentity)identities.get(i);
            long ipAddress = id.getIPAddress();
            if (ipAddress != 0) {
                String str = Utilities.getIPString(ipAddress);
                v.add(str);
            }
        }
                
        m_ipAddrModel.changeModel(v);
        if (v.size() > 0) {
            int index = -1;
            if (getCurrentEsmObject() != null)
                index = v.indexOf(Utilities.getIPString(getCurrentEsmObject().getNodeIpAddress()));
            if(index == -1) 
                index = 0;		
            m_cmbIPAddr.setSelectedIndex(index);	    	    
        }        
    }

    /**
     * Returns an empty string when the combo has no items or the selection is not a String.
     */
    private String getCurrentIPAddress() {
        String value = "";

        if (m_cmbIPAddr.getItemCount() > 0) {
            Object obj = m_cmbIPAddr.getSelectedItem();

            if (obj instanceof String)
                value = (String)obj;
        }
        
        return value;
    }

    /**
     * The wait cursor covers building the dialog; the default cursor returns only after the modal
     * dialog closes.
     */
    private void doChangeAction() {
	getDialog().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        HostList host = (HostList)Utilities.getSelectedObject(m_mvpHosts);
       
        changeHostDialog = new AddOrChangeHostList(m_editConf, host );
        changeHostDialog.setLocationRelativeTo(m_editConf);
        changeHostDialog.setVisible(true);
        changeHostDialog.toFront();
        getDialog().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Add and Change open the modal dialog; Remove sends the request straight away for the
     * selected row.
     */
    public void actionPerformed(ActionEvent evt) {
	if (evt.getActionCommand().equals(BTe_Add)) {
            m_editConf.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            addHostDialog = new AddOrChangeHostList(m_editConf, null);
            addHostDialog.setLocationRelativeTo(m_editConf);
            addHostDialog.setVisible(true);
            addHostDialog.toFront();
            m_editConf.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        } else if (evt.getActionCommand().equals(BTe_Change)) {
            doChangeAction();
        } else if (evt.getActionCommand().equals(BT_Remove)) {
            HostList host = (HostList)Utilities.getSelectedObject(m_mvpHosts);
            removeHost(host);
        }
    }

    /**
     * Nothing to do on OK; host edits are sent to the server as each dialog closes, and client
     * properties through saveSettings.
     */
    protected void okClicked() {
    }

    protected void helpClicked() {
        Util.showHelpTopic("Bmr","BMRChangeConfig_HostsNodeSelected",Util.getWindow( m_editConf ));
    }    

    /**
     * Appends the new host as one row.
     */
    private void addRow(HostList h) {
        HostList[] hl = {h};
        m_hostsToUseTableModel.addRows(hl);
    }

    /**
     * Removes the first row whose name and role match the old host, then appends the new host; if
     * no row matches, the new host is still appended.
     */
    private void changeRow(HostList oldH, HostList newH) {
	for (int i = 0; i < m_hostsToUseTableModel.getRowCount(); i++) {
	    if (((HostList)m_hostsToUseTableModel.getRowObject(i)).getName().equals(oldH.getName()) 
		&&  ((HostList)m_hostsToUseTableModel.getRowObject(i)).getRole() == oldH.getRole()) {
		    m_hostsToUseTableModel.removeRow(i);
		    break;		    
	    }

	}
	HostList[] hl = {newH};
        m_hostsToUseTableModel.addRows(hl);
    }
    
    /**
     * Matches by object identity, so only the same HostList instance held by the table is removed.
     */
    private void removeRow(HostList h) {
	for (int i = 0; i < m_hostsToUseTableModel.getRowCount(); i++) {
	    if (h == m_hostsToUseTableModel.getRowObject(i)) {
		m_hostsToUseTableModel.removeRow(i);
		break;		    
	    }
	}
    }

    //
    //  Get the host operations.
    //    
    private void addHost(HostList h, String item){
	// The listener is registered before the request so the reply cannot be missed; item is the
	// interface name or null.
	getClientConfigPortal();

        addHostListener = new HostChangeListener(ADD, null, h);
        m_bmrConfigPortal.addClientConfigurationModelListener(addHostListener);
        m_bmrConfigPortal.addHost(h, item, getConfig(),
				  addHostListener);
    }

    /**
     * The server receives the old name and role so it can find the existing entry, plus the
     * previous and new interface names, each null when absent.
     */
    private void changeHost(HostList oldH, HostList newH, NetworkInterface oldItem, NetworkInterface newItem){
	getClientConfigPortal();
	
	changeHostListener = new HostChangeListener(CHANGE, oldH, newH);
	m_bmrConfigPortal.addClientConfigurationModelListener(changeHostListener);
	// Pass the interface names, if any
	String modifiedItem = null, previousItem = null;
	if(newItem != null)
	    modifiedItem = newItem.getName();
	if(oldItem != null)
	    previousItem = oldItem.getName();	
	m_bmrConfigPortal.changeHost(newH, oldH.getName(), previousItem, modifiedItem, oldH.getRole(), 
				     getConfig(), changeHostListener);
    }
    private void removeHost(HostList h){
	getClientConfigPortal();

	// No dialog is involved; progress is shown on the editor dialog until the listener stops it.
	removeHostListener = new HostChangeListener(REMOVE, h, null);
	
	m_bmrConfigPortal.addClientConfigurationModelListener(removeHostListener);

	// The remove request describes the host by configuration, resource, label, name and
	// attributes.
	DDRRemoveActionArgSup support = new DDRRemoveActionArgSup();

	support.setEditableConfigObj(getConfig());
	support.setResource(h);
	support.setResourceLabel(DDRWizardHelper.getResourceLabel(h, null));
	support.setResourceName(h.getName());
	
	// construct vector for attributes
	Vector attributes = new Vector(1);	
	// Attributes hold the role and, only when an interface is linked to this host's id, its name.
	attributes.add("role = " +
		       DDRWizardHelper.getHostRoleStringForCmdline(h.getRole()));	    
	NetworkInterface nic = VolFind.findNetworkInterfaceForWindowsDNSHost(m_editConf.getBmrObject(), h.getId());
	if (nic != null) {
	    attributes.add("nicname = " +
			   nic.getName());
	}
	support.setAttributes(attributes);
	((EditConfigurationDialog)getDialog()).startProgressStatus(LB_Saving_Changes);
	m_bmrConfigPortal.removeResource(support, removeHostListener);
    }
    
    //
    //  Client config listener to handle the responses from the bmr server
    // 
    class HostChangeListener extends BMRClientConfigurationModelAdapter {
	/**
	 * One of ADD, CHANGE or REMOVE, fixed for the listener's life; -1 only before the constructor
	 * assigns it.
	 */
	int op = - 1;
	HostList oldHost;
	HostList newHost;
	/**
	 * The add or change dialog captured when the listener is created; stays null for REMOVE.
	 */
	AddOrChangeHostList addChangeHostDlg;

	public HostChangeListener (int op, HostList oldHost, HostList newHost) {
	    this.op = op;
	    this.oldHost = oldHost;
	    this.newHost = newHost;
	    // Copies the dialog field current at construction time, so the dialog must be created
	    // first.
	    if (this.op == ADD)
		addChangeHostDlg = addHostDialog;
	    else if (this.op == CHANGE)
		addChangeHostDlg = changeHostDialog;
	}

	/**
	 * On success ADD appends the row, CHANGE replaces it and REMOVE deletes it; the add and change
	 * dialogs then close, which also detaches this listener.
	 */
	public void clientConfigChanged(BMRConfigChangeModelEvent evt){
	    if (op == ADD) {
		addRow(newHost);
		addHostDialog.stopProgressStatus();
		addHostDialog.dispose();
	    }else if (op == CHANGE) {
		changeRow(oldHost, newHost);
		changeHostDialog.stopProgressStatus();
		changeHostDialog.dispose();
	    }else if (op == REMOVE) {
		// Removal has no dialog, so the listener detaches itself and stops the editor dialog's
		// progress.
		removeRow(oldHost);
		
		m_bmrConfigPortal.removeClientConfigurationModelListener(removeHostListener);
		((EditConfigurationDialog)getDialog()).stopProgressStatus();
	    }
	    // Any successful host operation marks the page for refresh.
	    m_refreshDataNeeded = true;
	}

	/**
	 * Reports the failure on the dialog that started the request, stops its progress and restores
	 * the cursor; the add or change dialog stays open so the user can correct and retry.
	 */
	public void portalException(PortalExceptionEvent evt) {
	    CommonDialog dlg = null;
	    if (op == ADD || op == CHANGE) {
		dlg = addChangeHostDlg;
		addChangeHostDlg.stopProgressStatus();
	    }else {
		dlg = getDialog();		
		((EditConfigurationDialog)dlg).stopProgressStatus();
	    }

            Utilities.handlePortalException(evt, dlg);
	    dlg.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	    
	    // This listener is detached here, so a retry from the same dialog registers only a new one.
	    if (m_bmrConfigPortal != null)
		m_bmrConfigPortal.removeClientConfigurationModelListener(this);
	}
    }

}
