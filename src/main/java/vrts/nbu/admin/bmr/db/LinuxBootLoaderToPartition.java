/*
 * Holds one link row of two long ids, named for a Linux partition and a Linux boot loader, under
 * its own Id, along with the qualified table and column names, and moves it to and from XML. Each
 * setter stores a field and raises the dirty flag; writeXml emits a "LinuxBootLoaderToPartition"
 * element with three long children below the parser's current element, and readXml restores them
 * by matching child names. The values pass through unchanged, with no lookup table.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

public class LinuxBootLoaderToPartition
implements IDbId {
    public static final String m_TableName = "BmrDba.BMR_LinuxBootLoaderToPartition";
    public static final String c_Id = "BmrDba.BMR_LinuxBootLoaderToPartition.Id";
    public static final String c_LinuxPartitionId = "BmrDba.BMR_LinuxBootLoaderToPartition.LinuxPartitionId";
    public static final String c_LinuxBootLoaderId = "BmrDba.BMR_LinuxBootLoaderToPartition.LinuxBootLoaderId";
    protected long m_Id;
    protected long m_LinuxPartitionId;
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


    public long getLinuxPartitionId() {
        return m_LinuxPartitionId;
    }

    public void setLinuxPartitionId(long linuxPartitionId) {
        m_LinuxPartitionId = linuxPartitionId;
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
     * Raised by each setter and not cleared here; values loaded by readXml bypass the setters and
     * leave it as it was.
     */
    protected boolean m_dirty = false;

    protected int writeXml(XmlParser parser) {
        Element el;
        // Placement depends on parser.getElement(), so the caller positions the parser before
        // writing.
        el = parser.appendElement(parser.getElement(), new String("LinuxBootLoaderToPartition"));
        parser.appendValue(el, new String("Id"), m_Id);
        parser.appendValue(el, new String("LinuxPartitionId"), m_LinuxPartitionId);
        parser.appendValue(el, new String("LinuxBootLoaderId"), m_LinuxBootLoaderId);
        return 0;
    }

    protected int readXml(Element el, XmlParser parser) {
        String valueStr = null;
        String nodeName = null;
        Element childEl = null;
        // A null el is read as empty; child order does not matter, absent children keep their
        // values, and a duplicated child overwrites the earlier one.
        if (null != el) {
            java.util.List childList = el.getChildren();
            java.util.ListIterator childIter = childList.listIterator();
            while (childIter.hasNext()) {
                childEl = (Element)childIter.next();
                if (childEl.getName().equals("Id")) {
                    m_Id = parser.copyNodeValueTolong(childEl);
                }
                else if (childEl.getName().equals("LinuxPartitionId")) {
                    m_LinuxPartitionId = parser.copyNodeValueTolong(childEl);
                }
                else if (childEl.getName().equals("LinuxBootLoaderId")) {
                    m_LinuxBootLoaderId = parser.copyNodeValueTolong(childEl);
                }
                else {
                    // Unrecognised names are reported on standard error and skipped instead of
                    // stopping the read.
                    java.lang.System.err.println("Unknown node type "+childEl.getName());
                }
            }
        }
        // Always returns 0, whatever the content of el.
        return 0;
    }

}
