/*
 * Restore-tree entry for an open-partition level: a RestoreDirectoryObject sharing a single icon
 * across instances, with every constructor marking it not selectable. Besides the public
 * constructors, two copy paths exist. makeRestoreObject turns any RestoreInfoObject into this type
 * by copying its catalog fields into a fresh instance. makePlaceHolder clones this object's fields
 * into a childless instance under the same tree node. toString provides the tree label.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;

class EVOpenPartitionNodeRestoreInfoObject extends RestoreDirectoryObject implements LocalizedConstants {
    /**
     * Icon common to every instance, set once when the class loads.
     */
    private static ImageIcon image = null;

    static {
        // If constructing the icon throws, the exception is dropped and image remains null, which
        // getImage then returns.
        try {
            image = new ImageIcon(URL_EV_TR_EV_OPENPARTITIONS);
        } catch (Exception e) {
        }
    }

    public EVOpenPartitionNodeRestoreInfoObject(RestoreFileInfo info, String name, String path,
            DirectoryDateObject date) {
        super(info, name, path, date);
        setSelectable(false);
    }

    public EVOpenPartitionNodeRestoreInfoObject(String name, int numOfChildren, RestoreTreeNode parent) {
        super(name, numOfChildren, parent);
        setSelectable(false);
    }

    /**
     * Called only from makeRestoreObject, which fills in all copied fields afterwards.
     */
    private EVOpenPartitionNodeRestoreInfoObject() {
        setSelectable(false);
    }

    public static RestoreDirectoryObject makeRestoreObject(RestoreInfoObject curObj) {
        EVOpenPartitionNodeRestoreInfoObject tmpObj = new EVOpenPartitionNodeRestoreInfoObject();

        // Version links are cleared so the copy stands alone; the catalog fields below are carried
        // over from curObj.
        tmpObj.m_olderVersion = null;
        tmpObj.m_newerVersion = null;

        tmpObj.m_lengthField = curObj.m_lengthField;
        tmpObj.m_gbMaskField = curObj.m_gbMaskField;
        tmpObj.m_rawPartField = curObj.m_rawPartField;
        tmpObj.m_gbShiftField = curObj.m_gbShiftField;
        tmpObj.m_fileSize = curObj.m_fileSize;
        tmpObj.m_fileNumField = curObj.m_fileNumField;
        tmpObj.m_blkNumField = curObj.m_blkNumField;
        tmpObj.m_devNumField = curObj.m_devNumField;
        tmpObj.m_inImageField = curObj.m_inImageField;
        tmpObj.m_fileName = curObj.m_fileName;
        tmpObj.m_path = curObj.m_path;
        tmpObj.m_pathLength = curObj.m_pathLength;
        tmpObj.m_rawModified = curObj.m_rawModified;
        tmpObj.m_rawBackedUp = curObj.m_rawBackedUp;
        tmpObj.m_startDate = curObj.m_startDate;
        tmpObj.m_endDate = curObj.m_endDate;
        tmpObj.m_colKey = curObj.m_colKey;
        tmpObj.m_fileType = curObj.m_fileType;

        return tmpObj;
    }

    /**
     * Passes a child count of 0 and this object's m_treeNode to the constructor, then copies the
     * same fields that makeRestoreObject copies.
     */
    RestoreDirectoryObject makePlaceHolder() {
        EVOpenPartitionNodeRestoreInfoObject placeHolder = new EVOpenPartitionNodeRestoreInfoObject(m_fileName, 0,
                m_treeNode);

        placeHolder.m_olderVersion = null;
        placeHolder.m_newerVersion = null;

        placeHolder.m_lengthField = m_lengthField;
        placeHolder.m_gbMaskField = m_gbMaskField;
        placeHolder.m_rawPartField = m_rawPartField;
        placeHolder.m_gbShiftField = m_gbShiftField;
        placeHolder.m_fileSize = m_fileSize;
        placeHolder.m_fileNumField = m_fileNumField;
        placeHolder.m_blkNumField = m_blkNumField;
        placeHolder.m_devNumField = m_devNumField;
        placeHolder.m_inImageField = m_inImageField;
        placeHolder.m_fileName = m_fileName;
        placeHolder.m_path = m_path;
        placeHolder.m_pathLength = m_pathLength;
        placeHolder.m_rawModified = m_rawModified;
        placeHolder.m_rawBackedUp = m_rawBackedUp;
        placeHolder.m_startDate = m_startDate;
        placeHolder.m_endDate = m_endDate;
        placeHolder.m_colKey = m_colKey;
        placeHolder.m_fileType = m_fileType;

        return placeHolder;
    }

    public ImageIcon getImage() {
        return image;
    }

    /**
     * The displayed name is m_fileName converted by FileUtil.ExchangeToUnixName.
     */
    public String toString() {
        return FileUtil.ExchangeToUnixName(m_fileName);
    }
}
