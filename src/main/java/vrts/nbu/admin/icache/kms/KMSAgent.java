/*
 * Talks to a key management service over NBSL CORBA facets taken from the host session portal: it
 * starts the nbkms daemon on the master server, creates the service's empty database, reads its
 * HMK and KPK ids, and creates or activates keys and key groups. Each facet-based call fetches its
 * facet anew through one of three getters, each of which, after a CORBA SystemException, calls
 * resetConnection and retries up to three times. resetConnection clears the cached
 * ServiceManagerEx and resets the shared HostSessionPortal, so later calls open a fresh session.
 * NO_PERMISSION and TIMEOUT are mostly turned into NBSL exceptions with status 188 or 195
 * appended.
 */
package vrts.nbu.admin.icache.kms;

import Symantec.NetBackup.DL.KMSFacetsV1.KeyGroupRecord;
import Symantec.NetBackup.DL.KMSFacetsV1.KeyRecord;
import Symantec.NetBackup.SL.ControlFacet;
import Symantec.NetBackup.SL.KMS.KeyMgmtSvcControlFacet;
import Symantec.NetBackup.SL.KMS.KeyMgmtSvcControlFacetHelper;
import Symantec.NetBackup.SL.KMS.KeyMgmtSvcModifiableFacet;
import Symantec.NetBackup.SL.KMS.KeyMgmtSvcModifiableFacetHelper;
import Symantec.NetBackup.SL.KMS.KeyMgmtSvcQueryFacet;
import Symantec.NetBackup.SL.KMS.KeyMgmtSvcQueryFacetHelper;
import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;
import Symantec.NetBackup.SL.ServiceManagerEx;

import Veritas.NetBackup.ActionFailedException;

import javax.security.auth.Subject;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.HostSessionPortal;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.LocalizedConstants;
import vrts.nbu.admin.icache.common.dto.DaemonResultInfo;
import vrts.nbu.admin.icache.intf.IKMSAgent;

class KMSAgent extends Agent
        implements IKMSAgent
{
    /**
     * Taken from the server portal once in the constructor and shared by all calls; it supplies
     * the KMS manager and the ServiceManagerEx, and resetConnection resets it in place rather than
     * replacing it.
     */
    private HostSessionPortal m_hostSessionPortal;

    /**
     * Filled lazily by getServiceManagerEx; null means not fetched yet or cleared by
     * resetConnection, which makes the next call fetch it again.
     */
    private ServiceManagerEx m_ServiceManagerEx = null;
    private ServerPortal m_serverPortal;

	// Key management constants
	private final int AES_256_CBC = 3;
	/**
	 * State code written on new keys; the activation branch of createKey compares and writes the
	 * same value as a literal 1.
	 */
	private final int ACTIVE = 1;
	private final int KPK_LOCAL = 1;
	/**
	 * Daemon name passed to startDaemons; startKMSService reads only the first result of that
	 * one-element request.
	 */
	private final String NBKMS = "nbkms";
		
	public KMSAgent(Subject subject, String serverName)
	{
		super(subject, serverName);
		debugHeader_ = "icache.kms.KMSAgent-> ";
		m_serverPortal = PortalControl.getServerPortal(subject, serverName);
		m_hostSessionPortal = m_serverPortal.getHostSessionPortal();
	}
    
	private ServiceManagerEx getServiceManagerEx() throws PortalException
	{
        // Cached after the first success, so the handlers below run only on a call that actually
        // fetches it.
        if( m_ServiceManagerEx == null)
        {
        	try {
        		m_ServiceManagerEx = m_hostSessionPortal.getServiceMangerEx();
        	} catch( ActionFailedException ae) {
        		debugPrint("getServiceManagerEx :  AFE" + ae.getMessage());
        		throw new PortalException(ae);
        	} catch (COMM_FAILURE cf) {
        		debugPrint("getServiceManagerEx :  COMM_FAILURE" + cf.getMessage());
        		// Maps a communication failure to status 195 with the localized message; the CORBA
        		// exception itself is not attached.
        		throw new PortalException(
        				195,
        				LocalizedConstants.ERRMSG_COMM_ERROR
        				);
        	} catch (NO_PERMISSION noPermission) {
        		debugPrint("getServiceManagerEx :  NO_PERMISSION" + noPermission.getMessage());
        		NBSLAccessDeniedException accessDeniedException = new NBSLAccessDeniedException(
        				getServerName(), noPermission
        				);
        		accessDeniedException.appendStatus(188);
        		throw accessDeniedException;
        	} catch (TIMEOUT timeOut) {
        		debugPrint("getServiceManagerEx :  TIMEOUT" + timeOut.getMessage());
        		NBSLTimeoutException timeoutException = new NBSLTimeoutException( timeOut );
        		timeoutException.appendStatus(195);
        		throw timeoutException;
        	} catch (SystemException se) {
        		// Only this generic branch calls the inherited reconnect() before rethrowing; the
        		// branches above leave the connection alone.
        		reconnect();
        		debugPrint("getServiceManagerEx : SE " + se.getMessage());
        		throw new PortalException(se);
        	}
		}
		return m_ServiceManagerEx;
	}
	
	/**
	 * Tries the facet once; on a SystemException it runs up to three recovery attempts, each
	 * starting with resetConnection. Example: the first call fails, attempt 1 gets a non-null
	 * manager and a facet, found becomes true and the loop stops. A SystemException on attempt 1
	 * or 2 is dropped and the loop goes on; on attempt 3 it is wrapped in PortalException. If the
	 * manager is null on all three attempts, queryFacet stays null and is passed to narrow.
	 */
	private KeyMgmtSvcQueryFacet getKeyMgmtSvcQueryFacet() throws ActionFailedException, PortalException
	{
		QueryableFacet queryFacet =null;
		try
		{
			queryFacet = m_hostSessionPortal.getKMSManager().aqueryFacet();
		} catch (NBSLOpException e) {
    		// NBSLOpException is wrapped at once and never retried, both here and inside the loop.
    		throw new PortalException(e);			
		} catch( SystemException e) {
			boolean found = false;
			int count = 1;
			int totalCount=3;
			debugPrint("SystemException in getKeyMgmtSvcQueryFacet " + e.getLocalizedMessage());
			while(count <=totalCount && !found) {
				resetConnection();
				try {
					debugPrint("Due to exception we are trying to create a  new session : count "+ count);
					// getKMSManager is called once for this check and again for the facet, so each
					// attempt asks the reset session twice.
					if(m_hostSessionPortal.getKMSManager() != null) {
						queryFacet = m_hostSessionPortal.getKMSManager().aqueryFacet();
						found = true;
					}
				} catch (NBSLOpException ex) {
					debugPrint("NBSLOpException in getKeyMgmtSvcQueryFacet " + ex.getLocalizedMessage());
					throw new PortalException(ex);
				} catch (SystemException se) {
					if(count==totalCount) {
						debugPrint("SystemException in getKeyMgmtSvcQueryFacet " + se.getLocalizedMessage());
						throw new PortalException(se);
					}
				}
				count++;
			}
				
		}
		return KeyMgmtSvcQueryFacetHelper.narrow(queryFacet);
	}
    
	/**
	 * Same one-try-then-three-retries scheme as the query facet getter, yielding the facet used
	 * for database, key group and key creation and key updates.
	 */
	private KeyMgmtSvcModifiableFacet getKeyMgmtSvcModifiableFacet() throws ActionFailedException, PortalException
	{
		ModifiableFacet MFacet =null;
		try
		{
			MFacet = m_hostSessionPortal.getKMSManager().amodifyFacet();
		} catch (NBSLOpException e) {
    		throw new PortalException(e);			
		} catch( SystemException e) {
			boolean found = false;
			int count = 1;
			int totalCount=3;
			debugPrint("SystemException in getKeyMgmtSvcModifiableFacet " + e.getLocalizedMessage());
			while(count <=totalCount && !found) {
				resetConnection();
				try {
					debugPrint("Due to exception we are trying to create a  new session : count "+ count);
					if(m_hostSessionPortal.getKMSManager() != null) {
						MFacet = m_hostSessionPortal.getKMSManager().amodifyFacet();
						found = true;
					}
				} catch (NBSLOpException ex) {
					debugPrint("NBSLOpException in getKeyMgmtSvcModifiableFacet " + ex.getLocalizedMessage());
					throw new PortalException(ex);
				} catch (SystemException se) {
					if(count==totalCount) {
						debugPrint("SystemException in getKeyMgmtSvcModifiableFacet " + se.getLocalizedMessage());
						throw new PortalException(se);
					}
				}
				count++;
			}	
		}
		return KeyMgmtSvcModifiableFacetHelper.narrow(MFacet);
	}
	
	/**
	 * Same retry scheme again, for the control facet that getKMSServiceInfo reads the HMK and KPK
	 * ids from.
	 */
	private KeyMgmtSvcControlFacet getKeyMgmtSvcControlFacet() throws ActionFailedException, PortalException
	{
		ControlFacet controlFacet =null;
		try
		{
			controlFacet = m_hostSessionPortal.getKMSManager().acontrolFacet();
		} catch (NBSLOpException e) {
    		throw new PortalException(e);			
		} catch( SystemException e) {
			boolean found = false;
			int count = 1;
			int totalCount=3;
			debugPrint("SystemException in getKeyMgmtSvcControlFacet " + e.getLocalizedMessage());
			while(count <=totalCount && !found) {
				resetConnection();
				try {
					debugPrint("Due to exception we are trying to create a  new session : count "+ count);
					if(m_hostSessionPortal.getKMSManager() != null) {
						controlFacet = m_hostSessionPortal.getKMSManager().acontrolFacet();
						found = true;
					}
				} catch (NBSLOpException ex) {
					debugPrint("NBSLOpException in getKeyMgmtSvcControlFacet " + ex.getLocalizedMessage());
					throw new PortalException(ex);
				} catch (SystemException se) {
					if(count==totalCount) {
						debugPrint("SystemException in getKeyMgmtSvcControlFacet " + se.getLocalizedMessage());
						throw new PortalException(se);
					}
				}
				count++;
			}
		}
	    return KeyMgmtSvcControlFacetHelper.narrow(controlFacet);
	}
		
	/**
	 * When it returns, the array has three slots: the master server name, then the HMK id and the
	 * KPK id. Failures from the control facet calls that surface as ActionFailedException, CORBA
	 * system exceptions or NBSLOpException are swallowed, leaving slots 1 and 2 null;
	 * PortalException is not among the caught types, so a failed daemon start or exhausted facet
	 * retries still propagate.
	 */
	public String[] getKMSServiceInfo() throws PortalException {
		String info[] = new String[3];
		info[0] = m_serverPortal.getServerObjectPortal().getMasterServerName();		
		// Runs before the facet query; a non-zero start status throws and the ids are never read.
		startKMSService();
		try {
			KeyMgmtSvcControlFacet controlFacet = getKeyMgmtSvcControlFacet();
			info[1] = controlFacet.getHMKId();
			info[2] = controlFacet.getKPKId();
			
		}  catch( ActionFailedException ae) {
		} catch (NO_PERMISSION noPermission) {
		} catch (TIMEOUT timeOut) {
		} catch (SystemException se) {
		} catch( NBSLOpException ae) {
		}
		return info;
	}
	
	/**
	 * Creates the empty database through the modifiable facet and only then starts the daemon, so
	 * a failed creation skips the daemon start. Only NBSLOpException and ActionFailedException are
	 * wrapped here; CORBA system exceptions from these calls pass through unchanged.
	 */
	public void createKMSdatabase(String dbPasswd, String dbHost,String dbPort,String w_dir) throws PortalException {

		try
		{
			getKeyMgmtSvcModifiableFacet().createEmptyDB(dbPasswd, dbHost,dbPort,w_dir);
			startKMSService();
		} catch (NBSLOpException e) {
    		throw new PortalException(e);			
		} catch( ActionFailedException ae) {
			throw new PortalException(ae);
		}
	}
	
	/**
	 * Asks the daemon portal to start nbkms on the master server and checks only the first result.
	 * An empty result array or a null first entry counts as success; a status of 0 passes, and any
	 * other status, say 2, becomes a PortalException carrying 2 and the compressed messages.
	 */
	public void startKMSService() throws PortalException {

		try {
			String masterServer = m_serverPortal.getServerObjectPortal().getMasterServerName();
			String[] daemonNames = {NBKMS};
			DaemonResultInfo[] result = m_serverPortal.getDaemonPortal().startDaemons(masterServer, daemonNames);
			if(result.length > 0 && result[0] != null )
			{
				if(result[0].getStatusCode() != 0)
				{
					Integer statusCode = new Integer(result[0].getStatusCode());
					String msg = result[0].getCompressedMessages();
					throw new PortalException(statusCode.intValue(), msg);
				}
			}		
		} catch (NO_PERMISSION noPermission) {
			NBSLAccessDeniedException accessDeniedException = new NBSLAccessDeniedException(
					getServerName(), noPermission
					);
			accessDeniedException.appendStatus(188);
			throw accessDeniedException;
		} catch (TIMEOUT timeOut) {
			NBSLTimeoutException timeoutException = new NBSLTimeoutException( timeOut );
			timeoutException.appendStatus(195);
			throw timeoutException;
		} catch (SystemException se) {
			// Resets the session before rethrowing so the next call works on a fresh connection.
			resetConnection();
			throw new PortalException(se);
		}		
	}
	
	/**
	 * Handles each group in turn: it creates the key group and key if missing, creates the key if
	 * only the group exists, and activates a key found inactive. keyName must be at least as long
	 * as group, because keyName[i] is read whenever a key is created. An empty
	 * group array does nothing.
	 */
	public void createKey(String masterServer, String[] group, String[] keyName) throws PortalException {

		KeyGroupRecord keyGrpRecord = null;
		KeyRecord keyRec = null;
		for(int i = 0; i < group.length; i++)
        {
        	// Reset for each group, so a lookup that fails leaves them null and sends the group
        	// down a creation path.
        	KeyGroupRecord groupRecord = null;
        	KeyRecord keyRecord = null;
        	try {
        		// Looks the group up by master and group name joined with a colon, for example m1
        		// and g giving m1:g. Every failure here is swallowed and treated as a missing
        		// group.
        		groupRecord = getKeyMgmtSvcQueryFacet().getKeyGroupRecordByName(masterServer + ":" +group[i]);
		    }  catch( ActionFailedException ae) {
    		} catch (NO_PERMISSION noPermission) {
    		} catch (TIMEOUT timeOut) {
    		} catch (SystemException se) {
		    } catch( NBSLOpException ae) {
			}
        	if (groupRecord == null)
        	{
        		try {
        			// Each step fetches the modifiable facet again, so a retry inside the getter
        			// can reset the session between steps.
        			keyGrpRecord = getKeyMgmtSvcModifiableFacet().getNewKeyGroup();
        		
        			keyGrpRecord.name =  masterServer + ":" +group[i];
        			keyGrpRecord.type = AES_256_CBC;
        			keyGrpRecord.description = masterServer + ":" +group[i];
        		
        			// The record returned by the service replaces the local one, and its tag is
        			// what the new key refers to as its group.
        			keyGrpRecord = getKeyMgmtSvcModifiableFacet().createKeyGroup(keyGrpRecord);
        			        	
        			keyRec = getKeyMgmtSvcModifiableFacet().getNewKey();
        		
        			// The key record is named by the bare group name, while keyName[i] goes to
        			// createKey as a separate argument; the later lookup by group[i] depends on
        			// this naming.
        			keyRec.name = group[i];
        			keyRec.description = group[i];
        			keyRec.keyGroup = keyGrpRecord.tag;
        			keyRec.state = ACTIVE;
        			keyRec.kpkType = KPK_LOCAL;
        			keyRec.kpkTag = "";
        			getKeyMgmtSvcModifiableFacet().createKey(keyName[i], keyRec);
        		} catch( ActionFailedException ae) {
            		throw new PortalException(ae);
            	} catch (NO_PERMISSION noPermission) {
            		NBSLAccessDeniedException accessDeniedException = new NBSLAccessDeniedException(
            				getServerName(), noPermission
            				);
            		accessDeniedException.appendStatus(188);
            		throw accessDeniedException;
            	} catch (TIMEOUT timeOut) {
            		NBSLTimeoutException timeoutException = new NBSLTimeoutException( timeOut );
            		timeoutException.appendStatus(195);
            		throw timeoutException;
            	} catch (SystemException se) {
            		resetConnection();
            		throw new PortalException(se);
            	} catch( NBSLOpException ae) {
            		throw new PortalException(ae);
            	}
        		
        	} else {
        		        		
        		try {
        			// Finds the key by the group's tag and the bare group name, the name given
        			// when keys are created in this method.
        			keyRecord = getKeyMgmtSvcQueryFacet().getKeyRecordByName(groupRecord.tag, group[i]);
        		}  catch( ActionFailedException ae) {
        		} catch (NO_PERMISSION noPermission) {
        			// None of these handlers rethrows; after any failure keyRecord stays null and
        			// the method goes on to create a key, with only the SystemException branch
        			// resetting the connection.
        			NBSLAccessDeniedException accessDeniedException = new NBSLAccessDeniedException(
        					getServerName(), noPermission
        					);
        			accessDeniedException.appendStatus(188);
        		} catch (TIMEOUT timeOut) {
        			NBSLTimeoutException timeoutException = new NBSLTimeoutException( timeOut );
        			timeoutException.appendStatus(195);
        		} catch (SystemException se) {
        			resetConnection();
        		} catch( NBSLOpException ae) {

        		}
        		// The group exists but its key does not, so a key is created in that group with
        		// the same field values as in the first branch.
        		if (keyRecord == null)
        		{
        			try {
        			keyRec = getKeyMgmtSvcModifiableFacet().getNewKey();
        		
        			keyRec.name = group[i];
        			keyRec.description = group[i];
        			keyRec.keyGroup = groupRecord.tag;
        			keyRec.state = ACTIVE;
        			keyRec.kpkType = KPK_LOCAL;
        			keyRec.kpkTag = "";
        			getKeyMgmtSvcModifiableFacet().createKey(keyName[i], keyRec);
        			} catch( ActionFailedException ae) {
                		throw new PortalException(ae);
                	} catch (NO_PERMISSION noPermission) {
                		NBSLAccessDeniedException accessDeniedException = new NBSLAccessDeniedException(
                				getServerName(), noPermission
                				);
                		accessDeniedException.appendStatus(188);
                		throw accessDeniedException;
                	} catch (TIMEOUT timeOut) {
                		NBSLTimeoutException timeoutException = new NBSLTimeoutException( timeOut );
                		timeoutException.appendStatus(195);
                		throw timeoutException;
                	} catch (SystemException se) {
                		resetConnection();
                		throw new PortalException(se);
                	} catch( NBSLOpException ae) {
                		throw new PortalException(ae);
                	}
        		
        		}else {
        			try {
        				//Activate
        				if (keyRecord.state != 1) {
        					// Writes the active state only when the key is not already 1, so an
        					// active key causes no update call.
        					keyRecord.state = 1;
        					getKeyMgmtSvcModifiableFacet().updateKey(keyRecord);
        				} 

        			} catch( ActionFailedException ae) {
                		throw new PortalException(ae);
                	} catch (NO_PERMISSION noPermission) {
                		NBSLAccessDeniedException accessDeniedException = new NBSLAccessDeniedException(
                				getServerName(), noPermission
                				);
                		accessDeniedException.appendStatus(188);
                		throw accessDeniedException;
                	} catch (TIMEOUT timeOut) {
                		NBSLTimeoutException timeoutException = new NBSLTimeoutException( timeOut );
                		timeoutException.appendStatus(195);
                		throw timeoutException;
                	} catch (SystemException se) {
                		resetConnection();
                		throw new PortalException(se);
                	} catch( NBSLOpException ae) {
                		throw new PortalException(ae);
                	}
        		}
        	}
        }
	}
	
	/**
	 * Clears the cached ServiceManagerEx and resets the shared session portal; the facet getters
	 * call this before every retry, and several public methods call it before rethrowing a
	 * SystemException.
	 */
	private void resetConnection() {
		m_ServiceManagerEx = null;
		m_hostSessionPortal.reset();
	}
}
