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

/**
 * The policy commands the console sends besides the policy manager's CORBA calls: new, copied
 * and deleted policies, attribute changes (activation, job subtype), schedules with their
 * windows, backup selections, and the client software installation. All work on
 * {@link PolicyData}.
 * <p>
 * The immediate backup of a policy ({@code bpbackup -i -c policy ...}) is answered by
 * {@link #immediateBackup(Invocation)}, which the handler of {@code bpbackup} calls for
 * {@code -i}.
 */
public final class PolicyCommands implements CommandHandler {

    @Override
    public String[] programs() {
        return new String[] {"bppolicynew", "bppldelete", "bpplinfo", "bpplsched", "bpplschedrep",
            "bpplschedwin", "bpplinclude", "install_client_files", "bpschedule", "bpschedulerep", "bppllist"};
    }

    @Override
    public int run(Invocation inv) {
        PolicyData data = new PolicyData(inv.state(), inv.user());
        try {
            switch (inv.program()) {
                case "bppolicynew":
                    return bppolicynew(inv, data);
                case "bppldelete":
                    return bppldelete(inv, data);
                case "bpplinfo":
                    return bpplinfo(inv, data);
                case "bpplsched":
                    return bpplsched(inv, data);
                case "bpplschedrep":
                    return bpplschedrep(inv, data);
                case "bpplschedwin":
                    return bpplschedwin(inv, data);
                case "bpplinclude":
                    return bpplinclude(inv, data);
                case "install_client_files":
                    return installClientFiles(inv);
                case "bppllist":
                    return bppllist(inv, data);
                case "bpschedule":
                    return bpschedule(inv, data);
                case "bpschedulerep":
                    return bpschedulerep(inv, data);
                default:
                    return inv.fail(PolicyData.BAD_ARGUMENT, "unknown command " + inv.program());
            }
        } catch (PolicyData.Refused r) {
            return inv.fail(r.status, r.getMessage());
        }
    }

    /** {@code bppolicynew <name> [-sameas <source>] [-M m] [-internal]}. */
    private int bppolicynew(Invocation inv, PolicyData data) throws PolicyData.Refused {
        String name = first(inv);
        String source = inv.value("-sameas");
        if (source != null) {
            data.copyPolicy(source, name);
        } else {
            data.createPolicy(name, 0, inv.args().contains("-internal"));
        }
        return 0;
    }

    /** {@code bppldelete <name> [-generation G] [-M m] [-internal]}. */
    private int bppldelete(Invocation inv, PolicyData data) throws PolicyData.Refused {
        String name = first(inv);
        data.checkGeneration(data.require(name), inv.value("-generation"));
        data.deletePolicy(name);
        return 0;
    }

    /**
     * {@code bpplinfo <name> [-generation G] -modify [-active|-inactive] [-pt type] [-priority N]
     * [-classjobs N | -policyjobs N] [-keyword K] [-residence R] [-pool P] [-job_subtype S] ...}.
     */
    private int bpplinfo(Invocation inv, PolicyData data) throws PolicyData.Refused {
        if (inv.args().contains("-snapshot_list_all")) {
            return snapshotMethods(inv);
        }
        String name = first(inv);
        Map<String, String> policy = data.require(name);
        // Listing forms of the real bpplinfo (such as -L or -l) are refused in this stub, which
        // serves only -modify changes and the snapshot method list.
        if (!inv.args().contains("-modify")) {
            return inv.fail(PolicyData.BAD_ARGUMENT, "only -modify is served");
        }
        data.checkGeneration(policy, inv.value("-generation"));
        Map<String, String> c = new LinkedHashMap<>();
        if (inv.args().contains("-active")) {
            c.put("active", "1");
        }
        if (inv.args().contains("-inactive")) {
            c.put("active", "0");
        }
        String pt = inv.value("-pt");
        if (pt != null) {
            int type = typeNumber(pt);
            if (type < 0) {
                return inv.fail(PolicyData.BAD_ARGUMENT, "unknown policy type " + pt);
            }
            c.put("type", String.valueOf(type));
        }
        copyOption(inv, "-priority", "priority", c);
        copyOption(inv, "-classjobs", "max_jobs", c);
        copyOption(inv, "-policyjobs", "max_jobs", c);
        copyOption(inv, "-keyword", "keyword", c);
        copyOption(inv, "-residence", "residence", c);
        copyOption(inv, "-pool", "pool", c);
        copyOption(inv, "-job_subtype", "subtype", c);
        copyOption(inv, "-collect_bmr_info", "bmr", c);
        data.change(name, c);
        return 0;
    }

    /** The snapshot methods table: a method, its display name, its parameters. */
    public static final String SNAPSHOT_METHODS = "snapshot_methods";

    /**
     * {@code bpplinfo -snapshot_list_all -M m}: a line per snapshot method the master offers, the
     * method, its display name and its parameters after a four-character tag.
     */
    private int snapshotMethods(Invocation inv) {
        for (Map<String, String> m : inv.state().list(SNAPSHOT_METHODS)) {
            inv.out("FIM " + m.get("method") + " " + m.get("display") + " " + m.get("params"));
        }
        return 0;
    }

    static int typeNumber(String name) {
        for (int i = 0; i < PolicyData.TYPE_NAMES.length; i++) {
            if (name.equalsIgnoreCase(PolicyData.TYPE_NAMES[i])) {
                return i;
            }
        }
        try {
            return Integer.parseInt(name);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static void copyOption(Invocation inv, String option, String field, Map<String, String> c) {
        String v = inv.value(option);
        if (v != null) {
            c.put(field, "*NULL*".equals(v) ? "" : v);
        }
    }

    /**
     * {@code bpplsched <policy> [-M m] [-generation G] -add <sched> [options]},
     * {@code -delete <sched>...}, {@code -label <sched> -l} (one schedule) or {@code -l} (all).
     */
    private int bpplsched(Invocation inv, PolicyData data) throws PolicyData.Refused {
        String policyName = first(inv);
        Map<String, String> policy = data.require(policyName);
        List<String> args = inv.args();
        int add = args.indexOf("-add");
        int delete = args.indexOf("-delete");
        if (add >= 0) {
            data.checkGeneration(policy, inv.value("-generation"));
            String name = args.get(add + 1);
            data.addSchedule(policyName, name, scheduleOptions(args, add + 2));
            data.touch(policyName);
            return 0;
        }
        if (delete >= 0) {
            data.checkGeneration(policy, inv.value("-generation"));
            for (int i = delete + 1; i < args.size() && !args.get(i).startsWith("-"); i++) {
                data.deleteSchedule(policyName, args.get(i));
            }
            data.touch(policyName);
            return 0;
        }
        String label = inv.value("-label");
        for (Map<String, String> s : data.parts(PolicyData.SCHEDULES, policyName)) {
            if (label == null || label.equalsIgnoreCase(s.get("name"))) {
                listSchedule(inv, s);
            }
        }
        if (label != null && data.part(PolicyData.SCHEDULES, policyName, label) == null) {
            return inv.fail(PolicyData.NOT_FOUND, "schedule " + label + " does not exist in policy " + policyName);
        }
        return 0;
    }

    /** {@code bpplschedrep <policy> <sched> [options]}: changes a schedule. */
    private int bpplschedrep(Invocation inv, PolicyData data) throws PolicyData.Refused {
        List<String> args = inv.args();
        String policyName = first(inv);
        Map<String, String> policy = data.require(policyName);
        if (args.size() < 2) {
            return inv.fail(PolicyData.BAD_ARGUMENT, "no schedule named");
        }
        data.checkGeneration(policy, inv.value("-generation"));
        data.changeSchedule(policyName, args.get(1), scheduleOptions(args, 2));
        data.touch(policyName);
        return 0;
    }

    /** {@code bpplschedwin <policy> <sched> [-generation G] -0 start dur ... -6 start dur}. */
    private int bpplschedwin(Invocation inv, PolicyData data) throws PolicyData.Refused {
        List<String> args = inv.args();
        String policyName = first(inv);
        Map<String, String> policy = data.require(policyName);
        if (args.size() < 2) {
            return inv.fail(PolicyData.BAD_ARGUMENT, "no schedule named");
        }
        data.checkGeneration(policy, inv.value("-generation"));
        Map<String, String> schedule = data.part(PolicyData.SCHEDULES, policyName, args.get(1));
        if (schedule == null) {
            return inv.fail(PolicyData.NOT_FOUND, "schedule " + args.get(1) + " does not exist in policy " + policyName);
        }
        Map<String, String> c = scheduleOptions(args, 2);
        if (!c.containsKey("windows")) {
            return inv.fail(PolicyData.BAD_ARGUMENT, "no window given");
        }
        Map<String, String> only = new LinkedHashMap<>();
        only.put("windows", c.get("windows"));
        data.changeSchedule(policyName, args.get(1), only);
        data.touch(policyName);
        return 0;
    }

    /** {@code bpplinclude <policy> [-M m] [-generation G] -add|-delete [-f] <path>...} or {@code -l}. */
    private int bpplinclude(Invocation inv, PolicyData data) throws PolicyData.Refused {
        List<String> args = inv.args();
        String policyName = first(inv);
        Map<String, String> policy = data.require(policyName);
        int add = args.indexOf("-add");
        int delete = args.indexOf("-delete");
        if (add >= 0 || delete >= 0) {
            data.checkGeneration(policy, inv.value("-generation"));
            List<String> paths = new ArrayList<>();
            for (int i = Math.max(add, delete) + 1; i < args.size(); i++) {
                String a = args.get(i);
                if (a.equals("-f") || a.equals("-L") || a.equals("-internal")) {
                    continue;
                }
                // For the real commands, -M names the master server to act on; this stub skips the
                // option and its value and applies every call to its own state.
                if (a.equals("-M") || a.equals("-generation")) {
                    i++;
                    continue;
                }
                paths.add(a);
            }
            List<String> current = data.selections(policyName);
            if (add >= 0) {
                current.addAll(paths);
            } else {
                for (String p : paths) {
                    if (!current.remove(p)) {
                        return inv.fail(PolicyData.NOT_FOUND, p + " is not a backup selection of " + policyName);
                    }
                }
            }
            data.setSelections(policyName, current);
            data.touch(policyName);
            return 0;
        }
        for (String p : data.selections(policyName)) {
            inv.out("INCLUDE " + p);
        }
        return 0;
    }

    /**
     * {@code bppllist <policy> -l [-internal]} or, with no policy named, {@code bppllist -l} or
     * {@code bppllist -allpolicies [-internal]}: the policy (or every regular or internal policy)
     * as the console's policy parser reads it: CLASS, NAMES, INFO, KEY, RES, POOL, FOE,
     * SHAREGROUP, DATACLASSIFICATION, then CLIENT, INCLUDE and SCHED blocks.
     */
    private int bppllist(Invocation inv, PolicyData data) throws PolicyData.Refused {
        boolean internal = inv.args().contains("-internal");
        List<Map<String, String>> policies = new ArrayList<>();
        if (inv.args().isEmpty() || inv.args().get(0).startsWith("-")) {
            policies.addAll(data.policies(internal));
        } else {
            policies.add(data.require(first(inv)));
        }
        for (Map<String, String> p : policies) {
            listPolicy(inv, data, p);
        }
        return 0;
    }

    private static void listPolicy(Invocation inv, PolicyData data, Map<String, String> p) {
        String name = p.get("name");
        // Many fields on the CLASS, NAMES, INFO and FOE lines are written here as fixed zeros or
        // *NULL*, whatever the policy holds, while the real listing fills them from the policy's
        // settings.
        inv.out("CLASS " + name + " *NULL* 0 0 0 0 *NULL*");
        inv.out("NAMES *NULL*");
        inv.out("INFO " + p.get("type") + " " + p.get("follow_nfs") + " " + p.get("compression") + " "
            + p.get("priority") + " *NULL* " + p.get("encryption") + " 0 " + p.get("max_jobs") + " "
            + p.get("cross_mount") + " 0 " + ("1".equals(p.get("active")) ? "0" : "1") + " " + p.get("tir") + " "
            + p.get("block_incr") + " 0 0 " + (parseInt(p.get("streams"), 0) > 0 ? "1" : "0") + " "
            + p.get("snapshot") + " 0 " + p.get("effective") + " " + p.get("class_id") + " 1 " + p.get("checkpoint")
            + " " + p.get("checkpoint_interval") + " 0 0 0 0 0 0 " + p.get("bmr") + " 0 0 "
            + ("LIVEUPDATE".equals(p.get("subtype")) ? "18" : "0") + " 0 0 0 0 " + p.get("generation"));
        inv.out("KEY " + nullWord(p.get("keyword")));
        inv.out("RES " + nullWord(p.get("residence")));
        inv.out("POOL " + nullWord(p.get("pool")));
        inv.out("FOE 0");
        inv.out("SHAREGROUP " + nullWord(p.getOrDefault("sharegroup", "*ANY*")));
        inv.out("DATACLASSIFICATION " + nullWord(p.get("data_classification")));
        for (Map<String, String> c : data.parts(PolicyData.CLIENTS, name)) {
            if ("0".equals(c.get("kind"))) {
                inv.out("CLIENT " + c.get("client") + " " + nullWord(c.get("hardware")) + " " + nullWord(c.get("os")));
            }
        }
        for (String path : data.selections(name)) {
            inv.out("INCLUDE " + path);
        }
        for (Map<String, String> s : data.parts(PolicyData.SCHEDULES, name)) {
            listSchedule(inv, s);
        }
    }

    /** The internal policy that holds the schedules of the disk staging storage units. */
    static final String DSSU_POLICY = "__DSSU_POLICY__";

    /**
     * {@code bpschedule -add <sched> [options]}, {@code -delete <sched>...} or {@code -l}: the
     * relocation schedules of the disk staging storage units (named after the unit), listed as
     * bpplsched lists a policy's schedules.
     */
    private int bpschedule(Invocation inv, PolicyData data) throws PolicyData.Refused {
        List<String> args = inv.args();
        int add = args.indexOf("-add");
        int delete = args.indexOf("-delete");
        if (add >= 0 && add + 1 < args.size()) {
            data.addSchedule(DSSU_POLICY, args.get(add + 1), scheduleOptions(args, add + 2));
            return 0;
        }
        if (delete >= 0) {
            for (int i = delete + 1; i < args.size() && !args.get(i).startsWith("-"); i++) {
                data.deleteSchedule(DSSU_POLICY, args.get(i));
            }
            return 0;
        }
        for (Map<String, String> s : data.parts(PolicyData.SCHEDULES, DSSU_POLICY)) {
            listSchedule(inv, s);
        }
        return 0;
    }

    /** {@code bpschedulerep <sched> [options]}: changes a disk staging schedule (or its windows). */
    private int bpschedulerep(Invocation inv, PolicyData data) throws PolicyData.Refused {
        List<String> args = inv.args();
        if (args.isEmpty() || args.get(0).startsWith("-")) {
            return inv.fail(PolicyData.BAD_ARGUMENT, "bpschedulerep: no schedule named " + args);
        }
        data.changeSchedule(DSSU_POLICY, args.get(0), scheduleOptions(args, 1));
        return 0;
    }

    /** {@code install_client_files rsh <client>}: records the installation. */
    private int installClientFiles(Invocation inv) {
        List<String> args = inv.args();
        if (args.size() < 2) {
            return inv.fail(PolicyData.BAD_ARGUMENT, "usage: install_client_files rsh client");
        }
        // Nothing is copied to the client in this stub: it only adds a record of the request and
        // prints both progress lines at once, while the real command pushes client software to the
        // host over the remote shell named in the first argument.
        String client = args.get(args.size() - 1);
        Map<String, String> r = new LinkedHashMap<>();
        r.put("client", client);
        r.put("method", args.get(0));
        r.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        inv.state().add("client_installs", r, inv.user());
        inv.out("Installing client software on " + client + ".");
        inv.out("Client software was installed on " + client + ".");
        return 0;
    }

    /**
     * {@code bpbackup -i -c|-p <policy> [-t type] [-h client] [-instance i] [-s schedule] [-S server]}:
     * a manual backup of a policy (the getting-started test names it with -p). The request is
     * checked against the policy (it exists and is active; the schedule and the client or Oracle
     * instance belong to it) and queued as a job of the activity monitor for the client or instance
     * named, or for each of the policy's when none is, kept as the schedule's (first copy's) retention.
     */
    public static int immediateBackup(Invocation inv) {
        PolicyData data = new PolicyData(inv.state(), inv.user());
        String policyName = inv.value("-c") != null ? inv.value("-c") : inv.value("-p");
        Map<String, String> policy = data.policy(policyName);
        if (policy == null) {
            return inv.fail(PolicyData.NOT_FOUND, "policy " + policyName + " does not exist");
        }
        if (!"1".equals(policy.get("active"))) {
            return inv.fail(247, "the policy " + policyName + " is not active");
        }
        String schedule = inv.value("-s");
        List<Map<String, String>> schedules = data.parts(PolicyData.SCHEDULES, policyName);
        if (schedule == null && !schedules.isEmpty()) {
            schedule = schedules.get(0).get("name");
        }
        if (schedule == null || data.part(PolicyData.SCHEDULES, policyName, schedule) == null) {
            return inv.fail(PolicyData.NOT_FOUND, "schedule " + schedule + " does not exist in policy " + policyName);
        }
        List<String> clients = new ArrayList<>();
        String client = inv.value("-h") != null ? inv.value("-h") : inv.value("-instance");
        for (Map<String, String> c : data.parts(PolicyData.CLIENTS, policyName)) {
            if (client == null || client.equalsIgnoreCase(c.get("client"))) {
                clients.add(c.get("kind").equals("1") ? c.get("host") : c.get("client"));
            }
        }
        if (clients.isEmpty()) {
            return inv.fail(PolicyData.NOT_FOUND, (client == null ? "no client" : "client " + client)
                + " in policy " + policyName);
        }
        long now = System.currentTimeMillis() / 1000;
        long next = 1000;
        for (Map<String, String> j : inv.state().list("jobs")) {
            try {
                next = Math.max(next, Long.parseLong(j.get("jobid")) + 1);
            } catch (NumberFormatException e) {
                // other job ids are ignored
            }
        }
        // In this stub the immediate backup only adds job records at state 0 with zero kilobytes,
        // files and percent, and no client data is read, unlike the real bpbackup -i, which runs
        // the policy's backup on the client.
        for (String c : clients) {
            Map<String, String> job = new LinkedHashMap<>();
            job.put("jobid", String.valueOf(next++));
            job.put("type", "0");
            job.put("state", "0");
            job.put("status", "");
            job.put("policy", policyName);
            job.put("schedule", schedule);
            job.put("client", c);
            job.put("server", inv.value("-S") == null ? inv.host() : inv.value("-S"));
            job.put("started", String.valueOf(now));
            job.put("elapsed", "0");
            job.put("ended", "0");
            job.put("kbytes", "0");
            job.put("files", "0");
            job.put("percent", "0");
            job.put("priority", policy.getOrDefault("priority", "0"));
            job.put("retention_level", PolicyData.list(data.part(PolicyData.SCHEDULES, policyName, schedule)
                .get("retention")).get(0));
            job.put("severity", "4");
            inv.state().add("jobs", job, inv.user());
        }
        return 0;
    }

    /**
     * The policy forms of {@code bpplclients} (the handler of {@code bpplclients} calls this for
     * all but its client list): {@code bpplclients <policy> [-M m] [-generation G] [-internal]}
     * with {@code -add host hardware os}, {@code -delete host...}, {@code -modify host -hardware H
     * -os O} (repeated), {@code -rename old new -hardware H -os O}, or {@code -l} (CLIENT lines).
     */
    public static int policyClients(Invocation inv) {
        PolicyData data = new PolicyData(inv.state(), inv.user());
        List<String> args = inv.args();
        try {
            String name = first(inv);
            Map<String, String> policy = data.require(name);
            if (args.contains("-l")) {
                for (Map<String, String> c : data.parts(PolicyData.CLIENTS, name)) {
                    if ("0".equals(c.get("kind"))) {
                        inv.out("CLIENT " + c.get("client") + " " + nullWord(c.get("hardware")) + " "
                            + nullWord(c.get("os")));
                    }
                }
                return 0;
            }
            data.checkGeneration(policy, inv.value("-generation"));
            int add = args.indexOf("-add");
            int delete = args.indexOf("-delete");
            int rename = args.indexOf("-rename");
            if (add >= 0 && add + 3 < args.size()) {
                data.addClient(name, args.get(add + 1), args.get(add + 2), args.get(add + 3), 0, null);
            } else if (delete >= 0) {
                for (int i = delete + 1; i < args.size() && !args.get(i).startsWith("-"); i++) {
                    data.deleteClient(name, args.get(i));
                }
            } else if (rename >= 0 && rename + 2 < args.size()) {
                Map<String, String> old = data.part(PolicyData.CLIENTS, name, args.get(rename + 1));
                data.deleteClient(name, args.get(rename + 1));
                data.addClient(name, args.get(rename + 2),
                    inv.value("-hardware") != null ? inv.value("-hardware") : old.get("hardware"),
                    inv.value("-os") != null ? inv.value("-os") : old.get("os"), 0, null);
            } else if (args.contains("-modify")) {
                for (int i = 0; i < args.size(); i++) {
                    if (args.get(i).equals("-modify") && i + 1 < args.size()) {
                        data.changeClient(name, args.get(i + 1), after(args, i, "-hardware"), after(args, i, "-os"));
                    }
                }
            } else {
                return inv.fail(PolicyData.BAD_ARGUMENT, "bpplclients: no operation given");
            }
            data.touch(name);
            return 0;
        } catch (PolicyData.Refused r) {
            return inv.fail(r.status, r.getMessage());
        }
    }

    /** The value of an option within one -modify group (up to the next -modify). */
    private static String after(List<String> args, int from, String option) {
        for (int i = from + 2; i + 1 < args.size() && !args.get(i).equals("-modify"); i++) {
            if (args.get(i).equals(option)) {
                return args.get(i + 1);
            }
        }
        return null;
    }

    // --------------------------------------------------------------------------------------
    // Schedule options and listing
    // --------------------------------------------------------------------------------------

    /** The settings the schedule options from index from on give. */
    static Map<String, String> scheduleOptions(List<String> args, int from) {
        Map<String, String> s = new LinkedHashMap<>();
        long[] windows = null;
        for (int i = from; i < args.size(); i++) {
            String o = args.get(i);
            List<String> values = new ArrayList<>();
            int j = i + 1;
            while (j < args.size() && !isOption(args.get(j))) {
                values.add(args.get(j));
                j++;
            }
            String v = values.isEmpty() ? null : values.get(0);
            switch (o) {
                case "-st":
                case "-type":
                    if (v != null) {
                        int t = indexOf(PolicyData.SCHEDULE_TYPES, v);
                        s.put("type", String.valueOf(t >= 0 ? t : parseInt(v, 0)));
                    }
                    break;
                case "-freq":
                    s.put("frequency", String.valueOf(parseLong(v, 0)));
                    break;
                case "-mpxmax":
                    s.put("mpx", String.valueOf(parseInt(v, 1)));
                    break;
                case "-number_copies":
                    s.put("copies", String.valueOf(Math.max(1, parseInt(v, 1))));
                    break;
                case "-rl":
                case "-retlevel":
                    s.put("retention", v == null ? "1" : v);
                    break;
                case "-residence":
                    s.put("residence", nulls(v));
                    break;
                case "-pool":
                    s.put("pool", nulls(v));
                    break;
                case "-sg":
                    s.put("sharegroup", nulls(v));
                    break;
                case "-fail_on_error":
                    int bits = 0;
                    List<String> flags = PolicyData.list(v);
                    for (int k = 0; k < flags.size() && k < 4; k++) {
                        if ("1".equals(flags.get(k))) {
                            bits |= 1 << k;
                        }
                    }
                    s.put("foe", String.valueOf(bits));
                    break;
                case "-res_is_stl":
                    s.put("res_is_stl", v == null ? "0" : v);
                    break;
                case "-synthetic":
                    s.put("synthetic", v == null ? "0" : v);
                    break;
                case "-checksum_change_detection":
                    s.put("checksum", v == null ? "0" : v);
                    break;
                case "-pfi_fast_recovery":
                    s.put("disk_only", v == null ? "0" : v);
                    break;
                case "-sched_indexing":
                    s.put("indexing", v == null ? "0" : v);
                    break;
                case "-stage_priority":
                    s.put("dup_priority", v == null ? "0" : v);
                    break;
                case "-altreadhost":
                    s.put("alt_read", v == null ? "" : v);
                    break;
                case "-cal":
                    s.put("calendar", v == null ? "1" : v);
                    break;
                case "-ci":
                    s.put("incl", "");
                    break;
                case "-ce":
                    s.put("excl", "");
                    break;
                case "-cw":
                    s.put("weekdays", "");
                    break;
                case "-cxw":
                    s.put("xweekdays", "");
                    break;
                case "-cd":
                    s.put("monthdays", "");
                    break;
                case "-cxd":
                    s.put("xmonthdays", "");
                    break;
                case "-incl":
                    s.put("incl", String.join(" ", values));
                    break;
                case "-excl":
                    s.put("excl", String.join(" ", values));
                    break;
                case "-weekday":
                    s.put("weekdays", String.join(" ", values));
                    break;
                case "-xweekday":
                    s.put("xweekdays", String.join(" ", values));
                    break;
                case "-dayomonth":
                    s.put("monthdays", String.join(" ", values));
                    break;
                case "-xdayomonth":
                    s.put("xmonthdays", String.join(" ", values));
                    break;
                default:
                    if (o.matches("-[0-6]") && values.size() >= 2) {
                        if (windows == null) {
                            windows = new long[14];
                        }
                        int day = o.charAt(1) - '0';
                        windows[2 * day] = parseLong(values.get(0), 0);
                        windows[2 * day + 1] = parseLong(values.get(1), 0);
                    }
                    break;
            }
            i = j - 1;
        }
        if (windows != null) {
            s.put("windows", PolicyData.join(windows));
        }
        return s;
    }

    /** An option word: a dash and a letter, or a window day (-0 to -6). */
    static boolean isOption(String a) {
        return a.length() >= 2 && a.charAt(0) == '-' && (Character.isLetter(a.charAt(1)) || a.matches("-[0-6]"));
    }

    private static String nulls(String list) {
        if (list == null) {
            return "";
        }
        List<String> out = new ArrayList<>();
        for (String e : PolicyData.list(list)) {
            out.add("*NULL*".equals(e) ? "" : e);
        }
        return String.join(",", out);
    }

    /** The lines of one schedule, as the console's schedule parser reads them. */
    static void listSchedule(Invocation inv, Map<String, String> s) {
        int copies = Math.max(1, parseInt(s.get("copies"), 1));
        int calendar = parseInt(s.get("calendar"), 0);
        inv.out("SCHED " + s.get("name") + " " + s.get("type") + " " + s.get("mpx") + " " + s.get("frequency")
            + " 0 0 0 " + copies + " " + nullWord(s.get("alt_read")) + " 0 " + calendar + " " + copies + " 0 "
            + s.getOrDefault("synthetic", "0") + " " + s.getOrDefault("disk_only", "0") + " "
            + s.getOrDefault("dup_priority", "0") + " " + s.getOrDefault("res_is_stl", "0"));
        if (calendar != 0) {
            inv.out("SCHEDCALENDAR" + (calendar == 2 ? " RETRIES" : ""));
            if (!s.getOrDefault("incl", "").isEmpty()) {
                inv.out("SCHEDCALIDATES " + s.get("incl"));
            }
            if (!s.getOrDefault("weekdays", "").isEmpty()) {
                inv.out("SCHEDCALDAYOWEEK " + dayWeekForList(s.get("weekdays")));
            }
            if (!s.getOrDefault("monthdays", "").isEmpty()) {
                inv.out("SCHEDCALDAYOMONTH " + monthDays(s.get("monthdays")));
            }
        }
        if (!s.getOrDefault("excl", "").isEmpty()) {
            inv.out("SCHEDCALEDATES " + s.get("excl"));
        }
        if (!s.getOrDefault("xweekdays", "").isEmpty()) {
            inv.out("SCHEDCALEDAYOWEEK " + dayWeekForList(s.get("xweekdays")));
        }
        if (!s.getOrDefault("xmonthdays", "").isEmpty()) {
            inv.out("SCHEDCALEDAYOMONTH " + monthDays(s.get("xmonthdays")));
        }
        inv.out("SCHEDWIN " + PolicyData.join(PolicyData.windows(s)));
        inv.out("SCHEDRES " + perCopy(s.get("residence"), copies));
        inv.out("SCHEDPOOL " + perCopy(s.get("pool"), copies));
        StringBuilder rl = new StringBuilder("SCHEDRL");
        StringBuilder foe = new StringBuilder("SCHEDFOE");
        List<String> levels = PolicyData.list(s.getOrDefault("retention", "1"));
        int bits = parseInt(s.get("foe"), 0);
        for (int i = 0; i < copies; i++) {
            rl.append(' ').append(i < levels.size() && !levels.get(i).isEmpty() ? levels.get(i) : "1");
            foe.append(' ').append((bits & (1 << i)) != 0 ? 1 : 0);
        }
        inv.out(rl.toString());
        inv.out(foe.toString());
        inv.out("SCHEDSG " + perCopy(s.get("sharegroup"), copies));
    }

    /**
     * Days of the week are stored as the console sends them (day 0-6, week 1-5); the listing gives
     * both one-based, as the schedule parser reads them.
     */
    static String dayWeekForList(String stored) {
        List<String> w = PolicyData.words(stored);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i + 1 < w.size(); i += 2) {
            b.append(b.length() == 0 ? "" : " ").append(parseInt(w.get(i), 0) + 1).append(',').append(w.get(i + 1));
        }
        return b.toString();
    }

    static String monthDays(String stored) {
        List<String> out = new ArrayList<>();
        for (String d : PolicyData.words(stored)) {
            out.add("l".equals(d) ? "32" : d);
        }
        return String.join(" ", out);
    }

    private static String perCopy(String list, int copies) {
        List<String> values = PolicyData.list(list == null ? "" : list);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < copies; i++) {
            b.append(i == 0 ? "" : " ").append(nullWord(i < values.size() ? values.get(i) : ""));
        }
        return b.toString();
    }

    static String nullWord(String v) {
        return (v == null || v.isEmpty()) ? "*NULL*" : v;
    }

    private static String first(Invocation inv) throws PolicyData.Refused {
        if (inv.args().isEmpty() || inv.args().get(0).startsWith("-")) {
            throw new PolicyData.Refused(PolicyData.BAD_ARGUMENT, inv.program() + ": no policy named " + inv.args());
        }
        return inv.args().get(0);
    }

    private static int indexOf(String[] names, String v) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equalsIgnoreCase(v)) {
                return i;
            }
        }
        return -1;
    }

    static int parseInt(String v, int dflt) {
        try {
            return v == null ? dflt : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static long parseLong(String v, long dflt) {
        try {
            return v == null ? dflt : Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
