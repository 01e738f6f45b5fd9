package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * Holds one row of BmrDba.BMR_PnpBase with ten columns. Id, DriverDate and DriverVersion are
 * longs, IsHardwareId is a boolean, and the other six are strings. Each c_ constant is the table
 * name plus a column, for example c_InfFile is "BmrDba.BMR_PnpBase.InfFile".
 */
public class PnpBase implements IDbId
{
	/**
	* String for table name
	*/
    public static final String m_TableName = "BmrDba.BMR_PnpBase";

	/**
	* String for column Id
	*/
    public static final String c_Id = m_TableName + ".Id";

	/**
	* String for column DeviceId
	*/
    public static final String c_DeviceId = m_TableName + ".DeviceId";

	/**
	* String for column DeviceClass
	*/
    public static final String c_DeviceClass = m_TableName + ".DeviceClass";

	/**
	* String for column IsHardwareId
	*/
    public static final String c_IsHardwareId = m_TableName + ".IsHardwareId";

	/**
	* String for column DriverDate
	*/
    public static final String c_DriverDate = m_TableName + ".DriverDate";

	/**
	* String for column DriverVersion
	*/
    public static final String c_DriverVersion = m_TableName + ".DriverVersion";

	/**
	* String for column InfFile
	*/
    public static final String c_InfFile = m_TableName + ".InfFile";

	/**
	* String for column InfSection
	*/
    public static final String c_InfSection = m_TableName + ".InfSection";

	/**
	* String for column Description
	*/
    public static final String c_Description = m_TableName + ".Description";

	/**
	* String for column ServiceBinary
	*/
    public static final String c_ServiceBinary = m_TableName + ".ServiceBinary";

	/**
	* Data member for Id
	*/
    protected long m_Id;

	/**
	* Data member for DeviceId
	*/
    protected String m_DeviceId;

	/**
	* Data member for DeviceClass
	*/
    protected String m_DeviceClass;

	/**
	* Data member for IsHardwareId
	*/
    protected boolean m_IsHardwareId;

	/**
	* Data member for DriverDate
	*/
    protected long m_DriverDate;

	/**
	* Data member for DriverVersion
	*/
    protected long m_DriverVersion;

	/**
	* Data member for InfFile
	*/
    protected String m_InfFile;

	/**
	* Data member for InfSection
	*/
    protected String m_InfSection;

	/**
	* Data member for Description
	*/
    protected String m_Description;

	/**
	* Data member for ServiceBinary
	*/
    protected String m_ServiceBinary;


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
        // Every setter marks the object dirty, even when the value is unchanged.
        m_dirty             = true;
    }


	/**
	* Returns member variable DeviceId
	*/
    public String getDeviceId()
    {
        return m_DeviceId;
    }

	/**
	* Sets member variable DeviceId
	*/
    public void setDeviceId( String deviceId )
    {
        m_DeviceId = deviceId;
        m_dirty             = true;
    }


	/**
	* Returns member variable DeviceClass
	*/
    public String getDeviceClass()
    {
        return m_DeviceClass;
    }

	/**
	* Sets member variable DeviceClass
	*/
    public void setDeviceClass( String deviceClass )
    {
        m_DeviceClass = deviceClass;
        m_dirty             = true;
    }


	/**
	* Returns member variable IsHardwareId
	*/
    public boolean getIsHardwareId()
    {
        return m_IsHardwareId;
    }

	/**
	* Sets member variable IsHardwareId
	*/
    public void setIsHardwareId( boolean isHardwareId )
    {
        m_IsHardwareId = isHardwareId;
        m_dirty             = true;
    }


	/**
	* Returns member variable DriverDate
	*/
    public long getDriverDate()
    {
        return m_DriverDate;
    }

	/**
	* Sets member variable DriverDate
	*/
    public void setDriverDate( long driverDate )
    {
        m_DriverDate = driverDate;
        // DriverDate is stored as a bare long; nothing here checks or converts it.
        m_dirty             = true;
    }


	/**
	* Returns member variable DriverVersion
	*/
    public long getDriverVersion()
    {
        return m_DriverVersion;
    }

	/**
	* Sets member variable DriverVersion
	*/
    public void setDriverVersion( long driverVersion )
    {
        m_DriverVersion = driverVersion;
        // DriverVersion is likewise stored as given, with no check or conversion.
        m_dirty             = true;
    }


	/**
	* Returns member variable InfFile
	*/
    public String getInfFile()
    {
        return m_InfFile;
    }

	/**
	* Sets member variable InfFile
	*/
    public void setInfFile( String infFile )
    {
        m_InfFile = infFile;
        m_dirty             = true;
    }


	/**
	* Returns member variable InfSection
	*/
    public String getInfSection()
    {
        return m_InfSection;
    }

	/**
	* Sets member variable InfSection
	*/
    public void setInfSection( String infSection )
    {
        m_InfSection = infSection;
        m_dirty             = true;
    }


	/**
	* Returns member variable Description
	*/
    public String getDescription()
    {
        return m_Description;
    }

	/**
	* Sets member variable Description
	*/
    public void setDescription( String description )
    {
        m_Description = description;
        m_dirty             = true;
    }


	/**
	* Returns member variable ServiceBinary
	*/
    public String getServiceBinary()
    {
        return m_ServiceBinary;
    }

	/**
	* Sets member variable ServiceBinary
	*/
    public void setServiceBinary( String serviceBinary )
    {
        m_ServiceBinary = serviceBinary;
        m_dirty             = true;
    }


	/**
	* This variable indicates whether or not current object is read from database.
	*/
    protected boolean		m_idFromDB;

    /**
     * Set by any setter and cleared only in the constructor. readXml does not change it.
     */
    protected boolean       m_dirty;

    public PnpBase()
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
		// Appends one PnpBase element under the parser's current element, with one child per
		// column in declaration order. The tag names must match those readXml looks for.
		Element element = xmlparser.appendElement( xmlparser.getElement(), new String("PnpBase") );
		xmlparser.appendValue( element, new String("Id"), m_Id  );
		xmlparser.appendValue( element, new String("DeviceId"), m_DeviceId );
		xmlparser.appendValue( element, new String("DeviceClass"), m_DeviceClass );
		// None of the fields here is mapped through a name table; each value is written as it is
		// held.
		xmlparser.appendValue( element, new String("IsHardwareId"), m_IsHardwareId  );
		xmlparser.appendValue( element, new String("DriverDate"), m_DriverDate  );
		xmlparser.appendValue( element, new String("DriverVersion"), m_DriverVersion  );
		xmlparser.appendValue( element, new String("InfFile"), m_InfFile );
		xmlparser.appendValue( element, new String("InfSection"), m_InfSection );
		xmlparser.appendValue( element, new String("Description"), m_Description );
		xmlparser.appendValue( element, new String("ServiceBinary"), m_ServiceBinary );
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

		// With a null element nothing is read, every field keeps its value, and 0 is returned.
		if ( null != element )
		{
			for ( iter = element.getChildren().listIterator(); iter.hasNext(); )
			{
				child = (Element) iter.next();

				// Children may appear in any order. A missing child leaves its field unchanged, a
				// repeated one keeps the last value, and an unknown name is printed to standard
				// error and skipped.
				if ( child.getName().equals("Id") )
					m_Id = xmlparser.copyNodeValueTolong( child );
				else
				if ( child.getName().equals("DeviceId") )
					m_DeviceId = xmlparser.copyNodeValueToString( child );
				else
				if ( child.getName().equals("DeviceClass") )
					m_DeviceClass = xmlparser.copyNodeValueToString( child );
				else
				if ( child.getName().equals("IsHardwareId") )
					m_IsHardwareId = xmlparser.copyNodeValueToboolean( child );
				else
				if ( child.getName().equals("DriverDate") )
					m_DriverDate = xmlparser.copyNodeValueTolong( child );
				else
				if ( child.getName().equals("DriverVersion") )
					m_DriverVersion = xmlparser.copyNodeValueTolong( child );
				else
				if ( child.getName().equals("InfFile") )
					m_InfFile = xmlparser.copyNodeValueToString( child );
				else
				if ( child.getName().equals("InfSection") )
					m_InfSection = xmlparser.copyNodeValueToString( child );
				else
				if ( child.getName().equals("Description") )
					m_Description = xmlparser.copyNodeValueToString( child );
				else
				if ( child.getName().equals("ServiceBinary") )
					m_ServiceBinary = xmlparser.copyNodeValueToString( child );
			   else
					java.lang.System.err.println( "Unknown node type " + child.getName() );
			}
		}
      // Always returns 0, even when unknown children were skipped.
      return 0;
    }
}
