/*
 * Holds one row of the BmrDba.BMR_System table as a mutable object, with constants giving the
 * fully qualified name of the table and of each column. Getters and setters expose the row's
 * fields, and every setter raises the shared m_dirty flag. writeXml and readXml copy the fields to
 * and from a jdom element through the XmlParser helper. The OS and firmware fields are held as int
 * codes and pass through OS_TYPE and BOOT_FIRMWARE_TYPE to become text in the XML and ints again
 * on reading.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * The System table definition for BMR DBM object
 **/
public class System
        implements IDbId {
    //table name of this DBM object
    public static final String m_TableName = "BmrDba.BMR_System";

    //primary keys of the table
    public static final String c_Id = "BmrDba.BMR_System.Id";

    //columns of the table
    public static final String c_Hostname = "BmrDba.BMR_System.Hostname";
    /**
     * Each column constant is the table name with the column name appended, in schema.table.column
     * form; the Id key is declared separately above.
     */
    public static final String c_BmrDirectory = "BmrDba.BMR_System.BmrDirectory";
    public static final String c_Sid = "BmrDba.BMR_System.Sid";
    public static final String c_Os = "BmrDba.BMR_System.Os";
    public static final String c_OsLevel = "BmrDba.BMR_System.OsLevel";
    public static final String c_OsQualifier = "BmrDba.BMR_System.OsQualifier";
    public static final String c_KernelVersion = "BmrDba.BMR_System.KernelVersion";
    public static final String c_Architecture = "BmrDba.BMR_System.Architecture";
    public static final String c_Console = "BmrDba.BMR_System.Console";
    public static final String c_Language = "BmrDba.BMR_System.Language";
    public static final String c_Firmware = "BmrDba.BMR_System.Firmware";
    public static final String c_ConfigId = "BmrDba.BMR_System.ConfigId";
    public static final String c_NumberOfCPUs = "BmrDba.BMR_System.NumberOfCPUs";
    public static final String c_TotalPhysicalMemorySize = "BmrDba.BMR_System.TotalPhysicalMemorySize";


    @Override
    public long getId() {
        return m_Id;
    }

    /**
     * Like every setter in this class, setId marks the object dirty even when the new value equals
     * the old one.
     */
    @Override
    public void setId(long p) {
        m_Id = p;
        m_dirty = true;
    }

    public String getHostname() {
        return m_Hostname;
    }

    public void setHostname(String p) {
        m_Hostname = p;
        m_dirty = true;
    }

    public String getBmrDirectory() {
        return m_BmrDirectory;
    }

    public void setBmrDirectory(String p) {
        m_BmrDirectory = p;
        m_dirty = true;
    }

    public String getSid() {
        return m_Sid;
    }

    public void setSid(String p) {
        m_Sid = p;
        m_dirty = true;
    }

    //vrts.nbu.admin.bmr.db.OS_TYPE
    public int getOs() {
        return m_Os;
    }

    /**
     * Any int is accepted with no range check; the code becomes text only when writeXml passes it
     * to OS_TYPE.getStringVal.
     */
    public void setOs(int p) {
        m_Os = p;
        m_dirty = true;
    }

    public String getOsLevel() {
        return m_OsLevel;
    }

    public void setOsLevel(String p) {
        m_OsLevel = p;
        m_dirty = true;
    }

    public String getOsQualifier() {
        return m_OsQualifier;
    }

    public void setOsQualifier(String p) {
        m_OsQualifier = p;
        m_dirty = true;
    }

    public String getKernelVersion() {
        return m_KernelVersion;
    }

    public void setKernelVersion(String p) {
        m_KernelVersion = p;
        m_dirty = true;
    }

    public String getArchitecture() {
        return m_Architecture;
    }

    public void setArchitecture(String p) {
        m_Architecture = p;
        m_dirty = true;
    }

    public String getConsole() {
        return m_Console;
    }

    public void setConsole(String p) {
        m_Console = p;
        m_dirty = true;
    }

    public String getLanguage() {
        return m_Language;
    }

    public void setLanguage(String p) {
        m_Language = p;
        m_dirty = true;
    }

    //vrts.nbu.admin.bmr.db.BOOT_FIRMWARE_TYPE
    public int getFirmware() {
        return m_Firmware;
    }

    /**
     * As with setOs, any int is stored unchecked and is turned into text only by
     * BOOT_FIRMWARE_TYPE.getStringVal inside writeXml.
     */
    public void setFirmware(int p) {
        m_Firmware = p;
        m_dirty = true;
    }

    public long getConfigId() {
        return m_ConfigId;
    }

    public void setConfigId(long p) {
        m_ConfigId = p;
        m_dirty = true;
    }

    public int getNumberOfCPUs() {
        return m_NumberOfCPUs;
    }

    public void setNumberOfCPUs(int p) {
        m_NumberOfCPUs = p;
        m_dirty = true;
    }

    public long getTotalPhysicalMemorySize() {
        return m_TotalPhysicalMemorySize;
    }

    public void setTotalPhysicalMemorySize(long p) {
        m_TotalPhysicalMemorySize = p;
        m_dirty = true;
    }

    /**
     * members
     **/

    protected long m_Id;
    protected String m_Hostname;
    protected String m_BmrDirectory;
    protected String m_Sid;
    /**
     * m_Os and m_Firmware keep the integer code in memory, while the XML written and read by this
     * class carries their string form.
     */
    protected int m_Os;
    protected String m_OsLevel;
    protected String m_OsQualifier;
    protected String m_KernelVersion;
    protected String m_Architecture;
    protected String m_Console;
    protected String m_Language;
    protected int m_Firmware;
    protected long m_ConfigId;
    protected int m_NumberOfCPUs;
    protected long m_TotalPhysicalMemorySize;


    //is this DB object row coming from DBengine or new (in memory mostly)
    protected boolean m_idFromDB = false;

    /**
     * Set to true by every setter, but not by readXml, which assigns the fields directly; nothing
     * in this class resets it to false.
     */
    protected boolean m_dirty = false;


    /**
     * Appends a new System element under the writer's current element, then one child per field in
     * the same order as the column constants, and always returns 0.
     */
    protected int writeXml(XmlParser xmlStructWriter) {
        Element elm =
                xmlStructWriter.appendElement(xmlStructWriter.getElement(), new String("System"));
        xmlStructWriter.appendValue(elm, new String("Id"), m_Id);
        xmlStructWriter.appendValue(elm, new String("Hostname"), m_Hostname);
        xmlStructWriter.appendValue(elm, new String("BmrDirectory"), m_BmrDirectory);
        xmlStructWriter.appendValue(elm, new String("Sid"), m_Sid);
        // Os is written as the text OS_TYPE.getStringVal gives for the stored code, so readXml
        // must map it back with OS_TYPE.getIntVal for the value to survive a round trip.
        xmlStructWriter.appendValue(elm, new String("Os"), OS_TYPE.getStringVal(m_Os));
        xmlStructWriter.appendValue(elm, new String("OsLevel"), m_OsLevel);
        xmlStructWriter.appendValue(elm, new String("OsQualifier"), m_OsQualifier);
        xmlStructWriter.appendValue(elm, new String("KernelVersion"), m_KernelVersion);
        xmlStructWriter.appendValue(elm, new String("Architecture"), m_Architecture);
        xmlStructWriter.appendValue(elm, new String("Console"), m_Console);
        xmlStructWriter.appendValue(elm, new String("Language"), m_Language);
        xmlStructWriter.appendValue(elm, new String("Firmware"),
                BOOT_FIRMWARE_TYPE.getStringVal(m_Firmware));
        xmlStructWriter.appendValue(elm, new String("ConfigId"), m_ConfigId);
        xmlStructWriter.appendValue(elm, new String("NumberOfCPUs"), m_NumberOfCPUs);
        xmlStructWriter.appendValue(elm, new String("TotalPhysicalMemorySize"),
                m_TotalPhysicalMemorySize);
        return 0;
    }

    /**
     * Fills fields from the children of n, matched by exact, case-sensitive tag name. A null n
     * changes nothing, a missing child leaves that field's earlier value, and when a tag repeats
     * the last one wins. For example, children Id, Hostname and Foo set m_Id and m_Hostname, print
     * "Unknown node type Foo" and leave every other field alone. Returns 0 in every case.
     */
    protected int readXml(Element n, XmlParser xmlStructReader) {
        Element child = null;
        Iterator i = null;

        if (null != n) {
            // The tag name of n itself is not checked, so the caller must hand in the System
            // element and not its parent.
            for (i = n.getChildren().listIterator(); i.hasNext(); ) {
                child = (Element) i.next();
                if (child.getName().equals("Id")) {
                    m_Id = xmlStructReader.copyNodeValueTolong(child);
                } else if (child.getName().equals("Hostname")) {
                    m_Hostname = xmlStructReader.copyNodeValueToString(child);
                } else if (child.getName().equals("BmrDirectory")) {
                    m_BmrDirectory = xmlStructReader.copyNodeValueToString(child);
                } else if (child.getName().equals("Sid")) {
                    m_Sid = xmlStructReader.copyNodeValueToString(child);
                } else if (child.getName().equals("Os")) {
                    m_Os = OS_TYPE.getIntVal(xmlStructReader.copyNodeValueToString(child));
                } else if (child.getName().equals("OsLevel")) {
                    m_OsLevel = xmlStructReader.copyNodeValueToString(child);
                } else if (child.getName().equals("OsQualifier")) {
                    m_OsQualifier = xmlStructReader.copyNodeValueToString(child);
                } else if (child.getName().equals("KernelVersion")) {
                    m_KernelVersion = xmlStructReader.copyNodeValueToString(child);
                } else if (child.getName().equals("Architecture")) {
                    m_Architecture = xmlStructReader.copyNodeValueToString(child);
                } else if (child.getName().equals("Console")) {
                    m_Console = xmlStructReader.copyNodeValueToString(child);
                } else if (child.getName().equals("Language")) {
                    m_Language = xmlStructReader.copyNodeValueToString(child);
                } else if (child.getName().equals("Firmware")) {
                    // Reverses the conversion in writeXml, mapping the firmware text back to its
                    // int code.
                    m_Firmware = BOOT_FIRMWARE_TYPE.getIntVal(
                            xmlStructReader.copyNodeValueToString(child));
                } else if (child.getName().equals("ConfigId")) {
                    m_ConfigId = xmlStructReader.copyNodeValueTolong(child);
                } else if (child.getName().equals("NumberOfCPUs")) {
                    m_NumberOfCPUs = xmlStructReader.copyNodeValueToint(child);
                } else if (child.getName().equals("TotalPhysicalMemorySize")) {
                    m_TotalPhysicalMemorySize =
                            xmlStructReader.copyNodeValueTolong(child);
                } else {
                    // java.lang.System must be spelled out because this class, named System, hides
                    // it inside this package; an unknown child is only reported and does not stop
                    // the loop.
                    java.lang.System.err.println("Unknown node type " + child.getName());
                }
            }
        }
        return 0;
    }

}
