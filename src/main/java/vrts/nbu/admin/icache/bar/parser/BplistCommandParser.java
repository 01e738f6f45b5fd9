/*
 * Converts text output from backup catalog commands into data objects through three independent
 * static methods. parseHyperVServerData and parseVMServerData walk "KEY=value" entries and hand
 * each value to a setter chosen by a case-sensitive substring test, so the order of the tests
 * decides which setter wins. parseRestoreFileList splits each line on spaces, copies tokens at
 * positions given by BARConstants into a RestoreFileInfo, and rebuilds paths that themselves
 * contain spaces. The public, non-final TOKENS_EXPECTED is the only shared state and sets the
 * token count a restore line needs to be accepted.
 */
package vrts.nbu.admin.icache.bar.parser;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.bar.constants.BARConstants;
import vrts.nbu.admin.icache.bar.dto.HyperVServerData;
import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;
import vrts.nbu.admin.icache.bar.dto.VMServerData;

public class BplistCommandParser extends AbstractCommandParser {

  // Values of the VIRTUAL_DISK_SELECTION entry
  private static final String VIRTUAL_DISK_DATA_DISKS_EXCLUDED = "Data drives excluded";
  /**
   * Matched ignoring case against the VIRTUAL_DISK_SELECTION value; any other value sets neither
   * skipped flag.
   */
  private static final String VIRTUAL_DISK_BOOT_DISKS_EXCLUDED = "Boot disk excluded";

  /**
   * Key markers below are found with indexOf inside the key, not by equality, so a key only has to
   * contain the marker; the else-if chain in parseVMServerData gives the first marker tested
   * priority.
   */
  private static final String VM_TEMPLATE	= "VMTEMPLATE";
  private static final String VM_VAPP 		= "VMVAPP";
  private static final String VM_CLUSTER 	= "VMCLUSTER";
  private static final String VM_DNS_NAME 	= "VMDNSNAME";

  /**
   * Unlike the VM keys, these two are searched for in the whole entry, value included.
   */
  private static final String HYPERV_SERVER = "HYPERV_SERVER";
  private static final String HYPERV_GUID 	= "HYPERV_GUID";
  private static final String VM_SERVER_STR = "VMSERVER";
  private static final String VM_PROXY_SERVER_STR = "VMPROXY";
  private static final String VM_MNT_STR 		= "VMMNT";
  private static final String VM_SNAPSHOT_METHOD = "Snapshot_method";
  private static final String VM_DISPLAY_NAME	= "DisplayName";
  private static final String VM_ESXHOST		= "ESXHOST";
  private static final String VM_GUID			= "VMGUID"; // This is actually the BIOS UUID
  private static final String VM_UUID			= "VMUUID"; // UUID
  private static final String VM_VMXDIR			= "VMXDIR"; // Datastore
  private static final String VM_VMDATACENTER = "DataCenter";
  private static final String VM_FOLDER = "Folder";
  private static final String VM_VMRESOURCEPOOL = "VMRESOURCEPOOL";
  private static final String VM_NAMEUSE			= "NameUse";
  private static final String VM_HOSTNAME		  = "VMHOSTNAME";
  private static final String VM_SERVERTYPE 	= "VMServerType";
  private static final String VM_NETWORK			= "VMNETWORK";
  private static final String VM_RESTORETRANSPORT = "RestoreTransport";
  private static final String VM_RDMSKIPPED			= "RDMSKIPPED";
  private static final String VM_INDEPENDENT_SKIPPED		= "INDEPENDENTSKIPPED";
  private static final String VM_VIRTUAL_DISK_SELECTION = "VIRTUAL_DISK_SELECTION";
  private static final String VM_VERSION			= "VMVERSION";

  private static final String VM_VCLOUD = "VCLOUD";
  private static final String VM_VCDORG = "VCDORG";
  private static final String VM_VCDVAPP = "VCDVAPP";
  private static final String VM_VCDORGVDC = "VCDORGVDC";
  private static final String VM_VCDVMNAME = "VCDVMNAME";
  private static final String VM_VAPPSTATUS = "VAPPSTATUS";
  private static final String VM_VCDCATALOG = "VCDCATALOG";
  private static final String VM_OTHERVAPPVMS = "OTHERVAPPVMS";
  private static final String VM_OTHERVAPPNAMES = "OTHERVAPPNAMES";
  
  /** Number of tokens expected */
  public static int TOKENS_EXPECTED = 25;
  
  /**
   * Parse a HyperV Server Data
   *
   * @param   strArray - data
   *
   * @return  HyperVServerData
   */
  public static HyperVServerData parseHyperVServerData(String []strArray) {

    // Each entry's value is everything after its first '='; with no '=' indexOf returns -1, so
    // substring(0) keeps the whole entry. For "HYPERV_GUID=abc" the value is "abc". A later entry
    // for the same key overwrites an earlier one.
    HyperVServerData hyperVServerData = new HyperVServerData();
    for(int i = 0; i < strArray.length; i++) {
      String entry = strArray[i];
      String entryValue = entry.substring(entry.indexOf("=") + 1);
      if(entry.indexOf(HYPERV_SERVER) != -1) {
        hyperVServerData.setHyperVOrStagingMachineName(entryValue);
      } else if(entry.indexOf(HYPERV_GUID) != -1) {
        hyperVServerData.setHyperVGuid(entryValue);
      }
    }

    return hyperVServerData;
  }

  /**
   * Parse a VM Data
   *
   * @param   strArray - data
   *
   * @return  VMServerData
   */
  public static VMServerData parseVMServerData(String []strArray) {

    VMServerData vmServerData = new VMServerData();

    // For "VMSERVER=esx1", indexOf gives 8, idx becomes 9, the key is "VMSERVER" and the value
    // "esx1"; idx is 0 only when there is no '=', and such entries are skipped.
    for (int i = 0; i < strArray.length; i++) {
      String entry = strArray[i];
      int idx = entry.indexOf("=") + 1;
      if(idx == 0) {
        continue;
      }
      String key = entry.substring(0, idx - 1);
      String originalValue = entry.substring(idx);
      String entryValue = "";
      final String ENCODING_UTF8 = "UTF-8";
      // The value is encoded to UTF-8 bytes and decoded back with a fresh decoder; if either step
      // throws, the stack trace goes to standard error and the raw value is used.
      CharsetDecoder decoder = Charset.forName(ENCODING_UTF8).newDecoder();
      try {
        ByteBuffer buf = ByteBuffer.wrap(originalValue.getBytes(ENCODING_UTF8));
        entryValue = decoder.decode(buf).toString();
      } catch (CharacterCodingException e) {
        e.printStackTrace();
        entryValue = originalValue;
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
        entryValue = originalValue;
      }
      if(key.indexOf(VM_SERVER_STR) != -1) {
        // Server and proxy entries are added on every occurrence, while the plain setters below
        // keep only the last value seen.
        vmServerData.addVMServer(entryValue);
      } else if(key.indexOf(VM_PROXY_SERVER_STR) != -1) {
        vmServerData.addProxyServer(entryValue);
      } else if(key.indexOf(VM_MNT_STR) != -1) {
        vmServerData.setVmMountServerString(entryValue);
      } else if(key.indexOf(VM_SNAPSHOT_METHOD) != -1) {
        vmServerData.setVMSnapshotMethod(entryValue);
      } else if(key.indexOf(VM_DISPLAY_NAME) != -1) {
        vmServerData.setVMDisplayName(entryValue);
      } else if(key.indexOf(VM_VAPP) != -1) {
        vmServerData.setVApp(entryValue);
      } else if(key.indexOf(VM_ESXHOST) != -1) {
        vmServerData.setEsxServer(entryValue);
      } else if(key.indexOf(VM_DNS_NAME) != -1) {
    	vmServerData.setDnsName(entryValue);
      } else if(key.indexOf(VM_TEMPLATE) != -1) {
        vmServerData.setTemplate(entryValue);
      } else if(key.indexOf(VM_CLUSTER) != -1) {
        vmServerData.setCluster(entryValue);
      } else if(key.indexOf(VM_GUID) != -1) {
        vmServerData.setBiosUUID(entryValue);
      } else if(key.indexOf(VM_UUID) != -1) {
        vmServerData.setInstanceUUID(entryValue);
      } else if(key.indexOf(VM_VMXDIR) != -1) {
        vmServerData.setDatastore(entryValue);
      } else if(key.indexOf(VM_VMDATACENTER) != -1) {
        vmServerData.setDatacenter(entryValue);
      } else if(key.indexOf(VM_FOLDER) != -1) {
        vmServerData.setFolder(entryValue);
      } else if(key.indexOf(VM_VMRESOURCEPOOL) != -1) {
        vmServerData.setResourcePool(entryValue);
      } else if(key.indexOf(VM_NAMEUSE) != -1) {
        vmServerData.setBackupReference(entryValue);
      } else if(key.indexOf(VM_HOSTNAME) != -1) {
        vmServerData.setVMHostname(entryValue);
      } else if(key.indexOf(VM_SERVERTYPE) != -1) {
        vmServerData.setVmServerType(entryValue);
      } else if(key.indexOf(VM_NETWORK) != -1) {
        // Reuses the list already held by vmServerData or starts a new one, so each VMNETWORK
        // entry appends one name.
        ArrayList<String> networklist = vmServerData.getBackedupNetworkList();
        if(networklist == null) {
          networklist = new ArrayList<String>();
        }
        networklist.add(entryValue);
        vmServerData.setBackedupNetworkList(networklist);
      } else if(key.indexOf(VM_RESTORETRANSPORT) != -1) {
        vmServerData.setDefaultBackupTransportType(entryValue);
      } else if(key.indexOf(VM_INDEPENDENT_SKIPPED) != -1) {
        // parseBoolean gives true only for "true" in any case; every other value, including an
        // empty one, gives false.
        vmServerData.setIndependentSkipped(Boolean.parseBoolean(entryValue));
      } else if(key.indexOf(VM_RDMSKIPPED) != -1) {
        vmServerData.setRdmSkipped(Boolean.parseBoolean(entryValue));
      } else if(key.indexOf(VM_VIRTUAL_DISK_SELECTION) != -1) {
        if(entryValue.equalsIgnoreCase(VIRTUAL_DISK_BOOT_DISKS_EXCLUDED)) {
          vmServerData.setBootDisksSkipped(true);
        } else if(entryValue.equalsIgnoreCase(VIRTUAL_DISK_DATA_DISKS_EXCLUDED)){
          vmServerData.setDataDisksSkipped(true);
        }
      } else if(key.indexOf(VM_VERSION) != -1) {
        vmServerData.setVMVersion(entryValue);
      } else if(key.indexOf(VM_VCLOUD) != -1) {
        vmServerData.setVCloudServer(entryValue);
      } else if(key.indexOf(VM_VCDORG) != -1) {
        // "VCDORGVDC" contains "VCDORG", so org-VDC keys land in this branch and are split off
        // here; other VCDORG keys set the organization.
        if(key.indexOf(VM_VCDORGVDC) != -1) {
          vmServerData.setVCloudOrgVDC(entryValue);
        } else {
          vmServerData.setVCloudOrganization(entryValue);
        }
      } else if(key.indexOf(VM_VCDVAPP) != -1) {
        vmServerData.setVCloudVApp(entryValue);
      } else if(key.indexOf(VM_VCDVMNAME) != -1) {
        vmServerData.setVCloudVMName(entryValue);
      } else if(key.indexOf(VM_VAPPSTATUS) != -1) {
        vmServerData.setVCloudVAppStatus(entryValue);
      } else if(key.indexOf(VM_VCDCATALOG) != -1) {
        vmServerData.setVCloudCatalog(entryValue);
      } else if (key.indexOf(VM_OTHERVAPPVMS) != -1) {
        // A non-numeric value throws NumberFormatException, which is not caught here and ends the
        // whole parse.
        vmServerData.setVCloudvAppVMCount(Integer.parseInt(entryValue));
      } else if (key.indexOf(VM_OTHERVAPPNAMES) != -1) {
        ArrayList<String> othervAppVMs = vmServerData.getOthervAppVMs();
        // StringTokenizer skips empty pieces, so "vm1,,vm2" appends vm1 and vm2 to any list
        // already present.
        StringTokenizer commaSeparatedList = new StringTokenizer(entryValue, ",");
        if(othervAppVMs == null) {
          othervAppVMs = new ArrayList<String>();
        }
        while(commaSeparatedList.hasMoreElements()) {
          othervAppVMs.add(commaSeparatedList.nextElement().toString());
        }
        vmServerData.setOthervAppVMs(othervAppVMs);
      }
    }
    return vmServerData;
  }

  /**
   * Parse an array of strings, which represent the output of the bplist
   * command, into an array of RestoreFileInfo objects.  Each line of the
   * output is tokenized and the path is taken by substring calculations.
   *
   * @param   output  Array of strings containing <code>bplist</code>
   *                  output.
   *
   * @return  An array of fully-populated RestoreFileInfo objects.
   */
  public static RestoreFileInfo[] parseRestoreFileList(String[] output) {

    List<RestoreFileInfo> rfis = new ArrayList<RestoreFileInfo>();

    // Lines with fewer than TOKENS_EXPECTED tokens are skipped without notice; the result keeps
    // the input order of the accepted lines.
    for (int i = 0; i < output.length; i++) {

      String rawLine = output[i].trim();
      // Runs of spaces collapse because StringTokenizer never returns empty tokens, so token
      // positions count words, not spaces.
      StringTokenizer st = new StringTokenizer(rawLine, " ");

      int tokenCount = st.countTokens();

      if (tokenCount >= TOKENS_EXPECTED) {

        RestoreFileInfo rfi = new RestoreFileInfo();
        String[] tokens = new String[tokenCount];

        int idx = 0;
        while (st.hasMoreTokens()) {
          tokens[idx++] = st.nextToken();
        }

        rfi.setInImageValue(tokens[BARConstants.IN_IMAGE_FIELD]);

        rfi.setPermissions(tokens[BARConstants.MODE_FIELD]);

        rfi.setLengthField(tokens[BARConstants.LENGTH_FIELD]);

        rfi.setGbMaskField(tokens[BARConstants.GB_MASK_FFFF_FIELD]);

        rfi.setRawPartField(tokens[BARConstants.RAW_PART_SZ_FIELD]);

        rfi.setGbShiftField(tokens[BARConstants.GB_SHIFT_16_FIELD]);

        rfi.setFileSize(tokens[BARConstants.SIZE2_FIELD]);

        rfi.setFileNum(tokens[BARConstants.FILENUM_FIELD]);

        rfi.setBlkNum(tokens[BARConstants.BLKNUM_FIELD]);

        rfi.setDeviceNum(tokens[BARConstants.DEVICE_NUM_FIELD]);

        rfi.setPathLengthField(tokens[BARConstants.PATHLEN_FIELD]);

        rfi.setScheduleField(tokens[BARConstants.SCHEDULE_FIELD]);

        rfi.setPolicyLength(tokens[BARConstants.POLICYLEN_FIELD]);

        rfi.setPolicy(tokens[BARConstants.POLICY_LEN]);

        // The modified and backup times must be numeric; otherwise Long.parseLong throws
        // NumberFormatException and the exception leaves the method.
        rfi.setModifiedTime(Long.parseLong(tokens[BARConstants.MTIME_FIELD]));

        rfi.setBackupTime(Long.parseLong(tokens[BARConstants.BTIME_FIELD]));

        String fullPath;

        // Extra tokens mean the path itself held spaces. The pre-increment reads
        // tokens[tokenCount-1], [tokenCount-2] and [tokenCount-3] as quiesced flag, image property
        // and data format, leaving fieldCount at 3.
        if (tokenCount > TOKENS_EXPECTED) {
          // The path contains spaces; the three trailing fields are read
          // from the end of the line and cut off the path by substring.
          int fieldCount = 0;

          rfi.setQuisced(Integer.parseInt(tokens[tokenCount-++fieldCount]) );

          rfi.setImageProperty(Integer.parseInt(tokens[tokenCount-++fieldCount]) );

          rfi.setDataFormat(Integer.parseInt(tokens[tokenCount-++fieldCount]) );
          // The path runs from the first occurrence of its first word in the raw line to the line
          // end minus 2*3 = 6 characters, which removes three single-character trailing fields and
          // their spaces: for a line ending "my dir 0 1 0" the kept text is "my dir".
          fullPath = rawLine.substring(rawLine.indexOf(tokens[BARConstants.PATH_FIELD]), rawLine.length() - (2 * fieldCount));
        } else {

          // With exactly TOKENS_EXPECTED tokens the path is one token and the three trailing
          // fields sit at fixed BARConstants positions.
          fullPath = tokens[BARConstants.PATH_FIELD];
          rfi.setDataFormat(Integer.parseInt(tokens[BARConstants.DATA_FORMAT]));
          rfi.setImageProperty(Integer.parseInt(tokens[BARConstants.IMAGE_PROPERTY]));
          rfi.setQuisced(Integer.parseInt(tokens[BARConstants.QUISCED]));
        }

        // Trimming drops spaces left at either end of the cut path.
        rfi.setFullPath(fullPath.trim());

        rfis.add(rfi);
      }
    }

    // An input with no qualifying lines yields an empty array, not null.
    return rfis.toArray(new RestoreFileInfo[rfis.size()]);
  }
}
