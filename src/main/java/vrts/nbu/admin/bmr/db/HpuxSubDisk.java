/*
 * Maps one row of the BmrDba.BMR_HpuxSubDisk table and converts it to and from XML. The class adds
 * two ids to what SubDisk holds, HpuxPhysicalVolumeId and HpuxPlexId, each with a setter that
 * marks the object dirty. writeXml emits one HpuxSubDisk element with a child per value. readXml
 * fills the fields back from such an element by matching child names, without touching m_dirty.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class HpuxSubDisk extends SubDisk implements IDbId {

    /**
     * The actual name of the table
     */
    public static final String m_TableName            = "BmrDba.BMR_HpuxSubDisk";
    /**
     * Column names; the naming of the variables follows the
     * schema [tablename].[fieldname]
     */
    public static final String c_Id                   = "BmrDba.BMR_HpuxSubDisk.Id";
    public static final String c_MappedFromId         = "BmrDba.BMR_HpuxSubDisk.MappedFromId";
    public static final String c_Name                 = "BmrDba.BMR_HpuxSubDisk.Name";
    public static final String c_Length               = "BmrDba.BMR_HpuxSubDisk.Length";
    public static final String c_Offset               = "BmrDba.BMR_HpuxSubDisk.Offset";
    public static final String c_Encapsulated         = "BmrDba.BMR_HpuxSubDisk.Encapsulated";
    public static final String c_ColumnIndex          = "BmrDba.BMR_HpuxSubDisk.ColumnIndex";
    public static final String c_HpuxPhysicalVolumeId = "BmrDba.BMR_HpuxSubDisk.HpuxPhysicalVolumeId";
    /**
     * The two last columns match the two fields declared below, and their suffixes are the XML
     * tags used by writeXml and readXml.
     */
    public static final String c_HpuxPlexId           = "BmrDba.BMR_HpuxSubDisk.HpuxPlexId";

    /**
     * Attributes
     **/
    
    protected long m_HpuxPhysicalVolumeId;

    public long getHpuxPhysicalVolumeId() {
        return m_HpuxPhysicalVolumeId;
    }

    public void setHpuxPhysicalVolumeId(long p_v) {
        m_HpuxPhysicalVolumeId = p_v;
        // Marking dirty is the only side effect; the id is not checked against any existing
        // physical volume.
        m_dirty = true;
    }

    
    protected long m_HpuxPlexId;

    public long getHpuxPlexId() {
        return m_HpuxPlexId;
    }

    public void setHpuxPlexId(long p_v) {
        m_HpuxPlexId = p_v;
        // Like the other setter, this flags the object for writing even if the id is unchanged,
        // for example when setting 5 over 5.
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
        // The element is appended under the parser's current element; calling this twice adds two
        // separate HpuxSubDisk elements.
        Element root = parser.appendElement(parser.getElement(), new String("HpuxSubDisk") );
        parser.appendValue(root, new String("Id"), m_Id);
        parser.appendValue(root, new String("MappedFromId"), m_MappedFromId);
        parser.appendValue(root, new String("Name"), m_Name);
        parser.appendValue(root, new String("Length"), m_Length);
        parser.appendValue(root, new String("Offset"), m_Offset);
        // Encapsulated is read back through the boolean conversion and ColumnIndex through the int
        // one, so the text written here must be something those conversions accept.
        parser.appendValue(root, new String("Encapsulated"), m_Encapsulated);
        parser.appendValue(root, new String("ColumnIndex"), m_ColumnIndex);
        parser.appendValue(root, new String("HpuxPhysicalVolumeId"), m_HpuxPhysicalVolumeId);
        parser.appendValue(root, new String("HpuxPlexId"), m_HpuxPlexId);
        // The result is 0 on every path, so callers cannot detect a failed write from it.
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

        // With a null parent nothing changes and 0 is returned.
        if (null != parent) {
            Iterator fields = parent.getChildren().listIterator();
            while (fields.hasNext()) {
                // Each direct child is compared by exact name. Children may come in any order, a
                // repeated tag leaves the last value, and a missing tag leaves that field as it
                // was.
                Element field = (Element)fields.next();
                if ("Id".equals(field.getName())) {
                    m_Id = parser.copyNodeValueTolong(field);
                } else if ("MappedFromId".equals(field.getName())) {
                    m_MappedFromId = parser.copyNodeValueTolong(field);
                } else if ("Name".equals(field.getName())) {
                    m_Name = parser.copyNodeValueToString(field);
                } else if ("Length".equals(field.getName())) {
                    m_Length = parser.copyNodeValueTolong(field);
                } else if ("Offset".equals(field.getName())) {
                    m_Offset = parser.copyNodeValueTolong(field);
                } else if ("Encapsulated".equals(field.getName())) {
                    m_Encapsulated = parser.copyNodeValueToboolean(field);
                } else if ("ColumnIndex".equals(field.getName())) {
                    m_ColumnIndex = parser.copyNodeValueToint(field);
                } else if ("HpuxPhysicalVolumeId".equals(field.getName())) {
                    m_HpuxPhysicalVolumeId = parser.copyNodeValueTolong(field);
                } else if ("HpuxPlexId".equals(field.getName())) {
                    m_HpuxPlexId = parser.copyNodeValueTolong(field);
                } else {
                    // An unknown tag is only logged to standard error; the loop carries on with
                    // the next child.
                    java.lang.System.err.println("Unknown node type " + field.getName());
                }
            }
        }
        // The result is 0 whether or not any field was recognised.
        return 0;
    }
}
