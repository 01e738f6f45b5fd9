/*
 * Holds one cluster record of two boolean flags, two names and two long ids, and moves it to and
 * from XML. Setters raise m_dirty; readXml writes the fields directly and leaves that flag alone.
 * writeXml emits a Cluster element with six children under the parser's current element, and
 * readXml expects that Cluster element and matches its children by name.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class Cluster implements IDbId
{
    


    public long getId() 
    { 
        return m_Id; 
    }
    
    /**
     * Raises m_dirty without comparing old and new ids, as every setter in this class does.
     */
    public void setId(long Id) 
    { 
        m_Id = Id;          
        m_dirty = true;
    }


    /**
     * Column names join this with the column, so c_IsVCSNode is "BmrDba.BMR_Cluster.IsVCSNode".
     */
    public static final String m_TableName     = "BmrDba.BMR_Cluster";
    public static final String c_Id                        = m_TableName + ".Id";
    public static final String c_IsVCSNode                 = m_TableName + ".IsVCSNode";
    public static final String c_IsNativeNode              = m_TableName + ".IsNativeNode";
    public static final String c_ClusterName               = m_TableName + ".ClusterName";
    public static final String c_NodeName                  = m_TableName + ".NodeName";
    public static final String c_ConfigId                  = m_TableName + ".ConfigId";

    protected long m_Id;
    /**
     * Both flags default to false until set or read, so a Cluster built and written straight away
     * carries false for each.
     */
    protected boolean m_IsVCSNode;
    protected boolean m_IsNativeNode;
    protected String m_ClusterName;
    protected String m_NodeName;
    protected long m_ConfigId;


    public boolean getIsVCSNode() { return m_IsVCSNode; }
    public void setIsVCSNode(boolean IsVCSNode) 
    { 
        m_IsVCSNode = IsVCSNode;          
        m_dirty = true;
    }


    public boolean getIsNativeNode() { return m_IsNativeNode; }
    public void setIsNativeNode(boolean IsNativeNode) 
    { 
        m_IsNativeNode = IsNativeNode;          
        m_dirty = true;
    }


    public String getClusterName() { return m_ClusterName; }
    public void setClusterName(String ClusterName) 
    { 
        m_ClusterName = ClusterName;          
        m_dirty = true;
    }


    public String getNodeName() { return m_NodeName; }
    public void setNodeName(String NodeName) 
    { 
        m_NodeName = NodeName;          
        m_dirty = true;
    }


    public long getConfigId() { return m_ConfigId; }
    public void setConfigId(long ConfigId) 
    { 
        m_ConfigId = ConfigId;          
        m_dirty = true;
    }


    protected boolean m_idFromDB = false;
    /**
     * Only ever set to true in this class; nothing here clears it.
     */
    protected boolean m_dirty = false;

    //
    // Always returns 0
    //
    protected int writeXml(XmlParser parser)
    {
        Element anElement = parser.appendElement(parser.getElement(), new String("Cluster"));
        parser.appendValue(anElement, new String("Id"), m_Id);
        // The two flags are passed as booleans to appendValue and read back with
        // copyNodeValueToboolean; they are the only boolean fields in this class.
        parser.appendValue(anElement, new String("IsVCSNode"), m_IsVCSNode);
        parser.appendValue(anElement, new String("IsNativeNode"), m_IsNativeNode);
        parser.appendValue(anElement, new String("ClusterName"), m_ClusterName);
        parser.appendValue(anElement, new String("NodeName"), m_NodeName);
        parser.appendValue(anElement, new String("ConfigId"), m_ConfigId);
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
            // A null root leaves all six fields untouched; otherwise children are read in document
            // order, a repeated name keeps its last value, an absent one keeps the old value, and
            // unknown names are printed to standard error and skipped.
            Iterator iter = root.getChildren().listIterator();
            while (iter.hasNext())
            {
                Element element = (Element) iter.next();
                if (element.getName().equals("Id"))
                {
                    m_Id = parser.copyNodeValueTolong(element);
                }
                else if (element.getName().equals("IsVCSNode"))
                {
                    m_IsVCSNode = parser.copyNodeValueToboolean(element);
                }
                else if (element.getName().equals("IsNativeNode"))
                {
                    m_IsNativeNode = parser.copyNodeValueToboolean(element);
                }
                else if (element.getName().equals("ClusterName"))
                {
                    m_ClusterName = parser.copyNodeValueToString(element);
                }
                else if (element.getName().equals("NodeName"))
                {
                    m_NodeName = parser.copyNodeValueToString(element);
                }
                else if (element.getName().equals("ConfigId"))
                {
                    m_ConfigId = parser.copyNodeValueTolong(element);
                }
                else
                    java.lang.System.err.println("Unknown node type " + element.getName());
            }
        }
        return 0;
    }
    
}
