package vrts.nbu.admin.icache;

/**
 * A class to represent the ServerPacket entries in the cache.
 * 
 */
class CacheEntry {
    /**
     * Holds one ServerPacket in the cache. Removal is soft: the entry stays and is only flagged.
     */
    ServerPacket serverPacket_ = null;
    /**
     * Nothing here clears the flag, so once an entry is marked removed it stays removed.
     */
    boolean removeBit_ = false;
    
    /**
     * Constructor.
     * @param key The key of the entry (not stored).
     * @param serverPacket The ServerPacket stored in the cache.
     */
    public CacheEntry(int key, ServerPacket serverPacket) {
        serverPacket_ = serverPacket; 
    }
    
    /**
     * Indicates if the entry has been removed (soft deleted).
     * @return true if entry has been soft deleted.
     */
    public boolean isRemoved() {
        return removeBit_;
    }
    
    /**
     * Marks the entry removed (soft deleted).
     */
    public void setRemoved() {
        removeBit_ = true;
    }
    
    /**
     * Accessor for the serverPacket_
     * @return The serverPacket_
     */
    public ServerPacket getServerPacket() {
        return serverPacket_;
    }
}
