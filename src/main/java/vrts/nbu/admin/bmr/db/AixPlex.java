/*
 * Maps one AIX plex record to and from XML and names its table and qualified columns. It adds only
 * the owning logical volume id to the inherited plex fields. Its setter marks m_dirty. writeXml
 * emits an AixPlex element whose Layout and Type are strings, and readXml converts them back while
 * assigning fields directly.
 */
package vrts.nbu.admin.bmr.db;

public class AixPlex extends Plex implements IDbId {
	//  Table name and column names
	public static final String m_TableName = "BmrDba.BMR_AixPlex";
	/**
	 * Each constant is the table name, a dot and the column name; all but AixLogicalVolumeId map
	 * to inherited fields.
	 */
	public static final String c_Id = "BmrDba.BMR_AixPlex.Id";
	public static final String c_Name = "BmrDba.BMR_AixPlex.Name";
	public static final String c_Layout = "BmrDba.BMR_AixPlex.Layout";
	public static final String c_Type = "BmrDba.BMR_AixPlex.Type";
	public static final String c_StripeWidth = "BmrDba.BMR_AixPlex.StripeWidth";
	public static final String c_Columns = "BmrDba.BMR_AixPlex.Columns";
	public static final String c_AixLogicalVolumeId = "BmrDba.BMR_AixPlex.AixLogicalVolumeId";

	// Fields

	// AixLogicalVolumeId
	protected long m_AixLogicalVolumeId;


	// Methods
	// Getters and Setters
	public long getAixLogicalVolumeId() {
		return m_AixLogicalVolumeId;
	}
	/**
	 * Stores the link to the owning logical volume and marks this object changed.
	 */
	public void setAixLogicalVolumeId(long AixLogicalVolumeId)	{
		m_AixLogicalVolumeId = AixLogicalVolumeId;
		m_dirty = true;
	}

	protected boolean m_idFromDB = false; // read from database
	protected boolean m_dirty = false; // changed 

	//Methods

	@Override
	protected int writeXml(XmlParser parser) {
		// Append the top level tag for the object
		org.jdom.Element elem = parser.appendElement(parser.getElement(), new String("AixPlex"));

		parser.appendValue(elem, new String("Id"), m_Id);
		parser.appendValue(elem, new String("Name"), m_Name);
		// Layout and Type are int codes written as text through VOLUME_LAYOUT and PLEX_TYPE;
		// readXml maps them back with getIntVal.
		parser.appendValue(elem, new String("Layout"), VOLUME_LAYOUT.getStringVal(m_Layout));
		parser.appendValue(elem, new String("Type"), PLEX_TYPE.getStringVal(m_Type));
		parser.appendValue(elem, new String("StripeWidth"), m_StripeWidth);
		parser.appendValue(elem, new String("Columns"), m_Columns);
		parser.appendValue(elem, new String("AixLogicalVolumeId"), m_AixLogicalVolumeId);

		return 0;
	}

	@Override
	protected int readXml(org.jdom.Element current, XmlParser parser) {
		//	Child tag value
		org.jdom.Element tmp = null;
		// To hold all child tags for iteration
		java.util.List list = null;

		// Read the fields
		if (null != current) {
			// Children are read in any order; missing tags leave fields untouched, repeated tags
			// keep the last value, and unknown tags are only printed to stderr.
			java.util.Iterator iter = (current.getChildren()).listIterator();  

			while (iter.hasNext() == true) {
				tmp = (org.jdom.Element)iter.next();

				if (tmp.getName().equals("Id")) {
					m_Id = parser.copyNodeValueTolong(tmp);
					continue;
				} 
				if (tmp.getName().equals("Name")) {
					m_Name = parser.copyNodeValueToString(tmp);
					continue;
				} 
				if (tmp.getName().equals("Layout")) {
					m_Layout = VOLUME_LAYOUT.getIntVal(parser.copyNodeValueToString(tmp));
					continue;
				} 
				if (tmp.getName().equals("Type")) {
					m_Type = PLEX_TYPE.getIntVal(parser.copyNodeValueToString(tmp));
					continue;
				} 
				if (tmp.getName().equals("StripeWidth")) {
					// StripeWidth and Columns are read as int, unlike the long ids.
					m_StripeWidth = parser.copyNodeValueToint(tmp);
					continue;
				} 
				if (tmp.getName().equals("Columns")) {
					m_Columns = parser.copyNodeValueToint(tmp);
					continue;
				} 
				if (tmp.getName().equals("AixLogicalVolumeId")) {
					m_AixLogicalVolumeId = parser.copyNodeValueTolong(tmp);
					continue;
				} 

				// Bad data
				java.lang.System.err.println("Unknown node type " + tmp.getName());
			}
		}	

		// Always returns 0, even for a null element.
		return 0;
	}


}
