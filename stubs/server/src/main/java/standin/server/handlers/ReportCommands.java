/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product.
 */
package standin.server.handlers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.server.CommandHandler;
import standin.server.Invocation;
import standin.server.Protocol;

/**
 * The report commands, over the tables {@code media_images} (one record per copy of a backup image
 * and the medium it is on), {@code error_log} and the media team's {@code volumes}. Every report
 * that finds nothing answers status 227.
 * <ul>
 * <li>{@code bpimmedia -l [-tape] [-client c] [-mediaid m] -M m}: per image an IMAGE line (client,
 * version, backup ID, policy, policy type, schedule, schedule type, retention, files, expiration,
 * compressed, encrypted, on hold, indexed) and a FRAG line per copy (copy, fragment, kilobytes,
 * remainder, media type 0 disk / 2 removable, density, file number, media ID, media server, block
 * size, offset, written, device written on, flags, disk pool {@code server;path;host;volume;id} or
 * {@code *NULL*}, expiration, multiplexed, retention level, disk type). {@code bpimmedia -disk [-dt
 * t]} lists the disk copies the same way; {@code bpimmedia -l -stype t [-dp pool] [-dv volume]}
 * the disk pool copies in the short form: IMAGE client, backup ID, policy, policy type, schedule
 * type, on hold, indexed; FRAG copy, fragment, expiration, disk type, disk pool, media ID, media
 * server.</li>
 * <li>{@code bperror -l -media|-tape|-disk [-dt t] -X -d start -e end [-server s] -M m}: the log
 * entries of the time range (epoch seconds): time, type, code, severity, server, job, 0, 0,
 * client, process, then {@code POLICY p}, {@code SCHED s}, {@code EXIT STATUS n} when known, and
 * the text.</li>
 * </ul>
 * The report forms of bpmedialist and bpimagelist are answered by {@link #bpmedialist} and
 * {@link #bpimagelistMedia}, which the handlers those programs are registered with hand them to.
 * <p>
 * A time in the seed data may be given relative to the server's start, so that the reports'
 * default range (the last day) finds it: {@code @NOW@}, {@code @NOW-20h@}, {@code @NOW+14d@}
 * (units s, m, h, d), also inside a value such as a backup ID ({@code client1_@NOW-30h@}). It is
 * resolved when the report reads the record.
 */
public class ReportCommands implements CommandHandler {

    static final String IMAGES = "media_images";
    static final String LOG = "error_log";
    static final String VOLUMES = "volumes";

    /** Nothing was found. */
    static final int NONE_FOUND = Protocol.NO_ENTITY;
    /** A value of the request is not valid. */
    static final int INVALID = 20;

    /** Media types of a copy. */
    static final String DISK = "0";
    static final String REMOVABLE = "2";

    /** Status flags of a medium. */
    private static final int FROZEN = 0x1;
    private static final int SUSPENDED = 0x2;
    private static final int FULL = 0x8;

    /** A time relative to the server's start: @NOW@, @NOW-20h@, @NOW+14d@. */
    private static final Pattern RELATIVE_TIME = Pattern.compile("@NOW(?:([+-])(\\d+)([smhd]))?@");
    /** Seconds of the units s, m, h, d. */
    private static final long[] UNIT_SECONDS = {1, 60, 3600, 86400};

    /** The server's start in epoch seconds; set when the server creates its handlers. */
    private static volatile long started = System.currentTimeMillis() / 1000;

    public ReportCommands() {
        started = System.currentTimeMillis() / 1000;
    }

    public String[] programs() {
        return new String[] {"bpimmedia", "bperror"};
    }

    public int run(Invocation inv) throws Exception {
        switch (inv.program()) {
        case "bpimmedia":
            return bpimmedia(inv);
        case "bperror":
            return bperror(inv);
        default:
            return inv.fail(Protocol.UNKNOWN_COMMAND, inv.program() + ": command not found");
        }
    }

    // ------------------------------------------------------------------ images on media

    private int bpimmedia(Invocation inv) {
        List<String> args = inv.args();
        String client = inv.value("-client");
        String mediaId = inv.value("-mediaid");
        String stype = inv.value("-stype");
        boolean disk = args.contains("-disk") || stype != null;
        String diskType = stype != null ? stype : inv.value("-dt");
        String pool = inv.value("-dp");
        String volume = inv.value("-dv");

        Map<String, List<Map<String, String>>> images = new TreeMap<>();
        for (Map<String, String> c : records(inv, IMAGES)) {
            boolean onDisk = DISK.equals(c.get("media_type"));
            if (args.contains("-tape") && onDisk || disk && !onDisk
                    || client != null && !client.equalsIgnoreCase(c.get("client"))
                    || mediaId != null && !mediaId.equals(c.get("media_id"))
                    || diskType != null && !diskType.equals(c.getOrDefault("disk_type", ""))
                    || pool != null && !pool.equals(c.getOrDefault("disk_pool", ""))
                    || volume != null && !volume.equals(c.getOrDefault("disk_volume", ""))) {
                continue;
            }
            images.computeIfAbsent(c.get("backup_id"), k -> new ArrayList<>()).add(c);
        }
        if (images.isEmpty()) {
            return inv.fail(NONE_FOUND, "no entity was found");
        }
        for (List<Map<String, String>> copies : images.values()) {
            Map<String, String> i = copies.get(0);
            if (stype != null) {
                inv.out(String.join(" ", "IMAGE", i.get("client"), i.get("backup_id"), i.get("policy"),
                    i.get("policy_type"), i.get("schedule_type"), i.getOrDefault("hold", "0"),
                    i.getOrDefault("indexed", "0")));
            } else {
                inv.out(String.join(" ", "IMAGE", i.get("client"), "0", i.get("backup_id"), i.get("policy"),
                    i.get("policy_type"), i.get("schedule"), i.get("schedule_type"), i.get("retention"),
                    i.get("files"), i.get("expiration"), i.getOrDefault("compressed", "0"),
                    i.getOrDefault("encrypted", "0"), i.getOrDefault("hold", "0"), i.getOrDefault("indexed", "0")));
            }
            for (Map<String, String> c : copies) {
                if (stype != null) {
                    inv.out(String.join(" ", "FRAG", c.get("copy"), "1", c.get("expiration"), c.get("disk_type"),
                        c.getOrDefault("disk_pool", "*NULL*"), c.get("media_id"), c.get("media_server")));
                    continue;
                }
                boolean onDisk = DISK.equals(c.get("media_type"));
                String poolInfo = onDisk && c.containsKey("disk_pool")
                    ? c.get("media_server") + ";" + c.get("media_id") + ";" + c.get("media_server") + ";"
                      + c.get("disk_volume") + ";" + c.get("media_id")
                    : "*NULL*";
                inv.out(String.join(" ", "FRAG", c.get("copy"), "1", c.get("kbytes"), "0", c.get("media_type"),
                    c.getOrDefault("density", "0"), c.getOrDefault("file_number", "0"), c.get("media_id"),
                    c.get("media_server"), c.getOrDefault("block_size", "262144"), c.getOrDefault("offset", "0"),
                    c.getOrDefault("written", i.get("backup_time")), c.getOrDefault("device", "0"), "0", poolInfo,
                    c.get("expiration"), c.getOrDefault("mpx", "0"), c.get("retention"),
                    c.getOrDefault("disk_type", "0")));
            }
        }
        return 0;
    }

    // ------------------------------------------------------------------ logs

    private int bperror(Invocation inv) {
        List<String> args = inv.args();
        String category = args.contains("-disk") ? "disk" : args.contains("-tape") ? "tape" : "media";
        long start = number(inv.value("-d"), 0);
        long end = number(inv.value("-e"), Long.MAX_VALUE);
        if (end < start) {
            return inv.fail(INVALID, "the end time is before the start time");
        }
        String diskType = inv.value("-dt");
        String server = inv.value("-server");
        int lines = 0;
        for (Map<String, String> e : records(inv, LOG)) {
            long time = number(e.get("time"), 0);
            String entryCategory = e.getOrDefault("category", "media");
            if (time < start || time > end
                    || !(category.equals("media") ? !entryCategory.equals("disk") : category.equals(entryCategory))
                    || diskType != null && !diskType.equals(e.getOrDefault("disk_type", ""))
                    || server != null && !server.equalsIgnoreCase(e.get("server"))) {
                continue;
            }
            StringBuilder line = new StringBuilder(String.join(" ", e.get("time"), e.getOrDefault("type", "2"),
                e.getOrDefault("code", "0"), e.getOrDefault("severity", "4"), e.get("server"),
                e.getOrDefault("job", "0"), "0", "0", e.getOrDefault("client", "*NULL*"), e.getOrDefault("process", "-")));
            if (e.containsKey("policy")) {
                line.append(" POLICY ").append(e.get("policy"));
            }
            if (e.containsKey("schedule")) {
                line.append(" SCHED ").append(e.get("schedule"));
            }
            if (e.containsKey("status")) {
                line.append(" EXIT STATUS ").append(e.get("status"));
            }
            line.append(' ').append(e.getOrDefault("text", "*NULL*"));
            inv.out(line.toString());
            lines++;
        }
        return lines == 0 ? inv.fail(NONE_FOUND, "no entity was found") : 0;
    }

    // ------------------------------------------------------------------ media lists

    /**
     * {@code bpmedialist -mlist -l [-ev m]}: a line of 26 fields per medium that holds images or is
     * assigned: media ID, partner, version, density, allocated, last written, expiration, last
     * read, kilobytes, images, valid images, retention level, volume pool, -, restores, status
     * flags (1 frozen, 2 suspended, 8 full), then ten reserved fields.
     * {@code bpmedialist -mcontents -ev m [-owner o]}: a header line (media ID, owner, density,
     * pool, allocated) and a line per image on the medium: -, backup ID, created, expiration,
     * retention level, fragment, file number, block size, seven reserved fields, copy.
     * {@code bpmedialist -summary [-owner o] [-p pool] -brief|-v}: a text summary of the media by
     * state (and, verbose, one line per medium).
     */
    public static int bpmedialist(Invocation inv) {
        Map<String, Medium> media = media(inv);
        String only = inv.value("-ev");
        if (only != null) {
            media.keySet().retainAll(java.util.Collections.singleton(only));
        }
        String owner = inv.value("-owner");
        if (owner != null) {
            media.values().removeIf(m -> !owner.equalsIgnoreCase(m.volume.getOrDefault("owner", inv.host())));
        }
        String pool = inv.value("-p");
        if (pool != null) {
            media.values().removeIf(m -> !pool.equals(m.volume.getOrDefault("pool", "")));
        }
        if (media.isEmpty()) {
            return inv.fail(NONE_FOUND, "no entity was found");
        }
        if (inv.args().contains("-mcontents")) {
            if (only == null) {
                return inv.fail(INVALID, "-mcontents needs -ev media_id");
            }
            Medium m = media.get(only);
            if (m.copies.isEmpty()) {
                return inv.fail(NONE_FOUND, "no images on " + only);
            }
            inv.out(String.join(" ", m.id, m.volume.getOrDefault("owner", inv.host()), m.density(),
                m.volume.getOrDefault("pool", "None"), Long.toString(m.allocated())));
            for (Map<String, String> c : m.copies) {
                inv.out(String.join(" ", "0", c.get("backup_id"), c.get("backup_time"), c.get("expiration"),
                    c.get("retention"), "1", c.getOrDefault("file_number", "0"), c.getOrDefault("block_size", "262144"),
                    "0", "0", "0", "0", "0", "0", "0", c.get("copy")));
            }
            return 0;
        }
        if (inv.args().contains("-summary")) {
            int[] counts = new int[4];
            List<String> detail = new ArrayList<>();
            for (Medium m : media.values()) {
                int state = m.status();
                int slot = (state & FROZEN) != 0 ? 1 : (state & SUSPENDED) != 0 ? 2 : (state & FULL) != 0 ? 3 : 0;
                counts[slot]++;
                detail.add("  " + m.id + "  " + new String[] {"ACTIVE", "FROZEN", "SUSPENDED", "FULL"}[slot]
                    + "  images " + m.copies.size() + "  kilobytes " + m.kbytes());
            }
            inv.out("Server Host = " + inv.host());
            inv.out("");
            inv.out("Media summary" + (pool != null ? " for volume pool " + pool : "") + ":");
            inv.out("  Active media:    " + counts[0]);
            inv.out("  Frozen media:    " + counts[1]);
            inv.out("  Suspended media: " + counts[2]);
            inv.out("  Full media:      " + counts[3]);
            if (inv.args().contains("-v")) {
                inv.out("");
                detail.forEach(inv::out);
            }
            return 0;
        }
        for (Medium m : media.values()) {
            List<String> f = new ArrayList<>();
            f.add(m.id);
            f.add("-");
            f.add("50");
            f.add(m.density());
            f.add(Long.toString(m.allocated()));
            f.add(Long.toString(m.lastWritten()));
            f.add(Long.toString(m.expiration()));
            f.add(m.volume.getOrDefault("last_mount", "0"));
            f.add(Long.toString(m.kbytes()));
            f.add(Integer.toString(m.copies.size()));
            f.add(Integer.toString(m.copies.size()));
            f.add(m.copies.isEmpty() ? "0" : m.copies.get(0).get("retention"));
            f.add(m.volume.getOrDefault("pool", "None"));
            f.add("0");
            f.add(m.volume.getOrDefault("restores", "0"));
            f.add("0x" + Integer.toHexString(m.status()));
            while (f.size() < 26) {
                f.add("0");
            }
            inv.out(String.join(" ", f));
        }
        return 0;
    }

    /**
     * {@code bpimagelist -media -l -X -d start -e end [-server s]}: a line per tape written in the
     * range: media ID, server, last written, times written, kilobytes, retention level, on hold.
     */
    public static int bpimagelistMedia(Invocation inv) {
        long start = number(inv.value("-d"), 0);
        long end = number(inv.value("-e"), Long.MAX_VALUE);
        if (end < start) {
            return inv.fail(INVALID, "the end time is before the start time");
        }
        String server = inv.value("-server");
        int lines = 0;
        for (Medium m : media(inv).values()) {
            List<Map<String, String>> written = new ArrayList<>();
            for (Map<String, String> c : m.copies) {
                long time = number(c.getOrDefault("written", c.get("backup_time")), 0);
                if (time >= start && time <= end
                        && (server == null || server.equalsIgnoreCase(c.get("media_server")))) {
                    written.add(c);
                }
            }
            if (written.isEmpty()) {
                continue;
            }
            long kbytes = 0;
            boolean hold = false;
            for (Map<String, String> c : written) {
                kbytes += number(c.get("kbytes"), 0);
                hold |= "1".equals(c.get("hold"));
            }
            Map<String, String> last = written.get(written.size() - 1);
            inv.out(String.join(" ", m.id, last.get("media_server"),
                last.getOrDefault("written", last.get("backup_time")), Integer.toString(written.size()),
                Long.toString(kbytes), last.get("retention"), hold ? "1" : "0"));
            lines++;
        }
        return lines == 0 ? inv.fail(NONE_FOUND, "no entity was found") : 0;
    }

    /** A removable medium with the copies on it, by media ID. */
    private static final class Medium {
        final String id;
        final Map<String, String> volume;
        final List<Map<String, String>> copies = new ArrayList<>();

        Medium(String id, Map<String, String> volume) {
            this.id = id;
            this.volume = volume;
        }

        String density() {
            return copies.isEmpty() ? "0" : copies.get(0).getOrDefault("density", "0");
        }

        long allocated() {
            long first = number(volume.get("assigned"), 0);
            for (Map<String, String> c : copies) {
                long time = number(c.get("backup_time"), 0);
                first = first == 0 || time < first ? time : first;
            }
            return first;
        }

        long lastWritten() {
            long last = 0;
            for (Map<String, String> c : copies) {
                last = Math.max(last, number(c.getOrDefault("written", c.get("backup_time")), 0));
            }
            return last;
        }

        long expiration() {
            long last = number(volume.get("expiration"), 0);
            for (Map<String, String> c : copies) {
                last = Math.max(last, number(c.get("expiration"), 0));
            }
            return last;
        }

        long kbytes() {
            long sum = 0;
            for (Map<String, String> c : copies) {
                sum += number(c.get("kbytes"), 0);
            }
            return sum;
        }

        int status() {
            int status = (int) number(volume.get("status"), 0);
            if ("1".equals(volume.get("frozen"))) {
                status |= FROZEN;
            }
            if ("1".equals(volume.get("suspended"))) {
                status |= SUSPENDED;
            }
            return status;
        }
    }

    /** The removable media that hold copies or are assigned, by media ID. */
    private static Map<String, Medium> media(Invocation inv) {
        Map<String, Medium> media = new TreeMap<>();
        for (Map<String, String> v : inv.state().list(VOLUMES)) {
            if (number(v.get("assigned"), 0) > 0) {
                media.put(v.get("media_id"), new Medium(v.get("media_id"), v));
            }
        }
        for (Map<String, String> c : records(inv, IMAGES)) {
            if (!REMOVABLE.equals(c.get("media_type"))) {
                continue;
            }
            Medium m = media.get(c.get("media_id"));
            if (m == null) {
                Map<String, String> volume = inv.state().find(VOLUMES, "media_id", c.get("media_id"));
                m = new Medium(c.get("media_id"), volume != null ? volume : new LinkedHashMap<>());
                media.put(m.id, m);
            }
            m.copies.add(c);
        }
        return media;
    }

    /** The records of the table, with the times given relative to the server's start resolved. */
    private static List<Map<String, String>> records(Invocation inv, String table) {
        List<Map<String, String>> records = inv.state().list(table);
        for (Map<String, String> r : records) {
            r.replaceAll((key, value) -> resolveTimes(value));
        }
        return records;
    }

    private static String resolveTimes(String value) {
        Matcher m = RELATIVE_TIME.matcher(value);
        StringBuilder resolved = new StringBuilder();
        while (m.find()) {
            long offset = 0;
            if (m.group(1) != null) {
                offset = Long.parseLong(m.group(2)) * UNIT_SECONDS["smhd".indexOf(m.group(3))];
                offset = "-".equals(m.group(1)) ? -offset : offset;
            }
            m.appendReplacement(resolved, Long.toString(started + offset));
        }
        return m.appendTail(resolved).toString();
    }

    private static long number(String value, long otherwise) {
        try {
            return value == null ? otherwise : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
