/*
 * Holds one zone file system row: mount directory, special and raw device strings, a type code,
 * option string and owning zone id, plus a row Id. It serialises the row to XML and back. Setters
 * mark the object dirty. writeXml emits the seven fields in a fixed order under a new element.
 * readXml matches children by name. Type is the one field that is converted: it is stored as an
 * int and exchanged as text through FILE_SYSTEM_TYPE.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class SolarisZoneFileSystem implements IDbId  {

  public static final String m_TableName = "BmrDba.BMR_SolarisZoneFileSystem";

  public static final String c_Id = m_TableName + ".Id";
  public static final String c_Dir = m_TableName + ".Dir";
  public static final String c_Special = m_TableName + ".Special";
  public static final String c_Raw = m_TableName + ".Raw";
  public static final String c_Type = m_TableName + ".Type";
  public static final String c_FsOptions = m_TableName + ".FsOptions";
  /**
   * For example, this is "BmrDba.BMR_SolarisZoneFileSystem.SolarisZoneId", the table name joined
   * to the column with a dot.
   */
  public static final String c_SolarisZoneId = m_TableName + ".SolarisZoneId";

  protected long   m_Id;
  public long getId()   { return m_Id; }
  public void setId(long pId)   { m_Id = pId; m_dirty = true; }

  protected String   m_Dir;
  public String getDir()   { return m_Dir; }
  public void setDir(String pVal)   { m_Dir = pVal; m_dirty = true; }

  protected String   m_Special;
  public String getSpecial()   { return m_Special; }
  public void setSpecial(String pVal)   { m_Special = pVal; m_dirty = true; }

  protected String   m_Raw;
  public String getRaw()   { return m_Raw; }
  public void setRaw(String pVal)   { m_Raw = pVal; m_dirty = true; }

  /**
   * The type is kept as an int code. In XML it appears as the string FILE_SYSTEM_TYPE gives for
   * that code, not as the number.
   */
  protected int  m_Type;
  public int getType()   { return m_Type; }
  public void setType(int pId)   { m_Type = pId; m_dirty = true; }

  protected String   m_FsOptions;
  public String getFsOptions()   { return m_FsOptions; }
  public void setFsOptions(String pVal)   { m_FsOptions = pVal; m_dirty = true; }

  protected long   m_SolarisZoneId;
  public long getSolarisZoneId()   { return m_SolarisZoneId; }
  public void setSolarisZoneId(long pId)   { m_SolarisZoneId = pId; m_dirty = true; }


  protected boolean m_idFromDB = false;
  protected boolean m_dirty = false;

  protected int writeXml(XmlParser xmlParser) {
    Element parent = xmlParser.appendElement(xmlParser.getElement(), new String("SolarisZoneFileSystem"));
    xmlParser.appendValue(parent, new String("Id"), m_Id); 
    xmlParser.appendValue(parent, new String("Dir"), m_Dir); 
    xmlParser.appendValue(parent, new String("Special"), m_Special); 
    xmlParser.appendValue(parent, new String("Raw"), m_Raw); 
    // The string written here is the one readXml passes to FILE_SYSTEM_TYPE.getIntVal, so these
    // two conversions must stay paired for Type to survive a write and read.
    xmlParser.appendValue(parent, new String("Type"), FILE_SYSTEM_TYPE.getStringVal(m_Type));
    xmlParser.appendValue(parent, new String("FsOptions"), m_FsOptions); 
    xmlParser.appendValue(parent, new String("SolarisZoneId"), m_SolarisZoneId); 
    return 0;
  }

  protected int readXml(Element parent, XmlParser xmlParser) {
    Element node;
    Iterator it = null;
    // String fields are copied with copyNodeValueToString and ids with copyNodeValueTolong. A
    // missing child leaves its field unchanged, and m_dirty is not set by anything read here.
    if (null != parent) {
      for (it = parent.getChildren().listIterator(); it.hasNext();) {
        node = (Element)it.next();
        if ( "Id".equals(node.getName()) ) {
          m_Id = xmlParser.copyNodeValueTolong(node);
        } else if ( "Dir".equals(node.getName()) ) {
          m_Dir = xmlParser.copyNodeValueToString(node);
        } else if ( "Special".equals(node.getName()) ) {
          m_Special = xmlParser.copyNodeValueToString(node);
        } else if ( "Raw".equals(node.getName()) ) {
          m_Raw = xmlParser.copyNodeValueToString(node);
        } else if ( "Type".equals(node.getName()) ) {
          m_Type = FILE_SYSTEM_TYPE.getIntVal(xmlParser.copyNodeValueToString(node));
        } else if ( "FsOptions".equals(node.getName()) ) {
          m_FsOptions = xmlParser.copyNodeValueToString(node);
        } else if ( "SolarisZoneId".equals(node.getName()) ) {
          m_SolarisZoneId = xmlParser.copyNodeValueTolong(node);
        } else {
          // Unknown child names are only reported on standard error, and the loop goes on to the
          // next child.
          java.lang.System.err.println("Unknown node type " + node.getName());
        }
      }
    }
    return 0;
  }

}
