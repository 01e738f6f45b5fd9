/*
 * Wizard page where the user names a new disk pool, adds a comment, sets high and low water marks
 * and an optional maximum I/O stream count, while seeing storage server details and the summed
 * size of the selected volumes. createMainPanel builds every control once through initComponents.
 * initialize runs each time the page is shown: it resets the controls only on the first showing,
 * adjusts which labels and panels are visible from the wizard state, fills the server labels and
 * recomputes sizes. validatePage gates leaving the page, and getNextArgument then packs the
 * entered values into an NBDGEditableProperties for the summary page.
 */
package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CharValidator;
import vrts.common.utilities.CommonTextArea;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.HostGenderInfoProvider;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDGEditableProperties;

public class DiskPoolPropertiesPanel extends vrts.nbu.admin.devicemgmt.sandiskgroupwiz.NBDGWizardPanel
		implements
			LocalizedConstants,
			NBDGWizardConstants {
	/**
	 * Only these letters, digits and the characters period, underscore, hyphen and colon are
	 * accepted in the pool name field, through the CharValidator added in initComponents.
	 */
	private static String VALID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789._-:";
	/**
	 * Field width shared by the three number spinners.
	 */
	private static int FIELD_WIDTH = 5;
	private JLabel m_lblUsableSize;
	private JLabel m_lblRawSize;
	private JScrollPane commentsScrollPane;
	private CommonTextArea m_txtComments;
	private CommonTextField m_txtDiskPoolName;
	private JLabel m_lblStorageServerName;
	private JLabel m_lblDiskPoolType;
	private JLabel m_lblDiskPoolName;
	private JVNumberSpinner m_spnHWM;
	private JVNumberSpinner spnMIOS;
	private JVCheckBox checkBoxMIOS;
	private MultilineLabel mIOSText1;
	private MultilineLabel mIOSText2;
	/**
	 * Set in initComponents from a host version check. It decides whether the I/O stream panel is
	 * filled and shown, and whether validateSpinners checks the stream count.
	 */
	private boolean is655AndAbove = false;
	private JVNumberSpinner m_spnLWM;
	private JLabel m_lblStorageServerType;
	private JVLabel m_lblStorageServer;
	private JPanel waterMarksPanel;
	private JPanel maxIOStreamsPanel;

	public DiskPoolPropertiesPanel(vrts.nbu.admin.devicemgmt.sandiskgroupwiz.NBDGWizardInfo wizardInfo) {
		super(PANEL_DISKPOOLPROPERTIES, wizardInfo, LB_NBDG_Wizard_NBDGProperties, LB_NBDG_Wizard_NBDGPropertiesText);
		setFooterText(LB_To_begin_click_Next);
	}

	public int getNextPanel() {
		return PANEL_SUMMARY;
	}

	/**
	 * Uses the same condition as showHideObjects. When the storage server labels are shown, Back
	 * goes to PANEL_SELECTOPENSTORAGEPANEL, otherwise to PANEL_SELECTVOLUMES, so the two tests
	 * must change together.
	 */
	public int getPreviousPanel() {
		if (!m_NBDGWizardInfo.isMultipleStorageServersAllowed()
				&& !m_NBDGWizardInfo.getSelectedSTSType().equals("AdvancedDisk") && !m_NBDGWizardInfo.getSelectedSTSType().equals("PureDisk") && !m_NBDGWizardInfo.getSelectedOpenStorageServer().isCloudEnabled()) {
			return PANEL_SELECTOPENSTORAGEPANEL;
		} else {
			return PANEL_SELECTVOLUMES;
		}
	}

	/**
	 * The water marks are copied even for snapshot pools, where their panel is hidden, so the
	 * summary receives the defaults or the last values entered. A null comment is sent as an empty
	 * string.
	 */
	public Object getNextArgument() {
		NBDGEditableProperties diskGroupEditableProps = new NBDGEditableProperties(m_txtDiskPoolName.getText());
		if (m_txtComments.getText() == null) {
			diskGroupEditableProps.setComment("");
		} else {
			diskGroupEditableProps.setComment(m_txtComments.getText());
		}
		diskGroupEditableProps.setHighWaterMark(m_spnHWM.getCurrentValue());
		diskGroupEditableProps.setMaxIOStreams(getMaxIOStreamsValue());
		diskGroupEditableProps.setLowWaterMark(m_spnLWM.getCurrentValue());
		return diskGroupEditableProps;
	}

	/**
	 * Returns -1 when the box is unticked, so the spinner's value is passed on only when the user
	 * opted in.
	 */
	private int getMaxIOStreamsValue() {
		if (checkBoxMIOS.isSelected())
			return spnMIOS.getCurrentValue();
		else
			return -1;
	}

	protected Component createMainPanel() {
		return initComponents();
	}

	/**
	 * firstTimeShown comes from the base class. Resetting only on the first showing keeps the
	 * user's entries when they come back with Back. showHideObjects must run before the visibility
	 * test below, because it decides which labels get filled.
	 */
	public void initialize(Object arg) {
		if (firstTimeShown)
            initializeControls();

        setFirstTimeShown(false);
        showHideObjects();

		if (m_lblStorageServerName.isVisible()) {
			m_lblStorageServerName.setText(m_NBDGWizardInfo.getSelectedOpenStorageServer().getName());
			m_lblStorageServerType.setText(m_NBDGWizardInfo.getSelectedOpenStorageServer().getStsType());
			if(m_NBDGWizardInfo.isSnapshotEnabled())
			    m_lblDiskPoolType.setText(LB_DiskGrpTypeSnapshot);
			else
			    m_lblDiskPoolType.setText(LB_DiskGrpTypeBackup);
		} else {
			// The storage server type row is never hidden by setStorageServerVisibility, so it is
			// filled in both branches, here with the selected type rather than a server.
			m_lblStorageServerType.setText(m_NBDGWizardInfo.getSelectedSTSType());
		}
		setTotalSize();
	}
	
	/**
	 * Same defaults the spinners are built with: high mark 98, low mark 80, stream count 2, with
	 * the spinner disabled and the box unticked.
	 */
	private void initializeControls() {
		m_txtDiskPoolName.setText("");
		m_txtComments.setText("");
		m_spnHWM.setCurrentValue(98);
		spnMIOS.setCurrentValue(2);
		spnMIOS.setEnabled(false);
		checkBoxMIOS.setSelected(false);
		m_spnLWM.setCurrentValue(80);
	}

	/**
	 * Sums usable and raw sizes over every selected volume. Only the first element is
	 * null-checked; if the list or its first entry is null, the labels keep their earlier text.
	 */
	private void setTotalSize() {
		DiskVolumeInfo volList[] = m_NBDGWizardInfo.getSelectedDiskVolumeList();
		long totalUsableSize = 0;
		long totalRawSize = 0;
		if (volList != null && volList[0] != null) {
			for (int i = 0; i < volList.length; i++) {
				totalUsableSize += volList[i].getUsableSize();
				totalRawSize += volList[i].getRawSize();
			}

			// A zero total shows "---" only when the first volume is primary. For example, a
			// usable total of 0 with a primary first volume shows "---", while the same total with
			// a non-primary first volume is formatted by Util.sizeToString.
			m_lblUsableSize.setText(totalUsableSize == 0 && volList[0].isPrimary() ? "---"
					: Util.sizeToString(totalUsableSize));
			// Raw size is printed in the unit chosen for the usable total, so both figures read in
			// the same unit.
			m_lblRawSize.setText(totalRawSize == 0 && volList[0].isPrimary()? "---" : Util.sizeToStringInReqUnit(totalRawSize, Util.getSizeUnit(totalUsableSize)));
		}
	}

	/**
	 * Main grid rows: 0 holds the server info, 1 the size box, 2–3 the name label and field, 4–5
	 * the comments, 6 the water marks, and 7 the I/O stream box, added only on hosts at 6.5.5 or
	 * later.
	 */
	private JPanel initComponents() {

        JPanel diskPoolPropertiesPanel = new JPanel();
		JPanel storageServerInfoPanel = new JPanel();
		m_lblStorageServer = new vrts.common.swing.JVLabel(LBc_StorageServer);
		m_lblStorageServerName = new JLabel();
		JVLabel lblStorageServerType = new vrts.common.swing.JVLabel(LBc_StorageServerType);
		m_lblStorageServerType = new JLabel();
		m_lblDiskPoolType = new JLabel();
		// This label carries the LB_DiskGrpType caption and sits beside m_lblDiskPoolType in row
		// 2. The caption for the name field is lblDiskPoolName.
		m_lblDiskPoolName = new vrts.common.swing.JVLabel(LB_DiskGrpType);
		JVLabel lblDiskPoolName = new vrts.common.swing.JVLabel(LB_DiskGrpName);
		m_txtDiskPoolName = new CommonTextField();

		lblDiskPoolName.setLabelFor(m_txtDiskPoolName);

		m_txtDiskPoolName.addValidator(new CharValidator(VALID_CHARS));

		JLabel commentsLabel = new JLabel(LBc_Comments);
		m_txtComments = new CommonTextArea(4, 20);
		// Comments are capped at 256 characters.
		m_txtComments.setMaximumLength(256);
		m_txtComments.setLineWrap(true);
		m_txtComments.setWrapStyleWord(true);
		// With line wrap on and no horizontal scrollbar, long comments wrap and only scroll
		// vertically.
		commentsScrollPane = new JScrollPane(m_txtComments, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		commentsLabel.setLabelFor(m_txtComments);
		diskPoolPropertiesPanel.setLayout(new GridBagLayout());
		storageServerInfoPanel.setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints1.insets = new Insets(10, 0, 5, 5);
		storageServerInfoPanel.add(m_lblStorageServer, gridBagConstraints1);
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 1;
		gridBagConstraints2.gridy = 0;
		gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints2.weightx = 1.0;
		gridBagConstraints2.insets = new Insets(10, 10, 5, 10);
		storageServerInfoPanel.add(m_lblStorageServerName, gridBagConstraints2);
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = 1;
		gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints3.insets = new Insets(10, 0, 5, 5);
		storageServerInfoPanel.add(lblStorageServerType, gridBagConstraints3);
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 1;
		gridBagConstraints4.gridy = 1;
		gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints4.insets = new Insets(10, 10, 5, 10);
		storageServerInfoPanel.add(m_lblStorageServerType, gridBagConstraints4);
		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 0;
		gridBagConstraints5.gridy = 2;
		gridBagConstraints5.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints5.insets = new Insets(10, 0, 5, 5);
		storageServerInfoPanel.add(m_lblDiskPoolName, gridBagConstraints5);
		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridx = 1;
		gridBagConstraints6.gridy = 2;
		gridBagConstraints6.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints6.insets = new Insets(10, 10, 5, 10);
		storageServerInfoPanel.add(m_lblDiskPoolType, gridBagConstraints6);
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 0, 0, 10);
		diskPoolPropertiesPanel.add(storageServerInfoPanel, gridBagConstraints);

		JPanel diskPoolSizePanel = new JPanel(new GridBagLayout());

		diskPoolSizePanel.setBorder(BorderFactory.createTitledBorder(LB_NBDG_Wizard_DiskPoolSize));

		vrts.common.swing.JVLabel lblTotalRawSize = new vrts.common.swing.JVLabel(LBc_TotalRawSize);
		vrts.common.swing.JVLabel lblTotalUsableSize = new vrts.common.swing.JVLabel(LBc_Total_Available_Space);
		m_lblRawSize = new vrts.common.swing.JVLabel();
		m_lblUsableSize = new vrts.common.swing.JVLabel();
		GUIHelper.addTo(diskPoolSizePanel, lblTotalRawSize, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(diskPoolSizePanel, m_lblRawSize, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 1.0, 0.0, 1, 1);
		GUIHelper.addTo(diskPoolSizePanel, lblTotalUsableSize, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(diskPoolSizePanel, m_lblUsableSize, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 1.0, 0.0, 1, 1);
		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.gridx = 0;
		gridBagConstraints7.gridy = 1;
		gridBagConstraints7.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints7.insets = new Insets(10, 0, 5, 20);
		gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints7.weightx = 1.0;
		diskPoolPropertiesPanel.add(diskPoolSizePanel, gridBagConstraints7);
		GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
		gridBagConstraints8.gridx = 0;
		gridBagConstraints8.gridy = 2;
		gridBagConstraints8.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints8.insets = new Insets(0, 0, 5, 10);
		diskPoolPropertiesPanel.add(lblDiskPoolName, gridBagConstraints8);
		GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
		gridBagConstraints9.gridx = 0;
		gridBagConstraints9.gridy = 3;
		gridBagConstraints9.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints9.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints9.weightx = 1.0;
		gridBagConstraints9.insets = new Insets(0, 0, 5, 20);
		diskPoolPropertiesPanel.add(m_txtDiskPoolName, gridBagConstraints9);
		GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
		// gridx is left at its default, RELATIVE. Because nothing else is in row 4, the label
		// lands in column 0.
		gridBagConstraints10.gridy = 4;
		gridBagConstraints10.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints10.insets = new Insets(0, 0, 5, 0);
		diskPoolPropertiesPanel.add(commentsLabel, gridBagConstraints10);
		GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
		gridBagConstraints11.gridy = 5;
		gridBagConstraints11.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints11.fill = GridBagConstraints.BOTH;
		gridBagConstraints11.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints11.weightx = 1.0;
		gridBagConstraints11.insets = new Insets(0, 0, 10, 20);
		diskPoolPropertiesPanel.add(commentsScrollPane, gridBagConstraints11);

        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 6;
        gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints12.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints12.insets = new Insets(0, 0, 10, 20);
        diskPoolPropertiesPanel.add(createWaterMarksPanel(), gridBagConstraints12);

        // This must run before createMaxIOStreamsPanel, which reads the flag. That panel is
        // created on every host so that spnMIOS and checkBoxMIOS exist, because
        // initializeControls, getMaxIOStreamsValue and validateSpinners use them without a version
        // check.
        is655AndAbove = HostGenderInfoProvider.isHostVersionCompatible(m_NBDGWizardInfo.getUIargs().getSubject(), m_NBDGWizardInfo.getUIargs().getServerName(), "6.5.5");
        JPanel mIOsPanel = createMaxIOStreamsPanel();
        if(is655AndAbove)
        {
        	GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        	gridBagConstraints13.gridx = 0;
        	gridBagConstraints13.gridy = 7;
        	gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
        	gridBagConstraints13.anchor = GridBagConstraints.NORTHWEST;
        	gridBagConstraints13.insets = new Insets(0, 0, 10, 20);
        	diskPoolPropertiesPanel.add(mIOsPanel, gridBagConstraints13);
        }
		return diskPoolPropertiesPanel;
	}

	/**
	 * Builds a two-by-four grid. The high and low captions each span two columns in row 0. Row 1
	 * holds each spinner followed by a percent sign. The panel is kept in a field so that
	 * showHideObjects can hide it for snapshot pools.
	 */
	private JPanel createWaterMarksPanel() {

        waterMarksPanel = new JPanel(new GridBagLayout());

        waterMarksPanel.setBorder(BorderFactory.createTitledBorder(LB_Disk_Volume_Settings));

        JVLabel hwmark = new JVLabel(LB_HWMark);
        JVLabel lwmark = new JVLabel(LB_LWMark);
        // Built with 98, 0, 100, 1. The 98 matches the default that initializeControls restores,
        // and 100 is the ceiling validateSpinners assumes.
        m_spnHWM = new JVNumberSpinner(98, 0, 100, 1);
        m_spnHWM.setFieldWidth(FIELD_WIDTH);
        // setAllowblank(false) keeps each spinner holding a number, so getCurrentValue always has
        // a value to compare.
        m_spnHWM.setAllowblank(false);

        m_spnLWM = new JVNumberSpinner(80, 0, 100, 1);
        m_spnLWM.setFieldWidth(FIELD_WIDTH);
        m_spnLWM.setAllowblank(false);

        // Set association
        hwmark.setLabelFor(m_spnHWM);
        lwmark.setLabelFor(m_spnLWM);

        // Add controls to the main panel

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0;
        gridBagConstraints1.insets = new Insets(10, 10, 5, 10);
        waterMarksPanel.add(hwmark, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(10, 20, 5, 10);
        waterMarksPanel.add(lwmark, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0;
        gridBagConstraints1.insets = new Insets(0, 10, 5, 5);
        waterMarksPanel.add(m_spnHWM, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 20, 5, 5);
        waterMarksPanel.add(m_spnLWM, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        waterMarksPanel.add(new JVLabel(LB_Percent_sign), gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        waterMarksPanel.add(new JVLabel(LB_Percent_sign), gridBagConstraints1);

        return waterMarksPanel;
    }

    /**
     * The spinner is built with 2, 2, 65535, 1, the same bounds validateSpinners reports in its
     * error. The controls are created on every host but placed in the panel only on 6.5.5 or
     * later; on older hosts the panel stays empty and is never added.
     */
    private JPanel createMaxIOStreamsPanel(){
    	maxIOStreamsPanel = new JPanel(new GridBagLayout());
    	maxIOStreamsPanel.setBorder(BorderFactory.createTitledBorder(LB_MIOS_PANEL));

		spnMIOS = new JVNumberSpinner(2, 2, 65535, 1);
        spnMIOS.setFieldWidth(FIELD_WIDTH);
        spnMIOS.setAllowblank(false);
        checkBoxMIOS = new JVCheckBox(LB_MIOS);
        // Each tick or untick of the box enables or disables the spinner through
        // m_checkBoxItemStateChanged.
        checkBoxMIOS.addItemListener(new ItemListener()
        {
        	public void itemStateChanged(ItemEvent evt)
            {
                m_checkBoxItemStateChanged();
            }
        });
    	// Two explanatory text blocks, stacked across all three columns above the checkbox row.
    	mIOSText1 = new MultilineLabel(LB_MIOSINFO1);
    	mIOSText2 = new MultilineLabel(LB_MIOSINFO2);
		GridBagConstraints gridBagConstraints1 = null;
    	if(is655AndAbove)
    	{
    		gridBagConstraints1 = new GridBagConstraints();
    		gridBagConstraints1.gridx = 0;
    		gridBagConstraints1.gridy = 0;
    		gridBagConstraints1.gridwidth = 3;
    		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    		gridBagConstraints1.weightx = 1;
    		gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
    		gridBagConstraints1.insets = new Insets(10, 10, 5, 10);
    		maxIOStreamsPanel.add(mIOSText1, gridBagConstraints1);

    		gridBagConstraints1 = new GridBagConstraints();
    		gridBagConstraints1.gridx = 0;
    		gridBagConstraints1.gridy = 1;
    		gridBagConstraints1.gridwidth = 3;
    		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    		gridBagConstraints1.weightx = 1;
    		gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
    		gridBagConstraints1.insets = new Insets(0, 10, 5, 5);
    		maxIOStreamsPanel.add(mIOSText2, gridBagConstraints1);


    		gridBagConstraints1 = new GridBagConstraints();
    		gridBagConstraints1.gridx = 0;
    		gridBagConstraints1.gridy = 2;
    		gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
    		gridBagConstraints1.insets = new Insets(0, 6, 5, 5);
    		maxIOStreamsPanel.add(checkBoxMIOS, gridBagConstraints1);

    		gridBagConstraints1 = new GridBagConstraints();
    		gridBagConstraints1.gridx = 1;
    		gridBagConstraints1.gridy = 2;
    		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    		gridBagConstraints1.weightx = 0;
    		gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
    		gridBagConstraints1.insets = new Insets(0, 10, 5, 5);
    		maxIOStreamsPanel.add(spnMIOS, gridBagConstraints1);

    		gridBagConstraints1 = new GridBagConstraints();
    		gridBagConstraints1.gridx = 2;
    		gridBagConstraints1.gridy = 2;
    		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    		gridBagConstraints1.weightx = 1;
    		gridBagConstraints1.anchor = GridBagConstraints.WEST;
    		maxIOStreamsPanel.add(new JVLabel(LB_MIOSPERVOL), gridBagConstraints1);
    	}
        return  maxIOStreamsPanel;
    }

     /**
      * The spinner is editable exactly when the box is ticked.
      */
     private void m_checkBoxItemStateChanged(){
    	 if(checkBoxMIOS.isSelected())
    		 spnMIOS.setEnabled(true);
    	 else
    		 spnMIOS.setEnabled(false);
     }


	/**
	 * An empty name shows an error, moves focus to the field and blocks the page. The water mark
	 * and stream checks are skipped for snapshot pools, whose water mark panel is hidden.
	 */
	protected boolean validatePage() {
		if (m_txtDiskPoolName.getText().length() ==	0)
		{
			AttentionDialog.showMessageDialog(this, ERROR_DPName_Empty, DG_Invalid_Value, JOptionPane.ERROR_MESSAGE);
			m_txtDiskPoolName.requestFocus();
			return false;
		}

		if(!m_NBDGWizardInfo.isSnapshotEnabled())
		{
			if(!validateSpinners())
				return false;
		}
		return true;
	}


	 /**
	  * The high mark must be strictly above the low mark. On failure it nudges one value to make
	  * the pair valid. With high 80 and low 80, the high mark becomes 81. With low 100, where 101
	  * would exceed the range, the low mark becomes high minus 1, so high 100 and low 100 give a
	  * low mark of 99.
	  */
	 private boolean validateSpinners()
	{
	    int nDiskPoolHWmark = m_spnHWM.getCurrentValue();

	    int nDiskPoolLWmark = m_spnLWM.getCurrentValue();
	    if(nDiskPoolHWmark <= nDiskPoolLWmark)
	    {
	        AttentionDialog.showMessageDialog(this, ERROR_Invalid_HighWaterMark_Value, DG_Invalid_Value, JOptionPane.ERROR_MESSAGE);
	        if(nDiskPoolLWmark + 1 > 100)
	            m_spnLWM.setCurrentValue(nDiskPoolHWmark - 1);
	        else
	            m_spnHWM.setCurrentValue(nDiskPoolLWmark + 1);
	        // Focus goes to the high mark in both cases, even when the low mark was the one
	        // changed.
	        m_spnHWM.requestFocus();
	        return false;
	    }

	    // The stream count is range-checked only when the box is ticked and the host is 6.5.5 or
	    // later, matching when its panel is visible.
	    if(checkBoxMIOS.isSelected() && is655AndAbove)
	    {
	    	int maxIOStreams = spnMIOS.getCurrentValue();
		    if(maxIOStreams < 2 || maxIOStreams > 65535)
		    {
		    	// The bounds are formatted into the message so it tells the user the accepted
		    	// range, 2 to 65535.
		    	String minVal = new Integer(2).toString();
		    	String maxVal = new Integer(65535).toString();
		    	String args [] = {minVal, maxVal};
		    	AttentionDialog.showMessageDialog(this, (Util.format(ERROR_Invalid_MaxIOStreams_Value, args)), DG_Invalid_Value, JOptionPane.ERROR_MESSAGE);
		    	spnMIOS.requestFocus();
		    	return false;
		    }
	    }

	    return true;
	}


	/**
	 * The first test must stay identical to getPreviousPanel. The water mark panel is hidden for
	 * snapshot pools, and pack resizes the wizard window to the changed content.
	 */
	private void showHideObjects(){
		 if (!m_NBDGWizardInfo.isMultipleStorageServersAllowed()
					&& !m_NBDGWizardInfo.getSelectedSTSType().equals("AdvancedDisk") && !m_NBDGWizardInfo.getSelectedSTSType().equals("PureDisk") && !m_NBDGWizardInfo.getSelectedOpenStorageServer().isCloudEnabled()) {
			 setStorageServerVisibility(true);
		 }
		 else
		 {
			 setStorageServerVisibility(false);
		 }

		 if(m_NBDGWizardInfo.isSnapshotEnabled())
		 {
			 waterMarksPanel.setVisible(false);
		 }
		 else
		 {
			 waterMarksPanel.setVisible(true);
		 }
		 ((NBDGWizard)m_NBDGWizardInfo.getWizard()).pack();
	 }


	/**
	 * Only the server name row and the pool type row are toggled; the storage server type row
	 * stays visible in both cases.
	 */
	private void setStorageServerVisibility(boolean visible){

		m_lblStorageServer.setVisible(visible);
		m_lblStorageServerName.setVisible(visible);
		m_lblDiskPoolName.setVisible(visible);
		m_lblDiskPoolType.setVisible(visible);
	 }

	/**
	 * The topic is created on the first call and reused afterwards from m_helpTopicInfo.
	 */
	public HelpTopicInfo getHelpTopicInfo() {
		if (m_helpTopicInfo == null) {
			m_helpTopicInfo = new HelpTopicInfo("Wizard", "HSIDD_NBDG_OPENSTORAGE_DISKPOOL_PROPERTIES");
		}
		return m_helpTopicInfo;
	}
}
