/*
 * Holds one row that links a Solaris zone file system record to a VxVM volume record, as three
 * long columns. The string constants give the table and each column in schema-qualified form.
 * Setters store a value and raise m_dirty, so a caller can tell the row changed in memory; readXml
 * assigns fields directly and leaves m_dirty as it was. writeXml and readXml use the same three
 * element names, so an element written by one can be read back by the other, whatever the child
 * order.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class SolarisZoneFileSystemToVxvmVolume implements IDbId
{
    /**
     * Qualified as schema.table; each c_ constant below adds one column name to this same prefix.
     */
    public static final String m_TableName = "BmrDba.BMR_SolarisZoneFileSystemToVxvmVolume";
    public static final String c_Id = "BmrDba.BMR_SolarisZoneFileSystemToVxvmVolume.Id";
    public static final String c_SolarisZoneFileSystemId = "BmrDba.BMR_SolarisZoneFileSystemToVxvmVolume.SolarisZoneFileSystemId";
    public static final String c_VxvmVolumeId = "BmrDba.BMR_SolarisZoneFileSystemToVxvmVolume.VxvmVolumeId";

    
    /*
     *  m_Id stores one column value of one record from BMR_SolarisZoneFileSystemToVxvmVolume
     */
    protected long m_Id;
    
    public long getId()
    {
        return( m_Id );
    }
    public void setId( long lId )
    {
        m_Id = lId;
        // Any setter call counts as a change, even one that stores the value already held.
        m_dirty = true;
    }

    /*
     *  m_SolarisZoneFileSystemId stores one column value of one record from BMR_SolarisZoneFileSystemToVxvmVolume
     */
    protected long m_SolarisZoneFileSystemId;
    
    public long getSolarisZoneFileSystemId()
    {
        return( m_SolarisZoneFileSystemId );
    }
    public void setSolarisZoneFileSystemId( long lId )
    {
        m_SolarisZoneFileSystemId = lId;
        m_dirty = true;
    }

    /*
     *  m_VxvmVolumeId stores one column value of one record from BMR_SolarisZoneFileSystemToVxvmVolume
     */
    protected long m_VxvmVolumeId;
    
    public long getVxvmVolumeId()
    {
        return( m_VxvmVolumeId );
    }
    public void setVxvmVolumeId( long lId )
    {
        m_VxvmVolumeId = lId;
        m_dirty = true;
    }

    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    /**
     * Appends a SolarisZoneFileSystemToVxvmVolume element under the parser's current element, with
     * one child per column in a fixed order, and always returns 0.
     */
    protected int writeXml( XmlParser xp )
    {
        Element instance = xp.appendElement( xp.getElement(), new String( "SolarisZoneFileSystemToVxvmVolume" ) );  
        xp.appendValue( instance, new String( "Id" ), m_Id);
        xp.appendValue( instance, new String( "SolarisZoneFileSystemId" ), m_SolarisZoneFileSystemId);
        xp.appendValue( instance, new String( "VxvmVolumeId" ), m_VxvmVolumeId);
           return(0) ;
    }
    /**
     * Matches children by name. A column with no child keeps its prior value, which is 0 on a new
     * object. A repeated child overwrites the earlier one: two Id children holding 4 and then 9
     * leave m_Id at 9.
     */
    protected int readXml( Element instance, XmlParser xp)
    {
        Element el = null;
        Iterator it = null;
        
        if( null != instance )
        {
            it = instance.getChildren().listIterator();
            while( it.hasNext() )
            {
                el = (Element)it.next();
                
                if( el.getName().equals("Id") )
                    m_Id = xp.copyNodeValueTolong( el );
                else if( el.getName().equals("SolarisZoneFileSystemId") )
                    m_SolarisZoneFileSystemId = xp.copyNodeValueTolong( el );
                else if( el.getName().equals("VxvmVolumeId") )
                    m_VxvmVolumeId = xp.copyNodeValueTolong( el );
                else
                {
                    // An unrecognised child is reported on standard error and skipped, and the
                    // return value stays 0.
                    java.lang.System.err.println( "Unknown node type " + el.getName() );
                    continue;
                }
                
            }
        }
        return(0);
    }
}
