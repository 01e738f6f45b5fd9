package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * This class represents BMR_EpFile table in the database. 
 */
public class EpFile extends FileBase implements IDbId {
    /**
     * Table name in the database
     */
    public static final String m_TableName = "BmrDba.BMR_EpFile";
    
    /**
     * Column name for m_Type
     */
    public static final String c_Type = "BmrDba.BMR_EpFile.Type";
    
    /**
     * Column name for m_ClientName
     */
    public static final String c_ClientName = "BmrDba.BMR_EpFile.ClientName";
    
    /**
     * Column name for m_OsType
     */
    public static final String c_OsType = "BmrDba.BMR_EpFile.OsType";
    
    /**
     * Column name for m_Architecture
     */
    public static final String c_Architecture = "BmrDba.BMR_EpFile.Architecture";
    
    /**
     * Column name for m_Id
     */
    public static final String c_Id = "BmrDba.BMR_EpFile.Id";
    
    /**
     * Column name for m_Path
     */
    public static final String c_Path = "BmrDba.BMR_EpFile.Path";
    
    /**
     * Column name for m_FileContentId
     */
    public static final String c_FileContentId = "BmrDba.BMR_EpFile.FileContentId";
    
    /**
     * Column name for m_ModTime
     */
    public static final String c_ModTime = "BmrDba.BMR_EpFile.ModTime";
    
    /**
     * Id, Path and FileContentId come from FileBase. These are the columns this table adds on top
     * of them.
     */
    protected String m_Type;
    protected String m_ClientName;
    protected int m_OsType;
    protected String m_Architecture;
    protected long m_ModTime;
    
    /**
     * Gets the value of the column m_Type in an instance.
     */
    public String getType() { return m_Type; }

    /**
     * Sets the value for the column m_Type in the instance.
     */
    public void setType(String val) { 
        // Every setter marks the record dirty, even when the new value equals the old one.
        this.m_Type = val;
        m_dirty = true;
    }

    
    /**
     * Gets the value of the column m_ClientName in an instance.
     */
    public String getClientName() { return m_ClientName; }

    /**
     * Sets the value for the column m_ClientName in the instance.
     */
    public void setClientName(String val) { 
        this.m_ClientName = val;
        m_dirty = true;
    }

    
    /**
     * Gets the value of the column m_OsType in an instance.
     */
    public int getOsType() { return m_OsType; }

    /**
     * Sets the value for the column m_OsType in the instance.
     */
    public void setOsType(int val) { 
        this.m_OsType = val;
        m_dirty = true;
    }

    
    /**
     * Gets the value of the column m_Architecture in an instance.
     */
    public String getArchitecture() { return m_Architecture; }

    /**
     * Sets the value for the column m_Architecture in the instance.
     */
    public void setArchitecture(String val) { 
        this.m_Architecture = val;
        m_dirty = true;
    }

    
    /**
     * Gets the value of the column m_ModTime in an instance.
     */
    public long getModTime() { return m_ModTime; }

    /**
     * Sets the value for the column m_ModTime in the instance.
     */
    public void setModTime(long val) { 
        this.m_ModTime = val;
        m_dirty = true;
    }

    

    /**
     * Starts false, and nothing in this class sets it.
     */
    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    /**
     * Replaces the FileBase version. The inherited Id, Path and FileContentId are written inside
     * the EpFile element, so no separate FileBase element is emitted.
     */
    @Override
    protected int writeXml(XmlParser xml)
    {
        Element rootNode = xml.getElement();
        Element n = xml.appendElement(rootNode, new String("EpFile"));
        xml.appendValue(n, new String("Type"), m_Type);
        xml.appendValue(n, new String("ClientName"), m_ClientName);
        // OsType is held as an int but written as its OS_TYPE string. readXml turns it back with
        // getIntVal, so both directions must use the same OS_TYPE mapping.
        xml.appendValue(n, new String("OsType"), OS_TYPE.getStringVal(m_OsType));
        xml.appendValue(n, new String("Architecture"), m_Architecture);
        xml.appendValue(n, new String("Id"), m_Id);
        xml.appendValue(n, new String("Path"), m_Path);
        xml.appendValue(n, new String("FileContentId"), m_FileContentId);
        xml.appendValue(n, new String("ModTime"), m_ModTime);
        // Always returns 0; no failure status is ever reported.
        return 0;
    }

    /**
     * Fills the fields from the children of the given record element. Fields are assigned
     * directly, so reading never marks the record dirty.
     */
    @Override
    protected int readXml(org.jdom.Element rootNode, XmlParser xml)
    {
        Iterator it = null;
        // A null element leaves every field as it was and still returns 0.
        if (null != rootNode)
        {
            // Children with unknown names are printed to standard error and skipped, so the read
            // does not fail on them.
            for (it = rootNode.getChildren().listIterator(); it.hasNext(); )
            {
                Element ch = (Element)it.next();
                // A child that appears twice leaves its later value. A missing child leaves its
                // field unchanged.
                if (ch.getName().equals("Type"))
                    m_Type = xml.copyNodeValueToString(ch);
                else if (ch.getName().equals("ClientName"))
                    m_ClientName = xml.copyNodeValueToString(ch);
                else if (ch.getName().equals("OsType"))
                    m_OsType = OS_TYPE.getIntVal(xml.copyNodeValueToString(ch));
                else if (ch.getName().equals("Architecture"))
                    m_Architecture = xml.copyNodeValueToString(ch);
                else if (ch.getName().equals("Id"))
                    m_Id = xml.copyNodeValueTolong(ch);
                else if (ch.getName().equals("Path"))
                    m_Path = xml.copyNodeValueToString(ch);
                else if (ch.getName().equals("FileContentId"))
                    m_FileContentId = xml.copyNodeValueTolong(ch);
                else if (ch.getName().equals("ModTime"))
                    m_ModTime = xml.copyNodeValueTolong(ch);
                else
                    java.lang.System.err.println("Unknown node type " + ch.getName());
            }
        }
        return 0;
    }

}
