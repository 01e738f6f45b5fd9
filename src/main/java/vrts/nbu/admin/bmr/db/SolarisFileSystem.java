/*
 * Extends FileSystem with a SolarisVolumeId field, names the BmrDba.BMR_SolarisFileSystem table
 * and its columns, and converts the object to and from a SolarisFileSystem XML element. Only the
 * new field has accessors here, and its setter marks the object dirty. writeXml and readXml use
 * the same element names, so written data reads back into the same fields, with the file system
 * type carried as text.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

public class SolarisFileSystem extends FileSystem implements IDbId {
	
	// Table Name...
	public static final String m_TableName =
	"BmrDba.BMR_SolarisFileSystem";
	
	// columns...
	public static final String c_Id =
	"BmrDba.BMR_SolarisFileSystem.Id";
	
	/**
	 * Every column here except c_SolarisVolumeId backs a field declared outside this class, such
	 * as m_Type, m_UnitSize or m_Nau, which writeXml and readXml still use.
	 */
	public static final String c_Type =
	"BmrDba.BMR_SolarisFileSystem.Type";
	
	public static final String c_UnitSize =
	"BmrDba.BMR_SolarisFileSystem.UnitSize";
	
	public static final String c_BlockSize =
	"BmrDba.BMR_SolarisFileSystem.BlockSize";
	
	public static final String c_TotalUnits =
	"BmrDba.BMR_SolarisFileSystem.TotalUnits";
	
	public static final String c_FreeUnits =
	"BmrDba.BMR_SolarisFileSystem.FreeUnits";
	
	public static final String c_UsedUnits =
	"BmrDba.BMR_SolarisFileSystem.UsedUnits";
	
	public static final String c_Inodes =
	"BmrDba.BMR_SolarisFileSystem.Inodes";
	
	public static final String c_LargeFiles =
	"BmrDba.BMR_SolarisFileSystem.LargeFiles";
	
	public static final String c_Nau =
	"BmrDba.BMR_SolarisFileSystem.Nau";
	
	public static final String c_VxfsVersion =
	"BmrDba.BMR_SolarisFileSystem.VxfsVersion";
	
	public static final String c_RestoreFileSystem =
	"BmrDba.BMR_SolarisFileSystem.RestoreFileSystem";
	
	public static final String c_SolarisVolumeId =
	"BmrDba.BMR_SolarisFileSystem.SolarisVolumeId";
	
	
	// Fields...
	protected long m_SolarisVolumeId;
	
	
	
	// Accessors...
	public long getSolarisVolumeId(){
		return m_SolarisVolumeId;
	}
	/**
	 * Stores the value and sets m_dirty; readXml's direct assignment of m_SolarisVolumeId does not
	 * set the flag.
	 */
	public void setSolarisVolumeId(long obj){
		m_SolarisVolumeId = obj;
		m_dirty = true;
	}
	
	
	
	// to track whether or not the object has been inserted into the db.
	protected boolean m_idFromDB = false;
	
	// to track whether or not the object has been modified...
	protected boolean m_dirty = false;
	
	
	/**
	 * Appends a SolarisFileSystem element under the parser's current element and writes thirteen
	 * child values, ending with SolarisVolumeId; always returns 0.
	 */
	protected int writeXml( XmlParser xmlFile )
	{
	Element node =
	xmlFile.appendElement( xmlFile.getElement(), new String( "SolarisFileSystem" ) );
	
	xmlFile.appendValue(node, new String( "Id" ),m_Id);
	// m_Type is an int code written as text via FILE_SYSTEM_TYPE.getStringVal; readXml maps it
	// back with FILE_SYSTEM_TYPE.getIntVal, so both lookups must agree for the value to survive a
	// round trip.
	xmlFile.appendValue(node, new String( "Type" ),FILE_SYSTEM_TYPE.getStringVal(m_Type));
	xmlFile.appendValue(node, new String( "UnitSize" ),m_UnitSize);
	xmlFile.appendValue(node, new String( "BlockSize" ),m_BlockSize);
	xmlFile.appendValue(node, new String( "TotalUnits" ),m_TotalUnits);
	xmlFile.appendValue(node, new String( "FreeUnits" ),m_FreeUnits);
	xmlFile.appendValue(node, new String( "UsedUnits" ),m_UsedUnits);
	xmlFile.appendValue(node, new String( "Inodes" ),m_Inodes);
	xmlFile.appendValue(node, new String( "LargeFiles" ),m_LargeFiles);
	xmlFile.appendValue(node, new String( "Nau" ),m_Nau);
	xmlFile.appendValue(node, new String( "VxfsVersion" ),m_VxfsVersion);
	xmlFile.appendValue(node, new String( "RestoreFileSystem" ),m_RestoreFileSystem);
	xmlFile.appendValue(node, new String( "SolarisVolumeId" ),m_SolarisVolumeId);
	
	return 0;
	}
	
	
	/**
	 * Reads each child of node by exact element name into the matching field; sizes and counts go
	 * through the int or long helper that fits the field's type, and flags through the boolean
	 * helper. A null node changes nothing, missing children leave fields as they were, and a
	 * repeated child overwrites the earlier one. Always returns 0.
	 */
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
	
	else if( xmlNode.getName().equals("Type") ) {
	m_Type = FILE_SYSTEM_TYPE.getIntVal(xml.copyNodeValueToString(xmlNode));
	}
	
	else if( xmlNode.getName().equals("UnitSize") ) {
	m_UnitSize = xml.copyNodeValueToint(xmlNode);
	}
	
	else if( xmlNode.getName().equals("BlockSize") ) {
	m_BlockSize = xml.copyNodeValueToint(xmlNode);
	}
	
	else if( xmlNode.getName().equals("TotalUnits") ) {
	m_TotalUnits = xml.copyNodeValueTolong(xmlNode);
	}
	
	else if( xmlNode.getName().equals("FreeUnits") ) {
	m_FreeUnits = xml.copyNodeValueTolong(xmlNode);
	}
	
	else if( xmlNode.getName().equals("UsedUnits") ) {
	m_UsedUnits = xml.copyNodeValueTolong(xmlNode);
	}
	
	else if( xmlNode.getName().equals("Inodes") ) {
	m_Inodes = xml.copyNodeValueTolong(xmlNode);
	}
	
	else if( xmlNode.getName().equals("LargeFiles") ) {
	m_LargeFiles = xml.copyNodeValueToboolean(xmlNode);
	}
	
	else if( xmlNode.getName().equals("Nau") ) {
	m_Nau = xml.copyNodeValueTolong(xmlNode);
	}
	
	else if( xmlNode.getName().equals("VxfsVersion") ) {
	m_VxfsVersion = xml.copyNodeValueToint(xmlNode);
	}
	
	else if( xmlNode.getName().equals("RestoreFileSystem") ) {
	m_RestoreFileSystem = xml.copyNodeValueToboolean(xmlNode);
	}
	
	else if( xmlNode.getName().equals("SolarisVolumeId") ) {
	m_SolarisVolumeId = xml.copyNodeValueTolong(xmlNode);
	}
	else {
	// Unrecognised children are written to standard error and skipped rather than stopping the
	// read.
	java.lang.System.err.println( "Unknown node type " + xmlNode.getName() );
	}
	}
	}
	
	return 0;
	}
	
}
