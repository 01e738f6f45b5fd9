/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product.
 */
package standin.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each host's configuration: the {@code KEY = value} lines of {@code <install>/netbackup/bp.conf}
 * in that host's part of the sandbox (install path from the host's {@code hosts} record, default
 * {@code /usr/openv/}). A key may appear on several lines. The configuration answer also gives
 * the defaults ({@code config_defaults}) of the settings the host does not set.
 */
public final class HostConfigs {

    private final Store state;
    private final Sandbox files;
    private final Journal journal;

    HostConfigs(Store state, Sandbox files, Journal journal) {
        this.state = state;
        this.files = files;
        this.journal = journal;
    }

    /** The install path of a host, ending in "/". */
    public String installPath(String host) {
        Map<String, String> r = files.isMaster(host)
                ? state.find("hosts", "type", "master") : state.find("hosts", "name", host);
        String path = r == null || r.get("install_path") == null ? "/usr/openv/" : r.get("install_path");
        return path.endsWith("/") ? path : path + "/";
    }

    private Path file(String host) {
        return files.resolve(host, installPath(host) + "netbackup/bp.conf");
    }

    /** The host's configuration lines, or null when it has none. */
    public synchronized List<String> read(String host) throws IOException {
        Path f = file(host);
        return Files.isRegularFile(f) ? Files.readAllLines(f, StandardCharsets.UTF_8) : null;
    }

    /**
     * The host's configuration as the server answers it: its lines, then {@code KEY = value} for
     * each setting of the {@code config_defaults} table for its host type (one of the types the
     * record lists) that it does not set; null when it has none.
     */
    public List<String> answer(String host) throws IOException {
        List<String> lines = read(host);
        if (lines == null) {
            return null;
        }
        Map<String, String> r = files.isMaster(host)
                ? state.find("hosts", "type", "master") : state.find("hosts", "name", host);
        String type = r == null ? null : r.get("type");
        List<String> answer = new ArrayList<>(lines);
        for (Map<String, String> d : state.list("config_defaults")) {
            if (Arrays.asList(d.get("type").split(" ")).contains(type)
                    && values(host, d.get("name")).isEmpty()) {
                answer.add(d.get("name") + " = " + d.get("value"));
            }
        }
        return answer;
    }

    /** The values of one key, in order (empty when absent). */
    public List<String> values(String host, String key) throws IOException {
        List<String> values = new ArrayList<>();
        List<String> lines = read(host);
        for (String line : lines == null ? new ArrayList<String>() : lines) {
            int eq = line.indexOf('=');
            String k = (eq < 0 ? line : line.substring(0, eq)).trim();
            if (k.equalsIgnoreCase(key)) {
                values.add(eq < 0 ? "" : line.substring(eq + 1).trim());
            }
        }
        return values;
    }

    /**
     * Sets every key named in the update lines to the values given there, in their order, keeping
     * other keys; {@code KEY =} with no value removes the key, a bare {@code KEY} sets a tag.
     */
    public synchronized void update(String host, List<String> update, String user) throws IOException {
        Map<String, List<String>> next = new LinkedHashMap<>();
        for (String line : update) {
            if (line.trim().isEmpty()) {
                continue;
            }
            int eq = line.indexOf('=');
            String key = (eq < 0 ? line : line.substring(0, eq)).trim();
            List<String> lines = next.computeIfAbsent(key, k -> new ArrayList<>());
            if (eq < 0) {
                lines.add(key);
            } else if (!line.substring(eq + 1).trim().isEmpty()) {
                lines.add(key + " = " + line.substring(eq + 1).trim());
            }
        }
        List<String> old = read(host);
        List<String> result = new ArrayList<>();
        for (String line : old == null ? new ArrayList<String>() : old) {
            int eq = line.indexOf('=');
            String key = (eq < 0 ? line : line.substring(0, eq)).trim();
            List<String> replacement = next.remove(key);
            if (replacement != null) {
                result.addAll(replacement);
                next.put(key, new ArrayList<>());
            } else if (!next.containsKey(key)) {
                result.add(line);
            }
        }
        for (List<String> lines : next.values()) {
            result.addAll(lines);
        }
        Path f = file(host);
        Files.createDirectories(f.getParent());
        Files.write(f, result, StandardCharsets.UTF_8);
        journal.append(user, "config " + host + " " + update);
    }
}
