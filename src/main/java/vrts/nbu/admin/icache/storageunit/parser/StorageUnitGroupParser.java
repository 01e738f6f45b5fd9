package vrts.nbu.admin.icache.storageunit.parser;

import java.util.StringTokenizer;

import vrts.nbu.admin.icache.StorageUnitGroup;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;

/**
 * Class which encapsulates parsing logic for storage unit groups.
 * 
 */
public class StorageUnitGroupParser
{

	/**
	 * simple convenience method that handles the parsing of the output of
	 * the bpstulist command. Note: the output must have already undergone
	 * certain amounts of transformation before calling this method.
	 * 
	 * @param outputLine  a 'line', (not necessarily an actual line), of
	 * 					  output that contains a single group.
	 * @return a configured <code>StorageUnitGroup</code> object.
	*/
	public static StorageUnitGroup createStorageUnitGroup(String serverName,
															StorageUnitInfo[] stuInfos,
															String outputLine)
	{
		// A group line is whitespace-separated: name, integer ID, then zero or more member storage
		// unit names, e.g. "grp1 3 stuA stuB".
		StringTokenizer parser = new StringTokenizer(outputLine);
		String groupName = parser.nextToken();
		String idString = parser.nextToken();
		int groupID = Integer.parseInt(idString);
		StorageUnitInfo[] gInfos = null;
		
		// now see if we have any storage units -- they will be returned
		// as separate string tokens in the CLI output.
		
		gInfos = new StorageUnitInfo[0];

		// This is counted after the name and ID are consumed, so it is the number of member names.
		// With none, the group gets an empty array.
		int numTokens = parser.countTokens();
		if (numTokens > 0)
		{
			String[] stuNames = new String[numTokens];
			int j = 0;
			while (parser.hasMoreElements())
			{
				String stuName = parser.nextToken();
				stuNames[j++] = stuName;
			}
			
			// match each listed name against the known storage unit labels
			gInfos = new StorageUnitInfo[stuNames.length];
			int stuIdx = 0;
			for (String stuName : stuNames)
			{
				for (StorageUnitInfo stuInfo : (stuInfos != null ? stuInfos : new StorageUnitInfo[0]))
				{
					// Labels match case-insensitively and the first matching storage unit wins.
					// Matches are packed from index 0 in listed order.
					if (stuName.equalsIgnoreCase(stuInfo.getLabel()))
					{
						gInfos[stuIdx++] = stuInfo;
						break;
					}
					
				}
			}
		}
		
		return new StorageUnitGroup(serverName, groupName, groupID, gInfos);
	}
}
