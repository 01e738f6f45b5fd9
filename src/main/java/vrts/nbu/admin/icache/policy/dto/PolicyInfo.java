/*
 * Holds one backup policy in memory: its name, attribute block, schedules, backup selections,
 * clients, catalog disaster-recovery settings, and Oracle instances and instance groups. A policy
 * is either built empty and filled through setters, or built from command output lines. In the
 * second case a per-instance BpplinfoParser turns the lines into a PolicyInfo whose fields are
 * copied over. The setters for clients, schedules and the Oracle arrays sort them, so the
 * elements' own compareTo decides their order. Policies order and match by name alone, and the two
 * icons are loaded on first request and shared by all instances.
 */
package vrts.nbu.admin.icache.policy.dto;

import java.awt.Image;
import java.lang.reflect.Array;
import java.text.ParsePosition;
import java.util.Arrays;
import java.util.StringTokenizer;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.NBUCommandOutputException;
import vrts.nbu.admin.icache.BackupSelectionInfo;
import vrts.nbu.admin.icache.ClientInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.policy.parser.BpplinfoParser;
import vrts.nbu.admin.policymgmt.command.ClassCommand;

public class PolicyInfo extends BaseInfo implements Comparable {

	private String policyName_;

	public PolicyAttrInfo attributes_ = new PolicyAttrInfo();

	public ScheduleInfo[] schedules_ = new ScheduleInfo[0];

	public BackupSelectionInfo[] backupSelections_ = new BackupSelectionInfo[0];

	// Overrides the inherited method with a deep copy.
	public Object clone() {
		// Each element of the four arrays must be non-null, since its own clone is called. Only
		// the attributes and these arrays are copied here, so the remaining fields keep whatever
		// super.clone() gave them.
		PolicyInfo clo = (PolicyInfo)super.clone();

		if(attributes_!=null)
			clo.attributes_ = (PolicyAttrInfo)this.attributes_.clone();
		else
			clo.attributes_ = null;

		if(backupSelections_!=null){
			// Cloning the array first gives the copy its own array of the same length before each
			// slot is replaced by a cloned element, so later changes to either policy's arrays do
			// not reach the other.
			clo.backupSelections_ = this.backupSelections_.clone();
			for(int i=0; i<backupSelections_.length; i++)
				clo.backupSelections_[i] = (BackupSelectionInfo)this.backupSelections_[i].clone();
		}else
			clo.backupSelections_ = null;

		if(clients_!=null){
			clo.clients_ = this.clients_.clone();
			for(int i=0; i<clients_.length; i++)
				clo.clients_[i] = (ClientInfo)this.clients_[i].clone();
		}else
			clo.clients_ = null;

		if(schedules_!=null){
			clo.schedules_ = this.schedules_.clone();
			for(int i=0; i<schedules_.length; i++)
				clo.schedules_[i] = (ScheduleInfo)this.schedules_[i].clone();
		}else
			clo.schedules_ = null;

		return clo;
	}

	/**
	 * Store client Info into array
	 */
	public ClientInfo[] clients_ = new ClientInfo[0];

	/**
	 * Stays null unless setCatalogDRInfo sets it or the parsing constructor copies it from the
	 * parsed result.
	 */
	public DisasterRecoveryInfo catalogDRInfo_ = null;

	/**
	 * Shared by all instances and created on the first getSmallIcon or getLargeIcon call.
	 */
	private static ImageIcon smallIcon_ = null;
	private static ImageIcon largeIcon_ = null;

	public OracleInstanceInfo[] instances_ = new OracleInstanceInfo[0];
	public OracleInstanceGroupsInfo[] instanceGroups_ = new OracleInstanceGroupsInfo[0];
	
	//BpplinfoParser instance for bpplinfo command
	private BpplinfoParser bpplinfoParser = new BpplinfoParser();

	/**
	 * Joins array elements with single spaces through reflection, so primitive arrays work too: an
	 * int array {1, 2, 3} gives "1 2 3", and an empty array gives an empty string. Any other
	 * object gives its toString(), and null gives null.
	 */
	public static String stringify(Object o) {
		if (o == null)
			return null;
		if (o.getClass().isArray()) {
			StringBuffer sb = new StringBuffer();
			int N = Array.getLength(o);
			for (int n = 0; n < N; n++) {
				sb.append(Array.get(o, n));
				if (n < N - 1)
					sb.append(" ");
			}
			return sb.toString();
		} else {
			return o.toString();
		}
	}

	/**
	 * Default Class Constructor.
	 */
	public PolicyInfo() {
		debugHeader_ = "ICACHE.PolicyInfo-> ";
	}

	/**
	 * Constructor with policy name
	 * 
	 * @param String
	 *            policy name
	 */
	public PolicyInfo(String policyName) {
		super();
		debugHeader_ = "ICACHE.PolicyInfo-> ";
		this.policyName_ = policyName;
	}

	public PolicyInfo(String[] stringArray) throws NBUCommandOutputException {
		this(stringArray, null);
	}

	/**
	 * Only the name, attributes, clients, backup selections, schedules and DR info are taken from
	 * the parsed result, so instances_ and instanceGroups_ keep their empty defaults. A null pos
	 * is passed straight to the parser, and any NBUCommandOutputException from it propagates.
	 */
	public PolicyInfo(String[] stringArray, ParsePosition pos) 
								throws NBUCommandOutputException {
		debugHeader_ = "ICACHE.PolicyInfo-> ";

		// parsing of the bpplinfo output is delegated to the parser; this object takes what it read
		PolicyInfo parsed = bpplinfoParser.parseBpplinfo(stringArray, pos);
		policyName_ = parsed.policyName_;
		attributes_ = parsed.attributes_;
		clients_ = parsed.clients_;
		backupSelections_ = parsed.backupSelections_;
		schedules_ = parsed.schedules_;
		catalogDRInfo_ = parsed.catalogDRInfo_;
	}

	public static PolicyInfo createPolicyInfo(String[] stringArray)
			throws NBUCommandOutputException {
		return new PolicyInfo(stringArray);
	}

	public String getPolicyName() {
		return policyName_;
	}

	public void setPolicyName(String s) {
		policyName_ = s;
	}

	public PolicyAttrInfo getAttributes() {
		return attributes_;
	}

	public void setAttributes(PolicyAttrInfo attr) {
		attributes_ = attr;
	}

	public ScheduleInfo[] getSchedules() {
		return schedules_;
	}

	public void setSchedules(ScheduleInfo[] scheds) {
		// Sorts the caller's array in place by the elements' natural ordering before storing it.
		// The caller therefore sees the new order, and every element must be comparable with the
		// others. A null array is stored as it is.
		if (scheds != null) {
			Arrays.sort(scheds);
		}
		schedules_ = scheds;
	}

	public BackupSelectionInfo[] getBackupSelections() {
		return backupSelections_;
	}

	public void setBackupSelections(BackupSelectionInfo[] backupSelections) {
		backupSelections_ = backupSelections;
	}

	public ClientInfo[] getClients() {
		return clients_;
	}

	public void setClients(ClientInfo[] clients) {
		// Same in-place sort as setSchedules; the two Oracle setters below follow the same rule.
		if (clients != null) {
			Arrays.sort(clients);
		}
		clients_ = clients;
	}

	public OracleInstanceInfo[] getInstances() {
		return instances_;
	}

	public void setInstances(OracleInstanceInfo infos[]) {
		if (infos != null) {
			Arrays.sort(infos);
		}
		instances_ = infos;
	}

	public OracleInstanceGroupsInfo[] getInstanceGroups() {
		return instanceGroups_;
	}

	public void setInstanceGroups(OracleInstanceGroupsInfo infos[]) {
		if (infos != null) {
			Arrays.sort(infos);
		}
		instanceGroups_ = infos;
	}

	 public DisasterRecoveryInfo getCatalogDRInfo() {
	 return catalogDRInfo_;
	 }
	 
	 public void setCatalogDRInfo(DisasterRecoveryInfo info) {
	 catalogDRInfo_ = info; 	 
	 }

	public Icon getSmallIcon() {
		if (smallIcon_ == null) {
			Image img = Util.getImage(LocalizedConstants.URL_Gs_Class);
			smallIcon_ = new ImageIcon(img);
		}
		return smallIcon_;
	}

	public Icon getLargeIcon() {
		if (largeIcon_ == null) {
			Image img = Util.getImage(LocalizedConstants.URL_Gl_Class);
			largeIcon_ = new ImageIcon(img);
		}
		return largeIcon_;
	}

	public String toString() {
		String ls = System.getProperty("line.separator");
		// attributes_ must be non-null here, since its toString() is called directly. The arrays
		// may be null or empty, and then they print as NONE.
		String attrInfo = attributes_.toString();
		String sInfos = this.getArrayDataString(schedules_);
		String bsInfos = this.getArrayDataString(backupSelections_);
		String clInfos = this.getArrayDataString(clients_);
		StringBuilder result = new StringBuilder();
		result.append(this.getClass().getName());
		result.append("[");
		result.append("policyName=").append(policyName_).append(",").append(ls);
		result.append("attributes=").append(attrInfo).append(",").append(ls);
		result.append("schedules=").append(sInfos).append(",").append(ls);
		result.append("backupSelections=").append(bsInfos).append(",").append(ls);
		result.append("clients=").append(clInfos);
		result.append("]");
		return result.toString();
	}

	/**
	 * Implement Comparable interface
	 * 
	 * @param Object
	 * @return int
	 */
	public int compareTo(Object anObj) {
		// A String argument is compared with this policy's name. Anything else is cast to
		// PolicyInfo, so other types throw ClassCastException. This policy's name must be non-null
		// in both cases.
		return (anObj instanceof String) ? compareTo((String) anObj)
				: compareTo((PolicyInfo) anObj);
	}

	public int compareTo(PolicyInfo pi) {
		return this.getPolicyName().compareTo(pi.getPolicyName());
	}

	public int compareTo(String s) {
		return getPolicyName().compareTo(s);
	}

	/**
	 * Prefixes for lines of policy command output, such as the header form that parsePolicyHeader
	 * reads, which starts with POLICY_PREFIX. Some values end in a space and some do not.
	 */
	public static final String POLICY_PREFIX = "CLASS ";
	public static final String POLICY_NAMES_PREFIX = "NAMES";
	public static final String POLICY_ATTR_INFO_PREFIX = "INFO ";
	public static final String POLICY_ATTR_KEY_PREFIX = "KEY ";
	public static final String POLICY_ATTR_BCMD_PREFIX = "BCMD ";
	public static final String POLICY_ATTR_RCMD_PREFIX= "RCMD ";
	public static final String POLICY_ATTR_RES_PREFIX = "RES ";
	public static final String POLICY_ATTR_POOL_PREFIX = "POOL ";
	public static final String POLICY_ATTR_FOE_PREFIX = "FOE ";
	public static final String POLICY_ATTR_DATACLASS_PREFIX = "DATACLASSIFICATION ";
	public static final String POLICY_ATTR_SHAREGROUP_PREFIX = "SHAREGROUP ";
	public static final String POLICY_ATTR_ACN_PREFIX = "ACN ";
	public static final String POLICY_HYPERV_MACHINE_NAME = "HYPERVSERVER";
	public static final String POLICY_ATTR_SSM_PREFIX = "SSM ";
	public static final String POLICY_ATTR_SSMARGCOUNT_PREFIX = "SSMARGCOUNT ";
	public static final String POLICY_ATTR_SSMARG_PREFIX = "SSMARG ";
	public static final String POLICY_ATTR_EXCHANGE_PREFERRED_SERVER_PREFIX = "EXCHANGESERVER";

	public static final String CLIENT_PREFIX = "CLIENT ";

	public static final String BACKUP_SELECTION_PREFIX = "INCLUDE ";

	public static final String SCHEDULE_INFO_PREFIX = "SCHED ";
	public static final String SCHEDULE_CAL_PREFIX = "SCHEDCALENDAR";
	public static final String SCHEDULE_CAL_RETRIES_SUFFIX = "RETRIES";

	public static final String SCHEDULE_CAL_INCLUDE_PREFIX = "SCHEDCALIDATES ";
	public static final String SCHEDULE_CAL_DAYOFWEEK_PREFIX = "SCHEDCALDAYOWEEK ";
	public static final String SCHEDULE_CAL_DAYOFMONTH_PREFIX = "SCHEDCALDAYOMONTH ";
	public static final String SCHEDULE_CAL_EXCLUDE_DAYOFWEEK_PREFIX = "SCHEDCALEDAYOWEEK";
	public static final String SCHEDULE_CAL_EXCLUDE_DAYOFMONTH_PREFIX = "SCHEDCALEDAYOMONTH";
	public static final String SCHEDULE_CAL_EXCLUDE_PREFIX = "SCHEDCALEDATES ";

	public static final String SCHEDULE_WIN_PREFIX = "SCHEDWIN ";
	public static final String SCHEDULE_RES_PREFIX = "SCHEDRES ";
	public static final String SCHEDULE_DSG_PREFIX = "SCHEDSG ";
	public static final String SCHEDULE_POOL_PREFIX = "SCHEDPOOL ";
	public static final String SCHEDULE_RL_PREFIX = "SCHEDRL ";
	public static final String SCHEDULE_FOE_PREFIX = "SCHEDFOE ";
	
	public static final String DR_PREFIX = "DR_";
	public static final String DR_EMAIL_PREFIX = "DR_EMAIL ";
	public static final String DR_PATH_PREFIX = "DR_PATH ";
	public static final String DR_MEDIA_ID_PREFIX = "DR_MEDIA_ID ";
	public static final String DR_DENSITY_PREFIX = "DR_DENSITY ";
	public static final String DR_USER_NAME_PREFIX = "DR_USER_NAME ";
	public static final String DR_PASSWORD_PREFIX = "DR_PASSWORD ";
	public static final String DR_CRITICAL_POLICY_PREFIX="DR_CRITICAL_POLICY ";
	public static final String NULLPTR_STR = "*NULL*";

	private String getArrayDataString(BaseInfo[] infos) {
		StringBuffer result = new StringBuffer();
		String ls = System.getProperty("line.separator");
		if (infos == null || infos.length <= 0) {
			result.append("NONE");
		} else {
			// Each element after the first is preceded by a tab, and each element before the last
			// is followed by a line separator. Two schedules a and b therefore give "a",
			// separator, tab, "b".
			for (int i = 0; i < infos.length; i++) {
				if (i > 0)
					result.append('\t');
				result.append(infos[i]);
				if (i < infos.length - 1)
					result.append(ls);
			}
		}
		return result.toString();
	}

	 /**
	  * Overloads rather than overrides equals(Object), so it runs only when the argument's static
	  * type is BaseInfo. Matching is by policy name, and the other policy's name must be non-null.
	  */
	 public boolean equals(BaseInfo info) {
	 return    ( (info != null) 
	 		&& (info instanceof PolicyInfo) 
	 		&& ((PolicyInfo)info).getKey().equals(getKey()) );
	
	 }
	/**
	 * @return the policy name.
	 */
	public String getKey() { 
		return policyName_;
	}

	/**
	 * Parses Policy Header in form {@link #POLICY_PREFIX}
	 * <Policy Name>
	 */
	public void parsePolicyHeader(String policy) {
		// Splits on whitespace: for "CLASS weekly" the first token is dropped and "weekly" becomes
		// the name. Later tokens are ignored, and a line with fewer than two tokens throws
		// NoSuchElementException.
		StringTokenizer t = new StringTokenizer(policy);

		// skip the policy prefix token
		t.nextToken();

		policyName_ = t.nextToken();
	}

	public void setClassName(String className, ClassCommand cmd) {
		// Stores the name in the given command rather than in this policy; cmd must be non-null.
		cmd.className = className;
	}

}
