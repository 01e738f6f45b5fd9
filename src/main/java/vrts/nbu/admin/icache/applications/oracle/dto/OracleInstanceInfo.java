package vrts.nbu.admin.icache.applications.oracle.dto;

import java.io.Serializable;
import java.util.Date;

import vrts.common.utilities.FilterObjectI;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.applications.LocalizedConstants;

/**
 * One Oracle instance on a host, with its OS type, home, TNS_ADMIN, group, registration time and
 * state.
 */
@SuppressWarnings("all")
public class OracleInstanceInfo extends BaseInfo 
implements Serializable, FilterObjectI, LocalizedConstants, Comparable<OracleInstanceInfo> {

	/**
	 * @uml.property  name="m_instanceName"
	 */
	private String m_instanceName;
	/**
	 * @uml.property  name="m_state"
	 */
	private int m_state = OracleInstanceInfo.STATE_UNREGISTERED;
	/**
	 * @uml.property  name="m_host"
	 */
	private String m_host;
	/**
	 * @uml.property  name="m_osType"
	 */
	private int m_osType= OracleInstanceInfo.OS_INVALID;
	/**
	 * @uml.property  name="m_oracleHome"
	 */
	private String m_oracleHome;
	/**
	 * @uml.property  name="m_TNSADMIN"
	 */
	private String m_TNSADMIN;
	/**
	 * @uml.property  name="m_instanceGroup"
	 */
	private String m_instanceGroup;
	/**
	 * @uml.property  name="m_registered"
	 */
	private long m_registered;
	/**
	 * @uml.property  name="id"
	 */
	private int id=-1;
	/**
	 * @uml.property  name="verifier"
	 */
	private String verifier;
	/**
	 * @uml.property  name="m_policies"
	 */
	private String m_policies;

	public static final int OS_BOTH=0;
	public static final int OS_WINDOWS=1;
	public static final int OS_UNIX=2;
	public static final int OS_INVALID=3;

	public static final int STATE_ACTIVE =0;
	public static final int STATE_INACTIVE =1;
	public static final int STATE_UNREGISTERED =2;

	/**
	 * Copies the raw fields. Strings are shared, not copied, and a null TNS_ADMIN or group becomes
	 * "" through the getters.
	 */
	public OracleInstanceInfo(OracleInstanceInfo instance) {
		m_instanceName=instance.getInstanceName();
		m_state=instance.getState();
		m_host=instance.getHost();
		m_osType=instance.getOSType();
		m_oracleHome=instance.getOracleHome();
		m_TNSADMIN=instance.getTNSADMIN();
		m_instanceGroup=instance.getInstanceGroup();
		m_registered=instance.getRegistered();
		id=instance.getID();
		verifier=instance.getVerifier();
		m_policies=instance.getPolicies();
	}

	public OracleInstanceInfo() {
		super();
	}

	/**
	 * Infers the OS from the form of a path. For example, "/u01/app" gives OS_UNIX, "\\\\srv\\ora"
	 * and "D:\\oracle" give OS_WINDOWS, and null, "D:" or "D:/oracle" give OS_INVALID. This method
	 * never returns OS_BOTH.
	 */
	public static int computeOSType(String path){
		int os=OracleInstanceInfo.OS_INVALID;
		if(path!=null) {
			if(path.startsWith("/")) 
				os=OracleInstanceInfo.OS_UNIX;
			else if(path.length()>2) {
				char c0=path.charAt(0);
				char c1=path.charAt(1);
				char c2=path.charAt(2);

				if (c0 == '\\' && c1 == '\\') //this is for network path
					os=OracleInstanceInfo.OS_WINDOWS;
				else if(c1==':' && c2=='\\'){
					if(Character.isLetter(c0))
						os=OracleInstanceInfo.OS_WINDOWS;
				}
			}
		}
		return os;
	}

	public Object getPropertyValue(int ordinal) {
		return null;
	}

	public Object getPropertyValue(String name) {
		return null;
	}

	public boolean isKeyedByString() {
		return false;
	}

	public String getKey() {
		return null;
	}

	/**
	 * Getter of the property <tt>m_instanceName</tt>
	 * @return  Returns the m_instanceName.
	 * @uml.property  name="m_instanceName"
	 */
	public String getInstanceName() {
		return m_instanceName;
	}

	/**
	 * @param instanceName
	 * @uml.property  name="m_instanceName"
	 */
	public void setInstanceName(String instanceName) {
		m_instanceName = instanceName;
	}

	/**
	 * Getter of the property <tt>m_state</tt>
	 * @return  Returns the m_state.
	 * @uml.property  name="m_state"
	 */
	public int getState() {
		return m_state;
	}

	/**
	 * @param state
	 * @uml.property  name="m_state"
	 */
	public void setState(int state) {
		m_state = state;
	}

	/**
	 * Getter of the property <tt>m_host</tt>
	 * @return  Returns the m_host.
	 * @uml.property  name="m_host"
	 */
	public String getHost() {
		return m_host;
	}

	/**
	 * @param host
	 * @uml.property  name="m_host"
	 */
	public void setHost(String host) {
		m_host = host;
	}

	/**
	 * Getter of the property <tt>m_osType</tt>
	 * @return  Returns the m_osType.
	 * @uml.property  name="m_osType"
	 */
	public int getOSType() {
		return m_osType;
	}

	/**
	 * @param type
	 * @uml.property  name="m_osType"
	 */
	public void setOSType(int type) {
		m_osType = type;
	}

	/**
	 * Getter of the property <tt>m_oracleHome</tt>
	 * @return  Returns the m_oracleHome.
	 * @uml.property  name="m_oracleHome"
	 */
	public String getOracleHome() {
		return m_oracleHome;
	}

	/**
	 * @param oracleHome
	 * @uml.property  name="m_oracleHome"
	 */
	public void setOracleHome(String oracleHome) {
		m_oracleHome = oracleHome;
	}

	/**
	 * Getter of the property <tt>m_TNSADMIN</tt>
	 * @return  Returns the m_TNSADMIN.
	 * @uml.property  name="m_TNSADMIN"
	 */
	public String getTNSADMIN() {
		return m_TNSADMIN==null?"":m_TNSADMIN;
	}

	/**
	 * @param admin
	 * @uml.property  name="m_TNSADMIN"
	 */
	public void setTNSADMIN(String admin) {
		m_TNSADMIN = admin;
	}

	/**
	 * Getter of the property <tt>m_instanceGroup</tt>
	 * @return  Returns the m_instanceGroup.
	 * @uml.property  name="m_instanceGroup"
	 */
	public  String getInstanceGroup() {
		return m_instanceGroup==null?"":m_instanceGroup;
	}

	/**
	 * @param instanceGroup
	 * @uml.property  name="m_instanceGroup"
	 */
	public void setInstanceGroup(String instanceGroup) {
		m_instanceGroup = instanceGroup;
	}

	/**
	 * Getter of the property <tt>m_registered</tt>
	 * @return  Returns the m_registered.
	 * @uml.property  name="m_registered"
	 */
	public long getRegistered() {
		return m_registered;
	}

	/**
	 * @param registered
	 * @uml.property  name="m_registered"
	 */
	public void setRegistered(long registered) {
		m_registered = registered;
	}

	/**
	 * Getter of the property <tt>verifier</tt>
	 * @return  Returns the verifier.
	 * @uml.property  name="verifier"
	 */
	public String getVerifier() {
		return verifier;
	}

	/**
	 * @param verifier
	 * @uml.property  name="verifier"
	 */
	public void setVerifier(String verifier) {
		this.verifier = verifier;
	}

	/**
	 * Getter of the property <tt>m_policies</tt>
	 * @return  Returns the m_policies.
	 * @uml.property  name="m_policies"
	 */
	public String getPolicies() {
		return m_policies;
	}

	/**
	 * @param policies
	 * @uml.property  name="m_policies"
	 */
	public void setPolicies(String policies) {
		m_policies = policies;
	}

	/**
	 * @param ID
	 * @uml.property  name="id"
	 */
	public void setID(int ID) {
		id = ID;
	}

	/**
	 * Getter of the property <tt>id</tt>
	 * @return  Returns the id.
	 * @uml.property  name="id"
	 */
	public int getID() {
		return id;
	}

	/**
	 * OS_BOTH and OS_INVALID both map to LB_Empty.
	 */
	public String getOSTypeValue(){
		String val="";		
		if (m_osType == OracleInstanceInfo.OS_WINDOWS) {
			val = LocalizedConstants.LB_Windows;
		} else if (m_osType == OracleInstanceInfo.OS_UNIX) {
			val = LocalizedConstants.LB_Unix;

		} else {
			val = LocalizedConstants.LB_Empty;
		}
		return val;
	}

	/**
	 * STATE_UNREGISTERED and any unknown value both map to LB_Empty.
	 */
	public String getStateValue(){
		String val="";
		switch(m_state){
		case OracleInstanceInfo.STATE_ACTIVE:
			val=LocalizedConstants.LB_Active;
			break;
		case OracleInstanceInfo.STATE_INACTIVE:
			val=LocalizedConstants.LB_InActive;
			break;
		case OracleInstanceInfo.STATE_UNREGISTERED:
			val=LocalizedConstants.LB_Empty;
			break;
		default:
			val=LocalizedConstants.LB_Empty;
		}
		return val;
	}
	
	public String getRegisteredDate(){
		String val="";
		// 0 means there is no registration time. Any other value is read as milliseconds since the
		// epoch and formatted in the default time zone.
		if(m_registered==0L)
			val=LocalizedConstants.LB_Empty;
		else
			val=new Date(m_registered).toString();
		return val;
	}

	/**
	 * Orders by instance name, then by host, both descending, because the argument is compared
	 * against this object. Names and hosts must be non-null.
	 */
	public int compareTo(OracleInstanceInfo obj) {
		int val=obj.getInstanceName().compareTo(m_instanceName);
		if(val==0)
			val=obj.getHost().compareTo(m_host);
		return val;
	}

	/**
	 * Two instances are equal when their instance name and host match. obj must be an
	 * OracleInstanceInfo.
	 */
	public boolean equals(Object obj) {
		return compareTo((OracleInstanceInfo)obj)==0;
	}

}
