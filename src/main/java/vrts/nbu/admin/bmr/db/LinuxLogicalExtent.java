package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * Holds one row of BmrDba.BMR_LinuxLogicalExtent: a length and the ids of a physical and a logical
 * volume. Column constants are fully qualified, e.g. c_Length is
 * "BmrDba.BMR_LinuxLogicalExtent.Length".
 */
public class LinuxLogicalExtent implements IDbId {

    /**
     * For table:
     */
    static public final String m_TableName = "BmrDba." + "BMR_LinuxLogicalExtent";

    /**
     * Attribute:
     */
    static public final String c_Id = m_TableName + "." + "Id";
    static public final String c_Length = m_TableName + "." + "Length";
    static public final String c_LinuxPhysicalVolumeId = m_TableName + "." + "LinuxPhysicalVolumeId";
    static public final String c_LinuxLogicalVolumeId = m_TableName + "." + "LinuxLogicalVolumeId";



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
        // Every setter raises m_dirty, even when the new value equals the old one. Nothing in this
        // class clears it.
        m_dirty = true;
    }



    /**
     * length field
     */
    protected long m_Length;
    
    /**
     * Getter for length field.
     * @return The field value.
     */
    public long getLength() {
        return m_Length;
    }

    /**
     * Setter for Length field.
     * @param value The field value.
     */
    public void setLength(long value) {
        m_Length = value;
        m_dirty = true;
    }



    /**
     * linuxPhysicalVolumeId field
     */
    protected long m_LinuxPhysicalVolumeId;
    
    /**
     * Getter for linuxPhysicalVolumeId field.
     * @return The field value.
     */
    public long getLinuxPhysicalVolumeId() {
        return m_LinuxPhysicalVolumeId;
    }

    /**
     * Setter for LinuxPhysicalVolumeId field.
     * @param value The field value.
     */
    public void setLinuxPhysicalVolumeId(long value) {
        m_LinuxPhysicalVolumeId = value;
        m_dirty = true;
    }



    /**
     * linuxLogicalVolumeId field
     */
    protected long m_LinuxLogicalVolumeId;
    
    /**
     * Getter for linuxLogicalVolumeId field.
     * @return The field value.
     */
    public long getLinuxLogicalVolumeId() {
        return m_LinuxLogicalVolumeId;
    }

    /**
     * Setter for LinuxLogicalVolumeId field.
     * @param value The field value.
     */
    public void setLinuxLogicalVolumeId(long value) {
        m_LinuxLogicalVolumeId = value;
        m_dirty = true;
    }



    /**
     * Database needed fields
     */
    /**
     * Have id attribute read from database.
     */
    protected boolean m_idFromDB = false;
    /**
     * Only the setters set this flag. readXml assigns the fields directly, so an object filled
     * from XML is not marked dirty.
     */
    protected boolean m_dirty = false;


    /**
     * Appends one LinuxLogicalExtent element under the parser's current element, with one child
     * per column in declaration order. Returns 0 in every case.
     */
    protected int writeXml(XmlParser parser) {
        Element elementCurrent = parser.getElement();
        Element elementLinuxLogicalExtent = parser.appendElement(elementCurrent, new String("LinuxLogicalExtent"));
        parser.appendValue(elementLinuxLogicalExtent, new String("Id"), m_Id);
        parser.appendValue(elementLinuxLogicalExtent, new String("Length"), m_Length);
        parser.appendValue(elementLinuxLogicalExtent, new String("LinuxPhysicalVolumeId"), m_LinuxPhysicalVolumeId);
        parser.appendValue(elementLinuxLogicalExtent, new String("LinuxLogicalVolumeId"), m_LinuxLogicalVolumeId);
        return 0;
    }


    /**
     * Fills fields from the children of the given element. A null element leaves the object as it
     * was. A missing child leaves its field unchanged, and a repeated child overwrites the earlier
     * value. Any other child name is printed to stderr and skipped. Returns 0 in every case.
     */
    protected int readXml(Element elementLinuxLogicalExtent, XmlParser parser) {
        Element elementCurrent = null;
        List   listNodes = null;

        if (null != elementLinuxLogicalExtent) {
            listNodes = elementLinuxLogicalExtent.getChildren();
            for (Iterator iter = listNodes.listIterator(); iter.hasNext();) {
                elementCurrent = (Element) iter.next();
                // Children are matched by name only, so their order in the XML does not matter.
                if (elementCurrent.getName().equals("Id")) {
                    m_Id = parser.copyNodeValueTolong(elementCurrent);
                    continue;
                }
                if (elementCurrent.getName().equals("Length")) {
                    m_Length = parser.copyNodeValueTolong(elementCurrent);
                    continue;
                }
                if (elementCurrent.getName().equals("LinuxPhysicalVolumeId")) {
                    m_LinuxPhysicalVolumeId = parser.copyNodeValueTolong(elementCurrent);
                    continue;
                }
                if (elementCurrent.getName().equals("LinuxLogicalVolumeId")) {
                    m_LinuxLogicalVolumeId = parser.copyNodeValueTolong(elementCurrent);
                    continue;
                }
                java.lang.System.err.println("Unknown node type " + elementCurrent.getName());
            }
        }
        return 0;
    }

}
