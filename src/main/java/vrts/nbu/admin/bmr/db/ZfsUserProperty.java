/*
 * Holds one row of the ZFS user-property table (an id, a property name and value, and ids that
 * link the row to a file system, a storage pool and a volume) and moves that row to and from XML.
 * Each setter also sets m_dirty, so callers can tell changed rows from untouched ones. readXml
 * assigns the fields directly and leaves m_dirty as it was. writeXml appends a ZfsUserProperty
 * element under the parser's current element, and readXml reads back the children of such an
 * element by name.
 */
package vrts.nbu.admin.bmr.db;

/**
	Represents values stored in the table BmrDba.BMR_ZfsUserProperty.
**/
public class ZfsUserProperty
implements IDbId
{
	@Override
	public long getId() { return m_Id; }
	@Override
	public void setId(long Id) { m_Id = Id; m_dirty = true; }

	protected long m_Id;
	public String getProperty() { return m_Property; }
	public void setProperty(String Property) { m_Property = Property; m_dirty = true; }

	protected String m_Property;
	public String getValue() { return m_Value; }
	public void setValue(String Value) { m_Value = Value; m_dirty = true; }

	protected String m_Value;
	public long getZfsFileSystemId() { return m_ZfsFileSystemId; }
	public void setZfsFileSystemId(long ZfsFileSystemId) { m_ZfsFileSystemId = ZfsFileSystemId; m_dirty = true; }

	protected long m_ZfsFileSystemId;
	public long getZfsStoragePoolId() { return m_ZfsStoragePoolId; }
	public void setZfsStoragePoolId(long ZfsStoragePoolId) { m_ZfsStoragePoolId = ZfsStoragePoolId; m_dirty = true; }

	protected long m_ZfsStoragePoolId;
	public long getZfsVolumeId() { return m_ZfsVolumeId; }
	public void setZfsVolumeId(long ZfsVolumeId) { m_ZfsVolumeId = ZfsVolumeId; m_dirty = true; }

	protected long m_ZfsVolumeId;

	 public static final String m_TableName = "BmrDba.BMR_ZfsUserProperty";

	 /**
	  * Column names are qualified with the table name, so c_Id is "BmrDba.BMR_ZfsUserProperty.Id".
	  */
	 public static final String c_Id = m_TableName + ".Id";
	public static final String c_Property = m_TableName + ".Property";
	public static final String c_Value = m_TableName + ".Value";
	public static final String c_ZfsFileSystemId = m_TableName + ".ZfsFileSystemId";
	public static final String c_ZfsStoragePoolId = m_TableName + ".ZfsStoragePoolId";
	public static final String c_ZfsVolumeId = m_TableName + ".ZfsVolumeId";
	 protected boolean m_idFromDB = false;
	
	/**
	 * Every setter sets this to true, and nothing in this class clears it.
	 */
	protected boolean m_dirty = false;

	// Operations
	protected int writeXml(XmlParser parser)
	{
	org.jdom.Element parent = parser.getElement();

	    org.jdom.Element elem = null;

	    // The children are written in a fixed order, but readXml matches them by name, so their
	    // order does not matter when read back in. The method always returns 0.
	    elem=parser.appendElement(parent, new String("ZfsUserProperty") );

	    parser.appendValue( elem, new String("Id"), m_Id );
	    parser.appendValue( elem, new String("Property"), m_Property );
	    parser.appendValue( elem, new String("Value"), m_Value );
	    parser.appendValue( elem, new String("ZfsFileSystemId"), m_ZfsFileSystemId );
	    parser.appendValue( elem, new String("ZfsStoragePoolId"), m_ZfsStoragePoolId );
	    parser.appendValue( elem, new String("ZfsVolumeId"), m_ZfsVolumeId );

	    return 0;
	}

	protected int readXml(org.jdom.Element  parent, XmlParser xmlParser)
	{
	org.jdom.Element elem = null;
	java.util.Iterator children = null;
	    // A null element reads nothing and still returns 0. Fields absent from the XML keep their
	    // current values, and when a child name repeats, the later value overwrites the earlier
	    // one.
	    if ( null != parent)
	    {
	children = parent.getChildren().listIterator();
	while (children.hasNext())
	{
	    elem = (org.jdom.Element) children.next();
	    if (elem.getName().equals("Id"))
	    {
	    
	    this.m_Id = xmlParser.copyNodeValueTolong(elem);
	    }
	    else if (elem.getName().equals("Property"))
	    {
	    
	    this.m_Property = xmlParser.copyNodeValueToString(elem);
	    }
	    else if (elem.getName().equals("Value"))
	    {
	    
	    this.m_Value = xmlParser.copyNodeValueToString(elem);
	    }
	    else if (elem.getName().equals("ZfsFileSystemId"))
	    {
	    
	    this.m_ZfsFileSystemId = xmlParser.copyNodeValueTolong(elem);
	    }
	    else if (elem.getName().equals("ZfsStoragePoolId"))
	    {
	    
	    this.m_ZfsStoragePoolId = xmlParser.copyNodeValueTolong(elem);
	    }
	    else if (elem.getName().equals("ZfsVolumeId"))
	    {
	    
	    this.m_ZfsVolumeId = xmlParser.copyNodeValueTolong(elem);
	    }
	    else
	    {
	// An unrecognized child is reported on stderr and skipped; it does not end the loop, so the
	// remaining children are still read.
	java.lang.System.err.println ("Unknown node type " + elem.getName());
	    }
	}
	    }
	return 0;
	}

};
