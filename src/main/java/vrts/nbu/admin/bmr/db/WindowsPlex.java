/*
 * Holds one Windows plex record, linked to its volume by m_WindowsVolumeId, and moves it to and
 * from XML. The setter marks the object changed, writeXml writes seven values under a WindowsPlex
 * element, and readXml reads them back by tag name.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class WindowsPlex extends Plex implements IDbId {
    public static final String m_TableName = "BmrDba.BMR_WindowsPlex";

    public static final String c_Id = "BmrDba.BMR_WindowsPlex.Id";
    public static final String c_Name = "BmrDba.BMR_WindowsPlex.Name";
    public static final String c_Layout = "BmrDba.BMR_WindowsPlex.Layout";
    public static final String c_Type = "BmrDba.BMR_WindowsPlex.Type";
    public static final String c_StripeWidth = "BmrDba.BMR_WindowsPlex.StripeWidth";
    public static final String c_Columns = "BmrDba.BMR_WindowsPlex.Columns";
    public static final String c_WindowsVolumeId = "BmrDba.BMR_WindowsPlex.WindowsVolumeId";

    public WindowsPlex() {
	super();

    }

    protected long m_WindowsVolumeId;

    public long getWindowsVolumeId() {
	return m_WindowsVolumeId;
    }

    public void setWindowsVolumeId(long new_WindowsVolumeId) {
	m_WindowsVolumeId = new_WindowsVolumeId;
	// Only this setter is declared here; it sets the m_dirty field below, which readXml never
	// touches.
	m_dirty = true;
    }

    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    @Override
    protected int writeXml(XmlParser p) {
	Element windowsPlexElement = p.appendElement(p.getElement(),
		new String("WindowsPlex"));
	p.appendValue(windowsPlexElement, new String("Id"), m_Id);
	p.appendValue(windowsPlexElement, new String("Name"), m_Name);
	// Layout and Type are kept as ints but written as names from VOLUME_LAYOUT and PLEX_TYPE;
	// readXml converts them back with getIntVal, so both directions go through the same table.
	p.appendValue(
		windowsPlexElement,
		new String("Layout"),
		VOLUME_LAYOUT.getStringVal(m_Layout));
	p.appendValue(windowsPlexElement, new String("Type"), PLEX_TYPE
		.getStringVal(m_Type));
	p.appendValue(windowsPlexElement, new String("StripeWidth"),
		m_StripeWidth);
	p.appendValue(windowsPlexElement, new String("Columns"), m_Columns);
	p.appendValue(windowsPlexElement, new String("WindowsVolumeId"),
		m_WindowsVolumeId);

	return 0;
    }

    @Override
    protected int readXml(Element elem, XmlParser p) {
	Iterator it = null;
	Element child = null;

	if (null != elem) {

	    // Matching is by name in any order; absent tags leave fields untouched and a later
	    // duplicate overwrites an earlier one.
	    for (it = elem.getChildren().listIterator(); it.hasNext();) {
		child = (Element) it.next();

		if (child.getName().equals("Id")) {
		    m_Id = p.copyNodeValueTolong(child);
		} else if (child.getName().equals("Name")) {
		    m_Name = p.copyNodeValueToString(child);
		} else if (child.getName().equals("Layout")) {
		    m_Layout = VOLUME_LAYOUT.getIntVal(p
			    .copyNodeValueToString(child));
		} else if (child.getName().equals("Type")) {
		    m_Type = PLEX_TYPE.getIntVal(p
			    .copyNodeValueToString(child));
		} else if (child.getName().equals("StripeWidth")) {
		    // StripeWidth and Columns are parsed as ints, while the ids are parsed as longs.
		    m_StripeWidth = p.copyNodeValueToint(child);
		} else if (child.getName().equals("Columns")) {
		    m_Columns = p.copyNodeValueToint(child);
		} else if (child.getName().equals("WindowsVolumeId")) {
		    m_WindowsVolumeId = p.copyNodeValueTolong(child);
		} else {
		    // Unknown tags are printed to standard error and skipped; the method still returns 0.
		    java.lang.System.err.println("Unknown node type " + child.getName());
		}
	    }
	}

	return 0;
    }
}
