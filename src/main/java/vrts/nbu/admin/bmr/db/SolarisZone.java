/*
 * Holds a Solaris zone record, with its id, name, zone path, auto-boot flag, status and config id,
 * and moves it to and from XML. Each setter marks the record dirty. writeXml appends a SolarisZone
 * element with one child per field, and readXml fills the fields back from such an element by tag
 * name.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * The class declares no superclass, so it holds its own id field for IDbId.
 */
public class SolarisZone implements IDbId
{
	// Table Name
	public static final String m_TableName = "BmrDba.BMR_SolarisZone";

	// Column Names
	public static final String c_Id             = m_TableName + ".Id";
	public static final String c_Name           = m_TableName + ".Name";
	public static final String c_ZonePath       = m_TableName + ".ZonePath";
	public static final String c_AutoBoot	    = m_TableName + ".AutoBoot";
	public static final String c_Status         = m_TableName + ".Status";
	public static final String c_ConfigId       = m_TableName + ".ConfigId";

    
	protected long m_Id;
	@Override public long getId( ) { return m_Id; }
	@Override public void setId(long i) { this.m_Id = i; this.m_dirty = true; }

	protected String m_Name;
	public String getName( ) { return m_Name; }
	/**
	 * toString returns the zone name as it is, which stays null until setName or readXml sets it.
	 */
	@Override public String toString( ) { return m_Name; }
	public void setName(String s) { this.m_Name = s; this.m_dirty = true; }

	protected String m_ZonePath;
	public String getZonePath( ) { return m_ZonePath; }
	public void setZonePath(String s) { this.m_ZonePath = s; this.m_dirty = true; }

	protected boolean m_AutoBoot;
	public boolean getAutoBoot( ) { return m_AutoBoot; }
	/**
	 * AutoBoot is the only boolean field; it is written as a boolean and read back with
	 * copyNodeValueToboolean.
	 */
	public void setAutoBoot(boolean b) { this.m_AutoBoot = b; this.m_dirty = true; }

	protected String m_Status;
	public String getStatus( ) { return m_Status; }
	public void setStatus(String s) { this.m_Status = s; this.m_dirty = true; }
	
	protected long m_ConfigId;
	public long getConfigId( ) { return m_ConfigId; }
	public void setConfigId(long i) { this.m_ConfigId = i; this.m_dirty = true; }	

	
	/**
	 * m_idFromDB starts false and nothing here changes it; m_dirty is raised only by the setters.
	 */
	protected boolean m_idFromDB = false;
	protected boolean m_dirty = false;

	/**
	 * Appends a SolarisZone element under xmlParser.getElement(), with one child per field in
	 * declaration order, and always returns 0.
	 */
	protected int writeXml(XmlParser xmlParser)
	{
		Element element;

		element = xmlParser.appendElement(xmlParser.getElement()
			, new String("SolarisZone"));

		xmlParser.appendValue(element, new String("Id"), m_Id);
		xmlParser.appendValue(element, new String("Name"), m_Name);
		xmlParser.appendValue(element, new String("ZonePath"), m_ZonePath);
		xmlParser.appendValue(element, new String("AutoBoot"), m_AutoBoot);
		xmlParser.appendValue(element, new String("Status"), m_Status);
		xmlParser.appendValue(element, new String("ConfigId"), m_ConfigId);		

		return( 0 );
	}

	/**
	 * Copies each child of elm whose tag names a field into that field, so the order of the
	 * children does not matter. A repeated tag keeps its last value, and an absent tag leaves its
	 * field as it was. A null elm changes nothing, the dirty flag is not touched, and the method
	 * always returns 0.
	 */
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
	            if( element.getName( ).equals("Name") )
	            {
	                m_Name = xmlParser.copyNodeValueToString(element);
	            }
	            else 
	            if( element.getName( ).equals("ZonePath") )
	            {
	                m_ZonePath = xmlParser.copyNodeValueToString(element);
	            }
	            else 
	            if( element.getName( ).equals("AutoBoot") )
	            {
	                m_AutoBoot = xmlParser.copyNodeValueToboolean(element);
	            }	                        
	            else 
	            if( element.getName( ).equals("Status") )
	            {
	                m_Status = xmlParser.copyNodeValueToString(element);
	            }	  
	            else 
	            if( element.getName( ).equals("ConfigId") )
	            {
	                m_ConfigId = xmlParser.copyNodeValueTolong(element);
	            }	            
				else
				{
                    // A tag with no matching field is printed to standard error and skipped, so
                    // the loop moves on to the next child.
                    java.lang.System.err.println("Unknown node type " + element.getName( ) );
                }
			}
		}

		return( 0 );
	}

}
