/*
 * Holds one row of the BmrDba.BMR_ConfigFileList table: an id, a full name, a type string and the
 * owning config id. It converts that row to and from XML. Setters store the value and set m_dirty;
 * readXml fills fields directly without setting it. Both XML methods use the same four child
 * names.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class ConfigFileList implements IDbId {
    public ConfigFileList() {
    }

    /**
     * Each column constant is this table name, a dot and the column, such as
     * BmrDba.BMR_ConfigFileList.FullName for c_FullName.
     */
    public static final String m_TableName = "BmrDba.BMR_ConfigFileList";

    public static final String c_Id = m_TableName + "." + "Id";
    public static final String c_FullName = m_TableName + "." + "FullName";
    public static final String c_Type = m_TableName + "." + "Type";
    public static final String c_ConfigId = m_TableName + "." + "ConfigId";

    protected long m_Id;
    protected String m_FullName;
    protected String m_Type;
    protected long m_ConfigId;

    public long getId() {
        return m_Id;
    }

    public void setId(long id) {
        m_Id = id;
        m_dirty = true;
    }

    public String getFullName() {
        return m_FullName;
    }

    public void setFullName(String fullName) {
        m_FullName = fullName;
        m_dirty = true;
    }

    public String getType() {
        return m_Type;
    }

    public void setType(String type) {
        m_Type = type;
        m_dirty = true;
    }

    public long getConfigId() {
        return m_ConfigId;
    }

    public void setConfigId(long configId) {
        m_ConfigId = configId;
        m_dirty = true;
    }

    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    /**
     * Appends a ConfigFileList element carrying the four fields in fixed order, and always returns
     * 0.
     */
    protected int writeXml(XmlParser parser) {
        Element root = parser.appendElement(parser.getElement(), new String("ConfigFileList"));
        parser.appendValue(root, new String("Id"), m_Id);
        parser.appendValue(root, new String("FullName"), m_FullName);
        parser.appendValue(root, new String("Type"), m_Type);
        parser.appendValue(root, new String("ConfigId"), m_ConfigId);
        return 0;
    }

    /**
     * Copies recognised children by name in any order, with a repeated child overwriting the
     * earlier value. Missing children leave fields unchanged, a null node changes nothing, and the
     * result is always 0.
     */
    protected int readXml(Element node, XmlParser parser) {
        Element child;
        ConfigFileList obj = null;
        Iterator li;
        if (null != node) {
            for (li = node.getChildren().listIterator(); li.hasNext(); ) {
                child = (Element) li.next();

                if (child.getName().equals("Id")) {
                    m_Id = parser.copyNodeValueTolong(child);
                    continue;
                }
                if (child.getName().equals("FullName")) {
                    m_FullName = parser.copyNodeValueToString(child);
                    continue;
                }
                if (child.getName().equals("Type")) {
                    m_Type = parser.copyNodeValueToString(child);
                    continue;
                }
                if (child.getName().equals("ConfigId")) {
                    m_ConfigId = parser.copyNodeValueTolong(child);
                    continue;
                }
                // A child with any other name is printed to standard error and skipped.
                java.lang.System.err.println("Unknown node type " + child.getName());
            }
        }
        return 0;
    }
}
