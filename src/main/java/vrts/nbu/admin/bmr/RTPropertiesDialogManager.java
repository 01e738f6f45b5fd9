/*
 * Holds a static registry of open restore-task properties dialogs under string keys. The table is
 * created on the first add; before that, get returns null and remove does nothing.
 */
package vrts.nbu.admin.bmr;

import java.util.Hashtable;


class RTPropertiesDialogManager 
{
   
    static Hashtable dialogHash = null;
  
    public static RTPropertiesDialog getRTPropertiesDialog(String key)
    {
        RTPropertiesDialog rtpd = null;

        if (dialogHash!=null)
           rtpd = (RTPropertiesDialog)dialogHash.get(key);

        return rtpd;
    }

    public static void addRTPropertiesDialog(String key, RTPropertiesDialog rtpd)
    {
        if( dialogHash == null )
        {
            dialogHash = new Hashtable(7);
        }

        dialogHash.put(key, rtpd);
    }

    public static void removeRTPropertiesDialog(String key)
    {
        if (dialogHash!=null)
            dialogHash.remove(key);
    }

}
