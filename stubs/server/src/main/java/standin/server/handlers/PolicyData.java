/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product.
 */
package standin.server.handlers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.server.Store;

/**
 * The backup policies of the stand-in, over four tables of the store (journalled by it):
 * {@code policies} (one record per policy: type, attributes, generation, catalog recovery
 * settings), {@code policy_clients} (clients, Oracle instances and instance groups),
 * {@code policy_schedules} (schedules with their windows and calendars) and
 * {@code policy_selections} (backup selections in order). Records of a policy's parts carry a
 * {@code key} "policy|name" (lower case) so they can be found and changed one by one.
 * <p>
 * Both the policy commands ({@link PolicyCommands}) and the policy manager of the CORBA services
 * work through this class, so the two always see the same policies.
 */
public final class PolicyData {

    public static final String POLICIES = "policies";
    public static final String CLIENTS = "policy_clients";
    public static final String SCHEDULES = "policy_schedules";
    public static final String SELECTIONS = "policy_selections";

    /** Status codes of the answers. */
    public static final int NOT_FOUND = 230;
    public static final int EXISTS = 215;
    public static final int BAD_ARGUMENT = 20;
    public static final int GENERATION_MISMATCH = 9007;

    /** Policy types (index of the console's type list) and their CLI names. */
    public static final String[] TYPE_NAMES = {
        "Standard", null, null, "Apollo-wbak", "Oracle", null, "Informix-On-BAR", "Sybase",
        "MS-SharePoint", null, "NetWare", "DataTools-SQL-BackTrack", "Auspex-FastBackup",
        "MS-Windows", "OS/2", "MS-SQL-Server", "MS-Exchange-Server", "SAP", "DB2", "NDMP",
        "FlashBackup", "Split-Mirror", "AFS", "DFS", "DataStore", "Lotus-Notes", null, null, null,
        "FlashBackup-Windows", "Vault", null, null, null, null, "Catalog", "Generic", null,
        "Dedup-Export", "Archive-Store", "VMware", "Hyper-V", null, null
    };

    /** Schedule type names of the CLI, by type number. */
    public static final String[] SCHEDULE_TYPES = {"FULL", "INCR", "UBAK", "UARC", "CINC", "TLOG"};

    private final Store store;
    private final String user;

    public PolicyData(Store store, String user) {
        this.store = store;
        this.user = user;
    }

    /** A refused request: status and message. */
    public static final class Refused extends Exception {
        private static final long serialVersionUID = 1L;
        public final int status;

        public Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static String key(String policy, String name) {
        return (policy + "|" + name).toLowerCase();
    }

    // --------------------------------------------------------------------------------------
    // Policies
    // --------------------------------------------------------------------------------------

    /** The policies, regular or internal ones, sorted by name. */
    public List<Map<String, String>> policies(boolean internal) {
        List<Map<String, String>> result = new ArrayList<>();
        for (Map<String, String> p : store.list(POLICIES)) {
            if ("1".equals(p.getOrDefault("internal", "0")) == internal) {
                result.add(p);
            }
        }
        result.sort((a, b) -> a.get("name").compareToIgnoreCase(b.get("name")));
        return result;
    }

    public Map<String, String> policy(String name) {
        return name == null ? null : store.find(POLICIES, "name", name);
    }

    public Map<String, String> require(String name) throws Refused {
        Map<String, String> p = policy(name);
        if (p == null) {
            throw new Refused(NOT_FOUND, "policy " + name + " does not exist");
        }
        return p;
    }

    /** Checks the generation the console sent (0 or absent means no check). */
    public void checkGeneration(Map<String, String> policy, String generation) throws Refused {
        if (generation == null || generation.isEmpty() || "0".equals(generation)) {
            return;
        }
        if (!generation.equals(policy.get("generation"))) {
            throw new Refused(GENERATION_MISMATCH, "policy " + policy.get("name") + " has been changed by someone else"
                + " (generation " + policy.get("generation") + ", not " + generation + ")");
        }
    }

    /** The attributes of a new policy of a type. */
    public static Map<String, String> defaults(String name, int type, boolean internal) {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("name", name);
        p.put("type", String.valueOf(type));
        p.put("active", "1");
        p.put("priority", "0");
        p.put("max_jobs", "2147483647");
        p.put("keyword", "");
        p.put("residence", "");
        p.put("pool", "Backup");
        p.put("generation", "1");
        p.put("client_list_type", "0");
        p.put("selection_list_type", "0");
        p.put("compression", "0");
        p.put("encryption", "0");
        p.put("tir", "0");
        p.put("cross_mount", "0");
        p.put("follow_nfs", "0");
        p.put("streams", "0");
        p.put("checkpoint", "0");
        p.put("checkpoint_interval", "15");
        p.put("block_incr", "0");
        p.put("bmr", "0");
        p.put("snapshot", "0");
        p.put("accelerator", "0");
        p.put("effective", String.valueOf(System.currentTimeMillis() / 1000));
        p.put("internal", internal ? "1" : "0");
        p.put("class_id", Long.toHexString(name.hashCode() & 0xffffffffL) + Long.toHexString(System.nanoTime() & 0xffffff));
        return p;
    }

    public void createPolicy(String name, int type, boolean internal) throws Refused {
        checkName(name);
        if (policy(name) != null) {
            throw new Refused(EXISTS, "policy " + name + " already exists");
        }
        store.add(POLICIES, defaults(name, type, internal), user);
    }

    /** Copies a policy with all its parts to a new name. */
    public void copyPolicy(String from, String to) throws Refused {
        Map<String, String> src = require(from);
        checkName(to);
        if (policy(to) != null) {
            throw new Refused(EXISTS, "policy " + to + " already exists");
        }
        // The copy is the source under a new name, its generation included: the console keeps
        // the source's settings as the copy's until it reads the copy again.
        Map<String, String> copy = new LinkedHashMap<>(src);
        copy.put("name", to);
        copy.put("class_id", defaults(to, 0, false).get("class_id"));
        store.add(POLICIES, copy, user);
        for (String table : new String[] {CLIENTS, SCHEDULES, SELECTIONS}) {
            for (Map<String, String> r : parts(table, from)) {
                Map<String, String> c = new LinkedHashMap<>(r);
                c.put("policy", to);
                c.put("key", key(to, table.equals(SELECTIONS) ? r.get("seq") : r.get("name")));
                store.add(table, c, user);
            }
        }
    }

    public void deletePolicy(String name) throws Refused {
        require(name);
        for (String table : new String[] {CLIENTS, SCHEDULES, SELECTIONS}) {
            for (Map<String, String> r : parts(table, name)) {
                store.delete(table, "key", r.get("key"), user);
            }
        }
        store.delete(POLICIES, "name", name, user);
    }

    /** Sets attributes of a policy and advances its generation. */
    public void change(String name, Map<String, String> changes) throws Refused {
        Map<String, String> p = require(name);
        Map<String, String> c = new LinkedHashMap<>(changes);
        c.put("generation", String.valueOf(Integer.parseInt(p.getOrDefault("generation", "1")) + 1));
        store.change(POLICIES, "name", name, c, user);
    }

    /** Advances the generation of a policy after a change of one of its parts. */
    public void touch(String name) throws Refused {
        change(name, new LinkedHashMap<>());
    }

    static void checkName(String name) throws Refused {
        if (name == null || name.isEmpty() || !name.matches("[A-Za-z0-9_.+-]+") || name.startsWith("-")) {
            throw new Refused(BAD_ARGUMENT, "invalid policy name: " + name);
        }
    }

    // --------------------------------------------------------------------------------------
    // Parts of a policy
    // --------------------------------------------------------------------------------------

    /** The records of a table that belong to a policy, in table order (selections by seq). */
    public List<Map<String, String>> parts(String table, String policy) {
        List<Map<String, String>> result = new ArrayList<>();
        for (Map<String, String> r : store.list(table)) {
            if (policy.equalsIgnoreCase(r.get("policy"))) {
                result.add(r);
            }
        }
        if (SELECTIONS.equals(table)) {
            result.sort((a, b) -> Integer.compare(Integer.parseInt(a.get("seq")), Integer.parseInt(b.get("seq"))));
        }
        return result;
    }

    public Map<String, String> part(String table, String policy, String name) {
        return store.find(table, "key", key(policy, name));
    }

    /** Adds a client (kind 0), Oracle instance (1, name = instance, host) or instance group (2). */
    public void addClient(String policy, String name, String hardware, String os, int kind, String host)
            throws Refused {
        require(policy);
        String id = kind == 1 ? name + "@" + host : name;
        if (part(CLIENTS, policy, id) != null) {
            throw new Refused(EXISTS, name + " is already in policy " + policy);
        }
        Map<String, String> r = new LinkedHashMap<>();
        r.put("key", key(policy, id));
        r.put("policy", policy);
        r.put("name", id);
        r.put("client", name);
        r.put("hardware", hardware == null ? "" : hardware);
        r.put("os", os == null ? "" : os);
        r.put("kind", String.valueOf(kind));
        r.put("host", host == null ? "" : host);
        r.put("indexing", "0");
        store.add(CLIENTS, r, user);
    }

    public void changeClient(String policy, String name, String hardware, String os) throws Refused {
        if (part(CLIENTS, policy, name) == null) {
            throw new Refused(NOT_FOUND, name + " is not in policy " + policy);
        }
        Map<String, String> c = new LinkedHashMap<>();
        if (hardware != null) {
            c.put("hardware", hardware);
        }
        if (os != null) {
            c.put("os", os);
        }
        store.change(CLIENTS, "key", key(policy, name), c, user);
    }

    public void deleteClient(String policy, String name) throws Refused {
        if (!store.delete(CLIENTS, "key", key(policy, name), user)) {
            throw new Refused(NOT_FOUND, name + " is not in policy " + policy);
        }
    }

    /** The selections of a policy in order. */
    public List<String> selections(String policy) {
        List<String> paths = new ArrayList<>();
        for (Map<String, String> r : parts(SELECTIONS, policy)) {
            paths.add(r.get("path"));
        }
        return paths;
    }

    /** Replaces the selection list of a policy. */
    public void setSelections(String policy, List<String> paths) throws Refused {
        require(policy);
        for (Map<String, String> r : parts(SELECTIONS, policy)) {
            store.delete(SELECTIONS, "key", r.get("key"), user);
        }
        int seq = 0;
        for (String path : paths) {
            Map<String, String> r = new LinkedHashMap<>();
            r.put("key", key(policy, String.valueOf(seq)));
            r.put("policy", policy);
            r.put("seq", String.valueOf(seq++));
            r.put("path", path);
            store.add(SELECTIONS, r, user);
        }
    }

    // --------------------------------------------------------------------------------------
    // Schedules
    // --------------------------------------------------------------------------------------

    /** A new schedule's settings: full backup weekly, retention level 1, no windows. */
    public static Map<String, String> scheduleDefaults(String policy, String name) {
        Map<String, String> s = new LinkedHashMap<>();
        s.put("key", key(policy, name));
        s.put("policy", policy);
        s.put("name", name);
        s.put("type", "0");
        s.put("frequency", "604800");
        s.put("mpx", "1");
        s.put("copies", "1");
        s.put("retention", "1");
        s.put("residence", "");
        s.put("pool", "");
        s.put("sharegroup", "");
        s.put("foe", "0");
        s.put("calendar", "0");
        s.put("windows", "0 0 0 0 0 0 0 0 0 0 0 0 0 0");
        s.put("incl", "");
        s.put("excl", "");
        s.put("weekdays", "");
        s.put("xweekdays", "");
        s.put("monthdays", "");
        s.put("xmonthdays", "");
        s.put("synthetic", "0");
        s.put("disk_only", "0");
        s.put("indexing", "0");
        s.put("checksum", "0");
        s.put("dup_priority", "0");
        s.put("alt_read", "");
        return s;
    }

    public void addSchedule(String policy, String name, Map<String, String> settings) throws Refused {
        require(policy);
        if (name == null || name.isEmpty() || !name.matches("[A-Za-z0-9_.+-]+")) {
            throw new Refused(BAD_ARGUMENT, "invalid schedule name: " + name);
        }
        if (part(SCHEDULES, policy, name) != null) {
            throw new Refused(EXISTS, "schedule " + name + " already exists in policy " + policy);
        }
        Map<String, String> s = scheduleDefaults(policy, name);
        s.putAll(settings);
        store.add(SCHEDULES, s, user);
    }

    public void changeSchedule(String policy, String name, Map<String, String> settings) throws Refused {
        if (part(SCHEDULES, policy, name) == null) {
            throw new Refused(NOT_FOUND, "schedule " + name + " does not exist in policy " + policy);
        }
        store.change(SCHEDULES, "key", key(policy, name), settings, user);
    }

    public void deleteSchedule(String policy, String name) throws Refused {
        if (!store.delete(SCHEDULES, "key", key(policy, name), user)) {
            throw new Refused(NOT_FOUND, "schedule " + name + " does not exist in policy " + policy);
        }
    }

    /** The start and duration of each day (seconds), Sunday first. */
    public static long[] windows(Map<String, String> schedule) {
        long[] w = new long[14];
        String[] t = schedule.getOrDefault("windows", "").trim().split("\\s+");
        for (int i = 0; i < 14 && i < t.length; i++) {
            try {
                w[i] = Long.parseLong(t[i]);
            } catch (NumberFormatException e) {
                w[i] = 0;
            }
        }
        return w;
    }

    static String join(long[] values) {
        StringBuilder b = new StringBuilder();
        for (long v : values) {
            b.append(b.length() == 0 ? "" : " ").append(v);
        }
        return b.toString();
    }

    static List<String> list(String value) {
        List<String> l = new ArrayList<>();
        if (value != null) {
            for (String s : value.split(",", -1)) {
                l.add(s);
            }
        }
        return l;
    }

    static List<String> words(String value) {
        return (value == null || value.trim().isEmpty()) ? new ArrayList<>()
            : new ArrayList<>(Arrays.asList(value.trim().split("\\s+")));
    }

    /** The start and duration of each day of a schedule record (seconds), Sunday first. */
    public static long[] windowsOf(Map<String, String> schedule) {
        return windows(schedule);
    }

    /** The comma-separated values of a field. */
    public static List<String> listOf(String value) {
        return list(value);
    }

    /** The space-separated words of a field. */
    public static List<String> wordsOf(String value) {
        return words(value);
    }
}
