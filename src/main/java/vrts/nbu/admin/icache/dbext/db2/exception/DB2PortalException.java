/*
 * Carries a DB2 operation failure as a portal exception with an integer code and message, given
 * directly or taken from a server packet.
 */
package vrts.nbu.admin.icache.dbext.db2.exception;

import vrts.common.server.ServerRequestPacket;
import vrts.nbu.admin.icache.PortalException;

/**
 * Signals a Portal exception during the DB2 specific operations.
 */

public class DB2PortalException extends PortalException {

    public DB2PortalException(int errorCode, String errorMsg) {
        super(errorCode, errorMsg);
    }

    /**
     * Reads statusCode and errorMessage from the packet, so a null packet throws
     * NullPointerException.
     */
    public DB2PortalException(ServerRequestPacket pkt) {
        super(pkt.statusCode, pkt.errorMessage);
    }

    private static final long serialVersionUID = -1435752812787744800L;
}
