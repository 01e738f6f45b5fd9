/*
 * Builds the host-selection page of the enable-logs wizard, where the user picks master, media and
 * client hosts whose logging should be turned on. On first display, or when the job has changed,
 * it clears the inputs, asks the server object portal for media server names and refills the
 * checkboxes and host lists from the job or the support case. The refreshed name list arrives
 * through ServerDataListener, which caches it in hostNames and loads it into the available-servers
 * table. Every checkbox, text and table change re-runs setNextButtonState. When the page is
 * validated, HostDetailWorker checks the chosen hosts through the support delegate and shows any
 * failures in a dialog. populateInformation copies the choices into the summary, which then drives
 * getNextPanel.
 */
package vrts.nbu.admin.support.wizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import vrts.common.swing.BusyWorker;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.IServerObjectPortal;
import vrts.nbu.admin.icache.common.ServerObjectInfo;
import vrts.nbu.admin.icache.common.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.ServerObjectModelEvent;
import vrts.nbu.admin.icache.common.ServerObjectUtilities;
import vrts.nbu.admin.icache.support.dto.HostDetail;
import vrts.nbu.admin.icache.support.dto.HostProcessSelection;
import vrts.nbu.admin.icache.support.dto.JobDetail;
import vrts.nbu.admin.icache.support.dto.SupportCaseDetail;
import vrts.nbu.admin.support.common.AvailableMediaServerTableModel;
import vrts.nbu.admin.support.common.HostDetailUtil;
import vrts.nbu.admin.support.common.MultipleHostNameValidator;
import vrts.nbu.admin.support.common.SelectedMediaServerTableModel;
import vrts.nbu.admin.support.common.SourceDestinationTable;
import vrts.nbu.admin.support.common.Utilities;

public class HostsSelectionPanel extends EnableLogWizardPanel implements EnableLogWizardConstants, TableModelListener {

    private JVCheckBox      cbEnableMasterLogs;
    private JVCheckBox      cbEnableMediaLogs;
    private JVCheckBox      cbEnableClientLogs;
    private CommonTextField tfMasterServer;
    private CommonTextField tfClient;
    JLabel                  lbMasterServer;
    JLabel                  lbClient;
    JLabel                  lbComma;
    private HostDetailWorker m_LoadWorker;
    /**
     * Created on first need and reused; it triggers a forced refresh of the media server list.
     */
    private ServerObjectWorker m_LoadServerWorker;
    private JTextArea m_textPane;
    private JVScrollPane     scrollPane;
    private MultipleHostNameValidator hostNameValidator;
    private JPanel mediaServerListPanel;
    private AvailableMediaServerTableModel avlTableModel;
    private SelectedMediaServerTableModel  selTableModel;
    private SourceDestinationTable srcDestTable;
    /**
     * Obtained once in the constructor for the wizard's subject and server; fetchMediaServers uses
     * srvObjPortal to request the server objects.
     */
    private ServerPortal serverPortal_=null;
    private IServerObjectPortal srvObjPortal=null;
    /**
     * Cached media server names; stays null until ServerDataListener receives a refresh, so
     * initialize keeps asking the server until then.
     */
    private String[] hostNames;
    /**
     * Created lazily by fetchMediaServers and reused for every later request; ServerDataListener
     * reads its own data back through this field.
     */
    private ServerDataListener m_ServerChangeListener;
    private final UIArgumentSupplier uiArgs;

    /** job detail shown last time, used to detect a changed job */
    private JobDetail oldJob = null;


    /**
     * Resolves the portals in the constructor, so the UI argument supplier must already be
     * available in the wizard info when the panel is built.
     */
    public HostsSelectionPanel(EnableLogWizard wizard, EnableLogWizardInfo info) {
        super(PANEL_SELECT_HOSTS, wizard, info,
                LB_EnableLog_wizard_SelectHosts_Header,
                LB_EnableLog_wizard_SelectHosts_SubHeader);
        setFooterText(vrts.nbu.LocalizedConstants.LB_To_continue_click_Next);
        uiArgs = getEnableLogWizardInfo().getUIArgumentSupplier();
        serverPortal_=PortalControl.getServerPortal(uiArgs.getSubject(),
                uiArgs.getServerName());
        srvObjPortal=serverPortal_.getServerObjectPortal();
    }

    @Override
    public void initialize(Object object) {
        JobDetail jobDetail = getEnableLogWizardInfo().getJobDetail();
        // isJobRefreshed compares references, so choosing a different JobDetail object, including
        // going from a job to null, rebuilds every selection.
        if (firstTimeShown || isJobRefreshed(jobDetail)) {
            // If hostnames are not already loaded, start worker
            resetSelections();
            
            /**
             * fetch all media servers from server.
             * the server is called only while the list has not been
             * fetched yet; later the cached list is used.
             */
            if (hostNames == null) {
                // When hostNames is still null, the request is repeated on each rebuild until a
                // refresh has filled it.
                if (m_LoadServerWorker == null) {
                    m_LoadServerWorker = new ServerObjectWorker();
                }
                // The wait cursor is reset right after the call returns; ServerDataListener also
                // resets it when the refreshed list arrives.
                setCursor(waitCursor);
                m_LoadServerWorker.startWork(this);
                setCursor(defCursor);
            }
            // Store current job state to determine if job state changes
            oldJob = jobDetail;
            // A job's host choices take priority; the saved case selections are used only when
            // there is no job and logging has been enabled at least once.
            if ( jobDetail != null ) {
                // It is job case
                populateHostSelectionFromJob(jobDetail);
            } else if ( getEnableLogWizardInfo().getLogEnabledAtLeastOnce() ) {
                final SupportCaseDetail caseDetail = getEnableLogWizardInfo().getCaseDetail();
                if ( caseDetail != null ) {
                    populateHostSelectionFromCaseDetail(caseDetail);
                }
            }
        }
        // Runs on every display, so later visits skip the reset unless the job object changes.
        setFirstTimeShown(false);
        
        // An empty master field, for example after a reset with no job or case data, falls back to
        // the wizard's master server name.
        if( tfMasterServer.getText().equals("")){
            tfMasterServer.setText(getEnableLogWizardInfo().getMasterServer());
        }
        
        // Brings the Next button in line with the checkbox and field states restored above.
        setNextButtonState();
    }

    /**
     * Reference comparison only: two distinct JobDetail objects with the same content still count
     * as refreshed.
     */
    private boolean isJobRefreshed(JobDetail jobDetail) {
        if (oldJob == jobDetail) {
            return false;
        }
        return true;
    }

    /**
     * Empties both media tables and then reloads the available side from the wizard's full media
     * server list, so populateMedia can later move entries across.
     */
    private void resetSelections() {
        cbEnableMasterLogs.setSelected(false);
        tfMasterServer.setText("");
        
        cbEnableMediaLogs.setSelected(false);
        selTableModel.removeAllRows();
        avlTableModel.removeAllRows();
        avlTableModel.addRows(getEnableLogWizardInfo().getAllMediaServer());
        
        cbEnableClientLogs.setSelected(false);
        tfClient.setText("");
    }

    /**
     * Every part is optional: populateMaster, populateMedia and populateClient each ignore a null
     * selection, which leaves the reset state for that host type.
     */
    private void populateHostSelectionFromJob(JobDetail jobDetail) {
        populateMaster(jobDetail.getMaster());
        populateMedia(jobDetail.getMedia());
        populateClient(jobDetail.getClient());
    }

    private void populateHostSelectionFromCaseDetail(SupportCaseDetail supportCaseDetail) {
        populateMaster(supportCaseDetail.getMasterSelection());
        populateMedia(supportCaseDetail.getMediaSelection());
        populateClient(supportCaseDetail.getClientSelection());
    }

    /**
     * Moves each listed host from the available table to the selected table, so a name never shows
     * in both lists.
     */
    private void populateMedia(HostProcessSelection mediaSelection) {
        if (mediaSelection != null) {
            cbEnableMediaLogs.setSelected(mediaSelection.isEnableLogs());
            String[] hosts =  mediaSelection.getHostList();            
            // Only the selected side is cleared here; the available side relies on resetSelections
            // having refilled it just before.
            selTableModel.removeAllRows();
            for (int i = 0; i < hosts.length; i++) {
                avlTableModel.removeRow(hosts[i]);
                selTableModel.addRow(hosts[i]);
            }
        }
    }
    
    /**
     * Host names are joined into one comma-separated string for the text field; getClientArray
     * splits it again.
     */
    private void populateClient(HostProcessSelection clientSelection) {
        if (clientSelection != null) {
            cbEnableClientLogs.setSelected(clientSelection.isEnableLogs());
            tfClient.setText(Utilities.getCommaSeperatedStringFromArray(clientSelection.getHostList()));
        }
    }

    /**
     * Same as populateClient, but for the master field and checkbox.
     */
    private void populateMaster(HostProcessSelection masterSelection) {
        if (masterSelection != null) {
            cbEnableMasterLogs.setSelected(masterSelection.isEnableLogs());
            tfMasterServer.setText(Utilities.getCommaSeperatedStringFromArray(masterSelection.getHostList()));
        }
    }

    /**
     * Passing requires a round trip to the server that checks every selected host.
     */
    @Override
    protected boolean validatePage() {
        if (!validHost()) {
            return false;
        }
        return true;
    }

    /**
     * Validates the host whether they are valid to enable logs or not
     * @return true if all hosts are valid
     */
    private boolean validHost() {
        // The worker is created once and reused; startWork is called directly here, so the check
        // runs before the result is read back below.
        if (m_LoadWorker == null) {
            m_LoadWorker = new HostDetailWorker();
        }

        setCursor(waitCursor);
        m_LoadWorker.startWork(this);
        setCursor(defCursor);

        // fireValidateHosts stores null after a PortalException, and its error dialog has already
        // been shown at that point.
        HostDetail hostDetail = getEnableLogWizardInfo().getHostDetail();
        if ( hostDetail == null ) {
            // A portal exception may have occurred, so stay on the current panel
            return false;
        }
        // A non-zero status marks at least one host as failing validation; the failed hosts are
        // listed in a scrollable dialog.
        if (hostDetail == null || hostDetail.getStatus() != 0) {
            initHostValidationComponents();
            // The text area and scroll pane are rebuilt for each failure, so the dialog always
            // shows a new, empty component before the text is set.
            String failedHosts = new HostDetailUtil(hostDetail).getFailedHostFormattedString();

            m_textPane.setText(failedHosts);
            // Keeps the view at the top when the list is longer than the 200-pixel-high scroll
            // pane.
            m_textPane.setCaretPosition(0); // scroll to first message

            AttentionDialog dlg = new AttentionDialog(
                    getEnableLogWizard(),
                    ERROR_Invalid_Host_Msg,
                    ERROR_Invalid_Host,
                    Util.getImage(URL_GF_warning),
                    null,
                    500,
                    115,
                    scrollPane,
                    false);
            dlg.setVisible(true);
            tfClient.requestFocus();
            return false;
        }
        return true;
    }
    /**
     * Sends the three host arrays to the support delegate and stores the result in the wizard
     * info, where validHost reads it.
     */
    private HostDetail fireValidateHosts() {
        HostDetail hostDetail = null;

        try {
            // Host types whose checkbox is unchecked are sent as empty arrays, so only ticked
            // types are validated.
            hostDetail = getEnableLogWizard().getSupportValetDelegate().fireHostDetails(getMasterServerArray(), getMediaServerArray(), getClientArray());
            getEnableLogWizardInfo().setHostDetail(hostDetail);
        } catch (PortalException pE) {
            // Clearing the stored detail makes validHost stay on this page instead of reusing an
            // earlier result.
            getEnableLogWizardInfo().setHostDetail(null);
            AttentionDialog.showMessageDialog(getEnableLogWizard(), pE.getMessage(), ERROR_Invalid_Host,
                    JOptionPane.ERROR_MESSAGE);
        }

        return hostDetail;
    }

    /**
     * One MultipleHostNameValidator is shared by the master and client fields; srcDestTable gets
     * this panel, whose tableChanged updates the Next button.
     */
    private void initComponents() {
        hostNameValidator = new MultipleHostNameValidator();
        cbEnableMasterLogs = new JVCheckBox(CB_Enable_Master_Logs, false);
        lbMasterServer = new JLabel(LBc_MasterServer);
        tfMasterServer = new CommonTextField();
        tfMasterServer.setEditable(true);
        tfMasterServer.addTextListener(new TextChangeListener());
        // Each text change calls setNextButtonState, so the button follows typing in either field.
        tfMasterServer.addValidator(hostNameValidator);
        
        cbEnableMediaLogs = new JVCheckBox(CB_Enable_Media_Logs, false);
        
        avlTableModel=new AvailableMediaServerTableModel();
        selTableModel=new SelectedMediaServerTableModel();
        srcDestTable=new SourceDestinationTable(avlTableModel, selTableModel,this);
    
        cbEnableClientLogs = new JVCheckBox(CB_Enable_Client_Logs, false);
        lbClient = new JLabel(LBc_Clients);
        tfClient = new CommonTextField();
        tfClient.addTextListener(new TextChangeListener());
        tfClient.addValidator(hostNameValidator);
        
        addCheckBoxListener();
    }

    /**
     * Builds the read-only text area and scroll pane that AttentionDialog embeds to list the hosts
     * that failed validation.
     */
    private void initHostValidationComponents() {
        m_textPane = new JTextArea() {
            // Tracks the viewport width only while the text is narrower than the parent; wider
            // text turns tracking off, so the horizontal scroll bar can appear.
            @Override
            public boolean getScrollableTracksViewportWidth() {
                return getSize().width < getParent().getSize().width;
            }

            @Override
            public void setSize(Dimension d) {
                // Widens any requested size to at least the parent's width so the area always
                // fills the viewport; getParent must be non-null, as it is once the area sits in
                // the scroll pane.
                if (d.width < getParent().getSize().width) {
                    d.width = getParent().getSize().width;
                }
                super.setSize(d);
            }
        };

        m_textPane.setEditable(false);
        scrollPane = new JVScrollPane(m_textPane);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setPreferredSize(new Dimension(500, 200));
    }

    /**
     * Add itemlistener to the checkboxes
     */
    private void addCheckBoxListener() {
        // A separate listener instance for each box; CheckBoxListener tells them apart by event
        // source.
        cbEnableMasterLogs.addItemListener(new CheckBoxListener());
        cbEnableMediaLogs.addItemListener(new CheckBoxListener());
        cbEnableClientLogs.addItemListener(new CheckBoxListener());
    }

    /**
     * User input is populated to wizard info here
     */
    @Override
    protected void populateInformation() {
        // The three flags are always written; host lists are written only for checked types, so
        // unchecked types keep whatever hosts the summary already held.
        getSummaryInfo().setMaster_enableLog(cbEnableMasterLogs.isSelected());
        getSummaryInfo().setMedia_enableLog(cbEnableMediaLogs.isSelected());
        getSummaryInfo().setClient_enableLog(cbEnableClientLogs.isSelected());
        
        if (cbEnableMasterLogs.isSelected()) {
            // The master host is stored as one element holding the whitespace-stripped field text,
            // which may itself contain commas.
            String[] masterHost = new String[1];
            masterHost[0] = getMasterServer();
            getSummaryInfo().setMs_selHost(masterHost);
        }

        if (cbEnableMediaLogs.isSelected()) {
            String[] mediaHost = new String[1];
            // Media servers are joined into a single comma-separated string in a one-element
            // array, e.g. hosts m1 and m2 become {"m1,m2"}.
            mediaHost[0] = getMediaServer();
            getSummaryInfo().setMes_selHost(mediaHost);
        }

        if (cbEnableClientLogs.isSelected()) {
            String[] clientHost = new String[1];
            clientHost[0] = getClient();
            getSummaryInfo().setClient_selHost(clientHost);
        }
    }



    /**
     * All whitespace is stripped, so an input of "a, b" becomes "a,b" before it is split or
     * checked for emptiness.
     */
    private String getMasterServer() {
        return Utilities.removeWhiteSpaces(tfMasterServer.getText());
    }

    /**
     * Returns an empty string-join of an empty array when the media checkbox is unchecked.
     */
    private String getMediaServer() {
        return Utilities.getCommaSeperatedStringFromArray(getMediaServerArray());
    }

    private String getClient() {
        return Utilities.removeWhiteSpaces(tfClient.getText());
    }
    
    /**
     * An unchecked box yields an empty array rather than null, so callers can read length
     * directly.
     */
    private String[] getMasterServerArray() {
        if (cbEnableMasterLogs.isSelected()) {
            return  getHostArray(getMasterServer());
        } else {
            return  new String[0];
        }
    }

    /**
     * Returns the contents of the selected (destination) side of srcDestTable.
     */
    private String[] getMediaServerArray() {
        if(cbEnableMediaLogs.isSelected()){
            return srcDestTable.getDestTableObjects();
        }else{
            return  new String[0];
        }
    }

    private String[] getClientArray() {
        if (cbEnableClientLogs.isSelected()) {
            return  getHostArray(getClient());
        } else {
            return  new String[0];
        }
    }

    /**
     * Splits on commas with String.split, which drops trailing empty tokens: "a,b," gives
     * {"a","b"}, "a,,b" keeps an empty middle entry, and "" gives one empty string.
     */
    private String[] getHostArray(String commaSeperatedHosts) {
        return getStringArrayFromString(commaSeperatedHosts, ",");
    }
 
    /**
     * The separator is a regular expression; "," has no special meaning, so it splits literally.
     */
    private String[] getStringArrayFromString(String commaSeperatedString, String tokens) {
        return commaSeperatedString.split(tokens);
    }

    /**
     * Return next panel
     */
    @Override
    public int getNextPanel() {
        // If master is selected, go next to master
        if (getSummaryInfo().isMaster_enableLog()) {
            // Order is fixed as master, media, client; each later panel handles its own successor.
            return PANEL_SELECT_MASTER_LOGS;
        }

        // If media is selected, go to media
        if (getSummaryInfo().isMedia_enableLog()) {
            return PANEL_SELECT_MEDIA_LOGS;
        }

        // If client is selected, jump to client settings
        if (getSummaryInfo().isClient_enableLog()) {
            return PANEL_SELECT_CLIENT_LOGS;
        }
        // Returned only when no host type is enabled.
        return -1;
    }

    /**
     * Return previous panel
     */
    @Override
    public int getPreviousPanel() {
        return PANEL_JOB_SELECTION;
    }

    /**
     * Used to pass any arguments
     */
    @Override
    public Object getNextArgument() {
        return null;
    }

    /**
     * Created lazily on first request and cached in the inherited field.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        if (m_helpTopicInfo == null) {
            m_helpTopicInfo = new HelpTopicInfo("Main", "HZOIDD_SETUPLOGGING_HOSTSELECTION");
        }
        return m_helpTopicInfo;
    }

    /**
     * Fix the enablement of the next button
     */
    private void setNextButtonState() {
        // At any point if all the checkboxes are unchecked, disable the next
        // button
        if (!cbEnableMasterLogs.isSelected() && !cbEnableMediaLogs.isSelected() && !cbEnableClientLogs.isSelected()) {
            nextButton.setEnabled(false);
            return;
        }

        // Uses the stripped text, so a master field holding only spaces keeps Next disabled if
        // Utilities treats the result as empty.
        if (cbEnableMasterLogs.isSelected() && Utilities.isEmptyString(getMasterServer())) {
            nextButton.setEnabled(false);
            return;
        }

        // Media needs at least one server moved to the selected table.
        if (cbEnableMediaLogs.isSelected() && (getMediaServerArray().length<=0)) {
            nextButton.setEnabled(false);
            return;
        }

        if (cbEnableClientLogs.isSelected() && Utilities.isEmptyString(getClient())) {
            nextButton.setEnabled(false);
            return;
        }

        // Reached only when at least one type is checked and every checked type has a host.
        nextButton.setEnabled(true);

        // Make 'next' button as the default
        getEnableLogWizard().setDefaultButton();
    }

    @Override
    protected java.awt.Component createMainPanel() {

    	// args fill the header text with the master server name and the case id, in that order.
    	String[] args = new String[2];
    	args[0] = getEnableLogWizardInfo().getMasterServer();
    	args[1] = getEnableLogWizardInfo().getCaseId();
    	
        initComponents();
        MultilineLabel tLabel = new MultilineLabel(
        		Util.format(LB_Select_Host_Type_Names_For_Case, args),1,40);
        JPanel mainPanel = new JPanel(new GridBagLayout());
        JPanel masterServerPanel=getMasterServerPanel();
        JPanel mediaServerPanel=getMediaServerPanel();
        JPanel clientServerPanel=getClientPanel();
        
        // top line
        GUIHelper.addTo(mainPanel, tLabel, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(15, 5, 0, 5), 1, 0,1, 1);
        //actual panel
        GUIHelper.addTo(mainPanel, masterServerPanel, 0, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 1, 0,1,1); 
        // The media panel is the only one added with fill BOTH, so it takes extra space when the
        // page grows.
        GUIHelper.addTo(mainPanel, mediaServerPanel, 0, 2, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(5, 5, 0, 5), 1, 1,1,1);  
        GUIHelper.addTo(mainPanel, clientServerPanel, 0, 3, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5,10, 5), 1, 0,1,1);
        // All host inputs start disabled; ticking a checkbox enables its group through
        // CheckBoxListener.
        disableMasterServerPanel();
        disableMediaServerPanel();
        disableClientPanel(); 
                         
        return mainPanel;
    }

    private JPanel getMasterServerPanel(){
        JPanel mainPanel = new JPanel(new GridBagLayout());

        // top line
        GUIHelper.addTo(mainPanel, cbEnableMasterLogs, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,
                5, 0, 5), 1, 0, 2, 1);
        GUIHelper.addTo(mainPanel, lbMasterServer, 0, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5,
                25, 0, 5), 0, 0, 1, 1);
        GUIHelper.addTo(mainPanel, tfMasterServer, 1, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,
                0, 0, 5), 1, 0, 1, 1);

        return mainPanel;
    }

    private JPanel getMediaServerPanel(){
        JPanel mainPanel = new JPanel(new GridBagLayout());

        mediaServerListPanel=srcDestTable.createUI();
        
        // top line
        GUIHelper.addTo(mainPanel, cbEnableMediaLogs, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5,
                5, 0, 5), 0, 0, 1, 1);

        GUIHelper.addTo(mainPanel, mediaServerListPanel, 0, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5,
                25, 0, 5), 1, 1, 1, 1);    

        return mainPanel;
    }

        private JPanel getClientPanel(){
        JPanel mainPanel = new JPanel(new GridBagLayout());

        GUIHelper.addTo(mainPanel, cbEnableClientLogs, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5,
                5, 0, 5), 0, 0,2,1 );
        GUIHelper.addTo(mainPanel, lbClient, 0, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 25, 0, 5), 0, 0,1,1);
        GUIHelper.addTo(mainPanel, tfClient, 0, 2, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 25, 0, 5), 1, 0,1,1);

        return mainPanel;
    }
    
    
    public void disableMasterServerPanel() {
        lbMasterServer.setEnabled(false);
        tfMasterServer.setEnabled(false);
    }
    
    public void enableMasterServerPanel() {
        lbMasterServer.setEnabled(true);
        tfMasterServer.setEnabled(true);
    }
    
    public void disableMediaServerPanel() {
        srcDestTable.disableComponents();
      
    }
    
    public void enableMediaServerPanel() {
        srcDestTable.enableComponents();
    }
    
    public void disableClientPanel() {
        lbClient.setEnabled(false);
        tfClient.setEnabled(false);
    }
    
    public void enableClientPanel() {
        lbClient.setEnabled(true);
        tfClient.setEnabled(true);
    }

    /**
     * Asks the portal only when nothing is cached or forceGet is true; the list is delivered to
     * ServerDataListener, and the value returned is whatever hostNames holds at that moment, which
     * is null before the first refresh.
     */
    public String[] fetchMediaServers(boolean forceGet){
        if(hostNames==null||forceGet){
        	Debug.println(":fetching media server list");
        	if(m_ServerChangeListener==null){
        		m_ServerChangeListener=new ServerDataListener();
        	}
        	
            // Results and errors come back through the listener callbacks, not through this call's
            // return value.
            this.srvObjPortal.getServerObjects(m_ServerChangeListener);
        }        
        return hostNames;
    }
    
    /**
     * Enables or disables the host inputs of the box that changed, then re-checks Next.
     */
    class CheckBoxListener implements ItemListener {

        @Override
        public void itemStateChanged(ItemEvent ie) {

            Object source = ie.getSource();
            // process the deselect events
            // if the components has been changed from selected to deselected
            // then disable that component
            if ((ie.getStateChange()) == 2) {
                // The value 2 is ItemEvent.DESELECTED.
                if (source == cbEnableMasterLogs) {
                    disableMasterServerPanel();
                }
                if (source == cbEnableMediaLogs) {
                    disableMediaServerPanel();
                }

                if (source == cbEnableClientLogs) {
                    disableClientPanel();
                }
            }

            // process the select events
            // if the components has been changed from deselected to selected
            // then enable that component
            if ((ie.getStateChange()) == 1) {
                // The value 1 is ItemEvent.SELECTED.
                if (source == cbEnableMasterLogs) {
                    enableMasterServerPanel();
                }
                if (source == cbEnableMediaLogs) {
                    enableMediaServerPanel();
                }

                if (source == cbEnableClientLogs) {
                    enableClientPanel();
                }
            }
            // Runs for every state change, so toggling a box updates Next even when its field
            // already holds text.
            setNextButtonState();
        }
    }

    // Listen the changes in the textfield
    class TextChangeListener implements TextListener {
        /**
         * Fires on each edit of the master or client field.
         */
        @Override
        public void textValueChanged(TextEvent e) {
            setNextButtonState();
        }
    }
    
    /**
     * Lets validHost run the host check through the BusyWorker interface; the finish and interrupt
     * callbacks do nothing.
     */
    class HostDetailWorker implements BusyWorker{
        public void workFinished(Object obj){
        }

        public void workInterrupted(){
        }

        /**
         * The argument is ignored; the value returned is the detail also stored in the wizard
         * info, or null after a portal error.
         */
        public Object startWork(Object obj){
            return fireValidateHosts();
        }
    }

    /**
     * 
     * Worker that fetches the media server list
     * 
     */
        class ServerObjectWorker implements BusyWorker {

                /**
                 * Completion is handled in ServerDataListener, so this callback does nothing.
                 */
                public void workFinished(Object obj) {
                }

                public void workInterrupted() {
                }

                /**
                 * Always forces a fresh request, bypassing the cache check in fetchMediaServers.
                 */
                public Object startWork(Object object) {
                         return fetchMediaServers(true);
                }
        }

        /**
         * 
         * server data change listener 
         *  
         */
        class ServerDataListener extends ServerObjectModelAdapter {
        /**
         * Latest complete server object list from the portal; null until the first refresh.
         */
        private ServerObjectInfo[] servers;

                public ServerObjectInfo[] getData() {
                        return servers;
                }

                @Override
                public void serverObjectRefreshed(ServerObjectModelEvent e) {
                        // Stores the full list first, because the next line reads it back through
                        // m_ServerChangeListener, the same instance the portal calls.
                        servers = e.getCompleteServerObjectInfo();                     
                        // The cache becomes non-null here, which stops initialize from asking the
                        // server again.
                        hostNames=ServerObjectUtilities.getMediaServerNames(m_ServerChangeListener.getData());
                        getEnableLogWizardInfo().setAllMediaServer(hostNames);
                        avlTableModel.updateModel(hostNames);
                        // Removes hosts already on the selected side, so a refresh during editing
                        // does not list a server twice.
                        avlTableModel.removeRows(selTableModel.getData());
                        // Restores the cursor, since the refresh may arrive after initialize has
                        // already reset it.
                        setCursor(defCursor);
                }

                /**
                 * @see vrts.nbu.admin.icache.common.ServerObjectModelAdapter#portalException(
                 *     vrts.nbu.admin.icache.PortalExceptionEvent)
                 */
                @Override
                public void portalException(PortalExceptionEvent e) {
                    // Only reports the error; hostNames stays unchanged, so a later rebuild asks
                    // again while it is still null.
                    AttentionDialog.showMessageDialog(getEnableLogWizard(),
                        e.getPortalException().getMessage(),
                        vrts.nbu.admin.support.LocalizedConstants.ERROR_Fetching_Servers,
                        JOptionPane.ERROR_MESSAGE);
                }
        }
        
        private void debugPrint(String mesg) {
            Debug.println("ServerPortalData"+ ": " + mesg);
        }
    
        
        /**
         * This method implemented to listen for any changes in 
         * source destination table.
         */
        @Override
        public void tableChanged(TableModelEvent e) {
            // Keeps Next in step with table edits, for example disabling it when the last selected
            // media server is removed while the media box is checked.
            setNextButtonState();
        }
}
