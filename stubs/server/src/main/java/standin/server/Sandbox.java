/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product.
 */
package standin.server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.PosixFileAttributes;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

/**
 * The folder that stands in for the servers' file systems. The master's paths map below the root
 * ({@code /usr/openv/var/x} to {@code root/usr/openv/var/x}), another host's below
 * {@code root/hosts/<host>/}. A path is normalized first, so {@code ..} never leaves the folder.
 */
public final class Sandbox {

    private final Path root;
    private final String master;

    public Sandbox(Path root, String master) {
        this.root = root.toAbsolutePath().normalize();
        this.master = master;
    }

    public boolean isMaster(String host) {
        return host == null || host.isEmpty() || host.equalsIgnoreCase(master)
                || host.equalsIgnoreCase(master.split("\\.")[0]);
    }

    private Path hostRoot(String host) {
        return isMaster(host) ? root : root.resolve("hosts").resolve(host.toLowerCase());
    }

    /** The sandbox file for a server path on host (null or "" = the master). */
    public Path resolve(String host, String path) {
        String p = Paths.get("/", path.replace('\\', '/')).normalize().toString();
        return hostRoot(host).resolve(p.substring(1)).normalize();
    }

    /**
     * The size in bytes of the file system that holds the host's folder (while the host has none
     * yet, the nearest folder above it).
     */
    public long totalSpace(String host) {
        File folder = hostRoot(host).toFile();
        while (!folder.exists()) {
            folder = folder.getParentFile();
        }
        return folder.getTotalSpace();
    }

    /** The server path of a sandbox file on host. */
    public String serverPath(String host, Path file) {
        return "/" + hostRoot(host).relativize(file.toAbsolutePath().normalize()).toString()
                .replace('\\', '/');
    }

    /** Seeds the sandbox from a folder, replacing {@code @MASTER@} in the files' text. */
    public void seed(Path from) throws IOException {
        Files.createDirectories(root);
        if (!Files.isDirectory(from)) {
            return;
        }
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Path to = root.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) {
                    Files.createDirectories(to);
                } else {
                    Files.writeString(to, Files.readString(f, StandardCharsets.UTF_8)
                            .replace("@MASTER@", master), StandardCharsets.UTF_8);
                }
            }
        }
    }

    /** A new empty temporary file on the master; its server path. */
    public String createTemp() throws IOException {
        Path tmp = resolve(null, "/tmp");
        Files.createDirectories(tmp);
        return serverPath(null, Files.createTempFile(tmp, "jbp", ".tmp"));
    }

    /** {@code mode links owner,group size mtime-ms atime-ms}. */
    public String attributes(Path file) throws IOException {
        return describe(file) + " "
                + Files.readAttributes(file, BasicFileAttributes.class).lastAccessTime().toMillis();
    }

    /** One {@code mode links owner,group size mtime-ms name} line per entry of dir. */
    public List<String> list(Path dir, boolean recursive) throws IOException {
        List<String> lines = new ArrayList<>();
        try (Stream<Path> entries = recursive ? Files.walk(dir).skip(1) : Files.list(dir)) {
            for (Path e : (Iterable<Path>) entries.sorted()::iterator) {
                lines.add(describe(e) + " " + dir.relativize(e).toString().replace('\\', '/'));
            }
        }
        return lines;
    }

    private static String describe(Path f) throws IOException {
        BasicFileAttributes a = Files.readAttributes(f, BasicFileAttributes.class,
                LinkOption.NOFOLLOW_LINKS);
        String owner = Files.getOwner(f, LinkOption.NOFOLLOW_LINKS).getName();
        String group = owner;
        String perms = (Files.isReadable(f) ? "r" : "-") + (Files.isWritable(f) ? "w" : "-")
                + (Files.isExecutable(f) ? "x" : "-") + "------";
        try {
            PosixFileAttributes p = Files.readAttributes(f, PosixFileAttributes.class,
                    LinkOption.NOFOLLOW_LINKS);
            group = p.group().getName();
            perms = PosixFilePermissions.toString(p.permissions());
        } catch (UnsupportedOperationException e) {
            // not a POSIX file system: the owner stands for the group
        }
        return (a.isDirectory() ? "d" : a.isSymbolicLink() ? "l" : "-") + perms + " 1 " + owner
                + "," + group + " " + a.size() + " " + a.lastModifiedTime().toMillis();
    }
}
