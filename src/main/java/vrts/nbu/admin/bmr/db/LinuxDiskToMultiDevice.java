/*
 * Holds one record that links a disk id to a multi-device id, with active and faulty flags, and
 * moves it to and from XML. Every setter stores its value and sets m_dirty, while readXml assigns
 * the fields directly and leaves m_dirty unchanged. writeXml adds one child element under the
 * parser's current element and writes one value per field. readXml walks the children of a given
 * element and fills fields by tag name. The static strings give each column as table name plus
 * field name.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

////////////////////////////////////////////////////////////////////////////////////////////////////

/** Class members do not have any DB associaton, they are generic.
 * Objects are in-memory representatives of DB recoreds.
 * DB fiels names are stored self-describing strings.
 */
public class LinuxDiskToMultiDevice implements IDbId
{
    // DB table and field names. These are used as fully qualified names, e.g. <table_name>.<field_name>
    public static final String m_TableName = "BmrDba.BMR_LinuxDiskToMultiDevice";

    /**
     * Each column constant is the table name with the field name appended, so it can be used
     * wherever a qualified column name is expected.
     */
    public static final String c_Id = "BmrDba.BMR_LinuxDiskToMultiDevice.Id";
    public static final String c_Active = "BmrDba.BMR_LinuxDiskToMultiDevice.Active";
    public static final String c_Faulty = "BmrDba.BMR_LinuxDiskToMultiDevice.Faulty";
    public static final String c_LinuxDiskId = "BmrDba.BMR_LinuxDiskToMultiDevice.LinuxDiskId";
    public static final String c_LinuxMultiDeviceId = "BmrDba.BMR_LinuxDiskToMultiDevice.LinuxMultiDeviceId";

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
        // Marking the object dirty on any assignment records a change even when the new value
        // equals the old one.
        m_dirty = true;
    }

    protected boolean m_Active;

    public boolean getActive()
    {
        return m_Active;
    }

    public void setActive(boolean i)
    {
        m_Active = i;
        m_dirty = true;
    }

    protected boolean m_Faulty;

    public boolean getFaulty()
    {
        return m_Faulty;
    }

    public void setFaulty(boolean i)
    {
        m_Faulty = i;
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

    //
    // Other helper members
    protected boolean m_idFromDB = false;
    /**
     * Only the setters set this flag; readXml writes the fields without touching it, so a freshly
     * constructed object filled from XML still reads false.
     */
    protected boolean m_dirty = false;

    /** Constructor.
     *
     */
    public LinuxDiskToMultiDevice(){
    }

    /** Writes the content as XML element.
     */
    protected int writeXml(XmlParser xml)
    {
        // Append ourselves to the tree
        Element parent = xml.getElement();
        // The record's element is created under whatever element the parser currently reports, so
        // the caller must position the parser before calling this.
        Element me = xml.appendElement(parent, new String("LinuxDiskToMultiDevice"));

        // Add ourselves to the child
        xml.appendValue(me, new String("Id"), m_Id);
        // The two flags are passed as booleans, and readXml reads them back with the boolean
        // converter under the same tag names.
        xml.appendValue(me, new String("Active"), m_Active);
        xml.appendValue(me, new String("Faulty"), m_Faulty);
        xml.appendValue(me, new String("LinuxDiskId"), m_LinuxDiskId);
        xml.appendValue(me, new String("LinuxMultiDeviceId"), m_LinuxMultiDeviceId);

        // Always returns 0; no outcome of the appends is checked.
        return 0;
    }

    /** Reads the content as XML element the XML document.
     */
    protected int readXml(Element elem, XmlParser xml)
    {
        String str = null;
        Element elemNew = null;

        if( null != elem )
        {
            // Children are matched by name, so their order does not matter; if a tag repeats, the
            // last one wins, e.g. two Id children holding 4 and 9 leave m_Id at 9.
            for ( Iterator elemIt = elem.getChildren().listIterator(); elemIt.hasNext(); ) {
                elemNew = (Element)elemIt.next();

                // Fields with no matching child keep their current values, which for a new object
                // are 0 and false.
                if( elemNew.getName().equals("Id") )
                {
                    m_Id = xml.copyNodeValueTolong(elemNew);
                    continue;
                }
                if( elemNew.getName().equals("Active") )
                {
                    m_Active = xml.copyNodeValueToboolean(elemNew);
                    continue;
                }
                if( elemNew.getName().equals("Faulty") )
                {
                    m_Faulty = xml.copyNodeValueToboolean(elemNew);
                    continue;
                }
                if( elemNew.getName().equals("LinuxDiskId") )
                {
                    m_LinuxDiskId = xml.copyNodeValueTolong(elemNew);
                    continue;
                }
                if( elemNew.getName().equals("LinuxMultiDeviceId") )
                {
                    m_LinuxMultiDeviceId = xml.copyNodeValueTolong(elemNew);
                    continue;
                }
                // An unrecognised child is reported on standard error and skipped, and reading
                // continues with the next child.
                java.lang.System.err.println("Unknown node type " + elemNew.getName());
            }

        }
        // A null element skips the loop, and the method still returns 0 with no field changed.
        return 0;
    }
}
