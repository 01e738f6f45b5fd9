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
 * The device monitor's commands, over the tables {@code drives} (one record per drive path: a
 * drive shared by several hosts has one record per host, with the same name) and
 * {@code drive_requests} (pending mount requests):
 * <ul>
 * <li>{@code vmoprcmd -h H -devmon -no_format}: a DRIVESTATUS line per drive of H (index, name,
 * type, control, user, recorded and external media ID, ready, writable, labeled, request, robot
 * type and number, assigned host, path, port, bus, target, lun, NDMP host, shared, last cleaned,
 * last mounted, cluster, comment, device host; then, for a shared drive, host, control, index,
 * path, NDMP host, port, bus, target, lun and comment of each other host), then a PENDING_REQUEST
 * line per request (ID, recorded and external media ID, density, mode, user, time, barcode,
 * message, device host). "-" is empty, "~" a blank in a field.</li>
 * <li>{@code -up|-upopr|-down|-reset N}, {@code -comment N text}: a drive of H by index;
 * {@code -upbyname|-upoprbyname|-downbyname|-resetbyname DRIVE -path P}: one path.</li>
 * <li>{@code -assign DRIVEINDEX REQUEST}, {@code -deny REQUEST}, {@code -resubmit REQUEST},
 * {@code -xdpa REQUEST}: pending requests.</li>
 * <li>{@code vmdareq -java -h H [-hostinfo -a]}: the shared drives and their hosts (DA_DRIVE_1 and
 * DA_HOST lines), or the hosts (DA_HOST_INFO lines).</li>
 * </ul>
 * vmoprcmd itself is registered by the device configuration's handler, which hands these forms on
 * to {@link #runDeviceMonitor} (its {@code -devconfig "-emm_dev_list"} listing is what the monitor
 * reads for the device hosts and drive paths).
 */
public class DeviceMonitorCommands implements CommandHandler {

    static final String DRIVES = "drives";
    static final String REQUESTS = "drive_requests";
    /** No drive or request of that index or ID. */
    static final int NO_DEVICE = 71;

    public String[] programs() {
        return new String[] {"vmdareq"};
    }

    public int run(Invocation inv) throws Exception {
        if (inv.program().equals("vmdareq")) {
            return vmdareq(inv);
        }
        Integer status = runDeviceMonitor(inv);
        return (status != null) ? status
            : inv.fail(Protocol.UNKNOWN_COMMAND, "vmoprcmd: this option is not served: " + inv.args());
    }

    /**
     * Runs a device monitor form of vmoprcmd; null when the command is another form.
     */
    public static Integer runDeviceMonitor(Invocation inv) {
        List<String> args = inv.args();
        String host = inv.value("-h") != null ? inv.value("-h") : inv.host();
        if (args.contains("-devmon")) {
            return devmon(inv, host);
        }
        String[][] driveForms = {{"-up", null}, {"-upopr", "OPR"}, {"-down", "DOWN"}, {"-reset", ""}};
        for (String[] form : driveForms) {
            if (inv.value(form[0]) != null) {
                return driveAction(inv, find(inv, host, "index", inv.value(form[0])), form[1]);
            }
            if (inv.value(form[0] + "byname") != null) {
                return driveAction(inv, findPath(inv, host, inv.value(form[0] + "byname"), inv.value("-path")), form[1]);
            }
        }
        if (inv.value("-comment") != null) {
            Map<String, String> drive = find(inv, host, "index", inv.value("-comment"));
            int i = args.indexOf("-comment") + 2;
            String comment = i < args.size() ? String.join(" ", args.subList(i, args.size())) : "";
            return change(inv, drive, "comment", comment);
        }
        if (args.contains("-assign")) {
            int i = args.indexOf("-assign");
            if (i + 2 >= args.size()) {
                return inv.fail(Protocol.FAILED, "vmoprcmd: -assign needs a drive index and a request ID");
            }
            return assign(inv, host, args.get(i + 1), args.get(i + 2));
        }
        for (String form : new String[] {"-deny", "-resubmit", "-xdpa"}) {
            if (inv.value(form) != null) {
                return request(inv, form, inv.value(form));
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ listing

    private static int devmon(Invocation inv, String host) {
        List<Map<String, String>> all = inv.state().list(DRIVES);
        for (Map<String, String> d : all) {
            if (!d.get("host").equalsIgnoreCase(host)) {
                continue;
            }
            List<Map<String, String>> others = new ArrayList<>();
            for (Map<String, String> o : all) {
                if (o != d && o.get("name").equals(d.get("name"))) {
                    others.add(o);
                }
            }
            StringBuilder line = new StringBuilder("DRIVESTATUS");
            for (String key : new String[] {"index", "name", "type"}) {
                line.append(' ').append(field(d.get(key)));
            }
            line.append(' ').append(field(control(d)));
            for (String key : new String[] {"user", "rvsn", "evsn", "ready", "writable", "labeled", "request",
                "robot_type", "robot_number", "assigned_host", "path", "port", "bus", "target", "lun", "ndmp_host"}) {
                line.append(' ').append(field(d.get(key)));
            }
            line.append(' ').append(others.isEmpty() ? "0" : "1");
            for (String key : new String[] {"last_cleaned", "last_mounted", "cluster", "comment", "host"}) {
                line.append(' ').append(field(d.get(key)));
            }
            for (Map<String, String> o : others) {
                line.append(' ').append(field(o.get("host"))).append(' ').append(field(control(o)));
                for (String key : new String[] {"index", "path", "ndmp_host", "port", "bus", "target", "lun",
                    "comment"}) {
                    line.append(' ').append(field(o.get(key)));
                }
            }
            inv.out(line.toString());
        }
        for (Map<String, String> r : inv.state().list(REQUESTS)) {
            StringBuilder line = new StringBuilder("1".equals(r.get("action")) ? "PENDING_ACTION" : "PENDING_REQUEST");
            for (String key : new String[] {"id", "rvsn", "evsn", "density", "mode", "user", "time", "barcode",
                "message", "host"}) {
                line.append(' ').append(field(r.get(key)));
            }
            inv.out(line.toString());
        }
        return 0;
    }

    /**
     * The state of a drive path: the robot type when up (AVR for a standalone drive), OPR under
     * operator control, DOWN-type (DOWN) when down.
     */
    static String control(Map<String, String> d) {
        String robot = d.get("robot_type");
        String up = (robot == null || robot.isEmpty()) ? "AVR" : robot.toUpperCase();
        String state = d.getOrDefault("state", "UP");
        switch (state) {
        case "DOWN":
            return (robot == null || robot.isEmpty()) ? "DOWN" : "DOWN-" + up;
        case "OPR":
            return "OPR";
        default:
            return up;
        }
    }

    static String field(String value) {
        return (value == null || value.isEmpty()) ? "-" : value.replace(' ', '~');
    }

    // ------------------------------------------------------------------ drive actions

    private static Map<String, String> find(Invocation inv, String host, String key, String value) {
        for (Map<String, String> d : inv.state().list(DRIVES)) {
            if (d.get("host").equalsIgnoreCase(host) && value.equals(d.get(key))) {
                return d;
            }
        }
        return null;
    }

    private static Map<String, String> findPath(Invocation inv, String host, String name, String path) {
        for (Map<String, String> d : inv.state().list(DRIVES)) {
            if (d.get("host").equalsIgnoreCase(host) && name.equals(d.get("name"))
                && (path == null || path.equals(d.get("path")))) {
                return d;
            }
        }
        return null;
    }

    /**
     * Sets the state of a drive path (null: up as its type, "OPR", "DOWN"); "" resets it: the
     * media and the assignment are cleared, the state stays.
     */
    private static int driveAction(Invocation inv, Map<String, String> drive, String state) {
        if (drive == null) {
            return inv.fail(NO_DEVICE, "vmoprcmd: no such drive");
        }
        Map<String, String> change = new LinkedHashMap<>();
        if (state == null || !state.isEmpty()) {
            change.put("state", state == null ? "UP" : state);
        } else {
            for (String key : new String[] {"user", "rvsn", "evsn", "request", "assigned_host"}) {
                change.put(key, null);
            }
            change.put("ready", "No");
        }
        inv.state().change(DRIVES, "id", drive.get("id"), change, inv.user());
        return 0;
    }

    private static int change(Invocation inv, Map<String, String> drive, String key, String value) {
        if (drive == null) {
            return inv.fail(NO_DEVICE, "vmoprcmd: no such drive");
        }
        Map<String, String> change = new LinkedHashMap<>();
        change.put(key, value);
        inv.state().change(DRIVES, "id", drive.get("id"), change, inv.user());
        return 0;
    }

    // ------------------------------------------------------------------ requests

    /**
     * Mounts the requested media in the drive, which must be up and free; the request is then
     * satisfied.
     */
    private static int assign(Invocation inv, String host, String driveIndex, String requestId) {
        Map<String, String> request = inv.state().find(REQUESTS, "id", requestId);
        Map<String, String> drive = find(inv, host, "index", driveIndex);
        if (request == null || drive == null) {
            return inv.fail(NO_DEVICE, "vmoprcmd: no request " + requestId + " or drive " + driveIndex);
        }
        if ("DOWN".equals(drive.get("state")) || !field(drive.get("rvsn")).equals("-")) {
            return inv.fail(Protocol.FAILED, "vmoprcmd: drive " + drive.get("name") + " is down or in use");
        }
        Map<String, String> change = new LinkedHashMap<>();
        change.put("rvsn", request.get("rvsn"));
        change.put("evsn", request.get("evsn"));
        change.put("user", request.get("user"));
        change.put("ready", "Yes");
        change.put("writable", "W".equals(request.get("mode")) ? "Yes" : "No");
        change.put("labeled", "Yes");
        change.put("assigned_host", host);
        change.put("last_mounted", Long.toString(System.currentTimeMillis() / 1000));
        inv.state().change(DRIVES, "id", drive.get("id"), change, inv.user());
        inv.state().delete(REQUESTS, "id", requestId, inv.user());
        inv.out("Request " + requestId + " assigned to drive " + drive.get("name"));
        return 0;
    }

    /** Deny removes the request; resubmit and display-action put it back in the queue. */
    private static int request(Invocation inv, String form, String requestId) {
        if (inv.state().find(REQUESTS, "id", requestId) == null) {
            return inv.fail(NO_DEVICE, "vmoprcmd: no request " + requestId);
        }
        if (form.equals("-deny")) {
            inv.state().delete(REQUESTS, "id", requestId, inv.user());
            inv.out("Request " + requestId + " denied");
        } else {
            Map<String, String> change = new LinkedHashMap<>();
            change.put("time", java.time.LocalTime.now().withNano(0).toString());
            inv.state().change(REQUESTS, "id", requestId, change, inv.user());
            inv.out("Request " + requestId + " resubmitted");
        }
        return 0;
    }

    // ------------------------------------------------------------------ device allocator

    /**
     * The drives shared by several hosts: DA_DRIVE_1 name, reserved, reservation time; then a
     * DA_HOST line per host: host, reserving, scanning (the drive's first host scans it). With
     * -hostinfo, a DA_HOST_INFO line per host that shares a drive.
     */
    private static int vmdareq(Invocation inv) {
        Map<String, List<Map<String, String>>> shared = new LinkedHashMap<>();
        for (Map<String, String> d : inv.state().list(DRIVES)) {
            shared.computeIfAbsent(d.get("name"), n -> new ArrayList<>()).add(d);
        }
        shared.values().removeIf(paths -> paths.size() < 2);
        if (inv.args().contains("-hostinfo")) {
            List<String> hosts = new ArrayList<>();
            for (List<Map<String, String>> paths : shared.values()) {
                for (Map<String, String> p : paths) {
                    if (!hosts.contains(p.get("host"))) {
                        hosts.add(p.get("host"));
                        inv.out("DA_HOST_INFO " + p.get("host") + " 1");
                    }
                }
            }
            return hosts.isEmpty() ? inv.fail(NO_DEVICE, "vmdareq: no shared drives") : 0;
        }
        for (Map.Entry<String, List<Map<String, String>>> e : shared.entrySet()) {
            String reservedBy = null;
            for (Map<String, String> p : e.getValue()) {
                if (!field(p.get("assigned_host")).equals("-")) {
                    reservedBy = p.get("host");
                }
            }
            inv.out("DA_DRIVE_1 " + e.getKey() + " " + (reservedBy == null ? "0 0" : "1 "
                + e.getValue().get(0).getOrDefault("last_mounted", "0")));
            for (int i = 0; i < e.getValue().size(); i++) {
                String h = e.getValue().get(i).get("host");
                inv.out("DA_HOST " + h + " " + (h.equals(reservedBy) ? "1" : "0") + " " + (i == 0 ? "1" : "0"));
            }
        }
        return 0;
    }
}
