/*
 * Turns service-layer payload records (SANClientInfo, FATServerInfo, FATClientInfo,
 * FATClientPipeInfo, FATUsageInfo, FATServerConfigurationInfo) into the GUI's FT* data objects,
 * and turns an FTUsageInfo back into a FATUsageInfo for sending. Every method is static and keeps
 * no state. Each one reads public fields of the incoming records, maps integer codes through
 * FTServiceState, FTDeviceState and FTDataFlowDirection, and fills new objects through their
 * setters or constructors. Nested records are read without null checks except where a check is
 * written, so a missing nested record throws NullPointerException. List results are untyped
 * ArrayLists with one entry per source record, except the server-pipe method, which flattens the
 * pipes of all clients into one list.
 */
package vrts.nbu.admin.icache.devicemgmt.ftpipe.converter;

import Symantec.NetBackup.DL.FATClient.FATClientDeviceInfo;
import Symantec.NetBackup.DL.FATClient.FATClientInfo;
import Symantec.NetBackup.DL.FATClient.FATClientPipeInfo;
import Symantec.NetBackup.DL.FATServer.FATPseudoDeviceInfo;
import Symantec.NetBackup.DL.FATServer.FATServerConfigurationInfo;
import Symantec.NetBackup.DL.FATServer.FATServerInfo;
import Symantec.NetBackup.SL.FATServiceMgmt.FATUsageInfo;
import Symantec.NetBackup.SL.FATServiceMgmt.FATWaitPeriod;
import Symantec.NetBackup.SL.FATServiceMgmt.SANClientInfo;

import java.util.ArrayList;
import java.util.HashMap;

import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTDataFlowDirection;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTDeviceState;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTPipeInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerConfigurationInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServiceState;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTTargetDeviceInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTUsageInfo;

public class FTPipeConverter 
{
    /*
     * Converts from Client Service Payload (SANClientInfo) to
     * GUI FTClientInfo object.
     *
     * @param clientInfo - CORBA object of SANClientInfo coming from SDCS.
     * @param mediaServerCntHash - Hashtable contining client host name
     * with corresponding count of number of media servers on the client.
     * @return ArrayList of FTClientInfo objects.
     */
    public static ArrayList convertToFTClientInfo(SANClientInfo[] clientInfo, HashMap mediaServerCntHash)
    {
        // The list is sized to the input: a null array throws NullPointerException here, and an
        // empty one gives an empty list.
        ArrayList clientInfoArrayList = new ArrayList(clientInfo.length);
        for (int i=0; i<clientInfo.length; i++)
        {
            FTClientInfo ftClientInfo = new FTClientInfo();
            FTUsageInfo ftUsageInfo = new FTUsageInfo();

            SANClientInfo sanClientInfo = clientInfo[i];

            // Both fatClientInfo and afatUsageInfo are read with no null check, so every
            // SANClientInfo must carry them.
            FATClientInfo fatClientInfo = sanClientInfo.fatClientInfo;
            FATUsageInfo fatUsageInfo = sanClientInfo.afatUsageInfo;

            ArrayList deviceInfoArrayList = new ArrayList(fatClientInfo.hostDevices.length);

            ftClientInfo.setHostName(fatClientInfo.hostName);
            ftClientInfo.setFTServiceState(FTServiceState.from_FTServiceState(fatClientInfo.state));

            // Usage fields are copied one by one, and the preference passes through as the
            // server's string, the inverse of convertToFTUsageInfoCorba.
            ftUsageInfo.setClientUsageInfo(fatUsageInfo.isClientUsageInfo);
            ftUsageInfo.setFTUsagePreference(fatUsageInfo.usagePref);
            ftUsageInfo.setBackupWaitPeriod(fatUsageInfo.waitPeriod.backupWaitPeriod);
            ftUsageInfo.setRestoreWaitPeriod(fatUsageInfo.waitPeriod.restoreWaitPeriod);
            ftClientInfo.setFTUsageInfo(ftUsageInfo);

            // Each host device becomes one FTTargetDeviceInfo: hbaPort gives the client-side HBA
            // port, while device.devicePort and device.lun give the server-side port and LUN.
            for (int j=0; j<fatClientInfo.hostDevices.length; j++)
            {
                FTTargetDeviceInfo ftTargetDeviceInfo = new FTTargetDeviceInfo();
                FATClientDeviceInfo fatClientDeviceInfo = fatClientInfo.hostDevices[j];

                ftTargetDeviceInfo.setName(fatClientDeviceInfo.name);
                ftTargetDeviceInfo.setDeviceServerName(fatClientDeviceInfo.deviceServerName);
                // Status codes map as 0 unknown, 1 active, 2 not active and 3 missing; any other
                // value, for example 7, also becomes UNKNOWN_STATE.
                ftTargetDeviceInfo.setDeviceStatus(FTDeviceState.from_FTDeviceState(fatClientDeviceInfo.status));
                ftTargetDeviceInfo.setClientHBAPortNumber(fatClientDeviceInfo.hbaPort.portNumber);
                ftTargetDeviceInfo.setServerHBAPortNumber(fatClientDeviceInfo.device.devicePort.portNumber);
                ftTargetDeviceInfo.setServerLUNID(fatClientDeviceInfo.device.lun);

                deviceInfoArrayList.add(ftTargetDeviceInfo);
            }
            ftClientInfo.setFTTargetDeviceInfo(deviceInfoArrayList);
            // The map must hold an Integer under this exact host name. A missing key returns null,
            // the unboxing then throws NullPointerException, and the whole conversion is aborted.
            ftClientInfo.setNumFTMediaServers(((Integer) mediaServerCntHash.get(fatClientInfo.hostName)).intValue());

            clientInfoArrayList.add(ftClientInfo);
        }
        return clientInfoArrayList;
    }
    /*
     * Converts from Server Service Payload (FATServerInfo) to
     * GUI FTServerInfo object.
     *
     * @param serverInfo - CORBA objects of FATServerInfo coming from SDCS.
     * @return ArrayList of FTServerInfo objects.
     */
    public static ArrayList convertToFTServerInfo(FATServerInfo[] serverInfo)
    {
        // Output order follows the input array, with one FTServerInfo per FATServerInfo.
        ArrayList ftServerArrayList = new ArrayList(serverInfo.length);

        for(int i=0;i<serverInfo.length;i++)
        {
            FATServerInfo fATServerInfo = serverInfo[i];
            FTServerInfo ftServerInfo = new FTServerInfo();

            ftServerInfo.setHostName(fATServerInfo.hostName);
            // With no configuration record, the connection count is left at FTServerInfo's default
            // instead of failing.
            if (fATServerInfo.config != null)
                ftServerInfo.setNumOfConnections(fATServerInfo.config.numberOfPipes);
            ftServerInfo.setFTServiceState(FTServiceState.from_FTServiceState(fATServerInfo.state));

            // Server devices carry no name or device-server name, so only status, server HBA port
            // and LUN are filled and the name fields stay unset.
            ArrayList targetDeviceArrayList = new ArrayList(fATServerInfo.devices.length);
            for(int j=0;j<fATServerInfo.devices.length;j++)
            {
                FATPseudoDeviceInfo devInfo = fATServerInfo.devices[j];
                FTTargetDeviceInfo targetDeviceInfo = new FTTargetDeviceInfo();

                targetDeviceInfo.setDeviceStatus(FTDeviceState.from_FTDeviceState(devInfo.status));
                targetDeviceInfo.setServerHBAPortNumber(devInfo.devicePort.portNumber);
                targetDeviceInfo.setServerLUNID(devInfo.lun);

                targetDeviceArrayList.add(targetDeviceInfo);
            }
            ftServerInfo.setFTTargetDeviceInfo(targetDeviceArrayList);
            ftServerArrayList.add(ftServerInfo);
        }
        
        return ftServerArrayList;
    }
    /*
     * Converts from Client Service Payload (FATClientInfo) to
     * GUI FTClientInfo object.
     *
     * @param fATClientInfo - CORBA object of FATClientInfo coming from SDCS.
     * @param mediaServerCnt - Integer representing the number of media servers on the client.
     * @return FTClientInfo object representing the converted object.
     */
    public static FTClientInfo convertToFTClientInfo(FATClientInfo fATClientInfo, int mediaServerCnt)
    {
        FTClientInfo ftClientInfo = new FTClientInfo();

        ArrayList targetDeviceArrayList = new ArrayList(fATClientInfo.hostDevices.length);

        ftClientInfo.setHostName(fATClientInfo.hostName);
        ftClientInfo.setFTServiceState(FTServiceState.from_FTServiceState(fATClientInfo.state));

        for(int j=0;j<fATClientInfo.hostDevices.length;j++)
        {
            FATClientDeviceInfo fATClientDeviceInfo = fATClientInfo.hostDevices[j];
            FTTargetDeviceInfo targetDeviceInfo = new FTTargetDeviceInfo();

            targetDeviceInfo.setName(fATClientDeviceInfo.name);
            targetDeviceInfo.setDeviceServerName(fATClientDeviceInfo.deviceServerName);
            targetDeviceInfo.setDeviceStatus(FTDeviceState.from_FTDeviceState(fATClientDeviceInfo.status));
            targetDeviceInfo.setClientHBAPortNumber(fATClientDeviceInfo.hbaPort.portNumber);
            targetDeviceInfo.setServerHBAPortNumber(fATClientDeviceInfo.device.devicePort.portNumber);
            targetDeviceInfo.setServerLUNID(fATClientDeviceInfo.device.lun);

            targetDeviceArrayList.add(targetDeviceInfo);
        }
        ftClientInfo.setFTTargetDeviceInfo(targetDeviceArrayList);
        ftClientInfo.setNumFTMediaServers(mediaServerCnt);
        

        return ftClientInfo;
    }
    /*
     * Converts from GUI FTUsageInfo object to
     * CORBA Proxy object coming to SDCS.
     *
     * @param ftUsageInfo - GUI object of FTUsageInfo.
     * @return object of FATUsageInfo
     */
    public static FATUsageInfo convertToFTUsageInfoCorba(FTUsageInfo ftUsageInfo)
    {
        // An empty anonymous subclass is created; it adds nothing, so only the public fields
        // assigned below carry data.
        FATUsageInfo fATUsageInfo = new FATUsageInfo()
        {
        };

        // The server-side preference string (such as "Always") is sent, not the localized display
        // string; a null preference on the input throws NullPointerException.
        fATUsageInfo.usagePref = ftUsageInfo.getFTUsagePreference().getUsagePreferenceString();
        // The wait-period record must exist before its two fields are assigned, otherwise those
        // assignments throw NullPointerException.
        fATUsageInfo.waitPeriod = new FATWaitPeriod()
        {
        };
        fATUsageInfo.waitPeriod.backupWaitPeriod = ftUsageInfo.getBackupWaitPeriod();
        fATUsageInfo.waitPeriod.restoreWaitPeriod = ftUsageInfo.getRestoreWaitPeriod();
        fATUsageInfo.isClientUsageInfo = ftUsageInfo.isClientUsageInfo();

        return fATUsageInfo;
    }
    /*
     * Converts from FATUsageInfo object coming from
     * SDCS to GUI FTUsageInfo object.
     *
     * @param clientHostName - Client Host Name.
     * @param fATUsageInfo - Object of FATUsageInfo coming from SDCS.
     * @return object of FTUsageInfo
     */
    public static FTUsageInfo convertToFTUsageInfo(String clientHostName, FATUsageInfo fATUsageInfo)
    {
        // The host name comes from the caller because FATUsageInfo carries none, and waitPeriod
        // must be non-null.
        FTUsageInfo ftUsageInfo = new FTUsageInfo(clientHostName, fATUsageInfo.usagePref,
                                        fATUsageInfo.waitPeriod.backupWaitPeriod, fATUsageInfo.waitPeriod.restoreWaitPeriod,
                                        fATUsageInfo.isClientUsageInfo);
        return ftUsageInfo;
    }
    /*
     * Converts from FATClientPipeInfo object coming from
     * SDCS to GUI FTPipeInfo object.
     *
     * @param pipeInfo - array of CORBA FATClientPipeInfo objects coming from SDCS.
     * @return ArrayList of FTPipeInfo
     */
    public static ArrayList convertToFTClientPipeInfo(FATClientPipeInfo[] pipeInfo)
    {
        // One FTPipeInfo is made per pipe record, in array order.
        ArrayList ftClientPipeInfoArrayList = new ArrayList(pipeInfo.length);
        
        for(int i=0; i<pipeInfo.length; i++)
        {
            FATClientPipeInfo fATClientPipeInfo = pipeInfo[i];
            
            FTPipeInfo ftPipeInfo = new FTPipeInfo();        
            ftPipeInfo.setPipeId(fATClientPipeInfo.pipeId);        
            // job, devicePath, its hbaPort and its device are all dereferenced without checks, so
            // every pipe record here must be fully populated; convertToFTServerPipeInfo, by
            // contrast, tolerates missing paths.
            ftPipeInfo.setJobId(fATClientPipeInfo.job.jobId);
            ftPipeInfo.setClientHBA(fATClientPipeInfo.devicePath.hbaPort.portNumber);
            // The target host here is the device server named in the device path.
            ftPipeInfo.setTargetHostName(fATClientPipeInfo.devicePath.deviceServerName);
            ftPipeInfo.setServerHBA(fATClientPipeInfo.devicePath.device.devicePort.portNumber);
            ftPipeInfo.setServerLUN(fATClientPipeInfo.devicePath.device.lun);
            // Direction 1 becomes BACKUP_DIRECTION, 2 RESTORE_DIRECTION and 3 CLOSED_MODE; 0 and
            // any other value become UNKNOWN_MODE.
            ftPipeInfo.setDataFlowDirection(FTDataFlowDirection.from_FTDataFlowDirection(fATClientPipeInfo.direction));     
            
            ftClientPipeInfoArrayList.add(ftPipeInfo);
         }
         
         return ftClientPipeInfoArrayList;
    }
    /*
     * Converts the FATClientPipeInfo objects of each SANClientInfo coming from
     * SDCS to GUI FTPipeInfo objects.
     *
     * @param sanClientInfo - array of CORBA SANClientInfo objects coming from SDCS.
     * @return ArrayList of FTPipeInfo
     */
    public static ArrayList convertToFTServerPipeInfo(SANClientInfo[] sanClientInfo)
    {
        // The capacity is only a hint, because the pipes of all clients are flattened; for
        // example, two clients with three and zero pipes give three entries.
        ArrayList ftServerPipeInfoArrayList = new ArrayList(sanClientInfo.length);
        for(int i=0; i<sanClientInfo.length; i++)
        {
            SANClientInfo peerSanClientInfo = sanClientInfo[i];
            FATClientPipeInfo[] pipeInfo = peerSanClientInfo.fatClientInfo.pipes;
            // A client with a null or empty pipe array adds nothing.
            if(pipeInfo != null && pipeInfo.length > 0)
            {
                for(int j=0; j<pipeInfo.length; j++)
                {
                    FATClientPipeInfo fATClientPipeInfo = pipeInfo[j];
                    
                    FTPipeInfo ftPipeInfo = new FTPipeInfo();        
                    ftPipeInfo.setPipeId(fATClientPipeInfo.pipeId);        
                    ftPipeInfo.setJobId(fATClientPipeInfo.job.jobId);
                    ftPipeInfo.setDataFlowDirection(FTDataFlowDirection.from_FTDataFlowDirection(fATClientPipeInfo.direction)); 
                    // Without a device path, client HBA, server HBA and LUN stay 0 and the target
                    // host stays null, which are the FTPipeInfo defaults; the pipe is still added.
                    if(fATClientPipeInfo.devicePath != null)
                    {
                        ftPipeInfo.setClientHBA(fATClientPipeInfo.devicePath.hbaPort.portNumber);
                        // Here the target host is the owning client's host name, not the
                        // device-server name from the device path used in
                        // convertToFTClientPipeInfo.
                        ftPipeInfo.setTargetHostName(peerSanClientInfo.fatClientInfo.hostName);
                        // A path with no device keeps server HBA and LUN at 0, while the client
                        // HBA and target host are still filled.
                        if(fATClientPipeInfo.devicePath.device != null){           
                            ftPipeInfo.setServerHBA(fATClientPipeInfo.devicePath.device.devicePort.portNumber);
                            ftPipeInfo.setServerLUN(fATClientPipeInfo.devicePath.device.lun);
                        }
                    }
                    ftServerPipeInfoArrayList.add(ftPipeInfo);
                }
            }
        }

        return ftServerPipeInfoArrayList;
    }
    /*
     * Converts from FATServerConfigurationInfo object coming from
     * SDCS to GUI FTServerConfigurationInfo object.
     *
     * @param serverName - Server host name.
     * @param serverConf - CORBA FATServerConfigurationInfo object coming from SDCS.
     * @return object of FTServerConfigurationInfo
     */
    public static FTServerConfigurationInfo convertToFTServerConfigurationInfo(String serverName, FATServerConfigurationInfo serverConf)
    {
        // Arguments go in constructor order: the current, recommended and maximum pipe counts,
        // then LUNs per port, then ports.
        FTServerConfigurationInfo serverConfInfo =  new FTServerConfigurationInfo(
                serverConf.numberOfPipes, serverConf.recommendedNumberOfPipes, serverConf.maxNumberOfPipes, serverConf.maxNumberOfLUNsPerPort, serverConf.maxNumberOfPorts);
        // setServerName trims the name, so surrounding spaces are dropped and a null name throws
        // NullPointerException.
        serverConfInfo.setServerName(serverName);

        return serverConfInfo;
    }
}
