/*
 * Declares agent operations for catalog recovery: loading recovery information from a file path or
 * from tape media, recovering onto a named server, and reading a recovery log. All four methods
 * throw PortalException.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.RecoveryImageData;
import vrts.nbu.admin.icache.catalog.dto.CatalogRecoveryInfo;
import vrts.nbu.admin.icache.catalog.dto.CatalogRecoveryLogInfo;
import vrts.nbu.admin.icache.catalog.dto.MediaInfo;

public interface ICatalogRecoveryAgent {
    CatalogRecoveryInfo loadImageFromFilePath(String filePath) throws PortalException;

    /**
     * Returns the same CatalogRecoveryInfo type as the file-path load, whichever source is used.
     */
    CatalogRecoveryInfo loadImageFromTape(MediaInfo mediaInfo) throws PortalException;

    void recoverCatalog(RecoveryImageData imageData, String serverName) throws PortalException;

    CatalogRecoveryLogInfo fetchLogFile(String logFileName) throws PortalException;
}
