/*
 * Record for one row of BmrDba.BMR_SharedSolarisDiskGroup, adding a long SolarisDiskGroupId to the
 * fields inherited from SharedVolumeGroup. writeXml appends a SharedSolarisDiskGroup element with
 * seven values and readXml fills the same seven fields back by child name. Apart from the element,
 * table and id names, it matches SharedSfwDiskGroup line for line.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

public class SharedSolarisDiskGroup
	extends vrts.nbu.admin.bmr.db.SharedVolumeGroup
	implements IDbId
{
	/***************************************************************************
	Constructors and de-constructors.
	***************************************************************************/

	/***************************************************************************
	SERVICE: Provide a constructor. 
	***************************************************************************/
public SharedSolarisDiskGroup()
{
}

	/***************************************************************************
	Column names and data access methods for each column.
	***************************************************************************/

public static final String m_TableName = "BmrDba.BMR_SharedSolarisDiskGroup";
/**
 * For example c_VMdg is "BmrDba.BMR_SharedSolarisDiskGroup.VMdg"; these hide constants of the same
 * name in superclasses.
 */
public static final String c_Id = m_TableName+".Id";
public static final String c_Name = m_TableName+".Name";
public static final String c_MajorNumber = m_TableName+".MajorNumber";
public static final String c_VMdg = m_TableName+".VMdg";
public static final String c_Restricted = m_TableName+".Restricted";
public static final String c_ClusterResourceId = m_TableName+".ClusterResourceId";
public static final String c_SolarisDiskGroupId = m_TableName+".SolarisDiskGroupId";


protected long m_SolarisDiskGroupId;
public long  getSolarisDiskGroupId(){ return m_SolarisDiskGroupId; };
/**
 * Sets the m_dirty declared in this class on every call, changed value or not.
 */
public void setSolarisDiskGroupId(long value){ m_SolarisDiskGroupId = value; m_dirty = true; };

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
	Element parent = parser.getElement();
	// Appended under the parser's current element; the name tells a reader which record type the
	// children belong to.
	Element me = parser.appendElement( parent, new String( "SharedSolarisDiskGroup" ) );

	parser.appendValue( me, new String("Id"), m_Id );
	parser.appendValue( me, new String("Name"), m_Name );
	// MajorNumber is text and VMdg an int, as the copy methods in readXml show; a type change
	// needs both methods updated.
	parser.appendValue( me, new String("MajorNumber"), m_MajorNumber );
	parser.appendValue( me, new String("VMdg"), m_VMdg );
	parser.appendValue( me, new String("Restricted"), m_Restricted );
	parser.appendValue( me, new String("ClusterResourceId"), m_ClusterResourceId );
	parser.appendValue( me, new String("SolarisDiskGroupId"), m_SolarisDiskGroupId );


	return 0;
}

	/***************************************************************************
	load the data members of this class using an existing xml document as a container.
	***************************************************************************/

protected int readXml( Element state, XmlParser parser )
{
	Element child = null;
	Element me = null;

	// A null state leaves every field as it was and still returns 0.
	if( null != state)
	{
		java.util.List children = state.getChildren();
		for( java.util.ListIterator iter = children.listIterator(); iter.hasNext(); )
		{
			// Each child, in document order, overwrites at most one field, so duplicates keep the
			// last value and absent names keep the old one.
			child = (Element) iter.next();
			
			// Names are compared case-sensitively; anything outside the seven expected names is
			// printed to standard error and ignored.
			if( child.getName().equals("Id") )
				m_Id = parser.copyNodeValueTolong( child );
			else if( child.getName().equals("Name") )
				m_Name = parser.copyNodeValueToString( child );
			else if( child.getName().equals("MajorNumber") )
				m_MajorNumber = parser.copyNodeValueToString( child );
			else if( child.getName().equals("VMdg") )
				m_VMdg = parser.copyNodeValueToint( child );
			else if( child.getName().equals("Restricted") )
				m_Restricted = parser.copyNodeValueToint( child );
			else if( child.getName().equals("ClusterResourceId") )
				m_ClusterResourceId = parser.copyNodeValueTolong( child );
			else if( child.getName().equals("SolarisDiskGroupId") )
				m_SolarisDiskGroupId = parser.copyNodeValueTolong( child );
			else
				java.lang.System.err.println( "Unknown node type " + child.getName() );
		}
	}

	return 0;
}


}
