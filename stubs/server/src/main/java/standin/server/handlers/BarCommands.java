/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product.
 */
package standin.server.handlers;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import standin.server.CommandHandler;
import standin.server.Invocation;
import standin.server.Protocol;

/**
 * The commands of the backup, archive and restore client, over the backup images held in the
 * {@code bar_images} table: a client's images, each with its backup time, schedule type and the
 * catalog of the files it holds (no data is stored, and no backup runs).
 * <ul>
 * <li>{@code bpbackup}/{@code bparchive -f list -L log}: a new image of the listed files as they
 *   are in the client's files (the sandbox); an archive then removes them.</li>
 * <li>{@code bplist}: the catalog lines of a directory over a date range; with {@code -flops
 *   16384} the virtual machine facts of the client's latest virtual machine image.</li>
 * <li>{@code bprestore -f list [-R renames] -L log}: writes the listed files of the images back
 *   into the destination client's files, renamed as asked; a virtual machine restore puts the
 *   machine into the {@code vm_machines} inventory.</li>
 * <li>{@code bpclimagelist} (its client's forms, {@link #bpclimagelist}): image history, the likely
 *   start date, the media a preview needs. The program is registered by the bare metal restore
 *   handler, which hands these forms here.</li>
 * <li>{@code bpimagelist}, {@code nbdevquery}: the image fragments and the media servers of a
 *   disk medium; {@code bpplclients -allunique}: the clients. The reports' form {@code bpimagelist
 *   -media} is answered by {@link ReportCommands#bpimagelistMedia}.</li>
 * </ul>
 * Every backup and restore is a job of the {@code bar_jobs} table, with a progress log and a job
 * file in the user's {@code user_ops} folders that the client's task progress reads.
 */
public class BarCommands implements CommandHandler {

    static final String IMAGES = "bar_images";
    static final String JOBS = "bar_jobs";
    static final String VMS = "vm_machines";

    /** Status of a request that finds nothing. */
    static final int NONE_FOUND = 227;
    /** Status of a restore that finds none of the files it was asked for. */
    static final int NOTHING_RESTORED = 5;
    /** Status of a backup none of whose files exists. */
    static final int NO_FILES = 71;
    /** Status of a virtual machine restore that would replace a machine it may not. */
    static final int VM_EXISTS = 2820;

    private static final int DIR_MODE = 040755;
    private static final int FILE_MODE = 0100644;
    private static final int VM_FLOPS = 16384;
    /** Policy types of virtual machine backups. */
    private static final int VMWARE = 40;
    private static final int HYPERV = 41;
    private static final String VM_BACKUP_FLOPS = "33554432";

    /** Job types and states as the client's job files give them. */
    private static final int JOB_BACKUP = 0;
    private static final int JOB_ARCHIVE = 1;
    private static final int JOB_RESTORE = 2;

    public String[] programs() {
        return new String[] {"bpbackup", "bparchive", "bplist", "bprestore", "bpimagelist", "nbdevquery",
            "bpplclients", "SPSRecoveryAsst"};
    }

    public int run(Invocation inv) throws Exception {
        switch (inv.program()) {
        case "bpbackup":
        case "bparchive":
            return inv.args().contains("-i") ? PolicyCommands.immediateBackup(inv) : backup(inv);
        case "bplist":
            return bplist(inv);
        case "bprestore":
            return bprestore(inv);
        case "SPSRecoveryAsst":
            return spsRecovery(inv);
        case "bpimagelist":
            return bpimagelist(inv);
        case "nbdevquery":
            return nbdevquery(inv);
        case "bpplclients":
            return inv.args().contains("-allunique") ? bpplclients(inv) : PolicyCommands.policyClients(inv);
        default:
            return inv.fail(Protocol.UNKNOWN_COMMAND, inv.program() + ": command not found");
        }
    }

    // ------------------------------------------------------------------ images

    /** One backup image: its record and its catalog, path to entry. */
    static final class Image {
        final Map<String, String> record;
        final TreeMap<String, Entry> files = new TreeMap<>();

        Image(Map<String, String> record) {
            this.record = record;
            String list = record.getOrDefault("files", "");
            for (String e : list.split(";")) {
                if (!e.trim().isEmpty()) {
                    Entry entry = Entry.parse(e.trim());
                    files.put(entry.path, entry);
                }
            }
        }

        String id() {
            return record.get("id");
        }

        long time() {
            return Long.parseLong(record.get("time"));
        }

        int sched() {
            return Integer.parseInt(record.getOrDefault("sched", "0"));
        }

        String policy() {
            return record.getOrDefault("policy", "user");
        }

        int policyType() {
            return Integer.parseInt(record.getOrDefault("policy_type", "0"));
        }

        boolean isArchive() {
            return sched() == 3;
        }
    }

    /**
     * A catalog entry: {@code d|- size mtime path}, directories ending in "/"; the kind may be
     * followed by the entry's in-image value ({@code -23}: an object restored one by one).
     */
    static final class Entry {
        final boolean dir;
        final long size;
        final long mtime;
        final String path;
        final String inImage;

        Entry(boolean dir, long size, long mtime, String path) {
            this(dir, size, mtime, path, "0");
        }

        Entry(boolean dir, long size, long mtime, String path, String inImage) {
            this.dir = dir;
            this.size = size;
            this.mtime = mtime;
            this.path = path;
            this.inImage = inImage;
        }

        static Entry parse(String s) {
            String[] p = s.split(" ", 4);
            return new Entry(p[0].startsWith("d"), Long.parseLong(p[1]), Long.parseLong(p[2]), p[3],
                p[0].length() > 1 ? p[0].substring(1) : "0");
        }

        public String toString() {
            return (dir ? "d" : "-") + (inImage.equals("0") ? "" : inImage) + " " + size + " " + mtime + " " + path;
        }
    }

    /** The client's images, newest first. */
    static List<Image> images(Invocation inv, String client) {
        List<Image> out = new ArrayList<>();
        for (Map<String, String> r : inv.state().list(IMAGES)) {
            if (client == null || client.equalsIgnoreCase(r.get("client"))) {
                out.add(new Image(r));
            }
        }
        out.sort(Comparator.comparingLong(Image::time).reversed());
        return out;
    }

    /** The option's value with the shell's quotes gone; null when absent. */
    private static String opt(Invocation inv, String option) {
        String v = inv.value(option);
        return v == null ? null : v.trim();
    }

    private static long optLong(Invocation inv, String option, long dflt) {
        String v = opt(inv, option);
        try {
            return v == null ? dflt : Long.parseLong(v);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    // ------------------------------------------------------------------ backup

    /**
     * {@code bpbackup|bparchive [-k kw] -S server -h client [-t type] -M -L log -f list}.
     */
    private int backup(Invocation inv) throws IOException {
        boolean archive = inv.program().equals("bparchive");
        String client = opt(inv, "-h") != null ? opt(inv, "-h") : inv.host();
        String list = opt(inv, "-f");
        if (list == null) {
            return inv.fail(Protocol.FAILED, "no file list given (-f)");
        }
        long now = System.currentTimeMillis() / 1000;
        List<String> log = new ArrayList<>();
        log.add((archive ? "Archive" : "Backup") + " started " + new java.util.Date(now * 1000));
        List<Entry> entries = new ArrayList<>();
        List<Path> toRemove = new ArrayList<>();
        for (String wanted : Files.readAllLines(inv.files().resolve(null, list), StandardCharsets.UTF_8)) {
            wanted = unescape(wanted.trim());
            if (wanted.isEmpty()) {
                continue;
            }
            Path p = inv.files().resolve(client, wanted);
            if (!Files.exists(p)) {
                log.add("Cannot find " + wanted + ": not backed up");
                continue;
            }
            collect(inv, client, p, entries, toRemove);
        }
        int status = entries.isEmpty() ? NO_FILES : 0;
        if (!entries.isEmpty()) {
            addParents(entries);
            StringBuilder files = new StringBuilder();
            for (Entry e : entries) {
                files.append(files.length() == 0 ? "" : ";").append(e);
                if (!e.dir) {
                    log.add((archive ? "Archived " : "Backed up ") + e.path);
                }
            }
            Map<String, String> image = new LinkedHashMap<>();
            image.put("id", client + "_" + now);
            image.put("client", client);
            image.put("policy", archive ? "user_archive" : "user_backup");
            image.put("policy_type", opt(inv, "-t") == null ? "0" : opt(inv, "-t"));
            image.put("sched", archive ? "3" : "2");
            image.put("time", String.valueOf(now));
            image.put("keyword", opt(inv, "-k") == null ? "" : opt(inv, "-k"));
            image.put("kbytes", String.valueOf((entries.stream().mapToLong(e -> e.size).sum() + 1023) / 1024));
            image.put("media", "@aaaab");
            image.put("media_servers", inv.host());
            image.put("server", opt(inv, "-S") == null ? inv.host() : opt(inv, "-S"));
            image.put("files", files.toString());
            inv.state().add(IMAGES, image, inv.user());
            if (archive) {
                for (int i = toRemove.size() - 1; i >= 0; i--) {
                    Files.deleteIfExists(toRemove.get(i));
                }
            }
        }
        log.add((archive ? "Archive" : "Backup") + (status == 0 ? " completed successfully." : " failed: no files."));
        job(inv, archive ? JOB_ARCHIVE : JOB_BACKUP, opt(inv, "-L"), log, status, client);
        return status == 0 ? 0 : inv.fail(status, "none of the files to back up was found");
    }

    /** The file or directory tree at p as catalog entries; what an archive removes. */
    private static void collect(Invocation inv, String client, Path p, List<Entry> entries, List<Path> remove)
            throws IOException {
        try (Stream<Path> walk = Files.walk(p)) {
            for (Path f : (Iterable<Path>) walk::iterator) {
                boolean dir = Files.isDirectory(f);
                String path = inv.files().serverPath(client, f) + (dir ? "/" : "");
                long mtime = Files.getLastModifiedTime(f).toMillis() / 1000;
                entries.add(new Entry(dir, dir ? 0 : Files.size(f), mtime, path));
                remove.add(f);
            }
        }
    }

    /** The folders above the entries, so that the image can be browsed from "/". */
    private static void addParents(List<Entry> entries) {
        TreeMap<String, Entry> all = new TreeMap<>();
        for (Entry e : entries) {
            all.put(e.path, e);
        }
        for (Entry e : new ArrayList<>(all.values())) {
            String p = e.path.endsWith("/") ? e.path.substring(0, e.path.length() - 1) : e.path;
            for (int i = p.lastIndexOf('/'); i >= 0; i = p.lastIndexOf('/', i - 1)) {
                String parent = p.substring(0, i + 1);
                all.putIfAbsent(parent, new Entry(true, 0, e.mtime, parent));
                if (i == 0) {
                    break;
                }
            }
        }
        entries.clear();
        entries.addAll(all.values());
    }

    /** Drops the backslashes the client puts before special characters of a path. */
    private static String unescape(String path) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < path.length(); i++) {
            char c = path.charAt(i);
            if (c == '\\' && i + 1 < path.length()) {
                c = path.charAt(++i);
            }
            sb.append(c);
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ bplist

    /**
     * {@code bplist [-A] [-flops N] -S server -C client ... [-R depth] -t type ... -X -s start -e end
     * -keyword kw path}: per image in the range, newest first, the browsed directory and the
     * entries below it to the depth; with {@code -PI} the entries in any folder whose name (whose
     * path when the pattern holds a "/") fits the pattern's * and ?, {@code -I} ignoring case.
     */
    private int bplist(Invocation inv) {
        String client = opt(inv, "-C");
        long start = optLong(inv, "-s", 0);
        long end = optLong(inv, "-e", Long.MAX_VALUE);
        String flops = opt(inv, "-flops");
        if (flops != null && Long.parseLong(flops) == VM_FLOPS) {
            return vmFacts(inv, client, (int) optLong(inv, "-t", VMWARE), start, end);
        }
        boolean vmBackups = VM_BACKUP_FLOPS.equals(flops);
        boolean archive = inv.args().contains("-A");
        int depth = (int) optLong(inv, "-R", 1);
        int type = (int) optLong(inv, "-t", 0);
        String keyword = opt(inv, "-keyword");
        List<String> args = inv.args();
        String last = unescape(args.get(args.size() - 1));
        Pattern name = !args.contains("-PI") ? null : Pattern.compile(
            ("\\Q" + last + "\\E").replace("*", "\\E.*\\Q").replace("?", "\\E.\\Q"),
            args.contains("-I") ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0);
        String dir = name != null ? "/" : last;
        if (!dir.endsWith("/")) {
            dir += "/";
        }
        int lines = 0;
        for (Image image : images(inv, client)) {
            if (image.time() < start || image.time() > end || image.isArchive() != archive
                    || (vmBackups ? image.policyType() != VMWARE : image.policyType() != type)
                    || (keyword != null && !keyword.isEmpty()
                        && !image.record.getOrDefault("keyword", "").contains(keyword))) {
                continue;
            }
            List<Entry> found = new ArrayList<>();
            for (Entry e : image.files.tailMap(dir, true).values()) {
                if (!e.path.startsWith(dir)) {
                    break;
                }
                String rel = e.path.substring(dir.length());
                if (rel.endsWith("/")) {
                    rel = rel.substring(0, rel.length() - 1);
                }
                if (name != null ? name.matcher(last.contains("/") ? e.path.replaceAll("(.)/$", "$1")
                        : rel.substring(rel.lastIndexOf('/') + 1)).matches() : rel.split("/").length <= depth) {
                    found.add(e);
                }
            }
            int fileNumber = 0;
            for (Entry e : found) {
                inv.out(catalogLine(image, e, fileNumber++));
                lines++;
            }
        }
        return lines == 0 ? inv.fail(NONE_FOUND, "no entity was found") : 0;
    }

    /** One catalog line of bplist: 25 fields, the path one of them. */
    static String catalogLine(Image image, Entry e, int fileNumber) {
        return "0 0 0 0 " + e.size + " " + fileNumber + " 0 0 " + e.inImage + " " + (e.dir ? DIR_MODE : FILE_MODE)
                + " root root "
                + e.size + " " + image.time() + " " + e.mtime + " " + e.mtime + " " + e.mtime + " " + image.sched()
                + " " + image.policy().length() + " " + image.policy() + " " + e.path.length() + " " + e.path
                + " 1 0 0";
    }

    /**
     * The virtual machine facts (KEY=value) of the client's latest virtual machine image of the
     * policy type (either hypervisor type).
     */
    private int vmFacts(Invocation inv, String client, int type, long start, long end) {
        for (Image image : images(inv, client)) {
            if (image.policyType() != type || image.time() < start || image.time() > end) {
                continue;
            }
            for (Map.Entry<String, String> f : image.record.entrySet()) {
                if (f.getKey().startsWith("vm.")) {
                    for (String v : f.getValue().split(",")) {
                        inv.out(f.getKey().substring(3) + "=" + v.trim());
                    }
                }
            }
            return 0;
        }
        return inv.fail(NONE_FOUND, "no virtual machine backup of " + client + " in the date range");
    }

    // ------------------------------------------------------------------ bprestore

    /**
     * {@code bprestore ... -S server [-D dest] -C client [-X -s start -e end] [-R renames] [-K] [-k kw] ... -L log
     * -W -f list}, or a virtual machine restore when {@code -vmserver} is given, or one of the second hypervisor type
     * to the {@code -vmproxy} server ({@code -vmdk}: its files to a staging folder there). The
     * option lines of the rename file are written to the log.
     */
    private int bprestore(Invocation inv) throws IOException {
        String client = opt(inv, "-C");
        String proxy = opt(inv, "-vmproxy");
        String dest = opt(inv, "-D") != null ? opt(inv, "-D") : proxy != null ? proxy : client;
        String list = opt(inv, "-f");
        if (client == null || list == null) {
            return inv.fail(Protocol.FAILED, "client (-C) and file list (-f) are required");
        }
        List<String> log = new ArrayList<>();
        log.add("Restore started " + new java.util.Date());
        List<String[]> renames = renames(inv, opt(inv, "-R"), log);
        long start = optLong(inv, "-s", 0);
        long end = optLong(inv, "-e", Long.MAX_VALUE);
        List<Wanted> wanted = new ArrayList<>();
        for (String line : Files.readAllLines(inv.files().resolve(null, list), StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty()) {
                Wanted w = new Wanted(line);
                wanted.add(new Wanted(w.path, Math.max(w.start, start), Math.min(w.end, end)));
            }
        }
        int status;
        if (opt(inv, "-vmserver") != null) {
            status = restoreVM(inv, client, VMWARE, opt(inv, "-vmserver"), wanted, renames, log);
        } else if (proxy != null && !inv.args().contains("-vmdk")) {
            status = restoreVM(inv, client, HYPERV, proxy, wanted, renames, log);
        } else {
            status = restoreFiles(inv, client, dest, wanted, renames, inv.args().contains("-K"),
                inv.args().contains("-A"), log);
        }
        log.add(status == 0 ? "Restore completed successfully." : "Restore failed, status " + status + ".");
        job(inv, JOB_RESTORE, opt(inv, "-L"), log, status, client);
        return status == 0 ? 0 : inv.fail(status, log.get(log.size() - 2));
    }

    /**
     * {@code SPSRecoveryAsst --object_file F --start_date s --end_date e --clientname C --desthost D
     * --master M --keep 0|1 --progresslog L [--redirection_host H --redirection_virtual_server V
     * --spsrediroptions 0|1] [--nomount 1]}: the portal server items listed in F (one path a
     * line) come back to D; redirected to a path (option 1) they go below the path V, redirected
     * to a site the log names it.
     */
    private int spsRecovery(Invocation inv) throws IOException {
        String client = opt(inv, "--clientname");
        String list = opt(inv, "--object_file");
        if (client == null || list == null) {
            return inv.fail(Protocol.FAILED, "client (--clientname) and object file (--object_file) are required");
        }
        String dest = opt(inv, "--desthost") == null ? client : opt(inv, "--desthost");
        long start = optLong(inv, "--start_date", 0);
        long end = optLong(inv, "--end_date", Long.MAX_VALUE);
        List<String> log = new ArrayList<>();
        log.add("Restore started " + new java.util.Date());
        List<Wanted> wanted = new ArrayList<>();
        for (String line : Files.readAllLines(inv.files().resolve(null, list), StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty()) {
                wanted.add(new Wanted(line.trim(), start, end));
            }
        }
        List<String[]> renames = new ArrayList<>();
        String target = opt(inv, "--redirection_virtual_server");
        if (target != null && optLong(inv, "--spsrediroptions", 0) == 1) {
            String path = "/" + target.replace('\\', '/').replaceAll("^/+|/+$", "") + "/";
            renames.add(new String[] {"/", path});
        } else if (target != null) {
            log.add("Redirected to site " + target + " on web server " + opt(inv, "--redirection_host"));
        }
        if ("1".equals(opt(inv, "--nomount"))) {
            log.add("The restored databases are left offline");
        }
        int status = restoreFiles(inv, client, dest, wanted, renames, "1".equals(opt(inv, "--keep")), false, log);
        log.add(status == 0 ? "Restore completed successfully." : "Restore failed, status " + status + ".");
        job(inv, JOB_RESTORE, opt(inv, "--progresslog"), log, status, client);
        return status == 0 ? 0 : inv.fail(status, log.get(log.size() - 2));
    }

    /** A restore list line: nine fields, the path's length, the path, start, end, more. */
    static final class Wanted {
        final String path;
        final long start;
        final long end;

        Wanted(String path, long start, long end) {
            this.path = path;
            this.start = start;
            this.end = end;
        }

        Wanted(String line) {
            int at = 0;
            for (int i = 0; i < 9; i++) {
                at = line.indexOf(' ', at) + 1;
            }
            int lenEnd = line.indexOf(' ', at);
            int length = Integer.parseInt(line.substring(at, lenEnd));
            path = unescape(line.substring(lenEnd + 1, lenEnd + 1 + length));
            String[] rest = line.substring(lenEnd + 1 + length).trim().split(" ");
            start = Long.parseLong(rest[0]);
            end = Long.parseLong(rest[1]);
        }
    }

    /**
     * The "change X to Y" lines of the rename file, as {from, to} pairs; its other lines are an
     * agent's options, which the log records.
     */
    private static List<String[]> renames(Invocation inv, String file, List<String> log) throws IOException {
        List<String[]> out = new ArrayList<>();
        if (file == null || file.isEmpty()) {
            return out;
        }
        for (String line : Files.readAllLines(inv.files().resolve(null, file), StandardCharsets.UTF_8)) {
            int to = line.indexOf(" to ");
            if (line.startsWith("change ") && to > 7) {
                out.add(new String[] {line.substring(7, to), line.substring(to + 4)});
            } else if (!line.trim().isEmpty()) {
                log.add("Option " + line.trim());
            }
        }
        return out;
    }

    /**
     * Each listed path (a file, or a directory with all below it) comes back as its newest
     * version among the images of its date range (and of the keyword -k, as bplist lists them);
     * keep keeps files that exist.
     */
    private int restoreFiles(Invocation inv, String client, String dest, List<Wanted> wanted,
            List<String[]> renames, boolean keep, boolean archive, List<String> log) throws IOException {
        List<Image> images = images(inv, client);
        String keyword = opt(inv, "-k");
        int restored = 0;
        for (Wanted w : wanted) {
            Map<String, Image> newest = new TreeMap<>();
            Map<String, Entry> entries = new TreeMap<>();
            for (Image image : images) {
                if (image.time() < w.start || image.time() > w.end || image.isArchive() != archive
                        || (keyword != null && !image.record.getOrDefault("keyword", "").contains(keyword))) {
                    continue;
                }
                for (Entry e : image.files.values()) {
                    boolean match = w.path.endsWith("/") ? e.path.startsWith(w.path) : e.path.equals(w.path);
                    if (match && !e.dir && !newest.containsKey(e.path)) {
                        newest.put(e.path, image);
                        entries.put(e.path, e);
                    }
                }
            }
            if (entries.isEmpty()) {
                log.add("No backup of " + w.path + " in the date range");
            }
            for (Entry e : entries.values()) {
                String target = rename(e.path, renames);
                Path file = inv.files().resolve(dest, target);
                if (keep && Files.exists(file)) {
                    log.add("Not overwritten: " + target + " exists");
                    continue;
                }
                Files.createDirectories(file.getParent());
                Files.writeString(file, "restored from backup " + newest.get(e.path).id() + " of " + e.path + "\n",
                        StandardCharsets.UTF_8);
                Files.setLastModifiedTime(file, FileTime.fromMillis(e.mtime * 1000));
                log.add("Restored " + e.path + (target.equals(e.path) ? "" : " to " + target) + " on " + dest);
                restored++;
            }
        }
        return restored > 0 ? 0 : NOTHING_RESTORED;
    }

    /** The path after the first rename whose source it starts with. */
    private static String rename(String path, List<String[]> renames) {
        for (String[] r : renames) {
            if (path.startsWith(r[0])) {
                return r[1] + path.substring(r[0].length());
            }
        }
        return path;
    }

    /**
     * The virtual machine of the client's image of that policy type in the range comes back to
     * its own place, or where the renames (vmname, esxhost, datacenter, folder, resourcepool,
     * datastore, network) say; a machine of the second hypervisor type goes to the server it is restored to. Without
     * replacement (-K) an existing machine of that name stops it.
     */
    private int restoreVM(Invocation inv, String client, int type, String server, List<Wanted> wanted,
            List<String[]> renames, List<String> log) {
        long start = 0;
        long end = Long.MAX_VALUE;
        for (Wanted w : wanted) {
            start = Math.max(start, w.start);
            end = Math.min(end, w.end);
        }
        boolean hyperV = type == HYPERV;
        Image image = null;
        for (Image i : images(inv, client)) {
            if (i.policyType() == type && i.time() >= start && i.time() <= end) {
                image = i;
                break;
            }
        }
        if (image == null) {
            log.add("No virtual machine backup of " + client + " in the date range");
            return NOTHING_RESTORED;
        }
        Map<String, String> vm = new LinkedHashMap<>();
        vm.put("name", image.record.getOrDefault("vm.DisplayName", client));
        vm.put("esxhost", hyperV ? server : image.record.getOrDefault("vm.ESXHOST", ""));
        vm.put("datacenter", image.record.getOrDefault("vm.DataCenter", ""));
        vm.put("folder", image.record.getOrDefault("vm.Folder", ""));
        vm.put("resourcepool", image.record.getOrDefault("vm.VMRESOURCEPOOL", ""));
        vm.put("datastore", image.record.getOrDefault("vm.VMXDIR", ""));
        vm.put("network", image.record.getOrDefault("vm.VMNETWORK", ""));
        for (String[] r : renames) {
            if (vm.containsKey(r[0])) {
                vm.put(r[0], r[1]);
            } else if (r[0].equals("vmname")) {
                vm.put("name", r[1]);
            }
        }
        vm.put("server", server);
        vm.put("uuid", image.record.getOrDefault(hyperV ? "vm.HYPERV_GUID" : "vm.VMUUID", ""));
        vm.put("restored_from", image.id());
        boolean exists = inv.state().find(VMS, "name", vm.get("name")) != null;
        if (exists && inv.args().contains("-K")) {
            log.add("Virtual machine " + vm.get("name") + " exists and may not be replaced");
            return VM_EXISTS;
        }
        if (exists) {
            inv.state().delete(VMS, "name", vm.get("name"), inv.user());
        }
        inv.state().add(VMS, vm, inv.user());
        log.add("Restored virtual machine " + vm.get("name") + " to " + vm.get("server") + " (host "
                + vm.get("esxhost") + (vm.get("datastore").isEmpty() ? "" : ", datastore " + vm.get("datastore")) + ")");
        return 0;
    }

    // ------------------------------------------------------------------ jobs

    /**
     * Records the job and writes its progress log (to the -L path and the user's logs folder)
     * and its job file (the user's jobs folder, the log's name and ".j").
     */
    private static void job(Invocation inv, int type, String logPath, List<String> log, int status, String client)
            throws IOException {
        String userOps = inv.configs().installPath(null) + "netbackup/logs/user_ops/" + inv.user() + "/";
        String name = logPath == null ? "jbp" + System.currentTimeMillis() + ".log"
                : logPath.substring(logPath.lastIndexOf('/') + 1);
        List<Path> logs = new ArrayList<>();
        logs.add(inv.files().resolve(null, userOps + "logs/" + name));
        if (logPath != null) {
            logs.add(inv.files().resolve(null, logPath));
        }
        for (Path p : logs) {
            Files.createDirectories(p.getParent());
            Files.write(p, log, StandardCharsets.UTF_8);
        }
        Path jobFile = inv.files().resolve(null, userOps + "jobs/" + name + ".j");
        Files.createDirectories(jobFile.getParent());
        Files.write(jobFile, List.of("JOB_TYPE " + type, "JOB_STATE 3", "STATUS " + status), StandardCharsets.UTF_8);
        Map<String, String> job = new LinkedHashMap<>();
        job.put("name", name);
        job.put("type", type == JOB_RESTORE ? "restore" : type == JOB_ARCHIVE ? "archive" : "backup");
        job.put("client", client);
        job.put("status", String.valueOf(status));
        inv.state().add(JOBS, job, inv.user());
    }

    // ------------------------------------------------------------------ image queries

    /**
     * {@code bpclimagelist -server S -client C -ct t -t NOT_ARCHIVE|UARC ... -likelydate | -K -X -s s
     * -e e [-keyword kw]}, or {@code -X -preview file -client C -server S}. An image's line: backup
     * time, expiration, files, kilobytes, compressed (0/1), schedule type, policy type, policy and
     * keyword. The preview lists the media to mount for the images of the file's backup times; a
     * disk medium of the media table (backups made from the client go to one) is mounted by none,
     * and when no medium is needed the answer is 227.
     */
    public static int bpclimagelist(Invocation inv) throws IOException {
        String client = stripQuotes(opt(inv, "-client"));
        List<Image> images = images(inv, client);
        if (opt(inv, "-preview") != null) {
            List<String> media = new ArrayList<>();
            for (String t : Files.readAllLines(inv.files().resolve(null, opt(inv, "-preview")), StandardCharsets.UTF_8)) {
                for (Image i : images) {
                    String m = i.record.getOrDefault("media", "");
                    if (t.trim().equals(String.valueOf(i.time())) && !m.isEmpty() && !media.contains(m)
                            && !onDisk(inv, m)) {
                        media.add(m);
                    }
                }
            }
            media.forEach(inv::out);
            return media.isEmpty() ? inv.fail(NONE_FOUND, "no media are required") : 0;
        }
        boolean archive = "UARC".equals(opt(inv, "-t"));
        if (inv.args().contains("-likelydate")) {
            for (Image i : images) {
                if (i.isArchive() == archive && (archive || i.sched() == 0 || i.sched() == 2)) {
                    inv.out(String.valueOf(i.time()));
                    return 0;
                }
            }
            return inv.fail(NONE_FOUND, "no backups of " + client);
        }
        long start = optLong(inv, "-s", 0);
        long end = optLong(inv, "-e", Long.MAX_VALUE);
        String keyword = opt(inv, "-keyword");
        int lines = 0;
        for (Image i : images) {
            if (i.isArchive() != archive || i.time() < start || i.time() > end
                    || (keyword != null && !keyword.isEmpty() && !i.record.getOrDefault("keyword", "").contains(keyword))) {
                continue;
            }
            long files = i.files.values().stream().filter(e -> !e.dir).count();
            String kw = i.record.getOrDefault("keyword", "");
            inv.out(i.time() + " " + expires(inv, i) + " " + files + " " + i.record.getOrDefault("kbytes", "0") + " "
                    + i.record.getOrDefault("compressed", "0") + " " + i.sched() + " " + i.policyType() + " "
                    + i.policy() + (kw.isEmpty() ? "" : " " + kw));
            lines++;
        }
        return lines == 0 ? inv.fail(NONE_FOUND, "no backups of " + client) : 0;
    }

    /** A medium the media table holds as disk. */
    private static boolean onDisk(Invocation inv, String mediaId) {
        Map<String, String> copy = inv.state().find(ReportCommands.IMAGES, "media_id", mediaId);
        return copy != null && ReportCommands.DISK.equals(copy.get("media_type"));
    }

    /**
     * The image's expiration: its time plus the period of its retention level (level 1 unless the
     * record names one); infinity for a level of value -1.
     */
    private static long expires(Invocation inv, Image i) {
        Map<String, String> level = inv.state().find(HostPropertiesCommands.RETENTION, "level",
            i.record.getOrDefault("retention", "1"));
        long value = level == null ? -1 : Long.parseLong(level.get("value"));
        long[] unit = {3600, 86400, 7 * 86400, 30 * 86400, 365 * 86400};
        return value < 0 ? Integer.MAX_VALUE : i.time() + value * unit[Integer.parseInt(level.get("unit"))];
    }

    private static String stripQuotes(String s) {
        return s == null ? null : s.replace("\"", "");
    }

    /**
     * {@code bpimagelist -M master -client C -X -d start -e end}: an IMAGE line and a FRAG line per
     * image (media id in field 9, subtype 6 for disk).
     */
    private int bpimagelist(Invocation inv) {
        if (inv.args().contains("-media")) {
            return ReportCommands.bpimagelistMedia(inv);
        }
        String client = opt(inv, "-client");
        long start = optLong(inv, "-d", 0);
        long end = optLong(inv, "-e", Long.MAX_VALUE);
        int lines = 0;
        for (Image i : images(inv, client)) {
            if (i.time() < start || i.time() > end) {
                continue;
            }
            lines++;
            inv.out("IMAGE " + i.record.get("client") + " 0 0 0 " + i.id() + " " + i.policy() + " " + i.policyType()
                    + " 0 " + i.sched() + " " + i.time());
            inv.out("FRAG 1 1 " + i.record.getOrDefault("kbytes", "0") + " 0 0 0 1 " + i.record.getOrDefault("media", "")
                    + " " + i.record.getOrDefault("server", inv.host())
                    + " 0 0 0 0 0 0 0 0 0 0 0 0 6 0 0 0 0");
        }
        return lines == 0 ? inv.fail(NONE_FOUND, "no entity was found") : 0;
    }

    /**
     * {@code nbdevquery -l -listmediaid id... -incms}: per disk medium its media servers (the count
     * in field 15).
     */
    private int nbdevquery(Invocation inv) {
        List<String> args = inv.args();
        int from = args.indexOf("-listmediaid");
        if (from < 0) {
            return inv.fail(Protocol.FAILED, "only -listmediaid is served");
        }
        for (int a = from + 1; a < args.size() && !args.get(a).startsWith("-"); a++) {
            List<String> servers = new ArrayList<>();
            for (Map<String, String> r : inv.state().list(IMAGES)) {
                if (args.get(a).equals(r.get("media"))) {
                    for (String s : r.getOrDefault("media_servers", "").split(",")) {
                        if (!s.trim().isEmpty() && !servers.contains(s.trim())) {
                            servers.add(s.trim());
                        }
                    }
                }
            }
            if (servers.isEmpty()) {
                return inv.fail(NONE_FOUND, "no disk medium " + args.get(a));
            }
            inv.out(args.get(a) + " 0 0 0 0 0 0 0 0 0 0 0 0 0 " + servers.size() + " " + String.join(" ", servers));
        }
        return 0;
    }

    /**
     * {@code bpplclients -allunique -l -M master}: a CLIENT line per client (the hosts of type
     * client and the clients with backups).
     */
    private int bpplclients(Invocation inv) {
        if (!inv.args().contains("-allunique")) {
            return inv.fail(Protocol.FAILED, "only -allunique is served");
        }
        TreeMap<String, Map<String, String>> clients = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Map<String, String> h : inv.state().list("hosts")) {
            if ("client".equals(h.get("type"))) {
                clients.put(h.get("name"), h);
            }
        }
        for (Map<String, String> r : inv.state().list(IMAGES)) {
            Map<String, String> h = inv.state().find("hosts", "name", r.get("client"));
            clients.putIfAbsent(r.get("client"), h == null ? new LinkedHashMap<>() : h);
        }
        Map<String, String> master = inv.state().find("hosts", "type", "master");
        String dflt = master == null ? "unknown,unknown" : master.getOrDefault("platform", "unknown,unknown");
        for (Map.Entry<String, Map<String, String>> c : clients.entrySet()) {
            String[] platform = c.getValue().getOrDefault("platform", dflt).split(",");
            inv.out("CLIENT " + c.getKey() + " " + platform[0] + " " + (platform.length > 1 ? platform[1] : platform[0])
                    + " 0 0 0 0 *NULL*");
        }
        return clients.isEmpty() ? inv.fail(NONE_FOUND, "no clients") : 0;
    }
}
