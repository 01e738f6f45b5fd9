package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * Holds one row of BmrDba.BMR_PackageWinPeCompatibility. WinPeOsLevel is an int in memory but a
 * WINPE_VERSION string in XML.
 */
public class PackageWinPeCompatibility implements IDbId
{
	/**
	* String for table name
	*/
    public static final String m_TableName = "BmrDba.BMR_PackageWinPeCompatibility";

	/**
	* String for column Id
	*/
    public static final String c_Id = m_TableName + ".Id";

	/**
	* String for column PackageId
	*/
    public static final String c_PackageId = m_TableName + ".PackageId";

	/**
	* String for column WinPeOsLevel
	*/
    public static final String c_WinPeOsLevel = m_TableName + ".WinPeOsLevel";

	/**
	* String for column IsCompatible
	*/
    public static final String c_IsCompatible = m_TableName + ".IsCompatible";

	/**
	* Data member for Id
	*/
    protected long m_Id;

	/**
	* Data member for PackageId
	*/
    protected long m_PackageId;

	/**
	* Data member for WinPeOsLevel
	*/
    protected int m_WinPeOsLevel;

	/**
	* Data member for IsCompatible
	*/
    protected boolean m_IsCompatible;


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
	* Returns member variable WinPeOsLevel
	*/
    public int getWinPeOsLevel()
    {
        return m_WinPeOsLevel;
    }

	/**
	* Sets member variable WinPeOsLevel
	*/
    public void setWinPeOsLevel( int winPeOsLevel )
    {
        m_WinPeOsLevel = winPeOsLevel;
        m_dirty             = true;
    }


	/**
	* Returns member variable IsCompatible
	*/
    public boolean getIsCompatible()
    {
        return m_IsCompatible;
    }

	/**
	* Sets member variable IsCompatible
	*/
    public void setIsCompatible( boolean isCompatible )
    {
        m_IsCompatible = isCompatible;
        m_dirty             = true;
    }


	/**
	* This variable indicates whether or not current object is read from database.
	*/
    protected boolean		m_idFromDB;

    protected boolean       m_dirty;

    public PackageWinPeCompatibility()
    {
        // Starts as not read from the database and not dirty. Only the setters set m_dirty.
        m_idFromDB = false;
        m_dirty  = false;
    }

	/**
	* Writes data members to a given XML parser
	*/
    protected int writeXml(XmlParser xmlparser)
    {
		Element element = xmlparser.appendElement( xmlparser.getElement(), new String("PackageWinPeCompatibility") );
		xmlparser.appendValue( element, new String("Id"), m_Id  );
		xmlparser.appendValue( element, new String("PackageId"), m_PackageId  );
		// The level is written as the string that WINPE_VERSION.getStringVal gives for it. readXml
		// turns that string back through WINPE_VERSION.getIntVal, so both must use the same
		// mapping for the value to survive a round trip.
		xmlparser.appendValue( element, new String("WinPeOsLevel"), WINPE_VERSION.getStringVal( m_WinPeOsLevel )  );
		// IsCompatible is written as a boolean and read back with copyNodeValueToboolean.
		xmlparser.appendValue( element, new String("IsCompatible"), m_IsCompatible  );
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

		// With a null element all fields keep their values and 0 is returned.
		if ( null != element )
		{
			for ( iter = element.getChildren().listIterator(); iter.hasNext(); )
			{
				child = (Element) iter.next();

				// The order of children does not matter. A missing child leaves its field
				// unchanged, and a repeated one ends with its last value.
				if ( child.getName().equals("Id") )
					m_Id = xmlparser.copyNodeValueTolong( child );
				else
				if ( child.getName().equals("PackageId") )
					m_PackageId = xmlparser.copyNodeValueTolong( child );
				else
				if ( child.getName().equals("WinPeOsLevel") )
					m_WinPeOsLevel = WINPE_VERSION.getIntVal( xmlparser.copyNodeValueToString( child ) );
				else
				if ( child.getName().equals("IsCompatible") )
					m_IsCompatible = xmlparser.copyNodeValueToboolean( child );
			   else
					java.lang.System.err.println( "Unknown node type " + child.getName() );
			}
		}
      return 0;
    }
}
