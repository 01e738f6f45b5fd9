/*
 * Holds one support row: an id plus four version strings for the Srt, the configuration, the boot
 * server and the database. Constants name the table and each column in schema-qualified form.
 * Setters store a value and raise m_dirty; readXml assigns fields without touching that flag.
 * writeXml and readXml use the same five element names, so the values written by one can be read
 * back by the other, whatever the child order.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class Support implements IDbId
{
    /**
     * Each c_ constant below is this string followed by a dot and one column name.
     */
    public static final String m_TableName = "BmrDba.BMR_Support";
    public static final String c_Id = "BmrDba.BMR_Support.Id";
    public static final String c_SrtBmrVersion = "BmrDba.BMR_Support.SrtBmrVersion";
    public static final String c_ConfigBmrVersion = "BmrDba.BMR_Support.ConfigBmrVersion";
    public static final String c_BootServerBmrVersion = "BmrDba.BMR_Support.BootServerBmrVersion";
    public static final String c_DatabaseBmrVersion = "BmrDba.BMR_Support.DatabaseBmrVersion";

    
    /*
     *  m_Id stores one column value of one record from BMR_Support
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
     *  m_SrtBmrVersion stores one column value of one record from BMR_Support
     */
    protected String m_SrtBmrVersion;
    
    /**
     * Null until set or read from XML, since the string fields have no initial value.
     */
    public String getSrtBmrVersion()
    {
        return( m_SrtBmrVersion );
    }
    /**
     * A setter stores the reference as given, null included, and counts as a change even when the
     * value is the same.
     */
    public void setSrtBmrVersion( String lId )
    {
        m_SrtBmrVersion = lId;
        m_dirty = true;
    }

    /*
     *  m_ConfigBmrVersion stores one column value of one record from BMR_Support
     */
    protected String m_ConfigBmrVersion;
    
    public String getConfigBmrVersion()
    {
        return( m_ConfigBmrVersion );
    }
    public void setConfigBmrVersion( String lId )
    {
        m_ConfigBmrVersion = lId;
        m_dirty = true;
    }

    /*
     *  m_BootServerBmrVersion stores one column value of one record from BMR_Support
     */
    protected String m_BootServerBmrVersion;
    
    public String getBootServerBmrVersion()
    {
        return( m_BootServerBmrVersion );
    }
    public void setBootServerBmrVersion( String lId )
    {
        m_BootServerBmrVersion = lId;
        m_dirty = true;
    }

    /*
     *  m_DatabaseBmrVersion stores one column value of one record from BMR_Support
     */
    protected String m_DatabaseBmrVersion;
    
    public String getDatabaseBmrVersion()
    {
        return( m_DatabaseBmrVersion );
    }
    public void setDatabaseBmrVersion( String lId )
    {
        m_DatabaseBmrVersion = lId;
        m_dirty = true;
    }

    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    /**
     * Adds a Support element under the parser's current element and passes each version string to
     * appendValue as it is, null or not; the method always returns 0.
     */
    protected int writeXml( XmlParser xp )
    {
        Element instance = xp.appendElement( xp.getElement(), new String( "Support" ) );  
        xp.appendValue( instance, new String( "Id" ), m_Id);
        xp.appendValue( instance, new String( "SrtBmrVersion" ), m_SrtBmrVersion);
        xp.appendValue( instance, new String( "ConfigBmrVersion" ), m_ConfigBmrVersion);
        xp.appendValue( instance, new String( "BootServerBmrVersion" ), m_BootServerBmrVersion);
        xp.appendValue( instance, new String( "DatabaseBmrVersion" ), m_DatabaseBmrVersion);
           return(0) ;
    }
    /**
     * All four version columns are read as text through the String converter, and only Id is read
     * as a long.
     */
    protected int readXml( Element instance, XmlParser xp)
    {
        Element el = null;
        Iterator it = null;
        
        // A null instance leaves the object unchanged and still returns 0.
        if( null != instance )
        {
            it = instance.getChildren().listIterator();
            while( it.hasNext() )
            {
                el = (Element)it.next();
                
                // When a name repeats, the later child replaces the earlier value; a version with
                // no child keeps what it held before.
                if( el.getName().equals("Id") )
                    m_Id = xp.copyNodeValueTolong( el );
                else if( el.getName().equals("SrtBmrVersion") )
                    m_SrtBmrVersion = xp.copyNodeValueToString( el );
                else if( el.getName().equals("ConfigBmrVersion") )
                    m_ConfigBmrVersion = xp.copyNodeValueToString( el );
                else if( el.getName().equals("BootServerBmrVersion") )
                    m_BootServerBmrVersion = xp.copyNodeValueToString( el );
                else if( el.getName().equals("DatabaseBmrVersion") )
                    m_DatabaseBmrVersion = xp.copyNodeValueToString( el );
                else
                {
                    // Unknown children are reported on standard error and ignored, so the
                    // remaining children are still read.
                    java.lang.System.err.println( "Unknown node type " + el.getName() );
                    continue;
                }
                
            }
        }
        return(0);
    }
}
