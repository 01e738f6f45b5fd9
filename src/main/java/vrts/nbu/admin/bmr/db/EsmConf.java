package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * This class represents BMR_EsmConf table in the database. 
 */
public class EsmConf implements IDbId {
    /**
     * Table name in the database
     */
    public static final String m_TableName = "BmrDba.BMR_EsmConf";
    
    /**
     * Column name for m_Id
     */
    public static final String c_Id = "BmrDba.BMR_EsmConf.Id";
    
    /**
     * Column name for m_Name
     */
    public static final String c_Name = "BmrDba.BMR_EsmConf.Name";
    
    /**
     * Column name for m_Value
     */
    public static final String c_Value = "BmrDba.BMR_EsmConf.Value";
    
    /**
     * Column name for m_EsmId
     */
    public static final String c_EsmId = "BmrDba.BMR_EsmConf.EsmId";
    
    /**
     * Each row is a Name/Value pair. EsmId is a separate long column from the row's own Id.
     */
    protected long m_Id;
    /**
     * toString returns this name, so it gives null until a name is set.
     */
    protected String m_Name;
    protected String m_Value;
    protected long m_EsmId;
    
    /**
     * Gets the value of the column m_Id in an instance.
     */
    @Override
    public long getId() { return m_Id; }

    /**
     * Sets the value for the column m_Id in the instance.
     */
    @Override
    public void setId(long val) { 
        // Marks the record dirty on every call.
        this.m_Id = val;
        m_dirty = true;
    }

    
    /**
     * Gets the value of the column m_Name in an instance.
     */
    public String getName() { return m_Name; }

    
    /**
     * Returns a string representation for the object.
     */
    @Override
    public String toString() { return m_Name; }

    /**
     * Sets the value for the column m_Name in the instance.
     */
    public void setName(String val) { 
        this.m_Name = val;
        m_dirty = true;
    }

    
    /**
     * Gets the value of the column m_Value in an instance.
     */
    public String getValue() { return m_Value; }

    /**
     * Sets the value for the column m_Value in the instance.
     */
    public void setValue(String val) { 
        this.m_Value = val;
        m_dirty = true;
    }

    
    /**
     * Gets the value of the column m_EsmId in an instance.
     */
    public long getEsmId() { return m_EsmId; }

    /**
     * Sets the value for the column m_EsmId in the instance.
     */
    public void setEsmId(long val) { 
        this.m_EsmId = val;
        m_dirty = true;
    }

    

    /**
     * Starts false, and nothing here sets it.
     */
    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    /**
     * Appends an EsmConf element with Id, Name, Value and EsmId in that order. Always returns 0.
     */
    protected int writeXml(XmlParser xml)
    {
        Element rootNode = xml.getElement();
        Element n = xml.appendElement(rootNode, new String("EsmConf"));
        xml.appendValue(n, new String("Id"), m_Id);
        xml.appendValue(n, new String("Name"), m_Name);
        xml.appendValue(n, new String("Value"), m_Value);
        xml.appendValue(n, new String("EsmId"), m_EsmId);
        return 0;
    }

    /**
     * Fills the fields from the children of the given element without marking the record dirty. A
     * null element changes nothing.
     */
    protected int readXml(org.jdom.Element rootNode, XmlParser xml)
    {
        Iterator it = null;
        if (null != rootNode)
        {
            for (it = rootNode.getChildren().listIterator(); it.hasNext(); )
            {
                Element ch = (Element)it.next();
                // Repeated children keep their last value and missing ones leave their field
                // unchanged. Unknown names go to standard error.
                if (ch.getName().equals("Id"))
                    m_Id = xml.copyNodeValueTolong(ch);
                else if (ch.getName().equals("Name"))
                    m_Name = xml.copyNodeValueToString(ch);
                else if (ch.getName().equals("Value"))
                    m_Value = xml.copyNodeValueToString(ch);
                else if (ch.getName().equals("EsmId"))
                    m_EsmId = xml.copyNodeValueTolong(ch);
                else
                    java.lang.System.err.println("Unknown node type " + ch.getName());
            }
        }
        return 0;
    }

}
