/*
 * Maps one AIX physical volume record to and from XML and names its database table and qualified
 * columns. It adds SAN, connection, PVID, geometry and volume group fields to those it inherits.
 * Setters store a value and set this class's m_dirty flag. writeXml emits one AixPhysicalVolume
 * element with a child per field. readXml walks the children of a given element and assigns
 * matching fields directly. The two methods must use identical tag names for a value to survive a
 * write and read round trip.
 */
package vrts.nbu.admin.bmr.db;

public class AixPhysicalVolume extends Disk implements IDbId {
	//  Table name and column names
	public static final String m_TableName = "BmrDba.BMR_AixPhysicalVolume";
	/**
	 * Each column constant is the table name plus a dot and the column name, giving a
	 * table-qualified reference; the list covers both the columns added here and those backed by
	 * inherited fields such as Id, Name and LabelType.
	 */
	public static final String c_SanDiskId = "BmrDba.BMR_AixPhysicalVolume.SanDiskId";
	public static final String c_Connection = "BmrDba.BMR_AixPhysicalVolume.Connection";
	public static final String c_Pvid = "BmrDba.BMR_AixPhysicalVolume.Pvid";
	public static final String c_Heads = "BmrDba.BMR_AixPhysicalVolume.Heads";
	public static final String c_Sectors = "BmrDba.BMR_AixPhysicalVolume.Sectors";
	public static final String c_Cylinders = "BmrDba.BMR_AixPhysicalVolume.Cylinders";
	public static final String c_SectorSize = "BmrDba.BMR_AixPhysicalVolume.SectorSize";
	public static final String c_Capacity = "BmrDba.BMR_AixPhysicalVolume.Capacity";
	public static final String c_MaxRequest = "BmrDba.BMR_AixPhysicalVolume.MaxRequest";
	public static final String c_Id = "BmrDba.BMR_AixPhysicalVolume.Id";
	public static final String c_Name = "BmrDba.BMR_AixPhysicalVolume.Name";
	public static final String c_Location = "BmrDba.BMR_AixPhysicalVolume.Location";
	public static final String c_Length = "BmrDba.BMR_AixPhysicalVolume.Length";
	public static final String c_ReadOnly = "BmrDba.BMR_AixPhysicalVolume.ReadOnly";
	public static final String c_Restricted = "BmrDba.BMR_AixPhysicalVolume.Restricted";
	public static final String c_DMPName = "BmrDba.BMR_AixPhysicalVolume.DMPName";
	public static final String c_DMPAlive = "BmrDba.BMR_AixPhysicalVolume.DMPAlive";
	public static final String c_LabelType = "BmrDba.BMR_AixPhysicalVolume.LabelType";
	public static final String c_AixVolumeGroupId = "BmrDba.BMR_AixPhysicalVolume.AixVolumeGroupId";


	// Fields

	// SanDiskId
	protected String m_SanDiskId;
	// Connection
	protected String m_Connection;
	// Pvid
	protected String m_Pvid;
	// Heads
	protected long m_Heads;
	// Sectors
	protected long m_Sectors;
	// Cylinders
	protected long m_Cylinders;
	// SectorSize
	protected long m_SectorSize;
	// Capacity
	protected long m_Capacity;
	// MaxRequest
	protected long m_MaxRequest;
	//AixVolumeGroupId
	protected long m_AixVolumeGroupId;

	// Methods
	// Getters and Setters
	public String getSanDiskId() {
		return m_SanDiskId;
	}
	/**
	 * Every setter in this class follows the same pattern: store the argument, then set m_dirty so
	 * the object counts as changed.
	 */
	public void setSanDiskId(java.lang.String SanDiskId) {
		m_SanDiskId = SanDiskId;
		m_dirty = true;
	}
	public String getConnection() {
		return m_Connection;
	}
	public void setConnection(java.lang.String Connection) {
		m_Connection = Connection;
		m_dirty = true;
	}
	public String getPvid() {
		return m_Pvid;
	}
	public void setPvid(java.lang.String Pvid) {
		m_Pvid = Pvid;
		m_dirty = true;
	}
	public long getHeads() {
		return m_Heads;
	}
	public void setHeads(long Heads) {
		m_Heads = Heads;
		m_dirty = true;
	}
	public long getSectors() {
		return m_Sectors;
	}
	public void setSectors(long Sectors) {
		m_Sectors = Sectors;
		m_dirty = true;
	}
	public long getCylinders() {
		return m_Cylinders;
	}
	public void setCylinders(long Cylinders) {
		m_Cylinders = Cylinders;
		m_dirty = true;
	}
	public long getSectorSize() {
		return m_SectorSize;
	}
	public void setSectorSize(long SectorSize) {
		m_SectorSize = SectorSize;
		m_dirty = true;
	}
	public long getCapacity() {
		return m_Capacity;
	}
	public void setCapacity(long Capacity) {
		m_Capacity = Capacity;
		m_dirty = true;
	}
	public long getMaxRequest() {
		return m_MaxRequest;
	}
	public void setMaxRequest(long MaxRequest) {
		m_MaxRequest = MaxRequest;
		m_dirty = true;
	}
	public long getAixVolumeGroupId() {
		return m_AixVolumeGroupId;
	}
	public void setAixVolumeGroupId(long AixVolumeGroupId) {
		m_AixVolumeGroupId = AixVolumeGroupId;
		m_dirty = true;
	}

	/**
	 * Declared in this class alongside m_dirty; neither setter nor XML method here reads or
	 * changes it.
	 */
	protected boolean m_idFromDB = false; // read from database
	/**
	 * Set to true by every setter above, but readXml assigns fields directly and leaves it as is,
	 * so an object filled from XML is not marked changed.
	 */
	protected boolean m_dirty = false; // changed 
  
	//Methods

	@Override
	protected int writeXml(XmlParser parser) {
		// Append the top level tag for the object
		org.jdom.Element elem = parser.appendElement(parser.getElement(), new String("AixPhysicalVolume"));

		// Child elements are written in this order, and each tag name must equal the one readXml
		// tests for, or that field is dropped on a round trip.
		parser.appendValue(elem, new String("SanDiskId"), m_SanDiskId);
		parser.appendValue(elem, new String("Connection"), m_Connection);
		parser.appendValue(elem, new String("Pvid"), m_Pvid);
		parser.appendValue(elem, new String("Heads"), m_Heads);
		parser.appendValue(elem, new String("Sectors"), m_Sectors);
		parser.appendValue(elem, new String("Cylinders"), m_Cylinders);
		parser.appendValue(elem, new String("SectorSize"), m_SectorSize);
		parser.appendValue(elem, new String("Capacity"), m_Capacity);
		parser.appendValue(elem, new String("MaxRequest"), m_MaxRequest);
		// From here through DMPName and LabelType the values come from inherited fields; only the
		// first nine and the last are declared in this class.
		parser.appendValue(elem, new String("Id"), m_Id);
		parser.appendValue(elem, new String("Name"), m_Name);
		parser.appendValue(elem, new String("Location"), m_Location);
		parser.appendValue(elem, new String("Length"), m_Length);
		parser.appendValue(elem, new String("ReadOnly"), m_ReadOnly);
		parser.appendValue(elem, new String("Restricted"), m_Restricted);
		parser.appendValue(elem, new String("DMPName"), m_DMPName);
		parser.appendValue(elem, new String("DMPAlive"), m_DMPAlive);
		// LabelType is held as an int and written as its string form through
		// DISK_LABEL_TYPE.getStringVal; readXml reverses this with getIntVal.
		parser.appendValue(elem, new String("LabelType"), DISK_LABEL_TYPE.getStringVal(m_LabelType));
		parser.appendValue(elem, new String("AixVolumeGroupId"), m_AixVolumeGroupId);

		// Always returns 0; no failure status is reported.
		return 0;
	}

	/**
	 * Only fields whose tags appear are overwritten; missing tags keep the current value, and a
	 * null element reads nothing and still returns 0.
	 */
	@Override
	protected int readXml(org.jdom.Element current, XmlParser parser) {
		//	Child tag value
		org.jdom.Element tmp = null;
		// To hold all child tags for iteration
		java.util.List list = null;

	  // Read the fields
	  if (null != current) {
		// Children are scanned in document order, so tag order does not matter, and if a tag
		// appears twice the later value wins.
		java.util.Iterator iter = (current.getChildren()).listIterator();  
			
		while (iter.hasNext() == true) {
			tmp = (org.jdom.Element)iter.next();
			
			// Each branch assigns and then continues, skipping the stderr message; a child like
			// <Heads>16</Heads> sets m_Heads to 16, while a tag matching no branch is printed as
			// unknown and otherwise ignored.
			if (tmp.getName().equals("SanDiskId")) {
				m_SanDiskId = parser.copyNodeValueToString(tmp);
				continue;
			} 
			if (tmp.getName().equals("Connection")) {
				m_Connection = parser.copyNodeValueToString(tmp);
				continue;
			} 
			if (tmp.getName().equals("Pvid")) {
				m_Pvid = parser.copyNodeValueToString(tmp);
				continue;
			} 
			if (tmp.getName().equals("Heads")) {
				m_Heads = parser.copyNodeValueTolong(tmp);
				continue;
			} 
			if (tmp.getName().equals("Sectors")) {
				m_Sectors = parser.copyNodeValueTolong(tmp);
				continue;
			} 
			if (tmp.getName().equals("Cylinders")) {
				m_Cylinders = parser.copyNodeValueTolong(tmp);
				continue;
			} 
			if (tmp.getName().equals("SectorSize")) {
				m_SectorSize = parser.copyNodeValueTolong(tmp);
				continue;
			} 
			if (tmp.getName().equals("Capacity")) {
				m_Capacity = parser.copyNodeValueTolong(tmp);
				continue;
			} 
			if (tmp.getName().equals("MaxRequest")) {
				m_MaxRequest = parser.copyNodeValueTolong(tmp);
				continue;
			} 
			if (tmp.getName().equals("Id")) {
				m_Id = parser.copyNodeValueTolong(tmp);
				continue;
			} 
			if (tmp.getName().equals("Name")) {
				m_Name = parser.copyNodeValueToString(tmp);
				continue;
			} 
			if (tmp.getName().equals("Location")) {
				m_Location = parser.copyNodeValueToString(tmp);
				continue;
			} 
			if (tmp.getName().equals("Length")) {
				m_Length = parser.copyNodeValueTolong(tmp);
				continue;
			} 
			if (tmp.getName().equals("ReadOnly")) {
				m_ReadOnly = parser.copyNodeValueToboolean(tmp);
				continue;
			} 
			if (tmp.getName().equals("Restricted")) {
				m_Restricted = parser.copyNodeValueToboolean(tmp);
				continue;
			} 
			if (tmp.getName().equals("DMPName")) {
				m_DMPName = parser.copyNodeValueToString(tmp);
				continue;
			} 
			if (tmp.getName().equals("DMPAlive")) {
				m_DMPAlive = parser.copyNodeValueToboolean(tmp);
				continue;
			} 
			if (tmp.getName().equals("LabelType")) {
				// The text is turned back into the int code by DISK_LABEL_TYPE.getIntVal,
				// mirroring writeXml.
				m_LabelType = DISK_LABEL_TYPE.getIntVal(parser.copyNodeValueToString(tmp));
				continue;
			} 
			if (tmp.getName().equals("AixVolumeGroupId")) {
				m_AixVolumeGroupId = parser.copyNodeValueTolong(tmp);
				continue;
			} 

			// Bad data
			java.lang.System.err.println("Unknown node type " + tmp.getName());
		}
	  }
		// Returns 0 whether or not any tag matched or unknown tags were seen.
		return 0;
	}


}
