package vrts.nbu.admin.icache.devicemgmt.diskgroups.constants;

import vrts.common.utilities.ResourceTranslator;

 /***************************************************************************
     * Error Messages
     ***************************************************************************/

public interface LocalizedConstants extends vrts.nbu.admin.icache.LocalizedConstants

{

	/**
	 * For displaying error messages, this is a generic message for any problems
	 * that were encountered when trying to delete a disk group
	 */
	public static final String FMT_DELETE_DG_FAILED = ResourceTranslator.translateDefaultBundle("JnBidgFMTDEF",
			"Failed to delete disk pool {0}:\n{1}\n\n");

	/**
	 * Label in case of disk pool down failed
	 */
	public static final String FMT_DOWN_DG_FAILED = ResourceTranslator.translateDefaultBundle("JnBidgFMTDOF",
			"Could not down the following Disk Pool(s) \n {0}");
	
	/**
	 * Label in case of disk pool up failed
	 */
	public static final String FMT_UP_DG_FAILED = ResourceTranslator.translateDefaultBundle("JnBidgFMTUPF",
			"Could not up the following Disk Pool(s) \n {0}");
        

        /**
         * the media servers that could not be added to the disk pool
         */
        public static final String FMT_DG_ADD_SERVER_FAILED = ResourceTranslator.translateDefaultBundle("JnBidgFMTASF",
                "Failed to add the following Media Server(s) to Disk Pool - {0} \n {1}");

        /**
         * the media servers that could not be removed from the disk pool
         */

        public static final String FMT_DG_REMOVE_SERVER_FAILED = ResourceTranslator.translateDefaultBundle("JnBidgFMTDSF",
                "Failed to remove the following Media Server(s) from Disk Pool - {0} \n {1}");

        /**
		 * Message for an object that was expected but is null.
		 */
		public static final String OBJECT_RETURNED_IS_NULL = ResourceTranslator.translateDefaultBundle(
				"JnBidgOBJNUL", "{0} is null ");

               /**
                * the storage servers that could not be deleted
		 */
        public static final String FMT_DELETE_SS_FAILED = ResourceTranslator.translateDefaultBundle("JnBidgFMTDSS",
                             "Failed to delete the following Storage Server(s): {0}");

        /**
         * Message for a single storage server that could not be updated; {0} takes one server
         * name, unlike the plural delete message above. Like every constant in this interface, the
         * text is looked up once, when the interface is first initialized, because interface
         * fields are implicitly static and final. A change of locale after that point is not
         * reflected here.
         */
        public static final String FMT_SYNC_SS_FAILED = ResourceTranslator.translateDefaultBundle("JnBidgFMTUSS",
                             "Failed to update the following Storage Server: {0}");

    // credentials not defined
    public static final String ERR_CREDENTIALS_NOT_DEFINED = ResourceTranslator.translateDefaultBundle("JnBidgFMTCND",
        "Authentication failed as credentials are not defined.");

}
