/*
 * Maps frozen-image parameter keys to localized display aliases and turns a policy's
 * client-parameter string into a SnapshotInfo. parseClientParameters drops a four-character prefix
 * and takes the next token as the method name. It then removes a display name, which is either
 * quoted or the first token. For one format it also reads capabilities and policy types. Last, it
 * splits the comma-separated name=%type[value] entries into FrozenImageParameter objects, and
 * getLocalizedParamAlias supplies each entry's display alias. Both methods are static and keep no
 * state between calls.
 */
package vrts.nbu.admin.icache.policy.parser;

import java.util.StringTokenizer;

import vrts.nbu.admin.FrozenImageLocalizedStrings;
import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.FrozenImageAgent;
import vrts.nbu.admin.icache.FrozenImageCapabilities;
import vrts.nbu.admin.icache.FrozenImageParameter;
import vrts.nbu.admin.icache.SnapshotInfo;

/**
 * This is the utility class used by the GUI
 * for policy specific parameters life-cycle management.
 * 
 */
public class FrozenImageParser extends AbstractCommandParser implements FrozenImageLocalizedStrings {

	/**
	 * Return localized version of parameter alias.
	 * 
	 * @param paramAlias alias
	 * @return localized alias
	 */
	public static String getLocalizedParamAlias(String paramAlias) {
		// Starting from the input means any key with no match below is returned unchanged, so
		// unknown parameters still display under their raw name.
		String lparam = paramAlias;

		// The first matching branch wins, and paramAlias must be non-null because equals is called
		// on it.
		if (paramAlias.equals(FrozenImageAgent.KEY_ASYNC_RESYNC))
			lparam = KEY_FI_ALIAS_ASYNC_RESYNC;
		else if (paramAlias.equals(FrozenImageAgent.KEY_CACHE))
			lparam = KEY_FI_ALIAS_CACHE;
		else if (paramAlias.equals(FrozenImageAgent.KEY_KEEP_FI))
			lparam = KEY_FI_ALIAS_KEEP_FI;
		else if (paramAlias.equals(FrozenImageAgent.KEY_MAX_SNAPSHOTS))
			lparam = KEY_FI_ALIAS_MAX_SNAPSHOTS;
		else if (paramAlias.equals(FrozenImageAgent.KEY_RECEIVE_TIMEOUT))
			lparam = KEY_FI_ALIAS_RECEIVE_TIMEOUT;
		else if (paramAlias.equals(FrozenImageAgent.KEY_SEND_TIMEOUT))
			lparam = KEY_FI_ALIAS_SEND_TIMEOUT;
		else if (paramAlias.equals(FrozenImageAgent.KEY_SYNC_AT_START))
			lparam = KEY_FI_ALIAS_SYNC_AT_START;
		else if (paramAlias.equals(FrozenImageAgent.KEY_VSS_PROV_TYPE))
			lparam = KEY_VSS_PROVIDER_TYPE;
		else if (paramAlias.equals(FrozenImageAgent.KEY_VSS_SNAP_ATTR))
			lparam = KEY_VSS_SNAPSHOT_ATTR;
		else if (paramAlias.equals(FrozenImageAgent.KEY_VSS_SNAP_ATTR_OST))
			lparam = KEY_VSS_SNAPSHOT_ATTR_OST;
		else if (paramAlias.equals(FrozenImageAgent.KEY_VMACHINE_MOUNT_POINT))
			lparam = KEY_VM_MOUNT_POINT;
		else if (paramAlias.equals(FrozenImageAgent.KEY_VMACHINE_BACKUP_TYPE))
			lparam = KEY_VM_BACKUP_TYPE;
		else if (paramAlias.equals(FrozenImageAgent.KEY_VMACHINE_SNAP_TYPE))
			lparam = KEY_VM_SNAP_TYPE;
		else if (paramAlias.equals(FrozenImageAgent.KEY_HYPERV_BACKUP_TYPE))
			lparam = KEY_HYPERV_BACKUP_TYPE_DES;
		else if (paramAlias.equals(FrozenImageAgent.KEY_VM_BACKUP_CLIENT_NAME))
			lparam = KEY_VM_BACKUP_NAME_CLIENT;
		else if (paramAlias.equals(FrozenImageAgent.KEY_VMACHINE_TRANSFER_TYPE))
			lparam = KEY_VM_BACKUP_TRANSFER_TYPE;
		else if (paramAlias.equals(FrozenImageAgent.KEY_SERVER_LIST))
			lparam = KEY_VM_BACKUP_SERVER_LIST;
		else if (paramAlias.equals(FrozenImageAgent.KEY_VMACHINE_VMDK_TYPE))
			lparam = KEY_VM_BACKUP_VMDK_TYPE;
		else if (paramAlias.equals(FrozenImageAgent.KEY_SYNC_WAIT))
			lparam = KEY_WAIT_MIRROR_SYNC;
		else if (paramAlias.equals(FrozenImageAgent.KEY_NUM_SYNC_VOLS))
			lparam = KEY_MAX_VOL_RESYNC_CONCUR;
		else if (paramAlias.equals(FrozenImageAgent.KEY_IOSIZE))
			lparam = KEY_SYNC_REGION_SIZE;
		else if (paramAlias.equals(FrozenImageAgent.KEY_SLOW))
			lparam = KEY_SYNC_DELAY;
		else if (paramAlias.equals(FrozenImageAgent.KEY_DG_SPLIT_RETRY_TIMES))
			lparam = KEY_NUM_TIMES_RETRY_SPLIT;
		else if (paramAlias.equals(FrozenImageAgent.KEY_DG_SPLIT_RETRY_WAIT_PERIOD))
			lparam = KEY_DELAY_WAIT_PERIOD;
		else if (paramAlias.equals(FrozenImageAgent.KEY_FLASHCOPY_WAIT))
			lparam = KEY_WAIT_FLASHCOPY_OPER;
		else if (paramAlias.equals(FrozenImageAgent.KEY_REPOSITORY_DRIVE_CAPACITY))
			lparam = KEY_REPOSITORY_PRCNT_BASE;
		else if (paramAlias.equals(FrozenImageAgent.KEY_CDPR_SERVER))
			lparam = KEY_CDPR_APPL_HOSTNAME;
		else if (paramAlias.equals(FrozenImageAgent.KEY_DISABLE_QUIESCE))
			lparam = KEY_DISABLE_QUIESCE_DESC;
		else if (paramAlias.equals(FrozenImageAgent.KEY_VSS_VMMONO_ATTR))
			lparam = KEY_VSS_MONOLITHIC_EXPORT;
		else if (paramAlias.equals(FrozenImageAgent.KEY_VSS_FILE_OPTIMIZATION))
			lparam = KEY_VSS_FILE_OPTIMIZE;
		else if (paramAlias.equals(FrozenImageAgent.KEY_VSS_CHANGE_ACTIVATION))
			lparam = KEY_VSS_CHANGE_ATTR;
		else if (paramAlias.equals(FrozenImageAgent.KEY_ALLOW_OFFLINE_BACKUP))
			lparam = KEY_ALIAS_ALLOWOFFLINE;
		else if (paramAlias.equals(FrozenImageAgent.KEY_CSV_TIMEOUT))
			lparam = KEY_ALIAS_CSVTIMEOUT;
		else if (paramAlias.equals(FrozenImageAgent.KEY_PROV_ID))
			lparam = KEY_ALIAS_PROVID;
		else if (paramAlias.equals(FrozenImageAgent.KEY_SNAPSHOT_RESOURCE_SPEC))
			lparam = KEY_SNAPSHOT_RESOURCE_SPEC;
		else if (paramAlias.equals(FrozenImageAgent.KEY_SAVEDEV_POOL))
			lparam = KEY_SAVEDEV_POOL;
		else if (paramAlias.equals(FrozenImageAgent.KEY_TIMEOUT))
			lparam = KEY_TIMEOUT;
		else if (paramAlias.equals(FrozenImageAgent.KEY_EXCLUDE_SWAP))
			lparam = KEY_EXCLUDE_SWAP;
		else if (paramAlias.equals(FrozenImageAgent.KEY_DRIVE_SELECTION))
			lparam = KEY_DRIVE_SELECTION;
		else if (paramAlias.equals(FrozenImageAgent.KEY_POST_EVENTS))
			lparam = KEY_POST_EVENTS;
		else if (paramAlias.equals(FrozenImageAgent.KEY_ENABLE_VCLOUD))
			lparam = KEY_ENABLE_vClOUD_OPTION;
		else if (paramAlias.equals(FrozenImageAgent.KEY_IGNORE_DISKLESS_VMS))
			lparam = KEY_IGNORE_DISKLESS_VMS;
		else if (paramAlias.equals(FrozenImageAgent.KEY_SNAP_TYPE))
			lparam = KEY_SNAP_TYPE_DES;
		else if (paramAlias.equals(FrozenImageAgent.KEY_APPLICATION_CONSISTENT))
			lparam = KEY_SNAP_APPLICTAION_CONSISTENT;
		else if (paramAlias.equals(FrozenImageAgent.KEY_IGNORE_IR_VMS))
			lparam = KEY_IGNORE_IR_VMS;
		else if (paramAlias.equals(FrozenImageAgent.KEY_MASK_DEVICE))
			lparam = KEY_MASK_DEVICE;
		else if (paramAlias.equals(FrozenImageAgent.KEY_ENABLE_MULTIPLE_ORGANIZATIONS))
			lparam = KEY_ENABLE_MULTIPLE_ORGANIZATIONS;
		else if (paramAlias.equals(FrozenImageAgent.KEY_SNAPSHOT_RETRY))
			lparam = KEY_SNAPSHOT_RETRY_OPTION;
		else if (paramAlias.equals(FrozenImageAgent.KEY_SNAPSHOT_TIMEOUT))
			lparam = KEY_SNAPSHOT_TIMEOUT_OPTION;
		else if (paramAlias.equals(FrozenImageAgent.KEY_SNAPSHOT_CREATION))
			lparam = KEY_SNAPSHOT_CREATION_OPTION;
		else if (paramAlias.equals(FrozenImageAgent.KEY_MAX_SNAPSHOTS_OST))
			lparam = KEY_FI_ALIAS_OST_MAX_SNAPSHOTS;

		// The result is either a localized string constant or the original alias.
		return lparam;
	}

	/**
	 * 
	 * Extract the client parameters
	 * and pass the appropriate localized versions to be displayed over GUI and CLI/GUI input
	 * @param format - indicates the format of client params
	 * @param params - policy specific backup store parameters and values
	 * @return the snapshot info, or null if no client params are present
	 */

	public static SnapshotInfo parseClientParameters(int format, String params) {

		// These start as null on purpose: when no client parameters are found, paramList stays
		// null and SnapshotInfo is built with a null list.
		SnapshotInfo snapInfo = null;
		String method = null;
		StringTokenizer st1 = null;
		StringTokenizer st2 = null;
		FrozenImageParameter paramList[] = null;
		String tData = null;
		String tParam = null;
		FrozenImageCapabilities caps = null;

		// Drops the first four characters, so params must be at least four characters long or
		// substring throws.
		params = params.substring(4, params.length()).trim();

		// Delimiters are returned as tokens so that joining the remaining tokens later keeps the
		// original spacing.
		st1 = new StringTokenizer(params, " \t\n\r\f", true);

		/**
		 *      params contains the following data:
		 *
		 *                                 <METHOD> <CLIENT_PARAMS>
		 *
		 **/

		method = st1.nextToken().trim();

		// A string that holds only the method name yields null rather than an empty SnapshotInfo.
		if (!st1.hasMoreTokens()) {
			//There are no remaining parameters.
			//Just return null. Client params arent present
			return null;
		} else {
			//parse the remaining parameters
			params = "";
			// Rebuilds everything after the method, delimiters included, into a single string.
			while (st1.hasMoreTokens()) {
				params += st1.nextToken();
			}
			params = params.trim();

			String client_params = null;

			// If nothing but whitespace follows the method, client_params is never set and the
			// result has a null parameter list.
			if (params.length() > 0) {
				// A leading quote marks a quoted display name; everything after its closing quote
				// is the parameter text.
				if (params.startsWith("\"")) {
					//params are nt in brcfgcli format.
					params = params.substring(1, params.length());
					// Requiring index_of_quote > 0 rejects an empty name, and a missing closing
					// quote leaves client_params null. For "\"My Snap\" a=%s[x]", the quote is
					// found at 7 after the opening one is dropped, so client_params becomes
					// "a=%s[x]".
					int index_of_quote = params.indexOf("\"");
					if (index_of_quote > 0) {
						client_params = params.substring(index_of_quote + 1, params.length()).trim();
					}
				} else {
					//params are in BPPLINFO format and there is no display name

					st2 = new StringTokenizer(params, " \t\n\r\f", true);
					params = "";
					// Discards the first whitespace-delimited token and keeps the rest with its
					// original delimiters.
					if (st2.hasMoreTokens()) {
						st2.nextToken(); // the first token is display name
						while (st2.hasMoreTokens()) {
							params += st2.nextToken();
						}
					}
					client_params = params.trim();
				}

				String param = null;
				String name = null;
				String type = null;
				String lparam = null;
				int eq_index = 0;
				int per_index_s = 0;
				int left_brace_index_s = 0;
				int right_brace_index_s = 0;

				if (client_params != null && client_params.length() > 0) {

					// In this format the first two whitespace tokens are capabilities and policy
					// types, so at least two tokens must be present. The remaining tokens are
					// re-joined with single spaces, which collapses runs of whitespace.
					if (format == FrozenImageAgent.PARAMS_FORMAT_BPPLINFO_ON_CLIENT) {
						st2 = new StringTokenizer(client_params, " \t\n\r\f");
						caps = new FrozenImageCapabilities(method);
						caps.parseCapabilities(st2.nextToken().trim());
						caps.parsePolicyTypes(st2.nextToken().trim());
						client_params = "";
						while (st2.hasMoreTokens()) {
							client_params += st2.nextToken() + " ";
						}
						client_params = client_params.trim();
					}

					// The count is taken before the loop, so the array is sized to exactly one
					// slot per comma-separated entry. A comma inside a value would split that
					// entry.
					st2 = new StringTokenizer(client_params, ",");
					int cnt = st2.countTokens();
					int i = 0;
					paramList = new FrozenImageParameter[cnt];
					while (i < cnt) {
						param = st2.nextToken(",");
						// Only the first '=', '%', '[' and ']' in each entry are used.
						eq_index = param.indexOf("=");
						per_index_s = param.indexOf("%");

						left_brace_index_s = param.indexOf("[");
						right_brace_index_s = param.indexOf("]");
						// An entry with no '=', or with '=' at position 0, gets an empty name.
						if (eq_index > 0) {
							name = param.substring(0, eq_index).trim();
						} else {
							name = "";
						}

						// a left brace at index 0 is invalid since param has to begin with name=...
						if (left_brace_index_s == 0) {
							// Takes the type as the two characters starting at '%'.
							left_brace_index_s = per_index_s + 2;
						}

						// The type runs from '%' up to '['. For "max=%d[5]" the indexes are '=' 3,
						// '%' 4, '[' 6 and ']' 8, giving name "max", type "%d" and value "5". An
						// entry must have '%' before '[' for this substring to be valid.
						type = param.substring(per_index_s, left_brace_index_s);

						// Some method and name pairs use a different alias key. The method is
						// compared case-insensitively and the name case-sensitively. Hyper-V
						// backup type, OST_FIM max snapshots, and the VSS snapshot attribute under
						// VSS_OST or Hyper-V each map to their own variant.
						if (method.equalsIgnoreCase(FrozenImageAgent.HYPERV_METHOD) && name.equals(FrozenImageAgent.KEY_VMACHINE_BACKUP_TYPE)){
				        	 lparam = getLocalizedParamAlias(FrozenImageAgent.KEY_HYPERV_BACKUP_TYPE);
				         }else if(method.equalsIgnoreCase("OST_FIM") && name.equals(FrozenImageAgent.KEY_MAX_SNAPSHOTS)){
				        	 lparam = getLocalizedParamAlias(FrozenImageAgent.KEY_MAX_SNAPSHOTS_OST);
				         }else if(name.equals(FrozenImageAgent.KEY_VSS_SNAP_ATTR) && (method.equalsIgnoreCase("VSS_OST") || (method.equalsIgnoreCase(FrozenImageAgent.HYPERV_METHOD)) || (method.equalsIgnoreCase("Hyper-V_v2")))){
				        	 lparam = getLocalizedParamAlias(FrozenImageAgent.KEY_VSS_SNAP_ATTR_OST);
				         }
				         else{
				        	 lparam = getLocalizedParamAlias(name);
				         }

						// An unrecognized type code leaves the data type empty. Because the
						// comparisons are exact, "%dd" and "%edd" are not confused with "%d".
						tData = new String("");

						if (type.equals("%s")) {
							tData = new String(FI_DATA_TYPE_STRING);
						} else if (type.equals("%d")) {
							tData = new String(FI_DATA_TYPE_INTEGER);
						} else if (type.equals("%c")) {
							tData = new String(FI_DATA_TYPE_CACHE);
						} else if (type.equals("%b")) {
							tData = new String(FI_DATA_TYPE_BOOLEAN);
						} else if (type.equals("%edd")) {
							tData = new String(FI_DATA_TYPE_ETITABLE_COMBO);
						} else if (type.equals("%dd")) {
							tData = new String(FI_DATA_TYPE_COMBO);
						}

						tParam = null;

						// A value is taken only when both brackets are present in order with at
						// least one character between them. "x=%s[]" gives 7+1<8 false, so the
						// value is empty.
						if (left_brace_index_s > 0 && right_brace_index_s > 0 && (left_brace_index_s + 1 < right_brace_index_s)) {
							tParam = param.substring(left_brace_index_s + 1, right_brace_index_s).trim();

							// For booleans, only "0" becomes No; any other non-empty value,
							// including "false", becomes Yes.
							if (tData.equals(FI_DATA_TYPE_BOOLEAN)) {
								if (tParam.equals("0")) {
									tParam = LB_No;
								} else {
									tParam = LB_Yes;
								}
							}

						} else {
							tParam = "";
						}

						// i advances once per entry, so the loop ends after cnt entries with every
						// slot filled.
						paramList[i++] = new FrozenImageParameter(name, tData, lparam, tParam);
					}

				}

			}

		}

		// Reached with a null paramList when the parameter text was empty or the quoted name had
		// no closing quote.
		snapInfo = new SnapshotInfo(method, paramList);

		// Capabilities are only parsed, and only attached, in this format; otherwise the
		// SnapshotInfo keeps whatever default it has.
		if (format == FrozenImageAgent.PARAMS_FORMAT_BPPLINFO_ON_CLIENT) {
			snapInfo.setCapabilities(caps);
		}

		return snapInfo;
	}
}
