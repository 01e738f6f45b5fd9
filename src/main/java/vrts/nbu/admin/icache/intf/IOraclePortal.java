package vrts.nbu.admin.icache.intf;

import vrts.common.server.ServerRequestPacket;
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
 * Interface to the Oracle Portal. Defines the services provided by the portal.
 */
public interface IOraclePortal {

  /**
   * fetches List of All the Oracle SID data
   * The out is sent as SRP object
   */

    public ServerRequestPacket fetchSIDDataSRP(String masterServer, boolean forceClientRefresh, String clientTimeStamp,	String sid, String userName);



  /**
   * fetches List of All the Oracle Archive Logs data for a given sid
   * The out is sent as SRP object
   */

    public ServerRequestPacket fetchArchiveLogsSRP(String masterServer, boolean forceClientRefresh, String clientTimeStamp,	String sid, String userName);



  /**
   * fetches List of All the Oracle Datafiles data for a given sid
   * The out is sent as SRP object
   */

    public ServerRequestPacket fetchDatafilesSRP(String masterServer, boolean forceClientRefresh, String clientTimeStamp,	String sid, String userName);




  /**
   * fetches List of All the Oracle Tablespaces data for a given sid
   * The out is sent as SRP object
   */

    public ServerRequestPacket fetchTablespacesSRP(String masterServer, boolean forceClientRefresh, String clientTimeStamp,	String sid, String userName);


  /**
   * fetches List of All the Oracle Tablespaces data for a given sid
   * The out is sent as SRP object
   */

    public ServerRequestPacket fetchTablespaceDataSRP(String masterServer, boolean forceClientRefresh, String clientTimeStamp,	String sid, String userName);


  /**
   * fetches List of All the Oracle Users data for a given sid
   * The out is sent as SRP object
   */

    public ServerRequestPacket fetchUsersSRP(String masterServer, boolean forceClientRefresh, String clientTimeStamp,	String sid, String userName);


  /**
   * fetches List of All the Oracle User data for a given sid
   * The out is sent as SRP object
   */

    public ServerRequestPacket fetchUserDataSRP(String masterServer, boolean forceClientRefresh, String clientTimeStamp,	String sid, String userName);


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
    * @return String[] containing all of the archived RMAN templates in the DB instance
    */
    public String[] fetchExportTemplateList(String masterServer, String dbInstance,
	String userName, String type, String typeName) throws OraclePortalException, PortalException;

    /**
    * Method to retrieve a list of archived RMAN template ["Backup"] objects.
    * @param masterServer the master server of the NB domain
    * @param dbInstance the DB instance in which to list templates from
    * @return String[] containing all of the archived RMAN tempates in the DB instance
    */
    public String[] fetchBackupTemplateList(String masterServer, String dbInstance,
		String object, String userName, String typeName) throws OraclePortalException, PortalException;


    /**
    * Method to retrieve a list of archived RMAN template ["Restore"] objects.
    * @param templateType - RMAN template type ["Restore" | "Backup"] to display
    * @param masterServer the master server of the NB domain
    * @param dbInstance the DB instance in which to list templates from
    * @return String[] containing all of the archived RMAN tempates in the DB instance
    */
    public String[] listTemplates(int templateType, String masterServer, String dbInstance) throws OraclePortalException, PortalException;


    /**
    * Method to run the desired Backup or Restore RMAN template from the DB instance
    * object to the DB instance.
    * @param template the RMAN template to run
    * @return boolean -- flag designating if the job was submitted
    */
     public boolean runTemplate(IOracleRMANTemplate template, String masterServer,
			String userName, String dbInstance) throws OraclePortalException, PortalException;


    /**
    * Method to save a RMAN or EXPDP template
    * @param template the RMAN or EXDP type template to save
    * @return boolean -- flag designating if the job was submitted
    */
     public boolean saveTemplate(IOracleRMANTemplate template, String masterServer,
				String userName, String dbInstance) throws OraclePortalException,
			PortalException;

    /**
    * Method to delete a archived RMAN object from the master server.
    * @param templateName the template object to delete
    * @param masterServer the master server in which to delete the template from
    * @param dbInstance the DB instance in which to delete the template from
    * @return boolean -- flag designating if the job was submitted
    */
     public boolean deleteTemplate(String templateName, String masterServer,
			String dbInstance) throws OraclePortalException, PortalException;

    /**
    * Method to rename an archived RMAN object on the master server.
    * @param oldTemplateName the existing name of the RMAN object to be renamed
    * @param newTemplateName the new name of the RMAN object to be renamed
    * @param masterServer the master server
    * @param dbInstance the DB instance
    * @return boolean -- flag designating if the job was submitted
    */
     public boolean renameTemplate(String oldTemplateName, String newTemplateName,
				String masterServer, String dbInstance) throws OraclePortalException, PortalException;

    /**
    * Method to run the desired archived RMAN template.
    * @param templateName the desired template to run from the list of
    * archived RMAN objects
    * @param wantOutput the flag to indicate whether the resultant
    * output should be returned when running the RMAN template
    * @param masterServer the master server
    * @param dbInstance the DB instance
    * @param userName the agent client originated the job
    * @return boolean -- flag designating if the job was submitted
    */
     public boolean runTemplate(String templateName, boolean wantOutput,	
		String masterServer, String userName, String dbInstance) throws OraclePortalException, PortalException;


    /**
    * Method to sum up a list of the desired output from a template
    */
    public String[] loadTemplate(String templateName, boolean wantOutput,	
		String masterServer, String userName) throws OraclePortalException, 
		PortalException;

    /**
    * Method to get a summary from the output of a Backup template
    */
     public TemplateSummaryResult fetchSummaryResult(
		String masterServer,boolean isRefresh, String[] templates, String userName, String dbInstance)
                                                                throws OraclePortalException, PortalException;

    /**
    * Method to create a template summary of the Backup results.
    * @param template of the type IOracleRMANTemplate from which the results fetched
    * @param channels If restoring, the Channel objects exist, else NULL if not restoring
    * @return String [] containing the results of the type of operation to be performed
    */
    public String[] createTemplateSummary(IOracleRMANTemplate template, String[] channels,
	String masterServer, String userName, String dbInstance)
                                                                throws PortalException, OraclePortalException;

    /**
    * Method to load the contents of an archived template
    */
    public String[] loadTemplate(String templateName, String masterServer,
		String dbInstance) throws OraclePortalException, PortalException;

    // fetches the Oracle Archive Logs for a given sid
    public OracleArchiveLog[] fetchArchiveLogs(String masterServer, boolean forceClientRefresh,
		String clientTimeStamp, String sid, String userName) throws OraclePortalException;

    // fetches the Oracle Datafiles for a given sid
    public OracleDatafile[] fetchDatafiles(String masterServer, boolean forceClientRefresh,
		String clientTimeStamp, String sid, String userName) throws OraclePortalException;

    // fetches the Oracle SID data for a given sid
    public OracleSIDData[] fetchSIDData(String masterServer, boolean forceClientRefresh,
		String clientTimeStamp, String sid, String userName) throws OraclePortalException;

    // fetches the Oracle Tablespaces for a given sid
    public OracleTablespace[] fetchTablespace(String masterServer, boolean forceClientRefresh,
		String clientTimeStamp, String sid, String userName) throws OraclePortalException;

    // fetches the Oracle Tablespace data for a given sid
    public OracleTablespaceData[] fetchTablespaceData(String masterServer, boolean forceClientRefresh,
		String clientTimeStamp, String sid, String userName) throws OraclePortalException;

    // fetches the Oracle User data for a given sid
    public OracleUserData[] fetchUserData(String masterServer, boolean forceClientRefresh,
		String clientTimeStamp, String sid, String userName) throws OraclePortalException;

    // fetches the Oracle Users for a given sid
    public OracleUser[] fetchUsers(String masterServer, boolean forceClientRefresh,
		String clientTimeStamp, String sid, String userName) throws OraclePortalException;

}
