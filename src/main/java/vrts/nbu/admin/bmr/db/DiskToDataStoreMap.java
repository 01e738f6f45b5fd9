/*
 * Holds one record that maps a disk name to a data store name, with an available size and two
 * linked ids, and copies it to and from XML through an XmlParser. Each setter stores its value and
 * raises m_dirty. writeXml emits one element with a child value per field, and readXml fills the
 * fields back from such an element by child name. XML loading assigns fields directly, so it
 * leaves m_dirty as it was.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class DiskToDataStoreMap implements IDbId {

	/**
	 * Each column constant is the column name qualified by this schema and table name.
	 */
	public static final String m_TableName = "BmrDba.BMR_DiskToDataStoreMap";

	// column names
	public static final String c_Id = "BmrDba.BMR_DiskToDataStoreMap.Id";
	public static final String c_DiskName = "BmrDba.BMR_DiskToDataStoreMap.DiskName";
	public static final String c_DataStoreName = "BmrDba.BMR_DiskToDataStoreMap.DataStoreName";
	public static final String c_AvailableSize = "BmrDba.BMR_DiskToDataStoreMap.AvailableSize";
	public static final String c_ConfigId = "BmrDba.BMR_DiskToDataStoreMap.ConfigId";
	public static final String c_P2VRestoreTaskId = "BmrDba.BMR_DiskToDataStoreMap.P2VRestoreTaskId";

	/**
	 * These fields start as 0 or null and stay so until a setter or readXml assigns them; writeXml
	 * emits them either way.
	 */
	protected long m_Id;
	protected String m_DiskName;
	protected String m_DataStoreName;
	protected long m_AvailableSize;
	protected long m_ConfigId;
	protected long m_P2VRestoreTaskId;

	public DiskToDataStoreMap() {
	}

	@Override
	public long getId() {
		return m_Id;
	}

	@Override
	public void setId(long id) {
		m_Id = id;
		// Every setter raises m_dirty, even for a value equal to the current one, and this class
		// never clears it.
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

	public long getAvailableSize() {
		return m_AvailableSize;
	}

	public void setAvailableSize(long AvailableSize) {
		m_AvailableSize = AvailableSize;
		m_dirty = true;
	}

	public long getConfigId() {
		return m_ConfigId;
	}

	public void setConfigId(long ConfigId) {
		m_ConfigId = ConfigId;
		m_dirty = true;
	}

	public long getP2VRestoreTaskId() {
		return m_P2VRestoreTaskId;
	}

	public void setP2VRestoreTaskId(long P2VRestoreTaskId) {
		m_P2VRestoreTaskId = P2VRestoreTaskId;
		m_dirty = true;
	}

	protected boolean m_idFromDB = false; // Id was assigned by DB or found in
											// an XML file
	protected boolean m_dirty = false; // the object was modified.

	protected int writeXml(XmlParser parser) {
		Element elem;

		// The new element is appended under whatever parser.getElement() currently returns, and
		// its children follow field order from Id to P2VRestoreTaskId.
		elem = parser.appendElement(parser.getElement(), new String("DiskToDataStoreMap"));
		parser.appendValue(elem, new String("Id"), m_Id);
		parser.appendValue(elem, new String("DiskName"), m_DiskName);
		parser.appendValue(elem, new String("DataStoreName"), m_DataStoreName);
		parser.appendValue(elem, new String("AvailableSize"), m_AvailableSize);
		parser.appendValue(elem, new String("ConfigId"), m_ConfigId);
		parser.appendValue(elem, new String("P2VRestoreTaskId"), m_P2VRestoreTaskId);

		// Always returns 0; no failure is reported through the result.
		return 0;
	}

	protected int readXml(Element element, XmlParser parser) {
		String nodeValue = null;
		Element node = null;
		// With a null element every field is left untouched and the result is still 0.
		if (null != element) {
			for (Iterator it = element.getChildren().listIterator(); it.hasNext();) { // loop
																						// children
				node = (Element) it.next();
				// Names match exactly and case-sensitively. A child missing from the XML leaves
				// its field at its old value, and a repeated child overwrites the earlier one, so
				// the last one wins.
				if (node.getName().equals("Id")) { // found a node of type Id
					m_Id = parser.copyNodeValueTolong(node);
				} else if (node.getName().equals("DiskName")) { // found a node of
															// type DiskName
					m_DiskName = parser.copyNodeValueToString(node);
				} else if (node.getName().equals("DataStoreName")) { // found a node
																// of type
																// DataStoreName
					m_DataStoreName = parser.copyNodeValueToString(node);
				} else if (node.getName().equals("AvailableSize")) { // found a node
																// of type
																// AvailableSize
					m_AvailableSize = parser.copyNodeValueTolong(node);
				} else if (node.getName().equals("ConfigId")) { // found a node of
															// type ConfigId
					m_ConfigId = parser.copyNodeValueTolong(node);
				} else if (node.getName().equals("P2VRestoreTaskId")) { // found a
																	// node of
																	// type
																	// P2VRestoreTaskId
					m_P2VRestoreTaskId = parser.copyNodeValueTolong(node);

				} else {
					// For example, a child named Size prints "Unknown node type Size" to standard
					// error, and the loop goes on to the next child.
					java.lang.System.err.println("Unknown node type " + node.getName());
				}
			}
		}
		return 0;
	}
}
