/*
 * Holds one SRT row that readXml fills from an XML element, matching each child by its exact name
 * and converting its text through the XmlParser it is given. Only Os is translated on the way in,
 * from its name to a code through OS_TYPE; every other field takes the value as read. The c_
 * constants give each column its table-qualified name, such as "BmrDba.BMR_Srt.Os". Apart from
 * setId, which also marks the row changed, only readXml sets the fields.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * Row of BmrDba.BMR_Srt, a shared resource tree on a boot server. Os travels in XML as its
 * OS_TYPE name; State (1 ready, 2 damaged unrecoverable, 3 damaged recoverable, 4 locked for
 * writing, 5 locked for reading) and Type (1 legacy, 2 and 4 CD based, 3 network based) as numbers.
 */
public class Srt implements IDbId {

    /**
     * Prefix of every c_ column name below.
     */
    public static final String m_TableName = "BmrDba.BMR_Srt";
    public static final String c_Id = m_TableName + ".Id";
    public static final String c_Name = m_TableName + ".Name";
    public static final String c_Description = m_TableName + ".Description";
    public static final String c_Path = m_TableName + ".Path";
    public static final String c_Os = m_TableName + ".Os";
    public static final String c_OsLevel = m_TableName + ".OsLevel";
    public static final String c_OsQualifier = m_TableName + ".OsQualifier";
    public static final String c_KernelVersion = m_TableName + ".KernelVersion";
    public static final String c_Architecture = m_TableName + ".Architecture";
    public static final String c_BmrVersion = m_TableName + ".BmrVersion";
    public static final String c_State = m_TableName + ".State";
    public static final String c_Type = m_TableName + ".Type";
    public static final String c_BootServerId = m_TableName + ".BootServerId";

    protected long m_Id;
    protected String m_Name;
    protected String m_Description;
    protected String m_Path;
    /**
     * Holds the code OS_TYPE.getIntVal gives for the name in the Os element, not the name itself,
     * so compare it with OS_TYPE codes.
     */
    protected int m_Os;
    protected String m_OsLevel;
    protected String m_OsQualifier;
    protected String m_KernelVersion;
    protected String m_Architecture;
    protected String m_BmrVersion;
    /**
     * Stored as the number in the State element, with no translation.
     */
    protected int m_State;
    protected int m_Type;
    protected long m_BootServerId;

    public long getId() {
        return m_Id;
    }

    /**
     * The only setter; it flags the row as changed in m_dirty, which readXml never does.
     */
    public void setId(long val) {
        m_Id = val;
        m_dirty = true;
    }

    public String getName() {
        return m_Name;
    }

    /**
     * The name alone, as the SRT lists of the dialogs show it.
     */
    public String toString() {
        // Returns null when no Name element has been read, since m_Name starts null.
        return m_Name;
    }

    public String getDescription() {
        return m_Description;
    }

    public String getPath() {
        return m_Path;
    }

    public int getOs() {
        return m_Os;
    }

    public String getOsLevel() {
        return m_OsLevel;
    }

    public String getOsQualifier() {
        return m_OsQualifier;
    }

    public String getKernelVersion() {
        return m_KernelVersion;
    }

    public String getArchitecture() {
        return m_Architecture;
    }

    public String getBmrVersion() {
        return m_BmrVersion;
    }

    public int getState() {
        return m_State;
    }

    public int getType() {
        return m_Type;
    }

    public long getBootServerId() {
        return m_BootServerId;
    }

    /**
     * Starts false; only setId sets it in this class.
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
                } else if ("Name".equals(node.getName())) {
                    m_Name = parser.copyNodeValueToString(node);
                } else if ("Description".equals(node.getName())) {
                    m_Description = parser.copyNodeValueToString(node);
                } else if ("Path".equals(node.getName())) {
                    m_Path = parser.copyNodeValueToString(node);
                } else if ("Os".equals(node.getName())) {
                    // The element text is a name such as "linux"; getIntVal turns it into the code
                    // kept in m_Os.
                    m_Os = OS_TYPE.getIntVal(parser.copyNodeValueToString(node));
                } else if ("OsLevel".equals(node.getName())) {
                    m_OsLevel = parser.copyNodeValueToString(node);
                } else if ("OsQualifier".equals(node.getName())) {
                    m_OsQualifier = parser.copyNodeValueToString(node);
                } else if ("KernelVersion".equals(node.getName())) {
                    m_KernelVersion = parser.copyNodeValueToString(node);
                } else if ("Architecture".equals(node.getName())) {
                    m_Architecture = parser.copyNodeValueToString(node);
                } else if ("BmrVersion".equals(node.getName())) {
                    m_BmrVersion = parser.copyNodeValueToString(node);
                } else if ("State".equals(node.getName())) {
                    // State and Type, unlike Os, are read as plain ints.
                    m_State = parser.copyNodeValueToint(node);
                } else if ("Type".equals(node.getName())) {
                    m_Type = parser.copyNodeValueToint(node);
                } else if ("BootServerId".equals(node.getName())) {
                    m_BootServerId = parser.copyNodeValueTolong(node);
                } else {
                    // An unknown child is only reported; the remaining children are still read.
                    java.lang.System.err.println("Unknown node type " + node.getName());
                }
            }
        }
        return 0;
    }
}
