/*
 * Holds one volume pool's attributes. String fields start as "", the pool number as -1, the flags
 * as false and the partial-full limit as 0. The service constructor copies a service record and
 * routes the name through setVolumePoolName, so a null name becomes "". The pool name is the key,
 * so it stays non-null whenever it is set through that setter.
 */
package vrts.nbu.admin.icache;

import vrts.common.utilities.framework.BaseInfo;

/**
 * A volume pool as vminitlists lists it (VOLPOOL lines) or the media service gives it.
 */
public class VolumePoolInfo extends BaseInfo {

    private String volumePoolName_ = "";
    /**
     * -1 means the number has not been set. The service constructor and setPoolNumber replace it.
     */
    private int poolNumber_ = -1;
    private String host_ = "";
    private String user_ = "";
    private String group_ = "";
    private String description_ = "";
    private boolean scratchPool_ = false;
    private boolean catalogPool_ = false;
    private int partiallyFullMedia_ = 0;

    public VolumePoolInfo() {
        debugHeader_ = "ICACHE.VolumePoolInfo-> ";
    }

    /**
     * A pool as the media service gives it.
     */
    public VolumePoolInfo(Symantec.NetBackup.SL.MediaMgmt.VolumePoolInfo p) {
        this();
        // The name goes through the setter so a null from the service becomes "" and getKey never
        // returns null.
        setVolumePoolName(p.volumePoolName);
        poolNumber_ = p.volumePoolNumber;
        host_ = p.hostName;
        user_ = p.userName;
        group_ = p.groupName;
        description_ = p.description;
        scratchPool_ = p.isScratchPool;
        catalogPool_ = p.isCatalogPool;
        // The cast narrows maxPartFull to an int.
        partiallyFullMedia_ = (int) p.maxPartFull;
    }

    public String getKey() {
        return volumePoolName_;
    }

    public String getVolumePoolName() {
        return volumePoolName_;
    }

    public void setVolumePoolName(String name) {
        // A null name is stored as "" so getKey and toString never see null.
        volumePoolName_ = (name == null) ? "" : name;
    }

    public int getPoolNumber() {
        return poolNumber_;
    }

    public void setPoolNumber(int number) {
        poolNumber_ = number;
    }

    public void setHost_(String host) {
        host_ = host;
    }

    public void setUser(String user) {
        user_ = user;
    }

    public void setGroup(String group) {
        group_ = group;
    }

    public String getDescription() {
        return description_;
    }

    public void setDescription(String description) {
        description_ = description;
    }

    public boolean isScratchPool() {
        return scratchPool_;
    }

    public void setScratchPool(boolean scratch) {
        scratchPool_ = scratch;
    }

    public boolean isCatalogPool() {
        return catalogPool_;
    }

    public void setCatalogPool(boolean catalog) {
        catalogPool_ = catalog;
    }

    /**
     * How many partially full media the pool may hold; 0 for no limit.
     */
    public long getPartiallyFullMedia() {
        // The int field is widened to long on return.
        return partiallyFullMedia_;
    }

    public void setPartiallyFullMedia(int count) {
        partiallyFullMedia_ = count;
    }

    public String toString() {
        return volumePoolName_ + " (" + poolNumber_ + ") host=" + host_ + " user=" + user_ + " group=" + group_
            + " scratch=" + scratchPool_ + " catalog=" + catalogPool_;
    }
}
