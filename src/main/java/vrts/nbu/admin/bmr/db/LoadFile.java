/*
 * Holds the attributes of one BmrDba.BMR_LoadFile row, with setters that flag the object dirty,
 * and converts it to and from a LoadFile XML element. The Type field is kept as an int but travels
 * in XML as a string through LOAD_FILE_TYPE; all other fields are written as their raw values.
 */
package vrts.nbu.admin.bmr.db;

public class LoadFile implements IDbId
{
	/**
	 * Each c_ column name is this table name, a dot and the column, so c_Filename is
	 * "BmrDba.BMR_LoadFile.Filename".
	 */
	public static final String m_TableName = "BmrDba.BMR_LoadFile";
	public static final String c_Id = m_TableName+".Id";
	public static final String c_Filename = m_TableName+".Filename";
	public static final String c_Version = m_TableName+".Version";
	public static final String c_LoadDate = m_TableName+".LoadDate";
	public static final String c_Description = m_TableName+".Description";
	public static final String c_Type = m_TableName+".Type";
	public static final String c_InstallOnly = m_TableName+".InstallOnly";
	public static final String c_Result = m_TableName+".Result";

	protected long m_Id;
	protected String m_Filename;
	protected String m_Version;
	protected long m_LoadDate;
	protected String m_Description;
	protected int m_Type;
	protected boolean m_InstallOnly;
	protected int m_Result;

	public long getId(){
		return m_Id;
	}

	/**
	 * Every setter, including this one for the key, sets m_dirty even when the value is unchanged.
	 */
	public void setId(long a_Id) {
		m_Id = a_Id;
		m_dirty = true;
	}

	public String getFilename(){
		return m_Filename;
	}

	public void setFilename(String a_Filename) {
		m_Filename = a_Filename;
		m_dirty = true;
	}

	public String getVersion(){
		return m_Version;
	}

	public void setVersion(String a_Version) {
		m_Version = a_Version;
		m_dirty = true;
	}

	public long getLoadDate(){
		return m_LoadDate;
	}

	public void setLoadDate(long a_LoadDate) {
		m_LoadDate = a_LoadDate;
		m_dirty = true;
	}

	public String getDescription(){
		return m_Description;
	}

	public void setDescription(String a_Description) {
		m_Description = a_Description;
		m_dirty = true;
	}

	public int getType(){
		return m_Type;
	}

	public void setType(int a_Type) {
		m_Type = a_Type;
		m_dirty = true;
	}

	public boolean getInstallOnly(){
		return m_InstallOnly;
	}

	public void setInstallOnly(boolean a_InstallOnly) {
		m_InstallOnly = a_InstallOnly;
		m_dirty = true;
	}

	public int getResult(){
		return m_Result;
	}

	public void setResult(int a_Result) {
		m_Result = a_Result;
		m_dirty = true;
	}


	/**
	 * Only the setters raise m_dirty; readXml writes fields directly and leaves it alone.
	 */
	protected boolean m_idFromDB = false;
	protected boolean m_dirty = false;

	/**
	 * Writes eight children under a new LoadFile element beneath the parser's current element, and
	 * always returns 0.
	 */
	protected int writeXml(XmlParser a_XmlParser)
	{
		int err = 0;

		org.jdom.Element elem = a_XmlParser.appendElement( a_XmlParser.getElement(),  new String( "LoadFile" ) );

		a_XmlParser.appendValue( elem, new String( "Id" ), m_Id );
		a_XmlParser.appendValue( elem, new String( "Filename" ), m_Filename );
		a_XmlParser.appendValue( elem, new String( "Version" ), m_Version );
		a_XmlParser.appendValue( elem, new String( "LoadDate" ), m_LoadDate );
		a_XmlParser.appendValue( elem, new String( "Description" ), m_Description );
		// The int type is written as LOAD_FILE_TYPE's string form rather than as a number.
		a_XmlParser.appendValue( elem, new String( "Type" ), LOAD_FILE_TYPE.getStringVal(m_Type) );
		a_XmlParser.appendValue( elem, new String( "InstallOnly" ), m_InstallOnly );
		a_XmlParser.appendValue( elem, new String( "Result" ), m_Result );


		return err;
	}

	/**
	 * Children are matched by name in any order; a missing child leaves its field unchanged, and a
	 * repeated name keeps the last value read.
	 */
	protected int readXml(org.jdom.Element a_Parent, XmlParser a_XmlParser)
	{
		int err = 0;

		org.jdom.Element elem = null;
		org.jdom.IllegalDataException ex = null;

		// A null parent returns 0 without touching any field.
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


			if( elem.getName().equals("Filename") )
			{
				m_Filename = a_XmlParser.copyNodeValueToString(elem);
				continue;
			}


			if( elem.getName().equals("Version") )
			{
				m_Version = a_XmlParser.copyNodeValueToString(elem);
				continue;
			}


			if( elem.getName().equals("LoadDate") )
			{
				m_LoadDate = a_XmlParser.copyNodeValueTolong(elem);
				continue;
			}


			if( elem.getName().equals("Description") )
			{
				m_Description = a_XmlParser.copyNodeValueToString(elem);
				continue;
			}


			if( elem.getName().equals("Type") )
			{
				// Undoes the conversion in writeXml by mapping the text back through
				// LOAD_FILE_TYPE.getIntVal.
				m_Type = LOAD_FILE_TYPE.getIntVal(a_XmlParser.copyNodeValueToString(elem));
				continue;
			}


			if( elem.getName().equals("InstallOnly") )
			{
                m_InstallOnly = a_XmlParser.copyNodeValueToboolean(elem);
				continue;
			}


			if( elem.getName().equals("Result") )
			{
				m_Result = a_XmlParser.copyNodeValueToint(elem);
				continue;
			}


			// Names other than the eight known ones are printed to standard error and ignored.
			java.lang.System.err.println("Unknown node type " + elem.getName() );
		}

		return err;
	}



}
