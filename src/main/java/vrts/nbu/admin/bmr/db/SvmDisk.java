/*
 * Holds one row that assigns a Solaris disk to an SVM disk set, as three long columns. Constants
 * name the table and each column in schema-qualified form. Setters raise m_dirty to mark an
 * in-memory change; readXml fills fields without touching it. writeXml and readXml share the three
 * element names, so a written SvmDisk element reads back to the same ids.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class SvmDisk implements IDbId
{
    public static final String m_TableName = "BmrDba.BMR_SvmDisk";
    public static final String c_Id = "BmrDba.BMR_SvmDisk.Id";
    public static final String c_SolarisDiskId = "BmrDba.BMR_SvmDisk.SolarisDiskId";
    public static final String c_SvmDiskSetId = "BmrDba.BMR_SvmDisk.SvmDiskSetId";

    
    /*
     *  m_Id stores one column value of one record from BMR_SvmDisk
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
     *  m_SolarisDiskId stores one column value of one record from BMR_SvmDisk
     */
    protected long m_SolarisDiskId;
    
    public long getSolarisDiskId()
    {
        return( m_SolarisDiskId );
    }
    public void setSolarisDiskId( long lId )
    {
        m_SolarisDiskId = lId;
        m_dirty = true;
    }

    /*
     *  m_SvmDiskSetId stores one column value of one record from BMR_SvmDisk
     */
    protected long m_SvmDiskSetId;
    
    public long getSvmDiskSetId()
    {
        return( m_SvmDiskSetId );
    }
    /**
     * Like every setter here, this marks the row dirty even if the id is unchanged.
     */
    public void setSvmDiskSetId( long lId )
    {
        m_SvmDiskSetId = lId;
        m_dirty = true;
    }

    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    /**
     * Adds an SvmDisk child under the parser's current element with three values in a fixed order,
     * and always returns 0.
     */
    protected int writeXml( XmlParser xp )
    {
        Element instance = xp.appendElement( xp.getElement(), new String( "SvmDisk" ) );  
        xp.appendValue( instance, new String( "Id" ), m_Id);
        xp.appendValue( instance, new String( "SolarisDiskId" ), m_SolarisDiskId);
        xp.appendValue( instance, new String( "SvmDiskSetId" ), m_SvmDiskSetId);
           return(0) ;
    }
    /**
     * A null instance changes nothing. A repeated child overwrites the earlier value, and an
     * absent one keeps the prior value, which is 0 on a new object.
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
                else if( el.getName().equals("SolarisDiskId") )
                    m_SolarisDiskId = xp.copyNodeValueTolong( el );
                else if( el.getName().equals("SvmDiskSetId") )
                    m_SvmDiskSetId = xp.copyNodeValueTolong( el );
                else
                {
                    // Unknown children are reported on standard error and skipped.
                    java.lang.System.err.println( "Unknown node type " + el.getName() );
                    continue;
                }
                
            }
        }
        return(0);
    }
}
