package vrts.nbu.admin.icache.vault.dto;

import java.util.Hashtable;

/**
 * This class is just a holder for VaultProfile-SessionID Tripltes and Hashtables
 * used in Eject panel.
 *
 */
public class VaultProfileTripletInfo {

	/**
	 * These fields are public, and VaultSessionDataParser assigns them directly, so the setters
	 * are not the only way they change. Every field starts as null until something assigns it.
	 */
	public String[] triplets_ = null;
	public String[] vaultNames_ = null;
	public String[] tripletsForDefEject_ = null;
	public Hashtable tripletsHash_;
	public Hashtable defEjectTripletsHash_;

	/**
	 * Explicit constructor
	 *
	 */
	public VaultProfileTripletInfo() {
		// Both fields are already null by default. parseSessionData returns a holder in this
		// all-null state when it receives no session data.
		tripletsForDefEject_ = null;
		defEjectTripletsHash_ = null;
	}

	/**
	 * retrieve triplets
	 */
	public String[] getTriplets() {
		return triplets_;
	}

	/**
	 * set triplets
	 * @param triplets
	 */
	public void setTriplets(String[] triplets) {
		this.triplets_ = triplets;
	}

	/**
	 * retrieve vault names
	 */
	public String[] getVaultNames() {
		return vaultNames_;
	}

	/**
	 * set vault names
	 * @param vaultNames
	 */
	public void setVaultNames(String[] vaultNames) {
		this.vaultNames_ = vaultNames;
	}

	/**
	 * retrieve triplets for default eject
	 */
	public String[] getTripletsForDefEject() {
		return tripletsForDefEject_;
	}

	public void setTripletsForDefEject(String[] tripletsForDefEject) {
		this.tripletsForDefEject_ = tripletsForDefEject;
	}

	public Hashtable getTripletsHash() {
		return tripletsHash_;
	}

	public void setTripletsHash(Hashtable tripletsHash) {
		this.tripletsHash_ = tripletsHash;
	}

	public Hashtable getDefEjectTripletsHash() {
		return defEjectTripletsHash_;
	}

	public void setDefEjectTripletsHash(Hashtable defEjectTripletsHash) {
		this.defEjectTripletsHash_ = defEjectTripletsHash;
	}

}
