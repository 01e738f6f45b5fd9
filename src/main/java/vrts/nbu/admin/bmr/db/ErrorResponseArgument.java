package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * This class represents BMR_ErrorResponseArgument table in the database. 
 */
public class ErrorResponseArgument implements IDbId {
    /**
     * Table name in the database
     */
    public static final String m_TableName = "BmrDba.BMR_ErrorResponseArgument";
    
    /**
     * Column name for m_Id
     */
    public static final String c_Id = "BmrDba.BMR_ErrorResponseArgument.Id";
    
    /**
     * Column name for m_Data
     */
    public static final String c_Data = "BmrDba.BMR_ErrorResponseArgument.Data";
    
    /**
     * Id is the IDbId key, and Data holds the argument text.
     */
    protected long m_Id;
    protected String m_Data;
    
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
        // Any setter call marks the record dirty, even with an unchanged value.
        this.m_Id = val;
        m_dirty = true;
    }

    
    /**
     * Gets the value of the column m_Data in an instance.
     */
    public String getData() { return m_Data; }

    /**
     * Sets the value for the column m_Data in the instance.
     */
    public void setData(String val) { 
        this.m_Data = val;
        m_dirty = true;
    }

    

    /**
     * Both start false, and m_idFromDB is not set in this class.
     */
    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    /**
     * Writes an ErrorResponseArgument element holding Id and Data under the parser's current
     * element. Always returns 0.
     */
    protected int writeXml(XmlParser xml)
    {
        Element rootNode = xml.getElement();
        Element n = xml.appendElement(rootNode, new String("ErrorResponseArgument"));
        xml.appendValue(n, new String("Id"), m_Id);
        xml.appendValue(n, new String("Data"), m_Data);
        return 0;
    }

    /**
     * A null element leaves both fields unchanged. Unknown children are logged to standard error,
     * repeated ones keep their last value, and m_dirty is not set.
     */
    protected int readXml(org.jdom.Element rootNode, XmlParser xml)
    {
        Iterator it = null;
        if (null != rootNode)
        {
            for (it = rootNode.getChildren().listIterator(); it.hasNext(); )
            {
                Element ch = (Element)it.next();
                if (ch.getName().equals("Id"))
                    m_Id = xml.copyNodeValueTolong(ch);
                else if (ch.getName().equals("Data"))
                    m_Data = xml.copyNodeValueToString(ch);
                else
                    java.lang.System.err.println("Unknown node type " + ch.getName());
            }
        }
        return 0;
    }

}
