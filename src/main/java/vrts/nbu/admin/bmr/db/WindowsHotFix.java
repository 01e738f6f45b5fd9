/*
 * Holds one Windows hot fix record and moves it to and from XML. Each setter stores its value and
 * marks the object dirty. writeXml appends a WindowsHotFix element with one child per field under
 * the parser's current element, and readXml reads such an element back by matching child names
 * without touching the dirty flag.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class WindowsHotFix implements IDbId
{
   /**
    * Column constants are this table name plus a dot and the column, e.g. c_FileList is
    * "BmrDba.BMR_WindowsHotFix.FileList".
    */
   public static final String m_TableName = "BmrDba.BMR_WindowsHotFix";
   public static final String c_Id = m_TableName + ".Id";
   public static final String c_Name = m_TableName + ".Name";
   public static final String c_Description = m_TableName + ".Description";
   public static final String c_InstallDate = m_TableName + ".InstallDate";
   public static final String c_Required = m_TableName + ".Required";
   public static final String c_FileList = m_TableName + ".FileList";
   public static final String c_ConfigId = m_TableName + ".ConfigId";

   //get and set methods
   public long getId() { return m_Id; }
   public void setId(long lId)
   {
      m_Id = lId;
      m_dirty = true;
   }

   public String getName() { return m_Name; }
   
   /**
    * Returns m_Name as is, so it is null until a name is set or read from XML.
    */
   public String toString() { return m_Name; }
   
   public void setName(String sName)
   {
      m_Name = sName;
      m_dirty = true;
   }

   public String getDescription() { return m_Description; }
   public void setDescription(String sDescription)
   {
      m_Description = sDescription;
      m_dirty = true;
   }

   public long getInstallDate() { return m_InstallDate; }
   public void setInstallDate(long lInstallDate)
   {
      m_InstallDate = lInstallDate;
      m_dirty = true;
   }

   public boolean getRequired() { return m_Required; }
   public void setRequired(boolean bRequired)
   {
      m_Required = bRequired;
      m_dirty = true;
   }

   public String getFileList() { return m_FileList; }
   public void setFileList(String sFileList)
   {
      m_FileList = sFileList;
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
   protected String m_Description;
   protected long m_InstallDate;
   protected boolean m_Required;
   protected String m_FileList;
   protected long m_ConfigId;


   protected boolean m_idFromDB = false;
   /**
    * Only the setters set m_dirty; neither XML method sets or clears it.
    */
   protected boolean m_dirty = false;

   /**
    * Child element names here must match those readXml checks, or a written value is reported as
    * unknown when read back; returns 0 on every path.
    */
   protected int writeXml(XmlParser parser)
   {
      Element elWindowsHotFix = parser.appendElement( parser.getElement(),
                                                      new String("WindowsHotFix") );

      parser.appendValue(elWindowsHotFix, new String("Id"), m_Id);
      parser.appendValue(elWindowsHotFix, new String("Name"), m_Name);
      parser.appendValue(elWindowsHotFix, new String("Description"), m_Description);
      parser.appendValue(elWindowsHotFix, new String("InstallDate"), m_InstallDate);
      parser.appendValue(elWindowsHotFix, new String("Required"), m_Required);
      parser.appendValue(elWindowsHotFix, new String("FileList"), m_FileList);
      parser.appendValue(elWindowsHotFix, new String("ConfigId"), m_ConfigId);

      return 0;
   }

   /**
    * Assigns fields by child element name in any order; a null el changes nothing, an absent child
    * leaves its field unchanged, and a repeated child keeps the last value.
    */
   protected int readXml(Element el, XmlParser parser)
   {
      Iterator li = null;
      Element elChild = null;

      if (null != el)
      {
         for (li = el.getChildren().listIterator(); li.hasNext(); )
         {
            // The cast relies on JDOM getChildren returning only Element objects.
            elChild = (Element)li.next();
            if (elChild.getName().equals("Id"))
            {
                m_Id = parser.copyNodeValueTolong(elChild);
            }else if (elChild.getName().equals("Name"))
            {
                m_Name = parser.copyNodeValueToString(elChild);
            }else if (elChild.getName().equals("Description"))
            {
                m_Description = parser.copyNodeValueToString(elChild);
            }else if (elChild.getName().equals("InstallDate"))
            {
                m_InstallDate = parser.copyNodeValueTolong(elChild);
            }else if (elChild.getName().equals("Required"))
            {
                m_Required = parser.copyNodeValueToboolean(elChild);
            }else if (elChild.getName().equals("FileList"))
            {
                m_FileList = parser.copyNodeValueToString(elChild);
            }else if (elChild.getName().equals("ConfigId"))
            {
                m_ConfigId = parser.copyNodeValueTolong(elChild);
            }else{
               // Unknown names are printed to standard error and skipped, and the loop goes on to
               // the next child.
               java.lang.System.err.println("Unknown node type " + elChild.getName());
            }
         }// for
      }

      // Returns 0 in every case, so callers cannot tell from the result whether anything was
      // skipped.
      return 0;
   }

}
