package vrts.nbu.admin.icache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.nbu.admin.bmr.BMRConstants;
import vrts.nbu.admin.bmr.Client;
import vrts.nbu.admin.bmr.DDRChangePropertiesArgSupplier;
import vrts.nbu.admin.bmr.DDRRemoveActionArgSup;
import vrts.nbu.admin.bmr.DDRVolWizArgSup;
import vrts.nbu.admin.bmr.DDRWizardHelper;
import vrts.nbu.admin.bmr.LdmVolumesTableModel;
import vrts.nbu.admin.bmr.LinuxPartitionsTableModel;
import vrts.nbu.admin.bmr.LinuxVGMapWizard;
import vrts.nbu.admin.bmr.LocalizedConstants;
import vrts.nbu.admin.bmr.MACAddressValidator;
import vrts.nbu.admin.bmr.VolCalculations;
import vrts.nbu.admin.bmr.VolFind;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.ConfigEditSession;
import vrts.nbu.admin.bmr.db.ConfigKey;
import vrts.nbu.admin.bmr.db.DiscoverTask;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.Gateway;
import vrts.nbu.admin.bmr.db.LinuxLogicalExtent;
import vrts.nbu.admin.bmr.db.LinuxLogicalVolume;
import vrts.nbu.admin.bmr.db.LinuxPartition;
import vrts.nbu.admin.bmr.db.LinuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;
import vrts.nbu.admin.bmr.db.NetworkInterface;
import vrts.nbu.admin.bmr.db.P2VRestoreTask;
import vrts.nbu.admin.bmr.db.VOLUME_LAYOUT;
import vrts.nbu.admin.bmr.db.WindowsDisk;
import vrts.nbu.admin.icache.bpVMReq.BpVMReqPortal;

/**
 * Client configurations against the in-process stand-in server: new configurations, changing
 * them, dissimilar-disk mapping onto discovered hardware, and preparing a discovery.
 */
class BMRClientConfigurationAgentTest {

    private BMRClientConfigurationAgent agent;

    @BeforeEach
    void logIn() throws Exception {
        agent = new BMRClientConfigurationAgent(StandInSession.start(), "localhost");
    }

    @AfterEach
    void stopServer() {
        StandInServer.stop();
    }

    private Config config(String client, String name) {
        // The configurations are fetched again on every call, so the result reflects the changes
        // made so far. An unknown name fails the test.
        for (Object c : agent.getClientConfigurations(client).getObjects()) {
            if (((Config) c).getName().equals(name)) {
                return (Config) c;
            }
        }
        throw new AssertionError("no configuration " + name + " of " + client);
    }

    private List<String> configNames(String client) {
        List<String> names = new ArrayList<>();
        for (Object c : agent.getClientConfigurations(client).getObjects()) {
            names.add(((Config) c).getName());
        }
        return names;
    }

    private Bmr tree(Config config) {
        // Each call fetches a fresh tree, so after any change the tree must be fetched again to
        // see it.
        ServerPacket packet = agent.getConfigDetails(config.getId(), false);
        assertEquals(0, packet.getStatusCode());
        return (Bmr) packet.getObjects()[0];
    }

    @Test
    void aCopiedConfigurationIsEditedAndDeleted() {
        assertEquals(0, agent.newConfig("copy1", "winclient1", "current", null, 0, false).getStatusCode());
        Config copy = config("winclient1", "copy1");
        // Copying from current gives type 3, while retrieving from a backup, in the next test,
        // gives type 5.
        assertEquals(3, copy.getType());

        assertEquals(0, agent.changeCPU(copy, 4).getStatusCode());
        // 8589934592 is 2^33 bytes, 8 GiB. Both changes are read back from the copy's system
        // object.
        assertEquals(0, agent.changeRAMSize(copy, 8589934592L).getStatusCode());

        Bmr edited = tree(copy);
        vrts.nbu.admin.bmr.db.System system = (vrts.nbu.admin.bmr.db.System) edited.m_vSystem.get(0);
        assertEquals(4, system.getNumberOfCPUs());
        assertEquals(8589934592L, system.getTotalPhysicalMemorySize());
        // The copy's edit session points back to the id of the configuration it was copied from.
        assertEquals(config("winclient1", "current").getId(),
                ((ConfigEditSession) edited.m_vConfigEditSession.get(0)).getOriginalConfigId());

        assertEquals(0, agent.deleteConfigurations(new Config[] {copy}).getStatusCode());
        assertEquals(List.of("current"), configNames("winclient1"));
    }

    @Test
    void aConfigurationIsRetrievedAsItWasAtABackup() {
        // No source configuration is given, only a policy and a backup time.
        ServerPacket packet = agent.newConfig("before-upgrade", "winclient1", null, "win-bmr",
                1765000000L, false);

        assertEquals(0, packet.getStatusCode());
        Config retrieved = config("winclient1", "before-upgrade");
        assertEquals(5, retrieved.getType());
        assertEquals(1765000000L, retrieved.getRetrievalTime());
    }

    @Test
    void aSavedConfigurationVerifies() {
        Client client = new Client("lnxclient1", 5, "6", "RHEL", "x86_64", null);

        ServerPacket packet = agent.validateClientConfig(client, config("lnxclient1", "current"));

        assertEquals(0, packet.getStatusCode());
    }

    @Test
    void volumesAreMappedOntoDiscoveredDisksAndUnmapped() {
        assertEquals(0, agent.newConfig("ddr", "lnxclient1", "current", null, 0, false).getStatusCode());
        Config ddr = config("lnxclient1", "ddr");
        // initializeConfig gives the copy the hardware of the discovered machine lnxnew: three
        // disks and no volume group yet. The partitions model built over the original and the copy
        // then shows two rows at index 0 and none at index 1.
        assertEquals(0, agent.initializeConfig("ddr", "lnxclient1", "lnxnew", "lnxnew", 2).getStatusCode());
        Bmr original = tree(config("lnxclient1", "current"));
        Bmr edited = tree(ddr);
        assertEquals(3, edited.m_vLinuxDisk.size());
        assertTrue(edited.m_vLinuxVolumeGroup.isEmpty());
        assertEquals(2, new LinuxPartitionsTableModel(original, edited, 0).getRowCount());
        assertEquals(0, new LinuxPartitionsTableModel(original, edited, 1).getRowCount());

        LinuxLogicalVolume root = (LinuxLogicalVolume) Bmr.getObjectByName(original.m_vLinuxLogicalVolume, "lv_root");
        DDRVolWizArgSup layouts = new DDRVolWizArgSup();
        layouts.setResource(root);
        layouts.setResourceLabel(DDRWizardHelper.getResourceLabel(root, null));
        layouts.setEditableConfigObj(ddr);
        layouts.setListLayouts(true);
        List<Integer> codes = new ArrayList<>();
        // With listLayouts set, the layouts arrive as names in the reply's messages and are turned
        // into their codes. lv_root may take codes 1 to 4.
        for (String name : agent.fetchViableLayouts(layouts).getMessages()) {
            codes.add(VOLUME_LAYOUT.getIntVal(name));
        }
        assertEquals(List.of(1, 2, 3, 4), codes);

        LinuxVolumeGroup vg = (LinuxVolumeGroup) original.m_vLinuxVolumeGroup.get(0);
        // RECREATE_ORIGINAL with no physical volumes given recreates the group as in the original.
        // The new group records the original's id and gets both logical volumes.
        assertEquals(0, agent.mapVG(vg, null, ddr, LinuxVGMapWizard.RECREATE_ORIGINAL).getStatusCode());
        Bmr mapped = tree(ddr);
        assertEquals(vg.getId(), ((LinuxVolumeGroup) mapped.m_vLinuxVolumeGroup.get(0)).getMappedFromId());
        assertEquals(2, mapped.m_vLinuxLogicalVolume.size());

        DDRRemoveActionArgSup unmap = new DDRRemoveActionArgSup("delete", "volumegroup",
                mapped.m_vLinuxVolumeGroup.get(0), "vg00", false, ddr, mapped);
        // Removing the mapped group also removes the logical volumes it held.
        assertEquals(0, agent.removeResource(unmap).getStatusCode());
        assertTrue(tree(ddr).m_vLinuxLogicalVolume.isEmpty());
    }

    /**
     * A copy of lnxclient1's configuration on lnxnew's disks with vg00 mapped (at the option) onto
     * new physical volumes of the lengths on sdb, then on sda.
     */
    private Config groupOnNewPhysicalVolumes(int option, long... lengths) {
        assertEquals(0, agent.newConfig("ddr", "lnxclient1", "current", null, 0, false).getStatusCode());
        Config ddr = config("lnxclient1", "ddr");
        assertEquals(0, agent.initializeConfig("ddr", "lnxclient1", "lnxnew", "lnxnew", 2).getStatusCode());
        // The first length goes to sdb and every later one to sda. addPV answers with the new
        // volume's name, such as sdb1, as its first message. The tree is fetched again each time,
        // so the disk object reflects the volumes added earlier.
        String[] pvs = new String[lengths.length];
        for (int i = 0; i < lengths.length; i++) {
            Disk disk = (Disk) Bmr.getObjectByName(tree(ddr).m_vLinuxDisk, i == 0 ? "sdb" : "sda");
            pvs[i] = agent.addPV(disk, ddr, lengths[i], false).getMessages()[0];
        }
        LinuxVolumeGroup vg = (LinuxVolumeGroup) tree(config("lnxclient1", "current")).m_vLinuxVolumeGroup.get(0);
        // The option decides whether only the group is recreated on these volumes or its logical
        // volumes are laid out on them as well.
        assertEquals(0, agent.mapVG(vg, pvs, ddr, option).getStatusCode());
        return ddr;
    }

    /** Maps lnxclient1's logical volume of the name onto the physical volumes of the copy. */
    private void mapLogicalVolume(Config ddr, String name, long length, int layout, String... pvs) {
        LinuxLogicalVolume lv = (LinuxLogicalVolume) Bmr.getObjectByName(
                tree(config("lnxclient1", "current")).m_vLinuxLogicalVolume, name);
        DDRVolWizArgSup map = new DDRVolWizArgSup();
        map.setResource(lv);
        map.setResourceLabel(DDRWizardHelper.getResourceLabel(lv, null));
        map.setEditableConfigObj(ddr);
        // Physical volumes are looked up by name in a fresh tree of the copy, in the order given.
        Vector onto = new Vector();
        for (String pv : pvs) {
            onto.add(Bmr.getObjectByName(tree(ddr).m_vLinuxPhysicalVolume, pv));
        }
        map.setSelDisks(onto);
        map.setCreationSize(length);
        map.setLayoutString(DDRWizardHelper.getLayoutString(lv, layout));
        // Layout 3 is striped, with one column per chosen volume. Other layouts, such as 1 for
        // concatenated, pass zero columns.
        map.setColumns(layout == 3 ? pvs.length : 0);
        assertEquals(0, agent.mapVolume(map).getStatusCode());
    }

    /** The names of the physical volumes a logical volume's extents lie on, with their lengths. */
    private static List<String> extents(Bmr bmr, String name) {
        List<String> out = new ArrayList<>();
        // Each extent is reported as the name of the physical volume it lies on, found by its id,
        // followed by its length in bytes, in the order VolFind returns them.
        for (Object e : VolFind.findLinuxLogicalExtent(bmr,
                (LinuxLogicalVolume) Bmr.getObjectByName(bmr.m_vLinuxLogicalVolume, name))) {
            LinuxLogicalExtent extent = (LinuxLogicalExtent) e;
            out.add(((LinuxPhysicalVolume) Bmr.getObjectById(bmr.m_vLinuxPhysicalVolume,
                    extent.getLinuxPhysicalVolumeId())).getName() + " " + extent.getLength());
        }
        return out;
    }

    @Test
    void aVolumeGroupIsRecreatedOnlyOnANewPhysicalVolumeOfTheSizeEnteredOnTheDiskChosen() {
        // A single 30 GiB volume on sdb. Its disk is reached through the partition of the physical
        // volume and that partition's disk id.
        Bmr mapped = tree(groupOnNewPhysicalVolumes(LinuxVGMapWizard.RECREATE_PV_ONLY, 30L << 30));

        LinuxVolumeGroup vg = (LinuxVolumeGroup) mapped.m_vLinuxVolumeGroup.get(0);
        LinuxPhysicalVolume pv = (LinuxPhysicalVolume) mapped.m_vLinuxPhysicalVolume.get(0);
        assertEquals(30L << 30, vg.getLength());
        assertEquals(vg.getId(), pv.getLinuxVolumeGroupId());
        assertEquals("sdb", ((Disk) Bmr.getObjectById(mapped.m_vLinuxDisk,
                VolFind.findPartition(pv, mapped).getLinuxDiskId())).getName());
        assertTrue(mapped.m_vLinuxLogicalVolume.isEmpty());
    }

    @Test
    void aVolumeGroupMappedWithItsVolumesLaysThemOverTheNewPhysicalVolumesAsFarAsTheyFit() {
        Bmr mapped = tree(groupOnNewPhysicalVolumes(LinuxVGMapWizard.RECREATE_PV_MAP_VOLUMES,
                18L << 30, 10L << 30));

        // 26 GB of lv_root fill sdb1 but for the extent the console keeps, the rest goes to sda1
        assertEquals(List.of("sdb1 " + ((18L << 30) - (4L << 20)), "sda1 " + ((8L << 30) + (4L << 20))),
                extents(mapped, "lv_root"));
        assertNull(Bmr.getObjectByName(mapped.m_vLinuxLogicalVolume, "lv_swap"), "4 GB do not fit in 2");
        // 6656 extents of 4 MiB make 26 GiB, which is lv_root alone, since lv_swap was left out.
        assertEquals(6656, ((LinuxVolumeGroup) mapped.m_vLinuxVolumeGroup.get(0)).getAllocatedPhysicalExtents());
    }

    @Test
    void aLogicalVolumeLandsOnThePhysicalVolumesChosenAtTheLengthEntered() {
        Config ddr = groupOnNewPhysicalVolumes(LinuxVGMapWizard.RECREATE_PV_ONLY, 10L << 30, 11L << 30);

        // Layout 1 puts 8 GiB of lv_root on sdb1 alone. Layout 3 stripes 2 GiB of lv_swap over
        // sdb1 and sda1, 1 GiB on each.
        mapLogicalVolume(ddr, "lv_root", 8L << 30, 1, "sdb1");
        mapLogicalVolume(ddr, "lv_swap", 2L << 30, 3, "sdb1", "sda1");

        Bmr mapped = tree(ddr);
        assertEquals(List.of("sdb1 " + (8L << 30)), extents(mapped, "lv_root"));
        assertEquals(List.of("sdb1 " + (1L << 30), "sda1 " + (1L << 30)), extents(mapped, "lv_swap"));
        // sda1 was made 11 GiB. Less the 1 GiB stripe that leaves 10 GiB, and less the 4 MiB
        // extent kept back it leaves 10 GiB minus 4 MiB.
        assertEquals((10L << 30) - (4L << 20), VolCalculations.getFreeSpaceInVolume(mapped,
                (LinuxPhysicalVolume) Bmr.getObjectByName(mapped.m_vLinuxPhysicalVolume, "sda1")));
        // With 4 MiB extents, 8 GiB is 2048 extents and 2 GiB is 512.
        assertEquals(2048 + 512, ((LinuxVolumeGroup) mapped.m_vLinuxVolumeGroup.get(0)).getAllocatedPhysicalExtents());
    }

    @Test
    void aStripedVolumeIsRecreatedStripedOverAsManyPhysicalVolumesAsItsColumnsThatHaveRoom() {
        Config ddr = groupOnNewPhysicalVolumes(LinuxVGMapWizard.RECREATE_PV_ONLY, 10L << 30, 11L << 30);
        mapLogicalVolume(ddr, "lv_swap", 2L << 30, 3, "sdb1", "sda1");
        // ddr2 is copied from the edited ddr, not from current. It then gets lnxnew's hardware
        // again, with three fresh 12 GiB volumes on sdb, sda and sdc.
        assertEquals(0, agent.newConfig("ddr2", "lnxclient1", "ddr", null, 0, false).getStatusCode());
        Config copy = config("lnxclient1", "ddr2");
        assertEquals(0, agent.initializeConfig("ddr2", "lnxclient1", "lnxnew", "lnxnew", 2).getStatusCode());
        List<String> pvs = new ArrayList<>();
        for (String disk : List.of("sdb", "sda", "sdc")) {
            pvs.add(agent.addPV((Disk) Bmr.getObjectByName(tree(copy).m_vLinuxDisk, disk), copy, 12L << 30,
                    false).getMessages()[0]);
        }

        // The group is taken from ddr, where lv_swap is striped, so mapping it with its volumes
        // carries the two columns over.
        assertEquals(0, agent.mapVG((LinuxVolumeGroup) tree(ddr).m_vLinuxVolumeGroup.get(0),
                pvs.toArray(new String[0]), copy, LinuxVGMapWizard.RECREATE_PV_MAP_VOLUMES).getStatusCode());

        // lv_swap, striped in two columns, takes half on each of the first two, none on sdc1
        assertEquals(List.of("sdb1 " + (1L << 30), "sda1 " + (1L << 30)), extents(tree(copy), "lv_swap"));
    }

    @Test
    void aLogicalVolumeMappedConcatenatedShowsItsLayout() {
        Config ddr = groupOnNewPhysicalVolumes(LinuxVGMapWizard.RECREATE_PV_ONLY, 30L << 30);
        LinuxLogicalVolume root = (LinuxLogicalVolume) Bmr.getObjectByName(
                tree(config("lnxclient1", "current")).m_vLinuxLogicalVolume, "lv_root");
        // Mapped at its full original length onto the single 30 GiB volume, with layout 1.
        mapLogicalVolume(ddr, "lv_root", root.getLength(), 1, "sdb1");

        LinuxLogicalVolume copy = (LinuxLogicalVolume) Bmr.getObjectByName(tree(ddr).m_vLinuxLogicalVolume, "lv_root");
        assertEquals(LocalizedConstants.LB_Concatenated, BMRConstants.getVolumeLayoutString(copy.getLayout()));
    }

    @Test
    void aDiscoveryIsQueuedForTheNewClient() {
        ServerPacket packet = agent.prepareToDiscover("10.10.1.50", "255.255.255.0", "10.10.1.1",
                "10.10.1.2", null, "00:50:56:8a:01:50", "rhel6srt", "lnxnew2", false, false, null, null);
        assertEquals(0, packet.getStatusCode());

        // Discovery tasks are read through a BMRAgent on the same subject. The queued task is the
        // last one in the list.
        Bmr tasks = (Bmr) new BMRAgent(agent.getSubject(), "localhost").getTasks(0).getObjects()[0];
        DiscoverTask task = (DiscoverTask) tasks.m_vDiscoverTask.lastElement();
        assertEquals("lnxnew2", task.getConfigName());
        assertEquals("rhel6srt", task.getSrtName());
    }
    @Test
    void aWindowsDiskIsUnmappedAndMappedAgainWithItsVolumes() {
        assertEquals(0, agent.newConfig("ddrwin", "winclient1", "current", null, 0, false).getStatusCode());
        Config ddr = config("winclient1", "ddrwin");
        Bmr original = tree(config("winclient1", "current"));
        Bmr edited = tree(ddr);
        // Index 1 of the volumes model lists two volumes before the unmapping, none after
        // clearAll, and two again once the original disk is mapped back.
        assertEquals(2, new LdmVolumesTableModel(original, edited, 1).getRowCount());

        WindowsDisk disk = (WindowsDisk) edited.m_vWindowsDisk.get(0);
        DDRRemoveActionArgSup unmap = new DDRRemoveActionArgSup("clearAll",
                DDRWizardHelper.getResourceLabel(disk, edited), disk, disk.getName(), false, ddr, edited);
        assertEquals(0, agent.removeResource(unmap).getStatusCode());
        assertEquals(0, new LdmVolumesTableModel(original, tree(ddr), 1).getRowCount());

        // The original's first disk is mapped onto the copy's disk, which is passed in a Vector.
        assertEquals(0, agent.mapDisk((WindowsDisk) original.m_vWindowsDisk.get(0), ddr,
                new Vector(List.of(disk)), false).getStatusCode());
        assertEquals(2, new LdmVolumesTableModel(original, tree(ddr), 1).getRowCount());
    }

    @Test
    void aLogicalVolumeIsOfferedThePhysicalVolumesAndTheirFreeSpace() {
        assertEquals(0, agent.newConfig("ddr", "lnxclient1", "current", null, 0, false).getStatusCode());
        Config ddr = config("lnxclient1", "ddr");
        Bmr original = tree(config("lnxclient1", "current"));
        Bmr edited = tree(ddr);
        DDRVolWizArgSup listing = new DDRVolWizArgSup();
        LinuxLogicalVolume swap = (LinuxLogicalVolume) Bmr.getObjectByName(original.m_vLinuxLogicalVolume, "lv_swap");
        listing.setResource(swap);
        listing.setResourceLabel(DDRWizardHelper.getResourceLabel(swap, null));
        listing.setEditableConfigObj(ddr);
        listing.setListDisk(true);

        // Only one physical volume is offered for lv_swap, equal to the first one in the list
        // passed in.
        Object[] offered = agent.fetchDisksForMappingVolume(listing, edited.m_vLinuxPhysicalVolume).getObjects();

        assertEquals(List.of(edited.m_vLinuxPhysicalVolume.get(0)), List.of(offered));
        // the 39.5 GiB volume counted in 4 MiB extents less the 30 GiB its logical volumes take
        assertEquals(10204741632L, VolCalculations.getFreeSpaceInVolume(edited, (LinuxPhysicalVolume) offered[0]));
    }

    @Test
    void aPartitionIsMappedWithTheSizeEnteredAndKeepsItsUsedSpace() {
        assertEquals(0, agent.newConfig("ddr", "lnxclient1", "current", null, 0, false).getStatusCode());
        Config ddr = config("lnxclient1", "ddr");
        Bmr original = tree(config("lnxclient1", "current"));
        Bmr edited = tree(ddr);
        LinuxPartition data = (LinuxPartition) Bmr.getObjectByName(edited.m_vLinuxPartition, "sdb1");
        // The copy's sdb1 is deleted first so that the original partition can be mapped onto sdb
        // again, at 15 GiB.
        assertEquals(0, agent.removeResource(new DDRRemoveActionArgSup("delete", "partition", data, "sdb1",
                false, ddr, edited)).getStatusCode());

        LinuxPartition source = (LinuxPartition) Bmr.getObjectByName(original.m_vLinuxPartition, "sdb1");
        DDRVolWizArgSup map = new DDRVolWizArgSup();
        map.setResource(source);
        map.setResourceLabel(DDRWizardHelper.getResourceLabel(source, null));
        map.setEditableConfigObj(ddr);
        map.setSelDisks(new Vector(List.of(Bmr.getObjectByName(edited.m_vLinuxDisk, "sdb"))));
        map.setCreationSize(15L << 30);
        assertEquals(0, agent.mapPartition(map).getStatusCode());

        Bmr mapped = tree(ddr);
        LinuxPartition copy = (LinuxPartition) Bmr.getObjectByName(mapped.m_vLinuxPartition, "sdb1");
        assertEquals(15L << 30, VolCalculations.getPartitionLength(copy));
        // The used space, length less free space, must be the same for the original partition and
        // for its 15 GiB copy.
        assertEquals(VolCalculations.getPartitionLength(source) - VolCalculations.getFreeSpaceInVolume(original, source),
                (15L << 30) - VolCalculations.getFreeSpaceInVolume(mapped, copy));
    }

    @Test
    void theWindowsInterfaceTakesASecondRouteThroughItsGatewayAndItsMacPassesTheWindowsCheck() {
        Config current = config("winclient1", "current");
        Bmr bmr = tree(current);
        NetworkInterface nic = (NetworkInterface) bmr.m_vNetworkInterface.get(0);
        // The validator is built from the OS code of the configuration's system.
        assertTrue(new MACAddressValidator(((vrts.nbu.admin.bmr.db.System) bmr.m_vSystem.get(0)).getOs())
                .checkMAC(nic.getMacAddress()));

        Gateway route = new Gateway();
        // The route reuses the seeded gateway's address and sets a destination network and netmask
        // of its own.
        route.setIpAddress(((Gateway) bmr.m_vGateway.get(0)).getIpAddress());
        route.setDestNetwork(169082880L);
        route.setDestNetmask(4294901760L);
        assertEquals(0, agent.addGateway(route, nic, current).getStatusCode());
        // Adding the same route a second time is refused with a nonzero status, and two gateways
        // remain.
        assertNotEquals(0, agent.addGateway(route, nic, current).getStatusCode(), "the same route again");
        assertEquals(2, tree(current).m_vGateway.size());
    }

    @Test
    void aConversionToAVirtualMachineBrowsesTheVCenterAndNamesTheMachineAsAsked() throws Exception {
        BpVMReqPortal vmreq = new BpVMReqPortal(agent.getSubject(), "localhost");
        assertEquals("vc1", vmreq.fetchVCHierarchy("localhost", "localhost", "vc1").getRootNode().getNodeName());

        // convertToVirtualMachine reports even a successful queueing by throwing PortalException,
        // and a status of 0 on that exception means the task was queued.
        PortalException queued = assertThrows(PortalException.class, () -> agent.convertToVirtualMachine(
                "winclient1", "current", "localhost", "vc1", "B2VProfile_1",
                List.of("datastore=\"datastore1\"", "name=\"winclient1-vm2\""), false, false, false, false));
        assertEquals(0, queued.getStatusCode());
        Bmr tasks = (Bmr) new BMRAgent(agent.getSubject(), "localhost").getP2VTasks(0).getObjects()[0];
        // The machine is named by the quoted name attribute, winclient1-vm2.
        assertEquals("winclient1-vm2", ((P2VRestoreTask) tasks.m_vP2VRestoreTask.lastElement()).getVmName());
    }

    /** A licence key as the key dialogs send it: its value as the name, its product's label as a word. */
    private int licenceKey(String operation, Config config, String key, String product, String... more) {
        DDRChangePropertiesArgSupplier args = new DDRChangePropertiesArgSupplier();
        args.setEditableConfig(config);
        args.setOperation(operation);
        // An empty ConfigKey is passed only to get the resource type label. The key value itself
        // travels as the resource name.
        args.setResource(new ConfigKey());
        args.setResourceType(DDRWizardHelper.getResourceLabel(args.getResource(), null));
        args.setResourceName(key);
        Vector attributes = new Vector(List.of(more));
        // The product attribute is appended after any extra attributes, quoted and with a space on
        // each side like them.
        attributes.add(" \"product=" + DDRWizardHelper.getProductString(product) + "\" ");
        args.setAttributes(attributes);
        return agent.operationOnResource(args).getStatusCode();
    }

    /** The configuration's licence keys as its License Keys table lists them: product and key. */
    private List<String> licenceKeys(Config config) {
        List<String> out = new ArrayList<>();
        for (Object k : tree(config).m_vConfigKey) {
            // Each key is listed as its product label and key value, in the tree's order.
            out.add(BMRConstants.getProductTypeString(((ConfigKey) k).getProduct()) + " | "
                    + ((ConfigKey) k).getKeyValue());
        }
        return out;
    }

    @Test
    void licenceKeysAddedAreListedWithTheirProductsAndFoundByTheirValueToChangeAndRemove() {
        Config current = config("lnxclient1", "current");
        String vxvm = LocalizedConstants.LB_SymantecVolumeManager;
        String vxfs = LocalizedConstants.LB_SymantecFileSystem;
        assertEquals(0, licenceKey("add", current, "VXVM-KEY-7777-ABCD", vxvm));
        assertEquals(0, licenceKey("add", current, "VXFS-KEY-1234-WXYZ", vxfs));
        assertEquals(List.of(vxvm + " | VXVM-KEY-7777-ABCD", vxfs + " | VXFS-KEY-1234-WXYZ"), licenceKeys(current));

        // The key is found by its current value and given a new one through the key attribute. The
        // delete then leaves only the changed key.
        assertEquals(0, licenceKey("change", current, "VXFS-KEY-1234-WXYZ", vxfs, " \"key=VXFS-KEY-5678-WXYZ\" "));
        assertEquals(0, licenceKey("delete", current, "VXVM-KEY-7777-ABCD", vxvm));
        assertEquals(List.of(vxfs + " | VXFS-KEY-5678-WXYZ"), licenceKeys(current));
    }
}
