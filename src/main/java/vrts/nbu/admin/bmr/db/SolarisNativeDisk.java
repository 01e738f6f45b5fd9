/*
 * Maps one BMR_SolarisNativeDisk row onto a Disk subclass and moves it to and from XML. Disk
 * geometry and the disk group id are declared here. Id, Name, Location, Length, ReadOnly,
 * Restricted, DMPName, DMPAlive and LabelType are inherited from Disk. Setters store a value and
 * raise m_dirty. writeXml emits one SolarisNativeDisk element with a child per column, and readXml
 * matches such an element's children by name, so the child names used in the two methods must stay
 * identical for a round trip to restore every field.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * Each column constant is m_TableName plus a dot plus the column name; for example,
 * "BmrDba.BMR_SolarisNativeDisk" with "DiskType" gives "BmrDba.BMR_SolarisNativeDisk.DiskType".
 * Keep the constants in step if the table name changes.
 */
public class SolarisNativeDisk extends Disk
    implements
	IDbId
{
    /**
     * SolarisNativeDisk column DiskType
     *
     */
    public static final String c_DiskType		= "BmrDba.BMR_SolarisNativeDisk.DiskType";

    /**
     * SolarisNativeDisk column BytesPerSector
     *
     */
    public static final String c_BytesPerSector		= "BmrDba.BMR_SolarisNativeDisk.BytesPerSector";

    /**
     * SolarisNativeDisk column SectorsPerTrack
     *
     */
    public static final String c_SectorsPerTrack		= "BmrDba.BMR_SolarisNativeDisk.SectorsPerTrack";

    /**
     * SolarisNativeDisk column TracksPerCylinder
     *
     */
    public static final String c_TracksPerCylinder		= "BmrDba.BMR_SolarisNativeDisk.TracksPerCylinder";

    /**
     * SolarisNativeDisk column Cylinders
     *
     */
    public static final String c_Cylinders		= "BmrDba.BMR_SolarisNativeDisk.Cylinders";

    /**
     * SolarisNativeDisk column Id
     *
     */
    public static final String c_Id		= "BmrDba.BMR_SolarisNativeDisk.Id";

    /**
     * SolarisNativeDisk column Name
     *
     */
    public static final String c_Name		= "BmrDba.BMR_SolarisNativeDisk.Name";

    /**
     * SolarisNativeDisk column Location
     *
     */
    public static final String c_Location		= "BmrDba.BMR_SolarisNativeDisk.Location";

    /**
     * SolarisNativeDisk column Length
     *
     */
    public static final String c_Length		= "BmrDba.BMR_SolarisNativeDisk.Length";

    /**
     * SolarisNativeDisk column ReadOnly
     *
     */
    public static final String c_ReadOnly		= "BmrDba.BMR_SolarisNativeDisk.ReadOnly";

    /**
     * SolarisNativeDisk column Restricted
     *
     */
    public static final String c_Restricted		= "BmrDba.BMR_SolarisNativeDisk.Restricted";

    /**
     * SolarisNativeDisk column DMPName
     *
     */
    public static final String c_DMPName		= "BmrDba.BMR_SolarisNativeDisk.DMPName";

    /**
     * SolarisNativeDisk column DMPAlive
     *
     */
    public static final String c_DMPAlive		= "BmrDba.BMR_SolarisNativeDisk.DMPAlive";

    /**
     * SolarisNativeDisk column LabelType
     *
     */
    public static final String c_LabelType		= "BmrDba.BMR_SolarisNativeDisk.LabelType";

    /**
     * SolarisNativeDisk column SolarisDiskGroupId
     *
     */
    public static final String c_SolarisDiskGroupId		= "BmrDba.BMR_SolarisNativeDisk.SolarisDiskGroupId";





    /**
     * method getDiskType()
     *
     */
    public int getDiskType() {
        // Returns the integer code as stored; only the XML form goes through DISK_TYPE's string
        // mapping.
        return m_DiskType;
    }

    /**
     * method setDiskType()
     *
     */
    public void setDiskType( int _DiskType ) {
        m_DiskType	= _DiskType;
        // Each setter in this class stores its argument unchecked and sets m_dirty, even when the
        // value is unchanged. readXml assigns the fields directly instead, so loading from XML
        // does not mark the object dirty.
        m_dirty	= true;
    }

    /**
     * method getBytesPerSector()
     *
     */
    public int getBytesPerSector() {
        return m_BytesPerSector;
    }

    /**
     * method setBytesPerSector()
     *
     */
    public void setBytesPerSector( int _BytesPerSector ) {
        // Zero or negative sizes are accepted. Nothing here checks the four geometry values
        // against each other or against the inherited Length.
        m_BytesPerSector	= _BytesPerSector;
        m_dirty	= true;
    }

    /**
     * method getSectorsPerTrack()
     *
     */
    public int getSectorsPerTrack() {
        return m_SectorsPerTrack;
    }

    /**
     * method setSectorsPerTrack()
     *
     */
    public void setSectorsPerTrack( int _SectorsPerTrack ) {
        m_SectorsPerTrack	= _SectorsPerTrack;
        m_dirty	= true;
    }

    /**
     * method getTracksPerCylinder()
     *
     */
    public int getTracksPerCylinder() {
        return m_TracksPerCylinder;
    }

    /**
     * method setTracksPerCylinder()
     *
     */
    public void setTracksPerCylinder( int _TracksPerCylinder ) {
        m_TracksPerCylinder	= _TracksPerCylinder;
        m_dirty	= true;
    }

    /**
     * method getCylinders()
     *
     */
    public int getCylinders() {
        return m_Cylinders;
    }

    /**
     * method setCylinders()
     *
     */
    public void setCylinders( int _Cylinders ) {
        m_Cylinders	= _Cylinders;
        m_dirty	= true;
    }


    /**
     * method getSolarisDiskGroupId()
     *
     */
    public long getSolarisDiskGroupId() {
        // Holds the id of the owning disk group row as a plain number; no lookup is done, and it
        // stays 0, the Java default, until it is set or read.
        return m_SolarisDiskGroupId;
    }

    /**
     * method setSolarisDiskGroupId()
     *
     */
    public void setSolarisDiskGroupId( long _SolarisDiskGroupId ) {
        m_SolarisDiskGroupId	= _SolarisDiskGroupId;
        m_dirty	= true;
    }



    /**
     * method SolarisNativeDisk()
     *
     */
    public SolarisNativeDisk() {

    }


    /**
     * Table name for this class
     *
     */
    public static final String m_TableName = "BmrDba.BMR_SolarisNativeDisk";


    /**
     * The geometry fields start at 0 because the constructor assigns nothing, so an unread, unset
     * disk reports 0 for each.
     */
    protected int m_DiskType;
    protected int m_BytesPerSector;
    protected int m_SectorsPerTrack;
    protected int m_TracksPerCylinder;
    protected int m_Cylinders;

    protected long m_SolarisDiskGroupId;



    protected boolean m_idFromDB	= false;
    /**
     * Starts false; in this class only the setters change it, always to true, and nothing here
     * clears it.
     */
    protected boolean m_dirty		= false;

    /**
     * method writeXml()
     *
     */
    protected int writeXml( XmlParser parser ) {
        // Appends a new SolarisNativeDisk child under the parser's current element on every call,
        // so calling twice yields two sibling elements rather than an update.
        Element pe = parser.appendElement(parser.getElement(), new String("SolarisNativeDisk"));
        // The type is written as DISK_TYPE.getStringVal of the stored code, and readXml turns it
        // back with DISK_TYPE.getIntVal; the two mappings must agree or the code changes on a
        // round trip.
        parser.appendValue( pe, new String("DiskType"), DISK_TYPE.getStringVal( m_DiskType ) );
        parser.appendValue( pe, new String("BytesPerSector"), m_BytesPerSector );
        parser.appendValue( pe, new String("SectorsPerTrack"), m_SectorsPerTrack );
        parser.appendValue( pe, new String("TracksPerCylinder"), m_TracksPerCylinder );
        parser.appendValue( pe, new String("Cylinders"), m_Cylinders );
        // From here to LabelType the values come from fields inherited from Disk.
        parser.appendValue( pe, new String("Id"), m_Id );
        parser.appendValue( pe, new String("Name"), m_Name );
        parser.appendValue( pe, new String("Location"), m_Location );
        parser.appendValue( pe, new String("Length"), m_Length );
        parser.appendValue( pe, new String("ReadOnly"), m_ReadOnly );
        parser.appendValue( pe, new String("Restricted"), m_Restricted );
        parser.appendValue( pe, new String("DMPName"), m_DMPName );
        parser.appendValue( pe, new String("DMPAlive"), m_DMPAlive );
        // LabelType uses the same string round trip as DiskType, through DISK_LABEL_TYPE.
        parser.appendValue( pe, new String("LabelType"), DISK_LABEL_TYPE.getStringVal( m_LabelType ) );
        parser.appendValue( pe, new String("SolarisDiskGroupId"), m_SolarisDiskGroupId );
        // Returns 0 on every path; callers cannot detect a failed append from the result.
        return 0;
    }


    /**
     * method readXml()
     *
     */
    protected int readXml( Element e, XmlParser parser ) {

        Iterator it = null;
        Object k = null;
        Object v = null;
        Element curNode = null;

        // A null element leaves every field untouched and still returns 0.
        if (null != e ) {

            // Each child name is compared case-sensitively with equals. For example, a child named
            // "diskType" matches nothing, prints "Unknown node type diskType" to standard error
            // and is skipped. Absent children keep the field's previous value. A repeated child
            // overwrites the earlier one, so the last occurrence wins.
            for ( it = (e.getChildren()).listIterator(); it.hasNext(); ) {
                curNode = (Element) it.next();
                if ( curNode.getName().equals("DiskType")) {
                    // The text is parsed through DISK_TYPE.getIntVal, the inverse of the mapping
                    // used by writeXml.
                    m_DiskType = DISK_TYPE.getIntVal( parser.copyNodeValueToString( curNode ) );
                }

                else if ( curNode.getName().equals("BytesPerSector")) {
                    m_BytesPerSector = parser.copyNodeValueToint( curNode );
                }

                else if ( curNode.getName().equals("SectorsPerTrack")) {
                    m_SectorsPerTrack = parser.copyNodeValueToint( curNode );
                }

                else if ( curNode.getName().equals("TracksPerCylinder")) {
                    m_TracksPerCylinder = parser.copyNodeValueToint( curNode );
                }

                else if ( curNode.getName().equals("Cylinders")) {
                    m_Cylinders = parser.copyNodeValueToint( curNode );
                }

                else if ( curNode.getName().equals("Id")) {
                    m_Id = parser.copyNodeValueTolong( curNode );
                }

                else if ( curNode.getName().equals("Name")) {
                    m_Name = parser.copyNodeValueToString( curNode );
                }

                else if ( curNode.getName().equals("Location")) {
                    m_Location = parser.copyNodeValueToString( curNode );
                }

                else if ( curNode.getName().equals("Length")) {
                    m_Length = parser.copyNodeValueTolong( curNode );
                }

                else if ( curNode.getName().equals("ReadOnly")) {
                    m_ReadOnly = parser.copyNodeValueToboolean( curNode );
                }

                else if ( curNode.getName().equals("Restricted")) {
                    m_Restricted = parser.copyNodeValueToboolean( curNode );
                }

                else if ( curNode.getName().equals("DMPName")) {
                    m_DMPName = parser.copyNodeValueToString( curNode );
                }

                else if ( curNode.getName().equals("DMPAlive")) {
                    m_DMPAlive = parser.copyNodeValueToboolean( curNode );
                }

                else if ( curNode.getName().equals("LabelType")) {
                    m_LabelType = DISK_LABEL_TYPE.getIntVal( parser.copyNodeValueToString( curNode ) );
                }

                else if ( curNode.getName().equals("SolarisDiskGroupId")) {
                    m_SolarisDiskGroupId = parser.copyNodeValueTolong( curNode );
                }

                else {java.lang.System.err.println( "Unknown node type " + curNode.getName() ); }
            }
        }

        // Returns 0 even when unknown children were reported.
        return 0;
    }

}
