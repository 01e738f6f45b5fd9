package vrts.nbu.admin.icache.vault.dto;

import Veritas.NetBackup.Vault.DuplicationCopy;

import org.omg.CORBA.Any;

/**
 * CopyInfo
 * A class to represent the Duplication Copies in a Vault. It wraps
 * the Veritas.NetBackup.Vault.DuplicationCopy IDL data structure and
 * can return a DuplicationCopy that is initialized with this class's data.
 */

public class CopyInfo {

    private DuplicationCopy copy_ = null;

    CopyInfo(DuplicationCopy dc) {
        copy_ = dc;
    }

    public CopyInfo (boolean is_primary,
			String stg_unit,
			String vol_pool,
			String rtntn_lvl,
			boolean fail_all,
			String share_grp) {

	int rtntn_val = 0;
	try {
	    rtntn_val = java.lang.Integer.parseInt(rtntn_lvl);
	} catch (NumberFormatException nfe) {
	    nfe.printStackTrace();
	}

        // create placeholder for any
        Any[] a = new Any[0];
	copy_ = new DuplicationCopy(is_primary, stg_unit, vol_pool, rtntn_val, fail_all, share_grp, a); 
    }

    public DuplicationCopy getCopyElement() {
        return copy_;
    }
    public String getStgUnit() {
        return copy_.stg_unit;
    }

    public String getVolPool() {
        return copy_.vol_pool;
    }

    public String getRetention() {
        return java.lang.Integer.toString(copy_.rtntn_lvl);
    }

    public boolean getFail() {
        return copy_.fail_all;
    }

    public boolean isPCopy() {
        return copy_.is_primary_copy;
    }

    public String getShareGroup() {
        return copy_.share_grp;
    }

    public String getKey() {
        return null;
    }
}
