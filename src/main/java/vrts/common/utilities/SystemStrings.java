/*
 * Reads the Java system properties to sort the host into one of three OS families and to build
 * short text descriptions of the OS, the Java runtime and the user. The constructor can print four
 * of these descriptions to the debug output at once.
 */
package vrts.common.utilities;

/**
 * Describes the machine the console runs on, from the Java system properties.
 */
public class SystemStrings {

    /** getOS() values. */
    public static final int OS_UNIX = 0;
    public static final int OS_WINDOWS = 1;
    public static final int OS_MAC = 2;

    /**
     * @param printDetails whether to print the description to the debug output at once
     */
    public SystemStrings(boolean printDetails) {
        if (printDetails) {
            Debug.println(0, getSystemDetails());
            Debug.println(0, getVendorDetails());
            Debug.println(0, getJavaSetup());
            Debug.println(0, getUserSetup());
        }
    }

    /**
     * The OS name is lowercased and matched by prefix, so "Windows 10" gives OS_WINDOWS. A missing
     * property becomes "", which, like "Linux" or any other unmatched name, gives OS_UNIX.
     */
    public int getOS() {
        String name = System.getProperty("os.name", "").toLowerCase();
        if (name.startsWith("windows")) {
            return OS_WINDOWS;
        } else if (name.startsWith("mac")) {
            return OS_MAC;
        }
        return OS_UNIX;
    }

    /**
     * @return whether this machine runs Windows
     */
    public boolean getPC() {
        return getOS() == OS_WINDOWS;
    }

    public String getCurrentDirectory() {
        return System.getProperty("user.dir", "");
    }

    /**
     * Unlike getOS, no default is given here, so a missing property shows up as the text "null".
     */
    public String getSystemDetails() {
        return System.getProperty("os.name") + " " + System.getProperty("os.version")
            + " (" + System.getProperty("os.arch") + ")";
    }

    public String getVendorDetails() {
        return System.getProperty("java.vendor") + " " + System.getProperty("java.vm.name");
    }

    public String getJavaSetup() {
        return "Java " + System.getProperty("java.version") + ", " + System.getProperty("java.home");
    }

    public String getUserSetup() {
        // The last part comes from getCurrentDirectory, so it is "" when user.dir is unset.
        return System.getProperty("user.name") + ", " + System.getProperty("user.home")
            + ", " + getCurrentDirectory();
    }
}
