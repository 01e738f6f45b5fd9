package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * Does not call the parent's writeXml or readXml. A field added to EmbeddedPackage must also be
 * added to both methods here.
 */
public class EmbeddedSrtPackage extends EmbeddedPackage implements IDbId {

	/**
	 * Hides the parent's table constant of the same name. The class named in the reference decides
	 * which table is meant.
	 */
	public static final String m_TableName = "BmrDba.BMR_EmbeddedSrtPackage";

	// column names
	public static final String c_Id = "BmrDba.BMR_EmbeddedSrtPackage.Id";
	public static final String c_Name = "BmrDba.BMR_EmbeddedSrtPackage.Name";
	public static final String c_Kind = "BmrDba.BMR_EmbeddedSrtPackage.Kind";
	public static final String c_Version = "BmrDba.BMR_EmbeddedSrtPackage.Version";
	public static final String c_SrtId = "BmrDba.BMR_EmbeddedSrtPackage.SrtId";

	protected long m_SrtId;

	public EmbeddedSrtPackage() {
	}

	public long getSrtId() {
		return m_SrtId;
	}

	public void setSrtId(long SrtId) {
		m_SrtId = SrtId;
		m_dirty = true;
	}

	protected boolean m_idFromDB = false; // Id was assigned by DB or found in
											// an XML file
	protected boolean m_dirty = false; // the object was modified.

	/**
	 * Writes a separate EmbeddedSrtPackage element holding the parent fields plus SrtId. Kind is
	 * converted to text as in the parent.
	 */
	protected int writeXml(XmlParser parser) {
		Element elem;

		elem = parser.appendElement(parser.getElement(), new String("EmbeddedSrtPackage"));
		parser.appendValue(elem, new String("Id"), m_Id);
		parser.appendValue(elem, new String("Name"), m_Name);
		parser.appendValue(elem, new String("Kind"), EMBEDDED_TYPE.getStringVal(m_Kind));
		parser.appendValue(elem, new String("Version"), m_Version);
		parser.appendValue(elem, new String("SrtId"), m_SrtId);

		return 0;
	}

	/**
	 * Order of children is free, and a missing tag leaves its field unchanged. A null element
	 * reads nothing. Always returns 0.
	 */
	protected int readXml(Element element, XmlParser parser) {
		String nodeValue = null;
		Element node = null;
		if (null != element) {
			for (Iterator it = element.getChildren().listIterator(); it.hasNext();) { // loop
																						// children
				node = (Element) it.next();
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
				} else if (node.getName().equals("SrtId")) { // found a node of type
														// SrtId
					m_SrtId = parser.copyNodeValueTolong(node);

				} else {
					// An unknown tag, such as the Wfp package's WfpId, is printed and skipped.
					java.lang.System.err.println("Unknown node type " + node.getName());
				}
			}
		}
		return 0;
	}
}
