package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * Holds one row of BmrDba.BMR_PackageFileList. Each c_ constant is the table name plus a column,
 * for example c_Type is "BmrDba.BMR_PackageFileList.Type".
 */
public class PackageFileList implements IDbId
{
	/**
	* String for table name
	*/
    public static final String m_TableName = "BmrDba.BMR_PackageFileList";

	/**
	* String for column Id
	*/
    public static final String c_Id = m_TableName + ".Id";

	/**
	* String for column FullName
	*/
    public static final String c_FullName = m_TableName + ".FullName";

	/**
	* String for column Type
	*/
    public static final String c_Type = m_TableName + ".Type";

	/**
	* String for column PackageId
	*/
    public static final String c_PackageId = m_TableName + ".PackageId";

	/**
	* Data member for Id
	*/
    protected long m_Id;

	/**
	* Data member for FullName
	*/
    protected String m_FullName;

	/**
	* Data member for Type
	*/
    protected String m_Type;

	/**
	* Data member for PackageId
	*/
    protected long m_PackageId;


	/**
	* Returns member variable Id
	*/
    public long getId()
    {
        return m_Id;
    }

	/**
	* Sets member variable Id
	*/
    public void setId( long id )
    {
        m_Id = id;
        // Any setter marks the object dirty, even if the new value equals the old one.
        m_dirty             = true;
    }


	/**
	* Returns member variable FullName
	*/
    public String getFullName()
    {
        return m_FullName;
    }

	/**
	* Sets member variable FullName
	*/
    public void setFullName( String fullName )
    {
        m_FullName = fullName;
        m_dirty             = true;
    }


	/**
	* Returns member variable Type
	*/
    public String getType()
    {
        return m_Type;
    }

	/**
	* Sets member variable Type
	*/
    public void setType( String type )
    {
        m_Type = type;
        m_dirty             = true;
    }


	/**
	* Returns member variable PackageId
	*/
    public long getPackageId()
    {
        return m_PackageId;
    }

	/**
	* Sets member variable PackageId
	*/
    public void setPackageId( long packageId )
    {
        m_PackageId = packageId;
        m_dirty             = true;
    }


	/**
	* This variable indicates whether or not current object is read from database.
	*/
    protected boolean		m_idFromDB;

    protected boolean       m_dirty;

    public PackageFileList()
    {
        // A new object is neither read from the database nor dirty.
        m_idFromDB = false;
        m_dirty  = false;
    }

	/**
	* Writes data members to a given XML parser
	*/
    protected int writeXml(XmlParser xmlparser)
    {
		// Writes a PackageFileList element with one child per column, in the same order as the c_
		// constants.
		Element element = xmlparser.appendElement( xmlparser.getElement(), new String("PackageFileList") );
		xmlparser.appendValue( element, new String("Id"), m_Id  );
		xmlparser.appendValue( element, new String("FullName"), m_FullName );
		xmlparser.appendValue( element, new String("Type"), m_Type );
		xmlparser.appendValue( element, new String("PackageId"), m_PackageId  );
        return 0;
    }

	/**
	* Read data members from given XML parser
	*/
    protected int readXml(Element element, XmlParser xmlparser)
    {
		Iterator iter;
		Boolean fRecordIdAlready = null;
		Element child = null;

		// With a null element nothing is read and 0 is still returned.
		if ( null != element )
		{
			for ( iter = element.getChildren().listIterator(); iter.hasNext(); )
			{
				child = (Element) iter.next();

				// Children may come in any order. A missing child leaves its field unchanged, and
				// a repeated one overwrites the earlier value. Neither m_dirty nor m_idFromDB is
				// changed while reading.
				if ( child.getName().equals("Id") )
					m_Id = xmlparser.copyNodeValueTolong( child );
				else
				if ( child.getName().equals("FullName") )
					m_FullName = xmlparser.copyNodeValueToString( child );
				else
				if ( child.getName().equals("Type") )
					m_Type = xmlparser.copyNodeValueToString( child );
				else
				if ( child.getName().equals("PackageId") )
					m_PackageId = xmlparser.copyNodeValueTolong( child );
			   else
					java.lang.System.err.println( "Unknown node type " + child.getName() );
			}
		}
      return 0;
    }
}
