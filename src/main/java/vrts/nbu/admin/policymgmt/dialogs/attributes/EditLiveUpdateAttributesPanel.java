/*
 * Builds and runs a policy-attributes tab that edits three settings: the update server URL, the
 * server used for the policy, and an optional limit on jobs per policy. The URL is stored as the
 * name of the policy's first backup selection, written as key=value, and the key records whether
 * every client is forced to use that server. The server is the policy's first storage unit, and
 * the job limit uses Integer.MAX_VALUE to mean no limit. The constructor builds the widgets and
 * then loads them from the PolicyInfo, and every user edit reaches registered ChangeListeners
 * through fireStateChanged. haveAttributesChanged compares the widgets with the PolicyInfo, and
 * restoreAttributes reloads them from it.
 */
package vrts.nbu.admin.policymgmt.dialogs.attributes;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import vrts.common.swing.JVNumberSpinner;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.icache.BackupSelectionInfo;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.common.ServerObjectInfo;
import vrts.nbu.admin.icache.common.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.ServerObjectModelEvent;
import vrts.nbu.admin.icache.common.ServerObjectUtilities;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesConstants;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * This panel class provides the GUI to set the attributes for LiveUpdate Class.
 * It also initializes the View and set the original value for the attributes.
 *
 * Category: Attribute Panels
 */
public class EditLiveUpdateAttributesPanel extends JPanel implements LocalizedString,
                                                                    BackupPoliciesConstants,
                                                                    LocalizedConstants,
                                                                    EditClassTabPanel,
                                                                    NBUHelpConstants
{
    /**
     * JLabel for Media Server
     */
    private CommonLabel m_lblMediaServer;

    /**
     * JCheckBox for limiting jobs per policy
     */
    private CommonCheckBox m_chkMaxJobsLimit;

    /**
     * JNumberSpinner for numbers of jobs per policy
     */
    private JVNumberSpinner m_spinnerMaxJobsLimit;

    /**
     * LightComboBox for selected media server name
     */
    private InnerMediaServerComboBox m_cmbMediaServer;

    /**
     * Max job per policy value saved
     */
    private int saveMaxJobsValue = -1;

    /**
     * PolicyInfo object
     */
    private PolicyInfo m_policyInfo = null;

    /**
     * Policy resource object
     */
    private DefaultPolicyResources m_policyResources = null;

    /**
     * private constant
     */
    private static final String NULL_POINTER = "*NULL*";

    /**
     * Wait Cursor
     */
    private static Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    /**
     * Change event to fire the changed event for attribute panels
     */
    private ChangeEvent changeEvent = null;

    /**
     * List containing the change events
     */
    private EventListenerList listenerList = new EventListenerList();

    /**
     * This variable holds whether the data is being loaded from the portal.
     */
    private boolean isLoading = false;

    /**
     * Media server name shown when the stored storage unit is null
     */
    private String m_fallbackMediaServer = null;

    /** This is the check box that forces all clients in the policy to use
     *  the same LiveUpdate server location.
     */
    private CommonCheckBox useLiveUpdateServer;
    /** This is the label for the serverProtocolValue text box.
     */
    private CommonLabel serverProtocol;
    /** This is editable text box that allows the user to enter the server protocol.
     *
     */
    private CommonTextField serverProtocolValue;

    /**
     * Creates new LiveUpdate Attribute panel
     *
     * @param policyInfo a PolicyInfo reference
     */
    public EditLiveUpdateAttributesPanel(DefaultPolicyResources policyResources, PolicyInfo policyInfo) {
        m_policyInfo = policyInfo;
        m_policyResources = policyResources;
        // The order matters: initializeView reads m_policyInfo and m_policyResources and writes
        // into widgets that only exist once addComponents has run.
        addComponents();
        initializeView();
    }

    /**
     * Builds and add the components on this panel.
     */
    private void addComponents() {

        // The outer panel holds just innerPanel, and every control is stacked in column 0 of
        // innerPanel with gridy running from 0 to 8.
        this.setLayout(new java.awt.GridBagLayout());

        // These insets are shared by the dependent rows; the 25-pixel left inset indents them
        // under their check box.
        java.awt.Insets insets = new java.awt.Insets(5, 25, 0, 5);

        JPanel		innerPanel = new JPanel(new java.awt.GridBagLayout());

        useLiveUpdateServer = new CommonCheckBox(LBc_Use_Live_Update_Server);
        GUIHelper.addTo(innerPanel, useLiveUpdateServer, 0, 0, 1, 1, 1.0, 0.5, java.awt.GridBagConstraints.NORTHEAST, java.awt.GridBagConstraints.HORIZONTAL, new java.awt.Insets(25, 5, 0, 5), 0, 0);
        // This default is replaced by setServerProtocol, which reads the stored selection during
        // initializeView.
        useLiveUpdateServer.setSelected(true);
        // Toggling the box only notifies listeners; it does not enable or disable the URL field.
        useLiveUpdateServer.addActionListener(new ActionListener()	{
            public void actionPerformed(ActionEvent evt) {
                fireStateChanged();
            }
        });

        serverProtocol = new CommonLabel(LBc_Server_Protocol);
        GUIHelper.addTo(innerPanel, serverProtocol, 0, 1, 1, 1, 1.0, 0.5, java.awt.GridBagConstraints.NORTHEAST, java.awt.GridBagConstraints.HORIZONTAL, insets, 0, 0);
        serverProtocolValue = new CommonTextField();
        GUIHelper.addTo(innerPanel, serverProtocolValue, 0, 2, 1, 1, 1.0, 0.5, java.awt.GridBagConstraints.NORTHEAST, java.awt.GridBagConstraints.HORIZONTAL, insets, 0, 0);
        serverProtocol.setLabelFor(serverProtocolValue);
        // Each text change reported by the field fires a change, so listeners may be called on
        // every keystroke.
        serverProtocolValue.addTextListener(new TextListener() {
            public void textValueChanged(TextEvent evt) {
                fireStateChanged();
            }
        });

        MultilineLabel serverInfo = new MultilineLabel(LBc_NetBackup_LiveUpdate_Server_Info);
        Font defaultFont = serverInfo.getFont();
        // The help text is drawn as plain 12-point gray text in the label's default font family,
        // so it reads as a description rather than a control.
        final Font DESC_FONT = new Font(defaultFont.getFamily(), defaultFont.PLAIN, 12);
        serverInfo.setFont(DESC_FONT);
        serverInfo.setForeground(Color.GRAY);
        GUIHelper.addTo(innerPanel, serverInfo, 0, 3, 1, 1, 1.0, 0.5, java.awt.GridBagConstraints.NORTHEAST, java.awt.GridBagConstraints.HORIZONTAL, insets, 0, 0);

        m_lblMediaServer = new CommonLabel(LBc_Media_server1);
        m_cmbMediaServer = new InnerMediaServerComboBox();
        m_lblMediaServer.setLabelFor(m_cmbMediaServer);
        m_chkMaxJobsLimit = new CommonCheckBox(LBc_Limit_jobs_per_class1);
        m_spinnerMaxJobsLimit = new JVNumberSpinner(1, 1, 999, 1);
        m_spinnerMaxJobsLimit.setAutoSetsMaxOnInvalid(true);
        m_spinnerMaxJobsLimit.setBlankTextWhenDisabled(true);

        m_spinnerMaxJobsLimit.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent event) {
                fireStateChanged();
            }
        });

        // The spinner's enabled state and value are updated first, so that listeners calling
        // getMaxJobPerPolicy see the restored value and not a stale one.
        m_chkMaxJobsLimit.addActionListener(new ActionListener()    {
            public void actionPerformed(ActionEvent evt) {
                setEnableMaxJobPerPolicy();
                fireStateChanged();

            }
        });

        m_cmbMediaServer.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // A new pick can also report a DESELECTED event for the previous item; filtering
                // on SELECTED gives one notification for each pick.
                if(e.getStateChange() == ItemEvent.SELECTED)
                    fireStateChanged();
            }
        });

        // The large right inset keeps the server label from stretching to the full width of the
        // row.
        java.awt.Insets insetsLabel = new java.awt.Insets(10, 10, 5, 80);
        GUIHelper.addTo(innerPanel, m_lblMediaServer, 0, 4, 1, 1, 1.0, 0.5, java.awt.GridBagConstraints.NORTHEAST, java.awt.GridBagConstraints.HORIZONTAL, insetsLabel, 0, 0);
        GUIHelper.addTo(innerPanel, m_cmbMediaServer , 0, 5, 1, 1, 1.0, 0.5, java.awt.GridBagConstraints.NORTHWEST, java.awt.GridBagConstraints.HORIZONTAL, insets, 0, 0);
        MultilineLabel mediaServerInfo = new MultilineLabel(LBc_NetBackup_Media_Server_Info);
        Font defaultFont1 = serverInfo.getFont();
        final Font DESC_FONT1 = new Font(defaultFont1.getFamily(), defaultFont1.PLAIN, 12);
        mediaServerInfo.setFont(DESC_FONT1);
        mediaServerInfo.setForeground(Color.GRAY);
        GUIHelper.addTo(innerPanel, mediaServerInfo, 0, 6, 1, 1, 1.0, 0.5, java.awt.GridBagConstraints.NORTHWEST, java.awt.GridBagConstraints.HORIZONTAL, insets, 0, 0);

        GUIHelper.addTo(innerPanel, m_chkMaxJobsLimit, 0, 7, 1, 1, 1.0, 0.5, java.awt.GridBagConstraints.NORTHWEST, java.awt.GridBagConstraints.HORIZONTAL, new java.awt.Insets(10, 5, 0, 5), 0, 0);
        m_spinnerMaxJobsLimit.setPreferredSize(new java.awt.Dimension(80, 25));
        // This last row takes weighty 1.0, so spare height collects below the spinner and keeps
        // the rows above pinned to the top; fill NONE keeps the spinner at its 80x25 preferred
        // size.
        GUIHelper.addTo(innerPanel, m_spinnerMaxJobsLimit, 0, 8, 1, 1, 1.0, 1.0, java.awt.GridBagConstraints.NORTHWEST, java.awt.GridBagConstraints.NONE, insets, 0, 0);

        // The inner panel is anchored top-left and stretched only horizontally.
        GUIHelper.addTo(this, innerPanel, 0, 0, 1, 1, 1.0, 1.0, java.awt.GridBagConstraints.NORTHWEST, java.awt.GridBagConstraints.HORIZONTAL, new java.awt.Insets(5, 5, 5, 5), 0, 0);
    }

    /**
     * Initialize the view
     */
    private void initializeView() {
        setServerProtocol(m_policyInfo.getBackupSelections());
        // The job limit is set before setEnableMaxJobPerPolicy because that method reads the check
        // box state that setMaxJobPerPolicy has just set. The server is loaded last because it may
        // have to query the portal.
        setMaxJobPerPolicy(m_policyInfo.getAttributes().getMaxPolicyJobs());
        setEnableMaxJobPerPolicy();
        setSelectedMediaServer();
    }

    /**
    * Adds a <code>ChangeListener</code> to this panel.
    */
    public void addChangeListener(ChangeListener listener) {
        // EventListenerList stores entries as class and listener pairs, which fireStateChanged
        // walks.
        listenerList.add(ChangeListener.class, listener);
    }

    /**
    * Removes a <code>ChangeListener</code> from this panel.
    */
    public void removeChangeListener(ChangeListener listener) {
        listenerList.remove(ChangeListener.class, listener);
    }

    /**
     * Only the reference is swapped; the widgets keep their values until restoreAttributes runs,
     * while haveAttributesChanged compares against the new policy straight away.
     */
    public void setPolicyInfo(PolicyInfo pInfo) {
        m_policyInfo = pInfo;
    }

    /**
    * Notifies all listeners that have registered interest for
    * notification on this event type.
    * @see EventListenerList
    */
    protected void fireStateChanged() {
        Object[] listeners = listenerList.getListenerList();
        // The pairs are walked from the end, so the most recently added listener is told first.
        // One ChangeEvent is created lazily and reused for every later notification.
        for (int i = listeners.length-2; i>=0; i-=2) {
            if (listeners[i]==ChangeListener.class) {
                if (changeEvent == null) {
                    changeEvent = new ChangeEvent(this);
                }
                ((ChangeListener)listeners[i+1]).stateChanged(changeEvent);
            }
        }
    }

    /**
     * If the check box for the maximum jobs per policy is selected
     * the spinner to set the maximum jobs per policy is enabled
     */
    public void setEnableMaxJobPerPolicy() {

        // When the box is cleared, the spinner value is remembered so that ticking the box again
        // restores it. For example, if the user sets 5, clears the box and ticks it again, the
        // spinner shows 5. The -1 sentinel means nothing is remembered yet and becomes 1.
        boolean bEnabled = m_chkMaxJobsLimit.isSelected();

        if (!bEnabled) {
            saveMaxJobsValue = m_spinnerMaxJobsLimit.getCurrentValue();
        } else {
            if (saveMaxJobsValue == -1) saveMaxJobsValue = 1;
            m_spinnerMaxJobsLimit.setCurrentValue(saveMaxJobsValue);
        }

        m_spinnerMaxJobsLimit.setEnabled(bEnabled);
        m_spinnerMaxJobsLimit.setEditable(bEnabled);
    }

    /**
     * Sets the number of jobs per policy in the JNumberSpinner
     */
    public void setMaxJobPerPolicy(int maxJobPerPolicy) {

        // Integer.MAX_VALUE means no limit: the box is cleared and the spinner value is left
        // alone. Any other value is shown in the spinner and also kept as the value to restore.
        if(maxJobPerPolicy == Integer.MAX_VALUE) {
            m_chkMaxJobsLimit.setSelected(false);
        }
        else {
            m_chkMaxJobsLimit.setSelected(true);
            m_spinnerMaxJobsLimit.setCurrentValue(maxJobPerPolicy);
            saveMaxJobsValue = maxJobPerPolicy;
        }
    }

    /**
     * Returns the number of jobs per policy from the JNumberSpinner
     */
    public int getMaxJobPerPolicy() {
        int maxJobPerPolicy=0;
        // This is the inverse of setMaxJobPerPolicy. A cleared box maps back to Integer.MAX_VALUE,
        // so an unlimited policy loaded and read back unchanged compares equal in
        // haveAttributesChanged.
        if(m_chkMaxJobsLimit.isSelected() ) {
            maxJobPerPolicy = m_spinnerMaxJobsLimit.getCurrentValue();
        }
        else
            maxJobPerPolicy = Integer.MAX_VALUE;
        return maxJobPerPolicy;

    }

    /**
     * Sets the Media Server name in the LightComboBox
     */
    public void setSelectedMediaServer() {
        // If no storage unit is stored, the portal's master server name is used instead, or the
        // portal server name if that lookup fails. The chosen default is kept in
        // m_fallbackMediaServer so haveAttributesChanged does not count it as a user change.
        String mediaServer = m_policyInfo.getAttributes().getStorageUnits()[0];
        if (mediaServer == null) {
            try {
                mediaServer = PortalControl.getServerPortal(m_policyResources.getSubject(),
                                                            m_policyResources.getServerName())
                                           .getServerObjectPortal().getMasterServerName();
            } catch (PortalException e) {
                // if we cannot get the master server name, then fall back to the portal server name
                mediaServer = m_policyResources.getServerName();
            }
            m_fallbackMediaServer = mediaServer;
        }
        // The model is replaced with a one-item list holding just this server; the full list is
        // loaded only when the popup opens.
        String[] temp = new String[1];
        temp[0] = mediaServer;

        ((DefaultArrayComboBoxModel)m_cmbMediaServer.getModel()).changeModel(temp);
        m_cmbMediaServer.setSelectedItem(mediaServer);

    }

    /**
     * Returns the Media Server name from the JLightComboBox
     */
    public String getSelectedMediaServer() {
        String server = null;
        Object obj = m_cmbMediaServer.getSelectedItem();

        // No selection and an empty string both give null, which haveAttributesChanged treats as
        // no server change.
        if(obj != null && !obj.toString().equals(""))
            server = obj.toString();

        return server;

    }

    /**
     * Tab lifecycle hooks that need no work on this tab.
     */
    public void showTab() {
    }

    public void cleanupTab() {
    }

    public String getHelpID() {
        return "HLU_LIVEUPDATE_POLICY_ATTRIBS";
    }

    /**
     * Returns true at the first difference found, checking the job limit, then the server, then
     * the URL selection.
     */
    public boolean haveAttributesChanged() {

        if(getMaxJobPerPolicy() != m_policyInfo.getAttributes().getMaxPolicyJobs())
            return true;

        if(getMaxJobPerPolicy() != m_policyInfo.getAttributes().getMaxPolicyJobs())
            return true;

        String storedMediaServer = m_policyInfo.getAttributes().getStorageUnits()[0];
        // When no storage unit is stored, the default chosen by setSelectedMediaServer is the
        // baseline, so leaving that default in place is not a change.
        if (storedMediaServer == null) storedMediaServer = m_fallbackMediaServer;
        // A null selection is never reported as a change.
        if(getSelectedMediaServer() != null && !getSelectedMediaServer().equals(storedMediaServer))
            return true;

        if( isBackupSelectionsChanged()) {
            return true;
        }

        return false;
    }

    /**
     * Rebuilds the key=value string from the widgets and compares it exactly with the first stored
     * selection name. If there are no selections, the stored value stays null, the comparison
     * fails and a change is reported.
     */
    public boolean isBackupSelectionsChanged() {

        // get the stored selection, which holds the server protocol setting
        String selectionNameValue = null;
        BackupSelectionInfo backupSelections [] = null;
        if(m_policyInfo.getBackupSelections().length != 0) {
            backupSelections = m_policyInfo.getBackupSelections();
            if( backupSelections[0] != null) {
                selectionNameValue = backupSelections[0].selectionName_;
            }
        }

        String serverProtocolStr;

        if (!useLiveUpdateServer.isSelected()) {

            serverProtocolStr = "liveupdateServerProtocol" + "=" + serverProtocolValue.getText();

        } else {
            serverProtocolStr = "liveupdateServerProtocolOverride" + "=" + serverProtocolValue.getText();
        }


        if( !(serverProtocolStr.equals(selectionNameValue)) ) {
            return true;
        }
        return false;
    }

    /**
     * reset each attribute back to what was originally loaded
     */
    public void restoreAttributes() {
        // set the data in the GUI and init the member vars

        setServerProtocol(m_policyInfo.getBackupSelections());
        // Reloads the widgets in the same order as initializeView and for the same reasons.
        setMaxJobPerPolicy(m_policyInfo.getAttributes().getMaxPolicyJobs());;
        setEnableMaxJobPerPolicy();
        setSelectedMediaServer();

    }

    private void setServerProtocol(BackupSelectionInfo backupSelections[]) {

        // get the stored selection, which holds the server protocol setting
        String selectionNameValue = null;
        // The widgets are reset to a ticked box and empty text first, so a policy with no
        // selection, or a selection in neither form, shows these defaults.
        useLiveUpdateServer.setSelected(true);
        serverProtocolValue.setText("");
        if(backupSelections != null && backupSelections.length > 0) {
            if (backupSelections[0] != null) {
                selectionNameValue = backupSelections[0].getSelectionName();
                if (selectionNameValue.startsWith("liveupdateServerProtocolOverride=")) {
                    useLiveUpdateServer.setSelected(true);
                    serverProtocolValue.setText(selectionNameValue.substring(selectionNameValue.indexOf('=')+1));
                } else if (selectionNameValue.startsWith("liveupdateServerProtocol=")) {
                    useLiveUpdateServer.setSelected(false);
                    serverProtocolValue.setText(selectionNameValue.substring(selectionNameValue.indexOf('=')+1));
                }
            }
        }

        // Leaves the keyboard cursor in the URL field.
        serverProtocolValue.requestFocus();
    }

    ////////////////////////////////////////////////////////////////////////
    // Inner class to provide servers for m_cmbMediaServer JLightComboBox
    ///////////////////////////////////////////////////////////////////////
    /**
     * Inner class to provide servers for m_cmbMediaServer JLightComboBox
     */
    private class InnerMediaServerComboBox extends LightComboBox
        implements PopupMenuListener
        {

        /**
         * Stays null until the first successful portal refresh and then serves as a cache, so
         * later popups do not query the portal again.
         */
        private String [] mediaServers = null;
        private Cursor saveCursor;

        public InnerMediaServerComboBox() {
        super(new DefaultArrayComboBoxModel());
        // The combo box listens to its own popup so it can load the server list only when the list
        // is opened.
        addPopupMenuListener(this);
        }

        ///////////////////////////////////////////////////
        // PopupMenuListener interface
        ///////////////////////////////////////////////////

        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        updateMediaServerNames();
        }

        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        }

        public void popupMenuCanceled(PopupMenuEvent e) {
        }

        ///////////////////////////////////////////////////
        // Public methods
        ///////////////////////////////////////////////////
        public void updateMediaServerNames() {

        // A wait cursor is shown on the parent, and each completion path sets it back: the refresh
        // callback, the error callback and the cached branch.
        final Container parent = getParent();
        if (parent != null) {
            saveCursor = parent.getCursor();
            parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }

        if (mediaServers == null) {

            ServerObjectModelAdapter adapter = new ServerObjectModelAdapter() {

                public void serverObjectRefreshed(ServerObjectModelEvent evt) {

                    ServerObjectInfo[] availableServerObjectInfo =
                                evt.getCompleteServerObjectInfo();

                    // only servers at or above this version code are offered
                    mediaServers = ServerObjectUtilities.getServersOfVersionAndAbove(
                                                            availableServerObjectInfo,
                                                            650000);

                    // The model is rebuilt from the newly cached list.
                    setMediaServersSelection();
                    if (parent != null) {
                        parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    }
                }

                // On failure, mediaServers stays null, so the next popup tries the portal again;
                // the error is only logged.
                public void portalException(PortalExceptionEvent evt) {
                    if (parent != null) {
                        parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    }
                    Debug.println(evt.getPortalException().getMessage());
                }

                };
                // The results arrive through the adapter's callbacks, not as a return value.
                PortalControl.getServerPortal(m_policyResources.getSubject(), m_policyResources.getServerName())
                        .getServerObjectPortal().getServerObjects(adapter);
        } else {
            if (parent != null) {
                parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
            setMediaServersSelection();
        }
        }

        ///////////////////////////////////////////////////
        // Private methods
        ///////////////////////////////////////////////////
        private void setMediaServersSelection() {

        // Keeps the user's current choice across the model replacement. When nothing useful is
        // selected, the outer setSelectedMediaServer derives the selection from the policy again.
        Object selected = getSelectedItem();
        javax.swing.ComboBoxModel model = getModel();
        ((DefaultArrayComboBoxModel)model).changeModel(mediaServers);
        if (selected != null && !(selected.equals(""))) {
            setSelectedItem(selected);
        } else {
            setSelectedMediaServer();
        }

        }

    } // end of InnerMediaServerComboBox

    /**
     * Checks the URL text in order: not empty, then an allowed prefix, then no spaces. The first
     * failure shows an error dialog titled with the policy name and returns false.
     */
    public boolean performValidation() {

        String serverProtocolStr = serverProtocolValue.getText();
        String title = Util.format(CHANGE_CLASS_TITLE, m_policyInfo.getPolicyName() );

        if( serverProtocolStr == null || "".equals(serverProtocolStr)) {
            // show the alert dialog box
            AttentionDialog.showMessageDialog(this, LocalizedConstants.ERR_Server_Protocol, title, JOptionPane.ERROR_MESSAGE) ;
            return false;
        }

        if (!serverProtocolStr.startsWith("http://") && !serverProtocolStr.startsWith("https://")
            && !serverProtocolStr.startsWith("file:\\\\") && !serverProtocolStr.startsWith("file:/")) {
            AttentionDialog.showMessageDialog(this, LocalizedConstants.ERR_Correct_Server_Protocol, title, JOptionPane.ERROR_MESSAGE) ;
            return false;
        }
        if (serverProtocolStr.contains(new String(" "))) {
            AttentionDialog.showMessageDialog(this, LocalizedConstants.ERR_Spaces_In_Server_Protocol, title, JOptionPane.ERROR_MESSAGE) ;
            return false;
        }

        return true;
    }

    public boolean isUseLiveUpdateServer() {
        return this.useLiveUpdateServer.isSelected();
    }

    /**
     * Returns the raw field text without the key= prefix used in the stored selection.
     */
    public String getServerProtocol() {
        return this.serverProtocolValue.getText();
    }

    public void setDefaultFocus(){
        serverProtocolValue.requestFocus();
    }

}
