/*
 * Holds one Windows volume record, meaning the fields declared here plus those inherited from
 * Volume, and converts it to and from the XmlParser XML form. Each setter stores a value and
 * raises m_dirty. writeXml appends a WindowsVolume element under the document root with one child
 * per field, turning the coded ints Type, Status, Layout and Dump into text through their lookup
 * classes. readXml walks the children of a given element and maps each known tag back, using the
 * reverse lookups. Both methods share one tag set, so they must change together.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class WindowsVolume extends Volume implements IDbId {

    // intrinsic data members
    // all non-static members not inherited are intrinsic

    public static final String m_TableName = "BmrDba.BMR_WindowsVolume";
    /**
     * These are fully qualified table.column names built on m_TableName. They cover the inherited
     * Volume columns as well as the ones declared here, one for each tag that writeXml emits.
     */
    public static final String c_LdmId = "BmrDba.BMR_WindowsVolume.LdmId";
    public static final String c_VolGUID = "BmrDba.BMR_WindowsVolume.VolGUID";
    public static final String c_DriveLetter = "BmrDba.BMR_WindowsVolume.DriveLetter";
    public static final String c_Type = "BmrDba.BMR_WindowsVolume.Type";
    public static final String c_MemberCount = "BmrDba.BMR_WindowsVolume.MemberCount";
    public static final String c_Status = "BmrDba.BMR_WindowsVolume.Status";
    public static final String c_LastKnownState = "BmrDba.BMR_WindowsVolume.LastKnownState";
    public static final String c_Flags = "BmrDba.BMR_WindowsVolume.Flags";
    public static final String c_IsBoot = "BmrDba.BMR_WindowsVolume.IsBoot";
    public static final String c_IsSystem = "BmrDba.BMR_WindowsVolume.IsSystem";
    public static final String c_WindowsDiskGroupId = "BmrDba.BMR_WindowsVolume.WindowsDiskGroupId";
    public static final String c_Id = "BmrDba.BMR_WindowsVolume.Id";
    public static final String c_MappedFromId = "BmrDba.BMR_WindowsVolume.MappedFromId";
    public static final String c_Name = "BmrDba.BMR_WindowsVolume.Name";
    public static final String c_Length = "BmrDba.BMR_WindowsVolume.Length";
    public static final String c_Layout = "BmrDba.BMR_WindowsVolume.Layout";
    public static final String c_Columns = "BmrDba.BMR_WindowsVolume.Columns";
    public static final String c_StripeWidth = "BmrDba.BMR_WindowsVolume.StripeWidth";
    public static final String c_Copies = "BmrDba.BMR_WindowsVolume.Copies";
    public static final String c_System = "BmrDba.BMR_WindowsVolume.System";
    public static final String c_Swap = "BmrDba.BMR_WindowsVolume.Swap";
    public static final String c_Dump = "BmrDba.BMR_WindowsVolume.Dump";
    public static final String c_EsmId = "BmrDba.BMR_WindowsVolume.EsmId";
    public static final String c_VolumeSetId = "BmrDba.BMR_WindowsVolume.VolumeSetId";

    // WindowsVolume members
    protected String m_LdmId;
    /**
     * The String fields start as null. While a field is null, writeXml leaves out its tag, and a
     * later readXml of that output leaves the field as it was.
     */
    protected String m_VolGUID;
    protected String m_DriveLetter;
    /**
     * This is a coded value. It is written as the text that WINDOWS_VOLUME_TYPE.getStringVal gives
     * and read back through getIntVal.
     */
    protected int m_Type;
    protected long m_MemberCount;
    /**
     * This is coded the same way as m_Type, through WINDOWS_VOLUME_STATUS.
     */
    protected int m_Status;
    protected long m_LastKnownState;
    protected long m_Flags;
    /**
     * Booleans are written as "true" or "false". On reading, copyNodeValueToboolean also accepts
     * integer text, so "1" gives true and "0" gives false.
     */
    protected boolean m_IsBoot;
    protected boolean m_IsSystem;
    protected long m_WindowsDiskGroupId;

    // WindowsVolume get/set
    public String getLdmId () { return m_LdmId; }
    /**
     * Like every setter here, this raises m_dirty even when the value is unchanged. Values
     * assigned by readXml do not raise it.
     */
    public void setLdmId (String LdmId) {
        m_LdmId = LdmId;
        m_dirty = true;
    }
    public String getVolGUID () { return m_VolGUID; }
    public void setVolGUID (String VolGUID) {
        m_VolGUID = VolGUID;
        m_dirty = true;
    }
    public String getDriveLetter () { return m_DriveLetter; }
    public void setDriveLetter (String DriveLetter) {
        m_DriveLetter = DriveLetter;
        m_dirty = true;
    }
    public int getType () { return m_Type; }
    public void setType (int Type) {
        m_Type = Type;
        m_dirty = true;
    }
    public long getMemberCount () { return m_MemberCount; }
    public void setMemberCount (long MemberCount) {
        m_MemberCount = MemberCount;
        m_dirty = true;
    }
    public int getStatus () { return m_Status; }
    public void setStatus (int Status) {
        m_Status = Status;
        m_dirty = true;
    }
    public long getLastKnownState () { return m_LastKnownState; }
    public void setLastKnownState (long LastKnownState) {
        m_LastKnownState = LastKnownState;
        m_dirty = true;
    }
    public long getFlags () { return m_Flags; }
    public void setFlags (long Flags) {
        m_Flags = Flags;
        m_dirty = true;
    }
    public boolean getIsBoot () { return m_IsBoot; }
    public void setIsBoot (boolean IsBoot) {
        m_IsBoot = IsBoot;
        m_dirty = true;
    }
    public boolean getIsSystem () { return m_IsSystem; }
    public void setIsSystem (boolean IsSystem) {
        m_IsSystem = IsSystem;
        m_dirty = true;
    }
    public long getWindowsDiskGroupId () { return m_WindowsDiskGroupId; }
    public void setWindowsDiskGroupId (long WindowsDiskGroupId) {
        m_WindowsDiskGroupId = WindowsDiskGroupId;
        m_dirty = true;
    }

    protected boolean m_idFromDB = false;
    /**
     * Every setter sets this flag, and nothing in this class clears it, including writeXml.
     */
    protected boolean m_dirty = false;

    /**
     * Each call appends a new WindowsVolume element under the root, so two calls give two
     * elements. The doc's byte buffer stays as it was until doc.write() runs.
     */
    protected int writeXml (XmlParser doc) {
        Element part = doc.appendElement(doc.getElement(), new String("WindowsVolume") );
        doc.appendValue( part, new String("LdmId"), m_LdmId );
        doc.appendValue( part, new String("VolGUID"), m_VolGUID );
        doc.appendValue( part, new String("DriveLetter"), m_DriveLetter );
        // The XML holds the lookup's text for the code, not the number. readXml reverses it with
        // WINDOWS_VOLUME_TYPE.getIntVal, so the two lookups must stay inverse for a value to
        // survive a write and a read.
        doc.appendValue( part, new String("Type"), WINDOWS_VOLUME_TYPE.getStringVal(m_Type) );
        doc.appendValue( part, new String("MemberCount"), m_MemberCount );
        doc.appendValue( part, new String("Status"), WINDOWS_VOLUME_STATUS.getStringVal(m_Status) );
        doc.appendValue( part, new String("LastKnownState"), m_LastKnownState );
        doc.appendValue( part, new String("Flags"), m_Flags );
        doc.appendValue( part, new String("IsBoot"), m_IsBoot );
        doc.appendValue( part, new String("IsSystem"), m_IsSystem );
        doc.appendValue( part, new String("WindowsDiskGroupId"), m_WindowsDiskGroupId );
        doc.appendValue( part, new String("Id"), m_Id );
        doc.appendValue( part, new String("MappedFromId"), m_MappedFromId );
        doc.appendValue( part, new String("Name"), m_Name );
        doc.appendValue( part, new String("Length"), m_Length );
        // Layout and Dump are coded the same way, through VOLUME_LAYOUT and DUMP_TYPE.
        doc.appendValue( part, new String("Layout"), VOLUME_LAYOUT.getStringVal(m_Layout) );
        doc.appendValue( part, new String("Columns"), m_Columns );
        doc.appendValue( part, new String("StripeWidth"), m_StripeWidth );
        doc.appendValue( part, new String("Copies"), m_Copies );
        doc.appendValue( part, new String("System"), m_System );
        doc.appendValue( part, new String("Swap"), m_Swap );
        doc.appendValue( part, new String("Dump"), DUMP_TYPE.getStringVal(m_Dump) );
        doc.appendValue( part, new String("EsmId"), m_EsmId );
        doc.appendValue( part, new String("VolumeSetId"), m_VolumeSetId );
        return( 0 );
    }

    /**
     * Children may come in any order. A repeated tag overwrites the earlier value, a missing tag
     * leaves its field unchanged, and a null part changes nothing.
     */
    @SuppressWarnings(value={"unchecked"})
    protected int readXml (Element part, XmlParser doc ) {
        Iterator iList = null;
        if ( null != part ) {
            for( iList = part.getChildren().listIterator(); iList.hasNext(); ) {
                Element nextNode = (Element) iList.next();

                if ( nextNode.getName().equals("LdmId") ) {
                    m_LdmId = doc.copyNodeValueToString(nextNode);
                } else if ( nextNode.getName().equals("VolGUID") ) {
                    m_VolGUID = doc.copyNodeValueToString(nextNode);
                } else if ( nextNode.getName().equals("DriveLetter") ) {
                    m_DriveLetter = doc.copyNodeValueToString(nextNode);
                } else if ( nextNode.getName().equals("Type") ) {
                    // The text goes to getIntVal unparsed. What an unlisted name yields depends on
                    // WINDOWS_VOLUME_TYPE.
                    m_Type = WINDOWS_VOLUME_TYPE.getIntVal(doc.copyNodeValueToString(nextNode));
                } else if ( nextNode.getName().equals("MemberCount") ) {
                    // Long tags are parsed with new Long(text), so non-numeric or empty text
                    // throws NumberFormatException. That stops the loop, and the fields read
                    // before it stay assigned.
                    m_MemberCount = doc.copyNodeValueTolong(nextNode);
                } else if ( nextNode.getName().equals("Status") ) {
                    m_Status = WINDOWS_VOLUME_STATUS.getIntVal(doc.copyNodeValueToString(nextNode));
                } else if ( nextNode.getName().equals("LastKnownState") ) {
                    m_LastKnownState = doc.copyNodeValueTolong(nextNode);
                } else if ( nextNode.getName().equals("Flags") ) {
                    m_Flags = doc.copyNodeValueTolong(nextNode);
                } else if ( nextNode.getName().equals("IsBoot") ) {
                    // Empty text gives false, and text such as "yes" throws NumberFormatException.
                    m_IsBoot = doc.copyNodeValueToboolean(nextNode);
                } else if ( nextNode.getName().equals("IsSystem") ) {
                    m_IsSystem = doc.copyNodeValueToboolean(nextNode);
                } else if ( nextNode.getName().equals("WindowsDiskGroupId") ) {
                    m_WindowsDiskGroupId = doc.copyNodeValueTolong(nextNode);
                } else if ( nextNode.getName().equals("Id") ) {
                    m_Id = doc.copyNodeValueTolong(nextNode);
                } else if ( nextNode.getName().equals("MappedFromId") ) {
                    m_MappedFromId = doc.copyNodeValueTolong(nextNode);
                } else if ( nextNode.getName().equals("Name") ) {
                    m_Name = doc.copyNodeValueToString(nextNode);
                } else if ( nextNode.getName().equals("Length") ) {
                    m_Length = doc.copyNodeValueTolong(nextNode);
                } else if ( nextNode.getName().equals("Layout") ) {
                    m_Layout = VOLUME_LAYOUT.getIntVal(doc.copyNodeValueToString(nextNode));
                } else if ( nextNode.getName().equals("Columns") ) {
                    // Columns, StripeWidth and Copies are parsed as int, so text beyond int range,
                    // such as "3000000000", throws NumberFormatException.
                    m_Columns = doc.copyNodeValueToint(nextNode);
                } else if ( nextNode.getName().equals("StripeWidth") ) {
                    m_StripeWidth = doc.copyNodeValueToint(nextNode);
                } else if ( nextNode.getName().equals("Copies") ) {
                    m_Copies = doc.copyNodeValueToint(nextNode);
                } else if ( nextNode.getName().equals("System") ) {
                    m_System = doc.copyNodeValueToboolean(nextNode);
                } else if ( nextNode.getName().equals("Swap") ) {
                    m_Swap = doc.copyNodeValueToboolean(nextNode);
                } else if ( nextNode.getName().equals("Dump") ) {
                    m_Dump = DUMP_TYPE.getIntVal(doc.copyNodeValueToString(nextNode));
                } else if ( nextNode.getName().equals("EsmId") ) {
                    m_EsmId = doc.copyNodeValueTolong(nextNode);
                } else if ( nextNode.getName().equals("VolumeSetId") ) {
                    m_VolumeSetId = doc.copyNodeValueTolong(nextNode);
                } else {
                        // An unknown tag is only reported, so the remaining children still load.
                        java.lang.System.err.println( "Unknown node type " + nextNode.getName() );
                }
            }
        }
        return( 0 );
    }
}
