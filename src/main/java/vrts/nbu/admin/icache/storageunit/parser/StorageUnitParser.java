package vrts.nbu.admin.icache.storageunit.parser;

import Symantec.NetBackup.SL.STUMgmt.TargetStuInfo;

import java.util.StringTokenizer;

import vrts.nbu.NBUConstants;
import vrts.nbu.admin.common.StorageUnitConstants;
import vrts.nbu.admin.icache.StorageUnitType;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.nbu.admin.icache.storageunit.dto.TargetStorageUnitInfo;

/**
 * API for handling bpstulist output
 *
 */
public class StorageUnitParser implements StorageUnitConstants,
	NBUConstants {

    /**
     * This is 1,048,576. Capacity and free space in bytes are divided by it, so 5,368,709,120
     * bytes becomes 5120, and any remainder is truncated.
     */
    private static final long megabyte = 1024 * 1024;

	/* constructor */
	/**
	 * Constructor.
	 */
	public StorageUnitParser() {
	}//end of constructor

	/* public methods */

	/**
	 * This method creates a <code>StorageUnitInfo</code> object from the passed
	 * in command output line.
	 *
	 * @param serverName  the <code>String</code> name of server in which
	 *            this command needs to be executed.
	 * @param cmdOutputLine the <code>String</code> output as returned by the
	 *            bpstulist command
	 * @return a configured <code>StorageUnitInfo</code> object.
	 */
	public static StorageUnitInfo createStorageUnitInfo(String serverName,
														String cmdOutputLine) {

		StorageUnitInfo stInfo = new StorageUnitInfo(serverName);

		// A null line is an IllegalArgumentException, which parseStorageUnitInfo turns into a
		// PortalException.
		if (cmdOutputLine == null) {
			throw new IllegalArgumentException(
				"String argument for StorageUnitInfo was null");
		}

		// StringTokenizer treats adjacent ';' as one delimiter and drops empty fields, so an empty
		// field shifts every later token one position forward.
		StringTokenizer parser = new StringTokenizer(cmdOutputLine, ";");

		// field id of each ';'-separated token, in output order
		int[] tokenModel = new int[] {
			0, 1, 2, 3, 4, 5, 6, 8, 10, 11, 12, 13, 9, 15, 16, 17,
			21, 22, 18, 19, 20, 26, 27, 28
		};

		String line = null;
		// The order of the model matters. Field 1 precedes 6 and 10, and field 2 precedes 16,
		// because those cases read what the earlier cases set. Ids with no case, such as 8 and 17,
		// are read and discarded.
		for (int i = 0; i < tokenModel.length; i++) {
			int currentToken = tokenModel[i];
			// A line with fewer fields stops early, and the remaining properties keep their
			// defaults.
			if (!parser.hasMoreTokens()) {
				break;
			}
			line = parser.nextToken();
			switch (currentToken) {
				case 0:
					stInfo.setLabel(line);
					break;

				case 1:
					stInfo.setSUType(StorageUnitType.
										getSUType_int(line));
					break;

				case 2:
					// Either sentinel host is stored as null, so field 16 builds no media server
					// list.
					if (line.equals("_STU_NO_DEV_HOST_")
						|| line.equals("STU_SUBSET_DEV_HOST")) {
						stInfo.setMediaServerName(null);
					} else {
						stInfo.setMediaServerName(line);
					}
					break;

				case 3:
					stInfo.setRobotType(Integer.parseInt(line));
					break;

				case 4:
					stInfo.setRobotNumber(Integer.parseInt(line));
					break;
				case 5:
					stInfo.setDensityType(Integer.parseInt(line));
					break;	
				case 6:
                    // if type is disk, then max writers is a different
                    // days job... er, concurrent jobs. Max drives
                    // is used for all other STU types
					if (stInfo.getSUType() == 0) {
						stInfo.setMaxConcurrentJobs(Integer.parseInt(line));
					} else {
						stInfo.setMaxConcurrentDrives(Integer.parseInt(line));
					}
					break;
 				// Builds a one-entry media server list from field 2. Field 27 is read later and
 				// can replace it for OpenStorage disk units.
 				case 16:
 					stInfo.setSUDiskType(Integer.parseInt(line));
 					if (stInfo.getMediaServerName() != null) {
 						stInfo.setMediaServerList(new String[] {stInfo.getMediaServerName()});
 	                }
 					break;
				case 18:
					stInfo.setHighWaterMark(Integer.parseInt(line));
					break;
				case 12:
					stInfo.setMaxMpx(Integer.parseInt(line));
					break;
				case 13:
					stInfo.setMaxFragmentSize(Integer.parseInt(line));
					break;
				case 15:
					// Bit 1 sets staging. Bit 2 sets both block sharing and file system export.
					// Bit 8 sets block sharing only. So 9 gives staging and sharing without
					// export.
					int diskOptions = Integer.parseInt(line);
					stInfo.setDiskStaging((diskOptions & 1) == 1);
					stInfo.setBlockSharing((diskOptions & 2) == 2
							|| (diskOptions & 8) == 8);
					stInfo.setFileSystemExport((diskOptions & 2) == 2);
					break;
				case 20:
					// Only the exact text "1" counts as true.
					stInfo.setOkOnRoot(line.equals(Integer.toString(1)));
					break;
				case 19:
					stInfo.setLowWaterMark(Integer.parseInt(line));
					break;

				case 9:
					// "*NULL*" becomes an empty host here, but a null path in field 10.
					if (line.equals("*NULL*")) {
						stInfo.setNdmpAttachHost("");
					} else {
						stInfo.setNdmpAttachHost(line);
					}
					break;
				case 10:
					if (stInfo.getSUType() == 0) {
						String value = parseStringToken(line);
						stInfo.setPathName(value);
					}
					break;
				case 11:
					stInfo.setOnDemand(line.equals("1"));
					break;
				case 21:
					stInfo.setCapacity(Long.parseLong(line) / megabyte);
					break;
				case 22:
					stInfo.setAvailableSpace(Long.parseLong(line) / megabyte);
					break;
				case 26:
	              if (stInfo.isDiskType()) {
	                  // basic disk storage units have no disk group
	                  if (stInfo.isBasicDiskType()) {
	                      stInfo.setDiskGroupName("-");
	                  } else {
	                      stInfo.setDiskGroupName(line);
	                  }
	              }
	              break;
					
                case 27:
                    // The value is comma-separated. "*NULL*" keeps the list set from field 16.
                    if (stInfo.isOpenStorageDiskType() && !line.equals("*NULL*")) {
                        stInfo.setMediaServerList(getMediaServerList(line));
                    }
                    break;
                    
                case 28:
                	// Each flag is an independent bit, so several may be set at once.
                	int flagoptions = Integer.parseInt(line);
					stInfo.setSnapshotEnabled((flagoptions & 0x800000)
							== 0x800000);
					stInfo.setPrimary((flagoptions & 0x400000)
							== 0x400000);
					stInfo.setReplicationSource((flagoptions & 0x2000000)
							== 0x2000000);
					stInfo.setReplicationTarget((flagoptions & 0x4000000)
							== 0x4000000);
					stInfo.setMirror((flagoptions & 0x1000000)
							== 0x1000000);
					stInfo.setIndependent((flagoptions & 0x8000000)
							== 0x8000000);
					break;
                                        
				default:
					// by not doing anything, we just
					// throw away values we don't want
				} // switch
			}

			return stInfo;
		}

        private static String parseStringToken(String cmdOutput) {
            return (cmdOutput.equals("*NULL*")) ? null : cmdOutput;
        }
        
         /**
          * Empty entries between commas are skipped, and the array is sized exactly to the
          * remaining names.
          */
         private static String[] getMediaServerList(String mediaServerList) {
             StringTokenizer st = new StringTokenizer(mediaServerList, ",");
	     String mediaServers[] = new String[st.countTokens()];
	     for (int i = 0; i < mediaServers.length; i++) {
		 mediaServers[i] = st.nextToken();
	     }
	     return mediaServers;
         }

	/**
	 * Wraps each given target storage unit in a
	 * <code>TargetStorageUnitInfo</code> object.
	 *
	 * @param targetStuInfo the target storage units to convert
	 * @return the converted target storage units, or null if none were given.
	 */
	public static TargetStorageUnitInfo[] parseTargetStuInfo(
										TargetStuInfo[] targetStuInfo) {
		// Null or empty input gives null. Otherwise there is one wrapper per element, in the same
		// order.
		if (targetStuInfo == null || targetStuInfo.length == 0) {
			return null;
		}
		TargetStorageUnitInfo[] tInfo =
			new TargetStorageUnitInfo[targetStuInfo.length];
		for (int i = 0; i < targetStuInfo.length; i++) {
			tInfo[i] = new TargetStorageUnitInfo(targetStuInfo[i]);
		}
		return tInfo;
	}
}
