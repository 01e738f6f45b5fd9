/*
 * Maps one AIX subdisk record to and from XML and names its table and qualified columns. It adds
 * two links to the inherited subdisk fields: the physical volume holding the subdisk and the plex
 * using it. Setters mark m_dirty. writeXml and readXml use the same tag names, and readXml assigns
 * fields directly without marking the object changed.
 */
package vrts.nbu.admin.bmr.db;

public class AixSubDisk extends SubDisk implements IDbId {
	//  Table name and column names
	public static final String m_TableName = "BmrDba.BMR_AixSubDisk";
	/**
	 * Each constant is the table name, a dot and the column name; the last two are the links
	 * declared in this class.
	 */
	public static final String c_Id = "BmrDba.BMR_AixSubDisk.Id";
	public static final String c_MappedFromId = "BmrDba.BMR_AixSubDisk.MappedFromId";
	public static final String c_Name = "BmrDba.BMR_AixSubDisk.Name";
	public static final String c_Length = "BmrDba.BMR_AixSubDisk.Length";
	public static final String c_Offset = "BmrDba.BMR_AixSubDisk.Offset";
	public static final String c_Encapsulated = "BmrDba.BMR_AixSubDisk.Encapsulated";
	public static final String c_ColumnIndex = "BmrDba.BMR_AixSubDisk.ColumnIndex";
	public static final String c_AixPhysicalVolumeId = "BmrDba.BMR_AixSubDisk.AixPhysicalVolumeId";
	public static final String c_AixPlexId = "BmrDba.BMR_AixSubDisk.AixPlexId";

	// Fields

	// AixPhysicalVolumeId
	protected long m_AixPhysicalVolumeId;
	// AixPlexId
	protected long m_AixPlexId;

	// Methods
	// Getters and Setters
	public long getAixPhysicalVolumeId() {
		return m_AixPhysicalVolumeId;
	}
	/**
	 * Both setters store the value and set m_dirty; readXml bypasses them.
	 */
	public void setAixPhysicalVolumeId(long AixPhysicalVolumeId) {
		m_AixPhysicalVolumeId = AixPhysicalVolumeId;
		m_dirty = true;
	}
	public long getAixPlexId() {
		return m_AixPlexId;
	}
	public void setAixPlexId(long AixPlexId) {
		m_AixPlexId = AixPlexId;
		m_dirty = true;
	}

	protected boolean m_idFromDB = false; // read from database
	/**
	 * Only the two setters set it; an object filled by readXml keeps it false.
	 */
	protected boolean m_dirty = false; // changed 

	//Methods

	@Override
	protected int writeXml(XmlParser parser) {
		// Append the top level tag for the object
		org.jdom.Element elem = parser.appendElement(parser.getElement(), new String("AixSubDisk"));

		// The order here is the child order in the output, and each tag must match a name readXml
		// tests for.
		parser.appendValue(elem, new String("Id"), m_Id);
		parser.appendValue(elem, new String("MappedFromId"), m_MappedFromId);
		parser.appendValue(elem, new String("Name"), m_Name);
		parser.appendValue(elem, new String("Length"), m_Length);
		parser.appendValue(elem, new String("Offset"), m_Offset);
		parser.appendValue(elem, new String("Encapsulated"), m_Encapsulated);
		parser.appendValue(elem, new String("ColumnIndex"), m_ColumnIndex);
		parser.appendValue(elem, new String("AixPhysicalVolumeId"), m_AixPhysicalVolumeId);
		parser.appendValue(elem, new String("AixPlexId"), m_AixPlexId);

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
			// Children may come in any order; missing tags keep the current values, repeated tags
			// keep the last one, and unmatched tags are printed to stderr.
			java.util.Iterator iter = (current.getChildren()).listIterator();  

			while (iter.hasNext() == true) {
				tmp = (org.jdom.Element)iter.next();

				if (tmp.getName().equals("Id")) {
					m_Id = parser.copyNodeValueTolong(tmp);
					continue;
				} 
				if (tmp.getName().equals("MappedFromId")) {
					m_MappedFromId = parser.copyNodeValueTolong(tmp);
					continue;
				} 
				if (tmp.getName().equals("Name")) {
					m_Name = parser.copyNodeValueToString(tmp);
					continue;
				} 
				if (tmp.getName().equals("Length")) {
					m_Length = parser.copyNodeValueTolong(tmp);
					continue;
				} 
				if (tmp.getName().equals("Offset")) {
					m_Offset = parser.copyNodeValueTolong(tmp);
					continue;
				} 
				if (tmp.getName().equals("Encapsulated")) {
					// Encapsulated is read as boolean and ColumnIndex as int; offsets, lengths and
					// ids are long.
					m_Encapsulated = parser.copyNodeValueToboolean(tmp);
					continue;
				} 
				if (tmp.getName().equals("ColumnIndex")) {
					m_ColumnIndex = parser.copyNodeValueToint(tmp);
					continue;
				} 
				if (tmp.getName().equals("AixPhysicalVolumeId")) {
					m_AixPhysicalVolumeId = parser.copyNodeValueTolong(tmp);
					continue;
				} 
				if (tmp.getName().equals("AixPlexId")) {
					m_AixPlexId = parser.copyNodeValueTolong(tmp);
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
