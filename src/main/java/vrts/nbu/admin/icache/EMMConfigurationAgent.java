/*
 * Builds nbemmcmd command lines under the server's admin command path, sends them with the
 * inherited sendToServer and turns each reply into a result object. The host-list read goes
 * through setServerReturnVals, which records the status code and messages in inherited state that
 * the returned ServerPacket then carries. The settings read and write do not use that state: they
 * throw PortalException when the reply is missing or has a non-zero status. Settings come back as
 * name=value lines, which parseEMMSettings folds into an EMMSettingsInfo.
 */
package vrts.nbu.admin.icache;

import java.util.Hashtable;

import javax.security.auth.Subject;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Util;

/*
 * Agent that runs nbemmcmd on the server to read the EMM host list and to
 * list and change EMM settings.
 */
public final class EMMConfigurationAgent extends Agent {
  /**
   * Setting names looked up in the name=value output of -listsettings. MEDIA_REQUEST_DELAY is read
   * as a 0/1 value and the other four as yes/no values.
   */
  private static final String DO_NOT_EJECT_STANDALONE = "DO_NOT_EJECT_STANDALONE";
  private static final String ALLOW_MULTIPLE_RETENTIONS_PER_MEDIA = "ALLOW_MULTIPLE_RETENTIONS_PER_MEDIA";
  private static final String MEDIA_REQUEST_DELAY = "MEDIA_REQUEST_DELAY";
  private static final String MUST_USE_LOCAL_DRIVE = "MUST_USE_LOCAL_DRIVE";
  private static final String DISABLE_STANDALONE_DRIVE_EXTENSIONS = "DISABLE_STANDALONE_DRIVE_EXTENSIONS";

  /** Constructor */
  EMMConfigurationAgent(Subject subject, String serverName)  {
    super(subject, serverName);
    // Prefix that debugPrint puts on this agent's debug output.
    debugHeader_ = "ICACHE.EMMConfigurationAgent-> ";
  }

  /**
   * Gets the EMM configuration settings
   *
   * @return <b>EMMConfigurationInfo</b> The ServerPacket containing the
   *         EMMConfigurationInfo Object.
   */
  public ServerPacket getEMMConfiguration() {

    EMMConfigurationInfo obj = null;
    ServerRequestPacket srp = null;
    EMMConfigurationInfo[] emmConfigInfo = null;
    StringBuffer command = new StringBuffer(100);
    // The program path is quoted so that spaces in the admin command directory do not split the
    // command. "nbemmcmd" is appended directly, so getNbAdminCmdPath must end with a separator.
    command.append("\"").append(getNbAdminCmdPath()).append("nbemmcmd\"");
    command.append(" -listhosts -brief");


    srp = sendToServer(command.toString());
    // Must run before the success check, because on success it sets messages_ to the output lines
    // that become the media server list below.
    setServerReturnVals(srp);

    if (isSuccess(srp)) {
      // Each line of the -listhosts -brief output becomes one media server entry, and this agent's
      // server name becomes the master name.
      obj = new EMMConfigurationInfo(getServerName(), messages_);
      emmConfigInfo = new EMMConfigurationInfo[1];
      emmConfigInfo[0] = obj;
    }
    // On failure the object array stays null, so callers must check the status before reading
    // objects; the status and messages come from setServerReturnVals.
    return new ServerPacket(getStatusCode(), exception_, messages_, emmConfigInfo);
  }

  /**
   * A null packet means the request never produced a reply and counts as failure; only status 0
   * counts as success.
   */
  private boolean isSuccess(ServerRequestPacket srp) {
    return srp != null && srp.statusCode == 0;
  }

  /**
   * Gets the EMM settings
   *
   * @throws PortalException
   * @return <b>EMMSettingsInfo</b>
   */
  public EMMSettingsInfo getEMMSettings(String _selectedHost, String _emmName, int _emmPort) throws PortalException {
    EMMSettingsInfo obj = null;
    ServerRequestPacket srp = null;
    String cmd = null;
    // Blocks until the server answers; a null reply becomes code -1 with the stored exception
    // text, or a null message when no exception is stored.
    cmd = getEMMListSettingsCommand(_selectedHost, _emmName, _emmPort);
    srp = sendToServer(cmd);
    if (srp == null) {
      throw new PortalException(-1, exception_ != null ? exception_.toString() : null);
    }
    if (isSuccess(srp)) {
      obj = parseEMMSettings(srp);
    } else {
      // A non-zero status is raised with the server's own code and error text, so callers never
      // receive a partially parsed result.
      throw new PortalException(srp.statusCode, srp.errorMessage);
    }
    return obj;
  }

  /**
   * Sets the EMM settings
   *
   * @param _selectedHost
   * @param _key
   * @param _value
   * @param _emmName
   * @param _emmPort
   * @throws PortalException
   */
  public void setEMMSettings(String _selectedHost, String _key, String _value, String _emmName, int _emmPort)
      throws PortalException {
    String cmd = null;
    ServerRequestPacket srp = null;
    // The key becomes a command flag, so it must be one of the setting names that nbemmcmd
    // accepts.
    cmd = getEMMChangeSettingCommand(_selectedHost, _key, _value, _emmName, _emmPort).toString();
    srp = sendToServer(cmd);
    if (srp == null) {
      throw new PortalException(-1, exception_ != null ? exception_.toString() : null);
    }
    if (!isSuccess(srp)) {
      throw new PortalException(srp.statusCode, srp.errorMessage);
    }
  }

  /**
   * Keeps the text before the first '=' as the name and the rest as the value, both trimmed. For
   * example, "MEDIA_REQUEST_DELAY = 1" has '=' at index 20 and yields the pair
   * ("MEDIA_REQUEST_DELAY", "1").
   */
  private EMMSettingsInfo parseEMMSettings(ServerRequestPacket _srp) {
    EMMSettingsInfo emmSettingsInfo = null;
    Hashtable hashTable = new Hashtable();
    int indexOfEqual;
    boolean ejectStandalone = false;
    boolean multipleRetPerMedia = false;
    boolean disableStandaloneDriveExt = false;
    boolean mediaRequestDelay = false;
    boolean mustUseLocalDrive = false;

    String element = null;

    for (int i = 0; i < _srp.dataFromServer.length; i++) {
      element = _srp.dataFromServer[i];
      if (element != null) {
        indexOfEqual = element.indexOf("=");
        // A line with no '=' (index -1) or starting with '=' (index 0) is skipped. If a name
        // repeats, the later line replaces the earlier value in the table.
        if (indexOfEqual > 0 && indexOfEqual < element.length()) {
          try {
            hashTable.put(element.substring(0, indexOfEqual).trim(), element.substring(indexOfEqual + 1).trim());
          } catch (IndexOutOfBoundsException ioobe) {
            // ignore and continue
            debugPrint("IndexOutOfBoundsException-> " + ioobe.getMessage());
          }
        }
      }
    }
    // Any setting missing from the output keeps its false default. The ejectStandalone flag holds
    // whatever the DO_NOT_EJECT_STANDALONE line says.
    if (hashTable.get(DO_NOT_EJECT_STANDALONE) != null) {
      ejectStandalone = getBooleanValue((String)hashTable.get(DO_NOT_EJECT_STANDALONE));
    }
    if (hashTable.get(MUST_USE_LOCAL_DRIVE) != null) {
      mustUseLocalDrive = getBooleanValue((String)hashTable.get(MUST_USE_LOCAL_DRIVE));
    }
    if (hashTable.get(DISABLE_STANDALONE_DRIVE_EXTENSIONS) != null) {
      disableStandaloneDriveExt = getBooleanValue((String) hashTable.get(DISABLE_STANDALONE_DRIVE_EXTENSIONS));
    }
    if (hashTable.get(ALLOW_MULTIPLE_RETENTIONS_PER_MEDIA) != null) {
      multipleRetPerMedia = getBooleanValue((String)hashTable.get(ALLOW_MULTIPLE_RETENTIONS_PER_MEDIA));
    }
    if (hashTable.get(MEDIA_REQUEST_DELAY) != null) {
      // This is the only setting read as "1"/"0" rather than yes/no.
      mediaRequestDelay = getBoolFromIntString((String)hashTable.get(MEDIA_REQUEST_DELAY));
    }
    // The argument order must match the EMMSettingsInfo constructor; every argument is a boolean,
    // so swapping two would still compile.
    emmSettingsInfo = new EMMSettingsInfo(ejectStandalone, multipleRetPerMedia, mediaRequestDelay, disableStandaloneDriveExt, mustUseLocalDrive);
    return emmSettingsInfo;
  }

  /**
   * For EMM name "m1", port 1556 and host "h1", the result ends in: -brief -listsettings -emmname
   * m1 -emmport 1556 -machinename h1.
   */
  private String getEMMListSettingsCommand(String _selectedHost, String _emmName, int _emmPort) {
    StringBuffer command = new StringBuffer(100);
    command.append("\"").append(getNbAdminCmdPath()).append("nbemmcmd\"");
    command.append(" -brief");
    command.append(" -listsettings");
    command.append(" -emmname ").append(_emmName);
    command.append(" -emmport ").append(_emmPort);
    command.append(" -machinename ").append(_selectedHost);
    return command.toString();
  }

  private String getEMMChangeSettingCommand(String _selectedHost, String _key, String _value, String _emmName, int _emmPort) {
    StringBuffer command = new StringBuffer(100);
    command.append("\"").append(getNbAdminCmdPath()).append("nbemmcmd\"");
    command.append(" -brief");
    command.append(" -changesetting");
    command.append(" -emmname ").append(_emmName);
    command.append(" -emmport ").append(_emmPort);
    command.append(" -machinename ").append(_selectedHost);
    // The key becomes the flag and the value follows it; for example, key DO_NOT_EJECT_STANDALONE
    // with value yes appends " -DO_NOT_EJECT_STANDALONE yes".
    command.append(" ").append("-").append(_key).append(" ").append(_value);
    return command.toString();
  }

  /**
   * True only when the value, after Util.removeQuotes, equals "yes" exactly under the
   * case-sensitive String.equals. For example, "yes" gives true, while "no" or "Yes" gives false.
   */
  private boolean getBooleanValue(String _value) {
    if (_value != null && Util.removeQuotes(_value).equals(Util.removeQuotes("yes".trim()))) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Only "1" after quote removal is true; "0", "2" and "01" all give false.
   */
  private boolean getBoolFromIntString(String _value) {
    if (_value != null && Util.removeQuotes(_value).equals("1")) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * With no reply, a ServerException supplies its own code and message; any other case gets status
   * -1 and the exception text. With a reply, the status is copied, and the messages are either the
   * output lines or the single error text.
   */
  private void setServerReturnVals(ServerRequestPacket srp) {
    if (srp == null) {
      if (exception_ != null && exception_ instanceof ServerException) {
        ServerException se = (ServerException) exception_;
        setStatusCode(se.getErrorCode());
        messages_ = new String[1];
        messages_[0] = se.getErrorMsg();
      } else {
        setStatusCode(-1);
        addExceptionToMessagesArray();
      }
    } else {
      setStatusCode(srp.statusCode);
      if (isSuccess(srp)) {
        // success
        messages_ = srp.dataFromServer;
      } else {
        messages_ = new String[1];
        messages_[0] = srp.errorMessage;
      }
    }
  }

  /**
   * Puts the exception text at the front of any existing messages; when there are no messages, it
   * creates a one-element array, or an empty array if there is no exception.
   */
  private void addExceptionToMessagesArray() {
    if (messages_ == null) {
      if (exception_ != null) {
        messages_ = new String[1];
        messages_[0] = exception_.toString();
      } else {
        messages_ = new String[0];
      }
    } else {
      String messages[] = new String[messages_.length + 1];
      messages[0] = exception_.toString();
      System.arraycopy(messages_, 0, messages, 1, messages_.length);
      messages_ = messages;
    }
  }
}
