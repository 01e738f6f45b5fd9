/*
 * Adds the SolarisVolumeId link to the inherited Plex fields and moves a BMR_SolarisPlex row to
 * and from XML. Layout and Type are held as integer codes but written as strings through
 * VOLUME_LAYOUT and PLEX_TYPE, and read back with the matching getIntVal. readXml must recognise
 * every child name that writeXml emits.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * Column constants are m_TableName plus a dot plus the column name, for example
 * "BmrDba.BMR_SolarisPlex.Layout".
 */
public class SolarisPlex extends Plex
    implements
	IDbId
{
    /**
     * SolarisPlex column Id
     *
     */
    public static final String c_Id		= "BmrDba.BMR_SolarisPlex.Id";

    /**
     * SolarisPlex column Name
     *
     */
    public static final String c_Name		= "BmrDba.BMR_SolarisPlex.Name";

    /**
     * SolarisPlex column Layout
     *
     */
    public static final String c_Layout		= "BmrDba.BMR_SolarisPlex.Layout";

    /**
     * SolarisPlex column Type
     *
     */
    public static final String c_Type		= "BmrDba.BMR_SolarisPlex.Type";

    /**
     * SolarisPlex column StripeWidth
     *
     */
    public static final String c_StripeWidth		= "BmrDba.BMR_SolarisPlex.StripeWidth";

    /**
     * SolarisPlex column Columns
     *
     */
    public static final String c_Columns		= "BmrDba.BMR_SolarisPlex.Columns";

    /**
     * SolarisPlex column SolarisVolumeId
     *
     */
    public static final String c_SolarisVolumeId		= "BmrDba.BMR_SolarisPlex.SolarisVolumeId";



    /**
     * method getSolarisVolumeId()
     *
     */
    public long getSolarisVolumeId() {
        return m_SolarisVolumeId;
    }

    /**
     * method setSolarisVolumeId()
     *
     */
    public void setSolarisVolumeId( long _SolarisVolumeId ) {
        m_SolarisVolumeId	= _SolarisVolumeId;
        // Stores the volume id without validation and sets m_dirty.
        m_dirty	= true;
    }



    /**
     * method SolarisPlex()
     *
     */
    public SolarisPlex() {

    }


    /**
     * Table name for this class
     *
     */
    public static final String m_TableName = "BmrDba.BMR_SolarisPlex";


    /**
     * 0 until it is set or read, since the constructor assigns nothing.
     */
    protected long m_SolarisVolumeId;



    protected boolean m_idFromDB	= false;
    /**
     * Starts false and is only ever set to true here, by the setter.
     */
    protected boolean m_dirty		= false;

    /**
     * method writeXml()
     *
     */
    protected int writeXml( XmlParser parser ) {
        // Each call appends another SolarisPlex element under the parser's current element. Id
        // through Columns come from fields inherited from Plex.
        Element pe = parser.appendElement(parser.getElement(), new String("SolarisPlex"));
        parser.appendValue( pe, new String("Id"), m_Id );
        parser.appendValue( pe, new String("Name"), m_Name );
        // The integer codes are converted to strings here and converted back in readXml, so the
        // mapping tables must be inverse to each other.
        parser.appendValue( pe, new String("Layout"), VOLUME_LAYOUT.getStringVal( m_Layout ) );
        parser.appendValue( pe, new String("Type"), PLEX_TYPE.getStringVal( m_Type ) );
        parser.appendValue( pe, new String("StripeWidth"), m_StripeWidth );
        parser.appendValue( pe, new String("Columns"), m_Columns );
        parser.appendValue( pe, new String("SolarisVolumeId"), m_SolarisVolumeId );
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

            // Names are compared case-sensitively. Unknown children are printed to standard error
            // and skipped, absent ones leave the field unchanged, and a repeated child overwrites
            // the earlier one. A null element skips the loop.
            for ( it = (e.getChildren()).listIterator(); it.hasNext(); ) {
                curNode = (Element) it.next();
                if ( curNode.getName().equals("Id")) {
                    m_Id = parser.copyNodeValueTolong( curNode );
                }

                else if ( curNode.getName().equals("Name")) {
                    m_Name = parser.copyNodeValueToString( curNode );
                }

                else if ( curNode.getName().equals("Layout")) {
                    m_Layout = VOLUME_LAYOUT.getIntVal( parser.copyNodeValueToString( curNode ) );
                }

                else if ( curNode.getName().equals("Type")) {
                    m_Type = PLEX_TYPE.getIntVal( parser.copyNodeValueToString( curNode ) );
                }

                else if ( curNode.getName().equals("StripeWidth")) {
                    m_StripeWidth = parser.copyNodeValueToint( curNode );
                }

                else if ( curNode.getName().equals("Columns")) {
                    m_Columns = parser.copyNodeValueToint( curNode );
                }

                else if ( curNode.getName().equals("SolarisVolumeId")) {
                    m_SolarisVolumeId = parser.copyNodeValueTolong( curNode );
                }

                else {java.lang.System.err.println( "Unknown node type " + curNode.getName() ); }
            }
        }

        // Always returns 0.
        return 0;
    }

}
