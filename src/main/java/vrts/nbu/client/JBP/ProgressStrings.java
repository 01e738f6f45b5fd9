/*
 * Maps integer job type and job status codes to localized display labels, using each code as an
 * index into an ordered array. Each code can be returned as a plain String or as a
 * CollatableString, which is built on first request and cached. Codes outside an array's range
 * give the UNKNOWN label or the shared COLST_unknown instance instead of throwing.
 */
package vrts.nbu.client.JBP;

import vrts.common.utilities.CollatableString;

/**
 * This class holds the UI/cache-based job type and status strings.
 *
 */
public class ProgressStrings implements LocalizedConstants {

    /**
     * Shared fallback that both collatable lookups return for out-of-range codes.
     */
    public static final CollatableString COLST_unknown = new CollatableString(LAB_UNKNOWN);

    // Global UI strings
    public static final String[] jobTypeText = {
        LAB_BACKUP, LAB_ARCHIVE,
        LAB_RESTORE
    };

    public static final String[] jobStatusText = {
        LAB_INPROG, LAB_SUCCESS, LAB_PARTIAL,
        LAB_FAILED, LAB_SUSPENDED, LAB_INCOMPLETE
    };

    public static final String UNKNOWN = LAB_UNKNOWN; // shown for out-of-range values
    public static final String BACKUP = LAB_BACKUP; // description of type
    public static final String ARCHIVE = LAB_ARCHIVE; // description of type
    public static final String RESTORE = LAB_RESTORE; // description of type

    // statics for display values (get*String and get*CollatableString can be used to get the right info)
    public static final String IN_PROGRESS = LAB_INPROG;

    public static final String SUCCESS = LAB_SUCCESS;

    public static final String PARTIAL = LAB_PARTIAL;

    public static final String FAILED = LAB_FAILED;

    public static final String SUSPENDED = LAB_SUSPENDED;

    public static final String INCOMPLETE = LAB_INCOMPLETE;

    public static final String UNUSED = ST_unused;

    /**
     * The array index is the status code, running from 0 for in progress to 5 for incomplete.
     */
    public static final String[] progressStatuses = {
        IN_PROGRESS, SUCCESS, PARTIAL, FAILED, SUSPENDED, INCOMPLETE
    };

    /**
     * The array index is the type code: 0 backup, 1 archive, 2 restore.
     */
    public static final String[] progressTypes = {
        BACKUP, ARCHIVE, RESTORE
    };

    /**
     * Sized from the label arrays, so the same code indexes both; each slot stays null until it is
     * first requested.
     */
    private static CollatableString[] progressTypeCollatableStrings = new CollatableString[progressTypes.length];

    private static CollatableString[] progressStatusCollatableStrings = new CollatableString[progressStatuses.length];

    public static String getProgressTypeString(int type) {
        String returnValue = UNKNOWN;
        // The range check keeps negative or too-large codes out of the array: 1 gives ARCHIVE,
        // while 3 or -1 gives UNKNOWN.
        if ((type >= 0) && (type < progressTypes.length)) {
            returnValue = progressTypes[type];
        }
        return returnValue;
    }

    public static String getProgressStatusString(int status) {
        String returnValue = UNKNOWN;
        // With six statuses, 3 gives FAILED and 6 gives UNKNOWN.
        if ((status >= 0) && (status < progressStatuses.length)) {
            returnValue = progressStatuses[status];
        }
        return returnValue;
    }

    public static CollatableString getProgressTypeCollatableString(int type) {
        CollatableString returnValue = COLST_unknown;
        if ((type >= 0) && (type < progressTypes.length)) {
            // Built on the first request and reused afterwards, so repeated calls for the same
            // code return the same instance.
            if (progressTypeCollatableStrings[type] == null) {
                progressTypeCollatableStrings[type] = new CollatableString(progressTypes[type]);
            }
            returnValue = progressTypeCollatableStrings[type];
        }
        return returnValue;
    }

    public static CollatableString getProgressStatusCollatableString(int status) {
        CollatableString returnValue = COLST_unknown;
        if ((status >= 0) && (status < progressStatuses.length)) {
            // Uses the same lazy caching as the type lookup, indexed by status code.
            if (progressStatusCollatableStrings[status] == null) {
                progressStatusCollatableStrings[status] = new CollatableString(progressStatuses[status]);
            }
            returnValue = progressStatusCollatableStrings[status];
        }
        return returnValue;
    }
}
