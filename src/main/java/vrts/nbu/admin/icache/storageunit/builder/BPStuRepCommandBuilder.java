package vrts.nbu.admin.icache.storageunit.builder;

import java.util.Enumeration;
import java.util.Vector;

import vrts.common.utilities.Util;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.common.StorageUnitConstants;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.storageunit.StorageConstants;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;

/**
 * Builds a bpsturep command string based on a capability vector for a storage
 * unit.
 */
public class BPStuRepCommandBuilder extends AbstractCommandBuilder implements
        StorageUnitConstants, NBUConstants {

    /**
     * Build the command string for the replace operation based on the
     * capability vector.
     * 
     * @param attrsChgd
     *            Vector
     * @param stuInfo
     *            StorageUnitInfo
     * @return String
     */
    public static String buildBpstuRepCommand(Vector attrsChgd,
            StorageUnitInfo stuInfo) {
        // Reusable command object
        StringBuffer cmd = new StringBuffer("");
        StringBuffer retVal;

        // attrsChgd must not be null. An empty vector yields a command with only the master server
        // and the label.
        if (attrsChgd.size() > 0) {
            Enumeration enumAttrsChgd = attrsChgd.elements();

            // Be sure to update this if a coming release supports
            // additional properties for the server
            while (enumAttrsChgd.hasMoreElements()) {
                // Elements must be Integer indexes into propertyFlags_; any other type throws
                // ClassCastException. Only 7, 11, 13, 26 and 27 are emitted, and other indexes are
                // silently dropped.
                switch (((Integer) enumAttrsChgd.nextElement()).intValue()) {
                // Max concurrent jobs
                case 7:
                    cmd.append(StorageConstants.propertyFlags_[7]);
                    cmd.append(stuInfo.getMaxConcJobsLong());
                    break;

                // On demand flag
                case 11:
                    cmd.append(StorageConstants.propertyFlags_[11]);
                    cmd.append(stuInfo.getOnDemand() ? "1" : "0");
                    break;

                // Max fragment size
                case 13:
                    // A fragment size of zero or less leaves the option out entirely.
                    if (stuInfo.getMaxFragmentSize() > 0) {
                        cmd.append(StorageConstants.propertyFlags_[13]);
                        cmd.append(stuInfo.getMaxFragSizeLong());
                    } // end if
                    break;

                // Disk pool name
                case 26:
                    cmd.append(StorageConstants.propertyFlags_[26]);
                    cmd.append(shellArg(stuInfo.getDiskGroupName()));
                    break;

                // Media server list
                case 27:
                    cmd.append(StorageConstants.propertyFlags_[27]);
                    // diskpool doesn't support ANY_AVAILABLE
                    // only when option is "Any available media server"
                    // "-nodevhost" will be sent
                    if (stuInfo.isMediaServerAnyAvailable()) {
                        cmd.append(" ").append("-nodevhost");
                    } else {
                        String[] mediaServers = stuInfo.getMediaServerList();
                        String mStr = "";
                        // Each server is quoted separately and followed by a space, so the list
                        // ends with a trailing space.
                        for (int i = 0; i < mediaServers.length; i++) {
                            mStr += shellArg(mediaServers[i]) + " ";
                        }
                        cmd.append(mStr);
                    } // end else
                    break;

                default:
                    break;
                } // end switch
            } // end while
        } // end if

        // Build the resulting command string.
        retVal = new StringBuffer();
        retVal.append("\"").append(getNbAdminCmdPath());
        retVal.append("bpsturep");
        retVal.append("\" -M ").append(shellArg(stuInfo.getMasterServerName()));
        retVal.append(StorageConstants.propertyFlags_[0]).append(shellArg(stuInfo.getLabel()));
        // Options follow the label in the order they appear in attrsChgd. An index listed twice is
        // emitted twice.
        retVal.append(cmd.toString());

        return retVal.toString();
    } // end buildBpstuRepCommand()

    /**
     * Quotes a single command argument for the command shell.
     * 
     * @param value
     *            argument value
     * @return String
     */
    private static String shellArg(String value) {
        // Null and blank values are returned unchanged. Only non-blank values go through
        // Util.getShellSafeFilePath.
        if (value == null || Util.isBlank(value)) {
            return value;
        }
        return Util.getShellSafeFilePath(value, isPC());
    }

}
