/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product. It backs up
 * and recovers no catalog: the configuration is a record of the state and a recovery writes its
 * log from the disaster recovery file it is given.
 */
package standin.server.handlers;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.server.CommandHandler;
import standin.server.Invocation;

/**
 * The offline catalog backup configuration (table <code>catalog_sync</code>, one record:
 * media_server, backup_when, priority, last_id, s1_id, s1_type, s1_density, s2_id, s2_type,
 * s2_density, paths separated by '|'; a type is -1 none, 0 disk, 1 removable media) and the
 * catalog recovery:
 * <ul>
 * <li>{@code bpsyncinfo -l -M master}: "SYNC 0 when priority" and the "SYNCSERV" line of 21 fields
 * followed by the catalog paths;</li>
 * <li>{@code bpsyncinfo -M master -ms server -id1 id -mt1 type [-d1 density] [-id2 ...] -bw when
 * -prio priority -paths path...} (types as the console counts them: 0 none, 1 disk, 2 removable):
 * saves the configuration;</li>
 * <li>{@code bpsyncinfo -doBackup -M master}: records the time of a backup started by hand;</li>
 * <li>{@code bprecover -ldr -path file}: reads a disaster recovery file ("KEY = value" lines with
 * BACKUP_ID and MEDIA) and prints the backup ID, then what it needs; {@code bprecover -ldr -m id
 * -d density -M host} does so for the catalog backup whose file names that media;</li>
 * <li>{@code bprecover -r -imgdb -full|-partial -bid id [-priority p] -L log}: the recovery, which
 * writes its progress to the log and fails for a backup ID that is not one of the catalog
 * backups of table <code>catalog_backups</code> (status 5).</li>
 * </ul>
 */
public final class CatalogCommands implements CommandHandler {

    private static final String SYNC = "catalog_sync";

    @Override
    public String[] programs() {
        return new String[] {"bpsyncinfo", "bprecover"};
    }

    @Override
    public int run(Invocation inv) throws Exception {
        return "bpsyncinfo".equals(inv.program()) ? bpsyncinfo(inv) : bprecover(inv);
    }

    private static Map<String, String> sync(Invocation inv) {
        List<Map<String, String>> rows = inv.state().list(SYNC);
        return rows.isEmpty() ? new LinkedHashMap<>() : rows.get(0);
    }

    private static int bpsyncinfo(Invocation inv) {
        Map<String, String> s = sync(inv);
        if (inv.args().contains("-l")) {
            inv.out("SYNC 0 " + s.getOrDefault("backup_when", "0") + " " + s.getOrDefault("priority", "0"));
            StringBuilder line = new StringBuilder("SYNCSERV ").append(s.getOrDefault("media_server", inv.host()));
            line.append(' ').append(field(s.get("last_id")));
            line.append(' ').append(field(s.get("s1_id"))).append(' ').append(s.getOrDefault("s1_type", "-1"))
                .append(' ').append(s.getOrDefault("s1_density", "0")).append(" 0 0 0 0");
            line.append(' ').append(field(s.get("s2_id"))).append(' ').append(s.getOrDefault("s2_type", "-1"))
                .append(' ').append(s.getOrDefault("s2_density", "0")).append(" 0 0 0 0 0 0 0 0");
            for (String path : s.getOrDefault("paths", "").split("\\|")) {
                if (!path.isEmpty()) {
                    line.append(" \"").append(path).append('"');
                }
            }
            inv.out(line.toString());
            return 0;
        }
        Map<String, String> changes = new LinkedHashMap<>();
        if (inv.args().contains("-doBackup")) {
            changes.put("last_backup", String.valueOf(System.currentTimeMillis() / 1000));
        } else {
            String server = inv.value("-ms");
            if (server == null || inv.value("-id1") == null) {
                return inv.fail(20, "bpsyncinfo: the media server and the first media are needed");
            }
            changes.put("media_server", server);
            media(inv, changes, "1");
            media(inv, changes, "2");
            changes.put("backup_when", valueOr(inv.value("-bw"), "0"));
            changes.put("priority", valueOr(inv.value("-prio"), "0"));
            int from = inv.args().indexOf("-paths");
            List<String> paths = (from < 0) ? new ArrayList<>() : inv.args().subList(from + 1, inv.args().size());
            changes.put("paths", String.join("|", paths));
        }
        if (inv.state().list(SYNC).isEmpty()) {
            changes.put("id", "1");
            inv.state().add(SYNC, changes, inv.user());
        } else {
            inv.state().change(SYNC, "id", s.getOrDefault("id", "1"), changes, inv.user());
        }
        return 0;
    }

    /** The media number's ID, type (the console's type less one) and density, or none. */
    private static void media(Invocation inv, Map<String, String> changes, String number) {
        String id = inv.value("-id" + number);
        int type = Integer.parseInt(valueOr(inv.value("-mt" + number), "0"));
        boolean none = (id == null || id.isEmpty() || type == 0);
        changes.put("s" + number + "_id", none ? "" : id);
        changes.put("s" + number + "_type", String.valueOf(none ? -1 : type - 1));
        changes.put("s" + number + "_density", valueOr(inv.value("-d" + number), "0"));
    }

    private static String field(String value) {
        return (value == null || value.isEmpty()) ? "*NULL*" : "\"" + value + "\"";
    }

    private static String valueOr(String value, String otherwise) {
        return (value == null) ? otherwise : value;
    }

    private static int bprecover(Invocation inv) throws Exception {
        if (inv.args().contains("-ldr") && inv.value("-m") != null) {
            return fromMedia(inv, inv.value("-m"));
        }
        if (inv.args().contains("-ldr")) {
            String path = inv.value("-path");
            Path file = (path == null) ? null : inv.files().resolve(inv.host(), path);
            if (file == null || !Files.isRegularFile(file)) {
                return refuse(inv, 2, "cannot read the disaster recovery file " + path);
            }
            Map<String, String> dr = keyValues(Files.readAllLines(file, StandardCharsets.UTF_8));
            if (!dr.containsKey("BACKUP_ID")) {
                return refuse(inv, 5, path + " is not a disaster recovery file");
            }
            inv.out(dr.get("BACKUP_ID"));
            inv.out("Media needed: " + dr.getOrDefault("MEDIA", "disk"));
            return 0;
        }
        String backupId = inv.value("-bid");
        String log = inv.value("-L");
        if (log == null) {
            return inv.fail(20, "bprecover: no log file");
        }
        List<String> lines = new ArrayList<>();
        lines.add("Recovering the catalog of " + inv.host() + " from backup " + backupId);
        boolean known = backupId != null && inv.state().find("catalog_backups", "backup_id", backupId) != null;
        int status = 0;
        if (!known) {
            lines.add("Backup " + backupId + " is not in the catalog");
            status = 5;
        } else {
            lines.add(inv.args().contains("-partial") ? "Recovered the catalog files" : "Recovered the entire catalog");
        }
        lines.add("Catalog recovery ended with status " + status);
        Path file = inv.files().resolve(inv.host(), log);
        Files.createDirectories(file.getParent());
        Files.write(file, lines, StandardCharsets.UTF_8);
        for (String line : lines) {
            inv.out(line);
        }
        return status == 0 ? 0 : inv.fail(status, lines.get(1));
    }

    /** The catalog backup whose disaster recovery file names the media, as -ldr -path prints it. */
    private static int fromMedia(Invocation inv, String mediaId) throws Exception {
        for (Map<String, String> backup : inv.state().list("catalog_backups")) {
            Path file = inv.files().resolve(inv.host(), backup.getOrDefault("dr_file", ""));
            if (Files.isRegularFile(file)) {
                Map<String, String> dr = keyValues(Files.readAllLines(file, StandardCharsets.UTF_8));
                if (mediaId.equalsIgnoreCase(dr.get("MEDIA"))) {
                    inv.out(dr.getOrDefault("BACKUP_ID", backup.get("backup_id")));
                    inv.out("Media needed: " + mediaId);
                    return 0;
                }
            }
        }
        return refuse(inv, 5, "no catalog backup on media " + mediaId);
    }

    /** bprecover -ldr tells why it refuses on its output, where the console reads it, as well. */
    private static int refuse(Invocation inv, int status, String message) {
        inv.out(message);
        return inv.fail(status, message);
    }

    private static Map<String, String> keyValues(List<String> lines) {
        Map<String, String> values = new LinkedHashMap<>();
        for (String line : lines) {
            int eq = line.indexOf('=');
            if (eq > 0) {
                values.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        }
        return values;
    }
}
