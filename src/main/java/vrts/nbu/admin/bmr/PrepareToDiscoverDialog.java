/*
 * Builds a Swing dialog that collects network, server and configuration settings for a host and
 * submits them through the client configuration portal's prepareToDiscover call. The constructor
 * builds the components, then requests the SRT list and, when a client is given, that client's
 * configurations. Portal listener callbacks arrive later and fill the combo boxes: SRT events load
 * the OS and SRT choices, a configuration event picks a configuration and requests its details,
 * and the details preload the master server, architecture, console and network interface fields.
 * Three flags shared with the callbacks decide when checkAllDone restores the cursor. OK validates
 * the fields in a fixed order before submitting, and a success callback closes the dialog.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

import vrts.common.swing.ipcomponent.IPTextField;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.HostList;
import vrts.nbu.admin.bmr.db.Network;
import vrts.nbu.admin.bmr.db.NetworkIdentity;
import vrts.nbu.admin.bmr.db.NetworkInterface;
import vrts.nbu.admin.bmr.db.Srt;
import vrts.nbu.admin.icache.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.BMRClientConfigurationModelEvent;
import vrts.nbu.admin.icache.BMRClientConfigurationPortal;
import vrts.nbu.admin.icache.BMRConfigDetailsModelEvent;
import vrts.nbu.admin.icache.BMRDiscoveredConfigModelEvent;
import vrts.nbu.admin.icache.BMRDiscoveredConfigModelListener;
import vrts.nbu.admin.icache.BMRResourcePortal;
import vrts.nbu.admin.icache.BMRSRTModelEvent;
import vrts.nbu.admin.icache.BMRSRTModelListener;
import vrts.nbu.admin.icache.BMRSrtPackageModelEvent;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;

/**
 * One actionPerformed handler serves the OS, interface and IP combo boxes (matched by source) and
 * the OK, Cancel and Help buttons (matched by action command).
 */
public class PrepareToDiscoverDialog extends CommonDialog implements LocalizedConstants, ActionListener {

    //private vars for all the components
    private UIArgumentSupplier m_uiArgSup=null;
    private CommonLabel m_lblIPAddress = null;
    private CommonLabel m_lblNetworkMask = null;
    private CommonLabel m_lblArchitecture = null;
    private CommonLabel m_lblNBUMasterServerIP = null;
    private CommonLabel m_lblConsoleDeviceName = null;
    private CommonLabel m_lblDefaultGateway = null;
    private CommonLabel m_lblNBUMasterServerGateway = null;
    
    /**
     * Created only when no client is given; with a client the editable m_cmbIPs takes its place.
     */
    private IPTextField m_jctxtIPAddrValue =null;
    private IPTextField m_jctxtNetworkMaskValue =null;
    private IPTextField m_jctxtDefaultGatewayValue = null;
    private IPTextField m_jctxtNBUMasterServerIP = null;
    private IPTextField m_jctxtNBUMasterServerGateway =null;
    /**
     * Created only when a client is given, and shows that client's OS as read-only text; the SRT
     * callbacks pass this text to OSSelected.
     */
    private CommonTextField m_txtOS = null;
    private CommonTextField m_txtHardwareMACAddrValue = null;
    private CommonTextField m_txtConfigNameValue = null;
    private CommonTextField m_txtConsoleDeviceName = null;
    /**
     * Shared by the MAC text field and the OK check; OSSelected changes its OS code whenever the
     * OS choice changes.
     */
    private MACAddressValidator m_macAddressValidator = null;
    private CommonCheckBox m_chkLogging = null;
    private CommonCheckBox m_chkRunEP = null;
    
    /**
     * Exists only without a client, so it stays null in client mode; several branches test it for
     * null to tell the two modes apart.
     */
    private LightComboBox m_cmbOSs =null;
    private LightComboBox m_cmbArchitectures =null;
    private LightComboBox m_cmbSRTs = null;
    /**
     * Exists only with a client, so it stays null in no-client mode.
     */
    private LightComboBox m_cmbNetItfs = null;
    /**
     * Exists only with a client, so it stays null in no-client mode.
     */
    private LightComboBox m_cmbIPs = null;
    
    private DefaultVectorComboBoxModel m_osModel=null;
    private DefaultVectorComboBoxModel m_srtsModel=null;
    private DefaultVectorComboBoxModel m_netItfModel=null;
    private DefaultVectorComboBoxModel m_ipsModel=null;
    private DefaultVectorComboBoxModel m_archModel=null;

    //private vars for the portal calls and data members
    private Client m_selClient = null;
    private Config m_selConfig = null;
    private Bmr m_bmr = null;
    private BMRClientConfigurationPortal m_bmrConfigPortal = null;
    private MyBMRDiscoveredConfigModelAdapter m_bmrDiscConfigModelAdapter = null;
    private BMRResourcePortal m_bmrResourcePortal = null;
    private MyBMRSRTModelAdapter m_bmrSRTModelAdapter = null;
    /**
     * Latest complete SRT list from the SRT model events; it is sorted in place by name each time
     * it is filtered.
     */
    private Srt[] m_srts = null;
    private MyBMRClientConfigurationModelAdapter m_BMRClientConfigurationAdapter = null;
    /**
     * Stays false until the first srtRefreshed callback, so the wait cursor lasts at least until
     * the SRT list arrives.
     */
    private boolean gotSRTs = false;
    /**
     * Starts true and is set false only in the constructor when a client is given, so no-client
     * mode waits on the SRT list alone.
     */
    private boolean gotConfig = true;
    private boolean gotConfigDetails = true;
    
    /**
     * Holds the OK, Cancel and Help buttons plus the progress animation started on submit and
     * stopped by the discovery callbacks.
     */
    private AnimationStatusButtonPanel southPanel;
    
    
    /**
     * The client and config may be null; a null client selects the free-entry layout, and a null
     * config with a client means the first configuration of type 2 is used once the configurations
     * arrive.
     */
    public PrepareToDiscoverDialog(final UIArgumentSupplier uArgSupplier,
									boolean modal,final Client client,final Config config) {
        super(uArgSupplier.getFrame(), modal);
        m_uiArgSup = uArgSupplier;
        m_selClient = client;
        m_selConfig = config;
        ServerPortal sPortal= null;
        try {
			// If getting the existing server portal throws a RuntimeException, a new portal is
			// created for the same subject and server name.
			sPortal = PortalControl.getServerPortal(m_uiArgSup);
        } catch (final RuntimeException runx) {
            sPortal = PortalControl.createServerPortal(m_uiArgSup
                            ,m_uiArgSup
                            .getSubject(), m_uiArgSup.getServerName());
        }
        
        m_bmrResourcePortal = sPortal.getBMRResourcePortal();
        m_bmrConfigPortal = sPortal.getBMRClientConfigurationPortal();
        
		// The adapters exist before any refresh is requested, so every callback can find the
		// listener objects it removes.
		m_bmrSRTModelAdapter = new MyBMRSRTModelAdapter();
		m_bmrDiscConfigModelAdapter = new MyBMRDiscoveredConfigModelAdapter();
		m_BMRClientConfigurationAdapter = new MyBMRClientConfigurationModelAdapter();
        
		this.addWindowListener(new WindowAdapter() {
            public void windowClosing(final WindowEvent e) {
                PrepareToDiscoverDialog.this.dispose();
            }
		});
		// The components are built and packed before the refresh requests below are made, so the
		// callbacks always find the combo boxes they fill.
		constructDialog();
		pack();
		
		m_bmrResourcePortal.addSRTModelListener(m_bmrSRTModelAdapter);
		// This wait cursor is reset only by checkAllDone or by a portal exception handler.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_bmrResourcePortal.refreshSRTInfo(m_bmrSRTModelAdapter);
        
		if (m_selClient != null){
			// With a client, both configuration flags go false until clientConfigurationRefreshed
			// and the details step set them back to true.
			gotConfig = false; 
			gotConfigDetails = false; 
			m_bmrConfigPortal.addClientConfigurationModelListener(m_BMRClientConfigurationAdapter );
			m_bmrConfigPortal.refreshClientConfigurationInfo(m_selClient.getHostName(), 
					 m_BMRClientConfigurationAdapter );
			
		
		}
    }


 


	/**
	 * Builds two layouts from one method: without a client, an OS combo, a plain IP field and no
	 * interface list; with a client, read-only OS text, an SRT renderer, an interface combo and an
	 * editable IP combo. The host panel and network panel sit side by side, with the configuration
	 * name and check boxes stacked below them.
	 */
	private void constructDialog() {
    	if(m_selClient == null){ 
    	    setTitle(DG_PrepareToDiscover);
    	} else {
    		setTitle(Util.format(DG_PrepareToDiscoverClient, m_selClient.getHostName()));
    	}
		
	    // Labels get a 10-pixel top gap, and the field under each label gets none, so each label
	    // stays close to its field.
	    Insets q_InsetComp = new java.awt.Insets(10, 20, 2, 20);
	    Insets s_InsetComp = new java.awt.Insets(0, 20, 0, 20);
	    
	    setLayout(new BorderLayout());
		JPanel networkPropPanel = new JPanel(new GridBagLayout());
	    JPanel hclientPanel = new JPanel(new GridBagLayout());
		
		JPanel confWin2Panel = new JPanel(new GridBagLayout());
		
		
		int index = 0;
		m_txtConfigNameValue = new CommonTextField();
		CommonLabel lblOperatingSystem=null;
		if(m_selClient==null){
			lblOperatingSystem = new CommonLabel(LBc_OperatingSystemP);
		}else{
			lblOperatingSystem = new CommonLabel(LBc_OperatingSystem);
	
			
		}
		// Each label and field takes the next row from index, so the rows stack down a single
		// column.
		Utilities.constrain(lblOperatingSystem, hclientPanel, 0, index++,
				GridBagConstraints.WEST, GridBagConstraints.NONE, q_InsetComp, 1.0,
				1.0, 1, 1);
		if(m_selClient == null) {
    	    m_osModel=new DefaultVectorComboBoxModel();
    	    m_cmbOSs=new LightComboBox(m_osModel);
    	    lblOperatingSystem.setLabelFor(m_cmbOSs);
		    m_cmbOSs.setMaximumRowCount(4);
		    m_cmbOSs.setUsingSteppedPopup(true);
		    m_cmbOSs.addActionListener(this);
		    Utilities.constrain(m_cmbOSs, hclientPanel, 0, index++,
		    		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,s_InsetComp, 1.0,
		    		1.0, 1, 1);
		    
		} else {
		    m_txtOS = new CommonTextField();
		    m_txtOS.setText(BMRConstants.getDisplayableOSValue(m_selClient.getOs(),m_selClient.getOsLevel(),m_selClient.getOsQualifier()));
		    m_txtOS.setEditable(false);
		    Utilities.constrain(m_txtOS, hclientPanel, 0, index++,
		    		GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,s_InsetComp,
		    		1.0, 1.0, 1, 1);
		    
		}
		
		CommonLabel lblSRTS = new CommonLabel(LBc_SharedResourceTreeS);
		Utilities.constrain(lblSRTS, hclientPanel, 0, index++,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				q_InsetComp, 1.0, 1.0, 1, 1);
	    m_srtsModel=new DefaultVectorComboBoxModel();
	    m_cmbSRTs=new LightComboBox(m_srtsModel);
	    lblSRTS.setLabelFor(m_cmbSRTs);
	    m_cmbSRTs.setMaximumRowCount(4);
	    m_cmbSRTs.setUsingSteppedPopup(true);
	    Utilities.constrain(m_cmbSRTs, hclientPanel, 0, index++,
	    		GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL,
				s_InsetComp, 1.0, 1.0, 1, 1);
	    if (m_selClient != null) {
		    // With a client the SRT items are shown as the SRT name joined with its displayable
		    // OS; the cast means every item in m_srtsModel must be an Srt.
		    m_cmbSRTs.setRenderer(new BasicComboBoxRenderer() {
			    public Component getListCellRendererComponent(final JList list,final Object value,
	                final int index, final boolean isSelected,final boolean cellHasFocus) {
	            super.getListCellRendererComponent(list, value, index, isSelected,cellHasFocus);
	            setText((value == null) ? "" : getSRTDisplayText((Srt)value));
	            return this;
		    
	    	}
		    
		    private String getSRTDisplayText(final Srt srt) {
		        return Util
		            .format(
	                            FMT_SRTNameOS,
	                            new String[] {
	                            srt.toString(),
	                            BMRConstants
	                                .getDisplayableOSValue(srt.getOs(),
	                                                        srt.getOsLevel(),
	                                                        srt.getOsQualifier()), });
			
		    }
	  	});
	   	}
		// The SRT combo's preferred size, taken before any SRTs are loaded, sets the preferred
		// size of the text fields in this column.
		final Dimension m_dimCompPrefSize= new Dimension(m_cmbSRTs.getPreferredSize());
		m_lblArchitecture= new CommonLabel(LBc_ArchitectureA);
		Utilities.constrain(m_lblArchitecture, hclientPanel, 0, index++,
				GridBagConstraints.WEST, GridBagConstraints.NONE,                                                             
				q_InsetComp, 1.0, 1.0, 1, 1);
		
		m_archModel = new DefaultVectorComboBoxModel();
		m_cmbArchitectures = new LightComboBox(m_archModel);
		m_cmbArchitectures.setMaximumRowCount(4);
		m_cmbArchitectures.setUsingSteppedPopup(true);
		// The combo is editable, so OK reads the typed editor text rather than the selected item.
		m_cmbArchitectures.setEditable(true);	
		m_lblArchitecture.setLabelFor(m_cmbArchitectures);
		if(m_selClient!= null){
			// With a client the architecture list comes from the client's OS code, and the first
			// entry is selected if the new model leaves nothing selected.
			m_archModel.changeModel(BMRConstants.getArchVector(m_selClient.getOs()));
			if (m_cmbArchitectures.getSelectedIndex() == -1) {
			    m_cmbArchitectures.setSelectedIndex(0);
			}
		}
		Utilities.constrain(m_cmbArchitectures, hclientPanel, 0, index++,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				s_InsetComp, 1.0, 1.0, 1, 1);
		
		m_lblNBUMasterServerIP= new CommonLabel(LBc_NBUMasterServerIPAddress);
		Utilities.constrain(m_lblNBUMasterServerIP, hclientPanel, 0, index++,
				GridBagConstraints.WEST, GridBagConstraints.NONE,                                                             
				q_InsetComp, 1.0, 1.0, 1, 1);
		m_jctxtNBUMasterServerIP=new IPTextField();
		m_jctxtNBUMasterServerIP.setPreferredSize(m_dimCompPrefSize);
		m_lblNBUMasterServerIP.setLabelFor(m_jctxtNBUMasterServerIP);
		Utilities.constrain(m_jctxtNBUMasterServerIP, hclientPanel, 0, index++,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				s_InsetComp, 1.0, 1.0, 1, 1);
		
		
		m_lblNBUMasterServerGateway= new CommonLabel(LBc_NBUMasterServerGateway);
		Utilities.constrain(m_lblNBUMasterServerGateway, hclientPanel, 0, index++,
				GridBagConstraints.WEST, GridBagConstraints.NONE,                                                             
				q_InsetComp, 1.0, 1.0, 1, 1);
		m_jctxtNBUMasterServerGateway=new IPTextField();
		m_lblNBUMasterServerGateway.setLabelFor(m_jctxtNBUMasterServerGateway);
		m_jctxtNBUMasterServerGateway.setPreferredSize(m_dimCompPrefSize);
		Utilities.constrain(m_jctxtNBUMasterServerGateway, hclientPanel, 0,index++,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				s_InsetComp, 1.0, 1.0, 1, 1);
		
		m_lblConsoleDeviceName= new CommonLabel(LBc_ConsoleDeviceName);
		// The console name starts disabled; OSSelected enables it only for OS labels containing
		// the AIX or Linux label text.
		m_lblConsoleDeviceName.setEnabled(false);
		Utilities.constrain(m_lblConsoleDeviceName,hclientPanel, 0, index++,
				GridBagConstraints.WEST, GridBagConstraints.NONE,                                                             
		q_InsetComp, 1.0, 1.0, 1, 1);
		m_txtConsoleDeviceName = new CommonTextField();
		m_txtConsoleDeviceName.setPreferredSize(m_dimCompPrefSize);
		m_txtConsoleDeviceName.setEnabled(false);
		m_txtConsoleDeviceName.setEditable(false);
		m_lblConsoleDeviceName.setLabelFor(m_txtConsoleDeviceName);
		Utilities.constrain(m_txtConsoleDeviceName, hclientPanel, 0, index++,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 20, 10, 20), 1.0, 1.0, 1, 1);
		
		
		//--------------------------------
		//Network Properties
		int index1 = 0;
		
		// Network property fields are made 200 pixels wider than the host column fields.
		final Dimension m_dimNetPropCompPrefSize=
			new Dimension(m_dimCompPrefSize.width+200,  m_dimCompPrefSize.height);
		
		// The interface combo exists only with a client; choosing an interface fills the IP list,
		// default gateway and MAC address in actionPerformed.
		if (m_selClient != null) {
			CommonLabel lblPreloadValuesFromInterface = new CommonLabel(LBc_PreloadValuesFromInterface);
			Utilities.constrain(lblPreloadValuesFromInterface, networkPropPanel, 0, index1++,
					GridBagConstraints.WEST, GridBagConstraints.NONE,                                                             
					q_InsetComp, 1.0, 1.0, 1, 1);
			m_netItfModel=new DefaultVectorComboBoxModel();
			m_cmbNetItfs=new LightComboBox(m_netItfModel);
			lblPreloadValuesFromInterface.setLabelFor(m_cmbNetItfs);
			m_cmbNetItfs.setMaximumRowCount(4);
			m_cmbNetItfs.setUsingSteppedPopup(true);
			m_cmbNetItfs.addActionListener(this);
			Utilities.constrain(m_cmbNetItfs, networkPropPanel, 0, index1++,
					GridBagConstraints.WEST,
					GridBagConstraints.HORIZONTAL,
					s_InsetComp, 1.0, 1.0, 1, 1);
		}
		
		m_lblIPAddress= new CommonLabel(LBc_IPAddressI);
		Utilities.constrain(m_lblIPAddress, networkPropPanel, 0, index1++,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,                                                             
				q_InsetComp, 1.0, 1.0, 1, 1);
		if (m_selClient != null) {
			m_ipsModel=new DefaultVectorComboBoxModel();
			m_cmbIPs=new LightComboBox(m_ipsModel);
			m_lblIPAddress.setLabelFor(m_cmbIPs);
			m_cmbIPs.setMaximumRowCount(4);
			m_cmbIPs.addActionListener(this);
			m_cmbIPs.setEditable(true);
			m_cmbIPs.getEditor().getEditorComponent().addKeyListener(new KeyAdapter(){
				
				public void keyTyped(final KeyEvent e){
			     	 Character period=new Character('.');
			    	 final Character typedChar=new Character(e.getKeyChar());
			    	 
			    	 if( e.getKeyChar()=='\b' || e.getKeyChar()=='\u007f'){
			    		 //allow Delete and BACKSPACE
			       	}else if(Character.isDigit(e.getKeyChar()) || period.equals(typedChar)){
			    		if(((String)m_cmbIPs.getEditor().getItem()).length()>=15){
			    			e.consume();
			    		}
			    	}else{
			    		e.consume();
			    	}
			    }
			});
			Utilities.constrain(m_cmbIPs, networkPropPanel, 0, index1++,
					GridBagConstraints.WEST,
					GridBagConstraints.HORIZONTAL,
					s_InsetComp, 1.0, 1.0, 1, 1);
		} else {
			m_jctxtIPAddrValue = new IPTextField();
			m_lblIPAddress.setLabelFor(m_jctxtIPAddrValue);
			m_jctxtIPAddrValue .setPreferredSize(m_dimNetPropCompPrefSize);
			Utilities.constrain(m_jctxtIPAddrValue, networkPropPanel, 0, index1++,
					GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
					s_InsetComp, 1.0, 1.0, 1, 1);
			
		}
		
		m_lblNetworkMask= new CommonLabel(LBc_NetworkMaskM);
		Utilities.constrain(m_lblNetworkMask, networkPropPanel, 0, index1++,
				GridBagConstraints.WEST, GridBagConstraints.NONE,                                                             
				q_InsetComp, 1.0, 1.0, 1, 1);
		m_jctxtNetworkMaskValue =new IPTextField();
		m_jctxtNetworkMaskValue.setPreferredSize(m_dimNetPropCompPrefSize);
		m_lblNetworkMask.setLabelFor(m_jctxtNetworkMaskValue);
		Utilities.constrain(m_jctxtNetworkMaskValue, networkPropPanel, 0, index1++,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				s_InsetComp, 1.0, 1.0, 1, 1);
		
		m_lblDefaultGateway= new CommonLabel(LBc_DefaultGateway);
		Utilities.constrain(m_lblDefaultGateway, networkPropPanel, 0, index1++,
				GridBagConstraints.WEST,	GridBagConstraints.HORIZONTAL,                                                             
				q_InsetComp, 1.0, 1.0, 1, 1);
		m_jctxtDefaultGatewayValue = new IPTextField();
		m_lblDefaultGateway.setLabelFor(m_jctxtDefaultGatewayValue);
		m_jctxtDefaultGatewayValue.setPreferredSize(m_dimNetPropCompPrefSize);
		Utilities.constrain(m_jctxtDefaultGatewayValue, networkPropPanel, 0, index1++,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				s_InsetComp, 1.0, 1.0, 1, 1);
		
		
		CommonLabel lblHardwareMACAddress= new CommonLabel(LBc_HardwareMACAddress);
		Utilities.constrain(lblHardwareMACAddress, networkPropPanel, 0, index1++,
				GridBagConstraints.WEST, GridBagConstraints.NONE,                                                             
				q_InsetComp, 1.0, 1.0, 1, 1);
		m_txtHardwareMACAddrValue=new CommonTextField();
		m_txtHardwareMACAddrValue.setPreferredSize(m_dimNetPropCompPrefSize);
		lblHardwareMACAddress.setLabelFor(m_txtHardwareMACAddrValue);
		// Without a client the validator starts with OS code 0 until an OS is chosen in the OS
		// combo.
		m_macAddressValidator = new MACAddressValidator(
				(m_selClient != null)? m_selClient.getOs() : 0);
		m_txtHardwareMACAddrValue.addValidator(m_macAddressValidator);		
		Utilities.constrain(m_txtHardwareMACAddrValue, networkPropPanel, 0, index1++,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 20, 10, 20),1.0, 1.0, 1, 1);
		
		
		// The titled border groups the network fields, and the outer empty border leaves 20 pixels
		// on the right before the neighboring column.
		networkPropPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory
.createEmptyBorder(0, 0, 0, 20),
				BorderFactory
						.createTitledBorder(BorderFactory.createEtchedBorder(),
								LB_NetworkProperties)));
		
		
		//--------------------------------
		JPanel confWinPanel=new JPanel(new GridBagLayout());
		// The host panel goes in column 0 and the network panel in column 1 of one row.
		Utilities.constrain(hclientPanel, confWinPanel, 0, 0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,                                                             
				new Insets(0, 0, 0, 0), 1.0, 1.0,
				1, 1);
		Utilities.constrain(networkPropPanel, confWinPanel, 1, 0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,                                                             
				new Insets(0, 0, 0, 0), 1.0, 1.0,
				1, 1);
		confWinPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory
						.createEmptyBorder(10, 20, 10, 20),
				BorderFactory
						.createTitledBorder(BorderFactory.createEtchedBorder(),
								LB_HostToDiscover)));
		
		// Row counting restarts for the lower panel that holds the configuration name and check
		// boxes.
		index = 0;
		final CommonLabel lblNewConfigurationName = new CommonLabel( LBc_NewConfigurationName);
		lblNewConfigurationName.setLabelFor(m_txtConfigNameValue);
		Utilities.constrain(lblNewConfigurationName, confWin2Panel, 0, index++,
				GridBagConstraints.WEST, GridBagConstraints.NONE,                                                             
				q_InsetComp, 1.0, 1.0, 1, 1);
		
		
		m_txtConfigNameValue.addValidator(new DefaultValidator());
		m_txtConfigNameValue.setPreferredSize(m_dimCompPrefSize);
		Utilities.constrain(m_txtConfigNameValue, confWin2Panel, 0, index++,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				s_InsetComp, 1.0, 1.0, 1, 1);
		
        m_chkRunEP=new CommonCheckBox(LB_RunEP);
		Utilities.constrain(m_chkRunEP, confWin2Panel, 0, index++,
				GridBagConstraints.WEST, GridBagConstraints.NONE,                                                             
			    new Insets(13, 20, 10, 60), 1.0, 1.0,
			    1, 1);
	
		// placed on the same row as the run-EP check box
		m_chkLogging=new CommonCheckBox(LB_EnableLogging);
		Utilities.constrain(m_chkLogging, confWin2Panel, 1, --index,
				GridBagConstraints.WEST, GridBagConstraints.NONE,                                                             
			    new Insets(13, 0, 10, 60), 1.0, 1.0,
			    1, 1);
		
		// Buttons
	    southPanel=new AnimationStatusButtonPanel();
		// OK is the default button, so Enter in a field submits through the OK branch of
		// actionPerformed.
		setDefaultButton(southPanel.getButtonReference(AnimationStatusButtonPanel.OK_BUTTON));
	    // Button clicks reach actionPerformed and are told apart by their action command strings.
	    southPanel.addActionListener(this);
		
	    JPanel cPanel=new JPanel();
		// The host and network panel row sits above the configuration name panel in one vertical
		// stack.
		cPanel.setLayout(new BoxLayout(cPanel, BoxLayout.Y_AXIS));
		
		cPanel.add(confWinPanel);
		cPanel.add(confWin2Panel);
		getContentPane().add(cPanel, BorderLayout.CENTER);

		getContentPane().add(southPanel, BorderLayout.SOUTH);
	}


	/**
	 * Uses the portal's cached details for m_selConfig if present; otherwise it requests them and
	 * clientConfigDetailsRefreshed finishes the work later.
	 */
	private void getPreSelectedValuesForDialog() { 
    	m_bmr = m_bmrConfigPortal.getConfigDetails(m_selConfig);
		if (m_bmr == null) {
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				// The listener is added again because clientConfigurationRefreshed removed it
				// before calling this method.
				m_bmrConfigPortal.addClientConfigurationModelListener(m_BMRClientConfigurationAdapter);
			m_bmrConfigPortal.refreshConfigDetails(m_selConfig,
											m_BMRClientConfigurationAdapter, true);
		} else {
			gotConfigDetails = true;
			showValInDialog();
			checkAllDone();
		}
		
	}


	/*
	 * 
	 *set the vals of the dialog  
	 */
	
	private void showValInDialog() {
		// Takes the first host list entry with role 1 as the master server; its gateway is filled
		// only when greater than zero, so a zero gateway leaves the field unchanged.
		if( m_selClient != null && m_bmr != null &&
		m_bmr.m_vHostList != null && m_bmr.m_vHostList.size() != 0) {
			 for (int j = 0; j < m_bmr.m_vHostList.size(); j++) {
				 if (((HostList) m_bmr.m_vHostList.get(j)).getRole() == 1) {
                    HostList master_client = (HostList) m_bmr.m_vHostList.get(j);
                    m_jctxtNBUMasterServerIP.setValue(Utilities.getIPString(master_client.getIPAddress())); 
                    if (master_client.getGateway() > 0L) { 
                        m_jctxtNBUMasterServerGateway.setValue(Utilities.getIPString(master_client.getGateway()));
                    }
					break;                           
				}
			}
		}
		if (m_bmr.m_vSystem.size() > 0) {
		    // The architecture comes from the first system entry and is set as the selected item
		    // of the editable combo.
		    m_cmbArchitectures.setSelectedItem(((vrts.nbu.admin.bmr.db.System) 
					m_bmr.m_vSystem.firstElement()).getArchitecture());
		}
		// Codes 4 and 5 are the values OSSelected pairs with the AIX and Linux labels; only for
		// these is the console name preloaded.
		if ( ( m_selClient.getOs() == 4) 
			  || (m_selClient.getOs() == 5 ))  {
			if (m_bmr.m_vSystem.size() > 0) {
			    m_txtConsoleDeviceName.setText(((vrts.nbu.admin.bmr.db.System) m_bmr.m_vSystem.firstElement()).getConsole());
			}
		}
		// Loading the interfaces and selecting the first one lets the interface branch of
		// actionPerformed preload the IPs, gateway and MAC address when the combo fires its action
		// event.
		m_netItfModel.changeModel(m_bmr.m_vNetworkInterface);
		if (m_bmr.m_vNetworkInterface != null &&
				m_bmr.m_vNetworkInterface.size() != 0) {
			m_cmbNetItfs.setSelectedIndex(0);
		}
		   
	}


		

/*
 * sorts them and populates them
 */
    public void setOSCombo(final Vector vOSs) {
		// Sorts the caller's vector in place before loading it, then selects the first OS so
		// OSSelected can narrow the SRT list.
		java.util.Collections.sort(vOSs, new StringComparator());
		m_osModel.changeModel(vOSs);
		if (vOSs != null && vOSs.size() != 0) {
			m_cmbOSs.setSelectedIndex(0);
		}
    }
    
    
    
    
    /*
     * Sorts the given SRTs and loads them into the SRT combo box.
     * Shows an error and closes the dialog when the list is empty.
     */
    
    public void setSRTs(final Vector vSRTInfo) {
		// An empty list shows an error and closes the dialog.
		if (vSRTInfo.size() == 0) {
			AttentionDialog.showMessageDialog(this,
					ERROR_NoSRTsAreAvailableForThisClient,
					DG_BMRMgt, JOptionPane.ERROR_MESSAGE);
			dispose();
		} 
		// Items are Srt objects sorted by name; the first one becomes the default SRT.
		java.util.Collections.sort(vSRTInfo, new NameComparator());
		m_srtsModel.changeModel(vSRTInfo);
		if (vSRTInfo != null && vSRTInfo.size() != 0) {
			m_cmbSRTs.setSelectedIndex(0);
		}
    }

    /**
     * Builds the OS choices for no-client mode: one displayable OS label per distinct OS among the
     * SRTs. For example, three SRTs where two share the same OS give two labels, which setOSCombo
     * then sorts as strings. If no labels result, an error is shown and the dialog closes.
     */
    public void setSRTs() {
		final Vector v = new Vector();
		if (m_srts != null) {
			java.util.Arrays.sort(m_srts, new NameComparator());
			for (int i = 0; i < m_srts.length; i++) {
			    final String osLbl = BMRConstants.getDisplayableOSValue(m_srts[i].getOs(), 
							m_srts[i].getOsLevel(), m_srts[i].getOsQualifier());
			    if (!v.contains(osLbl))
					v.add(osLbl);
			}
		}
		if (v.size() != 0) {
			setOSCombo(v);
		} else {
			AttentionDialog.showMessageDialog(this,
			    ERROR_NoSRTsDefinedOnThisServer, 
							DG_BMRMgt, JOptionPane.ERROR_MESSAGE);
			dispose();
		}
    }
    
    
    
    
    private void setIps(final Vector vIps) {
		// The mask is cleared first because it belongs to a single IP; selecting the first IP lets
		// the IP branch of actionPerformed fill in the matching mask.
		m_jctxtNetworkMaskValue.setValue(null);	
		java.util.Collections.sort(vIps, new StringComparator());
		m_ipsModel.changeModel(vIps);
		if (vIps != null && vIps.size() != 0) {
			m_cmbIPs.setSelectedIndex(0);
		}
		
    }
       
    
    /**
     * Called after each asynchronous step. The normal cursor comes back on both the dialog and its
     * owner frame only once the SRT, configuration and details flags are all true.
     */
    private void checkAllDone() {
		if (gotConfigDetails && gotSRTs && gotConfig) {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			m_uiArgSup.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
    }

	

    public void actionPerformed(final ActionEvent event) {
		if( event.getSource() == m_cmbOSs) {
			
			if (m_cmbOSs.getSelectedItem()!= null) {
				OSSelected(m_cmbOSs.getSelectedItem().toString());
				// The MAC field is cleared because OSSelected has just changed the validator's OS
				// code, which decides the accepted format.
				m_txtHardwareMACAddrValue.setText("");
				
			}   
			
		}else if( event.getSource() == m_cmbNetItfs) {
			
		    final NetworkInterface nic = (NetworkInterface)m_cmbNetItfs.getSelectedItem();
		    if (nic == null) {
		    return;
		    }
		   
		    // Collects, as dotted strings, the IPs of every network identity whose interface id
		    // equals the chosen interface's id.
		    final Vector vIPs = new Vector();
		    for (int i = 0 ;i< m_bmr.m_vNetworkIdentity.size(); i++) {
				if (((NetworkIdentity)m_bmr.m_vNetworkIdentity.get(i)).getNetworkInterfaceId() ==
			                    nic.getId()) {
				    vIPs.add(Utilities.getIPString(((NetworkIdentity)m_bmr.m_vNetworkIdentity.get(i)).getIPAddress()));
				} 
		    }
		    setIps(vIPs);	
		    // The default gateway comes from the network whose id matches the interface's network
		    // id; if none matches, the field keeps its old value.
		    final Network n = (Network)Utilities.getObjectById(m_bmr.m_vNetwork,
		                    nic.getNetworkId());
		    if (n != null) {
			m_jctxtDefaultGatewayValue.setValue(Utilities.getIPString(n.getDefaultGateway()));
		    }
		    m_txtHardwareMACAddrValue.setText(nic.getMacAddress());
		} else if( event.getSource() == m_cmbIPs) {
			if( m_cmbIPs.getSelectedItem() != null && m_bmr != null) {
				// Finds the first identity whose address equals the selected IP converted to a
				// long, and shows that identity's netmask.
				for (int i = 0 ;i< m_bmr.m_vNetworkIdentity.size(); i++) {
				    final NetworkIdentity nid =(NetworkIdentity)m_bmr.m_vNetworkIdentity.get(i);
				    if (nid.getIPAddress() == 
				                    Utilities
				                        .getIPLong((String)m_cmbIPs.getSelectedItem())) { 
				        m_jctxtNetworkMaskValue.setValue(Utilities.getIPString(nid.getNetmask()));
				        break;
				    }
				}
			}
		}else if ( event.getActionCommand().equals(BT_OK)) {
	    	
		    	String consoleDeviceName = null;
	    	String architecture = null;

	        // Validation runs in a fixed order: architecture, master IP, optional master gateway,
	        // console, client IP, mask, gateway, MAC and configuration name. Each failure shows an
	        // error, focuses the field and returns without submitting.
	        if (m_cmbArchitectures.isEnabled()) {    
		    	    if(((String)m_cmbArchitectures.getEditor().getItem()).trim().length()==0){
		    	    	AttentionDialog.showMessageDialog(this, ERROR_EnterArchitecture, 
		    				DG_BMRMgt, JOptionPane.ERROR_MESSAGE) ;
		    	    	
		    	    	m_cmbArchitectures.requestFocus();
		    	    	return ;
		    	    }
		    	    architecture =((String)m_cmbArchitectures.getEditor().getItem()).trim() ;
	        }
		    	
	    	if(!m_jctxtNBUMasterServerIP.isValidIP()){
		    	   AttentionDialog.showMessageDialog(this, ERROR_EnterNBUMasterIPAddress, DG_BMRMgt,
		    		                                JOptionPane.ERROR_MESSAGE); 
		    	   m_jctxtNBUMasterServerIP.requestFocus();
		    	   return ;
	    	}
	    	// The master gateway is optional; it is checked only when it has a value.
	    	if(m_jctxtNBUMasterServerGateway.getIPValue()!=null 
	    			&& !m_jctxtNBUMasterServerGateway.isValidIP()){
	    		AttentionDialog.showMessageDialog(getDialog(), ERROR_EnterNBUMasterGateway, DG_BMRMgt,
								JOptionPane.ERROR_MESSAGE) ;
	    		m_jctxtNBUMasterServerGateway.requestFocus();
	    		return ;
	    	}
		    	final String nbuMasterGateway= m_jctxtNBUMasterServerGateway.getIPValue();
		    	// An empty console name is sent as null; a disabled console field also leaves it
		    	// null.
		    	if (m_txtConsoleDeviceName.isEnabled()) {
			    	if( m_txtConsoleDeviceName.getText().trim().length() == 0) { 
				    	consoleDeviceName = null;
			    	} else {
			    	    	consoleDeviceName = m_txtConsoleDeviceName.getText().trim();
			    	}
		    	}
		    	
		    	String clIP=null;
		    	// Without a client the IP comes from the plain IP field; with a client it is the
		    	// typed editor text of the IP combo, checked with Utilities.isValidIPAddress.
		    	if (m_selClient == null ) {
			    	if(m_jctxtIPAddrValue.isEnabled()){
				    	if (!m_jctxtIPAddrValue.isValidIP()){ 
				    	    AttentionDialog.showMessageDialog(this, ERROR_InvalidValueForIPAddress, DG_BMRMgt,
				    				                        JOptionPane.ERROR_MESSAGE);
				    	    m_jctxtIPAddrValue.requestFocus();
				    	    return ;
				    	}
				    	clIP=m_jctxtIPAddrValue.getIPValue();
			    	} 
		    	} else if(m_cmbIPs.isEnabled()){
			    	if(m_cmbIPs.getEditor().getItem()==null) {
				    	AttentionDialog.showMessageDialog(this, ERROR_InvalidValueForIPAddress, DG_BMRMgt,
							    JOptionPane.ERROR_MESSAGE);
				    	m_cmbIPs.getEditor().getEditorComponent().requestFocus();
				    	return ;
			    	}
			    	if(!Utilities.isValidIPAddress((String)m_cmbIPs.getEditor().getItem())){
				    	AttentionDialog.showMessageDialog(this, ERROR_InvalidValueForIPAddress, DG_BMRMgt,
							    JOptionPane.ERROR_MESSAGE);
				    	m_cmbIPs.getEditor().getEditorComponent().requestFocus();
				    	return ;
			    	}
			    	clIP=(String)m_cmbIPs.getEditor().getItem();
		    	}
	    	if(!m_jctxtNetworkMaskValue.isValidIP()){
		    	   AttentionDialog.showMessageDialog(this, ERROR_InvalidValueForNetworkMask, DG_BMRMgt,
		    		                        JOptionPane.ERROR_MESSAGE);
		    	   m_jctxtNetworkMaskValue.requestFocus();
		    	   return ;
	    	 }
	    	if(m_jctxtDefaultGatewayValue.isEnabled() && !m_jctxtDefaultGatewayValue.isValidIP()){
		    	   AttentionDialog.showMessageDialog(this, ERROR_InvalidValueForGateway, DG_BMRMgt,
		    		                        JOptionPane.ERROR_MESSAGE);
		    	   m_jctxtDefaultGatewayValue.requestFocus();
			   return ;
	    	}

	    	// the MAC address is optional for AIX clients
	    	if (((m_selClient != null) && 
						(m_selClient.getOs() == 4)) ||
						((m_selClient == null) && (m_cmbOSs != null) && 
						(m_cmbOSs.getSelectedItem().toString().indexOf(LB_AIX) !=
							-1))) {
			
	    	    if((m_txtHardwareMACAddrValue.getText().trim() != null) && 
							(m_txtHardwareMACAddrValue.getText().trim().length() != 0)) {
					if(!m_macAddressValidator.checkMAC(m_txtHardwareMACAddrValue.getText().trim())) {
		    	    	AttentionDialog.showMessageDialog(this, ERROR_InvalidValueForMACAddress, 
					    		DG_BMRMgt, JOptionPane.ERROR_MESSAGE);
		    	    	m_txtHardwareMACAddrValue.requestFocus();
			    		return ;
					}
		    	}	
			} else {
				// Every case not covered by the AIX condition requires a non-empty MAC address
				// that passes checkMAC.
				if((m_txtHardwareMACAddrValue.getText().trim() == null) ||
								(m_txtHardwareMACAddrValue.getText().trim().length() == 0) ||
								!m_macAddressValidator.checkMAC(m_txtHardwareMACAddrValue.getText().trim())) {
		    	    AttentionDialog.showMessageDialog(this, ERROR_InvalidValueForMACAddress, 
					                       DG_BMRMgt, JOptionPane.ERROR_MESSAGE);
		    	    m_txtHardwareMACAddrValue.requestFocus();
			    	return ;
				}
		    } 
				    
		    	if(m_txtConfigNameValue.getText().trim().length() == 0) {
		    		AttentionDialog.showMessageDialog(this, ERROR_EnterNewConfigName,
									             DG_BMRMgt, JOptionPane.ERROR_MESSAGE) ;
		    		m_txtConfigNameValue.requestFocus();
		    		return ; 
		    	}
		    	
	    	
	        // The listener is added before the request so that the success or exception callback
	        // is received; both callbacks remove it again.
	        m_bmrConfigPortal.addDiscoveredConfigModelListener(m_bmrDiscConfigModelAdapter); 
	 	    // The SRT is passed by the toString of the selected item, and the configuration name
	 	    // and MAC address are trimmed.
	 	    m_bmrConfigPortal.prepareToDiscover(clIP,m_jctxtNetworkMaskValue.getIPValue(),m_jctxtDefaultGatewayValue.getIPValue(),
		    	                    m_jctxtNBUMasterServerIP.getIPValue(),nbuMasterGateway,
		    	                    m_txtHardwareMACAddrValue.getText().trim(),
		    	                    m_cmbSRTs.getSelectedItem().toString(),
		    	                    m_txtConfigNameValue.getText().trim(), 
		    	                    m_chkLogging.isSelected(),m_chkRunEP.isSelected() ,
		    	                    consoleDeviceName,
		    	                    architecture,  
		    	                    m_bmrDiscConfigModelAdapter
	        );
	 	    // Input stays blocked and the animation runs until a discovery callback calls
	 	    // stopProgressStatus.
	 	    startProgressStatus();
		    	
		}  else if ( event.getActionCommand().equals(BT_Cancel) ) {
		    	dispose();
	    		
		} else if( event.getActionCommand().equals(BT_Help)) {
			Util.showHelpTopic("Bmr", 
			                    "BMRPrepareToDiscovereDialogHelp",
			                    Util.getWindow(this) );
			return;
		}
    }



    /**
     * Matches the OS label by substring to set the validator's OS code, the architecture list and
     * the console field state, then filters the SRTs for that OS. For example, a label containing
     * the Linux text enables the console field, sets architecture list 5, and sets validator code
     * 5 when there is no client. The Windows code is set in both modes, while the SunOS, AIX,
     * Linux and HP-UX codes are set only without a client.
     */
    private void OSSelected(final String opSys){
		
	    	if( opSys == null){
	    	    return;
	    	}
	    	if(opSys.indexOf(LB_Windows) != -1)
			{
				m_macAddressValidator.setOsValue(1);
				if(m_archModel!=null){
					m_archModel.changeModel(BMRConstants.getArchVector(1));	
				}
			}	
	    	
	    	
	    	if(opSys.indexOf(LB_SunOS) != -1){
	    	    if(m_selClient == null) {
	    	        m_macAddressValidator.setOsValue(2);
	    	    }
	    	    if(m_archModel!=null){
					m_archModel.changeModel(BMRConstants.getArchVector(2));
				}
	    	}
		
	    	
	    	if (opSys.indexOf(LB_AIX) != -1 || opSys.indexOf(LB_Linux) != -1) {
		    	    if (m_selClient == null){
		    	        if (opSys.indexOf(LB_AIX) != -1){
		    	            m_macAddressValidator.setOsValue(4);
		    	        } else if(opSys.indexOf(LB_Linux) != -1){
		    	            m_macAddressValidator.setOsValue(5);
		    	        }
		    	    }
		    	m_lblConsoleDeviceName.setEnabled(true);
				m_txtConsoleDeviceName.setEnabled(true);
				m_txtConsoleDeviceName.setEditable(true);
		    		if (m_archModel!=null){
		   				if (opSys.indexOf(LB_AIX) != -1){
		   					m_archModel.changeModel(BMRConstants.getArchVector(4));
		   				} else if (opSys.indexOf(LB_Linux) != -1){
		   					m_archModel.changeModel(BMRConstants.getArchVector(5));
		   				}		
		    		}
	    	}else {
	    		m_lblConsoleDeviceName.setEnabled(false);
				m_txtConsoleDeviceName.setEnabled(false);
		    	m_txtConsoleDeviceName.setEditable(false);
		    	
		    }
	    	if ((opSys.indexOf(LB_HPUX) != -1) && (m_selClient == null)) {
	    	    m_macAddressValidator.setOsValue(3);
	    	    if(m_archModel!=null){
	    	        m_archModel.changeModel(BMRConstants.getArchVector(3));
	    	    }
	    	}
	    	if(opSys.indexOf(LB_Linux) != -1){
	    		if(m_selClient == null) {
		    	    m_macAddressValidator.setOsValue(5);
		    	}
	    	    if (m_archModel!=null){
	    	    	m_archModel.changeModel(BMRConstants.getArchVector(5));
	    	    }
	    	}
	    	
			// Compatible SRTs are loaded through setSRTs, which reports an error and closes the
			// dialog if none pass. Afterwards the first architecture is selected if none is
			// selected yet.
			if(m_srts != null && m_srts.length != 0) {
				    final Vector vCompatibleSRTs = new Vector();
				    java.util.Arrays.sort(m_srts, new NameComparator());
				    for (int i = 0; i < m_srts.length; i++) {
						if(canPopulateSRT(m_srts[i],opSys)) {
						    vCompatibleSRTs.add(m_srts[i]);
						} 
				    }
				    setSRTs(vCompatibleSRTs);	
					if(m_cmbArchitectures != null && m_cmbArchitectures.
						getSelectedIndex() == -1 && m_cmbArchitectures.getModel().getSize() > 0){
						m_cmbArchitectures.setSelectedIndex(0);
				    }
			}else{
			    // An empty or missing SRT list shows an error and closes the dialog.
			    AttentionDialog.showMessageDialog(this,
	                    ERROR_NoSRTsAreAvailableForThisClient,
					            DG_BMRMgt, JOptionPane.ERROR_MESSAGE);
	  		    dispose();
			}
    }
    
    
    /**
     * An SRT qualifies only in state 1 or 5, and a Windows label also requires type 3 or 4. With a
     * client, compatibility is decided by Utilities.canUseSRTForClient; without one, the SRT's
     * displayable OS label must equal the chosen label exactly.
     */
    private boolean canPopulateSRT (final Srt srt, final String os) {
    	if (srt.getState() != 1 &&
				srt.getState() != 5) {
	    	    return false;
		}
		if (os.indexOf(LB_Windows) != -1) {
	    	    if (srt.getType() != 4 &&
						srt.getType() != 3) {	
				    return false;
				}
		}
		
		if (m_selClient != null) {
	    	    if (Utilities.canUseSRTForClient(m_selClient.getOs(),
						m_selClient.getOsLevel(), m_selClient.getOsQualifier(),
						srt.getOs(), srt.getOsLevel(), srt.getOsQualifier(),
						srt.getType())) {
				    return true;
				}
		} else { 
	  	    if (BMRConstants.getDisplayableOSValue(srt.getOs(),srt.getOsLevel(),
	                                            srt.getOsQualifier()).equals(os)) {
	            return true;
	        } 
	    }
	    return false;
    }
 

	public void dispose() {
		// Both listeners are removed before the dialog closes.
		m_bmrConfigPortal.removeClientConfigurationModelListener(m_BMRClientConfigurationAdapter);
		m_bmrResourcePortal.removeSRTModelListener(m_bmrSRTModelAdapter);
		// The manager key is the server name followed directly by the client host name, with no
		// separator. For example, "srv" and "cl1" give "srvcl1"; with no client the key is the
		// server name alone.
		String dName = m_uiArgSup.getServerName();
		if (m_selClient != null) {
		    dName += m_selClient.getHostName();
		}
		
		PrepareToDiscoverDialogManager.removePrepareToDiscoverDialog(dName);
		
		super.dispose(); 
	}
	
	private void startProgressStatus() {
			blockInput(true);
			southPanel.start();
		}
		
	private void stopProgressStatus() {
			allowInput();
		    southPanel.stop();	
	}
    
    
	
	/**
	 * This method is used to get the dialog reference. This should be used
	 * in message boxes. 
	 * @return CommonDialog
	 */
	private CommonDialog getDialog() {
		return this;
	}
	
	/**
	 * An adapter class which listens for SRT model events and reloads the
	 * operating system and SRT choices.
	 */
	class MyBMRSRTModelAdapter implements BMRSRTModelListener {
	    /**
	     * Replaces the SRT list. Without a client it rebuilds the OS choices, which selects the
	     * first OS, then restores the previous OS selection. With a client it runs OSSelected
	     * again using the client's OS text.
	     */
	    public void srtCopied(final BMRSRTModelEvent event) {
			m_srts = event.getCompleteSRTInfo();
			if(m_cmbOSs != null) {
				String oss = null;
				if(m_cmbOSs.getSelectedItem()!= null) {
					oss = m_cmbOSs.getSelectedItem().toString();
				}   
			    setSRTs();
			    if(oss != null){
			        m_cmbOSs.setSelectedItem(oss);
			    }
			} else {
			    if(m_txtOS.getText() != null && !m_txtOS.getText().equals("")) {
			        OSSelected(m_txtOS.getText());
			    }
			}
	    }

	    /**
	     * Handles a deleted SRT the same way as a copied one, from the updated complete list.
	     */
	    public void srtDeleted(final BMRSRTModelEvent event) {
			m_srts = event.getCompleteSRTInfo();
			if(m_cmbOSs != null) {
				String oss = null;
				if(m_cmbOSs.getSelectedItem()!= null) {
					oss = m_cmbOSs.getSelectedItem().toString();
				}   
			    setSRTs();
			    if(oss != null){
			        m_cmbOSs.setSelectedItem(oss);
			    }
			} else {
			    if(m_txtOS.getText() != null && !m_txtOS.getText().equals("")) {
			        OSSelected(m_txtOS.getText());
			    }
			}
	    }

	    /**
	     * Handles a refresh the same way as the other SRT events, and is the only one that marks
	     * the SRT step done for checkAllDone.
	     */
	    public void srtRefreshed(final BMRSRTModelEvent event) {
			m_srts = event.getCompleteSRTInfo();
			if(m_cmbOSs != null) {
				String oss = null;
				if(m_cmbOSs.getSelectedItem()!= null) {
					oss = m_cmbOSs.getSelectedItem().toString();
				}   
			    setSRTs();
			    if(oss != null){
			        m_cmbOSs.setSelectedItem(oss);
			    }
			} else {
			    if(m_txtOS.getText() != null && !m_txtOS.getText().equals("")) {
			        OSSelected(m_txtOS.getText());
			    }
			}
			gotSRTs = true;
			checkAllDone();
	    }

        public void srtPackageInfoRetrieved(BMRSrtPackageModelEvent event)
        {
            // do not implement
        }
	    /**
	     * Shows the portal error, resets both cursors, and shows the dialog again in front.
	     */
	    public void portalException(final PortalExceptionEvent event) {
	       
			Utilities.handlePortalException(event, getDialog());
	    	m_uiArgSup.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	    	setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	    	setVisible(true);
	    	toFront();
	    }

    }
	
	/**
	 * Receives the result of the prepareToDiscover request made from the OK branch.
	 */
	class MyBMRDiscoveredConfigModelAdapter implements BMRDiscoveredConfigModelListener{
		
	    public void discoveredConfigsDeleted(
	            BMRDiscoveredConfigModelEvent event){
			
	    }

		
	    public void discoveredConfigsRefreshed(
	            BMRDiscoveredConfigModelEvent event){
			
	    }

		
	    public void prepareToDiscoverSuccessful(
	            BMRDiscoveredConfigModelEvent event){
	    	
	    	// Only an event whose first changed configuration has the entered name completes the
	    	// request; other events are ignored and the progress animation keeps running.
	    	if(event.getChangedDiscoveredConfigInfo()[0].getName()
		    	  .equals(m_txtConfigNameValue.getText().trim())){
	    	    m_bmrConfigPortal.removeDiscoveredConfigModelListener(m_bmrDiscConfigModelAdapter); 
	    	    stopProgressStatus();
	    		// The dialog is closed before the message is shown, so the message is parented to
	    		// the owner frame.
	    		dispose();
	    		AttentionDialog.showMessageDialog(m_uiArgSup.getFrame(),
	    		    INFO_PtDSuccessful, DG_PrepareToDiscover, JOptionPane.INFORMATION_MESSAGE);
			m_uiArgSup.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	    	}
    
		}

		
	    public void portalException(final PortalExceptionEvent event){
	    	// A failed request removes the listener and re-enables input, so the user can correct
	    	// the fields and press OK again.
	    	m_bmrConfigPortal.removeDiscoveredConfigModelListener(m_bmrDiscConfigModelAdapter);
	    	stopProgressStatus();
	    	Utilities.handlePortalException(event, getDialog());
			m_uiArgSup.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			setVisible(true);
	    	toFront();
	    }

	}
	
	/**
	 * Handles the client configuration list and configuration detail events requested for the
	 * selected client.
	 */
	class MyBMRClientConfigurationModelAdapter extends BMRClientConfigurationModelAdapter {
		/**
		 * Reacts only to the selected client's host name. Without a preset configuration it picks
		 * the first of type 2. With one, it swaps in the entry that has the same id and name. If a
		 * configuration is found its details are fetched; otherwise, or when the list is null, the
		 * details step is marked done.
		 */
		public void clientConfigurationRefreshed(BMRClientConfigurationModelEvent event){
			if ( event.getClientName().equals(m_selClient.getHostName())) {
			    m_bmrConfigPortal.removeClientConfigurationModelListener(
			    m_BMRClientConfigurationAdapter); 
			    Config [] config = event.getCompleteClientConfigurationInfo();
			    gotConfig = true;
			    if (config != null) {
					if(m_selConfig == null) {
				    	for (int i = 0; i < config.length; i ++){
				    		if(config[i].getType() == 2) {
			                    m_selConfig = config[i];
			                    break;
				    		}
				    	}
					} else {
				    	for (int i = 0; i < config.length; i ++){
				    		if(config[i].getId() == m_selConfig.getId() && 
		            			config[i].getName().equals(m_selConfig.getName())) {
				        	    m_selConfig = config[i];
				        	    break;
				    		}
				    	}
					}
				   	if( m_selConfig != null) {
			    	    getPreSelectedValuesForDialog();
					} else {
					    gotConfigDetails = true;
					    checkAllDone();
					}
			
	        	} else {
	        	    gotConfigDetails = true;
	        	    checkAllDone();
	        	}
			}
		}
	
		public void clientConfigDetailsRefreshed(BMRConfigDetailsModelEvent event){
			// Matches by configuration id only, then loads the details into the fields and checks
			// whether every step is done.
			if(m_selConfig != null && event.getConfig().getId() == m_selConfig.getId()){
				m_bmrConfigPortal.removeClientConfigurationModelListener(m_BMRClientConfigurationAdapter);
				m_bmr = event.getCompleteConfigDetailsInfo();  
			    gotConfigDetails = true;
			    showValInDialog();
			    checkAllDone();
			}
		}
		
		public void portalException(PortalExceptionEvent event){
			// On a portal error the listener is removed and the dialog is shown again in front, so
			// the other fields can still be filled in by hand.
			m_bmrConfigPortal.removeClientConfigurationModelListener(m_BMRClientConfigurationAdapter);
			Utilities.handlePortalException(event, getDialog());
	    	m_uiArgSup.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	    	setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	    	setVisible(true);
	    	toFront();
		}
	} 
	
	
}
