/*
 * Tests the disk array host portal against the server that StandInSession starts. One
 * DiskArrayHostPortal is shared by ordered tests, so each test sees the state the previous one
 * left. Test 1 adds array2 and then changes it. Test 2 deletes array2 and expects a second delete
 * to fail with a message that names it. Test 3 drives the add/change dialog's OK handler with no
 * user name. The @Order values matter, because the host counts of one and two assume the server
 * starts with one host and that earlier tests have already run.
 */
package vrts.nbu.admin.devicemgmt.credentials.diskarrayhosts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.security.auth.Subject;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import standin.server.StandInServer;
import vrts.nbu.admin.devicemgmt.Refusals;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.DiskArrayHostPortal;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayHostInfo;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayInfo;

/**
 * Disk array host credentials behind their licence check (refused by the stand-in, so the node
 * is not offered): new, change, delete as the dialog and the delete action send them, and a wrong
 * entry refused by the dialog.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class DiskArrayHostsTest {

    private static final String MASTER = "localhost";
    private static Subject subject;
    /**
     * Shared by every test; it is built once after the session starts, because it needs the
     * session's Subject.
     */
    private static DiskArrayHostPortal hosts;

    @BeforeAll
    static void logIn() throws Exception {
        subject = StandInSession.start();
        hosts = new DiskArrayHostPortal(subject, MASTER);
    }

    @AfterAll
    static void stopServer() {
        StandInServer.stop();
    }

    /**
     * Builds a host record with the fixed port 3260 and a fixed password, taking its type ordinal
     * from the given array type so the ordinal and the type object always agree.
     */
    private static DiskArrayHostInfo host(String name, String user, DiskArrayInfo type) {
        return new DiskArrayHostInfo(name, type.getArrayTypeOrdinal(), 3260, user, "s3cret", type);
    }

    @Test
    @Order(1)
    void aNewHostIsListedWithItsTypeAndAChangeKeepsTheNewUser() throws Exception {
        DiskArrayInfo[] types = hosts.getSupportedDiskArrayList();
        // The server offers exactly two array types; index 1 is the one whose name must come back
        // in the host list.
        assertEquals(2, types.length);
        hosts.addDiskArrayHost(host("array2", "admin", types[1]));
        // Index 1 assumes the seeded host stays first and the new host is appended after it.
        DiskArrayHostInfo added = hosts.getDiskArrayHostList()[1];
        assertEquals("array2", added.getHostName());
        assertEquals("iSCSI disk array", added.getDiskArray().getArrayName());

        hosts.changeDiskArrayHost(host("array2", "operator", types[1]));
        assertEquals("operator", hosts.getDiskArrayHostList()[1].getUserName());
        // A second add under an existing name is refused even with another type, so an edit must
        // go through changeDiskArrayHost.
        assertThrows(PortalException.class, () -> hosts.addDiskArrayHost(host("array2", "x", types[0])));
    }

    @Test
    @Order(2)
    void deletedHostsLeaveTheListAndAnUnknownOneIsReported() throws Exception {
        // Refreshing, rather than reading the cached list, gives the record as the server now
        // holds it after test 1's change.
        DiskArrayHostInfo array2 = hosts.refreshDiskArrayHostList()[1];
        hosts.deleteDiskArrayHosts(new DiskArrayHostInfo[] {array2});
        assertEquals(1, hosts.getDiskArrayHostList().length);
        // Deleting the same record again is refused, and the message must name the host so the
        // user knows which one failed.
        PortalException gone = assertThrows(PortalException.class,
            () -> hosts.deleteDiskArrayHosts(new DiskArrayHostInfo[] {array2}));
        assertTrue(gone.getMessage().contains("array2"), gone.getMessage());
    }

    @Test
    @Order(3)
    void theDialogRefusesAnEmptyUserName() throws Exception {
        // A one-element array lets the event-thread lambda hand the dialog back to the test
        // thread.
        AddChgDiskArrHostsDlg[] dialog = new AddChgDiskArrHostsDlg[1];
        SwingUtilities.invokeAndWait(() -> dialog[0] = new AddChgDiskArrHostsDlg(new Frame(), "array3",
            PortalControl.getServerPortal(subject, MASTER)));
        // Refusals.of runs the OK action and returns the message the dialog showed when it
        // refused.
        String message = Refusals.of(() -> dialog[0].actionPerformed(
            new ActionEvent(dialog[0], ActionEvent.ACTION_PERFORMED, LocalizedConstants.BT_OK)));
        assertTrue(message.contains(LocalizedConstants.ERR_PROVIDE_USER_NAME), message);
        // The count is still one, so the refusal happened before anything was sent to the server.
        assertEquals(1, hosts.refreshDiskArrayHostList().length, "nothing was sent");
    }
}
