/*
 * Holds one row of the BmrDba.BMR_ClusterResource table as a plain object and converts it to and
 * from XML. Each setter stores its value and raises the dirty flag. readXml fills the same fields
 * but leaves that flag alone. writeXml appends a ClusterResource element with one child per field,
 * and readXml reads such an element back by matching child names, so the names used in the two
 * methods must stay in step.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class ClusterResource implements IDbId {
    public ClusterResource() {
    }

    /**
     * Each column constant below is this table name, a dot and the column name. For example,
     * c_Name comes out as BmrDba.BMR_ClusterResource.Name.
     */
    public static final String m_TableName = "BmrDba.BMR_ClusterResource";

    public static final String c_Id = m_TableName + "." + "Id";
    public static final String c_ParentId = m_TableName + "." + "ParentId";
    public static final String c_ChildId = m_TableName + "." + "ChildId";
    public static final String c_Name = m_TableName + "." + "Name";
    public static final String c_ID2 = m_TableName + "." + "ID2";
    public static final String c_Type = m_TableName + "." + "Type";
    public static final String c_ClusterGroupId = m_TableName + "." + "ClusterGroupId";

    protected long m_Id;
    protected long m_ParentId;
    protected long m_ChildId;
    protected String m_Name;
    protected String m_ID2;
    protected String m_Type;
    protected long m_ClusterGroupId;

    public long getId() {
        return m_Id;
    }

    public void setId(long id) {
        m_Id = id;
        m_dirty = true;
    }

    public long getParentId() {
        return m_ParentId;
    }

    public void setParentId(long parentId) {
        m_ParentId = parentId;
        m_dirty = true;
    }

    public long getChildId() {
        return m_ChildId;
    }

    public void setChildId(long childId) {
        m_ChildId = childId;
        m_dirty = true;
    }

    public String getName() {
        return m_Name;
    }

    /**
     * Returns the bare name, so the object reads as its name wherever it is turned into text. The
     * result is null until a name is set or read from XML.
     */
    public String toString() {
        return m_Name;
    }

    public void setName(String name) {
        m_Name = name;
        m_dirty = true;
    }

    public String getID2() {
        return m_ID2;
    }

    public void setID2(String id2) {
        m_ID2 = id2;
        m_dirty = true;
    }

    public String getType() {
        return m_Type;
    }

    public void setType(String type) {
        m_Type = type;
        m_dirty = true;
    }

    public long getClusterGroupId() {
        return m_ClusterGroupId;
    }

    public void setClusterGroupId(long clusterGroupId) {
        m_ClusterGroupId = clusterGroupId;
        m_dirty = true;
    }

    /**
     * m_idFromDB starts false and no method here changes it; m_dirty turns true on the first
     * setter call and nothing here resets it.
     */
    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    /**
     * Appends all seven fields in a fixed order under the element the parser currently points at,
     * and always returns 0.
     */
    protected int writeXml(XmlParser parser) {
        Element root = parser.appendElement(parser.getElement(), new String("ClusterResource"));
        parser.appendValue(root, new String("Id"), m_Id);
        parser.appendValue(root, new String("ParentId"), m_ParentId);
        parser.appendValue(root, new String("ChildId"), m_ChildId);
        parser.appendValue(root, new String("Name"), m_Name);
        parser.appendValue(root, new String("ID2"), m_ID2);
        parser.appendValue(root, new String("Type"), m_Type);
        parser.appendValue(root, new String("ClusterGroupId"), m_ClusterGroupId);
        return 0;
    }

    /**
     * Children are matched by name, so their order does not matter and a repeated child overwrites
     * the earlier value. Fields with no matching child keep their current values. A null node
     * leaves the object unchanged, and the result is always 0.
     */
    protected int readXml(Element node, XmlParser parser) {
        Element child;
        ClusterResource obj = null;
        Iterator li;
        if (null != node) {
            for (li = node.getChildren().listIterator(); li.hasNext(); ) {
                child = (Element) li.next();

                if (child.getName().equals("Id")) {
                    m_Id = parser.copyNodeValueTolong(child);
                    continue;
                }
                if (child.getName().equals("ParentId")) {
                    m_ParentId = parser.copyNodeValueTolong(child);
                    continue;
                }
                if (child.getName().equals("ChildId")) {
                    m_ChildId = parser.copyNodeValueTolong(child);
                    continue;
                }
                if (child.getName().equals("Name")) {
                    m_Name = parser.copyNodeValueToString(child);
                    continue;
                }
                if (child.getName().equals("ID2")) {
                    m_ID2 = parser.copyNodeValueToString(child);
                    continue;
                }
                if (child.getName().equals("Type")) {
                    m_Type = parser.copyNodeValueToString(child);
                    continue;
                }
                if (child.getName().equals("ClusterGroupId")) {
                    m_ClusterGroupId = parser.copyNodeValueTolong(child);
                    continue;
                }
                // A child matching none of the seven names is reported on standard error and
                // skipped, so the read goes on.
                java.lang.System.err.println("Unknown node type " + child.getName());
            }
        }
        return 0;
    }
}
