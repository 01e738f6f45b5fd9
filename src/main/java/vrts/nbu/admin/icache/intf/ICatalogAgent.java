/*
 * Declares the catalog operations an agent must provide: searching, verifying, duplicating,
 * importing and expiring backup images, choosing a primary copy, running a phase-1 import,
 * deleting a result, reading log files and looking up dependent images. Every method may throw
 * PortalException. The image-level methods searchImages, expireImages, setPrimaryCopy and
 * doPhase1Import also declare a narrower catalog exception. The eleven methods match
 * ICatalogPortal one for one.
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

public interface ICatalogAgent {
    /**
     * All search criteria travel in one CommandArguments object. SearchImagePortalException is
     * declared apart from PortalException, so a caller can catch search failures on their own.
     */
    ImageMetadataInfo[] searchImages(CommandArguments arguments) throws SearchImagePortalException, PortalException;

    /**
     * The preview flag is passed next to the arguments object rather than inside it, and
     * importImages takes the same pair.
     */
    void verifyImages(CommandArguments arguments, boolean preview) throws PortalException;

    void duplicateImages(DuplicateBackupCopiesInfo duplicateInfo, CommandArguments arguments) throws PortalException;

    void importImages(CommandArguments arguments, boolean preview) throws PortalException;

    /**
     * Acts on an array of already-fetched image metadata rather than on arguments, as
     * setPrimaryCopy does.
     */
    void expireImages(ImageMetadataInfo[] images, String hostName) throws CatalogPortalException, PortalException;

    void setPrimaryCopy(ImageMetadataInfo[] images, String copyNumber) throws CatalogPortalException, PortalException;

    void doPhase1Import(Phase1ImportInfo importInfo) throws PortalException, CatalogPortalException;

    boolean deleteResult(String resultId) throws PortalException;

    String[] refreshLogFile(boolean refresh, String logFileName) throws PortalException;

    LogFileInfo[] fetchLogFileList() throws PortalException;

    /**
     * Takes a list of image IDs and answers with a map from String keys to lists of Strings.
     */
    Map<String, List<String>> listDependentImages(List<String> imageIds) throws PortalException;
}
