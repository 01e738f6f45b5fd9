/*
 * Stores one BmrDba.BMR_MountPoint row: location, device name, mode, owner, group and whether to
 * mount the file system. Its setters mark the object dirty. writeXml emits the seven values under
 * a MountPoint element, and readXml assigns them back by child name. The two methods stay
 * compatible only while the element names they use match.
 */
package vrts.nbu.admin.bmr.db;

public class MountPoint implements IDbId
{
	/**
	 * Each c_ constant joins this table name and a column, so c_Owner becomes
	 * "BmrDba.BMR_MountPoint.Owner".
	 */
	public static final String m_TableName = "BmrDba.BMR_MountPoint";
	public static final String c_Id = m_TableName+".Id";
	public static final String c_Location = m_TableName+".Location";
	public static final String c_DeviceName = m_TableName+".DeviceName";
	public static final String c_MpMode = m_TableName+".MpMode";
	public static final String c_Owner = m_TableName+".Owner";
	public static final String c_TheGroup = m_TableName+".TheGroup";
	public static final String c_MountFileSystem = m_TableName+".MountFileSystem";

	protected long m_Id;
	protected String m_Location;
	protected String m_DeviceName;
	protected int m_MpMode;
	protected String m_Owner;
	protected String m_TheGroup;
	protected boolean m_MountFileSystem;

	public long getId(){
		return m_Id;
	}

	/**
	 * Setters set m_dirty every time, even when the new value equals the old one.
	 */
	public void setId(long a_Id) {
		m_Id = a_Id;
		m_dirty = true;
	}

	public String getLocation(){
		return m_Location;
	}

	public void setLocation(String a_Location) {
		m_Location = a_Location;
		m_dirty = true;
	}

	public String getDeviceName(){
		return m_DeviceName;
	}

	public void setDeviceName(String a_DeviceName) {
		m_DeviceName = a_DeviceName;
		m_dirty = true;
	}

	public int getMpMode(){
		return m_MpMode;
	}

	public void setMpMode(int a_MpMode) {
		m_MpMode = a_MpMode;
		m_dirty = true;
	}

	public String getOwner(){
		return m_Owner;
	}

	public void setOwner(String a_Owner) {
		m_Owner = a_Owner;
		m_dirty = true;
	}

	public String getTheGroup(){
		return m_TheGroup;
	}

	public void setTheGroup(String a_TheGroup) {
		m_TheGroup = a_TheGroup;
		m_dirty = true;
	}

	public boolean getMountFileSystem(){
		return m_MountFileSystem;
	}

	public void setMountFileSystem(boolean a_MountFileSystem) {
		m_MountFileSystem = a_MountFileSystem;
		m_dirty = true;
	}


	/**
	 * Both flags begin false; readXml does not change m_dirty.
	 */
	protected boolean m_idFromDB = false;
	protected boolean m_dirty = false;

	/**
	 * Creates the MountPoint element under the parser's current element; MpMode is written as a
	 * plain int, and the result is always 0.
	 */
	protected int writeXml(XmlParser a_XmlParser)
	{
		int err = 0;

		org.jdom.Element elem = a_XmlParser.appendElement( a_XmlParser.getElement(),  new String( "MountPoint" ) );

		a_XmlParser.appendValue( elem, new String( "Id" ), m_Id );
		a_XmlParser.appendValue( elem, new String( "Location" ), m_Location );
		a_XmlParser.appendValue( elem, new String( "DeviceName" ), m_DeviceName );
		a_XmlParser.appendValue( elem, new String( "MpMode" ), m_MpMode );
		a_XmlParser.appendValue( elem, new String( "Owner" ), m_Owner );
		a_XmlParser.appendValue( elem, new String( "TheGroup" ), m_TheGroup );
		a_XmlParser.appendValue( elem, new String( "MountFileSystem" ), m_MountFileSystem );


		return err;
	}

	/**
	 * Expects the MountPoint element itself and returns 0 at once for a null a_Parent. Each child
	 * overwrites its field, and missing children leave values such as 0 for m_MpMode or null for
	 * m_Owner.
	 */
	protected int readXml(org.jdom.Element a_Parent, XmlParser a_XmlParser)
	{
		int err = 0;

		org.jdom.Element elem = null;
		org.jdom.IllegalDataException ex = null;

		if( null == a_Parent )
			return err;

		for( java.util.ListIterator li = a_Parent.getChildren().listIterator(); li.hasNext(); )
		{
			elem = (org.jdom.Element) li.next();

			if( elem.getName().equals("Id") )
			{
				m_Id = a_XmlParser.copyNodeValueTolong(elem);
				continue;
			}


			if( elem.getName().equals("Location") )
			{
				m_Location = a_XmlParser.copyNodeValueToString(elem);
				continue;
			}


			if( elem.getName().equals("DeviceName") )
			{
				m_DeviceName = a_XmlParser.copyNodeValueToString(elem);
				continue;
			}


			if( elem.getName().equals("MpMode") )
			{
				m_MpMode = a_XmlParser.copyNodeValueToint(elem);
				continue;
			}


			if( elem.getName().equals("Owner") )
			{
				m_Owner = a_XmlParser.copyNodeValueToString(elem);
				continue;
			}


			if( elem.getName().equals("TheGroup") )
			{
				m_TheGroup = a_XmlParser.copyNodeValueToString(elem);
				continue;
			}


			if( elem.getName().equals("MountFileSystem") )
			{
                m_MountFileSystem = a_XmlParser.copyNodeValueToboolean(elem);
				continue;
			}


			// An unknown child only produces a message on standard error, and reading continues.
			java.lang.System.err.println("Unknown node type " + elem.getName() );
		}

		return err;
	}



}
