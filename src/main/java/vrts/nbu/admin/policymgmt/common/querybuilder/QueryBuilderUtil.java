package vrts.nbu.admin.policymgmt.common.querybuilder;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A query is kept in the policy's backup selections as a URI: the characters that may not stand
 * in a URI (blanks, quotes, commas, ...) are written as %XX of their UTF-8 bytes.
 */
public class QueryBuilderUtil {

    private static final String HEX = "0123456789ABCDEF";

    /**
     * Letters, digits, "-_.~" and the delimiters ":/?=&" are kept; everything else is escaped.
     */
    public static String encodeURI(String query) {
        if (query == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        byte[] bytes = query.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            int b = bytes[i] & 0xff;
            if ((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9')
                    || "-_.~:/?=&".indexOf(b) >= 0) {
                sb.append((char) b);
            } else {
                sb.append('%').append(HEX.charAt(b >> 4)).append(HEX.charAt(b & 0xf));
            }
        }
        return sb.toString();
    }

    /**
     * Turns each %XX back into its byte; a '%' not followed by two hex digits stays as it is.
     */
    public static String decodeURI(String uri) {
        if (uri == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] bytes = uri.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            if (bytes[i] == '%' && i + 2 < bytes.length
                    && Character.digit(bytes[i + 1], 16) >= 0 && Character.digit(bytes[i + 2], 16) >= 0) {
                out.write((Character.digit(bytes[i + 1], 16) << 4) | Character.digit(bytes[i + 2], 16));
                i += 2;
            } else {
                out.write(bytes[i]);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
