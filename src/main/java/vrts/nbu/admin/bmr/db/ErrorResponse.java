package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * This class represents BMR_ErrorResponse table in the database. 
 */
public class ErrorResponse implements IDbId {
    /**
     * Table name in the database
     */
    public static final String m_TableName = "BmrDba.BMR_ErrorResponse";
    
    /**
     * Column name for m_Id
     */
    public static final String c_Id = "BmrDba.BMR_ErrorResponse.Id";
    
    /**
     * Column name for m_ReturnCode
     */
    public static final String c_ReturnCode = "BmrDba.BMR_ErrorResponse.ReturnCode";
    
    /**
     * Column name for m_OriginatorId
     */
    public static final String c_OriginatorId = "BmrDba.BMR_ErrorResponse.OriginatorId";
    
    /**
     * Column name for m_MessageNumber
     */
    public static final String c_MessageNumber = "BmrDba.BMR_ErrorResponse.MessageNumber";
    
    /**
     * Column name for m_OriginatorLocale
     */
    public static final String c_OriginatorLocale = "BmrDba.BMR_ErrorResponse.OriginatorLocale";
    
    /**
     * Id is the key exposed through IDbId. ReturnCode, OriginatorId and MessageNumber are plain
     * ints, and the locale is a string.
     */
    protected long m_Id;
    protected int m_ReturnCode;
    protected int m_OriginatorId;
    protected int m_MessageNumber;
    protected String m_OriginatorLocale;
    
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
        // Marks the record dirty on every call, whether or not the value changed.
        this.m_Id = val;
        m_dirty = true;
    }

    
    /**
     * Gets the value of the column m_ReturnCode in an instance.
     */
    public int getReturnCode() { return m_ReturnCode; }

    /**
     * Sets the value for the column m_ReturnCode in the instance.
     */
    public void setReturnCode(int val) { 
        this.m_ReturnCode = val;
        m_dirty = true;
    }

    
    /**
     * Gets the value of the column m_OriginatorId in an instance.
     */
    public int getOriginatorId() { return m_OriginatorId; }

    /**
     * Sets the value for the column m_OriginatorId in the instance.
     */
    public void setOriginatorId(int val) { 
        this.m_OriginatorId = val;
        m_dirty = true;
    }

    
    /**
     * Gets the value of the column m_MessageNumber in an instance.
     */
    public int getMessageNumber() { return m_MessageNumber; }

    /**
     * Sets the value for the column m_MessageNumber in the instance.
     */
    public void setMessageNumber(int val) { 
        this.m_MessageNumber = val;
        m_dirty = true;
    }

    
    /**
     * Gets the value of the column m_OriginatorLocale in an instance.
     */
    public String getOriginatorLocale() { return m_OriginatorLocale; }

    /**
     * Sets the value for the column m_OriginatorLocale in the instance.
     */
    public void setOriginatorLocale(String val) { 
        this.m_OriginatorLocale = val;
        m_dirty = true;
    }

    

    /**
     * Both flags start false, and m_idFromDB is never set in this class.
     */
    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    /**
     * Appends one ErrorResponse element under the parser's current element, with one child per
     * field in column order. Always returns 0.
     */
    protected int writeXml(XmlParser xml)
    {
        Element rootNode = xml.getElement();
        Element n = xml.appendElement(rootNode, new String("ErrorResponse"));
        xml.appendValue(n, new String("Id"), m_Id);
        xml.appendValue(n, new String("ReturnCode"), m_ReturnCode);
        xml.appendValue(n, new String("OriginatorId"), m_OriginatorId);
        xml.appendValue(n, new String("MessageNumber"), m_MessageNumber);
        xml.appendValue(n, new String("OriginatorLocale"), m_OriginatorLocale);
        return 0;
    }

    /**
     * Reads the children of the given ErrorResponse element into the fields without touching
     * m_dirty.
     */
    protected int readXml(org.jdom.Element rootNode, XmlParser xml)
    {
        Iterator it = null;
        // With a null element nothing is read, and 0 is still returned.
        if (null != rootNode)
        {
            // Children with any other name are printed to standard error and ignored.
            for (it = rootNode.getChildren().listIterator(); it.hasNext(); )
            {
                Element ch = (Element)it.next();
                // ReturnCode, OriginatorId and MessageNumber go through the int converter and Id
                // through the long one. A repeated child keeps its last value, and a missing one
                // leaves its field as it was.
                if (ch.getName().equals("Id"))
                    m_Id = xml.copyNodeValueTolong(ch);
                else if (ch.getName().equals("ReturnCode"))
                    m_ReturnCode = xml.copyNodeValueToint(ch);
                else if (ch.getName().equals("OriginatorId"))
                    m_OriginatorId = xml.copyNodeValueToint(ch);
                else if (ch.getName().equals("MessageNumber"))
                    m_MessageNumber = xml.copyNodeValueToint(ch);
                else if (ch.getName().equals("OriginatorLocale"))
                    m_OriginatorLocale = xml.copyNodeValueToString(ch);
                else
                    java.lang.System.err.println("Unknown node type " + ch.getName());
            }
        }
        return 0;
    }

}
