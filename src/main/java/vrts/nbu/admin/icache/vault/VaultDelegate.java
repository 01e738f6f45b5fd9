/*
 * Implements IVaultDelegate over two agents created for the same subject and host.
 * VaultAgentCorbaImpl handles robots, vaults, profiles, preferences and session triplets.
 * VaultCLIAgent handles eject, preview, session start, catalog paths, robot lookups and
 * termination. Most methods forward their arguments unchanged and return the agent's result. The
 * triplet methods instead fetch a VaultProfileTripletInfo and either pick out one of its arrays or
 * look a key up in one of its hash tables.
 */
package vrts.nbu.admin.icache.vault;

import java.util.Vector;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IVaultAgent;
import vrts.nbu.admin.icache.intf.IVaultCLIAgent;
import vrts.nbu.admin.icache.intf.IVaultDelegate;
import vrts.nbu.admin.icache.vault.dto.EjectCommandParameter;
import vrts.nbu.admin.icache.vault.dto.PreviewOutputParameter;
import vrts.nbu.admin.icache.vault.dto.ProfileInfo;
import vrts.nbu.admin.icache.vault.dto.StartVaultSessionParameter;
import vrts.nbu.admin.icache.vault.dto.VaultInfo;
import vrts.nbu.admin.icache.vault.dto.VaultPreferencesParameter;
import vrts.nbu.admin.icache.vault.dto.VaultProfileTripletInfo;
import vrts.nbu.admin.icache.vault.dto.VaultPropertiesInfo;
import vrts.nbu.admin.icache.vault.dto.VaultRobotInfo;

public class VaultDelegate implements IVaultDelegate
{

    /**
     * Constructor for VaultDelegate.
     * @param subject
     * @param hostName
     */
    public VaultDelegate(Subject subject, String hostName)
    {
        super();
        // use the CORBA implementation
        vaultAgent = new VaultAgentCorbaImpl(subject, hostName);
        // CLI-based operations go through a separate agent
        vaultCLIAgent = new VaultCLIAgent(subject, hostName);
    }

    /**
     * Serves create, fetch, update and delete calls for profiles, vaults, robots and preferences,
     * plus the session triplet data.
     */
    private IVaultAgent vaultAgent;

    /**
     * Serves the operations that run command lines; terminateVaultOperation reaches only this
     * agent.
     */
    private IVaultCLIAgent vaultCLIAgent;

    /**
     * Declares no PortalException, so a copy cannot report that checked exception through this
     * delegate.
     */
    public ProfileInfo copyProfile(
        String newProfileName,
        VaultInfo newVault,
        ProfileInfo originalProfileInfo)
    {
        return vaultAgent.copyProfile(newProfileName, newVault, originalProfileInfo);
               
    }

    public void createProfile(ProfileInfo aProfile) throws PortalException
    {
        vaultAgent.createProfile(aProfile);

    }

    /**
     * Returns the VaultInfo produced by the agent; nothing here alters or checks the ten
     * arguments.
     */
    public VaultInfo createVault(
        int vaultRobotNumber,
        String host,
        String userId,
        String password,
        String pool,
        int retentionType,
        String clientName,
        boolean useDataMover,
        String[] profileTriplets,
        int[] exitStatuses)
        throws PortalException
    {
        return vaultAgent.createVault(
            vaultRobotNumber,
            host,
            userId,
            password,
            pool,
            retentionType,
            clientName,
            useDataMover,
            profileTriplets,
            exitStatuses);
    }

    public VaultRobotInfo createVaultRobot(
        int robotNumber,
        String vaultServerName,
        String vaultRootDir,
        String logDir,
        String host,
        boolean isAutoCreateVault)
        throws PortalException
    {
        return vaultAgent.createVaultRobot(
            robotNumber,
            vaultServerName,           
            vaultRootDir,
            logDir,
            host,
            isAutoCreateVault);
    }

    public ProfileInfo[] fetchProfilesByVaultName(String vaultName)
        throws PortalException
    {
        return vaultAgent.fetchProfilesByVaultName(vaultName);
    }

    public VaultPropertiesInfo fetchVaultPreferences() throws PortalException
    {

        return vaultAgent.fetchVaultPreferences();
    }

    public VaultRobotInfo[] fetchVaultRobotList() throws PortalException
    {
        return vaultAgent.fetchVaultRobotList();
    }
    
    public VaultInfo[] fetchVaultsByRobot(int vaultRobotNumber)
        throws PortalException
    {
        return vaultAgent.fetchVaultsByRobot(vaultRobotNumber);
    }

    /**
     * Each triplet method asks the agent for a fresh VaultProfileTripletInfo and reads one field
     * of it; nothing is stored in this delegate between calls.
     */
    public String[] fetchAllProfileTriplets() throws PortalException
    {
        VaultProfileTripletInfo vaultSessions= vaultAgent.fetchVaultSessions();
        return vaultSessions.triplets_ ;
    }

    /**
     * Same fetch as fetchAllProfileTriplets, but returns the list kept for default eject.
     */
    public String[] fetchAllProfileTripletsForDefEject() throws PortalException
    {
        VaultProfileTripletInfo vaultSessions= vaultAgent.fetchVaultSessions();
        return vaultSessions.tripletsForDefEject_ ;
    }

    /**
     * Calls the agent's singular fetchVaultProfile, which yields one ProfileInfo for the triplet
     * and exit status.
     */
    public ProfileInfo fetchVaultProfiles(String triplet, String exitStatus)
        throws PortalException
    {
    	
    	  return vaultAgent.fetchVaultProfile(triplet,exitStatus);
    	
    }

    /**
     * Declares no PortalException, unlike the other robot lookups in this class.
     */
    public VaultRobotInfo getRobotInfoObjectByID(int robotNumber)
    {
    
      return vaultAgent.getRobotInfoObjectByID(robotNumber);
    }

    /**
     * Looks the given string up in tripletsHash_. Each entry is an Object array whose element 0 is
     * a Vector of session names, which is copied here into a String array.
     */
    public String[] fetchTripletSessionList(String eduplicativestring)
        throws PortalException
    {
        VaultProfileTripletInfo vaultSessions = vaultAgent.fetchVaultSessions();
        String dbstring = eduplicativestring;
        // The first element of the entry holds the session names.
        Object[] list = null;
        // A missing table is treated like a missing key and falls through to the empty array at
        // the end.
        if (vaultSessions.tripletsHash_ != null) {
            list = (Object[]) vaultSessions.tripletsHash_.get(dbstring);
        }
        if (null != list) {
			Vector nameList = (Vector) list[0];
            // An empty Vector also falls through, so callers get a zero-length array rather than
            // null whenever no names are found.
            if (nameList.size() > 0) {
                // Sizing the array to the Vector lets toArray fill and return this same array.
                String[] names = new String[nameList.size()];
                return (String[]) nameList.toArray(names);
            }
        }
         
	 // Return empty list (not null) if no sessions.
        return new String[0];
    }

     /**
      * Same lookup as fetchTripletSessionList, but against defEjectTripletsHash_.
      */
     public String[] fetchTripletSessionListForDefEject(String duplicative_string) throws PortalException
    {
		VaultProfileTripletInfo vaultSessions = vaultAgent.fetchVaultSessions();
		String dbstring = duplicative_string;
        // The first element of the entry holds the session names.
        Object[] list = (Object[]) vaultSessions.defEjectTripletsHash_.get(dbstring);
        if (null != list) {
			Vector nameList = (Vector) list[0];
            if (nameList.size() > 0) {
                String[] names = new String[nameList.size()];
                return (String[]) nameList.toArray(names);
            }
        }
         
	 // Return empty list (not null) if no sessions.
        return new String[0];
    }
    
    /**
     * Returns vaultNames_ from a fresh session fetch.
     */
    public String[] fetchVaultNamesForDejEject() throws PortalException {
		VaultProfileTripletInfo vaultSessions= vaultAgent.fetchVaultSessions();
		return vaultSessions.vaultNames_;
	}

    public boolean isProfileUnique(String vaultName, String profileName)
        throws PortalException
    {
        return vaultAgent.isProfileUnique(vaultName, profileName);
    }

    public boolean isVaultReadyToRun() throws PortalException
    {
        return vaultAgent.isVaultReadyToRun();
    }

    public ProfileInfo fetchProfile(ProfileInfo profile) throws PortalException
    {
        return vaultAgent.fetchProfile(profile);
    }



    public VaultInfo fetchVault(VaultInfo vaultInfo) throws PortalException
    {
        return vaultAgent.fetchVault(vaultInfo);
    }



    public VaultRobotInfo fetchVaultRobot(VaultRobotInfo robotInfo)
        throws PortalException
    {
        return vaultAgent.fetchVaultRobot(robotInfo);
        
    }



    public void deleteProfile(String vaultName, String profileName)
        throws PortalException
    {


        vaultAgent.deleteProfile(vaultName, profileName);
        
    }



    public void deleteVault(String vaultName) throws PortalException
    {
        vaultAgent.deleteVault(vaultName);
    }



    public void deleteVaultRobot(int robotNumber) throws PortalException
    {
        vaultAgent.deleteVaultRobot(robotNumber);
    }

    /**
     * Overload that identifies the robot by name rather than by number.
     */
    public void deleteVaultRobot(String robotName) throws PortalException
    {
        vaultAgent.deleteVaultRobot(robotName);
    }

    public void updateProfile(ProfileInfo profileInfo) throws PortalException
    {
        vaultAgent.updateProfile(profileInfo);
        
    }



    /**
     * Passes the new field values, followed by oldVaultInfo, to the agent in this order and
     * returns the VaultInfo it produces.
     */
    public VaultInfo updateVault(
        String vaultName,
        String location,
        String owner,
        String description,
        String host,
        int updateInterval,
        String mountPath,
        boolean isDefaultVault,
        String[] ejectTriplets,
        int[] ejectExitCode,
        VaultInfo oldVaultInfo)
        throws PortalException
    {
        return vaultAgent.updateVault(
            vaultName,
				location,
            owner,
            description,
            host,
				updateInterval,
				mountPath,
				isDefaultVault,
				ejectTriplets,
            ejectExitCode,
            oldVaultInfo);
				
    }



    public VaultPropertiesInfo updateVaultPreferences(VaultPreferencesParameter vaultPreferencesParameter)
	throws PortalException
    {
        return vaultAgent.updateVaultPreferences(vaultPreferencesParameter);
    }



    /**
     * Carries the old robot number next to the new one; the agent receives both unchanged.
     */
    public VaultRobotInfo updateVaultRobot(
        int newRobotNumber,
        int oldRobotNumber,
        String host,
        String userId,
        String password,
        String pool,
        boolean autoCreate)
        throws PortalException
    {
        return vaultAgent.updateVaultRobot(
            newRobotNumber,
            oldRobotNumber,
            host,
            userId,
            password,
            pool,
            autoCreate);
    }



    /**
     * Takes (parameters, hostName), while performVaultPreview takes (hostName, parameters); each
     * is passed on in the order received.
     */
    public void performVaultEject(EjectCommandParameter parameters, String hostName) throws PortalException
    {
         vaultCLIAgent.performVaultEject(parameters, hostName);
    }

    public PreviewOutputParameter performVaultPreview(
        String hostName,
        EjectCommandParameter parameters)
	throws PortalException
    {
        return vaultCLIAgent.performVaultPreview(hostName, parameters);
        
    }

    public void performStartVaultSession(StartVaultSessionParameter parameter)
	throws PortalException
    {
         vaultCLIAgent.performStartVaultSession(parameter);
      
    }
    
    public String[] fetchCatalogPaths() throws PortalException
    {
        return vaultCLIAgent.fetchCatalogPaths();
    }
    
    /**
     * These parameter names differ from VaultCLIAgent's (acsName, acsHost). Values are passed by
     * position, so the second and third arguments arrive there as the ACS name and host.
     */
    public String[] fetchACSRobotNames(
        int robotType,
        String robotNum,
        String devHost,
        String acsPort)
        throws PortalException
    {
        return vaultCLIAgent.fetchACSRobotNames(
            robotType,
            robotNum,
            devHost,
            acsPort);
    }

    public Integer fetchTLDTL8RobotInfo(
        int robotType,
        String robotNum,
        String devHost)
        throws PortalException
    {
        return vaultCLIAgent.fetchTLDTL8RobotInfo(
            robotType,
            robotNum,
            devHost);
    }
    
    /**
     * Stops only a catalog path or robot lookup in flight on the CLI agent; calls on vaultAgent
     * and the eject, preview and session commands are not touched.
     */
    public void terminateVaultOperation()   {
        vaultCLIAgent.terminateVaultOperation();
    }
}
