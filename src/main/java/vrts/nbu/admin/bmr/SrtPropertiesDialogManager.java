/*
 * Static registry of open SRT properties dialogs keyed by a string; SrtPropertiesDialog.dispose
 * removes its own entry under server name plus SRT name. The table is created on the first add, so
 * a lookup or removal before that returns null or does nothing.
 */
package vrts.nbu.admin.bmr;

import java.util.Hashtable;

/**
 * Used for maintaining the srt properties dialog.
 */
class SrtPropertiesDialogManager
{
    /**
     * Null until addSrtPropertiesDialog first runs; then created with initial capacity 7.
     */
    static Hashtable dialogHash = null;

    public static SrtPropertiesDialog getSrtPropertiesDialog(
        String key)
    {
        SrtPropertiesDialog propDialog = null;
        // Returns null when nothing was ever added or no dialog is registered under key.
        if (dialogHash != null)
        {
            propDialog = (SrtPropertiesDialog)dialogHash.get(key);
        }
        return propDialog;
    }

    public static void addSrtPropertiesDialog(String key,
        SrtPropertiesDialog propDialog)
    {
        if (dialogHash == null)
        {
            dialogHash = new Hashtable(7);
        }
        dialogHash.put(key,propDialog);
    }

    public static void removeSrtPropertiesDialog(String key)
    {
        if (dialogHash != null)
        {
            dialogHash.remove(key);
        }
    }
}
