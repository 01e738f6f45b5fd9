/*
 * Holds one ZFS storage pool device row, made of an Id, a Status flag and a
 * ZfsDeviceToStoragePoolId value, and copies it to and from a ZfsStoragePoolDevice XML element.
 * Setters mark the row dirty; writeXml emits the three fields as children and readXml reads them
 * back by name.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class ZfsStoragePoolDevice implements IDbId
{
	public static final String m_TableName = "BmrDba.BMR_ZfsStoragePoolDevice";	
    public static final String c_Id = "BmrDba.BMR_ZfsStoragePoolDevice.Id";
    public static final String c_Status = "BmrDba.BMR_ZfsStoragePoolDevice.Status";
    public static final String c_ZfsDeviceToStoragePoolId = "BmrDba.BMR_ZfsStoragePoolDevice.ZfsDeviceToStoragePoolId";

	protected long m_Id;
	protected boolean m_Status;
	protected long m_ZfsDeviceToStoragePoolId;

	public long getId (){ return m_Id; }
	public void setId (long Id) { m_Id = Id; m_dirty = true;} 

	public boolean getStatus (){ return m_Status; }
	public void setStatus (boolean Status) { m_Status = Status; m_dirty = true;} 

// CreateCodeGenSection (field:ZfsDeviceToStoragePoolId begin)
	public long getZfsDeviceToStoragePoolId () { return m_ZfsDeviceToStoragePoolId; }
	public void setZfsDeviceToStoragePoolId (long ZfsDeviceToStoragePoolId) { m_ZfsDeviceToStoragePoolId = ZfsDeviceToStoragePoolId; m_dirty = true;}
// CreateCodeGenSection (field:ZfsDeviceToStoragePoolId end)	

	protected boolean m_idFromDB = false;
	/**
	 * Set to true by every setter, even when the value is unchanged, and never reset in this
	 * class; readXml does not touch it.
	 */
	protected boolean m_dirty = false;
	
	/**
	 * Adds the element under the parser's current element, with children Id, Status and
	 * ZfsDeviceToStoragePoolId; always returns 0.
	 */
	protected int writeXml (XmlParser xmlParser)
	{
		Element elem = xmlParser.appendElement (xmlParser.getElement (), new String ("ZfsStoragePoolDevice"));

		xmlParser.appendValue (elem, new String ("Id"), m_Id);
		xmlParser.appendValue (elem, new String ("Status"), m_Status);
		xmlParser.appendValue (elem, new String ("ZfsDeviceToStoragePoolId"), m_ZfsDeviceToStoragePoolId);
		
		return 0;
	}

	protected int readXml (Element node, XmlParser xmlParser)
	{
		Iterator i;
		Element subNode;

		subNode = null;
		i = null;

		// A null node changes nothing. Children may come in any order, missing ones leave their
		// field as it was, and a repeated name keeps the last value read.
		if (null != node)
		{
			i = node.getChildren ().listIterator ();
			while (i.hasNext ())
			{
				subNode = (Element) i.next ();

				if(subNode.getName ().equals("Id")){ m_Id = xmlParser.copyNodeValueTolong (subNode);  continue; } 
				if(subNode.getName ().equals("Status")){ m_Status = xmlParser.copyNodeValueToboolean (subNode);  continue; }
				if(subNode.getName ().equals("ZfsDeviceToStoragePoolId")){ m_ZfsDeviceToStoragePoolId = xmlParser.copyNodeValueTolong (subNode);  continue; } 
				
				// Reached only when the name matched none of the three tests; the child is
				// reported on standard error and skipped.
				java.lang.System.err.println("Unknown node type " + subNode.getName ());
			} // while
		} // if
		return 0;
	}

}
