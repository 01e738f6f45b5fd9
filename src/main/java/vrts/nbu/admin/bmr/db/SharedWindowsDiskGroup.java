/*
 * Converts one shared Windows disk group record between its database column names and XML.
 * writeXml appends a SharedWindowsDiskGroup element with one child per field under the parser's
 * current element. readXml copies recognised children of a given element back into the same
 * fields, so the names used by both methods must match. Only m_WindowsDiskGroupId is declared
 * here, and its setter marks the record dirty while readXml does not.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class SharedWindowsDiskGroup extends vrts.nbu.admin.bmr.db.SharedVolumeGroup implements IDbId {
	/**
	 * Each column constant is this table name plus a dot and the column, for example the table
	 * name followed by ".VMdg".
	 */
	public static final String m_TableName = "BmrDba.BMR_SharedWindowsDiskGroup";
	public static final String c_Id = "BmrDba.BMR_SharedWindowsDiskGroup.Id";
	public static final String c_Name = "BmrDba.BMR_SharedWindowsDiskGroup.Name";
	public static final String c_MajorNumber = "BmrDba.BMR_SharedWindowsDiskGroup.MajorNumber";
	public static final String c_VMdg = "BmrDba.BMR_SharedWindowsDiskGroup.VMdg";
	public static final String c_Restricted = "BmrDba.BMR_SharedWindowsDiskGroup.Restricted";
	public static final String c_ClusterResourceId = "BmrDba.BMR_SharedWindowsDiskGroup.ClusterResourceId";
	public static final String c_WindowsDiskGroupId = "BmrDba.BMR_SharedWindowsDiskGroup.WindowsDiskGroupId";

	/**
	 * Holds the id of a WindowsDiskGroup record; it is 0 until it is set or read.
	 */
	protected long m_WindowsDiskGroupId;
	public long getWindowsDiskGroupId() { return m_WindowsDiskGroupId; }
	public void setWindowsDiskGroupId(long value) { m_WindowsDiskGroupId = value; m_dirty = true; }
	
	protected boolean m_idFromDB = false;	// Set TRUE if the Id came from the DB
	protected boolean m_dirty = false;		// Set TRUE if a field on the record was chnaged locally but not saved back

	/**
	 * Always returns 0; the seven children are written in this fixed order.
	 */
	protected int writeXml(XmlParser parser) 
	{
		Element element = parser.appendElement(parser.getElement(), new String("SharedWindowsDiskGroup"));
		parser.appendValue(element, new String("Id"), m_Id);
		parser.appendValue(element, new String("Name"), m_Name);
		parser.appendValue(element, new String("MajorNumber"), m_MajorNumber);
		parser.appendValue(element, new String("VMdg"), m_VMdg);
		parser.appendValue(element, new String("Restricted"), m_Restricted);
		parser.appendValue(element, new String("ClusterResourceId"), m_ClusterResourceId);
		parser.appendValue(element, new String("WindowsDiskGroupId"), m_WindowsDiskGroupId);
		return 0;
	}
	
	protected int readXml(Element parent, XmlParser parser) 
	{
		int status = 0;
		// Ensure there is an element to consume
		if (null != parent)
		{
			// Get an iterator across all the parameter nodes
			Iterator it = parent.getChildren().listIterator();
			// Children may arrive in any order; a repeated name overwrites the earlier value, and
			// a missing name leaves the field unchanged.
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
				else if (child.getName().equals("MajorNumber"))
				{
					// MajorNumber is kept as a string here, while VMdg and Restricted are
					// converted to int.
					m_MajorNumber = parser.copyNodeValueToString(child);
				}
				else if (child.getName().equals("VMdg"))
				{
					m_VMdg = parser.copyNodeValueToint(child);
				}
				else if (child.getName().equals("Restricted"))
				{
					m_Restricted = parser.copyNodeValueToint(child);
				}
				else if (child.getName().equals("ClusterResourceId"))
				{
					m_ClusterResourceId = parser.copyNodeValueTolong(child);
				}
				else if (child.getName().equals("WindowsDiskGroupId"))
				{
					m_WindowsDiskGroupId = parser.copyNodeValueTolong(child);
				}
				else
				{
					// An unknown child is reported and skipped, and status is never changed, so
					// the method returns 0.
					java.lang.System.err.println("Unknown node type " + child.getName());
				}
			}
		}
		return status;
	}
}
