/*
 * Serves NCF admin requests for one server: field details and possible values for URI rule fields,
 * URI syntax checks, and starting, polling and cancelling test-query discovery. Each public method
 * first makes sure a shared NCFManager is cached through the host session portal. It then gets a
 * URI or discovery facet from that manager and makes one remote call on it. The facet getters
 * reconnect and retry up to MAX_RETRIES times when a CORBA system failure occurs. The public
 * methods turn permission and timeout failures into NBSL exceptions that carry a status; any other
 * system failure drops the cached manager, so the next call reconnects.
 */
package vrts.nbu.admin.icache.ncf;

import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.NCFMgmt.DiscoveredDataSeqHolder;
import Symantec.NetBackup.SL.NCFMgmt.DiscoveryFacet;
import Symantec.NetBackup.SL.NCFMgmt.DiscoveryFacetHelper;
import Symantec.NetBackup.SL.NCFMgmt.DiscoveryInput;
import Symantec.NetBackup.SL.NCFMgmt.FailedReason;
import Symantec.NetBackup.SL.NCFMgmt.FailedReasonHolder;
import Symantec.NetBackup.SL.NCFMgmt.Field;
import Symantec.NetBackup.SL.NCFMgmt.NCFManager;
import Symantec.NetBackup.SL.NCFMgmt.URIFacet;
import Symantec.NetBackup.SL.NCFMgmt.URIFacetHelper;
import Symantec.NetBackup.SL.NCFMgmt.VMState;
import Symantec.NetBackup.SL.NCFMgmt.ValueSeqHolder;

import Veritas.NetBackup.ActionFailedException;

import java.util.HashMap;

import javax.security.auth.Subject;

import org.jacorb.orb.policies.RelativeRoundtripTimeoutPolicy;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.Policy;
import org.omg.CORBA.SetOverrideType;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;

import vrts.NbjConfig;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.HostSessionPortal;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.INCFAgent;
import vrts.nbu.admin.icache.ncf.dto.DiscoveryQueryTestResult;
import vrts.nbu.admin.icache.ncf.dto.RuleValueDTO;
import vrts.nbu.admin.icache.ncf.exception.URISyntaxValidationException;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

public class NCFAgent extends Agent implements INCFAgent {
	/**
	 * Cached remote manager shared by every call; null means the next initializeNCFMgr fetches it
	 * again, and resetConnection sets it back to null.
	 */
	private NCFManager ncfMgr;
	/**
	 * Session portal from the most recent initializeNCFMgr; resetConnection resets it when it
	 * clears the manager.
	 */
	private HostSessionPortal m_hostSessionPortal;
    /**
     * Number of reset-and-fetch attempts a facet getter makes after its first facet call fails
     * with a SystemException.
     */
    private static final int MAX_RETRIES = 3;
    
    public NCFAgent(Subject subject, String serverName) {
        super(subject, serverName);
        // Prefix for this agent's debugPrint output.
        this.debugHeader_ = "icache.ncf.NCFAgent-> ";
    }
    
    /**
     * Fetches the manager only when none is cached. It is synchronized with resetConnection, so a
     * reset cannot interleave with the fetch. NO_PERMISSION and TIMEOUT are caught before
     * SystemException because they are its subclasses. Any other system failure clears the
     * connection before it is rethrown as PortalException.
     */
    private synchronized void initializeNCFMgr(Subject subject, String serverName) throws PortalException {
        // Refreshed on every call, even when a manager is already cached.
        m_hostSessionPortal = PortalControl.getServerPortal(subject, serverName).getHostSessionPortal();
    	if (ncfMgr == null) {
        	try {
        		ncfMgr = m_hostSessionPortal.getNCFManager();
        	} catch (NO_PERMISSION e) {
        		NBSLAccessDeniedException nce = new NBSLAccessDeniedException(getServerName(), e);
                nce.appendStatus(188);
                throw nce;
            } catch (TIMEOUT e) {
                NBSLTimeoutException nce = new NBSLTimeoutException(e);
                nce.appendStatus(195);
                throw nce;
            } catch (SystemException e) {
            	resetConnection();
                throw new PortalException(e);
            } 
            catch (ActionFailedException e) {
                throw new PortalException(e);
            }
    	}
    }
    
    /**
     * Clearing the manager forces the next initializeNCFMgr to fetch a fresh one from the reset
     * portal.
     */
    private synchronized void resetConnection() {
    	ncfMgr = null;
        m_hostSessionPortal.reset();
    }
    
    /**
     * Gets a URI facet from the cached manager and initializes the manager first if needed. An
     * NBSLOpException fails at once. A SystemException starts the retry loop: retryCnt numbers the
     * attempts 1 to 3, and with MAX_RETRIES = 3 a failure on attempt 3 is rethrown as
     * PortalException. If no manager can be obtained, the value narrowed and returned is null.
     */
    private URIFacet getURIFacet() throws PortalException {
    	URIFacet uriFacet = null;
    	debugPrint("Start  getURIFacet ");
    	try {
    		// Reads the field once into a local, so a concurrent resetConnection cannot null it
    		// between the check and the call.
    		NCFManager mgr = ncfMgr;
    		if (mgr != null)
    			uriFacet = mgr.getURIFacet();
    		else {
    			initializeNCFMgr(getSubject(), getServerName());
    			mgr = ncfMgr;
	    		if(mgr != null)
	    			uriFacet = mgr.getURIFacet();
    		}
			debugPrint("End  getURIFacet ");
		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in getURIFacet " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (SystemException e) {
			debugPrint("SystemException in getURIFacet " + e.getLocalizedMessage());
			// Counts reconnect attempts, starting at 1 for the first retry.
			int retryCnt = 1;
			boolean callSucceeded   =   false;

            do {
            	// Resetting before each attempt makes initializeNCFMgr fetch a new manager instead
            	// of reusing the one that failed.
            	resetConnection();
            	initializeNCFMgr(getSubject(), getServerName());
            	NCFManager mgr = ncfMgr;
            	try {
            		if(mgr != null) {
            			uriFacet = mgr.getURIFacet();
            			callSucceeded = true;;
            		}
            	} catch (NBSLOpException nbslOpExec) {
        			debugPrint("NBSLOpException in getURIFacet " + nbslOpExec.getLocalizedMessage());
        			throw new PortalException(nbslOpExec);
            	} catch (SystemException sysExec) {
            		// Failures on earlier attempts are swallowed and the loop tries again; only a
            		// failure on the last attempt escapes.
            		if(retryCnt == MAX_RETRIES) {
    					debugPrint("SystemException in getURIFacet " + sysExec.getLocalizedMessage());
    					throw new PortalException(sysExec);
    				}
            	}
            } while (++retryCnt <= MAX_RETRIES && !callSucceeded);
		} 
    	return URIFacetHelper.narrow(uriFacet);
    }
    
    /**
     * Uses the same reconnect-and-retry scheme as getURIFacet for the discovery facet. An
     * NBSLOpException fails at once, and a SystemException leads to up to MAX_RETRIES
     * reset-and-fetch attempts before it is rethrown.
     */
    private DiscoveryFacet getDiscoveryFacet() throws PortalException {
    	DiscoveryFacet discoveryFacet = null;
    	debugPrint("Start  getDiscoveryFacet ");
    	try {
    		NCFManager mgr = ncfMgr;
    		if(mgr != null)
    			discoveryFacet = mgr.getDiscoveryFacet();
    		else {
    			initializeNCFMgr(getSubject(), getServerName());
    			mgr = ncfMgr;
	    		if(mgr != null)
	    			discoveryFacet = mgr.getDiscoveryFacet();
    		}
			debugPrint("End  DiscoveryFacet ");
		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in getDiscoveryFacet " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (SystemException e) {
			debugPrint("SystemException in getDiscoveryFacet " + e.getLocalizedMessage());
			int retryCnt = 1;
			boolean callSucceeded   =   false;

            do {
            	resetConnection();
            	initializeNCFMgr(getSubject(), getServerName());
            	NCFManager mgr = ncfMgr;
            	try {
            		if(mgr != null) {
            			discoveryFacet = mgr.getDiscoveryFacet();
            			callSucceeded = true;;
            		}
            	} catch (NBSLOpException nbslOpExec) {
        			debugPrint("NBSLOpException in getDiscoveryFacet " + nbslOpExec.getLocalizedMessage());
        			throw new PortalException(nbslOpExec);
            	} catch (SystemException sysExec) {
            		if(retryCnt == MAX_RETRIES) {
            			debugPrint("SystemException in getDiscoveryFacet " + sysExec.getLocalizedMessage());
    					throw new PortalException(sysExec);
    				}
            	}
            } while (++retryCnt <= MAX_RETRIES && !callSucceeded);
		}
    	
    	return DiscoveryFacetHelper.narrow(discoveryFacet);
    }

    /**
     * Retrieves fields and their operators details. The fields and their operators details are saved
     * as a map. Then Gets this HashMap from Server
     * 
     * @return HashMap Returns the field details 
     * @throws PortalException
     */
    public HashMap getFieldDetails(String attribute) throws PortalException {
        HashMap fieldDetailList = null;
        try {
            // Caches the manager; getURIFacet also checks for it and retries if the facet request
            // hits a system failure.
            initializeNCFMgr(getSubject(), getServerName());
        	Field[] fieldDetails = null;
        	fieldDetails = getURIFacet().getFieldDetails(attribute);
            // The map's keys are RuleFieldDTOs and its values are their operator DTO arrays, as
            // built by NCFConverter.
            fieldDetailList = NCFConverter.convertFieldGUIDTO(fieldDetails);
            
        } catch (NO_PERMISSION e) {
            // These handlers must stay ahead of the SystemException handler because NO_PERMISSION
            // and TIMEOUT extend it.
            NBSLAccessDeniedException nce = new NBSLAccessDeniedException(getServerName(), e);
            nce.appendStatus(188);
            throw nce;
        } catch (TIMEOUT e) {
            NBSLTimeoutException nce = new NBSLTimeoutException(e);
            nce.appendStatus(195);
            throw nce;
        } catch (SystemException e) {
            // Other system failures clear the cached manager so the next call reconnects; an
            // NBSLOpException leaves the connection in place.
            resetConnection();
            throw new PortalException(e);
        } catch (NBSLOpException e) {
            throw new PortalException(e);
        }       
        return fieldDetailList;
    }
   
    /**
	 * Get possible values for the URI field.
	 *  
	 * @param fieldName name of the URI field.
	 * @param dynamicEntryTimeout dynamic entry timeout passed to the server.
	 *  
	 * @return Possible values of the URI field.
	 * @throws PortalException
	 */
    public RuleValueDTO getPossibleValuesForField(String fieldName, String dynamicEntryTimeout) throws PortalException {      
    	// Stays null when no facet is available or when the server reports that the values were
    	// not retrieved.
    	RuleValueDTO possibleValues = null;
        URIFacet uriFacet = null;
        
        try {
        	initializeNCFMgr(getSubject(), getServerName());
        	
            uriFacet = getURIFacet();
            if(uriFacet != null) {
            	//use the long timeout while the values are retrieved
                uriFacet = setTimeout(NbjConfig.getCORBALongTimeout(), uriFacet);
                
                ValueSeqHolder dynamicValueListHolder = new ValueSeqHolder();
                // Receives a boolean out-value from the server, which is passed into the DTO
                // together with the values and the timeout.
                BooleanHolder holder = new BooleanHolder(); 
                // Fills both holders; their contents are read only when the call returns true.
                boolean isRetrieved = uriFacet.populateFieldPossibleValues(fieldName, dynamicEntryTimeout, dynamicValueListHolder, holder);
                if(isRetrieved) {
                	possibleValues = new RuleValueDTO(dynamicValueListHolder.value, dynamicEntryTimeout, holder.value);
                }
            }

        } catch (NO_PERMISSION e) {
            NBSLAccessDeniedException nce = new NBSLAccessDeniedException(getServerName(), e);
            nce.appendStatus(188);
            throw nce;
        } catch (TIMEOUT e) {
            NBSLTimeoutException nce = new NBSLTimeoutException(e);
            nce.appendStatus(195);
            throw nce;
        } catch (SystemException e) {
            resetConnection();
            throw new PortalException(e);
        } catch (NBSLOpException e) {
            throw new PortalException(e);
        }
        return possibleValues;
    }
    
    /**
     * Validate a URI Expression 
     * @param uriExpr URI expression
     * @return boolean
     * @throws PortalException
     * @throws URISyntaxValidationException
     */
    public boolean validateURISyntax(String uriExpr) throws PortalException, URISyntaxValidationException {      
        // Returns true for a valid expression. An invalid one throws instead, so false is returned
        // only when no URI facet was obtained.
        boolean isValid = false;
        URIFacet uriFacet = null;
        
        try {
            initializeNCFMgr(getSubject(), getServerName());
            
            uriFacet = getURIFacet();
            
            if(uriFacet != null) {
                // Like the value lookup, validation runs under the long timeout. The long timeout
                // is set on a separate reference, so the original facet keeps the default.
                uriFacet = setTimeout(NbjConfig.getCORBALongTimeout(), uriFacet);
                FailedReasonHolder failedReasonHolder = new FailedReasonHolder();
                
                isValid = uriFacet.validateSyntax(uriExpr, failedReasonHolder);
                
                if(!isValid){
                    FailedReason failedReason = failedReasonHolder.value;
                    // The exception carries the server's error code, its localized and additional
                    // messages, and the error location, so the caller can report where the syntax
                    // failed.
                    throw new URISyntaxValidationException(failedReason.errorCode, new String[] { failedReason.localizedMsg, failedReason.additionalMsg}, failedReason.location);
                }
            }

        } catch (NO_PERMISSION e) {
            NBSLAccessDeniedException nce = new NBSLAccessDeniedException(getServerName(), e);
            nce.appendStatus(188);
            throw nce;
        } catch (TIMEOUT e) {
            NBSLTimeoutException nce = new NBSLTimeoutException(e);
            nce.appendStatus(195);
            throw nce;
        } catch (SystemException e) {
            resetConnection();
            throw new PortalException(e);
        } catch (NBSLOpException e) {
            throw new PortalException(e);
        }
        
        return isValid;
    }
    
    /**
     * Start Test Query Discovery for a Policy
     * @param uri
     * @param policyInfo
     * @return int
     * @throws PortalException
     */
    public int startTestQueryDiscovery(String uri, PolicyInfo policyInfo) throws PortalException {
        int testID = -1;
        try {
            initializeNCFMgr(getSubject(), getServerName());
            // Built before the facet is fetched; NCFConverter takes the discovery host and
            // snapshot settings from the policy.
            DiscoveryInput input = NCFConverter.convertDiscoveryInput(uri, policyInfo);

            DiscoveryFacet discoveryFacet = getDiscoveryFacet();

            //Perform discovery call
            testID = discoveryFacet.performDiscovery(input);

        } catch (NO_PERMISSION e) {
            NBSLAccessDeniedException nce = new NBSLAccessDeniedException(getServerName(), e);
            nce.appendStatus(188);
            throw nce;
        } catch (TIMEOUT e) {
            NBSLTimeoutException nce = new NBSLTimeoutException(e);
            nce.appendStatus(195);
            throw nce;
        } catch (SystemException e) {
            resetConnection();
            throw new PortalException(e);
        } catch (NBSLOpException e) {
            throw new PortalException(e);
        }
        
        // The ID returned by performDiscovery identifies this test for isDiscoveryComplete and
        // cancelDiscoveryTest.
        return testID;
    }
    
    /**
     * Cancel Test Query Discovery for a Policy
     * @param testID
     * @throws PortalException
     */
    public void cancelDiscoveryTest(int testID) throws PortalException {
        try {
            initializeNCFMgr(getSubject(), getServerName());
            // Cancels the test that startTestQueryDiscovery started under this ID.
            getDiscoveryFacet().cancelDiscovery(testID);
        } catch (NO_PERMISSION e) {
            NBSLAccessDeniedException nce = new NBSLAccessDeniedException(getServerName(), e);
            nce.appendStatus(188);
            throw nce;
        } catch (TIMEOUT e) {
            NBSLTimeoutException nce = new NBSLTimeoutException(e);
            nce.appendStatus(195);
            throw nce;
        } catch (SystemException e) {
            resetConnection();
            throw new PortalException(e);
        } catch (NBSLOpException e) {
            throw new PortalException(e);
        }
    }
    
    /**
     * Query the status of the test query discovery for a Policy
     * @param testID
     * @return DiscoveryQueryTestResult[]
     * @throws PortalException
     */
    public DiscoveryQueryTestResult[] isDiscoveryComplete(int testID) throws PortalException {
        try {
            initializeNCFMgr(getSubject(), getServerName());
            // Filled with discovered data; its contents are read only when isDiscoveryDone returns
            // true.
            DiscoveredDataSeqHolder discoveredDataSeqHolder = new DiscoveredDataSeqHolder(); 
            
            DiscoveryFacet discoveryFacet = getDiscoveryFacet();
            
            DiscoveryQueryTestResult[] discoveryTestResult;
            
            //Get Status of Discovery
            if(discoveryFacet.isDiscoveryDone(testID, discoveredDataSeqHolder)) {
            	discoveryTestResult = NCFConverter.convertDiscoveryResult(testID, discoveredDataSeqHolder.value);
            } else {
                // While the test is still running, one placeholder is returned with discoveryDone
                // false and state VM_UNKNOWN. Together with NCFConverter's placeholder for empty
                // results, this means callers never get an empty array.
                discoveryTestResult = new DiscoveryQueryTestResult[1];
                discoveryTestResult[0] = new DiscoveryQueryTestResult(null, null, false, testID, false);
                discoveryTestResult[0].setState(VMState.VM_UNKNOWN);
            }
            
            return discoveryTestResult;

        } catch (NO_PERMISSION e) {
            NBSLAccessDeniedException nce = new NBSLAccessDeniedException(getServerName(), e);
            nce.appendStatus(188);
            throw nce;
        } catch (TIMEOUT e) {
            NBSLTimeoutException nce = new NBSLTimeoutException(e);
            nce.appendStatus(195);
            throw nce;
        } catch (SystemException e) {
            resetConnection();
            throw new PortalException(e);
        } catch (NBSLOpException e) {
            throw new PortalException(e);
        }
    }
        
    /**
     * Sets the timeout value on the CORBA reference.
     * 
     * @param timeout    Timeout Value
     * @param reference  CORBA reference
     */
    private URIFacet setTimeout(long timeout, org.omg.CORBA.Object reference) {
        // The CORBA relative round-trip timeout is counted in 100-nanosecond units, so timeout is
        // taken as milliseconds. For example, 30000 ms becomes 300,000,000 units, which is 30 s.
        // The override is added to the facet's own policies on a new reference, which is
        // returned; the given reference keeps its timeout.
        Policy[] policy = { new RelativeRoundtripTimeoutPolicy(timeout * 10000) };
        return URIFacetHelper.narrow(((URIFacet) reference)._set_policy_override(policy, SetOverrideType.ADD_OVERRIDE));
    }
}
