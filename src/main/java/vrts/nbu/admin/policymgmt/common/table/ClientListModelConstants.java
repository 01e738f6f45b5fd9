package vrts.nbu.admin.policymgmt.common.table;

/**
 * The six offsets must cover 0 to 5 once each, since they index arrays sized by
 * MAX_CLIENT_LIST_COLUMNS.
 */
public interface ClientListModelConstants 
{
    // offsets into the data model list, must agree with column header offsets
    public static final int NAME_OFFSET         = 0;
    public static final int HARDWARE_OFFSET     = 1;
    public static final int OS_OFFSET           = 2;
    public static final int CLASS_OFFSET        = 3;
    public static final int RESILIENCY_OFFSET   = 4;
    public static final int INDEXING_STATUS_OFFSET = 5;

    // must be equal to the last offset above + 1
    public static final int MAX_CLIENT_LIST_COLUMNS = 6;    
}
