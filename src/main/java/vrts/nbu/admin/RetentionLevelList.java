package vrts.nbu.admin;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.server.ServerRequestPool;
import vrts.common.utilities.Debug;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.admin.icache.hostproperties.builder.BpretlevelCommandBuilder;
import vrts.nbu.admin.icache.hostproperties.parser.BpretlevelCommandParser;
import vrts.nbu.admin.reports2.RetPeriodCell;

/**
 * The retention levels of a master server, as bpretlevel lists them and its parser reads them:
 * per level the level, a value and a unit (0 hours, 1 days, 2 weeks, 3 months, 4 years; -1 is
 * infinity). The list of each server is read once by getInstance and kept; getListByServerName
 * answers the kept list.
 */
public class RetentionLevelList {

    /** The length of each unit in seconds. */
    private static final long[] UNIT_SECONDS = { 3600L, 86400L, 604800L, 2592000L, 31536000L };

    private static final Hashtable lists_ = new Hashtable();

    private final Vector items_ = new Vector();

    RetentionLevelList(ServerRequestPacket packet) {
        Hashtable levels = new Hashtable();
        BpretlevelCommandParser.parseRetentionLevelCommandOutput(packet, levels);
        int count = Integer.parseInt((String) levels.get("CLI_RL_MAX_SUPPORTED"));
        for (int i = 0; i < count; i++) {
            String entry = (String) levels.get("CLI_RL_RL" + i);
            if (entry == null) {
                continue;
            }
            StringTokenizer st = new StringTokenizer(entry, "\t");
            try {
                int level = Integer.parseInt(st.nextToken());
                int value = Integer.parseInt(st.nextToken());
                int unit = Integer.parseInt(st.nextToken());
                long period = (value < 0) ? Long.MAX_VALUE
                    : (unit >= 0 && unit < UNIT_SECONDS.length) ? value * UNIT_SECONDS[unit] : -1;
                items_.addElement(new RetentionLevelListItem(level, period,
                    new RetPeriodCell(value, unit).toString()));
            } catch (NumberFormatException e) {
                Debug.println(4, "RetentionLevelList: level skipped: " + entry);
            }
        }
    }

    /**
     * Reads the retention levels of serverName and keeps them for getListByServerName.
     */
    public static RetentionLevelList getInstance(Subject subject, String serverName)
        throws ServerException, NBUCommandExecutionException {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest request = pool.popServerRequest();
        try {
            ServerRequestPacket packet = request.execCommand(
                BpretlevelCommandBuilder.buildBpretentionLevelCommand(serverName), true);
            if (packet.statusCode != 0) {
                throw new NBUCommandExecutionException(packet);
            }
            RetentionLevelList list = new RetentionLevelList(packet);
            lists_.put(serverName, list);
            return list;
        } finally {
            pool.pushServerRequest(request);
        }
    }

    /**
     * The list getInstance last read for serverName; null when none was read.
     */
    public static RetentionLevelList getListByServerName(String serverName) {
        return (serverName == null) ? null : (RetentionLevelList) lists_.get(serverName);
    }

    public int getNumberOfRetentionLevels() {
        return items_.size();
    }

    /**
     * The text of a level; the level number itself when the server does not list it.
     */
    public String getRetentionLevelString(int level) {
        RetentionLevelListItem item = find(level);
        return (item == null) ? Integer.toString(level) : item.label;
    }

    /**
     * The period of a level in seconds (Long.MAX_VALUE for infinity); -1 when the server does not
     * list it.
     */
    public long getRetentionLevelValue(int level) {
        RetentionLevelListItem item = find(level);
        return (item == null) ? -1 : item.retPeriod;
    }

    /**
     * The level at a position of the list.
     */
    public int getRetentionLevelFromList(int index) {
        return ((RetentionLevelListItem) items_.elementAt(index)).retLevel;
    }

    /**
     * The text of the level at a position of the list.
     */
    public String getRetentionLevelStringFromList(int index) {
        return ((RetentionLevelListItem) items_.elementAt(index)).label;
    }

    /**
     * The RetentionLevelListItems in the server's order.
     */
    public Enumeration listRetentionLevelItems() {
        return items_.elements();
    }

    private RetentionLevelListItem find(int level) {
        for (int i = 0; i < items_.size(); i++) {
            RetentionLevelListItem item = (RetentionLevelListItem) items_.elementAt(i);
            if (item.retLevel == level) {
                return item;
            }
        }
        return null;
    }
}
