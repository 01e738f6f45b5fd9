/*
 * Reads name=value lines from an nbemmcmd packet into the caller's hashtable. The first value for
 * a name is kept. Values are upper-cased and passed through Util.removeQuotes.
 */
package vrts.nbu.admin.icache.mediadevices.parser;

import java.util.Hashtable;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Util;
import vrts.nbu.admin.config.HPConstants;
import vrts.nbu.admin.icache.AbstractCommandParser;

public class NbEmmcmdCommandParser extends AbstractCommandParser implements HPConstants
{
	/**
 	 * This method parses the "nbemmcmd" output held in the given packet
	 * and updates the given hashtable
 	 */
	public static void parseNbemmcmdCommandOutput
		(ServerRequestPacket serverRequestPacket,
		 Hashtable hashtable)
	{
		//parsing name=value lines
        	for(int i=0; i < serverRequestPacket.dataFromServer.length; i++)
        	{
        		if(serverRequestPacket.dataFromServer[i] != null)
        		{
				// A line with no '=' or with '=' at position 0 is stored whole as a key with an
				// empty value.
				int indexEqualTo = serverRequestPacket.dataFromServer[i].indexOf("=");
                   
                		//token without "=" 
                		if(indexEqualTo<=0 || indexEqualTo >=
                			serverRequestPacket.dataFromServer[i].length())
                		{
                        		hashtable.put(
                        		serverRequestPacket.dataFromServer[i], "");
					continue;
				}

				// The first occurrence wins. The check uses the raw name, so a later
				// NON_ROBOTIC_MEDIA_ID_PREFIX line still replaces an earlier MEDIA_ID_PREFIX
				// value.
				if(hashtable.containsKey(
					serverRequestPacket.dataFromServer[i].substring(0,indexEqualTo).trim()))
					continue;

				String fieldValue = serverRequestPacket.dataFromServer[i].substring(indexEqualTo+1).trim();

				String fieldName = null;
				/* Map "NON_ROBOTIC_MEDIA_ID_PREFIX"  to "MEDIA_ID_PREFIX" */
				if("NON_ROBOTIC_MEDIA_ID_PREFIX".equals(serverRequestPacket.dataFromServer[i].substring(0, indexEqualTo).trim()))
					fieldName = "MEDIA_ID_PREFIX";
				else
					fieldName = serverRequestPacket.dataFromServer[i].substring(0,indexEqualTo).trim();

				// Every value except SHAREDDISK_MOUNT_POINT is upper-cased, so the mount path
				// keeps its case.
				if(!fieldName.equals("SHAREDDISK_MOUNT_POINT"))
					fieldValue = fieldValue.toUpperCase();
				hashtable.put(fieldName.trim(), Util.removeQuotes(fieldValue));
			}
		}
	}//end of parseNbemmcmdCommandOutput
}
