/*
 * Holds one row that links a partition id to a multi device id, with active and faulty flags, and
 * copies it to and from XML. Each setter stores its value and sets m_dirty, so a caller can tell
 * the object changed after it was built. readXml assigns the fields directly and leaves m_dirty as
 * it was. writeXml and readXml use the same five child names, so an element written by one reads
 * back into the same fields through the other.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class LinuxPartitionToMultiDevice implements IDbId
{
    /**
     * {@value}
     */
    public static final String m_TableName = "BmrDba.BMR_LinuxPartitionToMultiDevice";

    /**
     * {@value}
     */
    public static final String c_Id = "BmrDba.BMR_LinuxPartitionToMultiDevice.Id";

    /**
     * {@value}
     */
    public static final String c_Active = "BmrDba.BMR_LinuxPartitionToMultiDevice.Active";

    /**
     * {@value}
     */
    public static final String c_Faulty = "BmrDba.BMR_LinuxPartitionToMultiDevice.Faulty";

    /**
     * {@value}
     */
    public static final String c_LinuxPartitionId = "BmrDba.BMR_LinuxPartitionToMultiDevice.LinuxPartitionId";

    /**
     * {@value}
     */
    public static final String c_LinuxMultiDeviceId = "BmrDba.BMR_LinuxPartitionToMultiDevice.LinuxMultiDeviceId";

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
      // Any setter call marks the object changed, even when the new value equals the old one.
      m_dirty = true;
    }

    /**
     * @return {@link #m_Active}
     */
    public boolean getActive()
    {
      return m_Active;
    }

    /**
     * set the active flag
     *
     * @param newActive
     */
    public void setActive(boolean newActive)
    {
      this.m_Active = newActive;
      m_dirty = true;
    }

    /**
     * @return {@link #m_Faulty}
     */
    public boolean getFaulty()
    {
      return m_Faulty;
    }

    /**
     * set the faulty flag
     *
     * @param newFaulty
     */
    public void setFaulty(boolean newFaulty)
    {
      this.m_Faulty = newFaulty;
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
     * @return {@link #m_LinuxMultiDeviceId}
     */
    public long getLinuxMultiDeviceId()
    {
      return m_LinuxMultiDeviceId;
    }

    /**
     * set the linux multi device id
     *
     * @param newLinuxMultiDeviceId
     */
    public void setLinuxMultiDeviceId(long newLinuxMultiDeviceId)
    {
      this.m_LinuxMultiDeviceId = newLinuxMultiDeviceId;
      m_dirty = true;
    }

  /**
   * Row key, written and read under the child name Id.
   */
  protected long m_Id;

  protected boolean m_Active;

  protected boolean m_Faulty;

  protected long m_LinuxPartitionId;

  protected long m_LinuxMultiDeviceId;

  /**
   * Starts false; no method shown here changes it.
   */
  protected boolean m_idFromDB = false;

  /**
   * Starts false and becomes true on the first setter call; readXml does not touch it.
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
    // The new element is named after the class and appended under whatever element the parser
    // returns from getElement, so where it lands depends on the parser's current element.
    Element itsRoot = xml.appendElement(xml.getElement(), new String("LinuxPartitionToMultiDevice"));

    xml.appendValue(itsRoot, new String("Id"), m_Id);
    xml.appendValue(itsRoot, new String("Active"), m_Active);
    xml.appendValue(itsRoot, new String("Faulty"), m_Faulty);
    xml.appendValue(itsRoot, new String("LinuxPartitionId"), m_LinuxPartitionId);
    xml.appendValue(itsRoot, new String("LinuxMultiDeviceId"), m_LinuxMultiDeviceId);

      // No path returns anything but 0.
      return 0;
    }

  protected int readXml(Element itsRoot, XmlParser xml)
  {
    List _children = null;
    Iterator _i = null;
    Element _node = null;

    // A null root skips the loop, leaves every field as it was, and still returns 0.
    if (null != itsRoot)
    {
      _children = itsRoot.getChildren();
      // Children are matched by exact, case-sensitive name. A field whose child is missing keeps
      // its prior value, and a name that appears twice is assigned twice, so the later child wins:
      // children Id, Active, Id leave m_Id holding the second Id's value.
      for (_i = _children.listIterator(); _i.hasNext();)
      {
      _node = (Element)_i.next();

          if (_node.getName().equals("Id"))
          {
        m_Id = xml.copyNodeValueTolong(_node);
            continue;
          }
          if (_node.getName().equals("Active"))
          {
        m_Active = xml.copyNodeValueToboolean(_node);
            continue;
          }
          if (_node.getName().equals("Faulty"))
          {
        m_Faulty = xml.copyNodeValueToboolean(_node);
            continue;
          }
          if (_node.getName().equals("LinuxPartitionId"))
          {
        m_LinuxPartitionId = xml.copyNodeValueTolong(_node);
            continue;
          }
          if (_node.getName().equals("LinuxMultiDeviceId"))
          {
        m_LinuxMultiDeviceId = xml.copyNodeValueTolong(_node);
            continue;
          }

          // An unmatched child is reported on standard error and skipped; the loop goes on with
          // the next child and the method still returns 0.
          java.lang.System.err.println("Unknown node type " + _node.getName());
        }
    }

    return 0;
  }
}
