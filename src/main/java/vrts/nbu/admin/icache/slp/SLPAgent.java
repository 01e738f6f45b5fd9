/*
 * Manages storage services (SLPs) on one server over CORBA: it lists, creates, updates, deletes
 * and suspends them, validates them and checks them against policies. Every public operation first
 * makes sure a StorageServiceManager is connected, then obtains a query, modifiable or control
 * facet from it, reconnecting and retrying when a CORBA system error occurs. Outgoing services are
 * turned into server tree nodes: the flat, level-tagged destination list is split into
 * parent-child groups by getAllChildres and rebuilt recursively by buildDestination. The node
 * classes sent depend on whether the host passes a 7.6.0 compatibility check, made afresh on each
 * call. A list of clones from the last full fetch, guarded by this object's lock, serves
 * fetchSLPList(false) and is patched after create, update and delete.
 */
package vrts.nbu.admin.icache.slp;

import Symantec.NetBackup.SL.ControlFacet;
import Symantec.NetBackup.SL.ErrorRecord;
import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceControlFacet;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceControlFacetHelper;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceDestTreeNode;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceInfoTreeNode;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceManager;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceModifiableFacet;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceModifiableFacetHelper;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceQueryFacet;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceQueryFacetHelper;

import Veritas.NetBackup.ActionFailedException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.security.auth.Subject;

import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;

import vrts.common.utilities.Util;
import vrts.nbu.HostGenderInfoProvider;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.HostSessionPortal;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.ISLPAgent;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.slp.adapter.StorageServiceIterator;
import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceDestinationInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceValidationInfo;
import vrts.nbu.admin.icache.slp.parser.SLPImpactReportParser;
import vrts.nbu.admin.icache.slp.parser.SLPValidationInfoParser;

/**
 * Deprecation warnings are suppressed for the whole class; the boxing with new Integer in
 * getAllChildres is one deprecated use.
 */
@SuppressWarnings("deprecation")
public class SLPAgent extends Agent implements ISLPAgent {

    /**
     * Looked up again on every initializeStorageSvcMgr call; resetConnection calls reset on it, so
     * it must have been set by an earlier initialize call.
     */
    private HostSessionPortal m_hostSessionPortal;
    /**
     * Connected manager, or null before the first connect and after resetConnection; a null value
     * makes the next facet getter or initialize call connect again.
     */
    private StorageServiceManager  m_StorageServiceMgr;
    /**
     * Null until a full fetch succeeds, and again after a suspend or resume. It holds clones of
     * the last fetched or saved SLPs and is
     * accessed under this object's lock.
     */
    private ArrayList cachedSSList = null;
    /**
     * Separator between failed service names in the delete error message, giving e.g. "B, C".
     */
    private final static String DELIMITER = ", ";
    /**
     * Keys of the map returned by getAllChildres: destIndices holds Integer positions in the flat
     * list, destList the destination objects at those positions, in the same order.
     */
    private static final String SS_DEST_INDICES = "destIndices";
    private static final String SS_DEST_LIST = "destList";
    /**
     * Reconnect rounds after a facet request first fails with a SystemException, so a facet getter
     * makes at most four requests.
     */
    private static final int MAX_RETRIES = 3;

    /**
     * Kept here and returned by the overridden getSubject and getServerName, which every connect
     * call in this class uses.
     */
    private Subject subject = null;
    private String server = null;
    
    public SLPAgent(Subject subject, String serverName) {
        super(subject, serverName);
        this.subject = subject;
        this.server = serverName;
        debugHeader_ = "icache.storageservice.StorageServiceAgent-> ";
    }

    /**
     * Looks up the host session portal on every call but asks it for a StorageServiceManager only
     * while none is held, so repeated calls reuse one manager. CORBA errors become portal
     * exceptions: NO_PERMISSION an NBSLAccessDeniedException with status 188, TIMEOUT an
     * NBSLTimeoutException with status 195, and any other SystemException resets the connection
     * first. NO_PERMISSION and TIMEOUT are subclasses of SystemException, so their catch blocks
     * must stay ahead of it or the class will not compile.
     */
    private synchronized void initializeStorageSvcMgr(Subject subject, String serverName) throws PortalException {

        // Done before the null check, so the portal reference is refreshed even when the manager
        // is kept.
        m_hostSessionPortal = PortalControl.getServerPortal(subject, serverName).getHostSessionPortal();

        if (m_StorageServiceMgr == null) {
            try {
                m_StorageServiceMgr = m_hostSessionPortal.getStorageServiceManager();
            } catch (NO_PERMISSION ne) {
                NBSLAccessDeniedException npe = new NBSLAccessDeniedException(getServerName(), ne);
                npe.appendStatus(188);
                throw (PortalException)npe;
            } catch (TIMEOUT te) {
                NBSLTimeoutException pe = new NBSLTimeoutException(te);
                pe.appendStatus(195);
                throw (PortalException)pe;
            } catch (SystemException se) {
                // The manager is dropped so the next call starts from a fresh connection instead
                // of reusing the failing one.
                resetConnection();
                throw new PortalException(se);
            }catch (ActionFailedException afe) {
                throw new PortalException(afe);
            }
        }
    }
    
    /**
     * Clears the manager so the next initialize call fetches a new one, and resets the portal
     * session; m_hostSessionPortal must already be set, which holds once initializeStorageSvcMgr
     * has passed its first statement.
     */
    private synchronized void resetConnection() {
        m_StorageServiceMgr = null;
        m_hostSessionPortal.reset();
    }

    /**
     * Returns the query facet of the current manager, connecting first when none is held. An
     * NBSLOpException is wrapped and thrown at once; a SystemException starts up to MAX_RETRIES
     * rounds of reset, reconnect and retry, and the exception of the last round is wrapped and
     * thrown. A PortalException thrown while reconnecting ends the retries at once.
     */
    private StorageServiceQueryFacet getStorageSvcQueryFacet() throws PortalException {
        
        QueryableFacet obj = null; 

        this.debugPrint("Start  getStorageSvcQueryFacet ");	
        boolean success = false;
        
        try {

        	if (m_StorageServiceMgr!= null)
        		obj = m_StorageServiceMgr.aqueryFacet();
        	else
        	{
                initializeStorageSvcMgr(getSubject(), getServerName());
                if (m_StorageServiceMgr != null)
            		obj = m_StorageServiceMgr.aqueryFacet();
        	}
            
            this.debugPrint("End  getStorageSvcQueryFacet ");
            
        } catch (NBSLOpException npe) {
        	this.debugPrint("NBSLOpException in getStorageSvcQueryFacet " + npe.getLocalizedMessage());
             throw  new PortalException(npe);
        } catch (SystemException se) {
        	this.debugPrint("SystemException in getStorageSvcQueryFacet " + se.getLocalizedMessage());
            
        	// reconnect and retry a limited number of times
        	for(int i=1; i<=MAX_RETRIES && success == false; i++)  {   	
        		resetConnection();
        		initializeStorageSvcMgr(getSubject(), getServerName());
             try {
                 if (m_StorageServiceMgr != null)
                 {
                 obj = m_StorageServiceMgr.aqueryFacet();
                 success = true;
                 }
              } catch (NBSLOpException ne) {
             		this.debugPrint("NBSLOpException in getStorageSvcQueryFacet " + ne.getLocalizedMessage());
                       throw new PortalException(ne);
             } catch (SystemException se1) {
                 // Failures before the last round are swallowed so the loop tries again.
                 if(i == MAX_RETRIES) {
             		this.debugPrint("SystemException in getStorageSvcModifiableFacet " + se1.getLocalizedMessage());
                     throw new PortalException(se1);
                 }
             }
           }
        }
        // The generated helper narrows the generic facet object to the storage-service query facet
        // type.
        return StorageServiceQueryFacetHelper.narrow(obj);
    }

    /**
     * Same connect, retry and wrap scheme as getStorageSvcQueryFacet, here for the modifiable
     * facet used by create, update, delete, suspend and the impact check.
     */
    private StorageServiceModifiableFacet getStorageSvcModifiableFacet() throws PortalException {
        
        ModifiableFacet obj = null; 

    	this.debugPrint("Start  getStorageSvcModifiableFacet ");
        boolean success = false;
        try {

        	// The field is read once into a local, so the null check and the facet call use the
        	// same manager even if resetConnection runs on another thread; this method is not
        	// synchronized.
        	StorageServiceManager mgr = m_StorageServiceMgr;
        	if (mgr != null)
        		obj = mgr.amodifyFacet();
        	else
        	{
                initializeStorageSvcMgr(getSubject(), getServerName());
                mgr = m_StorageServiceMgr;
                if (mgr != null)
            		obj = mgr.amodifyFacet();
        	}
        	this.debugPrint("End  getStorageSvcModifiableFacet ");
            
        } catch (NBSLOpException npe) {
        	this.debugPrint("NBSLOpException in getStorageSvcModifiableFacet " + npe.getLocalizedMessage());
             throw  new PortalException(npe);
        } catch (SystemException se) {
        	this.debugPrint("SystemException in getStorageSvcModifiableFacet " + se.getLocalizedMessage());
            for(int i=1; i<=MAX_RETRIES && success == false; i++)  {   	
        		resetConnection();
        		initializeStorageSvcMgr(getSubject(), getServerName());
             try {
                 StorageServiceManager mgr = m_StorageServiceMgr;
                 if (mgr != null)
                 {
                 obj = mgr.amodifyFacet();
                 success = true;
                 }
              } catch (NBSLOpException ne) {
             		this.debugPrint("NBSLOpException in getStorageSvcModifiableFacet " + ne.getLocalizedMessage());
                       throw new PortalException(ne);
             } catch (SystemException se1) {
                 if(i == MAX_RETRIES) {
             		this.debugPrint("SystemException in getStorageSvcModifiableFacet " + se1.getLocalizedMessage());
                     throw new PortalException(se1);
                 }
             }
           }
        }
        return StorageServiceModifiableFacetHelper.narrow(obj);
    }
    
    /**
     * Same scheme again for the control facet, which only validateStorageService uses.
     */
    private StorageServiceControlFacet getStorageSvcControlFacet() throws PortalException {
        
        ControlFacet obj = null; 

    	this.debugPrint("Start  getStorageSvcControlFacet ");
        boolean success = false;
        try {

        	StorageServiceManager mgr = m_StorageServiceMgr;
        	if (mgr != null)
        		obj = mgr.acontrolFacet();
        	else
        	{
                initializeStorageSvcMgr(getSubject(), getServerName());
                mgr = m_StorageServiceMgr;
                if (mgr != null)
            		obj = mgr.acontrolFacet();
        	}
            this.debugPrint("End  getStorageSvcControlFacet ");
            
        } catch (NBSLOpException npe) {
        	this.debugPrint("NBSLOpException in getStorageSvcControlFacet " + npe.getLocalizedMessage());
             throw  new PortalException(npe);
        } catch (SystemException se) {
        	this.debugPrint("SystemException in getStorageSvcControlFacet " + se.getLocalizedMessage());
            for(int i=1; i<=MAX_RETRIES && success == false; i++)  {   	
        		resetConnection();
        		initializeStorageSvcMgr(getSubject(), getServerName());
             try {
                 StorageServiceManager mgr = m_StorageServiceMgr;
                 if (mgr != null)
                 {
                 obj = mgr.acontrolFacet();
                 success = true;
                 }
              } catch (NBSLOpException ne) {
             		this.debugPrint("NBSLOpException in getStorageSvcControlFacet " + ne.getLocalizedMessage());
                       throw new PortalException(ne);
             } catch (SystemException se1) {
                 if(i == MAX_RETRIES) {
             		this.debugPrint("SystemException in getStorageSvcControlFacet " + se1.getLocalizedMessage());
                     throw new PortalException(se1);
                 }
             }
           }
        }
        return StorageServiceControlFacetHelper.narrow(obj);
    }

    /**
     * With reRead false and a cache present, the caller gets fresh clones of the cached entries
     * and no server call is made; otherwise the full fetch runs and rebuilds the cache. E.g.
     * fetchSLPList(false) right after a suspend finds the cache null and fetches.
     */
    @Override
    public synchronized StorageServiceIterator fetchSLPList(boolean reRead) throws PortalException {
        StorageServiceIterator ret = null;
        debugPrint("fetchDataClassificationList");
        if(reRead || cachedSSList == null) {
            ret = fetchSLPList();
        } else {
            ret =  new StorageServiceIterator(cloneCache());
        }
        return ret;
    }

    /**
     * Clones each entry so callers can change the returned objects without touching the cache; it
     * needs a non-null cache and this object's lock, both of which fetchSLPList(boolean) provides.
     */
    private ArrayList cloneCache() {
        ArrayList retVal = new ArrayList(cachedSSList.size());
        Iterator itr = cachedSSList.iterator();
        while(itr.hasNext()) {
            retVal.add(((StorageServiceInfo)itr.next()).clone());
        }
        return retVal;
    }

    /**
     * Asks the query facet for all storage services, converts each with the storage unit list, and
     * returns the converted objects while a clone of each goes into a new cache list. Exceptions
     * follow the CORBA mapping of initializeStorageSvcMgr, and NBSLOpException is wrapped as well.
     */
    public synchronized StorageServiceIterator fetchSLPList() throws PortalException {
        java.util.ArrayList ssList = new java.util.ArrayList();
       // The cache is cleared before the server call and set only after a full fetch, so a failed
       // fetch leaves it null and a later fetchSLPList(false) fetches again.
       cachedSSList = null;
       ArrayList newCache = new ArrayList();

        try {
            initializeStorageSvcMgr(getSubject(), getServerName());
            ArrayList dsList = new ArrayList();

            StorageServiceQueryFacet queryFacet = getStorageSvcQueryFacet();
            // The server answers with untyped objects; each is converted below by
            // createStorageServiceInfo.
            Object[] ssobjs = queryFacet.getStorageServiceInfos();

            List ssList2 = Arrays.asList(ssobjs);

            // Fetched once per call and passed to every conversion in the loop below.
            IStorageUnitData[] suList = PortalControl.getServerPortal(getSubject(), getServerName()).getStorageUnitAdapter().fetchStorageUnitDataList(true);
            for (int i=0; i<ssList2.size(); i++) {
                StorageServiceInfo ssInfo = StorageServiceInfo.createStorageServiceInfo(ssList2.get(i), suList);
                ssList.add(ssInfo);
                // The cache gets its own clone so later changes the caller makes to the returned
                // objects do not reach it.
                newCache.add(ssInfo.clone());
            }       
        } catch (NO_PERMISSION ne) {
            NBSLAccessDeniedException npe = new NBSLAccessDeniedException(getServerName(), ne);
            npe.appendStatus(188);
            throw (PortalException)npe;
        } catch (TIMEOUT te) {
            NBSLTimeoutException pe = new NBSLTimeoutException(te);
            pe.appendStatus(195);
            throw (PortalException)pe;
        } catch (SystemException se) {
        	resetConnection();
            throw new PortalException(se);
        } catch (NBSLOpException npe) {
            throw  new PortalException(npe);
        }
        cachedSSList = newCache;
        return new StorageServiceIterator(ssList);
    }

    /**
     * Builds a base StorageServiceInfoTreeNode from the service's fields and its destination tree,
     * then creates or updates it through the modifiable facet depending on createFlag. policyName
     * and protocolVersion are fixed at "dummy" and 0. The returned object is the argument itself,
     * not a server response, and NBSLOpException is wrapped as PortalException.
     */
    private StorageServiceInfo createORupdateStorageServiceNB654(StorageServiceInfo ssInfo, boolean createFlag) throws PortalException {
        java.util.ArrayList dsList = ssInfo.getStorageServiceDestinationList();
        StorageServiceInfoTreeNode ssInfo1 = null;
        StorageServiceDestTreeNode[] destTreeNodes = getRootLevelDestination(dsList);

        // An anonymous subclass, as used for every info node and root destination node built in
        // this class.
        ssInfo1 = new StorageServiceInfoTreeNode() {};
        ssInfo1.storageServiceName = ssInfo.getName();
        ssInfo1.dataClassification = ssInfo.getDataClassification();
        ssInfo1.policyName = "dummy";
        ssInfo1.protocolVersion = 0;
        ssInfo1.maxJobs = ssInfo.getMaxDuplicationJob();
        ssInfo1.dupPriority = ssInfo.getJobPriority();
        ssInfo1.rootLevelDestinations = destTreeNodes;
        ssInfo1.flags =  ssInfo.getFlags();
        if (createFlag) {
            try {
                StorageServiceModifiableFacet modifyFacet = getStorageSvcModifiableFacet();
                modifyFacet.createStorageServices(ssInfo1);
                return ssInfo;
            } catch (NBSLOpException npe) {
                throw  new PortalException(npe);
            }
        }
        else {
            try {
                StorageServiceModifiableFacet modifyFacet = getStorageSvcModifiableFacet();
                modifyFacet.updateStorageService(ssInfo1); 
                return ssInfo;
            } catch (NBSLOpException npe) {
                throw  new PortalException(npe);
            }
        }
    }
    
    /**
     * Same as the base builder but with the NBU_7_0_2 info node and versionNumber 0; the
     * destination nodes are NBU_7_6 ones when the host passes the 7.6.0 check and NBU_7_0_2 ones
     * otherwise.
     */
    private StorageServiceInfo createORupdateStorageServiceNB702(StorageServiceInfo ssInfo, boolean createFlag) throws PortalException {
        java.util.ArrayList dsList = ssInfo.getStorageServiceDestinationList();
        Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceInfoTreeNode ssInfo1 = null;
        StorageServiceDestTreeNode[] destTreeNodes = null;
        if(isNbuVersion76AndAbove())
        	destTreeNodes = getRootLevelDestination76(dsList);
        else
        	destTreeNodes = getRootLevelDestination702(dsList);
        
        ssInfo1 = new Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceInfoTreeNode() {};
        
        ssInfo1.storageServiceName = ssInfo.getName();
        ssInfo1.dataClassification = ssInfo.getDataClassification();
        ssInfo1.policyName = "dummy";
        ssInfo1.protocolVersion = 0;
        ssInfo1.maxJobs = ssInfo.getMaxDuplicationJob();
        ssInfo1.dupPriority = ssInfo.getJobPriority();
        ssInfo1.versionNumber = 0;
        ssInfo1.rootLevelDestinations = destTreeNodes;
        ssInfo1.flags =  ssInfo.getFlags();
        
        if (createFlag) {
            try {
                StorageServiceModifiableFacet modifyFacet = getStorageSvcModifiableFacet();
                modifyFacet.createStorageServices(ssInfo1);
                return ssInfo;
            } catch (NBSLOpException npe) {
                throw  new PortalException(npe);
            }
        }
        else {
            try {
                StorageServiceModifiableFacet modifyFacet = getStorageSvcModifiableFacet();
                modifyFacet.updateStorageService(ssInfo1);
                return ssInfo;
            } catch (NBSLOpException npe) {
                throw  new PortalException(npe);
            }
        }
    }
 
    /**
     * NBU_7_6 builder, adding activationTime from the service's inactive-until value converted
     * from milliseconds by Util.convert_millies_to_TimeT. createSLP and updateSLP call it when the
     * host passes the 7.6.0 check, which is made again here to pick the destination node type.
     */
    private StorageServiceInfo createORupdateStorageServiceNB76(StorageServiceInfo ssInfo, boolean createFlag) throws PortalException {
        java.util.ArrayList dsList = ssInfo.getStorageServiceDestinationList();
        Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceInfoTreeNode ssInfo1 = null;
        StorageServiceDestTreeNode[] destTreeNodes = null;
        if(isNbuVersion76AndAbove())
        	destTreeNodes = getRootLevelDestination76(dsList);
        else
        	destTreeNodes = getRootLevelDestination702(dsList);
        
        ssInfo1 = new Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceInfoTreeNode() {};
        
        ssInfo1.storageServiceName = ssInfo.getName();
        ssInfo1.dataClassification = ssInfo.getDataClassification();
        ssInfo1.policyName = "dummy";
        ssInfo1.protocolVersion = 0;
        ssInfo1.maxJobs = ssInfo.getMaxDuplicationJob();
        ssInfo1.dupPriority = ssInfo.getJobPriority();
        ssInfo1.versionNumber = 0;
        ssInfo1.rootLevelDestinations = destTreeNodes;
        ssInfo1.flags =  ssInfo.getFlags();
        ssInfo1.activationTime =  Util.convert_millies_to_TimeT(ssInfo.getInactiveUntil());
        if (createFlag) {
            try {
                StorageServiceModifiableFacet modifyFacet = getStorageSvcModifiableFacet();
                modifyFacet.createStorageServices(ssInfo1);
                return ssInfo;
            } catch (NBSLOpException npe) {
                throw  new PortalException(npe);
            }
        }
        else {
            try {
                StorageServiceModifiableFacet modifyFacet = getStorageSvcModifiableFacet();
                modifyFacet.updateStorageService(ssInfo1);
                return ssInfo;
            } catch (NBSLOpException npe) {
                throw  new PortalException(npe);
            }
        }
    }

    /**
     * Like convertToCorbaDTO702 but builds the destination tree from the given ssdestList instead
     * of the service's own list. The local is declared as the base type, so versionNumber is
     * reached through a cast to the NBU_7_0_2 type the object was created as.
     */
    private Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceInfoTreeNode convertToCorbaDTO(StorageServiceInfo ssInfo, ArrayList ssdestList) {
        StorageServiceInfoTreeNode ssInfo1 = null;
        StorageServiceDestTreeNode[] destTreeNodes;
        if(isNbuVersion76AndAbove())
        	destTreeNodes = getRootLevelDestination76(ssdestList);
        else
        	destTreeNodes = getRootLevelDestination702(ssdestList);
        ssInfo1 = new Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceInfoTreeNode() {};
        ssInfo1.storageServiceName = ssInfo.getName();
        ssInfo1.dataClassification = ssInfo.getDataClassification();
        ssInfo1.policyName = "dummy";
        ssInfo1.protocolVersion = 0;
        ssInfo1.maxJobs = ssInfo.getMaxDuplicationJob();
        ssInfo1.dupPriority = ssInfo.getJobPriority();
        ((Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceInfoTreeNode)ssInfo1).versionNumber = 0;
        ssInfo1.rootLevelDestinations = destTreeNodes;
        ssInfo1.flags =  ssInfo.getFlags();
        return (Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceInfoTreeNode)ssInfo1;
    }

    /**
     * Turns the flat destination list into base tree nodes: the top-level entries become the
     * returned array and each one's subtree is attached by buildDestination. rootLevel and
     * rootLevelIndices come from one getAllChildres call and stay parallel. An empty list gives an
     * empty array.
     */
    private StorageServiceDestTreeNode[] getRootLevelDestination(ArrayList dslist) {
        Map childToSibling = getAllChildres(dslist, -1);// top level in 0 based index is -1
        List rootLevel = (ArrayList)childToSibling.get(SS_DEST_LIST);
        List rootLevelIndices = (ArrayList)childToSibling.get(SS_DEST_INDICES);
        StorageServiceDestTreeNode[] storageDestTreeInfo = new StorageServiceDestTreeNode[rootLevel.size()];
        for (int i=0; i < rootLevel.size(); i++) {
            StorageServiceDestinationInfo ssdInfo = (StorageServiceDestinationInfo)rootLevel.get(i);
            StorageServiceDestTreeNode ssdri = new  StorageServiceDestTreeNode() {};
            populateStorageDestTreeNode(ssdInfo, ssdri);
            storageDestTreeInfo[i] = ssdri;
            int index = ((Integer)rootLevelIndices.get(i)).intValue();
            // The child search starts from this root's position in the flat list, not from i; e.g.
            // levels [0,1,0] give roots at positions 0 and 2, and the second root's children are
            // searched after position 2.
            buildDestination(getAllChildres(dslist, index), storageDestTreeInfo[i], dslist);
        }
        return storageDestTreeInfo;
    }

    /**
     * Same walk with NBU_7_0_2 nodes. The array's static element type makes both the populate and
     * the buildDestination calls resolve to their NBU_7_0_2 overloads, so every node in the tree
     * carries destJobPriority. The returned array keeps its NBU_7_0_2 runtime type, so only nodes
     * of that type can be stored into it.
     */
    private StorageServiceDestTreeNode[] getRootLevelDestination702(ArrayList<StorageServiceDestinationInfo> dslist) {
        Map childToSibling = getAllChildres(dslist, -1);// top level in 0 based index is -1
        List rootLevel = (ArrayList)childToSibling.get(SS_DEST_LIST);
        List rootLevelIndices = (ArrayList)childToSibling.get(SS_DEST_INDICES);
        Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceDestTreeNode[] storageDestTreeInfo = new Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceDestTreeNode[rootLevel.size()];
        for (int i=0; i < rootLevel.size(); i++) {
            StorageServiceDestinationInfo ssdInfo = (StorageServiceDestinationInfo)rootLevel.get(i);
            Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceDestTreeNode ssdri = new  Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceDestTreeNode() {};
            populateStorageDestTreeNode(ssdInfo, ssdri);
            storageDestTreeInfo[i] = ssdri;
            int index = ((Integer)rootLevelIndices.get(i)).intValue();
            buildDestination(getAllChildres(dslist, index), storageDestTreeInfo[i], dslist);
        }
        return (StorageServiceDestTreeNode[])storageDestTreeInfo;
    }
    
    /**
     * Same walk with NBU_7_6 nodes, whose overloads also fill fields such as slpIndex, the target
     * master server and the duplication window.
     */
    private StorageServiceDestTreeNode[] getRootLevelDestination76(ArrayList<StorageServiceDestinationInfo> dslist) {
        Map childToSibling = getAllChildres(dslist, -1);// top level in 0 based index is -1
        List rootLevel = (ArrayList)childToSibling.get(SS_DEST_LIST);
        List rootLevelIndices = (ArrayList)childToSibling.get(SS_DEST_INDICES);
        Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceDestTreeNode[] storageDestTreeInfo = new Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceDestTreeNode[rootLevel.size()];
        for (int i=0; i < rootLevel.size(); i++) {
            StorageServiceDestinationInfo ssdInfo = (StorageServiceDestinationInfo)rootLevel.get(i);
            Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceDestTreeNode ssdri = new Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceDestTreeNode() {};
            populateStorageDestTreeNode(ssdInfo, ssdri);
            storageDestTreeInfo[i] = ssdri;
            int index = ((Integer)rootLevelIndices.get(i)).intValue();
            buildDestination(getAllChildres(dslist, index), storageDestTreeInfo[i], dslist);
        }
        return (StorageServiceDestTreeNode[])storageDestTreeInfo;
    }
    
    /**
     * Named node type for children built by the base buildDestination; as an inner class, each
     * instance holds a reference to this agent.
     */
    class StorageDestTreeNodeImpl extends StorageServiceDestTreeNode {
    }

    /**
     * Child node type for trees built from NBU_7_0_2 roots.
     */
    class StorageDestTreeNode702Impl  extends Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceDestTreeNode{
    }
    
    /**
     * Child node type for trees built from NBU_7_6 roots.
     */
    class StorageDestTreeNode76Impl  extends Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceDestTreeNode{
    }
    
    /**
     * Copies one destination into a base node; flags, both tags and deferredDuplicationTime are
     * always sent as 0, whatever the destination holds, and usage and retention types are sent as
     * their getId() values.
     */
    private void populateStorageDestTreeNode(StorageServiceDestinationInfo ssdInfo, StorageServiceDestTreeNode ssdri) {
        ssdri.residence = ssdInfo.getStorageUnit();
        ssdri.volumePool = ssdInfo.getVolumePool();
        ssdri.serverGroup = ssdInfo.getServerGroup();
        ssdri.altReadServer = ssdInfo.getAlternateReadServer();
        ssdri.usageType = ssdInfo.getUseFor().getId();
        ssdri.retentionType = ssdInfo.getRetentionType().getId();
        ssdri.retentionLevel = ssdInfo.getRetentionLevel();
        ssdri.flags = 0;
        ssdri.preserveMpx = ssdInfo.getPreserveMpx();
        ssdri.destinationTag = 0;
        ssdri.sourceTag = 0;
        ssdri.deferredDuplicationTime = 0;
    }

    /**
     * Fills the base fields, then destJobPriority. The cast on the delegated call is needed:
     * without it, overload resolution picks this same method and it recurses until the stack
     * overflows.
     */
    private void populateStorageDestTreeNode (StorageServiceDestinationInfo ssdInfo, Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceDestTreeNode ssdri) {
        populateStorageDestTreeNode(ssdInfo, (StorageServiceDestTreeNode)ssdri);
        ssdri.destJobPriority = ssdInfo.getJobPriority();
    }
    
    /**
     * Fills the NBU_7_6 node field by field instead of delegating, so flags come from
     * getStatusFlags rather than 0 and the tag, GUID and activation fields get fixed values;
     * destActivationTime is the conversion of 0 milliseconds. Changes to the base overload do not
     * reach this one.
     */
    private void populateStorageDestTreeNode (StorageServiceDestinationInfo ssdInfo, Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceDestTreeNode ssdri) {
        ssdri.residence 				=  ssdInfo.getStorageUnit();
        ssdri.volumePool 				=  ssdInfo.getVolumePool();
        ssdri.serverGroup 				=  ssdInfo.getServerGroup();
        ssdri.altReadServer 			=  ssdInfo.getAlternateReadServer();
        ssdri.usageType 				=  ssdInfo.getUseFor().getId();
        ssdri.retentionType 			=  ssdInfo.getRetentionType().getId();
        ssdri.retentionLevel 			=  ssdInfo.getRetentionLevel();
        ssdri.flags 					=  ssdInfo.getStatusFlags();
        ssdri.preserveMpx 				=  ssdInfo.getPreserveMpx();
        ssdri.destinationTag2 			=  "0";
        ssdri.sourceTag 				=  0;
        ssdri.deferredDuplicationTime 	=  0;
        ssdri.targetMSGUID				=  "*NULL*";
        
        ssdri.slpIndex 					=  ssdInfo.getSlpIndex();
        ssdri.destJobPriority 			=  ssdInfo.getJobPriority();
        ssdri.targetMasterServer		=  ssdInfo.targetMasterServer;
        ssdri.targetImportSLP			=  ssdInfo.targetImportSLP;
        ssdri.dupSchedWindowName		=  ssdInfo.getSLPWindowName();
        ssdri.windowCloseOptions		=  ssdInfo.getWindowCloseOptions();
        ssdri.destActivationTime		=  Util.convert_millies_to_TimeT(0L);
    }
    
    /**
     * Attaches the children listed in childToSibling to ssdri1 and recurses into each child with
     * its own position in the flat list, so the whole subtree below ssdri1 is built depth first. A
     * node without children gets a zero-length array, never null, and the recursion depth equals
     * the number of levels below ssdri1.
     */
    private void buildDestination(Map childToSibling, StorageServiceDestTreeNode ssdri1, ArrayList ssdobjs) {
        List rootLeve1 = (ArrayList)childToSibling.get(SS_DEST_LIST);
        List rootLevelIndices1 = (ArrayList)childToSibling.get(SS_DEST_INDICES);
        StorageDestTreeNodeImpl[] storageDestTreeInfo1 = new StorageDestTreeNodeImpl[rootLeve1.size()];
        
        for (int i=0; i < rootLeve1.size(); i++) {
            StorageServiceDestinationInfo ssdInfo = (StorageServiceDestinationInfo)rootLeve1.get(i);
            StorageDestTreeNodeImpl ssdri = new StorageDestTreeNodeImpl(); 
            populateStorageDestTreeNode(ssdInfo, ssdri);
            storageDestTreeInfo1[i] = new StorageDestTreeNodeImpl();
            storageDestTreeInfo1[i] = ssdri;
            int index = ((Integer)rootLevelIndices1.get(i)).intValue();
            Map childSibling = getAllChildres(ssdobjs, index);
            buildDestination(childSibling, storageDestTreeInfo1[i] , ssdobjs);
        }
        ssdri1.children = storageDestTreeInfo1;
    }
    
    /**
     * NBU_7_0_2 version of the same recursion; the children array is created as
     * StorageDestTreeNode702Impl[] and assigned through a cast, so it keeps that runtime element
     * type.
     */
    private void buildDestination(Map childToSibling, Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceDestTreeNode ssdri1, ArrayList ssdobjs) {
        List rootLeve1 = (ArrayList)childToSibling.get(SS_DEST_LIST);
        List rootLevelIndices1 = (ArrayList)childToSibling.get(SS_DEST_INDICES);
        StorageDestTreeNode702Impl[] storageDestTreeInfo1 = new StorageDestTreeNode702Impl[rootLeve1.size()];
        
        for (int i=0; i < rootLeve1.size(); i++) {
            StorageServiceDestinationInfo ssdInfo = (StorageServiceDestinationInfo)rootLeve1.get(i);
            StorageDestTreeNode702Impl ssdri = new StorageDestTreeNode702Impl(); 
            populateStorageDestTreeNode(ssdInfo, ssdri);
            storageDestTreeInfo1[i] = new StorageDestTreeNode702Impl();
            storageDestTreeInfo1[i] = ssdri;
            int index = ((Integer)rootLevelIndices1.get(i)).intValue();
            Map childSibling = getAllChildres(ssdobjs, index);
            buildDestination(childSibling, storageDestTreeInfo1[i], ssdobjs);
        }
        ssdri1.children = (StorageServiceDestTreeNode[])storageDestTreeInfo1;
    }
    
    /**
     * NBU_7_6 version of the same recursion, using StorageDestTreeNode76Impl children.
     */
    private void buildDestination(Map childToSibling, Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceDestTreeNode ssdri1, ArrayList ssdobjs) {
        List rootLeve1 = (ArrayList)childToSibling.get(SS_DEST_LIST);
        List rootLevelIndices1 = (ArrayList)childToSibling.get(SS_DEST_INDICES);
        StorageDestTreeNode76Impl[] storageDestTreeInfo1 = new StorageDestTreeNode76Impl[rootLeve1.size()];      
        for (int i=0; i < rootLeve1.size(); i++) {
            StorageServiceDestinationInfo ssdInfo = (StorageServiceDestinationInfo)rootLeve1.get(i);
            StorageDestTreeNode76Impl ssdri = new StorageDestTreeNode76Impl(); 
            populateStorageDestTreeNode(ssdInfo, ssdri);
            storageDestTreeInfo1[i] = new StorageDestTreeNode76Impl();
            storageDestTreeInfo1[i] = ssdri;
            int index = ((Integer)rootLevelIndices1.get(i)).intValue();
            Map childSibling = getAllChildres(ssdobjs, index);
            buildDestination(childSibling, storageDestTreeInfo1[i], ssdobjs);
        }
        ssdri1.children = (StorageServiceDestTreeNode[])storageDestTreeInfo1;
    }
  
    /**
     * Finds the direct children of the entry at parentIndex, or the top-level entries when
     * parentIndex is -1. The list must be in depth-first order with each entry tagged by its
     * level: the scan keeps entries exactly one level deeper, skips deeper ones and stops at the
     * first entry at or above the parent's level. E.g. levels [0,1,2,1,0]: index -1 gives [0,4],
     * index 0 gives [1,3] and stops at 4, index 1 gives [2].
     */
    private Map getAllChildres(ArrayList<StorageServiceDestinationInfo> dslist, int parentIndex) {
        List destinations = new ArrayList();
        List indices = new ArrayList();
        Map childToSibling = new HashMap();
        int parentLevelValue = -1;
        // top level in 0 based index is -1 
        if(parentIndex > -1) 
            parentLevelValue = dslist.get(parentIndex).getLevel();
        // Group list of destinations in to their immediate parents
        StorageServiceDestinationInfo ssdInfo = null;
        int level=-1;
        for (int i=parentIndex+1; i < dslist.size(); i++) {
            ssdInfo = dslist.get(i);
            level = ssdInfo.getLevel();
            // At parentIndex -1 the stop rule never fires for levels of 0 or more, so every
            // top-level entry in the list is collected.
            if((parentLevelValue == level -1))
            {  
                destinations.add(ssdInfo);
                indices.add(new Integer(i));
            }else if (parentLevelValue >= level){
                break;
            }
        }
        childToSibling.put(SS_DEST_INDICES, indices);
        childToSibling.put(SS_DEST_LIST, destinations);
        return childToSibling;
    }

    /**
     * Creates the service with the builder matching the host version check, then patches the
     * cache. It runs under this object's lock, so it cannot interleave with a fetch or another
     * change. Failures follow the CORBA mapping of initializeStorageSvcMgr; NBSLOpException
     * arrives already wrapped by the builder.
     */
    @Override
    public synchronized StorageServiceInfo createSLP(StorageServiceInfo ssInfo) throws PortalException {
        debugPrint("createNewStorageService");

        StorageServiceInfoTreeNode ssinfot = null;
        try {
            initializeStorageSvcMgr(getSubject(), getServerName());
            StorageServiceInfo ssinfo = null;
            if(isNbuVersion76AndAbove())
            	ssinfo = createORupdateStorageServiceNB76(ssInfo, true);
            else
            	ssinfo =  createORupdateStorageServiceNB702(ssInfo, true);
            // The builders return their argument, so the cache receives a clone of the caller's
            // object as it was sent.
            if(ssinfo != null) {
                updateCache(ssinfo);
            }
            return ssinfo;
        } catch (NO_PERMISSION ne) {
            NBSLAccessDeniedException npe = new NBSLAccessDeniedException(getServerName(), ne);
            npe.appendStatus(188);
            throw (PortalException)npe;
        } catch (TIMEOUT te) {
            NBSLTimeoutException pe = new NBSLTimeoutException(te);
            pe.appendStatus(195);
            throw (PortalException)pe;
        } catch (SystemException se) {
        	resetConnection();
            throw new PortalException(se);
        }
    }

    /**
     * Replaces any cached entry equal to ssInfo, per StorageServiceInfo.equals, by a clone
     * appended at the end; with no cache nothing happens, so the next fetchSLPList(false) still
     * reads from the server.
     */
    private synchronized void updateCache(StorageServiceInfo ssInfo) {
        if(cachedSSList != null) {
            if (cachedSSList.contains(ssInfo)) {
                cachedSSList.remove(ssInfo);
            }
            cachedSSList.add(ssInfo.clone());
        }
    }

    /**
     * Same flow as createSLP with createFlag false, so the server updates an existing service
     * instead of creating one.
     */
    @Override
    public synchronized StorageServiceInfo updateSLP(StorageServiceInfo ssInfo) throws PortalException {
        debugPrint("createNewStorageService");

        StorageServiceInfoTreeNode ssinfot = null;
        try {
            initializeStorageSvcMgr(getSubject(), getServerName());
            StorageServiceInfo ssinfo = null;
            if(isNbuVersion76AndAbove())
            	ssinfo = createORupdateStorageServiceNB76(ssInfo, false);
            else
            	ssinfo =  createORupdateStorageServiceNB702(ssInfo, false);
            if(ssinfo != null) {
                updateCache(ssinfo);
            }
            return ssinfo;
        } catch (NO_PERMISSION ne) {
            NBSLAccessDeniedException npe = new NBSLAccessDeniedException(getServerName(), ne);
            npe.appendStatus(188);
            throw (PortalException)npe;
        } catch (TIMEOUT te) {
            NBSLTimeoutException pe = new NBSLTimeoutException(te);
            pe.appendStatus(195);
            throw (PortalException)pe;
        } catch (SystemException se) {
        	resetConnection();
            throw new PortalException(se);
        }
    }

    /**
     * Deletes all the named services in one server call. An NBSLOpException here does not end the
     * method: its error records name the failed services by index. Services not reported as failed
     * are dropped from the cache, and if any failed a PortalException listing them is thrown after
     * the cache is updated; otherwise the argument list is returned as passed.
     */
    @Override
    public synchronized ArrayList deleteSLPList(ArrayList ssids) throws PortalException{
        String[] names2 = null;
        int error = -1;
        String errorMessage = null;
        this.debugPrint("deleteStorageService");
        boolean isSuccess  = true;
        try {
            initializeStorageSvcMgr(getSubject(), getServerName());
            String[] names = new String[ssids.size()];
            // names[i] matches ssids.get(i), which lets a record's recIndex map back to a service.
            for(int i=0; i<ssids.size();i++) {
                names[i] = ((StorageServiceInfo)ssids.get(i)).getName();
            }
            try {
                StorageServiceModifiableFacet modifyFacet = getStorageSvcModifiableFacet();
                modifyFacet.deleteStorageServices(names);
            } catch (NBSLOpException npe) {
                // The code and message kept are those of the last record, so with several failures
                // the thrown exception carries only that one; e.g. ssids [A, B, C] with records
                // for indices 1 and 2 give names2 [B, C] and C's code and message.
                ErrorRecord[] er = npe.errRecSeq;
                names2 = new String[er.length];
                for(int i=0; i<er.length; i++) {
                    names2[i] = names[(er[i]).recIndex];
                    error = (er[i]).errorCode;
                    errorMessage = (er[i]).localizedMsg;
                }
            }
            
            // An exception with no error records leaves names2 empty, which counts as success.
            if(names2 != null && names2.length > 0 ) {
                isSuccess = false;
            }
            
            // drop every service that was not reported as failed from the cache
            if(cachedSSList != null) {
                // Matching is by case-insensitive name; e.g. with names2 [B], A and C are removed
                // from the cache and B stays. The removal itself goes by
                // StorageServiceInfo.equals.
                Iterator ssItr = ssids.iterator();
                boolean found = false;
                int i = 0;
                while(ssItr.hasNext()) {
                    found = false;
                    StorageServiceInfo ssInfo2 = (StorageServiceInfo)ssItr.next();
                    for(i=0; names2 != null && i<names2.length; i++) {
                        if(ssInfo2.getName().equalsIgnoreCase(names2[i]) && found == false) {
                            found = true;
                        }
                    }
                    if(found == false) {
                        cachedSSList.remove(ssInfo2);
                    }
                }
            }
            if(isSuccess == false) {
                // Joins the failed names, e.g. "B, C", for the localized deletion-failed message,
                // which also carries the last error message.
                StringBuffer names1 = new StringBuffer();
                for(int i=0; i<names2.length; i++) {
                    if(names1.length() > 0) {
                        names1.append(DELIMITER);
                    }
                    names1.append(names2[i]);
                }
                if(isSuccess == false) {
                    String strMsg = Util.format(LocalizedConstants.ERRMSG_SS_DELETION_FAILED, new Object[] { names1.toString(), errorMessage });
                    throw new PortalException(error, strMsg);
                }
            }
            return ssids;
        } catch (NO_PERMISSION ne) {
            NBSLAccessDeniedException npe = new NBSLAccessDeniedException(getServerName(), ne);
            npe.appendStatus(188);
            throw (PortalException)npe;
        } catch (TIMEOUT te) {
            NBSLTimeoutException pe = new NBSLTimeoutException(te);
            pe.appendStatus(195);
            throw (PortalException)pe;
        } catch (SystemException se) {
        	resetConnection();
            throw new PortalException(se);
        } 
    }

	/**
	 * Sends the service to the modifiable facet's consistency check and parses the result into
	 * impact report entries, with the node type picked by the host version check. It is not
	 * synchronized, and initializeStorageSvcMgr runs before the try, so a PortalException from
	 * connecting propagates as thrown.
	 */
	@Override
	public ImpactReportInfo[] fetchImpactReportData(StorageServiceInfo ssInfo) throws PortalException {
		ImpactReportInfo[] impactReportInfo = null;
        StorageServiceInfoTreeNode ssInfo1 = null;
		initializeStorageSvcMgr(getSubject(), getServerName());
		try {
			
            if(isNbuVersion76AndAbove())
				ssInfo1 = convertToCorbaDTO76(ssInfo);
			else
				ssInfo1 = convertToCorbaDTO702(ssInfo);
			
			StorageServiceModifiableFacet modifyFacet = getStorageSvcModifiableFacet();
			impactReportInfo = SLPImpactReportParser.parseImpactReportResult(modifyFacet.checkConsistencyWithPolicies(ssInfo1));
			
		}
		catch (NBSLOpException npe) {
            throw  new PortalException(npe);
        }
		catch (NO_PERMISSION ne) {
            NBSLAccessDeniedException npe = new NBSLAccessDeniedException(getServerName(), ne);
            npe.appendStatus(188);
            throw (PortalException)npe;
        } catch (TIMEOUT te) {
            NBSLTimeoutException pe = new NBSLTimeoutException(te);
            pe.appendStatus(195);
            throw (PortalException)pe;
        } catch (SystemException se) {
        	resetConnection();
            throw new PortalException(se);
        } 
		return impactReportInfo;
	}
    
	
	/**
	 * Builds an NBU_7_0_2 info node with versionNumber 0 rather than the service's stored version,
	 * for the impact check and validation; the destination node type still follows the 7.6.0
	 * check.
	 */
	private Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceInfoTreeNode convertToCorbaDTO702(StorageServiceInfo ssInfo) {
        java.util.ArrayList dsList = ssInfo.getStorageServiceDestinationList();
        Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceInfoTreeNode ssInfo1 = null;
        StorageServiceDestTreeNode[] destTreeNodes;
        if(isNbuVersion76AndAbove())
        	destTreeNodes = getRootLevelDestination76(dsList);
        else
        	destTreeNodes = getRootLevelDestination702(dsList);
        ssInfo1 = new Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceInfoTreeNode() {};
        ssInfo1.storageServiceName = ssInfo.getName();
        ssInfo1.dataClassification = ssInfo.getDataClassification();
        ssInfo1.policyName = "dummy";
        ssInfo1.protocolVersion = 0;
        ssInfo1.maxJobs = ssInfo.getMaxDuplicationJob();
        ssInfo1.dupPriority = ssInfo.getJobPriority();
        ssInfo1.rootLevelDestinations = destTreeNodes;
        ssInfo1.flags =  ssInfo.getFlags();
        ssInfo1.versionNumber = 0;
        return ssInfo1;
    }

	/**
	 * Sends inactive-until converted to time_t, with the same conversion used in
	 * createORupdateStorageServiceNB76.
	 */
	private Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceInfoTreeNode convertToCorbaDTO76(StorageServiceInfo ssInfo) {
		// Differs from convertToCorbaDTO702 only in the NBU_7_6 info node type and the added
		// activationTime; versionNumber is 0 here too.
		java.util.ArrayList dsList = ssInfo.getStorageServiceDestinationList();
        Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceInfoTreeNode ssInfo1 = null;
        StorageServiceDestTreeNode[] destTreeNodes;
        if(isNbuVersion76AndAbove())
        	destTreeNodes = getRootLevelDestination76(dsList);
        else
        	destTreeNodes = getRootLevelDestination702(dsList);
        ssInfo1 = new Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceInfoTreeNode() {};
        ssInfo1.storageServiceName = ssInfo.getName();
        ssInfo1.dataClassification = ssInfo.getDataClassification();
        ssInfo1.policyName = "dummy";
        ssInfo1.protocolVersion = 0;
        ssInfo1.maxJobs = ssInfo.getMaxDuplicationJob();
        ssInfo1.dupPriority = ssInfo.getJobPriority();
        ssInfo1.rootLevelDestinations = destTreeNodes;
        ssInfo1.flags =  ssInfo.getFlags();
        ssInfo1.versionNumber = 0;
        ssInfo1.activationTime =  Util.convert_millies_to_TimeT(ssInfo.getInactiveUntil());
        return ssInfo1;
    }
	
	/**
	 * Sets the suspended flag on the caller's object, saves the service with its current version,
	 * and clears the cache. The flag is set before the save, so it stays on the caller's object
	 * even when the save fails, while the cache is cleared only after a successful save. CORBA
	 * errors follow the usual mapping.
	 */
	@Override
	public void suspendStorageService(StorageServiceInfo ssInfo,boolean flag) throws PortalException {
		this.debugPrint("start suspendSLPList ");
		initializeStorageSvcMgr(getSubject(), getServerName());
		ssInfo.setSuspended(flag);
		try {
			suspendSLP(ssInfo);
			// Only the cache assignment takes this object's lock; the save runs outside it, unlike
			// in createSLP and updateSLP.
			synchronized (this) {
				cachedSSList = null;
			}
		} catch (PortalException prex) {
			throw prex;
        }catch (NO_PERMISSION ne) {
            NBSLAccessDeniedException npe = new NBSLAccessDeniedException(getServerName(), ne);
            npe.appendStatus(188);
            throw (PortalException)npe;
        } catch (TIMEOUT te) {
            NBSLTimeoutException pe = new NBSLTimeoutException(te);
            pe.appendStatus(195);
            throw (PortalException)pe;
        } catch (SystemException se) {
        	resetConnection();
            throw new PortalException(se);
        } 

	}
	
	/**
	 * Converts with the builder matching the host version check and calls
	 * saveStorageServiceWithCurrentVersion, wrapping NBSLOpException as PortalException.
	 */
	private void suspendSLP(StorageServiceInfo ssInfo) throws PortalException {
		StorageServiceInfoTreeNode ssInfo1 = null;
		if(isNbuVersion76AndAbove())
			ssInfo1 = convertToCorbaObject76(ssInfo);
		else
			ssInfo1 = convertToCorbaObject702(ssInfo);
		
		try {
			StorageServiceModifiableFacet ModiFacet = this.getStorageSvcModifiableFacet();
			ModiFacet.saveStorageServiceWithCurrentVersion(ssInfo1);
		} catch (NBSLOpException npe) {
			throw new PortalException(npe);
		}
	}

    /**
     * Unlike convertToCorbaDTO702, sends the service's own version number and always builds
     * NBU_7_0_2 destination nodes, whatever the host check says.
     */
    Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceInfoTreeNode convertToCorbaObject702(StorageServiceInfo ssInfo) {
		ArrayList dsList = ssInfo.getStorageServiceDestinationList();
		StorageServiceDestTreeNode[] destTreeNodes;
		
		destTreeNodes = getRootLevelDestination702(dsList);
		Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceInfoTreeNode ssInfo1 = new Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceInfoTreeNode() {
		};
		ssInfo1.storageServiceName = ssInfo.getName();
		ssInfo1.dataClassification = ssInfo.getDataClassification();
		ssInfo1.policyName = "dummy";
		ssInfo1.protocolVersion = 0;
		ssInfo1.maxJobs = ssInfo.getMaxDuplicationJob();
		ssInfo1.dupPriority = ssInfo.getJobPriority();
		ssInfo1.versionNumber = ssInfo.getVersionNumber();
		ssInfo1.rootLevelDestinations = destTreeNodes;
		ssInfo1.flags = ssInfo.getFlags();
		return ssInfo1;
	}
 
    /**
     * NBU_7_6 counterpart: the service's own version number, NBU_7_6 destination nodes, and
     * activationTime converted from inactive-until.
     */
    Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceInfoTreeNode convertToCorbaObject76(StorageServiceInfo ssInfo) {
		ArrayList dsList = ssInfo.getStorageServiceDestinationList();
		StorageServiceDestTreeNode[] destTreeNodes;
		
		destTreeNodes = getRootLevelDestination76(dsList);
		Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceInfoTreeNode ssInfo1 = new Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceInfoTreeNode() {
		};
		ssInfo1.storageServiceName = ssInfo.getName();
		ssInfo1.dataClassification = ssInfo.getDataClassification();
		ssInfo1.policyName = "dummy";
		ssInfo1.protocolVersion = 0;
		ssInfo1.maxJobs = ssInfo.getMaxDuplicationJob();
		ssInfo1.dupPriority = ssInfo.getJobPriority();
		ssInfo1.versionNumber = ssInfo.getVersionNumber();
		ssInfo1.rootLevelDestinations = destTreeNodes;
		ssInfo1.flags = ssInfo.getFlags();
		ssInfo1.activationTime =  Util.convert_millies_to_TimeT(ssInfo.getInactiveUntil());
		return ssInfo1;
	}

	/**
	 * Builds the node type matching the host version check, sends it to the control facet's
	 * validateSLP, and parses the answer into validation entries; connecting and CORBA errors are
	 * handled as in fetchImpactReportData.
	 */
	@Override
	public StorageServiceValidationInfo[] validateStorageService(StorageServiceInfo ssInfo) throws PortalException {
		StorageServiceValidationInfo[] svinfo = null;
        StorageServiceInfoTreeNode ssInfo1 = null;
		initializeStorageSvcMgr(getSubject(), getServerName());
		try {

			if (isNbuVersion76AndAbove())
				ssInfo1 = convertToCorbaDTO76(ssInfo);
			else
				ssInfo1 = convertToCorbaDTO702(ssInfo);

			StorageServiceControlFacet controlFacet = getStorageSvcControlFacet();
			svinfo = SLPValidationInfoParser.parseValidationInfoResult(controlFacet.validateSLP(ssInfo1));
		} catch (NBSLOpException npe) {
			throw new PortalException(npe);
		} catch (NO_PERMISSION ne) {
			NBSLAccessDeniedException npe = new NBSLAccessDeniedException(getServerName(), ne);
			npe.appendStatus(188);
			throw (PortalException) npe;
		} catch (TIMEOUT te) {
			NBSLTimeoutException pe = new NBSLTimeoutException(te);
			pe.appendStatus(195);
			throw (PortalException) pe;
		} catch (SystemException se) {
			resetConnection();
			throw new PortalException(se);
		}
		return svinfo;
	}

	/**
	 * Returns the subject given to the constructor; every connect call in this class takes it from
	 * here.
	 */
	@Override
	public Subject getSubject() {
		return subject;
	}

	/**
	 * Returns the server name given to the constructor, used for connecting and in access-denied
	 * exceptions.
	 */
	@Override
	public String getServerName() {
		return server;
	}


	/**
	 * True when HostGenderInfoProvider.isHostVersionCompatible accepts "7.6.0" for this subject
	 * and server. The answer is not cached, so one create or update asks more than once: in
	 * createSLP or updateSLP and again inside the builder.
	 */
	public boolean isNbuVersion76AndAbove() {
		boolean isNBU76AndAbove = false;
		if (HostGenderInfoProvider.isHostVersionCompatible(subject, server, "7.6.0")) {
			isNBU76AndAbove = true;
		}
		return isNBU76AndAbove;
	}
}
