package vrts.nbu.admin.icache.vmware;

import Symantec.NetBackup.SL.VMServerMgmt.VMVirtualServerCredStatus;

import java.util.ArrayList;
import java.util.Iterator;

import javax.security.auth.Subject;

import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.Util;
import vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.IServerObjectAgent;
import vrts.nbu.admin.icache.common.ServerObjectAgentImpl;
import vrts.nbu.admin.icache.intf.IVMServerHostNBSLAgent;
import vrts.nbu.admin.icache.intf.IVMServerHostPortal;
import vrts.nbu.admin.icache.vmware.dto.VMServerHostInfo;

/**
 * This class provides the connection between the VM server host manager (in
 * the client) and the VM server host agent. It supplies the VM server host
 * manager with the list of VM server hosts, and the means for adding,
 * changing, and removing VM server hosts.
 *
 * An object of this class holds a cache of the VM server host list for a 
 * specified server. This class stores the info in its own cache, and uses
 * VMServerHostCLIAgent to affect the DB on the remote server. Every time DB data 
 * changes (when add, change or delete are called),
 * this class calls the appropriate method of the Agent, and then invokes
 * refreshVMServerHostInfoCache() to refresh the cache.
 * 
 * The validateVmCredentials() method invokes refreshVMServerHostInfoCache() as well.
 */
public class VMServerHostPortal implements IVMServerHostPortal {


    /**
     * A subject whose privileges are used for all operations on the data
     * managed by this portal.
     */
    private Subject m_subject;

    /**
     * The server whose data is managed by this class.
     */
    private String m_serverName;

    /**
     * The VMServerHostCLIAgent used by this object to manage the list of 
     * VM server hosts.
     */
    private VMServerHostCLIAgent m_agent;

    /**
     * The agent object to manage VM server hosts using NBSL based APIs.
     */
    private IVMServerHostNBSLAgent m_nbslAgent = null;


    /**
     * The IServerObjectAgent object, used to interact with the server object.
     */
    protected IServerObjectAgent m_serverObjectAgent;

    /**
     * The cache of the VM server host list.
     */
    private ArrayList m_vmServerHostInfoCache;

    /**
     * The lock on the cache.
     */
    private Object m_vmServerHostInfoCacheLock = new Object();

    /**
     * When the proxy field holds this value, every proxy in proxyServerList is tried.
     */
    private static final String ANY_TEXT = "Any";
    
    /** While Add/Delete VMServer retry three times  */
    private static final int RETRY_COUNT = 3;

    /**
     * Creates a new VM server host portal for managing the list of VM server
     * hosts for a given server.
     *
     * @param subject
     *            A subject whose privileges will be used to perform operations
     *            performed on the list of VM server hosts by this portal.
     * @param serverName
     *            The server for which this portal manages VM server hosts.
     */
    public VMServerHostPortal(final Subject subject,
            final String serverName) {
        m_subject = subject;
        m_serverName = serverName;
    }

    /**
     * Called by the user of this portal to get the cache of VM server host info
     * objects. The contents of the cache is not refreshed by this method.
     *
     * @return A list of copies of each VM server host info object in the cache, or null
     *         before the first refresh.
     */
    public ArrayList getVMServerHostList() {
        ArrayList retval = null;

        // The cache is set only by refreshVMServerHostInfoCache, so before the first refresh it is
        // null and so is the result, which tells the caller to refresh. Callers get clones, so
        // changing them does not alter the cache.
        synchronized (m_vmServerHostInfoCacheLock) {
            retval = (m_vmServerHostInfoCache == null) ? null
                    : deepCloneCache(m_vmServerHostInfoCache);
        }

        return retval;
    }

    /**
     * Refresh the cache of VM server host info objects, and return a list of copies.
     *
     * @return A list of copies of each VM server host info object fetched from the
     *         server.
     * @exception PortalException
     *                if an error occurs communicating with the server.
     */
    public ArrayList refreshVMServerHostList() throws PortalException {
        return refreshVMServerHostInfoCache();
    }

    // ************************************************************
    // VMServerHostCLIAgent interface
    // ************************************************************

    /**
     * Called by the user of this portal to add a new VM server host to this
     * server.
     *
     * @param addVMServerHostInfo
     *            The VM server host info object for a new VM server host that
     *            is to be created.
     * @exception PortalException
     *                if an error occured trying to add the VM server host.
     */
    public void addVMServerHost(final VMServerHostInfo addVMServerHostInfo)
            throws PortalException {

         // The cache is refreshed only after the agent call succeeds; a failed add throws before
         // the refresh.
         getAgent().addVMServerHost(addVMServerHostInfo);
         refreshVMServerHostInfoCache();
    }

    /**
     * Called by the user of this portal to change an existing VM server host
     * for this server.
     *
     * @param changeVMServerHostInfo
     *            The VM server host info object for the VM server host that
     *            shall replace the existing VM server host.
     * @exception PortalException
     *                if an error occured trying to change the VM server host
     *                data.
     */
    public void changeVMServerHost(final VMServerHostInfo changeVMServerHostInfo)
            throws PortalException {
         getAgent().changeVMServerHost(changeVMServerHostInfo);
         refreshVMServerHostInfoCache();
    }

    /**
     * Called by the user of this portal to delete one or more VM server hosts
     * from the list for this server.
     *
     * @param deleteVMServerHostInfoList
     *            A list of VM server host info objects to be removed.
     * @exception PortalException
     *                if an error occured trying to delete the VM server hosts.
     */
    public void deleteVMServerHosts(
            final ArrayList deleteVMServerHostInfoList)
            throws PortalException {
         // The agent tries every host before throwing. When some deletions fail, the others have
         // still happened, but the cache is not refreshed.
         getAgent().deleteVMServerHost(deleteVMServerHostInfoList);
         refreshVMServerHostInfoCache();
    }


    /**
     * Helper to refresh the vmserverhostinfo cache. This replaces the existing cache ArrayList.
     *
     * @return A copy of the new VM server host info cache.
     * @exception PortalException
     *                if an error occurs refreshing the cache.
     */
    private ArrayList refreshVMServerHostInfoCache()
            throws PortalException {

        // Fetched outside the lock so readers are not blocked during the server call; only the
        // reference swap happens under the lock. On failure the old cache stays in place.
        ArrayList vmServerHostInfo = getAgent().getVMServerHostList();

        synchronized (m_vmServerHostInfoCacheLock) {
            m_vmServerHostInfoCache = vmServerHostInfo;
        }


        // The field is read here outside the lock, so a refresh that lands in between can make
        // this return the newer list instead of vmServerHostInfo.
        return deepCloneCache(m_vmServerHostInfoCache);
    }

    /**
     * Helper to make a deep clone of the VM server host info cache.
     *
     * @param src
     *            The list of vm server hosts info objects to be copied.
     * @return A copy of the given VM server host info
     *         cache ArrayList.
     */
    private ArrayList deepCloneCache(final ArrayList src) {
        ArrayList cloned;

        // Java monitors are reentrant, so getVMServerHostList can call this while already holding
        // the lock.
        synchronized (m_vmServerHostInfoCacheLock) {
            cloned = new ArrayList(src.size());
            for (Iterator i = src.iterator(); i.hasNext();) {
                VMServerHostInfo hi = (VMServerHostInfo) i.next();
                // Each element is cloned so callers cannot change the cached objects.
                cloned.add(hi.clone());
            }
        }
        return cloned;
    }

    /**
     * The accessor method for getting the VMServerHostCLIAgent object. If it
     * has not yet been created, it is created at this point.
     *
     * @return The current VMServerHostCLIAgent associated with this portal.
     */
    private synchronized VMServerHostCLIAgent getAgent() {
        // Created lazily and only once. The method is synchronized so concurrent callers share one
        // agent.
        if (m_agent == null) {
            m_agent = new VMServerHostCLIAgent(m_subject, m_serverName);
        }
        return m_agent;
    }

    /**
     * The accessor method for getting the VMServerHostNBSLAgent object. If it
     * has not yet been created, it is created at this point.
     *
     * @return The current VMServerHostNBSLAgent associated with this portal.
     */
    private synchronized IVMServerHostNBSLAgent getNBSLAgent() {
            if (m_nbslAgent == null) {
                    m_nbslAgent = new VMServerHostNBSLAgent(m_subject, m_serverName);
            }
           return m_nbslAgent;
    }      

    /**
     * Called by the user of this portal to validate credentials of VM server host for this server.
     *
     * @param vmserverhostname the vm server name that is being added.
     * @param Proxyservername the proxy server that is used for adding vm server host.
     * @return return status .
     * @exception PortalException
     *                if an error occured trying to verify credentials.
     */
    public VMVirtualServerCredStatus validateVmCredentials(final String vmserverhostname, final String Proxyservername)
           throws PortalException {
          
         // If the refresh below fails, its exception replaces this validation result.
         VMVirtualServerCredStatus  CredStatus = getNBSLAgent().validateVMcredentials(vmserverhostname, Proxyservername);

         /* keep the cached list in sync with the server */
         refreshVMServerHostInfoCache();
         return CredStatus;

    } // end validateVmCredentials(...)

    /**
     * Get server object agent.
     *
     * @return IServerObjectAgent
     */
    private synchronized IServerObjectAgent getServerObjectAgent() {
        if (m_serverObjectAgent == null) {
            m_serverObjectAgent = new ServerObjectAgentImpl(m_subject, m_serverName);

        }
        return m_serverObjectAgent;
    }

    /**
     * This method is called when user tries to add vm server host in list in UI screen.
     * After vm server host is added, it calls validate cfm , if validate cfm is success then return
     * back to callee , if fails then delete vm server host that was added and return error
     * message to callee.
     * @param addVMServerHostInfo the vm server info that is being added.
     * @param proxyServer the proxy server that is used for adding.
     * @param proxyServerList the list of proxy servers.
     * @exception PortalException
     *                if an error occured trying to add and validate vmserver host.
     */

    public void addValidatedVMServerHost(final VMServerHostInfo addVMServerHostInfo,
                                final String proxyServer, 
                                final String[] proxyServerList) throws PortalException {
                                        
      // These two flags decide the rollback: a host that was added but not validated is deleted
      // again in the catch block.
      boolean addSuccess = false;
      boolean validateSuccess = false;
      try { 
           //try adding vmserver host
           if (!HostnameValidator.isValidHost(addVMServerHostInfo.getHostName())) {
                       throw new PortalException(-1, LocalizedConstants.ERRORMSG_INVALID_HOST);
           }
           getAgent().addVMServerHost(addVMServerHostInfo);
           addSuccess = true;
           // now try validating if we have to.
           if (!((proxyServer == null) || (proxyServer.equals("")))) { 
               VMVirtualServerCredStatus CredStatus = null;
               // The value is trimmed and compared case-insensitively only for this check; the
               // untrimmed name is what gets sent.
               if (!(proxyServer.trim().equalsIgnoreCase(ANY_TEXT))) {
                    CredStatus = getNBSLAgent().
                        validateVMcredentials(addVMServerHostInfo.getHostName(), proxyServer);           
             } 
             else { //we have to check with all possible proxies till
             //any one returns success
                    boolean wentFine =  false;
                    // Once one proxy returns status 0, wentFine makes the rest be skipped. If none
                    // succeeds, CredStatus holds the last proxy's result. Entries equal to "Any"
                    // are skipped by exact, case-sensitive match. An empty list leaves CredStatus
                    // null.
                    for (int count=0; count < proxyServerList.length; count++) {
                        // if not null, not empty and current one is false, lets try
                        if (!((proxyServerList[count] == null) ||
                              (proxyServerList[count].equals("")) ||
                              (wentFine) ||
                              (proxyServerList[count].equals(ANY_TEXT)))) { 
                              CredStatus = getNBSLAgent().
                                   validateVMcredentials(addVMServerHostInfo.getHostName(),
                                                     proxyServerList[count]);
                              if ((CredStatus != null) && (CredStatus.status == 0)) {
                                   wentFine = true;
                              }
                        } // end if we can try
                    }//end for each proxy
                 
             }//end of else any
              // Null when no proxy was tried or the NBSL agent found no policy manager.
              if (CredStatus == null) {
                       throw new PortalException(-1, LocalizedConstants.ERROR_VMWare_Proxy_Not_Exist);
             }
            else if (CredStatus.status != 0) {
                       //Validation failed
                       PortalException pe = new PortalException(CredStatus.status,
                           new String[] {LocalizedConstants.ERROR_Validate_Credentials, CredStatus.errString});
                       throw pe;
             }

             // Set before the refresh, so a failing refresh does not trigger the rollback.
             validateSuccess = true;
               
             } // end if proxyServer is non null and non empty
             else {
                  throw new PortalException(-1, LocalizedConstants.ERROR_VMWare_Proxy_Not_Exist);
            } //end of proxy==null or ""

             //refresh cache
             refreshVMServerHostInfoCache();

      }catch (PortalException pe) {
              Debug.println(16, pe.getMessage());
               // If forceDeleteVMServer throws, its exception replaces pe.
               if ((!validateSuccess) && (addSuccess)) {
                  //delete the host from nbu. else there is inconsistancy
                  forceDeleteVMServer(addVMServerHostInfo);
               }
               throw pe;
      }

    }

    /**
     * This method force-completes deletion of vm server host.
     * @param deleteVMServerHostInfo vmserverhost info that is to be deleted.
     * @exception PortalException
     *                if an error occured trying to delete the vm server host.
     */



    private void forceDeleteVMServer(final VMServerHostInfo deleteVMServerHostInfo)
            throws PortalException {

         boolean wentFine = false;
         int count = 0;
         int errcode = -1;
         String errmsg = "";
         // At most RETRY_COUNT (3) attempts; errcode and errmsg keep only the last failure.
         while ((!wentFine) && (count < RETRY_COUNT)) {
              try {
                   getAgent().deleteVMServerHost(deleteVMServerHostInfo);
                   wentFine =  true;
              } catch (PortalException pe) {
                   Debug.println(16, pe.getMessage());
                   errcode = pe.getStatusCode();
                   String[] errmsgs = pe.getMessages();
                   StringBuffer sb =  new StringBuffer();
                   // Example: messages {"x", "y"} give errmsg "x\ny\n".
                   if (errmsgs == null) {
                       sb.append(pe.getMessage());
                   }
                   else {
                       for (int cntr=0; cntr < errmsgs.length; cntr++) {
                            sb.append(errmsgs[cntr]).append("\n");
                       }
                   }
                   errmsg = sb.toString();
                   wentFine = false;
                   count++;
               }
         } //end of while
         // On success the cache is not refreshed here. After the last failed attempt the cache is
         // refreshed before throwing; if that refresh fails, its exception is thrown instead.
         if (!wentFine) {
              //refresh anyway
              refreshVMServerHostInfoCache();
              String defMsg = Util.format(LocalizedConstants.ERROR_VMWare_DB_Inconsitancy_Error, new
                           String[] {errmsg});
              PortalException vmpe =  new PortalException(errcode, defMsg);
              throw vmpe;
         }
    }

}
