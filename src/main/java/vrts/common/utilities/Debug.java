package vrts.common.utilities;

import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Debug output of the console. A message is printed when its level is not above the current
 * debug level, which is read from the system property "debug.level" (default 0). At the
 * default only messages of level 0 and below, that is errors (-1) and notices that always
 * show, are printed.
 */
public class Debug {

    /** The stream all debug output goes to. */
    public static PrintStream out = System.out;

    /** The current debug level; messages of a higher level are not printed. */
    public static int debugLevel = Integer.getInteger("debug.level", 0).intValue();

    /** The level of messages printed without one. */
    private static final int DEFAULT_LEVEL = 1;

    private Debug() {
    }

    /**
     * @return whether messages of the level are printed
     */
    public static boolean doDebug(int level) {
        return level <= debugLevel;
    }

    public static void println(String message) {
        println(DEFAULT_LEVEL, message, false);
    }

    public static void println(Object message) {
        println(DEFAULT_LEVEL, String.valueOf(message), false);
    }

    /**
     * @param header whether to start the line with the time and the thread's name
     */
    public static void println(String message, boolean header) {
        println(DEFAULT_LEVEL, message, header);
    }

    public static void println(int level, String message) {
        println(level, message, false);
    }

    public static void println(int level, String message, boolean header) {
        if (doDebug(level)) {
            out.println(header(header) + message);
        }
    }

    /**
     * Prints the message after the name of the object's class.
     */
    public static void println(Object source, int level, String message) {
        if (doDebug(level)) {
            String name = (source == null ? "null" : source.getClass().getName());
            out.println(name + ": " + message);
        }
    }

    public static void print(String message) {
        print(DEFAULT_LEVEL, message, false);
    }

    /**
     * Prints the lines, one a line.
     */
    public static void print(String[] lines) {
        if (lines != null && doDebug(DEFAULT_LEVEL)) {
            for (int i = 0; i < lines.length; i++) {
                out.println(lines[i]);
            }
        }
    }

    public static void print(int level, String message) {
        print(level, message, false);
    }

    public static void print(int level, String message, boolean header) {
        if (doDebug(level)) {
            out.print(header(header) + message);
            out.flush();
        }
    }

    private static String header(boolean header) {
        if (!header) {
            return "";
        }
        return new SimpleDateFormat("HH:mm:ss.SSS").format(new Date())
            + " [" + Thread.currentThread().getName() + "] ";
    }
}
