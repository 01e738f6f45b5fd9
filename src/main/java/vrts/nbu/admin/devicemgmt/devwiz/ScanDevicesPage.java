/*
 * Scans each host checked on the host page, one after another and behind a modal loading dialog,
 * asking the device discovery portal what that host sees. Every robot and drive it finds that is
 * not configured and whose device host is that host goes into the wizard info's device list, which
 * the next page reads. A failing host marks a load error and adds its message to the report, but
 * the scan goes on with the remaining hosts. Cancelling the dialog stops the loop before the next
 * host. The per-host lines are shown in the read-only report area once the dialog has closed.
 */
package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceDiscoveryPortal;

/**
 * Page 2: the hosts chosen are scanned; the robots and drives they see that are not configured
 * yet are kept for the next page.
 */
public class ScanDevicesPage extends DeviceWizardPanel implements ExecuteWizardPanel {

    private final HelpTopicInfo helpTopicInfo_ = new HelpTopicInfo("Wizard", "HIIDD_DEVICE_SCAN");
    private JTextArea report_;

    public ScanDevicesPage(DeviceWizardInfo wizardInfo) {
        super(2, wizardInfo, DG_Device_Configuration_Wizard, LB_DevWiz_Scan_Subheader, false);
    }

    protected Component createMainPanel() {
        report_ = new JTextArea();
        report_.setEditable(false);
        JScrollPane pane = new JScrollPane(report_);
        pane.setPreferredSize(new Dimension(400, 200));
        return pane;
    }

    /**
     * Scans each host chosen (behind the loading dialog) and reports what it found.
     */
    public void startExecution() {
        final DeviceWizardInfo info = getDeviceWizardInfo();
        // The device list is reset before any host is scanned, so each run of the page starts
        // keepUnconfigured over from nothing.
        info.setDevices(null);
        report_.setText("");
        final StringBuffer report = new StringBuffer();
        final WizardHostInfo[] hosts = info.getScanHosts();
        ServerPortal serverPortal = info.getServerPortal();
        // One discovery portal, built from the server portal's subject and server name, serves
        // every host of the run.
        final DeviceDiscoveryPortal discovery = new DeviceDiscoveryPortal(serverPortal.getSubject(),
                                                                          serverPortal.getServerName());
        final DataLoader loader = new DataLoader(DG_Device_Configuration_Wizard);
        loader.load(new Runnable() {
            public void run() {
                // The interrupted flag is read once per host, so a host already being scanned when
                // the user cancels is finished first.
                for (int i = 0; i < hosts.length && !info.isLoadInterrupted(); i++) {
                    if (!hosts[i].isSelected()) {
                        continue;
                    }
                    // This runs on the worker thread; DataLoader.setText moves the update onto the
                    // event thread itself.
                    loader.setText(Util.format(FMT_DevWiz_Scanning_Host, hosts[i].getHostname()));
                    try {
                        GlobalInfo[] found = discovery.fetchGlobalInfo(hosts[i].getHostname(), null);
                        int count = keepUnconfigured(info, found, hosts[i].getHostname());
                        report.append(Util.format(FMT_DevWiz_Devices_Found,
                            new String[] { hosts[i].getHostname(), String.valueOf(count) })).append('\n');
                    } catch (PortalException pe) {
                        // No break here: the error is recorded and the loop moves on, so one
                        // unreachable host does not hide the others' devices.
                        info.setLoadError(true);
                        report.append(hosts[i].getHostname()).append(": ").append(pe.getMessage()).append('\n');
                    }
                }
            }
        });
        // load returns only after the dialog is hidden, either by the worker finishing or by
        // Cancel, so the report is copied into the text area here rather than from the task.
        report_.setText(report.toString());
        if (info.isLoadInterrupted()) {
            report_.append(LB_DevWiz_Scan_Interrupted);
        }
    }

    /**
     * Keeps the devices of host that are not configured; returns how many.
     */
    static int keepUnconfigured(DeviceWizardInfo info, GlobalInfo[] found, String host) {
        // Worked case: for host "hosta", an unconfigured robot reported with device host "HostA"
        // is kept, because the match ignores case. A configured drive, or one reported for another
        // host, is skipped. A null found array or null robot or drive arrays count as empty, and
        // the method then returns 0.
        int count = 0;
        for (int g = 0; found != null && g < found.length; g++) {
            RobotInfo[] robots = found[g].getRobotInfo();
            for (int i = 0; robots != null && i < robots.length; i++) {
                if (!robots[i].isConfigured() && host.equalsIgnoreCase(robots[i].getDeviceHostname())) {
                    // Robots and drives go into the same list, robots of each GlobalInfo first;
                    // nothing here removes duplicates.
                    info.getDevices().add(robots[i]);
                    count++;
                }
            }
            DriveInfo[] drives = found[g].getAllDriveInfo();
            for (int i = 0; drives != null && i < drives.length; i++) {
                if (!drives[i].isConfigured() && host.equalsIgnoreCase(drives[i].getDeviceHostname())) {
                    info.getDevices().add(drives[i]);
                    count++;
                }
            }
        }
        return count;
    }

    public int getNextPanel() {
        return 3;
    }

    public int getPreviousPanel() {
        return 1;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        return helpTopicInfo_;
    }
}
