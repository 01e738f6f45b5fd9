package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.icache.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.BMRClientConfigurationPortal;
import vrts.nbu.admin.icache.BMRConfigDetailsModelEvent;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;

/**
 * This class represents the Discovered Configuration
 * properties dialog box
 */
public class DiscoveredConfigPropertiesDialog extends CommonDialog implements LocalizedConstants, ActionListener {

	/**
	 * This is the config object for which properties are shown
	 */
	private Config m_discConfig;

	/**
	 * This is the system object for which properties are shown
	 */
	private vrts.nbu.admin.bmr.db.System m_system;

	private UIArgumentSupplier m_uiArgSup;

	private Bmr m_bmr;

	/**
	 * A read-only textfield for the Name of the Discovered Config
	 */
	private DefaultTextField m_txtName = null;

	/**
	 * A read-only textfield for the created time of the Discovered Config
	 */
	private DefaultTextField m_txtDiscoveryTime = null;

	/**
	 * A read-only textfield for the Operating System
	 */
	private DefaultTextField m_txtOperatingSystem = null;

	/**
	 * A read-only textfield for the Architecture of System
	 */
	private DefaultTextField m_txtArchitecture = null;

	/**
	 * Scroll pane for Disks table
	 */
	private JVTablePane m_jtpDisks_PVs= null;

	/**
	 * Table Model for Network Interfaces table
	 */
	private DiscConf_NetItfTableModel m_discConf_NetItfTableModel = null;
	
	/**
	 * Table Model for Disks table
	 */
	private Disks_PVs_TableModel m_disks_PVs_TableModel = null;

	/**
	 * Devices table model
	 */
	private DevicesTableModel m_devicesTableModel = null;

	//the ClientConfiguration Portal is needed to refresh the ConfigDetails
	private BMRClientConfigurationPortal m_bmrConfigPortal = null;

	//listener for the adapter
	private MyBMRClientConfigurationModelAdapter m_BMRClientConfigurationAdapter = null;
	

	/**
	 * Construct a Discovered Config Properties dialog box.
	 * @param uiArg UIArgumentSupplier object
	 * @param dConfig Config object which refers to Discovered Config object for
	 *  which properties dialog is constructed.
	 * @param system System object for which properties dialog is constructed
	 * @param isModal whether the dialog is modal
	 */
	public DiscoveredConfigPropertiesDialog(UIArgumentSupplier uiArg, Config dConfig, vrts.nbu.admin.bmr.db.System system, boolean isModal) {

		super(uiArg.getFrame(), isModal);

		m_uiArgSup = uiArg;

		m_discConfig = dConfig;

		m_system = system;

		// The table models are created here, so this has to run before showValInDialog can be
		// reached, whether directly below or from the refresh callback.
		constructDialog();

		pack();

		// Closing the window goes through dispose so the manager entry is removed in that case
		// too.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});

		//Use the existing server portal, or create one if none is available
		ServerPortal bmrPortal;
		try {
			bmrPortal = PortalControl.getServerPortal(m_uiArgSup);
		} catch(RuntimeException re) {
			// If no server portal can be obtained for these arguments, a new one is created from
			// the same subject and server name.
			bmrPortal = PortalControl.createServerPortal(m_uiArgSup, m_uiArgSup.getSubject(), m_uiArgSup.getServerName());
		}

		//instantiate the adapter and the connection portal
		m_BMRClientConfigurationAdapter = new MyBMRClientConfigurationModelAdapter();
		m_bmrConfigPortal = bmrPortal.getBMRClientConfigurationPortal();

		//If the bmr object is null here, it means that we have not got the config info fully. so need to block the ui
		//and request the details

		m_bmr = m_bmrConfigPortal.getConfigDetails(m_discConfig);

		// A null result means the details are not yet available. They are fetched asynchronously,
		// and the tables stay empty until the adapter receives them.
		if (m_bmr == null) {
			//block the UI
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			//now add the listener to the portal and call refresh config details
			m_bmrConfigPortal.addClientConfigurationModelListener(m_BMRClientConfigurationAdapter);

			// The adapter added just above removes itself once the matching refresh or an
			// exception arrives, so it stays registered only for this one request.
			m_bmrConfigPortal.refreshConfigDetails(m_discConfig, m_BMRClientConfigurationAdapter, true);
		}
		else {
			showValInDialog();
		}
	}

	/**
	 * method that puts the disks, network interface and devices details in their respective locations in the dialog
	 * this method can be called from two places:
	 * 1. from the constructor, when the config details are already available
	 * 2. from the adapter, once the requested config details have been refreshed
	 */
	private void showValInDialog() {

		//Add the disks and physicalvolumes vector together
		Vector v = new Vector();
		//add the windows Disks
		v.addAll(m_bmr.m_vWindowsDisk);
		//add the sfw Disks
		v.addAll(m_bmr.m_vSfwDisk);
		//now the Physical Volumes
		v.addAll(m_bmr.m_vAixPhysicalVolume);
		v.addAll(m_bmr.m_vHpuxPhysicalVolume);
		//now the solaris disks
		v.addAll(m_bmr.m_vSolarisDisk);
		//add all linux disks
		v.addAll(m_bmr.m_vLinuxDisk);

		//Disks table model update
		m_disks_PVs_TableModel.updateModel(v);

		//network interfaces table model update
		m_discConf_NetItfTableModel.updateModel(m_bmr.m_vNetworkInterface);

		//devices table model update
		if (m_devicesTableModel != null) {
			// The devices model exists only when getDevicesPane was called from constructDialog.
			m_devicesTableModel.updateModel(m_bmr.m_vWindowsDevice);
		}	
	}

	/**
	 * Construct the Discovered Config Properties dialog box.
	 */
	protected void constructDialog() {

		// Set the title of dialog box
		setTitle(DG_DiscoveredConfigProperties);

		final int numCols = 2;

		final int colName = 0;
		final int colOS = 1;

		int row = 0;

		final Insets insetsTop = new Insets(10, 0, 0, 0);
		final Insets insetsNone = new Insets(0, 0, 0, 0);

		// Panels
		JPanel contentPanel = new JPanel(new GridBagLayout());
		JPanel topPanel = new JPanel(new GridBagLayout());

		//name fields
		// Label and content for Name
		CommonLabel lblName = new CommonLabel(LBc_Name);
		// A fixed width of 250 sets the column width. The same Dimension is reused for the OS
		// label so both columns line up.
		Dimension d = new Dimension(lblName.getPreferredSize());
		d.width = 250;
		lblName.setPreferredSize(d);
		Utilities.constrain(lblName, topPanel, colName, row++, GridBagConstraints.WEST, GridBagConstraints.NONE, insetsTop, 1.0, 0.0, 1, 1);

		m_txtName = new DefaultTextField(m_discConfig.getName());
		m_txtName.setEditable(false);
		Utilities.constrain(m_txtName, topPanel, colName, row++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insetsNone, 1.0, 1.0, 1, 1);

		// Label and content for DiscoveryTime
		CommonLabel lblTime = new CommonLabel(LBc_DiscoveryTime);
		Utilities.constrain(lblTime, topPanel, colName, row++, GridBagConstraints.WEST, GridBagConstraints.NONE, insetsTop, 1.0, 0.0, 1, 1);

		// The create time is in seconds and Date expects milliseconds. Multiplying by 1000L keeps
		// the product in long, e.g. 1,200,000,000 s gives 1,200,000,000,000 ms, which is beyond
		// the int range.
		m_txtDiscoveryTime = new DefaultTextField((new Date (m_discConfig.getCreateTime() * 1000L)).toString());
		m_txtDiscoveryTime.setEditable(false);
		Utilities.constrain(m_txtDiscoveryTime, topPanel, colName, row++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insetsNone, 1.0, 1.0, 1, 1);

		// The row restarts at 0 so the OS column fills the same rows as the name column, beside
		// it.
		row = 0;

		//OS fields
		// Label and Content for OperatingSystem
		final Insets insetsTop1 = new Insets(10, 20, 0, 0);
		final Insets insetsNone1 = new Insets(0, 20, 0, 0);
		
		CommonLabel lblOS = new CommonLabel(LBc_OperatingSystem);
		lblOS.setPreferredSize(d);

		Utilities.constrain(lblOS, topPanel, colOS, row++, GridBagConstraints.WEST, GridBagConstraints.NONE, insetsTop1, 0.0, 1.0, 1, 1);

		m_txtOperatingSystem = new DefaultTextField(BMRConstants.getOsString(m_system.getOs()));
		m_txtOperatingSystem.setEditable(false);
		Utilities.constrain(m_txtOperatingSystem, topPanel, colOS, row++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insetsNone1, 1.0, 1.0, 1, 1);

		// Label and Content for Architecture

		CommonLabel lblArchitecture = new CommonLabel(LBc_Architecture);
		Utilities.constrain(lblArchitecture, topPanel, colOS, row++, GridBagConstraints.WEST, GridBagConstraints.NONE, insetsTop1, 0.0, 1.0, 1, 1);

		m_txtArchitecture = new DefaultTextField(m_system.getArchitecture());
		m_txtArchitecture.setEditable(false);
		Utilities.constrain(m_txtArchitecture, topPanel, colOS, row++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insetsNone1, 1.0, 1.0,  1, 1);

		// The row counter is reset again, this time for the content panel's own rows.
		row = 0;
		//add the top panel to content panel
		Utilities.constrain(topPanel, contentPanel, 0, row++, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(10, 20, 0, 20), 0.0, 0.0, numCols, 1);

		// Disks JTable
		//Create a Disk Table Model
		m_disks_PVs_TableModel = new Disks_PVs_TableModel();

		m_jtpDisks_PVs = new JVTablePane(m_disks_PVs_TableModel);
		JVTable table = m_jtpDisks_PVs.getTable();
		table.setMultipleSelectionAllowed(false);
		table.setRowSelectionAllowed (false);
		table.setColumnSelectionAllowed (false);
		table.setShowGrid(false);
		table.autoAdjustColumnsToViewportSize();

		//operating systems 3 and 4 report physical volumes instead of disks
		if (m_system.getOs() == 3 || m_system.getOs() == 4) {
			m_jtpDisks_PVs.setTableTitleText (TA_PhysicalVolumes);
		}
		else {
			m_jtpDisks_PVs.setTableTitleText (TA_Disks);
		}

		Utilities.setColumnRendererRightAlign (m_jtpDisks_PVs, m_disks_PVs_TableModel);

		// From here on, d carries the disks pane width with a height of 140. The network and
		// devices panes reuse it, so all tables get the same size.
		d = new Dimension(m_jtpDisks_PVs.getPreferredSize());
		d.height = 140;
		m_jtpDisks_PVs.setPreferredSize(d);

		Utilities.constrain(m_jtpDisks_PVs, contentPanel, 0, row++, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(15, 20, 0, 20), 1.0, 1.0, numCols, 1);
//end of Disks JTable
		
		m_discConf_NetItfTableModel =  new DiscConf_NetItfTableModel();
		JVTablePane jtpDiscConf_NetItf = new JVTablePane(m_discConf_NetItfTableModel);
		table = jtpDiscConf_NetItf.getTable();
		table.setMultipleSelectionAllowed(false);
		table.setRowSelectionAllowed (false);
		table.setColumnSelectionAllowed (false);
		table.setShowGrid(false);
		table.autoAdjustColumnsToViewportSize();

		jtpDiscConf_NetItf.setTableTitleText(TA_NetworkInterfaces);

		// Give it a preferred size
		jtpDiscConf_NetItf.setPreferredSize(d);
		Utilities.constrain(jtpDiscConf_NetItf, contentPanel, 0, row++, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(15, 20, 0, 20), 1.0, 1.0, numCols, 1);
//END OF Network Interfaces JTable

//Devices JTable only for Windows
		if (isWindows()) {
			JVTablePane jtpDevices = getDevicesPane();

			// Give it a preferred size
			jtpDevices.setPreferredSize(d);
			Utilities.constrain(jtpDevices, contentPanel, 0, row++, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(15, 20, 0, 20), 1.0, 1.0, numCols, 1);
		}

// Bottom panel for Close and Help buttons
		JPanel buttonsPanel = getBottomButtonPanel() ;

		// Add to the contentpane
		final Insets insetsBottom = new Insets(10, 20, 5, 20);
		Utilities.constrain(buttonsPanel, contentPanel, 0, row++, GridBagConstraints.EAST, 13,  insetsBottom, 0.0, 0.0, numCols, 1);

// Add to the content pane 
		Container cp = getContentPane();
		cp.add(contentPanel, BorderLayout.CENTER);

	}

	private boolean isWindows() {

		// Only OS code 1 gets the devices table. For every other code m_devicesTableModel stays
		// null, which showValInDialog checks for.
		if (m_system.getOs() == 1) {
				return true;
		}
		return false;
	}

	/**
	 * Gets the Devices JVTablePane
	 */
	private JVTablePane getDevicesPane() {

		//create a devices table model
		m_devicesTableModel = new DevicesTableModel();

		JVTablePane jtp = new JVTablePane(m_devicesTableModel);
		JVTable t = jtp.getTable();
		t.setMultipleSelectionAllowed(false);
		t.setRowSelectionAllowed(false);
		t.setColumnSelectionAllowed(false);
		t.setShowGrid(false);
		t.autoAdjustColumnsToViewportSize();

		jtp.setTableTitleText(TA_Devices);

		return jtp;
	}


	/**
	 * create a panel at the bottom with Close and Help buttons
	 */
	private JPanel getBottomButtonPanel() {

		//buttons for Close and Help
		JPanel buttonsPanel = new JPanel(new GridLayout(1, 0, 3, 3));

		//subpanel that contains 'buttonsPanel'
		//this panel keeps the 'buttonsPanel' on the right side
		//of the actual parent panel
		JPanel closeOK_panel = new JPanel(new BorderLayout());
		
		CommonImageButton btnClose = new CommonImageButton(BT_Close);
		btnClose.setActionCommand(BT_Close);
		btnClose.addActionListener(this); 
		buttonsPanel.add(btnClose);

		CommonImageButton btnHelp = new CommonImageButton(BT_Help);
		btnHelp.setActionCommand(BT_Help);
		btnHelp.addActionListener(this);
		buttonsPanel.add(btnHelp);
		
		setDefaultButton(btnClose);
		
		closeOK_panel.add(buttonsPanel, BorderLayout.EAST);  //this will put it on the right
		closeOK_panel.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 0)); //padding of 10 from top and bottom

		return closeOK_panel;
	}

	/**
	 * This method is overridden here to remove the dialog from
	 * the DiscConfigPropertiesDialogManager before disposing it.
	 */
	public void dispose() {
		//call the remove method with the same paramter as used in the add method
		DiscConfigPropertiesDialogManager.removeDiscoveredConfigPropertiesDialog(m_uiArgSup.getServerName() + m_discConfig.getName());

		super.dispose();
	}

	/**
	 * This is the Action Listener for Buttons in the Bottom Panel
	 */    
	public void actionPerformed(ActionEvent e) {

		if (e.getActionCommand().equals(BT_Close)) {
			dispose();
		}
		else if (e.getActionCommand().equals(BT_Help)) {
			//Help callback
			Util.showHelpTopic("Bmr", "BMRPropertiesDialogForDiscoveredConfiguration", Util.getWindow(this));
		}
	}

	/**
	 * Inside the inner adapter, this would be the adapter, so the outer dialog is handed out
	 * through this method.
	 */
	private CommonDialog getDialog() {
		return this;
	}

	
	/**
	 * This is the adapter for the models.
	 */
	class MyBMRClientConfigurationModelAdapter extends BMRClientConfigurationModelAdapter {
		public void clientConfigDetailsRefreshed(BMRConfigDetailsModelEvent e) {
			//only handle refreshes for the configuration shown in this dialog,
			//so compare the config ids

			if (m_discConfig != null) {

				// Refreshes for other configs are ignored, and the listener stays registered until
				// the matching id arrives.
				if (e.getConfig().getId() == m_discConfig.getId()) {
					//delete the listener just to be nice
					m_bmrConfigPortal.removeClientConfigurationModelListener(m_BMRClientConfigurationAdapter);

					//repopulate the details
					m_bmr = e.getCompleteConfigDetailsInfo();
					showValInDialog();

					//set the cursor back. 
					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}
			}
		}

		/**
		 * On failure the listener is removed and the wait cursor cleared, so the dialog is usable
		 * again; it is then shown and raised above the error handling.
		 */
		public void portalException(PortalExceptionEvent e) {
			//remove the listeners
			m_bmrConfigPortal.removeClientConfigurationModelListener(m_BMRClientConfigurationAdapter);

			Utilities.handlePortalException(e, getDialog());
			//reset the cursor
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

			setVisible(true);
			toFront();	
		}
	}

}
