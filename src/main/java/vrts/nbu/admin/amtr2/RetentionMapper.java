package vrts.nbu.admin.amtr2;

import javax.security.auth.Subject;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.RetentionLevelList;

/**
 * The texts of a master server's retention levels (as "2 weeks"). The mapper of each server is
 * kept in RetentionMapperCache, so the levels are read from the server once.
 */
public class RetentionMapper
{
    private final RetentionLevelList levels_;

    /**
     * Reads the retention levels of the server; when they cannot be read, levels are shown as
     * their numbers.
     */
    public RetentionMapper(Subject subject, String serverName)
    {
        RetentionLevelList levels = null;
        try
        {
            levels = RetentionLevelList.getInstance(subject, serverName);
        }
        catch (Exception e)
        {
            Debug.println(4, "AMTR2.RetentionMapper-> retention levels of " + serverName + " not read: " + e);
        }
        levels_ = levels;
    }

    /**
     * The kept mapper of the server, made (and its levels read) on first use.
     */
    public static synchronized RetentionMapper getMapper(Subject subject, String serverName)
    {
        RetentionMapper mapper = RetentionMapperCache.getMap(serverName);
        if (mapper == null)
        {
            mapper = new RetentionMapper(subject, serverName);
            RetentionMapperCache.putMap(serverName, mapper);
        }
        return mapper;
    }

    public String getDisplayString(int level)
    {
        return (levels_ == null) ? Integer.toString(level) : levels_.getRetentionLevelString(level);
    }
}
