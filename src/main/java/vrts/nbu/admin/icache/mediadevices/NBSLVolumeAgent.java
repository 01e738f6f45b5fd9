/*
 * Adapts volume, volume group and volume pool operations of a NetBackup media manager reached over
 * CORBA to the INBSLVolumeAgent interface. Each remote method fetches a query, modify or control
 * facet from a lazily created MediaManager handle, converts its arguments into CORBA structures
 * and makes one remote call. List queries drain paged iterators into local VolumeInfo,
 * VolumeGroupInfo or VolumePoolInfo arrays. The handle is shared state: it is fetched from the
 * host session portal on first use and given a roundtrip timeout, and it is dropped with the
 * portal session after a generic CORBA system error so the next call reconnects.
 */
package vrts.nbu.admin.icache.mediadevices;

import Symantec.NetBackup.SL.ControlFacet;
import Symantec.NetBackup.SL.MediaMgmt.MediaManager;
import Symantec.NetBackup.SL.MediaMgmt.VolumeGroupInfoIterator;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfoCF;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfoCFHelper;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfoIterator;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfoMF;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfoMFHelper;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfoQF;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfoQFHelper;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfo_add;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfo_update;
import Symantec.NetBackup.SL.MediaMgmt.VolumePoolInfoIterator;
import Symantec.NetBackup.SL.MediaMgmt.VolumePoolInfo_in;
import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;

import Veritas.NetBackup.ActionFailedException;

import java.util.ArrayList;

import javax.security.auth.Subject;

import org.jacorb.orb.policies.RelativeRoundtripTimeoutPolicy;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LongHolder;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CORBA.SetOverrideType;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;

import vrts.NbjConfig;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.HostSessionPortal;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.VolumeGroupInfo;
import vrts.nbu.admin.icache.VolumeInfo;
import vrts.nbu.admin.icache.VolumePoolInfo;
import vrts.nbu.admin.icache.intf.INBSLVolumeAgent;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;

/**
 * Each method that makes a remote call maps failures the same way. NO_PERMISSION becomes
 * NBSLAccessDeniedException with status 188 appended, and TIMEOUT becomes NBSLTimeoutException
 * with status 195. NBSLOpException is wrapped in PortalException, and any other SystemException
 * first resets the connection and is then wrapped. NO_PERMISSION and TIMEOUT are SystemException
 * subclasses, so their catch clauses must stay ahead of the SystemException clause. Only that last
 * clause drops the connection.
 */
public class NBSLVolumeAgent extends Agent implements INBSLVolumeAgent {
    /**
     * Filled lazily by getMediaManagement and set back to null by resetMediaManagementConnection.
     * Null means the next facet lookup fetches a fresh handle from the portal and reapplies the
     * timeout policy.
     */
    private MediaManager m_MediaMgmt = null;
    /**
     * Session portal for the server, set once in the constructor. It supplies the MediaManager and
     * is reset together with it after a CORBA system error.
     */
    private HostSessionPortal m_HostSessionPortal;
    /**
     * Marker for an absent value. addVolumeInfo sends it for a missing media type or slot number,
     * and updateVolume treats a field equal to it as unset and sends that field as an empty array.
     */
    private static final int DEFAULT_STATUS_CODE = -1;
    /**
     * Only the portal is looked up here. No remote call is made until a method first needs a
     * facet.
     */
    public NBSLVolumeAgent(Subject sbj, String serverName) {
        super(sbj, serverName);
        initializeMediaMgmt(sbj,serverName);
    }
    /**
     * Looks up the server's PortalControl for the subject and keeps its host session portal.
     * m_MediaMgmt stays null, so the handle is created on first use.
     */
    private synchronized void initializeMediaMgmt(Subject sbj , String serverName) {
        PortalControl portalCtrl = PortalControl.getServerPortal(sbj, serverName);
        this.m_HostSessionPortal = portalCtrl.getHostSessionPortal();
    }
    @Override
    public VolumeGroupInfo getVolumeGroupInfo(String GroupName) throws PortalException {
        VolumeGroupInfo volumeGroupInfo = null;
        try {
            // A single-group lookup goes through the query facet, and the returned CORBA structure
            // is converted to the local VolumeGroupInfo.
            Symantec.NetBackup.SL.MediaMgmt.VolumeGroupInfo corbaVolumeGroupInfo = getVolumeInfoQF().aVolumeGroupInfo(GroupName);
            volumeGroupInfo = new VolumeGroupInfo(corbaVolumeGroupInfo);
        } catch (NO_PERMISSION np) {
            NBSLAccessDeniedException em = new NBSLAccessDeniedException(getServerName(),np);

            // Appends status 188 to the access-denied exception, which already carries the server
            // name and the CORBA exception.
            em.appendStatus(188);
            throw em;
        } catch(TIMEOUT to){
            // A timeout leaves the connection in place; only the generic SystemException branch
            // below resets it.
            NBSLTimeoutException nbsl = new NBSLTimeoutException(to) ;
            nbsl.appendStatus(195);
            throw nbsl;
        }catch (NBSLOpException nbop) {
            throw new PortalException(nbop);
        } catch (SystemException se) {
            // Dropping the handle and portal session here means the next call on this agent
            // reconnects instead of reusing the reference that failed.
            resetMediaManagementConnection();
            throw new PortalException(se);
        }
        return volumeGroupInfo;
    }

    @Override
    public VolumeGroupInfo[] getAllVolumeGroupInfo() throws PortalException {
        VolumeGroupInfo[] volumeGroupInfo = null;
        try {
            // The server fills the count out-parameter, but it is not read. The array size comes
            // from draining the iterator in createVolumeGroupInfo.
            IntHolder count = new IntHolder();
            VolumeGroupInfoIterator groupIterator = getVolumeInfoQF().allVolumeGroupInfo(count);
            volumeGroupInfo = createVolumeGroupInfo(groupIterator);
        } catch (NO_PERMISSION np) {
            NBSLAccessDeniedException em = new NBSLAccessDeniedException(getServerName(),np);

            em.appendStatus(188);
            throw em;
        }catch(TIMEOUT to){
            NBSLTimeoutException nbsl = new NBSLTimeoutException(to) ;
            nbsl.appendStatus(195);
            throw nbsl;
        } catch (NBSLOpException nbop) {
            throw new PortalException(nbop);
        } catch (SystemException se) {
            resetMediaManagementConnection();
            throw new PortalException(se);
        }
        return volumeGroupInfo;
    }

    @Override
    public VolumeInfo[] getAllVolumesForGroup(String GroupName) throws PortalException {
        VolumeInfo[] volumeInfos = null;
        try {
            IntHolder count = new IntHolder();
            // Group and pool membership queries both return a VolumeInfoIterator. They share
            // createVolumeInfo for paging, conversion and release.
            VolumeInfoIterator volumeIterator = getVolumeInfoQF().allVolumesofAGroup(GroupName, count);
            volumeInfos = createVolumeInfo(volumeIterator);
        } catch (NO_PERMISSION np) {
            NBSLAccessDeniedException em = new NBSLAccessDeniedException(getServerName(),np);

            em.appendStatus(188);
            throw em;
        }catch(TIMEOUT to){
            NBSLTimeoutException nbsl = new NBSLTimeoutException(to) ;
            nbsl.appendStatus(195);
            throw nbsl;
        } catch (NBSLOpException nbop) {
            throw new PortalException(nbop);
        } catch (SystemException se) {
            resetMediaManagementConnection();
            throw new PortalException(se);
        }
        return volumeInfos;
    }

    @Override
    public void deleteVolumeGroupInfo(String[] VolumeGroupNames) throws PortalException {
        try {
            // Deletes all named groups in one remote call; the names are passed through unchanged.
            getVolumeInfoMF().deleteVolumeGroupInfo(VolumeGroupNames);
        } catch (NO_PERMISSION np) {
            NBSLAccessDeniedException em = new NBSLAccessDeniedException(getServerName(),np);

            em.appendStatus(188);
            throw em;
        }catch(TIMEOUT to){
            NBSLTimeoutException nbsl = new NBSLTimeoutException(to) ;
            nbsl.appendStatus(195);
            throw nbsl;
        } catch (NBSLOpException nbop) {
            throw new PortalException(nbop);
        } catch (SystemException se) {
            resetMediaManagementConnection();
            throw new PortalException(se);
        }
        return;
    }

    @Override
    public boolean volumeGroupResidence(String groupName, RobotInfo robot) throws PortalException {
        try {
            // The local robot description is converted with RobotInfo.createCorbaRobot before the
            // modify-facet call. The method returns true whenever the call completes, since any
            // failure leaves by an exception.
            getVolumeInfoMF().volumeGroupResidence(groupName, RobotInfo.createCorbaRobot(robot));
        } catch (NBSLOpException nbop) {
            throw new PortalException(nbop);
        } catch (NO_PERMISSION np) {
            NBSLAccessDeniedException em = new NBSLAccessDeniedException(getServerName(),np);

            em.appendStatus(188);
            throw em;
        } catch(TIMEOUT to){
            NBSLTimeoutException nbsl = new NBSLTimeoutException(to) ;
            nbsl.appendStatus(195);
            throw nbsl;
        }catch (SystemException se) {
            resetMediaManagementConnection();
            throw new PortalException(se);
        }
        return true;
    }

    @Override
    public VolumePoolInfo getVolumePoolInfo(java.lang.String PoolName) throws PortalException {
        VolumePoolInfo volumePoolInfo = null;
        try {
            Symantec.NetBackup.SL.MediaMgmt.VolumePoolInfo corbaPoolInfo = getVolumeInfoQF().avolumePoolInfo(PoolName);
            volumePoolInfo = new VolumePoolInfo(corbaPoolInfo);
        } catch (NO_PERMISSION np) {
            NBSLAccessDeniedException em = new NBSLAccessDeniedException(getServerName(),np);

            em.appendStatus(188);
            throw em;
        }catch(TIMEOUT to){
            NBSLTimeoutException nbsl = new NBSLTimeoutException(to) ;
            nbsl.appendStatus(195);
            throw nbsl;
        } catch (NBSLOpException nbop) {
            throw new PortalException(nbop);
        } catch (SystemException se) {
            resetMediaManagementConnection();
            throw new PortalException(se);
        }
        return volumePoolInfo;
    }

    @Override
    public VolumePoolInfo[] getAllVolumePoolInfo() throws PortalException {
        VolumePoolInfo[] volumePoolInfo = null;
        try {
            IntHolder count = new IntHolder();
            // Pools come back through a paged iterator, which createVolumePoolInfo drains and
            // releases.
            VolumePoolInfoIterator poolIterator = getVolumeInfoQF().allVolumePoolInfo(count);
            volumePoolInfo = createVolumePoolInfo(poolIterator);
        } catch (NO_PERMISSION np) {
            NBSLAccessDeniedException em = new NBSLAccessDeniedException(getServerName(),np);

            em.appendStatus(188);
            throw em;
        }catch(TIMEOUT to){
            NBSLTimeoutException nbsl = new NBSLTimeoutException(to) ;
            nbsl.appendStatus(195);
            throw nbsl;
        } catch (NBSLOpException nbop) {
            throw new PortalException(nbop);
        } catch (SystemException se) {
            resetMediaManagementConnection();
            throw new PortalException(se);
        }


        return volumePoolInfo;
    }

    @Override
    public VolumeInfo[] getAllVolumesForPool(java.lang.String PoolName) throws PortalException {
        VolumeInfo[] VolumeInfos = null;
        try {
            IntHolder count = new IntHolder();
            VolumeInfoIterator volumeIterator = getVolumeInfoQF().allVolumesofAPool(PoolName, count);
            VolumeInfos = createVolumeInfo(volumeIterator);
        } catch (NO_PERMISSION np) {
            NBSLAccessDeniedException em = new NBSLAccessDeniedException(getServerName(),np);

            em.appendStatus(188);
            throw em;
        }catch(TIMEOUT to){
            NBSLTimeoutException nbsl = new NBSLTimeoutException(to) ;
            nbsl.appendStatus(195);
            throw nbsl;
        } catch (NBSLOpException nbop) {
            throw new PortalException(nbop);
        } catch (SystemException se) {
            resetMediaManagementConnection();
            throw new PortalException(se);
        }
        return VolumeInfos;
    }

    @Override
    public boolean addVolumePoolInfo(VolumePoolInfo pool) throws PortalException {
        try {
            // createVolumePoolInfo_in builds the wire structure and decides the partially-full
            // limit from the pool's scratch and catalog flags.
            getVolumeInfoMF().addVolumePoolInfo(createVolumePoolInfo_in(pool));
        } catch (NBSLOpException nbop) {
            throw new PortalException(nbop);
        } catch (NO_PERMISSION np) {
            NBSLAccessDeniedException em = new NBSLAccessDeniedException(getServerName(),np);

            em.appendStatus(188);
            throw em;
        }catch(TIMEOUT to){
            NBSLTimeoutException nbsl = new NBSLTimeoutException(to) ;
            nbsl.appendStatus(195);
            throw nbsl;
        } catch (SystemException se) {
            resetMediaManagementConnection();
            throw new PortalException(se);
        }
        return true;
    }

    @Override
    public void deleteVolumePoolInfo(java.lang.String[] PoolNames) throws PortalException {
        try {
            // All named pools are deleted in one remote call.
            getVolumeInfoMF().deleteVolumePoolInfo(PoolNames);
        } catch (NBSLOpException nbop) {
            throw new PortalException(nbop);
        } catch (NO_PERMISSION np) {
            NBSLAccessDeniedException em = new NBSLAccessDeniedException(getServerName(),np);

            em.appendStatus(188);
            throw em;
        }catch(TIMEOUT to){
            NBSLTimeoutException nbsl = new NBSLTimeoutException(to) ;
            nbsl.appendStatus(195);
            throw nbsl;
        } catch (SystemException se) {
            resetMediaManagementConnection();
            throw new PortalException(se);
        }
        return;
    }

    @Override
    public void updateVolumePoolInfo(VolumePoolInfo Pool) throws PortalException {
        try {
            // Update sends the same structure as add, so the same scratch and catalog rule for the
            // partially-full limit applies.
            getVolumeInfoMF().updateVolumePoolInfo(createVolumePoolInfo_in(Pool));
        } catch (NBSLOpException nbop) {
            throw new PortalException(nbop);
        } catch (NO_PERMISSION np) {
            NBSLAccessDeniedException em = new NBSLAccessDeniedException(getServerName(),np);

            em.appendStatus(188);
            throw em;
        }catch(TIMEOUT to){
            NBSLTimeoutException nbsl = new NBSLTimeoutException(to) ;
            nbsl.appendStatus(195);
            throw nbsl;
        } catch (SystemException se) {
            resetMediaManagementConnection();
            throw new PortalException(se);
        }
        return;
    }

    @Override
    public VolumeInfo[] changedVolumeInfo(final boolean bScratchPool) throws PortalException {
        VolumeInfo[] volumeInfos = null;
        try {
            // The caller's flag is wrapped in a holder because the call takes it by holder.
            // Neither its value after the call nor the count is read.
            BooleanHolder isScratchPool = new BooleanHolder(bScratchPool);
            IntHolder count = new IntHolder();
            // Both numeric arguments are passed as zero. The resulting iterator is drained by
            // createVolumeInfo like the other volume listings.
            VolumeInfoIterator volumeIterator = getVolumeInfoQF().changedVolumeInfo(0L, new LongHolder(0L), isScratchPool, count);
            volumeInfos = createVolumeInfo(volumeIterator);
        } catch (NO_PERMISSION np) {
            NBSLAccessDeniedException em = new NBSLAccessDeniedException(getServerName(),np);

            em.appendStatus(188);
            throw em;
        } catch(TIMEOUT to){
            NBSLTimeoutException nbsl = new NBSLTimeoutException(to) ;
            nbsl.appendStatus(195);
            throw nbsl;
        } catch (NBSLOpException nbop) {
            throw new PortalException(nbop);
        } catch (SystemException se) {
            resetMediaManagementConnection();
            throw new PortalException(se);
        }



        return volumeInfos;
    }

    @Override
    public VolumeInfo getVolumeInfo(java.lang.String MediaId) throws PortalException {
        VolumeInfo volumeInfo = null;
        try {
            Symantec.NetBackup.SL.MediaMgmt.VolumeInfo corbaVolumeInfo = getVolumeInfoQF().avolumeInfo(MediaId);
            // A single-volume lookup by media ID through the query facet, converted to the local
            // VolumeInfo.
            volumeInfo = new VolumeInfo(corbaVolumeInfo);
        } catch (NO_PERMISSION np) {
            NBSLAccessDeniedException em = new NBSLAccessDeniedException(getServerName(),np);

            em.appendStatus(188);
            throw em;
        } catch(TIMEOUT to){
            NBSLTimeoutException nbsl = new NBSLTimeoutException(to) ;
            nbsl.appendStatus(195);
            throw nbsl;
        }catch (NBSLOpException nbop) {
            throw new PortalException(nbop);
        } catch (SystemException se) {
            resetMediaManagementConnection();
            throw new PortalException(se);
        }
        return volumeInfo;
    }

    @Override
    public void addVolumeInfo(VolumePortalInfo portalInfo)
    throws PortalException {
        try {

            // The robot is converted first. VolumeInfo_add holds its fields as arrays, and this
            // method fills exactly one entry in each.
            Symantec.NetBackup.SL.DeviceMgmt.RobotInfo robotInfo = RobotInfo.createCorbaRobot(portalInfo.getRobot());


            // A missing media type or first slot number is sent as -1. For example, a request with
            // no slot yields slotNum {-1}, while a media type with id 5 yields volumeType {5}.
            long mediaType = DEFAULT_STATUS_CODE;
            if(portalInfo.getMediaType() != null){
                mediaType  = portalInfo.getMediaType().getIntID();
            }
            long slotNumber = DEFAULT_STATUS_CODE;
            if(portalInfo.getFirstSlotNumber() != null){
                slotNumber  = portalInfo.getFirstSlotNumber().intValue();
            }

            // A missing partner media ID is sent as an empty string instead of null.
            String partnerMediaID = "";
            if(portalInfo.getPartnerMediaID() != null){
                partnerMediaID = portalInfo.getPartnerMediaID();
            }

            // An anonymous subclass instance is created empty and then filled field by field by
            // populateVolumeInfo_add.
            VolumeInfo_add volumeInfo_add = new VolumeInfo_add() {};
            populateVolumeInfo_add(
                new String[] {portalInfo.getFirstMediaID()},new long[] {mediaType},
                new String[] {partnerMediaID},new long[] {slotNumber},
                new long[]{portalInfo.getMMountsCCount()},new String[]{portalInfo.getVolumeGroup()},
                new long[] {portalInfo.getVolumePoolNumber().intValue()},
                new String[] {portalInfo.getDescription()},volumeInfo_add);
            // The number of volumes and the media ID style are passed beside the structure, so the
            // count travels separately from the one-entry arrays.
            getVolumeInfoMF().addVolumeInfo(volumeInfo_add, portalInfo.getNumberOfVolumes(),
                                            portalInfo.getMediaIDStyle(),robotInfo);

        } catch (NO_PERMISSION np) {
            NBSLAccessDeniedException em = new NBSLAccessDeniedException(getServerName(),np);

            em.appendStatus(188);
            throw em;
        }catch(TIMEOUT to){
            NBSLTimeoutException nbsl = new NBSLTimeoutException(to) ;
            nbsl.appendStatus(195);
            throw nbsl;
        } catch (NBSLOpException nbop) {
            throw new PortalException(nbop);
        } catch (SystemException se) {
            resetMediaManagementConnection();
            throw new PortalException(se);
        }
        return;
    }
    /**
     * Assigns the caller's arrays directly to the matching fields of volumeInfo_add, with no
     * length check and no copy.
     */
    public void populateVolumeInfo_add(String[] volumeID,
                                       long[] volumeType,
                                       String[] volumeIDPartner,
                                       long[] slotNum,
                                       long[] maxMounts,
                                       String[] volumeGroupName,
                                       long[] volumePoolNumber,
                                       String[] volumeDescription,
                                       VolumeInfo_add volumeInfo_add) {

        volumeInfo_add.volumeID=volumeID;
        volumeInfo_add.volumeType=volumeType;
        volumeInfo_add.volumeIDPartner=volumeIDPartner;
        volumeInfo_add.slotNum=slotNum;
        volumeInfo_add.maxMounts=maxMounts;
        volumeInfo_add.volumeGroupName=volumeGroupName;
        volumeInfo_add.volumePoolNumber=volumePoolNumber;
        volumeInfo_add.volumeDescription=volumeDescription;
    }
    /**
     * Counterpart for VolumeInfo_update that stores the five arrays by reference. updateVolume
     * passes empty arrays for the fields it leaves unset.
     */
    public void populateVolumeInfo_update(long [] maxMounts,
                               String [] volumeDescription,
                               long [] volumePoolNumber,
                               long [] cleaningCount,
                               long [] unixDateExpirationDate,
                               VolumeInfo_update volumeInfo_update) {
        volumeInfo_update.maxMounts=maxMounts;
        volumeInfo_update.volumeDescription=volumeDescription;
        volumeInfo_update.volumePoolNumber= volumePoolNumber;
        volumeInfo_update.cleaningCount = cleaningCount;
        volumeInfo_update.unixDateExpirationDate=unixDateExpirationDate;
    }

    @Override
    public void deleteVolumeInfo(String[] mediaIDs,  String[] mediaIDStyles) throws PortalException {
        try {
            // Media IDs and their ID styles are passed as two arrays in one remote call.
            getVolumeInfoMF().deleteVolumeInfo(mediaIDs,mediaIDStyles);
        } catch (NO_PERMISSION np) {
            NBSLAccessDeniedException em = new NBSLAccessDeniedException(getServerName(),np);

            em.appendStatus(188);
            throw em;
        }catch(TIMEOUT to){
            NBSLTimeoutException nbsl = new NBSLTimeoutException(to) ;
            nbsl.appendStatus(195);
            throw nbsl;
        } catch (NBSLOpException nbop) {
            throw new PortalException(nbop);
        } catch (SystemException se) {
            resetMediaManagementConnection();
            throw new PortalException(se);
        }
        return;
    }

    @Override
    public boolean volumeGroupName(String[] mediaIDs, String GroupName) throws PortalException {
        try {
            // Passes the media IDs and group name to the modify facet's volumeGroupName call. True
            // is returned whenever that call completes.
            getVolumeInfoMF().volumeGroupName(mediaIDs, GroupName);
        } catch (NO_PERMISSION np) {
            NBSLAccessDeniedException em = new NBSLAccessDeniedException(getServerName(),np);

            em.appendStatus(188);
            throw em;
        }catch(TIMEOUT to){
            NBSLTimeoutException nbsl = new NBSLTimeoutException(to) ;
            nbsl.appendStatus(195);
            throw nbsl;
        } catch (NBSLOpException nbop) {
            throw new PortalException(nbop);
        } catch (SystemException se) {
            resetMediaManagementConnection();
            throw new PortalException(se);
        }
        return true;
    }
    @Override
    public boolean updateVolume(String[] mediaIDs,VolumeInfo volumeInfo) throws PortalException {

        try {
            // Each optional field becomes either a one-element array or an empty one; a blank
            // description, or a numeric value equal to -1, gives an empty array. For example,
            // description "x" and pool 3 with all other fields -1 give volumeDescription {"x"} and
            // volumePoolNumber {3}. The maxMounts, cleaningCount and expiration arrays stay empty.
            String[] volumeDescription = new String[0] ;
            if (!Util.isBlank(volumeInfo.getDescription())) {
                volumeDescription = new String[] {volumeInfo.getDescription()};
            }
            long[] unixDateExpirationDate = new long[0] ;
            if (DEFAULT_STATUS_CODE != volumeInfo.getUnixVolumeExpiration()) {
                unixDateExpirationDate = new long[] {volumeInfo.getUnixVolumeExpiration()};
            }
            long[] volumePoolNumber = new long[0] ;
            if (DEFAULT_STATUS_CODE != volumeInfo.getVolumePoolNumber()) {
                volumePoolNumber = new long[] {volumeInfo.getVolumePoolNumber()};
            }
            long[] cleaningCount = new long[0] ;
            if (DEFAULT_STATUS_CODE != volumeInfo.getIntCleaningCount())  {
                cleaningCount = new long[] {volumeInfo.getIntCleaningCount()};
            }
            long[] maxMounts = new long[0] ;
            if (DEFAULT_STATUS_CODE != volumeInfo.getIntMaxMounts())  {
                maxMounts = new long[] {volumeInfo.getIntMaxMounts()};
            }
            // Unlike the other modify methods here, the result is the server's own boolean rather
            // than a fixed true.
            VolumeInfo_update volumeInfo_update = new VolumeInfo_update() {};
            populateVolumeInfo_update(maxMounts,volumeDescription,volumePoolNumber,
                                    cleaningCount,unixDateExpirationDate,volumeInfo_update);
            return getVolumeInfoMF().updateVolume(mediaIDs, volumeInfo_update);

        } catch (NBSLOpException nbop) {
            throw new PortalException(nbop);
        } catch (NO_PERMISSION np) {
            NBSLAccessDeniedException em = new NBSLAccessDeniedException(getServerName(),np);

            em.appendStatus(188);
            throw em;
        }catch(TIMEOUT to){
            NBSLTimeoutException nbsl = new NBSLTimeoutException(to) ;
            nbsl.appendStatus(195);
            throw nbsl;
        } catch (SystemException se) {
            resetMediaManagementConnection();
            throw new PortalException(se);
        }
    }
    @Override
    public void mediaOwner(String[] mediaIDs,  String owner) throws PortalException {
        try {
            // Passes the owner string together with the media IDs in one remote call.
            getVolumeInfoMF().mediaOwner(mediaIDs,owner);
        } catch (NO_PERMISSION np) {
            NBSLAccessDeniedException em = new NBSLAccessDeniedException(getServerName(),np);

            em.appendStatus(188);
            throw em;
        }catch(TIMEOUT to){
            NBSLTimeoutException nbsl = new NBSLTimeoutException(to) ;
            nbsl.appendStatus(195);
            throw nbsl;
        } catch (NBSLOpException nbop) {
            throw new PortalException(nbop);
        } catch (SystemException se) {
            resetMediaManagementConnection();
            throw new PortalException(se);
        }
        return;
    }

    @Override
    public void volumeResidence(String[] mediaIDs,
            String groupName, RobotInfo robot, int slotNumber) throws PortalException {
        try {
            // Group, converted robot and slot number are sent together in one call for all listed
            // media.
            getVolumeInfoMF().volumeResidence(mediaIDs, groupName,RobotInfo.createCorbaRobot(robot), slotNumber);
        } catch (NO_PERMISSION np) {
            NBSLAccessDeniedException em = new NBSLAccessDeniedException(getServerName(),np);

            em.appendStatus(188);
            throw em;
        }catch(TIMEOUT to){
            NBSLTimeoutException nbsl = new NBSLTimeoutException(to) ;
            nbsl.appendStatus(195);
            throw nbsl;
        } catch (NBSLOpException nbop) {
            throw new PortalException(nbop);
        } catch (SystemException se) {
            resetMediaManagementConnection();
            throw new PortalException(se);
        }
        return;
    }
    @Override
    public boolean freezeMedias(String[] mediaIDs) throws PortalException {
        try {
            // Freeze, unfreeze, suspend and unsuspend go through the control facet rather than the
            // modify facet. Each returns true once the call completes.
            getVolumeInfoCF().freezeMedias(mediaIDs);
        } catch (NO_PERMISSION np) {
            NBSLAccessDeniedException em = new NBSLAccessDeniedException(getServerName(),np);

            em.appendStatus(188);
            throw em;
        }catch(TIMEOUT to){
            NBSLTimeoutException nbsl = new NBSLTimeoutException(to) ;
            nbsl.appendStatus(195);
            throw nbsl;
        } catch (NBSLOpException nbop) {
            throw new PortalException(nbop);
        } catch (SystemException se) {
            resetMediaManagementConnection();
            throw new PortalException(se);
        }
        return true;
    }
    @Override
    public boolean unfreezeMedias(String[] mediaIDs) throws PortalException {
        try {
            getVolumeInfoCF().unfreezeMedias(mediaIDs);
        } catch (NO_PERMISSION np) {
            NBSLAccessDeniedException em = new NBSLAccessDeniedException(getServerName(),np);

            em.appendStatus(188);
            throw em;
        }catch(TIMEOUT to){
            NBSLTimeoutException nbsl = new NBSLTimeoutException(to) ;
            nbsl.appendStatus(195);
            throw nbsl;
        } catch (NBSLOpException nbop) {
            throw new PortalException(nbop);
        } catch (SystemException se) {
            resetMediaManagementConnection();
            throw new PortalException(se);
        }
        return true;
    }
    @Override
    public boolean suspendMedias(String[] mediaIDs) throws PortalException {
        try {
            getVolumeInfoCF().suspendMedias(mediaIDs);
        } catch (NO_PERMISSION np) {
            NBSLAccessDeniedException em = new NBSLAccessDeniedException(getServerName(),np);

            em.appendStatus(188);
            throw em;
        }catch(TIMEOUT to){
            NBSLTimeoutException nbsl = new NBSLTimeoutException(to) ;
            nbsl.appendStatus(195);
            throw nbsl;
        } catch (NBSLOpException nbop) {
            throw new PortalException(nbop);
        } catch (SystemException se) {
            resetMediaManagementConnection();
            throw new PortalException(se);
        }
        return true;
    }

    @Override
    public boolean unsuspendMedias(String[] mediaIDs) throws PortalException {
        try {
            getVolumeInfoCF().unsuspendMedias(mediaIDs);
        } catch (NO_PERMISSION np) {
            NBSLAccessDeniedException em = new NBSLAccessDeniedException(getServerName(),np);

            em.appendStatus(188);
            throw em;
        }catch(TIMEOUT to){
            NBSLTimeoutException nbsl = new NBSLTimeoutException(to) ;
            nbsl.appendStatus(195);
            throw nbsl;
        } catch (NBSLOpException nbop) {
            throw new PortalException(nbop);
        } catch (SystemException se) {
            resetMediaManagementConnection();
            throw new PortalException(se);
        }
        return true;
    }

    @Override
    public void verifyLabelVolumeInfo(String[] mediaIDs, String[] mediaTypes, String[] barCodes, String hosts) throws PortalException {
        // Not implemented.
        return;
    }

    @Override
    public void quickEraseVolumeInfo(String mediaID, String mediaID_par, String mediaType,
                                         String host, boolean b) throws PortalException {
        // Not implemented.
        return;
    }
    @Override
    public void longEraseVolumeInfo(String mediaID, String mediaID_par, String mediaType,
                                        String host, boolean b) throws PortalException {
        // Not implemented.
        return;
    }

    @Override
    public boolean labelVolumeInfo(String mediaID, String mediaID_par, String mediaType, String host, boolean b)
    throws PortalException {
        // Not implemented.
        return false;
    }
    @Override
    public String rescanBarCodeInfo(String BarCodeRule) throws PortalException {
        // Not implemented.
        return null;
    }

    /*private helper methods*/
    private VolumeInfo[] createVolumeInfo(VolumeInfoIterator volumeInfoIterator)
    throws PortalException {
        // A null iterator prints an error trace and is reported as a PortalException with status
        // -1 and a localized message.
        if(volumeInfoIterator == null)
        {
            errorPrint("Null Iterator found at method createVolumeInfo in " +
                       "NBSLVolumeAgent");
            throw new PortalException(-1, LocalizedConstants.ERRORMSG_NULL_DATA_FETCHED);
        }
        Symantec.NetBackup.SL.MediaMgmt.VolumeInfo corbaVolumeInfos[] = new Symantec.NetBackup.SL.MediaMgmt.VolumeInfo[0];

        VolumeInfo volumeInfo[];
        volumeInfo = null;
        //Considering a default capacity to avoid multiple re allocation of arrays
        ArrayList volumeInfoList = new ArrayList(10000);

        // Pages are fetched until the server returns an empty one. Even an empty result therefore
        // costs one round trip and yields a zero-length array. The iterator is released after
        // that empty page has been read, or when a fetch fails.
        try {
            // Example: pages of 500, 500 and then 0 entries take three fetches and give a
            // 1000-element array.
            do {
                try {
                    corbaVolumeInfos = volumeInfoIterator.getNextPage();
                } catch (NBSLOpException e) {
                    throw new PortalException(e);
                }
                // Each CORBA entry is converted to a local VolumeInfo in the order the server
                // returns it. An empty page adds nothing and ends the loop.
                for(int i=0;i<corbaVolumeInfos.length;i++) {
                    volumeInfoList.add(new VolumeInfo(corbaVolumeInfos[i]));
                }
            } while (corbaVolumeInfos.length > 0);
        } finally {
            // Release runs in finally, so the server-side iterator is freed whether the loop ends
            // on an empty page or on a failed fetch.
            volumeInfoIterator.release();
        }
        // toArray with a zero-length typed array returns a new array of exactly the collected
        // size, so the cast to VolumeInfo[] holds.
        volumeInfo = (VolumeInfo[]) volumeInfoList.toArray(new VolumeInfo[0]);
        return volumeInfo;
    }

    /**
     * Pool-listing counterpart of createVolumeInfo that converts each CORBA VolumePoolInfo in page
     * order.
     */
    private VolumePoolInfo[] createVolumePoolInfo(
        VolumePoolInfoIterator volumePoolInfoIterator)
    throws PortalException {
        Symantec.NetBackup.SL.MediaMgmt.VolumePoolInfo corbaVolumePoolInfos[] = new Symantec.NetBackup.SL.MediaMgmt.VolumePoolInfo[0];
        VolumePoolInfo volumePoolInfo[];
        volumePoolInfo = null;
        //Considering a default capacity to avoid multiple re allocation of arrays
        ArrayList volumePoolInfoList = new ArrayList(10000);
        // Drained the same way as in createVolumeInfo: pages are fetched until an empty one
        // arrives, then the iterator is released, also when a fetch fails.
        try {
            do {
                try {
                    corbaVolumePoolInfos = volumePoolInfoIterator.getNextPage();
                } catch (NBSLOpException e) {
                    throw new PortalException(e);
                }
                for(int i=0;i<corbaVolumePoolInfos.length;i++) {
                    volumePoolInfoList.add(new VolumePoolInfo(corbaVolumePoolInfos[i]));
                }
            } while (corbaVolumePoolInfos.length > 0);
        } finally {
            volumePoolInfoIterator.release();
        }
        volumePoolInfo =  (VolumePoolInfo[]) volumePoolInfoList.toArray(new VolumePoolInfo[0]);
        return volumePoolInfo;
    }

    /**
     * Group-listing counterpart that converts each CORBA VolumeGroupInfo in page order into the
     * local type.
     */
    private VolumeGroupInfo[] createVolumeGroupInfo(VolumeGroupInfoIterator
                                                                             volumeGroupInfoIterator)
    throws PortalException {
        Symantec.NetBackup.SL.MediaMgmt.VolumeGroupInfo corbaVolumeGroupInfos[] = new Symantec.NetBackup.SL.MediaMgmt.VolumeGroupInfo[0];
        VolumeGroupInfo volumeGroupInfo[];
        volumeGroupInfo = null;
        //Considering a default capacity to avoid multiple re allocation of arrays
        ArrayList volumeGroupInfoList = new ArrayList(10000);
        // Drained the same way as in createVolumeInfo: pages are fetched until an empty one
        // arrives, then the iterator is released, also when a fetch fails.
        try {
            do {
                try {
                    corbaVolumeGroupInfos = volumeGroupInfoIterator.getNextPage();
                } catch (NBSLOpException e) {
                    throw new PortalException(e);
                }
                for(int i=0;i<corbaVolumeGroupInfos.length;i++) {
                    volumeGroupInfoList.add(new VolumeGroupInfo(corbaVolumeGroupInfos[i]));
                }

            } while (corbaVolumeGroupInfos.length > 0);
        } finally {
            volumeGroupInfoIterator.release();
        }
        volumeGroupInfo =  (VolumeGroupInfo[]) volumeGroupInfoList.toArray(new VolumeGroupInfo[0]);
        return volumeGroupInfo;
    }

    /**
     * Builds the pool structure inside an instance initializer of an anonymous subclass. The pool
     * parameter is final because the initializer captures it.
     */
    private VolumePoolInfo_in createVolumePoolInfo_in(final VolumePoolInfo pool)
    {
        VolumePoolInfo_in volumePoolInfo_in=new VolumePoolInfo_in(){
            {
                // Each field is a one-element array, except that a blank description and the host
                // name are sent as empty arrays.
                this.volumePoolName=new String[]{pool.getVolumePoolName()};
                if(Util.isBlank(pool.getDescription())){
                    this.description=new String[]{};
                }
                else{
                    this.description=new String[]{pool.getDescription()};
                }
                this.hostName =  new String[] {};
                this.isScratchPool = new boolean[] {pool.isScratchPool()};
                this.isCatalogPool = new boolean[] {pool.isCatalogPool()};
                // maxPartFull defaults to 0 and takes the pool's partially-full value only for a
                // pool that is neither scratch nor catalog. For example, a regular pool with value
                // 4 sends {4}, while a scratch pool with 4 sends {0}.
                this.maxPartFull = new long[]{0};
                if(!pool.isScratchPool() && !pool.isCatalogPool()) {
                    this.maxPartFull = new long[]{pool.getPartiallyFullMedia()};
                }
            }
        };
        return volumePoolInfo_in;
    }


    /** resets the media management handle and makes it null. It will be
     * initialized later
     */
    private void resetMediaManagementConnection() {
        // Clearing both the handle and the portal session makes getMediaManagement fetch a new
        // MediaManager and reapply the timeout on the next call.
        m_MediaMgmt = null;
        m_HostSessionPortal.reset();
    }
    private VolumeInfoQF getVolumeInfoQF() throws PortalException {
        VolumeInfoQF volumeInfoQFRef = null;
        QueryableFacet queryableFacetRef = null;
        try {
            // Each query call fetches the facet anew from the current handle. A fetch failure
            // reported as NBSLOpException is wrapped as PortalException.
            queryableFacetRef = getMediaManagement().volumeInfoQF();
        } catch (NBSLOpException e) {
            throw new PortalException(e);
        }
        // narrow converts the generic QueryableFacet reference into the typed VolumeInfoQF, whose
        // volume query operations the callers use.
        volumeInfoQFRef = VolumeInfoQFHelper.narrow(queryableFacetRef);
        return volumeInfoQFRef;
    }
    /**
     * Same pattern for the modify facet, used by the add, update, delete, owner and residence
     * calls.
     */
    private VolumeInfoMF getVolumeInfoMF() throws PortalException {
        VolumeInfoMF volumeInfoMFRef = null;
        ModifiableFacet modifiableFacetRef = null;
        try {
            modifiableFacetRef = getMediaManagement().volumeInfoMF();
        } catch (NBSLOpException e) {
            throw new PortalException(e);
        }
        volumeInfoMFRef = VolumeInfoMFHelper.narrow(modifiableFacetRef);
        return volumeInfoMFRef;
    }
    /**
     * Same pattern for the control facet, used by the freeze, unfreeze, suspend and unsuspend
     * calls.
     */
    private VolumeInfoCF getVolumeInfoCF() throws PortalException {
        VolumeInfoCF volumeInfoCFRef = null;
        ControlFacet controlFacetRef = null;
        try {
            controlFacetRef = getMediaManagement().volumeInfoCF();
        } catch (NBSLOpException e) {
            throw new PortalException(e);
        }
        volumeInfoCFRef = VolumeInfoCFHelper.narrow(controlFacetRef);
        return volumeInfoCFRef;
    }
    /** Initialize the Corba m_MediaMgmt, if not already initialized. Return
     * the media management handle
     * @return the m_MediaMgmt */
    private MediaManager getMediaManagement() throws PortalException {
        try {
            // The handle is stored before setLongTimeout runs. setPolicy calls back into this
            // method, and finding m_MediaMgmt already set is what stops that call from recursing.
            if (null == m_MediaMgmt) {
                m_MediaMgmt =  m_HostSessionPortal.getMediaMgmt();
                setLongTimeout();
            }
        } catch(ActionFailedException e) {
            throw new PortalException(e);
        }catch (SystemException se) {
            // A CORBA failure while fetching the handle also clears the portal session, so the
            // next attempt starts from scratch.
            resetMediaManagementConnection();
            throw new PortalException(se);
        }
        return m_MediaMgmt;
    }
    /** Applies a roundtrip timeout policy derived from the configured CORBA
     * default timeout to the media manager */
    private void setLongTimeout() {
        // Any failure while building or applying the policy is only logged at debug level. The
        // handle is then still used, without the longer timeout.
        try {
            setPolicy(createLongTimeoutPolicy());
        } catch (Exception e) {
            debugPrint("Unable to change MediaMgr timeout.");
        }
    }
    /** Creates and returns the default long timeout policy
     * @return org.omg.CORBA.Policy */
    private Policy createLongTimeoutPolicy() throws PolicyError {
        Policy timeoutPolicy = null;
        // Uses the configured default CORBA timeout from NbjConfig as the base value.
        timeoutPolicy = createTimeoutPolicy(NbjConfig.getCORBADefaultTimeout());
        return timeoutPolicy;
    }
    /** Creates and returns a relative roundtrip timeout policy for the given timeout
     * @return org.omg.CORBA.Policy */
    private Policy createTimeoutPolicy(long timeout) throws PolicyError {
        Policy timeoutPolicy = null;
        // The policy value is in the CORBA TimeT unit of 100 nanoseconds, so the multiplier 10000
        // reads the timeout as milliseconds. For example, 30000 becomes 300000000, which is 30
        // seconds.
        timeoutPolicy = new RelativeRoundtripTimeoutPolicy(timeout * 10000L);
        return timeoutPolicy;
    }

    /** Set policy on m_MediaMgmt
     * @param policy Policy
     * @exception PortalException */
    private void setPolicy(Policy policy) throws PortalException, ActionFailedException {
        // Obtains the handle through getMediaManagement. When called from getMediaManagement
        // itself the field is already set, so no second fetch happens.
        MediaManager mediaMgmt = getMediaManagement();
        if (mediaMgmt != null) {
            // ADD_OVERRIDE merges this timeout with the policies already on the reference instead
            // of replacing them.
            mediaMgmt._set_policy_override(new Policy[]{policy},
                                           SetOverrideType.ADD_OVERRIDE);
        }
    }

}
