/*
 * Forwards every ISLPDelegate call unchanged to one SLPAgent built from the caller's subject and
 * master server. Each method returns the agent's result as is. Any PortalException from the agent
 * passes straight through to the caller, and no caching, checking or threading is added here.
 */
package vrts.nbu.admin.icache.slp;

import java.util.ArrayList;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.ISLPAgent;
import vrts.nbu.admin.icache.intf.ISLPDelegate;
import vrts.nbu.admin.icache.slp.adapter.StorageServiceIterator;
import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceValidationInfo;

/**
 * This class is a delegator for all the Storage Service Request from the Model
 * to the Agent and back.
 *
 */
public class SLPDelegate implements ISLPDelegate {
    /**
     * Set once in the constructor and never replaced, so every request goes to the same agent,
     * bound to the subject and server given at construction.
     */
    private ISLPAgent m_storageServiceAgent = null;

    public SLPDelegate(Subject intialSubject, String masterServer) {
        m_storageServiceAgent = new SLPAgent(intialSubject, masterServer);
    }

    public StorageServiceInfo createSLP(
            StorageServiceInfo storageServiceInfo) throws PortalException {
        return m_storageServiceAgent.createSLP(storageServiceInfo);

    }

    public StorageServiceInfo updateSLP(StorageServiceInfo ssInfo)
            throws PortalException {
        return m_storageServiceAgent.updateSLP(ssInfo);
    }

    /**
     * Returns whatever list the agent returns; the raw ArrayList types mean no element type is
     * checked on the way in or out.
     */
    public ArrayList deleteSLPList(ArrayList ssNameList) throws PortalException {
        return m_storageServiceAgent.deleteSLPList(ssNameList);
    }

    public StorageServiceIterator fetchSLPList(boolean isRefresh) throws PortalException {
        return m_storageServiceAgent.fetchSLPList(isRefresh);
    }

    public ImpactReportInfo[] fetchImpactReportData(StorageServiceInfo ssInfo)
            throws PortalException {
        return m_storageServiceAgent.fetchImpactReportData(ssInfo);
    }
    
    public void suspendStorageService(StorageServiceInfo info, boolean suspend) throws PortalException{
    	m_storageServiceAgent.suspendStorageService(info, suspend);
    }
     
	public StorageServiceValidationInfo[] validateStorageService(StorageServiceInfo storageServiceInfo) throws PortalException {
		return m_storageServiceAgent.validateStorageService(storageServiceInfo);
	}
	
	
	

}
