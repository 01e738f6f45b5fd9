package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * Only FileName is declared here. Id, Path and FileContentId are inherited from FileBase, yet this
 * class's own overrides write and read them.
 */
public class DosFile extends FileBase implements IDbId {

	public static final String m_TableName = "BmrDba.BMR_DosFile";

	// column names
	public static final String c_FileName = "BmrDba.BMR_DosFile.FileName";
	public static final String c_Id = "BmrDba.BMR_DosFile.Id";
	public static final String c_Path = "BmrDba.BMR_DosFile.Path";
	public static final String c_FileContentId = "BmrDba.BMR_DosFile.FileContentId";

	protected String m_FileName;

	public DosFile() {
	}

	public String getFileName() {
		return m_FileName;
	}

	public void setFileName(String FileName) {
		m_FileName = FileName;
		m_dirty = true;
	}

	protected boolean m_idFromDB = false; // Id was assigned by DB or found in
											// an XML file
	protected boolean m_dirty = false; // the object was modified.

	@Override
	protected int writeXml(XmlParser parser) {
		Element elem;

		// FileName is written first, ahead of Id. Readers match on tag name, so the order here is
		// not relied on.
		elem = parser.appendElement(parser.getElement(), new String("DosFile"));
		parser.appendValue(elem, new String("FileName"), m_FileName);
		parser.appendValue(elem, new String("Id"), m_Id);
		parser.appendValue(elem, new String("Path"), m_Path);
		parser.appendValue(elem, new String("FileContentId"), m_FileContentId);

		return 0;
	}

	/**
	 * Must also handle the inherited Id, Path and FileContentId tags, since nothing else reads
	 * them for this element.
	 */
	@Override
	protected int readXml(Element element, XmlParser parser) {
		String nodeValue = null;
		Element node = null;
		if (null != element) {
			for (Iterator it = element.getChildren().listIterator(); it.hasNext();) { // loop
																						// children
				node = (Element) it.next();
				if (node.getName().equals("FileName")) { // found a node of type
													// FileName
					m_FileName = parser.copyNodeValueToString(node);
				} else if (node.getName().equals("Id")) { // found a node of type Id
					m_Id = parser.copyNodeValueTolong(node);
				} else if (node.getName().equals("Path")) { // found a node of type
														// Path
					m_Path = parser.copyNodeValueToString(node);
				} else if (node.getName().equals("FileContentId")) { // found a node
																// of type
																// FileContentId
					m_FileContentId = parser.copyNodeValueTolong(node);

				} else {
					// An unknown tag is printed to stderr and skipped.
					java.lang.System.err.println("Unknown node type " + node.getName());
				}
			}
		}
		return 0;
	}
}
