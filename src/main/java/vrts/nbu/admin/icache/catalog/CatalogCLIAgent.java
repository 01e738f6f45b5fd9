/*
 * Runs catalog operations (image search, verify, duplicate, import, expire, primary-copy changes
 * and dependent-image listing) by building command lines with the builder classes and executing
 * them on ServerRequest objects taken from the shared ServerRequestPool. Packet status codes are
 * turned into PortalException or its catalog subclasses. Most public methods borrow a request, use
 * it, and push it back in a finally block, while helpers such as writeImageIds and
 * getLogFilesLastUpdateTime borrow their own separate request. Background jobs follow a fixed
 * order: getLogPath picks and clears a log name, the command is built around that path, the log
 * file is created, and only then is the job started. The remaining methods list, read and delete
 * those job logs in the directory reported by getNbLogPath.
 */
package vrts.nbu.admin.icache.catalog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.server.ServerRequestPool;
import vrts.common.utilities.Debug;
import vrts.nbu.admin.policymgmt.command.IndexedString;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.bar.builder.BpimagelistCommandBuilder;
import vrts.nbu.admin.icache.bar.parser.BpimagelistCommandParser;
import vrts.nbu.admin.icache.catalog.builder.BpduplicateCommandBuilder;
import vrts.nbu.admin.icache.catalog.builder.BpexpdateCommandBuilder;
import vrts.nbu.admin.icache.catalog.builder.BpimportCommandBuilder;
import vrts.nbu.admin.icache.catalog.builder.BpverifyCommandBuilder;
import vrts.nbu.admin.icache.catalog.builder.DeleteResultCommandBuilder;
import vrts.nbu.admin.icache.catalog.builder.LogFileUtility;
import vrts.nbu.admin.icache.catalog.builder.SearchImagesCommandBuilder;
import vrts.nbu.admin.icache.catalog.dto.CommandArguments;
import vrts.nbu.admin.icache.catalog.dto.DuplicateBackupCopiesInfo;
import vrts.nbu.admin.icache.catalog.dto.ImageMetadataInfo;
import vrts.nbu.admin.icache.catalog.dto.LogFileInfo;
import vrts.nbu.admin.icache.catalog.dto.Phase1ImportInfo;
import vrts.nbu.admin.icache.catalog.exception.CatalogPortalException;
import vrts.nbu.admin.icache.catalog.exception.SearchImagePortalException;
import vrts.nbu.admin.icache.catalog.parser.SearchImagesCommandParser;
import vrts.nbu.admin.icache.intf.ICatalogAgent;

public class CatalogCLIAgent extends Agent implements ICatalogAgent {

    /**
     * The subject and server name go unchanged to Agent; only the inherited debugHeader_ is set
     * here.
     */
    public CatalogCLIAgent(Subject subject, String serverName) {
        super(subject, serverName);
        debugHeader_ = "icache.catalog.CatalogCLIAgent-> ";
    }

    /**
     * The command is built before a request is borrowed, so a builder failure leaves the pool
     * untouched. A non-zero status throws SearchImagePortalException carrying the whole packet;
     * otherwise the parser turns the packet into the result array. A ServerException is rewrapped
     * as PortalException with its code and message.
     */
    public ImageMetadataInfo[] searchImages(CommandArguments args) throws SearchImagePortalException, PortalException {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest req = null;
        ServerRequestPacket packet = null;

        try {
            String cmdLine = SearchImagesCommandBuilder.getSearchCommand(args);
            req = pool.popServerRequest();
            packet = req.execCommand(cmdLine, true);
            if (packet.statusCode != 0) {
                throw new SearchImagePortalException(packet);
            } else {
                return SearchImagesCommandParser.parseImages(packet);
            }
        } catch (ServerException ex) {
            throw new PortalException(ex.getErrorCode(), ex.getErrorMsg());
        } finally {
            // req is still null only when popServerRequest itself threw, so there is nothing to
            // return to the pool.
            if (req != null) {
                pool.pushServerRequest(req);
            }
        }
    }


    /**
     * The order matters: getLogPath picks a new name and removes any old file with that name, the
     * command embeds that path and the id-file clause from writeImageIds, createLogFile makes the
     * log, and only then is the job launched in the background. With no selected IDs,
     * writeImageIds returns an empty string, so the command has no id-file clause. astask is
     * passed to the builder untouched.
     */
    public void verifyImages(CommandArguments args, boolean astask) throws PortalException {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest req = null;

        try {
            req = pool.popServerRequest();
            String[] sliID = args.getSelectedImageIDs();
            String logPath = getLogPath(req, CatalogConstants.VERIFY_GENERATE_LOGPATH);
            String cmd = BpverifyCommandBuilder.getVerifyCommand(args, astask, logPath, writeImageIds(sliID));
            createLogFile(req, logPath);
            ServerRequestPacket pkt = req.execInBackground(cmd);
            if (pkt.statusCode != 0) {
                throw new PortalException(pkt.statusCode, pkt.errorMessage);
            }
        } catch (ServerException e) {
            throw new PortalException(e.getErrorCode(), e.getErrorMsg());
        } finally {
            if (req != null) {
                pool.pushServerRequest(req);
            }
        }
    }

    /**
     * Follows the same steps as verifyImages but uses the Duplicate- prefix: name and clear the
     * log, build the command with BpduplicateCommandBuilder from dbc, args, the log path and the
     * id-file clause, create the log, then launch the job in the background. A non-zero launch
     * status becomes PortalException.
     */
    public void duplicateImages(DuplicateBackupCopiesInfo dbc, CommandArguments args) throws PortalException {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest req = null;
        ServerRequestPacket packet = null;

        try {
            req = pool.popServerRequest();
            String logPath = getLogPath(req, CatalogConstants.DUPLICATE_GENERATE_LOGPATH);
            String cmd = BpduplicateCommandBuilder.getDuplicateImagesCommand(dbc, args, logPath,
                    writeImageIds(args.getSelectedImageIDs()));
            createLogFile(req, logPath);
            packet = req.execInBackground(cmd);
            if (packet.statusCode != 0) {
                throw new PortalException(packet.statusCode, packet.errorMessage);
            }
        } catch (ServerException e) {
            throw new PortalException(e.getErrorCode(), e.getErrorMsg());
        } finally {
            if (req != null) {
                pool.pushServerRequest(req);
            }
        }
    }

    /**
     * A one-line "dummy" write must succeed, or PortalException is thrown. If getFileAttr then
     * succeeds and reports exactly FILE_ATTRIBUTE_COUNT (6) fields, the content is rewritten as a
     * single space line. A failed attribute lookup or another field count leaves the dummy line in
     * place. A ServerException from any of these calls propagates to the caller, which rewraps it.
     */
    private void createLogFile(ServerRequest req, String logPath) throws ServerException, PortalException {
        String s[] = new String[1];
        s[0] = "dummy";
        ServerRequestPacket packet = req.writeFile(logPath, s);
        if (packet.statusCode != 0) {
            throw new PortalException(packet.statusCode, packet.errorMessage);
        } else {
            packet = req.getFileAttr(logPath);
            if (packet.statusCode == 0) {
                IndexedString attributes = new IndexedString(packet.dataFromServer[0]);
                if (attributes.getNumberOfElements() == CatalogConstants.FILE_ATTRIBUTE_COUNT) {
                    attributes.getStringAtIndex(CatalogConstants.LAST_UPDATE_INDEX);
                    s[0] = " ";
                    packet = req.writeFile(logPath, s);
                }
            }
        }
    }


    /**
     * The IDs are written with the one-argument writeFile, and the first line of dataFromServer is
     * taken as the written file's path. For example, a server answer of P yields a space followed
     * by -Bidfile "P", ready to append to a command line. A null array returns an empty string
     * without writing, though a request is still borrowed from the pool, separately from any
     * request the caller holds.
     */
    private String writeImageIds(String[] aSlId) throws PortalException {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest req = null;
        ServerRequestPacket packet = null;
        String imageIdStr = "";
        try {
            req = pool.popServerRequest();
            if (null != aSlId) {
                packet = req.writeFile(aSlId);
                if (packet.statusCode != 0) {
                    throw new PortalException(packet.statusCode, packet.errorMessage);
                } else {
                    imageIdStr = imageIdStr + " -Bidfile ";
                    imageIdStr = imageIdStr + "\"" + packet.dataFromServer[0] + "\"";
                }
            }
        } catch (ServerException e) {
            throw new PortalException(e.getErrorCode(), e.getErrorMsg());
        } finally {
            if (req != null) {
                pool.pushServerRequest(req);
            }
        }
        return imageIdStr;
    }


    /**
     * Repeats createLogFile's steps inline under the Import2- prefix: write a dummy line, then
     * replace it with a space line when the attribute record has 6 fields. The id-file is written
     * after the log is created, and the job is launched in the background.
     */
    public void importImages(CommandArguments args, boolean astask) throws PortalException {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest req = null;
        ServerRequestPacket packet = null;
        String cmd = null;
        try {
            req = pool.popServerRequest();
            String logPath = getLogPath(req, "Import2-");
            String s[] = new String[1];
            s[0] = "dummy";
            packet = req.writeFile(logPath, s);
            if (packet.statusCode != 0)
                throw new PortalException(packet.statusCode, packet.errorMessage);
            else {
                packet = req.getFileAttr(logPath);
                if (packet.statusCode == 0) {
                    IndexedString attributes = new IndexedString(packet.dataFromServer[0]);
                    if (attributes.getNumberOfElements() == CatalogConstants.FILE_ATTRIBUTE_COUNT) {
                        s[0] = " ";
                        packet = req.writeFile(logPath, s);
                    }
                }
            }

            // Stays empty when no IDs are selected, so the builder gets no -Bidfile clause.
            String listId = "";

            if (args.getSelectedImageIDs() != null) {
                listId = writeImageIds(args.getSelectedImageIDs());
            }

            cmd = BpimportCommandBuilder.buildImportCommand(args, astask, logPath, listId);

            packet = req.execInBackground(cmd);
            if (packet.statusCode != 0)
                throw new PortalException(packet.statusCode, packet.errorMessage);
        } catch (ServerException e) {
            throw new PortalException(e.getErrorCode(), e.getMessage());
        } finally {
            if (req != null) {
                pool.pushServerRequest(req);
            }
        }
    }


    /**
     * Runs one BpexpdateCommandBuilder command per image, in array order, on the same request. It
     * stops at the first non-zero status with CatalogPortalException, so the later images are not
     * processed. Only after every image succeeds does the command from buildNbdeleteCommand run
     * once, and its failure is a plain PortalException. An empty array skips straight to that
     * final command.
     */
    public void expireImages(ImageMetadataInfo[] aImageMetaDataInfo, String aMasterServerName) throws CatalogPortalException, PortalException {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest req = null;
        ServerRequestPacket packet = null;
        try {
            req = pool.popServerRequest();
            for (int i = 0; i < aImageMetaDataInfo.length; i++) {
                String cmd = BpexpdateCommandBuilder.buildBpexpdateCommand(aImageMetaDataInfo[i], aMasterServerName);
                packet = req.execCommand(cmd, true);
                if (packet.statusCode != 0)
                    throw new CatalogPortalException(packet.statusCode, packet.errorMessage);
            }
            String cmd = BpexpdateCommandBuilder.buildNbdeleteCommand();
            packet = req.execCommand(cmd, true);
            if (packet.statusCode != 0)
                throw new PortalException(packet.statusCode, packet.errorMessage);
        } catch (ServerException e) {
            throw new PortalException(e.getErrorCode(), e.getErrorMsg());
        } finally {
            if (req != null) {
                pool.pushServerRequest(req);
            }
        }
    }

    /**
     * Issues one set-primary-copy command per image, in array order, on one request. It stops at
     * the first non-zero status with CatalogPortalException after the earlier commands have
     * already run. An empty array runs no command.
     */
    public void setPrimaryCopy(ImageMetadataInfo[] aImageMetaDataInfo, String aMasterServerName) throws CatalogPortalException, PortalException {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest req = null;
        ServerRequestPacket packet = null;
        try {
            req = pool.popServerRequest();
            for (int i = 0; i < aImageMetaDataInfo.length; i++) {
                String cmd = BpduplicateCommandBuilder.buildSetPrimaryCopyCommand(aImageMetaDataInfo[i], aMasterServerName);
                packet = req.execCommand(cmd, true);
                if (packet.statusCode != 0)
                    throw new CatalogPortalException(packet.statusCode, packet.errorMessage);
            }
        } catch (ServerException e) {
            throw new PortalException(e.getErrorCode(), e.getMessage());
        } finally {
            if (req != null) {
                pool.pushServerRequest(req);
            }
        }
    }

    /**
     * Picks a log name with the Import1- prefix, creates that log through createLogFile, then
     * starts the command built from importInfo and the log path in the background. A launch
     * failure is a CatalogPortalException, while a ServerException becomes a PortalException.
     */
    public void doPhase1Import(Phase1ImportInfo importInfo) throws PortalException, CatalogPortalException {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest req = null;
        ServerRequestPacket packet = null;
        try {
            req = pool.popServerRequest();

            String logPath = getLogPath(req, "Import1-");
            createLogFile(req, logPath);
            String cmd = BpimportCommandBuilder.buildImportPhase1Command(importInfo, logPath);

            packet = req.execInBackground(cmd);
            if (packet.statusCode != 0)
                throw new CatalogPortalException(packet.statusCode, packet.errorMessage);
        } catch (ServerException e) {
            throw new PortalException(e.getErrorCode(), e.getErrorMsg());
        } finally {
            if (req != null) {
                pool.pushServerRequest(req);
            }
        }
    }

    /**
     * A name failing isPlainFileName returns false before any server contact. The builder receives
     * the log directory and the PC flag. If it returns null, no command runs, and that case and a
     * non-zero status both yield false rather than an exception. Only a ServerException is thrown,
     * as PortalException.
     */
    public boolean deleteResult(String aLogFileName) throws PortalException {
        if (!isPlainFileName(aLogFileName)) {
            return false;
        }
        ServerRequestPacket packet = null;
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest req = null;
        try {
            req = pool.popServerRequest();
            String cmd = null;
            String nbLogPath = req.getNbLogPath();
            boolean isPC = req.getPC();

            cmd = DeleteResultCommandBuilder.buildDeleteResultCommand(aLogFileName, nbLogPath, isPC);

            if (cmd != null) {
                packet = req.execCommand(cmd, false);
            }

        } catch (ServerException e) {
            throw new PortalException(e.getErrorCode(), e.getErrorMsg());
        } finally {
            if (req != null) {
                pool.pushServerRequest(req);
            }
        }
        if (packet == null || packet.statusCode != 0)
            return false;
        return true;
    }

    /**
     * Reads the whole log when isFullLogFile is set, otherwise the range given by readFile's extra
     * arguments 1 and 15. The status is printed to the debug output before it is checked. A
     * rejected name or a non-zero status returns null.
     */
    public String[] refreshLogFile(boolean isFullLogFile, String logFileName) throws PortalException {
        ServerRequest req = null;
        ServerRequestPool pool = ServerRequestPool.getInstance();
        String[] logContent = null;
        if (!isPlainFileName(logFileName)) {
            return logContent;
        }
        try {
            req = pool.popServerRequest();
            String nbLogPath = req.getNbLogPath();
            ServerRequestPacket pkt = null;
            if (isFullLogFile) {
                pkt = req.readFile(nbLogPath + logFileName);
            } else {
                pkt = req.readFile(nbLogPath + logFileName, 1, 15);
            }
            vrts.common.utilities.Debug.println("Status is " + pkt.statusCode + " - " + pkt.errorMessage);
            if (pkt.statusCode == 0) {
                logContent = pkt.dataFromServer;
            }
        } catch (ServerException e) {
            throw new PortalException(e.getErrorCode(), e.getErrorMsg());
        } finally {
            if (req != null) {
                pool.pushServerRequest(req);
            }
        }
        return logContent;
    }

    /**
     * Rejects null, empty, any name containing a forward or back slash, and the dot entries. For
     * example, "a.log" passes, while "../a.log", "sub\a.log" and ".." fail. The name is therefore
     * always a single entry appended directly to the log directory path.
     */
    private static boolean isPlainFileName(String name) {
        return name != null && name.length() > 0
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0
                && !name.equals(".") && !name.equals("..");
    }

    /**
     * The display name comes from LogFileUtility.getFileName, the creation date is parsed from
     * that name, and the last-update time comes from the file's attributes, at one extra pool
     * request per file. When getFileName returns null, that slot stays null, so callers must
     * expect null entries. With no matching logs the whole result is null.
     */
    public LogFileInfo[] fetchLogFileList() throws PortalException {
        String[] logList = getLogFileList();
        LogFileInfo[] actlogFiles = null;
        if (logList != null) {
            actlogFiles = new LogFileInfo[logList.length];
            for (int i = 0; i < logList.length; i++) {
                String displayFileName = LogFileUtility.getFileName(logList[i]);
                if (displayFileName != null) {
                    Date creation = getLogFilesCreationDate(displayFileName);
                    Date lastUpdate = getLogFilesLastUpdateTime(logList[i]);
                    actlogFiles[i] = new LogFileInfo(displayFileName, creation, lastUpdate);
                }
            }
        }
        return actlogFiles;
    }

    /**
     * Only IDs whose parsed dependent list is non-empty are kept, so an ID without dependents is
     * absent from the map rather than mapped to an empty list. Any non-zero status throws
     * PortalException and the partial map is dropped. An empty input list returns an empty map.
     */
    public Map<String, List<String>> listDependentImages(List<String> imageIds) throws PortalException {
        Map<String, List<String>> resultMap = new HashMap<String, List<String>>();
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest req = null;
        try {
            req = pool.popServerRequest();
            for (String imageId : imageIds) {
                String listCommand = BpimagelistCommandBuilder.buildBpimagelistToListDependentImages(imageId);
                ServerRequestPacket packet = req.execCommand(listCommand, true);
                if (packet.statusCode == 0) {
                    List<String> dependentImages = BpimagelistCommandParser.parseDependentImages(packet.dataFromServer);
                    if (dependentImages.size() > 0) {
                        resultMap.put(imageId, dependentImages);
                    }
                } else {
                    throw new PortalException(packet.statusCode, packet.errorMessage);
                }
            }
            return resultMap;
        } catch (ServerException e) {
            throw new PortalException(e);
        } finally {
            pool.pushServerRequest(req);
        }
    }

    /**
     * When the attribute record has exactly 6 fields, field 4 is parsed as milliseconds since the
     * epoch. Another field count or a non-zero status returns null. A non-numeric field throws
     * NumberFormatException, which is not caught here.
     */
    private Date getLogFilesLastUpdateTime(String fullLogFileName) throws PortalException {
        String lastUpdate = LocalizedConstants.LB_Unknown;
        Date lastUpdateDate = null;
        ServerRequest req = null;
        ServerRequestPool pool = ServerRequestPool.getInstance();
        try {
            req = pool.popServerRequest();
            ServerRequestPacket packet = req.getFileAttr(fullLogFileName);
            if (packet.statusCode == 0) {
                IndexedString attributes = new IndexedString(packet.dataFromServer[0]);
                if (attributes.getNumberOfElements() == CatalogConstants.FILE_ATTRIBUTE_COUNT) {
                    lastUpdate = attributes.getStringAtIndex(CatalogConstants.LAST_UPDATE_INDEX);
                    lastUpdateDate = new Date(Long.parseLong(lastUpdate));
                }
            }
        } catch (ServerException e) {
            throw new PortalException(e.getErrorCode(), e.getErrorMsg());
        } finally {
            if (req != null) {
                pool.pushServerRequest(req);
            }
        }
        return lastUpdateDate;
    }


    /**
     * Everything after the first hyphen is parsed with the pattern yyyyMMddHHmmss in the default
     * locale. DateFormat.parse reads from the start and need not consume the whole text, so
     * trailing text such as .log does not fail the parse. A name without a hyphen, or text that
     * does not fit the pattern, returns null, and the parse error only goes to the debug output.
     */
    private Date getLogFilesCreationDate(String logFile) {
        Date creation = null;
        String strCreationDate = null;
        int i = logFile.indexOf("-");
        if (i != -1) {
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
            try {
                strCreationDate = logFile.substring(i + 1);
                creation = df.parse(strCreationDate);
            } catch (ParseException e) {
                vrts.common.utilities.Debug.println(e.getMessage());
            }
        }
        return creation;
    }

    /**
     * Keeps listing lines ending in .log whose text contains Dup, Ver or Imp. Each kept line
     * becomes the log directory plus the text after its last space, so a line ending in "
     * xDup.log" yields nbLogPath + "xDup.log". Returns null when the listing fails or nothing
     * matches, never an empty array.
     */
    private String[] getLogFileList() throws PortalException {
        String[] logFiles = null;
        ServerRequestPacket packet = null;
        ServerRequest req = null;
        String nbLogPath = null;
        ServerRequestPool pool = ServerRequestPool.getInstance();
        try {
            req = pool.popServerRequest();
            nbLogPath = req.getNbLogPath();
            packet = req.getDirectoryList(nbLogPath, false);
            if (packet != null && packet.statusCode == 0) {
                Vector tempVect = new Vector(packet.dataFromServer.length);
                for (int i = 0; i < packet.dataFromServer.length; i++) {
                    String logFile = packet.dataFromServer[i];
                    if (logFile.endsWith(".log") &&
                            (logFile.indexOf("Dup") != -1 ||
                                    logFile.indexOf("Ver") != -1 ||
                                    logFile.indexOf("Imp") != -1)) {
                        // the file name follows the last space of the listing line
                        int spaceIdx = logFile.lastIndexOf(" ");
                        if (spaceIdx != -1) {
                            String fileName = logFile.substring(spaceIdx + 1);
                            tempVect.addElement(nbLogPath + fileName);
                        }
                    }
                }
                tempVect.trimToSize();
                if (tempVect.size() > 0) {
                    logFiles = new String[tempVect.size()];
                    tempVect.copyInto(logFiles);
                }
            }
        } catch (ServerException e) {
            throw new PortalException(e.getErrorCode(), e.getErrorMsg());
        } finally {
            if (req != null) {
                pool.pushServerRequest(req);
            }
        }
        return logFiles;
    }

    /**
     * The result of generateLogFileName(s) is stored in the shared static LogFileUtility.fileName,
     * and the path is built as log directory + "jbp" + that name + ".log". Any existing file at
     * that path is removed first, with erase on a PC server and rm otherwise, and the removal
     * status is ignored. The method is synchronized because it writes and then reads that static
     * field. If getNbLogPath throws, the result stays /tmp/; if only the removal throws, the built
     * path is still returned.
     */
    public synchronized static String getLogPath(ServerRequest req, String s) {
        String logPath = "/tmp/";
        try {
            LogFileUtility.fileName = LogFileUtility.generateLogFileName(s);
            logPath = req.getNbLogPath() + "jbp" + LogFileUtility.fileName + ".log";
            if (req.getPC()) {
                req.execCommand("erase \"" + logPath + "\"", false);
            } else {
                req.execCommand("rm " + logPath, false);
            }
        } catch (ServerException se) {
        }
        return (new String(logPath));
    }
}
