/*
 * Builds the client-side configuration for a backup, archive and restore UI when it is
 * constructed. Platform, path and user settings come from the parent JBP, and authorizations come
 * from the server portal's BARDelegate. The host and per-user configuration files, fetched through
 * that same delegate, are merged into lists of servers, source clients and destination clients.
 * The constructor runs my_init, whose order matters: paths and the root check come first, then
 * authorizations, then configuration reading, then the policy type list and default type, then the
 * client fallback and server selection. Afterwards the object holds the shared UI state: the
 * selected server, clients and policy type, directory helpers that resolve and cache real
 * directory names, and a per-server client list cache.
 */
package vrts.nbu.client.JBP;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Date;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

import vrts.common.server.Constants;
import vrts.common.swing.AbstractVAction;
import vrts.common.swing.JVButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.AuthenticationUtil;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.SystemStrings;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbe.GUIInitializationException;
import vrts.nbu.AppsPermission;
import vrts.nbu.HostGenderInfoProvider;
import vrts.nbu.LoginBannerDialogInvoker;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.RoleBasedSecurityAgent;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.bar.adapter.BARDelegate;
import vrts.nbu.admin.icache.bar.dto.BplistCommandParams;
import vrts.nbu.admin.icache.bar.dto.Client;
import vrts.nbu.admin.icache.dbext.db2.adapter.DB2Delegate;
import vrts.nbu.admin.icache.dbext.oracle.OraclePortal;

/**
 * class JBPConfig - read in configuration and set up objects appropriately
 */

public class JBPConfig implements Constants, NBUConstants, LocalizedConstants,ClientConstants
{
	private static int onceIsEnough=0;
	//'\\' for PC,'/' for UNIX
        private static String m_strFileSeparator = "";
	//'/' always used where a hardcoded Unix path is required
	private static String m_strUnixFileSeparator = "/";

        /**
         * Actual client name. It stays empty until readConfiguration finds a CLIENTNAME property;
         * otherwise my_init falls back to the login host name.
         */
        private String client_	= "";
	/**
	 * Login host taken from the subject. isAServer compares it with server names, and
	 * getResolveLinks compares it with the selected client.
	 */
	private String m_connectedToHost = "";
	private boolean m_blFastLoad = false;
	private int m_intDebugLevel = 0;
	private boolean m_bNonRootAdmin = false;
	private int m_intUserLevel = 0;
	/**
	 * Set through setInfoPanel. getRestoreTo dereferences it, so the panel must be set before a
	 * restore target is asked for.
	 */
	private OVInfoPanel m_infoPanel = null;

	private JBP m_ovParent;

	private boolean m_blRootUser = false;
	/**
	 * Becomes true as soon as readConfFile sees any line in any fetched bp.conf, even a blank one.
	 */
	private boolean m_blConfigurationOk = false;
	private boolean m_bResolveLinks = true;

	/**
	 * Root names are compared exactly. On PC both capitalizations are accepted after any domain
	 * prefix is stripped.
	 */
	private static final String ROOT_PC_1      = "administrator";
	private static final String ROOT_PC_2      = "Administrator";
	private static final String ROOT_UNIX      = "root";

	private String m_strConfigFile               = "bp.conf";
	private String m_strIniFile                  = "bp.ini";

	/**
	 * Default only. my_init rebuilds it from the parent's base path.
	 */
	private String m_strOpenV                    = "/usr/openv/netbackup/";
	private boolean m_blPC                       = true;
	private boolean m_blWindows                  = false;
	/**
	 * -1 until the constructor stores the port it was given.
	 */
	private int m_intServerPort                  = -1;
	/**
	 * An empty value makes getHome fall back to m_strHomeDef.
	 */
	private String m_strHome                     = "";
	private String m_strRestoreHome              = "";
	private String m_strCurrentDirectory         = "";
	private String m_strTmp                      = "/tmp/";
	private String m_strHomeDef                  = "/";
	/**
	 * Caches for the resolved current and restore directories on non-PC platforms. Each stays null
	 * until its first lookup and is never refreshed afterwards.
	 */
	private String realDir_                      = null;
	private String realRestoreDir_               = null;
	private boolean m_blAllowArchive             = false;
	private boolean m_blAllowBackup              = false;
	private boolean m_blAllowRestore             = false;
	private boolean m_blRawPartitions            = false;
    /**
     * Browse search limit in days. The matching date is computed once, when the configuration is
     * read.
     */
    private long m_longBrowseSearchLimit         = 0L;
	private Date m_dtBrowseSearchLimit           = null;

	private String m_strNBVM_Dir_Pre             = "/usr/openv/";

	private int m_intAllowBrowsers               = 0;
	private int m_intBrowserOK                   = 0;

	private int    m_backupType                  = 1;
	private boolean m_blAllowDFS                 = false;
        
	//allow lotus notes as default
	private boolean m_blAllowLotusNotes          = true;

	//PC hack options
	static int OPT_PCROOTFIX                     = 0x01;
	static int OPT_PCROOTUPPER                   = 0x02;
	private int m_intPCOption                    = 0;

	/**
	 * Property keys shared by the configuration readers. Repeated servers and clients are stored
	 * under numbered keys such as SERVER0 or CLIENT1.
	 */
	private static String SERVER_LABEL           = "SERVER";
	private static String CLIENT_LABEL           = "CLIENT";
	private static String CLIENT_NAME_LABEL      = "CLIENTNAME";
	private static String MASTER_LABEL           = "MASTER";
	private static String BROWSER_LABEL          = "BROWSER";
	private static String CLIENT_COUNT_LABEL         = "CLIENT_COUNT";
	private static String SERVER_COUNT_LABEL         = "SERVER_COUNT";
	private static String KEEP_LOGS_DAYS_LABEL       = "KEEP_LOGS_DAYS";
	private static String INITIAL_BROWSE_SEARCH_LIMIT_LABEL       = "INITIAL_BROWSE_SEARCH_LIMIT";

	//snapshots
	String m_strServerSnapshot                   = "";
	int  m_intServersSnapshot                    = 0 ;
	String m_strClientSnapshot                   = "" ;
	int  m_intClientsSnapshot                    = 0 ;
	String m_strRestoreToSnapshot                = "" ;
	int  m_intClientsRestoreSnapshot             = 0 ;
	int  m_intTypeOfClientSnapshot               = 0 ;

	boolean m_blRefreshRequired                  = false;
	private String quoteString_ = null;

	/**
	 * Vectors of Client objects. The getters hand out these same vectors, so callers who change
	 * them change this state.
	 */
	private Vector servers_ = new Vector(13);
	private Vector sourceClients_ = new Vector(13);
	private Vector destinationClients_ = new Vector(13);
	private Vector policyTypes_ = new Vector(13);
	/**
	 * Current selections. sourceClient_ also serves as getClient.
	 */
	String  serverName_ = null;
	String  sourceClient_ = null;
	String  destinationClient_ = null;
	String  policyType_ = null;
        /**
         * Starting policy type. my_init may switch it according to the platform before it is
         * applied through setPolicyType.
         */
        String  defaultClient_ = CTST_Standard;
    /**
     * Per-server cache of client lists filled by getClientList.
     */
    private HashMap clientHash = new HashMap();
    public BARDelegate barDelegate;

	/**
	 * constructor - initialize this
	 * 
	 * @param strDesktop		desktop name
	 * @param parent
	 *							the parent JBP
         *@param nDebugLevel
         *                              The debug level
         *@param server_port
         *                              The server port
	 */
	public JBPConfig( String strDesktop,JBP parent,int nDebugLevel, int server_port) throws GUIInitializationException
	{
            // The parent must be stored first, because my_init reads the platform, paths and UI
            // arguments from it.
            m_ovParent = parent;
            m_intServerPort = server_port;

            // The delegate must exist before my_init, because readAuthorizations and
            // readConfiguration both call it.
            barDelegate = PortalControl.getServerPortal(
                    parent.getUIArgumentSupplier()).getBARDelegate();
                    
	    this.my_init(nDebugLevel);

		// Quote character for this platform: a double quote on PC and a single quote elsewhere.
		if(m_blPC)
			quoteString_ = "\"";
		else
			quoteString_ = "'";

		// Replaces the level passed to my_init with the parent's. The constructor argument
		// therefore only governs debug output during initialization.
		m_intDebugLevel = m_ovParent.getDebugLevel();

                // Static settings for the login banner dialog, taken from the paths and platform
                // flag that my_init just built.
                LoginBannerDialogInvoker.setNBBinPath(this.getNetbackupBinPath());
                LoginBannerDialogInvoker.setIsOSWindows(m_blWindows);
	}


	/**
	 * initialize
	 * 
	 * @param debug		the debug level
	 */
    private void my_init(int debug) throws GUIInitializationException
	{

		int os;

		m_intDebugLevel = debug;

        SystemStrings sysStrings = new SystemStrings(false);

		// The OS code is kept so that the default policy type can be chosen at the end of this
		// method.
		os = sysStrings.getOS();

		// m_blWindows is only ever switched on here, so on PC it follows m_blPC.
		m_blPC = m_ovParent.getPC();
		m_strFileSeparator = m_ovParent.getFileSeparator();
        if(m_blPC)
            m_blWindows = true;

		m_strNBVM_Dir_Pre = m_ovParent.getBasePath();
		// Builds the install directory from the base path, a fixed folder name and a separator.
		// The result ends with a separator only when the base path itself does.
		m_strOpenV = m_strNBVM_Dir_Pre + "netbackup" + m_strFileSeparator;

		if(!m_blPC)
		{
			m_strHomeDef = m_ovParent.getUserHome();
			// The user home always gets a trailing separator. For example "/home/user" becomes
			// "/home/user/", and an empty home becomes just the separator.
			if(m_strHomeDef.length() > 0)
			{
				if(!m_strHomeDef.endsWith(m_strFileSeparator))
				{
					m_strHomeDef += m_strFileSeparator;
				}
			} else {
				m_strHomeDef += m_strFileSeparator;
			}

			// Local working directory, also given a trailing separator unless it is empty.
			m_strCurrentDirectory = sysStrings.getCurrentDirectory();

			if(m_strCurrentDirectory.length() > 0 &&
			  !m_strCurrentDirectory.endsWith(m_strFileSeparator))
			{
				m_strCurrentDirectory += m_strFileSeparator;
			}
		} else if(m_blWindows) {
			// On Windows the default home is the Unix root "/", because browsing paths there use
			// Unix-style separators.
			m_strHomeDef = m_strUnixFileSeparator;
		}

		if (m_strHomeDef.length() > 0 && !m_blWindows && !m_strHomeDef.endsWith(m_strFileSeparator))
			m_strHomeDef += m_strFileSeparator;

		// The user name comes from the authenticated subject, not from the local OS.
		String userName = AuthenticationUtil.getUserName(getUIArgumentSupplier().getSubject());

		if(m_ovParent.getPC() == true)
		{
			// Strip a leading domain name separated by '\'
			int indexDomainNameSeparator = userName.indexOf("\\");
			String shortUserName = userName;
			if (indexDomainNameSeparator >= 0) {
				shortUserName = userName.substring(indexDomainNameSeparator + 1);
			}
     		m_blRootUser = (shortUserName.equals(ROOT_PC_1) || shortUserName.equals(ROOT_PC_2));
		} else {
     		m_blRootUser = (userName.equals(ROOT_UNIX));
		}

		m_ovParent.showStatus(LAB_READING8);

		// This must run after m_blRootUser is set, because readAuthorizations uses it to decide
		// m_bNonRootAdmin.
		readAuthorizations();

		String strFolderName = m_ovParent.getBasePath();

		if(!strFolderName.endsWith(m_strFileSeparator))
		{
			strFolderName += m_strFileSeparator;
		}

		if(m_intDebugLevel > 0)
		{
			System.out.println("System: " + sysStrings.getSystemDetails());
			System.out.println("        " + sysStrings.getVendorDetails());
			System.out.println("        " + sysStrings.getJavaSetup());
			System.out.println("        " + sysStrings.getUserSetup());
			System.out.println("HOME From Server=" + m_strHomeDef);
		}

		m_ovParent.showStatus(LAB_READING9);

		{ //read configuration from bp.conf and bp.ini

			// Fills servers_, the client vectors, client_ and the browse limit. A
			// GUIInitializationException raised here aborts construction.
			readConfiguration();
		}

		//Determine tmp folder

		m_strTmp = getLogDirectory(1);

		// Insertion order here is the order getPolicyTypes reports. AFS and DFS are added only for
		// root or admin users, DFS only when it is allowed, and DB2 and Oracle only when
		// installed.
		if(isRootUser())
		{
			policyTypes_.addElement(CTST_AFS);
		}

		policyTypes_.addElement(CTST_Apollo_wbak);
		policyTypes_.addElement(CTST_Auspex_FastBackup);
		policyTypes_.addElement(CTST_NBU_CATALOG);
		if(DB2Delegate.isInstalled())
			policyTypes_.addElement(CTST_DB2);

		if(isRootUser() && m_blAllowDFS)
		{
			policyTypes_.addElement(CTST_DFS);
		}
		policyTypes_.addElement(CTST_FlashBackup);
		policyTypes_.addElement(CTST_FBU_WINDOWS);
		policyTypes_.addElement(CTST_DataStore);
		policyTypes_.addElement(CTST_EV_POLICY);
		if (m_blAllowLotusNotes ) {
			policyTypes_.addElement(CTST_Lotus_Notes);
		}

		
		policyTypes_.addElement(CTST_MS_Exchange);
		policyTypes_.addElement(CTST_HyperV);
		policyTypes_.addElement(CTST_MS_SharePoint);
		policyTypes_.addElement(CTST_MS_Windows_NT);
		policyTypes_.addElement(CTST_NDMP);
		policyTypes_.addElement(CTST_NetWare);
                if(OraclePortal.isInstalled())
                    policyTypes_.addElement(CTST_Oracle);
		policyTypes_.addElement(CTST_OS_2);

		policyTypes_.addElement(CTST_PureDisk_Export);
		
                policyTypes_.addElement(CTST_SplitMirror);		
		policyTypes_.addElement(CTST_Standard);
		policyTypes_.addElement(CTST_VMWare);

		// PC overrides the default to MS Windows NT, and OS code 3 overrides it to OS/2. Anything
		// else keeps Standard.
		if (m_blPC )
			defaultClient_ = CTST_MS_Windows_NT;
		else if (os == 3)
			defaultClient_ = CTST_OS_2;

		// setPolicyType accepts only names already in policyTypes_, so it must follow the list
		// building above.
		setPolicyType(defaultClient_);

		m_connectedToHost  = AuthenticationUtil.getLoginHostName(getUIArgumentSupplier().getSubject());

		// Without a CLIENTNAME from configuration, the login host becomes the client. It is added
		// to both client lists and selected as both source and destination.
		if (client_.length() == 0) {

			client_ = m_connectedToHost;
			Client vClient = new Client(client_);
			sourceClients_.addElement(vClient);
			destinationClients_.addElement(vClient);

			setSourceClient(client_);
			setDestinationClient(client_);
		
		}

		// Selects the first server. When a master was configured it is that master, because
		// readConfiguration adds the master before any other server.
		resetServer();

	}

	public int getDebugLevel()
	{
		return(m_intDebugLevel);
	}

	public void setDebugLevel(int v)
	{
		m_intDebugLevel = v;
	}

	public int getUserLevel()
	{
		return(m_intUserLevel);
	}

	public boolean getRawPartitions()
	{
		return(m_blRawPartitions);
	}

	/**
     * get nbvm_Dir_Pre
	 */
	public String getNBVM_Dir_Pre()
	{
		return(m_strNBVM_Dir_Pre);
	}

	/**
     * get fast load  
	 */
	public boolean getFastLoad()
	{
		return(m_blFastLoad);
	}

	/**
	 * getPC - get PC version (vs. UNIX)
	 * 
	 * @return blPC				PC?
	 */
	public boolean getPC()
	{
		return(m_blPC);
	}

	/**
	 * getHome - get home directory
	 * 
	 * @return strDir				home directory
	 */
	public String getHome()
	{
		String strRet = m_strHome;
		// For example, with m_strHome "" and m_strHomeDef "/home/user/", the result is
		// "/home/user/".
		if(m_strHome.length() == 0)
		{	
			strRet = m_strHomeDef;
		}
		return(strRet);
	}

	/**
	 * getRestoreHome - get home directory
	 * 
	 * @return strDir				home directory
	 */
	public String getRestoreHome()
	{
		String strRet = m_strRestoreHome;
		if(m_strRestoreHome.length() == 0)
		{
			strRet = getHome();
		}

		// On non-PC the path is resolved through the delegate only once. Later calls return the
		// cached result even if the home values change.
		if(!m_blPC)
		{
			// realRestoreDir_ is resolved once; getCurrentDirectory keeps its own in realDir_.
			if (realRestoreDir_ == null) {
				realRestoreDir_ = getRealDir(0,strRet);
			}

			strRet = realRestoreDir_;
		}

		// Unlike getCurrentDirectory, a trailing separator is added on every platform.
		if(!strRet.endsWith(m_strFileSeparator)) {
		    strRet += m_strFileSeparator;
		}
		
		return(strRet);
	}

	/**
	 * getCurrentDirectory - get current directory
	 * 
	 * @return strDir				current directory
	 */
	public String getCurrentDirectory()
	{
		String strRet = m_strCurrentDirectory;
		// On a remote server the local working directory means nothing, so the home directory is
		// used instead.
		if(m_ovParent.isRemoteServer())
		{
			strRet = getHome();
		} else { //local
			if(m_strCurrentDirectory.length() == 0)
			{
				strRet = getHome();
			}
		}

		if(!m_blPC)
		{
			if (realDir_ == null) {
				realDir_ = getRealDir(0,strRet);
			}

			strRet = realDir_;
		}

		// On PC the path is returned without forcing a trailing separator.
		if(!strRet.endsWith(m_strFileSeparator) && !m_blPC)
		{		
			strRet += m_strFileSeparator;
		}

		return(strRet);
	}
	

	/**
	 * getLogDirectory
	 * 
	 * @return strDir				log or jobs directory of the user
	 */
	public String getLogDirectory(int nType)
	{
		String strRet;
        String strUserName = m_ovParent.getUser();

        // A domain user name contains a backslash; use the Unix separator in its place
    if(strUserName.indexOf("\\") > 0 && !m_blWindows) 
            strUserName = strUserName.replaceAll("\\\\", m_strUnixFileSeparator); 

		// Bit 1 chooses logs, and anything else chooses jobs. For example, with user "ops" and
		// type 1 the path is m_strOpenV + "logs/user_ops/ops/logs/" (separators as on the
		// platform), while type 2 ends in "jobs/".
		if((nType & 1) == 1)
		{
            strRet =  m_strOpenV + "logs" + m_strFileSeparator + "user_ops" + m_strFileSeparator + strUserName + m_strFileSeparator + "logs" + m_strFileSeparator;
           
		} else {
            strRet =  m_strOpenV + "logs" + m_strFileSeparator + "user_ops" + m_strFileSeparator + strUserName + m_strFileSeparator + "jobs" + m_strFileSeparator;
		}

    return strRet;
	}
	
	/**
	 * getTmp
	 * 
	 * @return strDir				temp directory
	 */
	public String getTmp()
	{
		return(m_strTmp);
	}
	
	

	/**
	 * allowArchive
	 * 
	 * @return blVal				allow archive
	 */
	public boolean allowArchive()
	{
		return(m_blAllowArchive);
	}

	/**
	 * allowBackup
	 * 
	 * @return blVal				allow backup
	 */
	public boolean allowBackup()
	{
	  // Archive permission implies backup permission: this returns true if either flag is set.
	  return((m_blAllowBackup) ?  true: m_blAllowArchive);	
	}

	/**
	 * allowRestore
	 * 
	 * @return blVal				allow restore
	 */
	public boolean allowRestore()
	{
		return(m_blAllowRestore);	
	}

	/**
	 * allowDFS - allow DFS
	 * 
	 * @return boolean				True if the user is allowed to do a DFS backup
	 */
	public boolean allowDFS()
	{
		return(m_blAllowDFS);
	}

	public boolean allowLotusNotes()
	{
		return(m_blAllowLotusNotes);
	}


	/**
	 * getAFSBasePath - return the user's set base path for AFS
	 * 
	 * @return the user's AFS base path
	 */
	public String getAFSBasePath()
	{
		// For example, source client "hostA" yields "/AFS/hostA".
		StringBuffer sb = new StringBuffer(20);

		sb.append("/");
		sb.append("AFS");
		sb.append("/");
		sb.append(getClient());

		return sb.toString();
	}

	/**
	 * getRootDirectory - the default directory
	 * 
	 * @param		the root dir specified by client
	 * @return the default directory to be inserted
	 */
	public String getRootDirectory(String rootdir)
	{
		// An empty root falls back to the Unix root "/". A non-empty value is returned unchanged.
		if(rootdir.length() == 0)
			rootdir = m_strUnixFileSeparator;

		return rootdir;		
	}


	/**
	 * getUserHome - get the user's home directory
         *
	 * @return the user's home directory
	 */
	public String getUserHome()
	{
		return m_ovParent.getUserHome();
	}


	
	/**
	 * add - add a component to a container with the given gridbag constraints
	 * 
	 * @param container
	 * 							container
	 * @param comp
	 *							component
	 * @param gbl
	 *							gridbag layout
	 * @param gbc
	 *							gridbag constraints
	 * @param ngridx
	 *							gridx
	 * @param ngridy
	 *							gridy
	 * @param ngridwidth
	 *							grid width
	 * @param ngridheight
	 *							grid height
	 */
	private void add(Container container, Component comp, GridBagLayout gbl,
			GridBagConstraints gbc, int ngridx, int ngridy, int ngridwidth,
			int ngridheight)
	{
		// The caller's constraints object is changed in place, so later uses of the same gbc keep
		// these grid values.
		gbc.gridx = ngridx;
		gbc.gridy = ngridy;

		gbc.gridwidth = ngridwidth;
		gbc.gridheight = ngridheight;

		gbl.setConstraints(comp, gbc);
		container.add(comp);
	}
	

	/**
	 * applyChanges - check that server, source and destination client are set
	 */
	private void applyChanges()
	{
		String		strMsg		= null;
		String		strServerName		= getServerName();
		String		strSource		= getClient();
		String		strTarget		= getRestoreTo();
		
		//get rid of spaces
		strServerName = strServerName.trim();
		strSource = strSource.trim();
		strTarget = strTarget.trim();

		// The checks run in order, and only the first empty value (server, then source, then
		// target) is reported in the dialog.
		if(strServerName.length() == 0)
		{
			strMsg = ERR_NBSERVER;
		} else if(strSource.length() == 0) {
			strMsg = ERR_SRC_CLNT;
		} else if(strTarget.length() == 0) {
			strMsg = ERR_DEST_CLNT;
		} 

		//dialog
		if(strMsg != null)
		{
			new AttentionDialog(Util.getFrame(m_ovParent), strMsg,
					null, 425, 125);
		}
	}

   

	/**
	 * parseInt - parse an integer from a string with default
	 * 
	 * @param strVal			the string value
	 * @param nRadix
	 *					the radix
	 * @param nDefault
	 *					the default value
	 * @return number				the number
	 */
	private int parseInt(String strVal, int nRadix, int nDefault)
	{
		int nRet = 0;

		try
		{
			// Any NumberFormatException, including one for a null string, yields nDefault. For
			// example "12x" returns the default.
			nRet = Integer.parseInt(strVal,nRadix);
		} catch(NumberFormatException nfe) {
			nRet = nDefault;
		}

		return(nRet);
	}

	/**
	 * parse a long from a string with default
	 * 
	 * @param strVal			the string value
	 * @param nRadix
	 *					the radix
	 * @param nDefault
	 *					the default value
	 * @return number				the number
	 */
	private long parseLong(String strVal, int nRadix, long nDefault)
	{
		long nRet = 0;

		try
		{
			// Same fallback as parseInt. For example, parseLong("abc",10,0) returns 0.
			nRet = Long.parseLong(strVal,nRadix);
		} catch(NumberFormatException nfe) {
			nRet = nDefault;
		}

		return(nRet);
	}

	

	/**
	 * getRealDir 
	 * 
	 * @param		the mode
	 * @param		the directory
	 */
	public String getRealDir(int nMode, String strDir)
	{		
		String dir = strDir;

		try
		{

			// If the delegate throws a PortalException, the directory passed in is returned
			// unchanged.
			dir = barDelegate.fetchRealDirName(strDir);

		}
		catch(PortalException pe)
		{
			 Debug.println("JBPConfig: Caught PortalException in getRealDir()");
		}

		return dir;	
		
	}


	/**
	 * readAuthorizations - read authorizations
	 */
	private void readAuthorizations()
	{
		UIArgumentSupplier uiArgs = getUIArgumentSupplier();

		// With no UI arguments, every permission flag keeps its previous value, which is false
		// when this is first called.
		if ( uiArgs!= null ) 
		{
			RoleBasedSecurityAgent rbsAgent = new RoleBasedSecurityAgent(uiArgs.getSubject(), 
																		 uiArgs.getServerName()
																		);

			ServerPacket serverPKT = rbsAgent.getVxssInfo();

			boolean blAdmin = false;
			// The admin flag is cleared first, so it is set again only by the admin check below.
			m_bNonRootAdmin = blAdmin;

			// Base permissions come from the delegate one by one. Each is false if its lookup
			// fails.
			m_blAllowBackup = getAuthorization("BU");
			m_blAllowArchive = getAuthorization("ARC");
			m_blAllowRestore = getAuthorization("ENDUSER");
			m_blRawPartitions = getAuthorization("RAWPART");

			// Admin status is examined only when the security information arrived with status 0.
			if ( (serverPKT != null) && (serverPKT.getStatusCode() == 0) )
			{
				boolean bEnhAuthAdmin = false;

				// A configured NBAC grants admin directly, without consulting AppsPermission.
				if ( rbsAgent.isNbacConfigured(serverPKT) )
				{
					blAdmin = true;
				}
				else if ( rbsAgent.isEnhAuthConfigured(serverPKT) )
				{
					// if EnhAuth is configured then check for Admin Privileges
					blAdmin = rbsAgent.hasEnhAuthAdminPrivileges( serverPKT );
					bEnhAuthAdmin = blAdmin;
				}

				// Go to AppsPermission if no admin privileges were found,
				// or for additional checking of EnhAuth admins
				if ( !blAdmin || bEnhAuthAdmin )
				{
					AppsPermission ap = new AppsPermission(uiArgs);

					blAdmin = ap.hasAdminPrivileges();
				}
			}

			// Admin status turns on all four permissions. The non-root-admin flag is set only for
			// an admin whose name did not match a root name.
			if ( blAdmin )
			{
				m_bNonRootAdmin = blAdmin && !m_blRootUser;
				m_blAllowBackup = blAdmin;
				m_blAllowArchive = blAdmin;
				m_blAllowRestore = blAdmin;
				m_blRawPartitions = blAdmin;
			}
		}
	}

	/**
	 * getAuthorization
	 * 
	 * @return boolean
	 */
    private boolean getAuthorization(String para1)
	{
         boolean returnVal = false;

         try
		 {
             // Any PortalException leaves the result false, so a failed lookup denies the
             // permission.
             returnVal = barDelegate.isAuthorized(para1);
         }
         catch(PortalException pe)
		 {
	          Debug.println("JBPConfig: Caught PortalException in getAuthorization");
         }
		 return returnVal;
	}


	/**
	 * getConfigurationFromServer
	 * 
	 * @param strFile			the configuration file on the server
	 * @return strings				as string array
	 */
        private String[] getConfigurationFromServer(String strFile,boolean blPC) throws GUIInitializationException
	{
	    String[] strValues = null;

		try
		{			

			// The delegate may return null, and both readers check for that.
			strValues = barDelegate.fetchConfigurationFromServer(strFile);
		} catch(PortalException pe) {
			System.out.println("JBPConfig:getConfigurationFromServer: "+pe);
			System.out.println("JBPConfig:getConfigurationFromServer: "+strFile);
			/* Method will not return if such exception is observed */
			
			throw(new GUIInitializationException(pe.getLocalizedMessage()));
		} 

		return(strValues);
	}


	
	/**
	 * readConfiguration - read configuration from bp.conf and (on PC) bp.ini
	 */
        private void readConfiguration() throws GUIInitializationException
	{
		

		// Host files are read first with blFirst true. The user's files are then read with the
		// host properties as defaults, and on that second pass only CLIENT_NAME lines in bp.conf
		// add entries.
		Properties props = readConfiguration(getConfigurationFile(0),getIniFile(0),null,true);
		props = readConfiguration(getConfigurationFile(1),getIniFile(1),props,false);

		//first is master followed by servers
		String strServer = props.getProperty(MASTER_LABEL);
		// The master goes in first, so resetServer later selects it.
		if(strServer != null && strServer.length() > 0)
		{
			Client vClient = new Client(strServer);
			servers_.addElement(vClient);
		}

		// The browser is added to both client lists before the numbered clients.
		String strBrowser = props.getProperty(BROWSER_LABEL);
		if(strBrowser != null && strBrowser.length() > 0)
		{			
			Client vClient = new Client(strBrowser);
			sourceClients_.addElement(vClient);
			destinationClients_.addElement(vClient);
		}
		String strClient = props.getProperty(CLIENT_NAME_LABEL);
		if(strClient != null && strClient.length() > 0)
		{
			// A non-empty client_ stops my_init from falling back to the login host.
			client_ = strClient;
			setSourceClient(client_);
			setDestinationClient(client_);
		}
		
		String strInitialBrowseSearchLimit = props.getProperty(INITIAL_BROWSE_SEARCH_LIMIT_LABEL);
		if(strInitialBrowseSearchLimit != null && strInitialBrowseSearchLimit.length() > 0)
		{
			// The limit is in days, and an unparsable value gives 0. For example, "7" moves the
			// date back 7 × 86,400,000 = 604,800,000 ms from now.
			m_longBrowseSearchLimit = parseLong(strInitialBrowseSearchLimit,10,0);
			
			//convert value to number of milliseconds and subtract from current time
			long millisecondsIn24Hours = 1000L * 60L * 60L * 24L;
			
			long dateLong = (new Date()).getTime() - (millisecondsIn24Hours * m_longBrowseSearchLimit);
			
			m_dtBrowseSearchLimit = new Date(dateLong);
		}


		//followed by servers if any
		String strServersCount = props.getProperty(SERVER_COUNT_LABEL);
		if(strServersCount != null && strServersCount.length() > 0)
		{
			// The counts are written by the readers with String.valueOf, so they parse as decimal.
			int nServerCount = Integer.parseInt(strServersCount);
			for(int i=0;i<nServerCount;i++)
			{
				servers_.addElement(new Client(props.getProperty(SERVER_LABEL+i)));
			}
		}
		
		//followed by clients
		String strClientCount = props.getProperty(CLIENT_COUNT_LABEL);
		if(strClientCount != null && strClientCount.length() > 0)
		{
			int nClientCount = Integer.parseInt(strClientCount);
			for(int i=0;i<nClientCount;i++)
			{
				// The same Client object is shared by the source and destination lists.
				Client vClient = new Client(props.getProperty(CLIENT_LABEL+i));
				sourceClients_.addElement(vClient);
				destinationClients_.addElement(vClient);				
			}
		}		
	}

        private Properties readConfiguration(String strConfigurationFile, String strIniFile, Properties defaults, boolean blFirst) throws GUIInitializationException
	{
		Properties props;

		props = readConfFile(strConfigurationFile,defaults,blFirst);
		// Debug bit 4 (value 4) turns on dumps of the parsed configuration.
		if((m_intDebugLevel & 4) == 4)
			System.out.println("conf properties = " + props);
		// The ini path is null except on Windows, so elsewhere only bp.conf is read.
		if(strIniFile != null)
		{
			props = readIniFile(strIniFile,props,blFirst);
			if((m_intDebugLevel & 4) == 4)
				System.out.println("ini properties = " + props);
		}


		return(props);
	}

        private Properties readIniFile(String strConfigurationFile, Properties defaults, boolean blFirst) throws GUIInitializationException
	{
		String[] strConfiguration = null;
		Properties props;
		String strSection = "";
		String strLine;
		String strName;
		String strValue;
        int idx;
		int nServers = 0;
		int nClients = 0;

		// Chaining the defaults lets lookups fall through to earlier files, while keys put here
		// shadow them.
		props = (defaults == null) ? new Properties() : new Properties(defaults);

        strConfiguration=getConfigurationFromServer(strConfigurationFile,m_blPC);

		if(strConfiguration != null)
		{
			for(int i=0; i<strConfiguration.length; i++)
			{
				strLine = strConfiguration[i].trim();			
				if((m_intDebugLevel & 4) == 4) //debugging
					System.out.println(strConfigurationFile + " NBIni:"+i+": "+strLine);
				// Blank lines and lines beginning with ';' are skipped.
				if(strLine.length() > 0 && !strLine.startsWith(";"))
				{
					if(strLine.startsWith("[") && strLine.endsWith("]"))
					{
						// The section header keeps its brackets and is compared
						// case-insensitively, so "[SERVERS]" matches "[servers]".
						strSection = strLine;
						if((m_intDebugLevel & 4) == 4) //debugging
							System.out.println(strConfigurationFile + " NBIni: starting new section " + strSection);
					} else { //parse parms
						idx = strLine.indexOf("=");		
						// The line needs '=' after the first character and something after the
						// '='. For example "MASTER=" and "=x" are both ignored.
						if((idx > 0) && ((idx+1) < strLine.length()))
						{
							strName = strLine.substring(0,idx).trim();
							strValue = strLine.substring(idx+1).trim();

							if((m_intDebugLevel & 4) == 4) //debugging
								System.out.println("name = " + strName + ", value = " + strValue);
							if(strSection.equalsIgnoreCase("[bp]"))
							{
								if(strName.equalsIgnoreCase(CLIENT_NAME_LABEL) && blFirst)
								{
									props.put(CLIENT_NAME_LABEL,strValue);
								}								
							} else if(strSection.equalsIgnoreCase("[servers]") && blFirst)
							{
								if(strName.equalsIgnoreCase(MASTER_LABEL))
								{
									props.put(MASTER_LABEL,strValue);
								} else if(strName.equalsIgnoreCase(SERVER_LABEL))
								{
									// Repeated entries are numbered. For example MASTER=m1,
									// SERVER=s1 and SERVER=s2 give MASTER=m1, SERVER0=s1 and
									// SERVER1=s2, with a count of 2 because the master is not
									// counted.
									props.put(SERVER_LABEL+nServers++,strValue);
								}
							} else if(strSection.equalsIgnoreCase("[clients]") && blFirst)
							{
								if(strName.equalsIgnoreCase(BROWSER_LABEL))
								{
									props.put(BROWSER_LABEL,strValue);
								} else if(strName.equalsIgnoreCase(CLIENT_LABEL))
								{
									props.put(CLIENT_LABEL+nClients++,strValue);
								}
							} 
						}
					}
				}
			}
		}

		// On the first pass both counts are written even when zero. When an ini file is read, its
		// counts therefore take precedence over those from bp.conf.
		if(blFirst)
			props.put(SERVER_COUNT_LABEL,String.valueOf(nServers));
		if(blFirst)
			props.put(CLIENT_COUNT_LABEL,String.valueOf(nClients));

		return(props);
	}

	
	/**
	 * readConfFile - read configuration from a bp.conf file
	 */
        private Properties readConfFile(String strConfigurationFile, Properties defaults,boolean blFirst) throws GUIInitializationException
	{
		String[] strConfiguration=null;
		Properties props;
		String strLine;
		String strOption;
		String strValue;
		int nServers = 0;
		int nClients = 0;

		int nServCnt = 0;

			strConfiguration=getConfigurationFromServer(strConfigurationFile,m_blPC);
		

		props = (defaults == null) ? new Properties() : new Properties(defaults);

		if(strConfiguration != null)
		{
			for(int i=0; i<strConfiguration.length; i++)
			{
				if((m_intDebugLevel & 4) == 4) //debugging
					System.out.println(strConfigurationFile + " NBConf:"+i+": "+strConfiguration[i]);

				strLine = strConfiguration[i];

				// Any line in a non-null file marks the configuration as read.
				m_blConfigurationOk = true;

				StringPlus spLine = new StringPlus(strLine);
				if(spLine.length() > 0)
				{
					strOption = spLine.getToken(0,"=");
					strValue = spLine.getToken(1,"=");

					//first is master followed by servers
					if(strOption.equals(SERVER_LABEL) && blFirst)
					{

						// The first SERVER becomes the master, and later ones are numbered. For
						// example SERVER=m, SERVER=a and SERVER=b give MASTER=m, SERVER0=a,
						// SERVER1=b and SERVER_COUNT=2.
						if (nServCnt++ == 0)
							props.put(MASTER_LABEL,strValue);
						else
							props.put(SERVER_LABEL+nServers++,strValue);						
					} else if(strOption.equals("CLIENT_NAME")) {
						// CLIENT_NAME lines are collected on both passes. The key in the file is
						// "CLIENT_NAME", while the property used for the result is "CLIENTNAME".
						props.put(CLIENT_LABEL+nClients++,strValue);
                    } else if(strOption.equals(INITIAL_BROWSE_SEARCH_LIMIT_LABEL) && blFirst)
		            {
			            props.put(INITIAL_BROWSE_SEARCH_LIMIT_LABEL,strValue);
		            }
				}
			}
		}

		// The count is stored only when nonzero, so a count from the defaults still shows through.
		if(nServers > 0)
 		{
			props.put(SERVER_COUNT_LABEL,String.valueOf(nServers));
		}

		// The last CLIENT_NAME becomes the browser and the client name. For example CLIENT_NAME=a
		// and CLIENT_NAME=b give CLIENT0=a, BROWSER=b, CLIENTNAME=b and CLIENT_COUNT=1.
		if (nClients > 0 ) {
			nClients -= 1;
			String strTemp = (String) props.remove(CLIENT_LABEL+nClients);  // Remove last entry so it can be designated as BROWSER
			props.put(BROWSER_LABEL,strTemp);
			props.put(CLIENT_NAME_LABEL,strTemp);
			props.put(CLIENT_COUNT_LABEL,String.valueOf(nClients));
		}		

		return(props);
	}

	//get client name - will get actual client name
	public String getActualClient()
	{
		return(client_);
	}

	/**
	 * getServerPort - get server port
	 * 
	 * @return 		Server port we will connect to
	 */
	public int getServerPort()
	{
		return(m_intServerPort);
	}

	
	//get server list
	public Vector getServers()
	{
		return servers_;
	}

	public void setServers(Vector v)
	{
		// Replaces the reference without copying, so the caller's vector becomes the live list.
		servers_ = v;
	}

	//get src client list
	public Vector getSourceClients()
	{
		return sourceClients_;
	}

	public void setSourceClients(Vector v)
	{
		sourceClients_ = v;
	}

	//get dest client list
	public Vector getDestinationClients()
	{
		return destinationClients_;
	}

	public void setDestinationClients(Vector v)
	{
		destinationClients_ = v;
	}


	//get client to restore 
	public String getRestoreTo()
	{      
		// This reads the panel's current destination, not destinationClient_.
		return m_infoPanel.getDestinationClient();
	}

	/**
	 * isRootUser - check to see if user has browse all dir authorization
	 * 
	 * @return boolean				True if the user has browse all dir authorization
	 */
	public boolean isRootUser()
	{
		// True both for users whose name is a root name and for admins found by
		// readAuthorizations.
		return m_blRootUser || m_bNonRootAdmin;
	}

	
	/**
	 * isRootOnMasterServer - check to see if root is running on the nb server
	 * 
	 */
	public boolean isRootOnMasterServer()
	{
		return isRootUser() && isAServer();
	}

	
	//true if the client is a server
	public boolean isAServer() {
		boolean blAServer = false;

		int count = servers_.size();
		for ( int i=0;i<count;i++)
		{
			String serverName = ((Client)servers_.elementAt(i)).getName();
			// An exact match ignores case. The prefix tests below accept a short name against a
			// fully qualified one, but only when a dot follows the shorter name at once.
			if(m_connectedToHost.equalsIgnoreCase(serverName))
			{
			  blAServer = true;		
			} else if(m_connectedToHost.startsWith(serverName)) {
		      // For example, host "srv.example.com" with server "srv" gives indexOf('.') = 3,
		      // equal to the length 3, so it matches. Server "sr" fails because 3 is not 2.
		      blAServer = (m_connectedToHost.indexOf('.') == serverName.length());
			} else if(serverName.startsWith(m_connectedToHost)) {
		      blAServer = (serverName.indexOf('.') == m_connectedToHost.length());
			}
			// The loop stops at the first match, so a later non-matching server cannot reset the
			// result.
			if ( blAServer )
				break;
		}

		return blAServer;
	}
	
	public int getTypeOfClient() {

		// Each listed policy name maps to a fixed numeric code for BplistCommandParams. Standard,
		// and any name without a branch, give 0.
		int typeOfClient = 0;

		String policyType = getPolicyType();

		if(policyType.equals(CTST_Standard) == true)
			typeOfClient = 0;
		else if(policyType.equals(CTST_MS_Windows_NT) == true)
			typeOfClient = 13;
		else if ( policyType.equals(CTST_OS_2) == true)
			typeOfClient = 14;
		else if (policyType.equals(CTST_Apollo_wbak) == true)
			typeOfClient = 3;
		else if(policyType.equals(CTST_Auspex_FastBackup) == true)
			typeOfClient = 12;
		else if(policyType.equals(CTST_MS_Exchange) == true)
			typeOfClient = 16;
		else if(policyType.equals(CTST_FlashBackup) == true)
                        typeOfClient = 20;
                else if(policyType.equals(CTST_FBU_WINDOWS) == true)
                        typeOfClient = 29;
		else if(policyType.equals(CTST_NDMP) == true)
              typeOfClient = 19;
		else if(policyType.equals(CTST_NetWare) == true)
			typeOfClient = 10;
		else if(policyType.equals(CTST_AFS) == true)
			typeOfClient = 22;
		else if(policyType.equals(CTST_SplitMirror) == true)
			typeOfClient = 21;
		else if(policyType.equals(CTST_DFS) == true)
			typeOfClient = 23;
		else if(policyType.equals(CTST_Lotus_Notes) == true)
			typeOfClient = 25;
		else if(policyType.equals(CTST_Oracle) == true)
			typeOfClient = 4;
		else if(policyType.equals(CTST_MS_SharePoint) == true)
			typeOfClient = 8;
		else if(policyType.equals(CTST_EV_POLICY) == true)
			typeOfClient = 39;
		else if(policyType.equals(CTST_DataStore) == true)
			typeOfClient = 24;
		else if(policyType.equals(CTST_DB2) == true)
                        typeOfClient = 18;
                else if(policyType.equals(CTST_NBU_CATALOG) == true)
                        typeOfClient = 35;
                else if(policyType.equals(CTST_PureDisk_Export) == true)
                        typeOfClient = 38;
		else if(policyType.equals(CTST_VMWare) == true)
                        typeOfClient = 40;
		else if(policyType.equals(CTST_HyperV) == true)
                        typeOfClient = 41;
		else if(policyType.equals(CTST_VMWare) == true)
                        typeOfClient = 40;
		return typeOfClient;
	}
	
	/**
	 * getRestoreListCommandParams - get Restore List Command Parms object
	 * 
	 * @param browsePath		path to browse
	 * @param directionType		
	 * @param startTime		
	 * @param endTime		
	 * @param totalTime		
	 * @param returnAll		
	 * @param showAll
	 * @param policyType		
	 * @param jobID		
	 * @return command params
	 */
	public BplistCommandParams getRestoreListCommandParams(String browsePath,
		int directionType, Date startTime, Date endTime, int totalTime,
		boolean returnAll, boolean showAll, String policyType, int jobID)
	{
		// Combines the caller's browse arguments with the current client, server, type code and
		// destination, plus a release compatibility check and the configuration flag.
		return (new BplistCommandParams(browsePath, directionType,
			startTime, endTime, totalTime, returnAll, showAll, policyType,
			jobID, true, getClient(), getServerName(), getTypeOfClient(),
			getDestinationClient(), HostGenderInfoProvider.isClientReleaseVersionCompatible("6.5.2"), getConfigurationOK()));
	}

	/**
	 * getClientList - fetch list of clients for server
	 * 
	 * @param strServer
	 *						the server name
	 * @return vector				a vector list of client panel names
	 */
	public Vector getClientList(String strServer)
	{
		Vector vecRet = new Vector();
		
		// Lists are fetched once per server. A failed fetch is not cached and returns an empty
		// vector, so the next call tries again.
		if (clientHash.get(strServer) == null)
		{
			try
			{
				vecRet = barDelegate.fetchClientList(strServer);	
				clientHash.put(strServer, vecRet);
			}
			catch(PortalException pe)
			{
	          System.out.println("JBPConfig: Caught PortalException in getClientList()");
			  System.out.println(pe.getMessage());
			}
		}
		else
		{
			vecRet = (Vector) clientHash.get(strServer);
		}
		
		return(vecRet);
	}

	/**
	 * getConfigurationOK
	 * 
	 * @return boolean
	 */
	public boolean getConfigurationOK()
	{
		return(m_blConfigurationOk);
	}

	public String getConfigurationFile(int nUser)
	{
		// 0 selects the host file under m_strOpenV. Any other value selects the user's file under
		// the default home.
		if(nUser == 0) //host
		{
			return(m_strOpenV + m_strConfigFile);
		} else { 
			return(m_strHomeDef + m_strConfigFile);
		}
	}

	public String getIniFile(int nUser)
	{
		String strIni = null;

		// Off Windows this returns null, which tells readConfiguration to skip the ini file.
		if(m_blWindows) //windows only
		{
			if(nUser == 0) //host
			{
				strIni = m_strOpenV + m_strIniFile;
			} else {
				strIni = m_strHomeDef + m_strIniFile;
			}
		}

		return(strIni);
	}
	

	public void setInfoPanel(OVInfoPanel m_infoPanel)
	{
		this.m_infoPanel = m_infoPanel;
	}
	
	public OVInfoPanel getInfoPanel()
	{
		return m_infoPanel;
	}

	public static String getFileSeparator()
	{
		// Static, and set by each JBPConfig constructor through my_init. It stays "" until the
		// first instance is built.
		return m_strFileSeparator;
	}

    //'/' always used when hardcoding a Unix path
	public static String getUnixFileSeparator()
	{
		return m_strUnixFileSeparator;
	}

	public void setResolveLinks(boolean isResolveLinks)
	{
		m_bResolveLinks = isResolveLinks;
	}
	
	public boolean getResolveLinks()
	{
		boolean isResolveLinks = false;
		// Links are resolved only when the selected client is the connected host, judged by
		// HostnameValidator or by the same short-name and dotted-name rule used in isAServer.
		if( m_bResolveLinks )
		{
			// Resolve links only if connected to selected client
			String selectedClient = getClient();

			// Tolerate case where short host name is selected but client FQDN is returned
			if(HostnameValidator.isSameHost(m_connectedToHost, selectedClient))
			{
			  isResolveLinks = true;		
			} else if(m_connectedToHost.startsWith(selectedClient)) {
		      isResolveLinks = (m_connectedToHost.indexOf('.') == selectedClient.length());
			} else if(selectedClient.startsWith(m_connectedToHost)) {
		      isResolveLinks = (selectedClient.indexOf('.') == m_connectedToHost.length());
			}
		}
		return isResolveLinks;
	}

	public Date getInitialBrowseSearchLimit() {
		
		Date initialDate = null;
		
		// Returns null when no limit was configured or the limit parsed as 0. Otherwise the date
		// stays as computed at read time and is not moved forward.
		if (m_longBrowseSearchLimit != 0) {
			initialDate = m_dtBrowseSearchLimit;	
		}
		
		return initialDate;
		
	}
	
	public void setDefaultButton(JVButton button) {
		m_ovParent.setDefaultButton(button);
	}
	public UIArgumentSupplier getUIArgumentSupplier() {
		return m_ovParent.getUIArgumentSupplier();
	}

    public void setMarkDisplayedEnabled( boolean state )
    {
        m_ovParent.setMarkDisplayedEnabled(state);
    }

	public void setBackupType(int bt) {
		m_backupType = bt;
	}

	public int getBackupType() {
		return m_backupType;
	}

	public String getQuoteString() {
		return quoteString_;
	}
	
	/**
	 * getRefreshAction
	 */
	public AbstractVAction getRefreshAction()
	{
		return(m_ovParent.getRefreshAction());
	}

	public void setMostRecent(boolean blState)
	{
		m_ovParent.setMostRecent(blState);
	}

	public void setShowMostRecentMISelected(boolean blState)
	{
		m_ovParent.showMostRecentMI.setSelected(blState);
	}

	public String getPolicyType() { return policyType_; }

	public void setPolicyType(String newType) {
		// A name that is not in policyTypes_ is ignored, and the previous selection is kept.
		for(int i=0;i<policyTypes_.size();i++) {
			String s = (String) policyTypes_.elementAt(i);
			if(s.equals(newType)) {
				policyType_ = s;
				break;
			}
		}
	}

	public Vector getPolicyTypes() { return policyTypes_; }

	public void setSourceClient(String sc) { sourceClient_ = sc; }

	public String getSourceClient() { return sourceClient_; }

	public String getClient() { return getSourceClient(); }

	public void setDestinationClient(String dc) { destinationClient_ = dc; }

	public String  getDestinationClient() { return destinationClient_; }

	public void setServerName(String sn) { serverName_ = sn; }

	public String  getServerName() { return serverName_; }

	public void resetServer() 
	{
		// With no servers the selected server name is left unchanged, which is null if none was
		// ever set.
		if(servers_ != null && servers_.size() > 0)
		{
			setServerName(((Client) servers_.elementAt(0)).getName());
		}
	}

	public void addServer(String sn) {

		Client vClient = new Client(sn);
		servers_.addElement(vClient);
	
		// Only the first server added to an empty list becomes the selection automatically.
		if ( servers_.size() == 1)
			setServerName(sn);
	}


	private String getLoginServer() {
		
		String loginServer = null;
		try
		{
			// Returns null when the delegate throws.
			loginServer = barDelegate.fetchLoginServerName();
		}
		catch(PortalException pe)
		{
			System.out.println("JBPConfig:getLoginServer:"+pe);
		}
		return(loginServer);

		
	}

	public String getNetbackupBinPath ( ) {

		// For example, with m_strOpenV ending in "/", the result is m_strOpenV + "bin/".
		return m_strOpenV + "bin" + m_strFileSeparator;
	}

}
