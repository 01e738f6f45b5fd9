package vrts.nbu.admin.icache.vault.parser;

import Veritas.NetBackup.Vault.VaultSessionData;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import vrts.common.utilities.ResourceTranslator;
import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.vault.dto.VaultProfileTripletInfo;

public class VaultSessionDataParser extends AbstractCommandParser {
    /**
     * Populates vaults tripletInfo "container" 
     * with Default Eject Policy Vault Session information and list of vault profiles names that fall under specific
     * vaults. Resulting "container" object is used later by different parts of GUI code <br>
     *
     * Resets the following containers as the result of calling of this method:
     * <p>{@link  VaultProfileTripletInfo#triplets_}</p> - Sessions available for each "Vault Name/ProfileName" Pair. List of strings in format #Robot Num / vault name/profile name#
     * <p>{@link  VaultProfileTripletInfo#tripletsForDefEject_}</p> - "Vault Name/ProfileName" pairs that can be used with Default Eject Option
     * <p>{@link  VaultProfileTripletInfo#defEjectTripletsHash_}</p> - Key:"Vault Name/ProfileName", value: Vector<VaultSession Info>  
     * <p>{@link  VaultProfileTripletInfo#tripletsHash_}</p> -Key:"Vault Name/ProfileName", value: Vector<VaultSession Info>           
     * 
     * @param sessionData status of Vault sessions retrieved from NBU Master server
     */
	public static VaultProfileTripletInfo parseSessionData(VaultSessionData sessionData[]) {
		// A fresh holder is created on every call, so the null checks below always take the create
		// branch. Null or empty input returns this holder with every field null, not empty arrays.
		VaultProfileTripletInfo tripletInfo = new VaultProfileTripletInfo();
		if (sessionData == null || sessionData.length == 0) {
			debugPrint("Unable to get Vault Session Data");
			if (sessionData == null) {
				debugPrint("sessionData == null");
			} else if (sessionData.length == 0) {
				debugPrint("sessionData.length == 0");
			}
			debugPrint("fetching Profile Triplets done:");
			return tripletInfo;
		}
		//Reset the triplet hashtable
		if (tripletInfo.tripletsHash_ == null) {
			tripletInfo.tripletsHash_ = new Hashtable();
		} else {
			tripletInfo.tripletsHash_.clear();
		}

		//Reset the default eject session hashtable
		if (tripletInfo.defEjectTripletsHash_ == null) {
			tripletInfo.defEjectTripletsHash_ = new Hashtable();
		} else {
			tripletInfo.defEjectTripletsHash_.clear();
		}

		Vector vaultNames = new Vector();
		StringBuffer buf = new StringBuffer();
		int i;
		debugPrint("sessionData.length:" + sessionData.length);
		for (i = 0; i < sessionData.length; i++) {
			// One buffer is cleared and reused for each session's triplet string and then for its
			// session string.
			buf.setLength(0);
			// The key joins robot number, vault name and profile name with " / ", as in "2 / V1 /
			// P1". Sessions with equal parts share one entry.
			buf.append(sessionData[i].pfn.rbt_number);
			buf.append(" / ");
			buf.append(sessionData[i].pfn.vlt_name);
			buf.append(" / ");
			buf.append(sessionData[i].pfn.prfl_name);
			String strTriplet = buf.toString();

			// Debug
			debugPrint("strTriplet:" + strTriplet);

			// Generate the session string
			String sTimeStamp;
			try {
				// Note: constructing a date from a long value that is
				// in seconds NOT milliseconds so must multiply it by 1000
				Date dTimeStamp = new Date((new Long(sessionData[i].sess_ts))
						.longValue() * 1000);
				sTimeStamp = ResourceTranslator.formatDateTime(dTimeStamp);
			} catch (Exception e) {
				// Any failure falls back to the epoch date, so one bad timestamp does not stop the
				// loop.
				sTimeStamp = ResourceTranslator.formatDateTime(new Date(0));
			}
			buf.setLength(0);
			buf.append(sessionData[i].sess_id);
			// The session text is the id followed by the formatted time in parentheses, as in "5
			// (date)".
			buf.append(" (").append(sTimeStamp).append(")");
			String strSession = buf.toString();
			// Debug
			debugPrint("strSession:" + strSession);

			// Determine if this session supports Default Eject Policy (i.e. bppres had 0 expiration time)
			if (sessionData[i].ejct_ts == 0) {
				// Add the session to the Default Policy hashtable for the triplet
				// Retrieve the hastable entry for the triplet
				Object[] defEjectHashData = (Object[]) tripletInfo.defEjectTripletsHash_
						.get(strTriplet);
				// Only sessions with ejct_ts 0 reach this point. Each triplet maps to a two-slot
				// array whose slot 0 holds the session Vector and whose slot 1 stays null.
				if (defEjectHashData == null) {
					// Need to add the triplet to the hash
					Object[] storage = new Object[2];
					Vector defEjectSessionVector = new Vector();
					defEjectSessionVector.addElement(strSession);
					storage[0] = defEjectSessionVector;
					tripletInfo.defEjectTripletsHash_.put(strTriplet, storage);
				} else {
					// Append to the existing list
					((Vector) defEjectHashData[0]).addElement(strSession);
				}
				// Update our temporary vector of vault names (used to populate array later)
				if (!vaultNames.contains(sessionData[i].pfn.vlt_name)) {
					// Vault names come only from default-eject sessions, each listed once in
					// first-seen order.
					vaultNames.add(sessionData[i].pfn.vlt_name);
				}
			}
			// Add the session to the general Hashtable for the triplet
			Object[] hashData = (Object[]) tripletInfo.tripletsHash_.get(strTriplet);
			// Every session also goes into tripletsHash_, so every key in tripletsForDefEject_
			// also appears in triplets_.
			if (hashData == null) {
				// Need to add the triplet to the hash
				Object[] storage = new Object[2];
				Vector sessionVector = new Vector();
				sessionVector.addElement(strSession);
				storage[0] = sessionVector;
				tripletInfo.tripletsHash_.put(strTriplet, storage);
			} else {
				// Append to the existing list
				((Vector) hashData[0]).addElement(strSession);
			}
		}
		// Dump the <triplet,session vector> hashtable into the triplet array
		tripletInfo.triplets_ = new String[tripletInfo.tripletsHash_.size()];
		// The array order follows Hashtable enumeration, not input order, so neither triplet array
		// comes out sorted.
		i = 0;
		Enumeration enumer = tripletInfo.tripletsHash_.keys();
		while (enumer.hasMoreElements()) {
			tripletInfo.triplets_[i++] = (String) enumer.nextElement();
		}

		// Dump the <Default Policy Triplet,session vector> hashtable into the triplet array
		tripletInfo.tripletsForDefEject_ = new String[tripletInfo.defEjectTripletsHash_
				.size()];
		i = 0;
		enumer = tripletInfo.defEjectTripletsHash_.keys();
		while (enumer.hasMoreElements()) {
			tripletInfo.tripletsForDefEject_[i++] = (String) enumer.nextElement();
		}

		// Dump the temporary vault names vector into the vaultnames array
		Object[] tempArray = vaultNames.toArray();
		// The length is the number of distinct vault names, which is zero when no session had
		// ejct_ts 0.
		tripletInfo.vaultNames_ = new String[tempArray.length];
		for (i = 0; i < tempArray.length; i++) {
			tripletInfo.vaultNames_[i] = (String) tempArray[i];
		}

		// Debug
		debugPrint("triplets_.length:" + tripletInfo.triplets_.length);

		debugPrint("tripletsForDefEject_.length:"
				+ tripletInfo.tripletsForDefEject_.length);
		debugPrint("vaultNames_.length:" + tripletInfo.vaultNames_.length);
		// Return
		debugPrint("fetching Profile Triplets done:");

		return tripletInfo;
	}


}
