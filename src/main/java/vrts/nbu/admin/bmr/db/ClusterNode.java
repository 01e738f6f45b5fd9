/*
 * Holds one cluster node record of six strings and two long ids, and moves it to and from XML.
 * Every string, ConfigModDate included, is stored and carried as plain text with no parsing.
 * Setters raise m_dirty; readXml assigns the fields directly and leaves that flag alone. writeXml
 * emits a ClusterNode element with eight children under the parser's current element, and readXml
 * takes that ClusterNode element and matches each child by name.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class ClusterNode implements IDbId
{
 
    public long getId() 
    { 
        return m_Id; 
    }
    
    /**
     * Sets m_dirty even if the id is unchanged; each setter in this class does the same.
     */
    public void setId(long Id) 
    { 
        m_Id = Id;          
        m_dirty = true;
    }


    /**
     * Column constants prefix the column with this name, so c_LinkHbStatus is
     * "BmrDba.BMR_ClusterNode.LinkHbStatus".
     */
    public static final String m_TableName     = "BmrDba.BMR_ClusterNode";
    public static final String c_Id                        = m_TableName + ".Id";
    public static final String c_Name                      = m_TableName + ".Name";
    public static final String c_State                     = m_TableName + ".State";
    public static final String c_SysInfo                   = m_TableName + ".SysInfo";
    public static final String c_ConfigFile                = m_TableName + ".ConfigFile";
    public static final String c_ConfigModDate             = m_TableName + ".ConfigModDate";
    public static final String c_LinkHbStatus              = m_TableName + ".LinkHbStatus";
    public static final String c_ClusterId                 = m_TableName + ".ClusterId";

    protected long m_Id;
    protected String m_Name;
    protected String m_State;
    protected String m_SysInfo;
    protected String m_ConfigFile;
    /**
     * Kept as a string, not a date type, so this class checks no format when it is set, written or
     * read.
     */
    protected String m_ConfigModDate;
    protected String m_LinkHbStatus;
    protected long m_ClusterId;


    public String getName() { return m_Name; }
    /**
     * Returns m_Name alone, null until a name is set or read, so two nodes with equal names print
     * alike.
     */
    public String toString() { return m_Name; }
    public void setName(String Name) 
    { 
        m_Name = Name;
        m_dirty = true;
    }


    public String getState() { return m_State; }
    public void setState(String State) 
    { 
        m_State = State;          
        m_dirty = true;
    }


    public String getSysInfo() { return m_SysInfo; }
    public void setSysInfo(String SysInfo) 
    { 
        m_SysInfo = SysInfo;          
        m_dirty = true;
    }


    public String getConfigFile() { return m_ConfigFile; }
    public void setConfigFile(String ConfigFile) 
    { 
        m_ConfigFile = ConfigFile;          
        m_dirty = true;
    }


    public String getConfigModDate() { return m_ConfigModDate; }
    public void setConfigModDate(String ConfigModDate) 
    { 
        m_ConfigModDate = ConfigModDate;          
        m_dirty = true;
    }


    public String getLinkHbStatus() { return m_LinkHbStatus; }
    public void setLinkHbStatus(String LinkHbStatus) 
    { 
        m_LinkHbStatus = LinkHbStatus;          
        m_dirty = true;
    }


    public long getClusterId() { return m_ClusterId; }
    public void setClusterId(long ClusterId) 
    { 
        m_ClusterId = ClusterId;          
        m_dirty = true;
    }


    protected boolean m_idFromDB = false;
    /**
     * Starts false and is only raised by the setters; readXml and writeXml neither read nor change
     * it.
     */
    protected boolean m_dirty = false;

    //
    // Always returns 0
    //
    protected int writeXml(XmlParser parser)
    {
        // The child order here is fixed, but readXml matches by name, so reading does not depend
        // on it.
        Element anElement = parser.appendElement(parser.getElement(), new String("ClusterNode"));
        parser.appendValue(anElement, new String("Id"), m_Id);
        parser.appendValue(anElement, new String("Name"), m_Name);
        parser.appendValue(anElement, new String("State"), m_State);
        parser.appendValue(anElement, new String("SysInfo"), m_SysInfo);
        parser.appendValue(anElement, new String("ConfigFile"), m_ConfigFile);
        parser.appendValue(anElement, new String("ConfigModDate"), m_ConfigModDate);
        parser.appendValue(anElement, new String("LinkHbStatus"), m_LinkHbStatus);
        parser.appendValue(anElement, new String("ClusterId"), m_ClusterId);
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
            // root must be the ClusterNode element written above, not its parent; a null root
            // leaves all eight fields as they were.
            Iterator iter = root.getChildren().listIterator();
            while (iter.hasNext())
            {
                Element element = (Element) iter.next();
                // Each child is checked against the eight names in turn; a repeated name ends with
                // its last value, an absent one keeps the prior value, and an unknown one is
                // printed to standard error and skipped.
                if (element.getName().equals("Id"))
                {
                    m_Id = parser.copyNodeValueTolong(element);
                }
                else if (element.getName().equals("Name"))
                {
                    m_Name = parser.copyNodeValueToString(element);
                }
                else if (element.getName().equals("State"))
                {
                    m_State = parser.copyNodeValueToString(element);
                }
                else if (element.getName().equals("SysInfo"))
                {
                    m_SysInfo = parser.copyNodeValueToString(element);
                }
                else if (element.getName().equals("ConfigFile"))
                {
                    m_ConfigFile = parser.copyNodeValueToString(element);
                }
                else if (element.getName().equals("ConfigModDate"))
                {
                    m_ConfigModDate = parser.copyNodeValueToString(element);
                }
                else if (element.getName().equals("LinkHbStatus"))
                {
                    m_LinkHbStatus = parser.copyNodeValueToString(element);
                }
                else if (element.getName().equals("ClusterId"))
                {
                    m_ClusterId = parser.copyNodeValueTolong(element);
                }
                else
                    java.lang.System.err.println("Unknown node type " + element.getName());
            }
        }
        return 0;
    }
    
}
