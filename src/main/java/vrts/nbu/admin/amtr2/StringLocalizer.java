/*
 * Maps the activity monitor's numeric codes and string keys to display texts. Each array is
 * indexed directly by the code, so the order of its entries fixes which code gets which text, and
 * all texts are fetched through ResourceTranslator once, when the class initializes. The public
 * methods differ only in what they return for a code or key without an entry: the key or number
 * itself for miscellaneous texts, job types and job states, and null for off-host and transport
 * types.
 */
package vrts.nbu.admin.amtr2;

import java.util.Hashtable;

import vrts.common.utilities.ResourceTranslator;

/**
 * The display texts of the activity monitor's coded values: job types and states, off-host and
 * transport types, and the miscellaneous texts named by key (yes/no, log severities).
 */
public final class StringLocalizer
{
    /**
     * The index is the job type code; localizeJobTypeText(2) returns the third entry, and any code
     * from 7 up falls back to its number.
     */
    private static final String[] JOB_TYPES = {
        ResourceTranslator.translateDefaultBundle("JnBamtJT000", "Backup"),
        ResourceTranslator.translateDefaultBundle("JnBamtJT001", "Archive"),
        ResourceTranslator.translateDefaultBundle("JnBamtJT002", "Restore"),
        ResourceTranslator.translateDefaultBundle("JnBamtJT003", "Verify"),
        ResourceTranslator.translateDefaultBundle("JnBamtJT004", "Duplication"),
        ResourceTranslator.translateDefaultBundle("JnBamtJT005", "Import"),
        ResourceTranslator.translateDefaultBundle("JnBamtJT006", "Catalog Backup")};

    /**
     * The index is the job state code; six entries, so only codes 0 to 5 have texts.
     */
    private static final String[] JOB_STATES = {
        ResourceTranslator.translateDefaultBundle("JnBamtJS000", "Queued"),
        ResourceTranslator.translateDefaultBundle("JnBamtJS001", "Active"),
        ResourceTranslator.translateDefaultBundle("JnBamtJS002", "Requeued"),
        ResourceTranslator.translateDefaultBundle("JnBamtJS003", "Done"),
        ResourceTranslator.translateDefaultBundle("JnBamtJS004", "Suspended"),
        ResourceTranslator.translateDefaultBundle("JnBamtJS005", "Incomplete")};

    private static final String[] OFFHOST_TYPES = {
        ResourceTranslator.translateDefaultBundle("JnBamtOH000", "Standard"),
        ResourceTranslator.translateDefaultBundle("JnBamtOH001", "Alternate Client"),
        ResourceTranslator.translateDefaultBundle("JnBamtOH002", "Data Mover")};

    /**
     * Only codes 0 and 1 have texts; localizeTransportTypeText(2) returns null.
     */
    private static final String[] TRANSPORT_TYPES = {
        ResourceTranslator.translateDefaultBundle("JnBamtTT000", "LAN"),
        ResourceTranslator.translateDefaultBundle("JnBamtTT001", "FT")};

    /**
     * Raw Hashtable from string key to translated text, filled only in the static block below and
     * only read afterwards.
     */
    private static final Hashtable MISCELLANEOUS = new Hashtable();

    static
    {
        MISCELLANEOUS.put("text-yes", ResourceTranslator.translateDefaultBundle("JnBamtMT001", "Yes"));
        MISCELLANEOUS.put("text-no", ResourceTranslator.translateDefaultBundle("JnBamtMT002", "No"));
        MISCELLANEOUS.put("log-severity-unknown", ResourceTranslator.translateDefaultBundle("JnBamtMT003", "Unknown"));
        MISCELLANEOUS.put("log-severity-debug", ResourceTranslator.translateDefaultBundle("JnBamtMT004", "Debug"));
        MISCELLANEOUS.put("log-severity-info", ResourceTranslator.translateDefaultBundle("JnBamtMT005", "Info"));
        MISCELLANEOUS.put("log-severity-warning", ResourceTranslator.translateDefaultBundle("JnBamtMT006", "Warning"));
        MISCELLANEOUS.put("log-severity-error", ResourceTranslator.translateDefaultBundle("JnBamtMT007", "Error"));
        MISCELLANEOUS.put("log-severity-critical", ResourceTranslator.translateDefaultBundle("JnBamtMT008", "Critical"));
    }

    /**
     * No instances are made; every member is static.
     */
    private StringLocalizer()
    {
    }

    /**
     * The text of the key; the key itself when it has none.
     */
    public static String localizeMiscellaneousText(String key)
    {
        // The key must not be null, because Hashtable.get throws NullPointerException for a null
        // key; an unknown key such as "log-severity-trace" comes back unchanged.
        String text = (String) MISCELLANEOUS.get(key);
        return (text == null) ? key : text;
    }

    /** Null for a type without a text. */
    public static String localizeOffHostTypeText(int type)
    {
        return text(OFFHOST_TYPES, type);
    }

    /** Null for a type without a text. */
    public static String localizeTransportTypeText(int type)
    {
        return text(TRANSPORT_TYPES, type);
    }

    /** The number itself for a type without a text. */
    public static String localizeJobTypeText(int type)
    {
        String text = text(JOB_TYPES, type);
        return (text == null) ? Integer.toString(type) : text;
    }

    /** The number itself for a state without a text. */
    public static String localizeJobStateText(int state)
    {
        String text = text(JOB_STATES, state);
        return (text == null) ? Integer.toString(state) : text;
    }

    /**
     * Shared bounds check: an index below zero or at or past the array length yields null instead
     * of an ArrayIndexOutOfBoundsException, and each caller picks its own fallback.
     */
    private static String text(String[] texts, int index)
    {
        return (index < 0 || index >= texts.length) ? null : texts[index];
    }
}
