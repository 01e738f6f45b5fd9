package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * One row of BmrDba.BMR_VxvmSolarisSliceAccess, linking a SolarisSliceId to a VxvmDiskId under its
 * own Id.
 */
public class VxvmSolarisSliceAccess implements IDbId
{
    public static final String m_TableName = "BmrDba.BMR_VxvmSolarisSliceAccess";
    
    //Column names
    public static final String c_Id                 = m_TableName + ".Id";
    public static final String c_SolarisSliceId     = m_TableName + ".SolarisSliceId";
    public static final String c_VxvmDiskId         = m_TableName + ".VxvmDiskId";
    
    // Member variables
    protected long  m_Id;
    protected long  m_SolarisSliceId; 
    protected long  m_VxvmDiskId; 
    
	// Member functions
    
    public long getId()
    {
        return m_Id;
    }
    
    /**
     * Each setter marks the row as changed on every call, whatever the value.
     */
    public void setId( long value )
    {
        m_Id = value;
	    m_dirty = true;
    }
        
    public long getSolarisSliceId()
    {
        return m_SolarisSliceId;
    }

    public void setSolarisSliceId( long value )
    {
        m_SolarisSliceId = value;
        m_dirty = true;
    }
        
    public long getVxvmDiskId()
    {
        return m_VxvmDiskId;
    }
    
    public void setVxvmDiskId( long value )
    {
        m_VxvmDiskId = value;
        m_dirty = true;
    }
        
    // Utility members
	protected boolean  m_idFromDB = false;
	protected boolean  m_dirty = false;

	//	Output this class over the given parser
	protected int writeXml(XmlParser parser)
	{
		//Add the section header
		Element root = parser.getElement();
		// Writes the three ids as children of one VxvmSolarisSliceAccess element and always
		// returns 0.
		Element e = parser.appendElement( root, new String( "VxvmSolarisSliceAccess" ));

		//Add the data
		parser.appendValue( e, new String("Id"), m_Id);
		parser.appendValue( e, new String("SolarisSliceId"), m_SolarisSliceId);
		parser.appendValue( e, new String("VxvmDiskId"), m_VxvmDiskId);
		
		return 0;
	}

	// Read this class from the given xml Element
	protected int readXml(Element e, XmlParser parser)
	{
		Element section = null;
		Object item = null;

		// A null element reads nothing. Missing children leave their ids unchanged, and unknown
		// children are reported on stderr and skipped.
		if( null != e)
		{
			//Walk through the child nodes and pull out the values
			for( Iterator iter = e.getChildren().listIterator(); iter.hasNext() ; )
			{
				section = (Element)iter.next();

				//Collect all the pertinant information
				if( section.getName().equals("Id"))
					m_Id	= parser.copyNodeValueTolong( section );
				else if( section.getName().equals("SolarisSliceId"))
					m_SolarisSliceId	= parser.copyNodeValueTolong( section );
				else if( section.getName().equals("VxvmDiskId"))
					m_VxvmDiskId	= parser.copyNodeValueTolong( section );
				else {
					java.lang.System.err.println ("Unknown node type " + section.getName() );
					continue;
				}

			}//for each node element

		}//if have section element
		return 0;
	 }    
    
}
