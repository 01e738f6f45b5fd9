/*
 * Holds one row of the BmrDba.BMR_SharedPhysicalVolume table as plain fields and moves it to and
 * from XML through XmlParser. Public constants give each column its table-qualified name, and each
 * setter stores a value and raises m_dirty. writeXml appends one SharedPhysicalVolume element
 * holding a child per field, and readXml walks an element's children by name to refill the fields,
 * so the first's output can be fed back to the second. Neither method looks at m_dirty, and
 * readXml assigns fields directly, so loading from XML never marks the object dirty.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

public class SharedPhysicalVolume
	implements IDbId
{
	/***************************************************************************
	Constructors and de-constructors.
	***************************************************************************/

	/***************************************************************************
	SERVICE: Provide a constructor. 
	***************************************************************************/
public SharedPhysicalVolume()
{
}

	/***************************************************************************
	Column names and data access methods for each column.
	***************************************************************************/

public static final String m_TableName = "BmrDba.BMR_SharedPhysicalVolume";
/**
 * Each column constant is the table name, a dot and the column, so c_Id is
 * "BmrDba.BMR_SharedPhysicalVolume.Id"; subclasses declare constants of the same names, which hide
 * these.
 */
public static final String c_Id = m_TableName+".Id";
public static final String c_Name = m_TableName+".Name";
public static final String c_ResourceName = m_TableName+".ResourceName";
public static final String c_ResourceOrder = m_TableName+".ResourceOrder";
public static final String c_StartingBlock = m_TableName+".StartingBlock";
public static final String c_Location = m_TableName+".Location";
public static final String c_Restricted = m_TableName+".Restricted";
public static final String c_ClusterResourceId = m_TableName+".ClusterResourceId";


protected long m_Id;
public long getId(){ return m_Id; };
/**
 * Every setter in this class follows this pattern: store the value and set m_dirty, even when the
 * new value equals the old one.
 */
public void setId(long value){ m_Id = value; m_dirty = true; };

protected String m_Name;
public String  getName(){ return m_Name; };

/**
 * Returns m_Name as it is, so the text form is null until a name is set or read from XML.
 */
public String toString()
{
	return m_Name;
}

public void setName(String value){ m_Name = value; m_dirty = true; };

protected String m_ResourceName;
public String  getResourceName(){ return m_ResourceName; };
public void setResourceName(String value){ m_ResourceName = value; m_dirty = true; };

protected int m_ResourceOrder;
public int  getResourceOrder(){ return m_ResourceOrder; };
public void setResourceOrder(int value){ m_ResourceOrder = value; m_dirty = true; };

protected int m_StartingBlock;
public int  getStartingBlock(){ return m_StartingBlock; };
public void setStartingBlock(int value){ m_StartingBlock = value; m_dirty = true; };

protected String m_Location;
public String  getLocation(){ return m_Location; };
public void setLocation(String value){ m_Location = value; m_dirty = true; };

protected int m_Restricted;
public int  getRestricted(){ return m_Restricted; };
public void setRestricted(int value){ m_Restricted = value; m_dirty = true; };

protected long m_ClusterResourceId;
public long  getClusterResourceId(){ return m_ClusterResourceId; };
public void setClusterResourceId(long value){ m_ClusterResourceId = value; m_dirty = true; };

	/***************************************************************************
	used internally to track dirty state.
	***************************************************************************/

protected boolean m_idFromDB = false;
protected boolean m_dirty = false;

	/***************************************************************************
	using the data members in this class, write out xml.
	***************************************************************************/

protected int writeXml( XmlParser parser )
{
	// The new element goes under whatever element the parser currently returns from getElement, so
	// where it lands depends on the parser's state at the time of the call.
	Element parent = parser.getElement();
	Element me = parser.appendElement( parent, new String( "SharedPhysicalVolume" ) );

	// One child per field, named exactly as readXml matches them; a field added here needs a
	// matching branch in readXml to survive a round trip.
	parser.appendValue( me, new String("Id"), m_Id );
	parser.appendValue( me, new String("Name"), m_Name );
	parser.appendValue( me, new String("ResourceName"), m_ResourceName );
	parser.appendValue( me, new String("ResourceOrder"), m_ResourceOrder );
	parser.appendValue( me, new String("StartingBlock"), m_StartingBlock );
	parser.appendValue( me, new String("Location"), m_Location );
	parser.appendValue( me, new String("Restricted"), m_Restricted );
	parser.appendValue( me, new String("ClusterResourceId"), m_ClusterResourceId );


	return 0;
}

	/***************************************************************************
	load the data members of this class using an existing xml document as a container.
	***************************************************************************/

protected int readXml( Element state, XmlParser parser )
{
	Element child = null;
	Element me = null;

	// A null state is not an error: every field keeps its current value and 0 is returned.
	if( null != state)
	{
		java.util.List children = state.getChildren();
		for( java.util.ListIterator iter = children.listIterator(); iter.hasNext(); )
		{
			// Children are visited in document order, so a name that appears twice leaves the
			// later value, and a field with no matching child keeps what it held before the call.
			child = (Element) iter.next();
			
			// Names are compared case-sensitively; a child matching none of the branches is
			// printed to standard error and skipped, so unknown elements never stop the load.
			if( child.getName().equals("Id") )
				m_Id = parser.copyNodeValueTolong( child );
			else if( child.getName().equals("Name") )
				m_Name = parser.copyNodeValueToString( child );
			else if( child.getName().equals("ResourceName") )
				m_ResourceName = parser.copyNodeValueToString( child );
			else if( child.getName().equals("ResourceOrder") )
				m_ResourceOrder = parser.copyNodeValueToint( child );
			else if( child.getName().equals("StartingBlock") )
				m_StartingBlock = parser.copyNodeValueToint( child );
			else if( child.getName().equals("Location") )
				m_Location = parser.copyNodeValueToString( child );
			else if( child.getName().equals("Restricted") )
				m_Restricted = parser.copyNodeValueToint( child );
			else if( child.getName().equals("ClusterResourceId") )
				m_ClusterResourceId = parser.copyNodeValueTolong( child );
			else
				java.lang.System.err.println( "Unknown node type " + child.getName() );
		}
	}

	return 0;
}


}
