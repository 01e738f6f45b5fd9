package vrts.nbu.admin.configure.catwiz;

import java.util.Vector;

/**
 * What the catalog paths wizard knows of a media server: its operating system type
 * (CatalogPathsConstants WINDOWS or UNIX, -1 unknown), its installation folder and the catalog
 * paths under it, or why they could not be found.
 */
class MediaServerCatInfo implements CatalogPathsConstants {

    String serverName;
    int OSType = UNKNOWN_OS_TYPE;
    String message = null;
    boolean downloadError = false;
    private String installPath_ = null;
    private String defaultInstallPath_ = "";
    private String catalogFolder_ = "db";

    MediaServerCatInfo(String serverName) {
        this.serverName = serverName;
    }

    /**
     * The server as its host information gives it: the binary folder (whose parent holds the
     * catalog folder) and the installation folder; empty when not known.
     */
    void setHostData(int osType, String binPath, String installPath) {
        OSType = osType;
        String separator = (osType == WINDOWS) ? "\\" : "/";
        if (binPath != null && binPath.length() > 0) {
            String bin = binPath.endsWith(separator) ? binPath.substring(0, binPath.length() - 1) : binPath;
            int last = bin.lastIndexOf(separator);
            String product = (last >= 0) ? bin.substring(0, last) : bin;
            int productStart = product.lastIndexOf(separator);
            catalogFolder_ = product.substring(productStart + 1) + separator + "db";
        }
        defaultInstallPath_ = (installPath == null) ? "" : installPath;
        installPath_ = (installPath == null || installPath.length() == 0) ? null : installPath;
    }

    String getDefaultInstallPath() {
        return defaultInstallPath_;
    }

    void setInstallPath(String installPath) {
        installPath_ = installPath;
    }

    /**
     * The server's catalog paths in the "server:path" form of the catalog backup; none while the
     * installation folder is not known.
     */
    Vector getCatalogPaths() {
        Vector paths = new Vector();
        if (installPath_ == null || installPath_.length() == 0) {
            return paths;
        }
        String separator = (OSType == WINDOWS) ? "\\" : "/";
        String base = installPath_.endsWith(separator) ? installPath_ : installPath_ + separator;
        paths.addElement(serverName + MEDIA_SERVER_PREFIX_TOKEN + base + catalogFolder_);
        paths.addElement(serverName + MEDIA_SERVER_PREFIX_TOKEN + base + "volmgr" + separator + "database");
        return paths;
    }
}
