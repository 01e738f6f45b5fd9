/*
 * Extends the shared physical volume record for the BmrDba.BMR_SharedSolarisDisk table with two
 * long columns, SolarisDiskId and SharedSolarisDiskGroupId. It shares each inherited field and
 * accessor with SharedPhysicalVolume and differs in its constants and XML handling. writeXml and
 * readXml replace the parent's versions without calling them, writing an element named
 * SharedSolarisDisk with ten values and reading the same ten names back.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

public class SharedSolarisDisk
	extends vrts.nbu.admin.bmr.db.SharedPhysicalVolume
	implements IDbId
{
	/***************************************************************************
	Constructors and de-constructors.
	***************************************************************************/

	/***************************************************************************
	SERVICE: Provide a constructor. 
	***************************************************************************/
public SharedSolarisDisk()
{
}

	/***************************************************************************
	Column names and data access methods for each column.
	***************************************************************************/

public static final String m_TableName = "BmrDba.BMR_SharedSolarisDisk";
/**
 * These hide the parent's constants, so SharedSolarisDisk.c_Name is
 * "BmrDba.BMR_SharedSolarisDisk.Name"; which class a caller names decides the table, since static
 * fields are not chosen by the object's runtime type.
 */
public static final String c_Id = m_TableName+".Id";
public static final String c_Name = m_TableName+".Name";
public static final String c_ResourceName = m_TableName+".ResourceName";
public static final String c_ResourceOrder = m_TableName+".ResourceOrder";
public static final String c_StartingBlock = m_TableName+".StartingBlock";
public static final String c_Location = m_TableName+".Location";
public static final String c_Restricted = m_TableName+".Restricted";
public static final String c_ClusterResourceId = m_TableName+".ClusterResourceId";
/**
 * Only these two columns are new; the other eight mirror the parent table's columns.
 */
public static final String c_SolarisDiskId = m_TableName+".SolarisDiskId";
public static final String c_SharedSolarisDiskGroupId = m_TableName+".SharedSolarisDiskGroupId";


protected long m_SolarisDiskId;
public long  getSolarisDiskId(){ return m_SolarisDiskId; };
/**
 * Sets the m_dirty declared in this class on every call.
 */
public void setSolarisDiskId(long value){ m_SolarisDiskId = value; m_dirty = true; };

protected long m_SharedSolarisDiskGroupId;
public long  getSharedSolarisDiskGroupId(){ return m_SharedSolarisDiskGroupId; };
public void setSharedSolarisDiskGroupId(long value){ m_SharedSolarisDiskGroupId = value; m_dirty = true; };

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
	// The inherited fields are listed again below, in the parent's order, because super.writeXml
	// is not called; this method therefore never adds a SharedPhysicalVolume element for the
	// object.
	Element me = parser.appendElement( parent, new String( "SharedSolarisDisk" ) );

	parser.appendValue( me, new String("Id"), m_Id );
	parser.appendValue( me, new String("Name"), m_Name );
	parser.appendValue( me, new String("ResourceName"), m_ResourceName );
	parser.appendValue( me, new String("ResourceOrder"), m_ResourceOrder );
	parser.appendValue( me, new String("StartingBlock"), m_StartingBlock );
	parser.appendValue( me, new String("Location"), m_Location );
	parser.appendValue( me, new String("Restricted"), m_Restricted );
	parser.appendValue( me, new String("ClusterResourceId"), m_ClusterResourceId );
	parser.appendValue( me, new String("SolarisDiskId"), m_SolarisDiskId );
	parser.appendValue( me, new String("SharedSolarisDiskGroupId"), m_SharedSolarisDiskGroupId );


	return 0;
}

	/***************************************************************************
	load the data members of this class using an existing xml document as a container.
	***************************************************************************/

protected int readXml( Element state, XmlParser parser )
{
	Element child = null;
	Element me = null;

	// Null state: nothing is read and 0 is returned.
	if( null != state)
	{
		java.util.List children = state.getChildren();
		for( java.util.ListIterator iter = children.listIterator(); iter.hasNext(); )
		{
			// Children are taken in document order, so a repeated name leaves the last value.
			child = (Element) iter.next();
			
			// Ten branches, the parent's eight plus two; keep them in step with writeXml, since a
			// name written there but not matched here is reported as unknown on standard error and
			// its value is lost on reading.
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
			else if( child.getName().equals("SolarisDiskId") )
				m_SolarisDiskId = parser.copyNodeValueTolong( child );
			else if( child.getName().equals("SharedSolarisDiskGroupId") )
				m_SharedSolarisDiskGroupId = parser.copyNodeValueTolong( child );
			else
				java.lang.System.err.println( "Unknown node type " + child.getName() );
		}
	}

	return 0;
}


}
