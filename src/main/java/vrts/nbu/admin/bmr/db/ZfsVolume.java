/*
 * Holds one row of the ZFS volume table and converts it to and from XML. The row has a name, size,
 * reservation, checksum, compression and dedup settings, read-only and iSCSI-share flags, the
 * owning storage pool id and a mapped-from id. Setters mark m_dirty, while readXml writes the
 * fields directly and leaves that flag alone. The three enumerated settings are kept as ints in
 * memory but travel through XML as strings. ZFS_CHECKSUM_TYPE, ZFS_COMPRESSION_TYPE and
 * ZFS_DEDUP_TYPE convert them in both directions, so a value survives a round trip only if its
 * type class maps it both ways.
 */
package vrts.nbu.admin.bmr.db;

/**
	Represents values stored in the table BmrDba.BMR_ZfsVolume.
**/
public class ZfsVolume
implements IDbId
{
	@Override
	public long getId() { return m_Id; }
	@Override
    
	public void setId(long Id) { m_Id = Id; m_dirty = true; }

	protected long m_Id;
	public String getName() { return m_Name; }
	
	@Override
	public String toString() { return  m_Name; }

	public void setName(String Name) { m_Name = Name; m_dirty = true; }

	protected String m_Name;
	public long getLength() { return m_Length; }
	public void setLength(long Length) { m_Length = Length; m_dirty = true; }

	protected long m_Length;
	public long getReservation() { return m_Reservation; }
	public void setReservation(long Reservation) { m_Reservation = Reservation; m_dirty = true; }

	protected long m_Reservation;
	public int getCheckSum() { return m_CheckSum; }
	public void setCheckSum(int CheckSum) { m_CheckSum = CheckSum; m_dirty = true; }

	protected int m_CheckSum;
	public int getCompression() { return m_Compression; }
	public void setCompression(int Compression) { m_Compression = Compression; m_dirty = true; }

	protected int m_Compression;
	public boolean getReadOnly() { return m_ReadOnly; }
	public void setReadOnly(boolean ReadOnly) { m_ReadOnly = ReadOnly; m_dirty = true; }

	protected boolean m_ReadOnly;
	public boolean getShareISCSI() { return m_ShareISCSI; }
	public void setShareISCSI(boolean ShareISCSI) { m_ShareISCSI = ShareISCSI; m_dirty = true; }

	protected boolean m_ShareISCSI;
	public int getDedup() { return m_Dedup; }
	public void setDedup(int Dedup) { m_Dedup = Dedup; m_dirty = true; }

	protected int m_Dedup;
	public long getZfsStoragePoolId() { return m_ZfsStoragePoolId; }
	public void setZfsStoragePoolId(long ZfsStoragePoolId) { m_ZfsStoragePoolId = ZfsStoragePoolId; m_dirty = true; }

	protected long m_ZfsStoragePoolId;
	public long getMappedFromId() { return m_MappedFromId; }
	public void setMappedFromId(long MappedFromId) { m_MappedFromId = MappedFromId; m_dirty = true; }

	protected long m_MappedFromId;

	 public static final String m_TableName = "BmrDba.BMR_ZfsVolume";

	 /**
	  * Qualified column names, for example c_Name is "BmrDba.BMR_ZfsVolume.Name".
	  */
	 public static final String c_Id = m_TableName + ".Id";
	public static final String c_Name = m_TableName + ".Name";
	public static final String c_Length = m_TableName + ".Length";
	public static final String c_Reservation = m_TableName + ".Reservation";
	public static final String c_CheckSum = m_TableName + ".CheckSum";
	public static final String c_Compression = m_TableName + ".Compression";
	public static final String c_ReadOnly = m_TableName + ".ReadOnly";
	public static final String c_ShareISCSI = m_TableName + ".ShareISCSI";
	public static final String c_Dedup = m_TableName + ".Dedup";
	public static final String c_ZfsStoragePoolId = m_TableName + ".ZfsStoragePoolId";
	public static final String c_MappedFromId = m_TableName + ".MappedFromId";
	 protected boolean m_idFromDB = false;
	
	/**
	 * Becomes true after any setter call. Nothing here resets it, and readXml does not set it.
	 */
	protected boolean m_dirty = false;

	// Operations
	 
	
	protected int writeXml(XmlParser parser)
	{
	org.jdom.Element parent = parser.getElement();

	    org.jdom.Element elem = null;

	    // Adds one ZfsVolume child under the parser's current element, with one sub-element per
	    // field. The method always returns 0.
	    elem=parser.appendElement(parent, new String("ZfsVolume") );

	    parser.appendValue( elem, new String("Id"), m_Id );
	    parser.appendValue( elem, new String("Name"), m_Name );
	    parser.appendValue( elem, new String("Length"), m_Length );
	    parser.appendValue( elem, new String("Reservation"), m_Reservation );
	    // CheckSum, Compression and Dedup are written as the string forms from their type classes,
	    // not as raw ints. readXml reverses this with getIntVal.
	    parser.appendValue( elem, new String("CheckSum"), ZFS_CHECKSUM_TYPE.getStringVal( m_CheckSum) );
	    parser.appendValue( elem, new String("Compression"), ZFS_COMPRESSION_TYPE.getStringVal( m_Compression) );
	    parser.appendValue( elem, new String("ReadOnly"), m_ReadOnly );
	    parser.appendValue( elem, new String("ShareISCSI"), m_ShareISCSI );
	    parser.appendValue( elem, new String("Dedup"), ZFS_DEDUP_TYPE.getStringVal( m_Dedup) );
	    parser.appendValue( elem, new String("ZfsStoragePoolId"), m_ZfsStoragePoolId );
	    parser.appendValue( elem, new String("MappedFromId"), m_MappedFromId );

	    return 0;
	}

	protected int readXml(org.jdom.Element  parent, XmlParser xmlParser)
	{
	org.jdom.Element elem = null;
	java.util.Iterator children = null;
	    // With a null element nothing is read. Children may arrive in any order, a missing child
	    // leaves its field unchanged, and a repeated name keeps the last value.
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
	    else if (elem.getName().equals("Name"))
	    {
	    
	    this.m_Name = xmlParser.copyNodeValueToString(elem);
	    }
	    else if (elem.getName().equals("Length"))
	    {
	    
	    this.m_Length = xmlParser.copyNodeValueTolong(elem);
	    }
	    else if (elem.getName().equals("Reservation"))
	    {
	    
	    this.m_Reservation = xmlParser.copyNodeValueTolong(elem);
	    }
	    else if (elem.getName().equals("CheckSum"))
	    {
	    
	    // The child is read as text and then mapped back to its int code, mirroring the conversion
	    // in writeXml. Compression and Dedup are handled the same way below.
	    this.m_CheckSum = ZFS_CHECKSUM_TYPE.getIntVal(xmlParser.copyNodeValueToString(elem));
	    }
	    else if (elem.getName().equals("Compression"))
	    {
	    
	    this.m_Compression = ZFS_COMPRESSION_TYPE.getIntVal(xmlParser.copyNodeValueToString(elem));
	    }
	    else if (elem.getName().equals("ReadOnly"))
	    {
	    
	    this.m_ReadOnly = xmlParser.copyNodeValueToboolean(elem);
	    }
	    else if (elem.getName().equals("ShareISCSI"))
	    {
	    
	    this.m_ShareISCSI = xmlParser.copyNodeValueToboolean(elem);
	    }
	    else if (elem.getName().equals("Dedup"))
	    {
	    
	    this.m_Dedup = ZFS_DEDUP_TYPE.getIntVal(xmlParser.copyNodeValueToString(elem));
	    }
	    else if (elem.getName().equals("ZfsStoragePoolId"))
	    {
	    
	    this.m_ZfsStoragePoolId = xmlParser.copyNodeValueTolong(elem);
	    }
	    else if (elem.getName().equals("MappedFromId"))
	    {
	    
	    this.m_MappedFromId = xmlParser.copyNodeValueTolong(elem);
	    }
	    else
	    {
	// Unknown children are logged to stderr and ignored, so extra elements do not stop the
	// remaining fields from loading.
	java.lang.System.err.println ("Unknown node type " + elem.getName());
	    }
	}
	    }
	return 0;
	}

};
