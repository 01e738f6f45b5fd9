/*
 * Tests the Devices view and the device portals against a server that StandInSession.start brings
 * up in this process. One DeviceMgmt view, one ServerPortal and one Subject are built before any
 * test and shared by all of them. Each test asserts through configuration(), which asks that view
 * for its GlobalInfo. @Order runs the tests as a sequence that changes the server's device
 * configuration step by step. HCART.000 is created at order 2 and removed with robot 0 at order 6.
 * IBM.ULT3580-TD4.001 is renamed shared1 at order 4 and loses its media server path at order 5.
 * JUnit picks the order among tests that share a number. The class implements LocalizedConstants
 * so that the error message and button text constants can be used unqualified in the assertions.
 */
package vrts.nbu.admin.devicemgmt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.security.auth.Subject;
import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import standin.server.StandInServer;
import vrts.common.swing.JVList;
import vrts.common.swing.JVTable;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.devicemgmt.diskgroup.DiskPoolsLicenseVerifier;
import vrts.nbu.admin.devicemgmt.mhdrives.MultihostedDriveWizard;
import vrts.nbu.admin.devicemgmt.mhdrives.PanelC;
import vrts.nbu.admin.devicemgmt.mhdrives.PanelEnd;
import vrts.nbu.admin.devicemgmt.ftpipe.SANClientLicenseVerifier;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.MultihostedDriveInfo;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.DiskGroupPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDGEditableProperties;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.ServerGroupPortal;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.IServerGroupServerType;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo;
import vrts.nbu.admin.icache.mediadevices.DeviceDelegate;
import vrts.nbu.admin.icache.mediadevices.adapter.DevicePortal;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;

/**
 * The Devices node against the in-process stand-in server: the device configuration it reads,
 * robots and drives configured the way its actions send them, drive name rules, the device
 * daemon restart, server groups, NDMP credentials, and the licence checks that stay refused.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class DeviceConfigurationTest implements LocalizedConstants {

    /**
     * The master server name reported by the argument supplier and passed to every portal
     * constructor.
     */
    private static final String MASTER = "localhost";
    private static Subject subject;
    /**
     * Built once in logIn for the master server and reused by every test for its device, daemon
     * and host attribute portals.
     */
    private static ServerPortal portal;
    /**
     * The single view whose configuration every assertion reads. It is built on the event thread
     * because it is a Swing component.
     */
    private static DeviceMgmt view;
    private static UIArgumentSupplierAdapter args;

    @BeforeAll
    static void logIn() throws Exception {
        subject = StandInSession.start();
        portal = PortalControl.getServerPortal(subject, MASTER);
        args = new UIArgumentSupplierAdapter() {
            public Subject getSubject() {
                return subject;
            }

            public String getServerName() {
                return MASTER;
            }
        };
        // DeviceMgmt is built with the shared supplier and a null second argument, once for the
        // whole class.
        SwingUtilities.invokeAndWait(() -> view = new DeviceMgmt(args, null));
    }

    @AfterAll
    static void stopServer() {
        StandInServer.stop();
    }

    /**
     * Called again after each change, and the assertions expect the result to show that change.
     */
    private static GlobalInfo configuration() {
        return view.getGlobalInfo(true);
    }

    /**
     * Linear search by exact drive name, returning null when no drive matches; the tests use null
     * to show that a drive has gone.
     */
    private static DriveInfo drive(String name) {
        for (DriveInfo d : configuration().getAllDriveInfo()) {
            if (name.equals(d.getDriveName())) {
                return d;
            }
        }
        return null;
    }

    /** Paths as the drive dialog keeps them: host, NDMP host, path, port, bus, target, lun, enabled, reserve. */
    private static String[] path(String host, String path) {
        // Fills the nine slots in the order the comment above lists: index 0 is the host, index 2
        // the path, and index 7 is "yes". All other slots are empty.
        return new String[] {host, "", path, "", "", "", "", "yes", ""};
    }

    /** Runs the commands as DriveAction.runCommands does; the name the server gave first. */
    private static String run(String[][] commands) throws PortalException {
        // Each command row holds a host at index 0 and an argument string at index 1, and the two
        // are sent to driveAction in that order.
        DevicePortal devices = portal.getDevicePortal();
        String name = null;
        for (String[] c : commands) {
            String reply = devices.driveAction(c[0], c[1]);
            // Keeps the first non-null reply; later replies are dropped. For replies null, "A",
            // "B" the result is "A". A PortalException from any command ends the loop, and the
            // commands sent before it stay applied.
            name = (name == null) ? reply : name;
        }
        return name;
    }

    @Test
    @Order(1)
    void theDevicesViewReadsTheHostsRobotsAndDrives() {
        GlobalInfo info = configuration();
        assertNotNull(info);
        // The server reports two hosts: the master and media1.
        assertEquals(2, info.getHostInfo().length);
        RobotInfo robot = info.getRobotInfo("0");
        assertEquals("TLD(0)", robot.getDisplayName());
        assertEquals(1, robot.getRobotInfoList().length, "the robot is shared with the media server");
        assertNotNull(drive("IBM.ULT3580-TD4.000"));
        assertEquals(1, drive("IBM.ULT3580-TD4.001").getDriveInfoList().length, "the drive has a path on each host");
    }

    @Test
    @Order(0)
    void theSharedDriveWizardListsTheSharedDriveAndLaysOutItsLaterPages() throws Exception {
        // The shared drive is found through media1's host entry, which lists exactly one
        // multihosted drive.
        MultihostedDriveInfo[] shared = configuration().getHostInfo("media1").getMultihostedDriveInfo();
        assertEquals(1, shared.length);
        assertEquals("IBM.ULT3580-TD4.001", shared[0].getDriveName());
        SwingUtilities.invokeAndWait(() -> {
            MultihostedDriveWizard wizard = new MultihostedDriveWizard(args, view);
            // The wizard is packed before any page is shown.
            wizard.pack();
            wizard.showWizardPanel(0, null);
            wizard.nextButton_clicked();
            // The page number is taken from the current page's getNextPanel after Next; the
            // assertion message states what it means.
            assertEquals(4, wizard.getCurrentPanel().getNextPanel(), "a new drive outside a robot");
            // Jumps straight to page 8 with the shared drive, and that page's configuration
            // analysis must return true.
            wizard.showWizardPanel(8, shared[0]);
            assertTrue(((PanelEnd) wizard.getCurrentPanel()).doConfigurationAnalysis());
            wizard.dispose();
        });
    }

    @Test
    @Order(0)
    void theDriveDialogOffersEachDriveTypeOnce() throws Exception {
        List<String> types = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            // The first LightComboBox that Refusals.find lists in a freshly built drive dialog is
            // taken to be the drive type list.
            LightComboBox combo = Refusals.find(new DriveDialog(view, portal, null), LightComboBox.class).get(0);
            for (int i = 0; i < combo.getItemCount(); i++) {
                types.add(combo.getItemAt(i).toString());
            }
        });
        assertEquals(12, types.size(), types.toString());
        // Comparing the list's size with the size of a HashSet of the same names shows that no
        // type is offered twice.
        assertEquals(12, new java.util.HashSet<>(types).size(), types.toString());
        assertTrue(types.contains("1/4\" Cartridge (qscsi)"), types.toString());
    }

    @Test
    @Order(0)
    void theOpticalDriveDialogKeepsOkWhenTheCursorGoesBackInAFilledField() throws Exception {
        boolean[] ok = new boolean[1];
        SwingUtilities.invokeAndWait(() -> {
            OpticalDriveDialog dialog = new OpticalDriveDialog(view, portal, false, null);
            dialog.initialize(view.getMediaManagerInfo(false));
            List<CommonTextField> fields = Refusals.find(dialog, CommonTextField.class);
            fields.get(0).setText("optical1");
            fields.get(1).setText("/dev/rdsk/c0t5d0s2");
            // Moving the caret back to 0 in the filled data device field is the move the test name
            // describes, and OK must stay enabled afterwards.
            fields.get(1).setCaretPosition(0);
            // The state of OK is read before dispose, still on the event thread.
            ok[0] = dialog.okButton.isEnabled();
            dialog.dispose();
        });
        assertTrue(ok[0], "the drive name and the data device are filled");
    }

    @Test
    @Order(0)
    void anOpticalDrivePathWithASpaceIsRefusedBeforeAnythingIsSent() throws Exception {
        NewOpticalDriveAction add = new NewOpticalDriveAction(view, view, portal);
        ChangeOpticalDriveAction change = new ChangeOpticalDriveAction(view, view, portal);
        SwingUtilities.invokeAndWait(() -> {
            // The add action's dialog field is set directly, so that pressing OK acts on these
            // entries.
            add.driveDialog = new OpticalDriveDialog(view, portal, false, add);
            add.driveDialog.initialize(view.getMediaManagerInfo(false));
            List<CommonTextField> fields = Refusals.find(add.driveDialog, CommonTextField.class);
            fields.get(0).setText("optical2");
            // The data device path holds a space, which both actions must refuse.
            fields.get(1).setText("/dev/rdsk/optical 2");
        });
        // The change action keeps its dialog in the private field dDialog, which is set by
        // reflection to the same dialog so that both actions check the same entries.
        java.lang.reflect.Field changed = ChangeOpticalDriveAction.class.getDeclaredField("dDialog");
        changed.setAccessible(true);
        changed.set(change, add.driveDialog);
        for (java.awt.event.ActionListener action : List.of(add, change)) {
            // Refusals.of gives the message the action reports, and the assertion needs it
            // non-null and holding ERRORMSG_INVALID_DRIVE_PATH.
            String message = Refusals.of(() -> action.actionPerformed(new java.awt.event.ActionEvent(action, 0, "OK")));
            assertTrue(message != null && message.contains(ERRORMSG_INVALID_DRIVE_PATH), message);
        }
        // No drive named optical2 exists afterwards, so neither action sent a command.
        assertNull(drive("optical2"));
        SwingUtilities.invokeAndWait(add.driveDialog::dispose);
    }

    @Test
    @Order(0)
    void textAddedToTheDriveNameOrderKeepsTheChosenItemSelected() throws Exception {
        int[][] selected = new int[1][];
        SwingUtilities.invokeAndWait(() -> {
            ConfigureNameSeedDialog dialog = new ConfigureNameSeedDialog(portal, null);
            dialog.initialize(null);
            CommonTextField text = Refusals.find(dialog, CommonTextField.class).get(0);
            AbstractButton add = Refusals.button(dialog, BT_Add_Custom_Text_Arrow);
            text.setText("a");
            add.doClick();
            text.setText("b");
            add.doClick();
            JVList order = null;
            // Several lists may be present. The loop keeps the last one that holds exactly two
            // items beginning with "a", which is the order list after two adds.
            for (JVList list : Refusals.find(dialog, JVList.class)) {
                order = (list.getModel().getSize() == 2 && "a".equals(String.valueOf(list.getModel().getElementAt(0))))
                    ? list : order;
            }
            // Only the first item is selected before "c" is added.
            order.setSelectedIndex(0);
            text.setText("c");
            add.doClick();
            // The selection is read right after the third add, on the event thread.
            selected[0] = order.getSelectedIndices();
            dialog.dispose();
        });
        assertEquals("[0]", java.util.Arrays.toString(selected[0]), "only the chosen item stays selected");
    }

    @Test
    @Order(2)
    void aNewRoboticDriveIsNamedByTheRulesAndJoinsItsRobot() throws Exception {
        RobotInfo robot = configuration().getRobotInfo("0");
        String[][] paths = {path(MASTER, "/dev/nst7")};
        // The drive name is empty, so the name must come from the server: the first reply,
        // HCART.000. The drive is placed in robot 0 at drive number "3", with the same path list
        // passed twice.
        String[][] commands = DriveAction.buildCommands(true, -1, "", new DriveType(3, "hcart", "hcart"), robot, "3",
            paths, paths);

        assertEquals("HCART.000", run(commands));
        DriveInfo drive = drive("HCART.000");
        assertEquals("0", drive.getRobotNumberString());
        assertEquals(3, drive.getRobotDriveNumber());
        assertEquals("/dev/nst7", drive.getDrivePath());

        // This asks for the same robot drive number "3" under the name tape9, so the server
        // refuses it as in use and tape9 is never created.
        String[][] again = DriveAction.buildCommands(true, -1, "tape9", new DriveType(3, "hcart", "hcart"), robot, "3",
            new String[][] {path(MASTER, "/dev/nst8")}, new String[][] {path(MASTER, "/dev/nst8")});
        PortalException taken = assertThrows(PortalException.class, () -> run(again));
        assertTrue(taken.getMessage().contains("in use"), taken.getMessage());
        assertNull(drive("tape9"));
    }

    @Test
    @Order(3)
    void driveEntriesAreCheckedBeforeAnythingIsSent() {
        DriveType hcart = new DriveType(3, "hcart", "hcart");
        // Each check throws IllegalArgumentException carrying the localized message, before any
        // command is built or sent.
        assertEquals(ERRORMSG_MISSING_DRIVE_NAME,
            assertThrows(IllegalArgumentException.class, () -> DriveAction.checkDriveName("")).getMessage());
        String[][] badPath = {path(MASTER, "/dev/nst 9")};
        assertEquals(ERRORMSG_INVALID_DRIVE_PATH, assertThrows(IllegalArgumentException.class,
            () -> DriveAction.buildCommands(true, -1, "d1", hcart, null, "", badPath, badPath)).getMessage());
        String[][] noPath = {path(MASTER, "")};
        assertEquals(ERRORMSG_INVALID_DRIVE_PATH, assertThrows(IllegalArgumentException.class,
            () -> DriveAction.buildCommands(true, -1, "d1", hcart, null, "", noPath, noPath)).getMessage());
        // Port "0", bus "1" and lun "0" are given but the target is empty. With the path also
        // empty, the SCSI address error is reported rather than the path error.
        String[][] halfScsi = {{MASTER, "", "", "0", "1", "", "0", "yes", ""}};
        assertEquals(ERRORMSG_INVALID_SCSI_ADDRESS, assertThrows(IllegalArgumentException.class,
            () -> DriveAction.buildCommands(true, -1, "d1", hcart, null, "", halfScsi, halfScsi)).getMessage());
        // An empty path list is reported as a missing drive path.
        assertEquals(ERRORMSG_MISSING_DRIVE_PATH, assertThrows(IllegalArgumentException.class,
            () -> DriveAction.buildCommands(true, -1, "d1", hcart, null, "", new String[0][], new String[0][]))
                .getMessage());
    }

    @Test
    @Order(4)
    void aDriveChangedFromTheMediaServersRowShowsAndKeepsEveryPath() throws Exception {
        // Element 0 of the drive's list is the media server's row of the shared drive, and the
        // dialog is opened from that row.
        DriveInfo mediaRow = drive("IBM.ULT3580-TD4.001").getDriveInfoList()[0];
        List<String[]> commands = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            DriveDialog dialog = new DriveDialog(view, portal, null);
            dialog.initialize(view.getMediaManagerInfo(false), mediaRow);
            // The first text field is taken to be the drive name, which is changed to shared1.
            Refusals.find(dialog, CommonTextField.class).get(0).setText("shared1");
            commands.addAll(List.of(new DriveAction(view, null, portal).buildCommands(dialog)));
        });
        // The commands go to the master twice and to media1 once, one command row for each host
        // that has a path.
        assertEquals(List.of(MASTER, MASTER, "media1"), commands.stream().map(c -> c[0]).toList(),
            "both paths, so both hosts are offered the device daemon restart");
        // The commands are sent; afterwards the old name is gone and shared1 has one path entry.
        run(commands.toArray(new String[0][]));

        assertNull(drive("IBM.ULT3580-TD4.001"));
        assertEquals(1, drive("shared1").getDriveInfoList().length);
    }

    @Test
    @Order(5)
    void theSharedDriveWizardFromTheMediaServerShowsEveryPathAndAnUntickedHostLosesItsPath() throws Exception {
        MultihostedDriveInfo shared = configuration().getHostInfo("media1").getMultihostedDriveInfo()[0];
        List<String> restart = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            MultihostedDriveWizard wizard = new MultihostedDriveWizard(args, view);
            wizard.pack();
            // Page 6 opens with media1's shared drive, and Next leads to the PanelC page holding
            // the host table.
            wizard.showWizardPanel(6, shared);
            wizard.nextButton_clicked();
            PanelC page = (PanelC) wizard.getCurrentPanel();
            JVTable hosts = Refusals.find(page, JVTable.class).get(0);
            // Row 0 shows the master's path in column 2.
            assertEquals("/dev/nst1", hosts.getValueAt(0, 2));
            // Unticking column 0 of row 1 drops that host from the drive. After Next, shared1 has
            // no path entries left, as checked below.
            hosts.setValueAt(Boolean.FALSE, 1, 0);
            wizard.nextButton_clicked();
            // getConfiguredHosts still lists both hosts, because both are offered the device
            // daemon restart.
            restart.addAll(List.of(page.getConfiguredHosts()));
            wizard.dispose();
        });
        assertEquals(0, drive("shared1").getDriveInfoList().length);
        assertEquals(List.of(MASTER, "media1"), restart, "the hosts offered the device daemon restart");
    }

    @Test
    @Order(6)
    void aRobotNumberTakenByAnotherTypeIsRefusedAndADeletedRobotTakesItsDrives() throws Exception {
        DevicePortal devices = portal.getDevicePortal();
        // Robot number 0 already belongs to the TLD robot, so adding a tl8 robot as 0 is refused
        // as in use.
        PortalException taken = assertThrows(PortalException.class,
            () -> devices.driveAction("media1", "-add -robot 0 -robtype tl8 -robpath /dev/sg4"));
        assertTrue(taken.getMessage().contains("in use"), taken.getMessage());

        // Number 1 is free, so the tl8 robot is added and shows as TL8(1).
        devices.driveAction("media1", "-add -robot 1 -robtype tl8 -robpath /dev/sg4");
        assertEquals("TL8(1)", configuration().getRobotInfo("1").getDisplayName());

        // Deleting robot 0 also removes the drive HCART.000 created at order 2, and empties robot
        // 0's list.
        devices.driveAction(MASTER, "-multiple_delete -robot 0");
        assertNull(drive("HCART.000"));
        assertEquals(0, configuration().getRobotInfo("0").getRobotInfoList().length);
    }

    @Test
    @Order(7)
    void driveNameRulesAreReadAndAHostRuleNamesTheNextDrive() throws Exception {
        DeviceDelegate devices = new DeviceDelegate(subject, MASTER);
        HashMap fields = devices.fetchDriveSeedFields();
        // The seed field map pairs field keys with their display names.
        assertEquals("Serial number", fields.get("SERIAL_NUM"));

        // The three arrays run in parallel, with one entry each for host, rule and action; here
        // media1 gets one rule, added.
        devices.updateDriveSeedRules(new String[] {"media1"}, new String[] {"SERIAL_NUM:#_:HOST_NAME"},
            new String[] {"add"});
        assertEquals("SERIAL_NUM:#_:HOST_NAME", devices.fetchDriveSeedRules().get("media1"));
        // The next drive added on media1 is named by the new rule, which joins its serial number
        // and host name: HU1040AB01_media1.
        assertEquals("HU1040AB01_media1",
            portal.getDevicePortal().driveAction("media1", "-add -drive -type hcart -path /dev/nst4"));
    }

    @Test
    @Order(8)
    void theDeviceDaemonIsRestarted() throws Exception {
        // Status 0 means the restart on media1 succeeded.
        assertEquals(0, portal.getDaemonPortal().restartDaemon("media1").getStatusCode());
    }

    @Test
    @Order(9)
    void serverGroupsAreCreatedAndDeletedAndUnknownServersRefused() throws Exception {
        ServerGroupPortal groups = new ServerGroupPortal(subject, MASTER, MASTER);
        ServerGroupInfo group = ServerGroupInfo.createEmpty();
        group.setServerGroupName("sharing2");
        group.setServerGroupType("MediaSharing");
        group.setState("ACTIVE");
        group.setDescription("two servers");
        group.addServer(ServerGroupServerInfo.createInfo("media1", "sharing2", "MediaSharing", 1));
        groups.addServerGroup(group);
        // The seeded group plus sharing2 makes two.
        assertEquals(2, groups.fetchServerGroups().length);

        ServerGroupInfo unknown = ServerGroupInfo.createEmpty();
        unknown.setServerGroupName("ghosts");
        unknown.setServerGroupType("MediaSharing");
        unknown.setState("ACTIVE");
        unknown.setDescription("");
        unknown.addServer(ServerGroupServerInfo.createInfo("nohost", "ghosts", "MediaSharing", 1));
        // A group whose server is unknown to the server is refused as a whole.
        assertThrows(PortalException.class, () -> groups.addServerGroup(unknown));

        groups.deleteServerGroup(group);
        List<String> names = new ArrayList<>();
        for (ServerGroupInfo g : groups.fetchServerGroups()) {
            names.add(g.getServerGroupName());
        }
        // After the delete only the seeded group tape_sharing remains; this also needs the other
        // order 9 test to have deleted racks.
        assertEquals(List.of("tape_sharing"), names);
        ServerGroupServerInfo first = (ServerGroupServerInfo) groups.fetchServerGroups()[0].getServers().get(0);
        // Server types are compared by their IDs, and the first server of tape_sharing is the
        // master.
        assertEquals(IServerGroupServerType.MASTER.getId(), first.getServerType().getId());
    }

    @Test
    @Order(9)
    void aServerGroupDescriptionKeepsItsQuotes() throws Exception {
        ServerGroupPortal groups = new ServerGroupPortal(subject, MASTER, MASTER);
        ServerGroupInfo group = ServerGroupInfo.createEmpty();
        group.setServerGroupName("racks");
        group.setServerGroupType("MediaSharing");
        group.setState("ACTIVE");
        group.setDescription("the \"19 inch\" racks");
        group.addServer(ServerGroupServerInfo.createInfo("media1", "racks", "MediaSharing", 1));
        groups.addServerGroup(group);
        String description = null;
        for (ServerGroupInfo g : groups.fetchServerGroups()) {
            if (g.getServerGroupName().equals("racks")) {
                // The description is captured before the delete and checked only afterwards, so
                // racks is removed even when the comparison fails, leaving the group list the
                // other order 9 test expects.
                description = g.getDescription();
            }
        }
        groups.deleteServerGroup(group);
        assertEquals("the \"19 inch\" racks", description);
    }

    @Test
    @Order(10)
    void globalNdmpCredentialsAreAddedAndListed() throws Exception {
        DevicePortal devices = portal.getDevicePortal();
        // The -ddnh query returns null while no credentials exist, and a reply once they have been
        // added.
        assertNull(devices.driveAction(MASTER, "-ddnh"));
        // The argument string carries extra spaces, which the server must accept.
        devices.driveAction(MASTER, " -add  -default_user_id  ndmpuser -password x -key 1");
        assertNotNull(devices.driveAction(MASTER, "-ddnh"));
        assertEquals("filer1", configuration().getNDMPHostInfo()[0].getNDMPServerName());
    }

    /** The table of the view shown (the other cards are hidden). */
    private static JVTable shownTable(Container c) {
        for (Component k : c.getComponents()) {
            // A hidden component gives null; otherwise a JVTable is returned as it is, and a
            // container is searched in turn.
            JVTable t = !k.isVisible() ? null : (k instanceof JVTable) ? (JVTable) k
                : (k instanceof Container) ? shownTable((Container) k) : null;
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    @Test
    @Order(10)
    void aPoolMadeBeforeTheDiskPoolsViewIsFirstShownIsListedWithTheOthers() throws Exception {
        DiskGroupPortal pools = new DiskGroupPortal(subject, MASTER, MASTER);
        StorageServerInfo media1 = pools.fetchOpenStorageServerList()[0];
        assertEquals("media1", media1.getName());
        DiskVolumeInfo[] free = pools.fetchOpenStorageServerVolumeList(media1);
        final CountDownLatch made = new CountDownLatch(1);
        // The pool is made from media1's free volumes before the disk pools view is shown, and the
        // latch opens when diskGroupAdded reports it.
        SwingUtilities.invokeAndWait(() -> portal.getDiskGroupDelegate().createDiskGroupBySTServers(
            new StorageServerInfo[] {media1}, free, new NBDGEditableProperties("view_pool"), new NBDGModelAdapter() {
                public void diskGroupAdded(NBDGModelEvent event) {
                    made.countDown();
                }
            }));
        // Waits at most 30 seconds; a false result fails the test before the view is shown.
        assertTrue(made.await(30, TimeUnit.SECONDS));
        SwingUtilities.invokeAndWait(() -> {
            // The view switches to disk pools and initializes there, on the event thread.
            view.setCurrentView(DeviceMgmtConstants.DISK_GROUPS_DISPLAY);
            view.initializeView();
        });
        int rows = 0;
        // Polls up to 300 times, sleeping 100 ms after each read, which is about 30 seconds, and
        // stops once three rows show.
        for (int i = 0; i < 300 && rows < 3; i++, Thread.sleep(100)) {
            rows = shownTable(view).getRowCount();
        }
        assertEquals(3, rows, "the seeded pools and view_pool");
    }

    @Test
    @Order(11)
    void licensedFeaturesStayRefused() throws Exception {
        // Each licence check must stay false for the master server.
        assertFalse(portal.getHostAttrPortal().hasDriveSharingLicense(MASTER));
        assertFalse(portal.getHostAttrPortal().hasNDMPLicense(MASTER));
        assertFalse(view.isDeviceQualificationLicensed());
        assertFalse(DiskPoolsLicenseVerifier.isLicensedForDiskPools(subject, MASTER));
        assertFalse(SANClientLicenseVerifier.isSANClientLicensed(subject, MASTER));
    }
}
