/*
 * Edits, for each selected host, a CONNECT_OPTIONS property whose value is a whitespace-separated
 * run of four-token groups: a name followed by three option codes. fillLookupTable parses every
 * host's value into lookupTable, keyed "host.name", and into hostsVector, which holds one list row
 * per distinct name with a count of how many hosts list it. When a row is selected, three radio
 * groups show each option only if all selected hosts agree on it; otherwise a hidden button in the
 * group is selected so nothing visible is checked. Radio edits are copied back into lookupTable
 * when the selection moves, on add or add-to-all, and in updateChangedProperties, which rebuilds
 * each host's property string. getMyDisplayComponent must run before refreshPanel, because it
 * creates lookupTable and every widget the other methods use.
 */
package vrts.nbu.admin.config;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.InputTextDialog;

/**
 * Listens to its own buttons, to selection changes in the name list and, through the inherited
 * lastFocus, to focus changes that decide which radio groups a partial refresh rereads.
 */
class Firewall extends ConfigObject implements ActionListener,
        ListSelectionListener, FocusListener {

    private String title = LocalizedConstants.SS_Firewall;
    private CommonLabel clServer, clHosts, clAllHostsIcon, clAllSelectedHosts,
            clNotAllSelectedHosts, clNotAllHostsIcon, clInfoBubbleIcon;
    /**
     * Each of the three lines below is one ButtonGroup: rbhidden1 belongs to the daemon-port
     * group, rbhidden2 to the ports group and rbhidden3 to the connect-back group; selecting the
     * hidden member deselects the visible ones.
     */
    private CommonRadioButton rbAuto, rbVnetd, rbDaemon, rbhidden1;
    private CommonRadioButton rbUseReserved, rbUseNonReserved, rbhidden2;
    private CommonRadioButton rbRandomPort, rbVNETDPort, rbhidden3;
    private JPanel jpConnectBack_Options, jpDaemon, jpPorts, jpAttrs;
    private JList jlHosts;
    private CommonImageButton cbAdd, cbAddtoAll, cbRemove;
    /**
     * Backs the list model in jlHosts; names appear in the order they were first parsed or added,
     * and that order is reused when property strings are rebuilt.
     */
    private Vector hostsVector = new Vector<ListTableEntry>(8);
    /**
     * Shares this panel's hostsVector, so names already in the list are rejected before the add
     * dialog accepts them.
     */
    private UniqueHostnameValidator hostnameValidator = new UniqueHostnameValidator(
            this);
    /**
     * Holds one LookupTableEntry per host and name pair under the key "host.name", for example
     * "m1.clientA"; entries are changed in place by saveAttributesFor.
     */
    private Hashtable lookupTable;

    /**
     * Split from a comma-separated string without trimming, which is why every use below calls
     * trim() on each element.
     */
    String[] selectedHosts;
    ListModel model;
    /**
     * Set only while refreshPanel restores the selection, so that valueChanged does not save radio
     * values over entries that were just reloaded.
     */
    private boolean refreshing;

    /**
     * Option numbers passed to getAttributeIfSame: 1 picks option1 (ports group), 2 picks option2
     * (connect-back group), 3 picks option3 (daemon-port group).
     */
    private static final int posConnNonPrivileged = 1;
    private static final int posConnVnetExtra = 2;
    private static final int posDaemonConnectPort = 3;
    /**
     * Row to reselect after a reload; stored by updateChangedProperties and resetToDefaults and
     * used by refreshPanel if it is still within the list.
     */
    private int selectedIndex = 0;
    /**
     * Codes for entries created by add and add-to-all; traced through the setters they select
     * rbUseReserved, rbRandomPort and rbDaemon.
     */
    private String defaultOption1 = "0";
    private String defaultOption2 = "0";
    private String defaultOption3 = "2";

    protected int getNodeID() {
        return 23;
    }

    String getDisplayName() {
        return title;
    }

    /**
     * Called once per host inside the refreshPanel loop, so the panel visibility left in place is
     * the one computed for the last host enumerated.
     */
    private void enableSpecificFeaturesFor(String hostName) {
        boolean isMaster = (HPD.getHostType() != 3);
        jpConnectBack_Options.setVisible(isMaster);
        jpPorts.setVisible(isMaster);
        // The daemon-port group is shown only for a host whose release number is at least 451000;
        // hidden groups are neither read nor written by refreshAttributesFor and
        // saveAttributesFor.
        boolean supportsDaemonPort = HPD.getHost(hostName).getReleaseNumber() >= 451000;
        jpDaemon.setVisible(supportsDaemonPort);
    }

    /**
     * Does a full reload when forced or when the list had focus; otherwise, if a radio button had
     * focus, it only rereads the attributes for the selected row. In both cases it finishes with a
     * selection event so that the buttons and radio groups match the current row.
     */
    protected void refreshPanel(boolean forceRefresh) {

        selectedHosts = HPD.getHostNames().split(",");
        // lookupTable and hostsVector are cleared and refilled only here.
        if (forceRefresh || lastFocus == jlHosts) {
            lookupTable.clear();
            hostsVector.clear();
            Enumeration hostNamesEnum = HPD.getHostNamesEnum();
            while (hostNamesEnum.hasMoreElements()) {
                String str = (String) hostNamesEnum.nextElement();
                enableSpecificFeaturesFor(str);
                fillLookupTable(str);
            }
            // With the listener detached, the selection change caused by setListData cannot reach
            // valueChanged and save stale radio values into the freshly filled table.
            jlHosts.removeListSelectionListener(this);
            jlHosts.setListData(hostsVector);
            jlHosts.addListSelectionListener(this);
            refreshing = true;
            if (hostsVector.size() > 0) {
                // Example: with 4 rows and selectedIndex 2, row 2 is reselected; if only 2 rows
                // remain, row 0 is selected instead.
                if (hostsVector.size() > selectedIndex) {
                    jlHosts.setSelectedIndex(selectedIndex);
                } else {
                    jlHosts.setSelectedIndex(0);
                }

                enableFields(true);
            } else {
                enableFields(false);
            }
            refreshing = false;
        }

        // Partial refresh: refreshAttributesFor uses lastFocus to reread only the group that holds
        // the focused button.
        if (!forceRefresh
                && (lastFocus == rbRandomPort || lastFocus == rbVNETDPort
                        || lastFocus == rbAuto || lastFocus == rbVnetd
                        || lastFocus == rbDaemon || lastFocus == rbUseReserved || lastFocus == rbUseNonReserved)) {
            refreshAttributesFor(((ListTableEntry) jlHosts.getSelectedValue())
                    .getItemName(), false);
        }

        // The synthetic event has firstIndex and lastIndex both 0, so valueChanged skips its save
        // branch and only updates button states and the displayed attributes.
        valueChanged(new ListSelectionEvent(jlHosts, 0, 0, false));
    }

    /**
     * Adds every group in one host's CONNECT_OPTIONS value to lookupTable and hostsVector; it does
     * not clear either, so refreshPanel clears both before calling it for each host.
     */
    private void fillLookupTable(String hostName) {

        String token = HPD.getProperty(hostName.trim() + "." + "CONNECT_OPTIONS");
        // make a list of configured hosts
        StringTokenizer st = new StringTokenizer(token, " \t");

        // Each pass takes four tokens split on spaces and tabs. Example: for host m1, "clientA 0 1
        // 2\tclientB 1 0 0" yields keys "m1.clientA" and "m1.clientB". A token count that is not a
        // multiple of four makes nextToken throw NoSuchElementException.
        while (st.hasMoreTokens()) {
            LookupTableEntry entry = new LookupTableEntry();
            entry.serverName = hostName.trim();
            entry.cName = st.nextToken();
            entry.option1 = st.nextToken();
            entry.option2 = st.nextToken();
            entry.option3 = st.nextToken();

            String str = hostName.trim() + "." + entry.cName;
            lookupTable.put(str.trim(), entry);

            ListTableEntry listentry = new ListTableEntry(entry.cName);
        /* increment client count */
            int pos = IsPresent(hostsVector, listentry);
            // A name already in the list is not added again; its row count grows instead, one step
            // for each further host that lists it.
            if (pos == -1) {
                hostsVector.addElement(listentry); // add this client in the list
            } else {
                ListTableEntry listTableEntry = (ListTableEntry) hostsVector
                    .elementAt(pos);
                listTableEntry.IncrementCount();
                hostsVector.setElementAt(listTableEntry, pos);
            }
        }
    }

    /**
     * Linear search by equals that returns the index of the first match or -1; it handles
     * ListTableEntry and String arguments.
     */
    private int IsPresent(Vector vec, Object ob) {
        int i = 0;
        for (Enumeration e = vec.elements(); e.hasMoreElements(); i++)
            if (ob instanceof ListTableEntry) {
                if (((ListTableEntry) ob)
                        .equals((ListTableEntry) e.nextElement()))
                    return i;
            } else if (ob instanceof String) {
                if (((String) ob).equals((String) e.nextElement())) {
                    return i;
                }
            }
        return -1;
    }

    /**
     * Returns the chosen option only if every selected host that has an entry for clientName
     * stores the same value; hosts without an entry are skipped. It returns null on any mismatch,
     * when no host has the entry, or for an unknown option number.
     */
    private String getAttributeIfSame(String clientName, int optionNumber) {
        LookupTableEntry item1 = null, item2;
        String str = null;
        str = "." + clientName;
        for (int i = 0; i < selectedHosts.length; i++) {
            // The first host that has the entry becomes the reference that every later host is
            // compared against.
            if (item1 == null) {
                item1 = (LookupTableEntry) lookupTable.get(selectedHosts[i]
                        .trim()
                        + str);
            } else {
                item2 = (LookupTableEntry) lookupTable.get(selectedHosts[i]
                        .trim()
                        + str);
                // Example: hosts m1 and m2 storing option2 as "0" and "1" give a mismatch here, so
                // null is returned and the connect-back group shows no selection.
                if (item2 != null) {
                    switch (optionNumber) {
                    case posConnNonPrivileged:
                        if (!item2.option1.equals(item1.option1))
                            return null;
                        break;
                    case posConnVnetExtra:
                        if (!item2.option2.equals(item1.option2))
                            return null;
                        break;
                    case posDaemonConnectPort:
                        if (!item2.option3.equals(item1.option3))
                            return null;
                        break;
                    default:
                        break;
                    }
                }
            }
        }

        if (item1 != null) {
            switch (optionNumber) {
            case posConnNonPrivileged:
                return item1.option1;
            case posConnVnetExtra:
                return item1.option2;
            case posDaemonConnectPort:
                return item1.option3;
            default:
                break;
            }
        }
        return null;
    }

    /**
     * Each group is reloaded only if its panel is visible and either forceRefresh is set or the
     * focused button belongs to that group. A null from getAttributeIfSame selects the group's
     * hidden button, which clears the visible choice.
     */
    private void refreshAttributesFor(String clientName, boolean forceRefresh) {
        String returnedValue;

        returnedValue = null;
        if (clientName == null)
            return;

        if (jpPorts.isVisible()
                && (forceRefresh || lastFocus == rbUseReserved || lastFocus == rbUseNonReserved)) {
            returnedValue = getAttributeIfSame(clientName,
                    posConnNonPrivileged);
            if (returnedValue != null)
                setPrivilegePorts(returnedValue);
            else
                rbhidden2.setSelected(true);
        }
        if (jpConnectBack_Options.isVisible()
                && (forceRefresh || lastFocus == rbRandomPort || lastFocus == rbVNETDPort)) {
            returnedValue = getAttributeIfSame(clientName, posConnVnetExtra);
            if (returnedValue != null) {
                setConnectBackOptions(returnedValue);
            } else {
                rbhidden3.setSelected(true);
            }
        }

        if (jpDaemon.isVisible()
                && (forceRefresh || lastFocus == rbAuto
                        || lastFocus == rbVnetd || lastFocus == rbDaemon)) {
            returnedValue = getAttributeIfSame(clientName,
                    posDaemonConnectPort);
            if (returnedValue != null) {
                setDaemonConnectionPort(returnedValue);
            } else {
                rbhidden1.setSelected(true);
            }
        }
    }

    /**
     * Copies the current radio selections into the stored entry for serverName.clientName; it does
     * nothing when that host has no entry for the name.
     */
    private void saveAttributesFor(String serverName, String clientName) {
        String str, returnedValue;
        LookupTableEntry listentry;
        returnedValue = null;

        if (clientName == null)
            return;
        str = serverName.trim() + "." + clientName.trim();

        listentry = (LookupTableEntry) lookupTable.get(str);
        if (listentry == null)
            return;

        if (jpPorts.isVisible()) {
            returnedValue = getPrivilegePorts();
            // The getters return the literal "" when only the hidden button is selected, and
            // string literals are interned, so this reference test works. A group showing mixed
            // values therefore leaves each host's stored option unchanged.
            if (returnedValue != "")
                listentry.option1 = returnedValue;
        }

        if (jpConnectBack_Options.isVisible()) {
            returnedValue = getConnectBackOptions();
            if (returnedValue != "")
                listentry.option2 = returnedValue;
        }

        if (jpDaemon.isVisible()) {
            returnedValue = getDaemonConnectionPort();
            if (returnedValue != "")
                listentry.option3 = returnedValue;
        }
        // The entry was changed in place, so this put stores the same object again under the same
        // key.
        lookupTable.put(str, listentry);
    }

    /**
     * For every host, it first saves the radios for the selected row, then rebuilds
     * CONNECT_OPTIONS from lookupTable in list order, skipping names the host lacks. Example:
     * clientA 0 0 2 and clientB 1 1 0 give "clientA 0 0 2 \tclientB 1 1 0". It always returns
     * null.
     */
    String updateChangedProperties() {

        String str = null;

        // Remembered so that the next refreshPanel can reselect the same row.
        selectedIndex = jlHosts.getSelectedIndex();
        Enumeration hostNamesEnum = HPD.getHostNamesEnum();
        while (hostNamesEnum.hasMoreElements()) {
            StringBuffer buffVal = new StringBuffer();

            ListTableEntry keyentry = (ListTableEntry) jlHosts.getSelectedValue();
            str = (String) hostNamesEnum.nextElement();
            str = str.trim();

            if (keyentry != null)
                saveAttributesFor(str, keyentry.getItemName());

            for (int i = 0; i < hostsVector.size(); i++) {
                LookupTableEntry strentry;
                ListTableEntry listentry = (ListTableEntry) hostsVector.elementAt(i);
                String key = str + "." + listentry.getItemName().trim();
                // find this item in lookuptable
                strentry = (LookupTableEntry) lookupTable.get(key);
                if (strentry != null) {
                    buffVal.append(strentry.cName).append(" ").append(
                            strentry.option1).append(" ").append(strentry.option2)
                            .append(" ").append(strentry.option3);
                    // The separator depends only on the list position, not on whether later names
                    // exist for this host, so a value can end with a separator, which the
                    // tokenizer in fillLookupTable skips.
                    if (i != hostsVector.size() - 1)
                        buffVal.append(" \t");
                }
            }
            HPD.setProperty(str + "." + "CONNECT_OPTIONS", buffVal.toString());
        }
        return null;
    }

    ImageIcon getImageIcon() {
        return new ImageIcon(LocalizedConstants.URL_GF_Firewall);
    }

    /**
     * Maps option3 codes to the daemon group: "0" Automatic, "1" vnetd only, "2" daemon port only;
     * any other code leaves the group as it is.
     */
    private void setDaemonConnectionPort(String returnedValue) {
        if (returnedValue.equals("0"))
            rbAuto.setSelected(true);
        else if (returnedValue.equals("1"))
            rbVnetd.setSelected(true);
        else if (returnedValue.equals("2"))
            rbDaemon.setSelected(true);
    }

    /**
     * Inverse of setDaemonConnectionPort; returns "" when the hidden button holds the selection.
     */
    private String getDaemonConnectionPort() {
        String returnedValue = "";

        if (rbAuto.isSelected())
            returnedValue = "0";
        else if (rbVnetd.isSelected())
            returnedValue = "1";
        else if (rbDaemon.isSelected())
            returnedValue = "2";

        return returnedValue;
    }

    /**
     * Maps option1 codes: "0" reserved ports, "1" non-reserved ports; other codes change nothing.
     */
    private void setPrivilegePorts(String returnedValue) {
        if (returnedValue.equals("0"))
            rbUseReserved.setSelected(true);
        else if (returnedValue.equals("1"))
            rbUseNonReserved.setSelected(true);
    }

    /**
     * Returns "" when neither visible ports button is selected, which saveAttributesFor treats as
     * "leave unchanged".
     */
    private String getPrivilegePorts() {
        String returnedValue = "";

        if (rbUseReserved.isSelected())
            returnedValue = "0";
        else if (rbUseNonReserved.isSelected())
            returnedValue = "1";
        return returnedValue;
    }

    /**
     * Maps option2 codes: "0" random port, "1" the VNETD port button; other codes change nothing.
     */
    private void setConnectBackOptions(String returnedValue) {
        if (returnedValue.equals("0"))
            rbRandomPort.setSelected(true);
        else if (returnedValue.equals("1"))
            rbVNETDPort.setSelected(true);
    }

    /**
     * Returns "" when the hidden connect-back button is selected.
     */
    private String getConnectBackOptions() {
        String returnedValue = "";

        if (rbRandomPort.isSelected())
            returnedValue = "0";
        else if (rbVNETDPort.isSelected())
            returnedValue = "1";

        return returnedValue;
    }

    /**
     * Builds the whole panel: the name list with Add, Add to all and Remove under it, the three
     * titled radio groups to its right, and a legend for the two row icons below. It also creates
     * lookupTable, so it must run before any refresh.
     */
    protected JPanel getMyDisplayComponent() {

        lookupTable = new Hashtable();

        clServer = new CommonLabel(LocalizedConstants.LB_SelectedHosts);
        clHosts = new CommonLabel(LocalizedConstants.LB_Hosts);

        cbAdd = new CommonImageButton(LocalizedConstants.BTc_Add);
        cbRemove = new CommonImageButton(LocalizedConstants.BT_Rem);
        cbAddtoAll = new CommonImageButton(LocalizedConstants.BT_AddToAll);

        clAllSelectedHosts = new CommonLabel(
                LocalizedConstants.SS_ServersConfiguredOnAll);
        clNotAllSelectedHosts = new CommonLabel(
                LocalizedConstants.SS_ServersNotConfiguredOnAll);
        clAllHostsIcon = new CommonLabel(new ImageIcon(
                LocalizedConstants.URL_Gs_Machine));
        clNotAllHostsIcon = new CommonLabel(new ImageIcon(
                LocalizedConstants.URL_Gs_MachineGray));
        clNotAllHostsIcon.setForeground(Color.gray);
        clInfoBubbleIcon = new CommonLabel(new ImageIcon(
                LocalizedConstants.URL_GF_InfoBubble));

        rbAuto = new CommonRadioButton(LocalizedConstants.BT_Automatic, true);
        rbVnetd = new CommonRadioButton(LocalizedConstants.BT_Vnetd_Only);
        rbDaemon = new CommonRadioButton(LocalizedConstants.BT_Daemon_Port_Only);
        rbUseReserved = new CommonRadioButton(
                LocalizedConstants.BT_Use_ReservePorts);
        rbUseNonReserved = new CommonRadioButton(
                LocalizedConstants.BT_Use_NonReservePorts);
        rbRandomPort = new CommonRadioButton(LocalizedConstants.BT_Random_Port);
        rbVNETDPort = new CommonRadioButton(LocalizedConstants.BT_VNETD_Port);

        // Hidden buttons used to clear the visible selection of each group
        rbhidden3 = new CommonRadioButton();
        // Each hidden button is added to its group below so that selecting it clears the visible
        // choice without adding a visible option.
        rbhidden3.setVisible(false);
        rbhidden1 = new CommonRadioButton();
        rbhidden1.setVisible(false);
        rbhidden2 = new CommonRadioButton();
        rbhidden2.setVisible(false);

        ButtonGroup bg = new ButtonGroup();
        bg.add(rbAuto);
        bg.add(rbVnetd);
        bg.add(rbDaemon);
        bg.add(rbhidden1);

        ButtonGroup bg2 = new ButtonGroup();
        bg2.add(rbUseReserved);
        bg2.add(rbUseNonReserved);
        bg2.add(rbhidden2);

        ButtonGroup bg3 = new ButtonGroup();
        bg3.add(rbRandomPort);
        bg3.add(rbVNETDPort);
        bg3.add(rbhidden3);

        // Single selection keeps valueChanged working with one row at a time; the renderer
        // receives the normal and gray machine icons used for the two row states in the legend.
        jlHosts = new JList();
        jlHosts.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jlHosts.setVisibleRowCount(5);
        jlHosts.setCellRenderer(new ListCtrlCellRenderer(new ImageIcon(
                LocalizedConstants.URL_Gs_Machine), new ImageIcon(
                LocalizedConstants.URL_Gs_MachineGray)));
        jlHosts.addListSelectionListener(this);

        cbAdd.addActionListener(this);
        cbRemove.addActionListener(this);
        cbAddtoAll.addActionListener(this);

        Insets zi = new Insets(0, 0, 0, 0);
        Insets oi = new Insets(10, 0, 0, 0);

        JPanel addPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(addPanel, cbAdd, 0, 0, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, zi, 0, 0);
        GUIHelper.addTo(addPanel, cbAddtoAll, 1, 0, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, zi, 0, 0);
        GUIHelper.addTo(addPanel, cbRemove, 2, 0, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, zi, 0, 0);

        JPanel addPanelC = new JPanel();
        addPanelC.add(addPanel);

        JVScrollPane sp = new JVScrollPane(jlHosts);
        FocusedLineBorder flb = new FocusedLineBorder(sp.getBackground(),
                jlHosts, sp);
        sp.setBorder(new CompoundBorder(flb, sp.getBorder()));

        jpAttrs = new JPanel(new GridBagLayout());

        jpConnectBack_Options = new JPanel(new GridBagLayout());
        jpConnectBack_Options.setBorder(new TitledBorder(
                LocalizedConstants.SS_Bpcd_Connect_Back));
        GUIHelper.addTo(jpConnectBack_Options, rbRandomPort, 0, 0, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, zi, 0, 0);
        GUIHelper.addTo(jpConnectBack_Options, rbVNETDPort, 0, 2, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, zi, 0, 0);
        GUIHelper.addTo(jpAttrs, jpConnectBack_Options, 0, 0, 6, 1, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, zi, 30, 15);

        jpPorts = new JPanel(new GridBagLayout());
        jpPorts.setBorder(new TitledBorder(LocalizedConstants.LB_Ports));
        GUIHelper.addTo(jpPorts, rbUseReserved, 0, 0, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, zi, 0, 0);
        GUIHelper.addTo(jpPorts, rbUseNonReserved, 0, 2, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, zi, 0, 0);
        GUIHelper.addTo(jpAttrs, jpPorts, 0, 1, 6, 1, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, zi, 18, 15);

        jpDaemon = new JPanel(new GridBagLayout());
        jpDaemon.setBorder(new TitledBorder(
                LocalizedConstants.SS_Daemon_Connection_Port));
        GUIHelper.addTo(jpDaemon, rbAuto, 0, 0, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, zi, 0, 0);
        GUIHelper.addTo(jpDaemon, rbVnetd, 0, 1, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, zi, 0, 0);
        GUIHelper.addTo(jpDaemon, rbDaemon, 0, 2, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, zi, 0, 0);
        GUIHelper.addTo(jpAttrs, jpDaemon, 0, 2, 6, 1, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, zi, 27, 15);

        JPanel jpAttrsC = new JPanel(new FlowLayout(FlowLayout.LEFT));
        jpAttrsC.setBorder(new TitledBorder(
                LocalizedConstants.SS_Attributes_for_selectedHosts));
        jpAttrsC.add(jpAttrs);

        JPanel mainMainPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(mainMainPanel, clHosts, 0, 0, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, oi, 0, 0);
        GUIHelper.addTo(mainMainPanel, sp, 0, 1, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.BOTH, zi, 0,
                0);
        GUIHelper.addTo(mainMainPanel, addPanelC, 0, 2, 1, 1, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, zi, 0, 0);
        GUIHelper.addTo(mainMainPanel, jpAttrsC, 1, 1, 1, 1, 1, 1,
                GridBagConstraints.WEST, GridBagConstraints.BOTH, zi, 0,
                0);

        JPanel infoPanel = new JPanel(new GridBagLayout());
        infoPanel.setBorder(BorderFactory.createLineBorder(Color.gray));
        GUIHelper.addTo(infoPanel, clInfoBubbleIcon, 0, 0, 1, 1, 0, 0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(
                        25, 8, 0, 0), 0, 0);
        GUIHelper.addTo(infoPanel, clAllHostsIcon, 1, 0, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, zi, 0, 0);
        GUIHelper.addTo(infoPanel, clAllSelectedHosts, 2, 0, 4, 1, 1, 1,
                GridBagConstraints.WEST, GridBagConstraints.BOTH, zi, 0,
                0);
        GUIHelper.addTo(infoPanel, clNotAllHostsIcon, 1, 1, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, zi, 0, 0);
        GUIHelper.addTo(infoPanel, clNotAllSelectedHosts, 2, 1, 4, 1, 1, 1,
                GridBagConstraints.WEST, GridBagConstraints.BOTH, zi, 0,
                0);

        JPanel mainPanel = new JPanel(new GridBagLayout());
        mainPanel.setBorder(new EmptyBorder(2, 2, 2, 2));
        GUIHelper.addTo(mainPanel, mainMainPanel, 0, 0, 1, 1, 1, 1,
                GridBagConstraints.WEST, GridBagConstraints.BOTH, zi, 0,
                0);
        GUIHelper.addTo(mainPanel, infoPanel, 0, 1, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, zi, 0, 0);
        addFocusListener(mainPanel);
        return mainPanel;

    }

    /**
     * Routes the three buttons; other sources are ignored.
     */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();

        if (source == cbAdd)
            addClicked();
        else if (source == cbRemove)
            removeClicked();
        else if (source == cbAddtoAll)
            addtoAllClicked();
    }

    /**
     * Extends the selected name to every selected host. Hosts that already have it first receive
     * the current radio values; hosts without it get entries with the default codes. The forced
     * refresh then shows any group where old and new values differ as empty.
     */
    private void addtoAllClicked() {
        int selectedIndex = jlHosts.getSelectedIndex();
        String hostname;

        if (selectedIndex == -1 || selectedIndex >= hostsVector.size())
            return;

        ListTableEntry listentry = (ListTableEntry) hostsVector
                .elementAt(selectedIndex);
        if (listentry != null) {

            /* mark the entry as configured on all hosts */
            listentry.setCount(HPD.getHostCount());
            hostsVector.setElementAt(listentry, selectedIndex);

            LookupTableEntry strentry;

            // saveAttributesFor runs before the existence check, so existing entries receive the
            // on-screen values while entries created in the same pass keep the defaults.
            for (int i = 0; i < selectedHosts.length; i++) {
                hostname = selectedHosts[i].trim() + ".";
                saveAttributesFor(selectedHosts[i], listentry.getItemName());
                if (!lookupTable.containsKey(hostname
                        + listentry.getItemName().trim())) {
                    strentry = new LookupTableEntry();
                    strentry.serverName = selectedHosts[i].trim();
                    strentry.cName = listentry.getItemName().trim();
                    strentry.option1 = defaultOption1;
                    strentry.option2 = defaultOption2;
                    strentry.option3 = defaultOption3;
                    lookupTable.put(hostname + listentry.getItemName().trim(),
                            strentry);
                }
            }
            refreshAttributesFor(listentry.getItemName(), true);
        }
        jlHosts.repaint();
    }

    /**
     * Keeps reopening the modal dialog after each accepted name, so several names can be added in
     * one go. The loop ends when the dialog result is anything other than 0.
     */
    private void addClicked() { // add the entered host to the list

        InputTextDialog d = new InputTextDialog(HPD.getInstance(),
                LocalizedConstants.SS_AddHost,
                LocalizedConstants.SS_Enter_Host_Name, true);
        d.addValidator(hostnameValidator,
                LocalizedConstants.ERROR_Invalid_Host_name_specified);
        d.setInputText("");
        d.setOKButtonLabel(LocalizedConstants.BTc_Add1);
        d.setCancelButtonLabel(LocalizedConstants.BT_Close);

        d.setVisible(true);
        AttentionDialog ad;

        // A result of 0 is the one the loop treats as confirming a name; any other result ends the
        // loop and disposes the dialog.
        while (d.getResult() == 0) {
            ListTableEntry entry = null;
            entry = new ListTableEntry(d.getInputText().trim());

            // A new name is created on every selected host, so its count is set to the host count
            // immediately.
            entry.setCount(HPD.getHostCount());
            /* checking for whether client already exist */
            if (IsPresent(hostsVector, entry) == -1) { // not present, add it
                // Every selected host gets an entry with the default codes under "host.name".
                for (int i = 0; i < selectedHosts.length; i++) {
                    String seletedHost = selectedHosts[i].trim() + ".";
                    LookupTableEntry strentry = new LookupTableEntry();
                    strentry.serverName = selectedHosts[i].trim();
                    strentry.cName = entry.getItemName().trim();
                    strentry.option1 = defaultOption1;
                    strentry.option2 = defaultOption2;
                    strentry.option3 = defaultOption3;
                    lookupTable.put(seletedHost + entry.getItemName().trim(), strentry);
                }
                hostsVector.add(entry);

                // Re-enables the radios that enableFields(false) disabled while the list was
                // empty.
                if (hostsVector.size() == 1)
                    enableFields(true);
                // setListData clears the selection silently, so the previously selected row is
                // saved first.
                ListTableEntry prevEntry = (ListTableEntry) jlHosts.getSelectedValue();
                for (int i = 0; prevEntry != null && i < selectedHosts.length; i++)
                    saveAttributesFor(selectedHosts[i], prevEntry.getItemName());
                jlHosts.removeListSelectionListener(this);
                jlHosts.setListData(hostsVector); // update the list
                jlHosts.addListSelectionListener(this);
                // The listener is attached again, so this selection runs valueChanged with
                // matching first and last indices: nothing is saved, and the new row's defaults
                // are shown.
                jlHosts.setSelectedIndex(hostsVector.size() - 1);
            } else {
                // Shown when the name is already listed; the add dialog then opens again, empty.
                ad = getErrorMessageDialog(LocalizedConstants.ERROR_EntryAlreadyExists);
                ad.setVisible(true);
                if (ad.getSelectedButtonIndex() == 0) {
                    ad.setVisible(false);
                }
                ad.dispose();
            }

            d.setInputText("");
            d.setVisible(true);
        }
        d.dispose();
        return;
    }

    /**
     * Builds a modal attention dialog with a single OK button, sized to fit the message.
     */
    private AttentionDialog getErrorMessageDialog(String strMessage) {

        String[] buttons = { LocalizedConstants.BT_OK };
        AttentionDialog nad = new AttentionDialog(HPD.getInstance(), strMessage,
                buttons, LocalizedConstants.DG_InvalidEntry);
        AttentionDialog.resizeDialog(nad);
        return nad;

    }

    /**
     * Removes the selected name from the list and from every selected host's entries, then moves
     * the selection. Its radio values are not saved, because the entries are deleted.
     */
    private void removeClicked() {
        int selectedIndex = jlHosts.getSelectedIndex();

        if (selectedIndex == -1 || selectedIndex >= hostsVector.size())
            return;
        ListTableEntry entry = (ListTableEntry) hostsVector
                .elementAt(selectedIndex);
        hostsVector.removeElementAt(selectedIndex);
        jlHosts.setListData(hostsVector);

        String str = null;
        // Only keys for hosts in selectedHosts are removed; the rebuilt property strings omit the
        // name because it is no longer in hostsVector.
        for (int i = 0; i < selectedHosts.length; i++) {
            str = selectedHosts[i].trim() + ".";
            str = str + entry.getItemName();
            if (lookupTable.containsKey(str.trim()))
                lookupTable.remove(str.trim()); // removing entry of removed
            // clients from lookuptable
        }

        if (hostsVector.size() == 0)
            enableFields(false);

        // Example: removing row 2 of 3 leaves 2 rows, so 2 >= 3 fails and row 1 is selected;
        // removing row 0 of 3 reselects index 0, which is now the next name.
        if (hostsVector.size() >= selectedIndex + 1)
            jlHosts.setSelectedIndex(selectedIndex);
        else if (hostsVector.size() > 0)
            jlHosts.setSelectedIndex(selectedIndex - 1); // select the previous entry

    }

    /**
     * Saves the radio values for the row being left, then updates the button states and shows the
     * attributes of the newly selected row.
     */
    public void valueChanged(ListSelectionEvent evt) {
        if (evt.getValueIsAdjusting())
            return;

        int selection = jlHosts.getSelectedIndex();
        int firstIndex = evt.getFirstIndex();
        int lastIndex = evt.getLastIndex();
        ListTableEntry strentry;
        if (firstIndex >= 0 && firstIndex < hostsVector.size()
                && lastIndex >= 0 && lastIndex < hostsVector.size()) {
            // The event spans the old and new rows, so whichever end is not the current selection
            // is the row being left. Example: moving from 1 to 3 gives first 1 and last 3; the
            // selection is 3, so row 1 is saved.
            if (firstIndex == jlHosts.getSelectedIndex())
                strentry = (ListTableEntry) jlHosts.getModel().getElementAt(
                        lastIndex);
            else
                strentry = (ListTableEntry) jlHosts.getModel().getElementAt(
                        firstIndex);

            // Saving is skipped during refreshPanel's reload and for events whose first and last
            // index match, such as the synthetic event or a first selection.
            if (!refreshing && firstIndex != lastIndex)
                for (int i = 0; i < selectedHosts.length; i++) {
                    if (strentry != null)
                        saveAttributesFor(selectedHosts[i],
                                strentry.getItemName());
            }
        }

        // With no valid selection, Remove, Add to all and the inherited defaults button are
        // disabled, and the radio groups keep whatever they last showed.
        if (selection != -1 && selection < hostsVector.size()) {
            cbRemove.setEnabled(true);
            btn_defaults.setEnabled(true);
            // Add to all stays enabled only while some selected host lacks the name.
            if (((ListTableEntry) hostsVector.elementAt(selection)).getCount() < HPD
                    .getHostCount()) {
                cbAddtoAll.setEnabled(true);
            } else {
                cbAddtoAll.setEnabled(false);
            }
            refreshAttributesFor(((ListTableEntry) jlHosts.getSelectedValue())
                    .getItemName(), true);
        } else {
            cbRemove.setEnabled(false);
            cbAddtoAll.setEnabled(false);
            btn_defaults.setEnabled(false);
        }
    }

    /**
     * Only the visible radios change state; the hidden buttons and the panel visibility are
     * untouched.
     */
    private void enableFields(boolean enable) {
        // Enable or disable the radio buttons
        rbUseReserved.setEnabled(enable);
        rbUseNonReserved.setEnabled(enable);
        rbRandomPort.setEnabled(enable);
        rbVNETDPort.setEnabled(enable);
        rbAuto.setEnabled(enable);
        rbVnetd.setEnabled(enable);
        rbDaemon.setEnabled(enable);
    }

    /**
     * Writes CONNECT_OPTIONS directly for each selected host, replacing only the selected name's
     * three codes with the text of HPD.getDefaultProperty("CONNECT_OPTIONS"). Other names keep
     * their lookupTable values, and lookupTable itself is not changed.
     */
    protected void resetToDefaults() {

        String str = null;
        ListTableEntry defentry = null;
        ListTableEntry listentry;

        // get the selected entry
        defentry = (ListTableEntry) jlHosts.getSelectedValue();
        // get the list of client names from listbox
        model = jlHosts.getModel();

        if (defentry != null) {
            for (int i = 0; i < selectedHosts.length; i++) {
                StringBuffer buffVal = new StringBuffer();
                // Iterates the list model, so groups keep the on-screen order and names missing
                // for a host are skipped.
                for (int j = 0; j < model.getSize(); j++) {
                    listentry = (ListTableEntry) model.getElementAt(j);
                    str = selectedHosts[i].trim() + ".";
                    str = str + listentry.getItemName();
                    // find this item in lookuptable
                    LookupTableEntry strentry = (LookupTableEntry) lookupTable
                            .get(str.trim());
                    if (strentry != null) {
                        if (defentry.getItemName().equals(strentry.cName)) {
                            if (buffVal.length() != 0)
                                buffVal.append("\t");
                            buffVal.append(strentry.cName).append(
                                    " " + HPD.getDefaultProperty("CONNECT_OPTIONS"));
                        } else {
                            buffVal = buffVal.append(strentry.cName).append(" ")
                                    .append(strentry.option1).append(" ")
                                    .append(strentry.option2).append(" ")
                                    .append(strentry.option3);
                        }
                        // Each written group is followed by a tab, so the value ends with a
                        // separator that the parser skips.
                        buffVal.append("\t");
                    }
                }
                HPD.setProperty(selectedHosts[i].trim() + "." + "CONNECT_OPTIONS", buffVal.toString());
            }
            // Remembered so that the reload after the reset can reselect the same row.
            selectedIndex = jlHosts.getSelectedIndex();
        }
    }

    /**
     * Add-dialog validator that rejects null input and names already present in the owning panel's
     * list before falling back to HostnameValidator's own check on the trimmed name.
     */
    private static class UniqueHostnameValidator extends HostnameValidator {

        private final Firewall firewall;

        public UniqueHostnameValidator(Firewall firewall) {
            this.firewall = firewall;
        }

        public boolean isValid(String hostname) {
            if (hostname == null) {
                return false;
            }
            hostname = hostname.trim();
            // Reads the outer panel's private hostsVector directly, which a static nested class
            // may do; each element is compared with equals against the trimmed input.
            for (int i = firewall.hostsVector.size() - 1; i >= 0; i--) {
                if (firewall.hostsVector.elementAt(i).equals(hostname)) {
                    return false;
                }
            }
            return super.isValid(hostname);
        }
    }

    /**
     * One host's four tokens for one name: serverName is the host, cName the listed name, and
     * option1 to option3 the ports, connect-back and daemon-port codes.
     */
    public class LookupTableEntry {
        String serverName;
        String cName;
        String option1;
        String option2;
        String option3;
    }

}
