/*
 * Declares read-only access to the arguments a catalog command works from: media and disk
 * identifiers, a from/to date range, class name and type, client and backup filters, the selected
 * image IDs and server list, and job options such as priority and whether multiple selections or
 * remote media servers are allowed.
 */
package vrts.nbu.admin.icache.catalog.dto;

public interface CommandArguments {
    
    java.lang.String getMedia();

    java.lang.String getMediaID();

    java.lang.String getMediaPathname();

    java.lang.String getMediaHostname();

    java.util.Date getFromDate();

    java.util.Date getToDate();

    java.lang.String getClassname();

    java.lang.String getClassType();

    java.lang.String getClientHostname();

    java.lang.String getBackupType();

    int getSourceCopy();

    int getDiskType();

    int getMediaType();

    java.lang.String getDiskGroup();

    java.lang.String getVolumeID();

    java.lang.String getStorageServerType();

    int getApplicationType();

    java.lang.String[] getSelectedImageIDs();

    java.lang.String[] getServerList();

    /**
     * Returns header text for the column at the given index; the valid index range is left to the
     * implementing class.
     */
    java.lang.String localizeColumnHeader(int columnIndex);

    java.lang.String getCurrentServer();

    boolean getAllowMultiple();

    boolean isRemoteMediaServerAllowed();

    int getJobPriority();

}
