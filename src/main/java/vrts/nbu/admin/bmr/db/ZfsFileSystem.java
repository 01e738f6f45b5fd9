/*
 * Holds one ZFS file system record for the BmrDba.BMR_ZfsFileSystem table and converts it to and
 * from XML. The column constants give each persisted field its table-qualified name, while most of
 * the fields themselves are inherited from ZfsBase. writeXml appends a ZfsFileSystem element with
 * one child per field, and readXml walks the children of a given element and copies each
 * recognised one back into the matching field. Each of the 36 element names that writeXml emits is
 * also matched by readXml. Enumerated properties are held as ints in memory and carried as strings
 * in XML, converted by the getStringVal and getIntVal helpers.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * Adds only constants, the pool id field with its accessors, two state flags, and the
 * writeXml/readXml overrides; every other field used below is declared in the superclass.
 */
public class ZfsFileSystem extends ZfsBase implements IDbId{

	/**
	 * Prefix for every column constant below, so each reads as table.column; for example c_Id
	 * evaluates to BmrDba.BMR_ZfsFileSystem.Id.
	 */
	static public final String m_TableName = "BmrDba.BMR_ZfsFileSystem";
	
	/**
	 * One qualified column name per persisted field, with the same suffixes as the XML element
	 * names used in writeXml and readXml, so a column, a field and an element correspond by name.
	 */
	static public final String c_Id = m_TableName + ".Id";
	static public final String c_Name = m_TableName + ".Name";
	static public final String c_Length = m_TableName + ".Length";
	static public final String c_Used = m_TableName + ".Used";
	static public final String c_Available = m_TableName + ".Available";
	static public final String c_Referenced = m_TableName + ".Referenced";
	static public final String c_Mounted = m_TableName + ".Mounted";
	static public final String c_Quota = m_TableName + ".Quota";
	static public final String c_Reservation = m_TableName + ".Reservation";
	static public final String c_RecordSize = m_TableName + ".RecordSize";
	static public final String c_MountPoint = m_TableName + ".MountPoint";
	static public final String c_MountPointType = m_TableName + ".MountPointType";
	static public final String c_ShareNfs = m_TableName + ".ShareNfs";
	static public final String c_CheckSum = m_TableName + ".CheckSum";
	static public final String c_Compression = m_TableName + ".Compression";
	static public final String c_ATime = m_TableName + ".ATime";
	static public final String c_Devices = m_TableName + ".Devices";
	static public final String c_ZfsExec = m_TableName + ".ZfsExec";
	static public final String c_SetUid = m_TableName + ".SetUid";
	static public final String c_ReadOnly = m_TableName + ".ReadOnly";
	static public final String c_Zoned = m_TableName + ".Zoned";
	static public final String c_SnapDir = m_TableName + ".SnapDir";
	static public final String c_AclMode = m_TableName + ".AclMode";
	static public final String c_AclInherit = m_TableName + ".AclInherit";
	static public final String c_CanMount = m_TableName + ".CanMount";
	static public final String c_ShareISCSI = m_TableName + ".ShareISCSI";
	static public final String c_Xattr = m_TableName + ".Xattr";
	static public final String c_Vscan = m_TableName + ".Vscan";
	static public final String c_Utf8only = m_TableName + ".Utf8only";
	static public final String c_Nbmand = m_TableName + ".Nbmand";
	static public final String c_Dedup = m_TableName + ".Dedup";
	static public final String c_Mlslabel = m_TableName + ".Mlslabel";
	static public final String c_Sharesmb = m_TableName + ".Sharesmb";
	static public final String c_RestoreFileSystem = m_TableName + ".RestoreFileSystem";
	static public final String c_MappedFromId = m_TableName + ".MappedFromId";
	static public final String c_ZfsStoragePoolId = m_TableName + ".ZfsStoragePoolId";

	
    /**
     * Backing value for the ZfsStoragePoolId column and XML element; it is the one persisted field
     * declared in this class rather than inherited.
     */
    protected long m_ZfsStoragePoolId;
    
    public long getZfsStoragePoolId() {return m_ZfsStoragePoolId;}
    /**
     * Sets m_dirty on every call, even when the new id equals the old one; readXml assigns this
     * field directly and leaves m_dirty untouched.
     */
    public void setZfsStoragePoolId(long id) {m_ZfsStoragePoolId = id;m_dirty=true;}
	
	
	
	/**
	 * Both flags start false; within this class the only change to either is setZfsStoragePoolId
	 * setting m_dirty to true.
	 */
	protected boolean m_idFromDB = false;
	protected boolean m_dirty = false;

	
    // --------------------------------------- XML methods
	
	@Override
	protected int writeXml(XmlParser dom) {

		// The new ZfsFileSystem element is created through dom.appendElement under
		// dom.getElement(), and every value below becomes a child of it named after its field.
		Element responseTypeElement = dom.appendElement(dom.getElement(),  new String("ZfsFileSystem"));		

		dom.appendValue(responseTypeElement, new String("Id"), m_Id);		
		dom.appendValue(responseTypeElement, new String("Name"), m_Name);		
		dom.appendValue(responseTypeElement, new String("Length"), m_Length);		
		dom.appendValue(responseTypeElement, new String("Used"), m_Used);		
		dom.appendValue(responseTypeElement, new String("Available"), m_Available);		
		dom.appendValue(responseTypeElement, new String("Referenced"), m_Referenced);		
		dom.appendValue(responseTypeElement, new String("Mounted"), m_Mounted);		
		dom.appendValue(responseTypeElement, new String("Quota"), m_Quota);		
		dom.appendValue(responseTypeElement, new String("Reservation"), m_Reservation);		
		dom.appendValue(responseTypeElement, new String("RecordSize"), m_RecordSize);		
		dom.appendValue(responseTypeElement, new String("MountPoint"), m_MountPoint);		
		// Enumerated fields are stored as int codes but written as their string form via
		// getStringVal, so the XML carries names, and readXml turns them back with the matching
		// getIntVal.
		dom.appendValue(responseTypeElement, new String("MountPointType"), ZFS_MOUNTPOINT_TYPE.getStringVal(m_MountPointType));		
		dom.appendValue(responseTypeElement, new String("ShareNfs"), m_ShareNfs);		
		dom.appendValue(responseTypeElement, new String("CheckSum"), ZFS_CHECKSUM_TYPE.getStringVal(m_CheckSum));		
		dom.appendValue(responseTypeElement, new String("Compression"), ZFS_COMPRESSION_TYPE.getStringVal(m_Compression));	
		dom.appendValue(responseTypeElement, new String("ATime"), m_ATime);		
		dom.appendValue(responseTypeElement, new String("Devices"), m_Devices);		
		dom.appendValue(responseTypeElement, new String("ZfsExec"), m_ZfsExec);		
		dom.appendValue(responseTypeElement, new String("SetUid"), m_SetUid);		
		dom.appendValue(responseTypeElement, new String("ReadOnly"), m_ReadOnly);		
		dom.appendValue(responseTypeElement, new String("Zoned"), m_Zoned);		
		dom.appendValue(responseTypeElement, new String("SnapDir"), m_SnapDir);			
		// AclMode and AclInherit follow the same int-to-string conversion, while CanMount is
		// already a string and is written as is.
		dom.appendValue(responseTypeElement, new String("AclMode"), ZFS_ACLMODE_TYPE.getStringVal(m_AclMode));		
		dom.appendValue(responseTypeElement, new String("AclInherit"), ZFS_ACLINHERIT_TYPE.getStringVal(m_AclInherit));		
		dom.appendValue(responseTypeElement, new String("CanMount"), m_CanMount);		

		dom.appendValue(responseTypeElement, new String("ShareISCSI"), m_ShareISCSI);		
		dom.appendValue(responseTypeElement, new String("Xattr"), m_Xattr);		
		dom.appendValue(responseTypeElement, new String("Vscan"), m_Vscan);		
		dom.appendValue(responseTypeElement, new String("Utf8only"), m_Utf8only);		
		dom.appendValue(responseTypeElement, new String("Nbmand"), m_Nbmand);		
		dom.appendValue(responseTypeElement, new String("Dedup"), ZFS_DEDUP_TYPE.getStringVal(m_Dedup));		
		dom.appendValue(responseTypeElement, new String("Mlslabel"), m_Mlslabel);		
		dom.appendValue(responseTypeElement, new String("Sharesmb"), m_Sharesmb);		
		
		// Child order carries no meaning on the read side, since readXml matches each child by
		// element name rather than by position.
		dom.appendValue(responseTypeElement, new String("RestoreFileSystem"), m_RestoreFileSystem);		
		dom.appendValue(responseTypeElement, new String("MappedFromId"), m_MappedFromId);		
		dom.appendValue(responseTypeElement, new String("ZfsStoragePoolId"), m_ZfsStoragePoolId);		
		
		// Returns 0 unconditionally; no failure status is produced by this method.
		return(0);
	}

	/**
	 * Fields whose element is absent keep their current values, so a partial element updates only
	 * the fields it names, and an element that appears twice leaves the value of its last
	 * occurrence.
	 */
	@Override
	protected int readXml(final Element theElement, XmlParser dom) {
				
		// A null element counts as nothing to read and returns the same 0 as a successful parse.
		if (null == theElement) return(0);

		// Only the direct children of theElement are visited; deeper descendants are not searched.
		Iterator iter = theElement.getChildren().listIterator();

		Element nextElem = null;
				
		// Each child is compared against the known names in turn; for example a child named Quota
		// updates m_Quota as a long, while RecordSize is read as an int and MountPoint as a
		// string.
		while (iter.hasNext()) {
			
			// The cast holds because JDOM's getChildren lists only Element children, never text or
			// comment nodes.
			nextElem = (Element)iter.next();

			// Call the appropriate parse.
			if (nextElem.getName().equals("Id")) {m_Id = dom.copyNodeValueTolong(nextElem);} 
			else if (nextElem.getName().equals("Name")) {m_Name = dom.copyNodeValueToString(nextElem);} 
			else if (nextElem.getName().equals("Length")) {m_Length = dom.copyNodeValueTolong(nextElem);} 
			else if (nextElem.getName().equals("Used")) {m_Used = dom.copyNodeValueTolong(nextElem);} 
			else if (nextElem.getName().equals("Available")) {m_Available = dom.copyNodeValueTolong(nextElem);} 
			else if (nextElem.getName().equals("Referenced")) {m_Referenced = dom.copyNodeValueTolong(nextElem);} 
			else if (nextElem.getName().equals("Mounted")) {m_Mounted = dom.copyNodeValueToboolean(nextElem);} 
			else if (nextElem.getName().equals("Quota")) {m_Quota = dom.copyNodeValueTolong(nextElem);} 
			else if (nextElem.getName().equals("Reservation")) {m_Reservation = dom.copyNodeValueTolong(nextElem);} 
			else if (nextElem.getName().equals("RecordSize")) {m_RecordSize = dom.copyNodeValueToint(nextElem);} 
			else if (nextElem.getName().equals("MountPoint")) {m_MountPoint = dom.copyNodeValueToString(nextElem);} 
			else if (nextElem.getName().equals("MountPointType")) {m_MountPointType = ZFS_MOUNTPOINT_TYPE.getIntVal(dom.copyNodeValueToString(nextElem));} 
			else if (nextElem.getName().equals("ShareNfs")) {m_ShareNfs = dom.copyNodeValueToString(nextElem);} 
			else if (nextElem.getName().equals("CheckSum")) {m_CheckSum = ZFS_CHECKSUM_TYPE.getIntVal(dom.copyNodeValueToString(nextElem));} 
			else if (nextElem.getName().equals("Compression")) {m_Compression = ZFS_COMPRESSION_TYPE.getIntVal(dom.copyNodeValueToString(nextElem));} 

			else if (nextElem.getName().equals("ATime")) {m_ATime = dom.copyNodeValueToboolean(nextElem);} 
			else if (nextElem.getName().equals("Devices")) {m_Devices = dom.copyNodeValueToboolean(nextElem);} 
			else if (nextElem.getName().equals("ZfsExec")) {m_ZfsExec = dom.copyNodeValueToboolean(nextElem);} 
			else if (nextElem.getName().equals("SetUid")) {m_SetUid = dom.copyNodeValueToboolean(nextElem);} 
			else if (nextElem.getName().equals("ReadOnly")) {m_ReadOnly = dom.copyNodeValueToboolean(nextElem);} 
			else if (nextElem.getName().equals("Zoned")) {m_Zoned = dom.copyNodeValueToboolean(nextElem);} 
			else if (nextElem.getName().equals("SnapDir")) {m_SnapDir = dom.copyNodeValueToboolean(nextElem);} 

			else if (nextElem.getName().equals("AclMode")) {m_AclMode = ZFS_ACLMODE_TYPE.getIntVal(dom.copyNodeValueToString(nextElem));} 
			else if (nextElem.getName().equals("AclInherit")) {m_AclInherit = ZFS_ACLINHERIT_TYPE.getIntVal(dom.copyNodeValueToString(nextElem));} 
			else if (nextElem.getName().equals("CanMount")) {m_CanMount = dom.copyNodeValueToString(nextElem);} 

			else if (nextElem.getName().equals("ShareISCSI")) {m_ShareISCSI = dom.copyNodeValueToboolean(nextElem);} 
			else if (nextElem.getName().equals("Xattr")) {m_Xattr = dom.copyNodeValueToboolean(nextElem);} 
			else if (nextElem.getName().equals("Vscan")) {m_Vscan = dom.copyNodeValueToboolean(nextElem);} 
			else if (nextElem.getName().equals("Utf8only")) {m_Utf8only = dom.copyNodeValueToboolean(nextElem);} 
			else if (nextElem.getName().equals("Nbmand")) {m_Nbmand = dom.copyNodeValueToboolean(nextElem);} 
			else if (nextElem.getName().equals("Dedup")) {m_Dedup = ZFS_DEDUP_TYPE.getIntVal(dom.copyNodeValueToString(nextElem));} 
			else if (nextElem.getName().equals("Mlslabel")) {m_Mlslabel = dom.copyNodeValueToString(nextElem);} 
			else if (nextElem.getName().equals("Sharesmb")) {m_Sharesmb = dom.copyNodeValueToboolean(nextElem);} 

			else if (nextElem.getName().equals("RestoreFileSystem")) {m_RestoreFileSystem = dom.copyNodeValueToboolean(nextElem);} 
			else if (nextElem.getName().equals("MappedFromId")) {m_MappedFromId = dom.copyNodeValueTolong(nextElem);} 
			else if (nextElem.getName().equals("ZfsStoragePoolId")) {m_ZfsStoragePoolId = dom.copyNodeValueTolong(nextElem);} 
			else {
				// An unrecognised name is reported on standard error and skipped, and parsing
				// carries on with the next child instead of stopping or returning an error.
				java.lang.System.err.println("Unknown node type "+nextElem.getName());
			}
		}
		// Returns 0 whether or not any child matched a known field, so callers cannot tell an
		// empty or unknown element from a full one.
		return (0);
	}
}
