package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * Row of the table named by m_TableName. The c_ constants name its columns, and the field names
 * double as XML element names.
 */
public class SharedVxvmVolume extends vrts.nbu.admin.bmr.db.SharedLogicalVolume implements IDbId {
	public static final String m_TableName = "BmrDba.BMR_SharedVxvmVolume";
	public static final String c_Id = "BmrDba.BMR_SharedVxvmVolume.Id";
	public static final String c_Name = "BmrDba.BMR_SharedVxvmVolume.Name";
	public static final String c_ClusterResourceId = "BmrDba.BMR_SharedVxvmVolume.ClusterResourceId";
	public static final String c_VxvmVolumeId = "BmrDba.BMR_SharedVxvmVolume.VxvmVolumeId";
	
	protected long m_VxvmVolumeId;
	public long getVxvmVolumeId() { return m_VxvmVolumeId; }
	/**
	 * Marks the record as changed locally so it is known to need saving.
	 */
	public void setVxvmVolumeId(long value) { m_VxvmVolumeId = value; m_dirty = true; }
	
	protected boolean m_idFromDB = false;	// Set TRUE if the Id came from the DB
	protected boolean m_dirty = false;		// Set TRUE if a field on the record was chnaged locally but not saved back

	/**
	 * Appends one SharedVxvmVolume element under the parser's current element. Each name must
	 * match one that readXml tests, or the value is dropped on a round trip. Always returns 0.
	 */
	protected int writeXml(XmlParser parser) 
	{
		Element element = parser.appendElement(parser.getElement(), new String("SharedVxvmVolume"));
		parser.appendValue(element, new String("Id"), m_Id);
		parser.appendValue(element, new String("Name"), m_Name);
		parser.appendValue(element, new String("ClusterResourceId"), m_ClusterResourceId);
		parser.appendValue(element, new String("VxvmVolumeId"), m_VxvmVolumeId);
		return 0;
	}
	
	/**
	 * A null parent or an absent child leaves fields unchanged, and a repeated child overwrites.
	 * Fields are set directly, so m_dirty keeps its value. Always returns 0.
	 */
	protected int readXml(Element parent, XmlParser parser)
	{
		int status = 0;
		// Ensure there is an element to consume
		if (null != parent)
		{
			// Get an iterator across all the parameter nodes
			Iterator it = parent.getChildren().listIterator();
			while (it.hasNext())
			{
				Element child = (Element)it.next();
				//We are parsing an Element node.
				if (child.getName().equals("Id"))
				{
					m_Id = parser.copyNodeValueTolong(child);
				}
				else if (child.getName().equals("Name"))
				{
					m_Name = parser.copyNodeValueToString(child);
				}
				else if (child.getName().equals("ClusterResourceId"))
				{
					m_ClusterResourceId = parser.copyNodeValueTolong(child);
				}
				else if (child.getName().equals("VxvmVolumeId"))
				{
					m_VxvmVolumeId = parser.copyNodeValueTolong(child);
				}
				else
				{
					// Reported and skipped, so the read does not fail.
					java.lang.System.err.println("Unknown node type " + child.getName());
				}
			}
		}
		return status;
	}
}
