/*
 * Sends command lines through the ServerRequest of a logged-in Subject and parses bpplsched
 * listings with ScheduleInfoParser. The round-trip test creates an empty schedule and fills it
 * with a bpplschedrep command built by BpplSchedRepCommandBuilder. It then compares the parsed
 * listing with the values that were set. One test needs no server and checks that start windows
 * are not shared between new ScheduleInfo objects. The last test sends a schedule delete with a
 * generation number and checks that the schedule survives.
 */
package vrts.nbu.admin.policymgmt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.text.ParsePosition;

import javax.security.auth.Subject;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.server.ServerRequestPrincipal;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.policy.parser.ScheduleInfoParser;

/**
 * Schedules: a schedule added and changed with the console's own schedule commands (start
 * windows, calendar days, exclude dates) reads back from the stand-in as it was written; a bad
 * generation is refused.
 */
class PolicyScheduleCommandsTest {

    /**
     * Set once in logIn; both run and read send their commands through it.
     */
    private static ServerRequest request;

    @BeforeAll
    static void logIn() throws Exception {
        Subject subject = StandInSession.start();
        request = ServerRequestPrincipal.getServerRequestFromSubject(subject);
    }

    @AfterAll
    static void stopServer() {
        StandInServer.stop();
    }

    private ServerRequestPacket run(String command) throws Exception {
        return request.execCommand(command, true);
    }

    private ScheduleInfo read(String policy, String schedule) throws Exception {
        // The listing must return status 0, otherwise the server's output lines become the failure
        // text. Parsing starts at position 0 of the returned lines.
        ServerRequestPacket p = run("bpplsched " + policy + " -label " + schedule + " -l -M localhost");
        assertEquals(0, p.statusCode, String.join("\n", p.dataFromServer));
        return ScheduleInfoParser.parseScheduleInfo(p.dataFromServer, new ParsePosition(0));
    }

    @Test
    void aScheduleRoundTripsWithItsWindowsAndCalendar() throws Exception {
        // weekend is created first with a bare add and then filled in by the built replace
        // command.
        assertEquals(0, run("bpplsched daily_fs -M localhost -add weekend -tzo 0").statusCode);
        ScheduleInfo changed = new ScheduleInfo("weekend");
        changed.setScheduleType(0);
        changed.setFrequency(0);
        changed.setMaxMediaMultiplexing(2);
        changed.setCopyCount(1);
        changed.setRetentionLevels(new int[] {3});
        changed.setCalendarSelected(true);
        changed.setDaysOfWeek((short) 1, new ScheduleInfo.DayOfWeek[] {new ScheduleInfo.DayOfWeek(6, 0)});
        changed.setExcludeDates(new long[] {1767225600L});
        // One window per day, indexes 0 to 6. Only index 6 opens, with start 72000 and duration
        // 14400; the rest have 0 for both.
        ScheduleInfo.StartWindow[] windows = new ScheduleInfo.StartWindow[7];
        for (int d = 0; d < 7; d++) {
            windows[d] = new ScheduleInfo.StartWindow(d == 6 ? 72000 : 0, d == 6 ? 14400 : 0);
        }
        changed.setStartWindows(windows);
        PolicyInfo policy = new PolicyInfo("daily_fs");
        // The builder returns a longer string. Only the part from bpplschedrep onward is sent,
        // with all double quotes removed.
        String rep = vrts.nbu.admin.icache.policy.builder.BpplSchedRepCommandBuilder.buildBpplSchedRepCommand(
            policy, changed, vrts.common.utilities.AdjustTimeZone.getInstance(), "localhost");
        ServerRequestPacket p = run(rep.substring(rep.indexOf("bpplschedrep")).replace("\"", ""));
        assertEquals(0, p.statusCode, p.errorMessage);

        ScheduleInfo back = read("daily_fs", "weekend");
        assertEquals(2, back.getMaxMediaMultiplexing());
        assertEquals(3, back.getRetentionLevels()[0]);
        assertEquals(72000, back.getStartWindows()[6].getStartTime());
        assertEquals(14400, back.getStartWindows()[6].getDuration());
        assertEquals(0, back.getStartWindows()[0].getDuration());
        assertEquals(6, back.getDaysOfWeek((short) 1)[0].getDay());
        assertEquals(0, back.getDaysOfWeek((short) 1)[0].getWeek());
        // The exclude date written as 1767225600 must read back as that value times 1000.
        assertEquals(1767225600000L, back.getExcludeDates()[0]);
    }

    @Test
    void aWindowSetOnOneNewScheduleLeavesTheNextNewScheduleClosed() {
        // The window set on first must not show up on second, whose Monday window keeps duration
        // 0.
        new ScheduleInfo("first").setStartWindow(ScheduleInfo.MONDAY, new ScheduleInfo.StartWindow(3600, 7200));
        assertEquals(0, new ScheduleInfo("second").getStartWindow(ScheduleInfo.MONDAY).getDuration());
    }

    @Test
    void aStaleGenerationIsRefused() throws Exception {
        // Deleting incr with -generation 1 must fail, and incr must still be readable with
        // schedule type 1.
        ServerRequestPacket p = run("bpplsched daily_fs -M localhost -generation 1 -delete incr -M localhost");
        assertNotEquals(0, p.statusCode);
        assertEquals(1, read("daily_fs", "incr").getScheduleType());
    }
}
