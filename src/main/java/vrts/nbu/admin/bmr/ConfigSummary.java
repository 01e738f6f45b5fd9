/*
 * Builds the read-only summary page of the configuration-editing dialog. It shows a client panel
 * and a configuration panel filled from the dialog's client, config and read-only BMR object.
 * Unless the dialog auto-initializes, it also shows a license-key table with add, change and
 * remove buttons. Add and change open a ChangeLicenseKeyDialog. Remove stores the selected key,
 * starts the progress status and sends a delete request through the dialog's configuration portal.
 * The inner adapter then takes the portal's answer, drops the row, flags a refresh and unregisters
 * itself.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.ConfigKey;
import vrts.nbu.admin.bmr.db.VolumeInfo;
import vrts.nbu.admin.bmr.db.WindowsSystem;
import vrts.nbu.admin.icache.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.BMRClientConfigurationPortal;
import vrts.nbu.admin.icache.BMRConfigChangeModelEvent;
import vrts.nbu.admin.icache.PortalExceptionEvent;

//
// Summary panel showing the general client and configuration attributes
// and the installed software license keys.
class ConfigSummary extends BaseConfigObject implements LocalizedConstants,ActionListener,ListSelectionListener
{
JPanel		displayComponent;
String          title = LB_ConfigurationSummary;
/**
 * Created in getInstalledSoftwarePanel, so it stays null while the dialog auto-initializes and no
 * table is built.
 */
private JVTablePane m_jtpSoftware = null;
/**
 * License-key table model; it stays null until getInstalledSoftwarePanel runs, which makes
 * updateCurrentView do nothing before then.
 */
private ConfigSoftwareTableModel m_instSoftwareModel =     null;
private CommonImageButton m_cmdAddKey = null;
private CommonImageButton m_cmdChangeKey = null;
private CommonImageButton m_cmdRemoveKey = null;
/**
 * Key chosen for removal by removeLicenseKey. getDDRChangePropertiesArgSupplier reads it, and the
 * portal adapter matches events against it by reference.
 */
private ConfigKey m_selConfigKey = null;
/**
 * Set true once the portal confirms a key removal; read back through isRefreshNeeded.
 */
private boolean m_refreshDataNeeded = false;
/**
 * The adapter and the portal are set together on the first removal and reused after that.
 */
private MyBMRClientConfigModelAdapter m_bmrConfigModelAdapter = null;
private BMRClientConfigurationPortal m_bmrConfigPortal = null;
/**
 * Service pack value that the Windows branch shows as LB_None instead of its raw text.
 */
private static final String NO_SP = "SP0";


ConfigSummary(EditConfigurationDialog editConf)
	{
	super(editConf);
	}

/**
 * Fixed node ID 0 for this summary page.
 */
protected int getNodeID()
        {
        return 0;
        }

String getDisplayName()
	{
	return title;
	}

public ConfigSoftwareTableModel getLicKeyTableModel()
	{
	return m_instSoftwareModel;
	}

protected void setRefreshNeeded(boolean refreshDataNeeded)
	{
	m_refreshDataNeeded = refreshDataNeeded;
	}
protected boolean isRefreshNeeded()
	{
	return m_refreshDataNeeded;
	}

/**
 * Builds a new panel tree on every call. Each upper panel is a single GridBag column, and row is
 * incremented after every label and every field, so each label sits directly above its read-only
 * text field. Labels use labelInsets for a 10-pixel gap above them; fields use textFieldInsets.
 */
protected JPanel  getMainDisplayComponent()
	{

	Insets labelInsets = new Insets(10,20,0,10);
	Insets textFieldInsets = new Insets(0,20,0,20);

	///
	//////   Client Area  
	///
	JPanel clientDisplayComponent = new JPanel();
	clientDisplayComponent.setLayout(new GridBagLayout());

	int row = 0 ;
	Utilities.constrain(new CommonLabel(LBc_Name),clientDisplayComponent,0,row++,
	    GridBagConstraints.WEST,GridBagConstraints.NONE,labelInsets,1.0,1.0,1,1);
	DefaultTextField textField = new DefaultTextField(m_editConf.getClient().getHostName());
	textField.setEditable(false);
	Utilities.constrain(textField,clientDisplayComponent,0,row++,
	    GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,textFieldInsets,1.0,1.0,1,1);
	
	Utilities.constrain(new CommonLabel(LBc_OperatingSystem),clientDisplayComponent,0,row++,
	    GridBagConstraints.WEST,GridBagConstraints.NONE,labelInsets,1.0,1.0,1,1);
	String osString = BMRConstants.getDisplayableOSValue(m_editConf.getClient().getOs(),
	    				m_editConf.getClient().getOsLevel(),m_editConf.getClient().getOsQualifier());
	textField = new DefaultTextField(osString);
	textField.setEditable(false);
	Utilities.constrain(textField,clientDisplayComponent,0,row++,
	    GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,textFieldInsets,1.0,1.0,1,1);
	
	// OS details come from the read-only BMR object. Where findFirstinVector gives null, the field
	// shows ST_Unknown.
	Bmr readOnlyBmrObject = m_editConf.getReadOnlyBmrObject();
	Client client = m_editConf.getClient();

	CommonLabel osDetailsLabel = new CommonLabel();
	DefaultTextField osDetailsTextField = new DefaultTextField();
	// OS type 1 is Windows: show the service pack instead of the architecture
	if (client.getOs() ==  1)
		{
		osDetailsLabel.setText(LBc_ServicePack);
		Object so = Utilities.findFirstinVector(readOnlyBmrObject.m_vWindowsSystem);
		if (so != null)
			{
			WindowsSystem ws = (WindowsSystem)so;
			// For example, a service pack of SP0 shows LB_None, while any other value such as SP2
			// is shown as it is.
			if (ws.getServicePack().equals(NO_SP))
				osDetailsTextField.setText(LB_None);
			else
				osDetailsTextField.setText(ws.getServicePack());
			}
		else
			osDetailsTextField.setText(ST_Unknown);
		}
	else
		{
		osDetailsLabel.setText(LBc_Architecture);
		Object so = Utilities.findFirstinVector(readOnlyBmrObject.m_vSystem);
		if (so != null)
			osDetailsTextField.setText(((vrts.nbu.admin.bmr.db.System)so).getArchitecture());
		else
			osDetailsTextField.setText(ST_Unknown);
		}
	osDetailsTextField.setEditable(false);
	Utilities.constrain(osDetailsLabel,clientDisplayComponent,0,row++,
	    	GridBagConstraints.WEST,GridBagConstraints.NONE,labelInsets,1.0,1.0,2,1);
	Utilities.constrain(osDetailsTextField,clientDisplayComponent,0,row++,
	    	GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,textFieldInsets,1.0,1.0,1,1);

	Utilities.constrain(new CommonLabel(LBc_NetBackupVersion),clientDisplayComponent,0,row++,
	    GridBagConstraints.WEST,GridBagConstraints.NONE,labelInsets,1.0,1.0,2,1);
	// The VxVM row is added only when the first VolumeInfo has bit 2 or bit 0x20 of getManagers()
	// set. For example, managers 0x02 or 0x22 qualify and 0x01 does not. With no VolumeInfo the
	// flag stays false.
	boolean vxvmEnabled = false;
	Object vo = Utilities.findFirstinVector(m_editConf.getReadOnlyBmrObject().m_vVolumeInfo);
	if ( vo != null)
		{
		if ((((VolumeInfo)vo).getManagers() & 2L) != 0 ||
		    (((VolumeInfo)vo).getManagers() & 0x20L) != 0 
		)
		vxvmEnabled = true;
		}
	textField = new DefaultTextField(m_editConf.getClient().getVersion());
	textField.setEditable(false);
	// The version field gets the 10-pixel bottom inset only when it is the panel's last row. If
	// the VxVM row follows, that row carries the bottom inset instead.
	Utilities.constrain(textField,clientDisplayComponent,0,row++,
	    GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,vxvmEnabled ? textFieldInsets:new Insets(0,20,10,20),1.0,1.0,1,1);
	
	if (vxvmEnabled)
		{
		Utilities.constrain(new CommonLabel(LBc_VxvmVersion),clientDisplayComponent,0,row++,
	    		GridBagConstraints.WEST,GridBagConstraints.NONE,labelInsets,1.0,1.0,1,1);
		textField = new DefaultTextField();
		// The VxVM field stays empty when the stored version is null.
		if (vo != null && ((VolumeInfo)vo).getVxvmVersion() != null)
			textField.setText(((VolumeInfo)vo).getVxvmVersion());
		textField.setEditable(false);
		Utilities.constrain(textField,clientDisplayComponent,0,row++,
	    		GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,20,10,20),1.0,1.0,1,1);
		}

	clientDisplayComponent.setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createEmptyBorder(10,20,10,30),
					BorderFactory.createTitledBorder(
						BorderFactory.createEtchedBorder(),LB_Client)));
	
	///
	////   Configuration Details
	///
	JPanel configDisplayComponent = new JPanel();
	configDisplayComponent.setLayout(new GridBagLayout());
	row = 0 ;
	Utilities.constrain(new CommonLabel(LBc_Name),configDisplayComponent,0,row++,
	    GridBagConstraints.WEST,GridBagConstraints.NONE,labelInsets,1.0,1.0,1,1);
	textField = new DefaultTextField(m_editConf.getConfig().getName());
	textField.setEditable(false);
	Utilities.constrain(textField,configDisplayComponent,0,row++,
	    GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,textFieldInsets,1.0,1.0,1,1);
	
	Utilities.constrain(new CommonLabel(LBc_State),configDisplayComponent,0,row++,
	    GridBagConstraints.WEST,GridBagConstraints.NONE,labelInsets,1.0,1.0,1,1);
	textField = new DefaultTextField(BMRConstants.getConfigTypeString(m_editConf.getConfig().getType()));
	textField.setEditable(false);
	Utilities.constrain(textField,configDisplayComponent,0,row++,
	    GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,textFieldInsets,1.0,1.0,1,1);
	
	Utilities.constrain(new CommonLabel(LBc_LastModification),configDisplayComponent,0,row++,
	    GridBagConstraints.WEST,GridBagConstraints.NONE,labelInsets,1.0,1.0,1,1);
	long createTime = 0;
	// configuration type 5 shows the retrieval time, all others the creation time
	if(m_editConf.getConfig().getType() == 5)
		createTime = m_editConf.getConfig().getRetrievalTime();
	else
		createTime = m_editConf.getConfig().getCreateTime();
	// The stored time is multiplied by 1000 because Date takes milliseconds. For example,
	// 1,000,000,000 seconds becomes 1,000,000,000,000 ms.
	Date date = new Date(createTime * 1000 );
	textField = new DefaultTextField(ResourceTranslator.formatDateTime(date));
	textField.setEditable(false);
	Utilities.constrain(textField,configDisplayComponent,0,row++,
	    GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,textFieldInsets,1.0,1.0,1,1);
	
	Utilities.constrain(new CommonLabel(LBc_Version),configDisplayComponent,0,row++,
	    GridBagConstraints.WEST,GridBagConstraints.NONE,labelInsets,1.0,1.0,1,1);
	textField = new DefaultTextField(m_editConf.getConfig().getBmrVersion());
	textField.setEditable(false);
	Utilities.constrain(textField,configDisplayComponent,0,row++,
	    GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,20,10,20),1.0,1.0,1,1);

	configDisplayComponent.setBorder(BorderFactory.createCompoundBorder(
					 BorderFactory.createEmptyBorder(10,20,5,30),
					 BorderFactory.createTitledBorder(
					 BorderFactory.createEtchedBorder(),LB_Configuration)));

	///  SOFTWARE
	JPanel jPanel = null;
	// The license-key table is built only when the dialog does not auto-initialize. Otherwise
	// jPanel stays null and the page has only the two upper panels.
	if (!m_editConf.isAutoInitialize())
		jPanel = getInstalledSoftwarePanel();

	JPanel mainDisplayComponent = new JPanel();
	mainDisplayComponent.setLayout(new GridBagLayout());
	// The client and configuration panels sit side by side in row 0. The software panel, when
	// present, spans both columns in row 1.
	Utilities.constrain(clientDisplayComponent,mainDisplayComponent,0,0,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,
		new Insets(0,0,0,0),1.0,1.0,1,1);
	Utilities.constrain(configDisplayComponent,mainDisplayComponent,1,0,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,
		new Insets(0,0,0,0),1.0,1.0,1,1);
	if (jPanel != null)
		Utilities.constrain(jPanel,mainDisplayComponent,0,1,GridBagConstraints.CENTER,GridBagConstraints.BOTH,
			new Insets(0,0,0,0),1.0,1.0,2,1);

	return mainDisplayComponent;
	}

/**
 * Creates the license-key model and table and registers this object as selection and action
 * listener. It then fills the model and places the three buttons in a column to the right of the
 * table. Change and Remove start disabled until valueChanged sees a selected row.
 */
private JPanel getInstalledSoftwarePanel()
       {
       JPanel jPanel = null;
       int row = 0;

       jPanel = new JPanel(new GridBagLayout());

       m_instSoftwareModel = new ConfigSoftwareTableModel();
       m_jtpSoftware = new JVTablePane(m_instSoftwareModel);
       JVTable jtSoftware = m_jtpSoftware.getTable();
       // Single selection keeps Change and Remove acting on exactly one key.
       jtSoftware.setMultipleSelectionAllowed(false);
       jtSoftware.setRowSelectionAllowed(true);
       jtSoftware.setColumnSelectionAllowed(false);
       jtSoftware.setShowGrid(false);
       jtSoftware.autoAdjustColumnsToViewportSize();
       m_jtpSoftware.setTableTitleText(TA_InstalledSoftware);

       ListSelectionModel lsm = jtSoftware.getSelectionModel();
       lsm.addListSelectionListener(this);
       jtSoftware.addActionListener(this);
       // Called after m_instSoftwareModel is assigned, so the table opens already holding the
       // current keys.
       updateCurrentView();
       Utilities.constrain(m_jtpSoftware,jPanel,0,row,
               GridBagConstraints.WEST,GridBagConstraints.BOTH,
               new Insets(0,20,20,10),1.0,1.0,1,1);
       // buttons on the right
       JPanel jButtonPanel = new JPanel(new GridLayout(3,1,3,3));
       JPanel jTempPanel = new JPanel(new BorderLayout(3,3));
       jTempPanel.setBorder(new EmptyBorder(3,2,3,5));
       m_cmdAddKey = new CommonImageButton(BTe_AddLicenseKey);
       m_cmdAddKey.setActionCommand(BTe_AddLicenseKey);
       m_cmdAddKey.addActionListener(this);
       jButtonPanel.add(m_cmdAddKey);
       m_cmdChangeKey = new CommonImageButton( BTe_ChangeLicenseKey);
       m_cmdChangeKey.setActionCommand(BTe_ChangeLicenseKey);
       m_cmdChangeKey.addActionListener(this);
       m_cmdChangeKey.setEnabled(false);
       jButtonPanel.add(m_cmdChangeKey);
       m_cmdRemoveKey = new CommonImageButton(BT_RemoveLicenseKey);
       m_cmdRemoveKey.setActionCommand( BT_RemoveLicenseKey);
       m_cmdRemoveKey.setEnabled(false);
       m_cmdRemoveKey.addActionListener(this);
       jButtonPanel.add(m_cmdRemoveKey);
       jTempPanel.add(jButtonPanel,BorderLayout.CENTER);

       // Zero weights keep the button column at its preferred size while the table takes the extra
       // space.
       Utilities.constrain(jTempPanel,jPanel,1,row++,
       GridBagConstraints.CENTER,GridBagConstraints.NONE,
                       new Insets(0,0,0,20),0.0,0.0,1,1);
       return jPanel;
       }

/**
 * Nothing is committed here: every summary field is read-only, and key changes go through their
 * own dialog or the portal.
 */
protected void okClicked()
	{
	}


/**
 * Opens the help topic for this node, attached to the window that contains the edit dialog.
 */
protected void helpClicked()
        {
	Util.showHelpTopic("Bmr", "BMRChangeConfigDialog_ConfigNodeSelected",Util.getWindow(m_editConf));
        }


/**
 * Copies the config-key vector of getBmrObject (not the read-only object the summary panels use)
 * into an array and hands it to the model. It does nothing when there is no BMR object or no table
 * was built. An empty vector yields an empty array.
 */
public void updateCurrentView()
       {
       ConfigKey myCfgKeys[] = null;
       if (m_editConf.getBmrObject() != null)
		{
		if (m_instSoftwareModel != null ) 
			{
			myCfgKeys = new ConfigKey[m_editConf.getBmrObject().m_vConfigKey.size()];
			m_editConf.getBmrObject().m_vConfigKey.copyInto(myCfgKeys);
			m_instSoftwareModel.updateModel(myCfgKeys);
			}
		}
       }

/**
 * A null key opens the dialog to add a new key; a non-null key opens it to change that key. The
 * wait cursor covers dialog construction and is reset once setVisible and toFront return.
 */
private void doAddOrChangeLicenseKeyAction(ConfigKey key)
        {
        m_editConf.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ));
        ChangeLicenseKeyDialog dlg = new ChangeLicenseKeyDialog(m_editConf,key);
        dlg.setLocationRelativeTo(m_editConf);
        dlg.setVisible(true);
	
	dlg.toFront();
        m_editConf.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ));
        }

/**
 * Button commands are checked first. Any other action coming from the table itself is handled like
 * Change on the selected row.
 */
public void actionPerformed( ActionEvent event )
        {

        if (event.getActionCommand().equals(BTe_AddLicenseKey))
               doAddOrChangeLicenseKeyAction(null);
        else if (event.getActionCommand().equals(BTe_ChangeLicenseKey))
                doAddOrChangeLicenseKeyAction((ConfigKey)Utilities.getSelectedObject( m_jtpSoftware) );
        else if (event.getActionCommand().equals(BT_RemoveLicenseKey))
                removeLicenseKey();
        else if (event.getSource() == m_jtpSoftware.getTable())
                {
                 doAddOrChangeLicenseKeyAction((ConfigKey)Utilities.getSelectedObject( m_jtpSoftware) );
                }

        }


/**
 * Describes a single delete of m_selConfigKey, so removeLicenseKey must set that field before
 * calling this. The product attribute is added only when a product string exists. For a product
 * string X, the attribute text is "product=X" with its quotes, padded by one space on each side.
 */
protected DDRChangePropertiesArgSupplier getDDRChangePropertiesArgSupplier()
	{
	DDRChangePropertiesArgSupplier ddrChgPropSupplier = new DDRChangePropertiesArgSupplier();
	ddrChgPropSupplier.setEditableConfig(m_editConf.getConfig());
	ddrChgPropSupplier.setOperation( "delete");
	//
	// Note: This is for single resource deletion
	ddrChgPropSupplier.setResource(m_selConfigKey);
	ddrChgPropSupplier.setResourceName( m_selConfigKey.getKeyValue());
	ddrChgPropSupplier.setResourceType(DDRWizardHelper.getResourceLabel(m_selConfigKey, null));
	Vector attributes = new Vector();
	// product attribute
	String productString = DDRWizardHelper.getProductString( 
				 BMRConstants.getProductTypeString( m_selConfigKey.getProduct()));
	if(productString != null)
		attributes.add(new String (  " \"product=" + productString +"\" "));
	ddrChgPropSupplier.setAttributes(attributes);

	return ddrChgPropSupplier;
	}

/**
 * Removal is driven by the portal. The selected key is stored, progress status is started, and the
 * listener is registered before the delete request is sent. The row leaves the table only when
 * MyBMRClientConfigModelAdapter receives the matching change event.
 */
private void removeLicenseKey()
        {
        m_selConfigKey = (ConfigKey)Utilities.getSelectedObject( m_jtpSoftware);
        ((EditConfigurationDialog)getDialog()).startProgressStatus(LB_RemovingLicenseKey);
	createClientConfigPortalAndAddListener();
	m_bmrConfigPortal.operationOnLicenseKey( getDDRChangePropertiesArgSupplier(),false, m_bmrConfigModelAdapter);
	}

/**
 * The portal is fetched and the adapter created only once. The same adapter is registered again on
 * every call and unregisters itself after a matching change or an exception.
 */
public void createClientConfigPortalAndAddListener()
	{
	if (m_bmrConfigPortal == null)
		{
		m_bmrConfigPortal = m_editConf.getConfigPortal();
		m_bmrConfigModelAdapter = new MyBMRClientConfigModelAdapter();
		}
	m_bmrConfigPortal.addClientConfigurationModelListener(m_bmrConfigModelAdapter);
	}
/**
 * The adapter check also guards the portal, since both are set in the same step.
 */
protected void removePortalListener()
	{
	if (m_bmrConfigModelAdapter != null)
		m_bmrConfigPortal.removeClientConfigurationModelListener(m_bmrConfigModelAdapter);
	}

/**
 * Adjusting events are ignored, so the buttons update once per finished selection change.
 */
public void valueChanged(ListSelectionEvent event)
        {
        if (!event.getValueIsAdjusting())
                {
                if (m_jtpSoftware.getTable().getSelectedRowCount() > 0)
                        {
                        m_cmdChangeKey.setEnabled(true);
                        m_cmdRemoveKey.setEnabled(true);
                        }
                else
                        {
                        m_cmdChangeKey.setEnabled(false);
                        m_cmdRemoveKey.setEnabled(false);
                        }
                }
        }


// portal listener implementation
class MyBMRClientConfigModelAdapter extends BMRClientConfigurationModelAdapter
	{
	/**
	 * Only an event whose trigger is the same object stored in m_selConfigKey finishes the
	 * removal; any other event leaves the listener registered. On a match the listener is removed
	 * first, then the row, the refresh flag, the progress status and the cursor are updated.
	 */
	public void clientConfigChanged(BMRConfigChangeModelEvent clientConfigModelEvent) 
		{
		if (m_selConfigKey != null && 
			clientConfigModelEvent.getTrigger() == m_selConfigKey)
			{
			removePortalListener();
			m_instSoftwareModel.removeRow(m_selConfigKey);
			setRefreshNeeded(true);
			((EditConfigurationDialog)getDialog()).stopProgressStatus();
			getDialog().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		}
	/**
	 * Any portal error ends the removal. Progress stops, the error is reported against the dialog,
	 * the cursor resets and the listener is removed, while the row stays in the table.
	 */
	public void portalException(PortalExceptionEvent e)
               {
               ((EditConfigurationDialog)getDialog()).stopProgressStatus();
               Utilities.handlePortalException(e,getDialog());
               getDialog().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
               removePortalListener();
               }
	}// end of portal listener

}
