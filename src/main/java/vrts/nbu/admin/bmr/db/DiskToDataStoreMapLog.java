/*
 * Holds one log record that pairs a disk name with a data store name and a P2VRestoreTaskLogId,
 * and moves it to and from XML through an XmlParser. Setters store a value and raise m_dirty.
 * writeXml appends a DiskToDataStoreMapLog element with four value children, and readXml reads
 * such children back by name without touching m_dirty. Unlike DiskToDataStoreMap, it carries no
 * size or ConfigId.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class DiskToDataStoreMapLog implements IDbId {

	public static final String m_TableName = "BmrDba.BMR_DiskToDataStoreMapLog";

	// column names
	public static final String c_Id = "BmrDba.BMR_DiskToDataStoreMapLog.Id";
	public static final String c_DiskName = "BmrDba.BMR_DiskToDataStoreMapLog.DiskName";
	public static final String c_DataStoreName = "BmrDba.BMR_DiskToDataStoreMapLog.DataStoreName";
	public static final String c_P2VRestoreTaskLogId = "BmrDba.BMR_DiskToDataStoreMapLog.P2VRestoreTaskLogId";

	protected long m_Id;
	protected String m_DiskName;
	protected String m_DataStoreName;
	protected long m_P2VRestoreTaskLogId;

	public DiskToDataStoreMapLog() {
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

	public String getDiskName() {
		return m_DiskName;
	}

	public void setDiskName(String DiskName) {
		m_DiskName = DiskName;
		m_dirty = true;
	}

	public String getDataStoreName() {
		return m_DataStoreName;
	}

	public void setDataStoreName(String DataStoreName) {
		m_DataStoreName = DataStoreName;
		m_dirty = true;
	}

	public long getP2VRestoreTaskLogId() {
		return m_P2VRestoreTaskLogId;
	}

	public void setP2VRestoreTaskLogId(long P2VRestoreTaskLogId) {
		m_P2VRestoreTaskLogId = P2VRestoreTaskLogId;
		m_dirty = true;
	}

	protected boolean m_idFromDB = false; // Id was assigned by DB or found in
											// an XML file
	protected boolean m_dirty = false; // the object was modified.

	protected int writeXml(XmlParser parser) {
		Element elem;

		// The element name and child names written here must match the strings readXml tests, or a
		// written record will not read back into the same fields.
		elem = parser.appendElement(parser.getElement(), new String("DiskToDataStoreMapLog"));
		parser.appendValue(elem, new String("Id"), m_Id);
		parser.appendValue(elem, new String("DiskName"), m_DiskName);
		parser.appendValue(elem, new String("DataStoreName"), m_DataStoreName);
		parser.appendValue(elem, new String("P2VRestoreTaskLogId"), m_P2VRestoreTaskLogId);

		return 0;
	}

	protected int readXml(Element element, XmlParser parser) {
		String nodeValue = null;
		Element node = null;
		// With a null element nothing is read and the fields keep their values.
		if (null != element) {
			for (Iterator it = element.getChildren().listIterator(); it.hasNext();) { // loop
																						// children
				node = (Element) it.next();
				// An Id child sets m_Id directly. Like the other branches, this bypasses setId, so
				// a loaded record keeps m_dirty false unless a setter ran earlier.
				if (node.getName().equals("Id")) { // found a node of type Id
					m_Id = parser.copyNodeValueTolong(node);
				} else if (node.getName().equals("DiskName")) { // found a node of
															// type DiskName
					m_DiskName = parser.copyNodeValueToString(node);
				} else if (node.getName().equals("DataStoreName")) { // found a node
																// of type
																// DataStoreName
					m_DataStoreName = parser.copyNodeValueToString(node);
				} else if (node.getName().equals("P2VRestoreTaskLogId")) { // found
																		// a
																		// node
																		// of
																		// type
																		// P2VRestoreTaskLogId
					m_P2VRestoreTaskLogId = parser.copyNodeValueTolong(node);

				} else {
					// Any other child, such as one named AvailableSize, is only reported on
					// standard error and skipped, and readXml still returns 0.
					java.lang.System.err.println("Unknown node type " + node.getName());
				}
			}
		}
		return 0;
	}
}
