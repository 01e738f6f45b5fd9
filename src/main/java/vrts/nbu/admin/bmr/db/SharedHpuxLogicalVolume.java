/*
 * Holds one row of the shared HP-UX logical volume table and converts it to and from XML. The id,
 * name and cluster resource id are inherited from SharedLogicalVolume, and this class adds the
 * HP-UX logical volume id. Setters raise m_dirty, while readXml assigns fields directly and leaves
 * that flag alone.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class SharedHpuxLogicalVolume extends SharedLogicalVolume implements IDbId {
	/**
	 * Table name and table-qualified column names for queries; the XML element names are the bare
	 * suffixes.
	 */
	public static final String m_TableName = "BmrDba.BMR_SharedHpuxLogicalVolume";
	public static final String c_Id = "BmrDba.BMR_SharedHpuxLogicalVolume.Id";
	public static final String c_Name = "BmrDba.BMR_SharedHpuxLogicalVolume.Name";
	public static final String c_ClusterResourceId = "BmrDba.BMR_SharedHpuxLogicalVolume.ClusterResourceId";
	public static final String c_HpuxLogicalVolumeId = "BmrDba.BMR_SharedHpuxLogicalVolume.HpuxLogicalVolumeId";

	protected long m_HpuxLogicalVolumeId;
public long getHpuxLogicalVolumeId() { return m_HpuxLogicalVolumeId; }
/**
 * Stores the id unchecked and marks the object changed through m_dirty.
 */
public void setHpuxLogicalVolumeId(long hpuxLogicalVolumeId) {
m_HpuxLogicalVolumeId = hpuxLogicalVolumeId;
m_dirty = true;
}

		protected boolean m_idFromDB = false;
		protected boolean m_dirty = false;

	/**
	 * Appends a SharedHpuxLogicalVolume element with four children under the parser's current
	 * element; it always returns 0.
	 */
	protected int writeXml(XmlParser myParser) {
		Element myElement = myParser.appendElement(myParser.getElement(), new String("SharedHpuxLogicalVolume"));

		myParser.appendValue(myElement, new String("Id"), m_Id);
		myParser.appendValue(myElement, new String("Name"), m_Name);
		myParser.appendValue(myElement, new String("ClusterResourceId"), m_ClusterResourceId);
		myParser.appendValue(myElement, new String("HpuxLogicalVolumeId"), m_HpuxLogicalVolumeId);
		return 0;
	}
	/**
	 * Reads children by name in any order; fields with no child keep their values, a repeated
	 * child overwrites the earlier one, and a null element reads nothing.
	 */
	protected int readXml(Element myElement, XmlParser myParser) {
		Element myElem = null;
		List mySubs = null;
		if (null != myElement) {
			mySubs = myElement.getChildren();
			Iterator iter = mySubs.listIterator();
			while (iter.hasNext()) {
				myElem = (Element) iter.next();
				if (myElem.getName().equals("Id")) {
					m_Id = myParser.copyNodeValueTolong(myElem);
				} else if (myElem.getName().equals("Name")) {
					m_Name = myParser.copyNodeValueToString(myElem);
				} else if (myElem.getName().equals("ClusterResourceId")) {
					m_ClusterResourceId = myParser.copyNodeValueTolong(myElem);
				} else if (myElem.getName().equals("HpuxLogicalVolumeId")) {
					m_HpuxLogicalVolumeId = myParser.copyNodeValueTolong(myElem);
				} else {
					// Unknown children are logged to standard error and skipped, so the remaining
					// children still load.
					java.lang.System.err.println("Unknown node type " + myElem.getName());
				}
			}
		}
		return 0;
	}
	}
