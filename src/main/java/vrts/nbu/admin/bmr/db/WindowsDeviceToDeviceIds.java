/*
 * Holds one row of the BmrDba.BMR_WindowsDeviceToDeviceIds table as three long ids and copies it
 * to and from XML through XmlParser. Setters change fields and mark the object dirty. writeXml
 * emits Id, DeviceIdsId and WindowsDeviceId children that readXml matches by the same names.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Attribute;
import org.jdom.Element;

/** 
 * The WindowsDeviceToDeviceIds class maps each Microsoft Windows device to its Pnp device ids.
 *
 */
public class WindowsDeviceToDeviceIds implements IDbId
{
    /** Table Name */
    public static final String m_TableName                       = "BmrDba.BMR_WindowsDeviceToDeviceIds";
    /** Columns */
    public static final String c_Id                              = "BmrDba.BMR_WindowsDeviceToDeviceIds.Id";
    /**
     * The column constants are the table name plus the column name, and these column names double
     * as the XML child tags.
     */
    public static final String c_DeviceIdsId                     = "BmrDba.BMR_WindowsDeviceToDeviceIds.DeviceIdsId";
    public static final String c_WindowsDeviceId                 = "BmrDba.BMR_WindowsDeviceToDeviceIds.WindowsDeviceId";

    @Override
    public long getId()
    {
      return m_Id;
    }
    @Override
    public void setId(long p_Id)
    {
      m_Id = p_Id;
      // Setting any field marks the object dirty, whether or not the value changed.
      m_dirty = true;;
    }
    public long getDeviceIdsId()
    {
      return m_DeviceIdsId;
    }
    public void setDeviceIdsId(long p_DeviceIdsId)
    {
      m_DeviceIdsId = p_DeviceIdsId;
      m_dirty = true;;
    }
    public long getWindowsDeviceId()
    {
      return m_WindowsDeviceId;
    }
    public void setWindowsDeviceId(long p_WindowsDeviceId)
    {
      m_WindowsDeviceId = p_WindowsDeviceId;
      m_dirty = true;;
    }

    protected boolean m_idFromDB = false;
    /**
     * Only setters write this flag, and only to true; readXml bypasses them.
     */
    protected boolean m_dirty = false;
    protected long m_Id;
    protected long m_DeviceIdsId;
    protected long m_WindowsDeviceId;

    protected int writeXml(XmlParser p_XmlParser)
    {
      // The new element hangs under the parser's current element.
      Element m_Element = p_XmlParser.appendElement(p_XmlParser.getElement(), new String("WindowsDeviceToDeviceIds")); //no i18n

      p_XmlParser.appendValue(m_Element, new String("Id"), m_Id);

      p_XmlParser.appendValue(m_Element, new String("DeviceIdsId"), m_DeviceIdsId);

      p_XmlParser.appendValue(m_Element, new String("WindowsDeviceId"), m_WindowsDeviceId);

      return 0;
    }
    protected int readXml(Element nodeToRead, XmlParser p_XmlParser)
    {
      Element nodeValues = null;
      Attribute attr = null;
      Element m_Element = nodeToRead;

      if (null != m_Element)
      {
        Iterator ListIter = m_Element.getChildren().listIterator();
        // Children may come in any order; a missing one keeps the prior value (0 when new), and a
        // repeated one overwrites it.
        while (ListIter.hasNext())
        {
          Element node2Read = (Element)ListIter.next();
          if (node2Read.getName().equals("Id"))
          {
            m_Id = p_XmlParser.copyNodeValueTolong(node2Read);
          }
          else if (node2Read.getName().equals("DeviceIdsId"))
          {
            m_DeviceIdsId = p_XmlParser.copyNodeValueTolong(node2Read);
          }
          else if (node2Read.getName().equals("WindowsDeviceId"))
          {
            m_WindowsDeviceId = p_XmlParser.copyNodeValueTolong(node2Read);
          }
          else
          {
            // An unrecognised child is printed to stderr and ignored, and the method still returns
            // 0.
            java.lang.System.err.println("Unknown node type " + node2Read.getName());
          }
        }
      }
      return 0;
    }

}
