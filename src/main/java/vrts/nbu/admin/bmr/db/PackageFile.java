package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * Holds one row of the table named by m_TableName. Id, Path and FileContentId are inherited
 * fields; only PackageId is declared here. Each c_ constant is the table name plus a column, so
 * c_Path is "BmrDba.BMR_PackageFile.Path".
 */
public class PackageFile extends FileBase implements IDbId
{
	/**
	* String for table name
	*/
    public static final String m_TableName = "BmrDba.BMR_PackageFile";

	/**
	* String for column PackageId
	*/
    public static final String c_PackageId = m_TableName + ".PackageId";

	/**
	* String for column Id
	*/
    public static final String c_Id = m_TableName + ".Id";

	/**
	* String for column Path
	*/
    public static final String c_Path = m_TableName + ".Path";

	/**
	* String for column FileContentId
	*/
    public static final String c_FileContentId = m_TableName + ".FileContentId";

	/**
	* Data member for PackageId
	*/
    protected long m_PackageId;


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
        // Marks the object dirty on every call, even when the value is unchanged.
        m_dirty             = true;
    }


	/**
	* This variable indicates whether or not current object is read from database.
	*/
    protected boolean		m_idFromDB;

    /**
     * Set by every setter. The constructor clears it, and readXml leaves it untouched.
     */
    protected boolean       m_dirty;

    public PackageFile()
    {
        m_idFromDB = false;
        m_dirty  = false;
    }

	/**
	* Writes data members to a given XML parser
	*/
    protected int writeXml(XmlParser xmlparser)
    {
		// Appends one PackageFile element under the parser's current element. The child tag names
		// written here must match the ones readXml looks for.
		Element element = xmlparser.appendElement( xmlparser.getElement(), new String("PackageFile") );
		xmlparser.appendValue( element, new String("PackageId"), m_PackageId  );
		xmlparser.appendValue( element, new String("Id"), m_Id  );
		xmlparser.appendValue( element, new String("Path"), m_Path );
		xmlparser.appendValue( element, new String("FileContentId"), m_FileContentId  );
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

		// A null element leaves all fields as they were.
		if ( null != element )
		{
			for ( iter = element.getChildren().listIterator(); iter.hasNext(); )
			{
				child = (Element) iter.next();

				if ( child.getName().equals("PackageId") )
					m_PackageId = xmlparser.copyNodeValueTolong( child );
				else
				if ( child.getName().equals("Id") )
					m_Id = xmlparser.copyNodeValueTolong( child );
				else
				if ( child.getName().equals("Path") )
					m_Path = xmlparser.copyNodeValueToString( child );
				else
				if ( child.getName().equals("FileContentId") )
					m_FileContentId = xmlparser.copyNodeValueTolong( child );
			   else
					java.lang.System.err.println( "Unknown node type " + child.getName() );
			}
		}
      return 0;
    }
}
