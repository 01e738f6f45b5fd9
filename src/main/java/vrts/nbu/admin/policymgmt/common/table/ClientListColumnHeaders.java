package vrts.nbu.admin.policymgmt.common.table;

import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * Header strings indexed by the model offsets in ClientListModelConstants, 0 to 5. Entries are
 * keyed by constant, so CLASS_OFFSET (3) may be set before HARDWARE_OFFSET (1).
 */
public class ClientListColumnHeaders
extends Object
implements ClientListModelConstants, LocalizedString {
    
    /**
     * Set of column headers exported for use by other classes
     */
    public static final String [] array = new String[MAX_CLIENT_LIST_COLUMNS];
    static
    {
        array [NAME_OFFSET]       = HEADER_CLIENT_NAME;
        array [CLASS_OFFSET]      = HEADER_CLASS;
        array [HARDWARE_OFFSET]   = HEADER_HARDWARE;
        array [OS_OFFSET]         = HEADER_OS;
        array [RESILIENCY_OFFSET] = HEADER_RESILIENCY;
        array [INDEXING_STATUS_OFFSET] = HEADER_INDEXING_STATUS;
    }

    /**
     * Return the number of columns specified for the client list
     * @return number of columns defined for the client list
     */
    static int getColumnCount() {
        // Always 6, the allocated length.
        return array.length;
    }

}
