/*
 * Keeps at most one PrepareToRestoreDialog per server name in a static Hashtable that is created
 * on the first add. Getting returns null if nothing was added or it was removed.
 */
package vrts.nbu.admin.bmr;

import java.util.Hashtable;

/**
 * Manage prepare to restore dialog
 *
 */

class PrepareToRestoreDialogManager
{

    static Hashtable dialogHash = null;

    public static PrepareToRestoreDialog getPrepareToRestoreDialog(String serverName)
    {
        PrepareToRestoreDialog ret = null;
        if(dialogHash != null) {
            ret = (PrepareToRestoreDialog)dialogHash.get(serverName);
        }
        return ret;
    }

    public static void addPrepareToRestoreDialog(String serverName, PrepareToRestoreDialog dialog)
    {
        if(dialogHash == null) {
            dialogHash = new Hashtable(7);
        }
        // Adding again for the same name replaces the earlier dialog. Hashtable rejects a null
        // name or dialog with NullPointerException.
        dialogHash.put(serverName, dialog);
    }

    public static void removePrepareToRestoreDialog(String serverName)
    {
        if(dialogHash != null) {
            dialogHash.remove(serverName);
        }
    }
}
