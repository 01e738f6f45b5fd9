package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * Holds one row of BmrDba.BMR_PackageToDeviceIds, with three long columns.
 */
public class PackageToDeviceIds implements IDbId
{
	/**
	* String for table name
	*/
    public static final String m_TableName = "BmrDba.BMR_PackageToDeviceIds";

	/**
	* String for column Id
	*/
    public static final String c_Id = m_TableName + ".Id";

	/**
	* String for column DeviceIdsId
	*/
    public static final String c_DeviceIdsId = m_TableName + ".DeviceIdsId";

	/**
	* String for column PackageId
	*/
    public static final String c_PackageId = m_TableName + ".PackageId";

	/**
	* Data member for Id
	*/
    protected long m_Id;

	/**
	* Data member for DeviceIdsId
	*/
    protected long m_DeviceIdsId;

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
        // Marks the object dirty unconditionally. Neither the constructor nor readXml sets this
        // flag.
        m_dirty             = true;
    }


	/**
	* Returns member variable DeviceIdsId
	*/
    public long getDeviceIdsId()
    {
        return m_DeviceIdsId;
    }

	/**
	* Sets member variable DeviceIdsId
	*/
    public void setDeviceIdsId( long deviceIdsId )
    {
        m_DeviceIdsId = deviceIdsId;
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

    public PackageToDeviceIds()
    {
        m_idFromDB = false;
        m_dirty  = false;
    }

	/**
	* Writes data members to a given XML parser
	*/
    protected int writeXml(XmlParser xmlparser)
    {
		// The tags Id, DeviceIdsId and PackageId written here are the only ones readXml accepts.
		Element element = xmlparser.appendElement( xmlparser.getElement(), new String("PackageToDeviceIds") );
		xmlparser.appendValue( element, new String("Id"), m_Id  );
		xmlparser.appendValue( element, new String("DeviceIdsId"), m_DeviceIdsId  );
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

		if ( null != element )
		{
			for ( iter = element.getChildren().listIterator(); iter.hasNext(); )
			{
				child = (Element) iter.next();

				// A child with none of the known names is reported on standard error and skipped,
				// so reading carries on with the next child.
				if ( child.getName().equals("Id") )
					m_Id = xmlparser.copyNodeValueTolong( child );
				else
				if ( child.getName().equals("DeviceIdsId") )
					m_DeviceIdsId = xmlparser.copyNodeValueTolong( child );
				else
				if ( child.getName().equals("PackageId") )
					m_PackageId = xmlparser.copyNodeValueTolong( child );
			   else
					java.lang.System.err.println( "Unknown node type " + child.getName() );
			}
		}
      // Always returns 0, whatever the children held.
      return 0;
    }
}
