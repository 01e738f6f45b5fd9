/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product.
 */
package standin.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * The stand-in's users, from {@code users.conf}: one {@code user = password} a line, and
 * {@code user.apps = App/Sub App/*} naming what {@code getAuthorization(app, sub)} grants the user
 * (keys holding a dot are such attributes, not users). {@code #} starts a comment.
 */
public final class Users {

    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String[]> apps = new HashMap<>();

    public Users(Path file) throws IOException {
        for (String raw : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            String line = raw.trim();
            int eq = line.indexOf('=');
            if (line.startsWith("#") || eq <= 0) {
                continue;
            }
            String key = line.substring(0, eq).trim();
            String value = line.substring(eq + 1).trim();
            if (key.endsWith(".apps")) {
                apps.put(key.substring(0, key.length() - 5), value.split("\\s+"));
            } else if (key.indexOf('.') < 0) {
                passwords.put(key, value);
            }
        }
    }

    /** {@link Protocol#OK}, {@link Protocol#NO_SUCH_USER} or {@link Protocol#BAD_PASSWORD}. */
    public int check(String user, String mangled, String salt) {
        String password = passwords.get(user);
        if (password == null) {
            return Protocol.NO_SUCH_USER;
        }
        return password.equals(unmangle(Protocol.LOGON_KEY, salt, mangled))
                ? Protocol.OK : Protocol.BAD_PASSWORD;
    }

    public boolean authorized(String user, String app, String sub) {
        for (String grant : apps.getOrDefault(user, new String[0])) {
            if (grant.equals("*") || grant.equalsIgnoreCase(app + "/" + sub)
                    || grant.equalsIgnoreCase(app + "/*")) {
                return true;
            }
        }
        return false;
    }

    /**
     * The inverse of the console's {@code VMangle.mangle(key, salt, text)}: hex digits XOR-ed with
     * the SHA-256 key stream of key and salt. Null when the text is not such hex.
     */
    static String unmangle(String key, String salt, String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            return null;
        }
        byte[] data = new byte[hex.length() / 2];
        try {
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] block = null;
            for (int i = 0; i < data.length; i++) {
                if (i % 32 == 0) {
                    block = digest.digest((key + "\0" + salt + "\0" + (i / 32))
                            .getBytes(StandardCharsets.UTF_8));
                }
                data[i] ^= block[i % 32];
            }
        } catch (NumberFormatException | NoSuchAlgorithmException e) {
            return null;
        }
        return new String(data, StandardCharsets.UTF_8);
    }
}
