/*
 * Shows a modal dialog for one network interface of a BMR client configuration. In MAP mode it
 * maps the interface onto one of the client's unused interfaces. In CHANGE mode it edits the MAC
 * address, DHCP and bootable flags, and adds, changes or removes the interface's network
 * identities. Every server request goes through the configuration portal asynchronously: a
 * one-shot MyBMRClientConfigModelAdapter is registered, the request is sent, and the callback
 * unregisters the listener, restores input and then updates the table or closes a dialog. Any
 * request sets m_refreshNeeded, so dispose later refreshes the owning ECNetworkInterfaces view.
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.ipcomponent.IPTextField;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.NetworkIdentity;
import vrts.nbu.admin.bmr.db.NetworkInterface;
import vrts.nbu.admin.icache.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.BMRClientConfigurationPortal;
import vrts.nbu.admin.icache.BMRConfigChangeModelEvent;
import vrts.nbu.admin.icache.PortalExceptionEvent;

public class MapOrChangeNetItfDialog extends CommonDialog implements LocalizedConstants, ActionListener {
	
	private String m_serverName = null;
	
	private NetItfMiniTableModel m_netItfMiniTableModel = null;
	private JVMultiViewPane m_mvpNet = null;

	private CommonCheckBox m_chkUseDHCP = null;
	private CommonCheckBox m_chkBootable = null;
	
	private LightComboBox m_cmbNetItfs = null;
	
	private DefaultVectorComboBoxModel m_itfModel = null;
	
	/**
	 * Fixed at construction; it decides which controls are visible, which Bmr feeds the table and
	 * whether OK maps or changes the interface.
	 */
	private int m_invocationMode = INVOC_MODE_MAP;
	
	private EditConfigurationDialog m_editConf = null;
	
	private NetworkInterface m_netItf = null;
	/**
	 * Source of the identity table in MAP mode; m_editable is used instead in CHANGE mode.
	 */
	private Bmr m_readOnly = null;
	private Bmr m_editable = null;
	
	public static final int INVOC_MODE_MAP = 0;
	public static final int INVOC_MODE_CHANGE = 1;
	
	/**
	 * Operation codes handed to MyBMRClientConfigModelAdapter. ADD and CHANGE close the nested
	 * identity dialog when done, REMOVE drops a table row, and DHCPBOOT and MAP reach the branch
	 * that disposes this dialog.
	 */
	public final static int ADD = 1;
	public final static int CHANGE = 2;
	public final static int REMOVE = 3;
	public final static int DHCPBOOT = 4;
	public final static int MAP = 5;
	
	private CommonImageButton m_cmdAdd = null;
	private CommonImageButton m_cmdChange = null;
	private CommonImageButton m_cmdRemove = null;
	
	private BMRClientConfigurationPortal m_bmrConfigPortal = null;
	
	private AnimationStatusButtonPanel southPanel;
	/**
	 * Starting DHCP, bootable and MAC values, recorded in constructDialog and compared by
	 * isChangeNeededForNIC to skip a request that would change nothing.
	 */
	private boolean orgDHCPVal = false;
	private boolean orgBootableVal = false;
	
	/**
	 * Set before each portal request and never cleared, so dispose refreshes the interfaces view
	 * even if that request failed.
	 */
	private boolean m_refreshNeeded = false;
	
	/**
	 * Holds NetworkInterface objects and is read only in MAP mode to fill the combo box; it must
	 * be non-null there because its size is taken directly.
	 */
	private Vector m_unusedInterfaces; // interfaces the client is not currently mapped to.
	
	/**
	 * The nested identity dialog that is open while an add or change request runs; the listener
	 * stops it, disposes it and clears this field.
	 */
	private AddChangeNetworkIdentity addChangeDialog;
	
	private ECNetworkInterfaces m_ecNetItf;
	
	private CommonTextField m_txtHardwareMACAddrValue;
	private MACAddressValidator m_macAddressValidator;
	private CommonLabel m_lblMACAddress;
	private String orgMacAddress;
	
	
	
	/**
	 * The portal is fetched before the controls are built so any button can use it, and pack runs
	 * only after every control exists.
	 */
	MapOrChangeNetItfDialog(EditConfigurationDialog editConf, ECNetworkInterfaces ecNetItf, String serverName, 
			NetworkInterface netItf, Vector unusedInterfaces, Bmr readOnly, Bmr editable, int invocationMode)
	{
		super(editConf, true);
		m_serverName = serverName;
		m_invocationMode = invocationMode;
		m_editConf = editConf;
		m_ecNetItf = ecNetItf;
		m_netItf = netItf;
		m_readOnly = readOnly;
		m_editable = editable;
		m_unusedInterfaces = unusedInterfaces;
		
		// Closing the window goes through this class's dispose, so a pending refresh of the
		// interfaces view still happens.
		this.addWindowListener(new WindowAdapter() {
		    public void windowClosing(WindowEvent e) {
		        dispose();
		    }
		});
		
		createClientConfigPortal();
		constructDialog();
		
		pack();
	}
	
	
	private void constructDialog()
	{		
		Insets topLeftInsets = new Insets(10, 20, 2, 10);
		Insets bottLeftInsets = new Insets(0, 20, 20, 20);
		
		Insets bottLeftInsetsForTxtField = new Insets(10, 20, 20, 20);
		
		// m_netItf is dereferenced here without a check, so the constructor needs a non-null
		// interface.
		String netItfName = m_netItf.getName();
		// When the client's OS code is 1 the description is shown instead of the name;
		// setDefaultSelectedInterface and setInterfacesToMapTo use the same rule so the combo
		// strings match.
		if(m_editConf.getClient().getOs() == 1)
			netItfName = m_netItf.getDescription();
		
		//create the dialog.
		if(m_invocationMode == INVOC_MODE_MAP)
			setTitle(Util.format(DG_MapNetworkInterface, netItfName));
		else setTitle(Util.format(DG_ChangeNetworkInterface, netItfName));
		
		this.setLayout(new GridBagLayout());
		
		JPanel jpBackground = new JPanel();
		jpBackground.setLayout(new BoxLayout(jpBackground, BoxLayout.Y_AXIS));
		
		JPanel mainPanel = new JPanel(new GridBagLayout());
		
		m_netItfMiniTableModel = new NetItfMiniTableModel();
		m_mvpNet = new JVMultiViewPane(m_netItfMiniTableModel);
		
		final JVTable table = m_mvpNet.getTable();
		table.setMultipleSelectionAllowed(false);
		table.autoAdjustColumnsToViewportSize();
		// add listener
		ListSelectionListener listener = new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Acts only once the selection has settled, not on each intermediate event during
				// a drag.
				if (!e.getValueIsAdjusting()) {
					enableChangeRemoveButtons();
				}
			}
		};
			
		// Row selection and the table's action event are wired only in CHANGE mode. The action
		// event opens the change dialog unless DHCP is checked, which matches the buttons that
		// DHCP disables.
		if(m_invocationMode == INVOC_MODE_CHANGE) {
			table.getSelectionModel().addListSelectionListener(listener);
		
			table.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e)
				{
					if(!m_chkUseDHCP.isSelected())
						doChangeAction();
				}
			});
		}
		
		//select entire rows, not single cells
		table.setRowSelectionAllowed(true);
		table.setColumnSelectionAllowed(false);
		//disable grid color
		table.setShowGrid(false);
			
		// Fills the table with the identities whose interface id equals this interface's id.
		m_netItfMiniTableModel.updateModel(getNetworkIds());
		m_mvpNet.setTableTitleText(Util.format(TA_NetworkInterface, netItfName));
		m_mvpNet.setPreferredSize(new Dimension(400, 150));
		Utilities.constrain(m_mvpNet, mainPanel, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(20, 20, 20, 20), 1.0, 1.0, 3, 1);
		
		// Add Change Remove panel
		final JPanel viewPanel = new JPanel(new GridLayout(3, 1,3,3));
		final JPanel firstLevelPanel = new JPanel(new BorderLayout(3,3));
		firstLevelPanel.setBorder(new EmptyBorder(3, 2, 3, 5));
		
		m_cmdAdd = new CommonImageButton(BTe_Add);
		m_cmdAdd.setActionCommand(BTe_Add);
		m_cmdAdd.addActionListener(this);
		viewPanel.add(m_cmdAdd);
		
		m_cmdChange = new CommonImageButton(BTe_Change_g);
		m_cmdChange.setActionCommand(BTe_Change_g);
		m_cmdChange.addActionListener(this);
		// Change and Remove start disabled; enableChangeRemoveButtons turns them on once a row is
		// selected.
		m_cmdChange.setEnabled(false);
		viewPanel.add(m_cmdChange);
		
		m_cmdRemove = new CommonImageButton(BT_Remove);
		m_cmdRemove.setActionCommand(BT_Remove);
		m_cmdRemove.addActionListener(this);
		m_cmdRemove.setEnabled(false);
		viewPanel.add(m_cmdRemove);
		
		firstLevelPanel.add(viewPanel, BorderLayout.CENTER);
		
		Utilities.constrain(firstLevelPanel, mainPanel, 3, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 20), 1.0, 1.0, 1, 1);
		
		// create Change Permanent MAC address field
		m_lblMACAddress = new CommonLabel(LBc_HardwareMACAddress);
		Utilities.constrain(m_lblMACAddress, mainPanel, 0, 1, GridBagConstraints.WEST, GridBagConstraints.NONE,
			new Insets(10, 20, 20, 0), 0.0, 1.0, 1, 1);
		
		
		m_txtHardwareMACAddrValue = new CommonTextField();
		Utilities.constrain(m_txtHardwareMACAddrValue, mainPanel, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, bottLeftInsetsForTxtField, 1.0, 0.0, 2, 1);
		
		m_lblMACAddress.setLabelFor(m_txtHardwareMACAddrValue);
		
		// The validator depends on the client's OS code, and changeNIC checks the text again with
		// checkMAC before sending anything.
		m_macAddressValidator = new MACAddressValidator(m_editConf.getClient().getOs());
		m_txtHardwareMACAddrValue.addValidator(m_macAddressValidator);
		
		
		// create Use DHCP checkbox
		m_chkUseDHCP = new CommonCheckBox(LB_UseDHCP);
		m_chkUseDHCP.addItemListener(new CheckBoxListener());
		Utilities.constrain(m_chkUseDHCP, mainPanel, 0, 2, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 20, 0, 20), 0.0, 1.0, 2, 1);
		// create Bootable checkbox
		m_chkBootable = new CommonCheckBox(LB_Bootable);
		// The Bootable box is laid out only when the OS code is not 1, but its state is still read
		// from m_netItf and sent with map and change requests.
		if(m_editConf.getClient().getOs() != 1)
		{			
			Utilities.constrain(m_chkBootable, mainPanel, 0, 3, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(5, 20, 0, 20), 0.0, 1.0, 2, 1);
		}
		
		
		if(m_netItf != null)
		{
			orgDHCPVal = m_netItf.getDhcpEnabled();
			orgBootableVal = m_netItf.getBoot();
			orgMacAddress = m_netItf.getMacAddress();
			
			// Selecting DHCP here fires CheckBoxListener, so an interface that starts with DHCP on
			// opens with the table and its buttons disabled.
			m_chkUseDHCP.setSelected(orgDHCPVal);
			m_chkBootable.setSelected(orgBootableVal);
			m_txtHardwareMACAddrValue.setText(orgMacAddress);
		}
		// MAP mode hides the CHANGE-mode controls and shows a combo of target interfaces instead.
		// The hidden DHCP and Bootable states still go to mapNIC.
		if(m_invocationMode == INVOC_MODE_MAP) {
			firstLevelPanel.setVisible(false);
			m_chkUseDHCP.setVisible(false);
			m_chkBootable.setVisible(false);
			m_txtHardwareMACAddrValue.setVisible(false);
			m_lblMACAddress.setVisible(false);
			
			
			CommonLabel selectNetItf = new CommonLabel(LBc_MapToInterface);
			Utilities.constrain(selectNetItf, mainPanel, 0, 3, GridBagConstraints.WEST, GridBagConstraints.NONE,
					topLeftInsets, 1.0, 1.0, 3, 1);
			
			// Entries are strings of the form "MAC name"; getTargetMacAddress recovers the MAC
			// from the text before the first space.
			m_itfModel = new DefaultVectorComboBoxModel();
			m_cmbNetItfs = new LightComboBox(m_itfModel);
			selectNetItf.setLabelFor(m_cmbNetItfs);
			Dimension dim = new Dimension(m_cmbNetItfs.getPreferredSize());
			dim.width = 250;
			m_cmbNetItfs.setMaximumRowCount(4);
			m_cmbNetItfs.setPreferredSize(dim);
			m_cmbNetItfs.setUsingSteppedPopup(true);
			m_cmbNetItfs.addActionListener(this);

			// populate the interfaces
			NetworkInterface[] viewArgData = new NetworkInterface[m_unusedInterfaces.size()];
			m_unusedInterfaces.copyInto(viewArgData);
			// Order matters: setInterfacesToMapTo first selects the first entry, then
			// setDefaultSelectedInterface overrides that with the entry matching the current
			// interface, if there is one.
			setInterfacesToMapTo(viewArgData);
			setDefaultSelectedInterface();
			Utilities.constrain(m_cmbNetItfs, mainPanel, 0, 4, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
					bottLeftInsets, 1.0, 1.0, 2, 1);
			
			// Add is enabled in CHANGE mode but switched off here along with the others, so the
			// buttons of the hidden panel stay inert.
			m_cmdAdd.setEnabled(false);
			m_cmdRemove.setEnabled(false);
			m_cmdChange.setEnabled(false);
		}
		
		/*
		 * Create progress panel
		 */
	
		//create the buttons
		southPanel = new AnimationStatusButtonPanel();
		
		// The south panel's OK, Cancel and Help commands reach actionPerformed; OK is the default
		// button.
		setDefaultButton(southPanel.getButtonReference(AnimationStatusButtonPanel.OK_BUTTON));
		southPanel.addActionListener(this);
		Utilities.constrain(mainPanel, this, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1); 
		Utilities.constrain(southPanel, this, 0, 1, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 1.0, 0.0, 2, 1);
	}
	
	/**
	 * Called by the selection listener and whenever DHCP is unchecked, so Change and Remove stay
	 * on only while a row is selected.
	 */
	private void enableChangeRemoveButtons() {

		// Change and Remove need a selected row.
		if(m_mvpNet.getTable().getSelectedRowCount() > 0) {
			m_cmdRemove.setEnabled(true);
			m_cmdChange.setEnabled(true);
		}
		else {
			m_cmdRemove.setEnabled(false);
			m_cmdChange.setEnabled(false);
		}
		
	}
	
	/**
	 * Shows the status text, starts the animation and blocks input until stopProgressStatus runs
	 * from a listener callback.
	 */
	private void startProgressStatus(String status)
	{
		southPanel.setStatus(status);
		southPanel.start();
		
		blockInput(true);
	}
	
	private void stopProgressStatus()
	{
		southPanel.stop();
				
		allowInput();
	}

	
	/**
	 * Chooses the Bmr that matches the mode and keeps its identities bound to this interface. For
	 * example, interface ids 7, 9 and 7 with m_netItf id 7 give the first and third identities.
	 * Returns null when the chosen Bmr is null or the mode is neither value.
	 */
	private NetworkIdentity[] getNetworkIds()
	{
		Bmr bmr = null;
		
		if(m_invocationMode == INVOC_MODE_MAP)
			bmr = m_readOnly;
		else if(m_invocationMode == INVOC_MODE_CHANGE)
			bmr = m_editable;
		
		if(bmr == null)
			return null;
		
		Vector netIds = new Vector();
		for(int i = 0; i < bmr.m_vNetworkIdentity.size(); i++)
		{
			NetworkIdentity current = (NetworkIdentity)bmr.m_vNetworkIdentity.get(i);
			if(current.getNetworkInterfaceId() == m_netItf.getId())
				netIds.add(current);
		}
		NetworkIdentity[] ids = new NetworkIdentity[netIds.size()];
		netIds.copyInto(ids);
		return ids;
	}


	/**
	 * Builds the same "MAC name" string used for the entries and selects each entry that matches
	 * it; if several match, the last one wins, and if none match, the first entry stays selected.
	 */
	private void setDefaultSelectedInterface() {
		String name = m_netItf.getName();
		if(m_editConf.getClient().getOs() == 1)
			name = m_netItf.getDescription();
		
		for(int i = 0; i < m_itfModel.getSize(); i++)
		{
			if(m_itfModel.getElementAt(i).toString().equals(m_netItf.getMacAddress() + " " + name))
				m_itfModel.setSelectedItem(m_itfModel.getElementAt(i));
		}
	}


	/**
	 * Turns the interfaces into display strings; a null array yields an empty list.
	 */
	private void setInterfacesToMapTo(NetworkInterface[] viewArgData) {
		Vector elemGroup = new Vector();
		
		if(viewArgData != null)
		{
			for(int i = 0; i < viewArgData.length; i++)
			{
				if(m_editConf.getClient().getOs() == 1)
					elemGroup.add(viewArgData[i].getMacAddress() + " " + viewArgData[i].getDescription());
				else elemGroup.add(viewArgData[i].getMacAddress() + " "+ viewArgData[i].getName());
			}
		}
		
		setInterfacesToMapTo(elemGroup);
	}
	
	/**
	 * Replaces the combo contents; when the list is empty no selection is made here.
	 */
	private void setInterfacesToMapTo(Vector elems)
	{
		m_itfModel.changeModel(elems);
		if(elems == null || elems.size() == 0)
			return;
				
		m_itfModel.setSelectedItem(elems.elementAt(0));
	}
	
	/**
	 * Returns the text before the first space of the selected entry; for example,
	 * "00:11:22:33:44:55 eth0" gives "00:11:22:33:44:55". Returns an empty string when nothing is
	 * selected.
	 */
	public String getTargetMacAddress()
	{
		String value = "";
		String currentValue = (String)m_cmbNetItfs.getSelectedItem();
		if(currentValue == null)
			return value;
		
		int index = currentValue.indexOf(" ");
		if(currentValue.length() > index)
			value = currentValue.substring(0, index);
		return value;
	}
	
	/**
	 * Lets the inner listener pass the outer dialog as the parent for error reporting, since
	 * inside it "this" is the listener.
	 */
	public CommonDialog getDialog()
	{
		return this;
	}
	
	/**
	 * 
	 * overriden to refresh the network interfaces view when something was changed.
	 */
	public void dispose()
	{
		if(m_refreshNeeded)
			m_ecNetItf.refreshData();
		super.dispose();
	}
	
	/**
	 * Opens the identity dialog prefilled with the selected row, with a wait cursor while it is
	 * created; the request result arrives through addNetworkIdentity or changeNetworkIdentity.
	 */
	private void doChangeAction()
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		NetworkIdentity selected = (NetworkIdentity)Utilities.getSelectedObject(m_mvpNet);
		addChangeDialog = new AddChangeNetworkIdentity(this, selected);
		addChangeDialog.setLocationRelativeTo(this);
		addChangeDialog.setVisible(true);		// will be notified when the result comes back.
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	
	/**
	 * Dispatches on the action command from the south panel and the three image buttons; any other
	 * command falls through with no effect.
	 */
	public void actionPerformed(ActionEvent ae)
	{
		if(ae.getActionCommand().equals(BT_OK))
		{	
			mapOrChangeNIC();		
		}
		else if(ae.getActionCommand().equals(BT_Cancel))
			dispose();
		else if(ae.getActionCommand().equals(BT_Help))
		    	Util.showHelpTopic("Bmr", "BMRDialogUsedToMap_ChangeAnInterfaceInTheChangeConfigDialog", Util.getWindow(this));
		else if(ae.getActionCommand().equals(BTe_Add))
		{
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			addChangeDialog = new AddChangeNetworkIdentity(this, null);
			addChangeDialog.setLocationRelativeTo(this);
			addChangeDialog.setVisible(true);		// will be notified when the result comes back.
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		else if(ae.getActionCommand().equals(BTe_Change_g))
		{
			doChangeAction();
		} 
		else if(ae.getActionCommand().equals(BT_Remove))
		{
			// Input stays blocked until the REMOVE listener branch stops the progress status.
			startProgressStatus(LB_Saving_Changes);
			removeNetworkIdentity((NetworkIdentity)Utilities.getSelectedObject(m_mvpNet), m_netItf);
		}
	}

	/**
	 * Returns true if DHCP, bootable or the trimmed MAC text differs from the recorded starting
	 * values; a MAC typed with extra spaces around the original still counts as unchanged.
	 */
	private boolean isChangeNeededForNIC() {
		if (((orgDHCPVal == m_chkUseDHCP.isSelected()) && (orgBootableVal == m_chkBootable.isSelected()))
				&& (m_txtHardwareMACAddrValue.getText().trim().equals(orgMacAddress))) {
			return false;
		} else {
			return true;
		}

	}

	/**
	 * Takes the portal from the owning dialog only if none is set yet; the constructor calls it
	 * once.
	 */
	void createClientConfigPortal()
	{
		if (m_bmrConfigPortal == null)
			m_bmrConfigPortal = m_editConf.getConfigPortal();
	}
	
	/**
	 * Runs on OK; the mode chooses between mapping and changing the interface.
	 */
	private void mapOrChangeNIC() {
		if (m_invocationMode == INVOC_MODE_MAP)
			mapNIC();
		else if (m_invocationMode == INVOC_MODE_CHANGE)
			changeNIC();
	}
	
	/**
	 * 
	 * actual NIC mapping happens here.
	 */
	private void mapNIC() {
		m_refreshNeeded = true;
		startProgressStatus(LB_Saving_Changes);
		
		MyBMRClientConfigModelAdapter modelListener = new MyBMRClientConfigModelAdapter(
				MAP, null);
		m_bmrConfigPortal.addClientConfigurationModelListener(modelListener);
		m_bmrConfigPortal.mapNetworkInterface(m_editConf.getConfig(), m_netItf,
				getTargetMacAddress(), m_chkUseDHCP.isSelected(),
				m_chkBootable.isSelected(), modelListener);
	}
	
	/**
	 * With nothing changed the dialog simply closes. Otherwise the MAC must be non-empty and pass
	 * checkMAC, or an error is shown and focus returns to the field. A successful DHCPBOOT request
	 * closes the dialog.
	 */
	private void changeNIC()
	{
				if(isChangeNeededForNIC())
				{
					if(!(m_txtHardwareMACAddrValue.getText().trim() == null 
							|| m_txtHardwareMACAddrValue.getText().trim().length() == 0 || !m_macAddressValidator.checkMAC(m_txtHardwareMACAddrValue.getText().trim()) ))
					{
						m_refreshNeeded = true;
						startProgressStatus(LB_Saving_Changes);
						MyBMRClientConfigModelAdapter modelListener = new MyBMRClientConfigModelAdapter(DHCPBOOT, null);
						m_bmrConfigPortal.addClientConfigurationModelListener(modelListener);
						m_bmrConfigPortal.changeNetworkInterface(m_editConf.getConfig(), m_netItf,m_txtHardwareMACAddrValue.getText().trim(), 
								m_chkUseDHCP.isSelected(), m_chkBootable.isSelected(), 
								modelListener);		
					}
					else
					{
						AttentionDialog.showMessageDialog(this, ERROR_InvalidValueForMACAddress, DG_BMRMgt, JOptionPane.ERROR_MESSAGE);
						m_txtHardwareMACAddrValue.requestFocus();
						return;
					}
				}
				else
					dispose();
	}
	
	/**
	 * Called by the nested dialog on OK in add mode. IP and netmask are passed as the decimal text
	 * of their numeric values, and the ADD listener branch adds the event's trigger object to the
	 * table.
	 */
	private void addNetworkIdentity(NetworkIdentity netId)
	{
		m_refreshNeeded = true;
		
		MyBMRClientConfigModelAdapter listener = new MyBMRClientConfigModelAdapter(ADD, netId);
		m_bmrConfigPortal.addClientConfigurationModelListener(listener);

		m_bmrConfigPortal.addNetworkIdentity(m_editConf.getConfig(), netId, netId.getIPAddress()+"", 
				m_netItf, netId.getNetmask() + "", netId.getfqdn(), listener);
	}

	/**
	 * The old identity is named by the decimal text of its IP. The listener keeps orgNetId so the
	 * CHANGE branch can remove that exact row before adding the event's trigger.
	 */
	private void changeNetworkIdentity(NetworkIdentity newNetId, NetworkIdentity orgNetId)
	{
		m_refreshNeeded = true;
		
		String oldNetIdName = orgNetId.getIPAddress() + "";
		MyBMRClientConfigModelAdapter listener = new MyBMRClientConfigModelAdapter(CHANGE, orgNetId);
		m_bmrConfigPortal.addClientConfigurationModelListener(listener);
		
		m_bmrConfigPortal.changeNetworkIdentity(m_editConf.getConfig(), oldNetIdName, newNetId, 
			newNetId.getIPAddress() + "", m_netItf, newNetId.getNetmask() + "", newNetId.getfqdn(), listener);
	}
	
	/**
	 * Builds the argument for generic resource removal: the identity itself, its label, its IP
	 * text as the name, the editable config and an attribute tying it to this interface's MAC.
	 * Config refresh is switched off, and the REMOVE listener branch updates the table row
	 * instead.
	 */
	private void removeNetworkIdentity(NetworkIdentity netId, NetworkInterface netItf)
	{
		m_refreshNeeded = true;
		
		DDRRemoveActionArgSup actionSupport = new DDRRemoveActionArgSup();
		actionSupport.setResource(netId);
		actionSupport.setResourceLabel(DDRWizardHelper.getResourceLabel(netId, null));
		actionSupport.setResourceName(netId.getIPAddress() + "");
		actionSupport.setEditableConfigObj(m_editConf.getConfig());
		actionSupport.setConfigRefreshNeeded(false);
		Vector attr = new Vector(1);
		attr.add("interface = " + netItf.getMacAddress());
		actionSupport.setAttributes(attr);
			
		MyBMRClientConfigModelAdapter listener = new MyBMRClientConfigModelAdapter(REMOVE, netId);
		m_bmrConfigPortal.addClientConfigurationModelListener(listener);
		m_bmrConfigPortal.removeResource(actionSupport, listener);
	}
	
	/**
	 * Matches by reference and removes only the first hit; nothing happens if the object is not in
	 * the table.
	 */
	private void removeRow(Object row)
	{
		for(int i = 0; i < m_netItfMiniTableModel.getRowCount(); i++)
		{
			if(m_netItfMiniTableModel.getRowObject(i) == row)
			{
				m_netItfMiniTableModel.removeRow(i);
				break;
			}
		}
	}
	
	/**
	 * A one-shot listener for a single portal request. trigger is the identity whose row must be
	 * removed after a change or removal.
	 */
	class MyBMRClientConfigModelAdapter extends BMRClientConfigurationModelAdapter{
		
		private int m_invocMode = -1;
		private NetworkIdentity trigger = null;
		
		public MyBMRClientConfigModelAdapter(int invocMode, NetworkIdentity trigger)
		{
			m_invocMode = invocMode;
			this.trigger = trigger;
		}
			
		public void clientConfigChanged(BMRConfigChangeModelEvent evt)
		{
			// Unregisters before anything else so this listener handles only its own request's
			// event.
			m_bmrConfigPortal.removeClientConfigurationModelListener(this);
			
			// Add and change run in the nested dialog, so that dialog's progress is stopped and it
			// is closed; every other operation was started from this dialog.
			if(m_invocMode == ADD || m_invocMode == CHANGE)
			{
				addChangeDialog.stopProgressStatus();
				addChangeDialog.dispose();
				addChangeDialog = null;
			}
			else stopProgressStatus();

			
			if(m_invocMode == ADD)
			{
				NetworkIdentity[] viewArgData = new NetworkIdentity[1];
				viewArgData[0] = (NetworkIdentity)evt.getTrigger();
				m_netItfMiniTableModel.addRows(viewArgData);
			}
			else if(m_invocMode == CHANGE)	
			{
				// For a change, the row of the original identity is replaced by the object the
				// event reports, which places it at the end of the table.
				NetworkIdentity[] viewArgData = new NetworkIdentity[1];
				viewArgData[0] = (NetworkIdentity)evt.getTrigger();
				removeRow(trigger);
				m_netItfMiniTableModel.addRows(viewArgData);
			}
			else if(m_invocMode == REMOVE)
			{	
				removeRow(trigger);
			}
			else
			{
				// MAP and DHCPBOOT requests close the whole dialog on success, and dispose then
				// refreshes the interfaces view.
				dispose();
			}
		}
		
		/**
		 * Reports the error against the outer dialog, unregisters and restores input. Both dialogs
		 * stay open so the user can correct the values and retry.
		 */
		public void portalException(PortalExceptionEvent evt)
		{
			Utilities.handlePortalException(evt, getDialog());
			m_bmrConfigPortal.removeClientConfigurationModelListener(this);

			if(m_invocMode == ADD || m_invocMode == CHANGE)
			{
				addChangeDialog.stopProgressStatus();
				addChangeDialog.dispose();
				addChangeDialog = null;
			}
			else stopProgressStatus();			
 		}
				
	}
	
	/**
	 * Checking DHCP disables the table and all three buttons. Unchecking it re-enables the table
	 * and Add, while Change and Remove follow the current selection.
	 */
	class CheckBoxListener implements ItemListener {
		public void itemStateChanged(ItemEvent i) {
			if (i.getSource() == m_chkUseDHCP) {
				if (m_chkUseDHCP.isSelected()) {
					m_mvpNet.getTable().setEnabled(false);
					m_cmdAdd.setEnabled(false);
					m_cmdChange.setEnabled(false);
					m_cmdRemove.setEnabled(false);
				} else {
					m_mvpNet.getTable().setEnabled(true);
					m_cmdAdd.setEnabled(true);
					enableChangeRemoveButtons();
				}
			}
		}
	}

	/**
	 * Nested modal dialog for one network identity: a null identity means add, any other value
	 * means change with the fields prefilled. Its OK calls the outer addNetworkIdentity or
	 * changeNetworkIdentity.
	 */
	class AddChangeNetworkIdentity extends CommonDialog implements  LocalizedConstants, ActionListener
	{
		private NetworkIdentity m_netId = null;
		
		private IPTextField m_jctxtIPAddrValue = null;
		private IPTextField m_jctxtNetmaskValue = null;
		private CommonTextField ctfFqdn = null;
		
		private AnimationStatusButtonPanel southPanel;
		
		AddChangeNetworkIdentity(CommonDialog pDialog, NetworkIdentity netId)
		{
			super(pDialog, true);

			m_netId = netId;
			
			this.addWindowListener(new WindowAdapter() {
			    public void windowClosing(WindowEvent e) {
			        AddChangeNetworkIdentity.this.dispose();
			    }
			});
			
			constructDialog();
			pack();
			
			// The fields exist only after constructDialog, so prefilling comes afterwards; stored
			// numeric addresses are turned back into dotted text.
			if(netId != null)
			{	
				m_jctxtIPAddrValue.setValue(Utilities.getIPString(netId.getIPAddress()));
				m_jctxtNetmaskValue.setValue(Utilities.getIPString(netId.getNetmask()));
				ctfFqdn.setText(netId.getfqdn());
			}			
		}
		
		private void constructDialog()
		{
			if(m_netId == null)
				setTitle(DG_AddNetworkIdentity);
			else setTitle(DG_ChangeNetworkIdentity);
			
			setLayout(new GridBagLayout());
			
			Insets idents = new Insets(10, 0, 0, 20);
			Insets topLeftInsets = new Insets(2, 0, 0, 20);
			
			
			// Incremented after each control, so labels and fields stack in one column on rows 0
			// through 5.
			int y = 0;
			
			JPanel firstPanel = new JPanel(new GridBagLayout());
			
			CommonLabel ipAddr = new CommonLabel(LBc_IPAddressI);
			Utilities.constrain(ipAddr, firstPanel, 0, y++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
					idents, 1.0, 1.0, 1, 1);
		
			m_jctxtIPAddrValue = new IPTextField();
			ipAddr.setLabelFor(m_jctxtIPAddrValue);
			Utilities.constrain(m_jctxtIPAddrValue, firstPanel, 0, y++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
				topLeftInsets, 1.0, 1.0, 1, 1);
		
			// netmask
			CommonLabel netmask = new CommonLabel(LBc_NetworkMaskM);
			Utilities.constrain(netmask, firstPanel, 0, y++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				idents, 1.0, 1.0, 1, 1);
		
					
			m_jctxtNetmaskValue = new IPTextField();
			netmask.setLabelFor(m_jctxtNetmaskValue);
			Utilities.constrain(m_jctxtNetmaskValue, firstPanel, 0, y++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				topLeftInsets, 1.0, 1.0, 1, 1);
		
			// FQDN
			CommonLabel fqdn = new CommonLabel(LBc_Fqdn);
			Utilities.constrain(fqdn, firstPanel, 0, y++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				idents, 1.0, 1.0, 1, 1);
		
					
			ctfFqdn = new CommonTextField();
			fqdn.setLabelFor(ctfFqdn);
			Utilities.constrain(ctfFqdn, firstPanel, 0, y++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
				topLeftInsets, 1.0, 1.0, 1, 1);
			
			
			/*
			 * Create progress panel
			 */
			
			//create the buttons
			southPanel = new AnimationStatusButtonPanel();
			southPanel.addActionListener(this);
			setDefaultButton(southPanel.getButtonReference(AnimationStatusButtonPanel.OK_BUTTON));
			Utilities.constrain(firstPanel, this, 0, 0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 20, 0, 0), 1.0, 1.0, 1, 1);
			Utilities.constrain(southPanel, this, 0, 1, GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(20, 20, 0, 0), 1.0, 1.0, 1, 1);
			
		}
		
		/**
		 * Unlike the outer version it sets no status text; the outer listener calls
		 * stopProgressStatus when the request ends.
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
		 * OK checks the IP, then the netmask, stopping at the first invalid field. It builds a new
		 * identity from the fields, starts progress and sends an add or change request through the
		 * outer dialog.
		 */
		public void actionPerformed(ActionEvent ae)
		{
			if(ae.getActionCommand().equals(BT_OK))
			{
				// validate the fields					
				if(!m_jctxtIPAddrValue.isValidIP())
				{
					AttentionDialog.showMessageDialog(this, ERROR_InvalidValueForIPAddress, DG_BMRMgt, JOptionPane.ERROR_MESSAGE);	
					m_jctxtIPAddrValue.requestFocus();
					return;
				}		
				
				if(!m_jctxtNetmaskValue.isValidIP())
				{
					AttentionDialog.showMessageDialog(this, ERROR_InvalidValueForNetworkMask, DG_BMRMgt, JOptionPane.ERROR_MESSAGE);	
					m_jctxtNetmaskValue.requestFocus();
					return;
				}
				
				if(m_netId == null) // add
				{					
					NetworkIdentity netId2 = new NetworkIdentity();
					netId2.setIPAddress(Utilities.getIPLong(m_jctxtIPAddrValue.getIPValue()));
					netId2.setNetmask(Utilities.getIPLong(m_jctxtNetmaskValue.getIPValue()));
					netId2.setfqdn(ctfFqdn.getText());
					
					startProgressStatus();
					addNetworkIdentity(netId2);
				}
				else { // change
					String oldNetIdName = m_netId.getIPAddress() + "";
									
					NetworkIdentity netId2 = new NetworkIdentity();
					netId2.setIPAddress(Utilities.getIPLong(m_jctxtIPAddrValue.getIPValue()));
					netId2.setNetmask(Utilities.getIPLong(m_jctxtNetmaskValue.getIPValue()));
					netId2.setfqdn(ctfFqdn.getText());
					
					// Equal FQDN, IP and netmask values close the dialog without a request. For
					// example, reopening an identity and pressing OK untouched sends nothing.
					if((m_netId.getfqdn().equals(netId2.getfqdn())) 
						&& (m_netId.getIPAddress() == netId2.getIPAddress()) 
						&& (m_netId.getNetmask() == netId2.getNetmask()))
					{	
						// nothing has changed, that is fine; just exit the dialog.
						dispose();
						return;
 					}
					else {
						startProgressStatus();
						changeNetworkIdentity(netId2, m_netId);
					}
				}			
			}
			else if(ae.getActionCommand().equals(BT_Cancel))
				dispose();
			else if(ae.getActionCommand().equals(BT_Help))
				Util.showHelpTopic("Bmr", "BMRDialogUsedToAddNetworkInterfaceAtributes", Util.getWindow(this));
		}
	}
}
