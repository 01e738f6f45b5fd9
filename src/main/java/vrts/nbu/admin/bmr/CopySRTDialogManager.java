/*
 * Static registry that maps a string key to an open CopySRTDialog in a Hashtable created on the
 * first add. Until then, and for absent keys, get returns null; Hashtable rejects null keys and
 * values.
 */
package vrts.nbu.admin.bmr;

import java.util.Hashtable;

class CopySRTDialogManager
{
    static Hashtable dialogHash;

    static {
        dialogHash = null;
    }


    public static CopySRTDialog getCopySRTDialog (String hostName)
    {
        CopySRTDialog csDialog = null;
        
		if(dialogHash != null) {
	    	csDialog = (CopySRTDialog)dialogHash.get(hostName);
		}
        return csDialog;
    }
	

    
    
    public static void addCopySRTDialog (String hostName, 
                                         CopySRTDialog csDialog)
    {
        if (dialogHash == null) {
            dialogHash = new Hashtable(7);
        }

        dialogHash.put(hostName, csDialog);
    }
    
	
    
    public static void removeCopySRTDialog (String hostName)
    {
        if (dialogHash != null) {
            dialogHash.remove(hostName);
        }
    }
 

}
