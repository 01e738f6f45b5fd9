/*
 * Holds one row of the BmrDba.BMR_WindowsDevice table and copies it to and from XML through
 * XmlParser. The row has three strings, two booleans, three ints and five long ids. Public setters
 * change the protected fields and mark the object dirty. writeXml appends a WindowsDevice element
 * with one child per column. readXml walks that element's children and converts each one with the
 * copyNodeValueTo method that matches the field's type, so writing and then reading gives back the
 * same values.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Attribute;
import org.jdom.Element;

/** 
 * The WindowsDevice class represents a Microsoft Windows based device.
 *
 */
public class WindowsDevice implements IDbId
{
    /** Table Name */
    public static final String m_TableName                       = "BmrDba.BMR_WindowsDevice";
    /** Columns */
    public static final String c_Id                              = "BmrDba.BMR_WindowsDevice.Id";
    /**
     * Each constant joins the table name with the column name, and that column name is also the
     * XML tag and field suffix, as in PciBusNumber.
     */
    public static final String c_PnPInstanceId                   = "BmrDba.BMR_WindowsDevice.PnPInstanceId";
    public static final String c_Description                     = "BmrDba.BMR_WindowsDevice.Description";
    public static final String c_DeviceClass                     = "BmrDba.BMR_WindowsDevice.DeviceClass";
    public static final String c_BuiltIn                         = "BmrDba.BMR_WindowsDevice.BuiltIn";
    public static final String c_Active                          = "BmrDba.BMR_WindowsDevice.Active";
    public static final String c_SlotNumber                      = "BmrDba.BMR_WindowsDevice.SlotNumber";
    public static final String c_PciBusNumber                    = "BmrDba.BMR_WindowsDevice.PciBusNumber";
    public static final String c_PciFunctionNumber               = "BmrDba.BMR_WindowsDevice.PciFunctionNumber";
    public static final String c_RegistryKeyId                   = "BmrDba.BMR_WindowsDevice.RegistryKeyId";
    public static final String c_PnpInfoId                       = "BmrDba.BMR_WindowsDevice.PnpInfoId";
    public static final String c_ConfigPackageId                 = "BmrDba.BMR_WindowsDevice.ConfigPackageId";
    public static final String c_ConfigId                        = "BmrDba.BMR_WindowsDevice.ConfigId";

    @Override
    public long getId()
    {
      return m_Id;
    }
    @Override
    public void setId(long p_Id)
    {
      m_Id = p_Id;
      // Every setter, including this one, sets m_dirty without comparing old and new values.
      m_dirty = true;;
    }
    public String getPnPInstanceId()
    {
      return m_PnPInstanceId;
    }
    public void setPnPInstanceId(String p_PnPInstanceId)
    {
      m_PnPInstanceId = p_PnPInstanceId;
      // No null or length check is made, so a null string is stored and later handed to
      // appendValue as it is.
      m_dirty = true;;
    }
    public String getDescription()
    {
      return m_Description;
    }
    public void setDescription(String p_Description)
    {
      m_Description = p_Description;
      m_dirty = true;;
    }
    public String getDeviceClass()
    {
      return m_DeviceClass;
    }
    public void setDeviceClass(String p_DeviceClass)
    {
      m_DeviceClass = p_DeviceClass;
      m_dirty = true;;
    }
    public boolean getBuiltIn()
    {
      return m_BuiltIn;
    }
    public void setBuiltIn(boolean p_BuiltIn)
    {
      m_BuiltIn = p_BuiltIn;
      m_dirty = true;;
    }
    public boolean getActive()
    {
      return m_Active;
    }
    public void setActive(boolean p_Active)
    {
      m_Active = p_Active;
      m_dirty = true;;
    }
    public int getSlotNumber()
    {
      return m_SlotNumber;
    }
    public void setSlotNumber(int p_SlotNumber)
    {
      // Any int is accepted, so a value such as -1 is kept and written unchanged.
      m_SlotNumber = p_SlotNumber;
      m_dirty = true;;
    }
    public int getPciBusNumber()
    {
      return m_PciBusNumber;
    }
    public void setPciBusNumber(int p_PciBusNumber)
    {
      m_PciBusNumber = p_PciBusNumber;
      m_dirty = true;;
    }
    public int getPciFunctionNumber()
    {
      return m_PciFunctionNumber;
    }
    public void setPciFunctionNumber(int p_PciFunctionNumber)
    {
      m_PciFunctionNumber = p_PciFunctionNumber;
      m_dirty = true;;
    }
    public long getRegistryKeyId()
    {
      return m_RegistryKeyId;
    }
    public void setRegistryKeyId(long p_RegistryKeyId)
    {
      m_RegistryKeyId = p_RegistryKeyId;
      m_dirty = true;;
    }
    public long getPnpInfoId()
    {
      return m_PnpInfoId;
    }
    public void setPnpInfoId(long p_PnpInfoId)
    {
      m_PnpInfoId = p_PnpInfoId;
      m_dirty = true;;
    }
    public long getConfigPackageId()
    {
      return m_ConfigPackageId;
    }
    public void setConfigPackageId(long p_ConfigPackageId)
    {
      m_ConfigPackageId = p_ConfigPackageId;
      m_dirty = true;;
    }
    public long getConfigId()
    {
      return m_ConfigId;
    }
    public void setConfigId(long p_ConfigId)
    {
      m_ConfigId = p_ConfigId;
      m_dirty = true;;
    }

    protected boolean m_idFromDB = false;
    /**
     * Only setters write this flag, and only to true; readXml assigns fields directly and so never
     * marks the object dirty.
     */
    protected boolean m_dirty = false;
    protected long m_Id;
    /**
     * Until they are set or read, the strings are null, the booleans false and the numbers 0.
     */
    protected String m_PnPInstanceId;
    protected String m_Description;
    protected String m_DeviceClass;
    protected boolean m_BuiltIn;
    protected boolean m_Active;
    protected int m_SlotNumber;
    protected int m_PciBusNumber;
    protected int m_PciFunctionNumber;
    protected long m_RegistryKeyId;
    protected long m_PnpInfoId;
    protected long m_ConfigPackageId;
    protected long m_ConfigId;

    protected int writeXml(XmlParser p_XmlParser)
    {
      // The parser's current element becomes the parent, and the tag name must match what readers
      // of this XML expect.
      Element m_Element = p_XmlParser.appendElement(p_XmlParser.getElement(), new String("WindowsDevice")); //no i18n

      p_XmlParser.appendValue(m_Element, new String("Id"), m_Id);

      // A never-set string field reaches appendValue as null; the output then depends on that
      // method.
      p_XmlParser.appendValue(m_Element, new String("PnPInstanceId"), m_PnPInstanceId);

      p_XmlParser.appendValue(m_Element, new String("Description"), m_Description);

      p_XmlParser.appendValue(m_Element, new String("DeviceClass"), m_DeviceClass);

      // Each value goes to the appendValue overload for its Java type, so the text form of the
      // booleans and ints is whatever those overloads produce.
      p_XmlParser.appendValue(m_Element, new String("BuiltIn"), m_BuiltIn);

      p_XmlParser.appendValue(m_Element, new String("Active"), m_Active);

      p_XmlParser.appendValue(m_Element, new String("SlotNumber"), m_SlotNumber);

      p_XmlParser.appendValue(m_Element, new String("PciBusNumber"), m_PciBusNumber);

      p_XmlParser.appendValue(m_Element, new String("PciFunctionNumber"), m_PciFunctionNumber);

      p_XmlParser.appendValue(m_Element, new String("RegistryKeyId"), m_RegistryKeyId);

      p_XmlParser.appendValue(m_Element, new String("PnpInfoId"), m_PnpInfoId);

      p_XmlParser.appendValue(m_Element, new String("ConfigPackageId"), m_ConfigPackageId);

      p_XmlParser.appendValue(m_Element, new String("ConfigId"), m_ConfigId);

      // The result is 0 in every case, so callers learn nothing from it.
      return 0;
    }
    protected int readXml(Element nodeToRead, XmlParser p_XmlParser)
    {
      Element nodeValues = null;
      Attribute attr = null;
      Element m_Element = nodeToRead;

      // With a null node, no field changes and the method returns 0.
      if (null != m_Element)
      {
        Iterator ListIter = m_Element.getChildren().listIterator();
        // Children are matched by name in any order; a missing child keeps the field's prior
        // value, and a repeated child overwrites the earlier one.
        while (ListIter.hasNext())
        {
          Element node2Read = (Element)ListIter.next();
          if (node2Read.getName().equals("Id"))
          {
            m_Id = p_XmlParser.copyNodeValueTolong(node2Read);
          }
          else if (node2Read.getName().equals("PnPInstanceId"))
          {
            m_PnPInstanceId = p_XmlParser.copyNodeValueToString(node2Read);
          }
          else if (node2Read.getName().equals("Description"))
          {
            m_Description = p_XmlParser.copyNodeValueToString(node2Read);
          }
          else if (node2Read.getName().equals("DeviceClass"))
          {
            m_DeviceClass = p_XmlParser.copyNodeValueToString(node2Read);
          }
          else if (node2Read.getName().equals("BuiltIn"))
          {
            // The converter must match the type used in writeXml: boolean for BuiltIn and Active,
            // int for the slot and PCI numbers, long for every id, and String for the text fields;
            // changing one side alone breaks the round trip.
            m_BuiltIn = p_XmlParser.copyNodeValueToboolean(node2Read);
          }
          else if (node2Read.getName().equals("Active"))
          {
            m_Active = p_XmlParser.copyNodeValueToboolean(node2Read);
          }
          else if (node2Read.getName().equals("SlotNumber"))
          {
            // For example, a SlotNumber child holding 3 sets m_SlotNumber to 3 through the int
            // converter.
            m_SlotNumber = p_XmlParser.copyNodeValueToint(node2Read);
          }
          else if (node2Read.getName().equals("PciBusNumber"))
          {
            m_PciBusNumber = p_XmlParser.copyNodeValueToint(node2Read);
          }
          else if (node2Read.getName().equals("PciFunctionNumber"))
          {
            m_PciFunctionNumber = p_XmlParser.copyNodeValueToint(node2Read);
          }
          else if (node2Read.getName().equals("RegistryKeyId"))
          {
            m_RegistryKeyId = p_XmlParser.copyNodeValueTolong(node2Read);
          }
          else if (node2Read.getName().equals("PnpInfoId"))
          {
            m_PnpInfoId = p_XmlParser.copyNodeValueTolong(node2Read);
          }
          else if (node2Read.getName().equals("ConfigPackageId"))
          {
            m_ConfigPackageId = p_XmlParser.copyNodeValueTolong(node2Read);
          }
          else if (node2Read.getName().equals("ConfigId"))
          {
            m_ConfigId = p_XmlParser.copyNodeValueTolong(node2Read);
          }
          else
          {
            // An unknown tag is only reported on stderr, so an element from a newer layout still
            // loads its known fields.
            java.lang.System.err.println("Unknown node type " + node2Read.getName());
          }
        }
      }
      return 0;
    }

}
