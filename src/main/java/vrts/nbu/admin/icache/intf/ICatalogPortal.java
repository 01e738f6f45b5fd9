/*
 * Declares the portal side of the catalog operations, with the same eleven signatures and
 * exceptions as ICatalogAgent. Every method may throw PortalException, and the image-level methods
 * also declare catalog-specific exceptions that callers handle separately.
 */
package vrts.nbu.admin.icache.intf;

import java.util.List;
import java.util.Map;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.catalog.dto.CommandArguments;
import vrts.nbu.admin.icache.catalog.dto.DuplicateBackupCopiesInfo;
import vrts.nbu.admin.icache.catalog.dto.ImageMetadataInfo;
import vrts.nbu.admin.icache.catalog.dto.LogFileInfo;
import vrts.nbu.admin.icache.catalog.dto.Phase1ImportInfo;
import vrts.nbu.admin.icache.catalog.exception.CatalogPortalException;
import vrts.nbu.admin.icache.catalog.exception.SearchImagePortalException;

public interface ICatalogPortal {
    /**
     * Returns matches as an array. SearchImagePortalException can be caught apart from
     * PortalException.
     */
    ImageMetadataInfo[] searchImages(CommandArguments arguments) throws SearchImagePortalException, PortalException;

    void verifyImages(CommandArguments arguments, boolean preview) throws PortalException;

    void duplicateImages(DuplicateBackupCopiesInfo duplicateInfo, CommandArguments arguments) throws PortalException;

    void importImages(CommandArguments arguments, boolean preview) throws PortalException;

    /**
     * Works on image metadata arrays from an earlier search, as setPrimaryCopy does.
     */
    void expireImages(ImageMetadataInfo[] images, String hostName) throws CatalogPortalException, PortalException;

    void setPrimaryCopy(ImageMetadataInfo[] images, String copyNumber) throws CatalogPortalException, PortalException;

    void doPhase1Import(Phase1ImportInfo importInfo) throws PortalException, CatalogPortalException;

    /**
     * Reports its outcome both as a boolean and through PortalException.
     */
    boolean deleteResult(String resultId) throws PortalException;

    String[] refreshLogFile(boolean refresh, String logFileName) throws PortalException;

    LogFileInfo[] fetchLogFileList() throws PortalException;

    Map<String, List<String>> listDependentImages(List<String> imageIds) throws PortalException;
}
