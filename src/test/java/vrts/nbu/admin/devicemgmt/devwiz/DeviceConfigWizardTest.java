package vrts.nbu.admin.devicemgmt.devwiz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.security.auth.Subject;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.FormattedWizard;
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
 * (robots first, then their drives numbered in the robot).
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

        List<DeviceSelectionPage.DeviceRow> rows = new ArrayList<>();
        for (Object device : info.getDevices()) {
            if (device instanceof RobotInfo) {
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
        String[][] commands = UpdateConfigPage.buildCommands(rows);
        assertEquals(3, commands.length);
        assertTrue(commands[0][1].startsWith("-add -robot 1 -robtype tld -robpath /dev/sg5"), commands[0][1]);

        ServerPortal portal = PortalControl.getServerPortal(subject, MASTER);
        for (String[] c : commands) {
            portal.getDevicePortal().driveAction(c[0], c[1]);
        }

        assertEquals(0, scan("media1").getDevices().size(), "nothing is left unconfigured");
        GlobalInfo configured = (GlobalInfo) portal.getHostPortal().getGlobalInfo(true).getObjects()[0];
        List<String> driveNumbers = new ArrayList<>();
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
        robot.configure = false;
        List<DeviceSelectionPage.DeviceRow> rows = new ArrayList<>();
        rows.add(robot);
        assertEquals(0, UpdateConfigPage.buildCommands(rows).length);
    }

    @Test
    void theLoadingDialogGrowsToTheWholeTextTheScanSetsFromItsTask() throws Exception {
        DeviceWizardPanel.DataLoader[] loader = new DeviceWizardPanel.DataLoader[1];
        SwingUtilities.invokeAndWait(() -> {
            DeviceWizardInfo info = new DeviceWizardInfo();
            info.setWizard(new FormattedWizard(null, true, null, 1, 0, 0, false, "Wizard") {
            });
            DeviceWizardPanel page = new DeviceWizardPanel(1, info, "Scan", null, false) {
                protected Component createMainPanel() {
                    return new JPanel();
                }
            };
            loader[0] = page.new DataLoader("Device Configuration Wizard");
        });
        // as ScanDevicesPage does from its task, off the event thread
        String text = "Scanning localhost-with-a-long-name.example...";
        loader[0].setText(text);
        SwingUtilities.invokeAndWait(() -> {
            loader[0].validate();
            CommonLabel label = find(loader[0].getContentPane(), CommonLabel.class);
            assertEquals(text, label.getText());
            assertTrue(label.getWidth() >= label.getPreferredSize().width, label.getWidth() + " < "
                       + label.getPreferredSize().width);
            loader[0].dispose();
        });
    }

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
