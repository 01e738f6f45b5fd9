package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * One row of the BmrDba.BMR_LinuxPartition table. Fields map to columns and c_ constants name
 * them, as in the other row classes here.
 */
public class LinuxPartition 
 implements IDbId  {

  // public constant strings
  public static final String m_TableName = "BmrDba.BMR_LinuxPartition";  
  public static final String c_Id = "BmrDba.BMR_LinuxPartition.Id";  
  public static final String c_Name = "BmrDba.BMR_LinuxPartition.Name";  
  public static final String c_Number = "BmrDba.BMR_LinuxPartition.Number";  
  public static final String c_StartP = "BmrDba.BMR_LinuxPartition.StartP";  
  public static final String c_EndP = "BmrDba.BMR_LinuxPartition.EndP";  
  public static final String c_Major = "BmrDba.BMR_LinuxPartition.Major";  
  public static final String c_Minor = "BmrDba.BMR_LinuxPartition.Minor";  
  public static final String c_Type = "BmrDba.BMR_LinuxPartition.Type";  
  public static final String c_Swap = "BmrDba.BMR_LinuxPartition.Swap";  
  public static final String c_Flags = "BmrDba.BMR_LinuxPartition.Flags";  
  public static final String c_PartitionIdentifier = "BmrDba.BMR_LinuxPartition.PartitionIdentifier";  
  public static final String c_MappedFromId = "BmrDba.BMR_LinuxPartition.MappedFromId";  
  public static final String c_EsmId = "BmrDba.BMR_LinuxPartition.EsmId";  
  public static final String c_LinuxDiskId = "BmrDba.BMR_LinuxPartition.LinuxDiskId";  

  // variables mapped to table columns
  protected long m_Id;  
  /**
   * m_Name and m_Flags stay null until set or read. Flags is kept and written as a string, never
   * parsed here.
   */
  protected String m_Name;  
  protected int m_Number;  
  protected long m_StartP;  
  protected long m_EndP;  
  protected int m_Major;  
  protected int m_Minor;  
  protected int m_Type;  
  protected boolean m_Swap;  
  protected String m_Flags;  
  protected int m_PartitionIdentifier;  
  protected long m_MappedFromId;  
  protected long m_EsmId;  
  protected long m_LinuxDiskId;  
  
  // add basic functions that match database column functionality

  // get Id column
  public long getId() {
    return m_Id;
  }

  // set Id column
  public void setId(long val) {
    m_Id = val;
    // Every setter marks the row dirty, whatever the value. readXml bypasses the setters, so a
    // freshly read row is not dirty.
    m_dirty = true;
  }

  // get Name column
  public String getName() {
    return m_Name;
  }

  // user funct to get Name column as a string
  public String toString() {
    // Returns the name, null if none was set or read.
    return m_Name;
  }  

  // set Name column
  public void setName(String val) {
    m_Name = val;
    m_dirty = true;
  }

  // get Number column
  public int getNumber() {
    return m_Number;
  }

  // set Number column
  public void setNumber(int val) {
    m_Number = val;
    m_dirty = true;
  }

  // get StartP column
  public long getStartP() {
    return m_StartP;
  }

  // set StartP column
  public void setStartP(long val) {
    m_StartP = val;
    m_dirty = true;
  }

  // get EndP column
  public long getEndP() {
    return m_EndP;
  }

  // set EndP column
  public void setEndP(long val) {
    m_EndP = val;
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

  // get Type column
  public int getType() {
    return m_Type;
  }

  // set Type column
  public void setType(int val) {
    m_Type = val;
    m_dirty = true;
  }

  // get Swap column
  public boolean getSwap() {
    return m_Swap;
  }

  // set Swap column
  public void setSwap(boolean val) {
    m_Swap = val;
    m_dirty = true;
  }

  // get Flags column
  public String getFlags() {
    return m_Flags;
  }

  // set Flags column
  public void setFlags(String val) {
    m_Flags = val;
    m_dirty = true;
  }

  // get PartitionIdentifier column
  public int getPartitionIdentifier() {
    return m_PartitionIdentifier;
  }

  // set PartitionIdentifier column
  public void setPartitionIdentifier(int val) {
    m_PartitionIdentifier = val;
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

  // get LinuxDiskId column
  public long getLinuxDiskId() {
    return m_LinuxDiskId;
  }

  // set LinuxDiskId column
  public void setLinuxDiskId(long val) {
    m_LinuxDiskId = val;
    m_dirty = true;
  }

  // used to test if the id came from the DB
  protected boolean m_idFromDB = false;    

  // set to true if a member is set with a setXXX()
  protected boolean m_dirty = false;
  
  /**
   * Appends a LinuxPartition element under the parser's current element, one child per column.
   * Always returns 0.
   */
  protected int writeXml(XmlParser parser) {
    
    Element elem = parser.appendElement(parser.getElement(), 
      new String("LinuxPartition"));
    parser.appendValue(elem, new String("Id"), m_Id);
    parser.appendValue(elem, new String("Name"), m_Name);
    parser.appendValue(elem, new String("Number"), m_Number);
    parser.appendValue(elem, new String("StartP"), m_StartP);
    parser.appendValue(elem, new String("EndP"), m_EndP);
    parser.appendValue(elem, new String("Major"), m_Major);
    parser.appendValue(elem, new String("Minor"), m_Minor);
    // Type is written as the string PARTITION_TYPE gives for the stored int, and readXml maps it
    // back through PARTITION_TYPE.getIntVal. Both must agree, or the type changes after a write
    // and read.
    parser.appendValue(elem, new String("Type"), 
      PARTITION_TYPE.getStringVal(m_Type));
    parser.appendValue(elem, new String("Swap"), m_Swap);
    parser.appendValue(elem, new String("Flags"), m_Flags);
    parser.appendValue(elem, new String("PartitionIdentifier"), 
      m_PartitionIdentifier);
    parser.appendValue(elem, new String("MappedFromId"), m_MappedFromId);
    parser.appendValue(elem, new String("EsmId"), m_EsmId);
    parser.appendValue(elem, new String("LinuxDiskId"), m_LinuxDiskId);
    
    return 0;
    
  }
  
  /**
   * Fills fields from the children of nodeRoot. A null nodeRoot leaves the row as it was. A column
   * with no child keeps its current value, and a duplicated child overwrites the earlier one.
   * Always returns 0.
   */
  protected int readXml(Element nodeRoot, XmlParser parser) {
    
    Element node = null;
    final String fname = null;

    if (null != nodeRoot) {
      
      // JDOM's getChildren yields only elements, so each item casts to Element.
      Iterator iter = nodeRoot.getChildren().listIterator();

      while (iter.hasNext()) {
        
        node = (Element)iter.next();
        
        // Id
        if (node.getName().equals("Id")) {
          m_Id = parser.copyNodeValueTolong(node);
          continue;
        }

        // Name
        if (node.getName().equals("Name")) {
          m_Name = parser.copyNodeValueToString(node);
          continue;
        }

        // Number
        if (node.getName().equals("Number")) {
          m_Number = parser.copyNodeValueToint(node);
          continue;
        }

        // StartP
        if (node.getName().equals("StartP")) {
          m_StartP = parser.copyNodeValueTolong(node);
          continue;
        }

        // EndP
        if (node.getName().equals("EndP")) {
          m_EndP = parser.copyNodeValueTolong(node);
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

        // Type
        if (node.getName().equals("Type")) {
          m_Type = PARTITION_TYPE.getIntVal(parser.copyNodeValueToString(node));
          continue;
        }

        // Swap
        if (node.getName().equals("Swap")) {
          m_Swap = parser.copyNodeValueToboolean(node);
          continue;
        }

        // Flags
        if (node.getName().equals("Flags")) {
          m_Flags = parser.copyNodeValueToString(node);
          continue;
        }

        // PartitionIdentifier
        if (node.getName().equals("PartitionIdentifier")) {
          m_PartitionIdentifier = parser.copyNodeValueToint(node);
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

        // LinuxDiskId
        if (node.getName().equals("LinuxDiskId")) {
          m_LinuxDiskId = parser.copyNodeValueTolong(node);
          continue;
        }

        // Children matching no column are reported on stderr and skipped. The loop carries on, so
        // the remaining columns are still read.
        java.lang.System.err.println("Unknown node type "+node.getName());

      }  // end while (iter.hasNext()) {      
    } // end if
    
    return 0;
    
  }

} // end class LinuxPartition
/* end LinuxPartition.java */
