/*
 * Holds a file system record on a VxVM volume. It adds a volume id to the fields inherited from
 * FileSystem, names its table and schema-qualified columns in string constants, and converts the
 * whole record to and from XML through an XmlParser. writeXml appends one VxvmFileSystem element
 * under the parser's current element, with one child per field. readXml fills the fields back from
 * such an element by child name, so both methods must use the same names. The setter marks the
 * record dirty, but reading XML does not.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class VxvmFileSystem extends FileSystem implements IDbId
{
    /**
     * Each column constant is the table name plus a dot and the column name, so renaming the table
     * means changing every constant below.
     */
    public static final String m_TableName = "BmrDba.BMR_VxvmFileSystem";

    public static final String c_Id = "BmrDba.BMR_VxvmFileSystem.Id";
    public static final String c_Type = "BmrDba.BMR_VxvmFileSystem.Type";
    public static final String c_UnitSize = "BmrDba.BMR_VxvmFileSystem.UnitSize";
    public static final String c_BlockSize = "BmrDba.BMR_VxvmFileSystem.BlockSize";
    public static final String c_TotalUnits = "BmrDba.BMR_VxvmFileSystem.TotalUnits";
    public static final String c_FreeUnits = "BmrDba.BMR_VxvmFileSystem.FreeUnits";
    public static final String c_UsedUnits = "BmrDba.BMR_VxvmFileSystem.UsedUnits";
    public static final String c_Inodes = "BmrDba.BMR_VxvmFileSystem.Inodes";
    public static final String c_LargeFiles = "BmrDba.BMR_VxvmFileSystem.LargeFiles";
    public static final String c_Nau = "BmrDba.BMR_VxvmFileSystem.Nau";
    public static final String c_VxfsVersion = "BmrDba.BMR_VxvmFileSystem.VxfsVersion";
    public static final String c_RestoreFileSystem = "BmrDba.BMR_VxvmFileSystem.RestoreFileSystem";
    public static final String c_VxvmVolumeId = "BmrDba.BMR_VxvmFileSystem.VxvmVolumeId";

    public long getVxvmVolumeId() {
        return m_VxvmVolumeId;
    }
    /**
     * Any call sets m_dirty, even one that stores the same value again, so the flag records that a
     * setter ran, not that the value changed.
     */
    public void setVxvmVolumeId(long value) {
        m_VxvmVolumeId = value;

        m_dirty = true;
    }
    protected long m_VxvmVolumeId;

    /**
     * Neither XML method reads or writes these flags, and only the setter above changes m_dirty.
     */
    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;



    protected int writeXml(XmlParser xml) {
        // The new element nests under whatever element the parser currently holds, so the parser
        // must be positioned on the intended parent before this is called.
        Element theElement = xml.appendElement(xml.getElement(), new String("VxvmFileSystem"));

        xml.appendValue(theElement, new String("Id"), m_Id);
        // Type is stored as an int but written in its string form through FILE_SYSTEM_TYPE.
        // readXml maps that string back with getIntVal, so the two conversions must stay paired
        // for a round trip to keep the same value.
        xml.appendValue(theElement, new String("Type"), FILE_SYSTEM_TYPE.getStringVal(m_Type));
        xml.appendValue(theElement, new String("UnitSize"), m_UnitSize);
        xml.appendValue(theElement, new String("BlockSize"), m_BlockSize);
        xml.appendValue(theElement, new String("TotalUnits"), m_TotalUnits);
        xml.appendValue(theElement, new String("FreeUnits"), m_FreeUnits);
        xml.appendValue(theElement, new String("UsedUnits"), m_UsedUnits);
        xml.appendValue(theElement, new String("Inodes"), m_Inodes);
        xml.appendValue(theElement, new String("LargeFiles"), m_LargeFiles);
        xml.appendValue(theElement, new String("Nau"), m_Nau);
        xml.appendValue(theElement, new String("VxfsVersion"), m_VxfsVersion);
        xml.appendValue(theElement, new String("RestoreFileSystem"), m_RestoreFileSystem);
        xml.appendValue(theElement, new String("VxvmVolumeId"), m_VxvmVolumeId);

        // This always returns 0, so no failure is reported through the return value.
        return 0;
    }

    protected int readXml(Element element, XmlParser xml) {
        long    lval = 0;
        boolean bval = false;

        // A null element leaves every field as it was. Children are matched by name, not position,
        // so their order in the XML does not matter. A child that is absent keeps the field's
        // current value, and if a name repeats, the last occurrence wins.
        if (null != element) {
            List children = element.getChildren();
            Iterator iter = children.listIterator();

            while (iter.hasNext()) {
                Element child = (Element)iter.next();

                if (child.getName().equals("Id")) {
                    m_Id = xml.copyNodeValueTolong(child);
                } else if (child.getName().equals("Type")) {
                    m_Type = FILE_SYSTEM_TYPE.getIntVal(xml.copyNodeValueToString(child));
                } else if (child.getName().equals("UnitSize")) {
                    m_UnitSize = xml.copyNodeValueToint(child);
                } else if (child.getName().equals("BlockSize")) {
                    m_BlockSize = xml.copyNodeValueToint(child);
                } else if (child.getName().equals("TotalUnits")) {
                    m_TotalUnits = xml.copyNodeValueTolong(child);
                } else if (child.getName().equals("FreeUnits")) {
                    m_FreeUnits = xml.copyNodeValueTolong(child);
                } else if (child.getName().equals("UsedUnits")) {
                    m_UsedUnits = xml.copyNodeValueTolong(child);
                } else if (child.getName().equals("Inodes")) {
                    m_Inodes = xml.copyNodeValueTolong(child);
                } else if (child.getName().equals("LargeFiles")) {
                    m_LargeFiles = xml.copyNodeValueToboolean(child);
                } else if (child.getName().equals("Nau")) {
                    m_Nau = xml.copyNodeValueTolong(child);
                } else if (child.getName().equals("VxfsVersion")) {
                    m_VxfsVersion = xml.copyNodeValueToint(child);
                } else if (child.getName().equals("RestoreFileSystem")) {
                    m_RestoreFileSystem = xml.copyNodeValueToboolean(child);
                } else if (child.getName().equals("VxvmVolumeId")) {
                    m_VxvmVolumeId = xml.copyNodeValueTolong(child);

                } else {
                    // An unrecognised child is reported on standard error and skipped, so the
                    // remaining children are still read.
                    java.lang.System.err.println("Unknown node type " + child.getName());
                }
            }
        }

        return 0;
    }

}
