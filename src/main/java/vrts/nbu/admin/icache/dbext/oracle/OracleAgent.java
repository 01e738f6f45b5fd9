/*
 * Runs Oracle-related server commands for an administration client through pooled ServerRequest
 * handles and turns their text output into data objects or raw lines. Each fetch method has a twin
 * ending in SRP that returns the raw packet, and both go through getData. getData can first write
 * a file of mangled credentials on the server and pass that file's name into the command it
 * builds. The template methods list, load, save, rename, delete, summarize and run templates on
 * the server. Each borrows one request from the shared pool and pushes it back when done. Failures
 * come back as OraclePortalException (bad status) or PortalException (ServerException).
 */
package vrts.nbu.admin.icache.dbext.oracle;

import javax.security.auth.Subject;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.server.ServerRequestPool;
import vrts.common.server.VMangle;
import vrts.common.utilities.AuthenticationUtil;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.dbext.LocalizedConstants;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.dbext.oracle.builder.BpdbsboraCommandBuilder;
import vrts.nbu.admin.icache.dbext.oracle.builder.BpubsoraCommandBuilder;
import vrts.nbu.admin.icache.dbext.oracle.constants.OracleConstants;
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
import vrts.nbu.admin.icache.dbext.oracle.parser.BpdbsboraCommandParser;
import vrts.nbu.admin.icache.intf.IOracleAgent;

/**
 * Constants such as ALL_TEMPLATES, EXPORT_TEMPLATES and BACKUP_TEMPLATES come from the implemented
 * OracleConstants interface, which is why they appear unqualified below.
 */
public class OracleAgent extends Agent implements IOracleAgent, OracleConstants {
    /**
     * Static, so every instance shares it. isInstalled sets it to true after a successful check,
     * and nothing shown sets it back to false, so a positive answer is kept for the rest of the
     * run.
     */
    private static boolean installed_ = false;

    public OracleAgent(Subject sub , String srv) {
        super(sub, srv);
    }

    /**
     * Takes the ServerRequest tied to this agent's Subject and returns its user. Several template
     * commands pass this name to the command builder.
     */
    public String getLoginUserName() {
        ServerRequest sreq = AuthenticationUtil.getServerRequest(getSubject());
        return sreq.getUser();
    }

    @Override
    public ServerRequestPacket fetchSIDDataSRP(String cmd, boolean isRMAN, String pnvfile, String password, String dbhost) {
        return getData(cmd, isRMAN, pnvfile, password, dbhost);
    }

    @Override
    public OracleSIDData[] fetchSIDData(String cmd, boolean isRMAN, String pnvfile, String password, String dbhost) throws OraclePortalException {
        OracleSIDData[] result = null;
        ServerRequestPacket srp = fetchSIDDataSRP(cmd, isRMAN, pnvfile, password, dbhost);
        if (srp == null || srp.statusCode != 0) {
            throw new OraclePortalException(srp);
        }

        if (srp.dataFromServer != null) {
            result = new OracleSIDData[srp.dataFromServer.length];
            for (int i = 0; i < srp.dataFromServer.length; i++) {
                result[i] = BpdbsboraCommandParser.parseSIDData(srp.dataFromServer[i]);
            }
        }
        return result;
    }

    @Override
    public ServerRequestPacket fetchArchiveLogsSRP(String cmd, boolean isRMAN, String pnvfile, String password, String dbhost) {
        return getData(cmd, isRMAN, pnvfile, password, dbhost);
    }

    @Override
    public OracleArchiveLog[] fetchArchiveLogs(String cmd, boolean isRMAN, String pnvfile, String password, String dbhost) throws OraclePortalException {
        OracleArchiveLog[] result = null;
        ServerRequestPacket srp = fetchArchiveLogsSRP(cmd, isRMAN, pnvfile, password, dbhost);
        if (srp == null || srp.statusCode != 0) {
            throw new OraclePortalException(srp);
        }

        if (srp.dataFromServer != null) {
            result = new OracleArchiveLog[srp.dataFromServer.length];
            for (int i = 0; i < srp.dataFromServer.length; i++) {
                result[i] = BpdbsboraCommandParser.parseArchiveLogData(srp.dataFromServer[i]);
            }
        }
        return result;
    }

    @Override
    public ServerRequestPacket fetchDatafilesSRP(String cmd, boolean isRMAN, String pnvfile, String password, String dbhost) {
        return getData(cmd, isRMAN, pnvfile, password, dbhost);
    }

    @Override
    public OracleDatafile[] fetchDatafiles(String cmd, boolean isRMAN, String pnvfile, String password, String dbhost) throws OraclePortalException {
        OracleDatafile[] result = null;
        ServerRequestPacket srp = fetchDatafilesSRP(cmd, isRMAN, pnvfile, password, dbhost);
        if (srp == null || srp.statusCode != 0) {
            throw new OraclePortalException(srp);
        }

        if (srp.dataFromServer != null) {
            result = new OracleDatafile[srp.dataFromServer.length];
            for (int i = 0; i < srp.dataFromServer.length; i++) {
                result[i] = BpdbsboraCommandParser.parseDatafileData(srp.dataFromServer[i]);
            }
        }
        return result;
    }

    @Override
    public ServerRequestPacket fetchTablespacesSRP(String cmd, boolean isRMAN, String pnvfile, String password, String dbhost) {
        return getData(cmd, isRMAN, pnvfile, password, dbhost);
    }

    @Override
    public OracleTablespace[] fetchTablespace(String cmd, boolean isRMAN, String pnvfile, String password, String dbhost) throws OraclePortalException {
        OracleTablespace[] result = null;
        ServerRequestPacket srp = fetchTablespacesSRP(cmd, isRMAN, pnvfile, password, dbhost);
        if (srp == null || srp.statusCode != 0) {
            throw new OraclePortalException(srp);
        }

        if (srp.dataFromServer != null) {
            result = new OracleTablespace[srp.dataFromServer.length];
            for (int i = 0; i < srp.dataFromServer.length; i++) {
                result[i] = BpdbsboraCommandParser.parseTablespace(srp.dataFromServer[i]);
            }
        }
        return result;
    }

    @Override
    public ServerRequestPacket fetchTablespaceDataSRP(String cmd, boolean isRMAN, String pnvfile, String password, String dbhost) {
        return getData(cmd, isRMAN, pnvfile, password, dbhost);
    }

    @Override
    public OracleTablespaceData[] fetchTablespaceData(String cmd, boolean isRMAN, String pnvfile, String password, String dbhost) throws OraclePortalException {
        OracleTablespaceData[] result = null;
        ServerRequestPacket srp = fetchTablespaceDataSRP(cmd, isRMAN, pnvfile, password, dbhost);
        if (srp == null || srp.statusCode != 0) {
            throw new OraclePortalException(srp);
        }

        if (srp.dataFromServer != null) {
            result = new OracleTablespaceData[srp.dataFromServer.length];
            for (int i = 0; i < srp.dataFromServer.length; i++) {
                result[i] = BpdbsboraCommandParser.parseTablespaceData(srp.dataFromServer[i]);
            }
        }
        return result;
    }

    @Override
    public ServerRequestPacket fetchUsersSRP(String cmd, boolean isRMAN, String pnvfile, String password, String dbhost) {
        return getData(cmd, isRMAN, pnvfile, password, dbhost);
    }

    @Override
    public OracleUser[] fetchUsers(String cmd, boolean isRMAN, String pnvfile, String password, String dbhost) throws OraclePortalException {
        OracleUser[] result = null;
        ServerRequestPacket srp = fetchUsersSRP(cmd, isRMAN, pnvfile, password, dbhost);
        if (srp == null || srp.statusCode != 0) {
            throw new OraclePortalException(srp);
        }

        if (srp.dataFromServer != null) {
            result = new OracleUser[srp.dataFromServer.length];
            for (int i = 0; i < srp.dataFromServer.length; i++) {
                result[i] = BpdbsboraCommandParser.parseUser(srp.dataFromServer[i]);
            }
        }
        return result;
    }

    @Override
    public ServerRequestPacket fetchUserDataSRP(String cmd, boolean isRMAN, String pnvfile, String password, String dbhost) {
        return getData(cmd, isRMAN, pnvfile, password, dbhost);
    }

    @Override
    public OracleUserData[] fetchUserData(String cmd, boolean isRMAN, String pnvfile, String password, String dbhost) throws OraclePortalException {
        OracleUserData[] result = null;
        ServerRequestPacket srp = fetchUserDataSRP(cmd, isRMAN, pnvfile, password, dbhost);
        if (srp == null || srp.statusCode != 0) {
            throw new OraclePortalException(srp);
        }

        if (srp.dataFromServer != null) {
            result = new OracleUserData[srp.dataFromServer.length];
            for (int i = 0; i < srp.dataFromServer.length; i++) {
                result[i] = BpdbsboraCommandParser.parseUserData(srp.dataFromServer[i]);
            }
        }
        return result;
    }

    /**
     * Passes no credentials, so getData skips the credential file and builds the command with a
     * null remote file. Because it is static, no Subject is needed.
     */
    public static ServerRequestPacket fetchSIDsSRP(String cmd) {
        return getData(cmd, false, null, null, null);
    }

    /**
     * Static counterpart of the instance fetch methods, with the same error and null-data
     * handling, parsing each line through parseSID.
     */
    public static OracleSID[] fetchSIDs(String cmd) throws OraclePortalException {
        OracleSID[] result = null;
        ServerRequestPacket srp = fetchSIDsSRP(cmd);
        if (srp == null || srp.statusCode != 0) {
            throw new OraclePortalException(srp);
        }

        if (srp.dataFromServer != null) {
            result = new OracleSID[srp.dataFromServer.length];
            for (int i = 0; i < srp.dataFromServer.length; i++) {
                result[i] = BpdbsboraCommandParser.parseSID(srp.dataFromServer[i]);
            }
        }
        return result;
    }

    /**
     * Shared path for all fetch methods. It borrows a request and optionally writes a credential
     * file. It then builds the bpubsora command and runs it, pushes the request back to the pool,
     * and returns the exec packet. It returns null when no request can be borrowed or execCommand
     * throws; the public fetch methods turn that null into an OraclePortalException.
     */
    private static ServerRequestPacket getData(String cmd, boolean isRMAN, String pnvfile, String password, String dbhost) {
        ServerRequestPool serverpool = ServerRequestPool.getInstance();
        ServerRequest sreq = null;
        ServerRequestPacket srp = null;
        try {
            sreq = serverpool.popServerRequest();
        } catch (ServerException se) {
            System.out.println("Can't get handle on a ServerRequest.  Cancel processing: " + se);
            sreq = null;
            return null;
        }
        String remoteFile = null;

        // write the mangled credentials to a file on the server
        if (pnvfile != null && password != null && dbhost != null) {
            // The credential file is written only when pnvfile, password and dbhost are all
            // non-null. Its five lines are, in order: pnvfile, mangled password, salt, mix value,
            // dbhost.
            String[] filecontents = new String[5];
            // New salt and mix values are generated on every call. They are stored in the same
            // file as the password mangled with them.
            String saltVal = Util.generateRandomNumInHex();
            String mixVal = Util.generateRandomNumInHex();
            String obfPwd = VMangle.mangle(saltVal, mixVal, password);
            filecontents[0] = pnvfile;
            filecontents[1] = obfPwd;
            filecontents[2] = saltVal;
            filecontents[3] = mixVal;
            filecontents[4] = dbhost;
            try {
                srp = sreq.writeFile(filecontents);
                // remoteFile is set only when the write reports status 0. On a failed write, or
                // any exception (which is swallowed), it stays null and the command is still built
                // and run without a credential file.
                if (srp.statusCode == 0)
                    remoteFile = srp.dataFromServer[0];
            } catch (Exception ex) {
            }
        }

        // remoteFile may be null here, either because no credentials were given or because the
        // write did not succeed.
        String lcmd = BpubsoraCommandBuilder.buildBpubsoraCommand(cmd, isRMAN, remoteFile);
        try {
            // If execCommand throws, null is returned as the result.
            srp = sreq.execCommand(lcmd, true);
        } catch (ServerException ex) {
            srp = null;
        }
        // Returning the request lets later calls reuse the handle. Clearing the local avoids
        // touching it again after it is back in the pool.
        serverpool.pushServerRequest(sreq);
        sreq = null;
        return srp;
    }

    @Override
    public DatabaseTemplate[] fetchTemplateList(String dbhost, String dbuser) throws OraclePortalException, PortalException {
        return BpdbsboraCommandParser.parseListTemplateOutput(listTemplates(ALL_TEMPLATES, dbhost, dbuser));
    }

    @Override
    public String[] fetchExportTemplateList(String dbhost, String dbuser) throws OraclePortalException, PortalException {
        return listTemplates(EXPORT_TEMPLATES, dbhost, dbuser);
    }

    @Override
    public String[] fetchBackupTemplateList(String dbhost, String dbuser) throws OraclePortalException, PortalException {
        return listTemplates(BACKUP_TEMPLATES, dbhost, dbuser);
    }

    @Override
    public String[] listTemplates(int mode, String dbhost, String dbuser) throws OraclePortalException, PortalException {
        ServerRequestPool serverpool = ServerRequestPool.getInstance();
        ServerRequest sreq = null;
        ServerRequestPacket srp = null;

        try {
            // The mode selects which templates are listed, and the login user name from
            // getLoginUserName is included in the command.
            String lcmd = BpdbsboraCommandBuilder.buildListTemplatesCommand(mode, dbhost, dbuser, getLoginUserName());
            sreq = serverpool.popServerRequest();
            srp = sreq.execCommand(lcmd, true);
            if (srp == null || srp.statusCode != 0) {
                throw new OraclePortalException(srp);
            }
        } catch (ServerException ex) {
            throw new PortalException(ex);
        } finally {
            serverpool.pushServerRequest( sreq );
            sreq = null;
        }
        return srp.dataFromServer;
    }

    @Override
    public boolean runTemplate(IOracleRMANTemplate templ, String dbhost, String dbuser, String password) throws OraclePortalException, PortalException {
        ServerRequestPool serverpool = ServerRequestPool.getInstance();
        ServerRequest sreq = null;
        ServerRequestPacket srp = null;

        try {
            sreq = serverpool.popServerRequest();
        } catch (ServerException se) {
            System.out.println("Can't get handle on a ServerRequest.  Cancel processing: " + se);
            sreq = null;
            throw new PortalException(se);
        }

        /* create the progress file on the master server */
        String[] lnames = new String[1];
        // The label depends on two flags. Backup with archiver gives EXPORT and backup alone gives
        // BACKUP. No backup with archiver gives IMPORT, and neither flag gives RESTORE.
        String brmtype = "";
        if (templ.isDoingBackup()) {
            if (templ.isDoingArchiver()) {
                brmtype = LocalizedConstants.LAB_ORACLE_EXPORT;
            } else {
                brmtype = LocalizedConstants.LAB_ORACLE_BACKUP;
            }
        } else {
            if (templ.isDoingArchiver()) {
                brmtype = LocalizedConstants.LAB_ORACLE_IMPORT;
            } else {
                brmtype = LocalizedConstants.LAB_ORACLE_RESTORE;
            }
        }
        lnames[0] = brmtype;
        
        String progFile = null;
        try {
        	// get name for progress file
            progFile = sreq.writeFile(lnames).dataFromServer[0];
        } catch (ServerException ex) {
        	Debug.println("OracleAgent: runTemplate(): ServerException while getting progress file name");
        }
    	
        // The password is handed straight to the command builder along with the progress file
        // name, which may be null.
        String lcmd = BpdbsboraCommandBuilder.buildRunTemplateCommand( templ, progFile, dbhost, dbuser, password );
        try {
            // execInBackground returns once the command is started. A non-zero status throws
            // OraclePortalException, which the ServerException catch does not intercept, but
            // finally still returns the request.
            srp = sreq.execInBackground(lcmd);
            if (srp == null || srp.statusCode != 0) {
                throw new OraclePortalException(srp);
            }
        } catch (ServerException ex) {
        	Debug.println("OracleAgent: runTemplate(): Caught ServerException");
        	// A ServerException while starting the run is logged and reported to the caller.
        	throw new PortalException(ex);
        } finally {
            serverpool.pushServerRequest( sreq );
            sreq = null;
        }
        return true;
    }

    @Override
    public boolean saveTemplate(IOracleRMANTemplate templ, String dbhost, String dbuser, String logs) throws OraclePortalException, PortalException {
        StringBuffer lcmd = null;
        String usr = null;
        try {
            usr = templ.getBackupUsername().trim();
        } catch (Exception e2) {
        	ServerRequest sreq = AuthenticationUtil.getServerRequest(getSubject());
            usr = sreq.getUser();
            templ.setBackupUsername(usr);
        }
        // The builder returns a StringBuffer, converted with toString when the command runs.
        lcmd = BpdbsboraCommandBuilder.buildSaveTemplateCommand(templ, dbhost, usr, dbuser, logs);

        // execute the command
        ServerRequestPool serverpool = ServerRequestPool.getInstance();
        ServerRequest sreq = null;
        ServerRequestPacket srp = null;
        try {
            sreq = serverpool.popServerRequest();
            srp = sreq.execCommand(lcmd.toString(), true);
            if (srp.statusCode != 0) {
                throw new OraclePortalException(srp);
            }
        } catch (ServerException ex) {
            throw new PortalException(ex);
        } finally {
            serverpool.pushServerRequest( sreq );
            sreq = null;
        }
        // Reached only after a status-0 packet, because a non-zero status has already thrown.
        if (srp != null)
            return true;
        else
            return false;
    }

    @Override
    public boolean deleteTemplate(String dbhost, String dbuser, String logs) throws OraclePortalException, PortalException {
        ServerRequestPool serverpool = ServerRequestPool.getInstance();
        ServerRequest sreq = null;
        ServerRequestPacket srp = null;
        try {
            String lcmd = BpdbsboraCommandBuilder.buildDeleteTemplateCommand(dbhost, dbuser, logs, getLoginUserName());
            sreq = serverpool.popServerRequest();
            srp = sreq.execCommand(lcmd, true);
            if (srp == null || srp.statusCode != 0) {
                throw new OraclePortalException(srp);
            }
        } catch (ServerException ex) {
            throw new PortalException(ex);
        } finally {
            serverpool.pushServerRequest( sreq );
            sreq = null;
        }
        return true;
    }

    @Override
    public boolean renameTemplate(String dbhost, String dbuser, String logs, String newName) throws OraclePortalException, PortalException {
        ServerRequestPool serverpool = ServerRequestPool.getInstance();
        ServerRequest sreq = null;
        ServerRequestPacket srp = null;
        try {
            String lcmd = BpdbsboraCommandBuilder.buildRenameTemplateCommand(dbhost, dbuser, logs, newName, getLoginUserName());
            sreq = serverpool.popServerRequest();
            srp = sreq.execCommand(lcmd, true);
            if (srp == null || srp.statusCode != 0) {
                throw new OraclePortalException(srp);
            }
        } catch (ServerException ex) {
            throw new PortalException(ex);
        } finally {
            serverpool.pushServerRequest( sreq );
            sreq = null;
        }
        return true;
    }

    @Override
    public boolean runTemplate(String tmpl, boolean isRMAN, String pnvfile, String dbhost, String dbuser) throws OraclePortalException, PortalException {
        ServerRequestPool serverpool = ServerRequestPool.getInstance();
        ServerRequest sreq = null;
        ServerRequestPacket srp = null;
        try {
            sreq = serverpool.popServerRequest();
        } catch (ServerException se) {
            System.out.println("Can't get handle on a ServerRequest.  Cancel processing: " + se);
            sreq = null;
            return false;
        }

        /* create the progress file on the master server */
        String[] lnames = new String[1];
        String brmtype = LocalizedConstants.LAB_ORACLE_EXPORT;
        if (!isRMAN) {
            brmtype = LocalizedConstants.LAB_ORACLE_BACKUP;
        }
        lnames[0] = brmtype;
        String progFile = null;
        try {
            progFile = sreq.writeFile(lnames).dataFromServer[0];
        } catch (Exception ex2) {
        }

        String lcmd = BpdbsboraCommandBuilder.buildRunTemplateCommand(tmpl, isRMAN, progFile, getLoginUserName(), dbhost, dbuser, pnvfile);
        try {
            srp = sreq.execInBackground(lcmd);
            // The packet's data is cleared and then replaced with the progress file name only when
            // the launch succeeded and that name is known. The final return is true exactly in
            // that case. Example: status 0 with progFile null gives false, while status 0 with a
            // name gives true.
            srp.dataFromServer = null;
            if (srp.statusCode == 0 && progFile != null) {
                srp.dataFromServer = new String[1];
                srp.dataFromServer[0] = progFile;
            }
            // A non-zero status throws OraclePortalException. Because the data was cleared just
            // above, the exception carries the packet without its output lines.
            if (srp.statusCode != 0) {
                throw new OraclePortalException(srp);
            }
        } catch (ServerException ex) {
            throw new PortalException(ex);
        } finally {
            serverpool.pushServerRequest( sreq );
            sreq = null;
        }
        if (srp != null && srp.dataFromServer != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String[] loadTemplate(String tmpl, boolean isRMAN, String dbhost, String dbuser) throws OraclePortalException, PortalException {
        String[] tmp = null;
        ServerRequestPool serverpool = ServerRequestPool.getInstance();
        ServerRequest sreq = null;
        ServerRequestPacket srp = null;
        try {
            StringBuffer lcmd = BpdbsboraCommandBuilder.buildLoadTemplateCommand(tmpl, isRMAN, dbhost, dbuser, getLoginUserName());
            sreq = serverpool.popServerRequest();
            srp = sreq.execCommand(lcmd.toString(), true);
            if (srp != null) {
                if (srp.statusCode != 0) {
                    throw new OraclePortalException(srp);
                }
                tmp = srp.dataFromServer;
            }
        } catch (ServerException ex) {
            throw new PortalException(ex);
        } finally {
            serverpool.pushServerRequest( sreq );
            sreq = null;
        }
        return tmp;
    }

    @Override
    public TemplateSummaryResult fetchSummaryResult(String dbhost, boolean msdpEnabled, String[] pvs, String dbuser, String OS) throws OraclePortalException, PortalException {
        ServerRequestPool serverpool = ServerRequestPool.getInstance();
        ServerRequest sreq = null;
        ServerRequestPacket srp = null;
        String result = null;
        TemplateSummaryResult pTmpSumRst = new TemplateSummaryResult();
        try {
            sreq = serverpool.popServerRequest();
            srp = sreq.writeFile(pvs);
            if (srp == null || srp.statusCode != 0) {
                throw new OraclePortalException(srp);
            }
            // Only the first data entry is read, as the name of the file just written.
            result = srp.dataFromServer[0];

            if (result != null) {
                pTmpSumRst.setNameValuePairFile(result);
            } else {
                // A null file name returns the result with neither field set; the finally block
                // still returns the request to the pool.
                return pTmpSumRst;
            }

            String lcmd = BpdbsboraCommandBuilder.buildSummarizedTemplateCommand(dbhost, msdpEnabled, dbuser, OS, result);
            srp = sreq.execCommand(lcmd, true);
            if (srp.statusCode != 0) {
                throw new OraclePortalException(srp);
            }
            String[] tmp = srp.dataFromServer;

            pTmpSumRst.setTemplateSummary(tmp);

        } catch (ServerException ex) {
            throw new PortalException(ex);
        } finally {
            serverpool.pushServerRequest( sreq );
            sreq = null;
        }

        return pTmpSumRst;
    }

    @Override
    public String[] createTemplateSummary(IOracleRMANTemplate templ, String[] pvs, String dbhost, String dbuser, String os) throws PortalException, OraclePortalException {
        String[] tmp = null;

        ServerRequestPool serverpool = ServerRequestPool.getInstance();
        ServerRequest sreq = null;
        ServerRequestPacket srp = null;
        try {
            sreq = serverpool.popServerRequest();
        } catch (ServerException se) {
            System.out.println("Can't get handle on a ServerRequest.  Cancel processing: " + se);
            sreq = null;
            throw new PortalException(se);
        }

        if (pvs != null) {
            try {
                srp = sreq.writeFile(pvs);
                if (srp != null && srp.statusCode == 0) {
                    String inttname = srp.dataFromServer[0];
                    templ.setInternalTemplateName(inttname);
                    // templ has just received the internal name and is passed together with it,
                    // along with the login user name.
                    String lcmd = BpdbsboraCommandBuilder.buildTemplateSummaryCommand(templ, inttname, dbhost, dbuser, os, getLoginUserName());
                    srp = sreq.execCommand(lcmd, true);
                    if (srp == null || srp.statusCode != 0) {
                        throw new OraclePortalException(srp);
                    }
                }
            } catch (ServerException ex) {
                throw new PortalException(ex);
            } finally {
                serverpool.pushServerRequest( sreq );
                sreq = null;
            }
        } else {
            // When there is nothing to write, the borrowed request is returned at once without
            // running any command.
            serverpool.pushServerRequest( sreq );
            sreq = null;
        }

        // Without a packet (pvs null) the result is null. Otherwise it is the data of the last
        // packet received.
        tmp = null;
        if (srp != null)
            tmp = srp.dataFromServer;
        return tmp;
    }

    /**
     * Is the Oracle agent installed? On a PC server this runs the bpubsora
     * check command; otherwise it checks that bpdbsbora exists in the
     * NetBackup bin directory.
     * 
     * @return true or false
     */
    public static boolean isInstalled() {
        // Only a positive result is cached. A false answer is checked again on every call, since
        // installed_ is set only on a status-0 reply.
        if (installed_)
            return true;

        ServerRequestPool serverpool = ServerRequestPool.getInstance();
        ServerRequest sreq = null;

        // On a PC server, a status-0 reply from the bpubsora check command counts as installed. A
        // ServerException is logged and leaves the flag unchanged.
        if (ServerRequestPool.isPC()) {
            try {
                String cmd = BpubsoraCommandBuilder.buildBpubsoraCommandForOracle();
                sreq = serverpool.popServerRequest();
                ServerRequestPacket srp = sreq.execCommand(cmd, true);
                if (srp.statusCode == 0)
                    installed_ = true;
            } catch (ServerException se) {
            	Debug.println("OracleAgent: isInstalled(): Caught ServerException");
            } finally {
                serverpool.pushServerRequest( sreq );
                sreq = null;
            }
        } else { // get file attributes to check whether the file name exists
            // The file name is the server's NetBackup bin path with bpdbsbora appended directly. A
            // status-0 file attribute query counts as installed.
            String filename = ServerRequestPool.getNbBinPath() + "bpdbsbora";
            try {
                sreq = serverpool.popServerRequest();
                ServerRequestPacket srp = sreq.getFileAttr(filename);
                if (srp.statusCode == 0)
                    installed_ = true;
            } catch (ServerException se) {
            	Debug.println("OracleAgent: isInstalled(): Caught ServerException");
            } finally {
                serverpool.pushServerRequest( sreq );
                sreq = null;
            }
        }

        // Returns false both when the check failed and when a ServerException stopped it, since
        // the flag is left untouched in those cases.
        return installed_;
    }

}
