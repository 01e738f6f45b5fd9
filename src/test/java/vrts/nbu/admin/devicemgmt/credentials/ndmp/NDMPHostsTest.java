/*
 * Tests the NDMP hosts node against StandInSession's server. Configuration is read through a new
 * DeviceDelegate on each call, so every assertion sees server state rather than a cached copy.
 * Test 1 builds the credentials node manager and its NDMP child on the event thread, pushes a
 * global-info update into the child, and checks that the single table row lists both media
 * servers. Test 2 checks that the host dialog refuses passwords that do not match. Test 3 deletes
 * filer1, so it must run last, because test 1 expects filer1 to be the only host.
 */
package vrts.nbu.admin.devicemgmt.credentials.ndmp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.security.auth.Subject;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import standin.server.StandInServer;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.devicemgmt.Refusals;
import vrts.nbu.admin.devicemgmt.credentials.CredentialsNodeManager;
import vrts.nbu.admin.icache.DeviceModelEvent;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.NDMPServerInfo;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.mediadevices.DeviceDelegate;

/**
 * The NDMP hosts node: its list with the media servers the credentials serve, a wrong entry in the
 * NDMP host dialog refused, and a deleted host.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class NDMPHostsTest {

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
     * Refetches the global info on every call, so nothing is cached between steps.
     */
    private static GlobalInfo configuration() throws Exception {
        return new DeviceDelegate(subject, MASTER).refreshGlobalInfo(MASTER);
    }

    @Test
    @Order(1)
    void theNodeListsEachHostWithTheMediaServersItsCredentialsServe() throws Exception {
        // filer1 is the first host the server starts with, and its own media server is the master.
        NDMPServerInfo filer1 = configuration().getNDMPHostInfo()[0];
        assertEquals(MASTER, filer1.getMediaServer().getHostname());
        NDMPHostCredentialsManager[] manager = new NDMPHostCredentialsManager[1];
        JTable[] table = new JTable[1];
        SwingUtilities.invokeAndWait(() -> {
            // Supplies the session's Subject and the server name, the two values the node managers
            // read from it.
            UIArgumentSupplierAdapter supplier = new UIArgumentSupplierAdapter() {
                public Subject getSubject() {
                    return subject;
                }

                public String getServerName() {
                    return MASTER;
                }
            };
            CredentialsNodeManager credentials = new CredentialsNodeManager(supplier);
            credentials.getMenuBar();
            manager[0] = new NDMPHostCredentialsManager(supplier);
            manager[0].setParentNodeManager(credentials);
            // Building the display component here creates the hosts table before any update
            // arrives; the first JTable found in it is the one checked.
            Component view = manager[0].getDisplayComponent();
            table[0] = Refusals.find((java.awt.Container) view, JTable.class).get(0);
        });
        GlobalInfo info = configuration();
        // The table fills from the DeviceModelEvent rather than at construction, so the row count
        // is checked only after this update has run on the event thread.
        SwingUtilities.invokeAndWait(() -> manager[0].globalInfoUpdate(new DeviceModelEvent(this, info)));
        assertEquals(1, table[0].getRowCount());
        // Column 1 holds the media server names joined by ", "; splitting and sorting them makes
        // the check independent of the order the server returns them in.
        List<String> media = new ArrayList<>(List.of(((String) table[0].getValueAt(0, 1)).split(", ")));
        media.sort(null);
        assertEquals(List.of(MASTER, "media1"), media);
    }

    @Test
    @Order(2)
    void theDialogRefusesPasswordsThatDoNotMatch() throws Exception {
        NDMPHostDialog[] dialog = new NDMPHostDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            // The listener does nothing and one media server is offered, which is just enough to
            // build the dialog.
            dialog[0] = new NDMPHostDialog(new Frame(), e -> { }, new String[] {MASTER});
            dialog[0].setNDMPHostName("filer2");
            dialog[0].filerCredRadioButton.doClick();
            List<JPasswordField> passwords = Refusals.find(dialog[0], JPasswordField.class);
            // The password and the second field get different texts, so the OK check has a
            // mismatch to refuse.
            passwords.get(0).setText("secret1");
            passwords.get(1).setText("secret2");
        });
        // okButton_clicked is called from the test thread inside Refusals.of, which captures the
        // refusal message.
        String message = Refusals.of(() -> dialog[0].okButton_clicked());
        assertTrue(message.contains(vrts.nbu.admin.devicemgmt.LocalizedConstants.ERRORMSG_PASSWORDS_DIDNT_MATCH), message);
    }

    @Test
    @Order(3)
    void aDeletedHostLeavesTheList() throws Exception {
        // The delete goes through the delegate directly; a count of zero afterward also shows that
        // filer1 was the only host.
        new DeviceDelegate(subject, MASTER).deleteNDMPHost("filer1");
        assertEquals(0, configuration().getNDMPHostInfo().length);
    }
}
