/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product.
 */
package standin.server.handlers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import standin.server.CommandHandler;
import standin.server.Invocation;
import standin.server.Protocol;

/**
 * The media commands, over the tables {@code volumes} (the media database), {@code volume_pools},
 * {@code barcode_rules} and {@code robot_media} (what each robot's slots physically hold):
 * <ul>
 * <li>{@code vmquery -h H -a -j | -rn N -j | -rt T -j}: {@code VOLUME5.0} lines (media ID, partner,
 * type, barcode, robot host, robot type, robot number, slot, side, group, pool, mounts, maximum
 * mounts, cleanings, created, assigned, first and last mount, expiration, status, off-site
 * location, sent and return dates, slot and session, version, vault container, description);
 * {@code vmquery -h H -m ID}: the entry of one volume.</li>
 * <li>{@code vminitlists}: VOLPOOL, VOLGROUP, ROBOT and SAVDBHOST lines; {@code vmpool -listall |
 * -listscratch | -list_catalog_backup}.</li>
 * <li>{@code vmrule -h H -listall -b}: three header lines, then {@code tag type pool mounts
 * description}.</li>
 * <li>{@code vmcheckxxx -rt T -rn N -rh H -vh V [-list]}: a robot's contents, compared with the
 * media database unless {@code -list}.</li>
 * <li>{@code vmupdate -rt T -rn N -rh H -vh V [-recommend] [options]}: brings the media database in
 * line with the robot (media that entered are added, media that left are moved out); with
 * {@code -recommend} only reports what it would do.</li>
 * <li>{@code vmdelete -h H -m ID | -v GROUP}; {@code vmadd -h H -m ID -mt TYPE [-rt -rn -rh -rc1]
 * [-v GROUP] [-p POOLNUMBER] [-mm N | -n N] [-d TEXT]}; {@code bpmedialist}: every form, the
 * media ID list of the volume agent ({@code -mlist -l}, 26 fields a medium) as the reports' media
 * lists, contents and summary, is answered by {@link ReportCommands#bpmedialist}.</li>
 * <li>{@code vmchange -robot_info | -multi_eject -ml ID:ID | -verify_eject | -continue_ie |
 * -abort_ie -rn N -rt T -rh H}: ejects media of a robot through its media access port of
 * {@link #MAP_SIZE} slots (table {@code ejects}). Each poll (-verify_eject) moves the eject on: the
 * media of the port batch are first in progress, then out of the robot; when more remain, the
 * port is full until -continue_ie.</li>
 * </ul>
 */
public class MediaCommands implements CommandHandler {

    static final String VOLUMES = "volumes";
    static final String POOLS = "volume_pools";
    static final String RULES = "barcode_rules";
    static final String ROBOT_MEDIA = "robot_media";
    static final String MEDIA_TYPES = "media_types";

    /** No such media, group or robot contents. */
    static final int NO_MEDIA = 35;
    /** Slots of a robot's media access port. */
    static final int MAP_SIZE = 5;
    static final String EJECTS = "ejects";
    /** The media is assigned and cannot be deleted. */
    static final int ASSIGNED = 93;

    public String[] programs() {
        return new String[] {"vmquery", "vminitlists", "vmpool", "vmrule", "vmcheckxxx", "vmupdate",
            "vmdelete", "vmadd", "vmchange", "bpmedialist"};
    }

    public int run(Invocation inv) throws Exception {
        switch (inv.program()) {
        case "vmquery":
            return vmquery(inv);
        case "vminitlists":
            return vminitlists(inv);
        case "vmpool":
            return vmpool(inv);
        case "vmrule":
            return vmrule(inv);
        case "vmcheckxxx":
            return vmcheckxxx(inv);
        case "vmupdate":
            return vmupdate(inv);
        case "vmdelete":
            return vmdelete(inv);
        case "vmadd":
            return vmadd(inv);
        case "vmchange":
            return vmchange(inv);
        case "bpmedialist":
            return ReportCommands.bpmedialist(inv);
        default:
            return inv.fail(Protocol.UNKNOWN_COMMAND, inv.program() + ": command not found");
        }
    }

    // ------------------------------------------------------------------ vmquery

    private int vmquery(Invocation inv) {
        if (inv.value("-m") != null) {
            return printEntry(inv, inv.value("-m"));
        }
        String robotNumber = inv.value("-rn");
        String robotType = inv.value("-rt");
        inv.out("HEADER5.0 media_id partner type barcode robot_host robot_type robot_number slot side"
                + " group pool mounts max_mounts cleanings created assigned first_mount last_mount"
                + " expiration status offsite sent returned offsite_slot session version container"
                + " description");
        inv.out("SERVERTIME5.0 " + System.currentTimeMillis() / 1000);
        for (Map<String, String> v : inv.state().list(VOLUMES)) {
            if (robotNumber != null && !robotNumber.equals(v.get("robot_number"))) {
                continue;
            }
            if (robotType != null && !robotType.equalsIgnoreCase(v.getOrDefault("robot_type", "NONE"))) {
                continue;
            }
            inv.out(volumeLine(v));
        }
        return 0;
    }

    static String volumeLine(Map<String, String> v) {
        String[] fields = {v.get("media_id"), v.get("partner"), v.get("media_type"), v.get("barcode"),
            v.get("robot_host"), v.getOrDefault("robot_type", "NONE"), v.getOrDefault("robot_number", "-"),
            v.getOrDefault("slot", "-"), v.get("side"), v.get("group"), v.get("pool"),
            v.getOrDefault("mounts", "0"), v.getOrDefault("max_mounts", "0"), v.getOrDefault("cleanings", "0"),
            v.getOrDefault("created", "0"), v.getOrDefault("assigned", "0"), v.getOrDefault("first_mount", "0"),
            v.getOrDefault("last_mount", "0"), v.getOrDefault("expiration", "0"), v.getOrDefault("status", "0"),
            v.get("offsite_location"), v.getOrDefault("offsite_sent", "0"), v.getOrDefault("offsite_return", "0"),
            v.getOrDefault("offsite_slot", "-"), v.getOrDefault("offsite_session", "-"),
            v.getOrDefault("version", "50"), v.get("vault_container")};
        StringBuilder sb = new StringBuilder("VOLUME5.0");
        for (String f : fields) {
            sb.append(' ').append(f == null || f.isEmpty() ? "-" : f);
        }
        sb.append(' ').append(v.getOrDefault("description", "---"));
        return sb.toString();
    }

    private int printEntry(Invocation inv, String mediaId) {
        // Only six fields are printed here (media ID, type, barcode, description, pool and group),
        // whereas the real vmquery -m entry also lists the robot, slot, mount counts and dates of
        // the volume; an unknown ID gives status 35 in this stub.
        Map<String, String> v = inv.state().find(VOLUMES, "media_id", mediaId);
        if (v == null) {
            return inv.fail(NO_MEDIA, "volume " + mediaId + " does not exist in the database");
        }
        inv.out("================================================================================");
        inv.out(String.format("%-18s%s", "media ID:", v.get("media_id")));
        inv.out(String.format("%-18s%s", "media type:", v.get("media_type")));
        inv.out(String.format("%-18s%s", "barcode:", v.getOrDefault("barcode", "")));
        inv.out(String.format("%-18s%s", "media description:", v.getOrDefault("description", "")));
        inv.out(String.format("%-18s%s", "volume pool:", v.getOrDefault("pool", "")));
        inv.out(String.format("%-18s%s", "volume group:", v.getOrDefault("group", "")));
        inv.out("================================================================================");
        return 0;
    }

    // ------------------------------------------------------------------ lists

    private int vminitlists(Invocation inv) {
        for (Map<String, String> p : inv.state().list(POOLS)) {
            inv.out(poolLine(p));
        }
        for (String line : groupLines(inv)) {
            inv.out(line);
        }
        TreeMap<String, String> robots = new TreeMap<>();
        for (Map<String, String> m : inv.state().list(ROBOT_MEDIA)) {
            robots.put(m.get("robot_number") + " " + m.get("robot_type"), m.get("robot_host"));
        }
        for (Map.Entry<String, String> r : robots.entrySet()) {
            inv.out("ROBOT " + r.getKey() + " " + r.getValue() + " " + inv.host() + " -");
        }
        inv.out("SAVDBHOST " + inv.host());
        return 0;
    }

    static String poolLine(Map<String, String> p) {
        return "VOLPOOL " + p.get("name") + " " + p.get("number") + " " + p.getOrDefault("host", "ANYHOST")
            + " " + p.getOrDefault("user", "-2") + " " + p.getOrDefault("group", "-2") + " "
            + p.getOrDefault("description", "-");
    }

    /** One VOLGROUP line per volume group: name, robot number, type, host, count, media type. */
    static List<String> groupLines(Invocation inv) {
        Map<String, String[]> groups = new TreeMap<>();
        for (Map<String, String> v : inv.state().list(VOLUMES)) {
            String g = v.get("group");
            if (g == null || g.isEmpty() || g.equals("---")) {
                continue;
            }
            String[] entry = groups.get(g);
            if (entry == null) {
                entry = new String[] {v.getOrDefault("robot_number", "-1"), v.getOrDefault("robot_type", "NONE"),
                    v.getOrDefault("robot_host", "-"), "0", v.get("media_type")};
                groups.put(g, entry);
            }
            entry[3] = Integer.toString(Integer.parseInt(entry[3]) + 1);
        }
        List<String> lines = new ArrayList<>();
        for (Map.Entry<String, String[]> e : groups.entrySet()) {
            lines.add("VOLGROUP " + e.getKey() + " " + String.join(" ", e.getValue()));
        }
        return lines;
    }

    private int vmpool(Invocation inv) {
        List<String> args = inv.args();
        for (Map<String, String> p : inv.state().list(POOLS)) {
            if ((args.contains("-listscratch") && !"1".equals(p.get("scratch")))
                || (args.contains("-list_catalog_backup") && !"1".equals(p.get("catalog")))) {
                continue;
            }
            inv.out(args.contains("-listall") ? poolLine(p) : p.get("name"));
        }
        return 0;
    }

    private int vmrule(Invocation inv) {
        if (!inv.args().contains("-listall")) {
            // Only the listing form is served in this stub; the real vmrule also adds, changes and
            // deletes barcode rules, and those forms fail here with FAILED and leave the rules
            // table unchanged.
            return inv.fail(Protocol.FAILED, "vmrule: only -listall is served");
        }
        inv.out("barcode tag      media type      pool            max mounts/cleanings  description");
        inv.out("---------------------------------------------------------------------------------");
        inv.out("");
        for (Map<String, String> r : inv.state().list(RULES)) {
            inv.out(r.get("tag") + " " + r.get("media_type") + " " + r.getOrDefault("pool", "None") + " "
                + r.getOrDefault("max_mounts", "0") + " " + r.getOrDefault("description", "-"));
        }
        return 0;
    }

    // ------------------------------------------------------------------ robot inventory

    private int vmcheckxxx(Invocation inv) {
        String type = inv.value("-rt");
        String number = inv.value("-rn");
        if (type == null || number == null) {
            return inv.fail(Protocol.FAILED, "vmcheckxxx: -rt and -rn are required");
        }
        // The robot is not queried in this stub: its contents are the rows of the robot_media
        // table for this type and number, sorted by slot, unlike the real command, which reads the
        // inventory from the robot itself.
        List<Map<String, String>> slots = robotContents(inv, type, number);
        boolean list = inv.args().contains("-list");
        inv.out("Robot Contents");
        inv.out("Slot     Tape   Barcode" + (list ? "" : "        Media ID   Mismatch"));
        for (Map<String, String> s : slots) {
            String barcode = s.get("barcode");
            if (list) {
                inv.out(String.format("%4s     Yes    %s", s.get("slot"), barcode));
            } else {
                Map<String, String> v = inv.state().find(VOLUMES, "barcode", barcode);
                boolean same = v != null && type.equalsIgnoreCase(v.get("robot_type"))
                    && number.equals(v.get("robot_number")) && s.get("slot").equals(v.get("slot"));
                inv.out(String.format("%4s     Yes    %-14s %-10s %s", s.get("slot"), barcode,
                    v == null ? "-" : v.get("media_id"), same ? "" : "Yes"));
            }
        }
        return 0;
    }

    private List<Map<String, String>> robotContents(Invocation inv, String type, String number) {
        List<Map<String, String>> slots = new ArrayList<>();
        for (Map<String, String> m : inv.state().list(ROBOT_MEDIA)) {
            if (type.equalsIgnoreCase(m.get("robot_type")) && number.equals(m.get("robot_number"))) {
                slots.add(m);
            }
        }
        slots.sort((a, b) -> Integer.compare(toInt(a.get("slot")), toInt(b.get("slot"))));
        return slots;
    }

    private int vmupdate(Invocation inv) {
        String type = inv.value("-rt");
        String number = inv.value("-rn");
        String host = inv.value("-rh");
        if (type == null || number == null || host == null) {
            return inv.fail(Protocol.FAILED, "vmupdate: -rt, -rn and -rh are required");
        }
        boolean preview = inv.args().contains("-recommend");
        boolean useRules = inv.args().contains("-use_barcode_rules");
        String mediaType = inv.value("-mt") == null ? null : mediaTypeName(inv, inv.value("-mt"));
        String pool = inv.value("-p");
        String inGroup = inv.value("-involgrp");
        String outGroup = inv.value("-outvolgrp");
        String prefix = inv.value("-mp");
        String robotType = type.toUpperCase();
        String defaultGroup = "000_" + String.format("%05d", toInt(number)) + "_" + robotType;
        // As in vmcheckxxx, this stub takes the robot's contents from the robot_media table rather
        // than inventorying the robot, so media reach the database only through rows put in that
        // table.
        List<Map<String, String>> slots = robotContents(inv, type, number);
        List<String> barcodes = new ArrayList<>();
        inv.out((preview ? "Recommended changes" : "Update of the media database") + " for " + robotType + "("
            + number + ") on " + host);
        int changes = 0;
        for (Map<String, String> s : slots) {
            String barcode = s.get("barcode");
            barcodes.add(barcode);
            Map<String, String> v = inv.state().find(VOLUMES, "barcode", barcode);
            if (v == null) {
                Map<String, String> rule = useRules ? matchRule(inv, barcode) : null;
                String mediaId = newMediaId(inv, barcode, prefix);
                Map<String, String> add = new LinkedHashMap<>();
                add.put("media_id", mediaId);
                add.put("media_type", mediaType != null ? mediaType
                    : rule != null ? rule.get("media_type") : s.getOrDefault("media_type", "HCART"));
                add.put("barcode", barcode);
                add.put("robot_host", host);
                add.put("robot_type", robotType);
                add.put("robot_number", number);
                add.put("slot", s.get("slot"));
                add.put("group", inGroup != null ? inGroup : defaultGroup);
                String poolName = pool != null ? pool : rule != null ? rule.getOrDefault("pool", "None") : "None";
                add.put("pool", poolName);
                add.put("pool_number", poolNumber(inv, poolName));
                add.put("max_mounts", rule != null ? rule.getOrDefault("max_mounts", "0") : "0");
                add.put("created", Long.toString(System.currentTimeMillis() / 1000));
                add.put("description", rule != null ? rule.getOrDefault("description", "Added by update")
                    : "Added by update");
                inv.out("  Add media ID " + mediaId + " (" + add.get("media_type") + ") barcode " + barcode
                    + " in slot " + s.get("slot"));
                if (!preview) {
                    inv.state().add(VOLUMES, add, inv.user());
                }
                changes++;
            } else if (!robotType.equalsIgnoreCase(v.get("robot_type")) || !number.equals(v.get("robot_number"))
                       || !s.get("slot").equals(v.get("slot"))) {
                inv.out("  Move media ID " + v.get("media_id") + " to slot " + s.get("slot"));
                if (!preview) {
                    Map<String, String> move = new LinkedHashMap<>();
                    move.put("robot_host", host);
                    move.put("robot_type", robotType);
                    move.put("robot_number", number);
                    move.put("slot", s.get("slot"));
                    move.put("group", inGroup != null ? inGroup : defaultGroup);
                    inv.state().change(VOLUMES, "media_id", v.get("media_id"), move, inv.user());
                }
                changes++;
            }
        }
        for (Map<String, String> v : inv.state().list(VOLUMES)) {
            if (robotType.equalsIgnoreCase(v.get("robot_type")) && number.equals(v.get("robot_number"))
                && !barcodes.contains(v.get("barcode"))) {
                inv.out("  Move media ID " + v.get("media_id") + " out of the robot");
                if (!preview) {
                    Map<String, String> out = new LinkedHashMap<>();
                    out.put("robot_host", null);
                    out.put("robot_type", "NONE");
                    out.put("robot_number", null);
                    out.put("slot", null);
                    out.put("group", outGroup != null ? outGroup : "---");
                    inv.state().change(VOLUMES, "media_id", v.get("media_id"), out, inv.user());
                }
                changes++;
            }
        }
        inv.out(changes == 0 ? "The media database is up to date." : changes + " change(s)"
            + (preview ? " recommended." : " made."));
        return 0;
    }

    /** The first rule whose tag begins the barcode, or null. */
    private static Map<String, String> matchRule(Invocation inv, String barcode) {
        for (Map<String, String> r : inv.state().list(RULES)) {
            if (barcode.startsWith(r.get("tag"))) {
                return r;
            }
        }
        return null;
    }

    /** The first six characters of the barcode, or the prefix and a free number. */
    private static String newMediaId(Invocation inv, String barcode, String prefix) {
        if (prefix == null && barcode != null && !barcode.isEmpty()) {
            String id = barcode.length() > 6 ? barcode.substring(0, 6) : barcode;
            if (inv.state().find(VOLUMES, "media_id", id) == null) {
                return id;
            }
        }
        String p = prefix == null ? "A" : prefix;
        for (int n = 0;; n++) {
            String number = Integer.toString(n);
            String id = p + "000000".substring(0, Math.max(0, 6 - p.length() - number.length())) + number;
            if (inv.state().find(VOLUMES, "media_id", id) == null) {
                return id;
            }
        }
    }

    /** The name media of the type carry, from its command identifier (hcart gives HCART). */
    static String mediaTypeName(Invocation inv, String identifier) {
        Map<String, String> t = inv.state().find(MEDIA_TYPES, "identifier", identifier);
        return t == null ? identifier.toUpperCase() : t.get("name");
    }

    static String poolNumber(Invocation inv, String poolName) {
        Map<String, String> p = inv.state().find(POOLS, "name", poolName);
        return p == null ? "0" : p.get("number");
    }

    // ------------------------------------------------------------------ delete

    private int vmdelete(Invocation inv) {
        String mediaId = inv.value("-m");
        String group = inv.value("-v");
        if (mediaId != null) {
            Map<String, String> v = inv.state().find(VOLUMES, "media_id", mediaId);
            if (v == null) {
                return inv.fail(NO_MEDIA, "volume " + mediaId + " does not exist in the database");
            }
            if (!"0".equals(v.getOrDefault("assigned", "0"))) {
                return inv.fail(ASSIGNED, "volume " + mediaId + " is assigned and cannot be deleted");
            }
            inv.state().delete(VOLUMES, "media_id", mediaId, inv.user());
            return 0;
        }
        if (group != null) {
            List<Map<String, String>> members = new ArrayList<>();
            for (Map<String, String> v : inv.state().list(VOLUMES)) {
                if (group.equals(v.get("group"))) {
                    if (!"0".equals(v.getOrDefault("assigned", "0"))) {
                        return inv.fail(ASSIGNED, "volume " + v.get("media_id") + " of group " + group
                            + " is assigned; the group cannot be deleted");
                    }
                    members.add(v);
                }
            }
            if (members.isEmpty()) {
                return inv.fail(NO_MEDIA, "volume group " + group + " does not exist");
            }
            for (Map<String, String> v : members) {
                inv.state().delete(VOLUMES, "media_id", v.get("media_id"), inv.user());
            }
            return 0;
        }
        return inv.fail(Protocol.FAILED, "vmdelete: -m or -v is required");
    }

    // ------------------------------------------------------------------ add

    private int vmadd(Invocation inv) {
        String id = inv.value("-m");
        String type = inv.value("-mt");
        if (id == null || type == null) {
            return inv.fail(Protocol.FAILED, "vmadd: -m and -mt are required");
        }
        if (inv.state().find(VOLUMES, "media_id", id) != null) {
            return inv.fail(Protocol.FAILED, "vmadd: media ID " + id + " already exists");
        }
        Map<String, String> v = new LinkedHashMap<>();
        v.put("media_id", id);
        v.put("media_type", mediaTypeName(inv, type));
        String robotType = inv.value("-rt");
        v.put("robot_type", robotType == null ? "NONE" : robotType.toUpperCase());
        if (robotType != null) {
            v.put("robot_number", inv.value("-rn"));
            v.put("robot_host", inv.value("-rh"));
            v.put("slot", inv.value("-rc1"));
        }
        v.put("group", inv.value("-v") != null ? inv.value("-v") : "---");
        Map<String, String> pool = inv.state().find(POOLS, "number", inv.value("-p") != null ? inv.value("-p") : "0");
        v.put("pool", pool == null ? "None" : pool.get("name"));
        v.put("pool_number", pool == null ? "0" : pool.get("number"));
        v.put("max_mounts", inv.value("-mm") != null ? inv.value("-mm") : "0");
        v.put("cleanings", inv.value("-n") != null ? inv.value("-n") : "0");
        v.put("created", Long.toString(System.currentTimeMillis() / 1000));
        v.put("description", inv.value("-d") != null ? inv.value("-d") : "---");
        v.put("origin_host", inv.host());
        inv.state().add(VOLUMES, v, inv.user());
        return 0;
    }

    // ------------------------------------------------------------------ eject

    private int vmchange(Invocation inv) {
        List<String> args = inv.args();
        String type = inv.value("-rt");
        String number = inv.value("-rn");
        if (type == null || number == null) {
            // Only the eject forms are served in this stub; other uses of the real vmchange, such
            // as changing a volume's pool or media type, fail here with FAILED instead of updating
            // the volume.
            return inv.fail(Protocol.FAILED, "vmchange: only the eject forms (-rt, -rn) are served");
        }
        String robot = type.toUpperCase() + "(" + number + ")";
        Map<String, String> eject = inv.state().find(EJECTS, "robot", robot);
        if (args.contains("-robot_info")) {
            int slots = robotContents(inv, type, number).size();
            int waiting = (eject == null) ? 0 : split(eject.get("in_port")).size();
            inv.out("ROBOT_INFO " + type.toUpperCase() + " 2 " + slots + " " + slots + " 0 " + MAP_SIZE + " "
                + (MAP_SIZE - waiting) + " 0 0 0 0 0 0");
            return 0;
        }
        if (args.contains("-multi_eject")) {
            List<String> media = split(inv.value("-ml"));
            for (String id : media) {
                Map<String, String> v = inv.state().find(VOLUMES, "media_id", id);
                if (v == null || !type.equalsIgnoreCase(v.get("robot_type")) || !number.equals(v.get("robot_number"))) {
                    return inv.fail(NO_MEDIA, "vmchange: media " + id + " is not in robot " + robot);
                }
            }
            if (eject != null) {
                inv.state().delete(EJECTS, "robot", robot, inv.user());
            }
            Map<String, String> e = new LinkedHashMap<>();
            e.put("robot", robot);
            e.put("pending", String.join(":", media));
            e.put("moving", "");
            e.put("in_port", "");
            e.put("ejected", "");
            inv.state().add(EJECTS, e, inv.user());
            return 0;
        }
        if (args.contains("-verify_eject")) {
            return (eject == null) ? 0 : pollEject(inv, eject);
        }
        if (args.contains("-continue_ie") || args.contains("-abort_ie")) {
            if (eject == null) {
                return inv.fail(Protocol.FAILED, "vmchange: no eject runs in robot " + robot);
            }
            Map<String, String> change = new LinkedHashMap<>();
            change.put("in_port", "");
            if (args.contains("-abort_ie")) {
                change.put("pending", "");
                change.put("moving", "");
            }
            inv.state().change(EJECTS, "robot", robot, change, inv.user());
            return 0;
        }
        return inv.fail(Protocol.FAILED, "vmchange: only the eject forms are served");
    }

    /**
     * Moves the eject on by one step and lists every media of it: those moving to the port are
     * in progress (1), those in the port are out of the robot (6); those still waiting are in
     * progress too, or wait for the full port to be emptied (3). When nothing is left the eject
     * ends.
     */
    private int pollEject(Invocation inv, Map<String, String> eject) {
        List<String> pending = split(eject.get("pending"));
        List<String> moving = split(eject.get("moving"));
        List<String> inPort = split(eject.get("in_port"));
        List<String> ejected = split(eject.get("ejected"));
        for (String id : moving) {
            Map<String, String> v = inv.state().find(VOLUMES, "media_id", id);
            if (v != null) {
                for (Map<String, String> m : inv.state().list(ROBOT_MEDIA)) {
                    if (m.get("barcode").equals(v.get("barcode"))) {
                        inv.state().delete(ROBOT_MEDIA, "barcode", m.get("barcode"), inv.user());
                    }
                }
                Map<String, String> out = new LinkedHashMap<>();
                out.put("robot_type", "NONE");
                out.put("robot_number", null);
                out.put("robot_host", null);
                out.put("slot", null);
                out.put("group", "---");
                inv.state().change(VOLUMES, "media_id", id, out, inv.user());
            }
            inPort.add(id);
            ejected.add(id);
        }
        moving.clear();
        while (!pending.isEmpty() && inPort.size() + moving.size() < MAP_SIZE) {
            moving.add(pending.remove(0));
        }
        int slot = 0;
        for (String id : ejected) {
            inv.out("MAILSLOT_STATUS " + (++slot) + " " + id + " - " + slot + " 1 6");
        }
        for (String id : moving) {
            inv.out("MAILSLOT_STATUS " + (++slot) + " " + id + " - " + slot + " 1 1");
        }
        String waiting = moving.isEmpty() ? " - -1 1 3" : " - -1 1 1";
        for (String id : pending) {
            inv.out("MAILSLOT_STATUS " + (++slot) + " " + id + waiting);
        }
        String robot = eject.get("robot");
        if (pending.isEmpty() && moving.isEmpty()) {
            inv.state().delete(EJECTS, "robot", robot, inv.user());
        } else {
            Map<String, String> change = new LinkedHashMap<>();
            change.put("pending", String.join(":", pending));
            change.put("moving", String.join(":", moving));
            change.put("in_port", String.join(":", inPort));
            change.put("ejected", String.join(":", ejected));
            inv.state().change(EJECTS, "robot", robot, change, inv.user());
        }
        return 0;
    }

    private static List<String> split(String list) {
        List<String> items = new ArrayList<>();
        if (list != null) {
            for (String item : list.replace("\"", "").split(":")) {
                if (!item.trim().isEmpty()) {
                    items.add(item.trim());
                }
            }
        }
        return items;
    }

    static int toInt(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
