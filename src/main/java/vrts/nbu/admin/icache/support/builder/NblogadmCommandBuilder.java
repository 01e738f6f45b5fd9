/*
 * Builds the command-line strings for the nblogadm tool, one per action, aimed at a given master
 * server; it runs nothing itself. Every public builder starts from the same quoted executable
 * path, adds "-M" with the master server name and an "--action" keyword, then appends options
 * taken from plain arguments or a summary object. Caller values go through quoteArg or
 * Util.getShellSafeString before they are appended, while ints, durations and epoch seconds are
 * appended as they are. Private helpers join host lists with commas, build the "--hostandlog" and
 * "--collectdir" arguments, trim a trailing backslash from directories and turn dates into
 * seconds. The builders keep nothing between calls, so they can be called in any order.
 */
package vrts.nbu.admin.icache.support.builder;

import java.text.SimpleDateFormat;
import java.util.Date;

import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.support.dto.CollectLogSummaryInfo;
import vrts.nbu.admin.icache.support.dto.HostLogLocation;
import vrts.nbu.admin.icache.support.dto.NbsuSummaryInfo;
import vrts.nbu.admin.icache.support.dto.SummaryInfo;
import vrts.nbu.admin.icache.support.dto.UploadEvidenceSummaryInfo;

public class NblogadmCommandBuilder extends AbstractCommandBuilder {
  private static final String COMMAND_NBLOGADM = "nblogadm";
  private static String debugHeader = "NblogadmCommandBuilder->";
  /**
   * Computed once when the class loads: the prefix from getBinSupportCmdPath plus the tool name,
   * wrapped in double quotes and followed by a space. Builders then add " -M ", so the command
   * text has two spaces before -M.
   */
  private static final String COMMAND_NBLOGADM_WITH_FULLPATH = "\""
      + getBinSupportCmdPath() + COMMAND_NBLOGADM + "\" ";

  /**
   * String.valueOf lets any object, such as a numeric id, be passed. A null value becomes the text
   * "null" instead of throwing, and that text is then passed to Util.getShellSafeString.
   */
  private static String quoteArg(Object value) {
    return Util.getShellSafeString(String.valueOf(value));
  }

  public static String buildNblogadmListCasesCommand(String masterServerName) {
    return COMMAND_NBLOGADM_WITH_FULLPATH + " -M " + quoteArg(masterServerName)
        + " --action listcases";
  }

  public static String buildNblogadmListCategoriesCommand(
      String masterServerName) {
    return COMMAND_NBLOGADM_WITH_FULLPATH + " -M " + quoteArg(masterServerName)
        + " --action listcategories";
  }

  public static String buildNblogadmJobDetailCommand(String masterServerName,
      int jobId) {
    // jobId is an int, so it is appended directly and does not go through quoteArg.
    return COMMAND_NBLOGADM_WITH_FULLPATH + " -M " + quoteArg(masterServerName)
        + " --action jobdetail --jobid " + jobId;
  }

  public static String buildNblogadmCaseDetailCommand(String masterServerName,
      String recordId) {
    return COMMAND_NBLOGADM_WITH_FULLPATH + " -M " + quoteArg(masterServerName)
        + " --action casedetail --recid " + quoteArg(recordId);
  }

  public static String buildNblogadmCreateNewRecordCommand(
      String masterServerName, String recordId, String description) {
    StringBuffer sb = new StringBuffer();
    sb.append(COMMAND_NBLOGADM_WITH_FULLPATH + " -M " + quoteArg(masterServerName)
        + " --action createrecord --recid ");
    sb.append(quoteArg(recordId));
    // description must not be null, because trim is called on it. A blank or whitespace-only
    // description leaves out --desc, but a non-blank one is passed untrimmed.
    if (description.trim().length() > 0)
      sb.append(" --desc " + Util.getShellSafeString(description));
    return sb.toString();
  }

  public static String buildNblogadmDeleteRecordCommand(
      String masterServerName, String recordId) {
    return COMMAND_NBLOGADM_WITH_FULLPATH + " -M " + quoteArg(masterServerName)
        + " --action removecase --recid " + quoteArg(recordId);
  }

  public static String buildNblogadmEnableLogCommand(String masterServerName,
      SummaryInfo enableLogInfo) {
    StringBuffer sb = new StringBuffer();
    sb.append(COMMAND_NBLOGADM_WITH_FULLPATH + " -M " + quoteArg(masterServerName)
        + " --action enablelogging --recid ");
    sb.append(quoteArg(enableLogInfo.getId()));
    // Adds one --hostandlog argument for each role whose enable flag is set and that has hosts
    // selected. If no role qualifies, the command carries only the record id.
    sb.append(getHostAndLogString(enableLogInfo));
    return sb.toString();
  }

  public static String buildNblogadmResetLogCommand(String masterServerName,
      String recordId) {
    StringBuffer sb = new StringBuffer();
    sb.append(COMMAND_NBLOGADM_WITH_FULLPATH + " -M " + quoteArg(masterServerName)
        + " --action resetlogging --recid ");
    sb.append(quoteArg(recordId));
    return sb.toString();
  }

  public static String buildNblogadmDisableLogCommand(String masterServerName,
      String recordId) {
    StringBuffer sb = new StringBuffer();
    sb.append(COMMAND_NBLOGADM_WITH_FULLPATH + " -M " + quoteArg(masterServerName)
        + " --action disablelogging --recid ");
    sb.append(quoteArg(recordId));
    return sb.toString();
  }

  public static String buildNblogadmCollectUploadLogCommand(
      String masterServerName, CollectLogSummaryInfo colLogInfo) {
    StringBuffer sb = new StringBuffer();
    sb.append(COMMAND_NBLOGADM_WITH_FULLPATH + " -M " + quoteArg(masterServerName)
        + " --action collectlogs --recid ");
    sb.append(quoteArg(colLogInfo.getId()));
    sb.append(" --targetdir ");
    // The target directory loses one trailing backslash before it is passed on, so "D:\stage\"
    // becomes "D:\stage".
    sb.append(quoteArg(getFormattedDirPath(colLogInfo.getTargetDirPath())));

    if (colLogInfo.isCollectNbsu())
      sb.append(" --runnbsu ");

    // duration mode: 0 = all logs, 1 = last duration, 2 = start/end period
    if (colLogInfo.getLogDurationMode() == 0)
      sb.append(" --all-logs ");
    else if (colLogInfo.getLogDurationMode() == 1) {
      // In mode 1 the value from getDuration is appended as is, with no unit and no quoting. Any
      // mode other than 0, 1 or 2 adds no time-range option at all.
      sb.append(" --duration ");
      sb.append(colLogInfo.getDuration());
    } else if (colLogInfo.getLogDurationMode() == 2) {
      sb.append(" --start ");
      // Start and end are sent as whole seconds since the epoch, and both dates must be non-null
      // in this mode.
      sb.append(getTimeInSecs(colLogInfo.getStartDate()));

      sb.append(" --end ");
      sb.append(getTimeInSecs(colLogInfo.getEndDate()));
    }

    HostLogLocation[] hostlogLocationlist = colLogInfo.getLogLocationList();
    // A null or empty location list adds no --collectdir options. Otherwise each entry adds one,
    // in array order.
    if ((hostlogLocationlist != null) && (hostlogLocationlist.length > 0)) {
      for (int i = 0; i < hostlogLocationlist.length; i++) {
        sb.append(getCollectDirForHost(hostlogLocationlist[i]));
      }
    }

    // The upload options are added only when an upload is requested. In that case the case id and
    // location are always sent, even when blank.
    if (colLogInfo.isUploadLog()) {
      sb.append(" --upload --supportcase ");
      sb.append(quoteArg(colLogInfo.getTitanCaseId()));
      sb.append(" --location ");
      sb.append(quoteArg(colLogInfo.getServerLocation()));

      // getUploadComment must not return null, since its length is read. An empty comment leaves
      // out --comment.
      if (colLogInfo.getUploadComment().length() > 0) {
        sb.append(" --comment ");
        sb.append(Util.getShellSafeString(colLogInfo.getUploadComment()));
      }

      if (colLogInfo.getRemoveStagingDir())
        sb.append(" --removestagedir ");
    }

    return sb.toString();
  }

  /**
   * Integer division truncates, so 1999 ms gives 1 second. A null date throws
   * NullPointerException.
   */
  private static long getTimeInSecs(java.util.Date date) {
    return date.getTime() / 1000L;
  }

  /**
   * Unlike the collect builder, this one always adds --supportcase and --location. It has no
   * time-range, NBSU or stage-directory options.
   */
  public static String buildNblogadmUploadLogCommand(String masterServerName,
      UploadEvidenceSummaryInfo uploadInfo) {
    StringBuffer sb = new StringBuffer();
    sb.append(COMMAND_NBLOGADM_WITH_FULLPATH + " -M " + quoteArg(masterServerName)
        + " --action uploadlogs --recid ");
    sb.append(quoteArg(uploadInfo.getId()));
    sb.append(" --targetdir ");
    sb.append(quoteArg(getFormattedDirPath(uploadInfo.getTargetDirPath())));

    sb.append(" --supportcase ");
    sb.append(quoteArg(uploadInfo.getTitanCaseId()));
    sb.append(" --location ");
    sb.append(quoteArg(uploadInfo.getServerLocation()));

    if (uploadInfo.getUploadComment().length() > 0) {
      sb.append(" --comment ");
      sb.append(Util.getShellSafeString(uploadInfo.getUploadComment()));
    }

    return sb.toString();
  }

  public static String buildNblogadmValidateHostCommand(
      String masterServerName, String[] masterList, String[] mediaList,
      String[] clientList) {
    StringBuffer sb = new StringBuffer();
    String hostAndLogs = getHostAndLogString(masterList, mediaList, clientList);
    // When all three lists are null or empty, the result is the empty string rather than a bare
    // validhosts command, so callers must check for it before running.
    if (!hostAndLogs.equals("")) {
      sb.append(COMMAND_NBLOGADM_WITH_FULLPATH + " -M " + quoteArg(masterServerName)
          + " --action validhosts ");
      sb.append(hostAndLogs);
    }
    return sb.toString();
  }

  private static String getCollectDirForHost(HostLogLocation hostlogLocation) {
    StringBuffer sb = new StringBuffer();
    sb.append(" --collectdir ");
    // Host and trimmed path are joined with a colon into one argument. For example, host "mh1" and
    // path "C:\logs\" give "mh1:C:\logs".
    sb.append(quoteArg(hostlogLocation.getHost() + ":"
        + getFormattedDirPath(hostlogLocation.getLogLocation())));
    return sb.toString();
  }

  private static String getFormattedDirPath(String inputPath) {
    String retPath = inputPath;
    // Only one trailing backslash is removed, so a path ending in two keeps one. Forward slashes
    // are left alone, and a null path throws.
    if (retPath.endsWith("\\")) {
      retPath = retPath.substring(0, inputPath.length() - 1);
    }
    return retPath;
  }

  private static String getFormatedDateString(java.util.Date date) {

    StringBuffer dateString = new StringBuffer();

    SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy-hh:mm:ss");
    String strDate = formatter.format(date);

    dateString.append(strDate);
    return dateString.toString();
  }

  public static String buildNblogadmCollectUploadNbsuCommand(
      String masterServerName, NbsuSummaryInfo nbsuInfo) {
    StringBuffer sb = new StringBuffer();
    sb.append(COMMAND_NBLOGADM_WITH_FULLPATH + " -M " + quoteArg(masterServerName)
        + " --action collectnbsu --recid ");
    sb.append(quoteArg(nbsuInfo.getId()));

    // Here the host arguments come before --targetdir, whereas the log-collection command puts the
    // target directory first.
    sb.append(getHostAndLogStringForNbsu(nbsuInfo));

    sb.append(" --targetdir ");
    sb.append(quoteArg(getFormattedDirPath(nbsuInfo.getTargetDirPath())));

    if (nbsuInfo.isUploadLog()) {
      sb.append(" --upload --supportcase ");
      sb.append(quoteArg(nbsuInfo.getTitanCaseId()));
      sb.append(" --location ");
      sb.append(quoteArg(nbsuInfo.getServerLocation()));

      if (nbsuInfo.getUploadComment().length() > 0) {
        sb.append(" --comment ");
        sb.append(Util.getShellSafeString(nbsuInfo.getUploadComment()));
      }

      if (nbsuInfo.getRemoveStagingDir())
        sb.append(" --removestagedir ");
    }

    return sb.toString();
  }

  /**
   * Uses the same duration-mode handling as the collect builder. It adds no directories, host
   * lists or upload options.
   */
  public static String buildCalcLogSizeCommand(String masterServerName,
      CollectLogSummaryInfo colLogInfo) {
    StringBuffer sb = new StringBuffer();
    sb.append(COMMAND_NBLOGADM_WITH_FULLPATH + " -M " + quoteArg(masterServerName)
        + " --action calclogsize --recid " + quoteArg(colLogInfo.getId()));

    // duration mode: 0 = all logs, 1 = last duration, 2 = start/end period
    if (colLogInfo.getLogDurationMode() == 0)
      sb.append(" --all-logs ");
    else if (colLogInfo.getLogDurationMode() == 1) {
      sb.append(" --duration ");
      sb.append(colLogInfo.getDuration());
    } else if (colLogInfo.getLogDurationMode() == 2) {
      sb.append(" --start ");
      sb.append(getTimeInSecs(colLogInfo.getStartDate()));

      sb.append(" --end ");
      sb.append(getTimeInSecs(colLogInfo.getEndDate()));
    }
    return sb.toString();
  }

  public static String buildRecalcLogSizeCommandForGivenHost_Location(
      String masterServerName, String recordId,
      HostLogLocation[] hostLocation_List) {
    StringBuffer sb = new StringBuffer();
    // A null or empty list returns the empty string rather than a calcfreespace command with no
    // directories.
    if ((hostLocation_List != null) && (hostLocation_List.length > 0)) {
      sb.append(COMMAND_NBLOGADM_WITH_FULLPATH + " -M " + quoteArg(masterServerName)
          + " --action calcfreespace --recid " + quoteArg(recordId));
      for (int i = 0; i < hostLocation_List.length; i++) {
        sb.append(" --collectdir ");
        sb.append(quoteArg(hostLocation_List[i].getHost() + ":"
            + getFormattedDirPath(hostLocation_List[i].getLogLocation())));
      }
    }
    return sb.toString();
  }

  public static String buildNblogadmCancelOperationCommand(
      String masterServerName, String recordId) {
    StringBuffer sb = new StringBuffer();
    sb.append(COMMAND_NBLOGADM_WITH_FULLPATH + " -M " + quoteArg(masterServerName)
        + " --action cancelrequest --recid " + quoteArg(recordId));
    return sb.toString();
  }

  public static String buildCheckFreeSpaceCommand(String masterServerName) {
    StringBuffer sb = new StringBuffer();
    sb.append(COMMAND_NBLOGADM_WITH_FULLPATH + " -M " + quoteArg(masterServerName)
        + " --action showdiskspace ");
    return sb.toString();
  }

  /**
   * Each role whose list joins to non-empty text adds a "--hostandlog ROLE:h1,h2@nbsu" argument,
   * in master, media, client order. Roles with null or empty lists are skipped.
   */
  private static String getHostAndLogStringForNbsu(NbsuSummaryInfo summ_Inf) {
    StringBuffer sb = new StringBuffer();

    String masterString = getCommaSeperatedStringFromArray(summ_Inf
        .getMasterList());
    if (!masterString.equals("")) {
      sb.append(" --hostandlog ");
      sb.append(quoteArg("MASTER" + ":" + masterString + "@nbsu"));
    }

    String mediaString = getCommaSeperatedStringFromArray(summ_Inf
        .getMediaList());
    if (!mediaString.equals("")) {
      sb.append(" --hostandlog ");
      sb.append(quoteArg("MEDIA" + ":" + mediaString + "@nbsu"));
    }

    String clientString = getCommaSeperatedStringFromArray(summ_Inf
        .getClientList());
    if (!clientString.equals("")) {
      sb.append(" --hostandlog ");
      sb.append(quoteArg("CLIENT" + ":" + clientString + "@nbsu"));
    }
    return sb.toString();
  }

  /**
   * Works like the NBSU variant but adds no "@" suffix. Each non-empty role list becomes one
   * "ROLE:h1,h2" argument for host validation.
   */
  private static String getHostAndLogString(String[] perList,
      String[] medList, String[] cliList) {
    StringBuffer sb = new StringBuffer();

    String masterString = getCommaSeperatedStringFromArray(perList);
    if (!masterString.equals("")) {
      sb.append(" --hostandlog ");
      sb.append(quoteArg("MASTER" + ":" + masterString));
    }

    String mediaString = getCommaSeperatedStringFromArray(medList);
    if (!mediaString.equals("")) {
      sb.append(" --hostandlog ");
      sb.append(quoteArg("MEDIA" + ":" + mediaString));
    }

    String clientString = getCommaSeperatedStringFromArray(cliList);
    if (!clientString.equals("")) {
      sb.append(" --hostandlog ");
      sb.append(quoteArg("CLIENT" + ":" + clientString));
    }

    return sb.toString();
  }

  private static String getHostAndLogString(SummaryInfo summ_Inf) {
    StringBuffer sb = new StringBuffer();
    // A role contributes only when its enable flag is true and getHostString returns text, which
    // requires at least one selected host.
    if (summ_Inf.isMaster_enableLog()) {
      String masterString = getHostString(summ_Inf.getMs_selHost(), summ_Inf
          .getMs_SelCategoryKey(), summ_Inf.getMs_selAddnProcesses());

      if (!masterString.equals("")) {
        sb.append(" --hostandlog ");
        sb.append(quoteArg("MASTER" + ":" + masterString));
      }
    }
    if (summ_Inf.isMedia_enableLog()) {
      String mediaString = getHostString(summ_Inf.getMes_selHost(), summ_Inf
          .getMes_SelCategoryKey(), summ_Inf.getMes_selAddnProcesses());

      if (!mediaString.equals("")) {
        sb.append(" --hostandlog ");
        sb.append(quoteArg("MEDIA" + ":" + mediaString));
      }
    }
    if (summ_Inf.isClient_enableLog()) {
      String clientString = getHostString(summ_Inf.getClient_selHost(), summ_Inf
          .getClient_SelCategoryKey(), summ_Inf.getClient_selAddnProcesses());
      if (!clientString.equals("")) {
        sb.append(" --hostandlog ");
        sb.append(quoteArg("CLIENT" + ":" + clientString));
      }
    }
    return sb.toString();
  }

  /**
   * Produces "hosts@keys[,extra]". For example, hosts {"a","b"}, keys {"k1"} and extra "p" give
   * "a,b@k1,p". With no keys the result is "a,b@p", and with neither it is "a,b@", keeping the
   * bare at-sign.
   */
  private static String getHostString(String[] host, String[] productKeys,
      String addnlProcess) {
    StringBuffer sb = new StringBuffer();

    if (host == null || host.length == 0) {
      return "";
    }
    sb.append(getCommaSeperatedStringFromArray(host));
    sb.append("@");
    String productKeyFlag = getCommaSeperatedStringFromArray(productKeys);
    sb.append(productKeyFlag);
    if ((addnlProcess != null) && (addnlProcess.length() > 0)) {
      // The comma is added only when keys are present, so the text after "@" never starts with a
      // comma.
      if (!productKeyFlag.equals(""))
        sb.append(",");
      sb.append(addnlProcess);
    }
    return sb.toString();
  }

  private static String getCommaSeperatedStringFromArray(String[] array) {
    return getSeparatorSpecifiedStringFromArray(array, ",");
  }

  /**
   * A null or empty array yields "", and a null element is appended as "null". The separator goes
   * only between elements, so {"x","y","z"} gives "x,y,z" with no trailing comma.
   */
  private static String getSeparatorSpecifiedStringFromArray(String[] array,
      String separator) {
    StringBuilder sb = new StringBuilder();
    if (array == null) {
      return "";
    }

    int len = array.length;
    for (int i = 0; i < len; i++) {
      sb.append(array[i]);
      if (i != len - 1) {
        sb.append(separator);
      }
    }
    return sb.toString();
  }
}
