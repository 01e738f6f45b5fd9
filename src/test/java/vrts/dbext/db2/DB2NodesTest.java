package vrts.dbext.db2;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.security.auth.Subject;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.SelectableTableObject;
import vrts.dbext.DatabaseObject;
import vrts.dbext.LocalizedConstants;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.dbext.db2.adapter.DB2Delegate;

/**
 * The instance database nodes of the client's trees against the in-process stand-in server and
 * its seeded instance "dbinst1" of the client "localhost": the agent counts as installed, the
 * root node lists the instances and an instance's node lists its databases.
 */
class DB2NodesTest {

    /**
     * Rebuilt before every test from that test's session subject, so no state carries over between
     * tests.
     */
    private DB2Delegate delegate;

    @BeforeEach
    void logIn() throws Exception {
        Subject subject = StandInSession.start();
        delegate = new DB2Delegate(subject, "localhost");
    }

    @AfterEach
    void stopServer() {
        StandInServer.stop();
    }

    /**
     * Maps rows to their display names in row order, so assertArrayEquals checks both content and
     * order; an empty row array gives an empty name array.
     */
    private static String[] names(SelectableTableObject[] rows) {
        String[] names = new String[rows.length];
        for (int i = 0; i < rows.length; i++) {
            names[i] = rows[i].getDisplayName();
        }
        return names;
    }

    @Test
    void theRootNodeListsTheInstancesAndAnInstanceItsDatabases() {
        assertTrue(DB2Delegate.isInstalled());
        ServerRequestPacket instances = delegate.fetchInstancesSRP("localhost");
        // The server's error message is the assertion message, so a failed fetch reports why it
        // failed.
        assertEquals(0, instances.statusCode, instances.errorMessage);

        DB2RootNode root = new DB2RootNode(LocalizedConstants.LAB_DB2, -1, null);
        // createNodeSTOArray returns the number of child rows it built from the server data: one,
        // for the single seeded instance.
        assertEquals(1, root.createNodeSTOArray(instances.dataFromServer));
        assertArrayEquals(new String[] {"dbinst1"}, names(root.getNodeSTOArray()));

        DB2Node instance = new DB2Node("dbinst1", -1, null);
        ServerRequestPacket databases = delegate.fetchDatabasesSRP(instance.getText());
        assertEquals(0, databases.statusCode, databases.errorMessage);
        // Two databases are built, and the display names come back as ORDERS before SAMPLE.
        assertEquals(2, instance.createNodeSTOArray(databases.dataFromServer));
        assertArrayEquals(new String[] {"ORDERS", "SAMPLE"}, names(instance.getNodeSTOArray()));
        // Detail column 0 of the first database row holds its alias, which here equals its display
        // name.
        assertEquals("ORDERS", ((DatabaseObject) instance.getNodeSTOArray()[0]).getDetail(0), "the alias");
    }

    @Test
    void anUnknownInstanceHasNoDatabases() {
        assertEquals(227, delegate.fetchDatabasesSRP("nosuch").statusCode);
    }
}
