/*
 * Maps one AIX shared mount record to and from XML and names its table and qualified columns.
 * Apart from the shared logical volume link declared here, every field is inherited and written
 * unchanged, with no enum conversion. The setter marks m_dirty. readXml fills fields straight from
 * matching child tags and so does not mark the object changed.
 */
package vrts.nbu.admin.bmr.db;

public class AixSharedMount extends SharedMount implements IDbId {
	//  Table name and column names
	public static final String m_TableName = "BmrDba.BMR_AixSharedMount";
	/**
	 * Each constant is the table name, a dot and the column name, used as a table-qualified column
	 * reference.
	 */
	public static final String c_Id = "BmrDba.BMR_AixSharedMount.Id";
	public static final String c_MountPoint = "BmrDba.BMR_AixSharedMount.MountPoint";
	public static final String c_BlockDevice = "BmrDba.BMR_AixSharedMount.BlockDevice";
	public static final String c_FST = "BmrDba.BMR_AixSharedMount.FST";
	public static final String c_FsckOpt = "BmrDba.BMR_AixSharedMount.FsckOpt";
	public static final String c_MountOpt = "BmrDba.BMR_AixSharedMount.MountOpt";
	public static final String c_SnapUnmount = "BmrDba.BMR_AixSharedMount.SnapUnmount";
	public static final String c_ClusterResourceId = "BmrDba.BMR_AixSharedMount.ClusterResourceId";
	public static final String c_SharedAixLogicalVolumeId = "BmrDba.BMR_AixSharedMount.SharedAixLogicalVolumeId";

	// Fields

	// SharedAixLogicalVolumeId
	protected long m_SharedAixLogicalVolumeId;

	// Methods
	// Getters and Setters
	public long getSharedAixLogicalVolumeId() {
		return m_SharedAixLogicalVolumeId;
	}
	/**
	 * Stores the shared logical volume link and marks this object changed.
	 */
	public void setSharedAixLogicalVolumeId(long SharedAixLogicalVolumeId) {
		m_SharedAixLogicalVolumeId = SharedAixLogicalVolumeId;
		m_dirty = true;
	}

	protected boolean m_idFromDB = false; // read from database
	/**
	 * Set only by the setter; reading XML assigns fields directly and leaves it false for a newly
	 * built object.
	 */
	protected boolean m_dirty = false; // changed 

	//Methods

	@Override
	protected int writeXml(XmlParser parser) {
		// Append the top level tag for the object
		org.jdom.Element elem = parser.appendElement(parser.getElement(), new String("AixSharedMount"));

		// Tag names here must match those in readXml exactly, or the value is lost when the XML is
		// read back.
		parser.appendValue(elem, new String("Id"), m_Id);
		parser.appendValue(elem, new String("MountPoint"), m_MountPoint);
		parser.appendValue(elem, new String("BlockDevice"), m_BlockDevice);
		parser.appendValue(elem, new String("FST"), m_FST);
		parser.appendValue(elem, new String("FsckOpt"), m_FsckOpt);
		parser.appendValue(elem, new String("MountOpt"), m_MountOpt);
		parser.appendValue(elem, new String("SnapUnmount"), m_SnapUnmount);
		parser.appendValue(elem, new String("ClusterResourceId"), m_ClusterResourceId);
		parser.appendValue(elem, new String("SharedAixLogicalVolumeId"), m_SharedAixLogicalVolumeId);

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
			// Children may come in any order; absent tags keep the current values, a repeated tag
			// keeps the last one, and unmatched tags go to stderr.
			java.util.Iterator iter = (current.getChildren()).listIterator();  

			while (iter.hasNext() == true) {
				tmp = (org.jdom.Element)iter.next();

				if (tmp.getName().equals("Id")) {
					m_Id = parser.copyNodeValueTolong(tmp);
					continue;
				} 
				if (tmp.getName().equals("MountPoint")) {
					m_MountPoint = parser.copyNodeValueToString(tmp);
					continue;
				} 
				if (tmp.getName().equals("BlockDevice")) {
					m_BlockDevice = parser.copyNodeValueToString(tmp);
					continue;
				} 
				if (tmp.getName().equals("FST")) {
					m_FST = parser.copyNodeValueToString(tmp);
					continue;
				} 
				if (tmp.getName().equals("FsckOpt")) {
					m_FsckOpt = parser.copyNodeValueToString(tmp);
					continue;
				} 
				if (tmp.getName().equals("MountOpt")) {
					m_MountOpt = parser.copyNodeValueToString(tmp);
					continue;
				} 
				if (tmp.getName().equals("SnapUnmount")) {
					// SnapUnmount is read as int, while ClusterResourceId and the logical volume
					// link are read as long.
					m_SnapUnmount = parser.copyNodeValueToint(tmp);
					continue;
				} 
				if (tmp.getName().equals("ClusterResourceId")) {
					m_ClusterResourceId = parser.copyNodeValueTolong(tmp);
					continue;
				} 
				if (tmp.getName().equals("SharedAixLogicalVolumeId")) {
					m_SharedAixLogicalVolumeId = parser.copyNodeValueTolong(tmp);
					continue;
				} 

				// Bad data
				java.lang.System.err.println("Unknown node type " + tmp.getName());
			}
		}

		// Always returns 0, even when the element is null.
		return 0;
	}


}
