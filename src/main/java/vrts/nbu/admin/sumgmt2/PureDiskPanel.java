/*
 * A Swing form that gathers the settings for a pure disk storage unit: media server, pure disk
 * server, logical device name, maximum concurrent jobs, maximum fragment size, high water mark and
 * block sharing. The constructor builds the controls and then asks the server object portal for
 * the media servers. PureDiskListener receives each answer and rebuilds the matching combo box
 * model. Choosing a media server requests its pure disk servers, and choosing a pure disk server
 * requests the logical device info, so each list is filled in turn. In "change" mode,
 * setPureDiskChangePanelInfo saves the existing unit's names, and each callback selects the saved
 * name when its list arrives. A wait cursor is set before each request and is restored by the
 * callback or by portalException.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import vrts.common.swing.JVNumberSpinner;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.icache.DeviceModelEvent;
import vrts.nbu.admin.icache.MasterServerInterface;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PureDiskInfo;
import vrts.nbu.admin.icache.PureDiskModelListener;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.IServerObjectPortal;
import vrts.nbu.admin.icache.common.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.ServerObjectModelEvent;
import vrts.nbu.admin.icache.common.ServerObjectUtilities;
import vrts.nbu.admin.icache.mediadevices.adapter.DevicePortal;
import vrts.nbu.admin.icache.storageunit.adapter.StorageUnitPortal;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;

/**
 * The panel to show and / or allow the user to enter the necessary item(s) to
 * create a pure disk storage unit.
 */
public class PureDiskPanel extends JPanel implements NBUConstants, LocalizedConstants {

	private ServerPortal m_serverPortal;
	private DevicePortal m_devicePortal;
	private IServerObjectPortal m_ServerObjectPortal;
	private StorageUnitPortal storageUnitPortal;
	private MasterServerInterface m_masterServer;
	private String m_masterServerName;
	/**
	 * Names taken from an existing storage unit by setPureDiskChangePanelInfo; the fetch callbacks
	 * select them only while m_mode is "change".
	 */
	private String m_MediaServerChange, m_PureDiskServerChange, m_LogicalDeviceNameChange;
	private LightComboBox m_MediaServerDrop, m_pureDiskServerDrop, m_LogDeviceNameDrop;
	/**
	 * Each model is replaced whenever its fetch callback runs; a null name array gives an empty
	 * model.
	 */
	private ComboBoxModel m_PureDiskMediaServerModel = null, m_PureDiskServersModel = null, m_LogicalDeviceModel = null;
	private PureDiskListener m_PureDiskListener;
	private String m_PureDiskMediaServer[] = null;
	private String m_PureDiskServers[] = null;
	/**
	 * The PureDiskInfo from the latest logical device fetch, handed to the properties dialog; it
	 * stays null until that fetch has answered.
	 */
	private PureDiskInfo m_LogDeviceInfo = null;
	private CommonImageButton m_PureDiskPropButton;
	private JCheckBox m_MaxFragBox;
	private JCheckBox m_BlockShareBox;
	// create the JVNumberSpinner for the fragment, maximum jobs an
	// the high water mark
	private JVNumberSpinner m_MaxFragSpinner, m_MaxConCurrSpinner,
			m_HighWaterMarkSpinner;

	private static final int GAP = 4;
	private static final Insets INSET_TOP_LEFT = new Insets(
			GAP, GAP, 0, 0);
	private static final Insets INSET_LEFT_RIGHT = new Insets(0, GAP, 0, GAP);
	private static final Insets INSET_NONE = new Insets(0, 0, 0, 0);

	private static final int SPIN_COLUMNS = 15;
	private static final int STEP_SIZE = 1;
	private static final int SPIN_DRIVE_HIGH_WATER_MARK_MIN = 0;
	private static final int SPIN_DRIVE_HIGH_WATER_MARK_MAX = 100;
	private static final int SPIN_DRIVE_HIGH_WATER_MARK_INITIAL = 98;
	private static final int SPIN_CONC_JOB_MIN = 0;
	private static final int SPIN_CONC_JOB_MAX = 4096;
	private static final int SPIN_CONC_JOB_INITIAL = 1;
	private static final int SPIN_DISK_FRAG_MIN = 20;
	/**
	 * The highest value the user can pick is one below SPIN_DISK_FRAG_UNLIMITED, so 524288 can
	 * only come from clearing the check box or from an existing unit.
	 */
	private static final int SPIN_DISK_FRAG_MAX = 524287; // For a change to
															// storage
	// unit to UNLIMITED a value of
	// 524288 will be set
	private static final int SPIN_DISK_FRAG_UNLIMITED = 524288; // to store
																// unlimited
	// in the disk
	Cursor DEFAULT_CURSOR = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
	Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
	/**
	 * Either "new" or "change". The callbacks test it with == against the literal "new", so only
	 * the interned literal passed through setMode or assigned here matches.
	 */
	String m_mode = "new";

	/**
	 * The order matters: the portals must be set before createPureDiskPanel, which registers the
	 * listener on m_devicePortal. getPureDiskMediaServer must come last because it passes the
	 * m_PureDiskListener that createPureDiskPanel creates.
	 */
	public PureDiskPanel(ServerPortal serverportal) {
		m_serverPortal = serverportal;
		m_devicePortal = m_serverPortal.getDevicePortal();
		storageUnitPortal = m_serverPortal.getStorageUnitAdapter();
		m_ServerObjectPortal = m_serverPortal.getServerObjectPortal();
		m_masterServer = storageUnitPortal.getMasterServerInfo(false);
		m_masterServerName = m_masterServer.getServerName();
		createPureDiskPanel();
		getPureDiskMediaServer();
	}

	/**
	 * Lays out the controls in an inner GridBagLayout panel, one label or control row after
	 * another. That panel is then added to this one with weight 1.0 in both directions; the return
	 * value is not used by the constructor.
	 */
	private JPanel createPureDiskPanel() {
		setLayout(new GridBagLayout());

		JPanel panel = new JPanel(new GridBagLayout());
		// create the media host combo box
		GUIHelper.addTo(panel, new JLabel(LBc_Media_server),
				GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, INSET_TOP_LEFT,
				0, 0, GridBagConstraints.REMAINDER, 1);

		m_MediaServerDrop = new LightComboBox();
		// A user's choice of media server starts the request for that server's pure disk servers.
		m_MediaServerDrop.addActionListener(new MediaServerActionListener());
		GUIHelper.addTo(panel, m_MediaServerDrop, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, INSET_LEFT_RIGHT, 1.0, 0.0,
				GridBagConstraints.REMAINDER, 1);

		// create the pure disk combo box
		GUIHelper.addTo(panel, new JLabel(LBc_PureDisk_Server),
				GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, INSET_TOP_LEFT,
				0, 0, GridBagConstraints.REMAINDER, 1);

		m_pureDiskServerDrop = new LightComboBox();
		m_pureDiskServerDrop.addActionListener(new PureDiskServerActionListener());
		// A grid width of 2 leaves the last cell of the row for the Properties button, which ends
		// the row with REMAINDER.
		GUIHelper.addTo(panel, m_pureDiskServerDrop, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, INSET_LEFT_RIGHT, 1.0, 0.0,
				2, 1);

		// add the Properties button to the panel
		m_PureDiskPropButton = new CommonImageButton(LB_Properties);
		m_PureDiskPropButton
				.addActionListener(new PureDiskPropertiesActionListener());
		GUIHelper.addTo(panel, m_PureDiskPropButton, GridBagConstraints.NORTHEAST,
				GridBagConstraints.NONE, INSET_LEFT_RIGHT, 0.0, 0.0,
				GridBagConstraints.REMAINDER, 1);

		// add the Logical Device Name label to the panel
		GUIHelper.addTo(panel, new JLabel(LBc_Logical_Device_Name),
				GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, INSET_TOP_LEFT,
				0, 0, GridBagConstraints.REMAINDER, 1);

		// add the logical device name drop down to the panel
		m_LogDeviceNameDrop = new LightComboBox();
		// The combo box is editable, so a device name that is not in the fetched list can be typed
		// in.
		m_LogDeviceNameDrop.setEditable(true);
		GUIHelper.addTo(panel, m_LogDeviceNameDrop, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, INSET_LEFT_RIGHT, 1.0, 0.0,
				GridBagConstraints.REMAINDER, 1);

		// add the maximum concurrent jobs label
		GUIHelper.addTo(panel, new JLabel(LBc_Maximum_concurrent_jobs),
				GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, INSET_TOP_LEFT,
				0, 0, 1, 1);

		// the maximum fragment size label is a check box that enables the
		// fragment size spinner
		m_MaxFragBox = new JCheckBox(LBc_Maximum_fragment_size);
		m_MaxFragBox.addActionListener(new FragmentSizeCheckBoxListener());
		GUIHelper.addTo(panel, m_MaxFragBox, GridBagConstraints.SOUTHWEST,
				GridBagConstraints.NONE, INSET_TOP_LEFT, 0, 0,
				GridBagConstraints.REMAINDER, 1);

		// add the spinner for concurrent jobs to the panel
		m_MaxConCurrSpinner = new JVNumberSpinner(SPIN_CONC_JOB_INITIAL, SPIN_CONC_JOB_MIN, SPIN_CONC_JOB_MAX, STEP_SIZE);
		m_MaxConCurrSpinner.setFieldWidth(SPIN_COLUMNS);
		GUIHelper.addTo(panel, m_MaxConCurrSpinner, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, INSET_LEFT_RIGHT, 0, 0, 1, 1);

		// It starts at the unlimited value 524288, one above its own maximum of 524287, and stays
		// disabled until the fragment size box is ticked.
		m_MaxFragSpinner = new JVNumberSpinner(SPIN_DISK_FRAG_UNLIMITED, SPIN_DISK_FRAG_MIN, SPIN_DISK_FRAG_MAX, STEP_SIZE);
		m_MaxFragSpinner.setFieldWidth(SPIN_COLUMNS);
		GUIHelper.addTo(panel, m_MaxFragSpinner, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, INSET_LEFT_RIGHT, 0, 0, 1, 1);

		// disable the max fragmentation
		m_MaxFragSpinner.setEnabled(false);
		GUIHelper.addTo(panel, new JLabel(LB_Megabytes_Unit),
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, INSET_LEFT_RIGHT,
				0, 0, GridBagConstraints.REMAINDER, 1);

		GUIHelper.addTo(panel, new JLabel(LBc_High_Water_Mark),
				GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, INSET_TOP_LEFT,
				0, 0, GridBagConstraints.REMAINDER, 1);

		m_HighWaterMarkSpinner = new JVNumberSpinner(SPIN_DRIVE_HIGH_WATER_MARK_INITIAL, SPIN_DRIVE_HIGH_WATER_MARK_MIN, SPIN_DRIVE_HIGH_WATER_MARK_MAX, STEP_SIZE);
		m_HighWaterMarkSpinner.setFieldWidth(SPIN_COLUMNS);

		GUIHelper.addTo(panel, m_HighWaterMarkSpinner, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, INSET_LEFT_RIGHT, 0, 0, 1, 1);

		GUIHelper.addTo(panel, new JLabel(LB_Percent_sign), GridBagConstraints.WEST,
				GridBagConstraints.NONE, INSET_LEFT_RIGHT, 0, 0, 1, 1);

		// create the fill panel to ensure that the BlockSharingCheckBox gows
		// the correct size and is alligned the jpanel
		JPanel fillPanel1 = new JPanel();
		// A zero-size filler that closes the spinner row with REMAINDER, so the block sharing box
		// starts on a new row.
		Dimension d = new Dimension(0, 0);
		fillPanel1.setMinimumSize(d);
		fillPanel1.setPreferredSize(d);
		GUIHelper.addTo(panel, fillPanel1, GridBagConstraints.EAST,
				GridBagConstraints.NONE, INSET_NONE, 0.0, 0.0,
				GridBagConstraints.REMAINDER, 1);

		// add the block Sharing check box to the panel must be after the
		// spinners so it goes at the bottom of the summary panel
		m_BlockShareBox = new JCheckBox(LB_Block_Sharing);
		GUIHelper.addTo(panel, m_BlockShareBox, GridBagConstraints.SOUTHWEST,
				GridBagConstraints.NONE, INSET_TOP_LEFT, 0, 0,
				GridBagConstraints.REMAINDER, 1);
		m_BlockShareBox.setSelected(true);

		// create the listener and add it so that we can update the selection
		// panel
		m_PureDiskListener = new PureDiskListener();
		// Registers for device portal events here; addNotify and removeNotify then manage this
		// registration as the panel enters and leaves a window.
		m_devicePortal.addGlobalInfoListener(m_PureDiskListener);

		// add a fill panel to absorb all and unused white space
		JPanel fillPanel2 = new JPanel();
		fillPanel2.setMinimumSize(d);
		fillPanel2.setPreferredSize(d);
		// This filler has weight 1.0 in both directions, so it takes up all extra space and keeps
		// the controls packed at the top left.
		GUIHelper.addTo(panel, fillPanel2, GridBagConstraints.WEST,
				GridBagConstraints.BOTH, INSET_NONE, 1.0, 1.0,
				GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER);

		// add the main panel to the pure disk panel
		GUIHelper.addTo(this, panel, GridBagConstraints.SOUTHWEST,
				GridBagConstraints.BOTH, INSET_TOP_LEFT, 1.0, 1.0, 1, 1);
		return panel;
	}

	@Override
	public void addNotify() {
		super.addNotify();
		// The listener is removed before it is added again, so that the registration from
		// createPureDiskPanel and this one are not both left in place.
		m_devicePortal.removeGlobalInfoListener(m_PureDiskListener);
		m_devicePortal.addGlobalInfoListener(m_PureDiskListener);
	}

	@Override
	public void removeNotify() {
		// Deregisters first, so portal events stop reaching a panel that is no longer shown.
		m_devicePortal.removeGlobalInfoListener(m_PureDiskListener);
		super.removeNotify();
	}

	/** fill the panel with the values of an existing storage unit for changing it */
	public void setPureDiskChangePanelInfo(StorageUnitInfo disk) {
		// Copies an existing storage unit into the controls. The three names are only stored here;
		// they are applied later, when the fetch callbacks fill each list.
		Integer fragSize = new Integer(disk.getMaxFragmentSize());

		// This makes each fetch callback select the saved name instead of clearing the selection.
		// pureDiskServerObjectsFetched does not reset the mode; only getPureDiskLogicalDeviceInfo
		// sets it back to "new".
		setMode("change");
		// save the values off for the caller to use when we complete
		m_MediaServerChange = disk.getMediaServerName();
		m_PureDiskServerChange = disk.getNdmpAttachHost();
		m_LogicalDeviceNameChange = disk.getPathName();

		// For example, a size of 1024 ticks the box and enables the spinner, 524288 clears the box
		// and disables the spinner, and -1 takes the else branch and also clears the box.
		if (fragSize.intValue() >= 0) {
			m_MaxFragSpinner.setValue(fragSize);
			// have to check to see if the frag size is infinite or umlimited
			if (disk.getMaxFragmentSize() == PureDiskPanel.SPIN_DISK_FRAG_UNLIMITED) {
				// disable the max frag spinner
				m_MaxFragBox.setSelected(false);
				m_MaxFragSpinner.setEnabled(false);
			} else {
				m_MaxFragBox.setSelected(true);
				m_MaxFragSpinner.setEnabled(true);
			}
		} else {
			m_MaxFragBox.setSelected(false);
			m_MaxFragSpinner.setEnabled(false);
		}
		// The spinner receives the unit's raw fragment size in every branch, negative values
		// included.
		m_MaxFragSpinner
				.setValue(new Integer(disk.getMaxFragmentSize()));
		m_MaxConCurrSpinner.setValue(new Integer(disk
				.getMaxConcurrentJobs()));
		m_HighWaterMarkSpinner.setValue(new Integer(disk.getHighWaterMark()));
		m_BlockShareBox.setSelected(disk.isBlockSharing());

	}

	public void setMode(String m) {
		m_mode = m;
	}

	public String getMode() {
		return m_mode;
	}

	public String getMediaServer() {
		return (String) m_MediaServerDrop.getSelectedItem();
	}

	public String getPureDiskServer() {
		return (String) m_pureDiskServerDrop.getSelectedItem();
	}

	public String getLogicalDeviceName() {
		return (String) m_LogDeviceNameDrop.getSelectedItem();
	}

	public boolean isMaxFragBox() {
		return m_MaxFragBox.isSelected();
	}

	public void SetMaxFragBox(boolean selected) {
		m_MaxFragBox.setSelected(selected);
	}

	public boolean isBlockShareBox() {
		return m_BlockShareBox.isSelected();
	}

	public void SetBlockShareBox(boolean selected) {
		m_BlockShareBox.setSelected(selected);
	}

	public int getMaxFragSpinner() {
		// When the box is cleared, FragmentSizeCheckBoxListener has set this to 524288, so that
		// value means unlimited to the caller.
		return m_MaxFragSpinner.getCurrentValue();
	}

	public void setMaxFragSpinner(int num) {
		m_MaxFragSpinner.setValue(new Integer(num));
	}

	public int getMaxConCurrSpinner() {
		return m_MaxConCurrSpinner.getCurrentValue();
	}

	public void setMaxConCurrSpinner(int num) {
		m_MaxConCurrSpinner.setValue(new Integer(num));
	}

	public int getHighWaterMarkSpinner() {
		return m_HighWaterMarkSpinner.getCurrentValue();
	}

	public void setHighWaterMarkSpinner(int num) {
		m_HighWaterMarkSpinner.setValue(new Integer(num));
	}

	/**
	 * The request is answered asynchronously through pureDiskMediaServerObjectsFetched or
	 * portalException, and both of them restore the default cursor.
	 */
	public void getPureDiskMediaServer() {
		setCursor(WAIT_CURSOR);
		m_ServerObjectPortal.getPureDiskMediaServerObjects(m_PureDiskListener,
				m_masterServerName);
	}

	private class MediaServerActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent ae) {
			// An index of -1 means nothing is chosen, as after a callback clears the selection in
			// "new" mode, so no request is sent.
			if (m_MediaServerDrop.getSelectedIndex() >= 0) {
				setCursor(WAIT_CURSOR);
				m_ServerObjectPortal.getPureDiskServerObjects(m_PureDiskListener,
						(String) m_MediaServerDrop.getSelectedItem());
			}
		}
	}

	private class PureDiskServerActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent ae) {
			setCursor(WAIT_CURSOR);
			if (m_pureDiskServerDrop.getSelectedIndex() >= 0) {
				// The logical device request needs both the chosen media server and the chosen
				// pure disk server; the answer arrives at getPureDiskLogicalDeviceInfo.
				m_devicePortal.fetchPureDiskLogicalDeviceInfo(m_PureDiskListener,
						(String) m_MediaServerDrop.getSelectedItem(),
						(String) m_pureDiskServerDrop.getSelectedItem());
			}
		}
	}

	private JPanel getPanel() {
		return this;
	}

	private class PureDiskPropertiesActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent ae) {
			setCursor(WAIT_CURSOR);
			if (m_pureDiskServerDrop.getSelectedIndex() >= 0) {
				// The cast requires this panel to sit inside a JDialog, which becomes the owner of
				// the properties dialog. The dialog receives the PureDiskInfo from the last
				// logical device fetch.
				new PureDiskPropertiesDialog((JDialog) Util
						.getWindow(getPanel()), m_LogDeviceInfo,
						(String) m_pureDiskServerDrop.getSelectedItem()).show();
			}

			setCursor(DEFAULT_CURSOR);

		}

	}

	/** a listener for the MaxFragment Size check box used by the constructor */
	private class FragmentSizeCheckBoxListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent ae) {
			// Ticking the box starts the spinner at its maximum, 524287. Clearing it stores 524288
			// and disables the spinner, so getMaxFragSpinner then reports unlimited.
			if (m_MaxFragBox.isSelected()) {
				m_MaxFragSpinner.setEnabled(true);
				m_MaxFragSpinner.setValue(new Integer(SPIN_DISK_FRAG_MAX));
			} else {
				// store the unlimited value
				m_MaxFragSpinner.setValue(new Integer(SPIN_DISK_FRAG_UNLIMITED));
				m_MaxFragSpinner.setEnabled(false);
			}
		}
	}

	/**
	 * Receives the answers to the portal requests made by this panel. Each handler swaps in a new
	 * combo model, applies the selection rule for the current mode and restores the default
	 * cursor. The device events it does not use are left empty.
	 */
	class PureDiskListener extends ServerObjectModelAdapter implements
			PureDiskModelListener {
		private String[] m_LogicalDeviceInfo = null;
		@Override
		public void globalInfoUpdate(DeviceModelEvent e) {
		}

		@Override
		public void getPureDiskLogicalDeviceInfo(DeviceModelEvent e) {
			// The empty array is only a template, so that toArray returns a String[].
			m_LogicalDeviceInfo = new String[0];

			// get the pure disk object
			m_LogDeviceInfo = e.getPureDiskObject();
			// get the collection of pure disk logical device names
			m_LogicalDeviceInfo = (String[]) e.getPureDiskLogicalDeviceName().toArray(
					m_LogicalDeviceInfo);

			if (m_LogicalDeviceInfo == null) {
				m_LogicalDeviceModel = new DefaultComboBoxModel();
			} else {
				m_LogicalDeviceModel = new DefaultComboBoxModel(
						m_LogicalDeviceInfo);
			}
			m_LogDeviceNameDrop.setModel(m_LogicalDeviceModel);
			// In "change" mode this is the last step of filling the form: the saved device name is
			// selected, and the mode goes back to "new". After that, a later server choice leaves
			// the device name blank.
			if (m_mode == "new") {
				m_LogDeviceNameDrop.setSelectedIndex(-1);
			} else {
				m_LogDeviceNameDrop.setSelectedItem(m_LogicalDeviceNameChange);
				m_mode = "new";
			}

			setCursor(DEFAULT_CURSOR);
		}// end getPureDiskLogicalDeviceInfo

		@Override
		public void pureDiskMediaServerObjectsFetched(ServerObjectModelEvent evt) {
			// The server names come out of the changed server objects carried by the event.
			m_PureDiskMediaServer = ServerObjectUtilities.getServerNames(evt
					.getChangedServerObjectInfo());
			if (m_PureDiskMediaServer == null) {
				m_PureDiskMediaServerModel = new DefaultComboBoxModel();
			} else {
				m_PureDiskMediaServerModel = new DefaultComboBoxModel(
						m_PureDiskMediaServer);
			}
			m_MediaServerDrop.setModel(m_PureDiskMediaServerModel);

			// When no media server is returned, the two dependent combo boxes are disabled, since
			// nothing can be chosen upstream of them.
			if ((m_PureDiskMediaServer != null)
					&& (m_PureDiskMediaServer.length > 0)) {
				m_MediaServerDrop.setEnabled(true);
				if (m_mode == "new") {
					m_MediaServerDrop.setSelectedIndex(-1);
				} else {
					m_MediaServerDrop.setSelectedItem(m_MediaServerChange);
				}
			} else {
				m_pureDiskServerDrop.setEnabled(false);
				m_LogDeviceNameDrop.setEnabled(false);
			}
			setCursor(DEFAULT_CURSOR);
		}

		@Override
		public void pureDiskServerObjectsFetched(ServerObjectModelEvent evt) {
			m_PureDiskServers = ServerObjectUtilities.getServerNames(evt
					.getChangedServerObjectInfo());
			if (m_PureDiskServers == null) {
				m_PureDiskServersModel = new DefaultComboBoxModel();
			} else {
				m_PureDiskServersModel = new DefaultComboBoxModel(
						m_PureDiskServers);
			}
			// The list of pure disk servers is rebuilt for the media server that is currently
			// selected.
			m_pureDiskServerDrop.setModel(m_PureDiskServersModel);
			if ((m_PureDiskServers != null) && (m_PureDiskServers.length > 0)) {
				m_pureDiskServerDrop.setEnabled(true);
				if (m_mode == "new") {
					m_pureDiskServerDrop.setSelectedIndex(-1);
				} else {
					m_pureDiskServerDrop.setSelectedItem(PureDiskPanel.this.m_PureDiskServerChange);
				}
			} else {
				// Without any pure disk server there is no logical device to look up, so the
				// device name box is disabled.
				m_LogDeviceNameDrop.setEnabled(false);
			}
			setCursor(DEFAULT_CURSOR);
		}

		@Override
		public void askDaemonRestart(DeviceModelEvent e) {
		}

		@Override
		public void portalException(PortalExceptionEvent e) {
			// Shows the portal's localized error text, then restores the cursor so that a failed
			// request does not leave the wait cursor on.
			AttentionDialog.showMessageDialog(getPanel(), e
					.getPortalException().getLocalizedMessage());
			setCursor(DEFAULT_CURSOR);

		}
	}
}
