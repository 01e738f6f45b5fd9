/*
 * Holds one file-system record with type, label, size, free space, inode counts, uuid, a restore
 * flag and a volume info id, and moves it to and from XML. Every setter stores its value and sets
 * m_dirty; readXml assigns the fields directly, so filling from XML does not mark the object
 * dirty. writeXml creates one child element under the parser's current element and writes a value
 * for each field. The integer type goes out as text through FILE_SYSTEM_TYPE.getStringVal and
 * comes back through getIntVal, so both directions depend on that mapping agreeing. The static
 * strings name each column as table plus field.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

////////////////////////////////////////////////////////////////////////////////////////////////////

/** Class members do not have any DB associaton, they are generic.
 * Objects are in-memory representatives of DB recoreds.
 * DB fiels names are stored self-describing strings.
 */
public class LinuxFileSystem implements IDbId
{
    // DB table and field names. These are used as fully qualified names, e.g. <table_name>.<field_name>
    public static final String m_TableName = "BmrDba.BMR_LinuxFileSystem";

    /**
     * Column names are qualified by the table name so they stay unambiguous when several tables
     * appear together.
     */
    public static final String c_Id = "BmrDba.BMR_LinuxFileSystem.Id";
    public static final String c_Type = "BmrDba.BMR_LinuxFileSystem.Type";
    public static final String c_Label = "BmrDba.BMR_LinuxFileSystem.Label";
    public static final String c_Length = "BmrDba.BMR_LinuxFileSystem.Length";
    public static final String c_AvailableSpace = "BmrDba.BMR_LinuxFileSystem.AvailableSpace";
    public static final String c_Inodes = "BmrDba.BMR_LinuxFileSystem.Inodes";
    public static final String c_FreeInodes = "BmrDba.BMR_LinuxFileSystem.FreeInodes";
    public static final String c_Uuid = "BmrDba.BMR_LinuxFileSystem.Uuid";
    public static final String c_RestoreFileSystem = "BmrDba.BMR_LinuxFileSystem.RestoreFileSystem";
    public static final String c_VolumeInfoId = "BmrDba.BMR_LinuxFileSystem.VolumeInfoId";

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
        m_dirty = true;
    }

    /**
     * The type is held as an integer code but written and read as its string form, so the XML
     * never carries the raw number.
     */
    protected int m_Type;

    public int getType()
    {
        return m_Type;
    }

    public void setType(int i)
    {
        m_Type = i;
        m_dirty = true;
    }

    /**
     * Label and uuid are references that stay null until set or read, and writeXml passes them on
     * as they are.
     */
    protected String m_Label;

    public String getLabel()
    {
        return m_Label;
    }

    public void setLabel(String i)
    {
        m_Label = i;
        m_dirty = true;
    }

    /**
     * Length, available space and both inode counts are plain longs, and nothing here checks that
     * free values stay within their totals.
     */
    protected long m_Length;

    public long getLength()
    {
        return m_Length;
    }

    public void setLength(long i)
    {
        m_Length = i;
        m_dirty = true;
    }

    protected long m_AvailableSpace;

    public long getAvailableSpace()
    {
        return m_AvailableSpace;
    }

    public void setAvailableSpace(long i)
    {
        m_AvailableSpace = i;
        m_dirty = true;
    }

    protected long m_Inodes;

    public long getInodes()
    {
        return m_Inodes;
    }

    public void setInodes(long i)
    {
        m_Inodes = i;
        m_dirty = true;
    }

    protected long m_FreeInodes;

    public long getFreeInodes()
    {
        return m_FreeInodes;
    }

    public void setFreeInodes(long i)
    {
        m_FreeInodes = i;
        m_dirty = true;
    }

    protected String m_Uuid;

    public String getUuid()
    {
        return m_Uuid;
    }

    public void setUuid(String i)
    {
        m_Uuid = i;
        m_dirty = true;
    }

    /**
     * Read and written under the RestoreFileSystem tag with the boolean converter.
     */
    protected boolean m_RestoreFileSystem;

    public boolean getRestoreFileSystem()
    {
        return m_RestoreFileSystem;
    }

    public void setRestoreFileSystem(boolean i)
    {
        m_RestoreFileSystem = i;
        m_dirty = true;
    }

    protected long m_VolumeInfoId;

    public long getVolumeInfoId()
    {
        return m_VolumeInfoId;
    }

    public void setVolumeInfoId(long i)
    {
        m_VolumeInfoId = i;
        m_dirty = true;
    }

    //
    // Other helper members
    protected boolean m_idFromDB = false;
    /**
     * Only the setters raise this flag, so it tracks changes made through the API and not values
     * loaded by readXml.
     */
    protected boolean m_dirty = false;

    /** Constructor.
     *
     */
    public LinuxFileSystem(){
    }

    /** Writes the content as XML element.
     */
    protected int writeXml(XmlParser xml)
    {
        // Append ourselves to the tree
        Element parent = xml.getElement();
        // The new element is attached to whatever element the parser currently reports, so the
        // caller must position the parser first.
        Element me = xml.appendElement(parent, new String("LinuxFileSystem"));

        // Add ourselves to the child
        xml.appendValue(me, new String("Id"), m_Id);
        // getStringVal turns the integer code into text before it is appended; readXml maps it
        // back with getIntVal, so a code the mapping does not cover cannot be expected to come
        // back unchanged.
        xml.appendValue(me, new String("Type"), FILE_SYSTEM_TYPE.getStringVal(m_Type));
        xml.appendValue(me, new String("Label"), m_Label);
        xml.appendValue(me, new String("Length"), m_Length);
        xml.appendValue(me, new String("AvailableSpace"), m_AvailableSpace);
        xml.appendValue(me, new String("Inodes"), m_Inodes);
        xml.appendValue(me, new String("FreeInodes"), m_FreeInodes);
        xml.appendValue(me, new String("Uuid"), m_Uuid);
        xml.appendValue(me, new String("RestoreFileSystem"), m_RestoreFileSystem);
        xml.appendValue(me, new String("VolumeInfoId"), m_VolumeInfoId);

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
            // Children are matched by tag name in any order; a repeated tag overwrites the earlier
            // value, and a missing tag leaves its field as it was.
            for ( Iterator elemIt = elem.getChildren().listIterator(); elemIt.hasNext(); ) {
                elemNew = (Element)elemIt.next();

                if( elemNew.getName().equals("Id") )
                {
                    m_Id = xml.copyNodeValueTolong(elemNew);
                    continue;
                }
                if( elemNew.getName().equals("Type") )
                {
                    // The child's text is read as a string first and then converted to the integer
                    // code, mirroring how writeXml wrote it.
                    m_Type = FILE_SYSTEM_TYPE.getIntVal(xml.copyNodeValueToString(elemNew));
                    continue;
                }
                if( elemNew.getName().equals("Label") )
                {
                    // String fields take the node text directly, with no trimming or check done
                    // here.
                    m_Label = xml.copyNodeValueToString(elemNew);
                    continue;
                }
                if( elemNew.getName().equals("Length") )
                {
                    m_Length = xml.copyNodeValueTolong(elemNew);
                    continue;
                }
                if( elemNew.getName().equals("AvailableSpace") )
                {
                    m_AvailableSpace = xml.copyNodeValueTolong(elemNew);
                    continue;
                }
                if( elemNew.getName().equals("Inodes") )
                {
                    m_Inodes = xml.copyNodeValueTolong(elemNew);
                    continue;
                }
                if( elemNew.getName().equals("FreeInodes") )
                {
                    m_FreeInodes = xml.copyNodeValueTolong(elemNew);
                    continue;
                }
                if( elemNew.getName().equals("Uuid") )
                {
                    m_Uuid = xml.copyNodeValueToString(elemNew);
                    continue;
                }
                if( elemNew.getName().equals("RestoreFileSystem") )
                {
                    // Read with the boolean converter, matching the boolean value writeXml
                    // appends.
                    m_RestoreFileSystem = xml.copyNodeValueToboolean(elemNew);
                    continue;
                }
                if( elemNew.getName().equals("VolumeInfoId") )
                {
                    m_VolumeInfoId = xml.copyNodeValueTolong(elemNew);
                    continue;
                }
                // Unknown tags are printed to standard error and skipped; reading goes on with the
                // remaining children.
                java.lang.System.err.println("Unknown node type " + elemNew.getName());
            }

        }
        // Always returns 0, including when elem is null and no field was read.
        return 0;
    }
}
