/*
 * Holds one row of the BmrDba.BMR_ConfigEditSession table: its own id, two config ids and a
 * boolean flag. It converts that row to and from XML. Setters mark the object dirty, while readXml
 * fills fields without doing so. writeXml and readXml share the four child names Id,
 * OriginalConfigId, Initialize and ConfigId.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class ConfigEditSession implements IDbId {
    public ConfigEditSession() {
    }

    /**
     * Column constants take the form table name, dot, column; for example, c_ConfigId is
     * BmrDba.BMR_ConfigEditSession.ConfigId.
     */
    public static final String m_TableName = "BmrDba.BMR_ConfigEditSession";

    public static final String c_Id = m_TableName + "." + "Id";
    public static final String c_OriginalConfigId = m_TableName + "." + "OriginalConfigId";
    public static final String c_Initialize = m_TableName + "." + "Initialize";
    public static final String c_ConfigId = m_TableName + "." + "ConfigId";

    protected long m_Id;
    protected long m_OriginalConfigId;
    protected boolean m_Initialize;
    protected long m_ConfigId;

    public long getId() {
        return m_Id;
    }

    public void setId(long id) {
        m_Id = id;
        m_dirty = true;
    }

    public long getOriginalConfigId() {
        return m_OriginalConfigId;
    }

    public void setOriginalConfigId(long originalConfigId) {
        m_OriginalConfigId = originalConfigId;
        m_dirty = true;
    }

    public boolean getInitialize() {
        return m_Initialize;
    }

    public void setInitialize(boolean initialize) {
        m_Initialize = initialize;
        m_dirty = true;
    }

    public long getConfigId() {
        return m_ConfigId;
    }

    public void setConfigId(long configId) {
        m_ConfigId = configId;
        m_dirty = true;
    }

    /**
     * Only the setters change m_dirty, and only to true; m_idFromDB is not changed in this class.
     */
    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    /**
     * Appends a ConfigEditSession element with the four fields in a fixed order; the return value
     * is always 0.
     */
    protected int writeXml(XmlParser parser) {
        Element root = parser.appendElement(parser.getElement(), new String("ConfigEditSession"));
        parser.appendValue(root, new String("Id"), m_Id);
        parser.appendValue(root, new String("OriginalConfigId"), m_OriginalConfigId);
        parser.appendValue(root, new String("Initialize"), m_Initialize);
        parser.appendValue(root, new String("ConfigId"), m_ConfigId);
        return 0;
    }

    /**
     * Each child is matched by name, so order does not matter and a repeated child overwrites the
     * earlier one. Absent children keep current values, a null node changes nothing, and 0 is
     * always returned.
     */
    protected int readXml(Element node, XmlParser parser) {
        Element child;
        ConfigEditSession obj = null;
        Iterator li;
        if (null != node) {
            for (li = node.getChildren().listIterator(); li.hasNext(); ) {
                child = (Element) li.next();

                if (child.getName().equals("Id")) {
                    m_Id = parser.copyNodeValueTolong(child);
                    continue;
                }
                if (child.getName().equals("OriginalConfigId")) {
                    m_OriginalConfigId = parser.copyNodeValueTolong(child);
                    continue;
                }
                if (child.getName().equals("Initialize")) {
                    m_Initialize = parser.copyNodeValueToboolean(child);
                    continue;
                }
                if (child.getName().equals("ConfigId")) {
                    m_ConfigId = parser.copyNodeValueTolong(child);
                    continue;
                }
                // Any other child name is logged to standard error and skipped.
                java.lang.System.err.println("Unknown node type " + child.getName());
            }
        }
        return 0;
    }
}
