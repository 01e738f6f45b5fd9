/*
 * Describes one plug-and-play driver entry that belongs to a given Srt record, adding the SrtId
 * column to the device fields it inherits from PnpBase. The constants name the table and all
 * eleven of its columns in schema-qualified form. setSrtId marks the row dirty. writeXml emits all
 * eleven values as named children, inherited ones included, and readXml maps the same names back,
 * choosing a text, boolean or long converter for each column.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class SrtPnpInfo extends PnpBase implements IDbId
{
    /**
     * The column list covers the inherited device fields too, so it must stay in step with PnpBase
     * as well as with this class.
     */
    public static final String m_TableName = "BmrDba.BMR_SrtPnpInfo";
    public static final String c_Id = "BmrDba.BMR_SrtPnpInfo.Id";
    public static final String c_DeviceId = "BmrDba.BMR_SrtPnpInfo.DeviceId";
    public static final String c_DeviceClass = "BmrDba.BMR_SrtPnpInfo.DeviceClass";
    public static final String c_IsHardwareId = "BmrDba.BMR_SrtPnpInfo.IsHardwareId";
    public static final String c_DriverDate = "BmrDba.BMR_SrtPnpInfo.DriverDate";
    public static final String c_DriverVersion = "BmrDba.BMR_SrtPnpInfo.DriverVersion";
    public static final String c_InfFile = "BmrDba.BMR_SrtPnpInfo.InfFile";
    public static final String c_InfSection = "BmrDba.BMR_SrtPnpInfo.InfSection";
    public static final String c_Description = "BmrDba.BMR_SrtPnpInfo.Description";
    public static final String c_ServiceBinary = "BmrDba.BMR_SrtPnpInfo.ServiceBinary";
    public static final String c_SrtId = "BmrDba.BMR_SrtPnpInfo.SrtId";

    
    /*
     *  m_SrtId stores one column value of one record from BMR_SrtPnpInfo
     */
    protected long m_SrtId;
    
    public long getSrtId()
    {
        return( m_SrtId );
    }
    /**
     * This is the only setter declared here; the inherited columns are set through whatever
     * PnpBase offers.
     */
    public void setSrtId( long lId )
    {
        m_SrtId = lId;
        m_dirty = true;
    }

    /**
     * Declared in this class, so setSrtId raises this m_dirty; readXml does not touch it.
     */
    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    protected int writeXml( XmlParser xp )
    {
        // Adds an SrtPnpInfo element under the parser's current element and always returns 0.
        Element instance = xp.appendElement( xp.getElement(), new String( "SrtPnpInfo" ) );  
        // m_Id through m_ServiceBinary are not declared in this class, so they come from PnpBase;
        // only SrtId is added here.
        xp.appendValue( instance, new String( "Id" ), m_Id);
        xp.appendValue( instance, new String( "DeviceId" ), m_DeviceId);
        xp.appendValue( instance, new String( "DeviceClass" ), m_DeviceClass);
        xp.appendValue( instance, new String( "IsHardwareId" ), m_IsHardwareId);
        xp.appendValue( instance, new String( "DriverDate" ), m_DriverDate);
        xp.appendValue( instance, new String( "DriverVersion" ), m_DriverVersion);
        xp.appendValue( instance, new String( "InfFile" ), m_InfFile);
        xp.appendValue( instance, new String( "InfSection" ), m_InfSection);
        xp.appendValue( instance, new String( "Description" ), m_Description);
        xp.appendValue( instance, new String( "ServiceBinary" ), m_ServiceBinary);
        xp.appendValue( instance, new String( "SrtId" ), m_SrtId);
           return(0) ;
    }
    /**
     * Each name selects a converter matching the field's type: IsHardwareId uses the boolean one,
     * DriverDate and DriverVersion the long one, and the remaining text fields the String one. A
     * column with no child keeps its earlier value, and a repeated child overwrites it.
     */
    protected int readXml( Element instance, XmlParser xp)
    {
        Element el = null;
        Iterator it = null;
        
        // A null instance changes nothing and still returns 0.
        if( null != instance )
        {
            it = instance.getChildren().listIterator();
            while( it.hasNext() )
            {
                el = (Element)it.next();
                
                if( el.getName().equals("Id") )
                    m_Id = xp.copyNodeValueTolong( el );
                else if( el.getName().equals("DeviceId") )
                    m_DeviceId = xp.copyNodeValueToString( el );
                else if( el.getName().equals("DeviceClass") )
                    m_DeviceClass = xp.copyNodeValueToString( el );
                else if( el.getName().equals("IsHardwareId") )
                    m_IsHardwareId = xp.copyNodeValueToboolean( el );
                else if( el.getName().equals("DriverDate") )
                    m_DriverDate = xp.copyNodeValueTolong( el );
                else if( el.getName().equals("DriverVersion") )
                    m_DriverVersion = xp.copyNodeValueTolong( el );
                else if( el.getName().equals("InfFile") )
                    m_InfFile = xp.copyNodeValueToString( el );
                else if( el.getName().equals("InfSection") )
                    m_InfSection = xp.copyNodeValueToString( el );
                else if( el.getName().equals("Description") )
                    m_Description = xp.copyNodeValueToString( el );
                else if( el.getName().equals("ServiceBinary") )
                    m_ServiceBinary = xp.copyNodeValueToString( el );
                else if( el.getName().equals("SrtId") )
                    m_SrtId = xp.copyNodeValueTolong( el );
                else
                {
                    // Unrecognised children are reported on standard error and skipped instead of
                    // failing the read.
                    java.lang.System.err.println( "Unknown node type " + el.getName() );
                    continue;
                }
                
            }
        }
        return(0);
    }
}
