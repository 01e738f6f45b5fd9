/*
 * Holds one module row that readXml fills from an XML element, matching each child by its exact
 * name and converting its text through the XmlParser it is given. The c_ constants give each
 * column its table-qualified name, so c_Version is "BmrDba.BMR_Esm.Version". setId, setNodeName
 * and setNodeIpAddress mark the row changed in m_dirty, while readXml writes the fields directly
 * and leaves m_dirty alone.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * Row of BmrDba.BMR_Esm, a software module installed on a client of a configuration (Type 1 is the
 * backup client, whose Version the client list shows), with the name and address it is known by.
 */
public class Esm implements IDbId {

    /**
     * Prefix of every c_ column name below; changing it renames all of them.
     */
    public static final String m_TableName = "BmrDba.BMR_Esm";
    public static final String c_Id = m_TableName + ".Id";
    public static final String c_Type = m_TableName + ".Type";
    public static final String c_Version = m_TableName + ".Version";
    public static final String c_NodeName = m_TableName + ".NodeName";
    public static final String c_NodeIpAddress = m_TableName + ".NodeIpAddress";
    public static final String c_ConfigId = m_TableName + ".ConfigId";

    protected long m_Id;
    protected int m_Type;
    protected String m_Version;
    protected String m_NodeName;
    /**
     * Kept as the long number read from the NodeIpAddress element, not as text.
     */
    protected long m_NodeIpAddress;
    protected long m_ConfigId;

    public long getId() {
        return m_Id;
    }

    public void setId(long val) {
        m_Id = val;
        m_dirty = true;
    }

    public String getVersion() {
        return m_Version;
    }

    public String getNodeName() {
        return m_NodeName;
    }

    public void setNodeName(String val) {
        m_NodeName = val;
        m_dirty = true;
    }

    public long getNodeIpAddress() {
        return m_NodeIpAddress;
    }

    public void setNodeIpAddress(long val) {
        m_NodeIpAddress = val;
        m_dirty = true;
    }

    public long getConfigId() {
        return m_ConfigId;
    }

    /**
     * Starts false and becomes true only through a setter; Type, Version and ConfigId have no
     * setter, so only readXml changes them, and it never sets this flag.
     */
    protected boolean m_dirty = false;

    /**
     * Copies each known child of root into its field; unknown children are reported on stderr.
     * Always returns 0.
     */
    protected int readXml(Element root, XmlParser parser) {
        // A null root leaves every field at its default, 0 or null, and still returns 0.
        if (null != root) {
            for (Iterator iter = root.getChildren().iterator(); iter.hasNext();) {
                Element node = (Element) iter.next();
                // Names are compared case-sensitively; if a child appears twice, the later value
                // wins.
                if ("Id".equals(node.getName())) {
                    m_Id = parser.copyNodeValueTolong(node);
                } else if ("Type".equals(node.getName())) {
                    m_Type = parser.copyNodeValueToint(node);
                } else if ("Version".equals(node.getName())) {
                    m_Version = parser.copyNodeValueToString(node);
                } else if ("NodeName".equals(node.getName())) {
                    m_NodeName = parser.copyNodeValueToString(node);
                } else if ("NodeIpAddress".equals(node.getName())) {
                    m_NodeIpAddress = parser.copyNodeValueTolong(node);
                } else if ("ConfigId".equals(node.getName())) {
                    m_ConfigId = parser.copyNodeValueTolong(node);
                } else {
                    // An unknown child is only reported; the loop goes on and reads the rest.
                    java.lang.System.err.println("Unknown node type " + node.getName());
                }
            }
        }
        return 0;
    }
}
