package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JOptionPane;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.Util;
import vrts.nbu.HostGenderInfoProvider;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.Srt;

/**
 * This dialog will appear when Prepare Client For Restore is initiated.
 * The purpose of this dialog is to get the Restore options from the user.
 *
 * All the string constants used here are defined in the LocalizedConstants
 * interface.
 *
 * @see vrts.nbu.admin.bmr.LocalizedConstants
 */
public class PrepareToRestoreDialog extends CommonDialog implements
	LocalizedConstants, ActionListener {

    private vrts.common.utilities.CommonTextField m_txtConfigArchitecture =
	null;
    private vrts.common.utilities.LightComboBox m_cmbConfigurations = null;
    private vrts.common.utilities.LightComboBox m_cmbSharedResourceTrees = null;
    private DefaultVectorComboBoxModel m_configurationsModel = null;
    private DefaultVectorComboBoxModel m_srtsModel = null;

    private vrts.common.utilities.CommonCheckBox m_chkRestoreOSOnly = null;
    private vrts.common.utilities.CommonCheckBox m_chkImportVolGroups = null;
    private vrts.common.utilities.CommonCheckBox m_chkRunEP = null;
    private vrts.common.utilities.CommonCheckBox m_chkEnableLogging = null;
    private vrts.common.utilities.CommonCheckBox m_chkQuickFormatting = null;

    private vrts.common.utilities.framework.UIArgumentSupplier m_uiArgSup;
    private vrts.nbu.admin.bmr.Client m_selClient = null;
    private vrts.nbu.admin.bmr.db.Config m_selConf = null;
    private vrts.nbu.admin.bmr.db.VolumeInfo m_volInfo = null;

    private vrts.nbu.admin.icache.BMRResourcePortal m_bmrResourcePortal = null;
    private vrts.nbu.admin.icache.BMRClientConfigurationPortal m_bmrClientConfigPortal = null;
    private vrts.nbu.admin.icache.BMRPortal m_bmrHostsPortal = null;
    private MyBMRClientModelAdapter m_bmrClientModelAdapter = null;
    private MyBMRSRTModelAdapter m_bmrSRTModelAdapter = null;
    private MyBMRClientConfigurationModelAdapter m_bmrConfigModelAdapter =
	null;
    private vrts.nbu.admin.bmr.db.Srt[] m_srts = null;
    private vrts.nbu.admin.bmr.db.Config[] m_configs = null;
    private vrts.nbu.admin.icache.BMRConfigSystemInfo[] m_configSystemInfoArr =
	null;

    private vrts.nbu.admin.bmr.db.RestoreOptions m_restoreOptions = null;

    private boolean gotSRTs = false;
    private boolean gotConfigs = false;
    private boolean gotRO = false;
    private boolean m_volInfoNeedsFetch = true;
    
    /*
     * Panel for the OK/Cancel buttons 
     */
    private AnimationStatusButtonPanel southPanel;

    private vrts.common.utilities.CommonCheckBox m_chkPolicy = null;
    private DefaultVectorComboBoxModel m_policyModel = null;
    private vrts.common.utilities.LightComboBox m_cmbPolicy = null;
    private Hashtable m_policiesEndDates = null;

    /**
     * PrepareToRestoreDialog constructor
     * @param uiArgSup The UI Argument Supplier
     * @param modal If true, then will not allow interactions with other
     * dialogs; false will allow interaction
     * @param selClient Selected Client for which the 'Prepare Client For
     * Restore' is being initiated.
     * @param selConf Selected configuration; may be null.
     */
    public PrepareToRestoreDialog(
	vrts.common.utilities.framework.UIArgumentSupplier uiArgSup, 
	boolean modal, vrts.nbu.admin.bmr.Client selClient,
	vrts.nbu.admin.bmr.db.Config selConf) {
	
	super(uiArgSup.getFrame(), modal);
	
	m_uiArgSup = uiArgSup;
	m_selClient = selClient;
	m_selConf = selConf;
	
	vrts.nbu.admin.icache.ServerPortal serverPortal;	
	// Falls back to creating a server portal when none can be obtained for this supplier.
	try {
	    serverPortal =
		vrts.nbu.admin.icache.PortalControl.getServerPortal(m_uiArgSup);
	} catch (RuntimeException re) {
	    serverPortal =
		vrts.nbu.admin.icache.PortalControl.createServerPortal(
		m_uiArgSup, m_uiArgSup.getSubject(), m_uiArgSup.getServerName());
	}
	m_bmrClientConfigPortal = serverPortal.getBMRClientConfigurationPortal();
	m_bmrResourcePortal = serverPortal.getBMRResourcePortal();
	m_bmrHostsPortal = serverPortal.getBMRPortal();

	m_bmrClientModelAdapter = new MyBMRClientModelAdapter();
	m_bmrConfigModelAdapter = new MyBMRClientConfigurationModelAdapter();
	// Listeners are added before any refresh request below, so no reply can arrive unheard.
	m_bmrClientConfigPortal.addClientConfigurationModelListener (
	    m_bmrConfigModelAdapter);

	m_bmrSRTModelAdapter = new MyBMRSRTModelAdapter();
	m_bmrResourcePortal.addSRTModelListener(m_bmrSRTModelAdapter);

	addWindowListener(new java.awt.event.WindowAdapter() {
	    public void windowClosing(java.awt.event.WindowEvent e) {
		// Goes through dispose so the portal listeners are removed too.
		dispose();
	    }
	});
	// Built before the fetches start, because the adapters write into the combo boxes and fields
	// created here.
	constructDialog();
	pack();
	setCursor (Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	m_bmrClientConfigPortal.getConfigSystemInfo(
	    m_selClient.getHostName(), m_bmrConfigModelAdapter);
	setCursor (Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	m_bmrResourcePortal.refreshSRTInfo (m_bmrSRTModelAdapter);
	setCursor (Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	
	m_bmrHostsPortal.addClientModelListener(m_bmrClientModelAdapter);
	
	m_bmrHostsPortal.refreshRestoreOptions(
	    m_selClient.getHostName(), 
	    m_bmrClientModelAdapter);

	/*
	 * Only for Win Clients is all the volume information retrieved both 
	 * for the OS and Network nodes. 
	 */
	if (m_selClient.getOs() == 1) {
	    // For OS code 1 with no config given, volume info is requested later, once
	    // setConfigurations selects the type 2 config. Until then checkAllDone waits on
	    // m_volInfoNeedsFetch.
	    if (m_selConf != null) {
		m_bmrHostsPortal.getVolumeInfoForClient(
		    m_selConf.getId(), m_bmrClientModelAdapter);
	    }
	} else {
	    // Other clients never receive volume info, so the flag is cleared here or checkAllDone
	    // would never finish.
	    m_volInfoNeedsFetch = false;
	}
    }
    
    /**
     * This private method constructs the PtR dialog.
     */
    private void constructDialog() {

	javax.swing.JPanel optPanel = null;
	vrts.common.utilities.CommonLabel label = null;
	DefaultTextField dtf = null;
	Dimension preferredSize = null;
	// gridInsets puts space above each label. noNorthGridInsets has no top gap, so a field sits
	// right under its label.
	Insets gridInsets = new Insets (10, 20, 2, 10);
	Insets noNorthGridInsets = new Insets (0, 20, 0, 30);
	optPanel = new javax.swing.JPanel();
	int componentRowNum = 0;
	
	setLayout(new java.awt.BorderLayout());
	
	{
	    optPanel.setLayout(new java.awt.GridBagLayout());
	    
	    label = new vrts.common.utilities.CommonLabel(LBc_ClientName);
	    Utilities.constrain(label, optPanel, 0, componentRowNum, 
		java.awt.GridBagConstraints.WEST, 
		java.awt.GridBagConstraints.NONE, 
		gridInsets, 1.0, 1.0, 1, 1);

	    dtf = new DefaultTextField (m_selClient.getHostName());
	    dtf.setEditable(false);
	    ++componentRowNum;
	    Utilities.constrain(dtf, optPanel, 0, componentRowNum, 
		java.awt.GridBagConstraints.WEST, 
		java.awt.GridBagConstraints.HORIZONTAL, 
		noNorthGridInsets, 1.0, 1.0, 1, 1);
	    
	    label = new vrts.common.utilities.CommonLabel(LBc_ConfigurationN);
	    ++componentRowNum;
	    Utilities.constrain(label, optPanel, 0, componentRowNum, 
		java.awt.GridBagConstraints.WEST, 
		java.awt.GridBagConstraints.NONE, 
		gridInsets, 1.0, 1.0, 1, 1);
	    
	    m_configurationsModel = new DefaultVectorComboBoxModel();
	    m_cmbConfigurations = new vrts.common.utilities.LightComboBox (
		m_configurationsModel);
	    /*
	     * Add the ItemListener for the configurations combo box. When the 
	     * selected configuration is changed, the system architecture 
	     * corresponding to the selected configuration should also be 
	     * updated.
	     */
	    m_cmbConfigurations.addItemListener(
		new java.awt.event.ItemListener() {
		    public void itemStateChanged(
			java.awt.event.ItemEvent e) {
			
			// Null goes to setSRTs when no system info matches, so the client's own
			// architecture is substituted for the architecture test.
			String architecture = null;
			if (m_configSystemInfoArr != null) {
			    vrts.nbu.admin.bmr.db.Config selConfig =
				(vrts.nbu.admin.bmr.db.Config) m_cmbConfigurations.
				getSelectedItem();
			    vrts.nbu.admin.bmr.db.System system =
				getSystemForConfig(selConfig); 
			    if (system != null) {
				architecture = system.getArchitecture();
			    }
			}
			
			m_txtConfigArchitecture.setText(architecture);
			setSRTs (m_srts, architecture);
		    }
		});

	    //Init the combo's label for.
	    label.setLabelFor(m_cmbConfigurations);
	    
	    // Copied so that setting the width does not alter the combo's own size object. The same
	    // Dimension is reused for the SRT combo.
	    preferredSize = new Dimension 
		(m_cmbConfigurations.getPreferredSize());
	    //Changed from default size
	    preferredSize.width = 270;
	    m_cmbConfigurations.setMaximumRowCount(4);
	    m_cmbConfigurations.setPreferredSize (preferredSize);
	    m_cmbConfigurations.setUsingSteppedPopup(true);
	    ++componentRowNum;
	    Utilities.constrain(m_cmbConfigurations, 
		optPanel, 0, componentRowNum, 
		java.awt.GridBagConstraints.WEST, 
		java.awt.GridBagConstraints.HORIZONTAL, 
		noNorthGridInsets, 1.0, 1.0, 1, 1);
	    
	    label = new vrts.common.utilities.CommonLabel(LBc_ConfigArchitecture);
	    ++componentRowNum;
	    Utilities.constrain(label, optPanel, 0, componentRowNum, 
		java.awt.GridBagConstraints.WEST, 
		java.awt.GridBagConstraints.NONE, 
		gridInsets, 1.0, 1.0, 1, 1);
	    
	    m_txtConfigArchitecture = new vrts.common.utilities.CommonTextField();
	    m_txtConfigArchitecture.setEditable(false);
	    label.setLabelFor(m_txtConfigArchitecture);
	    ++componentRowNum;
	    Utilities.constrain(m_txtConfigArchitecture, 
		optPanel, 0, componentRowNum, 
		java.awt.GridBagConstraints.WEST, 
		java.awt.GridBagConstraints.HORIZONTAL, 
		noNorthGridInsets, 1.0, 1.0, 1, 1);
	    
	    label = new vrts.common.utilities.CommonLabel(
		LBc_SharedResourceTreeS);
	    ++componentRowNum;
	    Utilities.constrain(label, optPanel, 0, componentRowNum, 
		java.awt.GridBagConstraints.WEST, 
		java.awt.GridBagConstraints.NONE, 
		gridInsets, 1.0, 1.0, 1, 1);
	    
	    m_srtsModel = new DefaultVectorComboBoxModel();
	    m_cmbSharedResourceTrees = new vrts.common.utilities.LightComboBox (
		m_srtsModel);
	    label.setLabelFor(m_cmbSharedResourceTrees);
	    m_cmbSharedResourceTrees.setMaximumRowCount(4);
	    m_cmbSharedResourceTrees.setPreferredSize(preferredSize);
	    m_cmbSharedResourceTrees.setUsingSteppedPopup(true);
	    m_cmbSharedResourceTrees.setRenderer(new
		javax.swing.plaf.basic.BasicComboBoxRenderer() {
		    public java.awt.Component getListCellRendererComponent(
			javax.swing.JList list, Object value, int index, boolean
			isSelected, boolean cellHasFocus) {

			super.getListCellRendererComponent(list,value,index,
			    isSelected,cellHasFocus);
			setText(value==null ? "" : getSRTDisplayText((Srt) value));
			return this;
		    }

		    private String getSRTDisplayText(Srt srt) {

			// OS code 1 SRTs that are not WinPE get a label format chosen by whether their BMR
			// version is compatible with "7.0.1".
			if ((srt.getOs() == 1) && (! Utilities.isWinPESrt(srt))) {
			    // windows srt which isn't WinPE type...
			    if (HostGenderInfoProvider.isReleaseVersionCompatible(srt.getBmrVersion(), "7.0.1")) {
				return Util.format(LocalizedConstants.FMT_SrtNameLegacyOSBased, srt.toString());
			    } else {
				return Util.format(LocalizedConstants.FMT_SrtNameLegacyDOSBased, srt.toString());
			    }
			} else {
			    return srt.toString();
			}
		    }
		});
	    ++componentRowNum;
	    Utilities.constrain(m_cmbSharedResourceTrees, 
		optPanel, 0, componentRowNum, 
		java.awt.GridBagConstraints.WEST, 
		java.awt.GridBagConstraints.HORIZONTAL, 
		noNorthGridInsets, 1.0, 1.0, 1, 1);
	    ++componentRowNum;
	}
	
	{
	    m_chkRestoreOSOnly = new vrts.common.utilities.CommonCheckBox(
		LB_RestoreSysDisksOnly);
	    Utilities.constrain(m_chkRestoreOSOnly, 
		optPanel, 0, componentRowNum, 
		java.awt.GridBagConstraints.WEST, 
		java.awt.GridBagConstraints.NONE, 
		gridInsets, 1.0, 1.0, 0, 1);
	    ++componentRowNum;
	}
	
	{
	    m_chkImportVolGroups = new vrts.common.utilities.CommonCheckBox(
		RB_MakeAvailableVolsOnNonRestoredDisks);
	    Utilities.constrain(m_chkImportVolGroups, 
		optPanel, 0, componentRowNum, 
		java.awt.GridBagConstraints.WEST, 
		java.awt.GridBagConstraints.NONE, 
		noNorthGridInsets, 1.0, 1.0, 0, 1);
	    ++componentRowNum;
	}
	
	{
	    m_chkRunEP = new vrts.common.utilities.CommonCheckBox(LB_RunEP);
	    Utilities.constrain(m_chkRunEP, optPanel, 0, componentRowNum, 
		java.awt.GridBagConstraints.WEST, 
		java.awt.GridBagConstraints.NONE, 
		noNorthGridInsets, 1.0, 1.0, 0, 1);
	    ++componentRowNum;
	}

	{
	    m_chkEnableLogging = new vrts.common.utilities.CommonCheckBox(
		LB_EnableLogging);
	    Utilities.constrain(m_chkEnableLogging, 
		optPanel, 0, componentRowNum, 
		java.awt.GridBagConstraints.WEST, 
		java.awt.GridBagConstraints.NONE, 
		m_selClient.getOs() == 1 ? 
		noNorthGridInsets : new Insets (0, 20, 10, 30),
		1.0, 1.0, 0, 1);
	    ++componentRowNum;
	}
	
	//Add sections only for win clients here.
	if (m_selClient.getOs() == 1) {
	    {
		m_chkQuickFormatting = new vrts.common.utilities.CommonCheckBox(LB_UseQuickFormatting);
		Utilities.constrain(m_chkQuickFormatting, optPanel, 0, componentRowNum, 
		    java.awt.GridBagConstraints.WEST, 
		    java.awt.GridBagConstraints.NONE, 
		    new Insets (0, 20, 10, 60),
		    1.0, 1.0, 0, 1);
		++componentRowNum;
	    }
	}
		
	//	 Policy panel
	m_chkPolicy = new vrts.common.utilities.CommonCheckBox(LB_UsePolicy);
	m_policyModel = new DefaultVectorComboBoxModel();
	m_cmbPolicy = new vrts.common.utilities.LightComboBox(m_policyModel);
	m_cmbPolicy.setMaximumRowCount(4);
	Dimension srtSize = new Dimension 
	    (m_cmbConfigurations.getPreferredSize());
	srtSize.width = 150;
	// Gives the policy combo its own Dimension, so the other combos keep their sizes.
	m_cmbPolicy.setPreferredSize (srtSize);
	m_cmbPolicy.setUsingSteppedPopup(true);
	m_cmbPolicy.setEnabled(false);
	m_cmbPolicy.addActionListener(this);
	Utilities.constrain(m_chkPolicy, optPanel, 0, 
	    componentRowNum, 
	    java.awt.GridBagConstraints.WEST, 
	    java.awt.GridBagConstraints.NONE, 
	    noNorthGridInsets, 1.0, 1.0, 2, 1);
	++componentRowNum;
	Utilities.constrain(m_cmbPolicy, optPanel, 0, 
	    componentRowNum, 
	    java.awt.GridBagConstraints.WEST, 
	    java.awt.GridBagConstraints.HORIZONTAL, 
	    new Insets(0, 40, 30, 30), 1.0,1.0, 1, 1);
	
	m_chkPolicy.addActionListener(this);
	
	//Add the panel with the OK, Cancel and Help buttons
	southPanel = new AnimationStatusButtonPanel();
	southPanel.addActionListener(this);
	setDefaultButton (southPanel.getButtonReference(
	    AnimationStatusButtonPanel.OK_BUTTON));
	
	getContentPane().add (optPanel, BorderLayout.CENTER);
	getContentPane().add (southPanel, BorderLayout.SOUTH);
	
	//Retrieve the end dates for all the Policies
	m_bmrHostsPortal.refreshBackupEndDatesInfo(m_selClient, m_bmrClientModelAdapter);
    }

    /**
     * Reads m_configSystemInfoArr and config without null checks, so both must be set. Returns
     * null when no entry has the same config id.
     */
    private vrts.nbu.admin.bmr.db.System getSystemForConfig(vrts.nbu.admin.bmr.db.Config config) {
	vrts.nbu.admin.bmr.db.System system = null;
	for (int i=0; i < m_configSystemInfoArr.length; i++) {
	    if (m_configSystemInfoArr[i].getConfig().getId() == config.getId()) {
		system = m_configSystemInfoArr[i].getSystem();
		break;
	    }
	}
	return system;
    }

    /**
     * This method creates the combo box model with the supplied
     * Vector of Configurations.
     * @param config Vector of configurations to put into the combo box.
     */
    public void setConfigurations(java.util.Vector config) {
	
	m_configurationsModel.changeModel(config);
	
	//If the configuration was not specified, select the client's
	//host configuration.
	if (m_selConf == null) {
	    // The loop stops at the first type 2 config, selects it, and for OS code 1 sends a
	    // volume info request for it. When the constructor had no config, this is where volume
	    // info gets requested.
	    for (int i = 0; i < m_configs.length; i++) {
		if ( m_configs[i].getType() == 2) {
		    
		    m_configurationsModel.setSelectedItem(m_configs[i]);

		    if (m_selClient.getOs() == 1) {
			/*
			 * Once we have the config, get the volume
			 * information for that config.
			 */
			m_bmrHostsPortal.getVolumeInfoForClient(
			    m_configs[i].getId(), 
			    m_bmrClientModelAdapter);
		    }
		    break;
		}    
	    }
	}
    }

    /**
     * This is an overloaded method which can take a Array of Configurations
     * and then puts them into the combo box model after sorting
     * @param configs Configurations supplied during PtR operation
     */
    public void setConfigurations (vrts.nbu.admin.bmr.db.Config configs[]) {
	
	// Sorts the caller's array in place, so m_configs itself ends up in name order.
	Arrays.sort (configs, new NameComparator());
	java.util.Vector temp = new java.util.Vector();
	
	if (configs != null) {
	    for (int i = 0; i < configs.length; i++) {
		temp.add(configs[i]);
	    }
	}
	setConfigurations (temp);
    }

    /**
     * This method sets the selected configuration to the supplied value
     * @param c The selected configuration in the ptr operation
     */
    public void setSelectedConfiguration(
	vrts.nbu.admin.bmr.db.Config c)
    {
	if (c == null && m_configs != null) {
	    for (int i = 0; i < m_configs.length; i++) {
		if ( m_configs[i].getType() == 2) {
		    
		    m_cmbConfigurations.setSelectedItem(m_configs[i]);
		    return;
		}    
	    }
	    return;
	}
	
	// Matched by id rather than by reference. Nothing changes if no id matches.
	for (int i = 0; i < m_cmbConfigurations.getItemCount(); i++) {
	    vrts.nbu.admin.bmr.db.Config item =
		(vrts.nbu.admin.bmr.db.Config)
		m_cmbConfigurations.getItemAt(i);
	    if (item.getId() == c.getId()) {
		m_cmbConfigurations.setSelectedIndex (i);
		break;
	    }
	}
    }

    /**
     * This is a private method that sorts all the SRTs and puts them
     * into the SRT combo box model
     * @param srts Vector of SRTs
     */
    private void setSRTsInCombo(java.util.Vector srts) {
	
	// Sorts the given vector in place. After sorting, the first entry is selected; an empty list
	// leaves no selection, which OK reports.
	Collections.sort (srts, new NameComparator());
	m_srtsModel.changeModel(srts);
	
	if (srts != null && srts.size() != 0) {
	    m_srtsModel.setSelectedItem(srts.elementAt(0));
	}
    }

    /**
     * This method places only those SRTs which are compatible with the
     * client into the SRTs combo box.
     * @param srts Array of SRTs
     * @param serverArch The architecture to match; if null, the client's
     * architecture is used
     */
    public void setSRTs(vrts.nbu.admin.bmr.db.Srt[] srts, String serverArch) {
	
	java.util.Vector comboSRTs = new java.util.Vector();

	//If no architecture was passed in, use the client's architecture.
	if (serverArch == null) {
	    serverArch = m_selClient.getArchitecture();
	}
	if (srts != null) {
	    for (int i = 0; i < srts.length; i++) {
		if (canUseSRTForPtR(srts[i], serverArch)) 
		    comboSRTs.add(srts[i]);
	    }
	}
	setSRTsInCombo (comboSRTs);
    }

    /**
     * Accepts an SRT only if Utilities finds it compatible with the client's OS, its state is 1 or
     * 5, and its architecture equals arch. The architecture test is skipped for clients with OS
     * code 2. For OS code 2 with an arch other than "i86pc", the kernel version test below must
     * also pass.
     */
    private boolean canUseSRTForPtR(vrts.nbu.admin.bmr.db.Srt srt, String arch) {
	if (Utilities.canUseSRTForClient (m_selClient.getOs(), 
		m_selClient.getOsLevel(), m_selClient.getOsQualifier(),
		srt.getOs(), srt.getOsLevel(), srt.getOsQualifier(),
		srt.getType()) 
	    && (srt.getState() == 1 
		|| srt.getState() == 5)
	    && (m_selClient.getOs() == 2 ||
	        arch.equals(srt.getArchitecture()))) {
	    if (m_selClient.getOs() != 2 ||
		arch.equals("i86pc")) {
		return true;
	    }
	    // The SRT's kernel version must be on the same side of the
	    // reference kernel version as the configuration's.
	    String configKernelVersion = null;
	    vrts.nbu.admin.bmr.db.System system =
		getSystemForConfig((Config)m_cmbConfigurations.getSelectedItem());
	    if (system != null) {
		configKernelVersion = system.getKernelVersion();
	    }
	    // Example: if the config's kernel version is compatible with the reference and the SRT's
	    // is not, the SRT is rejected. If neither is compatible, it is accepted. A config with no
	    // system info passes a null version.
	    if (Utilities.isSolarisKernelVersionCompatible(configKernelVersion, "Generic_137137-09")) {
		if (Utilities.isSolarisKernelVersionCompatible(srt.getKernelVersion(), "Generic_137137-09")) {
		    return true;
		}
	    } else if (!Utilities.isSolarisKernelVersionCompatible(srt.getKernelVersion(), "Generic_137137-09")) {
		return true;
	    }
	}
	return false;
    }

    /**
     * This method sets all the PtR dialog options from the supplied
     * Restore Options object; used typically for Resuming a failed PtR
     * operation
     * @param restoreOpts The RestoreOptions object retrieved from the
     * Client's Restore Options.
     */
    public void setRestoreOptions(
	vrts.nbu.admin.bmr.db.RestoreOptions restoreOpts) {
	
	// Runs before the null check, so a volume manager with bit 1 or 0x200 set forces the import
	// option on and locks it even when there are no saved options.
	if ((m_volInfo != null) && 
	    (((m_volInfo.getManagers() & 1L) != 0L)
	    || ((m_volInfo.getManagers() & 0x200L) != 0L))){
	    m_chkImportVolGroups.setSelected(true);
	    m_chkImportVolGroups.setEnabled(false);
	}
	
	if (restoreOpts == null)
	{
	    // With no saved options, logging defaults to on.
	    m_chkEnableLogging.setSelected(true);
	    return;
	}
	
	if (m_srts != null) {
	    for (int i = 0; i < m_srts.length; i++) {
		// The saved SRT is matched by name. If none matches, the current selection is kept.
		if (m_srts[i].getName().
		    equals(restoreOpts.getSrtName())){
		    m_cmbSharedResourceTrees.setSelectedItem(m_srts[i]);
		    break;
		}
	    }
	}
	
	m_chkRestoreOSOnly.setSelected(restoreOpts.getSystemOnly());
	m_chkRunEP.setSelected(restoreOpts.getRunEp());
	m_chkEnableLogging.setSelected (restoreOpts.getLogging());
	if (m_chkImportVolGroups != null) {
	    m_chkImportVolGroups.setSelected(restoreOpts.getImportVgs());
	}
	if (m_chkQuickFormatting != null) {
	    m_chkQuickFormatting.setSelected(restoreOpts.getQuickFormat());
	}
    }

    /**
     * Action listener method; called when the OK, Cancel or Help buttons
     * are pressed or the policy check box is toggled.
     * @param ae Action event passed to this function
     */
    public void actionPerformed(java.awt.event.ActionEvent ae) {
	if (ae.getSource() == m_chkPolicy) {
	    m_cmbPolicy.setEnabled(m_chkPolicy.isSelected());
	}
	
	if (ae.getActionCommand().equals(BT_OK)) {
	    
	    Object policySelected = null;
	    /*
	     * Validate the combo box data
	     */
	    if (m_cmbSharedResourceTrees.getSelectedItem() == null) {
		vrts.common.utilities.AttentionDialog.showMessageDialog(
		    m_uiArgSup.getFrame(),
		    ERROR_NoMatchingSRTsforConfiguration,
		    DG_BMRMgt, 
			JOptionPane.ERROR_MESSAGE);
		return;
	    }
	    String srtName = 
		m_cmbSharedResourceTrees.getSelectedItem().toString();
	    
	    vrts.nbu.admin.bmr.db.Config selConf =
		(vrts.nbu.admin.bmr.db.Config)m_cmbConfigurations.getSelectedItem();
		
	    String policyName = null;
	    if (m_chkPolicy.isSelected()) {
		// Stays null when the policy box is unticked, and then no policy is sent.
		policyName = (String)m_cmbPolicy.getSelectedItem();
	    }
		
	    //Here, we start the Prepare To Restore operation
	    m_bmrHostsPortal.prepareToRestoreClient (
		m_selClient, selConf, srtName,
		m_chkRestoreOSOnly.isSelected(), 
		m_chkImportVolGroups.isSelected(),
		m_chkQuickFormatting == null ? false : m_chkQuickFormatting.isSelected(),
		false,
		m_chkRunEP.isSelected(),
		m_chkEnableLogging.isSelected(),
		m_bmrClientModelAdapter,
		policyName 
		);

	    //Start the progress bar since we started the PtR operation; the
	    //OK & Cancel buttons are also disabled.
	    startProgressStatus();

	} else if (ae.getActionCommand().equals(BT_Cancel)) {
	    dispose();

	} else if (ae.getActionCommand().equals(BT_Help)) {
	    Util.showHelpTopic("Bmr", "BMRPrepareToRestoreDialog", 
		Util.getWindow(this));
	}
    }
    
    /**
     * This is method should be called when the PtR dialog is to be 
     * destroyed. This will remove all the listeners from the portal 
     * and pull this dialog out of the dialog manager.
     */
    public void dispose() {
	// All three portal listeners must be removed, or the portals keep calling into a closed
	// dialog. The manager entry is keyed by title plus server name.
	m_bmrHostsPortal.removeClientModelListener (m_bmrClientModelAdapter);
	m_bmrResourcePortal.removeSRTModelListener (m_bmrSRTModelAdapter);
	m_bmrClientConfigPortal.removeClientConfigurationModelListener(
	    m_bmrConfigModelAdapter);
	PrepareToRestoreDialogManager.removePrepareToRestoreDialog(
	    getTitle() + m_uiArgSup.getServerName());

	super.dispose();
    }

    private void startProgressStatus () {
	blockInput(true);
	southPanel.start();
    }

    private void stopProgressStatus () {
	allowInput();
	southPanel.stop();
    }

    /**
     * Lets the inner adapters pass the dialog itself, since this inside them is the adapter.
     */
    private CommonDialog getDialog() {
	return this;
    }
    
    private void checkAllDone() {

	// The cursor returns to normal only after all four fetches report back. The saved options are
	// applied once SRTs, restore options and volume info are in, since setRestoreOptions picks the
	// SRT from m_srts and reads m_volInfo. Each later callback that finds these flags set applies
	// the options again.
	if (gotConfigs && gotSRTs && gotRO && !m_volInfoNeedsFetch) {
	    setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
	}
	if (gotSRTs && gotRO && !m_volInfoNeedsFetch) {
	    setRestoreOptions (m_restoreOptions);
	}
    }
    
    class MyBMRClientConfigurationModelAdapter 
	extends vrts.nbu.admin.icache.BMRClientConfigurationModelAdapter {
	
	public void clientConfigurationAdded(
	    vrts.nbu.admin.icache.BMRClientConfigurationModelEvent e) {
	    
	    reflectConfigurations (e);
	}
	
	public void clientConfigurationsDeleted(
	    vrts.nbu.admin.icache.BMRClientConfigurationModelEvent e) {
	    
	    reflectConfigurations (e);
	}
	
	public void clientConfigSystemFetched(
	    vrts.nbu.admin.icache.BMRConfigSystemModelEvent e)
	{
	    reflectConfigurations (e);
	    //Set cursors
	    gotConfigs = true;
	    checkAllDone();
	}

	public void reflectConfigurations (
	    vrts.nbu.admin.icache.BMRClientConfigurationModelEvent e) 
	{
	    // The portal is shared, so events for other clients are ignored.
	    if (e.getClientName().equals(m_selClient.getHostName())) {
		m_configs = e.getCompleteClientConfigurationInfo();
		setConfigsInCombo();
	    }
	}

	public void reflectConfigurations (
	    vrts.nbu.admin.icache.BMRConfigSystemModelEvent e) 
	{
	    if (e.getClientName().equals(m_selClient.getHostName())) {
		m_configSystemInfoArr = e.getConfigSystemInfo();
		// Rebuilt from the system info so m_configs and m_configSystemInfoArr list the same
		// configs.
		m_configs = new vrts.nbu.admin.bmr.db.Config[m_configSystemInfoArr.length];
		for (int i=0; i < m_configSystemInfoArr.length; i++) {
		    m_configs[i] = m_configSystemInfoArr[i].getConfig();
		}
		setConfigsInCombo();
	    }
	}
		
	/**
	 * Keeps the user's choice across refreshes. On the first fill it falls back to m_selConf, or
	 * to a type 2 config when that is null.
	 */
	private void setConfigsInCombo() {
	    Object selItem = m_cmbConfigurations.getSelectedItem();
	    setConfigurations (m_configs);
	    if (selItem != null) {
		m_cmbConfigurations.setSelectedItem(selItem);
	    } else {
		setSelectedConfiguration (m_selConf);
	    }
	}
	
	public void portalException(
	    vrts.nbu.admin.icache.PortalExceptionEvent e) {
	    
	    Utilities.handlePortalException (e, getDialog());
	    m_uiArgSup.getFrame().setCursor(
		Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	    setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
	    // Brings the dialog back up so the user sees it after the error.
	    setVisible (true);
	    toFront ();

	}
    }
    
    class MyBMRSRTModelAdapter
	implements vrts.nbu.admin.icache.BMRSRTModelListener {

	public void srtCopied (vrts.nbu.admin.icache.BMRSRTModelEvent e) {
	    reflectSRTs (e);
	}
	
	public void srtDeleted(vrts.nbu.admin.icache.BMRSRTModelEvent e) {
	    reflectSRTs (e);
	}
	
	public void srtRefreshed(vrts.nbu.admin.icache.BMRSRTModelEvent e) {
	    reflectSRTs (e);
	    //Set cursors
	    gotSRTs = true;
	    checkAllDone();
	}
	
	public void srtPackageInfoRetrieved (
	    vrts.nbu.admin.icache.BMRSrtPackageModelEvent e) {
	    //Do nothing
	}
	
	public void reflectSRTs (vrts.nbu.admin.icache.BMRSRTModelEvent e) {
	    m_srts = e.getCompleteSRTInfo();
	    // Without any SRT, no restore can be prepared, so the dialog closes after the message.
	    if (m_srts == null || m_srts.length == 0) {
		vrts.common.utilities.AttentionDialog.showMessageDialog(
		    m_uiArgSup.getFrame(), 
		    LocalizedConstants.ERROR_NoSRTsDefinedOnThisServer,
		    LocalizedConstants.DG_BMRMgt,
		    JOptionPane.ERROR_MESSAGE);
		PrepareToRestoreDialog.this.dispose();
		return;
	    }
	    // Until config system info arrives, the SRT combo is filled by the configuration item
	    // listener, which reads m_srts. Here the filter uses the client's architecture, because
	    // null is passed, while the listener uses the selected config's.
	    if (m_configSystemInfoArr != null) {
		Object selItem = m_cmbSharedResourceTrees.getSelectedItem();
		setSRTs (m_srts, null);
		if (selItem != null) {
		    m_cmbSharedResourceTrees.setSelectedItem(selItem);
		}
	    }
	}
	
	public void portalException(vrts.nbu.admin.icache.PortalExceptionEvent e) {
	    Utilities.handlePortalException(e, getDialog());
	    m_uiArgSup.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	    setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
	    setVisible (true);
	    toFront ();
	}
    }
    
    class MyBMRClientModelAdapter extends vrts.nbu.admin.icache.BMRClientModelAdapter {
	
	public void clientsDeleted(vrts.nbu.admin.icache.BMRClientModelEvent e)
	{
	    // Only the first changed client is checked.
	    Client c = e.getChangedClientInfo()[0];
	    if (c.getHostName().equals(m_selClient.getHostName()))
		PrepareToRestoreDialog.this.dispose();
	}
	
	public void clientPreparedForRestore(vrts.nbu.admin.icache.BMRClientModelEvent e){
	    Client client = e.getChangedClientInfo()[0];
	    if (client.getHostName().equals(m_selClient.getHostName())){
		// The dialog is closed before the result is shown. Returned messages are joined one per
		// line, logged at debug level 4 and shown.
		stopProgressStatus();
		PrepareToRestoreDialog.this.dispose();	
		if (e.getMessages() != null) {
		    //Print out the messages returned by the operation
		    String[] messages = e.getMessages();
		    StringBuffer stemp = new StringBuffer();
		    for (int i = 0; i < messages.length; i++) {
			stemp.append(messages[i]);
			stemp.append("\n");
		    }
		    vrts.common.utilities.Debug.println (
			4, 
			stemp.toString(), true);

		    vrts.common.utilities.AttentionDialog.showMessageDialog(
			m_uiArgSup.getFrame(), 
			stemp.toString(),
			LocalizedConstants.DG_PrepareToRestore,
			JOptionPane.INFORMATION_MESSAGE);
		    m_uiArgSup.getFrame().setCursor(
			Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		} else {
		    vrts.common.utilities.AttentionDialog.showMessageDialog(
			m_uiArgSup.getFrame(),
			Util.format(
			LocalizedConstants.FMT_PtRSuccessful, 
			new String[]{client.getHostName(), 
			m_cmbConfigurations.getSelectedItem().toString(),
			m_cmbSharedResourceTrees.getSelectedItem().toString()}),
			LocalizedConstants.DG_PrepareToRestore,
			JOptionPane.INFORMATION_MESSAGE);
		    m_uiArgSup.getFrame().setCursor(
			Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	    }
	}
	
	public void clientRestoreOptionsRetrieved(vrts.nbu.admin.icache.BMRClientRestoreOptionsModelEvent e) {

	    // A null event still counts as received. m_restoreOptions then stays null and
	    // setRestoreOptions falls back to its defaults.
	    if (e.getChangedROInfo() == null) {
		//Set cursors
		gotRO = true;
		checkAllDone();
	    } else if (e.getChangedROInfo().getClientName().equals(m_selClient.getHostName())) {
		m_restoreOptions = e.getChangedROInfo();
		//Set cursors
		gotRO = true;
		checkAllDone();
	    }
	}

	public void clientVolInfoRetrieved(vrts.nbu.admin.icache.BMRClientVolInfoModelEvent e) {
	    /*
	     * Record the volume information and check whether the
	     * restore options and SRTs are still being fetched.
	     */
	    m_volInfoNeedsFetch = false;
	    m_volInfo = e.getVolumeInfo();
	    checkAllDone();
	}

	public void clientBackupEndDatesRetrieved(
	    vrts.nbu.admin.icache.BMRClientBackupEndDateModelEvent e){
	    
	    if (e.getClientName().equals(m_selClient.getHostName())) {
		m_policiesEndDates = e.getCompleteEndDateInfo();
		setPolicy();
		setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
		    
	    }
	}

	
	public void portalException(vrts.nbu.admin.icache.PortalExceptionEvent e) {
	    stopProgressStatus();
	    Utilities.handlePortalException(e, getDialog());
	    m_uiArgSup.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	    setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
	}
	    
    }

    public void setPolicy() {
	java.util.Vector temp = null; 
	// Policy names are the table's keys. A null or empty table leaves the policy combo as it was.
	if (m_policiesEndDates != null && !m_policiesEndDates.isEmpty()) {
	    Enumeration keys = m_policiesEndDates.keys();
	    temp = new java.util.Vector(); 
	    while (keys.hasMoreElements ()) {
		temp.add ((String)keys.nextElement ());
	    }
	}
	
	if (temp != null) {
	    String[] arr = new String[temp.size ()];
	    temp.copyInto (arr);
	    Arrays.sort (arr, new NameComparator());
	    java.util.Vector temp1 = new java.util.Vector();
	    for (int i =0; i < arr.length; i++) {
		temp1.add (arr[i]);
	    }
	    m_policyModel.changeModel (temp1);
	    // After sorting, the first policy is selected.
	    m_cmbPolicy.setSelectedItem ((String)temp1.firstElement ());
	}
    }

 }
