/*
 * Lets the user choose which host types to gather nbsu logs from (master server, media servers and
 * clients) and checks those hosts before the wizard moves on. initialize asks the server object
 * portal for the media server list. ServerDataListener receives the list, publishes it in the
 * wizard info and fills the table of available media servers. Checkbox toggles, edits in either
 * text field and media table changes all run setNextButtonState, which enables Next only when
 * every checked type names at least one host. On validation, fireValidateHosts sends the three
 * host arrays to the support delegate and stores the returned HostDetail, which validHost reads
 * back to either accept the page or list the failed hosts.
 */
package vrts.nbu.admin.support.nbsuWizard;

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
import vrts.nbu.admin.support.common.AvailableMediaServerTableModel;
import vrts.nbu.admin.support.common.HostDetailUtil;
import vrts.nbu.admin.support.common.MultipleHostNameValidator;
import vrts.nbu.admin.support.common.SelectedMediaServerTableModel;
import vrts.nbu.admin.support.common.SourceDestinationTable;
import vrts.nbu.admin.support.common.Utilities;

public class NbsuHostsSelectionPanel extends NbsuWizardPanel implements NbsuWizardConstants, TableModelListener {

    private JVCheckBox cbEnableMasterLogs;
    private JVCheckBox cbEnableMediaLogs;
    private JVCheckBox cbEnableClientLogs;

    private CommonTextField tfMasterServer;
    private CommonTextField tfClient;

    JLabel lbMasterServer;
    JLabel lbClient;
    JLabel lbComma;

    /**
     * Both workers are created on first use and then reused. Their startWork methods are called
     * directly by this panel, so each request is made before the calling method goes on.
     */
    private HostDetailWorker m_LoadWorker;
    private ServerObjectWorker m_LoadServerWorker;

    private JTextArea m_textPane; //to show multiline text for failed hosts

    private JVScrollPane scrollPane; //to add textpane

    /**
     * One validator instance is shared by the master and client text fields.
     */
    private MultipleHostNameValidator hostNameValidator;

    private JPanel mediaServerListPanel;

    private AvailableMediaServerTableModel avlTableModel;
    private SelectedMediaServerTableModel selTableModel;
    private SourceDestinationTable srcDestTable;

    /**
     * Obtained once in the constructor for the wizard's subject and server name; srvObjPortal is
     * taken from it and serves every media server fetch.
     */
    private ServerPortal serverPortal_ = null;
    private IServerObjectPortal srvObjPortal = null;
    /**
     * Media server names from the last answer delivered to ServerDataListener; null until the
     * first answer arrives. fetchMediaServers(false) also uses it as a cache and only asks the
     * portal again while it is null.
     */
    private String[] hostNames;

    private ServerDataListener m_ServerChangeListener;

    private final UIArgumentSupplier uiArgs;

    public NbsuHostsSelectionPanel(NbsuWizard nbsuWizard,
            NbsuWizardInfo nbsuSummaryInfo) {
        super(PANEL_HOST_DETAILS, nbsuWizard, nbsuSummaryInfo,
                LB_Nbsu_wizard_SelectHosts_Header,
                LB_Nbsu_wizard_SelectHosts_SubHeader);
        setFooterText(vrts.nbu.LocalizedConstants.LB_To_continue_click_Next);
        uiArgs = getNbsuWizardInfo().getUIArgumentSupplier();
        serverPortal_ = PortalControl.getServerPortal(uiArgs.getSubject(),
                uiArgs.getServerName());
        srvObjPortal = serverPortal_.getServerObjectPortal();
    }

    /**
     * Refreshes the media server list each time it runs, then copies the wizard's master server
     * name into its field. It uses tfMasterServer and the checkboxes, so createMainPanel must
     * already have built them.
     */
    public void initialize(Object data) {
        if (m_LoadServerWorker == null)
            m_LoadServerWorker = new ServerObjectWorker();
        // This wait cursor is not reset in this method; ServerDataListener restores the default
        // cursor when the fetch answers or fails.
        setCursor(waitCursor);
        m_LoadServerWorker.startWork(this);
        setFirstTimeShown(false);
        tfMasterServer.setText(getNbsuWizardInfo().getMasterServer());
        // Recomputed here so Next reflects the master name just filled in and the current checkbox
        // states.
        setNextButtonState();
    }

    protected boolean validatePage() {
        if (!validHost()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Validates the chosen hosts and returns true only when the delegate answered with a
     * HostDetail whose status is 0. A null detail means the request threw, and fireValidateHosts
     * has already shown that error, so this returns false without another dialog. Any other status
     * shows the failed hosts in a warning dialog and moves focus to the client field.
     */
    private boolean validHost() {
        if (m_LoadWorker == null)
            m_LoadWorker = new HostDetailWorker();
        setCursor(waitCursor);
        m_LoadWorker.startWork(this);
        setCursor(defaultCursor);
        // The result is read back from the wizard info rather than from startWork's return value;
        // fireValidateHosts stores it there, including null after a failure.
        HostDetail hostDetail = getNbsuWizardInfo().getHostDetail();
        if (hostDetail == null) {
            return false;
        }
        if (hostDetail != null && hostDetail.getStatus() == 0) {
            return true;
        } else {
            // A fresh text area and scroll pane are built for each failed validation before the
            // dialog embeds the scroll pane.
            initHostValidationComponents();
            HostDetailUtil hostUtil = new HostDetailUtil(hostDetail);
            String failedHosts = hostUtil.getFailedHostFormattedString();
            m_textPane.setText(failedHosts);
            m_textPane.setCaretPosition(0);
            AttentionDialog dlg = new AttentionDialog(getNbsuWizard(),
                    ERROR_Invalid_Host_Msg, ERROR_Invalid_Host,
                    Util.getImage(URL_GF_warning), null, 500, 115, scrollPane,
                    false);
            dlg.setVisible(true);
            tfClient.requestFocus();
            return false;
        }
    }

    /**
     * Sends the master, media and client arrays to the support delegate; an unchecked type sends
     * an empty array. On PortalException the stored detail is set to null so validHost treats the
     * page as invalid, and the exception message is shown here.
     */
    private HostDetail fireValidateHosts() {
        HostDetail details = null;
        try {
            details = getNbsuWizard().getSupportValetDelegate().fireHostDetails(
                    getMasterServerArray(),
                    getMediaServerArray(),
                    getClientArray());
            getNbsuWizardInfo().setHostDetail(details);
        } catch (PortalException pe) {
            getNbsuWizardInfo().setHostDetail(null);
            AttentionDialog.showMessageDialog(getNbsuWizard(), pe.getMessage(),
                    ERROR_Invalid_Host, JOptionPane.ERROR_MESSAGE);
        }
        return details;
    }

    private void initHostValidationComponents() {
        // Create the modifiable text pane.
        m_textPane = new JTextArea() {
            // Tracks the viewport width only while narrower than it, so short text is stretched to
            // fill the view while wide text keeps its width and brings up the horizontal scroll
            // bar.
            public boolean getScrollableTracksViewportWidth() {
                return (getSize().width < getParent().getSize().width);
            }

            // Never lets the area's width fall below its parent's width.
            public void setSize(Dimension d) {
                if (d.width < getParent().getSize().width) {
                    d.width = getParent().getSize().width;
                }
                super.setSize(d);
            }
        };
        m_textPane.setEditable(false);

        // Have the text panes in scroll panes, so they can handle more
        // text than fits in the available space.
        scrollPane = new JVScrollPane(m_textPane);
        scrollPane.setVerticalScrollBarPolicy(JVScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setHorizontalScrollBarPolicy(JVScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // The scroll pane, not the text area, is what the attention dialog displays.
        scrollPane.setPreferredSize(new Dimension(500, 200));
    }

    /**
     * Builds the input widgets. createMainPanel calls it before the sub-panels that place these
     * widgets, and every later method assumes they exist. Each text field gets its own
     * TextChangeListener but shares the one host name validator.
     */
    private void initComponents() {
        hostNameValidator = new MultipleHostNameValidator();

        cbEnableMasterLogs = new JVCheckBox(CB_collect_Master_Nbsu, false);
        lbMasterServer = new JLabel(LBc_MasterServer);

        tfMasterServer = new CommonTextField();
        tfMasterServer.setEditable(true);
        tfMasterServer.addTextListener(new TextChangeListener());
        tfMasterServer.addValidator(hostNameValidator);

        cbEnableMediaLogs = new JVCheckBox(CB_collect_Media_Nbsu, false);

        avlTableModel = new AvailableMediaServerTableModel();
        selTableModel = new SelectedMediaServerTableModel();
        // Besides the available and selected models, this panel, a TableModelListener, is handed
        // to the table; tableChanged keeps the Next button in step with media server selections.
        srcDestTable = new SourceDestinationTable(avlTableModel, selTableModel, this);

        cbEnableClientLogs = new JVCheckBox(CB_collect_Client_Nbsu, false);
        lbClient = new JLabel(LBc_Clients);

        tfClient = new CommonTextField();
        tfClient.addTextListener(new TextChangeListener());
        tfClient.addValidator(hostNameValidator);

        // Called last, once all three checkboxes exist.
        addCheckBoxListener();

    }

    private void addCheckBoxListener() {
        cbEnableMasterLogs.addItemListener(new CheckBoxListener());
        cbEnableMediaLogs.addItemListener(new CheckBoxListener());
        cbEnableClientLogs.addItemListener(new CheckBoxListener());
    }

    /**
     * Each chosen list is a one-element array holding the whole comma-joined string. For example,
     * media servers "m1" and "m2" give {"m1,m2"}. The master and client entries have whitespace
     * removed. The lists of unchecked types are not touched here.
     */
    protected void populateInformation() {
        getNbsuSummaryInfo()
                .setMaster_nbsu(cbEnableMasterLogs.isSelected() ? true : false);
        getNbsuSummaryInfo()
                .setMedia_nbsu(cbEnableMediaLogs.isSelected() ? true : false);
        getNbsuSummaryInfo()
                .setClient_nbsu(cbEnableClientLogs.isSelected() ? true : false);
        if (cbEnableMasterLogs.isSelected()) {
            String[] mList = new String[1];
            mList[0] = getMasterServer();
            getNbsuSummaryInfo().setMasterList(mList);
        }
        if (cbEnableMediaLogs.isSelected()) {
            String[] mList = new String[1];
            mList[0] = getMediaServer();
            getNbsuSummaryInfo().setMediaList(mList);
        }
        if (cbEnableClientLogs.isSelected()) {
            String[] mList = new String[1];
            mList[0] = getClient();
            getNbsuSummaryInfo().setClientList(mList);
        }
    }

    public int getNextPanel() {
        return PANEL_UPLOAD_LOGS;
    }

    public int getPreviousPanel() {
        return PANEL_WELCOME_PAGE;
    }

    public Object getNextArgument() {
        return null;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        if (m_helpTopicInfo == null) {
            m_helpTopicInfo = new HelpTopicInfo("Main",
                    "HZOIDD_NBSU_HOST_SELECTION");
        }
        return m_helpTopicInfo;
    }

    /**
     * Runs four tests in order, and any one that matches disables Next: no type checked; master
     * checked with empty text; media checked with no selected servers; client checked with empty
     * text. For example, Master checked with "m1" and Media checked with nothing selected fails
     * the third test. Only when all pass is Next enabled and made the wizard's default button.
     */
    private void setNextButtonState() {
        if (!cbEnableMasterLogs.isSelected() && !cbEnableMediaLogs.isSelected()
                && !cbEnableClientLogs.isSelected()) {
            nextButton.setEnabled(false);
        } else if (cbEnableMasterLogs.isSelected()
                && Utilities.isEmptyString(getMasterServer())) {
            nextButton.setEnabled(false);
        } else if (cbEnableMediaLogs.isSelected()
                && getMediaServerArray().length <= 0) {
            nextButton.setEnabled(false);
        } else if (cbEnableClientLogs.isSelected()
                && Utilities.isEmptyString(getClient())) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
            getNbsuWizard().setDefaultButton();
        }
    }

    /**
     * This processed text is what the Next check, the host array split and populateInformation all
     * use.
     */
    private String getMasterServer() {
        String masterServer = tfMasterServer.getText();
        return Utilities.removeWhiteSpaces(masterServer);
    }

    /**
     * Built from the selected (destination) table, so it is empty when the media checkbox is off.
     */
    private String getMediaServer() {
        return Utilities.getCommaSeperatedStringFromArray(getMediaServerArray());
    }

    private String getClient() {
        String client = tfClient.getText();
        return Utilities.removeWhiteSpaces(client);
    }

    /**
     * An unchecked type yields an empty array, so the delegate receives no hosts of that type.
     */
    private String[] getMasterServerArray() {
        if (cbEnableMasterLogs.isSelected()) {
            return getHostArray(getMasterServer());
        } else {
            return new String[] {};
        }
    }

    /**
     * Hosts come from the destination table of srcDestTable, not from a text field.
     */
    private String[] getMediaServerArray() {
        if (cbEnableMediaLogs.isSelected()) {
            return srcDestTable.getDestTableObjects();
        } else {
            return new String[] {};
        }
    }

    private String[] getClientArray() {
        if (cbEnableClientLogs.isSelected()) {
            return getHostArray(getClient());
        } else {
            return new String[] {};
        }
    }

    /**
     * Splits on commas: "c1,c2" gives {"c1","c2"}. String.split drops trailing empty strings, so
     * "c1,c2," also gives two elements, while an empty string gives one empty element.
     */
    private String[] getHostArray(String hostString) {
        return getStringArrayFromString(hostString, ",");
    }

    /**
     * Returns an array of String that were seperated by character specified by
     * delimiter.
     */
    private String[] getStringArrayFromString(String str, String delimiter) {
        return str.split(delimiter);
    }

    /**
     * The header message is formatted with the wizard's master server and case id. initComponents
     * must run before the sub-panel builders, which place the widgets it creates. The four rows
     * are stacked top to bottom, and only the media row has vertical weight 1.0, so it takes any
     * extra height.
     */
    protected Component createMainPanel() {
        String args[] = { getNbsuWizardInfo().getMasterServer(),
                getNbsuWizardInfo().getCaseId() };
        initComponents();
        MultilineLabel multiLabel = new MultilineLabel(
                Util.format(LB_Select_Host_Type_Names_For_Case, args), 1, 40);
        JPanel mp = new JPanel(new GridBagLayout());

        JPanel masterServerPanel = getMasterServerPanel();
        JPanel mediaServerPanel = getMediaServerPanel();
        JPanel clientPanel = getClientPanel();

        GUIHelper.addTo(mp, multiLabel, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(15, 5, 0, 5), 1.0,
                0.0, 1, 1);
        GUIHelper.addTo(mp, masterServerPanel, 0, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 0, 5), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(mp, mediaServerPanel, 0, 2,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(5, 5, 0, 5), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(mp, clientPanel, 0, 3, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 10, 5), 1.0,
                0.0, 1, 1);

        // All three checkboxes start unchecked, so their host inputs start disabled to match.
        disableMasterServerPanel();
        disableMediaServerPanel();
        disableClientPanel();

        return mp;

    }

    private JPanel getMasterServerPanel() {
        JPanel masterServerPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(masterServerPanel, cbEnableMasterLogs, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 0, 5), 1.0, 0.0, 2, 1);
        GUIHelper.addTo(masterServerPanel, lbMasterServer, 0, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 25, 0, 5), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(masterServerPanel, tfMasterServer, 1, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 0, 0, 5), 1.0, 1.0, 1, 1);
        return masterServerPanel;
    }

    private JPanel getMediaServerPanel() {
        JPanel mediaServerPanel = new JPanel(new GridBagLayout());
        // Kept in a field; the table builds its own UI, which holds the available and selected
        // lists.
        mediaServerListPanel = srcDestTable.createUI();
        GUIHelper.addTo(mediaServerPanel, cbEnableMediaLogs, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 5, 0, 5), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(mediaServerPanel, mediaServerListPanel, 0, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(5, 25, 0, 5), 1.0, 1.0, 1, 1);
        return mediaServerPanel;
    }

    private JPanel getClientPanel() {
        JPanel clientPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(clientPanel, cbEnableClientLogs, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 5, 0, 5), 0.0, 0.0, 2, 1);
        GUIHelper.addTo(clientPanel, lbClient, 0, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 25, 0, 5), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(clientPanel, tfClient, 0, 2, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 25, 0, 5), 1.0, 0.0, 1, 1);
        return clientPanel;
    }

    public void disableMasterServerPanel() {
        lbMasterServer.setEnabled(false);
        tfMasterServer.setEnabled(false);
    }

    public void enableMasterServerPanel() {
        lbMasterServer.setEnabled(true);
        tfMasterServer.setEnabled(true);
    }

    /**
     * The media inputs live inside srcDestTable, so enabling and disabling is handed to it.
     */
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
     * Asks the portal for server objects only when nothing is cached or refresh is true. The
     * answer arrives through ServerDataListener, which sets hostNames. The value returned is
     * hostNames as it stands when getServerObjects returns, so it reflects the new list only if
     * the listener has already been called by then.
     */
    public String[] fetchMediaServers(boolean refresh) {
        if (hostNames == null || refresh) {
            Debug.println(":fetching media server list");
            // A single listener is created and reused for every later fetch.
            if (m_ServerChangeListener == null)
                m_ServerChangeListener = new ServerDataListener();
            srvObjPortal.getServerObjects(m_ServerChangeListener);
        }
        return hostNames;
    }

    /*
     * Listener for the Server operations data requests.
     */
    class ServerDataListener extends ServerObjectModelAdapter {

        /**
         * Full server info from the last successful refresh.
         */
        private ServerObjectInfo[] servers;

        public ServerDataListener() {
            // doing nothing
        }

        public ServerObjectInfo[] getData() {
            return servers;
        }

        /**
         * Called when the server operation fetch operation is successful.
         *
         * @param sme
         *            event
         */
        public void serverObjectRefreshed(ServerObjectModelEvent sme) {
            // The media server names below are read from m_ServerChangeListener, the single
            // instance fetchMediaServers creates, which is this listener, so they come from the
            // servers just stored.
            servers = sme.getCompleteServerObjectInfo();

            // Update the hostNames information in Model,
            hostNames = ServerObjectUtilities
                    .getMediaServerNames(m_ServerChangeListener.getData());

            // publish the hosts for other panels.
            getNbsuWizardInfo().setAllMediaServer(hostNames);

            // The available list is refilled from scratch; the hosts already in the selected list
            // are then removed so they are not offered again.
            avlTableModel.updateModel(hostNames);

            avlTableModel.removeRows(selTableModel.getData());
            // Ends the wait started in initialize on the success path.
            setCursor(defaultCursor);
        }

        /**
         * Invoked when the server operation fetch operation throws some
         * exception.
         *
         * @param pee
         *            event
         */
        public void portalException(PortalExceptionEvent pee) {

            // The default cursor is restored and the error dialog is shown.
            setCursor(defaultCursor);
            AttentionDialog.showMessageDialog(getNbsuWizard(), pee
                    .getPortalException().getMessage(),
                    vrts.nbu.admin.support.LocalizedConstants.ERROR_Fetching_Servers, JOptionPane.ERROR_MESSAGE);
        }
    }

    /*
     * Listener for the host type check boxes.
     */
    class CheckBoxListener implements ItemListener {

        /**
         * Each checkbox has its own instance, but the target panel is picked by event source. The
         * Next check runs after both selection and deselection.
         */
        public void itemStateChanged(ItemEvent e) {
            Object eSrc = e.getSource();
            if (e.getStateChange() == ItemEvent.DESELECTED) {
                if (eSrc == cbEnableMasterLogs) {
                    disableMasterServerPanel();
                }
                if (eSrc == cbEnableMediaLogs) {
                    disableMediaServerPanel();
                }
                if (eSrc == cbEnableClientLogs) {
                    disableClientPanel();
                }
            }
            if (e.getStateChange() == ItemEvent.SELECTED) {
                if (eSrc == cbEnableMasterLogs) {
                    enableMasterServerPanel();
                }
                if (eSrc == cbEnableMediaLogs) {
                    enableMediaServerPanel();
                }
                if (eSrc == cbEnableClientLogs) {
                    enableClientPanel();
                }
            }
            setNextButtonState();
        }
    }

    /**
     * Re-runs the Next check on every edit, so typing into or clearing a host field updates the
     * button at once.
     */
    class TextChangeListener implements TextListener {
        public void textValueChanged(TextEvent te) {
            setNextButtonState();
        }
    }

    /**
     * BusyWorker wrapper whose startWork runs fireValidateHosts. workFinished and workInterrupted
     * do nothing, so validHost does all handling of the result.
     */
    class HostDetailWorker implements BusyWorker {
        public HostDetailWorker() {
            // nothing
        }

        public void workFinished(Object result) {
            // do nothing
        }

        public void workInterrupted() {
            // do nothing
        }

        public Object startWork(Object whatToDo) {
            return fireValidateHosts();
        }
    }

    /**
     * BusyWorker wrapper whose startWork always forces a fresh media server fetch by passing true.
     */
    class ServerObjectWorker implements BusyWorker {

        public ServerObjectWorker() {
            // nothing
        }

        public void workFinished(Object result) {
            // do nothing
        }

        public void workInterrupted() {
            // do nothing
        }

        public Object startWork(Object whatToDo) {
            return fetchMediaServers(true);
        }
    }

    /**
     * Listener to the media server table model changes.
     *
     */
    public void tableChanged(TableModelEvent tme) {
        // Adding or removing selected media servers can change the outcome of the media test.
        setNextButtonState();
    }

    private void debugPrint(String message) {
        Debug.println("ServerPortalData: " + message);
    }
}
