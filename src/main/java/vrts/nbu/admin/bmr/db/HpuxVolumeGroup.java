/*
 * Maps one row of the BmrDba.BMR_HpuxVolumeGroup table and converts it to and from XML. On top of
 * DiskGroup it holds the group's write access and status text, limits and counts for logical and
 * physical volumes, extent sizes and totals, spare volume counts, major and minor numbers kept as
 * strings, and a Managed flag. Each setter stores its value and sets m_dirty. writeXml emits these
 * values and then the inherited Id, Name, MappedFromId and VolumeInfoId as children of one
 * HpuxVolumeGroup element. readXml reads them back by tag name and does not change m_dirty.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class HpuxVolumeGroup extends DiskGroup implements IDbId {

    /**
     * The actual name of the table
     */
    public static final String m_TableName                         = "BmrDba.BMR_HpuxVolumeGroup";
    /**
     * Column names; the naming of the variables follows the
     * schema [tablename].[fieldname]
     */
    public static final String c_WriteAccess                       = "BmrDba.BMR_HpuxVolumeGroup.WriteAccess";
    public static final String c_Status                            = "BmrDba.BMR_HpuxVolumeGroup.Status";
    public static final String c_MaxLogicalVolumes                 = "BmrDba.BMR_HpuxVolumeGroup.MaxLogicalVolumes";
    public static final String c_CurrentLogicalVolumes             = "BmrDba.BMR_HpuxVolumeGroup.CurrentLogicalVolumes";
    public static final String c_OpenLogicalVolumes                = "BmrDba.BMR_HpuxVolumeGroup.OpenLogicalVolumes";
    public static final String c_MaxPhysicalVolumes                = "BmrDba.BMR_HpuxVolumeGroup.MaxPhysicalVolumes";
    public static final String c_CurrentPhysicalVolumes            = "BmrDba.BMR_HpuxVolumeGroup.CurrentPhysicalVolumes";
    public static final String c_VGDA                              = "BmrDba.BMR_HpuxVolumeGroup.VGDA";
    public static final String c_PhysicalExtentSize                = "BmrDba.BMR_HpuxVolumeGroup.PhysicalExtentSize";
    public static final String c_MaxPhysicalExtentsPerPhysicalVolume = "BmrDba.BMR_HpuxVolumeGroup.MaxPhysicalExtentsPerPhysicalVolume";
    public static final String c_TotalPhysicalExtents              = "BmrDba.BMR_HpuxVolumeGroup.TotalPhysicalExtents";
    public static final String c_AllocatedPhysicalExtents          = "BmrDba.BMR_HpuxVolumeGroup.AllocatedPhysicalExtents";
    public static final String c_FreePhysicalExtents               = "BmrDba.BMR_HpuxVolumeGroup.FreePhysicalExtents";
    public static final String c_TotalPVG                          = "BmrDba.BMR_HpuxVolumeGroup.TotalPVG";
    public static final String c_TotalSparePhysicalVolumes         = "BmrDba.BMR_HpuxVolumeGroup.TotalSparePhysicalVolumes";
    public static final String c_TotalSparePhysicalVolumesInUse    = "BmrDba.BMR_HpuxVolumeGroup.TotalSparePhysicalVolumesInUse";
    public static final String c_MajorNumber                       = "BmrDba.BMR_HpuxVolumeGroup.MajorNumber";
    public static final String c_MinorNumber                       = "BmrDba.BMR_HpuxVolumeGroup.MinorNumber";
    public static final String c_Managed                           = "BmrDba.BMR_HpuxVolumeGroup.Managed";
    public static final String c_Id                                = "BmrDba.BMR_HpuxVolumeGroup.Id";
    public static final String c_Name                              = "BmrDba.BMR_HpuxVolumeGroup.Name";
    public static final String c_MappedFromId                      = "BmrDba.BMR_HpuxVolumeGroup.MappedFromId";
    /**
     * Id, Name, MappedFromId and VolumeInfoId are used below as fields, but this class does not
     * declare them, so they come from DiskGroup. Their column names still use this table's prefix.
     */
    public static final String c_VolumeInfoId                 = "BmrDba.BMR_HpuxVolumeGroup.VolumeInfoId";

    /**
     * Attributes
     **/
    
    protected String m_WriteAccess;

    public String getWriteAccess() {
        return m_WriteAccess;
    }

    /**
     * No value passed to any setter in this class is checked; it is stored as given and the object
     * is marked dirty.
     */
    public void setWriteAccess(String p_v) {
        m_WriteAccess = p_v;
        m_dirty = true;
    }

    
    protected String m_Status;

    public String getStatus() {
        return m_Status;
    }

    public void setStatus(String p_v) {
        m_Status = p_v;
        m_dirty = true;
    }

    
    protected int m_MaxLogicalVolumes;

    public int getMaxLogicalVolumes() {
        return m_MaxLogicalVolumes;
    }

    /**
     * Nothing compares this limit with m_CurrentLogicalVolumes; a maximum of 10 with a current
     * count of 12 is stored without complaint.
     */
    public void setMaxLogicalVolumes(int p_v) {
        m_MaxLogicalVolumes = p_v;
        m_dirty = true;
    }

    
    protected int m_CurrentLogicalVolumes;

    public int getCurrentLogicalVolumes() {
        return m_CurrentLogicalVolumes;
    }

    public void setCurrentLogicalVolumes(int p_v) {
        m_CurrentLogicalVolumes = p_v;
        m_dirty = true;
    }

    
    protected int m_OpenLogicalVolumes;

    public int getOpenLogicalVolumes() {
        return m_OpenLogicalVolumes;
    }

    public void setOpenLogicalVolumes(int p_v) {
        m_OpenLogicalVolumes = p_v;
        m_dirty = true;
    }

    
    protected int m_MaxPhysicalVolumes;

    public int getMaxPhysicalVolumes() {
        return m_MaxPhysicalVolumes;
    }

    /**
     * This limit is likewise not compared with m_CurrentPhysicalVolumes or with the spare volume
     * counts.
     */
    public void setMaxPhysicalVolumes(int p_v) {
        m_MaxPhysicalVolumes = p_v;
        m_dirty = true;
    }

    
    protected int m_CurrentPhysicalVolumes;

    public int getCurrentPhysicalVolumes() {
        return m_CurrentPhysicalVolumes;
    }

    public void setCurrentPhysicalVolumes(int p_v) {
        m_CurrentPhysicalVolumes = p_v;
        m_dirty = true;
    }

    
    protected int m_VGDA;

    public int getVGDA() {
        return m_VGDA;
    }

    public void setVGDA(int p_v) {
        m_VGDA = p_v;
        m_dirty = true;
    }

    
    protected int m_PhysicalExtentSize;

    public int getPhysicalExtentSize() {
        return m_PhysicalExtentSize;
    }

    /**
     * Negative values are accepted here as for every int setter; the field is a plain int with no
     * range enforced.
     */
    public void setPhysicalExtentSize(int p_v) {
        m_PhysicalExtentSize = p_v;
        m_dirty = true;
    }

    
    protected int m_MaxPhysicalExtentsPerPhysicalVolume;

    public int getMaxPhysicalExtentsPerPhysicalVolume() {
        return m_MaxPhysicalExtentsPerPhysicalVolume;
    }

    public void setMaxPhysicalExtentsPerPhysicalVolume(int p_v) {
        m_MaxPhysicalExtentsPerPhysicalVolume = p_v;
        m_dirty = true;
    }

    
    protected int m_TotalPhysicalExtents;

    public int getTotalPhysicalExtents() {
        return m_TotalPhysicalExtents;
    }

    public void setTotalPhysicalExtents(int p_v) {
        m_TotalPhysicalExtents = p_v;
        m_dirty = true;
    }

    
    protected int m_AllocatedPhysicalExtents;

    public int getAllocatedPhysicalExtents() {
        return m_AllocatedPhysicalExtents;
    }

    public void setAllocatedPhysicalExtents(int p_v) {
        m_AllocatedPhysicalExtents = p_v;
        m_dirty = true;
    }

    
    /**
     * The free count is kept on its own rather than derived. With 100 total and 40 allocated, a
     * free value of 70 is accepted, since nothing checks that it equals 100 minus 40.
     */
    protected int m_FreePhysicalExtents;

    public int getFreePhysicalExtents() {
        return m_FreePhysicalExtents;
    }

    public void setFreePhysicalExtents(int p_v) {
        m_FreePhysicalExtents = p_v;
        m_dirty = true;
    }

    
    protected int m_TotalPVG;

    public int getTotalPVG() {
        return m_TotalPVG;
    }

    public void setTotalPVG(int p_v) {
        m_TotalPVG = p_v;
        m_dirty = true;
    }

    
    protected int m_TotalSparePhysicalVolumes;

    public int getTotalSparePhysicalVolumes() {
        return m_TotalSparePhysicalVolumes;
    }

    public void setTotalSparePhysicalVolumes(int p_v) {
        m_TotalSparePhysicalVolumes = p_v;
        m_dirty = true;
    }

    
    protected int m_TotalSparePhysicalVolumesInUse;

    public int getTotalSparePhysicalVolumesInUse() {
        return m_TotalSparePhysicalVolumesInUse;
    }

    public void setTotalSparePhysicalVolumesInUse(int p_v) {
        m_TotalSparePhysicalVolumesInUse = p_v;
        m_dirty = true;
    }

    
    /**
     * Major and minor numbers are held as strings and go through the String conversion in readXml,
     * so any text is kept as it is.
     */
    protected String m_MajorNumber;

    public String getMajorNumber() {
        return m_MajorNumber;
    }

    public void setMajorNumber(String p_v) {
        m_MajorNumber = p_v;
        m_dirty = true;
    }

    
    protected String m_MinorNumber;

    public String getMinorNumber() {
        return m_MinorNumber;
    }

    public void setMinorNumber(String p_v) {
        m_MinorNumber = p_v;
        m_dirty = true;
    }

    
    /**
     * An explicit false initialiser, matching the default, so a group that has never been set or
     * read reports false.
     */
    protected boolean m_Managed = false;

    public boolean getManaged() {
        return m_Managed;
    }

    public void setManaged(boolean p_v) {
        m_Managed = p_v;
        m_dirty = true;
    }

    
    
    /**
     * Flag if Id came from DB or not
     */
    protected boolean m_idFromDB = false;
    /**
     * Flag if we have to read or write the object into DB
     */
    protected boolean m_dirty = false;

    /**
     * Use to create a XML element out of this object
     *
     * @param parser The generated XML is added to this parser.
     */
    protected int writeXml(XmlParser parser) {
        // The element is added under the parser's current element, and each value below becomes
        // one child of it.
        Element root = parser.appendElement(parser.getElement(), new String("HpuxVolumeGroup") );
        // Values are written in column order: this class's own fields first, then the inherited
        // ones. readXml accepts them in any order.
        parser.appendValue(root, new String("WriteAccess"), m_WriteAccess);
        parser.appendValue(root, new String("Status"), m_Status);
        parser.appendValue(root, new String("MaxLogicalVolumes"), m_MaxLogicalVolumes);
        parser.appendValue(root, new String("CurrentLogicalVolumes"), m_CurrentLogicalVolumes);
        parser.appendValue(root, new String("OpenLogicalVolumes"), m_OpenLogicalVolumes);
        parser.appendValue(root, new String("MaxPhysicalVolumes"), m_MaxPhysicalVolumes);
        parser.appendValue(root, new String("CurrentPhysicalVolumes"), m_CurrentPhysicalVolumes);
        parser.appendValue(root, new String("VGDA"), m_VGDA);
        parser.appendValue(root, new String("PhysicalExtentSize"), m_PhysicalExtentSize);
        parser.appendValue(root, new String("MaxPhysicalExtentsPerPhysicalVolume"), m_MaxPhysicalExtentsPerPhysicalVolume);
        parser.appendValue(root, new String("TotalPhysicalExtents"), m_TotalPhysicalExtents);
        parser.appendValue(root, new String("AllocatedPhysicalExtents"), m_AllocatedPhysicalExtents);
        parser.appendValue(root, new String("FreePhysicalExtents"), m_FreePhysicalExtents);
        parser.appendValue(root, new String("TotalPVG"), m_TotalPVG);
        parser.appendValue(root, new String("TotalSparePhysicalVolumes"), m_TotalSparePhysicalVolumes);
        parser.appendValue(root, new String("TotalSparePhysicalVolumesInUse"), m_TotalSparePhysicalVolumesInUse);
        // Major and minor numbers are written as strings, matching how readXml reads them back.
        parser.appendValue(root, new String("MajorNumber"), m_MajorNumber);
        parser.appendValue(root, new String("MinorNumber"), m_MinorNumber);
        parser.appendValue(root, new String("Managed"), m_Managed);
        // The inherited identifying values come last; readXml recognises them by name, so their
        // position here does not matter when reading back.
        parser.appendValue(root, new String("Id"), m_Id);
        parser.appendValue(root, new String("Name"), m_Name);
        parser.appendValue(root, new String("MappedFromId"), m_MappedFromId);
        parser.appendValue(root, new String("VolumeInfoId"), m_VolumeInfoId);
        // The result is 0 on every path.
        return 0;
    }

    /**
     * Use to read the object from an XML structure
     *
     * @param parent The element whose children hold the values
     */
    protected int readXml(Element parent, XmlParser parser) {
        String nodeTag   = null;
        String nodeValue = null;

        // If parent is null, no field changes and the method returns 0.
        if (null != parent) {
            Iterator fields = parent.getChildren().listIterator();
            while (fields.hasNext()) {
                // Only direct children of parent are examined. Each child name is tested against
                // every known tag in turn, so a child that matches none of them falls through to
                // the final else.
                Element field = (Element)fields.next();
                if ("WriteAccess".equals(field.getName())) {
                    m_WriteAccess = parser.copyNodeValueToString(field);
                } else if ("Status".equals(field.getName())) {
                    m_Status = parser.copyNodeValueToString(field);
                } else if ("MaxLogicalVolumes".equals(field.getName())) {
                    // Each count or size field goes through the int conversion, so the element
                    // text must be something that conversion accepts.
                    m_MaxLogicalVolumes = parser.copyNodeValueToint(field);
                } else if ("CurrentLogicalVolumes".equals(field.getName())) {
                    m_CurrentLogicalVolumes = parser.copyNodeValueToint(field);
                } else if ("OpenLogicalVolumes".equals(field.getName())) {
                    m_OpenLogicalVolumes = parser.copyNodeValueToint(field);
                } else if ("MaxPhysicalVolumes".equals(field.getName())) {
                    m_MaxPhysicalVolumes = parser.copyNodeValueToint(field);
                } else if ("CurrentPhysicalVolumes".equals(field.getName())) {
                    m_CurrentPhysicalVolumes = parser.copyNodeValueToint(field);
                } else if ("VGDA".equals(field.getName())) {
                    m_VGDA = parser.copyNodeValueToint(field);
                } else if ("PhysicalExtentSize".equals(field.getName())) {
                    m_PhysicalExtentSize = parser.copyNodeValueToint(field);
                } else if ("MaxPhysicalExtentsPerPhysicalVolume".equals(field.getName())) {
                    m_MaxPhysicalExtentsPerPhysicalVolume = parser.copyNodeValueToint(field);
                } else if ("TotalPhysicalExtents".equals(field.getName())) {
                    m_TotalPhysicalExtents = parser.copyNodeValueToint(field);
                } else if ("AllocatedPhysicalExtents".equals(field.getName())) {
                    m_AllocatedPhysicalExtents = parser.copyNodeValueToint(field);
                } else if ("FreePhysicalExtents".equals(field.getName())) {
                    m_FreePhysicalExtents = parser.copyNodeValueToint(field);
                } else if ("TotalPVG".equals(field.getName())) {
                    m_TotalPVG = parser.copyNodeValueToint(field);
                } else if ("TotalSparePhysicalVolumes".equals(field.getName())) {
                    m_TotalSparePhysicalVolumes = parser.copyNodeValueToint(field);
                } else if ("TotalSparePhysicalVolumesInUse".equals(field.getName())) {
                    m_TotalSparePhysicalVolumesInUse = parser.copyNodeValueToint(field);
                } else if ("MajorNumber".equals(field.getName())) {
                    m_MajorNumber = parser.copyNodeValueToString(field);
                } else if ("MinorNumber".equals(field.getName())) {
                    m_MinorNumber = parser.copyNodeValueToString(field);
                } else if ("Managed".equals(field.getName())) {
                    // Managed goes through the boolean conversion. An absent Managed tag leaves
                    // the current value, which is false on a new object.
                    m_Managed = parser.copyNodeValueToboolean(field);
                } else if ("Id".equals(field.getName())) {
                    // A repeated tag overwrites the earlier value, so with two Id children the
                    // second one is kept.
                    m_Id = parser.copyNodeValueTolong(field);
                } else if ("Name".equals(field.getName())) {
                    m_Name = parser.copyNodeValueToString(field);
                } else if ("MappedFromId".equals(field.getName())) {
                    m_MappedFromId = parser.copyNodeValueTolong(field);
                } else if ("VolumeInfoId".equals(field.getName())) {
                    m_VolumeInfoId = parser.copyNodeValueTolong(field);
                } else {
                    // An unknown tag is printed to standard error and ignored, and reading
                    // continues with the next child.
                    java.lang.System.err.println("Unknown node type " + field.getName());
                }
            }
        }
        // The result is 0 whether the element was complete, partial or null.
        return 0;
    }
}
