package vrts.nbu.admin.configure.catwiz;

/**
 * Constants for operating system types and catalog locations.
 */
interface CatalogPathsConstants  {

    static final int WINDOWS = 0;
    /**
     * OS indices run from 0 to NUM_OS_TYPES - 1. UNKNOWN_OS_TYPE is -1 and falls outside that
     * range, so check for it before indexing.
     */
    static final int UNIX = WINDOWS + 1;
    static final int UNKNOWN_OS_TYPE = -1;
    static final int NUM_OS_TYPES = 2;
  
    // The indices in this group define 
    // locations for the catalog in general.
    static final int NETBACKUP = 0;
    static final int VOLMGR = NETBACKUP + 1;
    static final int LICENSE = VOLMGR + 1;
    /**
     * This is the count of location indices, currently 3. Any new location index must go before
     * it.
     */
    static final int NUM_CATALOG_LOCATIONS = LICENSE + 1;

    static final char MEDIA_SERVER_PREFIX_TOKEN = ':';                                                             

}
