package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * One row of BmrDba.BMR_LinuxMultiDeviceToPhysicalVolume. Each instance holds a single pair of
 * LinuxMultiDeviceId and LinuxPhysicalVolumeId, plus its own Id.
 */
public class LinuxMultiDeviceToPhysicalVolume 
 implements IDbId  {

  // public constant strings
  public static final String m_TableName = "BmrDba.BMR_LinuxMultiDeviceToPhysicalVolume";  
  public static final String c_Id = "BmrDba.BMR_LinuxMultiDeviceToPhysicalVolume.Id";  
  public static final String c_LinuxMultiDeviceId = "BmrDba.BMR_LinuxMultiDeviceToPhysicalVolume.LinuxMultiDeviceId";  
  public static final String c_LinuxPhysicalVolumeId = "BmrDba.BMR_LinuxMultiDeviceToPhysicalVolume.LinuxPhysicalVolumeId";  

  // variables mapped to table columns
  protected long m_Id;  
  protected long m_LinuxMultiDeviceId;  
  protected long m_LinuxPhysicalVolumeId;  
  
  // add basic functions that match database column functionality

  // get Id column
  public long getId() {
    return m_Id;
  }

  // set Id column
  public void setId(long val) {
    m_Id = val;
    // Setters mark the row dirty. readXml fills fields without touching m_dirty.
    m_dirty = true;
  }

  // get LinuxMultiDeviceId column
  public long getLinuxMultiDeviceId() {
    return m_LinuxMultiDeviceId;
  }

  // set LinuxMultiDeviceId column
  public void setLinuxMultiDeviceId(long val) {
    m_LinuxMultiDeviceId = val;
    m_dirty = true;
  }

  // get LinuxPhysicalVolumeId column
  public long getLinuxPhysicalVolumeId() {
    return m_LinuxPhysicalVolumeId;
  }

  // set LinuxPhysicalVolumeId column
  public void setLinuxPhysicalVolumeId(long val) {
    m_LinuxPhysicalVolumeId = val;
    m_dirty = true;
  }

  // used to test if the id came from the DB
  protected boolean m_idFromDB = false;    

  // set to true if a member is set with a setXXX()
  protected boolean m_dirty = false;
  
  /**
   * Writes all three columns as plain numbers under the parser's current element. Always returns
   * 0.
   */
  protected int writeXml(XmlParser parser) {
    
    Element elem = parser.appendElement(parser.getElement(), 
      new String("LinuxMultiDeviceToPhysicalVolume"));
    parser.appendValue(elem, new String("Id"), m_Id);
    parser.appendValue(elem, new String("LinuxMultiDeviceId"), m_LinuxMultiDeviceId);
    parser.appendValue(elem, new String("LinuxPhysicalVolumeId"), m_LinuxPhysicalVolumeId);
    
    return 0;
    
  }
  
  /**
   * A null nodeRoot changes nothing. Absent children keep the current value, and a repeated child
   * takes the last one read. Always returns 0.
   */
  protected int readXml(Element nodeRoot, XmlParser parser) {
    
    Element node = null;
    final String fname = null;

    if (null != nodeRoot) {
      
      Iterator iter = nodeRoot.getChildren().listIterator();

      while (iter.hasNext()) {
        
        node = (Element)iter.next();
        
        // Id
        if (node.getName().equals("Id")) {
          m_Id = parser.copyNodeValueTolong(node);
          continue;
        }

        // LinuxMultiDeviceId
        if (node.getName().equals("LinuxMultiDeviceId")) {
          m_LinuxMultiDeviceId = parser.copyNodeValueTolong(node);
          continue;
        }

        // LinuxPhysicalVolumeId
        if (node.getName().equals("LinuxPhysicalVolumeId")) {
          m_LinuxPhysicalVolumeId = parser.copyNodeValueTolong(node);
          continue;
        }

        // Unmatched children are reported on stderr and skipped.
        java.lang.System.err.println("Unknown node type "+node.getName());

      }  // end while (iter.hasNext()) {      
    } // end if
    
    return 0;
    
  }

} // end class LinuxMultiDeviceToPhysicalVolume
/* end LinuxMultiDeviceToPhysicalVolume.java */
