/*
 * Holds one Windows mount point record and moves it to and from XML. The constants name the
 * backing table and its eleven qualified columns, and the four fields declared here add to the
 * values that come from MountPoint. Every setter marks the object changed through m_dirty.
 * writeXml emits all eleven values as children of one WindowsMountPoint element, and readXml reads
 * such an element back by matching child names, so the tag spellings in the two methods must stay
 * in step.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class WindowsMountPoint extends MountPoint implements IDbId {
    /**
     * Table name; each c_ constant below prefixes its column with it, so renaming the table means
     * changing every one of them.
     */
    public static final String m_TableName = "BmrDba.BMR_WindowsMountPoint";

    public static final String c_WindowsVolumeId = "BmrDba.BMR_WindowsMountPoint.WindowsVolumeId";
    public static final String c_WindowsFileSystemId = "BmrDba.BMR_WindowsMountPoint.WindowsFileSystemId";
    public static final String c_Id = "BmrDba.BMR_WindowsMountPoint.Id";
    public static final String c_Location = "BmrDba.BMR_WindowsMountPoint.Location";
    public static final String c_DeviceName = "BmrDba.BMR_WindowsMountPoint.DeviceName";
    public static final String c_MpMode = "BmrDba.BMR_WindowsMountPoint.MpMode";
    public static final String c_Owner = "BmrDba.BMR_WindowsMountPoint.Owner";
    public static final String c_TheGroup = "BmrDba.BMR_WindowsMountPoint.TheGroup";
    public static final String c_MountFileSystem = "BmrDba.BMR_WindowsMountPoint.MountFileSystem";
    public static final String c_StorageId = "BmrDba.BMR_WindowsMountPoint.StorageId";
    public static final String c_LastKnownState = "BmrDba.BMR_WindowsMountPoint.LastKnownState";

    public WindowsMountPoint() {
	super();

    }

    protected long m_WindowsVolumeId;
    protected long m_WindowsFileSystemId;
    protected String m_StorageId;
    protected long m_LastKnownState;

    public long getWindowsVolumeId() {
	return m_WindowsVolumeId;
    }

    public void setWindowsVolumeId(long new_WindowsVolumeId) {
	m_WindowsVolumeId = new_WindowsVolumeId;
	// Every setter raises this flag, while readXml assigns fields directly and leaves it
	// unchanged.
	m_dirty = true;
    }

    public long getWindowsFileSystemId() {
	return m_WindowsFileSystemId;
    }

    public void setWindowsFileSystemId(long new_WindowsFileSystemId) {
	m_WindowsFileSystemId = new_WindowsFileSystemId;
	m_dirty = true;
    }

    public String getStorageId() {
	return m_StorageId;
    }

    public void setStorageId(String new_StorageId) {
	m_StorageId = new_StorageId;
	m_dirty = true;
    }

    public long getLastKnownState() {
	return m_LastKnownState;
    }

    public void setLastKnownState(long new_LastKnownState) {
	m_LastKnownState = new_LastKnownState;
	m_dirty = true;
    }

    /**
     * Both flags start false for a new object; the setters here set m_dirty, and nothing in this
     * class sets m_idFromDB.
     */
    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    @Override
    protected int writeXml(XmlParser p) {
	// Appends a new WindowsMountPoint element under the parser's current element and fills it with
	// one child per value, in the same order as the column constants; the method returns 0 on
	// every path.
	Element windowsMountPointElement = p.appendElement(p.getElement(),
		new String("WindowsMountPoint"));
	p.appendValue(windowsMountPointElement, new String("WindowsVolumeId"),
		m_WindowsVolumeId);
	p.appendValue(windowsMountPointElement,
		new String("WindowsFileSystemId"), m_WindowsFileSystemId);
	p.appendValue(windowsMountPointElement, new String("Id"), m_Id);
	p.appendValue(windowsMountPointElement, new String("Location"),
		m_Location);
	p.appendValue(windowsMountPointElement, new String("DeviceName"),
		m_DeviceName);
	p.appendValue(windowsMountPointElement, new String("MpMode"), m_MpMode);
	p.appendValue(windowsMountPointElement, new String("Owner"), m_Owner);
	p.appendValue(windowsMountPointElement, new String("TheGroup"),
		m_TheGroup);
	p.appendValue(windowsMountPointElement, new String("MountFileSystem"),
		m_MountFileSystem);
	p.appendValue(windowsMountPointElement, new String("StorageId"),
		m_StorageId);
	p.appendValue(windowsMountPointElement, new String("LastKnownState"),
		m_LastKnownState);

	return 0;
    }

    @Override
    protected int readXml(Element elem, XmlParser p) {
	Iterator it = null;
	Element child = null;

	// A null element is accepted: every field keeps its value and the method still returns 0.
	if (null != elem) {

	    // Children are matched by name in any order, so readXml does not depend on the order
	    // writeXml uses; a field whose tag is absent keeps its current value, and a repeated tag
	    // overwrites, so with two Id children the last one wins.
	    for (it = elem.getChildren().listIterator(); it.hasNext();) {
		child = (Element) it.next();

		if (child.getName().equals("WindowsVolumeId")) {
		    m_WindowsVolumeId = p.copyNodeValueTolong(child);
		} else if (child.getName().equals("WindowsFileSystemId")) {
		    m_WindowsFileSystemId = p.copyNodeValueTolong(child);
		} else if (child.getName().equals("Id")) {
		    m_Id = p.copyNodeValueTolong(child);
		} else if (child.getName().equals("Location")) {
		    m_Location = p.copyNodeValueToString(child);
		} else if (child.getName().equals("DeviceName")) {
		    m_DeviceName = p.copyNodeValueToString(child);
		} else if (child.getName().equals("MpMode")) {
		    // MpMode is parsed as an int and MountFileSystem as a boolean, while the ids are
		    // parsed as longs.
		    m_MpMode = p.copyNodeValueToint(child);
		} else if (child.getName().equals("Owner")) {
		    m_Owner = p.copyNodeValueToString(child);
		} else if (child.getName().equals("TheGroup")) {
		    m_TheGroup = p.copyNodeValueToString(child);
		} else if (child.getName().equals("MountFileSystem")) {
		    m_MountFileSystem = p.copyNodeValueToboolean(child);
		} else if (child.getName().equals("StorageId")) {
		    m_StorageId = p.copyNodeValueToString(child);
		} else if (child.getName().equals("LastKnownState")) {
		    m_LastKnownState = p.copyNodeValueTolong(child);
		} else {
		    // An unrecognized tag is reported on standard error and skipped rather than ending the
		    // read.
		    java.lang.System.err.println("Unknown node type " + child.getName());
		}
	    }
	}

	return 0;
    }
}
