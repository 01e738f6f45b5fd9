/*
 * Drives DB2 backup administration on a server through requests borrowed from the shared
 * ServerRequestPool: each method pops a request, runs a command string built by
 * Bpubsdb2CommandBuilder or Bpdbsbdb2CommandBuilder, and pushes the request back. The list queries
 * go through fetchData, and their typed variants turn each returned output line into one object
 * with Bpubsdb2CommandParser. Template commands also carry the login user name taken from the
 * agent's subject. The run and summary operations first write caller text to a file on the server
 * with writeFile, then pass the file name the server returns into the command. The class's own
 * state is a static install flag that stays true once a check succeeds.
 */
package vrts.nbu.admin.icache.dbext.db2;

import javax.security.auth.Subject;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.server.ServerRequestPool;
import vrts.common.utilities.AuthenticationUtil;
import vrts.common.utilities.Debug;
import vrts.dbext.LocalizedConstants;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.dbext.db2.builder.Bpdbsbdb2CommandBuilder;
import vrts.nbu.admin.icache.dbext.db2.builder.Bpubsdb2CommandBuilder;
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
import vrts.nbu.admin.icache.dbext.db2.parser.Bpubsdb2CommandParser;
import vrts.nbu.admin.icache.intf.IDB2Agent;

/**
 * Runs the DB2 commands on the server through pooled server requests and
 * parses their output into the DB2 objects returned to the caller.
 *
 * @see IDB2Agent
 * @see vrts.nbu.admin.icache.dbext.db2.builder.Bpubsdb2CommandBuilder
 * @see vrts.nbu.admin.icache.dbext.db2.builder.Bpdbsbdb2CommandBuilder
 * @see vrts.nbu.admin.icache.dbext.db2.parser.Bpubsdb2CommandParser
 */
public class DB2Agent extends Agent implements IDB2Agent {
    /**
     * Cached result of isInstalled. It is static, so it is shared by every agent in the JVM. Only
     * a successful check sets it, and nothing here resets it to false.
     */
    private static boolean isInstalled = false;

    /**
     * The subject is kept by Agent and read back through getSubject when a template command needs
     * the login user name.
     */
    public DB2Agent(Subject sub, String server) {
        super(sub, server);
    }

    /**
     * A true result is cached, so later calls return at once without a server round trip. A false
     * result is not cached, including one caused by a ServerException, so the check runs again on
     * the next call.
     */
    public static boolean isInstalled() {
        if (isInstalled == false) {

            ServerRequestPool pool = ServerRequestPool.getInstance();
            // Verify that the DB2 command is present on the server.

            ServerRequest req = null;

            // On a PC server the check runs the install-check command and treats exit status 0 as
            // installed. Otherwise it queries the attributes of bpdbsbdb2 in the directory from
            // getNbBinPath and treats status 0 from that query as installed.
            if (ServerRequestPool.isPC()) {
                try {
                    String cmd = Bpubsdb2CommandBuilder
                            .buildInstallCheckCommand();
                    req = pool.popServerRequest();
                    ServerRequestPacket packet = req.execCommand(cmd, true);
                    if (packet.statusCode == 0) {
                        isInstalled = true;
                    }
                } catch (ServerException se) {
                    Debug
                            .println("DB2Agent: isInstalled(): Caught ServerException");
                } finally {
                    // This is in finally so the pooled request goes back to the pool whether the
                    // command returned or threw.
                    pool.pushServerRequest(req);
                    req = null;
                }
            } else {// UNIX Server Version

                String exeName = "bpdbsbdb2";

                String path = ServerRequestPool.getNbBinPath();
                // This is plain concatenation, so the value from getNbBinPath must already end
                // with a path separator for the path to be right.
                path += exeName;

                try {
                    req = pool.popServerRequest();
                    ServerRequestPacket packet = req.getFileAttr(path);

                    if (packet.statusCode == 0) {
                        isInstalled = true;
                    }
                } catch (ServerException se) {
                    Debug
                            .println("DB2Agent: isInstalled(): Caught ServerException");
                } finally {
                    pool.pushServerRequest(req);
                    req = null;
                }
            }
        }
        return isInstalled;
    }

    /**
     * Runs the bpubsdb2 command on the server and returns its packet, or
     * null if no request could be obtained or the command failed.
     *
     * @param server       of type String
     * @param doQuery      of type boolean
     * @param databaseType of type String
     * @param instance     of type String
     */
    private static ServerRequestPacket fetchData(String server, boolean doQuery,
                                                 String databaseType, String instance) {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest req = null;
        ServerRequestPacket packet = null;

        // If no pooled request is available the query ends here with null, which every typed fetch
        // below turns into a DB2PortalException.
        try {
            req = pool.popServerRequest();
        } catch (ServerException e) {
            System.out
                    .println("Can't get handle on a ServerRequest.  Cancel processing: "
                            + e);
            return null;
        }

        String commandStr = Bpubsdb2CommandBuilder.buildBpubsdb2Command(server,
                doQuery);

        // A ServerException leaves packet null, so callers cannot tell a transport failure from a
        // missing request; both arrive as null.
        try {
            packet = req.execCommand(commandStr, true);
        } catch (ServerException se) {
            // Do nothing - callers treat a null packet as a failure.
        }
        // The request is returned on both the success path and the ServerException path, since
        // that exception is caught above.
        pool.pushServerRequest(req);
        req = null;
        return packet;
    } //fetchData

    @Override
    public ServerRequestPacket fetchInstancesSRP(String server) {
        // Instances, databases and partitions all make the same non-query fetchData call, so the
        // three SRP methods send identical commands. The methods differ only in how their typed
        // callers parse the lines.
        return fetchData(server, false, null, null);
    } //fetchInstancesSRP

    @Override
    public Instance[] fetchInstances(String server) throws DB2PortalException {
        Instance[] instances = null;
        ServerRequestPacket packet = fetchInstancesSRP(server);

        // A null packet and a nonzero exit status both become a DB2PortalException built from that
        // packet. The packet is null when no request was available or a ServerException occurred.
        if (packet == null || packet.statusCode != 0) {
            throw new DB2PortalException(packet);
        }

        // A successful run with no output gives null rather than an empty array. Otherwise each
        // output line becomes one Instance in the same order, so three lines give an array of
        // length 3.
        if (packet.dataFromServer != null) {
            instances = new Instance[packet.dataFromServer.length];

            for (int i = 0; i < packet.dataFromServer.length; ++i) {
                instances[i] = Bpubsdb2CommandParser
                        .parseInstance(packet.dataFromServer[i]);
            }
        }
        return instances;
    } //fetchInstances

    @Override
    public ServerRequestPacket fetchDatabasesSRP(String server) {
        return fetchData(server, false, null, null);
    } //fetchDatabasesSRP

    @Override
    public Database[] fetchDatabases(String server) throws DB2PortalException {
        Database[] databases = null;
        ServerRequestPacket packet = fetchDatabasesSRP(server);

        if (packet == null || packet.statusCode != 0) {
            throw new DB2PortalException(packet);
        }

        // This follows the same rule as fetchInstances: null when the server sent no lines,
        // otherwise one Database per line in order.
        if (packet.dataFromServer != null) {
            databases = new Database[packet.dataFromServer.length];

            for (int i = 0; i < packet.dataFromServer.length; ++i) {
                databases[i] = Bpubsdb2CommandParser
                        .parseDatabase(packet.dataFromServer[i]);
            }
        }
        return databases;
    } //fetchDatabases

    @Override
    public ServerRequestPacket fetchPartitionsSRP(String server) {
        return fetchData(server, false, null, null);
    } //fetchPartitionsSRP

    @Override
    public Partition[] fetchPartitions(String server) throws DB2PortalException {
        Partition[] partitions = null;
        ServerRequestPacket packet = fetchPartitionsSRP(server);

        if (packet == null || packet.statusCode != 0) {
            throw new DB2PortalException(packet);
        }

        // This follows the same rule: null for no lines, otherwise one Partition per output line.
        if (packet.dataFromServer != null) {
            partitions = new Partition[packet.dataFromServer.length];

            for (int i = 0; i < packet.dataFromServer.length; ++i) {
                partitions[i] = Bpubsdb2CommandParser
                        .parsePartition(packet.dataFromServer[i]);
            }
        }
        return partitions;
    } //fetchPartitions

    @Override
    public ServerRequestPacket fetchPartitionDataSRP(String server,
                                                     boolean doQuery, String databaseType, String instance) {
        // Unlike the three SRP methods above, this passes the caller's doQuery flag through to
        // fetchData.
        return fetchData(server, doQuery, databaseType, instance);
    } //fetchPartitionDataSRP

    @Override
    public PartitionData[] fetchPartitionData(String server, boolean doQuery,
                                              String databaseType, String instance) throws DB2PortalException {
        PartitionData[] partitions = null;

        ServerRequestPacket packet = fetchPartitionDataSRP(server, doQuery,
                databaseType, instance);

        if (packet == null || packet.statusCode != 0) {
            throw new DB2PortalException(packet);
        }

        // The array length equals the number of output lines, with one parsed PartitionData per
        // line.
        if (packet.dataFromServer != null) {
            partitions = new PartitionData[packet.dataFromServer.length];

            for (int i = 0; i < packet.dataFromServer.length; ++i) {
                partitions[i] = Bpubsdb2CommandParser
                        .parsePartitionData(packet.dataFromServer[i]);
            }
        }
        return partitions;
    } // fetchPartitionData

    @Override
    public ServerRequestPacket fetchTablespacesSRP(String server,
                                                   boolean doQuery, String databaseType, String instance) {
        return fetchData(server, doQuery, databaseType, instance);
    }

    @Override
    public Tablespace[] fetchTablespaces(String server, boolean doQuery,
                                         String databaseType, String instance) throws DB2PortalException {
        Tablespace[] tables = null;
        ServerRequestPacket packet = fetchTablespacesSRP(server, doQuery,
                databaseType, instance);

        if (packet == null || packet.statusCode != 0) {
            throw new DB2PortalException(packet);
        }

        // Each output line becomes one Tablespace, and null is returned when no lines came back.
        if (packet.dataFromServer != null) {
            tables = new Tablespace[packet.dataFromServer.length];

            for (int i = 0; i < packet.dataFromServer.length; ++i) {
                tables[i] = Bpubsdb2CommandParser
                        .parseTablespace(packet.dataFromServer[i]);
            }
        }
        return tables;
    } //fetchTablespaces

    @Override
    public ServerRequestPacket fetchContainersSRP(String server,
                                                  boolean doQuery, String databaseType, String instance) {
        return fetchData(server, doQuery, databaseType, instance);
    } //fetchContainersSRP

    @Override
    public Container[] fetchContainers(String server, boolean doQuery,
                                       String databaseType, String instance) throws DB2PortalException {
        Container[] containers = null;

        ServerRequestPacket packet = fetchContainersSRP(server, doQuery,
                databaseType, instance);

        if (packet == null || packet.statusCode != 0) {
            throw new DB2PortalException(packet);
        }

        // Each output line becomes one Container, and null is returned when no lines came back.
        if (packet.dataFromServer != null) {
            containers = new Container[packet.dataFromServer.length];

            for (int i = 0; i < packet.dataFromServer.length; ++i) {
                containers[i] = Bpubsdb2CommandParser
                        .parseContainer(packet.dataFromServer[i]);
            }
        }
        return containers;
    } //fetchContainers

    @Override
    public ServerRequestPacket fetchArchiveLogsSRP(String server,
                                                   boolean doQuery, String databaseType, String instance) {
        return fetchData(server, doQuery, databaseType, instance);
    }

    @Override
    public ArchiveLog[] fetchArchiveLogs(String server, boolean doQuery,
                                         String databaseType, String instance) throws DB2PortalException {
        ArchiveLog[] logs = null;
        ServerRequestPacket packet = fetchArchiveLogsSRP(server, doQuery,
                databaseType, instance);

        if (packet == null || packet.statusCode != 0) {
            throw new DB2PortalException(packet);
        }

        // Each output line becomes one ArchiveLog, and null is returned when no lines came back.
        if (packet.dataFromServer != null) {
            logs = new ArchiveLog[packet.dataFromServer.length];

            for (int i = 0; i < packet.dataFromServer.length; ++i) {
                logs[i] = Bpubsdb2CommandParser
                        .parseArchiveLog(packet.dataFromServer[i]);
            }
        }
        return logs;
    } //fetchArchiveLogs

    /**
     * Returns the user name of the logged-in subject.
     *
     * @return String
     */
    private String getLoginUserName() {
        // The user comes from the server request that AuthenticationUtil associates with this
        // agent's subject. Every Bpdbsbdb2 template command below except the summarize command
        // embeds it.
        Subject sub = getSubject();
        ServerRequest auth = AuthenticationUtil.getServerRequest(sub);
        return auth.getUser();
    } // getLoginUserName

    @Override
    public ServerRequestPacket fetchTemplatesSRP(String server, String template) {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest req = null;
        ServerRequestPacket packet = null;

        // Any exception is swallowed and leaves the packet null, including one raised while
        // building the command or looking up the user. Callers must treat null as failure.
        try {
            req = pool.popServerRequest();
            String cmd = Bpdbsbdb2CommandBuilder.buildListTemplatesCommand(server,
                    template, getLoginUserName());
            packet = req.execCommand(cmd, true);
        } catch (Exception e) {
            // A null packet is returned on failure.
        }
        // The request is pushed back after the catch, so it returns to the pool on both paths.
        pool.pushServerRequest(req);
        req = null;
        return packet;
    }

    @Override
    public String[] loadTemplate(String server, String template, String backupId)
            throws DB2PortalException, PortalException {
        String[] results = null;
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest req = null;
        ServerRequestPacket packet = null;

        try {
            req = pool.popServerRequest();
            String cmd = Bpdbsbdb2CommandBuilder.buildLoadTemplateCommand(server,
                    template, backupId, getLoginUserName());
            packet = req.execCommand(cmd, true);
            // This DB2PortalException is not a ServerException, so it passes the catch below
            // unchanged, while finally still returns the request.
            if (packet == null || packet.statusCode != 0) {
                throw new DB2PortalException(packet);
            }

            // The raw output lines are returned unparsed.
            results = packet.dataFromServer;
        } catch (ServerException se) {
            throw new PortalException(se);
        } finally {
            pool.pushServerRequest(req);
            req = null;
        }
        return results;
    } //loadTemplate

    @Override
    public boolean renameTemplate(String server, String oldName,
                                  String newName, String type) throws DB2PortalException,
            PortalException {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest req = null;
        ServerRequestPacket packet = null;

        try {
            req = pool.popServerRequest();
            packet = req.execCommand(Bpdbsbdb2CommandBuilder
                    .buildRenameTemplateCommand(server, oldName, newName, type,
                            getLoginUserName()), true);

            // A nonzero status throws DB2PortalException, and a ServerException is wrapped in
            // PortalException. Reaching the return therefore means the command completed with
            // status 0, and the result is true.
            if (packet.statusCode != 0) {
                throw new DB2PortalException(packet);
            }
        } catch (ServerException se) {
            throw new PortalException(se);
        } finally {
            pool.pushServerRequest(req);
            req = null;
        }

        if (packet != null) {
            return true;
        } else {
            return false;
        }
    } //renameTemplate

    @Override
    public boolean deleteTemplate(String server, String template, String type)
            throws DB2PortalException, PortalException {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest req = null;
        ServerRequestPacket packet = null;

        try {
            req = pool.popServerRequest();
            // The builder's result is converted with toString before it is run.
            packet = req.execCommand(Bpdbsbdb2CommandBuilder
                            .buildDeleteTemplateCommand(server, template, type,
                                    getLoginUserName()).toString(),
                    true);

            // The outcome rules are the same as in renameTemplate: nonzero status throws
            // DB2PortalException, a transport failure throws PortalException, and otherwise the
            // result is true.
            if (packet.statusCode != 0) {
                throw new DB2PortalException(packet);
            }
        } catch (ServerException se) {
            throw new PortalException(se);
        } finally {
            pool.pushServerRequest(req);
            req = null;
        }

        if (packet != null) {
            return true;
        } else {
            return false;
        }
    } //deleteTemplate

    @Override
    public boolean runTemplate(String server, String template, String type,
                               String comment) throws DB2PortalException, PortalException {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequestPacket packet = null;
        ServerRequest req = null;

        try {
            // A missing pooled request is reported as PortalException before anything is written
            // on the server.
            req = pool.popServerRequest();
        } catch (ServerException e) {
            System.out
                    .println("Can't get handle on a ServerRequest.  Cancel processing: "
                            + e);
            throw new PortalException(e);
        }

        String fileName = null;
        String[] fileList = new String[1];

        // The backup label is the single line written to the server file. The IDB2Template
        // overload chooses between the backup and recovery labels instead.
        fileList[0] = LocalizedConstants.LAB_DB2_BACKUP;

        // Any failure here leaves fileName null, which is reported as a DB2PortalException before
        // the command is run.
        ServerRequestPacket packetTmp = null;
        try {
            // writeFile stores the lines on the server, and the first output line is taken as that
            // file's name, which the run command then references.
            packetTmp = req.writeFile(fileList);
            fileName = packetTmp.dataFromServer[0];
        } catch (Exception e) {
            // fileName stays null and the run is reported as failed below.
        }

        // This throw sits outside the try/finally below, so the request must be pushed back here
        // by hand. The error carries the write packet when that packet reported a nonzero status.
        // Otherwise it carries status -1 with the default message, for example when writeFile
        // threw or returned no lines.
        if (fileName == null) {
            pool.pushServerRequest(req);
            throw (packetTmp != null && packetTmp.statusCode != 0) ? new DB2PortalException(packetTmp)
                    : new DB2PortalException(-1, vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT);
        }

        String commandStr = Bpdbsbdb2CommandBuilder.buildRunTemplateCommand(server,
                fileName, template, type, comment, getLoginUserName());

        try {
            // The command is started with execInBackground rather than execCommand. The packet's
            // output lines are cleared before the status is checked.
            packet = req.execInBackground(commandStr);
            packet.dataFromServer = null;

            // Status 0 returns true, and a nonzero status becomes DB2PortalException. A
            // ServerException becomes PortalException, and in every case finally returns the
            // request.
            if (packet.statusCode != 0 || fileName == null) {
                throw new DB2PortalException(packet);
            } else {
                return true;
            }
        } catch (ServerException se) {
            throw new PortalException(se);
        } finally {
            pool.pushServerRequest(req);
            req = null;
        }
    } //runTemplate

    @Override
    public TemplateSummaryResult fetchSummaryResult(String server,
                                                    String[] fileList, String type, String comment)
            throws DB2PortalException, PortalException {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest req = null;
        ServerRequestPacket packet = null;
        String[] results = null;
        // The result object is created up front and always returned. If the server gives no file
        // name, neither the file name nor the summary is set on it.
        TemplateSummaryResult tsr = new TemplateSummaryResult();

        try {
            req = pool.popServerRequest();
            // The caller's lines are written to a server file first. A null packet or a nonzero
            // status throws before any summarize command runs.
            packet = req.writeFile(fileList);

            if (packet == null || packet.statusCode != 0) {
                throw new DB2PortalException(packet);
            } else {
                String fileName = packet.dataFromServer[0];

                if (fileName != null) {
                    tsr.setNameValuePairFile(fileName);

                    // The summarize command reads the file just written, and its output lines
                    // become the template summary. Unlike the other template commands, it is built
                    // without the login user name.
                    packet = req.execCommand(
                            Bpdbsbdb2CommandBuilder.buildSummarizeTemplateCommand(
                                    server, fileName, type, comment), true);

                    if (packet.statusCode != 0) {
                        throw new DB2PortalException(packet);
                    }
                    results = packet.dataFromServer;
                    tsr.setTemplateSummary(results);
                }
            }
        } catch (ServerException se) {
            throw new PortalException(se);
        } finally {
            pool.pushServerRequest(req);
            req = null;
        }
        return tsr;
    } //fetchSummaryResult

    @Override
    public boolean runTemplate(IDB2Template template, String server,
                               String type, String comment) throws DB2PortalException,
            PortalException {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequestPacket packet = null;
        String[] fileList = null;
        ServerRequest req = null;

        try {
            req = pool.popServerRequest();
        } catch (ServerException e) {
            System.out
                    .println("Can't get handle on a ServerRequest.  Cancel processing: "
                            + e);
            throw new PortalException(e);
        }

        String fileName = null;
        fileList = new String[1];

        // A backup template writes the backup label and any other template writes the recovery
        // label. The file name the server returns for that write is what the run command receives.
        if (template.isDoingBackup()) {
            fileList[0] = LocalizedConstants.LAB_DB2_BACKUP;
        } else {
            fileList[0] = LocalizedConstants.LAB_DB2_RECOVERY;
        }

        ServerRequestPacket packetTmp = null;
        try {
            packetTmp = req.writeFile(fileList);
            fileName = packetTmp.dataFromServer[0];
        } catch (Exception e) {
            // fileName stays null.
        }

        // The recovery is the same as in the other runTemplate: the request is pushed back by
        // hand, then the error carries the write's nonzero status or a generic -1.
        if (fileName == null) {
            pool.pushServerRequest(req);
            throw (packetTmp != null && packetTmp.statusCode != 0) ? new DB2PortalException(packetTmp)
                    : new DB2PortalException(-1, vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT);
        }

        String commandStr = Bpdbsbdb2CommandBuilder.buildRunTemplateCommand(template,
                fileName, server, type, comment, getLoginUserName());

        try {
            packet = req.execInBackground(commandStr);

            if (packet.statusCode != 0) {
                throw new DB2PortalException(packet);
            }
        } catch (ServerException se) {
            throw new PortalException(se);
        } finally {
            pool.pushServerRequest(req);
            req = null;
        }
        // Reaching here means execInBackground returned status 0.
        return true;
    } //runTemplate

    @Override
    public boolean saveTemplate(IDB2Template template, boolean doBackup,
                                String server, String type, String comment) throws DB2PortalException,
            PortalException {
        // The command is built before a pooled request is taken, so a failure in the builder never
        // holds a request.
        StringBuffer commandStr = Bpdbsbdb2CommandBuilder.buildSaveTemplateCommand(
                template, doBackup, server, type, comment, getLoginUserName());

        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest req = null;
        ServerRequestPacket packet = null;

        try {
            req = pool.popServerRequest();
            packet = req.execCommand(commandStr.toString(), true);

            // A null packet or a nonzero status throws, and finally still returns the request, so
            // the method only ever returns true.
            if (packet == null || packet.statusCode != 0) {
                throw new DB2PortalException(packet);
            }
        } catch (ServerException se) {
            throw new PortalException(se);
        } finally {
            pool.pushServerRequest(req);
            req = null;
        }
        return true;
    } //saveTemplate

    @Override
    public String[] createTemplateSummary(IDB2Template template,
                                          String[] fileList, String server, String type, String comment)
            throws DB2PortalException, PortalException {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest req = null;
        ServerRequestPacket packet = null;
        String[] results = null;

        // A null fileList returns null without contacting the server.
        if (fileList != null) {
            try {
                req = pool.popServerRequest();
                packet = req.writeFile(fileList);

                // If the file could not be written, null is returned.
                if (packet != null && packet.statusCode == 0) {
                    String fileName = packet.dataFromServer[0];

                    // The template is changed in place: its internal name becomes the server-side
                    // file name, which is also passed to the summary command.
                    template.setInternalTemplateName(fileName);

                    packet = req.execCommand(
                            Bpdbsbdb2CommandBuilder.buildTemplateSummaryCommand(
                                    template, fileName, server, type, comment,
                                    getLoginUserName()), true);

                    // Once the file write succeeded, a failing summary command throws rather than
                    // returning null.
                    if (packet.statusCode != 0) {
                        throw new DB2PortalException(packet);
                    }
                    results = packet.dataFromServer;
                }
            } catch (ServerException se) {
                throw new PortalException(se);
            } finally {
                pool.pushServerRequest(req);
                req = null;
            }
        }
        return results;
    } //createTemplateSummary
}
