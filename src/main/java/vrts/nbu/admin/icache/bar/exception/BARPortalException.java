/*
 * Builds a PortalException from a status code and error message, given either directly or copied
 * from the statusCode and errorMessage fields of a ServerRequestPacket.
 */
package vrts.nbu.admin.icache.bar.exception;

import vrts.common.server.ServerRequestPacket;
import vrts.nbu.admin.icache.PortalException;

public class BARPortalException extends PortalException {
    
	private static final long serialVersionUID = 1542937147826941690L;

	public BARPortalException(int statusCode, String errorMessage) {
        super(statusCode, errorMessage);
    }
    
    public BARPortalException(ServerRequestPacket response) {
        super(response.statusCode, response.errorMessage);
    }
}
