package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * This class represents BMR_EventLog table in the database. 
 */
public class EventLog implements IDbId {
    /**
     * Table name in the database
     */
    public static final String m_TableName = "BmrDba.BMR_EventLog";
    
    /**
     * Column name for m_Id
     */
    public static final String c_Id = "BmrDba.BMR_EventLog.Id";
    
    /**
     * Column name for m_Name
     */
    public static final String c_Name = "BmrDba.BMR_EventLog.Name";
    
    /**
     * Column name for m_Action
     */
    public static final String c_Action = "BmrDba.BMR_EventLog.Action";
    
    protected long m_Id;
    /**
     * toString returns this name, so a record with no name prints as null.
     */
    protected String m_Name;
    protected String m_Action;
    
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
        // Every setter marks the record dirty, even for an unchanged value.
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
     * Gets the value of the column m_Action in an instance.
     */
    public String getAction() { return m_Action; }

    /**
     * Sets the value for the column m_Action in the instance.
     */
    public void setAction(String val) { 
        this.m_Action = val;
        m_dirty = true;
    }

    

    /**
     * Starts false and is not set anywhere in this class.
     */
    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    /**
     * Appends an EventLog element with Id, Name and Action under the parser's current element.
     * Always returns 0.
     */
    protected int writeXml(XmlParser xml)
    {
        Element rootNode = xml.getElement();
        Element n = xml.appendElement(rootNode, new String("EventLog"));
        xml.appendValue(n, new String("Id"), m_Id);
        xml.appendValue(n, new String("Name"), m_Name);
        xml.appendValue(n, new String("Action"), m_Action);
        return 0;
    }

    /**
     * Reads from the children of the given element. A null element returns 0 with the fields
     * unchanged, and m_dirty is left as it was.
     */
    protected int readXml(org.jdom.Element rootNode, XmlParser xml)
    {
        Iterator it = null;
        if (null != rootNode)
        {
            for (it = rootNode.getChildren().listIterator(); it.hasNext(); )
            {
                Element ch = (Element)it.next();
                // Later duplicates overwrite earlier ones. Unrecognised names are printed to
                // standard error and skipped.
                if (ch.getName().equals("Id"))
                    m_Id = xml.copyNodeValueTolong(ch);
                else if (ch.getName().equals("Name"))
                    m_Name = xml.copyNodeValueToString(ch);
                else if (ch.getName().equals("Action"))
                    m_Action = xml.copyNodeValueToString(ch);
                else
                    java.lang.System.err.println("Unknown node type " + ch.getName());
            }
        }
        return 0;
    }

}
