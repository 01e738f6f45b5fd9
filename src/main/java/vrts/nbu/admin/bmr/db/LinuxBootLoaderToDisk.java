/*
 * Holds one link row of two long ids, named for a Linux disk and a Linux boot loader, under its
 * own Id, plus the qualified table and column names, and copies it to and from XML. Setters update
 * a field and set the dirty flag; writeXml appends a "LinuxBootLoaderToDisk" element with three
 * long children under the parser's current element, and readXml reads them back by child name. No
 * conversion table is involved, since all three values are plain longs.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

public class LinuxBootLoaderToDisk
implements IDbId {
    public static final String m_TableName = "BmrDba.BMR_LinuxBootLoaderToDisk";
    public static final String c_Id = "BmrDba.BMR_LinuxBootLoaderToDisk.Id";
    public static final String c_LinuxDiskId = "BmrDba.BMR_LinuxBootLoaderToDisk.LinuxDiskId";
    public static final String c_LinuxBootLoaderId = "BmrDba.BMR_LinuxBootLoaderToDisk.LinuxBootLoaderId";
    protected long m_Id;
    protected long m_LinuxDiskId;
    protected long m_LinuxBootLoaderId;

    @Override
    public long getId() {
        return m_Id;
    }

    @Override
    public void setId(long id) {
        m_Id = id;
        m_dirty = true;
    }


    public long getLinuxDiskId() {
        return m_LinuxDiskId;
    }

    public void setLinuxDiskId(long linuxDiskId) {
        m_LinuxDiskId = linuxDiskId;
        m_dirty = true;
    }


    public long getLinuxBootLoaderId() {
        return m_LinuxBootLoaderId;
    }

    public void setLinuxBootLoaderId(long linuxBootLoaderId) {
        m_LinuxBootLoaderId = linuxBootLoaderId;
        m_dirty = true;
    }

    protected boolean m_idFromDB = false;
    /**
     * Set by every setter and never reset here; readXml assigns fields directly and so leaves it
     * unchanged.
     */
    protected boolean m_dirty = false;

    protected int writeXml(XmlParser parser) {
        Element el;
        // The element is added under parser.getElement(), so the parser's current element decides
        // where this row lands.
        el = parser.appendElement(parser.getElement(), new String("LinuxBootLoaderToDisk"));
        parser.appendValue(el, new String("Id"), m_Id);
        parser.appendValue(el, new String("LinuxDiskId"), m_LinuxDiskId);
        parser.appendValue(el, new String("LinuxBootLoaderId"), m_LinuxBootLoaderId);
        return 0;
    }

    protected int readXml(Element el, XmlParser parser) {
        String valueStr = null;
        String nodeName = null;
        Element childEl = null;
        // With a null el nothing is read; children may arrive in any order, a missing one keeps
        // its prior value, and a repeated one wins last.
        if (null != el) {
            java.util.List childList = el.getChildren();
            java.util.ListIterator childIter = childList.listIterator();
            while (childIter.hasNext()) {
                childEl = (Element)childIter.next();
                if (childEl.getName().equals("Id")) {
                    m_Id = parser.copyNodeValueTolong(childEl);
                }
                else if (childEl.getName().equals("LinuxDiskId")) {
                    m_LinuxDiskId = parser.copyNodeValueTolong(childEl);
                }
                else if (childEl.getName().equals("LinuxBootLoaderId")) {
                    m_LinuxBootLoaderId = parser.copyNodeValueTolong(childEl);
                }
                else {
                    // Any other child name is logged to standard error and skipped; the method
                    // still returns 0.
                    java.lang.System.err.println("Unknown node type "+childEl.getName());
                }
            }
        }
        return 0;
    }

}
