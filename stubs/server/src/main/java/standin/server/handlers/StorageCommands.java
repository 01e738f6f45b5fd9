/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product.
 */
package standin.server.handlers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.server.CommandHandler;
import standin.server.Invocation;
import standin.server.Protocol;

/**
 * The storage unit commands, over the tables {@code storage_units} and {@code storage_unit_groups}:
 * <ul>
 * <li>request {@code getStUnitAndGroupList server}: one line per unit, 24 fields separated by
 * {@code ;} (label, type 0 disk / 2 media manager / 3 NDMP, media server or
 * {@code _STU_NO_DEV_HOST_}, robot type, robot number, density, concurrent jobs or drives, -, path,
 * on demand, multiplexing, fragment size, NDMP host, disk flags (1 staging), disk type, -, capacity
 * and free bytes (a unit on a disk pool: the pool's), high and low water mark, OK on root, disk
 * pool, media server list, flags); then
 * {@code __GROUPS__} and one line per group: name, selection method, members.</li>
 * <li>{@code bpstuadd -M m -label L options}: adds a unit; the options are those of bpsturep.
 * {@code bpstuadd -M m -group G stu... -sm n}: adds a group.</li>
 * <li>{@code bpsturep -M m -label L options}: changes only the options given: {@code -path},
 * {@code -cj}, {@code -host h | -nodevhost}, {@code -hostlist h...}, {@code -okrt}, {@code -hwm},
 * {@code -lwm}, {@code -flags STAGE_DATA|NONE}, {@code -density id}, {@code -rt id}, {@code -rn},
 * {@code -nh}, {@code -odo}, {@code -maxmpx}, {@code -mfs}.</li>
 * <li>{@code bpstudel -M m -label L | -group G}: deletes a unit (refused while a group holds it)
 * or a group.</li>
 * </ul>
 * A unit with {@code -dt} or {@code -path} is a disk unit; else one with {@code -nh} an NDMP unit;
 * else a media manager unit. The storage unit group change goes through the STUMgmt CORBA facet.
 */
public class StorageCommands implements CommandHandler {

    static final String UNITS = "storage_units";
    static final String GROUPS = "storage_unit_groups";

    /** The storage unit or group does not exist. */
    static final int NO_STU = 213;
    /** A storage unit or group of that name exists already. */
    static final int STU_EXISTS = 222;
    /** A value of the request is not valid. */
    static final int INVALID = 20;

    /** Robot type command identifiers by ordinal, as the console sends them. */
    private static final List<String> ROBOT_TYPES = Arrays.asList("none", "acs", "ts8", "tc8", "pcr", "odl",
        "tl8", "tl4", "tld", "tc4", "tsd", "tsh", "tlh", "tlm", "tl2", "sl1", "sl2", "lmf", "rsm");
    /** Density command identifiers by ordinal (the first of equal identifiers is used). */
    private static final List<String> DENSITIES = Arrays.asList("qscsi", "hc8mm", "800", "1600", "3200", "6250",
        "hcart", "8mm", "t120", "odiskwm", "odiskwo", "8mm", "4mm", "dlt", "hcart2", "dlt2", "8mm", "8mm2", "d2",
        "dtf", "hcart3", "dlt3", "8mm3");

    /** The options of a unit and the record key each sets. */
    private static final String[][] OPTIONS = {{"-path", "path"}, {"-cj", "max_jobs"}, {"-host", "host"},
        {"-okrt", "ok_on_root"}, {"-hwm", "hwm"}, {"-lwm", "lwm"}, {"-density", "density"}, {"-rt", "robot_type"},
        {"-rn", "robot_number"}, {"-nh", "ndmp_host"}, {"-odo", "on_demand"}, {"-maxmpx", "max_mpx"},
        {"-mfs", "max_frag"}, {"-dt", "disk_type"}, {"-dp", "disk_pool"}};

    public String[] programs() {
        return new String[] {"getStUnitAndGroupList", "bpstuadd", "bpsturep", "bpstudel"};
    }

    public int run(Invocation inv) throws Exception {
        switch (inv.program()) {
        case "getStUnitAndGroupList":
            return list(inv);
        case "bpstuadd":
            return inv.value("-group") != null ? addGroup(inv) : addUnit(inv);
        case "bpsturep":
            return changeUnit(inv);
        case "bpstudel":
            return delete(inv);
        default:
            return inv.fail(Protocol.UNKNOWN_COMMAND, inv.program() + ": command not found");
        }
    }

    // ------------------------------------------------------------------ list

    private int list(Invocation inv) {
        for (Map<String, String> u : inv.state().list(UNITS)) {
            if (u.containsKey("disk_pool")) {
                poolCapacity(inv, u);
            }
            inv.out(unitLine(u));
        }
        inv.out("__GROUPS__");
        for (Map<String, String> g : inv.state().list(GROUPS)) {
            String members = g.getOrDefault("members", "").trim();
            inv.out(g.get("label") + " " + g.getOrDefault("selection", "1") + (members.isEmpty() ? "" : " " + members));
        }
        return 0;
    }

    /** A unit on a disk pool has the pool's capacity and free space, as the pool recorded them of its volumes. */
    private static void poolCapacity(Invocation inv, Map<String, String> u) {
        long size = 0;
        long free = 0;
        for (Map<String, String> v : inv.state().list(DeviceCommands.VOLUMES)) {
            if (u.get("disk_pool").equalsIgnoreCase(v.get("pool"))) {
                size += Long.parseLong(v.getOrDefault("pool_size", "0"));
                free += Long.parseLong(v.getOrDefault("pool_free", "0"));
            }
        }
        u.put("capacity", Long.toString(size));
        u.put("free", Long.toString(free));
    }

    static String unitLine(Map<String, String> u) {
        String type = u.getOrDefault("type", "0");
        String[] f = {u.get("label"), type, u.getOrDefault("host", "_STU_NO_DEV_HOST_"),
            u.getOrDefault("robot_type", "0"), u.getOrDefault("robot_number", "-1"),
            Integer.toString(Math.max(0, DENSITIES.indexOf(u.getOrDefault("density", "qscsi")))),
            u.getOrDefault("max_jobs", "1"), "0", u.getOrDefault("path", "*NULL*"), u.getOrDefault("on_demand", "0"),
            u.getOrDefault("max_mpx", "1"), u.getOrDefault("max_frag", "524288"), u.getOrDefault("ndmp_host", "*NULL*"),
            "STAGE_DATA".equals(u.get("staging")) ? "1" : "0", u.getOrDefault("disk_type", "0"), "0",
            u.getOrDefault("capacity", "0"), u.getOrDefault("free", "0"), u.getOrDefault("hwm", "98"),
            u.getOrDefault("lwm", "80"), u.getOrDefault("ok_on_root", "0"), u.getOrDefault("disk_pool", "*NULL*"),
            u.getOrDefault("host_list", "*NULL*"), u.getOrDefault("flags", "0")};
        return String.join(";", f);
    }

    // ------------------------------------------------------------------ units

    private int addUnit(Invocation inv) {
        String label = inv.value("-label");
        if (label == null || label.isEmpty()) {
            return inv.fail(INVALID, "bpstuadd: a storage unit label is required");
        }
        if (inv.state().find(UNITS, "label", label) != null || inv.state().find(GROUPS, "label", label) != null) {
            return inv.fail(STU_EXISTS, "storage unit " + label + " already exists");
        }
        Map<String, String> u = new LinkedHashMap<>();
        u.put("label", label);
        boolean disk = inv.value("-dt") != null || inv.value("-path") != null || inv.value("-dp") != null;
        u.put("type", disk ? "0" : inv.value("-nh") != null ? "3" : "2");
        if (disk && inv.value("-dt") == null) {
            u.put("disk_type", "1");
        }
        String error = apply(inv, u);
        if (error != null) {
            return inv.fail(INVALID, error);
        }
        if (!disk && !u.containsKey("max_jobs")) {
            u.put("max_jobs", "1");
        }
        inv.state().add(UNITS, u, inv.user());
        return 0;
    }

    private int changeUnit(Invocation inv) {
        String label = inv.value("-label");
        Map<String, String> u = inv.state().find(UNITS, "label", label);
        if (u == null) {
            return inv.fail(NO_STU, "storage unit " + label + " does not exist");
        }
        Map<String, String> changed = new LinkedHashMap<>(u);
        String error = apply(inv, changed);
        if (error != null) {
            return inv.fail(INVALID, error);
        }
        Map<String, String> changes = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : changed.entrySet()) {
            if (!e.getValue().equals(u.get(e.getKey()))) {
                changes.put(e.getKey(), e.getValue());
            }
        }
        for (String key : u.keySet()) {
            if (!changed.containsKey(key)) {
                changes.put(key, null);
            }
        }
        if (!changes.isEmpty()) {
            inv.state().change(UNITS, "label", label, changes, inv.user());
        }
        return 0;
    }

    /**
     * Sets the options given on u; the message of a bad value, or null.
     */
    private static String apply(Invocation inv, Map<String, String> u) {
        for (String[] o : OPTIONS) {
            String v = inv.value(o[0]);
            if (v != null) {
                u.put(o[1], o[0].equals("-rt") ? Integer.toString(ROBOT_TYPES.indexOf(v.toLowerCase())) : v);
            }
        }
        if (inv.args().contains("-nodevhost")) {
            u.remove("host");
            u.remove("host_list");
        }
        List<String> hosts = valuesAfter(inv.args(), "-hostlist");
        if (!hosts.isEmpty()) {
            u.put("host_list", String.join(",", hosts));
        }
        String flags = inv.value("-flags");
        if (flags != null) {
            u.put("staging", flags);
        }
        if ("-1".equals(u.get("robot_type"))) {
            return "unknown robot type " + inv.value("-rt");
        }
        if (u.containsKey("density") && !DENSITIES.contains(u.get("density"))) {
            return "unknown density " + u.get("density");
        }
        if ("0".equals(u.get("type")) && "1".equals(u.get("disk_type")) && u.get("host") == null) {
            return "a BasicDisk storage unit needs a media server (-host)";
        }
        if (Integer.parseInt(u.getOrDefault("hwm", "98")) < Integer.parseInt(u.getOrDefault("lwm", "80"))) {
            return "the high water mark is lower than the low water mark";
        }
        return null;
    }

    /** The arguments after option up to the next option. */
    private static List<String> valuesAfter(List<String> args, String option) {
        List<String> values = new ArrayList<>();
        int i = args.indexOf(option);
        for (int j = i + 1; i >= 0 && j < args.size() && !args.get(j).startsWith("-"); j++) {
            values.add(args.get(j));
        }
        return values;
    }

    // ------------------------------------------------------------------ groups

    private int addGroup(Invocation inv) {
        String name = inv.value("-group");
        if (inv.state().find(GROUPS, "label", name) != null || inv.state().find(UNITS, "label", name) != null) {
            return inv.fail(STU_EXISTS, "storage unit group " + name + " already exists");
        }
        List<String> members = valuesAfter(inv.args(), "-group");
        members.remove(0);
        String error = checkMembers(inv, members);
        if (error != null) {
            return inv.fail(NO_STU, error);
        }
        Map<String, String> g = new LinkedHashMap<>();
        g.put("label", name);
        g.put("selection", inv.value("-sm") == null ? "1" : inv.value("-sm"));
        g.put("members", String.join(" ", members));
        inv.state().add(GROUPS, g, inv.user());
        return 0;
    }

    /** The message naming a member that is no storage unit, or null. */
    static String checkMembers(Invocation inv, List<String> members) {
        for (String m : members) {
            if (inv.state().find(UNITS, "label", m) == null) {
                return "storage unit " + m + " does not exist";
            }
        }
        return null;
    }

    private int delete(Invocation inv) {
        String group = inv.value("-group");
        if (group != null) {
            return inv.state().delete(GROUPS, "label", group, inv.user()) ? 0
                : inv.fail(NO_STU, "storage unit group " + group + " does not exist");
        }
        String label = inv.value("-label");
        if (inv.state().find(UNITS, "label", label) == null) {
            return inv.fail(NO_STU, "storage unit " + label + " does not exist");
        }
        for (Map<String, String> g : inv.state().list(GROUPS)) {
            if (Arrays.asList(g.getOrDefault("members", "").split(" ")).contains(label)) {
                return inv.fail(INVALID, "storage unit " + label + " is in storage unit group " + g.get("label"));
            }
        }
        inv.state().delete(UNITS, "label", label, inv.user());
        return 0;
    }
}
