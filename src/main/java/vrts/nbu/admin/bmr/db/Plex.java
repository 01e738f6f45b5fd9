package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * Holds one row of BmrDba.BMR_Plex. Layout and Type are ints in memory and strings in XML, mapped
 * by VOLUME_LAYOUT and PLEX_TYPE. StripeWidth and Columns are plain ints.
 */
public class Plex implements IDbId
{
	/**
	* String for table name
	*/
    public static final String m_TableName = "BmrDba.BMR_Plex";

	/**
	* String for column Id
	*/
    public static final String c_Id = m_TableName + ".Id";

	/**
	* String for column Name
	*/
    public static final String c_Name = m_TableName + ".Name";

	/**
	* String for column Layout
	*/
    public static final String c_Layout = m_TableName + ".Layout";

	/**
	* String for column Type
	*/
    public static final String c_Type = m_TableName + ".Type";

	/**
	* String for column StripeWidth
	*/
    public static final String c_StripeWidth = m_TableName + ".StripeWidth";

	/**
	* String for column Columns
	*/
    public static final String c_Columns = m_TableName + ".Columns";

	/**
	* Data member for Id
	*/
    protected long m_Id;

	/**
	* Data member for Name
	*/
    protected String m_Name;

	/**
	* Data member for Layout
	*/
    protected int m_Layout;

	/**
	* Data member for Type
	*/
    protected int m_Type;

	/**
	* Data member for StripeWidth
	*/
    protected int m_StripeWidth;

	/**
	* Data member for Columns
	*/
    protected int m_Columns;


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
        // Marks the object dirty on every call, even if the id is unchanged.
        m_dirty             = true;
    }


	/**
	* Returns member variable Name
	*/
    public String getName()
    {
        return m_Name;
    }

	/**
	* Returns member variable Name, override
	*/
    public String toString()
    {
        // Returns the name as it is, so the result is null until a name is set or read.
        return m_Name;
    }

	/**
	* Sets member variable Name
	*/
    public void setName( String name )
    {
        m_Name = name;
        m_dirty             = true;
    }


	/**
	* Returns member variable Layout
	*/
    public int getLayout()
    {
        return m_Layout;
    }

	/**
	* Sets member variable Layout
	*/
    public void setLayout( int layout )
    {
        m_Layout = layout;
        m_dirty             = true;
    }


	/**
	* Returns member variable Type
	*/
    public int getType()
    {
        return m_Type;
    }

	/**
	* Sets member variable Type
	*/
    public void setType( int type )
    {
        m_Type = type;
        m_dirty             = true;
    }


	/**
	* Returns member variable StripeWidth
	*/
    public int getStripeWidth()
    {
        return m_StripeWidth;
    }

	/**
	* Sets member variable StripeWidth
	*/
    public void setStripeWidth( int stripeWidth )
    {
        m_StripeWidth = stripeWidth;
        m_dirty             = true;
    }


	/**
	* Returns member variable Columns
	*/
    public int getColumns()
    {
        return m_Columns;
    }

	/**
	* Sets member variable Columns
	*/
    public void setColumns( int columns )
    {
        m_Columns = columns;
        m_dirty             = true;
    }


	/**
	* This variable indicates whether or not current object is read from database.
	*/
    protected boolean		m_idFromDB;

    protected boolean       m_dirty;

    public Plex()
    {
        // A new Plex is neither read from the database nor dirty.
        m_idFromDB = false;
        m_dirty  = false;
    }

	/**
	* Writes data members to a given XML parser
	*/
    protected int writeXml(XmlParser xmlparser)
    {
		Element element = xmlparser.appendElement( xmlparser.getElement(), new String("Plex") );
		xmlparser.appendValue( element, new String("Id"), m_Id  );
		xmlparser.appendValue( element, new String("Name"), m_Name );
		// Layout goes through VOLUME_LAYOUT.getStringVal and Type through PLEX_TYPE.getStringVal.
		// readXml reverses each with the matching getIntVal, so swapping the two mappings would
		// read back wrong values.
		xmlparser.appendValue( element, new String("Layout"), VOLUME_LAYOUT.getStringVal( m_Layout )  );
		xmlparser.appendValue( element, new String("Type"), PLEX_TYPE.getStringVal( m_Type )  );
		// StripeWidth and Columns are written as ints and read back with copyNodeValueToint.
		xmlparser.appendValue( element, new String("StripeWidth"), m_StripeWidth  );
		xmlparser.appendValue( element, new String("Columns"), m_Columns  );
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

		// With a null element every field keeps its value and 0 is returned.
		if ( null != element )
		{
			for ( iter = element.getChildren().listIterator(); iter.hasNext(); )
			{
				child = (Element) iter.next();

				// Children may come in any order. A missing child leaves its field unchanged, a
				// repeated one keeps the last value, and an unknown name is printed to standard
				// error and skipped.
				if ( child.getName().equals("Id") )
					m_Id = xmlparser.copyNodeValueTolong( child );
				else
				if ( child.getName().equals("Name") )
					m_Name = xmlparser.copyNodeValueToString( child );
				else
				if ( child.getName().equals("Layout") )
					m_Layout = VOLUME_LAYOUT.getIntVal( xmlparser.copyNodeValueToString( child ) );
				else
				if ( child.getName().equals("Type") )
					m_Type = PLEX_TYPE.getIntVal( xmlparser.copyNodeValueToString( child ) );
				else
				if ( child.getName().equals("StripeWidth") )
					m_StripeWidth = xmlparser.copyNodeValueToint( child );
				else
				if ( child.getName().equals("Columns") )
					m_Columns = xmlparser.copyNodeValueToint( child );
			   else
					java.lang.System.err.println( "Unknown node type " + child.getName() );
			}
		}
      // Always returns 0, even when children were skipped.
      return 0;
    }
}
