/*
 * Keeps a static table of NewConfigurationDialog instances keyed by string, created on the first
 * add; before that, lookups return null and removals do nothing. Adding under an existing key
 * replaces that key's dialog.
 */
package vrts.nbu.admin.bmr;

import java.util.Hashtable;

class NewConfigurationDialogManager {
    
    static Hashtable dialogHash = null;

    public static NewConfigurationDialog getNewConfigurationDialog( String title) {
        NewConfigurationDialog dialog = null;

        if ( dialogHash != null) {
            dialog = (NewConfigurationDialog) dialogHash.get(title);
        }
        return dialog;
    }
    
    public static void addNewConfigurationDialog( String title, NewConfigurationDialog dialog) {
        if ( dialogHash == null) {
            dialogHash = new Hashtable(7);
        }
        dialogHash.put(title, dialog);
    }
    
    public static void removeNewConfigurationDialog( String title) {
        if ( dialogHash != null) {
            dialogHash.remove(title);
        }
    }        
}
