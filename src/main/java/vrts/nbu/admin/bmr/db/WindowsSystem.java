package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * This class represents a Windows System record in the
 * BMR database or an XML representation of a Windows System.
 */

// POJO:  Plain Old Java Object
public class WindowsSystem extends System implements IDbId {

    /**
     * String represenation of the BMR table name.
     */
    public static final String m_TableName = "BmrDba.BMR_WindowsSystem";

    /** DB field, value is String */
    public static final String c_SystemDrive                    = m_TableName + ".SystemDrive";
    /** DB field, value is String */
    public static final String c_SystemRoot                     = m_TableName + ".SystemRoot";
    /** DB field, value is String */
    public static final String c_WindowsRoot                    = m_TableName + ".WindowsRoot";
    /** DB field, value is String */
    public static final String c_ProgramFilesRoot               = m_TableName + ".ProgramFilesRoot";
    /** DB field, value is String */
    public static final String c_ProgramFilesCommon             = m_TableName + ".ProgramFilesCommon";
    /** DB field, value is String */
    public static final String c_TempPath                       = m_TableName + ".TempPath";
    /** DB field, value is String */
    public static final String c_ServicePack                    = m_TableName + ".ServicePack";
    /** DB field, value is int */
    public static final String c_IsActiveDirectory              = m_TableName + ".IsActiveDirectory";
    /** DB field, value is String */
    public static final String c_AD_SysvolDir                   = m_TableName + ".AD_SysvolDir";
    /** DB field, value is String */
    public static final String c_AD_DatabaseFile                = m_TableName + ".AD_DatabaseFile";
    /** DB field, value is String */
    public static final String c_AD_LogDir                      = m_TableName + ".AD_LogDir";
    /** DB field, value is int */
    public static final String c_Bias                           = m_TableName + ".Bias";
    /** DB field, value is String */
    public static final String c_StandardName                   = m_TableName + ".StandardName";
    /** DB field, value is int */
    public static final String c_StandardYear                   = m_TableName + ".StandardYear";
    /** DB field, value is int */
    public static final String c_StandardMonth                  = m_TableName + ".StandardMonth";
    /** DB field, value is int */
    public static final String c_StandardDayOfWeek              = m_TableName + ".StandardDayOfWeek";
    /** DB field, value is int */
    public static final String c_StandardDay                    = m_TableName + ".StandardDay";
    /** DB field, value is int */
    public static final String c_StandardHour                   = m_TableName + ".StandardHour";
    /** DB field, value is int */
    public static final String c_StandardMinute                 = m_TableName + ".StandardMinute";
    /** DB field, value is int */
    public static final String c_StandardSecond                 = m_TableName + ".StandardSecond";
    /** DB field, value is int */
    public static final String c_StandardMillisecond            = m_TableName + ".StandardMillisecond";
    /** DB field, value is int */
    public static final String c_StandardBias                   = m_TableName + ".StandardBias";
    /** DB field, value is String */
    public static final String c_DaylightName                   = m_TableName + ".DaylightName";
    /** DB field, value is int */
    public static final String c_DaylightYear                   = m_TableName + ".DaylightYear";
    /** DB field, value is int */
    public static final String c_DaylightMonth                  = m_TableName + ".DaylightMonth";
    /** DB field, value is int */
    public static final String c_DaylightDayOfWeek              = m_TableName + ".DaylightDayOfWeek";
    /** DB field, value is int */
    public static final String c_DaylightDay                    = m_TableName + ".DaylightDay";
    /** DB field, value is int */
    public static final String c_DaylightHour                   = m_TableName + ".DaylightHour";
    /** DB field, value is int */
    public static final String c_DaylightMinute                 = m_TableName + ".DaylightMinute";
    /** DB field, value is int */
    public static final String c_DaylightSecond                 = m_TableName + ".DaylightSecond";
    /** DB field, value is int */
    public static final String c_DaylightMillisecond            = m_TableName + ".DaylightMillisecond";
    /** DB field, value is int */
    public static final String c_DaylightBias                   = m_TableName + ".DaylightBias";
    /** DB field, value is int */
    public static final String c_DsrStatus                      = m_TableName + ".DsrStatus";
    /** DB field, value is long */
    public static final String c_Id                             = m_TableName + ".Id";
    /** DB field, value is String */
    public static final String c_Hostname                       = m_TableName + ".Hostname";
    /** DB field, value is String */
    public static final String c_BmrDirectory                   = m_TableName + ".BmrDirectory";
    /** DB field, value is String */
    public static final String c_Sid                            = m_TableName + ".Sid";
    /** DB field, value is int */
    public static final String c_Os                             = m_TableName + ".Os";
    /** DB field, value is String */
    public static final String c_OsLevel                        = m_TableName + ".OsLevel";
    /** DB field, value is String */
    public static final String c_OsQualifier                    = m_TableName + ".OsQualifier";
    /** DB field, value is String */
    public static final String c_KernelVersion                  = m_TableName + ".KernelVersion";
    /** DB field, value is String */
    public static final String c_Architecture                   = m_TableName + ".Architecture";
    /** DB field, value is String */
    public static final String c_Console                        = m_TableName + ".Console";
    /** DB field, value is String */
    public static final String c_Language                       = m_TableName + ".Language";
    /** DB field, value is int */
    public static final String c_Firmware                       = m_TableName + ".Firmware";
    /** DB field, value is long */
    public static final String c_ConfigId                       = m_TableName + ".ConfigId";
    /** DB field, value is int */
    public static final String c_NumberOfCPUs                   = m_TableName + ".NumberOfCPUs";
    /** DB field, value is long */
    public static final String c_TotalPhysicalMemorySize        = m_TableName + ".TotalPhysicalMemorySize";
	

    /**
     * Default base constructor. 
     */
    public WindowsSystem() {
    }

    /** 
     * Desc: Get the system drive.
     */
    public String getSystemDrive() { 
        return m_SystemDrive; 
    }
    
    /** 
     * Desc: Set the system drive.
     */
    public void setSystemDrive(String SystemDrive) { 
        this.m_SystemDrive = SystemDrive; 
        // Every setter follows this pattern: store the value, then mark the record dirty. A new
        // setter that leaves out the second line lets a change go unnoticed by anything that
        // checks m_dirty.
        this.m_dirty = true;
    }
    
    /** 
     * Desc: Get the system root.
     */
    public String getSystemRoot() { 
        return m_SystemRoot; 
    }
    
    /** 
     * Desc: Set the system root.
     */
    public void setSystemRoot(String SystemRoot) { 
        this.m_SystemRoot = SystemRoot; 
        this.m_dirty = true;
    }
    
    /** 
     * Desc: Get the windows root.
     */
    public String getWindowsRoot() { 
        return m_WindowsRoot; 
    }
    
    /** 
     * Desc: Set the windows root.
     */
    public void setWindowsRoot(String WindowsRoot) { 
        this.m_WindowsRoot = WindowsRoot; 
        this.m_dirty = true;
    }
    
    /** 
     * Desc: Get the program files root.
     */
    public String getProgramFilesRoot() { 
        return m_ProgramFilesRoot; 
    }
    
    /** 
     * Desc: Set the program files root.
     */
    public void setProgramFilesRoot(String ProgramFilesRoot) { 
        this.m_ProgramFilesRoot = ProgramFilesRoot; 
        this.m_dirty = true;
    }
    
    /** 
     * Desc: Get the program files common.
     */
    public String getProgramFilesCommon() { 
        return m_ProgramFilesCommon; 
    }
    
    /** 
     * Desc: Set the program files common.
     */
    public void setProgramFilesCommon(String ProgramFilesCommon) { 
        this.m_ProgramFilesCommon = ProgramFilesCommon; 
        this.m_dirty = true;
    }
    
    /** 
     * Desc: Get the temp path.
     */
    public String getTempPath() { 
        return m_TempPath; 
    }
    
    /** 
     * Desc: Set the temp path.
     */
    public void setTempPath(String TempPath) { 
        this.m_TempPath = TempPath; 
        this.m_dirty = true;
    }
    
    /** 
     * Desc: Get the service pack.
     */
    public String getServicePack() { 
        return m_ServicePack; 
    }
    
    /** 
     * Desc: Set the service pack.
     */
    public void setServicePack(String ServicePack) { 
        this.m_ServicePack = ServicePack; 
        this.m_dirty = true;
    }
    
    /** 
     * Desc: Get the is active directory.
     */
    public int getIsActiveDirectory() { 
        return m_IsActiveDirectory; 
    }
    
    /** 
     * Desc: Set the is active directory.
     */
    public void setIsActiveDirectory(int IsActiveDirectory) { 
        // Any int is accepted and stored unchanged. No range check is done here.
        this.m_IsActiveDirectory = IsActiveDirectory; 
        this.m_dirty = true;
    }
    
    /** 
     * Desc: Get the AD sysvol dir.
     */
    public String getAD_SysvolDir() { 
        return m_AD_SysvolDir; 
    }
    
    /** 
     * Desc: Set the AD sysvol dir.
     */
    public void setAD_SysvolDir(String AD_SysvolDir) { 
        this.m_AD_SysvolDir = AD_SysvolDir; 
        this.m_dirty = true;
    }
    
    /** 
     * Desc: Get the AD database file.
     */
    public String getAD_DatabaseFile() { 
        return m_AD_DatabaseFile; 
    }
    
    /** 
     * Desc: Set the AD database file.
     */
    public void setAD_DatabaseFile(String AD_DatabaseFile) { 
        this.m_AD_DatabaseFile = AD_DatabaseFile; 
        this.m_dirty = true;
    }
    
    /** 
     * Desc: Get the AD log dir.
     */
    public String getAD_LogDir() { 
        return m_AD_LogDir; 
    }
    
    /** 
     * Desc: Set the AD log dir.
     */
    public void setAD_LogDir(String AD_LogDir) { 
        this.m_AD_LogDir = AD_LogDir; 
        this.m_dirty = true;
    }
    
    /** 
     * Desc: Get the bias.
     */
    public int getBias() { 
        return m_Bias; 
    }
    
    /** 
     * Desc: Set the bias.
     */
    public void setBias(int Bias) { 
        this.m_Bias = Bias; 
        this.m_dirty = true;
    }
    
    /** 
     * Desc: Get the standard name.
     */
    public String getStandardName() { 
        return m_StandardName; 
    }
    
    /** 
     * Desc: Set the standard name.
     */
    public void setStandardName(String StandardName) { 
        this.m_StandardName = StandardName; 
        this.m_dirty = true;
    }
    
    /** 
     * Desc: Get the standard year.
     */
    public int getStandardYear() { 
        return m_StandardYear; 
    }
    
    /** 
     * Desc: Set the standard year.
     */
    public void setStandardYear(int StandardYear) { 
        this.m_StandardYear = StandardYear; 
        this.m_dirty = true;
    }
    
    /** 
     * Desc: Get the standard month.
     */
    public int getStandardMonth() { 
        return m_StandardMonth; 
    }
    
    /** 
     * Desc: Set the standard month.
     */
    public void setStandardMonth(int StandardMonth) { 
        this.m_StandardMonth = StandardMonth; 
        this.m_dirty = true;
    }
    
    /** 
     * Desc: Get the standard day of week.
     */
    public int getStandardDayOfWeek() { 
        return m_StandardDayOfWeek; 
    }
    
    /** 
     * Desc: Set the standard day of week.
     */
    public void setStandardDayOfWeek(int StandardDayOfWeek) { 
        this.m_StandardDayOfWeek = StandardDayOfWeek; 
        this.m_dirty = true;
    }
    
    /** 
     * Desc: Get the standard day.
     */
    public int getStandardDay() { 
        return m_StandardDay; 
    }
    
    /** 
     * Desc: Set the standard day.
     */
    public void setStandardDay(int StandardDay) { 
        this.m_StandardDay = StandardDay; 
        this.m_dirty = true;
    }
    
    /** 
     * Desc: Get the standard hour.
     */
    public int getStandardHour() { 
        return m_StandardHour; 
    }
    
    /** 
     * Desc: Set the standard hour.
     */
    public void setStandardHour(int StandardHour) { 
        this.m_StandardHour = StandardHour; 
        this.m_dirty = true;
    }
    
    /** 
     * Desc: Get the standard minute.
     */
    public int getStandardMinute() { 
        return m_StandardMinute; 
    }
    
    /** 
     * Desc: Set the standard minute.
     */
    public void setStandardMinute(int StandardMinute) { 
        this.m_StandardMinute = StandardMinute; 
        this.m_dirty = true;
    }
    
    /** 
     * Desc: Get the standard second.
     */
    public int getStandardSecond() { 
        return m_StandardSecond; 
    }
    
    /** 
     * Desc: Set the standard second.
     */
    public void setStandardSecond(int StandardSecond) { 
        this.m_StandardSecond = StandardSecond; 
        this.m_dirty = true;
    }
    
    /** 
     * Desc: Get the standard millisecond.
     */
    public int getStandardMillisecond() { 
        return m_StandardMillisecond; 
    }
    
    /** 
     * Desc: Set the standard millisecond.
     */
    public void setStandardMillisecond(int StandardMillisecond) { 
        this.m_StandardMillisecond = StandardMillisecond; 
        this.m_dirty = true;
    }
    
    /** 
     * Desc: Get the standard bias.
     */
    public int getStandardBias() { 
        return m_StandardBias; 
    }
    
    /** 
     * Desc: Set the standard bias.
     */
    public void setStandardBias(int StandardBias) { 
        this.m_StandardBias = StandardBias; 
        this.m_dirty = true;
    }
    
    /** 
     * Desc: Get the daylight name.
     */
    public String getDaylightName() { 
        return m_DaylightName; 
    }
    
    /** 
     * Desc: Set the daylight name.
     */
    public void setDaylightName(String DaylightName) { 
        this.m_DaylightName = DaylightName; 
        this.m_dirty = true;
    }
    
    /** 
     * Desc: Get the daylight year.
     */
    public int getDaylightYear() { 
        return m_DaylightYear; 
    }
    
    /** 
     * Desc: Set the daylight year.
     */
    public void setDaylightYear(int DaylightYear) { 
        this.m_DaylightYear = DaylightYear; 
        this.m_dirty = true;
    }
    
    /** 
     * Desc: Get the daylight month.
     */
    public int getDaylightMonth() { 
        return m_DaylightMonth; 
    }
    
    /** 
     * Desc: Set the daylight month.
     */
    public void setDaylightMonth(int DaylightMonth) { 
        this.m_DaylightMonth = DaylightMonth; 
        this.m_dirty = true;
    }
    
    /** 
     * Desc: Get the daylight day of week.
     */
    public int getDaylightDayOfWeek() { 
        return m_DaylightDayOfWeek; 
    }
    
    /** 
     * Desc: Set the daylight day of week.
     */
    public void setDaylightDayOfWeek(int DaylightDayOfWeek) { 
        this.m_DaylightDayOfWeek = DaylightDayOfWeek; 
        this.m_dirty = true;
    }
    
    /** 
     * Desc: Get the daylight day.
     */
    public int getDaylightDay() { 
        return m_DaylightDay; 
    }
    
    /** 
     * Desc: Set the daylight day.
     */
    public void setDaylightDay(int DaylightDay) { 
        this.m_DaylightDay = DaylightDay; 
        this.m_dirty = true;
    }
    
    /** 
     * Desc: Get the daylight hour.
     */
    public int getDaylightHour() { 
        return m_DaylightHour; 
    }
    
    /** 
     * Desc: Set the daylight hour.
     */
    public void setDaylightHour(int DaylightHour) { 
        this.m_DaylightHour = DaylightHour; 
        this.m_dirty = true;
    }
    
    /** 
     * Desc: Get the daylight minute.
     */
    public int getDaylightMinute() { 
        return m_DaylightMinute; 
    }
    
    /** 
     * Desc: Set the daylight minute.
     */
    public void setDaylightMinute(int DaylightMinute) { 
        this.m_DaylightMinute = DaylightMinute; 
        this.m_dirty = true;
    }
    
    /** 
     * Desc: Get the daylight second.
     */
    public int getDaylightSecond() { 
        return m_DaylightSecond; 
    }
    
    /** 
     * Desc: Set the daylight second.
     */
    public void setDaylightSecond(int DaylightSecond) { 
        this.m_DaylightSecond = DaylightSecond; 
        this.m_dirty = true;
    }
    
    /** 
     * Desc: Get the daylight millisecond.
     */
    public int getDaylightMillisecond() { 
        return m_DaylightMillisecond; 
    }
    
    /** 
     * Desc: Set the daylight millisecond.
     */
    public void setDaylightMillisecond(int DaylightMillisecond) { 
        this.m_DaylightMillisecond = DaylightMillisecond; 
        this.m_dirty = true;
    }
    
    /** 
     * Desc: Get the daylight bias.
     */
    public int getDaylightBias() { 
        return m_DaylightBias; 
    }
    
    /** 
     * Desc: Set the daylight bias.
     */
    public void setDaylightBias(int DaylightBias) { 
        this.m_DaylightBias = DaylightBias; 
        this.m_dirty = true;
    }
    
    /** 
     * Desc: Get the DSR status.
     */
    public int getDsrStatus() { 
        // This returns the raw int. The XML form of this value is the string produced by
        // DSR_STATUS_TYPE.
        return m_DsrStatus; 
    }
    
    /** 
     * Desc: Set the DSR status.
     */
    public void setDsrStatus(int DsrStatus) { 
        // No range check is done here. Any int is stored as given, including one that
        // DSR_STATUS_TYPE has no string for.
        this.m_DsrStatus = DsrStatus; 
        this.m_dirty = true;
    }
    
    /**
     * The String fields default to null and the int fields to 0 until a setter or readXml assigns
     * them. Each field has a matching c_ column-name constant above and a matching child tag in
     * writeXml and readXml. When adding a field, update all three together.
     */
    protected String m_SystemDrive;
    protected String m_SystemRoot;
    protected String m_WindowsRoot;
    protected String m_ProgramFilesRoot;
    protected String m_ProgramFilesCommon;
    protected String m_TempPath;
    protected String m_ServicePack;
    protected int    m_IsActiveDirectory;
    protected String m_AD_SysvolDir;
    protected String m_AD_DatabaseFile;
    protected String m_AD_LogDir;
    protected int    m_Bias;
    protected String m_StandardName;
    /**
     * The Standard and Daylight groups have the same eight int parts plus a name and a bias. The
     * two groups are written and read in the same order, so changes to one group should be
     * mirrored in the other.
     */
    protected int    m_StandardYear;
    protected int    m_StandardMonth;
    protected int    m_StandardDayOfWeek;
    protected int    m_StandardDay;
    protected int    m_StandardHour;
    protected int    m_StandardMinute;
    protected int    m_StandardSecond;
    protected int    m_StandardMillisecond;
    protected int    m_StandardBias;
    protected String m_DaylightName;
    protected int    m_DaylightYear;
    protected int    m_DaylightMonth;
    protected int    m_DaylightDayOfWeek;
    protected int    m_DaylightDay;
    protected int    m_DaylightHour;
    protected int    m_DaylightMinute;
    protected int    m_DaylightSecond;
    protected int    m_DaylightMillisecond;
    protected int    m_DaylightBias;
    protected int    m_DsrStatus;

    /**
     * This starts false at construction and is not assigned anywhere in this class.
     */
    protected boolean m_idFromDB = false;

    /**
     * This starts false when the object is constructed. Every setter sets it to true, even when
     * the new value equals the old one. Nothing in this class resets it to false.
     */
    protected boolean m_dirty = false;
	

    @Override
    protected int writeXml(XmlParser parser) {
        // This appends one WindowsSystem element under the parser's current element and writes
        // every field as a child of it. Each child tag name must match exactly the name tested in
        // readXml. A tag renamed on one side only is reported as unknown on read, and its field
        // keeps its old value.
        Element elem = parser.appendElement(parser.getElement(), new String("WindowsSystem")); 
        parser.appendValue(elem, new String("SystemDrive"), m_SystemDrive);
        parser.appendValue(elem, new String("SystemRoot"), m_SystemRoot);
        parser.appendValue(elem, new String("WindowsRoot"), m_WindowsRoot);
        parser.appendValue(elem, new String("ProgramFilesRoot"), m_ProgramFilesRoot);
        parser.appendValue(elem, new String("ProgramFilesCommon"), m_ProgramFilesCommon);
        parser.appendValue(elem, new String("TempPath"), m_TempPath);
        parser.appendValue(elem, new String("ServicePack"), m_ServicePack);
        parser.appendValue(elem, new String("IsActiveDirectory"), m_IsActiveDirectory);
        parser.appendValue(elem, new String("AD_SysvolDir"), m_AD_SysvolDir);
        parser.appendValue(elem, new String("AD_DatabaseFile"), m_AD_DatabaseFile);
        parser.appendValue(elem, new String("AD_LogDir"), m_AD_LogDir);
        parser.appendValue(elem, new String("Bias"), m_Bias);
        parser.appendValue(elem, new String("StandardName"), m_StandardName);
        parser.appendValue(elem, new String("StandardYear"), m_StandardYear);
        parser.appendValue(elem, new String("StandardMonth"), m_StandardMonth);
        parser.appendValue(elem, new String("StandardDayOfWeek"), m_StandardDayOfWeek);
        parser.appendValue(elem, new String("StandardDay"), m_StandardDay);
        parser.appendValue(elem, new String("StandardHour"), m_StandardHour);
        parser.appendValue(elem, new String("StandardMinute"), m_StandardMinute);
        parser.appendValue(elem, new String("StandardSecond"), m_StandardSecond);
        parser.appendValue(elem, new String("StandardMillisecond"), m_StandardMillisecond);
        parser.appendValue(elem, new String("StandardBias"), m_StandardBias);
        parser.appendValue(elem, new String("DaylightName"), m_DaylightName);
        parser.appendValue(elem, new String("DaylightYear"), m_DaylightYear);
        parser.appendValue(elem, new String("DaylightMonth"), m_DaylightMonth);
        parser.appendValue(elem, new String("DaylightDayOfWeek"), m_DaylightDayOfWeek);
        parser.appendValue(elem, new String("DaylightDay"), m_DaylightDay);
        parser.appendValue(elem, new String("DaylightHour"), m_DaylightHour);
        parser.appendValue(elem, new String("DaylightMinute"), m_DaylightMinute);
        parser.appendValue(elem, new String("DaylightSecond"), m_DaylightSecond);
        parser.appendValue(elem, new String("DaylightMillisecond"), m_DaylightMillisecond);
        parser.appendValue(elem, new String("DaylightBias"), m_DaylightBias);
        // DsrStatus is held as an int but written as its string form through
        // DSR_STATUS_TYPE.getStringVal. readXml turns it back with DSR_STATUS_TYPE.getIntVal. Both
        // directions must use the same type table, or the value will not survive a write followed
        // by a read.
        parser.appendValue(elem, new String("DsrStatus"), DSR_STATUS_TYPE.getStringVal(m_DsrStatus));
        // m_Id and the fields from here to m_TotalPhysicalMemorySize are not declared in this
        // class. They are inherited, yet they are written into the same WindowsSystem element, so
        // the XML for one system is flat and self-contained.
        parser.appendValue(elem, new String("Id"), m_Id);
        parser.appendValue(elem, new String("Hostname"), m_Hostname);
        parser.appendValue(elem, new String("BmrDirectory"), m_BmrDirectory);
        parser.appendValue(elem, new String("Sid"), m_Sid);
        // Os is written as a string through OS_TYPE and read back through OS_TYPE.getIntVal in
        // readXml. Changing one side without the other breaks the round trip.
        parser.appendValue(elem, new String("Os"), OS_TYPE.getStringVal(m_Os));
        parser.appendValue(elem, new String("OsLevel"), m_OsLevel);
        parser.appendValue(elem, new String("OsQualifier"), m_OsQualifier);
        parser.appendValue(elem, new String("KernelVersion"), m_KernelVersion);
        parser.appendValue(elem, new String("Architecture"), m_Architecture);
        parser.appendValue(elem, new String("Console"), m_Console);
        parser.appendValue(elem, new String("Language"), m_Language);
        // Firmware is written as a string through BOOT_FIRMWARE_TYPE and read back through
        // BOOT_FIRMWARE_TYPE.getIntVal in readXml. Keep the two calls in step.
        parser.appendValue(elem, new String("Firmware"), BOOT_FIRMWARE_TYPE.getStringVal(m_Firmware));
        parser.appendValue(elem, new String("ConfigId"), m_ConfigId);
        parser.appendValue(elem, new String("NumberOfCPUs"), m_NumberOfCPUs);
        parser.appendValue(elem, new String("TotalPhysicalMemorySize"), m_TotalPhysicalMemorySize);
        // This always returns 0. No failure is reported through the return value.
        return 0;
    }


    /**
     * Initialize and update the object with information from a xml.
     * @param element The xml element whose children are read.
     * @param parser The xml parser utility reference.
     * @return  Always returns 0.
     */
    @Override
    protected int readXml(Element element, XmlParser parser) {
        Iterator meIterator;
        Element subElement;
        // A null element returns at once without touching any field. The result is still 0, the
        // same as a successful read.
        if (null == element)
            return 0;
        // Children are visited in document order. If a tag appears twice, the later value
        // overwrites the earlier one. A tag that is absent leaves its field as it was: null or 0
        // on a freshly constructed object, or the previous value on a reused one.
        for (meIterator = element.getChildren().listIterator(); meIterator.hasNext(); ) {
            subElement = (Element) meIterator.next();
            // Fields are assigned directly here rather than through the setters, so loading from
            // XML never sets m_dirty. An object filled by readXml still reports itself clean until
            // a setter is called.
            if (subElement.getName().equals("SystemDrive")) {
                m_SystemDrive = parser.copyNodeValueToString(subElement); }
            else if (subElement.getName().equals("SystemRoot")) {
                m_SystemRoot = parser.copyNodeValueToString(subElement); }
            else if (subElement.getName().equals("WindowsRoot")) {
                m_WindowsRoot = parser.copyNodeValueToString(subElement); }
            else if (subElement.getName().equals("ProgramFilesRoot")) {
                m_ProgramFilesRoot = parser.copyNodeValueToString(subElement); }
            else if (subElement.getName().equals("ProgramFilesCommon")) {
                m_ProgramFilesCommon = parser.copyNodeValueToString(subElement); }
            else if (subElement.getName().equals("TempPath")) {
                m_TempPath = parser.copyNodeValueToString(subElement); }
            else if (subElement.getName().equals("ServicePack")) {
                m_ServicePack = parser.copyNodeValueToString(subElement); }
            else if (subElement.getName().equals("IsActiveDirectory")) {
                // The int fields are read with copyNodeValueToint, while DsrStatus, Os and
                // Firmware are not: those are read as strings and mapped to ints through their
                // type tables.
                m_IsActiveDirectory = parser.copyNodeValueToint(subElement); }
            else if (subElement.getName().equals("AD_SysvolDir")) {
                m_AD_SysvolDir = parser.copyNodeValueToString(subElement); }
            else if (subElement.getName().equals("AD_DatabaseFile")) {
                m_AD_DatabaseFile = parser.copyNodeValueToString(subElement); }
            else if (subElement.getName().equals("AD_LogDir")) {
                m_AD_LogDir = parser.copyNodeValueToString(subElement); }
            else if (subElement.getName().equals("Bias")) {
                m_Bias = parser.copyNodeValueToint(subElement); }
            else if (subElement.getName().equals("StandardName")) {
                m_StandardName = parser.copyNodeValueToString(subElement); }
            else if (subElement.getName().equals("StandardYear")) {
                m_StandardYear = parser.copyNodeValueToint(subElement); }
            else if (subElement.getName().equals("StandardMonth")) {
                m_StandardMonth = parser.copyNodeValueToint(subElement); }
            else if (subElement.getName().equals("StandardDayOfWeek")) {
                m_StandardDayOfWeek = parser.copyNodeValueToint(subElement); }
            else if (subElement.getName().equals("StandardDay")) {
                m_StandardDay = parser.copyNodeValueToint(subElement); }
            else if (subElement.getName().equals("StandardHour")) {
                m_StandardHour = parser.copyNodeValueToint(subElement); }
            else if (subElement.getName().equals("StandardMinute")) {
                m_StandardMinute = parser.copyNodeValueToint(subElement); }
            else if (subElement.getName().equals("StandardSecond")) {
                m_StandardSecond = parser.copyNodeValueToint(subElement); }
            else if (subElement.getName().equals("StandardMillisecond")) {
                m_StandardMillisecond = parser.copyNodeValueToint(subElement); }
            else if (subElement.getName().equals("StandardBias")) {
                m_StandardBias = parser.copyNodeValueToint(subElement); }
            else if (subElement.getName().equals("DaylightName")) {
                m_DaylightName = parser.copyNodeValueToString(subElement); }
            else if (subElement.getName().equals("DaylightYear")) {
                m_DaylightYear = parser.copyNodeValueToint(subElement); }
            else if (subElement.getName().equals("DaylightMonth")) {
                m_DaylightMonth = parser.copyNodeValueToint(subElement); }
            else if (subElement.getName().equals("DaylightDayOfWeek")) {
                m_DaylightDayOfWeek = parser.copyNodeValueToint(subElement); }
            else if (subElement.getName().equals("DaylightDay")) {
                m_DaylightDay = parser.copyNodeValueToint(subElement); }
            else if (subElement.getName().equals("DaylightHour")) {
                m_DaylightHour = parser.copyNodeValueToint(subElement); }
            else if (subElement.getName().equals("DaylightMinute")) {
                m_DaylightMinute = parser.copyNodeValueToint(subElement); }
            else if (subElement.getName().equals("DaylightSecond")) {
                m_DaylightSecond = parser.copyNodeValueToint(subElement); }
            else if (subElement.getName().equals("DaylightMillisecond")) {
                m_DaylightMillisecond = parser.copyNodeValueToint(subElement); }
            else if (subElement.getName().equals("DaylightBias")) {
                m_DaylightBias = parser.copyNodeValueToint(subElement); }
            else if (subElement.getName().equals("DsrStatus")) {
                // This is the inverse of the getStringVal call in writeXml. The XML carries the
                // string form and the field carries the int. Os and Firmware follow the same
                // pairing with OS_TYPE and BOOT_FIRMWARE_TYPE.
                m_DsrStatus = DSR_STATUS_TYPE.getIntVal(parser.copyNodeValueToString(subElement)); }
            else if (subElement.getName().equals("Id")) {
                // Id, ConfigId and TotalPhysicalMemorySize are read as long, matching their column
                // notes. The other numeric fields are read as int. When a field's type changes,
                // change its reader to match.
                m_Id = parser.copyNodeValueTolong(subElement); }
            else if (subElement.getName().equals("Hostname")) {
                m_Hostname = parser.copyNodeValueToString(subElement); }
            else if (subElement.getName().equals("BmrDirectory")) {
                m_BmrDirectory = parser.copyNodeValueToString(subElement); }
            else if (subElement.getName().equals("Sid")) {
                m_Sid = parser.copyNodeValueToString(subElement); }
            else if (subElement.getName().equals("Os")) {
                m_Os = OS_TYPE.getIntVal(parser.copyNodeValueToString(subElement)); }
            else if (subElement.getName().equals("OsLevel")) {
                m_OsLevel = parser.copyNodeValueToString(subElement); }
            else if (subElement.getName().equals("OsQualifier")) {
                m_OsQualifier = parser.copyNodeValueToString(subElement); }
            else if (subElement.getName().equals("KernelVersion")) {
                m_KernelVersion = parser.copyNodeValueToString(subElement); }
            else if (subElement.getName().equals("Architecture")) {
                m_Architecture = parser.copyNodeValueToString(subElement); }
            else if (subElement.getName().equals("Console")) {
                m_Console = parser.copyNodeValueToString(subElement); }
            else if (subElement.getName().equals("Language")) {
                m_Language = parser.copyNodeValueToString(subElement); }
            else if (subElement.getName().equals("Firmware")) {
                m_Firmware = BOOT_FIRMWARE_TYPE.getIntVal(parser.copyNodeValueToString(subElement)); }
            else if (subElement.getName().equals("ConfigId")) {
                m_ConfigId = parser.copyNodeValueTolong(subElement); }
            else if (subElement.getName().equals("NumberOfCPUs")) {
                m_NumberOfCPUs = parser.copyNodeValueToint(subElement); }
            else if (subElement.getName().equals("TotalPhysicalMemorySize")) {
                m_TotalPhysicalMemorySize = parser.copyNodeValueTolong(subElement); }
            else {
                // Unknown child tags are reported on standard error and skipped, and reading goes
                // on with the next child. The fully qualified java.lang.System is required here
                // because this class extends a class named System, and that name hides
                // java.lang.System inside this file.
                java.lang.System.err.println("Unknown node type " + subElement.getName()); }
        }
        // This always returns 0, whether the element was null, empty or held unknown tags.
        return 0;
    }

}
