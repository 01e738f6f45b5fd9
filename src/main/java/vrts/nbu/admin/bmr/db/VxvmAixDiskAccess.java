/*
 * Maps one row of the BMR_VxvmAixDiskAccess table, which links an AIX physical volume id to a VxVM
 * disk id under its own Id, to and from XML. Setters mark the object changed through m_dirty.
 * writeXml puts the three columns into one element. readXml fills them back by matching child
 * names.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class VxvmAixDiskAccess implements IDbId
{
	/**
	 * Each column constant is prefixed with the schema-qualified table name, so c_Id is
	 * "BmrDba.BMR_VxvmAixDiskAccess.Id".
	 */
	public static final String m_TableName = "BmrDba.BMR_VxvmAixDiskAccess";
	public static final String c_Id = m_TableName + ".Id";
	public static final String c_AixPhysicalVolumeId = m_TableName + ".AixPhysicalVolumeId";
	public static final String c_VxvmDiskId = m_TableName + ".VxvmDiskId";
	
	protected long						m_Id;
	protected long						m_AixPhysicalVolumeId;
	protected long						m_VxvmDiskId;
	
	@Override
	public long getId() { return m_Id; }
	@Override
	public void setId(long Id) { m_Id = Id; m_dirty = true; }
	public long getAixPhysicalVolumeId() { return m_AixPhysicalVolumeId; }
	public void setAixPhysicalVolumeId(long AixPhysicalVolumeId) { m_AixPhysicalVolumeId = AixPhysicalVolumeId; m_dirty = true; }
	public long getVxvmDiskId() { return m_VxvmDiskId; }
	public void setVxvmDiskId(long VxvmDiskId) { m_VxvmDiskId = VxvmDiskId; m_dirty = true; }

	protected boolean					m_idFromDB = false;
	protected boolean					m_dirty = false;					// keeps track of changes made to the object

	protected int writeXml(XmlParser xmlParser)
	{
		Element xmlBase = xmlParser.appendElement(xmlParser.getElement(), new String("VxvmAixDiskAccess"));

		xmlParser.appendValue(xmlBase,new String("Id"),m_Id);
		xmlParser.appendValue(xmlBase,new String("AixPhysicalVolumeId"),m_AixPhysicalVolumeId);
		xmlParser.appendValue(xmlBase,new String("VxvmDiskId"),m_VxvmDiskId);

		return 0;
	}

	/**
	 * Fields are assigned directly rather than through the setters, so reading never sets m_dirty.
	 * A missing child leaves its field unchanged, and a repeated child overwrites the earlier
	 * value.
	 */
	protected int readXml(Element xmlBase, XmlParser xmlParser)
	{
		Element xmlColumnName = null;
		String xmlColumnValue = null;
		
		if (null != xmlBase) // attempt to populate class data members from the node passed in
		{
			Iterator li = xmlBase.getChildren().listIterator();

			while (li.hasNext())
			{
				xmlColumnName = (Element)li.next();

				if (xmlColumnName.getName().equals("Id"))
					m_Id = xmlParser.copyNodeValueTolong(xmlColumnName);

				else if (xmlColumnName.getName().equals("AixPhysicalVolumeId"))
					m_AixPhysicalVolumeId = xmlParser.copyNodeValueTolong(xmlColumnName);

				else if (xmlColumnName.getName().equals("VxvmDiskId"))
					m_VxvmDiskId = xmlParser.copyNodeValueTolong(xmlColumnName);

				else java.lang.System.err.println("Unknown node type " + xmlColumnName.getName());
			}
		}
		// Returns 0 whether or not xmlBase was null.
		return 0;
	}
}
