package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CharValidator;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultLabelValidator;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.MediaServersCheckBoxList;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.StorageUnitModelAdapter;
import vrts.nbu.admin.icache.StorageUnitModelEvent;
import vrts.nbu.admin.icache.storageunit.adapter.StorageUnitPortal;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;

/**
 * This is the STU Creation panel where user enters the STU name, selects media
 * servers for running STUs and sets the fragment size.
 */
public class STUCreationPanel extends NBDGWizardPanel implements
	LocalizedConstants, NBDGWizardConstants, IExecuteWizardPanel {

	/**
	 * For use with STU creation, refers to the JVCommontextField where STU name
	 * is to be entered
	 */
	private CommonTextField m_textField;
	/** Refers to the radio button for following media servers option. */
	private JVRadioButton m_useFollowingRadio;
	/** Refers to the radio button for any media servers option. */
	private JVRadioButton m_anyAvailRadio;
	/**
	 * MediaServersCheckBoxList panel which contains the list of available media
	 * servers.
	 */
	private MediaServersCheckBoxList m_msListPanel;
	private JVNumberSpinner m_maxConcurrentJobsSpin;
	private JVLabel m_diskGroupNameLabel;
	private JVLabel m_storageServerNameLabel;
	private CommonTextField m_txtFragSize;
	private DiskStorageUnitModelAdapter m_listener;
	private NBDGWizard m_wizard;

	private static final int SPINNER_WIDTH = 5;
	/** The default value. */
	private static final int DEFAULT = 1;
	/** The default maximum fragment size for PureDisk. */
	private static final int PUREDDISK_FRAG_MAX_DEFAULT = 0xC800;
	private JVLabel fragLabel;

	/**
	 * Constructor - this panel sets the title to LB.Stu Creation Header
	 * 
	 * @param info
	 *            Shared informaton between the wizard panels
	 */
	public STUCreationPanel(NBDGWizardInfo info) {
		// This panel is number 7 in the wizard. STUOptionPanel's NEXT_PANEL points here, and Back
		// and Next lead to 6 and 8.
		super(PANEL_STU_CREATE, info,
			LB_NBDG_Wizard_STUCreateHeader,
			LB_NBDG_Wizard_EnterDetails);
		setFooterText(LB_NBDG_Wizard_NextToCreateSTU);
		m_wizard = (NBDGWizard) info.getWizard();
	}

	/**
	 * @return 8
	 * @see NBDGWizardPanel#getNextPanel()
	 */
	public int getNextPanel() {
		return PANEL_FINISH;
	}

	/**
	 * @return 6
	 * @see NBDGWizardPanel#getPreviousPanel()
	 */
	public int getPreviousPanel() {
		return PANEL_STU_OPTION;
	}

	/**
	 * Populate the media servers list, set the disk group name text field to
	 * display name of the disk group and storage server name text field to
	 * storage server type
	 * 
	 * @param argument
	 *            disk group name
	 * 
	 * @see NBDGWizardPanel#initialize(Object)
	 */
	public void initialize(Object argument) {
		// The media server list is refilled on every visit, so it always reflects the servers
		// currently chosen in the shared wizard info.
		populateMediaServers();
		m_diskGroupNameLabel.setText((String) argument);
		m_diskGroupNameLabel.setToolTipText((String) argument);
		m_storageServerNameLabel.setText(m_NBDGWizardInfo.getSelectedSTSType());
		// Defaults are applied only on the first visit, so going Back and Next again keeps what
		// the user entered.
		if (firstTimeShown)

			initializeControls();
		setFirstTimeShown(false);
		// This runs on every visit because the snapshot setting may change between visits.
		showHideObjects();
	}

	/**
	 * Function to show/Hide components
	 */
	private void showHideObjects() {

		// While snapshots are enabled the fragment size field is disabled. Its value is still
		// validated and sent in nextClicked.
		fragLabel.setEnabled(!m_NBDGWizardInfo.isSnapshotEnabled());
		m_txtFragSize.setEnabled(!m_NBDGWizardInfo.isSnapshotEnabled());
	}

	/**
	 * Function to set default values of the components
	 * 
	 */
	private void initializeControls() {
		m_textField.setText("");
		m_anyAvailRadio.setSelected(true);
		m_maxConcurrentJobsSpin.setCurrentValue(DEFAULT);
		m_maxConcurrentJobsSpin
			.setInvalidNumberRangeMessage(FMT_ERR_CONC_JOBS_INVALID_RANGE_MSG5);

		/*
		 * based on the type of end point, initializing the max frag size
		 * default
		 */
		if (m_NBDGWizardInfo.getSelectedSTSType()
			.equalsIgnoreCase("PureDisk")) {

			// 0xC800 is 51200. Every other server type gets 524288, which is also the largest
			// value validatePage accepts.
			m_txtFragSize.setText(String
				.valueOf(PUREDDISK_FRAG_MAX_DEFAULT));

		}

		else
			m_txtFragSize.setText(String.valueOf(524288));
	}

	/**
	 * Contruct the main panel
	 * 
	 * @return Component
	 */
	protected Component createMainPanel() {
		JPanel namePanel, mediaServerPanel, jobsAndFragSizePanel, panel;

		panel = new JPanel(new GridBagLayout());

		namePanel = getNamePanel();
		mediaServerPanel = getMediaServerPanel();
		jobsAndFragSizePanel = getJobsAndFragSizePanel();
		GUIHelper.addTo(panel, namePanel, 0, 0, GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE, new Insets(20, 0, 0, 0), 1.0,
			0.0);
		GUIHelper.addTo(panel, mediaServerPanel, 0, 1,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
				10, 0, 0, 0), 1.0, 0.0);
		GUIHelper.addTo(panel, jobsAndFragSizePanel, 0, 2,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
				10, 0, 10, 0), 1.0, 0.0);
		return panel;
	}

	/**
	 * Validates the storage unit name, the media server selection and the
	 * fragment size
	 * 
	 * @return boolean
	 */
	protected boolean validatePage() {
		// Only a null or zero-length name is rejected here, so a name of spaces passes this check.
		if (null == m_textField.getText()
			|| 0 >= m_textField.getText().length()) {
			AttentionDialog.showMessageDialog(this, ERROR_STU_Name_Empty,
				DG_Invalid_Value, JOptionPane.ERROR_MESSAGE);
			m_textField.requestFocus();
			return false;
		} else if (m_useFollowingRadio.isSelected()
			&& 0 >= m_msListPanel.getSelectedServers().size()) {
			AttentionDialog.showMessageDialog(this,
				ERROR_MediaServer, DG_Invalid_Value);
			return false;
		}

		else if (20 > getMaxFragSize()
			|| 524288 < getMaxFragSize()) {

			AttentionDialog.showMessageDialog(this,
				ERROR_Invalid_Max_Frag_Size, DG_Invalid_Value,
				JOptionPane.ERROR_MESSAGE);
			m_txtFragSize.requestFocus();
			return false;
		} else
			return true;
	}

	/**
	 * Contsruct the name panel
	 * 
	 * @return JPanel
	 */
	private JPanel getNamePanel() {
		JPanel panel = new JPanel(new GridBagLayout());

		JVLabel diskGroupLabel = new JVLabel(LB_DiskGroupColon);
		m_diskGroupNameLabel = new JVLabel("");
		Dimension dim = new Dimension(panel.getWidth(), m_diskGroupNameLabel
			.getHeight());
		m_diskGroupNameLabel.setPreferredSize(dim);

		JVLabel stsTypeLabel = new JVLabel(LBc_StorageServerType);
		m_storageServerNameLabel = new JVLabel("");
		m_textField = new CommonTextField(35);
		m_textField.addValidator(new DefaultLabelValidator());
		JVLabel nameLabel = new JVLabel(LBc_Storage_unit_name);

		GUIHelper.addTo(panel, diskGroupLabel, 0, 0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
			new Insets(0, 0, 0, 20), 0.0, 0.0);
		GUIHelper.addTo(panel, m_diskGroupNameLabel, 1, 0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
			new Insets(0, 10, 0, 0), 1.0, 0.0);

		GUIHelper.addTo(panel, stsTypeLabel, 0, 1, GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE, new Insets(10, 0, 0, 20), 0.0,
			0.0);
		GUIHelper.addTo(panel, m_storageServerNameLabel, 1, 1,
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(
				10, 10, 0, 0), 1.0, 0.0);

		GUIHelper.addTo(panel, nameLabel, 0, 2, GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE, new Insets(10, 0, 0, 20), 0.0,
			0.0);
		GUIHelper.addTo(panel, m_textField, 1, 2, GridBagConstraints.NORTHWEST,
			GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), 0.0,
			0.0);

		return panel;
	}

	/**
	 * Construct the media serber panel
	 * 
	 * @return JPanel
	 */
	private JPanel getMediaServerPanel() {
		JPanel panel = new JPanel(new GridBagLayout());
		ButtonGroup group = new ButtonGroup();

		m_anyAvailRadio = new JVRadioButton(LB_NBDG_Wizard_AnyAvailable, group);
		m_useFollowingRadio = new JVRadioButton(
			LB_NBDG_Wizard_FollowingMediaServers, group);
		m_msListPanel = getListPanel();

		// The listener is added before the default selection below, so that selection fires
		// SELECTED and the list starts disabled.
		m_anyAvailRadio.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (e.getItem().equals(m_anyAvailRadio)) {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						m_msListPanel.setEnabled(false);
					} else {
						m_msListPanel.setEnabled(true);
					}
				}
			}
		});

		// select the default radio button
		m_anyAvailRadio.setSelected(true);

		GUIHelper.addTo(panel, m_anyAvailRadio, 0, 0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10,
				0, 0, 0), 0.0, 0.0);
		GUIHelper.addTo(panel, m_useFollowingRadio, 0, 1,
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10,
				0, 0, 0), 0.0, 0.0);
		GUIHelper.addTo(panel, m_msListPanel, 0, 2,
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,
				20, 0, 0), 0.0, 0.0);

		TitledBorder border = new TitledBorder(CH_MediaServer);
		panel.setBorder(border);

		return panel;
	}

	/**
	 * Construct the controls panel
	 * 
	 * @return JPanel
	 */
	private JPanel getJobsAndFragSizePanel() {
		JPanel panel = new JPanel(new GridBagLayout());

		// With DEFAULT = 1 the arguments are 1, 0, 4096 and 1.
		m_maxConcurrentJobsSpin = new JVNumberSpinner(DEFAULT,
			DEFAULT - 1, 4096, DEFAULT);
		m_maxConcurrentJobsSpin.setFieldWidth(SPINNER_WIDTH);
		JVLabel concurrentLabel = new JVLabel(LB_MaxConcurrentJobs);
		m_maxConcurrentJobsSpin.setAllowblank(false);

		concurrentLabel.setLabelFor(m_maxConcurrentJobsSpin);

		GUIHelper.addTo(panel, concurrentLabel, 0, 0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
				4, 0, 2, 20), 0.0, 0.0);
		GUIHelper.addTo(panel, m_maxConcurrentJobsSpin, 0, 1,
			GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2,
				0, 0, 0), 0.0, 0.0);

		// Make Fragment size panel
		JPanel temp = new JPanel(new GridBagLayout());
		fragLabel = new JVLabel(LBc_fragment_size_to);
		m_txtFragSize = new CommonTextField();
		m_txtFragSize.setColumns(6);
		m_txtFragSize.addValidator(new CharValidator("0123456789"));
		// This start value is replaced by initializeControls on the first visit.
		m_txtFragSize.setText(String.valueOf(524288));

		GUIHelper.addTo(temp, fragLabel, GridBagConstraints.SOUTHWEST,
			GridBagConstraints.NONE, new Insets(4, 4, 2, 0), 0.0,
			0.0, GridBagConstraints.REMAINDER, 1);
		GUIHelper.addTo(temp, m_txtFragSize, 1, 1, GridBagConstraints.SOUTHWEST,
			GridBagConstraints.NONE, new Insets(2, 4, 0, 0), 0.0,
			0.0, 1, 1);
		GUIHelper.addTo(temp, new JLabel(LB_Megabytes_Unit),
			GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,
				4, 0, 0), 0.0, 0.0, GridBagConstraints.REMAINDER,
			1);

		// Add two panels in one line
		JPanel main = new JPanel(new GridBagLayout());
		GUIHelper.addTo(main, panel, 0, 0, GridBagConstraints.WEST,
			GridBagConstraints.NONE, new Insets(0, 4, 0, 0), 0.0,
			0.0, 1, 1);
		GUIHelper.addTo(main, temp, 1, 0, GridBagConstraints.WEST,
			GridBagConstraints.NONE, new Insets(0, 4, 0, 0), 0.0,
			0.0, 1, 1);

		return main;
	}

	/**
	 * Construct a MediaServersCheckBoxList panel.
	 * 
	 * @return MediaServersCheckBoxList
	 */
	private MediaServersCheckBoxList getListPanel() {
		return new MediaServersCheckBoxList();
	}

	/**
	 * Populate the media server panel
	 */
	private void populateMediaServers() {
		// for all media servers
		m_msListPanel.populateTable(m_NBDGWizardInfo.getSelectedMediaServers());
	}

	/**
	 * Starts creating the storage unit from the values entered in this panel
	 * 
	 * @return boolean
	 */
	public boolean nextClicked() {
		// Create the storage unit and disk volume using the information
		// supplied by the user in this panel
		StorageUnitInfo stuInfo = new StorageUnitInfo(
			m_NBDGWizardInfo.getMasterServer());

		// Snapshot grouping
		if (m_NBDGWizardInfo.isSnapshotEnabled()) {
			stuInfo.setSnapshotEnabled(true);
		}

		// Set the indicator that this is Open Storage unit
		stuInfo.setSTUTypeOpenStorage();

		// Set the indicator that this is on-demand disk volume
		stuInfo.setOnDemand(true);

		// Set the label of the storage unit beign created
		stuInfo.setLabel(m_textField.getText());
		// The disk group name is read back from the label that initialize filled from its
		// argument.
		stuInfo.setDiskGroupName(m_diskGroupNameLabel.getText());

		/*
		 * Set the media servers list only if following media server option is
		 * selected
		 */
		if (m_useFollowingRadio.isSelected()) {
			// The selected servers are copied into a String array sized to match, so the list
			// holds exactly the checked servers.
			ArrayList selectedMediaServers = m_msListPanel.getSelectedServers();
			String[] mediaServerNameList = new String[selectedMediaServers
				.size()];
			selectedMediaServers.toArray(mediaServerNameList);
			stuInfo.setMediaServerList(mediaServerNameList);
		}
		// The fragment size is sent even while its field is disabled for snapshots.
		stuInfo.setMaxConcurrentJobs(m_maxConcurrentJobsSpin.getCurrentValue());
		stuInfo.setMaxFragmentSize(getMaxFragSize());

		// The request is asynchronous. Returning false keeps the wizard on this panel until the
		// listener reacts.
		createStorageUnit(stuInfo);
		// the listener moves to the next panel once the storage unit is added
		return false;
	}

	/**
	 * Declares "Wizard" as the appropriate help category, and the
	 * default help topic ID HSIDD_STU_CREATION_HELP
	 * 
	 * @return HelpTopicInfo
	 * @see NBDGWizardPanel#getHelpTopicInfo()
	 * 
	 */
	public HelpTopicInfo getHelpTopicInfo() {
		if (m_helpTopicInfo == null) {
			m_helpTopicInfo = new HelpTopicInfo("Wizard",
				"HSIDD_STU_CREATION_HELP");
		}
		return m_helpTopicInfo;
	}

	/**
	 * Create the storage unit
	 * 
	 * @param stuInfo
	 *            StorageUnitInfo
	 */
	private void createStorageUnit(StorageUnitInfo stuInfo) {
		// The listener is registered with the portal before the create call is made, and it is
		// also passed to that call.
		StorageUnitPortal stuServerPortal;

		// Get the object to the storageUnitPortal adapter interface
		stuServerPortal = m_NBDGWizardInfo.getServerPortal()
			.getStorageUnitAdapter();

		// Create the listener that is notified when an asynchronous event
		// happens
		m_listener = new DiskStorageUnitModelAdapter(stuInfo.getLabel());

		// Add the listener to the storageUnitPortal
		stuServerPortal.addStorageUnitModelListener(m_listener);

		// Call createStorageUnit
		stuServerPortal.createStorageUnit(stuInfo, m_listener, null);

		// Show color changing animation
		m_wizard.startAnimation();

		//  Disable buttons
		setEnabled(8102, false);
		setEnabled(8103, false);

	}

	/*
	 * Returns the user entered value for fragment size, No validation done at
	 * this level
	 * 
	 */
	public int getMaxFragSize() {

		// The value stays 0 when the text is null, empty or not a valid int. A run of digits too
		// large for an int throws and lands here, so callers see 0.
		int value = 0;
		if (m_txtFragSize.getText() != null
			&& m_txtFragSize.getText().length() > 0) {
			try {
				value = Integer.parseInt(m_txtFragSize.getText());
			} catch (NumberFormatException e) {
				Debug
					.println("sandiskgroupwiz.STUCreationPanel encountered exception converting max frag size to int");

			}
		}
		return value;
	}

	/**
	 * Disk storage unit model adapter class The listener that will be notified
	 * when an attempt to add a storage unit succeeds or fails
	 */
	class DiskStorageUnitModelAdapter extends StorageUnitModelAdapter {
		/** Label of the storage unit to be added */
		String m_label;

		/** Constructor */
		DiskStorageUnitModelAdapter(String label) {
			// The label is kept only for the failure message in portalException.
			m_label = label;
		}

		/** Indicates that a storage unit has been successfully created */
		public void storageUnitAdded(StorageUnitModelEvent evt) {
			// Each attempt registers its own listener, which stops listening once it is answered.
			m_NBDGWizardInfo.getServerPortal().getStorageUnitAdapter().removeStorageUnitModelListener(this);
			// On success the animation stops, the buttons come back, and the wizard jumps to
			// getNextPanel(), which is 8.
			m_wizard.stopAnimation();
			//Enablw buttons
			m_wizard.getCurrentPanel().setEnabled(8102, true);
			m_wizard.getCurrentPanel().setEnabled(8103, true);
			m_wizard.showWizardPanel(getNextPanel(), null);
		}

		/** Notification of an exception */
		public void portalException(PortalExceptionEvent evt) {
			m_NBDGWizardInfo.getServerPortal().getStorageUnitAdapter().removeStorageUnitModelListener(this);
			// On failure the wizard stays on this panel. The message is formatted with the storage
			// unit label first and the portal's localized message second.
			m_wizard.stopAnimation();
			m_wizard.enableButtons();
			final Object[] args3 = { m_label,
				evt.getPortalException().getLocalizedMessage() };
			AttentionDialog.showMessageDialog(m_wizard.getParentDialog(), Util
				.format(vrts.nbu.admin.devicemgmt.LocalizedConstants.FMT_Unable_to_create_stunit_nameArg, args3),
				LocalizedConstants.LB_NBDG_Wizard_STUCreateHeader);
		}
	}

}
