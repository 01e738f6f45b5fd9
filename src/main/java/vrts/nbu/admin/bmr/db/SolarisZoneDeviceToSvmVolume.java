/*
 * Holds one link row that ties a zone device id to an SVM volume id, plus its own row Id, and
 * serialises it to XML and back. Each setter stores its value and sets m_dirty. writeXml builds an
 * element named after the class with three child values. readXml walks the children of a given
 * element and fills the matching fields. The two methods use the same child names, so their output
 * and input line up.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class SolarisZoneDeviceToSvmVolume implements IDbId  {

  public static final String m_TableName = "BmrDba.BMR_SolarisZoneDeviceToSvmVolume";

  /**
   * Built from the table name, so this is
   * "BmrDba.BMR_SolarisZoneDeviceToSvmVolume.SolarisZoneDeviceId".
   */
  public static final String c_Id = m_TableName + ".Id";
  public static final String c_SolarisZoneDeviceId = m_TableName + ".SolarisZoneDeviceId";
  public static final String c_SvmVolumeId = m_TableName + ".SvmVolumeId";

  protected long   m_Id;
  public long getId()   { return m_Id; }
  public void setId(long pId)   { m_Id = pId; m_dirty = true; }

  protected long   m_SolarisZoneDeviceId;
  public long getSolarisZoneDeviceId()   { return m_SolarisZoneDeviceId; }
  public void setSolarisZoneDeviceId(long pId)   { m_SolarisZoneDeviceId = pId; m_dirty = true; }

  protected long   m_SvmVolumeId;
  public long getSvmVolumeId()   { return m_SvmVolumeId; }
  public void setSvmVolumeId(long pId)   { m_SvmVolumeId = pId; m_dirty = true; }


  protected boolean m_idFromDB = false;
  protected boolean m_dirty = false;

  protected int writeXml(XmlParser xmlParser) {
    Element parent = xmlParser.appendElement(xmlParser.getElement(), new String("SolarisZoneDeviceToSvmVolume"));
    xmlParser.appendValue(parent, new String("Id"), m_Id); 
    xmlParser.appendValue(parent, new String("SolarisZoneDeviceId"), m_SolarisZoneDeviceId); 
    xmlParser.appendValue(parent, new String("SvmVolumeId"), m_SvmVolumeId); 
    return 0;
  }

  protected int readXml(Element parent, XmlParser xmlParser) {
    Element node;
    Iterator it = null;
    // With a null parent nothing is read and 0 is still returned. Fields that were never set keep
    // the long default of 0.
    if (null != parent) {
      for (it = parent.getChildren().listIterator(); it.hasNext();) {
        node = (Element)it.next();
        if ( "Id".equals(node.getName()) ) {
          m_Id = xmlParser.copyNodeValueTolong(node);
        } else if ( "SolarisZoneDeviceId".equals(node.getName()) ) {
          m_SolarisZoneDeviceId = xmlParser.copyNodeValueTolong(node);
        } else if ( "SvmVolumeId".equals(node.getName()) ) {
          m_SvmVolumeId = xmlParser.copyNodeValueTolong(node);
        } else {
          java.lang.System.err.println("Unknown node type " + node.getName());
        }
      }
    }
    return 0;
  }

}
