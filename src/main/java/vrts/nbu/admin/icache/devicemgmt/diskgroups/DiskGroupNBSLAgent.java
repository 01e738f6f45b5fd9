/*
 * Adapts the disk-pool administration interface to remote NBSL services over CORBA. Each public
 * operation converts GUI-side objects to service-side ones through DiskGroupConverter, gets a
 * query, modify or control facet, calls it, and converts the reply back. Facets come from a
 * disk-service manager or a cloud manager, both cached on the instance and fetched through the
 * server portal and host session portal of the configured server. Most operations map failures the
 * same way: COMM_FAILURE, NO_PERMISSION and TIMEOUT become PortalException subclasses with an
 * appended status, other CORBA system exceptions first call reconnect, and service errors are
 * wrapped. Slow calls go through a facet copy that carries a longer round-trip timeout, and batch
 * operations keep going after a per-item failure and report every failure together.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups;

import Symantec.NetBackup.DL.DiskService.DbMode;
import Symantec.NetBackup.DL.DiskService.DiskGroup;
import Symantec.NetBackup.DL.DiskService.DiskGroupInfo;
import Symantec.NetBackup.DL.DiskService.DiskVolume;
import Symantec.NetBackup.DL.DiskService.DiskVolumeSeqHolder;
import Symantec.NetBackup.DL.DiskService.StorageServer;
import Symantec.NetBackup.DL.DiskService.StorageServerConfigItem;
import Symantec.NetBackup.SL.CloudMgmt.CloudManager;
import Symantec.NetBackup.SL.CloudMgmt.CloudModifiableFacet;
import Symantec.NetBackup.SL.CloudMgmt.CloudModifiableFacetHelper;
import Symantec.NetBackup.SL.CloudMgmt.CloudQueryFacet;
import Symantec.NetBackup.SL.CloudMgmt.CloudQueryFacetHelper;
import Symantec.NetBackup.SL.CloudMgmt.ConfigProperty;
import Symantec.NetBackup.SL.CloudMgmt.SRKeyValuePair;
import Symantec.NetBackup.SL.ControlFacet;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceControlFacet;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceManager;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceModifiableFacet;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceModifiableFacetHelper;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceQueryFacet;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceQueryFacetHelper;
import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;
import Symantec.NetBackup.TL.Framework.ServiceException;

import Veritas.NetBackup.ActionFailedException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.security.auth.Subject;

import org.jacorb.orb.policies.RelativeRoundtripTimeoutPolicy;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.SystemException;

import vrts.NbjConfig;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.HostGenderInfoProvider;
import vrts.nbu.admin.icache.HostSessionPortal;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.constants.LocalizedConstants;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.converter.DiskGroupConverter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.EnclosureInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDGEditableProperties;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.SANDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.nbu.admin.icache.intf.IDiskGroupAgent;

/**
 * Implementation of IDiskGroupAgent using NBSL APIs
 *
 */
public class DiskGroupNBSLAgent implements IDiskGroupAgent {

    /**
     * Value stored in the credential result map for each media server whose add, update or delete
     * call returned without error; any other value in that map is a localized error message for
     * that server.
     */
    private static final String STS_CRUD_OP_SUCCESSFUL = "true";

    /**
     * Selectors that the three public credential methods pass to
     * storageServerCredentialsOperations, whose switch uses them to pick the matching modify-facet
     * call.
     */
    private static final int ADD_STS_CREDENTIAL = 1;
    private static final int UPDATE_STS_CREDENTIAL = 2;
    private static final int DELETE_STS_CREDENTIAL = 3;

    /**
     * Debug level that debugPrint passes to Debug.println for every message this agent writes.
     */
    private static final int DEFAULT_DEBUG_LEVEL = 0x040000;
    /**
     * Authenticated subject, used both to look up the server portal and to ask for the server's
     * release number.
     */
    private Subject                 m_subject     = null;
    /**
     * Server whose portal every facet lookup goes through; it is also named in each
     * NBSLAccessDeniedException raised here.
     */
    private String                  m_serverName  = null;
    /**
     * Cached disk-service manager. It is null until the first lookup and again after reconnect,
     * which forces getDiskServiceManager to fetch a new one from the host session portal.
     */
    private DiskServiceManager      m_diskServiceMgr = null;
    private CloudManager            m_cloudServiceMgr = null;
    /**
     * Prefix put before each debug message so that this agent's lines can be picked out of the
     * shared debug log.
     */
    protected static final String   debugHeader_ = "DGAgentNBSL-> :";
    /**
     * Master server name, passed into every converter call that builds a disk group and into the
     * release-number lookups.
     */
    private String                  m_masterServerName = null;
    /**
     * Portal fetched lazily by getServerPortal and then kept for the life of the agent; reconnect
     * does not clear it, it only resets the host session portal obtained from it.
     */
    private ServerPortal            m_serverPortal = null;
    private HostSessionPortal       m_hostSessionPortal = null;
    /**
     * Starting status in deleteNBDG. The exception there is thrown only after a failed deletion
     * has overwritten this value, so it never reaches a caller itself.
     */
    private static final int DEFAULT_STATUS_CODE = -1;

    /**
     * Limit on the reconnect-and-retry passes each facet getter makes after its first lookup fails
     * with a CORBA system exception.
     */
    private static final int MAX_RETRIES = 3;
    /**
     * Per-server success value written into the result map by the multi-server
     * updateStorageServerProperties.
     */
    private static final String STS_OP_SUCCESSFUL = "true";

    /**
     * Static, so one value is shared by every agent in the JVM. fetchOpenStorageServerVolumeList
     * overwrites it on every call. createDiskVolume does not use it; it fetches its own server's
     * version on every call.
     */
    private static int releaseNumber = 0;

    /**
     * Constructor.
     *
     * @param subject - NBSL authenticated subject object
     * @param server - NBSL server name ( host name or IP address )
     * @param masterServerName_ - master server name
     */
    public DiskGroupNBSLAgent( Subject subject,
                              String  server,
                              String  masterServerName_ ) {
        // Only the identities are stored; no connection is made until the first operation asks for
        // a facet.
        m_subject = subject;
        m_serverName = server;
        m_masterServerName = masterServerName_;
    }

    /**
     * Return all open storage servers
     *
     * @return StorageServerInfo[]
     * @throws PortalException
     * @see vrts.nbu.admin.icache.intf.IDiskGroupAgent#fetchOpenStorageServerList
     */
    @Override
    public StorageServerInfo[] fetchOpenStorageServerList()
    throws PortalException {
        debugPrint( "In getOpenStorageServerList" );
        Symantec.NetBackup.DL.DiskService.StorageServerInfo[] dlStorageServers = null;
        try {
            // may throw server exception
            dlStorageServers = getDSMQueryFacet().getOpenStorageServersList();
            debugPrint( "  OpenStorageServerList # recs " + dlStorageServers.length );
        } catch (ActionFailedException ae) {
            debugPrint( "getOpenStorageServerList : AFE " + ae.getMessage() );
            throw new PortalException(ae);
        } catch (org.omg.CORBA.COMM_FAILURE cf) {
            debugPrint( "getOpenStorageServerList :  COMM_FAILURE" + cf.getMessage() );
            throw new PortalException(195,
                                      LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch (org.omg.CORBA.NO_PERMISSION pe) {
            debugPrint( "getOpenStorageServerList :  NO_PERMISSION" + pe.getMessage() );
            // The access-denied exception names the configured server, not the storage server, and
            // gets status 188 appended.
            NBSLAccessDeniedException ex = new NBSLAccessDeniedException ( m_serverName, pe );
            ex.appendStatus(188);
            throw ex;
        } catch (org.omg.CORBA.TIMEOUT e) {
            debugPrint( "getOpenStorageServerList :  TIMEOUT" + e.getMessage() );
            // A TIMEOUT becomes NBSLTimeoutException with status 195 appended, the same status
            // used for communication failures.
            NBSLTimeoutException nbslException = new NBSLTimeoutException(e);
            nbslException.appendStatus( 195 );
            throw nbslException;
        } catch ( SystemException se) {
            // Any other CORBA system failure may mean a dead connection. The caches are dropped
            // before the error is reported, so the call that failed is not retried here; only the
            // next operation gets fresh references.
            reconnect();
            debugPrint( "getOpenStorageServerList : AFE " + se.getMessage() );
            throw new PortalException(se);
        } catch (Symantec.NetBackup.SL.NBSLOpException noe) {
            debugPrint( "getOpenStorageServerList : AFE " + noe.getMessage() );
            throw new PortalException(noe);
        }
        // Each service record is converted one to one, so the result keeps the length and order of
        // the reply.
        return convertDLStorageServerObjs( dlStorageServers );
    }

    /**
     * Fetch all the disk volumes for the selected storage servers
     *
     * @param storageServerInfoList - StorageServerInfo[]
     * @return DiskVolumeInfo[]
     * @throws PortalException
     * @see vrts.nbu.admin.icache.intf.IDiskGroupAgent#fetchDiskVolumesForStorageServers
     */
    @Override
    public DiskVolumeInfo[]
    fetchDiskVolumesForStorageServers( StorageServerInfo[] storageServerInfoList  )
    throws PortalException {
        String methodName = "getDiskVolumesForStorageServers";
        StorageServer storageServerList[]   = null;
        DiskVolume[]  dlDiskVolumes         = null;
        // All selected servers are converted with their media server details and sent in one
        // query, so a single reply covers the volumes of every server.
        storageServerList = DiskGroupConverter.createDLStorageServersWithMedia(storageServerInfoList );
        try {
            dlDiskVolumes = getDSMQueryFacet().getDiskVolumeListBySTServers( storageServerList );
        } catch (ActionFailedException ae) {
            debugPrint( methodName + " : AFE " + ae.getMessage() );
            throw new PortalException(ae);
        } catch (org.omg.CORBA.COMM_FAILURE cf) {
            debugPrint( methodName + " : COMM_FAILURE" + cf.getMessage() );
            throw new PortalException(195,
                                      LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch (org.omg.CORBA.NO_PERMISSION pe) {
            debugPrint( methodName + " :  NO_PERMISSION" + pe.getMessage() );
            NBSLAccessDeniedException ex = new NBSLAccessDeniedException ( m_serverName, pe );
            ex.appendStatus(188);
            throw ex;
        } catch (org.omg.CORBA.TIMEOUT e) {
            debugPrint( methodName + " :  TIMEOUT" + e.getMessage() );
            NBSLTimeoutException nbslException = new NBSLTimeoutException(e);
            nbslException.appendStatus( 195 );
            throw nbslException;
        } catch ( SystemException se) {
            // As in the other handlers of this shape, reconnect runs before the exception is
            // built, so this call still fails and only later operations reach the new connection.
            reconnect();
            debugPrint( methodName + " : SE " + se.getMessage() );
            throw new PortalException(se);
        } catch (Symantec.NetBackup.SL.NBSLOpException noe) {
            debugPrint( methodName + " : NB " + noe.getMessage() );
            throw new PortalException(noe);
        }
        // A null reply converts to null, an empty one to an empty array.
        return convertDLDiskVolumeObjs( dlDiskVolumes );
    }

    /**
     * Fetch all the disk volumes of applicable open types for the selected
     * storage server
     *
     * @param storageServerInfo - StorageServerInfo
     * @return DiskVolumeInfo[]
     * @throws PortalException
     * @see vrts.nbu.admin.icache.intf.IDiskGroupAgent#fetchOpenStorageServerVolumeList
     */
    @Override
    public DiskVolumeInfo[]
    fetchOpenStorageServerVolumeList( StorageServerInfo storageServerInfo) throws PortalException {
        // The storage server carries its media server details, as in the multi-server volume
        // query.
        StorageServer storageServer = DiskGroupConverter.createDLStorageServerWithMedia( storageServerInfo );
        DiskVolume[] diskVolumes = null;
        try {
            DiskServiceQueryFacet queryFacet = getDSMQueryFacet();
            // The volume listing runs on a facet copy that carries the long round-trip timeout;
            // the facet returned by getDSMQueryFacet keeps the default.
            queryFacet = DiskServiceQueryFacetHelper.narrow(setTimeoutPolicyOverRide(queryFacet));
            diskVolumes = queryFacet.getDiskVolumeList( storageServer );
        } catch (ActionFailedException ae) {
            debugPrint( "getOpenStorageServerVolumeList : AFE " + ae.getMessage() );
            throw new PortalException(ae);
        } catch (org.omg.CORBA.COMM_FAILURE cf) {
            debugPrint( "getOpenStorageServerVolumeList :  COMM_FAILURE" + cf.getMessage() );
            throw new PortalException(195,
                                      LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch (org.omg.CORBA.NO_PERMISSION pe) {
            debugPrint( "getOpenStorageServerVolumeList :  NO_PERMISSION" + pe.getMessage() );
            NBSLAccessDeniedException ex = new NBSLAccessDeniedException ( m_serverName, pe );
            ex.appendStatus(188);
            throw ex;
        } catch (org.omg.CORBA.TIMEOUT e) {
            debugPrint( "getOpenStorageServerVolumeList :  TIMEOUT" + e.getMessage() );
            NBSLTimeoutException nbslException = new NBSLTimeoutException(e);
            nbslException.appendStatus( 195 );
            throw nbslException;
        } catch ( SystemException se) {
            reconnect();
            debugPrint( "getOpenStorageServerVolumeList : SE " + se.getMessage() );
            throw new PortalException(se);
        } catch (Symantec.NetBackup.SL.NBSLOpException noe) {
            debugPrint( "getOpenStorageServerVolumeList : NB " + noe.getMessage() );
            throw new PortalException(noe);
        }

        // The release is read only after the volumes have arrived, so a volume query that fails
        // leaves the shared field unchanged. It is read for this agent's server, not for the
        // storage server being listed.
        releaseNumber = HostGenderInfoProvider.getServerVersion(m_masterServerName, m_subject, m_serverName, false);
        DiskVolumeInfo diskVolInfoList[] = convertDLDiskVolumeObjs( diskVolumes );

        //update all the disk volNames with region
        if (storageServerInfo.isRegionSupported() && 
                (releaseNumber >=7602 || releaseNumber == 7506 || releaseNumber == 7507)){
            HashMap regionNameMap = new HashMap();
            SRKeyValuePair[] allRegionList = null;
            try{
                // The storage server's own name is passed as the configuration name. A failure
                // here is logged and swallowed, so the volume list is still returned, only without
                // region names.
                allRegionList = fetchSupportedRegions(storageServerInfo.getName(), storageServerInfo.getStsType());
            }catch(PortalException e)
            {
                debugPrint( "fetchSupportedRegions : PE " + e.getMessage() );
            }
            if (allRegionList != null && allRegionList.length > 0)
            {
                //load the regionUrl into hashMap
                for (int i = 0; i < allRegionList.length; i++)
                {
                    // Maps region URL to region name; if two entries share a URL, the later one
                    // overwrites the earlier.
                    regionNameMap.put(allRegionList[i].regionUrl, allRegionList[i].regionName);
                }
                
                //get all the regionUrl in disk volume info
                if (diskVolInfoList != null)
                {
                    for (int i = 0; i < diskVolInfoList.length; i++)
                    {
                        // A volume whose URL has no match keeps whatever region the converter gave
                        // it. Example: with the pair ("u1", "East"), a volume whose region URL is
                        // "u1" gets "East", while one with "u2" is left as it was.
                        String regionName = (String)regionNameMap.get(diskVolInfoList[i].getRegionUrl());
                        if (regionName != null)
                        {
                            diskVolInfoList[i].setRegion(regionName);
                        }
                    }
                }
            }
        }
        return diskVolInfoList;
    }

    /**
     * Create a new Disk Group with the given disk volumes, the given backup
     * hosts and with the the given disk pool properties. Caller is responsible for
     * checking validity of the parameters
     *
     * @param storageServerInfoList - StorageServerInfo for the new disk pool
     * @param diskVolumeInfoList - list of volumes for the new disk pool
     * @param nbdgProperties - properties for the new disk pool
     * @return NBDiskGroupInfo
     * @throws PortalException
     * @see vrts.nbu.admin.icache.intf.IDiskGroupAgent#createDiskGroupBySTServers
     */
    @Override
    public NBDiskGroupInfo
    createDiskGroupBySTServers(StorageServerInfo[] storageServerInfoList,
                               DiskVolumeInfo[]    diskVolumeInfoList,
                               NBDGEditableProperties nbdgProperties)
    throws PortalException {

        String methodName = "createOpenStorageDGMultStorageServers";
        NBDiskGroupInfo nbdgGUIObj = null;
        try {
            DiskServiceModifiableFacet modifiableFacet = getDSMModifiableFacet();
            // Every selected server is converted without media details, and all of them are
            // attached to the new pool in the same create call.
            StorageServer[] storageServers = new StorageServer[storageServerInfoList.length];
            for ( int i = 0; i < storageServerInfoList.length; i++ ) {
                storageServers[i] = DiskGroupConverter.createDLStorageServerObj( storageServerInfoList[i] );
            }
            // The pool's server type comes from element 0 only, so the list needs at least one
            // entry and the types of the other servers are not consulted.
            Symantec.NetBackup.DL.DiskService.DiskGroup dlDiskGroup =
                DiskGroupConverter.createDLDGObj( nbdgProperties, storageServerInfoList[0].getStsType(), m_masterServerName);
            // Only the volume names are sent, not the full volume objects; the service resolves
            // them against the given servers.
            String diskVolumeNames[] = new String[diskVolumeInfoList.length];
            for (int i = 0; i < diskVolumeInfoList.length; i ++) {
                diskVolumeNames[i] = diskVolumeInfoList[i].getName();
            }
            // The create call runs on a facet copy that carries the long round-trip timeout.
            modifiableFacet = DiskServiceModifiableFacetHelper.narrow(setTimeoutPolicyOverRide(modifiableFacet));
            DiskGroupInfo dlDiskGroupInfo = modifiableFacet.createDiskGroupBySTServers(dlDiskGroup, storageServers,diskVolumeNames);
            // A null reply becomes a PortalException with status -1 and a message naming the
            // method and the missing DiskGroupInfo, so callers never get a null pool from a call
            // that looked successful.
            if ( dlDiskGroupInfo == null ) {
                throw new PortalException( -1,
                                           methodName +
                                           "\n" +
                                           Util.format
                                               ( LocalizedConstants.OBJECT_RETURNED_IS_NULL,
                                                 "DiskGroupInfo " ) );
            }
            nbdgGUIObj = DiskGroupConverter.convertDGInfoToNBDGGUIObj( dlDiskGroupInfo );
            // The converted pool is written to the debug log before being returned.
            logNBDiskGroupInfo( nbdgGUIObj );
        } catch (ActionFailedException ae) {
            debugPrint( methodName + " : AFE " + ae.getMessage() );
            throw new PortalException(ae);
        } catch (org.omg.CORBA.COMM_FAILURE cf) {
            debugPrint( methodName + " :  COMM_FAILURE" + cf.getMessage() );
            throw new PortalException(195,
                                      LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch (org.omg.CORBA.NO_PERMISSION pe) {
            debugPrint( methodName + " :  NO_PERMISSION" + pe.getMessage() );
            NBSLAccessDeniedException ex = new NBSLAccessDeniedException ( m_serverName, pe );
            ex.appendStatus(188);
            throw ex;
        } catch (org.omg.CORBA.TIMEOUT e) {
            debugPrint( methodName + " :  TIMEOUT" + e.getMessage() );
            NBSLTimeoutException nbslException = new NBSLTimeoutException(e);
            nbslException.appendStatus( 195 );
            throw nbslException;
        } catch ( SystemException se) {
            reconnect();
            debugPrint( methodName + " : SE " + se.getMessage() );
            throw new PortalException(se);
        } catch (Symantec.NetBackup.SL.NBSLOpException noe) {
            debugPrint( methodName + " : NB " + noe.getMessage() );
            throw new PortalException(noe);
        }
        return nbdgGUIObj;
    }

    /**
     * Create a new Disk Group from given source and diskvolumes
     *
     * @param sourceStorageServerInfo -  source StorageServer
     * @param diskVolumeInfoList  - Selected diskVolumeinfoList
     * @param isSnapshotEnable    - is this DP is snapshot enable
     * @param nbdgProperties      - properties for the new disk pool
     * @return NBDiskGroupInfo
     * @throws PortalException
     * @see vrts.nbu.admin.icache.intf.IDiskGroupAgent#createOpenStorageDiskGroup
     */
    @Override
    public NBDiskGroupInfo
    createOpenStorageDiskGroup(StorageServerInfo           sourceStorageServerInfo,
                               DiskVolumeInfo[]            diskVolumeInfoList,
                               boolean                     isSnapshotEnable,
                               NBDGEditableProperties      nbdgProperties)
                               throws PortalException {
       String methodName = "createOpenStorageDiskGroup";
       NBDiskGroupInfo nbdgGUIObj = null;
       DiskGroupInfo dlDiskGroupInfo = null;
         try {
               DiskServiceModifiableFacet modifiableFacet = getDSMModifiableFacet();
               // A single source server is used here, converted without media details.
               StorageServer srcStorageServer = DiskGroupConverter.createDLStorageServerObj( sourceStorageServerInfo );
               // Unlike createDiskGroupBySTServers, the pool object records the snapshot flag, and
               // the volumes go out as full service-side volume objects rather than as names.
               Symantec.NetBackup.DL.DiskService.DiskGroup dlDiskGroup =
                   DiskGroupConverter.createSnapshotEnabledDG( nbdgProperties, sourceStorageServerInfo.getStsType(), m_masterServerName, isSnapshotEnable);
               DiskVolume[] dlSelectedVolumeList = DiskGroupConverter.convertDiskVolumeGuiObjToDLVolume(diskVolumeInfoList);
               modifiableFacet = DiskServiceModifiableFacetHelper.narrow(setTimeoutPolicyOverRide(modifiableFacet));
               // The create call runs on the long-timeout copy of the modify facet.
               dlDiskGroupInfo = modifiableFacet.createDiskGroupWithFullDiskVolume(dlDiskGroup, srcStorageServer, dlSelectedVolumeList);
               // A null reply is reported as status -1, the same way as in
               // createDiskGroupBySTServers.
               if ( dlDiskGroupInfo == null ) {
                     throw new PortalException( -1,
                                                  methodName +
                                                  " \n" +
                                                  Util.format
                                                       ( LocalizedConstants.OBJECT_RETURNED_IS_NULL,
                                                         "DiskGroupInfo " ) );
               }
               nbdgGUIObj = DiskGroupConverter.convertDGInfoToNBDGGUIObj( dlDiskGroupInfo );
               logNBDiskGroupInfo( nbdgGUIObj );
       } catch (ActionFailedException ae) {
              debugPrint( methodName + " : AFE " + ae.getMessage() );
              throw new PortalException(ae);
       } catch (org.omg.CORBA.COMM_FAILURE cf) {
              debugPrint( methodName + " :  COMM_FAILURE" + cf.getMessage() );
              throw new PortalException(195,
                                      LocalizedConstants.ERRMSG_COMM_ERROR);
       } catch (org.omg.CORBA.NO_PERMISSION pe) {
              debugPrint( methodName + " :  NO_PERMISSION" + pe.getMessage() );
              NBSLAccessDeniedException ex = new NBSLAccessDeniedException ( m_serverName, pe );
              ex.appendStatus(188);
              throw ex;
          } catch (org.omg.CORBA.TIMEOUT e) {
              debugPrint( methodName + " :  TIMEOUT" + e.getMessage() );
              NBSLTimeoutException nbslException = new NBSLTimeoutException(e);
              nbslException.appendStatus( 195 );
              throw nbslException;
        } catch ( SystemException se) {
              reconnect();
              debugPrint( methodName + ": SE " + se.getMessage() );
              throw new PortalException(se);
      } catch (Symantec.NetBackup.SL.NBSLOpException noe) {
              debugPrint( methodName + ": NB " + noe.getMessage() );
              throw new PortalException(noe);
      }
      return nbdgGUIObj;
    }

    /**
     * Enclosure import is not supported by this agent
     *
     * @param enclosureInfo - selected enclosure details
     * @param nbdgProperties - properties for the new disk pool
     * @return always null
     * @throws PortalException
     * @see vrts.nbu.admin.icache.intf.IDiskGroupAgent#importEnclosure
     */
    @Override
    public NBDiskGroupInfo
    importEnclosure(EnclosureInfo enclosureInfo,
                    NBDGEditableProperties nbdgProperties)
    throws PortalException {
        // Nothing is sent to any server; every caller receives null.
        return null;
    }

    /**
     * Get all the registered disk pools
     *
     * @return NBDiskGroupInfo[]
     * @throws PortalException
     * @see vrts.nbu.admin.icache.intf.IDiskGroupAgent#fetchNBDGList
     */
    @Override
    public NBDiskGroupInfo[]
    fetchNBDGList() throws PortalException {
        debugPrint( "In getNBDGList" );
        DiskGroupInfo [] allNBDiskGroupInfoList = null;
        try {
            // One query returns every pool registered with the service, on the default timeout.
            allNBDiskGroupInfoList = getDSMQueryFacet().getAllNBDiskGroupInfoList();
            debugPrint( "  allNBDiskGroupInfoList # recs " + allNBDiskGroupInfoList.length );
        } catch (ActionFailedException ae) {
            debugPrint( "getNBDGList :  AFE" + ae.getMessage() );
            throw new PortalException(ae);
        } catch (NBSLOpException ne) {
            debugPrint( "getNBDGList :  SE" + ne.getMessage() );
            throw new PortalException(ne);
        } catch (org.omg.CORBA.COMM_FAILURE cf) {
            debugPrint( "getNBDGList :  COMM_FAILURE" + cf.getMessage() );
            throw new PortalException(195,
                                      LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch (org.omg.CORBA.NO_PERMISSION pe) {
            debugPrint( "getNBDGList :  NO_PERMISSION" + pe.getMessage() );
            NBSLAccessDeniedException ex = new NBSLAccessDeniedException ( m_serverName, pe );
            ex.appendStatus(188);
            throw ex;
        } catch (org.omg.CORBA.TIMEOUT e) {
            debugPrint( "getNBDGList :  TIMEOUT" + e.getMessage() );
            NBSLTimeoutException nbslException = new NBSLTimeoutException(e);
            nbslException.appendStatus( 195 );
            throw nbslException;
        } catch ( SystemException se) {
            reconnect();
            debugPrint( "getNBDGList : SE " + se.getMessage() );
            throw new PortalException(se);
        }
        // With zero pools the result is null rather than an empty array, because
        // convertDGInfosToNBDGGUIObjs returns null for an empty input.
        return convertDGInfosToNBDGGUIObjs( allNBDiskGroupInfoList );
    }

    /**
     * Update properties for the given registered disk group
     *
     * @param nbdgInfo - NBDiskGroupInfo of the new disk pool
     * @param nbdgProperties - NBDGProperties for updating the NBDG
     * @param isStorageServerListChanged - whether storage servers were also changed
     * @param isSnapshotEnabled
     * @return NBDiskGroupInfo
     * @throws PortalException
     * @see vrts.nbu.admin.icache.intf.IDiskGroupAgent#updateNBDGProperties
     */
    @Override
    public NBDiskGroupInfo
    updateNBDGProperties(NBDiskGroupInfo nbdgInfo,
                         NBDGEditableProperties nbdgProperties,
                         boolean isStorageServerListChanged,
                         boolean isSnapshotEnabled)
    throws PortalException {
        String methodName = "updateNBDGProperties";
        NBDiskGroupInfo nbdgUpdatedInfo = null;
        debugPrint( "In updateNBDGProperties : " + nbdgInfo.getName() );
        DiskGroupInfo dlDiskGroupInfo = null;
        // The request is built from the edited properties, not from the current pool, and every
        // update call below sends this same object.
        DiskGroup dlDiskGroup = DiskGroupConverter.createSnapshotEnabledDG( nbdgProperties, nbdgInfo.getServerType(), m_masterServerName, isSnapshotEnabled);
        StorageServerInfo[] addDLMediaServers    = null;
        StorageServerInfo[] removeDLMediaServers = null;
        DiskVolumeInfo[] additionalVolumes = nbdgProperties.getAdditionalVolumes();
        // Server differences are computed only when the caller says the list changed and supplies
        // a new list. Example: existing {A, B} and new {B, C} give remove {A} and add {C}.
        if ( isStorageServerListChanged && nbdgProperties.getStorageServerList()!=null) {
            removeDLMediaServers = getDeleteStorageServerList( nbdgInfo.getStorageServerList(), nbdgProperties.getStorageServerList() );
            addDLMediaServers    = getAddStorageServerList   ( nbdgInfo.getStorageServerList(), nbdgProperties.getStorageServerList() );
            debugPrint( " Remove Media Servers :\n" );
            logServerList( removeDLMediaServers );
            debugPrint( " Add Media Servers :\n" );
            logServerList( addDLMediaServers );
        }
        // Both buffers start empty, so createErrorMessage yields an empty string when no server
        // change was tried.
        StringBuffer addHostFailures = new StringBuffer();
        StringBuffer removeHostFailures = new StringBuffer();
        DiskServiceModifiableFacet modifiableFacet = null;

        try {
            modifiableFacet = getDSMModifiableFacet();
            // Extra volumes are added first, and only for pools that are not third-party OS type;
            // the default timeout applies to every call in this method.
            if(!nbdgInfo.isThirdPartyOSType()){
                //evaluate need to add disk volume or not
                if ( additionalVolumes != null && additionalVolumes.length > 0){
                    modifiableFacet.addDiskVolumes( dlDiskGroup,
                                                DiskGroupConverter.convertDiskVolumeGuiObjToDLVolume( additionalVolumes ) );
                    debugPrint( "\n Additional Disk Volumes added" );
                }
            }
            //update the replication properties first
            if( !nbdgInfo.isReplicationVolumeDeleted() &&
                !nbdgInfo.isPropertiesInconsistent() &&
                (nbdgInfo.isReplicationPropertiesChanged() || nbdgInfo.isReplicationTopologyChanged()) ){
                modifiableFacet.updateNBDiskGroup(dlDiskGroup, true);
            }

            //update the disk Volume Properties first
            if(nbdgInfo.isPureDisk()){
                modifiableFacet.updateNBDiskGroup(dlDiskGroup, true);
            }

            // then update all the other DG properties
            if(!nbdgInfo.isThirdPartyOSType() || nbdgInfo.isPureDisk()){
                //set the external flags
                DiskGroupConverter.setExtFlags(dlDiskGroup,nbdgInfo);
            }

            // The false-flagged update is always sent, and its reply is what the returned object
            // is built from.
            dlDiskGroupInfo = modifiableFacet.updateNBDiskGroup( dlDiskGroup, false );

            // Servers are added before any are removed, each against the group named in the final
            // update's reply; failures are gathered rather than thrown.
            if ( isStorageServerListChanged ) {
                if( addDLMediaServers!=null || removeDLMediaServers!=null) {
                    addHostFailures    = addStorageServerToDiskGroup   ( addDLMediaServers, modifiableFacet, dlDiskGroupInfo );
                    removeHostFailures = removeStorageServerFromDiskGroup ( removeDLMediaServers, modifiableFacet, dlDiskGroupInfo );
                }
                String addRemoveErrorMsg = createErrorMessage( nbdgInfo.getName(), addHostFailures, removeHostFailures );
                // By this point the property changes are already applied and are not undone; the
                // exception reports only the server add and remove failures, with one trailing
                // newline trimmed.
                if ( addRemoveErrorMsg.length() > 0 ) {
                    debugPrint( addRemoveErrorMsg );
                    throw new
                        PortalException( -1,
                                        trimTrailCRLF(addRemoveErrorMsg) );
                }
                // After server changes the pool is read again so that the result shows the new
                // server list; otherwise the update reply is converted directly.
                nbdgUpdatedInfo = fetchNBDGInfo( dlDiskGroupInfo.group );
            }
            else {
                nbdgUpdatedInfo = DiskGroupConverter.convertDGInfoToNBDGGUIObj( dlDiskGroupInfo );
            }
            //need to set the replication properties into nbdgUpdatedInfo before
            //replace with new NBDG object
            nbdgUpdatedInfo.setReplicationPropertiesChanged(nbdgInfo.isReplicationPropertiesChanged());
            nbdgUpdatedInfo.setReplicationTopologyChanged(nbdgInfo.isReplicationTopologyChanged());
            nbdgUpdatedInfo.setReplicationVolumeDeleted(nbdgInfo.isReplicationVolumeDeleted());
            //indicates if properties are inconsistent
            nbdgUpdatedInfo.setPropertiesInconsistent(nbdgInfo.isPropertiesInconsistent());
            nbdgUpdatedInfo.setInconsistentSnapshotMirror(nbdgInfo.isInconsistentSnapshotMirror());
        } catch (ActionFailedException ae) {
            debugPrint( methodName + " : AFE " + ae.getMessage() );
            throw new PortalException(ae);
        } catch (ServiceException se) {
            debugPrint( methodName + " : SE" + se.getMessage() );
            throw new PortalException(se);
        } catch (org.omg.CORBA.COMM_FAILURE cf) {
            debugPrint( methodName + " :  COMM_FAILURE" + cf.getMessage() );
            throw new PortalException(195,
                                      LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch (org.omg.CORBA.NO_PERMISSION pe) {
            debugPrint( methodName + " : NO_PERMISSION" + pe.getMessage() );
            NBSLAccessDeniedException ex = new NBSLAccessDeniedException ( m_serverName, pe );
            ex.appendStatus(188);
            throw ex;
        } catch (org.omg.CORBA.TIMEOUT e) {
            debugPrint( methodName + ": TIMEOUT" + e.getMessage() );
            NBSLTimeoutException nbslException = new NBSLTimeoutException(e);
            nbslException.appendStatus( 195 );
            throw nbslException;
        } catch ( SystemException se) {
            reconnect();
            debugPrint( methodName + " : SE " + se.getMessage() );
            throw new PortalException(se);
        } catch (Symantec.NetBackup.SL.NBSLOpException noe) {
            debugPrint( methodName + " : NB " + noe.getMessage() );
            throw new PortalException(noe);
        }
        // Only a completed update is logged; every failure path above leaves by an exception.
        logNBDiskGroupInfo( nbdgUpdatedInfo );
        return nbdgUpdatedInfo;
    }

    /**
     * Update the capacity of the given disk group
     *
     * @param nbdgInfo - NBDiskGroupInfo to be updated
     * @return NBDiskGroupInfo
     * @throws PortalException
     * @see vrts.nbu.admin.icache.intf.IDiskGroupAgent#updateNBDGCapacity
     */
    @Override
    public NBDiskGroupInfo
    updateNBDGCapacity( NBDiskGroupInfo nbdgInfo )
    throws PortalException {
        NBDiskGroupInfo nbdgUpdatedInfo = null;
        debugPrint( "In updateNBDGCapacity : " + nbdgInfo.getName() );
        DiskGroupInfo   dlInventoriedDGInfo = null;
        // The request is built from the current pool object itself, not from edited properties.
        DiskGroup dlDiskGroup = DiskGroupConverter.createDLDGObj( nbdgInfo, m_masterServerName );
        try {
            DiskServiceModifiableFacet modFacet = getDSMModifiableFacet();
            modFacet = DiskServiceModifiableFacetHelper.narrow(setTimeoutPolicyOverRide(modFacet));
            // The inventory call runs on the long-timeout copy of the modify facet, and its reply
            // replaces the caller's view of the pool.
            dlInventoriedDGInfo = modFacet.inventoryDiskGroup( dlDiskGroup );
            // A null reply is reported as the same status 195 communication error as a
            // COMM_FAILURE, after a line on standard output.
            if ( dlInventoriedDGInfo == null ) {
                System.out.println( "updateNBDGCapacity : NPE from modifiableFacet.inventoryDiskGroup" );
                throw new PortalException(195,
                                          LocalizedConstants.ERRMSG_COMM_ERROR);
            } else {
                nbdgUpdatedInfo = DiskGroupConverter.convertDGInfoToNBDGGUIObj( dlInventoriedDGInfo );
                logNBDiskGroupInfo( nbdgUpdatedInfo );
            }
        } catch (org.omg.CORBA.COMM_FAILURE cf) {
            debugPrint( "updateNBDGCapacity :  COMM_FAILURE" + cf.getMessage() );
            throw new PortalException(195,
                                      LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch (org.omg.CORBA.NO_PERMISSION pe) {
            debugPrint( "updateNBDGCapacity : NO_PERMISSION" + pe.getMessage() );
            NBSLAccessDeniedException ex = new NBSLAccessDeniedException ( m_serverName, pe );
            ex.appendStatus(188);
            throw ex;
        } catch (org.omg.CORBA.TIMEOUT e) {
            debugPrint( "updateNBDGCapacity : TIMEOUT" + e.getMessage() );
            NBSLTimeoutException nbslException = new NBSLTimeoutException(e);
            nbslException.appendStatus( 195 );
            throw nbslException;
        } catch ( SystemException se) {
            reconnect();
            debugPrint( "updateNBDGCapacity : SE " + se.getMessage() );
            throw new PortalException(se);
        } catch (ActionFailedException ae) {
            debugPrint( "updateNBDGCapacity : AFE" + ae.getMessage() );
            throw new PortalException(ae);
        } catch (Symantec.NetBackup.SL.NBSLOpException noe) {
            debugPrint( "updateNBDGCapacity : SE " + noe.getMessage() );
            throw new PortalException(noe);
        }
        return nbdgUpdatedInfo;
    }

    /**
     * Get the NBDiskGroupInfo for the given NBDiskGroupInfo obj
     *
     * @param nbdgInfo - NBDiskGroupInfo
     * @return NBDiskGroupInfo
     * @throws PortalException
     * @see vrts.nbu.admin.icache.intf.IDiskGroupAgent#fetchUpdatedNBDGCapacity
     */
    @Override
    public NBDiskGroupInfo
    fetchUpdatedNBDGCapacity( NBDiskGroupInfo nbdgInfo )
    throws PortalException {
        debugPrint( "In getUpdatedNBDGCapacity : " + nbdgInfo.getName() );
        NBDiskGroupInfo nbdgUpdatedInfo = null;
        DiskGroupInfo   dlSANDGInfo = null;
        try {
            // The request is built from the pool as the caller holds it.
            DiskGroup dlDiskGroup = DiskGroupConverter.createDLDGObj( nbdgInfo, m_masterServerName );
            DiskServiceQueryFacet queryFacet = getDSMQueryFacet();
            queryFacet = DiskServiceQueryFacetHelper.narrow(setTimeoutPolicyOverRide(queryFacet));
            // The SAN record is read through the query facet on the long timeout; unlike
            // updateNBDGCapacity, nothing goes through the modify facet.
            dlSANDGInfo = queryFacet.getSANDiskGroupInfo( dlDiskGroup );
            // A null record is reported as status 195, the same as in updateNBDGCapacity.
            if ( dlSANDGInfo == null ) {
                System.out.println( "getUpdatedNBDGCapacity : NPE from queryFacet.SANDiskGroupInfo" );
                throw new PortalException(195,
                                          LocalizedConstants.ERRMSG_COMM_ERROR);
            } else {
                nbdgUpdatedInfo = DiskGroupConverter.convertDGInfoToNBDGGUIObj( dlSANDGInfo );
                logNBDiskGroupInfo( nbdgUpdatedInfo );
            }
        } catch (ActionFailedException ae) {
            debugPrint( "getUpdatedNBDGCapacity : AFE" + ae.getMessage() );
            throw new PortalException(ae);
        } catch (org.omg.CORBA.COMM_FAILURE cf) {
            debugPrint( "getUpdatedNBDGCapacity :  COMM_FAILURE" + cf.getMessage() );
            throw new PortalException(195,
                                      LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch (org.omg.CORBA.NO_PERMISSION pe) {
            debugPrint( "getUpdatedNBDGCapacity : NO_PERMISSION" + pe.getMessage() );
            NBSLAccessDeniedException ex = new NBSLAccessDeniedException ( m_serverName, pe );
            ex.appendStatus(188);
            throw ex;
        } catch (org.omg.CORBA.TIMEOUT e) {
            debugPrint( "getUpdatedNBDGCapacity : TIMEOUT" + e.getMessage() );
            NBSLTimeoutException nbslException = new NBSLTimeoutException(e);
            nbslException.appendStatus( 195 );
            throw nbslException;
        } catch ( SystemException se) {
            reconnect();
            debugPrint( "getUpdatedNBDGCapacity : SE " + se.getMessage() );
            throw new PortalException(se);
        } catch (Symantec.NetBackup.SL.NBSLOpException noe) {
            debugPrint( "getUpdatedNBDGCapacity : NB " + noe.getMessage() );
            throw new PortalException(noe);
        }
        return nbdgUpdatedInfo;
    }

    /**
     * Fetches the potential storage servers for the given DG
     *
     * @param nbdgInfo - NBDiskGroupInfo
     * @return StorageServerInfo[]
     * @throws PortalException
     * @see vrts.nbu.admin.icache.intf.IDiskGroupAgent#fetchPotentialStorageServerListForDG
     */
    @Override
    public StorageServerInfo[]
    fetchPotentialStorageServerListForDG( NBDiskGroupInfo nbdgInfo )
    throws PortalException {
        String methodName = "getPotentialStorageServerListForDG";
        debugPrint( methodName + " : " + nbdgInfo.getName() );
        NBDiskGroupInfo nbdgGUIObj = null;
        DiskGroupInfo   dlDiskGroupInfo = null;
        DiskGroup dlDiskGroup;
        try {
            dlDiskGroup = DiskGroupConverter.createDLDGObj( nbdgInfo, m_masterServerName );
            DiskServiceQueryFacet queryFacet = getDSMQueryFacet();
            // This query runs on the default timeout.
            dlDiskGroupInfo = queryFacet.getPotentialDiskGroupInfo( dlDiskGroup );
            // A null reply raises status -1. Otherwise only the storage server list of the
            // converted record is returned; the rest of the record is logged and dropped.
            if ( dlDiskGroupInfo == null )
                throw new PortalException( -1,
                                           methodName + " diskGroupInfo is null" );
            nbdgGUIObj = DiskGroupConverter.convertDGInfoToNBDGGUIObj( dlDiskGroupInfo );
            logNBDiskGroupInfo( nbdgGUIObj );
        } catch (ActionFailedException ae) {
            debugPrint( methodName + " : " + ae.getMessage() );
            throw new PortalException(ae);
        } catch (org.omg.CORBA.COMM_FAILURE cf) {
            debugPrint( methodName + " : COMM_FAILURE" + cf.getMessage() );
            throw new PortalException(195,
                                      LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch (org.omg.CORBA.NO_PERMISSION pe) {
            debugPrint( methodName + " : NO_PERMISSION" + pe.getMessage() );
            NBSLAccessDeniedException ex = new NBSLAccessDeniedException ( m_serverName, pe );
            ex.appendStatus(188);
            throw ex;
        } catch (org.omg.CORBA.TIMEOUT e) {
            debugPrint( methodName + " :  TIMEOUT" + e.getMessage() );
            NBSLTimeoutException nbslException = new NBSLTimeoutException(e);
            nbslException.appendStatus( 195 );
            throw nbslException;
        } catch ( SystemException se) {
            reconnect();
            debugPrint( methodName + " : SE " + se.getMessage() );
            throw new PortalException(se);
        } catch (Symantec.NetBackup.SL.NBSLOpException noe) {
            debugPrint( methodName + " : NB " + noe.getMessage() );
            throw new PortalException(noe);
        }
        return nbdgGUIObj.getStorageServerList();
    }

    /**
     * Delete the given DG
     *
     * @param dgInfo - NBDiskGroupInfo[]
     * @throws PortalException
     * @see vrts.nbu.admin.icache.intf.IDiskGroupAgent#deleteNBDG
     */
    @Override
    public void deleteNBDG( NBDiskGroupInfo[] dgInfo )
    throws PortalException {
    debugPrint( "In deleteNBDGs" );
    logNBDGNames( dgInfo );
    StringBuffer failedMsgs = new StringBuffer();
    StringBuffer failedNames = new StringBuffer();
    // Holds the status of the most recent failed deletion.
    int errCode = DEFAULT_STATUS_CODE;

    try {
        DiskServiceModifiableFacet modFacet = getDSMModifiableFacet();
            // Pools are deleted one by one. A service error on one is recorded and the loop goes
            // on, while a CORBA failure or facet lookup error stops the loop and leaves the pools
            // already deleted gone.
            for ( int i = 0; i < dgInfo.length; i++ ) {
                DiskGroup dlDiskGroup = DiskGroupConverter.createDLDGObj( dgInfo[i], m_masterServerName );
                try {
                    // DB_ONLY is passed as the deletion mode for every pool.
                    modFacet.deleteDiskGroup( dlDiskGroup, DbMode.DB_ONLY );
                } catch (Symantec.NetBackup.SL.NBSLOpException noe) {
                    failedNames.append( dgInfo[i].getName() ).append("\n");
                    // Each failure overwrites the code, so the final exception carries the status
                    // of the last failing pool. Example: of A, B and C, if B and C fail, the
                    // status is C's and the message holds both formatted failures.
                    errCode = new PortalException(noe).getStatusCode();
                    String msg = new PortalException(noe).getLocalizedMessage();
                    String formattedMsg = Util.format( LocalizedConstants.FMT_DELETE_DG_FAILED, new String[] { dgInfo[i].getName(), msg } );
                    failedMsgs.append( formattedMsg );
                }
            }
        } catch (ActionFailedException ae) {
            debugPrint( "deleteNBDGs : AFE" + ae.getMessage() );
            throw new PortalException(ae);
        } catch (org.omg.CORBA.COMM_FAILURE cf) {
            debugPrint( "deleteNBDGs :  COMM_FAILURE" + cf.getMessage() );
            throw new PortalException(195,
                                      LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch (org.omg.CORBA.NO_PERMISSION pe) {
            debugPrint( "deleteNBDGs : NO_PERMISSION" + pe.getMessage() );
            NBSLAccessDeniedException ex = new NBSLAccessDeniedException ( m_serverName, pe );
            ex.appendStatus(188);
            throw ex;
        } catch (org.omg.CORBA.TIMEOUT e) {
            debugPrint( "deleteNBDGs : TIMEOUT" + e.getMessage() );
            NBSLTimeoutException nbslException = new NBSLTimeoutException(e);
            nbslException.appendStatus( 195 );
            throw nbslException;
        } catch ( SystemException se) {
            reconnect();
            debugPrint( "deleteNBDGs : SE " + se.getMessage() );
            throw new PortalException(se);
        }
        // Any failure ends in one exception holding every formatted message, with the last
        // trailing newline removed.
        if ( failedNames.toString().length() != 0 ) {
            debugPrint( "failed to delete: " + failedNames.toString() + failedMsgs.toString() );
            throw new PortalException(errCode , new String[] { trimTrailCRLF(failedMsgs.toString()) });
        }
    }

    /**
     * Up the given DGs
     *
     * @param dgGUIObjList - NBDiskGroupInfo[]
     * @return NBDiskGroupInfo[]
     * @throws PortalException
     * @see vrts.nbu.admin.icache.intf.IDiskGroupAgent#upNBDG
     */
    @Override
    public NBDiskGroupInfo[]
    upNBDG( NBDiskGroupInfo[] dgGUIObjList )
    throws PortalException {
        debugPrint( "In upNBDGs" );
        logNBDGNames( dgGUIObjList );
        DiskGroup   dlDiskGroup = null;
        // Sized to the input; entries stay null for pools whose record is not read.
        DiskGroupInfo[]     dlDiskGroupInfoArr = new DiskGroupInfo[ dgGUIObjList.length ];
        StringBuffer        messages = new StringBuffer();
        try {
            DiskServiceControlFacet controlFacet = getDSMControlFacet();
            DiskServiceQueryFacet queryFacet = getDSMQueryFacet();
                // Once any pool fails to come up, messages is no longer empty, so each later pool
                // is still brought up but its record is not read. Example: with A, B and C and B
                // failing, A is read, B and C are both upped, and the call ends with an exception
                // naming B.
                for ( int i = 0; i < dgGUIObjList.length; i++ ) {
                    dlDiskGroup = DiskGroupConverter.createDLDGObj( dgGUIObjList[i], m_masterServerName );
                    try {
                        controlFacet.upDiskGroup( dlDiskGroup );
                    } catch (Symantec.NetBackup.SL.NBSLOpException noe) {
                        // Each failure adds the pool name on its own line followed by the wrapped
                        // service message.
                        messages.append( dgGUIObjList[i].getName() ).append( "\n" );
                        messages.append( new PortalException(noe).getMessage() );
                    }
                    if ( messages.length() == 0 ) {
                        try {
                            // A service error while reading a record aborts the whole call at
                            // once, unlike one from upDiskGroup, which is only collected.
                            dlDiskGroupInfoArr[i] = queryFacet.getNBDiskGroupInfo( dlDiskGroup );
                        } catch (Symantec.NetBackup.SL.NBSLOpException noe) {
                            throw new PortalException(noe);
                        }
                        // A null reply ends the whole loop with the communication-error status.
                        if (dlDiskGroupInfoArr[i] == null) {
                            System.out.println( "upNBDGs : NPE from queryFacet.NBDiskGroupInfo" );
                            throw new PortalException(195,
                                                      LocalizedConstants.ERRMSG_COMM_ERROR);
                        }
                    }
                }
        } catch (ActionFailedException ae) {
            debugPrint( "upNBDGs : AFE" + ae.getMessage() );
            throw new PortalException(ae);
        } catch (org.omg.CORBA.COMM_FAILURE cf) {
            debugPrint( "upNBDGs :  COMM_FAILURE" + cf.getMessage() );
            throw new PortalException(195,
                                      LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch (org.omg.CORBA.NO_PERMISSION pe) {
            debugPrint( "upNBDGs : NO_PERMISSION" + pe.getMessage() );
            NBSLAccessDeniedException ex = new NBSLAccessDeniedException ( m_serverName, pe );
            ex.appendStatus(188);
            throw ex;
        } catch (org.omg.CORBA.TIMEOUT e) {
            debugPrint( "upNBDGs : TIMEOUT" + e.getMessage() );
            NBSLTimeoutException nbslException = new NBSLTimeoutException(e);
            nbslException.appendStatus( 195 );
            throw nbslException;
        } catch ( SystemException se) {
            reconnect();
            debugPrint( "upNBDGs : SE " + se.getMessage() );
            throw new PortalException(se);
        }
        // When anything failed, the partly filled array is never returned; the exception lists
        // every failing pool's name and message inside the up-failure format.
        if ( messages.toString().length() != 0 ) {
            debugPrint( "failed to up :\n" + messages.toString() );
            throw new PortalException( -1,
                    Util.format(LocalizedConstants.FMT_UP_DG_FAILED,
                        new String[] { trimTrailCRLF(messages.toString()) }));
        }
        // Every entry is filled on this path, since any gap implies a failure that was thrown
        // above.
        return convertDGInfosToNBDGGUIObjs( dlDiskGroupInfoArr );
    }

    /**
     * Down the given DGs
     *
     * @param dgGUIObjList - NBDiskGroupInfo[]
     * @return NBDiskGroupInfo[]
     * @throws PortalException
     * @see vrts.nbu.admin.icache.intf.IDiskGroupAgent#downNBDG
     */
    @Override
    public NBDiskGroupInfo[]
    downNBDG( NBDiskGroupInfo[] dgGUIObjList )
    throws PortalException {
        debugPrint( "In downNBDGs" );
        logNBDGNames( dgGUIObjList );
        DiskGroup   dlDiskGroup = null;
        DiskGroupInfo[]     dlDiskGroupInfoArr = new DiskGroupInfo[ dgGUIObjList.length ];
        StringBuffer        messages = new StringBuffer();
        try {
            DiskServiceControlFacet controlFacet = getDSMControlFacet();
            DiskServiceQueryFacet queryFacet = getDSMQueryFacet();
                // Follows the same rules as upNBDG: failures are gathered, later pools are still
                // taken down but not re-read, and any failure ends in one exception after the
                // loop.
                for ( int i = 0; i < dgGUIObjList.length; i++ ) {
                    dlDiskGroup = DiskGroupConverter.createDLDGObj( dgGUIObjList[i], m_masterServerName );
                    try {
                        controlFacet.downDiskGroup( dlDiskGroup );
                    } catch (Symantec.NetBackup.SL.NBSLOpException noe) {
                        messages.append( dgGUIObjList[i].getName() ).append( "\n" );
                        messages.append( new PortalException(noe).getMessage() );
                    }
                    if ( messages.length() == 0 ) {
                        try {
                            // A service error while reading a record aborts the call immediately.
                            dlDiskGroupInfoArr[i] = queryFacet.getNBDiskGroupInfo( dlDiskGroup );
                        } catch (Symantec.NetBackup.SL.NBSLOpException noe) {
                            throw new PortalException(noe);
                        }
                        if (dlDiskGroupInfoArr[i] == null) {
                            System.out.println( "downNBDGs : NPE from queryFacet.NBDiskGroupInfo" );
                            throw new PortalException(195,
                                                      LocalizedConstants.ERRMSG_COMM_ERROR);
                        }
                    }
                }
        } catch (ActionFailedException ae) {
            // ActionFailedException is wrapped here without a debug line.
            throw new PortalException(ae);
        } catch (org.omg.CORBA.COMM_FAILURE cf) {
            debugPrint( "downNBDGs :  COMM_FAILURE" + cf.getMessage() );
            throw new PortalException(195,
                                      LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch (org.omg.CORBA.NO_PERMISSION pe) {
            debugPrint( "downNBDGs : NO_PERMISSION" + pe.getMessage() );
            NBSLAccessDeniedException ex = new NBSLAccessDeniedException ( m_serverName, pe );
            ex.appendStatus(188);
            throw ex;
        } catch (org.omg.CORBA.TIMEOUT e) {
            debugPrint( "downNBDGs : TIMEOUT" + e.getMessage() );
            NBSLTimeoutException nbslException = new NBSLTimeoutException(e);
            nbslException.appendStatus( 195 );
            throw nbslException;
        } catch ( SystemException se) {
            reconnect();
            debugPrint( "downNBDGs : SE " + se.getMessage() );
            throw new PortalException(se);
        }
        if ( messages.toString().length() != 0 ) {
            debugPrint( "failed to down :\n" + messages.toString() );
            // The collected messages are trimmed of one trailing newline and placed in the
            // down-failure format.
            throw new PortalException( -1,
                    Util.format(LocalizedConstants.FMT_DOWN_DG_FAILED,
                    new String[] { trimTrailCRLF(messages.toString()) }));
        }
        return convertDGInfosToNBDGGUIObjs( dlDiskGroupInfoArr );
    }

    /**
     * Reset the internal references pointing to live NBSL connections
     */
    @Override
    public void
    reconnect() {
        // Dropping the manager makes the next facet lookup fetch it again through the reset host
        // session portal. m_hostSessionPortal is assigned only in getDiskServiceManager and
        // getCloudServiceManager, so one of them must have run before this. The cached cloud
        // manager is dropped as well.
        m_diskServiceMgr = null;
        m_cloudServiceMgr = null;
        m_hostSessionPortal.reset();
    }

    /**
     * Write to netbackup debug log file
     *
     * @param message - string message to log
     */
    protected void
    debugPrint( String message ) {
        Debug.println( DEFAULT_DEBUG_LEVEL,
                       debugHeader_ + message, false );
    }

    /**
     * Create error message
     *
     * @param name - name of the DG
     * @param addHostFailures - StringBuffer
     * @param removeHostFailures - StringBuffer
     * @return String
     */
    private String
    createErrorMessage( String name, StringBuffer addHostFailures, StringBuffer removeHostFailures ) {
        // Returns "" when both buffers are empty. Otherwise the add-failure text comes first,
        // followed directly by the remove-failure text, each formatted with the pool name.
        String msg = "";
        if ( addHostFailures.length() != 0 ) {
            msg = Util.format( LocalizedConstants.FMT_DG_ADD_SERVER_FAILED,
                               new String[] { name, addHostFailures.toString() } );
        }
        if ( removeHostFailures.length() != 0 ) {
            msg += Util.format( LocalizedConstants.FMT_DG_REMOVE_SERVER_FAILED,
                               new String[] { name, removeHostFailures.toString() } );
        }
        return msg;
    }

    /**
     * Remove the given storage server from the given NBDiskGroup
     *
     * @param storageServers - StorageServerInfo[]
     * @param modifiableFacet - DiskServiceModifiableFacet
     * @param dgInfo - DiskGroupInfo
     * @return StringBuffer object containing the message for failed attempts
     * @throws ServiceException
     * @throws PortalException
     */
    private StringBuffer removeStorageServerFromDiskGroup(StorageServerInfo[] storageServers,
                                         DiskServiceModifiableFacet modifiableFacet,
                                         DiskGroupInfo dgInfo)
      throws ServiceException, PortalException {
        StringBuffer sb = new StringBuffer();
        // Each server is removed in its own call; a service error is recorded and the loop moves
        // on, but a CORBA failure is not caught and ends the loop.
        for (int i = 0; i < storageServers.length; i++) {
                StorageServer dlStorageServer = DiskGroupConverter.createDLStorageServerObj( storageServers[i] );
                try {
                    modifiableFacet.deleteStorageServer( dgInfo.group, dlStorageServer );
                } catch ( Symantec.NetBackup.SL.NBSLOpException noe ) {
                    // Only the server object's string form is appended, with no separator and no
                    // error text.
                    sb.append(storageServers[i]);
                    continue;
                }
        }
        return sb;
    }

    /**
     * Add the given storage server to the given NBDiskGroup
     *
     * @param storageServers - StorageServerInfo[]
     * @param modifiableFacet - DiskServiceModifiableFacet
     * @param dgInfo - DiskGroupInfo
     * @return StringBuffer object containing the message for failed attempts
     * @throws ServiceException
     * @throws PortalException
     */
    private StringBuffer addStorageServerToDiskGroup( StorageServerInfo[] storageServers,
                                         DiskServiceModifiableFacet modifiableFacet,
                                         DiskGroupInfo dgInfo )
      throws ServiceException, PortalException {
        StringBuffer sb = new StringBuffer();
        // A failing server adds its string form, a newline and the wrapped error message, and the
        // loop carries on with the rest; CORBA failures are not caught and end the loop.
        for (int i = 0; i < storageServers.length; i++) {
            StorageServer dlStorageServer = DiskGroupConverter.createDLStorageServerObj( storageServers[i] );
            try {
                modifiableFacet.addStorageServer( dgInfo.group, dlStorageServer );
            } catch ( Symantec.NetBackup.SL.NBSLOpException noe ) {
                String msg = new PortalException(noe).getMessage();
                sb.append(storageServers[i]+"\n"+msg);
            }
        }
        return sb;
    }

    /**
     * Get the DiskServiceControlFacet object
     *
     * @return DiskServiceControlFacet
     * @throws ActionFailedException
     * @throws PortalException
     */
    private DiskServiceControlFacet
    getDSMControlFacet() throws ActionFailedException, PortalException {
        ControlFacet controlFacet = null;
        DiskServiceControlFacet controlFacetObj = null;
            debugPrint( "Start  getDSMControlFacet " );
            try {
                // The first attempt uses the cached manager, fetching one only if none is held.
                controlFacet = getDiskServiceManager().acontrolFacet();
                debugPrint( "End  getDSMControlFacet " );
            } catch ( Symantec.NetBackup.SL.NBSLOpException se) {
                debugPrint( "NBSLOpException in getDSMControlFacet " +
                        se.getLocalizedMessage());
                throw new PortalException( se );
            } catch ( SystemException se) {
                debugPrint( "SystemException in getDSMControlFacet " +
                            se.getLocalizedMessage());
            // A CORBA failure on the first attempt starts up to MAX_RETRIES reconnect passes.
            // Trace: pass 1 fails and count becomes 2; pass 2 fails and count becomes 3; pass 3
            // fails with count equal to MAX_RETRIES and throws. A service error in any pass is
            // thrown at once.
            int count = 1;
            boolean success = false;
            do {
                // must reset accessor objects, since existing NBSLConnection
                // objects may be already dead.
                reconnect();
                try {
                    // get a facet ref to a live server.
                    if ( getDiskServiceManager() != null) {
                        controlFacet = getDiskServiceManager().acontrolFacet();
                        success = true;
                    }
                } catch (NBSLOpException nbsle) {
                    debugPrint( "NBSLOpException in getDSMControlFacet " +
                            nbsle.getLocalizedMessage());
                    throw new PortalException( nbsle );
                } catch (SystemException e) {
                    if ( count == MAX_RETRIES ) {
                        throw new PortalException(e);
                    }
                }
            } while ( (++count <= MAX_RETRIES) && (!success) );
            if ( controlFacet == null ) {
                throw new PortalException( se );
            }
        }
        // The generic facet is narrowed to the disk-service control type before it is returned.
        controlFacetObj = Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceControlFacetHelper.narrow(controlFacet);
        return controlFacetObj;
    }

    /**
     * Get the DiskServiceQueryFacet object
     *
     * @return DiskServiceQueryFacet
     * @throws ActionFailedException
     * @throws PortalException
     */
    private DiskServiceQueryFacet
    getDSMQueryFacet() throws ActionFailedException, PortalException {
        // Same lookup and retry scheme as getDSMControlFacet, for the query facet; every read
        // operation on the disk service in this agent gets its facet here.
        QueryableFacet queryFacet = null;
        DiskServiceQueryFacet queryFacetObj = null;
        debugPrint( "Start  getDSMQueryFacet " );
        try {
            queryFacet = getDiskServiceManager().aqueryFacet();
            debugPrint( "End  getDSMQueryFacet " );
        } catch ( Symantec.NetBackup.SL.NBSLOpException se) {
            debugPrint( "NBSLOpException in getDSMQueryFacet " +
                    se.getLocalizedMessage());
            throw new PortalException( se );
        } catch ( SystemException se) {
            debugPrint( "SystemException in getDSMQueryFacet " +
                        se.getLocalizedMessage());
            int count = 1;
            boolean success = false;
            do {
                // must reset accessor objects, since existing NBSLConnection
                // objects may be already dead.
                reconnect();
                try {
                    // get a queryfacet ref to a live server.
                    if ( getDiskServiceManager() != null) {
                        queryFacet = getDiskServiceManager().aqueryFacet();
                        success = true;
                    }
                } catch (NBSLOpException nbsle) {
                    debugPrint( "NBSLOpException in getDSMQueryFacet " +
                            nbsle.getLocalizedMessage());
                    throw new PortalException( nbsle );
                } catch (SystemException e) {
                    if ( count == MAX_RETRIES ) {
                        throw new PortalException(e);
                    }
                }
            } while ( (++count <= MAX_RETRIES) && (!success) );
            // When every pass found no manager, the first attempt's exception is the one reported.
            if ( queryFacet == null ) {
                throw new PortalException( se );
            }
        }
        queryFacetObj = Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceQueryFacetHelper.narrow(queryFacet);
        return queryFacetObj;
    }

    /**
     * Get the DiskServiceModifiableFacet object
     *
     * @return DiskServiceModifiableFacet
     * @throws ActionFailedException
     * @throws PortalException
     */
    private DiskServiceModifiableFacet
    getDSMModifiableFacet() throws ActionFailedException, PortalException {
        // Same lookup and retry scheme as getDSMControlFacet, for the modify facet; a service
        // error on the first attempt is wrapped here without a debug line.
        ModifiableFacet modifiableFacet = null;
        DiskServiceModifiableFacet modifiableFacetObj = null;
        debugPrint( "Start  getDSMModifiableFacet " );
            try {
                modifiableFacet = getDiskServiceManager().amodifyFacet();
            } catch ( Symantec.NetBackup.SL.NBSLOpException se) {
                throw new PortalException( se );
            } catch ( SystemException se) {
                debugPrint( "SystemException in getDSMModifiableFacet " +
                            se.getLocalizedMessage());
                int count = 1;
                boolean success = false;
                do {
                    // must reset accessor objects, since existing NBSLConnection
                    // objects may be already dead.
                    reconnect();
                    try {
                        // get a facet ref to a live server.
                        if ( getDiskServiceManager() != null) {
                            modifiableFacet = getDiskServiceManager().amodifyFacet();
                            success = true;
                        }
                    } catch (NBSLOpException nbsle) {
                        debugPrint( "NBSLOpException in getDSMQueryFacet " +
                                nbsle.getLocalizedMessage());
                        throw new PortalException( nbsle );
                    } catch (SystemException e) {
                        if ( count == MAX_RETRIES ) {
                            throw new PortalException(e);
                        }
                    }
                } while ( (++count <= MAX_RETRIES) && (!success) );
                if ( modifiableFacet == null ) {
                    throw new PortalException( se );
                }
            }
        modifiableFacetObj = Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceModifiableFacetHelper.narrow(modifiableFacet);
        return modifiableFacetObj;
    }

    /**
     * Get the DiskServiceManager object
     *
     * @return DiskServiceManager
     * @throws PortalException
     */
    private DiskServiceManager
    getDiskServiceManager() throws PortalException {

        // The portal is read again before the cache check, so even a call that reuses the cached
        // manager refreshes the stored host session portal that reconnect later resets.
        m_hostSessionPortal = getServerPortal().getHostSessionPortal();
        if ( m_diskServiceMgr == null ) {
            try {
                // Only reached when no manager is cached: after construction or after reconnect.
                m_diskServiceMgr = m_hostSessionPortal.getDiskServiceMgr();
            } catch (ActionFailedException ae) {
                debugPrint( "getDiskServiceManager :  AFE" + ae.getMessage() );
                throw new PortalException(ae);
            } catch (org.omg.CORBA.COMM_FAILURE cf) {
                debugPrint( "getDiskServiceManager :  COMM_FAILURE" +
                            cf.getMessage() );
                throw new PortalException(195,
                                          LocalizedConstants.ERRMSG_COMM_ERROR);
            } catch (org.omg.CORBA.NO_PERMISSION pe) {
                debugPrint( "getDiskServiceManager :  NO_PERMISSION" +
                            pe.getMessage() );
                NBSLAccessDeniedException ex = new NBSLAccessDeniedException ( m_serverName, pe );
                ex.appendStatus(188);
                throw ex;
            } catch (org.omg.CORBA.TIMEOUT e) {
                debugPrint( "getDiskServiceManager :  TIMEOUT" + e.getMessage() );
                NBSLTimeoutException nbslException = new NBSLTimeoutException(e);
                nbslException.appendStatus( 195 );
                throw nbslException;
            } catch ( SystemException se) {
                // A general CORBA failure here drops the caches and resets the portal before the
                // error is reported, so the next lookup starts from scratch.
                reconnect();
                debugPrint( "getDiskServiceManager : SE " + se.getMessage() );
                throw new PortalException(se);
            }
        }
        return m_diskServiceMgr;
    }

    /**
     * Get the ServerPortal object
     *
     * @return ServerPortal
     */
    private ServerPortal
    getServerPortal() {
        // Looked up once from PortalControl for the subject and server and then kept; a null
        // result is looked up again on the next call.
        if (m_serverPortal == null) {
            m_serverPortal = PortalControl.getServerPortal(m_subject, m_serverName);
        }
        return m_serverPortal;
    }

    /**
     * Convert DiskGroupInfo to SANDiskGroupInfo
     *
     * @param dlDiskGroupInfoArr - DiskGroupInfo[]
     * @return SANDiskGroupInfo[]
     */
    private SANDiskGroupInfo[]
    convertDGInfosToSANDGGUIObjs( DiskGroupInfo[] dlDiskGroupInfoArr ) {
        SANDiskGroupInfo[] sanDGGUIObjs = null;
        // Null or empty input gives null; otherwise each record is converted and logged in order.
        if ( dlDiskGroupInfoArr != null && dlDiskGroupInfoArr.length != 0 ) {
            sanDGGUIObjs = new SANDiskGroupInfo[ dlDiskGroupInfoArr.length ];
            for ( int i = 0; i < dlDiskGroupInfoArr.length ; i++ ) {
                sanDGGUIObjs[i] = DiskGroupConverter.convertDGInfoToSANDGGUIObj( dlDiskGroupInfoArr[i] );
                logSANDiskGroupInfo( sanDGGUIObjs[i] );
            }
        }
        return sanDGGUIObjs;
    }

    /**
     * Convert DiskGroupInfo to NBDiskGroupInfo
     *
     * @param dlDiskGroupInfoArr - DiskGroupInfo[]
     * @return NBDiskGroupInfo[]
     */
    private NBDiskGroupInfo[]
    convertDGInfosToNBDGGUIObjs( DiskGroupInfo[] dlDiskGroupInfoArr ) {
        NBDiskGroupInfo[] nbdgGUIObjs = null;
        // Null or empty input gives null rather than an empty array; otherwise each record is
        // converted and logged, keeping the input order.
        if ( dlDiskGroupInfoArr  != null && dlDiskGroupInfoArr.length != 0 ) {
            nbdgGUIObjs = new NBDiskGroupInfo[ dlDiskGroupInfoArr.length ];
            for ( int i = 0; i < dlDiskGroupInfoArr.length ; i++ ) {
                nbdgGUIObjs[i] = DiskGroupConverter.convertDGInfoToNBDGGUIObj( dlDiskGroupInfoArr[i] );
                logNBDiskGroupInfo( nbdgGUIObjs[i] );
            }
        }
        return nbdgGUIObjs;
    }

    /**
     * Fetches fresh NBDiskGroupInfo for the given disk group
     *
     * @param dlDiskGroup - DiskGroup
     * @return NBDiskGroupInfo
     * @throws ActionFailedException
     * @throws PortalException
     * @throws ServiceException
     */
    private NBDiskGroupInfo
    fetchNBDGInfo( DiskGroup dlDiskGroup )
    throws ActionFailedException, PortalException, ServiceException {
        NBDiskGroupInfo nbdgInfo = null;
        // A fresh query facet is fetched, so a reconnect made by an earlier step is honoured; the
        // read uses the default timeout.
        DiskServiceQueryFacet            queryFacet = getDSMQueryFacet();
        DiskGroupInfo dlDiskGroupInfo         = null;
        try {
            dlDiskGroupInfo = queryFacet.getNBDiskGroupInfo( dlDiskGroup );
        } catch (NBSLOpException noe) {
            throw new PortalException(noe);
        }
        // A null record becomes the status 195 communication error, as in the other record reads.
        if ( dlDiskGroupInfo == null) {
            System.out.println( "fetchNBDGInfo : NPE from queryFacet.NBDiskGroupInfo" );
            throw new PortalException(195,
                                      LocalizedConstants.ERRMSG_COMM_ERROR);
        }
        nbdgInfo = DiskGroupConverter.convertDGInfoToNBDGGUIObj( dlDiskGroupInfo );
        return nbdgInfo;
    }
    
    /**
     * Fetches the SharedDiskGlobalAttribute 
     *
     * @return String
     * @throws PortalException
     * @see vrts.nbu.admin.icache.intf.IDiskGroupAgent#fetchSharedDiskGlobalAttribute
     */
    @Override
    public String fetchSharedDiskGlobalAttribute( String sharedDiskGlobalAttr
                                              ) throws PortalException {
        String strSharedDiskGlobalAttr = "";
    
        String methodName = "getSharedDiskGlobalAttribute";
        try 
        {
            DiskServiceQueryFacet queryFacet = getDSMQueryFacet();
            // The named attribute is read on the default timeout and returned as the service sends
            // it.
            strSharedDiskGlobalAttr = queryFacet.getSharedDiskGlobalAttribute( sharedDiskGlobalAttr);
        } 
        catch( ActionFailedException ae ) 
        {
            debugPrint( methodName + ": AFE "  + ae.getMessage() );
            throw new PortalException( ae );
        }
        catch( org.omg.CORBA.COMM_FAILURE cf)
        {
            debugPrint( methodName + ":  COMM_FAILURE" + cf.getMessage());
            throw new PortalException( 195, LocalizedConstants.ERRMSG_COMM_ERROR );
        }
        catch( org.omg.CORBA.NO_PERMISSION pe)
        {
            debugPrint( methodName + ":  NO_PERMISSION" + pe.getMessage() );
            NBSLAccessDeniedException ex = new NBSLAccessDeniedException( m_serverName, pe );
            ex.appendStatus( 188 );
            throw ex;
        } 
        catch( org.omg.CORBA.TIMEOUT e )
        {
            debugPrint( methodName + " :  TIMEOUT" + e.getMessage() );
            NBSLTimeoutException nbslException = new NBSLTimeoutException( e );
            nbslException.appendStatus( 195 );
            throw nbslException;
        } 
        catch( org.omg.CORBA.SystemException se ) 
        {
            reconnect( );
            debugPrint( methodName + ": SE " + se.getMessage() );
            throw new PortalException( se );
        } catch ( Symantec.NetBackup.SL.NBSLOpException noe ) {
            debugPrint( methodName + ": NB " + noe.getMessage() );
            throw new PortalException( noe );
        }
        return strSharedDiskGlobalAttr;
    }
                
    /**
     * Set the SharedDiskGlobalAttribute 
     *
     * @throws PortalException
     * @see vrts.nbu.admin.icache.intf.IDiskGroupAgent#setSharedDiskGlobalAttribute
     */
    @Override
    public void setSharedDiskGlobalAttribute( String key, String value ) 
        throws PortalException {
        
        String methodName = "setSharedDiskGlobalAttribute";
        try 
        {
            DiskServiceModifiableFacet nbslModFacet = getDSMModifiableFacet();
            // The write runs on the long-timeout copy of the modify facet.
            nbslModFacet = DiskServiceModifiableFacetHelper.narrow(setTimeoutPolicyOverRide(nbslModFacet));
            nbslModFacet.setSharedDiskGlobalAttribute( key, value);
        } 
        catch( ActionFailedException ae ) 
        {
            debugPrint( methodName + ": AFE "  + ae.getMessage() );
            throw new PortalException( ae );
        }
        catch( org.omg.CORBA.COMM_FAILURE cf)
        {
            debugPrint( methodName + ":  COMM_FAILURE" + cf.getMessage());
            throw new PortalException( 195, LocalizedConstants.ERRMSG_COMM_ERROR );
        }
        catch( org.omg.CORBA.NO_PERMISSION pe)
        {
            debugPrint( methodName + ":  NO_PERMISSION" + pe.getMessage() );
            NBSLAccessDeniedException ex = new NBSLAccessDeniedException( m_serverName, pe );
            ex.appendStatus( 188 );
            throw ex;
        } 
        catch( org.omg.CORBA.TIMEOUT e )
        {
            debugPrint( methodName + ":  TIMEOUT" + e.getMessage() );
            NBSLTimeoutException nbslException = new NBSLTimeoutException( e );
            nbslException.appendStatus( 195 );
            throw nbslException;
        } 
        catch( org.omg.CORBA.SystemException se ) 
        {
            reconnect( );
            debugPrint( methodName + ": SE " + se.getMessage() );
            throw new PortalException( se );
        } 
        catch ( Symantec.NetBackup.SL.NBSLOpException noe ) 
        {
            debugPrint( methodName + ": NB " + noe.getMessage() );
            throw new PortalException( noe );
        }
    }                

    /**
     * For Logging only
     */
    private void logNBDGNames( NBDiskGroupInfo[] dgInfo ) {
        StringBuffer sb =  new StringBuffer();
        sb.append( "  NBDG List : " );
        for ( int i = 0; i < dgInfo.length; i++ ) {
            sb.append( "\n    " + dgInfo[i].getName() );
        }
        debugPrint(sb.toString());
    }

    /**
     * For Logging only
     */
    private void logServerList( String[] dlDiskGroups ) {
        StringBuffer sb =  new StringBuffer();
        sb.append( "  Media Server List : " );
        for ( int i = 0; i < dlDiskGroups.length; i++ ) {
            sb.append( "\n    " ).append( dlDiskGroups[i] );
        }
        debugPrint(sb.toString());
    }

    /**
     * For Logging only
     */
    private void logServerList( StorageServerInfo[] dlDiskGroups ) {
        StringBuffer sb =  new StringBuffer();
        sb.append( "  Media Server List : " );
        for ( int i = 0; i < dlDiskGroups.length; i++ ) {
            sb.append( "\n    " ).append( dlDiskGroups[i].getName() );
        }
        debugPrint(sb.toString());
    }

    /**
     * For Logging only
     */
    private void logVolumeList( String[] dlDiskGroups ) {
        StringBuffer sb =  new StringBuffer();
        sb.append( "  Volume List : " );
        for ( int i = 0; i < dlDiskGroups.length; i++ ) {
            sb.append( "\n    " ).append( dlDiskGroups[i] );
        }
        debugPrint(sb.toString());
    }

    /**
     * For Logging only
     */
    private void logSANDiskGroupInfo( SANDiskGroupInfo dg ) {
        if ( dg != null ) {
            StringBuffer sb = new StringBuffer();
            sb.append("  SAN DG obj: \n");
            sb.append("    Name : ").append(dg.getName());
            sb.append("    Size : ").append(dg.getRawSize());
            sb.append("    Connectivity : ").append(dg.isConnected());
            sb.append("    Availability : ").append(dg.isAvailable());
            debugPrint(sb.toString());
        }
    }

    /**
     * For Logging only
     */
    private void logNBDiskGroupInfo( NBDiskGroupInfo dg ) {
        // Null records are skipped. For the rest, name, comment, water marks and raw size go into
        // one debug entry, and the media server and volume lists follow as separate entries.
        if (dg != null) {
            StringBuffer sb = new StringBuffer();
            sb.append("\n  NB DG obj: ");
            sb.append("\n    Name : ").append(dg.getName());
            sb.append("\n    Comments : ").append(dg.getComment());
            sb.append("\n    HWM : ").append(dg.getHighWaterMark())
                    .append("    LWM :").append(dg.getLowWaterMark());
            sb.append("\n    Raw Size : ").append(dg.getRawSize());
            debugPrint(sb.toString());
            String[] list = dg.getMediaServerList();
            logServerList(list);
            list = dg.getVolumeList();
            logVolumeList(list);
        }
    }

    private static String trimTrailCRLF( String s ) {
        // Removes at most one trailing "\n": "a\nb\n" becomes "a\nb" and "a\n\n" becomes "a\n". A
        // "\r" before it stays, and null comes back as null.
        if ( s != null && s.endsWith("\n") ) {
            return s.substring( 0, s.length() - 1);
        }
        return s;
    }

    /**
     * Get the StorageServerInfo objects that are to be added to the disk group
     *
     * @param existingStorageServerList - original server list for the disk group
     * @param newStorageServerList - new modified list
     * @return StorageServerInfo[]
     */
    private static StorageServerInfo[]
    getAddStorageServerList( StorageServerInfo[] existingStorageServerList, StorageServerInfo[] newStorageServerList) {
        // Entries of the new list that are missing from the existing list; when the pool has no
        // servers yet, the whole new list is returned.
        return diffStorageServerArrays(existingStorageServerList, newStorageServerList);
    }

    /**
     * Get the StorageServerInfo objects that are to be removed from the disk group
     */
    private static StorageServerInfo[]
    getDeleteStorageServerList( StorageServerInfo[] existingStorageServerList, StorageServerInfo[] newStorageServerList) {
        // The arguments are swapped: entries of the existing list that are missing from the new
        // list. An empty new list returns every existing server for removal.
        return diffStorageServerArrays(newStorageServerList, existingStorageServerList);
    }

    /**
     * Get the entries of array2 that are not in array1; array2 itself if array1 is empty
     */
    private static StorageServerInfo[] diffStorageServerArrays( StorageServerInfo[] array1, StorageServerInfo[] array2 ) {
        // Membership uses equals, so StorageServerInfo's equals decides what counts as the same
        // server. Every array2 entry is compared with all of array1, the cost is the product of
        // the lengths, and duplicates in array2 are all kept.
        if ( array1 == null || array1.length == 0 ) {
            // array2 itself is returned, not a copy, when array1 is null or empty.
            return array2;
        }
        ArrayList addServers = new ArrayList();
        boolean retainF = false;
        for ( int i = 0; i < array2.length; i++ ) {
            retainF = false;
            get_diff_loop: for ( int j = 0; j < array1.length; j++ ) {
                if ( array1[j].equals( array2[i] ) ) {
                    retainF = true;
                    break get_diff_loop;
                }
            }
            if ( !retainF ) {
                addServers.add( array2[i] );
            }
        }
        StorageServerInfo[] addStorageServerInfoList = new StorageServerInfo[ addServers.size() ];
        return (StorageServerInfo[])addServers.toArray( addStorageServerInfoList );
    }

    /**
     * Convert Symantec.NetBackup.DL.DiskService.StorageServerInfo to StorageServerInfo
     *
     * @param dlStorageServers - Symantec.NetBackup.DL.DiskService.StorageServerInfo[]
     * @return StorageServerInfo[]
     */
    private StorageServerInfo[]
    convertDLStorageServerObjs( Symantec.NetBackup.DL.DiskService.StorageServerInfo[] dlStorageServers ) {
        // Null input gives null; an empty array gives an empty array, unlike the disk-group
        // conversions, which return null for zero entries.
        StorageServerInfo[] storageServerInfoList = null;
        if( dlStorageServers != null ) {
            storageServerInfoList = new StorageServerInfo[dlStorageServers.length];
            for( int i = 0 ; i < dlStorageServers.length; i++ ) {
                storageServerInfoList[i] = DiskGroupConverter.convertDLSTSInfoToGUIObj( dlStorageServers[i] );
            }
        }
        return storageServerInfoList ;
    }

    /**
     * Convert DiskVolume to DiskVolumeInfo
     *
     * @param dlDiskVolumes - DiskVolume[]
     * @return DiskVolumeInfo[]
     */
    private DiskVolumeInfo[]
    convertDLDiskVolumeObjs( DiskVolume[] dlDiskVolumes ) {
        // Same contract as convertDLStorageServerObjs: null in gives null out, and otherwise one
        // converted entry per volume in the same order.
        DiskVolumeInfo[] diskVolumeInfoList = null;
        if( dlDiskVolumes != null ) {
            diskVolumeInfoList = new DiskVolumeInfo[dlDiskVolumes.length];
            for( int i = 0 ; i < dlDiskVolumes.length; i++ ) {
                diskVolumeInfoList[i] = DiskGroupConverter.convertDLDiskVolumeToGUIObj( dlDiskVolumes[i] );
            }
        }
        return diskVolumeInfoList ;
    }

    /**
     * Set the time out policy for the given object. The given reference is left as it is; the
     * returned new reference carries the timeout.
     *
     * @param objRef - org.omg.CORBA.Object
     */
    private static org.omg.CORBA.Object setTimeoutPolicyOverRide(org.omg.CORBA.Object objRef) {
        // Relative Round Trip timeout policy
        long relativeRoundTripTO = NbjConfig.getCORBALongTimeout()*10000L;
        // The CORBA messaging round-trip timeout is counted in 100-nanosecond units, so
        // multiplying by 10000 turns each unit of the configured long timeout into one
        // millisecond; for example 600000 becomes 6,000,000,000 units, or 600 seconds.
        RelativeRoundtripTimeoutPolicy roundTripTOhandle = new RelativeRoundtripTimeoutPolicy(relativeRoundTripTO);
        org.omg.CORBA.Policy[] policies = new org.omg.CORBA.Policy[1];
        policies[0] = roundTripTOhandle;
        // ADD_OVERRIDE keeps any overrides the reference already has and adds this one; callers
        // narrow the returned reference back to their facet type before making the call.
        return objRef._set_policy_override(policies,org.omg.CORBA.SetOverrideType.ADD_OVERRIDE);
    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.icache.intf.IDiskGroupAgent#createStorageServer(vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo)
     */
    @Override
    public StorageServerInfo createStorageServer(StorageServerInfo sts)
            throws PortalException {

        String thisMethodName = "DiskGroupAgentNBSLImpl::createStorageServer()-->";
        StorageServerInfo stsObj = null;
        try {
            DiskServiceModifiableFacet nbslModFacet = getDSMModifiableFacet();
            nbslModFacet = DiskServiceModifiableFacetHelper.narrow(setTimeoutPolicyOverRide(nbslModFacet));
            // Convert the StorageServerInfo object to StorageServer object
            StorageServer stsObjNBSL = nbslModFacet.createStorageServer(DiskGroupConverter.createStorageServerNBSLObj(sts));
            // A null reply becomes status -1 naming the missing StorageServer.
            if(stsObjNBSL == null)
                        throw new PortalException( -1,
                                "createStorageServer\n" + Util.format(LocalizedConstants.OBJECT_RETURNED_IS_NULL,"StorageServer "));
            // Convert the StorageServer Object to StorageServerInfo object
            stsObj = DiskGroupConverter.convertNBSLObjToGUIObj(stsObjNBSL);
            // The converted server is logged by name and type before it is returned.
            logNBStorageServerInfo(stsObj);
        } catch ( ActionFailedException ae ) {
            debugPrint( thisMethodName + " : AFE " + ae.getMessage() );
            throw new PortalException(ae);
        } catch(Symantec.NetBackup.SL.NBSLOpException nboe) {
            debugPrint(thisMethodName+ ": NBSLOpException " + nboe.getMessage());
            throw new PortalException(nboe);
        }catch (org.omg.CORBA.NO_PERMISSION pe) {
            // Among CORBA exceptions only NO_PERMISSION and TIMEOUT are handled here; COMM_FAILURE
            // and other system exceptions reach the caller as they are, and reconnect is not
            // called.
            debugPrint( thisMethodName + " :  NO_PERMISSION" + pe.getMessage() );
            NBSLAccessDeniedException ex = new NBSLAccessDeniedException ( m_serverName, pe );
            ex.appendStatus(188);
            throw ex;
            }catch (org.omg.CORBA.TIMEOUT e) {
                debugPrint( thisMethodName + " :  TIMEOUT" + e.getMessage() );
                NBSLTimeoutException nbslException = new NBSLTimeoutException(e);
                  nbslException.appendStatus( 195 );
             throw nbslException;
          }
        return stsObj;
    }

    /**
     * For Logging only
     */
    private void logNBStorageServerInfo(StorageServerInfo stsInfo) {
        if (stsInfo != null) {
            StringBuffer sb = new StringBuffer();
            sb.append("\n  NB Storage Server object: ");
            sb.append("\n    Name : ").append(stsInfo.getName());
            sb.append("\n    Storage Server Type : ").append(stsInfo.getStsType());
            debugPrint(sb.toString());
        }
    }


    /* (non-Javadoc)
     * @see vrts.nbu.admin.icache.intf.IDiskGroupAgent#addStorageServerCredentials(vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo, java.util.ArrayList)
     */
    @Override
    public  HashMap addStorageServerCredentials(StorageServerInfo stInfo, ArrayList credList) throws PortalException{
                // Delegates with the add selector; the map comes back keyed by media server name.
                return storageServerCredentialsOperations(stInfo, credList, "addStorageServerCredentials", ADD_STS_CREDENTIAL );
    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.icache.intf.IDiskGroupAgent#deleteStorageServerCredentials(vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo, java.util.ArrayList)
     */
    @Override
    public  HashMap deleteStorageServerCredentials(StorageServerInfo stInfo, ArrayList credList) throws PortalException{
        // Delegates with the delete selector; the map comes back keyed by media server name.
        return storageServerCredentialsOperations(stInfo, credList, "deleteStorageServerCredentials", DELETE_STS_CREDENTIAL );
    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.icache.intf.IDiskGroupAgent#updateStorageServerCredentials(vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo, java.util.ArrayList)
     */
    @Override
    public HashMap updateStorageServerCredentials( StorageServerInfo stInfo, ArrayList credList ) throws PortalException {
        // Delegates with the update selector; the map comes back keyed by media server name.
        return storageServerCredentialsOperations(stInfo, credList, "addStorageServerCredentials", UPDATE_STS_CREDENTIAL );    }


    /**
     * Private method to perform the STS credential related operations
     *
     * @param stInfo - StorageServerInfo
     * @param credList - List of StorageServerCredentialInfo
     * @param methodName - name used in the debug log
     * @param operationType - int
     * @return HashMap
     * @throws PortalException
     */
    private synchronized HashMap storageServerCredentialsOperations(StorageServerInfo stInfo, ArrayList credList, String methodName, int operationType) throws PortalException{
        // Synchronized on the agent, so credential batches issued on one agent from several
        // threads run one after another.
        DiskServiceModifiableFacet nbslModFacet = null;
        HashMap resultMap = new HashMap();
        try {
            nbslModFacet = getDSMModifiableFacet();
            nbslModFacet = DiskServiceModifiableFacetHelper.narrow(setTimeoutPolicyOverRide(nbslModFacet));
            // Each credential is handled on its own, and the map gets one entry per media server
            // name: "true" on success or the localized error text. A later credential for the same
            // media server overwrites the earlier entry.
            int numCred = credList.size();
            for( int count = 0; count < numCred; count++ ) {
                StorageServerCredentialInfo stCred = (StorageServerCredentialInfo) credList.get(count);
                try {
                    // A fresh service-side server object, without media details, is built from
                    // stInfo for every credential.
                    StorageServer stObj = DiskGroupConverter.createDLStorageServers( new StorageServerInfo[] { stInfo } )[0];
                    // A missing user name or password fails only this credential. The check
                    // applies to deletes too, even though removal sends neither password field.
                    if(stCred.getUserName()== null || stCred.getPassword()== null) {
                        throw new PortalException( -1,
                                LocalizedConstants.ERR_CREDENTIALS_NOT_DEFINED);
                    }
                    switch( operationType ) {
                      case ADD_STS_CREDENTIAL:
                        nbslModFacet.addSTSCredential( stObj, stCred.getUserName(), stCred.getPassword(), stCred.getPasswordKey(),stCred.getMediaServerName() );
                        break;
                      case UPDATE_STS_CREDENTIAL:
                        nbslModFacet.updateSTSCredential( stObj, stCred.getUserName(), stCred.getPassword(), stCred.getPasswordKey(),stCred.getMediaServerName() );
                        break;
                      case DELETE_STS_CREDENTIAL:
                        nbslModFacet.removeSTSCredential( stObj, stCred.getUserName(), stCred.getMediaServerName());
                    }
                    // Success is recorded only after the facet call returns without an exception.
                    resultMap.put(stCred.getMediaServerName(), STS_CRUD_OP_SUCCESSFUL);
                } catch (Symantec.NetBackup.SL.NBSLOpException noe) {
                    resultMap.put(stCred.getMediaServerName(), new PortalException(noe).getLocalizedMessage());
                } catch (PortalException pe) {
                    // The missing-credential exception thrown above lands here and is recorded, so
                    // it does not end the batch.
                    resultMap.put(stCred.getMediaServerName(), pe.getLocalizedMessage());
                }
            }
        }catch ( ActionFailedException ae ) {
            // A facet lookup or CORBA failure ends the whole batch with an exception, and the
            // results gathered so far are not returned.
            debugPrint( methodName + ": AFE " + ae.getMessage() );
            throw new PortalException(ae);
        } catch (org.omg.CORBA.COMM_FAILURE cf) {
            debugPrint( methodName + ":  COMM_FAILURE" + cf.getMessage() );
            throw new PortalException(195,
                                      LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch (org.omg.CORBA.NO_PERMISSION pe) {
            debugPrint( methodName + ":  NO_PERMISSION" + pe.getMessage() );
            NBSLAccessDeniedException ex = new NBSLAccessDeniedException ( m_serverName, pe );
            ex.appendStatus(188);
            throw ex;
        } catch (org.omg.CORBA.TIMEOUT e) {
            debugPrint( methodName + ":  TIMEOUT" + e.getMessage() );
            NBSLTimeoutException nbslException = new NBSLTimeoutException(e);
            nbslException.appendStatus( 195 );
            throw nbslException;
        } catch( org.omg.CORBA.SystemException se) {
            reconnect( );
            debugPrint( methodName + ": SE " + se.getMessage() );
            throw new PortalException( se );
        }

        return( resultMap );
        }


    /**
     * Remove the given STS from EMM
     *
     * @param stInfo - StorageServerInfo
     * @throws PortalException
     */
    @Override
    public void removeStorageServer(StorageServerInfo stInfo) throws PortalException {

        String thisMethodName = "DiskGroupAgentNBSLImpl::removeStorageServer-->";
        debugPrint(thisMethodName);
        DiskServiceModifiableFacet nbslModFacet = null;
        try {
            nbslModFacet = getDSMModifiableFacet();
            nbslModFacet = DiskServiceModifiableFacetHelper.narrow(setTimeoutPolicyOverRide(nbslModFacet));
            //call the Delete STS NBSL API (need to call with Media Server details)
            StorageServer[] ssObj = DiskGroupConverter.createDLStorageServersWithMedia(new StorageServerInfo[]{stInfo});
            // Only the single converted entry is sent, on the long-timeout copy of the modify
            // facet.
            nbslModFacet.removeStorageServer(ssObj[0]);
        } catch ( ActionFailedException ae ) {
            debugPrint( thisMethodName + " : AFE " + ae.getMessage() );
            throw new PortalException(ae);
        } catch(Symantec.NetBackup.SL.NBSLOpException nboe) {
            debugPrint(thisMethodName+ ": NBSLOpException " + nboe.getMessage());
            throw new PortalException(nboe);
        }catch (org.omg.CORBA.NO_PERMISSION pe) {
           debugPrint( thisMethodName + " :  NO_PERMISSION" + pe.getMessage() );
           NBSLAccessDeniedException ex = new NBSLAccessDeniedException ( m_serverName, pe );
           ex.appendStatus(188);
              throw ex;
           }catch (org.omg.CORBA.TIMEOUT e) {
               debugPrint( thisMethodName + " :  TIMEOUT" + e.getMessage() );
               NBSLTimeoutException nbslException = new NBSLTimeoutException(e);
                nbslException.appendStatus( 195 );
            throw nbslException;
         }
    }

    /**
     * Synch STS in EMM-database , by doing explicit refresh
     *
     * @param stInfo - StorageServerInfo
     * @throws PortalException
     */
    @Override
    public void synchStorageServerWithEMMDB(StorageServerInfo stInfo) throws PortalException {

        String thisMethodName = "DiskGroupAgentNBSLImpl::updateStorageServer-->";
        debugPrint(thisMethodName);
        DiskServiceModifiableFacet nbslModFacet = null;
        try {
            nbslModFacet = getDSMModifiableFacet();
            nbslModFacet = DiskServiceModifiableFacetHelper.narrow(setTimeoutPolicyOverRide(nbslModFacet));
            //call the synchSTS NBSL API
            StorageServer[] ssObj = DiskGroupConverter.createDLStorageServers(new StorageServerInfo[]{stInfo});
            // The server is converted without media details and passed to updateStorageServer on
            // the long timeout.
            nbslModFacet.updateStorageServer(ssObj[0]);
        } catch ( ActionFailedException ae ) {
            debugPrint( thisMethodName + " : AFE " + ae.getMessage() );
            throw new PortalException(ae);
        } catch(Symantec.NetBackup.SL.NBSLOpException nboe) {
            debugPrint(thisMethodName+ ": NBSLOpException " + nboe.getMessage());
            throw new PortalException(nboe);
        }catch (org.omg.CORBA.NO_PERMISSION pe) {
           debugPrint( thisMethodName + " :  NO_PERMISSION" + pe.getMessage() );
           NBSLAccessDeniedException ex = new NBSLAccessDeniedException ( m_serverName, pe );
           ex.appendStatus(188);
              throw ex;
           }catch (org.omg.CORBA.TIMEOUT e) {
               debugPrint( thisMethodName + " :  TIMEOUT" + e.getMessage() );
               NBSLTimeoutException nbslException = new NBSLTimeoutException(e);
               nbslException.appendStatus( 195 );
            throw nbslException;
         }

    }

    /**
     * Return StorageServerCredentialInfo[] of the given STS(Media Server details are provided)
     *
     * @param stInfo - StorageServerInfo
     * @return StorageServerCredentialInfo[]
     * @throws PortalException
     */
    @Override
    public StorageServerCredentialInfo[] fetchStorageServerCredentialList(StorageServerInfo stInfo) throws PortalException {

            String thisMethodName = "DiskGroupAgentNBSLImpl::fetchCredentialInformation-->";
            debugPrint(thisMethodName);

            try {
                //call NBSLAPI getSTSCredential and convert to gui
                DiskServiceQueryFacet nbslQueryFac = getDSMQueryFacet();
                // The query runs on the default timeout and its reply is converted straight into
                // the GUI credential array.
                return DiskGroupConverter.
                        convertNBSLCredentialInfoToGuiCredentialInfoArray(nbslQueryFac.
                                getSTSCredential(DiskGroupConverter.createDLStorageServerObj(stInfo)));
            } catch ( ActionFailedException ae ) {
                debugPrint( thisMethodName + " : ActionFailedException " + ae.getMessage() );
                throw new PortalException(ae);
            } catch(Symantec.NetBackup.SL.NBSLOpException nboe) {
                debugPrint(thisMethodName+ ": NBSLOpException " + nboe.getMessage());
                throw new PortalException(nboe);
            }catch (org.omg.CORBA.NO_PERMISSION pe) {
               debugPrint( thisMethodName + " :  NO_PERMISSION" + pe.getMessage() );
               NBSLAccessDeniedException ex = new NBSLAccessDeniedException ( m_serverName, pe );
               ex.appendStatus(188);
               throw ex;
               }catch (org.omg.CORBA.TIMEOUT e) {
                   debugPrint( thisMethodName + " :  TIMEOUT" + e.getMessage() );
                   NBSLTimeoutException nbslException = new NBSLTimeoutException(e);
                    nbslException.appendStatus( 195 );
                throw nbslException;
           }catch( org.omg.CORBA.SystemException se) {
            reconnect( );
             debugPrint( thisMethodName + ": SE " + se.getMessage() );
            se.printStackTrace();
             throw new PortalException( se );
           }
    }


    /**
     * Call getStorageServerConfig on the given STS-info.
     *
     * @param stInfo - StorageServerInfo
     * @return StorageServerProperty[]
     * @throws PortalException
     */
    @Override
    public StorageServerProperty[] fetchStorageServerProperties(StorageServerInfo stInfo)throws PortalException {

        String thisMethodName = "DiskGroupAgentNBSLImpl::fetchStorageServerProperties-->";
        debugPrint(thisMethodName);
        DiskServiceQueryFacet nbslQueryFac = null;



        try {
            //call NBSLAPI getStorageServerConfig
            StorageServer stObj = DiskGroupConverter.createDLStorageServerObj(stInfo);
            nbslQueryFac = getDSMQueryFacet();
            nbslQueryFac = DiskServiceQueryFacetHelper.narrow(setTimeoutPolicyOverRide(nbslQueryFac));
            // Config items are read on the long timeout and converted to GUI properties in one
            // step.
            StorageServerConfigItem[] stsConfigItems = nbslQueryFac.getStorageServerConfig(stObj);
            //convert to GUIobjects
            return DiskGroupConverter.convertNBSLStorageServerConfigItemsToGuiSSProps(stsConfigItems);

        } catch ( ActionFailedException ae ) {
                    debugPrint( thisMethodName + " : AFE " + ae.getMessage() );
                    throw new PortalException(ae);
                } catch(Symantec.NetBackup.SL.NBSLOpException nboe) {
                    debugPrint(thisMethodName+ ": NBSLOpException " + nboe.getMessage());
                    nboe.printStackTrace();
                    throw new PortalException(nboe);
                }catch (org.omg.CORBA.NO_PERMISSION pe) {
                   debugPrint( thisMethodName + " :  NO_PERMISSION" + pe.getMessage() );
                   NBSLAccessDeniedException ex = new NBSLAccessDeniedException ( m_serverName, pe );
                    ex.appendStatus(188);
                   throw ex;
               } catch (org.omg.CORBA.TIMEOUT e) {
                   debugPrint( thisMethodName + " :  TIMEOUT" + e.getMessage() );
                   NBSLTimeoutException nbslException = new NBSLTimeoutException(e);
                    nbslException.appendStatus( 195 );
                throw nbslException;
               }catch( org.omg.CORBA.SystemException se) {
                reconnect( );
                debugPrint( thisMethodName + ": SE " + se.getMessage() );
                se.printStackTrace();
                throw new PortalException( se );
               }
    }


    /**
     * Set the 'StorageServerProperty[] properties' on the given StorageServerInfo
     *
     * @param properties - StorageServerProperty[]
     * @param stInfo - StorageServerInfo
     * @throws PortalException
     */
    @Override
    public void updateStorageServerProperties(StorageServerProperty[] properties, StorageServerInfo stInfo)throws PortalException {

        String thisMethodName = "DiskGroupAgentNBSLImpl::updateStorageServerProperties-->";
        debugPrint(thisMethodName);
        DiskServiceModifiableFacet nbslModFacet = null;
        HashMap resultMap = new HashMap();
        try {
            //convert stInfo to stObj
            StorageServer stObj = DiskGroupConverter.createDLStorageServerObj(stInfo);
            //convert properties into StorageServerConfigItem items
            StorageServerConfigItem[] ssConfigItems = DiskGroupConverter.convertGuiSSPropsToNBSLStorageServerConfigItems(properties);
            // Both conversions run before any facet is fetched, so a conversion error happens
            // before the service is contacted.
            nbslModFacet = getDSMModifiableFacet();
            nbslModFacet = DiskServiceModifiableFacetHelper.narrow(setTimeoutPolicyOverRide(nbslModFacet));
            //call NBSLAPI-- setStorageServerConfig
            nbslModFacet.setStorageServerConfig(stObj, ssConfigItems);
        } catch ( ActionFailedException ae ) {
                    debugPrint( thisMethodName + " : AFE " + ae.getMessage() );
                    throw new PortalException(ae);
                } catch(Symantec.NetBackup.SL.NBSLOpException nboe) {
                    debugPrint(thisMethodName+ ": NBSLOpException " + nboe.getMessage());
                    throw new PortalException(nboe);
                }catch (org.omg.CORBA.NO_PERMISSION pe) {
                   debugPrint( thisMethodName + " :  NO_PERMISSION" + pe.getMessage() );
                   NBSLAccessDeniedException ex = new NBSLAccessDeniedException ( m_serverName, pe );
                   ex.appendStatus(188);
                   throw ex;
               } catch (org.omg.CORBA.TIMEOUT e) {
                   debugPrint( thisMethodName + " :  TIMEOUT" + e.getMessage() );
                   NBSLTimeoutException nbslException = new NBSLTimeoutException(e);
                   nbslException.appendStatus( 195 );
                throw nbslException;
               }catch( org.omg.CORBA.SystemException se) {
                reconnect( );
                debugPrint( thisMethodName + ": SE " + se.getMessage() );
                se.printStackTrace();
                throw new PortalException( se );
               }

    }

    /**
     * Call addReplicationTarget on the given STS-info and StorageServerProperty[] properties.
     *
     * @param properties - StorageServerProperty[]
     * @param stInfo - StorageServerInfo
     * @throws PortalException
     */
    @Override
    public void addReplicationTargetForPDSts(StorageServerProperty[] properties, StorageServerInfo stInfo) throws PortalException {

        String thisMethodName = "DiskGroupAgentNBSLImpl::addReplicationTargetForPDSts-->";
        debugPrint(thisMethodName);
        DiskServiceModifiableFacet nbslModFacet = null;
        try {
            //convert stInfo to stObj
            StorageServer stObj = DiskGroupConverter.createDLStorageServerObj(stInfo);
            //convert properties into StorageServerConfigItem items
            StorageServerConfigItem[] ssConfigItems = DiskGroupConverter.convertGuiSSPropsToNBSLStorageServerConfigItems(properties);
            // The converted config items are sent to addReplicationTarget on the long timeout.
            nbslModFacet = getDSMModifiableFacet();
            nbslModFacet = DiskServiceModifiableFacetHelper.narrow(setTimeoutPolicyOverRide(nbslModFacet));
            //call NBSLAPI-- addReplicationTarget
            nbslModFacet.addReplicationTarget(stObj, ssConfigItems);
        } catch ( ActionFailedException ae ) {
            debugPrint( thisMethodName + " : AFE " + ae.getMessage() );
            throw new PortalException(ae);
        } catch(Symantec.NetBackup.SL.NBSLOpException nboe) {
            debugPrint(thisMethodName+ ": NBSLOpException " + nboe.getMessage());
            throw new PortalException(nboe);
        }catch (org.omg.CORBA.NO_PERMISSION pe) {
           debugPrint( thisMethodName + " :  NO_PERMISSION" + pe.getMessage() );
           NBSLAccessDeniedException ex = new NBSLAccessDeniedException ( m_serverName, pe );
           ex.appendStatus(188);
           throw ex;
       } catch (org.omg.CORBA.TIMEOUT e) {
           debugPrint( thisMethodName + " :  TIMEOUT" + e.getMessage() );
           NBSLTimeoutException nbslException = new NBSLTimeoutException(e);
           nbslException.appendStatus( 195 );
        throw nbslException;
       }catch( org.omg.CORBA.SystemException se) {
        reconnect( );
        debugPrint( thisMethodName + ": SE " + se.getMessage() );
        se.printStackTrace();
        throw new PortalException( se );
       }

    }

    /**
     * Call deleteReplicationTarget on the given STS-info and StorageServerProperty[] properties.
     *
     * @param properties - StorageServerProperty[]
     * @param stInfo - StorageServerInfo
     * @throws PortalException
     */
    @Override
    public void deleteReplicationTargetForPDSts(StorageServerProperty[] properties, StorageServerInfo stInfo) throws PortalException {

        String thisMethodName = "DiskGroupAgentNBSLImpl::addReplicationTargetForPDSts-->";
        debugPrint(thisMethodName);
        DiskServiceModifiableFacet nbslModFacet = null;
        try {
            //convert stInfo to stObj
            StorageServer stObj = DiskGroupConverter.createDLStorageServerObj(stInfo);
            //convert properties into StorageServerConfigItem items
            StorageServerConfigItem[] ssConfigItems = DiskGroupConverter.convertGuiSSPropsToNBSLStorageServerConfigItems(properties);
            // The converted config items are sent to deleteReplicationTarget on the long timeout.
            nbslModFacet = getDSMModifiableFacet();
            nbslModFacet = DiskServiceModifiableFacetHelper.narrow(setTimeoutPolicyOverRide(nbslModFacet));
            //call NBSLAPI-- deleteReplicationTarget
            nbslModFacet.deleteReplicationTarget(stObj, ssConfigItems);
        } catch ( ActionFailedException ae ) {
            debugPrint( thisMethodName + " : AFE " + ae.getMessage() );
            throw new PortalException(ae);
        } catch(Symantec.NetBackup.SL.NBSLOpException nboe) {
            debugPrint(thisMethodName+ ": NBSLOpException " + nboe.getMessage());
            throw new PortalException(nboe);
        }catch (org.omg.CORBA.NO_PERMISSION pe) {
           debugPrint( thisMethodName + " :  NO_PERMISSION" + pe.getMessage() );
           NBSLAccessDeniedException ex = new NBSLAccessDeniedException ( m_serverName, pe );
            ex.appendStatus(188);
           throw ex;
       } catch (org.omg.CORBA.TIMEOUT e) {
           debugPrint( thisMethodName + " :  TIMEOUT" + e.getMessage() );
           NBSLTimeoutException nbslException = new NBSLTimeoutException(e);
            nbslException.appendStatus( 195 );
        throw nbslException;
       }catch( org.omg.CORBA.SystemException se) {
        reconnect( );
        debugPrint( thisMethodName + ": SE " + se.getMessage() );
        se.printStackTrace();
        throw new PortalException( se );
       }

    }

    /**
     * Return DiskVolumeInfo for the updated disk volume list in EMMDB
     *
     * @param nbDiskGroup - NBDiskGroupInfo
     * @return NBDiskGroupInfo
     * @throws PortalException
     */
    @Override
    public NBDiskGroupInfo syncDiskVolumeWithEMM(NBDiskGroupInfo nbDiskGroup) throws PortalException {

        String thisMethodName = "DiskGroupAgentNBSLImpl::syncDiskVolumeWithEMM-->";
        debugPrint(thisMethodName);
        try {
            DiskGroup dgObj = DiskGroupConverter.createDLDGObj(nbDiskGroup, m_masterServerName);
            //call NBSLAPI getNBDiskGroupInfo
            DiskServiceQueryFacet nbslQueryFac = getDSMQueryFacet();
            // The first of two round trips: the current record is read on the default timeout.
            DiskGroupInfo dgInfo = nbslQueryFac.getNBDiskGroupInfo(dgObj);

            DiskServiceModifiableFacet nbslModFacet = getDSMModifiableFacet();
            nbslModFacet = DiskServiceModifiableFacetHelper.narrow(setTimeoutPolicyOverRide(nbslModFacet));

            //call updateDiskVolume NBSLAPI
            DiskGroupInfo dgInfoResult = nbslModFacet.updateDiskVolume(dgInfo);

            //update the disk volume tab-panel element
            return DiskGroupConverter.convertDGInfoToNBDGGUIObj(dgInfoResult);
        } catch ( ActionFailedException ae ) {
            debugPrint( thisMethodName + " : AFE " + ae.getMessage() );
            throw new PortalException(ae);
        } catch(Symantec.NetBackup.SL.NBSLOpException nboe) {
            debugPrint(thisMethodName+ ": NBSLOpException " + nboe.getMessage());
            throw new PortalException(nboe);
        }catch ( org.omg.CORBA.NO_PERMISSION pe) {
           debugPrint( thisMethodName + " :  NO_PERMISSION" + pe.getMessage() );
           NBSLAccessDeniedException ex = new NBSLAccessDeniedException ( m_serverName, pe );
           ex.appendStatus(188);
           throw ex;
           }catch (org.omg.CORBA.TIMEOUT e) {
               debugPrint( thisMethodName + " :  TIMEOUT" + e.getMessage() );
               NBSLTimeoutException nbslException = new NBSLTimeoutException(e);
                    nbslException.appendStatus( 195 );
                throw nbslException;
          }catch( org.omg.CORBA.SystemException se) {
           reconnect( );
            debugPrint( thisMethodName + ": SE " + se.getMessage() );
           se.printStackTrace();
            throw new PortalException( se );
          }

    }


    /**
     * Return the QueryFacet object for cloud operations
     *
     * @return CloudQueryFacet
     * @throws ActionFailedException
     * @throws PortalException
     */
    private CloudQueryFacet
    getCloudQueryFacet() throws ActionFailedException, PortalException {
        // Cloud facets use the same scheme as the disk-service getters: one first try, then up to
        // MAX_RETRIES reconnect passes. reconnect drops the disk-service manager as well as the
        // cloud one.
        QueryableFacet queryFacet = null;
        CloudQueryFacet queryFacetObj = null;
        debugPrint( "Start  getCloudQueryFacet " );
        try {
            queryFacet = getCloudServiceManager().aqueryFacet();
            debugPrint( "End  getCloudQueryFacet " );
        } catch ( Symantec.NetBackup.SL.NBSLOpException se) {
            debugPrint( "NBSLOpException in getCloudQueryFacet " +
                    se.getLocalizedMessage());
            throw new PortalException( se );
        } catch ( SystemException se) {
            debugPrint( "SystemException in getCloudQueryFacet " +
                        se.getLocalizedMessage());
            int count = 1;
            boolean success = false;
            do {
                // must reset accessor objects, since existing NBSLConnection
                // objects may be already dead.
                reconnect();
                try {
                    // get a queryfacet ref to a live server.
                    if ( getCloudServiceManager() != null) {
                        queryFacet = getCloudServiceManager().aqueryFacet();
                        success = true;
                    }
                } catch (NBSLOpException nbsle) {
                    debugPrint( "NBSLOpException in getCloudQueryFacet " +
                            nbsle.getLocalizedMessage());
                    throw new PortalException( nbsle );
                } catch (SystemException e) {
                    if ( count == MAX_RETRIES ) {
                        throw new PortalException(e);
                    }
                }
            } while ( (++count <= MAX_RETRIES) && (!success) );
        }
        queryFacetObj = CloudQueryFacetHelper.narrow(queryFacet);
        return queryFacetObj;
    }


    /**
     * Return the ModifiableFacet object for cloud modification operations
     *
     * @return CloudModifiableFacet
     * @throws ActionFailedException
     * @throws PortalException
     */
    private CloudModifiableFacet getCloudModifiableFacet() throws ActionFailedException, PortalException {
        // Same first-try and retry scheme as getCloudQueryFacet, for the cloud modify facet.
        ModifiableFacet modifiableFacet = null;
        CloudModifiableFacet modifiableFacetObj = null;
        debugPrint( "Start  getCloudModifiableFacet " );
            try {
                modifiableFacet = getCloudServiceManager().amodifyFacet();
            } catch ( Symantec.NetBackup.SL.NBSLOpException se) {
                throw new PortalException( se );
            } catch ( SystemException se) {
                debugPrint( "SystemException in getCloudModifiableFacet " +
                            se.getLocalizedMessage());
                int count = 1;
                boolean success = false;
                do {
                    // must reset accessor objects, since existing NBSLConnection
                    // objects may be already dead.
                    reconnect();
                    try {
                        // get a facet ref to a live server.
                        if ( getCloudServiceManager() != null) {
                            modifiableFacet = getCloudServiceManager().amodifyFacet();
                            success = true;
                        }
                    } catch (NBSLOpException nbsle) {
                        debugPrint( "NBSLOpException in getCloudQueryFacet " +
                                nbsle.getLocalizedMessage());
                        throw new PortalException( nbsle );
                    } catch (SystemException e) {
                        if ( count == MAX_RETRIES ) {
                            throw new PortalException(e);
                        }
                    }
                } while ( (++count <= MAX_RETRIES) && (!success) );
            }
        modifiableFacetObj = CloudModifiableFacetHelper.narrow(modifiableFacet);
        return modifiableFacetObj;
    }

    /**
     * Refresh the diskvolume list
     *
     * @param nbDiskGroup - NBDiskGroupInfo
     * @return DiskVolumeInfo[]
     * @throws PortalException
     */
    @Override
    public DiskVolumeInfo[] fetchRefreshedDiskVolumeList(NBDiskGroupInfo nbDiskGroup) throws PortalException
    {

        String thisMethodName = "DiskGroupAgentNBSLImpl::fetchRefreshedDiskVolumeList-->";
        debugPrint(thisMethodName);
        try {
            DiskGroup dgObj = DiskGroupConverter.createDLDGObj(nbDiskGroup, m_masterServerName);
            DiskServiceQueryFacet nbslQueryFac = getDSMQueryFacet();

            // The holder carries the pool's current volumes into the call, and after the call it
            // holds the service's value for that list.
            DiskVolumeSeqHolder nbsluniqueDiskVolumeListHolder = new DiskVolumeSeqHolder();
            nbsluniqueDiskVolumeListHolder.value = DiskGroupConverter.convertDiskVolumeGuiObjToDLVolume( nbDiskGroup.getDiskVolumeInfoList());
            //latest disk volume list
            DiskVolumeSeqHolder nbsllatestDiskVolumeListHolder = new DiskVolumeSeqHolder();
            //param to display updated or NotInCompatible messages
            IntHolder notCompatibleLatestFlagHolder = new IntHolder();

            //call NBSLAPI
            nbslQueryFac.getRefreshedDiskVolumeList(dgObj, nbsluniqueDiskVolumeListHolder, nbsllatestDiskVolumeListHolder, notCompatibleLatestFlagHolder);
            // Set the ReplicationPropertiesChanged flag
            nbDiskGroup.setReplicationPropertiesChanged( getBoolean( notCompatibleLatestFlagHolder.value, 1) );
            // Set the ReplicationTopologyChanged flag
            nbDiskGroup.setReplicationTopologyChanged( getBoolean( notCompatibleLatestFlagHolder.value, 2) );
            // Set the ReplicationVolumeDeleted flag
            nbDiskGroup.setReplicationVolumeDeleted( getBoolean( notCompatibleLatestFlagHolder.value, 8) );
            // property inconsistency flag
            nbDiskGroup.setPropertiesInconsistent( getBoolean( notCompatibleLatestFlagHolder.value, 4) );
            // snapshot mirror inconsistency flag
            nbDiskGroup.setInconsistentSnapshotMirror( getBoolean( notCompatibleLatestFlagHolder.value, 16) );
            //merge both nbsluniqueDiskVolumeListHolder,nbsllatestDiskVolumeListHolder in one array
            DiskVolumeInfo refreshedDiskVolumeList[] = convertDLDiskVolumeObjs( nbsllatestDiskVolumeListHolder.value );
            // The flag bits read above are 1 for properties changed, 2 for topology changed, 4 for
            // properties inconsistent, 8 for replication volume deleted and 16 for snapshot mirror
            // inconsistent; for example a value of 10 sets only topology changed and volume
            // deleted. Both holder values are read by length, so the service must fill both.
            DiskVolumeInfo uniqueDiskVolumeList[] = convertDLDiskVolumeObjs( nbsluniqueDiskVolumeListHolder.value );
            // Entries from the first holder come first, then those from the latest list; null
            // entries are skipped and duplicates are not removed.
            List mergedList = new ArrayList();
            for( int i=0; i<uniqueDiskVolumeList.length; i++  ) {
                if ( uniqueDiskVolumeList[i] != null ) {
                    mergedList.add( uniqueDiskVolumeList[i] );
                }
            }
            for( int i=0; i<refreshedDiskVolumeList.length; i++  ) {
                if ( refreshedDiskVolumeList[i] != null ) {
                    mergedList.add( refreshedDiskVolumeList[i] );
                    // The mark is set after the add, but the list holds the same object, so the
                    // result shows it; only entries from the latest list are marked.
                    if ((nbDiskGroup.isReplicationVolumeDeleted())) {
                        refreshedDiskVolumeList[i].setVolumeDeleted(true);
                    }
                }
            }
            DiskVolumeInfo finalDiskVolumeList[] = new DiskVolumeInfo[ mergedList.size() ];
            mergedList.toArray( finalDiskVolumeList );
            return finalDiskVolumeList;
        } catch ( ActionFailedException ae ) {
            debugPrint( thisMethodName + " : AFE " + ae.getMessage() );
            throw new PortalException(ae);
        } catch(Symantec.NetBackup.SL.NBSLOpException nboe) {
            debugPrint(thisMethodName+ ": NBSLOpException " + nboe.getMessage());
            throw new PortalException(nboe);
        }catch ( org.omg.CORBA.NO_PERMISSION pe) {
           debugPrint( thisMethodName + " :  NO_PERMISSION" + pe.getMessage() );
           NBSLAccessDeniedException ex = new NBSLAccessDeniedException ( m_serverName, pe );
           ex.appendStatus(188);
           throw ex;
           }catch (org.omg.CORBA.TIMEOUT e) {
               debugPrint( thisMethodName + " :  TIMEOUT" + e.getMessage() );
               NBSLTimeoutException nbslException = new NBSLTimeoutException(e);
                    nbslException.appendStatus( 195 );
                throw nbslException;
          }catch( org.omg.CORBA.SystemException se) {
           reconnect( );
            debugPrint( thisMethodName + ": SE " + se.getMessage() );
           se.printStackTrace();
            throw new PortalException( se );
          }

    }

    /**
     * utility method
     */
    private static boolean getBoolean(long flagBitmap, int flagBitmask) {
        // True only when every bit of the mask is set: bitmap 6 with mask 4 gives true, and with
        // mask 1 gives false. The int holder value widens to long unchanged.
        return (flagBitmap & (flagBitmask)) == (flagBitmask);
    }

    /**
     * Get the CloudManager object
     *
     * @return CloudManager
     * @throws PortalException
     */
    private CloudManager
    getCloudServiceManager() throws PortalException {
        m_hostSessionPortal = getServerPortal().getHostSessionPortal();
        // This reference is cleared by reconnect. Once fetched, it is reused until then,
        // although the host session portal is re-read on every call.
        if ( m_cloudServiceMgr == null ) {
            try {
                // Only reached when no cloud manager is cached; the exception mapping below
                // matches getDiskServiceManager.
                m_cloudServiceMgr = m_hostSessionPortal.getCloudServiceMgr();
            } catch (ActionFailedException ae) {
                debugPrint( "getCloudServiceManager :  AFE" + ae.getMessage() );
                throw new PortalException(ae);
            } catch (org.omg.CORBA.COMM_FAILURE cf) {
                debugPrint( "getCloudServiceManager :  COMM_FAILURE" +
                            cf.getMessage() );
                throw new PortalException(195,
                                          LocalizedConstants.ERRMSG_COMM_ERROR);
            } catch (org.omg.CORBA.NO_PERMISSION pe) {
                debugPrint( "getCloudServiceManager :  NO_PERMISSION" +
                            pe.getMessage() );
                NBSLAccessDeniedException ex = new NBSLAccessDeniedException ( m_serverName, pe );
                ex.appendStatus(188);
                throw ex;
            } catch (org.omg.CORBA.TIMEOUT e) {
                debugPrint( "getCloudServiceManager :  TIMEOUT" + e.getMessage() );
                NBSLTimeoutException nbslException = new NBSLTimeoutException(e);
                nbslException.appendStatus( 195 );
                throw nbslException;
            } catch ( SystemException se) {
                reconnect();
                debugPrint( "getCloudServiceManager : SE " + se.getMessage() );
                throw new PortalException(se);
            }
        }
        return m_cloudServiceMgr;
    }

    /**
     * Fetches the ConfigProperty[] values for the configuration given
     *
     * @param configName - Name of the configuration for which the properties have to be fetched
     *  
     * @see vrts.nbu.admin.icache.intf.IDiskGroupAgent#fetchConfigProperties
     */
    @Override
    public ConfigProperty[] fetchConfigProperties( String configName ) throws PortalException {
        //call NBSL API 
        String thisMethodName = "DiskGroupAgentNBSLImpl::fetchConfigProperties-->";
        debugPrint(thisMethodName);
        try {
            // get/create NBSL objects
            CloudQueryFacet queryFacet = getCloudQueryFacet();
            queryFacet = CloudQueryFacetHelper.narrow(setTimeoutPolicyOverRide(queryFacet));
            // The named configuration's values are read through the cloud query facet on the long
            // timeout and returned as the service sends them.
            return queryFacet.getCloudConfigValues(configName);
        } catch ( ActionFailedException ae ) {
            debugPrint( thisMethodName + " : AFE " + ae.getMessage() );
            throw new PortalException( ae );
        } catch(Symantec.NetBackup.SL.NBSLOpException nboe) {
            debugPrint(thisMethodName+ ": NBSLOpException " + nboe.getMessage());
            nboe.printStackTrace();
            throw new PortalException(nboe);
        }catch ( org.omg.CORBA.NO_PERMISSION pe) {
           debugPrint( thisMethodName + " :  NO_PERMISSION" + pe.getMessage() );
           NBSLAccessDeniedException ex = new NBSLAccessDeniedException ( m_serverName, pe );
           ex.appendStatus(188);
           throw ex;
       }catch (org.omg.CORBA.TIMEOUT e) {
           debugPrint( thisMethodName + " :  TIMEOUT" + e.getMessage() );
           NBSLTimeoutException nbslException = new NBSLTimeoutException(e);
              nbslException.appendStatus( 195 );
            throw nbslException;
         }catch( org.omg.CORBA.SystemException se) {
          reconnect( );
           debugPrint( thisMethodName + ": SE " + se.getMessage() );
          se.printStackTrace();
           throw new PortalException( se );
         }
    }


    /**
     * Set ConfigProperty[] properties on the configuration given
     *
     * @param properties - Properties to be set
     * @param configName - Name of the configuration
     *  
     * @see vrts.nbu.admin.icache.intf.IDiskGroupAgent#updateConfigProperties
     */
    @Override
    public void updateConfigProperties(ConfigProperty[] properties, String configName) throws PortalException {
        //call NBSL API 
        String thisMethodName = "DiskGroupAgentNBSLImpl::updateConfigProperties-->";
        debugPrint(thisMethodName);
        try {
            // get/create NBSL objects
            CloudModifiableFacet modifiableFacet = getCloudModifiableFacet();
            modifiableFacet = CloudModifiableFacetHelper.narrow(setTimeoutPolicyOverRide(modifiableFacet));
            // The values are written through the cloud modify facet on the long timeout.
            modifiableFacet.setCloudConfigValues(configName, properties);
        } catch ( ActionFailedException ae ) {
            debugPrint( thisMethodName + " : AFE " + ae.getMessage() );
            throw new PortalException( ae );
        } catch(Symantec.NetBackup.SL.NBSLOpException nboe) {
            debugPrint(thisMethodName+ ": NBSLOpException " + nboe.getMessage());
            throw new PortalException(nboe);
        }catch ( org.omg.CORBA.NO_PERMISSION pe) {
           debugPrint( thisMethodName + " :  NO_PERMISSION" + pe.getMessage() );
           NBSLAccessDeniedException ex = new NBSLAccessDeniedException ( m_serverName, pe );
           ex.appendStatus(188);
           throw ex;
           }catch (org.omg.CORBA.TIMEOUT e) {
               debugPrint( thisMethodName + " :  TIMEOUT" + e.getMessage() );
               NBSLTimeoutException nbslException = new NBSLTimeoutException(e);
                nbslException.appendStatus( 195 );
                throw nbslException;
         }catch( org.omg.CORBA.SystemException se) {
          reconnect( );
           debugPrint( thisMethodName + ": SE " + se.getMessage() );
          se.printStackTrace();
           throw new PortalException( se );
         }
    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.icache.intf.IDiskGroupAgent#createDiskVolume
     */
    @Override
    public DiskVolumeInfo[] createDiskVolume( DiskVolumeInfo[] dvInfoArr,String serverName) throws PortalException {
        DiskVolumeInfo diskVolumeInfoObj;
        // One slot per input volume, filled in input order; nothing is returned if any creation
        // fails.
        DiskVolumeInfo[] dvResultArr = new DiskVolumeInfo[dvInfoArr.length];
        String thisMethodName = "DiskGroupAgentNBSLImpl::createDiskVolume()-->";
        try {
            DiskServiceModifiableFacet nbslModFacet = getDSMModifiableFacet();
            nbslModFacet = DiskServiceModifiableFacetHelper.narrow(setTimeoutPolicyOverRide(nbslModFacet));
            // The release number is fetched for this agent's server on every call and kept
            // locally, so a value stored by another instance is not used.
            int releaseNumber = HostGenderInfoProvider.getServerVersion(m_masterServerName, m_subject, m_serverName, false);
            // Releases below 7602, other than 7506 and 7507, use the one-argument create call; for
            // example 7505 or 7600 takes this path, while 7506 or 7700 takes the extended one
            // below.
            if ( releaseNumber < 7602  && releaseNumber != 7506 && releaseNumber != 7507)
            {
                for (int i = 0; i < dvInfoArr.length; i++)
                {
                    // Convert the DiskVolumeInfo object to DiskVolume object
                    DiskVolume dvObjNBSL = nbslModFacet.createDiskVolume( DiskGroupConverter.createDiskVolumeCreationInfo(
                                                                                                                       serverName , dvInfoArr[i].getName(),
                                                                                                                       dvInfoArr[i].getStorageServerType(), dvInfoArr[i].getStorageServerName()));
    
                    // A null reply stops the loop with status -1, and volumes created in earlier
                    // passes are not undone.
                    if(dvObjNBSL == null)
                    {
                        throw new PortalException( -1,
                                                    "createDiskVolume\n"
                                                            + Util.format(LocalizedConstants.OBJECT_RETURNED_IS_NULL,"DiskVolume "));
                    }
    
                    diskVolumeInfoObj = DiskGroupConverter.convertDLDiskVolumeToGUIObj(dvObjNBSL);
                    dvResultArr[i] = diskVolumeInfoObj;
                }
            }
            else
            {   
                //convert the dvInfoArr array into DiskVolume..
                DiskVolume[] dvArray = DiskGroupConverter.convertDiskVolumeGuiObjToDLVolume(dvInfoArr);
                // dvArray is indexed in step with dvInfoArr, so the converter has to return one
                // volume per input in the same order; each full volume goes out with its creation
                // info.
                for (int i = 0; i < dvInfoArr.length; i++)
                {
                    // Convert the DiskVolumeInfo object to DiskVolume object
                    DiskVolume dvObjNBSL = nbslModFacet.createDiskVolumeEx( DiskGroupConverter.createDiskVolumeCreationInfo(
                                                                                                                       serverName , dvInfoArr[i].getName(),
                                                                                                                       dvInfoArr[i].getStorageServerType(), dvInfoArr[i].getStorageServerName()),
                                                                                                                       dvArray[i]);
    
                    if(dvObjNBSL == null)
                    {
                        throw new PortalException( -1,
                                                    "createDiskVolume\n"
                                                            + Util.format(LocalizedConstants.OBJECT_RETURNED_IS_NULL,"DiskVolume "));
                    }
    
                    diskVolumeInfoObj = DiskGroupConverter.convertDLDiskVolumeToGUIObj(dvObjNBSL);
                    dvResultArr[i] = diskVolumeInfoObj;
                }
            }
        } catch ( ActionFailedException ae ) {
            debugPrint( thisMethodName + " : AFE " + ae.getMessage() );
            throw new PortalException(ae);
        } catch(Symantec.NetBackup.SL.NBSLOpException nboe) {
            debugPrint(thisMethodName+ ": NBSLOpException " + nboe.getMessage());
            throw new PortalException(nboe);
        }catch (org.omg.CORBA.NO_PERMISSION pe) {
        debugPrint( thisMethodName + " :  NO_PERMISSION" + pe.getMessage() );
        NBSLAccessDeniedException ex = new NBSLAccessDeniedException ( m_serverName, pe );
        ex.appendStatus(188);
        throw ex;
        }catch (org.omg.CORBA.TIMEOUT e) {
            debugPrint( thisMethodName + " :  TIMEOUT" + e.getMessage() );
            NBSLTimeoutException nbslException = new NBSLTimeoutException(e);
            nbslException.appendStatus( 195 );
            throw nbslException;
        }
        return dvResultArr;
    }

	
	
	/**
     * Create disk volumes on the given storage servers for the given disk group size
     *
     * @param dgSizeInKilos      disk group size in kilos
     * @param stsArr  StorageServerInfo list for which disk volume to be created
     * @return DiskVolumeInfo[] - always null
     * @throws PortalException
     */
	
	@Override
	public DiskVolumeInfo[] createDiskVolumeForSTS(String dgSizeInKilos, StorageServerInfo[] stsArr) throws PortalException {
        DiskVolumeInfo[] returnResult=null;
        String thisMethodName = "DiskGroupAgentNBSLImpl::createDiskVolumeForSTS()-->";
        try {
            DiskServiceModifiableFacet nbslModFacet = getDSMModifiableFacet();
            nbslModFacet = DiskServiceModifiableFacetHelper.narrow(setTimeoutPolicyOverRide(nbslModFacet));

            //convert stsArr to StorageServer objects..
            StorageServer[] stsGUIArr = DiskGroupConverter.createDLStorageServersWithMedia(stsArr);
            // All servers, with their media server details, are handled in one call that takes the
            // size as a string.
            DiskVolume[] dvResultArr = nbslModFacet.createDiskVolumeForSTS(dgSizeInKilos, stsGUIArr);
            // The reply is only checked for null; its contents are not converted, and the method
            // returns null when it succeeds.
            if(dvResultArr == null)
            {
                throw new PortalException( -1,
                "StorageServerInfo\n"
                        + Util.format(LocalizedConstants.OBJECT_RETURNED_IS_NULL,"DiskVolumeInfo "));
            } 
         } catch ( ActionFailedException ae ) {
            debugPrint( thisMethodName + " : AFE " + ae.getMessage() );
            throw new PortalException(ae);
        } catch(Symantec.NetBackup.SL.NBSLOpException nboe) {
            debugPrint(thisMethodName+ ": NBSLOpException " + nboe.getMessage());
            // Service errors go through getFormatedException, which keeps every error record
            // instead of one wrapped message.
            throw getFormatedException(nboe);
        }catch (org.omg.CORBA.NO_PERMISSION pe) {
        debugPrint( thisMethodName + " :  NO_PERMISSION" + pe.getMessage() );
        NBSLAccessDeniedException ex = new NBSLAccessDeniedException ( m_serverName, pe );
        ex.appendStatus(188);
        throw ex;
        }catch (org.omg.CORBA.TIMEOUT e) {
            debugPrint( thisMethodName + " :  TIMEOUT" + e.getMessage() );
            NBSLTimeoutException nbslException = new NBSLTimeoutException(e);
            nbslException.appendStatus( 195 );
            throw nbslException;
        }
        return returnResult;
    }
	/**
	 * Builds a PortalException that keeps every error record of the service exception, each as
	 * "index;code;message"; for example index 0, code 2 and message "x" give "0;2;x".
	 */
	public PortalException getFormatedException(Symantec.NetBackup.SL.NBSLOpException e)
	{
	    // The status comes from the first record, so errRecSeq must hold at least one entry.
	    int errorCode = e.errRecSeq[0].errorCode;	
	    String[] sErr = null;
	    int len = e.errRecSeq.length;
	    sErr = new String[len];	
	    for (int i = 0; i < len; i++) {
	    String loc = new String(e.errRecSeq[i].localizedMsg);
	    sErr[i] = new String(e.errRecSeq[i].recIndex + ";"
		+ e.errRecSeq[i].errorCode + ";" + loc);
	    }
	    return new PortalException(errorCode, sErr);
	}
    /**
     * Set the given properties on each of the given storage servers
     *
     * @param properties_ - Array of properties to be set
     * @param infoArr - Storage Server info array on which this has to be set
     * @return result_ - HashMap contain the status of the operation with Storage Server name as key
     * @throws PortalException
     */
	@Override
	public HashMap updateStorageServerProperties(StorageServerProperty[] properties_,StorageServerInfo[] infoArr) throws PortalException {
        String thisMethodName = "DiskGroupAgentNBSLImpl::updateStorageServerProperties-->";
        debugPrint(thisMethodName);
        HashMap resultMap = new HashMap();
        DiskServiceModifiableFacet nbslModFacet = null;
        try {
            nbslModFacet = getDSMModifiableFacet();
            nbslModFacet = DiskServiceModifiableFacetHelper.narrow(setTimeoutPolicyOverRide(nbslModFacet));
            StorageServerConfigItem[] configItems = DiskGroupConverter.convertGuiSSPropsToNBSLStorageServerConfigItems(properties_);
            // Results are keyed by server name, so two entries with the same name leave only the
            // last outcome; a CORBA failure ends the loop and the map is not returned.
            int numCred = infoArr.length;
            for( int i = 0; i < numCred; i++ ) {
                StorageServerInfo stInfo = infoArr[i];
                try {
                    StorageServer stObj = DiskGroupConverter.createDLStorageServerObj( stInfo );
                    // Every server receives the same items converted from properties_; the
                    // call's return value is not kept.
                    nbslModFacet.setStorageServerConfig(stObj, configItems);
                    resultMap.put(stInfo.getName(), STS_OP_SUCCESSFUL);
                } catch (Symantec.NetBackup.SL.NBSLOpException noe) {                   
                    resultMap.put(stInfo.getName(), new PortalException(noe).getLocalizedMessage());
                }
            }
        } catch ( ActionFailedException ae ) {
            debugPrint( thisMethodName + ": AFE " + ae.getMessage() );
            throw new PortalException(ae);
        } catch(org.omg.CORBA.COMM_FAILURE cf) {
            debugPrint(thisMethodName+ ":  COMM_FAILURE" + cf.getMessage());
            throw new PortalException( 195, LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch(org.omg.CORBA.NO_PERMISSION pe) {
            debugPrint(thisMethodName+ ":  NO_PERMISSION" + pe.getMessage());
            NBSLAccessDeniedException ex = new NBSLAccessDeniedException( m_serverName, pe );
            ex.appendStatus( 188 );
            throw ex;
        } catch(org.omg.CORBA.TIMEOUT e) {
            debugPrint(thisMethodName+ ":  TIMEOUT" + e.getMessage());
            NBSLTimeoutException nbslException = new NBSLTimeoutException(e);
            nbslException.appendStatus( 195 );
            throw nbslException;
        } catch(org.omg.CORBA.SystemException se) {
            reconnect();
            debugPrint(thisMethodName+ ": SE " + se.getMessage());
            throw new PortalException( se );
        }
        return resultMap;
     }

/**
     * Fetch the replication topology of the given STS-info.
     *
     * @param stInfo - StorageServerInfo
     * @param type - Storage Server Type
     * @return StorageServerProperty[]
     * @throws PortalException
     */
    @Override
    public StorageServerProperty[] getReplicationTopology(StorageServerInfo stInfo, String type)throws PortalException {

        String thisMethodName = "DiskGroupAgentNBSLImpl::getReplicationTopology()-->";
        DiskServiceQueryFacet nbslQueryFac = null;

        try {
            nbslQueryFac = getDSMQueryFacet();
            nbslQueryFac = DiskServiceQueryFacetHelper.narrow(setTimeoutPolicyOverRide(nbslQueryFac));
            StorageServer stObj = DiskGroupConverter.createDLStorageServerObj( stInfo );
            // The topology query runs on the long timeout.
            StorageServerConfigItem[] resultItems = nbslQueryFac.getReplicationTopology(stObj, type);
            return (DiskGroupConverter.convertNBSLStorageServerConfigItemsToGuiSSProps(resultItems));
        } catch (ActionFailedException ae) {
            debugPrint(thisMethodName + " : AFE " + ae.getMessage());
            throw new PortalException(ae);
        } catch (org.omg.CORBA.COMM_FAILURE cf) {
            debugPrint(thisMethodName + ":  COMM_FAILURE" + cf.getMessage());
            throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch (Symantec.NetBackup.SL.NBSLOpException nboe) {
            debugPrint(thisMethodName + ": NBSLOpException " + nboe.getMessage());
            // When the first error record carries code 16, an empty property array is returned
            // instead of an exception; any other service error is wrapped. errRecSeq must hold at
            // least one record for this check.
            if (nboe.errRecSeq[0].errorCode == 16){
                return new  StorageServerProperty[0];
            }
            throw new PortalException(nboe);
        } catch (org.omg.CORBA.NO_PERMISSION pe) {
            // No general SystemException handler follows, so other CORBA system failures reach the
            // caller without reconnect.
            debugPrint(thisMethodName + " :  NO_PERMISSION" + pe.getMessage());
            NBSLAccessDeniedException ex = new NBSLAccessDeniedException(m_serverName, pe);
            ex.appendStatus(188);
            throw ex;
        } catch (org.omg.CORBA.TIMEOUT e) {
            debugPrint(thisMethodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException nbslException = new NBSLTimeoutException(e);
            nbslException.appendStatus(195);
            throw nbslException;
        }
    }

 /**
     * Set the 'StorageServerProperty[] properties' on the given StorageServerInfo
     *
     * @param info - StorageServerInfo
     * @param srcProperties - StorageServerProperty array which contains iMC config
     * @return StorageServerProperty[] - updated iMC config properties
     * @throws PortalException
     */
    @Override
    public StorageServerProperty[] updateReplicationTopology(StorageServerInfo info,StorageServerProperty[] srcProperties) throws PortalException {

        String thisMethodName = "DiskGroupAgentNBSLImpl::updateReplicationTopology()-->";
        DiskServiceModifiableFacet nbslModFacet;

        try {
                StorageServer stObj = DiskGroupConverter.createDLStorageServerObj(info);
                StorageServerConfigItem[] ssConfigItems = DiskGroupConverter.convertGuiSSPropsToNBSLStorageServerConfigItems(srcProperties);
                nbslModFacet = getDSMModifiableFacet();
                nbslModFacet = DiskServiceModifiableFacetHelper.narrow(setTimeoutPolicyOverRide(nbslModFacet));
                // The service returns the updated config items, which are converted back to GUI
                // properties as the result.
                StorageServerConfigItem[] resultItems = nbslModFacet.updateReplicationTopology(stObj, ssConfigItems);
                return (DiskGroupConverter.convertNBSLStorageServerConfigItemsToGuiSSProps(resultItems));
            }
        catch (ActionFailedException ae) {
            debugPrint(thisMethodName + " : AFE " + ae.getMessage());
            throw new PortalException(ae);
        } catch (org.omg.CORBA.COMM_FAILURE cf) {
            debugPrint(thisMethodName + ":  COMM_FAILURE" + cf.getMessage());
            throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch (Symantec.NetBackup.SL.NBSLOpException nboe) {
            debugPrint(thisMethodName + ": NBSLOpException " + nboe.getMessage());
            throw new PortalException(nboe);
        } catch (org.omg.CORBA.NO_PERMISSION pe) {
            debugPrint(thisMethodName + " :  NO_PERMISSION" + pe.getMessage());
            NBSLAccessDeniedException ex = new NBSLAccessDeniedException(m_serverName, pe);
            ex.appendStatus(188);
            throw ex;
        } catch (org.omg.CORBA.TIMEOUT e) {
            debugPrint(thisMethodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException nbslException = new NBSLTimeoutException(e);
            nbslException.appendStatus(195);
            throw nbslException;
        }
    }

    /**
     * validateReplicationTopology
     *
     * @param sourceSTS - Storage Server Name
     * @param sourceSTSType - Storage Server Type
     * @param stsName - Source Storage Server Name
     * @param stsType - Source Storage Server Type
     * @param configName - Source Configuration name
     * @throws PortalException
     */
    @Override
    public void validateReplicationTopology( String sourceSTS, String sourceSTSType, String stsName, String stsType, String configName)
    throws PortalException {
        String thisMethodName = "DiskGroupAgentNBSLImpl::validateReplicationTopology-->";
        debugPrint(thisMethodName);
        try {
            // get the query facet
            CloudQueryFacet queryFacet = getCloudQueryFacet();
            queryFacet = CloudQueryFacetHelper.narrow(setTimeoutPolicyOverRide(queryFacet));
            // Validation runs through the cloud query facet on the long timeout.
            Symantec.NetBackup.SL.CloudMgmt.SDSResponse result = queryFacet.validateReplicationConfigFromSourceSS(  sourceSTS,  sourceSTSType,  stsName,  stsType, configName);
            // A failed validation becomes a PortalException with status 0 and the service's
            // response text as its message.
            if (!result.success) {
                throw new PortalException(0, result.response);
            }
        } catch ( ActionFailedException ae ) {
            debugPrint( thisMethodName + " : AFE " + ae.getMessage() );
            throw new PortalException(ae);
        } catch(Symantec.NetBackup.SL.NBSLOpException nboe) {
            debugPrint(thisMethodName+ ": NBSLOpException " + nboe.getMessage());
            nboe.printStackTrace();
            throw new PortalException(nboe);
        }catch (org.omg.CORBA.NO_PERMISSION pe) {
            debugPrint( thisMethodName + " :  NO_PERMISSION" + pe.getMessage() );
            NBSLAccessDeniedException ex = new NBSLAccessDeniedException ( m_serverName, pe );
            ex.appendStatus(188);
            throw ex;
            }catch (org.omg.CORBA.TIMEOUT e) {
                debugPrint( thisMethodName + " :  TIMEOUT" + e.getMessage() );
                NBSLTimeoutException nbslException = new NBSLTimeoutException(e);
                nbslException.appendStatus( 195 );
                throw nbslException;
            }catch( org.omg.CORBA.SystemException se) {
            reconnect( );
            debugPrint( thisMethodName + ": SE " + se.getMessage() );
            se.printStackTrace();
            throw new PortalException( se );
            }
    }


    /**
     * Returns the supported regions for the given configuration and STS type
     */
    @Override
    public SRKeyValuePair[] fetchSupportedRegions( String configName, String stsType) throws PortalException
    {
        String thisMethodName = "DiskGroupAgentNBSLImpl::fetchSupportedRegions-->";
        try {
            CloudQueryFacet queryFacet = getCloudQueryFacet();
            queryFacet = CloudQueryFacetHelper.narrow(setTimeoutPolicyOverRide(queryFacet));
            // fetchOpenStorageServerVolumeList calls this with the storage server's name as
            // configName and ignores any failure.
            return queryFacet.getAllSupportedRegions(configName, stsType);
        } catch ( ActionFailedException ae ) {
            debugPrint( thisMethodName + " : AFE " + ae.getMessage() );
            throw new PortalException( ae );
        } catch(Symantec.NetBackup.SL.NBSLOpException nboe) {
            debugPrint(thisMethodName+ ": NBSLOpException " + nboe.getMessage());
            nboe.printStackTrace();
            throw new PortalException(nboe);
        }catch ( org.omg.CORBA.NO_PERMISSION pe) {
           debugPrint( thisMethodName + " :  NO_PERMISSION" + pe.getMessage() );
           NBSLAccessDeniedException ex = new NBSLAccessDeniedException ( m_serverName, pe );
           ex.appendStatus(188);
           throw ex;
           }catch (org.omg.CORBA.TIMEOUT e) {
               debugPrint( thisMethodName + " :  TIMEOUT" + e.getMessage() );
               NBSLTimeoutException nbslException = new NBSLTimeoutException(e);
                nbslException.appendStatus( 195 );
                throw nbslException;
         }catch( org.omg.CORBA.SystemException se) {
          reconnect( );
           debugPrint( thisMethodName + ": SE " + se.getMessage() );
          se.printStackTrace();
           throw new PortalException( se );
         }
    }
}
