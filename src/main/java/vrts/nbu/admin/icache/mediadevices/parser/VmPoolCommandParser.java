/*
 * Marks pools in an existing VolumePoolInfo array from command replies: a scratch pool from one
 * reply and catalog backup pools from another. Both read pool names from line index 2 onward and
 * only set flags, never clear them.
 */
package vrts.nbu.admin.icache.mediadevices.parser;

import vrts.common.server.ServerRequestPacket;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.VolumePoolInfo;

public class VmPoolCommandParser extends AbstractCommandParser implements VMConstants
{
    /**
     * Does nothing unless the packet exists, succeeded with status 0 and has at least three lines.
     * Only the trimmed third line is taken as the pool name, and the first pool with that exact
     * name is flagged.
     */
    public static void parseScratchCommandOutput(VolumePoolInfo[] allPools, ServerRequestPacket packet)
    {
        String pool;

        if (packet == null || packet.statusCode != 0 || packet.dataFromServer.length <= 2)
        {
            return;
        }

        pool = packet.dataFromServer[2].trim();
        for (int i = 0; i < allPools.length; i++)
        {
            if (allPools[i].getVolumePoolName().equals(pool))
            {
                allPools[i].setScratchPool(true);
                break;
            }
        }
    }

    /**
     * Treats every line from index 2 on as a pool name and flags each exactly matching pool; names
     * with no match are ignored.
     */
    public static void parseCatalogBackupCommandOutput(VolumePoolInfo[] allPools, ServerRequestPacket packet)
    {
        String pool;

        if (packet != null && packet.statusCode == 0 && packet.dataFromServer.length > 2)
        {
            for (int i = 2; i < packet.dataFromServer.length; i++)
            {
                pool = packet.dataFromServer[i].trim();
                for (int j = 0; j < allPools.length; j++)
                {
                    if (allPools[j].getVolumePoolName().equals(pool))
                    {
                        allPools[j].setCatalogPool(true);
                        break;
                    }
                }
            }
        }
    }

}
