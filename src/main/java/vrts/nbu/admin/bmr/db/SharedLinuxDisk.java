/*
 * Holds one row of the shared Linux disk table. Only the Linux disk id and the shared Linux volume
 * group id are declared here; the id, name, resource, location, restricted and cluster resource
 * fields it also writes and reads come from SharedPhysicalVolume. Setters assign a value and raise
 * m_dirty, and writeXml and readXml copy each field to and from a child element through an
 * XmlParser. Both XML methods use the same child names, so a node built by writeXml and later
 * passed to readXml restores the same values.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * Each column constant is m_TableName, a dot and the column name, so c_LinuxDiskId is
 * "BmrDba.BMR_SharedLinuxDisk.LinuxDiskId".
 */
public class SharedLinuxDisk extends SharedPhysicalVolume  implements IDbId {

	/**
 	 * Table name.
	 */
	public static final String m_TableName                  = "BmrDba.BMR_SharedLinuxDisk";
	
	/**
 	 * Table column names.
	 */
	//Column name: SharedLinuxDisk.Id
	public static final String c_Id                         = SharedLinuxDisk.m_TableName 
														+ ".Id";

	//Column name: SharedLinuxDisk.Name
	public static final String c_Name                       = SharedLinuxDisk.m_TableName 
														+ ".Name";

	//Column name: SharedLinuxDisk.ResourceName
	public static final String c_ResourceName               = SharedLinuxDisk.m_TableName 
														+ ".ResourceName";

	//Column name: SharedLinuxDisk.ResourceOrder
	public static final String c_ResourceOrder              = SharedLinuxDisk.m_TableName 
														+ ".ResourceOrder";

	//Column name: SharedLinuxDisk.StartingBlock
	public static final String c_StartingBlock              = SharedLinuxDisk.m_TableName 
														+ ".StartingBlock";

	//Column name: SharedLinuxDisk.Location
	public static final String c_Location                   = SharedLinuxDisk.m_TableName 
														+ ".Location";

	//Column name: SharedLinuxDisk.Restricted
	public static final String c_Restricted                 = SharedLinuxDisk.m_TableName 
														+ ".Restricted";

	//Column name: SharedLinuxDisk.ClusterResourceId
	public static final String c_ClusterResourceId          = SharedLinuxDisk.m_TableName 
														+ ".ClusterResourceId";

	//Column name: SharedLinuxDisk.LinuxDiskId
	public static final String c_LinuxDiskId                = SharedLinuxDisk.m_TableName 
														+ ".LinuxDiskId";

	//Column name: SharedLinuxDisk.SharedLinuxVolumeGroupId
	public static final String c_SharedLinuxVolumeGroupId   = SharedLinuxDisk.m_TableName 
														+ ".SharedLinuxVolumeGroupId";

	

	/** 
	 * Access methods for graph
	 */


    //getLinuxDiskId
    public long getLinuxDiskId()
    {
        return m_LinuxDiskId;
    }

    //setLinuxDiskId
    public void setLinuxDiskId(long _LinuxDiskId)
    {
        // Any call marks the object changed, even when the new value equals the old one.
        this.m_LinuxDiskId = _LinuxDiskId;
        // This sets the m_dirty declared in this class. readXml assigns fields directly, so
        // loading from XML leaves this flag as it was.
        this.m_dirty = true;
    }

    //getSharedLinuxVolumeGroupId
    public long getSharedLinuxVolumeGroupId()
    {
        return m_SharedLinuxVolumeGroupId;
    }

    //setSharedLinuxVolumeGroupId
    public void setSharedLinuxVolumeGroupId(long _SharedLinuxVolumeGroupId)
    {
        // Holds the id of the shared Linux volume group, stored as given with no range check.
        this.m_SharedLinuxVolumeGroupId = _SharedLinuxVolumeGroupId;
        this.m_dirty = true;
    }

	

	/** 
	 * Attributes
	 */

    

    //Attribute: SharedLinuxDisk.LinuxDiskId
    protected long m_LinuxDiskId;

    //Attribute: SharedLinuxDisk.SharedLinuxVolumeGroupId
    protected long m_SharedLinuxVolumeGroupId;

    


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
	Element elemSharedLinuxDisk = _xmlparser.appendElement(
		_xmlparser.getElement(),
		new String("SharedLinuxDisk") );

	//Append values to this element.
	_xmlparser.appendValue( elemSharedLinuxDisk, new String("Id"), m_Id );
	// The inherited fields are written under the same child names that readXml matches. Java picks
	// each appendValue overload from the field's declared type, so changing a field's type changes
	// which overload runs here.
	_xmlparser.appendValue( elemSharedLinuxDisk, new String("Name"), m_Name );
	_xmlparser.appendValue( elemSharedLinuxDisk, new String("ResourceName"), m_ResourceName );
	_xmlparser.appendValue( elemSharedLinuxDisk, new String("ResourceOrder"), m_ResourceOrder );
	_xmlparser.appendValue( elemSharedLinuxDisk, new String("StartingBlock"), m_StartingBlock );
	_xmlparser.appendValue( elemSharedLinuxDisk, new String("Location"), m_Location );
	_xmlparser.appendValue( elemSharedLinuxDisk, new String("Restricted"), m_Restricted );
	_xmlparser.appendValue( elemSharedLinuxDisk, new String("ClusterResourceId"), m_ClusterResourceId );
	// The two fields owned by this class come last. readXml matches children by name, so it does
	// not depend on this order.
	_xmlparser.appendValue( elemSharedLinuxDisk, new String("LinuxDiskId"), m_LinuxDiskId );
	_xmlparser.appendValue( elemSharedLinuxDisk, new String("SharedLinuxVolumeGroupId"), m_SharedLinuxVolumeGroupId );

	// There is no error path, so callers cannot learn from this value whether anything was
	// appended.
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
    // The iterator is declared before the null check and stays null when no element is given.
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
            // The cast works because JDOM's getChildren lists only the child elements and never
            // text or comment nodes.
            elemNode = (Element)iterNode.next();

            // Each known name is copied with the converter for its field type, and the loop then
            // moves on. A name that appears twice is read twice, and the later child wins.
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
            if( elemNode.getName().equals("ResourceName") )
            {
                m_ResourceName = _xmlparser.copyNodeValueToString(elemNode);
				continue;
            }
            if( elemNode.getName().equals("ResourceOrder") )
            {
                // ResourceOrder and StartingBlock are parsed as int, while the ids are parsed as
                // long.
                m_ResourceOrder = _xmlparser.copyNodeValueToint(elemNode);
				continue;
            }
            if( elemNode.getName().equals("StartingBlock") )
            {
                m_StartingBlock = _xmlparser.copyNodeValueToint(elemNode);
				continue;
            }
            if( elemNode.getName().equals("Location") )
            {
                m_Location = _xmlparser.copyNodeValueToString(elemNode);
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
            if( elemNode.getName().equals("LinuxDiskId") )
            {
                m_LinuxDiskId = _xmlparser.copyNodeValueTolong(elemNode);
				continue;
            }
            if( elemNode.getName().equals("SharedLinuxVolumeGroupId") )
            {
                m_SharedLinuxVolumeGroupId = _xmlparser.copyNodeValueTolong(elemNode);
				continue;
            }
			// A child that matches no name is reported on standard error and skipped. With
			// children Name then Foo, m_Name is set and "Unknown node type Foo" is printed.
			java.lang.System.err.println("Unknown node type " + elemNode.getName() );

        } //while nodes.
    } //if

	// Returns 0 even for a null _xmlelem. A null element, or any absent child, leaves the matching
	// fields unchanged, since nothing is reset first.
	return 0;
}


}
