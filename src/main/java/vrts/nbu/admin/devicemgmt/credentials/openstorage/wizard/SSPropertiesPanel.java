/*
 * Wizard page that collects a storage path, an optional alternate storage path and an optional
 * network interface, and stores them in the shared StorageServerWizardInfo. createMainPanel builds
 * the form and wires each checkbox to enable or disable its dependent label and field, with both
 * pairs starting disabled. validatePage reports only the first missing required value.
 * populateInformation copies the fields into the info object and stores an empty string for any
 * option whose checkbox is clear. Forward navigation goes to media server configuration when the
 * info holds media servers, otherwise to the summary.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineCheckBox;
import vrts.common.utilities.MultilineLabel;

public class SSPropertiesPanel extends StorageServerWizardPanel
    implements LocalizedConstants {

    
    /**
     * Always required; validatePage rejects it when it is blank after trimming, but
     * populateInformation stores the untrimmed text.
     */
    private CommonTextField txtStoragePath;    
    /**
     * Read only while chkEnableStoragePath is ticked; its text becomes the info object's db path.
     */
    private CommonTextField txtAltStoragePath;
    /**
     * Read only while chkNetworkInterface is ticked; otherwise the stored interface is an empty
     * string.
     */
    private CommonTextField txtNetworkInterface;
    
    private MultilineCheckBox chkEnableStoragePath;
    private JVCheckBox chkNetworkInterface;
    
    private JVLabel lblStoragePath;
    private JVLabel lblAltStoragePath;
    private JVLabel lblNetworkInterface;
        
    /**
     * Lays out three label and field rows, two option checkboxes and the explanatory notes, then
     * attaches the checkbox listeners and disables the dependent rows to match the initial clear
     * checkboxes.
     */
    protected Component createMainPanel() {
        
        JPanel panel = new JPanel(new GridBagLayout());
        
        lblStoragePath = new JVLabel(LBc_Storage_Path);
        GUIHelper.addTo(panel, lblStoragePath, 0, 0, 
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
            new Insets(0,5,0,0), 0.0, 0.0, 1, 1);
                
        txtStoragePath = new CommonTextField();
        GUIHelper.addTo(panel, txtStoragePath, 1, 0, GridBagConstraints.NORTHWEST, 
            GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 1.0, 0.0, 1, 1);
        
        lblStoragePath.setLabelFor(txtStoragePath);
        
        chkEnableStoragePath = new MultilineCheckBox(LBc_Enable_Alt_Storage_Path);
        GUIHelper.addTo(panel, chkEnableStoragePath, 0, 1, 
            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
            new Insets(5,3,0,0), 1, 0.0, 2, 1);
                        
        lblAltStoragePath = new JVLabel(LBc_Alt_Storage_Path);
        GUIHelper.addTo(panel, lblAltStoragePath, 0, 2, 
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
            new Insets(5,25,0,0), 0.0, 0.0, 1, 1);
                
        txtAltStoragePath = new CommonTextField();
        GUIHelper.addTo(panel, txtAltStoragePath, 1, 2, GridBagConstraints.NORTHWEST, 
            GridBagConstraints.HORIZONTAL, new Insets(5,5,0,0), 1.0, 0.0, 1, 1);
        
        lblAltStoragePath.setLabelFor(txtAltStoragePath);
        
        chkNetworkInterface = new JVCheckBox(LBc_USE_NETWORK_INTERFACE);
        GUIHelper.addTo(panel, chkNetworkInterface, 0, 3, 
            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
            new Insets(15,3,0,0), 1, 0.0, 2, 1);
                        
        lblNetworkInterface = new JVLabel(LB_INTERFACE);
        GUIHelper.addTo(panel, lblNetworkInterface, 0, 4, 
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
            new Insets(5,25,0,0), 0.0, 0.0, 1, 1);
                
        txtNetworkInterface = new CommonTextField();
        GUIHelper.addTo(panel, txtNetworkInterface, 1, 4, GridBagConstraints.NORTHWEST, 
            GridBagConstraints.HORIZONTAL, new Insets(5,5,0,0), 1.0, 0.0, 1, 1);
        
        lblNetworkInterface.setLabelFor(txtNetworkInterface);
        
        GUIHelper.addTo(panel, new JVLabel(LB_STS_Note), 0, 5, 
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
            new Insets(10,5,0,0), 1.0, 0.0, 2, 1);
        
        GUIHelper.addTo(panel, new MultilineLabel(LBc_Storage_Path_Info), 0, 6, 
            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
            new Insets(5,5,0,0), 1.0, 0.0,2, 1);

        GUIHelper.addTo(panel, new MultilineLabel(LBc_Storage_Path_Info_1), 0, 7, 
            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
            new Insets(5,5,0,0), 1.0, 0.0,2, 1);

        
        // Keeps the alternate path label and field enabled exactly when the checkbox is ticked,
        // reading the state from the event source's button model.
        chkEnableStoragePath.addActionListener(new ActionListener(){
            
            public void actionPerformed(ActionEvent ae) {
                
                AbstractButton aButton = (AbstractButton) ae.getSource();
                boolean selected = false;

                if(aButton.getModel().isSelected()) {
                    selected = true;
                }
                lblAltStoragePath.setEnabled(selected);
                txtAltStoragePath.setEnabled(selected);
            }
        });
        
        // Same toggling as above, applied to the network interface label and field.
        chkNetworkInterface.addActionListener(new ActionListener(){
            
            public void actionPerformed(ActionEvent ae) {
                
                AbstractButton aButton = (AbstractButton) ae.getSource();
                boolean selected = false;

                if(aButton.getModel().isSelected()) {
                    selected = true;
                }
                
                lblNetworkInterface.setEnabled(selected);
                txtNetworkInterface.setEnabled(selected);
            }
        });

   
        // Setting a checkbox programmatically does not fire its action listeners, so these calls
        // are what keep the dependent rows disabled until a box is clicked.
        lblAltStoragePath.setEnabled(false);
        txtAltStoragePath.setEnabled(false);
        lblNetworkInterface.setEnabled(false);
        txtNetworkInterface.setEnabled(false);

 
        return panel;
    }
    
    
    public SSPropertiesPanel(StorageServerWizard wizard, 
        StorageServerWizardInfo storageServerInfo) {
        
        super(StorageServerWizardConstants.PANEL_STORAGE_SERVER_PROPERTIES, wizard, 
            storageServerInfo, 
            LB_SS_Properties_Page_Header,
            LB_SS_Properties_Page_SubHeader);    
    }
    
    /**
     * Example: with two media servers in the info the wizard moves to media server configuration;
     * with none it skips to the summary.
     */
    public int getNextPanel() {
        
        if(m_storageServerInfo.getAllMediaServers().length > 0) {
            return StorageServerWizardConstants.PANEL_MEDIA_SERVER_CONFIGURATION;
        }            
        
        return StorageServerWizardConstants.PANEL_SUMMARY_PAGE;
    }
    
    public int getPreviousPanel() {
        return StorageServerWizardConstants.PANEL_ADD_STORAGE_SERVER;
    }
    
    /**
     * Does no work of its own and always returns true.
     */
    public boolean nextClicked() {
        return true;
    }
    /**
     * An empty string marks an unused option; the summary page turns an empty db path into the
     * default path label and an empty interface into the "none" label.
     */
    public void populateInformation() {
        
        m_storageServerInfo.setStoragePath(txtStoragePath.getText());        
        
        if(chkEnableStoragePath.isSelected()) {
            m_storageServerInfo.setDbPath(     
                txtAltStoragePath.getText());
        }
        else {
            m_storageServerInfo.setDbPath("");
        }
        
        if(chkNetworkInterface.isSelected()) {
            m_storageServerInfo.setNetworkInterface(txtNetworkInterface.getText());
        } else {
            m_storageServerInfo.setNetworkInterface("");
        }
    }
    
    /**
     * The help topic is created on first request and then reused from m_helpTopicInfo.
     */
    public HelpTopicInfo getHelpTopicInfo(){
        
        if (m_helpTopicInfo == null) {
            m_helpTopicInfo = new HelpTopicInfo( 
                "Wizard", "HSIDD_STS_PROPERTIES_HELP");
        }
        
        return m_helpTopicInfo;
    }
    /**
     * The checks run in a fixed order and stop at the first failure, so only one dialog appears.
     * Example: with an empty storage path and a ticked but empty alternate path, only the storage
     * path error is shown. Whitespace-only input counts as empty.
     */
    protected boolean validatePage() {

        boolean isValid = true;

        if (txtStoragePath.getText().trim().length() == 0) {
            isValid = false;
            showErrorMessage(ERROR_Storage_Path_Not_Entered);
        } else if(chkEnableStoragePath.isSelected() && 
            txtAltStoragePath.getText().trim().length() == 0) {
            isValid = false;
            showErrorMessage(ERROR_AltStorage_Path_Not_Entered);
        } else if(chkNetworkInterface.isSelected() && 
            txtNetworkInterface.getText().trim().length() == 0) {
            isValid = false;
            showErrorMessage(ERROR_Network_Interface_Not_Entered);
        }
        return isValid;
    }
                

    /**
     * Shows the text in an error dialog over this panel, titled with the storage server wizard
     * title constant.
     */
    private void showErrorMessage(String message){
        
         AttentionDialog.showMessageDialog( this,
            message,
            DG_StorageServer_wizard,
            JOptionPane.ERROR_MESSAGE);
    }
    
    /**
     * Fields are cleared only on the first showing, so returning with Back keeps what was typed.
     * The navigation buttons are relabelled and enabled on every showing, and firstTimeShown is
     * cleared last.
     */
    public void initialize(Object info) {
        
        if(firstTimeShown) {
            txtStoragePath.setText("");
            txtAltStoragePath.setText("");
            txtNetworkInterface.setText("");
            chkEnableStoragePath.setSelected(false);
        }
        
        cancelButton.setText(vrts.LocalizedConstants.BT_Cancel);
        nextButton.setText(vrts.LocalizedConstants.BTw_Next);
                    
        cancelButton.setEnabled(true);
        nextButton.setEnabled(true);
        backButton.setEnabled(true);                       

        setFirstTimeShown(false);        
    }    
}
