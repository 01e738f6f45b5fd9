/*
 * Holds one AIX logical volume record as a flat set of fields and moves that record to and from
 * XML. The AIX-specific fields are declared here, and the general volume fields come from the
 * superclass. Each setter stores its value and sets m_dirty, while readXml assigns fields directly
 * and leaves m_dirty as it is. writeXml adds one child element per field under a new
 * AixLogicalVolume element. readXml walks the children of a given element and fills the fields
 * from them by name. Both methods use the same element names, so a rename in one must be made in
 * the other.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * Fields such as m_Id, m_Name, m_Length, m_Layout and m_VolumeSetId are used here but not declared
 * here, so they come from Volume or its own superclasses; this class adds the AIX-specific fields
 * and the XML mapping for all of them together.
 */
public class AixLogicalVolume extends Volume
    implements IDbId
{
    /**
     * Schema-qualified table name; each c_ constant appends a dot and a column name to it, so
     * c_Identifier evaluates to "BmrDba.BMR_AixLogicalVolume.Identifier" and c_MapFile to
     * "BmrDba.BMR_AixLogicalVolume.MapFile".
     */
    public static final String m_TableName = "BmrDba.BMR_AixLogicalVolume";

    public static final String c_Identifier = m_TableName + ".Identifier";
    public static final String c_VolumeGroupState = m_TableName + ".VolumeGroupState";
    public static final String c_Type = m_TableName + ".Type";
    public static final String c_MaxLogicalPartitions = m_TableName + ".MaxLogicalPartitions";
    public static final String c_LogicalPartitions = m_TableName + ".LogicalPartitions";
    public static final String c_StalePhysicalPartitions = m_TableName + ".StalePhysicalPartitions";
    public static final String c_InterPolicy = m_TableName + ".InterPolicy";
    public static final String c_IntraPolicy = m_TableName + ".IntraPolicy";
    public static final String c_MirrorWriteConsistency = m_TableName + ".MirrorWriteConsistency";
    public static final String c_SeparatePhysicalVolumes = m_TableName + ".SeparatePhysicalVolumes";
    public static final String c_Permission = m_TableName + ".Permission";
    public static final String c_State = m_TableName + ".State";
    public static final String c_WriteVerify = m_TableName + ".WriteVerify";
    public static final String c_PhysicalPartitionSize = m_TableName + ".PhysicalPartitionSize";
    public static final String c_SchedulePolicy = m_TableName + ".SchedulePolicy";
    public static final String c_PhysicalPartitions = m_TableName + ".PhysicalPartitions";
    public static final String c_BadBlockPolicy = m_TableName + ".BadBlockPolicy";
    public static final String c_Relocatable = m_TableName + ".Relocatable";
    public static final String c_UpperBound = m_TableName + ".UpperBound";
    public static final String c_Label = m_TableName + ".Label";
    public static final String c_MapFile = m_TableName + ".MapFile";
    public static final String c_MinLogicalPartitions = m_TableName + ".MinLogicalPartitions";
    public static final String c_SerializeIo = m_TableName + ".SerializeIo";
    /**
     * From c_Id through c_VolumeSetId the constants name columns whose fields are inherited rather
     * than declared in this class; c_AixVolumeGroupId is backed by m_AixVolumeGroupId, which is
     * declared here.
     */
    public static final String c_Id = m_TableName + ".Id";
    public static final String c_MappedFromId = m_TableName + ".MappedFromId";
    public static final String c_Name = m_TableName + ".Name";
    public static final String c_Length = m_TableName + ".Length";
    public static final String c_Layout = m_TableName + ".Layout";
    public static final String c_Columns = m_TableName + ".Columns";
    public static final String c_StripeWidth = m_TableName + ".StripeWidth";
    public static final String c_Copies = m_TableName + ".Copies";
    public static final String c_System = m_TableName + ".System";
    public static final String c_Swap = m_TableName + ".Swap";
    public static final String c_Dump = m_TableName + ".Dump";
    public static final String c_EsmId = m_TableName + ".EsmId";
    public static final String c_VolumeSetId = m_TableName + ".VolumeSetId";
    public static final String c_AixVolumeGroupId = m_TableName + ".AixVolumeGroupId";


    /**
     * Each getter returns its field unchanged, and each setter stores the value as given, with no
     * range, null or duplicate check, and then sets m_dirty; values loaded through readXml do not
     * set m_dirty.
     */
    public String getIdentifier() { return m_Identifier; }
    public void setIdentifier( String value ) { m_Identifier = value; m_dirty = true; }
    public String getVolumeGroupState() { return m_VolumeGroupState; }
    public void setVolumeGroupState( String value ) { m_VolumeGroupState = value; m_dirty = true; }
    public String getType() { return m_Type; }
    public void setType( String value ) { m_Type = value; m_dirty = true; }
    public int getMaxLogicalPartitions() { return m_MaxLogicalPartitions; }
    public void setMaxLogicalPartitions( int value ) { m_MaxLogicalPartitions = value; m_dirty = true; }
    public int getLogicalPartitions() { return m_LogicalPartitions; }
    public void setLogicalPartitions( int value ) { m_LogicalPartitions = value; m_dirty = true; }
    public int getStalePhysicalPartitions() { return m_StalePhysicalPartitions; }
    public void setStalePhysicalPartitions( int value ) { m_StalePhysicalPartitions = value; m_dirty = true; }
    public String getInterPolicy() { return m_InterPolicy; }
    public void setInterPolicy( String value ) { m_InterPolicy = value; m_dirty = true; }
    public String getIntraPolicy() { return m_IntraPolicy; }
    public void setIntraPolicy( String value ) { m_IntraPolicy = value; m_dirty = true; }
    /**
     * Held as an int here, but carried in XML as a string through MWC_TYPE in both writeXml and
     * readXml, so the int values must stay ones MWC_TYPE can map.
     */
    public int getMirrorWriteConsistency() { return m_MirrorWriteConsistency; }
    public void setMirrorWriteConsistency( int value ) { m_MirrorWriteConsistency = value; m_dirty = true; }
    public boolean getSeparatePhysicalVolumes() { return m_SeparatePhysicalVolumes; }
    public void setSeparatePhysicalVolumes( boolean value ) { m_SeparatePhysicalVolumes = value; m_dirty = true; }
    public String getPermission() { return m_Permission; }
    public void setPermission( String value ) { m_Permission = value; m_dirty = true; }
    public String getState() { return m_State; }
    public void setState( String value ) { m_State = value; m_dirty = true; }
    public boolean getWriteVerify() { return m_WriteVerify; }
    public void setWriteVerify( boolean value ) { m_WriteVerify = value; m_dirty = true; }
    public int getPhysicalPartitionSize() { return m_PhysicalPartitionSize; }
    public void setPhysicalPartitionSize( int value ) { m_PhysicalPartitionSize = value; m_dirty = true; }
    /**
     * Held as an int but converted through MIRROR_WRITE_OPTION, not MWC_TYPE, on both write and
     * read; the two directions must keep using the same converter or a value read back will not
     * match what was written.
     */
    public int getSchedulePolicy() { return m_SchedulePolicy; }
    public void setSchedulePolicy( int value ) { m_SchedulePolicy = value; m_dirty = true; }
    public int getPhysicalPartitions() { return m_PhysicalPartitions; }
    public void setPhysicalPartitions( int value ) { m_PhysicalPartitions = value; m_dirty = true; }
    public String getBadBlockPolicy() { return m_BadBlockPolicy; }
    public void setBadBlockPolicy( String value ) { m_BadBlockPolicy = value; m_dirty = true; }
    public boolean getRelocatable() { return m_Relocatable; }
    public void setRelocatable( boolean value ) { m_Relocatable = value; m_dirty = true; }
    public int getUpperBound() { return m_UpperBound; }
    public void setUpperBound( int value ) { m_UpperBound = value; m_dirty = true; }
    public String getLabel() { return m_Label; }
    public void setLabel( String value ) { m_Label = value; m_dirty = true; }
    public String getMapFile() { return m_MapFile; }
    public void setMapFile( String value ) { m_MapFile = value; m_dirty = true; }
    public int getMinLogicalPartitions() { return m_MinLogicalPartitions; }
    public void setMinLogicalPartitions( int value ) { m_MinLogicalPartitions = value; m_dirty = true; }
    public boolean getSerializeIo() { return m_SerializeIo; }
    public void setSerializeIo( boolean value ) { m_SerializeIo = value; m_dirty = true; }
    public long getAixVolumeGroupId() { return m_AixVolumeGroupId; }
    public void setAixVolumeGroupId( long value ) { m_AixVolumeGroupId = value; m_dirty = true; }

    /**
     * A new object holds null, 0 or false in each of these until a setter or readXml assigns it;
     * readXml leaves any field whose element is absent at whatever value it already had.
     */
    protected String m_Identifier;
    protected String m_VolumeGroupState;
    protected String m_Type;
    protected int m_MaxLogicalPartitions;
    protected int m_LogicalPartitions;
    protected int m_StalePhysicalPartitions;
    protected String m_InterPolicy;
    protected String m_IntraPolicy;
    protected int m_MirrorWriteConsistency;
    protected boolean m_SeparatePhysicalVolumes;
    protected String m_Permission;
    protected String m_State;
    protected boolean m_WriteVerify;
    protected int m_PhysicalPartitionSize;
    protected int m_SchedulePolicy;
    protected int m_PhysicalPartitions;
    protected String m_BadBlockPolicy;
    protected boolean m_Relocatable;
    protected int m_UpperBound;
    protected String m_Label;
    protected String m_MapFile;
    protected int m_MinLogicalPartitions;
    protected boolean m_SerializeIo;
    protected long m_AixVolumeGroupId;

    /**
     * m_dirty starts false, and every setter in this class sets it to true; no method shown here
     * clears it.
     */
    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    /**
     * Appends a new AixLogicalVolume element under the parser's current element, taken from
     * xmlParser.getElement(), and then adds one named child per field in a fixed order. The four
     * int-coded fields (MirrorWriteConsistency, SchedulePolicy, Layout, Dump) go through their
     * converter's getStringVal so the XML carries names, while other ints, longs, booleans and
     * Strings are handed to appendValue as they are; the result is always 0.
     */
    protected int writeXml( XmlParser xmlParser )
    {
        Element thisnode = null;
        // thisnode is the new element, and all following appendValue calls attach their children
        // to it rather than to the parser's current element.
        thisnode = xmlParser.appendElement( xmlParser.getElement(),  new String( "AixLogicalVolume" ) );
        xmlParser.appendValue( thisnode,  new String( "Identifier" ),  m_Identifier );
        xmlParser.appendValue( thisnode,  new String( "VolumeGroupState" ),  m_VolumeGroupState );
        xmlParser.appendValue( thisnode,  new String( "Type" ),  m_Type );
        xmlParser.appendValue( thisnode,  new String( "MaxLogicalPartitions" ),  m_MaxLogicalPartitions );
        xmlParser.appendValue( thisnode,  new String( "LogicalPartitions" ),  m_LogicalPartitions );
        xmlParser.appendValue( thisnode,  new String( "StalePhysicalPartitions" ),  m_StalePhysicalPartitions );
        xmlParser.appendValue( thisnode,  new String( "InterPolicy" ),  m_InterPolicy );
        xmlParser.appendValue( thisnode,  new String( "IntraPolicy" ),  m_IntraPolicy );
        // Written as the string MWC_TYPE gives for the int; readXml turns it back with
        // MWC_TYPE.getIntVal, so the two calls form a pair.
        xmlParser.appendValue( thisnode,  new String( "MirrorWriteConsistency" ),  MWC_TYPE.getStringVal( m_MirrorWriteConsistency ) );
        xmlParser.appendValue( thisnode,  new String( "SeparatePhysicalVolumes" ),  m_SeparatePhysicalVolumes );
        xmlParser.appendValue( thisnode,  new String( "Permission" ),  m_Permission );
        xmlParser.appendValue( thisnode,  new String( "State" ),  m_State );
        xmlParser.appendValue( thisnode,  new String( "WriteVerify" ),  m_WriteVerify );
        xmlParser.appendValue( thisnode,  new String( "PhysicalPartitionSize" ),  m_PhysicalPartitionSize );
        // The schedule policy is converted with MIRROR_WRITE_OPTION, and readXml reverses it with
        // MIRROR_WRITE_OPTION.getIntVal.
        xmlParser.appendValue( thisnode,  new String( "SchedulePolicy" ),  MIRROR_WRITE_OPTION.getStringVal( m_SchedulePolicy ) );
        xmlParser.appendValue( thisnode,  new String( "PhysicalPartitions" ),  m_PhysicalPartitions );
        xmlParser.appendValue( thisnode,  new String( "BadBlockPolicy" ),  m_BadBlockPolicy );
        xmlParser.appendValue( thisnode,  new String( "Relocatable" ),  m_Relocatable );
        xmlParser.appendValue( thisnode,  new String( "UpperBound" ),  m_UpperBound );
        xmlParser.appendValue( thisnode,  new String( "Label" ),  m_Label );
        xmlParser.appendValue( thisnode,  new String( "MapFile" ),  m_MapFile );
        xmlParser.appendValue( thisnode,  new String( "MinLogicalPartitions" ),  m_MinLogicalPartitions );
        xmlParser.appendValue( thisnode,  new String( "SerializeIo" ),  m_SerializeIo );
        // From here on the values come from inherited fields; they are written in the same element
        // so that one AixLogicalVolume element carries the whole record.
        xmlParser.appendValue( thisnode,  new String( "Id" ),  m_Id );
        xmlParser.appendValue( thisnode,  new String( "MappedFromId" ),  m_MappedFromId );
        xmlParser.appendValue( thisnode,  new String( "Name" ),  m_Name );
        xmlParser.appendValue( thisnode,  new String( "Length" ),  m_Length );
        // Layout is written through VOLUME_LAYOUT and Dump through DUMP_TYPE, each read back by
        // the same converter's getIntVal.
        xmlParser.appendValue( thisnode,  new String( "Layout" ),  VOLUME_LAYOUT.getStringVal( m_Layout ) );
        xmlParser.appendValue( thisnode,  new String( "Columns" ),  m_Columns );
        xmlParser.appendValue( thisnode,  new String( "StripeWidth" ),  m_StripeWidth );
        xmlParser.appendValue( thisnode,  new String( "Copies" ),  m_Copies );
        xmlParser.appendValue( thisnode,  new String( "System" ),  m_System );
        xmlParser.appendValue( thisnode,  new String( "Swap" ),  m_Swap );
        xmlParser.appendValue( thisnode,  new String( "Dump" ),  DUMP_TYPE.getStringVal( m_Dump ) );
        xmlParser.appendValue( thisnode,  new String( "EsmId" ),  m_EsmId );
        xmlParser.appendValue( thisnode,  new String( "VolumeSetId" ),  m_VolumeSetId );
        // The id of the volume group is written as a plain long, with no lookup of the group
        // itself.
        xmlParser.appendValue( thisnode,  new String( "AixVolumeGroupId" ),  m_AixVolumeGroupId );

        // No path returns anything but 0, so callers cannot tell success from failure by this
        // value.
        return 0;
    }

    /**
     * Fills fields from the direct children of domnode, matching each child by exact,
     * case-sensitive element name, so the order of children does not matter. If a name appears
     * twice, the later child's value is the one kept. A field with no matching child keeps its
     * current value. A null domnode returns 0 with nothing changed, and so does any other input,
     * since every path returns 0. m_dirty is never set here.
     */
    protected int readXml( Element domnode, XmlParser xmlParser )
    {
        Element element = null;
        if( null == domnode)
            return 0; // no node to read, return silently
        // With JDOM, getChildren() lists only child elements, not text or comments, which is what
        // lets the cast in the loop treat each entry as an Element.
        Iterator itr = domnode.getChildren().listIterator();
        while ( itr.hasNext())
        {
            element = (Element)itr.next();
            if ( element.getName().equals("Identifier") )
            {
                // String fields take the element's value through copyNodeValueToString, while the
                // int, long and boolean fields use the matching copyNodeValueTo method for their
                // type.
                m_Identifier = xmlParser.copyNodeValueToString( element );
            }
            else if ( element.getName().equals("VolumeGroupState") )
            {
                m_VolumeGroupState = xmlParser.copyNodeValueToString( element );
            }
            else if ( element.getName().equals("Type") )
            {
                m_Type = xmlParser.copyNodeValueToString( element );
            }
            else if ( element.getName().equals("MaxLogicalPartitions") )
            {
                m_MaxLogicalPartitions = xmlParser.copyNodeValueToint( element );
            }
            else if ( element.getName().equals("LogicalPartitions") )
            {
                m_LogicalPartitions = xmlParser.copyNodeValueToint( element );
            }
            else if ( element.getName().equals("StalePhysicalPartitions") )
            {
                m_StalePhysicalPartitions = xmlParser.copyNodeValueToint( element );
            }
            else if ( element.getName().equals("InterPolicy") )
            {
                m_InterPolicy = xmlParser.copyNodeValueToString( element );
            }
            else if ( element.getName().equals("IntraPolicy") )
            {
                m_IntraPolicy = xmlParser.copyNodeValueToString( element );
            }
            else if ( element.getName().equals("MirrorWriteConsistency") )
            {
                // Reads the element as text and maps it to an int with MWC_TYPE.getIntVal,
                // reversing the getStringVal call in writeXml.
                m_MirrorWriteConsistency = MWC_TYPE.getIntVal(xmlParser.copyNodeValueToString( element ));
            }
            else if ( element.getName().equals("SeparatePhysicalVolumes") )
            {
                m_SeparatePhysicalVolumes = xmlParser.copyNodeValueToboolean( element );
            }
            else if ( element.getName().equals("Permission") )
            {
                m_Permission = xmlParser.copyNodeValueToString( element );
            }
            else if ( element.getName().equals("State") )
            {
                m_State = xmlParser.copyNodeValueToString( element );
            }
            else if ( element.getName().equals("WriteVerify") )
            {
                m_WriteVerify = xmlParser.copyNodeValueToboolean( element );
            }
            else if ( element.getName().equals("PhysicalPartitionSize") )
            {
                m_PhysicalPartitionSize = xmlParser.copyNodeValueToint( element );
            }
            else if ( element.getName().equals("SchedulePolicy") )
            {
                // Uses MIRROR_WRITE_OPTION, the same converter writeXml uses for this field.
                m_SchedulePolicy = MIRROR_WRITE_OPTION.getIntVal(xmlParser.copyNodeValueToString( element ));
            }
            else if ( element.getName().equals("PhysicalPartitions") )
            {
                m_PhysicalPartitions = xmlParser.copyNodeValueToint( element );
            }
            else if ( element.getName().equals("BadBlockPolicy") )
            {
                m_BadBlockPolicy = xmlParser.copyNodeValueToString( element );
            }
            else if ( element.getName().equals("Relocatable") )
            {
                m_Relocatable = xmlParser.copyNodeValueToboolean( element );
            }
            else if ( element.getName().equals("UpperBound") )
            {
                m_UpperBound = xmlParser.copyNodeValueToint( element );
            }
            else if ( element.getName().equals("Label") )
            {
                m_Label = xmlParser.copyNodeValueToString( element );
            }
            else if ( element.getName().equals("MapFile") )
            {
                m_MapFile = xmlParser.copyNodeValueToString( element );
            }
            else if ( element.getName().equals("MinLogicalPartitions") )
            {
                m_MinLogicalPartitions = xmlParser.copyNodeValueToint( element );
            }
            else if ( element.getName().equals("SerializeIo") )
            {
                m_SerializeIo = xmlParser.copyNodeValueToboolean( element );
            }
            else if ( element.getName().equals("Id") )
            {
                // From here the branches fill inherited fields; Id, MappedFromId, Length, EsmId
                // and VolumeSetId are read as longs.
                m_Id = xmlParser.copyNodeValueTolong( element );
            }
            else if ( element.getName().equals("MappedFromId") )
            {
                m_MappedFromId = xmlParser.copyNodeValueTolong( element );
            }
            else if ( element.getName().equals("Name") )
            {
                m_Name = xmlParser.copyNodeValueToString( element );
            }
            else if ( element.getName().equals("Length") )
            {
                m_Length = xmlParser.copyNodeValueTolong( element );
            }
            else if ( element.getName().equals("Layout") )
            {
                // Layout and, further down, Dump are stored as ints converted from their text by
                // VOLUME_LAYOUT and DUMP_TYPE.
                m_Layout = VOLUME_LAYOUT.getIntVal(xmlParser.copyNodeValueToString( element ));
            }
            else if ( element.getName().equals("Columns") )
            {
                m_Columns = xmlParser.copyNodeValueToint( element );
            }
            else if ( element.getName().equals("StripeWidth") )
            {
                m_StripeWidth = xmlParser.copyNodeValueToint( element );
            }
            else if ( element.getName().equals("Copies") )
            {
                m_Copies = xmlParser.copyNodeValueToint( element );
            }
            else if ( element.getName().equals("System") )
            {
                m_System = xmlParser.copyNodeValueToboolean( element );
            }
            else if ( element.getName().equals("Swap") )
            {
                m_Swap = xmlParser.copyNodeValueToboolean( element );
            }
            else if ( element.getName().equals("Dump") )
            {
                m_Dump = DUMP_TYPE.getIntVal(xmlParser.copyNodeValueToString( element ));
            }
            else if ( element.getName().equals("EsmId") )
            {
                m_EsmId = xmlParser.copyNodeValueTolong( element );
            }
            else if ( element.getName().equals("VolumeSetId") )
            {
                m_VolumeSetId = xmlParser.copyNodeValueTolong( element );
            }
            else if ( element.getName().equals("AixVolumeGroupId") )
            {
                m_AixVolumeGroupId = xmlParser.copyNodeValueTolong( element );
            }
            else
                java.lang.System.err.println ("Unknown node type " + element.getName() );
        }
        return 0;
    }
}

;
