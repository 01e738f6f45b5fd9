/*
 * Collects the settings for adding or changing an optical drive: a drive name or the choice to use
 * drive name rules, the device host, the data and volume header paths, and an optional place in a
 * robotic library. Callers build the dialog once, then call one of the two initialize overloads,
 * each of which clears the form first. Host changes from the DeviceHostPanel arrive through
 * itemStateChanged, which queries the host's robots again and enables the robotic check box only
 * when there are some. Checking that box fills the library combo from robotsMap, and picking a
 * library swaps the card that shows the matching drive option fields. Caret moves and the name
 * rules check box recompute whether OK is enabled, and the public getters read the entered values
 * straight from the widgets.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;

import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.DriveTypeProvider;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.common.RobotFilter;
import vrts.nbu.admin.icache.ACSOptions;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.ServerPortal;

final class OpticalDriveDialog extends DeviceMgmtDialog implements
		ActionListener, CaretListener, ItemListener, LocalizedConstants,
		VMConstants {

	/**
	 * Set to "new-drive" or "change-drive" by whichever initialize overload ran last.
	 */
	private String mode_ = "new-drive";
	String vendorDriveName_ = "";
	private ServerPortal serverPortal_;
	/**
	 * Only the change-drive initialize sets this, from the DriveInfo it is given.
	 */
	private int driveIndex = 0;
	// start components
	// drive name panel
	private CommonTextField driveNameField = null;
	private CommonCheckBox seedCheckBox = null;
	private CommonImageButton seedButton = null;
	// host path info panel
	private DeviceHostPanel deviceHostPanel = null;
	private CommonTextField dataDeviceField = null;
	private CommonTextField volumeHeaderField = null;
	// robot info panel
	private CommonCheckBox isRoboticCheckBox = null;
	private LightComboBox robotLibraryComBox = null;
	/**
	 * Maps robot display names, the strings shown in the library combo, to their RobotInfo.
	 * getAllAvailableRobots rebuilds it and getRobotInfo looks up the selected name in it.
	 */
	private HashMap robotsMap = new HashMap();
	private JPanel robotDriveOptionPanel = null;
	/**
	 * Switches between the four option cards named robotDriveOption_numeric, _acs, _tlm and _tlh
	 * inside robotDriveOptionPanel.
	 */
	private CardLayout robotDriveNumberPanelLayout_ = null;
	private CommonNumberSpinner robotDriveNumberSpinner = null;
	private CommonNumberSpinner acsNumberSpinner = null;
	private CommonNumberSpinner lsmNumberSpinner = null;
	private CommonNumberSpinner panelNumberSpinner = null;
	private CommonNumberSpinner driveNumberSpinner = null;
	private CommonTextField tlmTextField = null;
	private CommonTextField tlhTextField = null;

	CommonImageButton okButton = null;

	ConfigureNameSeedDialog configNameSeedDialog = null;
	// end components

	private int hostType = -1;

	/**
	 * The panels are built before the OK button is fetched, so every widget field is set once the
	 * constructor returns and initialize may be called.
	 */
	public OpticalDriveDialog(DeviceMgmtInf deviceMgmtInf_,
			ServerPortal serverportal, boolean modal, ActionListener listener) {
		super(deviceMgmtInf_, modal, listener);
		serverPortal_ = serverportal;
		setLayout(new GridBagLayout());
		GUIHelper.addTo(this, createMainPanel(), 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0,
				10, 0), 1.0, 0); // main panel
		GUIHelper.addTo(this, createButtonPanel(true, false), 0, 1, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
				new Insets(0, 0, 10, 10), 1.0, 0); // add all buttons
		addWindowListener(new DialogCloser());
		// The button can only be looked up after createButtonPanel has added it.
		okButton = getButton("OK");
		// OK stays disabled until updateOKButton finds the required fields filled.
		okButton.setEnabled(false);
		setDefaultButton(okButton);
		setResizable(false);
		pack();
	}

	public void initialize(MediaManagerInfo configContext) {
		// Clearing first means a dialog reused after a change-drive session starts from an empty
		// form.
		reset();
		// initialize the component's value
		deviceHostPanel.initialize(configContext);
		// try to set the dialog title
		setTitle(DG_NEW_OPTICAL_DRIVE);
		mode_ = "new-drive";
	}

	/**
	 * A null driveInfo leaves the cleared form as it is; otherwise its name, paths and robotic
	 * settings are copied into the widgets.
	 */
	public void initialize(MediaManagerInfo configContext, DriveInfo driveInfo) {
		reset();
		setTitle(DG_CHANGE_DRIVE);
		mode_ = "change-drive";
		// initialize the component's value
		deviceHostPanel.initialize(configContext);
		if (driveInfo != null) {
			driveIndex = driveInfo.getDriveIndex();
			driveNameField.setText(driveInfo.getDriveName());
			dataDeviceField.setText(driveInfo.getDrivePath());
			volumeHeaderField.setText(driveInfo.getVhDriveName());
			// The check box is enabled and checked by hand and the robot controls turned on,
			// because the action listener that normally does this does not run on setSelected.
			if (driveInfo.isRobotic()) {
				isRoboticCheckBox.setEnabled(true);
				isRoboticCheckBox.setSelected(true);
				setRoboticSelected(true);
				updateRobotLibraryComBox(getAllAvailableRobots());
				// Only the robot drive number is restored; the library selection is not set from
				// driveInfo here.
				robotDriveNumberSpinner.setCurrentValue(driveInfo
						.getRobotDriveNumber());
			}
		}
	}

	/**
	 * Passing null leaves the combo empty, which makes getRobotInfo return null.
	 */
	private void updateRobotLibraryComBox(Object[] items) {
		robotLibraryComBox.removeAllItems();
		if (items == null) {
			return;
		} else {
			for (int i = 0; i < items.length; i++) {
				robotLibraryComBox.addItem(items[i]);
			}
		}
	}

	/**
	 * Filters the current host's robots by the drive type DriveTypeProvider returns, keys them by
	 * display name, and returns those names. With no matching robots the result is an empty array.
	 * If two robots share a display name, the later one replaces the earlier.
	 */
	private Object[] getAllAvailableRobots() {
		RobotInfo[] robots = null;
		// Cleared first so that robots from a previously selected host cannot be looked up.
		robotsMap.clear();
		RobotFilter filter = new RobotFilter();
		filter.driveType = DriveTypeProvider
				.getDriveType(6);
		robots = filter.filter(getHostInfo().getRobotInfo());
		if (robots != null) {
			for (int i = 0; i < robots.length; i++) {
				robotsMap.put(robots[i].getDisplayName(), robots[i]);
			}
		}
		// HashMap key order does not follow the order of the robots, so the combo order is not
		// defined.
		return robotsMap.keySet().toArray();
	}

	/**
	 * Clears the name and path fields, turns off name rules and the robotic option. The combo
	 * contents, spinner values and the tlm and tlh text are left as they were.
	 */
	private void reset() {
		driveNameField.setText("");
		dataDeviceField.setText("");
		volumeHeaderField.setText("");
		seedCheckBox.setSelected(false);
		driveNameField.setEnabled(true);
		setRoboticSelected(false);
		isRoboticCheckBox.setSelected(false);
	}

	// always reports 0, whatever the host
	public int checkHostLicense(String master) {
		return 0;
	}

	/**
	 * Listeners are told of OK while the dialog is still visible, and it is hidden afterwards.
	 */
	public void okButton_clicked() {
		fireOkButtonClicked();
		this.setVisible(false);
	}

	public void helpButton_clicked() {
		// The wait cursor only covers the time taken to open the help topic.
		this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		Util.showHelpTopic("Main", "MMOpticalDriveHelp", Util.getWindow(this));
		this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	public void driveLocationChecked() {
	} // do nothing

	public void optionButtonClicked() {
	}// do nothing

	public void deviceHostChanged() {
	}// do nothing

	// shows the drive option card matching the selected robot library
	public void robotLibraryComBoxChanged() {
		// The selected item is a robot display name. Only the exact strings "tlm", "tlh" and "acs"
		// get their own cards; any other name shows the numeric robot drive number card.
		String robotLib = (String) robotLibraryComBox.getSelectedItem();
		// Null when the combo is empty, and the card shown stays as it was.
		if (robotLib == null)
			return;
		else if (robotLib.equals("tlm")) {
			robotDriveNumberPanelLayout_.show(robotDriveOptionPanel,
					"robotDriveOption_tlm");
		} else if (robotLib.equals("tlh")) {
			robotDriveNumberPanelLayout_.show(robotDriveOptionPanel,
					"robotDriveOption_tlh");
		} else if (robotLib.equals("acs")) {
			robotDriveNumberPanelLayout_.show(robotDriveOptionPanel,
					"robotDriveOption_acs");
		} else {
			robotDriveNumberPanelLayout_.show(robotDriveOptionPanel,
					"robotDriveOption_numeric");
		}
	}

	public int getDriveIndex() {
		return driveIndex;
	}

	// host path info panel
	public String getDataDevicePath() {
		return dataDeviceField.getText();
	}

	public String getVolumeHeaderPath() {
		return volumeHeaderField.getText();
	}

	public HostInfo getHostInfo() {
		return deviceHostPanel.getHostInfo();
	}

	public String getHostname() {
		return deviceHostPanel.getHostInfo().getHostname();
	}

	// robot info panel
	public RobotInfo getRobotInfo() {
		// The displayed string is the key into robotsMap, so the result is null when nothing is
		// selected or the name is not in the map.
		String rbtKey = (String) robotLibraryComBox.getSelectedItem();
		if (rbtKey != null) {
			return (RobotInfo) robotsMap.get(rbtKey);
		} else {
			return null;
		}
	}

	public String getDriveName() {
		// With name rules on, an empty name is returned even if the field still holds typed text.
		if (seedCheckBox.isSelected()) {
			return "";
		} else {
			return driveNameField.getText();
		}
	}

	public String getRobotDriveNumber() {
		// The spinner value is returned as decimal text.
		return Integer.toString(robotDriveNumberSpinner.getCurrentValue());
	}

	public ACSOptions getACSOptions() {
		// The four ACS spinner values are passed in the order ACS, LSM, panel, drive.
		return new ACSOptions(acsNumberSpinner.getCurrentValue(),
				lsmNumberSpinner.getCurrentValue(), panelNumberSpinner
						.getCurrentValue(), driveNumberSpinner
						.getCurrentValue());
	}

	public String getIBMDeviceName() {
		return tlhTextField.getText();
	}

	public String getDASDriveName() {
		return tlmTextField.getText();
	}

	public boolean isUsingNameSeed() {
		return seedCheckBox.isSelected();
	}

	private JPanel createMainPanel() {
		JPanel mainPanel = new JPanel(new GridBagLayout());
		// The three sections sit in rows 0 to 2, and only the robot section takes extra vertical
		// space (weight 1.0).
		GUIHelper.addTo(mainPanel, createDriveNamePanel(), 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(10, 10, 10, 10), 1.0, 0.0); // panel 0
		GUIHelper.addTo(mainPanel, createHostPathInfoPanel(), 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(0, 10, 10, 10), 1.0, 0); // panel 1
		GUIHelper.addTo(mainPanel, createRobotInfoPanel(), 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(0, 10, 10, 10), 1.0, 1.0);
		return mainPanel;
	}

	private JPanel createDriveNamePanel() {
		JPanel driveNamePanel = new JPanel(new GridBagLayout());
		CommonLabel driveNameLabel = new CommonLabel(LBc_Drive_Name);
		driveNameField = new CommonTextField();
		seedCheckBox = new CommonCheckBox(LB_Use_Drive_Name_Rules);
		seedButton = new CommonImageButton(BTe_Configure);
		driveNameField.setPreferredSize(new Dimension(300, 24));
		// Each caret move in the name field rechecks whether OK can be enabled.
		driveNameField.addCaretListener(this);
		seedCheckBox.addActionListener(this);
		// The configure button opens the name rules setup through ConfigureNameSeedAction, which
		// is given this dialog.
		seedButton.addActionListener(new ConfigureNameSeedAction(serverPortal_,
				this));
		GUIHelper.addTo(driveNamePanel, driveNameLabel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 0, 2, 0), 0.0, 0.0);
		GUIHelper.addTo(driveNamePanel, driveNameField, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 0, 2, 0), 0.0, 0.0);
		GUIHelper.addTo(driveNamePanel, seedCheckBox, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
				0, 10, 2, 0), 0.0, 0.0);
		GUIHelper.addTo(driveNamePanel, seedButton, 2, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,
				10, 2, 20), 1.0, 0.0);
		return driveNamePanel;
	}

	private JPanel createHostPathInfoPanel() {
		EtchedBorder etchedBorder = new EtchedBorder(EtchedBorder.LOWERED);
		JPanel hostPathInfoPanel = new JPanel(new GridBagLayout());
		hostPathInfoPanel.setBorder(new TitledBorder(etchedBorder,
				LB_Host_Path_Info));
		// a device host panel
		deviceHostPanel = new DeviceHostPanel(deviceMgmtInf_, serverPortal_);
		// device path
		CommonLabel dataDeviceLabel = new CommonLabel(LBc_Data_Device_path);
		dataDeviceField = new CommonTextField();
		// volume header device path
		CommonLabel volumeHeaderLabel = new CommonLabel(
				LBc_Volume_header_device_path);
		volumeHeaderField = new CommonTextField();
		deviceHostPanel.setSize(new Dimension(350, 24));
		// Host changes are routed to this dialog's itemStateChanged, which refreshes the robot
		// options for the new host.
		deviceHostPanel.addItemListener(this);
		dataDeviceField.setPreferredSize(new Dimension(350, 24));
		volumeHeaderField.setPreferredSize(new Dimension(350, 24));
		// Both path fields trigger an OK check, although only the data device path counts toward
		// enabling OK.
		dataDeviceField.addCaretListener(this);
		volumeHeaderField.addCaretListener(this);
		GUIHelper.addTo(hostPathInfoPanel, deviceHostPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 10, 2, 50), 0.0, 0);
		GUIHelper.addTo(hostPathInfoPanel, dataDeviceLabel, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 10, 2, 30), 0.0, 0);
		GUIHelper.addTo(hostPathInfoPanel, dataDeviceField, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 10, 10, 30), 0.0, 0.0);
		GUIHelper.addTo(hostPathInfoPanel, volumeHeaderLabel, 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 10, 2, 30), 0.0, 0);
		GUIHelper.addTo(hostPathInfoPanel, volumeHeaderField, 0, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 10, 10, 30), 1.0, 0.0);
		return hostPathInfoPanel;
	}

	private JPanel createRobotInfoPanel() {
		EtchedBorder etchedBorder = new EtchedBorder(EtchedBorder.LOWERED);
		JPanel robotInfoPanel = new JPanel(new GridBagLayout());
		robotInfoPanel.setBorder(new TitledBorder(etchedBorder, LB_Robotic_Info));
		// Its action events go to actionPerformed, which turns the robot controls on or off.
		isRoboticCheckBox = new CommonCheckBox(LB_Drive_is_in_a_robotic_library);
		isRoboticCheckBox.addActionListener(this);
		GUIHelper.addTo(robotInfoPanel, isRoboticCheckBox, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(10, 10, 10, 0), 0.0, 0.0);
		GUIHelper.addTo(robotInfoPanel, createRobotLibPanel(), 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 10, 2, 0), 0.0, 0.0);
		GUIHelper.addTo(robotInfoPanel, createRobotDriveOptionPanel(), 0, 4,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 10, 0), 1.0, 0.0);
		return robotInfoPanel;
	}

	private JPanel createRobotLibPanel() {
		JPanel robotLibPanel = new JPanel(new GridBagLayout());
		CommonLabel robotLibraryLabel = new CommonLabel(LBc_Robotic_library);
		robotLibraryComBox = new LightComboBox();
		robotLibraryComBox.setEditable(false);
		// The combo starts disabled and is enabled only through setRoboticSelected.
		robotLibraryComBox.setEnabled(false);
		robotLibraryComBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				// Only SELECTED events are handled, so a change of selection, which also sends
				// DESELECTED for the old item, switches the card only once.
				if (evt.getStateChange() == ItemEvent.SELECTED)
					robotLibraryComBoxChanged();
			}
		});
		robotLibraryComBox.setPreferredSize(new Dimension(200, BUTTON_HEIGHT));
		GUIHelper.addTo(robotLibPanel, robotLibraryLabel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 0, 2, 0), 1.0, 0.0);
		GUIHelper.addTo(robotLibPanel, robotLibraryComBox, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 0, 10, 0), 1.0, 0.0);
		return robotLibPanel;
	}

	private JPanel createRobotDriveOptionPanel() {
		JPanel robotDriveOptionPanel_numeric = new JPanel(new GridBagLayout());
		CommonLabel robotDriveNumberLabel = new CommonLabel(LBc_Robot_drive_number);
		robotDriveNumberSpinner = new CommonNumberSpinner(1, 1, 10);
		// Robot drive numbers start at 1 and have no practical upper limit.
		robotDriveNumberSpinner.setMinimumValue(1);
		robotDriveNumberSpinner.setMaximumValue(Integer.MAX_VALUE);
		robotDriveNumberSpinner.setPreferredSize(new Dimension(100,
				BUTTON_HEIGHT));
		GUIHelper.addTo(robotDriveOptionPanel_numeric, robotDriveNumberLabel,
				0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 2, 0), 0.0, 0.0);
		GUIHelper.addTo(robotDriveOptionPanel_numeric, robotDriveNumberSpinner,
				0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 1.0, 0.0);
		JPanel robotDriveOptionPanel_acs = new JPanel(new GridBagLayout());
		CommonLabel lblACS = new CommonLabel(LBc_ACS);
		CommonLabel lblLSMNum = new CommonLabel(LBc_LSM);
		CommonLabel lblPanel = new CommonLabel(LBc_Panel);
		CommonLabel lblDrive = new CommonLabel(LBc_Drive);
		acsNumberSpinner = new CommonNumberSpinner(0, 1, 5);
		lsmNumberSpinner = new CommonNumberSpinner(0, 1, 5);
		panelNumberSpinner = new CommonNumberSpinner(0, 1, 5);
		driveNumberSpinner = new CommonNumberSpinner(0, 1, 5);
		GUIHelper.addTo(robotDriveOptionPanel_acs, lblACS, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 0, 2, 0), 0.0, 0.0);
		GUIHelper.addTo(robotDriveOptionPanel_acs, acsNumberSpinner, 0, 1, GridBagConstraints.SOUTHWEST,
				GridBagConstraints.NONE, new Insets(0, 0, 10, 10), 1.0, 0.0);
		// lsm
		GUIHelper.addTo(robotDriveOptionPanel_acs, lblLSMNum, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 0, 2, 0), 0.0, 0.0);
		GUIHelper.addTo(robotDriveOptionPanel_acs, lsmNumberSpinner, 1, 1, GridBagConstraints.SOUTHWEST,
				GridBagConstraints.NONE, new Insets(0, 0, 10, 10), 1.0, 0.0);
		// panel
		GUIHelper.addTo(robotDriveOptionPanel_acs, lblPanel, 2, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 0, 2, 0), 0.0, 0.0);
		GUIHelper.addTo(robotDriveOptionPanel_acs, panelNumberSpinner, 2, 1,
				GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 10), 1.0, 0.0);
		// drive
		GUIHelper.addTo(robotDriveOptionPanel_acs, lblDrive, 3, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 0, 2, 0), 0.0, 0.0);
		GUIHelper.addTo(robotDriveOptionPanel_acs, driveNumberSpinner, 3, 1,
				GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 10), 1.0, 0.0);
		JPanel robotDriveOptionPanel_tlm = new JPanel(new GridBagLayout());
		CommonLabel lblDasDriveName = new CommonLabel(LBc_DAS_drive_name);
		tlmTextField = new CommonTextField(30);
		GUIHelper.addTo(robotDriveOptionPanel_tlm, lblDasDriveName, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 0, 2, 0), 0.0, 0.0);
		GUIHelper.addTo(robotDriveOptionPanel_tlm, tlmTextField, 0, 1, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
				new Insets(0, 0, 10, 0), 1.0, 0.0);
		JPanel robotDriveOptionPanel_tlh = new JPanel(new GridBagLayout());
		CommonLabel lblIbmDeviceName = new CommonLabel(LBc_IBM_device_name);
		tlhTextField = new CommonTextField(30);
		GUIHelper.addTo(robotDriveOptionPanel_tlh, lblIbmDeviceName, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 0, 2, 0), 0.0, 0.0);
		GUIHelper.addTo(robotDriveOptionPanel_tlh, tlhTextField, 0, 1, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
				new Insets(0, 0, 10, 0), 1.0, 0.0);
		// Kept in a field so that robotLibraryComBoxChanged can switch its cards later.
		this.robotDriveOptionPanel = new JPanel();
		this.robotDriveOptionPanel.setName("RobotDriveOptionPanel");
		robotDriveNumberPanelLayout_ = new CardLayout(0, 0);
		this.robotDriveOptionPanel.setLayout(robotDriveNumberPanelLayout_);
		this.robotDriveOptionPanel.add(robotDriveOptionPanel_numeric,
				"robotDriveOption_numeric");
		this.robotDriveOptionPanel.add(robotDriveOptionPanel_acs,
				"robotDriveOption_acs");
		this.robotDriveOptionPanel.add(robotDriveOptionPanel_tlm,
				"robotDriveOption_tlm");
		this.robotDriveOptionPanel.add(robotDriveOptionPanel_tlh,
				"robotDriveOption_tlh");
		// The numeric card is shown until a library named tlm, tlh or acs is picked.
		robotDriveNumberPanelLayout_.show(this.robotDriveOptionPanel,
				"robotDriveOption_numeric");
		return this.robotDriveOptionPanel;
	}

	public void actionPerformed(ActionEvent evt) {
		Object src = evt.getSource();
		if (src == isRoboticCheckBox) { // robotic or stand alone
			if (isRoboticCheckBox.isSelected()) {
				setRoboticSelected(true);
				// Robots are queried again on each check, so the combo lists the current host's
				// robots.
				updateRobotLibraryComBox(getAllAvailableRobots());
			} else {
				setRoboticSelected(false);
				// Emptying the combo on uncheck makes getRobotInfo return null for a standalone
				// drive.
				updateRobotLibraryComBox(null);
			}
		} else if (src == seedCheckBox) {
			if (seedCheckBox.isSelected()) {
				// Disabling the field does not clear it; getDriveName ignores it while name rules
				// are on.
				driveNameField.setEnabled(false);
			} else {
				driveNameField.setEnabled(true);
			}
			// Toggling name rules changes which fields OK requires, so OK is rechecked here.
			updateOKButton();
		}
	}

	/**
	 * Enables or disables every robot-specific control together, without changing their values.
	 */
	private void setRoboticSelected(boolean selected) {
		robotLibraryComBox.setEnabled(selected);
		robotDriveNumberSpinner.setEnabled(selected);
		acsNumberSpinner.setEnabled(selected);
		lsmNumberSpinner.setEnabled(selected);
		panelNumberSpinner.setEnabled(selected);
		driveNumberSpinner.setEnabled(selected);
		tlhTextField.setEnabled(selected);
		tlmTextField.setEnabled(selected);
	}

	/**
	 * invoked when host changed
	 */
	public void itemStateChanged(ItemEvent e) {
		// The check box can only be used when the new host has at least one matching robot. This
		// call also rebuilds robotsMap for that host.
		isRoboticCheckBox.setEnabled(getAllAvailableRobots().length != 0);
		// Any earlier robotic choice is cleared, because it belonged to the previous host.
		isRoboticCheckBox.setSelected(false);
		setRoboticSelected(false);
		hostType = getHostInfo().getHostType();
	}

	public void caretUpdate(CaretEvent caretEvent) {
		// Fired for caret moves in the drive name, data device and volume header fields.
		updateOKButton();
	}

	/**
	 * OK is enabled from the current text of the drive name and data device fields. With name
	 * rules on, only the data device field must be non-empty; otherwise both must be. The volume
	 * header field plays no part in this.
	 */
	private void updateOKButton() {
		if (seedCheckBox.isSelected()) {
			if (dataDeviceField.getText().length() > 0) {
				okButton.setEnabled(true);
			} else {
				okButton.setEnabled(false);
			}
		} else {
			if (dataDeviceField.getText().length() > 0
					&& driveNameField.getText().length() > 0) {
				okButton.setEnabled(true);
			} else {
				okButton.setEnabled(false);
			}
		}
	}
}
