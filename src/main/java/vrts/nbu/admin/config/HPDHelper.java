package vrts.nbu.admin.config;

import java.util.StringTokenizer;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CollatableString;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;

public class HPDHelper implements LocalizedConstants, HPConstants {
	/**
	 * Builds a single-button (OK) invalid-entry dialog already sized for the message. The caller
	 * shows it.
	 */
	public static AttentionDialog getErrorMessageDialog(HPD parent, String msg) 
	{
		AttentionDialog errorDialog = null;
		String[] butText = {BT_OK};
		errorDialog = new AttentionDialog(parent, msg, butText, DG_InvalidEntry);
		AttentionDialog.resizeDialog(errorDialog);
		return errorDialog;
	}

	/**
	 * Removes at most one leading dot, e.g. ".a.b" gives "a.b" and "..x" gives ".x". A null
	 * argument throws NullPointerException.
	 */
	public static String stripOfDotIfPresent(String s) 
	{
		String dot = ".";
		String rs = s;
		if(s.startsWith(dot))
		{
			int indexOfDot = s.indexOf(dot);
			rs = s.substring(indexOfDot+1);
		}
		return rs;
	}
	
	/**
	* check the validity of hostName
	* @param  hostName, hostName to check
	*
	* @return true if hostName is valid, else false
	*/
	public static boolean isValidHostName(String hostName) {
		// check IP
		if (HostnameValidator.isValidIPAddress(hostName)) {
			return true;
		}
		// check Name
		if ((new HostnameValidator()).isValid(hostName)) {
			return true;
		}
		return false;
	}

	/**
		* Hex Conversion of IP address
	 */
	public static long getIPNumber(String hostName) throws NumberFormatException {
		long intHex=0;
		int[] ip = HostnameValidator.IPToArray(hostName);
		StringBuffer iphex = new StringBuffer();
		// Values 0 to 15 give a single hex digit, so padding keeps every octet at two places.
		if (ip[0]<=15) {
			iphex.append("0");
		}
		iphex.append(Integer.toHexString(ip[0]));
		if (ip[1]<=15) {
			iphex.append("0");
		}
		iphex.append(Integer.toHexString(ip[1]));
		if (ip[2]<=15) {
			iphex.append("0");
		}
		iphex.append(Integer.toHexString(ip[2]));
		if (ip[3]<=15) {
			iphex.append("0");
		}
		iphex.append(Integer.toHexString(ip[3]));
		String strIpHex=iphex.toString();
		intHex=Long.parseLong(strIpHex, 16);
		return(intHex);
	}

	/**
    * IP Address comparison
    */
    public static boolean isIPGreater(String firstIPAddr, String secondIPAddr) throws NumberFormatException {
		boolean greaterFlag = false;
		int[] firstIP = HostnameValidator.IPToArray(firstIPAddr);
		int[] secondIP = HostnameValidator.IPToArray(secondIPAddr);
		//Check First Section
		if( firstIP[0] > secondIP[0] ) {
			greaterFlag =  true;
			return greaterFlag;
		} else if( firstIP[0] < secondIP[0] ) {
			greaterFlag = false;
			return greaterFlag;
		}
		//Check second part
		if ( firstIP[1] > secondIP[1] ) {
			greaterFlag =  true;
			return greaterFlag;
		} else if( firstIP[1] < secondIP[1] ) {
			greaterFlag =  false;
			return greaterFlag;
		}
		//Check Third Part
		if( firstIP[2] > secondIP[2] ) {
			greaterFlag =  true;
			return greaterFlag;
		} else if ( firstIP[2] < secondIP[2]) {
			greaterFlag = false;
			return greaterFlag;
		}		
		//Check Fourth Part
		if( firstIP[3] > secondIP[3] ) {
			greaterFlag =  true;
			return greaterFlag;
		} else if( firstIP[3] < secondIP[3] ) {
			greaterFlag = false;
			return greaterFlag;
		}
		return greaterFlag;
	}
	
	/**
	 * Formats an OS type of the form "first second" as "first(second)";
	 * returns the given value unchanged if it is blank or cannot be parsed.
	 */
	public static CollatableString formatOStype(CollatableString type) {
		if(type.toString().trim().equals(""))
			return type;
		try {
			StringTokenizer st = new StringTokenizer(type.toString(), " ", false);
			// Only the first two tokens are used, e.g. "a b c" gives "a(b)". A single token throws
			// inside the try and is returned unchanged.
			return new CollatableString(st.nextToken() + "(" + st.nextToken() + ")");
		} catch (Exception e) {
			Debug.println(4, "Error during string parsing: " + e.getMessage());
			return type;
		}
	}
}
