/*
 * Maps one row of the BmrDba.BMR_SvmSubDisk table onto a SubDisk subclass. It adds four fields: a
 * database flag, a Solaris slice id, an owning plex id and an optional soft partition id. Setters
 * flag m_dirty. writeXml emits every column, both inherited and local, as children of an
 * SvmSubDisk element. readXml assigns them back by element name, so the two stay in step only
 * while both use the same names.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class SvmSubDisk extends vrts.nbu.admin.bmr.db.SubDisk implements vrts.nbu.admin.bmr.db.IDbId {

	public static final String m_TableName = "BmrDba.BMR_SvmSubDisk";
	/**
	 * Column constants are table name plus column, so c_HasDatabase is
	 * "BmrDba.BMR_SvmSubDisk.HasDatabase".
	 */
	public static final String c_HasDatabase = m_TableName + "." + "HasDatabase";
	public static final String c_SolarisSliceId = m_TableName + "." + "SolarisSliceId";
	public static final String c_SvmPlexId = m_TableName + "." + "SvmPlexId";
	public static final String c_Id = m_TableName + "." + "Id";
	public static final String c_MappedFromId = m_TableName + "." + "MappedFromId";
	public static final String c_Name = m_TableName + "." + "Name";
	public static final String c_Length = m_TableName + "." + "Length";
	public static final String c_Offset = m_TableName + "." + "Offset";
	public static final String c_Encapsulated = m_TableName + "." + "Encapsulated";
	public static final String c_ColumnIndex = m_TableName + "." + "ColumnIndex";
	public static final String c_SvmSoftPartitionId = m_TableName + "." + "SvmSoftPartitionId";
	protected boolean m_HasDatabase;

	public boolean getHasDatabase() {
		return m_HasDatabase;
	}

	public void setHasDatabase(boolean value) {
		m_HasDatabase = value;
		m_dirty = true;
	}

	protected long m_SolarisSliceId;

	public long getSolarisSliceId() {
		return m_SolarisSliceId;
	}

	public void setSolarisSliceId(long value) {
		m_SolarisSliceId = value;
		m_dirty = true;
	}

	protected long m_SvmPlexId;

	public long getSvmPlexId() {
		return m_SvmPlexId;
	}

	/**
	 * Marks the object as changed. Reading from XML sets m_SvmPlexId without flagging it.
	 */
	public void setSvmPlexId(long value) {
		m_SvmPlexId = value;
		m_dirty = true;
	}

	protected long m_SvmSoftPartitionId;

	public long getSvmSoftPartitionId() {
		return m_SvmSoftPartitionId;
	}

	/**
	 * Every setter here follows the same pattern: store the value, then set m_dirty to true.
	 */
	public void setSvmSoftPartitionId(long value) {
		m_SvmSoftPartitionId = value;
		m_dirty = true;
	}

	protected boolean m_idFromDB = false;

	protected boolean m_dirty = false;

	/**
	 * Writes the four local columns first and then the inherited SubDisk columns, the same order
	 * as the c_ constants. Booleans and numbers are passed to the parser as they are. Returns 0.
	 */
	protected int writeXml(XmlParser parser) {

		Element nodeSvmSubDisk = parser.appendElement(parser.getElement(), new String("SvmSubDisk"));
		parser.appendValue(nodeSvmSubDisk, new String("HasDatabase"), m_HasDatabase);
		parser.appendValue(nodeSvmSubDisk, new String("SolarisSliceId"), m_SolarisSliceId);
		parser.appendValue(nodeSvmSubDisk, new String("SvmPlexId"), m_SvmPlexId);
		parser.appendValue(nodeSvmSubDisk, new String("Id"), m_Id);
		parser.appendValue(nodeSvmSubDisk, new String("MappedFromId"), m_MappedFromId);
		parser.appendValue(nodeSvmSubDisk, new String("Name"), m_Name);
		parser.appendValue(nodeSvmSubDisk, new String("Length"), m_Length);
		parser.appendValue(nodeSvmSubDisk, new String("Offset"), m_Offset);
		parser.appendValue(nodeSvmSubDisk, new String("Encapsulated"), m_Encapsulated);
		parser.appendValue(nodeSvmSubDisk, new String("ColumnIndex"), m_ColumnIndex);
		parser.appendValue(nodeSvmSubDisk, new String("SvmSoftPartitionId"), m_SvmSoftPartitionId);
		return 0;
	}

	/**
	 * Dispatches on each child's name. HasDatabase and Encapsulated are read as booleans,
	 * ColumnIndex as int, Name as String, and the ids, Length and Offset as long. A child repeated
	 * in the XML keeps the last value. Fields with no child keep their prior value. A null element
	 * does nothing. Returns 0.
	 */
	protected int readXml(Element xmlSvmSubDisk, XmlParser parser) {

		Element xmlNode = null;
		if (null != xmlSvmSubDisk) {
			Iterator itr = xmlSvmSubDisk.getChildren().listIterator();
			while (itr.hasNext()) {
				xmlNode = (Element) itr.next();
				if (xmlNode.getName().equals("HasDatabase")) {
					m_HasDatabase = parser.copyNodeValueToboolean(xmlNode);
					continue;
				}
				if (xmlNode.getName().equals("SolarisSliceId")) {
					m_SolarisSliceId = parser.copyNodeValueTolong(xmlNode);
					continue;
				}
				if (xmlNode.getName().equals("SvmPlexId")) {
					m_SvmPlexId = parser.copyNodeValueTolong(xmlNode);
					continue;
				}
				if (xmlNode.getName().equals("Id")) {
					m_Id = parser.copyNodeValueTolong(xmlNode);
					continue;
				}
				if (xmlNode.getName().equals("MappedFromId")) {
					m_MappedFromId = parser.copyNodeValueTolong(xmlNode);
					continue;
				}
				if (xmlNode.getName().equals("Name")) {
					m_Name = parser.copyNodeValueToString(xmlNode);
					continue;
				}
				if (xmlNode.getName().equals("Length")) {
					m_Length = parser.copyNodeValueTolong(xmlNode);
					continue;
				}
				if (xmlNode.getName().equals("Offset")) {
					m_Offset = parser.copyNodeValueTolong(xmlNode);
					continue;
				}
				if (xmlNode.getName().equals("Encapsulated")) {
					m_Encapsulated = parser.copyNodeValueToboolean(xmlNode);
					continue;
				}
				if (xmlNode.getName().equals("ColumnIndex")) {
					m_ColumnIndex = parser.copyNodeValueToint(xmlNode);
					continue;
				}
				if (xmlNode.getName().equals("SvmSoftPartitionId")) {
					m_SvmSoftPartitionId = parser.copyNodeValueTolong(xmlNode);
					continue;
				}
				// Unknown children go to standard error and are skipped; reading continues.
				java.lang.System.err.println("Unknown node type " + xmlNode.getName());
			}
		}
		return 0;
	}
}
