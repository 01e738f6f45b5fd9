/*
 * Maps one row of the BmrDba.BMR_HpuxSharedMount table to an object and moves its values to and
 * from XML. The static strings give the table name and fully qualified column names. The setter
 * added here records changes in m_dirty. writeXml and readXml turn the object into a child element
 * and back, using the same tag names for each value. readXml assigns fields directly, so a freshly
 * read object is not marked dirty by it.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class HpuxSharedMount extends SharedMount implements IDbId {

    /**
     * The actual name of the table
     */
    public static final String m_TableName            = "BmrDba.BMR_HpuxSharedMount";
    /**
     * Column names; the naming of the variables follows the
     * schema [tablename].[fieldname]
     */
    public static final String c_Id                   = "BmrDba.BMR_HpuxSharedMount.Id";
    public static final String c_MountPoint           = "BmrDba.BMR_HpuxSharedMount.MountPoint";
    public static final String c_BlockDevice          = "BmrDba.BMR_HpuxSharedMount.BlockDevice";
    public static final String c_FST                  = "BmrDba.BMR_HpuxSharedMount.FST";
    public static final String c_FsckOpt              = "BmrDba.BMR_HpuxSharedMount.FsckOpt";
    public static final String c_MountOpt             = "BmrDba.BMR_HpuxSharedMount.MountOpt";
    public static final String c_SnapUnmount          = "BmrDba.BMR_HpuxSharedMount.SnapUnmount";
    public static final String c_ClusterResourceId    = "BmrDba.BMR_HpuxSharedMount.ClusterResourceId";
    /**
     * The part of each column name after the table prefix is also the XML tag that writeXml and
     * readXml use for the same value, so keep all three in step when renaming one.
     */
    public static final String c_SharedHpuxLogicalVolumeId = "BmrDba.BMR_HpuxSharedMount.SharedHpuxLogicalVolumeId";

    /**
     * Attributes
     **/
    
    protected long m_SharedHpuxLogicalVolumeId;

    public long getSharedHpuxLogicalVolumeId() {
        return m_SharedHpuxLogicalVolumeId;
    }

    public void setSharedHpuxLogicalVolumeId(long p_v) {
        m_SharedHpuxLogicalVolumeId = p_v;
        // Each call marks the object dirty, even when the new value equals the old one.
        m_dirty = true;
    }

    
    
    /**
     * Flag if Id came from DB or not
     */
    protected boolean m_idFromDB = false;
    /**
     * Flag if we have to read or write the object into DB
     */
    protected boolean m_dirty = false;

    /**
     * Use to create a XML element out of this object
     *
     * @param parser The generated XML is added to this parser.
     */
    protected int writeXml(XmlParser parser) {
        // The new element is attached under whatever element the parser currently reports, so
        // where it lands depends on the parser's state before this call.
        Element root = parser.appendElement(parser.getElement(), new String("HpuxSharedMount") );
        // Tags are written in a fixed order, but readXml matches by name, so reordering these
        // lines does not stop the element from being read back.
        parser.appendValue(root, new String("Id"), m_Id);
        parser.appendValue(root, new String("MountPoint"), m_MountPoint);
        parser.appendValue(root, new String("BlockDevice"), m_BlockDevice);
        parser.appendValue(root, new String("FST"), m_FST);
        parser.appendValue(root, new String("FsckOpt"), m_FsckOpt);
        parser.appendValue(root, new String("MountOpt"), m_MountOpt);
        parser.appendValue(root, new String("SnapUnmount") , m_SnapUnmount);
        parser.appendValue(root, new String("ClusterResourceId"), m_ClusterResourceId);
        parser.appendValue(root, new String("SharedHpuxLogicalVolumeId"), m_SharedHpuxLogicalVolumeId);
        // The result is 0 on every path; no failure is reported through it.
        return 0;
    }

    /**
     * Use to read the object from an XML structure
     *
     * @param parent The element whose children hold the values
     */
    protected int readXml(Element parent, XmlParser parser) {
        String nodeTag   = null;
        String nodeValue = null;

        // A null parent leaves every field at its current value and still returns 0.
        if (null != parent) {
            // Only direct children are examined. A field whose tag is absent keeps its prior
            // value, and if a tag appears twice the later value overwrites the earlier one.
            Iterator fields = parent.getChildren().listIterator();
            while (fields.hasNext()) {
                Element field = (Element)fields.next();
                if ("Id".equals(field.getName())) {
                    m_Id = parser.copyNodeValueTolong(field);
                } else if ("MountPoint".equals(field.getName())) {
                    m_MountPoint = parser.copyNodeValueToString(field);
                } else if ("BlockDevice".equals(field.getName())) {
                    m_BlockDevice = parser.copyNodeValueToString(field);
                } else if ("FST".equals(field.getName())) {
                    m_FST = parser.copyNodeValueToString(field);
                } else if ("FsckOpt".equals(field.getName())) {
                    m_FsckOpt = parser.copyNodeValueToString(field);
                } else if ("MountOpt".equals(field.getName())) {
                    m_MountOpt = parser.copyNodeValueToString(field);
                } else if ("SnapUnmount".equals(field.getName())) {
                    m_SnapUnmount = parser.copyNodeValueToint(field);
                } else if ("ClusterResourceId".equals(field.getName())) {
                    m_ClusterResourceId = parser.copyNodeValueTolong(field);
                } else if ("SharedHpuxLogicalVolumeId".equals(field.getName())) {
                    m_SharedHpuxLogicalVolumeId = parser.copyNodeValueTolong(field);
                } else {
                    // Unrecognised children are printed to standard error and skipped, so an extra
                    // tag does not stop the remaining fields from loading.
                    java.lang.System.err.println("Unknown node type " + field.getName());
                }
            }
        }
        return 0;
    }
}
