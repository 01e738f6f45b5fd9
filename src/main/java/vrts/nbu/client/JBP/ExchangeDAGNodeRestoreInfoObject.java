/*
 * Represents an Exchange Database Availability Group entry in the restore directory data, using
 * the same DAG icon as the tree node, and each of its three constructors marks the instance
 * selectable. Besides its two public constructors it offers a static conversion from a generic
 * RestoreInfoObject and a placeholder copy, both of which copy the same set of fields. toString
 * shows the stored name converted by FileUtil.ExchangeToUnixName.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;

class ExchangeDAGNodeRestoreInfoObject
    extends RestoreDirectoryObject 
    implements LocalizedConstants {
    private static ImageIcon image = null;

    static {
        try {
            // Loaded once per class; if loading throws, image stays null and getImage returns
            // null.
            image = new ImageIcon(URL_TR_DIR_EXCHANGE_DAG);
        } catch (Exception e) {}
    }

    public ExchangeDAGNodeRestoreInfoObject(RestoreFileInfo rawFileInfo,
            String machine, String unixwinfilename,
            DirectoryDateObject ddo) {
        super(rawFileInfo, machine, unixwinfilename, ddo);
        setSelectable( true );
    }


    public ExchangeDAGNodeRestoreInfoObject(String fileName, int nestingLevel,
            RestoreTreeNode treeNode) {
        super(fileName, nestingLevel, treeNode);
        setSelectable( true );
    }


    /**
     * Used by makeRestoreObject, which then copies the fields across itself.
     */
    private ExchangeDAGNodeRestoreInfoObject() {
        setSelectable( true );
    }

    //
    // converts a RestoreInfoObject into a ExchangeDAGNodeRestoreInfoObject
    //
    public static RestoreDirectoryObject makeRestoreObject(
            RestoreInfoObject ori) {
        // The older and newer version links are set to null so the new object starts unlinked; the
        // other fields are copied by assignment, which shares any referenced objects with ori.
        ExchangeDAGNodeRestoreInfoObject ret = new ExchangeDAGNodeRestoreInfoObject();

        ret.m_olderVersion    = null;
        ret.m_newerVersion    = null;
        ret.m_lengthField     = ori.m_lengthField;
        ret.m_gbMaskField     = ori.m_gbMaskField;
        ret.m_rawPartField    = ori.m_rawPartField;
        ret.m_gbShiftField    = ori.m_gbShiftField;
        ret.m_fileSize        = ori.m_fileSize;
        ret.m_fileNumField    = ori.m_fileNumField;
        ret.m_blkNumField     = ori.m_blkNumField;
        ret.m_devNumField     = ori.m_devNumField;
        ret.m_inImageField    = ori.m_inImageField;
        ret.m_fileName        = ori.m_fileName;
        ret.m_path            = ori.m_path;
        ret.m_pathLength      = ori.m_pathLength;
        ret.m_rawModified     = ori.m_rawModified;
        ret.m_rawBackedUp     = ori.m_rawBackedUp;
        ret.m_startDate       = ori.m_startDate;
        ret.m_endDate         = ori.m_endDate;
        ret.m_colKey          = ori.m_colKey;
        ret.m_fileType        = ori.m_fileType;

        return ret;
    }

    //
    // makes a place holder copy for suppressing duplicate file names.
    //
    RestoreDirectoryObject makePlaceHolder() {
        // Unlike makeRestoreObject, this goes through the constructor with nesting level 0 and
        // this object's tree node before copying the same fields, again with both version links
        // cleared.
        ExchangeDAGNodeRestoreInfoObject ret = new ExchangeDAGNodeRestoreInfoObject(
            m_fileName, 0, m_treeNode);

        ret.m_olderVersion    = null;
        ret.m_newerVersion    = null;
        ret.m_lengthField     = m_lengthField;
        ret.m_gbMaskField     = m_gbMaskField;
        ret.m_rawPartField    = m_rawPartField;
        ret.m_gbShiftField    = m_gbShiftField;
        ret.m_fileSize        = m_fileSize;
        ret.m_fileNumField    = m_fileNumField;
        ret.m_blkNumField     = m_blkNumField;
        ret.m_devNumField     = m_devNumField;
        ret.m_inImageField    = m_inImageField;
        ret.m_fileName        = m_fileName;
        ret.m_path            = m_path;
        ret.m_pathLength      = m_pathLength;
        ret.m_rawModified     = m_rawModified;
        ret.m_rawBackedUp     = m_rawBackedUp;
        ret.m_startDate       = m_startDate;
        ret.m_endDate         = m_endDate;
        ret.m_colKey          = m_colKey;
        ret.m_fileType        = m_fileType;

        return ret;
    }

    //
    // overridden ImageContainer method
    //
    public ImageIcon getImage() {
                return image;
    }

    public String toString() {
                // The displayed text is the stored name converted by FileUtil.ExchangeToUnixName,
                // not the raw m_fileName.
                return FileUtil.ExchangeToUnixName(m_fileName);
    }
}
