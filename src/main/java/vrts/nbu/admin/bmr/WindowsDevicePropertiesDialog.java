/*
 * Shows a modal dialog with a Windows device's description, its hardware, compatible and
 * plug-and-play ids, and a checkbox for whether the device is enabled. Building the dialog starts
 * a fetch of the device ids through a client configuration portal, and a refresh listener fills
 * the two id fields when the result arrives. On OK, a changed checkbox is sent to the portal as an
 * "enabled" attribute change while input is blocked and an animation runs. A second listener
 * closes the dialog once the change event for this device arrives. Each listener is created
 * lazily, registered just before its portal request and removed in its own callback.
 */
package vrts.nbu.admin.bmr;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.DeviceIds;
import vrts.nbu.admin.bmr.db.WindowsDevice;
import vrts.nbu.admin.common.AnimationImagePanel;
import vrts.nbu.admin.icache.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.BMRClientConfigurationPortal;
import vrts.nbu.admin.icache.BMRConfigChangeModelEvent;
import vrts.nbu.admin.icache.BMRDeviceIDRefreshedEvent;
import vrts.nbu.admin.icache.BMRDeviceIdsRefreshListener;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;

/**
 *  Windows device properties dialog
 *   - allows the user to enable or disable a Windows device
 */
public class WindowsDevicePropertiesDialog extends BaseDialog implements LocalizedConstants {

    /**
     * The device whose active flag is the baseline that OK compares the checkbox against; its id
     * also names the resource sent to the server.
     */
    private WindowsDevice m_windowsDevice = null;
    /**
     * Joins several ids in one field, so ids "A" and "B" show as "A; B".
     */
    private static final String SEPARATOR = "; ";   
    private Bmr m_bmr = null;
    private UIArgumentSupplier m_uiArgSup;
    private AnimationImagePanel m_animationButtonPanel;
    
    /*
     *   GUI members
     */
    private CommonTextField m_hardwareIds 	= null;
    private CommonTextField m_compatibleIds 	= null;
    private CommonTextField m_pnpIds 		= null;
    private CommonCheckBox m_chkEnable		= null;
    
    private BMRClientConfigurationPortal 	m_bmrClientConfigPortal = null;
    /**
     * Created once per dialog and reused on every OK; it is registered before each change request
     * and removed again by its own callbacks.
     */
    private BMRClientConfigurationModelListener 	m_configChangeListener = null;  // remote listener
    private BMRDeviceIdsRefreshListener		m_deviceIdsRefreshListener = null;
     
    /**
    *  Constructs Windows device property dialog. 
     */
    public WindowsDevicePropertiesDialog( EditConfigurationDialog parent, WindowsDevice windowsDevice, Bmr bmr) {
        super( parent, true);
        m_windowsDevice = windowsDevice;
        m_bmr = bmr;
	m_uiArgSup = parent.getArgSup();
	// Must run before initPropertyFields, because it creates the text fields and the checkbox that
	// initialization and the asynchronous id refresh write into.
	constructDialog();              // builds dialog layout
	initPropertyFields();		// initializes property fields
        pack();
        setDefaultCloseOperation( WindowsDevicePropertiesDialog.DISPOSE_ON_CLOSE );
    }
    
    
    public void okButton_clicked() {
	// A request is sent only when the checkbox differs from the device's current state; for
	// example, an active device whose box is still checked closes like Cancel, with no server
	// call.
	if (m_windowsDevice.getActive() != m_chkEnable.isSelected()) {	    	    
	    setDialogBusy( true );   // wait cursor on dialog
	    updateProperties();  // call BMR-client server
	} else {
	    cancelButton_clicked(); //nothing changed
	}
    }
    
    public void setDialogBusy( boolean busy ) {
        if ( busy ) {
            // Input stays blocked until the change listener reports success or an exception, so OK
            // cannot be pressed twice while a request is pending.
            blockInput( true ); // don't allow user interaction
            m_animationButtonPanel.setVisible( true );
            m_animationButtonPanel.start();
        } else {
            allowInput(); // allow user interaction
            m_animationButtonPanel.stop();
            m_animationButtonPanel.setVisible( false );
        }
        setWaitCursor( busy );
    }

    
    private void updateProperties() {
	 
	DDRChangePropertiesArgSupplier args = new DDRChangePropertiesArgSupplier();
        // The first config in the Bmr's config vector is used as the editable configuration for
        // the change.
        args.setEditableConfig((Config) Utilities.findFirstinVector( m_bmr.m_vConfig));
        args.setResource(m_windowsDevice);
        args.setResourceName("Device" + m_windowsDevice.getId());
        args.setResourceType("device");
        Vector v = new Vector();
        // Produces a quoted attribute with padding spaces, for example ` "enabled=false" ` when
        // the box is cleared.
        v.add(new String(" \"enabled=" + m_chkEnable.isSelected() + "\" "));
       
	args.setAttributes(v);
	// The same listener object is registered and passed with the request, so its callbacks can
	// find and remove it through the shared field.
	getClientConfigPortal().addClientConfigurationModelListener( getConfigChangeListener());
	getClientConfigPortal().changeResourceAttributes( args, getConfigChangeListener());
    }
    
    private BMRClientConfigurationPortal getClientConfigPortal() {
       // The portal is looked up once and cached, and the inner listeners use this field directly;
       // they rely on a request having gone through this getter first.
       if (m_bmrClientConfigPortal == null) 
	m_bmrClientConfigPortal = PortalControl.getServerPortal( m_uiArgSup).
	                                         getBMRClientConfigurationPortal();
       return m_bmrClientConfigPortal;
    }        
    
     private BMRClientConfigurationModelListener getConfigChangeListener() {
	    if (m_configChangeListener == null) 
		m_configChangeListener = new BMRClientConfigurationModelListener();
	    return m_configChangeListener;
	}
     
    private BMRDeviceIdsRefreshListener getDeviceIdsRefreshListener(){
	 if(m_deviceIdsRefreshListener == null){
	     m_deviceIdsRefreshListener = new BMRDeviceIdsRefreshListenerImpl();
	 }
	 return m_deviceIdsRefreshListener;
    }
    /**
     * creates dialog layout
     */
     private void constructDialog()  {
	setTitle(Util.format(DG_Device_Properties, m_windowsDevice.getDescription()));
	Container cp = getContentPane();
		
	int rows = 0;	
	cp.setLayout(new GridBagLayout());
	
	// properties
	Utilities.constrain(getPropertiesPanel(), cp, 0, rows++, 
			    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
			    new Insets(0, 0, 20, 0), 1.0, 1.0, 2, 1);
	
	//  animation button panel
	m_animationButtonPanel = new AnimationImagePanel();
        m_animationButtonPanel.setVisible( false );
	// The animation and the button panel share one row; only the button panel's placement moves
	// the row counter on.
	Utilities.constrain(m_animationButtonPanel, cp, 0, rows, 
			    GridBagConstraints.WEST, GridBagConstraints.NONE, 
			    new Insets(0, 20, 20, 30), 1.0, 1.0, 1, 1);
	// button panel
        Utilities.constrain( createButtonPanel( "OK", "CANCEL", "none", "none", "none"), cp, 
                             1, rows++, GridBagConstraints.LAST_LINE_END, GridBagConstraints.HORIZONTAL,
                             new Insets( 0, 0, 20, 30), 1.0, 1.0, 0, 1);
	
    }
    
    /** 
     * creates panel with device properties
     */ 
    private JPanel getPropertiesPanel() {
	
	// Labels get a top gap and a wide right inset, while the read-only fields use smaller side
	// insets.
	Insets compIns= new Insets( 10, 20, 2, 140);		// for components to the left
	Insets standIns= new Insets( 0, 20, 0, 30);		// other
	
        int rows = 0;
	JPanel propertiesPanel = new JPanel(new GridBagLayout());
	
	Utilities.constrain(new CommonLabel(LBc_Description), propertiesPanel,
			    0, rows++, GridBagConstraints.WEST, GridBagConstraints.NONE, compIns,
			    1.0, 1.0, 0, 1);
	
	CommonTextField devDescr = new CommonTextField( m_windowsDevice.getDescription());
	devDescr.setEditable(false);
	Utilities.constrain(devDescr, propertiesPanel, 0, rows++, 
			    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, standIns,
			    1.0,1.0, 0, 1);
	
	Utilities.constrain(new CommonLabel(LBc_Hardware_Ids), propertiesPanel,
			    0, rows++, GridBagConstraints.WEST, GridBagConstraints.NONE, compIns,
			    1.0, 1.0, 0, 1);
	      
	m_hardwareIds = new CommonTextField();
	m_hardwareIds.setEditable(false);
	Utilities.constrain(m_hardwareIds, propertiesPanel, 0, rows++,
			    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, standIns,
			    1.0, 1.0, 0, 1);

	Utilities.constrain(new CommonLabel(LBc_Compatible_Ids), propertiesPanel,
			    0, rows++, GridBagConstraints.WEST, GridBagConstraints.NONE, compIns,
			    1.0, 1.0, 0, 1);

	m_compatibleIds = new CommonTextField();
	m_compatibleIds.setEditable(false);
	Utilities.constrain(m_compatibleIds, propertiesPanel, 0, rows++,
			    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, standIns,
			    1.0, 1.0, 0, 1);
	
        Utilities.constrain(new CommonLabel(LBc_Plug_And_Play_Ids), propertiesPanel,
			    0, rows++, GridBagConstraints.WEST, GridBagConstraints.NONE, compIns,
			    1.0, 1.0, 0, 1);

	m_pnpIds = new CommonTextField();
	m_pnpIds.setEditable(false);
	Utilities.constrain(m_pnpIds, propertiesPanel, 0, rows++,
			    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, standIns,
			    1.0, 1.0, 0, 1);
	
    
	m_chkEnable = new CommonCheckBox(LB_EnableThisDevice);
	Utilities.constrain(m_chkEnable, propertiesPanel, 0, rows++, GridBagConstraints.WEST,
			    GridBagConstraints.NONE, compIns, 1.0,1.0, 0, 1);

	return (propertiesPanel);
    }
    
     private void initPropertyFields() {
        // The wait cursor stays on until the id refresh listener reports either a result or an
        // exception.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        getClientConfigPortal().addDeviceIdsRefreshListener( getDeviceIdsRefreshListener());
	// The fetch is asynchronous, so the hardware and compatible id fields stay empty until
	// deviceIdsRefreshed runs. The plug-and-play id and the checkbox below are filled at once from
	// the local device object.
	getClientConfigPortal().fetchDeviceIdList(m_windowsDevice.getId(), getDeviceIdsRefreshListener());
         
	m_pnpIds.setText(m_windowsDevice.getPnPInstanceId());
        m_chkEnable.setSelected(m_windowsDevice.getActive());        
    }
    
    /**
     * Gives the inner listener classes the dialog itself, because inside them `this` refers to the
     * listener.
     */
    private BaseDialog getDialog(){
	return this;
    }
    
    private class BMRClientConfigurationModelListener extends BMRClientConfigurationModelAdapter {
	
	public void clientConfigChanged(BMRConfigChangeModelEvent event) {
	    // Change events triggered by other resources are ignored, and the listener then stays
	    // registered until this device's event arrives.
	    if ( event.getTrigger() == m_windowsDevice ) {
                setDialogBusy( false );
                m_bmrClientConfigPortal.removeClientConfigurationModelListener( m_configChangeListener);
                dispose();
            }
	}
	
	/**
	 * portal exception occured while changing the device properties
	 */
	public void portalException(PortalExceptionEvent exObj){
	    // After a failure the dialog stays open with input restored, so the user can try again or
	    // cancel.
	    Utilities.handlePortalException(exObj, getDialog());
	    setDialogBusy( false );
            m_bmrClientConfigPortal.removeClientConfigurationModelListener( m_configChangeListener);
	}
    }
    private class BMRDeviceIdsRefreshListenerImpl implements BMRDeviceIdsRefreshListener{
	public void deviceIdsRefreshed(BMRDeviceIDRefreshedEvent e){
	    StringBuffer hwBuffer = new StringBuffer();
	    StringBuffer compatibleHWBuffer = new StringBuffer();
	    // The event source carries the id array; a null array leaves both fields empty.
	    DeviceIds[] ids = (DeviceIds[])e.getSource();
	    if(ids != null){
		for (int i = 0; i < ids.length; i++) {
		    DeviceIds id0 = ids[i];
		    // Each id goes to the hardware or the compatible list, with a separator only before
		    // entries after the first. For example, hardware "A", compatible "B" and hardware "C"
		    // give "A; C" and "B".
		    if(id0.getIsHardware()){
			if(hwBuffer.length() != 0){
			    hwBuffer.append(SEPARATOR);
			}
			hwBuffer.append(id0.getDeviceId());
		    }
		    else{
			if(compatibleHWBuffer.length() != 0){
			    compatibleHWBuffer.append(SEPARATOR);
			}
			compatibleHWBuffer.append(id0.getDeviceId());
		    }
		}
	    }
	    m_hardwareIds.setText(hwBuffer.toString());
	    m_compatibleIds.setText(compatibleHWBuffer.toString());
	    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	    // The listener is removed after the first refresh, so the fields are filled once per
	    // dialog.
	    m_bmrClientConfigPortal.removeDeviceIdsRefreshListener( m_deviceIdsRefreshListener);
	}
	/**
	 * portal exception occured 
	*/
	    
	public void portalException(PortalExceptionEvent exObj){
	    Utilities.handlePortalException(exObj, getDialog());
	    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	    m_bmrClientConfigPortal.removeDeviceIdsRefreshListener( m_deviceIdsRefreshListener);
	}


    }
	
	    
}
