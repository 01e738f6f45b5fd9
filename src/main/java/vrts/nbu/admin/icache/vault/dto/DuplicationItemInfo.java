package vrts.nbu.admin.icache.vault.dto;

import Veritas.NetBackup.Vault.DuplicationCopy;
import Veritas.NetBackup.Vault.DuplicationItem;

import org.omg.CORBA.Any;

import vrts.common.utilities.framework.FrameworkConstants;
import vrts.nbu.admin.bpvault.LocalizedConstants;

/**
 * Wraps a DuplicationItem transfer object and a CopyInfo array that runs parallel to its copies.
 * The server and drive setters write straight into the wrapped object, so the element returned
 * later carries the edits.
 */
public class DuplicationItemInfo  implements LocalizedConstants, FrameworkConstants
{
    // construct from a data transfer object
    public DuplicationItemInfo(DuplicationItem dplctn_item) {
        dplctn_item_ = dplctn_item;

        // construct copy info arrays
        copy_info_ = new CopyInfo[dplctn_item.copies.length];
        for (int i = 0; i != dplctn_item.copies.length; ++i) {
            copy_info_[i] = new CopyInfo(dplctn_item.copies[i]);
        }
    }

    // construct using the supplied values
    public DuplicationItemInfo(String backupServer,
                               String readServer,
                               String readDrives,
                               String writeDrives,
                               CopyInfo[] copies) {

        int rd_drive_count = 0;
        int wr_drive_count = 0;
    	try{
            // A blank read drive count is stored as 0. getReadDrives turns 0 back into blank, so
            // the two round-trip.
            if (!"".equals(readDrives))
            {
                rd_drive_count = Integer.parseInt(readDrives);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    	try{
            // Write drives has no blank form, so an empty string fails to parse here.
            wr_drive_count = Integer.parseInt(writeDrives);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // This is an empty extension list; this class never adds entries to it.
        Any[] any_ary = new Any[0];
		// The element's copies and copy_info_ come from the same array, so both hold the same
		// copies in the same order.
		dplctn_item_ = new DuplicationItem(backupServer, readServer, rd_drive_count, wr_drive_count, getCopies(copies), any_ary );
        copy_info_ = copies;
    }

    // Get the DuplicationItem as a data transfer object element.
    public DuplicationItem getDuplicationItemElement() {
        return dplctn_item_;
    }

    public String getBackupServer() {
        return dplctn_item_.md_srvr;
    }

    public void setBackupServer(String backupServer) {
        dplctn_item_.md_srvr = backupServer;
    }

    public String getReadServer() {
        return dplctn_item_.alt_md_srvr;
    }

    public void setReadServer(String readServer) {
        dplctn_item_.alt_md_srvr = readServer;
    }

    /**
     * Zero drives is shown as blank. For example, 0 gives "" and 2 gives "2".
     */
    public String getReadDrives() {
        if (dplctn_item_.rd_drives == 0)
        {
            return "";
        }

        return Integer.toString(dplctn_item_.rd_drives);
    }

    /**
     * Blank sets 0. Non-numeric text leaves the previous count in place after printing the stack
     * trace.
     */
    public void setReadDrives(String readDrives) {
        try {
            int rd_drive_count = 0;
            if (!"".equals(readDrives))
            {
                rd_drive_count = Integer.parseInt(readDrives);
            }
            dplctn_item_.rd_drives = rd_drive_count;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public String getWriteDrives() {
        return Integer.toString(dplctn_item_.wr_drives);
    }

    /**
     * Non-numeric text, including blank, leaves the previous count in place.
     */
    public void setWriteDrives(String writeDrives) {
        try {
            dplctn_item_.wr_drives = Integer.parseInt(writeDrives);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /* Return a string representation of the primary copy number */

    public String getPrimary() {

        for (int i = 0; i < copy_info_.length; ++i) {
	       if (copy_info_[i].isPCopy()) {
		      return Integer.toString(i+1);
            }
        }
        return Integer.toString(0);
    }

    /* Return an array of copy information for this item */
    public CopyInfo[] getCopyInfo() {
        /* if copy info is not filled in yet, build it from the data transfer object,
           only once */
        if (copy_info_ == null) {
            int num_copies = dplctn_item_.copies.length;
            copy_info_ = new CopyInfo[num_copies];
            for (int i = 0; i < num_copies; ++i) {
                copy_info_[i] = new CopyInfo(dplctn_item_.copies[i]);
            }
        }
        return copy_info_;
    }

    /* Return the storage unit if there is only one copy for this item, ST_MULTIPLE otherwise */
    public String getStgUnit() {
        if (copy_info_.length == 1) {
            return copy_info_[0].getStgUnit();
        } else {
            return ST_MULTIPLE;
        }
    }

    /* Return the backup share group if there is only one copy for this item, ST_MULTIPLE otherwise */
    public String getShareGroup() {
        if (copy_info_.length == 1) {
            return copy_info_[0].getShareGroup();
        } else {
            return ST_MULTIPLE;
        }
    }

    /* Return the volume pool if there is only one copy for this item, ST_MULTIPLE otherwise */
    public String getVolPool() {
        if (copy_info_.length == 1) {
            return copy_info_[0].getVolPool();
        } else {
            return ST_MULTIPLE;
        }
    }

    /* Return the retention level if there is only one copy for this item, ST_MULTIPLE otherwise */
    public String getRetention() {
        if (copy_info_.length == 1) {
            return copy_info_[0].getRetention();
        } else {
            return ST_MULTIPLE;
        }
    }

    public int getNumCopies() {
        return copy_info_.length;
    }

    /* Natural key for this data object, not used */
    public String getKey()
    {
        return null;
    }

	/************** PRIVATE ************/

    /* Convert an array of CopyInfo objects to an array of DuplicationCopy dto objects */
    private DuplicationCopy[] getCopies(CopyInfo[] copy_info) {
        // Order is kept: element i of the result is the transfer object of copy_info[i].
        int num_copies = copy_info.length;
        DuplicationCopy[] copies = new DuplicationCopy[num_copies];
        for (int i = 0; i < num_copies; ++i) {
            copies[i] = copy_info[i].getCopyElement();
        }

        return copies;
    }

    private DuplicationItem dplctn_item_ = null;
    private CopyInfo[] copy_info_ = null;
}
