package vrts.nbu.admin.bmr.db;

/**
 * This class relates to under structure in the database:
 *		BmrDba.BMR_SfwMountPoint table
 *
 * This class relates to under structure in XML:
 *		SfwMountPoint
 */
public class SfwMountPoint extends MountPoint implements IDbId { // Table name
	public static final String m_TableName = "BmrDba.BMR_SfwMountPoint";
	// column names
	public static final String c_SfwVolumeId = "BmrDba.BMR_SfwMountPoint.SfwVolumeId";
	public static final String c_SfwFileSystemId = "BmrDba.BMR_SfwMountPoint.SfwFileSystemId";
	/**
	 * Id and the columns after it belong to fields inherited from MountPoint. Only SfwVolumeId and
	 * SfwFileSystemId are declared and settable in this class.
	 */
	public static final String c_Id = "BmrDba.BMR_SfwMountPoint.Id";
	public static final String c_Location = "BmrDba.BMR_SfwMountPoint.Location";
	public static final String c_DeviceName = "BmrDba.BMR_SfwMountPoint.DeviceName";
	public static final String c_MpMode = "BmrDba.BMR_SfwMountPoint.MpMode";
	public static final String c_Owner = "BmrDba.BMR_SfwMountPoint.Owner";
	public static final String c_TheGroup = "BmrDba.BMR_SfwMountPoint.TheGroup";
	public static final String c_MountFileSystem = "BmrDba.BMR_SfwMountPoint.MountFileSystem";

	// Getter and Setter
	public long getSfwVolumeId() {
		return this.m_SfwVolumeId;
	}
	/**
	 * Each setter marks the record dirty even if the value is unchanged.
	 */
	public void setSfwVolumeId(long value) {
		m_SfwVolumeId = value;
		// Mark this record as dirty,
		// indicating that it needs to be committed to the DB.
		m_dirty = true;
	}
	public long getSfwFileSystemId() {
		return this.m_SfwFileSystemId;
	}
	public void setSfwFileSystemId(long value) {
		m_SfwFileSystemId = value;
		// Mark this record as dirty,
		// indicating that it needs to be committed to the DB.
		m_dirty = true;
	}

	// Declare column fields
	protected long m_SfwVolumeId;	
	protected long m_SfwFileSystemId;	

	// Record state flags
	protected boolean m_idFromDB = false;
	/**
	 * Only the setters raise this flag. readXml assigns fields directly, so a record loaded from
	 * XML is not dirty.
	 */
	protected boolean m_dirty = false;


	/**
	 * Writes one SfwMountPoint element with all own and inherited fields, using the same names
	 * readXml checks. Always returns 0.
	 */
	protected int writeXml(vrts.nbu.admin.bmr.db.XmlParser xmlOut) {
		// Append the element for this table in the structure, to the current
		// XML document element indicated by xmlOut
		org.jdom.Element childElementX =
			xmlOut.appendElement(xmlOut.getElement(), new String("SfwMountPoint"));
		// Append fields to new XML element
		xmlOut.appendValue(childElementX,
			new String("SfwVolumeId"), m_SfwVolumeId);
		xmlOut.appendValue(childElementX,
			new String("SfwFileSystemId"), m_SfwFileSystemId);
		xmlOut.appendValue(childElementX,
			new String("Id"), m_Id);
		xmlOut.appendValue(childElementX,
			new String("Location"), m_Location);
		xmlOut.appendValue(childElementX,
			new String("DeviceName"), m_DeviceName);
		xmlOut.appendValue(childElementX,
			new String("MpMode"), m_MpMode);
		xmlOut.appendValue(childElementX,
			new String("Owner"), m_Owner);
		xmlOut.appendValue(childElementX,
			new String("TheGroup"), m_TheGroup);
		xmlOut.appendValue(childElementX,
			new String("MountFileSystem"), m_MountFileSystem);

		return 0;
	} // end writeXml

	/**
	 * A null parentNode changes nothing. Fields without a matching child keep their values, and a
	 * repeated name keeps the last one. Always returns 0.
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
			// Unmatched child names are printed to stderr and skipped, and the loop continues.
			if (childNode.getName().equals("SfwVolumeId"))
				m_SfwVolumeId = xmlIn.copyNodeValueTolong(childNode);
			else
			if (childNode.getName().equals("SfwFileSystemId"))
				m_SfwFileSystemId = xmlIn.copyNodeValueTolong(childNode);
			else
			if (childNode.getName().equals("Id"))
				m_Id = xmlIn.copyNodeValueTolong(childNode);
			else
			if (childNode.getName().equals("Location"))
				m_Location = xmlIn.copyNodeValueToString(childNode);
			else
			if (childNode.getName().equals("DeviceName"))
				m_DeviceName = xmlIn.copyNodeValueToString(childNode);
			else
			if (childNode.getName().equals("MpMode"))
				m_MpMode = xmlIn.copyNodeValueToint(childNode);
			else
			if (childNode.getName().equals("Owner"))
				m_Owner = xmlIn.copyNodeValueToString(childNode);
			else
			if (childNode.getName().equals("TheGroup"))
				m_TheGroup = xmlIn.copyNodeValueToString(childNode);
			else
			if (childNode.getName().equals("MountFileSystem"))
				m_MountFileSystem = xmlIn.copyNodeValueToboolean(childNode);
			else
				// element found in XML stream for this table in the structure
				// has no equivalent field
				java.lang.System.err.println
					("Unknown node type " + childNode.getName());
		}

		return 0;
	} // end readXml

} // end class definition
