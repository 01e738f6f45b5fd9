/*
 * Holds one disk group row (an id, a name, a MappedFromId and a VolumeInfoId) with the same
 * XmlParser round trip as the other row classes. All four fields are plain values written and read
 * without conversion. Each setter sets m_dirty, while readXml does not.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

public class DiskGroup
    implements IDbId
{
    public static final String m_TableName  = "BmrDba.BMR_DiskGroup";
    public static final String c_Id = "BmrDba.BMR_DiskGroup.Id";
    public static final String c_Name = "BmrDba.BMR_DiskGroup.Name";
    public static final String c_MappedFromId = "BmrDba.BMR_DiskGroup.MappedFromId";
    public static final String c_VolumeInfoId = "BmrDba.BMR_DiskGroup.VolumeInfoId";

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
	 * Returns just the name, or null if unset.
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

    /**
     * Stored and moved through XML as a plain long, as is m_VolumeInfoId.
     */
    protected long m_MappedFromId;

	public long getMappedFromId()
	{
		return m_MappedFromId;
	}

	public void setMappedFromId(long value)
	{
		m_MappedFromId = value;
		m_dirty = true;
	}

    protected long m_VolumeInfoId;

	public long getVolumeInfoId()
	{
		return m_VolumeInfoId;
	}

	public void setVolumeInfoId(long value)
	{
		m_VolumeInfoId = value;
		m_dirty = true;
	}

    protected boolean m_idFromDB = false;

    /**
     * Set by every setter and never cleared here.
     */
    protected boolean m_dirty = false;

    /**
     * Adds a DiskGroup child under xp.getElement() with four children: Id, Name, MappedFromId and
     * VolumeInfoId. Returns 0 whenever it finishes.
     */
    protected int writeXml(XmlParser xp)
    {
        Element element = xp.appendElement(xp.getElement(), new String("DiskGroup"));

        xp.appendValue(element, new String("Id"), m_Id);
        xp.appendValue(element, new String("Name"), m_Name);
        xp.appendValue(element, new String("MappedFromId"), m_MappedFromId);
        xp.appendValue(element, new String("VolumeInfoId"), m_VolumeInfoId);
        return 0;
    }

    /**
     * Sets fields from matching children of the given DiskGroup element. Order is free, repeats
     * overwrite, missing children keep their current values, a null element is ignored, and
     * unknown names go to standard error. Returns 0 in every case.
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
                else    if ( val.getName().equals("MappedFromId"))
                {
                    m_MappedFromId = xp.copyNodeValueTolong(val);
                }
                else    if ( val.getName().equals("VolumeInfoId"))
                {
                    m_VolumeInfoId = xp.copyNodeValueTolong(val);
                }
                else
                {
                    java.lang.System.err.println("Unknown node type " + val.getName());
                }
            }
        }
        return 0;
    }
}
