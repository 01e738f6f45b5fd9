/*
 * Edits the per-client attribute records of the first host named by HPD.getHostNames(), together
 * with that host's two global restore flags. refreshPanel parses the host property
 * CLI_CA_CLIENT_ATTRIBUTES into the clientProps cache, which holds one string per
 * "host.client.FIELD" key and the ordered client-name list under "host.CLIENTS". refreshPanelFor
 * and refreshAttributesFor copy cached values into the controls. valueChanged and addClicked copy
 * the controls back into the cache through saveAttributesFor, and savePanelFor turns the whole
 * cache back into the property string. clientsVector and the cached name list must stay in the
 * same order, and the refreshing flag and the detached list listener keep programmatic selection
 * changes from saving one client's controls under another client's keys.
 */
package vrts.nbu.admin.config;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.MultilineRadioButton;
import vrts.common.utilities.TriStateCheckBox;

/**
 * A ConfigObject panel that is its own listener for the add and remove buttons, three of the check
 * boxes and the client list, so actionPerformed and valueChanged tell their sources apart by
 * identity.
 */
class ClientAttributes extends ConfigObject implements ActionListener, ListSelectionListener {
    /**
     * Returned by getDisplayName as the node's label.
     */
    private String title = LocalizedConstants.SS_Client_Attributes;

    /* Controls declared here */
    private CommonLabel clServer, clClients, clExtlabelVSS;

    /**
     * getMyDisplayComponent sets every one of these to two-state behaviour; onMaxDataStreams still
     * reads tcbMaxDataStreams through getState() and only enables the spinner for state 2.
     */
    private TriStateCheckBox tcbAllowClientBrowseRestore, tcbMaxDataStreams, tcbAllowClientRestore, tcbConnectNonReserved, tcbEnableWOFB;
    private JList jlClients;
    private CommonImageButton cbAdd, cbRemove;
    /**
     * Each ButtonGroup built in getMyDisplayComponent maps one stored numeric field to these
     * buttons; saveAttributesFor turns the selected button into the field's code and
     * refreshAttributesFor turns the code back into a selection.
     */
    private CommonRadioButton rbUseServerSettings, rbAllowBoth, rbAllowListOnly, rbDenyBoth, rbPermitAccess, rbDenyAccess, rbUseClientSettings, rbUseVSP, rbUseVSS, rbRandomPort, rbVNETDPort, rbAbortBkups, rbDisableSnapshot;
    private MultilineRadioButton rbIDriveSnapshot, rbGlobalSnapshot;
    private CommonTabbedPane jTabbedPane;

    private AutoNumberSpinner ansMaxDataStreams;

    private String strAdd = LocalizedConstants.BTc_Add;
    private String strRemove = LocalizedConstants.BT_Rem;

    /**
     * Data behind jlClients, kept in the same order as the ArrayList cached under "host.CLIENTS".
     * It is a separate object, so addClicked and removeClicked change both, and removeClicked
     * relies on a row index naming the same client in each.
     */
    private Vector clientsVector = new Vector(8);

    /**
     * Holds this panel so it can reject a name already present in clientsVector.
     */
    private UniqueHostnameValidator hostnameValidator = new UniqueHostnameValidator(this);
    /**
     * Cache of string values under keys such as "hostA.clientB.CLI_CA_FREE_BROWSE", plus the
     * client-name ArrayList under "hostA.CLIENTS". A full refresh clears it and rebuilds it from
     * the host property.
     */
    private Hashtable clientProps = new Hashtable(32);
    /**
     * Set by refreshPanelFor around its setSelectedIndex call so valueChanged loads the selected
     * client without first saving the controls, which may still show another client's values.
     */
    private boolean refreshing = false;
    /**
     * Row to reselect after a refresh; updateChangedProperties and resetToDefaults record it. If
     * the reloaded list is shorter than this index, row 0 is selected instead.
     */
    private int selectedIndex = 0;

    /**
     * These key suffixes also serve as the names passed to HPD.getDefaultProperty when a field is
     * missing or a client is new.
     */
    private static final String CA_NO_CALLBACK = "CLI_CA_NO_CALLBACK";
    private static final String CA_CONNECT_NON_RESERVED = "CLI_CA_CONNECT_NON_RESERVED";
    private static final String CA_FREE_BROWSE = "CLI_CA_FREE_BROWSE";
    private static final String CA_LIST_RESTORE = "CLI_CA_LIST_RESTORE";
    private static final String CA_MAX_DATA_STREAMS = "CLI_CA_MAX_DATA_STREAMS";
    private static final String CA_WOFB_ENABLED = "CLI_CA_WOFB_ENABLED";
    private static final String CA_WOFB_FIM = "CLI_CA_WOFB_FIM";
    private static final String CA_WOFB_USAGE = "CLI_CA_WOFB_USAGE";
    private static final String CA_WOFB_ERROR = "CLI_CA_WOFB_ERROR";
    /** The fields of a client record after its name, in their order. */
    private static final String[] RECORD_FIELDS = { CA_CONNECT_NON_RESERVED, CA_FREE_BROWSE, CA_LIST_RESTORE,
            CA_MAX_DATA_STREAMS, CA_NO_CALLBACK, CA_WOFB_ENABLED, CA_WOFB_FIM, CA_WOFB_USAGE, CA_WOFB_ERROR };
    /**
     * Suffix of the key that holds the client-name list, as in "hostA.CLIENTS".
     */
    private static final String CA_CLIENTS = "CLIENTS";
    private static final int posConnectNonReserved = 1;
    private static final int posFreeBrowse = 2;
    private static final int posListRestore = 3;
    private static final int posMaxDataStreams = 4;
    private static final int posNoCallBack = 5;

    private JPanel jpAttrs;

    /**
     * First entry of the comma-separated host list, set at the start of every refreshPanel. All
     * cache keys and property names are built from it.
     */
    private String m_hostName;

    /**
     * Each subclass of ConfigObject must implement this to tell its node ID.
     */
    protected int getNodeID() {
        return 11;
    }

    /**
     * Use this for getting the localized name for display in places such as the
     * "list" view.
     */
    String getDisplayName() {
        return title;
    }

    /**
     * Rebuilds the cache only when all is true or the client list last had focus, then always
     * hands over to refreshPanelFor for the controls.
     */
    protected void refreshPanel(boolean all) {
        // split(",")[0] returns the whole string when it has no comma, so a single host name is
        // used as is.
        m_hostName = HPD.getHostNames().split(",")[0];

        if ((all || lastFocus == jlClients)) {
            /* Refresh all the clients */
            clientProps.clear(); /* Reset the cached clients collection */
            // Prefix shared by the property name and every cache key for this host, e.g. "hostA.".
            String s = m_hostName + ".";
            // An empty value yields no tokens, so no name list is cached and refreshPanelFor then
            // shows an empty, disabled client list.
            String clients = HPD.getProperty(s + "CLI_CA_CLIENT_ATTRIBUTES");
            // Records are separated by "," and hold a client name followed by nine fields separated
            // by "|", in the order savePanelFor writes them. A field that is missing or empty reads
            // as its default, so a short record keeps its client and every later field its key.
            StringTokenizer st = new StringTokenizer(clients, ",");
            ArrayList clientList = null;
            while (st.hasMoreTokens()) {
                // split takes a regex, hence the escaped bar, and it drops trailing empty strings.
                // For "clientB|1|0" this gives three fields: fields[1] "1" becomes
                // CONNECT_NON_RESERVED, fields[2] "0" becomes FREE_BROWSE, and the other seven
                // come from defaults.
                String[] fields = st.nextToken().split("\\|");
                String client = fields[0];

                // Per-client key prefix, e.g. "hostA.clientB.".
                String p = s + client + ".";
                // Created lazily so that a property with no records leaves no CLIENTS entry
                // behind.
                if (clientList == null)
                    clientList = new ArrayList();
                clientList.add(client);

                // Field i of RECORD_FIELDS is at fields[i + 1], because fields[0] is the name. The
                // bound check covers records that are shorter than nine fields.
                for (int i = 0; i < RECORD_FIELDS.length; i++) {
                    clientProps.put(p.trim() + RECORD_FIELDS[i], i + 1 < fields.length && fields[i + 1].length() > 0
                            ? fields[i + 1] : HPD.getDefaultProperty(RECORD_FIELDS[i]));
                }
            }
            // Without this entry, refreshPanelFor and addClicked both treat the host as having no
            // clients.
            if (clientList != null)
                clientProps.put(s + CA_CLIENTS, clientList);
        }
        // Runs after the cache rebuild, so the list and controls reflect the freshly parsed
        // values.
        refreshPanelFor(m_hostName, all);

    }

    /**
     * Client restore depends on browse-and-restore. Clearing the parent clears and disables the
     * child, and checking it again re-enables the child but leaves it unchecked.
     */
    private void onAllowClientRestore() {
        boolean enabled = tcbAllowClientBrowseRestore.isSelected();
        if (!enabled)
            tcbAllowClientRestore.setSelected(enabled);
        tcbAllowClientRestore.setEnabled(enabled);
    }

    /**
     * Enables or disables the snapshot-provider, usage and error controls to follow the WOFB check
     * box. Because refreshAttributesFor calls this after enableFields has run, the check box
     * decides their final state.
     */
    private void onEnableWOFB() {
        boolean enabled = tcbEnableWOFB.isSelected();
        rbUseVSP.setEnabled(enabled);
        rbUseVSS.setEnabled(enabled);
        clExtlabelVSS.setEnabled(enabled);

        rbIDriveSnapshot.setEnabled(enabled);
        rbGlobalSnapshot.setEnabled(enabled);

        rbAbortBkups.setEnabled(enabled);
        rbDisableSnapshot.setEnabled(enabled);
    }

    /**
     * The spinner is enabled only while its check box is enabled and in state 2; in every other
     * case it is blanked, allowed to stay blank and disabled. On a user click (fromRefresh false)
     * a spinner that was allowed blank is seeded with 1. A refresh keeps the value that
     * refreshAttributesFor has just loaded.
     */
    private void onMaxDataStreams(boolean fromRefresh) {
        if (tcbMaxDataStreams.isEnabled()) {
            boolean useValue = (tcbMaxDataStreams.getState() == 2);
            if (useValue) {
                if (!fromRefresh && ansMaxDataStreams.getAllowBlank()) {
                    ansMaxDataStreams.setAllowBlank(false);
                    ansMaxDataStreams.setCurrentValue(1);
                }
                ansMaxDataStreams.setEnabled(true);
            } else {
                ansMaxDataStreams.setAllowBlank(true);
                ansMaxDataStreams.setBlank();
                ansMaxDataStreams.setEnabled(false);
            }
        } else {
            ansMaxDataStreams.setAllowBlank(true);
            ansMaxDataStreams.setBlank();
            ansMaxDataStreams.setEnabled(false);
        }
    }

    /**
     * Loads the two global flags, then the client list when asked, then re-reads the per-client
     * controls that last had focus, and finally applies the restore dependency.
     */
    private void refreshPanelFor(String host, boolean all) {
        String p = host + ".";
        if (all || lastFocus == tcbAllowClientBrowseRestore) { // DISALLOW_CLIENT_LIST_RESTORE
            String value = HPD.getProperty(p + "DISALLOW_CLIENT_LIST_RESTORE");
            // Only "YES" means disallowed, so the box is checked for any other value, including
            // "NO".
            boolean disallow = value.equals("YES");
            tcbAllowClientBrowseRestore.setSelected(!disallow);
        }
        // The child flag is read only while its parent is checked; otherwise onAllowClientRestore
        // at the end of this method clears it.
        if (tcbAllowClientBrowseRestore.isSelected()) { // DISALLOW_CLIENT_RESTORE
            if (all || lastFocus == tcbAllowClientRestore) {
                String value = HPD.getProperty(p + "DISALLOW_CLIENT_RESTORE");
                boolean disallow = value.equals("YES");
                tcbAllowClientRestore.setSelected(!disallow);
            }
        }

        if (all || lastFocus == jlClients) { // CA_CLIENTS
            // Copies the cached names into the list model instead of sharing the ArrayList, which
            // is why later add and remove steps update both.
            clientsVector.clear();
            ArrayList clientList = (ArrayList) clientProps.get(p + CA_CLIENTS);
            if (clientList != null) {
                for (int i = 0; i < clientList.size(); i++)
                    clientsVector.add(clientList.get(i));
            }

            // An empty list disables every per-client control and the remove button.
            if (clientsVector.size() > 0) {
                enableFields(true);
            } else {
                enableFields(false);
            }
            // setListData resets the selection, so the listener is detached to keep that reset
            // from reaching valueChanged and saving into the wrong client.
            jlClients.removeListSelectionListener(this);
            jlClients.setListData(clientsVector);
            jlClients.addListSelectionListener(this);

            // The setSelectedIndex below fires valueChanged, which loads the chosen client's
            // values. Example: selectedIndex 3 with only two clients selects row 0.
            refreshing = true;
            if (clientsVector.size() > 0) {
                if (clientsVector.size() > selectedIndex)
                    jlClients.setSelectedIndex(selectedIndex);
                else
                    jlClients.setSelectedIndex(0);
            }
            refreshing = false;
        }
        // In a partial refresh, the selected client's attributes are reloaded only when focus was
        // on one of its controls. Because false is passed, refreshAttributesFor reloads just the
        // group that owns the focused control.
        if (!all && (lastFocus == ansMaxDataStreams ||
                lastFocus == tcbMaxDataStreams ||
                lastFocus == tcbEnableWOFB ||
                lastFocus == rbUseVSP ||
                lastFocus == rbUseVSS ||
                lastFocus == rbIDriveSnapshot ||
                lastFocus == rbGlobalSnapshot ||
                lastFocus == rbAbortBkups ||
                lastFocus == rbDisableSnapshot ||
                lastFocus == tcbConnectNonReserved ||
                lastFocus == rbRandomPort ||
                lastFocus == rbVNETDPort ||
                lastFocus == rbUseServerSettings ||
                lastFocus == rbAllowBoth ||
                lastFocus == rbAllowListOnly ||
                lastFocus == rbDenyBoth ||
                lastFocus == rbPermitAccess ||
                lastFocus == rbDenyAccess ||
                lastFocus == rbUseClientSettings))
            refreshAttributesFor((String) jlClients.getSelectedValue(), false);
        // Reapplied after every refresh so the client-restore box matches its parent.
        onAllowClientRestore();
    }

    /**
     * Each block below reloads one field from the cache when all is true or focus is on that
     * field's control. A null client, meaning no row is selected, changes nothing. Codes outside a
     * group's cases leave its current selection as it was.
     */
    private void refreshAttributesFor(String client, boolean all) {
        if (client == null)
            return;

        int value = 0;
        String strValue = null;
        String p = m_hostName + "." + client + ".";
        // "0" means no limit is set and the box is cleared. Any other value checks the box and is
        // shown in the spinner, so "4" gives a checked box and a spinner at 4.
        if (all || lastFocus == ansMaxDataStreams || lastFocus == tcbMaxDataStreams) { // /////////////////////////////////////////////// CA_MAX_DATA_STREAMS
            strValue = (String) clientProps.get(p + CA_MAX_DATA_STREAMS);
            try {
                if (strValue.equals("0")) {
                    tcbMaxDataStreams.setSelected(false);
                } else {
                    tcbMaxDataStreams.setSelected(true);
                    ansMaxDataStreams.setCurrentValue(Integer.parseInt(strValue));
                }
            } catch (NumberFormatException e) {
                // The box was already checked before the parse failed, so a non-numeric value
                // shows a checked box with the spinner at the default value.
                ansMaxDataStreams.setCurrentValue(Integer.parseInt(HPD.getDefaultProperty(CA_MAX_DATA_STREAMS)));
            }
        }
        if (all || lastFocus == tcbConnectNonReserved) { // ////////////////////////////////////////// CA_CONNECT_NON_RESERVED
            strValue = (String) clientProps.get(p + CA_CONNECT_NON_RESERVED);
            // Only "1" checks the box; any other value clears it.
            if (strValue != null)
                tcbConnectNonReserved.setSelected(strValue.equals("1") ? true : false);
        }
        if (all || (lastFocus == rbRandomPort ||
                lastFocus == rbVNETDPort)) { // ///////////////////////////////////////////////////////  CA_NO_CALLBACK
            strValue = (String) clientProps.get(p + CA_NO_CALLBACK);
            if (strValue != null) {
                // Code 0 selects the random port and 1 selects the VNETD port; saveAttributesFor
                // writes these same codes back.
                value = Integer.parseInt(strValue);
                switch (value) {
                    case 0: // Random Port
                        rbRandomPort.setSelected(true);
                        break;
                    case 1: // VNETD Port
                        rbVNETDPort.setSelected(true);
                        break;
                }
            }
        }

        if (all || (lastFocus == rbUseServerSettings ||
                lastFocus == rbAllowBoth ||
                lastFocus == rbAllowListOnly ||
                lastFocus == rbDenyBoth)) { // ///////////////////////////////////////////////// CA_LIST_RESTORE
            strValue = (String) clientProps.get(p + CA_LIST_RESTORE);
            if (strValue != null) {
                // Codes 0 to 3 match the order of the four buttons in bgBrowseRestore and the
                // codes saveAttributesFor writes.
                value = Integer.parseInt(strValue);
                switch (value) {
                    case 0: // Use server settings
                        rbUseServerSettings.setSelected(true);
                        break;
                    case 1: // Allow Both
                        rbAllowBoth.setSelected(true);
                        break;
                    case 2: // Allow List Only
                        rbAllowListOnly.setSelected(true);
                        break;
                    case 3: // Deny Both
                        rbDenyBoth.setSelected(true);
                        break;
                    default:
                        break;
                }
            }
        }
        if (all || (lastFocus == rbPermitAccess ||
                lastFocus == rbDenyAccess ||
                lastFocus == rbUseClientSettings)) { // ////////////////////////////////////////////// CA_FREE_BROWSE
            strValue = (String) clientProps.get(p + CA_FREE_BROWSE);
            if (strValue != null) {
                // Codes 0 to 2 correspond to permit, deny and use-client-settings, in the same
                // order saveAttributesFor writes them.
                value = Integer.parseInt(strValue);
                switch (value) {
                    case 0: // Permit Access
                        rbPermitAccess.setSelected(true);
                        break;
                    case 1: // Deny access
                        rbDenyAccess.setSelected(true);
                        break;
                    case 2: // Use client settings
                        rbUseClientSettings.setSelected(true);
                        break;
                    default:
                        break;
                }
            }
        }
        if (all || lastFocus == tcbEnableWOFB) { // ///////////////////////////////////////////////// CA_WOFB_ENABLED
            strValue = (String) clientProps.get(p + CA_WOFB_ENABLED);
            if (strValue != null)
                tcbEnableWOFB.setSelected(strValue.equals("1") ? true : false);
        }
        if (all || (lastFocus == rbUseVSP ||
                lastFocus == rbUseVSS)) { // //////////////////////////////////////////////////////////// CA_WOFB_FIM
            strValue = (String) clientProps.get(p + CA_WOFB_FIM);
            if (strValue != null) {
                value = Integer.parseInt(strValue);
                switch (value) {
                    case 0: // Use VSP
                        rbUseVSP.setSelected(true);
                        break;
                    case 1: // Use VSS
                        rbUseVSS.setSelected(true);
                        break;
                    default:
                        break;
                }
            }
        }
        if (all || lastFocus == rbIDriveSnapshot || lastFocus == rbGlobalSnapshot) { // /////////////////////////////////////  CA_WOFB_USAGE
            strValue = (String) clientProps.get(p + CA_WOFB_USAGE);
            if (strValue != null) {
                value = Integer.parseInt(strValue);
                switch (value) {
                    case 0: // Individual Drive
                        rbIDriveSnapshot.setSelected(true);
                        break;
                    case 1: // Global
                        rbGlobalSnapshot.setSelected(true);
                        break;
                    default:
                        break;
                }
            }
        }
        if (all || lastFocus == rbAbortBkups || lastFocus == rbDisableSnapshot) { // ///////////////////////////////// CA_WOFB_ERROR
            strValue = (String) clientProps.get(p + CA_WOFB_ERROR);
            if (strValue != null) {
                value = Integer.parseInt(strValue);
                switch (value) {
                    case 0: // Abort backups
                        rbAbortBkups.setSelected(true);
                        break;
                    case 1: // Disable snapshot
                        rbDisableSnapshot.setSelected(true);
                        break;
                    default:
                        break;
                }
            }
        }

        // Run last so the enabled state of the spinner and the WOFB controls follows the values
        // just loaded; true keeps the loaded spinner value.
        onMaxDataStreams(true);
        onEnableWOFB();
    }

    /**
     * Writes the global flags as inverted YES/NO strings, stores the current controls into the
     * selected client's cache entries, and then rebuilds the whole attribute property from the
     * cache.
     */
    private void savePanelFor(String host) {
        String p = host + ".";
        HPD.setProperty(p + "DISALLOW_CLIENT_LIST_RESTORE",
                tcbAllowClientBrowseRestore.isSelected() ? "NO" : "YES");
        HPD.setProperty(p + "DISALLOW_CLIENT_RESTORE",
                tcbAllowClientRestore.isSelected() ? "NO" : "YES");
        /* Save the selected client & then update its properties */
        String sel = (String) jlClients.getSelectedValue();
        // Without this step, edits to the selected client would be lost, because they reach the
        // cache only when the selection changes.
        if (sel != null)
            saveAttributesFor(host + "." + sel + ".");
        StringBuffer sb = new StringBuffer();
        sb.setLength(0);
        ArrayList clientList = (ArrayList) clientProps.get(p + CA_CLIENTS);
        if (clientList != null) {
            for (int i = 0; i < clientList.size(); i++) {
                String client = (String) clientList.get(i);
                // Records are joined by commas with no leading or trailing separator.
                if (sb.length() != 0)
                    sb.append(",");

                String s = p + client + ".";
                // Fields are written in the order of RECORD_FIELDS, so refreshPanel reads them
                // back into the same keys. Example: "clientB|1|0|0|4|1|1|0|0|0".
                sb.append(client).append("|")
                        .append((String) clientProps.get(s.trim() + CA_CONNECT_NON_RESERVED)).append("|")
                        .append((String) clientProps.get(s.trim() + CA_FREE_BROWSE)).append("|")
                        .append((String) clientProps.get(s.trim() + CA_LIST_RESTORE)).append("|")
                        .append((String) clientProps.get(s.trim() + CA_MAX_DATA_STREAMS)).append("|")
                        .append((String) clientProps.get(s.trim() + CA_NO_CALLBACK)).append("|")
                        .append((String) clientProps.get(s.trim() + CA_WOFB_ENABLED)).append("|")
                        .append((String) clientProps.get(s.trim() + CA_WOFB_FIM)).append("|")
                        .append((String) clientProps.get(s.trim() + CA_WOFB_USAGE)).append("|")
                        .append((String) clientProps.get(s.trim() + CA_WOFB_ERROR));
            }
        }
        // With no clients the property is written as an empty string.
        HPD.setProperty(p + "CLI_CA_CLIENT_ATTRIBUTES", sb.toString());
    }

    /* Updates one client's attributes from the panel's controls */
    private void saveAttributesFor(String host) {
        // The parameter is the full key prefix "host.client." and not just a host name. Every
        // field is taken from the controls, using the same codes that refreshAttributesFor reads.
        String temp;
        if (host == null)
            return;
        clientProps.put(host + CA_CONNECT_NON_RESERVED, tcbConnectNonReserved.isSelected() ? "1" : "0");
        // Any state other than the random port being selected is stored as 1.
        clientProps.put(host + CA_NO_CALLBACK, (rbRandomPort.isSelected() ? "0" : "1"));
        // When no button in the group is selected, 0 is stored.
        if (rbAllowBoth.isSelected())
            temp = "1";
        else if (rbAllowListOnly.isSelected())
            temp = "2";
        else if (rbDenyBoth.isSelected())
            temp = "3";
        else
            temp = "0"; // default
        clientProps.put(host + CA_LIST_RESTORE, temp);
        // Any state other than permit or deny being selected is stored as 2, use client settings.
        if (rbPermitAccess.isSelected())
            temp = "0";
        else if (rbDenyAccess.isSelected())
            temp = "1";
        else
            temp = "2";
        clientProps.put(host + CA_FREE_BROWSE, temp);
        // Concatenating with "" turns the spinner's number into the string form stored in the
        // cache.
        clientProps.put(host + CA_MAX_DATA_STREAMS, ansMaxDataStreams.getCurrentValue() + "");
        clientProps.put(host + CA_WOFB_ENABLED, tcbEnableWOFB.isSelected() ? "1" : "0");
        if (rbUseVSP.isSelected())
            temp = "0";
        else if (rbUseVSS.isSelected())
            temp = "1";
        clientProps.put(host + CA_WOFB_FIM, temp);
        if (rbIDriveSnapshot.isSelected())
            temp = "0";
        else if (rbGlobalSnapshot.isSelected())
            temp = "1";
        clientProps.put(host + CA_WOFB_USAGE, temp);
        if (rbAbortBkups.isSelected())
            temp = "0";
        else if (rbDisableSnapshot.isSelected())
            temp = "1";
        clientProps.put(host + CA_WOFB_ERROR, temp);
    }

    /**
     * Records the selected row so the next refresh can reselect it, then saves the panel into the
     * host properties; null is always returned.
     */
    String updateChangedProperties() {
        selectedIndex = jlClients.getSelectedIndex();
        savePanelFor(m_hostName);
        return null;
    }

    /*
     * (non-Javadoc)
     *
     * @see vrts.nbu.admin.config.ConfigObject#getImageIcon()
     */
    ImageIcon getImageIcon() {
        // Icon shown for this node.
        return new ImageIcon(LocalizedConstants.URL_GF_ClientAttributes);
    }

    /**
     * Builds the panel displayed for this node.
     */
    protected JPanel getMyDisplayComponent() {
        // Builds every control and layout. The other methods use these fields, so this method must
        // run before any refresh or event.
        clClients = new CommonLabel(LocalizedConstants.LB_Clients);
        tcbMaxDataStreams = new TriStateCheckBox(LocalizedConstants.LB_Maximumdata_streams);
        cbAdd = new CommonImageButton(strAdd);
        cbRemove = new CommonImageButton(strRemove);
        tcbAllowClientBrowseRestore = new TriStateCheckBox(LocalizedConstants.BT_Allow_client_browse_and_restore);
        tcbAllowClientRestore = new TriStateCheckBox(LocalizedConstants.BT_Allow_client_restore);

        tcbConnectNonReserved = new TriStateCheckBox(LocalizedConstants.BT_Connect_on_nonreserved_port);
        tcbEnableWOFB = new TriStateCheckBox(LocalizedConstants.BT_EnableWOFB);

        jlClients = new JList();
        // Single selection means at most one row is selected, which valueChanged depends on when
        // it works out which row was selected before.
        jlClients.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jlClients.setCellRenderer(new ListCtrlCellRenderer(new ImageIcon(LocalizedConstants.URL_Gs_Clients),
                new ImageIcon(LocalizedConstants.URL_Gs_ClientsGray)));
        jlClients.setVisibleRowCount(5);

        ansMaxDataStreams = new AutoNumberSpinner(5, 1, 1, 99);

        rbUseServerSettings = new CommonRadioButton(LocalizedConstants.BT_Use_server_settings);
        rbAllowBoth = new CommonRadioButton(LocalizedConstants.BT_Allow_both);
        rbAllowListOnly = new CommonRadioButton(LocalizedConstants.BT_Allow_list_only);
        rbDenyBoth = new CommonRadioButton(LocalizedConstants.BT_Denyboth);
        rbPermitAccess = new CommonRadioButton(LocalizedConstants.BT_Permitaccess);
        rbDenyAccess = new CommonRadioButton(LocalizedConstants.BT_Denyaccess);
        rbUseClientSettings = new CommonRadioButton(LocalizedConstants.BT_Use_clientsettings);

        // ButtonGroups keep exactly one button per field selected once any of them is set, so each
        // group yields a single code.
        ButtonGroup bgBrowseRestore = new ButtonGroup();
        bgBrowseRestore.add(rbUseServerSettings);
        bgBrowseRestore.add(rbAllowBoth);
        bgBrowseRestore.add(rbAllowListOnly);
        bgBrowseRestore.add(rbDenyBoth);

        ButtonGroup bgFreeBrowse = new ButtonGroup();
        bgFreeBrowse.add(rbPermitAccess);
        bgFreeBrowse.add(rbDenyAccess);
        bgFreeBrowse.add(rbUseClientSettings);

        // WOFB
        rbUseVSP = new CommonRadioButton(LocalizedConstants.BT_UseVSP);
        rbUseVSS = new CommonRadioButton(LocalizedConstants.BT_UseVSS);
        ButtonGroup bgFreezeImplementation = new ButtonGroup();
        bgFreezeImplementation.add(rbUseVSP);
        bgFreezeImplementation.add(rbUseVSS);
        clExtlabelVSS = new CommonLabel(LocalizedConstants.LB_UseVSS1);

        rbIDriveSnapshot = new MultilineRadioButton(LocalizedConstants.BT_Ind_Snapshot);
        rbGlobalSnapshot = new MultilineRadioButton(LocalizedConstants.BT_Global_Snapshot);
        ButtonGroup bgSnapshotUsage = new ButtonGroup();
        bgSnapshotUsage.add(rbIDriveSnapshot);
        bgSnapshotUsage.add(rbGlobalSnapshot);

        rbAbortBkups = new CommonRadioButton(LocalizedConstants.BT_AbortBkups);
        rbDisableSnapshot = new CommonRadioButton(LocalizedConstants.BT_DisableSnapshot);
        ButtonGroup bgSnapshotErrorCtrl = new ButtonGroup();
        bgSnapshotErrorCtrl.add(rbAbortBkups);
        bgSnapshotErrorCtrl.add(rbDisableSnapshot);

        rbRandomPort = new CommonRadioButton(LocalizedConstants.BT_Random_Port);
        rbVNETDPort = new CommonRadioButton(LocalizedConstants.BT_VNETD_Port);
        ButtonGroup bgPortAssignment = new ButtonGroup();
        bgPortAssignment.add(rbRandomPort);
        bgPortAssignment.add(rbVNETDPort);

        // add listener to JList
        jlClients.addListSelectionListener(this);

        // add action listener
        cbAdd.addActionListener(this);
        // Only these five sources have action listeners; the client-restore and non-reserved-port
        // boxes are read only when saving.
        cbRemove.addActionListener(this);
        tcbAllowClientBrowseRestore.addActionListener(this);
        tcbMaxDataStreams.addActionListener(this);
        tcbEnableWOFB.addActionListener(this);

        // All five check boxes toggle between two states.
        tcbConnectNonReserved.setTriStateBehavior(false);
        tcbMaxDataStreams.setTriStateBehavior(false);
        tcbAllowClientRestore.setTriStateBehavior(false);
        tcbAllowClientBrowseRestore.setTriStateBehavior(false);
        tcbEnableWOFB.setTriStateBehavior(false);

        Insets insets = new Insets(0, 0, 0, 0);
        Insets insets10 = new Insets(10, 0, 0, 0);

        // Add and remove sit side by side in a row that goes under the client list.
        JPanel jpAdd = new JPanel(new GridBagLayout());
        GUIHelper.addTo(jpAdd, cbAdd, 0, 0, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                insets, 0, 0);
        GUIHelper.addTo(jpAdd, cbRemove, 1, 0, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                insets, 0, 0);

        JPanel jpButton = new JPanel();
        jpButton.add(jpAdd);

        // The focus border takes the list as well as the scroll pane, so the list's focus changes
        // how the border looks.
        JVScrollPane jspClients = new JVScrollPane(jlClients);
        FocusedLineBorder lb = new FocusedLineBorder(jspClients.getBackground(), jlClients, jspClients);
        jspClients.setBorder(new CompoundBorder(lb, jspClients.getBorder()));

        // Groups the two connect-back port choices under one titled border.
        JPanel jpBpcd = new JPanel(new GridBagLayout());
        jpBpcd.setBorder(new TitledBorder(LocalizedConstants.SS_Bpcd_Connect_Back));
        GUIHelper.addTo(jpBpcd, rbRandomPort, 0, 0, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                insets, 0, 0);
        GUIHelper.addTo(jpBpcd, rbVNETDPort, 0, 2, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                insets, 135, 0);

        JPanel jpBRA = new JPanel(new GridBagLayout());
        GUIHelper.addTo(jpBRA, rbUseServerSettings, 0, 0, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                insets, 0, 0);
        GUIHelper.addTo(jpBRA, rbAllowBoth, 0, 1, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                insets, 0, 0);
        GUIHelper.addTo(jpBRA, rbAllowListOnly, 0, 2, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                insets, 0, 0);
        GUIHelper.addTo(jpBRA, rbDenyBoth, 0, 3, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                insets, 0, 0);
        JPanel jpBrowseRestore = new JPanel(new FlowLayout(FlowLayout.LEFT));
        jpBrowseRestore.setBorder(new TitledBorder(LocalizedConstants.SS_BrowseRestoreAbility));
        jpBrowseRestore.add(jpBRA);

        JPanel jpFRB = new JPanel(new GridBagLayout());
        GUIHelper.addTo(jpFRB, rbPermitAccess, 0, 0, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                insets, 0, 0);
        GUIHelper.addTo(jpFRB, rbDenyAccess, 0, 1, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                insets, 0, 0);
        GUIHelper.addTo(jpFRB, rbUseClientSettings, 0, 2, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                insets, 0, 0);
        JPanel jpFreeBrowse = new JPanel(new FlowLayout(FlowLayout.LEFT));
        jpFreeBrowse.setBorder(new TitledBorder(LocalizedConstants.SS_FreeBrowse));
        jpFreeBrowse.add(jpFRB);

        // Content of the General tab: the port and stream controls, then the port choice, then the
        // browse-restore and free-browse groups side by side.
        jpAttrs = new JPanel(new GridBagLayout());
        GUIHelper.addTo(jpAttrs, tcbConnectNonReserved, 0, 0, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(5, 0, 0, 0), 0, 0);
        GUIHelper.addTo(jpAttrs, tcbMaxDataStreams, 0, 1, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(5, 0, 0, 0), 0, 0);
        GUIHelper.addTo(jpAttrs, ansMaxDataStreams, 0, 2, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 10, 5, 0), 0, 0);

        GUIHelper.addTo(jpAttrs, jpBpcd, 0, 3, 6, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0, 0);

        // The browse-restore group spans three rows and stretches both ways, next to the
        // free-browse group.
        GUIHelper.addTo(jpAttrs, jpBrowseRestore, 0, 4, 1, 3, 1, 1,
                GridBagConstraints.WEST, GridBagConstraints.BOTH,
                insets, 0, 0);
        GUIHelper.addTo(jpAttrs, jpFreeBrowse, 1, 4, 1, 1, 1, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                insets, 0, 0);

        // WOFB

        JPanel jpVSP = new JPanel(new GridBagLayout());
        // Groups the two snapshot-provider buttons with the explanatory label below VSS.
        jpVSP.setBorder(new TitledBorder(LocalizedConstants.SS_SnapshotProvider));
        GUIHelper.addTo(jpVSP, rbUseVSP, 0, 0, 1, 2, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0);
        GUIHelper.addTo(jpVSP, rbUseVSS, 0, 2, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0);
        GUIHelper.addTo(jpVSP, clExtlabelVSS, 0, 3, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 20, 10, 0), 0, 0);

        JPanel jpSnapshotUsage = new JPanel(new GridBagLayout());
        GUIHelper.addTo(jpSnapshotUsage, rbIDriveSnapshot, 0, 0, 1, 3, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                insets, 0, 0);
        GUIHelper.addTo(jpSnapshotUsage, rbGlobalSnapshot, 0, 3, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                insets, 0, 0);
        JPanel jpSnapshotU = new JPanel(new FlowLayout(FlowLayout.LEFT));
        jpSnapshotU.setBorder(new TitledBorder(LocalizedConstants.SS_SnapshotUsage));
        jpSnapshotU.add(jpSnapshotUsage);

        JPanel jpSnapshotError = new JPanel(new GridBagLayout());
        GUIHelper.addTo(jpSnapshotError, rbAbortBkups, 0, 0, 1, 3, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                insets, 0, 0);
        GUIHelper.addTo(jpSnapshotError, rbDisableSnapshot, 0, 3, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                insets, 0, 0);
        JPanel jpSnapshotErrorCtrl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        jpSnapshotErrorCtrl.setBorder(new TitledBorder(LocalizedConstants.SS_SnapshotErrCtrl));
        jpSnapshotErrorCtrl.add(jpSnapshotError);

        // Puts the snapshot-usage and error-control groups side by side.
        JPanel jpSnapshot = new JPanel(new GridBagLayout());
        GUIHelper.addTo(jpSnapshot, jpSnapshotU, 0, 0, 1, 1, 0, 1,
                GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                insets, 0, 0);
        GUIHelper.addTo(jpSnapshot, jpSnapshotErrorCtrl, 1, 0, 1, 1, 0, 1,
                GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                insets, 0, 0);

        // Content of the WOFB tab: the enable box, the provider group and the snapshot groups,
        // stacked.
        JPanel jpWOFB = new JPanel(new GridBagLayout());
        GUIHelper.addTo(jpWOFB, tcbEnableWOFB, 0, 0, 1, 3, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0);
        GUIHelper.addTo(jpWOFB, jpVSP, 0, 3, 1, 3, 1, 0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 7, 10, 0), 0, 0);
        GUIHelper.addTo(jpWOFB, jpSnapshot, 0, 6, 1, 1, 0, 1,
                GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                new Insets(0, 10, 0, 0), 0, 0);

        // Tab 0 is General and tab 1 is WOFB; resetToDefaults uses the selected index to pick
        // which set of fields to reset.
        jTabbedPane = new CommonTabbedPane();
        jTabbedPane.addTab(LocalizedConstants.SS_General, jpAttrs, null);
        jTabbedPane.addTab(LocalizedConstants.SS_WOFB, jpWOFB, null);
        jTabbedPane.setSelectedIndex(0);

        // Global flags go at the top. The client-restore box is indented under browse-and-restore
        // to show that it depends on it.
        JPanel jpTop = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
        JPanel jpAllow = new JPanel(new GridBagLayout());
        jpTop.setBorder(new TitledBorder(LocalizedConstants.SS_GlobalClientAttr));
        GUIHelper.addTo(jpAllow, tcbAllowClientBrowseRestore, 0, 0, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0);
        GUIHelper.addTo(jpAllow, tcbAllowClientRestore, 0, 1, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 10, 0, 0), 0, 0);
        jpTop.add(jpAllow);

        // Client list on the left, tabs on the right and the add/remove buttons under the list.
        JPanel jpClientSettings = new JPanel(new GridBagLayout());

        GUIHelper.addTo(jpClientSettings, clClients, 0, 0, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                insets, 0, 0);
        GUIHelper.addTo(jpClientSettings, jspClients, 0, 1, 1, 1, 1, 1,
                GridBagConstraints.WEST, GridBagConstraints.BOTH,
                insets, 0, 0);
        GUIHelper.addTo(jpClientSettings, jTabbedPane, 1, 1, 1, 1, 1, 1,
                GridBagConstraints.WEST, GridBagConstraints.BOTH,
                insets, 0, 0);
        GUIHelper.addTo(jpClientSettings, jpButton, 0, 2, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                insets, 0, 0);

        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(new EmptyBorder(2, 2, 2, 2));

        GUIHelper.addTo(panel, jpTop, 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, insets, 0, 0);

        // Only the client-settings area takes extra space; the global box stretches horizontally
        // only.
        GUIHelper.addTo(panel, jpClientSettings, 0, 3, 1, 1, 1, 1,
                GridBagConstraints.WEST, GridBagConstraints.BOTH,
                insets, 0, 0);

        addFocusListener(panel);

        return panel;
    }

    /**
     * Dispatches the actions of the buttons and check boxes.
     *
     * @param event the action event
     */
    public void actionPerformed(ActionEvent event) {
        // Sources are compared by identity against the controls built in getMyDisplayComponent.
        Object source = event.getSource();
        if (source == cbAdd) {
            addClicked();
        } else if (source == cbRemove) {
            removeClicked();
        } else if (source == tcbAllowClientBrowseRestore) {
            onAllowClientRestore();
        } else if (source == tcbMaxDataStreams) {
            onMaxDataStreams(false);
        } else if (source == tcbEnableWOFB) {
            onEnableWOFB();
        }
    }

    /**
     * Prompt user to add client
     */
    private void addClicked() {
        // Reopens the dialog after each client is added, so several clients can be entered in one
        // go; any result other than 0 ends the loop.
        InputTextDialog addClientsDialog = new InputTextDialog(HPD.getInstance(),
                LocalizedConstants.SS_AddClient,
                LocalizedConstants.SS_Enter_Client_Name, true);
        // Names that fail the hostname check, or that are already in the list, are rejected with
        // this message.
        addClientsDialog.addValidator(hostnameValidator,
                LocalizedConstants.ERROR_Invalid_Host_name_specified);
        addClientsDialog.setInputText("");
        addClientsDialog.setOKButtonLabel(LocalizedConstants.BTc_Add1);
        addClientsDialog.setCancelButtonLabel(LocalizedConstants.BT_Close);
        addClientsDialog.setVisible(true);

        while (0 == addClientsDialog.getResult()) {
            // Trimmed the same way the validator trims, so the checked name is the one stored.
            String client = addClientsDialog.getInputText().trim();
            clientsVector.add(client);
            String s = m_hostName + ".";
            String p = s + client + ".";
            // The name list is missing when the host had no clients, so it is created and cached
            // here.
            ArrayList clientList = (ArrayList) clientProps.get(s + CA_CLIENTS);
            if (clientList == null) {
                clientList = new ArrayList();
                clientProps.put(s + CA_CLIENTS, clientList);
            }
            clientList.add(client);

            // A new client starts with each of the nine fields at the default that
            // HPD.getDefaultProperty returns for it.
            clientProps.put(p + CA_CONNECT_NON_RESERVED,
                    HPD.getDefaultProperty(CA_CONNECT_NON_RESERVED));
            clientProps.put(p + CA_FREE_BROWSE,
                    HPD.getDefaultProperty(CA_FREE_BROWSE));
            clientProps.put(p + CA_LIST_RESTORE,
                    HPD.getDefaultProperty(CA_LIST_RESTORE));
            clientProps.put(p + CA_MAX_DATA_STREAMS,
                    HPD.getDefaultProperty(CA_MAX_DATA_STREAMS));
            clientProps.put(p + CA_NO_CALLBACK,
                    HPD.getDefaultProperty(CA_NO_CALLBACK));
            clientProps.put(p + CA_WOFB_ENABLED,
                    HPD.getDefaultProperty(CA_WOFB_ENABLED));
            clientProps.put(p + CA_WOFB_FIM,
                    HPD.getDefaultProperty(CA_WOFB_FIM));
            clientProps.put(p + CA_WOFB_USAGE,
                    HPD.getDefaultProperty(CA_WOFB_USAGE));
            clientProps.put(p + CA_WOFB_ERROR,
                    HPD.getDefaultProperty(CA_WOFB_ERROR));

            // A size of 1 means the list was empty before, so the disabled controls are turned
            // back on.
            if (clientsVector.size() == 1) { // newly added --> clients > 0
                enableFields(true);
            }
            // Save the previous client's controls now, because the detached listener means the
            // list reset below cannot do it.
            String sel = (String) jlClients.getSelectedValue();
            if (sel != null)
                saveAttributesFor(s + sel + ".");
            jlClients.removeListSelectionListener(this);
            jlClients.setListData(clientsVector);
            jlClients.addListSelectionListener(this);
            // The previously selected client's controls are saved above. Selecting the new row
            // fires valueChanged, which then loads the new client's defaults.
            jlClients.setSelectedIndex(clientsVector.size() - 1); // select the newly added client
            // Clears the text so the reopened dialog starts empty.
            addClientsDialog.setInputText("");
            addClientsDialog.setVisible(true);
        }
        // Runs once the user closes or cancels the dialog.
        addClientsDialog.dispose();
    }

    /**
     * Remove a client from the list
     *
     */
    private void removeClicked() {
        // Nothing is removed when no row is selected.
        int iRemoveIndex = jlClients.getSelectedIndex();
        if (iRemoveIndex == -1 || iRemoveIndex >= clientsVector.size())
            return;

        String s = m_hostName + ".";
        String p = s + (String) clientsVector.elementAt(iRemoveIndex) + ".";
        // Detached so the removal and list reset do not save the controls into a client whose row
        // has shifted or no longer exists.
        jlClients.removeListSelectionListener(this);
        clientsVector.removeElementAt(iRemoveIndex);
        ArrayList clientList = (ArrayList) clientProps.get(s + CA_CLIENTS);
        // The same index applies to both, because the vector and the cached list stay in the same
        // order.
        clientList.remove(iRemoveIndex);
        // Removes all nine cached fields so savePanelFor no longer writes the client.
        clientProps.remove(p + CA_CONNECT_NON_RESERVED); // CA_CONNECT_NON_RESERVED
        clientProps.remove(p + CA_FREE_BROWSE); // CA_FREE_BROWSE
        clientProps.remove(p + CA_LIST_RESTORE); // CA_LIST_RESTORE
        clientProps.remove(p + CA_MAX_DATA_STREAMS); // CA_MAX_DATA_STREAMS
        clientProps.remove(p + CA_NO_CALLBACK); // CA_NO_CALLBACK
        clientProps.remove(p + CA_WOFB_ENABLED); // CA_WOFB_ENABLED
        clientProps.remove(p + CA_WOFB_FIM); // CA_WOFB_FIM
        clientProps.remove(p + CA_WOFB_USAGE); // CA_WOFB_USAGE
        clientProps.remove(p + CA_WOFB_ERROR); // CA_WOFB_ERROR

        // With no clients left, the per-client controls and the remove button are disabled.
        if (clientsVector.size() == 0) { // empty list
            enableFields(false);
        }

        jlClients.setListData(clientsVector);
        // Reattached before the reselection so that valueChanged loads the new selected client's
        // values.
        jlClients.addListSelectionListener(this);

        // did we remove the last element
        if (clientsVector.size() >= iRemoveIndex + 1) {
            // If a row still exists at the removed index, it is reselected. Example: removing row
            // 0 of three leaves two, and 2 >= 1, so row 0, formerly row 1, is selected.
            jlClients.setSelectedIndex(iRemoveIndex);
        }
        // select the one above it
        else if (clientsVector.size() > 0) {
            // The removed row was the last one, so the row above is selected. Example: removing
            // row 2 of three leaves two, and row 1 is selected.
            jlClients.setSelectedIndex(iRemoveIndex - 1);
        }

    }

    /**
     * Saves the attributes of the previously selected client and shows those
     * of the newly selected one.
     */
    public void valueChanged(ListSelectionEvent event) {
        // Intermediate events of a selection drag are ignored; only the final selection is
        // handled.
        if (event.getValueIsAdjusting())
            return;
        // The first and last indices bracket the rows whose selection changed, i.e. the old and
        // the new row. Whichever is not selected now is the old one. Example: moving from row 1 to
        // row 3 gives first 1, last 3 and current 3, so row 1's client is saved.
        int firstIndex = event.getFirstIndex();
        int lastIndex = event.getLastIndex();
        String selected;
        // Both indices must still fall inside the list, which they may not after a removal
        // shortened it.
        if (firstIndex >= 0 && firstIndex < clientsVector.size() &&
                lastIndex >= 0 && lastIndex < clientsVector.size()) {
            if (firstIndex == jlClients.getSelectedIndex()) {
                selected = (String) jlClients.getModel().getElementAt(lastIndex);
            } else {
                selected = (String) jlClients.getModel().getElementAt(firstIndex);
            }

            // Saving is skipped while refreshing, because the controls may still show another
            // client's values. It is also skipped when firstIndex equals lastIndex, because then only one row
            // changed and there is no earlier client to save.
            if (!refreshing && firstIndex != lastIndex) {
                saveAttributesFor(m_hostName + "." + selected + ".");
            }
        }
        // Always reloads every field of the current selection; with nothing selected this has no
        // effect.
        refreshAttributesFor((String) jlClients.getSelectedValue(), true);
    }

    /**
     * Turns all per-client controls and the remove button on or off together. The add button stays
     * enabled, so a first client can always be added.
     */
    private void enableFields(boolean enable) {

        tcbMaxDataStreams.setEnabled(enable);
        ansMaxDataStreams.setEnabled(enable);
        tcbConnectNonReserved.setEnabled(enable);
        rbRandomPort.setEnabled(enable);
        rbVNETDPort.setEnabled(enable);

        rbUseServerSettings.setEnabled(enable);
        rbAllowBoth.setEnabled(enable);
        rbAllowListOnly.setEnabled(enable);
        rbDenyBoth.setEnabled(enable);

        rbPermitAccess.setEnabled(enable);
        rbDenyAccess.setEnabled(enable);
        rbUseClientSettings.setEnabled(enable);

        tcbEnableWOFB.setEnabled(enable);

        rbUseVSP.setEnabled(enable);
        rbUseVSS.setEnabled(enable);
        clExtlabelVSS.setEnabled(enable);

        rbIDriveSnapshot.setEnabled(enable);
        rbGlobalSnapshot.setEnabled(enable);

        rbAbortBkups.setEnabled(enable);
        rbDisableSnapshot.setEnabled(enable);

        cbRemove.setEnabled(enable);
    }

    /**
     * Resets the global settings and, for the selected client, the attributes
     * of the visible tab to their defaults.
     */
    protected void resetToDefaults() {
        // Saves the panel first so the property holds the current cache. It then resets the global
        // flags, and rewrites the record of the selected client so that only the fields of the
        // visible tab return to their defaults.
        String s = m_hostName + ".";
        String c = s + "CLI_CA_CLIENT_ATTRIBUTES";
        savePanelFor(m_hostName);
        HPD.resetPropertyToDefault(m_hostName, "DISALLOW_CLIENT_RESTORE");
        HPD.resetPropertyToDefault(m_hostName, "DISALLOW_CLIENT_LIST_RESTORE");

        String sel = (String) jlClients.getSelectedValue();
        // Remembered so the next refresh reselects the same row.
        selectedIndex = jlClients.getSelectedIndex();

        String clients = HPD.getProperty(c);
        StringTokenizer st = new StringTokenizer(clients, ",");
        StringBuffer sb = new StringBuffer();
        while (st.hasMoreTokens()) {
            if (sb.length() != 0)
                sb.append(",");

            String clientName = st.nextToken();
            // Unlike split, StringTokenizer skips empty tokens; the name is the first token.
            StringTokenizer itemTokenized = new StringTokenizer(clientName, "|");
            String token = itemTokenized.nextToken();
            String p = s + token + ".";

            sb.append(token);
            if (token.equals(sel)) {
                // General tab: the five general fields get defaults and the four WOFB fields keep
                // their cached values. The nextToken calls only advance past the old values, which
                // are never used.
                if (jTabbedPane.getSelectedIndex() == 0) { // general page
                    itemTokenized.nextToken();
                    itemTokenized.nextToken();
                    itemTokenized.nextToken();
                    itemTokenized.nextToken();
                    itemTokenized.nextToken();

                    sb.append("|").
                            append(HPD.getDefaultProperty(CA_CONNECT_NON_RESERVED)). // CA_CONNECT_NON_RESERVED
                            append("|").
                            append(HPD.getDefaultProperty(CA_FREE_BROWSE)). // CA_FREE_BROWSE
                            append("|").
                            append(HPD.getDefaultProperty(CA_LIST_RESTORE)). // CA_LIST_RESTORE
                            append("|").
                            append(HPD.getDefaultProperty(CA_MAX_DATA_STREAMS)). // CA_MAX_DATA_STREAMS
                            append("|").
                            append(HPD.getDefaultProperty(CA_NO_CALLBACK)); // CA_NO_CALLBACK
                    // The WOFB fields are kept as cached.
                    sb.append("|").
                            append((String) clientProps.get(p.trim() + CA_WOFB_ENABLED)). // CA_WOFB_ENABLED
                            append("|").
                            append((String) clientProps.get(p.trim() + CA_WOFB_FIM)). // CA_WOFB_FIM
                            append("|").
                            append((String) clientProps.get(p.trim() + CA_WOFB_USAGE)). // CA_WOFB_USAGE
                            append("|").
                            append((String) clientProps.get(p.trim() + CA_WOFB_ERROR)); // CA_WOFB_ERROR
                } else { // WOFB page
                    // WOFB tab: the general fields are kept from the cache and the four WOFB
                    // fields get their defaults.
                    sb.append("|").
                            append((String) clientProps.get(p.trim() + CA_CONNECT_NON_RESERVED)). // CA_CONNECT_NON_RESERVED
                            append("|").
                            append((String) clientProps.get(p.trim() + CA_FREE_BROWSE)). // CA_FREE_BROWSE
                            append("|").
                            append((String) clientProps.get(p.trim() + CA_LIST_RESTORE)). // CA_LIST_RESTORE
                            append("|").
                            append((String) clientProps.get(p.trim() + CA_MAX_DATA_STREAMS)). // CA_MAX_DATA_STREAMS
                            append("|").
                            append((String) clientProps.get(p.trim() + CA_NO_CALLBACK)); // CA_NO_CALLBACK
                    sb.append("|").
                            append(HPD.getDefaultProperty(CA_WOFB_ENABLED)). // CA_WOFB_ENABLED
                            append("|").
                            append(HPD.getDefaultProperty(CA_WOFB_FIM)). // CA_WOFB_FIM
                            append("|").
                            append(HPD.getDefaultProperty(CA_WOFB_USAGE)). // CA_WOFB_USAGE
                            append("|").
                            append(HPD.getDefaultProperty(CA_WOFB_ERROR)); // CA_WOFB_ERROR

                    itemTokenized.nextToken();
                    itemTokenized.nextToken();
                    itemTokenized.nextToken();
                    itemTokenized.nextToken();
                }
            } else {
                // Every other client is written back unchanged from the cache.
                sb.append("|").
                        append((String) clientProps.get(p.trim() + CA_CONNECT_NON_RESERVED)). // CA_CONNECT_NON_RESERVED
                        append("|").
                        append((String) clientProps.get(p.trim() + CA_FREE_BROWSE)). // CA_FREE_BROWSE
                        append("|").
                        append((String) clientProps.get(p.trim() + CA_LIST_RESTORE)). // CA_LIST_RESTORE
                        append("|").
                        append((String) clientProps.get(p.trim() + CA_MAX_DATA_STREAMS)). // CA_MAX_DATA_STREAMS
                        append("|").
                        append((String) clientProps.get(p.trim() + CA_NO_CALLBACK)). // CA_NO_CALLBACK
                        append("|").
                        append((String) clientProps.get(p.trim() + CA_WOFB_ENABLED)). // CA_WOFB_ENABLED
                        append("|").
                        append((String) clientProps.get(p.trim() + CA_WOFB_FIM)). // CA_WOFB_FIM
                        append("|").
                        append((String) clientProps.get(p.trim() + CA_WOFB_USAGE)). // CA_WOFB_USAGE
                        append("|").
                        append((String) clientProps.get(p.trim() + CA_WOFB_ERROR)); // CA_WOFB_ERROR
            }
        }
        // clientProps is not changed here; the defaults reach the cache and the controls only when
        // refreshPanel parses the property again.
        HPD.setProperty(c, sb.toString());
    }

    /**
     * Extends the hostname check with a duplicate check against the panel's current client list.
     */
    private static class UniqueHostnameValidator extends HostnameValidator {
        private final ClientAttributes clientAttributes;

        public UniqueHostnameValidator(ClientAttributes clientAttributes) {
            this.clientAttributes = clientAttributes;
        }

        /**
         * Returns false for null. Otherwise the value is trimmed and compared with exact,
         * case-sensitive equals against every listed client; a match is rejected, and anything
         * else goes to the inherited hostname check.
         */
        public boolean isValid(String value) {
            if (value == null)
                return false;
            value = value.trim();
            // The scan order does not change the result; it only stops at the first match.
            for (int i = clientAttributes.clientsVector.size() - 1; i >= 0; i--) {
                if (clientAttributes.clientsVector.elementAt(i).equals(value)) {
                    // found a duplicate
                    return false;
                }
            }
            return super.isValid(value);
        }
    };
}
