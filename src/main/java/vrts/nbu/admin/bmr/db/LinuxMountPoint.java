package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * Holds one row of BmrDba.BMR_LinuxMountPoint, tied to a file system row through
 * m_LinuxFileSystemId. toString returns the name, so converting this object to a string shows
 * m_Name.
 */
public class LinuxMountPoint implements IDbId {

    /**
     * For table:
     */
    static public final String m_TableName = "BmrDba." + "BMR_LinuxMountPoint";

    /**
     * Attribute:
     */
    static public final String c_Id = m_TableName + "." + "Id";
    static public final String c_Name = m_TableName + "." + "Name";
    static public final String c_MountOptions = m_TableName + "." + "MountOptions";
    static public final String c_FsFreq = m_TableName + "." + "FsFreq";
    static public final String c_FsPassNumber = m_TableName + "." + "FsPassNumber";
    static public final String c_MountFileSystem = m_TableName + "." + "MountFileSystem";
    static public final String c_LinuxFileSystemId = m_TableName + "." + "LinuxFileSystemId";



    /**
     * id field
     */
    protected long m_Id;
    
    /**
     * Getter for id field.
     * @return The field value.
     */
    public long getId() {
        return m_Id;
    }

    /**
     * Setter for Id field.
     * @param value The field value.
     */
    public void setId(long value) {
        m_Id = value;
        m_dirty = true;
    }



    /**
     * name field
     */
    protected String m_Name;
    
    /**
     * Getter for name field.
     * @return The field value.
     */
    public String getName() {
        return m_Name;
    }
    
    
    /**
     * Get to string method.
     * @return The field value.
     */
    public String toString() {
        // Returns null until a name is set or read, because m_Name starts out null.
        return m_Name;
    }


    /**
     * Setter for Name field.
     * @param value The field value.
     */
    public void setName(String value) {
        m_Name = value;
        // A null name is accepted and still marks the object dirty.
        m_dirty = true;
    }



    /**
     * mountOptions field
     */
    protected String m_MountOptions;
    
    /**
     * Getter for mountOptions field.
     * @return The field value.
     */
    public String getMountOptions() {
        return m_MountOptions;
    }

    /**
     * Setter for MountOptions field.
     * @param value The field value.
     */
    public void setMountOptions(String value) {
        m_MountOptions = value;
        // The options are kept as one string exactly as given. They are not split or checked here.
        m_dirty = true;
    }



    /**
     * fsFreq field
     */
    protected int m_FsFreq;
    
    /**
     * Getter for fsFreq field.
     * @return The field value.
     */
    public int getFsFreq() {
        return m_FsFreq;
    }

    /**
     * Setter for FsFreq field.
     * @param value The field value.
     */
    public void setFsFreq(int value) {
        m_FsFreq = value;
        m_dirty = true;
    }



    /**
     * fsPassNumber field
     */
    protected int m_FsPassNumber;
    
    /**
     * Getter for fsPassNumber field.
     * @return The field value.
     */
    public int getFsPassNumber() {
        return m_FsPassNumber;
    }

    /**
     * Setter for FsPassNumber field.
     * @param value The field value.
     */
    public void setFsPassNumber(int value) {
        m_FsPassNumber = value;
        m_dirty = true;
    }



    /**
     * mountFileSystem field
     */
    protected boolean m_MountFileSystem;
    
    /**
     * Getter for mountFileSystem field.
     * @return The field value.
     */
    public boolean getMountFileSystem() {
        return m_MountFileSystem;
    }

    /**
     * Setter for MountFileSystem field.
     * @param value The field value.
     */
    public void setMountFileSystem(boolean value) {
        m_MountFileSystem = value;
        m_dirty = true;
    }



    /**
     * linuxFileSystemId field
     */
    protected long m_LinuxFileSystemId;
    
    /**
     * Getter for linuxFileSystemId field.
     * @return The field value.
     */
    public long getLinuxFileSystemId() {
        return m_LinuxFileSystemId;
    }

    /**
     * Setter for LinuxFileSystemId field.
     * @param value The field value.
     */
    public void setLinuxFileSystemId(long value) {
        m_LinuxFileSystemId = value;
        m_dirty = true;
    }



    /**
     * Database needed fields
     */
    /**
     * Have id attribute read from database.
     */
    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;


    /**
     * Appends one LinuxMountPoint element with seven children, in declaration order, under the
     * parser's current element. Name and MountOptions are passed to appendValue as they are, which
     * may be null. Returns 0 in every case.
     */
    protected int writeXml(XmlParser parser) {
        Element elementCurrent = parser.getElement();
        Element elementLinuxMountPoint = parser.appendElement(elementCurrent, new String("LinuxMountPoint"));
        parser.appendValue(elementLinuxMountPoint, new String("Id"), m_Id);
        parser.appendValue(elementLinuxMountPoint, new String("Name"), m_Name);
        parser.appendValue(elementLinuxMountPoint, new String("MountOptions"), m_MountOptions);
        parser.appendValue(elementLinuxMountPoint, new String("FsFreq"), m_FsFreq);
        parser.appendValue(elementLinuxMountPoint, new String("FsPassNumber"), m_FsPassNumber);
        parser.appendValue(elementLinuxMountPoint, new String("MountFileSystem"), m_MountFileSystem);
        parser.appendValue(elementLinuxMountPoint, new String("LinuxFileSystemId"), m_LinuxFileSystemId);
        return 0;
    }


    /**
     * Fills fields from the children of the given element. A null element leaves the object as it
     * was. A missing child leaves its field unchanged, and a repeated child overwrites the earlier
     * value. Fields are assigned directly, so m_dirty is not raised. Returns 0 in every case.
     */
    protected int readXml(Element elementLinuxMountPoint, XmlParser parser) {
        Element elementCurrent = null;
        List   listNodes = null;

        if (null != elementLinuxMountPoint) {
            listNodes = elementLinuxMountPoint.getChildren();
            for (Iterator iter = listNodes.listIterator(); iter.hasNext();) {
                elementCurrent = (Element) iter.next();
                if (elementCurrent.getName().equals("Id")) {
                    m_Id = parser.copyNodeValueTolong(elementCurrent);
                    continue;
                }
                if (elementCurrent.getName().equals("Name")) {
                    // Name and MountOptions are copied as strings. The other children go through
                    // XmlParser's int, long or boolean conversions.
                    m_Name = parser.copyNodeValueToString(elementCurrent);
                    continue;
                }
                if (elementCurrent.getName().equals("MountOptions")) {
                    m_MountOptions = parser.copyNodeValueToString(elementCurrent);
                    continue;
                }
                if (elementCurrent.getName().equals("FsFreq")) {
                    m_FsFreq = parser.copyNodeValueToint(elementCurrent);
                    continue;
                }
                if (elementCurrent.getName().equals("FsPassNumber")) {
                    m_FsPassNumber = parser.copyNodeValueToint(elementCurrent);
                    continue;
                }
                if (elementCurrent.getName().equals("MountFileSystem")) {
                    m_MountFileSystem = parser.copyNodeValueToboolean(elementCurrent);
                    continue;
                }
                if (elementCurrent.getName().equals("LinuxFileSystemId")) {
                    m_LinuxFileSystemId = parser.copyNodeValueTolong(elementCurrent);
                    continue;
                }
                // Any other child name is printed to stderr and skipped. The read carries on with
                // the remaining children.
                java.lang.System.err.println("Unknown node type " + elementCurrent.getName());
            }
        }
        return 0;
    }

}
