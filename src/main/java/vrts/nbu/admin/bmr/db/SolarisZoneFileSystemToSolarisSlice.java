/*
 * Holds one link row that pairs a zone file system id with a Solaris slice id, plus its own row
 * Id, and moves it between fields and XML. Setters record the value and mark the object dirty.
 * writeXml emits the three longs under a new element named after the class. readXml scans a parent
 * element's children and copies the ones it recognises.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class SolarisZoneFileSystemToSolarisSlice implements IDbId  {

  public static final String m_TableName = "BmrDba.BMR_SolarisZoneFileSystemToSolarisSlice";

  public static final String c_Id = m_TableName + ".Id";
  public static final String c_SolarisZoneFileSystemId = m_TableName + ".SolarisZoneFileSystemId";
  /**
   * Resolves to "BmrDba.BMR_SolarisZoneFileSystemToSolarisSlice.SolarisSliceId".
   */
  public static final String c_SolarisSliceId = m_TableName + ".SolarisSliceId";

  protected long   m_Id;
  public long getId()   { return m_Id; }
  public void setId(long pId)   { m_Id = pId; m_dirty = true; }

  protected long   m_SolarisZoneFileSystemId;
  public long getSolarisZoneFileSystemId()   { return m_SolarisZoneFileSystemId; }
  public void setSolarisZoneFileSystemId(long pId)   { m_SolarisZoneFileSystemId = pId; m_dirty = true; }

  protected long   m_SolarisSliceId;
  public long getSolarisSliceId()   { return m_SolarisSliceId; }
  public void setSolarisSliceId(long pId)   { m_SolarisSliceId = pId; m_dirty = true; }


  protected boolean m_idFromDB = false;
  protected boolean m_dirty = false;

  protected int writeXml(XmlParser xmlParser) {
    Element parent = xmlParser.appendElement(xmlParser.getElement(), new String("SolarisZoneFileSystemToSolarisSlice"));
    xmlParser.appendValue(parent, new String("Id"), m_Id); 
    xmlParser.appendValue(parent, new String("SolarisZoneFileSystemId"), m_SolarisZoneFileSystemId); 
    xmlParser.appendValue(parent, new String("SolarisSliceId"), m_SolarisSliceId); 
    return 0;
  }

  protected int readXml(Element parent, XmlParser xmlParser) {
    Element node;
    Iterator it = null;
    // A null parent makes readXml a no-op that still returns 0. For a non-null parent, each child
    // is handled in order. A repeated name overwrites the earlier value, and a name outside the
    // three fields is logged to standard error and skipped.
    if (null != parent) {
      for (it = parent.getChildren().listIterator(); it.hasNext();) {
        node = (Element)it.next();
        if ( "Id".equals(node.getName()) ) {
          m_Id = xmlParser.copyNodeValueTolong(node);
        } else if ( "SolarisZoneFileSystemId".equals(node.getName()) ) {
          m_SolarisZoneFileSystemId = xmlParser.copyNodeValueTolong(node);
        } else if ( "SolarisSliceId".equals(node.getName()) ) {
          m_SolarisSliceId = xmlParser.copyNodeValueTolong(node);
        } else {
          java.lang.System.err.println("Unknown node type " + node.getName());
        }
      }
    }
    return 0;
  }

}
