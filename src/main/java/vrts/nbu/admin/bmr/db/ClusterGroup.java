/*
 * Holds one cluster group record, made of a name, an identifier string, an online flag and a long
 * cluster id besides its own id, and moves it to and from XML. Setters raise m_dirty, while
 * readXml assigns fields straight from XML and leaves that flag alone. writeXml emits a
 * ClusterGroup element with five children, and readXml expects that same element and matches its
 * children by name.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class ClusterGroup implements IDbId
{
    


    public long getId() 
    { 
        return m_Id; 
    }
    
    public void setId(long Id) 
    { 
        m_Id = Id;          
        m_dirty = true;
    }


    /**
     * c_Online, for example, resolves to "BmrDba.BMR_ClusterGroup.Online".
     */
    public static final String m_TableName     = "BmrDba.BMR_ClusterGroup";
    public static final String c_Id                        = m_TableName + ".Id";
    public static final String c_Name                      = m_TableName + ".Name";
    public static final String c_Identifier                = m_TableName + ".Identifier";
    public static final String c_Online                    = m_TableName + ".Online";
    public static final String c_ClusterId                 = m_TableName + ".ClusterId";

    protected long m_Id;
    protected String m_Name;
    protected String m_Identifier;
    /**
     * Defaults to false, so a group written before setOnline or readXml runs is written with
     * Online false.
     */
    protected boolean m_Online;
    protected long m_ClusterId;


    public String getName() { return m_Name; }
    /**
     * Returns only m_Name, which is null until a name is set or read.
     */
    public String toString() { return m_Name; }
    public void setName(String Name) 
    { 
        m_Name = Name;
        m_dirty = true;
    }


    public String getIdentifier() { return m_Identifier; }
    public void setIdentifier(String Identifier) 
    { 
        m_Identifier = Identifier;          
        m_dirty = true;
    }


    public boolean getOnline() { return m_Online; }
    public void setOnline(boolean Online) 
    { 
        m_Online = Online;          
        m_dirty = true;
    }


    public long getClusterId() { return m_ClusterId; }
    public void setClusterId(long ClusterId) 
    { 
        m_ClusterId = ClusterId;          
        m_dirty = true;
    }


    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    //
    // Always returns 0
    //
    protected int writeXml(XmlParser parser)
    {
        // Appends under the parser's current element, so where the group lands depends on what the
        // parser points at when this runs.
        Element anElement = parser.appendElement(parser.getElement(), new String("ClusterGroup"));
        parser.appendValue(anElement, new String("Id"), m_Id);
        parser.appendValue(anElement, new String("Name"), m_Name);
        parser.appendValue(anElement, new String("Identifier"), m_Identifier);
        parser.appendValue(anElement, new String("Online"), m_Online);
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
            // Children are read in document order: absent names keep old values, repeats end with
            // the last one, and unknown names go to standard error without stopping the loop.
            Iterator iter = root.getChildren().listIterator();
            while (iter.hasNext())
            {
                Element element = (Element) iter.next();
                if (element.getName().equals("Id"))
                {
                    m_Id = parser.copyNodeValueTolong(element);
                }
                else if (element.getName().equals("Name"))
                {
                    m_Name = parser.copyNodeValueToString(element);
                }
                else if (element.getName().equals("Identifier"))
                {
                    m_Identifier = parser.copyNodeValueToString(element);
                }
                else if (element.getName().equals("Online"))
                {
                    m_Online = parser.copyNodeValueToboolean(element);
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
