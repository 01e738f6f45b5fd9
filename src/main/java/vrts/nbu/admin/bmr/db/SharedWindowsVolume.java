package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * Row of the table named by m_TableName. The c_ constants name its columns, and the field names
 * double as XML element names.
 */
public class SharedWindowsVolume extends vrts.nbu.admin.bmr.db.SharedLogicalVolume implements IDbId {
	public static final String m_TableName = "BmrDba.BMR_SharedWindowsVolume";
	public static final String c_Id = "BmrDba.BMR_SharedWindowsVolume.Id";
	public static final String c_Name = "BmrDba.BMR_SharedWindowsVolume.Name";
	public static final String c_ClusterResourceId = "BmrDba.BMR_SharedWindowsVolume.ClusterResourceId";
	public static final String c_WindowsVolumeId = "BmrDba.BMR_SharedWindowsVolume.WindowsVolumeId";
	
	protected long m_WindowsVolumeId;
	public long getWindowsVolumeId() { return m_WindowsVolumeId; }
	/**
	 * Marks the record as changed locally so it is known to need saving.
	 */
	public void setWindowsVolumeId(long value) { m_WindowsVolumeId = value; m_dirty = true; }
	
	protected boolean m_idFromDB = false;	// Set TRUE if the Id came from the DB
	protected boolean m_dirty = false;		// Set TRUE if a field on the record was chnaged locally but not saved back

	/**
	 * Appends one SharedWindowsVolume element under the parser's current element. Each name must
	 * match one that readXml tests, or the value is dropped on a round trip. Always returns 0.
	 */
	protected int writeXml(XmlParser parser) 
	{
		Element element = parser.appendElement(parser.getElement(), new String("SharedWindowsVolume"));
		parser.appendValue(element, new String("Id"), m_Id);
		parser.appendValue(element, new String("Name"), m_Name);
		parser.appendValue(element, new String("ClusterResourceId"), m_ClusterResourceId);
		parser.appendValue(element, new String("WindowsVolumeId"), m_WindowsVolumeId);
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
				//We are parsing an Element node.
				Element child = (Element)it.next();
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
				else if (child.getName().equals("WindowsVolumeId"))
				{
					m_WindowsVolumeId = parser.copyNodeValueTolong(child);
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
