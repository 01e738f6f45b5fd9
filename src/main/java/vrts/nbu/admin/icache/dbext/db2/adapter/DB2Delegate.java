package vrts.nbu.admin.icache.dbext.db2.adapter;

import javax.security.auth.Subject;

import vrts.common.server.ServerRequestPacket;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.dbext.db2.DB2Portal;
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
import vrts.nbu.admin.icache.intf.IDB2Portal;

/**
 * The delegate for the IDB2Portal interface.
 * 
 */
public class DB2Delegate extends PortalImpl implements IDB2Portal {
    /** The IDB2Portal instance */
    private IDB2Portal db2Portal;

    /**
     * Constructs an instance of the DB2Delegate class.
     * 
     * @param subject
     * @param server
     */
    public DB2Delegate(Subject subject, String server) {
        super(subject, server);

        db2Portal = new DB2Portal(subject, server);
    }

    /**
     * Checks if this portal is installed.
     * 
     * @return The installation status of this portal.
     */
    public static boolean isInstalled() {
        return DB2Portal.isInstalled();
    }

    /**
     * @param server
     * @return the serverRequestPacket
     */
    @Override
    public ServerRequestPacket fetchInstancesSRP(String server) {
        return db2Portal.fetchInstancesSRP(server);
    }

    /**
     * @param instance
     * @return the serverRequestPacket
     */
    @Override
    public ServerRequestPacket fetchDatabasesSRP(String instance) {
        return db2Portal.fetchDatabasesSRP(instance);
    }

    /**
     * @param database
     * @return the serverRequestPacket
     */
    @Override
    public ServerRequestPacket fetchPartitionsSRP(String database) {
        return db2Portal.fetchPartitionsSRP(database);
    }

    /**
     * @param database
     * @param isPartition
     * @param cacheSuffix
     * @param server
     * @return the serverRequestPacket
     */
    @Override
    public ServerRequestPacket fetchPartitionDataSRP(String database, boolean isPartition, String cacheSuffix, String server) {
        return db2Portal.fetchPartitionDataSRP(database, isPartition, cacheSuffix, server);
    }

    /**
     * @param database
     * @param isPartition
     * @param cacheSuffix
     * @param server
     * @return the serverRequestPacket
     */
    @Override
    public ServerRequestPacket fetchTablespacesSRP(String database, boolean isPartition, String cacheSuffix, String server) {
        return db2Portal.fetchTablespacesSRP(database, isPartition, cacheSuffix, server);
    }

    /**
     * @param database
     * @param isPartition
     * @param cacheSuffix
     * @param server
     * @return the serverRequestPacket
     */
    @Override
    public ServerRequestPacket fetchContainersSRP(String database, boolean isPartition, String cacheSuffix, String server) {
        return db2Portal.fetchContainersSRP(database, isPartition, cacheSuffix, server);
    }

    /**
     * @param database
     * @param isPartition
     * @param cacheSuffix
     * @param server
     * @return the serverRequestPacket
     */
    @Override
    public ServerRequestPacket fetchArchiveLogsSRP(String database, boolean isPartition, String cacheSuffix, String server) {
        return db2Portal.fetchArchiveLogsSRP(database, isPartition, cacheSuffix, server);
    }

    /**
     * @param client
     * @param masterServer
     * @return the serverRequestPacket
     */
    @Override
    public ServerRequestPacket fetchTemplatesSRP(String client, String masterServer) {
        return db2Portal.fetchTemplatesSRP(client, masterServer);
    }

    /**
     * @param template
     * @param jobMonitoredJob
     * @param client
     * @param originalName
     * @param masterServer
     * @return saveStatus
     * @throws DB2PortalException
     * @throws PortalException
     */
    @Override
    public boolean saveTemplate(IDB2Template template, boolean jobMonitoredJob, String client, String originalName, String masterServer)
            throws DB2PortalException, PortalException {
        return db2Portal.saveTemplate(template, jobMonitoredJob, client, originalName, masterServer);
    }

    /**
     * @param template
     * @param database
     * @param client
     * @param masterServer
     * @return runStatus
     * @throws DB2PortalException
     * @throws PortalException
     */
    @Override
    public boolean runTemplate(IDB2Template template, String database, String client, String masterServer) throws DB2PortalException,
            PortalException {
        return db2Portal.runTemplate(template, database, client, masterServer);
    }

    /**
     * @param template
     * @param internalName
     * @param client
     * @return templateSettings
     * @throws DB2PortalException
     * @throws PortalException
     */
    @Override
    public String[] loadTemplate(String template, String internalName, String client) throws DB2PortalException, PortalException {
        return db2Portal.loadTemplate(template, internalName, client);
    }

    /**
     * @param internalName
     * @param newName
     * @param client
     * @param masterServer
     * @return renameStatus
     * @throws DB2PortalException
     * @throws PortalException
     */
    @Override
    public boolean renameTemplate(String internalName, String newName, String client, String masterServer)
            throws DB2PortalException, PortalException {
        return db2Portal.renameTemplate(internalName, newName, client, masterServer);
    }

    /**
     * @param template
     * @param client
     * @param masterServer
     * @return deleteStatus
     * @throws DB2PortalException
     * @throws PortalException
     */
    @Override
    public boolean deleteTemplate(String template, String client, String masterServer) throws DB2PortalException,
            PortalException {
        return db2Portal.deleteTemplate(template, client, masterServer);
    }

    /**
     * @param jobName
     * @param internalName
     * @param client
     * @param masterServer
     * @return runStatus
     * @throws DB2PortalException
     * @throws PortalException
     */
    @Override
    public boolean runTemplate(String jobName, String internalName, String client, String masterServer)
            throws DB2PortalException, PortalException {
        return db2Portal.runTemplate(jobName, internalName, client, masterServer);
    }

    /**
     * @param jobName
     * @param filters
     * @param client
     * @param masterServer
     * @return summaryResult
     * @throws DB2PortalException
     * @throws PortalException
     */
    @Override
    public TemplateSummaryResult fetchSummaryResult(String jobName, String[] filters, String client, String masterServer)
            throws DB2PortalException, PortalException {
        return db2Portal.fetchSummaryResult(jobName, filters, client, masterServer);
    }

    /**
     * @param template
     * @param settings
     * @param database
     * @param client
     * @param masterServer
     * @return summaryPartition
     * @throws DB2PortalException
     * @throws PortalException
     */
    @Override
    public String[] createTemplateSummary(IDB2Template template, String[] settings, String database, String client, String masterServer)
            throws DB2PortalException, PortalException {
        return db2Portal.createTemplateSummary(template, settings, database, client, masterServer);
    }

    /**
     * @param database
     * @param isPartition
     * @param cacheSuffix
     * @param server
     * @return ArchiveLogs
     * @throws DB2PortalException
     */
    @Override
    public ArchiveLog[] fetchArchiveLogs(String database, boolean isPartition, String cacheSuffix, String server)
            throws DB2PortalException {
        return db2Portal.fetchArchiveLogs(database, isPartition, cacheSuffix, server);
    }

    /**
     * @param database
     * @param isPartition
     * @param cacheSuffix
     * @param server
     * @return Containers
     * @throws DB2PortalException
     */
    @Override
    public Container[] fetchContainers(String database, boolean isPartition, String cacheSuffix, String server)
            throws DB2PortalException {
        return db2Portal.fetchContainers(database, isPartition, cacheSuffix, server);
    }

    /**
     * @param instance
     * @return Databases
     * @throws DB2PortalException
     */
    @Override
    public Database[] fetchDatabases(String instance) throws DB2PortalException {
        return db2Portal.fetchDatabases(instance);
    }

    /**
     * @param server
     * @return Instances
     * @throws DB2PortalException
     */
    @Override
    public Instance[] fetchInstances(String server) throws DB2PortalException {
        return db2Portal.fetchInstances(server);
    }

    /**
     * @param database
     * @param isPartition
     * @param cacheSuffix
     * @param server
     * @return PartitionData
     * @throws DB2PortalException
     */
    @Override
    public PartitionData[] fetchPartitionData(String database, boolean isPartition, String cacheSuffix, String server)
            throws DB2PortalException {
        return db2Portal.fetchPartitionData(database, isPartition, cacheSuffix, server);
    }

    /**
     * @param database
     * @return Partitions
     * @throws DB2PortalException
     */
    @Override
    public Partition[] fetchPartitions(String database) throws DB2PortalException {
        return db2Portal.fetchPartitions(database);
    }

    /**
     * @param database
     * @param isPartition
     * @param cacheSuffix
     * @param server
     * @return Tablespaces
     * @throws DB2PortalException
     */
    @Override
    public Tablespace[] fetchTablespaces(String database, boolean isPartition, String cacheSuffix, String server)
            throws DB2PortalException {
        return db2Portal.fetchTablespaces(database, isPartition, cacheSuffix, server);
    }
}
