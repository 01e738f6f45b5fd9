/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product.
 */
package standin.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Writer;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * The command channel's line protocol, shared by the console's {@code vrts.common.server.ServerRequest}
 * and this server. It is this project's own protocol.
 *
 * <h2>Framing</h2>
 * Text over TCP in UTF-8. Every message is a header line followed by exactly {@code n} value lines.
 * A value line is {@code =} followed by the value URL-encoded ({@link URLEncoder}, UTF-8), so any
 * character, line breaks included, survives; an empty line stands for null.
 * <pre>
 *   request:  VERB n          then n values (the arguments)
 *   reply:    STATUS code n   then n values: error message, aux data (Base64 bytes), output lines...
 * </pre>
 * Status 0 is success; any other value is the command's exit status or one of the codes below
 * (500 is the console's own code for a connection that failed or was lost).
 *
 * <h2>Requests</h2>
 * <pre>
 *   LOGON user mangled salt locale   log on; the password is VMangle-d with LOGON_KEY and the salt.
 *                                    Reply: [session token]
 *   ATTACH token                     join a further connection to a logged-on session
 *   LOGON_INFO                       [base path (the install path), user home, file separator,
 *                                     install base path,
 *                                     "true"/"false" Windows master, master name, nb bin path,
 *                                     admincmd path, volmgr bin path, log path]
 *   AUTHORIZE app sub                status 0 when users.conf grants app/sub to the user
 *   CREDENTIALS                      access-control credentials of the user (106: not in use)
 *   EXEC host keep raw cmdline       run a command line (parsed like a shell) on host ("" = master);
 *                                    keep "0" drops the output; raw "1" also returns it as aux bytes
 *   EXECV host keep arg0 arg1 ...    run the pieces of a command line, joined with spaces
 *   BACKGROUND host cmdline          start a command line and answer at once
 *   REQUEST name arg...              a named request (getStUnitAndGroupList, ...), answered by the
 *                                    command handler registered under that name
 *   READ host path first count       the file's lines (first is 1-based; count 0 = to the end)
 *   WRITE host path charset line...  write the lines to path (charset UTF-8 or ISO-8859-1)
 *   WRITE_TEMP charset line...       write the lines to a new temporary file; reply [its path]
 *   ATTR path                        one line: mode links owner,group size mtime-ms atime-ms
 *   LIST dir recursive               one line per entry: mode links owner,group size mtime-ms name
 *   REALDIR path                     [the path with links resolved]
 *   GET_CONFIG host                  the host's KEY = value configuration lines, then the defaults
 *                                    of the settings it does not set (227: none)
 *   UPDATE_CONFIG host line...       set the keys named in the lines (all values of a key at once;
 *                                    "KEY =" with no value removes the key)
 *   HOST_INFO host                   [Type;HW,OS;version;product;release;release number;bin path;
 *                                     platform;host type;listed in config 1/0;release], cipher lines
 *   BYE                              close the connection
 * </pre>
 * Paths are the server's own paths (e.g. {@code /usr/openv/netbackup/bp.conf}); the stand-in
 * maps them into its sandbox folder.
 */
public final class Protocol {

    /** Key the console mangles the logon password with (the salt is random per logon). */
    public static final String LOGON_KEY = "vrts.common.server.logon";

    public static final int OK = 0;
    public static final int FAILED = 1;
    public static final int FILE_NOT_FOUND = 2;
    public static final int HOST_UNREACHABLE = 46;
    public static final int NBAC_NOT_IN_USE = 106;
    public static final int NO_ENTITY = 227;
    public static final int NOT_LOGGED_ON = 501;
    public static final int NO_SUCH_USER = 502;
    public static final int BAD_PASSWORD = 503;
    public static final int NOT_AUTHORIZED = 504;
    public static final int UNKNOWN_REQUEST = 505;
    public static final int UNKNOWN_COMMAND = 506;

    private Protocol() {
    }

    public static String encode(String value) {
        return value == null ? "" : "=" + URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    public static String decode(String line) {
        return line.isEmpty() ? null : URLDecoder.decode(line.substring(1), StandardCharsets.UTF_8);
    }

    /**
     * Reads one message: the header word followed by its decoded values; null at end of stream.
     */
    public static List<String> read(BufferedReader in) throws IOException {
        String header = in.readLine();
        if (header == null) {
            return null;
        }
        String[] words = header.trim().split(" ");
        int count;
        try {
            count = Integer.parseInt(words[words.length - 1]);
        } catch (NumberFormatException e) {
            throw new IOException("bad message header: " + header);
        }
        List<String> message = new ArrayList<>(count + 2);
        for (int i = 0; i < words.length - 1; i++) {
            message.add(words[i]);
        }
        for (int i = 0; i < count; i++) {
            String line = in.readLine();
            if (line == null) {
                throw new IOException("message cut short: " + header);
            }
            message.add(decode(line));
        }
        return message;
    }

    /** Writes a reply in the framing above and flushes it. */
    public static void reply(Writer out, int status, String error, byte[] aux, List<String> lines)
            throws IOException {
        StringBuilder sb = new StringBuilder();
        sb.append("STATUS ").append(status).append(' ').append(lines.size() + 2).append('\n');
        sb.append(encode(error)).append('\n');
        sb.append(encode(aux == null ? null : Base64.getEncoder().encodeToString(aux))).append('\n');
        for (String line : lines) {
            sb.append(encode(line)).append('\n');
        }
        out.write(sb.toString());
        out.flush();
    }
}
