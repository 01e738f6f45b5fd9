/*
 * Holds one row of the BmrDba.BMR_ConfigPackage table, linking a config id to a package id with
 * two boolean options. It converts that row to and from XML. Each setter stores its value and sets
 * m_dirty. readXml restores fields from XML without setting that flag. writeXml and readXml share
 * five child names, so renaming one means changing both.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class ConfigPackage implements IDbId {
    public ConfigPackage() {
    }

    /**
     * Column constants are the table name, a dot and the column; for example, c_PackageId is
     * BmrDba.BMR_ConfigPackage.PackageId.
     */
    public static final String m_TableName = "BmrDba.BMR_ConfigPackage";

    public static final String c_Id = m_TableName + "." + "Id";
    public static final String c_SkipTextMode = m_TableName + "." + "SkipTextMode";
    public static final String c_UseBmrDiscovered = m_TableName + "." + "UseBmrDiscovered";
    public static final String c_ConfigId = m_TableName + "." + "ConfigId";
    public static final String c_PackageId = m_TableName + "." + "PackageId";

    protected long m_Id;
    protected boolean m_SkipTextMode;
    protected boolean m_UseBmrDiscovered;
    protected long m_ConfigId;
    protected long m_PackageId;

    public long getId() {
        return m_Id;
    }

    public void setId(long id) {
        m_Id = id;
        m_dirty = true;
    }

    public boolean getSkipTextMode() {
        return m_SkipTextMode;
    }

    public void setSkipTextMode(boolean skipTextMode) {
        m_SkipTextMode = skipTextMode;
        m_dirty = true;
    }

    public boolean getUseBmrDiscovered() {
        return m_UseBmrDiscovered;
    }

    public void setUseBmrDiscovered(boolean useBmrDiscovered) {
        m_UseBmrDiscovered = useBmrDiscovered;
        m_dirty = true;
    }

    public long getConfigId() {
        return m_ConfigId;
    }

    public void setConfigId(long configId) {
        m_ConfigId = configId;
        m_dirty = true;
    }

    public long getPackageId() {
        return m_PackageId;
    }

    public void setPackageId(long packageId) {
        m_PackageId = packageId;
        m_dirty = true;
    }

    /**
     * m_dirty only ever moves from false to true here, through the setters; m_idFromDB is never
     * changed in this class.
     */
    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    /**
     * Appends a ConfigPackage element with the id, both booleans and both foreign ids in fixed
     * order, and always returns 0.
     */
    protected int writeXml(XmlParser parser) {
        Element root = parser.appendElement(parser.getElement(), new String("ConfigPackage"));
        parser.appendValue(root, new String("Id"), m_Id);
        parser.appendValue(root, new String("SkipTextMode"), m_SkipTextMode);
        parser.appendValue(root, new String("UseBmrDiscovered"), m_UseBmrDiscovered);
        parser.appendValue(root, new String("ConfigId"), m_ConfigId);
        parser.appendValue(root, new String("PackageId"), m_PackageId);
        return 0;
    }

    /**
     * Reads children by name in any order, with the last of any repeated child winning. Fields
     * without a matching child keep their values, a null node changes nothing, and the result is
     * always 0.
     */
    protected int readXml(Element node, XmlParser parser) {
        Element child;
        ConfigPackage obj = null;
        Iterator li;
        if (null != node) {
            for (li = node.getChildren().listIterator(); li.hasNext(); ) {
                child = (Element) li.next();

                if (child.getName().equals("Id")) {
                    m_Id = parser.copyNodeValueTolong(child);
                    continue;
                }
                if (child.getName().equals("SkipTextMode")) {
                    m_SkipTextMode = parser.copyNodeValueToboolean(child);
                    continue;
                }
                if (child.getName().equals("UseBmrDiscovered")) {
                    m_UseBmrDiscovered = parser.copyNodeValueToboolean(child);
                    continue;
                }
                if (child.getName().equals("ConfigId")) {
                    m_ConfigId = parser.copyNodeValueTolong(child);
                    continue;
                }
                if (child.getName().equals("PackageId")) {
                    m_PackageId = parser.copyNodeValueTolong(child);
                    continue;
                }
                // Unknown child names are written to standard error and skipped, so one stray
                // element does not stop the rest from loading.
                java.lang.System.err.println("Unknown node type " + child.getName());
            }
        }
        return 0;
    }
}
