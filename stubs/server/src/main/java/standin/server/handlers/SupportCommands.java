/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product. It changes
 * no host's logging and collects or uploads no logs: records and their state live in the tables,
 * and a collection writes only its progress file.
 */
package standin.server.handlers;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;

import standin.server.CommandHandler;
import standin.server.Invocation;
import standin.server.Protocol;
import standin.server.Store;

/**
 * The logging assistant's command, {@code nblogadm -M master --action A ...}, which answers one
 * JSON document (times in epoch seconds, -1 for none). Its records are the table
 * <code>support_cases</code> (id, description, date_setup, last_activity, status, progress,
 * logs_enabled (the time logging was last enabled, 0 when never), logging (yes while it is on),
 * activity (yes while an operation runs, until activity_end), job_id, the hosts and categories of
 * each host role); the problem categories are <code>support_categories</code> (id,
 * name, and the processes of each host role). Failures answer their status and the message
 * "EXIT STATUS code text".
 */
public final class SupportCommands implements CommandHandler {

    private static final String CASES = "support_cases";
    private static final String CATEGORIES = "support_categories";
    private static final String[] ROLES = {"MASTER", "MEDIA", "CLIENT"};
    private static final ObjectMapper JSON = new ObjectMapper();
    /** How long a collection or upload counts as running (it can be canceled meanwhile). */
    private static final long RUN_SECONDS = 60;

    @Override
    public String[] programs() {
        return new String[] {"nblogadm"};
    }

    @Override
    public int run(Invocation inv) throws Exception {
        String action = inv.value("--action");
        String id = inv.value("--recid");
        Map<String, String> record = (id == null) ? null : inv.state().find(CASES, "id", id);
        if (id != null && record == null && !"createrecord".equals(action)) {
            return fail(inv, 2, "record " + id + " does not exist");
        }
        switch (action == null ? "" : action) {
        case "listcases":
            return json(inv, Map.of("listcases", listCases(inv)));
        case "listcategories":
            return json(inv, Map.of("categories", categories(inv)));
        case "jobdetail":
            return jobDetail(inv);
        case "casedetail":
            return json(inv, Map.of("casedetail", caseDetail(record)));
        case "createrecord":
            return createRecord(inv, id);
        case "removecase":
            inv.state().delete(CASES, "id", id, inv.user());
            return status(inv, "record " + id + " was deleted");
        case "enablelogging":
        case "resetlogging":
        case "disablelogging":
            return logging(inv, record, action);
        case "collectlogs":
        case "uploadlogs":
        case "collectnbsu":
            return collect(inv, record, action);
        case "validhosts":
            return validHosts(inv);
        case "calclogsize":
            return logSize(inv, record);
        case "calcfreespace":
            return freeSpace(inv);
        // This stub answers fixed mount points and sizes for every request, unlike the real
        // command, which reports the file systems it actually finds.
        case "showdiskspace":
            return json(inv, Map.of("diskspace", List.of(mountPoint("/", "53687091200", "107374182400"),
                    mountPoint("/usr/openv", "21474836480", "42949672960"))));
        case "cancelrequest":
            update(inv, record, "activity", "no");
            return status(inv, "the operation of record " + id + " was canceled");
        default:
            return fail(inv, 20, "unknown action " + action);
        }
    }

    private static int json(Invocation inv, Object document) throws Exception {
        inv.out(JSON.writeValueAsString(document));
        return 0;
    }

    private static int fail(Invocation inv, int status, String message) {
        inv.out("EXIT STATUS " + status + " " + message);
        return inv.fail(status, "EXIT STATUS " + status + " " + message);
    }

    private static int status(Invocation inv, String message) throws Exception {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("statusCode", 0);
        s.put("message", message);
        return json(inv, s);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A time of the table (epoch seconds) as the JSON answers it; 0 when unset. */
    private static long seconds(String value) {
        return (value == null || value.isEmpty()) ? 0 : Long.parseLong(value);
    }

    /** A time that may be unset (logging not enabled, nothing uploaded): -1 then. */
    private static long secondsOrNone(String value) {
        long s = seconds(value);
        return (s == 0) ? -1 : s;
    }

    private static void update(Invocation inv, Map<String, String> record, String key, String value) {
        Map<String, String> changes = new LinkedHashMap<>();
        changes.put(key, value);
        changes.put("last_activity", String.valueOf(now()));
        inv.state().change(CASES, "id", record.get("id"), changes, inv.user());
    }

    // ------------------------------------------------------------------ records

    private static Map<String, Object> summary(Map<String, String> r) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("ID", r.get("id"));
        c.put("DATE_SETUP", seconds(r.get("date_setup")));
        c.put("LAST_ACTIVITY", seconds(r.get("last_activity")));
        c.put("STATUS", r.getOrDefault("status", "Open"));
        c.put("LOGS_ENABLED", secondsOrNone(r.get("logs_enabled")));
        c.put("PROGRESS", r.getOrDefault("progress", ""));
        c.put("DESCRIPTION", r.getOrDefault("description", ""));
        c.put("LOGS_ENABLE_STATUS", "yes".equals(r.get("logging")));
        c.put("ACTIVITY_INPROGRESS", "yes".equals(r.get("activity"))
                && (r.get("activity_end") == null || seconds(r.get("activity_end")) > now()));
        return c;
    }

    private static List<Object> listCases(Invocation inv) {
        List<Object> cases = new ArrayList<>();
        for (Map<String, String> r : inv.state().list(CASES)) {
            cases.add(summary(r));
        }
        return cases;
    }

    private static Map<String, Object> caseDetail(Map<String, String> r) {
        Map<String, Object> c = summary(r);
        c.put("JOBID", r.getOrDefault("job_id", ""));
        for (String role : ROLES) {
            String prefix = role.toLowerCase();
            c.put(role, selection(list(r.get(prefix + "_hosts")), list(r.get(prefix + "_categories")),
                    list(r.get(prefix + "_processes")), "yes".equals(r.get("logging"))));
        }
        c.put("STAGINGROOTDIR", r.getOrDefault("staging", ""));
        c.put("LAST_UPLOAD_TS", secondsOrNone(r.get("last_upload")));
        return c;
    }

    private static Map<String, Object> selection(List<String> hosts, List<String> categories, List<String> processes,
            boolean enabled) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("HOST", hosts);
        s.put("CATEGORY", categories);
        s.put("PROCESS", processes);
        s.put("LOGS_ENABLED", enabled);
        return s;
    }

    private static int createRecord(Invocation inv, String id) throws Exception {
        if (id == null || id.isEmpty()) {
            return fail(inv, 20, "no record ID");
        }
        if (inv.state().find(CASES, "id", id) != null) {
            return fail(inv, 5, "record " + id + " already exists");
        }
        Map<String, String> r = new LinkedHashMap<>();
        r.put("id", id);
        r.put("description", valueOr(inv.value("--desc"), ""));
        r.put("date_setup", String.valueOf(now()));
        r.put("last_activity", String.valueOf(now()));
        r.put("status", "Open");
        r.put("logs_enabled", "0");
        r.put("logging", "no");
        r.put("activity", "no");
        inv.state().add(CASES, r, inv.user());
        return status(inv, "record " + id + " was created");
    }

    private static String valueOr(String value, String otherwise) {
        return (value == null) ? otherwise : value;
    }

    // ------------------------------------------------------------------ categories, jobs, hosts

    private static List<Object> categories(Invocation inv) {
        List<Object> categories = new ArrayList<>();
        for (Map<String, String> c : inv.state().list(CATEGORIES)) {
            Map<String, Object> category = new LinkedHashMap<>();
            category.put("ID", c.get("id"));
            category.put("NAME", c.get("name"));
            for (String role : ROLES) {
                category.put(role, list(c.get(role.toLowerCase())));
            }
            categories.add(category);
        }
        return categories;
    }

    private static int jobDetail(Invocation inv) throws Exception {
        String jobId = inv.value("--jobid");
        Map<String, String> job = inv.state().find("jobs", "jobid", jobId);
        if (job == null) {
            return fail(inv, Protocol.NO_ENTITY, "job " + jobId + " does not exist");
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("JOBID", Integer.parseInt(jobId));
        detail.put("MASTER", selection(List.of(inv.host()), List.of(), List.of(), false));
        detail.put("MEDIA", selection(hosts(job.get("server")), List.of(), List.of(), false));
        detail.put("CLIENT", selection(hosts(job.get("client")), List.of(), List.of(), false));
        return json(inv, Map.of("jobdetail", detail));
    }

    private static List<String> hosts(String host) {
        return (host == null || host.isEmpty()) ? List.of() : List.of(host);
    }

    /**
     * The "ROLE:h1,h2@c1,c2" values of --hostandlog, by role: the hosts and what follows '@'.
     */
    private static Map<String, String[]> hostsAndLogs(Invocation inv) {
        Map<String, String[]> result = new LinkedHashMap<>();
        List<String> args = inv.args();
        for (int i = 0; i + 1 < args.size(); i++) {
            if ("--hostandlog".equals(args.get(i))) {
                String value = args.get(i + 1);
                int colon = value.indexOf(':');
                int at = value.indexOf('@');
                String hosts = value.substring(colon + 1, at < 0 ? value.length() : at);
                result.put(value.substring(0, colon), new String[] {hosts, at < 0 ? "" : value.substring(at + 1)});
            }
        }
        return result;
    }

    private static int validHosts(Invocation inv) throws Exception {
        Map<String, Object> detail = new LinkedHashMap<>();
        int overall = 0;
        for (Map.Entry<String, String[]> e : hostsAndLogs(inv).entrySet()) {
            List<Object> statuses = new ArrayList<>();
            for (String host : list(e.getValue()[0])) {
                Map<String, String> h = inv.state().find("hosts", "name", host);
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("HOST", host);
                s.put("STATUS", h == null ? 46 : 0);
                s.put("NBUVERSION", h == null ? "" : h.getOrDefault("version", ""));
                s.put("EN_MESSAGE", h == null ? "server not allowed access" : "");
                s.put("L10N_MESSAGE", h == null ? "server not allowed access" : "");
                overall = (h == null) ? 46 : overall;
                statuses.add(s);
            }
            detail.put(e.getKey(), statuses);
        }
        detail.put("STATUS", overall);
        return json(inv, Map.of("hosts", detail));
    }

    // ------------------------------------------------------------------ logging

    private static int logging(Invocation inv, Map<String, String> record, String action) throws Exception {
        Map<String, String> changes = new LinkedHashMap<>();
        Map<String, String[]> requested = hostsAndLogs(inv);
        if ("enablelogging".equals(action)) {
            for (Map.Entry<String, String[]> e : requested.entrySet()) {
                String prefix = e.getKey().toLowerCase();
                changes.put(prefix + "_hosts", e.getValue()[0]);
                changes.put(prefix + "_categories", e.getValue()[1]);
            }
            changes.put("logs_enabled", String.valueOf(now()));
            changes.put("logging", "yes");
        } else if ("disablelogging".equals(action)) {
            // the time logging was enabled stays: the logs it wrote can still be collected
            changes.put("logging", "no");
        }
        changes.put("last_activity", String.valueOf(now()));
        inv.state().change(CASES, "id", record.get("id"), changes, inv.user());
        Map<String, String> updated = inv.state().find(CASES, "id", record.get("id"));
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("STATUS", 0);
        status.put("ACTION", action);
        for (String role : ROLES) {
            String prefix = role.toLowerCase();
            List<Object> hosts = new ArrayList<>();
            List<String> processes = processesOf(inv.state(), list(updated.get(prefix + "_categories")), prefix);
            for (String host : list(updated.get(prefix + "_hosts"))) {
                Map<String, Object> processStatus = new LinkedHashMap<>();
                processStatus.put("SUCCESS", processes);
                processStatus.put("FAIL", List.of());
                processStatus.put("WARN", List.of());
                Map<String, Object> h = new LinkedHashMap<>();
                h.put("HOST", host);
                h.put("PROCESS", processStatus);
                hosts.add(h);
            }
            status.put(role, hosts);
        }
        return json(inv, Map.of("loggingstatus", status));
    }

    /** The processes of the categories for a host role; category entries that are no ID are processes. */
    private static List<String> processesOf(Store state, List<String> categories, String role) {
        List<String> processes = new ArrayList<>();
        for (String c : categories) {
            Map<String, String> category = state.find(CATEGORIES, "id", c);
            processes.addAll(category == null ? List.of(c) : list(category.get(role)));
        }
        return processes;
    }

    // ------------------------------------------------------------------ collecting

    private static int collect(Invocation inv, Map<String, String> record, String action) throws Exception {
        String target = inv.value("--targetdir");
        if (target == null || target.isEmpty()) {
            return fail(inv, 20, "no target folder");
        }
        String progress = target + "/" + record.get("id") + "_" + action + ".progress";
        Path file = inv.files().resolve(inv.host(), progress);
        Files.createDirectories(file.getParent());
        List<String> lines = new ArrayList<>();
        lines.add(action + " of record " + record.get("id") + " started");
        for (Map.Entry<String, String[]> e : hostsAndLogs(inv).entrySet()) {
            lines.add("hosts " + e.getKey() + ": " + e.getValue()[0]);
        }
        if (inv.args().contains("--upload") || "uploadlogs".equals(action)) {
            lines.add("upload to case " + valueOr(inv.value("--supportcase"), "") + " queued");
            Map<String, String> changes = new LinkedHashMap<>();
            changes.put("last_upload", String.valueOf(now()));
            inv.state().change(CASES, "id", record.get("id"), changes, inv.user());
        }
        Files.write(file, lines, StandardCharsets.UTF_8);
        Map<String, String> running = new LinkedHashMap<>();
        running.put("progress", action);
        running.put("activity", "yes");
        running.put("activity_end", String.valueOf(now() + RUN_SECONDS));
        running.put("last_activity", String.valueOf(now()));
        inv.state().change(CASES, "id", record.get("id"), running, inv.user());
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("PROGRESSFILEPATH", progress);
        return json(inv, Map.of("progressinfo", info));
    }

    /** The collection folders "host:dir" of the request, by host. */
    private static Map<String, String> collectDirs(Invocation inv) {
        Map<String, String> dirs = new LinkedHashMap<>();
        List<String> args = inv.args();
        for (int i = 0; i + 1 < args.size(); i++) {
            if ("--collectdir".equals(args.get(i))) {
                String value = args.get(i + 1);
                int colon = value.indexOf(':');
                dirs.put(value.substring(0, colon), value.substring(colon + 1));
            }
        }
        return dirs;
    }

    private static int logSize(Invocation inv, Map<String, String> record) throws Exception {
        List<Object> sizes = new ArrayList<>();
        long total = 0;
        // The required space here is a fixed amount per host, growing with the record's category
        // count, and the free space is fixed too; no log directory is measured, unlike the real
        // command.
        for (String role : ROLES) {
            for (String host : list(record.get(role.toLowerCase() + "_hosts"))) {
                long required = 10485760L * (1 + list(record.get(role.toLowerCase() + "_categories")).size());
                total += required;
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("HOST", host);
                s.put("COLLECT_LOGS_ROOT_DIR", "/usr/openv/logs");
                s.put("FREE_SPACE", "21474836480");
                s.put("REQUIRED_SPACE", String.valueOf(required));
                sizes.add(s);
            }
        }
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("HOSTLOGSIZE", sizes);
        list.put("TOTALSIZE", String.valueOf(total));
        return json(inv, Map.of("calclogsize", list));
    }

    /**
     * Each requested folder gets the same fixed free space in this stub; the real command measures
     * the disk behind the folder.
     */
    private static int freeSpace(Invocation inv) throws Exception {
        List<Object> space = new ArrayList<>();
        for (Map.Entry<String, String> e : collectDirs(inv).entrySet()) {
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("HOST", e.getKey());
            s.put("COLLECT_LOGS_ROOT_DIR", e.getValue());
            s.put("FREE_SPACE", "21474836480");
            space.add(s);
        }
        return json(inv, Map.of("diskspace", space));
    }

    private static Map<String, Object> mountPoint(String mount, String free, String total) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("MOUNT_POINT", mount);
        m.put("FREE_SPACE", free);
        m.put("TOTAL_SPACE", total);
        return m;
    }

    private static List<String> list(String value) {
        if (value == null || value.trim().isEmpty()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(value.trim().split("\\s*,\\s*")));
    }
}
