/*
 * Reads license features and keys from the license manager reached through a host session, and
 * adds or removes keys, using CORBA query and modifiable facets. Each public operation first
 * obtains a facet; the two facet getters retry after a CORBA system exception, resetting the
 * shared host session before each try. The public operations then turn failures into
 * PortalException, access-denied or timeout exceptions. On any other CORBA system exception they
 * reset the session again, so a later call starts from a reset session. Only the feature query
 * installs a round-trip timeout override on its facet.
 */
package vrts.nbu.admin.icache.licensing;

import Symantec.NetBackup.SL.LicMgmt.LicModifiableFacet;
import Symantec.NetBackup.SL.LicMgmt.LicModifiableFacetHelper;
import Symantec.NetBackup.SL.LicMgmt.LicQueryFacet;
import Symantec.NetBackup.SL.LicMgmt.LicQueryFacetHelper;
import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;

import Veritas.NetBackup.ActionFailedException;

import javax.security.auth.Subject;

import org.jacorb.orb.policies.RelativeRoundtripTimeoutPolicy;
import org.omg.CORBA.SystemException;

import vrts.NbjConfig;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.HostSessionPortal;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.ILicensingAgent;
import vrts.nbu.admin.icache.licensing.converter.LicensingConverter;
import vrts.nbu.admin.icache.licensing.dto.LicenseFeature;
import vrts.nbu.admin.icache.licensing.dto.LicenseKey;

class LicensingAgent extends Agent implements ILicensingAgent 
{    
	/**
	 * Shared by every facet lookup; resetConnection() resets this same portal, so a reset caused
	 * by one call affects the next call from any caller.
	 */
	private HostSessionPortal m_hostSessionPortal;

	/**
	 * The Constructor for this class.
	 * 
	 * @param subject
	 *            User credentials
	 * @param masterServer
	 *            Name of the server
	 */
	public LicensingAgent(Subject subject, String masterServer)
	{
		super(subject, masterServer);
		debugHeader_ = "icache.licensing.LicensingAgent-> ";

		// Looked up once here from the server portal for this subject and server; recovery later
		// resets it instead of looking it up again.
		m_hostSessionPortal = PortalControl.getServerPortal(subject,
				masterServer).getHostSessionPortal();
	}

	/** 
	 * Method to get Queryable Facet for License
	 * @return LicQueryFacet
	 */
	private LicQueryFacet getLicQueryFacet()
			throws ActionFailedException, PortalException
	{
		QueryableFacet queryFacet = null;
		try {
			queryFacet = m_hostSessionPortal.getLicenseManager().aqueryFacet();
		} catch (NBSLOpException nboe) {
			throw new PortalException(nboe);
		} catch (SystemException se) {
			// An NBSLOpException, whether from the first call or from a retry, is wrapped and
			// thrown at once without retrying; only CORBA system exceptions lead to retries.
			debugPrint("SystemException in getPolicyQueryFacet "+se.getLocalizedMessage());
			// Retry with a fresh session after a CORBA exception
			int maxLoop = 3;
			int count = 1;
			boolean success = false;
			// Trace: try 1 (count 1) throws a SystemException and count becomes 2; try 2 does the
			// same and count becomes 3; on try 3 count equals maxLoop, so that exception is
			// wrapped and thrown. A null license manager is not an exception: the try is skipped
			// with success still false and the loop goes on.
			do {
				resetConnection();
				try {
					debugPrint("Due to exception we are trying to create a  new session : count "+count);
					if(m_hostSessionPortal.getLicenseManager() != null){
						queryFacet = m_hostSessionPortal.getLicenseManager()
								.aqueryFacet();
						success = true;
					}
				} catch (NBSLOpException exe) {
					debugPrint("NBSLOpException in getPolicyQueryFacet "+exe.getLocalizedMessage());
					throw new PortalException(exe);
				} catch (SystemException se1) {
					if (count == maxLoop){
						debugPrint("SystemException in getStorageSvcModifiableFacet "
								+se1.getLocalizedMessage());
						throw new PortalException(se1);
					}
				}
				count++;
			} while( (count <= maxLoop) && !success);
			// Reached when the third try found a null license manager; the first call's exception
			// is the one reported.
			if (!success) {
				throw new PortalException(se);
			}
		}
		// The helper's narrow converts the generic facet reference to the licensing query
		// interface.
		return LicQueryFacetHelper.narrow(queryFacet);
	}
		
	/** 
	 * Method to get Modifiable Facet for License
	 * @return LicModifiableFacet
	 */
	private LicModifiableFacet getLicModifiableFacet()
			throws ActionFailedException, PortalException
	{
		ModifiableFacet modifyFacet = null;
		try {
			modifyFacet = m_hostSessionPortal.getLicenseManager().amodifyFacet();
		} catch (NBSLOpException nboe) {
			throw new PortalException(nboe);
		} catch (SystemException se) {
			// Same retry scheme as getLicQueryFacet: up to three tries, each preceded by
			// resetConnection(), with NBSLOpException ending the retries at once.
			debugPrint("SystemException in getPolicyQueryFacet "+se.getLocalizedMessage());
			// Retry with a fresh session after a CORBA exception
			int maxLoop = 3;
			int count = 1;
			boolean success = false;
			do {
				resetConnection();
				try {
					debugPrint("Due to exception we are trying to create a  new session : count "+count);
					if(m_hostSessionPortal.getLicenseManager() != null){
						modifyFacet = m_hostSessionPortal.getLicenseManager()
								.amodifyFacet();
						success = true;
					}
				} catch (NBSLOpException exe) {
					debugPrint("NBSLOpException in getPolicyQueryFacet "+exe.getLocalizedMessage());
					throw new PortalException(exe);
				} catch (SystemException se1) {
					if (count == maxLoop){
						debugPrint("SystemException in getStorageSvcModifiableFacet "
								+se1.getLocalizedMessage());
						throw new PortalException(se1);
					}
				}
				count++;
			} while( (count <= maxLoop) && !success);
		}
		return LicModifiableFacetHelper.narrow(modifyFacet);
	}
	
	/**
	 * Get all active License Features for this server.
	 * 
	 * @return LicenseFeature[] All active license features
	 */
	@Override
	public synchronized LicenseFeature[] getAllActiveLicFeatures() 
	     throws PortalException{
		
		ActionFailedException afe = null;
        try {
             LicQueryFacet queryFacet = getLicQueryFacet();
        	 // The round-trip timeout is set on this facet reference before the feature query, so
        	 // a slow reply can surface as the CORBA TIMEOUT caught below.
        	 setTimeoutPolicyOverRide(queryFacet);	
             return LicensingConverter.convertLicFeatureInfo(queryFacet.getAllLicFeatureInfo());
        } catch (ActionFailedException ae) {
            afe = ae;
            throw new PortalException(afe);
        } catch (org.omg.CORBA.NO_PERMISSION ne) {
            NBSLAccessDeniedException adn = new NBSLAccessDeniedException(
                getServerName() , ne);
            adn.appendStatus(188);
            throw adn;
        } catch (org.omg.CORBA.TIMEOUT te) {
            NBSLTimeoutException nte = new NBSLTimeoutException(te);
            nte.appendStatus(195);
            throw nte;
        } catch (SystemException se) {        
        
			// The session is reset so a later call starts fresh, and the failure is still reported
			// to this caller.
			resetConnection();
			
			throw new PortalException(se);
		} catch (NBSLOpException nboe) {
			throw new PortalException(nboe);
		}
    }
	
	/**
	 * Returns all the Keys
	 * @return LicenseKey[] 
	 */
	@Override
	public synchronized LicenseKey[] getAllLicInfo() throws PortalException
	{
		ActionFailedException afe = null;
		try {
			 LicQueryFacet queryFacet = getLicQueryFacet();
         	 // No timeout override is set on this facet, unlike in getAllActiveLicFeatures.
         	 return LicensingConverter.convertLicKeyInfo(queryFacet.getAllLicInfo());
		} catch (ActionFailedException ae) {
			afe = ae;
			throw new PortalException(afe);
		} catch (org.omg.CORBA.NO_PERMISSION ne) {
			NBSLAccessDeniedException adn = new NBSLAccessDeniedException(
					getServerName(), ne);
			adn.appendStatus(188);
			throw adn;
		} catch (org.omg.CORBA.TIMEOUT te) {
			NBSLTimeoutException nte = new NBSLTimeoutException(te);
			nte.appendStatus(195);
			throw nte;
		} catch (SystemException se) {        
		        
				resetConnection();
				
				throw new PortalException(se);
		} catch (NBSLOpException nboe) {
				throw new PortalException(nboe);
		}
	}
	
	
	@Override
	public void addLicKey(String key)
			throws PortalException
	{
		// The inner try covers only the addLicKey call, so its NBSLOpException is logged as an
		// error before wrapping. One raised while getting the facet has already been wrapped in a
		// PortalException by getLicModifiableFacet.
		try {
			debugPrint("addLicKey");
			LicModifiableFacet lModifyFacet = getLicModifiableFacet();
			try {
				lModifyFacet.addLicKey(key);
			} catch (NBSLOpException nboe) {
				errorPrint("addLicKey returned failure");
				throw new PortalException(nboe);
			}
		} catch (ActionFailedException ae) {
			debugPrint("addLicKey: "+ae.getMessage());
			throw new PortalException(ae);
		} catch (org.omg.CORBA.NO_PERMISSION ne) {
			debugPrint("addLicKey: "+ne.getMessage());
			NBSLAccessDeniedException adn = new NBSLAccessDeniedException(
					getServerName(), ne);
			adn.appendStatus(188);
			throw adn;
		} catch (org.omg.CORBA.TIMEOUT te) {
			debugPrint("addLicKey:"+te.getMessage());
			NBSLTimeoutException nte = new NBSLTimeoutException(te);
			nte.appendStatus(195);
			throw nte;
		} catch (SystemException se) {
			debugPrint("addLicKey:"+se.getMessage());
			resetConnection();
			throw new PortalException(se);
		}
	}
	
	@Override
	public void removeLicKey(String key) 
			throws PortalException
	{
		try {
			debugPrint("removeLicKey");
			LicModifiableFacet lModifyFacet = getLicModifiableFacet();
			// An NBSLOpException from this call is handled by the last outer catch; the facet
			// lookup has already converted its own into PortalException.
			lModifyFacet.removeLicKey(key);
		} catch (ActionFailedException ae) {
			debugPrint("removeLicKey: "+ae.getMessage());
			throw new PortalException(ae);
		} catch (org.omg.CORBA.NO_PERMISSION ne) {
			debugPrint("removeLicKey: "+ne.getMessage());
			NBSLAccessDeniedException adn = new NBSLAccessDeniedException(
					getServerName(), ne);
			adn.appendStatus(188);
			throw adn;
		} catch (org.omg.CORBA.TIMEOUT te) {
			debugPrint("removeLicKey:"+te.getMessage());
			NBSLTimeoutException nte = new NBSLTimeoutException(te);
			nte.appendStatus(195);
			throw nte;
		} catch (SystemException se) {
			debugPrint("removeLicKey:"+se.getMessage());
			
			resetConnection();
			
			throw new PortalException(se);
		} catch (NBSLOpException nboe) {
			errorPrint("removeLicKey returned failure");
			throw new PortalException(nboe);
		}
	}
	
	/**
	 * Called before each facet retry and after an unexpected CORBA system exception in any public
	 * operation.
	 */
	private void resetConnection() {
		
		m_hostSessionPortal.reset();
		
	}// end of resetConnection
	
	
	//modify proxy settings to allow timeouts
    private static void setTimeoutPolicyOverRide(org.omg.CORBA.Object obj)
    {
        // The configured value is converted to milliseconds, e.g. 60 becomes 60000, and then to the
        // policy's 100-nanosecond units. The override applies to this object reference only.
        long longTimeout = NbjConfig.getCORBALongTimeout();    
        long corbaTimeoutms = longTimeout * 1000L;
        // Continuing the example, 60000 ms becomes 600000000 units of 100 nanoseconds.
        RelativeRoundtripTimeoutPolicy cp = new RelativeRoundtripTimeoutPolicy(corbaTimeoutms * 10000L);
        org.omg.CORBA.Policy[] myPolicy = new org.omg.CORBA.Policy[1];
        myPolicy[0] = cp;
        //adding the override to the objectreference
        obj._set_policy_override(myPolicy,org.omg.CORBA.SetOverrideType.ADD_OVERRIDE);        
    }
}
