/*
 * Holds one Linux logical volume record: the Linux-specific columns declared here plus the general
 * volume fields it inherits through Volume, such as Id, Name, Length, Layout and Dump. Every
 * setter marks the object dirty, while readXml fills the same fields straight from XML children
 * and leaves the dirty flag as it was. writeXml and readXml use the same element names, so a
 * volume written under a parent element can be read back from its LinuxLogicalVolume element. The
 * c_ constants give each column its table-qualified name.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * Only nine data fields and the group id are declared here; the other serialized fields are
 * inherited members, so renaming them in the superclass breaks both writeXml and readXml.
 */
public class LinuxLogicalVolume extends Volume implements IDbId {

    /**
     * For table:
     */
    static public final String m_TableName = "BmrDba." + "BMR_LinuxLogicalVolume";

    /**
     * Attribute:
     */
    static public final String c_Available = m_TableName + "." + "Available";
    /**
     * Each column name is the table name, a dot and the column, so c_Writeable is
     * BmrDba.BMR_LinuxLogicalVolume.Writeable; the column part matches the XML element name used
     * by writeXml and readXml.
     */
    static public final String c_Writeable = m_TableName + "." + "Writeable";
    static public final String c_Number = m_TableName + "." + "Number";
    static public final String c_CurrentLogicalExtents = m_TableName + "." + "CurrentLogicalExtents";
    static public final String c_AllocatedLogicalExtents = m_TableName + "." + "AllocatedLogicalExtents";
    static public final String c_AllocationPolicy = m_TableName + "." + "AllocationPolicy";
    static public final String c_Major = m_TableName + "." + "Major";
    static public final String c_Minor = m_TableName + "." + "Minor";
    static public final String c_ReadAhead = m_TableName + "." + "ReadAhead";
    /**
     * Constants from c_Id through c_VolumeSetId name the inherited volume fields, and
     * c_LinuxVolumeGroupId names the m_LinuxVolumeGroupId value declared below.
     */
    static public final String c_Id = m_TableName + "." + "Id";
    static public final String c_MappedFromId = m_TableName + "." + "MappedFromId";
    static public final String c_Name = m_TableName + "." + "Name";
    static public final String c_Length = m_TableName + "." + "Length";
    static public final String c_Layout = m_TableName + "." + "Layout";
    static public final String c_Columns = m_TableName + "." + "Columns";
    static public final String c_StripeWidth = m_TableName + "." + "StripeWidth";
    static public final String c_Copies = m_TableName + "." + "Copies";
    static public final String c_System = m_TableName + "." + "System";
    static public final String c_Swap = m_TableName + "." + "Swap";
    static public final String c_Dump = m_TableName + "." + "Dump";
    static public final String c_EsmId = m_TableName + "." + "EsmId";
    static public final String c_VolumeSetId = m_TableName + "." + "VolumeSetId";
    static public final String c_LinuxVolumeGroupId = m_TableName + "." + "LinuxVolumeGroupId";



    /**
     * available field
     */
    protected boolean m_Available;
    
    /**
     * Getter for available field.
     * @return The field value.
     */
    public boolean getAvailable() {
        return m_Available;
    }

    /**
     * Setter for Available field.
     * @param value The field value.
     */
    public void setAvailable(boolean value) {
        m_Available = value;
        // Any setter call flags the record as changed, even when the new value equals the old one;
        // the same pattern holds in each setter below.
        m_dirty = true;
    }



    /**
     * writeable field
     */
    protected boolean m_Writeable;
    
    /**
     * Getter for writeable field.
     * @return The field value.
     */
    public boolean getWriteable() {
        return m_Writeable;
    }

    /**
     * Setter for Writeable field.
     * @param value The field value.
     */
    public void setWriteable(boolean value) {
        m_Writeable = value;
        m_dirty = true;
    }



    /**
     * number field
     */
    protected int m_Number;
    
    /**
     * Getter for number field.
     * @return The field value.
     */
    public int getNumber() {
        return m_Number;
    }

    /**
     * Setter for Number field.
     * @param value The field value.
     */
    public void setNumber(int value) {
        m_Number = value;
        m_dirty = true;
    }



    /**
     * currentLogicalExtents field
     */
    protected int m_CurrentLogicalExtents;
    
    /**
     * Getter for currentLogicalExtents field.
     * @return The field value.
     */
    public int getCurrentLogicalExtents() {
        return m_CurrentLogicalExtents;
    }

    /**
     * Setter for CurrentLogicalExtents field.
     * @param value The field value.
     */
    public void setCurrentLogicalExtents(int value) {
        m_CurrentLogicalExtents = value;
        m_dirty = true;
    }



    /**
     * allocatedLogicalExtents field
     */
    protected int m_AllocatedLogicalExtents;
    
    /**
     * Getter for allocatedLogicalExtents field.
     * @return The field value.
     */
    public int getAllocatedLogicalExtents() {
        // CurrentLogicalExtents and AllocatedLogicalExtents are independent fields; no setter
        // checks one against the other.
        return m_AllocatedLogicalExtents;
    }

    /**
     * Setter for AllocatedLogicalExtents field.
     * @param value The field value.
     */
    public void setAllocatedLogicalExtents(int value) {
        m_AllocatedLogicalExtents = value;
        m_dirty = true;
    }



    /**
     * allocationPolicy field
     */
    protected boolean m_AllocationPolicy;
    
    /**
     * Getter for allocationPolicy field.
     * @return The field value.
     */
    public boolean getAllocationPolicy() {
        return m_AllocationPolicy;
    }

    /**
     * Setter for AllocationPolicy field.
     * @param value The field value.
     */
    public void setAllocationPolicy(boolean value) {
        m_AllocationPolicy = value;
        // AllocationPolicy is stored as a boolean and round-trips through XML with boolean
        // conversion, unlike Layout and Dump, which go through code tables.
        m_dirty = true;
    }



    /**
     * major field
     */
    protected int m_Major;
    
    /**
     * Getter for major field.
     * @return The field value.
     */
    public int getMajor() {
        return m_Major;
    }

    /**
     * Setter for Major field.
     * @param value The field value.
     */
    public void setMajor(int value) {
        m_Major = value;
        m_dirty = true;
    }



    /**
     * minor field
     */
    protected int m_Minor;
    
    /**
     * Getter for minor field.
     * @return The field value.
     */
    public int getMinor() {
        return m_Minor;
    }

    /**
     * Setter for Minor field.
     * @param value The field value.
     */
    public void setMinor(int value) {
        m_Minor = value;
        m_dirty = true;
    }



    /**
     * readAhead field
     */
    protected int m_ReadAhead;
    
    /**
     * Getter for readAhead field.
     * @return The field value.
     */
    public int getReadAhead() {
        return m_ReadAhead;
    }

    /**
     * Setter for ReadAhead field.
     * @param value The field value.
     */
    public void setReadAhead(int value) {
        m_ReadAhead = value;
        m_dirty = true;
    }



    /**
     * linuxVolumeGroupId field
     */
    protected long m_LinuxVolumeGroupId;
    
    /**
     * Getter for linuxVolumeGroupId field.
     * @return The field value.
     */
    public long getLinuxVolumeGroupId() {
        return m_LinuxVolumeGroupId;
    }

    /**
     * Setter for LinuxVolumeGroupId field.
     * @param value The field value.
     */
    public void setLinuxVolumeGroupId(long value) {
        m_LinuxVolumeGroupId = value;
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
     * Starts false and is set only by the setters; neither readXml nor writeXml touches it, so a
     * record loaded from XML stays clean until a setter runs, and writing it out does not clear
     * it.
     */
    protected boolean m_dirty = false;


    /**
     * Appends one LinuxLogicalVolume element under the parser's current element, then one child
     * per field, 23 in all, in a fixed order; returns 0 on every path.
     */
    protected int writeXml(XmlParser parser) {
        Element elementCurrent = parser.getElement();
        Element elementLinuxLogicalVolume = parser.appendElement(elementCurrent, new String("LinuxLogicalVolume"));
        parser.appendValue(elementLinuxLogicalVolume, new String("Available"), m_Available);
        parser.appendValue(elementLinuxLogicalVolume, new String("Writeable"), m_Writeable);
        parser.appendValue(elementLinuxLogicalVolume, new String("Number"), m_Number);
        parser.appendValue(elementLinuxLogicalVolume, new String("CurrentLogicalExtents"), m_CurrentLogicalExtents);
        parser.appendValue(elementLinuxLogicalVolume, new String("AllocatedLogicalExtents"), m_AllocatedLogicalExtents);
        parser.appendValue(elementLinuxLogicalVolume, new String("AllocationPolicy"), m_AllocationPolicy);
        parser.appendValue(elementLinuxLogicalVolume, new String("Major"), m_Major);
        parser.appendValue(elementLinuxLogicalVolume, new String("Minor"), m_Minor);
        parser.appendValue(elementLinuxLogicalVolume, new String("ReadAhead"), m_ReadAhead);
        parser.appendValue(elementLinuxLogicalVolume, new String("Id"), m_Id);
        parser.appendValue(elementLinuxLogicalVolume, new String("MappedFromId"), m_MappedFromId);
        parser.appendValue(elementLinuxLogicalVolume, new String("Name"), m_Name);
        parser.appendValue(elementLinuxLogicalVolume, new String("Length"), m_Length);
        // Layout is kept as an int code; VOLUME_LAYOUT.getStringVal writes its string form and
        // readXml turns it back with getIntVal, so the two must stay inverse for the value to
        // round-trip.
        parser.appendValue(elementLinuxLogicalVolume, new String("Layout"), VOLUME_LAYOUT.getStringVal(m_Layout));
        parser.appendValue(elementLinuxLogicalVolume, new String("Columns"), m_Columns);
        parser.appendValue(elementLinuxLogicalVolume, new String("StripeWidth"), m_StripeWidth);
        parser.appendValue(elementLinuxLogicalVolume, new String("Copies"), m_Copies);
        parser.appendValue(elementLinuxLogicalVolume, new String("System"), m_System);
        parser.appendValue(elementLinuxLogicalVolume, new String("Swap"), m_Swap);
        // Dump is an int code converted the same way, through DUMP_TYPE.
        parser.appendValue(elementLinuxLogicalVolume, new String("Dump"), DUMP_TYPE.getStringVal(m_Dump));
        parser.appendValue(elementLinuxLogicalVolume, new String("EsmId"), m_EsmId);
        parser.appendValue(elementLinuxLogicalVolume, new String("VolumeSetId"), m_VolumeSetId);
        // The Linux-specific group id is written last; readXml matches by name, so it does not
        // depend on this order.
        parser.appendValue(elementLinuxLogicalVolume, new String("LinuxVolumeGroupId"), m_LinuxVolumeGroupId);
        return 0;
    }


    /**
     * Overwrites fields from the children of the given element, matched by exact, case-sensitive
     * name; children may come in any order, a field with no child keeps its current value, and a
     * repeated child leaves the last value read.
     */
    protected int readXml(Element elementLinuxLogicalVolume, XmlParser parser) {
        Element elementCurrent = null;
        List   listNodes = null;

        // A null element is not an error: no field changes and the method still returns 0.
        if (null != elementLinuxLogicalVolume) {
            listNodes = elementLinuxLogicalVolume.getChildren();
            for (Iterator iter = listNodes.listIterator(); iter.hasNext();) {
                // The cast to Element holds because JDOM's getChildren returns only element
                // children, not text or comment nodes.
                elementCurrent = (Element) iter.next();
                if (elementCurrent.getName().equals("Available")) {
                    // Text conversion is left to the parser; the copyNodeValueTo method chosen
                    // matches the field's Java type, boolean here, int or long for counts and ids.
                    m_Available = parser.copyNodeValueToboolean(elementCurrent);
                    continue;
                }
                if (elementCurrent.getName().equals("Writeable")) {
                    m_Writeable = parser.copyNodeValueToboolean(elementCurrent);
                    continue;
                }
                if (elementCurrent.getName().equals("Number")) {
                    m_Number = parser.copyNodeValueToint(elementCurrent);
                    continue;
                }
                if (elementCurrent.getName().equals("CurrentLogicalExtents")) {
                    m_CurrentLogicalExtents = parser.copyNodeValueToint(elementCurrent);
                    continue;
                }
                if (elementCurrent.getName().equals("AllocatedLogicalExtents")) {
                    m_AllocatedLogicalExtents = parser.copyNodeValueToint(elementCurrent);
                    continue;
                }
                if (elementCurrent.getName().equals("AllocationPolicy")) {
                    m_AllocationPolicy = parser.copyNodeValueToboolean(elementCurrent);
                    continue;
                }
                if (elementCurrent.getName().equals("Major")) {
                    m_Major = parser.copyNodeValueToint(elementCurrent);
                    continue;
                }
                if (elementCurrent.getName().equals("Minor")) {
                    m_Minor = parser.copyNodeValueToint(elementCurrent);
                    continue;
                }
                if (elementCurrent.getName().equals("ReadAhead")) {
                    m_ReadAhead = parser.copyNodeValueToint(elementCurrent);
                    continue;
                }
                // Id and the fields after it up to VolumeSetId are inherited members assigned
                // directly, bypassing the setters, so m_dirty is not raised.
                if (elementCurrent.getName().equals("Id")) {
                    m_Id = parser.copyNodeValueTolong(elementCurrent);
                    continue;
                }
                if (elementCurrent.getName().equals("MappedFromId")) {
                    m_MappedFromId = parser.copyNodeValueTolong(elementCurrent);
                    continue;
                }
                if (elementCurrent.getName().equals("Name")) {
                    m_Name = parser.copyNodeValueToString(elementCurrent);
                    continue;
                }
                if (elementCurrent.getName().equals("Length")) {
                    m_Length = parser.copyNodeValueTolong(elementCurrent);
                    continue;
                }
                if (elementCurrent.getName().equals("Layout")) {
                    // The XML carries the string form written by writeXml; getIntVal maps it back
                    // to the int code stored in m_Layout.
                    m_Layout = VOLUME_LAYOUT.getIntVal(parser.copyNodeValueToString(elementCurrent));
                    continue;
                }
                if (elementCurrent.getName().equals("Columns")) {
                    m_Columns = parser.copyNodeValueToint(elementCurrent);
                    continue;
                }
                if (elementCurrent.getName().equals("StripeWidth")) {
                    m_StripeWidth = parser.copyNodeValueToint(elementCurrent);
                    continue;
                }
                if (elementCurrent.getName().equals("Copies")) {
                    m_Copies = parser.copyNodeValueToint(elementCurrent);
                    continue;
                }
                if (elementCurrent.getName().equals("System")) {
                    m_System = parser.copyNodeValueToboolean(elementCurrent);
                    continue;
                }
                if (elementCurrent.getName().equals("Swap")) {
                    m_Swap = parser.copyNodeValueToboolean(elementCurrent);
                    continue;
                }
                if (elementCurrent.getName().equals("Dump")) {
                    // Dump is decoded the same way, from its string form back to an int code
                    // through DUMP_TYPE.
                    m_Dump = DUMP_TYPE.getIntVal(parser.copyNodeValueToString(elementCurrent));
                    continue;
                }
                if (elementCurrent.getName().equals("EsmId")) {
                    m_EsmId = parser.copyNodeValueTolong(elementCurrent);
                    continue;
                }
                if (elementCurrent.getName().equals("VolumeSetId")) {
                    m_VolumeSetId = parser.copyNodeValueTolong(elementCurrent);
                    continue;
                }
                if (elementCurrent.getName().equals("LinuxVolumeGroupId")) {
                    m_LinuxVolumeGroupId = parser.copyNodeValueTolong(elementCurrent);
                    continue;
                }
                // Reached only when no name above matched: the child's name is printed on standard
                // error and the loop moves on, so extra elements do not stop the read.
                java.lang.System.err.println("Unknown node type " + elementCurrent.getName());
            }
        }
        // The result is 0 whatever the input, so callers cannot tell from it whether any field was
        // read.
        return 0;
    }

}
