package vrts.nbu.admin.icache.bar.parser;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import vrts.common.utilities.Debug;
import vrts.common.utilities.OutputTokenizer;
import vrts.nbu.admin.icache.AbstractCommandParser;

public class BpimagelistCommandParser extends AbstractCommandParser {

	private final static int SNAP_TIME_TOKEN 		= 54;
	private final static int MEDIA_ID_TOKEN 		= 8;
	private final static int MEDIA_SUBTYPE_TOKEN 	= 22;
	private final static int DATA_FORMAT_TOKEN		= 26;
	private final static String FRAG_TEXT			= "FRAG";
	private final static int DEPENDENT_IMAGE_TOKEN  = 6;

	/**
	 * Only the first line is examined. Tokens are counted from 1. If the line has fewer than 54
	 * tokens, the last one is used. With no tokens at all, strSnapItime stays null and the Long
	 * conversion throws NumberFormatException.
	 */
	public static boolean isVssBackup(String[] array)
	{
		boolean result = false;
		
		// Check the length of the array
		if(array.length > 0)
		{
			Debug.println("Inside isVssBackup()");
			
			// Get the SnapInTime (the last token read if the line is shorter)
			OutputTokenizer tok = new OutputTokenizer(array[0]);
			int count = 0;
			String strSnapItime = null;
			while(tok.hasMoreTokens())
			{
				++count;
				String token = tok.nextToken();
				Debug.println("Token no is " + count + " Token is " + token);
				strSnapItime = token;
	
				if(count == SNAP_TIME_TOKEN)
				{
					break;
				}
			}
			
			// A non-numeric token throws NumberFormatException out of this method.
			long snapItime = new Long(strSnapItime);
			Debug.println("SnapInTime is " + snapItime);
			     
			// If SnapInTime is non-zero, it's a VSS backup image
			if(snapItime != 0)
			{
				result = true;	
			}
			
		} 
		else 
		{
			Debug.println(4, "isVssBackup(): bpimagelist retuned successfully, but output length 0");
		}
		
		Debug.println("Exiting isVssBackup()");
		
		return result;
	}

	/**
	 * Never returns null; an empty list means no IMAGE line had at least six tokens. Each
	 * qualifying IMAGE line adds one entry, and repeated entries are kept.
	 */
	public static List<String> parseDependentImages(String[] array)
	{
		String token;
		OutputTokenizer tok;
		
		List<String> images = new ArrayList<String>();
		
		// Check the length of the array
		if(array.length > 0)
		{
			// Get the dependent images
			for(int i = 0; i < array.length; i++)
			{
				// Ignore null lines
				if(array[i] == null)
				{
					continue;
				}
				
				// Ignore lines other than IMAGE lines
				if(!array[i].trim().startsWith("IMAGE"))
				{
					continue;
				}
				
				tok = new OutputTokenizer(array[i]);
				int count = 0;
	
				while(tok.hasMoreTokens())
				{
					++count;
					token = tok.nextToken();
		
					// count starts at 1, so this picks the sixth token of the line.
					if(count == DEPENDENT_IMAGE_TOKEN)
					{
						// Got a dependent image
						images.add(token);
						break;
					}
				}
			}
		} 
		else 
		{
			Debug.println(4, "parseDependentImages(): bpimagelist retuned successfully, but output length 0");
		}		
			
		return images;
	}
	
	/**
	 * Lines must not be null. Returns null as soon as a FRAG line has a subtype other than 6 and a
	 * data format other than 2. Otherwise it returns the distinct media IDs in first-seen order.
	 */
	public static List<String> getMediaIDList(String[] array)
	{
		List<String> mediaIDs = new ArrayList<String>();
		
		for(int i = 0; i < array.length; i++)
		{
			String line = array[i];
			
			if(line.startsWith(FRAG_TEXT))
			{
				StringTokenizer st = new StringTokenizer(line, " ");
				List<String> tokens = new ArrayList<String>();
				
				while(st.hasMoreTokens())
				{
					tokens.add(st.nextToken());
				}
				
				// Media IDs are collected only for media subtype 6
				int mediaSubtype = 0;
				try{
					// Tokens are indexed from 0 here, so index 22 is the 23rd token. A missing or
					// non-numeric token leaves the subtype at 0, which leads to the data-format
					// check.
					mediaSubtype = Integer.parseInt(tokens.get(MEDIA_SUBTYPE_TOKEN));
				}catch(Exception e){
					System.out.println("Invalid token error: " + e.getLocalizedMessage());
				}
				
				if(mediaSubtype != 6)
				{
					// Skip fragments with data format 2; anything else aborts the list
					try{
						// If this token is missing or is not numeric, the catch falls through to
						// the null return.
						int dataFormat = Integer.parseInt(tokens.get(DATA_FORMAT_TOKEN));
						
						if(dataFormat == 2)
						{
							continue;
						}
					}catch(Exception e){
						System.out.println("Error while parsing data_format : " + (tokens.size() > DATA_FORMAT_TOKEN ? tokens.get(DATA_FORMAT_TOKEN) : null));
						System.out.println(e.getLocalizedMessage());
					}
					return null;
				}
				
				// Add the MediaID, if not already added
				String mediaID = tokens.get(MEDIA_ID_TOKEN);
				
				if(!mediaIDs.contains(mediaID))
				{
					mediaIDs.add(mediaID);
				}
			}
		}
		
		return mediaIDs;
	}
}
