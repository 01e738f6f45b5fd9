/*
 * Runs each application restore the way the restore tree node does. It lists a client's backups
 * with fetchRestoreListSRP and turns the server's data into restore info objects with RFOFactory.
 * It then picks entries by name and builds the file list with RestoreTreeNode.getFileList, along
 * with the rename or option lists, and sends the restore through BARDelegate. Results are checked
 * by listing the client's files under /hosts/<client> on the server. Each test opens its own
 * session, and the server is stopped after it.
 */
package vrts.nbu.client.JBP;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.security.auth.Subject;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.common.server.ServerRequestPacket;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.bar.adapter.BARDelegate;
import vrts.nbu.admin.icache.bar.dto.BackupFileInfo;
import vrts.nbu.admin.icache.bar.dto.BpRestoreEVCommandParams;
import vrts.nbu.admin.icache.bar.dto.BplistCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreADCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreV2SharepointParams;
import vrts.nbu.admin.icache.bar.dto.HyperVRestoreCommandParams;
import vrts.nbu.admin.icache.bar.dto.HyperVServerData;
import vrts.nbu.admin.icache.bar.dto.SharepointRestoreFileInfo;
import vrts.nbu.admin.icache.bar.exception.BARPortalException;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqDelegate;

/**
 * The application restores of the restore tree node against the in-process stand-in server and
 * its seeded backups: a machine of the second hypervisor type, archiving agent resources, granular directory objects
 * and portal server resources, each listed as the restore tree lists them and restored with the
 * lists and options the node builds.
 */
class ApplicationRestoreTest {

    private static final String MASTER = "localhost";

    private Subject subject;
    private BARDelegate bar;

    @BeforeEach
    void logIn() throws Exception {
        subject = StandInSession.start();
        bar = new BARDelegate(subject, MASTER);
    }

    @AfterEach
    void stopServer() {
        StandInServer.stop();
    }

    /** The entries of a directory of the client's backups of that policy type. */
    private RestoreInfoObject[] entries(String client, int type, String dir) throws Exception {
        // The policy type is passed both to the listing and to processFileList; a non-zero status
        // fails the test, with the server's error message as the failure text.
        ServerRequestPacket srp = bar.fetchRestoreListSRP(new BplistCommandParams(dir, 1, new Date(0), new Date(), 0,
            false, false, "", 0, true, client, MASTER, type, client, true, true));
        assertEquals(0, srp.statusCode, srp.errorMessage);
        // Parsed from a copy of the packet's data, with the same directory and type.
        return new RFOFactory().processFileList(srp.dataFromServer.clone(), dir, type, 0, false, -1, false, false, true);
    }

    private static Vector marked(RestoreInfoObject[] entries, String... names) {
        Vector marked = new Vector();
        // Entries are gathered in the order of the names given, and each name adds every entry
        // with that file name; the count check fails when a name matches nothing, unless another
        // name matched twice.
        for (String name : names) {
            for (RestoreInfoObject rio : entries) {
                if (name.equals(rio.getFileName())) {
                    marked.add(rio);
                }
            }
        }
        assertEquals(names.length, marked.size());
        return marked;
    }

    private List<String> namesIn(String host, String dir) throws Exception {
        List<String> names = new ArrayList<>();
        // A client's files sit under /hosts/<client>, e.g. namesIn("ev1", "/restored/Directory
        // DB/") lists /hosts/ev1/restored/Directory DB/.
        for (BackupFileInfo f : bar.fetchDirectoryList("/hosts/" + host + dir)) {
            names.add(f.getFileName());
        }
        return names;
    }

    @Test
    void aMachineOfTheSecondHypervisorGoesToTheServerChosenAndIsReplacedOnlyWhenAllowed() throws Exception {
        // The last argument is the current time in seconds; for client hv1 of type 41, the lookup
        // names hyperv1.
        HyperVServerData facts = bar.fetchHyperVServerList(MASTER, "hv1", 41, 0, System.currentTimeMillis() / 1000);
        assertEquals("hyperv1", facts.getHyperVOrStagingMachineName());
        BpVMReqDelegate vmreq = new BpVMReqDelegate(subject, MASTER);
        // hyperv2, the restore target below, is recognised as a server of this type, and esx1 is
        // not.
        assertTrue(vmreq.isHyperVServer(MASTER, "hyperv2"));
        assertFalse(vmreq.isHyperVServer(MASTER, "esx1"), "a host of the other hypervisor");

        Vector machine = marked(entries("hv1", 41, "/hv1/"), "hv1.vhd", "hv1.xml");
        // Both files of the machine are restored together to hyperv2 with option 2, with replacing
        // allowed.
        assertTrue(bar.doHyperVRestore(hyperV(machine, 2, true)));

        // The same machine again, now with option 1 and replacing not allowed, is refused.
        BARPortalException kept = assertThrows(BARPortalException.class, () -> bar.doHyperVRestore(
            hyperV(machine, 1, false)));
        assertEquals(2820, kept.getStatusCode(), "the machine exists now and may not be replaced");
    }

    /** The restore of the machine to the server hyperv2 with that option (1 back, 2 new). */
    private static HyperVRestoreCommandParams hyperV(Vector machine, int option, boolean replace) {
        return new HyperVRestoreCommandParams("hyperv2", "hyperv2", true, option, "", -1, replace, "hv1", MASTER, 41,
            RestoreTreeNode.getFileList(machine, true), null, "");
    }

    @Test
    void archivingAgentResourcesGetTheirOwnNodesAndAreRestoredRenamed() throws Exception {
        RestoreInfoObject[] site = entries("ev1", 39, "/Enterprise Vault Resources/EV Site site1/");
        Vector database = marked(site, "Directory DB");
        // The factory turns the directory database entry into its own object type, and from that
        // into its own tree node type.
        assertTrue(database.get(0) instanceof EVDirectoryDBNodeRestoreInfoObject);
        assertTrue(EVRestoreTreeNodeFactory.getEVRestoreTreeNode((RestoreInfoObject) database.get(0), null)
            instanceof EVDirectoryDBNode);

        // The rename moves the database's folder under /restored/, which is where the check below
        // looks for Directory.mdf.
        String[] renames = RestoreTreeNode.getRenameList(new AltPaths[] {new AltPaths(
            "/Enterprise Vault Resources/EV Site site1/Directory DB/", "/restored/Directory DB/")});
        assertTrue(bar.doEVRestore(RestoreTreeNode.getFileList(database, true), renames, new BpRestoreEVCommandParams(
            true, "", -1, "ev1", 39, MASTER, true, "ev1", "", "", "0", "2", "0", false)));

        assertEquals(List.of("Directory.mdf"), namesIn("ev1", "/restored/Directory DB/"));
    }

    @Test
    void granularObjectsAreRestoredAloneWithTheTombstoneChoice() throws Exception {
        Vector users = marked(entries("dc1", 13, "/System State/Active Directory/CN=Users/"), "CN=jdoe", "CN=asmith");
        Vector mixed = new Vector(users);
        mixed.addAll(marked(entries("dc1", 13, "/C/data/"), "readme.txt"));
        // Only directory objects count as granular: two of the three entries in mixed are, so a
        // count below the selection size marks a mix.
        assertEquals(2, RestoreTreeNode.countGranular(users));
        assertEquals(2, RestoreTreeNode.countGranular(mixed), "one of three: the node refuses the mix");

        // With no renames and no third list, withOptions returns just the options given.
        String[] options = RestoreTreeNode.withOptions(null, new String[] {"RECOVER_FROM_DELETED_OBJECTS_CONTAINER=1"},
            null);
        assertTrue(bar.doADRestore(RestoreTreeNode.getFileList(users, true), options, new BprestoreADCommandParams("",
            -1, true, "dc1", 13, MASTER, true, "", true, "dc1", MASTER)));

        assertEquals(List.of("CN=asmith", "CN=jdoe"), namesIn("dc1", "/System State/Active Directory/CN=Users/"));
        // withOptions gives null when all three arguments are null, and otherwise puts the renames
        // before the options.
        assertNull(RestoreTreeNode.withOptions(null, null, null));
        assertArrayEquals(new String[] {"change /a to /b", "XCH_RSG=1"}, RestoreTreeNode.withOptions(
            new String[] {"change /a to /b"}, new String[] {"XCH_RSG=1"}, null));
    }

    @Test
    void portalServerResourcesAreRestoredByTheRecoveryAssistantToAPath() throws Exception {
        Vector farm = marked(entries("sp1", 8, "/Microsoft SharePoint Resources/Farm1/"), "ContentDB1");
        RestoreInfoObject db = (RestoreInfoObject) farm.get(0);
        // One file info carries the database's path and its start and end dates, and the restore
        // is aimed at D:\portal.
        assertTrue(bar.doV2SharepointRestore(new BprestoreV2SharepointParams(new SharepointRestoreFileInfo[] {
            new SharepointRestoreFileInfo(db.getFullPath(), db.m_startDate, db.m_endDate)}, true, "", "sp1", "sp1",
            MASTER, true, true, "D:\\portal", "", true, RestoreTreeNode.getFileList(farm, true), null, 1)));

        // the recovery assistant runs in the background
        String restored = "/D:/portal/Microsoft SharePoint Resources/Farm1/";
        // Polls every 50 ms, at most 100 times (about 5 seconds); the target D:\portal becomes
        // /D:/portal/ followed by the resource's original path.
        for (int i = 0; i < 100 && !bar.isFileExists("/hosts/sp1" + restored + "ContentDB1"); i++) {
            Thread.sleep(50);
        }
        assertEquals(List.of("ContentDB1"), namesIn("sp1", restored));
    }

    @Test
    void aRestoreOfNoBackupInTheRangeFails() {
        // A hand-built file list line naming a path with no backup, so nothing in the range is
        // restored and the server answers with status 5.
        BARPortalException e = assertThrows(BARPortalException.class, () -> bar.doEVRestore(
            new String[] {"0 0 0 0 0 0 0 0 0 13 /nothing/here 0 1"}, null, new BpRestoreEVCommandParams(true, "", -1,
                "ev1", 39, MASTER, true, "ev1", "", "", "0", "2", "0", false)));
        assertEquals(5, e.getStatusCode());
    }
}
