/*
 * Keeps at most one PrepareToDiscoverDialog per server name in a static Hashtable that is created
 * on the first add. Getting returns null if nothing was added or it was removed.
 */
package vrts.nbu.admin.bmr;

import java.util.Hashtable;

class PrepareToDiscoverDialogManager {

    static Hashtable dialogHash = null;

    public static PrepareToDiscoverDialog getPrepareToDiscoverDialog(String serverName)
    {
        PrepareToDiscoverDialog ret = null;
        if(dialogHash != null) {
            ret = (PrepareToDiscoverDialog)dialogHash.get(serverName);
        }
        return ret;
    }

    public static void addPrepareToDiscoverDialog(String serverName, PrepareToDiscoverDialog dialog)
    {
        if(dialogHash == null) {
            dialogHash = new Hashtable(7);
        }
        // Adding again for the same name replaces the earlier dialog. Hashtable rejects a null
        // name or dialog with NullPointerException.
        dialogHash.put(serverName, dialog);
    }

    public static void removePrepareToDiscoverDialog(String serverName)
    {
        if(dialogHash != null) {
            dialogHash.remove(serverName);
        }
    }
}
