/*
 * Parses a ';'-separated host description into host type text, platform, hardware and OS, product
 * version and type, release, bin path, numeric role and a configuration flag, and keeps any cipher
 * names passed after that string. The private constructor sets defaults (release "3.2" and 320000,
 * CLIENT role, not Windows). The public constructor overwrites only the fields that are present,
 * so shorter strings keep those defaults. Getters derive the OS type, the file separator and the
 * install root from the parsed fields. toString caches its text after the first call.
 */
package vrts.nbu.admin.icache.common.dto;

import java.util.StringTokenizer;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.icache.LocalizedConstants;

public class HostGenderInfo extends BaseInfo implements LocalizedConstants {

	public static final int MASTER_SERVER = 0;
	public static final int MEDIA_SERVER = 1;
	public static final int CLIENT = 2;
	public static final int INDEX_SERVER = 3;
	/**
	 * Both counts include the ';' separators, because the tokenizer returns delimiters as tokens:
	 * "A;B;" is 4 tokens.
	 */
	private static final int TOKENS_EXPECTED = 4;
	private static final int TOKENS_EXPECTED_POST32 = 8;

	private String hostname_;
	private String string_;
	private int hostType_;
	private boolean isInBPConf_;
	private String hostTypeString_;
	private String platform_;
	private String hwTypeString_;
	private String osTypeString_;
	private String productVersion_;
	private String productType_;
	private String releaseStr_;
	private int releaseNum_;
	private String NB_BinPath_;
	private boolean isWindows_;
	/**
	 * Filled from data[1] onward, and stays null when only the host string is passed.
	 */
	private String[] cipherNames_;

	/**
	 * Sets the default values shared by all constructors.
	 */
	private HostGenderInfo() {
		debugHeader_ = "ICACHE.HostGenderInfo-> ";
		hostname_ = null;
		string_ = null;
		hostTypeString_ = null;
		platform_ = null;
		hwTypeString_ = null;
		osTypeString_ = null;
		productVersion_ = null;
		productType_ = null;
		releaseStr_ = "3.2";
		releaseNum_ = 320000;
		NB_BinPath_ = null;
		isWindows_ = false;
		cipherNames_ = null;
		// Stays CLIENT unless the extended section supplies a parsable numeric host type.
		hostType_ = CLIENT;
	}

	/**
	 * Constructor for HostGenderInfo.
	 *
	 * @param hostname
	 *            the host name
	 * @param data
	 *            the ';'-separated host data, followed by the cipher names
	 */
	public HostGenderInfo(String hostname, String[] data) {
		this();

		hostname_ = hostname;

		// data must hold at least one element, and data[0] must not be blank.
		if (Util.isBlank(data[0])) {
			throw new IllegalArgumentException(
					"null or blank String argument not allowed for the HostGenderInfo constructor");
		}

		// Delimiters come back as tokens, so an empty field appears as a bare ';'. The
		// optional-field checks below rely on this to tell an empty field from a value.
		StringTokenizer st = new StringTokenizer(data[0], ";", true);

		// get the fields ...
		int tokensReturned = st.countTokens();
		if (tokensReturned < TOKENS_EXPECTED) {
			throw new IllegalArgumentException("invalid number of fields in data");
		}
		String token = null;

		token = st.nextToken(); // get the token (i.e the field)
		hostTypeString_ = token;
		token = st.nextToken(); // that was the field separator ..
		// .. just ignore it.

		token = st.nextToken();
		platform_ = token;

		token = st.nextToken();
		// Splits the platform on a comma: "x64, Linux" gives hardware "x64" and OS "Linux".
		// Without a comma only the hardware part is set, and getOSType falls back to the whole
		// platform.
		StringTokenizer osDetailStr = new StringTokenizer(platform_, ",", false);
		hwTypeString_ = osDetailStr.nextToken();
		hwTypeString_ = hwTypeString_.trim();
		if (osDetailStr.hasMoreTokens()) {
			osTypeString_ = osDetailStr.nextToken();
			osTypeString_ = osTypeString_.trim();
		}

		token = st.nextToken();
		productVersion_ = token;

		token = st.nextToken(); // the field separator

		token = st.nextToken();
		productType_ = token;

		token = st.nextToken();

		// Decided from the first platform field, so a later platform override in the extended
		// section does not change isWindows_.
		if ((platform_.indexOf("Windows") >= 0) || ("NT".equalsIgnoreCase(platform_)) || (platform_.startsWith("Windows"))) {
			isWindows_ = true;
		} else {
			isWindows_ = false;
		}

		// Each extended field is either a value followed by its ';' or a bare ';' when empty. For
		// example, ";;" at this point leaves both the release string and the release number at
		// their defaults.
		if (tokensReturned >= TOKENS_EXPECTED_POST32 && st.hasMoreTokens()) {

			token = st.nextToken();

			if (!token.equals(";")) {
				releaseStr_ = token;
				token = st.nextToken(); // the field separator
			}

			token = st.nextToken();
			if (!token.equals(";")) {
				try {
					// An unparsable release number is ignored, and 320000 is kept.
					releaseNum_ = (Integer.valueOf(token)).intValue();
				} catch (Exception e) {
				}
				token = st.nextToken(); // the field separator
			}

			token = st.nextToken();
			if (!token.equals(";")) {
				NB_BinPath_ = token;
				token = st.nextToken(); // the field separator
			}

			String platform = null;
			token = st.nextToken();
			if (!token.equals(";")) {
				platform = token;
				if (platform != null) {
					// A non-empty platform here replaces the earlier one, while the hardware and
					// OS values still come from the first platform.
					platform_ = platform;
				}
				token = st.nextToken(); // the field separator
			}

			if (st.hasMoreTokens()) {
				token = st.nextToken();
				if (!token.equals(";")) {
					try {
						// On a parse failure the error is logged and hostType_ keeps CLIENT.
						hostType_ = (Integer.valueOf(token)).intValue();
					} catch (Exception e) {
						errorPrint("<init>: ERROR - error parsing host type field; exception caught:");
						e.printStackTrace(Debug.out);
					}
					token = st.nextToken(); // the field separator
				}
			}

			if (st.hasMoreTokens()) {
				token = st.nextToken();
				if (!token.equals(";")) {
					// Only "1" sets the flag. Any other value, an empty field or a missing field
					// leaves it false, and the last two cases are logged.
					if (token.equals("1")) {
						isInBPConf_ = true;
					} else {
						isInBPConf_ = false;
					}
					token = st.nextToken(); // the field separator
				} else {
					isInBPConf_ = false;
					String errstr = "<init>: ERROR - No isInBPConf field";
					errorPrint(errstr);
				}
			} else {
				isInBPConf_ = false;
				String errstr = "<init>: ERROR - Not enough fields.  Server should upgrade.";
				errorPrint(errstr);
			}
			// A trailing release string, when present, overrides the release read earlier.
			if (st.hasMoreTokens()) {
				token = st.nextToken();
				if (!token.equals(";")) {
					releaseStr_ = token;
				}
			}
		}

		// Example: a data array of length 3 gives two cipher names, copied from data[1] and
		// data[2].
		int numCiphers = (data.length - 1);
		if (numCiphers > 0) {
			cipherNames_ = new String[numCiphers];
			System.arraycopy(data, 1, cipherNames_, 0, numCiphers);
		}
	}

	public String[] getCipherNames() {
		return cipherNames_;
	}

	public String getHostname() {
		return hostname_;
	}

	public int getHostType() {
		return hostType_;
	}

	public String getHostTypeString() {
		return hostTypeString_;
	}

	public String getMasterOrClient() {
		return hostTypeString_;
	}

	public String getNB_BinPath() {
		return NB_BinPath_;
	}

	public String getPlatform() {
		return platform_;
	}

	public String getHWType() {
		return hwTypeString_;
	}

	public String getOSType() {
		String type = osTypeString_;
		if (type == null) {
			type = platform_;
		}
		return type;
	}

	public String getProductType() {
		return productType_;
	}

	public String getProductVersion() {
		return productVersion_;
	}

	public int getReleaseNumber() {
		return releaseNum_;
	}

	public String getReleaseString() {
		return releaseStr_;
	}

	/**
	 * Returns the 4th character from the end of the bin path, which is the separator when the path
	 * ends in a three-letter directory with no trailing separator: "/opt/x/bin" gives "/".
	 */
	public String getFileSeparator() {
		String fSeparator = "/";
		String NB_BinPath = getNB_BinPath();
		if (NB_BinPath != null) {
			fSeparator = NB_BinPath.substring(NB_BinPath.length() - 4, NB_BinPath.length() - 3);
		}
		return fSeparator;
	}

	public boolean isWindows() {
		return isWindows_;
	}

	public boolean isInBPConf() {
		return isInBPConf_;
	}

	@Override
	public String toString() {
		// Built on the first call and reused afterwards; this class has no setters, so the cached
		// text stays current.
		if (string_ == null) {
			StringBuffer tmpstr = new StringBuffer("HostGenderInfo [");
			tmpstr.append("hostname=").append(hostname_);
			tmpstr.append(" ;  Master/Media/Client=").append(hostTypeString_);
			tmpstr.append(" ;  Platform=").append(platform_);
			tmpstr.append(" ;  Product Version=").append(productVersion_);
			tmpstr.append(" ;  Type=").append(productType_);
			tmpstr.append(" ;  Release String=").append(releaseStr_);
			tmpstr.append(" ;  Release Num=").append(releaseNum_);
			tmpstr.append(" ;  NB bin Path=").append(NB_BinPath_);
			tmpstr.append(" ;  Host Type=").append(hostType_);
			tmpstr.append(" ;  isInBPConfig=" + isInBPConf_);
			tmpstr.append("]");
			string_ = tmpstr.toString();
		}
		return string_;
	}

	public String getInstallPath() {
		String basePath = null;
		String NB_BinPath = getNB_BinPath();
		if (NB_BinPath != null) {
			// strip the trailing bin directory part
			basePath = NB_BinPath.substring(0, NB_BinPath.length() - 13);
		}
		return basePath;
	}

	/**
	 * Common path for errorPrint messages.
	 *
	 * @param msg
	 *            the message
	 */
	@Override
	public void errorPrint(String msg) {
		Debug.println(-1, debugHeader_ + msg, false);
	}

	@Override
	public String getKey() {
		// No key is derived, and callers always receive null.
		return null;
	}
}
