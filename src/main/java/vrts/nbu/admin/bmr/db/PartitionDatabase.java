package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * Holds one row of BmrDba.BMR_PartitionDatabase. PartitionDbType is kept as an int and written as
 * a DISK_PART_OBJECT string; the other columns are written as they are.
 */
public class PartitionDatabase implements IDbId
{
	/**
	* String for table name
	*/
    public static final String m_TableName = "BmrDba.BMR_PartitionDatabase";

	/**
	* String for column Id
	*/
    public static final String c_Id = m_TableName + ".Id";

	/**
	* String for column FullName
	*/
    public static final String c_FullName = m_TableName + ".FullName";

	/**
	* String for column PartitionDbType
	*/
    public static final String c_PartitionDbType = m_TableName + ".PartitionDbType";

	/**
	* String for column Start_Offset
	*/
    public static final String c_Start_Offset = m_TableName + ".Start_Offset";

	/**
	* String for column FileContentId
	*/
    public static final String c_FileContentId = m_TableName + ".FileContentId";

	/**
	* Data member for Id
	*/
    protected long m_Id;

	/**
	* Data member for FullName
	*/
    protected String m_FullName;

	/**
	* Data member for PartitionDbType
	*/
    protected int m_PartitionDbType;

	/**
	* Data member for Start_Offset
	*/
    protected long m_Start_Offset;

	/**
	* Data member for FileContentId
	*/
    protected long m_FileContentId;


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
        // Every setter marks the object dirty, whether or not the value changed.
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
	* Returns member variable PartitionDbType
	*/
    public int getPartitionDbType()
    {
        return m_PartitionDbType;
    }

	/**
	* Sets member variable PartitionDbType
	*/
    public void setPartitionDbType( int partitionDbType )
    {
        m_PartitionDbType = partitionDbType;
        m_dirty             = true;
    }


	/**
	* Returns member variable Start_Offset
	*/
    public long getStart_Offset()
    {
        return m_Start_Offset;
    }

	/**
	* Sets member variable Start_Offset
	*/
    public void setStart_Offset( long start_Offset )
    {
        m_Start_Offset = start_Offset;
        m_dirty             = true;
    }


	/**
	* Returns member variable FileContentId
	*/
    public long getFileContentId()
    {
        return m_FileContentId;
    }

	/**
	* Sets member variable FileContentId
	*/
    public void setFileContentId( long fileContentId )
    {
        m_FileContentId = fileContentId;
        m_dirty             = true;
    }


	/**
	* This variable indicates whether or not current object is read from database.
	*/
    protected boolean		m_idFromDB;

    /**
     * Cleared only by the constructor here. readXml does not touch it, so an object filled from
     * XML is not dirty.
     */
    protected boolean       m_dirty;

    public PartitionDatabase()
    {
        m_idFromDB = false;
        m_dirty  = false;
    }

	/**
	* Writes data members to a given XML parser
	*/
    protected int writeXml(XmlParser xmlparser)
    {
		// Appends a PartitionDatabase element under the parser's current element, with one child
		// per column in the order of the c_ constants.
		Element element = xmlparser.appendElement( xmlparser.getElement(), new String("PartitionDatabase") );
		xmlparser.appendValue( element, new String("Id"), m_Id  );
		xmlparser.appendValue( element, new String("FullName"), m_FullName );
		// Converted with DISK_PART_OBJECT.getStringVal. readXml reverses it with
		// DISK_PART_OBJECT.getIntVal, so the two mappings must stay in step.
		xmlparser.appendValue( element, new String("PartitionDbType"), DISK_PART_OBJECT.getStringVal( m_PartitionDbType )  );
		// Start_Offset is a long and is written without conversion.
		xmlparser.appendValue( element, new String("Start_Offset"), m_Start_Offset  );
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

		// With a null element nothing changes and 0 is returned.
		if ( null != element )
		{
			for ( iter = element.getChildren().listIterator(); iter.hasNext(); )
			{
				child = (Element) iter.next();

				// Unknown child names are printed to standard error and skipped. Absent children
				// leave their field as before, and a repeated child keeps its last value.
				if ( child.getName().equals("Id") )
					m_Id = xmlparser.copyNodeValueTolong( child );
				else
				if ( child.getName().equals("FullName") )
					m_FullName = xmlparser.copyNodeValueToString( child );
				else
				if ( child.getName().equals("PartitionDbType") )
					m_PartitionDbType = DISK_PART_OBJECT.getIntVal( xmlparser.copyNodeValueToString( child ) );
				else
				if ( child.getName().equals("Start_Offset") )
					m_Start_Offset = xmlparser.copyNodeValueTolong( child );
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
