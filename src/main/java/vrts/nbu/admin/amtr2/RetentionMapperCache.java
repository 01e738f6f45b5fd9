package vrts.nbu.admin.amtr2;

import java.util.Hashtable;

/**
 * This class provides caching functionality to resolve
 * retention level mapping into display text.
 *
 */

public class RetentionMapperCache
{
    //Mappers keyed by name
    protected static Hashtable mapperCache = new Hashtable();

    /**
     * Only static methods are used; no instances are made.
     */
    private RetentionMapperCache()
    {
    }

    /**
     * Replaces any mapper already stored under keyName. Neither keyName nor map may be null, since
     * Hashtable rejects null.
     */
    public static void putMap(String keyName, RetentionMapper map)
    {
        //Remove the old one to make room for the new
        if (mapperCache.get(keyName) != null)
        {
            mapperCache.remove(keyName);
        }

        mapperCache.put(keyName, map);
    }

    /**
     * Returns null when no mapper was stored under keyName.
     */
    public static RetentionMapper getMap(String keyName)
    {
        return ((RetentionMapper)mapperCache.get(keyName));
    }
}
