package vrts.nbu.admin.icache.catalog.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.catalog.CatalogConstants;

/**
 * This class holds methods that take care of when bpduplicate, 
 * bperexpdate, bpimport operation is finished.
 */
public class DeleteResultCommandBuilder extends AbstractCommandBuilder
                                        implements CatalogConstants {
    /**
     * This method will get executed when the operation is finished.
     * 
     * @param logFileName
     * @param logDir
     * @param useErase
     * @return command
     * @throws PortalException
     */
    public static String buildDeleteResultCommand(
            String logFileName,
            String logDir, 
            boolean useErase) throws PortalException {

        String command = "";
        if (useErase) {
            command = "erase \"" + logDir + logFileName + "\"";
        } else {
            command = "rm " + logDir + logFileName;
        }
        return command;
    }
}
