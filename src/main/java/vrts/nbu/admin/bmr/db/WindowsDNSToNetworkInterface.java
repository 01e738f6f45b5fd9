/*
 * Holds one row of the BmrDba.BMR_WindowsDNSToNetworkInterface table as three long ids and copies
 * it to and from XML through XmlParser. Setters change fields and mark the object dirty. writeXml
 * emits Id, HostListId and NetworkInterfaceId children that readXml reads back under the same
 * names.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Attribute;
import org.jdom.Element;

/** 
 * The WindowsDNSToNetworkInterface class maps the BMR Windows DNS Host List to the associated Network Interface.
 *
 */
public class WindowsDNSToNetworkInterface implements IDbId
{
    /** Table Name */
    public static final String m_TableName                       = "BmrDba.BMR_WindowsDNSToNetworkInterface";
    /** Columns */
    public static final String c_Id                              = "BmrDba.BMR_WindowsDNSToNetworkInterface.Id";
    /**
     * Each column constant is the table name, a dot and the column name, and that column name also
     * serves as the XML child tag.
     */
    public static final String c_HostListId                      = "BmrDba.BMR_WindowsDNSToNetworkInterface.HostListId";
    public static final String c_NetworkInterfaceId              = "BmrDba.BMR_WindowsDNSToNetworkInterface.NetworkInterfaceId";

    @Override
    public long getId()
    {
      return m_Id;
    }
    @Override
    public void setId(long p_Id)
    {
      m_Id = p_Id;
      // The object is flagged dirty even when the new value equals the old one.
      m_dirty = true;;
    }
    public long getHostListId()
    {
      return m_HostListId;
    }
    public void setHostListId(long p_HostListId)
    {
      m_HostListId = p_HostListId;
      m_dirty = true;;
    }
    public long getNetworkInterfaceId()
    {
      return m_NetworkInterfaceId;
    }
    public void setNetworkInterfaceId(long p_NetworkInterfaceId)
    {
      m_NetworkInterfaceId = p_NetworkInterfaceId;
      m_dirty = true;;
    }

    protected boolean m_idFromDB = false;
    /**
     * Only the setters write this flag, and only to true, so loading through readXml leaves it
     * unchanged.
     */
    protected boolean m_dirty = false;
    protected long m_Id;
    protected long m_HostListId;
    protected long m_NetworkInterfaceId;

    protected int writeXml(XmlParser p_XmlParser)
    {
      // The element is appended under whatever element the parser currently holds, so the caller
      // must position the parser first.
      Element m_Element = p_XmlParser.appendElement(p_XmlParser.getElement(), new String("WindowsDNSToNetworkInterface")); //no i18n

      p_XmlParser.appendValue(m_Element, new String("Id"), m_Id);

      p_XmlParser.appendValue(m_Element, new String("HostListId"), m_HostListId);

      p_XmlParser.appendValue(m_Element, new String("NetworkInterfaceId"), m_NetworkInterfaceId);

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
        // Children are matched by name in any order; a missing child keeps the field's prior value
        // (0 on a new object), and a repeated child overwrites it, so the last one wins.
        while (ListIter.hasNext())
        {
          Element node2Read = (Element)ListIter.next();
          if (node2Read.getName().equals("Id"))
          {
            m_Id = p_XmlParser.copyNodeValueTolong(node2Read);
          }
          else if (node2Read.getName().equals("HostListId"))
          {
            m_HostListId = p_XmlParser.copyNodeValueTolong(node2Read);
          }
          else if (node2Read.getName().equals("NetworkInterfaceId"))
          {
            m_NetworkInterfaceId = p_XmlParser.copyNodeValueTolong(node2Read);
          }
          else
          {
            // An unknown child is reported on stderr and skipped, and readXml still returns 0.
            java.lang.System.err.println("Unknown node type " + node2Read.getName());
          }
        }
      }
      return 0;
    }

}
