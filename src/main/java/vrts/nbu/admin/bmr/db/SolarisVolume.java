/*
 * Holds a Solaris volume record and moves it to and from XML. The class adds only a disk group id
 * to the values inherited from Volume. writeXml appends a SolarisVolume element with a child for
 * every field, and turns the layout and dump codes into text through VOLUME_LAYOUT and DUMP_TYPE.
 * readXml reverses this by tag name and turns that text back into the int codes, so both methods
 * depend on those two mappings staying paired.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * The id accessors that IDbId requires are not declared here, so they come from Volume or one of
 * its ancestors.
 */
public class SolarisVolume extends Volume implements IDbId
{
	//
	// Table Name
	//
    public static final String m_TableName = "BmrDba.BMR_SolarisVolume";

    //
    // Column Names
    //

    // Superclass columns
    public static final String c_Id                = m_TableName + ".Id";
    /**
     * These columns name values held in inherited fields; only c_SolarisDiskGroupId maps to a
     * field declared in this class.
     */
    public static final String c_MappedFromId      = m_TableName + ".MappedFromId";
    public static final String c_Name              = m_TableName + ".Name";
    public static final String c_Length            = m_TableName + ".Length";
    public static final String c_Layout            = m_TableName + ".Layout";
    public static final String c_Columns           = m_TableName + ".Columns";
    public static final String c_StripeWidth       = m_TableName + ".StripeWidth";
    public static final String c_Copies            = m_TableName + ".Copies";
    public static final String c_System            = m_TableName + ".System";
    public static final String c_Swap              = m_TableName + ".Swap";
    public static final String c_Dump              = m_TableName + ".Dump";
    public static final String c_EsmId             = m_TableName + ".EsmId";
    public static final String c_VolumeSetId       = m_TableName + ".VolumeSetId";

	/**
	 * Column for m_SolarisDiskGroupId.
	 */
	public static final String c_SolarisDiskGroupId	= m_TableName + ".SolarisDiskGroupId";
	
	protected long m_SolarisDiskGroupId;
	public long getSolarisDiskGroupId( ) { return m_SolarisDiskGroupId; }
	/**
	 * The setter marks the record dirty, while readXml assigns the field without touching the
	 * flag.
	 */
	public void setSolarisDiskGroupId(long i) { this.m_SolarisDiskGroupId = i; this.m_dirty = true; }
	
	/**
	 * m_idFromDB starts false and nothing here changes it; m_dirty is raised only by the setter.
	 */
	protected boolean m_idFromDB = false;
	protected boolean m_dirty = false;

	// Write the current instance using the passed XML wrapper
	@Override
	protected int writeXml(XmlParser xmlParser)
	{
		Element element;

		element = xmlParser.appendElement(xmlParser.getElement()
			, new String("SolarisVolume"));

		xmlParser.appendValue(element, new String("Id"), m_Id);
		xmlParser.appendValue(element, new String("MappedFromId"), m_MappedFromId);
		xmlParser.appendValue(element, new String("Name"), m_Name);
		xmlParser.appendValue(element, new String("Length"), m_Length);
		xmlParser.appendValue(element, new String("Layout")
			, VOLUME_LAYOUT.getStringVal( m_Layout));
		xmlParser.appendValue(element, new String("Columns"), m_Columns);
		xmlParser.appendValue(element, new String("StripeWidth"), m_StripeWidth);
		xmlParser.appendValue(element, new String("Copies"), m_Copies);
		xmlParser.appendValue(element, new String("System"), m_System);
		xmlParser.appendValue(element, new String("Swap"), m_Swap);
		xmlParser.appendValue(element, new String("Dump")
			, DUMP_TYPE.getStringVal(m_Dump));
		xmlParser.appendValue(element, new String("EsmId"), m_EsmId);
		xmlParser.appendValue(element, new String("VolumeSetId"), m_VolumeSetId);
		xmlParser.appendValue(element, new String("SolarisDiskGroupId"), m_SolarisDiskGroupId);

		// Always returns 0.
		return( 0 );
	}

	// Extract an instance to the current data fields from the passed XML wrapper
	@Override
	protected int readXml(Element elm, XmlParser xmlParser)
	{
		String temp = null;
		Element element = null;

		if( null != elm )
		{
			Iterator it = elm.getChildren( ).listIterator( );
			while( it.hasNext( ) )
			{
				element = (Element) it.next( );
	            if( element.getName( ).equals("Id") )
	            {
	                m_Id = xmlParser.copyNodeValueTolong(element);
	            }
	            else 
	            if( element.getName( ).equals("MappedFromId") )
	            {
					m_MappedFromId = xmlParser.copyNodeValueTolong(element);
	            }
	            else 
	            if( element.getName( ).equals("Name") )
	            {
					m_Name = xmlParser.copyNodeValueToString(element);
	            }
	            else 
	            if( element.getName( ).equals("Length") )
	            {
	                m_Length = xmlParser.copyNodeValueTolong(element);
	            }	            
	            else 
	            if( element.getName( ).equals("Layout") )
	            {
	                // The Layout text is turned back into the int code through
	                // VOLUME_LAYOUT.getIntVal, so this step depends on that mapping.
	                m_Layout = VOLUME_LAYOUT.getIntVal(
						xmlParser.copyNodeValueToString(element));
	            }
	            else 
	            if( element.getName( ).equals("Columns") )
	            {
	                 m_Columns = xmlParser.copyNodeValueToint(element);
	            }
	            else 
	            if( element.getName( ).equals("StripeWidth") )
	            {
	                m_StripeWidth = xmlParser.copyNodeValueToint(element);
	            }
	            else 
	            if( element.getName( ).equals("Copies") )
	            {
	                m_Copies = xmlParser.copyNodeValueToint(element);
	            }	                        
				else
	            if( element.getName( ).equals("System") )
	            {
	                // System and Swap are booleans read with copyNodeValueToboolean.
	                m_System = xmlParser.copyNodeValueToboolean(element);
	            }	                        	            
	            else 
				if( element.getName( ).equals("Swap") )
	            {
	                m_Swap = xmlParser.copyNodeValueToboolean(element);
	            }	 	            
				else
	            if( element.getName( ).equals("Dump") )
	            {
	                // The Dump text is turned back into its int code through DUMP_TYPE.getIntVal.
	                m_Dump = DUMP_TYPE.getIntVal(
						xmlParser.copyNodeValueToString(element));
	            }	  	            
	            else 
	            if( element.getName( ).equals("EsmId") )
	            {
	                m_EsmId = xmlParser.copyNodeValueTolong(element);
	            }
	            else 
	            if( element.getName( ).equals("VolumeSetId") )
	            {
					m_VolumeSetId = xmlParser.copyNodeValueTolong(element);
	            }
	            else 
	            if( element.getName( ).equals("SolarisDiskGroupId") )
	            {
	            	m_SolarisDiskGroupId = xmlParser.copyNodeValueTolong(element);
	            }	            
				else
				{
                    // A tag with no matching field is printed to standard error and skipped, and
                    // the loop continues.
                    java.lang.System.err.println("Unknown node type " + element.getName( ) );
                }
			}
		}

		return( 0 );
	}
}
