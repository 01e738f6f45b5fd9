/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product.
 */
package standin.server.handlers;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.server.CommandHandler;
import standin.server.Invocation;
import standin.server.Protocol;
import vrts.nbu.admin.bmr.db.CONFIG_TYPE;
import vrts.nbu.admin.bmr.db.OPERATIONAL_STATE;
import vrts.nbu.admin.bmr.db.TASK_STATE;

/**
 * The bare-metal-restore commands, over the BMR database of {@link BmrDatabase}:
 * <pre>
 *   bmrs -operation query -resource database -table "BmrDba.BMR_A[,BmrDba.BMR_B]" [-where "..."]
 *   bmrs -operation querytree -resource database -table "BmrDba.BMR_Config" -id N
 *   bmrs -operation query -res masterserver
 *   bmrs -operation delete -resource bootserver|client|config|srt|package|veprofile|database|
 *        restoretasklog|discovertasklog|b2vrestoretasklog ...
 *   bmrs -operation copy -resource config|srt ...,  bmrs -operation retrieve -resource config ...
 *   bmrs -operation complete -resource restoretask|discovertask|b2vrestoretask -client C -status S
 *   bmrs -o verifyb2v -r veprofile -veprofileid N
 *   bmrconfig ...                                   (see {@link BmrConfigs})
 *   bmrprep -restore -client C -config CFG -srt S [-policy P] [-systemonly] [-import] [-runep]
 *           [-logging] [-quickformat]
 *   bmrprep -discover -address IP -newconfig NAME -srt S -default GW -netmask M -server IP ...
 *   bmrc -operation change -resource restoretask -client C -state S -progress P
 *   bmrpans -operation load -type insert -in FILE
 *   bmrb2v -gui -vmw -C client -config CFG -vmproxy H -vmserver S -veconfig FILE -veprofile P ...
 *   bpclimagelist -client C -server S -ct T -r      (the client's backups from the images table;
 *                                                    the backup client's forms go to BarCommands)
 * </pre>
 * Queries answer the rows as the XML document the console's Bmr reads; changes are applied to the
 * database. Failures print their message and answer status 1.
 */
public class BmrCommands implements CommandHandler {

    /** The backup images bpclimagelist lists. */
    static final String IMAGES = "images";
    /** The master servers set up for bare-metal restore. */
    static final String MASTERS = "bmr_masterserver";

    public String[] programs() {
        return new String[] {"bmrs", "bmrconfig", "bmrprep", "bmrc", "bmrpans", "bmrb2v",
            "bpclimagelist"};
    }

    public int run(Invocation inv) throws Exception {
        try {
            switch (inv.program()) {
            case "bmrs":
                return bmrs(inv, new BmrDatabase(inv));
            case "bmrconfig":
                return new BmrConfigs(inv).run();
            case "bmrprep":
                return bmrprep(inv, new BmrDatabase(inv));
            case "bmrc":
                return bmrc(inv, new BmrDatabase(inv));
            case "bmrpans":
                return bmrpans(inv, new BmrDatabase(inv));
            case "bmrb2v":
                return bmrb2v(inv, new BmrDatabase(inv));
            case "bpclimagelist":
                return inv.args().contains("-r") ? bpclimagelist(inv) : BarCommands.bpclimagelist(inv);
            default:
                return inv.fail(Protocol.UNKNOWN_COMMAND, inv.program() + ": command not found");
            }
        } catch (IllegalArgumentException e) {
            return fail(inv, 1, e.getMessage());
        }
    }

    /** Prints the message (the console shows the output of a failed command) and fails. */
    static int fail(Invocation inv, int status, String message) {
        inv.out(message);
        return inv.fail(status, message);
    }

    private static String option(Invocation inv, String... names) {
        for (String n : names) {
            if (inv.value(n) != null) {
                return inv.value(n).trim();
            }
        }
        return null;
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    // ------------------------------------------------------------------ bmrs

    private int bmrs(Invocation inv, BmrDatabase db) throws Exception {
        String operation = String.valueOf(option(inv, "-operation", "-o"));
        String resource = String.valueOf(option(inv, "-resource", "-res", "-r"));
        switch (operation + " " + resource) {
        case "query masterserver":
            return registered(inv);
        case "query database":
            return query(inv, db);
        case "querytree database":
            return querytree(inv, db);
        case "verifyb2v veprofile":
            return verifyProfile(inv, db);
        default:
            break;
        }
        switch (operation) {
        case "delete":
            return delete(inv, db, resource);
        case "copy":
            return resource.equals("srt") ? copySrt(inv, db) : copyConfig(inv, db, false);
        case "retrieve":
            return copyConfig(inv, db, true);
        case "complete":
            return complete(inv, db, resource);
        default:
            return fail(inv, 1, "bmrs: operation " + operation + " on " + resource
                    + " is not supported.");
        }
    }

    private int registered(Invocation inv) {
        String master = inv.host();
        if (inv.state().find(MASTERS, "name", master) == null) {
            return fail(inv, 1, master + " is not set up as a bare metal restore master server.");
        }
        inv.out(master);
        return 0;
    }

    private static List<String> tableNames(String list) {
        List<String> tables = new ArrayList<>();
        for (String t : String.valueOf(list).split(",")) {
            String name = t.trim().replaceFirst("(?i)^BmrDba\\.", "").replaceFirst("(?i)^BMR_", "");
            if (!BmrDatabase.TABLES.contains(name)) {
                throw new IllegalArgumentException("Unknown table " + t.trim() + ".");
            }
            tables.add(name);
        }
        return tables;
    }

    private int query(Invocation inv, BmrDatabase db) {
        List<String> tables = tableNames(inv.value("-table"));
        List<List<Map<String, String>>> rows = db.query(tables, inv.value("-where"));
        Map<String, List<Map<String, String>>> byTable = new LinkedHashMap<>();
        for (int i = 0; i < tables.size(); i++) {
            byTable.put(tables.get(i), rows.get(i));
        }
        BmrDatabase.xml(byTable).forEach(inv::out);
        return 0;
    }

    private int querytree(Invocation inv, BmrDatabase db) {
        Map<String, List<Map<String, String>>> tree = db.tree(String.valueOf(inv.value("-id")));
        if (tree == null) {
            return fail(inv, 1, "Configuration " + inv.value("-id") + " does not exist.");
        }
        BmrDatabase.xml(tree).forEach(inv::out);
        return 0;
    }

    /** Deletes one resource; what belongs only to it goes with it. */
    private int delete(Invocation inv, BmrDatabase db, String resource) {
        String name = inv.value("-name");
        String id = inv.value("-id");
        switch (resource) {
        case "bootserver": {
            Map<String, String> bs = existing(db, "BootServer", "Name", name, "boot server");
            for (Map<String, String> srt : db.rows("Srt")) {
                if (bs.get("Id").equals(BmrDatabase.get(srt, "BootServerId"))) {
                    deleteSrt(db, srt);
                }
            }
            db.delete("BootServer", bs.get("Id"));
            return 0;
        }
        case "client": {
            boolean found = false;
            for (Map<String, String> c : db.rows("Config")) {
                if (name != null && name.equalsIgnoreCase(BmrDatabase.get(c, "ClientName"))) {
                    db.delete(db.tree(c.get("Id")));
                    found = true;
                }
            }
            for (String t : List.of("RestoreOptions", "RestoreTask", "P2VRestoreTask")) {
                for (Map<String, String> r : db.rows(t)) {
                    if (name != null && name.equalsIgnoreCase(BmrDatabase.get(r, "ClientName"))) {
                        db.delete(t, r.get("Id"));
                    }
                }
            }
            return found ? 0 : fail(inv, 1, "Client " + name + " does not exist.");
        }
        case "config": {
            Map<String, String> c = config(db, inv.value("-client"), name);
            if (c == null) {
                return fail(inv, 1, "Configuration " + name + " of client " + inv.value("-client")
                        + " does not exist.");
            }
            db.delete(db.tree(c.get("Id")));
            return 0;
        }
        case "srt":
            deleteSrt(db, existing(db, "Srt", "Name", name, "SRT"));
            return 0;
        case "package": {
            Map<String, String> p = id != null ? existing(db, "Package", "Id", id, "package")
                    : existing(db, "Package", "Name", name, "package");
            for (Map<String, String> cp : db.rows("ConfigPackage")) {
                if (p.get("Id").equals(BmrDatabase.get(cp, "PackageId"))) {
                    db.delete("ConfigPackage", cp.get("Id"));
                }
            }
            db.delete("Package", p.get("Id"));
            return 0;
        }
        case "veprofile":
            db.delete("VmwareProfileOptions",
                    existing(db, "VmwareProfileOptions", "ProfileName", name, "profile").get("Id"));
            return 0;
        case "database": {
            String table = tableNames(inv.value("-table")).get(0);
            db.delete(table, existing(db, table, "Id", id, table).get("Id"));
            return 0;
        }
        case "restoretasklog":
        case "discovertasklog":
        case "b2vrestoretasklog": {
            String table = taskTable(resource.replace("log", "")) + "Log";
            db.delete(table, existing(db, table, "Id", id, "task log").get("Id"));
            return 0;
        }
        default:
            return fail(inv, 1, "bmrs: cannot delete " + resource + ".");
        }
    }

    private static Map<String, String> existing(BmrDatabase db, String table, String column,
            String value, String what) {
        Map<String, String> r = db.find(table, column, value);
        if (r == null) {
            throw new IllegalArgumentException("There is no " + what + " " + value + ".");
        }
        return r;
    }

    private static void deleteSrt(BmrDatabase db, Map<String, String> srt) {
        for (Map<String, String> p : db.rows("EmbeddedSrtPackage")) {
            if (srt.get("Id").equals(BmrDatabase.get(p, "SrtId"))) {
                db.delete("EmbeddedSrtPackage", p.get("Id"));
            }
        }
        db.delete("Srt", srt.get("Id"));
    }

    private static Map<String, String> config(BmrDatabase db, String client, String name) {
        for (Map<String, String> c : db.rows("Config")) {
            if (name != null && name.equals(BmrDatabase.get(c, "Name"))
                    && client != null && client.equalsIgnoreCase(BmrDatabase.get(c, "ClientName"))) {
                return c;
            }
        }
        return null;
    }

    /**
     * copy: a copy of the client's configuration under a new name, to be edited. retrieve: the
     * configuration the client's backup up to the end date saved, i.e. its saved configuration,
     * as a point in time. b2v marks the new configuration as one for a virtual machine.
     */
    private int copyConfig(Invocation inv, BmrDatabase db, boolean retrieve) {
        String client = inv.value("-client");
        String destination = inv.value("-destination");
        Map<String, String> source = null;
        if (retrieve) {
            for (Map<String, String> c : db.rows("Config")) {
                if (client != null && client.equalsIgnoreCase(BmrDatabase.get(c, "ClientName"))
                        && CONFIG_TYPE.getIntVal(BmrDatabase.get(c, "Type")) == 2) {
                    source = c;
                }
            }
        } else {
            source = config(db, client, inv.value("-name"));
        }
        if (source == null) {
            return fail(inv, 1, "Client " + client + " has no configuration "
                    + (retrieve ? "saved by a backup." : inv.value("-name") + "."));
        }
        if (config(db, client, destination) != null) {
            return fail(inv, 1, "Configuration " + destination + " of client " + client
                    + " already exists.");
        }
        Map<String, List<Map<String, String>>> tree = db.tree(source.get("Id"));
        tree.remove("ConfigEditSession");
        String id = db.copy(tree, true, Map.of()).get("Config").get(source.get("Id"));
        int type = "b2v".equals(inv.value("-destconfigtype")) ? 7 : retrieve ? 5 : 3;
        Map<String, String> changes = new LinkedHashMap<>();
        changes.put("Name", destination);
        changes.put("Type", CONFIG_TYPE.getStringVal(type));
        changes.put("CreateTime", now());
        if (retrieve) {
            changes.put("RetrievalTime", String.valueOf(BmrDatabase.number(inv.value("-epochenddate"))));
        }
        db.update("Config", id, changes);
        Map<String, String> session = new LinkedHashMap<>();
        session.put("OriginalConfigId", source.get("Id"));
        session.put("Initialize", "0");
        session.put("ConfigId", id);
        db.insert("ConfigEditSession", session);
        return 0;
    }

    private int copySrt(Invocation inv, BmrDatabase db) {
        Map<String, String> srt = existing(db, "Srt", "Name", inv.value("-source"), "SRT");
        Map<String, String> bs = existing(db, "BootServer", "Name", inv.value("-bs"), "boot server");
        if (db.find("Srt", "Name", inv.value("-destination")) != null) {
            return fail(inv, 1, "SRT " + inv.value("-destination") + " already exists.");
        }
        Map<String, String> copy = new LinkedHashMap<>(srt);
        copy.put("Id", "0");
        copy.put("Name", inv.value("-destination"));
        copy.put("Path", inv.value("-path"));
        copy.put("BootServerId", bs.get("Id"));
        String id = db.insert("Srt", copy);
        for (Map<String, String> p : db.rows("EmbeddedSrtPackage")) {
            if (srt.get("Id").equals(BmrDatabase.get(p, "SrtId"))) {
                Map<String, String> pc = new LinkedHashMap<>(p);
                pc.put("Id", "0");
                pc.put("SrtId", id);
                db.insert("EmbeddedSrtPackage", pc);
            }
        }
        return 0;
    }

    private static String taskTable(String resource) {
        switch (resource) {
        case "restoretask":
            return "RestoreTask";
        case "discovertask":
            return "DiscoverTask";
        case "b2vrestoretask":
            return "P2VRestoreTask";
        default:
            throw new IllegalArgumentException("Unknown task " + resource + ".");
        }
    }

    /** Ends the client's task with the status: it moves to the task log as done. */
    private int complete(Invocation inv, BmrDatabase db, String resource) {
        String table = taskTable(resource);
        Map<String, String> task = existing(db, table, "ClientName", inv.value("-client"), "task of");
        Map<String, String> log = new LinkedHashMap<>();
        List<String> columns = BmrDatabase.columns(table + "Log");
        for (Map.Entry<String, String> e : task.entrySet()) {
            if (columns.contains(e.getKey()) && !e.getKey().equals("Id")) {
                log.put(e.getKey(), e.getValue());
            }
        }
        log.put("State", TASK_STATE.getStringVal(3));
        log.put("Status", String.valueOf(BmrDatabase.number(inv.value("-status"))));
        log.put("EndTime", now());
        db.insert(table + "Log", log);
        db.delete(table, task.get("Id"));
        return 0;
    }

    /** A profile can be used when it names its host, a server and a datastore. */
    private int verifyProfile(Invocation inv, BmrDatabase db) {
        Map<String, String> p = existing(db, "VmwareProfileOptions", "Id",
                String.valueOf(inv.value("-veprofileid")).trim(), "profile");
        for (String c : new String[] {"VICName", "DataStore"}) {
            if (BmrDatabase.get(p, c) == null || BmrDatabase.get(p, c).isBlank()) {
                return fail(inv, 1, "Profile " + p.get("ProfileName") + " has no " + c + ".");
            }
        }
        if (String.valueOf(BmrDatabase.get(p, "EsxServer")).isBlank()
                && String.valueOf(BmrDatabase.get(p, "VCenterServer")).isBlank()) {
            return fail(inv, 1, "Profile " + p.get("ProfileName") + " names no server.");
        }
        inv.out("Profile " + p.get("ProfileName") + " is valid.");
        return 0;
    }

    // ------------------------------------------------------------------ bmrprep, bmrc

    private int bmrprep(Invocation inv, BmrDatabase db) {
        List<String> args = inv.args();
        Map<String, String> srt = existing(db, "Srt", "Name", inv.value("-srt"), "SRT");
        if (BmrDatabase.number(BmrDatabase.get(srt, "State")) != 1) {
            return fail(inv, 1, "SRT " + inv.value("-srt") + " is not ready.");
        }
        if (args.contains("-discover")) {
            Map<String, String> task = new LinkedHashMap<>();
            task.put("ClientName", inv.value("-newconfig"));
            task.put("ConfigName", inv.value("-newconfig"));
            task.put("Logging", args.contains("-logging") ? "1" : "0");
            task.put("RunEp", args.contains("-runep") ? "1" : "0");
            task.put("IpAddress", address(inv.value("-address")));
            task.put("Netmask", address(inv.value("-netmask")));
            task.put("DefaultGateway", address(inv.value("-default")));
            task.put("ServerIpAddress", address(inv.value("-server")));
            task.put("ServerGateway", address(inv.value("-gateway")));
            task.put("MacAddress", String.valueOf(inv.value("-mac") == null ? "" : inv.value("-mac")));
            task.put("Architecture", inv.value("-architecture") == null ? "" : inv.value("-architecture"));
            task.put("Console", inv.value("-console") == null ? "" : inv.value("-console"));
            task.put("CreateTime", now());
            task.put("SrtName", inv.value("-srt"));
            task.put("State", TASK_STATE.getStringVal(1));
            task.put("Operation", OPERATIONAL_STATE.getStringVal(1));
            db.insert("DiscoverTask", task);
            inv.out("Client " + inv.value("-newconfig") + " is prepared to discover its hardware.");
            return 0;
        }
        String client = inv.value("-client");
        Map<String, String> config = config(db, client, inv.value("-config"));
        if (config == null) {
            return fail(inv, 1, "Configuration " + inv.value("-config") + " of client " + client
                    + " does not exist.");
        }
        Map<String, String> options = new LinkedHashMap<>();
        options.put("ClientName", client);
        options.put("ConfigName", inv.value("-config"));
        options.put("Logging", args.contains("-logging") ? "1" : "0");
        options.put("QuickFormat", args.contains("-quickformat") ? "1" : "0");
        options.put("RunEp", args.contains("-runep") ? "1" : "0");
        options.put("SystemOnly", args.contains("-systemonly") ? "1" : "0");
        options.put("ImportVgs", args.contains("-import") ? "1" : "0");
        options.put("CreateTime", now());
        options.put("SrtName", inv.value("-srt"));
        Map<String, String> old = db.find("RestoreOptions", "ClientName", client);
        if (old != null) {
            db.update("RestoreOptions", old.get("Id"), options);
        } else {
            db.insert("RestoreOptions", options);
        }
        Map<String, String> running = db.find("RestoreTask", "ClientName", client);
        if (running != null) {
            db.delete("RestoreTask", running.get("Id"));
        }
        Map<String, String> task = new LinkedHashMap<>(options);
        task.put("State", TASK_STATE.getStringVal(1));
        task.put("Operation", OPERATIONAL_STATE.getStringVal(1));
        task.put("ConfigId", config.get("Id"));
        task.put("SrtId", srt.get("Id"));
        // This stub only writes the RestoreOptions and RestoreTask rows and never reads -policy.
        // The real bmrprep also readies the boot server and SRT so that the client can boot for
        // its restore, and nothing here does that.
        db.insert("RestoreTask", task);
        inv.out("Client " + client + " is prepared to restore configuration " + inv.value("-config")
                + ".");
        return 0;
    }

    private static String address(String dotted) {
        if (dotted == null || !dotted.trim().matches("\\d+\\.\\d+\\.\\d+\\.\\d+")) {
            return "0";
        }
        long n = 0;
        for (String part : dotted.trim().split("\\.")) {
            n = n * 256 + Long.parseLong(part);
        }
        return String.valueOf(n);
    }

    /** Sets the state and step of the client's restore task (as the client reports them). */
    private int bmrc(Invocation inv, BmrDatabase db) {
        if (!"change".equals(inv.value("-operation")) || !"restoretask".equals(inv.value("-resource"))) {
            return fail(inv, 1, "bmrc: only -operation change -resource restoretask is supported.");
        }
        Map<String, String> task = existing(db, "RestoreTask", "ClientName", inv.value("-client"),
                "restore task of");
        Map<String, String> changes = new LinkedHashMap<>();
        changes.put("State", TASK_STATE.getStringVal((int) BmrDatabase.number(inv.value("-state"))));
        changes.put("Operation",
                OPERATIONAL_STATE.getStringVal((int) BmrDatabase.number(inv.value("-progress"))));
        db.update("RestoreTask", task.get("Id"), changes);
        return 0;
    }

    // ------------------------------------------------------------------ bmrpans, bmrb2v

    /** Inserts the rows of a BMR document (their Ids are given anew). */
    private int bmrpans(Invocation inv, BmrDatabase db) throws Exception {
        if (!"load".equals(inv.value("-operation")) || !"insert".equals(inv.value("-type"))) {
            return fail(inv, 1, "bmrpans: only -operation load -type insert is supported.");
        }
        String document = Files.readString(inv.files().resolve(null, inv.value("-in")),
                StandardCharsets.UTF_8);
        for (Map.Entry<String, Map<String, String>> row : BmrDatabase.parse(document)) {
            row.getValue().put("Id", "0");
            db.insert(row.getKey(), row.getValue());
        }
        return 0;
    }

    /**
     * Queues the conversion of a client's configuration into a virtual machine. The virtual
     * machine is named by the name="..." line of the -veconfig file (else after the client).
     */
    private int bmrb2v(Invocation inv, BmrDatabase db) throws Exception {
        String client = inv.value("-C");
        Map<String, String> config = config(db, client, inv.value("-config"));
        if (config == null) {
            return fail(inv, 1, "Configuration " + inv.value("-config") + " of client " + client
                    + " does not exist.");
        }
        existing(db, "VmwareProfileOptions", "ProfileName", inv.value("-veprofile"), "profile");
        String vmName = client;
        if (inv.value("-veconfig") != null) {
            for (String line : Files.readAllLines(inv.files().resolve(null, inv.value("-veconfig")),
                    StandardCharsets.UTF_8)) {
                String[] kv = line.split("=", 2);
                if (kv.length == 2 && kv[0].trim().equalsIgnoreCase("name")) {
                    vmName = kv[1].trim().replace("\"", "");
                }
            }
        }
        Map<String, String> task = new LinkedHashMap<>();
        task.put("ClientName", client);
        task.put("ConfigName", inv.value("-config"));
        task.put("ConfigId", config.get("Id"));
        task.put("State", TASK_STATE.getStringVal(1));
        task.put("Operation", OPERATIONAL_STATE.getStringVal(1));
        task.put("SystemOnly", inv.args().contains("-systemOnly") ? "1" : "0");
        task.put("CreateTime", now());
        task.put("VeType", "VMware");
        task.put("VmName", vmName);
        task.put("ProfileName", inv.value("-veprofile"));
        // This stub only adds a queued P2VRestoreTask row and never reads -vmproxy or -vmserver.
        // The real bmrb2v goes on to build the virtual machine, and no conversion ever happens
        // here.
        db.insert("P2VRestoreTask", task);
        inv.out("The conversion of client " + client + " into virtual machine " + vmName
                + " is queued.");
        return 0;
    }

    // ------------------------------------------------------------------ bpclimagelist

    /**
     * The client's backups of the client type, newest first, one line each: end time (seconds),
     * expiration, files, kilobytes, schedule type, policy.
     */
    private int bpclimagelist(Invocation inv) {
        String client = inv.value("-client");
        String type = inv.value("-ct");
        List<Map<String, String>> images = new ArrayList<>();
        for (Map<String, String> i : inv.state().list(IMAGES)) {
            if (client != null && client.equalsIgnoreCase(i.get("client"))
                    && (type == null || type.equals(i.getOrDefault("client_type", "0")))) {
                images.add(i);
            }
        }
        if (images.isEmpty()) {
            return fail(inv, Protocol.NO_ENTITY, "no entity was found");
        }
        images.sort((a, b) -> Long.compare(BmrDatabase.number(b.get("backup_time")),
                BmrDatabase.number(a.get("backup_time"))));
        for (Map<String, String> i : images) {
            inv.out(String.join(" ", Arrays.asList(i.get("backup_time"), i.get("expiration"),
                    i.get("files"), i.get("kbytes"), i.get("sched_type"), i.get("policy"))));
        }
        return 0;
    }
}
