package vrts.nbu.admin.bmr.db;

/**
 * This class relates to under structure in the database:
 *		BmrDba.BMR_SfwFileSystem table
 *
 * This class relates to under structure in XML:
 *		SfwFileSystem
 */
public class SfwFileSystem extends FileSystem implements IDbId { // Table name
	public static final String m_TableName = "BmrDba.BMR_SfwFileSystem";
	// column names
	public static final String c_LastKnownState = "BmrDba.BMR_SfwFileSystem.LastKnownState";
	public static final String c_ComponentLength = "BmrDba.BMR_SfwFileSystem.ComponentLength";
	public static final String c_Label = "BmrDba.BMR_SfwFileSystem.Label";
	public static final String c_BmrCompressed = "BmrDba.BMR_SfwFileSystem.BmrCompressed";
	public static final String c_Flags = "BmrDba.BMR_SfwFileSystem.Flags";
	/**
	 * Id and the columns after it, except SfwVolumeId, belong to fields inherited from FileSystem.
	 * Only the six fields declared in this class have setters here.
	 */
	public static final String c_Id = "BmrDba.BMR_SfwFileSystem.Id";
	public static final String c_Type = "BmrDba.BMR_SfwFileSystem.Type";
	public static final String c_UnitSize = "BmrDba.BMR_SfwFileSystem.UnitSize";
	public static final String c_BlockSize = "BmrDba.BMR_SfwFileSystem.BlockSize";
	public static final String c_TotalUnits = "BmrDba.BMR_SfwFileSystem.TotalUnits";
	public static final String c_FreeUnits = "BmrDba.BMR_SfwFileSystem.FreeUnits";
	public static final String c_UsedUnits = "BmrDba.BMR_SfwFileSystem.UsedUnits";
	public static final String c_Inodes = "BmrDba.BMR_SfwFileSystem.Inodes";
	public static final String c_LargeFiles = "BmrDba.BMR_SfwFileSystem.LargeFiles";
	public static final String c_Nau = "BmrDba.BMR_SfwFileSystem.Nau";
	public static final String c_VxfsVersion = "BmrDba.BMR_SfwFileSystem.VxfsVersion";
	public static final String c_RestoreFileSystem = "BmrDba.BMR_SfwFileSystem.RestoreFileSystem";
	public static final String c_SfwVolumeId = "BmrDba.BMR_SfwFileSystem.SfwVolumeId";

	// Getter and Setter
	public long getLastKnownState() {
		return this.m_LastKnownState;
	}
	/**
	 * Each setter marks the record dirty even when the value is unchanged, so any call forces a
	 * commit.
	 */
	public void setLastKnownState(long value) {
		m_LastKnownState = value;
		// Mark this record as dirty,
		// indicating that it needs to be committed to the DB.
		m_dirty = true;
	}
	public int getComponentLength() {
		return this.m_ComponentLength;
	}
	public void setComponentLength(int value) {
		m_ComponentLength = value;
		// Mark this record as dirty,
		// indicating that it needs to be committed to the DB.
		m_dirty = true;
	}
	public String getLabel() {
		return this.m_Label;
	}
	public void setLabel(String value) {
		m_Label = value;
		// Mark this record as dirty,
		// indicating that it needs to be committed to the DB.
		m_dirty = true;
	}
	public boolean getBmrCompressed() {
		return this.m_BmrCompressed;
	}
	public void setBmrCompressed(boolean value) {
		m_BmrCompressed = value;
		// Mark this record as dirty,
		// indicating that it needs to be committed to the DB.
		m_dirty = true;
	}
	public long getFlags() {
		return this.m_Flags;
	}
	public void setFlags(long value) {
		m_Flags = value;
		// Mark this record as dirty,
		// indicating that it needs to be committed to the DB.
		m_dirty = true;
	}
	public long getSfwVolumeId() {
		return this.m_SfwVolumeId;
	}
	public void setSfwVolumeId(long value) {
		m_SfwVolumeId = value;
		// Mark this record as dirty,
		// indicating that it needs to be committed to the DB.
		m_dirty = true;
	}

	// Declare column fields
	protected long m_LastKnownState;	
	protected int m_ComponentLength;	
	protected String m_Label;	
	protected boolean m_BmrCompressed;	
	protected long m_Flags;	
	protected long m_SfwVolumeId;	

	// Record state flags
	protected boolean m_idFromDB = false;
	/**
	 * Starts false and only the setters raise it. readXml assigns fields directly, so a record
	 * loaded from XML is not dirty.
	 */
	protected boolean m_dirty = false;


	/**
	 * Writes one SfwFileSystem element with every field, own and inherited, whether dirty or not.
	 * The element names match those readXml checks. Always returns 0.
	 */
	protected int writeXml(vrts.nbu.admin.bmr.db.XmlParser xmlOut) {
		// Append the element for this table in the structure, to the current
		// XML document element indicated by xmlOut
		org.jdom.Element childElementX =
			xmlOut.appendElement(xmlOut.getElement(), new String("SfwFileSystem"));
		// Append fields to new XML element
		xmlOut.appendValue(childElementX,
			new String("LastKnownState"), m_LastKnownState);
		xmlOut.appendValue(childElementX,
			new String("ComponentLength"), m_ComponentLength);
		xmlOut.appendValue(childElementX,
			new String("Label"), m_Label);
		xmlOut.appendValue(childElementX,
			new String("BmrCompressed"), m_BmrCompressed);
		xmlOut.appendValue(childElementX,
			new String("Flags"), m_Flags);
		// After Id, Type is written as the text FILE_SYSTEM_TYPE.getStringVal gives for the stored
		// number. readXml turns it back with getIntVal, so the two mappings must stay inverse, or
		// a write-then-read changes the type.
		xmlOut.appendValue(childElementX,
			new String("Id"), m_Id);
		// Using FILE_SYSTEM_TYPE translation utility class
		xmlOut.appendValue(childElementX,
			new String("Type"), FILE_SYSTEM_TYPE.getStringVal(m_Type));
		xmlOut.appendValue(childElementX,
			new String("UnitSize"), m_UnitSize);
		xmlOut.appendValue(childElementX,
			new String("BlockSize"), m_BlockSize);
		xmlOut.appendValue(childElementX,
			new String("TotalUnits"), m_TotalUnits);
		xmlOut.appendValue(childElementX,
			new String("FreeUnits"), m_FreeUnits);
		xmlOut.appendValue(childElementX,
			new String("UsedUnits"), m_UsedUnits);
		xmlOut.appendValue(childElementX,
			new String("Inodes"), m_Inodes);
		xmlOut.appendValue(childElementX,
			new String("LargeFiles"), m_LargeFiles);
		xmlOut.appendValue(childElementX,
			new String("Nau"), m_Nau);
		xmlOut.appendValue(childElementX,
			new String("VxfsVersion"), m_VxfsVersion);
		xmlOut.appendValue(childElementX,
			new String("RestoreFileSystem"), m_RestoreFileSystem);
		xmlOut.appendValue(childElementX,
			new String("SfwVolumeId"), m_SfwVolumeId);

		return 0;
	} // end writeXml

	/**
	 * Fills fields from the children of parentNode. A null parentNode changes nothing and returns
	 * 0. Missing children leave their fields as they were, and a repeated name keeps the last
	 * value. Always returns 0.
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
			// Children may come in any order. A name that matches no field is printed to stderr
			// and skipped without ending the loop.
			if (childNode.getName().equals("LastKnownState"))
				m_LastKnownState = xmlIn.copyNodeValueTolong(childNode);
			else
			if (childNode.getName().equals("ComponentLength"))
				m_ComponentLength = xmlIn.copyNodeValueToint(childNode);
			else
			if (childNode.getName().equals("Label"))
				m_Label = xmlIn.copyNodeValueToString(childNode);
			else
			if (childNode.getName().equals("BmrCompressed"))
				m_BmrCompressed = xmlIn.copyNodeValueToboolean(childNode);
			else
			if (childNode.getName().equals("Flags"))
				m_Flags = xmlIn.copyNodeValueTolong(childNode);
			else
			if (childNode.getName().equals("Id"))
				m_Id = xmlIn.copyNodeValueTolong(childNode);
			else
			if (childNode.getName().equals("Type"))
				// Using FILE_SYSTEM_TYPE translation utility class to convert
				// character type to its numeric value for database
				m_Type = FILE_SYSTEM_TYPE.getIntVal(xmlIn.copyNodeValueToString(childNode));
			else
			if (childNode.getName().equals("UnitSize"))
				m_UnitSize = xmlIn.copyNodeValueToint(childNode);
			else
			if (childNode.getName().equals("BlockSize"))
				m_BlockSize = xmlIn.copyNodeValueToint(childNode);
			else
			if (childNode.getName().equals("TotalUnits"))
				m_TotalUnits = xmlIn.copyNodeValueTolong(childNode);
			else
			if (childNode.getName().equals("FreeUnits"))
				m_FreeUnits = xmlIn.copyNodeValueTolong(childNode);
			else
			if (childNode.getName().equals("UsedUnits"))
				m_UsedUnits = xmlIn.copyNodeValueTolong(childNode);
			else
			if (childNode.getName().equals("Inodes"))
				m_Inodes = xmlIn.copyNodeValueTolong(childNode);
			else
			if (childNode.getName().equals("LargeFiles"))
				m_LargeFiles = xmlIn.copyNodeValueToboolean(childNode);
			else
			if (childNode.getName().equals("Nau"))
				m_Nau = xmlIn.copyNodeValueTolong(childNode);
			else
			if (childNode.getName().equals("VxfsVersion"))
				m_VxfsVersion = xmlIn.copyNodeValueToint(childNode);
			else
			if (childNode.getName().equals("RestoreFileSystem"))
				m_RestoreFileSystem = xmlIn.copyNodeValueToboolean(childNode);
			else
			if (childNode.getName().equals("SfwVolumeId"))
				m_SfwVolumeId = xmlIn.copyNodeValueTolong(childNode);
			else
				// element found in XML stream for this table in the structure
				// has no equivalent field
				java.lang.System.err.println
					("Unknown node type " + childNode.getName());
		}

		return 0;
	} // end readXml

} // end class definition
