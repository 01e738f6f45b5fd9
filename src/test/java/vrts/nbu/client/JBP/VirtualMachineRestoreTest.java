package vrts.nbu.client.JBP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;
import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.common.server.ServerRequestPacket;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.bar.adapter.BARDelegate;
import vrts.nbu.admin.icache.bar.dto.BplistCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreVMCommandParams;
import vrts.nbu.admin.icache.bar.dto.VMServerData;
import vrts.nbu.admin.icache.bar.exception.BARPortalException;

/**
 * The virtual machine restore against the in-process stand-in server and its seeded backup of
 * the machine "vm1": the backup's facts the restore wizard starts from, and the restore to the
 * original place and to another host with the wizard's redirect options.
 */
class VirtualMachineRestoreTest {

    private static final String MASTER = "localhost";
    private static final String VM = "vm1";
    private static final long BACKUP = 1710036000L;

    private BARDelegate bar;

    @BeforeEach
    void logIn() throws Exception {
        bar = new BARDelegate(StandInSession.start(), MASTER);
    }

    @AfterEach
    void stopServer() {
        StandInServer.stop();
    }

    /** The machine's backed-up files, listed as the restore tree lists virtual machine backups. */
    private Vector selections() throws Exception {
        BplistCommandParams params = new BplistCommandParams("/", 1, new Date(0), new Date(), 0, false, false, "",
            ClientConstants.RESTORE_VM_BACKUP, true, VM, MASTER, 40, VM, true, true);
        ServerRequestPacket srp = bar.fetchRestoreListSRP(params);
        assertEquals(0, srp.statusCode, srp.errorMessage);
        RestoreInfoObject[] entries = new RFOFactory().processFileList(srp.dataFromServer.clone(), "/", 40, 8, false,
            -1, false, false, true);
        Vector selections = new Vector();
        for (RestoreInfoObject rio : entries) {
            if (rio.getDisplayName().endsWith(".vmx")) {
                selections.add(rio);
            }
        }
        assertEquals(1, selections.size(), "the machine's configuration file");
        return selections;
    }

    /** The parameters the wizard's restore builds (all files, the machine's server, no resume). */
    private BprestoreVMCommandParams restore(Vector selections, String[] options, boolean replace) {
        Long[] range = RestoreTreeNode.getDateRange(selections);
        BprestoreVMCommandParams params = new BprestoreVMCommandParams(RestoreTreeNode.getFileList(selections, true),
            options, "vc1", MASTER, true, replace, "", 0, false, false, false, VM, MASTER, 40, "", false, false);
        params.setTransferTypeValue("6");
        params.setStartDate(range[0]);
        params.setEndDate(range[1]);
        return params;
    }

    @Test
    void theBackupGivesTheFactsTheWizardStartsFrom() throws Exception {
        VMServerData facts = bar.fetchVMServerList(MASTER, VM, 40, 0, System.currentTimeMillis() / 1000);

        assertEquals("VixAPI", facts.getVMSnapshotMethod());
        assertEquals(VM, facts.getVMDisplayName());
        assertEquals("esx1", facts.getEsxServer());
        assertEquals("datastore1", facts.getDatastore());
        assertEquals("/dc1", facts.getDatacenter());
        assertTrue(facts.getVmServers().contains("vc1"));
        assertEquals(1, facts.getBackedupNetworkList().size());
    }

    @Test
    void noBackupInTheRangeHasNoFacts() {
        BARPortalException e = assertThrows(BARPortalException.class,
            () -> bar.fetchVMServerList(MASTER, VM, 40, 0, BACKUP - 1));
        assertEquals(227, e.getStatusCode());
    }

    @Test
    void aRestoreToTheOriginalPlaceReplacesTheMachineOnlyWhenAllowed() throws Exception {
        Vector selections = selections();
        assertEquals(BACKUP, RestoreTreeNode.getDateRange(selections)[0].longValue());

        BARPortalException refused = assertThrows(BARPortalException.class,
            () -> bar.doVsphereRestoreToOriginalConfiguration(restore(selections, null, false)));
        assertEquals(2820, refused.getStatusCode(), "the machine exists and may not be replaced");

        assertTrue(bar.doVsphereRestoreToOriginalConfiguration(restore(selections, null, true)));
    }

    @Test
    void aRestoreToAnotherHostMakesANewMachineThere() throws Exception {
        String[] options = {"change vmname to vm1-copy", "change esxhost to esx3", "change datastore to datastore3"};

        assertTrue(bar.doVsphereRestoreToDifferentConfiguration(restore(selections(), options, false)));

        BARPortalException again = assertThrows(BARPortalException.class,
            () -> bar.doVsphereRestoreToDifferentConfiguration(restore(selections(), options, false)));
        assertEquals(2820, again.getStatusCode(), "now vm1-copy exists");
    }
}
