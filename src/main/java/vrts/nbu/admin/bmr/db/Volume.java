/*
 * Keeps one row of the BMR_Volume table in memory and converts it to and from XML through
 * XmlParser. Each column has a table-qualified name constant, a field and a getter and setter that
 * also sets m_dirty. writeXml appends a "Volume" element with one child per field, and readXml
 * reads such an element back by matching child names. Layout and Dump are int codes written as
 * text through VOLUME_LAYOUT and DUMP_TYPE respectively, and read back with the same two helpers.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * Numeric fields start at 0, m_Name at null and the two flags at false; readXml keeps these for
 * any child it does not find.
 */
public class Volume implements IDbId {
    //table mnemonic
    public static final String m_TableName = "BmrDba.BMR_Volume";
    
    /**
     * Each constant joins the table name and the column name with a dot, so c_Name is
     * "BmrDba.BMR_Volume.Name".
     */
    public static final String c_Id = m_TableName+'.'+"Id";
    public static final String c_MappedFromId = m_TableName+'.'+"MappedFromId";
    public static final String c_Name = m_TableName+'.'+"Name";
    public static final String c_Length = m_TableName+'.'+"Length";
    public static final String c_Layout = m_TableName+'.'+"Layout";
    public static final String c_Columns = m_TableName+'.'+"Columns";
    public static final String c_StripeWidth = m_TableName+'.'+"StripeWidth";
    public static final String c_Copies = m_TableName+'.'+"Copies";
    public static final String c_System = m_TableName+'.'+"System";
    public static final String c_Swap = m_TableName+'.'+"Swap";
    public static final String c_Dump = m_TableName+'.'+"Dump";
    public static final String c_EsmId = m_TableName+'.'+"EsmId";
    public static final String c_VolumeSetId = m_TableName+'.'+"VolumeSetId";
    
    protected long m_Id;
    protected long m_MappedFromId;
    protected String m_Name;
    protected long m_Length;
    /**
     * m_Layout and m_Dump hold int codes; only their text forms appear in the XML.
     */
    protected int m_Layout;
    protected int m_Columns;
    protected int m_StripeWidth;
    protected int m_Copies;
    protected boolean m_System;
    protected boolean m_Swap;
    protected int m_Dump;
    protected long m_EsmId;
    protected long m_VolumeSetId;
    
    public long getId(){return m_Id;}
    /**
     * Every setter assigns the value and sets m_dirty, whether or not the value changed.
     */
    public void setId(long Id){m_Id = Id; m_dirty=true;}
    
    public long getMappedFromId(){return m_MappedFromId;}
    public void setMappedFromId(long MappedFromId){m_MappedFromId = MappedFromId; m_dirty=true;}
    
    public String getName(){return m_Name;}
    /**
     * Returns the volume's name as its display text, which is null for a Volume whose name was
     * never set or read.
     */
    public String toString(){return m_Name;}
    public void setName(String Name){m_Name = Name; m_dirty=true;}
    
    public long getLength(){return m_Length;}
    public void setLength(long Length){m_Length = Length; m_dirty=true;}
    
    public int getLayout(){return m_Layout;}
    public void setLayout(int Layout){m_Layout = Layout; m_dirty=true;}
    
    public int getColumns(){return m_Columns;}
    public void setColumns(int Columns){m_Columns = Columns; m_dirty=true;}
    
    public int getStripeWidth(){return m_StripeWidth;}
    public void setStripeWidth(int StripeWidth){m_StripeWidth = StripeWidth; m_dirty=true;}
    
    public int getCopies(){return m_Copies;}
    public void setCopies(int Copies){m_Copies = Copies; m_dirty=true;}
    
    public boolean getSystem(){return m_System;}
    public void setSystem(boolean System){m_System = System; m_dirty=true;}
    
    public boolean getSwap(){return m_Swap;}
    public void setSwap(boolean Swap){m_Swap = Swap; m_dirty=true;}
    
    public int getDump(){return m_Dump;}
    public void setDump(int Dump){m_Dump = Dump; m_dirty=true;}
    
    public long getEsmId(){return m_EsmId;}
    public void setEsmId(long EsmId){m_EsmId = EsmId; m_dirty=true;}
    
    public long getVolumeSetId(){return m_VolumeSetId;}
    public void setVolumeSetId(long VolumeSetId){m_VolumeSetId = VolumeSetId; m_dirty=true;}
    
    protected boolean m_idFromDB = false;
    /**
     * Set by the setters only; readXml writes the fields directly, so a freshly read Volume keeps
     * its prior m_dirty value.
     */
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
            // The "Volume" element is appended under the parser's current element, and every field
            // becomes a child of it.
            Element e = parser.appendElement( parser.getElement(),
                new String("Volume") );
            parser.appendValue( e, new String("Id"), m_Id );
            parser.appendValue( e, new String("MappedFromId"), m_MappedFromId );
            parser.appendValue( e, new String("Name"), m_Name );
            parser.appendValue( e, new String("Length"), m_Length );
            // Layout goes out as the string that VOLUME_LAYOUT.getStringVal returns for the int
            // code; readXml maps it back with VOLUME_LAYOUT.getIntVal.
            parser.appendValue( e, new String("Layout"),
                VOLUME_LAYOUT.getStringVal( m_Layout ) );
            parser.appendValue( e, new String("Columns"), m_Columns );
            parser.appendValue( e, new String("StripeWidth"), m_StripeWidth );
            parser.appendValue( e, new String("Copies"), m_Copies );
            parser.appendValue( e, new String("System"), m_System );
            parser.appendValue( e, new String("Swap"), m_Swap );
            // Dump is likewise written as text via DUMP_TYPE, paired with DUMP_TYPE.getIntVal on
            // read.
            parser.appendValue( e, new String("Dump"),
                DUMP_TYPE.getStringVal( m_Dump ) );
            parser.appendValue( e, new String("EsmId"), m_EsmId );
            parser.appendValue( e, new String("VolumeSetId"), m_VolumeSetId );
            // No error path exists, so 0 is always returned.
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
        Object str;
        
        // A null element yields 0 and leaves every field untouched, the same result as a
        // successful read.
        if ( null == e )
            return 0;
        
        // Children are visited in document order; a repeated name overwrites the value taken from
        // its earlier occurrence.
        Iterator i = e.getChildren().listIterator(); 
        while ( i.hasNext() )
        {
            node = (Element)i.next();
            
            // Each child name is compared exactly and case-sensitively; an unmatched name is
            // printed to standard error and skipped rather than failing the read.
            if ( node.getName().equals("Id") )
                m_Id = parser.copyNodeValueTolong(node);
            else if ( node.getName().equals("MappedFromId") )
                m_MappedFromId = parser.copyNodeValueTolong(node);
            else if ( node.getName().equals("Name") )
                m_Name = parser.copyNodeValueToString( node);
            else if ( node.getName().equals("Length") )
                m_Length = parser.copyNodeValueTolong(node);
            else if ( node.getName().equals("Layout") ){
                // Layout text is read into str, then cast to String and mapped to its int code by
                // VOLUME_LAYOUT.getIntVal.
                str = parser.copyNodeValueToString( node);
                m_Layout = VOLUME_LAYOUT.getIntVal( (String)str );
            }
            else if ( node.getName().equals("Columns") )
                m_Columns = parser.copyNodeValueToint(node);
            else if ( node.getName().equals("StripeWidth") )
                m_StripeWidth = parser.copyNodeValueToint(node);
            else if ( node.getName().equals("Copies") )
                m_Copies = parser.copyNodeValueToint(node);
            else if ( node.getName().equals("System") )
                m_System = parser.copyNodeValueToboolean(node);
            else if ( node.getName().equals("Swap") )
                m_Swap = parser.copyNodeValueToboolean(node);
            else if ( node.getName().equals("Dump") ){
                // Dump follows the same text-to-code path, through DUMP_TYPE.getIntVal.
                str = parser.copyNodeValueToString( node);
                m_Dump = DUMP_TYPE.getIntVal( (String)str );
            }
            else if ( node.getName().equals("EsmId") )
                m_EsmId = parser.copyNodeValueTolong(node);
            else if ( node.getName().equals("VolumeSetId") )
                m_VolumeSetId = parser.copyNodeValueTolong(node);
            else java.lang.System.err.println("Unknown node type "+node.getName());
        }
        
        // Always 0; fields with no matching child keep their earlier values.
        return 0;
    }
}
