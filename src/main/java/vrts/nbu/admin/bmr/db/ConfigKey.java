/*
 * Ties a key row from the BmrDba.BMR_ConfigKey table to one config. It adds only the ConfigId
 * field to what it inherits from KeyBase. The id, product, key value, description, version and
 * identifier that the XML methods read and write are inherited from KeyBase. setConfigId marks
 * this object dirty, and readXml fills all seven values without doing so. Product is an int in
 * memory but travels through PRODUCT_TYPE as text in the XML.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class ConfigKey extends KeyBase implements IDbId {
    public ConfigKey() {
    }

    public static final String m_TableName = "BmrDba.BMR_ConfigKey";

    public static final String c_Id = m_TableName + "." + "Id";
    public static final String c_Product = m_TableName + "." + "Product";
    public static final String c_KeyValue = m_TableName + "." + "KeyValue";
    public static final String c_Description = m_TableName + "." + "Description";
    public static final String c_Version = m_TableName + "." + "Version";
    public static final String c_Identifier = m_TableName + "." + "Identifier";
    public static final String c_ConfigId = m_TableName + "." + "ConfigId";

    /**
     * The only column this class declares itself; it links the key to a config row by that
     * config's id.
     */
    protected long m_ConfigId;

    public long getConfigId() {
        return m_ConfigId;
    }

    public void setConfigId(long configId) {
        m_ConfigId = configId;
        m_dirty = true;
    }

    /**
     * These two flags are declared in this class. setConfigId sets m_dirty, and nothing here
     * changes m_idFromDB.
     */
    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    /**
     * Appends a ConfigKey element with the seven values in fixed order, and always returns 0.
     */
    protected int writeXml(XmlParser parser) {
        Element root = parser.appendElement(parser.getElement(), new String("ConfigKey"));
        parser.appendValue(root, new String("Id"), m_Id);
        // The int product is written as the string PRODUCT_TYPE gives for it, and readXml maps
        // that string back to an int.
        parser.appendValue(root, new String("Product"), PRODUCT_TYPE.getStringVal(m_Product));
        parser.appendValue(root, new String("KeyValue"), m_KeyValue);
        parser.appendValue(root, new String("Description"), m_Description);
        parser.appendValue(root, new String("Version"), m_Version);
        parser.appendValue(root, new String("Identifier"), m_Identifier);
        parser.appendValue(root, new String("ConfigId"), m_ConfigId);
        return 0;
    }

    /**
     * Matches children by name in any order, with later duplicates overwriting. Missing children
     * leave values unchanged, a null node changes nothing, and it always returns 0.
     */
    protected int readXml(Element node, XmlParser parser) {
        Element child;
        ConfigKey obj = null;
        Iterator li;
        if (null != node) {
            for (li = node.getChildren().listIterator(); li.hasNext(); ) {
                child = (Element) li.next();

                if (child.getName().equals("Id")) {
                    m_Id = parser.copyNodeValueTolong(child);
                    continue;
                }
                if (child.getName().equals("Product")) {
                    m_Product = PRODUCT_TYPE.getIntVal(parser.copyNodeValueToString(child));
                    continue;
                }
                if (child.getName().equals("KeyValue")) {
                    m_KeyValue = parser.copyNodeValueToString(child);
                    continue;
                }
                if (child.getName().equals("Description")) {
                    m_Description = parser.copyNodeValueToString(child);
                    continue;
                }
                if (child.getName().equals("Version")) {
                    m_Version = parser.copyNodeValueToString(child);
                    continue;
                }
                if (child.getName().equals("Identifier")) {
                    // Identifier is read as an int, unlike the long ids around it.
                    m_Identifier = parser.copyNodeValueToint(child);
                    continue;
                }
                if (child.getName().equals("ConfigId")) {
                    m_ConfigId = parser.copyNodeValueTolong(child);
                    continue;
                }
                java.lang.System.err.println("Unknown node type " + child.getName());
            }
        }
        return 0;
    }
}
