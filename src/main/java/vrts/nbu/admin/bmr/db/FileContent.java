package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * This class represents BMR_FileContent table in the database. 
 */
public class FileContent implements IDbId {
    /**
     * Table name in the database
     */
    public static final String m_TableName = "BmrDba.BMR_FileContent";
    
    /**
     * Column name for m_Id
     */
    public static final String c_Id = "BmrDba.BMR_FileContent.Id";
    
    /**
     * Column name for m_Name
     */
    public static final String c_Name = "BmrDba.BMR_FileContent.Name";
    
    /**
     * Column name for m_ContentSize
     */
    public static final String c_ContentSize = "BmrDba.BMR_FileContent.ContentSize";
    
    /**
     * Column name for m_CheckSum
     */
    public static final String c_CheckSum = "BmrDba.BMR_FileContent.CheckSum";
    
    /**
     * Column name for m_Content
     */
    public static final String c_Content = "BmrDba.BMR_FileContent.Content";
    
    protected long m_Id;
    /**
     * toString returns this name, so it gives null until a name is set.
     */
    protected String m_Name;
    /**
     * ContentSize is an int while CheckSum is a long. Each is read back through the matching int
     * or long converter.
     */
    protected int m_ContentSize;
    protected long m_CheckSum;
    /**
     * Content is carried as a String, so it goes into the XML as text alongside the other columns.
     */
    protected String m_Content;
    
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
     * Gets the value of the column m_ContentSize in an instance.
     */
    public int getContentSize() { return m_ContentSize; }

    /**
     * Sets the value for the column m_ContentSize in the instance.
     */
    public void setContentSize(int val) { 
        this.m_ContentSize = val;
        m_dirty = true;
    }

    
    /**
     * Gets the value of the column m_CheckSum in an instance.
     */
    public long getCheckSum() { return m_CheckSum; }

    /**
     * Sets the value for the column m_CheckSum in the instance.
     */
    public void setCheckSum(long val) { 
        this.m_CheckSum = val;
        m_dirty = true;
    }

    
    /**
     * Gets the value of the column m_Content in an instance.
     */
    public String getContent() { return m_Content; }

    /**
     * Sets the value for the column m_Content in the instance.
     */
    public void setContent(String val) { 
        this.m_Content = val;
        m_dirty = true;
    }

    

    /**
     * Both start false, and m_idFromDB is not set here.
     */
    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    /**
     * Appends a FileContent element with the five columns in declaration order, including the full
     * Content. Always returns 0.
     */
    protected int writeXml(XmlParser xml)
    {
        Element rootNode = xml.getElement();
        Element n = xml.appendElement(rootNode, new String("FileContent"));
        xml.appendValue(n, new String("Id"), m_Id);
        xml.appendValue(n, new String("Name"), m_Name);
        xml.appendValue(n, new String("ContentSize"), m_ContentSize);
        xml.appendValue(n, new String("CheckSum"), m_CheckSum);
        xml.appendValue(n, new String("Content"), m_Content);
        return 0;
    }

    /**
     * Fills the fields from the given element's children. A null element changes nothing, and
     * reading never sets m_dirty.
     */
    protected int readXml(org.jdom.Element rootNode, XmlParser xml)
    {
        Iterator it = null;
        if (null != rootNode)
        {
            for (it = rootNode.getChildren().listIterator(); it.hasNext(); )
            {
                Element ch = (Element)it.next();
                // The last duplicate wins and a missing child leaves its field unchanged. Unknown
                // names go to standard error.
                if (ch.getName().equals("Id"))
                    m_Id = xml.copyNodeValueTolong(ch);
                else if (ch.getName().equals("Name"))
                    m_Name = xml.copyNodeValueToString(ch);
                else if (ch.getName().equals("ContentSize"))
                    m_ContentSize = xml.copyNodeValueToint(ch);
                else if (ch.getName().equals("CheckSum"))
                    m_CheckSum = xml.copyNodeValueTolong(ch);
                else if (ch.getName().equals("Content"))
                    m_Content = xml.copyNodeValueToString(ch);
                else
                    java.lang.System.err.println("Unknown node type " + ch.getName());
            }
        }
        return 0;
    }

}
