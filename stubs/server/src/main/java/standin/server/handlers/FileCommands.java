/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product.
 */
package standin.server.handlers;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import standin.server.CommandHandler;
import standin.server.Invocation;
import standin.server.Protocol;

/**
 * The file commands the console runs on the master: {@code rm}/{@code erase} (a "*" in the last
 * part of a path matches any text), {@code ls -la} of one file and {@code ln -s target link} (a
 * redirected progress log), over the sandbox.
 */
public class FileCommands implements CommandHandler {

    public String[] programs() {
        return new String[] {"rm", "erase", "ls", "ln"};
    }

    public int run(Invocation inv) throws Exception {
        List<String> paths = new ArrayList<>();
        for (String a : inv.args()) {
            if (!a.startsWith("-")) {
                paths.add(a);
            }
        }
        if (paths.isEmpty()) {
            return inv.fail(Protocol.FAILED, inv.program() + ": no file named");
        }
        if (inv.program().equals("ls")) {
            return ls(inv, paths);
        }
        if (inv.program().equals("ln")) {
            if (paths.size() != 2) {
                return inv.fail(Protocol.FAILED, "ln: a target and a link are needed");
            }
            Path link = inv.files().resolve(null, paths.get(1));
            Files.createDirectories(link.getParent());
            Files.createSymbolicLink(link, inv.files().resolve(null, paths.get(0)));
            return 0;
        }
        int status = 0;
        for (String path : paths) {
            List<Path> matches = matches(inv, path);
            if (matches.isEmpty()) {
                status = inv.fail(Protocol.FAILED, path + ": no such file");
            }
            for (Path p : matches) {
                Files.delete(p);
            }
        }
        return status;
    }

    /** The sandbox files a path names; a "*" in its last part matches any text. */
    private static List<Path> matches(Invocation inv, String path) throws IOException {
        List<Path> out = new ArrayList<>();
        int slash = path.lastIndexOf('/');
        String name = path.substring(slash + 1);
        if (!name.contains("*")) {
            Path p = inv.files().resolve(null, path);
            if (Files.exists(p, LinkOption.NOFOLLOW_LINKS) && !Files.isDirectory(p)) {
                out.add(p);
            }
            return out;
        }
        Path dir = inv.files().resolve(null, path.substring(0, slash + 1));
        if (!Files.isDirectory(dir)) {
            return out;
        }
        String regex = ("\\Q" + name + "\\E").replace("*", "\\E.*\\Q");
        try (DirectoryStream<Path> entries = Files.newDirectoryStream(dir)) {
            for (Path p : entries) {
                if (!Files.isDirectory(p) && p.getFileName().toString().matches(regex)) {
                    out.add(p);
                }
            }
        }
        return out;
    }

    /** {@code ls -la file}: "mode links owner group size mtime name", "-> target" for a link. */
    private static int ls(Invocation inv, List<String> paths) throws IOException {
        for (String path : paths) {
            Path p = inv.files().resolve(null, path);
            if (!Files.exists(p, LinkOption.NOFOLLOW_LINKS)) {
                return inv.fail(Protocol.FILE_NOT_FOUND, path + ": no such file");
            }
            boolean link = Files.isSymbolicLink(p);
            inv.out((link ? "l" : Files.isDirectory(p) ? "d" : "-") + "rw-r--r-- 1 " + inv.user() + " " + inv.user()
                    + " " + Files.size(p) + " " + Files.getLastModifiedTime(p, LinkOption.NOFOLLOW_LINKS).toMillis()
                    + " " + path + (link ? " -> " + Files.readSymbolicLink(p) : ""));
        }
        return 0;
    }
}
