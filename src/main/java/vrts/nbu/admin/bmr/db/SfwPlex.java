package vrts.nbu.admin.bmr.db;

/**
 * This class relates to under structure in the database:
 *		BmrDba.BMR_SfwPlex table
 *
 * This class relates to under structure in XML:
 *		SfwPlex
 */
public class SfwPlex extends Plex implements IDbId { // Table name
	public static final String m_TableName = "BmrDba.BMR_SfwPlex";
	// column names
	public static final String c_Guid = "BmrDba.BMR_SfwPlex.Guid";
	public static final String c_State = "BmrDba.BMR_SfwPlex.State";
	public static final String c_AlertFlags = "BmrDba.BMR_SfwPlex.AlertFlags";
	public static final String c_IsPreferred = "BmrDba.BMR_SfwPlex.IsPreferred";
	/**
	 * Id and the columns after it, except SfwVolumeId, belong to fields inherited from Plex. Only
	 * the fields declared in this class have setters here.
	 */
	public static final String c_Id = "BmrDba.BMR_SfwPlex.Id";
	public static final String c_Name = "BmrDba.BMR_SfwPlex.Name";
	public static final String c_Layout = "BmrDba.BMR_SfwPlex.Layout";
	public static final String c_Type = "BmrDba.BMR_SfwPlex.Type";
	public static final String c_StripeWidth = "BmrDba.BMR_SfwPlex.StripeWidth";
	public static final String c_Columns = "BmrDba.BMR_SfwPlex.Columns";
	public static final String c_SfwVolumeId = "BmrDba.BMR_SfwPlex.SfwVolumeId";

	// Getter and Setter
	public String getGuid() {
		return this.m_Guid;
	}
	/**
	 * Each setter marks the record dirty even when the value is unchanged, so any call forces a
	 * commit.
	 */
	public void setGuid(String value) {
		m_Guid = value;
		// Mark this record as dirty,
		// indicating that it needs to be committed to the DB.
		m_dirty = true;
	}
	public int getState() {
		return this.m_State;
	}
	public void setState(int value) {
		m_State = value;
		// Mark this record as dirty,
		// indicating that it needs to be committed to the DB.
		m_dirty = true;
	}
	public int getAlertFlags() {
		return this.m_AlertFlags;
	}
	public void setAlertFlags(int value) {
		m_AlertFlags = value;
		// Mark this record as dirty,
		// indicating that it needs to be committed to the DB.
		m_dirty = true;
	}
	public boolean getIsPreferred() {
		return this.m_IsPreferred;
	}
	public void setIsPreferred(boolean value) {
		m_IsPreferred = value;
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
	protected String m_Guid;	
	protected int m_State;	
	protected int m_AlertFlags;	
	protected boolean m_IsPreferred;	
	protected long m_SfwVolumeId;	

	// Record state flags
	protected boolean m_idFromDB = false;
	/**
	 * Only the setters raise this flag. readXml assigns fields directly, so a record loaded from
	 * XML is not dirty.
	 */
	protected boolean m_dirty = false;


	/**
	 * Writes one SfwPlex element with every own and inherited field, dirty or not, under the names
	 * readXml checks. Always returns 0.
	 */
	protected int writeXml(vrts.nbu.admin.bmr.db.XmlParser xmlOut) {
		// Append the element for this table in the structure, to the current
		// XML document element indicated by xmlOut
		org.jdom.Element childElementX =
			xmlOut.appendElement(xmlOut.getElement(), new String("SfwPlex"));
		// Append fields to new XML element
		xmlOut.appendValue(childElementX,
			new String("Guid"), m_Guid);
		xmlOut.appendValue(childElementX,
			new String("State"), m_State);
		xmlOut.appendValue(childElementX,
			new String("AlertFlags"), m_AlertFlags);
		xmlOut.appendValue(childElementX,
			new String("IsPreferred"), m_IsPreferred);
		xmlOut.appendValue(childElementX,
			new String("Id"), m_Id);
		// Layout and Type are stored as numbers but written as text through VOLUME_LAYOUT and
		// PLEX_TYPE. readXml maps them back with getIntVal, so each pair of mappings must stay
		// inverse for a round trip to keep the value.
		xmlOut.appendValue(childElementX,
			new String("Name"), m_Name);
		// Using VOLUME_LAYOUT translation utility class
		xmlOut.appendValue(childElementX,
			new String("Layout"), VOLUME_LAYOUT.getStringVal(m_Layout));
		// Using PLEX_TYPE translation utility class
		xmlOut.appendValue(childElementX,
			new String("Type"), PLEX_TYPE.getStringVal(m_Type));
		xmlOut.appendValue(childElementX,
			new String("StripeWidth"), m_StripeWidth);
		xmlOut.appendValue(childElementX,
			new String("Columns"), m_Columns);
		xmlOut.appendValue(childElementX,
			new String("SfwVolumeId"), m_SfwVolumeId);

		return 0;
	} // end writeXml

	/**
	 * Fills fields from the children of parentNode. A null parentNode changes nothing. Missing
	 * children leave fields as they were, and a repeated name keeps the last value. Always returns
	 * 0.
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
			// Children may come in any order. A name matching no field is printed to stderr and
			// skipped without ending the loop.
			if (childNode.getName().equals("Guid"))
				m_Guid = xmlIn.copyNodeValueToString(childNode);
			else
			if (childNode.getName().equals("State"))
				m_State = xmlIn.copyNodeValueToint(childNode);
			else
			if (childNode.getName().equals("AlertFlags"))
				m_AlertFlags = xmlIn.copyNodeValueToint(childNode);
			else
			if (childNode.getName().equals("IsPreferred"))
				m_IsPreferred = xmlIn.copyNodeValueToboolean(childNode);
			else
			if (childNode.getName().equals("Id"))
				m_Id = xmlIn.copyNodeValueTolong(childNode);
			else
			if (childNode.getName().equals("Name"))
				m_Name = xmlIn.copyNodeValueToString(childNode);
			else
			if (childNode.getName().equals("Layout"))
				// Using VOLUME_LAYOUT translation utility class to convert
				// character type to integer for database
				m_Layout = VOLUME_LAYOUT.getIntVal(xmlIn.copyNodeValueToString(childNode));
			else
			if (childNode.getName().equals("Type"))
				// Using PLEX_TYPE translation utility class to convert
				// character type to integer for database
				m_Type = PLEX_TYPE.getIntVal(xmlIn.copyNodeValueToString(childNode));
			else
			if (childNode.getName().equals("StripeWidth"))
				m_StripeWidth = xmlIn.copyNodeValueToint(childNode);
			else
			if (childNode.getName().equals("Columns"))
				m_Columns = xmlIn.copyNodeValueToint(childNode);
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
