/*
 * Holds credential data in four sets: a Unix user and password; an RMAN user, password and
 * service; an Oracle user, password and service; and a Windows user, password and domain.
 * Alongside these it keeps an auth-type code, an OS code, a group name, a useRMANCat flag, an
 * unregistered value and an encryption key. The no-arg constructor fills every credential string
 * with EMPTY_STRING and sets authType to AUTH_NONE, and the copy constructor duplicates most
 * fields from another instance. Setters store whatever they get, null included. equals and
 * hashCode both cover every field, and toString masks the secret ones.
 */
package vrts.nbu.admin.icache.applications.oracle.dto;

public class OracleCredentialInfo   {
	/**
	 * Codes stored in authType; AUTH_NONE is what the no-arg constructor sets. The shown code
	 * never tests individual bits: it only stores, returns, hashes and compares authType as a
	 * whole int.
	 */
	public  static final int AUTH_OS     = 0x01;
	public  static final int AUTH_ORACLE = 0x02;
	public  static final int AUTH_NONE   = 0x00;

	private static final String EMPTY_STRING	= "";

	// data members
	private String unixCredsPasswd;
	private String unixCredsUser;

	private String RMANCredsUser;
	private String RMANCredsPasswd;
	private String RMANCredsService;

	public static final String DUMMY	= "dummy";
	
	// ORACLE Auth
	private String oracleCredsPasswd;
	private String oracleCredsUser;
	private String oracleCredsService;
	
	// Windows OS Credentials
	private String windowsCredsPasswd;
	private String windowsCredsUser;
	private String windowsCredsDomain;

	//Other info.
	private boolean useRMANCat;
	/**
	 * Written by both setUnRegistered and setUnregistered, which perform the identical store.
	 * Neither constructor assigns it, so it starts at 0.
	 */
	private long unregistered;
	/**
	 * Not assigned by the no-arg constructor, so it starts null, unlike the credential strings,
	 * and getGroupName can return null on a fresh object.
	 */
	private String groupName;

	/**
	 * Expected to hold one of the AUTH_* codes, but setAuthType stores any int unchecked.
	 */
	private int authType;
	
	/**
	 * Neither its declaration nor the no-arg constructor sets it, so it starts at 0;
	 * setApplicableOS accepts any int.
	 */
	private int applicableOS;	

	/**
	 * @uml.property name="encryptionKey"
	 */
	private String encryptionKey = EMPTY_STRING;

	/**
	 * Setting all eleven credential strings to non-null values lets their getters return non-null
	 * until a setter stores null. It also means a freshly built instance can be passed to the copy
	 * constructor without a NullPointerException.
	 */
	public OracleCredentialInfo() {
		authType = AUTH_NONE;

		// Unix
		unixCredsPasswd = EMPTY_STRING;
		unixCredsUser = EMPTY_STRING;
		
		//RMAN

		RMANCredsUser = EMPTY_STRING;
		RMANCredsPasswd = EMPTY_STRING;
		RMANCredsService = EMPTY_STRING;
		
		//Oracle
		oracleCredsUser = EMPTY_STRING;
		oracleCredsPasswd = EMPTY_STRING;
		oracleCredsService = EMPTY_STRING;
		

		// Windows
		windowsCredsUser = EMPTY_STRING;
		windowsCredsPasswd = EMPTY_STRING;
		windowsCredsDomain = EMPTY_STRING;
		
		// use RMAN catalog
		useRMANCat = false;	
	
	}
	
	/**
	 * Every string field of info but groupName must be non-null, or the new String call throws;
	 * a groupName never set stays null in the copy. Only the fields listed here are copied.
	 * encryptionKey and unregistered keep their field defaults.
	 */
	public OracleCredentialInfo(OracleCredentialInfo info)	{
		applicableOS = info.applicableOS;
		authType = info.authType;
		// new String gives each copy its own String object with equal content. Because the copy
		// keeps encryptionKey at EMPTY_STRING and unregistered at 0, copy.equals(source) is true
		// only when the source also has those two values.
		unixCredsPasswd = new String(info.unixCredsPasswd);
		unixCredsUser = new String(info.unixCredsUser);
		RMANCredsUser = new String(info.RMANCredsUser);
		RMANCredsPasswd = new String(info.RMANCredsPasswd);
		RMANCredsService = new String(info.RMANCredsService);
		oracleCredsUser	= new String(info.oracleCredsUser);
		oracleCredsPasswd = new String(info.oracleCredsPasswd);
		oracleCredsService = new String(info.oracleCredsService);		
		windowsCredsUser = new String(info.windowsCredsUser);
		windowsCredsPasswd = new String(info.windowsCredsPasswd);
		windowsCredsDomain = new String(info.windowsCredsDomain);
		useRMANCat = info.useRMANCat;
		groupName = info.groupName;
	}
	
	
	public void setApplicableOS(int osType){
		applicableOS = osType;
	}

	public void setAuthType(int type){ 
		authType = type; 
	}
	
	public void setGroupName(String grpName) { 
		groupName = grpName; 
	}
	
	/**
	 * Same store as setUnregistered below; either name can be used.
	 */
	public void setUnRegistered(long unreg)	{
		unregistered = unreg;
	}
		
	public void setUseRMANCat(boolean useRMAN)	{
		useRMANCat = useRMAN;
	}
	
	public void setWindowsCredsDomain(String wCredsDomain)	{
		windowsCredsDomain = wCredsDomain;
	}
	
	public void setWindowsCredsUser(String wCredsUser) {
		windowsCredsUser = wCredsUser;
	}
	
	public void setWindowsCredsPasswd(String wCredsPasswd)	{
		windowsCredsPasswd = wCredsPasswd;
	}
	
	public void setOracleCredsService(String oService)	{
		oracleCredsService = oService;
	}
	
	public void setOracleCredsUser(String oUser){
		oracleCredsUser = oUser;
	}
	
	public void setOracleCredsPasswd(String oPasswd) {
		oracleCredsPasswd = oPasswd;
	}
	
	public void setRMANCredsService(String rService) {
		RMANCredsService = rService;
	}

	public void setRMANCredsPasswd(String rPasswd) {
		RMANCredsPasswd = rPasswd;
	}
		
	public void setRMANCredsUser(String rUser)	{
		RMANCredsUser = rUser;
	}

	/**
	 * Stores the argument as is, null included, and every other string setter does the same. A
	 * null stored here is later hashed as 0 and prints as null in toString.
	 */
	public void setUnixCredsUser(String local_unix_user) {
		unixCredsUser = local_unix_user;
	}

	public void setUnixCredsPasswd(String local_unix_passwd) {
		unixCredsPasswd = local_unix_passwd;
	}

	public long getUnregistered()	{
		return unregistered;
	}
	
	public void setUnregistered(long unreg)	{
		unregistered = unreg;
	}

	
	/**
	 * Each string getter returns the stored reference, which is EMPTY_STRING after the no-arg
	 * constructor unless a setter has replaced it, possibly with null.
	 */
	public String getUnixCredsPasswd() {
		return unixCredsPasswd;
	}

	public String getUnixCredsUser() {
		return unixCredsUser;
	}

	public String getRMANCredsUser() {
		return RMANCredsUser;
	}

	public String getRMANCredsPasswd() {
		return RMANCredsPasswd;
	}

	public String getRMANCredsService() {
		return RMANCredsService;
	}
	
	public String getOracleCredsPasswd() {
		return oracleCredsPasswd;
	}

	public String getOracleCredsUser() {
		return oracleCredsUser;
	}
	
	public String getOracleCredsService() {
		return oracleCredsService;
	}
	
	public String getWindowsCredsPasswd() {
		return windowsCredsPasswd;
	}

	public String getWindowsCredsUser() {
		return windowsCredsUser;
	}

	public String getWindowsCredsDomain() {
		return windowsCredsDomain;
	}
		
	public boolean isUseRMANCat()	{
		return useRMANCat;
	}
	
	public String getGroupName() {
		return groupName;
	}
	
	public int getAuthType()	{
		return authType;
	}
	
	public int getApplicableOS()	{
		return applicableOS;
	}
	
	
	/**
	 * @param encryptionKey
	 * @uml.property  name="encryptionKey"
	 */
	public void setEncryptionKey(String encryptionKey) {
		// Null is accepted; equals and hashCode both treat a null key explicitly.
		this.encryptionKey = encryptionKey;
	}

	/**
	 * Getter of the property <tt>encryptionKey</tt>
	 * @return  Returns the encryptionKey.
	 * @uml.property  name="encryptionKey"
	 */
	public String getEncryptionKey() {
		return encryptionKey;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Folds every field into the result with the multiply-by-31 scheme, counting a null string
		// as 0. This is the same field set equals compares, so equal objects get equal hashes. All
		// fields are mutable, so calling a setter on an object already held in a hash-based
		// collection changes its hash.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((RMANCredsPasswd == null) ? 0 : RMANCredsPasswd.hashCode());
		result = prime * result
				+ ((RMANCredsService == null) ? 0 : RMANCredsService.hashCode());
		result = prime * result
				+ ((RMANCredsUser == null) ? 0 : RMANCredsUser.hashCode());
		result = prime * result + applicableOS;
		result = prime * result + authType;
		result = prime * result
				+ ((encryptionKey == null) ? 0 : encryptionKey.hashCode());
		result = prime * result
				+ ((groupName == null) ? 0 : groupName.hashCode());
		result = prime * result
				+ ((oracleCredsPasswd == null) ? 0 : oracleCredsPasswd.hashCode());
		result = prime * result
				+ ((oracleCredsService == null) ? 0 : oracleCredsService.hashCode());
		result = prime * result
				+ ((oracleCredsUser == null) ? 0 : oracleCredsUser.hashCode());
		result = prime * result
				+ ((unixCredsPasswd == null) ? 0 : unixCredsPasswd.hashCode());
		result = prime * result
				+ ((unixCredsUser == null) ? 0 : unixCredsUser.hashCode());
		// The long is reduced to an int by xoring its high and low halves. Example: for
		// unregistered = 0x100000001, the xor with 0x1 gives 0x100000000, and the int cast keeps
		// the low 32 bits, which are 0.
		result = prime * result + (int) (unregistered ^ (unregistered >>> 32));
		// The boolean contributes 1231 when true and 1237 when false.
		result = prime * result + (useRMANCat ? 1231 : 1237);
		result = prime
				* result
				+ ((windowsCredsDomain == null) ? 0 : windowsCredsDomain
						.hashCode());
		result = prime
				* result
				+ ((windowsCredsPasswd == null) ? 0 : windowsCredsPasswd
						.hashCode());
		result = prime * result
				+ ((windowsCredsUser == null) ? 0 : windowsCredsUser.hashCode());
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		// Requires the exact same runtime class, so an instance of a subclass never equals a plain
		// OracleCredentialInfo. Each field is compared null-aware and the method returns false at
		// the first mismatch. Passwords and encryptionKey take part, so two objects with the same
		// users but different passwords are unequal.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final OracleCredentialInfo other = (OracleCredentialInfo) obj;
		if (RMANCredsPasswd == null) {
			if (other.RMANCredsPasswd != null)
				return false;
		} else if (!RMANCredsPasswd.equals(other.RMANCredsPasswd))
			return false;
		if (RMANCredsService == null) {
			if (other.RMANCredsService != null)
				return false;
		} else if (!RMANCredsService.equals(other.RMANCredsService))
			return false;
		if (RMANCredsUser == null) {
			if (other.RMANCredsUser != null)
				return false;
		} else if (!RMANCredsUser.equals(other.RMANCredsUser))
			return false;
		if (applicableOS != other.applicableOS)
			return false;
		if (authType != other.authType)
			return false;
		if (encryptionKey == null) {
			if (other.encryptionKey != null)
				return false;
		} else if (!encryptionKey.equals(other.encryptionKey))
			return false;
		if (groupName == null) {
			if (other.groupName != null)
				return false;
		} else if (!groupName.equals(other.groupName))
			return false;
		if (oracleCredsPasswd == null) {
			if (other.oracleCredsPasswd != null)
				return false;
		} else if (!oracleCredsPasswd.equals(other.oracleCredsPasswd))
			return false;
		if (oracleCredsService == null) {
			if (other.oracleCredsService != null)
				return false;
		} else if (!oracleCredsService.equals(other.oracleCredsService))
			return false;
		if (oracleCredsUser == null) {
			if (other.oracleCredsUser != null)
				return false;
		} else if (!oracleCredsUser.equals(other.oracleCredsUser))
			return false;
		if (unixCredsPasswd == null) {
			if (other.unixCredsPasswd != null)
				return false;
		} else if (!unixCredsPasswd.equals(other.unixCredsPasswd))
			return false;
		if (unixCredsUser == null) {
			if (other.unixCredsUser != null)
				return false;
		} else if (!unixCredsUser.equals(other.unixCredsUser))
			return false;
		if (unregistered != other.unregistered)
			return false;
		if (useRMANCat != other.useRMANCat)
			return false;
		if (windowsCredsDomain == null) {
			if (other.windowsCredsDomain != null)
				return false;
		} else if (!windowsCredsDomain.equals(other.windowsCredsDomain))
			return false;
		if (windowsCredsPasswd == null) {
			if (other.windowsCredsPasswd != null)
				return false;
		} else if (!windowsCredsPasswd.equals(other.windowsCredsPasswd))
			return false;
		if (windowsCredsUser == null) {
			if (other.windowsCredsUser != null)
				return false;
		} else if (!windowsCredsUser.equals(other.windowsCredsUser))
			return false;
		return true;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Writes one field per line, with passwords and the encryption key masked.
		StringBuilder buffer = new StringBuilder();
		// Non-secret values are concatenated directly, so a null user, service, domain or
		// groupName appears as the text null, and authType and applicableOS print as raw ints.
		buffer.append("Oracle Credential Info object details ---->").append("\n");
		buffer.append("unixCredsUser = " + unixCredsUser).append("\n");
		buffer.append("unixCredsPasswd = ********").append("\n");
		buffer.append("RMANCredsUser = " + RMANCredsUser).append("\n");
		buffer.append("RMANCredsPasswd = ********").append("\n");
		buffer.append("RMANCredsService = " + RMANCredsService).append("\n");
		buffer.append("oracleCredsPasswd = ********").append("\n");
		buffer.append("oracleCredsUser = " +  oracleCredsUser).append("\n");
		buffer.append("oracleCredsService = " +  oracleCredsService).append("\n");
		buffer.append("windowsCredsPasswd = ********").append("\n");
		buffer.append("windowsCredsUser = " +  windowsCredsUser).append("\n");
		buffer.append("windowsCredsDomain = " +  windowsCredsDomain).append("\n");
		buffer.append("useRMANCat = " +  useRMANCat).append("\n");
		buffer.append("unregistered = " +  unregistered).append("\n");
		buffer.append("groupName = " +  groupName).append("\n");
		buffer.append("authType = " + authType).append("\n");
		buffer.append("applicableOS = " + applicableOS).append("\n");
		buffer.append("encryptionKey = ********").append("\n");
		
		return buffer.toString();
	}
}
