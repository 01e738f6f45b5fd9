/*
 * Keeps a static, lazily created table of open boot server property dialogs keyed by a string, so
 * callers can look one up, register it or remove it; lookups and removals before the first
 * registration do nothing.
 */
package vrts.nbu.admin.bmr;

import java.util.Hashtable;

class BootServerPropertiesDialogManager {
    // Key : server name followed by boot server name
    // value : BootServerPropertiesDialog

    static Hashtable dialogHash = null;

    public static BootServerPropertiesDialog getBootServerPropertiesDialog(String nbuSvr) {
        BootServerPropertiesDialog retVal = null;
        if (dialogHash != null) {
            retVal = (BootServerPropertiesDialog) dialogHash.get(nbuSvr);
        }
        return retVal;
    }

    public static void addBootServerPropertiesDialog(String nbuSvt,
            BootServerPropertiesDialog bsPropDlg) {
        if (dialogHash == null) {
            dialogHash = new Hashtable(7);
        }
        dialogHash.put(nbuSvt, bsPropDlg);
    }

    public static void removeBootServerPropertiesDialog(String bsName) {
        if (dialogHash != null) {
            dialogHash.remove(bsName);
        }
    }
}
