package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * Fields mirror the c_ columns of table m_TableName, serialized as a "VolumeSet" XML element.
 */
public class VolumeSet implements IDbId {
    //table mnemonic
    public static final String m_TableName = "BmrDba.BMR_VolumeSet";
    
    public static final String c_Id = m_TableName+'.'+"Id";
    public static final String c_Name = m_TableName+'.'+"Name";
    
    protected long m_Id;
    protected String m_Name;
    
    public long getId(){return m_Id;}
    public void setId(long Id){m_Id = Id; m_dirty=true;}
    
    public String getName(){return m_Name;}
    /**
     * Returns the name unchanged, so the result is null until a name is set or read.
     */
    public String toString(){return m_Name;}
    public void setName(String Name){m_Name = Name; m_dirty=true;}
    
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
            // Each call appends one new element. The "Id" and "Name" child names must match
            // readXml.
            Element e = parser.appendElement( parser.getElement(),
                new String("VolumeSet") );
            parser.appendValue( e, new String("Id"), m_Id );
            parser.appendValue( e, new String("Name"), m_Name );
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
        
        if ( null == e )
            return 0;
        
        // A missing child leaves its field unchanged, and a repeated one overwrites the earlier
        // value.
        Iterator i = e.getChildren().listIterator(); 
        while ( i.hasNext() )
        {
            node = (Element)i.next();
            
            if ( node.getName().equals("Id") )
                m_Id = parser.copyNodeValueTolong(node);
            else if ( node.getName().equals("Name") )
                m_Name = parser.copyNodeValueToString( node);
            else java.lang.System.err.println("Unknown node type "+node.getName());
        }
        
        return 0;
    }
}
