/*
 * Adapts the PortalImpl hierarchy to the IOraclePortal interface by forwarding each interface
 * method, unchanged and in the same argument order, to one OraclePortal built in the constructor.
 * That OraclePortal hands each call on to an OracleAgent it creates for the same subject and
 * server name, so every request travels delegate, portal, agent. Apart from the backing portal,
 * this class keeps no state of its own. Methods ending in SRP return a ServerRequestPacket built
 * further down and declare no checked exceptions. Their counterparts without the suffix return
 * typed arrays and may throw OraclePortalException, which passes through here unwrapped.
 */
package vrts.nbu.admin.icache.dbext.oracle.adapter;

import javax.security.auth.Subject;

import vrts.common.server.ServerRequestPacket;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.dbext.oracle.OraclePortal;
import vrts.nbu.admin.icache.dbext.oracle.dto.DatabaseTemplate;
import vrts.nbu.admin.icache.dbext.oracle.dto.IOracleRMANTemplate;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleArchiveLog;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleDatafile;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleSIDData;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleTablespace;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleTablespaceData;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleUser;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleUserData;
import vrts.nbu.admin.icache.dbext.oracle.dto.TemplateSummaryResult;
import vrts.nbu.admin.icache.dbext.oracle.exception.OraclePortalException;
import vrts.nbu.admin.icache.intf.IOraclePortal;

/**
 * This class delegates all IOraclePortal calls to an OraclePortal.
 */
public class OracleDelegate extends PortalImpl implements IOraclePortal
{
  /**
   * The backing Oracle Portal
   */
  private IOraclePortal oracleDelegate;
  
  /**
   * Creates a new delegate object backed by an OraclePortal.
   * @param subject a Subject to use when executing remote authenticated APIs.
   * @param clientName the client name.
   */
  public OracleDelegate(Subject subject, String clientName)
  {
    // The superclass receives the same subject and client name that the backing portal is given on
    // the next line, so both layers are bound to one identity and one host.
    super(subject, clientName);
    // The portal is created once per delegate and never replaced. Its own constructor builds an
    // OracleAgent, so constructing a delegate also constructs the agent that does the actual work.
    this.oracleDelegate = new OraclePortal(subject, clientName);
  }

  /**
   * @see IOraclePortal#createTemplateSummary(IOracleRMANTemplate, String[], String, String, String)
   */
  @Override
  public String[] createTemplateSummary( IOracleRMANTemplate rmanTemplate, 
                                         String[] advancedBackupOptions, 
                                         String clientName, 
                                         String instanceName, 
                                         final String base64ScriptPath) throws PortalException,
                                                                         OraclePortalException
  {
    // All five values, including the advanced options array and the base64 script path, are handed
    // to the portal, which passes all five on to its agent.
    return oracleDelegate.createTemplateSummary(rmanTemplate, 
                                                advancedBackupOptions, 
                                                clientName, 
                                                instanceName, 
                                                base64ScriptPath);
  }

  /**
   * @see IOraclePortal#deleteTemplate(String, String, String)
   */
  @Override
  public boolean deleteTemplate(String templateName, String clientName, String hostName) throws OraclePortalException, PortalException
  {
    // Arguments are forwarded by position only. OraclePortal names its second and third parameters
    // username and password, so the values called clientName and hostName here arrive there under
    // those names.
    return oracleDelegate.deleteTemplate(templateName, clientName, hostName);
  }

  /**
   * @see IOraclePortal#fetchArchiveLogsSRP(String, boolean, String, String, String)
   */
  @Override
  public ServerRequestPacket fetchArchiveLogsSRP(String SID, boolean forceRefresh, String clientName, String instanceName, String virtualHostName)
  {
    // Returns whatever packet the agent builds. No checked exception is declared on this path,
    // unlike the synchronous fetchArchiveLogs further down.
    return oracleDelegate.fetchArchiveLogsSRP(SID, forceRefresh, clientName, instanceName, virtualHostName);
  }

  /**
   * @see IOraclePortal#fetchBackupTemplateList(String, String, String, String, String)
   */
  @Override
  public String[] fetchBackupTemplateList(String clientName, String rmanUser, String rmanInstance, String password, String base64scriptPath) throws OraclePortalException, PortalException
  {
    return oracleDelegate.fetchBackupTemplateList(clientName, rmanUser, rmanInstance, password, base64scriptPath);
  }

  /**
   * @see IOraclePortal#fetchDatafilesSRP(String, boolean, String, String, String)
   */
  @Override
  public ServerRequestPacket fetchDatafilesSRP(String SID, boolean forceRefresh, String clientName, String instanceName, String virtualHostName)
  {
    // Same SRP pattern as the archive log request: the five values go straight through, and
    // forceRefresh is not interpreted at this layer.
    return oracleDelegate.fetchDatafilesSRP(SID, forceRefresh, clientName, instanceName, virtualHostName);
  }

  /**
   * @see IOraclePortal#fetchExportTemplateList(String, String, String, String, String)
   */
  @Override
  public String[] fetchExportTemplateList(String clientName, String rmanUser, String rmanInstance, String password, String base64scriptPath) throws OraclePortalException, PortalException
  {
    return oracleDelegate.fetchExportTemplateList(clientName, rmanUser, rmanInstance, password, base64scriptPath);
  }

  /**
   * @see IOraclePortal#fetchSIDDataSRP(String, boolean, String, String, String)
   */
  @Override
  public ServerRequestPacket fetchSIDDataSRP(String SID, boolean forceRefresh, String clientName, String instanceName, String virtualHostName)
  {
    // The portal calls its fifth parameter virtualName; the value still lands in the agent's fifth
    // position.
    return oracleDelegate.fetchSIDDataSRP(SID, forceRefresh, clientName, instanceName, virtualHostName);
  }

  /**
   * @see IOraclePortal#fetchSummaryResult(String, boolean, String[], String, String)
   */
  @Override
  public TemplateSummaryResult fetchSummaryResult(String templateName, boolean isNewTemplate, String[] advancedBackupOptions, String clientName, String instanceName) throws OraclePortalException, PortalException
  {
    // The fifth argument is named instanceName here and virtualHostName in the portal. It is
    // passed positionally and reaches the agent's fifth parameter either way.
    return oracleDelegate.fetchSummaryResult(templateName, isNewTemplate, advancedBackupOptions, clientName, instanceName);
  }

  /**
   * @see IOraclePortal#fetchTablespaceDataSRP(String, boolean, String, String, String)
   */
  @Override
  public ServerRequestPacket fetchTablespaceDataSRP(String SID, boolean forceRefresh, String clientName, String instanceName, String virtualHostName)
  {
    return oracleDelegate.fetchTablespaceDataSRP(SID, forceRefresh, clientName, instanceName, virtualHostName);
  }

  /**
   * @see IOraclePortal#fetchTablespacesSRP(String, boolean, String, String, String)
   */
  @Override
  public ServerRequestPacket fetchTablespacesSRP(String SID, boolean forceRefresh, String clientName, String instanceName, String virtualHostName)
  {
    return oracleDelegate.fetchTablespacesSRP(SID, forceRefresh, clientName, instanceName, virtualHostName);
  }

  /**
   * @see IOraclePortal#fetchTemplateList(String, String)
   */
  @Override
  public DatabaseTemplate[] fetchTemplateList(String clientName, String hostName) throws OraclePortalException, PortalException
  {
    // The second value becomes the portal's second argument, which OraclePortal names password
    // before passing it to the agent.
    return oracleDelegate.fetchTemplateList(clientName, hostName);
  }

  /**
   * @see IOraclePortal#fetchUserDataSRP(String, boolean, String, String, String)
   */
  @Override
  public ServerRequestPacket fetchUserDataSRP(String SID, boolean forceRefresh, String clientName, String instanceName, String virtualHostName)
  {
    return oracleDelegate.fetchUserDataSRP(SID, forceRefresh, clientName, instanceName, virtualHostName);
  }

  /**
   * @see IOraclePortal#fetchUsersSRP(String, boolean, String, String, String)
   */
  @Override
  public ServerRequestPacket fetchUsersSRP(String SID, boolean forceRefresh, String clientName, String instanceName, String virtualHostName)
  {
    return oracleDelegate.fetchUsersSRP(SID, forceRefresh, clientName, instanceName, virtualHostName);
  }

  /**
   * @see IOraclePortal#listTemplates(int, String, String)
   */
  @Override
  public String[] listTemplates(int permissions, String clientName, String hostName) throws OraclePortalException, PortalException
  {
    // The permissions integer is forwarded as is; any meaning given to its value is decided below
    // the portal.
    return oracleDelegate.listTemplates(permissions, clientName, hostName);
  }

  /**
   * @see IOraclePortal#loadTemplate(String, boolean, String, String)
   */
  @Override
  public String[] loadTemplate(String templateName, boolean loadAdvancedBackupOptions, String clientName, String virtualHostName) throws OraclePortalException, PortalException
  {
    // The flag is passed exactly as given. Callers that do not care about advanced options can use
    // the three-argument overload below.
    return oracleDelegate.loadTemplate(templateName, loadAdvancedBackupOptions, clientName, virtualHostName);
  }

  /**
   * @see IOraclePortal#loadTemplate(String, String, String)
   */
  @Override
  public String[] loadTemplate(String templateName, String clientName, String virtualHostName) throws OraclePortalException, PortalException
  {
    // The portal turns this three-argument form into the four-argument one with
    // loadAdvancedBackupOptions set to false, so this call matches calling the method above with
    // false.
    return oracleDelegate.loadTemplate(templateName, clientName, virtualHostName);
  }
  
  /**
   * @see IOraclePortal#renameTemplate(String, String, String, String)
   */
  @Override
  public boolean renameTemplate(String oldTemplateName, String newTemplateName, String clientName, String hostName) throws OraclePortalException, PortalException
  {
    // Both template names and the two remaining strings go through in order. The portal calls the
    // last two username and password.
    return oracleDelegate.renameTemplate(oldTemplateName, newTemplateName, clientName, hostName);
  }

  /**
   * @see IOraclePortal#runTemplate(IOracleRMANTemplate, String, String, String)
   */
  @Override
  public boolean runTemplate(IOracleRMANTemplate rmanTemplate, String clientName, String rmanUser, String password) throws OraclePortalException, PortalException
  {
    // This overload runs a template object. The overload below runs a template by name, so the two
    // cannot be mixed up by argument count.
    return oracleDelegate.runTemplate(rmanTemplate, clientName, rmanUser, password);
  }

  /**
   * @see IOraclePortal#runTemplate(String, boolean, String, String, String)
   */
  @Override
  public boolean runTemplate(String rmanScriptName, boolean runNow, String clientName, String rmanUser, String rmanPassword) throws OraclePortalException, PortalException
  {
    // The portal names the boolean createNewJob and the last three strings clientName, password
    // and virtualHostName. Values move by position, so runNow reaches the agent as createNewJob.
    return oracleDelegate.runTemplate(rmanScriptName, runNow, clientName, rmanUser, rmanPassword);
  }
  
  /**
   * @see IOraclePortal#saveTemplate(IOracleRMANTemplate, String, String, String)
   */
  @Override
  public boolean saveTemplate(IOracleRMANTemplate rmanTemplate, String clientName, String instanceName, String hostName) throws OraclePortalException, PortalException
  {
    // The portal's parameter order is rmanTemplate, username, clientName, password. The values
    // named clientName, instanceName and hostName here fill those three slots in turn.
    return oracleDelegate.saveTemplate(rmanTemplate, clientName, instanceName, hostName);
  }

  /**
   * @see IOraclePortal#fetchArchiveLogs(String, boolean, String, String, String)
   */
  @Override
  public OracleArchiveLog[] fetchArchiveLogs(String SID, boolean forceRefresh, String clientName, String instanceName, String virtualHostName) throws OraclePortalException
  {
    // Synchronous counterpart of fetchArchiveLogsSRP with identical arguments. It returns the
    // agent's array directly, and an OraclePortalException from the agent propagates unchanged.
    return oracleDelegate.fetchArchiveLogs(SID, forceRefresh, clientName, instanceName, virtualHostName);
  }

  /**
   * @see IOraclePortal#fetchDatafiles(String, boolean, String, String, String)
   */
  @Override
  public OracleDatafile[] fetchDatafiles(String SID, boolean forceRefresh, String clientName, String instanceName, String virtualHostName) throws OraclePortalException
  {
    // Same shape as fetchArchiveLogs. The array comes straight from the agent through the portal
    // without copying or filtering here.
    return oracleDelegate.fetchDatafiles(SID, forceRefresh, clientName, instanceName, virtualHostName);
  }

  /**
   * @see IOraclePortal#fetchSIDData(String, boolean, String, String, String)
   */
  @Override
  public OracleSIDData[] fetchSIDData(String SID, boolean forceRefresh, String clientName, String instanceName, String virtualHostName) throws OraclePortalException
  {
    // Returns the agent's OracleSIDData array. Whatever the agent returns for an unknown SID is
    // passed back as is.
    return oracleDelegate.fetchSIDData(SID, forceRefresh, clientName, instanceName, virtualHostName);
  }

  /**
   * @see IOraclePortal#fetchTablespace(String, boolean, String, String, String)
   */
  @Override
  public OracleTablespace[] fetchTablespace(String SID, boolean forceRefresh, String clientName, String instanceName, String virtualHostName) throws OraclePortalException
  {
    // Synchronous partner of fetchTablespacesSRP; forceRefresh is passed on unchanged, as in every
    // fetch method here.
    return oracleDelegate.fetchTablespace(SID, forceRefresh, clientName, instanceName, virtualHostName);
  }

  /**
   * @see IOraclePortal#fetchTablespaceData(String, boolean, String, String, String)
   */
  @Override
  public OracleTablespaceData[] fetchTablespaceData(String SID, boolean forceRefresh, String clientName, String instanceName, String virtualHostName) throws OraclePortalException
  {
    // Returns tablespace detail records as produced by the agent. This layer adds no validation of
    // the SID or instance name.
    return oracleDelegate.fetchTablespaceData(SID, forceRefresh, clientName, instanceName, virtualHostName);
  }

  /**
   * @see IOraclePortal#fetchUserData(String, boolean, String, String, String)
   */
  @Override
  public OracleUserData[] fetchUserData(String SID, boolean forceRefresh, String clientName, String instanceName, String virtualHostName) throws OraclePortalException
  {
    // Synchronous partner of fetchUserDataSRP. Exceptions and results both pass through untouched.
    return oracleDelegate.fetchUserData(SID, forceRefresh, clientName, instanceName, virtualHostName);
  }

  /**
   * @see IOraclePortal#fetchUsers(String, boolean, String, String, String)
   */
  @Override
  public OracleUser[] fetchUsers(String SID, boolean forceRefresh, String clientName, String instanceName, String virtualHostName) throws OraclePortalException
  {
    // Last of the synchronous fetches. Like the others it adds no caching or checks of its own, so
    // null or empty arguments reach the agent unchanged.
    return oracleDelegate.fetchUsers(SID, forceRefresh, clientName, instanceName, virtualHostName);
  }
}
