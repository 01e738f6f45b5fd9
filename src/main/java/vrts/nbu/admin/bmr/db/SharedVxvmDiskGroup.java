/*
 * Converts one shared VxvmDiskGroup record between its database column names and an XML form.
 * writeXml appends a SharedVxvmDiskGroup element under the parser's current element, with one
 * child per field. readXml fills the same fields back from the children of a given element, so the
 * child names in the two methods must stay identical for a round trip to work. Only
 * m_VxvmDiskGroupId is declared here; the other fields are inherited, and its setter marks the
 * record dirty while readXml does not.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class SharedVxvmDiskGroup extends vrts.nbu.admin.bmr.db.SharedVolumeGroup implements IDbId {
	/**
	 * Each column constant is the table name plus a dot and the column; for example, c_Id is the
	 * table name followed by ".Id".
	 */
	public static final String m_TableName = "BmrDba.BMR_SharedVxvmDiskGroup";
	public static final String c_Id = "BmrDba.BMR_SharedVxvmDiskGroup.Id";
	public static final String c_Name = "BmrDba.BMR_SharedVxvmDiskGroup.Name";
	public static final String c_MajorNumber = "BmrDba.BMR_SharedVxvmDiskGroup.MajorNumber";
	public static final String c_VMdg = "BmrDba.BMR_SharedVxvmDiskGroup.VMdg";
	public static final String c_Restricted = "BmrDba.BMR_SharedVxvmDiskGroup.Restricted";
	public static final String c_ClusterResourceId = "BmrDba.BMR_SharedVxvmDiskGroup.ClusterResourceId";
	public static final String c_VxvmDiskGroupId = "BmrDba.BMR_SharedVxvmDiskGroup.VxvmDiskGroupId";
	
	/**
	 * Holds the id of a VxvmDiskGroup record; it stays 0 until it is set or read from XML.
	 */
	protected long m_VxvmDiskGroupId;
	public long getVxvmDiskGroupId() { return m_VxvmDiskGroupId; }
	public void setVxvmDiskGroupId(long value) { m_VxvmDiskGroupId = value; m_dirty = true; }
	
	protected boolean m_idFromDB = false;	// Set TRUE if the Id came from the DB
	protected boolean m_dirty = false;		// Set TRUE if a field on the record was chnaged locally but not saved back

	/**
	 * Always returns 0; the children are written in a fixed order, but readXml does not rely on
	 * that order.
	 */
	protected int writeXml(XmlParser parser) 
	{
		Element element = parser.appendElement(parser.getElement(), new String("SharedVxvmDiskGroup"));
		parser.appendValue(element, new String("Id"), m_Id);
		parser.appendValue(element, new String("Name"), m_Name);
		parser.appendValue(element, new String("MajorNumber"), m_MajorNumber);
		parser.appendValue(element, new String("VMdg"), m_VMdg);
		parser.appendValue(element, new String("Restricted"), m_Restricted);
		parser.appendValue(element, new String("ClusterResourceId"), m_ClusterResourceId);
		parser.appendValue(element, new String("VxvmDiskGroupId"), m_VxvmDiskGroupId);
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
			while (it.hasNext())
			{
				//We are parsing an Element node.
				Element child = (Element)it.next();
				// Name matching is exact and case sensitive; a repeated child overwrites the
				// earlier value, and a missing child leaves the field as it was.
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
				else if (child.getName().equals("VxvmDiskGroupId"))
				{
					m_VxvmDiskGroupId = parser.copyNodeValueTolong(child);
				}
				else
				{
					// An unknown child is only reported and never changes status, so the method
					// returns 0 in every case, including a null parent.
					java.lang.System.err.println("Unknown node type " + child.getName());
				}
			}
		}
		return status;
	}
}
