/*
 * Client-side agent that reaches NetBackup service-layer managers over CORBA for host-property
 * work: it validates SharePoint or Exchange credentials, reads FIM method settings, reads and
 * writes named resource limits, queries target master servers for their import SLPs and
 * replication targets, and asks a host session factory for a host's IP address and resilient
 * network status. The host-properties manager and the inter-domain manager are fetched from the
 * host session portal on first use and kept in fields. The host session factory is looked up once
 * by context and name. Most remote calls map NO_PERMISSION and TIMEOUT to exceptions tagged with a
 * status. A general SystemException clears the manager and resets the portal before it is rethrown
 * as PortalException.
 */
package vrts.nbu.admin.icache.hostproperties;

import Symantec.NetBackup.SL.ControlFacet;
import Symantec.NetBackup.SL.HPMgmt.FimEntity;
import Symantec.NetBackup.SL.HPMgmt.FimNode;
import Symantec.NetBackup.SL.HPMgmt.FimParam;
import Symantec.NetBackup.SL.HPMgmt.HPControlFacet;
import Symantec.NetBackup.SL.HPMgmt.HPControlFacetHelper;
import Symantec.NetBackup.SL.HPMgmt.HPManager;
import Symantec.NetBackup.SL.HPMgmt.HPQueryFacet;
import Symantec.NetBackup.SL.HPMgmt.HPQueryFacetHelper;
import Symantec.NetBackup.SL.HPMgmt.NamedResource;
import Symantec.NetBackup.SL.HPMgmt.SPSCredentialsHolder;
import Symantec.NetBackup.SL.InterDomainMgmt.InterDomainManager;
import Symantec.NetBackup.SL.InterDomainMgmt.InterDomainQueryFacet;
import Symantec.NetBackup.SL.InterDomainMgmt.InterDomainQueryFacetHelper;
import Symantec.NetBackup.SL.InterDomainMgmt.STORAGE_SERVER_TYPE;
import Symantec.NetBackup.SL.InterDomainMgmt.SourceProperties;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;

import Veritas.NetBackup.ActionFailedException;
import Veritas.NetBackup.HostSessionFactory;
import Veritas.NetBackup.HostSessionFactoryHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.security.auth.Subject;

import org.jacorb.orb.policies.RelativeRoundtripTimeoutPolicy;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.Policy;
import org.omg.CORBA.SetOverrideType;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;

import vrts.NbjConfig;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog.ReplicationTargetInfo;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog.ReplicationTargetInfoConvertor;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.HostSessionPortal;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.hostproperties.dto.CredentialInfo;
import vrts.nbu.admin.icache.hostproperties.dto.CredentialsValidationInfo;
import vrts.nbu.admin.icache.hostproperties.dto.NamedResourceInfo;
import vrts.nbu.admin.icache.hostproperties.dto.NamedResourceIterator;
import vrts.nbu.admin.icache.intf.INBSLHostPropertiesAgent;

public class NBSLHostPropertiesAgent extends Agent
        implements INBSLHostPropertiesAgent
{
    /**
     * Host-properties manager, fetched on first use; resetConnection sets it back to null so the
     * next call fetches it again.
     */
    private HPManager                m_hpMgr = null;
    /**
     * Portal taken in the constructor; both managers come from it, and it is reset after a CORBA
     * system failure.
     */
    private HostSessionPortal        m_hostSessionPortal;
    /**
     * Clones of the NamedResourceInfo entries from the last successful getResources query; null
     * until one succeeds, after which fetchNamedResourceList(false) serves from it.
     */
    private ArrayList                cachedRLList;
    /**
     * Cached after the first lookup; if narrowing yields null it stays null and the lookup is
     * tried again on the next call.
     */
    private HostSessionFactory       hostSessionFactory_;
    /**
     * Inter-domain manager, fetched on first use; resetConnection does not clear it.
     */
    private InterDomainManager       m_InterDomainManager = null;
    /**
     * Naming context and object name passed to connectToRemoteObject to locate the host session
     * factory.
     */
    private static String CONTEXT = "nbsl";
    private static String NAME = "HSFactory";
    
    /**
     * The host session portal is taken here, so every later manager lookup goes through the portal
     * for this subject and server.
     */
    public NBSLHostPropertiesAgent(Subject subject, String serverName) 
    {
        super(subject, serverName);
        initializeHostMgmt(subject, serverName);
    }
    
    private synchronized void initializeHostMgmt(Subject subject, 
                                                 String serverName)
    {
        debugPrint("in initializeHostMgmt");
        m_hostSessionPortal = 
            PortalControl.getServerPortal(subject, serverName).
            getHostSessionPortal();
    }
    
    /**
     * Validates the credential for the client through the control facet. SHAREPOINT uses
     * validateSPSCredentials, and every other type uses validateExchangeCredentials. The service
     * fills spsCredentialsHolder, which the result wraps. If no control facet is obtained, no call
     * is made and the result wraps the holder as constructed.
     */
    public synchronized CredentialsValidationInfo validateCredential(
            CredentialInfo credentialInfo,
            CredentialsValidationInfo.CredentialsValidationType credentialType) throws PortalException
    {
        SPSCredentialsHolder spsCredentialsHolder =
                new SPSCredentialsHolder();
        try
        {
            HPControlFacet controlFacet = getHPMgrControlFacet();
            if( controlFacet != null )
            {
                String clientName   = credentialInfo.getClientName();
                String masterServer = credentialInfo.getMasterServer();
                String userName     = credentialInfo.getUserName();             
                String passWord     = credentialInfo.getPassWord();
                // The mangle key is passed in the domain position of both validation calls.
                String domain       = credentialInfo.getMangleKey();
               
                if(credentialType.equals(CredentialsValidationInfo.CredentialsValidationType.SHAREPOINT))
                {
                	// The password is logged as asterisks, so its value does not reach the debug
                	// output.
                	debugPrint(16, "validateSPSCredentials( " + clientName + ", " + masterServer + ", " + userName + ", " + "****" + ", " + domain + ", " + spsCredentialsHolder +")");
                    controlFacet.validateSPSCredentials(clientName, masterServer, userName, passWord,  domain, spsCredentialsHolder);
                }
                else
                {
                	debugPrint(16, "validateExchangeCredentials( " + clientName + ", " + masterServer + ", " + userName + ", " + "****" + ", " + domain + ", " + spsCredentialsHolder +")");
                    controlFacet.validateExchangeCredentials(clientName, masterServer, userName, passWord,  domain, spsCredentialsHolder);
                }
            }
        }
        catch(NBSLOpException nbslExp)
        {
            errorPrint(nbslExp.getLocalizedMessage());
            throw new PortalException(nbslExp);
        }
        catch (NO_PERMISSION np)
        {
            // Access denial carries status 188 and this server name. NO_PERMISSION and TIMEOUT
            // both extend SystemException, so they must be caught before it; only the generic
            // system failure resets the connection.
            errorPrint(np.getLocalizedMessage());
            NBSLAccessDeniedException npnme = new NBSLAccessDeniedException(
                    getServerName(), np);
            npnme.appendStatus(188);
            throw npnme;
        }
        catch (TIMEOUT to)
        {
            errorPrint(to.getLocalizedMessage());
            NBSLTimeoutException npt = new NBSLTimeoutException(to);
            npt.appendStatus(195);
            throw npt;
        }
        catch (SystemException se)
        {
            errorPrint(se.getLocalizedMessage());
            // Clearing the cached manager and resetting the portal makes the next call fetch a
            // fresh manager.
            resetConnection();
            throw new PortalException(se);
        }
        return new CredentialsValidationInfo(spsCredentialsHolder);
    }
    
    /**
     * Maps each FimNode to a FimMethodInfo holding its header name and one FimParamInfo per
     * entity; a null array gives null, and an empty one gives an empty array.
     */
    private FimMethodInfo[] convertFimInfo(FimNode[] fns)
    {
    	FimMethodInfo[] dbInfos = null;
    	if(fns != null)
    	{
    		dbInfos = new FimMethodInfo[fns.length];
    		for (int i = 0; i < fns.length; i++)
            {
    			  dbInfos[i] = new FimMethodInfo();
    			  dbInfos[i].setHeaderName(fns[i].headerName);
    			  dbInfos[i].setFimParamInfos(extractFimEntities(dbInfos[i], fns[i]));
            }
    	}
    	return dbInfos;
    }
    
    /**
     * Builds one key/value map per entity from its FimParam sequence. When a parameter value
     * equals the node's defaultId, the method's default is set to the Display entry of the same
     * entity as read so far, so Display must come before the matching parameter. Example: params
     * (Display, Full) then (Id, 2) with defaultId 2 give default Full. A later match overwrites an
     * earlier one.
     */
    private FimParamInfo[] extractFimEntities(FimMethodInfo fimMethodInfo, FimNode fimNode)
    {
    	FimEntity[]        entities  = fimNode.fimEntitySeq;
    	String defaultValue = fimNode.defaultId;
    	FimParamInfo[] fimParamInfos = new FimParamInfo[entities.length];
    	
    	for (int i = 0; i < entities.length; i++)
        {
	    	fimParamInfos[i] = new FimParamInfo();
	        FimParam[] fimPara = entities[i].fimParamSeq;
	        
	        Map<String, String> configMap = new HashMap<String, String>();
	        for (int j = 0; j < fimPara.length; j++)
	        {
	        	configMap.put(fimPara[j].key, fimPara[j].value);
	        	if(fimPara[j].value.equals(defaultValue))
	        	{
	        		fimMethodInfo.setDefaultValue(configMap.get("Display").toString());
	        	}
	        }
	        fimParamInfos[i].setParamValues(configMap);
        }
        return fimParamInfos;
    }

    /**
     * Fetches the manager if it is not cached, asks it for its control facet and narrows that to
     * HPControlFacet; an NBSLOpException from the facet request becomes a PortalException.
     */
    private HPControlFacet getHPMgrControlFacet() throws PortalException
    {
        if(null == m_hpMgr)
            m_hpMgr = getHostPropertiesManager();
        
        ControlFacet controlFacet = null;
        try
        {
            controlFacet = m_hpMgr.acontrolFacet();
        }
        catch(NBSLOpException nbslExp)
        {
            throw new PortalException(nbslExp);
        }
        return (HPControlFacetHelper.narrow(controlFacet));
    }

    /**
     * Returns the cached manager, or fetches it from the host session portal and caches it.
     * NO_PERMISSION maps to status 188 and TIMEOUT to status 195. Other system failures reset the
     * connection, ActionFailedException is wrapped, and a PortalException passes through after a
     * debug line.
     */
    private HPManager getHostPropertiesManager() throws PortalException
    {        
        try
        {
            if (null == m_hpMgr)
                m_hpMgr = m_hostSessionPortal.getHPManager();
        }
        catch (NO_PERMISSION np)
        {
            NBSLAccessDeniedException npnse = new NBSLAccessDeniedException(
                    getServerName(), np);
            npnse.appendStatus(188);
            throw npnse;
        }
        catch (TIMEOUT to)
        {
            NBSLTimeoutException toe = new NBSLTimeoutException(to);
            toe.appendStatus(195);
            throw toe;
        }
        catch (SystemException se)
        {
            debugPrint("initializeHostMgmt" + se.getMessage());
            resetConnection();
            throw new PortalException(se);
        }
        catch(ActionFailedException actionFailedException)
        {
            debugPrint("initializeHostMgmt" + actionFailedException.getMessage());
            throw new PortalException(actionFailedException);
        }
        catch(PortalException portalException)
        {
            debugPrint("initializeHostMgmt" + portalException.getMessage());
            throw portalException;
        }
        return m_hpMgr;       
    }

    /**
     * fetchIPAddress - is used for getting the IP Address for given host
     * 
     * @param hostName host name
     * @return IP Address
     * @exception PortalException
     */
    public String fetchIPAddress(String hostName) throws PortalException
    {
        try
        {
            // The factory is looked up on first use; if it is null, a communication error with
            // code -1 is thrown.
            if ( getHostSessionFactory() == null )
            {
                throw new PortalException(-1, LocalizedConstants.ERRMSG_COMM_ERROR);
            }
            // Calls getHostSessionFactory again, which now returns the cached factory.
            return getHostSessionFactory().getIPAddress(hostName);
        }
        catch (NO_PERMISSION np)
        {
            errorPrint(np.getLocalizedMessage());
            NBSLAccessDeniedException npnme = new NBSLAccessDeniedException(
                    getServerName(), np);
            npnme.appendStatus(188);
            throw npnme;
        }
        catch (TIMEOUT to)
        {
            errorPrint(to.getLocalizedMessage());
            NBSLTimeoutException npt = new NBSLTimeoutException(to);
            npt.appendStatus(195);
            throw npt;
        }
        catch (SystemException se)
        {
            errorPrint(se.getLocalizedMessage());
            resetConnection();
            throw new PortalException(se);
        }
        catch (ActionFailedException ae)
        {
            errorPrint(ae.getLocalizedMessage());
            // Unlike the manager lookups, a failed action here also resets the connection.
            resetConnection();
            throw new PortalException(ae);
        }
    }
 
    /**
     * Connects to the remote host session factory once and caches it.
     * @return host session factory
     * @exception throws ActionFailedException, SystemException, PortalException
     */
	public synchronized HostSessionFactory getHostSessionFactory()
			throws ActionFailedException, SystemException, PortalException
	{
		// The method is synchronized, so concurrent first calls perform a single lookup and share
		// its result.
		if (hostSessionFactory_ == null)
		{

			Object hsf = PortalControl
					.getServerPortal(getSubject(), getServerName())
					.getPortalObjectService()
					.connectToRemoteObject(CONTEXT, NAME);
			// A null narrow result is logged and stored, which leaves the field null, so the next
			// call repeats the lookup.
			HostSessionFactory tmp = HostSessionFactoryHelper.narrow((org.omg.CORBA.Object)hsf);
			if (tmp == null)
			{
				debugPrint("Null host session factory for: " + hsf);
			}
			hostSessionFactory_ = tmp;
		}
		return hostSessionFactory_;
	}    

    /**
     * Forgets the host-properties manager and resets the host session portal; the inter-domain
     * manager and the host session factory stay cached.
     */
    public void resetConnection()
    {
        m_hpMgr   = null;
        m_hostSessionPortal.reset();
    }

    /**
     * Same pattern as getHPMgrControlFacet: fetch the manager if needed, request its query facet
     * and narrow it to HPQueryFacet.
     */
    public HPQueryFacet getHpMgrQueryFacet() throws PortalException
    {
        if(null == m_hpMgr)
            m_hpMgr = getHostPropertiesManager();
        
        QueryableFacet queryFacet = null;
        try
        {
            queryFacet = m_hpMgr.aqueryFacet();
        }
        catch(NBSLOpException nbslExp)
        {
            throw new PortalException(nbslExp);
        }
        return HPQueryFacetHelper.narrow(queryFacet);
    }

    /**
     * Like getHpMgrQueryFacet, but uses the inter-domain manager, which is initialised on first
     * use.
     */
    public InterDomainQueryFacet getInterDomainQueryFacet() throws PortalException
    {
        if(null == m_InterDomainManager)
            initializeInterDomainManager();
        
        QueryableFacet queryFacet = null;
        try
        {
            queryFacet = m_InterDomainManager.aqueryFacet();
        }
        catch(NBSLOpException nbslExp)
        {
            throw new PortalException(nbslExp);
        }
        return InterDomainQueryFacetHelper.narrow(queryFacet);
    }
    
    /**
     * Fetches the inter-domain manager from the host session portal once. Failures map to the same
     * status codes, and an ActionFailedException is wrapped without resetting the connection.
     */
    private void initializeInterDomainManager() throws PortalException
    {
        if (m_InterDomainManager == null)
        {
            try
            {
                m_InterDomainManager = m_hostSessionPortal.getInterDomainManager();
            }
            catch (NO_PERMISSION np)
            {
                NBSLAccessDeniedException npnse = new NBSLAccessDeniedException(
                        getServerName(), np);
                npnse.appendStatus(188);
                throw npnse;
            }
            catch (TIMEOUT to)
            {
                NBSLTimeoutException toe = new NBSLTimeoutException(to);
                toe.appendStatus(195);
                throw toe;
            }
            catch (SystemException se)
            {
                debugPrint("SystemException exception in initializeIndexMgr "
                        + se.getLocalizedMessage());
                resetConnection();
                throw new PortalException(se);
            }
            catch (ActionFailedException ae)
            {
                PortalException pe = new PortalException(ae);
                throw pe;
            }
        }
    }
    
    /**
     * Asks the host-properties query facet for all target master servers. Any exception outside
     * the listed types that is not a PortalException is printed and swallowed, and the method then
     * returns null.
     */
    public String[] getAllTargetMasterServers() throws PortalException
    {
        String[] allTargetMasterServers = null;

        try
        {
            allTargetMasterServers = getHpMgrQueryFacet().getAllTargetMasterServers();
        }
        catch(NBSLOpException nbslExp)
        {
            debugPrint(nbslExp.getLocalizedMessage());
            throw new PortalException(nbslExp);
        }
        catch (NO_PERMISSION np)
        {
            debugPrint(np.getLocalizedMessage());
            NBSLAccessDeniedException npnse = new NBSLAccessDeniedException(getServerName(), np);
            npnse.appendStatus(188);
            throw npnse;
        }
        catch (TIMEOUT to)
        {
            debugPrint(to.getLocalizedMessage());
            NBSLTimeoutException toe = new NBSLTimeoutException(to);
            toe.appendStatus(195);
            throw toe;
        }
        catch (SystemException se)
        {
            debugPrint(se.getLocalizedMessage());
            resetConnection();
            throw new PortalException(se);
        }
        catch (Exception e)
        {
            // A PortalException from the facet lookup is not caught by the earlier clauses, so it
            // reaches this clause and is rethrown unchanged.
            e.printStackTrace();
            if (e instanceof PortalException)
                throw (PortalException) e;
        }
        return allTargetMasterServers;
    }
    
    /**
     * Sends the storage unit name and data classification to the target master through the
     * inter-domain query facet and returns the slpSeq of the reply. Unexpected exceptions that are
     * not a PortalException lead to a null return.
     */
    public String[] getImportSLPsFromTargetMaster(String targetMaster, String stuName, String dataClassification) throws PortalException
    {
        try
        {
        	
        	// SourceProperties is instantiated through an empty anonymous subclass, and its fields
        	// are then set directly.
        	SourceProperties stuProperties = new SourceProperties(){};

        	stuProperties.stuName = stuName;
        	stuProperties.dataClassification = dataClassification;
        	stuProperties.retentionType = 0;
        	
        	return getInterDomainQueryFacet().getImportSLPsForStuFromTargetMaster(targetMaster, stuProperties).slpSeq;
        }
        catch(NBSLOpException nbslExp)
        {
            debugPrint(nbslExp.getLocalizedMessage());
            throw new PortalException(nbslExp);
        }
        catch (NO_PERMISSION np)
        {
            debugPrint(np.getLocalizedMessage());
            NBSLAccessDeniedException npnse = new NBSLAccessDeniedException(getServerName(), np);
            npnse.appendStatus(188);
            throw npnse;
        }
        catch (TIMEOUT to)
        {
            debugPrint(to.getLocalizedMessage());
            NBSLTimeoutException toe = new NBSLTimeoutException(to);
            toe.appendStatus(195);
            throw toe;
        }
        catch (SystemException se)
        {
            debugPrint(se.getLocalizedMessage());
            resetConnection();
            throw new PortalException(se);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            if (e instanceof PortalException)
                throw (PortalException) e;
        }
        return null;
    }
    
    /**
     * Queries the replication targets of the given storage server type on the target master. The
     * CORBA reply is converted with ReplicationTargetInfoConvertor.
     */
    public ReplicationTargetInfo[] getReplicationTargetInfoFromTargetMaster(String targetMasterServer, STORAGE_SERVER_TYPE storageServerType) throws PortalException
    {
        try
        {
        	InterDomainQueryFacet interDomainQueryFacet = getInterDomainQueryFacet();
        	// The replication query runs on the new reference that carries the long timeout.
        	interDomainQueryFacet = InterDomainQueryFacetHelper.narrow(setTimeoutPolicyOverRide(interDomainQueryFacet));
        	// Unexpected exceptions that are not a PortalException are printed, and the method
        	// then returns null.
        	return ReplicationTargetInfoConvertor.convertReplicationTargetInfo(
        			interDomainQueryFacet.getReplicationTargetInfoFromTargetMaster(targetMasterServer, storageServerType));
        }
        catch(NBSLOpException nbslExp)
        {
            debugPrint(nbslExp.getLocalizedMessage());
            throw new PortalException(nbslExp);
        }
        catch (NO_PERMISSION np)
        {
            debugPrint(np.getLocalizedMessage());
            NBSLAccessDeniedException npnse = new NBSLAccessDeniedException(getServerName(), np);
            npnse.appendStatus(188);
            throw npnse;
        }
        catch (TIMEOUT to)
        {
            debugPrint(to.getLocalizedMessage());
            NBSLTimeoutException toe = new NBSLTimeoutException(to);
            toe.appendStatus(195);
            throw toe;
        }
        catch (SystemException se)
        {
            debugPrint(se.getLocalizedMessage());
            resetConnection();
            throw new PortalException(se);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            if (e instanceof PortalException)
                throw (PortalException) e;
        }
        return null;
    }
    
    /**
     * Reads every FimNode from the query facet and converts the array with convertFimInfo. If an
     * unexpected exception is swallowed, methodDetails stays null, and convertFimInfo then returns
     * null.
     */
    public FimMethodInfo[] fetchFIMMethods() throws PortalException
    {
    	FimNode[] methodDetails = null;
        try
        {
            methodDetails = getHpMgrQueryFacet().getAllFimParamConfigInfos();
        }
        catch(NBSLOpException nbslExp)
        {
            debugPrint(nbslExp.getLocalizedMessage());
            throw new PortalException(nbslExp);
        }
        catch (NO_PERMISSION np)
        {
            debugPrint(np.getLocalizedMessage());
            NBSLAccessDeniedException npnse = new NBSLAccessDeniedException(getServerName(), np);
            npnse.appendStatus(188);
            throw npnse;
        }
        catch (TIMEOUT to)
        {
            debugPrint(to.getLocalizedMessage());
            NBSLTimeoutException toe = new NBSLTimeoutException(to);
            toe.appendStatus(195);
            throw toe;
        }
        catch (SystemException se)
        {
            debugPrint(se.getLocalizedMessage());
            resetConnection();
            throw new PortalException(se);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            if (e instanceof PortalException)
                throw (PortalException) e;
        }
        return convertFimInfo(methodDetails);
    }
    
    /**
     * Runs a fresh query when isNew is true or nothing is cached yet; otherwise it serves clones
     * of the cached list without a remote call.
     */
    public NamedResourceIterator fetchNamedResourceList(boolean isNew)
    throws PortalException
    {
    	
    	NamedResourceIterator  namedResourceIterator = null;
        debugPrint("fetchDataClassificationList");
        if (isNew || cachedRLList == null)
        	namedResourceIterator = fetchNamedResourceList();
        else
            namedResourceIterator = new NamedResourceIterator(cloneRLCache());
        return namedResourceIterator;
    }
    
    /**
     * Builds a new list holding each cached entry's clone(), so the caller never receives the
     * cache list itself. cachedRLList must not be null; the only caller checks this first.
     */
    private ArrayList cloneRLCache()
    {
        ArrayList rsList = new ArrayList(cachedRLList.size());
        Iterator rsListIt = cachedRLList.iterator();
        while (rsListIt.hasNext())
        {
        	NamedResourceInfo rlInfo = (NamedResourceInfo) rsListIt.next();
        	rsList.add((NamedResourceInfo) rlInfo.clone());
        }
        return rsList;
    }

    /**
     * Queries getResources and returns NamedResourceInfo wrappers, storing a clone of each as the
     * new cache. Unlike the sibling queries, unexpected exceptions become a PortalException with
     * code -1 rather than a null return.
     */
    private NamedResourceIterator fetchNamedResourceList() throws PortalException
    {
    	NamedResource[] resources = null;
        ArrayList resourceList = new ArrayList();
        // The new cache is built aside and replaces the old one only after the whole query
        // succeeds.
        ArrayList newRLCache = new ArrayList();
        
        try
        {          
        	// An empty resource array yields an empty iterator and an empty, non-null cache.
        	resources = getHpMgrQueryFacet().getResources();    	
            for( int i = 0; i < resources.length; i++)
            {            
                NamedResourceInfo rlInfo = new NamedResourceInfo(resources[i]);
                resourceList.add(rlInfo);                
                // The original entry goes to the caller's list and its clone into the cache.
                newRLCache.add((NamedResourceInfo) rlInfo.clone());
            }
            cachedRLList = newRLCache;
        }
        catch(NBSLOpException nbslExp)
        {
            debugPrint(nbslExp.getLocalizedMessage());
            throw new PortalException(nbslExp);
        }
        catch (NO_PERMISSION np)
        {
            debugPrint(np.getLocalizedMessage());
            NBSLAccessDeniedException npnse = new NBSLAccessDeniedException(getServerName(), np);
            npnse.appendStatus(188);
            throw npnse;
        }
        catch (TIMEOUT to)
        {
            debugPrint(to.getLocalizedMessage());
            NBSLTimeoutException toe = new NBSLTimeoutException(to);
            toe.appendStatus(195);
            throw toe;
        }
        catch (SystemException se)
        {
            debugPrint(se.getLocalizedMessage());
            resetConnection();
            throw new PortalException(se);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            if (e instanceof PortalException)
                throw (PortalException) e;
            throw new PortalException(-1, e.getLocalizedMessage());
        }
        return new NamedResourceIterator(resourceList);
    }
    
    /**
     * Reads resource limits through getResourceLimits and wraps each one, keeping no cache. If an
     * unexpected exception that is not a PortalException is swallowed, the iterator holds only the
     * entries added before the failure.
     */
    public NamedResourceIterator fetchNamedResourceValues() throws PortalException
    {
    	NamedResource[] resources = null;
        ArrayList resourceList = new ArrayList();
        
        try
        {
            resources = getHpMgrQueryFacet().getResourceLimits();
            for( int i = 0; i < resources.length; i++)
            {
                resourceList.add(new NamedResourceInfo(resources[i]));
            }
        }
        catch(NBSLOpException nbslExp)
        {
            debugPrint(nbslExp.getLocalizedMessage());
            throw new PortalException(nbslExp);
        }
        catch (NO_PERMISSION np)
        {
            debugPrint(np.getLocalizedMessage());
            NBSLAccessDeniedException npnse = new NBSLAccessDeniedException(getServerName(), np);
            npnse.appendStatus(188);
            throw npnse;
        }
        catch (TIMEOUT to)
        {
            debugPrint(to.getLocalizedMessage());
            NBSLTimeoutException toe = new NBSLTimeoutException(to);
            toe.appendStatus(195);
            throw toe;
        }
        catch (SystemException se)
        {
            debugPrint(se.getLocalizedMessage());
            resetConnection();
            throw new PortalException(se);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            if (e instanceof PortalException)
                throw (PortalException) e;
        }
        return new NamedResourceIterator(resourceList);
    }

    /**
     * Converts every entry of the iterator into a NamedResource, sends the whole array in one
     * setResourceLimits call, then resets the iterator so the caller can walk it again. The array
     * is sized from size(), so the iterator is expected to be at its start. The reset happens only
     * when the update succeeds.
     */
    public void updateNamedResource(NamedResourceIterator namedResourceIterator) throws PortalException
    {
        NamedResource[] namedResourceSeq = null;
        try
        {
        	namedResourceSeq = new NamedResource[namedResourceIterator.size()];

            int seqIndex = 0;
            while(namedResourceIterator.hasNext())
            {
            	NamedResourceInfo namedResourceInfo = namedResourceIterator
						.nextResourceLimitInfo();
            	populateNamedResources(namedResourceSeq, namedResourceInfo, seqIndex++);
            }
            
            getHPMgrControlFacet().setResourceLimits(namedResourceSeq);
            namedResourceIterator.reset();
        }
        catch (NO_PERMISSION np)
        {
            NBSLAccessDeniedException npnme = new NBSLAccessDeniedException(
                    getServerName(), np);
            npnme.appendStatus(188);
            throw npnme;
        }
        catch (TIMEOUT to)
        {
            NBSLTimeoutException npt = new NBSLTimeoutException(to);
            npt.appendStatus(195);
            throw npt;
        }
        catch (SystemException se)
        {
            resetConnection();
            throw new PortalException(se);
        }
        catch(NBSLOpException nbslExp)
        {
            throw new PortalException(nbslExp);
        }
    }
    
    /**
     * Empty concrete subclass used wherever this class builds a NamedResource to send.
     */
    class NamedResourceImp extends NamedResource
    {
    	
    }
    
    /**
     * Fills slot seqIndex with the entry's name, limit and converted children; the top-level entry
     * is always copied, whatever its limit.
     */
    private void populateNamedResources(NamedResource[] namedResourcesArray, NamedResourceInfo namedResourceInfo, int seqIndex )
    {
    	namedResourcesArray[seqIndex] = new NamedResourceImp();
    	namedResourcesArray[seqIndex].name = namedResourceInfo.getResourceName();
    	namedResourcesArray[seqIndex].limit = namedResourceInfo.getResourceLimit();    
    	namedResourcesArray[seqIndex].children = convertToCorbaResourceInfos(namedResourceInfo.getNamedResourceInfo());
    }
    
    /**
     * Recursively converts child entries. A child whose limit is below zero keeps a null slot, so
     * the array length always equals the input length; a null input gives null. Example: limits 5,
     * -1 and 0 give three slots with the middle one null.
     */
    private NamedResource[] convertToCorbaResourceInfos(NamedResourceInfo[] namedResourceInfos)
    {
    	NamedResource[] namedResourcesArray = null;
    	if(namedResourceInfos != null)
    	{
    		namedResourcesArray = new NamedResource[namedResourceInfos.length];
    		for(int seqIndex = 0; seqIndex < namedResourceInfos.length; seqIndex++)
    		{
    			if(namedResourceInfos[seqIndex].getResourceLimit() > -1)
    			{
	    			namedResourcesArray[seqIndex] = new NamedResourceImp();
	    			namedResourcesArray[seqIndex].name = namedResourceInfos[seqIndex].getResourceName();
	    			namedResourcesArray[seqIndex].limit = namedResourceInfos[seqIndex].getResourceLimit();
	    			namedResourcesArray[seqIndex].children = convertToCorbaResourceInfos(namedResourceInfos[seqIndex].getNamedResourceInfo());
    			}
    		}	
    	}
		return namedResourcesArray;
    }
    
    /**
     * Uses the same factory lookup and error handling as fetchIPAddress and returns the status
     * integer the factory reports for the host.
     */
    public int fetchResilentNetworkStatus(String hostName) throws PortalException
    {
        try
        {
            if ( getHostSessionFactory() == null )
            {
                throw new PortalException(-1, LocalizedConstants.ERRMSG_COMM_ERROR);
            }
            return getHostSessionFactory().getResilentNetworkStatus(hostName);
        }
        catch (NO_PERMISSION np)
        {
            errorPrint(np.getLocalizedMessage());
            NBSLAccessDeniedException npnme = new NBSLAccessDeniedException(
                    getServerName(), np);
            npnme.appendStatus(188);
            throw npnme;
        }
        catch (TIMEOUT to)
        {
            errorPrint(to.getLocalizedMessage());
            NBSLTimeoutException npt = new NBSLTimeoutException(to);
            npt.appendStatus(195);
            throw npt;
        }
        catch (SystemException se)
        {
            errorPrint(se.getLocalizedMessage());
            resetConnection();
            throw new PortalException(se);
        }
        catch (ActionFailedException ae)
        {
            errorPrint(ae.getLocalizedMessage());
            resetConnection();
            throw new PortalException(ae);
        }
    }
    
    /**
     * Builds a relative round-trip timeout policy from the configured long CORBA timeout and adds
     * it with ADD_OVERRIDE, so policies already set on the reference are kept. The given reference
     * is left as it is; the returned new reference carries the timeout.
     */
    static private org.omg.CORBA.Object setTimeoutPolicyOverRide(org.omg.CORBA.Object corbaObj) {
        // CORBA TimeT counts 100-nanosecond units, so 10,000 units make one millisecond, and the
        // configured value is therefore taken in milliseconds.
        final int MILLI_SECOND = (1000*10);
        // The cast to long comes before the multiplication so large settings cannot overflow int;
        // for example, 300000 gives 3,000,000,000 units, or 300 seconds, which exceeds the int
        // range.
        long timeOut = (long) NbjConfig.getCORBALongTimeout() * MILLI_SECOND;

        RelativeRoundtripTimeoutPolicy roundTripTimeoutPolicy = new RelativeRoundtripTimeoutPolicy(timeOut);
        Policy[] myPolicyList = new Policy[]{roundTripTimeoutPolicy};
        return corbaObj._set_policy_override(myPolicyList, SetOverrideType.ADD_OVERRIDE);
    }
}
