package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

////////////////////////////////////////////////////////////////////////////////////////////////////

/** Class members do not have any DB associaton, they are generic.
 * Objects are in-memory representatives of DB recoreds.
 * DB fiels names are stored self-describing strings.
 */
public class LinuxDiskToPhysicalVolume implements IDbId
{
    // DB table and field names. These are used as fully qualified names, e.g. <table_name>.<field_name>
    public static final String m_TableName = "BmrDba.BMR_LinuxDiskToPhysicalVolume";

    /**
     * Fully qualified column names, table name then field name, matching m_TableName.
     */
    public static final String c_Id = "BmrDba.BMR_LinuxDiskToPhysicalVolume.Id";
    public static final String c_LinuxDiskId = "BmrDba.BMR_LinuxDiskToPhysicalVolume.LinuxDiskId";
    public static final String c_LinuxPhysicalVolumeId = "BmrDba.BMR_LinuxDiskToPhysicalVolume.LinuxPhysicalVolumeId";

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
        // Any setter call marks the record dirty, whether or not the value changed.
        m_dirty = true;
    }

    protected long m_LinuxDiskId;

    public long getLinuxDiskId()
    {
        return m_LinuxDiskId;
    }

    public void setLinuxDiskId(long i)
    {
        m_LinuxDiskId = i;
        m_dirty = true;
    }

    protected long m_LinuxPhysicalVolumeId;

    public long getLinuxPhysicalVolumeId()
    {
        return m_LinuxPhysicalVolumeId;
    }

    public void setLinuxPhysicalVolumeId(long i)
    {
        m_LinuxPhysicalVolumeId = i;
        m_dirty = true;
    }

    //
    // Other helper members
    protected boolean m_idFromDB = false;
    /**
     * Raised only by the setters; reading from XML does not set it.
     */
    protected boolean m_dirty = false;

    /** Constructor.
     *
     */
    public LinuxDiskToPhysicalVolume(){
    }

    /** Writes the content as XML element.
     */
    protected int writeXml(XmlParser xml)
    {
        // Append ourselves to the tree
        Element parent = xml.getElement();
        // These names must match the ones tested in readXml, or the value is dropped when read
        // back.
        Element me = xml.appendElement(parent, new String("LinuxDiskToPhysicalVolume"));

        // Add ourselves to the child
        xml.appendValue(me, new String("Id"), m_Id);
        xml.appendValue(me, new String("LinuxDiskId"), m_LinuxDiskId);
        xml.appendValue(me, new String("LinuxPhysicalVolumeId"), m_LinuxPhysicalVolumeId);

        return 0;
    }

    /** Reads the content as XML element the XML document.
     */
    protected int readXml(Element elem, XmlParser xml)
    {
        String str = null;
        Element elemNew = null;

        // With a null element nothing is read and 0 is still returned.
        if( null != elem )
        {
            // The order of children does not matter. Absent children keep the current values, and
            // a later duplicate wins.
            for ( Iterator elemIt = elem.getChildren().listIterator(); elemIt.hasNext(); ) {
                elemNew = (Element)elemIt.next();

                if( elemNew.getName().equals("Id") )
                {
                    m_Id = xml.copyNodeValueTolong(elemNew);
                    continue;
                }
                if( elemNew.getName().equals("LinuxDiskId") )
                {
                    m_LinuxDiskId = xml.copyNodeValueTolong(elemNew);
                    continue;
                }
                if( elemNew.getName().equals("LinuxPhysicalVolumeId") )
                {
                    m_LinuxPhysicalVolumeId = xml.copyNodeValueTolong(elemNew);
                    continue;
                }
                // An unknown child is logged and skipped rather than ending the read.
                java.lang.System.err.println("Unknown node type " + elemNew.getName());
            }

        }
        return 0;
    }
}
