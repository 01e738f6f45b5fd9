/*
 * Adds the SharedSolarisVolumeId link to the inherited SharedMount fields and moves a
 * BMR_SolarisSharedMount row to and from XML. writeXml emits one SolarisSharedMount element with a
 * child per column, taking Id through ClusterResourceId from SharedMount. readXml sets the same
 * fields by exact child name. The setter raises m_dirty, and reading does not.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * Each column constant joins m_TableName and the column with a dot, giving for example
 * "BmrDba.BMR_SolarisSharedMount.MountPoint".
 */
public class SolarisSharedMount extends SharedMount
    implements
	IDbId
{
    /**
     * SolarisSharedMount column Id
     *
     */
    public static final String c_Id		= "BmrDba.BMR_SolarisSharedMount.Id";

    /**
     * SolarisSharedMount column MountPoint
     *
     */
    public static final String c_MountPoint		= "BmrDba.BMR_SolarisSharedMount.MountPoint";

    /**
     * SolarisSharedMount column BlockDevice
     *
     */
    public static final String c_BlockDevice		= "BmrDba.BMR_SolarisSharedMount.BlockDevice";

    /**
     * SolarisSharedMount column FST
     *
     */
    public static final String c_FST		= "BmrDba.BMR_SolarisSharedMount.FST";

    /**
     * SolarisSharedMount column FsckOpt
     *
     */
    public static final String c_FsckOpt		= "BmrDba.BMR_SolarisSharedMount.FsckOpt";

    /**
     * SolarisSharedMount column MountOpt
     *
     */
    public static final String c_MountOpt		= "BmrDba.BMR_SolarisSharedMount.MountOpt";

    /**
     * SolarisSharedMount column SnapUnmount
     *
     */
    public static final String c_SnapUnmount		= "BmrDba.BMR_SolarisSharedMount.SnapUnmount";

    /**
     * SolarisSharedMount column ClusterResourceId
     *
     */
    public static final String c_ClusterResourceId		= "BmrDba.BMR_SolarisSharedMount.ClusterResourceId";

    /**
     * SolarisSharedMount column SharedSolarisVolumeId
     *
     */
    public static final String c_SharedSolarisVolumeId		= "BmrDba.BMR_SolarisSharedMount.SharedSolarisVolumeId";



    /**
     * method getSharedSolarisVolumeId()
     *
     */
    public long getSharedSolarisVolumeId() {
        return m_SharedSolarisVolumeId;
    }

    /**
     * method setSharedSolarisVolumeId()
     *
     */
    public void setSharedSolarisVolumeId( long _SharedSolarisVolumeId ) {
        m_SharedSolarisVolumeId	= _SharedSolarisVolumeId;
        // Stores the id without checking it and marks the object dirty, even if the value is the
        // same.
        m_dirty	= true;
    }



    /**
     * method SolarisSharedMount()
     *
     */
    public SolarisSharedMount() {

    }


    /**
     * Table name for this class
     *
     */
    public static final String m_TableName = "BmrDba.BMR_SolarisSharedMount";


    /**
     * Holds only the id of the shared volume and no reference to it; it is 0 until set or read.
     */
    protected long m_SharedSolarisVolumeId;



    protected boolean m_idFromDB	= false;
    /**
     * Starts false, and the setter is the only code here that changes it.
     */
    protected boolean m_dirty		= false;

    /**
     * method writeXml()
     *
     */
    protected int writeXml( XmlParser parser ) {
        // Appends a fresh SolarisSharedMount element under the parser's current element on each
        // call, so repeated calls produce duplicates.
        Element pe = parser.appendElement(parser.getElement(), new String("SolarisSharedMount"));
        parser.appendValue( pe, new String("Id"), m_Id );
        parser.appendValue( pe, new String("MountPoint"), m_MountPoint );
        parser.appendValue( pe, new String("BlockDevice"), m_BlockDevice );
        parser.appendValue( pe, new String("FST"), m_FST );
        parser.appendValue( pe, new String("FsckOpt"), m_FsckOpt );
        parser.appendValue( pe, new String("MountOpt"), m_MountOpt );
        // SnapUnmount is an int here and is read back with copyNodeValueToint. The two sides must
        // keep the same type or the value will not parse the same way.
        parser.appendValue( pe, new String("SnapUnmount"), m_SnapUnmount );
        parser.appendValue( pe, new String("ClusterResourceId"), m_ClusterResourceId );
        parser.appendValue( pe, new String("SharedSolarisVolumeId"), m_SharedSolarisVolumeId );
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

        if (null != e ) {

            // Children are matched with case-sensitive equals. "mountPoint", for example, is
            // reported as unknown on standard error and skipped. Missing children keep the current
            // value, and a later duplicate overwrites an earlier one. A null element leaves
            // everything unchanged.
            for ( it = (e.getChildren()).listIterator(); it.hasNext(); ) {
                curNode = (Element) it.next();
                if ( curNode.getName().equals("Id")) {
                    m_Id = parser.copyNodeValueTolong( curNode );
                }

                else if ( curNode.getName().equals("MountPoint")) {
                    m_MountPoint = parser.copyNodeValueToString( curNode );
                }

                else if ( curNode.getName().equals("BlockDevice")) {
                    m_BlockDevice = parser.copyNodeValueToString( curNode );
                }

                else if ( curNode.getName().equals("FST")) {
                    m_FST = parser.copyNodeValueToString( curNode );
                }

                else if ( curNode.getName().equals("FsckOpt")) {
                    m_FsckOpt = parser.copyNodeValueToString( curNode );
                }

                else if ( curNode.getName().equals("MountOpt")) {
                    m_MountOpt = parser.copyNodeValueToString( curNode );
                }

                else if ( curNode.getName().equals("SnapUnmount")) {
                    // Read as an int, matching the int that writeXml appends for this child.
                    m_SnapUnmount = parser.copyNodeValueToint( curNode );
                }

                else if ( curNode.getName().equals("ClusterResourceId")) {
                    m_ClusterResourceId = parser.copyNodeValueTolong( curNode );
                }

                else if ( curNode.getName().equals("SharedSolarisVolumeId")) {
                    m_SharedSolarisVolumeId = parser.copyNodeValueTolong( curNode );
                }

                else {java.lang.System.err.println( "Unknown node type " + curNode.getName() ); }
            }
        }

        // Returns 0 on every path, including a null element.
        return 0;
    }

}
