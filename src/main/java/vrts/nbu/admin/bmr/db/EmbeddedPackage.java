/*
 * Holds a named, versioned package record with an int Kind, and is the base for subclasses that
 * add their own link ids. Setters store a value and raise m_dirty. writeXml appends an
 * EmbeddedPackage element, and readXml reads it back by child name. Kind is kept as an int in
 * memory but is written to XML as a string through EMBEDDED_TYPE.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class EmbeddedPackage implements IDbId {

	public static final String m_TableName = "BmrDba.BMR_EmbeddedPackage";

	// column names
	public static final String c_Id = "BmrDba.BMR_EmbeddedPackage.Id";
	public static final String c_Name = "BmrDba.BMR_EmbeddedPackage.Name";
	public static final String c_Kind = "BmrDba.BMR_EmbeddedPackage.Kind";
	public static final String c_Version = "BmrDba.BMR_EmbeddedPackage.Version";

	protected long m_Id;
	protected String m_Name;
	/**
	 * Kind holds the int form. EMBEDDED_TYPE.getStringVal and getIntVal translate it at the XML
	 * boundary, so the two must stay inverse for a value to survive a write followed by a read.
	 */
	protected int m_Kind;
	protected String m_Version;

	public EmbeddedPackage() {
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

	public String getName() {
		return m_Name;
	}

	@Override
	public String toString() {
		// Returns only the name, so a package with no name set gives null here.
		return m_Name;
	}

	public void setName(String Name) {
		m_Name = Name;
		m_dirty = true;
	}

	public int getKind() {
		return m_Kind;
	}

	public void setKind(int Kind) {
		m_Kind = Kind;
		m_dirty = true;
	}

	public String getVersion() {
		return m_Version;
	}

	public void setVersion(String Version) {
		m_Version = Version;
		m_dirty = true;
	}

	protected boolean m_idFromDB = false; // Id was assigned by DB or found in
											// an XML file
	protected boolean m_dirty = false; // the object was modified.

	protected int writeXml(XmlParser parser) {
		Element elem;

		elem = parser.appendElement(parser.getElement(), new String("EmbeddedPackage"));
		parser.appendValue(elem, new String("Id"), m_Id);
		parser.appendValue(elem, new String("Name"), m_Name);
		parser.appendValue(elem, new String("Kind"), EMBEDDED_TYPE.getStringVal(m_Kind));
		parser.appendValue(elem, new String("Version"), m_Version);

		return 0;
	}

	protected int readXml(Element element, XmlParser parser) {
		String nodeValue = null;
		Element node = null;
		if (null != element) {
			for (Iterator it = element.getChildren().listIterator(); it.hasNext();) { // loop
																						// children
				node = (Element) it.next();
				// Fields are assigned directly rather than through setters, so reading XML does
				// not raise m_dirty.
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

				} else {
					// Unrecognised children are reported on standard error and skipped; the
					// remaining children are still read.
					java.lang.System.err.println("Unknown node type " + node.getName());
				}
			}
		}
		return 0;
	}
}
