package vrts.nbu.admin.icache.common.parser;

import vrts.common.server.ServerRequestPacket;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;

public class BpcdNBHostInfoParser
{
    /**
     *  Parse  the raw results of a bpcdGetNBHostInfo() command; generate a
     *  HostGenderInfo object.
     *
     *  @param hostname   the host for which we are gathering info.
     *  @param sdp        a ServerRequestPacket object containing the results
     *                    of the bpcdGetNBHostInfo() command;
     *                    only its dataFromServer field is used.
     *  @exception        vrts.nbu.admin.icache.PortalException
     *                    if parsing problems occur.
     */
    public static HostGenderInfo parseBpcdGetNBHostInfo
        (String hostname, ServerRequestPacket sdp)
    throws PortalException
    {
        HostGenderInfo hgi = null;

        try
        {
            // Any IllegalArgumentException from building HostGenderInfo out of the server lines is
            // rethrown as PortalException status 232 with the protocol-error text, so callers only
            // need to handle PortalException.
            hgi = new HostGenderInfo (hostname, sdp.dataFromServer);
        }
        catch (IllegalArgumentException e)
        {
           throw new PortalException (232, LocalizedConstants.ER_ProtocolError);
        }

        return hgi;
    }
}
