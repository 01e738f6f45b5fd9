/*
 * Portal counterpart of IDB2Agent, with the same methods and exceptions. Packet builders declare
 * no checked exceptions, typed fetches throw DB2PortalException, and template operations also
 * throw PortalException.
 */
package vrts.nbu.admin.icache.intf;

import vrts.common.server.ServerRequestPacket;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.dbext.db2.dto.ArchiveLog;
import vrts.nbu.admin.icache.dbext.db2.dto.Container;
import vrts.nbu.admin.icache.dbext.db2.dto.Database;
import vrts.nbu.admin.icache.dbext.db2.dto.IDB2Template;
import vrts.nbu.admin.icache.dbext.db2.dto.Instance;
import vrts.nbu.admin.icache.dbext.db2.dto.Partition;
import vrts.nbu.admin.icache.dbext.db2.dto.PartitionData;
import vrts.nbu.admin.icache.dbext.db2.dto.Tablespace;
import vrts.nbu.admin.icache.dbext.db2.dto.TemplateSummaryResult;
import vrts.nbu.admin.icache.dbext.db2.exception.DB2PortalException;

public interface IDB2Portal {
    /**
     * Packet builders for instances, databases and partitions need only the client name.
     */
    ServerRequestPacket fetchInstancesSRP(String clientName);

    ServerRequestPacket fetchDatabasesSRP(String clientName);

    ServerRequestPacket fetchPartitionsSRP(String clientName);

    /**
     * Refresh, instance and database parameters follow the same order as in the typed fetch of the
     * same data.
     */
    ServerRequestPacket fetchPartitionDataSRP(String clientName, boolean refresh, String instanceName, String databaseName);

    ServerRequestPacket fetchTablespacesSRP(String clientName, boolean refresh, String instanceName, String databaseName);

    ServerRequestPacket fetchContainersSRP(String clientName, boolean refresh, String instanceName, String databaseName);

    ServerRequestPacket fetchArchiveLogsSRP(String clientName, boolean refresh, String instanceName, String databaseName);

    ServerRequestPacket fetchTemplatesSRP(String clientName, String instanceName);

    /**
     * Template methods identify the template location by client and instance names.
     */
    String[] loadTemplate(String templateName, String clientName, String instanceName) throws DB2PortalException, PortalException;

    boolean renameTemplate(String oldName, String newName, String clientName, String instanceName) throws DB2PortalException, PortalException;

    boolean deleteTemplate(String templateName, String clientName, String instanceName) throws DB2PortalException, PortalException;

    /**
     * Runs a template by its saved name. The other runTemplate overload takes an IDB2Template
     * object.
     */
    boolean runTemplate(String templateName, String clientName, String instanceName, String databaseName) throws DB2PortalException, PortalException;

    TemplateSummaryResult fetchSummaryResult(String templateName, String[] summary, String clientName, String instanceName) throws DB2PortalException, PortalException;

    boolean runTemplate(IDB2Template template, String clientName, String instanceName, String databaseName) throws DB2PortalException, PortalException;

    /**
     * Saves under templateName. The overwrite flag is passed explicitly rather than implied.
     */
    boolean saveTemplate(IDB2Template template, boolean overwrite, String templateName, String clientName, String instanceName) throws DB2PortalException, PortalException;

    String[] createTemplateSummary(IDB2Template template, String[] summary, String templateName, String clientName, String instanceName) throws DB2PortalException, PortalException;

    /**
     * Typed fetches are listed in alphabetical order here but carry the same signatures as in
     * IDB2Agent.
     */
    ArchiveLog[] fetchArchiveLogs(String clientName, boolean refresh, String instanceName, String databaseName) throws DB2PortalException;

    Container[] fetchContainers(String clientName, boolean refresh, String instanceName, String databaseName) throws DB2PortalException;

    Database[] fetchDatabases(String clientName) throws DB2PortalException;

    Instance[] fetchInstances(String clientName) throws DB2PortalException;

    PartitionData[] fetchPartitionData(String clientName, boolean refresh, String instanceName, String databaseName) throws DB2PortalException;

    Partition[] fetchPartitions(String clientName) throws DB2PortalException;

    Tablespace[] fetchTablespaces(String clientName, boolean refresh, String instanceName, String databaseName) throws DB2PortalException;
}
