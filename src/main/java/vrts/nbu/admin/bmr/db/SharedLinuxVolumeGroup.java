package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * Row object for BmrDba.BMR_SharedLinuxVolumeGroup. Id, Name, MajorNumber, VMdg, Restricted and
 * ClusterResourceId are inherited fields. Only LinuxVolumeGroupId is declared here, together with
 * its own dirty and id-origin flags.
 */
public class SharedLinuxVolumeGroup extends SharedVolumeGroup  implements IDbId {

	/**
 	 * Table name.
	 */
	public static final String m_TableName                  = "BmrDba.BMR_SharedLinuxVolumeGroup";
	
	/**
 	 * Table column names.
	 */
	//Column name: SharedLinuxVolumeGroup.Id
	public static final String c_Id                         = SharedLinuxVolumeGroup.m_TableName 
														+ ".Id";

	//Column name: SharedLinuxVolumeGroup.Name
	public static final String c_Name                       = SharedLinuxVolumeGroup.m_TableName 
														+ ".Name";

	//Column name: SharedLinuxVolumeGroup.MajorNumber
	public static final String c_MajorNumber                = SharedLinuxVolumeGroup.m_TableName 
														+ ".MajorNumber";

	//Column name: SharedLinuxVolumeGroup.VMdg
	public static final String c_VMdg                       = SharedLinuxVolumeGroup.m_TableName 
														+ ".VMdg";

	//Column name: SharedLinuxVolumeGroup.Restricted
	public static final String c_Restricted                 = SharedLinuxVolumeGroup.m_TableName 
														+ ".Restricted";

	//Column name: SharedLinuxVolumeGroup.ClusterResourceId
	public static final String c_ClusterResourceId          = SharedLinuxVolumeGroup.m_TableName 
														+ ".ClusterResourceId";

	//Column name: SharedLinuxVolumeGroup.LinuxVolumeGroupId
	public static final String c_LinuxVolumeGroupId         = SharedLinuxVolumeGroup.m_TableName 
														+ ".LinuxVolumeGroupId";

	


	/** 
	 * Access methods for graph
	 */


    //getLinuxVolumeGroupId
    public long getLinuxVolumeGroupId()
    {
        return m_LinuxVolumeGroupId;
    }

    //setLinuxVolumeGroupId
    public void setLinuxVolumeGroupId(long _LinuxVolumeGroupId)
    {
        // This raises the m_dirty declared in this class.
        this.m_LinuxVolumeGroupId = _LinuxVolumeGroupId;
        this.m_dirty = true;
    }

	

	/** 
	 * Attributes
	 */

    

    //Attribute: SharedLinuxVolumeGroup.LinuxVolumeGroupId
    protected long m_LinuxVolumeGroupId;

    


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
	Element elemSharedLinuxVolumeGroup = _xmlparser.appendElement(
		_xmlparser.getElement(),
		new String("SharedLinuxVolumeGroup") );

	//Append values to this element.
	_xmlparser.appendValue( elemSharedLinuxVolumeGroup, new String("Id"), m_Id );
	// This replaces the superclass writer. All seven values go under one SharedLinuxVolumeGroup
	// element. Every name must also appear in readXml, or it is dropped when read back.
	_xmlparser.appendValue( elemSharedLinuxVolumeGroup, new String("Name"), m_Name );
	_xmlparser.appendValue( elemSharedLinuxVolumeGroup, new String("MajorNumber"), m_MajorNumber );
	_xmlparser.appendValue( elemSharedLinuxVolumeGroup, new String("VMdg"), m_VMdg );
	_xmlparser.appendValue( elemSharedLinuxVolumeGroup, new String("Restricted"), m_Restricted );
	_xmlparser.appendValue( elemSharedLinuxVolumeGroup, new String("ClusterResourceId"), m_ClusterResourceId );
	_xmlparser.appendValue( elemSharedLinuxVolumeGroup, new String("LinuxVolumeGroupId"), m_LinuxVolumeGroupId );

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
    // Fields are assigned directly, so m_dirty stays as it was. A null element leaves the object
    // untouched, and an absent child keeps the field's current value.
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
            if( elemNode.getName().equals("MajorNumber") )
            {
                // MajorNumber is read as a string, while VMdg and Restricted are read as ints. A
                // type change on either side must be matched in the value writeXml passes.
                m_MajorNumber = _xmlparser.copyNodeValueToString(elemNode);
				continue;
            }
            if( elemNode.getName().equals("VMdg") )
            {
                m_VMdg = _xmlparser.copyNodeValueToint(elemNode);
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
            if( elemNode.getName().equals("LinuxVolumeGroupId") )
            {
                m_LinuxVolumeGroupId = _xmlparser.copyNodeValueTolong(elemNode);
				continue;
            }
			// An unknown child is only printed to stderr. It does not stop the read, and the
			// method still returns 0.
			java.lang.System.err.println("Unknown node type " + elemNode.getName() );

        } //while nodes.
    } //if

	return 0;
}


}
