/*
 * Extends MountPoint with two ids, SolarisVolumeId and SolarisFileSystemId, names the
 * BmrDba.BMR_SolarisMountPoint table and its columns, and converts the object to and from a
 * SolarisMountPoint XML element. The two setters mark the object dirty; readXml fills fields
 * directly without touching that flag. writeXml and readXml share element names, so written data
 * reads back into the same fields.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

public class SolarisMountPoint extends MountPoint implements IDbId {
	
	// Table Name...
	public static final String m_TableName =
	"BmrDba.BMR_SolarisMountPoint";
	
	// columns...
	public static final String c_SolarisVolumeId =
	"BmrDba.BMR_SolarisMountPoint.SolarisVolumeId";
	
	public static final String c_SolarisFileSystemId =
	"BmrDba.BMR_SolarisMountPoint.SolarisFileSystemId";
	
	/**
	 * From c_Id onward the columns back fields declared outside this class: m_Id, m_Location,
	 * m_DeviceName, m_MpMode, m_Owner, m_TheGroup and m_MountFileSystem.
	 */
	public static final String c_Id =
	"BmrDba.BMR_SolarisMountPoint.Id";
	
	public static final String c_Location =
	"BmrDba.BMR_SolarisMountPoint.Location";
	
	public static final String c_DeviceName =
	"BmrDba.BMR_SolarisMountPoint.DeviceName";
	
	public static final String c_MpMode =
	"BmrDba.BMR_SolarisMountPoint.MpMode";
	
	public static final String c_Owner =
	"BmrDba.BMR_SolarisMountPoint.Owner";
	
	public static final String c_TheGroup =
	"BmrDba.BMR_SolarisMountPoint.TheGroup";
	
	public static final String c_MountFileSystem =
	"BmrDba.BMR_SolarisMountPoint.MountFileSystem";
	
	
	// Fields...
	protected long m_SolarisVolumeId;
	protected long m_SolarisFileSystemId;
	
	
	
	// Accessors...
	public long getSolarisVolumeId(){
		return m_SolarisVolumeId;
	}
	public void setSolarisVolumeId(long obj){
		m_SolarisVolumeId = obj;
		m_dirty = true;
	}
	
	public long getSolarisFileSystemId(){
		return m_SolarisFileSystemId;
	}
	/**
	 * Like setSolarisVolumeId, stores the value and sets m_dirty.
	 */
	public void setSolarisFileSystemId(long obj){
		m_SolarisFileSystemId = obj;
		m_dirty = true;
	}
	
	
	
	// to track whether or not the object has been inserted into the db.
	protected boolean m_idFromDB = false;
	
	// to track whether or not the object has been modified...
	protected boolean m_dirty = false;
	
	
	/**
	 * Writes the two ids declared here first, then the fields declared outside this class, as
	 * children of a new SolarisMountPoint element under the parser's current element; always
	 * returns 0.
	 */
	protected int writeXml( XmlParser xmlFile )
	{
	Element node =
	xmlFile.appendElement( xmlFile.getElement(), new String( "SolarisMountPoint" ) );
	
	xmlFile.appendValue(node, new String( "SolarisVolumeId" ),m_SolarisVolumeId);
	xmlFile.appendValue(node, new String( "SolarisFileSystemId" ),m_SolarisFileSystemId);
	xmlFile.appendValue(node, new String( "Id" ),m_Id);
	xmlFile.appendValue(node, new String( "Location" ),m_Location);
	xmlFile.appendValue(node, new String( "DeviceName" ),m_DeviceName);
	xmlFile.appendValue(node, new String( "MpMode" ),m_MpMode);
	xmlFile.appendValue(node, new String( "Owner" ),m_Owner);
	xmlFile.appendValue(node, new String( "TheGroup" ),m_TheGroup);
	xmlFile.appendValue(node, new String( "MountFileSystem" ),m_MountFileSystem);
	
	return 0;
	}
	
	
	/**
	 * Copies recognised children of node into fields by exact element name, in whatever order they
	 * appear; MpMode is read as an int and MountFileSystem as a boolean, the rest as long or
	 * String. A null node leaves the object unchanged, and a repeated child overwrites an earlier
	 * one. Always returns 0.
	 */
	protected int readXml( Element node, XmlParser xml )
	{
	
	
	
	if( null != node ){
	java.util.ListIterator list = node.getChildren().listIterator();
	
	Element xmlNode = null;
	
	while( list.hasNext() ){
	xmlNode = (Element)list.next();
	
	if( xmlNode.getName().equals("SolarisVolumeId") ) {
	m_SolarisVolumeId = xml.copyNodeValueTolong(xmlNode);
	}
	
	else if( xmlNode.getName().equals("SolarisFileSystemId") ) {
	m_SolarisFileSystemId = xml.copyNodeValueTolong(xmlNode);
	}
	
	else if( xmlNode.getName().equals("Id") ) {
	m_Id = xml.copyNodeValueTolong(xmlNode);
	}
	
	else if( xmlNode.getName().equals("Location") ) {
	m_Location = xml.copyNodeValueToString(xmlNode);
	}
	
	else if( xmlNode.getName().equals("DeviceName") ) {
	m_DeviceName = xml.copyNodeValueToString(xmlNode);
	}
	
	else if( xmlNode.getName().equals("MpMode") ) {
	m_MpMode = xml.copyNodeValueToint(xmlNode);
	}
	
	else if( xmlNode.getName().equals("Owner") ) {
	m_Owner = xml.copyNodeValueToString(xmlNode);
	}
	
	else if( xmlNode.getName().equals("TheGroup") ) {
	m_TheGroup = xml.copyNodeValueToString(xmlNode);
	}
	
	else if( xmlNode.getName().equals("MountFileSystem") ) {
	m_MountFileSystem = xml.copyNodeValueToboolean(xmlNode);
	}
	else {
	// An unknown child, for example <Mode>, prints "Unknown node type Mode" to standard error and
	// reading goes on.
	java.lang.System.err.println( "Unknown node type " + xmlNode.getName() );
	}
	}
	}
	
	return 0;
	}
	
}
