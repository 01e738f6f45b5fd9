/*
 * Holds one row pairing a ZfsStoragePoolDeviceId with a SolarisDiskId under its own Id, and copies
 * it to and from a ZfsStoragePoolDeviceToSolarisDisk XML element. Setters mark the row dirty.
 * writeXml emits the three ids as children, and readXml reads them back by child name in any
 * order.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class ZfsStoragePoolDeviceToSolarisDisk implements IDbId
{
	public static final String m_TableName = "BmrDba.BMR_ZfsStoragePoolDeviceToSolarisDisk";	
    public static final String c_Id = "BmrDba.BMR_ZfsStoragePoolDeviceToSolarisDisk.Id";
    public static final String c_ZfsStoragePoolDeviceId = "BmrDba.BMR_ZfsStoragePoolDeviceToSolarisDisk.ZfsStoragePoolDeviceId";
    public static final String c_SolarisDiskId = "BmrDba.BMR_ZfsStoragePoolDeviceToSolarisDisk.SolarisDiskId";

	protected long m_Id;
	protected long m_ZfsStoragePoolDeviceId;
	protected long m_SolarisDiskId;	
	
	public long getId (){ return m_Id; }
	public void setId (long Id)	{ m_Id = Id; m_dirty = true;} 
			
	public long getZfsStoragePoolDeviceId (){ return m_ZfsStoragePoolDeviceId; }
	public void setZfsStoragePoolDeviceId (long ZfsStoragePoolDeviceId) { m_ZfsStoragePoolDeviceId = ZfsStoragePoolDeviceId; m_dirty = true;} 
	
	public long getSolarisDiskId (){ return m_SolarisDiskId; }
	public void setSolarisDiskId (long SolarisDiskId) { m_SolarisDiskId = SolarisDiskId; m_dirty = true;} 

	protected boolean m_idFromDB = false;
	/**
	 * Set to true by every setter, even when the value is unchanged, and never reset in this
	 * class; readXml does not touch it.
	 */
	protected boolean m_dirty = false;
	
	/**
	 * Adds the element under the parser's current element, with children Id,
	 * ZfsStoragePoolDeviceId and SolarisDiskId; always returns 0.
	 */
	protected int writeXml (XmlParser xmlParser)
	{
		Element elem = xmlParser.appendElement (xmlParser.getElement (), new String ("ZfsStoragePoolDeviceToSolarisDisk"));

		xmlParser.appendValue (elem, new String ("Id"), m_Id);
		xmlParser.appendValue (elem, new String ("ZfsStoragePoolDeviceId"), m_ZfsStoragePoolDeviceId);
		xmlParser.appendValue (elem, new String ("SolarisDiskId"), m_SolarisDiskId);
		
		return 0;
	}

	protected int readXml (Element node, XmlParser xmlParser)
	{
		Iterator i;
		Element subNode;

		subNode = null;
		i = null;

		// A null node changes nothing. A missing child leaves its field as it was, and a repeated
		// name keeps the last value read.
		if (null != node)
		{
			i = node.getChildren ().listIterator ();
			while (i.hasNext ())
			{
				subNode = (Element) i.next ();

				if(subNode.getName ().equals("Id")){ m_Id = xmlParser.copyNodeValueTolong (subNode);  continue; } 
				if(subNode.getName ().equals("ZfsStoragePoolDeviceId")){ m_ZfsStoragePoolDeviceId = xmlParser.copyNodeValueTolong (subNode);  continue; } 
				if(subNode.getName ().equals("SolarisDiskId")){ m_SolarisDiskId = xmlParser.copyNodeValueTolong (subNode);  continue; } 
							
				// Reached only when the name matched none of the three tests; the child is
				// reported on standard error and skipped.
				java.lang.System.err.println("Unknown node type " + subNode.getName ());
			} // while
		} // if
		return 0;
	}

}
