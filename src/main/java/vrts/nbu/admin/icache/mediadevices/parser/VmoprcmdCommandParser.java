/*
 * Turns the text lines that device-management commands send back into model objects, and builds
 * the command line that activates or deactivates a device host. Each parse method takes the
 * server's line array or a single line, splits lines into tokens, checks a leading keyword or a
 * token count, and copies fixed token positions into setters. The largest path,
 * parseVmoprcmdOutput, makes two passes over the same lines: hosts first, then robots, drives and
 * filers. It then links drives, robots and NDMP servers to their hosts through GlobalInfo lookups.
 * The external-info path sends each line to the media, density, robot or drive type parser by
 * prefix and reads ATTRIBUTE lines into an ExternalAttributes. Every method is static, and
 * statusCode_ is the only mutable field; it is shared by all calls of parseGetDrivesResponse.
 */
package vrts.nbu.admin.icache.mediadevices.parser;

import java.text.ParseException;
import java.util.Collection;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;
import vrts.common.utilities.framework.FrameworkConstants;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.ExternalAttributes;
import vrts.nbu.admin.HostType;
import vrts.nbu.admin.MediaTypeProvider;
import vrts.nbu.admin.RobotTypeProvider;
import vrts.nbu.admin.common.DeviceManagerConstants;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.CredentialInfo;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.DriveStatusInfo;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.MultihostedDriveInfo;
import vrts.nbu.admin.icache.NDMPServerInfo;
import vrts.nbu.admin.icache.RequestInfo;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.common.dto.ExternalInfo;
import vrts.nbu.admin.icache.mediadevices.DriveAgent;
import vrts.nbu.admin.icache.mediadevices.RobotAgent;
import vrts.nbu.admin.icache.mediadevices.dto.DensityType;
import vrts.nbu.admin.icache.mediadevices.dto.DeviceMonitorInfo;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;
import vrts.nbu.admin.icache.mediadevices.dto.MediaType;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;

public class VmoprcmdCommandParser extends AbstractCommandParser implements LocalizedConstants, FrameworkConstants, VMConstants,
		DeviceManagerConstants {

	/**
	 * Set once by the static block to the "TPC_DEV65 FILER" prefix that parseForGlobalCredential
	 * looks for.
	 */
	private static final String NDMP_FILER;
	/**
	 * Status of the last parseGetDrivesResponse call: -1 for a null packet, the server's code on
	 * failure, otherwise 0. Because it is static, one value is shared by all callers and threads.
	 */
	private static int statusCode_ = 0;

	/**
	 * Debug level at which the type parsers print stack traces of their parse failures.
	 */
	public static final int DEBUG_LEVEL_ERRORS = 3;
	/**
	 * Exact token count a drive-cleaning line must have in parseGetDrivesResponse, and also the
	 * width of each output row.
	 */
	public static final int NUM_TOKENS_TPCLEAN = 6;
	/**
	 * Expected token counts for MEDIATYPE, DENSITY, ROBOTIC and DRIVETYPE lines. Each is passed to
	 * parseStringIntoTokens and reported in the message when a line is short.
	 */
	public static final int NUM_MEDIA_VMOPRCMD_TOKENS = 7;
	public static final int NUM_DENSITY_VMOPRCMD_TOKENS = 8;
	private static final int NUM_ROBOT_VMOPRCMD_TOKENS = 16;
	private static final int NUM_DRIVE_VMOPRCMD_TOKENS = 6;

	/**
	 * Token positions in a whitespace-split TPC_DEV65 line as parseVmoprcmdOutput reads them:
	 * index 1 holds the record kind (ROBOT, DRIVE, FILER and so on), index 2 the drive device
	 * name, index 3 the filer name and index 4 the robot number.
	 */
	public static final int TOKEN_DEVICE_TYPE = 1;
	public static final int TOKEN_DEVICE_NAME = 2;
	public static final int TOKEN_FILER_NAME = 3;
	public static final int TOKEN_ROBOT_NUMBER = 4;
	/**
	 * Index of the drive flags token on a TPC_DEV65 DRIVE line, the token parseVmoprcmdOutput and
	 * parseDriveInfoOutput read.
	 */
	public static final int TOKEN_DRIVE_FLAGS = 16;
	/**
	 * These match the "ATTRIBUTE" prefix and the three-token minimum that
	 * parseVmoprcmdExternalAttributesOutput checks with literals.
	 */
	public static final String INITIAL_VMOPRCMD_TOKEN = "ATTRIBUTE";
	public static final int NUM_VMOPRCMD_TOKENS = 3;

	static {
		// Puts a single space between the two words, so the prefix is 15 characters.
		// parseForGlobalCredential's startsWith and substring then match a line such as "TPC_DEV65
		// FILER ms1 f1 u 1".
		StringBuffer stringbuffer = new StringBuffer("TPC_DEV65");
		stringbuffer.append(" ");
		stringbuffer.append("FILER");
		NDMP_FILER = (new StringBuffer()).append(stringbuffer).toString();
	}

	/**
	 * Every member is static, so instances carry no state.
	 */
	public VmoprcmdCommandParser() {
	}

	/**
	 * Converts a drive-cleaning reply into a ServerPacket whose data is one six-column row per
	 * input line, indexed so that row k matches dataFromServer[k]. On failure the packet carries
	 * no rows and a single message, and the status code is also kept in statusCode_.
	 */
	public static ServerPacket parseGetDrivesResponse(String hostname, ServerRequestPacket serverrequestpacket, int version) {
		String drives[][] = (String[][]) null;
		Exception exception = null;
		String messages[] = null;
		debugPrint("RECEIVED SERVER REPLY: " + serverrequestpacket);
		if (serverrequestpacket == null) {
			debugPrint("driveCleaning: ERROR - sendToServer returned null packet.");
			statusCode_ = -1;
		} else if (serverrequestpacket.statusCode != 0) {
			// The server's nonzero code passes unchanged into the returned packet.
			statusCode_ = serverrequestpacket.statusCode;
			// Older hosts get a version message instead of the server error.
			if (version < 0x61a80) {
				messages = (new String[] { Util.format(FMT_The_version_of_the_selected_host, hostname) });
			} else {
				messages = (new String[] { serverrequestpacket.errorMessage });
			}
		} else {
			statusCode_ = 0;
			// A missing data array counts as zero lines.
			int lineCount = serverrequestpacket.dataFromServer == null ? 0 : serverrequestpacket.dataFromServer.length;
			// At least one row slot is allocated. A blank or malformed line leaves a null row at
			// its own index, e.g. three lines with the second one blank give rows {r0, null, r2}.
			drives = new String[Math.max(1, lineCount)][];
			for (int k = 0; k < lineCount; k++) {
				String line = serverrequestpacket.dataFromServer[k];
				debugPrint((new StringBuilder()).append("Line[").append(k).append("]: ").append(line).toString());
				if (Util.isBlank(line))
					continue;
				String tokens[] = BaseInfo.tokenize(line, -1);
				// A line must split into exactly six tokens. Five or seven tokens both give a null
				// row and a log entry, never a partial row.
				if (tokens == null || tokens.length != NUM_TOKENS_TPCLEAN) {
					Debug.println(4, (new StringBuilder()).append("getDrives(): ERROR - not enough tokens in LINE: ").append(line).toString());
					drives[k] = null;
					continue;
				}
				// Each token is copied to the same position in the row, so DriveAgent's TOKEN_*
				// constants index both arrays. The name, last-cleaned and comment fields go
				// through stripTilde, and the comment goes through dashToEmptyString first.
				drives[k] = new String[NUM_TOKENS_TPCLEAN];
				drives[k][DriveAgent.TOKEN_DEVICE_NAME] = BaseInfo.stripTilde(tokens[DriveAgent.TOKEN_DEVICE_NAME]);
				drives[k][DriveAgent.TOKEN_TYPE] = tokens[DriveAgent.TOKEN_TYPE];
				drives[k][DriveAgent.TOKEN_MOUNT_TIME] = tokens[DriveAgent.TOKEN_MOUNT_TIME];
				drives[k][DriveAgent.TOKEN_FREQUENCY] = tokens[DriveAgent.TOKEN_FREQUENCY];
				drives[k][DriveAgent.TOKEN_LAST_CLEANED] = BaseInfo.stripTilde(tokens[DriveAgent.TOKEN_LAST_CLEANED]);
				drives[k][DriveAgent.TOKEN_COMMENT] = BaseInfo.stripTilde(BaseInfo.dashToEmptyString(tokens[DriveAgent.TOKEN_COMMENT]));
			}

			// With no lines at all, the one-slot array allocated above is dropped and the packet
			// carries null data, the same as a failed request.
			if (lineCount == 0)
				drives = (String[][]) null;
		}
		return new ServerPacket(statusCode_, exception, messages, drives);
	}

	/**
	 * Builds one RobotInfo per usable discovery line, with both the control hostname and the
	 * device hostname set to the given host. Blank lines and lines with fewer than
	 * NUM_TOKENS_ROBOT_DISCOVER tokens are skipped, so the result can be shorter than the input or
	 * empty, but never null. parseGetRobotsResponse does the same field mapping but returns an
	 * array.
	 */
	public static Vector parseRobotListCommandOutput(String hostname, ServerRequestPacket serverrequestpacket) {
		int lineCount = serverrequestpacket.dataFromServer == null ? 0 : serverrequestpacket.dataFromServer.length;
		Vector vector = new Vector(lineCount);
		for (int j = 0; j < lineCount; j++) {
			String line = serverrequestpacket.dataFromServer[j];
			Debug.println((new StringBuilder()).append("Line[").append(j).append("]: ").append(line).toString());
			if (Util.isBlank(line))
				continue;
			String tokens[] = parseStringIntoTokens(line, -1);
			if (tokens == null || tokens.length < RobotAgent.NUM_TOKENS_ROBOT_DISCOVER) {
				Debug.println(4, (new StringBuilder()).append("getRobots(): ERROR - not enough tokens in LINE: ").append(line).toString(), true);
				continue;
			}
			boolean skip = false;
			if (!skip) {
				RobotInfo robotinfo = new RobotInfo();
				robotinfo.setControlHostname(hostname);
				robotinfo.setDeviceHostname(hostname);
				robotinfo.setInquiryString(parseInquiry(tokens[RobotAgent.TOKEN_INQUIRY_STRING]));
				robotinfo.setSerialNumber(parseSerialNumber(tokens[RobotAgent.TOKEN_SERIAL_NUMBER]));
				// -1 is passed as the fallback for port, bus, target and LUN. parseSharedDriveInfo
				// turns that same marker into empty cells.
				robotinfo.setPort(parseInt(tokens[RobotAgent.TOKEN_PORT], -1));
				robotinfo.setBus(parseInt(tokens[RobotAgent.TOKEN_BUS], -1));
				robotinfo.setTarget(parseInt(tokens[RobotAgent.TOKEN_TARGET], -1));
				robotinfo.setLun(parseInt(tokens[RobotAgent.TOKEN_LUN], -1));
				robotinfo.setRobotPath(dashToEmptyString(tokens[RobotAgent.TOKEN_PATH]));
				vector.addElement(robotinfo);
			}
		}

		return vector;
	}

	/**
	 * Maps the placeholder serial values: "?" becomes the localized unknown text, "-" the
	 * localized unprintable text and null an empty string. Any other value is returned unchanged.
	 */
	static String parseSerialNumber(String s) {
		if (s == null)
			return "";
		if (s.equals("?"))
			return ST_unknown;
		if (s.equals("-"))
			return ST_unprintable;
		else
			return s;
	}

	/**
	 * Inquiry tokens from discovery lines pass through stripTilde and nothing else.
	 */
	static String parseInquiry(String s) {
		return stripTilde(s);
	}

	/**
	 * Splits on the default StringTokenizer delimiters (space, tab, newline, carriage return, form
	 * feed), so runs of whitespace produce no empty tokens. An empty or all-blank line gives a
	 * zero-length array. A null line throws from the StringTokenizer constructor, before the try
	 * block is reached.
	 */
	protected static String[] tokenize(String s) {
		Vector vector = new Vector(10);
		StringTokenizer stringtokenizer = new StringTokenizer(s);
		int i = 1;
		try {
			for (; stringtokenizer.hasMoreElements(); i++)
				vector.addElement(stringtokenizer.nextToken());

		} catch (Exception exception) {
		}
		String tokens[] = new String[vector.size()];
		vector.copyInto(tokens);
		return tokens;
	}

	/**
	 * Sorts a monitor reply into drive-status entries and pending-request entries on a
	 * DeviceMonitorInfo. It creates a new one when null is passed; passing an existing one appends
	 * to it. Each DriveStatusInfo or RequestInfo parses its own line, lines with other prefixes
	 * are ignored, and null lines are only logged.
	 */
	public static DeviceMonitorInfo parseOutput(String hostname, DeviceMonitorInfo devicemonitorinfo, ServerRequestPacket serverrequestpacket) {
		if (devicemonitorinfo == null)
			devicemonitorinfo = new DeviceMonitorInfo();
		int lineCount = serverrequestpacket.dataFromServer == null ? 0 : serverrequestpacket.dataFromServer.length;
		// The lines are copied into a local array before the loop, and the packet's array is not
		// modified.
		String lines[] = new String[lineCount];
		for (int j = 0; j < lineCount; j++)
			lines[j] = serverrequestpacket.dataFromServer[j];

		for (int k = 0; k < lineCount; k++) {
			if (lines[k] == null) {
				if (Debug.doDebug(4))
					debugPrint((new StringBuilder()).append("parseOutput(): WARNING -  packet.dataFromServer[").append(k)
							.append("] is null").toString());
				continue;
			}
			String line = lines[k];
			if (line.startsWith("DRIVESTATUS") || line.startsWith("DRIVESTATUS3.2") || line.startsWith("OPR_DISP60 DRIVE"))
				devicemonitorinfo.addDriveStatus(new DriveStatusInfo(hostname, line));
			else if (line.startsWith("PENDING_REQUEST") || line.startsWith("PENDING_ACTION") || line.startsWith("OPR_DISP60 REQUEST"))
				devicemonitorinfo.addRequest(new RequestInfo(hostname, line));
		}

		return devicemonitorinfo;
	}

	/**
	 * Flattens a drive status and the shared statuses in its collection into a table: row 0 is the
	 * given status and rows 1..n are the collection in iteration order. Columns are device host,
	 * control, drive index, path, NDMP host, port, bus, target and LUN. A -1 port, bus, target or
	 * LUN shows as an empty cell, e.g. port 2 and bus -1 give "2" and "".
	 */
	public static String[][] parseSharedDriveInfo(DriveStatusInfo drivestatusinfo) {
		Collection collection = drivestatusinfo.getCollection();
		// Sized one larger than the collection so the given status fits at index 0, ahead of the
		// shared ones.
		DriveStatusInfo statusInfos[] = new DriveStatusInfo[drivestatusinfo.getCollection().size() + 1];
		statusInfos[0] = drivestatusinfo;
		DriveStatusInfo sharedInfos[] = (DriveStatusInfo[]) collection
				.toArray(new DriveStatusInfo[0]);
		for (int i = 0; i < sharedInfos.length; i++)
			statusInfos[i + 1] = sharedInfos[i];

		String rows[][] = new String[statusInfos.length][9];
		for (int k = 0; k < statusInfos.length; k++) {
			DriveInfo driveinfo = statusInfos[k].getDriveInfo();
			rows[k][0] = driveinfo.getDeviceHostname();
			rows[k][1] = statusInfos[k].getControl();
			rows[k][2] = String.valueOf(driveinfo.getDriveIndex());
			rows[k][3] = driveinfo.getDrivePath();
			rows[k][4] = driveinfo.getNDMPHostname();
			int value = driveinfo.getPort();
			if (value == -1)
				rows[k][5] = "";
			else
				rows[k][5] = String.valueOf(value);
			value = driveinfo.getBus();
			if (value == -1)
				rows[k][6] = "";
			else
				rows[k][6] = String.valueOf(value);
			value = driveinfo.getTarget();
			if (value == -1)
				rows[k][7] = "";
			else
				rows[k][7] = String.valueOf(value);
			value = driveinfo.getLun();
			if (value == -1)
				rows[k][8] = "";
			else
				rows[k][8] = String.valueOf(value);
		}

		return rows;
	}

	/**
	 * Same mapping as parseRobotListCommandOutput, except that short lines are reported through
	 * errorPrint and the result is a RobotInfo array. The array is zero-length when no line
	 * qualifies.
	 */
	public static RobotInfo[] parseGetRobotsResponse(String hostname, ServerRequestPacket serverrequestpacket) {
		int lineCount = serverrequestpacket.dataFromServer == null ? 0 : serverrequestpacket.dataFromServer.length;
		Vector vector = new Vector(lineCount);
		for (int j = 0; j < lineCount; j++) {
			String line = serverrequestpacket.dataFromServer[j];
			debugPrint((new StringBuilder()).append("Line[").append(j).append("]: ").append(line).toString());
			if (Util.isBlank(line))
				continue;
			String tokens[] = parseStringIntoTokens(line, -1);
			if (tokens == null || tokens.length < RobotAgent.NUM_TOKENS_ROBOT_DISCOVER) {
				errorPrint((new StringBuilder()).append("getRobots(): ERROR - not enough tokens in LINE: ").append(line).toString());
				continue;
			}
			boolean skip = false;
			if (!skip) {
				RobotInfo robotinfo = new RobotInfo();
				robotinfo.setControlHostname(hostname);
				robotinfo.setDeviceHostname(hostname);
				robotinfo.setInquiryString(parseInquiry(tokens[RobotAgent.TOKEN_INQUIRY_STRING]));
				robotinfo.setSerialNumber(parseSerialNumber(tokens[RobotAgent.TOKEN_SERIAL_NUMBER]));
				robotinfo.setPort(parseInt(tokens[RobotAgent.TOKEN_PORT], -1));
				robotinfo.setBus(parseInt(tokens[RobotAgent.TOKEN_BUS], -1));
				robotinfo.setTarget(parseInt(tokens[RobotAgent.TOKEN_TARGET], -1));
				robotinfo.setLun(parseInt(tokens[RobotAgent.TOKEN_LUN], -1));
				robotinfo.setRobotPath(dashToEmptyString(tokens[RobotAgent.TOKEN_PATH]));
				vector.addElement(robotinfo);
			}
		}

		RobotInfo robots[] = new RobotInfo[vector.size()];
		vector.copyInto(robots);
		return robots;
	}

	/**
	 * Pulls the filer name out of a "TPC_DEV65 FILER" line: after the prefix, the first token is
	 * skipped and the second one kept. For example, "TPC_DEV65 FILER ms1 filer1 root 1" leaves "
	 * ms1 filer1 root 1", which has four tokens, so the name is filer1. Any other line, or fewer
	 * than three tokens after the prefix, gives an empty name. The returned CredentialInfo always
	 * has type 1 and a null second constructor argument.
	 */
	public static CredentialInfo parseForGlobalCredential(String s) {
		String credentialName = "";
		if (s != "") {
			String filerLine = null;
			if (s.startsWith(NDMP_FILER)) {
				filerLine = s.substring(NDMP_FILER.length());
			}
			if (filerLine != null) {
				StringTokenizer stringtokenizer = new StringTokenizer(filerLine, " ");
				if (stringtokenizer.countTokens() >= 3) {
					stringtokenizer.nextToken();
					credentialName = stringtokenizer.nextToken();
				}
			}
		}
		CredentialInfo credentialinfo = new CredentialInfo(credentialName, null);
		credentialinfo.setCredentialType(1);
		return credentialinfo;
	}

	/**
	 * Reads a seven-token MEDIATYPE line into a MediaType for the host. A null line, a line that
	 * does not tokenize, or a wrong first token gives null. A bad number or a short token array is
	 * only logged, so the partly filled MediaType is still returned, with only the fields before
	 * the failing token set.
	 */
	public static MediaType parseMediaTypeOutput(String hostname, String output) {
		MediaType mediatype = new MediaType();
		mediatype.setHostname_(hostname);
		if (output == null) {
			MediaTypeProvider.debugPrint("CONSTRUCTOR ERROR - null moprcmd_output string");
			return null;
		}
		// The expected count goes to parseStringIntoTokens, and its null result is the only
		// tokenize failure checked here. A short array shows up later as
		// ArrayIndexOutOfBoundsException.
		String tokens[] = parseStringIntoTokens(output, NUM_MEDIA_VMOPRCMD_TOKENS);
		if (tokens == null) {
			errorPrint("CONSTRUCTOR ERROR - vmoprcmd_output does not tokenize.  WARNING - fields not initialized.");
			return null;
		}
		try {
			if (!tokens[0].equals("MEDIATYPE")) {
				errorPrint("CONSTRUCTOR ERROR - output string does not begin with expected initial token `MEDIATYPE'");
				return null;
			}
			// Fields follow token order: ordinal, command identifier, display name, the
			// valid-drives integer, a reserved field passed through dashToEmptyString, then the
			// full display name.
			mediatype.setOrdinal_(Integer.parseInt(tokens[1]));
			mediatype.setCommandIdentifier(tokens[2]);
			mediatype.setDisplayName(tokens[3]);
			mediatype.setValidDrives_(Integer.parseInt(tokens[4]));
			mediatype.setReserved2_(dashToEmptyString(tokens[5]));
			mediatype.setFullDisplayName(tokens[6]);
		} catch (NumberFormatException numberformatexception) {
			if (Debug.doDebug(DEBUG_LEVEL_ERRORS))
				numberformatexception.printStackTrace(Debug.out);
			errorPrint("CONSTRUCTOR ERROR - unable to parse integer value.");
		} catch (ArrayIndexOutOfBoundsException arrayindexoutofboundsexception) {
			if (Debug.doDebug(DEBUG_LEVEL_ERRORS))
				arrayindexoutofboundsexception.printStackTrace(Debug.out);
			errorPrint((new StringBuilder())
					.append("CONSTRUCTOR ERROR - vmoprcmd_output  does not have expected number of tokens.  #tokens=").append(tokens.length)
					.append(" #expected=").append(NUM_MEDIA_VMOPRCMD_TOKENS).append(" vmoprcmd_output=").append(output).toString());
		}
		return mediatype;
	}

	/**
	 * Same shape as the media parser, for eight-token DENSITY lines. It returns null on null
	 * input, on a tokenize failure or on a wrong keyword, and a partly filled DensityType when a
	 * number or token position fails.
	 */
	public static DensityType parseDensityTypeOutput(String hostname, String output) {
		DensityType densitytype = new DensityType();
		densitytype.hostname_ = hostname;
		if (output == null) {
			debugPrint("CONSTRUCTOR ERROR - null vmoprcmd_output string");
			return null;
		}
		String tokens[] = parseStringIntoTokens(output, NUM_DENSITY_VMOPRCMD_TOKENS);
		if (tokens == null) {
			errorPrint("CONSTRUCTOR ERROR - vmoprcmd_output does not tokenize.  WARNING - fields not initialized.");
			return null;
		}
		try {
			if (!tokens[0].equals("DENSITY")) {
				errorPrint("CONSTRUCTOR ERROR - output string does not begin with expected initial token `DENSITY'");
				return null;
			}
			// Tokens 1, 3 and 4 must be integers. Tokens 5 and 6 are kept as raw strings, unlike
			// the media parser, which passes its reserved field through dashToEmptyString.
			densitytype.ordinal_ = Integer.parseInt(tokens[1]);
			densitytype.identifier_ = tokens[2];
			densitytype.validRobots_ = Integer.parseInt(tokens[3]);
			densitytype.equivalentMediaType_ = Integer.parseInt(tokens[4]);
			densitytype.reserved1_ = tokens[5];
			densitytype.reserved2_ = tokens[6];
			densitytype.name_ = tokens[7];
		} catch (NumberFormatException numberformatexception) {
			if (Debug.doDebug(DEBUG_LEVEL_ERRORS))
				numberformatexception.printStackTrace(Debug.out);
			errorPrint("CONSTRUCTOR ERROR - unable to parse integer value.");
		} catch (ArrayIndexOutOfBoundsException arrayindexoutofboundsexception) {
			if (Debug.doDebug(DEBUG_LEVEL_ERRORS))
				arrayindexoutofboundsexception.printStackTrace(Debug.out);
			errorPrint((new StringBuilder())
					.append("CONSTRUCTOR ERROR - vmoprcmd_output  does not have expected number of tokens.  #tokens=").append(tokens.length)
					.append(" #expected=").append(NUM_DENSITY_VMOPRCMD_TOKENS).append(" vmoprcmd_output=").append(output).toString());
		}
		return densitytype;
	}

	/**
	 * Reads a sixteen-token ROBOTIC line into a RobotType, following the same null and
	 * partial-result rules as the other type parsers.
	 */
	public static RobotType parseRobotTypeOutput(String hostname, String output) {
		RobotType robottype = new RobotType();
		robottype.hostname_ = hostname;
		if (output == null) {
			debugPrint("CONSTRUCTOR ERROR - null vmoprcmd_output string");
			return null;
		}
		String tokens[] = parseStringIntoTokens(output, NUM_ROBOT_VMOPRCMD_TOKENS);
		if (tokens == null) {
			errorPrint("CONSTRUCTOR ERROR - vmoprcmd_output does not tokenize.  WARNING - fields not initialized.");
			return null;
		}
		try {
			if (!tokens[0].equals("ROBOTIC")) {
				errorPrint("CONSTRUCTOR ERROR - output string does not begin with expected initial token `ROBOTIC'");
				return null;
			}
			// ordinalI_ and ordinal_ are set from one parse, so both hold the same value. A
			// non-numeric token throws NumberFormatException here and leaves every later field
			// unset.
			robottype.ordinalI_ = new Integer(tokens[1]);
			robottype.ordinal_ = robottype.ordinalI_;
			robottype.identifier_ = tokens[2];
			robottype.name_ = tokens[3];
			robottype.validMediaTypes_ = Integer.parseInt(tokens[4]);
			robottype.validDriveTypes_ = Integer.parseInt(tokens[5]);
			robottype.defaultDensityType_ = Integer.parseInt(tokens[6]);
			robottype.defaultMediaType_ = Integer.parseInt(tokens[7]);
			robottype.minslot_ = Integer.parseInt(tokens[8]);
			robottype.maxslot_ = Integer.parseInt(tokens[9]);
			robottype.maxvols_ = Integer.parseInt(tokens[10]);
			robottype.maxdrive_ = Integer.parseInt(tokens[11]);
			// A negative maximum drive count is replaced by Integer.MAX_VALUE, so any drive count
			// compares below it. Zero and positive counts are kept as read.
			if (robottype.maxdrive_ < 0)
				robottype.maxdrive_ = 0x7fffffff;
			robottype.flags_ = Integer.parseInt(tokens[12]);
			robottype.validVendorMedia_ = Long.parseLong(tokens[13]);
			robottype.reserved_ = dashToEmptyString(tokens[14]);
			// The reserved field supplies the upper bits of the vendor media mask.
			long upperVendorMedia = robottype.reserved_.length() == 0 ? 0L : Long.parseLong(robottype.reserved_);
			// Example: a mask token of 5 and a reserved token of 1 give 5 | (1L << 31) =
			// 2147483653. A dash in the reserved token becomes empty and adds nothing. The shift
			// is done on a long, so no bits are lost.
			robottype.validVendorMedia_ |= upperVendorMedia << 31;
			robottype.fullName_ = tokens[15];
		} catch (NumberFormatException numberformatexception) {
			if (Debug.doDebug(DEBUG_LEVEL_ERRORS))
				numberformatexception.printStackTrace(Debug.out);
			errorPrint("CONSTRUCTOR ERROR - unable to parse integer value.");
		} catch (ArrayIndexOutOfBoundsException arrayindexoutofboundsexception) {
			if (Debug.doDebug(DEBUG_LEVEL_ERRORS))
				arrayindexoutofboundsexception.printStackTrace(Debug.out);
			errorPrint((new StringBuilder())
					.append("CONSTRUCTOR ERROR - vmoprcmd_output  does not have expected number of tokens.  #tokens=").append(tokens.length)
					.append(" #expected=").append(NUM_ROBOT_VMOPRCMD_TOKENS).append(" vmoprcmd_output=").append(output).toString());
		}
		return robottype;
	}

	/**
	 * Reads a six-token DRIVETYPE line (ordinal, identifier, default density and media type
	 * ordinals, then name), following the same null and partial-result rules as the other type
	 * parsers.
	 */
	public static DriveType parseDriveTypeOutput(String hostname, String output) {
		DriveType drivetype = new DriveType();
		drivetype.hostname_ = hostname;
		if (output == null) {
			debugPrint("CONSTRUCTOR ERROR - null vmoprcmd_output string");
			return null;
		}
		String tokens[] = parseStringIntoTokens(output, NUM_DRIVE_VMOPRCMD_TOKENS);
		if (tokens == null) {
			errorPrint("CONSTRUCTOR ERROR - vmoprcmd_output does not tokenize.  WARNING - fields not initialized.");
			return null;
		}
		try {
			if (!tokens[0].equals("DRIVETYPE")) {
				errorPrint("CONSTRUCTOR ERROR - output string does not begin with expected initial token `DRIVETYPE'");
				return null;
			}
			drivetype.ordinal_ = Integer.parseInt(tokens[1]);
			drivetype.identifier_ = tokens[2];
			drivetype.defaultDensityTypeOrdinal_ = Integer.parseInt(tokens[3]);
			drivetype.defaultMediaTypeOrdinal_ = Integer.parseInt(tokens[4]);
			drivetype.name_ = tokens[5];
		} catch (NumberFormatException numberformatexception) {
			if (Debug.doDebug(DEBUG_LEVEL_ERRORS))
				numberformatexception.printStackTrace(Debug.out);
			errorPrint("CONSTRUCTOR ERROR - unable to parse integer value.");
		} catch (ArrayIndexOutOfBoundsException arrayindexoutofboundsexception) {
			if (Debug.doDebug(DEBUG_LEVEL_ERRORS))
				arrayindexoutofboundsexception.printStackTrace(Debug.out);
			errorPrint((new StringBuilder())
					.append("CONSTRUCTOR ERROR - vmoprcmd_output  does not have expected number of tokens.  #tokens=").append(tokens.length)
					.append(" #expected=").append(NUM_DRIVE_VMOPRCMD_TOKENS).append(" vmoprcmd_output=").append(output).toString());
		}
		return drivetype;
	}

	/**
	 * Rebuilds every collection in globalinfo from TPC_DEV65 device lines. A first pass over all
	 * lines collects hosts, so the second pass can look up each robot's and drive's host. The
	 * second pass parses robots, drives, filers and app-cluster names. Finally, drives, robots and
	 * NDMP servers are cross-linked and devices on inactive hosts are flagged. The method is
	 * synchronized on the class, so two calls never interleave their writes. Each line must have
	 * at least two tokens.
	 */
	public static synchronized void parseVmoprcmdOutput(GlobalInfo globalinfo, Subject subject, String masterServer, String lines[]) {
		// Resetting first means a null input leaves globalinfo empty (zero-length arrays, null
		// hostnames, empty EMM name) instead of still holding an earlier result.
		globalinfo.setHostnames_(null);
		globalinfo.setHostInfo_(new HostInfo[0]);
		globalinfo.setRobotInfo_(new RobotInfo[0]);
		globalinfo.setStandaloneDriveInfo_(new DriveInfo[0]);
		globalinfo.setAllDriveInfo_(new DriveInfo[0]);
		globalinfo.setNdmpHostInfo_(new NDMPServerInfo[0]);
		globalinfo.setEmmServerName_("");
		if (lines == null) {
			errorPrint("CONSTRUCTOR ERROR - null or empty input info");
			return;
		}
		Vector robots = new Vector(10);
		Vector standaloneDrives = new Vector(10);
		Vector drives = new Vector(10);
		Vector hostnames = new Vector(10);
		Vector ndmpServers = new Vector(10);
		Vector hosts = new Vector(10);
		int i = 0;
		RobotInfo currentRobot = null;
		DriveInfo currentDrive = null;
		NDMPServerInfo currentNdmpServer = null;
		globalinfo.setHostnames_(null);
		globalinfo.setHostInfo_(new HostInfo[0]);
		globalinfo.setRobotInfo_(new RobotInfo[0]);
		globalinfo.setStandaloneDriveInfo_(new DriveInfo[0]);
		globalinfo.setAllDriveInfo_(new DriveInfo[0]);
		globalinfo.setNdmpHostInfo_(new NDMPServerInfo[0]);
		globalinfo.setEmmServerName_("");
		for (int j = 0; j < lines.length; j++) {
			String tokens[] = tokenize(lines[j]);
			// First pass: DEVHOST, EMMSERVER and CLUSTER lines name a host in token 2. A name
			// already seen, judged by HostnameValidator.isSameHost rather than string equality, is
			// not added again. The EMMSERVER line only records the EMM server name, so a host is
			// in the host list only if it also has a DEVHOST or CLUSTER line.
			if (tokens[1].equals("DEVHOST") || tokens[1].equals("EMMSERVER") || tokens[1].equals("CLUSTER")) {
				String hostname = dashToEmptyString(tokens[2]);
				boolean known = false;
				for (int hostIndex = 0; hostIndex < hostnames.size(); hostIndex++)
					if (HostnameValidator.isSameHost(hostname, (String) hostnames.elementAt(hostIndex))) {
						known = true;
						break;
					}

				if (!known && !tokens[1].equals("EMMSERVER")) {
					hostnames.add(hostname);
					hosts.add(parseHostFromVmoPrCmdOutput(tokens));
				}
				if (tokens[1].equals("EMMSERVER"))
					globalinfo.setEmmServerName_(hostname);
			}
		}

		// Host objects are stored in globalinfo before the second pass, which looks hosts up by
		// name through globalinfo.getHostInfo.
		if (hosts.size() > 0) {
			globalinfo.setHostInfo_(new HostInfo[hosts.size()]);
			hosts.copyInto(globalinfo.getHostInfo_());
		}
		for (int k = 0; k < lines.length; k++) {
			String tokens[] = tokenize(lines[k]);
			// ROBOT lines that share a robot number (token 4) are merged: the first becomes the
			// entry in robots and later ones are attached to it with addRobotInfo.
			if (tokens[1].equals("ROBOT")) {
				boolean found = false;
				String robotNumber = tokens[TOKEN_ROBOT_NUMBER];
				for (int robotIndex = 0; robotIndex < robots.size(); robotIndex++) {
					currentRobot = (RobotInfo) robots.elementAt(robotIndex);
					if (robotNumber.equals(currentRobot.getRobotNumberString())) {
						found = true;
						break;
					}
				}

				RobotInfo parsedRobot = null;
				// Token 5 is the robot's device host. If that host is known and is an active node,
				// its name becomes the active host name; otherwise the EMM server name from the
				// first pass is used.
				HostInfo hostinfo = globalinfo.getHostInfo(tokens[5]);
				if (hostinfo != null && hostinfo.isActiveNode())
					parsedRobot = parseRobotInfoOutput(tokens, tokens[5]);
				else
					parsedRobot = parseRobotInfoOutput(tokens, globalinfo.getEmmServerName_());
				if (found)
					currentRobot.addRobotInfo(parsedRobot);
				else
					robots.add(parsedRobot);
			} else if (tokens[1].equals("DRIVE")) {
				// Drives are merged by device name (token 2), the same way robots are merged by
				// number.
				boolean found = false;
				String deviceName = tokens[TOKEN_DEVICE_NAME];
				for (int driveIndex = 0; driveIndex < drives.size(); driveIndex++) {
					currentDrive = (DriveInfo) drives.elementAt(driveIndex);
					if (deviceName.equals(currentDrive.getDeviceName())) {
						found = true;
						break;
					}
				}

				// Token 16 is read with Integer.decode, so decimal and 0x-prefixed flags both
				// work; e.g. "0x2080" and "8320" both have bit 0x2000 set. Such lines become
				// MultihostedDriveInfo objects built from the raw tokens and skip the host-based
				// parse below.
				if ((Integer.decode(tokens[TOKEN_DRIVE_FLAGS]).intValue() & 0x2000) > 0) {
					MultihostedDriveInfo multihosteddriveinfo = new MultihostedDriveInfo(tokens);
					if (found) {
						currentDrive.addDriveInfo(multihosteddriveinfo);
					} else {
						drives.add(multihosteddriveinfo);
					}
					continue;
				}
				DriveInfo parsedDrive = null;
				// Token 12 is the drive's device host. The active-node test chooses between it and
				// the EMM server name, as it does for robots.
				HostInfo hostinfo = globalinfo.getHostInfo(tokens[12]);
				if (hostinfo != null && hostinfo.isActiveNode())
					parsedDrive = parseDriveInfoOutput(tokens, tokens[12]);
				else
					parsedDrive = parseDriveInfoOutput(tokens, globalinfo.getEmmServerName_());
				if (found) {
					currentDrive.addDriveInfo(parsedDrive);
				} else {
					drives.add(parsedDrive);
				}
			} else if (tokens[1].equals("FILER")) {
				// Filers are merged by NDMP server name using isSameHost. Each parsed filer gets
				// the HostInfo for the media server in token 2, which is null when that host was
				// not listed.
				boolean found = false;
				String serverName = tokens[TOKEN_FILER_NAME];
				for (int serverIndex = 0; serverIndex < ndmpServers.size(); serverIndex++) {
					currentNdmpServer = (NDMPServerInfo) ndmpServers.elementAt(serverIndex);
					if (HostnameValidator.isSameHost(serverName, currentNdmpServer.getNDMPServerName())) {
						found = true;
						break;
					}
				}

				NDMPServerInfo parsedServer = parseNDMPServerInfoOutput(tokens);
				parsedServer.setMediaServer(globalinfo.getHostInfo(tokens[2]));
				if (found) {
					currentNdmpServer.addNDMPHostInfo(parsedServer);
				} else {
					ndmpServers.add(parsedServer);
				}
			} else if (tokens[1].equals("APPCLUSTER")) {
				// APPCLUSTER lines carry the cluster name in token 2 and member host names from
				// token 3 onward. Unknown members are skipped.
				for (int tokenIndex = 3; tokenIndex < tokens.length; tokenIndex++) {
					HostInfo hostinfo = globalinfo.getHostInfo(tokens[tokenIndex]);
					if (hostinfo != null)
						hostinfo.addAppClusterName(tokens[2]);
				}

			}
		}

		// This runs after both passes, so every host gets the EMM server name even when the
		// EMMSERVER line came after its DEVHOST line.
		for (int l = 0; l < hosts.size(); l++)
			((HostInfo) hosts.get(l)).setVolDBHost(globalinfo.getEmmServerName_());

		// Arrays in globalinfo are replaced only when something was found. Empty categories keep
		// the zero-length arrays set at the start, and hostnames stays null.
		if (robots.size() > 0) {
			globalinfo.setRobotInfo_(new RobotInfo[robots.size()]);
			robots.copyInto(globalinfo.getRobotInfo_());
		}
		if (drives.size() > 0) {
			globalinfo.setAllDriveInfo_(new DriveInfo[drives.size()]);
			drives.copyInto(globalinfo.getAllDriveInfo_());
		}
		if (ndmpServers.size() > 0) {
			globalinfo.setNdmpHostInfo_(new NDMPServerInfo[ndmpServers.size()]);
			ndmpServers.copyInto(globalinfo.getNdmpHostInfo_());
		}
		if (hostnames.size() > 0) {
			globalinfo.setHostnames_(new String[hostnames.size()]);
			hostnames.copyInto(globalinfo.getHostnames_());
		}
		// Linking phase for drives. A robotic drive is attached to the robot with the same number
		// string, and that robot's shared entries get it too; each of the drive's shared entries
		// is pointed at the robot with its own number and at its own device host. A non-robotic
		// drive goes to the standalone list and to its device host's standalone drives. Both kinds
		// are then added to their device host's drive list and to the NDMP host the drive names,
		// and their shared entries are added to their own hosts.
		if (globalinfo.getAllDriveInfo_() != null) {
			for (int driveIndex = 0; driveIndex < globalinfo.getAllDriveInfo_().length; driveIndex++) {
				DriveInfo drive = globalinfo.getAllDriveInfo_()[driveIndex];
				if (drive.isRobotic()) {
					HostInfo deviceHost = globalinfo.getHostInfo(drive.getDeviceHostname());
					if (deviceHost != null)
						drive.setDeviceHostInfo(deviceHost);
					for (int robotIndex = 0; robotIndex < globalinfo.getRobotInfo_().length; robotIndex++)
						if (drive.getRobotNumberString().equals(globalinfo.getRobotInfo_()[robotIndex].getRobotNumberString())) {
							globalinfo.getRobotInfo_()[robotIndex].addDrive(drive);
							drive.setRobotInfo(globalinfo.getRobotInfo_()[robotIndex]);
							RobotInfo robot = globalinfo.getRobotInfo_()[robotIndex];
							RobotInfo sharedRobots[] = robot.getRobotInfoList();
							for (int sharedIndex = 0; sharedIndex < sharedRobots.length; sharedIndex++)
								if (drive.getRobotNumberString().equals(robot.getRobotNumberString()))
									sharedRobots[sharedIndex].addDrive(drive);

							break;
						}

					DriveInfo sharedDrives[] = drive.getDriveInfoList();
					for (int sharedIndex = 0; sharedIndex < sharedDrives.length; sharedIndex++) {
						for (int robotIndex = 0; robotIndex < globalinfo.getRobotInfo_().length; robotIndex++)
							if (sharedDrives[sharedIndex].getRobotNumberString().equals(globalinfo.getRobotInfo_()[robotIndex].getRobotNumberString())) {
								sharedDrives[sharedIndex].setRobotInfo(globalinfo.getRobotInfo_()[robotIndex]);
								break;
							}

						HostInfo sharedHost = globalinfo.getHostInfo(sharedDrives[sharedIndex].getDeviceHostname());
						if (sharedHost != null)
							sharedDrives[sharedIndex].setDeviceHostInfo(sharedHost);
					}
				} else {
					standaloneDrives.add(drive);
					HostInfo deviceHost = globalinfo.getHostInfo(drive.getDeviceHostname());
					if (deviceHost != null) {
						deviceHost.addStandaloneDrive(drive);
						drive.setDeviceHostInfo(deviceHost);
					}
					DriveInfo sharedDrives[] = drive.getDriveInfoList();
					for (int sharedIndex = 0; sharedIndex < sharedDrives.length; sharedIndex++) {
						HostInfo sharedHost = globalinfo.getHostInfo(sharedDrives[sharedIndex].getDeviceHostname());
						if (sharedHost != null) {
							sharedHost.addStandaloneDrive(sharedDrives[sharedIndex]);
							sharedDrives[sharedIndex].setDeviceHostInfo(sharedHost);
						}
					}
				}
				HostInfo driveHost = globalinfo.getHostInfo(drive.getDeviceHostname());
				if (driveHost != null)
					driveHost.addDrive(drive);
				NDMPServerInfo ndmpHost = globalinfo.getNDMPHostInfo(drive.getNDMPHostname());
				if (ndmpHost != null)
					ndmpHost.addDrive(drive);
				DriveInfo sharedDrives[] = drive.getDriveInfoList();
				for (int sharedIndex = 0; sharedIndex < sharedDrives.length; sharedIndex++) {
					HostInfo sharedHost = globalinfo.getHostInfo(sharedDrives[sharedIndex].getDeviceHostname());
					if (sharedHost != null)
						sharedHost.addDrive(sharedDrives[sharedIndex]);
				}
			}
		}
		// The standalone drives are only known after the linking loop, so their array is set here
		// rather than with the others.
		if (standaloneDrives.size() > 0) {
			globalinfo.setStandaloneDriveInfo_(new DriveInfo[standaloneDrives.size()]);
			standaloneDrives.copyInto(globalinfo.getStandaloneDriveInfo_());
		}
		// Each robot and each of its shared entries is added to the host named by its device
		// hostname. When that host names a cluster found among the hosts, it is also added to that
		// cluster host. For shared entries the cluster step also requires the host to be an active
		// node; the primary robot has no such check.
		for (int robotIndex = 0; robotIndex < globalinfo.getRobotInfo_().length; robotIndex++) {
			RobotInfo robot = globalinfo.getRobotInfo_()[robotIndex];
			HostInfo robotHost = globalinfo.getHostInfo(robot.getDeviceHostname());
			if (robotHost != null) {
				robotHost.addRobot(robot);
				Debug.println((new StringBuilder()).append("Robot #").append(robot.getRobotTypeDisplayName())
						.append("added to host #").append(robotHost.getHostname()).toString());
				robot.setDeviceHostInfo(robotHost);
			}
			if (robotHost != null && !robotHost.getClusterName().equals("")) {
				HostInfo clusterHost = globalinfo.getHostInfo(robotHost.getClusterName());
				if (clusterHost != null) {
					clusterHost.addRobot(robot);
					Debug.println((new StringBuilder()).append("Robot #").append(robot.getRobotTypeDisplayName())
							.append("added to cluster #").append(clusterHost.getHostname()).toString());
				}
			}
			RobotInfo sharedRobots[] = robot.getRobotInfoList();
			for (int sharedIndex = 0; sharedIndex < sharedRobots.length; sharedIndex++) {
				HostInfo sharedHost = globalinfo.getHostInfo(sharedRobots[sharedIndex].getDeviceHostname());
				if (sharedHost != null) {
					sharedHost.addRobot(sharedRobots[sharedIndex]);
					Debug.println((new StringBuilder()).append("Additional Robot #")
							.append(sharedRobots[sharedIndex].getRobotTypeDisplayName()).append("added to host #").append(sharedHost.getHostname())
							.toString());
					sharedRobots[sharedIndex].setDeviceHostInfo(sharedHost);
				}
				if (sharedHost != null && !sharedHost.getClusterName().equals("") && sharedHost.isActiveNode_) {
					HostInfo clusterHost = globalinfo.getHostInfo(sharedHost.getClusterName());
					if (clusterHost != null) {
						clusterHost.addRobot(sharedRobots[sharedIndex]);
						Debug.println((new StringBuilder()).append("Additional Robot #")
								.append(sharedRobots[sharedIndex].getRobotTypeDisplayName()).append("added to cluster #")
								.append(clusterHost.getHostname()).toString());
					}
				}
			}
		}

		// Each host with a cluster name is registered as a node of the cluster host of that name.
		// The host that matches the EMM server name by isSameHost is flagged as the EMM server.
		if (globalinfo.getHostInfo_() != null) {
			int hostIndex = 0;
			while (hostIndex < globalinfo.getHostInfo_().length) {
				HostInfo host = globalinfo.getHostInfo_()[hostIndex];
				String clusterName = host.getClusterName();
				if (!clusterName.equals("")) {
					HostInfo clusterHost = globalinfo.getHostInfo(clusterName);
					if (clusterHost != null)
						clusterHost.addClusterNode(host);
				}
				if (HostnameValidator.isSameHost(globalinfo.getEmmServerName_(), host.getHostname()))
					host.setEMMServer(true);
				hostIndex++;
			}
		}
		// Each NDMP server, and every shared entry under it, is linked both ways with its media
		// server host. When the primary's media server is unknown, its shared entries are skipped
		// as well.
		for (int serverIndex = 0; globalinfo.getNdmpHostInfo_() != null && serverIndex < globalinfo.getNdmpHostInfo_().length; serverIndex++) {
			NDMPServerInfo ndmpServer = globalinfo.getNdmpHostInfo_()[serverIndex];
			String mediaServerName = ndmpServer.getMediaServerName();
			HostInfo mediaServer = globalinfo.getHostInfo(mediaServerName);
			if (mediaServer != null) {
				ndmpServer.setMediaServer(mediaServer);
				mediaServer.addNDMPHost(ndmpServer);
				NDMPServerInfo sharedServers[] = ndmpServer.getNDMPHosts();
				for (int sharedIndex = 0; sharedIndex < sharedServers.length; sharedIndex++) {
					NDMPServerInfo sharedServer = sharedServers[sharedIndex];
					HostInfo sharedMediaServer = globalinfo.getHostInfo(sharedServer.getMediaServerName());
					if (sharedMediaServer != null) {
						sharedServer.setMediaServer(sharedMediaServer);
						sharedMediaServer.addNDMPHost(sharedServer);
					}
				}

			}
		}

		// This must run last, because robots and drives reach a host's lists only through the
		// linking above. Every device on a host that is not an active node is marked inactive.
		if (globalinfo.getHostInfo_() != null) {
			int hostIndex = 0;
			while (hostIndex < globalinfo.getHostInfo_().length) {
				HostInfo host = globalinfo.getHostInfo_()[hostIndex];
				if (!host.isActiveNode()) {
					RobotInfo hostRobots[] = host.getRobotInfo();
					for (int robotIndex = 0; robotIndex < hostRobots.length; robotIndex++)
						hostRobots[robotIndex].isActiveDevice(false);

					DriveInfo hostDrives[] = host.getAllDriveInfo();
					for (int driveIndex = 0; driveIndex < hostDrives.length; driveIndex++)
						hostDrives[driveIndex].isActiveDevice(false);

				}
				hostIndex++;
			}
		}
	}

	/**
	 * Creates a fresh GlobalInfo, records the master server name and fills it from the packet's
	 * data lines. A null data array yields the empty result produced by the four-argument
	 * overload.
	 */
	public static GlobalInfo parseVmoprcmdOutput(Subject subject, String masterServer, ServerRequestPacket serverrequestpacket) {
		GlobalInfo globalinfo = new GlobalInfo();
		globalinfo.setMasterServerName(masterServer);
		String lines[] = serverrequestpacket.dataFromServer;
		parseVmoprcmdOutput(globalinfo, subject, masterServer, lines);
		return globalinfo;
	}

	/**
	 * Builds an ExternalInfo from a host's external-type listing. Each line goes to the media,
	 * density, robot or drive type parser according to its leading keyword, and ATTRIBUTE lines
	 * are handled afterward in one pass by parseVmoprcmdExternalAttributesOutput. A null array
	 * returns an ExternalInfo with nothing set beyond the hostname.
	 */
	public static ExternalInfo parseExternalInfoOutput(String hostname, String lines[]) {
		int validLines = 0;
		ExternalInfo externalinfo = new ExternalInfo(hostname);
		if (lines == null) {
			debugPrint("initialize(): ERROR - null argument");
			return externalinfo;
		}
		debugPrint("intialize(): ");
		Vector mediaTypes = new Vector(25);
		Vector driveTypes = new Vector(25);
		Vector densityTypes = new Vector(25);
		Vector robotTypes = new Vector(25);
		for (int j = 0; j < lines.length; j++) {
			String line = lines[j];
			if (line == null)
				continue;
			// validLines counts the non-null lines that are recognized. ATTRIBUTE lines count;
			// lines with other unknown prefixes are counted and then subtracted again. Example:
			// lines {MEDIATYPE..., null, FOO} give 1.
			validLines++;
			// A type line that fails to parse can return null from its parser, and that null is
			// still added, so these vectors can hold null entries.
			if (line.startsWith("MEDIATYPE"))
				mediaTypes.addElement(parseMediaTypeOutput(hostname, line));
			else if (line.startsWith("DENSITY"))
				densityTypes.addElement(parseDensityTypeOutput(hostname, line));
			else if (line.startsWith("ROBOTIC"))
				robotTypes.addElement(parseRobotTypeOutput(hostname, line));
			else if (line.startsWith("DRIVETYPE"))
				driveTypes.addElement(parseDriveTypeOutput(hostname, line));
			else if (!line.startsWith("ATTRIBUTE")) {
				debugPrint((new StringBuilder()).append("initialize(): WARNING - Unrecognized vmoprcmd output line: ").append(line)
						.toString());
				validLines--;
			}
		}

		externalinfo.setAttributes_(parseVmoprcmdExternalAttributesOutput(hostname, lines));
		if (Debug.doDebug(5)) {
			StringBuffer stringbuffer = new StringBuffer(200);
			stringbuffer.append("initialize() #mediaTypes=");
			stringbuffer.append(mediaTypes.size());
			stringbuffer.append(" #robotTypes=");
			stringbuffer.append(robotTypes.size());
			stringbuffer.append(" #densityTypes=");
			stringbuffer.append(densityTypes.size());
			stringbuffer.append(" #driveTypes=");
			stringbuffer.append(driveTypes.size());
			debugPrint(stringbuffer.toString());
		}
		externalinfo.setDensityTypes_(densityTypes);
		externalinfo.setDriveTypes_(driveTypes);
		externalinfo.setMediaTypes_(mediaTypes);
		externalinfo.setRobotTypes_(robotTypes);
		// Zero valid lines is only logged, and the ExternalInfo is still returned.
		if (validLines < 1)
			debugPrint("initialize(): ERROR - no valid external lines detected.");
		return externalinfo;
	}

	/**
	 * Maps a whitespace-split TPC_DEV65 DRIVE line to a DriveInfo for the given host. Any other
	 * first or second token returns a DriveInfo with only the hostname set. The line must reach
	 * index 33, because tokens up to 33 are read without length checks, and tokens 16, 17, 23 and
	 * 27 throw on bad numbers.
	 */
	public static DriveInfo parseDriveInfoOutput(String tokens[], String hostname) {
		DriveInfo driveinfo = new DriveInfo(hostname);
		if (!tokens[0].equals("TPC_DEV65"))
			return driveinfo;
		if (!tokens[1].equals("DRIVE"))
			return driveinfo;
		driveinfo.setDeviceName(tokens[2]);
		// Drive type ordinal 5 is the fallback for an unparsable token. A negative value is
		// replaced by 5, and both 5 and a negative value mark the drive unconfigured. Example:
		// "-1" gives ordinal 5 with configured false, while "7" leaves the drive's configured
		// state as constructed.
		driveinfo.setDriveTypeOrdinal_(parseInt(tokens[3], 5));
		if (driveinfo.getDriveTypeOrdinal() < 0) {
			driveinfo.setDriveTypeOrdinal_(5);
			driveinfo.setConfigured(false);
		} else if (driveinfo.getDriveTypeOrdinal() == 5)
			driveinfo.setConfigured(false);
		// A robot type of 0, which is also the fallback, clears the robot numbers. Any other value
		// is looked up to get a lower-case display name.
		int robotType = parseInt(tokens[4], 0);
		if (robotType != 0)
			driveinfo.setRobotTypeIdentifier(RobotTypeProvider.getDisplayName(robotType).toLowerCase());
		else {
			driveinfo.setRobotNumber("");
			driveinfo.setRobotDriveNumber("");
		}
		// This assignment overwrites the clear above, so after negativeOneToEmptyString any
		// non-blank robot number makes the drive robotic, even on a line with robot type 0.
		String robotNumber = negativeOneToEmptyString(tokens[5]);
		driveinfo.setRobotNumber(robotNumber);
		if (!Util.isBlank(robotNumber))
			driveinfo.setRobotic(true);
		driveinfo.setRobotDriveNumber(negativeOneToEmptyString(tokens[6]));
		driveinfo.setVendorDriveName(DriveInfo.dashToEmptyString(tokens[7]));
		driveinfo.setACS(negativeOneToEmptyString(tokens[8]));
		driveinfo.setACSLSM(negativeOneToEmptyString(tokens[9]));
		driveinfo.setACSPanel(negativeOneToEmptyString(tokens[10]));
		driveinfo.setACSDrive(negativeOneToEmptyString(tokens[11]));
		driveinfo.setDeviceHostname(tokens[12]);
		driveinfo.setDrivePath(DriveInfo.dashToEmptyString(driveinfo.chopNTPath(tokens[13])));
		driveinfo.setSerialNumber(tokens[14]);
		driveinfo.setWorldWideName(DriveInfo.dashToEmptyString(tokens[15]));
		// Bit 0x80 of the flags token marks a multihosted drive. parseVmoprcmdOutput checks bit
		// 0x2000 of the same token to choose MultihostedDriveInfo instead.
		if ((Integer.decode(tokens[TOKEN_DRIVE_FLAGS]).intValue() & 0x80) > 0)
			driveinfo.setMultihosted(true);
		driveinfo.setPathStatus_(Integer.parseInt(tokens[17]));
		// Path status 1, 2 and 3 enable both the path and the drive, 4 disables both, and any
		// other value leaves both flags as constructed.
		if (driveinfo.getPathStatus() == 1) {
			driveinfo.setPathEnabled(true);
			driveinfo.setEnabled(true);
		} else if (driveinfo.getPathStatus() == 2 || driveinfo.getPathStatus() == 3) {
			driveinfo.setPathEnabled(true);
			driveinfo.setEnabled(true);
		} else if (driveinfo.getPathStatus() == 4) {
			driveinfo.setPathEnabled(false);
			driveinfo.setEnabled(false);
		}
		driveinfo.setPort(parseInt(tokens[18], -1));
		driveinfo.setBus(parseInt(tokens[19], -1));
		driveinfo.setTarget(parseInt(tokens[20], -1));
		driveinfo.setLun(parseInt(tokens[21], -1));
		driveinfo.setLastMountTime_(parseDate(tokens[22]));
		driveinfo.setTotalMountTime_(new Float(tokens[23]));
		driveinfo.setCleaningFrequency(tokens[24]);
		driveinfo.setLastCleaningTime_(parseDate(tokens[25]));
		// Tildes in the cleaning comment become spaces after dashToEmptyString.
		driveinfo.setDriveCleaningComment_(DriveInfo.dashToEmptyString(tokens[26]).replace('~', ' '));
		driveinfo.setTapeAlertBooleanSet(true);
		// Token 27 is decoded the same way as the flags token. Bit 0x200 set means tape alert is
		// not supported and clear means supported; setTapeAlertBooleanSet records that the value
		// was read.
		if ((Integer.decode(tokens[27]).intValue() & 0x200) > 0)
			driveinfo.setTapeAlertSupported(false);
		else
			driveinfo.setTapeAlertSupported(true);
		driveinfo.setVhDriveName_(DriveInfo.dashToEmptyString(tokens[28]));
		driveinfo.setComment(DriveInfo.dashToEmptyString(tokens[29]).replace('~', ' '));
		driveinfo.setInquiryString(driveinfo.parseInquiry(tokens[30]));
		String ndmpHostname = DriveInfo.dashToEmptyString(tokens[31]);
		driveinfo.setNdmpHostname_(ndmpHostname);
		// A drive is an NDMP drive exactly when token 31 still names a host after
		// dashToEmptyString.
		if (ndmpHostname.equals(""))
			driveinfo.setNdmpDriveFlag_(false);
		else
			driveinfo.setNdmpDriveFlag_(true);
		driveinfo.setDriveIndex_(tokens[32]);
		// Token 33 chooses the SCSI protection text: bit 0x80 with bit 8 gives persistent reserve,
		// 0x80 alone gives SPC-2, and without 0x80 the server default is used. Example: 136 (0x88)
		// gives persistent, 128 gives SPC-2 and 8 gives the server default. An unparsable token
		// counts as 0.
		if ((parseInt(tokens[33], 0) & 0x80) > 0)
			if ((parseInt(tokens[33], 0) & 8) > 0)
				driveinfo.setSCSIProtection("Persistent SCSI Reserve");
			else
				driveinfo.setSCSIProtection("SPC-2 SCSI Reserve");
		else
			driveinfo.setSCSIProtection("Server Default");
		// Only a line that gets this far is marked complete; the early returns leave the flag as
		// constructed.
		driveinfo.setInfoComplete_(true);
		return driveinfo;
	}

	/**
	 * Maps a TPC_DEV65 ROBOT line to a RobotInfo. The active host name is set even when the line
	 * is rejected. Tokens up to index 18 are read, and tokens 17 and 18 must be integers.
	 */
	public static RobotInfo parseRobotInfoOutput(String tokens[], String activeHostName) {
		RobotInfo robotinfo = new RobotInfo();
		robotinfo.setActiveHostName_(activeHostName);
		if (!tokens[0].equals("TPC_DEV65"))
			return robotinfo;
		if (!tokens[1].equals("ROBOT"))
			return robotinfo;
		robotinfo.setDeviceName(tokens[2]);
		// An unparsable type token gives -1 and skips the type lookup. Type ordinal 4 marks the
		// robot unconfigured but is still looked up.
		robotinfo.robotTypeOrdinal_ = parseInt(tokens[3], -1);
		if (robotinfo.robotTypeOrdinal_ != -1) {
			if (robotinfo.robotTypeOrdinal_ == 4)
				robotinfo.setConfigured(false);
			robotinfo.setRobotTypeIdentifier(RobotTypeProvider.getDisplayName(robotinfo.robotTypeOrdinal_).toLowerCase());
		}
		robotinfo.setRobotNumber(RobotInfo.dashToEmptyString(tokens[4]));
		robotinfo.setDeviceHostname(RobotInfo.dashToEmptyString(tokens[5]));
		robotinfo.apath_ = RobotInfo.dashToEmptyString(tokens[6]);
		// A robot is an NDMP robot exactly when token 7 names a host.
		robotinfo.setNdmpHostname_(RobotInfo.dashToEmptyString(tokens[7]));
		if (robotinfo.getNDMPHostname().equals(""))
			robotinfo.setNdmpRobotFlag_(false);
		else
			robotinfo.setNdmpRobotFlag_(true);
		robotinfo.setPort(parseInt(tokens[8], -1));
		robotinfo.setBus(parseInt(tokens[9], -1));
		robotinfo.setTarget(parseInt(tokens[10], -1));
		robotinfo.setLun(parseInt(tokens[11], -1));
		robotinfo.setSerialNumber(RobotInfo.dashToEmptyString(tokens[12]));
		robotinfo.setRobotControlHostname(RobotInfo.dashToEmptyString(tokens[13]));
		robotinfo.vmdbHostname_ = RobotInfo.dashToEmptyString(tokens[14]);
		robotinfo.setInquiryString(robotinfo.parseInquiry(tokens[15]));
		String unusedToken = tokens[16];
		// A nonzero token 17 enables the path. Token 18 has the opposite sense: 0 means enabled
		// and any other value means disabled.
		if (Integer.valueOf(tokens[17]).intValue() == 0)
			robotinfo.setPathEnabled(false);
		else
			robotinfo.setPathEnabled(true);
		if (Integer.valueOf(tokens[18]).intValue() == 0)
			robotinfo.setEnabled(true);
		else
			robotinfo.setEnabled(false);
		robotinfo.setInfoComplete_(true);
		return robotinfo;
	}

	/**
	 * Maps a TPC_DEV65 FILER line to media server, NDMP server, user name and credential type,
	 * taken from tokens 2 to 5. Any other line, or one with fewer than six tokens, gives an empty
	 * NDMPServerInfo.
	 */
	public static NDMPServerInfo parseNDMPServerInfoOutput(String tokens[]) {
		NDMPServerInfo ndmpserverinfo = new NDMPServerInfo();
		if (!tokens[0].equals("TPC_DEV65"))
			return ndmpserverinfo;
		if (!tokens[1].equals("FILER"))
			return ndmpserverinfo;
		if ((tokens.length) < 6)
			return ndmpserverinfo;
		ndmpserverinfo.mediaServerName_ = tokens[2];
		ndmpserverinfo.ndmpServerName_ = tokens[3];
		ndmpserverinfo.userName_ = tokens[4];
		ndmpserverinfo.credType_ = tokens[5];
		return ndmpserverinfo;
	}

	/**
	 * Builds a HostInfo from a DEVHOST, EMMSERVER or CLUSTER line whose tokens 2 to 5 are the
	 * name, release number, release text and integer host type. Nine-token lines also carry a
	 * status value, an active-node token and a cluster name. Six-token lines mark the host as an
	 * active node, and any other length leaves the info marked incomplete.
	 */
	public static HostInfo parseHostFromVmoPrCmdOutput(String tokens[]) {
		HostInfo hostinfo = new HostInfo(tokens[2]);
		hostinfo.setMMReleaseVersionNumber(tokens[3]);
		hostinfo.setMMReleaseVersion(tokens[4]);
		hostinfo.setHostType(Integer.valueOf(tokens[5]));
		if (tokens.length == 9) {
			hostinfo.hostStatus_ = Integer.valueOf(tokens[6]);
			// isActive_ is true only when getBoolean is false for 1 and true for 8, and also true
			// for 2 or for 4. Every other combination gives false.
			if (!hostinfo.getBoolean(hostinfo.hostStatus_, 1) && hostinfo.getBoolean(hostinfo.hostStatus_, 8)) {
				if (hostinfo.getBoolean(hostinfo.hostStatus_, 2) || hostinfo.getBoolean(hostinfo.hostStatus_, 4))
					hostinfo.isActive_ = true;
				else
					hostinfo.isActive_ = false;
			} else
				hostinfo.isActive_ = false;

			// A CLUSTER line is a virtual node: never an active node, always active regardless of
			// the status checks above. Here token 8 names the active cluster node rather than a
			// cluster name.
			if (tokens[1].equals("CLUSTER")) {
				hostinfo.isActiveNode_ = false;
				hostinfo.hostname_ = tokens[2];
				hostinfo.activeClusterNode_ = HostInfo.dashToEmptyString(tokens[8]);
				hostinfo.isVirtualNode_ = true;
				hostinfo.isActive_ = true;
			} else {
				// On other lines, a dash in token 7 means active node; otherwise only the integer
				// 1 does. Token 8 is kept as the host's cluster name.
				if (tokens[7].equals("-"))
					hostinfo.isActiveNode_ = true;
				else
					hostinfo.isActiveNode_ = Integer.valueOf(tokens[7]).intValue() == 1;
				hostinfo.virtualClusterName_ = HostInfo.dashToEmptyString(tokens[8]);
			}
			hostinfo.infoComplete_ = true;
		} else if (tokens.length == 6) {
			hostinfo.isActiveNode_ = true;
			hostinfo.infoComplete_ = true;
		} else {
			hostinfo.infoComplete_ = false;
		}
		return hostinfo;
	}

	/**
	 * Reads only the first line, split on runs of whitespace: a HOSTTYPE or HOSTINFO keyword, an
	 * integer type, then optional release text at index 3 and an optional integer release number
	 * at index 4. Example: "HOSTINFO 2 x v1 100" gives type 2, text "v1" and number 100. Fewer
	 * than two tokens or any other keyword returns null. A bad number is logged only when debug
	 * level 4 is on, and the partly filled HostType is still returned.
	 */
	public static HostType parseVmoprcmdHostTypeOutput(String lines[]) {
		HostType hosttype = new HostType();
		String line = lines[0];
		String tokens[] = line.split("\\s+");
		if (tokens == null || tokens.length < 2) {
			debugPrint((new StringBuilder())
					.append("ERROR - Invalid output; line does not have at least 2 tokens.\n LINE: ").append(line).toString());
			return null;
		}
		try {
			if (!tokens[0].equals("HOSTTYPE") && !tokens[0].equals("HOSTINFO")) {
				debugPrint((new StringBuilder())
						.append("ERROR - Invalid output; line does not begin with HOSTTYPE or HOSTINFO token.\n LINE: ").append(line)
						.toString());
				return null;
			}
			hosttype.setHostType_(Integer.parseInt(tokens[1]));
			debugPrint((new StringBuilder()).append(" Returning type: ").append(hosttype).toString());
			// Index 2 is never read, and the number at index 4 is taken only when the text at
			// index 3 is present.
			if (4 <= tokens.length && !Util.isBlank(tokens[3])) {
				debugPrint((new StringBuilder()).append("getHostType(): Storing release version.  Version: ").append(tokens[3]).toString());
				hosttype.setReleaseVersionString_(tokens[3]);
				if (5 <= tokens.length && !Util.isBlank(tokens[4]))
					hosttype.setReleaseNumber_(Integer.parseInt(tokens[4]));
			}
		} catch (NumberFormatException numberformatexception) {
			if (Debug.doDebug(4)) {
				numberformatexception.printStackTrace(Debug.out);
				errorPrint((new StringBuilder()).append("ERROR - Invalid output; line does not contain valid integer hosttype.\n")
						.append("LINE: ").append(line).toString());
			}
		}
		return hosttype;
	}

	/**
	 * Starts from ExternalAttributes.getDefaults and overrides the fields named by lines of the
	 * form "ATTRIBUTE name value". Y/N attributes go through parseYNBoolean and limits through
	 * parseLong. Short lines, unknown names and unparsable values are only logged, so the default
	 * for that field stays.
	 */
	public static ExternalAttributes parseVmoprcmdExternalAttributesOutput(String hostname, String lines[]) {
		ExternalAttributes externalattributes = ExternalAttributes.getDefaults();
		externalattributes.setHostname(hostname);
		int lineCount = lines == null ? 0 : lines.length;
		for (int k = 0; k < lineCount; k++) {
			String line = lines[k];
			if (line == null || !line.startsWith("ATTRIBUTE"))
				continue;
			String tokens[] = BaseInfo.tokenize(line);
			// A line needs three tokens with a non-blank name and value; e.g. "ATTRIBUTE NDMP" is
			// logged and skipped.
			if (tokens.length < 3 || Util.isBlank(tokens[1]) || Util.isBlank(tokens[2])) {
				StringBuffer stringbuffer = new StringBuffer(200);
				stringbuffer.append("ERROR: The following vmoprcmd attribute ");
				stringbuffer.append("line is invalid because it does not contain ");
				stringbuffer.append(Integer.toString(3));
				stringbuffer.append(" tokens.\n\tLINE: ");
				stringbuffer.append(line);
				errorPrint(stringbuffer.toString());
				continue;
			}
			String name = Util.nullToEmptyString(tokens[1]);
			String value = Util.nullToEmptyString(tokens[2]);
			try {
				// Names are matched case-sensitively, and MAX_SLOTS_PER_DEVICE is stored in
				// maxSlotsPerServer.
				if (name.equals("REMOTE_HOST_SUPPORT"))
					externalattributes.allowRemoteHosts = parseYNBoolean(value);
				else if (name.equals("LIBRARY_SHARING"))
					externalattributes.allowLibrarySharing = parseYNBoolean(value);
				else if (name.equals("NDMP"))
					externalattributes.allowNDMP = parseYNBoolean(value);
				else if (name.equals("MULTIHOSTED_DRIVES"))
					externalattributes.allowMHDrives = parseYNBoolean(value);
				else if (name.equals("MAX_ROBOTS_PER_SERVER"))
					externalattributes.maxRobotsPerServer = parseLong(value);
				else if (name.equals("MAX_DRIVES_PER_SERVER"))
					externalattributes.maxDrivesPerServer = parseLong(value);
				else if (name.equals("MAX_SLOTS_PER_DEVICE"))
					externalattributes.maxSlotsPerServer = parseLong(value);
				else if (name.equals("DEVICE_QUALIFICATION"))
					externalattributes.allowDeviceQual = parseYNBoolean(value);
				else if (name.equals("DISK_OPTIMIZATION"))
					externalattributes.allowDiskOptimization = parseYNBoolean(value);
				else if (name.equals("NETAPP_SNAPVAULT"))
					externalattributes.allowSnapVaultSupport = parseYNBoolean(value);
				else {
					StringBuffer stringbuffer = new StringBuffer(200);
					stringbuffer.append("ERROR: The following vmoprcmd attribute ");
					stringbuffer.append("line is not handled.\n\t LINE: ");
					stringbuffer.append(line);
					errorPrint(stringbuffer.toString());
				}
			} catch (ParseException parseexception) {
				StringBuffer stringbuffer = new StringBuffer(200);
				stringbuffer.append("ERROR: The following vmoprcmd attribute ");
				stringbuffer.append("line's value field did not parse according ");
				stringbuffer.append("to the expected data type.\n\t LINE: ");
				stringbuffer.append(line);
				errorPrint(stringbuffer.toString());
			}
		}

		// isDC and isBS are always opposites, both set from allowRemoteHosts after all lines are
		// read; e.g. "ATTRIBUTE REMOTE_HOST_SUPPORT y" gives isDC true and isBS false.
		if (externalattributes.allowRemoteHosts) {
			externalattributes.isDC = true;
			externalattributes.isBS = false;
		} else {
			externalattributes.isDC = false;
			externalattributes.isBS = true;
		}
		return externalattributes;
	}

	/**
	 * Case-insensitive: "Y" or "y" gives true and "N" or "n" gives false. Blank text, or any other
	 * text such as "yes", throws ParseException with offset 0.
	 */
	public static boolean parseYNBoolean(String s) throws ParseException {
		if (Util.isBlank(s))
			throw new ParseException("null/empty string", 0);
		if (s.toLowerCase().equals("n"))
			return false;
		if (s.toLowerCase().equals("y"))
			return true;
		else
			throw new ParseException("String is not in set {Y,y,N,n}", 0);
	}

	/**
	 * Wraps Long.parseLong so callers handle one checked ParseException for both blank and
	 * non-numeric input. Values outside the long range also fail.
	 */
	public static long parseLong(String s) throws ParseException {
		if (Util.isBlank(s))
			throw new ParseException("null/empty string", 0);
		try {
			return Long.parseLong(s);
		} catch (NumberFormatException numberformatexception) {
			throw new ParseException("String does not contain long", 0);
		}

	}

	/**
	 * Returns " -h host -activate_host " or the -deactivate_host form. The leading and trailing
	 * spaces let it be appended directly after the quoted program name.
	 */
	private static String buildActivateDeviceHostCommandOptions(boolean activate, String hostname) {
		StringBuffer stringbuffer = new StringBuffer(200);
		stringbuffer.append(" -h ");
		stringbuffer.append(hostname);
		if (activate)
			stringbuffer.append(" -activate_host ");
		else
			stringbuffer.append(" -deactivate_host ");
		return stringbuffer.toString();
	}

	/**
	 * Quotes the command path and program name together, so a path containing spaces stays one
	 * argument. Example: with a path of /opt/x/ and host h1 with activate true, the result is the
	 * quoted /opt/x/vmoprcmd followed by two spaces and then -h h1 -activate_host.
	 */
	public static StringBuffer buildActivateDeviceHostCmd(String hostname, boolean activate) {
		StringBuffer stringbuffer = new StringBuffer(200);
		stringbuffer.append("\"");
		stringbuffer.append(AbstractCommandBuilder.getNbVmAdminCmdPath());
		stringbuffer.append("vmoprcmd");
		stringbuffer.append("\" ");
		stringbuffer.append(buildActivateDeviceHostCommandOptions(activate, hostname));
		return stringbuffer;
	}

	/**
	 * Joins the non-null reply lines, putting a newline after each and replacing every tab with
	 * nine spaces; e.g. a<tab>b becomes "a", nine spaces, "b" and a newline. Null lines are
	 * dropped.
	 */
	public static String parsePerformRequestActionOutput(ServerRequestPacket serverrequestpacket) {
		String result = "";
		String formatted = "";
		int start = 0;
		String lines[] = serverrequestpacket.dataFromServer;
		for (int j = 0; j < lines.length; j++)
			if (lines[j] != null) {
				int tab = 0;
				formatted = "";
				String rest;
				// Replace each tab with a fixed run of spaces.
				for (rest = lines[j]; (tab = rest.indexOf("\t")) != -1;) {
					try {
						formatted = (new StringBuilder()).append(formatted).append(rest.substring(start, tab)).toString();
					} catch (StringIndexOutOfBoundsException stringindexoutofboundsexception) {
					}
					formatted = (new StringBuilder()).append(formatted).append("         ").toString();
					// The text after the tab becomes the new remainder, so start stays 0 and each
					// substring takes the piece before the next tab.
					rest = rest.substring(tab + 1);
				}

				formatted = (new StringBuilder()).append(formatted).append(rest.substring(start)).toString();
				result = (new StringBuilder()).append(result).append(formatted).append("\n").toString();
			}

		return result;
	}

}
