/*
 * Holds one ZFS dataset's properties as plain fields and copies them to and from XML. writeXml
 * adds a ZfsBase element with one child per field, and readXml walks an element's children and
 * assigns each field whose name it recognises. Sizes and ids are longs and flags are booleans. Six
 * enumerated properties (mount point type, checksum, compression, ACL mode, ACL inherit, dedup)
 * are kept as int codes, turned into text on output and parsed back on input through their
 * ZFS_*_TYPE helpers. Every setter raises m_dirty, while readXml writes fields directly and leaves
 * it alone.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * A new instance starts with every number zero, every flag false and every string null, and a
 * field keeps that value when readXml finds no child for it.
 */
public class ZfsBase implements IDbId{
	/**
	 * Each c_ constant below is this table name, a dot and the field name without its m_ prefix;
	 * for example, c_Quota is "BmrDba.BMR_ZfsBase" followed by ".Quota". A new field's constant
	 * would take the same form.
	 */
	public static final String m_TableName= "BmrDba.BMR_ZfsBase";
	public static final String c_Id= "BmrDba.BMR_ZfsBase.Id";
	public static final String c_Name= "BmrDba.BMR_ZfsBase.Name";
	public static final String c_Length= "BmrDba.BMR_ZfsBase.Length";
	public static final String c_Used= "BmrDba.BMR_ZfsBase.Used";
	public static final String c_Available= "BmrDba.BMR_ZfsBase.Available";
	public static final String c_Referenced= "BmrDba.BMR_ZfsBase.Referenced";
	public static final String c_Mounted= "BmrDba.BMR_ZfsBase.Mounted";
	public static final String c_Quota= "BmrDba.BMR_ZfsBase.Quota";
	public static final String c_Reservation= "BmrDba.BMR_ZfsBase.Reservation";
	public static final String c_RecordSize= "BmrDba.BMR_ZfsBase.RecordSize";
	public static final String c_MountPoint= "BmrDba.BMR_ZfsBase.MountPoint";
	public static final String c_MountPointType= "BmrDba.BMR_ZfsBase.MountPointType";
	public static final String c_ShareNfs= "BmrDba.BMR_ZfsBase.ShareNfs";
	public static final String c_CheckSum= "BmrDba.BMR_ZfsBase.CheckSum";
	public static final String c_Compression= "BmrDba.BMR_ZfsBase.Compression";
	public static final String c_ATime= "BmrDba.BMR_ZfsBase.ATime";
	public static final String c_Devices= "BmrDba.BMR_ZfsBase.Devices";
	public static final String c_ZfsExec= "BmrDba.BMR_ZfsBase.ZfsExec";
	public static final String c_SetUid= "BmrDba.BMR_ZfsBase.SetUid";
	public static final String c_ReadOnly= "BmrDba.BMR_ZfsBase.ReadOnly";
	public static final String c_Zoned= "BmrDba.BMR_ZfsBase.Zoned";
	public static final String c_SnapDir= "BmrDba.BMR_ZfsBase.SnapDir";
	public static final String c_AclMode= "BmrDba.BMR_ZfsBase.AclMode";
	public static final String c_AclInherit= "BmrDba.BMR_ZfsBase.AclInherit";
	public static final String c_CanMount= "BmrDba.BMR_ZfsBase.CanMount";
	public static final String c_ShareISCSI= "BmrDba.BMR_ZfsBase.ShareISCSI";
	public static final String c_Xattr= "BmrDba.BMR_ZfsBase.Xattr";
	public static final String c_Vscan= "BmrDba.BMR_ZfsBase.Vscan";
	public static final String c_Utf8only= "BmrDba.BMR_ZfsBase.Utf8only";
	public static final String c_Nbmand= "BmrDba.BMR_ZfsBase.Nbmand";
	public static final String c_Dedup= "BmrDba.BMR_ZfsBase.Dedup";
	public static final String c_Mlslabel= "BmrDba.BMR_ZfsBase.Mlslabel";
	public static final String c_Sharesmb= "BmrDba.BMR_ZfsBase.Sharesmb";
	public static final String c_RestoreFileSystem= "BmrDba.BMR_ZfsBase.RestoreFileSystem";
	public static final String c_MappedFromId= "BmrDba.BMR_ZfsBase.MappedFromId";

    /**
     * The id is written and read as a plain long, and readXml may overwrite whatever setId stored
     * if the XML carries an Id child.
     */
    protected long m_Id;
    protected String m_Name;
    protected long m_Length;
    protected long m_Used;
    protected long m_Available;
    protected long m_Referenced;
    protected boolean m_Mounted;
    protected long m_Quota;
    protected long m_Reservation;
    protected int m_RecordSize;
    protected String m_MountPoint;
    /**
     * Held as an int code: writeXml emits ZFS_MOUNTPOINT_TYPE.getStringVal of it, and readXml
     * turns the text back into a code with getIntVal, so the XML carries the text form rather than
     * the number.
     */
    protected int m_MountPointType;
    protected String m_ShareNfs;
    /**
     * Like m_MountPointType, this field and m_Compression, m_AclMode, m_AclInherit and m_Dedup are
     * int codes, each converted through its own ZFS_*_TYPE helper in both writeXml and readXml.
     */
    protected int m_CheckSum;
    protected int m_Compression;
    protected boolean m_ATime;
    protected boolean m_Devices;
    protected boolean m_ZfsExec;
    protected boolean m_SetUid;
    protected boolean m_ReadOnly;
    protected boolean m_Zoned;
    protected boolean m_SnapDir;
    protected int m_AclMode;
    protected int m_AclInherit;
    /**
     * Unlike the int-coded properties around it, this is a String and is copied to and from XML as
     * plain text with no code conversion.
     */
    protected String m_CanMount;
    protected boolean m_ShareISCSI;
    protected boolean m_Xattr;
    protected boolean m_Vscan;
    protected boolean m_Utf8only;
    protected boolean m_Nbmand;
    protected int m_Dedup;
    protected String m_Mlslabel;
    protected boolean m_Sharesmb;
    protected boolean m_RestoreFileSystem;
    protected long m_MappedFromId;

	public long getId() {
		return m_Id;
	}
	/**
	 * Every setter follows this pattern: it assigns the value and then sets m_dirty to true, even
	 * when the value does not change, so calling setId(5) on an object that already holds 5 still
	 * marks it dirty.
	 */
	public void setId( long id ) {
		m_Id = id;
		m_dirty = true;
	}
	public String getName()
	{
		return m_Name;
	}
	/**
	 * Returns m_Name as is, so the result is null until setName or readXml supplies a name.
	 */
	public String toString() {
		return m_Name;
	}
	public void setName( String name ) {
		m_Name = name;
		m_dirty = true;
	}

	public long getLength()
	{
		return m_Length;
	}

	public void setLength( long length )
	{
		m_Length = length;
		m_dirty = true;
	}

	public long getUsed()
	{
		return m_Used;
	}

	public void setUsed( long used )
	{
		m_Used = used;
		m_dirty = true;
	}

	public long getAvailable()
	{
		return m_Available;
	}

	public void setAvailable( long available )
	{
		m_Available = available;
		m_dirty = true;
	}

	public long getReferenced()
	{
		return m_Referenced;
	}

	public void setReferenced( long referenced )
	{
		m_Referenced = referenced;
		m_dirty = true;
	}

	public boolean getMounted()
	{
		return m_Mounted;
	}

	public void setMounted( boolean mounted )
	{
		m_Mounted = mounted;
		m_dirty = true;
	}

	public long getQuota()
	{
		return m_Quota;
	}

	public void setQuota( long quota )
	{
		m_Quota = quota;
		m_dirty = true;
	}

	public long getReservation()
	{
		return m_Reservation;
	}

	public void setReservation( long reservation )
	{
		m_Reservation = reservation;
		m_dirty = true;
	}

	public int getRecordSize()
	{
		return m_RecordSize;
	}

	public void setRecordSize( int recordSize )
	{
		m_RecordSize = recordSize;
		m_dirty = true;
	}

	public String getMountPoint()
	{
		return m_MountPoint;
	}

	public void setMountPoint( String mountPoint )
	{
		m_MountPoint = mountPoint;
		m_dirty = true;
	}

	public int getMountPointType()
	{
		return m_MountPointType;
	}

	public void setMountPointType( int mountPointType )
	{
		m_MountPointType = mountPointType;
		m_dirty = true;
	}

	public String getShareNfs()
	{
		return m_ShareNfs;
	}

	public void setShareNfs( String shareNfs )
	{
		m_ShareNfs = shareNfs;
		m_dirty = true;
	}

	public int getCheckSum()
	{
		return m_CheckSum;
	}

	public void setCheckSum( int checkSum )
	{
		m_CheckSum = checkSum;
		m_dirty = true;
	}

	public int getCompression()
	{
		return m_Compression;
	}

	public void setCompression( int compression )
	{
		m_Compression = compression;
		m_dirty = true;
	}

	public boolean getATime()
	{
		return m_ATime;
	}

	public void setATime( boolean aTime )
	{
		m_ATime = aTime;
		m_dirty = true;
	}

	public boolean getDevices()
	{
		return m_Devices;
	}

	public void setDevices( boolean devices )
	{
		m_Devices = devices;
		m_dirty = true;
	}

	public boolean getZfsExec()
	{
		return m_ZfsExec;
	}

	public void setZfsExec( boolean zfsExec )
	{
		m_ZfsExec = zfsExec;
		m_dirty = true;
	}

	public boolean getSetUid()
	{
		return m_SetUid;
	}

	public void setSetUid( boolean setUid )
	{
		m_SetUid = setUid;
		m_dirty = true;
	}

	public boolean getReadOnly()
	{
		return m_ReadOnly;
	}

	public void setReadOnly( boolean readOnly )
	{
		m_ReadOnly = readOnly;
		m_dirty = true;
	}

	public boolean getZoned()
	{
		return m_Zoned;
	}

	public void setZoned( boolean zoned )
	{
		m_Zoned = zoned;
		m_dirty = true;
	}

	public boolean getSnapDir()
	{
		return m_SnapDir;
	}

	public void setSnapDir( boolean snapDir )
	{
		m_SnapDir = snapDir;
		m_dirty = true;
	}

	public int getAclMode()
	{
		return m_AclMode;
	}

	public void setAclMode( int aclMode )
	{
		m_AclMode = aclMode;
		m_dirty = true;
	}

	public int getAclInherit()
	{
		return m_AclInherit;
	}

	public void setAclInherit( int aclInherit )
	{
		m_AclInherit = aclInherit;
		m_dirty = true;
	}

	public String getCanMount()
	{
		return m_CanMount;
	}

	public void setCanMount( String canMount )
	{
		m_CanMount = canMount;
		m_dirty = true;
	}

	public boolean getShareISCSI()
	{
		return m_ShareISCSI;
	}

	public void setShareISCSI( boolean shareISCSI )
	{
		m_ShareISCSI = shareISCSI;
		m_dirty = true;
	}

	public boolean getXattr()
	{
		return m_Xattr;
	}

	public void setXattr( boolean xattr )
	{
		m_Xattr = xattr;
		m_dirty = true;
	}

	public boolean getVscan()
	{
		return m_Vscan;
	}

	public void setVscan( boolean vscan )
	{
		m_Vscan = vscan;
		m_dirty = true;
	}

	public boolean getUtf8only()
	{
		return m_Utf8only;
	}

	public void setUtf8only( boolean utf8only )
	{
		m_Utf8only = utf8only;
		m_dirty = true;
	}

	public boolean getNbmand()
	{
		return m_Nbmand;
	}

	public void setNbmand( boolean nbmand )
	{
		m_Nbmand = nbmand;
		m_dirty = true;
	}

	public int getDedup()
	{
		return m_Dedup;
	}

	public void setDedup( int dedup )
	{
		m_Dedup = dedup;
		m_dirty = true;
	}

	public String getMlslabel()
	{
		return m_Mlslabel;
	}

	public void setMlslabel( String mlslabel )
	{
		m_Mlslabel = mlslabel;
		m_dirty = true;
	}

	public boolean getSharesmb()
	{
		return m_Sharesmb;
	}

	public void setSharesmb( boolean sharesmb )
	{
		m_Sharesmb = sharesmb;
		m_dirty = true;
	}

	public boolean getRestoreFileSystem()
	{
		return m_RestoreFileSystem;
	}

	public void setRestoreFileSystem( boolean restoreFileSystem )
	{
		m_RestoreFileSystem = restoreFileSystem;
		m_dirty = true;
	}

	public long getMappedFromId()
	{
		return m_MappedFromId;
	}

	public void setMappedFromId( long mappedFromId )
	{
		m_MappedFromId = mappedFromId;
		m_dirty = true;
	}


    protected boolean m_idFromDB = false;
    /**
     * Starts false and is set to true by every setter. readXml assigns fields directly and leaves
     * it unchanged, so an object filled only from XML still counts as unchanged.
     */
    protected boolean m_dirty = false;

	/**
	 * Appends a new element under whatever xmlp.getElement() returns and gives it one child per
	 * field, each named after its field without the m_ prefix. Returns 0 in every case.
	 */
	protected int writeXml(XmlParser xmlp)
	{
		// The literal ZfsBase names the wrapper element; readXml never checks this name and only
		// looks at the children of the element it is given.
		Element element = xmlp.appendElement( xmlp.getElement(), new String( "ZfsBase" ) );
		xmlp.appendValue( element, new String( "Id" ), m_Id );
		xmlp.appendValue( element, new String( "Name" ), m_Name );
		xmlp.appendValue( element, new String( "Length" ), m_Length );
		xmlp.appendValue( element, new String( "Used" ), m_Used );
		xmlp.appendValue( element, new String( "Available" ), m_Available );
		xmlp.appendValue( element, new String( "Referenced" ), m_Referenced );
		xmlp.appendValue( element, new String( "Mounted" ), m_Mounted );
		xmlp.appendValue( element, new String( "Quota" ), m_Quota );
		xmlp.appendValue( element, new String( "Reservation" ), m_Reservation );
		xmlp.appendValue( element, new String( "RecordSize" ), m_RecordSize );
		xmlp.appendValue( element, new String( "MountPoint" ), m_MountPoint );
		// Enumerated codes pass through getStringVal so the child holds text, and the matching
		// branch in readXml depends on getIntVal accepting that same text.
		xmlp.appendValue( element, new String( "MountPointType" ), ZFS_MOUNTPOINT_TYPE.getStringVal(m_MountPointType) );
		xmlp.appendValue( element, new String( "ShareNfs" ), m_ShareNfs );
		xmlp.appendValue( element, new String( "CheckSum" ), ZFS_CHECKSUM_TYPE.getStringVal(m_CheckSum) );
		xmlp.appendValue( element, new String( "Compression" ), ZFS_COMPRESSION_TYPE.getStringVal(m_Compression) );
		xmlp.appendValue( element, new String( "ATime" ), m_ATime );
		xmlp.appendValue( element, new String( "Devices" ), m_Devices );
		xmlp.appendValue( element, new String( "ZfsExec" ), m_ZfsExec );
		xmlp.appendValue( element, new String( "SetUid" ), m_SetUid );
		xmlp.appendValue( element, new String( "ReadOnly" ), m_ReadOnly );
		xmlp.appendValue( element, new String( "Zoned" ), m_Zoned );
		xmlp.appendValue( element, new String( "SnapDir" ), m_SnapDir );
		xmlp.appendValue( element, new String( "AclMode" ), ZFS_ACLMODE_TYPE.getStringVal(m_AclMode) );
		xmlp.appendValue( element, new String( "AclInherit" ), ZFS_ACLINHERIT_TYPE.getStringVal(m_AclInherit) );
		xmlp.appendValue( element, new String( "CanMount" ), m_CanMount );
		xmlp.appendValue( element, new String( "ShareISCSI" ), m_ShareISCSI );
		xmlp.appendValue( element, new String( "Xattr" ), m_Xattr );
		xmlp.appendValue( element, new String( "Vscan" ), m_Vscan );
		xmlp.appendValue( element, new String( "Utf8only" ), m_Utf8only );
		xmlp.appendValue( element, new String( "Nbmand" ), m_Nbmand );
		xmlp.appendValue( element, new String( "Dedup" ), ZFS_DEDUP_TYPE.getStringVal(m_Dedup) );
		xmlp.appendValue( element, new String( "Mlslabel" ), m_Mlslabel );
		xmlp.appendValue( element, new String( "Sharesmb" ), m_Sharesmb );
		xmlp.appendValue( element, new String( "RestoreFileSystem" ), m_RestoreFileSystem );
		// The order of these children does not matter to readXml, which matches each child by its
		// name and not by its position.
		xmlp.appendValue( element, new String( "MappedFromId" ), m_MappedFromId );

		return 0;
	}

	/**
	 * Expects the ZfsBase element itself, not its parent. If the parent were passed, the only
	 * child found would be named ZfsBase, which falls to the unknown-node branch and sets nothing.
	 * The suppression covers the cast of each raw list item to Element. Returns 0 every time, even
	 * when some children were unknown.
	 */
	@SuppressWarnings("unchecked")
	protected int readXml(Element parentnode, XmlParser xmlp)
	{
		// Fields are assigned directly rather than through the setters, so loading does not change
		// m_dirty.
		Element child;

		// a null element does no harm
		if( null != parentnode )
		{
			Iterator i = parentnode.getChildren().listIterator();

			while(i.hasNext())
			{
				// JDOM's getChildren returns only element children, so text or comments between
				// elements never reach this cast.
				child =  (Element)i.next();

				// Names are tested with equals. Any new branch added to this chain
				// should compare in the same way as its neighbours.
				if( child.getName().equals("Id") )
				{
					// A repeated child overwrites the earlier value: with two Id children holding
					// 3 and then 7, m_Id ends as 7. A field with no matching child keeps the value
					// it had before the call.
					m_Id = xmlp.copyNodeValueTolong(child);
				}
				else if( child.getName().equals("Name") )
				{
					m_Name = xmlp.copyNodeValueToString(child);
				}
				else if( child.getName().equals("Length") )
				{
					m_Length = xmlp.copyNodeValueTolong(child);
				}
				else if( child.getName().equals("Used") )
				{
					m_Used = xmlp.copyNodeValueTolong(child);
				}
				else if( child.getName().equals("Available") )
				{
					m_Available = xmlp.copyNodeValueTolong(child);
				}
				else if( child.getName().equals("Referenced") )
				{
					m_Referenced = xmlp.copyNodeValueTolong(child);
				}
				else if( child.getName().equals("Mounted") )
				{
					m_Mounted = xmlp.copyNodeValueToboolean(child);
				}
				else if( child.getName().equals("Quota") )
				{
					m_Quota = xmlp.copyNodeValueTolong(child);
				}
				else if( child.getName().equals("Reservation") )
				{
					m_Reservation = xmlp.copyNodeValueTolong(child);
				}
				else if( child.getName().equals("RecordSize") )
				{
					m_RecordSize = xmlp.copyNodeValueToint(child);
				}
				else if( child.getName().equals("MountPoint") )
				{
					m_MountPoint = xmlp.copyNodeValueToString(child);
				}
				else if( child.getName().equals("MountPointType") )
				{
					// This reverses the getStringVal conversion in writeXml: the child's text is
					// read as a String and mapped back to an int code by the matching helper.
					m_MountPointType = ZFS_MOUNTPOINT_TYPE.getIntVal( xmlp.copyNodeValueToString(child) );
				}
				else if( child.getName().equals("ShareNfs") )
				{
					m_ShareNfs = xmlp.copyNodeValueToString(child);
				}
				else if( child.getName().equals("CheckSum") )
				{
					m_CheckSum = ZFS_CHECKSUM_TYPE.getIntVal( xmlp.copyNodeValueToString(child) );
				}
				else if( child.getName().equals("Compression") )
				{
					m_Compression = ZFS_COMPRESSION_TYPE.getIntVal( xmlp.copyNodeValueToString(child) );
				}
				else if( child.getName().equals("ATime") )
				{
					m_ATime = xmlp.copyNodeValueToboolean(child);
				}
				else if( child.getName().equals("Devices") )
				{
					m_Devices = xmlp.copyNodeValueToboolean(child);
				}
				else if( child.getName().equals("ZfsExec") )
				{
					m_ZfsExec = xmlp.copyNodeValueToboolean(child);
				}
				else if( child.getName().equals("SetUid") )
				{
					m_SetUid = xmlp.copyNodeValueToboolean(child);
				}
				else if( child.getName().equals("ReadOnly") )
				{
					m_ReadOnly = xmlp.copyNodeValueToboolean(child);
				}
				else if( child.getName().equals("Zoned") )
				{
					m_Zoned = xmlp.copyNodeValueToboolean(child);
				}
				else if( child.getName().equals("SnapDir") )
				{
					m_SnapDir = xmlp.copyNodeValueToboolean(child);
				}
				else if( child.getName().equals("AclMode") )
				{
					m_AclMode = ZFS_ACLMODE_TYPE.getIntVal( xmlp.copyNodeValueToString(child) );
				}
				else if( child.getName().equals("AclInherit") )
				{
					m_AclInherit = ZFS_ACLINHERIT_TYPE.getIntVal( xmlp.copyNodeValueToString(child) );
				}
				else if( child.getName().equals("CanMount") )
				{
					m_CanMount = xmlp.copyNodeValueToString(child);
				}
				else if( child.getName().equals("ShareISCSI") )
				{
					m_ShareISCSI = xmlp.copyNodeValueToboolean(child);
				}
				else if( child.getName().equals("Xattr") )
				{
					m_Xattr = xmlp.copyNodeValueToboolean(child);
				}
				else if( child.getName().equals("Vscan") )
				{
					m_Vscan = xmlp.copyNodeValueToboolean(child);
				}
				else if( child.getName().equals("Utf8only") )
				{
					m_Utf8only = xmlp.copyNodeValueToboolean(child);
				}
				else if( child.getName().equals("Nbmand") )
				{
					m_Nbmand = xmlp.copyNodeValueToboolean(child);
				}
				else if( child.getName().equals("Dedup") )
				{
					m_Dedup = ZFS_DEDUP_TYPE.getIntVal( xmlp.copyNodeValueToString(child) );
				}
				else if( child.getName().equals("Mlslabel") )
				{
					m_Mlslabel = xmlp.copyNodeValueToString(child);
				}
				else if( child.getName().equals("Sharesmb") )
				{
					m_Sharesmb = xmlp.copyNodeValueToboolean(child);
				}
				else if( child.getName().equals("RestoreFileSystem") )
				{
					m_RestoreFileSystem = xmlp.copyNodeValueToboolean(child);
				}
				else if( child.getName().equals("MappedFromId") )
				{
					m_MappedFromId = xmlp.copyNodeValueTolong(child);
				}
				else
				{
					// An unrecognised name, including a case variant such as "id", is only
					// reported on standard error. The loop then goes on with the next child, and
					// no field is changed.
					java.lang.System.err.println("Unknown node type " + child.getName() );
				}
			}
		}

		return 0;
	}

}
