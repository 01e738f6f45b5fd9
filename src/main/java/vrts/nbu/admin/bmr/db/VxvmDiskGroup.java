/*
 * Maps one VxVM disk group row between Java fields, the qualified column names of the
 * BmrDba.BMR_VxvmDiskGroup table, and an XML element. Each setter stores its value and raises the
 * dirty flag, while readXml fills the same fields directly from child elements, so an object that
 * has only been read stays unmarked. writeXml and readXml use the same child names, so a group
 * written by one can be read back by the other. The Id, Name, MappedFromId and VolumeInfoId values
 * live in fields declared in DiskGroup rather than in this class.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * Adds the VxVM-specific columns to the fields inherited from DiskGroup. Each column has a
 * qualified name constant, a protected field and a get/set pair.
 */
public class VxvmDiskGroup extends DiskGroup implements IDbId {
	/**
	 * Every column constant below appends a dot and the column name to this prefix, so c_Rid is
	 * "BmrDba.BMR_VxvmDiskGroup.Rid".
	 */
	public static final String m_TableName = "BmrDba.BMR_VxvmDiskGroup";
	public static final String c_Rid = m_TableName + ".Rid";
	public static final String c_Dcomment = m_TableName + ".Dcomment";
	public static final String c_PUtil0 = m_TableName + ".PUtil0";
	public static final String c_PUtil1 = m_TableName + ".PUtil1";
	public static final String c_PUtil2 = m_TableName + ".PUtil2";
	public static final String c_DgId = m_TableName + ".DgId";
	public static final String c_DefaultDg = m_TableName + ".DefaultDg";
	public static final String c_Cds = m_TableName + ".Cds";
	public static final String c_Ssb = m_TableName + ".Ssb";
	public static final String c_BootDg = m_TableName + ".BootDg";
	public static final String c_UpdateTid = m_TableName + ".UpdateTid";
	public static final String c_PFlag = m_TableName + ".PFlag";
	public static final String c_NConfig = m_TableName + ".NConfig";
	public static final String c_Alignment = m_TableName + ".Alignment";
	public static final String c_NLog = m_TableName + ".NLog";
	public static final String c_BaseMinor = m_TableName + ".BaseMinor";
	public static final String c_Version = m_TableName + ".Version";
	public static final String c_DdPolicy = m_TableName + ".DdPolicy";
	public static final String c_MoveDgName = m_TableName + ".MoveDgName";
	public static final String c_MoveDgId = m_TableName + ".MoveDgId";
	public static final String c_MoveTid = m_TableName + ".MoveTid";
	/**
	 * These four columns hold values kept in fields declared in DiskGroup, so the table row covers
	 * both the inherited data and the VxVM-specific data.
	 */
	public static final String c_Id = m_TableName + ".Id";
	public static final String c_Name = m_TableName + ".Name";
	public static final String c_MappedFromId = m_TableName + ".MappedFromId";
	public static final String c_VolumeInfoId = m_TableName + ".VolumeInfoId";

	/**
	 * Each getter returns the stored field as is, and each setter also sets m_dirty to true, even
	 * when the new value equals the old one.
	 */
	public String					getRid()			{ return m_Rid; }
	public void						setRid( String value )		{ m_Rid = value; m_dirty = true; }
	public String					getDcomment()			{ return m_Dcomment; }
	public void						setDcomment( String value )		{ m_Dcomment = value; m_dirty = true; }
	public String					getPUtil0()			{ return m_PUtil0; }
	public void						setPUtil0( String value )		{ m_PUtil0 = value; m_dirty = true; }
	public String					getPUtil1()			{ return m_PUtil1; }
	public void						setPUtil1( String value )		{ m_PUtil1 = value; m_dirty = true; }
	public String					getPUtil2()			{ return m_PUtil2; }
	public void						setPUtil2( String value )		{ m_PUtil2 = value; m_dirty = true; }
	public String					getDgId()			{ return m_DgId; }
	public void						setDgId( String value )		{ m_DgId = value; m_dirty = true; }
	/**
	 * Until they are set or read, the boolean, long and int properties hold false or 0, because
	 * Java zeroes such fields, and the String properties hold null.
	 */
	public boolean					getDefaultDg()			{ return m_DefaultDg; }
	public void						setDefaultDg( boolean value )		{ m_DefaultDg = value; m_dirty = true; }
	public boolean					getCds()			{ return m_Cds; }
	public void						setCds( boolean value )		{ m_Cds = value; m_dirty = true; }
	public boolean					getSsb()			{ return m_Ssb; }
	public void						setSsb( boolean value )		{ m_Ssb = value; m_dirty = true; }
	public boolean					getBootDg() { return m_BootDg; }
	public void setBootDg(boolean value) { m_BootDg = value; m_dirty = true; }
	public String					getUpdateTid()			{ return m_UpdateTid; }
	public void						setUpdateTid( String value )		{ m_UpdateTid = value; m_dirty = true; }
	public long					getPFlag() { return m_PFlag; }
	public void setPFlag(long value) { m_PFlag = value; m_dirty = true; }
	public int					getNConfig()			{ return m_NConfig; }
	public void						setNConfig( int value )		{ m_NConfig = value; m_dirty = true; }
	public int					getAlignment()			{ return m_Alignment; }
	public void						setAlignment( int value )		{ m_Alignment = value; m_dirty = true; }
	public int					getNLog()			{ return m_NLog; }
	public void						setNLog( int value )		{ m_NLog = value; m_dirty = true; }
	public int					getBaseMinor() { return m_BaseMinor; }
	public void setBaseMinor(int value) { m_BaseMinor = value; m_dirty = true; }
	public int					getVersion()			{ return m_Version; }
	public void						setVersion( int value )		{ m_Version = value; m_dirty = true; }
	public String					getDdPolicy()			{ return m_DdPolicy; }
	public void						setDdPolicy( String value )		{ m_DdPolicy = value; m_dirty = true; }
	public String					getMoveDgName()			{ return m_MoveDgName; }
	public void						setMoveDgName( String value )		{ m_MoveDgName = value; m_dirty = true; }
	public String					getMoveDgId()			{ return m_MoveDgId; }
	public void						setMoveDgId( String value )		{ m_MoveDgId = value; m_dirty = true; }
	public String					getMoveTid()			{ return m_MoveTid; }
	public void						setMoveTid( String value )		{ m_MoveTid = value; m_dirty = true; }

	protected	String	m_Rid;
	protected	String	m_Dcomment;
	protected	String	m_PUtil0;
	protected	String	m_PUtil1;
	protected	String	m_PUtil2;
	protected	String	m_DgId;
	protected	boolean	m_DefaultDg;
	protected	boolean	m_Cds;
	protected	boolean	m_Ssb;
	protected boolean m_BootDg;
	protected	String	m_UpdateTid;
	protected long m_PFlag;
	protected	int	m_NConfig;
	protected	int	m_Alignment;
	protected	int	m_NLog;
	protected int m_BaseMinor;
	protected	int	m_Version;
	protected	String	m_DdPolicy;
	protected	String	m_MoveDgName;
	protected	String	m_MoveDgId;
	protected	String	m_MoveTid;

	protected boolean m_idFromDB = false ;
	/**
	 * Only the setters in this class change this flag; readXml and writeXml leave it as it was.
	 */
	protected boolean m_dirty = false ;

	/**
	 * Appends a new VxvmDiskGroup element under the parser's current element and adds one child
	 * per field in column order, with the inherited fields last. It always returns 0.
	 */
	protected int writeXml(XmlParser parser) {

		Element element ;
		element = parser.appendElement( parser.getElement(), new String( "VxvmDiskGroup" ) ) ;

		// String fields are passed as stored, including null for any field never set or read; how
		// such a value is written is left to the parser's appendValue.
		parser.appendValue( element, new String( "Rid" ), this.m_Rid ) ;
		parser.appendValue( element, new String( "Dcomment" ), this.m_Dcomment ) ;
		parser.appendValue( element, new String( "PUtil0" ), this.m_PUtil0 ) ;
		parser.appendValue( element, new String( "PUtil1" ), this.m_PUtil1 ) ;
		parser.appendValue( element, new String( "PUtil2" ), this.m_PUtil2 ) ;
		parser.appendValue( element, new String( "DgId" ), this.m_DgId ) ;
		// The boolean, long and int fields go through the appendValue overloads that match their
		// types, and readXml reads them back with the matching copyNodeValueTo methods.
		parser.appendValue( element, new String( "DefaultDg" ), this.m_DefaultDg ) ;
		parser.appendValue( element, new String( "Cds" ), this.m_Cds ) ;
		parser.appendValue( element, new String( "Ssb" ), this.m_Ssb ) ;
		parser.appendValue( element, new String( "BootDg" ), this.m_BootDg ) ;
		parser.appendValue( element, new String( "UpdateTid" ), this.m_UpdateTid ) ;
		parser.appendValue( element, new String( "PFlag" ), this.m_PFlag ) ;
		parser.appendValue( element, new String( "NConfig" ), this.m_NConfig ) ;
		parser.appendValue( element, new String( "Alignment" ), this.m_Alignment ) ;
		parser.appendValue( element, new String( "NLog" ), this.m_NLog ) ;
		parser.appendValue( element, new String( "BaseMinor" ), this.m_BaseMinor ) ;
		parser.appendValue( element, new String( "Version" ), this.m_Version ) ;
		parser.appendValue( element, new String( "DdPolicy" ), this.m_DdPolicy ) ;
		parser.appendValue( element, new String( "MoveDgName" ), this.m_MoveDgName ) ;
		parser.appendValue( element, new String( "MoveDgId" ), this.m_MoveDgId ) ;
		parser.appendValue( element, new String( "MoveTid" ), this.m_MoveTid ) ;
		// These four values come from fields declared in DiskGroup, and readXml reads them back
		// into the same fields.
		parser.appendValue( element, new String( "Id" ), this.m_Id ) ;
		parser.appendValue( element, new String( "Name" ), this.m_Name ) ;
		parser.appendValue( element, new String( "MappedFromId" ), this.m_MappedFromId ) ;
		parser.appendValue( element, new String( "VolumeInfoId" ), this.m_VolumeInfoId ) ;
		return( 0 ) ;
	}

	/**
	 * Fills fields from the children of the given element, matching each child by its exact,
	 * case-sensitive name, and always returns 0. A field with no matching child keeps its current
	 * value, and when a name appears twice the later child wins. Values are assigned straight to
	 * the fields, so m_dirty is not raised.
	 */
	protected int readXml(Element element, XmlParser parser) {
		Element child;

		// A null element is accepted and leaves the object unchanged.
		if (null != element) {
			// The loop visits the direct children of the element in document order.
			Iterator children = element.getChildren().listIterator();
			while (children.hasNext()) {
				child = (Element) children.next();
				if (child.getName().equals("Rid")) {
					this.m_Rid = parser.copyNodeValueToString(child);
				} else if (child.getName().equals("Dcomment")) {
					this.m_Dcomment = parser.copyNodeValueToString(child);
				} else if (child.getName().equals("PUtil0")) {
					this.m_PUtil0 = parser.copyNodeValueToString(child);
				} else if (child.getName().equals("PUtil1")) {
					this.m_PUtil1 = parser.copyNodeValueToString(child);
				} else if (child.getName().equals("PUtil2")) {
					this.m_PUtil2 = parser.copyNodeValueToString(child);
				} else if (child.getName().equals("DgId")) {
					this.m_DgId = parser.copyNodeValueToString(child);
				} else if (child.getName().equals("DefaultDg")) {
					// The parser turns the text into a boolean, long or int, and whatever it
					// returns is stored without further checks.
					this.m_DefaultDg = parser.copyNodeValueToboolean(child);
				} else if (child.getName().equals("Cds")) {
					this.m_Cds = parser.copyNodeValueToboolean(child);
				} else if (child.getName().equals("Ssb")) {
					this.m_Ssb = parser.copyNodeValueToboolean(child);
				} else if (child.getName().equals("BootDg")) {
					this.m_BootDg = parser.copyNodeValueToboolean(child);
				} else if (child.getName().equals("UpdateTid")) {
					this.m_UpdateTid = parser.copyNodeValueToString(child);
				} else if (child.getName().equals("PFlag")) {
					this.m_PFlag = parser.copyNodeValueTolong(child);
				} else if (child.getName().equals("NConfig")) {
					this.m_NConfig = parser.copyNodeValueToint(child);
				} else if (child.getName().equals("Alignment")) {
					this.m_Alignment = parser.copyNodeValueToint(child);
				} else if (child.getName().equals("NLog")) {
					this.m_NLog = parser.copyNodeValueToint(child);
				} else if (child.getName().equals("BaseMinor")) {
					this.m_BaseMinor = parser.copyNodeValueToint(child);
				} else if (child.getName().equals("Version")) {
					this.m_Version = parser.copyNodeValueToint(child);
				} else if (child.getName().equals("DdPolicy")) {
					this.m_DdPolicy = parser.copyNodeValueToString(child);
				} else if (child.getName().equals("MoveDgName")) {
					this.m_MoveDgName = parser.copyNodeValueToString(child);
				} else if (child.getName().equals("MoveDgId")) {
					this.m_MoveDgId = parser.copyNodeValueToString(child);
				} else if (child.getName().equals("MoveTid")) {
					this.m_MoveTid = parser.copyNodeValueToString(child);
				} else if (child.getName().equals("Id")) {
					this.m_Id = parser.copyNodeValueTolong(child);
				} else if (child.getName().equals("Name")) {
					this.m_Name = parser.copyNodeValueToString(child);
				} else if (child.getName().equals("MappedFromId")) {
					this.m_MappedFromId = parser.copyNodeValueTolong(child);
				} else if (child.getName().equals("VolumeInfoId")) {
					this.m_VolumeInfoId = parser.copyNodeValueTolong(child);
				} else {
					// An unrecognised child is reported on standard error and skipped, so an extra
					// element does not stop the rest from loading. For example, a child named
					// "Foo" prints "Unknown node type Foo".
					java.lang.System.err.println("Unknown node type " + child.getName());
				}
			}
		}
		// The result is 0 whether or not any child matched.
		return (0);
	}

}
