package vrts.nbu.admin.icache.policy.dto;

import java.awt.Image;
import java.text.ParsePosition;
import java.util.Arrays;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.server.VMangle;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.NBUCommandOutputException;
import vrts.nbu.admin.icache.policy.parser.DisasterRecoveryParser;

/**
 * Disaster recovery settings of a policy; the password is only ever held in mangled form together
 * with the key used for it.
 */
public class DisasterRecoveryInfo extends BaseInfo {
	public String emailAddress_;
	public String alternateLocation_;
	public String logon_;
	private String encryptedPassword_;
	private String encryptionKey_ = null;
	public boolean passwordSet_ = false;
	/**
	 * Starts true, so a new object counts as having a changed password until passwordSaved or
	 * passwordCancelled clears it.
	 */
	public boolean passwordModified_ = true;
	public String mediaId_;
	public int mediaDensity_;
	public String[] criticalPolicies_;
	/**
	 * Static, so each icon is built on first use and then shared by every instance.
	 */
	private static ImageIcon smallIcon_ = null;
	private static ImageIcon largeIcon_ = null;
	private boolean isPasswordEncrypted = false;

	public DisasterRecoveryInfo() {
		debugHeader_ = "ICACHE.DisasterRecoveryInfo-> ";
	}

	public DisasterRecoveryInfo(String[] cmdOutput) throws NBUCommandOutputException {
		this(cmdOutput, null);
	}

	/**
	 * Parses the given command output; the parsed settings are copied into this
	 * instance.
	 */
	public DisasterRecoveryInfo(String[] cmdOutput, ParsePosition pos) throws NBUCommandOutputException {
		debugHeader_ = "ICACHE.DisasterRecoveryInfo-> ";
		DisasterRecoveryInfo parsed = DisasterRecoveryParser.parseDisasterRecoveryInfo(cmdOutput, pos);
		if (parsed != null) {
			emailAddress_ = parsed.emailAddress_;
			alternateLocation_ = parsed.alternateLocation_;
			logon_ = parsed.logon_;
			encryptedPassword_ = parsed.encryptedPassword_;
			encryptionKey_ = parsed.encryptionKey_;
			passwordSet_ = parsed.passwordSet_;
			passwordModified_ = parsed.passwordModified_;
			mediaId_ = parsed.mediaId_;
			mediaDensity_ = parsed.mediaDensity_;
			criticalPolicies_ = parsed.criticalPolicies_;
			isPasswordEncrypted = parsed.isPasswordEncrypted;
		}
	}

	/**
	 * Create a new instance of this class from the given command output
	 */
	public static DisasterRecoveryInfo create(String[] cmdOutput) throws NBUCommandOutputException {
		return DisasterRecoveryParser.parseDisasterRecoveryInfo(cmdOutput, null);
	}

	public String getEmailAddress() {
		return emailAddress_;
	}

	public void setEmailAddress(String emailAddress) {
		emailAddress_ = emailAddress;
	}

	/**
	 * A whitespace-only value counts as unset, the same as null.
	 */
	public boolean isEmailAddressSet() {
		return emailAddress_ != null && (emailAddress_.trim().length() != 0);
	}

	public String getAlternateLocation() {
		return alternateLocation_;
	}

	public void setAlternateLocation(String loc) {
		alternateLocation_ = loc;
	}

	public boolean isAlternateLocationSet() {
		return alternateLocation_ != null && (alternateLocation_.trim().length() != 0);
	}

	public String getLogon() {
		if (logon_ != null)
			return logon_.trim();
		return null;
	}

	public void setLogon(String logon) {
		logon_ = logon;
	}

	/**
	 * gets encrypted password
	 */
	public String getEncryptedPassword() {
		return encryptedPassword_;
	}

	/**
	 * Sets password by encrypting it. If password field is blank then reset
	 * password.
	 */
	public void setPassword(String password) {

		// If the password is blank, reset the password data.
		if (password == null || password.trim().length() == 0) {
			// passwordModified_ is left as it was when the password is cleared.
			encryptedPassword_ = null;
			encryptionKey_ = null;
			passwordSet_ = false;
		} else if (!isPasswordEncrypted()) {
			// 1. Generate new key for this password by random number generation.
			// 2. Encrypt the password.
			// 3. Store the key and encrypted password
			encryptionKey_ = Util.generateRandomNumInHex();
			// Each plain password gets a fresh random key, so entering the same password twice
			// gives two different mangled strings, and contentEquals then sees them as different.
			encryptedPassword_ = VMangle.mangle("PaSsWoRdEnCrYpTiOnKeY", encryptionKey_, password);
			passwordSet_ = true;
			passwordModified_ = true; // Set that password has been modified.
		} else if (isPasswordEncrypted() && password != null || password.trim().length() != 0) {
			// password is already encrypted so save it as it is.
			encryptedPassword_ = password;
		}
	}

	/**
	 * gets encryption key
	 */
	public String getEncryptionKey() {
		return encryptionKey_;
	}

	/**
	 * sets password set state
	 */
	public void setPasswordSet(boolean passwordSet) {
		passwordSet_ = passwordSet;
	}

	/**
	 * checks if password set state
	 */
	public boolean isPasswordSet() {
		return passwordSet_;
	}

	public boolean isPasswordModified() {
		return passwordModified_;
	}

	/**
	 * Clears the password data and resets the password modified flag after the
	 * password is saved.
	 */
	public void passwordSaved() {
		// passwordSet_ is left unchanged, so the password still counts as set after its data is
		// dropped.
		encryptedPassword_ = null;
		encryptionKey_ = null;
		passwordModified_ = false;
	}

	/**
	 * Clears the password data and resets the password modified flag when the
	 * password change is cancelled.
	 */
	public void passwordCancelled() {
		encryptedPassword_ = null;
		encryptionKey_ = null;
		passwordModified_ = false;
	}

	public String getMediaId() {
		return mediaId_;
	}

	public void setMediaId(String id) {
		mediaId_ = id;
	}

	public boolean isMediaIdSet() {
		return mediaId_ != null && (mediaId_.trim().length() != 0);
	}

	public int getMediaDensity() {
		return mediaDensity_;
	}

	public void setMediaDensity(int val) {
		mediaDensity_ = val;
	}

	public String[] getCriticalPolicies() {
		return criticalPolicies_;
	}

	public void setCriticalPolicies(String[] list) {
		criticalPolicies_ = list;
	}

	public boolean isCriticalPoliciesSet() {
		return criticalPolicies_ != null && criticalPolicies_.length > 0;
	}

	/**
	 * Return a small version of an image which represents this object graphically.
	 */
	public Icon getSmallIcon() {
		if (smallIcon_ == null) {
			Image smallImage = Util.getImage(null);
			smallIcon_ = new ImageIcon(smallImage);
		}
		return smallIcon_;
	}

	/**
	 * Return a large image which represents this object graphically.
	 */
	public Icon getLargeIcon() {
		if (largeIcon_ == null) {
			Image largeImage = Util.getImage(null);
			largeIcon_ = new ImageIcon(largeImage);
		}
		return largeIcon_;
	}

	@Override
	public Object clone() {
		DisasterRecoveryInfo newObj = (DisasterRecoveryInfo) super.clone();
		// The array is copied so changes to one object's list do not show in the other; the
		// strings inside are immutable and can be shared.
		newObj.criticalPolicies_ = criticalPolicies_ != null ? criticalPolicies_.clone() : null;
		return newObj;
	}

	@Override
	public String toString() {
		String criticalPoliciesStr = PolicyInfo.stringify(criticalPolicies_);
		// The encrypted password and its key are masked; together they reveal the password.
		return getClass().getName() + "[" + "emailAddress=" + emailAddress_ + ",alternateLocation=" + alternateLocation_ + ",logon=" + logon_
				+ ",encryptedPassword=" + (encryptedPassword_ != null ? "****" : null) + ",encryptionKey="
				+ (encryptionKey_ != null ? "****" : null) + ",passwordSet=" + passwordSet_
				+ ",mediaId=" + mediaId_ + ",mediaDensity=" + mediaDensity_ + ",criticalPolicies=" + criticalPoliciesStr + "]";

	}

	/**
	 * Returns true only if the other object is this same object.
	 */
	public boolean equals(BaseInfo other) {
		return other == this;
	}

	/**
	 * Check for equality by comparing each member's contents
	 */
	public boolean contentEquals(DisasterRecoveryInfo cmp) {
		// Fields are first checked for being set on both sides, so the detailed checks below can
		// read the other object's values without null checks.
		if (cmp == null)
			return false;

		// General stuff.
		if (isEmailAddressSet() != cmp.isEmailAddressSet() || isAlternateLocationSet() != cmp.isAlternateLocationSet()
				|| isPasswordSet() != cmp.isPasswordSet() || isPasswordModified() != cmp.isPasswordModified() || isMediaIdSet() != cmp.isMediaIdSet()
				|| isCriticalPoliciesSet() != cmp.isCriticalPoliciesSet())
			return false;

		// Check detailed stuff
		if (isEmailAddressSet())
			if (!emailAddress_.equals(cmp.getEmailAddress()))
				return false;

		// Logon and password are compared only when an alternate location is set.
		if (isAlternateLocationSet()) {
			if (!alternateLocation_.equals(cmp.getAlternateLocation()))
				return false;
			// Treat blank logon names as unset before comparing them.
			String userName = logon_;
			if (userName != null && userName.trim().length() == 0)
				userName = null;
			String tempLogonName = cmp.getLogon();
			if (tempLogonName != null && tempLogonName.trim().length() == 0)
				tempLogonName = null;
			if (userName != null && !userName.equals(tempLogonName))
				return false;
			if (userName == null && tempLogonName != null)
				return false;
			// The mangled password is compared only while this object's password is marked
			// modified.
			if (isPasswordModified() && (encryptedPassword_ == null ? cmp.getEncryptedPassword() != null
					: !encryptedPassword_.equals(cmp.getEncryptedPassword())))
				return false;
		}

		// When both have a media ID set, they are compared on media ID and density.
		if (isMediaIdSet())
			if (!mediaId_.equals(cmp.getMediaId()) || mediaDensity_ != cmp.getMediaDensity())
				return false;

		// Compare critical policies regardless of order.
		if (isCriticalPoliciesSet()) {
			// Sorting works on copies so neither object's list is reordered.
			Object[] policies1 = new Object[criticalPolicies_.length];
			System.arraycopy(criticalPolicies_, 0, policies1, 0, criticalPolicies_.length);
			Arrays.sort(policies1);
			// Not null here: both sides passed the isCriticalPoliciesSet check above.
			String[] policies2 = cmp.getCriticalPolicies();
			Object[] policies2Array = new Object[policies2.length];
			System.arraycopy(policies2, 0, policies2Array, 0, policies2.length);
			Arrays.sort(policies2Array);

			if (!Arrays.equals(policies1, policies2Array))
				return false;
		}
		return true;
	}

	@Override
	public String getKey() {
		return "";
	}

	public boolean isPasswordEncrypted() {
		return isPasswordEncrypted;
	}

	public void setPasswordEncrypted(boolean isPasswordEncrypted) {
		this.isPasswordEncrypted = isPasswordEncrypted;
	}
}
