package vrts.nbu.admin.icache.vault.dto;

import Veritas.NetBackup.Vault.GlobalPreferences;
import Veritas.NetBackup.Vault.GlobalPreferencesHolder;
import Veritas.NetBackup.Vault.Report;

import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.bpvault.VaultConstants;

/**
 * This class holds Vault Preferences data.
 */
public class VaultPropertiesInfo extends BaseInfo implements VaultConstants {
	/**
	 * Wraps one GlobalPreferences record. The getters read it live, so after resetValues they
	 * return the new record's values.
	 */
	private GlobalPreferences vaultProperties_ = null;

	private ReportInfo[] reportInfo_ = null;

	/**
	 * Constructor
	 */
	public VaultPropertiesInfo(GlobalPreferencesHolder pref) {
		// Only the holder's value is kept, not the holder itself. A null holder throws
		// NullPointerException here.
		this.vaultProperties_ = pref.value;
	}

	/**
	 * retreive vault preferences data
	 */
	public GlobalPreferences getVaultPropertiesData() {
		return vaultProperties_;
	}

	/**
	 * Return Notification Email address.
	 * 
	 * @return String of EMail address.
	 */
	public String getNotificationEmailAddress() {
		return vaultProperties_.notification_email;
	}

	/**
	 * Return Eject Notification Email address.
	 * 
	 * @return String of EMail address.
	 */
	public String getEjectNotificationEmailAddress() {
		return vaultProperties_.eject_notification_email;
	}

	/**
	 * Return Aliases for MAPs.
	 * 
	 * @return String array of aliases.
	 */
	public String[] getAliases() {
		return vaultProperties_.aliases_list;
	}

	/**
	 * Return int array of Retention values.
	 * 
	 * @return Int array of Retention levels.
	 */
	public int[] getMAPS() {
		// Returns retention_map from the current record by reference, not as a copy.
		return vaultProperties_.retention_map;
	}

	/**
	 * Return the LOOK_BACK_DAYS value--that is the number of days to look backup
	 * during eject.
	 * 
	 * @return int for look back days value.
	 */
	public int getLookBackDays() {
		return vaultProperties_.mgo_img_slct_days;
	}

	/**
	 * Return boolean stating whether Eject images should be sorted by date.
	 * 
	 * @return boolean.
	 */
	public boolean isEjectSortByDate() {
		return vaultProperties_.sort_on_expiry_date;
	}

	/**
	 * reset the values of this object--for updates
	 */
	public void resetValues(GlobalPreferences prefs) {
		this.vaultProperties_ = prefs;
		this.reportInfo_ = null;
	}

	/**
	 * This getter method grabs the report information sequence, creates
	 * ReportInfo objects then returns them. If the ReportInfo section has
	 * already been init'd, then the init steps are skipped, and the Array is
	 * just returned.
	 * 
	 * @return The ReportInfo array.
	 */
	public ReportInfo[] getReportInfo() {
		//They haven't been init -- no member Array
		if (reportInfo_ == null) {
			// Built on the first call and cached after that. Later calls return the same array,
			// until resetValues. An empty rpt_seq gives an empty array, which still counts as
			// built, because only null triggers a build.
			Report[] retRpt = vaultProperties_.rpt_seq;
			reportInfo_ = new ReportInfo[retRpt.length];

			for (int i = 0; i < retRpt.length; i++)
				reportInfo_[i] = new ReportInfo(retRpt[i]);
		}

		return reportInfo_;
	}

	/**
	 * For Vault Preferences, there is no key. Returns null.
	 */
	public String getKey() {
		return null;
	}

}
