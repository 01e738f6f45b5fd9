/*
 * Holds one row of the BmrDba.BMR_Config table and converts it to and from XML. Each setter stores
 * its value and sets m_dirty; reading XML fills the fields without setting it. writeXml adds a
 * Config element under the parser's current element with one child per field. readXml takes such
 * an element and copies each recognised child back into its field. The Type field is the one value
 * that changes form on the way: it is an int in memory and goes through CONFIG_TYPE in both
 * directions, so that mapping must accept what the other side produces.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class Config implements IDbId {
    public Config() {
    }

    /**
     * Column constants are this table name joined to the column by a dot; for example, c_SaveTime
     * is BmrDba.BMR_Config.SaveTime.
     */
    public static final String m_TableName = "BmrDba.BMR_Config";

    public static final String c_Id = m_TableName + "." + "Id";
    public static final String c_Name = m_TableName + "." + "Name";
    public static final String c_ClientName = m_TableName + "." + "ClientName";
    public static final String c_Type = m_TableName + "." + "Type";
    public static final String c_RetrievalTime = m_TableName + "." + "RetrievalTime";
    public static final String c_CreateTime = m_TableName + "." + "CreateTime";
    public static final String c_SaveTime = m_TableName + "." + "SaveTime";
    public static final String c_BmrVersion = m_TableName + "." + "BmrVersion";
    public static final String c_Manual = m_TableName + "." + "Manual";

    protected long m_Id;
    protected String m_Name;
    protected String m_ClientName;
    /**
     * Kept as an int here, but written to and read from XML in the string form that CONFIG_TYPE
     * converts it to.
     */
    protected int m_Type;
    protected long m_RetrievalTime;
    protected long m_CreateTime;
    protected long m_SaveTime;
    protected String m_BmrVersion;
    protected boolean m_Manual;

    public long getId() {
        return m_Id;
    }

    public void setId(long id) {
        m_Id = id;
        m_dirty = true;
    }

    public String getName() {
        return m_Name;
    }

    /**
     * Returns only the name, which is null until setName or readXml supplies one.
     */
    public String toString() {
        return m_Name;
    }

    public void setName(String name) {
        m_Name = name;
        m_dirty = true;
    }

    public String getClientName() {
        return m_ClientName;
    }

    public void setClientName(String clientName) {
        m_ClientName = clientName;
        m_dirty = true;
    }

    public int getType() {
        return m_Type;
    }

    public void setType(int type) {
        m_Type = type;
        m_dirty = true;
    }

    public long getRetrievalTime() {
        return m_RetrievalTime;
    }

    public void setRetrievalTime(long retrievalTime) {
        m_RetrievalTime = retrievalTime;
        m_dirty = true;
    }

    public long getCreateTime() {
        return m_CreateTime;
    }

    public void setCreateTime(long createTime) {
        m_CreateTime = createTime;
        m_dirty = true;
    }

    public long getSaveTime() {
        return m_SaveTime;
    }

    public void setSaveTime(long saveTime) {
        m_SaveTime = saveTime;
        m_dirty = true;
    }

    public String getBmrVersion() {
        return m_BmrVersion;
    }

    public void setBmrVersion(String bmrVersion) {
        m_BmrVersion = bmrVersion;
        m_dirty = true;
    }

    public boolean getManual() {
        return m_Manual;
    }

    public void setManual(boolean manual) {
        m_Manual = manual;
        m_dirty = true;
    }

    /**
     * m_dirty becomes true on any setter call and is never cleared here; m_idFromDB keeps its
     * initial false in this class.
     */
    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    /**
     * Writes the nine fields in declaration order under a new Config element and always returns 0.
     * The three times go out as raw long values with no formatting.
     */
    protected int writeXml(XmlParser parser) {
        Element root = parser.appendElement(parser.getElement(), new String("Config"));
        parser.appendValue(root, new String("Id"), m_Id);
        parser.appendValue(root, new String("Name"), m_Name);
        parser.appendValue(root, new String("ClientName"), m_ClientName);
        // The int type is turned into its string form before writing, so the XML carries
        // CONFIG_TYPE's text rather than the number.
        parser.appendValue(root, new String("Type"), CONFIG_TYPE.getStringVal(m_Type));
        parser.appendValue(root, new String("RetrievalTime"), m_RetrievalTime);
        parser.appendValue(root, new String("CreateTime"), m_CreateTime);
        parser.appendValue(root, new String("SaveTime"), m_SaveTime);
        parser.appendValue(root, new String("BmrVersion"), m_BmrVersion);
        parser.appendValue(root, new String("Manual"), m_Manual);
        return 0;
    }

    /**
     * Matches each child of node by name and stores its value, so child order is free and a
     * repeated child wins with its last value. Missing children leave fields as they were, a null
     * node changes nothing, and the method always returns 0.
     */
    protected int readXml(Element node, XmlParser parser) {
        Element child;
        Config obj = null;
        Iterator li;
        if (null != node) {
            for (li = node.getChildren().listIterator(); li.hasNext(); ) {
                child = (Element) li.next();

                if (child.getName().equals("Id")) {
                    m_Id = parser.copyNodeValueTolong(child);
                    continue;
                }
                if (child.getName().equals("Name")) {
                    m_Name = parser.copyNodeValueToString(child);
                    continue;
                }
                if (child.getName().equals("ClientName")) {
                    m_ClientName = parser.copyNodeValueToString(child);
                    continue;
                }
                if (child.getName().equals("Type")) {
                    // Reverses the write step: the text is read as a string and mapped back to the
                    // int type through CONFIG_TYPE.
                    m_Type = CONFIG_TYPE.getIntVal(parser.copyNodeValueToString(child));
                    continue;
                }
                if (child.getName().equals("RetrievalTime")) {
                    m_RetrievalTime = parser.copyNodeValueTolong(child);
                    continue;
                }
                if (child.getName().equals("CreateTime")) {
                    m_CreateTime = parser.copyNodeValueTolong(child);
                    continue;
                }
                if (child.getName().equals("SaveTime")) {
                    m_SaveTime = parser.copyNodeValueTolong(child);
                    continue;
                }
                if (child.getName().equals("BmrVersion")) {
                    m_BmrVersion = parser.copyNodeValueToString(child);
                    continue;
                }
                if (child.getName().equals("Manual")) {
                    // Manual is read as a boolean, matching the boolean value writeXml appends.
                    m_Manual = parser.copyNodeValueToboolean(child);
                    continue;
                }
                // Unrecognised child names are printed to standard error and otherwise ignored.
                java.lang.System.err.println("Unknown node type " + child.getName());
            }
        }
        return 0;
    }
}
