/*
 * Wraps the raw numbers of one backup image and turns some of them into display values.
 * Epoch-second times become Dates, and two integer codes index arrays of labels taken from
 * LocalizedConstants.
 */
package vrts.nbu.admin.icache.bar.dto;

import java.util.Date;

import vrts.nbu.client.JBP.LocalizedConstants;

public class BackupImage implements LocalizedConstants {
	private Long rawBackupDate;
	private Long rawExpireDate;
	private Long numFiles;
	private Long sizeInKBs;
	private int compressed;
	private int schedType;
	private String policyName;
	private static final String[] SchedTypeArr = { STST_Full_Backup,
			STST_Differential_Incremental_Backup, STST_User_Backup, STST_User_Archive,
			STST_Cumulative_Incremental_Backup };
	private static final String[] YesNoArr = { LB_No, LB_Yes };
	private String keywordPhrase = null;

	public BackupImage(Long rawBackupDate, Long rawExpireDate, Long numFiles, Long sizeInKBs,
			int compressed, int schedType, String policyName, String keywordPhrase) {
		this.rawBackupDate = rawBackupDate;
		this.rawExpireDate = rawExpireDate;
		this.numFiles = numFiles;
		this.sizeInKBs = sizeInKBs;
		this.compressed = compressed;
		this.schedType = schedType;
		this.policyName = policyName;
		this.keywordPhrase = keywordPhrase;
	}

	public Date getBackupDate() {
		// The cast unboxes and widens before the multiply, so seconds become milliseconds in long
		// arithmetic: 1700 gives a Date 1,700,000 ms after the epoch. A null raw date throws
		// NullPointerException.
		return new Date((long) rawBackupDate * 1000);
	}

	public Date getExpireDate() {
		return new Date((long) rawExpireDate * 1000);
	}

	public Long getNumberOfFiles() {
		return numFiles;
	}

	public Long getSizeInKB() {
		return sizeInKBs;
	}

	public String getCompressedString() {
		// Index 0 gives LB_No and 1 gives LB_Yes; any other value throws
		// ArrayIndexOutOfBoundsException.
		return YesNoArr[compressed];
	}

	public String getScheduleType() {
		// Codes 0 to 4 pick from the five-entry array, for example 2 gives STST_User_Backup; other
		// codes throw ArrayIndexOutOfBoundsException.
		return SchedTypeArr[schedType];
	}

	public String getPolicyName() {
		return policyName;
	}

	public String getKeyword() {
		if (keywordPhrase == null) {
			return "";
		}
		return keywordPhrase;
	}

}
