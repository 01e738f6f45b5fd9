/*
 * Extends SharedMount with the key of a shared logical volume and copies the combined record to
 * and from XML. writeXml emits fields that SharedMount or its ancestors declare, plus
 * SharedLinuxLogicalVolumeId, under a LinuxSharedMount element. readXml reads the same nine child
 * names back. Both override SharedMount's versions, so a call through a SharedMount reference to
 * this object uses this element name and field set. The setter here sets m_dirty, while readXml
 * assigns fields directly without it.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class LinuxSharedMount extends SharedMount implements IDbId
{

	public static final String m_TableName = "BmrDba.BMR_LinuxSharedMount";
	
	/**
	 * {@value}
	 */
	public static final String c_Id = "BmrDba.BMR_LinuxSharedMount.Id";
	
	/**
	 * {@value}
	 */
	public static final String c_MountPoint = "BmrDba.BMR_LinuxSharedMount.MountPoint";
	
	/**
	 * {@value}
	 */
	public static final String c_BlockDevice = "BmrDba.BMR_LinuxSharedMount.BlockDevice";
	
	/**
	 * {@value}
	 */
	public static final String c_FST = "BmrDba.BMR_LinuxSharedMount.FST";
	
	/**
	 * {@value}
	 */
	public static final String c_FsckOpt = "BmrDba.BMR_LinuxSharedMount.FsckOpt";
	
	/**
	 * {@value}
	 */
	public static final String c_MountOpt = "BmrDba.BMR_LinuxSharedMount.MountOpt";
	
	/**
	 * {@value}
	 */
	public static final String c_SnapUnmount = "BmrDba.BMR_LinuxSharedMount.SnapUnmount";
	
	/**
	 * {@value}
	 */
	public static final String c_ClusterResourceId = "BmrDba.BMR_LinuxSharedMount.ClusterResourceId";
	
	/**
	 * {@value}
	 */
	public static final String c_SharedLinuxLogicalVolumeId = "BmrDba.BMR_LinuxSharedMount.SharedLinuxLogicalVolumeId";
	
    /**
     * @return {@link #m_SharedLinuxLogicalVolumeId}
     */
    public long getSharedLinuxLogicalVolumeId()
    {
      return m_SharedLinuxLogicalVolumeId;
    }

    /**
     * set the shared linux logical volume id
     *
     * @param newSharedLinuxLogicalVolumeId
     */
    public void setSharedLinuxLogicalVolumeId(long newSharedLinuxLogicalVolumeId)
    {
      this.m_SharedLinuxLogicalVolumeId = newSharedLinuxLogicalVolumeId;
      // Marks the object changed on each call.
      m_dirty = true;
    }

	/**
	 * The one value this class adds; it is the last child written and the last name checked when
	 * reading.
	 */
	protected long m_SharedLinuxLogicalVolumeId;

	/**
	 * Starts false; no code here changes it.
	 */
	protected boolean m_idFromDB = false;

	/**
	 * Set by setSharedLinuxLogicalVolumeId; readXml leaves it unchanged.
	 */
	protected boolean m_dirty = false;

	/**
	 * write all extracted values to an xml-element included from the structure
	 * in the Dba
	 * 
	 * @param xml
	 *            "root" for all extracted information positioned
	 * @return 0 if no error occured
	 */
	@Override
	protected int writeXml(XmlParser xml)
	{
		// The element takes this class's own name and goes under the parser's current element.
		Element itsRoot = xml.appendElement(xml.getElement(),
				new String("LinuxSharedMount"));

		xml.appendValue(itsRoot, new String("Id"), m_Id);
		xml.appendValue(itsRoot, new String("MountPoint"), m_MountPoint);
		xml.appendValue(itsRoot, new String("BlockDevice"), m_BlockDevice);
		xml.appendValue(itsRoot, new String("FST"), m_FST);
		xml.appendValue(itsRoot, new String("FsckOpt"), m_FsckOpt);
		xml.appendValue(itsRoot, new String("MountOpt"), m_MountOpt);
		xml.appendValue(itsRoot, new String("SnapUnmount"), m_SnapUnmount);
		xml.appendValue(itsRoot, new String("ClusterResourceId"),
				m_ClusterResourceId);
		xml.appendValue(itsRoot, new String("SharedLinuxLogicalVolumeId"),
				m_SharedLinuxLogicalVolumeId);

		// No path returns anything but 0.
		return 0;
	}

	@Override
	protected int readXml(Element itsRoot, XmlParser xml)
	{
		List _children = null;
		Iterator _i = null;
		Element _node = null;

		// A null root skips reading entirely, leaves every field as it was, and returns 0.
		if (null != itsRoot)
		{
			_children = itsRoot.getChildren();
			// Each child is matched by exact name against the nine names written above. Fields
			// without a child keep their prior values, and a repeated name keeps the last one
			// read.
			for (_i = _children.listIterator(); _i.hasNext();)
			{
				_node = (Element) _i.next();

				if (_node.getName().equals("Id"))
				{
					m_Id = xml.copyNodeValueTolong(_node);
					continue;
				}
				if (_node.getName().equals("MountPoint"))
				{
					m_MountPoint = xml.copyNodeValueToString(_node);
					continue;
				}
				if (_node.getName().equals("BlockDevice"))
				{
					m_BlockDevice = xml.copyNodeValueToString(_node);
					continue;
				}
				if (_node.getName().equals("FST"))
				{
					m_FST = xml.copyNodeValueToString(_node);
					continue;
				}
				if (_node.getName().equals("FsckOpt"))
				{
					m_FsckOpt = xml.copyNodeValueToString(_node);
					continue;
				}
				if (_node.getName().equals("MountOpt"))
				{
					m_MountOpt = xml.copyNodeValueToString(_node);
					continue;
				}
				if (_node.getName().equals("SnapUnmount"))
				{
					// SnapUnmount is read as an int, ClusterResourceId and the volume key as long,
					// and the remaining fields as strings.
					m_SnapUnmount = xml.copyNodeValueToint(_node);
					continue;
				}
				if (_node.getName().equals("ClusterResourceId"))
				{
					m_ClusterResourceId = xml.copyNodeValueTolong(_node);
					continue;
				}
				if (_node.getName().equals("SharedLinuxLogicalVolumeId"))
				{
					m_SharedLinuxLogicalVolumeId = xml.copyNodeValueTolong(_node);
					continue;
				}

				// Unknown names are reported on standard error and skipped; reading continues and
				// 0 is still returned.
				java.lang.System.err.println("Unknown node type " + _node.getName());
			}
		}

		return 0;
	}
}
