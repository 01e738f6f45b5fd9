package vrts.nbu.admin.icache;

/**
 * Gives the master server's data packet: the object that describes the master server.
 */
public interface MSDataAgentI {

    public ServerPacket getMSDataObjects(boolean forceUpdate) throws PortalException;
}
