/*
 * Gives the server its own copy of the seed data with a one-key license table, then checks
 * listing, adding and removing keys through LicensingPortal. The two tests share one server and
 * run in a fixed order, because the second removes the key that the first lists.
 */
package vrts.nbu.admin.icache.licensing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import standin.server.StandInServer;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.licensing.dto.LicenseKey;

/**
 * License keys through the license manager of the server's CORBA services. The stand-in is the
 * license server and refuses every license; its data holds one (not valid) key for these tests.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class LicensingPortalTest {

    /**
     * JUnit creates this directory before BeforeAll runs, so the tests change only the copy and
     * never the seed files.
     */
    @TempDir
    static Path data;

    private static LicensingPortal portal;

    @BeforeAll
    static void logIn() throws Exception {
        Path seed = Paths.get("stubs", "server", "data");
        // Files.walk visits a directory before its contents, so each folder exists in the copy
        // before its files arrive.
        try (Stream<Path> files = Files.walk(seed)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Files.copy(f, data.resolve(seed.relativize(f).toString()),
                        java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // It is written after the copy, so it replaces any licenses.tbl the seed data holds.
        Files.writeString(data.resolve("licenses.tbl"),
                "key = TEST-KEY\nproduct = Server\nfeatures = 12:Feature A,13:Feature B\n");
        portal = new LicensingPortal(StandInSession.start("--data", data.toString()), "localhost");
    }

    @AfterAll
    static void stopServer() {
        StandInServer.stop();
    }

    @Test
    @Order(1)
    void listsTheKeysNoneValidAndNoFeatureLicensed() throws Exception {
        LicenseKey[] keys = portal.refreshLicenseKeyInfo();
        assertEquals(1, keys.length);
        assertEquals("TEST-KEY", keys[0].getLicKey());
        // Index 1 is the second entry of the features line.
        assertEquals("Feature B", keys[0].getFeatures()[1].getFeatureName());
        assertFalse(keys[0].isValid());
        assertEquals(0, portal.refreshActiveLicenseFeatureInfo().length);
    }

    @Test
    @Order(2)
    void anAddedKeyIsRefusedAndARemovedKeyIsGone() throws Exception {
        PortalException refused = assertThrows(PortalException.class, () -> portal.addLicKey("ANY-KEY"));
        assertTrue(refused.getMessage().contains("not valid"), refused.getMessage());

        portal.removeLicKey("TEST-KEY");
        // Both the cached list and a fresh refresh are empty after the removal.
        assertEquals(0, portal.getAllLicKeyInfo().length);
        assertEquals(0, portal.refreshLicenseKeyInfo().length);
        // Removing the same key a second time fails with status 227.
        assertEquals(227, assertThrows(PortalException.class, () -> portal.removeLicKey("TEST-KEY")).getStatusCode());
    }
}
