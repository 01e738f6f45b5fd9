/*
 * Builds DiskInfo and PureDiskInfo objects from whitespace-separated lines of disk command output,
 * one volume or device per line. In each line the first token is dropped, then capacity, a used or
 * free figure, and a name follow. The basic-volume entry point creates a type-1 DiskInfo and hands
 * it to the properties parser, which can also fill a DiskInfo that already exists. The near-store
 * and pure-disk parsers read the same columns but keep only a single-token name. The capability
 * parser flattens all tokens into one list.
 */
package vrts.nbu.admin.icache.mediadevices.parser;

import java.util.ArrayList;
import java.util.StringTokenizer;

import vrts.nbu.NBUConstants;
import vrts.nbu.admin.icache.DiskInfo;
import vrts.nbu.admin.icache.PureDiskInfo;

/**
 * This class has methods for parsing output from different disk type commands.
 */
public class BpstsInfoCommandParser implements NBUConstants
{

	/**
	 * This method parse given disk Info for Basic Volume Type
	 */
        public static DiskInfo parseBasicVolumeData(String mediaServerName, String[] diskInfoString)
        {
		DiskInfo diskInfo = new DiskInfo();
                // Type 1 marks a basic volume; the near-store parser uses 2.
                diskInfo.setDiskType(1);
                diskInfo.setMediaServerName(mediaServerName);

		// Delegating means a basic volume is filled by the same code the properties parser runs on
		// a caller-supplied DiskInfo.
		return parseBasicVolumePropertiesData(diskInfo, diskInfoString);
	}//end of parseBasicVolumeData

	/**
	 * This method parse given disk Info for Basic Volume Properties Type
	 */
	public static DiskInfo parseBasicVolumePropertiesData(
			DiskInfo diskInfo, String[] diskInfoString)
	{
		for(int i=0; i < diskInfoString.length; i++)
                {
                     	StringTokenizer stringTokenizer = new StringTokenizer(diskInfoString[i]);
                     	String volumeName = null;
			long freeSpace = 0;
			long capacity = 0;

                      	 // The first token of each line is discarded.
                      	 if(stringTokenizer.hasMoreElements())
                            	stringTokenizer.nextToken();

                         if(stringTokenizer.hasMoreElements())
                            	capacity = Long.parseLong(stringTokenizer.nextToken());

                         // The third column is taken as used space, so free space is capacity
                         // minus it: "x 100 30 vol" gives capacity 100 and freeSpace 70.
                         if(stringTokenizer.hasMoreElements())
                             	freeSpace = capacity - Long.parseLong(stringTokenizer.nextToken());

                             if(stringTokenizer.hasMoreElements())//it can have space
                           	{
                                	// An empty delimiter set returns the rest of the line, leading
                                	// spaces included, so a name with spaces stays whole; the loop
                                	// then strips only leading spaces.
                                	volumeName = stringTokenizer.nextToken("");
                                        for(int ch = 0; ch < volumeName.length(); ch++)
                                        {
                                        	if(volumeName.charAt(ch) != ' ')
                                       		{
                                                      	volumeName = volumeName.substring(ch);
                                                 	break;
                                        	}
                              		 }
                         	}

                         	// An entry is added for every line, so a blank line adds a null name
                         	// with zero capacity and zero free space.
                         	diskInfo.addVolumeInfo(volumeName, capacity, freeSpace);
		}
		return diskInfo;
	}//end of parseBasicVolumePropertiesData

	/**
	 * This method parse given disk Info for Near Store Volume Type
	 */
	public static DiskInfo parseNearStoreVolumeData(String mediaServerName,
						String filer,
						String[] diskInfoString)
	{
		DiskInfo diskInfo = new DiskInfo();
                // Type 2 marks a near-store volume, and the filer name is recorded alongside the
                // media server.
                diskInfo.setDiskType(2);
                diskInfo.setMediaServerName(mediaServerName);
                diskInfo.setFilerName(filer);

                for(int i=0; i < diskInfoString.length; i++)
                {
                	StringTokenizer stringTokenizer = new StringTokenizer(diskInfoString[i]);
                        String volumeName = null;
                        long freeSpace = 0;
			long capacity = 0;

                         if(stringTokenizer.hasMoreElements())
                             stringTokenizer.nextToken();

                         if(stringTokenizer.hasMoreElements())
                             	capacity = Long.parseLong(stringTokenizer.nextToken());

                         if(stringTokenizer.hasMoreElements())
                             	freeSpace = capacity - Long.parseLong(stringTokenizer.nextToken());

                             // Unlike the basic parser, only the next single token is taken, so
                             // text after a space in the name is lost.
                             if(stringTokenizer.hasMoreElements())
                             	volumeName = stringTokenizer.nextToken();
                        diskInfo.addVolumeInfo(volumeName, capacity, freeSpace);
		}
                return diskInfo;
	}//end of parseNearStoreVolumeData

	public static PureDiskInfo parsePureDiskLogicalDeviceData(String[] diskInfoString)
        {
		PureDiskInfo diskInfo = new PureDiskInfo();

		// A null array gives an empty PureDiskInfo rather than an exception.
		if(diskInfoString == null)
			return diskInfo;

                for(int i=0; i < diskInfoString.length; i++)
                {
                     	StringTokenizer stringTokenizer = new StringTokenizer(diskInfoString[i]);
                        String volumeName = null;
                        long totalCapacity = 0;
			long usedCapacity = 0;
			long availableStorage = 0;

                         if(stringTokenizer.hasMoreElements())
                             stringTokenizer.nextToken();

                         if(stringTokenizer.hasMoreElements())
                             	totalCapacity = Long.parseLong(stringTokenizer.nextToken());

                         if(stringTokenizer.hasMoreElements())
                         {
                             	usedCapacity = Long.parseLong(stringTokenizer.nextToken());
				// Available storage is total minus used; 500 and 120 give 380.
				availableStorage = totalCapacity - usedCapacity;
			}

                        if(stringTokenizer.hasMoreElements())
                             volumeName = stringTokenizer.nextToken();

                         // The setters run once per line with that line's values; how repeated
                         // lines combine is up to PureDiskInfo.
                         diskInfo.setLogDeviceNameArray(volumeName);
			 diskInfo.setTotalUsedCapacity(usedCapacity);
			 diskInfo.setTotalAvailableStorage(availableStorage);
			 diskInfo.setTotalCapacity(totalCapacity);
		}
                return diskInfo;
        }//end of parsePureDiskLogicalDeviceData

	/**
	 * This method parses the given server capability info for NearStore
	 * into a list of tokens
	 */
	public static ArrayList parseNearStoreServerCapabilityInfo(String[] serverCapabilityInfoString)
	{
		// All tokens of all lines are added in order, with no line boundaries kept.
		ArrayList al = new ArrayList();

		for(int i = 0; i < serverCapabilityInfoString.length; i++)
                {
	                StringTokenizer stringTokenizer = new StringTokenizer(
							serverCapabilityInfoString[i]);
			while(stringTokenizer.hasMoreElements())
				al.add(stringTokenizer.nextToken());
		}
		return al;
	}//end of parseNearStoreServerCapabilityInfo
}
