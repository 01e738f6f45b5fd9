/*
 * Holds one Windows partition database record, tied to a disk through m_WindowsDiskId, and moves
 * it to and from XML. The setter marks the object changed, writeXml writes six values under a
 * WindowsPartitionDatabase element, and readXml assigns them back by tag name, so the tag
 * spellings in both methods must match.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class WindowsPartitionDatabase extends PartitionDatabase implements IDbId {
    public static final String m_TableName = "BmrDba.BMR_WindowsPartitionDatabase";

    public static final String c_Id = "BmrDba.BMR_WindowsPartitionDatabase.Id";
    public static final String c_FullName = "BmrDba.BMR_WindowsPartitionDatabase.FullName";
    public static final String c_PartitionDbType = "BmrDba.BMR_WindowsPartitionDatabase.PartitionDbType";
    public static final String c_Start_Offset = "BmrDba.BMR_WindowsPartitionDatabase.Start_Offset";
    public static final String c_FileContentId = "BmrDba.BMR_WindowsPartitionDatabase.FileContentId";
    public static final String c_WindowsDiskId = "BmrDba.BMR_WindowsPartitionDatabase.WindowsDiskId";

    public WindowsPartitionDatabase() {
	super();

    }

    protected long m_WindowsDiskId;

    public long getWindowsDiskId() {
	return m_WindowsDiskId;
    }

    public void setWindowsDiskId(long new_WindowsDiskId) {
	m_WindowsDiskId = new_WindowsDiskId;
	// Marks the record changed; readXml never does this, so an object filled from XML is not
	// flagged.
	m_dirty = true;
    }

    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    @Override
    protected int writeXml(XmlParser p) {
	Element windowsPartitionDatabaseElement = p.appendElement(
		p.getElement(),
		new String("WindowsPartitionDatabase"));
	p.appendValue(windowsPartitionDatabaseElement, new String("Id"), m_Id);
	p.appendValue(windowsPartitionDatabaseElement, new String("FullName"),
		m_FullName);
	// The partition database type is kept as an int but written as its name through
	// DISK_PART_OBJECT; readXml maps the name back with getIntVal, so both directions must use the
	// same table.
	p.appendValue(windowsPartitionDatabaseElement, new String(
		"PartitionDbType"), DISK_PART_OBJECT
		.getStringVal(m_PartitionDbType));
	p.appendValue(windowsPartitionDatabaseElement, new String(
		"Start_Offset"), m_Start_Offset);
	p.appendValue(windowsPartitionDatabaseElement, new String(
		"FileContentId"), m_FileContentId);
	p.appendValue(windowsPartitionDatabaseElement, new String(
		"WindowsDiskId"), m_WindowsDiskId);

	return 0;
    }

    @Override
    protected int readXml(Element elem, XmlParser p) {
	Iterator it = null;
	Element child = null;

	if (null != elem) {

	    // Tags may come in any order; a missing one leaves its field unchanged, a repeated one
	    // keeps the last value, and an unknown one is logged to standard error and skipped.
	    for (it = elem.getChildren().listIterator(); it.hasNext();) {
		child = (Element) it.next();

		if (child.getName().equals("Id")) {
		    m_Id = p.copyNodeValueTolong(child);
		} else if (child.getName().equals("FullName")) {
		    m_FullName = p.copyNodeValueToString(child);
		} else if (child.getName().equals("PartitionDbType")) {
		    m_PartitionDbType = DISK_PART_OBJECT
			    .getIntVal(p.copyNodeValueToString(child));
		} else if (child.getName().equals("Start_Offset")) {
		    m_Start_Offset = p.copyNodeValueTolong(child);
		} else if (child.getName().equals("FileContentId")) {
		    m_FileContentId = p.copyNodeValueTolong(child);
		} else if (child.getName().equals("WindowsDiskId")) {
		    m_WindowsDiskId = p.copyNodeValueTolong(child);
		} else {
		    java.lang.System.err.println("Unknown node type " + child.getName());
		}
	    }
	}

	// Returns 0 even when elem is null or unknown tags were seen.
	return 0;
    }
}
