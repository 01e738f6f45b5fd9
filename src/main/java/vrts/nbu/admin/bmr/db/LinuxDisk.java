/*
 * Extends Disk with Linux-specific attributes: a type string, a DiskType code, a label, four SCSI
 * address parts kept as strings, a partition-table flag, geometry counts and a VolumeInfoId. It
 * also carries the LinuxDisk table's qualified column names, including columns for fields
 * inherited from Disk. Each setter here stores its value and marks the object dirty, while getId
 * and setId, needed for IDbId, are inherited. writeXml and readXml override Disk's versions and
 * handle local and inherited fields together in one flat "LinuxDisk" element; DiskType and
 * LabelType cross XML as strings via DISK_TYPE and DISK_LABEL_TYPE.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

public class LinuxDisk extends Disk
implements IDbId {
    /**
     * Column constants cover this class's own fields and the inherited Id, Name, Location, Length,
     * ReadOnly, Restricted, DMPName, DMPAlive and LabelType, all qualified by the LinuxDisk table
     * name rather than a Disk table.
     */
    public static final String m_TableName = "BmrDba.BMR_LinuxDisk";
    public static final String c_Type = "BmrDba.BMR_LinuxDisk.Type";
    public static final String c_DiskType = "BmrDba.BMR_LinuxDisk.DiskType";
    public static final String c_Label = "BmrDba.BMR_LinuxDisk.Label";
    public static final String c_ScsiHost = "BmrDba.BMR_LinuxDisk.ScsiHost";
    public static final String c_ScsiId = "BmrDba.BMR_LinuxDisk.ScsiId";
    public static final String c_ScsiChannel = "BmrDba.BMR_LinuxDisk.ScsiChannel";
    public static final String c_ScsiLun = "BmrDba.BMR_LinuxDisk.ScsiLun";
    public static final String c_HasPartitionTable = "BmrDba.BMR_LinuxDisk.HasPartitionTable";
    public static final String c_Heads = "BmrDba.BMR_LinuxDisk.Heads";
    public static final String c_BytesPerSector = "BmrDba.BMR_LinuxDisk.BytesPerSector";
    public static final String c_SectorsPerTrack = "BmrDba.BMR_LinuxDisk.SectorsPerTrack";
    public static final String c_SectorsPerCylinder = "BmrDba.BMR_LinuxDisk.SectorsPerCylinder";
    public static final String c_Cylinders = "BmrDba.BMR_LinuxDisk.Cylinders";
    public static final String c_Id = "BmrDba.BMR_LinuxDisk.Id";
    public static final String c_Name = "BmrDba.BMR_LinuxDisk.Name";
    public static final String c_Location = "BmrDba.BMR_LinuxDisk.Location";
    public static final String c_Length = "BmrDba.BMR_LinuxDisk.Length";
    public static final String c_ReadOnly = "BmrDba.BMR_LinuxDisk.ReadOnly";
    public static final String c_Restricted = "BmrDba.BMR_LinuxDisk.Restricted";
    public static final String c_DMPName = "BmrDba.BMR_LinuxDisk.DMPName";
    public static final String c_DMPAlive = "BmrDba.BMR_LinuxDisk.DMPAlive";
    public static final String c_LabelType = "BmrDba.BMR_LinuxDisk.LabelType";
    public static final String c_VolumeInfoId = "BmrDba.BMR_LinuxDisk.VolumeInfoId";
    /**
     * Free text, separate from the coded DiskType int below.
     */
    protected String m_Type;
    protected int m_DiskType;
    protected String m_Label;
    /**
     * SCSI host, id, channel and LUN are held as strings, so they are written and read as text
     * with no numeric parsing.
     */
    protected String m_ScsiHost;
    protected String m_ScsiId;
    protected String m_ScsiChannel;
    protected String m_ScsiLun;
    protected boolean m_HasPartitionTable;
    /**
     * Geometry values are stored exactly as set and none is computed from another here, so
     * changing Heads does not alter SectorsPerCylinder or Cylinders.
     */
    protected int m_Heads;
    protected int m_BytesPerSector;
    protected int m_SectorsPerTrack;
    protected int m_SectorsPerCylinder;
    protected int m_Cylinders;
    protected long m_VolumeInfoId;

    public String getType() {
        return m_Type;
    }

    public void setType(String type) {
        // Like every setter in this class, this marks the object dirty even when the value is
        // unchanged.
        m_Type = type;
        m_dirty = true;
    }


    public int getDiskType() {
        return m_DiskType;
    }

    public void setDiskType(int diskType) {
        m_DiskType = diskType;
        m_dirty = true;
    }


    public String getLabel() {
        return m_Label;
    }

    public void setLabel(String label) {
        m_Label = label;
        m_dirty = true;
    }


    public String getScsiHost() {
        return m_ScsiHost;
    }

    public void setScsiHost(String scsiHost) {
        m_ScsiHost = scsiHost;
        m_dirty = true;
    }


    public String getScsiId() {
        return m_ScsiId;
    }

    public void setScsiId(String scsiId) {
        m_ScsiId = scsiId;
        m_dirty = true;
    }


    public String getScsiChannel() {
        return m_ScsiChannel;
    }

    public void setScsiChannel(String scsiChannel) {
        m_ScsiChannel = scsiChannel;
        m_dirty = true;
    }


    public String getScsiLun() {
        return m_ScsiLun;
    }

    public void setScsiLun(String scsiLun) {
        m_ScsiLun = scsiLun;
        m_dirty = true;
    }


    public boolean getHasPartitionTable() {
        return m_HasPartitionTable;
    }

    public void setHasPartitionTable(boolean hasPartitionTable) {
        m_HasPartitionTable = hasPartitionTable;
        m_dirty = true;
    }


    public int getHeads() {
        return m_Heads;
    }

    public void setHeads(int heads) {
        m_Heads = heads;
        m_dirty = true;
    }


    public int getBytesPerSector() {
        return m_BytesPerSector;
    }

    public void setBytesPerSector(int bytesPerSector) {
        m_BytesPerSector = bytesPerSector;
        m_dirty = true;
    }


    public int getSectorsPerTrack() {
        return m_SectorsPerTrack;
    }

    public void setSectorsPerTrack(int sectorsPerTrack) {
        m_SectorsPerTrack = sectorsPerTrack;
        m_dirty = true;
    }


    public int getSectorsPerCylinder() {
        return m_SectorsPerCylinder;
    }

    public void setSectorsPerCylinder(int sectorsPerCylinder) {
        m_SectorsPerCylinder = sectorsPerCylinder;
        m_dirty = true;
    }


    public int getCylinders() {
        return m_Cylinders;
    }

    public void setCylinders(int cylinders) {
        m_Cylinders = cylinders;
        m_dirty = true;
    }


    public long getVolumeInfoId() {
        return m_VolumeInfoId;
    }

    public void setVolumeInfoId(long volumeInfoId) {
        m_VolumeInfoId = volumeInfoId;
        m_dirty = true;
    }

    protected boolean m_idFromDB = false;
    /**
     * This is the dirty flag LinuxDisk's setters raise; readXml assigns fields directly and never
     * sets it.
     */
    protected boolean m_dirty = false;

    /**
     * Writes every local and inherited field as a child of one new "LinuxDisk" element under
     * parser.getElement(); Disk's own writeXml is not called, so only the fields listed here reach
     * the XML.
     */
    @Override
    protected int writeXml(XmlParser parser) {
        Element el;
        el = parser.appendElement(parser.getElement(), new String("LinuxDisk"));
        parser.appendValue(el, new String("Type"), m_Type);
        // DiskType is emitted as DISK_TYPE's string for the int; readXml reverses this with
        // getIntVal.
        parser.appendValue(el, new String("DiskType"), DISK_TYPE.getStringVal(m_DiskType));
        parser.appendValue(el, new String("Label"), m_Label);
        parser.appendValue(el, new String("ScsiHost"), m_ScsiHost);
        parser.appendValue(el, new String("ScsiId"), m_ScsiId);
        parser.appendValue(el, new String("ScsiChannel"), m_ScsiChannel);
        parser.appendValue(el, new String("ScsiLun"), m_ScsiLun);
        parser.appendValue(el, new String("HasPartitionTable"), m_HasPartitionTable);
        parser.appendValue(el, new String("Heads"), m_Heads);
        parser.appendValue(el, new String("BytesPerSector"), m_BytesPerSector);
        parser.appendValue(el, new String("SectorsPerTrack"), m_SectorsPerTrack);
        parser.appendValue(el, new String("SectorsPerCylinder"), m_SectorsPerCylinder);
        parser.appendValue(el, new String("Cylinders"), m_Cylinders);
        // Inherited disk fields are written into the same element.
        parser.appendValue(el, new String("Id"), m_Id);
        parser.appendValue(el, new String("Name"), m_Name);
        parser.appendValue(el, new String("Location"), m_Location);
        parser.appendValue(el, new String("Length"), m_Length);
        parser.appendValue(el, new String("ReadOnly"), m_ReadOnly);
        parser.appendValue(el, new String("Restricted"), m_Restricted);
        parser.appendValue(el, new String("DMPName"), m_DMPName);
        parser.appendValue(el, new String("DMPAlive"), m_DMPAlive);
        // The inherited LabelType gets the same string conversion, through DISK_LABEL_TYPE.
        parser.appendValue(el, new String("LabelType"), DISK_LABEL_TYPE.getStringVal(m_LabelType));
        // VolumeInfoId is written after the inherited fields; the order matters only to outside
        // readers of the XML, since readXml matches children by name.
        parser.appendValue(el, new String("VolumeInfoId"), m_VolumeInfoId);
        return 0;
    }

    /**
     * Matches each child of el by exact, case-sensitive name against both local and inherited
     * fields, so children may come in any order; Disk's readXml is not called.
     */
    @Override
    protected int readXml(Element el, XmlParser parser) {
        String valueStr = null;
        String nodeName = null;
        Element childEl = null;
        // A null el reads nothing and still returns 0; an absent child leaves its field unchanged,
        // and a repeated one overwrites the earlier value.
        if (null != el) {
            java.util.List childList = el.getChildren();
            java.util.ListIterator childIter = childList.listIterator();
            while (childIter.hasNext()) {
                childEl = (Element)childIter.next();
                if (childEl.getName().equals("Type")) {
                    m_Type = parser.copyNodeValueToString(childEl);
                }
                else if (childEl.getName().equals("DiskType")) {
                    // The text is mapped back to an int with DISK_TYPE.getIntVal; what an
                    // unrecognised string yields is decided there.
                    m_DiskType = DISK_TYPE.getIntVal(parser.copyNodeValueToString(childEl));
                }
                else if (childEl.getName().equals("Label")) {
                    m_Label = parser.copyNodeValueToString(childEl);
                }
                else if (childEl.getName().equals("ScsiHost")) {
                    m_ScsiHost = parser.copyNodeValueToString(childEl);
                }
                else if (childEl.getName().equals("ScsiId")) {
                    m_ScsiId = parser.copyNodeValueToString(childEl);
                }
                else if (childEl.getName().equals("ScsiChannel")) {
                    m_ScsiChannel = parser.copyNodeValueToString(childEl);
                }
                else if (childEl.getName().equals("ScsiLun")) {
                    m_ScsiLun = parser.copyNodeValueToString(childEl);
                }
                else if (childEl.getName().equals("HasPartitionTable")) {
                    // HasPartitionTable, ReadOnly, Restricted and DMPAlive are all parsed with
                    // copyNodeValueToboolean.
                    m_HasPartitionTable = parser.copyNodeValueToboolean(childEl);
                }
                else if (childEl.getName().equals("Heads")) {
                    m_Heads = parser.copyNodeValueToint(childEl);
                }
                else if (childEl.getName().equals("BytesPerSector")) {
                    m_BytesPerSector = parser.copyNodeValueToint(childEl);
                }
                else if (childEl.getName().equals("SectorsPerTrack")) {
                    m_SectorsPerTrack = parser.copyNodeValueToint(childEl);
                }
                else if (childEl.getName().equals("SectorsPerCylinder")) {
                    m_SectorsPerCylinder = parser.copyNodeValueToint(childEl);
                }
                else if (childEl.getName().equals("Cylinders")) {
                    m_Cylinders = parser.copyNodeValueToint(childEl);
                }
                else if (childEl.getName().equals("Id")) {
                    // From here the branches assign fields inherited from Disk; Id and Length are
                    // read as longs.
                    m_Id = parser.copyNodeValueTolong(childEl);
                }
                else if (childEl.getName().equals("Name")) {
                    m_Name = parser.copyNodeValueToString(childEl);
                }
                else if (childEl.getName().equals("Location")) {
                    m_Location = parser.copyNodeValueToString(childEl);
                }
                else if (childEl.getName().equals("Length")) {
                    m_Length = parser.copyNodeValueTolong(childEl);
                }
                else if (childEl.getName().equals("ReadOnly")) {
                    m_ReadOnly = parser.copyNodeValueToboolean(childEl);
                }
                else if (childEl.getName().equals("Restricted")) {
                    m_Restricted = parser.copyNodeValueToboolean(childEl);
                }
                else if (childEl.getName().equals("DMPName")) {
                    m_DMPName = parser.copyNodeValueToString(childEl);
                }
                else if (childEl.getName().equals("DMPAlive")) {
                    m_DMPAlive = parser.copyNodeValueToboolean(childEl);
                }
                else if (childEl.getName().equals("LabelType")) {
                    // LabelType is converted back through DISK_LABEL_TYPE.getIntVal, mirroring
                    // writeXml.
                    m_LabelType = DISK_LABEL_TYPE.getIntVal(parser.copyNodeValueToString(childEl));
                }
                else if (childEl.getName().equals("VolumeInfoId")) {
                    m_VolumeInfoId = parser.copyNodeValueTolong(childEl);
                }
                else {
                    // Unknown names go to standard error, and the element's remaining children are
                    // still processed.
                    java.lang.System.err.println("Unknown node type "+childEl.getName());
                }
            }
        }
        // Always 0, whether el was null, empty or held unknown children.
        return 0;
    }

}
