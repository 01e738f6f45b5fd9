/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product.
 */
package standin.server.handlers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.server.CommandHandler;
import standin.server.Invocation;
import standin.server.Protocol;

/**
 * The job list of the activity monitor and job priority changes, over the {@code jobs} table.
 * <ul>
 * <li>{@code bpdbjobs -report -all_columns [-M master]}: one line per job, fields separated by
 * commas: job ID, type, state, status, policy, schedule, client, media server, start time, elapsed
 * seconds, end time, storage unit, kilobytes, files, percent done, priority, retention level,
 * off-host type, transport type, severity. Times are epoch seconds; a job still running has end
 * time 0 and its elapsed time counts up to now.</li>
 * <li>{@code bpdbjobs -change_priority_to N | -change_priority_by N -jobid id[,id...]}: sets the
 * priority, or moves it by N (negative lowers it), kept within 0..99999; done jobs are refused.</li>
 * </ul>
 */
public class JobCommands implements CommandHandler {

    static final int MAX_PRIORITY = 99999;
    /** A job in this state has ended. */
    static final String STATE_DONE = "3";

    private static final String[] FIELDS = {"jobid", "type", "state", "status", "policy",
        "schedule", "client", "server", "started", "elapsed", "ended", "stunit", "kbytes", "files",
        "percent", "priority", "retention_level", "offhost_type", "transport_type", "severity"};

    public String[] programs() {
        return new String[] {"bpdbjobs"};
    }

    public int run(Invocation inv) throws Exception {
        if (inv.args().contains("-report")) {
            return report(inv);
        }
        if (inv.value("-change_priority_to") != null || inv.value("-change_priority_by") != null) {
            return changePriority(inv);
        }
        return inv.fail(Protocol.FAILED, "bpdbjobs: unknown option");
    }

    private int report(Invocation inv) {
        long now = System.currentTimeMillis() / 1000;
        for (Map<String, String> job : inv.state().list("jobs")) {
            List<String> values = new ArrayList<>();
            for (String field : FIELDS) {
                String v = job.getOrDefault(field, "");
                if (field.equals("elapsed") && !STATE_DONE.equals(job.get("state"))) {
                    v = Long.toString(Math.max(0, now - parse(job.get("started"))));
                }
                values.add(v.replace(',', ' '));
            }
            inv.out(String.join(",", values));
        }
        return 0;
    }

    private int changePriority(Invocation inv) {
        String to = inv.value("-change_priority_to");
        String by = inv.value("-change_priority_by");
        String ids = inv.value("-jobid");
        if (ids == null) {
            return inv.fail(Protocol.FAILED, "bpdbjobs: -jobid is required");
        }
        long amount;
        try {
            amount = Long.parseLong(to != null ? to : by);
        } catch (NumberFormatException e) {
            return inv.fail(Protocol.FAILED, "bpdbjobs: invalid priority value");
        }
        if (to != null && (amount < 0 || amount > MAX_PRIORITY)) {
            return inv.fail(Protocol.FAILED, "bpdbjobs: priority must be 0 to " + MAX_PRIORITY);
        }
        List<Map<String, String>> jobs = new ArrayList<>();
        for (String id : ids.split(",")) {
            Map<String, String> job = inv.state().find("jobs", "jobid", id.trim());
            if (job == null) {
                return inv.fail(Protocol.NO_ENTITY, "bpdbjobs: job " + id.trim() + " does not exist");
            }
            if (STATE_DONE.equals(job.get("state"))) {
                return inv.fail(Protocol.FAILED, "bpdbjobs: job " + id.trim() + " is done; its priority cannot change");
            }
            jobs.add(job);
        }
        for (Map<String, String> job : jobs) {
            long priority = (to != null) ? amount : parse(job.get("priority")) + amount;
            priority = Math.max(0, Math.min(MAX_PRIORITY, priority));
            Map<String, String> change = new LinkedHashMap<>();
            change.put("priority", Long.toString(priority));
            inv.state().change("jobs", "jobid", job.get("jobid"), change, inv.user());
        }
        return 0;
    }

    private static long parse(String value) {
        try {
            return Long.parseLong(value == null ? "0" : value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
