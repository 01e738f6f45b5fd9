/*
 * Holds the name, type code and two flag words of a target storage unit or storage unit group. The
 * values are either passed in directly or copied from a TargetStuInfo record, and each field has
 * its own plain getter and setter.
 */
package vrts.nbu.admin.icache.storageunit.dto;

import Symantec.NetBackup.SL.STUMgmt.TargetStuInfo;

public class TargetStorageUnitInfo
{
    /**
     * Kept as a long while diskGroupFlags is an int, so the extended word can hold up to 64 bits.
     */
    private long diskGroupFlagsExt;
    private String stuOrGroupName;
    private int stuType;
    private int diskGroupFlags;

    public TargetStorageUnitInfo(String stuOrGroupName, int stuType, int diskGroupFlags, long diskGroupFlagsExt)
    {
        this.stuOrGroupName = stuOrGroupName;
        this.stuType = stuType;
        this.diskGroupFlags = diskGroupFlags;
        this.diskGroupFlagsExt = diskGroupFlagsExt;
    }
    
    /**
     * Copies the four public fields of stuInfo one by one and does not decode the flags. A null
     * stuInfo throws NullPointerException.
     */
    public TargetStorageUnitInfo(TargetStuInfo stuInfo)
    {
        this.stuOrGroupName = stuInfo.stuOrGroupName;
        this.stuType = stuInfo.stuType;
        this.diskGroupFlags = stuInfo.diskGroupFlags;
        this.diskGroupFlagsExt = stuInfo.diskGroupFlagsExt;
    }

    public String getStuOrGroupName()
    {
        return stuOrGroupName;
    }

    public void setStuOrGroupName(String stuOrGroupName)
    {
        this.stuOrGroupName = stuOrGroupName;
    }

    public int getStuType()
    {
        return stuType;
    }

    public int getDiskGroupFlags()
    {
        return diskGroupFlags;
    }

    public long getDiskGroupFlagsExt()
    {
        return diskGroupFlagsExt;
    }

    public void setStuType(int stuType)
    {
        this.stuType = stuType;
    }

    public void setDiskGroupFlags(int diskGroupFlags)
    {
        this.diskGroupFlags = diskGroupFlags;
    }

    public void setDiskGroupFlagsExt(long diskGroupFlagsExt)
    {
        this.diskGroupFlagsExt = diskGroupFlagsExt;
    }
}
