/*
 * Builds a quoted dtest command line from optional arguments and converts a formatted start time
 * into epoch seconds for the -starttime flag. buildDtestCommand calls getLongFromTime whenever a
 * start time is given.
 */
package vrts.nbu.admin.icache.mediadevices.builder;

import java.text.ParseException;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.constants.DevQualConstants;

/**
 * 
 * Title: DTestCommandBuilder Description: builds commands to run dtest.
 * 
 */
public class DTestCommandBuilder extends AbstractCommandBuilder implements DevQualConstants {

	/**
	 * Parses timeStr with the shared getTimeZoneFormat() formatter and divides the millisecond
	 * result by 1000. For example, 1700000000500 ms becomes "1700000000". The method returns null
	 * when the text does not parse.
	 */
	public static String getLongFromTime(String timeStr) {
		long startTime;
		try {
			startTime = getTimeZoneFormat().parse(timeStr).getTime() / 1000;
		} catch (ParseException pe) {
			return null;
		}
		return String.valueOf(startTime);
	}

	/**
	 * This function returns a string of dtest command to the requester. dtest
	 * ....
	 * 
	 * @return StringBuffer dtest command
	 */
	public static StringBuffer buildDtestCommand(String command, String host, String driveName,
			String robotName, String startTime, String testCase, String duration, String administrator, String company,
			String email, String phone) {

		StringBuffer buf = new StringBuffer(200);
		buf.append("\"" + getNbVmAdminCmdPath() + "dtest\" " + command + " -java");
		// Each flag is added only when its argument is non-null, so callers pass null to omit an
		// option.
		if (host != null)
			buf.append(" -host " + host);
		if (driveName != null)
			buf.append(" -drivename " + driveName);
		if (robotName != null)
			buf.append(" -robot " + robotName);
		if (startTime != null)
			buf.append(" -starttime " + getLongFromTime(startTime));// need to
																	// convert
																	// time
		if (testCase != null)
			buf.append(" -testtype " + testCase);
		if (duration != null)
			buf.append(" -step " + duration);
		// The four contact fields are wrapped in double quotes so values with spaces stay one
		// argument; host, drive, robot, test type and step values are appended bare.
		if (administrator != null)
			buf.append(" -name " + "\"" + administrator + "\"");
		if (company != null)
			buf.append(" -company " + "\"" + company + "\"");
		if (email != null)
			buf.append(" -email " + "\"" + email + "\"");
		if (phone != null)
			buf.append(" -phone " + "\"" + phone + "\"");
		return buf;

	}

}
