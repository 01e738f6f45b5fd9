/*
 * Portal counterpart of ICatalogRecoveryAgent, with the same four methods and signatures, each
 * throwing PortalException.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.RecoveryImageData;
import vrts.nbu.admin.icache.catalog.dto.CatalogRecoveryInfo;
import vrts.nbu.admin.icache.catalog.dto.CatalogRecoveryLogInfo;
import vrts.nbu.admin.icache.catalog.dto.MediaInfo;

public interface ICatalogRecoveryPortal {
    CatalogRecoveryInfo loadImageFromFilePath(String filePath) throws PortalException;

    /**
     * Both load methods yield CatalogRecoveryInfo, so callers handle either source alike.
     */
    CatalogRecoveryInfo loadImageFromTape(MediaInfo mediaInfo) throws PortalException;

    void recoverCatalog(RecoveryImageData imageData, String serverName) throws PortalException;

    CatalogRecoveryLogInfo fetchLogFile(String logFileName) throws PortalException;
}
