/*
 * Holds one Windows service pack record, linking a package id to a boot server id, and moves it to
 * and from XML. Unlike the other records in this package it extends no class, so it declares its
 * own Id with the IDbId getter and setter. Every setter marks the object changed.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class WindowsServicePack implements IDbId {
    public static final String m_TableName = "BmrDba.BMR_WindowsServicePack";

    public static final String c_Id = "BmrDba.BMR_WindowsServicePack.Id";
    public static final String c_BootServerId = "BmrDba.BMR_WindowsServicePack.BootServerId";
    public static final String c_PackageId = "BmrDba.BMR_WindowsServicePack.PackageId";

    public WindowsServicePack() {

    }

    protected long m_Id;
    protected long m_BootServerId;
    protected long m_PackageId;

    @Override
    public long getId() {
	return m_Id;
    }

    @Override
    public void setId(long new_Id) {
	m_Id = new_Id;
	// Changing the id marks the object changed like the other setters do; readXml sets m_Id
	// directly without doing so.
	m_dirty = true;
    }

    public long getBootServerId() {
	return m_BootServerId;
    }

    public void setBootServerId(long new_BootServerId) {
	m_BootServerId = new_BootServerId;
	m_dirty = true;
    }

    public long getPackageId() {
	return m_PackageId;
    }

    public void setPackageId(long new_PackageId) {
	m_PackageId = new_PackageId;
	m_dirty = true;
    }

    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    /**
     * Writes the three values under a new WindowsServicePack element and returns 0.
     */
    protected int writeXml(XmlParser p) {
	Element windowsServicePackElement = p.appendElement(p.getElement(),
		new String("WindowsServicePack"));
	p.appendValue(windowsServicePackElement, new String("Id"), m_Id);
	p.appendValue(windowsServicePackElement, new String("BootServerId"),
		m_BootServerId);
	p.appendValue(windowsServicePackElement, new String("PackageId"),
		m_PackageId);

	return 0;
    }

    protected int readXml(Element elem, XmlParser p) {
	Iterator it = null;
	Element child = null;

	if (null != elem) {

	    // Matching is by tag name in any order; absent tags leave fields as they were, and unknown
	    // ones are reported on standard error and skipped.
	    for (it = elem.getChildren().listIterator(); it.hasNext();) {
		child = (Element) it.next();

		if (child.getName().equals("Id")) {
		    m_Id = p.copyNodeValueTolong(child);
		} else if (child.getName().equals("BootServerId")) {
		    m_BootServerId = p.copyNodeValueTolong(child);
		} else if (child.getName().equals("PackageId")) {
		    m_PackageId = p.copyNodeValueTolong(child);
		} else {
		    java.lang.System.err.println("Unknown node type " + child.getName());
		}
	    }
	}

	return 0;
    }
}
