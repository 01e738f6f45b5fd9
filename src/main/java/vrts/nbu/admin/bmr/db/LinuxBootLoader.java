/*
 * Holds one LinuxBootLoader row, a loader type, a ForceLba flag and a VolumeInfoId link, with its
 * qualified table and column names, and serialises it to and from XML. Setters mark the object
 * dirty; writeXml appends a "LinuxBootLoader" element under the parser's current element, and
 * readXml fills fields from an element's named children without touching the dirty flag. Type is
 * an int in memory and the BOOT_LOADER_TYPE string form in XML.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

public class LinuxBootLoader
implements IDbId {
    public static final String m_TableName = "BmrDba.BMR_LinuxBootLoader";
    public static final String c_Id = "BmrDba.BMR_LinuxBootLoader.Id";
    public static final String c_Type = "BmrDba.BMR_LinuxBootLoader.Type";
    public static final String c_ForceLba = "BmrDba.BMR_LinuxBootLoader.ForceLba";
    public static final String c_VolumeInfoId = "BmrDba.BMR_LinuxBootLoader.VolumeInfoId";
    protected long m_Id;
    protected int m_Type;
    protected boolean m_ForceLba;
    protected long m_VolumeInfoId;

    @Override
    public long getId() {
        return m_Id;
    }

    @Override
    public void setId(long id) {
        m_Id = id;
        m_dirty = true;
    }


    public int getType() {
        return m_Type;
    }

    public void setType(int type) {
        m_Type = type;
        m_dirty = true;
    }


    public boolean getForceLba() {
        return m_ForceLba;
    }

    public void setForceLba(boolean forceLba) {
        m_ForceLba = forceLba;
        m_dirty = true;
    }


    public long getVolumeInfoId() {
        return m_VolumeInfoId;
    }

    public void setVolumeInfoId(long volumeInfoId) {
        m_VolumeInfoId = volumeInfoId;
        m_dirty = true;
    }

    protected boolean m_idFromDB = false;
    /**
     * Raised by each setter and not cleared here; an object loaded only through readXml keeps it
     * false.
     */
    protected boolean m_dirty = false;

    protected int writeXml(XmlParser parser) {
        Element el;
        el = parser.appendElement(parser.getElement(), new String("LinuxBootLoader"));
        parser.appendValue(el, new String("Id"), m_Id);
        // Type goes through BOOT_LOADER_TYPE so the XML carries its string form; readXml maps it
        // back with getIntVal.
        parser.appendValue(el, new String("Type"), BOOT_LOADER_TYPE.getStringVal(m_Type));
        parser.appendValue(el, new String("ForceLba"), m_ForceLba);
        parser.appendValue(el, new String("VolumeInfoId"), m_VolumeInfoId);
        return 0;
    }

    protected int readXml(Element el, XmlParser parser) {
        String valueStr = null;
        String nodeName = null;
        Element childEl = null;
        // A null el reads nothing; missing children keep current values, repeated ones overwrite
        // earlier ones, and the method returns 0 either way.
        if (null != el) {
            java.util.List childList = el.getChildren();
            java.util.ListIterator childIter = childList.listIterator();
            while (childIter.hasNext()) {
                childEl = (Element)childIter.next();
                if (childEl.getName().equals("Id")) {
                    m_Id = parser.copyNodeValueTolong(childEl);
                }
                else if (childEl.getName().equals("Type")) {
                    m_Type = BOOT_LOADER_TYPE.getIntVal(parser.copyNodeValueToString(childEl));
                }
                else if (childEl.getName().equals("ForceLba")) {
                    // ForceLba is parsed from the child's text by the parser's boolean reader,
                    // matching the boolean written by appendValue.
                    m_ForceLba = parser.copyNodeValueToboolean(childEl);
                }
                else if (childEl.getName().equals("VolumeInfoId")) {
                    m_VolumeInfoId = parser.copyNodeValueTolong(childEl);
                }
                else {
                    // Unknown child names are printed to standard error and ignored, and the loop
                    // goes on with the next child.
                    java.lang.System.err.println("Unknown node type "+childEl.getName());
                }
            }
        }
        return 0;
    }

}
