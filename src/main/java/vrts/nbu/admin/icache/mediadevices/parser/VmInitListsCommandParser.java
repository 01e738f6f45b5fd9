/*
 * Turns text lines from server command replies into media-manager model objects: robots, volume
 * pools and volume groups, each parsed from one whitespace-separated line whose first token names
 * the record kind. parseEMMServerDevHostOutput and parseJavaListDevHostCommandOutput scan a whole
 * reply, pick lines by that leading token and hand each one to a single-line parser. The
 * single-line parsers catch missing-token errors, log them and return a partly filled object
 * rather than failing. No state is kept between calls; every method is static.
 */
package vrts.nbu.admin.icache.mediadevices.parser;

import java.util.Vector;

import javax.security.auth.Subject;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.FrameworkConstants;
import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.DriveStatusInfo;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.VolumeGroupInfo;
import vrts.nbu.admin.icache.VolumePoolInfo;

/**
 * This class provides utility methods for parsing data obtained from the results of the
 * vm_init_lists command and/or the java_list_dev_host command.
 */

public class VmInitListsCommandParser extends AbstractCommandParser implements FrameworkConstants
{
    /**
     * Returns the volume host for drive dr. It starts from the volume_host passed in and replaces
     * it as matching lines are read, so a later match overrides an earlier one and the input comes
     * back unchanged when nothing matches. A drive counts as robotic when its robot number is
     * non-blank. Robotic drives take the host from a ROBOT line whose number and type (ignoring
     * case) equal the drive's. Standalone drives take it from any SAVDBHOST line. For example, a
     * drive with robot number 0 and type TLD matches a line parsed to number 0 and type tld.
     */
    public static String parseJavaListDevHostCommandOutput(Subject subject, String thisDevhost, DriveStatusInfo dr, String device_host_name, String volume_host, String[] dataFromServer)
    {
        String robotNumber = Util.nullToEmptyString(dr.getRobotNumber());
        String robotType = Util.nullToEmptyString(dr.getRobotType());
        boolean isRobotic = !Util.isBlank(robotNumber);
        if (Debug.doDebug(8)) Debug.println("DRIVE: Robotic? " + (isRobotic ? "YES" : "NO") + "   " + dr.toString(true));

        // Blank lines are skipped, and the loop does not stop at the first match.
        for (int j = 0, l = dataFromServer.length; j < l; j++)
            if (!Util.isBlank(dataFromServer[j]))
                if (dataFromServer[j].startsWith("SAVDBHOST"))
                {
                    // standalone drives take the volume host from the SAVDBHOST line
                    if (Debug.doDebug(8)) Debug.println(" !!  line #" + j + ": " + dataFromServer[j]);

                    if (!isRobotic)
                    {
                        String[] StringArray;
                        StringArray = parseStringIntoTokens(dataFromServer[j]);
                        if (Debug.doDebug(8)) Debug.println(" !!  line #" + j + ": " + dataFromServer[j]);

                        // Token 0 is the SAVDBHOST keyword itself, so token 1 is the host name.
                        volume_host = StringArray[1];
                        if (Debug.doDebug(8)) Debug.println("Returning standalone volume host: " + volume_host + " " + StringArray[1]);

                    }
                }
                else if (dataFromServer[j].startsWith("ROBOT"))
                {
                    if (Debug.doDebug(8)) Debug.println(" !!  line #" + j + ": " + dataFromServer[j]);
                    if (isRobotic)
                    {
                        // The whole line is parsed, but only its number, type and volume database
                        // host are used here; device_host_name is just passed through.
                        RobotInfo rr = parseRobotFromVmInitListsOutput(dataFromServer[j], device_host_name);

                        if (Debug.doDebug(8)) Debug.println("rnumber=" + rr.getRobotNumber() + ";");
                        if (Debug.doDebug(8)) Debug.println("rtype=" + rr.getRobotTypeIdentifier() + ";");

                        // The number is compared as a string. Because the drive's values were
                        // turned from null to empty above, a drive with a null type matches only a
                        // blank robot type.
                        if (robotNumber.equals(rr.getRobotNumberString()) && rr.getRobotTypeIdentifier().equalsIgnoreCase(robotType))
                        {
                            volume_host = rr.getVolumeDatabaseHost();
                        }
                    }
                }

        return volume_host;
    }

    /**
     * Builds a RobotInfo from one ROBOT line. Token 1 is the robot number, 2 the type, 3 the
     * control host, 4 the volume database host and 5 the value stored in apath_, each with a dash
     * turned into an empty string. Tokens 6 to 9 are SCSI port, bus, target and LUN, and token 10
     * is the inquiry string; each of these is read only when the line is long enough.
     */
    public static RobotInfo parseRobotFromVmInitListsOutput(String cmdline_output, String device_host_name)
    {
        RobotInfo ri = new RobotInfo();
        String[] cmdline_output_fields;

        // Set before any check, so even an object returned on error carries the device host.
        ri.setDeviceHostname(device_host_name);
        if (cmdline_output == null)
        {
            ri.errorPrint("CONSTRUCTOR ERROR - null cmdline_output string ");
            return ri;
        }
        cmdline_output_fields = RobotInfo.tokenize(cmdline_output);
        if (cmdline_output_fields == null)
        {
            ri.errorPrint("CONSTRUCTOR ERROR - cmdline_output does not tokenize.  WARNING - fields not initialized.");
            return ri;
        }

        try
        {
            // A line of another record kind yields an object with only the device host set and not
            // marked complete.
            if (!cmdline_output_fields[0].equals("ROBOT"))
            {
                ri.errorPrint("CONSTRUCTOR ERROR - output string does not begin with expected initial token `ROBOT'");
                return ri;
            }
            ri.setRobotNumber(RobotInfo.dashToEmptyString(cmdline_output_fields[1]));
            ri.setRobotTypeIdentifier(RobotInfo.dashToEmptyString(cmdline_output_fields[2]));
            ri.setRobotControlHostname(RobotInfo.dashToEmptyString(cmdline_output_fields[3]));
            ri.vmdbHostname_ = RobotInfo.dashToEmptyString(cmdline_output_fields[4]);
            ri.apath_ = RobotInfo.dashToEmptyString(cmdline_output_fields[5]);
        }
        catch(ArrayIndexOutOfBoundsException e)
        {
            // A line shorter than six tokens keeps whatever fields were set before the missing
            // index, then falls through to the checks below instead of returning.
            e.printStackTrace(Debug.out);
            ri.errorPrint("CONSTRUCTOR ERROR - cmdline_output  does not have expected number of tokens.  #tokens=" + cmdline_output_fields.length + " #expected=" + 6 + " cmdline_output=" + cmdline_output);
        }
        // SCSI values are optional: a nine-token line leaves all four at their defaults, while a
        // ten-token line sets all four.
        if (10 <= cmdline_output_fields.length)
        {
            try
            {
                ri.setPort(parseInt(cmdline_output_fields[6], -1));            // default to -1
                ri.setBus(parseInt(cmdline_output_fields[7], -1));             // default to -1
                ri.setTarget(parseInt(cmdline_output_fields[8], -1));          // default to -1
                ri.setLun(parseInt(cmdline_output_fields[9], -1));             // default to -1
            }
            catch(ArrayIndexOutOfBoundsException e)
            {
                e.printStackTrace(Debug.out);
                ri.errorPrint("CONSTRUCTOR ERROR - Unable to parse SCSI values. #tokens: " + cmdline_output_fields.length + " cmdline output: " + cmdline_output);
            }
        }
        // The inquiry string needs an eleventh token; shorter lines leave it unset.
        if (11 <= cmdline_output_fields.length)
        {
            try
            {
                ri.setInquiryString(parseString(cmdline_output_fields[10]));
            }
            catch(ArrayIndexOutOfBoundsException e)
            {
                e.printStackTrace(Debug.out);
                ri.errorPrint("CONSTRUCTOR ERROR - Unable to parse inquiry string. #tokens: " + cmdline_output_fields.length + " cmdline output: " + cmdline_output);
            }
        }

        // Reached on every path except the null, untokenizable and wrong-keyword returns,
        // including after the short-line error above.
        ri.setInfoComplete_(true);

        return ri;
    }// parseRobotFromVmInitListsOutput

    /**
     * Builds a VolumePoolInfo from one VOLPOOL line. Name, pool number, host, user, group and
     * description come from tokens 1 to 6 and are stored as given, with no dash conversion. On any
     * error it logs at debug level 4 and returns the object with whatever fields were set so far.
     */
    public static VolumePoolInfo parseVolumePoolFromVmInitListsOutput(String vminitlists_output)
    {
        String[] vminitlists_output_fields;
        VolumePoolInfo newinfo = new VolumePoolInfo();

        if (vminitlists_output == null)
        {
            Debug.println(4, "VmInitListsCommandParser-->CONSTRUCTOR ERROR - null vminitlists_output string ", true);
            return newinfo;
        }
        // VolumePoolInfo's own tokenizer is called with a count of 7, matching the seven fields
        // read below.
        vminitlists_output_fields = VolumePoolInfo.tokenize(vminitlists_output, 7);
        if (vminitlists_output_fields == null)
        {
            Debug.println(4, "VmInitListsCommandParser-->CONSTRUCTOR ERROR - vminitlists_output does not tokenize.  WARNING - fields not initialized.", true);
            return newinfo;
        }

        try
        {
            if (!vminitlists_output_fields[ 0 ].equals("VOLPOOL"))
            {
                Debug.println(4, "VmInitListsCommandParser-->CONSTRUCTOR ERROR - vminitlists_output does not begin with expected initial token `VOLPOOL'", true);
                return newinfo;
            }
            newinfo.setVolumePoolName(vminitlists_output_fields[ 1 ]);
            try
            {
                // A non-numeric pool number is logged and left at its default, and the remaining
                // fields are still read.
                newinfo.setPoolNumber(Integer.parseInt(vminitlists_output_fields[ 2 ]));
            }
            catch(NumberFormatException e)
            {
                Debug.println(4, "VmInitListsCommandParser-->CONSTRUCTOR ERROR - unable to parse pool number. value=" + vminitlists_output_fields[ 2 ], true);
            }// catch
            newinfo.setHost_(vminitlists_output_fields[ 3 ]);
            newinfo.setUser(vminitlists_output_fields[ 4 ]);
            newinfo.setGroup(vminitlists_output_fields[ 5 ]);
            newinfo.setDescription(vminitlists_output_fields[ 6 ]);
        }
        catch(ArrayIndexOutOfBoundsException e)
        {
            Debug.println(4, "VmInitListsCommandParser-->CONSTRUCTOR ERROR - not enough tokens in string=" + vminitlists_output, true);
        }// catch

        return newinfo;
    }// parseVolumePoolFromVmInitListsOutput

    /**
     * Builds a VolumeGroupInfo from one VOLGROUP line. Group name, robot number, robot type, robot
     * host and volume count come from tokens 1 to 5, and the media type from optional token 6.
     * Dashes become empty strings, and a robot number of -1 also becomes empty, so a group with
     * robot number -1 gets a blank robot number.
     */
    public static VolumeGroupInfo parseVolumeGroupFromVmInitListsOutput(String vminitlists_output)
    {
        String[] vminitlists_output_fields;
        VolumeGroupInfo newinfo = new VolumeGroupInfo();

        if (vminitlists_output == null)
        {
            // Unlike the other error paths in this method, this one logs through the info object.
            newinfo.debugPrint("CONSTRUCTOR ERROR - null vminitlists_output string.");
            return newinfo;
        }
        vminitlists_output_fields = tokenize(vminitlists_output);
        if (vminitlists_output_fields == null)
        {
            Debug.println(4, "VmInitListCommandParser-->CONSTRUCTOR ERROR - vminitlists_output does not tokenize.  WARNING - fields not initialized.");
            return newinfo;
        }

        try
        {
            if (!vminitlists_output_fields[ 0 ].equals("VOLGROUP"))
            {
                Debug.println(4, "VmInitListCommandParser-->CONSTRUCTOR ERROR - vminitlists_output does not begin with expected initial token `VOLGROUP'");
                return newinfo;
            }
            newinfo.setVolumeGroupName(dashToEmptyString(vminitlists_output_fields[ 1 ]));
            newinfo.setRobotNumber(negativeOneToEmptyString(vminitlists_output_fields[ 2 ]));
            newinfo.setRobotType(dashToEmptyString(vminitlists_output_fields[ 3 ]));
            newinfo.setRobotHost(dashToEmptyString(vminitlists_output_fields[ 4 ]));
            newinfo.setVolumeCount(dashToEmptyString(vminitlists_output_fields[ 5 ]));
            // Media type is optional: a six-token line gets an empty media type instead of an
            // index error.
            if (vminitlists_output_fields.length > 6)
            {
                newinfo.setMediaType_(dashToEmptyString(vminitlists_output_fields[ 6 ]));
            }
            else
            {
                newinfo.setMediaType_(new String(""));
            }
        }
        catch(ArrayIndexOutOfBoundsException e)
        {
            // A line of fewer than six tokens keeps the fields set before the missing one.
            Debug.println(4, "VmInitListCommandParser-->CONSTRUCTOR ERROR - vinitlists_output does not have expected number of tokens.  #tokens=" + vminitlists_output_fields.length + " vminitlists_output=" + vminitlists_output);
        }

        return newinfo;
    }// parseVolumeGroupFromVmInitListsOutput

    /**
     * Collects every VOLGROUP and VOLPOOL line of the reply into arrays in reply order. Each line
     * is trimmed first so leading blanks do not hide the keyword, and null lines and lines of
     * other kinds are ignored. The result pairs these arrays with the packet's status code and
     * passes null as the first constructor argument.
     */
    public static MediaManagerInfo parseEMMServerDevHostOutput(VolumePoolInfo[] allPools, VolumeGroupInfo[] allGroups, ServerRequestPacket packet)
    {
        String line;

        Vector _volPoolVector = new Vector(10);
        Vector _volGroupVector = new Vector(10);

        for (int i = 0; i < packet.dataFromServer.length; i++)
        {
            line = packet.dataFromServer[i];
            if (line != null)
            {
                line = line.trim();
                if (line.startsWith("VOLGROUP"))
                {
                    _volGroupVector.addElement(VmInitListsCommandParser.parseVolumeGroupFromVmInitListsOutput(line));
                }
                else if (line.startsWith("VOLPOOL"))
                {
                    _volPoolVector.addElement(VmInitListsCommandParser.parseVolumePoolFromVmInitListsOutput(line));
                }
            }
        }

        // convert the vector to an array
        VolumePoolInfo[] _volPools;
        VolumeGroupInfo[] _volGroups;
        // An empty vector still yields a zero-length array, never null, so callers can loop over
        // the result without a check.
        if (_volPoolVector.size() > 0)
        {
            _volPools = new VolumePoolInfo[_volPoolVector.size()];
            _volPoolVector.copyInto(_volPools);
        }
        else
        {
            _volPools = new VolumePoolInfo[0];
        }

        // convert vector to array
        if (_volGroupVector.size() > 0)
        {
            _volGroups = new VolumeGroupInfo[_volGroupVector.size()];
            _volGroupVector.copyInto(_volGroups);
        }
        else
        {
            _volGroups = new VolumeGroupInfo[0];
        }

        return new MediaManagerInfo(null, _volPools, _volGroups, packet.statusCode);
    }
}
