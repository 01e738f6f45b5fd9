/*
 * Implements ICatalogPortal as a thin front for catalog operations. The constructor creates a
 * CatalogCLIAgent for the given subject and server, and every method passes its arguments to that
 * agent unchanged and returns its result. No checks or state are added, so the agent's exceptions,
 * null returns and argument rules reach callers as they are.
 */
package vrts.nbu.admin.icache.catalog;

import java.util.List;
import java.util.Map;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.catalog.dto.CommandArguments;
import vrts.nbu.admin.icache.catalog.dto.DuplicateBackupCopiesInfo;
import vrts.nbu.admin.icache.catalog.dto.ImageMetadataInfo;
import vrts.nbu.admin.icache.catalog.dto.LogFileInfo;
import vrts.nbu.admin.icache.catalog.dto.Phase1ImportInfo;
import vrts.nbu.admin.icache.catalog.exception.CatalogPortalException;
import vrts.nbu.admin.icache.catalog.exception.SearchImagePortalException;
import vrts.nbu.admin.icache.intf.ICatalogAgent;
import vrts.nbu.admin.icache.intf.ICatalogPortal;

public class CatalogPortal implements ICatalogPortal {
    private Subject subject;
    private String serverName;

    /**
     * Set by initAgent during construction, so it is non-null for any constructed portal.
     */
    private ICatalogAgent catalogAgent = null;

    public CatalogPortal(Subject subject, String serverName) {
        this.subject = subject;
        this.serverName = serverName;
        initAgent();
    }

    private void initAgent() {
        this.catalogAgent = new CatalogCLIAgent(subject, serverName);
    }

    public ImageMetadataInfo[] searchImages(CommandArguments args
    ) throws SearchImagePortalException, PortalException {
        return this.catalogAgent.searchImages(args);
    }

    public void verifyImages(CommandArguments args, boolean astask
    ) throws PortalException {
        this.catalogAgent.verifyImages(args, astask);
    }

    public void duplicateImages(DuplicateBackupCopiesInfo dbc, CommandArguments args
    ) throws PortalException {
        this.catalogAgent.duplicateImages(dbc, args);
    }

    public void importImages(CommandArguments args, boolean astask
    ) throws PortalException {
        this.catalogAgent.importImages(args, astask);
    }

    public void expireImages(ImageMetadataInfo[] aImageMetaDataInfo, String aMasterServerName
    ) throws CatalogPortalException, PortalException {
        this.catalogAgent.expireImages(aImageMetaDataInfo, aMasterServerName);
    }

    public void setPrimaryCopy(ImageMetadataInfo[] aImageMetaDataInfo, String aMasterServerName
    ) throws CatalogPortalException, PortalException {
        this.catalogAgent.setPrimaryCopy(aImageMetaDataInfo, aMasterServerName);
    }

    public void doPhase1Import(Phase1ImportInfo importInfo
    ) throws PortalException, CatalogPortalException {
        this.catalogAgent.doPhase1Import(importInfo);
    }

    /**
     * Returns false, not an exception, for a path-like name, a null builder command or a failed
     * delete.
     */
    public boolean deleteResult(String aLogFileName) throws PortalException {
        return this.catalogAgent.deleteResult(aLogFileName);
    }

    /**
     * Returns null for a rejected name or a failed read.
     */
    public String[] refreshLogFile(boolean isFullLogFile, String logFileName) throws PortalException {
        return this.catalogAgent.refreshLogFile(isFullLogFile, logFileName);
    }

    /**
     * The result may be null, or may contain null entries for names LogFileUtility.getFileName
     * cannot map.
     */
    public LogFileInfo[] fetchLogFileList() throws PortalException {
        return this.catalogAgent.fetchLogFileList();
    }

    /**
     * IDs without dependents are absent from the returned map, and any failed listing discards all
     * results.
     */
    public Map<String, List<String>> listDependentImages(List<String> imageIds) throws PortalException {
        return this.catalogAgent.listDependentImages(imageIds);
    }

}
