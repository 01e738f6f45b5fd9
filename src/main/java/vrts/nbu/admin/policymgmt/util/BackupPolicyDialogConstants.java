/*
 * Shared constants for the policy dialogs: button identifiers with their action command strings,
 * dialog modes, two position constants, and two liveupdate server protocol key prefixes.
 */
package vrts.nbu.admin.policymgmt.util;

public interface BackupPolicyDialogConstants
{
    /**
     * Button ids and modes are separate numbering sets, so values such as 0 repeat across groups
     * and must only be compared within one group.
     */
    public static final int OK = 0;
    public static final int CANCEL = 1;
    public static final int HELP = 2;
    public static final int ADD = 3;
    public static final int INSERT = 4;
    public static final int APPLY = 5;
    public static final int DELETED = 6;
    public static final String OK_COMMAND = "OK";
    public static final String ADD_COMMAND = "Add";
    public static final String APPLY_COMMAND = "Apply";
    public static final String INSERT_COMMAND = "Insert";    
    public static final String HELP_COMMAND = "Help";        
    
    public static final int ADD_MODE = 0;
    public static final int CHANGE_MODE = 1;
    public static final int INSERT_MODE = 2;
    public static final int DISPLAY_MODE = 3;    
    
    public static final int NORTH_EAST = 0;
    public static final int SOUTH_EAST = 1;
    public static final String LIVEUPDATE_SERVER_PROTOCOL_OVERRIDE = "liveupdateServerProtocolOverride=";
    public static final String LIVEUPDATE_SERVER_PROTOCOL = "liveupdateServerProtocol=";
}
