/*
 * A static registry, keyed by disk group name, of open change presenters and open-storage change
 * dialogs, each kept in its own Hashtable. Each table is created on its first add. Until then,
 * lookups and the getAll methods return null, and removals do nothing.
 */
package vrts.nbu.admin.devicemgmt.diskgroup;

import java.util.Collection;
import java.util.Hashtable;

/**
 * Keeps track of the change presenters and change dialogs of the disk
 * groups, keyed by name.
 */
class ChangeDGDialogManager
{
    /**
     * Both tables stay null until their first add. A Hashtable throws NullPointerException for a
     * null name or value.
     */
    static Hashtable dgPresenterHash = null;
    static Hashtable dgDialogHash = null;

    public static ChangeDiskGroupPresenter getChangeDGPresenter(
	    String name) {
	ChangeDiskGroupPresenter dlgPresenter = null;
	if( dgPresenterHash != null)
	    dlgPresenter = (ChangeDiskGroupPresenter)dgPresenterHash.get(name);
	return dlgPresenter;
    }

    public static ChangeOpenStorageDGDlg getChangeOpenStorageDGDlg(
	    String name) {
	ChangeOpenStorageDGDlg dialog = null;
	if ( dgDialogHash != null )
	    dialog = (ChangeOpenStorageDGDlg) dgDialogHash.get(name);
	return dialog;
    }

    public static void addChangeDGPresenter(
	    String name, ChangeDiskGroupPresenter dlgPresenter) {

	if ( dgPresenterHash == null ) {
	    dgPresenterHash = new Hashtable (7);
	}
	// Adding under a name that is already present replaces the earlier entry.
	dgPresenterHash.put(name,dlgPresenter);
    }

    public static void addChangeOpenStorageDGDialog(
	    String name, ChangeOpenStorageDGDlg dialog) {
	if ( dgDialogHash == null ) {
	    dgDialogHash = new Hashtable (7);
	}
	dgDialogHash.put(name,dialog);
    }

    public static void removeChangeOpenStorageDGDialog(String name) {
	if ( dgDialogHash != null )
	    dgDialogHash.remove(name);
    }

    public static void removeChangeDGPresenter(String name) {
	if ( dgPresenterHash != null )
	    dgPresenterHash.remove(name);
    }

    /**
     * Returns the table's live values view, so later adds and removes show through it. Returns
     * null if nothing was ever added.
     */
    public static Collection getAllPresenters()
    {
	Collection rv = null;
	if ( dgPresenterHash != null )
	    rv = dgPresenterHash.values();
	return rv;
    }

    public static Collection getAllChangeOpenStorageDialogs()
    {
	Collection rv = null;
	if ( dgDialogHash != null )
	    rv = dgDialogHash.values();
	return rv;
    }
}
