package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * Base row object for BmrDba.BMR_SharedLogicalVolume, extended by SharedLinuxLogicalVolume. Its
 * setters raise the m_dirty declared in this class.
 */
public class SharedLogicalVolume
	implements IDbId
{

	public long getId()
	{
	return m_Id;
	}
	
	public void setId(long _id)
	{
	// Setting the id leaves m_idFromDB unchanged.
	m_Id=_id;
	m_dirty = true;
	
	}
	
	public String getName()
	{
	return m_Name;
	}
	public String toString()
	{
	// This returns the name as it stands, so it is null until a name is set or read.
	return m_Name;
	}
	public void setName(String _name)
	{
	m_Name=_name;
	m_dirty=true;
	}


	public long getClusterResourceId()
	{
	return m_ClusterResourceId;
	}
	public void setClusterResourceId(long _clusterResourceId)
	{
	m_ClusterResourceId=_clusterResourceId;
	m_dirty=true;
	}
	

	/**
 	 * Table name.
	 */
	public static final String m_TableName                  = "BmrDba.BMR_SharedLogicalVolume";
	
	/**
 	 * Table column names.
	 */
	//Column name: SharedLogicalVolume.Id
	public static final String c_Id                  = SharedLogicalVolume.m_TableName 
														+ ".Id";

	//Column name: SharedLogicalVolume.Name
	public static final String c_Name                = SharedLogicalVolume.m_TableName 
														+ ".Name";

	//Column name: SharedLogicalVolume.ClusterResourceId
	public static final String c_ClusterResourceId   = SharedLogicalVolume.m_TableName 
														+ ".ClusterResourceId";

	

	/** 
	 * Attributes
	 */

    //Attribute: SharedLogicalVolume.Id
    protected long m_Id;

    //Attribute: SharedLogicalVolume.Name
    protected String m_Name;

    //Attribute: SharedLogicalVolume.ClusterResourceId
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
	Element elemSharedLogicalVolume = _xmlparser.appendElement(
		_xmlparser.getElement(),
		new String("SharedLogicalVolume") );

	//Append values to this element.
	_xmlparser.appendValue( elemSharedLogicalVolume, new String("Id"), m_Id );
	// Only the three base columns are written. The subclass writer does not call this method.
	_xmlparser.appendValue( elemSharedLogicalVolume, new String("Name"), m_Name );
	_xmlparser.appendValue( elemSharedLogicalVolume, new String("ClusterResourceId"), m_ClusterResourceId );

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
    // Fields are set directly, so m_dirty stays unchanged. A null element or a missing child
    // leaves the fields as they were.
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

            if( elemNode.getName().equals("Id") )
            {
                m_Id = _xmlparser.copyNodeValueTolong(elemNode);
				continue;
            }
            if( elemNode.getName().equals("Name") )
            {
                m_Name = _xmlparser.copyNodeValueToString(elemNode);
				continue;
            }
            if( elemNode.getName().equals("ClusterResourceId") )
            {
                m_ClusterResourceId = _xmlparser.copyNodeValueTolong(elemNode);
				continue;
            }
			// An unknown child is reported on stderr and skipped. The method still returns 0.
			java.lang.System.err.println("Unknown node type " + elemNode.getName() );

        } //while nodes.
    } //if

	return 0;
}




}
