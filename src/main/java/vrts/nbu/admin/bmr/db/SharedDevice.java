/*
 * Holds one row of the shared device table and converts it to and from XML. Each field has a
 * getter and a setter, and the setter raises m_dirty. The device type is an int in memory but is
 * written to XML as the string form given by DEVICE_TYPE, so writeXml and readXml convert it in
 * opposite directions. readXml assigns fields directly, so loading from XML does not mark the
 * object dirty.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class SharedDevice implements IDbId {
	/**
	 * Table name, plus each column name prefixed by it, for building queries; the XML uses only
	 * the suffixes.
	 */
	public static final String m_TableName = "BmrDba.BMR_SharedDevice";
	public static final String c_Id = "BmrDba.BMR_SharedDevice.Id";
	public static final String c_Name = "BmrDba.BMR_SharedDevice.Name";
	public static final String c_Location = "BmrDba.BMR_SharedDevice.Location";
	public static final String c_DeviceType = "BmrDba.BMR_SharedDevice.DeviceType";
	public static final String c_ClusterResourceId = "BmrDba.BMR_SharedDevice.ClusterResourceId";

	protected long m_Id;
public long getId() { return m_Id; }
public void setId(long id) {
m_Id = id;
m_dirty = true;
}
	protected String m_Name;
public String getName() { return m_Name; }
/**
 * Display text is the bare name, so this returns null until a name is set or read.
 */
public String toString() { return m_Name; }
public void setName(String name) {
m_Name = name;
m_dirty = true;
}
	protected String m_Location;
public String getLocation() { return m_Location; }
public void setLocation(String location) {
m_Location = location;
m_dirty = true;
}
	/**
	 * Kept as an int; only its XML form is a string.
	 */
	protected int m_DeviceType;
public int getDeviceType() { return m_DeviceType; }
public void setDeviceType(int deviceType) {
m_DeviceType = deviceType;
m_dirty = true;
}
	protected long m_ClusterResourceId;
public long getClusterResourceId() { return m_ClusterResourceId; }
public void setClusterResourceId(long clusterResourceId) {
m_ClusterResourceId = clusterResourceId;
m_dirty = true;
}

		/**
		 * Starts false, and nothing in this class assigns it.
		 */
		protected boolean m_idFromDB = false;
		protected boolean m_dirty = false;

	/**
	 * Appends a SharedDevice element with five children under the parser's current element; the
	 * result is always 0.
	 */
	protected int writeXml(XmlParser myParser) {
		Element myElement = myParser.appendElement(myParser.getElement(), new String("SharedDevice"));

		myParser.appendValue(myElement, new String("Id"), m_Id);
		myParser.appendValue(myElement, new String("Name"), m_Name);
		myParser.appendValue(myElement, new String("Location"), m_Location);
		// The int is mapped to DEVICE_TYPE's string before writing, so a value survives a round
		// trip only if getIntVal maps that string back to the same int.
		myParser.appendValue(myElement, new String("DeviceType"), DEVICE_TYPE.getStringVal(m_DeviceType));
		myParser.appendValue(myElement, new String("ClusterResourceId"), m_ClusterResourceId);
		return 0;
	}
	/**
	 * Matches children by name in any order; absent ones leave fields as they were, and the last
	 * of any duplicates wins. A null element reads nothing.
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
				} else if (myElem.getName().equals("Location")) {
					m_Location = myParser.copyNodeValueToString(myElem);
				} else if (myElem.getName().equals("DeviceType")) {
					// Mirror of the write step: the text is read as a String and mapped back to
					// the int code through DEVICE_TYPE.
					m_DeviceType = DEVICE_TYPE.getIntVal(myParser.copyNodeValueToString(myElem));
				} else if (myElem.getName().equals("ClusterResourceId")) {
					m_ClusterResourceId = myParser.copyNodeValueTolong(myElem);
				} else {
					// Unknown children are reported on standard error and skipped.
					java.lang.System.err.println("Unknown node type " + myElem.getName());
				}
			}
		}
		return 0;
	}
	}
