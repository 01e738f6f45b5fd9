/*
 * Holds a mount point that sits on a VxVM volume and file system. It adds those two ids to the
 * fields inherited from MountPoint, keeps its table and qualified column names as constants, and
 * converts to and from XML through XmlParser. writeXml emits one VxvmMountPoint element with nine
 * children under the parser's current element. readXml restores fields from such an element by
 * matching child names. Setters set m_dirty, while readXml leaves it alone.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class VxvmMountPoint extends MountPoint implements IDbId
{
    public static final String m_TableName = "BmrDba.BMR_VxvmMountPoint";

    /**
     * The two VxVM ids come first here, which matches the order in which writeXml emits them.
     */
    public static final String c_VxvmVolumeId = "BmrDba.BMR_VxvmMountPoint.VxvmVolumeId";
    public static final String c_VxvmFileSystemId = "BmrDba.BMR_VxvmMountPoint.VxvmFileSystemId";
    public static final String c_Id = "BmrDba.BMR_VxvmMountPoint.Id";
    public static final String c_Location = "BmrDba.BMR_VxvmMountPoint.Location";
    public static final String c_DeviceName = "BmrDba.BMR_VxvmMountPoint.DeviceName";
    public static final String c_MpMode = "BmrDba.BMR_VxvmMountPoint.MpMode";
    public static final String c_Owner = "BmrDba.BMR_VxvmMountPoint.Owner";
    public static final String c_TheGroup = "BmrDba.BMR_VxvmMountPoint.TheGroup";
    public static final String c_MountFileSystem = "BmrDba.BMR_VxvmMountPoint.MountFileSystem";

    public long getVxvmVolumeId() {
        return m_VxvmVolumeId;
    }
    /**
     * This marks the record dirty on every call, whether or not the value differs.
     */
    public void setVxvmVolumeId(long value) {
        m_VxvmVolumeId = value;

        m_dirty = true;
    }
    protected long m_VxvmVolumeId;

    public long getVxvmFileSystemId() {
        return m_VxvmFileSystemId;
    }
    /**
     * Like the volume id setter, this sets m_dirty unconditionally.
     */
    public void setVxvmFileSystemId(long value) {
        m_VxvmFileSystemId = value;

        m_dirty = true;
    }
    protected long m_VxvmFileSystemId;

    /**
     * Only the two setters above change m_dirty, and nothing shown here reads m_idFromDB.
     */
    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;



    protected int writeXml(XmlParser xml) {
        Element theElement = xml.appendElement(xml.getElement(), new String("VxvmMountPoint"));

        xml.appendValue(theElement, new String("VxvmVolumeId"), m_VxvmVolumeId);
        xml.appendValue(theElement, new String("VxvmFileSystemId"), m_VxvmFileSystemId);
        // Id, Location, DeviceName, MpMode, Owner, TheGroup and MountFileSystem are not declared
        // in this class, so they are inherited from MountPoint.
        xml.appendValue(theElement, new String("Id"), m_Id);
        xml.appendValue(theElement, new String("Location"), m_Location);
        xml.appendValue(theElement, new String("DeviceName"), m_DeviceName);
        xml.appendValue(theElement, new String("MpMode"), m_MpMode);
        xml.appendValue(theElement, new String("Owner"), m_Owner);
        xml.appendValue(theElement, new String("TheGroup"), m_TheGroup);
        xml.appendValue(theElement, new String("MountFileSystem"), m_MountFileSystem);

        return 0;
    }

    protected int readXml(Element element, XmlParser xml) {
        long    lval = 0;
        boolean bval = false;

        // A null element changes nothing. Any field whose child is absent keeps its current value,
        // and the last of any repeated child wins.
        if (null != element) {
            List children = element.getChildren();
            Iterator iter = children.listIterator();

            while (iter.hasNext()) {
                Element child = (Element)iter.next();

                if (child.getName().equals("VxvmVolumeId")) {
                    m_VxvmVolumeId = xml.copyNodeValueTolong(child);
                } else if (child.getName().equals("VxvmFileSystemId")) {
                    m_VxvmFileSystemId = xml.copyNodeValueTolong(child);
                } else if (child.getName().equals("Id")) {
                    m_Id = xml.copyNodeValueTolong(child);
                } else if (child.getName().equals("Location")) {
                    m_Location = xml.copyNodeValueToString(child);
                } else if (child.getName().equals("DeviceName")) {
                    m_DeviceName = xml.copyNodeValueToString(child);
                } else if (child.getName().equals("MpMode")) {
                    // MpMode is read as an int and MountFileSystem as a boolean, while Location,
                    // DeviceName, Owner and TheGroup are read as strings. Each conversion must
                    // match the type writeXml wrote for that name.
                    m_MpMode = xml.copyNodeValueToint(child);
                } else if (child.getName().equals("Owner")) {
                    m_Owner = xml.copyNodeValueToString(child);
                } else if (child.getName().equals("TheGroup")) {
                    m_TheGroup = xml.copyNodeValueToString(child);
                } else if (child.getName().equals("MountFileSystem")) {
                    m_MountFileSystem = xml.copyNodeValueToboolean(child);
                } else {
                    // An unknown child name is printed to standard error and skipped, so a single
                    // extra element does not stop the rest from loading.
                    java.lang.System.err.println("Unknown node type " + child.getName());
                }
            }
        }

        // This always returns 0, so callers cannot detect skipped or malformed children through
        // the return value.
        return 0;
    }

}
