package vrts.nbu.admin.icache.vault.dto;

import Veritas.NetBackup.Vault.CatalogBackup;
import Veritas.NetBackup.Vault.CatalogBackupInfo;

import org.omg.CORBA.Any;

import vrts.common.utilities.framework.BaseInfo;

/**
 * Wraps a CatalogBackupInfo union. Skip is reported when its discriminator is false. The policy
 * and schedule getters read the ctlg_bkup branch, so call them only when getSkip is false.
 */
public class ProfileCatalogInfo extends BaseInfo {
    // construct from a data transfer object
    public ProfileCatalogInfo(CatalogBackupInfo ctlg_bkup_info) {
        ctlg_bkup_info_ = ctlg_bkup_info;
    }

    // construct using the supplied values
    public ProfileCatalogInfo(boolean isDefault, String[] catalog_strings) {
        ctlg_bkup_info_ = new CatalogBackupInfo();
        if (isDefault) {
            ctlg_bkup_info_.__default();
        } else {
            Any[] any_ary = new Any[0];
            // catalog_strings needs at least two entries when isDefault is false. Only the first
            // two are used.
            CatalogBackup ctlg_bkup = new CatalogBackup(catalog_strings[0],catalog_strings[1],any_ary);
            ctlg_bkup_info_.ctlg_bkup(ctlg_bkup);
        }
    }

    // Get the data transfer object
    public CatalogBackupInfo getProfileCatalogElement() {
        return ctlg_bkup_info_;
    }

    // Get skip catalog flag
    public boolean getSkip() {
        // The default branch set by the value constructor is what makes this report a skip.
        return !ctlg_bkup_info_.discriminator();
    }

    // Get catalog backup policy
    public String getCatalogPolicy() {
        return ctlg_bkup_info_.ctlg_bkup().ctlg_bkup_plcy;
    }

    // Get catalog backup schedule
    public String getVaultCatalogSchedule() {
        return ctlg_bkup_info_.ctlg_bkup().vlt_ctlg_bkup_scdl;
    }

    // Natural key is not used, it exists only to satisfy base class.
    public String getKey()
    {
        return null;
    }

	
    private CatalogBackupInfo ctlg_bkup_info_ = null;

}
