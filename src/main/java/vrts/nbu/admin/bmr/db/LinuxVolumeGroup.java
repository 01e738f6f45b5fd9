/*
 * Holds the attributes of one BmrDba.BMR_LinuxVolumeGroup row in memory. The c_ constants give the
 * table-qualified column names, and the object can be written to and read from XML. Setters change
 * a field and raise m_dirty, but readXml assigns fields directly and leaves m_dirty as it was.
 * writeXml emits every field as a child of a single LinuxVolumeGroup element, including the Id,
 * Name, MappedFromId and VolumeInfoId fields inherited from DiskGroup. readXml matches those
 * children back to fields by element name.
 */
package vrts.nbu.admin.bmr.db;

public class LinuxVolumeGroup extends DiskGroup implements IDbId
{
	/**
	 * Schema-qualified table name; each c_ constant below adds a column to it, so c_Uuid is
	 * "BmrDba.BMR_LinuxVolumeGroup.Uuid".
	 */
	public static final String m_TableName = "BmrDba.BMR_LinuxVolumeGroup";
	public static final String c_Uuid = m_TableName+".Uuid";
	public static final String c_Number = m_TableName+".Number";
	public static final String c_Length = m_TableName+".Length";
	public static final String c_Writeable = m_TableName+".Writeable";
	public static final String c_Available = m_TableName+".Available";
	public static final String c_AutoBackup = m_TableName+".AutoBackup";
	public static final String c_MaxPhysicalVolumes = m_TableName+".MaxPhysicalVolumes";
	public static final String c_MaxLogicalVolumes = m_TableName+".MaxLogicalVolumes";
	public static final String c_PhysicalExtentSize = m_TableName+".PhysicalExtentSize";
	public static final String c_AllocatedPhysicalExtents = m_TableName+".AllocatedPhysicalExtents";
	public static final String c_AvailablePhysicalExtents = m_TableName+".AvailablePhysicalExtents";
	public static final String c_Major = m_TableName+".Major";
	public static final String c_Minor = m_TableName+".Minor";
	/**
	 * c_Id through c_VolumeInfoId name this table's columns for the inherited Id, Name,
	 * MappedFromId and VolumeInfoId fields.
	 */
	public static final String c_Id = m_TableName+".Id";
	public static final String c_Name = m_TableName+".Name";
	public static final String c_MappedFromId = m_TableName+".MappedFromId";
	public static final String c_VolumeInfoId = m_TableName+".VolumeInfoId";

	/**
	 * The fields match the c_ columns one to one; primitives start at 0 or false and m_Uuid at
	 * null until they are set or read from XML.
	 */
	protected String m_Uuid;
	protected int m_Number;
	protected long m_Length;
	protected boolean m_Writeable;
	protected boolean m_Available;
	protected boolean m_AutoBackup;
	protected int m_MaxPhysicalVolumes;
	protected int m_MaxLogicalVolumes;
	protected int m_PhysicalExtentSize;
	protected int m_AllocatedPhysicalExtents;
	protected int m_AvailablePhysicalExtents;
	protected int m_Major;
	protected int m_Minor;

	public String getUuid(){
		return m_Uuid;
	}

	/**
	 * Like every setter here, stores the value and marks the object dirty even when the new value
	 * equals the old one; null is stored as is.
	 */
	public void setUuid(String a_Uuid) {
		m_Uuid = a_Uuid;
		m_dirty = true;
	}

	public int getNumber(){
		return m_Number;
	}

	public void setNumber(int a_Number) {
		m_Number = a_Number;
		m_dirty = true;
	}

	public long getLength(){
		return m_Length;
	}

	public void setLength(long a_Length) {
		m_Length = a_Length;
		m_dirty = true;
	}

	public boolean getWriteable(){
		return m_Writeable;
	}

	public void setWriteable(boolean a_Writeable) {
		m_Writeable = a_Writeable;
		m_dirty = true;
	}

	public boolean getAvailable(){
		return m_Available;
	}

	public void setAvailable(boolean a_Available) {
		m_Available = a_Available;
		m_dirty = true;
	}

	public boolean getAutoBackup(){
		return m_AutoBackup;
	}

	public void setAutoBackup(boolean a_AutoBackup) {
		m_AutoBackup = a_AutoBackup;
		m_dirty = true;
	}

	public int getMaxPhysicalVolumes(){
		return m_MaxPhysicalVolumes;
	}

	public void setMaxPhysicalVolumes(int a_MaxPhysicalVolumes) {
		m_MaxPhysicalVolumes = a_MaxPhysicalVolumes;
		m_dirty = true;
	}

	public int getMaxLogicalVolumes(){
		return m_MaxLogicalVolumes;
	}

	public void setMaxLogicalVolumes(int a_MaxLogicalVolumes) {
		m_MaxLogicalVolumes = a_MaxLogicalVolumes;
		m_dirty = true;
	}

	public int getPhysicalExtentSize(){
		return m_PhysicalExtentSize;
	}

	public void setPhysicalExtentSize(int a_PhysicalExtentSize) {
		m_PhysicalExtentSize = a_PhysicalExtentSize;
		m_dirty = true;
	}

	public int getAllocatedPhysicalExtents(){
		return m_AllocatedPhysicalExtents;
	}

	public void setAllocatedPhysicalExtents(int a_AllocatedPhysicalExtents) {
		m_AllocatedPhysicalExtents = a_AllocatedPhysicalExtents;
		m_dirty = true;
	}

	public int getAvailablePhysicalExtents(){
		return m_AvailablePhysicalExtents;
	}

	public void setAvailablePhysicalExtents(int a_AvailablePhysicalExtents) {
		m_AvailablePhysicalExtents = a_AvailablePhysicalExtents;
		m_dirty = true;
	}

	public int getMajor(){
		return m_Major;
	}

	public void setMajor(int a_Major) {
		m_Major = a_Major;
		m_dirty = true;
	}

	public int getMinor(){
		return m_Minor;
	}

	public void setMinor(int a_Minor) {
		m_Minor = a_Minor;
		m_dirty = true;
	}


	/**
	 * Both flags start false; m_dirty turns true on the first setter call and nothing in this
	 * class clears it.
	 */
	protected boolean m_idFromDB = false;
	protected boolean m_dirty = false;

	/**
	 * Appends a LinuxVolumeGroup element and fills it with one child per field in a fixed order,
	 * 17 in all; the return value is always 0.
	 */
	protected int writeXml(XmlParser a_XmlParser)
	{
		int err = 0;

		// The new element is attached to whatever a_XmlParser.getElement() returns at call time,
		// so the parser must already sit on the intended parent.
		org.jdom.Element elem = a_XmlParser.appendElement( a_XmlParser.getElement(),  new String( "LinuxVolumeGroup" ) );

		a_XmlParser.appendValue( elem, new String( "Uuid" ), m_Uuid );
		a_XmlParser.appendValue( elem, new String( "Number" ), m_Number );
		a_XmlParser.appendValue( elem, new String( "Length" ), m_Length );
		a_XmlParser.appendValue( elem, new String( "Writeable" ), m_Writeable );
		a_XmlParser.appendValue( elem, new String( "Available" ), m_Available );
		a_XmlParser.appendValue( elem, new String( "AutoBackup" ), m_AutoBackup );
		a_XmlParser.appendValue( elem, new String( "MaxPhysicalVolumes" ), m_MaxPhysicalVolumes );
		a_XmlParser.appendValue( elem, new String( "MaxLogicalVolumes" ), m_MaxLogicalVolumes );
		a_XmlParser.appendValue( elem, new String( "PhysicalExtentSize" ), m_PhysicalExtentSize );
		a_XmlParser.appendValue( elem, new String( "AllocatedPhysicalExtents" ), m_AllocatedPhysicalExtents );
		a_XmlParser.appendValue( elem, new String( "AvailablePhysicalExtents" ), m_AvailablePhysicalExtents );
		a_XmlParser.appendValue( elem, new String( "Major" ), m_Major );
		a_XmlParser.appendValue( elem, new String( "Minor" ), m_Minor );
		// The inherited identity fields are written last, after the volume-group values.
		a_XmlParser.appendValue( elem, new String( "Id" ), m_Id );
		a_XmlParser.appendValue( elem, new String( "Name" ), m_Name );
		a_XmlParser.appendValue( elem, new String( "MappedFromId" ), m_MappedFromId );
		a_XmlParser.appendValue( elem, new String( "VolumeInfoId" ), m_VolumeInfoId );


		return err;
	}

	/**
	 * Reads from the children of a_Parent, which is the LinuxVolumeGroup element itself rather
	 * than its container; child order does not matter because each child is matched by name.
	 */
	protected int readXml(org.jdom.Element a_Parent, XmlParser a_XmlParser)
	{
		int err = 0;

		org.jdom.Element elem = null;
		org.jdom.IllegalDataException ex = null;

		// A null parent returns 0 and leaves every field untouched.
		if( null == a_Parent )
			return err;

		// A field with no matching child keeps its current value, and if a name appears twice the
		// later child wins: children Number=3 then Number=5 leave m_Number at 5.
		for( java.util.ListIterator li = a_Parent.getChildren().listIterator(); li.hasNext(); )
		{
			elem = (org.jdom.Element) li.next();

			if( elem.getName().equals("Uuid") )
			{
				// Direct assignment bypasses the setters, so an object filled from XML is not
				// marked dirty.
				m_Uuid = a_XmlParser.copyNodeValueToString(elem);
				continue;
			}


			if( elem.getName().equals("Number") )
			{
				m_Number = a_XmlParser.copyNodeValueToint(elem);
				continue;
			}


			if( elem.getName().equals("Length") )
			{
				m_Length = a_XmlParser.copyNodeValueTolong(elem);
				continue;
			}


			if( elem.getName().equals("Writeable") )
			{
				m_Writeable = a_XmlParser.copyNodeValueToboolean(elem);
				continue;
			}


			if( elem.getName().equals("Available") )
			{
				m_Available = a_XmlParser.copyNodeValueToboolean(elem);
				continue;
			}


			if( elem.getName().equals("AutoBackup") )
			{
				m_AutoBackup = a_XmlParser.copyNodeValueToboolean(elem);
				continue;
			}


			if( elem.getName().equals("MaxPhysicalVolumes") )
			{
				m_MaxPhysicalVolumes = a_XmlParser.copyNodeValueToint(elem);
				continue;
			}


			if( elem.getName().equals("MaxLogicalVolumes") )
			{
				m_MaxLogicalVolumes = a_XmlParser.copyNodeValueToint(elem);
				continue;
			}


			if( elem.getName().equals("PhysicalExtentSize") )
			{
				m_PhysicalExtentSize = a_XmlParser.copyNodeValueToint(elem);
				continue;
			}


			if( elem.getName().equals("AllocatedPhysicalExtents") )
			{
				m_AllocatedPhysicalExtents = a_XmlParser.copyNodeValueToint(elem);
				continue;
			}


			if( elem.getName().equals("AvailablePhysicalExtents") )
			{
				m_AvailablePhysicalExtents = a_XmlParser.copyNodeValueToint(elem);
				continue;
			}


			if( elem.getName().equals("Major") )
			{
				m_Major = a_XmlParser.copyNodeValueToint(elem);
				continue;
			}


			if( elem.getName().equals("Minor") )
			{
				m_Minor = a_XmlParser.copyNodeValueToint(elem);
				continue;
			}


			if( elem.getName().equals("Id") )
			{
				m_Id = a_XmlParser.copyNodeValueTolong(elem);
				continue;
			}


			if( elem.getName().equals("Name") )
			{
				m_Name = a_XmlParser.copyNodeValueToString(elem);
				continue;
			}


			if( elem.getName().equals("MappedFromId") )
			{
				m_MappedFromId = a_XmlParser.copyNodeValueTolong(elem);
				continue;
			}


			if( elem.getName().equals("VolumeInfoId") )
			{
				m_VolumeInfoId = a_XmlParser.copyNodeValueTolong(elem);
				continue;
			}


			// Unrecognized children are reported on standard error and skipped; the loop continues
			// and the method still returns 0.
			java.lang.System.err.println("Unknown node type " + elem.getName() );
		}

		return err;
	}



}
