/*
 * Shows an existing disk group and lets the user edit some of its settings. The name, storage
 * servers, disk volumes, sizes and replication state are for display. The comment, the high and
 * low water marks and an optional limit on I/O streams can be edited, and for some kinds of group
 * the storage server list can be changed through a separate dialog. The constructor builds the
 * widgets, fills them from the NBDiskGroupInfo, and then registers a listener on the delegate.
 * When a group with the same name is updated, that listener swaps in the new info object. The
 * storage server dialog hands its result back through ChangeActionReturned into
 * m_modifiedStorageServerList, which then drives both the list display and
 * getNBDGEditableProperties. Callers check the entries with isValidInput before collecting them
 * with getNBDGEditableProperties.
 */
package vrts.nbu.admin.devicemgmt.diskgroup;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.SwingConstants;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVList;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextArea;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.common.adapter.HostGenderPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDGEditableProperties;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

/**
 * Panel has controls to change the selected disk group.
 */
public class ChangeAdvancedDGPanel extends JPanel implements LocalizedConstants
{
    /**
     * Shared by both cells of the storage servers panel, the list scroll pane and the change
     * button row.
     */
    private final Insets insets = new Insets(5, 5, 1, 5);

    /**
     * Step used by every spinner in the panel.
     */
    private static final int STEPSIZE  = 1;

    /**
     * Passed to setFieldWidth of all three spinners.
     */
    private static final int FIELD_WIDTH = 5;

    /**
     * Used only for the extra gap above the storage servers label.
     */
    private static final int LABEL_TOP_INSET = 10;

    private static final int TOP_INSET = 5;

    /**
     * Left and right margin used for most rows of the main grid and of the two titled panels.
     */
    private final static int MARGIN_INSET = 10;

    // Field for disk group name display
    private CommonTextField m_txtDiskGroupName;

    // List of storage servers shown as type and name
    private JVList m_lstStorageServers;

    // Push button - used to open the dialog that changes the storage servers
    private CommonImageButton btnChange;

    // High Water Mark Spin Button - user can specify a number between 0 and 100
    private JVNumberSpinner m_spnHWM;

    // MaxIOStreams Spin Button - user can specify a number between 2 and 65535
    private JVNumberSpinner spnMaxIOStreams;
    /**
     * When selected, the spinner is enabled and its value is sent as max I/O streams. When clear,
     * -1 is sent instead.
     */
    private JVCheckBox checkBoxMIOS;
    /**
     * Two rows of explanatory text placed above the checkbox row.
     */
    private MultilineLabel mIOSText1;
    private MultilineLabel mIOSText2;

    // Low Water Mark Spin Button - user can specify a number between 0 and 100
    private JVNumberSpinner m_spnLWM;

    // Panel containing the change button
    private JPanel changePanel;

    // Label of the storage servers list
    private JVLabel lblStorageServers;

    // textarea for entering the comment
    private CommonTextArea m_txtComments;

    // label showing the total raw size
    private JVLabel m_lblTotalRawSize;

    // label showing the total available space
    private JVLabel m_lblTotalUsableSize;

    // label showing whether targeted replication is used
    private JVLabel m_lblTargetedReplication;

    /**
     * Shown in the targeted replication label when isPureDisk is false, in place of Yes or No.
     */
    private static final String NON_PUREDISK_VALUE = "---";

    /**
     * Replaced by DiskVolumeUpdateListener when a group with the same name is updated. The name
     * used for that match comes from this object, so it stays the same across swaps.
     */
    private NBDiskGroupInfo m_diskGroupObj;

    /**
     * Passed to DiskVolumePanel and to the storage server dialog, and the update listener is
     * registered on it.
     */
    private IDiskGroupDelegate m_dgPortal;

    /**
     * Stays null until the dialog returns or the setter is called. While it is null, the list
     * shows the disk group's own servers and no server list is put into the properties. Its
     * elements are cast to StorageServerInfo.
     */
    private ArrayList m_modifiedStorageServerList;

    /**
     * The most recently opened dialog. ChangeActionReturned reads the updated list from it.
     */
    private AddChgDGStorageServersDialog addRemoveStorageServerDialog;

    // Panel which has Disk Volume Info.
    private DiskVolumePanel diskVolumePanel = null;
    /**
     * Session info passed on to DiskVolumePanel.
     */
    private UIArgumentSupplier m_uiArgSup;

    private JPanel maxIOStreamsPanel;
    private JPanel waterMarksPanel;

    // needed for alert dialogs
    private BaseDialog parent;
    /**
     * Owner frame passed to the storage server dialog.
     */
    private Frame parentFrame; 
    
    /**
     * Construct a panel to change a disk group.
     *
     * @param m_uiArgSup
     *            UIArgumentsSupplier, session info..
     * @param parentFrame
     *            Frame, owner of the storage server dialog.
     * @param portal
     *            HostGenderPortal.
     * @param dgpo
     *            IDiskGroupDelegate, to refresh the information in the disk
     *            group object.
     * @param diskGroupObj
     *            NBDiskGroupInfo, information about existing disk group.
     * @param parent
     *            BaseDialog, used for the titles of alert dialogs.
     */
    public ChangeAdvancedDGPanel(UIArgumentSupplier m_uiArgSup, Frame parentFrame, HostGenderPortal portal,
    	    IDiskGroupDelegate dgpo,
    	    NBDiskGroupInfo diskGroupObj, BaseDialog parent) {
    		// The fields must be set before initialize, because initialize builds DiskVolumePanel
    		// from m_uiArgSup, m_diskGroupObj, m_dgPortal and parent, and
    		// createStorageServersPanel reads m_diskGroupObj.
    		this.parent = parent;
    		this.parentFrame = parentFrame;
    		this.m_dgPortal = dgpo;
    		this.m_diskGroupObj = diskGroupObj;
    		this.m_uiArgSup = m_uiArgSup;
    		// initialize must come first, because setData writes into the widgets it creates.
    		initialize();
    		setData(diskGroupObj);
    		registerListeners();
    	    }

    /**
     * Initialize the components in the panel.
     *
     */
    protected void initialize() {

	// Single-column grid. Every component goes in column 0, and the row counter moves down one row
	// per add.
	setLayout(new GridBagLayout());

	JVLabel lblDiskGroupName = new JVLabel(LBc_Name);
	// Create non-editable field to display the DiskGroup name
	m_txtDiskGroupName = new CommonTextField();
	// The name is shown only. It is never sent back, since getNBDGEditableProperties takes the
	// name from m_diskGroupObj.
	m_txtDiskGroupName.setEditable(false);

	// Storage server label
	lblStorageServers = new JVLabel(LBc_StorageServers);

	// Storage servers list
	m_lstStorageServers = new JVList();

	m_lstStorageServers.setEnabled(false);

	// Comment Label
	JVLabel lblComments = new JVLabel(LBc_Comments);
	// Comment area of 5 rows by 20 columns.
	m_txtComments = new CommonTextArea(5, 20);

	// Limit of 256 for the comment. Wrapping at word boundaries with no horizontal scrollbar keeps
	// long comments within the panel width.
	m_txtComments.setMaximumLength(256);
	m_txtComments.setLineWrap(true);
	m_txtComments.setWrapStyleWord(true);
	JScrollPane spComments = new JScrollPane(m_txtComments, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

	// Its table is left empty here and filled later by setData from the group's disk volume list.
	diskVolumePanel =
	    new DiskVolumePanel(m_uiArgSup, m_diskGroupObj, m_dgPortal,
		parent, false);

	// Row index for the main grid, incremented after each add, so the rows appear in the order the
	// calls are made.
	int row = 0;
	// Disk group Name
	GUIHelper.addTo(this, lblDiskGroupName, 0, row++,
	    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
	    new Insets(0, MARGIN_INSET, 0, 0), 0, 0, 0, 1);
	GUIHelper.addTo(this, m_txtDiskGroupName, 0, row++,
	    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
	    new Insets(TOP_INSET, MARGIN_INSET, 0, MARGIN_INSET), 1, 0, 0, 1);

	// storage servers label
	GUIHelper.addTo(this, lblStorageServers, 0, row++,
	    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
	    new Insets(LABEL_TOP_INSET, MARGIN_INSET, 0, 0), 0, 0, 0, 1);
	// storage servers panel
	GUIHelper.addTo(this, createStorageServersPanel(), 0, row++,
		    GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
		    new Insets(TOP_INSET, MARGIN_INSET, 0, MARGIN_INSET), 1, 0.2, 0, 1);

	// disk volume panel
	GUIHelper.addTo(this, diskVolumePanel, 0, row++,
	    GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
	    new Insets(0, 0, 0, 0), 1, 1, 0, 1);

	// Builds the three value labels that setData fills, so it has to run before setData.
	GUIHelper.addTo(this, getTotalSizePanel(), 0, row++,
	    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
	    new Insets(TOP_INSET, MARGIN_INSET, 0, 0), 0, 0, 0, 1);

	// comment label
	GUIHelper.addTo(this, lblComments, 0, row++,
	    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
	    new Insets(TOP_INSET, MARGIN_INSET, 0, 0), 0, 0, 0, 1);
	// comment area
	GUIHelper.addTo(this, spComments, 0, row++,
	    GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
	    new Insets(TOP_INSET, MARGIN_INSET, 0, MARGIN_INSET), 1, 0.2, 0, 1);
	// Creates m_spnHWM and m_spnLWM, which setData, isValidInput and getNBDGEditableProperties all
	// read.
	GUIHelper.addTo(this, createWaterMarksPanel(), 0, row++,
	    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
	    new Insets(10, MARGIN_INSET, 0, MARGIN_INSET), 0, 0, 1, 1);
	// panel for maxIOStreams
	maxIOStreamsPanel = createMaxIOStreamsPanel();
	// Also builds checkBoxMIOS and spnMaxIOStreams, which setData sets from the group's max I/O
	// streams value.
	GUIHelper.addTo(this, maxIOStreamsPanel, 0, row++,
		    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
		    new Insets(TOP_INSET, MARGIN_INSET, 0, MARGIN_INSET), 0, 0, 1, 1);
    }

    /**
     * Return panel showing total raw size, available space and target
     * replication of disk group.
     *
     * @return panel with the size and replication labels
     */
    private JPanel getTotalSizePanel() {
	// Two-column grid with a caption in column 0 and its value label in column 1, in three rows:
	// raw size, available space and targeted replication.
	JPanel totalSizePanel = new JPanel(new GridBagLayout());

	JVLabel lblRawSize = new JVLabel(LBc_TotalRawSize);
	JVLabel lblAvlSize = new JVLabel(LBc_Total_Available_Space);
	JVLabel lblTrgRepl = new JVLabel(LBc_Target_Replication);

	// Left blank here. setData supplies the text.
	m_lblTotalRawSize = new JVLabel();
	m_lblTotalUsableSize = new JVLabel();
	m_lblTargetedReplication = new JVLabel();

	GUIHelper.addTo(totalSizePanel, lblRawSize, 0, 0,
	    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
	    new Insets(10, 0, 0, 20), 0, 0, 1, 1);
	GUIHelper.addTo(totalSizePanel, m_lblTotalRawSize, 1, 0,
	    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(
		10, 10, 0, 20), 1, 0, 1, 1);

	GUIHelper.addTo(totalSizePanel, lblAvlSize, 0, 1,
	    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
	    new Insets(5, 0, 0, 20), 0, 0, 1, 1);
	GUIHelper.addTo(totalSizePanel, m_lblTotalUsableSize, 1, 1,
	    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(
		5, 10, 0, 20), 1, 0, 1, 1);

	GUIHelper.addTo(totalSizePanel, lblTrgRepl, 0, 2,
	    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
	    new Insets(5, 0, 0, 20), 0, 0, 1, 1);
	GUIHelper.addTo(totalSizePanel, m_lblTargetedReplication, 1, 2,
	    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(
		5, 10, 0, 20), 1, 0, 1, 1);

	return totalSizePanel;
    }
    
	/**
	 * Return panel showing groupbox containing the water mark settings.
	 * 
	 * @return the water marks panel
	 */
	private JPanel createWaterMarksPanel() {
		//Row 1
		
	    waterMarksPanel = new JPanel(new GridBagLayout());

	// Titled group box holding the high and low water mark spinners.
	waterMarksPanel.setBorder(BorderFactory.createTitledBorder(LB_Disk_Volume_Settings));
	JVLabel lblHWMark = new JVLabel(LB_HWMark);
	JVLabel lblLWMark = new JVLabel(LB_LWMark);

	// Range 0 to 100 in steps of one. setData then overwrites the starting value with the group's
	// own mark.
	m_spnHWM = new JVNumberSpinner(98, 0, 100, STEPSIZE); // a high water mark value of 98 initially
	m_spnHWM.setFieldWidth(FIELD_WIDTH);
	m_spnHWM.setAllowblank(false);

	m_spnLWM = new JVNumberSpinner(80, 0, 100, STEPSIZE); // a low water mark value of 80 initially
	m_spnLWM.setFieldWidth(FIELD_WIDTH);
	m_spnLWM.setAllowblank(false);

	m_spnLWM = new JVNumberSpinner(80, 0, 100, STEPSIZE);
	m_spnLWM.setFieldWidth(FIELD_WIDTH);
	m_spnLWM.setAllowblank(false);

	// Ties each caption to its spinner.
	lblHWMark.setLabelFor(m_spnHWM);
	lblLWMark.setLabelFor(m_spnLWM);

	// Four-column layout. Row 0 has the high label over columns 0–1 and the low label over columns
	// 2–3. Row 1 has the high spinner, %, the low spinner and %.
	GridBagConstraints gbcHiLbl = new GridBagConstraints();
        gbcHiLbl.gridx = 0;
        gbcHiLbl.gridy = 0;
        gbcHiLbl.gridwidth = 2;
        gbcHiLbl.fill = GridBagConstraints.HORIZONTAL;
        gbcHiLbl.weightx = 0.0;
        gbcHiLbl.anchor = GridBagConstraints.NORTHWEST;
        gbcHiLbl.insets = new Insets(TOP_INSET, MARGIN_INSET, 0, MARGIN_INSET);
        waterMarksPanel.add(lblHWMark, gbcHiLbl);

	GridBagConstraints gbcLoLbl = new GridBagConstraints();
        gbcLoLbl.gridx = 2;
        gbcLoLbl.gridy = 0;
        gbcLoLbl.gridwidth = 2;
        gbcLoLbl.fill = GridBagConstraints.HORIZONTAL;
        // Giving the right-hand cells weight 1.0 sends all extra width to the right, so the
        // controls stay packed on the left.
        gbcLoLbl.weightx = 1.0;
        gbcLoLbl.anchor = GridBagConstraints.NORTHWEST;
        // A left inset of 20 separates the low water mark group from the high one.
        gbcLoLbl.insets = new Insets(TOP_INSET, 20, 0, MARGIN_INSET);
        waterMarksPanel.add(lblLWMark, gbcLoLbl);

	//Row 2

	GridBagConstraints gbcHiSpn = new GridBagConstraints();
        gbcHiSpn.gridx = 0;
        gbcHiSpn.gridy = 1;
        gbcHiSpn.fill = GridBagConstraints.HORIZONTAL;
        gbcHiSpn.weightx = 0.0;
        gbcHiSpn.anchor = GridBagConstraints.NORTHWEST;
        gbcHiSpn.insets = new Insets(TOP_INSET, MARGIN_INSET, TOP_INSET, TOP_INSET);
        waterMarksPanel.add(m_spnHWM, gbcHiSpn);
        
	GridBagConstraints gbcLoSpn = new GridBagConstraints();
        gbcLoSpn.gridx = 2;
        gbcLoSpn.gridy = 1;
        gbcLoSpn.fill = GridBagConstraints.HORIZONTAL;
        gbcLoSpn.weightx = 0.0;
        gbcLoSpn.anchor = GridBagConstraints.NORTHWEST;
        gbcLoSpn.insets = new Insets(TOP_INSET, 20, TOP_INSET, TOP_INSET);
        waterMarksPanel.add(m_spnLWM, gbcLoSpn);

        // The percent sign sits in its own column right after each spinner.
        GridBagConstraints gbcHiPct = new GridBagConstraints();
        gbcHiPct.gridx = 1;
        gbcHiPct.gridy = 1;
        gbcHiPct.anchor = GridBagConstraints.WEST;
        gbcHiPct.insets = new Insets(TOP_INSET, 0, 0, 0);
        waterMarksPanel.add(new JVLabel(LB_Percent_sign), gbcHiPct);

        GridBagConstraints gbcLoPct = new GridBagConstraints();
        gbcLoPct.gridx = 3;
        gbcLoPct.gridy = 1;
	gbcLoPct.fill = GridBagConstraints.HORIZONTAL;
        gbcLoPct.weightx = 1.0;
        gbcLoPct.anchor = GridBagConstraints.WEST;
        gbcLoPct.insets = new Insets(TOP_INSET, 0, 0, 0);
        waterMarksPanel.add(new JVLabel(LB_Percent_sign), gbcLoPct);

        return waterMarksPanel;
    }

	/**
	 * Return checkBox and spinner panel for allowing configuration of maxIOStreams.
	 * 
	 * @return the max I/O streams panel
	 */
	private JPanel createMaxIOStreamsPanel() {
		JPanel maxIOStreamsPanel;

		maxIOStreamsPanel = new JPanel(new GridBagLayout());
		
		maxIOStreamsPanel.setBorder(BorderFactory.createTitledBorder(LB_MIOS_PANEL));

		// Range 2 to 65535, the same bounds isValidInput checks and puts into its error text.
		spnMaxIOStreams = new JVNumberSpinner(2, 2, 65535, STEPSIZE);// a value of 2 streams initially
		spnMaxIOStreams.setFieldWidth(FIELD_WIDTH);
		spnMaxIOStreams.setAllowblank(false);

		checkBoxMIOS = new JVCheckBox(LB_MIOS);
		// Starts clear. setData then sets it to match the group's value.
		checkBoxMIOS.setSelected(false);
		// Keeps the spinner's enabled state in step with the checkbox. This includes the
		// programmatic setSelected calls in setData.
		checkBoxMIOS.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
						m_checkBoxItemStateChanged();
					}
				});
		mIOSText1 = new MultilineLabel(LB_MIOSINFO1);
		mIOSText2 = new MultilineLabel(LB_MIOSINFO2);
        Object mIOSText3 = null;

		// Row 1

		GridBagConstraints gbcMIOS1 = new GridBagConstraints();
        gbcMIOS1.gridx = 0;
        gbcMIOS1.gridy = 0;
        gbcMIOS1.gridwidth = 3;
        gbcMIOS1.fill = GridBagConstraints.HORIZONTAL;
        gbcMIOS1.weightx = 1.0;
        gbcMIOS1.anchor = GridBagConstraints.NORTHWEST;
        gbcMIOS1.insets = new Insets(2, MARGIN_INSET, TOP_INSET, MARGIN_INSET);
        maxIOStreamsPanel.add(mIOSText1, gbcMIOS1);

        // Row 2
        GridBagConstraints gbcMIOS2 = new GridBagConstraints();
        gbcMIOS2.gridx = 0;
        gbcMIOS2.gridy = 1;
        gbcMIOS2.gridwidth = 3;
        gbcMIOS2.fill = GridBagConstraints.HORIZONTAL;
        gbcMIOS2.weightx = 1.0;
        gbcMIOS2.anchor = GridBagConstraints.NORTHWEST;
        gbcMIOS2.insets = new Insets(0, MARGIN_INSET, TOP_INSET, TOP_INSET);
        maxIOStreamsPanel.add(mIOSText2, gbcMIOS2);

        // Row 3
		GridBagConstraints gbcMIOSAllowed = new GridBagConstraints();
        gbcMIOSAllowed.gridx = 0;
        gbcMIOSAllowed.gridy = 2;
        gbcMIOSAllowed.fill = GridBagConstraints.HORIZONTAL;
        gbcMIOSAllowed.weightx = 0.0;
        gbcMIOSAllowed.anchor = GridBagConstraints.NORTHWEST;
        gbcMIOSAllowed.insets = new Insets(0, 6, TOP_INSET, TOP_INSET);
        maxIOStreamsPanel.add(checkBoxMIOS, gbcMIOSAllowed);
        
        GridBagConstraints gbcMIOSSpn = new GridBagConstraints();
        gbcMIOSSpn.gridx = 1;
        gbcMIOSSpn.gridy = 2;
        gbcMIOSSpn.fill = GridBagConstraints.HORIZONTAL;
        gbcMIOSSpn.weightx = 0.0;
        gbcMIOSSpn.anchor = GridBagConstraints.NORTHWEST;
        gbcMIOSSpn.insets = new Insets(0, MARGIN_INSET, TOP_INSET, TOP_INSET);
        maxIOStreamsPanel.add(spnMaxIOStreams, gbcMIOSSpn);
        
        GridBagConstraints gbcMIOSTxt = new GridBagConstraints();
        gbcMIOSTxt.gridx = 2;
        gbcMIOSTxt.gridy = 2;
	gbcMIOSTxt.fill = GridBagConstraints.HORIZONTAL;
        // Weight 1.0 on the trailing caption takes up the spare width, so the checkbox and spinner
        // stay at their preferred size on the left.
        gbcMIOSTxt.weightx = 1.0;
        gbcMIOSTxt.anchor = GridBagConstraints.WEST;
        maxIOStreamsPanel.add(new JVLabel(LB_MIOSPERVOL), gbcMIOSTxt);

		return maxIOStreamsPanel;
	}

	/**
	 * Enables the spinner exactly when the checkbox is selected. A disabled spinner keeps its
	 * value, but getMaxIOStreamsValue ignores it and returns -1.
	 */
	private void m_checkBoxItemStateChanged()
	{
	    if ( checkBoxMIOS.isSelected() )
		spnMaxIOStreams.setEnabled(true);
	    else{
		spnMaxIOStreams.setEnabled(false);
	    }
	}


	/**
	 * Listens for disk group updates on the delegate so that m_diskGroupObj follows the latest
	 * copy of this group.
	 */
	private void registerListeners() {
		m_dgPortal.addNBDGModelListener(new DiskVolumeUpdateListener());
	}

	/**
	 * Copies every displayed and editable value from the given group into the widgets. It is
	 * called once from the constructor.
	 */
	private void setData(NBDiskGroupInfo diskGroupObj) {
		m_txtDiskGroupName.setText(diskGroupObj.getName());
		
		// During construction the modified list is still null, so this shows the group's own
		// storage servers.
		m_lstStorageServers.setModel(getListModel(diskGroupObj));

		diskVolumePanel.setTableModelData(diskGroupObj
				.getDiskVolumeInfoList());

		// Available space is formatted in its own unit. Raw size is written in the unit chosen for
		// the usable size, not its own.
		m_lblTotalUsableSize.setText(Util.sizeToString(diskGroupObj.getAvailableSpace()));
		m_lblTotalRawSize.setText(Util.sizeToStringInReqUnit(
				diskGroupObj.getRawSize(), Util.getSizeUnit(diskGroupObj.getUsableSize())));

		// Yes or No appears only for PureDisk groups. Every other group shows NON_PUREDISK_VALUE.
		if (diskGroupObj.isPureDisk()) {
			m_lblTargetedReplication
					.setText((diskGroupObj.isTargetedReplication() ? LB_Yes
							: LB_No));
		} else {
			m_lblTargetedReplication.setText(NON_PUREDISK_VALUE);
		}
	

		m_spnHWM.setValue(new Integer(diskGroupObj.getHighWaterMark()));
		// -1 means no limit on the I/O streams
		if (diskGroupObj.getMaxIOStreams() == -1)
		{
		    // Example: a value of -1 clears the checkbox and disables the spinner, which keeps its
		    // starting value of 2.
		    checkBoxMIOS.setSelected(false);
		    spnMaxIOStreams.setEnabled(false);
		}
		else
		{
		    // Example: a value of 8 selects the checkbox, enables the spinner and shows 8.
		    // getMaxIOStreamsValue then returns 8 unless the user changes it.
		    checkBoxMIOS.setSelected(true);
		    spnMaxIOStreams.setEnabled(true);
		    spnMaxIOStreams.setValue(new Integer(diskGroupObj.getMaxIOStreams()));
		}
		m_spnLWM.setValue(new Integer(diskGroupObj.getLowWaterMark()));
		m_txtComments.setText(diskGroupObj.getComment());
	}

	/**
	 * Builds the display rows, one FMT_STORAGE_SERVER_TYP string of type and name per server. The
	 * modified list wins over the group's list. If both are null, the model is empty.
	 */
	private ListModel getListModel(NBDiskGroupInfo diskGroupObj) {
		DefaultListModel lstModel = new DefaultListModel();

		// if the modified list is available set this list and return
		if (m_modifiedStorageServerList != null) {
			for (int i = 0; i < m_modifiedStorageServerList.size(); i++) {
				// Each element of the modified list must be a StorageServerInfo, or this cast
				// throws.
				StorageServerInfo temp = (StorageServerInfo) m_modifiedStorageServerList
						.get(i);
				lstModel.addElement(Util.format(
						FMT_STORAGE_SERVER_TYP,
						new String[] { temp.getStsType(), temp.getName() }));
			}
		} // otherwise get all elements from disk group and set.
		else if (diskGroupObj.getStorageServerList() != null) {
			StorageServerInfo[] lstDiskVolumes = diskGroupObj
					.getStorageServerList();
			ArrayList modifiedDiskVolumeList = new ArrayList();

			for (int i = 0; i < lstDiskVolumes.length; i++) {
				// show type + name of each storage server.
				lstModel.addElement(Util.format(FMT_STORAGE_SERVER_TYP,
						new String[] { lstDiskVolumes[i].getStsType(),
								lstDiskVolumes[i].getName() }));
				modifiedDiskVolumeList.add(new String(lstDiskVolumes[i]
						.getName()));
			}
		}
		return lstModel;
	}

	/**
	 * Returns storage servers panel.
	 * 
	 * @return JPanel storage servers panel
	 */
	private JPanel createStorageServersPanel() {
		// This is the list instance placed in the scroll pane below, and it is the one whose model
		// setData and ChangeActionReturned set.
		m_lstStorageServers = new JVList();

		m_lstStorageServers.setEnabled(false);

		btnChange = new CommonImageButton(BTg_Change);

		btnChange.setAlignment(SwingConstants.LEFT);
		// Clicking Change opens the storage server dialog.
		btnChange.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				openDialog();
			}
		});

		// The Change button is hidden for PureDisk, SureScale and cloud-enabled groups. Only the
		// button is hidden, and changePanel itself stays visible.
		if (m_diskGroupObj.isPureDisk()
				|| m_diskGroupObj.isSureScale() || m_diskGroupObj.isCloudEnabled()) {
			// This button should never be visible for these types of
			// Diskgroups
			btnChange.setVisible(false);
		}

		JVScrollPane sp = new JVScrollPane();
		sp.setViewportView(m_lstStorageServers);
		sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);

		JPanel diskVolumesPanel = new JPanel(new GridBagLayout());

		// The list fills row 0. Row 1 holds the button row, with the button pushed to the right by
		// the FlowLayout.
		GUIHelper.addTo(diskVolumesPanel, sp, 0, 0, 1, 1, 1, 1,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 0, 0);

		// Panel holding the change button
		changePanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		changePanel.add(btnChange);

		GUIHelper.addTo(diskVolumesPanel, changePanel, 0, 1, 1, 1, 0, 0,
				GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL,
				insets, 0, 0);

		diskVolumesPanel.setBorder(BorderFactory.createEtchedBorder());
		return diskVolumesPanel;
	}

	/**
	 * A new dialog is created on each click. The dialog's title carries the group's toString.
	 */
	private void openDialog() {
		String dialogTitle = Util.format(DG_Change_Disk_Group_1, m_diskGroupObj
				.toString());

		// The field is assigned before the dialog is shown, because the ChangeActionReturned
		// callback reads the updated list through it. The current modified list, null on first
		// use, is passed in as the starting state.
		addRemoveStorageServerDialog = new AddChgDGStorageServersDialog(
			parentFrame, dialogTitle, m_diskGroupObj, m_dgPortal, m_modifiedStorageServerList,
			new ChangeActionReturned(), false);

		addRemoveStorageServerDialog.setVisible(true);
	}

	/*
	 * Checks the water marks and the max I/O streams value, showing an error
	 * dialog for each invalid entry.
	 */
	boolean isValidInput() {
		// Both checks always run, so the user can see two error dialogs in one call. parent must
		// be non-null whenever a check fails, since its title is read.
		boolean isValid = true;

		// The low mark must be strictly below the high mark. For example, LWM 80 with HWM 80
		// fails, while 79 with 80 passes.
		if (m_spnLWM.getCurrentValue() >= m_spnHWM.getCurrentValue()) {
			isValid = false;
			AttentionDialog.showMessageDialog(this,
				ERROR_Invalid_HighWaterMark_Value, parent.getTitle(),
				JOptionPane.ERROR_MESSAGE);
		}
		
		// Max I/O streams is checked only when the checkbox is selected. The accepted range is 2
		// to 65535 inclusive.
		if ((checkBoxMIOS.isSelected()) && 
		    ((spnMaxIOStreams.getCurrentValue() < 2 || (spnMaxIOStreams.getCurrentValue() > 65535)))) {
		    isValid = false;
		    
		    // The bounds are turned into strings and filled into the error message format.
		    String minStr = new Integer(2).toString();
		    String maxStr = new Integer(65535).toString();
		    
		    String msg[] = {minStr, maxStr};
		    AttentionDialog.showMessageDialog(this,
		    	Util.format(ERROR_Invalid_MaxIOStreams_Value, msg), parent.getTitle(),
			JOptionPane.ERROR_MESSAGE);
		}

		return isValid;
	}

	/*
	 * Always reports the properties as changed.
	 */
	boolean havePropertiesChanged() {
		return true;

	}

	/**
	 * Return NBDGEditableProperties for the given diskgroup panel.
	 */
	public NBDGEditableProperties getNBDGEditableProperties() {
		// Creating NBGDEditable property passing name of the property.
		String name = m_diskGroupObj.getName();
		// The properties object is keyed by the current disk group's name, which may come from a
		// copy swapped in by the update listener.
		NBDGEditableProperties dgProps = new NBDGEditableProperties(name);
		dgProps.setHighWaterMark(m_spnHWM.getCurrentValue());
		// -1 when the checkbox is clear, meaning no limit.
		dgProps.setMaxIOStreams(getMaxIOStreamsValue());
		dgProps.setLowWaterMark(m_spnLWM.getCurrentValue());
		dgProps.setComment(m_txtComments.getText());
		// The storage server list is set only when changePanel is visible and a modified list
		// exists. Otherwise the properties carry no server list.
		if (changePanel.isVisible() && m_modifiedStorageServerList != null) {
			// changing the modified list to object Array
			StorageServerInfo[] diskVolList = new StorageServerInfo[m_modifiedStorageServerList.size()];
			dgProps.setStorageServerList((StorageServerInfo[]) m_modifiedStorageServerList
					.toArray(diskVolList));
		}
		return dgProps;
	}

	private boolean isStorageServerListChanged() {
		boolean isListChanged = false;
		if (m_modifiedStorageServerList != null) {
			StorageServerInfo[] temp = m_diskGroupObj.getStorageServerList();
			if (m_modifiedStorageServerList.size() != temp.length) {
				isListChanged = true;
			} else {
				for (int i = 0; (i < temp.length) && !isListChanged; i++) {
					if (!m_modifiedStorageServerList.contains(temp[i])) {
						isListChanged = true;
					}
				}
			}
		}
		return isListChanged;

	}

	/**
	 * Callback passed to the storage server dialog. It takes the dialog's updated list and
	 * rebuilds the displayed model from it. If the dialog returns null, getListModel falls back to
	 * the group's own servers.
	 */
	class ChangeActionReturned implements ActionListener {

		public void actionPerformed(ActionEvent ae) {
			m_modifiedStorageServerList = addRemoveStorageServerDialog
				.getUpdatedStorageServersList();
			m_lstStorageServers.setModel(getListModel(m_diskGroupObj));
		}

	}

	/**
	 * Example: with the checkbox on and the spinner at 16, this returns 16. With it off, it
	 * returns -1 whatever the spinner shows.
	 */
	private int getMaxIOStreamsValue()
	{
	    int maxIOStreamVal;

	    if ( checkBoxMIOS.isSelected() )
		maxIOStreamVal = spnMaxIOStreams.getCurrentValue();
	    else
		maxIOStreamVal = -1;

	    return maxIOStreamVal;
	}

	/**
	 * Only m_diskGroupObj is swapped. The widgets are not refilled, so the new object is seen only
	 * by later reads such as openDialog and getNBDGEditableProperties.
	 */
	class DiskVolumeUpdateListener extends NBDGModelAdapter {

		public void diskGroupUpdated(NBDGModelEvent mae) {
			// Only an update of the disk group shown in this panel is taken.
			NBDiskGroupInfo[] changedDGs = mae.getChangedDGs();
			for (int i = 0; i < changedDGs.length; i++) {
				// The first changed group whose name matches replaces the held object. Any later
				// match is ignored.
				if (changedDGs[i].getName().equals(m_diskGroupObj.getName())) {
					m_diskGroupObj = changedDGs[i];
					break;
				}
			}
		}

		/**
		 * Portal errors are ignored by this listener.
		 */
		public void portalException(PortalExceptionEvent pe) {
		}
	}

	/**
	 * Returns the field itself, so changes made through the returned list show up in this panel.
	 */
	public ArrayList getModifiedStorageServerList() {
		return m_modifiedStorageServerList;
	}

	/**
	 * The new list is used the next time getListModel or getNBDGEditableProperties runs, but the
	 * displayed list is not rebuilt here. Elements must be StorageServerInfo.
	 */
	public void setModifiedStorageServerList(ArrayList list) {
		m_modifiedStorageServerList = list;
	}

}
