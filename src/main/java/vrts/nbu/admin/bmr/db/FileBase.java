package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * This class represents BMR_FileBase table in the database. 
 */
public class FileBase implements IDbId {
    /**
     * Table name in the database
     */
    public static final String m_TableName = "BmrDba.BMR_FileBase";
    
    /**
     * Column name for m_Id
     */
    public static final String c_Id = "BmrDba.BMR_FileBase.Id";
    
    /**
     * Column name for m_Path
     */
    public static final String c_Path = "BmrDba.BMR_FileBase.Path";
    
    /**
     * Column name for m_FileContentId
     */
    public static final String c_FileContentId = "BmrDba.BMR_FileBase.FileContentId";
    
    /**
     * Subclasses such as EpFile reuse these three fields and write them inside their own XML
     * element.
     */
    protected long m_Id;
    protected String m_Path;
    protected long m_FileContentId;
    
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
        // Marks the record dirty on every call, even if the value is the same.
        this.m_Id = val;
        m_dirty = true;
    }

    
    /**
     * Gets the value of the column m_Path in an instance.
     */
    public String getPath() { return m_Path; }

    /**
     * Sets the value for the column m_Path in the instance.
     */
    public void setPath(String val) { 
        this.m_Path = val;
        m_dirty = true;
    }

    
    /**
     * Gets the value of the column m_FileContentId in an instance.
     */
    public long getFileContentId() { return m_FileContentId; }

    /**
     * Sets the value for the column m_FileContentId in the instance.
     */
    public void setFileContentId(long val) { 
        this.m_FileContentId = val;
        m_dirty = true;
    }

    

    /**
     * Both start false, and m_idFromDB is not set in this class.
     */
    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    /**
     * EpFile overrides this method, so a FileBase element is written only for instances whose
     * class does not replace it. Always returns 0.
     */
    protected int writeXml(XmlParser xml)
    {
        Element rootNode = xml.getElement();
        Element n = xml.appendElement(rootNode, new String("FileBase"));
        xml.appendValue(n, new String("Id"), m_Id);
        xml.appendValue(n, new String("Path"), m_Path);
        xml.appendValue(n, new String("FileContentId"), m_FileContentId);
        return 0;
    }

    /**
     * A null element leaves the fields unchanged. Unknown children are logged to standard error,
     * repeated ones keep their last value, and reading does not mark the record dirty.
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
                else if (ch.getName().equals("Path"))
                    m_Path = xml.copyNodeValueToString(ch);
                else if (ch.getName().equals("FileContentId"))
                    m_FileContentId = xml.copyNodeValueTolong(ch);
                else
                    java.lang.System.err.println("Unknown node type " + ch.getName());
            }
        }
        return 0;
    }

}
