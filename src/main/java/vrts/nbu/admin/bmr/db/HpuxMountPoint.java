/*
 * Holds one Hpux mount point record, adding a logical volume id and a file system id to the fields
 * inherited from MountPoint. The two setters store the id and raise m_dirty. writeXml and readXml
 * copy all nine fields to and from an HpuxMountPoint element, pairing each field with a child
 * element of the same name.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * Class representing information about a HpuxMountPoint.
 */
public class HpuxMountPoint extends MountPoint implements IDbId
{
    /**
     * Table name for this class.
     */
    public static final String m_TableName = "BmrDba.BMR_HpuxMountPoint";
    /**
     * Each c_ constant is the table name, a dot and a column name. The nine names match the XML
     * element names used below.
     */
    public static final String c_HpuxLogicalVolumeId = "BmrDba.BMR_HpuxMountPoint.HpuxLogicalVolumeId";

    public static final String c_HpuxFileSystemId = "BmrDba.BMR_HpuxMountPoint.HpuxFileSystemId";

    /**
     * c_Id through c_MountFileSystem name columns for fields inherited from MountPoint.
     */
    public static final String c_Id = "BmrDba.BMR_HpuxMountPoint.Id";

    public static final String c_Location = "BmrDba.BMR_HpuxMountPoint.Location";

    public static final String c_DeviceName = "BmrDba.BMR_HpuxMountPoint.DeviceName";

    public static final String c_MpMode = "BmrDba.BMR_HpuxMountPoint.MpMode";

    public static final String c_Owner = "BmrDba.BMR_HpuxMountPoint.Owner";

    public static final String c_TheGroup = "BmrDba.BMR_HpuxMountPoint.TheGroup";

    public static final String c_MountFileSystem = "BmrDba.BMR_HpuxMountPoint.MountFileSystem";

    public long getHpuxLogicalVolumeId()
    {
        return m_HpuxLogicalVolumeId;
    }

    /**
     * Set HpuxLogicalVolume id
     * @param value new value
     */
    public void setHpuxLogicalVolumeId(long value)
    {
        m_HpuxLogicalVolumeId = value;
        // Like the other setter, this marks the record dirty. readXml assigns the same field
        // directly, without touching m_dirty.
        m_dirty = true;
    }

    public long getHpuxFileSystemId()
    {
        return m_HpuxFileSystemId;
    }

    /** Set HpuxFileSystem id
     * @param value new value
     */
    public void setHpuxFileSystemId(long value)
    {
        m_HpuxFileSystemId = value;
        m_dirty = true;
    }

    protected boolean m_idFromDB = false;
    /**
     * Starts false and is raised only by the two setters here.
     */
    protected boolean m_dirty = false;

    /**
     * Properties.
     */
    protected long m_HpuxLogicalVolumeId;
    protected long m_HpuxFileSystemId;
    
    protected int writeXml(XmlParser parser)
    {
        // Appended under whatever parser.getElement() returns, so the caller must set the parser's
        // element to the intended parent first.
        Element self = parser.appendElement(parser.getElement(),
                new String("HpuxMountPoint"));
        // The two ids declared here are written before the inherited fields; readXml matches by
        // name, so the order only affects the XML layout.
        parser.appendValue(self, new String("HpuxLogicalVolumeId"),m_HpuxLogicalVolumeId);
        parser.appendValue(self, new String("HpuxFileSystemId"),m_HpuxFileSystemId);
        parser.appendValue(self, new String("Id"),m_Id);
        parser.appendValue(self, new String("Location"),m_Location);
        parser.appendValue(self, new String("DeviceName"),m_DeviceName);
        // MpMode is written as a plain int, with no code table.
        parser.appendValue(self, new String("MpMode"),m_MpMode);
        parser.appendValue(self, new String("Owner"),m_Owner);
        parser.appendValue(self, new String("TheGroup"),m_TheGroup);
        parser.appendValue(self, new String("MountFileSystem"),m_MountFileSystem);
        // Always returns 0.
        return 0;
    }
    protected int readXml(Element self, XmlParser parser)
    {
        XmlValueHolder v = null;
        Element e = null;
        // A null element leaves all fields unchanged and still returns 0.
        if ( null != self)
        {
            // Children may come in any order. Absent names keep earlier values, and a repeated
            // name keeps its last value.
            Iterator i = self.getChildren().listIterator();
            while (i.hasNext())
            {
                e=(Element)i.next();
                if(e.getName().equals("HpuxLogicalVolumeId"))
                {
                    m_HpuxLogicalVolumeId = parser.copyNodeValueTolong(e);
                } 
                else if(e.getName().equals("HpuxFileSystemId"))
                {
                    m_HpuxFileSystemId = parser.copyNodeValueTolong(e);
                } 
                else if(e.getName().equals("Id"))
                {
                    m_Id = parser.copyNodeValueTolong(e);
                } 
                else if(e.getName().equals("Location"))
                {
                    m_Location = parser.copyNodeValueToString(e);
                } 
                else if(e.getName().equals("DeviceName"))
                {
                    m_DeviceName = parser.copyNodeValueToString(e);
                } 
                else if(e.getName().equals("MpMode"))
                {
                    m_MpMode = parser.copyNodeValueToint(e);
                } 
                else if(e.getName().equals("Owner"))
                {
                    m_Owner = parser.copyNodeValueToString(e);
                } 
                else if(e.getName().equals("TheGroup"))
                {
                    m_TheGroup = parser.copyNodeValueToString(e);
                } 
                else if(e.getName().equals("MountFileSystem"))
                {
                    m_MountFileSystem = parser.copyNodeValueToboolean(e);
                } 
                else
                {
                    // An unknown child is reported on standard error and skipped, and the loop
                    // goes on with the remaining children.
                    java.lang.System.err.println("Unknown node type "+e.getName());
                }
            }
        }
        // Returns 0 regardless of what was read.
        return 0;
    }


}
