/*
 * Exercises the storage unit agent, the group delegate and the group portal against one in-process
 * server session kept for the whole class. Every lookup goes through find, which rereads the whole
 * list of units and groups from the server, so each assertion sees what the server holds after the
 * call before it. Tests that create a unit or a group delete it again. The seeded units and the
 * group disk-group1 are left as they were.
 */
package vrts.nbu.admin.sumgmt2;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.security.auth.Subject;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.SUGroupModelEvent;
import vrts.nbu.admin.icache.SUGroupModelListener;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.StorageUnitGroup;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.storageunit.SUGroupDelegate;
import vrts.nbu.admin.icache.storageunit.StorageConstants;
import vrts.nbu.admin.icache.storageunit.StorageUnitAgent;
import vrts.nbu.admin.icache.storageunit.adapter.SUGroupPortal;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;

/**
 * The storage units view's jobs through the storage unit agent and group delegate the view's
 * portals use, against the in-process stand-in server: list, new, change and delete units and
 * groups, and the rules the server holds a unit to.
 */
class StorageUnitsTest {

    private static Subject subject;
    /**
     * Shared by all the tests; it is taken from the server portal of localhost once logIn has
     * started the session.
     */
    private static StorageUnitAgent agent;

    @BeforeAll
    static void logIn() throws Exception {
        subject = StandInSession.start();
        agent = PortalControl.getServerPortal(subject, "localhost").getStorageUnitAgent();
    }

    @AfterAll
    static void stopServer() {
        StandInServer.stop();
    }

    private static IStorageUnitData find(String label) throws PortalException {
        // With the argument true, the list holds groups as well as units, so a group label such as
        // disk-group1 is found too; returns the first match, or null.
        for (IStorageUnitData su : agent.fetchStorageUnitDataList(true)) {
            if (su.getLabel().equals(label)) {
                return su;
            }
        }
        return null;
    }

    @Test
    void listsUnitsOfEveryKindAndTheGroups() throws Exception {
        StorageUnitInfo disk = (StorageUnitInfo) find("disk-stu1");
        StorageUnitInfo staging = (StorageUnitInfo) find("staging-stu1");
        StorageUnitInfo tape = (StorageUnitInfo) find("tape-tld0");
        StorageUnitInfo dedup = (StorageUnitInfo) find("dedup-stu1");
        StorageUnitGroup group = (StorageUnitGroup) find("disk-group1");

        assertTrue(disk.isBasicDiskType());
        assertEquals("/backup/disk1", disk.getPathName());
        assertTrue(staging.isDiskStaging());
        assertEquals("hcart", tape.getDensityTypeCmdID());
        assertEquals("tld", tape.getRobotTypeCmdID());
        assertTrue(dedup.isOpenStorageDiskType());
        // The deduplication unit's pool, read with the table model's static display value for the
        // disk pool column.
        assertEquals("dedup_pool1", SUInfoTableModel.getTableDisplayValue(dedup, SUInfoTableModel.DISK_POOL_COLUMN));
        assertArrayEquals(new String[] {"disk-stu1", "tape-tld0"}, group.getMembers());
    }

    @Test
    void newChangeAndDeleteAUnit() throws Exception {
        StorageUnitInfo su = new StorageUnitInfo("localhost", "disk-new");
        su.setSUType(0);
        su.setSUDiskType(1);
        su.setMediaServerName("localhost");
        su.setPathName("/backup/new");
        su.setMaxConcurrentJobs(3);
        su.setHighWaterMark(95);
        su.setLowWaterMark(60);
        su.setDiskStaging(true);
        // Created with a high-water mark of 95 above a low one of 60, which the server accepts,
        // unlike the 50 and 70 refused below.
        agent.createStorageUnit(su);
        assertTrue(((StorageUnitInfo) find("disk-new")).isDiskStaging());

        su.setHighWaterMark(90);
        Vector changed = new Vector();
        // Only the flag at index 18 of propertyFlags_ is listed as changed, along with the new
        // high-water mark; reading the unit back checks that the server kept 90.
        changed.add(StorageConstants.propertyFlags_[18]);
        agent.updateStorageUnit(su, changed);
        assertEquals(90, ((StorageUnitInfo) find("disk-new")).getHighWaterMark());

        agent.deleteStorageUnitList(new StorageUnitInfo[] {su});
        assertNull(find("disk-new"));
    }

    @Test
    void theMediaServersOfferedAreTheMasterAndItsMediaServers() throws Exception {
        assertArrayEquals(new String[] {"localhost", "media1"},
            PortalControl.getServerPortal(subject, "localhost").getStorageUnitAdapter().getMediaServerList(true));
    }

    @Test
    void theServerRefusesAHighWaterMarkBelowTheLowOne() {
        StorageUnitInfo su = new StorageUnitInfo("localhost", "disk-bad");
        su.setSUType(0);
        su.setSUDiskType(1);
        su.setMediaServerName("localhost");
        su.setPathName("/backup/bad");
        su.setHighWaterMark(50);
        su.setLowWaterMark(70);

        assertThrows(PortalException.class, () -> agent.createStorageUnit(su));
    }

    @Test
    void newChangeAndDeleteAGroup() throws Exception {
        SUGroupDelegate groups = new SUGroupDelegate(subject, "localhost");
        // Created with selection type 1 and one member, then replaced with type 3 and two members
        // in a new order; the assertions check that both the order and the type are kept.
        groups.createStorageUnitGroup(new StorageUnitGroup("localhost", "grp-new", "1", new String[] {"disk-stu1"}));
        groups.updateStorageUnitGroup(new StorageUnitGroup("localhost", "grp-new", "3",
            new String[] {"tape-tld0", "disk-stu1"}));

        StorageUnitGroup changed = (StorageUnitGroup) find("grp-new");
        assertArrayEquals(new String[] {"tape-tld0", "disk-stu1"}, changed.getMembers());
        assertEquals("3", changed.getSelectionType());

        groups.deleteStorageUnitGroupList(new StorageUnitGroup[] {changed});
        assertNull(find("grp-new"));
    }

    /**
     * Labels in array order, so that two lists can be compared position by position.
     */
    private static List<String> labels(StorageUnitGroup[] groups) {
        List<String> labels = new ArrayList<>();
        for (StorageUnitGroup g : groups) {
            labels.add(g.getLabel());
        }
        return labels;
    }

    @Test
    void theViewIsToldTheGroupsLeftAfterADelete() throws Exception {
        new SUGroupDelegate(subject, "localhost").createStorageUnitGroup(
            new StorageUnitGroup("localhost", "grp-gone", "1", new String[] {"disk-stu1"}));
        // The listener completes these futures from the portal's events; portalException fails
        // both of them, so a waiting get throws instead of waiting the full 30 seconds.
        CompletableFuture<StorageUnitGroup[]> listed = new CompletableFuture<>();
        CompletableFuture<StorageUnitGroup[]> left = new CompletableFuture<>();
        SUGroupPortal portal = new SUGroupPortal(subject, "localhost");
        portal.addSUGroupModelListener(new SUGroupModelListener() {
            public void suGroupAdded(SUGroupModelEvent e) {
            }

            public void suGroupDeleted(SUGroupModelEvent e) {
                left.complete(e.getSUGroupInfo());
            }

            public void suGroupChanged(SUGroupModelEvent e) {
            }

            public void suGroupRefreshed(SUGroupModelEvent e) {
                listed.complete(e.getSUGroupInfo());
            }

            public void portalException(PortalExceptionEvent e) {
                listed.completeExceptionally(e.getPortalException());
                left.completeExceptionally(e.getPortalException());
            }
        });
        // The refresh delivers the current groups through suGroupRefreshed, and the lambda passed
        // fails the same future when it is given an exception event.
        portal.refreshSUGroupInfo(e -> listed.completeExceptionally(e.getPortalException()));
        StorageUnitGroup[] before = listed.get(30, TimeUnit.SECONDS);
        // indexOf gives -1 when grp-gone is missing, and the array access then throws, which fails
        // the test.
        StorageUnitGroup gone = before[labels(before).indexOf("grp-gone")];

        // The delete delivers, through suGroupDeleted, the groups that are left.
        portal.deleteSUGroups(gone, e -> left.completeExceptionally(e.getPortalException()));
        StorageUnitGroup[] after = left.get(30, TimeUnit.SECONDS);

        // Expected: the refreshed labels in their order, with grp-gone taken out; disk-group1 must
        // still be among them.
        List<String> expected = labels(before);
        expected.remove("grp-gone");
        assertEquals(expected, labels(after));
        assertTrue(expected.contains("disk-group1"));
    }

    @Test
    void aUnitInAGroupIsNotDeleted() {
        StorageUnitInfo member = new StorageUnitInfo("localhost", "tape-tld0");
        // tape-tld0 is a member of disk-group1, so the server refuses to delete it with a
        // PortalException.
        assertThrows(PortalException.class, () -> agent.deleteStorageUnitList(new StorageUnitInfo[] {member}));
    }
}
