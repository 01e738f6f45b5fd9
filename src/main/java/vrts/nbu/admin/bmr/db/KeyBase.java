/*
 * Holds one row of the KeyBase table as plain fields, together with its qualified table and column
 * names, and copies it to and from an XML element. Each setter stores its value and marks the
 * object dirty, while the XML reader assigns fields directly and leaves the dirty flag alone.
 * writeXml appends one "KeyBase" child under the parser's current element, and readXml fills
 * fields from the children of a given element, matched by name. Product is kept as an int in
 * memory but crosses XML as the string form produced by PRODUCT_TYPE.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

public class KeyBase
implements IDbId {
    /**
     * Table name; each c_ constant below is this name plus "." and a column, for use where a
     * qualified column name is needed.
     */
    public static final String m_TableName = "BmrDba.BMR_KeyBase";
    public static final String c_Id = "BmrDba.BMR_KeyBase.Id";
    public static final String c_Product = "BmrDba.BMR_KeyBase.Product";
    public static final String c_KeyValue = "BmrDba.BMR_KeyBase.KeyValue";
    public static final String c_Description = "BmrDba.BMR_KeyBase.Description";
    public static final String c_Version = "BmrDba.BMR_KeyBase.Version";
    public static final String c_Identifier = "BmrDba.BMR_KeyBase.Identifier";
    protected long m_Id;
    protected int m_Product;
    protected String m_KeyValue;
    protected String m_Description;
    protected String m_Version;
    protected int m_Identifier;

    @Override
    public long getId() {
        return m_Id;
    }

    @Override
    public void setId(long id) {
        m_Id = id;
        // Dirty is set on every call, even when the new id equals the old one.
        m_dirty = true;
    }


    public int getProduct() {
        return m_Product;
    }

    public void setProduct(int product) {
        m_Product = product;
        m_dirty = true;
    }


    public String getKeyValue() {
        return m_KeyValue;
    }

    public void setKeyValue(String keyValue) {
        m_KeyValue = keyValue;
        m_dirty = true;
    }


    public String getDescription() {
        return m_Description;
    }

    public void setDescription(String description) {
        m_Description = description;
        m_dirty = true;
    }


    public String getVersion() {
        return m_Version;
    }

    public void setVersion(String version) {
        m_Version = version;
        m_dirty = true;
    }


    public int getIdentifier() {
        return m_Identifier;
    }

    public void setIdentifier(int identifier) {
        m_Identifier = identifier;
        m_dirty = true;
    }

    protected boolean m_idFromDB = false;
    /**
     * Set true by every setter and never cleared in this class; readXml does not touch it, so an
     * object filled only from XML stays clean.
     */
    protected boolean m_dirty = false;

    protected int writeXml(XmlParser parser) {
        Element el;
        // The new element is attached under whatever parser.getElement() currently returns, so the
        // parser's current element decides where this row lands.
        el = parser.appendElement(parser.getElement(), new String("KeyBase"));
        parser.appendValue(el, new String("Id"), m_Id);
        // Product is written as PRODUCT_TYPE's string for the int, not as the raw number.
        parser.appendValue(el, new String("Product"), PRODUCT_TYPE.getStringVal(m_Product));
        parser.appendValue(el, new String("KeyValue"), m_KeyValue);
        parser.appendValue(el, new String("Description"), m_Description);
        parser.appendValue(el, new String("Version"), m_Version);
        parser.appendValue(el, new String("Identifier"), m_Identifier);
        return 0;
    }

    protected int readXml(Element el, XmlParser parser) {
        String valueStr = null;
        String nodeName = null;
        Element childEl = null;
        // A null element is treated as empty: nothing is read and 0 is still returned.
        if (null != el) {
            java.util.List childList = el.getChildren();
            java.util.ListIterator childIter = childList.listIterator();
            while (childIter.hasNext()) {
                childEl = (Element)childIter.next();
                // Names are compared case-sensitively; a child absent from the XML leaves its
                // field unchanged, and a repeated child overwrites the earlier value.
                if (childEl.getName().equals("Id")) {
                    m_Id = parser.copyNodeValueTolong(childEl);
                }
                else if (childEl.getName().equals("Product")) {
                    // The text is mapped back to an int through PRODUCT_TYPE.getIntVal, the
                    // reverse of the conversion in writeXml.
                    m_Product = PRODUCT_TYPE.getIntVal(parser.copyNodeValueToString(childEl));
                }
                else if (childEl.getName().equals("KeyValue")) {
                    m_KeyValue = parser.copyNodeValueToString(childEl);
                }
                else if (childEl.getName().equals("Description")) {
                    m_Description = parser.copyNodeValueToString(childEl);
                }
                else if (childEl.getName().equals("Version")) {
                    m_Version = parser.copyNodeValueToString(childEl);
                }
                else if (childEl.getName().equals("Identifier")) {
                    m_Identifier = parser.copyNodeValueToint(childEl);
                }
                else {
                    // Unrecognised children are reported on standard error and skipped rather than
                    // ending the read.
                    java.lang.System.err.println("Unknown node type "+childEl.getName());
                }
            }
        }
        // Returns 0 on every path, so the result carries no error information.
        return 0;
    }

}
