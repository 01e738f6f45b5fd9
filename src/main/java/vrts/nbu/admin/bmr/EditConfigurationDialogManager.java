/*
 * Maps configuration IDs to their open edit dialogs in a single static table, so callers can look
 * up, register and drop a dialog by ID.
 */
package vrts.nbu.admin.bmr;

import java.util.Hashtable;

/**
* This class keeps track of open EditConfiguration dialogs
*
*/
class EditConfigurationDialogManager{
    
    /**
     * Created on the first add; lookups and removals made before that find nothing.
     */
    static Hashtable dialogHash = null;
    
    public static EditConfigurationDialog getEditConfigurationDialog(String configID){
        EditConfigurationDialog confDlg = null;
        
        if (dialogHash!=null)
            confDlg = (EditConfigurationDialog) dialogHash.get(configID);
        
        return confDlg;
    }
    
    public static void addEditConfigurationDialog(String configID, EditConfigurationDialog confDlg){
        
        if (dialogHash == null)
            dialogHash = new Hashtable(7);
        
        // Adding an existing ID replaces the earlier dialog.
        dialogHash.put(configID, confDlg);
    }
    
    public static void removeEditConfigurationDialog(String configID){
        
        if (dialogHash != null)
            dialogHash.remove(configID);
    }
    
}
