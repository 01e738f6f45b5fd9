package vrts.nbu.admin.icache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.nbu.admin.bmr.Client;
import vrts.nbu.admin.bmr.DDRRemoveActionArgSup;
import vrts.nbu.admin.bmr.DDRVolWizArgSup;
import vrts.nbu.admin.bmr.DDRWizardHelper;
import vrts.nbu.admin.bmr.LinuxPartitionsTableModel;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.ConfigEditSession;
import vrts.nbu.admin.bmr.db.DiscoverTask;
import vrts.nbu.admin.bmr.db.LinuxLogicalVolume;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;
import vrts.nbu.admin.bmr.db.VOLUME_LAYOUT;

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
        ServerPacket packet = agent.getConfigDetails(config.getId(), false);
        assertEquals(0, packet.getStatusCode());
        return (Bmr) packet.getObjects()[0];
    }

    @Test
    void aCopiedConfigurationIsEditedAndDeleted() {
        assertEquals(0, agent.newConfig("copy1", "winclient1", "current", null, 0, false).getStatusCode());
        Config copy = config("winclient1", "copy1");
        assertEquals(3, copy.getType());

        assertEquals(0, agent.changeCPU(copy, 4).getStatusCode());
        assertEquals(0, agent.changeRAMSize(copy, 8589934592L).getStatusCode());

        Bmr edited = tree(copy);
        vrts.nbu.admin.bmr.db.System system = (vrts.nbu.admin.bmr.db.System) edited.m_vSystem.get(0);
        assertEquals(4, system.getNumberOfCPUs());
        assertEquals(8589934592L, system.getTotalPhysicalMemorySize());
        assertEquals(config("winclient1", "current").getId(),
                ((ConfigEditSession) edited.m_vConfigEditSession.get(0)).getOriginalConfigId());

        assertEquals(0, agent.deleteConfigurations(new Config[] {copy}).getStatusCode());
        assertEquals(List.of("current"), configNames("winclient1"));
    }

    @Test
    void aConfigurationIsRetrievedAsItWasAtABackup() {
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
        for (String name : agent.fetchViableLayouts(layouts).getMessages()) {
            codes.add(VOLUME_LAYOUT.getIntVal(name));
        }
        assertEquals(List.of(1, 2, 3, 4), codes);

        LinuxVolumeGroup vg = (LinuxVolumeGroup) original.m_vLinuxVolumeGroup.get(0);
        assertEquals(0, agent.mapVG(vg, new String[] {"sda2"}, ddr, 0).getStatusCode());
        Bmr mapped = tree(ddr);
        assertEquals(vg.getId(), ((LinuxVolumeGroup) mapped.m_vLinuxVolumeGroup.get(0)).getMappedFromId());
        assertEquals(2, mapped.m_vLinuxLogicalVolume.size());

        DDRRemoveActionArgSup unmap = new DDRRemoveActionArgSup("delete", "volumegroup",
                mapped.m_vLinuxVolumeGroup.get(0), "vg00", false, ddr, mapped);
        assertEquals(0, agent.removeResource(unmap).getStatusCode());
        assertTrue(tree(ddr).m_vLinuxLogicalVolume.isEmpty());
    }

    @Test
    void aDiscoveryIsQueuedForTheNewClient() {
        ServerPacket packet = agent.prepareToDiscover("10.10.1.50", "255.255.255.0", "10.10.1.1",
                "10.10.1.2", null, "00:50:56:8a:01:50", "rhel6srt", "lnxnew2", false, false, null, null);
        assertEquals(0, packet.getStatusCode());

        Bmr tasks = (Bmr) new BMRAgent(agent.getSubject(), "localhost").getTasks(0).getObjects()[0];
        DiscoverTask task = (DiscoverTask) tasks.m_vDiscoverTask.lastElement();
        assertEquals("lnxnew2", task.getConfigName());
        assertEquals("rhel6srt", task.getSrtName());
    }
}
