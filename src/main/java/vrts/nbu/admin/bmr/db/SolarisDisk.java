/*
 * Holds one disk's Solaris geometry and label details on top of the fields inherited from Disk,
 * names the BmrDba.BMR_SolarisDisk table and its columns, and copies the object to and from XML.
 * Each setter stores its value and sets m_dirty, so callers can tell the object has changed since
 * it was created or loaded. writeXml emits a SolarisDisk element with one child per field, and
 * readXml reads those children back by name. Because the element names match, a written element
 * reads back into the same fields. readXml assigns fields directly and leaves m_dirty untouched.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

public class SolarisDisk extends Disk implements IDbId {
	
	// Table Name...
	public static final String m_TableName =
	"BmrDba.BMR_SolarisDisk";
	
	// columns...
	public static final String c_VolumeName =
	"BmrDba.BMR_SolarisDisk.VolumeName";
	
	public static final String c_BytesPerSector =
	"BmrDba.BMR_SolarisDisk.BytesPerSector";
	
	public static final String c_SectorsPerTrack =
	"BmrDba.BMR_SolarisDisk.SectorsPerTrack";
	
	public static final String c_TracksPerCylinder =
	"BmrDba.BMR_SolarisDisk.TracksPerCylinder";
	
	public static final String c_SectorsPerCylinder =
	"BmrDba.BMR_SolarisDisk.SectorsPerCylinder";
	
	public static final String c_Cylinders =
	"BmrDba.BMR_SolarisDisk.Cylinders";
	
	public static final String c_AccessibleCylinders =
	"BmrDba.BMR_SolarisDisk.AccessibleCylinders";
	
	public static final String c_AccessibleSectors =
	"BmrDba.BMR_SolarisDisk.AccessibleSectors";
	
	public static final String c_Sectors =
	"BmrDba.BMR_SolarisDisk.Sectors";
	
	/**
	 * From c_Id onward the columns name fields this class does not declare, such as m_Id, m_Name
	 * and m_LabelType, so those fields come from Disk even though writeXml and readXml use them
	 * here.
	 */
	public static final String c_Id =
	"BmrDba.BMR_SolarisDisk.Id";
	
	public static final String c_Name =
	"BmrDba.BMR_SolarisDisk.Name";
	
	public static final String c_Location =
	"BmrDba.BMR_SolarisDisk.Location";
	
	public static final String c_Length =
	"BmrDba.BMR_SolarisDisk.Length";
	
	public static final String c_ReadOnly =
	"BmrDba.BMR_SolarisDisk.ReadOnly";
	
	public static final String c_Restricted =
	"BmrDba.BMR_SolarisDisk.Restricted";
	
	public static final String c_DMPName =
	"BmrDba.BMR_SolarisDisk.DMPName";
	
	public static final String c_DMPAlive =
	"BmrDba.BMR_SolarisDisk.DMPAlive";
	
	public static final String c_LabelType =
	"BmrDba.BMR_SolarisDisk.LabelType";
	
	public static final String c_SolarisDiskGroupId =
	"BmrDba.BMR_SolarisDisk.SolarisDiskGroupId";
	
	
	// Fields...
	protected String m_VolumeName;
	/**
	 * Per-track and per-cylinder geometry values are int, while the whole-disk sector counts below
	 * are long, so sector totals above Integer.MAX_VALUE (2147483647) still fit.
	 */
	protected int m_BytesPerSector;
	protected int m_SectorsPerTrack;
	protected int m_TracksPerCylinder;
	protected int m_SectorsPerCylinder;
	protected int m_Cylinders;
	protected int m_AccessibleCylinders;
	protected long m_AccessibleSectors;
	protected long m_Sectors;
	protected long m_SolarisDiskGroupId;
	
	
	
	// Accessors...
	public String getVolumeName(){
		return m_VolumeName;
	}
	/**
	 * Every setter follows this pattern: store the value, then set m_dirty so the change is
	 * noticed; assigning the field directly, as readXml does, skips that flag.
	 */
	public void setVolumeName(String obj){
		m_VolumeName = obj;
		m_dirty = true;
	}
	
	public int getBytesPerSector(){
		return m_BytesPerSector;
	}
	public void setBytesPerSector(int obj){
		m_BytesPerSector = obj;
		m_dirty = true;
	}
	
	public int getSectorsPerTrack(){
		return m_SectorsPerTrack;
	}
	public void setSectorsPerTrack(int obj){
		m_SectorsPerTrack = obj;
		m_dirty = true;
	}
	
	public int getTracksPerCylinder(){
		return m_TracksPerCylinder;
	}
	public void setTracksPerCylinder(int obj){
		m_TracksPerCylinder = obj;
		m_dirty = true;
	}
	
	public int getSectorsPerCylinder(){
		return m_SectorsPerCylinder;
	}
	public void setSectorsPerCylinder(int obj){
		m_SectorsPerCylinder = obj;
		m_dirty = true;
	}
	
	public int getCylinders(){
		return m_Cylinders;
	}
	public void setCylinders(int obj){
		m_Cylinders = obj;
		m_dirty = true;
	}
	
	public int getAccessibleCylinders(){
		return m_AccessibleCylinders;
	}
	public void setAccessibleCylinders(int obj){
		m_AccessibleCylinders = obj;
		m_dirty = true;
	}
	
	public long getAccessibleSectors(){
		return m_AccessibleSectors;
	}
	public void setAccessibleSectors(long obj){
		m_AccessibleSectors = obj;
		m_dirty = true;
	}
	
	public long getSectors(){
		return m_Sectors;
	}
	public void setSectors(long obj){
		m_Sectors = obj;
		m_dirty = true;
	}
	
	public long getSolarisDiskGroupId(){
		return m_SolarisDiskGroupId;
	}
	public void setSolarisDiskGroupId(long obj){
		m_SolarisDiskGroupId = obj;
		m_dirty = true;
	}
	
	
	
	// to track whether or not the object has been inserted into the db.
	protected boolean m_idFromDB = false;
	
	// to track whether or not the object has been modified...
	protected boolean m_dirty = false;
	
	
	/**
	 * Appends a SolarisDisk element under the parser's current element (xmlFile.getElement()) and
	 * adds one named child value per field, in the same order as the column constants; always
	 * returns 0.
	 */
	protected int writeXml( XmlParser xmlFile )
	{
	Element node =
	xmlFile.appendElement( xmlFile.getElement(), new String( "SolarisDisk" ) );
	
	xmlFile.appendValue(node, new String( "VolumeName" ),m_VolumeName);
	xmlFile.appendValue(node, new String( "BytesPerSector" ),m_BytesPerSector);
	xmlFile.appendValue(node, new String( "SectorsPerTrack" ),m_SectorsPerTrack);
	xmlFile.appendValue(node, new String( "TracksPerCylinder" ),m_TracksPerCylinder);
	xmlFile.appendValue(node, new String( "SectorsPerCylinder" ),m_SectorsPerCylinder);
	xmlFile.appendValue(node, new String( "Cylinders" ),m_Cylinders);
	xmlFile.appendValue(node, new String( "AccessibleCylinders" ),m_AccessibleCylinders);
	xmlFile.appendValue(node, new String( "AccessibleSectors" ),m_AccessibleSectors);
	xmlFile.appendValue(node, new String( "Sectors" ),m_Sectors);
	xmlFile.appendValue(node, new String( "Id" ),m_Id);
	xmlFile.appendValue(node, new String( "Name" ),m_Name);
	xmlFile.appendValue(node, new String( "Location" ),m_Location);
	xmlFile.appendValue(node, new String( "Length" ),m_Length);
	xmlFile.appendValue(node, new String( "ReadOnly" ),m_ReadOnly);
	xmlFile.appendValue(node, new String( "Restricted" ),m_Restricted);
	xmlFile.appendValue(node, new String( "DMPName" ),m_DMPName);
	xmlFile.appendValue(node, new String( "DMPAlive" ),m_DMPAlive);
	// LabelType is an int code inside the object but is written as text through
	// DISK_LABEL_TYPE.getStringVal; readXml reverses this with getIntVal, so the two lookups must
	// stay paired for a value to survive a round trip.
	xmlFile.appendValue(node, new String( "LabelType" ),DISK_LABEL_TYPE.getStringVal(m_LabelType));
	xmlFile.appendValue(node, new String( "SolarisDiskGroupId" ),m_SolarisDiskGroupId);
	
	return 0;
	}
	
	
	/**
	 * Walks the direct children of node and copies each recognised child into the field of the
	 * same name, converting through the parser's copyNodeValueTo helpers for String, int, long or
	 * boolean. A null node leaves the object unchanged. Children that are absent keep their prior
	 * values, and a repeated child overwrites, so the last one wins. Always returns 0.
	 */
	protected int readXml( Element node, XmlParser xml )
	{
	
	
	
	if( null != node ){
	java.util.ListIterator list = node.getChildren().listIterator();
	
	Element xmlNode = null;
	
	while( list.hasNext() ){
	xmlNode = (Element)list.next();
	
	// Matching is an exact, case-sensitive comparison of element names, and the order of children
	// in the XML does not matter.
	if( xmlNode.getName().equals("VolumeName") ) {
	m_VolumeName = xml.copyNodeValueToString(xmlNode);
	}
	
	else if( xmlNode.getName().equals("BytesPerSector") ) {
	m_BytesPerSector = xml.copyNodeValueToint(xmlNode);
	}
	
	else if( xmlNode.getName().equals("SectorsPerTrack") ) {
	m_SectorsPerTrack = xml.copyNodeValueToint(xmlNode);
	}
	
	else if( xmlNode.getName().equals("TracksPerCylinder") ) {
	m_TracksPerCylinder = xml.copyNodeValueToint(xmlNode);
	}
	
	else if( xmlNode.getName().equals("SectorsPerCylinder") ) {
	m_SectorsPerCylinder = xml.copyNodeValueToint(xmlNode);
	}
	
	else if( xmlNode.getName().equals("Cylinders") ) {
	m_Cylinders = xml.copyNodeValueToint(xmlNode);
	}
	
	else if( xmlNode.getName().equals("AccessibleCylinders") ) {
	m_AccessibleCylinders = xml.copyNodeValueToint(xmlNode);
	}
	
	else if( xmlNode.getName().equals("AccessibleSectors") ) {
	m_AccessibleSectors = xml.copyNodeValueTolong(xmlNode);
	}
	
	else if( xmlNode.getName().equals("Sectors") ) {
	m_Sectors = xml.copyNodeValueTolong(xmlNode);
	}
	
	else if( xmlNode.getName().equals("Id") ) {
	m_Id = xml.copyNodeValueTolong(xmlNode);
	}
	
	else if( xmlNode.getName().equals("Name") ) {
	m_Name = xml.copyNodeValueToString(xmlNode);
	}
	
	else if( xmlNode.getName().equals("Location") ) {
	m_Location = xml.copyNodeValueToString(xmlNode);
	}
	
	else if( xmlNode.getName().equals("Length") ) {
	m_Length = xml.copyNodeValueTolong(xmlNode);
	}
	
	else if( xmlNode.getName().equals("ReadOnly") ) {
	m_ReadOnly = xml.copyNodeValueToboolean(xmlNode);
	}
	
	else if( xmlNode.getName().equals("Restricted") ) {
	m_Restricted = xml.copyNodeValueToboolean(xmlNode);
	}
	
	else if( xmlNode.getName().equals("DMPName") ) {
	m_DMPName = xml.copyNodeValueToString(xmlNode);
	}
	
	else if( xmlNode.getName().equals("DMPAlive") ) {
	m_DMPAlive = xml.copyNodeValueToboolean(xmlNode);
	}
	
	else if( xmlNode.getName().equals("LabelType") ) {
	m_LabelType = DISK_LABEL_TYPE.getIntVal(xml.copyNodeValueToString(xmlNode));
	}
	
	else if( xmlNode.getName().equals("SolarisDiskGroupId") ) {
	m_SolarisDiskGroupId = xml.copyNodeValueTolong(xmlNode);
	}
	else {
	// An unrecognised child, for example <Foo>, prints "Unknown node type Foo" to standard error
	// and is skipped; the loop continues with the remaining children.
	java.lang.System.err.println( "Unknown node type " + xmlNode.getName() );
	}
	}
	}
	
	return 0;
	}
	
}
