/*
 * Converts one shared Windows disk record between its database column names and XML. writeXml adds
 * a SharedWindowsDisk element under the parser's current element, with a child for each of the ten
 * fields. readXml walks the children of a given element and assigns each recognised one, so each
 * name must match in both methods. Two id fields and their dirty-marking setters are declared
 * here; the remaining fields are inherited.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class SharedWindowsDisk extends vrts.nbu.admin.bmr.db.SharedPhysicalVolume implements IDbId {
	/**
	 * The column constants follow one pattern: table name, a dot, then the column, so c_Location
	 * is the table name followed by ".Location".
	 */
	public static final String m_TableName = "BmrDba.BMR_SharedWindowsDisk";
	public static final String c_Id = "BmrDba.BMR_SharedWindowsDisk.Id";
	public static final String c_Name = "BmrDba.BMR_SharedWindowsDisk.Name";
	public static final String c_ResourceName = "BmrDba.BMR_SharedWindowsDisk.ResourceName";
	public static final String c_ResourceOrder = "BmrDba.BMR_SharedWindowsDisk.ResourceOrder";
	public static final String c_StartingBlock = "BmrDba.BMR_SharedWindowsDisk.StartingBlock";
	public static final String c_Location = "BmrDba.BMR_SharedWindowsDisk.Location";
	public static final String c_Restricted = "BmrDba.BMR_SharedWindowsDisk.Restricted";
	public static final String c_ClusterResourceId = "BmrDba.BMR_SharedWindowsDisk.ClusterResourceId";
	public static final String c_WindowsDiskId = "BmrDba.BMR_SharedWindowsDisk.WindowsDiskId";
	public static final String c_SharedWindowsDiskGroupId = "BmrDba.BMR_SharedWindowsDisk.SharedWindowsDiskGroupId";
	
	/**
	 * Holds the id of a WindowsDisk record; it stays 0 until it is set or read.
	 */
	protected long m_WindowsDiskId;
	public long getWindowsDiskId() { return m_WindowsDiskId; }
	public void setWindowsDiskId(long value) { m_WindowsDiskId = value; m_dirty = true; }
	
	/**
	 * Holds the id of a SharedWindowsDiskGroup record, exchanged in XML under a child of the same
	 * name.
	 */
	protected long m_SharedWindowsDiskGroupId;
	public long getSharedWindowsDiskGroupId() { return m_SharedWindowsDiskGroupId; }
	public void setSharedWindowsDiskGroupId(long value) { m_SharedWindowsDiskGroupId = value; m_dirty = true; }
	
	
	protected boolean m_idFromDB = false;	// Set TRUE if the Id came from the DB
	protected boolean m_dirty = false;		// Set TRUE if a field on the record was chnaged locally but not saved back

	/**
	 * Returns 0 on every path; the child order here is fixed, but readXml accepts the children in
	 * any order.
	 */
	protected int writeXml(XmlParser parser)
	{
		Element element = parser.appendElement(parser.getElement(), new String("SharedWindowsDisk"));
		parser.appendValue(element, new String("Id"), m_Id);
		parser.appendValue(element, new String("Name"), m_Name);
		parser.appendValue(element, new String("ResourceName"), m_ResourceName);
		parser.appendValue(element, new String("ResourceOrder"), m_ResourceOrder);
		parser.appendValue(element, new String("StartingBlock"), m_StartingBlock);
		parser.appendValue(element, new String("Location"), m_Location);
		parser.appendValue(element, new String("Restricted"), m_Restricted);
		parser.appendValue(element, new String("ClusterResourceId"), m_ClusterResourceId);
		parser.appendValue(element, new String("WindowsDiskId"), m_WindowsDiskId);
		parser.appendValue(element, new String("SharedWindowsDiskGroupId"), m_SharedWindowsDiskGroupId);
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
			// Each matching child replaces its field, so a repeated name keeps its last value and
			// an absent name leaves the previous value in place.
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
				else if (child.getName().equals("ResourceName"))
				{
					m_ResourceName = parser.copyNodeValueToString(child);
				}
				else if (child.getName().equals("ResourceOrder"))
				{
					// ResourceOrder, StartingBlock and Restricted are converted as int, while
					// every id is converted as long.
					m_ResourceOrder = parser.copyNodeValueToint(child);
				}
				else if (child.getName().equals("StartingBlock"))
				{
					m_StartingBlock = parser.copyNodeValueToint(child);
				}
				else if (child.getName().equals("Location"))
				{
					m_Location = parser.copyNodeValueToString(child);
				}
				else if (child.getName().equals("Restricted"))
				{
					m_Restricted = parser.copyNodeValueToint(child);
				}
				else if (child.getName().equals("ClusterResourceId"))
				{
					m_ClusterResourceId = parser.copyNodeValueTolong(child);
				}
				else if (child.getName().equals("WindowsDiskId"))
				{
					m_WindowsDiskId = parser.copyNodeValueTolong(child);
				}
				else if (child.getName().equals("SharedWindowsDiskGroupId"))
				{
					m_SharedWindowsDiskGroupId = parser.copyNodeValueTolong(child);
				}
				else
				{
					// An unrecognised child is only written to standard error, and parsing carries
					// on with the next child.
					java.lang.System.err.println("Unknown node type " + child.getName());
				}
			}
		}
		// Always 0, even when parent is null and nothing is read.
		return status;
	}
}
