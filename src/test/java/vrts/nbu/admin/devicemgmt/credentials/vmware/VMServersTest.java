/*
 * Tests the virtual machine server credential calls of VMServerHostPortal, the add and change
 * dialog, and the asynchronous list delegate, all against one in-process server started once for
 * the class. The tests run in @Order sequence and share that server's state. The first test adds
 * esx2 and changes its user, and the second deletes it. The third relies on esx2 being gone when
 * it validates credentials. The last compares the delegate's list with the portal's. The journal
 * file receives the server's record of the requests it got, so the first test can check what was
 * actually sent.
 */
package vrts.nbu.admin.devicemgmt.credentials.vmware;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.security.auth.Subject;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import standin.server.StandInServer;
import vrts.common.server.ServerRequestPrincipal;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.devicemgmt.Refusals;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.vmware.VMServerHostPortal;
import vrts.nbu.admin.icache.vmware.adapter.VMServerHostDelegate;
import vrts.nbu.admin.icache.vmware.adapter.VMServerHostEvent;
import vrts.nbu.admin.icache.vmware.adapter.VMServerHostModelAdapter;
import vrts.nbu.admin.icache.vmware.dto.IVMServerType;
import vrts.nbu.admin.icache.vmware.dto.VMServerHostInfo;

/**
 * Virtual machine server credentials behind their licence check (refused by the stand-in, so the
 * node is not offered): new, change and delete as the dialog and the delete action send them, the
 * password mangled; a wrong entry refused by the dialog.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class VMServersTest {

    /**
     * Serves as both the server name the supplier reports and the host every portal and dialog
     * here is pointed at.
     */
    private static final String MASTER = "localhost";
    private static Subject subject;
    private static UIArgumentSupplier supplier;
    private static VMServerHostPortal servers;
    /**
     * Temp file handed to the server through --journal, and read back as text to check what
     * reached it.
     */
    private static Path journal;

    @BeforeAll
    static void logIn() throws Exception {
        // Created before the session starts so that its path can be passed on the command line to
        // StandInSession.start.
        journal = Files.createTempFile("vmservers", ".log");
        subject = StandInSession.start("--journal", journal.toString());
        // Anonymous adapter that overrides only the subject and server name, which are what the
        // dialog test needs from it.
        supplier = new UIArgumentSupplierAdapter() {
            public Subject getSubject() {
                return subject;
            }

            public String getServerName() {
                return MASTER;
            }
        };
        servers = new VMServerHostPortal(subject, MASTER);
    }

    @AfterAll
    static void stopServer() {
        StandInServer.stop();
    }

    /**
     * Host name, type, port and password are fixed and only the user varies, so add, change and
     * delete all address the same esx2 entry. A second add with another user therefore collides
     * with the first.
     */
    private static VMServerHostInfo esx(String user) {
        return new VMServerHostInfo("esx2", IVMServerType.VIRTUAL_ESX, 443, user, "pa55word");
    }

    /**
     * Renders each listed host as "host/user" in the server's order, so an equality check covers
     * order and user together. For example, after the first add it yields ["vc1/vmadmin",
     * "esx2/root"], where vc1 is already present on the server.
     */
    private static List<String> names() throws PortalException {
        List<String> names = new ArrayList<>();
        for (Object o : servers.refreshVMServerHostList()) {
            names.add(((VMServerHostInfo) o).getHostName() + "/" + ((VMServerHostInfo) o).getUserName());
        }
        return names;
    }

    @Test
    @Order(1)
    void aNewServerIsListedAndAChangeKeepsTheNewUser() throws Exception {
        servers.addVMServerHost(esx("root"));
        // vc1 comes first and the new host is appended after it.
        assertEquals(List.of("vc1/vmadmin", "esx2/root"), names());
        servers.changeVMServerHost(esx("backup"));
        assertEquals(List.of("vc1/vmadmin", "esx2/backup"), names());
        // The user differs but the host name is the same, so the second add is refused with a
        // PortalException.
        assertThrows(PortalException.class, () -> servers.addVMServerHost(esx("again")));
        assertTrue(Files.readString(journal).contains("esx2"));
        // The password literal given to esx must not appear anywhere in what the server recorded.
        assertFalse(Files.readString(journal).contains("pa55word"), "the password is sent mangled");
    }

    @Test
    @Order(2)
    void aDeletedServerLeavesTheList() throws Exception {
        // The entry to delete must carry user "backup", which matches the state left by the first
        // test.
        ArrayList<VMServerHostInfo> delete = new ArrayList<>();
        delete.add(esx("backup"));
        servers.deleteVMServerHosts(delete);
        assertEquals(List.of("vc1/vmadmin"), names());
    }

    @Test
    @Order(3)
    void theCredentialCheckPassesAServerWithCredentialsOnly() throws Exception {
        // A status of 0 means the check passed. vc1 has credentials, while esx2 was deleted by the
        // second test, so its check returns non-zero.
        assertEquals(0, servers.validateVmCredentials("vc1", MASTER).status);
        assertTrue(servers.validateVmCredentials("esx2", MASTER).status != 0);
    }

    @Test
    @Order(4)
    void theDialogRefusesAnEmptyUserName() throws Exception {
        // a backup host is configured, so opening the dialog shows no message of its own
        ServerRequestPrincipal.getServerRequestFromSubject(subject).updateHostConfig(MASTER,
            new String[] {"VM_PROXY_SERVER = media1"});
        // One-element holder so that the lambda run on the event thread can hand the built dialog
        // back to the test thread.
        AddChgVMServerHostDialog[] dialog = new AddChgVMServerHostDialog[1];
        SwingUtilities.invokeAndWait(() -> dialog[0] = new AddChgVMServerHostDialog(new Frame(), "esx3",
            PortalControl.getServerPortal(subject, MASTER), supplier));
        // Clicks OK with host esx3 and no user name entered, and gets back the text of the refusal
        // that the click produced.
        String message = Refusals.of(() -> Refusals.button(dialog[0], LocalizedConstants.BT_OK).doClick());
        assertTrue(message.contains(LocalizedConstants.ERR_PROVIDE_USER_NAME), message);
    }

    @Test
    @Order(5)
    void theListAskedForBeforeAnyRefreshIsFetchedFromTheServer() throws Exception {
        // Bridges the listener callbacks to the test thread. An error callback completes it
        // exceptionally, so get rethrows the error wrapped in an ExecutionException.
        CompletableFuture<ArrayList> heard = new CompletableFuture<>();
        // A fresh delegate has done no refresh yet, so this call exercises fetching the list from
        // the server.
        new VMServerHostDelegate(subject, MASTER).getVMServerHostList(new VMServerHostModelAdapter() {
            public void modelUpdated(VMServerHostEvent event) {
                heard.complete(event.getVMServerHostModel());
            }

            public void portalException(PortalExceptionEvent event) {
                heard.completeExceptionally(event.getPortalException());
            }
        });
        List<String> listed = new ArrayList<>();
        // Waits at most 30 seconds and throws a TimeoutException if neither callback arrives.
        for (Object o : heard.get(30, TimeUnit.SECONDS)) {
            listed.add(((VMServerHostInfo) o).getHostName() + "/" + ((VMServerHostInfo) o).getUserName());
        }
        assertEquals(names(), listed);
        // Without this check, two empty lists would also pass the equality check above.
        assertFalse(listed.isEmpty());
    }
}
