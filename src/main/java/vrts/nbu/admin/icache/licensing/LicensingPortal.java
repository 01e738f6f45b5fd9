package vrts.nbu.admin.icache.licensing;

import java.util.ArrayList;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.ILicensingAgent;
import vrts.nbu.admin.icache.intf.ILicensingPortal;
import vrts.nbu.admin.icache.licensing.dto.LicenseFeature;
import vrts.nbu.admin.icache.licensing.dto.LicenseKey;

/**
 * The License Management for this server. This class manages all
 * licenses for this server.
 */

public class LicensingPortal implements ILicensingPortal{

	private Subject m_subject =null;
	private String m_server = null;
	
	//This is for caching the LicenseFeatures and to refresh the same for it to show in UI
	private LicenseFeature m_licFeatures[]; 
	/**
	 * Guards writes to m_licFeatures; the getters read without the lock.
	 */
	private Object m_licFeaturesInfoCacheLock = new Object(); 
	
	private LicenseKey m_licKeys[]; 
	private Object m_licKeysInfoCacheLock = new Object(); 
	
	/**
	 * See Agent class for member function definitions
	 */
	protected ILicensingAgent m_agent;

	/**
	 * Creates a Licensing Portal
	 * @param subject
	 *            User credentials.
	 * @param masterServer
	 *            Name of the server.
	 */
	public LicensingPortal(Subject subject, String masterServer)
	{
		m_server = masterServer;
		m_subject =subject;
		initAgent();		
	
	}
	
	/**
	 * Called from the constructor, so an override runs before any subclass field initializers.
	 */
	protected void initAgent() {
		m_agent = new LicensingAgent( m_subject , m_server );					
	}
	
	
	/**
	 * Get all active License Features for this server.
	 * 
	 * @return LicenseFeature[] All active license features
	 */
	@Override
	public LicenseFeature[] getAllActiveLicenseFeatureInfo() {
		// Returns only the cache, which stays null until a refresh has succeeded once.
		return m_licFeatures;  //this is the cache of the features maintained in the Portal.
	}
	
	/**
	 * Refresh the cache of active license features.
	 */
	@Override
	public LicenseFeature[] refreshActiveLicenseFeatureInfo() throws PortalException {
		return refreshActiveLicenseFeatureInfoCache();		
	}

	
	/**
	 * Refresh the cached active license features from the agent.
	 * @return LicenseFeature[]
	 * @exception PortalException
	 */
	private LicenseFeature[] refreshActiveLicenseFeatureInfoCache()	throws PortalException
	{
		
		synchronized (m_licFeaturesInfoCacheLock) {
			// If the agent throws, the previous cache is kept.
			m_licFeatures = m_agent.getAllActiveLicFeatures();			
		}
		
		return m_licFeatures;	
	}  	
				
	/**
	 * Method to get an array of LicenseKey objects which represent the keys
	 * installed on the Master Server.
	 *
	 * @return An array of LicenseKey objects
	 */ 
	@Override
	public LicenseKey[] getAllLicKeyInfo(){
		// Stays null until refreshLicenseKeyInfo() or addLicKey() has succeeded once.
		return m_licKeys;   //this is the cache of the license keys maintained in the Portal.
	}		
	
	/**
	 * Refresh the cache of license keys.
	 */
	@Override
	public LicenseKey[] refreshLicenseKeyInfo() throws PortalException{
		return refreshLicenseKeyInfoCache();
	}

	/**
	 * Refresh the cached license keys from the agent.
	 * @return LicenseKey[]
	 * @exception PortalException
	 */
	private LicenseKey[] refreshLicenseKeyInfoCache() throws PortalException
	{	
		synchronized (m_licKeysInfoCacheLock) {
			m_licKeys = m_agent.getAllLicInfo();			
		}
		
		return m_licKeys;
	}  	
	
	/**
	 * Method to add a license key to the Master Server.
	 *
	 * @param licKey
	 *            License key string.
	 * @exception PortalException
	 */ 
	@Override
	public void addLicKey(String licKey) throws PortalException {	
		// The cache is refreshed only after the add succeeds; a failed add throws before it.
		m_agent.addLicKey( licKey);
		
        //have to refresh the cache as we are actually updating the contents.
        refreshLicenseKeyInfoCache();  					
	}

	/**
	 * Method to remove a license key from the Master Server.
	 *
	 * @param licKey
	 *            License key string.
	 * @exception PortalException
	 */
	 @Override
	 public void removeLicKey(String licKey) throws PortalException {	
		// The cache is filtered locally instead of being queried again, and only after the remove
		// succeeded.
		m_agent.removeLicKey( licKey);
		//drop the removed key from the cache
		removeKeyFromCache(licKey);
	}

	 
	 private void removeKeyFromCache(String licKey)
	 {
	 	// Nothing to filter before the first refresh.
	 	if (m_licKeys == null || licKey == null)
	 		return;
	 	ArrayList newKeyList = new ArrayList();
	 	for(int i =0;i<m_licKeys.length; i++)
	 	{
	 		// Every entry whose key string equals licKey is dropped, including duplicates.
	 		if (!m_licKeys[i].getLicKey().equals(licKey))
	 		{
	 			newKeyList.add(m_licKeys[i]); 			
	 		}
	 		
	 	}
	 	
	 	synchronized (m_licKeysInfoCacheLock) {
			// A new array replaces the cache, so arrays handed out earlier keep their old
			// contents.
			m_licKeys = (LicenseKey[])newKeyList.toArray( new LicenseKey[0]);			
		}
			 	
	 }
    	

}
