package vrts.nbu.admin.bmr.db;

/**
 * This class relates to under structure in the database:
 *		BmrDba.BMR_SfwDiskGroup table
 *
 * This class relates to under structure in XML:
 *		SfwDiskGroup
 */
public class SfwDiskGroup extends DiskGroup implements IDbId { // Table name
	/**
	 * Every column constant is the table name plus the column, e.g. "BmrDba.BMR_SfwDiskGroup" +
	 * ".DgId", so each names its table as well as its column.
	 */
	public static final String m_TableName = "BmrDba.BMR_SfwDiskGroup";
	// column names
	public static final String c_DgId = "BmrDba.BMR_SfwDiskGroup.DgId";
	public static final String c_Shared = "BmrDba.BMR_SfwDiskGroup.Shared";
	public static final String c_Private = "BmrDba.BMR_SfwDiskGroup.Private";
	public static final String c_Imported = "BmrDba.BMR_SfwDiskGroup.Imported";
	public static final String c_Managed = "BmrDba.BMR_SfwDiskGroup.Managed";
	public static final String c_CurrentVersion = "BmrDba.BMR_SfwDiskGroup.CurrentVersion";
	public static final String c_Version = "BmrDba.BMR_SfwDiskGroup.Version";
	public static final String c_Type = "BmrDba.BMR_SfwDiskGroup.Type";
	public static final String c_NeedsRecovery = "BmrDba.BMR_SfwDiskGroup.NeedsRecovery";
	/**
	 * Id, Name, MappedFromId and VolumeInfoId have columns here, but their fields are inherited
	 * from DiskGroup and have no setters in this class.
	 */
	public static final String c_Id = "BmrDba.BMR_SfwDiskGroup.Id";
	public static final String c_Name = "BmrDba.BMR_SfwDiskGroup.Name";
	public static final String c_MappedFromId = "BmrDba.BMR_SfwDiskGroup.MappedFromId";
	public static final String c_VolumeInfoId = "BmrDba.BMR_SfwDiskGroup.VolumeInfoId";

	// Getter and Setter
	public String getDgId() {
		return this.m_DgId;
	}
	/**
	 * Each setter marks the record dirty even when the new value equals the old one, so any call
	 * forces a commit.
	 */
	public void setDgId(String value) {
		m_DgId = value;
		// Mark this record as dirty,
		// indicating that it needs to be committed to the DB.
		m_dirty = true;
	}
	public boolean getShared() {
		return this.m_Shared;
	}
	public void setShared(boolean value) {
		m_Shared = value;
		// Mark this record as dirty,
		// indicating that it needs to be committed to the DB.
		m_dirty = true;
	}
	public boolean getPrivate() {
		return this.m_Private;
	}
	public void setPrivate(boolean value) {
		m_Private = value;
		// Mark this record as dirty,
		// indicating that it needs to be committed to the DB.
		m_dirty = true;
	}
	public boolean getImported() {
		return this.m_Imported;
	}
	public void setImported(boolean value) {
		m_Imported = value;
		// Mark this record as dirty,
		// indicating that it needs to be committed to the DB.
		m_dirty = true;
	}
	public boolean getManaged() {
		return this.m_Managed;
	}
	public void setManaged(boolean value) {
		m_Managed = value;
		// Mark this record as dirty,
		// indicating that it needs to be committed to the DB.
		m_dirty = true;
	}
	public boolean getCurrentVersion() {
		return this.m_CurrentVersion;
	}
	public void setCurrentVersion(boolean value) {
		m_CurrentVersion = value;
		// Mark this record as dirty,
		// indicating that it needs to be committed to the DB.
		m_dirty = true;
	}
	public int getVersion() {
		return this.m_Version;
	}
	public void setVersion(int value) {
		m_Version = value;
		// Mark this record as dirty,
		// indicating that it needs to be committed to the DB.
		m_dirty = true;
	}
	public long getType() {
		return this.m_Type;
	}
	public void setType(long value) {
		m_Type = value;
		// Mark this record as dirty,
		// indicating that it needs to be committed to the DB.
		m_dirty = true;
	}
	public boolean getNeedsRecovery() {
		return this.m_NeedsRecovery;
	}
	public void setNeedsRecovery(boolean value) {
		m_NeedsRecovery = value;
		// Mark this record as dirty,
		// indicating that it needs to be committed to the DB.
		m_dirty = true;
	}

	// Declare column fields
	protected String m_DgId;	
	protected boolean m_Shared;	
	protected boolean m_Private;	
	protected boolean m_Imported;	
	protected boolean m_Managed;	
	protected boolean m_CurrentVersion;	
	protected int m_Version;	
	protected long m_Type;	
	protected boolean m_NeedsRecovery;	

	// Record state flags
	protected boolean m_idFromDB = false;
	/**
	 * Starts false and only the setters raise it. readXml assigns the fields directly, so a record
	 * filled from XML is still not dirty.
	 */
	protected boolean m_dirty = false;


	/**
	 * Writes one SfwDiskGroup element holding every field, dirty or not. The element names match
	 * the ones readXml looks for, so the output reads back in. Always returns 0.
	 */
	protected int writeXml(vrts.nbu.admin.bmr.db.XmlParser xmlOut) {
		// Append the element for this table in the structure, to the current
		// XML document element indicated by xmlOut
		org.jdom.Element childElementX =
			xmlOut.appendElement(xmlOut.getElement(), new String("SfwDiskGroup"));
		// Append fields to new XML element
		xmlOut.appendValue(childElementX,
			new String("DgId"), m_DgId);
		xmlOut.appendValue(childElementX,
			new String("Shared"), m_Shared);
		xmlOut.appendValue(childElementX,
			new String("Private"), m_Private);
		xmlOut.appendValue(childElementX,
			new String("Imported"), m_Imported);
		xmlOut.appendValue(childElementX,
			new String("Managed"), m_Managed);
		xmlOut.appendValue(childElementX,
			new String("CurrentVersion"), m_CurrentVersion);
		xmlOut.appendValue(childElementX,
			new String("Version"), m_Version);
		// Type goes out as its raw number, with no translation class, and readXml reads it back as
		// a long to match.
		xmlOut.appendValue(childElementX,
			new String("Type"), m_Type);
		xmlOut.appendValue(childElementX,
			new String("NeedsRecovery"), m_NeedsRecovery);
		// The inherited fields follow this class's own fields. Element order does not matter to
		// readXml.
		xmlOut.appendValue(childElementX,
			new String("Id"), m_Id);
		xmlOut.appendValue(childElementX,
			new String("Name"), m_Name);
		xmlOut.appendValue(childElementX,
			new String("MappedFromId"), m_MappedFromId);
		xmlOut.appendValue(childElementX,
			new String("VolumeInfoId"), m_VolumeInfoId);

		return 0;
	} // end writeXml

	/**
	 * Fills fields from the children of parentNode. A null parentNode changes nothing and returns
	 * 0. A field with no matching child keeps its current value, and if a name appears twice, the
	 * later child wins. Always returns 0.
	 */
	protected int readXml(org.jdom.Element parentNode,
		vrts.nbu.admin.bmr.db.XmlParser xmlIn) {
		org.jdom.Element childNode = null;
		org.jdom.Element grandchildNode = null;

		if (null == parentNode) return 0;

		// Step through the XML using the JDOM API and the fields
		java.util.Iterator childNodes = parentNode.getChildren().listIterator();
		while (childNodes.hasNext()) {
			childNode = (org.jdom.Element) childNodes.next();
			// Each child is checked against the field names in turn. A child that matches none is
			// reported on stderr and skipped, and the loop goes on with the next child.
			if (childNode.getName().equals("DgId"))
				m_DgId = xmlIn.copyNodeValueToString(childNode);
			else
			if (childNode.getName().equals("Shared"))
				m_Shared = xmlIn.copyNodeValueToboolean(childNode);
			else
			if (childNode.getName().equals("Private"))
				m_Private = xmlIn.copyNodeValueToboolean(childNode);
			else
			if (childNode.getName().equals("Imported"))
				m_Imported = xmlIn.copyNodeValueToboolean(childNode);
			else
			if (childNode.getName().equals("Managed"))
				m_Managed = xmlIn.copyNodeValueToboolean(childNode);
			else
			if (childNode.getName().equals("CurrentVersion"))
				m_CurrentVersion = xmlIn.copyNodeValueToboolean(childNode);
			else
			if (childNode.getName().equals("Version"))
				m_Version = xmlIn.copyNodeValueToint(childNode);
			else
			if (childNode.getName().equals("Type"))
				m_Type = xmlIn.copyNodeValueTolong(childNode);
			else
			if (childNode.getName().equals("NeedsRecovery"))
				m_NeedsRecovery = xmlIn.copyNodeValueToboolean(childNode);
			else
			if (childNode.getName().equals("Id"))
				m_Id = xmlIn.copyNodeValueTolong(childNode);
			else
			if (childNode.getName().equals("Name"))
				m_Name = xmlIn.copyNodeValueToString(childNode);
			else
			if (childNode.getName().equals("MappedFromId"))
				m_MappedFromId = xmlIn.copyNodeValueTolong(childNode);
			else
			if (childNode.getName().equals("VolumeInfoId"))
				m_VolumeInfoId = xmlIn.copyNodeValueTolong(childNode);
			else
				// element found in XML stream for this table in the structure
				// has no equivalent field
				java.lang.System.err.println
					("Unknown node type " + childNode.getName());
		}

		return 0;
	} // end readXml

} // end class definition
