package vrts.nbu.admin.icache.dbext.oracle;

import javax.security.auth.Subject;

import vrts.common.server.ServerRequestPacket;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.dbext.oracle.dto.DatabaseTemplate;
import vrts.nbu.admin.icache.dbext.oracle.dto.IOracleRMANTemplate;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleArchiveLog;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleDatafile;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleSID;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleSIDData;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleTablespace;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleTablespaceData;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleUser;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleUserData;
import vrts.nbu.admin.icache.dbext.oracle.dto.TemplateSummaryResult;
import vrts.nbu.admin.icache.dbext.oracle.exception.OraclePortalException;
import vrts.nbu.admin.icache.intf.IOracleAgent;
import vrts.nbu.admin.icache.intf.IOraclePortal;

/**
 * This class implements the IOraclePortal API
 */
public class OraclePortal implements IOraclePortal
{
  /**
   * Subject used for authorization.
   */
  private Subject subject;
  
  /**
   * Server name.
   */
  private String serverName;
  
  /**
   * Returns the server name for this instance.
   * @return the server name.
   */
  public String getServerName() { return serverName; }
  
  /**
   * Returns the subject this portal was created with.
   */
  public Subject getSubject() { return subject; }
  
  /**
   * The one agent that every instance method forwards to. It is built in the constructor and never
   * replaced, so all calls on one portal share it.
   */
  private IOracleAgent oracleAgent;

  /**
   * Creates a new OraclePortal instance.
   * @param subject Subject to use for authorization.
   * @param serverName Server name.
   */
  public OraclePortal(Subject subject, String serverName)
  {
    // subject and serverName are kept here only for the getters. The agent gets the same two
    // references at line 60.
    this.subject = subject;
    this.serverName = serverName;
    // The agent is built from the same subject and server name that getSubject() and
    // getServerName() report.
    this.oracleAgent = new OracleAgent(subject, serverName);
  }
  
  /**
   * @see IOraclePortal#deleteTemplate(String, String, String)
   */
  @Override
  public boolean deleteTemplate(String templateName, String username, String password) throws OraclePortalException, PortalException
  {
    // Arguments go through unchanged and in the same order. The result, and any
    // OraclePortalException or PortalException, come straight from the agent.
    return oracleAgent.deleteTemplate(templateName, username, password);
  }
  
  /**
   * @see IOraclePortal#fetchArchiveLogsSRP(String, boolean, String, String, String)
   */
  @Override
  public ServerRequestPacket fetchArchiveLogsSRP(String SID, boolean forceRefresh, String clientName, String instanceName, String virtualHostName)
  {
    // The SRP variants return a ServerRequestPacket from the agent rather than result objects.
    // fetchArchiveLogs takes the same five arguments and returns OracleArchiveLog[] instead.
    return oracleAgent.fetchArchiveLogsSRP(SID, forceRefresh, clientName, instanceName, virtualHostName);
  }

  /**
   * @see IOraclePortal#fetchBackupTemplateList(String, String, String, String, String)
   */
  @Override
  public String[] fetchBackupTemplateList(String clientName, String rmanUser, String rmanInstance, String password, String base64scriptPath) throws OraclePortalException, PortalException
  {
    return oracleAgent.fetchBackupTemplateList(clientName, rmanUser);
  }
  
  /**
   * @see IOraclePortal#fetchDatafilesSRP(String, boolean, String, String, String)
   */
  @Override
  public ServerRequestPacket fetchDatafilesSRP(String SID, boolean forceRefresh, String clientName, String instanceName, String virtualHostName)
  {
    return oracleAgent.fetchDatafilesSRP(SID, forceRefresh, clientName, instanceName, virtualHostName);
  }
  
  /**
   * @see IOraclePortal#fetchExportTemplateList(String, String, String, String, String)
   */
  @Override
  public String[] fetchExportTemplateList(String clientName, String rmanUser, String rmanInstance, String password, String base64scriptPath) throws OraclePortalException, PortalException
  {
    return oracleAgent.fetchExportTemplateList(clientName, rmanUser);
  }

  /**
   * @see IOraclePortal#fetchSIDDataSRP(String, boolean, String, String, String)
   */
  @Override
  public ServerRequestPacket fetchSIDDataSRP(String SID, boolean forceRefresh, String clientName, String instanceName, String virtualName)
  {
    return oracleAgent.fetchSIDDataSRP(SID, forceRefresh, clientName, instanceName, virtualName);
  }
  
  /**
   * @see IOraclePortal#fetchTablespaceDataSRP(String, boolean, String, String, String)
   */
  @Override
  public ServerRequestPacket fetchTablespaceDataSRP(String SID, boolean forceRefresh, String clientName, String instanceName, String virtualHostName)
  {
    return oracleAgent.fetchTablespaceDataSRP(SID, forceRefresh, clientName, instanceName, virtualHostName);
  }
  
  /**
   * @see IOraclePortal#fetchTablespacesSRP(String, boolean, String, String, String)
   */
  @Override
  public ServerRequestPacket fetchTablespacesSRP(String SID, boolean forceRefresh, String clientName, String instanceName, String virtualHostName)
  {
    return oracleAgent.fetchTablespacesSRP(SID, forceRefresh, clientName, instanceName, virtualHostName);
  }
  
  /**
   * @see IOraclePortal#fetchTemplateList(String, String)
   */
  @Override
  public DatabaseTemplate[] fetchTemplateList(String clientName, String password) throws OraclePortalException, PortalException
  {
    return oracleAgent.fetchTemplateList(clientName, password);
  }
  
  /**
   * @see IOraclePortal#fetchUserDataSRP(String, boolean, String, String, String)
   */
  @Override
  public ServerRequestPacket fetchUserDataSRP(String SID, boolean forceRefresh, String clientName, String instanceName, String virtualHostName)
  {
    return oracleAgent.fetchUserDataSRP(SID, forceRefresh, clientName, instanceName, virtualHostName);
  }
  
  /**
   * @see IOraclePortal#fetchUsersSRP(String, boolean, String, String, String)
   */
  @Override
  public ServerRequestPacket fetchUsersSRP(String SID, boolean forceRefresh, String clientName, String instanceName, String virtualHostName)
  {
    return oracleAgent.fetchUsersSRP(SID, forceRefresh, clientName, instanceName, virtualHostName);
  }
  
  /**
   * @see IOraclePortal#listTemplates(int, String, String)
   */
  @Override
  public String[] listTemplates(int permissions, String clientName, String password) throws OraclePortalException, PortalException
  {
    // permissions is passed on as given, with no range check here.
    return oracleAgent.listTemplates(permissions, clientName, password);
  }
  
  /**
   * @see IOraclePortal#renameTemplate(String, String, String, String)
   */
  @Override
  public boolean renameTemplate(String oldTemplateName, String newTemplateName, String username, String password) throws OraclePortalException, PortalException
  {
    return oracleAgent.renameTemplate(oldTemplateName, newTemplateName, username, password);
  }
  
  /**
   * @see IOraclePortal#runTemplate(IOracleRMANTemplate, String, String, String)
   */
  @Override
  public boolean runTemplate(IOracleRMANTemplate rmanTemplate, String clientName, String rmanUser, String password) throws OraclePortalException, PortalException
  {
    // This overload is chosen when an IOracleRMANTemplate is passed. The other runTemplate is
    // chosen by a String name followed by a boolean.
    return oracleAgent.runTemplate(rmanTemplate, clientName, rmanUser, password);
  }
  
  /**
   * @see IOraclePortal#runTemplate(String, boolean, String, String, String)
   */
  @Override
  public boolean runTemplate(String templateName, boolean createNewJob, String clientName, String password, String virtualHostName) throws OraclePortalException, PortalException
  {
    return oracleAgent.runTemplate(templateName, createNewJob, clientName, password, virtualHostName);
  }

  /**
   * @see IOraclePortal#saveTemplate(IOracleRMANTemplate, String, String, String)
   */
  @Override
  public boolean saveTemplate(IOracleRMANTemplate rmanTemplate, String username, String clientName, String password) throws OraclePortalException, PortalException
  {
    return oracleAgent.saveTemplate(rmanTemplate, username, clientName, password);
  }
  
  /**
   * @see IOraclePortal#fetchSummaryResult(String, boolean, String[], String, String)
   */
  @Override
  public TemplateSummaryResult fetchSummaryResult(String templateName, boolean isNewTemplate, String[] advancedBackupOptions, String clientName, String virtualHostName) throws OraclePortalException, PortalException
  {
    return this.oracleAgent.fetchSummaryResult(templateName, isNewTemplate, advancedBackupOptions, clientName, virtualHostName);
  }

  /**
   * @see IOraclePortal#loadTemplate(String, String, String)
   */
  @Override
  public String[] loadTemplate(String templateName, String clientName, String virtualHostName) throws OraclePortalException, PortalException
  {
    // The three-argument form is the four-argument form with loadAdvancedBackupOptions false. A
    // subclass that overrides the four-argument form therefore changes both.
    return loadTemplate(templateName, false, clientName, virtualHostName);
  }
  
  /**
   * @see IOraclePortal#loadTemplate(String, boolean, String, String)
   */
  @Override
  public String[] loadTemplate(String templateName, 
                               boolean loadAdvancedBackupOptions, 
                               String clientName, 
                               String virtualHostName) throws OraclePortalException, 
                                                              PortalException
  {
    return this.oracleAgent.loadTemplate(templateName,
                                         loadAdvancedBackupOptions,
                                         clientName,
                                         virtualHostName);
  }
  
  /**
   * @see IOraclePortal#createTemplateSummary(IOracleRMANTemplate, String[], String, String, String)
   */
  @Override
  public String[] createTemplateSummary(IOracleRMANTemplate rmanTemplate, String[] advancedBackupOptions, String clientName, String instanceName, String base64ScriptPath) throws PortalException, OraclePortalException
  {
    return this.oracleAgent.createTemplateSummary(rmanTemplate, advancedBackupOptions, clientName, instanceName, base64ScriptPath);
  }
  
  /**
   * Returns a request packet that fetches the SIDs of the given client.
   * @param clientName
   * @return ServerRequestPacket
   */
  public static ServerRequestPacket fetchSIDsSRP(String clientName)
  {
    // This is static, so it goes to OracleAgent directly instead of through oracleAgent. It uses
    // no portal's subject or server name and can be called before any portal exists.
    return OracleAgent.fetchSIDsSRP(clientName);
  }
  
  /**
   * Fetches the SIDs of the given client.
   * @param clientName - server name
   * @return an array of type OracleSID
   */
  public static OracleSID[] fetchSIDs(String clientName) throws OraclePortalException
  {
    // It takes the same static route as fetchSIDsSRP. clientName is the only input, so no
    // instance's subject takes part.
    return OracleAgent.fetchSIDs(clientName);
  }
  
  /**
   * This function fetches an array of OracleArchiveLog
   * synchronously
   */
  @Override
  public OracleArchiveLog[] fetchArchiveLogs(String SID, boolean forceRefresh, String clientName, String instanceName, String virtualHostName) throws OraclePortalException
  {
    // The synchronous counterpart of fetchArchiveLogsSRP, with the same five arguments. It
    // declares only OraclePortalException, not PortalException.
    return oracleAgent.fetchArchiveLogs(SID, forceRefresh, clientName, instanceName, virtualHostName);
  }
  
  /**
   * This function fetches an array of OracleDatafile
   * synchronously
   */
  @Override
  public OracleDatafile[] fetchDatafiles(String SID, boolean forceRefresh, String clientName, String instanceName, String virtualHostName) throws OraclePortalException
  {
    // Synchronous counterpart of fetchDatafilesSRP; the arguments pass through unchanged.
    return oracleAgent.fetchDatafiles(SID, forceRefresh, clientName, instanceName, virtualHostName);
  }

  /**
   * This function fetches an array of OracleSIDData objects.
   * @param SID the SID
   * @param forceRefresh if the cache should be refreshed
   * @param clientName the client name
   * @param instanceName the instance name
   * @param virtualHostName the virtual host name
   */
  @Override
  public OracleSIDData[] fetchSIDData(String SID, boolean forceRefresh, String clientName, String instanceName, String virtualHostName) throws OraclePortalException
  {
    // Synchronous counterpart of fetchSIDDataSRP; forceRefresh is passed on as given.
    return oracleAgent.fetchSIDData(SID, forceRefresh, clientName, instanceName, virtualHostName);
  }
  
  /**
   * This function fetches an array of OracleTablespace objects
   * synchronously
   */
  @Override
  public OracleTablespace[] fetchTablespace(String SID, boolean forceRefresh, String clientName, String instanceName, String virtualHostName) throws OraclePortalException
  {
    return oracleAgent.fetchTablespace(SID, forceRefresh, clientName, instanceName, virtualHostName);
  }

  /**
   * This function fetches an array of OracleTablespaceData objects.
   * @param SID the SID
   * @param forceRefresh if the cache should be refreshed
   * @param clientName the client name
   * @param instanceName the instance name
   * @param virtualHostName the virtual host name
   */
  @Override
  public OracleTablespaceData[] fetchTablespaceData(String SID, boolean forceRefresh, String clientName, String instanceName, String virtualHostName) throws OraclePortalException
  {
    return oracleAgent.fetchTablespaceData(SID, forceRefresh, clientName, instanceName, virtualHostName);
  }
  
  /**
   * This function fetches an array of OracleUserData objects.
   * @param SID the SID
   * @param forceRefresh if the cache should be refreshed
   * @param clientName the client name
   * @param instanceName the instance name
   * @param virtualHostName the virtual host name
   */
  @Override
  public OracleUserData[] fetchUserData(String SID, boolean forceRefresh, String clientName, String instanceName, String virtualHostName) throws OraclePortalException
  {
    return oracleAgent.fetchUserData(SID, forceRefresh, clientName, instanceName, virtualHostName);
  }
  
  /**
   * This function fetches an array of OracleUser objects 
   * synchronously
   */
  @Override
  public OracleUser[] fetchUsers(String SID, boolean forceRefresh, String clientName, String instanceName, String virtualHostName) throws OraclePortalException
  {
    return oracleAgent.fetchUsers(SID, forceRefresh, clientName, instanceName, virtualHostName);
  }


  /**
   * Static like fetchSIDs: it reports OracleAgent's answer without needing a portal instance.
   */
  public static boolean isInstalled() { return OracleAgent.isInstalled(); }
}
