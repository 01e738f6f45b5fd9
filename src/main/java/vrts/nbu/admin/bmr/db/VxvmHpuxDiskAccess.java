/*
 * Holds a record of three ids: its own id, an HP-UX physical volume id and a VxVM disk id, with
 * its table and column names kept as constants. Each setter marks the record dirty. writeXml emits
 * a VxvmHpuxDiskAccess element under the parser's current element, and readXml restores the ids
 * from such an element by child name.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class VxvmHpuxDiskAccess implements IDbId
{
    public static final String m_TableName = "BmrDba.BMR_VxvmHpuxDiskAccess";

    public static final String c_Id = "BmrDba.BMR_VxvmHpuxDiskAccess.Id";
    public static final String c_HpuxPhysicalVolumeId = "BmrDba.BMR_VxvmHpuxDiskAccess.HpuxPhysicalVolumeId";
    public static final String c_VxvmDiskId = "BmrDba.BMR_VxvmHpuxDiskAccess.VxvmDiskId";

    public long getId() {
        return m_Id;
    }
    /**
     * Like the other setters, this sets m_dirty without comparing against the old value.
     */
    public void setId(long value) {
        m_Id = value;

        m_dirty = true;
    }
    protected long m_Id;

    public long getHpuxPhysicalVolumeId() {
        return m_HpuxPhysicalVolumeId;
    }
    public void setHpuxPhysicalVolumeId(long value) {
        m_HpuxPhysicalVolumeId = value;

        m_dirty = true;
    }
    protected long m_HpuxPhysicalVolumeId;

    public long getVxvmDiskId() {
        return m_VxvmDiskId;
    }
    public void setVxvmDiskId(long value) {
        m_VxvmDiskId = value;

        m_dirty = true;
    }
    protected long m_VxvmDiskId;

    /**
     * The XML methods leave both flags untouched, so a record loaded through readXml keeps
     * whatever m_dirty held before.
     */
    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;



    protected int writeXml(XmlParser xml) {
        Element theElement = xml.appendElement(xml.getElement(), new String("VxvmHpuxDiskAccess"));

        // The ids are written in declaration order, but readXml accepts them in any order because
        // it matches on names.
        xml.appendValue(theElement, new String("Id"), m_Id);
        xml.appendValue(theElement, new String("HpuxPhysicalVolumeId"), m_HpuxPhysicalVolumeId);
        xml.appendValue(theElement, new String("VxvmDiskId"), m_VxvmDiskId);

        return 0;
    }

    protected int readXml(Element element, XmlParser xml) {
        long    lval = 0;
        boolean bval = false;

        // If the element is null, nothing changes. An id missing from the XML keeps its prior
        // value, and a repeated child overwrites the earlier one.
        if (null != element) {
            List children = element.getChildren();
            Iterator iter = children.listIterator();

            while (iter.hasNext()) {
                Element child = (Element)iter.next();

                if (child.getName().equals("Id")) {
                    m_Id = xml.copyNodeValueTolong(child);
                } else if (child.getName().equals("HpuxPhysicalVolumeId")) {
                    m_HpuxPhysicalVolumeId = xml.copyNodeValueTolong(child);
                } else if (child.getName().equals("VxvmDiskId")) {
                    m_VxvmDiskId = xml.copyNodeValueTolong(child);
                } else {
                    // An unknown child is reported on standard error and skipped rather than
                    // ending the read.
                    java.lang.System.err.println("Unknown node type " + child.getName());
                }
            }
        }

        // This always returns 0, whatever children were found.
        return 0;
    }

}
