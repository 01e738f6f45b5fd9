/*
 * Exposes the DB2 operations of IDB2Portal by forwarding every call unchanged to one DB2Agent
 * built from the subject and host name given to the constructor. It adds no checks, parsing or
 * error handling, so results, nulls and exceptions are exactly those of DB2Agent. The server
 * argument of each call is passed through as given.
 */
package vrts.nbu.admin.icache.dbext.db2;

import javax.security.auth.Subject;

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
import vrts.nbu.admin.icache.intf.IDB2Agent;
import vrts.nbu.admin.icache.intf.IDB2Portal;

/**
 * Each portal owns its own agent. isInstalled is static and reads the agent class's shared cache,
 * so it needs no portal instance.
 */
public class DB2Portal implements IDB2Portal {
    /**
     * The field is typed as the interface and assigned once in the constructor.
     */
    private IDB2Agent db2Agent;

    /**
     * The host name goes to the agent's constructor, while each method also takes a server name
     * that it forwards separately.
     */
    public DB2Portal(Subject subject, String hostName) {
        db2Agent = new DB2Agent(subject, hostName);
    }

    /**
     * Once one check succeeds, this returns true for every portal in the JVM without contacting
     * the server again.
     */
    public static boolean isInstalled() {
        return DB2Agent.isInstalled();
    }

    @Override
    public ServerRequestPacket fetchInstancesSRP(String server) {
        // The SRP methods return the raw packet for callers that inspect the status or lines
        // themselves. The packet is null when the agent could not run the command.
        return db2Agent.fetchInstancesSRP(server);
    }

    @Override
    public ServerRequestPacket fetchDatabasesSRP(String server) {
        return db2Agent.fetchDatabasesSRP(server);
    }

    @Override
    public ServerRequestPacket fetchPartitionsSRP(String server) {
        return db2Agent.fetchPartitionsSRP(server);
    }

    @Override
    public ServerRequestPacket fetchPartitionDataSRP(String server,
                                                     boolean doQuery, String databaseType, String instance) {
        return db2Agent
                .fetchPartitionDataSRP(server, doQuery, databaseType, instance);
    }

    @Override
    public ServerRequestPacket fetchTablespacesSRP(String server,
                                                   boolean doQuery, String databaseType, String instance) {
        return db2Agent
                .fetchTablespacesSRP(server, doQuery, databaseType, instance);
    }

    @Override
    public ServerRequestPacket fetchContainersSRP(String server,
                                                  boolean doQuery, String databaseType, String instance) {
        return db2Agent
                .fetchContainersSRP(server, doQuery, databaseType, instance);
    }

    @Override
    public ServerRequestPacket fetchArchiveLogsSRP(String server,
                                                   boolean doQuery, String databaseType, String instance) {
        return db2Agent.fetchArchiveLogsSRP(server, doQuery, databaseType,
                instance);
    }

    @Override
    public ServerRequestPacket fetchTemplatesSRP(String server, String type) {
        // The second argument is forwarded as the template argument of DB2Agent.fetchTemplatesSRP.
        return db2Agent.fetchTemplatesSRP(server, type);
    }

    @Override
    public String[] loadTemplate(String server, String template, String backupId)
            throws DB2PortalException, PortalException {
        // DB2PortalException covers a failed command status and PortalException a transport
        // failure, as thrown by the agent.
        return db2Agent.loadTemplate(server, template, backupId);
    }

    @Override
    public boolean renameTemplate(String server, String oldName,
                                  String newName, String type) throws DB2PortalException,
            PortalException {
        return db2Agent.renameTemplate(server, oldName, newName, type);
    }

    @Override
    public boolean deleteTemplate(String server, String template, String type)
            throws DB2PortalException, PortalException {
        return db2Agent.deleteTemplate(server, template, type);
    }

    @Override
    public boolean runTemplate(String server, String template, String type,
                               String comment) throws DB2PortalException, PortalException {
        // The two runTemplate overloads reach different agent methods. This one writes the backup
        // label file for a named template, while the other picks the backup or recovery label from
        // the IDB2Template.
        return db2Agent.runTemplate(server, template, type, comment);
    }

    @Override
    public TemplateSummaryResult fetchSummaryResult(String server,
                                                    String[] fileList, String type, String comment)
            throws DB2PortalException, PortalException {
        // The returned object is never null, though its file name and summary may be unset.
        return db2Agent.fetchSummaryResult(server, fileList, type, comment);
    }

    @Override
    public boolean runTemplate(IDB2Template template, String server,
                               String type, String comment) throws DB2PortalException,
            PortalException {
        return db2Agent.runTemplate(template, server, type, comment);
    }

    @Override
    public boolean saveTemplate(IDB2Template template, boolean doBackup,
                                String server, String type, String comment) throws DB2PortalException,
            PortalException {
        // This returns true or throws; the agent never returns false here.
        return db2Agent.saveTemplate(template, doBackup, server, type, comment);
    }

    @Override
    public String[] createTemplateSummary(IDB2Template template,
                                          String[] fileList, String server, String type, String comment)
            throws DB2PortalException, PortalException {
        // The agent may set the template's internal name as a side effect, and the call returns
        // null for a null fileList or a failed file write.
        return db2Agent.createTemplateSummary(template, fileList, server, type,
                comment);
    }

    @Override
    public ArchiveLog[] fetchArchiveLogs(String server, boolean doQuery,
                                         String databaseType, String instance) throws DB2PortalException {
        // The typed fetches throw DB2PortalException for a failed run and return null when the
        // server sent no lines.
        return db2Agent.fetchArchiveLogs(server, doQuery, databaseType, instance);
    }

    @Override
    public Container[] fetchContainers(String server, boolean doQuery,
                                       String databaseType, String instance) throws DB2PortalException {
        return db2Agent.fetchContainers(server, doQuery, databaseType, instance);
    }

    @Override
    public Database[] fetchDatabases(String server) throws DB2PortalException {
        return db2Agent.fetchDatabases(server);
    }

    @Override
    public Instance[] fetchInstances(String server) throws DB2PortalException {
        // Instances, databases and partitions come from the same agent command and differ only in
        // how the lines are parsed.
        return db2Agent.fetchInstances(server);
    }

    @Override
    public PartitionData[] fetchPartitionData(String server, boolean doQuery,
                                              String databaseType, String instance) throws DB2PortalException {
        return db2Agent.fetchPartitionData(server, doQuery, databaseType,
                instance);
    }

    @Override
    public Partition[] fetchPartitions(String server) throws DB2PortalException {
        return db2Agent.fetchPartitions(server);
    }

    @Override
    public Tablespace[] fetchTablespaces(String server, boolean doQuery,
                                         String databaseType, String instance) throws DB2PortalException {
        return db2Agent.fetchTablespaces(server, doQuery, databaseType, instance);
    }
}
