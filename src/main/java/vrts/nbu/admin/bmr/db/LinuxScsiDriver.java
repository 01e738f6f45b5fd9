/*
 * Holds a record with its own Id, an int load order, a driver name and a volume info key, and
 * converts it to and from XML. Setters update a field and set m_dirty, while readXml fills fields
 * without touching that flag. writeXml and readXml agree on the four child names, so an element
 * written by one reads back into the same fields. LoadOrder is the only int value; the keys are
 * long and the name is a String.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class LinuxScsiDriver implements IDbId
{
    /**
     * {@value}
     */
    public static final String m_TableName = "BmrDba.BMR_LinuxScsiDriver";

    /**
     * {@value}
     */
    public static final String c_Id = "BmrDba.BMR_LinuxScsiDriver.Id";

    /**
     * {@value}
     */
    public static final String c_LoadOrder = "BmrDba.BMR_LinuxScsiDriver.LoadOrder";

    /**
     * {@value}
     */
    public static final String c_DriverName = "BmrDba.BMR_LinuxScsiDriver.DriverName";

    /**
     * {@value}
     */
    public static final String c_VolumeInfoId = "BmrDba.BMR_LinuxScsiDriver.VolumeInfoId";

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
      m_dirty = true;
    }

    /**
     * @return {@link #m_LoadOrder}
     */
    public int getLoadOrder()
    {
      return m_LoadOrder;
    }

    /**
     * set the load order
     *
     * @param newLoadOrder
     */
    public void setLoadOrder(int newLoadOrder)
    {
      this.m_LoadOrder = newLoadOrder;
      // Marks the object changed on every call.
      m_dirty = true;
    }

    /**
     * @return {@link #m_DriverName}
     */
    public String getDriverName()
    {
      return m_DriverName;
    }

    /**
     * set the driver name
     *
     * @param newDriverName
     */
    public void setDriverName(String newDriverName)
    {
      this.m_DriverName = newDriverName;
      m_dirty = true;
    }

    /**
     * @return {@link #m_VolumeInfoId}
     */
    public long getVolumeInfoId()
    {
      return m_VolumeInfoId;
    }

    /**
     * set the volume info id
     *
     * @param newVolumeInfoId
     */
    public void setVolumeInfoId(long newVolumeInfoId)
    {
      this.m_VolumeInfoId = newVolumeInfoId;
      m_dirty = true;
    }

  protected long m_Id;

  /**
   * Held as int, unlike the long keys, and read back through copyNodeValueToint.
   */
  protected int m_LoadOrder;

  /**
   * Holds null until set or read, and writeXml passes it to appendValue as it is.
   */
  protected String m_DriverName;

  protected long m_VolumeInfoId;

  /**
   * Starts false; no code shown here changes it.
   */
  protected boolean m_idFromDB = false;

  /**
   * Set only by the setters above; readXml assigns fields without changing it.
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
    // Appends a LinuxScsiDriver element under the parser's current element and adds one child per
    // field, in the order below.
    Element itsRoot = xml.appendElement(xml.getElement(), new String("LinuxScsiDriver"));

    xml.appendValue(itsRoot, new String("Id"), m_Id);
    xml.appendValue(itsRoot, new String("LoadOrder"), m_LoadOrder);
    xml.appendValue(itsRoot, new String("DriverName"), m_DriverName);
    xml.appendValue(itsRoot, new String("VolumeInfoId"), m_VolumeInfoId);

      // No path returns anything but 0.
      return 0;
    }

  protected int readXml(Element itsRoot, XmlParser xml)
  {
    List _children = null;
    Iterator _i = null;
    Element _node = null;

    // A null root leaves all four fields unchanged and still returns 0.
    if (null != itsRoot)
    {
      _children = itsRoot.getChildren();
      // Names are compared exactly. A missing child keeps that field's prior value, and a repeated
      // child overwrites the earlier one, so two LoadOrder children leave the second's value.
      for (_i = _children.listIterator(); _i.hasNext();)
      {
      _node = (Element)_i.next();

          if (_node.getName().equals("Id"))
          {
        m_Id = xml.copyNodeValueTolong(_node);
            continue;
          }
          if (_node.getName().equals("LoadOrder"))
          {
        m_LoadOrder = xml.copyNodeValueToint(_node);
            continue;
          }
          if (_node.getName().equals("DriverName"))
          {
        m_DriverName = xml.copyNodeValueToString(_node);
            continue;
          }
          if (_node.getName().equals("VolumeInfoId"))
          {
        m_VolumeInfoId = xml.copyNodeValueTolong(_node);
            continue;
          }

          // Unrecognised children are printed to standard error and skipped without stopping the
          // loop.
          java.lang.System.err.println("Unknown node type " + _node.getName());
        }
    }

    return 0;
  }
}
