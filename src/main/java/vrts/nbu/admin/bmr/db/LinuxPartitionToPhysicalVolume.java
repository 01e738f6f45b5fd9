/*
 * Holds one row that links a partition id to a physical volume id and copies its three values to
 * and from XML. Setters store the value and set m_dirty, while readXml writes the fields directly
 * and does not. writeXml and readXml share the child names Id, LinuxPartitionId and
 * LinuxPhysicalVolumeId, so renaming one on only one side breaks the round trip.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class LinuxPartitionToPhysicalVolume implements IDbId
{
    /**
     * {@value}
     */
    public static final String m_TableName = "BmrDba.BMR_LinuxPartitionToPhysicalVolume";

    /**
     * {@value}
     */
    public static final String c_Id = "BmrDba.BMR_LinuxPartitionToPhysicalVolume.Id";

    /**
     * {@value}
     */
    public static final String c_LinuxPartitionId = "BmrDba.BMR_LinuxPartitionToPhysicalVolume.LinuxPartitionId";

    /**
     * {@value}
     */
    public static final String c_LinuxPhysicalVolumeId = "BmrDba.BMR_LinuxPartitionToPhysicalVolume.LinuxPhysicalVolumeId";

    /**
     * @return {@link #m_Id}
     */
    @Override
    public long getId()
    {
      return m_Id;
    }

    /**
     * set the id
     *
     * @param newId
     */
    @Override
    public void setId(long newId)
    {
      this.m_Id = newId;
      // Marks the object changed on each call, whatever the value.
      m_dirty = true;
    }

    /**
     * @return {@link #m_LinuxPartitionId}
     */
    public long getLinuxPartitionId()
    {
      return m_LinuxPartitionId;
    }

    /**
     * set the linux partition id
     *
     * @param newLinuxPartitionId
     */
    public void setLinuxPartitionId(long newLinuxPartitionId)
    {
      this.m_LinuxPartitionId = newLinuxPartitionId;
      m_dirty = true;
    }

    /**
     * @return {@link #m_LinuxPhysicalVolumeId}
     */
    public long getLinuxPhysicalVolumeId()
    {
      return m_LinuxPhysicalVolumeId;
    }

    /**
     * set the linux physical volume id
     *
     * @param newLinuxPhysicalVolumeId
     */
    public void setLinuxPhysicalVolumeId(long newLinuxPhysicalVolumeId)
    {
      this.m_LinuxPhysicalVolumeId = newLinuxPhysicalVolumeId;
      m_dirty = true;
    }

  protected long m_Id;

  protected long m_LinuxPartitionId;

  protected long m_LinuxPhysicalVolumeId;

  /**
   * Starts false and is not changed by any method shown here.
   */
  protected boolean m_idFromDB = false;

  /**
   * Becomes true through any setter; reading from XML does not set it.
   */
  protected boolean m_dirty = false;

  /**
   * write all extracted values to an xml-element
   * included from the structure in the Dba
   *
   * @param xml "root" for all extracted information positioned
   * @return 0 if no error occured
   */
  protected int writeXml(XmlParser xml)
  {
    // Appends a LinuxPartitionToPhysicalVolume element under the parser's current element; the
    // three values become its children in the order written below.
    Element itsRoot = xml.appendElement(xml.getElement(), new String("LinuxPartitionToPhysicalVolume"));

    xml.appendValue(itsRoot, new String("Id"), m_Id);
    xml.appendValue(itsRoot, new String("LinuxPartitionId"), m_LinuxPartitionId);
    xml.appendValue(itsRoot, new String("LinuxPhysicalVolumeId"), m_LinuxPhysicalVolumeId);

      // No path returns anything but 0.
      return 0;
    }

  protected int readXml(Element itsRoot, XmlParser xml)
  {
    List _children = null;
    Iterator _i = null;
    Element _node = null;

    // With a null root no field changes and 0 is returned.
    if (null != itsRoot)
    {
      _children = itsRoot.getChildren();
      // Each child is matched by exact name. Missing children leave their fields unchanged, and a
      // repeated name keeps the last value read.
      for (_i = _children.listIterator(); _i.hasNext();)
      {
      _node = (Element)_i.next();

          if (_node.getName().equals("Id"))
          {
        m_Id = xml.copyNodeValueTolong(_node);
            continue;
          }
          if (_node.getName().equals("LinuxPartitionId"))
          {
        m_LinuxPartitionId = xml.copyNodeValueTolong(_node);
            continue;
          }
          if (_node.getName().equals("LinuxPhysicalVolumeId"))
          {
        m_LinuxPhysicalVolumeId = xml.copyNodeValueTolong(_node);
            continue;
          }

          // Unknown names only go to standard error; the loop continues and the result stays 0.
          java.lang.System.err.println("Unknown node type " + _node.getName());
        }
    }

    return 0;
  }
}
