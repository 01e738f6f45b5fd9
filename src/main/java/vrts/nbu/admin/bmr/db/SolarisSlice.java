/*
 * Holds one Solaris slice record and moves it to and from XML. The record has the slice number,
 * tag, flags, the first sector, last sector and sector count, the plex and disk ids, and the
 * subdisk values it inherits. Each column constant puts the table name in front of a column, and
 * each setter marks the record dirty. writeXml adds one SolarisSlice element with a child for
 * every field. readXml reads those children back by tag name, so the two methods form a matching
 * pair.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * The class implements IDbId but declares no getId or setId, so those accessors must come from
 * SubDisk or one of its ancestors.
 */
public class SolarisSlice extends SubDisk implements IDbId
{
	// Table Name
	public static final String m_TableName = "BmrDba.BMR_SolarisSlice";

	// Column Names
	public static final String c_SliceNumber		= m_TableName + ".SliceNumber";
	public static final String c_Tag				= m_TableName + ".Tag";
	public static final String c_Flags				= m_TableName + ".Flags";
	public static final String c_FirstSector		= m_TableName + ".FirstSector";
	public static final String c_LastSector			= m_TableName + ".LastSector";
	public static final String c_SectorCount		= m_TableName + ".SectorCount";
    // Superclass columns
    public static final String c_Id             = m_TableName + ".Id";
    /**
     * These columns name values held in inherited fields such as m_Id and m_Name, which this class
     * does not declare.
     */
    public static final String c_MappedFromId   = m_TableName + ".MappedFromId";
    public static final String c_Name           = m_TableName + ".Name";
    public static final String c_Length         = m_TableName + ".Length";
    public static final String c_Offset         = m_TableName + ".Offset";
    public static final String c_Encapsulated   = m_TableName + ".Encapsulated";
    public static final String c_ColumnIndex    = m_TableName + ".ColumnIndex";
	/**
	 * Columns that store m_SolarisPlexId and m_SolarisDiskId.
	 */
	public static final String c_SolarisPlexId	= m_TableName + ".SolarisPlexId";		
	public static final String c_SolarisDiskId	= m_TableName + ".SolarisDiskId";	

	protected int m_SliceNumber;
	public int getSliceNumber( ) { return m_SliceNumber; }
	/**
	 * Every setter marks the record dirty, while readXml assigns the fields directly and leaves
	 * the flag as it was.
	 */
	public void setSliceNumber(int i) { this.m_SliceNumber = i; this.m_dirty = true; }
	protected int m_Tag;
	public int getTag( ) { return m_Tag; }
	public void setTag(int i) { this.m_Tag = i; this.m_dirty = true; }
	protected int m_Flags;
	public int getFlags( ) { return m_Flags; }
	public void setFlags(int i) { this.m_Flags = i; this.m_dirty = true; }
	protected long m_FirstSector;
	public long getFirstSector( ) { return m_FirstSector; }
	/**
	 * The first sector, last sector and sector count are set separately, and nothing here derives
	 * one of them from the others.
	 */
	public void setFirstSector(long i) { this.m_FirstSector = i; this.m_dirty = true; }
	protected long m_LastSector;
	public long getLastSector( ) { return m_LastSector; }
	public void setLastSector(long i) { this.m_LastSector = i; this.m_dirty = true; }
	protected long m_SectorCount;
	public long getSectorCount( ) { return m_SectorCount; }
	public void setSectorCount(long i) { this.m_SectorCount = i; this.m_dirty = true; }
	protected long m_SolarisPlexId;
	public long getSolarisPlexId(){return m_SolarisPlexId;}
	public void setSolarisPlexId(long i){this.m_SolarisPlexId = i; this.m_dirty=true;}
	protected long m_SolarisDiskId;
	public long getSolarisDiskId(){return m_SolarisDiskId;}
	public void setSolarisDiskId(long i){this.m_SolarisDiskId = i; this.m_dirty=true;}

	/**
	 * m_idFromDB starts false and nothing in this class changes it; m_dirty starts false and only
	 * the setters raise it.
	 */
	protected boolean m_idFromDB = false;
	protected boolean m_dirty = false;

	@Override
	protected int writeXml(XmlParser xmlParser)
	{
		Element element;

		element = xmlParser.appendElement(xmlParser.getElement()
			, new String("SolarisSlice"));

		xmlParser.appendValue(element, new String("SliceNumber"), m_SliceNumber);
		xmlParser.appendValue(element, new String("Tag"), m_Tag);
		xmlParser.appendValue(element, new String("Flags"), m_Flags);
		xmlParser.appendValue(element, new String("FirstSector"), m_FirstSector);
		xmlParser.appendValue(element, new String("LastSector"), m_LastSector);
		xmlParser.appendValue(element, new String("SectorCount"), m_SectorCount);
        // Superclass data
        xmlParser.appendValue(element, new String("Id"), m_Id);
        // The inherited values are written under the same tag names that readXml matches, so a
        // written element reads back into the same fields.
        xmlParser.appendValue(element, new String("MappedFromId"), m_MappedFromId);
        xmlParser.appendValue(element, new String("Name"), m_Name);
        xmlParser.appendValue(element, new String("Length"), m_Length);
        xmlParser.appendValue(element, new String("Offset"), m_Offset);
        xmlParser.appendValue(element, new String("Encapsulated"), m_Encapsulated);
        xmlParser.appendValue(element, new String("ColumnIndex"), m_ColumnIndex);
        xmlParser.appendValue(element, new String("SolarisPlexId"), m_SolarisPlexId);
        xmlParser.appendValue(element, new String("SolarisDiskId"), m_SolarisDiskId);		

		return( 0 );
	}

	@Override
	protected int readXml(Element elm, XmlParser xmlParser)
	{
		String temp = null;
		Element element = null;

		if( null != elm )
		{
			// The iterator is untyped, so each item is cast to Element before its name is tested.
			Iterator it = elm.getChildren( ).listIterator( );
			while( it.hasNext( ) )
			{
				element = (Element) it.next( );
	            if( element.getName( ).equals("SliceNumber") )
	            {
	                m_SliceNumber = xmlParser.copyNodeValueToint(element);
	            }
	            else 
	            if( element.getName( ).equals("Tag") )
	            {
	                m_Tag = xmlParser.copyNodeValueToint(element);
	            }
	            else 
	            if( element.getName( ).equals("Flags") )
	            {
	                m_Flags = xmlParser.copyNodeValueToint(element);
	            }
	            else 
	            if( element.getName( ).equals("FirstSector") )
	            {
	                m_FirstSector = xmlParser.copyNodeValueTolong(element);
	            }
	            else 
	            if( element.getName( ).equals("LastSector") )
	            {
	                m_LastSector = xmlParser.copyNodeValueTolong(element);
	            }
	            else 
	            if( element.getName( ).equals("SectorCount") )
	            {
	                m_SectorCount = xmlParser.copyNodeValueTolong(element);
	            }				
				// Superclass data
	            else if( element.getName( ).equals("Id") )
	            {
	                m_Id = xmlParser.copyNodeValueTolong(element);
	            }
	            else if( element.getName( ).equals("MappedFromId") )
	            {
	                m_MappedFromId = xmlParser.copyNodeValueTolong(element);
	            }
	            else if( element.getName( ).equals("Name") )
	            {
	                m_Name = xmlParser.copyNodeValueToString(element);
	            }
	            else if( element.getName( ).equals("Length") )
	            {
	                m_Length = xmlParser.copyNodeValueTolong(element);
	            }
	            else if( element.getName( ).equals("Offset") )
	            {
	                m_Offset = xmlParser.copyNodeValueTolong(element);
	            }
	            else if( element.getName( ).equals("Encapsulated") )
	            {
	                // Encapsulated is the only boolean here and is read with
	                // copyNodeValueToboolean; Name is the only String.
	                m_Encapsulated = xmlParser.copyNodeValueToboolean(element);
	            }
	            else if( element.getName( ).equals("ColumnIndex") )
	            {
	                m_ColumnIndex = xmlParser.copyNodeValueToint(element);
	            }
	            else if( element.getName( ).equals("SolarisPlexId") )
	            {
	                m_SolarisPlexId = xmlParser.copyNodeValueTolong(element);
	            }
	            else if( element.getName( ).equals("SolarisDiskId") )
	            {
	                m_SolarisDiskId = xmlParser.copyNodeValueTolong(element);
	            }				
				else
				{
                    // A tag with no matching field is reported on standard error and skipped, and
                    // the loop goes on to the next child.
                    java.lang.System.err.println("Unknown node type " + element.getName( ) );
                }
			}
		}

		return( 0 );
	}

}
