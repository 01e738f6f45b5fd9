package vrts.nbu.admin.icache.catalog.builder;

import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.catalog.dto.ImageMetadataInfo;

/**
 * This class contains methods that build bpexpdate commands.
 */
public class BpexpdateCommandBuilder extends AbstractCommandBuilder {
    /**
     * This will form a bpexpdate command to delete an Image.
     * 
     * @param metadata
     * @param masterServer
     * @return command
     */
    public static String buildBpexpdateCommand(
        ImageMetadataInfo metadata,
        String masterServer
    ) {
        // Create commands to delete bundle
        String bpexpdate = "\"" + getNbAdminCmdPath()
                + "bpexpdate\"";
        bpexpdate += " -force -d 0 -M ";
        bpexpdate += "\"" + masterServer + "\"";
        bpexpdate += " -backupid ";
        String id = Util.encodePercentageChar(metadata.getImageID(), isPC());
        bpexpdate += "\"" + id + "\"";
        bpexpdate += " -copy ";
        bpexpdate += metadata.getCopyNum();
        bpexpdate += " -notimmediate ";
        return bpexpdate;
    }

    /**
     * @return command
     */
    public static String buildNbdeleteCommand() {
        // Create commands to delete bundle
        String nbdelete = "\"" + getNbAdminCmdPath()
                + "nbdelete\"";
        nbdelete += " -allvolumes ";
        return nbdelete;
    }
}
