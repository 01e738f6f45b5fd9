package vrts.nbu.admin.icache.dbext.oracle.exception;

import vrts.common.server.ServerRequestPacket;
import vrts.nbu.admin.icache.PortalException;

/**
 * This class represents an Oracle Agent exception.
 */
public class OraclePortalException extends PortalException {
	
    /**
     * Fixed so that serialized instances stay compatible while the class layout is unchanged.
     */
    private static final long serialVersionUID = 1542937147826941690L;

	/**
	 * Constructor that creates the Oracle Agent exception.
	 *
	 * @param	status	status code
	 * @param	data		data
	 */
	public OraclePortalException(int status, String data) {
    	super(status, data);
	}
	
	/**
	 * Constructor that creates the Oracle Agent exception.
	 *
	 * @param	packet	packet got from master server
	 */
	public OraclePortalException(ServerRequestPacket packet) {
    	// The packet must not be null; its status code and error message become this exception's
    	// status and data.
    	super(packet.statusCode, packet.errorMessage);
	}
}
