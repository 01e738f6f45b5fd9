/*
 * Models one record of the HP-UX physical volume table as a Disk subclass. It adds extent counts,
 * geometry and naming fields, plus a link to the owning volume group by numeric Id. Each column
 * has a fully qualified name constant and a protected field with a getter and a setter, and every
 * setter also raises m_dirty. writeXml writes this class's fields and the inherited Disk fields as
 * children of one new HpuxPhysicalVolume element. readXml has a branch for each of those 26 child
 * names and assigns fields directly, so reading leaves m_dirty and m_idFromDB as they were.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

// contains the records in BmrDba.BMR_HpuxPhysicalVolume
public class HpuxPhysicalVolume extends Disk implements IDbId {
    /**
     * Every column constant below is this prefix, a dot and the column name; c_Status, for
     * example, is "BmrDba.BMR_HpuxPhysicalVolume.Status". Changing this string renames every
     * constant at once.
     */
    static public final String m_TableName = "BmrDba.BMR_HpuxPhysicalVolume";
                                   // state of the physical volume (available)
    static public final String c_Status = m_TableName + ".Status";
                                   // is the partition allocatable (yes/no)
    static public final String c_Allocatable = m_TableName + ".Allocatable";
                                   // Annnnnnn:VGDA
    static public final String c_VGDA = m_TableName + ".VGDA";
                                   // Current logical volume (unused)
    static public final String c_CurrentLogicalVolume = m_TableName + ".CurrentLogicalVolume";
                                   // PE size (MB)
    static public final String c_PhysicalExtentSize = m_TableName + ".PhysicalExtentSize";
                                   // Total PE (nnnnnn)
    static public final String c_TotalPhysicalExtents = m_TableName + ".TotalPhysicalExtents";
                                   // Free PE (nnnnnn)
    static public final String c_FreePhysicalExtents = m_TableName + ".FreePhysicalExtents";
                                   // Allocated PE (nnnnnn)
    static public final String c_AllocatedPhysicalExtents = m_TableName + ".AllocatedPhysicalExtents";
                                   // Stale PE (nnnnnnn)
    static public final String c_StalePhysicalExtents = m_TableName + ".StalePhysicalExtents";
                                   // io timeout (default)
    static public final String c_IoTimeout = m_TableName + ".IoTimeout";
                                   // autoswitch (on)
    static public final String c_Autoswitch = m_TableName + ".Autoswitch";
                                   // HDA_Heads
    static public final String c_Heads = m_TableName + ".Heads";
                                   // HDA_Sectors
    static public final String c_Sectors = m_TableName + ".Sectors";
                                   // HDA_Cylinders
    static public final String c_Cylinders = m_TableName + ".Cylinders";
                                   // XXXXXXXXXXXX:PVGEOM
    static public final String c_SectorSize = m_TableName + ".SectorSize";
                                   // the name which uniquely identifies volume
    static public final String c_PersistentName = m_TableName + ".PersistentName";
                                   // columns inherited from Disk
    static public final String c_Id = m_TableName + ".Id";
    /**
     * These name the Disk-level columns qualified by this table's name; c_Name resolves to
     * "BmrDba.BMR_HpuxPhysicalVolume.Name".
     */
    static public final String c_Name = m_TableName + ".Name";
    static public final String c_Location = m_TableName + ".Location";
    static public final String c_Length = m_TableName + ".Length";
    static public final String c_ReadOnly = m_TableName + ".ReadOnly";
    static public final String c_Restricted = m_TableName + ".Restricted";
    static public final String c_DMPName = m_TableName + ".DMPName";
    static public final String c_DMPAlive = m_TableName + ".DMPAlive";
    static public final String c_LabelType = m_TableName + ".LabelType";
                                   // volume group in which physical volume is found
    static public final String c_HpuxVolumeGroupId = m_TableName + ".HpuxVolumeGroupId";

    // state of the physical volume (available)
    protected String m_Status;
    /**
     * No field declared here has an initializer or is set by a constructor of this class. Until a
     * setter or readXml runs, String fields are null, numeric fields are 0 and booleans are false.
     */
    public String getStatus() { return m_Status; }
    /**
     * Every setter in the class stores the value and then sets m_dirty, even when the new value
     * equals the old one, so any setter call marks the record as changed.
     */
    public void setStatus(String s) { this.m_Status = s; m_dirty = true; }
    
    // is the partition allocatable (yes/no)
    protected boolean m_Allocatable;
    public boolean getAllocatable() { return m_Allocatable; }
    public void setAllocatable(boolean v) { this.m_Allocatable = v; m_dirty = true; }
    
    // Annnnnnn:VGDA
    protected int m_VGDA;
    public int getVGDA() { return m_VGDA; }
    public void setVGDA(int v) { this.m_VGDA = v; m_dirty = true; }
    
    // Current logical volume (unused)
    protected int m_CurrentLogicalVolume;
    public int getCurrentLogicalVolume() { return m_CurrentLogicalVolume; }
    public void setCurrentLogicalVolume(int v) { this.m_CurrentLogicalVolume = v; m_dirty = true; }
    
    // PE size (MB)
    protected int m_PhysicalExtentSize;
    public int getPhysicalExtentSize() { return m_PhysicalExtentSize; }
    public void setPhysicalExtentSize(int v) { this.m_PhysicalExtentSize = v; m_dirty = true; }
    
    // Total PE (nnnnnn)
    protected int m_TotalPhysicalExtents;
    public int getTotalPhysicalExtents() { return m_TotalPhysicalExtents; }
    public void setTotalPhysicalExtents(int v) { this.m_TotalPhysicalExtents = v; m_dirty = true; }
    
    // Free PE (nnnnnn)
    protected int m_FreePhysicalExtents;
    public int getFreePhysicalExtents() { return m_FreePhysicalExtents; }
    public void setFreePhysicalExtents(int v) { this.m_FreePhysicalExtents = v; m_dirty = true; }
    
    // Allocated PE (nnnnnn)
    protected int m_AllocatedPhysicalExtents;
    public int getAllocatedPhysicalExtents() { return m_AllocatedPhysicalExtents; }
    public void setAllocatedPhysicalExtents(int v) { this.m_AllocatedPhysicalExtents = v; m_dirty = true; }
    
    // Stale PE (nnnnnnn)
    protected int m_StalePhysicalExtents;
    public int getStalePhysicalExtents() { return m_StalePhysicalExtents; }
    public void setStalePhysicalExtents(int v) { this.m_StalePhysicalExtents = v; m_dirty = true; }
    
    // io timeout (default)
    protected String m_IoTimeout;
    public String getIoTimeout() { return m_IoTimeout; }
    public void setIoTimeout(String s) { this.m_IoTimeout = s; m_dirty = true; }
    
    // autoswitch (on)
    protected boolean m_Autoswitch;
    public boolean getAutoswitch() { return m_Autoswitch; }
    public void setAutoswitch(boolean v) { this.m_Autoswitch = v; m_dirty = true; }
    
    // HDA_Heads
    protected long m_Heads;
    public long getHeads() { return m_Heads; }
    public void setHeads(long v) { this.m_Heads = v; m_dirty = true; }
    
    // HDA_Sectors
    protected long m_Sectors;
    public long getSectors() { return m_Sectors; }
    public void setSectors(long v) { this.m_Sectors = v; m_dirty = true; }
    
    // HDA_Cylinders
    protected long m_Cylinders;
    public long getCylinders() { return m_Cylinders; }
    public void setCylinders(long v) { this.m_Cylinders = v; m_dirty = true; }
    
    // XXXXXXXXXXXX:PVGEOM
    protected long m_SectorSize;
    public long getSectorSize() { return m_SectorSize; }
    public void setSectorSize(long v) { this.m_SectorSize = v; m_dirty = true; }
    
    // the name which uniquely identifies volume
    protected String m_PersistentName;
    public String getPersistentName() { return m_PersistentName; }
    public void setPersistentName(String s) { this.m_PersistentName = s; m_dirty = true; }
    
    // volume group in which physical volume is found
    // the Id uniquely identifies the HpuxVolumeGroup
    protected long m_HpuxVolumeGroupId;
    public long getHpuxVolumeGroupId() { return m_HpuxVolumeGroupId; }
    /**
     * The group is held as an Id, not an object reference; writeXml and readXml carry it as the
     * HpuxVolumeGroupId child element.
     */
    public void setHpuxVolumeGroupId(long l) { this.m_HpuxVolumeGroupId = l; m_dirty = true; }
    
    // true if read from the database, false if it is new
    protected boolean m_idFromDB = false;

    // driver sets this to true if the contents have changed
    protected boolean m_dirty = false;


    /**
     * Appends a new HpuxPhysicalVolume element under the parser's current element,
     * xml.getElement(), and writes each field into it as a named child. It neither checks nor
     * clears m_dirty, and it returns 0 whatever happens.
     */
    protected int writeXml(XmlParser xml) {
        Element me;
        me = xml.appendElement(xml.getElement(), (new String("HpuxPhysicalVolume")));

        // Each child name is the field name without the m_ prefix. readXml dispatches on these
        // exact strings, so renaming a tag here without changing its branch there makes the value
        // come back only as an "Unknown node type" message.
        xml.appendValue(me, new String("Status"), this.m_Status );
        xml.appendValue(me, new String("Allocatable"), this.m_Allocatable );
        xml.appendValue(me, new String("VGDA"), this.m_VGDA );
        xml.appendValue(me, new String("CurrentLogicalVolume"), this.m_CurrentLogicalVolume );
        xml.appendValue(me, new String("PhysicalExtentSize"), this.m_PhysicalExtentSize );
        xml.appendValue(me, new String("TotalPhysicalExtents"), this.m_TotalPhysicalExtents );
        xml.appendValue(me, new String("FreePhysicalExtents"), this.m_FreePhysicalExtents );
        xml.appendValue(me, new String("AllocatedPhysicalExtents"), this.m_AllocatedPhysicalExtents );
        xml.appendValue(me, new String("StalePhysicalExtents"), this.m_StalePhysicalExtents );
        xml.appendValue(me, new String("IoTimeout"), this.m_IoTimeout );
        xml.appendValue(me, new String("Autoswitch"), this.m_Autoswitch );
        xml.appendValue(me, new String("Heads"), this.m_Heads );
        xml.appendValue(me, new String("Sectors"), this.m_Sectors );
        xml.appendValue(me, new String("Cylinders"), this.m_Cylinders );
        xml.appendValue(me, new String("SectorSize"), this.m_SectorSize );
        xml.appendValue(me, new String("PersistentName"), this.m_PersistentName );

        // m_Id through m_LabelType are not declared in this class; they come from Disk and go into
        // the same element as this class's own fields.
        xml.appendValue(me, new String("Id"), this.m_Id );
        xml.appendValue(me, new String("Name"), this.m_Name );
        xml.appendValue(me, new String("Location"), this.m_Location );
        xml.appendValue(me, new String("Length"), this.m_Length );
        xml.appendValue(me, new String("ReadOnly"), this.m_ReadOnly );
        xml.appendValue(me, new String("Restricted"), this.m_Restricted );
        xml.appendValue(me, new String("DMPName"), this.m_DMPName );
        xml.appendValue(me, new String("DMPAlive"), this.m_DMPAlive );
        // m_LabelType is kept as an int and is written in its text form through
        // DISK_LABEL_TYPE.getStringVal; readXml turns the text back with getIntVal.
        xml.appendValue(me, new String("LabelType"), vrts.nbu.admin.bmr.db.DISK_LABEL_TYPE.getStringVal( this.m_LabelType) );

        // Written last, after the Disk fields; readXml does not depend on this order.
        xml.appendValue(me, new String("HpuxVolumeGroupId"), this.m_HpuxVolumeGroupId );

        // Always 0, so callers get no failure signal from this method.
        return 0;
    }

    /**
     * Fills fields from the children of me in whatever order they appear. A field with no matching
     * child keeps its current value, and a name that appears twice leaves the value of its last
     * occurrence. If me is null, nothing changes. Returns 0 in every case.
     */
    protected int readXml(Element me, XmlParser xml) {

        Element child = null;
        Iterator li = null;

        if ( null != me ) {
            // The raw Iterator over JDOM's child list yields Objects, hence the cast to Element on
            // the next line.
            for( li = me.getChildren().listIterator(); li.hasNext(); ) {
                child = (Element) li.next();
                if (child.getName().equals("Status")) {
                    this.m_Status = xml.copyNodeValueToString(child);
                }
                else if (child.getName().equals("Allocatable")) {
                    this.m_Allocatable = xml.copyNodeValueToboolean(child);
                }
                else if (child.getName().equals("VGDA")) {
                    this.m_VGDA = xml.copyNodeValueToint(child);
                }
                else if (child.getName().equals("CurrentLogicalVolume")) {
                    this.m_CurrentLogicalVolume = xml.copyNodeValueToint(child);
                }
                else if (child.getName().equals("PhysicalExtentSize")) {
                    this.m_PhysicalExtentSize = xml.copyNodeValueToint(child);
                }
                else if (child.getName().equals("TotalPhysicalExtents")) {
                    this.m_TotalPhysicalExtents = xml.copyNodeValueToint(child);
                }
                else if (child.getName().equals("FreePhysicalExtents")) {
                    this.m_FreePhysicalExtents = xml.copyNodeValueToint(child);
                }
                else if (child.getName().equals("AllocatedPhysicalExtents")) {
                    this.m_AllocatedPhysicalExtents = xml.copyNodeValueToint(child);
                }
                else if (child.getName().equals("StalePhysicalExtents")) {
                    this.m_StalePhysicalExtents = xml.copyNodeValueToint(child);
                }
                else if (child.getName().equals("IoTimeout")) {
                    this.m_IoTimeout = xml.copyNodeValueToString(child);
                }
                else if (child.getName().equals("Autoswitch")) {
                    this.m_Autoswitch = xml.copyNodeValueToboolean(child);
                }
                else if (child.getName().equals("Heads")) {
                    this.m_Heads = xml.copyNodeValueTolong(child);
                }
                else if (child.getName().equals("Sectors")) {
                    this.m_Sectors = xml.copyNodeValueTolong(child);
                }
                else if (child.getName().equals("Cylinders")) {
                    this.m_Cylinders = xml.copyNodeValueTolong(child);
                }
                else if (child.getName().equals("SectorSize")) {
                    this.m_SectorSize = xml.copyNodeValueTolong(child);
                }
                else if (child.getName().equals("PersistentName")) {
                    this.m_PersistentName = xml.copyNodeValueToString(child);
                }
                else if (child.getName().equals("Id")) {
                    // This replaces the inherited Id, but m_idFromDB is not set, so a record read
                    // from XML still counts as new by that flag.
                    this.m_Id = xml.copyNodeValueTolong(child);
                }
                else if (child.getName().equals("Name")) {
                    this.m_Name = xml.copyNodeValueToString(child);
                }
                else if (child.getName().equals("Location")) {
                    this.m_Location = xml.copyNodeValueToString(child);
                }
                else if (child.getName().equals("Length")) {
                    this.m_Length = xml.copyNodeValueTolong(child);
                }
                else if (child.getName().equals("ReadOnly")) {
                    this.m_ReadOnly = xml.copyNodeValueToboolean(child);
                }
                else if (child.getName().equals("Restricted")) {
                    this.m_Restricted = xml.copyNodeValueToboolean(child);
                }
                else if (child.getName().equals("DMPName")) {
                    this.m_DMPName = xml.copyNodeValueToString(child);
                }
                else if (child.getName().equals("DMPAlive")) {
                    this.m_DMPAlive = xml.copyNodeValueToboolean(child);
                }
                else if (child.getName().equals("LabelType")) {
                    // Pairs with getStringVal in writeXml: DISK_LABEL_TYPE.getIntVal turns the
                    // text form back into the int code.
                    this.m_LabelType = vrts.nbu.admin.bmr.db.DISK_LABEL_TYPE.getIntVal(xml.copyNodeValueToString(child));
                }
                else if (child.getName().equals("HpuxVolumeGroupId")) {
                   // the Id uniquely identifies the HpuxVolumeGroup
                    this.m_HpuxVolumeGroupId = xml.copyNodeValueTolong(child);
                }
                else {
                    // Unrecognized children are printed to standard error and skipped. Reading
                    // goes on, and the return value does not reflect them.
                    java.lang.System.err.println("Unknown node type "+ child.getName() );
                }
            }
        }

        // everything is set.
        return 0;
    }
}
