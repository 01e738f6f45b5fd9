/*
 * Builds and runs the encryption step of a cloud storage server wizard. Turning the checkbox on
 * sends a KMS service info request and shows a busy state until MyKmsListener answers. The
 * listener either fills the key IDs from the reply, puts placeholder passphrases in and locks
 * every field, or clears and unlocks the fields for entry, and it records whether KMS is already
 * configured. While the user types, MyDocumentListener switches control 8102 on or off depending
 * on whether all six key fields hold text. validatePage checks that both passphrase pairs match,
 * and populateInformation writes the values (or nulls) and a storage server type string into the
 * shared storage server info. initialize, the checkbox handler and both listeners use components
 * that createMainPanel creates, so it has to run first.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import Veritas.NetBackup.ActionFailedException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.kms.adapter.KMSListener;

/**
 * Keeps every widget in a field because the checkbox handler, the KMS listener and the document
 * listener all reach them after createMainPanel returns.
 */
public class EncryptionPanel extends CloudStorageServerWizardPanel implements IExecuteWizardPanel
{
	/**
	 * Taken from the wizard at construction and used twice: for the KMS service info request and
	 * for the host session lookup in initialize.
	 */
	private final ServerPortal m_serverPortal;
	private final CloudStorageServerWizard	m_wizard;
	private JPanel 					mainPanel;
	private JPanel 					topPanel;
	private JPanel 					bottomPanel;
	private JPanel 					kmsPanel;
	private JPanel 					kmsConfigMsgPanel;
	private JPanel 					kmsMainPanel;
	private MultilineLabel 			lblKmsConfigMsg;
	private JVLabel 				lblEncryption;
	private JVLabel					lblKmsServerName;
	private JVLabel					lblHMKPassphrase;
	private JVLabel					lblReHMKPassphrase;	
	private JVLabel					lblHostMasterKeyID;
    private JVLabel					lblKPKPassphrase;
	private JVLabel					lblReKPKPassphrase;	
	private JVLabel					lblKeyProtectionKeyID;
	private JVLabel					lblStorageServerType;
	private CommonTextField			txtKmsServerName;
	private CommonTextField			txtHostMasterKeyID;
	private CommonTextField			txtKeyProtectionKeyID;
	private JPasswordField			txtHMKPassphrase;
	private JPasswordField			txtReHMKPassphrase;	
	private JPasswordField			txtKPKPassphrase;
	private JPasswordField			txtReKPKPassphrase;
	private JVCheckBox 				encryptionCheckbox;
	/**
	 * Provider short name plus a raw, crypt or dedup suffix. It is rebuilt on every checkbox
	 * toggle and in initialize, and populateInformation writes it out whether or not encryption is
	 * on.
	 */
	private String 					storageServerType;
    /**
     * Built once in the constructor and reused for every KMS request, so its callbacks always
     * update this panel's fields.
     */
    private MyKmsListener 			kmsListener;
    private String 					kmsServerName;
    
    private final String DUMMY			= "dummy";			// dummy text to show passwords in KMS configured case.
    /**
     * Key of the document property that holds each field's id; MyDocumentListener.updateLog reads
     * it back to tell which field changed.
     */
    private final String NAME			= "name";
    /**
     * Compared case-insensitively with the deduplication flag, and written as the
     * encryption-enabled value in populateInformation.
     */
    private final String YES			= "Yes";
    private final String NO				= "No";
    
    /**
     * Ids stored under NAME on each field's document. updateLog parses them back from the
     * property's string form, e.g. TXTKPKPASSPHRASE is stored as 4, read as "4" and parsed to 4.
     */
    public static final int TXTHOSTMASTERKEYID			= 0;
    public static final int TXTKEYPROTECTIONKEYID 		= 1;
    public static final int TXTHMKPASSPHRASE 			= 2;
    public static final int TXTREHMKPASSPHRASE 			= 3;
    public static final int TXTKPKPASSPHRASE 			= 4;
    public static final int TXTREKPKPASSPHRASE 			= 5;
    
    private MyDocumentListener 		myDocumentListener;

    /**
     * The base class gets the panel id and two title strings. kmsListener is created here so it
     * exists before the first checkbox toggle or the automatic click in initialize.
     */
    public EncryptionPanel( CloudStorageServerWizard wizard, CloudStorageServerWizardInfo sserverwizardinfo )
	{
		super(CloudStorageServerWizardConstants.PANEL_ENCRYPTION, wizard, sserverwizardinfo,
				LocalizedConstants.LB_CTS_Wizard_Add_STS1,
				LocalizedConstants.LB_CTS_Wizard_SpecifyEncryptionSettings);

		m_serverPortal = getSSWizard().getServerPortal();
		kmsListener = new MyKmsListener();
		m_wizard = wizard;
	}

	/**
	 * Nests the panels so that mainPanel holds topPanel (heading and checkbox) at the top,
	 * kmsMainPanel (config message above the field grid) on the leading side, and bottomPanel
	 * (storage server type line) at the bottom. Hiding kmsMainPanel removes the whole KMS section
	 * at once.
	 */
	protected Component createMainPanel()
	{
		
		mainPanel = new JPanel(new BorderLayout());
		topPanel = new JPanel(new GridBagLayout());
		bottomPanel = new JPanel(new GridBagLayout());
		kmsMainPanel = new JPanel(new BorderLayout());
        // insets1 puts a 5 pixel gap above rows inside a group, insets2 puts 15 pixels above the
        // config message, and insets3 puts 20 pixels above the first field row to set it apart.
        Insets   insets1 = new Insets(5, 5, 0, 5);
        Insets   insets2 = new Insets(15, 5, 0, 5);
        Insets   insets3 = new Insets(20, 5, 0, 5);
		kmsPanel = new JPanel(new GridBagLayout());
        kmsConfigMsgPanel = new JPanel(new GridBagLayout());
        kmsMainPanel.add(kmsConfigMsgPanel, BorderLayout.PAGE_START);
        kmsMainPanel.add(kmsPanel, BorderLayout.LINE_START);
        mainPanel.add(topPanel, BorderLayout.PAGE_START);
        mainPanel.add(kmsMainPanel, BorderLayout.LINE_START);
        mainPanel.add(bottomPanel, BorderLayout.PAGE_END);
        
		lblEncryption = new JVLabel(LocalizedConstants.LB_CTS_Wizard_Encryption);
        Dimension dimension = new Dimension(lblEncryption.getPreferredSize());
        // Fixes only the width at 485 pixels and keeps the label's own preferred height.
        dimension.width = 485;
        lblEncryption.setPreferredSize(dimension); 
        
        lblKmsConfigMsg = new MultilineLabel(LocalizedConstants.LB_CTS_Wizard_KmsNotConfigured);
        lblKmsConfigMsg.setColumns(45);
        Font font = lblKmsConfigMsg.getFont();        
        // Plain variant of the message font, reused below for the storage server type line.
        lblKmsConfigMsg.setFont(font.deriveFont(Font.PLAIN));

        lblKmsServerName	= new JVLabel(LocalizedConstants.LB_CTS_Wizard_KMSServerName);
        lblHMKPassphrase	= new JVLabel(LocalizedConstants.LB_CTS_Wizard_HMKPassphrase);
        lblReHMKPassphrase	= new JVLabel(LocalizedConstants.LB_CTS_Wizard_ReHMKPassphrase);
		lblHostMasterKeyID	= new JVLabel(LocalizedConstants.LB_CTS_Wizard_HostMasterKeyID);
        lblKPKPassphrase	= new JVLabel(LocalizedConstants.LB_CTS_Wizard_KPKPassphrase);
        lblReKPKPassphrase	= new JVLabel(LocalizedConstants.LB_CTS_Wizard_ReKPKPassphrase);
		lblKeyProtectionKeyID	= new JVLabel(LocalizedConstants.LB_CTS_Wizard_KeyProtectionKeyID);
		
        ImageIcon info_icon = new ImageIcon( Util.getImage(LocalizedConstants.URL_GF_info) );
        lblStorageServerType = new JVLabel(LocalizedConstants.LB_CTS_Wizard_StorageServerType, info_icon,SwingConstants.LEFT);
        lblStorageServerType.setFont(font.deriveFont(Font.PLAIN));
        dimension = new Dimension(lblStorageServerType.getPreferredSize());
        dimension.width = 485;
        lblStorageServerType.setPreferredSize(dimension);        

		txtKmsServerName  = new CommonTextField(); 		// kms server name text field
		txtKmsServerName.setEditable(false);			// This text will be filled automatically based on the host name
        txtHostMasterKeyID  = new CommonTextField();
        txtKeyProtectionKeyID  = new CommonTextField();
        txtHostMasterKeyID.setMaximumLength(256);		// to limit max chars as 256 in text field
        txtKeyProtectionKeyID.setMaximumLength(256);	// to limit max chars as 256 in text field
        // Password fields return char arrays, so the validation and document-listener code builds
        // Strings from getPassword to compare or measure them.
        txtHMKPassphrase  = new JPasswordField();
        txtReHMKPassphrase  = new JPasswordField();
        txtKPKPassphrase  = new JPasswordField();
        txtReKPKPassphrase  = new JPasswordField();
        
        myDocumentListener = new MyDocumentListener();		// Listener to check validation for text field
        
        // Each document carries its field id so the listener knows which field changed
       	txtHostMasterKeyID.getDocument().addDocumentListener(myDocumentListener);
       	txtHostMasterKeyID.getDocument().putProperty(NAME, TXTHOSTMASTERKEYID);
    	txtKeyProtectionKeyID.getDocument().addDocumentListener(myDocumentListener);
    	txtKeyProtectionKeyID.getDocument().putProperty(NAME, TXTKEYPROTECTIONKEYID);
    	txtHMKPassphrase.getDocument().addDocumentListener(myDocumentListener);
    	txtHMKPassphrase.getDocument().putProperty(NAME, TXTHMKPASSPHRASE);
    	txtReHMKPassphrase.getDocument().addDocumentListener(myDocumentListener);
    	txtReHMKPassphrase.getDocument().putProperty(NAME, TXTREHMKPASSPHRASE);
    	txtKPKPassphrase.getDocument().addDocumentListener(myDocumentListener);
    	txtKPKPassphrase.getDocument().putProperty(NAME, TXTKPKPASSPHRASE);
    	txtReKPKPassphrase.getDocument().addDocumentListener(myDocumentListener);
    	txtReKPKPassphrase.getDocument().putProperty(NAME, TXTREKPKPASSPHRASE);
        
        // Ties each label to its field, as Swing uses for label mnemonics and accessibility.
        lblKmsServerName.setLabelFor(txtKmsServerName);
        lblHMKPassphrase.setLabelFor(txtHMKPassphrase);
        lblReHMKPassphrase.setLabelFor(txtReHMKPassphrase);
        lblHostMasterKeyID.setLabelFor(txtHostMasterKeyID);
        lblKPKPassphrase.setLabelFor(txtKPKPassphrase);
        lblReKPKPassphrase.setLabelFor(txtReKPKPassphrase);
        lblKeyProtectionKeyID.setLabelFor(txtKeyProtectionKeyID);

		encryptionCheckbox = new JVCheckBox( LocalizedConstants.LB_CTS_Wizard_EncryptionSettings );
		// Recomputes the storage server type on every toggle. Selecting it sends the KMS request
		// and shows busy; the KMS section stays hidden until kmsListener answers. Deselecting it
		// enables next and hides the section without sending any request.
		encryptionCheckbox.addActionListener( 
			new ActionListener() 
			{
				public void actionPerformed( ActionEvent actionevent ) 
				{
					if ( ((JVCheckBox) actionevent.getSource()).isSelected()) 
					{
						m_serverPortal.getKMSPortal().getKMSServiceInfo(kmsListener); //Method to get KMS configuration details
						// Only a deduplication value of "No", in any case, gives the crypt suffix.
						// Any other value, null included, takes the dedup branch, because
						// equalsIgnoreCase(null) is false.
						if(NO.equalsIgnoreCase(m_storageServerInfo.getDeduplicationEnabled()))
						{
							lblStorageServerType.setText(LocalizedConstants.LB_CTS_Wizard_StorageServerType + 
									m_storageServerInfo.getCloudProviderShortName() + LocalizedConstants.LB_CTS_Wizard_StorageServerTypeCrypt);
							storageServerType = (m_storageServerInfo.getCloudProviderShortName() + 
									LocalizedConstants.LB_CTS_Wizard_StorageServerTypeCrypt);
						}
						else
						{
							lblStorageServerType.setText(LocalizedConstants.LB_CTS_Wizard_StorageServerType + 
									m_storageServerInfo.getCloudProviderShortName() + LocalizedConstants.LB_CTS_Wizard_StorageServerTypeDedup);
							storageServerType = (m_storageServerInfo.getCloudProviderShortName() +  
									LocalizedConstants.LB_CTS_Wizard_StorageServerTypeDedup);
						}
						showBusy(LocalizedConstants.LB_CTS_Wizard_GettingKMSconfiguration);
					}
					else
					{
						// With encryption off, storage without deduplication gets the raw suffix,
						// while deduplicated storage keeps the dedup suffix either way.
						if(NO.equalsIgnoreCase(m_storageServerInfo.getDeduplicationEnabled()))
						{
							lblStorageServerType.setText(LocalizedConstants.LB_CTS_Wizard_StorageServerType + 
									m_storageServerInfo.getCloudProviderShortName() + LocalizedConstants.LB_CTS_Wizard_StorageServerTypeRaw);
							storageServerType = (m_storageServerInfo.getCloudProviderShortName() + 
									LocalizedConstants.LB_CTS_Wizard_StorageServerTypeRaw);
						}
						else
						{
							lblStorageServerType.setText(LocalizedConstants.LB_CTS_Wizard_StorageServerType + 
									m_storageServerInfo.getCloudProviderShortName() + LocalizedConstants.LB_CTS_Wizard_StorageServerTypeDedup);
							storageServerType = (m_storageServerInfo.getCloudProviderShortName() + 
									LocalizedConstants.LB_CTS_Wizard_StorageServerTypeDedup);
						}
						nextButton.setEnabled(true);	// If encryption is off, there is no data entry to validate
						kmsMainPanel.setVisible(false);	// Hide the KMS settings
					}
				}
			}
		);
		
		GUIHelper.addTo(topPanel, lblEncryption, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(20, 0, 0, 5), 0.0D, 0.0D, 0, 1);
		GUIHelper.addTo(topPanel, encryptionCheckbox, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 5), 0.0D, 0.0D, 0, 1);
        
		// The config message sits in its own panel above the field grid, so it stays visible when
		// only the grid is hidden.
		GUIHelper.addTo(kmsConfigMsgPanel, lblKmsConfigMsg, 0, 2, GridBagConstraints.NORTHWEST,
							GridBagConstraints.HORIZONTAL, insets2, 0.0D, 0.0D, 0, 1);
        
        // Empty label with the same size as lblKmsConfigMsg to keep the layout consistent
		JVLabel lblDummy = new JVLabel("");
		Dimension mnd_preferredsize	= new Dimension(lblKmsConfigMsg.getPreferredSize());
        lblDummy.setPreferredSize(mnd_preferredsize);

		GUIHelper.addTo(kmsPanel, lblDummy, 0, 2, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, insets2, 0.0D, 0.0D, 0, 1);
		// The first field row uses insets3 for a 20 pixel gap under the placeholder row.
		GUIHelper.addTo(kmsPanel, lblKmsServerName, 0, 3, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, insets3, 0.0D, 0.0D, 1, 1);
		GUIHelper.addTo(kmsPanel, txtKmsServerName, 1, 3, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, insets3, 0.0D, 0.0D, 1, 1);

		GUIHelper.addTo(kmsPanel, lblHMKPassphrase, 0, 4, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, insets1, 0.0D, 0.0D, 1, 1);
		GUIHelper.addTo(kmsPanel, txtHMKPassphrase, 1, 4, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, insets1, 0.0D, 0.0D, 1, 1);

		GUIHelper.addTo(kmsPanel, lblReHMKPassphrase, 0, 5,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets1,
				0.0D, 0.0D, 1, 1);
		GUIHelper.addTo(kmsPanel, txtReHMKPassphrase, 1, 5,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets1,
				0.0D, 0.0D, 1, 1);		
		
		GUIHelper.addTo(kmsPanel, lblHostMasterKeyID, 0, 6,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets1,
				0.0D, 0.0D, 1, 1);
		GUIHelper.addTo(kmsPanel, txtHostMasterKeyID, 1, 6,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets1,
				0.0D, 0.0D, 1, 1);

		GUIHelper.addTo(kmsPanel, lblKPKPassphrase, 0, 7, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, insets1, 0.0D, 0.0D, 1, 1);
		GUIHelper.addTo(kmsPanel, txtKPKPassphrase, 1, 7, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, insets1, 0.0D, 0.0D, 1, 1);

		GUIHelper.addTo(kmsPanel, lblReKPKPassphrase, 0, 8,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets1,
				0.0D, 0.0D, 1, 1);
		GUIHelper.addTo(kmsPanel, txtReKPKPassphrase, 1, 8,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets1,
				0.0D, 0.0D, 1, 1);		
		
		GUIHelper.addTo(kmsPanel, lblKeyProtectionKeyID, 0, 9,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets1,
				0.0D, 0.0D, 1, 1);
		GUIHelper.addTo(kmsPanel, txtKeyProtectionKeyID, 1, 9,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets1,
				0.0D, 0.0D, 1, 1);
		
		// The storage server type line has 20 pixels above and below it, which separates it from
		// the KMS section.
		GUIHelper.addTo(bottomPanel, lblStorageServerType, 0, 10, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(20, 0, 20, 5), 0.0D,
				0.0D, 0, 1);

		return mainPanel;
	}
        
    /**
     * Does no work of its own and never blocks moving forward; the passphrase checks live in
     * validatePage.
     */
    public boolean nextClicked()
    {
        return true;
    }

    /**
     * Sets default state only the first time the page is shown. Every call refreshes the KMS
     * server name from the host session.
     */
    public void initialize(Object obj)  
    {
        if(firstTimeShown) 
        {
			kmsMainPanel.setVisible(false);				// Initially hidden, shown when encryption is toggled on.
			lblKmsConfigMsg.setText( LocalizedConstants.LB_CTS_Wizard_KmsNotConfigured );		// KMS not configured text.
			if(NO.equalsIgnoreCase(m_storageServerInfo.getDeduplicationEnabled()))
			{
				lblStorageServerType.setText(LocalizedConstants.LB_CTS_Wizard_StorageServerType + 
						m_storageServerInfo.getCloudProviderShortName() + LocalizedConstants.LB_CTS_Wizard_StorageServerTypeRaw);
				storageServerType = (m_storageServerInfo.getCloudProviderShortName() + 
						LocalizedConstants.LB_CTS_Wizard_StorageServerTypeRaw);
				// Without deduplication, encryption starts off and the user may turn it on.
				encryptionCheckbox.setSelected(false);
				encryptionCheckbox.setEnabled(true);
			}
			else
			{
				lblStorageServerType.setText(LocalizedConstants.LB_CTS_Wizard_StorageServerType + 
						m_storageServerInfo.getCloudProviderShortName() + LocalizedConstants.LB_CTS_Wizard_StorageServerTypeDedup);
				storageServerType = (m_storageServerInfo.getCloudProviderShortName() + 
						LocalizedConstants.LB_CTS_Wizard_StorageServerTypeDedup);
				// With deduplication, encryption is forced on. The checkbox is enabled so doClick
				// can fire its action event (doClick does nothing on a disabled button). That runs
				// the KMS request, and the checkbox is then disabled so the user cannot turn
				// encryption off.
				encryptionCheckbox.setSelected(false);
				encryptionCheckbox.setEnabled(true);
				encryptionCheckbox.doClick();
				encryptionCheckbox.setEnabled(false);
			}
			cancelButton.setText( vrts.LocalizedConstants.BT_Cancel );
			nextButton.setText( vrts.LocalizedConstants.BTw_Next );
			cancelButton.setEnabled( true );
			nextButton.setEnabled( true );
			backButton.setEnabled( true );
			}

        // Runs on every showing. A later KMS reply overwrites the field again with the server name
        // from that reply.
        try {
        	// get host name from host session.
        	kmsServerName = m_serverPortal.getHostSessionPortal().getHostSession().getHostSessionInfo().hostName;
            	txtKmsServerName.setText( kmsServerName ); // set KMS server name from host name.
        	}
        catch(ActionFailedException actionfailedexception) 
        {
            // Both failures show the same host connection error and leave the field with whatever
            // text it already had.
            showErrorMessage( LocalizedConstants.ERR_ConnectedToHost );		// Cannot connect to host.
		}
        catch(PortalException portalexception) 
        {
            showErrorMessage( LocalizedConstants.ERR_ConnectedToHost );		// Cannot connect to host.
        }

    }

	public int getNextPanel()
	{
		// Always moves on to the summary page.
		return CloudStorageServerWizardConstants.PANEL_SUMMARY_PAGE;
	}

    /**
     * Checked in order: deduplication support wins over storage platform. For example, info
     * reporting both goes back to the deduplication panel, and info reporting neither goes to
     * cloud server configuration.
     */
    public int getPreviousPanel() 
    {
    	if (m_storageServerInfo.isSupportsDeduplication())
    	{
    		return CloudStorageServerWizardConstants.PANEL_DEDUPLICATION;
    	}
    	
       	if (m_storageServerInfo.isStoragePlatform())
    	{
    		return CloudStorageServerWizardConstants.PANEL_STORAGE_PLATFORM_CONFIGURATION;
    	}
    	
		return CloudStorageServerWizardConstants.PANEL_CLOUD_SERVER_CONFIGURATION; 
    }

	public HelpTopicInfo getHelpTopicInfo() 
	{
		// A new help topic is created on each call and also kept in m_helpTopicInfo.
		m_helpTopicInfo = new HelpTopicInfo("Cloud", "HZLIDD_ENCRYPTSETTINGSPAGE");
	    return m_helpTopicInfo;
	}

	/**
	 * Copies only the first field of each passphrase pair; the confirmation fields are read just
	 * by validatePage. With encryption off, every KMS value is nulled so earlier entries are not
	 * kept.
	 */
	public void populateInformation() 
	{
        m_storageServerInfo.setStorageServerType(storageServerType);
        
        // Populate KMS encryption information
        if (encryptionCheckbox.isSelected())			//If encryption is true then populate text field value to serverinfo
        {												//data fields
            m_storageServerInfo.setKmsServerName(txtKmsServerName.getText());
            // getPassword returns a char array, so it is wrapped in a String for the setter.
            m_storageServerInfo.setHmkPassphrase(new String(txtHMKPassphrase.getPassword()));
            m_storageServerInfo.setHostMasterKeyID(txtHostMasterKeyID.getText());
            m_storageServerInfo.setKpkPassphrase(new String(txtKPKPassphrase.getPassword()));
            m_storageServerInfo.setKeyProtectionKeyID(txtKeyProtectionKeyID.getText());
            m_storageServerInfo.setEncryptionEnabled(YES);
        }
        else{										//If encryption is false then set serverinfo
        	m_storageServerInfo.setKmsServerName(null);					//data fields to null
            m_storageServerInfo.setHmkPassphrase(null);
            m_storageServerInfo.setHostMasterKeyID(null);
            m_storageServerInfo.setKpkPassphrase(null);
            m_storageServerInfo.setKeyProtectionKeyID(null);
            m_storageServerInfo.setEncryptionEnabled(NO);
        }
     
	}

    /**
     * Checks only when encryption is selected. The KPK pair is compared only after the HMK pair
     * matches, so at most one error dialog appears. For example, if both pairs differ, only the
     * HMK error is shown. Empty pairs count as equal, and emptiness is handled by updateLog.
     */
    protected boolean validatePage()   
    {
    	boolean validated = true;
    	if(encryptionCheckbox.isSelected())
    	{
    		boolean hmkEqual = new String(txtHMKPassphrase.getPassword()).equals(new String(txtReHMKPassphrase.getPassword()));
	    	if(!hmkEqual)
	    	{
	    		validated = false;
	    		showErrorMessage(LocalizedConstants.ERR_HMKPassphrase);
	    		
	    	}else{
	    		boolean kpkEqual = new String(txtKPKPassphrase.getPassword()).equals(new String(txtReKPKPassphrase.getPassword()));
	    		if(!kpkEqual)
		    	{
		    		validated = false;
		    		showErrorMessage(LocalizedConstants.ERR_KPKPassphrase);
		    	}
	    		
	    		
	    	}
    	}
    	
    	return validated;
    }

	 /**
	  * Modal error dialog with this panel as parent and the wizard title.
	  */
	 public void showErrorMessage(String s) {
	        AttentionDialog.showMessageDialog(this, s, LocalizedConstants.DG_CloudStorageServer_wizard, JOptionPane.ERROR_MESSAGE);
	    }


	   /**
	    * Starts the wizard's progress display and disables controls 8102, 8101 and 8103 while the
	    * KMS request is outstanding.
	    */
	   public void showBusy(String s)   {
		   m_wizard.startProgressStatus( s );
	       setEnabled(8102, false);
	       setEnabled(8101, false);
	       setEnabled(8103, false);
		   }

	    /**
	     * Re-enables 8103 and 8101 but leaves 8102 off; updateLog is what turns 8102 back on once
	     * every key field holds text.
	     */
	    public void showNotBusy()  {
	    	m_wizard.stopProgressStatus();
	        setEnabled(8103, true);
	        setEnabled(8101, true);
	        setEnabled(8102, false);
	        m_wizard.setDefaultButton();
	      }

	    /**
	     * Only kmsServiceStarted and portalException act; the other two callbacks ignore their
	     * events.
	     */
	    private class MyKmsListener implements KMSListener 
	    {

	        public void keyAdded()  {}

	        public void kmsDatabaseCreated()   {}

	        /**
	         * Reads as[0] as the server name, as[1] as the host master key ID and as[2] as the key
	         * protection key ID. A non-null as[1] is taken to mean KMS is already configured.
	         */
	        public void kmsServiceStarted(String as[])  
	        {
	            showNotBusy();
                if(as[1] != null)
                {
                	lblKmsConfigMsg.setText( LocalizedConstants.LB_CTS_Wizard_KmsConfigured );
                	txtKmsServerName.setText( as[0] );
                    // Each setText fires MyDocumentListener, so updateLog runs again as these
                    // fields are filled.
                    txtHostMasterKeyID.setText(as[1]);
                    txtKeyProtectionKeyID.setText(as[2]);
                    // Set Dummy text
                    txtHMKPassphrase.setText(DUMMY);
                    txtReHMKPassphrase.setText(DUMMY);
                    txtKPKPassphrase.setText(DUMMY);
                    txtReKPKPassphrase.setText(DUMMY);
                    // KMS already configured - do not allow editing
                    txtHostMasterKeyID.setEditable(false);
                    txtKeyProtectionKeyID.setEditable(false);
                    txtHMKPassphrase.setEditable(false);
                    txtReHMKPassphrase.setEditable(false);
                    txtKPKPassphrase.setEditable(false);
                    txtReKPKPassphrase.setEditable(false);
                    
                    m_storageServerInfo.setKMSAlreadyConfigured(true); // KMSConfigured True
                    nextButton.setEnabled(true);
                    m_wizard.setDefaultButton();
                    // Hides only the field grid and keeps kmsMainPanel visible, so just the
                    // configured message shows.
                    kmsPanel.setVisible(false);
                    kmsMainPanel.setVisible(true);
                } else{
                	// Clearing a field that held text fires removeUpdate, and updateLog then finds
                	// an empty field and disables 8102 until the user fills everything in.
                	lblKmsConfigMsg.setText( LocalizedConstants.LB_CTS_Wizard_KmsNotConfigured );
                	txtKmsServerName.setText( as[0] );
                    txtHostMasterKeyID.setText("");
                    txtKeyProtectionKeyID.setText("");
                    // Clear passphrase fields
                    txtHMKPassphrase.setText("");
                    txtReHMKPassphrase.setText("");
                    txtKPKPassphrase.setText("");
                    txtReKPKPassphrase.setText("");
                    txtHostMasterKeyID.setEditable(true);
                    txtKeyProtectionKeyID.setEditable(true);
                    txtHMKPassphrase.setEditable(true);
                    txtReHMKPassphrase.setEditable(true);
                    txtKPKPassphrase.setEditable(true);
                    txtReKPKPassphrase.setEditable(true);
                    kmsPanel.setVisible(true);
                    kmsMainPanel.setVisible(true);
                    m_storageServerInfo.setKMSAlreadyConfigured(false);	// KMSConfigured False
                }
	        }

	        /**
	         * Leaves the busy state and shows the exception's localized text. kmsMainPanel keeps
	         * its current visibility, so it stays hidden if no reply has arrived yet.
	         */
	        public void portalException(PortalExceptionEvent portalexceptionevent)
	        {
	            showNotBusy();
	            showErrorMessage(portalexceptionevent.getPortalException().getLocalizedMessage());
	        }

	    } 

	    /**
	     * Shared by all six key fields; each document's NAME property tells it which field fired.
	     */
	    class MyDocumentListener implements DocumentListener
	    {

	        public void insertUpdate(DocumentEvent documentevent)
	        {
	            updateLog(documentevent);
	        }

	        public void removeUpdate(DocumentEvent documentevent)
	        {
	            updateLog(documentevent);
	        }

	        /**
	         * Attribute changes do not alter text length, so they are ignored.
	         */
	        public void changedUpdate(DocumentEvent documentevent)
	        {
	        }

        /**
         * Treats all six ids alike. Any other id falls to default and changes nothing, but the
         * default button is still refreshed.
         */
        public void updateLog(DocumentEvent documentevent) {
            Document document = documentevent.getDocument();
            int i = document.getLength();
            switch ( Integer.parseInt( document.getProperty( NAME ).toString() ) ) {
                    case TXTHOSTMASTERKEYID:		// fall through
                    case TXTKEYPROTECTIONKEYID:		// fall through
                    case TXTHMKPASSPHRASE:			// fall through
                    case TXTREHMKPASSPHRASE:		// fall through
                    case TXTKPKPASSPHRASE:			// fall through
                    case TXTREKPKPASSPHRASE:{
                    // i is the length of the document that just changed. For example, with five
                    // fields filled, typing the first character of the sixth gives i = 1 with
                    // every length above 0, so 8102 is enabled; deleting that character sets it to
                    // 0 and disables 8102. The pairs only need to be non-empty here, not equal.
                    if ((i > 0) 
                    		&& txtKeyProtectionKeyID.getText().length() > 0
                    		&& txtHostMasterKeyID.getText().length() > 0
                    		&& new String(txtHMKPassphrase.getPassword()).length() > 0
                    		&& new String(txtReHMKPassphrase.getPassword()).length() > 0
                    		&& new String(txtKPKPassphrase.getPassword()).length() > 0
                    		&& new String(txtReKPKPassphrase.getPassword()).length() > 0
                    		)
                        setEnabled(8102, true);
                    else
                        setEnabled(8102, false);
                    break;
                }

                default:
                    break;
            }
            // Runs after every edit so the default button follows the enabled state just set.
            m_wizard.setDefaultButton();
        }
    }

}
