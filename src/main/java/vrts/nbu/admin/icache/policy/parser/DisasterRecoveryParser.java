package vrts.nbu.admin.icache.policy.parser;

import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import vrts.common.utilities.BooleanFormatException;
import vrts.common.utilities.Util;
import vrts.nbu.admin.NBUCommandOutputException;
import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.MissingPrefixException;
import vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo;

/**
 * Parses the catalog disaster recovery block, a fixed sequence of DR_ prefixed lines, into a
 * DisasterRecoveryInfo.
 */
public class DisasterRecoveryParser extends AbstractCommandParser
{

	/**
	* Parses the email address output line.
	*
	* @param drInfo      - the disaster recovery info to fill in.
	* @param drEmailLine - stripped output line containing email address info.
	*/
	private static void parseEmailAddress(DisasterRecoveryInfo drInfo,
					      String drEmailLine)
	{
		// The caller has already checked the prefix, so the substring cannot go out of range. The
		// prefix length includes its trailing space.
		drInfo.emailAddress_ = drInfo.nullToNull(drEmailLine.substring("DR_EMAIL ".length()));
	}


	/**
	* Parses the Path/Alternate Location output line.
	*
	* @param drInfo     - the disaster recovery info to fill in.
	* @param drPathLine - stripped output line containing the
	*                     alternate location data.
	*/
	private static void parseAlternateLocation(DisasterRecoveryInfo drInfo,
						   String drPathLine)
	{
		drInfo.alternateLocation_ = drInfo.nullToNull(drPathLine.substring("DR_PATH ".length()));
	}


	/**
	* Parses the Media ID output line.
	*
	* @param drInfo        - the disaster recovery info to fill in.
	* @param drMediaIdLine - stripped output line containing the media ID
	*                        and device path.
	*/
	private static void parseMediaId(DisasterRecoveryInfo drInfo, String drMediaIdLine)
	{
		drInfo.mediaId_ = drInfo.nullToNull(drMediaIdLine.substring("DR_MEDIA_ID ".length()));		// Media ID and device path
	}


	/**
	* Parses the device Density output line.
	*
	* @param drInfo
	* @param drDensityLine
	*/
	private static void parseMediaDensity(DisasterRecoveryInfo drInfo, String drDensityLine)
	{
		drInfo.mediaDensity_ = Integer.parseInt(drDensityLine.substring("DR_DENSITY ".length()));			// Density of the media
	}


	/**
	* Parses the logon User name output line.
	*
	* @param drInfo
	* @param drLogonLine
	*/
	private static void parseLogon(DisasterRecoveryInfo drInfo, String drLogonLine)
	{
		drInfo.logon_ = drInfo.nullToNull(drLogonLine.substring("DR_USER_NAME ".length()));		// Logon name
	}


	/**
	* Parses the Password set boolean output line.
	*
	* @param drInfo
	* @param drPasswordLine
	*/
	private static void parsePasswordSet(DisasterRecoveryInfo drInfo, String drPasswordLine)
	{
		// A BooleanFormatException from Util.parseBoolean is turned into an
		// NBUCommandOutputException by the caller.
		drInfo.passwordSet_ = Util.parseBoolean(drPasswordLine.substring("DR_PASSWORD ".length()));	// Password set boolean
	}


	/**
	* Parses the critical policies list output line.
	*
	* @param drInfo
	* @param criticalPolicyLine
	*/
	private static void parseCriticalPolicies(DisasterRecoveryInfo drInfo, String criticalPolicyLine)
	{
		String criticalPolicies =
			criticalPolicyLine.substring("DR_CRITICAL_POLICY ".length());
		// A value that nullToNull maps to null gives a null array, not an empty one. Otherwise the
		// value is split on whitespace, e.g. "p1 p2" gives {"p1", "p2"}.
		if (drInfo.nullToNull(criticalPolicies) == null)
		{
			drInfo.criticalPolicies_ = null;
		}
		else
		{
			StringTokenizer st = new StringTokenizer(criticalPolicies);
			ArrayList<String> policyList = new ArrayList<String>();
			while (st.hasMoreTokens())
			{
				policyList.add(st.nextToken());
			}
			drInfo.criticalPolicies_ = new String[policyList.size()];
			policyList.toArray(drInfo.criticalPolicies_);
		}
	}


	/**
	* Parse the catalog disaster recovery lines of an array of command
	* output lines, starting at the given position.
	*
	* @param drImageCommandOutputLines     - array of command output lines.
	* @param lastCommandOutputLinePosition - index of the first line to parse;
	*                                        set to the line after the last
	*                                        parsed one on success.
	* @return the parsed disaster recovery info.
	*/
	public static DisasterRecoveryInfo parseDisasterRecoveryInfo(String[] drImageCommandOutputLines,
								     ParsePosition lastCommandOutputLinePosition)
		throws NBUCommandOutputException
	{
		String[] drImageOutputLines;
		int outputLinesIndex;
		DisasterRecoveryInfo drInfo = new DisasterRecoveryInfo();

		// With no position given, parsing starts at line 0, and the caller cannot see where it
		// ended.
		if (lastCommandOutputLinePosition == null)
		{
			lastCommandOutputLinePosition = new ParsePosition(0);
		}
		outputLinesIndex = lastCommandOutputLinePosition.getIndex();

		drInfo.passwordModified_ = false;

		// Null or empty input returns an info with none of the DR fields parsed, and the position
		// is left unchanged.
		if (drImageCommandOutputLines != null && drImageCommandOutputLines.length > 0)
		{
			try
			{
				drImageOutputLines = drImageCommandOutputLines;
				// Required order: DR_EMAIL, DR_PATH, optional DR_MEDIA_ID, optional DR_DENSITY,
				// DR_USER_NAME, DR_PASSWORD, DR_CRITICAL_POLICY. Running past the last line throws
				// ArrayIndexOutOfBoundsException, which is caught below as
				// IndexOutOfBoundsException.
				if (!drImageOutputLines[outputLinesIndex].startsWith("DR_EMAIL "))
				{
					throw new MissingPrefixException("DR_EMAIL ");
				}
				parseEmailAddress(drInfo, drImageOutputLines[outputLinesIndex]);
				outputLinesIndex++;

				if (!drImageOutputLines[outputLinesIndex].startsWith("DR_PATH "))
				{
					throw new MissingPrefixException("DR_PATH ");
				}
				parseAlternateLocation(drInfo, drImageOutputLines[outputLinesIndex]);
				outputLinesIndex++;

				// Media info is not parsed
				if (drImageOutputLines[outputLinesIndex].startsWith(
					"DR_MEDIA_ID "))
				{
					// DR_MEDIA_ID and DR_DENSITY lines are only stepped over, so this method never
					// sets mediaId_ or mediaDensity_.
					outputLinesIndex++;
				}

				// Density info is not parsed
				if (drImageOutputLines[outputLinesIndex].startsWith(
					"DR_DENSITY "))
				{
					outputLinesIndex++;
				}

				if (!drImageOutputLines[outputLinesIndex].startsWith(
					"DR_USER_NAME "))
				{
					throw new MissingPrefixException("DR_USER_NAME ");
				}
				parseLogon(drInfo, drImageOutputLines[outputLinesIndex]);
				outputLinesIndex++;

				if (!drImageOutputLines[outputLinesIndex].startsWith(
					"DR_PASSWORD "))
				{
					throw new MissingPrefixException("DR_PASSWORD ");
				}
				parsePasswordSet(drInfo, drImageOutputLines[outputLinesIndex]);
				outputLinesIndex++;

				if (!drImageOutputLines[outputLinesIndex].startsWith(
					"DR_CRITICAL_POLICY "))
				{
					throw new MissingPrefixException("DR_CRITICAL_POLICY ");
				}
				parseCriticalPolicies(drInfo, drImageOutputLines[outputLinesIndex]);
				outputLinesIndex++;

				// The position moves only after the whole block has parsed. On any failure it
				// keeps the starting index, and the exception message reports the index of the
				// failing line.
				lastCommandOutputLinePosition.setIndex(outputLinesIndex);
			}
			catch (NoSuchElementException e)
			{
				drInfo.errorPrint(e.toString());
				throw new NBUCommandOutputException("Element Not Found while parsing catalog disaster recovery info. Index: " +
								    outputLinesIndex);
			}
			catch (MissingPrefixException e)
			{
				drInfo.errorPrint(e.toString());
				throw new NBUCommandOutputException("DisasterRecoveryInfo Prefix Not Found at index: " +
								    outputLinesIndex + ". Expecting: " + e.getPrefix());
			}
			catch (NumberFormatException e)
			{
				drInfo.errorPrint(e.toString());
				throw new NBUCommandOutputException("Element Not a Number while parsing catalog disaster recovery info. Index: " +
								    outputLinesIndex);
			}
			catch (BooleanFormatException e)
			{
				drInfo.errorPrint(e.toString());
				throw new NBUCommandOutputException("Element Not a Boolean while parsing catalog disaster recovery info. Index: " +
								    outputLinesIndex);
			}
			catch (IndexOutOfBoundsException e)
			{
				drInfo.errorPrint(e.toString());
				throw new NBUCommandOutputException("Unexpected End-Of_String while parsing catalog disaster recovery info. Index: " +
								    outputLinesIndex);
			}
		}

		return drInfo;
	}


}
