/*
 * Holds one volume group's settings as fields that mirror the columns of the
 * BmrDba.BMR_AixVolumeGroup table, and moves them to and from XML. Each setter stores its value
 * and raises the dirty flag, while readXml assigns fields directly and leaves that flag as it was.
 * writeXml appends one AixVolumeGroup element under the parser's current element, with a child per
 * field. That includes the Id, Name, MappedFromId and VolumeInfoId fields this class inherits
 * rather than declares. readXml takes such an element and matches its children by name, so both
 * methods must use the same child names for a written element to read back into the same values.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * Class to represent a volume group.
 */
public class AixVolumeGroup extends DiskGroup implements IDbId
{
    /**
     * Qualified table name; each c_ constant below adds a column name to it, so c_VaryOn is
     * "BmrDba.BMR_AixVolumeGroup.VaryOn".
     */
    public static final String m_TableName = "BmrDba.BMR_AixVolumeGroup";
    public static final String c_VaryOn = m_TableName + ".VaryOn";
    public static final String c_PhysicalPartitionSize = m_TableName + ".PhysicalPartitionSize";
    public static final String c_Quorum = m_TableName + ".Quorum";
    public static final String c_ConcurrentCapable = m_TableName + ".ConcurrentCapable";
    public static final String c_AutoConcurrent = m_TableName + ".AutoConcurrent";
    public static final String c_EnhancedConcurrentCapable = m_TableName + ".EnhancedConcurrentCapable";
    public static final String c_VgType = m_TableName + ".VgType";
    public static final String c_Managed = m_TableName + ".Managed";
    public static final String c_TFactor = m_TableName + ".TFactor";
    public static final String c_MaxLVs = m_TableName + ".MaxLVs";
    public static final String c_MaxPPs = m_TableName + ".MaxPPs";
    public static final String c_PvPbufCount = m_TableName + ".PvPbufCount";
    public static final String c_MaxVgPbufCount = m_TableName + ".MaxVgPbufCount";
    public static final String c_LTGSize = m_TableName + ".LTGSize";
    /**
     * The last four columns name fields this class does not declare but inherits, and it writes
     * and reads them in writeXml and readXml like its own.
     */
    public static final String c_Id = m_TableName + ".Id";
    public static final String c_Name = m_TableName + ".Name";
    public static final String c_MappedFromId = m_TableName + ".MappedFromId";
    public static final String c_VolumeInfoId = m_TableName + ".VolumeInfoId";

    protected boolean m_VaryOn;
    protected int m_PhysicalPartitionSize;
    protected int m_Quorum;
    protected boolean m_ConcurrentCapable;
    protected boolean m_AutoConcurrent;
    protected boolean m_EnhancedConcurrentCapable;
    /**
     * Held as an int code; in XML it appears as the string form from VG_TYPE, not as the number.
     */
    protected int m_VgType;
    protected boolean m_Managed;
    protected int m_TFactor;
    protected int m_MaxLVs;
    protected int m_MaxPPs;
    protected int m_PvPbufCount;
    /**
     * The two counts below are long, unlike the int limits above, and readXml reads them back with
     * copyNodeValueTolong to match.
     */
    protected long m_MaxVgPbufCount;
    protected long m_LTGSize;

    public boolean getVaryOn() { return m_VaryOn; }
    /**
     * Every setter marks the object dirty, even when the new value equals the old one; in this
     * class only setters raise the flag.
     */
    public void setVaryOn(boolean newVal) {m_VaryOn = newVal; m_dirty=true; }
    public int getPhysicalPartitionSize() { return m_PhysicalPartitionSize; }
    public void setPhysicalPartitionSize(int newVal) {m_PhysicalPartitionSize = newVal; m_dirty=true; }
    public int getQuorum() { return m_Quorum; }
    public void setQuorum(int newVal) {m_Quorum = newVal; m_dirty=true; }
    public boolean getConcurrentCapable() { return m_ConcurrentCapable; }
    public void setConcurrentCapable(boolean newVal) {m_ConcurrentCapable = newVal; m_dirty=true; }
    public boolean getAutoConcurrent() { return m_AutoConcurrent; }
    public void setAutoConcurrent(boolean newVal) {m_AutoConcurrent = newVal; m_dirty=true; }
    public boolean getEnhancedConcurrentCapable() { return m_EnhancedConcurrentCapable; }
    public void setEnhancedConcurrentCapable(boolean newVal) {m_EnhancedConcurrentCapable = newVal; m_dirty=true; }
    public int getVgType() { return m_VgType; }
    public void setVgType(int newVal) {m_VgType = newVal; m_dirty=true; }
    public boolean getManaged() { return m_Managed; }
    public void setManaged(boolean newVal) {m_Managed = newVal; m_dirty=true; }
    public int getTFactor() { return m_TFactor; }
    public void setTFactor(int newVal) {m_TFactor = newVal; m_dirty=true; }
    public int getMaxLVs() { return m_MaxLVs; }
    public void setMaxLVs(int newVal) {m_MaxLVs = newVal; m_dirty=true; }
    public int getMaxPPs() { return m_MaxPPs; }
    public void setMaxPPs(int newVal) {m_MaxPPs = newVal; m_dirty=true; }
    public int getPvPbufCount() { return m_PvPbufCount; }
    public void setPvPbufCount(int newVal) {m_PvPbufCount = newVal; m_dirty=true; }
    public long getMaxVgPbufCount() { return m_MaxVgPbufCount; }
    public void setMaxVgPbufCount(long newVal) {m_MaxVgPbufCount = newVal; m_dirty=true; }
    public long getLTGSize() { return m_LTGSize; }
    public void setLTGSize(long newVal) {m_LTGSize = newVal; m_dirty=true; }

    protected boolean m_idFromDB=false;
    /**
     * Raised by any setter and never cleared here; readXml leaves it unchanged, so an object
     * filled from XML does not become dirty unless a setter runs afterward.
     */
    protected boolean m_dirty=false;

    /*-- XML load/unload routines.  --*/
    protected int writeXml(XmlParser parser)
    {
        // The new element is attached to whatever element the parser currently points at, so the
        // caller must first position the parser on the intended parent.
        Element node = parser.appendElement(parser.getElement(), new String("AixVolumeGroup"));
        parser.appendValue(node, new String("VaryOn"), m_VaryOn);
        parser.appendValue(node, new String("PhysicalPartitionSize"), m_PhysicalPartitionSize);
        parser.appendValue(node, new String("Quorum"), m_Quorum);
        parser.appendValue(node, new String("ConcurrentCapable"), m_ConcurrentCapable);
        parser.appendValue(node, new String("AutoConcurrent"), m_AutoConcurrent);
        parser.appendValue(node, new String("EnhancedConcurrentCapable"), m_EnhancedConcurrentCapable);
        // The int code goes out through VG_TYPE.getStringVal here and comes back through
        // VG_TYPE.getIntVal in readXml, so a value survives the round trip only if those two map
        // each other.
        parser.appendValue(node, new String("VgType"), VG_TYPE.getStringVal(m_VgType));
        parser.appendValue(node, new String("Managed"), m_Managed);
        parser.appendValue(node, new String("TFactor"), m_TFactor);
        parser.appendValue(node, new String("MaxLVs"), m_MaxLVs);
        parser.appendValue(node, new String("MaxPPs"), m_MaxPPs);
        parser.appendValue(node, new String("PvPbufCount"), m_PvPbufCount);
        parser.appendValue(node, new String("MaxVgPbufCount"), m_MaxVgPbufCount);
        parser.appendValue(node, new String("LTGSize"), m_LTGSize);
        // The inherited fields are written after this class's own fields; the order does not
        // matter to readXml, which matches children by name.
        parser.appendValue(node, new String("Id"), m_Id);
        parser.appendValue(node, new String("Name"), m_Name);
        parser.appendValue(node, new String("MappedFromId"), m_MappedFromId);
        parser.appendValue(node, new String("VolumeInfoId"), m_VolumeInfoId);

        // Always returns 0; no failure is reported through the result.
        return 0;
    }

    protected int readXml(Element node, XmlParser parser)
    {
        Iterator itr = null;
        Object workNode = null;
        // A null node is accepted; it leaves every field as it was and still returns 0.
        if (null != node) {
            // JDOM's getChildren yields only child elements, so the casts to Element below hold,
            // and any text between elements is not visited.
            itr = node.getChildren().listIterator();
            while(itr.hasNext()) {
                // Each child's name is tested against the names in turn. If a name repeats, the
                // later child's value overwrites the earlier one, and a child that is absent
                // leaves its field unchanged. A name that matches none of them is printed to
                // standard error and skipped.
                workNode = itr.next();
                if ( ((Element)workNode).getName().equals("VaryOn") ) {
                    m_VaryOn = parser.copyNodeValueToboolean((Element)workNode);
                }
                else if ( ((Element)workNode).getName().equals("PhysicalPartitionSize") ) {
                    m_PhysicalPartitionSize = parser.copyNodeValueToint((Element)workNode);
                }
                else if ( ((Element)workNode).getName().equals("Quorum") ) {
                    m_Quorum = parser.copyNodeValueToint((Element)workNode);
                }
                else if ( ((Element)workNode).getName().equals("ConcurrentCapable") ) {
                    m_ConcurrentCapable = parser.copyNodeValueToboolean((Element)workNode);
                }
                else if ( ((Element)workNode).getName().equals("AutoConcurrent") ) {
                    m_AutoConcurrent = parser.copyNodeValueToboolean((Element)workNode);
                }
                else if ( ((Element)workNode).getName().equals("EnhancedConcurrentCapable") ) {
                    m_EnhancedConcurrentCapable = parser.copyNodeValueToboolean((Element)workNode);
                }
                else if ( ((Element)workNode).getName().equals("VgType") ) {
                    // The text is mapped back to the int code by VG_TYPE.getIntVal, the inverse of
                    // the conversion writeXml applies.
                    m_VgType = VG_TYPE.getIntVal(parser.copyNodeValueToString((Element)workNode));
                }
                else if ( ((Element)workNode).getName().equals("Managed") ) {
                    m_Managed = parser.copyNodeValueToboolean((Element)workNode);
                }
                else if ( ((Element)workNode).getName().equals("TFactor") ) {
                    m_TFactor = parser.copyNodeValueToint((Element)workNode);
                }
                else if ( ((Element)workNode).getName().equals("MaxLVs") ) {
                    m_MaxLVs = parser.copyNodeValueToint((Element)workNode);
                }
                else if ( ((Element)workNode).getName().equals("MaxPPs") ) {
                    m_MaxPPs = parser.copyNodeValueToint((Element)workNode);
                }
                else if ( ((Element)workNode).getName().equals("PvPbufCount") ) {
                    m_PvPbufCount = parser.copyNodeValueToint((Element)workNode);
                }
                else if ( ((Element)workNode).getName().equals("MaxVgPbufCount") ) {
                    m_MaxVgPbufCount = parser.copyNodeValueTolong((Element)workNode);
                }
                else if ( ((Element)workNode).getName().equals("LTGSize") ) {
                    m_LTGSize = parser.copyNodeValueTolong((Element)workNode);
                }
                else if ( ((Element)workNode).getName().equals("Id") ) {
                    // Assigns the inherited id directly rather than through a setter, so the dirty
                    // flag is not raised.
                    m_Id = parser.copyNodeValueTolong((Element)workNode);
                }
                else if ( ((Element)workNode).getName().equals("Name") ) {
                    m_Name = parser.copyNodeValueToString((Element)workNode);
                }
                else if ( ((Element)workNode).getName().equals("MappedFromId") ) {
                    m_MappedFromId = parser.copyNodeValueTolong((Element)workNode);
                }
                else if ( ((Element)workNode).getName().equals("VolumeInfoId") ) {
                    m_VolumeInfoId = parser.copyNodeValueTolong((Element)workNode);
                }
                else
                    java.lang.System.err.println("Unknown node type " + ((Element)workNode).getName());
            }
        }
        // Returns 0 whether or not any child matched.
        return 0;
    }
}
