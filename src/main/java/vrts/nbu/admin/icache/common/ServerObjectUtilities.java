package vrts.nbu.admin.icache.common;

import java.util.ArrayList;

import vrts.common.utilities.Debug;

/**
 * This class contains helpful utility routines to perform queries of
 * server objects.
 */
public class ServerObjectUtilities
{
    /**
     * Construct a ServerObjectUtilties object.
     */
    private ServerObjectUtilities()
    {
    }

    /**
     * Get the unique names of the given servers, in the order they first appear.
     * @param servers the array of ServerObjectInfos to scan for the unique names
     * @return a list of server names, empty if servers is null
     */
    public static String [] getServerNames(ServerObjectInfo [] servers)
    {
        // A null array gives an empty array rather than null, so callers can loop over the result
        // without a check. Elements are dereferenced directly, so each one must be non-null.
        if (servers == null)
            return new String[0];
        // A list keeps the names in first-seen order. Each contains() is a linear scan, so the
        // whole pass grows with the square of the number of servers.
        ArrayList serverNames = new ArrayList();
        for (int i = 0; i < servers.length; i++)
        {
            String serverName = servers[i].getServerName();
            // Duplicates are dropped by equals(). For example, servers named "a", "b", "a" give
            // {"a", "b"}.
            if (!serverNames.contains(serverName))
                serverNames.add(serverName);
        }
        // Sized exactly so toArray fills this array instead of allocating another.
        String [] sn = new String[serverNames.size()];
        serverNames.toArray(sn);
        return sn;
    } // getServerNames()

    /**
     * Get the ServerObjectInfos that match the type
     * given.
     * @param servers the array of ServerObjectInfos to check
     * @param type the type of the server to return
     * @return the list of servers of the type, empty if servers is null
     */
    public static ServerObjectInfo [] getServersOfType(ServerObjectInfo [] servers, int type)
    {
        if (servers == null)
            return new ServerObjectInfo[0];
        // This list holds ServerObjectInfo objects, not names. Every match is kept, so duplicates
        // survive here.
        ArrayList serverNames = new ArrayList();
        for (int i = 0; i < servers.length; i++)
        {
            if (servers[i].getServerTypeAsInt() == type)
                serverNames.add(servers[i]);
        }
        ServerObjectInfo [] sn = new ServerObjectInfo[serverNames.size()];
        serverNames.toArray(sn);
        return sn;
    } // getServersOfType()

    /**
     * Get the servers of all the types that can play the role of a
     * media server as an array of unique names of the servers.
     * @param servers the array of ServerObjectInfos to scan through
     * @return a list of server names, empty if servers is null
     */
    public static String [] getMediaServerNames(ServerObjectInfo [] servers)
    {
        if (servers == null)
            return new String[0];
        ArrayList serverNames = new ArrayList();
        for (int i = 0; i < servers.length; i++)
        {
            // server types 3, 1, 6 and 5 can act as media servers
            if (servers[i].getServerTypeAsInt() == 3 ||
                servers[i].getServerTypeAsInt() == 1 ||
                    servers[i].getServerTypeAsInt() == 6 ||
                    servers[i].getServerTypeAsInt() == 5)
                serverNames.add(servers[i]);
        }
        // Matches are gathered as objects first and then reduced by getServerNames, so a name
        // listed more than once is returned only once.
        ServerObjectInfo [] sn = new ServerObjectInfo[serverNames.size()];
        serverNames.toArray(sn);
        return getServerNames(sn);
    } // getMediaServerNames()

    /**
     * Get the first unique matching name of the servers that match the version
     * given. Note: to get a unique list of the master and slave names, pass
     * an array of server objects of those types in with the version.
     * @param servers the array of ServerObjectInfos to scan through
     * @param version the version required
     * @return a list of server names, empty if servers is null
     */
    public static String [] getServersOfVersion(ServerObjectInfo [] servers, String version)
    {
        if (servers == null)
            return new String[0];
        ArrayList serverNames = new ArrayList();
        for (int i = 0; i < servers.length; i++)
        {
            // getServerVersion() must not return null. The test is exact string equality, so "8"
            // and "08" differ.
            if (servers[i].getServerVersion().equals(version))
                serverNames.add(servers[i]);
        }
        ServerObjectInfo [] sn = new ServerObjectInfo[serverNames.size()];
        serverNames.toArray(sn);
        return getServerNames(sn);
    } // getServersOfVersion()


    /**
     * Get the first unique matching name of the servers whose version is
     * at least the version given. Note: to get a unique list of the master
     * and slave names, pass an array of server objects of those types in
     * with the version.
     * @param servers the array of ServerObjectInfos to scan through
     * @param version the minimum version required
     * @return a list of server names, empty if servers is null
     */
    public static String [] getServersOfVersionAndAbove(ServerObjectInfo [] servers, int version)
    {
        if (servers == null)
            return new String[0];
        ArrayList serverNames = new ArrayList();
        for (int i = 0; i < servers.length; i++)
        {
            // A version that does not parse as an int is logged at level 16, and that server is
            // skipped while the loop goes on. For example, with version 8 and servers at "7", "8"
            // and "9", the last two are kept.
            try{if (Integer.parseInt(servers[i].getServerVersion()) >= version)
                serverNames.add(servers[i]);}
                catch(Exception e)
                {
                    Debug.print(16, e.getMessage());
                }
        }
        ServerObjectInfo [] sn = new ServerObjectInfo[serverNames.size()];
        serverNames.toArray(sn);
        return getServerNames(sn);
    } // getServersOfVersionAndAbove()



    /**
     * Get a unique matching name of the media servers that match the OS Type
     * and version given. Note: only server types 3 and 1 are returned.
     * @param servers the array of ServerObjectInfos to scan through
     * @param versionRequired the version bounds to compare against
     * @param OSType the OS type required
     * @param compare one of COMPARE_GRT_EQL, COMPARE_GRT or COMPARE_BETWEEN
     * @return a list of server names, empty if servers is null
     */
    public static String [] getMediaServersOfOSType(ServerObjectInfo [] servers,
            int [] versionRequired, String OSType, int compare)
    {
        if (servers == null)
            return new String[0];
        ArrayList serverNames = new ArrayList();

        // Declared outside the loop, but each pass parses it again before using it.
        int version = 0; // default as int

        for (int i = 0; i < servers.length; i++)
        {
            // 0: OS differs, 1: OS matches, 2: version matches, 3: version differs
            int match = 0;
            try
            {
            // Parsing comes first, so a non-numeric version skips the server before its OS is
            // checked.
            version = Integer.parseInt(servers[i].getServerVersion());
            String osType = servers[i].getOSType();
            int serverType = servers[i].getServerTypeAsInt();
            // check OSType, move on to next one if it does not match
            if (osType.equalsIgnoreCase(OSType) == true)
            {
                // Both 1 and 3 leave the server out; only 2 adds it.
                match = 1;
                // does the verison match as per the criteria?
                switch (compare)
                {
                    // A compare value other than the three constants leaves match at 1, so no
                    // server is returned.
                    case COMPARE_GRT_EQL:
                        match = (version >= versionRequired[0]) ?
                                2 : 3;
                        break;
                    case COMPARE_GRT:
                        match = (version >  versionRequired[0]) ?
                                2 : 3;
                        break;
                    case COMPARE_BETWEEN:
                        // The range is half-open. With bounds {7, 9}, versions 7 and 8 match and 9
                        // does not. versionRequired needs two elements here; a shorter array
                        // throws, which is caught, and the server is skipped.
                        match = ((version >= versionRequired[0]) &&
                                    (version < versionRequired[1])) ?
                                2 : 3;
                        break;
                }
            }
            // now that we know we have matching OS and version, just find
            // all possible media servers
            if (match == 2)
                if ((serverType == 3) ||
                    (serverType == 1))
                    serverNames.add(servers[i]);
            }
            catch(Exception e)
            {
                Debug.print(16, e.getMessage());
            }
        }

        ServerObjectInfo [] sn = new ServerObjectInfo[serverNames.size()];
        serverNames.toArray(sn);
        return getServerNames(sn);
    } // getMediaServersOfOSType()

    /**
     * Values for the compare argument of getMediaServersOfOSType.
     */
    public static final int COMPARE_GRT_EQL = 1;
    public static final int COMPARE_GRT = 2;
    public static final int COMPARE_BETWEEN = 3;

} // ServerObjectUtilities.java
