/*
 * Holds PureDisk server lists, logical device names and total storage figures in mutable fields
 * with getters and setters; no value is computed or checked here.
 */
package vrts.nbu.admin.icache;

import java.util.ArrayList;

import vrts.nbu.NBUConstants;

public class PureDiskInfo implements NBUConstants
{
    /**
     * Created once per instance and only ever grows.
     */
    private ArrayList m_logicalDeviceNameArray = new ArrayList();

    /**
     * Both arrays are null until set, and are stored and returned by the same reference.
     */
    private String[] m_PureDiskMediaServers;
    private String[] m_PureDiskServers;
    
    /**
     * The three totals start at 0, and their setters accept any long; no relation among them is
     * enforced.
     */
    private long     m_TotalUsedCapacity    = 0;
    private long     m_TotalAvailableStorage = 0;
    private long     m_TotalCapacity         = 0;

    public void setPureDiskMediaServers(String[] PureDiskMediaServers) {
        m_PureDiskMediaServers = PureDiskMediaServers;
    }

    public String[] getPureDiskMediaServers() {
        return m_PureDiskMediaServers;
    }
    
    public void setPureDiskServers(String[] PureDiskServers) {
        m_PureDiskServers = PureDiskServers;
    }

    public String[] getPureDiskServers() {
        return m_PureDiskServers;
    }

    // Appends a logical device name to the list.
    public void setLogDeviceNameArray(String logicalDeviceName) {
        // Appends rather than replaces, so calling it twice with the same name stores two entries.
        m_logicalDeviceNameArray.add(logicalDeviceName);
    }

    /**
     * Returns the live list, so anything a caller adds or removes shows up in this object.
     */
    public ArrayList getLogDeviceNameArray() {
        return m_logicalDeviceNameArray;
    }

    public long getTotalAvailableStorage()
    {
        return m_TotalAvailableStorage;
    }

    public void setTotalAvailableStorage(long TotalAvailableStorage)
    {
        this.m_TotalAvailableStorage = TotalAvailableStorage;
    }

    public long getTotalUsedCapacity()
    {
        return m_TotalUsedCapacity;
    }

    public void setTotalUsedCapacity(long TotalUsedCapacity)
    {
        this.m_TotalUsedCapacity = TotalUsedCapacity;
    }

    public long getTotalCapacity()
    {
        return m_TotalCapacity;
    }

    public void setTotalCapacity(long TotalCapacity)
    {
        this.m_TotalCapacity = TotalCapacity;
    }
}
