/*
 * Each test opens a session with StandInSession.start and stops StandInServer afterwards, so the
 * tests do not share server state. OraclePortal fetches the SID list as a ServerRequestPacket.
 * BROracleRootNode turns the packet's data into DatabaseObject rows, whose names, details and
 * flags are then checked.
 */
package vrts.dbext;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.common.server.ServerRequestPacket;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.dbext.oracle.OraclePortal;

/**
 * The SID database node of the client's trees against the in-process stand-in server and its
 * seeded instances of the client "localhost": the agent counts as installed and the node lists
 * the instances with version, home and host.
 */
class DatabaseNodesTest {

    @BeforeEach
    void logIn() throws Exception {
        StandInSession.start();
    }

    @AfterEach
    void stopServer() {
        StandInServer.stop();
    }

    /**
     * Collects each row's display name in order, for an array comparison.
     */
    private static String[] names(vrts.common.utilities.SelectableTableObject[] rows) {
        String[] names = new String[rows.length];
        for (int i = 0; i < rows.length; i++) {
            names[i] = rows[i].getDisplayName();
        }
        return names;
    }

    @Test
    void theSidNodeListsTheClientsInstances() {
        assertTrue(OraclePortal.isInstalled());
        ServerRequestPacket srp = OraclePortal.fetchSIDsSRP("localhost");
        // A non-zero status fails with the packet's error message as the assertion text.
        assertEquals(0, srp.statusCode, srp.errorMessage);

        BROracleRootNode node = new BROracleRootNode(LocalizedConstants.LAB_ORACLE, -1, null);
        // createNodeSTOArray parses the packet's data and returns the number of rows it built, two
        // here.
        assertEquals(2, node.createNodeSTOArray(srp.dataFromServer));

        assertArrayEquals(new String[] {"HR", "SALES"}, names(node.getNodeSTOArray()));
        // Index 1 is SALES, given the order asserted above; detail 0 holds the version and detail
        // 1 the home directory.
        DatabaseObject sales = (DatabaseObject) node.getNodeSTOArray()[1];
        assertEquals("12.1.0.2", sales.getDetail(0));
        assertEquals("/opt/db/product/12.1.0/dbhome_1", sales.getDetail(1));
        assertTrue(sales.isContainer());
        assertFalse(node.isSelectable(), "the database nodes are browsed, not marked");
    }

    @Test
    void aClientWithoutInstancesHasNone() {
        // For a client without instances, the packet carries status 227 instead of 0.
        assertEquals(227, OraclePortal.fetchSIDsSRP("otherclient").statusCode);
    }
}
