/*
 * Builds the Swing panel for changing an existing disk pool: its volume table, replication flags,
 * comment, water marks and maximum I/O streams. The constructor fixes the order: build the
 * widgets, set the replication checkboxes, load values from the NBDiskGroupInfo, then pack the
 * dialog. Three volume arrays are shared state: the rows shown, the volumes already in the pool,
 * and the pool's original list. The pool's own volumes are checked and locked, and only editable
 * (new) volumes can be added. The owning dialog calls isValidInput and havePropertiesChanged,
 * reads the edits through getNBDGEditableProperties, and feeds refreshed volumes back through
 * setUpdatedVolume.
 */
package vrts.nbu.admin.devicemgmt.diskgroup;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonTextArea;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.devicemgmt.DiskVolumesTableModel;
import vrts.nbu.admin.devicemgmt.sandiskgroupwiz.DiskVolumesTableModelSnapshot;
import vrts.nbu.admin.devicemgmt.sandiskgroupwiz.LocalizedConstants;
import vrts.nbu.admin.icache.common.adapter.HostGenderPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDGEditableProperties;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;

public class ChangeOpenStoragePanel extends JPanel implements LocalizedConstants, ListSelectionListener {

    /**
     * Volumes shown as table rows; replaced by setUpdatedVolume and pushed into the model by
     * updateTable.
     */
    private DiskVolumeInfo[] m_diskVolumes;
    /**
     * Volumes already in the pool; it is the baseline for the "new volume selected" check in
     * havePropertiesChanged.
     */
    private DiskVolumeInfo[] m_SelectedDiskVolumes;
    /**
     * The pool's volume list as first loaded; setUpdatedVolume reads its first entry for the old
     * replication flags and marks deleted volumes in it.
     */
    private DiskVolumeInfo[] m_UnmodifiedDiskVolumes;

    private JVTablePane m_tablePane;
    private DiskVolumesTableModel m_TableModel;
    /**
     * Keeps the checked state of each table row on top of m_TableModel; selected rows are the
     * volumes counted in totals and returned by getSelectedVolumes.
     */
    private VolumesCheckBoxTableMap m_checkBoxMap;

    private JVLabel m_lblTotalRawSize;
    private JVLabel m_lblTotalUsableSize;
    
    private JVLabel storageServer;
    private JVLabel diskPoolName;
    private JVLabel diskPoolType;

    private CommonTextArea m_txtComments;

    private JVCheckBox cbPrimary;
    private JVCheckBox cbReplicationSource;
    private JVCheckBox cbReplicationTarget;

    // used to set high water mark
    private JVNumberSpinner m_spnHWM;

    // MaxIOStreams related UI items
    private JVNumberSpinner spnMaxIOStreams;
    /**
     * Checked means a per-volume stream limit is set; unchecked is stored as -1 by
     * getNBDGEditableProperties.
     */
    private JVCheckBox checkBoxMIOS;
    private MultilineLabel mIOSText1;
    private MultilineLabel mIOSText2;

    // used to set low water mark
    private JVNumberSpinner m_spnLWM;

    private JVButton btnUpdateReplication;

    /**
     * Status text above the table; setUpdatedVolume swaps it for messages about deleted,
     * inconsistent or newly offered volumes.
     */
    private JVLabel statusMessasge;

    // DiskGroup Object
    private NBDiskGroupInfo m_diskGroupObj;
    private IDiskGroupDelegate m_dgPortal;
    private UIArgumentSupplier m_uiArgSup;

    /**
     * Spinner step of one unit for the water mark spinners.
     */
    private static final int STEPSIZE    = 1;
    /**
     * Visible column count for every number spinner in this panel.
     */
    private static final int FIELD_WIDTH = 5;

    private CommonDialog parent;
    private boolean isSnapshotEnabled;

    /**
     * The constructor steps depend on each other: initialize must create the labels, checkboxes
     * and spinners before updateCheckboxes and setData write to them.
     */
    public ChangeOpenStoragePanel(UIArgumentSupplier argSupplier,
	    		   HostGenderPortal hostPortal,
	    		   IDiskGroupDelegate dgPortal,
	    		   NBDiskGroupInfo diskGroupObj,
	    		   BaseDialog parent) {

	this.parent = parent;

	m_dgPortal = dgPortal;
	m_diskGroupObj = diskGroupObj;
	m_uiArgSup = argSupplier;

	// All three arrays start as the same array object from the pool, so setEditable calls in
	// setVolumes also change the pool's own entries.
	m_UnmodifiedDiskVolumes = m_diskGroupObj.getDiskVolumeInfoList();
	m_SelectedDiskVolumes = m_UnmodifiedDiskVolumes;
	m_diskVolumes = m_SelectedDiskVolumes;

	// Snapshot pools get no water mark panel and use the snapshot table model, so every spinner
	// use below is guarded by this flag.
	isSnapshotEnabled = m_diskGroupObj.isSnapShotEnabled();

	initialize();
	updateCheckboxes();
	setData();

	// Resizes the dialog after setData has filled the labels and table, so their final text sets
	// the packed size.
	parent.pack();
    }
    
    private void initialize(){
        
    	// updateTotalSizeLabels must follow createMainPanel because it writes to the size labels
    	// made in getTotalSizePanel; setData later overwrites these values.
    	createMainPanel();
    	updateTotalSizeLabels();
    }

    private void createMainPanel(){

	this.setLayout(new GridBagLayout());
	
	// Shows the first storage server of the pool, so the pool's server list must hold at least one
	// entry.
	storageServer = new JVLabel(m_diskGroupObj.getStorageServerList()[0].getName());
	diskPoolName = new JVLabel(m_diskGroupObj.getName());
	diskPoolType = new JVLabel("");
	if(isSnapshotEnabled){
	    diskPoolType.setText(LB_DiskGrpTypeSnapshot);
	}
	else{
	    diskPoolType.setText(LB_DiskGrpTypeBackup);
	}

	// Comment box with 5 rows and 20 columns, word wrapped, holding at most 256 characters, and
	// scrolling only vertically.
	m_txtComments = new CommonTextArea(5, 20);
	m_txtComments.setMaximumLength(256);
	m_txtComments.setLineWrap(true);
	m_txtComments.setWrapStyleWord(true);

	JScrollPane tempScrollPane = new JScrollPane(m_txtComments,
							JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
							JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

	// The table pane must exist before createDiskPoolPropertiesPanel places it inside the volumes
	// panel.
	initializeTable();
	Insets tempInset = new Insets(5,5,0,5);
	// Layout row counter; the post-increment on each value column moves the next label pair down
	// one row.
	int Y = 0;

	GUIHelper.addTo(this, new JVLabel(LB_DiskGrpName), 0, Y,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, tempInset,
			0, 0, 1, 1);
	// Values take column 1 with a 25 pixel left gap and take all extra width (weightx 1), so
	// labels stay in a narrow column 0.
	GUIHelper.addTo(this, diskPoolName, 1, Y++,
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,25,0,5),
			1, 0, 1, 1);

	GUIHelper.addTo(this, new JVLabel(LBc_StorageServer), 0, Y,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, tempInset,
			0, 0, 1, 1);
	GUIHelper.addTo(this, storageServer, 1, Y++,
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,25,0,5),
			1, 0, 1, 1);

	GUIHelper.addTo(this, new JVLabel(LB_DiskGrpType), 0, Y,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
			tempInset, 0.0, 0.0, 1, 1);
	GUIHelper.addTo(this, diskPoolType, 1, Y++,
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,25,0,5),
			1.0, 0.0, 1, 1);

	// Sections below span both columns (gridwidth 2); comment, water mark and I/O stream sections
	// also take extra height (weighty 1).
	GUIHelper.addTo(this, createDiskPoolPropertiesPanel(), 0, Y++,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10,0,0,0),
			1.0, 0.0, 2, 1);

	GUIHelper.addTo(this, new JVLabel(LBc_Comments), 0, Y++,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5,0,0,0),
			0.0, 0.0, 2, 1);

	GUIHelper.addTo(this, tempScrollPane, 0, Y++,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5,0,0,5),
			1.0, 1.0, 2, 1);

	// Water marks are added only for non-snapshot pools, so m_spnHWM and m_spnLWM stay null for
	// snapshot pools.
	if(!isSnapshotEnabled) {
		GUIHelper.addTo(this, createWaterMarksPanel(), 0, Y++,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5,0,0,0),
				1.0, 1.0, 2, 1);
	}

	GUIHelper.addTo(this, createMaxIOStreamsPanel(), 0, Y++,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
			new Insets(5,0,0,0), 1.0, 1.0, 2,
			1);
				
    }

	/**
	 * Stacks the volumes section: an intro message, the three replication flag checkboxes, the
	 * status label, the volume table, the refresh row and the size totals, each in its own row.
	 */
	private Component createDiskPoolPropertiesPanel() {
		Insets otherInsets = new Insets(5, 5, 0, 5);
		JPanel tempPanel = new JPanel();
		tempPanel.setLayout(new GridBagLayout());
		tempPanel.setBorder(BorderFactory
					.createTitledBorder(LB_NBDG_Wizard_DiskPoolProperties_Volumes));
		
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		cbReplicationSource = new JVCheckBox(LB_NBDG_Wizard_ReplicationSource);
		cbReplicationTarget = new JVCheckBox(LB_NBDG_Wizard_ReplicationTarget);
		// The replication checkboxes are display only; updateCheckboxes sets them from the pool's
		// flags.
		cbReplicationSource.setEnabled(false);
		cbReplicationTarget.setEnabled(false);

		cbPrimary = new JVCheckBox(LB_NBDG_Wizard_Primary);
		cbPrimary.setEnabled(false);

		GUIHelper.addTo(panel, cbPrimary, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 5), 0, 0, 1, 1);
		GUIHelper.addTo(panel, cbReplicationSource, 0, 1,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 35), 1, 0, 1, 1);
		GUIHelper.addTo(panel, cbReplicationTarget, 0, 2,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 35), 0, 0, 1, 1);

		int rowNo = 0;

		GUIHelper.addTo(tempPanel, new MultilineLabel(LB_NBDG_Wizard_DiskPoolProperties_VolumesMSG, 2, 15), 0, rowNo++, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, otherInsets, 1, 0, 1, 1);

		GUIHelper.addTo(tempPanel, panel, 0, rowNo++, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 1, 0, 1,
				1);

		statusMessasge = new JVLabel(LB_NBDG_Volumes_Added_mesg);
		GUIHelper.addTo(tempPanel, statusMessasge, 0, rowNo++, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, otherInsets, 1, 0, 1, 1);

		// The table alone grows in both directions (weights 1,1) when the dialog is resized.
		GUIHelper.addTo(tempPanel, m_tablePane, 0, rowNo++,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, otherInsets,
				1, 1, 1, 1);

		JPanel refreshPanel = new JPanel(new GridBagLayout());
		// No listener is attached here; getBtnUpdateReplication hands the button to the owner.
		btnUpdateReplication = new JVButton(LB_Refresh_Device_Properties);
		GUIHelper.addTo(refreshPanel, new JVLabel(LB_Refresh_Device_Properties_Msg), 0, 0, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0,2), 1, 0, 1, 1);
		GUIHelper.addTo(refreshPanel, btnUpdateReplication, 1, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0,0), 0, 0, 1, 1);
		GUIHelper.addTo(tempPanel, refreshPanel, 0, rowNo++, GridBagConstraints.EAST,
				GridBagConstraints.NONE, otherInsets, 0, 0, 1,
				1);

		GUIHelper.addTo(tempPanel, getTotalSizePanel(), 0,
					rowNo++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
					new Insets(5, 5, 5, 5), 1, 0, 1, 1);

		return tempPanel;
	}

    /**
     * Two label rows, raw size and total available space, whose value labels are kept in fields so
     * updateTotalSizeLabels and setData can rewrite them.
     */
    private JPanel getTotalSizePanel(){
        
        JPanel tempPanel = new JPanel(new GridBagLayout());

        JVLabel lblTotalRawSize = new JVLabel(LBc_TotalRawSize);
    	JVLabel lblUsableSize = new JVLabel(LBc_Total_Available_Space);
    	
    	m_lblTotalRawSize = new JVLabel();
    	m_lblTotalUsableSize = new JVLabel();

        Insets tempInsets = new Insets(5,5,0,5);

		int rowCount = 0;
		GUIHelper.addTo(tempPanel, lblTotalRawSize, 0, rowCount,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				tempInsets, 0, 0, 1, 1);
		GUIHelper.addTo(tempPanel, m_lblTotalRawSize, 1,
				rowCount++, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, tempInsets, 1.0, 0, 1, 1);

		GUIHelper.addTo(tempPanel, lblUsableSize, 0, rowCount,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				tempInsets, 0, 0, 1, 1);
		GUIHelper.addTo(tempPanel, m_lblTotalUsableSize, 1,
				rowCount++, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, tempInsets, 1.0, 0, 1, 1);

        return tempPanel;
    }

    /**
     * Makes the high and low water mark spinners in percent, both limited to 0 through 100,
     * defaulting to 98 and 80 until setData loads the pool's values.
     */
    private JPanel createWaterMarksPanel(){

        JPanel tempPanel = new JPanel(new GridBagLayout());
        tempPanel.setBorder(BorderFactory.createTitledBorder(LB_Disk_Volume_Settings));

        JVLabel lblHWM = new JVLabel(LB_HWMark);
        JVLabel lblLWM = new JVLabel(LB_LWMark);
        m_spnHWM = new JVNumberSpinner(98, 0, 100, STEPSIZE);
		m_spnHWM.setFieldWidth(FIELD_WIDTH);
		m_spnHWM.setAllowblank(false);

		m_spnLWM = new JVNumberSpinner(80, 0, 100, STEPSIZE);
		m_spnLWM.setFieldWidth(FIELD_WIDTH);
		m_spnLWM.setAllowblank(false);

        // The field keeps this spinner, and it is the one placed in the panel and linked to the
        // label.
        m_spnLWM = new JVNumberSpinner(80, 0, 100, STEPSIZE);
        m_spnLWM.setFieldWidth(FIELD_WIDTH);
        m_spnLWM.setAllowblank(false);

        lblHWM.setLabelFor(m_spnHWM);
        lblLWM.setLabelFor(m_spnLWM);

        // Grid is four columns: HWM spinner and its percent sign in columns 0 and 1, LWM spinner
        // and its percent sign in columns 2 and 3; the labels above span two columns each.
        GridBagConstraints gridConstraints = new GridBagConstraints();
        gridConstraints.gridx = 0; gridConstraints.gridy = 0; gridConstraints.gridwidth = 2;
        gridConstraints.fill = GridBagConstraints.HORIZONTAL; gridConstraints.weightx = 0;
        gridConstraints.anchor = GridBagConstraints.NORTHWEST; gridConstraints.insets = new Insets(5,10,0,10);
        tempPanel.add(	lblHWM, gridConstraints);
        gridConstraints = new GridBagConstraints();

        gridConstraints.gridx = 2; gridConstraints.gridy = 0; gridConstraints.gridwidth = 2;
        gridConstraints.fill = GridBagConstraints.HORIZONTAL; gridConstraints.weightx = 1;
        gridConstraints.anchor = GridBagConstraints.NORTHWEST; gridConstraints.insets = new Insets(5,20,0,10);
        tempPanel.add(lblLWM, gridConstraints);
        gridConstraints = new GridBagConstraints();

		gridConstraints.gridx = 0; gridConstraints.gridy = 1;
		gridConstraints.fill = GridBagConstraints.HORIZONTAL; gridConstraints.weightx = 0;
		gridConstraints.anchor = GridBagConstraints.NORTHWEST; gridConstraints.insets = new Insets(5,10,5,5);
		tempPanel.add(m_spnHWM, gridConstraints);
		gridConstraints = new GridBagConstraints();

		gridConstraints.gridx = 2; gridConstraints.gridy = 1;
		gridConstraints.fill = GridBagConstraints.HORIZONTAL; gridConstraints.weightx = 0;
		gridConstraints.anchor = GridBagConstraints.NORTHWEST; gridConstraints.insets = new Insets(5,20,5,5);
		tempPanel.add(m_spnLWM, gridConstraints);

		gridConstraints = new GridBagConstraints();

		gridConstraints.gridx = 1; gridConstraints.gridy = 1;
		gridConstraints.anchor = GridBagConstraints.WEST; gridConstraints.insets = new Insets(5,0,0,0);
		tempPanel.add(new JVLabel(LB_Percent_sign), gridConstraints);

		gridConstraints = new GridBagConstraints();
		gridConstraints.gridx = 3; gridConstraints.gridy = 1;
		gridConstraints.fill = GridBagConstraints.HORIZONTAL; gridConstraints.weightx = 1;
		gridConstraints.anchor = GridBagConstraints.WEST; gridConstraints.insets = new Insets(5,0,0,0);
		tempPanel.add(new JVLabel(LB_Percent_sign), gridConstraints);

        return tempPanel;
    }

    /**
     * Builds the maximum I/O streams section: two info texts, then a row with the enable checkbox,
     * the spinner and a per-volume label.
     */
    private JPanel createMaxIOStreamsPanel(){
        
	JPanel tempPanel = new JPanel(new GridBagLayout());
	tempPanel.setBorder(BorderFactory.createTitledBorder(LB_MIOS_PANEL));

	// Starts at 2 and is limited to 2 through 65535, the same range isValidInput checks.
	spnMaxIOStreams = new JVNumberSpinner(2, 2, 65535, 1);
	spnMaxIOStreams.setFieldWidth(FIELD_WIDTH);
	spnMaxIOStreams.setAllowblank(false);

	checkBoxMIOS = new JVCheckBox(LB_MIOS);
	checkBoxMIOS.setSelected(false);

	// Keeps the spinner enabled only while the checkbox is checked; setData sets both states
	// directly when loading the pool.
	checkBoxMIOS.addItemListener(new ItemListener() {
	    public void itemStateChanged(ItemEvent e) {
	        if (checkBoxMIOS.isSelected()) {
	            spnMaxIOStreams.setEnabled(true);
	        } else {
	            spnMaxIOStreams.setEnabled(false);
	        }
	    }
	});

	mIOSText1 = new MultilineLabel(LB_MIOSINFO1);
	mIOSText2 = new MultilineLabel(LB_MIOSINFO2);
	JPanel pPush = null;

	GridBagConstraints gridConstraints = new GridBagConstraints();

	gridConstraints.gridx = 0;
	gridConstraints.gridy = 0;
	gridConstraints.gridwidth = 3;
	gridConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridConstraints.weightx = 1;
	gridConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridConstraints.insets = new Insets(2, 10, 5, 10);
	tempPanel.add(mIOSText1, gridConstraints);

	gridConstraints = new GridBagConstraints();

	gridConstraints.gridx = 0;
	gridConstraints.gridy = 1;
	gridConstraints.gridwidth = 3;
	gridConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridConstraints.weightx = 1;
	gridConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridConstraints.insets = new Insets(0, 10, 5, 5);
	tempPanel.add(mIOSText2, gridConstraints);

	gridConstraints = new GridBagConstraints();
	gridConstraints.gridx = 0;
	gridConstraints.gridy = 2;
	gridConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridConstraints.weightx = 0;
	gridConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridConstraints.insets = new Insets(0, 6, 0, 5);
	tempPanel.add(checkBoxMIOS, gridConstraints);
	gridConstraints = new GridBagConstraints();

	gridConstraints.gridx = 1;
	gridConstraints.gridy = 2;
	gridConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridConstraints.weightx = 0;
	gridConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridConstraints.insets = new Insets(0, 10, 0, 5);
	tempPanel.add(spnMaxIOStreams, gridConstraints);
	gridConstraints = new GridBagConstraints();

	gridConstraints.gridx = 2;
	gridConstraints.gridy = 2;
	gridConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridConstraints.weightx = 1;
	gridConstraints.anchor = GridBagConstraints.WEST;
	tempPanel.add(new JVLabel(LB_MIOSPERVOL), gridConstraints);

	return tempPanel;
    }

    /**
     * Checks both rules and shows an error dialog for each one broken, so two dialogs can appear
     * before false is returned.
     */
    boolean isValidInput(){
        
        boolean valid = true;
        if(!isSnapshotEnabled){
	    // Low mark must be strictly below high mark: LWM 80 with HWM 98 passes, LWM 80 with HWM 80
	    // fails.
	    if(m_spnLWM.getCurrentValue() >= m_spnHWM.getCurrentValue()){
		    valid = false;
		    AttentionDialog.showMessageDialog(this,
						      LocalizedConstants.ERROR_Invalid_HighWaterMark_Value,
						      parent.getTitle(),
						      JOptionPane.ERROR_MESSAGE);
	    }
	}

	// Checked only when the limit is enabled; an unchecked box is valid whatever the spinner
	// holds.
	if (checkBoxMIOS.isSelected() && (spnMaxIOStreams.getCurrentValue()
					  < 2 || spnMaxIOStreams.getCurrentValue()
					  > 65535)
	    ) {
	    valid = false;
	    // The limits are passed as text arguments into the localized error message.
	    String min = new Integer(2).toString();
	    String max = new Integer(65535).toString();
	    String[] args = { min, max };
	    AttentionDialog.showMessageDialog(this,
					      Util.format(LocalizedConstants.ERROR_Invalid_MaxIOStreams_Value,
							  args),
					      parent.getTitle(),
					      JOptionPane.ERROR_MESSAGE);
	}
        return valid;
    }
    
    /**
     * Returns true whenever the pool reports changed replication properties or topology, even if
     * the user edited nothing. Otherwise it compares comment, newly checked volumes, water marks
     * and stream limit with the pool's stored values.
     */
    boolean havePropertiesChanged(){
        
        if( !m_diskGroupObj.isReplicationPropertiesChanged() &&
    		!m_diskGroupObj.isReplicationTopologyChanged()
    	    ){
            // A higher count of checked rows than volumes already in the pool means at least one
            // new volume was picked; unchecking can't lower the count since pool volumes are not
            // editable.
            if (( 	!m_txtComments.getText().equals(m_diskGroupObj.getComment())) ||
            		(getSelectedVolumes().length > m_SelectedDiskVolumes.length )
    		){
    	    	    return true;
    	
            }

            if(!isSnapshotEnabled){

		if((m_spnHWM.getCurrentValue() !=m_diskGroupObj.getHighWaterMark()) ||
		   (m_spnLWM.getCurrentValue() != m_diskGroupObj.getLowWaterMark())){
			return true;
		    }
	    }
	    // The pool stores -1 for no limit: checked with a different value counts as a change, and
	    // unchecked counts as a change only if the pool had a limit.
	    if((checkBoxMIOS.isSelected() && 
		spnMaxIOStreams.getCurrentValue() !=
		m_diskGroupObj.getMaxIOStreams()) || 
	       (!checkBoxMIOS.isSelected() && 
		m_diskGroupObj.getMaxIOStreams() != -1)){
			return true;
	    }
	    return false;
	} else {
	    return true;
	}
    }
    
    /**
     * Builds a new property object keyed by the pool name from the current widget values; water
     * marks are set only for non-snapshot pools.
     */
    public NBDGEditableProperties getNBDGEditableProperties(){
        
        NBDGEditableProperties nbPropertiesObj = new NBDGEditableProperties(m_diskGroupObj.getName());
        if(!isSnapshotEnabled){
            nbPropertiesObj.setHighWaterMark(m_spnHWM.getCurrentValue());
            nbPropertiesObj.setLowWaterMark(m_spnLWM.getCurrentValue());
        }
        if(checkBoxMIOS.isSelected()) {
         nbPropertiesObj.setMaxIOStreams(spnMaxIOStreams.getCurrentValue());
        } else {
         nbPropertiesObj.setMaxIOStreams(-1);
        }

	// Only editable checked volumes go in as additional volumes, because the pool's own volumes
	// were set non-editable and are always checked.
	DiskVolumeInfo[] seleVolume = getSelectedVolumes();
	List selDiskVolume = new ArrayList();
	for (int i = 0; i < seleVolume.length; i++) {
	    if (seleVolume[i].isEditable()) {
		selDiskVolume.add(seleVolume[i]);
	    }
	}
        nbPropertiesObj.setAdditionalVolumes((DiskVolumeInfo[]) selDiskVolume.toArray(new DiskVolumeInfo[0]));

        nbPropertiesObj.setComment(m_txtComments.getText());

        return nbPropertiesObj;
    }

    /**
     * Picks the snapshot table model for snapshot pools, wraps it in the checkbox map, and
     * installs a checkbox editor on column 0.
     */
    private void initializeTable(){
        if(isSnapshotEnabled){
        	m_TableModel = new DiskVolumesTableModelSnapshot(this);
        } else {
        	m_TableModel = new DiskVolumesTableModel(this);
        }
        m_checkBoxMap = new VolumesCheckBoxTableMap(m_TableModel);
        m_tablePane = new JVTablePane(m_checkBoxMap,false);
        JVTable vTable = m_tablePane.getTable();
        vTable.addListSelectionListener(this);
        // One row selected at a time; with auto resize off, columns keep their widths and the 400
        // by 150 pane scrolls sideways.
        vTable.setMultipleSelectionAllowed(false);
        vTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        Dimension dim = new Dimension(400, 150);
        m_tablePane.setPreferredSize(dim);
        m_tablePane.setMaximumSize(dim);
        new CheckBoxCellEditToolkit().install(m_tablePane.getTable(), 0);

    }
    
    /**
     * Recomputes the size totals whenever the table row selection changes.
     */
    public void valueChanged(ListSelectionEvent e){
        
      updateTotalSizeLabels();
    }
    /**
     * Adds usable and raw sizes of checked rows in row order, stopping after the first checked
     * primary volume, so later rows are left out of the sums.
     */
    private void updateTotalSizeLabels(){

        long usableSize = 0;
        long rawSize = 0;
		boolean primary = false;

        for(int i=0; i<m_checkBoxMap.getRowCount(); i++){
            if(m_checkBoxMap.isSelected(i)){
                DiskVolumeInfo volInfo = (DiskVolumeInfo)m_TableModel.getRowObject(i);
                usableSize += volInfo.getUsableSize();
                rawSize += volInfo.getRawSize();
				if (volInfo.isPrimary()) {
				    primary = true;
					break;
				}
            }
        }

		// A selected primary volume without a reported size is shown as "---".
		m_lblTotalUsableSize.setText(
		 ((usableSize == 0 && primary)
		  ? "---"
		  : Util.sizeToString(usableSize)));
		// Raw size is written in the unit chosen for the usable total, so both totals read in the
		// same unit.
		m_lblTotalRawSize.setText(
		 ((rawSize == 0 && primary)
		  ? "---"
		  : Util.sizeToStringInReqUnit(rawSize, Util.getSizeUnit(usableSize))));
	  }

    /**
     * Reloads the model from m_diskVolumes and reattaches it to the checkbox map. Editable rows
     * start unchecked; if the pool reports a deleted replication volume, column 0 gets a plain
     * renderer and the checkbox editor isn't installed again.
     */
    private void updateTable(){

		m_TableModel.setData(m_diskVolumes);
        m_checkBoxMap.setModel(m_TableModel);

		if(!m_diskGroupObj.isReplicationVolumeDeleted()) {
			new CheckBoxCellEditToolkit().install(m_tablePane.getTable(), 0);
			for(int i = 0; i < m_TableModel.getRowCount(); i++) {
				DiskVolumeInfo volInfo = (DiskVolumeInfo) m_TableModel.getRowObject(i);
				if (volInfo.isEditable()) m_checkBoxMap.setSelected(false, i);
			}
		}
		else {
			m_tablePane.getTable().
				setColumnCellRenderer(0,
										new DefaultVTableCellRenderer());

        }

    }

    /**
     * Copies the pool's primary and replication flags into the checkboxes only when volumes exist;
     * the primary checkbox is shown only for snapshot pools.
     */
    private void updateCheckboxes(){
    	if(m_diskVolumes != null && m_diskVolumes.length > 0){
    		cbPrimary.setSelected(m_diskGroupObj.isPrimary());
    		cbReplicationSource.setSelected(m_diskGroupObj.isReplicationSource());
    		cbReplicationTarget.setSelected(m_diskGroupObj.isReplicationTarget());
    	}
    	cbPrimary.setVisible(isSnapshotEnabled);
    }

    /**
     * Returns the checked rows' volumes in row order, or an empty array when none are checked.
     */
    public DiskVolumeInfo[] getSelectedVolumes() {

		DiskVolumeInfo[] nbVolList = null;
		ArrayList list = new ArrayList();
        for(int i=0; i<m_checkBoxMap.getRowCount(); i++){
        	if(m_checkBoxMap.isSelected(i)){
				list.add(m_TableModel.getRowObject(i));
		    }
        }
		nbVolList = new DiskVolumeInfo[list.size()];
		list.toArray(nbVolList);
		return nbVolList;
    }
    
    /**
     * Loads the pool's stored values into the widgets; setVolumes runs first so the table rows
     * exist before the size labels are set.
     */
    private void setData(){

		setVolumes();

	    boolean primary = false;

	    // Any primary volume makes both size labels show "---" in place of the pool's sizes.
	    for(int i = 0; i < m_diskVolumes.length; i++) {
	    		if(m_diskVolumes[i].isPrimary()){
					primary = true;
					break;
				}
	    	}

		if(primary) {
		// When any volume is primary the size labels show "---"
		m_lblTotalUsableSize.setText("---");
		m_lblTotalRawSize.setText("---");
		}
		else {
		m_lblTotalUsableSize.setText(Util.sizeToString(m_diskGroupObj.getAvailableSpace()));
		// Raw size uses the unit that fits the pool's usable size, while the available line shows
		// available space.
		m_lblTotalRawSize.setText(Util.sizeToStringInReqUnit(m_diskGroupObj.getRawSize(),
							    Util.getSizeUnit(m_diskGroupObj.getUsableSize())));
		}
        if(!isSnapshotEnabled){
		m_spnLWM.setValue(new Integer(m_diskGroupObj.getLowWaterMark()));
	    m_spnHWM.setValue(new Integer(m_diskGroupObj.getHighWaterMark()));
	  	}
        // A stored -1 means no stream limit: the box is unchecked and the spinner disabled,
        // keeping its default of 2.
        if(m_diskGroupObj.getMaxIOStreams() == -1){
            checkBoxMIOS.setSelected(false);
            spnMaxIOStreams.setEnabled(false);
        } else {
            checkBoxMIOS.setSelected(true);
            spnMaxIOStreams.setEnabled(true);
            spnMaxIOStreams.setValue(new Integer(m_diskGroupObj.getMaxIOStreams()));
        }
        m_txtComments.setText(m_diskGroupObj.getComment());
    }
    
    /**
     * Locks every current volume, hands the pool's list to the checkbox map, rebuilds the table,
     * and then checks every row so existing volumes show as selected.
     */
    private void setVolumes() {

    	for(int i = 0; i < m_diskVolumes.length; i++) {
    		m_diskVolumes[i].setEditable(false);
    	}


    	m_checkBoxMap.setVolumeList(Arrays.asList(m_diskGroupObj.getDiskVolumeInfoList()));

		updateTable();
        for(int i = 0; i < m_TableModel.getRowCount(); i++){
			m_checkBoxMap.setSelected(true, i);
		}
	}

    
    /**
     * Takes a refreshed volume list, keeps as already selected the old selections that still
     * appear in it (matched by equals), and reports the pool's state. The branches are checked in
     * a fixed order: deleted volume, inconsistent snapshot mirror, inconsistent properties,
     * changed replication properties, changed topology; only the first true one runs.
     */
    public void setUpdatedVolume(DiskVolumeInfo[] nbVolList){

		List selDiskVolume = new ArrayList();

		m_diskVolumes = nbVolList;
		if(m_diskVolumes.length > 0){
			for(int i=0; i<m_SelectedDiskVolumes.length; i++){
				DiskVolumeInfo selectedVol = m_SelectedDiskVolumes[i];
				for(int j=0; j<m_diskVolumes.length; j++){
					if(m_diskVolumes[j].equals(selectedVol)){
						// Matched volumes become non-editable, so they stay checked and are not
						// sent again as additional volumes.
						m_diskVolumes[j].setEditable(false);
                        selDiskVolume.add(m_diskVolumes[j]);
                        break;
					}
				}
			}
		}

        // Selected volumes no longer in the refreshed list are dropped here, so the baseline only
        // holds volumes still present.
        m_SelectedDiskVolumes = (DiskVolumeInfo[]) selDiskVolume.toArray(new DiskVolumeInfo[0]);
		m_checkBoxMap.setVolumeList(selDiskVolume);

		if(m_diskGroupObj.isReplicationVolumeDeleted()){

			statusMessasge.setText(LB_NBDG_ERROR_Deleted_Volumes_mesg);
			StringBuffer volNames = new StringBuffer();
			// Builds a comma separated list of deleted names, such as "a, b" for two deleted
			// volumes, and flags the same entries in the original list.
			for(int i=0;i<m_SelectedDiskVolumes.length;i++){
				if(m_SelectedDiskVolumes[i].isVolumeDeleted()){

					for(int j=0;j<m_UnmodifiedDiskVolumes.length;j++){
						if(m_UnmodifiedDiskVolumes[j].equals(
							m_SelectedDiskVolumes[i])){
							m_UnmodifiedDiskVolumes[j].setVolumeDeleted(true);
							break;
						}
					}

					if(volNames.length() <=0 ){
						volNames.append(m_SelectedDiskVolumes[i].getName());
					}else{
						volNames.append(", "+m_SelectedDiskVolumes[i].getName());
					}
				}
			}

			// In this branch and the two inconsistency branches only the pool's own volumes are
			// shown, so no new volume can be offered.
			m_diskVolumes = m_SelectedDiskVolumes;

			AttentionDialog.showMessageDialog(this,
						Util.format(WARNING_DISKPOOL_VOLUMES_DELETED,
					 new String[] {volNames.toString()}),
					  WARNING_PROPERTIES_TOPOLOGY_CHANGED_TITLE,
					  JOptionPane.ERROR_MESSAGE);


		} else if(m_diskGroupObj.isInconsistentSnapshotMirror()) {

			AttentionDialog.showMessageDialog(this,
			                WARNING_DISKPOOL_SNAPSHOT_INCONSISTENT,
			                WARNING_PROPERTIES_PROPERTIES_INCONSISTENT_TITLE,
			                JOptionPane.WARNING_MESSAGE);
			statusMessasge.setText(LB_NBDG_ERROR_Inconsistent_Snapshot_Volumes_mesg);
			m_diskVolumes = m_SelectedDiskVolumes;

		} else if(m_diskGroupObj.isPropertiesInconsistent()) {
			
			AttentionDialog.showMessageDialog(this,
			                WARNING_DISKPOOL_PROPERTIES_INCONSISTENT,
			                WARNING_PROPERTIES_PROPERTIES_INCONSISTENT_TITLE,
			                JOptionPane.WARNING_MESSAGE);
			statusMessasge.setText(LB_NBDG_ERROR_Inconsistent_Volumes_mesg);
			m_diskVolumes = m_SelectedDiskVolumes;
			
		}else if(m_diskGroupObj.isReplicationPropertiesChanged()){
			
			// The old flags come from the first original volume, so this branch relies on that
			// list holding at least one entry.
			DiskVolumeInfo unModDiskVolume = m_UnmodifiedDiskVolumes[0];
			
			StringBuffer oldProperties = new StringBuffer();
			
			if(unModDiskVolume.isPrimary()) {
				oldProperties.append(LB_NBDG_Wizard_Primary);			
			}
			
			if(unModDiskVolume.isReplicationSource() || 
			   unModDiskVolume.isReplicationTarget()){
				if ( oldProperties.length() > 0) oldProperties.append(", ");
				
				// The replication part of the text comes from
				// DiskVolumesTableModel.getReplication, after "Primary" and a comma when both
				// apply.
				oldProperties.append(DiskVolumesTableModel.getReplication(unModDiskVolume));
				
			}
			
			// The pool takes the flags of the first refreshed volume before the new text is built,
			// so the checkboxes also show the new flags.
			updateDiskGroupProperties(m_diskVolumes[0]);

			StringBuffer newProperties = new StringBuffer();
			
			if(m_diskGroupObj.isPrimary()) {
				newProperties.append(LB_NBDG_Wizard_Primary);			
			}
			
			if(m_diskGroupObj.isReplicationSource() || 
			   m_diskGroupObj.isReplicationTarget()){
				if ( newProperties.length() > 0 ) newProperties.append(", ");
				newProperties.append(DiskVolumesTableModel.getReplication(m_diskVolumes[0]));
			}
			
			String properyChangedMesg;
			
			// Picks the combined message when topology changed too; both messages get the old and
			// new flag text as arguments.
			if(m_diskGroupObj.isReplicationTopologyChanged()) {
				properyChangedMesg = Util.format(WARNING_DISKPOOL_PROPERTIES_TOPOLOGY_CHANGED,
								   new String[] {oldProperties.toString(),newProperties.toString()});
			} else {
				properyChangedMesg = Util.format(WARNING_DISKPOOL_PROPERTIES_CHANGED,
								 new String[] {oldProperties.toString(),newProperties.toString()});
			}
			
			AttentionDialog.showMessageDialog(this,
			                properyChangedMesg,
			                WARNING_PROPERTIES_TOPOLOGY_CHANGED_TITLE,
			                JOptionPane.INFORMATION_MESSAGE);
		}else if(m_diskGroupObj.isReplicationTopologyChanged()){
			AttentionDialog.showMessageDialog(this,
			                WARNING_DISKPOOL_TOPOLOGY_CHANGED,
			                WARNING_PROPERTIES_TOPOLOGY_CHANGED_TITLE,
			                JOptionPane.INFORMATION_MESSAGE);
		}// end of else
		
		// More rows than kept selections means the refresh found new volumes, so the status asks
		// the user to pick them.
		if(m_diskVolumes.length > m_SelectedDiskVolumes.length){
			statusMessasge.setText(LB_NBDG_Select_Change_Volumes_mesg);
		}
		
		// The table is rebuilt last, after m_diskVolumes has its final value for the branch taken.
		updateTable();
    }// end of setUpdatedVolume method

    /**
     * Keeps only volumes whose primary, source and target flags all equal the three checkbox
     * states; with source checked and the others not, only pure replication source volumes remain.
     */
    private DiskVolumeInfo[] filterStorageServerVolumes(){

    	List filtVolumeList = new ArrayList();

        if(m_diskVolumes != null && m_diskVolumes.length > 0){
	    	for (int i=0;i < m_diskVolumes.length;i++){
	    		DiskVolumeInfo nbVolume = m_diskVolumes[i];
	    		if( cbPrimary.isSelected() == nbVolume.isPrimary() &&
	    			cbReplicationSource.isSelected() == nbVolume.isReplicationSource() &&
	    			cbReplicationTarget.isSelected() == nbVolume.isReplicationTarget()){

	    			filtVolumeList.add(nbVolume);
	    		}
	    	}
    	}
    	return (DiskVolumeInfo[])filtVolumeList.toArray(new DiskVolumeInfo[0]);
    }

	/**
	 * Copies the volume's primary, mirror and replication flags onto the pool, then refreshes the
	 * checkboxes from them.
	 */
	private void updateDiskGroupProperties(DiskVolumeInfo diskVolumeInfo) {
		m_diskGroupObj.setPrimary(diskVolumeInfo.isPrimary());
		m_diskGroupObj.setMirror(diskVolumeInfo.isMirror());
		m_diskGroupObj.setReplicationSource(diskVolumeInfo.isReplicationSource());
		m_diskGroupObj.setReplicationTarget(diskVolumeInfo.isReplicationTarget());
		updateCheckboxes();
	}
	
	/**
	 * Exposes the refresh button so the owner can attach its action; this class registers none.
	 */
	public JVButton getBtnUpdateReplication(){
		return btnUpdateReplication;
	}
}
