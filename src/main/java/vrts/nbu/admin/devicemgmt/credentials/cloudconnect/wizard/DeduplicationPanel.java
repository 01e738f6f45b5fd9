/*
 * Builds and runs the wizard page where the user chooses whether the new cloud storage server uses
 * deduplication. createMainPanel lays out a heading and checkbox at the top, a hidden
 * deduplication section with a read-only server field, a warning area, and the storage server type
 * line at the bottom. Ticking the checkbox fills the server field from the default appliance
 * server group and switches the type to the provider short name plus the dedup suffix. Unticking
 * switches it back to the raw suffix. initialize resets the page, and it locks the checkbox while
 * listing unsupported media servers when the info object asks for this panel's warning.
 * populateInformation then copies the type, the deduplication and encryption flags and the server
 * name into the shared wizard info.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;

/**
 * Being an IExecuteWizardPanel lets the wizard call nextClicked on this page.
 */
public class DeduplicationPanel extends CloudStorageServerWizardPanel implements IExecuteWizardPanel {
	
	private final CloudStorageServerWizard m_wizard;
	private JPanel mainPanel;
	private JPanel topPanel;
	private JPanel bottomPanel; 
	private JPanel dedupPanel;
	private MultilineLabel lbldedupConfigMsg;
	private JVLabel lblDeduplication;
	private JVLabel lbldedupServerName;
	private JVLabel lblStorageServerType;
    private CommonTextField txtMediaServer;
    private JVCheckBox deduplicationCheckbox;
    /**
     * Holds the provider short name plus either the dedup or the raw suffix; it is set by
     * initialize on first show and by each checkbox click, then written out in
     * populateInformation.
     */
    private String storageServerType;
    private final String YES = "Yes";
    private final String NO = "No";
    public static final String APPLIANCE = "5";
    private JPanel infoPanel;
    private MultilineLabel lblSureScaleNote;
    private JVLabel lblSureScaleInfo;
	
    public DeduplicationPanel(CloudStorageServerWizard wizard,CloudStorageServerWizardInfo info) {
		super(CloudStorageServerWizardConstants.PANEL_DEDUPLICATION, wizard , info, LocalizedConstants.LB_CTS_Wizard_Add_STS1, LocalizedConstants.LB_CTS_Wizard_SpecifyDeduplicationSettings);
		this.m_wizard = wizard;
	}
    
    /**
     * Each section is a separate panel placed in a BorderLayout region, so the whole deduplication
     * section can be shown or hidden with one setVisible call.
     */
    protected Component createMainPanel() {
		mainPanel = new JPanel(new BorderLayout());
		
		topPanel = new JPanel(new GridBagLayout());
		bottomPanel = new JPanel(new GridBagLayout());
		dedupPanel = new JPanel(new GridBagLayout());
		
		infoPanel = new JPanel(new BorderLayout(10,10));
		infoPanel.setBorder(BorderFactory.createEmptyBorder(30,25,30,10));
		
		mainPanel.add(topPanel, BorderLayout.PAGE_START);
		mainPanel.add(dedupPanel, BorderLayout.LINE_START);
		mainPanel.add(infoPanel, BorderLayout.CENTER);
		mainPanel.add(bottomPanel, BorderLayout.PAGE_END);
		
		
		lblDeduplication = new JVLabel(LocalizedConstants.LB_CTS_Wizard_Deduplication);
		Dimension d = new Dimension(this.lblDeduplication.getPreferredSize());
		// The width is fixed at 485 pixels while the preferred height is kept, so the label wraps
		// the same way whatever its text length.
		d.width = 485;
		this.lblDeduplication.setPreferredSize(d);
		
		lbldedupConfigMsg  = new MultilineLabel(LocalizedConstants.LB_Dedup_Panel_Help_Text);
		lbldedupConfigMsg.setColumns(45);
		Font f = lbldedupConfigMsg.getFont();
		lbldedupConfigMsg.setFont(f.deriveFont(Font.PLAIN));
		
		lbldedupServerName = new JVLabel(LocalizedConstants.LB_CTS_Wizard_DeduplicationServerName);
		
		ImageIcon storageServerInfoIcon = new ImageIcon(Util.getImage(LocalizedConstants.URL_GF_info));
		lblStorageServerType = new JVLabel(LocalizedConstants.LB_CTS_Wizard_StorageServerType, storageServerInfoIcon, JVLabel.LEFT);
		lblStorageServerType.setFont(f.deriveFont(Font.PLAIN));
		Dimension d2 = new Dimension(this.lblStorageServerType.getPreferredSize());
		d2.width = 485;
		this.lblStorageServerType.setPreferredSize(d2);
		
		txtMediaServer = new CommonTextField();
        txtMediaServer.setVisible(true); 
        // The server name is never typed, because the field is filled only from the default
        // appliance server group and is read-only.
        txtMediaServer.allowLabelCharsOnly(true);
        txtMediaServer.setEditable(false);
        
        //Particular media server not selected so show all non-surescale message on this panel
        lblSureScaleNote = new MultilineLabel(LocalizedConstants.LB_Warning_Non_SureScale_Media_Servers);
        Font baseFont = lblSureScaleNote.getFont();
        lblSureScaleNote.setFont(baseFont.deriveFont(Font.PLAIN));
        lblSureScaleNote.setColumns(40);
        lblSureScaleNote.setBackground(Color.WHITE);
		// The label's text is a single space, so it shows only the warning icon beside the note.
		lblSureScaleInfo = new JVLabel(" ",new ImageIcon(Util.getImage(LocalizedConstants.URL_GF_warning)),JVLabel.RIGHT);
		//Add the warning label and image to the panel
		JPanel tp = new JPanel(new BorderLayout(5,5));
		tp.setBackground(java.awt.Color.WHITE);
		tp.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		tp.add(lblSureScaleInfo,BorderLayout.WEST);
		tp.add(lblSureScaleNote,BorderLayout.CENTER);
		JVScrollPane sp = new JVScrollPane(tp);
		sp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		sp.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		infoPanel.add(sp, BorderLayout.CENTER);
		// The warning area stays hidden until initialize finds that the info object wants it
		// shown.
		infoPanel.setVisible(false);
		
		deduplicationCheckbox = new JVCheckBox(LocalizedConstants.LB_CTS_Wizard_DeduplicationSettings);
		//Add an action listener for handling checkbox selection events
		deduplicationCheckbox.addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent itemEvent) {
				
				// The new state is read from the event's source, which is this checkbox, after the
				// click has already toggled it.
				if(((JVCheckBox)itemEvent.getSource()).isSelected()) {
					populateMediaServerTextbox();
					lblStorageServerType.setText(LocalizedConstants.LB_CTS_Wizard_StorageServerType+m_storageServerInfo.getCloudProviderShortName()+LocalizedConstants.LB_CTS_Wizard_StorageServerTypeDedup);
					// Example: a short name of "X" gives "X" followed by the dedup suffix, and the
					// label shows the same value after its own prefix.
					storageServerType = m_storageServerInfo.getCloudProviderShortName()+LocalizedConstants.LB_CTS_Wizard_StorageServerTypeDedup;
					dedupPanel.setVisible(true);
				}
				else {
					lblStorageServerType.setText(LocalizedConstants.LB_CTS_Wizard_StorageServerType+m_storageServerInfo.getCloudProviderShortName()+LocalizedConstants.LB_CTS_Wizard_StorageServerTypeRaw);
					storageServerType = m_storageServerInfo.getCloudProviderShortName()+LocalizedConstants.LB_CTS_Wizard_StorageServerTypeRaw;
					// No deduplication server is needed when the box is cleared, so Next is
					// enabled again even if populateMediaServerTextbox had disabled it.
					nextButton.setEnabled(true);
					dedupPanel.setVisible(false);
					m_wizard.setDefaultButton();
				}
				
			}
		});
		
		GUIHelper.addTo(topPanel, this.lblDeduplication, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(20,5,10,5), 0.0d, 0.0d,0, 1 ) ;
		GUIHelper.addTo(topPanel, this.deduplicationCheckbox, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,5,0,5), 0.0d, 1.0d,0, 1 ) ;
		
		GUIHelper.addTo(dedupPanel, this.lbldedupConfigMsg, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(20,5,0,20), 0.0d, 0.0d,0, 1 ) ;
		
		GUIHelper.addTo(dedupPanel, this.lbldedupServerName, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10,5,10,5), 0.0d, 0.0d,1, 1 ) ;
		
		GUIHelper.addTo(dedupPanel, this.txtMediaServer, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10,5,10,20), 0.0d, 1.0d,1, 1 ) ;
		
		GUIHelper.addTo(bottomPanel, this.lblStorageServerType, 0, 10, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(20,5,20,5), 0.0d, 1.0d,0, 1 ) ;
		
		
		return mainPanel;
	}
    
    
    
    /**
     * No extra work is done on Next, so the wizard is always allowed to move on.
     */
    public boolean nextClicked() {
		return true;
	}
    
    
    protected boolean validatePage() {
    	boolean pass=true;
		
		// Validation fails only when deduplication is ticked and the server field, after trimming,
		// is empty; with the box cleared the field is ignored.
		if(deduplicationCheckbox.isSelected() && (txtMediaServer.getText().trim().length()==0)) {
			pass=false;
			showErrorMessage(LocalizedConstants.ERR_ProvideDedupServer);
		}
		return pass;
	}

    public void initialize(Object context) {
		 // Reset of the checkbox, type text and buttons happens only the first time the page
		 // appears, so later visits keep the type chosen earlier.
		 if(firstTimeShown) {
			 dedupPanel.setVisible(false);
			 deduplicationCheckbox.setSelected(false);
		     lbldedupConfigMsg.setVisible(false);
			 lblStorageServerType.setText(LocalizedConstants.LB_CTS_Wizard_StorageServerType+m_storageServerInfo.getCloudProviderShortName()+LocalizedConstants.LB_CTS_Wizard_StorageServerTypeRaw);
			 // The starting type is the raw suffix, matching the cleared checkbox.
			 storageServerType = m_storageServerInfo.getCloudProviderShortName()+LocalizedConstants.LB_CTS_Wizard_StorageServerTypeRaw;
		 	 
			 cancelButton.setText(vrts.LocalizedConstants.BT_Cancel);
		     nextButton.setText(vrts.LocalizedConstants.BTw_Next);
		     
		     cancelButton.setEnabled(true);
		     nextButton.setEnabled(true);
		     backButton.setEnabled(true);
		}
		
		if(m_storageServerInfo.showDeduplicationPanel()) {
			//Set warning text if non-surescale media servers exists
			infoPanel.setVisible(true);
        	// The warning format is given the cloud provider name five times, one for each
        	// placeholder it fills.
        	StringBuffer nonSSCloudMediaservers = new StringBuffer(Util.format(LocalizedConstants.LB_Warning_Non_SureScale_Media_Servers,
        			new String[]{m_storageServerInfo.getCloudProvider(),
 						 m_storageServerInfo.getCloudProvider(),
 						 m_storageServerInfo.getCloudProvider(),
 						 m_storageServerInfo.getCloudProvider(),
 						 m_storageServerInfo.getCloudProvider()}));
          	
        	// Each unsupported media server name is appended on its own line after the warning
        	// text.
        	for(int j=0; j <m_storageServerInfo.getNonSupportedMediaServerList().size();j++) {
        		nonSSCloudMediaservers.append(m_storageServerInfo.getNonSupportedMediaServerList().get(j));
        		nonSSCloudMediaservers.append("\n");
        	}
        	
        	lblSureScaleNote.setText(nonSSCloudMediaservers.toString());
        	// While the warning is shown the checkbox is cleared and disabled, so the user cannot
        	// turn deduplication on.
        	deduplicationCheckbox.setSelected(false);
			deduplicationCheckbox.setEnabled(false);
        } else {
        	infoPanel.setVisible(false);
        	// Every visit clears the checkbox; setSelected does not run the action listener, which
        	// only fires on user clicks.
        	deduplicationCheckbox.setSelected(false);
        	deduplicationCheckbox.setEnabled(true);
        }
	}

	/**
	 * The encryption page comes next only when the info object asks for it; otherwise the wizard
	 * jumps to the summary.
	 */
	public int getNextPanel() { 
		if(m_storageServerInfo.showEncryptionPanel()) {
			return CloudStorageServerWizardConstants.PANEL_ENCRYPTION; //Set the panel index of the Encryption Panel
		} else {
			return CloudStorageServerWizardConstants.PANEL_SUMMARY_PAGE;
		}
	}

	/**
	 * Back returns to whichever configuration page matches the platform choice made earlier.
	 */
	public int getPreviousPanel() {
		if(m_storageServerInfo.isStoragePlatform()){
    		return CloudStorageServerWizardConstants.PANEL_STORAGE_PLATFORM_CONFIGURATION;
    	} else
		return CloudStorageServerWizardConstants.PANEL_CLOUD_SERVER_CONFIGURATION;
	}
	
	public HelpTopicInfo getHelpTopicInfo() {
		m_helpTopicInfo = new HelpTopicInfo("Cloud","HZLIDD_DEDUPSETTINGSPAGE");
		return m_helpTopicInfo;
	}
	
	
	public void populateInformation() {
		
		// The type is written on every call, taken from the last checkbox click or from the
		// first-show default.
		m_storageServerInfo.setStorageServerType(storageServerType);
		if(deduplicationCheckbox.isSelected()) {
			m_storageServerInfo.setDeduplicationEnabled(YES);
			// Encryption is always set to the same Yes or No as deduplication.
			m_storageServerInfo.setEncryptionEnabled(YES);
			String mediaServerName = txtMediaServer.getText().trim();
			if(mediaServerName !=null)
				m_storageServerInfo.setDeduplicationServerName(mediaServerName);
			else
				m_storageServerInfo.setDeduplicationServerName(null);
				
		} else {
			// With the box cleared, both flags become No and the server name is cleared, so a name
			// filled in earlier does not carry over.
			m_storageServerInfo.setDeduplicationEnabled(NO);
			m_storageServerInfo.setEncryptionEnabled(NO);
			m_storageServerInfo.setDeduplicationServerName(null);
		}
       
	}
	
	/**
	 * Errors are shown as a modal dialog titled with the cloud storage server wizard caption.
	 */
	public void showErrorMessage(String errorMessage) {    
	     AttentionDialog.showMessageDialog(this,
	                                       errorMessage, 
	                                       LocalizedConstants.DG_CloudStorageServer_wizard,
	                                       JOptionPane.ERROR_MESSAGE);
	    } 
	
	/**
	 * Runs only when the checkbox is ticked; it makes the help text visible and fills the server
	 * field.
	 */
	private void populateMediaServerTextbox() {
		
		lbldedupConfigMsg.setVisible(true);
		lbldedupConfigMsg.setText(LocalizedConstants.LB_Dedup_Panel_Help_Text);
		String mediaServerName = m_storageServerInfo.getDefaultApplianceServerGroup();
		
		// A null default group leaves the field empty and disables Next, so the user cannot move
		// on with deduplication ticked and no server.
		if(mediaServerName != null) {
			txtMediaServer.setText(mediaServerName);
			nextButton.setEnabled(true);
		}
		
		else {
			txtMediaServer.setText("");
			nextButton.setEnabled(false);
		}
	}

}
