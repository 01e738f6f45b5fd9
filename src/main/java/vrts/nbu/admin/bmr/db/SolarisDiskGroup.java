/*
 * Adds a managed flag to the fields inherited from DiskGroup, names the
 * BmrDba.BMR_SolarisDiskGroup table and its columns, and converts the object to and from a
 * SolarisDiskGroup XML element. setManaged marks the object dirty, while readXml fills fields
 * directly without doing so. The element names written by writeXml are the ones readXml looks for,
 * so a written group reads back into the same fields.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

public class SolarisDiskGroup extends DiskGroup implements IDbId {
	
	// Table Name...
	public static final String m_TableName =
	"BmrDba.BMR_SolarisDiskGroup";
	
	// columns...
	public static final String c_Id =
	"BmrDba.BMR_SolarisDiskGroup.Id";
	
	public static final String c_Name =
	"BmrDba.BMR_SolarisDiskGroup.Name";
	
	public static final String c_MappedFromId =
	"BmrDba.BMR_SolarisDiskGroup.MappedFromId";
	
	public static final String c_VolumeInfoId =
	"BmrDba.BMR_SolarisDiskGroup.VolumeInfoId";
	
	public static final String c_Managed =
	"BmrDba.BMR_SolarisDiskGroup.Managed";
	
	
	
	// Fields...
	protected boolean m_Managed;
	
	
	
	// Accessors...
	public boolean getManaged(){
		return m_Managed;
	}
	/**
	 * Sets m_dirty along with the value; readXml assigns m_Managed directly and leaves the flag as
	 * it was.
	 */
	public void setManaged(boolean obj){
		m_Managed = obj;
		m_dirty = true;
	}
	
	
	
	// to track whether or not the object has been inserted into the db.
	protected boolean m_idFromDB = false;
	
	// to track whether or not the object has been modified...
	protected boolean m_dirty = false;
	
	
	/**
	 * Writes Id, Name, MappedFromId, VolumeInfoId and Managed as children of a new
	 * SolarisDiskGroup element under the parser's current element; always returns 0.
	 */
	protected int writeXml( XmlParser xmlFile )
	{
	Element node =
	xmlFile.appendElement( xmlFile.getElement(), new String( "SolarisDiskGroup" ) );
	
	xmlFile.appendValue(node, new String( "Id" ),m_Id);
	xmlFile.appendValue(node, new String( "Name" ),m_Name);
	xmlFile.appendValue(node, new String( "MappedFromId" ),m_MappedFromId);
	xmlFile.appendValue(node, new String( "VolumeInfoId" ),m_VolumeInfoId);
	xmlFile.appendValue(node, new String( "Managed" ),m_Managed);
	
	return 0;
	}
	
	
	protected int readXml( Element node, XmlParser xml )
	{
	
	
	
	if( null != node ){
	java.util.ListIterator list = node.getChildren().listIterator();
	
	Element xmlNode = null;
	
	while( list.hasNext() ){
	xmlNode = (Element)list.next();
	
	if( xmlNode.getName().equals("Id") ) {
	m_Id = xml.copyNodeValueTolong(xmlNode);
	}
	
	else if( xmlNode.getName().equals("Name") ) {
	m_Name = xml.copyNodeValueToString(xmlNode);
	}
	
	else if( xmlNode.getName().equals("MappedFromId") ) {
	m_MappedFromId = xml.copyNodeValueTolong(xmlNode);
	}
	
	else if( xmlNode.getName().equals("VolumeInfoId") ) {
	m_VolumeInfoId = xml.copyNodeValueTolong(xmlNode);
	}
	
	else if( xmlNode.getName().equals("Managed") ) {
	m_Managed = xml.copyNodeValueToboolean(xmlNode);
	}
	else {
	// Unknown children are reported on standard error and skipped; a null node makes the whole
	// method do nothing and return 0.
	java.lang.System.err.println( "Unknown node type " + xmlNode.getName() );
	}
	}
	}
	
	return 0;
	}
	
}
