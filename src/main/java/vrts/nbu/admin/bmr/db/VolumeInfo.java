/*
 * Keeps one row of the BMR_VolumeInfo table in memory and converts it to and from XML through
 * XmlParser. Each column has a qualified name constant, a field and an accessor pair whose setter
 * also sets m_dirty. writeXml emits a "VolumeInfo" element with one child per field, and readXml
 * reads such an element back by child name. Every field is written and read as a plain value, with
 * no code-to-text mapping.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class VolumeInfo implements IDbId {
    //table mnemonic
    public static final String m_TableName = "BmrDba.BMR_VolumeInfo";
    
    /**
     * Each constant is the table name, a dot and the column name, for example
     * "BmrDba.BMR_VolumeInfo.ConfigId" for c_ConfigId.
     */
    public static final String c_Id = m_TableName+'.'+"Id";
    public static final String c_VxvmVersion = m_TableName+'.'+"VxvmVersion";
    public static final String c_VxvmHostId = m_TableName+'.'+"VxvmHostId";
    public static final String c_VxfsVersion = m_TableName+'.'+"VxfsVersion";
    public static final String c_Managers = m_TableName+'.'+"Managers";
    public static final String c_ConfigId = m_TableName+'.'+"ConfigId";
    
    protected long m_Id;
    protected String m_VxvmVersion;
    protected String m_VxvmHostId;
    protected String m_VxfsVersion;
    /**
     * m_Managers is a long and goes to and from XML as a plain number, like the ids.
     */
    protected long m_Managers;
    protected long m_ConfigId;
    
    public long getId(){return m_Id;}
    /**
     * Each setter assigns and then sets m_dirty; readXml bypasses the setters and leaves the flag
     * alone.
     */
    public void setId(long Id){m_Id = Id; m_dirty=true;}
    
    public String getVxvmVersion(){return m_VxvmVersion;}
    public void setVxvmVersion(String VxvmVersion){m_VxvmVersion = VxvmVersion; m_dirty=true;}
    
    public String getVxvmHostId(){return m_VxvmHostId;}
    public void setVxvmHostId(String VxvmHostId){m_VxvmHostId = VxvmHostId; m_dirty=true;}
    
    public String getVxfsVersion(){return m_VxfsVersion;}
    public void setVxfsVersion(String VxfsVersion){m_VxfsVersion = VxfsVersion; m_dirty=true;}
    
    public long getManagers(){return m_Managers;}
    public void setManagers(long Managers){m_Managers = Managers; m_dirty=true;}
    
    public long getConfigId(){return m_ConfigId;}
    public void setConfigId(long ConfigId){m_ConfigId = ConfigId; m_dirty=true;}
    
    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;
       
    /**
     * This method writes class members to the given parser.
     *
     * @param parser The parser to write class members to.
     *
     * @return 0 upon no errors.
     */
    protected int writeXml( XmlParser parser )
    {
            // The element is attached under the parser's current element, and the six fields
            // become its children in field order.
            Element e = parser.appendElement( parser.getElement(),
                new String("VolumeInfo") );
            parser.appendValue( e, new String("Id"), m_Id );
            parser.appendValue( e, new String("VxvmVersion"), m_VxvmVersion );
            parser.appendValue( e, new String("VxvmHostId"), m_VxvmHostId );
            parser.appendValue( e, new String("VxfsVersion"), m_VxfsVersion );
            parser.appendValue( e, new String("Managers"), m_Managers );
            parser.appendValue( e, new String("ConfigId"), m_ConfigId );
            return 0;
    }
    
    
    /**
     * This method retrieves this object's class members from the XML
     * Element provided by the parser.
     *
     * @param e The parent of the elements from which to retrieve members.
     * @param parser The parser used to convert the children's values.
     *
     * @return 0 upon no errors.
     */
    protected int readXml( Element e, XmlParser parser )
    {
        Element node = null;
        
        // A null element returns 0 with nothing changed, indistinguishable from a successful read.
        if ( null == e )
            return 0;
        
        // Only direct children are read; a repeated name overwrites the earlier value, and fields
        // with no matching child keep their previous values.
        Iterator i = e.getChildren().listIterator(); 
        while ( i.hasNext() )
        {
            node = (Element)i.next();
            
            // Names must match exactly, case included; anything else is printed to standard error
            // and skipped.
            if ( node.getName().equals("Id") )
                m_Id = parser.copyNodeValueTolong(node);
            else if ( node.getName().equals("VxvmVersion") )
                m_VxvmVersion = parser.copyNodeValueToString( node);
            else if ( node.getName().equals("VxvmHostId") )
                m_VxvmHostId = parser.copyNodeValueToString( node);
            else if ( node.getName().equals("VxfsVersion") )
                m_VxfsVersion = parser.copyNodeValueToString( node);
            else if ( node.getName().equals("Managers") )
                m_Managers = parser.copyNodeValueTolong(node);
            else if ( node.getName().equals("ConfigId") )
                m_ConfigId = parser.copyNodeValueTolong(node);
            else java.lang.System.err.println("Unknown node type "+node.getName());
        }
        
        // The result is always 0.
        return 0;
    }
}
