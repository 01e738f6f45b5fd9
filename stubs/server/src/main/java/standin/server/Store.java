/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product.
 */
package standin.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

/**
 * The stand-in's state: named tables of records, each record an ordered map of keys to values.
 * Every {@code *.tbl} file in the data folder seeds the table named after the file:
 * <pre>
 *   # comment
 *   name = master1
 *   type = master
 *
 *   name = media1
 * </pre>
 * {@code key = value} lines, a blank line between records. The text {@code @MASTER@} in a value
 * is replaced by the master server's name. Every change is appended to the journal.
 */
public final class Store {

    private final Map<String, List<Map<String, String>>> tables = new TreeMap<>();
    private final Journal journal;

    public Store(Journal journal) {
        this.journal = journal;
    }

    /** Loads every {@code *.tbl} file of dir; {@code master} replaces {@code @MASTER@}. */
    public synchronized void load(Path dir, String master) throws IOException {
        if (!Files.isDirectory(dir)) {
            return;
        }
        try (Stream<Path> files = Files.list(dir)) {
            for (Path f : (Iterable<Path>) files.sorted()::iterator) {
                String name = f.getFileName().toString();
                if (name.endsWith(".tbl") && Files.isRegularFile(f)) {
                    tables.put(name.substring(0, name.length() - 4),
                            parse(Files.readAllLines(f, StandardCharsets.UTF_8), master));
                }
            }
        }
    }

    static List<Map<String, String>> parse(List<String> lines, String master) {
        List<Map<String, String>> records = new ArrayList<>();
        Map<String, String> record = null;
        for (String raw : lines) {
            String line = raw.trim();
            if (line.startsWith("#")) {
                continue;
            }
            if (line.isEmpty()) {
                record = null;
                continue;
            }
            int eq = line.indexOf('=');
            if (eq <= 0) {
                throw new IllegalArgumentException("not a key = value line: " + raw);
            }
            if (record == null) {
                record = new LinkedHashMap<>();
                records.add(record);
            }
            record.put(line.substring(0, eq).trim(),
                    line.substring(eq + 1).trim().replace("@MASTER@", master));
        }
        return records;
    }

    /** Copies of all records of the table, in order (empty for an unknown table). */
    public synchronized List<Map<String, String>> list(String table) {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> r : tables.getOrDefault(table, Collections.emptyList())) {
            copy.add(new LinkedHashMap<>(r));
        }
        return copy;
    }

    /** A copy of the first record whose key has the value (ignoring case), or null. */
    public synchronized Map<String, String> find(String table, String key, String value) {
        Map<String, String> r = locate(table, key, value);
        return r == null ? null : new LinkedHashMap<>(r);
    }

    public synchronized void add(String table, Map<String, String> record, String user) {
        tables.computeIfAbsent(table, t -> new ArrayList<>()).add(new LinkedHashMap<>(record));
        journal.append(user, "add " + table + " " + record);
    }

    /**
     * Sets the given keys on the first record whose key has the value; a null value removes the
     * key. False when there is no such record.
     */
    public synchronized boolean change(String table, String key, String value,
            Map<String, String> changes, String user) {
        Map<String, String> r = locate(table, key, value);
        if (r == null) {
            return false;
        }
        for (Map.Entry<String, String> e : changes.entrySet()) {
            if (e.getValue() == null) {
                r.remove(e.getKey());
            } else {
                r.put(e.getKey(), e.getValue());
            }
        }
        journal.append(user, "change " + table + " " + key + "=" + value + " " + changes);
        return true;
    }

    /** Deletes the first record whose key has the value; false when there is none. */
    public synchronized boolean delete(String table, String key, String value, String user) {
        Map<String, String> r = locate(table, key, value);
        if (r == null) {
            return false;
        }
        tables.get(table).remove(r);
        journal.append(user, "delete " + table + " " + key + "=" + value);
        return true;
    }

    private Map<String, String> locate(String table, String key, String value) {
        for (Map<String, String> r : tables.getOrDefault(table, Collections.emptyList())) {
            if (value != null && value.equalsIgnoreCase(r.get(key))) {
                return r;
            }
        }
        return null;
    }
}
