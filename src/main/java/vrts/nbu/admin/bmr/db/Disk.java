/*
 * Holds one disk row: name, location, length, read-only and restricted flags, DMP name and
 * liveness, and label type. It reads and writes that row as XML through an XmlParser. Unlike the
 * discover-task classes, it declares its own m_Id and implements IDbId without a superclass.
 * Setters store a value and set m_dirty, while readXml fills fields directly without touching it.
 * LabelType is kept as an int and travels as text through DISK_LABEL_TYPE.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

public class Disk
    implements IDbId
{
    /**
     * Each c_ constant is the table name plus the column suffix, which is also the XML child name
     * writeXml emits for that field.
     */
    public static final String m_TableName  = "BmrDba.BMR_Disk";
    public static final String c_Id = "BmrDba.BMR_Disk.Id";
    public static final String c_Name = "BmrDba.BMR_Disk.Name";
    public static final String c_Location = "BmrDba.BMR_Disk.Location";
    public static final String c_Length = "BmrDba.BMR_Disk.Length";
    public static final String c_ReadOnly = "BmrDba.BMR_Disk.ReadOnly";
    public static final String c_Restricted = "BmrDba.BMR_Disk.Restricted";
    public static final String c_DMPName = "BmrDba.BMR_Disk.DMPName";
    public static final String c_DMPAlive = "BmrDba.BMR_Disk.DMPAlive";
    public static final String c_LabelType = "BmrDba.BMR_Disk.LabelType";

    /**
     * Declared here rather than inherited; setId marks the object dirty like every other setter.
     */
    protected long m_Id;

    public long getId()
    {
        return m_Id;
    }

    public void setId(long value)
    {
        m_Id = value;
        m_dirty = true;
    }

    protected String m_Name;

    public String getName()
    {
        return m_Name;
    }

	/**
	 * Returns just the name, or null if no name was set, so any display via toString shows only
	 * the name.
	 */
	public String toString()
	{
		return m_Name;
	}

    public void setName(String value)
    {
        m_Name = value;
        m_dirty = true;
    }

    protected String m_Location;

    public String getLocation()
    {
        return m_Location;
    }

    public void setLocation(String value)
    {
        m_Location = value;
        m_dirty = true;
    }

    protected long m_Length;

    public long getLength()
    {
        return m_Length;
    }

    public void setLength(long value)
    {
        m_Length = value;
        m_dirty = true;
    }

    protected boolean m_ReadOnly;

    public boolean getReadOnly()
    {
        return m_ReadOnly;
    }

    public void setReadOnly(boolean value)
    {
        m_ReadOnly = value;
        m_dirty = true;
    }

    protected boolean m_Restricted;

    public boolean getRestricted()
    {
        return m_Restricted;
    }

    public void setRestricted(boolean value)
    {
        m_Restricted = value;
        m_dirty = true;
    }

    protected String m_DMPName;

    public String getDMPName()
    {
        return m_DMPName;
    }

    public void setDMPName(String value)
    {
        m_DMPName = value;
        m_dirty = true;
    }

    protected boolean m_DMPAlive;

    public boolean getDMPAlive()
    {
        return m_DMPAlive;
    }

    public void setDMPAlive(boolean value)
    {
        m_DMPAlive = value;
        m_dirty = true;
    }

    /**
     * Int code. writeXml emits DISK_LABEL_TYPE.getStringVal of it, and readXml maps the text back
     * with DISK_LABEL_TYPE.getIntVal.
     */
    protected int m_LabelType;

    public int getLabelType()
    {
        return m_LabelType;
    }

    public void setLabelType(int value)
    {
        m_LabelType = value;
        m_dirty = true;
    }

    protected boolean m_idFromDB = false;

    /**
     * Goes true on the first setter call and is never reset in this class.
     */
    protected boolean m_dirty = false;

    /**
     * Adds a Disk child under xp.getElement() and writes all nine fields into it in declaration
     * order. Returns 0 whenever it finishes.
     */
    protected int writeXml(XmlParser xp)
    {
        Element element = xp.appendElement(xp.getElement(), new String("Disk"));

        xp.appendValue(element, new String("Id"), m_Id);
        xp.appendValue(element, new String("Name"), m_Name);
        xp.appendValue(element, new String("Location"), m_Location);
        xp.appendValue(element, new String("Length"), m_Length);
        xp.appendValue(element, new String("ReadOnly"), m_ReadOnly);
        xp.appendValue(element, new String("Restricted"), m_Restricted);
        xp.appendValue(element, new String("DMPName"), m_DMPName);
        xp.appendValue(element, new String("DMPAlive"), m_DMPAlive);
        xp.appendValue(element, new String("LabelType"), DISK_LABEL_TYPE.getStringVal(m_LabelType));
        return 0;
    }

    /**
     * Fills fields from the children of the given Disk element by name. Any order works, the last
     * of repeated children wins, missing ones keep their current values, and a null element
     * changes nothing. Returns 0 in every case.
     */
    protected int readXml(Element appElement, XmlParser xp)
    {
        Element val = null;
        java.util.ListIterator node = null;
        if (null != appElement)
        {
            node = appElement.getChildren().listIterator();
            while(node.hasNext())
            {
                val =(Element) node.next();
                if ( val.getName().equals("Id"))
                {
                    m_Id = xp.copyNodeValueTolong(val);
                }
                else    if ( val.getName().equals("Name"))
                {
                    m_Name = xp.copyNodeValueToString(val);
                }
                else    if ( val.getName().equals("Location"))
                {
                    m_Location = xp.copyNodeValueToString(val);
                }
                else    if ( val.getName().equals("Length"))
                {
                    m_Length = xp.copyNodeValueTolong(val);
                }
                else    if ( val.getName().equals("ReadOnly"))
                {
                    m_ReadOnly = xp.copyNodeValueToboolean(val);
                }
                else    if ( val.getName().equals("Restricted"))
                {
                    m_Restricted = xp.copyNodeValueToboolean(val);
                }
                else    if ( val.getName().equals("DMPName"))
                {
                    m_DMPName = xp.copyNodeValueToString(val);
                }
                else    if ( val.getName().equals("DMPAlive"))
                {
                    m_DMPAlive = xp.copyNodeValueToboolean(val);
                }
                else    if ( val.getName().equals("LabelType"))
                {
                    // The text is mapped back to the int code, reversing the conversion in
                    // writeXml.
                    m_LabelType = DISK_LABEL_TYPE.getIntVal(xp.copyNodeValueToString(val));
                }
                else
                {
                    // Unknown children are logged to standard error and skipped.
                    java.lang.System.err.println("Unknown node type " + val.getName());
                }
            }
        }
        return 0;
    }
}
