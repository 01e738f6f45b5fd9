/*
 * Holds one boot server record in memory and moves it to and from XML. Each setter stores its
 * value and raises m_dirty, while readXml fills the same fields straight from XML without touching
 * that flag, so only changes made through the setters mark the object dirty. writeXml appends one
 * BootServer element with twelve child values under the parser's current element, and readXml
 * takes that BootServer element back and matches its children by name. The c_ constants give each
 * column's name qualified by the table name.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * Fields keep Java defaults (zero or null) until set or read, so a BootServer written straight
 * after construction writes Id 0, Os 0 and null strings; setters accept any value, null strings
 * included, without checks.
 */
public class BootServer implements IDbId
{
    


    public long getId() 
    { 
        return m_Id; 
    }
    
    /**
     * Raises m_dirty even when the new id equals the old one, since no comparison is made; every
     * setter below behaves the same way.
     */
    public void setId(long Id) 
    { 
        m_Id = Id;          
        m_dirty = true;
    }


    /**
     * Each column constant is this name plus a dot and the column, so c_Id is
     * "BmrDba.BMR_BootServer.Id" and c_Port is "BmrDba.BMR_BootServer.Port".
     */
    public static final String m_TableName     = "BmrDba.BMR_BootServer";
    public static final String c_Id                        = m_TableName + ".Id";
    public static final String c_Name                      = m_TableName + ".Name";
    public static final String c_Os                        = m_TableName + ".Os";
    public static final String c_OsLevel                   = m_TableName + ".OsLevel";
    public static final String c_OsQualifier               = m_TableName + ".OsQualifier";
    public static final String c_Hostname                  = m_TableName + ".Hostname";
    public static final String c_IpAddress                 = m_TableName + ".IpAddress";
    public static final String c_NetMask                   = m_TableName + ".NetMask";
    public static final String c_Port                      = m_TableName + ".Port";
    public static final String c_BmrVersion                = m_TableName + ".BmrVersion";
    public static final String c_Architecture              = m_TableName + ".Architecture";
    public static final String c_InternalBmrVersion        = m_TableName + ".InternalBmrVersion";

    protected long m_Id;
    protected String m_Name;
    protected int m_Os;
    protected String m_OsLevel;
    protected String m_OsQualifier;
    protected String m_Hostname;
    /**
     * IpAddress and NetMask are kept as long values and go through the parser's long conversions
     * in both directions.
     */
    protected long m_IpAddress;
    protected long m_NetMask;
    protected String m_Port;
    protected String m_BmrVersion;
    protected String m_Architecture;
    protected String m_InternalBmrVersion;


    public String getName() { return m_Name; }
    /**
     * Returns only m_Name, so it is null until a name is set or read, and two servers with equal
     * names show the same text.
     */
    public String toString() { return m_Name; }
    public void setName(String Name) 
    { 
        m_Name = Name;
        m_dirty = true;
    }


    public int getOs() { return m_Os; }
    public void setOs(int Os) 
    { 
        m_Os = Os;          
        m_dirty = true;
    }


    public String getOsLevel() { return m_OsLevel; }
    public void setOsLevel(String OsLevel) 
    { 
        m_OsLevel = OsLevel;          
        m_dirty = true;
    }


    public String getOsQualifier() { return m_OsQualifier; }
    public void setOsQualifier(String OsQualifier) 
    { 
        m_OsQualifier = OsQualifier;          
        m_dirty = true;
    }


    public String getHostname() { return m_Hostname; }
    public void setHostname(String Hostname) 
    { 
        m_Hostname = Hostname;          
        m_dirty = true;
    }


    public long getIpAddress() { return m_IpAddress; }
    public void setIpAddress(long IpAddress) 
    { 
        m_IpAddress = IpAddress;          
        m_dirty = true;
    }


    public long getNetMask() { return m_NetMask; }
    public void setNetMask(long NetMask) 
    { 
        m_NetMask = NetMask;          
        m_dirty = true;
    }


    public String getPort() { return m_Port; }
    public void setPort(String Port) 
    { 
        m_Port = Port;          
        m_dirty = true;
    }


    public String getBmrVersion() { return m_BmrVersion; }
    public void setBmrVersion(String BmrVersion) 
    { 
        m_BmrVersion = BmrVersion;          
        m_dirty = true;
    }


    public String getArchitecture() { return m_Architecture; }
    public void setArchitecture(String Architecture) 
    { 
        m_Architecture = Architecture;          
        m_dirty = true;
    }


    public String getInternalBmrVersion() { return m_InternalBmrVersion; }
    public void setInternalBmrVersion(String InternalBmrVersion) 
    { 
        m_InternalBmrVersion = InternalBmrVersion;          
        m_dirty = true;
    }


    protected boolean m_idFromDB = false;
    /**
     * Starts false, is raised by each setter and is never cleared in this class; readXml assigns
     * fields directly, so loading from XML leaves it as it was.
     */
    protected boolean m_dirty = false;

    //
    // Always returns 0
    //
    protected int writeXml(XmlParser parser)
    {
        // Appends a new BootServer element under whatever element the parser currently points at,
        // then one child per field in a fixed order; each child name is one readXml matches, so a
        // written element reads back into the same fields.
        Element anElement = parser.appendElement(parser.getElement(), new String("BootServer"));
        parser.appendValue(anElement, new String("Id"), m_Id);
        parser.appendValue(anElement, new String("Name"), m_Name);
        // m_Os is an int in memory but is written in the string form OS_TYPE.getStringVal gives,
        // and readXml turns it back with OS_TYPE.getIntVal, so the two conversions must stay
        // paired for the value to survive a round trip.
        parser.appendValue(anElement, new String("Os"), OS_TYPE.getStringVal(m_Os));
        parser.appendValue(anElement, new String("OsLevel"), m_OsLevel);
        parser.appendValue(anElement, new String("OsQualifier"), m_OsQualifier);
        parser.appendValue(anElement, new String("Hostname"), m_Hostname);
        parser.appendValue(anElement, new String("IpAddress"), m_IpAddress);
        parser.appendValue(anElement, new String("NetMask"), m_NetMask);
        parser.appendValue(anElement, new String("Port"), m_Port);
        parser.appendValue(anElement, new String("BmrVersion"), m_BmrVersion);
        parser.appendValue(anElement, new String("Architecture"), m_Architecture);
        parser.appendValue(anElement, new String("InternalBmrVersion"), m_InternalBmrVersion);
        return 0;
    }


    //
    // Always returns 0
    //
    protected int readXml(Element root, XmlParser parser)
    {
        Object aErrObj = null;
        Object aCriticalObj = null;
        if (null != root)
        {
            // root must be the BootServer element itself, not its parent, because its children are
            // matched against field names; a null root skips the loop and leaves every field as it
            // was.
            Iterator iter = root.getChildren().listIterator();
            while (iter.hasNext())
            {
                Element element = (Element) iter.next();
                // Children are handled in document order: a field whose element is absent keeps
                // its old value, a name that appears twice ends with the later value, and a name
                // that matches nothing is printed to standard error and skipped, not treated as a
                // failure.
                if (element.getName().equals("Id"))
                {
                    m_Id = parser.copyNodeValueTolong(element);
                }
                else if (element.getName().equals("Name"))
                {
                    m_Name = parser.copyNodeValueToString(element);
                }
                else if (element.getName().equals("Os"))
                {
                    m_Os = OS_TYPE.getIntVal(parser.copyNodeValueToString(element));
                }
                else if (element.getName().equals("OsLevel"))
                {
                    m_OsLevel = parser.copyNodeValueToString(element);
                }
                else if (element.getName().equals("OsQualifier"))
                {
                    m_OsQualifier = parser.copyNodeValueToString(element);
                }
                else if (element.getName().equals("Hostname"))
                {
                    m_Hostname = parser.copyNodeValueToString(element);
                }
                else if (element.getName().equals("IpAddress"))
                {
                    m_IpAddress = parser.copyNodeValueTolong(element);
                }
                else if (element.getName().equals("NetMask"))
                {
                    m_NetMask = parser.copyNodeValueTolong(element);
                }
                else if (element.getName().equals("Port"))
                {
                    m_Port = parser.copyNodeValueToString(element);
                }
                else if (element.getName().equals("BmrVersion"))
                {
                    m_BmrVersion = parser.copyNodeValueToString(element);
                }
                else if (element.getName().equals("Architecture"))
                {
                    m_Architecture = parser.copyNodeValueToString(element);
                }
                else if (element.getName().equals("InternalBmrVersion"))
                {
                    m_InternalBmrVersion = parser.copyNodeValueToString(element);
                }
                else
                    java.lang.System.err.println("Unknown node type " + element.getName());
            }
        }
        return 0;
    }
    
}
