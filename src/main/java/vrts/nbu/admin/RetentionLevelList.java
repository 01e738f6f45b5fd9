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

/**
 * The retention levels of a master server, as bpretlevel lists them: one line a level,
 * "level x seconds text...". The list of each server is read once by getInstance and kept;
 * getListByServerName answers the kept list.
 */
public class RetentionLevelList {

    private static final Hashtable lists_ = new Hashtable();

    private final Vector items_ = new Vector();

    RetentionLevelList(String[] lines) {
        for (int i = 0; lines != null && i < lines.length; i++) {
            if (lines[i] == null) {
                continue;
            }
            StringTokenizer st = new StringTokenizer(lines[i]);
            if (st.countTokens() < 4) {
                Debug.println(4, "RetentionLevelList: line skipped: " + lines[i]);
                continue;
            }
            try {
                int level = Integer.parseInt(st.nextToken());
                st.nextToken();
                long period = Long.parseLong(st.nextToken());
                items_.addElement(new RetentionLevelListItem(level, period, st.nextToken("").trim()));
            } catch (NumberFormatException e) {
                Debug.println(4, "RetentionLevelList: line skipped: " + lines[i]);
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
            RetentionLevelList list = new RetentionLevelList(packet.dataFromServer);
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
     * The period of a level in seconds; -1 when the server does not list it.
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
