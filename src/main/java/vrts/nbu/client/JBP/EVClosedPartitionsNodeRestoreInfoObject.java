/*
 * Represents a restore directory entry that can never be selected, shows a fixed class-wide icon,
 * and displays its name through FileUtil.ExchangeToUnixName. Instances come from the two public
 * constructors, from makeRestoreObject (which copies another RestoreInfoObject's fields into a
 * blank instance), or from makePlaceHolder (which rebuilds one on this object's tree node). All
 * three constructors, including the private one, call setSelectable(false), so every copy stays
 * non-selectable. The icon is loaded once when the class initializes and is shared by all
 * instances.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;

class EVClosedPartitionsNodeRestoreInfoObject extends RestoreDirectoryObject
        implements LocalizedConstants {

    /**
     * Shared by all instances and set only by the static block below; it stays null if loading
     * throws, and getImage then returns null.
     */
    private static ImageIcon image = null;

    static {
        try {
            // Any exception is swallowed so that a missing icon resource does not make class
            // initialization fail.
            image = new ImageIcon(URL_EV_TR_EV_CLOSEPARTITIONS);
        } catch (Exception e) {
        }
    }

    public EVClosedPartitionsNodeRestoreInfoObject(RestoreFileInfo fakeFileInfo, String fakePath, String fakeBaseNode,
            DirectoryDateObject versionObject) {
        super(fakeFileInfo, fakePath, fakeBaseNode, versionObject);
        this.setSelectable(false);

    }

    public EVClosedPartitionsNodeRestoreInfoObject(String path, int recordLength, RestoreTreeNode treeNode) {
        super(path, recordLength, treeNode);
        this.setSelectable(false);

    }

    /**
     * Used only by makeRestoreObject, which fills every field itself; the flag is set here because
     * this path skips the public constructors that would otherwise set it.
     */
    private EVClosedPartitionsNodeRestoreInfoObject() {
        this.setSelectable(false);
    }

    /**
     * Create a RestoreDirectoryObject of this type holding a copy of the
     * fields of the given RestoreInfoObject.
     */
    public static RestoreDirectoryObject makeRestoreObject(RestoreInfoObject other) {
        EVClosedPartitionsNodeRestoreInfoObject rdoNew = new EVClosedPartitionsNodeRestoreInfoObject();
        // Both version links are cleared so that the new object starts with no older or newer
        // version of its own, whatever links the source had.
        rdoNew.m_olderVersion = null;
        rdoNew.m_newerVersion = null;
        rdoNew.m_lengthField = other.m_lengthField;
        rdoNew.m_gbMaskField = other.m_gbMaskField;
        rdoNew.m_rawPartField = other.m_rawPartField;
        rdoNew.m_gbShiftField = other.m_gbShiftField;
        rdoNew.m_fileSize = other.m_fileSize;
        rdoNew.m_fileNumField = other.m_fileNumField;
        rdoNew.m_blkNumField = other.m_blkNumField;
        rdoNew.m_devNumField = other.m_devNumField;
        rdoNew.m_inImageField = other.m_inImageField;
        rdoNew.m_fileName = other.m_fileName;
        rdoNew.m_path = other.m_path;
        rdoNew.m_pathLength = other.m_pathLength;
        rdoNew.m_rawModified = other.m_rawModified;
        rdoNew.m_rawBackedUp = other.m_rawBackedUp;
        rdoNew.m_startDate = other.m_startDate;
        rdoNew.m_endDate = other.m_endDate;
        rdoNew.m_colKey = other.m_colKey;
        rdoNew.m_fileType = other.m_fileType;
        return rdoNew;
    }

    /**
     * Create a placeholder copy of this object on the same tree node.
     */
    RestoreDirectoryObject makePlaceHolder() {
        // The constructor gets m_fileName as its path and 0 as the record length, but the
        // assignments that follow overwrite m_path and the other record fields with this object's
        // values.
        EVClosedPartitionsNodeRestoreInfoObject rdoNew = new EVClosedPartitionsNodeRestoreInfoObject(m_fileName, 0,
                m_treeNode);
        rdoNew.m_olderVersion = null;
        rdoNew.m_newerVersion = null;
        rdoNew.m_lengthField = m_lengthField;
        rdoNew.m_gbMaskField = m_gbMaskField;
        rdoNew.m_rawPartField = m_rawPartField;
        rdoNew.m_gbShiftField = m_gbShiftField;
        rdoNew.m_fileSize = m_fileSize;
        rdoNew.m_fileNumField = m_fileNumField;
        rdoNew.m_blkNumField = m_blkNumField;
        rdoNew.m_devNumField = m_devNumField;
        rdoNew.m_inImageField = m_inImageField;
        rdoNew.m_fileName = m_fileName;
        rdoNew.m_path = m_path;
        rdoNew.m_pathLength = m_pathLength;
        rdoNew.m_rawModified = m_rawModified;
        rdoNew.m_rawBackedUp = m_rawBackedUp;
        rdoNew.m_startDate = m_startDate;
        rdoNew.m_endDate = m_endDate;
        rdoNew.m_colKey = m_colKey;
        rdoNew.m_fileType = m_fileType;
        return rdoNew;
    }

    public ImageIcon getImage() {
        return image;
    }

    public String toString() {
        // The display text is the stored file name after conversion, not m_path.
        return FileUtil.ExchangeToUnixName(m_fileName);
    }
}
