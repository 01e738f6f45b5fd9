/*
 * Holds one Windows driver record as plain fields and moves it to and from XML. Each setter stores
 * its value and marks the object dirty, while readXml assigns fields directly and leaves the dirty
 * flag as it was, so an object filled only from XML stays clean. writeXml appends a WindowsDriver
 * element under the parser's current element with one child per field. readXml takes such an
 * element back by matching child names, so the names used in the two methods must stay identical.
 * The c_ constants give table-qualified column names for the same fields.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class WindowsDriver implements IDbId
{
   /**
    * Table name that prefixes every c_ column constant below; for example c_Name evaluates to
    * "BmrDba.BMR_WindowsDriver.Name".
    */
   public static final String m_TableName = "BmrDba.BMR_WindowsDriver";
   public static final String c_Id = m_TableName + ".Id";
   public static final String c_Name = m_TableName + ".Name";
   public static final String c_PnPInstanceId = m_TableName + ".PnPInstanceId";
   public static final String c_Version = m_TableName + ".Version";
   public static final String c_Description = m_TableName + ".Description";
   public static final String c_DriverDate = m_TableName + ".DriverDate";
   public static final String c_Type = m_TableName + ".Type";
   public static final String c_Architecture = m_TableName + ".Architecture";
   public static final String c_BuiltIn = m_TableName + ".BuiltIn";
   public static final String c_SlotNumber = m_TableName + ".SlotNumber";
   public static final String c_PciBusNumber = m_TableName + ".PciBusNumber";
   public static final String c_PciFunctionNumber = m_TableName + ".PciFunctionNumber";
   public static final String c_RegistryKeyId = m_TableName + ".RegistryKeyId";
   public static final String c_ConfigId = m_TableName + ".ConfigId";

   //get and set methods
   public long getId() { return m_Id; }
   /**
    * Every setter in this class follows the same pattern: store the value, then set m_dirty, even
    * when the new value equals the old one, since no comparison is made.
    */
   public void setId(long lId)
   {
      m_Id = lId;
      m_dirty = true;
   }

   public String getName() { return m_Name; }
   
   /**
    * Returns m_Name unchanged, so it is null until a name is set or read from XML.
    */
   public String toString() { return m_Name; }
   
   public void setName(String sName)
   {
      m_Name = sName;
      m_dirty = true;
   }

   public String getPnPInstanceId() { return m_PnPInstanceId; }
   public void setPnPInstanceId(String sPnPInstanceId)
   {
      m_PnPInstanceId = sPnPInstanceId;
      m_dirty = true;
   }

   public String getVersion() { return m_Version; }
   public void setVersion(String sVersion)
   {
      m_Version = sVersion;
      m_dirty = true;
   }

   public String getDescription() { return m_Description; }
   public void setDescription(String sDescription)
   {
      m_Description = sDescription;
      m_dirty = true;
   }

   public long getDriverDate() { return m_DriverDate; }
   public void setDriverDate(long lDriverDate)
   {
      m_DriverDate = lDriverDate;
      m_dirty = true;
   }

   public int getType() { return m_Type; }
   public void setType(int iType)
   {
      m_Type = iType;
      m_dirty = true;
   }

   public String getArchitecture() { return m_Architecture; }
   public void setArchitecture(String sArchitecture)
   {
      m_Architecture = sArchitecture;
      m_dirty = true;
   }

   public boolean getBuiltIn() { return m_BuiltIn; }
   public void setBuiltIn(boolean bBuiltIn)
   {
      m_BuiltIn = bBuiltIn;
      m_dirty = true;
   }

   public int getSlotNumber() { return m_SlotNumber; }
   public void setSlotNumber(int iSlotNumber)
   {
      m_SlotNumber = iSlotNumber;
      m_dirty = true;
   }

   public int getPciBusNumber() { return m_PciBusNumber; }
   public void setPciBusNumber(int iPciBusNumber)
   {
      m_PciBusNumber = iPciBusNumber;
      m_dirty = true;
   }

   public int getPciFunctionNumber() { return m_PciFunctionNumber; }
   public void setPciFunctionNumber(int iPciFunctionNumber)
   {
      m_PciFunctionNumber = iPciFunctionNumber;
      m_dirty = true;
   }

   public long getRegistryKeyId() { return m_RegistryKeyId; }
   public void setRegistryKeyId(long lRegistryKeyId)
   {
      m_RegistryKeyId = lRegistryKeyId;
      m_dirty = true;
   }

   public long getConfigId() { return m_ConfigId; }
   public void setConfigId(long lConfigId)
   {
      m_ConfigId = lConfigId;
      m_dirty = true;
   }
   
   // data members
   protected long m_Id;
   protected String m_Name;
   protected String m_PnPInstanceId;
   protected String m_Version;
   protected String m_Description;
   protected long m_DriverDate;
   protected int m_Type;
   protected String m_Architecture;
   protected boolean m_BuiltIn;
   protected int m_SlotNumber;
   protected int m_PciBusNumber;
   protected int m_PciFunctionNumber;
   protected long m_RegistryKeyId;
   protected long m_ConfigId;


   protected boolean m_idFromDB = false;
   /**
    * Set by every setter; readXml and writeXml neither set nor clear it, so an object loaded from
    * XML stays clean until a setter runs.
    */
   protected boolean m_dirty = false;

   /**
    * Appends a WindowsDriver element under parser.getElement() and writes one child per field in a
    * fixed order; it returns 0 on every path.
    */
   protected int writeXml(XmlParser parser)
   {
      Element elWindowsDriver = parser.appendElement( parser.getElement(),
                                                      new String("WindowsDriver") );

      parser.appendValue(elWindowsDriver, new String("Id"), m_Id);
      parser.appendValue(elWindowsDriver, new String("Name"), m_Name);
      parser.appendValue(elWindowsDriver, new String("PnPInstanceId"), m_PnPInstanceId);
      parser.appendValue(elWindowsDriver, new String("Version"), m_Version);
      parser.appendValue(elWindowsDriver, new String("Description"), m_Description);
      parser.appendValue(elWindowsDriver, new String("DriverDate"), m_DriverDate);
      // Type is held as an int but written in the form DRIVER_TYPE.getStringVal gives, and readXml
      // turns it back with DRIVER_TYPE.getIntVal, so the two mappings must agree for the value to
      // survive a round trip.
      parser.appendValue(elWindowsDriver, new String("Type"), DRIVER_TYPE.getStringVal(m_Type));
      parser.appendValue(elWindowsDriver, new String("Architecture"), m_Architecture);
      parser.appendValue(elWindowsDriver, new String("BuiltIn"), m_BuiltIn);
      parser.appendValue(elWindowsDriver, new String("SlotNumber"), m_SlotNumber);
      parser.appendValue(elWindowsDriver, new String("PciBusNumber"), m_PciBusNumber);
      parser.appendValue(elWindowsDriver, new String("PciFunctionNumber"), m_PciFunctionNumber);
      parser.appendValue(elWindowsDriver, new String("RegistryKeyId"), m_RegistryKeyId);
      parser.appendValue(elWindowsDriver, new String("ConfigId"), m_ConfigId);

      return 0;
   }

   /**
    * Fills fields from the children of el, matching each child by element name; child order does
    * not matter, a repeated child overwrites the earlier value, and a missing child leaves its
    * field unchanged. A null el changes nothing.
    */
   protected int readXml(Element el, XmlParser parser)
   {
      Iterator li = null;
      Element elChild = null;

      if (null != el)
      {
         for (li = el.getChildren().listIterator(); li.hasNext(); )
         {
            // The cast relies on JDOM getChildren returning only Element objects, never text or
            // other content.
            elChild = (Element)li.next();
            if (elChild.getName().equals("Id"))
            {
                m_Id = parser.copyNodeValueTolong(elChild);
            }else if (elChild.getName().equals("Name"))
            {
                m_Name = parser.copyNodeValueToString(elChild);
            }else if (elChild.getName().equals("PnPInstanceId"))
            {
                m_PnPInstanceId = parser.copyNodeValueToString(elChild);
            }else if (elChild.getName().equals("Version"))
            {
                m_Version = parser.copyNodeValueToString(elChild);
            }else if (elChild.getName().equals("Description"))
            {
                m_Description = parser.copyNodeValueToString(elChild);
            }else if (elChild.getName().equals("DriverDate"))
            {
                m_DriverDate = parser.copyNodeValueTolong(elChild);
            }else if (elChild.getName().equals("Type"))
            {
                m_Type = DRIVER_TYPE.getIntVal(parser.copyNodeValueToString(elChild));
            }else if (elChild.getName().equals("Architecture"))
            {
                m_Architecture = parser.copyNodeValueToString(elChild);
            }else if (elChild.getName().equals("BuiltIn"))
            {
                m_BuiltIn = parser.copyNodeValueToboolean(elChild);
            }else if (elChild.getName().equals("SlotNumber"))
            {
                m_SlotNumber = parser.copyNodeValueToint(elChild);
            }else if (elChild.getName().equals("PciBusNumber"))
            {
                m_PciBusNumber = parser.copyNodeValueToint(elChild);
            }else if (elChild.getName().equals("PciFunctionNumber"))
            {
                m_PciFunctionNumber = parser.copyNodeValueToint(elChild);
            }else if (elChild.getName().equals("RegistryKeyId"))
            {
                m_RegistryKeyId = parser.copyNodeValueTolong(elChild);
            }else if (elChild.getName().equals("ConfigId"))
            {
                m_ConfigId = parser.copyNodeValueTolong(elChild);
            }else{
               // A child with any other name is reported on standard error and skipped, and the
               // loop still reads the remaining children.
               java.lang.System.err.println("Unknown node type " + elChild.getName());
            }
         }// for
      }

      // Returns 0 whether el was null or any child was unknown, so callers cannot tell a partial
      // read from a full one by the result.
      return 0;
   }

}
