package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.security.auth.Subject;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.devicemgmt.Refusals;
import vrts.nbu.admin.icache.StandInSession;

/**
 * The storage server wizard behind the storage server licence checks: a server without a media
 * server is refused.
 */
class StorageServerWizardTest {

    private static Subject subject;

    @BeforeAll
    static void logIn() throws Exception {
        subject = StandInSession.start();
    }

    @AfterAll
    static void stopServer() {
        StandInServer.stop();
    }

    @Test
    void aStorageServerWithoutAMediaServerIsRefused() throws Exception {
        AddStorageServerPanel[] page = new AddStorageServerPanel[1];
        SwingUtilities.invokeAndWait(() -> {
            StorageServerWizard wizard = new StorageServerWizard(new UIArgumentSupplierAdapter() {
                public Subject getSubject() {
                    return subject;
                }

                public String getServerName() {
                    return "localhost";
                }
            });
            page[0] = (AddStorageServerPanel) wizard.getPanel(2);
        });
        String message = Refusals.of(() -> page[0].validatePage());
        assertTrue(message.contains(LocalizedConstants.ERROR_MediaServer), message);
    }
}
