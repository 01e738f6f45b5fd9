package vrts.nbu.admin.devicemgmt.credentials.diskarrayhosts;

import java.util.Collection;
import java.util.Hashtable;

import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayHostInfo;

/**
 * This class takes care of storing hosts for which the CHANGE dialogs are already displayed.
 *
 * This class provides methods for maintaining list of dialogs that are opened but not closed.
 * This information is required when a Credentials Management is closed and if any of the 
 * modify dialogs opened that is displayed.
 */
public class ChangeDAHDialogManager {

    /**
     * Created lazily on the first add, so until then every lookup returns null. Entries are keyed
     * by DiskArrayHostInfo, so a lookup finds a dialog only through that class's equals and
     * hashCode.
     */
    private static Hashtable dialogList = null;

    public static AddChgDiskArrHostsDlg getChangeDialog(DiskArrayHostInfo hostInfo) {
	if (dialogList != null && dialogList.get(hostInfo) != null) {
	    return (AddChgDiskArrHostsDlg) dialogList.get(hostInfo);
	} else {
	    return null;
	}
    }

    public static void addChangeDialog(DiskArrayHostInfo hostInfo, AddChgDiskArrHostsDlg dlg) {
	if (dialogList == null) {
	    dialogList = new Hashtable();
	}
	dialogList.put(hostInfo, dlg);
    }

    public static void removeChangeDialog(DiskArrayHostInfo hostInfo) {
	if (dialogList != null) {
	    dialogList.remove(hostInfo);
	}
    }

    /**
     * Returns the table's live view of the open dialogs, or null if no dialog was ever added.
     * After removals the collection can also be empty.
     */
    public static Collection getAllChangeDialogs() {
	if (dialogList != null) {
	    return dialogList.values();
	} else {
	    return null;
	}
    }

}
