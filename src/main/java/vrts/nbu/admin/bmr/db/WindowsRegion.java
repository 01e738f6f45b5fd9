/*
 * Holds one Windows region record, which extends SubDisk and points to a disk through
 * m_WindowsDiskId and to a plex through m_WindowsPlexId, and moves it to and from XML. The
 * constants give the backing table and its eighteen qualified columns. The eleven fields declared
 * here each have a getter and a setter that marks the object changed, and the other values come
 * from the superclass. writeXml emits all eighteen values under one WindowsRegion element, and
 * readXml fills fields back by tag name, converting the two enumerated fields between names and
 * ints.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class WindowsRegion extends SubDisk implements IDbId {
    /**
     * Table name; each c_ constant prefixes its column with it, and the constants follow the same
     * order that writeXml uses.
     */
    public static final String m_TableName = "BmrDba.BMR_WindowsRegion";

    public static final String c_LdmId = "BmrDba.BMR_WindowsRegion.LdmId";
    public static final String c_DiskLdmId = "BmrDba.BMR_WindowsRegion.DiskLdmId";
    public static final String c_Type = "BmrDba.BMR_WindowsRegion.Type";
    public static final String c_PartitionType = "BmrDba.BMR_WindowsRegion.PartitionType";
    public static final String c_IsActive = "BmrDba.BMR_WindowsRegion.IsActive";
    public static final String c_Status = "BmrDba.BMR_WindowsRegion.Status";
    public static final String c_LastKnownState = "BmrDba.BMR_WindowsRegion.LastKnownState";
    public static final String c_Flags = "BmrDba.BMR_WindowsRegion.Flags";
    public static final String c_CurrentPartitionNumber = "BmrDba.BMR_WindowsRegion.CurrentPartitionNumber";
    public static final String c_Id = "BmrDba.BMR_WindowsRegion.Id";
    public static final String c_MappedFromId = "BmrDba.BMR_WindowsRegion.MappedFromId";
    public static final String c_Name = "BmrDba.BMR_WindowsRegion.Name";
    public static final String c_Length = "BmrDba.BMR_WindowsRegion.Length";
    public static final String c_Offset = "BmrDba.BMR_WindowsRegion.Offset";
    public static final String c_Encapsulated = "BmrDba.BMR_WindowsRegion.Encapsulated";
    public static final String c_ColumnIndex = "BmrDba.BMR_WindowsRegion.ColumnIndex";
    public static final String c_WindowsPlexId = "BmrDba.BMR_WindowsRegion.WindowsPlexId";
    public static final String c_WindowsDiskId = "BmrDba.BMR_WindowsRegion.WindowsDiskId";

    public WindowsRegion() {
	super();

    }

    protected String m_LdmId;
    protected String m_DiskLdmId;
    /**
     * m_Type and m_Status hold ints that WINDOWS_REGION_TYPE and WINDOWS_REGION_STATUS turn into
     * the names used in the XML.
     */
    protected int m_Type;
    /**
     * PartitionType, LastKnownState, Flags and CurrentPartitionNumber are plain longs, written as
     * numbers with no name mapping.
     */
    protected long m_PartitionType;
    protected boolean m_IsActive;
    protected int m_Status;
    protected long m_LastKnownState;
    protected long m_Flags;
    protected long m_CurrentPartitionNumber;
    /**
     * Ids of the owning plex and disk records; these two are written last in the XML.
     */
    protected long m_WindowsPlexId;
    protected long m_WindowsDiskId;

    public String getLdmId() {
	return m_LdmId;
    }

    public void setLdmId(String new_LdmId) {
	m_LdmId = new_LdmId;
	m_dirty = true;
    }

    public String getDiskLdmId() {
	return m_DiskLdmId;
    }

    public void setDiskLdmId(String new_DiskLdmId) {
	m_DiskLdmId = new_DiskLdmId;
	m_dirty = true;
    }

    public int getType() {
	return m_Type;
    }

    public void setType(int new_Type) {
	m_Type = new_Type;
	// Each setter stores the value as given, with no check against the type or status table, and
	// marks the object changed.
	m_dirty = true;
    }

    public long getPartitionType() {
	return m_PartitionType;
    }

    public void setPartitionType(long new_PartitionType) {
	m_PartitionType = new_PartitionType;
	m_dirty = true;
    }

    public boolean getIsActive() {
	return m_IsActive;
    }

    public void setIsActive(boolean new_IsActive) {
	m_IsActive = new_IsActive;
	m_dirty = true;
    }

    public int getStatus() {
	return m_Status;
    }

    public void setStatus(int new_Status) {
	m_Status = new_Status;
	m_dirty = true;
    }

    public long getLastKnownState() {
	return m_LastKnownState;
    }

    public void setLastKnownState(long new_LastKnownState) {
	m_LastKnownState = new_LastKnownState;
	m_dirty = true;
    }

    public long getFlags() {
	return m_Flags;
    }

    public void setFlags(long new_Flags) {
	m_Flags = new_Flags;
	m_dirty = true;
    }

    public long getCurrentPartitionNumber() {
	return m_CurrentPartitionNumber;
    }

    public void setCurrentPartitionNumber(long new_CurrentPartitionNumber) {
	m_CurrentPartitionNumber = new_CurrentPartitionNumber;
	m_dirty = true;
    }

    public long getWindowsPlexId() {
	return m_WindowsPlexId;
    }

    public void setWindowsPlexId(long new_WindowsPlexId) {
	m_WindowsPlexId = new_WindowsPlexId;
	m_dirty = true;
    }

    public long getWindowsDiskId() {
	return m_WindowsDiskId;
    }

    public void setWindowsDiskId(long new_WindowsDiskId) {
	m_WindowsDiskId = new_WindowsDiskId;
	m_dirty = true;
    }

    /**
     * Both flags start false; the setters raise m_dirty while readXml leaves it alone, so an
     * object loaded from XML does not count as changed.
     */
    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    @Override
    protected int writeXml(XmlParser p) {
	// Creates the WindowsRegion element under the parser's current element; the child order
	// follows the column constants, and readXml does not depend on that order.
	Element windowsRegionElement = p.appendElement(p.getElement(),
		new String("WindowsRegion"));
	p.appendValue(windowsRegionElement, new String("LdmId"), m_LdmId);
	p.appendValue(windowsRegionElement, new String("DiskLdmId"),
		m_DiskLdmId);
	// Type and Status go out as the names their tables give for the stored ints; readXml maps them
	// back with getIntVal, so both sides must use the same table.
	p.appendValue(windowsRegionElement, new String("Type"),
		WINDOWS_REGION_TYPE.getStringVal(m_Type));
	p.appendValue(windowsRegionElement, new String("PartitionType"),
		m_PartitionType);
	p.appendValue(windowsRegionElement, new String("IsActive"), m_IsActive);
	p.appendValue(windowsRegionElement, new String("Status"),
		WINDOWS_REGION_STATUS.getStringVal(m_Status));
	p.appendValue(windowsRegionElement, new String("LastKnownState"),
		m_LastKnownState);
	p.appendValue(windowsRegionElement, new String("Flags"), m_Flags);
	p.appendValue(windowsRegionElement,
		new String("CurrentPartitionNumber"), m_CurrentPartitionNumber);
	// The values from Id on are fields that this class does not declare itself.
	p.appendValue(windowsRegionElement, new String("Id"), m_Id);
	p.appendValue(windowsRegionElement, new String("MappedFromId"),
		m_MappedFromId);
	p.appendValue(windowsRegionElement, new String("Name"), m_Name);
	p.appendValue(windowsRegionElement, new String("Length"), m_Length);
	p.appendValue(windowsRegionElement, new String("Offset"), m_Offset);
	p.appendValue(windowsRegionElement, new String("Encapsulated"),
		m_Encapsulated);
	p.appendValue(windowsRegionElement, new String("ColumnIndex"),
		m_ColumnIndex);
	p.appendValue(windowsRegionElement, new String("WindowsPlexId"),
		m_WindowsPlexId);
	p.appendValue(windowsRegionElement, new String("WindowsDiskId"),
		m_WindowsDiskId);

	return 0;
    }

    @Override
    protected int readXml(Element elem, XmlParser p) {
	Iterator it = null;
	Element child = null;

	// A null element leaves every field unchanged and still returns 0.
	if (null != elem) {

	    // Children are matched by exact, case-sensitive name in any order; a missing tag leaves
	    // its field as before, and a repeated tag overwrites, so two Flags children holding 1 and
	    // then 4 leave m_Flags at 4.
	    for (it = elem.getChildren().listIterator(); it.hasNext();) {
		child = (Element) it.next();

		if (child.getName().equals("LdmId")) {
		    m_LdmId = p.copyNodeValueToString(child);
		} else if (child.getName().equals("DiskLdmId")) {
		    m_DiskLdmId = p.copyNodeValueToString(child);
		} else if (child.getName().equals("Type")) {
		    m_Type = WINDOWS_REGION_TYPE.getIntVal(p
			    .copyNodeValueToString(child));
		} else if (child.getName().equals("PartitionType")) {
		    m_PartitionType = p.copyNodeValueTolong(child);
		} else if (child.getName().equals("IsActive")) {
		    // IsActive and Encapsulated are parsed as booleans, ColumnIndex as an int and the
		    // other numbers as longs.
		    m_IsActive = p.copyNodeValueToboolean(child);
		} else if (child.getName().equals("Status")) {
		    m_Status = WINDOWS_REGION_STATUS.getIntVal(p
			    .copyNodeValueToString(child));
		} else if (child.getName().equals("LastKnownState")) {
		    m_LastKnownState = p.copyNodeValueTolong(child);
		} else if (child.getName().equals("Flags")) {
		    m_Flags = p.copyNodeValueTolong(child);
		} else if (child.getName().equals("CurrentPartitionNumber")) {
		    m_CurrentPartitionNumber = p.copyNodeValueTolong(child);
		} else if (child.getName().equals("Id")) {
		    m_Id = p.copyNodeValueTolong(child);
		} else if (child.getName().equals("MappedFromId")) {
		    m_MappedFromId = p.copyNodeValueTolong(child);
		} else if (child.getName().equals("Name")) {
		    m_Name = p.copyNodeValueToString(child);
		} else if (child.getName().equals("Length")) {
		    m_Length = p.copyNodeValueTolong(child);
		} else if (child.getName().equals("Offset")) {
		    m_Offset = p.copyNodeValueTolong(child);
		} else if (child.getName().equals("Encapsulated")) {
		    m_Encapsulated = p.copyNodeValueToboolean(child);
		} else if (child.getName().equals("ColumnIndex")) {
		    m_ColumnIndex = p.copyNodeValueToint(child);
		} else if (child.getName().equals("WindowsPlexId")) {
		    m_WindowsPlexId = p.copyNodeValueTolong(child);
		} else if (child.getName().equals("WindowsDiskId")) {
		    m_WindowsDiskId = p.copyNodeValueTolong(child);
		} else {
		    // Unknown tags are printed to standard error and skipped, so extra elements never make
		    // the read fail.
		    java.lang.System.err.println("Unknown node type " + child.getName());
		}
	    }
	}

	return 0;
    }
}
