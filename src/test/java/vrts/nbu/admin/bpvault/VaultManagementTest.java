/*
 * Runs vault management against the server StandInSession starts. A shared VaultPortal makes the
 * data calls, and raw commands go through the ServerRequestPool. The tests walk the vault node
 * tree on the event thread, create and delete a vault that takes a copied profile, read the vault
 * preferences, make the properties dialog refuse a bad look-back value while they watch for its
 * message window, and eject a session's media.
 */
package vrts.nbu.admin.bpvault;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.security.auth.Subject;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.server.ServerRequestPool;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.common.utilities.framework.UIObject;
import vrts.nbe.NBEVaultObject;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.vault.adapter.VaultPortal;
import vrts.nbu.admin.icache.vault.dto.ProfileInfo;
import vrts.nbu.admin.icache.vault.dto.VaultInfo;
import vrts.nbu.admin.icache.vault.dto.VaultPropertiesInfo;
import vrts.nbu.admin.icache.vault.dto.VaultRobotInfo;

/**
 * Vault management against the in-process stand-in server: the node's robots, vaults
 * and profiles; a vault created, refused when its name is taken, a profile copied into it; the
 * vault properties; the deferred eject of a session's media.
 */
class VaultManagementTest {

    /**
     * Both are set once in logIn; portal is shared by every test and points at localhost.
     */
    private static Subject subject;
    private static VaultPortal portal;

    @BeforeAll
    static void logIn() throws Exception {
        subject = StandInSession.start();
        portal = new VaultPortal(subject, "localhost");
    }

    @AfterAll
    static void stopServer() {
        StandInServer.stop();
    }

    /**
     * Returns a new argument supplier on each call that answers only the subject and the server
     * name localhost.
     */
    private static UIArgumentSupplierAdapter args() {
        return new UIArgumentSupplierAdapter() {
            public Subject getSubject() {
                return subject;
            }

            public String getServerName() {
                return "localhost";
            }
        };
    }

    /**
     * Borrows a pooled request, runs the command and returns the reply lines. Any nonzero status
     * fails with the command and the server's error text. The finally block returns the request to
     * the pool even when that assertion fails.
     */
    private static String[] run(String command) throws Exception {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest request = pool.popServerRequest();
        try {
            ServerRequestPacket packet = request.execCommand(command, true);
            assertEquals(0, packet.statusCode, command + ": " + packet.errorMessage);
            return packet.dataFromServer;
        } finally {
            pool.pushServerRequest(request);
        }
    }

    @Test
    void theNodeListsRobotsVaultsAndProfiles() throws Exception {
        // Filled inside the event-thread task and read after it: the root's children, the first
        // child's children (the vaults), and the first vault on its own.
        UIObject[][] levels = new UIObject[3][];
        SwingUtilities.invokeAndWait(() -> {
            NBEVaultObject root = new NBEVaultObject(args());
            levels[0] = root.getChildren();
            levels[1] = levels[0][0].getChildren();
            levels[2] = new UIObject[] {levels[1][0]};
        });
        // Exactly one node sits at the first level, and its display name is not empty.
        assertEquals(1, levels[0].length);
        assertTrue(levels[0][0].getDisplayName().length() > 0);
        List<String> vaults = new ArrayList<>();
        for (UIObject v : levels[1]) {
            vaults.add(v.getDisplayName());
        }
        assertTrue(vaults.contains("offsite_vault"), vaults.toString());
        assertEquals(0, levels[2][0].getChildren().length, "a vault's profiles are its view's rows, not nodes");
    }

    @Test
    void aVaultIsCreatedOnceAndTakesACopiedProfile() throws Exception {
        // The vault count under the first robot is taken first, so the create can be checked as
        // one more and the delete as back to the same count.
        VaultRobotInfo robot = portal.fetchVaultRobotList()[0];
        int before = portal.fetchVaultsByRobot(robot.getRobotNumber()).length;
        VaultInfo created = portal.createVault(robot.getRobotNumber(), "second_vault", "vendor", "robot_grp",
                "offsite_grp", 1, "", false, new String[0], new int[0]);
        assertEquals(before + 1, portal.fetchVaultsByRobot(robot.getRobotNumber()).length);
        // A second create under the name just taken must throw PortalException.
        assertThrows(PortalException.class, () -> portal.createVault(robot.getRobotNumber(), "second_vault",
                "x", "g", "o", 1, "", false, new String[0], new int[0]));

        // The first profile of offsite_vault is copied into the new vault under the name
        // weekly_copy and created there.
        ProfileInfo weekly = portal.fetchProfilesByVaultName("offsite_vault")[0];
        portal.createProfile(portal.copyProfile("weekly_copy", created, weekly));
        assertEquals("weekly_copy", portal.fetchProfilesByVaultName("second_vault")[0].getProfileName());
        // The order of the deletes matters: the vault is refused while it holds a profile, so the
        // profile goes first and then the vault.
        assertThrows(PortalException.class, () -> portal.deleteVault("second_vault"),
                "a vault with profiles stays");
        portal.deleteProfile("second_vault", "weekly_copy");
        portal.deleteVault("second_vault");
        assertEquals(before, portal.fetchVaultsByRobot(robot.getRobotNumber()).length);
    }

    @Test
    void theVaultPropertiesHoldReportsAndRetentionMappings() throws Exception {
        VaultPropertiesInfo properties = portal.fetchVaultPreferences();
        // The server's seeded preferences are expected to hold 11 reports and 25 retention
        // mappings.
        assertEquals(11, properties.getReportInfo().length);
        assertEquals(25, properties.getMAPS().length);
    }

    @Test
    void aLookBackValueThatIsNotANumberIsRefusedWithAMessage() throws Exception {
        // A one-element array lets the event-thread task hand the dialog back to the test thread.
        VaultPropertiesDialog[] dialog = new VaultPropertiesDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            dialog[0] = new VaultPropertiesDialog(LocalizedConstants.ST_VAULT_PROPERTIES,
                    new VaultRobotMgmt(args(), new NBEVaultObject(args())));
            // the look-back days are the fourth field of the first tab
            collect(dialog[0], JTextField.class).get(3).setText("12x");
        });
        // The click is queued without waiting, which leaves the test thread free to look for the
        // message window that OK opens.
        SwingUtilities.invokeLater(() -> dialog[0].getButton("OK").doClick());
        Window refusal = null;
        // Polls up to 100 times at 50 ms, about five seconds, for a showing AttentionDialog.
        for (int i = 0; i < 100 && refusal == null; i++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                if (w instanceof AttentionDialog && w.isShowing()) {
                    refusal = w;
                }
            }
        }
        assertTrue(refusal != null, "no message shown");
        // The message text may sit in a text component or in a label, so both are gathered before
        // the check for ST_LOOKBACK_DAYS_INVALID.
        StringBuilder text = new StringBuilder();
        for (JTextComponent t : collect((Container) refusal, JTextComponent.class)) {
            text.append(t.getText());
        }
        for (JLabel l : collect((Container) refusal, JLabel.class)) {
            text.append(l.getText());
        }
        assertTrue(text.toString().contains(LocalizedConstants.ST_LOOKBACK_DAYS_INVALID), text.toString());
        // refusal is reassigned in the loop and so cannot be captured by the lambda. This final
        // copy can.
        Window shown = refusal;
        SwingUtilities.invokeAndWait(() -> {
            shown.dispose();
        });
        SwingUtilities.invokeAndWait(() -> {
            // After the message closes, the properties dialog must still be displayable, because
            // the bad value kept it open. It is then disposed.
            assertTrue(dialog[0].isDisplayable(), "the dialog stays open");
            dialog[0].dispose();
        });
    }

    /**
     * Depth-first list of every component of the given type under the container, the container
     * itself excluded, in component order.
     */
    private static <T> List<T> collect(Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(collect((Container) child, type));
            }
        }
        return found;
    }

    @Test
    void aDeferredEjectEjectsTheSessionsMedia() throws Exception {
        // Media A00001 must be on the eject preview before the eject and gone from it afterwards.
        List<String> preview = Arrays.asList(run("vlteject -preview_ff -vault offsite_vault"));
        assertTrue(preview.stream().anyMatch(l -> l.contains("A00001")), preview.toString());
        // run checks the status, so an eject the server refuses fails here.
        run("vlteject -eject -auto y -vault offsite_vault");
        List<String> after = Arrays.asList(run("vlteject -preview_ff -vault offsite_vault"));
        assertTrue(after.stream().noneMatch(l -> l.contains("A00001")), after.toString());
    }
}
