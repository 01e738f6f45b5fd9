package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * Row object for the BmrDba.BMR_SharedIpAddress table. Each c_ constant is a column name qualified
 * by the table name, so c_Address is "BmrDba.BMR_SharedIpAddress.Address".
 */
public class SharedIpAddress implements IDbId {

	/**
 	 * Table name.
	 */
	public static final String m_TableName                  = "BmrDba.BMR_SharedIpAddress";
	
	/**
 	 * Table column names.
	 */
	//Column name: SharedIpAddress.Id
	public static final String c_Id                  = SharedIpAddress.m_TableName 
														+ ".Id";

	//Column name: SharedIpAddress.Address
	public static final String c_Address             = SharedIpAddress.m_TableName 
														+ ".Address";

	//Column name: SharedIpAddress.NetMask
	public static final String c_NetMask             = SharedIpAddress.m_TableName 
														+ ".NetMask";

	//Column name: SharedIpAddress.Device
	public static final String c_Device              = SharedIpAddress.m_TableName 
														+ ".Device";

	//Column name: SharedIpAddress.Restricted
	public static final String c_Restricted          = SharedIpAddress.m_TableName 
														+ ".Restricted";

	//Column name: SharedIpAddress.ClusterResourceId
	public static final String c_ClusterResourceId   = SharedIpAddress.m_TableName 
														+ ".ClusterResourceId";

	


	/** 
	 * Access methods for graph
	 */

    //getId
    public long getId()
    {
        return m_Id;
    }

    //setId
    public void setId(long _Id)
    {
        // Setters raise m_dirty even when the new value equals the old one. They never touch
        // m_idFromDB.
        this.m_Id = _Id;
        this.m_dirty = true;
    }

    //getAddress
    public long getAddress()
    {
        return m_Address;
    }

    //setAddress
    public void setAddress(long _Address)
    {
        this.m_Address = _Address;
        this.m_dirty = true;
    }

    //getNetMask
    public long getNetMask()
    {
        return m_NetMask;
    }

    //setNetMask
    public void setNetMask(long _NetMask)
    {
        this.m_NetMask = _NetMask;
        this.m_dirty = true;
    }

    //getDevice
    public String getDevice()
    {
        return m_Device;
    }

    //setDevice
    public void setDevice(String _Device)
    {
        this.m_Device = _Device;
        this.m_dirty = true;
    }

    //getRestricted
    public int getRestricted()
    {
        return m_Restricted;
    }

    //setRestricted
    public void setRestricted(int _Restricted)
    {
        this.m_Restricted = _Restricted;
        this.m_dirty = true;
    }

    //getClusterResourceId
    public long getClusterResourceId()
    {
        return m_ClusterResourceId;
    }

    //setClusterResourceId
    public void setClusterResourceId(long _ClusterResourceId)
    {
        this.m_ClusterResourceId = _ClusterResourceId;
        this.m_dirty = true;
    }

	

	/** 
	 * Attributes
	 */

    //Attribute: SharedIpAddress.Id
    protected long m_Id;

    //Attribute: SharedIpAddress.Address
    protected long m_Address;

    //Attribute: SharedIpAddress.NetMask
    protected long m_NetMask;

    //Attribute: SharedIpAddress.Device
    protected String m_Device;

    //Attribute: SharedIpAddress.Restricted
    protected int m_Restricted;

    //Attribute: SharedIpAddress.ClusterResourceId
    protected long m_ClusterResourceId;

    


	/** 
	 * Whether the id was read in from the database.
 	 */
	protected boolean m_idFromDB  = false; 
	
	
	
	/**
 	 * Set when a value of this object has changed.
	 */	
	protected boolean m_dirty = false;


/**
* Write out obj to XML.
* @return int - always 0.
*/
protected int writeXml(
	XmlParser _xmlparser
	)
{
	//Append the element.
	Element elemSharedIpAddress = _xmlparser.appendElement(
		_xmlparser.getElement(),
		new String("SharedIpAddress") );

	//Append values to this element.
	_xmlparser.appendValue( elemSharedIpAddress, new String("Id"), m_Id );
	// Each element name written here must match a name tested in readXml. A name that matches none
	// is reported as unknown and its value is dropped on the way back in. Address and NetMask are
	// written as long values.
	_xmlparser.appendValue( elemSharedIpAddress, new String("Address"), m_Address );
	_xmlparser.appendValue( elemSharedIpAddress, new String("NetMask"), m_NetMask );
	_xmlparser.appendValue( elemSharedIpAddress, new String("Device"), m_Device );
	_xmlparser.appendValue( elemSharedIpAddress, new String("Restricted"), m_Restricted );
	_xmlparser.appendValue( elemSharedIpAddress, new String("ClusterResourceId"), m_ClusterResourceId );

	// The result is 0 whatever appendValue did.
	return 0;
}

/**
* Read in obj from XML.
* @return int.
*/
protected int readXml(
	Element _xmlelem,
	XmlParser _xmlparser
	)
{
    // Reading assigns the fields directly rather than through the setters, so m_dirty and
    // m_idFromDB keep their previous values. A null element leaves every field unchanged. A field
    // whose child element is absent keeps its current value, which is 0 or null on a new object.
    Iterator iterNode = null;
    Element   elemNode = null;

	//Check the node's children.
    if( null != _xmlelem )
    {
		 //Create an iterator to cycle around the children.
        iterNode = _xmlelem.getChildren().listIterator();

        //Cycle around the nodes.
        while( iterNode.hasNext() )
        {
            elemNode = (Element)iterNode.next();

            // The first matching name wins, and continue skips the remaining tests. A repeated
            // child overwrites the value read before it.
            if( elemNode.getName().equals("Id") )
            {
                m_Id = _xmlparser.copyNodeValueTolong(elemNode);
				continue;
            }
            if( elemNode.getName().equals("Address") )
            {
                m_Address = _xmlparser.copyNodeValueTolong(elemNode);
				continue;
            }
            if( elemNode.getName().equals("NetMask") )
            {
                m_NetMask = _xmlparser.copyNodeValueTolong(elemNode);
				continue;
            }
            if( elemNode.getName().equals("Device") )
            {
                m_Device = _xmlparser.copyNodeValueToString(elemNode);
				continue;
            }
            if( elemNode.getName().equals("Restricted") )
            {
                m_Restricted = _xmlparser.copyNodeValueToint(elemNode);
				continue;
            }
            if( elemNode.getName().equals("ClusterResourceId") )
            {
                m_ClusterResourceId = _xmlparser.copyNodeValueTolong(elemNode);
				continue;
            }
			// An unknown child is only reported on stderr. Reading carries on and still returns 0.
			java.lang.System.err.println("Unknown node type " + elemNode.getName() );

        } //while nodes.
    } //if

	return 0;
}

}
