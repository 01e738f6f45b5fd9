/*
 * Walks one logging record through its whole life on the server. It checks a seeded record and the
 * problem categories, then creates case_2002, enables master and client logging for it, collects
 * its logs, disables logging and deletes it. The record helper fetches the full list on each call
 * and returns null when no record has the id; that is how creation and deletion are checked. Each
 * step builds on the state the previous one left.
 */
package vrts.nbu.admin.icache.support;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.support.dto.ChangeLoggingStatus;
import vrts.nbu.admin.icache.support.dto.CollectLogSummaryInfo;
import vrts.nbu.admin.icache.support.dto.CollectUploadStatus;
import vrts.nbu.admin.icache.support.dto.ProblemCategory;
import vrts.nbu.admin.icache.support.dto.SupportCaseDetail;
import vrts.nbu.admin.icache.support.dto.SupportCasesInfo;
import vrts.nbu.admin.icache.support.dto.SummaryInfo;

/**
 * The logging assistant's records against the stand-in server's nblogadm: list,
 * new record, details, enable and disable logging, collect, delete.
 */
class SupportValetPortalTest {

    private static SupportValetPortal portal;

    @BeforeAll
    static void start() throws Exception {
        portal = new SupportValetPortal(StandInSession.start(), "localhost");
    }

    @AfterAll
    static void stop() {
        StandInServer.stop();
    }

    private static SupportCasesInfo record(String id) throws Exception {
        for (SupportCasesInfo c : portal.fetchSupportCasesInfo()) {
            if (c.getSupportCaseID().equals(id)) {
                return c;
            }
        }
        return null;
    }

    @Test
    void recordsLoggingAndCollection() throws Exception {
        SupportCasesInfo seeded = record("case_1001");
        assertNotNull(seeded);
        // The creation date is compared in milliseconds since the epoch.
        assertEquals(1765800000000L, seeded.getCreationDate().getTime());
        assertTrue(seeded.isLogsEnabled());
        ProblemCategory[] categories = portal.fetchProblemCategory();
        assertEquals(4, categories.length);
        // The first category lists three processes as its media.
        assertArrayEquals(new String[] {"bpbrm", "bptm", "bpdm"}, categories[0].getMedia());

        portal.createNewRecord("case_2002", "Jobs of client1 end with status 24");
        assertEquals("Jobs of client1 end with status 24", record("case_2002").getDescription());
        // A new record has no enable time until logging is turned on.
        assertNull(record("case_2002").getLogEnableTime());
        // A second record with an existing id is refused with a PortalException.
        assertThrows(PortalException.class, () -> portal.createNewRecord("case_2002", "again"));

        // One SummaryInfo carries both sides: master logging on localhost and client logging on
        // client1, each for the backup category.
        SummaryInfo logging = new SummaryInfo();
        logging.setId("case_2002");
        logging.setMaster_enableLog(true);
        logging.setMs_selHost(new String[] {"localhost"});
        logging.setMs_SelCategoryKey(new String[] {"backup"});
        logging.setClient_enableLog(true);
        logging.setClient_selHost(new String[] {"client1"});
        logging.setClient_SelCategoryKey(new String[] {"backup"});
        ChangeLoggingStatus enabled = portal.fireEnableLogging(logging);
        // These four names are the processes the reply lists as switched on for the first master
        // host.
        assertArrayEquals(new String[] {"nbpem", "nbjm", "nbrb", "bpdbm"},
                enabled.getLoggingStatus().getMaster()[0].getProcessStatus().getSuccessProcessList());
        SupportCaseDetail detail = portal.getCaseDetails("case_2002");
        // The case details keep the client host that was chosen when logging was enabled.
        assertArrayEquals(new String[] {"client1"}, detail.getClientSelection().getHostList());
        assertNotNull(detail.getLogEnableTime());

        CollectLogSummaryInfo collect = new CollectLogSummaryInfo();
        collect.setId("case_2002");
        collect.setTargetDirPath("/usr/openv/var/support");
        collect.setLogDurationMode(0);
        CollectUploadStatus collecting = portal.fireCollectUploadLog(collect);
        // The progress path is the target folder, then the record id followed by
        // _collectlogs.progress.
        assertEquals("/usr/openv/var/support/case_2002_collectlogs.progress",
                collecting.getProgressInfo().getProgressFilePath());

        portal.fireDisableLogging("case_2002");
        // Disabling clears the flag that the details report.
        assertFalse(portal.getCaseDetails("case_2002").getLogsEnabled());
        // the logs written while it was on can still be collected
        assertNotNull(portal.getCaseDetails("case_2002").getLogEnableTime());
        portal.deleteRecord("case_2002");
        // After the deletion the list no longer holds the id, so record returns null.
        assertNull(record("case_2002"));
    }
}
