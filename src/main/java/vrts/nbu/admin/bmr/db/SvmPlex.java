/*
 * Maps one row of the BmrDba.BMR_SvmPlex table onto a Plex subclass and converts it to and from
 * XML. The c_ constants hold table-qualified column names. The setters flag a change in m_dirty.
 * writeXml and readXml use the same element names, so readXml can rebuild an object that writeXml
 * wrote. The Layout and Type codes travel as strings, converted through VOLUME_LAYOUT and
 * PLEX_TYPE in both directions.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class SvmPlex extends vrts.nbu.admin.bmr.db.Plex implements vrts.nbu.admin.bmr.db.IDbId {

	public static final String m_TableName = "BmrDba.BMR_SvmPlex";
	/**
	 * Each column name is the table name, a dot and the column, so c_Id is
	 * "BmrDba.BMR_SvmPlex.Id".
	 */
	public static final String c_Id = m_TableName + "." + "Id";
	public static final String c_Name = m_TableName + "." + "Name";
	public static final String c_Layout = m_TableName + "." + "Layout";
	public static final String c_Type = m_TableName + "." + "Type";
	public static final String c_StripeWidth = m_TableName + "." + "StripeWidth";
	public static final String c_Columns = m_TableName + "." + "Columns";
	public static final String c_SvmVolumeId = m_TableName + "." + "SvmVolumeId";
	public static final String c_SvmHotSparePoolId = m_TableName + "." + "SvmHotSparePoolId";
	protected long m_SvmVolumeId;

	public long getSvmVolumeId() {
		return m_SvmVolumeId;
	}

	/**
	 * Like the other setter, this marks the object as changed. readXml assigns fields directly, so
	 * loading from XML leaves m_dirty as it was.
	 */
	public void setSvmVolumeId(long value) {
		m_SvmVolumeId = value;
		m_dirty = true;
	}

	protected long m_SvmHotSparePoolId;

	public long getSvmHotSparePoolId() {
		return m_SvmHotSparePoolId;
	}

	public void setSvmHotSparePoolId(long value) {
		m_SvmHotSparePoolId = value;
		m_dirty = true;
	}

	protected boolean m_idFromDB = false;

	protected boolean m_dirty = false;

	/**
	 * Appends one SvmPlex element under the parser's current element, with one child per column in
	 * column order. This includes the fields inherited from Plex. Always returns 0.
	 */
	protected int writeXml(XmlParser parser) {

		Element nodeSvmPlex = parser.appendElement(parser.getElement(), new String("SvmPlex"));
		parser.appendValue(nodeSvmPlex, new String("Id"), m_Id);
		parser.appendValue(nodeSvmPlex, new String("Name"), m_Name);
		parser.appendValue(nodeSvmPlex, new String("Layout"), VOLUME_LAYOUT.getStringVal(m_Layout));
		parser.appendValue(nodeSvmPlex, new String("Type"), PLEX_TYPE.getStringVal(m_Type));
		parser.appendValue(nodeSvmPlex, new String("StripeWidth"), m_StripeWidth);
		parser.appendValue(nodeSvmPlex, new String("Columns"), m_Columns);
		parser.appendValue(nodeSvmPlex, new String("SvmVolumeId"), m_SvmVolumeId);
		parser.appendValue(nodeSvmPlex, new String("SvmHotSparePoolId"), m_SvmHotSparePoolId);
		return 0;
	}

	/**
	 * Matches each child of the given element by name, so order does not matter. A repeated name
	 * keeps its last value, and absent children leave fields unchanged. Unknown names are printed
	 * to standard error and skipped. A null element changes nothing. Always returns 0.
	 */
	protected int readXml(Element xmlSvmPlex, XmlParser parser) {

		Element xmlNode = null;
		if (null != xmlSvmPlex) {
			Iterator itr = xmlSvmPlex.getChildren().listIterator();
			while (itr.hasNext()) {
				xmlNode = (Element) itr.next();
				if (xmlNode.getName().equals("Id")) {
					m_Id = parser.copyNodeValueTolong(xmlNode);
					continue;
				}
				if (xmlNode.getName().equals("Name")) {
					m_Name = parser.copyNodeValueToString(xmlNode);
					continue;
				}
				if (xmlNode.getName().equals("Layout")) {
					m_Layout = VOLUME_LAYOUT.getIntVal(parser.copyNodeValueToString(xmlNode));
					continue;
				}
				if (xmlNode.getName().equals("Type")) {
					m_Type = PLEX_TYPE.getIntVal(parser.copyNodeValueToString(xmlNode));
					continue;
				}
				if (xmlNode.getName().equals("StripeWidth")) {
					m_StripeWidth = parser.copyNodeValueToint(xmlNode);
					continue;
				}
				if (xmlNode.getName().equals("Columns")) {
					m_Columns = parser.copyNodeValueToint(xmlNode);
					continue;
				}
				if (xmlNode.getName().equals("SvmVolumeId")) {
					m_SvmVolumeId = parser.copyNodeValueTolong(xmlNode);
					continue;
				}
				if (xmlNode.getName().equals("SvmHotSparePoolId")) {
					m_SvmHotSparePoolId = parser.copyNodeValueTolong(xmlNode);
					continue;
				}
				java.lang.System.err.println("Unknown node type " + xmlNode.getName());
			}
		}
		return 0;
	}
}
