/*
 * Extends EmbeddedPackage with two link ids, WfpId and BootServerId, plus its own table and column
 * constants. Its writeXml and readXml replace the parent's versions and handle all six values, the
 * four inherited ones plus the two new ids, under an EmbeddedWfpPackage element. Kind again goes
 * through EMBEDDED_TYPE in both directions.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class EmbeddedWfpPackage extends EmbeddedPackage implements IDbId {

	/**
	 * These static constants hide the parent's same-named ones rather than override them. Which
	 * table name a caller gets depends on the class named in the reference, for example
	 * EmbeddedWfpPackage.m_TableName versus EmbeddedPackage.m_TableName.
	 */
	public static final String m_TableName = "BmrDba.BMR_EmbeddedWfpPackage";

	// column names
	public static final String c_Id = "BmrDba.BMR_EmbeddedWfpPackage.Id";
	public static final String c_Name = "BmrDba.BMR_EmbeddedWfpPackage.Name";
	public static final String c_Kind = "BmrDba.BMR_EmbeddedWfpPackage.Kind";
	public static final String c_Version = "BmrDba.BMR_EmbeddedWfpPackage.Version";
	public static final String c_WfpId = "BmrDba.BMR_EmbeddedWfpPackage.WfpId";
	public static final String c_BootServerId = "BmrDba.BMR_EmbeddedWfpPackage.BootServerId";

	protected long m_WfpId;
	protected long m_BootServerId;

	public EmbeddedWfpPackage() {
	}

	public long getWfpId() {
		return m_WfpId;
	}

	public void setWfpId(long WfpId) {
		m_WfpId = WfpId;
		m_dirty = true;
	}

	public long getBootServerId() {
		return m_BootServerId;
	}

	public void setBootServerId(long BootServerId) {
		m_BootServerId = BootServerId;
		m_dirty = true;
	}

	protected boolean m_idFromDB = false; // Id was assigned by DB or found in
											// an XML file
	protected boolean m_dirty = false; // the object was modified.

	protected int writeXml(XmlParser parser) {
		Element elem;

		// The inherited fields are written here too, in parent order before WfpId and
		// BootServerId, because this method does not call the parent's writeXml.
		elem = parser.appendElement(parser.getElement(), new String("EmbeddedWfpPackage"));
		parser.appendValue(elem, new String("Id"), m_Id);
		parser.appendValue(elem, new String("Name"), m_Name);
		parser.appendValue(elem, new String("Kind"), EMBEDDED_TYPE.getStringVal(m_Kind));
		parser.appendValue(elem, new String("Version"), m_Version);
		parser.appendValue(elem, new String("WfpId"), m_WfpId);
		parser.appendValue(elem, new String("BootServerId"), m_BootServerId);

		return 0;
	}

	protected int readXml(Element element, XmlParser parser) {
		String nodeValue = null;
		Element node = null;
		if (null != element) {
			for (Iterator it = element.getChildren().listIterator(); it.hasNext();) { // loop
																						// children
				node = (Element) it.next();
				// Each child is matched against all six names; any inherited field absent from the
				// XML keeps its old value.
				if (node.getName().equals("Id")) { // found a node of type Id
					m_Id = parser.copyNodeValueTolong(node);
				} else if (node.getName().equals("Name")) { // found a node of type
														// Name
					m_Name = parser.copyNodeValueToString(node);
				} else if (node.getName().equals("Kind")) { // found a node of type
														// Kind
					m_Kind = EMBEDDED_TYPE.getIntVal(parser.copyNodeValueToString(node));
				} else if (node.getName().equals("Version")) { // found a node of
															// type Version
					m_Version = parser.copyNodeValueToString(node);
				} else if (node.getName().equals("WfpId")) { // found a node of type
														// WfpId
					m_WfpId = parser.copyNodeValueTolong(node);
				} else if (node.getName().equals("BootServerId")) { // found a node
																// of type
																// BootServerId
					m_BootServerId = parser.copyNodeValueTolong(node);

				} else {
					// Anything else, such as a stray SrtId child, is printed to standard error and
					// skipped.
					java.lang.System.err.println("Unknown node type " + node.getName());
				}
			}
		}
		return 0;
	}
}
