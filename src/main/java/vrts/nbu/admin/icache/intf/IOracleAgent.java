package vrts.nbu.admin.icache.intf;

import vrts.common.server.ServerRequestPacket;
import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;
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

/**
 * Agent side interface to the Oracle Portal.
 */
public interface IOracleAgent extends AgentIntf  {

    //to fetch SID data via SRP
    public ServerRequestPacket fetchSIDDataSRP(String masterServer, boolean forceClientRefresh,
		String clientTimeStamp, String dbInstance, String userName) ;

    //to fetch Archive Logs data via SRP


    public ServerRequestPacket fetchArchiveLogsSRP(String masterServer, boolean forceClientRefresh,
		String clientTimeStamp,String dbInstance, String userName);

    //to fetch Datafile data via SRP

    public ServerRequestPacket fetchDatafilesSRP(String masterServer,
		boolean forceClientRefresh,String clientTimeStamp,
		String dbInstance, String userName);

    //to fetch Tablespace data via SRP

    public ServerRequestPacket fetchTablespacesSRP(String masterServer,
		 boolean forceClientRefresh,String clientTimeStamp,
		String dbInstance, String userName);

    //to fetch TablespacesData data via SRP

    public ServerRequestPacket fetchTablespaceDataSRP(String masterServer,
		boolean forceClientRefresh,String clientTimeStamp,
		String dbInstance, String userName);

    //to fetch User data via SRP

    public ServerRequestPacket fetchUsersSRP(String masterServer, boolean forceClientRefresh,
	  String clientTimeStamp,String dbInstance, String userName);


    // to fetch User Data via SRP

    public ServerRequestPacket fetchUserDataSRP (String masterServer, boolean forceClientRefresh,
	String clientTimeStamp, String dbInstance, String userName);




    /**
    * Method to retrieve a list of archived RMAN template objects.
    * @param masterServer the master server of the NB domain
    * @param dbInstance the DB instance in which to list templates from
    * @return DatabaseTemplate[] containing all of the archived RMAN templates in the DB instance
    */
    public DatabaseTemplate[] fetchTemplateList(String masterServer, String dbInstance) throws OraclePortalException, PortalException;


    /**
    * Method to retrieve a list of archived RMAN template ["Export"] objects.
    * @param masterServer the master server of the NB domain
    * @param dbInstance the DB instance in which to list templates from
    * @return String[] containing all of the archived RMAN tempates in the DB instance
    */
    public String[] fetchExportTemplateList(String masterServer, String dbInstance) throws OraclePortalException, PortalException;

    /**
    * Method to retrieve a list of archived RMAN template ["Backup"] objects.
    * @param masterServer the master server of the NB domain
    * @param dbInstance the DB instance in which to list templates from
    * @return String[] containing all of the archived RMAN tempates in the DB instance
    */
    public String[] fetchBackupTemplateList(String masterServer, String dbInstance) throws OraclePortalException, PortalException;

    /**
    * Method to retrieve a list of archived RMAN template ["Restore"] objects.
    * @param templateType - RMAN template type ["Restore", "Backup", "Export"] to display
    * @param masterServer the master server of the NB domain
    * @param dbInstance the DB instance in which to list templates from
    * @return String[] containing all of the archived RMAN tempates in the DB instance
    */
    public String[] listTemplates(int templateType, String masterServer, String dbInstance) throws OraclePortalException, PortalException;

    /**
    * Method to run the desired Backup or Restore RMAN template from the DB instance
    * object to the DB instance.
    * @param template the RMAN or EXDP type template to run
    * @return boolean -- flag designating if the job was submitted
    */
     public boolean runTemplate(IOracleRMANTemplate template, String masterServer, String userName,
			String dbInstance) throws OraclePortalException, PortalException;

    /**
    * Method to save a RMAN or EXPDP template
    * @param template the RMAN or EXDP type template to save
    * @return boolean -- flag designating if the job was submitted
    */
     public boolean saveTemplate(IOracleRMANTemplate template, String masterServer, String userName,
			String dbInstance) throws OraclePortalException, PortalException;

    /**
    * Method to delete a archived RMAN or EXPDP template object from the master server.
    * @param templateName the template object to delete
    * @param masterServer the master server in which to delete the template from
    * @param dbInstance the DB instance in which to delete the template from
    * @return boolean -- flag designating if the job was submitted
    */
     public boolean deleteTemplate(String templateName, String masterServer, String dbInstance) throws OraclePortalException, PortalException;

    /**
    * Method to rename an archived RMAN object on the master server.
    * @param oldTemplateName the existing name of the RMAN object to be renamed
    * @param newTemplateName the new name of the RMAN template object to be renamed
    * @param masterServer the master server
    * @param dbInstance the DB instance
    * @return boolean -- flag designating if the job was submitted
    */
     public boolean renameTemplate(String oldTemplateName, String newTemplateName, String masterServer, String dbInstance) throws OraclePortalException, PortalException;

    /**
    * Method to run the desired archived RMAN or EXDP template.
    * @param templateName the desired template to run from the list of
    * archived RMAN or EXDP objects
    * @param wantOutput the flag indicating whether the output should be returned
    * @param masterServer the master server in which to run the template
    * @param dbInstance the DB instance which to run the template
    * @param userName the agent client originated the job
    * @return boolean -- flag designating if the job was submitted
    */
     public boolean runTemplate(String templateName, boolean wantOutput,
		String masterServer, String userName, String dbInstance) throws OraclePortalException, PortalException;


    /**
    * Method to retrieve a backup MSP defined within a RMAN template.<br><br>
    * @param templateName is the desired <code>String</code> template 
    * @param wantOutput is the <code>boolean</code> flag indicating whether the 
    * output should be returned
    * @param masterServer is the <code>String</code> master server in which 
    * to run the template
    * @param userName the agent client originated the job
    * @return String[] -- an array of output(s) .
    */
    public String[] loadTemplate(String templateName, boolean wantOutput,
		String masterServer, String userName) throws OraclePortalException, PortalException;

    /**
    * Method which obtains the template summary results for a list of 
    * templates that are run from the DLE interface.
    * @param isRefresh the boolean forcing a refresh
    * @param masterServer the master server
    * @param dbInstance the DB instance
    * @param templates the list of templates to pass to the 
    * function to retrieve summary results for.
    * @return the TemplateResult object which is the list of backup or 
    * export script status information or output or both per DB instance.
    */
    public TemplateSummaryResult fetchSummaryResult(String masterServer, 
		boolean isRefresh, String[] templates, String userName, String dbInstance) 
		throws OraclePortalException, PortalException;

    /**
    * Method to create a template summary of the Backup results.
    * @param template of the format IOracleRMANTemplate from which the results fetched
    * @param channels If restoring, the Channel objects exist, else NULL if not restoring.
    * @param masterServer the master server
    * @param userName the username
    * @param dbInstance the DB instance
    * @return String[] containing the results of the type of operation to be performed
    */
    public String[] createTemplateSummary(IOracleRMANTemplate template, 
	String[] channels, String masterServer, String userName, String dbInstance)
                                                                throws PortalException, OraclePortalException;


    // fetchXXX() methods here 
    /**
     * to get an array of all OracleSIDData objects
     * defined for the given sid
     * @param masterServer is the <code>String</code> object master server 
     * hosting the Oracle instance
     * @param forceClientRefresh is the <code>boolean</code> flag indicating 
     * whether to
     * force the agent to go out to domain of if to get from its cache
     * @param clientTimeStamp is the <code>String</code> reflecting cached on 
     * the agent
     * @param sid is the <code>String</code> server instance identifier of 
     * the Oracle instance
     * @param userName is the <code>String</code> username in context making 
     * the request
     * @return OracleSIDData is the <code> OracleSIDData[]</code> requested 
     * after fetching from the specified sid
     */
    public OracleSIDData[] fetchSIDData(String masterServer,boolean forceClientRefresh, String clientTimeStamp,
		String sid, String userName) throws OraclePortalException;

    /**
     * to get an array of all OracleArchiveLog objects
     * defined for the given sid
     * @param masterServer is the <code>String</code> object master server 
     * hosting the Oracle instance
     * @param forceClientRefresh is the <code>boolean</code> flag indicating 
     * whether
     * to force the agent to go out to domain of if to get from its cache
     * @param clientTimeStamp is the <code>String</code> reflecting cached on 
     * the agent
     * @param sid is the <code>String</code> server instance identifier of 
     * the Oracle instance
     * @param userName is the <code>String</code> username in context making 
     * the request
     * @return OracleArchiveLog is the <code> OracleArchiveLog[]</code> 
     * requested after fetching from the specified sid
     */
    public OracleArchiveLog[] fetchArchiveLogs(String masterServer, boolean forceClientRefresh,
		String clientTimeStamp, String sid, String userName) throws OraclePortalException;

    /**
     * to get an array of all OracleDatafile objects
     * defined for the given sid
     * @param masterServer is the <code>String</code> object master server 
     * hosting the Oracle instance
     * @param forceClientRefresh is the <code>boolean</code> flag indicating 
     * whether to force the agent to go
     * out to domain of if to get from its cache
     * @param clientTimeStamp is the <code>String</code> reflecting cached on 
     * the agent
     * @param sid is the <code>String</code> server instance identifier of 
     * the Oracle instance
     * @param userName is the <code>String</code> username in context making 
     * the request
     * @return OracleDatafile is the <code> OracleDatafile[]</code> requested 
     * after fetching from the specified sid
     */
    public OracleDatafile[] fetchDatafiles(String masterServer, 
	  boolean forceClientRefresh, String clientTimeStamp, String sid, String userName) throws OraclePortalException;

    /**
     * to get an array of all OracleTablespace objects
     * defined for the given sid
     * @param masterServer is the <code>String</code> object master server 
     * hosting the Oracle instance
     * @param forceClientRefresh is the <code>boolean</code> flag indicating 
     * whether to force the agent to go
     * out to domain of if to get from its cache
     * @param clientTimeStamp is the <code>String</code> reflecting cached on 
     * the agent
     * @param sid is the <code>String</code> server instance identifier of 
     * the Oracle instance
     * @param userName is the <code>String</code> username in context making 
     * the request
     * @return OracleTAblespace is the <code> OracleTablespace[]</code> 
     * requested after fetching from the specified sid
     */

    public OracleTablespace[] fetchTablespace(String masterServer, boolean forceClientRefresh, String clientTimeStamp,
			String sid, String userName) throws OraclePortalException;

    /**
     * to obtain an array of all OracleTablespaceData objects
     * defined for the given sid
     * @param masterServer is the <code>String</code> object master server 
     * hosting the Oracle instance
     * @param forceClientRefresh is the <code>boolean</code> flag indicating 
     * whether to force the agent to go
     * out to domain of if to get from its cache
     * @param clientTimeStamp is the <code>String</code> reflecting cached on 
     * the agent
     * @param sid is the <code>String</code> server instance identifier of 
     * the Oracle instance
     * @param userName is the <code>String</code> username in context making 
     * the request
     * @return OracleTablespaceData is the <code> OracleTablespaceData[]</code> 
     * requested after fetching from the specified sid
     */
    public OracleTablespaceData[] fetchTablespaceData(String masterServer, boolean forceClientRefresh,
			String clientTimeStamp,	String sid, String userName) throws OraclePortalException;

    /**
     * to get an array of all OracleUser objects
     * defined for the given sid
     * @param masterServer is the <code>String</code> object master server 
     * hosting the Oracle instance
     * @param forceClientRefresh is the <code>boolean</code> flag indicating 
     * whether to force the agent to go
     * out to domain of if to get from its cache
     * @param clientTimeStamp is the <code>String</code> reflecting cached on 
     * the agent
     * @param sid is the <code>String</code> server instance identifier of 
     * the Oracle instance
     * @param userName is the <code>String</code> username in context making 
     * the request
     * @return OracleUser is the <code> OracleUser[]</code> requested after 
     * fetching from the specified sid
     */
    public OracleUser[] fetchUsers(String masterServer, boolean forceClientRefresh, String clientTimeStamp,
	String sid, String userName) throws OraclePortalException;
    /**
     * to obtain an array of all OracleUserData objects
     * defined for the given sid
     * @param masterServer is the <code>String</code> object master server 
     * hosting the Oracle instance
     * @param forceClientRefresh is the <code>boolean</code> flag indicating 
     * whether to force the agent to go
     * out to domain of if to get from its cache
     * @param clientTimeStamp is the <code>String</code> reflecting cached on 
     * the agent
     * @param sid is the <code>String</code> server instance identifier of 
     * the Oracle instance
     * @param userName is the <code>String</code> username in context making 
     * the request
     * @return OracleUserData is the <code> OracleUSerData[]</code> requested 
     * after fetching from the specified sid
     */
    public OracleUserData[] fetchUserData(String masterServer,
			boolean forceClientRefresh, String clientTimeStamp,	String sid, String userName) throws OraclePortalException;

}
