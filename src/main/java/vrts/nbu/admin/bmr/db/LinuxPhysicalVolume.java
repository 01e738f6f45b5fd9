package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * A Linux physical volume row, tied to its volume group by LinuxVolumeGroupId. Every setter marks
 * the row dirty.
 */
public class LinuxPhysicalVolume implements IDbId
{
    /**
     * {@value}
     */
    public static final String m_TableName = "BmrDba.BMR_LinuxPhysicalVolume";

    /**
     * {@value}
     */
    public static final String c_Id = "BmrDba.BMR_LinuxPhysicalVolume.Id";

    /**
     * {@value}
     */
    public static final String c_Name = "BmrDba.BMR_LinuxPhysicalVolume.Name";

    /**
     * {@value}
     */
    public static final String c_LinuxVolumeGroupId = "BmrDba.BMR_LinuxPhysicalVolume.LinuxVolumeGroupId";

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
     * @return {@link #m_Name}
     */
    public String getName()
    {
      return m_Name;
    }

    /**
     * @return {@link #m_Name}
     */
    @Override
	public String toString()
    {
      // Returns the name itself, so display code gets null when no name has been set or read.
      return m_Name;
    }

    /**
     * set the name
     *
     * @param newName
     */
    public void setName(String newName)
    {
      this.m_Name = newName;
      m_dirty = true;
    }

    /**
     * @return {@link #m_LinuxVolumeGroupId}
     */
    public long getLinuxVolumeGroupId()
    {
      return m_LinuxVolumeGroupId;
    }

    /**
     * set the linux volume group id
     *
     * @param newLinuxVolumeGroupId
     */
    public void setLinuxVolumeGroupId(long newLinuxVolumeGroupId)
    {
      this.m_LinuxVolumeGroupId = newLinuxVolumeGroupId;
      m_dirty = true;
    }

  protected long m_Id;

  protected String m_Name;

  protected long m_LinuxVolumeGroupId;

  protected boolean m_idFromDB = false;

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
    // Writes one LinuxPhysicalVolume child holding Id, Name and LinuxVolumeGroupId. readXml
    // matches these same names.
    Element itsRoot = xml.appendElement(xml.getElement(), new String("LinuxPhysicalVolume"));

    xml.appendValue(itsRoot, new String("Id"), m_Id);
    xml.appendValue(itsRoot, new String("Name"), m_Name);
    xml.appendValue(itsRoot, new String("LinuxVolumeGroupId"), m_LinuxVolumeGroupId);

      return 0;
    }

  /**
   * A null root leaves the object untouched. Missing children keep their existing values, and a
   * repeated child replaces the earlier one.
   */
  protected int readXml(Element itsRoot, XmlParser xml)
  {
    List _children = null;
    Iterator _i = null;
    Element _node = null;

    if (null != itsRoot)
    {
      _children = itsRoot.getChildren();
      for (_i = _children.listIterator(); _i.hasNext();)
      {
      _node = (Element)_i.next();

          if (_node.getName().equals("Id"))
          {
        m_Id = xml.copyNodeValueTolong(_node);
            continue;
          }
          if (_node.getName().equals("Name"))
          {
        m_Name = xml.copyNodeValueToString(_node);
            continue;
          }
          if (_node.getName().equals("LinuxVolumeGroupId"))
          {
        m_LinuxVolumeGroupId = xml.copyNodeValueTolong(_node);
            continue;
          }

          // Unknown children are logged and ignored; the method always returns 0.
          java.lang.System.err.println("Unknown node type " + _node.getName());
        }
    }

    return 0;
  }
}
