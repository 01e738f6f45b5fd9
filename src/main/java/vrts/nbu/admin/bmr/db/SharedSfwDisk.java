/*
 * Extends the shared physical volume record with two long columns, SfwDiskId and
 * SharedSfwDiskGroupId, for the BmrDba.BMR_SharedSfwDisk table. Inherited fields such as m_Id and
 * m_Name are used directly, since they are protected in SharedPhysicalVolume. writeXml and readXml
 * replace the parent's versions without calling them: the element is named SharedSfwDisk and lists
 * the eight inherited values followed by the two new ones, and readXml accepts the same ten names.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

public class SharedSfwDisk
	extends vrts.nbu.admin.bmr.db.SharedPhysicalVolume
	implements IDbId
{
	/***************************************************************************
	Constructors and de-constructors.
	***************************************************************************/

	/***************************************************************************
	SERVICE: Provide a constructor. 
	***************************************************************************/
public SharedSfwDisk()
{
}

	/***************************************************************************
	Column names and data access methods for each column.
	***************************************************************************/

public static final String m_TableName = "BmrDba.BMR_SharedSfwDisk";
/**
 * These hide the parent's constants and use this class's m_TableName, so SharedSfwDisk.c_Id is
 * "BmrDba.BMR_SharedSfwDisk.Id" while SharedPhysicalVolume.c_Id still names the parent table;
 * static fields are chosen by the class named in the code, not by the object's runtime type.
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
 * Columns found only in this table; the parent has no constants for them.
 */
public static final String c_SfwDiskId = m_TableName+".SfwDiskId";
public static final String c_SharedSfwDiskGroupId = m_TableName+".SharedSfwDiskGroupId";


protected long m_SfwDiskId;
public long  getSfwDiskId(){ return m_SfwDiskId; };
/**
 * Each call sets the m_dirty declared in this class, whether or not the value changed.
 */
public void setSfwDiskId(long value){ m_SfwDiskId = value; m_dirty = true; };

protected long m_SharedSfwDiskGroupId;
public long  getSharedSfwDiskGroupId(){ return m_SharedSfwDiskGroupId; };
public void setSharedSfwDiskGroupId(long value){ m_SharedSfwDiskGroupId = value; m_dirty = true; };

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
	// Because super.writeXml is not called, every inherited field is written again below; a field
	// added to SharedPhysicalVolume must also be added to this list to appear in the output.
	Element me = parser.appendElement( parent, new String( "SharedSfwDisk" ) );

	parser.appendValue( me, new String("Id"), m_Id );
	parser.appendValue( me, new String("Name"), m_Name );
	parser.appendValue( me, new String("ResourceName"), m_ResourceName );
	parser.appendValue( me, new String("ResourceOrder"), m_ResourceOrder );
	parser.appendValue( me, new String("StartingBlock"), m_StartingBlock );
	parser.appendValue( me, new String("Location"), m_Location );
	parser.appendValue( me, new String("Restricted"), m_Restricted );
	parser.appendValue( me, new String("ClusterResourceId"), m_ClusterResourceId );
	// The two subclass columns come last; readXml matches by name, so their position does not
	// matter when reading back.
	parser.appendValue( me, new String("SfwDiskId"), m_SfwDiskId );
	parser.appendValue( me, new String("SharedSfwDiskGroupId"), m_SharedSfwDiskGroupId );


	return 0;
}

	/***************************************************************************
	load the data members of this class using an existing xml document as a container.
	***************************************************************************/

protected int readXml( Element state, XmlParser parser )
{
	Element child = null;
	Element me = null;

	if( null != state)
	{
		java.util.List children = state.getChildren();
		for( java.util.ListIterator iter = children.listIterator(); iter.hasNext(); )
		{
			child = (Element) iter.next();
			
			// Same matching rules as the parent's readXml: case-sensitive names, later duplicates
			// overwrite, missing names leave fields unchanged, and unknown names go to standard
			// error. The parent's branches are repeated rather than delegated, so the two methods
			// must be kept in step.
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
			else if( child.getName().equals("SfwDiskId") )
				m_SfwDiskId = parser.copyNodeValueTolong( child );
			else if( child.getName().equals("SharedSfwDiskGroupId") )
				m_SharedSfwDiskGroupId = parser.copyNodeValueTolong( child );
			else
				java.lang.System.err.println( "Unknown node type " + child.getName() );
		}
	}

	return 0;
}


}
