package vrts.nbe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.security.auth.Subject;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.icache.StandInSession;

/**
 * The Credentials node under Media and Device Management: the stand-in refuses every licence, so
 * of its four kinds only the NDMP hosts are offered.
 */
class NBECredentialsTest {

    private static UIArgumentSupplier supplier;

    @BeforeAll
    static void logIn() throws Exception {
        Subject subject = StandInSession.start();
        // The adapter supplies defaults, so only the subject and the server name are overridden.
        supplier = new UIArgumentSupplierAdapter() {
            public Subject getSubject() {
                return subject;
            }

            public String getServerName() {
                return "localhost";
            }
        };
    }

    @AfterAll
    static void stopServer() {
        StandInServer.stop();
    }

    @Test
    void onlyTheNdmpHostsAreOfferedWhileTheLicencesAreRefused() {
        AbstractChildNode[] children = new NBECredentials(supplier).getChildNodes();
        // Exactly one child: the NDMP hosts, with the three licensed kinds left out.
        assertEquals(1, children.length);
        assertTrue(children[0] instanceof NBENDMPCredentials);
        // Confirms, with the same supplier, that open storage is among the refused licences.
        assertFalse(NBEOpenStorageServers.isLicensedForOpenStorage(supplier));
    }
}
