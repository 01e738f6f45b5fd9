/*
 * Builds the automatic discovery part of a policy's clients panel: a discovery host combo box, a
 * query builder for choosing clients by rule, and a retain interval spinner with a time unit
 * combo. The constructor reads the policy attributes from the owning EditClassClientsPanel, then
 * init builds the widgets, starts the host list fetch, lays them out and loads the stored retain
 * interval. The host list is fetched once through the server object portal and cached;
 * setVMPRoxySelection then fills the combo, selects the policy's host and passes it to the query
 * builder. Most query methods forward to the QueryBuilderPanel made in buildQueryPane, so init
 * must have run before they are called.
 */
package vrts.nbu.admin.policymgmt.common;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.NBUTimeUtil;
import vrts.nbu.TimeUnitStrings;
import vrts.nbu.admin.icache.BackupSelectionInfo;
import vrts.nbu.admin.icache.ClientInfo;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.common.IServerObjectPortal;
import vrts.nbu.admin.icache.common.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.VMProxyListFetchedEvent;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.policymgmt.common.querybuilder.QueryBuilderPanel;
import vrts.nbu.admin.policymgmt.common.querybuilder.QueryObject;
import vrts.nbu.admin.policymgmt.dialogs.policy.EditClassClientsPanel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesConstants;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

public class QueryPanel extends JPanel implements LocalizedString, BackupPoliciesConstants {
    private CommonLabel info = null;
    private LightComboBox discoveryHostCombobox = null;
    private DefaultArrayComboBoxModel discoveryHostComboModel;
    /**
     * Cached host list, null until the asynchronous fetch delivers it; once set, later updates
     * reuse it instead of fetching again.
     */
    private String vmProxyServers[] = null;
    /**
     * Parent cursor saved before the wait cursor is shown, so it can be restored when the host
     * list arrives or the fetch fails.
     */
    private Cursor oldCursor = null;
    private UIArgumentSupplier uiArgumentSupplier = null;
    private CommonLabel retainIntervalLabel = null;
    private CommonNumberSpinner retainIntervalSpinner = null;
    private LightComboBox retainIntervalTimeUnitsCombobox = null;
    private EditClassClientsPanel editClassElementsClientPanel = null;
    PolicyAttrInfo policyAttributes = null;
    private QueryBuilderPanel ruleBuilderPanel = null;

    /**
     * Positions in the time unit combo; setFrequency and getRetainDiscoveryTime treat a combo
     * index as one of these constants.
     */
    private static final int I_FREQUENCY_MINUTES = 0;
    private static final int I_FREQUENCY_HOURS = 1;
    private static final int I_FREQUENCY_DAYS = 2;
    private static final int I_FREQUENCY_WEEKS = 3;
    private static final int I_FREQUENCY_MAX = 4;

    /**
     * Unit codes handed to TimeUnitStrings, one per combo position, filled in by the static block
     * below.
     */
    private static int[] frequencyUnitsArray = new int[I_FREQUENCY_MAX];

    /**
     * Initialization of frequency units mapping.
     */
    static {
        frequencyUnitsArray[I_FREQUENCY_MINUTES] = 1;
        frequencyUnitsArray[I_FREQUENCY_HOURS] = 2;
        frequencyUnitsArray[I_FREQUENCY_DAYS] = 3;
        frequencyUnitsArray[I_FREQUENCY_WEEKS] = 4;
    } // static

    private static final TimeUnitStrings timeUnits = new TimeUnitStrings(frequencyUnitsArray);

    public QueryPanel(UIArgumentSupplier uiArgumentSupplier, EditClassClientsPanel panel) {
        this.uiArgumentSupplier = uiArgumentSupplier;
        this.editClassElementsClientPanel = panel;
        policyAttributes = panel.getPolicyInfo().getAttributes();
        init();
    }

    public void init() {
        info = new CommonLabel(SNAPSHOT_WIZ_VM_AUTOMATIC_CLIENT_DISCOVERY_HOST);
        discoveryHostCombobox = new LightComboBox();
        discoveryHostCombobox.addActionListener(editClassElementsClientPanel.getEnableOptionActionListener());
        discoveryHostComboModel = new DefaultArrayComboBoxModel();
        discoveryHostCombobox.setModel(discoveryHostComboModel);
        discoveryHostCombobox.setUsingSteppedPopup(true);

        retainIntervalLabel = new CommonLabel(SNAPSHOT_WIZ_VM_AUTOMATIC_CLIENT_DISCOVERY_RETAINTIME);
        retainIntervalSpinner = new CommonNumberSpinner();
        // A default of 8 on the hours unit selected below; setValues may replace it with the
        // stored interval.
        retainIntervalSpinner.setCurrentValue(8);
        retainIntervalSpinner.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                // A value of 0 means no interval, so the unit choice is disabled; any change is
                // reported to the owning panel so it can refresh its state.
                if (retainIntervalSpinner.getCurrentValue() == 0)
                    retainIntervalTimeUnitsCombobox.setEnabled(false);
                else
                    retainIntervalTimeUnitsCombobox.setEnabled(true);
                editClassElementsClientPanel.fireStateChanged();
            }
        });

        retainIntervalTimeUnitsCombobox = new LightComboBox();
        retainIntervalTimeUnitsCombobox.addActionListener(editClassElementsClientPanel.getEnableOptionActionListener());
        retainIntervalTimeUnitsCombobox.setUsingSteppedPopup(true);
        retainIntervalTimeUnitsCombobox.setPreferredSize(new Dimension(100, 25));
        // Must fill the unit combo before index 1 is selected on the next line, since the combo is
        // empty until then.
        updateRetainIntervalModel();
        retainIntervalTimeUnitsCombobox.setSelectedIndex(I_FREQUENCY_HOURS);

        // When reached from the constructor the panel has no parent yet, so no wait cursor is
        // shown; the fetch itself still starts here.
        updateVMProxyServerNames();

        setLayout(new GridBagLayout());

        GUIHelper.addTo(this, info, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 5, 0, 5), 0, 0);
        GUIHelper.addTo(this, discoveryHostCombobox, 1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 80), 0, 0);

        // buildQueryPane also stores ruleBuilderPanel, which every delegating method below and
        // setDiscoveryHost depend on.
        GUIHelper.addTo(this, buildQueryPane(), 0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 5, 5, 5), 0, 0);

        JPanel retainIntervalTimePanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(retainIntervalTimePanel, retainIntervalLabel, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 5, 5, 5), 0, 0);
        GUIHelper.addTo(retainIntervalTimePanel, retainIntervalSpinner, 1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 5, 5, 5), 0, 0);
        GUIHelper.addTo(retainIntervalTimePanel, retainIntervalTimeUnitsCombobox, 2, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 5, 5), 0, 0);
        GUIHelper.addTo(this, retainIntervalTimePanel, 0, 2, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);

        // Runs last so the stored interval overrides the defaults set on the spinner and unit
        // combo above.
        setValues();
    }

    public void setEmptyConnectorSelection() {
        // Selects a blank connector entry in the query builder.
        this.ruleBuilderPanel.setConnectorSelection("   ");
    }

    public void setValues() {
        // Only policies that support discovery have a stored interval; other policies get 4 * 2 =
        // 8 hours, the same default init sets.
        if (policyAttributes.isDiscoverySupported()) {
            long secs = policyAttributes.getRecoveryTill();
            setFrequency(secs);
        } else {
            retainIntervalSpinner.setCurrentValue(I_FREQUENCY_MAX * 2);
            retainIntervalTimeUnitsCombobox.setSelectedIndex(I_FREQUENCY_HOURS);
        }
    }

    public void updateRetainIntervalModel() {
        // Items are added in the order the enumeration yields them, and that order must match the
        // index constants above for the seconds conversion to be right.
        Enumeration elements = timeUnits.elements();

        while (elements.hasMoreElements()) {
            retainIntervalTimeUnitsCombobox.addItem((String) elements.nextElement());
        }
    }

    public QueryBuilderPanel buildQueryPane() {
        String policyName = null;
        BackupSelectionInfo[] selections = editClassElementsClientPanel.getPolicyInfo().getBackupSelections();
        // The first backup selection's name is passed as the name argument; with no selections it
        // stays null.
        if ((selections != null) && (selections.length > 0))
            policyName = selections[0].getSelectionName();
        // The owning panel's view must be a Dialog or this cast fails.
        ruleBuilderPanel = new QueryBuilderPanel((Dialog) editClassElementsClientPanel.view, uiArgumentSupplier,
                editClassElementsClientPanel.getPolicyInfo(), policyName, "vmware");
        ruleBuilderPanel.addActionListener(editClassElementsClientPanel.getEnableOptionActionListener());

        return ruleBuilderPanel;
    }

    public QueryObject getQueryURI() {
        return ruleBuilderPanel.getQueryURI();
    }

    public String getQueryURIString() {
        return ruleBuilderPanel.getQueryURIString();
    }

    public void resetQuery() {
        ruleBuilderPanel.resetQuery();
    }

    public void setDiscoveryHost() {
        ruleBuilderPanel.setDiscoveryHost(getDiscoveryHost(true));
    }

    public boolean filterQueryPanel(boolean isVCDSupported) {
        return ruleBuilderPanel.filterQueryPanel(isVCDSupported);
    }

    public void setEnablevCloudSelected(boolean enable) {
        ruleBuilderPanel.setEnablevCloudSelected(enable);
    }

    public void updateVMProxyServerNames() {
        Container parent = getParent();
        if (parent != null) {
            // The wait cursor is undone in setVMPRoxySelection on success, or in the
            // portalException handler or catch block below on failure.
            oldCursor = parent.getCursor();
            parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }
        if (vmProxyServers == null) {
            IServerObjectPortal serverObjectPortal = PortalControl.getServerPortal(uiArgumentSupplier)
                    .getServerObjectPortal();
            try {
                /* Fetch the VM proxy and media servers asynchronously */
                final String masterServer = serverObjectPortal.getMasterServerName();
                serverObjectPortal.getVMAndMediaServers(new ServerObjectModelAdapter() {
                    String[] vmServers;

                    // Builds the combo list: a placeholder entry, then the master server, then
                    // each proxy not already listed. For master m1 and proxies [m1, p1] the result
                    // is [Backup Media Server, m1, p1].
                    public void vmProxyServerListFetched(VMProxyListFetchedEvent evt) {
                        List<String> vmProxyServerList;

                        vmServers = evt.getVMProxyServerList();
                        vmProxyServerList = new ArrayList<String>();
                        // Index 0 is always this placeholder, which setVMPRoxySelection selects
                        // for the MEDIA_SERVER value and getDiscoveryHost translates back.
                        vmProxyServerList.add("Backup Media Server");
                        vmProxyServerList.add(masterServer);
                        for (int i = 0, length = vmServers.length; i < length; i++) {
                            if (!vmProxyServerList.contains(vmServers[i])) {
                                vmProxyServerList.add(vmServers[i]);
                            } // if
                        } // for
                        vmProxyServers = vmProxyServerList.toArray(new String[0]);
                        setVMPRoxySelection();
                    } // vmProxyServerListFetched

                    public void portalException(PortalExceptionEvent evt) {
                        Debug.print(evt.getPortalException().getMessage());
                        if (QueryPanel.this.getParent() != null)
                            QueryPanel.this.getParent().setCursor(oldCursor);
                    } // portalException
                });
            } catch (Exception exp) {
                Debug.print(exp.getMessage());
                if (getParent() != null)
                    getParent().setCursor(oldCursor);
            }
        } else {
            // The list is already cached, so only the selection is refreshed.
            setVMPRoxySelection();
        }
    }

    public String getSelectedUnit() {
        // Returns the unit label as displayed, not its index.
        return retainIntervalTimeUnitsCombobox.getSelectedItem().toString();
    }

    public int getSpinnerTime() {
        return retainIntervalSpinner.getCurrentValue();
    }

    public long getRetainDiscoveryTime() {
        // The combo index doubles as the unit index TimeUnitStrings expects.
        int timeUnitIndex = retainIntervalTimeUnitsCombobox.getSelectedIndex();
        return timeUnits.getTimeAsSeconds(retainIntervalSpinner.getCurrentValue(), timeUnitIndex);
    }

    /**
     * Shows a stored number of seconds as a count of the largest unit that holds it exactly. Zero
     * sets the spinner to 0, selects hours and disables the unit combo, matching the spinner
     * listener.
     */
    public void setFrequency(long secs) {
        long binaryNumber = 0;
        int originalSelectedUnit = retainIntervalTimeUnitsCombobox.getSelectedIndex();
        int intervalUnit = I_FREQUENCY_DAYS;
        if (secs == 0) {
            retainIntervalSpinner.setCurrentValue(I_FREQUENCY_MINUTES);
            retainIntervalTimeUnitsCombobox.setSelectedIndex(I_FREQUENCY_HOURS);
            retainIntervalTimeUnitsCombobox.setEnabled(false);
        } else {
            // If the split gives any minutes, or has no hours, days or weeks, the whole value is
            // shown in minutes; otherwise any hours, or no days and weeks, gives hours; then days;
            // otherwise weeks. For a split of 0 weeks, 1 day, 0 hours, 0 minutes the days branch
            // runs and the spinner gets secondsToDays(secs).days.
            NBUTimeUtil tmpTime = NBUTimeUtil.secondsToWeeks(secs);

            // Pick the largest unit that represents the interval exactly
            if ((tmpTime.minutes > 0)
                    || ((tmpTime.hours == 0) && (tmpTime.days == 0) && (tmpTime.weeks == 0))) {
                binaryNumber = NBUTimeUtil.secondsToMinutes(secs).minutes;
                intervalUnit = I_FREQUENCY_MINUTES;
            } else if ((tmpTime.hours > 0) || ((tmpTime.days == 0) && (tmpTime.weeks == 0))) {
                binaryNumber = NBUTimeUtil.secondsToHours(secs).hours;
                intervalUnit = I_FREQUENCY_HOURS;
            } else if (tmpTime.days > 0) {
                binaryNumber = NBUTimeUtil.secondsToDays(secs).days;
                intervalUnit = I_FREQUENCY_DAYS;
            } else {
                binaryNumber = tmpTime.weeks;
                intervalUnit = I_FREQUENCY_WEEKS;
            }
            // Reselects only on a change, so the combo's action listener is not triggered
            // needlessly.
            if (intervalUnit != originalSelectedUnit)
                retainIntervalTimeUnitsCombobox.setSelectedIndex(intervalUnit);
            retainIntervalSpinner.setCurrentValue((int) binaryNumber);
        }
    }

    /**
     * Returns the selected host, or an empty string if nothing is selected. The placeholder
     * becomes the master server name when isMasterServer is true, otherwise MEDIA_SERVER; if the
     * master lookup throws, the placeholder text is returned as it is.
     */
    public String getDiscoveryHost(boolean isMasterServer) {
        String discoveryHost = "";
        if (discoveryHostCombobox != null) {
            discoveryHost = (discoveryHostCombobox.getSelectedItem() != null)
                    ? discoveryHostCombobox.getSelectedItem().toString()
                    : "";
            if (discoveryHost.equalsIgnoreCase("Backup Media Server")) {
                if (isMasterServer) {
                    IServerObjectPortal serverObjectPortal = PortalControl.getServerPortal(uiArgumentSupplier)
                            .getServerObjectPortal();
                    try {
                        discoveryHost = serverObjectPortal.getMasterServerName();
                    } catch (PortalException exp) {
                        Debug.print(exp.getMessage());
                    }
                } else {
                    discoveryHost = "MEDIA_SERVER";
                }
            } // if
        }
        return discoveryHost;
    }

    public void setdiscoveryHost(String discoveryHost) {
        discoveryHostCombobox.setSelectedItem(discoveryHost);
    }

    /**
     * Takes the host from the policy's first client, or from the policy attributes when there are
     * no clients, then selects it in the freshly filled combo. Nothing happens until the host list
     * has arrived.
     */
    public void setVMPRoxySelection() {
        String vmProxyServerName = null;
        ClientInfo[] clientList = editClassElementsClientPanel.getPolicyInfo().getClients();
        if ((clientList != null) && (clientList.length > 0))
            vmProxyServerName = clientList[0].clientName_;
        else
            vmProxyServerName = policyAttributes.getVMProxyServerName();
        DefaultArrayComboBoxModel arrayComboBoxModel = (DefaultArrayComboBoxModel) discoveryHostCombobox.getModel();
        if ((arrayComboBoxModel != null) && (vmProxyServers != null)) {
            arrayComboBoxModel.changeModel(vmProxyServers);
            if (getParent() != null)
                getParent().setCursor(oldCursor);
            // With no stored host, the first entry, which is the placeholder, is selected.
            if ((vmProxyServerName == null) || vmProxyServerName.equals("")) {
                if (discoveryHostCombobox.getModel().getSize() > 0)
                    discoveryHostCombobox.setSelectedIndex(0);
            } else {
                if (vmProxyServerName.equals("MEDIA_SERVER")) {
                    discoveryHostCombobox.setSelectedIndex(0);
                } else {
                    discoveryHostCombobox.setSelectedItem(vmProxyServerName);
                }
                // A name not in the list leaves no usable selection, so the placeholder is
                // selected instead.
                Object comboObject = discoveryHostCombobox.getSelectedItem();
                if ((comboObject == null) || comboObject.toString().equals(""))
                    discoveryHostCombobox.setSelectedIndex(0);
            }
            // Passes the resolved host, with the placeholder mapped to the master server, on to
            // the query builder.
            setDiscoveryHost();
        }
    }

    public void setSnapshotMethodArgs(Properties properties) {
        ruleBuilderPanel.setSnapshotMethodArgs(properties);
    }
}
