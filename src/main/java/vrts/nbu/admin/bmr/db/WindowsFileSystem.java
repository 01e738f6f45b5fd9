/*
 * Holds the Windows-specific part of a file system record on top of the fields it inherits from
 * FileSystem, and moves the whole record to and from XML. Setters here cover only the six Windows
 * fields; each stores its value and sets m_dirty. writeXml emits a WindowsFileSystem element with
 * the six Windows fields followed by the inherited ones. readXml matches children by name, so it
 * accepts them in any order and fills both groups. The c_ constants give table-qualified column
 * names for the Windows fields and the inherited ones alike.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class WindowsFileSystem extends FileSystem implements IDbId
{
   /**
    * Every c_ constant is this table name plus a dot and a column, e.g. c_Label is
    * "BmrDba.BMR_WindowsFileSystem.Label"; Id, Type, the unit counts and the Vxfs columns name
    * inherited fields under this same table.
    */
   public static final String m_TableName = "BmrDba.BMR_WindowsFileSystem";
   public static final String c_LastKnownState = m_TableName + ".LastKnownState";
   public static final String c_ComponentLength = m_TableName + ".ComponentLength";
   public static final String c_Label = m_TableName + ".Label";
   public static final String c_BmrCompressed = m_TableName + ".BmrCompressed";
   public static final String c_Flags = m_TableName + ".Flags";
   public static final String c_Id = m_TableName + ".Id";
   public static final String c_Type = m_TableName + ".Type";
   public static final String c_UnitSize = m_TableName + ".UnitSize";
   public static final String c_BlockSize = m_TableName + ".BlockSize";
   public static final String c_TotalUnits = m_TableName + ".TotalUnits";
   public static final String c_FreeUnits = m_TableName + ".FreeUnits";
   public static final String c_UsedUnits = m_TableName + ".UsedUnits";
   public static final String c_Inodes = m_TableName + ".Inodes";
   public static final String c_LargeFiles = m_TableName + ".LargeFiles";
   public static final String c_Nau = m_TableName + ".Nau";
   public static final String c_VxfsVersion = m_TableName + ".VxfsVersion";
   public static final String c_RestoreFileSystem = m_TableName + ".RestoreFileSystem";
   public static final String c_WindowsVolumeId = m_TableName + ".WindowsVolumeId";

   //get and set methods

   public long getLastKnownState() { return m_LastKnownState; }
   /**
    * Setters store the value and set m_dirty with no comparison, so writing an equal value still
    * marks the object changed.
    */
   public void setLastKnownState(long lLastKnownState)
   {
      m_LastKnownState = lLastKnownState;
      m_dirty = true;
   }

   public int getComponentLength() { return m_ComponentLength; }
   public void setComponentLength(int iComponentLength)
   {
      m_ComponentLength = iComponentLength;
      m_dirty = true;
   }

   public String getLabel() { return m_Label; }
   public void setLabel(String sLabel)
   {
      m_Label = sLabel;
      m_dirty = true;
   }

   public boolean getBmrCompressed() { return m_BmrCompressed; }
   public void setBmrCompressed(boolean bBmrCompressed)
   {
      m_BmrCompressed = bBmrCompressed;
      m_dirty = true;
   }

   public long getFlags() { return m_Flags; }
   public void setFlags(long lFlags)
   {
      m_Flags = lFlags;
      m_dirty = true;
   }

   public long getWindowsVolumeId() { return m_WindowsVolumeId; }
   public void setWindowsVolumeId(long lWindowsVolumeId)
   {
      m_WindowsVolumeId = lWindowsVolumeId;
      m_dirty = true;
   }

   // data members
   protected long m_LastKnownState;
   protected int m_ComponentLength;
   protected String m_Label;
   protected boolean m_BmrCompressed;
   protected long m_Flags;
   protected long m_WindowsVolumeId;


   protected boolean m_idFromDB = false;
   /**
    * Set by each setter in this class and left untouched by readXml and writeXml, so loading from
    * XML does not mark the object changed.
    */
   protected boolean m_dirty = false;

   /**
    * Writes the six Windows fields first and then the fields declared outside this class, each as
    * a child of a new WindowsFileSystem element appended under parser.getElement(); the result is
    * 0 on every path.
    */
   protected int writeXml(XmlParser parser)
   {
      Element elWindowsFileSystem = parser.appendElement( parser.getElement(),
                                                      new String("WindowsFileSystem") );

      parser.appendValue(elWindowsFileSystem, new String("LastKnownState"), m_LastKnownState);
      parser.appendValue(elWindowsFileSystem, new String("ComponentLength"), m_ComponentLength);
      parser.appendValue(elWindowsFileSystem, new String("Label"), m_Label);
      parser.appendValue(elWindowsFileSystem, new String("BmrCompressed"), m_BmrCompressed);
      parser.appendValue(elWindowsFileSystem, new String("Flags"), m_Flags);
      parser.appendValue(elWindowsFileSystem, new String("Id"), m_Id);
      // m_Type is written in the form FILE_SYSTEM_TYPE.getStringVal gives and read back through
      // FILE_SYSTEM_TYPE.getIntVal, so a code the two do not map to each other may come back
      // different after a round trip.
      parser.appendValue(elWindowsFileSystem, new String("Type"), FILE_SYSTEM_TYPE.getStringVal(m_Type));
      parser.appendValue(elWindowsFileSystem, new String("UnitSize"), m_UnitSize);
      parser.appendValue(elWindowsFileSystem, new String("BlockSize"), m_BlockSize);
      parser.appendValue(elWindowsFileSystem, new String("TotalUnits"), m_TotalUnits);
      parser.appendValue(elWindowsFileSystem, new String("FreeUnits"), m_FreeUnits);
      parser.appendValue(elWindowsFileSystem, new String("UsedUnits"), m_UsedUnits);
      parser.appendValue(elWindowsFileSystem, new String("Inodes"), m_Inodes);
      parser.appendValue(elWindowsFileSystem, new String("LargeFiles"), m_LargeFiles);
      parser.appendValue(elWindowsFileSystem, new String("Nau"), m_Nau);
      parser.appendValue(elWindowsFileSystem, new String("VxfsVersion"), m_VxfsVersion);
      parser.appendValue(elWindowsFileSystem, new String("RestoreFileSystem"), m_RestoreFileSystem);
      parser.appendValue(elWindowsFileSystem, new String("WindowsVolumeId"), m_WindowsVolumeId);

      return 0;
   }

   /**
    * Walks the children of el and assigns the matching field by element name, covering both the
    * Windows and inherited fields; a null el is ignored, a missing child leaves its field as it
    * was, and a repeated child overwrites the earlier value.
    */
   protected int readXml(Element el, XmlParser parser)
   {
      Iterator li = null;
      Element elChild = null;

      if (null != el)
      {
         for (li = el.getChildren().listIterator(); li.hasNext(); )
         {
            // JDOM getChildren returns only element children, so the cast holds for each item.
            elChild = (Element)li.next();
            if (elChild.getName().equals("LastKnownState"))
            {
                m_LastKnownState = parser.copyNodeValueTolong(elChild);
            }else if (elChild.getName().equals("ComponentLength"))
            {
                m_ComponentLength = parser.copyNodeValueToint(elChild);
            }else if (elChild.getName().equals("Label"))
            {
                m_Label = parser.copyNodeValueToString(elChild);
            }else if (elChild.getName().equals("BmrCompressed"))
            {
                m_BmrCompressed = parser.copyNodeValueToboolean(elChild);
            }else if (elChild.getName().equals("Flags"))
            {
                m_Flags = parser.copyNodeValueTolong(elChild);
            }else if (elChild.getName().equals("Id"))
            {
                m_Id = parser.copyNodeValueTolong(elChild);
            }else if (elChild.getName().equals("Type"))
            {
               m_Type = FILE_SYSTEM_TYPE.getIntVal(parser.copyNodeValueToString(elChild));
            }else if (elChild.getName().equals("UnitSize"))
            {
                m_UnitSize = parser.copyNodeValueToint(elChild);
            }else if (elChild.getName().equals("BlockSize"))
            {
                m_BlockSize = parser.copyNodeValueToint(elChild);
            }else if (elChild.getName().equals("TotalUnits"))
            {
                m_TotalUnits = parser.copyNodeValueTolong(elChild);
            }else if (elChild.getName().equals("FreeUnits"))
            {
                m_FreeUnits = parser.copyNodeValueTolong(elChild);
            }else if (elChild.getName().equals("UsedUnits"))
            {
                m_UsedUnits = parser.copyNodeValueTolong(elChild);
            }else if (elChild.getName().equals("Inodes"))
            {
                m_Inodes = parser.copyNodeValueTolong(elChild);
            }else if (elChild.getName().equals("LargeFiles"))
            {
                m_LargeFiles = parser.copyNodeValueToboolean(elChild);
            }else if (elChild.getName().equals("Nau"))
            {
                m_Nau = parser.copyNodeValueTolong(elChild);
            }else if (elChild.getName().equals("VxfsVersion"))
            {
                m_VxfsVersion = parser.copyNodeValueToint(elChild);
            }else if (elChild.getName().equals("RestoreFileSystem"))
            {
                m_RestoreFileSystem = parser.copyNodeValueToboolean(elChild);
            }else if (elChild.getName().equals("WindowsVolumeId"))
            {
                m_WindowsVolumeId = parser.copyNodeValueTolong(elChild);
            }else{
               // Names not listed above are printed to standard error and skipped, and reading
               // continues with the next child.
               java.lang.System.err.println("Unknown node type " + elChild.getName());
            }
         }// for
      }

      // Returns 0 on every path, so the result does not show whether any child was unknown or el
      // was null.
      return 0;
   }

}
