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
 * The host properties commands, over the tables {@code global_attributes} (one record),
 * {@code retention_levels}, {@code client_attributes} and the core's {@code hosts}:
 * <ul>
 * <li>{@code bpconfig -M m -l}: the global attributes on one line of 17 fields (mail address,
 * wake-up interval, tries period, jobs per client, tries, log days, drives, compress after, media
 * mount timeout, shared timeout, image cleanup interval, status report interval, TIR days, prepare
 * interval, copies, policy update interval, catalog cleanup wait; {@code *NULL*} for no mail
 * address). {@code bpconfig -M m -ma a -mj n -wi n -pui n -max_copies n -tries n -period n -kl n
 * -to n -cd n -kt n -mdtm n -cleanup_int n -cleanup_wait n}: sets the attributes given.</li>
 * <li>{@code bpretlevel -M m -j}: one line per retention level: level, seconds, value, unit (0
 * hours, 1 days, 2 weeks, 3 months, 4 years; -1 -1 is infinity). {@code -jr l v u} (repeated)
 * changes levels; {@code -js l v u} does the same.</li>
 * <li>{@code bpclient -M m -All -java}: per client a block: {@code Client Name: c}, three
 * descriptive lines, a line of 14 attributes (connect option, -, free browse, list restore,
 * maximum jobs, no callback, open file backup enabled, method, usage, error control, daemon port,
 * client direct, cross mount points, time stamp), a line, then {@code CLIENT OFFLINE} and the
 * online time or {@code CLIENT ONLINE} and {@code 0 0}. {@code bpclient -M m -client c -add|-update
 * options} and {@code -delete} change a client; {@code -client c -G} gives its granular proxy
 * ({@code *NULL*} when it has none, 227 when the client has no attributes), {@code -granular_proxy
 * p} sets it and {@code -granular_proxy} with no value clears it. {@code bpclient -M m -policy p
 * -validate} checks a policy's clients.</li>
 * <li>{@code nbemmcmd -listhosts -masterServer m -emmname e -parsable}: a line per server of the
 * hosts table (fields split on single spaces: 1 cluster, 2 name, 7 type 3 master / 1 media, 10
 * version, 11 operating system 16 Linux / 11 Windows / 2 Solaris, 13 active node).</li>
 * <li>{@code nbseccmd -setuptrustedmaster -add|-remove -masterserver m -remotemasterserver r
 * -username u -password p -e -domainname d}: this master trusts, or no longer trusts, the master
 * r of the {@code remote_masters} table ({@code trusted}, {@code user}, {@code domain}); a master
 * the table does not have is not reached (46).</li>
 * </ul>
 */
public class HostPropertiesCommands implements CommandHandler {

    static final String GLOBALS = "global_attributes";
    static final String RETENTION = "retention_levels";
    static final String CLIENTS = "client_attributes";
    static final String HOSTS = "hosts";
    static final String REMOTE_MASTERS = "remote_masters";

    /** A value of the request is not valid. */
    static final int INVALID = 20;
    /** Nothing was found. */
    static final int NONE_FOUND = 227;

    /** The fields of the bpconfig line, in order, by record key. */
    private static final String[] GLOBAL_FIELDS = {"mail_address", "wakeup_interval", "tries_period",
        "max_jobs_per_client", "tries", "keep_logs_days", "max_drives", "compress_after", "media_mount_timeout",
        "shared_timeout", "cleanup_interval", "status_report_interval", "keep_tir_days", "prepare_interval",
        "max_copies", "policy_update_interval", "catalog_cleanup_wait"};
    /** The bpconfig options and the record key each sets. */
    private static final String[][] GLOBAL_OPTIONS = {{"-ma", "mail_address"}, {"-mj", "max_jobs_per_client"},
        {"-wi", "wakeup_interval"}, {"-pui", "policy_update_interval"}, {"-max_copies", "max_copies"},
        {"-tries", "tries"}, {"-period", "tries_period"}, {"-kl", "keep_logs_days"}, {"-to", "media_mount_timeout"},
        {"-cd", "compress_after"}, {"-kt", "keep_tir_days"}, {"-mdtm", "max_drives"},
        {"-cleanup_int", "cleanup_interval"}, {"-cleanup_wait", "catalog_cleanup_wait"}};
    /** Seconds of a retention unit. */
    private static final long[] UNIT_SECONDS = {3600L, 86400L, 604800L, 2592000L, 31536000L};

    /** The bpclient options with one value and the record key each sets. */
    private static final String[][] CLIENT_OPTIONS = {{"-free_browse", "free_browse"},
        {"-list_restore", "list_restore"}, {"-max_jobs", "max_jobs"}, {"-WOFB_enabled", "wofb_enabled"},
        {"-WOFB_FIM", "wofb_fim"}, {"-WOFB_usage", "wofb_usage"}, {"-WOFB_error", "wofb_error"},
        {"-client_direct", "client_direct"}, {"-onlineat", "online_at"}, {"-granular_proxy", "granular_proxy"}};

    public String[] programs() {
        return new String[] {"bpconfig", "bpretlevel", "bpclient", "nbemmcmd", "nbseccmd"};
    }

    public int run(Invocation inv) throws Exception {
        switch (inv.program()) {
        case "bpconfig":
            return bpconfig(inv);
        case "bpretlevel":
            return bpretlevel(inv);
        case "bpclient":
            return bpclient(inv);
        case "nbemmcmd":
            return inv.args().contains("-deletehost") ? DeviceCommands.deleteHost(inv) : nbemmcmd(inv);
        case "nbseccmd":
            return nbseccmd(inv);
        default:
            return inv.fail(Protocol.UNKNOWN_COMMAND, inv.program() + ": command not found");
        }
    }

    // ------------------------------------------------------------------ global attributes

    private int bpconfig(Invocation inv) {
        Map<String, String> globals = inv.state().list(GLOBALS).isEmpty() ? null : inv.state().list(GLOBALS).get(0);
        if (globals == null) {
            return inv.fail(NONE_FOUND, "no global attributes");
        }
        if (inv.args().contains("-l")) {
            List<String> fields = new ArrayList<>();
            for (String key : GLOBAL_FIELDS) {
                String value = globals.getOrDefault(key, "0");
                fields.add(value.isEmpty() ? "*NULL*" : value);
            }
            inv.out(String.join(" ", fields));
            return 0;
        }
        Map<String, String> changes = new LinkedHashMap<>();
        for (String[] option : GLOBAL_OPTIONS) {
            int i = inv.args().indexOf(option[0]);
            if (i < 0) {
                continue;
            }
            String value = i + 1 < inv.args().size() && !isOption(inv.args().get(i + 1)) ? inv.args().get(i + 1) : "";
            if (!option[1].equals("mail_address") && !isCount(value)) {
                return inv.fail(INVALID, "invalid value for " + option[0] + ": " + value);
            }
            changes.put(option[1], value);
        }
        if (changes.isEmpty()) {
            return inv.fail(INVALID, "no attribute to set");
        }
        inv.state().change(GLOBALS, "host", globals.get("host"), changes, inv.user());
        return 0;
    }

    // ------------------------------------------------------------------ retention levels

    private int bpretlevel(Invocation inv) {
        List<String> args = inv.args();
        if (args.contains("-j")) {
            for (Map<String, String> level : inv.state().list(RETENTION)) {
                int value = Integer.parseInt(level.get("value"));
                int unit = Integer.parseInt(level.get("unit"));
                long seconds = value < 0 || unit < 0 ? -1 : value * UNIT_SECONDS[unit];
                inv.out(level.get("level") + " " + seconds + " " + value + " " + unit);
            }
            return 0;
        }
        int changed = 0;
        for (int i = 0; i < args.size(); i++) {
            if (!args.get(i).equals("-jr") && !args.get(i).equals("-js")) {
                continue;
            }
            if (i + 3 >= args.size()) {
                return inv.fail(INVALID, args.get(i) + " needs a level, a value and a unit");
            }
            String level = args.get(i + 1);
            String value = args.get(i + 2);
            String unit = args.get(i + 3);
            boolean infinite = value.equals("-1") && unit.equals("-1");
            if (!isCount(level) || !(infinite || isCount(value) && isCount(unit) && Integer.parseInt(unit) < UNIT_SECONDS.length)) {
                return inv.fail(INVALID, "invalid retention level " + level + " " + value + " " + unit);
            }
            Map<String, String> changes = new LinkedHashMap<>();
            changes.put("value", value);
            changes.put("unit", unit);
            if (!inv.state().change(RETENTION, "level", level, changes, inv.user())) {
                return inv.fail(INVALID, "no retention level " + level);
            }
            changed++;
            i += 3;
        }
        return changed > 0 ? 0 : inv.fail(INVALID, "no retention level to set");
    }

    // ------------------------------------------------------------------ client attributes

    private int bpclient(Invocation inv) {
        List<String> args = inv.args();
        String client = inv.value("-client");
        if (args.contains("-validate")) {
            return validate(inv, inv.value("-policy"));
        }
        if (args.contains("-All")) {
            List<Map<String, String>> clients = inv.state().list(CLIENTS);
            if (clients.isEmpty()) {
                return inv.fail(NONE_FOUND, "no client attributes");
            }
            for (Map<String, String> c : clients) {
                printClient(inv, c);
            }
            return 0;
        }
        if (client == null) {
            return inv.fail(INVALID, "bpclient needs -All or -client");
        }
        Map<String, String> record = inv.state().find(CLIENTS, "name", client);
        if (args.contains("-delete")) {
            return inv.state().delete(CLIENTS, "name", client, inv.user()) ? 0
                : inv.fail(NONE_FOUND, "client " + client + " has no attributes");
        }
        boolean add = args.contains("-add");
        boolean update = args.contains("-update") || args.contains("-granular_proxy");
        if (!add && !update) {
            if (record == null) {
                return inv.fail(NONE_FOUND, "client " + client + " has no attributes");
            }
            String proxy = record.getOrDefault("granular_proxy", "");
            inv.out("Client Name: " + client);
            inv.out("Granular Proxy:");
            inv.out(proxy.isEmpty() ? "*NULL*" : proxy);
            return 0;
        }
        if (add && record != null) {
            return inv.fail(INVALID, "client " + client + " exists already");
        }
        if (!add && record == null && !args.contains("-granular_proxy")) {
            return inv.fail(NONE_FOUND, "client " + client + " has no attributes");
        }
        Map<String, String> changes = new LinkedHashMap<>();
        for (String[] option : CLIENT_OPTIONS) {
            String value = inv.value(option[0]);
            if (value != null) {
                changes.put(option[1], value);
            }
        }
        if (args.contains("-granular_proxy") && !changes.containsKey("granular_proxy")) {
            changes.put("granular_proxy", "");
        }
        int connect = args.indexOf("-connect_options");
        if (connect >= 0) {
            if (connect + 3 >= args.size()) {
                return inv.fail(INVALID, "-connect_options needs three values");
            }
            changes.put("connect_options", args.get(connect + 1) + " " + args.get(connect + 2) + " " + args.get(connect + 3));
        }
        if (args.contains("-offline")) {
            changes.put("offline", "1");
        } else if (args.contains("-online")) {
            changes.put("offline", "0");
            changes.put("online_at", "0");
        }
        for (Map.Entry<String, String> e : changes.entrySet()) {
            if (!e.getKey().equals("connect_options") && !e.getKey().equals("granular_proxy") && !isCount(e.getValue())) {
                return inv.fail(INVALID, "invalid value for " + e.getKey() + ": " + e.getValue());
            }
        }
        if (record == null) {
            Map<String, String> created = new LinkedHashMap<>();
            created.put("name", client);
            created.putAll(changes);
            inv.state().add(CLIENTS, created, inv.user());
        } else {
            inv.state().change(CLIENTS, "name", client, changes, inv.user());
        }
        return 0;
    }

    /**
     * {@code bpclient -M m -policy p -validate -force -fi [-validation_level n]}: 0 when the server
     * holds the policy and knows each of its clients, as a host or as a virtual machine by any of
     * its names, or as MEDIA_SERVER in a policy whose selections are a query (any media server
     * discovers its machines); else a refusal naming the policy it does not hold, or each client it
     * does not know, one a line.
     */
    private int validate(Invocation inv, String policy) {
        PolicyData data = new PolicyData(inv.state(), inv.user());
        try {
            data.require(policy);
        } catch (PolicyData.Refused r) {
            return inv.fail(r.status, r.getMessage());
        }
        boolean query = false;
        for (String path : data.selections(policy)) {
            query |= path.contains("/?filter=");
        }
        List<String> unknown = new ArrayList<>();
        for (Map<String, String> c : data.parts(PolicyData.CLIENTS, policy)) {
            String name = c.get("client");
            boolean known = !"0".equals(c.get("kind")) || inv.state().find(HOSTS, "name", name) != null
                || query && "MEDIA_SERVER".equals(name);
            for (String id : new String[] {"name", "host_name", "uuid", "dns_name", "instance_uuid"}) {
                known |= inv.state().find(BarCommands.VMS, id, name) != null;
            }
            if (!known) {
                unknown.add("policy " + policy + ": client " + name + " is not known");
            }
        }
        return unknown.isEmpty() ? 0 : inv.fail(INVALID, String.join("\n", unknown));
    }

    private static void printClient(Invocation inv, Map<String, String> c) {
        String[] connect = c.getOrDefault("connect_options", "2 2 3").split(" ");
        inv.out("Client Name: " + c.get("name"));
        inv.out("Current Host:");
        inv.out("  Hostname: " + c.get("name"));
        inv.out("  IP Address: 0.0.0.0");
        inv.out(String.join(" ", connect[0], "0", c.getOrDefault("free_browse", "0"), c.getOrDefault("list_restore", "0"),
            c.getOrDefault("max_jobs", "0"), connect[1], c.getOrDefault("wofb_enabled", "1"),
            c.getOrDefault("wofb_fim", "0"), c.getOrDefault("wofb_usage", "0"), c.getOrDefault("wofb_error", "0"),
            connect[2], c.getOrDefault("client_direct", "0"), "0", "0"));
        inv.out("");
        if ("1".equals(c.get("offline"))) {
            inv.out("CLIENT OFFLINE");
            inv.out("1 " + c.getOrDefault("online_at", "0"));
        } else {
            inv.out("CLIENT ONLINE");
            inv.out("0 0");
        }
    }

    // ------------------------------------------------------------------ servers

    private int nbemmcmd(Invocation inv) {
        if (!inv.args().contains("-listhosts")) {
            return inv.fail(INVALID, "only -listhosts is served");
        }
        for (Map<String, String> h : inv.state().list(HOSTS)) {
            String type = h.getOrDefault("type", "client");
            if (!type.equals("master") && !type.equals("media")) {
                continue;
            }
            String os = h.getOrDefault("os", "").toLowerCase();
            String osCode = os.contains("windows") ? "11" : os.contains("solaris") ? "2" : "16";
            inv.out(String.join(" ", "NBEMM", "-", h.get("name"), "0", "0", "0", "0",
                type.equals("master") ? "3" : "1", "0", "0", h.getOrDefault("release_number", "0"), osCode, "0",
                h.get("name")));
        }
        return 0;
    }

    private int nbseccmd(Invocation inv) {
        boolean add = inv.args().contains("-add");
        String remote = inv.value("-remotemasterserver");
        String user = inv.value("-username");
        if (!inv.args().contains("-setuptrustedmaster") || add == inv.args().contains("-remove") || remote == null
                || (add && (user == null || isOption(user)))) {
            return inv.fail(INVALID, "usage: nbseccmd -setuptrustedmaster -add|-remove -remotemasterserver r -username u");
        }
        Map<String, String> master = inv.state().find(REMOTE_MASTERS, "name", remote);
        if (master == null) {
            return inv.fail(Protocol.HOST_UNREACHABLE, "cannot connect to master server " + remote);
        }
        if (add == "yes".equals(master.get("trusted"))) {
            return inv.fail(INVALID, remote + (add ? " is already" : " is not") + " a trusted master server");
        }
        Map<String, String> change = new LinkedHashMap<>();
        change.put("trusted", add ? "yes" : "no");
        change.put("user", add ? user : null);
        change.put("domain", add ? inv.value("-domainname") : null);
        inv.state().change(REMOTE_MASTERS, "name", master.get("name"), change, inv.user());
        return 0;
    }

    private static boolean isOption(String word) {
        return word.startsWith("-") && !word.matches("-\\d+");
    }

    private static boolean isCount(String value) {
        return value.matches("\\d+");
    }
}
