package vrts.nbu.admin.icache;

import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.VMConstants;

/**
 * One path from a host to a drive, given as a device path, a port/bus/target/lun address, or both.
 * It is enabled by default.
 */
public class DrivePathInfo extends BaseInfo implements VMConstants
{
    private HostInfo hostInfo_ = null;
    private boolean enabled_ = true;
    private String hostname_ = null;
    private String ndmpHostname_ = "";
    private String path_ = "";
    private String port_ = "";
    private String bus_ = "";
    private String target_ = "";
    private String lun_ = "";
    private boolean isFirstPath_ = true; // default to true
    /**
     * Stays empty unless a constructor that takes scsiProtection is used.
     */
    private String scsiProtection_ = "";
    
    /**
     * cstr for local or remote paths
     * @param hostname is the name of the path's host
     * @param path is the name of the path
     */
    public DrivePathInfo(HostInfo hostInfo, String hostname, String ndmpHostname, String path)
    {
        // The null port, bus, target and lun are turned into empty strings by toEmpty.
        this(hostInfo, true, hostname, ndmpHostname, path, null, null, null, null);
    }
        
    /**
     * cstr for remote drives without paths
     * @param hostname is the name of the drive's host
     * @param port is the port that the drive is connected to
     * @param bus is the bus that the drive is connected to
     * @param target is the target that the drive is connected to
     * @param lun is the lun that the drive is connected to
     */
    public DrivePathInfo(HostInfo hostInfo, String hostname, String ndmpHostname,
			String port, String bus, String target, String lun)
    {
        this(hostInfo, true, hostname, ndmpHostname, null, port, bus, target, lun);
    }

    /**
     * cstr for remote drives with paths
     * @param hostname is the name of the drive's host
     * @param path is the name of the path
     * @param port is the port that the drive is connected to
     * @param bus is the bus that the drive is connected to
     * @param target is the target that the drive is connected to
     * @param lun is the lun that the drive is connected to
     */
    public DrivePathInfo(HostInfo hostInfo, String hostname, String ndmpHostname,
		 	String path, String port, String bus, String target, String lun)
    {
        this(hostInfo, true, hostname, ndmpHostname, path, port, bus, target, lun);
    }

    /**
     * cstr for drives with paths and an explicit enabled state
     * @param hostname is the name of the drive's host
     * @param path is the name of the path
     * @param port is the port that the drive is connected to
     * @param bus is the bus that the drive is connected to
     * @param target is the target that the drive is connected to
     * @param lun is the lun that the drive is connected to
     */
    public DrivePathInfo(HostInfo hostInfo_, boolean enabled_, String hostname_, String ndmpHostname,
		 	String path, String port, String bus, String target, String lun)
    {
        // The parameters share names with the fields, so the this. prefix is needed. Without it
        // the value would be assigned back to the parameter and the field would keep its default.
        this.hostInfo_= hostInfo_;
	this.enabled_ = enabled_;
        // Hostname is stored as given and may stay null. The other string fields pass through
        // toEmpty.
        this.hostname_ = hostname_;
        // toEmpty maps null, "-1" and "-" to "", so these fields are never null after
        // construction.
        this.ndmpHostname_ = toEmpty(ndmpHostname);
        this.path_ = toEmpty(path);
        this.port_ = toEmpty(port);
        this.bus_ = toEmpty(bus);
        this.target_ = toEmpty(target);
        this.lun_ = toEmpty(lun);
    }

    /**
     * cstr for remote drives with paths, and SCSI protection
     * @param hostname is the name of the drive's host
     * @param path is the name of the path
     * @param port is the port that the drive is connected to
     * @param bus is the bus that the drive is connected to
     * @param target is the target that the drive is connected to
     * @param lun is the lun that the drive is connected to
     */
    public DrivePathInfo(HostInfo hostInfo_, String hostname_, String ndmpHostname,
		 	String path, String port, String bus, String target, String lun, String scsiProtection)
    {
        // This constructor leaves enabled_ at its default of true.
        this.hostInfo_= hostInfo_;
        this.hostname_ = hostname_;
        this.ndmpHostname_ = toEmpty(ndmpHostname);
        this.path_ = toEmpty(path);
        this.port_ = toEmpty(port);
        this.bus_ = toEmpty(bus);
        this.target_ = toEmpty(target);
        this.lun_ = toEmpty(lun);
        this.scsiProtection_ = toEmpty(scsiProtection);
    }
    /**
     * cstr for remote drives with paths, and SCSI protection
     * @param hostname is the name of the drive's host
     * @param path is the name of the path
     * @param port is the port that the drive is connected to
     * @param bus is the bus that the drive is connected to
     * @param target is the target that the drive is connected to
     * @param lun is the lun that the drive is connected to
     */
    public DrivePathInfo(HostInfo hostInfo_, boolean enabled_, String hostname_, String ndmpHostname,
		 	String path, String port, String bus, String target, String lun, String scsiProtection)
    {
        this.hostInfo_= hostInfo_;
	this.enabled_ = enabled_;
        this.hostname_ = hostname_;
        this.ndmpHostname_ = toEmpty(ndmpHostname);
        this.path_ = toEmpty(path);
        this.port_ = toEmpty(port);
        this.bus_ = toEmpty(bus);
        this.target_ = toEmpty(target);
        this.lun_ = toEmpty(lun);
        this.scsiProtection_ = toEmpty(scsiProtection);
    }

    public boolean isEnabled()
    {
        return enabled_;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled_ = enabled;
    }

    public HostInfo getHostInfo()
    {
        return hostInfo_;
    }

    public String getHostname()
    {
        return hostname_;
    }


    public void setHostname(String hostname)
    {
        this.hostname_ = hostname;
    }


    public String getNDMPHostname()
    {
        return ndmpHostname_;
    }

    public void setNDMPHostname(String ndmpHostname)
    {
        // Does not go through toEmpty, so the value is kept as given, null included.
        this.ndmpHostname_ = ndmpHostname;
    }

    public String getPath()
    {
        return path_;
    }

    public void setPath(String path)
    {
        path_ = toEmpty(path);
    }

    public String getPort()
    {
        return port_;
    }

    public void setPort(String port)
    {
        port_ = toEmpty(port);
    }

    public String getBus()
    {
        return bus_;
    }

    public void setBus(String bus)
    {
        bus_ = toEmpty(bus);
    }

    public String getTarget()
    {
        return target_;
    }

    public void setTarget(String target)
    {
        target_ = toEmpty(target);
    }

    public String getLun()
    {
        return lun_;
    }

    public void setLun(String lun)
    {
        lun_ = toEmpty(lun);
    }

    /**
     * Implementation of abstract base method to uniquely identify this 
     * object
     *
     * @return key
     */
    public String getKey()
    {
        return null;
    }

    /**
     * Two paths match when their hostnames name the same host and every other field is equal
     * exactly. Two null hostnames also match, and a null dpi throws NullPointerException.
     */
    public boolean equals(DrivePathInfo dpi)
    {
        String hostname = null, dpiHostname = null;

        hostname = getHostname();
        dpiHostname = dpi.getHostname();
        if ((hostname != null) && (dpiHostname != null))
        {
            // Hostnames go through HostnameValidator, so different spellings of one host can
            // match. NDMP hostnames below are compared exactly, with case.
            if (!HostnameValidator.isSameHost(hostname, dpiHostname))
                return false;
        }
        else if ((hostname != null) || (dpiHostname != null))
            return false;
    
        hostname = getNDMPHostname();
        dpiHostname = dpi.getNDMPHostname();
        if ((hostname != null) && (dpiHostname != null))
        {
            if (!hostname.equals(dpiHostname))
                return false;
        }
        else if ((hostname != null) || (dpiHostname != null))
            return false;

	// getPath never returns null, because every constructor and setPath use toEmpty, so trim
	// cannot throw here. Paths that differ only by surrounding spaces match.
	String str1 = getPath().trim();
	String str2 = dpi.getPath().trim();
        if ((str1 != null) && (str2 != null))
        {
            if (!str1.equals(str2))
                return false;
        }
        else if ((str1 != null) || (str2!= null))
            return false;

        // Port, bus, target and lun are compared without trimming.
        str1 = getPort();
        str2 = dpi.getPort();
        if ((str1 != null) && (str2 != null))
        {
            if (!str1.equals(str2))
                return false;
        }
        else if ((str1 != null) || (str2 != null))
            return false;

        str1 = getBus();
        str2 = dpi.getBus();
        if ((str1 != null) && (str2 != null))
        {
            if (!str1.equals(str2))
                return false;
        }
        else if ((str1 != null) || (str2 != null))
            return false;

        str1 = getTarget();
        str2 = dpi.getTarget();
        if ((str1 != null) && (str2 != null))
        {
            if (!str1.equals(str2))
                return false;
        }
        else if ((str1 != null) || (str2 != null))
            return false;

        str1 = getLun();
        str2 = dpi.getLun();
        if ((str1 != null) && (str2 != null))
        {
            if (!str1.equals(str2))
                return false;
        }
        else if ((str1 != null) || (str2 != null))
            return false;

        return true;
    }

    /**
     * Set if this drive path is associated with the originally added drive
     */
   public void setFirstPath(boolean firstPath)
   {
       // Defaults to true when never set.
       isFirstPath_ = firstPath;
   }
   
    /** 
     * Test if this drive path is associated with the originally added drive
     */
    public boolean isFirstPath()
    {
        return isFirstPath_;
    }
    
    /////////////////////////////////////////////////////
    ///////////////////// Private Methods //////////////
    ////////////////////////////////////////////////////
    private String toEmpty(String str)
    {
        // "-1" and "-" are treated as no value, so they read the same as null: an empty string.
        if ((str == null) || (str.equals("-1")) || (str.equals("-")))
            return "";
        return str;
    }    

   /**
    * @return - is the SCSI Protection String
    */
    public String getSCSIProtection()
    {
        return scsiProtection_;
    }

    /**
    * @param scsiProtection
    */
    public void setSCSIProtection(String scsiProtection)
    {
        // Stored as given, without toEmpty, so null and "-" are kept.
        this.scsiProtection_ = scsiProtection;
    }        
}
