/*
 * Read-only summary page that shows the collected storage server settings as styled text before
 * the progress page. initialize chooses a builder by the storage type option (0, 1, or any other
 * value) and installs the resulting document in the text pane. Each builder creates a fresh
 * DefaultStyledDocument, defines a bold style for labels and a plain style for values, and appends
 * label, tab padding and value in sequence. Back navigation and the help topic also depend on the
 * storage type option and on the media server list.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.Debug;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;

public class SSSummaryPanel extends StorageServerWizardPanel
    implements LocalizedConstants  {

    /**
     * Created in getDetailsPanel; its document is replaced each time initialize runs.
     */
    private JTextPane m_textPane;
    /**
     * Label shown in the deduplication summary when no network interface was entered.
     */
    private static String NONE = ST_none;
    

    public SSSummaryPanel (StorageServerWizard wizard,
        StorageServerWizardInfo storageServerInfo) {

        super(StorageServerWizardConstants.PANEL_SUMMARY_PAGE, wizard,
            storageServerInfo,
            LB_SS_Summary_Header,
            LB_SS_Summary_SubHeader);

        setFooterText(LB_SS_Summary_Footer);
    }

    protected Component createMainPanel() {

        JPanel panel = new JPanel(new GridBagLayout());

        JPanel textPanel = getTextPanel(LB_SS_Wizard_SummaryText, 45);
        JPanel detailsPanel = getDetailsPanel();

        GUIHelper.addTo(panel, textPanel,
            0, 0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0, 0);
        GUIHelper.addTo(panel, detailsPanel,
            0, 1, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, new Insets(10,5,5,10), 0, 0,
            2, 1);

        return panel;
    }

    /**
     * Wraps a non-editable, non-focusable text pane in a scroll pane with a 300 by 300 preferred
     * size whose scrollbars appear only when the text overflows.
     */
    private JPanel getDetailsPanel() {

        JPanel panel = new JPanel(new GridBagLayout());
        m_textPane = new JTextPane();
        m_textPane.setEditable(false);
        // Not focusable, so keyboard traversal skips the summary text.
        m_textPane.setFocusable(false);

        JVScrollPane scrollPane = new JVScrollPane(m_textPane);
        scrollPane.setVerticalScrollBarPolicy(
            ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setHorizontalScrollBarPolicy(
            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setPreferredSize(new Dimension(300, 300));

        GUIHelper.addTo(panel, scrollPane,
            0, 0, GridBagConstraints.NORTH,
            GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 1, 0);

        return panel;
    }
    public int getNextPanel() {
        return StorageServerWizardConstants.PANEL_PROGRESS_PAGE;
    }

    /**
     * Checks run in order: option 0 goes back to the add page; any other option goes to media
     * server configuration when media servers exist; option 1 without media servers goes to the
     * properties page; everything else goes to the add page. Example: option 1 with two media
     * servers returns media server configuration, and with none it returns the properties page.
     */
    public int getPreviousPanel() {

        if(m_storageServerInfo.getStorageTypeOption() == 0) {
            return StorageServerWizardConstants.PANEL_ADD_STORAGE_SERVER;    
        
        } else if(m_storageServerInfo.getAllMediaServers().length > 0) {
            return StorageServerWizardConstants.PANEL_MEDIA_SERVER_CONFIGURATION;
        
        }else if(m_storageServerInfo.getStorageTypeOption() == 1) {
            return StorageServerWizardConstants.PANEL_STORAGE_SERVER_PROPERTIES;

        }
        else {
            return StorageServerWizardConstants.PANEL_ADD_STORAGE_SERVER;    
        }
    }

    /**
     * The summary is rebuilt on every showing, so values changed after going Back appear here.
     */
    public void initialize(Object info) {
        
        StyledDocument styleDoc = null;
        
        // Option 0 gets the short two-line summary, option 1 the deduplication summary with paths
        // and interface, and any other value the open storage summary.
        if(m_storageServerInfo.getStorageTypeOption() == 0){
            
            styleDoc = createAdvancedDiskSummary();
            
        } else if(m_storageServerInfo.getStorageTypeOption() == 1) {
            
            styleDoc = createDeduplicationSUSummary();
            
        } else {
            
            styleDoc = createOpenStorageSummary();
       }
       
        m_textPane.setStyledDocument(styleDoc);
        
        cancelButton.setText(vrts.LocalizedConstants.BT_Cancel);
        nextButton.setText(vrts.LocalizedConstants.BTw_Next);

        cancelButton.setEnabled(true);
        nextButton.setEnabled(true);
        backButton.setEnabled(true);
    }

    /**
     * Writes type, storage server name, media server and user name lines. When the media server
     * list has more than one entry, it appends the entries from index 1 onward; entry 0 is never
     * listed. Example: a list of a, b, c prints b,c.
     */
    private StyledDocument createOpenStorageSummary() {
        
        StyledDocument styleDoc = new DefaultStyledDocument();

        // plain is an unchanged child of the default style, while bold is a child with bold
        // switched on; labels use bold and everything else plain.
        styleDoc.addStyle("plain", styleDoc.getStyle("default"));
        Style bold = styleDoc.addStyle("bold", styleDoc.getStyle("default"));
        StyleConstants.setBold(bold, true);

        Style plain = styleDoc.getStyle("plain");
        Style boldStyle = styleDoc.getStyle("bold");

        try {
        
            styleDoc.insertString(styleDoc.getLength(),
                LB_SS_Storage_Server_Type, boldStyle);
            // Tab counts differ per label so the values line up; the user name label gets three
            // tabs.
            styleDoc.insertString(styleDoc.getLength(), "\t\t", plain);
            styleDoc.insertString(styleDoc.getLength(),
                m_storageServerInfo.getStorageServerType(), plain);
            styleDoc.insertString(styleDoc.getLength(), "\n", plain);
            styleDoc.insertString(styleDoc.getLength(),
                LB_SS_Storage_Server_Name, boldStyle);
            styleDoc.insertString(styleDoc.getLength(), "\t\t", plain);
            styleDoc.insertString(styleDoc.getLength(),
                m_storageServerInfo.getStorageServerName(), plain);
            styleDoc.insertString(styleDoc.getLength(), "\n", plain);
            styleDoc.insertString(styleDoc.getLength(),
                LB_SS_Media_Server_Name, boldStyle);
            styleDoc.insertString(styleDoc.getLength(), "\t\t", plain);
            styleDoc.insertString(styleDoc.getLength(),
                m_storageServerInfo.getMediaServer(), plain);
            styleDoc.insertString(styleDoc.getLength(), "\n", plain);
            styleDoc.insertString(styleDoc.getLength(),
                LB_User_Name, boldStyle);
            styleDoc.insertString(styleDoc.getLength(), "\t\t\t", plain);
            styleDoc.insertString(styleDoc.getLength(),
                m_storageServerInfo.getCredentialInformation().getUserName(), plain);
                
            String[] mediaServerList = m_storageServerInfo.getMediaServerList();
            int len = mediaServerList.length;

            if(len > 1) {
                styleDoc.insertString(styleDoc.getLength(), "\n", plain);
                styleDoc.insertString(styleDoc.getLength(),
                    LBc_Media_Server_Comm_With_SS, boldStyle);
                styleDoc.insertString(styleDoc.getLength(), "\t", plain);
            
                for(int i = 1; i < len; i++) {
                    styleDoc.insertString(styleDoc.getLength(), mediaServerList[i], plain);
                    // A comma with no space separates names, and none follows the last one.
                    if(i != len-1) {
                        styleDoc.insertString(styleDoc.getLength(), ",", plain);
                    }
                }            
            }
        } 
        catch(Exception e) {
            // Any exception while building the text, such as a null value, is only logged, and the
            // partly built document is still returned.
            Debug.print(e.getMessage());
        }        
        
        return styleDoc;
    }
    
    /**
     * Writes type, storage server name, user name, storage path, alternate path and network
     * interface lines, then the media servers from index 1 onward under the fingerprinting label
     * when the list has more than one entry.
     */
    private StyledDocument createDeduplicationSUSummary() {
        StyledDocument styleDoc = new DefaultStyledDocument();

        styleDoc.addStyle("plain", styleDoc.getStyle("default"));
        Style bold = styleDoc.addStyle("bold", styleDoc.getStyle("default"));
        StyleConstants.setBold(bold, true);

        Style plain = styleDoc.getStyle("plain");
        Style boldStyle = styleDoc.getStyle("bold");

        try {

            styleDoc.insertString(styleDoc.getLength(),
                LB_SS_Storage_Server_Type, boldStyle);
            styleDoc.insertString(styleDoc.getLength(), "\t\t", plain);
            styleDoc.insertString(styleDoc.getLength(),
                m_storageServerInfo.getStorageServerType(), plain);
            styleDoc.insertString(styleDoc.getLength(), "\n", plain);
            styleDoc.insertString(styleDoc.getLength(),
                LB_SS_Storage_Server_Name, boldStyle);
            styleDoc.insertString(styleDoc.getLength(), "\t\t", plain);
            styleDoc.insertString(styleDoc.getLength(),
                m_storageServerInfo.getStorageServerName(), plain);
            styleDoc.insertString(styleDoc.getLength(), "\n", plain);
            styleDoc.insertString(styleDoc.getLength(),
                LB_User_Name, boldStyle);
            styleDoc.insertString(styleDoc.getLength(), "\t\t\t", plain);
            styleDoc.insertString(styleDoc.getLength(),
                m_storageServerInfo.getCredentialInformation().getUserName(), plain);
            styleDoc.insertString(styleDoc.getLength(), "\n", plain);
            styleDoc.insertString(styleDoc.getLength(),
                LB_Storage_Path, boldStyle);
            styleDoc.insertString(styleDoc.getLength(), "\t\t", plain);
            styleDoc.insertString(styleDoc.getLength(),
                m_storageServerInfo.getStoragePath(), plain);
            styleDoc.insertString(styleDoc.getLength(), "\n", plain);
            styleDoc.insertString(styleDoc.getLength(),
                LB_Alt_Storage_Path, boldStyle);
            styleDoc.insertString(styleDoc.getLength(), "\t\t", plain);
            
            String dbPath = m_storageServerInfo.getDbPath();
            
            // An empty db path, which the properties page stores when the alternate path is not
            // enabled, is shown as the default database path label.
            if(dbPath.trim().length() == 0) {
                dbPath = LB_USE_DEFAULT_DB_PATH;
            }
            
            styleDoc.insertString(styleDoc.getLength(), dbPath, plain);
            styleDoc.insertString(styleDoc.getLength(), "\n", plain);
            styleDoc.insertString(styleDoc.getLength(),
                LB_Network_Interface, boldStyle);
            styleDoc.insertString(styleDoc.getLength(), "\t\t", plain);
            
            String networkInterface = m_storageServerInfo.getNetworkInterface();
           
            // A blank interface is shown as NONE rather than as an empty value.
            if(networkInterface.trim().length() == 0) {
                networkInterface = NONE;
            }
            
            styleDoc.insertString(styleDoc.getLength(), networkInterface, plain);
    
            String[] mediaServerList = m_storageServerInfo.getMediaServerList();
            int len = mediaServerList.length;

            if(len > 1) {
                styleDoc.insertString(styleDoc.getLength(), "\n", plain);
                styleDoc.insertString(styleDoc.getLength(),
                    LBc_Media_Fingerprinting, boldStyle);
                styleDoc.insertString(styleDoc.getLength(), "\t", plain);

                // Same listing as in the open storage summary: index 0 is skipped, and commas
                // separate names with none after the last one.
                for(int i = 1; i < len; i++) {
                    styleDoc.insertString(styleDoc.getLength(), mediaServerList[i], plain);
                    if(i != len-1) {
                        styleDoc.insertString(styleDoc.getLength(), ",", plain);
                    }
                }
            }

        }
        catch(Exception e) {
            Debug.print(e.getMessage());
        }

        return styleDoc;
        
    }
    /**
     * Writes only the server type and name, using single tabs between label and value.
     */
    private StyledDocument createAdvancedDiskSummary() {

        StyledDocument styleDoc = new DefaultStyledDocument();

        styleDoc.addStyle("plain", styleDoc.getStyle("default"));
        Style bold = styleDoc.addStyle("bold", styleDoc.getStyle("default"));
        StyleConstants.setBold(bold, true);

        Style plain = styleDoc.getStyle("plain");
        Style boldStyle = styleDoc.getStyle("bold");

        try {
        
            styleDoc.insertString(styleDoc.getLength(),
                LB_SS_Storage_Server_Type, boldStyle);
            styleDoc.insertString(styleDoc.getLength(), "\t", plain);
            styleDoc.insertString(styleDoc.getLength(),
                m_storageServerInfo.getStorageServerType(), plain);
            styleDoc.insertString(styleDoc.getLength(), "\n", plain);
            styleDoc.insertString(styleDoc.getLength(),
                LB_SS_Storage_Server_Name, boldStyle);
            styleDoc.insertString(styleDoc.getLength(), "\t", plain);
            styleDoc.insertString(styleDoc.getLength(),
                m_storageServerInfo.getStorageServerName(), plain);
                
        } 
        catch(Exception e) {
            Debug.print(e.getMessage());
        }        
        
        return styleDoc;
    }


    /**
     * The key is chosen on every call: options 1, 2 and 3 get their own keys, and any other value,
     * including 0, falls back to the AD key.
     */
    public HelpTopicInfo getHelpTopicInfo(){

        int selectedOption = m_storageServerInfo.getStorageTypeOption();
        String helpKey = "HSIDD_STS_SUMMARY_AD_HELP";
        
        if(selectedOption == 1) {
            helpKey = "HSIDD_STS_SUMMARY_PDDE_HELP";
        
        } else if(selectedOption == 2) {
            helpKey = "HSIDD_STS_SUMMARY_PDDO_HELP";
        
        } else if(selectedOption == 3) {
            helpKey = "HSIDD_STS_SUMMARY_OS_HELP";
        }
        
        
        // Unlike the other pages, the help topic is rebuilt on each call, overwriting
        // m_helpTopicInfo, because the storage type can change between calls.
        m_helpTopicInfo = new HelpTopicInfo( 
            "Wizard", helpKey );
        
        return m_helpTopicInfo;
    }

}
