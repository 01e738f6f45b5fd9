package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * Row object for BmrDba.BMR_SharedLinuxLogicalVolume. Id, Name and ClusterResourceId come from
 * SharedLogicalVolume. The m_idFromDB and m_dirty declared below hide the same-named fields there.
 * As a result, setId, setName and setClusterResourceId raise the superclass flag, while
 * setLinuxLogicalVolumeId raises this class's flag.
 */
public class SharedLinuxLogicalVolume extends SharedLogicalVolume  implements IDbId {

	/**
 	 * Table name.
	 */
	public static final String m_TableName                   = "BmrDba.BMR_SharedLinuxLogicalVolume";
	
	/**
 	 * Table column names.
	 */
	//Column name: SharedLinuxLogicalVolume.Id
	public static final String c_Id                          = SharedLinuxLogicalVolume.m_TableName 
														+ ".Id";

	//Column name: SharedLinuxLogicalVolume.Name
	public static final String c_Name                        = SharedLinuxLogicalVolume.m_TableName 
														+ ".Name";

	//Column name: SharedLinuxLogicalVolume.ClusterResourceId
	public static final String c_ClusterResourceId           = SharedLinuxLogicalVolume.m_TableName 
														+ ".ClusterResourceId";

	//Column name: SharedLinuxLogicalVolume.LinuxLogicalVolumeId
	public static final String c_LinuxLogicalVolumeId        = SharedLinuxLogicalVolume.m_TableName 
														+ ".LinuxLogicalVolumeId";

	

	/** 
	 * Access methods for graph
	 */


    //getLinuxLogicalVolumeId
    public long getLinuxLogicalVolumeId()
    {
        return m_LinuxLogicalVolumeId;
    }

    //setLinuxLogicalVolumeId
    public void setLinuxLogicalVolumeId(long _LinuxLogicalVolumeId)
    {
        this.m_LinuxLogicalVolumeId = _LinuxLogicalVolumeId;
        this.m_dirty = true;
    }

	

	/** 
	 * Attributes
	 */

    

    //Attribute: SharedLinuxLogicalVolume.LinuxLogicalVolumeId
    protected long m_LinuxLogicalVolumeId;

    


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
	Element elemSharedLinuxLogicalVolume = _xmlparser.appendElement(
		_xmlparser.getElement(),
		new String("SharedLinuxLogicalVolume") );

	//Append values to this element.
	_xmlparser.appendValue( elemSharedLinuxLogicalVolume, new String("Id"), m_Id );
	// This overrides SharedLogicalVolume.writeXml without calling it. The inherited values are
	// therefore written here, under the SharedLinuxLogicalVolume element.
	_xmlparser.appendValue( elemSharedLinuxLogicalVolume, new String("Name"), m_Name );
	_xmlparser.appendValue( elemSharedLinuxLogicalVolume, new String("ClusterResourceId"), m_ClusterResourceId );
	_xmlparser.appendValue( elemSharedLinuxLogicalVolume, new String("LinuxLogicalVolumeId"), m_LinuxLogicalVolumeId );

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
    // This overrides the superclass reader and handles the inherited names itself. Fields are set
    // directly, so neither dirty flag changes. A null element leaves the object as it is.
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
            if( elemNode.getName().equals("LinuxLogicalVolumeId") )
            {
                m_LinuxLogicalVolumeId = _xmlparser.copyNodeValueTolong(elemNode);
				continue;
            }
			// An unknown child is reported and skipped. The return value stays 0.
			java.lang.System.err.println("Unknown node type " + elemNode.getName() );

        } //while nodes.
    } //if

	return 0;
}

}
