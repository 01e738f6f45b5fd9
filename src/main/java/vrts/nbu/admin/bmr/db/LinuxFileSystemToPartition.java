package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

////////////////////////////////////////////////////////////////////////////////////////////////////

/** Class members do not have any DB associaton, they are generic.
 * Objects are in-memory representatives of DB recoreds.
 * DB fiels names are stored self-describing strings.
 */
public class LinuxFileSystemToPartition implements IDbId
{
    // DB table and field names. These are used as fully qualified names, e.g. <table_name>.<field_name>
    public static final String m_TableName = "BmrDba.BMR_LinuxFileSystemToPartition";

    /**
     * Column names as table name plus field name; they must share the prefix in m_TableName.
     */
    public static final String c_Id = "BmrDba.BMR_LinuxFileSystemToPartition.Id";
    public static final String c_LinuxPartitionId = "BmrDba.BMR_LinuxFileSystemToPartition.LinuxPartitionId";
    public static final String c_LinuxFileSystemId = "BmrDba.BMR_LinuxFileSystemToPartition.LinuxFileSystemId";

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
        // The dirty flag is set on every setter call, even for an identical value.
        m_dirty = true;
    }

    protected long m_LinuxPartitionId;

    public long getLinuxPartitionId()
    {
        return m_LinuxPartitionId;
    }

    public void setLinuxPartitionId(long i)
    {
        m_LinuxPartitionId = i;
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
     * Only the setters set this. Fields loaded by readXml do not mark the object as changed.
     */
    protected boolean m_dirty = false;

    /** Constructor.
     *
     */
    public LinuxFileSystemToPartition(){
    }

    /** Writes the content as XML element.
     */
    protected int writeXml(XmlParser xml)
    {
        // Append ourselves to the tree
        Element parent = xml.getElement();
        // These element names are the exact strings readXml compares. Changing one here without
        // the other loses that value on reading.
        Element me = xml.appendElement(parent, new String("LinuxFileSystemToPartition"));

        // Add ourselves to the child
        xml.appendValue(me, new String("Id"), m_Id);
        xml.appendValue(me, new String("LinuxPartitionId"), m_LinuxPartitionId);
        xml.appendValue(me, new String("LinuxFileSystemId"), m_LinuxFileSystemId);

        // Always returns 0.
        return 0;
    }

    /** Reads the content as XML element the XML document.
     */
    protected int readXml(Element elem, XmlParser xml)
    {
        String str = null;
        Element elemNew = null;

        // A null element leaves the object as it is and returns 0.
        if( null != elem )
        {
            // Child order is free. An absent child keeps the field's value, and a repeated child
            // overwrites the earlier one.
            for ( Iterator elemIt = elem.getChildren().listIterator(); elemIt.hasNext(); ) {
                elemNew = (Element)elemIt.next();

                if( elemNew.getName().equals("Id") )
                {
                    m_Id = xml.copyNodeValueTolong(elemNew);
                    continue;
                }
                if( elemNew.getName().equals("LinuxPartitionId") )
                {
                    m_LinuxPartitionId = xml.copyNodeValueTolong(elemNew);
                    continue;
                }
                if( elemNew.getName().equals("LinuxFileSystemId") )
                {
                    m_LinuxFileSystemId = xml.copyNodeValueTolong(elemNew);
                    continue;
                }
                // Unknown children are written to standard error and skipped.
                java.lang.System.err.println("Unknown node type " + elemNew.getName());
            }

        }
        return 0;
    }
}
