/*
 * Parses tpautoconf-style single-line replies that start with the marker TPAC60 and continue with
 * space-separated name/value pairs. Two of the methods turn these into maps of drive seed fields
 * and drive seed rules. The third reads SnapVault volume lines into a type-3 DiskInfo. The two map
 * parsers differ on failure: the field parser always returns a map, while the rule parser returns
 * null for a bad status or line count.
 */
package vrts.nbu.admin.icache.mediadevices.parser;

import java.util.HashMap;
import java.util.StringTokenizer;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.DiskInfo;

public class TpAutoConfCommandParser extends AbstractCommandParser implements VMConstants
{
	/**
	 * Parses the given string and
	 * populate the HashMap.
	 * method <code>getDriveSeedFields</code>
	 *
	 *
	 * This method parse output received by issuing <code>getDriveSeedFields</code>
	 * command and update the HashMap
 	 */
	public static HashMap parseGetFieldNamesCommandOutput(	ServerRequestPacket serverRequestPacket)
	{
	    String stream=null;
	    // A nonzero status gives an empty map, never null.
	    HashMap returnMap = new HashMap(20);
	    if (serverRequestPacket.statusCode != 0)
	    {
		return returnMap;
	    }
	    // Exactly one reply line is expected; anything else is logged and yields an empty map.
	    if (serverRequestPacket.dataFromServer==null || serverRequestPacket.dataFromServer.length != 1)
	    {
		Debug.println("getDriveSeedFields(): unknown drive seed field output");
	    }
	    else
	    {
		stream = serverRequestPacket.dataFromServer[0];
		// Splitting on single spaces gives "TPAC60 A x B y" as [TPAC60, A, x, B, y]. The loop
		// below then maps A to x and B to y.
		String[] lines=stream.split(" ");
		if ((lines.length > 1) && (lines[0].equals("TPAC60")))
		{
		    String name=null;
		    // Tokens are read in pairs after the marker; a trailing odd token has no value and is
		    // ignored.
		    for(int i=1;i+1<lines.length;i+=2)
		    {
		        name=lines[i];
		        // Names beginning with '#' are skipped.
		        if(!(name.substring(0,1).equals("#")))
		        {
		        	 // Each '~' in a value becomes a space, so a value can hold spaces without
		        	 // breaking the space-based split.
		        	 returnMap.put(name,lines[i+1].replace('~', ' '));
		        }
		    }
		}
		else
		{
		    Debug.println("getDriveSeedFields(): unknown drive seed field output");
		}
	    }
	    return returnMap;
        } //end of parseGetFieldNamesCommandOutput

	/**
	 * Parses the given string and
	 * populate the HashMap.
	 * For method <code>getDriveSeedRules</code>
	 *
	 *
	 * This method parses output received by issuing <code>getDriveSeedRules</code>
	 * command and update the HashMap
 	 */
	public static HashMap parseDriveRulesCommandOutput(	ServerRequestPacket serverRequestPacket)
	{
	    String stream=null;
	    // Stays null when the status is nonzero or the line count is wrong. A bad marker instead
	    // leaves an empty map.
	    HashMap returnMap = null;
	    if (serverRequestPacket.statusCode == 0)
	    {
	    	if (serverRequestPacket.dataFromServer==null || serverRequestPacket.dataFromServer.length != 1)
	    	{
		    Debug.println("getDriveSeedRules(): unknown drive seed rule output");
	    	}
	    	else
		{
                    returnMap = new HashMap(50);
                    stream = serverRequestPacket.dataFromServer[0];
                    String[] lines=stream.split(" ");
                    if (lines.length > 1 && lines[0].equals("TPAC60"))
                    {
                    	for(int i=1;i+1<lines.length;i+=2)
                        {
                        	// Unlike the field parser, there is no '#' filter and no '~'
                        	// replacement.
                        	returnMap.put(lines[i],lines[i+1]); //id to value
                        }
                    }
                    else
                    {
                    	Debug.println("getDriveSeedRules(): unknown drive seed rule output");
                    }
		}
            }
	    return returnMap;
        } //end of parseDriveRulesCommandOutput

	/**
	 * Parses the given strings and
	 * populate the Disk Info.
	 *
	 *
	 * This method parses the given SnapVault volume lines
	 * and updates the Disk Info; returns null on an unexpected header
	 */
	public static DiskInfo parseSnapVaultVolumeData(
					String mediaServerName,
					String masterServerName,
					String[] diskInfoString)
	{
		DiskInfo diskInfo = new DiskInfo();
		// Type 3 marks SnapVault, and the master server name is stored as the filer name.
		diskInfo.setDiskType(3);
		diskInfo.setMediaServerName(mediaServerName);
		diskInfo.setFilerName(masterServerName);
		for(int i=0; i < diskInfoString.length; i++)
		{
			StringTokenizer stringTokenizer = new StringTokenizer(diskInfoString[i]);
			String volumeName = null;
			long freeSpace = 0;
			long capacity = 0;
			boolean hasExtendedFlag = false;
			int  extPort = 0;
			String extHost = null;
			int  extVolNumber = 0;
			String extVolName = null;
			int  version = 0;
			String dvrvol = null;

			if(stringTokenizer.hasMoreElements())
			{
				//check that the first token is TPAC60
				String tempToken = stringTokenizer.nextToken();
				// Any line whose first two tokens are not TPAC60 and SVVOLUME makes the whole call
				// return null, discarding lines already parsed. A blank line skips both checks.
				if(!tempToken.equals("TPAC60"))
				    return null;
			}
			if(stringTokenizer.hasMoreElements())
			{
				//check that the second token is SVVOLUME
				String tempToken = stringTokenizer.nextToken();
				if(!tempToken.equals("SVVOLUME"))
				    return null;
			}
			// The third token is dropped; the volume name is the fourth.
			if(stringTokenizer.hasMoreElements())
				stringTokenizer.nextToken();

			if(stringTokenizer.hasMoreElements())
			    volumeName = stringTokenizer.nextToken();

			if(stringTokenizer.hasMoreElements())
				capacity = Long.parseLong(stringTokenizer.nextToken());

			// Free space is read directly here, unlike BpstsInfoCommandParser, which subtracts a
			// used figure.
			if(stringTokenizer.hasMoreElements())
				freeSpace = Long.parseLong(stringTokenizer.nextToken());

			// Only the exact token "1" enables the six extended fields that follow.
			if(stringTokenizer.hasMoreElements())
			    hasExtendedFlag = stringTokenizer.nextToken().equals("1");

			if(hasExtendedFlag)
			{
			    if(stringTokenizer.hasMoreElements())
				    extPort = Integer.parseInt(stringTokenizer.nextToken());

			    if(stringTokenizer.hasMoreElements())
				    extHost = stringTokenizer.nextToken();

			    if(stringTokenizer.hasMoreElements())
				    extVolNumber = Integer.parseInt(stringTokenizer.nextToken());

			    if(stringTokenizer.hasMoreElements())
				    extVolName = stringTokenizer.nextToken();

			    if(stringTokenizer.hasMoreElements())
				    version = Integer.parseInt(stringTokenizer.nextToken());

			    if(stringTokenizer.hasMoreElements())
				    dvrvol = stringTokenizer.nextToken();
			    // Missing extended tokens keep their defaults of 0 or null in this nine-argument
			    // call.
			    diskInfo.addVolumeInfo(volumeName, capacity, freeSpace, extPort, extHost, extVolNumber, extVolName, version, dvrvol);
			}//end if
			else
				diskInfo.addVolumeInfo(volumeName, capacity, freeSpace);
		}//end for
		return diskInfo;
	}
}
