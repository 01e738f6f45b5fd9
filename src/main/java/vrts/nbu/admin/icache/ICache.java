package vrts.nbu.admin.icache;

import java.util.HashMap;
import java.util.Map;

/**
 * The client-side cache of server data: numbered slots (one per kind of data, e.g. 10 global
 * device info, 13 host gender, 18 permission sets), each holding one ServerPacket per host.
 * Callers re-fetch and overwrite an entry when they refresh.
 */
public final class ICache {

    private static final Map<String, CacheEntry> entries_ = new HashMap<String, CacheEntry>();

    private ICache() {
    }

    private static String key(int id, String host) {
        return id + "|" + (host == null ? "" : host.toLowerCase());
    }

    /**
     * The packet cached for the slot and host, or null when there is none.
     */
    public static ServerPacket getCachedData(int id, String host) {
        synchronized (entries_) {
            CacheEntry entry = entries_.get(key(id, host));
            if (entry == null || entry.isRemoved()) {
                return null;
            }
            return entry.getServerPacket();
        }
    }

    /**
     * Stores the packet for the slot and host, replacing what was there.
     */
    public static void updateCache(int id, String host, ServerPacket packet) {
        synchronized (entries_) {
            entries_.put(key(id, host), new CacheEntry(id, packet));
        }
    }
}
