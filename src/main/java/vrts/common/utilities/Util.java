package vrts.common.utilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.MessageFormat;
import java.util.Base64;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.XMLReaderFactory;

import vrts.common.server.ServerRequestPool;

/**
 * Static helpers of the console: message formatting, quoting for the server's command lines,
 * images, window lookup, and size and time conversions.
 */
public class Util {

    static final String LB_Bytes = ResourceTranslator.translateDefaultBundle("JcUtilUT0001", "Bytes");
    static final String LB_KB = ResourceTranslator.translateDefaultBundle("JcUtilUT0002", "KB");
    static final String LB_MB = ResourceTranslator.translateDefaultBundle("JcUtilUT0003", "MB");
    static final String LB_GB = ResourceTranslator.translateDefaultBundle("JcUtilUT0004", "GB");
    static final String LB_TB = ResourceTranslator.translateDefaultBundle("JcUtilUT0005", "TB");
    static final String LB_PB = ResourceTranslator.translateDefaultBundle("JcUtilUT0006", "PB");
    static final String DG_Help = ResourceTranslator.translateDefaultBundle("JcUtilUT0007", "Help");
    static final String FMT_Help_Not_Available = ResourceTranslator.translateDefaultBundle("JcUtilUT0008",
        "Help is not available in this console.\nTopic: {1} ({0})");

    /** Seconds in a second, minute, hour, day, week, month (30 days) and year (365 days). */
    private static final long[] SECONDS_PER_UNIT = {1L, 60L, 3600L, 86400L, 604800L, 2592000L, 31536000L};

    /** Characters not allowed in a path. */
    private static final String ILLEGAL_PATH_CHARS = "*?\"<>|";

    /** Size of the blank image shown for an image file that is not there. */
    private static final int BLANK_IMAGE_SIZE = 16;

    private static final SecureRandom random_ = new SecureRandom();
    private static byte[] blankImageBytes_;

    /**
     * The selection marks of the backup and restore tables, by selection state; a "nosel-" name is
     * the mark of an object that cannot be selected. Their image files are not shipped either, so
     * the placeholder draws the check box the selection trees draw.
     */
    private static final String[] MARK_IMAGES = {"unmark.gif", "partmark.gif", "mark.gif"};

    /** The mark of a status table for a task done, not shipped either: the placeholder draws a tick. */
    private static final String DONE_MARK_IMAGE = "checkmark.gif";

    /** Serves the placeholder image for the "blank:" URLs of getURL. */
    private static final URLStreamHandler BLANK_IMAGE_HANDLER = new URLStreamHandler() {
        protected URLConnection openConnection(URL url) {
            return new URLConnection(url) {
                public void connect() {
                    connected = true;
                }

                public String getContentType() {
                    return "image/png";
                }

                public InputStream getInputStream() throws IOException {
                    return new ByteArrayInputStream(getPlaceholderBytes(url.getPath()));
                }
            };
        }
    };

    private Util() {
    }

    //-------------------------------------------------------------- text

    /**
     * Fills the arguments {0}, {1}, ... of a MessageFormat pattern. As in MessageFormat, ''
     * stands for one apostrophe and an apostrophe before a special character, as in '{' or
     * '<', quotes up to the next one; any other apostrophe, as in "policy's", stands for itself.
     */
    public static String format(String pattern, Object[] arguments) {
        return new MessageFormat(quoteApostrophes(pattern)).format(arguments);
    }

    private static String quoteApostrophes(String pattern) {
        StringBuilder sb = new StringBuilder(pattern.length() + 8);
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c != '\'') {
                sb.append(c);
                continue;
            }
            char next = (i + 1 < pattern.length() ? pattern.charAt(i + 1) : ' ');
            int close = (next == '\'' ? -1 : pattern.indexOf('\'', i + 1));
            if (next == '\'') {
                sb.append("''");
                i++;
            } else if (!Character.isLetterOrDigit(next) && !Character.isWhitespace(next) && close > i) {
                sb.append(pattern, i, close + 1);
                i = close;
            } else {
                sb.append("''");
            }
        }
        return sb.toString();
    }

    public static String format(String pattern, Object argument) {
        return format(pattern, new Object[] {argument});
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static String nullToEmptyString(String s) {
        return (s == null ? "" : s);
    }

    public static boolean containsWhitespace(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (Character.isWhitespace(s.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return the text without its double quotes, as a quoted field of command output
     */
    public static String removeQuotes(String s) {
        return s.replace("\"", "");
    }

    /**
     * Reads a flag of command output: "1" is true, "0" is false.
     *
     * @throws BooleanFormatException for any other text
     */
    public static boolean parseBoolean(String s) {
        if ("1".equals(s)) {
            return true;
        } else if ("0".equals(s)) {
            return false;
        }
        throw new BooleanFormatException(s);
    }

    /**
     * @return the text with the characters that have a meaning in XML replaced by entities
     */
    public static String forXML(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Escapes backslashes and apostrophes, so that the text can stand between apostrophes in a
     * search query.
     */
    public static String escapeCharacters(String s) {
        return s.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Decodes the escapes %25, %2f and %5c that virtual machine inventories use in names for
     * '%', '/' and '\'.
     */
    public static String handleSpecialCharacters(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            String escape = (s.length() >= i + 3 ? s.substring(i, i + 3).toLowerCase() : "");
            if (escape.equals("%25")) {
                sb.append('%');
                i += 2;
            } else if (escape.equals("%2f")) {
                sb.append('/');
                i += 2;
            } else if (escape.equals("%5c")) {
                sb.append('\\');
                i += 2;
            } else {
                sb.append(s.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * @return the text encoded for a URL query, in UTF-8
     */
    public static String encode(String s) throws UnsupportedEncodingException {
        return URLEncoder.encode(s, "UTF-8");
    }

    /**
     * @return whether the path is not blank and holds none of the characters * ? " < > | or a
     *         control character
     */
    public static boolean isLegalSUBUPath(String path) {
        if (isBlank(path)) {
            return false;
        }
        for (int i = 0; i < path.length(); i++) {
            char c = path.charAt(i);
            if (ILLEGAL_PATH_CHARS.indexOf(c) >= 0 || Character.isISOControl(c)) {
                return false;
            }
        }
        return true;
    }

    //-------------------------------------------------------------- server command lines

    /**
     * Quotes a text as one argument of a command line of the session's server.
     */
    public static String getShellSafeString(String s) {
        return getShellSafeString(s, ServerRequestPool.isPC());
    }

    /**
     * Quotes a text as one argument of a command line: between apostrophes for a UNIX shell,
     * between double quotes for a Windows server.
     */
    public static String getShellSafeString(String s, boolean isPC) {
        if (s == null) {
            return null;
        }
        if (isPC) {
            return quoteForWindows(s);
        }
        return "'" + s.replace("'", "'\\''") + "'";
    }

    /**
     * Quotes a text as one argument between double quotes. For a UNIX shell the given
     * characters, and the double quote and backslash, are escaped with a backslash; a Windows
     * server needs only the double quotes escaped.
     */
    public static String getShellSafeString(String s, String charsToEscape, boolean isPC) {
        if (s == null) {
            return null;
        }
        if (isPC) {
            return quoteForWindows(s);
        }
        return "\"" + escape(s, charsToEscape + "\"\\") + "\"";
    }

    /**
     * Escapes the given characters with a backslash for a UNIX shell, without quoting the
     * text; text for a Windows server is returned as it is.
     */
    public static String getShellSafeStringWithoutQuotes(String s, String charsToEscape, boolean isPC) {
        if (s == null || isPC) {
            return s;
        }
        return escape(s, charsToEscape);
    }

    /**
     * Quotes a path, or a group of options passed on as one argument, between double quotes.
     */
    public static String getShellSafeFilePath(String path, boolean isPC) {
        return getShellSafeString(path, "$`", isPC);
    }

    /**
     * Doubles the percent signs of a text for a Windows command line, where a single one starts
     * a variable; a UNIX text is returned as it is.
     */
    public static String encodePercentageChar(String s, boolean isPC) {
        if (s == null || !isPC) {
            return s;
        }
        return s.replace("%", "%%");
    }

    private static String escape(String s, String chars) {
        StringBuilder sb = new StringBuilder(s.length() + 8);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (chars.indexOf(c) >= 0) {
                sb.append('\\');
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Double quotes for a Windows command line: backslashes stay as they are except before a
     * double quote, where they are doubled and the quote is escaped.
     */
    private static String quoteForWindows(String s) {
        StringBuilder sb = new StringBuilder(s.length() + 8).append('"');
        int backslashes = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\') {
                backslashes++;
            } else {
                if (c == '"') {
                    appendBackslashes(sb, backslashes + 1);
                }
                backslashes = 0;
            }
            sb.append(c);
        }
        appendBackslashes(sb, backslashes);
        return sb.append('"').toString();
    }

    private static void appendBackslashes(StringBuilder sb, int count) {
        for (int i = 0; i < count; i++) {
            sb.append('\\');
        }
    }

    //-------------------------------------------------------------- passwords and keys

    /**
     * @return 64 random bits as 16 hexadecimal digits
     */
    public static String generateRandomNumInHex() {
        return String.format("%016x", Long.valueOf(random_.nextLong()));
    }

    /**
     * Encodes a password for a command line that is told, with -e, that its password comes
     * encoded: the UTF-8 bytes of the password in Base64.
     */
    public static String encryptPassword(char[] password) {
        byte[] bytes = new String(password).getBytes(StandardCharsets.UTF_8);
        return Base64.getEncoder().encodeToString(bytes);
    }

    //-------------------------------------------------------------- images and help

    /**
     * @return the URL of a resource on the class path, such as "vrts/nbu/images/x.gif"; when
     *         there is no such resource, a URL that yields a small blank image
     */
    public static URL getURL(String path) {
        String resource = (path == null ? "" : (path.startsWith("/") ? path.substring(1) : path));
        URL url = (resource.length() == 0 ? null : Util.class.getClassLoader().getResource(resource));
        if (url != null) {
            return url;
        }
        try {
            return new URL("blank", null, -1, "/" + resource, BLANK_IMAGE_HANDLER);
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * @return the image at the URL; a blank image for a null URL
     */
    public static Image getImage(URL url) {
        if (url == null) {
            return new BufferedImage(BLANK_IMAGE_SIZE, BLANK_IMAGE_SIZE, BufferedImage.TYPE_INT_ARGB);
        }
        return Toolkit.getDefaultToolkit().getImage(url);
    }

    /**
     * Waits until the image is loaded.
     */
    public static void waitForImage(Image image, Component component) {
        MediaTracker tracker = new MediaTracker(component);
        tracker.addImage(image, 0);
        try {
            tracker.waitForID(0);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The blank image, or for a selection mark the check box in its state.
     */
    private static byte[] getPlaceholderBytes(String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        boolean selectable = !name.startsWith("nosel-");
        int state = java.util.Arrays.asList(MARK_IMAGES).indexOf(selectable ? name : name.substring(6));
        if (state < 0 && !DONE_MARK_IMAGE.equals(name)) {
            return getBlankImageBytes();
        }
        BufferedImage image = new BufferedImage(BLANK_IMAGE_SIZE, BLANK_IMAGE_SIZE, BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = image.createGraphics();
        if (state < 0) {
            g.setColor(new Color(0, 128, 0));
            g.setStroke(new java.awt.BasicStroke(2f));
            g.drawPolyline(new int[] {3, 6, 12}, new int[] {8, 11, 4}, 3);
        } else {
            // the tables take a click 3 to 13 pixels from the cell's left edge (1 of them its border)
            SelectableTreeNodeRenderer.paintBox(g, 2, (BLANK_IMAGE_SIZE - SelectableTreeNodeRenderer.BOX_SIZE) / 2,
                state, selectable);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static synchronized byte[] getBlankImageBytes() throws IOException {
        if (blankImageBytes_ == null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(BLANK_IMAGE_SIZE, BLANK_IMAGE_SIZE, BufferedImage.TYPE_INT_ARGB),
                "png", out);
            blankImageBytes_ = out.toByteArray();
        }
        return blankImageBytes_;
    }

    /**
     * The console has no help system: tells the user so, naming the topic asked for.
     *
     * @param owner the window to show the message over, or null
     */
    public static void showHelpTopic(String helpSet, String topic, Object owner) {
        Component parent = (owner instanceof Component ? (Component) owner : null);
        AttentionDialog.showMessageDialog(parent, format(FMT_Help_Not_Available, new Object[] {helpSet, topic}),
            DG_Help, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * @return the name of the class of the default SAX parser, or null when there is none
     */
    public static String getDefaultSAXParserClassName() {
        try {
            return XMLReaderFactory.createXMLReader().getClass().getName();
        } catch (SAXException e) {
            return null;
        }
    }

    //-------------------------------------------------------------- windows, cursors, fonts

    /**
     * @return the component if it is a window, else the window it is in, or null
     */
    public static Window getWindow(Object component) {
        Component c = (component instanceof Component ? (Component) component : null);
        while (c != null && !(c instanceof Window)) {
            c = c.getParent();
        }
        return (Window) c;
    }

    /**
     * @return the frame the component is in, following the owners of dialogs, or null
     */
    public static Frame getFrame(Object component) {
        Component c = (component instanceof Component ? (Component) component : null);
        while (c != null && !(c instanceof Frame)) {
            c = (c instanceof Window ? ((Window) c).getOwner() : c.getParent());
        }
        return (Frame) c;
    }

    /**
     * @return the component if it is a dialog, else the dialog it is in, or null
     */
    public static Dialog getDialog(Object component) {
        Component c = (component instanceof Component ? (Component) component : null);
        while (c != null && !(c instanceof Dialog)) {
            c = (c instanceof Window ? ((Window) c).getOwner() : c.getParent());
        }
        return (Dialog) c;
    }

    /**
     * @return the cursor of the window the component is in
     */
    public static Cursor getFrameCursor(Component component) {
        Window window = getWindow(component);
        return (window != null ? window : component).getCursor();
    }

    /**
     * Sets the cursor of the window the component is in.
     */
    public static void setFrameCursor(Cursor cursor, Component component) {
        Window window = getWindow(component);
        (window != null ? window : component).setCursor(cursor);
    }

    public static void setFrameWaitCursor(Component component) {
        setFrameCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR), component);
    }

    /**
     * @param factor between 0 and 1; the smaller, the brighter the result
     * @return the color brightened by dividing its components by the factor, as
     *         Color.brighter() does with 0.7
     */
    public static Color brighter(Color color, double factor) {
        int min = (int) (1.0 / (1.0 - factor));
        return new Color(brighter(color.getRed(), factor, min), brighter(color.getGreen(), factor, min),
            brighter(color.getBlue(), factor, min), color.getAlpha());
    }

    private static int brighter(int component, double factor, int min) {
        return Math.min(255, (int) (Math.max(component, min) / factor));
    }

    public static Font deriveFont(Font font, int style) {
        return font.deriveFont(style);
    }

    //-------------------------------------------------------------- sizes

    /**
     * @return the names of the size units, indexed by unit: bytes, KB, MB, GB, TB, PB
     */
    public static String[] getSizeUnits() {
        return new String[] {LB_Bytes, LB_KB, LB_MB, LB_GB, LB_TB, LB_PB};
    }

    /**
     * @param unit 0 bytes, 1 KB, 2 MB, 3 GB, 4 TB, 5 PB (powers of 1024)
     * @return the size in bytes, rounded
     */
    public static long convertSizeToBytes(double size, int unit) {
        return Math.round(size * Math.pow(1024, unit));
    }

    /**
     * @return the number of whole units (see convertSizeToBytes) in a number of bytes
     */
    public static long convertBytesToUnits(long bytes, int unit) {
        return bytes / (long) Math.pow(1024, unit);
    }

    /**
     * @return the size in the largest unit it reaches, with two decimals, such as "1.50 GB"
     */
    public static String sizeToString(long bytes) {
        return new SizeInUnits(bytes).toString();
    }

    public static String sizeToString(long bytes, int decimalDigits) {
        return new SizeInUnits(bytes, decimalDigits).toString();
    }

    /**
     * @return the unit index (see convertSizeToBytes) sizeToString shows the size in
     */
    public static int getSizeUnit(long bytes) {
        return new SizeInUnits(bytes).getUnitIndex();
    }

    /**
     * @return the size in the given unit, with two decimals
     */
    public static String sizeToStringInReqUnit(long bytes, int unit) {
        return SizeInUnits.format(bytes / Math.pow(1024, unit), unit, SizeInUnits.DEFAULT_DECIMAL_DIGITS);
    }

    /**
     * @return how full a storage is, in whole percent
     */
    public static int calculatePercentFull(long capacity, long available) {
        return Math.round(calculatePercentFullInDecimal(capacity, available));
    }

    /**
     * @return how full a storage is, in percent; 0 for no capacity
     */
    public static float calculatePercentFullInDecimal(long capacity, long available) {
        if (capacity <= 0) {
            return 0f;
        }
        return (float) ((capacity - available) * 100.0 / capacity);
    }

    //-------------------------------------------------------------- times

    /**
     * @param unit 0 seconds, 1 minutes, 2 hours, 3 days, 4 weeks, 5 months (30 days),
     *        6 years (365 days)
     * @return the number of whole units in the seconds
     */
    public static long convertSecondsToUnitTime(long seconds, int unit) {
        return seconds / SECONDS_PER_UNIT[unit];
    }

    /**
     * @return the time in the unit (see convertSecondsToUnitTime) in seconds, rounded
     */
    public static long convertTimeToSeconds(Double time, int unit) {
        return Math.round(time.doubleValue() * SECONDS_PER_UNIT[unit]);
    }

    /**
     * @param time a time the server's CORBA services send: seconds since 1970
     * @return the time in milliseconds since 1970
     */
    public static long getMilliSecsFromCORBATime(long time) {
        return time * 1000L;
    }

    /**
     * @return the time in seconds since 1970, as the server's CORBA services take it
     */
    public static int convert_millies_to_TimeT(long millis) {
        return (int) (millis / 1000L);
    }
}
