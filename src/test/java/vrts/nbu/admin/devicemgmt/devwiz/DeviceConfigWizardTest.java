/*
 * Tests the device configuration wizard in stages. A scan through DeviceDiscoveryPortal is
 * filtered by ScanDevicesPage.keepUnconfigured. Rows are turned into [host, arguments] commands by
 * UpdateConfigPage.buildCommands and run one by one through driveAction. The loading dialog's
 * label must fit the text set on it, and the update page's report must show the daemon restart
 * after a failed command. All tests share one in-process server, so devices configured by one test
 * stay configured for the others.
 */
package vrts.nbu.admin.devicemgmt.devwiz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.security.auth.Subject;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.FormattedWizard;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.devicemgmt.DeviceMgmt;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceDiscoveryPortal;

/**
 * The device configuration wizard against the in-process stand-in server: the scan of a media
 * server keeps the devices it finds unconfigured, and the update page configures the chosen ones
 * (robots first, then their drives numbered in the robot), restarting the device daemon on a host
 * it changed also when a later command fails.
 */
class DeviceConfigWizardTest {

    private static final String MASTER = "localhost";
    private static Subject subject;

    @BeforeAll
    static void logIn() throws Exception {
        subject = StandInSession.start();
    }

    @AfterAll
    static void stopServer() {
        StandInServer.stop();
    }

    /**
     * Fetches the global device info of host through the master and keeps only its unconfigured
     * devices in a fresh DeviceWizardInfo. Called again after configuring, it should find nothing
     * left.
     */
    private static DeviceWizardInfo scan(String host) throws Exception {
        DeviceWizardInfo info = new DeviceWizardInfo();
        GlobalInfo[] found = new DeviceDiscoveryPortal(subject, MASTER).fetchGlobalInfo(host, null);
        ScanDevicesPage.keepUnconfigured(info, found, host);
        return info;
    }

    @Test
    void theDevicesFoundOnAHostAreConfiguredAsChosen() throws Exception {
        DeviceWizardInfo info = scan("media1");
        assertEquals(3, info.getDevices().size(), "a robot and two drives are found unconfigured");

        // Robot rows are added before drive rows, which puts the robot's add command first, as the
        // startsWith check below expects.
        List<DeviceSelectionPage.DeviceRow> rows = new ArrayList<>();
        for (Object device : info.getDevices()) {
            if (device instanceof RobotInfo) {
                // The robot is given number 1. Each drive row takes -1 and names the robot
                // "TLD(1)" to place it in robot 1.
                rows.add(new DeviceSelectionPage.DeviceRow(device, "tld", 1));
            }
        }
        for (Object device : info.getDevices()) {
            if (device instanceof DriveInfo) {
                DeviceSelectionPage.DeviceRow drive = new DeviceSelectionPage.DeviceRow(device, "hcart", -1);
                drive.robot = "TLD(1)";
                rows.add(drive);
            }
        }
        // One command per row to configure: one robot and two drives give 3. Each command is a
        // pair of host and argument string, as driveAction takes them.
        String[][] commands = UpdateConfigPage.buildCommands(rows);
        assertEquals(3, commands.length);
        assertTrue(commands[0][1].startsWith("-add -robot 1 -robtype tld -robpath /dev/sg5"), commands[0][1]);

        ServerPortal portal = PortalControl.getServerPortal(subject, MASTER);
        for (String[] c : commands) {
            // Runs the commands in array order, so the robot is added before the drives that name
            // it.
            portal.getDevicePortal().driveAction(c[0], c[1]);
        }

        assertEquals(0, scan("media1").getDevices().size(), "nothing is left unconfigured");
        GlobalInfo configured = (GlobalInfo) portal.getHostPortal().getGlobalInfo(true).getObjects()[0];
        List<String> driveNumbers = new ArrayList<>();
        // Only drives placed in robot 1 are collected, in listed order, and they should be
        // numbered 1 and 2.
        for (DriveInfo d : configured.getAllDriveInfo()) {
            if ("1".equals(d.getRobotNumberString())) {
                driveNumbers.add(d.getRobotDriveNumberString());
            }
        }
        assertEquals(List.of("1", "2"), driveNumbers);
    }

    @Test
    void aDeviceLeftUncheckedIsNotConfigured() throws Exception {
        DeviceSelectionPage.DeviceRow robot = new DeviceSelectionPage.DeviceRow(new RobotInfo(), "tld", 5);
        // Unticking the row drops it from buildCommands, which therefore returns no commands.
        robot.configure = false;
        List<DeviceSelectionPage.DeviceRow> rows = new ArrayList<>();
        rows.add(robot);
        assertEquals(0, UpdateConfigPage.buildCommands(rows).length);
    }

    @Test
    void theLoadingDialogGrowsToTheWholeTextTheScanSetsFromItsTask() throws Exception {
        // Holder that carries the loader, built on the event thread, out to the test thread.
        DeviceWizardPanel.DataLoader[] loader = new DeviceWizardPanel.DataLoader[1];
        SwingUtilities.invokeAndWait(() -> {
            DeviceWizardInfo info = new DeviceWizardInfo();
            info.setWizard(new FormattedWizard(null, true, null, 1, 0, 0, false, "Wizard") {
            });
            // Overrides createMainPanel to return an empty panel, so the page can be built without
            // its real content.
            DeviceWizardPanel page = new DeviceWizardPanel(1, info, "Scan", null, false) {
                protected Component createMainPanel() {
                    return new JPanel();
                }
            };
            // DataLoader is an inner class, so it is created through the page instance.
            loader[0] = page.new DataLoader("Device Configuration Wizard");
        });
        // as ScanDevicesPage does from its task, off the event thread
        String text = "Scanning localhost-with-a-long-name.example...";
        // Called off the event thread, and the following invokeAndWait task runs only after any
        // event-thread work queued before it.
        loader[0].setText(text);
        SwingUtilities.invokeAndWait(() -> {
            loader[0].validate();
            CommonLabel label = find(loader[0].getContentPane(), CommonLabel.class);
            assertEquals(text, label.getText());
            // The label must be at least as wide as its preferred size, meaning the whole text is
            // laid out unclipped.
            assertTrue(label.getWidth() >= label.getPreferredSize().width, label.getWidth() + " < "
                       + label.getPreferredSize().width);
            loader[0].dispose();
        });
    }

    @Test
    void aCommandThatFailsAfterAnotherHasTheDaemonRestartedOnTheHostAlreadyChanged() throws Exception {
        // The same drive object backs both rows, so both produce the same add command for
        // /dev/nst9 on media1.
        DriveInfo drive = new DriveInfo("media1");
        drive.setDeviceHostname("media1");
        drive.setDrivePath("/dev/nst9");
        // the second adds the same path again, which is refused
        List<DeviceSelectionPage.DeviceRow> rows = List.of(new DeviceSelectionPage.DeviceRow(drive, "hcart", -1),
            new DeviceSelectionPage.DeviceRow(drive, "hcart", -1));
        UIArgumentSupplierAdapter args = new UIArgumentSupplierAdapter() {
            public Subject getSubject() {
                return subject;
            }

            public String getServerName() {
                return MASTER;
            }
        };
        String[] report = new String[1];
        SwingUtilities.invokeAndWait(() -> {
            DeviceConfigWizard wizard = new DeviceConfigWizard(args, new DeviceMgmt(args, null));
            // The wizard's panel at index 5 is expected to be the update page, and the cast fails
            // if it is not.
            UpdateConfigPage page = (UpdateConfigPage) wizard.getPanel(5);
            page.initialize(rows);
            page.startExecution();
            // The report is read within the same event-thread task, right after startExecution
            // returns.
            report[0] = ((JTextArea) find(page, JScrollPane.class).getViewport().getView()).getText();
            wizard.dispose();
        });
        assertTrue(report[0].contains("media1: -add -drive -type hcart -path /dev/nst9"), report[0]);
        // The restart message for media1 must appear even though the second command was refused.
        assertTrue(report[0].contains(Util.format(LocalizedConstants.FMT_DevWiz_Daemon_Restarted, "media1")), report[0]);
    }

    /**
     * Depth-first search in component order: a match deep inside an earlier child wins over a
     * later sibling. It returns null when nothing matches.
     */
    private static <T> T find(java.awt.Container c, Class<T> kind) {
        for (Component child : c.getComponents()) {
            if (kind.isInstance(child)) {
                return kind.cast(child);
            }
            T found = child instanceof java.awt.Container ? find((java.awt.Container) child, kind) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
