/*
 * Holds one subdisk row: its own id, the id it was mapped from, a name, a length and an offset, an
 * encapsulation flag and an int column index. Constants name the table and each column in
 * schema-qualified form. Every setter raises m_dirty, while readXml fills fields from XML without
 * changing that flag. writeXml and readXml share the seven element names, so a written SubDisk
 * element reads back into the same values in any child order. toString yields the name alone.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class SubDisk implements IDbId
{
    /**
     * Prefix shared by every c_ constant below, which each append one column name.
     */
    public static final String m_TableName = "BmrDba.BMR_SubDisk";
    public static final String c_Id = "BmrDba.BMR_SubDisk.Id";
    public static final String c_MappedFromId = "BmrDba.BMR_SubDisk.MappedFromId";
    public static final String c_Name = "BmrDba.BMR_SubDisk.Name";
    public static final String c_Length = "BmrDba.BMR_SubDisk.Length";
    public static final String c_Offset = "BmrDba.BMR_SubDisk.Offset";
    public static final String c_Encapsulated = "BmrDba.BMR_SubDisk.Encapsulated";
    public static final String c_ColumnIndex = "BmrDba.BMR_SubDisk.ColumnIndex";

    
    /*
     *  m_Id stores one column value of one record from BMR_SubDisk
     */
    protected long m_Id;
    
    public long getId()
    {
        return( m_Id );
    }
    public void setId( long lId )
    {
        m_Id = lId;
        m_dirty = true;
    }

    /*
     *  m_MappedFromId stores one column value of one record from BMR_SubDisk
     */
    protected long m_MappedFromId;
    
    public long getMappedFromId()
    {
        return( m_MappedFromId );
    }
    public void setMappedFromId( long lId )
    {
        m_MappedFromId = lId;
        m_dirty = true;
    }

    /*
     *  m_Name stores one column value of one record from BMR_SubDisk
     */
    protected String m_Name;
    
    /**
     * Returns null until a name has been set or read, because m_Name has no initial value.
     */
    public String getName()
    {
        return( m_Name );
    }

    /**
     * Displays the subdisk by name only, so two subdisks with the same name print the same, and a
     * subdisk with no name gives null rather than text.
     */
    public String toString()
    {
            return ( m_Name);
    }
    /**
     * Accepts null, which writeXml will later pass through to appendValue unchanged.
     */
    public void setName( String lId )
    {
        m_Name = lId;
        m_dirty = true;
    }

    /*
     *  m_Length stores one column value of one record from BMR_SubDisk
     */
    protected long m_Length;
    
    public long getLength()
    {
        return( m_Length );
    }
    public void setLength( long lId )
    {
        m_Length = lId;
        m_dirty = true;
    }

    /*
     *  m_Offset stores one column value of one record from BMR_SubDisk
     */
    protected long m_Offset;
    
    public long getOffset()
    {
        return( m_Offset );
    }
    public void setOffset( long lId )
    {
        m_Offset = lId;
        m_dirty = true;
    }

    /*
     *  m_Encapsulated stores one column value of one record from BMR_SubDisk
     */
    protected boolean m_Encapsulated;
    
    public boolean getEncapsulated()
    {
        return( m_Encapsulated );
    }
    public void setEncapsulated( boolean lId )
    {
        m_Encapsulated = lId;
        m_dirty = true;
    }

    /*
     *  m_ColumnIndex stores one column value of one record from BMR_SubDisk
     */
    protected int m_ColumnIndex;
    
    public int getColumnIndex()
    {
        return( m_ColumnIndex );
    }
    /**
     * The only int column; readXml reads it with the int converter, unlike the long converter used
     * for the id, length and offset columns.
     */
    public void setColumnIndex( int lId )
    {
        m_ColumnIndex = lId;
        m_dirty = true;
    }

    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    /**
     * Adds a SubDisk child under the parser's current element with seven values in a fixed order;
     * it always returns 0.
     */
    protected int writeXml( XmlParser xp )
    {
        Element instance = xp.appendElement( xp.getElement(), new String( "SubDisk" ) );  
        xp.appendValue( instance, new String( "Id" ), m_Id);
        xp.appendValue( instance, new String( "MappedFromId" ), m_MappedFromId);
        xp.appendValue( instance, new String( "Name" ), m_Name);
        xp.appendValue( instance, new String( "Length" ), m_Length);
        xp.appendValue( instance, new String( "Offset" ), m_Offset);
        xp.appendValue( instance, new String( "Encapsulated" ), m_Encapsulated);
        xp.appendValue( instance, new String( "ColumnIndex" ), m_ColumnIndex);
           return(0) ;
    }
    /**
     * Matches children by name, and the order of the children does not matter. A repeated child
     * overwrites the earlier value; a missing one leaves the field as it was, which is 0, false or
     * null on a fresh object.
     */
    protected int readXml( Element instance, XmlParser xp)
    {
        Element el = null;
        Iterator it = null;
        
        // With a null instance, no field changes and the method still returns 0.
        if( null != instance )
        {
            it = instance.getChildren().listIterator();
            while( it.hasNext() )
            {
                el = (Element)it.next();
                
                if( el.getName().equals("Id") )
                    m_Id = xp.copyNodeValueTolong( el );
                else if( el.getName().equals("MappedFromId") )
                    m_MappedFromId = xp.copyNodeValueTolong( el );
                else if( el.getName().equals("Name") )
                    m_Name = xp.copyNodeValueToString( el );
                else if( el.getName().equals("Length") )
                    m_Length = xp.copyNodeValueTolong( el );
                else if( el.getName().equals("Offset") )
                    m_Offset = xp.copyNodeValueTolong( el );
                else if( el.getName().equals("Encapsulated") )
                    m_Encapsulated = xp.copyNodeValueToboolean( el );
                else if( el.getName().equals("ColumnIndex") )
                    m_ColumnIndex = xp.copyNodeValueToint( el );
                else
                {
                    // An unknown child name is printed to standard error and the loop moves on to
                    // the next child.
                    java.lang.System.err.println( "Unknown node type " + el.getName() );
                    continue;
                }
                
            }
        }
        return(0);
    }
}
