/*
 * Maps one row of the BmrDba.BMR_VxvmSharedMount table onto a SharedMount subclass and converts it
 * to and from XML through XmlParser. Only SharedVxvmVolumeId is declared here; Id, MountPoint,
 * BlockDevice, FST, FsckOpt, MountOpt, SnapUnmount and ClusterResourceId are inherited fields that
 * writeXml and readXml handle alongside it. writeXml appends a VxvmSharedMount element with one
 * child per value, and readXml assigns each field from the child with the matching tag.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class VxvmSharedMount extends SharedMount implements IDbId
{
	/**
	 * Each column constant appends a dot and the column to this name, so c_FST is
	 * BmrDba.BMR_VxvmSharedMount.FST.
	 */
	public static final String m_TableName = "BmrDba.BMR_VxvmSharedMount";

	//Column names
	public static final String c_Id                									= m_TableName + ".Id";
	public static final String c_MountPoint                 								    = m_TableName + ".MountPoint";
	public static final String c_BlockDevice                 								    = m_TableName + ".BlockDevice";
	public static final String c_FST                 								    = m_TableName + ".FST";
	public static final String c_FsckOpt                 								    = m_TableName + ".FsckOpt";
	public static final String c_MountOpt                 								    = m_TableName + ".MountOpt";
	public static final String c_SnapUnmount                 								    = m_TableName + ".SnapUnmount";
	public static final String c_ClusterResourceId                 								    = m_TableName + ".ClusterResourceId";
	public static final String c_SharedVxvmVolumeId                 								    = m_TableName + ".SharedVxvmVolumeId";

	//Member variables
	protected long  m_SharedVxvmVolumeId;

	// Member functions

	public long getSharedVxvmVolumeId()	{
		return ( m_SharedVxvmVolumeId );
	}
	/**
	 * Sets m_dirty on every call; readXml assigns the field directly instead, so values loaded
	 * from XML leave m_dirty false.
	 */
	public void setSharedVxvmVolumeId( long value)	{
		m_SharedVxvmVolumeId = value;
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
		// The new element is appended under the parser's current element and receives all nine
		// values below as children.
		Element e = parser.appendElement( root, new String( "VxvmSharedMount" ));

		//Add the data
		parser.appendValue( e, new String("Id"), m_Id);
		parser.appendValue( e, new String("MountPoint"), m_MountPoint);
		parser.appendValue( e, new String("BlockDevice"), m_BlockDevice);
		parser.appendValue( e, new String("FST"), m_FST);
		parser.appendValue( e, new String("FsckOpt"), m_FsckOpt);
		parser.appendValue( e, new String("MountOpt"), m_MountOpt);
		parser.appendValue( e, new String("SnapUnmount"), m_SnapUnmount);
		parser.appendValue( e, new String("ClusterResourceId"), m_ClusterResourceId);
		parser.appendValue( e, new String("SharedVxvmVolumeId"), m_SharedVxvmVolumeId);

		return 0;
	}

	// Read this class from the given xml Element
	protected int readXml(Element e, XmlParser parser)
	{
		Element section = null;
		Object item = null;

		// A null element leaves all fields unchanged.
		if( null != e)
		{
			//Walk through the child nodes and pull out the values
			for( Iterator iter = e.getChildren().listIterator(); iter.hasNext() ; )
			{
				// SnapUnmount is parsed as an int and the ids as longs; unmatched tags are printed
				// to standard error and skipped, and a repeated tag keeps its last value.
				section = (Element)iter.next();

				//Collect all the pertinant information
				if( section.getName().equals("Id"))
					m_Id	= parser.copyNodeValueTolong( section );
				else if( section.getName().equals("MountPoint"))
					m_MountPoint	= parser.copyNodeValueToString( section );
				else if( section.getName().equals("BlockDevice"))
					m_BlockDevice	= parser.copyNodeValueToString( section );
				else if( section.getName().equals("FST"))
					m_FST	= parser.copyNodeValueToString( section );
				else if( section.getName().equals("FsckOpt"))
					m_FsckOpt	= parser.copyNodeValueToString( section );
				else if( section.getName().equals("MountOpt"))
					m_MountOpt	= parser.copyNodeValueToString( section );
				else if( section.getName().equals("SnapUnmount"))
					m_SnapUnmount	= parser.copyNodeValueToint( section );
				else if( section.getName().equals("ClusterResourceId"))
					m_ClusterResourceId	= parser.copyNodeValueTolong( section );
				else if( section.getName().equals("SharedVxvmVolumeId"))
					m_SharedVxvmVolumeId	= parser.copyNodeValueTolong( section );
				else {
					java.lang.System.err.println ("Unknown node type " + section.getName() );
					continue;
				}

			}//for each node element

		}//if have section element
		// Returns 0 in every case, including a null element.
		return 0;
	}


}
