/*
 * Holds one row of the shared HP-UX volume group table and converts it to and from XML. Only the
 * HP-UX volume group id is declared here, and the id, name, major number, VMdg, restricted and
 * cluster resource values are inherited from SharedVolumeGroup. The setter marks the object dirty.
 * readXml assigns fields directly and so leaves the dirty flag as it was.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class SharedHpuxVolumeGroup extends SharedVolumeGroup implements IDbId {
	/**
	 * The table name and the column names qualified by it, for building queries; the XML element
	 * names are the bare column suffixes.
	 */
	public static final String m_TableName = "BmrDba.BMR_SharedHpuxVolumeGroup";
	public static final String c_Id = "BmrDba.BMR_SharedHpuxVolumeGroup.Id";
	public static final String c_Name = "BmrDba.BMR_SharedHpuxVolumeGroup.Name";
	public static final String c_MajorNumber = "BmrDba.BMR_SharedHpuxVolumeGroup.MajorNumber";
	public static final String c_VMdg = "BmrDba.BMR_SharedHpuxVolumeGroup.VMdg";
	public static final String c_Restricted = "BmrDba.BMR_SharedHpuxVolumeGroup.Restricted";
	public static final String c_ClusterResourceId = "BmrDba.BMR_SharedHpuxVolumeGroup.ClusterResourceId";
	public static final String c_HpuxVolumeGroupId = "BmrDba.BMR_SharedHpuxVolumeGroup.HpuxVolumeGroupId";

	protected long m_HpuxVolumeGroupId;
public long getHpuxVolumeGroupId() { return m_HpuxVolumeGroupId; }
/**
 * Stores the id without a check and raises this class's m_dirty flag.
 */
public void setHpuxVolumeGroupId(long hpuxVolumeGroupId) {
m_HpuxVolumeGroupId = hpuxVolumeGroupId;
m_dirty = true;
}

		protected boolean m_idFromDB = false;
		/**
		 * Only the setter above raises this flag; loading from XML does not.
		 */
		protected boolean m_dirty = false;

	/**
	 * Appends a SharedHpuxVolumeGroup element with seven children under the parser's current
	 * element; it always returns 0.
	 */
	protected int writeXml(XmlParser myParser) {
		Element myElement = myParser.appendElement(myParser.getElement(), new String("SharedHpuxVolumeGroup"));

		myParser.appendValue(myElement, new String("Id"), m_Id);
		myParser.appendValue(myElement, new String("Name"), m_Name);
		myParser.appendValue(myElement, new String("MajorNumber"), m_MajorNumber);
		myParser.appendValue(myElement, new String("VMdg"), m_VMdg);
		myParser.appendValue(myElement, new String("Restricted"), m_Restricted);
		myParser.appendValue(myElement, new String("ClusterResourceId"), m_ClusterResourceId);
		myParser.appendValue(myElement, new String("HpuxVolumeGroupId"), m_HpuxVolumeGroupId);
		return 0;
	}
	/**
	 * Reads children by name in any order. Missing children leave their fields untouched, and a
	 * repeated child overwrites the earlier one. A null element reads nothing and still returns 0.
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
				} else if (myElem.getName().equals("MajorNumber")) {
					// MajorNumber is kept as text, while VMdg and Restricted below are parsed as
					// ints.
					m_MajorNumber = myParser.copyNodeValueToString(myElem);
				} else if (myElem.getName().equals("VMdg")) {
					m_VMdg = myParser.copyNodeValueToint(myElem);
				} else if (myElem.getName().equals("Restricted")) {
					m_Restricted = myParser.copyNodeValueToint(myElem);
				} else if (myElem.getName().equals("ClusterResourceId")) {
					m_ClusterResourceId = myParser.copyNodeValueTolong(myElem);
				} else if (myElem.getName().equals("HpuxVolumeGroupId")) {
					m_HpuxVolumeGroupId = myParser.copyNodeValueTolong(myElem);
				} else {
					// Unknown children are logged to standard error and skipped, and reading
					// continues with the next child.
					java.lang.System.err.println("Unknown node type " + myElem.getName());
				}
			}
		}
		return 0;
	}
	}
