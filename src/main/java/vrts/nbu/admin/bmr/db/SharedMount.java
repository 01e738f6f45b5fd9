/*
 * Holds one row of the shared mount table: id, mount point, block device, FST, fsck and mount
 * options, SnapUnmount and cluster resource id. The public constants give the table's qualified
 * name and one qualified name per column. Every setter stores its value and raises m_dirty.
 * writeXml appends a "SharedMount" element with one child per field under the parser's current
 * element, and readXml fills the fields back from those same child names.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * Each column constant is m_TableName, a dot and the column name, so c_FST is
 * "BmrDba.BMR_SharedMount.FST".
 */
public class SharedMount
	implements IDbId
{

    /**
     * Table name.
     */
	public static final String m_TableName                  = "BmrDba.BMR_SharedMount";

    /**
     * Table column names.
     */
	//Column name: SharedMount.Id
	public static final String c_Id                   		= SharedMount.m_TableName 
                                                                + ".Id";
    
	//Column name: SharedMount.MountPoint
	public static final String c_MountPoint           		= SharedMount.m_TableName 
                                                                + ".MountPoint";
    
	//Column name: SharedMount.BlockDevice
	public static final String c_BlockDevice          		= SharedMount.m_TableName 
                                                                + ".BlockDevice";
    
	//Column name: SharedMount.FST
	public static final String c_FST                 		= SharedMount.m_TableName 
                                                                + ".FST";
    
	//Column name: SharedMount.FsckOpt
	public static final String c_FsckOpt             		= SharedMount.m_TableName 
                                                                + ".FsckOpt";
    
	//Column name: SharedMount.MountOpt
	public static final String c_MountOpt            		= SharedMount.m_TableName 
                                                                + ".MountOpt";
    
	//Column name: SharedMount.SnapUnmount
	public static final String c_SnapUnmount         		= SharedMount.m_TableName 
                                                                + ".SnapUnmount";
    
	//Column name: SharedMount.ClusterResourceId
	public static final String c_ClusterResourceId   		= SharedMount.m_TableName 
                                                                + ".ClusterResourceId";
    

	/** 
	 * Access methods for graph
	 */
    //getId
    public long getId()
    {
        return this.m_Id;
    }
    //setId
    public void setId(long _Id)
    {
        this.m_Id = _Id;
        // Each setter here raises m_dirty unconditionally, whether or not the value changed.
        // Nothing in this class clears the flag again.
        this.m_dirty = true;
    }

    //getMountPoint
    public String getMountPoint()
    {
        return this.m_MountPoint;
    }
    //setMountPoint
    public void setMountPoint(String _MountPoint)
    {
        // The path is stored as given, with no check for null, empty text or format. The other
        // string setters behave the same way.
        this.m_MountPoint = _MountPoint;
        this.m_dirty = true;
    }

    //getBlockDevice
    public String getBlockDevice()
    {
        return this.m_BlockDevice;
    }
    //setBlockDevice
    public void setBlockDevice(String _BlockDevice)
    {
        this.m_BlockDevice = _BlockDevice;
        this.m_dirty = true;
    }

    //getFST
    public String getFST()
    {
        return this.m_FST;
    }
    //setFST
    public void setFST(String _FST)
    {
        this.m_FST = _FST;
        this.m_dirty = true;
    }

    //getFsckOpt
    public String getFsckOpt()
    {
        return this.m_FsckOpt;
    }
    //setFsckOpt
    public void setFsckOpt(String _FsckOpt)
    {
        this.m_FsckOpt = _FsckOpt;
        this.m_dirty = true;
    }

    //getMountOpt
    public String getMountOpt()
    {
        return this.m_MountOpt;
    }
    //setMountOpt
    public void setMountOpt(String _MountOpt)
    {
        this.m_MountOpt = _MountOpt;
        this.m_dirty = true;
    }

    //getSnapUnmount
    public int getSnapUnmount()
    {
        return this.m_SnapUnmount;
    }
    //setSnapUnmount
    public void setSnapUnmount(int _SnapUnmount)
    {
        // SnapUnmount is kept as an int. writeXml writes it as an int and readXml parses it back
        // with copyNodeValueToint.
        this.m_SnapUnmount = _SnapUnmount;
        this.m_dirty = true;
    }

    //getClusterResourceId
    public long getClusterResourceId()
    {
        return this.m_ClusterResourceId;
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

    //Attribute: SharedMount.Id
    protected long m_Id;
    
    //Attribute: SharedMount.MountPoint
    protected String m_MountPoint;
    
    //Attribute: SharedMount.BlockDevice
    protected String m_BlockDevice;
    
    //Attribute: SharedMount.FST
    protected String m_FST;
    
    //Attribute: SharedMount.FsckOpt
    protected String m_FsckOpt;
    
    //Attribute: SharedMount.MountOpt
    protected String m_MountOpt;
    
    //Attribute: SharedMount.SnapUnmount
    protected int m_SnapUnmount;
    
    //Attribute: SharedMount.ClusterResourceId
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
	Element elemSharedMount = _xmlparser.appendElement(
		_xmlparser.getElement(),
		new String("SharedMount") );

	//Append values to this element.
	_xmlparser.appendValue( elemSharedMount, new String("Id"), m_Id );
	// These child names must stay identical to the names readXml compares against. Renaming one on
	// only one side makes that value fall into readXml's unknown-node branch.
	_xmlparser.appendValue( elemSharedMount, new String("MountPoint"), m_MountPoint );
	_xmlparser.appendValue( elemSharedMount, new String("BlockDevice"), m_BlockDevice );
	_xmlparser.appendValue( elemSharedMount, new String("FST"), m_FST );
	_xmlparser.appendValue( elemSharedMount, new String("FsckOpt"), m_FsckOpt );
	_xmlparser.appendValue( elemSharedMount, new String("MountOpt"), m_MountOpt );
	// SnapUnmount goes through the int overload of appendValue, and the two ids go through the
	// long one.
	_xmlparser.appendValue( elemSharedMount, new String("SnapUnmount"), m_SnapUnmount );
	_xmlparser.appendValue( elemSharedMount, new String("ClusterResourceId"), m_ClusterResourceId );

	// There is no error path, so the return value gives callers no information.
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
    // Both locals start as null, and the loop reassigns elemNode for each child.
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
            // JDOM's getChildren returns only child elements, so the cast to Element holds for
            // every item.
            elemNode = (Element)iterNode.next();

            // The name comparisons are exact and case-sensitive, so "id" or "ID" would be reported
            // as unknown. When the same name appears twice, the last child read wins.
            if( elemNode.getName().equals("Id") )
            {
                m_Id = _xmlparser.copyNodeValueTolong(elemNode);
				continue;
            }
            if( elemNode.getName().equals("MountPoint") )
            {
                m_MountPoint = _xmlparser.copyNodeValueToString(elemNode);
				continue;
            }
            if( elemNode.getName().equals("BlockDevice") )
            {
                m_BlockDevice = _xmlparser.copyNodeValueToString(elemNode);
				continue;
            }
            // FST is matched only by this exact spelling, the same string writeXml uses.
            if( elemNode.getName().equals("FST") )
            {
                m_FST = _xmlparser.copyNodeValueToString(elemNode);
				continue;
            }
            if( elemNode.getName().equals("FsckOpt") )
            {
                m_FsckOpt = _xmlparser.copyNodeValueToString(elemNode);
				continue;
            }
            if( elemNode.getName().equals("MountOpt") )
            {
                m_MountOpt = _xmlparser.copyNodeValueToString(elemNode);
				continue;
            }
            if( elemNode.getName().equals("SnapUnmount") )
            {
                // Parsed as int, matching the declared type of m_SnapUnmount.
                m_SnapUnmount = _xmlparser.copyNodeValueToint(elemNode);
				continue;
            }
            if( elemNode.getName().equals("ClusterResourceId") )
            {
                m_ClusterResourceId = _xmlparser.copyNodeValueTolong(elemNode);
				continue;
            }
			// An unmatched child is printed to standard error and skipped, and reading goes on
			// with the next child. For a child named Extra, the text "Unknown node type Extra" is
			// printed.
			java.lang.System.err.println("Unknown node type " + elemNode.getName() );

        } //while nodes.
    } //if

	// Returns 0 even when _xmlelem is null. In that case, and for any child that is missing, the
	// fields keep their earlier values and m_dirty is not touched.
	return 0;
}


}
