/*
 * Holds one zone device row (Id, DMatch and SolarisZoneId) and moves it to and from XML. Setters
 * store a value and mark the object dirty. writeXml adds the three fields as children of a new
 * element under the parser's current element, and readXml copies them back from such an element.
 * The child names written are the ones readXml matches, so a write followed by a read restores all
 * three fields.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class SolarisZoneDevice implements IDbId  {

  public static final String m_TableName = "BmrDba.BMR_SolarisZoneDevice";

  /**
   * Each column constant is the table name, a dot and the column, so c_Id is
   * "BmrDba.BMR_SolarisZoneDevice.Id".
   */
  public static final String c_Id = m_TableName + ".Id";
  public static final String c_DMatch = m_TableName + ".DMatch";
  public static final String c_SolarisZoneId = m_TableName + ".SolarisZoneId";

  protected long   m_Id;
  public long getId()   { return m_Id; }
  public void setId(long pId)   { m_Id = pId; m_dirty = true; }

  protected String   m_DMatch;
  public String getDMatch()   { return m_DMatch; }
  public void setDMatch(String pVal)   { m_DMatch = pVal; m_dirty = true; }

  protected long   m_SolarisZoneId;
  public long getSolarisZoneId()   { return m_SolarisZoneId; }
  public void setSolarisZoneId(long pId)   { m_SolarisZoneId = pId; m_dirty = true; }


  protected boolean m_idFromDB = false;
  protected boolean m_dirty = false;

  protected int writeXml(XmlParser xmlParser) {
    Element parent = xmlParser.appendElement(xmlParser.getElement(), new String("SolarisZoneDevice"));
    xmlParser.appendValue(parent, new String("Id"), m_Id); 
    xmlParser.appendValue(parent, new String("DMatch"), m_DMatch); 
    xmlParser.appendValue(parent, new String("SolarisZoneId"), m_SolarisZoneId); 
    return 0;
  }

  protected int readXml(Element parent, XmlParser xmlParser) {
    Element node;
    Iterator it = null;
    // A null parent leaves every field as it was. A missing child also leaves its field unchanged.
    // readXml assigns the fields directly, so it never sets m_dirty.
    if (null != parent) {
      for (it = parent.getChildren().listIterator(); it.hasNext();) {
        node = (Element)it.next();
        if ( "Id".equals(node.getName()) ) {
          m_Id = xmlParser.copyNodeValueTolong(node);
        } else if ( "DMatch".equals(node.getName()) ) {
          m_DMatch = xmlParser.copyNodeValueToString(node);
        } else if ( "SolarisZoneId".equals(node.getName()) ) {
          m_SolarisZoneId = xmlParser.copyNodeValueTolong(node);
        } else {
          java.lang.System.err.println("Unknown node type " + node.getName());
        }
      }
    }
    return 0;
  }

}
