/*
 * Fetches host information for a named server and turns the reply into a HostGenderInfo or a
 * PortalException. fetchHostGenderInfo gets a ServerRequest from the inherited getServerRequest,
 * sends one request, and checks the reply's data length and then its status. It parses only when
 * data is present and the status is zero, and hands the request back through pushServerRequest on
 * every exit. isHostUnreachable picks which failures get a localized unreachable-host message.
 */
package vrts.nbu.admin.icache.common;

import javax.security.auth.Subject;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.common.parser.BpcdNBHostInfoParser;
import vrts.nbu.admin.icache.intf.IHostGenderAgent;

public class HostGenderAgent extends Agent implements IHostGenderAgent {

    public static final String debugHeader = "HostGenderAgent -> ";

    public HostGenderAgent(Subject subject, String nbServerName) {
        super(subject, nbServerName);
    }

    public HostGenderInfo fetchHostGenderInfo(String nbServerName) throws PortalException {

        HostGenderInfo result = null;

        ServerRequest sr = null;
        int status = -1;
        ServerRequestPacket packet = null;

        try {
            sr = getServerRequest();
            packet = sr.bpcdGetNBHostInfo(nbServerName);

            String host = sr.getHost();

            String errorMessage = null;

            status = packet.statusCode;
            // An empty reply becomes a protocol error with status 232 even if the packet reports
            // success, so this test must stay ahead of the status check.
            if (packet.dataFromServer.length == 0) {
                status = 232;
                errorMessage = vrts.nbu.LocalizedConstants.ER_ProtocolError;
                throw new PortalException(status, errorMessage);
            } else if (status == 0) {
                result = BpcdNBHostInfoParser.parseBpcdGetNBHostInfo(nbServerName, packet);
            } else {
                // Unreachable statuses get a message naming both the requested server and the host
                // the request went to. Any other nonzero status keeps the packet's own message and
                // is thrown just below.
                if (isHostUnreachable(status)) {
                    String[] params = new String[] {nbServerName, host};
                    errorMessage = Util.format(vrts.nbu.LocalizedConstants.FMT_SERVER_UNREACHABLE, params);
                    throw new PortalException(status, errorMessage);
                } else
                    errorMessage = packet.errorMessage;
            }

            if (status != 0) {
                Debug.println("fetchHostGenderInfo(" + nbServerName
                        + "): error getting data; status code = " + status + ", error message = " + errorMessage);
                throw new PortalException(status, errorMessage);
            } else {
                Debug.println("fetchHostGenderInfo(" + nbServerName + "): data successfully loaded");
            }

        } catch (ServerException e) {
            Debug.println("fetchHostGenderInfo(" + nbServerName + "): exception thrown while getting data; " + e);
            // Transport failures are reported as a PortalException with status -1.
            throw new PortalException(-1, e.getLocalizedMessage());
        } finally {
            // sr is still null if getServerRequest itself threw, so only a request actually
            // obtained is handed back.
            if (sr != null) {
                pushServerRequest(sr);
            }
        }

        Debug.println("fetchHostGenderInfo(" + nbServerName + "): info: " + result);
        return result;

    }

    /**
     * True only for 37, 46 and 59; for example, 46 gives true and 232 gives false.
     */
    public static boolean isHostUnreachable(int nbuStatusCode) {
        if ((nbuStatusCode == 37) || (nbuStatusCode == 46) || (nbuStatusCode == 59)) {
            return true;
        } else {
            return false;
        }
    }
}
