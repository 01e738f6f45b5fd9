package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

////////////////////////////////////////////////////////////////////////////////////////////////////

/** Class members do not have any DB associaton, they are generic.
 * Objects are in-memory representatives of DB recoreds.
 * DB fiels names are stored self-describing strings.
 */
public class LinuxFileSystemToLogicalVolume implements IDbId
{
    // DB table and field names. These are used as fully qualified names, e.g. <table_name>.<field_name>
    public static final String m_TableName = "BmrDba.BMR_LinuxFileSystemToLogicalVolume";

    /**
     * Fully qualified column names: the table name followed by the field name.
     */
    public static final String c_Id = "BmrDba.BMR_LinuxFileSystemToLogicalVolume.Id";
    public static final String c_LinuxLogicalVolumeId = "BmrDba.BMR_LinuxFileSystemToLogicalVolume.LinuxLogicalVolumeId";
    public static final String c_LinuxFileSystemId = "BmrDba.BMR_LinuxFileSystemToLogicalVolume.LinuxFileSystemId";

    // Data members

    protected long m_Id;

    @Override
    public long getId()
    {
        return m_Id;
    }

    @Override
    public void setId(long i)
    {
        m_Id = i;
        // Marks the record as changed on every call, even if the id is unchanged.
        m_dirty = true;
    }

    protected long m_LinuxLogicalVolumeId;

    public long getLinuxLogicalVolumeId()
    {
        return m_LinuxLogicalVolumeId;
    }

    public void setLinuxLogicalVolumeId(long i)
    {
        m_LinuxLogicalVolumeId = i;
        m_dirty = true;
    }

    protected long m_LinuxFileSystemId;

    public long getLinuxFileSystemId()
    {
        return m_LinuxFileSystemId;
    }

    public void setLinuxFileSystemId(long i)
    {
        m_LinuxFileSystemId = i;
        m_dirty = true;
    }

    //
    // Other helper members
    protected boolean m_idFromDB = false;
    /**
     * Only the setters raise this flag; values loaded through readXml leave it alone.
     */
    protected boolean m_dirty = false;

    /** Constructor.
     *
     */
    public LinuxFileSystemToLogicalVolume(){
    }

    /** Writes the content as XML element.
     */
    protected int writeXml(XmlParser xml)
    {
        // Append ourselves to the tree
        Element parent = xml.getElement();
        // The element and child names must be the same strings readXml looks for, or those values
        // will not be read back.
        Element me = xml.appendElement(parent, new String("LinuxFileSystemToLogicalVolume"));

        // Add ourselves to the child
        xml.appendValue(me, new String("Id"), m_Id);
        xml.appendValue(me, new String("LinuxLogicalVolumeId"), m_LinuxLogicalVolumeId);
        xml.appendValue(me, new String("LinuxFileSystemId"), m_LinuxFileSystemId);

        // The return value is always 0.
        return 0;
    }

    /** Reads the content as XML element the XML document.
     */
    protected int readXml(Element elem, XmlParser xml)
    {
        String str = null;
        Element elemNew = null;

        // Null input is tolerated: no field changes and 0 is returned.
        if( null != elem )
        {
            // Matching is by child name, so order is irrelevant. An absent child keeps the
            // existing value, and a duplicate replaces the earlier one.
            for ( Iterator elemIt = elem.getChildren().listIterator(); elemIt.hasNext(); ) {
                elemNew = (Element)elemIt.next();

                if( elemNew.getName().equals("Id") )
                {
                    m_Id = xml.copyNodeValueTolong(elemNew);
                    continue;
                }
                if( elemNew.getName().equals("LinuxLogicalVolumeId") )
                {
                    m_LinuxLogicalVolumeId = xml.copyNodeValueTolong(elemNew);
                    continue;
                }
                if( elemNew.getName().equals("LinuxFileSystemId") )
                {
                    m_LinuxFileSystemId = xml.copyNodeValueTolong(elemNew);
                    continue;
                }
                // Unknown children are printed to standard error and otherwise ignored.
                java.lang.System.err.println("Unknown node type " + elemNew.getName());
            }

        }
        return 0;
    }
}
