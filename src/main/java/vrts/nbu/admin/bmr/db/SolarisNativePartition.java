/*
 * Holds one BMR_SolarisNativePartition row as a standalone object with no superclass, and moves it
 * to and from XML. Every column has a field declared here with a getter and a setter. Each setter
 * marks the object dirty. writeXml writes one SolarisNativePartition element with a child per
 * field, and readXml restores the fields by matching child names, so both methods must use the
 * same eleven names. SolarisNativeDiskId links the partition to its disk by id only, and no object
 * reference is kept.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * Column constants are m_TableName plus a dot plus the column; "BmrDba.BMR_SolarisNativePartition"
 * with "Offset" gives "BmrDba.BMR_SolarisNativePartition.Offset".
 */
public class SolarisNativePartition
    implements
	IDbId
{
    /**
     * SolarisNativePartition column Id
     *
     */
    public static final String c_Id		= "BmrDba.BMR_SolarisNativePartition.Id";

    /**
     * SolarisNativePartition column MappedFromId
     *
     */
    public static final String c_MappedFromId		= "BmrDba.BMR_SolarisNativePartition.MappedFromId";

    /**
     * SolarisNativePartition column Name
     *
     */
    public static final String c_Name		= "BmrDba.BMR_SolarisNativePartition.Name";

    /**
     * SolarisNativePartition column Number
     *
     */
    public static final String c_Number		= "BmrDba.BMR_SolarisNativePartition.Number";

    /**
     * SolarisNativePartition column PartitionIdentifier
     *
     */
    public static final String c_PartitionIdentifier		= "BmrDba.BMR_SolarisNativePartition.PartitionIdentifier";

    /**
     * SolarisNativePartition column Active
     *
     */
    public static final String c_Active		= "BmrDba.BMR_SolarisNativePartition.Active";

    /**
     * SolarisNativePartition column Rsect
     *
     */
    public static final String c_Rsect		= "BmrDba.BMR_SolarisNativePartition.Rsect";

    /**
     * SolarisNativePartition column Numsect
     *
     */
    public static final String c_Numsect		= "BmrDba.BMR_SolarisNativePartition.Numsect";

    /**
     * SolarisNativePartition column Length
     *
     */
    public static final String c_Length		= "BmrDba.BMR_SolarisNativePartition.Length";

    /**
     * SolarisNativePartition column Offset
     *
     */
    public static final String c_Offset		= "BmrDba.BMR_SolarisNativePartition.Offset";

    /**
     * SolarisNativePartition column SolarisNativeDiskId
     *
     */
    public static final String c_SolarisNativeDiskId		= "BmrDba.BMR_SolarisNativePartition.SolarisNativeDiskId";





    /**
     * method getId()
     *
     */
    public long getId() {
        // Returns 0, the Java default, until setId or readXml supplies a value.
        return m_Id;
    }

    /**
     * method setId()
     *
     */
    public void setId( long _Id ) {
        m_Id	= _Id;
        // Like every setter here, it stores the argument without checks and sets m_dirty, even if
        // the value is unchanged.
        m_dirty	= true;
    }


    /**
     * method getMappedFromId()
     *
     */
    public long getMappedFromId() {
        // MappedFromId is stored and serialized like any other long; nothing in this class
        // interprets it.
        return m_MappedFromId;
    }

    /**
     * method setMappedFromId()
     *
     */
    public void setMappedFromId( long _MappedFromId ) {
        m_MappedFromId	= _MappedFromId;
        m_dirty	= true;
    }


    /**
     * method getName()
     *
     */
    public java.lang.String getName() {
        return m_Name;
    }


    /**
     * method toString()
     *
     */
    public java.lang.String toString() {
        // Returns the raw name, so it yields null until setName or readXml supplies a Name.
        return m_Name;
    }
    /**
     * method setName()
     *
     */
    public void setName( java.lang.String _Name ) {
        m_Name	= _Name;
        m_dirty	= true;
    }

    /**
     * method getNumber()
     *
     */
    public int getNumber() {
        return m_Number;
    }

    /**
     * method setNumber()
     *
     */
    public void setNumber( int _Number ) {
        m_Number	= _Number;
        // No range check is made, so any int, including negative values, is stored and later
        // written to XML as is.
        m_dirty	= true;
    }

    /**
     * method getPartitionIdentifier()
     *
     */
    public int getPartitionIdentifier() {
        return m_PartitionIdentifier;
    }

    /**
     * method setPartitionIdentifier()
     *
     */
    public void setPartitionIdentifier( int _PartitionIdentifier ) {
        m_PartitionIdentifier	= _PartitionIdentifier;
        m_dirty	= true;
    }

    /**
     * method getActive()
     *
     */
    public boolean getActive() {
        // Plain boolean column; false until it is set or read.
        return m_Active;
    }

    /**
     * method setActive()
     *
     */
    public void setActive( boolean _Active ) {
        m_Active	= _Active;
        m_dirty	= true;
    }

    /**
     * method getRsect()
     *
     */
    public long getRsect() {
        return m_Rsect;
    }

    /**
     * method setRsect()
     *
     */
    public void setRsect( long _Rsect ) {
        // Rsect, Numsect, Length and Offset are kept as independent longs; nothing here derives
        // one from another or checks that they agree.
        m_Rsect	= _Rsect;
        m_dirty	= true;
    }

    /**
     * method getNumsect()
     *
     */
    public long getNumsect() {
        return m_Numsect;
    }

    /**
     * method setNumsect()
     *
     */
    public void setNumsect( long _Numsect ) {
        m_Numsect	= _Numsect;
        m_dirty	= true;
    }

    /**
     * method getLength()
     *
     */
    public long getLength() {
        return m_Length;
    }

    /**
     * method setLength()
     *
     */
    public void setLength( long _Length ) {
        m_Length	= _Length;
        m_dirty	= true;
    }

    /**
     * method getOffset()
     *
     */
    public long getOffset() {
        return m_Offset;
    }

    /**
     * method setOffset()
     *
     */
    public void setOffset( long _Offset ) {
        m_Offset	= _Offset;
        m_dirty	= true;
    }

    /**
     * method getSolarisNativeDiskId()
     *
     */
    public long getSolarisNativeDiskId() {
        return m_SolarisNativeDiskId;
    }

    /**
     * method setSolarisNativeDiskId()
     *
     */
    public void setSolarisNativeDiskId( long _SolarisNativeDiskId ) {
        // Records only the id of the owning disk; no lookup is made to see that the disk exists.
        m_SolarisNativeDiskId	= _SolarisNativeDiskId;
        m_dirty	= true;
    }




    /**
     * method SolarisNativePartition()
     *
     */
    public SolarisNativePartition() {

    }


    /**
     * Table name for this class
     *
     */
    public static final String m_TableName = "BmrDba.BMR_SolarisNativePartition";


    /**
     * Fields start at Java defaults (0, false, null) because the constructor assigns nothing.
     */
    protected long m_Id;

    protected long m_MappedFromId;

    protected java.lang.String m_Name;
    protected int m_Number;
    protected int m_PartitionIdentifier;
    protected boolean m_Active;
    protected long m_Rsect;
    protected long m_Numsect;
    protected long m_Length;
    protected long m_Offset;

    protected long m_SolarisNativeDiskId;




    protected boolean m_idFromDB	= false;
    /**
     * Starts false; only the setters raise it, and readXml leaves it alone.
     */
    protected boolean m_dirty		= false;

    /**
     * method writeXml()
     *
     */
    protected int writeXml( XmlParser parser ) {
        // Adds a new SolarisNativePartition element under the parser's current element on each
        // call, then appends the fields in column order.
        Element pe = parser.appendElement(parser.getElement(), new String("SolarisNativePartition"));
        parser.appendValue( pe, new String("Id"), m_Id );
        parser.appendValue( pe, new String("MappedFromId"), m_MappedFromId );
        // A null name is handed to appendValue unchanged; how it is written depends on the parser.
        parser.appendValue( pe, new String("Name"), m_Name );
        parser.appendValue( pe, new String("Number"), m_Number );
        parser.appendValue( pe, new String("PartitionIdentifier"), m_PartitionIdentifier );
        parser.appendValue( pe, new String("Active"), m_Active );
        parser.appendValue( pe, new String("Rsect"), m_Rsect );
        parser.appendValue( pe, new String("Numsect"), m_Numsect );
        parser.appendValue( pe, new String("Length"), m_Length );
        parser.appendValue( pe, new String("Offset"), m_Offset );
        parser.appendValue( pe, new String("SolarisNativeDiskId"), m_SolarisNativeDiskId );
        // Always returns 0.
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

        // With a null element nothing changes and the method still returns 0.
        if (null != e ) {

            // Children are matched by exact, case-sensitive name. A child with no match, such as
            // "offset", is reported on standard error and skipped. A missing child leaves its
            // field as it was. A duplicate child overwrites the earlier value.
            for ( it = (e.getChildren()).listIterator(); it.hasNext(); ) {
                curNode = (Element) it.next();
                if ( curNode.getName().equals("Id")) {
                    m_Id = parser.copyNodeValueTolong( curNode );
                }

                else if ( curNode.getName().equals("MappedFromId")) {
                    m_MappedFromId = parser.copyNodeValueTolong( curNode );
                }

                else if ( curNode.getName().equals("Name")) {
                    m_Name = parser.copyNodeValueToString( curNode );
                }

                else if ( curNode.getName().equals("Number")) {
                    m_Number = parser.copyNodeValueToint( curNode );
                }

                else if ( curNode.getName().equals("PartitionIdentifier")) {
                    m_PartitionIdentifier = parser.copyNodeValueToint( curNode );
                }

                else if ( curNode.getName().equals("Active")) {
                    // The text-to-boolean conversion is done by the parser's
                    // copyNodeValueToboolean.
                    m_Active = parser.copyNodeValueToboolean( curNode );
                }

                else if ( curNode.getName().equals("Rsect")) {
                    m_Rsect = parser.copyNodeValueTolong( curNode );
                }

                else if ( curNode.getName().equals("Numsect")) {
                    m_Numsect = parser.copyNodeValueTolong( curNode );
                }

                else if ( curNode.getName().equals("Length")) {
                    m_Length = parser.copyNodeValueTolong( curNode );
                }

                else if ( curNode.getName().equals("Offset")) {
                    m_Offset = parser.copyNodeValueTolong( curNode );
                }

                else if ( curNode.getName().equals("SolarisNativeDiskId")) {
                    m_SolarisNativeDiskId = parser.copyNodeValueTolong( curNode );
                }

                else {java.lang.System.err.println( "Unknown node type " + curNode.getName() ); }
            }
        }

        // Returns 0 whether or not any children were unknown.
        return 0;
    }

}
