/*
 * Holds one domain-suffix record with an int SearchOrder and a NetworkId link, and moves it to and
 * from XML through an XmlParser. Setters store a value and raise m_dirty. writeXml appends one
 * element with four value children, and readXml fills the fields back by child name, leaving
 * m_dirty unchanged.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class DomainSearchList implements IDbId {

	public static final String m_TableName = "BmrDba.BMR_DomainSearchList";

	// column names
	public static final String c_Id = "BmrDba.BMR_DomainSearchList.Id";
	public static final String c_SearchOrder = "BmrDba.BMR_DomainSearchList.SearchOrder";
	public static final String c_Suffix = "BmrDba.BMR_DomainSearchList.Suffix";
	public static final String c_NetworkId = "BmrDba.BMR_DomainSearchList.NetworkId";

	protected long m_Id;
	/**
	 * SearchOrder is the only int field, so readXml reads it with copyNodeValueToint, while the
	 * two ids use the long conversion.
	 */
	protected int m_SearchOrder;
	protected String m_Suffix;
	protected long m_NetworkId;

	public DomainSearchList() {
	}

	@Override
	public long getId() {
		return m_Id;
	}

	@Override
	public void setId(long id) {
		m_Id = id;
		m_dirty = true;
	}

	public int getSearchOrder() {
		return m_SearchOrder;
	}

	public void setSearchOrder(int SearchOrder) {
		m_SearchOrder = SearchOrder;
		m_dirty = true;
	}

	public String getSuffix() {
		return m_Suffix;
	}

	public void setSuffix(String Suffix) {
		m_Suffix = Suffix;
		m_dirty = true;
	}

	public long getNetworkId() {
		return m_NetworkId;
	}

	public void setNetworkId(long NetworkId) {
		m_NetworkId = NetworkId;
		m_dirty = true;
	}

	protected boolean m_idFromDB = false; // Id was assigned by DB or found in
											// an XML file
	protected boolean m_dirty = false; // the object was modified.

	protected int writeXml(XmlParser parser) {
		Element elem;

		elem = parser.appendElement(parser.getElement(), new String("DomainSearchList"));
		parser.appendValue(elem, new String("Id"), m_Id);
		parser.appendValue(elem, new String("SearchOrder"), m_SearchOrder);
		parser.appendValue(elem, new String("Suffix"), m_Suffix);
		parser.appendValue(elem, new String("NetworkId"), m_NetworkId);

		return 0;
	}

	protected int readXml(Element element, XmlParser parser) {
		String nodeValue = null;
		Element node = null;
		if (null != element) {
			for (Iterator it = element.getChildren().listIterator(); it.hasNext();) { // loop
																						// children
				node = (Element) it.next();
				// Each child is matched by exact name. Missing children leave their fields as they
				// were, and repeated ones overwrite, so the last one wins.
				if (node.getName().equals("Id")) { // found a node of type Id
					m_Id = parser.copyNodeValueTolong(node);
				} else if (node.getName().equals("SearchOrder")) { // found a node of
																// type
																// SearchOrder
					m_SearchOrder = parser.copyNodeValueToint(node);
				} else if (node.getName().equals("Suffix")) { // found a node of
															// type Suffix
					m_Suffix = parser.copyNodeValueToString(node);
				} else if (node.getName().equals("NetworkId")) { // found a node of
															// type NetworkId
					m_NetworkId = parser.copyNodeValueTolong(node);

				} else {
					// An unknown name, for example a misspelled Sufix, prints one line to standard
					// error and does not stop the loop.
					java.lang.System.err.println("Unknown node type " + node.getName());
				}
			}
		}
		// Returns 0 whether or not any child matched.
		return 0;
	}
}
