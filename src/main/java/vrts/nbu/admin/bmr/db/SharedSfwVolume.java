/*
 * Record for one row of BmrDba.BMR_SharedSfwVolume: it inherits Id, Name and ClusterResourceId
 * from SharedLogicalVolume and adds a long SfwVolumeId. writeXml puts these four values under a
 * new SharedSfwVolume element, and readXml restores them by child name, so each field's XML name
 * must stay the same in both methods.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

public class SharedSfwVolume
	extends vrts.nbu.admin.bmr.db.SharedLogicalVolume
	implements IDbId
{
	/***************************************************************************
	Constructors and de-constructors.
	***************************************************************************/

	/***************************************************************************
	SERVICE: Provide a constructor. 
	***************************************************************************/
public SharedSfwVolume()
{
}

	/***************************************************************************
	Column names and data access methods for each column.
	***************************************************************************/

public static final String m_TableName = "BmrDba.BMR_SharedSfwVolume";
/**
 * Qualified with this table's name, for example c_SfwVolumeId is
 * "BmrDba.BMR_SharedSfwVolume.SfwVolumeId"; they hide constants of the same name in superclasses.
 */
public static final String c_Id = m_TableName+".Id";
public static final String c_Name = m_TableName+".Name";
public static final String c_ClusterResourceId = m_TableName+".ClusterResourceId";
public static final String c_SfwVolumeId = m_TableName+".SfwVolumeId";


protected long m_SfwVolumeId;
public long  getSfwVolumeId(){ return m_SfwVolumeId; };
/**
 * Sets the m_dirty declared in this class each time, even if the id is unchanged.
 */
public void setSfwVolumeId(long value){ m_SfwVolumeId = value; m_dirty = true; };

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
	// This override writes only the four values below and does not call the parent's writeXml.
	Element me = parser.appendElement( parent, new String( "SharedSfwVolume" ) );

	parser.appendValue( me, new String("Id"), m_Id );
	parser.appendValue( me, new String("Name"), m_Name );
	parser.appendValue( me, new String("ClusterResourceId"), m_ClusterResourceId );
	parser.appendValue( me, new String("SfwVolumeId"), m_SfwVolumeId );


	return 0;
}

	/***************************************************************************
	load the data members of this class using an existing xml document as a container.
	***************************************************************************/

protected int readXml( Element state, XmlParser parser )
{
	Element child = null;
	Element me = null;

	// With a null state nothing changes and 0 is returned; otherwise each child sets at most one
	// field, and later duplicates win.
	if( null != state)
	{
		java.util.List children = state.getChildren();
		for( java.util.ListIterator iter = children.listIterator(); iter.hasNext(); )
		{
			child = (Element) iter.next();
			
			// Unmatched names, including a case variant such as "id", are printed to standard
			// error and skipped.
			if( child.getName().equals("Id") )
				m_Id = parser.copyNodeValueTolong( child );
			else if( child.getName().equals("Name") )
				m_Name = parser.copyNodeValueToString( child );
			else if( child.getName().equals("ClusterResourceId") )
				m_ClusterResourceId = parser.copyNodeValueTolong( child );
			else if( child.getName().equals("SfwVolumeId") )
				m_SfwVolumeId = parser.copyNodeValueTolong( child );
			else
				java.lang.System.err.println( "Unknown node type " + child.getName() );
		}
	}

	return 0;
}


}
