/*
 * Turns the lines of a server request packet into one MediaInfo per media ID for the given master
 * server. The first token of each 26-token line goes into the caller's vector through
 * VectorSorter, then the whole vector is copied into a MediaInfo array.
 */
package vrts.nbu.admin.icache.mediadevices.parser;

import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.VectorSorter;
import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.MediaInfo;

public class BpmedialistCommandParser extends AbstractCommandParser
{
	public static MediaInfo[] parseGetMediaIdsResponse(String masterServer,
		ServerRequestPacket serverRequestPacket,
		Vector vector)
	{
		 // Null lines are skipped, and lines with any other token count are ignored, so blank or
		 // header lines add nothing.
		 for(int i = 0; i < serverRequestPacket.dataFromServer.length; i++)
                 {
                 	String line = null;
                 	line = serverRequestPacket.dataFromServer[i];
                    	if(line != null)
                    	{
                      		StringTokenizer stringTokenizer = new StringTokenizer(line);
                      		/* Valid media lines have 26 tokens */
                      		if(!(stringTokenizer.countTokens() == 26))
                        		continue;
                        	String mediaId = stringTokenizer.nextToken();
                        	VectorSorter.addSortedElement(vector, mediaId, true, false);
                    	}
                 }

                 // The array is sized from the whole vector, so entries the caller put in it
                 // before the call also become MediaInfo objects.
                 MediaInfo mediaInfos[] = new MediaInfo[vector.size()];
                 for(int i = 0; i < mediaInfos.length; i++)
                 {
                 	mediaInfos[i] = new MediaInfo(masterServer, (String)vector.elementAt(i));
                 }

		 return mediaInfos;
	}
}
