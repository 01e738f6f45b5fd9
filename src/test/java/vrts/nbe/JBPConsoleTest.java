package vrts.nbe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import javax.security.auth.Subject;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.nbu.client.JBP.JBPMainPanel;

class JBPConsoleTest
{
    /** Named only by the login configuration; compiled with the test through this reference. */
    static final Class<?> AUTHORIZATION_MODULE = vrts.nbu.client.JBP.JBPAuthLoginModule.class;

    @Test
    void theClientLogsInThroughItsOwnLoginAndOpensItsTabsAndMenus() throws Exception
    {
        // Port 0 lets the server choose free ports, so parallel or repeated runs cannot collide;
        // Ports reports the ones it chose.
        StandInServer.Ports ports = StandInServer.start(StandInServer.Options.parse("--port", "0", "--corba-port", "0"));
        // Cleared again in finally, so later tests do not see ports from a server that has been
        // stopped.
        System.setProperty("BPJAVA_PORT", String.valueOf(ports.command));
        System.setProperty("PBX_PORT", String.valueOf(ports.corba));
        final Subject[] subject = new Subject[1];
        final LoginFrame[] login = new LoginFrame[1];
        try
        {
            // the login window as the client's start opens it, with the client's login configuration
            SwingUtilities.invokeAndWait(() -> {
                // The callback stores the subject that login yields; the other arguments are the
                // client's persistence name, login configuration name, title, label, icon and
                // text.
                login[0] = new LoginFrame(s -> subject[0] = s, JBPConsole.PERSISTENCE_NAME, "JBP",
                                          vrts.nbu.client.JBP.LocalizedConstants.JBP_TITLE, "Client",
                                          vrts.LocalizedConstants.GF_IconAdministration,
                                          vrts.nbu.client.JBP.LocalizedConstants.JBP_TEXT);
                login[0].hostField_.setText("localhost");
                login[0].userField_.setText("admin");
                login[0].passwordField_.setText("admin");
                // The click runs on the event thread, and the subject can arrive later, so it is
                // awaited below instead of read at once.
                login[0].loginButton_.doClick();
            });
            // Up to 200 polls 50 ms apart, about ten seconds.
            for (int i = 0; i < 200 && subject[0] == null; i++)
            {
                Thread.sleep(50);
            }
            // On failure the status area's text becomes the message, showing why the login was
            // refused.
            assertNotNull(subject[0], login[0].statusArea_.getText());

            JBPMainPanel panel = new JBPMainPanel(new JBPConsole.Supplier(subject[0], new JFrame()));
            // Sets up the panel's data before its menu bar is counted.
            panel.setData(false, 0);
            assertEquals(4, panel.getMenuBar().getMenuCount(), "File, Edit, View and Actions");
        }
        finally
        {
            SwingUtilities.invokeAndWait(() -> login[0].dispose());
            System.clearProperty("BPJAVA_PORT");
            System.clearProperty("PBX_PORT");
            StandInServer.stop();
        }
    }
}
