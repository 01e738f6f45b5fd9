/*
 * Holds one row of the BmrDba.BMR_SvmSoftPartition table. Unlike the sibling classes, it extends
 * nothing and declares its own Id, MappedFromId, Name and SvmPlexId fields. Each setter flags
 * m_dirty. writeXml and readXml move the four values through an SvmSoftPartition element and match
 * children by name.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class SvmSoftPartition implements vrts.nbu.admin.bmr.db.IDbId {

	public static final String m_TableName = "BmrDba.BMR_SvmSoftPartition";
	/**
	 * Gives the qualified name "BmrDba.BMR_SvmSoftPartition.Id"; the other constants follow the
	 * same pattern.
	 */
	public static final String c_Id = m_TableName + "." + "Id";
	public static final String c_MappedFromId = m_TableName + "." + "MappedFromId";
	public static final String c_Name = m_TableName + "." + "Name";
	public static final String c_SvmPlexId = m_TableName + "." + "SvmPlexId";
	protected long m_Id;

	public long getId() {
		return m_Id;
	}

	public void setId(long value) {
		m_Id = value;
		m_dirty = true;
	}

	protected long m_MappedFromId;

	public long getMappedFromId() {
		return m_MappedFromId;
	}

	public void setMappedFromId(long value) {
		m_MappedFromId = value;
		m_dirty = true;
	}

	protected String m_Name;

	public String getName() {
		return m_Name;
	}

	/**
	 * Returns the name alone, which is null until setName or readXml assigns it.
	 */
	public String toString() {
		return m_Name;
	}

	public void setName(String value) {
		m_Name = value;
		m_dirty = true;
	}

	protected long m_SvmPlexId;

	public long getSvmPlexId() {
		return m_SvmPlexId;
	}

	public void setSvmPlexId(long value) {
		m_SvmPlexId = value;
		m_dirty = true;
	}

	protected boolean m_idFromDB = false;

	protected boolean m_dirty = false;

	/**
	 * Appends an SvmSoftPartition element under the parser's current element holding the four
	 * fields in column order. Returns 0.
	 */
	protected int writeXml(XmlParser parser) {

		Element nodeSvmSoftPartition = parser.appendElement(parser.getElement(), new String("SvmSoftPartition"));
		parser.appendValue(nodeSvmSoftPartition, new String("Id"), m_Id);
		parser.appendValue(nodeSvmSoftPartition, new String("MappedFromId"), m_MappedFromId);
		parser.appendValue(nodeSvmSoftPartition, new String("Name"), m_Name);
		parser.appendValue(nodeSvmSoftPartition, new String("SvmPlexId"), m_SvmPlexId);
		return 0;
	}

	/**
	 * Children may come in any order, and a missing child leaves its field unchanged. A null
	 * element or an empty one returns 0 without changes.
	 */
	protected int readXml(Element xmlSvmSoftPartition, XmlParser parser) {

		Element xmlNode = null;
		if (null != xmlSvmSoftPartition) {
			Iterator itr = xmlSvmSoftPartition.getChildren().listIterator();
			while (itr.hasNext()) {
				xmlNode = (Element) itr.next();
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
				if (xmlNode.getName().equals("SvmPlexId")) {
					m_SvmPlexId = parser.copyNodeValueTolong(xmlNode);
					continue;
				}
				// Unexpected children are only logged, so extra XML content does not stop the
				// load.
				java.lang.System.err.println("Unknown node type " + xmlNode.getName());
			}
		}
		return 0;
	}
}
