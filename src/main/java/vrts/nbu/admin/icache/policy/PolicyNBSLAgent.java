/*
 * Runs policy administration on a NetBackup server through the NBSL CORBA policy manager, using
 * PolicyNBSLConvertor to convert between the GUI data objects and the CORBA structures. Most
 * public methods call initializePolicyMgr, get a query, modifiable or control facet from the
 * cached _PolicyManager, and make one remote call. CORBA and NBSL failures are mapped to
 * PortalException, NBSLAccessDeniedException or NBSLTimeoutException. The three facet getters
 * share the cached manager; on a CORBA SystemException they drop it with resetConnection,
 * reconnect and retry up to three times. Many modifying calls send the policy name and generation
 * in a GenerationInfo and copy the resulting generation back into the caller's PolicyInfo. Calls
 * with a true delegate flag, policy creation and schedule changes go to the PolicyAgent base class
 * instead.
 */
package vrts.nbu.admin.icache.policy;

import Symantec.NetBackup.SL.ControlFacet;
import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.PolicyMgmt.CatalogDRInfo;
import Symantec.NetBackup.SL.PolicyMgmt.GenerationInfo;
import Symantec.NetBackup.SL.PolicyMgmt.GenerationInfoHolder;
import Symantec.NetBackup.SL.PolicyMgmt.HWOSInfo;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttributeRules;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttributes;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyControlFacet;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyControlFacetHelper;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyInfoIterator;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyManager;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyModifiableFacet;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyModifiableFacetHelper;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyQueryFacet;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyQueryFacetHelper;
import Symantec.NetBackup.SL.PolicyMgmt.PolicySLPImpactInfo;
import Symantec.NetBackup.SL.PolicyMgmt.SnapshotInfo;
import Symantec.NetBackup.SL.QueryableFacet;

import Veritas.NetBackup.ActionFailedException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.security.auth.Subject;

import org.jacorb.orb.policies.RelativeRoundtripTimeoutPolicy;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.Policy;
import org.omg.CORBA.SystemException;

import vrts.NbjConfig;
import vrts.nbu.admin.common.ClassAttributeRules;
import vrts.nbu.admin.icache.BackupSelectionInfo;
import vrts.nbu.admin.icache.ClientInfo;
import vrts.nbu.admin.icache.HostSessionPortal;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.intf.IpolicyAgent;
import vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;
import vrts.nbu.admin.policymgmt.util.CommandOutputException;
import vrts.nbu.admin.policymgmt.util.TemplatesList;

/**
 * This class implements all policy binding  related Agent functionalities
 */
public class PolicyNBSLAgent extends PolicyAgent implements IpolicyAgent{
/**
 * Server name and subject are kept here as well as being passed to the base constructor.
 * initializePolicyMgr uses both to look up the server portal, and the access-denied exceptions
 * carry the server name.
 */
private String serverName = null;
private Subject subject= null;
    public static final String NULL_POINTER = "*NULL*";
    /**
     * Cached remote policy manager, shared by the three facet getters. Null means the next
     * initializePolicyMgr call fetches a new one. resetConnection sets it back to null after a
     * CORBA system failure, so the retry does not reuse the failed reference.
     */
    private PolicyManager _PolicyManager;
    /**
     * Refreshed from the server portal on every initializePolicyMgr call. resetConnection calls
     * reset on it, so initializePolicyMgr must have run at least once before any reset, or that
     * call would dereference null.
     */
    private HostSessionPortal _hostSessionPortal;
    /**
     * Constructor accepting  server name and subject so that it will call base constructor
     * @param subject
     * @param serverName
     */
    public PolicyNBSLAgent(Subject subject, String serverName) {
         super(subject, serverName);
        this.serverName = serverName;
        this.subject = subject;
    }
   
    /**
     * Gets the host session portal of the server portal and, if not yet done,
     * the PolicyManager object from it.
     * @throws PortalException
     */
    private synchronized void initializePolicyMgr() throws PortalException{
    	// The portal is looked up on every call, even when a manager is already cached.
    	// _hostSessionPortal is therefore refreshed each time, while the manager fetch below runs
    	// only after a reset or on first use.
    	ServerPortal portal = PortalControl.getServerPortal (this.subject, this.serverName);
    	debugPrint("Start of Method initializePolicyMgr ");
        _hostSessionPortal = portal.getHostSessionPortal();
        // The manager is fetched only when none is cached. The method is synchronized, so two
        // threads in this method cannot both see null and fetch twice.
        if(_PolicyManager == null) {
			try {
				_PolicyManager = _hostSessionPortal.getPolicyManager();

			} catch (NO_PERMISSION noPermExc) {
				// A permission refusal while opening the manager becomes the access-denied
				// exception, named with this server, instead of a generic PortalException.
				throw new NBSLAccessDeniedException(this.serverName, 
						noPermExc);
			}
			catch( org.omg.CORBA.TIMEOUT to)
		     {	
		    	 NBSLTimeoutException _exp = new NBSLTimeoutException( to );
					debugPrint( "NBSLTimeoutException in initializePolicyMgr " + to.getLocalizedMessage() );
				
		    	 throw _exp;
		     } 
		     catch(org.omg.CORBA.SystemException sExc) {
		    	 // NO_PERMISSION and TIMEOUT are subclasses of CORBA SystemException and are
		    	 // caught by the clauses above. Only the remaining system failures reach this
		    	 // point, where they are wrapped in PortalException with no retry.
		    	 debugPrint( "SystemException in initializePolicyMgr " + sExc.getLocalizedMessage() );
		    	 throw new PortalException(sExc);
		     }
			catch( ActionFailedException e )
			    {
				debugPrint( "ActionFailedException in initializePolicyMgr " + e.getLocalizedMessage() );
			    	throw new PortalException(e);

							    }
		}
			
	}

	/**
	 * Method will use _policyManager to get the policyQueryfacet by  calling aqueryFacet and will return it
	 * to the calling  method.If it gets a SystemException then it will reset the connection and retry
	 * up to three times.
	 * @return the  policyQueryfacet
	 * @throws ActionFailedException
	 * @throws PortalException
	 */
    private PolicyQueryFacet getPolicyQueryFacet() throws ActionFailedException,  PortalException{
    	// Stays null if the manager cannot be obtained without an exception. In that case narrow
    	// receives null.
    	QueryableFacet queryFacet = null;
    	debugPrint("Start  getPolicyQueryFacet ");
    	
	    try{
            // The fast path uses the cached manager. The else branch initializes it first. A
            // SystemException on either path, other than the access and timeout subclasses caught
            // first, enters the reconnect loop below.
            if (_PolicyManager != null) {
                queryFacet = _PolicyManager.aqueryFacet();
            }else{
                initializePolicyMgr();
            if (_PolicyManager != null) {
                    queryFacet = _PolicyManager.aqueryFacet();
                }                									
            } 
            debugPrint("End  getPolicyQueryFacet ");
		}
    	catch( NO_PERMISSION acExc)
    	{
    		debugPrint( "NO_PERMISSION exception in getPolicyQueryFacet " + acExc.getLocalizedMessage() );
    		throw new NBSLAccessDeniedException( this.serverName, acExc );
    	}
    	catch( org.omg.CORBA.TIMEOUT to)
        {
    		debugPrint( "TIMEOUT exception in getPolicyQueryFacet " + to.getLocalizedMessage() );
    		throw new NBSLTimeoutException( to );
    	}
    	catch (NBSLOpException e) {
    		// NBSL operation errors come back from the server's own processing. They are wrapped
    		// and not retried; only a CORBA SystemException triggers a reconnect.
    		debugPrint( "NBSLOpException in getPolicyQueryFacet " + e.getLocalizedMessage() );
    		throw new PortalException(e);
		}
			
		catch(org.omg.CORBA.SystemException sExc) {
			// Retry trace: after the first failure, reconnect attempts run with loop at 1, 2 and
			// 3, and each drops the manager, reconnects and asks again. A SystemException on
			// attempt 1 or 2 just loops; one on attempt 3 throws PortalException. A returned facet
			// sets connectionEstablished and ends the loop early.
			int loop = 1;
			boolean connectionEstablished = false;
			int retryCount = 3;
			debugPrint( "SystemException in getPolicyQueryFacet " + sExc.getLocalizedMessage() );
			do {
				// Clearing the manager first makes initializePolicyMgr fetch a new one from the
				// reset session instead of keeping the reference that just failed.
				resetConnection();
				// Exceptions from this reconnect fall outside the inner try, so they propagate at
				// once instead of counting as a retry.
				initializePolicyMgr();
				try{
					debugPrint( "Due to exception we are trying to create a  new session : count " + loop );
					if (_PolicyManager != null) {
						queryFacet = _PolicyManager.aqueryFacet();
						connectionEstablished = true;
					} 
		    	}
		    	catch( NO_PERMISSION acExc)
		    	{
		    		debugPrint( "NO_PERMISSION exception in getPolicyQueryFacet " + acExc.getLocalizedMessage() );
		    		throw new NBSLAccessDeniedException( this.serverName, acExc );
		    	}
		    	catch( org.omg.CORBA.TIMEOUT to)
		        {
		    		debugPrint( "TIMEOUT exception in getPolicyQueryFacet " + to.getLocalizedMessage() );
		    		throw new NBSLTimeoutException( to );
		    	}
		    	catch (NBSLOpException e) {
		    		debugPrint( "NBSLOpException in getPolicyQueryFacet " + e.getLocalizedMessage() );
			    	throw new PortalException(e);
		    	}
				catch(org.omg.CORBA.SystemException s) {
					// loop has not been incremented yet, so the third failing attempt, with loop
					// equal to 3, is the one that gives up and throws.
					if (loop >= retryCount){
						debugPrint( "SystemException in getStorageSvcModifiableFacet " + s.getLocalizedMessage() );
						throw new PortalException(s);
					}	
		    	}
			} while(++loop <= retryCount && connectionEstablished == false);
		}
    	// narrow turns the generic queryable facet into the typed policy query interface that the
    	// public methods call.
    	return PolicyQueryFacetHelper.narrow(queryFacet);
    }
    
    /**
	 * Method will use _policyManager to get the policyModifiablefacet by  calling amodifyFacet and will return it
	 * to the calling  method.If it gets a SystemException then it will reset the connection and retry
	 * up to three times.
	 * @return policyModifiablefacet
	 * @throws PortalException
	 */
	private PolicyModifiableFacet getPolicyModifiableFacet() throws PortalException{
        // Uses the same reconnect scheme as getPolicyQueryFacet but with amodifyFacet. Every
        // public method that changes a policy on the server goes through this getter.
        ModifiableFacet modifiableFacet = null;
        debugPrint("start of getPolicyModifiableFacet ");
        
		// Nothing is caught here before SystemException. NO_PERMISSION and TIMEOUT are subclasses
		// of it, so in this getter they enter the reconnect loop instead of going straight to the
		// access-denied or timeout exceptions.
		try {
			
			if (_PolicyManager != null) {
				modifiableFacet = _PolicyManager.amodifyFacet();
			} else {						
				initializePolicyMgr();
				if (_PolicyManager != null) {
					modifiableFacet = _PolicyManager.amodifyFacet();
				} 
			}
			debugPrint("End of getPolicyModifiableFacet ");
			
		} catch (NBSLOpException e) {
			debugPrint( "NBSLOpException in getPolicyModifiableFacet " + e.getLocalizedMessage() );
			throw new PortalException(e);
		}
			
		catch(org.omg.CORBA.SystemException s) {
			// Trace as in the query getter: up to three reconnect attempts with loop at 1, 2 and
			// 3, stopping early once a facet is returned.
			int loop = 1;
			boolean connectionEstablished = false;
			int retryCount = 3;
			debugPrint( "SystemException in getPolicyModifiableFacet " + s.getLocalizedMessage() );
			do {
				resetConnection();
				initializePolicyMgr();
				try{
					
					if (_PolicyManager != null) {
						modifiableFacet = _PolicyManager.amodifyFacet();
						connectionEstablished = true;
					}
		    	} 
		    	catch (NBSLOpException e) {
		    		debugPrint( "NBSLOpException in getPolicyQueryFacet " + e.getLocalizedMessage() );
			    	throw new PortalException(e);
		    	}
				catch(org.omg.CORBA.SystemException ss) {
					if (loop >= retryCount){
						debugPrint( "SystemException in getStorageSvcModifiableFacet " + ss.getLocalizedMessage() );
						throw new PortalException(ss);
					}	
		    	}		
			} while(++loop <= retryCount && connectionEstablished == false);
		}
		// narrow gives the typed modifiable facet that offers addFiles, addClients, deleteClients
		// and the other change calls.
		return  PolicyModifiableFacetHelper.narrow(modifiableFacet);
	}
	
	
    /**
	 * Method will use _policyManager to get the policyControlfacet by  calling aControlFacet and will return it
	 * to the calling  method.If it gets a SystemException then it will reset the connection and retry
	 * up to three times.
	 * @return the PolicyControlfacet
	 * @throws PortalException
	 */
    private PolicyControlFacet getPolicyControlFacet() throws PortalException{
        // Same reconnect scheme again, here for the control facet that validates, checks
        // consistency and activates or deactivates policies.
        ControlFacet controlfacet=null;
        debugPrint("start of  getPolicyControlFacet");
        
		try {
			
			if (_PolicyManager != null) {
				controlfacet = _PolicyManager.acontrolFacet();
			} else {						
				initializePolicyMgr();
				if (_PolicyManager != null) {
					controlfacet = _PolicyManager.acontrolFacet();
				} 
			}
			debugPrint("End of  getPolicyControlFacet");
			
		} catch (NBSLOpException e) {
			debugPrint( "NBSLOpException in getPolicyControlFacet " + e.getLocalizedMessage() );
			throw new PortalException(e);
		}
			
		catch(org.omg.CORBA.SystemException s) {
			int loop = 1;
			boolean connectionEstablished = false;
			int retryCount = 3;
			debugPrint( "SystemException in getPolicyControlFacet " + s.getLocalizedMessage() );
			do {
				resetConnection();
				initializePolicyMgr();
				try{
					
					if (_PolicyManager != null) {
						controlfacet = _PolicyManager.acontrolFacet();
						connectionEstablished = true;
					}
		    	} 
		    	catch (NBSLOpException e) {
		    		debugPrint( "NBSLOpException in getPolicyControlFacet " + e.getLocalizedMessage() );
			    	throw new PortalException(e);
		    	}
				catch(org.omg.CORBA.SystemException ss) {
					if (loop >= retryCount){
						debugPrint( "SystemException in getStorageSvcModifiableFacet " + ss.getLocalizedMessage() );
						throw new PortalException(ss);
					}	
		    	}		
			} while(++loop <= retryCount && connectionEstablished == false);
		}
		// narrow gives the typed control facet used by the validation, consistency and activation
		// methods.
		return  PolicyControlFacetHelper.narrow(controlfacet);
	}
    

	/**
	 * Adds the given backup selections to the policy in one modifiable-facet call. On success it
	 * stores the generation that the server returns in the holder back into policyInfo; on any
	 * failure the generation is left unchanged.
	 */
	public void createBackupSelection(PolicyInfo policyInfo,BackupSelectionInfo[] backupSelectionInfos) throws PortalException {
		initializePolicyMgr();
		debugPrint("start of  createBackupSelection ");
		
		
		   // The request names the policy and carries the generation that the caller last saw,
		   // taken from policyInfo's attributes.
		   GenerationInfo generationInfo= new GenerationInfo() {};
		   generationInfo.generationNo = policyInfo.getAttributes().getGeneration();
		   generationInfo.name = policyInfo.getPolicyName();
		   // addFiles fills the holder with the policy's new generation as an out parameter.
		   GenerationInfoHolder  genrationInfoHolder = new GenerationInfoHolder();
	       try {
	    	   // The selections are converted to their CORBA form in one batch, so an empty array
	    	   // is still sent as one call.
	    	   getPolicyModifiableFacet().addFiles(generationInfo,PolicyNBSLConvertor.convertBackupSelectionCorba(backupSelectionInfos),genrationInfoHolder);  	  
		} catch (NBSLOpException e) {
			debugPrint( "NBSLOpException in createBackupSelection " + e.getLocalizedMessage() );
			throw new PortalException(e);
		}
		catch( NO_PERMISSION acExc)
    	{
    		debugPrint( "NO_PERMISSION exception in createBackupSelection " + acExc.getLocalizedMessage() );
    		throw new NBSLAccessDeniedException( this.serverName, acExc );
    	}catch( org.omg.CORBA.TIMEOUT to)
	     {	
	    	 debugPrint( "TIMEOUT exception in createBackupSelection " + to.getLocalizedMessage() );
	    	 NBSLTimeoutException _exp = new NBSLTimeoutException( to );
				debugPrint( "NBSLTimeoutException in initializePolicyMgr " + to.getLocalizedMessage() );
			
	    	 throw _exp;
	     } 
		catch (SystemException sExc) {		
			// In this order each failure reaches its own handler: NBSL errors, then refusals, then
			// timeouts, then any other CORBA system failure.
			debugPrint( "SystemException in createBackupSelection " + sExc.getLocalizedMessage() );
			throw new PortalException(sExc);
		}
		 // Reached only after addFiles returned normally. Copying the holder's generation keeps
		 // policyInfo in step, so the next modify on this policy sends the current number.
		 policyInfo.getAttributes().setGeneration(genrationInfoHolder.value.generationNo);
		 debugPrint("end of  createBackupSelection ");
	}
	
	/**
	 * Asks the control facet to validate the catalog disaster recovery settings for the named
	 * policy. Every rejection arrives as an exception and is rethrown, so the method returns true
	 * or throws and never returns false.
	 */
	public boolean validateCatalogDisasterRecovery(PolicyInfo policyInfo, DisasterRecoveryInfo  drInfo) throws PortalException {
		
		
		  
		try{
			debugPrint("Start of  validateCatalogDisasterRecovery ");
			initializePolicyMgr();
		     // Only the policy name and the converted settings are sent; nothing is changed
		     // locally.
		     getPolicyControlFacet().validateCatalogDRInfo(policyInfo.getPolicyName(),PolicyNBSLConvertor.convertCorbaDisasterRecovery(drInfo));
		}
		catch(NBSLOpException e) {
			debugPrint( "NBSLOpException in validateCatalogDisasterRecovery " + e.getLocalizedMessage() );
			throw new PortalException(e);
		}
		catch( NO_PERMISSION acExc)
    	{
    		debugPrint( "NO_PERMISSION exception in validateCatalogDisasterRecovery " + acExc.getLocalizedMessage() );
    		throw new NBSLAccessDeniedException( this.serverName, acExc );
    	}
		catch( org.omg.CORBA.TIMEOUT to)
	     {	
	    	 debugPrint( "TIMEOUT exception in validateCatalogDisasterRecovery " + to.getLocalizedMessage() );
	         NBSLTimeoutException _exp = new NBSLTimeoutException( to );
				
			
	    	 throw _exp;
	     } 
		catch(org.omg.CORBA.SystemException s) {
			debugPrint( "SystemException in validateCalatalogDisasterRecovery " + s.getLocalizedMessage() );
			throw new PortalException(s);
		
		}
		debugPrint("End of  validateCatalogDisasterRecovery ");
		// Reached only when validateCatalogDRInfo raised nothing.
		return true;
	}
	
	/**
	 * With delegate false, adds the single client through the modifiable facet and updates the
	 * generation. With delegate true, the base class does the work and this method's NBSL path is
	 * skipped.
	 */
	public void createClient(PolicyInfo policyInfo, ClientInfo clientInfo, boolean delegate) throws PortalException {
	
		if (delegate == false) {
			debugPrint("Start of  createClient ");
			initializePolicyMgr();
			GenerationInfo generationInfo = new GenerationInfo() {};
			generationInfo.generationNo = policyInfo.getAttributes().getGeneration();
			generationInfo.name = policyInfo.getPolicyName();
			GenerationInfoHolder genrationInfoHolder = new GenerationInfoHolder();
			try {
				// The one client is wrapped in a one-element array because the converter and
				// addClients both work on arrays.
				getPolicyModifiableFacet().addClients(generationInfo,PolicyNBSLConvertor.convertClientInfoCorba(new ClientInfo[]{clientInfo}),genrationInfoHolder);
				
			} catch (NBSLOpException e) {
				debugPrint( "NBSLOpException in createClient " + e.getLocalizedMessage() );
				throw new PortalException(e);
			} catch (NO_PERMISSION acExc) {
				debugPrint( "NO_PERMISSION exception in validateCatalogDisasterRecovery " + acExc.getLocalizedMessage() );
				throw new NBSLAccessDeniedException(this.serverName, acExc);
			}catch( org.omg.CORBA.TIMEOUT to)
		     {	
		    	 debugPrint( "TIMEOUT exception in validateCatalogDisasterRecovery " + to.getLocalizedMessage() );
		    	 NBSLTimeoutException _exp = new NBSLTimeoutException( to );
		 			debugPrint( "NBSLTimeoutException in initializePolicyMgr " + to.getLocalizedMessage() );
		 		
		    	 throw _exp;
		     } 
			catch (SystemException sExc) {
				debugPrint( "SystemException in createClient " + sExc.getLocalizedMessage() );
				throw new PortalException(sExc);
			}
			
			// Runs only when addClients succeeded, so a failed add leaves the generation as the
			// caller had it.
			policyInfo.getAttributes().setGeneration(genrationInfoHolder.value.generationNo);
		}
		else {
			super.createClient(policyInfo, clientInfo, delegate);
		}
		debugPrint("End of  createClient ");

		
	}
	/**
	 * Always hands the schedule to the base class, whatever delegate says. initializePolicyMgr
	 * runs first, so its connection and permission exceptions can be thrown before the base class
	 * is reached.
	 */
	public void createOrUpdateSchedule(PolicyInfo policyInfo, ScheduleInfo scheduleInfo, boolean delegate) throws PortalException {
		initializePolicyMgr();
		   GenerationInfo generationInfo= new GenerationInfo() {};
		   generationInfo.generationNo = policyInfo.getAttributes().getGeneration();
		   generationInfo.name = policyInfo.getPolicyName();
		   GenerationInfoHolder  genrationInfoHolder = new GenerationInfoHolder();
		super.createOrUpdateSchedule(policyInfo, scheduleInfo, delegate);
		
	}
	/**
	 * Passes straight to the base class; no NBSL facet call is made here.
	 */
	public void createPolicy(String policyName, boolean delegate)
			throws PortalException {
		super.createPolicy(policyName, delegate);
		
	}

	
	/**
	 * Removes the given backup selections in one modifiable-facet call and copies the new
	 * generation back on success.
	 */
	public void deleteBackupSelection(PolicyInfo policyInfo, BackupSelectionInfo[] backupSelectionInfos) throws PortalException {
		
		debugPrint("Start of  deleteBackupSelection ");
		initializePolicyMgr();
		  GenerationInfo generationInfo= new GenerationInfo() {};
		   generationInfo.generationNo = policyInfo.getAttributes().getGeneration();
		   generationInfo.name = policyInfo.getPolicyName();
		   GenerationInfoHolder  genrationInfoHolder = new GenerationInfoHolder();
		try {
			// The selections to delete are converted with the same converter used when adding
			// them.
			getPolicyModifiableFacet().deleteFiles(generationInfo,PolicyNBSLConvertor.convertBackupSelectionCorba(backupSelectionInfos),genrationInfoHolder);
		} catch (NBSLOpException e) {
			debugPrint( "NBSLOpException in deleteBackupSelection " + e.getLocalizedMessage() );
			throw new PortalException(e);
		}catch (NO_PERMISSION acExc) {
			debugPrint( "NO_PERMISSION exception in deleteBackupSelection " + acExc.getLocalizedMessage() );
			throw new NBSLAccessDeniedException(this.serverName, acExc);
		}	catch( org.omg.CORBA.TIMEOUT to)
	    {	
	    	 debugPrint( "TIMEOUT exception in deleteBackupSelection " + to.getLocalizedMessage() );
			 NBSLTimeoutException _exp = new NBSLTimeoutException( to );
				debugPrint( "NBSLTimeoutException in initializePolicyMgr " + to.getLocalizedMessage() );
			
			 throw _exp;
	    } 
		catch(SystemException s) {
			debugPrint( "SystemException in deleteBackupSelection " + s.getLocalizedMessage() );
			throw new PortalException(s);
		}
		 // Skipped when deleteFiles throws, so policyInfo keeps its old generation after a
		 // failure.
		 policyInfo.getAttributes().setGeneration(genrationInfoHolder.value.generationNo);
		 debugPrint("End of  deleteBackupSelection ");
	}
	
	/**
	 * With delegate true, the base class removes the clients. Otherwise they are removed through
	 * the modifiable facet by name alone; the rest of each ClientInfo is not sent.
	 */
	public void deleteClient(PolicyInfo policyInfo, ClientInfo[] clientInfos, boolean delegate)
			throws PortalException {
		if (delegate) {
			super.deleteClient(policyInfo, clientInfos, delegate);
		} else {
			initializePolicyMgr();
			GenerationInfo generationInfo = new GenerationInfo() {};
			generationInfo.generationNo = policyInfo.getAttributes().getGeneration();
			generationInfo.name = policyInfo.getPolicyName();
			GenerationInfoHolder genrationInfoHolder = new GenerationInfoHolder();
			// An empty clientInfos array yields an empty name array, which is still sent to
			// deleteClients.
			String[] clients = new String[clientInfos.length];
			for (int counter = 0; counter < clientInfos.length; ++counter) {
				clients[counter] = clientInfos[counter].getClientName();
			}
			try {
				// The names go with the current generation, and the holder receives the new one.
				getPolicyModifiableFacet().deleteClients(generationInfo,clients, genrationInfoHolder);
			} catch (NBSLOpException e) {
				debugPrint( "NBSLOpException in deleteClient " + e.getLocalizedMessage() );
				throw new PortalException(e);
			} catch (NO_PERMISSION acExc) {
				debugPrint( "NO_PERMISSION exception in deleteClient " + acExc.getLocalizedMessage() );
				throw new NBSLAccessDeniedException(this.serverName, acExc);
			}
			catch( org.omg.CORBA.TIMEOUT to)
		     {	
		    	 debugPrint( "TIMEOUT exception in deleteClient " + to.getLocalizedMessage() );
		    	 NBSLTimeoutException _exp = new NBSLTimeoutException( to );
				
		    	 throw _exp;
		     } 
		    
			catch (SystemException s) {
				debugPrint( "SystemException in deleteClient " + s.getLocalizedMessage() );
							throw new PortalException(s);
					
			}
			// Only reached after a successful delete.
			policyInfo.getAttributes().setGeneration(genrationInfoHolder.value.generationNo);

		}
	}
	
	
	/**
	 * Reads the global policy attribute rules once through the query facet and lets
	 * PolicyNBSLConvertor build ClassAttributeRules for this server.
	 */
	public ClassAttributeRules fetchClassAttributeRule() throws PortalException,CommandOutputException {
	    initializePolicyMgr();
	    PolicyAttributeRules ob = null;
		try {
			// The query facet getter can itself throw ActionFailedException, which is why that
			// type is caught here beside the NBSL and CORBA failures.
			ob=  getPolicyQueryFacet().getAllGlobalPolicyAttributeRules();
		}catch( org.omg.CORBA.TIMEOUT to)
	     {	
	    	 debugPrint( "TIMEOUT exception in fetchClassAttributeRule " + to.getLocalizedMessage() );
			 NBSLTimeoutException _exp = new NBSLTimeoutException( to );
		    	
		    	 throw _exp;
	     }catch (NO_PERMISSION acExc) {
	    	 debugPrint( "NO_PERMISSION exception in deleteClient " + acExc.getLocalizedMessage() );
			throw new NBSLAccessDeniedException(this.serverName, acExc);
		} catch (NBSLOpException nbslEx) {
			debugPrint( "NBSLOpException in fetchClassAttributeRule " + nbslEx.getLocalizedMessage() );
			throw new PortalException(nbslEx);
		} catch (ActionFailedException afe) {
			debugPrint("ActionFailedException in fetchClassAttributeRule " + afe.getLocalizedMessage() );
			throw new PortalException(afe);
		}
		catch (SystemException se) {
			debugPrint( "SystemException in fetchClassAttributeRule " + se.getLocalizedMessage() );
			throw new PortalException(se);
		
		}
		// The conversion runs outside the try, so a failure in it is not wrapped by the handlers
		// above.
		return PolicyNBSLConvertor.getClassRules(ob,getServerName());
	}
	
	



	/**
	 * Does not call initializePolicyMgr itself; getPolicyQueryFacet initializes the manager when
	 * none is cached.
	 */
	public String [] fetchSnapshotMethodList(PolicyInfo policyInfo) throws PortalException 
	{
			debugPrint("start of fetchSnapshotMethodList ");
			SnapshotInfo[] snapShotMethodsFromAttributes = null; 
			try {
				 	// policyInfo is converted to its CORBA form only to take its attributes. The
				 	// query is made from those attributes alone, and the resulting SnapshotInfo
				 	// array is turned into names below.
				 	snapShotMethodsFromAttributes = 
						getPolicyQueryFacet().getSnapShotMethodsFromAttributes(PolicyNBSLConvertor.convertCorbaPolicyInfo(new PolicyInfo[]{policyInfo})[0].attributes,4);

				 }
			catch (NBSLOpException nbslEx) {
								debugPrint( "NBSLOpException in fetchSnapshotMethodList " + nbslEx.getLocalizedMessage() );
								throw new PortalException(nbslEx);
			}
			catch (NO_PERMISSION acExc) {
				debugPrint( "NO_PERMISSION exception in fetchSnapshotMethodList " + acExc.getLocalizedMessage() );
				throw new NBSLAccessDeniedException(this.serverName, acExc);
			}
			catch( org.omg.CORBA.TIMEOUT to)
		     {	
		    	 debugPrint( "TIMEOUT exception in fetchSnapshotMethodList " + to.getLocalizedMessage() );
				 NBSLTimeoutException _exp = new NBSLTimeoutException( to );
					
				
		    	 throw _exp;
		     } 
			catch (ActionFailedException afe) {
							debugPrint("ActionFailedException in fetchSnapshotMethodList " + afe.getLocalizedMessage() );
							throw new PortalException(afe);
			} catch (SystemException se) {
				debugPrint( "SystemException in fetchSnapshotMethodList " + se.getLocalizedMessage() );
							throw new PortalException(se);
			}
			debugPrint("End of fetchSnapshotMethodList ");
			// The converter reduces the SnapshotInfo records to their names.
			return PolicyNBSLConvertor.getsnapShotNames(snapShotMethodsFromAttributes);
	}

private void setTimeout(long timeout)
	{
	RelativeRoundtripTimeoutPolicy timeOutPolicy;
	// The relative round-trip timeout counts in 100-nanosecond units, so the factor 10000 turns a
	// millisecond count into those units: 2000 ms becomes 20,000,000. _PolicyManager must be
	// non-null here.
	timeOutPolicy = new org.jacorb.orb.policies.RelativeRoundtripTimeoutPolicy(timeout * 10000);
	Policy[] policies = { timeOutPolicy };
	_PolicyManager._set_policy_override(policies,
	    org.omg.CORBA.SetOverrideType.ADD_OVERRIDE);
	}


	/**
	 * With delegate true, the base class updates the clients. Otherwise every ClientInfo is
	 * converted and sent in one modifyClients call, and the new generation is copied back.
	 */
	public void updateClient(PolicyInfo policyInfo, ClientInfo[] clientInfos, boolean delegate)
			throws PortalException {
		debugPrint("Start of updateClient ");

		if (delegate) {
			super.updateClient(policyInfo, clientInfos, delegate);
		} else {
			initializePolicyMgr();
			GenerationInfo generationInfo = new GenerationInfo() {};
			generationInfo.generationNo = policyInfo.getAttributes().getGeneration();
			generationInfo.name = policyInfo.getPolicyName();
			GenerationInfoHolder genrationInfoHolder = new GenerationInfoHolder();
			try {
				// All clients in the array are sent in one call, with the generation the caller
				// last saw.
				getPolicyModifiableFacet().modifyClients(generationInfo,PolicyNBSLConvertor.convertClientInfoCorba(clientInfos),genrationInfoHolder);
			} catch (NBSLOpException e) {
				debugPrint( "NBSLOpException in updateClient " + e.getLocalizedMessage() );
				throw new PortalException(e);
			} catch (NO_PERMISSION acExc) {
				debugPrint( "NO_PERMISSION exception in updateClient " + acExc.getLocalizedMessage() );
				throw new NBSLAccessDeniedException(this.serverName, acExc);
			}catch( org.omg.CORBA.TIMEOUT to)
		     {	
		    	 debugPrint( "TIMEOUT exception in updateClient " + to.getLocalizedMessage() );
	             NBSLTimeoutException _exp = new NBSLTimeoutException( to );
				
		    	 throw _exp;
		     } 
			catch (SystemException s) {
				debugPrint( "SystemException in updateClient " + s.getLocalizedMessage() );
					
							throw new PortalException(s);
						
				
			}
			// Runs only after modifyClients returned normally.
			policyInfo.getAttributes().setGeneration(genrationInfoHolder.value.generationNo);

		}
		debugPrint("End of updateClient ");

	}
	
	
	/**
	 * Sends the policy's converted attributes to the server. The server does not return a
	 * generation, so on success the local generation is raised by one.
	 */
	public void updatePolicyAttributes(PolicyInfo policyInfo, String prevPolicyName, boolean validateSlp) throws PortalException {
		debugPrint("Start of updatePolicyAttributes ");
		initializePolicyMgr();
		
		GenerationInfo generationInfo = new GenerationInfo() {};
		generationInfo.generationNo = policyInfo.getAttributes().getGeneration();
		generationInfo.name = policyInfo.getPolicyName();
		try {
			// validateSlp true selects modifyAttributesWithSLPValidation with a last argument of
			// true; false selects the plain modifyAttributes call.
			if (validateSlp) {
				getPolicyModifiableFacet().modifyAttributesWithSLPValidation(policyInfo.getPolicyName(), PolicyNBSLConvertor.convertCorbaPolicyInfo(new PolicyInfo[]{policyInfo})[0].attributes, true);
			} else {
				getPolicyModifiableFacet().modifyAttributes(policyInfo.getPolicyName(), PolicyNBSLConvertor.convertCorbaPolicyInfo(new PolicyInfo[]{policyInfo})[0].attributes);
			}
		} catch (NBSLOpException e) {
			debugPrint( "NBSLOpException in updatePolicyAttributes " + e.getLocalizedMessage() );
				throw new PortalException(e);
		
		}
		catch( NO_PERMISSION _exp){
			
			debugPrint( "NO_PERMISSION exception in updatePolicyAttributes " + _exp.getLocalizedMessage() );
		    	throw new NBSLAccessDeniedException( this.serverName, _exp );
		}
		catch( org.omg.CORBA.TIMEOUT to)
	    {	
	    	 debugPrint( "TIMEOUT exception in updatePolicyAttributes " + to.getLocalizedMessage() );
			 NBSLTimeoutException _exp = new NBSLTimeoutException( to );
				
			
	    	 throw _exp;
	    } 

				catch (SystemException sExc) {
			 			debugPrint( "SystemException in updatePolicyAttributes " + sExc.getLocalizedMessage() );
									
						 throw new PortalException(sExc);
		}
		
		// Neither modify call returns a generation, so the local number is raised by one, for
		// example from 7 to 8. This runs only when the call raised no exception.
		policyInfo.getAttributes().setGeneration(policyInfo.getAttributes().getGeneration() + 1);
		debugPrint("End of updatePolicyAttributes ");
		
	}
	
	/**
	 * Copies an existing policy under a new name through the modifiable facet. It returns true or
	 * throws; the result never carries a failure.
	 */
	public boolean copyToNewPolicy(String newPolicyName,  String originalName)
	throws PortalException {
		debugPrint("Start of copyToNewPolicy ");
		boolean bSuccess = true;
		initializePolicyMgr();
		
		try {
			// copyPolicy takes the source name first and the new name second, the reverse of this
			// method's parameter order.
			getPolicyModifiableFacet().copyPolicy(originalName,newPolicyName);
		} catch (NBSLOpException e) {
			int loop =0;
			debugPrint( "NBSLOpException in copyToNewPolicy " + e.getLocalizedMessage() );
			throw new PortalException(e);
		} catch (NO_PERMISSION acExc) {
			debugPrint( "NO_PERMISSION exception in copyToNewPolicy " + acExc.getLocalizedMessage() );
			throw new NBSLAccessDeniedException(this.serverName, acExc);
		}
		catch( org.omg.CORBA.TIMEOUT to)
	     {	
	    	 debugPrint( "TIMEOUT exception in copyToNewPolicy " + to.getLocalizedMessage() );
	    	 NBSLTimeoutException _exp = new NBSLTimeoutException( to );
				
			
	    	 throw _exp;
	     } 
		catch (SystemException sExc) {
			debugPrint( "SystemException in deleteBackupSelection " + sExc.getLocalizedMessage() );
			throw new PortalException(sExc);
		}
		debugPrint("End of copyToNewPolicy ");
		
		// bSuccess is never changed, so reaching this line means true.
		return bSuccess;
	}
	
	/**
	 * Removes the given schedules from the policy in one call and copies the new generation back.
	 * Schedules are identified only by name.
	 */
	public boolean deleteSchedule(PolicyInfo policyInfo, ScheduleInfo[] scheduleInfo) throws PortalException {
		debugPrint("start of deleteSchedule ");
		boolean bSuccess = true;
		initializePolicyMgr();		
		 GenerationInfo generationInfo= new GenerationInfo() {};
		   generationInfo.generationNo = policyInfo.getAttributes().getGeneration();
		   generationInfo.name = policyInfo.getPolicyName();
		   GenerationInfoHolder  genrationInfoHolder = new GenerationInfoHolder();
		   // One name per ScheduleInfo, in order. For example, two schedules named daily and
		   // weekly give the array [daily, weekly]. An empty input gives an empty array, which is
		   // still sent.
		   String[] schedName = new String[scheduleInfo.length];
		   for (int x = 0; x < scheduleInfo.length;++x){
			   schedName[x]= scheduleInfo[x].getScheduleName();
		
		   }		   
			try {
				// The generation in the request guards the change, and the holder returns the new
				// one.
				getPolicyModifiableFacet().deleteSchedules(generationInfo,schedName,genrationInfoHolder);
			} catch (NBSLOpException e) {
				int loop =0;
				debugPrint( "NBSLOpException in deleteSchedule " + e.getLocalizedMessage() );
				throw new PortalException(e);
			} catch (NO_PERMISSION acExc) {
				debugPrint( "NO_PERMISSION exception in deleteSchedule " + acExc.getLocalizedMessage() );
				throw new NBSLAccessDeniedException(this.serverName, acExc);
			}
			catch( org.omg.CORBA.TIMEOUT to)
		     {	
		    	 debugPrint( "TIMEOUT exception in deleteSchedule " + to.getLocalizedMessage() );
		    	 NBSLTimeoutException _exp = new NBSLTimeoutException( to );
					
				
		    	 throw _exp;
		     } 
			catch (SystemException sExc) {
				debugPrint( "SystemException in deleteSchedule " + sExc.getLocalizedMessage() );
				throw new PortalException(sExc);
			}
			policyInfo.getAttributes().setGeneration(genrationInfoHolder.value.generationNo);
			
		debugPrint("End of deleteSchedule ");
		return bSuccess;
	
	}
	
	/**
	 * Reads the catalog disaster recovery settings of one policy and returns them as a one-element
	 * array.
	 */
	public  DisasterRecoveryInfo [] fetchCatalogDisasterRecovery(PolicyInfo policyInfo)  throws PortalException	{
		debugPrint("Start of fetchCatalogDisasterRecovery ");
		initializePolicyMgr();
		CatalogDRInfo catalogInfo = null;
		try {
			// Only the policy name is sent; the server returns its CatalogDRInfo for that policy.
			catalogInfo = getPolicyQueryFacet().getCatalogDRInfo(policyInfo.getPolicyName());
		} catch (NBSLOpException e) {
			debugPrint( "NBSLOpException in fetchCatalogDisasterRecovery " + e.getLocalizedMessage() );
			throw new PortalException(e);
		} catch (ActionFailedException e) {
			debugPrint( "ActionFailedException in fetchCatalogDisasterRecovery " + e.getLocalizedMessage() );
			throw new PortalException(e);
		}
		catch( NO_PERMISSION acExc)
    	{
    		debugPrint( "NO_PERMISSION exception in fetchCatalogDisasterRecovery " + acExc.getLocalizedMessage() );
    		throw new NBSLAccessDeniedException( this.serverName, acExc );
    	}
		catch( org.omg.CORBA.TIMEOUT to)
	     {	
	    	 debugPrint( "TIMEOUT exception in fetchCatalogDisasterRecovery " + to.getLocalizedMessage() );
	    	 NBSLTimeoutException _exp = new NBSLTimeoutException( to );
				
			
	    	 throw _exp;
	     } 
		catch (SystemException sExc) {
			debugPrint( "SystemException in fetchCatalogDisasterRecovery " + sExc.getLocalizedMessage() );
			throw new PortalException(sExc);
		}
		debugPrint("End of fetchCatalogDisasterRecovery");
		// The conversion runs after the handlers, so a converter failure is not wrapped by them.
		return new DisasterRecoveryInfo[] {PolicyNBSLConvertor.convertGuiDisasterRecovery(catalogInfo)};
	}
	
	/**
	 * With delegate true, the base class lists the clients. Otherwise the query facet returns the
	 * policy's clients, and they are converted to ClientInfo objects.
	 */
	public ClientInfo[] fetchClients(PolicyInfo policyInfo, boolean delegate) throws PortalException {
	debugPrint("start of fetchClients ");
		if (delegate) {
			return super.fetchClients(policyInfo, delegate);
		}

		initializePolicyMgr();

		Symantec.NetBackup.SL.PolicyMgmt.NBU_7_1_0.PolicyClientInfo [] clientsCorba = null;

		

        try{
			// The cast only succeeds if the returned array was created with the NBU_7_1_0
			// PolicyClientInfo element type. Otherwise a ClassCastException escapes, because it is
			// not among the caught types.
			clientsCorba = (Symantec.NetBackup.SL.PolicyMgmt.NBU_7_1_0.PolicyClientInfo[]) getPolicyQueryFacet().getClients(policyInfo.getPolicyName());
		} catch (NBSLOpException e) {
			debugPrint( "NBSLOpException in fetchClients " + e.getLocalizedMessage() );
			throw new PortalException(e);
		} catch (ActionFailedException e) {
			debugPrint( "ActionFailedException in fetchClients " + e.getLocalizedMessage() );
			throw new PortalException(e);
		}	
		catch( NO_PERMISSION acExc)
    	{
    		debugPrint( "NO_PERMISSION exception in fetchClients " + acExc.getLocalizedMessage() );
    		throw new NBSLAccessDeniedException( this.serverName, acExc );
    	}
		catch( org.omg.CORBA.TIMEOUT to)
	     {	
	    	 debugPrint( "TIMEOUT exception in fetchClients " + to.getLocalizedMessage() );
	    	 NBSLTimeoutException _exp = new NBSLTimeoutException( to );
				
			
	    	 throw _exp;
	     } 
		catch (SystemException sExc) {
			
			
				debugPrint( "SystemException in fetchClients " + sExc.getLocalizedMessage() );
				
						throw new PortalException(sExc);
					

		}
		debugPrint("End of fetchClients ");
		return PolicyNBSLConvertor.convertClientInfoGUI(clientsCorba);
	}
	
	
	/**
	 * With delegate true, the base class fetches the policy. Otherwise the one named policy is
	 * read through the query facet and returned as a one-element array.
	 */
	public PolicyInfo[] fetchPolicy(String policyName, boolean delegate) throws PortalException {
		debugPrint("Start of  fetchPolicy ");
		if (delegate) {
			return super.fetchPolicy(policyName, delegate);
		}

		Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo policyInfoCorba = null;

		try {	
				// initializePolicyMgr runs inside the try, but its own exceptions are
				// PortalException types, which are not among those caught here, so they pass
				// through unchanged.
				initializePolicyMgr();			
				policyInfoCorba  = getPolicyQueryFacet().getPolicyInfo(policyName);

		}catch (NBSLOpException e) {
			debugPrint( "NBSLOpException in fetchPolicy " + e.getLocalizedMessage() );
			throw new PortalException(e);
		} catch (ActionFailedException e) {
			debugPrint( "ActionFailedException in fetchPolicy " + e.getLocalizedMessage() );
			throw new PortalException(e);
		}
		catch( NO_PERMISSION acExc)
    	{
    		debugPrint( "NO_PERMISSION exception in fetchPolicy " + acExc.getLocalizedMessage() );
    		throw new NBSLAccessDeniedException( this.serverName, acExc );
    	}
		catch( org.omg.CORBA.TIMEOUT to)
	     {	
	    	 debugPrint( "TIMEOUT exception in fetchPolicy " + to.getLocalizedMessage() );
	    	 NBSLTimeoutException _exp = new NBSLTimeoutException( to );
				
			
	    	 throw _exp;
	     } 
		catch (SystemException sExc) {
			debugPrint( "SystemException in fetchPolicy " + sExc.getLocalizedMessage() );
			throw new PortalException(sExc);
		}
		debugPrint("End of  fetchPolicy ");
		// The single CORBA record is wrapped in an array because ConvertPolicyInfos works on
		// arrays.
		return PolicyNBSLConvertor.ConvertPolicyInfos(new  
				Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo[] {policyInfoCorba});
	}
	
	/**
	 * Saves catalog disaster recovery settings for the policy and copies the new generation back.
	 * It does not call initializePolicyMgr; getPolicyModifiableFacet initializes the manager when
	 * none is cached.
	 */
	public  boolean updateCatalogDisasterRecovery(PolicyInfo policyInfo, DisasterRecoveryInfo   drInfo) throws PortalException	{
		debugPrint("Start of updateCatalogDisasterRecovery ");
		boolean status = true;
		try{		 
			   GenerationInfo generationInfo= new GenerationInfo() {};
			   generationInfo.name= policyInfo.getPolicyName();
			   generationInfo.generationNo = policyInfo.getAttributes().getGeneration();
			   GenerationInfoHolder genInfoHolder = new GenerationInfoHolder();
			 // The settings are converted to the same CORBA form that
			 // validateCatalogDisasterRecovery sends.
			 getPolicyModifiableFacet().modifyCatalogDRInfo(generationInfo, PolicyNBSLConvertor.convertCorbaDisasterRecovery(drInfo), genInfoHolder);
			 // This sits inside the try, right after the call, so it never runs when the call
			 // fails.
			 policyInfo.getAttributes().setGeneration(genInfoHolder.value.generationNo);
		}
		catch (NBSLOpException e) {
			int loop =0;
			debugPrint( "NBSLOpException in updateCatalogDisasterRecovery " + e.getLocalizedMessage() );
			throw new PortalException(e);
		} 
		catch( NO_PERMISSION acExc)
    	{
    		debugPrint( "NO_PERMISSION exception in updateCatalogDisasterRecovery " + acExc.getLocalizedMessage() );
    		throw new NBSLAccessDeniedException( this.serverName, acExc );
    	}
		catch( org.omg.CORBA.TIMEOUT to)
	     {	
	    	 debugPrint( "TIMEOUT exception in updateCatalogDisasterRecovery " + to.getLocalizedMessage() );
	    	 NBSLTimeoutException _exp = new NBSLTimeoutException( to );
						
			
	    	 throw _exp;
	     } 
		catch (SystemException sExc) {
			debugPrint( "SystemException in updateCatalogDisasterRecovery " + sExc.getLocalizedMessage() );
			throw new PortalException(sExc);
		}
		debugPrint("End of updateCatalogDisasterRecovery ");
		return status;
	}
	
	
	/**
	 * With delegate true, the base class applies the attributes. Otherwise attrInfo is installed
	 * in policyInfo, sent through modifyAttributes, and the generation is raised by one on
	 * success.
	 */
	public boolean updatePolicyAttrs(PolicyInfo policyInfo, PolicyAttrInfo attrInfo,
			boolean delegate) throws PortalException {
		debugPrint("Start of updatePolicyAttrs ");
		// The delegate path returns the base class result directly and skips the local generation
		// change.
		if (delegate) {
			return super.updatePolicyAttrs(policyInfo, attrInfo, delegate);
		}
		boolean status = true;
		initializePolicyMgr();		
		  // attrInfo is stored in the caller's policyInfo before the remote call, so policyInfo
		  // carries the new attributes even if the call then fails.
		  policyInfo.setAttributes(attrInfo);
		try{
				getPolicyModifiableFacet().modifyAttributes(policyInfo.getPolicyName(),PolicyNBSLConvertor.convertCorbaPolicyInfo(new PolicyInfo[]{policyInfo})[0].attributes);
		}
		
		catch (NBSLOpException e) {
			int loop =0;
			debugPrint( "NBSLOpException in updatePolicyAttrs " + e.getLocalizedMessage() );
			throw new PortalException(e);
		}
		catch( NO_PERMISSION acExc)
    	{
    		debugPrint( "NO_PERMISSION exception in updatePolicyAttrs " + acExc.getLocalizedMessage() );
    		throw new NBSLAccessDeniedException( this.serverName, acExc );
    	}
		catch( org.omg.CORBA.TIMEOUT to)
	     {	
	    	 debugPrint( "TIMEOUT exception in updatePolicyAttrs " + to.getLocalizedMessage() );
	    	 NBSLTimeoutException _exp = new NBSLTimeoutException( to );
				
			
	    	 throw _exp;
	     } 
		catch (SystemException sExc) {
			debugPrint( "SystemException in updatePolicyAttrs " + sExc.getLocalizedMessage() );
			throw new PortalException(sExc);
		}
		// status is always true at this point, so after a successful call the generation always
		// rises by one, for example from 3 to 4.
		if (status) {
			policyInfo.getAttributes().setGeneration(policyInfo.getAttributes().getGeneration() + 1);
		}	
        debugPrint("End of updatePolicyAttrs ");
		return status;
	}
	
	/**
	 * Always delegates to the base updateSchedule after initializePolicyMgr, and returns true
	 * unless one of them throws.
	 */
	public boolean updateSchedule(PolicyInfo policyInfo, ScheduleInfo scheduleInfo) throws PortalException {
		boolean status = true;
		initializePolicyMgr();
		  		
		GenerationInfo generationInfo= new GenerationInfo() {};
		generationInfo.generationNo = policyInfo.getAttributes().getGeneration();
		generationInfo.name = policyInfo.getPolicyName();
		GenerationInfoHolder  genrationInfoHolder = new GenerationInfoHolder();
		// The base class result does not reach the caller; status stays true.
		super.updateSchedule(policyInfo, scheduleInfo);
		 return status;
	}
		
	/**
	 * With delegate true, the base class lists the policies. Otherwise all policies are read
	 * through a policy iterator from a query facet that carries the long CORBA timeout, and the
	 * iterator is converted to PolicyInfo objects.
	 */
	public PolicyInfo[] fetchPolicyInfoList(boolean delegate) throws PortalException {
		debugPrint("Start of fetPolicyInfoList ");
		
		
		if (delegate) {
			return super.fetchPolicyInfoList(delegate);
		}
		
		initializePolicyMgr();

		PolicyQueryFacet queryFacet =null;
		
		PolicyInfoIterator infoIterator = null;
		try{
			// The list call is made through a facet reference that carries the long CORBA timeout
			// from NbjConfig. The other calls in this class use facets without that override.
			long timeout = NbjConfig.getCORBALongTimeout();
			 queryFacet = getPolicyQueryFacet();
			 queryFacet = setTimeout(timeout, queryFacet);
			 // The IntHolder is a fresh out parameter whose value is not read afterwards. Only the
			 // returned iterator is used.
			 infoIterator = queryFacet.getPolicyListSince(0,new org.omg.CORBA.IntHolder());
		}
		
		catch (NBSLOpException e) {
			debugPrint( "NBSLOpException in fetPolicyInfoList " + e.getLocalizedMessage() );
			throw new PortalException(e);
		} catch (ActionFailedException e) {
			debugPrint( "ActionFailedException in fetPolicyInfoList " + e.getLocalizedMessage() );
			throw new PortalException(e);
		}
		catch( NO_PERMISSION acExc)
    	{
    		debugPrint( "NO_PERMISSION exception in fetchPolicyInfoList " + acExc.getLocalizedMessage() );
    		throw new NBSLAccessDeniedException( this.serverName, acExc );
    	}
		catch( org.omg.CORBA.TIMEOUT to)
	     {	
	    	 debugPrint( "TIMEOUT exception in fetchPolicyInfoList " + to.getLocalizedMessage() );
	    	 NBSLTimeoutException _exp = new NBSLTimeoutException( to );
				
			
	    	 throw _exp;
	     } 
		catch (SystemException sExc) {
			debugPrint( "SystemException in fetchPolicyInfoList " + sExc.getLocalizedMessage() );
				throw new PortalException(sExc);
			
		}
		
		debugPrint("End of fetPolicyInfoList ");
		// The converter walks the iterator, so remote reads can also happen during this
		// conversion, outside the handlers above.
		return PolicyNBSLConvertor.convertPolicyInfo(infoIterator);
	}
	
	private PolicyQueryFacet setTimeout(long timeout, org.omg.CORBA.Object queryFacet1)
	{
	RelativeRoundtripTimeoutPolicy timeOutPolicy;
	// The round-trip timeout counts in 100-nanosecond units, so multiplying by 10000 treats
	// timeout as milliseconds: 30000 becomes 300,000,000.
	timeOutPolicy = new org.jacorb.orb.policies.RelativeRoundtripTimeoutPolicy(timeout * 10000);
	Policy[] policies = { timeOutPolicy };
	// The override leaves queryFacet1 as it is and returns a new reference that carries the
	// timeout; only calls made through that reference use it. The cast means the argument must be
	// a PolicyQueryFacet, or a ClassCastException follows.
	return PolicyQueryFacetHelper.narrow(((PolicyQueryFacet)queryFacet1)._set_policy_override(policies,
	    org.omg.CORBA.SetOverrideType.ADD_OVERRIDE));
	}

	/**
	 * Activates or deactivates one policy through the control facet. On success the local
	 * generation is raised by one.
	 */
	public void activateDeactivateProcessInBackgrnd(PolicyInfo policyInfo, boolean Activate) throws PortalException {
		        debugPrint("start  of activateDeactivateProcessInBackgrnd ");
          
		        		initializePolicyMgr();

		        		try {
		        			// Activate true calls activate and false calls deactivate. Each
		        			// receives a one-element array holding the policy name.
		        			if (Activate){
		        			   getPolicyControlFacet().activate(new String[]{policyInfo.getPolicyName()});
		        			}
		        			else{
		        				getPolicyControlFacet().deactivate(new String[]{policyInfo.getPolicyName()});
		        			}
		        		} catch (NBSLOpException e) {
		        			debugPrint( "NBSLOpException in activateDeactivateProcessInBackgrnd " + e.getLocalizedMessage() );
		        			throw new PortalException(e);
		        		}
		        		catch( NO_PERMISSION acExc)
		            	{
		            		debugPrint( "NO_PERMISSION exception in activateDeactivateProcessInBackgrnd " + acExc.getLocalizedMessage() );
		            		throw new NBSLAccessDeniedException( this.serverName, acExc );
		            	}
		        		catch( org.omg.CORBA.TIMEOUT to)
		        	    {	
		        	    	 debugPrint( "TIMEOUT exception in activateDeactivateProcessInBackgrnd " + to.getLocalizedMessage() );
		        	    	 NBSLTimeoutException _exp = new NBSLTimeoutException( to );
		        		
		        	    	 throw _exp;
		        	     } 
		        		catch (SystemException sExc) {
		        			debugPrint( "SystemException in activateDeactivateProcessInBackgrnd " + sExc.getLocalizedMessage() );
		        			throw new PortalException(sExc);
		        		}
		        
		
				// Neither control call returns a generation, so the local one is raised by one
				// after a successful call, for example from 5 to 6.
				policyInfo.getAttributes().setGeneration(policyInfo.getAttributes().getGeneration()+1);		
				debugPrint("End  of activateDeactivateProcessInBackgrnd ");
	}

	/**
	 * Reads all policy templates through the query facet and returns them as a TemplatesList.
	 */
	public TemplatesList fetchTemplates() throws PortalException {
		debugPrint("Start of  fetchTemplates ");
		TemplatesList templates = null;
		initializePolicyMgr();
		

		try {
			// The templates come back as CORBA PolicyInfo records. They are converted to GUI
			// PolicyInfo objects and then collected into a TemplatesList.
			templates = PolicyNBSLConvertor.getTemplates(PolicyNBSLConvertor.ConvertPolicyInfos(getPolicyQueryFacet().getAllPolicyTemplates()));
		} catch (NBSLOpException e) {
			debugPrint( "NBSLOpException in fetchTemplates " + e.getLocalizedMessage() );
			throw new PortalException(e);
		}  catch (ActionFailedException e) {
			debugPrint( "ActionFailedException in fetchTemplates " + e.getLocalizedMessage() );
			throw new PortalException(e);
		}
		catch( NO_PERMISSION acExc)
    	{
    		debugPrint( "NO_PERMISSION exception in fetchTemplates " + acExc.getLocalizedMessage() );
    		throw new NBSLAccessDeniedException( this.serverName, acExc );
    	}
		catch( org.omg.CORBA.TIMEOUT to)
	     {	
	    	 debugPrint( "TIMEOUT exception in fetchTemplates " + to.getLocalizedMessage() );
	    	 NBSLTimeoutException _exp = new NBSLTimeoutException( to );
				
			
	    	 throw _exp;
	     } 
		catch(org.omg.CORBA.SystemException s) {
			debugPrint( "SystemException in fetchTemplates " + s.getLocalizedMessage() );
				
				throw new PortalException(s);
				
		}
		catch (PortalException e) {
			// A PortalException from the facet getter or the converters is logged and rethrown
			// unchanged.
			debugPrint( "PortalException in fetchTemplates " + e.getLocalizedMessage() );
			throw e;
		} 
		debugPrint("End of  fetchTemplates ");
		return templates;
		
	}
	/**
	 * Reads the hardware and operating system list from the query facet and returns it as a Vector
	 * built by PolicyNBSLConvertor.
	 */
	public Vector fetchClientOS()throws PortalException{
		debugPrint("Start in fetchClientOS ");
		initializePolicyMgr();
		
		HWOSInfo[] hwOSInfos =null;

		try{
		     // No policy is involved; the list is the same for every call on this server.
		     hwOSInfos = getPolicyQueryFacet().getHWOSList();
		}catch (NBSLOpException e) {
			debugPrint( "NBSLOpException in fetchClientOS " + e.getLocalizedMessage() );
			throw new PortalException(e);
		} catch (ActionFailedException e) {
			debugPrint( "ActionFailedException in fetchClientOS " + e.getLocalizedMessage() );
			throw new PortalException(e);
		}
		catch( NO_PERMISSION acExc)
    	{
    		debugPrint( "NO_PERMISSION exception in fetchClientOS " + acExc.getLocalizedMessage() );
    		throw new NBSLAccessDeniedException( this.serverName, acExc );
    	}
		catch( org.omg.CORBA.TIMEOUT to)
	     {	
	    	 debugPrint( "TIMEOUT exception in fetchClientOS " + to.getLocalizedMessage() );
	    	 NBSLTimeoutException _exp = new NBSLTimeoutException( to );
				
			
	    	 throw _exp;
	     } 
		catch(org.omg.CORBA.SystemException s) {
			debugPrint( "SystemException in fetchClientOS " + s.getLocalizedMessage() );
							throw new PortalException(s);
						
		}
		catch (PortalException e) {
			debugPrint( "PortalException in fetchClientOS " + e.getLocalizedMessage() );
			throw e;
		} 
		debugPrint("End in fetchClientOS ");
		// The conversion sits outside the try, so its failures are not wrapped.
		return PolicyNBSLConvertor.getHardWareList(hwOSInfos);
	}

	/**
	 * With delegate true, the call goes to the base class's deletePolicies. Otherwise the policy
	 * is deleted in one call carrying its name and generation, and true is returned unless an
	 * exception is thrown.
	 */
	public boolean deletePolicy(PolicyInfo policyInfo, boolean delegate)throws  PortalException {
	
		debugPrint("Start of deletePolicy ");
		if (delegate) {
			return super.deletePolicies(policyInfo, delegate);
		}
		initializePolicyMgr();
		boolean bSuccess = true;
        	// No holder is used here, so policyInfo is left as it was after the delete.
        	GenerationInfo generationInfo= new GenerationInfo() {};
		   generationInfo.generationNo = policyInfo.getAttributes().getGeneration();
		   generationInfo.name = policyInfo.getPolicyName();
	try {
			// deletePolicies takes an array; here it always holds just this one policy.
			getPolicyModifiableFacet().deletePolicies(new GenerationInfo[]{generationInfo});
		} catch (NBSLOpException e) {
			debugPrint( "NBSLOpException in deletePolicy " + e.getLocalizedMessage() );
			int loop =0;
			throw new PortalException(e);
		} catch (NO_PERMISSION acExc) {
			debugPrint( "NO_PERMISSION exception in deletePolicy " + acExc.getLocalizedMessage() );
			throw new NBSLAccessDeniedException(this.serverName, acExc);
		}catch( org.omg.CORBA.TIMEOUT to)
	     {	
	    	 debugPrint( "TIMEOUT exception in deletePolicy " + to.getLocalizedMessage() );
	    	 NBSLTimeoutException _exp = new NBSLTimeoutException( to );
				
			
	    	 throw _exp;
	     } 
		catch (SystemException sExc) {
			debugPrint( "SystemException in deletePolicy " + sExc.getLocalizedMessage() );
			throw new PortalException(sExc);
		}
		debugPrint("End of deletePolicy ");
	
		return bSuccess;
	}
	/**
	 * Synchronized like initializePolicyMgr, so a reset and a fetch in these two methods do not
	 * interleave.
	 */
	private synchronized void resetConnection() {
		// Nulling the manager makes the next initializePolicyMgr call fetch a new one from the
		// reset session.
		_PolicyManager = null;
		_hostSessionPortal.reset();
	}
	
	/**
	 * Stores the given list of preferred Exchange 2010 servers for a policy.
	 */
	public void updatePreferredServersList( 
		String policyName, 
		int generationNo,
		Vector preferredServers )
	throws PortalException
	{
		// The label is used only as a prefix for the debug output in this method.
		String functionName = "PolicyAgent::savePreferredServersForPolicy()-->";
		debugPrint( functionName );		
		try
		{
			initializePolicyMgr();
			PolicyModifiableFacet obj = getPolicyModifiableFacet();
			GenerationInfo genInfo = new GenerationInfo() {};
			genInfo.generationNo = generationNo;			
			genInfo.name = policyName;
			// Every element must be a String; any other type fails the cast with a
			// ClassCastException, which no clause here catches. An empty Vector gives an empty
			// array, which is still sent.
			String [] testServers = new String [preferredServers.size()];
			int surviveMax = preferredServers.size();
			for( int counter = 0; counter < surviveMax;counter++ ){
				testServers[counter]= ( String ) preferredServers.elementAt(counter);
			}
			// The caller supplies the generation number. No holder is passed, so nothing is
			// written back.
			obj.setExchange2010PreferredServers(genInfo,testServers);					
		}
		catch( NBSLOpException nbslEx ) 
		{
			debugPrint( functionName + ": NBSLOpException " + nbslEx.getMessage() ) ;	
			throw new PortalException( nbslEx );
		}
		catch( PortalException pExc )
		{
			// A PortalException from initializePolicyMgr or the facet getter is logged and
			// rethrown unchanged. CORBA system failures other than NO_PERMISSION and TIMEOUT are
			// not caught in this method and reach the caller unwrapped.
			debugPrint( functionName + ": PortalException " + pExc.getMessage() ) ;
			throw pExc;
		}
		catch( NO_PERMISSION noPermission ) 
		{
			debugPrint( functionName + " :  NO_PERMISSION" 
					+ noPermission.getMessage() ) ;
			NBSLAccessDeniedException obj = 
						new NBSLAccessDeniedException( serverName_, noPermission );
			// The access-denied and timeout exceptions get the extra status codes 188 and 195
			// appended before they are thrown.
			obj.appendStatus( 188 );
			throw obj;
		}
		catch( org.omg.CORBA.TIMEOUT to) 
		{
			debugPrint( functionName + " :  TIMEOUT" 
					+ to.getMessage() ) ;
			NBSLTimeoutException obj = new NBSLTimeoutException( to ); 
			obj.appendStatus( 195 );
			throw obj;
		}		
	}
	/**
	 * Fetches the preferred Exchange 2010 servers of a policy.
	 */
	
	public Vector fetchPreferredServersList( String policyName )
	throws PortalException
	{
		String functionName = "PolicyAgent::fetchPreferredServersForPolicy()-->";
		debugPrint( functionName );
		// Starts empty, so a policy with no preferred servers gives an empty Vector rather than
		// null.
		Vector preferredServers = new Vector();
		try
		{
			initializePolicyMgr();
			PolicyQueryFacet queryObj = getPolicyQueryFacet();	
			// The server returns the names for the named policy as a plain array.
			String [] names = queryObj.getExchange2010PreferredServers(policyName);
			// Names are added in the order the server returned them.
			for( String servName : names){
				preferredServers.add(servName);
			}
								
		}
		catch( NBSLOpException nbslEx ) 
		{
			debugPrint( functionName + ": NBSLOpException " + nbslEx.getMessage() ) ;	
			throw new PortalException( nbslEx );
		}
		catch( PortalException pExc )
		{
			debugPrint( functionName + ": PortalException " + pExc.getMessage() ) ;
			throw pExc;
		}
		catch( NO_PERMISSION noPermission ) 
		{
			debugPrint( functionName + " :  NO_PERMISSION" 
					+ noPermission.getMessage() ) ;
			NBSLAccessDeniedException obj = 
						new NBSLAccessDeniedException( serverName_, noPermission );
			obj.appendStatus( 188 );
			throw obj;
		}
		catch( org.omg.CORBA.TIMEOUT to) 
		{
			debugPrint( functionName + " :  TIMEOUT" 
					+ to.getMessage() ) ;
			NBSLTimeoutException obj = new NBSLTimeoutException( to ); 
			obj.appendStatus( 195 );
			throw obj;
		}
		catch( ActionFailedException afe )
		{
			debugPrint( functionName + " :  ACTIONFAILED_EXCEPTION" 
					+ afe.getMessage() ) ;
			
			throw new PortalException( afe );
		}
		
		return preferredServers;
	}
    
 	/**
	 * Checks a policy for consistency, either with the given policy attributes or,
	 * when policyInfo is null, with the given schedule of the named policy.
	 * Returns null if neither a policy nor a schedule with a policy name is given.
	 */
	public ImpactReportInfo [] checkConsistencyWithOnePolicy( 
		PolicyInfo policyInfo,
		
		String policyName,
		String className,
		ScheduleInfo schedule )
	throws PortalException
	{
		// The label is used only as a prefix for the debug output in this method.
		String functionName = "PolicyAgent::checkConsistencyWithOnePolicy(policyInfo,update)-->";
		PolicySLPImpactInfo[] policyInfoImpact = null;
		try
		{
			Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo localPolicyInfo = null;
			initializePolicyMgr();
			// When policyInfo is given, the server's stored copy of the policy is fetched and its
			// attributes are replaced with the caller's. The check therefore sees the stored
			// schedules together with the new attributes.
			if( null != policyInfo )
			{
				// get local instance of the corba policy that needs to updated
				// and substitute the new attributes and return the updated value
				// for consistency check
				localPolicyInfo = getPolicyQueryFacet().getPolicyInfo(
													policyInfo.getPolicyName() );
				if( policyInfo != null )
				{
					PolicyAttributes localAtributes = 
						PolicyNBSLConvertor.convertCorbaPolicyInfo(
							new PolicyInfo[]{policyInfo})[0].attributes;
					// Only the attributes are replaced; the fetched record keeps its schedules and
					// other stored parts.
					localPolicyInfo.attributes  = localAtributes;
					
				}
				
				// The control facet returns the impact records, which are converted after the try.
				policyInfoImpact = getPolicyControlFacet().checkConsistencyWithOnePolicy( localPolicyInfo );
			}	
			else
			{
				// Without policyInfo, both a schedule and a policy name are needed. If either is
				// missing, null is returned after only initializePolicyMgr has run.
				if( null == schedule || null == policyName ) return null;
				localPolicyInfo = getPolicyQueryFacet().getPolicyInfo( 
																   policyName );
				Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.ScheduleInfo localSchedule = null;
				localSchedule = PolicyNBSLConvertor.convertCorbaScheduleInfo(
							new ScheduleInfo[]{schedule})[0];
				// The fetched policy's schedule list is replaced by just this one schedule, so the
				// check covers that schedule alone and not the policy's other schedules.
				localPolicyInfo.schedules = new  Symantec.NetBackup.SL.PolicyMgmt.ScheduleInfo[]{localSchedule}; 
    			    			
    			policyInfoImpact = getPolicyControlFacet().checkConsistencyWithOnePolicy(localPolicyInfo);
			}	
		}
		catch( NBSLOpException nbslEx ) 
		{
			debugPrint( functionName + ": NBSLOpException " + nbslEx.getMessage() ) ;	
			throw new PortalException( nbslEx );
		}
		catch( PortalException pExc )
		{
			debugPrint( functionName + ": PortalException " + pExc.getMessage() ) ;
			throw pExc;
		}
		catch( NO_PERMISSION noPermission ) 
		{
			debugPrint( functionName + " :  NO_PERMISSION" 
					+ noPermission.getMessage() ) ;
			NBSLAccessDeniedException obj = 
						new NBSLAccessDeniedException( serverName_, noPermission );
			obj.appendStatus( 188 );
			throw obj;
		}
		catch( org.omg.CORBA.TIMEOUT to) 
		{
			debugPrint( functionName + " :  TIMEOUT" 
					+ to.getMessage() ) ;
			NBSLTimeoutException obj = new NBSLTimeoutException( to ); 
			obj.appendStatus( 195 );
			throw obj;
		}
		catch( ActionFailedException afe )
		{
			debugPrint( functionName + " :  ACTIONFAILED_EXCEPTION" 
					+ afe.getMessage() ) ;
			
			throw new PortalException( afe );
		}		
		catch (SystemException sExc) {
			debugPrint( functionName + " :  System Exception" 
					+ sExc.getMessage() ) ;
			// The stack trace goes to standard error in addition to the debug line.
			sExc.printStackTrace();
			
			throw new PortalException(sExc);
		}
		catch (Exception sExc) {
			// Any other exception, such as a runtime failure in a converter, is wrapped as a
			// PortalException with code -1 and its message. Exceptions thrown from the earlier
			// catch blocks are not caught here.
			debugPrint( functionName + " :  Exception" 
					+ sExc.getMessage() ) ;
			sExc.printStackTrace();			
			throw new PortalException(-1,sExc.getLocalizedMessage());
		}
		
		
	// policyInfoImpact is set by whichever branch ran. The converter turns the impact records into
	// ImpactReportInfo objects.
	return PolicyNBSLConvertor.parseImpactReportResult(policyInfoImpact);
	}

	/**
	 * Builds a new schedule array. If name is given, each schedule with that name is replaced by
	 * schedule; if name is null, schedule is appended. Example: [daily, weekly] with name weekly
	 * gives [daily, schedule], and with null gives [daily, weekly, schedule].
	 */
	private Symantec.NetBackup.SL.PolicyMgmt.ScheduleInfo[] mergeSchedules(String name, Symantec.NetBackup.SL.PolicyMgmt.ScheduleInfo schedule, 
			Symantec.NetBackup.SL.PolicyMgmt.ScheduleInfo [] schedules){
		Symantec.NetBackup.SL.PolicyMgmt.ScheduleInfo[] scheduleInfoNBSL = {};
		// A copy is needed because the list from Arrays.asList has a fixed size and cannot take
		// add. The schedules array must not be null.
		List list = new ArrayList<Symantec.NetBackup.SL.PolicyMgmt.ScheduleInfo>(Arrays.asList(schedules));
		if (null != name) {
			for (Symantec.NetBackup.SL.PolicyMgmt.ScheduleInfo localSchedule : schedules) {
				// Each stored schedule must have a non-null name, or equals is called on null and
				// throws. A name that matches nothing leaves the list unchanged.
				if (localSchedule.name.equals(name)) {
					// indexOf finds the first list element equal to localSchedule, and set puts
					// the new schedule at that position.
					list.set(list.indexOf(localSchedule), schedule);
				
				}
			}
		} else {
			
			 // Appending with a null name adds the schedule at the end without checking for a
			 // schedule of the same name.
			 list.add(schedule);

		}
		scheduleInfoNBSL = (Symantec.NetBackup.SL.PolicyMgmt.ScheduleInfo[]) list.toArray(new Symantec.NetBackup.SL.PolicyMgmt.ScheduleInfo[list.size()]);
		return scheduleInfoNBSL;
	}
	
	/**
	 * Validates the policy through the control facet, with either the caller's schedules or its
	 * attributes installed in the server's stored copy. A null policyInfo makes the method return
	 * after initializePolicyMgr without any check.
	 */
	public  void validateFastBackupResidence( PolicyInfo policyInfo, boolean updateSchedules ) 
	throws PortalException {

		try
		{
			debugPrint("Start of  validateFastBackupResidence ");
			initializePolicyMgr();		
			// All the work below needs the policy name, so nothing runs when policyInfo is null.
			if ( null != policyInfo ) {
				// get local instance of the corba policy to update
            	// and perform fast residence	
				Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo localPolicyInfo = null;		
				localPolicyInfo = getPolicyQueryFacet().getPolicyInfo(
					 policyInfo.getPolicyName());
 			
				if( null != policyInfo )
				{
					if(updateSchedules){			
						// updateSchedules true installs the caller's converted schedules and keeps
						// the stored attributes; false keeps the stored schedules and installs the
						// caller's attributes.
						localPolicyInfo.schedules = PolicyNBSLConvertor.convertCorbaScheduleInfo(policyInfo.schedules_);
					}
					else { //policy Attributes being updated						
						localPolicyInfo.attributes =  PolicyNBSLConvertor.convertCorbaPolicyInfo(
							new PolicyInfo[]{policyInfo})[0].attributes;
					}
				}
				
				PolicyControlFacet obj = getPolicyControlFacet();	
				// Success is silent. A rejection arrives as NBSLOpException and becomes a
				// PortalException.
				obj.validateFastBackupResidence(localPolicyInfo);	
			}							
			
			
		}
		catch (NBSLOpException nbslEx) {
			debugPrint( "NBSLOpException in validateFastBackupResidence " + nbslEx.getLocalizedMessage() );
			throw new PortalException(nbslEx);
		}
		catch( NO_PERMISSION acExc)
    	{
    		debugPrint( "NO_PERMISSION exception in validateFastBackupResidence " + acExc.getLocalizedMessage() );
    		throw new NBSLAccessDeniedException( this.serverName, acExc );
    	}
    	catch( org.omg.CORBA.TIMEOUT to)
	     {	
	    	 debugPrint( "TIMEOUT exception in validateFastBackupResidence " + to.getLocalizedMessage() );
	    	 NBSLTimeoutException _exp = new NBSLTimeoutException( to );
				
			
	    	 throw _exp;
	     } 
	     catch(org.omg.CORBA.SystemException s) {
	    	 debugPrint( "SystemException in validateFastBackupResidence " + s.getLocalizedMessage() );
	    		
	    		throw new PortalException(s);
	    	
	    }
	   
	    
		catch (ActionFailedException afe) {
			
			debugPrint( "ActionFailedException in validateFastBackupResidence " + afe.getLocalizedMessage() );
						throw new PortalException(afe);
				
		}
		debugPrint("End of validateFastBackupResidence ");
		
	}

	/**
	 * 
	 * Method	: fetchValidSTSTypeForAccBackup
	 * returns	: HashMap<String, ArrayList<String>>
	 * arg[0]	: none
	 * description:	To fetch Valid Storage Server Type of STS 
	 * 
	 */
	public HashMap<String, ArrayList<String>> fetchValidSTSTypeForAccBackup()
	throws PortalException {
		
		try
		{
			debugPrint("Start of  getValidSTSTypesForAcc");			
			initializePolicyMgr();
			// End is logged before the query runs; the return below makes the remote call and does
			// the conversion.
			debugPrint("End of getValidSTSTypesForAcc");

			// consolidateValidSTSTypes turns the server's answer into the HashMap of string lists
			// that this method returns.
			return PolicyNBSLConvertor.consolidateValidSTSTypes( getPolicyQueryFacet().getValidSTSTypesForAcc());
			
			
		} catch (NBSLOpException nbslEx) {

			debugPrint( "NBSLOpException in getValidSTSTypesForAcc"
					+ nbslEx.getLocalizedMessage());
			throw new PortalException(nbslEx);

		} catch (NO_PERMISSION acExc) {

			debugPrint("NO_PERMISSION exception in getValidSTSTypesForAcc"
					+ acExc.getLocalizedMessage());
			throw new NBSLAccessDeniedException(this.serverName, acExc);

		} catch (org.omg.CORBA.TIMEOUT to) {

			debugPrint("TIMEOUT exception in getValidSTSTypesForAcc"
					+ to.getLocalizedMessage());
			NBSLTimeoutException _exp = new NBSLTimeoutException(to);
			throw _exp;

		} catch (org.omg.CORBA.SystemException s) {

			debugPrint("SystemException in getValidSTSTypesForAcc"
					+ s.getLocalizedMessage());

			throw new PortalException(s);

		} catch (ActionFailedException afe) {

			debugPrint("ActionFailedException in getValidSTSTypesForAcc"
					+ afe.getLocalizedMessage());
			throw new PortalException(afe);

		}
	}

	/**
	 * Adds Oracle instances to the policy through the same addClients call used for ordinary
	 * clients, after converting them with convertInstanceInfoCorba. On success the returned
	 * generation is copied back.
	 */
	public void addInstances(PolicyInfo policyInfo, OracleInstanceInfo[] instances) throws PortalException {
        
		debugPrint("Start of  createInstance ");

			initializePolicyMgr();
			GenerationInfo generationInfo = new GenerationInfo() {};
			generationInfo.generationNo = policyInfo.getAttributes().getGeneration();
			generationInfo.name = policyInfo.getPolicyName();
			GenerationInfoHolder genrationInfoHolder = new GenerationInfoHolder();
			try {
				// All instances go in one call, with the generation the caller last saw.
				getPolicyModifiableFacet().addClients(generationInfo,PolicyNBSLConvertor.convertInstanceInfoCorba(instances),genrationInfoHolder);
			} catch (NBSLOpException e) {
				debugPrint( "NBSLOpException in createInstance " + e.getLocalizedMessage() );
				throw new PortalException(e);
			} catch (NO_PERMISSION acExc) {
				debugPrint( "NO_PERMISSION exception in createInstance " + acExc.getLocalizedMessage() );
				throw new NBSLAccessDeniedException(this.serverName, acExc);
			}catch( org.omg.CORBA.TIMEOUT to)
		     {	
		    	 debugPrint( "TIMEOUT exception in createInstance " + to.getLocalizedMessage() );
		    	 NBSLTimeoutException _exp = new NBSLTimeoutException( to );
		 			debugPrint( "NBSLTimeoutException in createInstance " + to.getLocalizedMessage() );
		 		
		    	 throw _exp;
		     } 
			catch (SystemException sExc) {
				debugPrint( "SystemException in createInstance " + sExc.getLocalizedMessage() );
				throw new PortalException(sExc);
			}
			
			// Runs only after addClients returned normally.
			policyInfo.getAttributes().setGeneration(genrationInfoHolder.value.generationNo);
			
		debugPrint("End of  createInstance ");

	}

	/**
	 * Removes Oracle instances through deleteClients, naming each instance as its instance name
	 * and host joined by a dot. On success the new generation is copied back.
	 */
	public void deleteInstances(PolicyInfo policyInfo, OracleInstanceInfo[] instance) throws PortalException {
		    
			initializePolicyMgr();
			GenerationInfo generationInfo = new GenerationInfo() {};
			generationInfo.generationNo = policyInfo.getAttributes().getGeneration();
			generationInfo.name = policyInfo.getPolicyName();
			GenerationInfoHolder genrationInfoHolder = new GenerationInfoHolder();
			String[] instances = new String[instance.length];
			
			for (int counter = 0; counter < instance.length; ++counter) {
				// For example, instance ORCL on host dbhost1 gives ORCL.dbhost1. An empty array
				// still sends one call with no names.
				instances[counter]	 = instance[counter].getInstanceName()+"."+instance[counter].getHost();
			}
			try {
				getPolicyModifiableFacet().deleteClients(generationInfo,instances, genrationInfoHolder);
			} catch (NBSLOpException e) {
				debugPrint( "NBSLOpException in deleteInstances " + e.getLocalizedMessage() );
				throw new PortalException(e);
			} catch (NO_PERMISSION acExc) {
				debugPrint( "NO_PERMISSION exception in deleteInstances " + acExc.getLocalizedMessage() );
				throw new NBSLAccessDeniedException(this.serverName, acExc);
			}
			catch( org.omg.CORBA.TIMEOUT to)
		     {	
		    	 debugPrint( "TIMEOUT exception in deleteInstances " + to.getLocalizedMessage() );
		    	 NBSLTimeoutException _exp = new NBSLTimeoutException( to );
				
		    	 throw _exp;
		     } 
		    
			catch (SystemException s) {
				debugPrint( "SystemException in deleteInstances " + s.getLocalizedMessage() );
							throw new PortalException(s);
					
			}
			policyInfo.getAttributes().setGeneration(genrationInfoHolder.value.generationNo);

		
	}

	/**
	 * Adds Oracle instance groups through addClients, after converting them with
	 * convertInstanceGroupInfoCorba, and copies the new generation back on success.
	 */
	public void createInstanceGroups(PolicyInfo policyInfo, OracleInstanceGroupsInfo[] instanceGroups) throws PortalException {
		debugPrint("Start of  createInstanceGroups ");

		initializePolicyMgr();
		GenerationInfo generationInfo = new GenerationInfo() {};
		generationInfo.generationNo = policyInfo.getAttributes().getGeneration();
		generationInfo.name = policyInfo.getPolicyName();
		GenerationInfoHolder genrationInfoHolder = new GenerationInfoHolder();
		try {
			// The groups go in one call, guarded by the generation the caller last saw.
			getPolicyModifiableFacet().addClients(generationInfo,PolicyNBSLConvertor.convertInstanceGroupInfoCorba(instanceGroups),genrationInfoHolder);
		} catch (NBSLOpException e) {
			debugPrint( "NBSLOpException in createInstanceGroups " + e.getLocalizedMessage() );
			throw new PortalException(e);
		} catch (NO_PERMISSION acExc) {
			debugPrint( "NO_PERMISSION exception in createInstanceGroups " + acExc.getLocalizedMessage() );
			throw new NBSLAccessDeniedException(this.serverName, acExc);
		}catch( org.omg.CORBA.TIMEOUT to)
	     {	
	    	 debugPrint( "TIMEOUT exception in createInstanceGroups " + to.getLocalizedMessage() );
	    	 NBSLTimeoutException _exp = new NBSLTimeoutException( to );
	 			debugPrint( "NBSLTimeoutException in createInstanceGroups " + to.getLocalizedMessage() );
	 		
	    	 throw _exp;
	     } 
		catch (SystemException sExc) {
			debugPrint( "SystemException in createInstanceGroups " + sExc.getLocalizedMessage() );
			throw new PortalException(sExc);
		}
		
		policyInfo.getAttributes().setGeneration(genrationInfoHolder.value.generationNo);
		
	debugPrint("End of  createInstanceGroups ");

	}

	/**
	 * Removes Oracle instance groups through deleteClients by group name alone, and copies the new
	 * generation back on success.
	 */
	public void deleteInstanceGroups(PolicyInfo policyInfo, OracleInstanceGroupsInfo[] instanceGroups) throws PortalException {
		initializePolicyMgr();
		GenerationInfo generationInfo = new GenerationInfo() {};
		generationInfo.generationNo = policyInfo.getAttributes().getGeneration();
		generationInfo.name = policyInfo.getPolicyName();
		GenerationInfoHolder genrationInfoHolder = new GenerationInfoHolder();
		// One group name per entry, in input order. An empty input gives an empty array, which is
		// still sent.
		String[] groups = new String[instanceGroups.length];
		
		for (int counter = 0; counter < instanceGroups.length; ++counter) {
			groups[counter]	 = instanceGroups[counter].getGroupName();
		}
		try {
			// After this call succeeds, the holder carries the generation that is stored back into
			// policyInfo below.
			getPolicyModifiableFacet().deleteClients(generationInfo,groups, genrationInfoHolder);
		} catch (NBSLOpException e) {
			debugPrint( "NBSLOpException in deleteInstanceGroups " + e.getLocalizedMessage() );
			throw new PortalException(e);
		} catch (NO_PERMISSION acExc) {
			debugPrint( "NO_PERMISSION exception in deleteInstanceGroups " + acExc.getLocalizedMessage() );
			throw new NBSLAccessDeniedException(this.serverName, acExc);
		}
		catch( org.omg.CORBA.TIMEOUT to)
	     {	
	    	 debugPrint( "TIMEOUT exception in deleteInstanceGroups " + to.getLocalizedMessage() );
	    	 NBSLTimeoutException _exp = new NBSLTimeoutException( to );
			
	    	 throw _exp;
	     } 
	    
		catch (SystemException s) {
			debugPrint( "SystemException in deleteInstanceGroups " + s.getLocalizedMessage() );
						throw new PortalException(s);
				
		}
		policyInfo.getAttributes().setGeneration(genrationInfoHolder.value.generationNo);

	
	}


}
