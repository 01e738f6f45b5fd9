package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

// contains the records in BmrDba.BMR_HpuxPhysicalVolumePartition
public class HpuxPhysicalVolumePartition implements IDbId {
    /**
     * Table name and prefix of every column constant, so c_Number is
     * "BmrDba.BMR_HpuxPhysicalVolumePartition.Number".
     */
    static public final String m_TableName = "BmrDba.BMR_HpuxPhysicalVolumePartition";
                                   // the Id uniquely identifies the HpuxPhysicalVolumePartition
    static public final String c_Id = m_TableName + ".Id";
                                   // other identity fingerprint
    static public final String c_MappedFromId = m_TableName + ".MappedFromId";
                                   // current (different) form the persistent name
    static public final String c_Name = m_TableName + ".Name";
                                   // partition special file in /dev/rdsk
    static public final String c_PersistentName = m_TableName + ".PersistentName";
                                   // partition number (index+1)
    static public final String c_Number = m_TableName + ".Number";
                                   // size
    static public final String c_Length = m_TableName + ".Length";
                                   // type
    static public final String c_Type = m_TableName + ".Type";
                                   // the Id uniquely identifies the HpuxPhysicalVolume
    static public final String c_HpuxPhysicalVolumeId = m_TableName + ".HpuxPhysicalVolumeId";

    // the Id uniquely identifies the HpuxPhysicalVolumePartition
    protected long m_Id;
    public long getId() { return m_Id; }
    public void setId(long v) { this.m_Id = v; m_dirty = true; }
    
    // other identity fingerprint
    protected long m_MappedFromId;
    public long getMappedFromId() { return m_MappedFromId; }
    public void setMappedFromId(long v) { this.m_MappedFromId = v; m_dirty = true; }
    
    // current (different) form the persistent name
    protected String m_Name;
    public String getName() { return m_Name; }
    /**
     * Returns the current name, not the persistent one. It is null until a name is set or read.
     */
    public String toString() { return m_Name; }
    public void setName(String s) { this.m_Name = s; m_dirty = true; }
    
    // partition special file in /dev/rdsk
    protected String m_PersistentName;
    public String getPersistentName() { return m_PersistentName; }
    public void setPersistentName(String s) { this.m_PersistentName = s; m_dirty = true; }
    
    // partition number (index+1)
    protected int m_Number;
    /**
     * Number is index+1, so the first partition on a volume has number 1, not 0.
     */
    public int getNumber() { return m_Number; }
    public void setNumber(int v) { this.m_Number = v; m_dirty = true; }
    
    // size
    protected long m_Length;
    public long getLength() { return m_Length; }
    public void setLength(long v) { this.m_Length = v; m_dirty = true; }
    
    // type
    // 0x00 (0) = unused
    // 0x01 (1) = boot
    // 0x02 (2) = root/swap
    // 0x04 (4) = swap
    // 0xfe (-2) = lif/boot
    // 0xff (-1) = LVM
    protected int m_Type;
    /**
     * Holds one of the codes listed above. In this int, 0xfe and 0xff appear as -2 and -1, which
     * is why both forms are listed.
     */
    public int getType() { return m_Type; }
    public void setType(int v) { this.m_Type = v; m_dirty = true; }
    
    // the Id uniquely identifies the HpuxPhysicalVolume
    protected long m_HpuxPhysicalVolumeId;
    public long getHpuxPhysicalVolumeId() { return m_HpuxPhysicalVolumeId; }
    public void setHpuxPhysicalVolumeId(long l) { this.m_HpuxPhysicalVolumeId = l; m_dirty = true; }
    
    // true if read from the database, false if it is new
    protected boolean m_idFromDB = false;

    // driver sets this to true if the contents have changed
    protected boolean m_dirty = false;


    protected int writeXml(XmlParser xml) {
        Element me;
        me = xml.appendElement(xml.getElement(), (new String("HpuxPhysicalVolumePartition")));

        xml.appendValue(me, new String("Id"), this.m_Id );
        xml.appendValue(me, new String("MappedFromId"), this.m_MappedFromId );
        xml.appendValue(me, new String("Name"), this.m_Name );
        xml.appendValue(me, new String("PersistentName"), this.m_PersistentName );
        xml.appendValue(me, new String("Number"), this.m_Number );
        xml.appendValue(me, new String("Length"), this.m_Length );
        // Type is written as its HPUX_PARTITION_TYPE name, not the int. readXml maps it back with
        // getIntVal from the same table.
        xml.appendValue(me, new String("Type"), vrts.nbu.admin.bmr.db.HPUX_PARTITION_TYPE.getStringVal( this.m_Type) );

        // The owning physical volume id goes last. readXml does not depend on this order.
        xml.appendValue(me, new String("HpuxPhysicalVolumeId"), this.m_HpuxPhysicalVolumeId );

        return 0;
    }

    /**
     * Fills fields from the children of me. A null me changes nothing and returns 0. A missing
     * child leaves that field as it was, and m_dirty is not set.
     */
    protected int readXml(Element me, XmlParser xml) {

        Element child = null;
        Iterator li = null;

        if ( null != me ) {
            for( li = me.getChildren().listIterator(); li.hasNext(); ) {
                child = (Element) li.next();
                if (child.getName().equals("Id")) {
                   // the Id uniquely identifies the HpuxPhysicalVolumePartition
                    this.m_Id = xml.copyNodeValueTolong(child);
                }
                else if (child.getName().equals("MappedFromId")) {
                   // other identity fingerprint
                    this.m_MappedFromId = xml.copyNodeValueTolong(child);
                }
                else if (child.getName().equals("Name")) {
                   // current (different) form the persistent name
                    this.m_Name = xml.copyNodeValueToString(child);
                }
                else if (child.getName().equals("PersistentName")) {
                   // partition special file in /dev/rdsk
                    this.m_PersistentName = xml.copyNodeValueToString(child);
                }
                else if (child.getName().equals("Number")) {
                   // partition number (index+1)
                    this.m_Number = xml.copyNodeValueToint(child);
                }
                else if (child.getName().equals("Length")) {
                   // size
                    this.m_Length = xml.copyNodeValueTolong(child);
                }
                else if (child.getName().equals("Type")) {
                   // type
                   // 0x00 (0) = unused
                   // 0x01 (1) = boot
                   // 0x02 (2) = root/swap
                   // 0x04 (4) = swap
                   // 0xfe (-2) = lif/boot
                   // 0xff (-1) = LVM
                    this.m_Type = vrts.nbu.admin.bmr.db.HPUX_PARTITION_TYPE.getIntVal(xml.copyNodeValueToString(child));
                }
                else if (child.getName().equals("HpuxPhysicalVolumeId")) {
                   // the Id uniquely identifies the HpuxPhysicalVolume
                    this.m_HpuxPhysicalVolumeId = xml.copyNodeValueTolong(child);
                }
                else {
                    // A child no branch accepts is printed to standard error and skipped. The rest
                    // are still read, and the method returns 0.
                    java.lang.System.err.println("Unknown node type "+ child.getName() );
                }
            }
        }

        // everything is set.
        return 0;
    }
}
