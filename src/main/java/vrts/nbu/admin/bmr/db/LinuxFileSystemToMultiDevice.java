package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

////////////////////////////////////////////////////////////////////////////////////////////////////

/** Class members do not have any DB associaton, they are generic.
 * Objects are in-memory representatives of DB recoreds.
 * DB fiels names are stored self-describing strings.
 */
public class LinuxFileSystemToMultiDevice implements IDbId
{
    // DB table and field names. These are used as fully qualified names, e.g. <table_name>.<field_name>
    public static final String m_TableName = "BmrDba.BMR_LinuxFileSystemToMultiDevice";

    /**
     * Column names qualified with the table name, in the form table.field.
     */
    public static final String c_Id = "BmrDba.BMR_LinuxFileSystemToMultiDevice.Id";
    public static final String c_LinuxMultiDeviceId = "BmrDba.BMR_LinuxFileSystemToMultiDevice.LinuxMultiDeviceId";
    public static final String c_LinuxFileSystemId = "BmrDba.BMR_LinuxFileSystemToMultiDevice.LinuxFileSystemId";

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
        // Any setter call sets the dirty flag, whether or not the value differs.
        m_dirty = true;
    }

    protected long m_LinuxMultiDeviceId;

    public long getLinuxMultiDeviceId()
    {
        return m_LinuxMultiDeviceId;
    }

    public void setLinuxMultiDeviceId(long i)
    {
        m_LinuxMultiDeviceId = i;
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
     * Changed only by the setters; reading from XML does not mark the object dirty.
     */
    protected boolean m_dirty = false;

    /** Constructor.
     *
     */
    public LinuxFileSystemToMultiDevice(){
    }

    /** Writes the content as XML element.
     */
    protected int writeXml(XmlParser xml)
    {
        // Append ourselves to the tree
        Element parent = xml.getElement();
        // Names written here are matched literally in readXml, so the two methods must use
        // identical spellings.
        Element me = xml.appendElement(parent, new String("LinuxFileSystemToMultiDevice"));

        // Add ourselves to the child
        xml.appendValue(me, new String("Id"), m_Id);
        xml.appendValue(me, new String("LinuxMultiDeviceId"), m_LinuxMultiDeviceId);
        xml.appendValue(me, new String("LinuxFileSystemId"), m_LinuxFileSystemId);

        // Always 0.
        return 0;
    }

    /** Reads the content as XML element the XML document.
     */
    protected int readXml(Element elem, XmlParser xml)
    {
        String str = null;
        Element elemNew = null;

        // When elem is null nothing is read, fields keep their values and 0 is returned.
        if( null != elem )
        {
            // Children are recognized by name in any order. Missing ones leave fields unchanged,
            // and the last duplicate wins.
            for ( Iterator elemIt = elem.getChildren().listIterator(); elemIt.hasNext(); ) {
                elemNew = (Element)elemIt.next();

                if( elemNew.getName().equals("Id") )
                {
                    m_Id = xml.copyNodeValueTolong(elemNew);
                    continue;
                }
                if( elemNew.getName().equals("LinuxMultiDeviceId") )
                {
                    m_LinuxMultiDeviceId = xml.copyNodeValueTolong(elemNew);
                    continue;
                }
                if( elemNew.getName().equals("LinuxFileSystemId") )
                {
                    m_LinuxFileSystemId = xml.copyNodeValueTolong(elemNew);
                    continue;
                }
                // An unknown child is only reported; the remaining children are still read.
                java.lang.System.err.println("Unknown node type " + elemNew.getName());
            }

        }
        return 0;
    }
}
