/*
 * Maps one row of the BmrDba.BMR_VxvmPlex table onto a Plex subclass and converts it to and from
 * XML through XmlParser. The c_ constants give the qualified column names, the m_ fields hold the
 * row values, and each setter marks the object dirty. writeXml appends one VxvmPlex element with a
 * child per value, and readXml walks the children of such an element and assigns each field whose
 * tag it recognises, so the two methods must keep using the same tag names. Id, Name, Layout,
 * Type, StripeWidth and Columns are written and read through inherited fields rather than fields
 * declared in this class.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class VxvmPlex extends Plex implements IDbId
{
	/**
	 * Every column constant below is this name plus a dot and the column, so c_Rid is
	 * BmrDba.BMR_VxvmPlex.Rid; changing the table name changes all of them at once.
	 */
	public static final String m_TableName = "BmrDba.BMR_VxvmPlex";

	//Column names
	public static final String c_Rid				= m_TableName + ".Rid";
	public static final String c_Util0			= m_TableName + ".Util0";
	public static final String c_Util1			= m_TableName + ".Util1";
	public static final String c_Util2			= m_TableName + ".Util2";
	public static final String c_Pcomment	= m_TableName + ".Pcomment";
	public static final String c_VName			= m_TableName + ".VName";
	public static final String c_State			= m_TableName + ".State";
	public static final String c_VolRid			= m_TableName + ".VolRid";
	public static final String c_LogSdRid		= m_TableName + ".LogSdRid";
	public static final String c_UpdateTid			= m_TableName + ".UpdateTid";
	public static final String c_DetachTid		= m_TableName + ".DetachTid";
	public static final String c_PFlag			= m_TableName + ".PFlag";
	public static final String c_LogSd		= m_TableName + ".LogSd";
	public static final String c_SnapRid																		= m_TableName + ".SnapRid";
	public static final String c_DcoPlexRid																	= m_TableName + ".DcoPlexRid";
	public static final String c_Guid																				= m_TableName + ".Guid";
	public static final String c_MapGuid																		= m_TableName + ".MapGuid";
	/**
	 * Id through Columns name columns whose values live in inherited fields, not in the members
	 * declared below; readXml parses Id as a long, Name as a string and StripeWidth and Columns as
	 * ints.
	 */
	public static final String c_Id																					= m_TableName + ".Id";
	public static final String c_Name																				= m_TableName + ".Name";
	public static final String c_Layout																			= m_TableName + ".Layout";
	public static final String c_Type																				= m_TableName + ".Type";
	public static final String c_StripeWidth																= m_TableName + ".StripeWidth";
	public static final String c_Columns																		= m_TableName + ".Columns";
	public static final String c_VxvmVolumeId																= m_TableName + ".VxvmVolumeId";

	//Member variables
	protected String m_Rid;
	protected String m_Util0;
	protected String m_Util1;
	protected String m_Util2;
	protected String m_Pcomment;
	protected String m_VName;
	protected String m_State;
	protected String m_VolRid;
	protected String m_LogSdRid;
	protected String m_UpdateTid;
	protected String m_DetachTid;
	/**
	 * PFlag is the only numeric value among the plex-specific fields besides VxvmVolumeId;
	 * writeXml passes it as a long and readXml parses it with copyNodeValueTolong.
	 */
	protected long  m_PFlag;
	protected String m_LogSd;
	protected String m_SnapRid;
	protected String m_DcoPlexRid;
	protected String m_Guid;
	protected String m_MapGuid;

	/**
	 * Kept apart from the other row values and handled last in both writeXml and readXml, where it
	 * is read back with copyNodeValueTolong.
	 */
	protected long  m_VxvmVolumeId;

	// Member functions
	public String getRid() { return m_Rid;	}
	/**
	 * Like every setter in this class, this sets m_dirty on each call, even when the new value
	 * equals the old one, while the getters never touch it.
	 */
	public void setRid(String value) {
		m_Rid = value;
		m_dirty = true;
	}

	public String getUtil0() { return m_Util0;	}
	public void setUtil0(String value) {
		m_Util0 = value;
		m_dirty = true;
	}

	public String getUtil1() { return m_Util1;	}
	public void setUtil1(String value) {
		m_Util1 = value;
		m_dirty = true;
	}

	public String getUtil2() { return m_Util2;	}
	public void setUtil2(String value) {
		m_Util2 = value;
		m_dirty = true;
	}

	public String getPcomment() { return m_Pcomment;	}
	public void setPcomment(String value) {
		m_Pcomment = value;
		m_dirty = true;
	}

	public String getVName() { return m_VName;	}
	public void setVName(String value) {
		m_VName = value;
		m_dirty = true;
	}

	public String getState() { return m_State;	}
	public void setState(String value) {
		m_State = value;
		m_dirty = true;
	}

	public String getVolRid() { return m_VolRid;	}
	public void setVolRid(String value) {
		m_VolRid = value;
		m_dirty = true;
	}

	public String getLogSdRid() { return m_LogSdRid;	}
	public void setLogSdRid(String value) {
		m_LogSdRid = value;
		m_dirty = true;
	}

	public String getUpdateTid() { return m_UpdateTid;	}
	public void setUpdateTid(String value) {
		m_UpdateTid = value;
		m_dirty = true;
	}

	public String getDetachTid() { return m_DetachTid;	}
	public void setDetachTid(String value) {
		m_DetachTid = value;
		m_dirty = true;
	}

	public long getPFlag() { return m_PFlag;	}
	public void setPFlag(long value) {
		m_PFlag = value;
		m_dirty = true;
	}

	public String getLogSd() { return m_LogSd;	}
	public void setLogSd(String value) {
		m_LogSd = value;
		m_dirty = true;
	}

	public String getSnapRid() { return m_SnapRid;	}
	public void setSnapRid(String value) {
		m_SnapRid = value;
		m_dirty = true;
	}

	public String getDcoPlexRid() { return m_DcoPlexRid;	}
	public void setDcoPlexRid(String value) {
		m_DcoPlexRid = value;
		m_dirty = true;
	}

	public String getGuid() { return m_Guid;	}
	public void setGuid(String value) {
		m_Guid = value;
		m_dirty = true;
	}

	public String getMapGuid() { return m_MapGuid;	}
	public void setMapGuid(String value) {
		m_MapGuid = value;
		m_dirty = true;
	}

	public long getVxvmVolumeId() { return m_VxvmVolumeId;	}
	public void setVxvmVolumeId(long value) {
		m_VxvmVolumeId = value;
		m_dirty = true;
	}

	// Utility members
	protected boolean  m_idFromDB = false;
	/**
	 * Only the setters set m_dirty; readXml assigns the fields directly, so an object filled from
	 * XML keeps m_dirty false until a setter is called.
	 */
	protected boolean  m_dirty = false;

	//	Output this class over the given parser
	protected int writeXml(XmlParser parser)
	{
		//Add the section header
		Element root = parser.getElement();
		// Appends a new VxvmPlex child under the parser's current element; every value below
		// becomes a child of this new element, not of root.
		Element e = parser.appendElement( root, new String( "VxvmPlex" ));

		//Add the data
		parser.appendValue( e, new String("Rid"), m_Rid);
		// Tags are written in column order, but readXml matches by tag name, so the order of
		// children does not matter when reading back.
		parser.appendValue( e, new String("Util0"), m_Util0);
		parser.appendValue( e, new String("Util1"), m_Util1);
		parser.appendValue( e, new String("Util2"), m_Util2);
		parser.appendValue( e, new String("Pcomment"), m_Pcomment);
		parser.appendValue( e, new String("VName"), m_VName);
		parser.appendValue( e, new String("State"), m_State);
		parser.appendValue( e, new String("VolRid"), m_VolRid);
		parser.appendValue( e, new String("LogSdRid"), m_LogSdRid);
		parser.appendValue( e, new String("UpdateTid"), m_UpdateTid);
		parser.appendValue( e, new String("DetachTid"), m_DetachTid);
		parser.appendValue( e, new String("PFlag"), m_PFlag);
		parser.appendValue( e, new String("LogSd"), m_LogSd);
		parser.appendValue( e, new String("SnapRid"), m_SnapRid);
		parser.appendValue( e, new String("DcoPlexRid"), m_DcoPlexRid);
		parser.appendValue( e, new String("Guid"), m_Guid);
		parser.appendValue( e, new String("MapGuid"), m_MapGuid);
		parser.appendValue( e, new String("Id"), m_Id);
		parser.appendValue( e, new String("Name"), m_Name);
		// Layout and Type are held as numeric codes but written as their names through
		// VOLUME_LAYOUT and PLEX_TYPE; readXml maps the names back with getIntVal, so both lookups
		// must agree for a value to survive a write and read.
		parser.appendValue( e, new String("Layout"), VOLUME_LAYOUT.getStringVal(m_Layout));
		parser.appendValue( e, new String("Type"), PLEX_TYPE.getStringVal(m_Type));
		parser.appendValue( e, new String("StripeWidth"), m_StripeWidth);
		parser.appendValue( e, new String("Columns"), m_Columns);

		parser.appendValue( e, new String("VxvmVolumeId"), m_VxvmVolumeId);
		// Always returns 0; no failure is reported through the return value.
		return 0;
	}

	// Read this class from the given xml Element
	protected int readXml(Element e, XmlParser parser)
	{
		Element section = null;
		Object item = null;

		// A null element is accepted and leaves every field as it was, and the method still
		// returns 0.
		if( null != e)
		{
			//Walk through the child nodes and pull out the values
			for( Iterator iter = e.getChildren().listIterator(); iter.hasNext() ; )
			{
				// Each child is matched by exact, case-sensitive tag name; if a tag appears twice
				// the later value overwrites the earlier one, and a tag that is absent leaves its
				// field at its previous value.
				section = (Element)iter.next();

				//Collect all the pertinant information
				if( section.getName().equals("Rid"))
					m_Rid	= parser.copyNodeValueToString( section );
				else if( section.getName().equals("Util0"))
					m_Util0	= parser.copyNodeValueToString( section );
				else if( section.getName().equals("Util1"))
					m_Util1	= parser.copyNodeValueToString( section );
				else if( section.getName().equals("Util2"))
					m_Util2	= parser.copyNodeValueToString( section );
				else if( section.getName().equals("Pcomment"))
					m_Pcomment	= parser.copyNodeValueToString( section );
				else if( section.getName().equals("VName"))
					m_VName	= parser.copyNodeValueToString( section );
				else if( section.getName().equals("State"))
					m_State	= parser.copyNodeValueToString( section );
				else if( section.getName().equals("VolRid"))
					m_VolRid	= parser.copyNodeValueToString( section );
				else if( section.getName().equals("LogSdRid"))
					m_LogSdRid	= parser.copyNodeValueToString( section );
				else if( section.getName().equals("UpdateTid"))
					m_UpdateTid	= parser.copyNodeValueToString( section );
				else if( section.getName().equals("DetachTid"))
					m_DetachTid	= parser.copyNodeValueToString( section );
				else if( section.getName().equals("PFlag"))
					m_PFlag	= parser.copyNodeValueTolong( section );
				else if( section.getName().equals("LogSd"))
					m_LogSd	= parser.copyNodeValueToString( section );
				else if( section.getName().equals("SnapRid"))
					m_SnapRid	= parser.copyNodeValueToString( section );
				else if( section.getName().equals("DcoPlexRid"))
					m_DcoPlexRid	= parser.copyNodeValueToString( section );
				else if( section.getName().equals("Guid"))
					m_Guid	= parser.copyNodeValueToString( section );
				else if( section.getName().equals("MapGuid"))
					m_MapGuid	= parser.copyNodeValueToString( section );
				else if( section.getName().equals("Id"))
					m_Id	= parser.copyNodeValueTolong( section );
				else if( section.getName().equals("Name"))
					m_Name	= parser.copyNodeValueToString( section );
				else if( section.getName().equals("Layout"))
					m_Layout	= VOLUME_LAYOUT.getIntVal(parser.copyNodeValueToString( section ));
				else if( section.getName().equals("Type"))
					m_Type	= PLEX_TYPE.getIntVal(parser.copyNodeValueToString( section ));
				else if( section.getName().equals("StripeWidth"))
					m_StripeWidth	= parser.copyNodeValueToint( section );
				else if( section.getName().equals("Columns"))
					m_Columns	= parser.copyNodeValueToint( section );
				else if( section.getName().equals("VxvmVolumeId"))
					m_VxvmVolumeId	= parser.copyNodeValueTolong( section );
				else {
					// Unrecognised tags are printed to standard error and skipped, so extra
					// elements in the XML do not stop the remaining children from being read.
					java.lang.System.err.println ("Unknown node type " + section.getName() );
					continue;
				}

			}//for each node element

		}//if have section element
		// Returns 0 whether or not any field was read.
		return 0;
	}


}
