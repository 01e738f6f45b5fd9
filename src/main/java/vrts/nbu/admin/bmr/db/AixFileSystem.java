/*
 * Holds one AIX file system record, with columns addressed as "BmrDba.BMR_AixFileSystem.<column>",
 * and moves it to and from XML through an XmlParser. Each setter stores the value and sets
 * m_dirty, so any change made through the accessors marks the record as modified. Id, Type and the
 * size, unit and VxFS columns are stored in fields inherited from FileSystem; this class only adds
 * their qualified column names and carries them through XML. writeXml and readXml use the same
 * child element names, so a record written by one can be read back by the other, with Type passed
 * through FILE_SYSTEM_TYPE as a string.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public  class AixFileSystem extends FileSystem  implements IDbId
{
    /**
     * Every c_ constant is built from this table name; for example c_Name becomes
     * "BmrDba.BMR_AixFileSystem.Name".
     */
    public static final String m_TableName = "BmrDba.BMR_AixFileSystem";

    public static final String c_Name = m_TableName + ".Name";

    /**
     * The name is also what toString returns, so a record with no name yet prints as "null" when
     * concatenated.
     */
    protected String m_Name;

    public String getName()
    {
        return m_Name;
    }

    public String toString()
    {
        return m_Name;
    }

    public void setName(String val)
    {
        m_Name = val;
        // Setting the value even to what it already holds still marks the record dirty; no
        // comparison is made.
        m_dirty = true;
    }

    public static final String c_Size = m_TableName + ".Size";

    /**
     * Size and MinSize are long, and readXml parses them with copyNodeValueTolong; changing a
     * field's type here requires changing the matching copyNodeValueTo call as well.
     */
    protected long m_Size;

    public long getSize()
    {
        return m_Size;
    }

    public void setSize(long val)
    {
        m_Size = val;
        m_dirty = true;
    }

    public static final String c_MinSize = m_TableName + ".MinSize";

    protected long m_MinSize;

    public long getMinSize()
    {
        return m_MinSize;
    }

    public void setMinSize(long val)
    {
        m_MinSize = val;
        m_dirty = true;
    }

    public static final String c_FragmentSize = m_TableName + ".FragmentSize";

    /**
     * FragmentSize, Nbpi, AgSize and Jfs2Bs are int, and readXml parses each with
     * copyNodeValueToint.
     */
    protected int m_FragmentSize;

    public int getFragmentSize()
    {
        return m_FragmentSize;
    }

    public void setFragmentSize(int val)
    {
        m_FragmentSize = val;
        m_dirty = true;
    }

    public static final String c_Nbpi = m_TableName + ".Nbpi";

    protected int m_Nbpi;

    public int getNbpi()
    {
        return m_Nbpi;
    }

    public void setNbpi(int val)
    {
        m_Nbpi = val;
        m_dirty = true;
    }

    public static final String c_Compress = m_TableName + ".Compress";

    protected String m_Compress;

    public String getCompress()
    {
        return m_Compress;
    }

    public void setCompress(String val)
    {
        m_Compress = val;
        m_dirty = true;
    }

    public static final String c_Bf = m_TableName + ".Bf";

    /**
     * Bf, Jfs2Sparse and Jfs2InlineLog are boolean, and readXml reads them with
     * copyNodeValueToboolean.
     */
    protected boolean m_Bf;

    public boolean getBf()
    {
        return m_Bf;
    }

    public void setBf(boolean val)
    {
        m_Bf = val;
        m_dirty = true;
    }

    public static final String c_AgSize = m_TableName + ".AgSize";

    protected int m_AgSize;

    public int getAgSize()
    {
        return m_AgSize;
    }

    public void setAgSize(int val)
    {
        m_AgSize = val;
        m_dirty = true;
    }

    public static final String c_Jfs2Bs = m_TableName + ".Jfs2Bs";

    protected int m_Jfs2Bs;

    public int getJfs2Bs()
    {
        return m_Jfs2Bs;
    }

    public void setJfs2Bs(int val)
    {
        m_Jfs2Bs = val;
        m_dirty = true;
    }

    public static final String c_Jfs2Sparse = m_TableName + ".Jfs2Sparse";

    protected boolean m_Jfs2Sparse;

    public boolean getJfs2Sparse()
    {
        return m_Jfs2Sparse;
    }

    public void setJfs2Sparse(boolean val)
    {
        m_Jfs2Sparse = val;
        m_dirty = true;
    }

    public static final String c_Jfs2InlineLog = m_TableName + ".Jfs2InlineLog";

    protected boolean m_Jfs2InlineLog;

    public boolean getJfs2InlineLog()
    {
        return m_Jfs2InlineLog;
    }

    public void setJfs2InlineLog(boolean val)
    {
        m_Jfs2InlineLog = val;
        m_dirty = true;
    }

    public static final String c_Jfs2SizeInlineLog = m_TableName + ".Jfs2SizeInlineLog";

    /**
     * The inline log size is a long, unlike the int Jfs2Bs block size beside it, and it is read
     * with copyNodeValueTolong.
     */
    protected long m_Jfs2SizeInlineLog;

    public long getJfs2SizeInlineLog()
    {
        return m_Jfs2SizeInlineLog;
    }

    public void setJfs2SizeInlineLog(long val)
    {
        m_Jfs2SizeInlineLog = val;
        m_dirty = true;
    }

    public static final String c_QuotaSetting = m_TableName + ".QuotaSetting";

    protected String m_QuotaSetting;

    public String getQuotaSetting()
    {
        return m_QuotaSetting;
    }

    public void setQuotaSetting(String val)
    {
        m_QuotaSetting = val;
        m_dirty = true;
    }

    public static final String c_EAFormat = m_TableName + ".EAFormat";

    protected String m_EAFormat;

    public String getEAFormat()
    {
        return m_EAFormat;
    }

    public void setEAFormat(String val)
    {
        m_EAFormat = val;
        m_dirty = true;
    }

    public static final String c_UserQuotaSettingLocation = m_TableName + ".UserQuotaSettingLocation";

    protected String m_UserQuotaSettingLocation;

    public String getUserQuotaSettingLocation()
    {
        return m_UserQuotaSettingLocation;
    }

    public void setUserQuotaSettingLocation(String val)
    {
        m_UserQuotaSettingLocation = val;
        m_dirty = true;
    }

    public static final String c_GroupQuotaSettingLocation = m_TableName + ".GroupQuotaSettingLocation";

    protected String m_GroupQuotaSettingLocation;

    public String getGroupQuotaSettingLocation()
    {
        return m_GroupQuotaSettingLocation;
    }

    public void setGroupQuotaSettingLocation(String val)
    {
        m_GroupQuotaSettingLocation = val;
        m_dirty = true;
    }

    /**
     * These columns have no field or accessor in this class; readXml and writeXml use the
     * inherited m_Id, m_Type and related fields.
     */
    public static final String c_Id = m_TableName + ".Id";
    public static final String c_Type = m_TableName + ".Type";
    public static final String c_UnitSize = m_TableName + ".UnitSize";
    public static final String c_BlockSize = m_TableName + ".BlockSize";
    public static final String c_TotalUnits = m_TableName + ".TotalUnits";
    public static final String c_FreeUnits = m_TableName + ".FreeUnits";
    public static final String c_UsedUnits = m_TableName + ".UsedUnits";
    public static final String c_Inodes = m_TableName + ".Inodes";
    public static final String c_LargeFiles = m_TableName + ".LargeFiles";
    public static final String c_Nau = m_TableName + ".Nau";
    public static final String c_VxfsVersion = m_TableName + ".VxfsVersion";
    public static final String c_RestoreFileSystem = m_TableName + ".RestoreFileSystem";

    /**
     * Links this file system to its AIX logical volume by that volume's id.
     */
    public static final String c_AixLogicalVolumeId = m_TableName + ".AixLogicalVolumeId";

    protected long m_AixLogicalVolumeId;

    public long getAixLogicalVolumeId()
    {
        return m_AixLogicalVolumeId;
    }

    public void setAixLogicalVolumeId(long val)
    {
        m_AixLogicalVolumeId = val;
        m_dirty = true;
    }

    protected boolean  m_idFromDB = false;
    /**
     * Starts false and is set only by the setters; readXml assigns fields directly, so a freshly
     * read record stays clean.
     */
    protected boolean  m_dirty = false;
    

    /**
      AixFileSystem
        Name
        Size
        MinSize
        FragmentSize
        Nbpi
        Compress
        Bf
        AgSize
        Jfs2Bs
        Jfs2Sparse
        Jfs2InlineLog
        Jfs2SizeInlineLog
        QuotaSetting
        EAFormat
        UserQuotaSettingLocation
        GroupQuotaSettingLocation
        Id
        Type
        UnitSize
        BlockSize
        TotalUnits
        FreeUnits
        UsedUnits
        Inodes
        LargeFiles
        Nau
        VxfsVersion
        RestoreFileSystem
        AixLogicalVolumeId
  */

    protected int writeXml(XmlParser parser){
        // A new AixFileSystem element is appended under the parser's current element, and each
        // value becomes a named child in the order below.
        Element elem = parser.appendElement(parser.getElement(), new String("AixFileSystem"));
        parser.appendValue(elem, new String("Name"), m_Name);
        parser.appendValue(elem, new String("Size"), m_Size);
        parser.appendValue(elem, new String("MinSize"), m_MinSize);
        parser.appendValue(elem, new String("FragmentSize"), m_FragmentSize);
        parser.appendValue(elem, new String("Nbpi"), m_Nbpi);
        parser.appendValue(elem, new String("Compress"), m_Compress);
        parser.appendValue(elem, new String("Bf"), m_Bf);
        parser.appendValue(elem, new String("AgSize"), m_AgSize);
        parser.appendValue(elem, new String("Jfs2Bs"), m_Jfs2Bs);
        parser.appendValue(elem, new String("Jfs2Sparse"), m_Jfs2Sparse);
        parser.appendValue(elem, new String("Jfs2InlineLog"), m_Jfs2InlineLog);
        parser.appendValue(elem, new String("Jfs2SizeInlineLog"), m_Jfs2SizeInlineLog);
        parser.appendValue(elem, new String("QuotaSetting"), m_QuotaSetting);
        parser.appendValue(elem, new String("EAFormat"), m_EAFormat);
        parser.appendValue(elem, new String("UserQuotaSettingLocation"), m_UserQuotaSettingLocation);
        parser.appendValue(elem, new String("GroupQuotaSettingLocation"), m_GroupQuotaSettingLocation);
        // Id and the fields after it come from the inherited FileSystem state, not from fields
        // declared in this class.
        parser.appendValue(elem, new String("Id"), m_Id);
        // Type is kept as an int in memory but written as the string FILE_SYSTEM_TYPE maps it to;
        // readXml applies getIntVal to reverse this.
        parser.appendValue(elem, new String("Type"), FILE_SYSTEM_TYPE.getStringVal( m_Type));
        parser.appendValue(elem, new String("UnitSize"), m_UnitSize);
        parser.appendValue(elem, new String("BlockSize"), m_BlockSize);
        parser.appendValue(elem, new String("TotalUnits"), m_TotalUnits);
        parser.appendValue(elem, new String("FreeUnits"), m_FreeUnits);
        parser.appendValue(elem, new String("UsedUnits"), m_UsedUnits);
        parser.appendValue(elem, new String("Inodes"), m_Inodes);
        parser.appendValue(elem, new String("LargeFiles"), m_LargeFiles);
        parser.appendValue(elem, new String("Nau"), m_Nau);
        parser.appendValue(elem, new String("VxfsVersion"), m_VxfsVersion);
        parser.appendValue(elem, new String("RestoreFileSystem"), m_RestoreFileSystem);
        parser.appendValue(elem, new String("AixLogicalVolumeId"), m_AixLogicalVolumeId);
        // Always returns 0; no step in this method reports failure through its return value.
        return 0;
    }

    /**
     * Reads the children of one AixFileSystem element back into the fields, matching each child by
     * its element name.
     */
    protected int readXml(Element ele, XmlParser par){
        Element child;
        Iterator iter;
        Object obj = null;
        Object tobj = null;
        // A null element is treated as success and leaves every field unchanged.
        if(null == ele)
            return 0;

        // The order of children does not matter, since each one is matched by name; if a name
        // repeats, the last occurrence wins.
        for(iter = ele.getChildren().listIterator(); iter.hasNext();){
            child = (Element) iter.next();

            if(child.getName().equals("Name")){
                // A field whose child element is absent keeps its earlier value, so reading into a
                // reused object can leave stale data in place.
                m_Name = par.copyNodeValueToString(child);
                continue;
            }

            if(child.getName().equals("Size")){
                m_Size = par.copyNodeValueTolong(child);
                continue;
            }

            if(child.getName().equals("MinSize")){
                m_MinSize = par.copyNodeValueTolong(child);
                continue;
            }

            if(child.getName().equals("FragmentSize")){
                m_FragmentSize = par.copyNodeValueToint(child);
                continue;
            }

            if(child.getName().equals("Nbpi")){
                m_Nbpi = par.copyNodeValueToint(child);
                continue;
            }

            if(child.getName().equals("Compress")){
                m_Compress = par.copyNodeValueToString(child);
                continue;
            }

            if(child.getName().equals("Bf")){
                m_Bf = par.copyNodeValueToboolean(child);
                continue;
            }

            if(child.getName().equals("AgSize")){
                m_AgSize = par.copyNodeValueToint(child);
                continue;
            }

            if(child.getName().equals("Jfs2Bs")){
                m_Jfs2Bs = par.copyNodeValueToint(child);
                continue;
            }

            if(child.getName().equals("Jfs2Sparse")){
                m_Jfs2Sparse = par.copyNodeValueToboolean(child);
                continue;
            }

            if(child.getName().equals("Jfs2InlineLog")){
                m_Jfs2InlineLog = par.copyNodeValueToboolean(child);
                continue;
            }

            if(child.getName().equals("Jfs2SizeInlineLog")){
                m_Jfs2SizeInlineLog = par.copyNodeValueTolong(child);
                continue;
            }

            if(child.getName().equals("QuotaSetting")){
                m_QuotaSetting = par.copyNodeValueToString(child);
                continue;
            }

            if(child.getName().equals("EAFormat")){
                m_EAFormat = par.copyNodeValueToString(child);
                continue;
            }

            if(child.getName().equals("UserQuotaSettingLocation")){
                m_UserQuotaSettingLocation = par.copyNodeValueToString(child);
                continue;
            }

            if(child.getName().equals("GroupQuotaSettingLocation")){
                m_GroupQuotaSettingLocation = par.copyNodeValueToString(child);
                continue;
            }

            if(child.getName().equals("Id")){
                // Id is read into the inherited field, which lets a record written by writeXml
                // keep its identity when read back.
                m_Id = par.copyNodeValueTolong(child);
                continue;
            }

            if(child.getName().equals("Type")){
                // The type string is converted back to the int code with
                // FILE_SYSTEM_TYPE.getIntVal, the reverse of the mapping used in writeXml.
                m_Type = FILE_SYSTEM_TYPE.getIntVal(par.copyNodeValueToString(child));
                continue;
            }

            if(child.getName().equals("UnitSize")){
                m_UnitSize = par.copyNodeValueToint(child);
                continue;
            }

            if(child.getName().equals("BlockSize")){
                m_BlockSize = par.copyNodeValueToint(child);
                continue;
            }

            if(child.getName().equals("TotalUnits")){
                m_TotalUnits = par.copyNodeValueTolong(child);
                continue;
            }

            if(child.getName().equals("FreeUnits")){
                m_FreeUnits = par.copyNodeValueTolong(child);
                continue;
            }

            if(child.getName().equals("UsedUnits")){
                m_UsedUnits = par.copyNodeValueTolong(child);
                continue;
            }

            if(child.getName().equals("Inodes")){
                m_Inodes = par.copyNodeValueTolong(child);
                continue;
            }

            if(child.getName().equals("LargeFiles")){
                m_LargeFiles = par.copyNodeValueToboolean(child);
                continue;
            }

            if(child.getName().equals("Nau")){
                m_Nau = par.copyNodeValueTolong(child);
                continue;
            }

            if(child.getName().equals("VxfsVersion")){
                m_VxfsVersion = par.copyNodeValueToint(child);
                continue;
            }

            if(child.getName().equals("RestoreFileSystem")){
                m_RestoreFileSystem = par.copyNodeValueToboolean(child);
                continue;
            }

            if(child.getName().equals("AixLogicalVolumeId")){
                m_AixLogicalVolumeId = par.copyNodeValueTolong(child);
                continue;
            }

            // An unrecognized child is reported on standard error and skipped, so extra elements
            // do not stop the read.
            java.lang.System.err.println("Unknown node type " + child.getName());
            continue;
        }

        // Returns 0 whether or not any child matched.
        return 0;
    }
}
