/*
 * Holds one Solaris swap record and moves it to and from XML. The record has an id, a path, a
 * style, the SDS device and device-number strings, Lo, the block and free block counts, a DefineIn
 * string, and the volume-info and Solaris volume ids. Each setter stores its value and marks the
 * record dirty. writeXml appends a SolarisSwap element under the parser's current element. readXml
 * copies the known children of a given element back into the fields by tag name.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * The class declares no superclass, so it holds its own id and every persisted value itself.
 */
public class SolarisSwap implements IDbId
{
	// Table Name
	public static final String m_TableName = "BmrDba.BMR_SolarisSwap";

	// Column Names
	public static final String c_Id             = m_TableName + ".Id";
	public static final String c_Path           = m_TableName + ".Path";
	public static final String c_Style          = m_TableName + ".Style";
	public static final String c_SdsDevice	    = m_TableName + ".SdsDevice";
	public static final String c_DeviceNumbers  = m_TableName + ".DeviceNumbers";
	public static final String c_Lo				= m_TableName + ".Lo";
	public static final String c_Blocks			= m_TableName + ".Blocks";
	public static final String c_FreeBlocks		= m_TableName + ".FreeBlocks";
	public static final String c_DefineIn	    = m_TableName + ".DefineIn";
    public static final String c_VolumeInfoId   = m_TableName + ".VolumeInfoId";
    public static final String c_SolarisVolumeId= m_TableName + ".SolarisVolumeId";

	protected long m_Id;
	/**
	 * The id accessors satisfy IDbId, and setId marks the record dirty like every other setter.
	 */
	@Override public long getId( ) { return m_Id; }
	@Override public void setId(long i) { this.m_Id = i; this.m_dirty = true; }

	protected String m_Path;
	public String getPath( ) { return m_Path; }
	public void setPath(String s) { this.m_Path = s; this.m_dirty = true; }

	protected String m_Style;
	public String getStyle( ) { return m_Style; }
	public void setStyle(String s) { this.m_Style = s; this.m_dirty = true; }

	protected String m_SdsDevice;
	public String getSdsDevice( ) { return m_SdsDevice; }
	public void setSdsDevice(String s) { this.m_SdsDevice = s; this.m_dirty = true; }

	protected String m_DeviceNumbers;
	public String getDeviceNumbers( ) { return m_DeviceNumbers; }
	public void setDeviceNumbers(String s) { this.m_DeviceNumbers = s; this.m_dirty = true; }

	protected int m_Lo;
	public int getLo( ) { return m_Lo; }
	public void setLo(int i) { this.m_Lo = i; this.m_dirty = true; }
	
	/**
	 * The block and free block counts are ints, so they cannot hold values above
	 * Integer.MAX_VALUE.
	 */
	protected int m_Blocks;
	public int getBlocks( ) { return m_Blocks; }
	public void setBlocks(int i) { this.m_Blocks = i; this.m_dirty = true; }

	protected int m_FreeBlocks;
	public int getFreeBlocks( ) { return m_FreeBlocks; }
	public void setFreeBlocks(int i) { this.m_FreeBlocks = i; this.m_dirty = true; }
	
	protected String m_DefineIn;
	public String getDefineIn( ) { return m_DefineIn; }
	public void setDefineIn(String s) { this.m_DefineIn = s; this.m_dirty = true; }

	protected long m_VolumeInfoId;
	public long getVolumeInfoId( ) { return m_VolumeInfoId; }
	public void setVolumeInfoId(long i) { this.m_VolumeInfoId = i; this.m_dirty = true; }	

	protected long m_SolarisVolumeId;
	public long getSolarisVolumeId( ) { return m_SolarisVolumeId; }
	public void setSolarisVolumeId(long i) { this.m_SolarisVolumeId = i; this.m_dirty = true; }	
	
	/**
	 * m_idFromDB starts false and nothing here changes it; m_dirty is raised only by the setters.
	 */
	protected boolean m_idFromDB = false;
	protected boolean m_dirty = false;

	/**
	 * Appends a SolarisSwap element under xmlParser.getElement(), with one child per field in
	 * declaration order, and always returns 0.
	 */
	protected int writeXml(XmlParser xmlParser)
	{
		Element element;

		element = xmlParser.appendElement(xmlParser.getElement(), new String("SolarisSwap"));

		xmlParser.appendValue(element, new String("Id"), m_Id);
		// The String fields are passed to appendValue as they are, including a field that was
		// never set and still holds its default.
		xmlParser.appendValue(element, new String("Path"), m_Path);
		xmlParser.appendValue(element, new String("Style"), m_Style);
		xmlParser.appendValue(element, new String("SdsDevice"), m_SdsDevice);
		xmlParser.appendValue(element, new String("DeviceNumbers"), m_DeviceNumbers);
		xmlParser.appendValue(element, new String("Lo"), m_Lo);
		xmlParser.appendValue(element, new String("Blocks"), m_Blocks);
		xmlParser.appendValue(element, new String("FreeBlocks"), m_FreeBlocks);
		xmlParser.appendValue(element, new String("DefineIn"), m_DefineIn);
		xmlParser.appendValue(element, new String("VolumeInfoId"), m_VolumeInfoId);
		xmlParser.appendValue(element, new String("SolarisVolumeId"), m_SolarisVolumeId);		
		
		return( 0 );
	}

	/**
	 * Reads each child of elm by tag name into the matching field. The order of the children does
	 * not matter, a repeated tag keeps its last value, and a field with no tag keeps its current
	 * value. A null elm leaves the object unchanged, and the method always returns 0.
	 */
	protected int readXml(Element elm, XmlParser xmlParser)
	{
		String temp = null;
		Element element = null;

		if( null != elm )
		{
			// The child list is iterated with a raw Iterator, so each item is cast to Element.
			Iterator it = elm.getChildren( ).listIterator( );
			while( it.hasNext( ) )
			{
				element = (Element) it.next( );
	            if( element.getName( ).equals("Id") )
	            {
	                m_Id = xmlParser.copyNodeValueTolong(element);
	            }
	            else 
	            if( element.getName( ).equals("Path") )
	            {
	                m_Path = xmlParser.copyNodeValueToString(element);
	            }	            
	            else 
	            if( element.getName( ).equals("Style") )
	            {
	                m_Style = xmlParser.copyNodeValueToString(element);
	            }	            
	            else 
	            if( element.getName( ).equals("SdsDevice") )
	            {
	                m_SdsDevice = xmlParser.copyNodeValueToString(element);
	            }	            
	            else 
	            if( element.getName( ).equals("DeviceNumbers") )
	            {
	                m_DeviceNumbers = xmlParser.copyNodeValueToString(element);
	            }	            
	            else 
	            if( element.getName( ).equals("Lo") )
	            {
	            	// Lo, Blocks and FreeBlocks are parsed as ints, matching their field types.
	            	m_Lo = xmlParser.copyNodeValueToint(element);
	            }
	            else 
	            if( element.getName( ).equals("Blocks") )
	            {
	            	m_Blocks= xmlParser.copyNodeValueToint(element);
	            }
	            else 
	            if( element.getName( ).equals("FreeBlocks") )
	            {
	            	m_FreeBlocks = xmlParser.copyNodeValueToint(element);
	            }
	            else 
	            if( element.getName( ).equals("DefineIn") )
	            {
	                m_DefineIn = xmlParser.copyNodeValueToString(element);
	            }	            
	            else
	            if( element.getName( ).equals("VolumeInfoId") )
	            {
	            	// The two ids are parsed as longs, like Id.
	            	m_VolumeInfoId = xmlParser.copyNodeValueTolong(element);
	            }	
	            else
		        if( element.getName( ).equals("SolarisVolumeId") )
		        {
		        	m_SolarisVolumeId = xmlParser.copyNodeValueTolong(element);
		        }	            
				else
				{
                    // A tag with no matching field is printed to standard error and ignored, so
                    // reading goes on.
                    java.lang.System.err.println("Unknown node type " + element.getName( ) );
                }
			}
		}

		return( 0 );
	}

}
