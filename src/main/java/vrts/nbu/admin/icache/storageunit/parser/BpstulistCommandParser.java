package vrts.nbu.admin.icache.storageunit.parser;

import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.StorageUnitGroup;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;

/**
 * Splits bpstulist output into storage unit lines and group lines, and returns both kinds together
 * as one IStorageUnitData array.
 */
public class BpstulistCommandParser extends AbstractCommandParser {

	/**
	 * This method parses the given output lines and returns the list of
	 * storage units as an array of <code>IStorageUnitData</code> objects.
	 *
	 * @param command the <code>int</code> value corresponding to bpstulist
	 * @param stringArray the <code>String[]</code> given back on successful execution
	 * 			  of the bpstulist comamnd.
	 * @param serverName  the <code>String</code> name of server in which
	 *            this command needs to be executed.
	 * @return the <code>IStorageUnitData[]</code> object that contains all
					 * the parsed storage units data.
	 * @exception PortalException
	 **/
	public static IStorageUnitData[] parseListData(int command,
		String[] stringArray, String serverName) throws PortalException
	{
		// Any other command value yields null, not an empty array.
		if (command == 12)
		{
			return parseSUData(stringArray, serverName);
		}
		return null;
	}//end of parseListData

	/**
	 * This method parses the given output lines and returns the list of
	 * storage units as an array of <code>IStorageUnitData</code> objects.
	 *
	 * @param stringArray the <code>String[]</code> given back on successful
	 * 		  execution of the command.
	 * @param serverName  the <code>String</code> name of server in which
	 *        this command needs to be executed.
	 * @exception PortalException
	 * @return <code>IStorageUnitData[]</code> returns a array of the
	 *         storage units and storage unit groups.
	 **/
	private static IStorageUnitData[] parseSUData(String[] stringArray,
		String serverName) throws PortalException
	{
		// Null or empty output gives null. Any other input gives an array, which may have length
		// zero.
		if (stringArray == null || stringArray.length == 0)
		{
			return null;
		}

		//parse storage unit data
		String line = null;
		Vector suVct = new Vector();
		Vector gVct = new Vector();
		boolean beginFound = false;
		int size = stringArray.length;

		for (int i = 0; i < size; i++)
		{
			line = stringArray[i];
			// The marker line itself goes into the group list, because parseSUGroupData rejects
			// group input whose first element is not this marker. Every line after the first
			// marker counts as a group line.
			if (line.equals("__GROUPS__"))
			{
				gVct.add(line);
				beginFound = true;
			}
			else if (!beginFound)
			{ //parsing SUs
				// Lines before the marker are storage units, so output with no marker yields no
				// groups.
				suVct.add(line);
			}
			else // (beginFound == true) already we are parsing Groups
			{
				gVct.add(line);
			}
		}

		// parse storage units into StorageUnitInfo objects
		StorageUnitInfo[] stuInfos = parseStorageUnitInfo((String[]) suVct
			.toArray(new String[suVct.size()]), serverName);

		// parse groups into StorageUnitGroup objects
		StorageUnitGroup[] groups = parseSUGroupData((String[]) gVct
			.toArray(new String[gVct.size()]), stuInfos, serverName);

		// now assemble into an array of IStorageUnitData objects

		int stuSize = stuInfos == null ? 0 : stuInfos.length;
		int groupSize = groups == null ? 0 : groups.length;
		int bigSize = stuSize + groupSize;
		// Storage units come first, then groups. With 3 units and 2 groups the array has length 5,
		// and the groups sit at indexes 3 and 4.
		IStorageUnitData[] allStus = new IStorageUnitData[bigSize];
		int j;

		// copy SU info array into it:

		for (j = 0; j < stuSize; j++)
		{
			allStus[j] = stuInfos[j];
		}

		// and then add the groups:
		int z = 0;
		for (j = stuSize; j < bigSize; j++, z++)
		{
			allStus[j] = groups[z];
		}

		return allStus;
	}//end of parseSUData

	/**
	 * This method returns an array of <code>StorageUnitInfo</code> objects
	 * that are created by parsing the given output strings.@param stringArray
	 * The output of the bpstulist -listsu command.
	 *
	 * @param serverName  the <code>String</code> name of server in which
	 *        this command needs to be executed.
	 * @exception PortalException
	 * @return the <code>StorageUnitInfo[]</code> object that contains all
	 * 		   the info storage units.
	 **/
	private static StorageUnitInfo[] parseStorageUnitInfo(
		String[] stringArray, String serverName) throws PortalException
	{
		// vector which will contain all the parsed StUs
		Vector suVct = new Vector();
		StorageUnitInfo[] returnVal = null;
		StorageUnitInfo suInfo = null;
		int size = stringArray.length;

		for (int i = 0; i < size; i++)
		{
			// Null entries are skipped rather than parsed.
			if (stringArray[i] != null)
			{
				// An exception on any single line aborts the whole list as a PortalException that
				// carries only the exception message.
				try
				{
					suInfo = StorageUnitParser.createStorageUnitInfo(
						serverName, stringArray[i]);
				}
				catch (Exception e)
				{
					// add a message that describes where this
					// is happening (for i18n support, also).
					Debug.println("parseStorageUnitInfo(): "
						+ "exception thrown: ");
					throw new PortalException(
						-1,
						new String[] {e.getMessage()});
				}

				// skip disk storage units that have no disk type
				if (!suInfo.isDiskType()
					|| suInfo.getSUDiskType() != 0)
				{
					// Disk storage units with disk type 0 are dropped here, so group lines cannot
					// match them by label later.
					suVct.addElement(suInfo);
				}
			}

		}

		// Returns null, not an empty array, when no storage unit is kept, and the group parser
		// receives that null.
		if (suVct.size() > 0)
		{
			returnVal = new StorageUnitInfo[suVct.size()];
			suVct.copyInto(returnVal);
		}

		return returnVal;
	}//end of parseStorageUnitInfo

	/**
	 * This method returns a array of <code>StorageUnitGroup</code> objects
	 * that are created by parsing the given output strings.
	 *
	 * @param lines The string containing all the info on the Storage Unit
	 * 		  Groups. Will usually be few lines of the bpstulist command
	 * 		  output, if there are any groups configured.
	 *
	 * @param serverName  the <code>String</code> name of server in which
	 *        this command needs to be executed.
	 * @exception PortalException
	 * @return the <code>StorageUnitGroup[]</code> object that contains all
	 * 		   the parsed storage unit groups.
	 **/
	private static StorageUnitGroup[] parseSUGroupData(String[] lines,
		StorageUnitInfo[] storageUnits, String serverName)
		throws PortalException
	{
		// vector which will contain all the parsed Groups
		Vector gVct = new Vector();
		StorageUnitGroup[] returnVal = null;

		if (lines == null || lines.length == 0)
		{
			return null;
		}

		String line = lines[0];

		// Group input must start with the marker. Otherwise no groups are returned and nothing is
		// thrown.
		if (line == null || !line.equals("__GROUPS__"))
		{
			Debug.println("parseSUGroupData(): ERROR - invalid command "
				+ "output; line #0 = " + line);
			return null;
		}

		for (int i = 1; i < lines.length; i++)
		{
			if (lines[i] != null)
			{
				StorageUnitGroup sGroup = null;

				// Only IllegalArgumentException is wrapped, which includes the
				// NumberFormatException from a non-numeric group ID. A line with fewer than two
				// tokens throws NoSuchElementException, which passes through unwrapped.
				try
				{
					sGroup = StorageUnitGroupParser.createStorageUnitGroup(
						serverName, storageUnits, lines[i]);
				}
				catch (IllegalArgumentException e)
				{
					// add a message that describes where this
					// is happening (for i18n support, also).
					Debug.println("parseSUGroupData(): "
						+ "exception thrown: ");
					throw new PortalException(
						-1, e
							.getLocalizedMessage());
				}
				// Groups keep the order of their lines in the output.
				gVct.addElement(sGroup);
			}

		}

		if (gVct.size() > 0)
		{
			returnVal = (StorageUnitGroup[]) gVct
				.toArray(new StorageUnitGroup[gVct.size()]);
		}

		return returnVal;
	}//end of parseSUGroupData
}
