/*
 * Converts server group types and states between numeric codes, internal keys such as
 * "MediaSharing" or ACTIVE, and localized display strings from LocalizedConstants. getCliGroupType
 * turns a numeric code into a key, getGroupType turns a key into display text, and
 * getServerGroupType turns display text back into a key. The three state methods do the same for
 * ACTIVE and INACTIVE.
 */
package vrts.nbu.admin.devicemgmt;

public class ServerGroupHelper {

    public static final String ALT_SERVER_RESTORE = "AltServerRestore";
    public static final String ACTIVE = "ACTIVE";
    public static final String INACTIVE = "INACTIVE";
    
    /**
     * Calls equals on the argument, so a null type throws NullPointerException, and an unknown key
     * yields an empty string. The TYPE_NOM key is also its display string, so it passes through
     * unchanged.
     */
    public static String getGroupType(String type){
        if (type.equals("MediaSharing"))
            return vrts.nbu.admin.LocalizedConstants.TYPE_MEDIASHARING;
        else if (type.equals(vrts.nbu.admin.LocalizedConstants.TYPE_NOM))
            return vrts.nbu.admin.LocalizedConstants.TYPE_NOM;
        else if (type.equals(ALT_SERVER_RESTORE ))
            return vrts.nbu.admin.LocalizedConstants.TYPE_AltServerRestore;
		else if (type.equals("HAAppliance"))
			return vrts.nbu.admin.LocalizedConstants.TYPE_HAAPPLIANCE;
		else return "";
	}
	
	public static String getCliGroupType(String type) {
		try {
			// For example "3" gives AltServerRestore, while "4" matches no case and falls through
			// to the empty string below. Text that is not a number, including null, is returned
			// unchanged by the catch.
			switch (Integer.parseInt(type)) {
			case 1:
				return "MediaSharing";
			case 2:
				return vrts.nbu.admin.LocalizedConstants.TYPE_NOM;
			case 3:
				return ALT_SERVER_RESTORE ;
			case 5:
				return "HAAppliance";
			}
		} catch (NumberFormatException numberFormatException) {
			return type;
		}
		return "";
	}
	
    public static String getServerGroupType(String type){
        if (vrts.nbu.admin.LocalizedConstants.TYPE_MEDIASHARING.equals(type))
            return "MediaSharing";
        else if (vrts.nbu.admin.LocalizedConstants.TYPE_NOM.equals(type))
            return vrts.nbu.admin.LocalizedConstants.TYPE_NOM;
        else if (vrts.nbu.admin.LocalizedConstants.TYPE_AltServerRestore.equals(type))
            return ALT_SERVER_RESTORE ;
		else if (vrts.nbu.admin.LocalizedConstants.TYPE_HAAPPLIANCE.equals(type))
			return "HAAppliance";
		else return "";
	}
	
    /**
     * Only the exact key ACTIVE maps to active text; anything else, null included, shows as
     * inactive.
     */
    public static String getStateTypeStr(String type){
        if (ACTIVE.equals(type))
            return vrts.nbu.admin.LocalizedConstants.STATE_ACTIVE;
        else
            return vrts.nbu.admin.LocalizedConstants.STATE_INACTIVE;
    }

    public static String getStateType(String type){
        try {
            // Only 0 means inactive; any other integer, such as "7" or "-1", gives ACTIVE.
            switch(Integer.parseInt(type)){
                case 0:
                    return INACTIVE;
                default:
                    return ACTIVE;
            }
        } catch (NumberFormatException numberFormatException) {
            return type;
        }
    }

    public static String getState(String type){
        if ( vrts.nbu.admin.LocalizedConstants.STATE_ACTIVE.equals(type))
            return ACTIVE;
        else
            return INACTIVE;
    }


}
