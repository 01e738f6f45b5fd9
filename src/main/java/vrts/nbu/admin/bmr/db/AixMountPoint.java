/*
 * Holds one AIX mount point record, adding a logical volume id and a file system id to the
 * MountPoint fields it inherits, and moves the record to and from XML. Setters mark the object
 * dirty, while readXml assigns fields directly and never does. writeXml and readXml use the same
 * element names, so changes to one must be matched in the other.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class AixMountPoint extends MountPoint
    implements IDbId
{
    /**
     * Every c_ constant is this name plus a dot and a column, so c_Location evaluates to
     * "BmrDba.BMR_AixMountPoint.Location".
     */
    public static final String m_TableName = "BmrDba.BMR_AixMountPoint";

    public static final String c_AixLogicalVolumeId = m_TableName + ".AixLogicalVolumeId";
    public static final String c_Id = m_TableName + ".Id";
    public static final String c_Location = m_TableName + ".Location";
    public static final String c_DeviceName = m_TableName + ".DeviceName";
    public static final String c_MpMode = m_TableName + ".MpMode";
    public static final String c_Owner = m_TableName + ".Owner";
    public static final String c_TheGroup = m_TableName + ".TheGroup";
    public static final String c_MountFileSystem = m_TableName + ".MountFileSystem";
    public static final String c_AixFileSystemId = m_TableName + ".AixFileSystemId";


    /**
     * Both setters store the id as given, with no check that it refers to an existing row, and set
     * m_dirty.
     */
    public long getAixLogicalVolumeId() { return m_AixLogicalVolumeId; }
    public void setAixLogicalVolumeId( long value ) { m_AixLogicalVolumeId = value; m_dirty = true; }
    public long getAixFileSystemId() { return m_AixFileSystemId; }
    public void setAixFileSystemId( long value ) { m_AixFileSystemId = value; m_dirty = true; }

    protected long m_AixLogicalVolumeId;
    protected long m_AixFileSystemId;

    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    /**
     * Appends an AixMountPoint element under the parser's current element and adds one child per
     * field, inherited and declared together; MpMode goes out as a plain int, with no converter,
     * and the method always returns 0.
     */
    protected int writeXml( XmlParser xmlParser )
    {
        Element thisnode = null;
        thisnode = xmlParser.appendElement( xmlParser.getElement(),  new String( "AixMountPoint" ) );
        xmlParser.appendValue( thisnode,  new String( "AixLogicalVolumeId" ),  m_AixLogicalVolumeId );
        xmlParser.appendValue( thisnode,  new String( "Id" ),  m_Id );
        xmlParser.appendValue( thisnode,  new String( "Location" ),  m_Location );
        xmlParser.appendValue( thisnode,  new String( "DeviceName" ),  m_DeviceName );
        xmlParser.appendValue( thisnode,  new String( "MpMode" ),  m_MpMode );
        xmlParser.appendValue( thisnode,  new String( "Owner" ),  m_Owner );
        xmlParser.appendValue( thisnode,  new String( "TheGroup" ),  m_TheGroup );
        xmlParser.appendValue( thisnode,  new String( "MountFileSystem" ),  m_MountFileSystem );
        xmlParser.appendValue( thisnode,  new String( "AixFileSystemId" ),  m_AixFileSystemId );

        return 0;
    }

    /**
     * Matches children of domnode by exact name in any order. A repeated name keeps its later
     * value, and absent names leave their fields unchanged. A null domnode returns 0 at once, and
     * unknown names are printed to standard error and skipped.
     */
    protected int readXml( Element domnode, XmlParser xmlParser )
    {
        Element element = null;
        if( null == domnode)
            return 0; // no node to read, return silently
        Iterator itr = domnode.getChildren().listIterator();
        while ( itr.hasNext())
        {
            element = (Element)itr.next();
            if ( element.getName().equals("AixLogicalVolumeId") )
            {
                m_AixLogicalVolumeId = xmlParser.copyNodeValueTolong( element );
            }
            else if ( element.getName().equals("Id") )
            {
                m_Id = xmlParser.copyNodeValueTolong( element );
            }
            else if ( element.getName().equals("Location") )
            {
                m_Location = xmlParser.copyNodeValueToString( element );
            }
            else if ( element.getName().equals("DeviceName") )
            {
                m_DeviceName = xmlParser.copyNodeValueToString( element );
            }
            else if ( element.getName().equals("MpMode") )
            {
                // MpMode is read back as a plain int with copyNodeValueToint, matching the plain
                // int that writeXml writes.
                m_MpMode = xmlParser.copyNodeValueToint( element );
            }
            else if ( element.getName().equals("Owner") )
            {
                m_Owner = xmlParser.copyNodeValueToString( element );
            }
            else if ( element.getName().equals("TheGroup") )
            {
                m_TheGroup = xmlParser.copyNodeValueToString( element );
            }
            else if ( element.getName().equals("MountFileSystem") )
            {
                m_MountFileSystem = xmlParser.copyNodeValueToboolean( element );
            }
            else if ( element.getName().equals("AixFileSystemId") )
            {
                m_AixFileSystemId = xmlParser.copyNodeValueTolong( element );
            }
            else
                java.lang.System.err.println ("Unknown node type " + element.getName() );
        }
        return 0;
    }
}

;
