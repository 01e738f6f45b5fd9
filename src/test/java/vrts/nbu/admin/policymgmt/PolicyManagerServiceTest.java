/*
 * Reaches the policy manager through the server portal's host session and narrows its query,
 * modify and control facets once for all tests. names() pages through the policy list. The first
 * test uses it around a copy, then switches the copy's activation off and on. It then shows that
 * addFiles with a generation number the server does not accept throws, while a call with the
 * current number succeeds and returns that number plus one. The other two tests read class
 * attribute rules: once from the policy portal, and once from a single parsed bpplvalid line with
 * no server involved.
 */
package vrts.nbu.admin.policymgmt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.security.auth.Subject;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.PolicyMgmt.GenerationInfo;
import Symantec.NetBackup.SL.PolicyMgmt.GenerationInfoHolder;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyControlFacet;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyControlFacetHelper;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyInfoIterator;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyManager;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyModifiableFacet;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyModifiableFacetHelper;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyQueryFacet;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyQueryFacetHelper;
import standin.server.StandInServer;
import vrts.nbu.ScheduleTypeStrings;
import vrts.nbu.admin.common.ClassAttributeRules;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.policymgmt.command.ClassAttributeRulesCommand;

/**
 * The policy manager of the stand-in as the console reaches it (host session, facets): the list
 * in pages, a copy under the new name (source first), activation, a change refused for a
 * stale generation, the Oracle rules' schedule types against another database type's, and
 * the rules read from bpplvalid output.
 */
class PolicyManagerServiceTest {

    private static Subject subject;
    /**
     * All three facets come from the same PolicyManager, so a change made through modify or
     * control is what query reads back in the same test.
     */
    private static PolicyQueryFacet query;
    private static PolicyModifiableFacet modify;
    private static PolicyControlFacet control;

    @BeforeAll
    static void logIn() throws Exception {
        subject = StandInSession.start();
        PolicyManager manager = PortalControl.getServerPortal(subject, "localhost")
            .getHostSessionPortal().getPolicyManager();
        // Each manager accessor returns a generic object reference, which the generated Helper's
        // narrow turns into the typed facet before its operations can be called.
        query = PolicyQueryFacetHelper.narrow(manager.aqueryFacet());
        modify = PolicyModifiableFacetHelper.narrow(manager.amodifyFacet());
        control = PolicyControlFacetHelper.narrow(manager.acontrolFacet());
    }

    @AfterAll
    static void stopServer() {
        StandInServer.stop();
    }

    private static List<String> names() throws Exception {
        List<String> names = new ArrayList<>();
        // 0 is passed as the since value. The IntHolder is an out parameter whose value the test
        // never reads.
        PolicyInfoIterator it = query.getPolicyListSince(0, new org.omg.CORBA.IntHolder());
        PolicyInfo[] page;
        // Pages are pulled until an empty one comes back, which ends the list; the iterator is
        // released once the loop finishes.
        while ((page = it.getNextPage()).length > 0) {
            for (PolicyInfo p : page) {
                names.add(p.name);
            }
        }
        it.release();
        return names;
    }

    @Test
    void copiesActivatesAndRefusesStaleWrites() throws Exception {
        assertTrue(names().contains("daily_fs"));
        // The copy is made under a new name with the source named first, and it must carry the
        // three file list entries and two schedules of daily_fs.
        modify.copyPolicy("daily_fs", "daily_fs_copy");
        PolicyInfo copy = query.getPolicyInfo("daily_fs_copy");
        assertEquals(3, copy.fileList.length);
        assertEquals(2, copy.schedules.length);
        assertTrue(names().contains("daily_fs_copy"));

        control.deactivate(new String[] {"daily_fs_copy"});
        assertFalse(query.getPolicyInfo("daily_fs_copy").attributes.active);
        control.activate(new String[] {"daily_fs_copy"});
        assertTrue(query.getPolicyInfo("daily_fs_copy").attributes.active);

        // A generation number that does not match the policy's current one makes addFiles throw
        // NBSLOpException.
        GenerationInfo stale = new GenerationInfo() {};
        stale.name = "daily_fs_copy";
        stale.generationNo = 1;
        assertThrows(NBSLOpException.class,
            () -> modify.addFiles(stale, new String[] {"/opt"}, new GenerationInfoHolder()));

        GenerationInfo current = new GenerationInfo() {};
        current.name = "daily_fs_copy";
        // The current generation is read just before the write, so it matches. The holder then
        // receives the next number; for example, 7 comes back as 8.
        current.generationNo = query.getPolicyInfo("daily_fs_copy").attributes.generationNo;
        GenerationInfoHolder next = new GenerationInfoHolder();
        modify.addFiles(current, new String[] {"/opt"}, next);
        assertEquals(current.generationNo + 1, next.value.generationNo);
        // The new path is appended after the three copied entries, so it lands at index 3.
        assertEquals("/opt", query.getPolicyInfo("daily_fs_copy").fileList[3]);
    }

    @Test
    void oracleOffersTheArchivedRedoLogBesidesTheOtherDatabaseTypes() throws Exception {
        ClassAttributeRules rules = PortalControl.getServerPortal(subject, "localhost").getPolicyPortal()
            .fetchClassAttributeRule();
        // Both lists are copied into new ArrayLists so appending to sql leaves the rules object
        // untouched. Rule 4's list must equal rule 15's list with DB_ARCHIVE_REDO_LOG_BACKUP added
        // at the end, in the same order.
        List<Object> oracle = new ArrayList<>(rules.getRule(4).getScheduleTypes().getScheduleTypeList());
        List<Object> sql = new ArrayList<>(rules.getRule(15).getScheduleTypes().getScheduleTypeList());
        sql.add(ScheduleTypeStrings.DB_ARCHIVE_REDO_LOG_BACKUP);
        assertEquals(sql, oracle);
        // In rule 4, the archived redo log schedule type must map to the value 5.
        assertEquals(5, rules.getRule(4).getScheduleTypes().getScheduleType(ScheduleTypeStrings.DB_ARCHIVE_REDO_LOG_BACKUP));
    }

    @Test
    void rulesBuiltFromBpplvalidOutputKeepWhatWasParsed() throws Exception {
        // The only line given is a GLOBALS line setting ndmp_allowed, so the globals allow NDMP
        // while no policy type lines are parsed and the class type list stays empty.
        ClassAttributeRules rules = new ClassAttributeRules(new String[] {"GLOBALS ndmp_allowed=1"}, "localhost",
            ClassAttributeRulesCommand.COMMAND, 3);
        assertTrue(rules.getGlobals().allowNDMP);
        assertTrue(rules.getClassTypeList(false).isEmpty());
    }
}
