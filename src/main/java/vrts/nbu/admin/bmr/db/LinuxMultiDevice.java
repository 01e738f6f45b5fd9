/*
 * Holds one row of the BmrDba.BMR_LinuxMultiDevice table as plain fields, with fully qualified
 * column-name constants for building queries. Each setter stores its value and raises the shared
 * m_dirty flag, so callers can tell the row was edited in memory. writeXml appends the fields as a
 * LinuxMultiDevice element, and readXml fills them back from such an element. Level and Parity are
 * held as int codes but travel through XML as strings. They are converted by MULTI_DEVICE_LEVEL
 * and MULTI_DEVICE_PARITY, so both directions must use the same mapping for a round trip to keep
 * the values.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class LinuxMultiDevice 
 implements IDbId  {

  // public constant strings
  public static final String m_TableName = "BmrDba.BMR_LinuxMultiDevice";  
  /**
   * Each column constant is m_TableName plus a dot and the column name, so it can be used as a
   * qualified column reference; a renamed column must change both the table prefix and the suffix
   * here.
   */
  public static final String c_Id = "BmrDba.BMR_LinuxMultiDevice.Id";  
  public static final String c_Name = "BmrDba.BMR_LinuxMultiDevice.Name";  
  public static final String c_Level = "BmrDba.BMR_LinuxMultiDevice.Level";  
  public static final String c_NumberOfDevices = "BmrDba.BMR_LinuxMultiDevice.NumberOfDevices";  
  public static final String c_ChunkLength = "BmrDba.BMR_LinuxMultiDevice.ChunkLength";  
  public static final String c_Rounding = "BmrDba.BMR_LinuxMultiDevice.Rounding";  
  public static final String c_Parity = "BmrDba.BMR_LinuxMultiDevice.Parity";  
  public static final String c_SpareDevices = "BmrDba.BMR_LinuxMultiDevice.SpareDevices";  
  public static final String c_Length = "BmrDba.BMR_LinuxMultiDevice.Length";  
  public static final String c_Uuid = "BmrDba.BMR_LinuxMultiDevice.Uuid";  
  public static final String c_Major = "BmrDba.BMR_LinuxMultiDevice.Major";  
  public static final String c_Minor = "BmrDba.BMR_LinuxMultiDevice.Minor";  
  public static final String c_Writeable = "BmrDba.BMR_LinuxMultiDevice.Writeable";  
  public static final String c_HasDeviceSuperBlock = "BmrDba.BMR_LinuxMultiDevice.HasDeviceSuperBlock";  
  public static final String c_MappedFromId = "BmrDba.BMR_LinuxMultiDevice.MappedFromId";  
  public static final String c_EsmId = "BmrDba.BMR_LinuxMultiDevice.EsmId";  
  public static final String c_VolumeInfoId = "BmrDba.BMR_LinuxMultiDevice.VolumeInfoId";  

  // variables mapped to table columns
  protected long m_Id;  
  protected String m_Name;  
  /**
   * Int code for the level; it never appears in XML as a number, only as the string
   * MULTI_DEVICE_LEVEL gives for it.
   */
  protected int m_Level;  
  protected int m_NumberOfDevices;  
  protected long m_ChunkLength;  
  protected int m_Rounding;  
  /**
   * Int code for parity, converted to and from text by MULTI_DEVICE_PARITY in the same way as
   * m_Level.
   */
  protected int m_Parity;  
  protected int m_SpareDevices;  
  protected long m_Length;  
  protected String m_Uuid;  
  protected int m_Major;  
  protected int m_Minor;  
  protected boolean m_Writeable;  
  protected boolean m_HasDeviceSuperBlock;  
  protected long m_MappedFromId;  
  protected long m_EsmId;  
  protected long m_VolumeInfoId;  
  
  // add basic functions that match database column functionality

  // get Id column
  public long getId() {
    return m_Id;
  }

  // set Id column
  public void setId(long val) {
    m_Id = val;
    // Every setter raises m_dirty, but readXml assigns the fields directly, so an object loaded
    // from XML stays not dirty until a setter is called.
    m_dirty = true;
  }

  // get Name column
  public String getName() {
    return m_Name;
  }

  // user funct to get Name column as a string
  public String toString() {
    // Returns m_Name itself, so the result is null when no name has been set or read.
    return m_Name;
  }  

  // set Name column
  public void setName(String val) {
    m_Name = val;
    m_dirty = true;
  }

  // get Level column
  public int getLevel() {
    return m_Level;
  }

  // set Level column
  public void setLevel(int val) {
    m_Level = val;
    m_dirty = true;
  }

  // get NumberOfDevices column
  public int getNumberOfDevices() {
    return m_NumberOfDevices;
  }

  // set NumberOfDevices column
  public void setNumberOfDevices(int val) {
    m_NumberOfDevices = val;
    m_dirty = true;
  }

  // get ChunkLength column
  public long getChunkLength() {
    return m_ChunkLength;
  }

  // set ChunkLength column
  public void setChunkLength(long val) {
    m_ChunkLength = val;
    m_dirty = true;
  }

  // get Rounding column
  public int getRounding() {
    return m_Rounding;
  }

  // set Rounding column
  public void setRounding(int val) {
    m_Rounding = val;
    m_dirty = true;
  }

  // get Parity column
  public int getParity() {
    return m_Parity;
  }

  // set Parity column
  public void setParity(int val) {
    m_Parity = val;
    m_dirty = true;
  }

  // get SpareDevices column
  public int getSpareDevices() {
    return m_SpareDevices;
  }

  // set SpareDevices column
  public void setSpareDevices(int val) {
    m_SpareDevices = val;
    m_dirty = true;
  }

  // get Length column
  public long getLength() {
    return m_Length;
  }

  // set Length column
  public void setLength(long val) {
    m_Length = val;
    m_dirty = true;
  }

  // get Uuid column
  public String getUuid() {
    return m_Uuid;
  }

  // set Uuid column
  public void setUuid(String val) {
    m_Uuid = val;
    m_dirty = true;
  }

  // get Major column
  public int getMajor() {
    return m_Major;
  }

  // set Major column
  public void setMajor(int val) {
    m_Major = val;
    m_dirty = true;
  }

  // get Minor column
  public int getMinor() {
    return m_Minor;
  }

  // set Minor column
  public void setMinor(int val) {
    m_Minor = val;
    m_dirty = true;
  }

  // get Writeable column
  public boolean getWriteable() {
    return m_Writeable;
  }

  // set Writeable column
  public void setWriteable(boolean val) {
    m_Writeable = val;
    m_dirty = true;
  }

  // get HasDeviceSuperBlock column
  public boolean getHasDeviceSuperBlock() {
    return m_HasDeviceSuperBlock;
  }

  // set HasDeviceSuperBlock column
  public void setHasDeviceSuperBlock(boolean val) {
    m_HasDeviceSuperBlock = val;
    m_dirty = true;
  }

  // get MappedFromId column
  public long getMappedFromId() {
    return m_MappedFromId;
  }

  // set MappedFromId column
  public void setMappedFromId(long val) {
    m_MappedFromId = val;
    m_dirty = true;
  }

  // get EsmId column
  public long getEsmId() {
    return m_EsmId;
  }

  // set EsmId column
  public void setEsmId(long val) {
    m_EsmId = val;
    m_dirty = true;
  }

  // get VolumeInfoId column
  public long getVolumeInfoId() {
    return m_VolumeInfoId;
  }

  // set VolumeInfoId column
  public void setVolumeInfoId(long val) {
    m_VolumeInfoId = val;
    m_dirty = true;
  }

  // used to test if the id came from the DB
  protected boolean m_idFromDB = false;    

  // set to true if a member is set with a setXXX()
  protected boolean m_dirty = false;
  
  /**
   * Adds one LinuxMultiDevice element under the parser's current element, with one child per
   * column, written in column order. It always returns 0 and leaves m_dirty and m_idFromDB as they
   * were. Every field is written, including unset ones, which go out with their Java defaults of
   * 0, false or null.
   */
  protected int writeXml(XmlParser parser) {
    
    Element elem = parser.appendElement(parser.getElement(), 
      new String("LinuxMultiDevice"));
    parser.appendValue(elem, new String("Id"), m_Id);
    parser.appendValue(elem, new String("Name"), m_Name);
    // The level code is written as its string form; for the value to come back unchanged,
    // readXml's MULTI_DEVICE_LEVEL.getIntVal must map that string back to the same code.
    parser.appendValue(elem, new String("Level"), 
      MULTI_DEVICE_LEVEL.getStringVal(m_Level));
    parser.appendValue(elem, new String("NumberOfDevices"), m_NumberOfDevices);
    parser.appendValue(elem, new String("ChunkLength"), m_ChunkLength);
    parser.appendValue(elem, new String("Rounding"), m_Rounding);
    // Parity is written as text for the same reason as Level, and is read back through
    // MULTI_DEVICE_PARITY.getIntVal.
    parser.appendValue(elem, new String("Parity"), 
      MULTI_DEVICE_PARITY.getStringVal(m_Parity));
    parser.appendValue(elem, new String("SpareDevices"), m_SpareDevices);
    parser.appendValue(elem, new String("Length"), m_Length);
    parser.appendValue(elem, new String("Uuid"), m_Uuid);
    parser.appendValue(elem, new String("Major"), m_Major);
    parser.appendValue(elem, new String("Minor"), m_Minor);
    parser.appendValue(elem, new String("Writeable"), m_Writeable);
    parser.appendValue(elem, new String("HasDeviceSuperBlock"), 
      m_HasDeviceSuperBlock);
    parser.appendValue(elem, new String("MappedFromId"), m_MappedFromId);
    parser.appendValue(elem, new String("EsmId"), m_EsmId);
    parser.appendValue(elem, new String("VolumeInfoId"), m_VolumeInfoId);
    
    return 0;
    
  }
  
  /**
   * Fills the fields from the direct children of nodeRoot, matching each child's name exactly and
   * with case. Child order does not matter. A field with no matching child keeps its current
   * value, and when a name repeats, the last child wins. A null nodeRoot changes nothing, and the
   * method returns 0 in every case.
   */
  protected int readXml(Element nodeRoot, XmlParser parser) {
    
    Element node = null;
    final String fname = null;

    if (null != nodeRoot) {
      
      // JDOM's getChildren lists only element children, so text and comments between the column
      // elements are never compared.
      Iterator iter = nodeRoot.getChildren().listIterator();

      while (iter.hasNext()) {
        
        node = (Element)iter.next();
        
        // Id
        if (node.getName().equals("Id")) {
          m_Id = parser.copyNodeValueTolong(node);
          // Skipping to the next child here keeps a matched node from falling through to the
          // unknown-node report below; each branch needs its continue for the same reason.
          continue;
        }

        // Name
        if (node.getName().equals("Name")) {
          m_Name = parser.copyNodeValueToString(node);
          continue;
        }

        // Level
        if (node.getName().equals("Level")) {
          // The text is turned back into an int code; for example, a Level child whose text is the
          // string getStringVal gave for code 5 sets m_Level to 5.
          m_Level = MULTI_DEVICE_LEVEL.getIntVal(parser.copyNodeValueToString(node));
          continue;
        }

        // NumberOfDevices
        if (node.getName().equals("NumberOfDevices")) {
          m_NumberOfDevices = parser.copyNodeValueToint(node);
          continue;
        }

        // ChunkLength
        if (node.getName().equals("ChunkLength")) {
          m_ChunkLength = parser.copyNodeValueTolong(node);
          continue;
        }

        // Rounding
        if (node.getName().equals("Rounding")) {
          m_Rounding = parser.copyNodeValueToint(node);
          continue;
        }

        // Parity
        if (node.getName().equals("Parity")) {
          m_Parity = MULTI_DEVICE_PARITY.getIntVal(parser.copyNodeValueToString(node));
          continue;
        }

        // SpareDevices
        if (node.getName().equals("SpareDevices")) {
          m_SpareDevices = parser.copyNodeValueToint(node);
          continue;
        }

        // Length
        if (node.getName().equals("Length")) {
          m_Length = parser.copyNodeValueTolong(node);
          continue;
        }

        // Uuid
        if (node.getName().equals("Uuid")) {
          m_Uuid = parser.copyNodeValueToString(node);
          continue;
        }

        // Major
        if (node.getName().equals("Major")) {
          m_Major = parser.copyNodeValueToint(node);
          continue;
        }

        // Minor
        if (node.getName().equals("Minor")) {
          m_Minor = parser.copyNodeValueToint(node);
          continue;
        }

        // Writeable
        if (node.getName().equals("Writeable")) {
          m_Writeable = parser.copyNodeValueToboolean(node);
          continue;
        }

        // HasDeviceSuperBlock
        if (node.getName().equals("HasDeviceSuperBlock")) {
          m_HasDeviceSuperBlock = parser.copyNodeValueToboolean(node);
          continue;
        }

        // MappedFromId
        if (node.getName().equals("MappedFromId")) {
          m_MappedFromId = parser.copyNodeValueTolong(node);
          continue;
        }

        // EsmId
        if (node.getName().equals("EsmId")) {
          m_EsmId = parser.copyNodeValueTolong(node);
          continue;
        }

        // VolumeInfoId
        if (node.getName().equals("VolumeInfoId")) {
          m_VolumeInfoId = parser.copyNodeValueTolong(node);
          continue;
        }

        // A child with no matching name is reported on standard error and then skipped, so the
        // fields already read are kept. For example, children Name with text md0 and then Foo set
        // m_Name to md0 and print "Unknown node type Foo".
        java.lang.System.err.println("Unknown node type "+node.getName());

      }  // end while (iter.hasNext()) {      
    } // end if
    
    // The result is 0 even when unknown children were met, so callers cannot learn from it whether
    // anything was read.
    return 0;
    
  }

} // end class LinuxMultiDevice
/* end LinuxMultiDevice.java */
