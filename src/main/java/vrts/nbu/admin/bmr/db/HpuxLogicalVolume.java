/*
 * Holds one Hpux logical volume record, made of the fields declared here plus those inherited from
 * Volume. The setters store a value and raise a dirty flag. writeXml copies every field into a
 * HpuxLogicalVolume element, and readXml copies an element's children back into the fields. Three
 * int codes (MwSchedule, Layout and Dump) are written as strings through MIRROR_WRITE_OPTION,
 * VOLUME_LAYOUT and DUMP_TYPE and turned back into ints with the same tables. For that reason the
 * element names and conversions in the two methods must stay paired, so that a value written by
 * one lands in the same field when read by the other.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * Class representing information about a Hpux Logical Volume.
 */
public class HpuxLogicalVolume extends Volume implements IDbId
{
    /**
     * Table name for this class.
     */
    public static final String m_TableName =
            "BmrDba.BMR_HpuxLogicalVolume";
    /**
     * Each c_ constant is the table name followed by a dot and one column name, giving a qualified
     * column name. The 25 constants cover the same 25 fields, under the same names, that writeXml
     * emits and readXml accepts.
     */
    public static final String c_Permission =
            "BmrDba.BMR_HpuxLogicalVolume.Permission";
    public static final String c_Status =
            "BmrDba.BMR_HpuxLogicalVolume.Status";
    public static final String c_ConsistencyRecover =
            "BmrDba.BMR_HpuxLogicalVolume.ConsistencyRecover";
    public static final String c_MwSchedule =
            "BmrDba.BMR_HpuxLogicalVolume.MwSchedule";
    public static final String c_CurrentLogicalExtents =
            "BmrDba.BMR_HpuxLogicalVolume.CurrentLogicalExtents";
    public static final String c_AllocatedPhysicalExtents =
            "BmrDba.BMR_HpuxLogicalVolume.AllocatedPhysicalExtents";
    public static final String c_BadBlock =
            "BmrDba.BMR_HpuxLogicalVolume.BadBlock";
    public static final String c_Allocation =
            "BmrDba.BMR_HpuxLogicalVolume.Allocation";
    public static final String c_IoTimeout =
            "BmrDba.BMR_HpuxLogicalVolume.IoTimeout";
    public static final String c_Root =
            "BmrDba.BMR_HpuxLogicalVolume.Root";
    public static final String c_Boot =
            "BmrDba.BMR_HpuxLogicalVolume.Boot";
    /**
     * From c_Id down to c_VolumeSetId the columns map to fields inherited from Volume rather than
     * declared in this class.
     */
    public static final String c_Id =
            "BmrDba.BMR_HpuxLogicalVolume.Id";
    public static final String c_MappedFromId =
            "BmrDba.BMR_HpuxLogicalVolume.MappedFromId";
    public static final String c_Name =
            "BmrDba.BMR_HpuxLogicalVolume.Name";
    public static final String c_Length =
            "BmrDba.BMR_HpuxLogicalVolume.Length";
    public static final String c_Layout =
            "BmrDba.BMR_HpuxLogicalVolume.Layout";
    public static final String c_Columns =
            "BmrDba.BMR_HpuxLogicalVolume.Columns";
    public static final String c_StripeWidth =
            "BmrDba.BMR_HpuxLogicalVolume.StripeWidth";
    public static final String c_Copies =
            "BmrDba.BMR_HpuxLogicalVolume.Copies";
    public static final String c_System =
            "BmrDba.BMR_HpuxLogicalVolume.System";
    public static final String c_Swap =
            "BmrDba.BMR_HpuxLogicalVolume.Swap";
    public static final String c_Dump =
            "BmrDba.BMR_HpuxLogicalVolume.Dump";
    public static final String c_EsmId =
            "BmrDba.BMR_HpuxLogicalVolume.EsmId";
    public static final String c_VolumeSetId =
            "BmrDba.BMR_HpuxLogicalVolume.VolumeSetId";
    public static final String c_HpuxVolumeGroupId =
            "BmrDba.BMR_HpuxLogicalVolume.HpuxVolumeGroupId";

    public String getPermission()
    { return(m_Permission);}
    /** Set a property
     * @param value new value
     */
    public void setPermission(String value)
    {
        m_Permission = value;
        // Each setter here stores the value and sets m_dirty. Nothing shown clears the flag, and
        // readXml assigns fields directly without setting it.
        m_dirty = true;
    }

    public String getStatus()
    { return(m_Status);}
    /** Set a property
     * @param value new value
     */
    public void setStatus(String value)
    {
        m_Status = value;
        m_dirty = true;
    }

    public String getConsistencyRecover()
    { return(m_ConsistencyRecover);}
    /** Set a property
     * @param value new value
     */
    public void setConsistencyRecover(String value)
    {
        m_ConsistencyRecover = value;
        m_dirty = true;
    }

    /**
     * MwSchedule is held as an int code. In XML it appears as the string MIRROR_WRITE_OPTION gives
     * for that code, not as a number.
     */
    public int getMwSchedule()
    { return(m_MwSchedule);}
    /** Set a property
     * @param value new value
     */
    public void setMwSchedule(int value)
    {
        m_MwSchedule = value;
        m_dirty = true;
    }

    /**
     * Extent counts are plain ints, written and read as numbers with no code table, unlike
     * MwSchedule.
     */
    public int getCurrentLogicalExtents()
    { return(m_CurrentLogicalExtents);}
    /** Set a property
     * @param value new value
     */
    public void setCurrentLogicalExtents(int value)
    {
        m_CurrentLogicalExtents = value;
        m_dirty = true;
    }

    public int getAllocatedPhysicalExtents()
    { return(m_AllocatedPhysicalExtents);}
    /** Set a property
     * @param value new value
     */
    public void setAllocatedPhysicalExtents(int value)
    {
        m_AllocatedPhysicalExtents = value;
        m_dirty = true;
    }

    public String getBadBlock()
    { return(m_BadBlock);}
    /** Set a property
     * @param value new value
     */
    public void setBadBlock(String value)
    {
        m_BadBlock = value;
        m_dirty = true;
    }

    public String getAllocation()
    { return(m_Allocation);}
    /** Set a property
     * @param value new value
     */
    public void setAllocation(String value)
    {
        m_Allocation = value;
        m_dirty = true;
    }

    public String getIoTimeout()
    { return(m_IoTimeout);}
    /** Set a property
     * @param value new value
     */
    public void setIoTimeout(String value)
    {
        m_IoTimeout = value;
        m_dirty = true;
    }

    public boolean getRoot()
    { return(m_Root);}
    /** Set a property
     * @param value new value
     */
    public void setRoot(boolean value)
    {
        m_Root = value;
        m_dirty = true;
    }

    public boolean getBoot()
    { return(m_Boot);}
    /** Set a property
     * @param value new value
     */
    public void setBoot(boolean value)
    {
        m_Boot = value;
        m_dirty = true;
    }

    /**
     * Links this volume to a volume group by that group's id; the setter stores any long without
     * checking it.
     */
    public long getHpuxVolumeGroupId()
    { return(m_HpuxVolumeGroupId);}
    /** Set a property
     * @param value new value
     */
    public void setHpuxVolumeGroupId(long value)
    {
        m_HpuxVolumeGroupId = value;
        m_dirty = true;
    }

    protected boolean m_idFromDB = false;
    /**
     * Starts false and is raised only through the setters. An object filled by readXml therefore
     * still reports false unless a setter has been called.
     */
    protected boolean m_dirty = false;

    /**
     * Properties.
     */
    protected String m_Permission;
    protected String m_Status;
    protected String m_ConsistencyRecover;
    protected int m_MwSchedule;
    protected int m_CurrentLogicalExtents;
    protected int m_AllocatedPhysicalExtents;
    protected String m_BadBlock;
    protected String m_Allocation;
    protected String m_IoTimeout;
    protected boolean m_Root;
    protected boolean m_Boot;
    protected long m_HpuxVolumeGroupId;
    
    protected int writeXml(XmlParser parser)
    {
        // The element is appended as a child of whatever parser.getElement() returns, so the
        // caller must have the parser on the intended parent first. Every value below goes inside
        // this new element.
        Element self = parser.appendElement(parser.getElement(),
                new String("HpuxLogicalVolume"));
        parser.appendValue(self, new String("Permission"),m_Permission);
        parser.appendValue(self, new String("Status"),m_Status);
        parser.appendValue(self, new String("ConsistencyRecover"),m_ConsistencyRecover);
        // The int code is written as its name from MIRROR_WRITE_OPTION; readXml reverses this with
        // getIntVal on the same table.
        parser.appendValue(self, new String("MwSchedule"),MIRROR_WRITE_OPTION.getStringVal(m_MwSchedule));
        parser.appendValue(self, new String("CurrentLogicalExtents"),m_CurrentLogicalExtents);
        parser.appendValue(self, new String("AllocatedPhysicalExtents"),m_AllocatedPhysicalExtents);
        parser.appendValue(self, new String("BadBlock"),m_BadBlock);
        parser.appendValue(self, new String("Allocation"),m_Allocation);
        parser.appendValue(self, new String("IoTimeout"),m_IoTimeout);
        parser.appendValue(self, new String("Root"),m_Root);
        parser.appendValue(self, new String("Boot"),m_Boot);
        // Id through VolumeSetId are inherited fields written after the declared ones. The order
        // only shapes the XML layout, because readXml matches children by name.
        parser.appendValue(self, new String("Id"),m_Id);
        parser.appendValue(self, new String("MappedFromId"),m_MappedFromId);
        parser.appendValue(self, new String("Name"),m_Name);
        parser.appendValue(self, new String("Length"),m_Length);
        // Layout and, further down, Dump go through VOLUME_LAYOUT and DUMP_TYPE in the same way as
        // MwSchedule.
        parser.appendValue(self, new String("Layout"),VOLUME_LAYOUT.getStringVal(m_Layout));
        parser.appendValue(self, new String("Columns"),m_Columns);
        parser.appendValue(self, new String("StripeWidth"),m_StripeWidth);
        parser.appendValue(self, new String("Copies"),m_Copies);
        parser.appendValue(self, new String("System"),m_System);
        parser.appendValue(self, new String("Swap"),m_Swap);
        parser.appendValue(self, new String("Dump"),DUMP_TYPE.getStringVal(m_Dump));
        parser.appendValue(self, new String("EsmId"),m_EsmId);
        parser.appendValue(self, new String("VolumeSetId"),m_VolumeSetId);
        parser.appendValue(self, new String("HpuxVolumeGroupId"),m_HpuxVolumeGroupId);
        // Always returns 0, so callers get no failure signal from the result.
        return 0;
    }
    protected int readXml(Element self, XmlParser parser)
    {
        XmlValueHolder v = null;
        Element e = null;
        // A null element leaves every field unchanged, and the method still returns 0.
        if ( null != self)
        {
            // Children are matched by name in any order. A field with no matching child keeps its
            // earlier value, and if a name appears twice, the last occurrence wins. For example,
            // two Status children "a" then "b" leave m_Status as "b".
            Iterator i = self.getChildren().listIterator();
            while (i.hasNext())
            {
                e=(Element)i.next();
                if(e.getName().equals("Permission"))
                {
                    m_Permission = parser.copyNodeValueToString(e);
                } 
                else if(e.getName().equals("Status"))
                {
                    m_Status = parser.copyNodeValueToString(e);
                } 
                else if(e.getName().equals("ConsistencyRecover"))
                {
                    m_ConsistencyRecover = parser.copyNodeValueToString(e);
                } 
                else if(e.getName().equals("MwSchedule"))
                {
                    // The stored string is mapped back to the int code with
                    // MIRROR_WRITE_OPTION.getIntVal, the inverse of the getStringVal call in
                    // writeXml.
                    m_MwSchedule = MIRROR_WRITE_OPTION.getIntVal(parser.copyNodeValueToString(e));
                } 
                else if(e.getName().equals("CurrentLogicalExtents"))
                {
                    m_CurrentLogicalExtents = parser.copyNodeValueToint(e);
                } 
                else if(e.getName().equals("AllocatedPhysicalExtents"))
                {
                    m_AllocatedPhysicalExtents = parser.copyNodeValueToint(e);
                } 
                else if(e.getName().equals("BadBlock"))
                {
                    m_BadBlock = parser.copyNodeValueToString(e);
                } 
                else if(e.getName().equals("Allocation"))
                {
                    m_Allocation = parser.copyNodeValueToString(e);
                } 
                else if(e.getName().equals("IoTimeout"))
                {
                    m_IoTimeout = parser.copyNodeValueToString(e);
                } 
                else if(e.getName().equals("Root"))
                {
                    m_Root = parser.copyNodeValueToboolean(e);
                } 
                else if(e.getName().equals("Boot"))
                {
                    m_Boot = parser.copyNodeValueToboolean(e);
                } 
                else if(e.getName().equals("Id"))
                {
                    // From Id to VolumeSetId the values are assigned to inherited fields.
                    m_Id = parser.copyNodeValueTolong(e);
                } 
                else if(e.getName().equals("MappedFromId"))
                {
                    m_MappedFromId = parser.copyNodeValueTolong(e);
                } 
                else if(e.getName().equals("Name"))
                {
                    m_Name = parser.copyNodeValueToString(e);
                } 
                else if(e.getName().equals("Length"))
                {
                    m_Length = parser.copyNodeValueTolong(e);
                } 
                else if(e.getName().equals("Layout"))
                {
                    // Layout and Dump are decoded through VOLUME_LAYOUT and DUMP_TYPE, mirroring
                    // their encoding in writeXml.
                    m_Layout = VOLUME_LAYOUT.getIntVal(parser.copyNodeValueToString(e));
                } 
                else if(e.getName().equals("Columns"))
                {
                    m_Columns = parser.copyNodeValueToint(e);
                } 
                else if(e.getName().equals("StripeWidth"))
                {
                    m_StripeWidth = parser.copyNodeValueToint(e);
                } 
                else if(e.getName().equals("Copies"))
                {
                    m_Copies = parser.copyNodeValueToint(e);
                } 
                else if(e.getName().equals("System"))
                {
                    m_System = parser.copyNodeValueToboolean(e);
                } 
                else if(e.getName().equals("Swap"))
                {
                    m_Swap = parser.copyNodeValueToboolean(e);
                } 
                else if(e.getName().equals("Dump"))
                {
                    m_Dump = DUMP_TYPE.getIntVal(parser.copyNodeValueToString(e));
                } 
                else if(e.getName().equals("EsmId"))
                {
                    m_EsmId = parser.copyNodeValueTolong(e);
                } 
                else if(e.getName().equals("VolumeSetId"))
                {
                    m_VolumeSetId = parser.copyNodeValueTolong(e);
                } 
                else if(e.getName().equals("HpuxVolumeGroupId"))
                {
                    m_HpuxVolumeGroupId = parser.copyNodeValueTolong(e);
                } 
                else
                {
                    // An unrecognised child is reported on standard error and skipped, so extra
                    // elements do not stop the remaining fields from loading.
                    java.lang.System.err.println("Unknown node type "+e.getName());
                }
            }
        }
        // Returns 0 whether or not any child matched.
        return 0;
    }
}
