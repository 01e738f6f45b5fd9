/*
 * Wraps a DuplicationInfo union that either holds a Duplication record or sits in its default
 * branch, which getSkip reports as skipping duplication. One constructor adopts an existing
 * object; the other builds one from option flags, expiry strings and DuplicationItemInfo wrappers.
 * The getters that call dplctn() need the union to hold a record. The item wrappers are cached in
 * duplication_items_, which is filled either by the value constructor or lazily by
 * getDuplicationItemInfo.
 */
package vrts.nbu.admin.icache.vault.dto;

import Veritas.NetBackup.Vault.Duplication;
import Veritas.NetBackup.Vault.DuplicationInfo;
import Veritas.NetBackup.Vault.DuplicationItem;
import Veritas.NetBackup.Vault.OptionalLong;

import org.omg.CORBA.Any;

import vrts.common.utilities.framework.BaseInfo;

public class ProfileDuplicationInfo extends BaseInfo {
    // construct from a data transfer object
    public ProfileDuplicationInfo(DuplicationInfo dplctn_info) {
        dplctn_info_ = dplctn_info;
    }

    // construct using the supplied values
    public ProfileDuplicationInfo(boolean[] dplctn_options,
                                  String tape_expiry,
                                  String disk_expiry,
                                  DuplicationItemInfo[] duplication_items,
                                  int dub_sortorder,
                                  int dub_priority) {

        dplctn_info_ = new DuplicationInfo();
        // When index 0 is true, the union stays in its default branch and every other argument is
        // ignored, so duplication_items_ stays null.
        if (dplctn_options[0]) {
            dplctn_info_.__default();
        } else {
            OptionalLong tape_expiry_optlong = new OptionalLong();
            // A null expiry leaves the optional unset; any other string must parse as an int, so
            // "48" stores 48, while "" makes parseInt throw NumberFormatException out of the
            // constructor.
            if (null == tape_expiry) {
                tape_expiry_optlong.__default();
            } else {
                tape_expiry_optlong.value(Integer.parseInt(tape_expiry));
            }
            OptionalLong disk_expiry_optlong = new OptionalLong();
            if (null == disk_expiry) {
                disk_expiry_optlong.__default();
            } else {
                disk_expiry_optlong.value(Integer.parseInt(disk_expiry));
            }
            Any[] any_ary = new Any[0];
            // Options 2 and 1 are passed in that order, so on this path the options array needs at
            // least three entries.
            Duplication dplctn = new Duplication(tape_expiry_optlong,
                                                 dplctn_options[2],
                                                 dplctn_options[1],
                                                 getItems(duplication_items),
                                                 dub_sortorder,
                                                 dub_priority,
                                                 disk_expiry_optlong,
                                                 any_ary);
            dplctn_info_.dplctn(dplctn);
            // Caches the caller's own array, so getDuplicationItemInfo returns it without
            // rebuilding from the record.
            duplication_items_ = duplication_items;
        }
    }

    // Get the data transfer object
    public DuplicationInfo getProfileDuplicationElement() {
        return dplctn_info_;
    }

    // get skip duplication flag
    public boolean getSkip() {
        // True when the union's discriminator is false, which is the state the default branch
        // leaves.
        return !dplctn_info_.discriminator();
    }

    // get shared robots flag
    public boolean getSharedRobots() {
        return dplctn_info_.dplctn().use_alt_md_srvr;
    }

    // get preserve multiplexing flag
    public boolean getMultiplex() {
        return dplctn_info_.dplctn().preserve_mltplx;
    }

    // get tape backup expiry, null if not set
    public String getDeleteTapeHours() {
        // An unset expiry gives null rather than a string; a set value of 72 gives "72".
        if (!dplctn_info_.dplctn().tape_bkup_expiry.discriminator()) {
            return null;
        }
        String tape_expiry = Integer.toString(dplctn_info_.dplctn().tape_bkup_expiry.value());
        return tape_expiry;
    }

    // get disk backup expiry, null if not set
    public String getDeleteHours() {
        if (!dplctn_info_.dplctn().disk_bkup_expiry.discriminator()) {
            return null;
        }
        String disk_expiry = Integer.toString(dplctn_info_.dplctn().disk_bkup_expiry.value());
        return disk_expiry;
    }

    public int getSortOrder() {
        return dplctn_info_.dplctn().sort_order;
    }

    public int getDupPriority() {
        return dplctn_info_.dplctn().dup_priority;
    }

    // get the array of Duplication Item objects
    public DuplicationItemInfo[] getDuplicationItemInfo() {
        // Builds wrappers once from the record's items and caches them; a record with no items
        // yields an empty array that is kept.
        if (duplication_items_ == null) {
            int num_dup_items = dplctn_info_.dplctn().items.length;
            duplication_items_ = new DuplicationItemInfo[num_dup_items];
            for (int i = 0; i < num_dup_items; ++i) {
                duplication_items_[i] = new DuplicationItemInfo(dplctn_info_.dplctn().items[i]);
            }
        }
        return duplication_items_;
    }

    /**
     * Reads duplication_items_ directly, so it relies on the value constructor or an earlier
     * getDuplicationItemInfo call having set it.
     */
    public boolean isSimple() {
        // a single item with a blank backup server means simple (non-advanced) duplication
    	if (1 == duplication_items_.length && "".equals(duplication_items_[0].getBackupServer())) {
            return true;
        } else {
            return false;
        }
    }

    // Natural key is not used, it exists only to satisfy base class.
    public String getKey()
    {
        return null;
    }


    /**
     * Unwraps each wrapper to its DuplicationItem, keeping the same order and length.
     */
    private DuplicationItem[] getItems(DuplicationItemInfo[] dub_items) {
        int num_items = dub_items.length;
        DuplicationItem[] items = new DuplicationItem[num_items];
        for (int i = 0; i < num_items; ++i) {
            items[i] = dub_items[i].getDuplicationItemElement();
        }
        return items;
    }

    private DuplicationInfo dplctn_info_ = null;
    /**
     * Null until it is set by the non-skip value constructor or by getDuplicationItemInfo.
     */
    private DuplicationItemInfo[] duplication_items_ = null;
}
