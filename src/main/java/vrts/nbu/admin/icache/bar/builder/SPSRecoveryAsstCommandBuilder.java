/*
 * Assembles the command line for the SPSRecoveryAsst program from values set on the builder. The
 * constructor and the counted setters each bump a shared counter, and buildCommand refuses to
 * build until that counter reaches nine, so all settings must be made before the call. The output
 * starts with the quoted program path and picks either an object file or a SharePoint object. It
 * then adds dates, hosts, keep and progress log options, followed by optional redirection, nomount
 * and release-version flags in a fixed order.
 */
package vrts.nbu.admin.icache.bar.builder;

import java.text.ParseException;

import vrts.nbu.admin.icache.AbstractBuilder;
import vrts.nbu.admin.icache.AbstractCommandBuilder;

public class SPSRecoveryAsstCommandBuilder extends AbstractCommandBuilder {

    private static final String COMMAND_SPSRECOVERYASST = "SPSRecoveryAsst";

    private Long startDate;
    private Long endDate;
    private String sharePointObject;
    private String sourceClient;
    private String destinationClient;
    private String masterServer;
    private String logFileName;
    private String redirectionHost;
    private String redirectionVirtualServer;
    /**
     * Written after --spsrediroptions only when both redirection host and virtual server are set;
     * defaults to 0.
     */
    private int spsrediroptions;
    private boolean mountDB;
    /**
     * Separator placed after most tokens; doubleQuote below wraps only the redirection virtual
     * server, while other quoted values use the quote string from AbstractBuilder.
     */
    private char whiteSpace = ' ';
    private char doubleQuote = '"';
    /**
     * Counts setter calls rather than distinct fields: the constructor adds three, and calling one
     * counted setter twice adds two, so repeats can satisfy the minimum.
     */
    private int setParamCount = 0;
    /**
     * Threshold checked by buildCommand; on top of the constructor's three, six more counted
     * setter calls are needed.
     */
    private final int minParamCount = 9;
    /**
     * When non-null, replaces the SharePoint object in the command with --object_file, so
     * sharePointObject is then ignored.
     */
    private String spsRestoreFileName = null;
    /**
     * Written after --spsverkeep, and only when releaseVersionCompatible is true.
     */
    private int versionEnabledOverwrite;
    private boolean versionReleaseLock;
    private boolean preserveIIS;
    private boolean restoreRecentVersion;
    private boolean includeSecInfo;
    private boolean overWrite;
    /**
     * Gates the ignore-lock, preserve-IIS, version-keep, current-version and restore-security
     * options; when false none of them are emitted.
     */
    private boolean releaseVersionCompatible;

    /**
     * Routes through the counted setters, so a new builder already has a count of three.
     */
    public SPSRecoveryAsstCommandBuilder(String sourceClient, String destinationClient, String masterServer) {
        setSourceClient(sourceClient);
        setDestinationClient(destinationClient);
        setMasterServer(masterServer);
    }

    /**
     * Not counted toward the minimum, like the other release-version and overwrite setters.
     */
    public void setReleaseVersionCompatible(boolean releaseVersionCompatible) {
        this.releaseVersionCompatible = releaseVersionCompatible;
    }

    public int getVersionEnabledOverWrite() {
        return versionEnabledOverwrite;
    }

    public void setVersionEnabledOverWrite(int versionEnabledOverwrite) {
        this.versionEnabledOverwrite = versionEnabledOverwrite;
    }

    public boolean getVersionReleaseLock() {
        return versionReleaseLock;
    }

    public void setVersionReleaseLock(boolean versionReleaseLock) {
        this.versionReleaseLock = versionReleaseLock;
    }

    public boolean getPreserveIIS() {
        return preserveIIS;
    }

    public void setPreserveIIS(boolean preserveIIS) {
        this.preserveIIS = preserveIIS;
    }

    public boolean getRestoreRecentVersion() {
        return restoreRecentVersion;
    }

    public void setRestoreRecentVersion(boolean restoreRecentVersion) {
        this.restoreRecentVersion = restoreRecentVersion;
    }

    public boolean getIncludeSecInfo() {
        return includeSecInfo;
    }

    public void setIncludeSecInfo(boolean includeSecInfo) {
        this.includeSecInfo = includeSecInfo;
    }

    public String getDestinationClient() {
        return destinationClient;
    }

    public void setDestinationClient(String destinationClient) {
        this.destinationClient = destinationClient;
        setParamCount++;
    }

    public Long getEndDate() {
        return endDate;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
        setParamCount++;
    }

    public String getLogFileName() {
        return logFileName;
    }

    public void setLogFileName(String logFileName) {
        this.logFileName = logFileName;
        setParamCount++;
    }

    public String getMasterServer() {
        return masterServer;
    }

    public void setMasterServer(String masterServer) {
        this.masterServer = masterServer;
        setParamCount++;
    }

    public String getRedirectionHost() {
        return redirectionHost;
    }

    public void setRedirectionHost(String redirectionHost) {
        this.redirectionHost = redirectionHost;
        setParamCount++;
    }

    public String getRedirectionVirtualServer() {
        return redirectionVirtualServer;
    }

    public void setRedirectionVirtualServer(String redirectionVirtualServer) {
        this.redirectionVirtualServer = redirectionVirtualServer;
        setParamCount++;
    }

    public int getSpsRediroOtions() {
        return spsrediroptions;
    }

    public void setSpsRedirOptions(int spsrediroptions) {
        this.spsrediroptions = spsrediroptions;
        setParamCount++;
    }

    public String getSharePointObject() {
        return sharePointObject;
    }

    public void setSharePointObject(String sharePointObject) {
        this.sharePointObject = sharePointObject;
        setParamCount++;
    }

    public String getSourceClient() {
        return sourceClient;
    }

    public void setSourceClient(String sourceClient) {
        this.sourceClient = sourceClient;
        setParamCount++;
    }

    public Long getStartDate() {
        return startDate;
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
        setParamCount++;
    }

    public boolean isMountDB() {
        return mountDB;
    }

    /**
     * Not counted; selects --keep 0 when true and --keep 1 when false.
     */
    public void setOverWrite(boolean overWrite) {
        this.overWrite = overWrite;
    }

    public void setMountDB(boolean mountDB) {
        this.mountDB = mountDB;
        setParamCount++;
    }

    public String buildCommand() throws ParseException {
        // With only the constructor's three counts, 3 < 9 throws; the exception's error offset
        // carries the current count.
        if (setParamCount < minParamCount) {
            throw new ParseException("Required field Count < 8", setParamCount);
        }
        String quoteString = AbstractBuilder.getQuoteString();
        StringBuffer buff = new StringBuffer();
        buff.append(quoteString);
        buff.append(getNbBinPath());
        buff.append(COMMAND_SPSRECOVERYASST);
        buff.append(quoteString);
        buff.append(whiteSpace);
        // Exactly one of --object_file or --SPSObject is written; a null sharePointObject in the
        // else branch appears as the text null, since StringBuffer appends null as that word.
        if (spsRestoreFileName != null) {
            buff.append("--object_file");
            buff.append(whiteSpace);
            buff.append(quoteString);
            buff.append(spsRestoreFileName);
            buff.append(quoteString);
            buff.append(whiteSpace);
        } else {
            buff.append("--SPSObject");
            buff.append(whiteSpace);
            buff.append(quoteString);
            buff.append(sharePointObject);
            buff.append(quoteString);
            buff.append(whiteSpace);
        }
        // Dates, clients and master are appended unquoted; a null Long or String here also appears
        // as null.
        buff.append("--start_date");
        buff.append(whiteSpace);
        buff.append(startDate);
        buff.append(whiteSpace);
        buff.append("--end_date");
        buff.append(whiteSpace);
        buff.append(endDate);
        buff.append(whiteSpace);
        buff.append("--clientname");
        buff.append(whiteSpace);
        buff.append(sourceClient);
        buff.append(whiteSpace);
        buff.append("--desthost");
        buff.append(whiteSpace);
        buff.append(destinationClient);
        buff.append(whiteSpace);
        buff.append("--master");
        buff.append(whiteSpace);
        buff.append(masterServer);
        buff.append(whiteSpace);
        // The leading space in this literal follows the separator already appended, giving two
        // spaces before --keep; for example overWrite false yields "--master m  --keep 1
        // --progresslog".
        buff.append(" --keep");
        if (overWrite)
            buff.append(" 0 ");
        else
            buff.append(" 1 ");
        // The log name is given a .log suffix inside the quotes, so a name of restore becomes
        // restore.log.
        buff.append("--progresslog");
        buff.append(whiteSpace);
        buff.append(quoteString);
        buff.append(logFileName);
        buff.append(".log");
        buff.append(quoteString);
        buff.append(whiteSpace);
        // Both the host and the virtual server must be non-null for any redirection option,
        // including spsrediroptions, to appear.
        if (redirectionHost != null && redirectionVirtualServer != null) {
            buff.append("--redirection_host");
            buff.append(whiteSpace);
            buff.append(redirectionHost);
            buff.append(whiteSpace);
            buff.append("--redirection_virtual_server");
            buff.append(whiteSpace);
            buff.append(doubleQuote);
            buff.append(redirectionVirtualServer);
            buff.append(doubleQuote);
            buff.append(whiteSpace);
            buff.append("--spsrediroptions");
            buff.append(whiteSpace);
            buff.append(spsrediroptions);
            buff.append(whiteSpace);
        }
        // Written without a trailing separator, so each later flag prepends its own space instead.
        if (!mountDB) {
            buff.append("--nomount 1");
        }

        // Inside this block only --spsverkeep is unconditional; with every flag true the tail
        // reads --spsignorelock --spspreserveiis --spsverkeep N --spscurver --spsrestoresecurity.
        if (releaseVersionCompatible) {
            if (versionReleaseLock) {
                buff.append(whiteSpace);
                buff.append("--spsignorelock");
            }
            if (preserveIIS) {
                buff.append(whiteSpace);
                buff.append("--spspreserveiis");
            }

            buff.append(whiteSpace);
            buff.append("--spsverkeep");
            buff.append(whiteSpace);
            buff.append(versionEnabledOverwrite);

            if (restoreRecentVersion) {
                buff.append(whiteSpace);
                buff.append("--spscurver");
            }
            if (includeSecInfo) {
                buff.append(whiteSpace);
                buff.append("--spsrestoresecurity");
            }
        }

        return buff.toString();
    }

    public String getSpsRestoreFileName() {
        return spsRestoreFileName;
    }

    public void setSpsRestoreFileName(String spsRestoreFileName) {
        this.spsRestoreFileName = spsRestoreFileName;
        // Counts toward the minimum even though it replaces the SharePoint object, so setting both
        // adds two.
        setParamCount++;
    }

}
