/*
 * Builds the list of device hosts to scan the first time the page is shown, one entry per host in
 * the configuration's global info and each one checked, and keeps it in DeviceWizardInfo, where
 * ScanDevicesPage reads the same array. The two-column table (check box, host name) reads and
 * writes those WizardHostInfo objects directly. Every check box change re-runs nextClicked through
 * updateNext, so Next follows the choice at once.
 */
package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVTablePane;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.HostInfo;

/**
 * Page 1: the device hosts to scan for devices, all checked at first.
 */
public class ScanHostsPage extends DeviceWizardPanel {

    private final HelpTopicInfo helpTopicInfo_ = new HelpTopicInfo("Wizard", "HIIDD_DEVICE_HOSTS");
    private HostModel model_;

    public ScanHostsPage(DeviceWizardInfo wizardInfo) {
        super(1, wizardInfo, DG_Device_Configuration_Wizard, LB_DevWiz_Hosts_Subheader, false);
    }

    protected Component createMainPanel() {
        model_ = new HostModel();
        JVTablePane pane = new JVTablePane(model_);
        pane.setPreferredSize(new Dimension(400, 200));
        return pane;
    }

    /**
     * Lists the device hosts of the configuration the first time the page is shown.
     */
    public void initialize(Object argument) {
        DeviceWizardInfo info = getDeviceWizardInfo();
        // The list is built only while none exists, so coming back to this page keeps the user's
        // earlier checks instead of checking every host again.
        if (info.getScanHosts() == null) {
            GlobalInfo globalInfo = info.getDeviceConfigWizard().getDeviceMgmtInf().getGlobalInfo(false);
            // A null global info gives an empty list: the table has no rows and nextClicked
            // returns false.
            HostInfo[] hosts = (globalInfo == null) ? new HostInfo[0] : globalInfo.getHostInfo();
            WizardHostInfo[] scanHosts = new WizardHostInfo[hosts.length];
            for (int i = 0; i < hosts.length; i++) {
                scanHosts[i] = new WizardHostInfo(hosts[i].getHostname(), true);
            }
            info.setScanHosts(scanHosts);
        }
        model_.fireTableDataChanged();
        updateNext();
    }

    private void updateNext() {
        // The control with this id is enabled exactly when nextClicked finds a checked host.
        setEnabled(8102, nextClicked());
    }

    /**
     * Next needs at least one host checked.
     */
    public boolean nextClicked() {
        WizardHostInfo[] hosts = getDeviceWizardInfo().getScanHosts();
        for (int i = 0; hosts != null && i < hosts.length; i++) {
            if (hosts[i].isSelected()) {
                return true;
            }
        }
        return false;
    }

    public int getNextPanel() {
        return 2;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        return helpTopicInfo_;
    }

    private class HostModel extends AbstractTableModel {
        /**
         * The array is fetched from the wizard info on every call rather than cached, so rows
         * appear once initialize has stored it; before that, null counts as zero rows.
         */
        private WizardHostInfo[] hosts() {
            WizardHostInfo[] hosts = getDeviceWizardInfo().getScanHosts();
            return (hosts == null) ? new WizardHostInfo[0] : hosts;
        }

        public int getRowCount() {
            return hosts().length;
        }

        public int getColumnCount() {
            return 2;
        }

        public String getColumnName(int column) {
            return (column == 0) ? CH_Scan : CH_Device_Host;
        }

        public Class getColumnClass(int column) {
            return (column == 0) ? Boolean.class : String.class;
        }

        public boolean isCellEditable(int row, int column) {
            return column == 0;
        }

        public Object getValueAt(int row, int column) {
            WizardHostInfo host = hosts()[row];
            return (column == 0) ? (Object) Boolean.valueOf(host.isSelected()) : host.getHostname();
        }

        public void setValueAt(Object value, int row, int column) {
            // Only column 0 is editable and its class is Boolean, so the value the table's editor
            // passes in here is a Boolean.
            hosts()[row].setSelected(((Boolean) value).booleanValue());
            fireTableRowsUpdated(row, row);
            updateNext();
        }
    }
}
