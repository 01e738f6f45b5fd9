/*
 * Exercises disk pool calls of DiskGroupPortal, plus the open storage wizard page and the change
 * panels, against one in-process server. The tests are ordered and build on each other's state.
 * adv_pool2 is made in test 2, changed in 3 and 4, and deleted in 7. ost_pool1 is made in 11 and
 * deleted in 12. Volumes created by name in 9 and 10 also persist. Moving or inserting a test can
 * therefore change what later ones find. The pool and server helpers re-fetch the whole list on
 * each call, so they always reflect the server's current state, while the GUI tests poll with
 * short sleeps for background loads.
 */
package vrts.nbu.admin.devicemgmt.diskgroup;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static vrts.LocalizedConstants.BTw_Next;

import java.awt.Window;
import java.util.List;

import javax.security.auth.Subject;
import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import standin.server.StandInServer;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.devicemgmt.Refusals;
import vrts.nbu.admin.devicemgmt.sandiskgroupwiz.NBDGWizard;
import vrts.nbu.admin.devicemgmt.sandiskgroupwiz.SelectDiskVolumesPanel;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PureDiskInfo;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.DGPortalClientHelper;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.DiskGroupPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDGEditableProperties;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.nbu.admin.icache.mediadevices.DeviceDelegate;

/**
 * The disk pool jobs behind the licence check (the stand-in refuses the disk pool licence, so the
 * Devices view shows the refusal): the calls the disk pool wizard, the change, delete, inventory
 * and update-volumes dialogs make, against the in-process stand-in server.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class DiskPoolsTest {

    private static final String MASTER = "localhost";
    private static Subject subject;
    private static DiskGroupPortal pools;

    @BeforeAll
    static void logIn() throws Exception {
        subject = StandInSession.start();
        pools = new DiskGroupPortal(subject, MASTER, MASTER);
    }

    @AfterAll
    static void stopServer() {
        StandInServer.stop();
    }

    /**
     * Returns the pool with this exact name from a freshly fetched list, or null if there is none;
     * the delete test relies on that null.
     */
    private static NBDiskGroupInfo pool(String name) throws PortalException {
        for (NBDiskGroupInfo p : pools.fetchNBDGList()) {
            if (p.getName().equals(name)) {
                return p;
            }
        }
        return null;
    }

    /**
     * Same lookup for storage servers, re-fetched on every call and returning null when no name
     * matches.
     */
    private static StorageServerInfo server(String name) throws PortalException {
        for (StorageServerInfo s : pools.fetchOpenStorageServerList()) {
            if (s.getName().equals(name)) {
                return s;
            }
        }
        return null;
    }

    /**
     * Copies the four editable fields of the pool, so an update sends back unchanged everything
     * the test does not set afterwards.
     */
    private static NBDGEditableProperties properties(NBDiskGroupInfo p) {
        NBDGEditableProperties props = new NBDGEditableProperties(p.getName());
        props.setComment(p.getComment());
        props.setLowWaterMark(p.getLowWaterMark());
        props.setHighWaterMark(p.getHighWaterMark());
        props.setMaxIOStreams(p.getMaxIOStreams());
        return props;
    }

    @Test
    @Order(1)
    void theDiskPoolsAreListedWithTheirCapacityAndServers() throws Exception {
        NBDiskGroupInfo adv = pool("adv_pool1");
        // Raw size 100 × 1073741824 bytes and used space 50 × 1073741824 bytes, i.e. 100 GiB and
        // 50 GiB.
        assertEquals(107374182400L, adv.getRawSize());
        assertEquals(53687091200L, adv.getUsedSpace());
        assertTrue(adv.isAdvancedDisk() && adv.isNBDGUp());
        assertArrayEquals(new String[] {"media1"}, adv.getMediaServerList());
        assertEquals("media1", adv.getStorageServerList()[0].getName());
    }

    @Test
    @Order(2)
    void theWizardMakesAPoolOfAFreeVolumeThatNoOtherPoolCanTakeAndShowsNoUsedCapacityYet() throws Exception {
        StorageServerInfo media1 = server("media1");
        // Only volumes not yet in a pool are listed, which leaves one on media1.
        DiskVolumeInfo[] free = pools.fetchOpenStorageServerVolumeList(media1);
        assertEquals(1, free.length, "the volume of adv_pool1 is not offered");
        NBDGEditableProperties props = new NBDGEditableProperties("adv_pool2");
        props.setComment("second pool");
        props.setLowWaterMark(70);
        props.setHighWaterMark(90);
        props.setMaxIOStreams(-1);

        NBDiskGroupInfo made = pools.createDiskGroupBySTServers(free, props, new StorageServerInfo[] {media1});
        assertEquals("/disk2", made.getDiskVolumeInfoList()[0].getName());
        assertEquals(90, pool("adv_pool2").getHighWaterMark());
        // Column 5 of the table model shows "---" for a pool whose used capacity is not yet known.
        assertEquals("---", new DiskGroupsTableModel(new NBDiskGroupInfo[] {pool("adv_pool2")}, true).getValueAt(0, 5)
            .toString(), "no used capacity is known yet");
        // The volume now belongs to adv_pool2, so media1 has no free volume left.
        assertEquals(0, pools.fetchOpenStorageServerVolumeList(media1).length);

        // Reuses the same volume array from before the pool was made, and the refusal message
        // names the pool that took it.
        PortalException taken = assertThrows(PortalException.class,
            () -> pools.createDiskGroupBySTServers(free, new NBDGEditableProperties("adv_pool3"),
                new StorageServerInfo[] {media1}));
        assertTrue(taken.getMessage().contains("already in disk pool adv_pool2"), taken.getMessage());
    }

    @Test
    @Order(3)
    void aChangedPoolKeepsItsNewPropertiesAndBadWaterMarksAreRefused() throws Exception {
        NBDiskGroupInfo adv = pool("adv_pool2");
        // Starts from adv_pool2's current values and changes only the comment and the high water
        // mark.
        NBDGEditableProperties props = properties(adv);
        props.setComment("changed");
        props.setHighWaterMark(95);
        assertEquals("changed", pools.updateNBDGProperties(props, false, adv, false).getComment());
        assertEquals(95, pool("adv_pool2").getHighWaterMark());

        // A low mark of 96 above the stored high mark of 95 must be refused.
        props.setLowWaterMark(96);
        assertThrows(PortalException.class, () -> pools.updateNBDGProperties(props, false, pool("adv_pool2"), false));
    }

    @Test
    @Order(4)
    void aMediaServerAddedToAPoolReachesItsVolumes() throws Exception {
        // Registers the master as an AdvancedDisk storage server with itself as media server,
        // which with media1 gives two potential servers for the pool.
        StorageServerInfo master = new StorageServerInfo(MASTER, MASTER);
        master.setStsType("AdvancedDisk");
        master.setMediaServerList(new String[] {MASTER});
        pools.createStorageServer(master);
        NBDiskGroupInfo adv = pool("adv_pool2");
        StorageServerInfo[] potential = pools.fetchPotentialStorageServerListForDG(adv);
        assertEquals(2, potential.length);

        NBDGEditableProperties props = properties(adv);
        props.setStorageServerList(potential);
        // The second argument is true in every call here that sets a new storage server list.
        NBDiskGroupInfo changed = pools.updateNBDGProperties(props, true, adv, false);
        assertEquals(2, changed.getStorageServerList().length);
        // Adding the server also adds its media server, giving two in all.
        assertEquals(2, pool("adv_pool2").getMediaServerList().length);
    }

    @Test
    @Order(5)
    void anInventoryShowsAndThenRecordsTheCapacityTheVolumesHaveNow() throws Exception {
        NBDiskGroupInfo adv = pool("adv_pool1");
        // The inventory reports 60 × 1073741824 bytes (60 GiB) used without storing it, so the
        // listed pool still shows 50 GiB.
        assertEquals(64424509440L, pools.fetchUpdatedNBDGCapacity(adv).getUsedSpace());
        assertEquals(53687091200L, pool("adv_pool1").getUsedSpace(), "showing changes nothing");

        // Stores the new capacity, after which the listing shows 60 GiB.
        pools.updateNBDGCapacity(adv);
        assertEquals(64424509440L, pool("adv_pool1").getUsedSpace());
    }

    @Test
    @Order(6)
    void updatingTheVolumesRecordsTheirNewReplicationFlags() throws Exception {
        NBDiskGroupInfo dedup = pool("dedup_pool1");
        assertFalse(dedup.getDiskVolumeInfoList()[0].isReplicationSource());
        // The refresh returns the volumes with the flag now set and marks the passed-in pool
        // object as having changed replication properties. The stored flag stays as it was until
        // the sync below.
        DiskVolumeInfo[] refreshed = pools.fetchRefreshedDiskVolumeList(dedup);
        assertTrue(dedup.isReplicationPropertiesChanged());
        assertTrue(refreshed[0].isReplicationSource());

        assertTrue(pools.syncDiskVolumeWithEMM(dedup).getDiskVolumeInfoList()[0].isReplicationSource());
        // Refreshes a freshly fetched copy before re-reading the list, checking that the synced
        // flag survives another refresh.
        pools.fetchRefreshedDiskVolumeList(pool("dedup_pool1"));
        assertTrue(pool("dedup_pool1").getDiskVolumeInfoList()[0].isReplicationSource());
    }

    @Test
    @Order(7)
    void aDeletedPoolFreesItsVolumesAndItsLastStorageServerStays() throws Exception {
        NBDiskGroupInfo adv = pool("adv_pool2");
        NBDGEditableProperties props = properties(adv);
        // An empty storage server list is refused, so a pool keeps at least one server.
        props.setStorageServerList(new StorageServerInfo[0]);
        assertThrows(PortalException.class, () -> pools.updateNBDGProperties(props, true, adv, false));

        // Deleting the pool frees /disk2, which makes media1's free count 1 again.
        pools.deleteNBDG(new NBDiskGroupInfo[] {pool("adv_pool2")});
        assertNull(pool("adv_pool2"));
        assertEquals(1, pools.fetchOpenStorageServerVolumeList(server("media1")).length);
    }

    @Test
    @Order(8)
    void theVolumesOfADeduplicationServerAreListedForItsStorageUnits() throws Exception {
        DeviceDelegate devices = new DeviceDelegate(subject, MASTER);
        PureDiskInfo dedup1 = devices.fetchPureDiskLogicalDeviceInfo(MASTER, "dedup1");
        assertEquals(List.of("PureDiskVolume"), dedup1.getLogDeviceNameArray());
        // 500 × 1073741824 bytes, i.e. 500 GiB.
        assertEquals(536870912000L, dedup1.getTotalCapacity());
        // An unknown logical device name is refused with a PortalException.
        assertThrows(PortalException.class, () -> devices.fetchPureDiskLogicalDeviceInfo(MASTER, "nosuch"));
    }

    @Test
    @Order(9)
    void volumesAddedByNameInTheWizardAreListedAsLargeAsTheServersLargestAndMakeAPool() throws Exception {
        StorageServerInfo[] media1 = {server("media1")};
        pools.createDiskVolumeForSTS("/disk3", media1);
        pools.createDiskVolumeForSTS("/disk4", media1);
        // Index 0 is /disk2, freed by the delete test, and the two new volumes follow in creation
        // order.
        DiskVolumeInfo[] free = pools.fetchOpenStorageServerVolumeList(media1[0]);
        assertEquals("/disk3", free[1].getName());
        // 200 × 1073741824 bytes (200 GiB), the size of the largest existing volume on media1.
        assertEquals(214748364800L, free[2].getRawSize(), "as large as /disk2");

        NBDiskGroupInfo made = pools.createDiskGroupBySTServers(new DiskVolumeInfo[] {free[1], free[2]},
            new NBDGEditableProperties("adv_pool3"), media1);
        assertEquals("/disk4", made.getDiskVolumeInfoList()[1].getName());
        // A name already in use on the server cannot be created again.
        assertThrows(PortalException.class, () -> pools.createDiskVolumeForSTS("/disk3", media1));
    }

    @Test
    @Order(10)
    void aVolumeAddedOnTwoServersIsMadeOnOneWithNoVolumeYetAndARefusalNamesItsServerAndMakesNone()
            throws Exception {
        StorageServerInfo[] both = {server("media1"), server(MASTER)};
        pools.createDiskVolumeForSTS("/disk5", both);
        // Lists the volumes across both servers, and the newly made /disk5 is taken as the last
        // entry.
        DiskVolumeInfo[] free = pools.fetchDiskVolumesForStorageServers(both);
        DiskVolumeInfo disk5 = free[free.length - 1];
        assertEquals("/disk5", disk5.getName());
        assertTrue(disk5.getRawSize() > 0, "sized by the file system under the master's folder");
        NBDiskGroupInfo made = pools.createDiskGroupBySTServers(new DiskVolumeInfo[] {disk5},
            new NBDGEditableProperties("adv_pool4"), both);
        // A pool built over both servers takes each server's /disk5, giving two volume entries.
        assertEquals(2, made.getDiskVolumeInfoList().length, "the /disk5 of each server");

        // /disk6 now exists on the master only, so creating it on both servers collides there.
        pools.createDiskVolumeForSTS("/disk6", new StorageServerInfo[] {both[1]});
        PortalException refused = assertThrows(PortalException.class,
            () -> pools.createDiskVolumeForSTS("/disk6", both));
        // The first message starts with "1;", which matches the master's index in both, the server
        // that already has /disk6.
        assertTrue(refused.getMessages()[0].startsWith("1;"), refused.getMessages()[0]);
        // The refusal creates nothing on media1 either.
        assertEquals(1, pools.fetchOpenStorageServerVolumeList(both[0]).length, "media1 got no /disk6");
    }

    @Test
    @Order(11)
    void theVolumesTickedOnTheOpenStorageServersPageMakeAPool() throws Exception {
        StorageServerInfo ost = server("ostserver1");
        // ostserver1's type must be among the types the helper returns for the code passed.
        assertTrue(List.of(DGPortalClientHelper.listStorageSTSTypesOfType(pools.fetchOpenStorageServerList(), 6))
            .contains(ost.getStsType()));
        NBDGWizard[] wizard = new NBDGWizard[1];
        SelectDiskVolumesPanel[] page = new SelectDiskVolumesPanel[1];
        SwingUtilities.invokeAndWait(() -> {
            wizard[0] = NBDGWizard.getNBDGWizard(new UIArgumentSupplierAdapter() {
                public Subject getSubject() {
                    return subject;
                }

                public String getServerName() {
                    return MASTER;
                }
            }, ost);
            // The wizard's panel at index 3 is expected to be the volume selection page.
            page[0] = (SelectDiskVolumesPanel) wizard[0].getPanel(3);
            page[0].initialize(ost);
        });
        JTable table = Refusals.find(page[0], JTable.class).get(0);
        // The page loads its table in the background, so this waits up to 10 s for at least two
        // rows.
        for (int i = 0; i < 100 && table.getRowCount() < 2; i++) {
            Thread.sleep(100);
        }
        SwingUtilities.invokeAndWait(() -> {
            // Ticks column 0 of the first two rows, on the event thread.
            table.setValueAt(Boolean.TRUE, 0, 0);
            table.setValueAt(Boolean.TRUE, 1, 0);
        });
        AbstractButton next = Refusals.button(wizard[0], BTw_Next);
        // Next becomes enabled asynchronously after the ticks, so this waits up to 5 s for it.
        for (int i = 0; i < 50 && !next.isEnabled(); i++) {
            Thread.sleep(100);
        }
        assertTrue(next.isEnabled());

        // The page's next argument is the array of ticked volumes.
        DiskVolumeInfo[] ticked = (DiskVolumeInfo[]) page[0].getNextArgument();
        NBDiskGroupInfo made = pools.createOpenStorageDiskGroup(ost, ticked, false,
            new NBDGEditableProperties("ost_pool1"));
        assertEquals(2, made.getDiskVolumeInfoList().length);
    }

    @Test
    @Order(12)
    void aRefreshedOpenStoragePoolOffersItsServersFreeVolumeKeepsItsOwnTickedAndAddsTheTickedOne() throws Exception {
        // Deleting ost_pool1 frees its volumes, and the second free one is ostvol2.
        pools.deleteNBDG(new NBDiskGroupInfo[] {pool("ost_pool1")});
        StorageServerInfo ost = server("ostserver1");
        DiskVolumeInfo[] free = pools.fetchOpenStorageServerVolumeList(ost);
        assertEquals("ostvol2", free[1].getName());
        NBDGEditableProperties made = new NBDGEditableProperties("ost_pool2");
        made.setLowWaterMark(80);
        made.setHighWaterMark(98);
        pools.createOpenStorageDiskGroup(ost, new DiskVolumeInfo[] {free[1]}, false, made);
        NBDiskGroupInfo pool = pool("ost_pool2");
        DiskVolumeInfo[] refreshed = pools.fetchRefreshedDiskVolumeList(pool);
        NBDGEditableProperties[] props = new NBDGEditableProperties[1];
        SwingUtilities.invokeAndWait(() -> {
            // The panel is built with only the pool and a bare dialog; the other arguments are
            // null.
            ChangeOpenStoragePanel panel = new ChangeOpenStoragePanel(null, null, null, pool,
                new BaseDialog((Window) null, "Change", false, null) {});
            panel.setUpdatedVolume(refreshed);
            JTable table = Refusals.find(panel, JTable.class).get(0);
            // One row is the pool's own volume and the other is the server's remaining free
            // volume.
            assertEquals(2, table.getRowCount(), "the pool's volume and the server's free one");
            assertArrayEquals(new DiskVolumeInfo[] {refreshed[0]}, panel.getSelectedVolumes(),
                "the pool's own stays ticked, the free one is not");
            // Ticking the free volume counts as a change, and the properties taken afterwards
            // carry both volumes, so the update leaves the pool with two.
            table.setValueAt(Boolean.TRUE, 1, 0);
            assertTrue(panel.havePropertiesChanged());
            props[0] = panel.getNBDGEditableProperties();
        });
        pools.updateNBDGProperties(props[0], false, pool, false);
        assertEquals(2, pool("ost_pool2").getDiskVolumeInfoList().length);
    }

    @Test
    @Order(13)
    void theChangeDialogOfAPoolKeepsChangingThatPoolWhenAnotherPoolIsChanged() throws Exception {
        // The panel below is given this same delegate, so it shares whatever state the delegate
        // keeps.
        IDiskGroupDelegate delegate = PortalControl.getServerPortal(subject, MASTER).getDiskGroupDelegate();
        NBDiskGroupInfo[][] listed = new NBDiskGroupInfo[1][];
        // Runs a list refresh and waits up to 10 s for its model event before the panel is built.
        delegate.refreshNBDGList(new NBDGModelAdapter() {
            public void diskGroupModelUpdated(NBDGModelEvent event) {
                listed[0] = event.getNBDGModel();
            }
        });
        for (int i = 0; i < 100 && listed[0] == null; i++) {
            Thread.sleep(100);
        }
        NBDiskGroupInfo adv = pool("adv_pool1");
        ChangeAdvancedDGPanel[] panel = new ChangeAdvancedDGPanel[1];
        SwingUtilities.invokeAndWait(() -> panel[0] = new ChangeAdvancedDGPanel(new UIArgumentSupplierAdapter() {
            public Subject getSubject() {
                return subject;
            }

            public String getServerName() {
                return MASTER;
            }
        }, null, null, delegate, adv, new BaseDialog((Window) null, "Change", false, null) {}));

        NBDGEditableProperties other = properties(pool("dedup_pool1"));
        other.setComment("changed elsewhere");
        boolean[] updated = new boolean[1];
        // Changes dedup_pool1 through the same delegate and waits up to 10 s for the update
        // callback.
        delegate.updateNBDGProperties(other, new NBDGModelAdapter() {
            public void diskGroupUpdated(NBDGModelEvent event) {
                updated[0] = true;
            }
        }, false, false);
        for (int i = 0; i < 100 && !updated[0]; i++) {
            Thread.sleep(100);
        }
        assertTrue(updated[0]);
        String[] name = new String[1];
        // The open panel must still be editing adv_pool1 after the other pool's change has been
        // reported.
        SwingUtilities.invokeAndWait(() -> name[0] = panel[0].getNBDGEditableProperties().getName());
        assertEquals("adv_pool1", name[0]);
    }
}
