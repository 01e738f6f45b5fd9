/*
 * Holds one row that ties a Solaris zone to a network interface and an IP address, with all four
 * columns held as long values. Constants name the table and its columns in schema-qualified form.
 * Each setter raises m_dirty to mark an in-memory change; readXml fills fields without touching
 * that flag. writeXml emits four named children in a fixed order, and readXml accepts those same
 * names in any order, so the element written by one can be read back by the other.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class SolarisZoneNetwork implements IDbId
{
    public static final String m_TableName = "BmrDba.BMR_SolarisZoneNetwork";
    public static final String c_Id = "BmrDba.BMR_SolarisZoneNetwork.Id";
    public static final String c_IpAddress = "BmrDba.BMR_SolarisZoneNetwork.IpAddress";
    public static final String c_SolarisZoneId = "BmrDba.BMR_SolarisZoneNetwork.SolarisZoneId";
    public static final String c_NetworkInterfaceId = "BmrDba.BMR_SolarisZoneNetwork.NetworkInterfaceId";

    
    /*
     *  m_Id stores one column value of one record from BMR_SolarisZoneNetwork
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
     *  m_IpAddress stores one column value of one record from BMR_SolarisZoneNetwork
     */
    protected long m_IpAddress;
    
    public long getIpAddress()
    {
        return( m_IpAddress );
    }
    /**
     * The address is a long rather than text, so it goes through the long converter when read from
     * XML and is passed as a long when written.
     */
    public void setIpAddress( long lId )
    {
        m_IpAddress = lId;
        m_dirty = true;
    }

    /*
     *  m_SolarisZoneId stores one column value of one record from BMR_SolarisZoneNetwork
     */
    protected long m_SolarisZoneId;
    
    public long getSolarisZoneId()
    {
        return( m_SolarisZoneId );
    }
    public void setSolarisZoneId( long lId )
    {
        m_SolarisZoneId = lId;
        m_dirty = true;
    }

    /*
     *  m_NetworkInterfaceId stores one column value of one record from BMR_SolarisZoneNetwork
     */
    protected long m_NetworkInterfaceId;
    
    public long getNetworkInterfaceId()
    {
        return( m_NetworkInterfaceId );
    }
    public void setNetworkInterfaceId( long lId )
    {
        m_NetworkInterfaceId = lId;
        m_dirty = true;
    }

    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    /**
     * Adds a SolarisZoneNetwork child to the parser's current element, so the caller must have
     * positioned xp first; the method always returns 0.
     */
    protected int writeXml( XmlParser xp )
    {
        Element instance = xp.appendElement( xp.getElement(), new String( "SolarisZoneNetwork" ) );  
        xp.appendValue( instance, new String( "Id" ), m_Id);
        xp.appendValue( instance, new String( "IpAddress" ), m_IpAddress);
        xp.appendValue( instance, new String( "SolarisZoneId" ), m_SolarisZoneId);
        xp.appendValue( instance, new String( "NetworkInterfaceId" ), m_NetworkInterfaceId);
           return(0) ;
    }
    /**
     * Unlike the setters, this leaves m_dirty unchanged, so an object filled from XML still looks
     * unmodified.
     */
    protected int readXml( Element instance, XmlParser xp)
    {
        Element el = null;
        Iterator it = null;
        
        // A null instance leaves every field as it was and still returns 0.
        if( null != instance )
        {
            it = instance.getChildren().listIterator();
            while( it.hasNext() )
            {
                el = (Element)it.next();
                
                // If the same name appears twice, the later child wins; a column with no child
                // keeps its earlier value, or 0 on a fresh object.
                if( el.getName().equals("Id") )
                    m_Id = xp.copyNodeValueTolong( el );
                else if( el.getName().equals("IpAddress") )
                    m_IpAddress = xp.copyNodeValueTolong( el );
                else if( el.getName().equals("SolarisZoneId") )
                    m_SolarisZoneId = xp.copyNodeValueTolong( el );
                else if( el.getName().equals("NetworkInterfaceId") )
                    m_NetworkInterfaceId = xp.copyNodeValueTolong( el );
                else
                {
                    // Unknown children are reported on standard error and ignored, so additional
                    // elements do not stop parsing.
                    java.lang.System.err.println( "Unknown node type " + el.getName() );
                    continue;
                }
                
            }
        }
        return(0);
    }
}
