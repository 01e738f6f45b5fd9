/*
 * Holds one ZFS storage pool record and copies it to and from XML. The pool-only fields Health,
 * Copies, VolumeInfoId and Bootfs are declared here, beside the filesystem-style fields inherited
 * from ZfsBase, and each c_ constant gives one field's table-qualified column name. Setters mark
 * the object dirty. writeXml appends one ZfsStoragePool element with a child per field, turning
 * enumerated int codes into text. readXml walks such an element's children and fills the fields
 * back in, turning that text back into codes.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class ZfsStoragePool extends ZfsBase implements IDbId
{
	/**
	 * Table name; every c_ constant below is this name followed by a dot and the column, e.g.
	 * c_Copies is this value plus ".Copies".
	 */
	public static final String m_TableName = "BmrDba.BMR_ZfsStoragePool";	
    public static final String c_Id = "BmrDba.BMR_ZfsStoragePool.Id";
    public static final String c_Name = "BmrDba.BMR_ZfsStoragePool.Name";
    public static final String c_Length = "BmrDba.BMR_ZfsStoragePool.Length";
    public static final String c_Used = "BmrDba.BMR_ZfsStoragePool.Used";
    public static final String c_Available = "BmrDba.BMR_ZfsStoragePool.Available";
    public static final String c_Referenced = "BmrDba.BMR_ZfsStoragePool.Referenced";
    public static final String c_Mounted = "BmrDba.BMR_ZfsStoragePool.Mounted";
    public static final String c_Quota = "BmrDba.BMR_ZfsStoragePool.Quota";
    public static final String c_Reservation = "BmrDba.BMR_ZfsStoragePool.Reservation";
    public static final String c_RecordSize = "BmrDba.BMR_ZfsStoragePool.RecordSize";
    public static final String c_MountPoint = "BmrDba.BMR_ZfsStoragePool.MountPoint";
    public static final String c_MountPointType = "BmrDba.BMR_ZfsStoragePool.MountPointType";    
    public static final String c_ShareNfs = "BmrDba.BMR_ZfsStoragePool.ShareNfs";
    public static final String c_CheckSum = "BmrDba.BMR_ZfsStoragePool.CheckSum";
    public static final String c_Compression = "BmrDba.BMR_ZfsStoragePool.Compression";
    public static final String c_ATime = "BmrDba.BMR_ZfsStoragePool.ATime";
    public static final String c_Devices = "BmrDba.BMR_ZfsStoragePool.Devices";
    public static final String c_ZfsExec = "BmrDba.BMR_ZfsStoragePool.ZfsExec";
    public static final String c_SetUid = "BmrDba.BMR_ZfsStoragePool.SetUid";
    public static final String c_ReadOnly = "BmrDba.BMR_ZfsStoragePool.ReadOnly";
    public static final String c_Zoned = "BmrDba.BMR_ZfsStoragePool.Zoned";
    public static final String c_SnapDir = "BmrDba.BMR_ZfsStoragePool.SnapDir";
    public static final String c_AclMode = "BmrDba.BMR_ZfsStoragePool.AclMode";
    public static final String c_AclInherit = "BmrDba.BMR_ZfsStoragePool.AclInherit";
    public static final String c_CanMount = "BmrDba.BMR_ZfsStoragePool.CanMount";
    public static final String c_ShareISCSI = "BmrDba.BMR_ZfsStoragePool.ShareISCSI";
    public static final String c_Xattr = "BmrDba.BMR_ZfsStoragePool.Xattr";
    public static final String c_Vscan = "BmrDba.BMR_ZfsStoragePool.Vscan";    
    public static final String c_Utf8only = "BmrDba.BMR_ZfsStoragePool.Utf8only";
    public static final String c_Nbmand = "BmrDba.BMR_ZfsStoragePool.Nbmand";
    public static final String c_Dedup = "BmrDba.BMR_ZfsStoragePool.Dedup";    
    public static final String c_Mlslabel = "BmrDba.BMR_ZfsStoragePool.Mlslabel";    
    public static final String c_Sharesmb = "BmrDba.BMR_ZfsStoragePool.Sharesmb";
    public static final String c_RestoreFileSystem = "BmrDba.BMR_ZfsStoragePool.RestoreFileSystem";
    public static final String c_MappedFromId = "BmrDba.BMR_ZfsStoragePool.MappedFromId";

    /**
     * Columns for the four fields declared in this class rather than inherited.
     */
    public static final String c_Health = "BmrDba.BMR_ZfsStoragePool.Health";
    public static final String c_Copies = "BmrDba.BMR_ZfsStoragePool.Copies";    
    public static final String c_VolumeInfoId = "BmrDba.BMR_ZfsStoragePool.VolumeInfoId";    
    public static final String c_Bootfs = "BmrDba.BMR_ZfsStoragePool.Bootfs";    

	/**
	 * Health is kept as an integer code; writeXml and readXml convert it to and from text through
	 * ZFS_HEALTH_TYPE.
	 */
	protected int        m_Health;
	protected int        m_Copies;	
	protected long       m_VolumeInfoId;
	protected String     m_Bootfs;
	
// CreateCodeGenSection (field:Health begin)
	public int getHealth () { return m_Health; }
	/**
	 * Like every setter here, this marks the record dirty even when the new value equals the old
	 * one. readXml assigns fields directly and leaves m_dirty untouched.
	 */
	public void setHealth (int Health) { m_Health = Health; m_dirty = true;}
// CreateCodeGenSection (field:Health end)

// CreateCodeGenSection (field:Copies begin)
	public int getCopies () { return m_Copies; }
	public void setCopies (int Copies) { m_Copies = Copies; m_dirty = true;}
// CreateCodeGenSection (field:Copies end)

// CreateCodeGenSection (field:VolumeInfoId begin)
	public long getVolumeInfoId () { return m_VolumeInfoId; }
	public void setVolumeInfoId (long VolumeInfoId) { m_VolumeInfoId = VolumeInfoId; m_dirty = true;}
// CreateCodeGenSection (field:VolumeInfoId end)

// CreateCodeGenSection (field:Bootfs begin)
	public String getBootfs () { return m_Bootfs; }
	public void setBootfs (String Bootfs) { m_Bootfs = Bootfs; m_dirty = true;}
// CreateCodeGenSection (field:Bootfs end)	

	protected boolean m_idFromDB = false;
	/**
	 * Each setter sets this to true and nothing in this class sets it back to false. It therefore
	 * shows only that some setter ran since construction, not which field changed.
	 */
	protected boolean m_dirty = false;
	
	/**
	 * Appends one ZfsStoragePool element under the parser's current element (getElement), then one
	 * child per field in the order below. readXml matches children by name, so it does not depend
	 * on this order. Always returns 0.
	 */
	protected int writeXml (XmlParser xmlParser)
	{
		Element elem = xmlParser.appendElement (xmlParser.getElement (), new String ("ZfsStoragePool"));

		xmlParser.appendValue (elem, new String ("Id"), m_Id);
		xmlParser.appendValue (elem, new String ("Name"), m_Name);
		xmlParser.appendValue (elem, new String ("Length"), m_Length);
		xmlParser.appendValue (elem, new String ("Used"), m_Used);
		xmlParser.appendValue (elem, new String ("Available"), m_Available);
		xmlParser.appendValue (elem, new String ("Referenced"), m_Referenced);
		xmlParser.appendValue (elem, new String ("Mounted"), m_Mounted);
		xmlParser.appendValue (elem, new String ("Quota"), m_Quota);
		xmlParser.appendValue (elem, new String ("Reservation"), m_Reservation);		
		xmlParser.appendValue (elem, new String ("RecordSize"), m_RecordSize);
		xmlParser.appendValue (elem, new String ("MountPoint"), m_MountPoint);
        // MountPointType, CheckSum, Compression, AclMode, AclInherit, Dedup and Health are int
        // codes written as text through their ZFS_*_TYPE getStringVal. readXml reads each one back
        // with the matching getIntVal, so both mappings must agree for a written pool to read back
        // with the same code.
        xmlParser.appendValue (elem, new String ("MountPointType"), ZFS_MOUNTPOINT_TYPE.getStringVal (m_MountPointType));        
		xmlParser.appendValue (elem, new String ("ShareNfs"), m_ShareNfs);
        xmlParser.appendValue (elem, new String ("CheckSum"), ZFS_CHECKSUM_TYPE.getStringVal (m_CheckSum));
        xmlParser.appendValue (elem, new String ("Compression"), ZFS_COMPRESSION_TYPE.getStringVal (m_Compression));
        xmlParser.appendValue (elem, new String ("ATime"), m_ATime);
        xmlParser.appendValue (elem, new String ("Devices"), m_Devices);
        xmlParser.appendValue (elem, new String ("ZfsExec"), m_ZfsExec);
        xmlParser.appendValue (elem, new String ("SetUid"), m_SetUid);
        xmlParser.appendValue (elem, new String ("ReadOnly"), m_ReadOnly);
        xmlParser.appendValue (elem, new String ("Zoned"), m_Zoned);
        xmlParser.appendValue (elem, new String ("SnapDir"), m_SnapDir);
        xmlParser.appendValue (elem, new String ("AclMode"), ZFS_ACLMODE_TYPE.getStringVal (m_AclMode));
        xmlParser.appendValue (elem, new String ("AclInherit"), ZFS_ACLINHERIT_TYPE.getStringVal (m_AclInherit));
        // CanMount and Mlslabel are written as plain strings and read back unconverted, unlike the
        // enumerated fields.
        xmlParser.appendValue (elem, new String ("CanMount"), m_CanMount);
        xmlParser.appendValue (elem, new String ("ShareISCSI"), m_ShareISCSI);
        xmlParser.appendValue (elem, new String ("Xattr"), m_Xattr);
        xmlParser.appendValue (elem, new String ("Vscan"), m_Vscan); 
        xmlParser.appendValue (elem, new String ("Utf8only"), m_Utf8only);
        xmlParser.appendValue (elem, new String ("Nbmand"), m_Nbmand);
        xmlParser.appendValue (elem, new String ("Dedup"), ZFS_DEDUP_TYPE.getStringVal (m_Dedup)); 
        xmlParser.appendValue (elem, new String ("Mlslabel"), m_Mlslabel);   
        xmlParser.appendValue (elem, new String ("Sharesmb"), m_Sharesmb);
        xmlParser.appendValue (elem, new String ("RestoreFileSystem"), m_RestoreFileSystem);
        xmlParser.appendValue (elem, new String ("MappedFromId"), m_MappedFromId);
        // Health is the one enumerated field declared in this class; its text comes from
        // ZFS_HEALTH_TYPE.
        xmlParser.appendValue (elem, new String ("Health"), ZFS_HEALTH_TYPE.getStringVal (m_Health));
        xmlParser.appendValue (elem, new String ("Copies"), m_Copies);
        xmlParser.appendValue (elem, new String ("VolumeInfoId"), m_VolumeInfoId);
        xmlParser.appendValue (elem, new String ("Bootfs"), m_Bootfs);               
        return 0;
	}

	/**
	 * Fills fields from the children of node, matching each child's name exactly, case included,
	 * against the names writeXml uses. Children may come in any order, and a field with no
	 * matching child keeps its current value. If a name repeats, the last child wins. A null node
	 * changes nothing. Always returns 0.
	 */
	protected int readXml (Element node, XmlParser xmlParser)
	{
		Iterator i;
		Element subNode;

		subNode = null;
		i = null;

		if (null != node)
		{
			// Only direct child elements are visited; elements nested deeper are not searched.
			i = node.getChildren ().listIterator ();
			while (i.hasNext ())
			{
				subNode = (Element) i.next ();

				// Each test ends in continue, so a matched child skips the remaining tests and the
				// error print. For example, a child named Copies fails the 36 earlier tests, is
				// read by copyNodeValueToint, and the loop moves to the next child.
				if(subNode.getName ().equals("Id")){ m_Id = xmlParser.copyNodeValueTolong (subNode);  continue; } 
				if(subNode.getName ().equals("Name")){ m_Name = xmlParser.copyNodeValueToString (subNode);  continue; }
				if(subNode.getName ().equals("Length")){ m_Length = xmlParser.copyNodeValueTolong (subNode);  continue; } 
				if(subNode.getName ().equals("Used")){ m_Used = xmlParser.copyNodeValueTolong (subNode);  continue; }
				if(subNode.getName ().equals("Available")){ m_Available = xmlParser.copyNodeValueTolong (subNode);  continue; }
				if(subNode.getName ().equals("Referenced")){ m_Referenced = xmlParser.copyNodeValueTolong (subNode);  continue; }
				if(subNode.getName ().equals("Mounted")){ m_Mounted = xmlParser.copyNodeValueToboolean (subNode);  continue; }
				if(subNode.getName ().equals("Quota")){ m_Quota = xmlParser.copyNodeValueTolong (subNode);  continue; }
				if(subNode.getName ().equals("Reservation")){ m_Reservation = xmlParser.copyNodeValueTolong (subNode);  continue; }
				if(subNode.getName ().equals("RecordSize")){ m_RecordSize = xmlParser.copyNodeValueToint (subNode);  continue; }
				if(subNode.getName ().equals("MountPoint")){ m_MountPoint = xmlParser.copyNodeValueToString (subNode);  continue; }
				// Enumerated fields are read as text and turned into codes by getIntVal, the
				// reverse of the getStringVal call in writeXml.
				if(subNode.getName ().equals("MountPointType")){ m_MountPointType = ZFS_MOUNTPOINT_TYPE.getIntVal(xmlParser.copyNodeValueToString (subNode));  continue; }
				if(subNode.getName ().equals("ShareNfs")){ m_ShareNfs = xmlParser.copyNodeValueToString (subNode);  continue; }
				if(subNode.getName ().equals("CheckSum")){ m_CheckSum = ZFS_CHECKSUM_TYPE.getIntVal(xmlParser.copyNodeValueToString (subNode));  continue; }
				if(subNode.getName ().equals("Compression")){ m_Compression = ZFS_COMPRESSION_TYPE.getIntVal(xmlParser.copyNodeValueToString (subNode));  continue; }
				if(subNode.getName ().equals("ATime")){ m_ATime = xmlParser.copyNodeValueToboolean (subNode);  continue; }
				if(subNode.getName ().equals("Devices")){ m_Devices = xmlParser.copyNodeValueToboolean (subNode);  continue; }
				if(subNode.getName ().equals("ZfsExec")){ m_ZfsExec = xmlParser.copyNodeValueToboolean (subNode);  continue; }
				if(subNode.getName ().equals("SetUid")){ m_SetUid = xmlParser.copyNodeValueToboolean (subNode);  continue; }
				if(subNode.getName ().equals("ReadOnly")){ m_ReadOnly = xmlParser.copyNodeValueToboolean (subNode);  continue; }
				if(subNode.getName ().equals("Zoned")){ m_Zoned = xmlParser.copyNodeValueToboolean (subNode);  continue; }
				if(subNode.getName ().equals("SnapDir")){ m_SnapDir = xmlParser.copyNodeValueToboolean (subNode);  continue; }
				if(subNode.getName ().equals("AclMode")){ m_AclMode = ZFS_ACLMODE_TYPE.getIntVal(xmlParser.copyNodeValueToString (subNode));  continue; }
				if(subNode.getName ().equals("AclInherit")){ m_AclInherit = ZFS_ACLINHERIT_TYPE.getIntVal(xmlParser.copyNodeValueToString (subNode));  continue; }
				if(subNode.getName ().equals("CanMount")){ m_CanMount = xmlParser.copyNodeValueToString (subNode);  continue; }
				if(subNode.getName ().equals("ShareISCSI")){ m_ShareISCSI = xmlParser.copyNodeValueToboolean (subNode);  continue; }
				if(subNode.getName ().equals("Xattr")){ m_Xattr = xmlParser.copyNodeValueToboolean (subNode);  continue; }
				if(subNode.getName ().equals("Vscan")){ m_Vscan = xmlParser.copyNodeValueToboolean (subNode);  continue; }
				if(subNode.getName ().equals("Utf8only")){ m_Utf8only = xmlParser.copyNodeValueToboolean (subNode);  continue; }
				if(subNode.getName ().equals("Nbmand")){ m_Nbmand = xmlParser.copyNodeValueToboolean (subNode);  continue; }
				if(subNode.getName ().equals("Dedup")){ m_Dedup = ZFS_DEDUP_TYPE.getIntVal(xmlParser.copyNodeValueToString (subNode));  continue; }
				if(subNode.getName ().equals("Mlslabel")){ m_Mlslabel = xmlParser.copyNodeValueToString (subNode);  continue; }
				if(subNode.getName ().equals("Sharesmb")){ m_Sharesmb = xmlParser.copyNodeValueToboolean (subNode);  continue; }
				if(subNode.getName ().equals("RestoreFileSystem")){ m_RestoreFileSystem = xmlParser.copyNodeValueToboolean (subNode);  continue; }
				if(subNode.getName ().equals("MappedFromId")){ m_MappedFromId = xmlParser.copyNodeValueTolong (subNode);  continue; }
				if(subNode.getName ().equals("Health")){ m_Health = ZFS_HEALTH_TYPE.getIntVal(xmlParser.copyNodeValueToString (subNode));  continue; }
				if(subNode.getName ().equals("Copies")){ m_Copies = xmlParser.copyNodeValueToint (subNode);  continue; }
				if(subNode.getName ().equals("VolumeInfoId")){ m_VolumeInfoId = xmlParser.copyNodeValueTolong (subNode);  continue; }
				if(subNode.getName ().equals("Bootfs")){ m_Bootfs = xmlParser.copyNodeValueToString (subNode);  continue; }
				// Reached only when no name matched. The child is reported on standard error and
				// skipped, and reading goes on; e.g. a child named Size prints "Unknown node type
				// Size".
				java.lang.System.err.println("Unknown node type " + subNode.getName ());
			} // while
		} // if
		return 0;
	}

}
