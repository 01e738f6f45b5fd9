/*
 * Holds one row of the shared AIX physical volume table in memory and converts it to and from XML.
 * The table name and the table-qualified column names are public string constants. The two AIX
 * foreign-key ids are declared here, and the common physical volume values are inherited from
 * SharedPhysicalVolume. Setters change a field and raise m_dirty. writeXml emits ten named values
 * as child elements, and readXml copies matching children back by assigning fields directly, so a
 * read does not mark the object dirty.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class SharedAixPhysicalVolume extends SharedPhysicalVolume implements IDbId {
	/**
	 * Each column constant is the table name plus the column, for code that builds queries against
	 * this table; the XML element names used below are just the bare column suffixes.
	 */
	public static final String m_TableName = "BmrDba.BMR_SharedAixPhysicalVolume";
	public static final String c_Id = "BmrDba.BMR_SharedAixPhysicalVolume.Id";
	public static final String c_Name = "BmrDba.BMR_SharedAixPhysicalVolume.Name";
	public static final String c_ResourceName = "BmrDba.BMR_SharedAixPhysicalVolume.ResourceName";
	public static final String c_ResourceOrder = "BmrDba.BMR_SharedAixPhysicalVolume.ResourceOrder";
	public static final String c_StartingBlock = "BmrDba.BMR_SharedAixPhysicalVolume.StartingBlock";
	public static final String c_Location = "BmrDba.BMR_SharedAixPhysicalVolume.Location";
	public static final String c_Restricted = "BmrDba.BMR_SharedAixPhysicalVolume.Restricted";
	public static final String c_ClusterResourceId = "BmrDba.BMR_SharedAixPhysicalVolume.ClusterResourceId";
	public static final String c_AixPhysicalVolumeId = "BmrDba.BMR_SharedAixPhysicalVolume.AixPhysicalVolumeId";
	public static final String c_SharedAixVolumeGroupId = "BmrDba.BMR_SharedAixPhysicalVolume.SharedAixVolumeGroupId";

	/**
	 * Id of the related AIX physical volume row, kept as a plain long; it is 0 until set or read,
	 * by Java's default for fields.
	 */
	protected long m_AixPhysicalVolumeId;
public long getAixPhysicalVolumeId() { return m_AixPhysicalVolumeId; }
/**
 * Setters store the value without any check and raise m_dirty, so every change made through this
 * API marks the object as changed.
 */
public void setAixPhysicalVolumeId(long aixPhysicalVolumeId) {
m_AixPhysicalVolumeId = aixPhysicalVolumeId;
m_dirty = true;
}
	protected long m_SharedAixVolumeGroupId;
public long getSharedAixVolumeGroupId() { return m_SharedAixVolumeGroupId; }
public void setSharedAixVolumeGroupId(long sharedAixVolumeGroupId) {
m_SharedAixVolumeGroupId = sharedAixVolumeGroupId;
m_dirty = true;
}

		/**
		 * Declared here with its own default of false; no code in this class assigns it.
		 */
		protected boolean m_idFromDB = false;
		/**
		 * Raised only by the setters in this class; readXml writes fields directly and leaves this
		 * flag as it was.
		 */
		protected boolean m_dirty = false;

	/**
	 * Appends a SharedAixPhysicalVolume element under the parser's current element and gives it
	 * one child per value; the result is always 0.
	 */
	protected int writeXml(XmlParser myParser) {
		Element myElement = myParser.appendElement(myParser.getElement(), new String("SharedAixPhysicalVolume"));

		// Children are written in column order, but readXml matches them by name, so it accepts
		// them in any order.
		myParser.appendValue(myElement, new String("Id"), m_Id);
		myParser.appendValue(myElement, new String("Name"), m_Name);
		myParser.appendValue(myElement, new String("ResourceName"), m_ResourceName);
		myParser.appendValue(myElement, new String("ResourceOrder"), m_ResourceOrder);
		myParser.appendValue(myElement, new String("StartingBlock"), m_StartingBlock);
		myParser.appendValue(myElement, new String("Location"), m_Location);
		myParser.appendValue(myElement, new String("Restricted"), m_Restricted);
		myParser.appendValue(myElement, new String("ClusterResourceId"), m_ClusterResourceId);
		myParser.appendValue(myElement, new String("AixPhysicalVolumeId"), m_AixPhysicalVolumeId);
		myParser.appendValue(myElement, new String("SharedAixVolumeGroupId"), m_SharedAixVolumeGroupId);
		return 0;
	}
	/**
	 * Walks the children in document order and converts each recognised one to the field's type:
	 * long, int or String. Fields with no matching child keep their current values, and a repeated
	 * child overwrites the earlier one, so the last one wins.
	 */
	protected int readXml(Element myElement, XmlParser myParser) {
		Element myElem = null;
		List mySubs = null;
		// A null element is not an error: nothing is read and 0 is still returned.
		if (null != myElement) {
			mySubs = myElement.getChildren();
			Iterator iter = mySubs.listIterator();
			while (iter.hasNext()) {
				myElem = (Element) iter.next();
				if (myElem.getName().equals("Id")) {
					m_Id = myParser.copyNodeValueTolong(myElem);
				} else if (myElem.getName().equals("Name")) {
					m_Name = myParser.copyNodeValueToString(myElem);
				} else if (myElem.getName().equals("ResourceName")) {
					m_ResourceName = myParser.copyNodeValueToString(myElem);
				} else if (myElem.getName().equals("ResourceOrder")) {
					m_ResourceOrder = myParser.copyNodeValueToint(myElem);
				} else if (myElem.getName().equals("StartingBlock")) {
					m_StartingBlock = myParser.copyNodeValueToint(myElem);
				} else if (myElem.getName().equals("Location")) {
					m_Location = myParser.copyNodeValueToString(myElem);
				} else if (myElem.getName().equals("Restricted")) {
					m_Restricted = myParser.copyNodeValueToint(myElem);
				} else if (myElem.getName().equals("ClusterResourceId")) {
					m_ClusterResourceId = myParser.copyNodeValueTolong(myElem);
				} else if (myElem.getName().equals("AixPhysicalVolumeId")) {
					m_AixPhysicalVolumeId = myParser.copyNodeValueTolong(myElem);
				} else if (myElem.getName().equals("SharedAixVolumeGroupId")) {
					m_SharedAixVolumeGroupId = myParser.copyNodeValueTolong(myElem);
				} else {
					// Unrecognised children are reported on standard error and skipped, so one
					// extra element does not stop the rest from loading.
					java.lang.System.err.println("Unknown node type " + myElem.getName());
				}
			}
		}
		return 0;
	}
	}
