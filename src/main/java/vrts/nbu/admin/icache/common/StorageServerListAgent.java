/*
 * Fetches a host's storage servers and turns them into ArrayDiskStorageServerInfo objects.
 * getStorageServerList obtains a disk service query facet through getDSMQueryFacet, which goes
 * through getDiskServiceManager and then getHostSession. The disk service manager is cached in
 * m_diskServiceMgr and reused until resetConnection clears it. Server and CORBA failures are
 * logged and rethrown as PortalException or one of its subtypes.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceManager;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceQueryFacet;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceQueryFacetHelper;
import Symantec.NetBackup.SL.DiskServiceMgmt.StorageServerMcInfo;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;

import Veritas.NetBackup.ActionFailedException;

import javax.security.auth.Subject;

import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.icache.HostSessionPortal;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;

class StorageServerListAgent {
    private Subject m_subject;
    private String m_serverName;
    /**
     * Cached on first use by getDiskServiceManager; null means the next call fetches it again from
     * the host session.
     */
    private DiskServiceManager m_diskServiceMgr;
    
   public StorageServerListAgent(Subject subject, String serverName) {
    m_subject = subject;
    m_serverName = serverName;
        
   } //constructor
    
    
/**
 * On NO_PERMISSION it throws NBSLAccessDeniedException with status 188 appended, and on TIMEOUT it
 * throws NBSLTimeoutException with status 195; ActionFailedException and NBSLOpException are
 * wrapped in a plain PortalException.
 */
public ArrayDiskStorageServerInfo[] getStorageServerList() throws PortalException{
        StorageServerMcInfo[] ii = null;
        ArrayDiskStorageServerInfo[] ac = null;
        try {
            ii = getDSMQueryFacet().getArrayDiskStorageServerList();
            ac = convStorageServerMCinfoToGUIobjs(ii);
            debugPrint("ServerList obtained successfully: # of servers " + 
                       ii.length);                       
            // ac is null when the server returned no entries, so callers can receive null instead
            // of an empty array.
            if (ac != null) {
                for ( int i = 0; i < ac.length; i++) {
                    debugPrint("Server: " + ac[i].getHostName() + " OS: " + ac[i].getHostOSInt());
                }
            }
            return ac;
            
            
        } catch(ActionFailedException afe) {
            debugPrint("getStorageServerList : AFE" + afe.getMessage());
            throw new PortalException(afe);
            
        } catch (NO_PERMISSION np) {
            debugPrint("getStorageServerList :  NO_PERMISSION" + np.getMessage());
            NBSLAccessDeniedException nbe = new NBSLAccessDeniedException(m_serverName, np);
            nbe.appendStatus(188);
            throw nbe;
            
        } catch(TIMEOUT t) {
            debugPrint("getStorageServerList :  TIMEOUT" + t.getMessage());
            NBSLTimeoutException tto = new NBSLTimeoutException(t);
            tto.appendStatus(195);
            throw tto;
            
        } catch(NBSLOpException nbe) {
            debugPrint("getStorageServerList : NB" + nbe.getMessage());
            throw new PortalException(nbe);
        }
        
  }
  
/**
 * Pairs each entry's ssName with its stsOS, keeping the input order, so two entries give an array
 * of length 2; null or empty input returns null.
 */
private ArrayDiskStorageServerInfo[] convStorageServerMCinfoToGUIobjs(StorageServerMcInfo[] in) {
       
    ArrayDiskStorageServerInfo[] an= null;
    if ( (in != null) && 
         (in.length > 0) ) {
        an = new ArrayDiskStorageServerInfo[in.length];
            for (int i=0; i<in.length; i++) {
                an[i] = new ArrayDiskStorageServerInfo(in[i].ssName, in[i].stsOS);
            }
    }
    
    return an;

}        
        
/**
 * If the first query throws a SystemException, it retries up to three times, resetting the
 * connection before each try. For example, a failure on try 1 followed by success on try 2 ends
 * the loop with the new facet. An NBSLOpException during a retry is rethrown at once without
 * further tries.
 */
private DiskServiceQueryFacet getDSMQueryFacet() throws ActionFailedException, PortalException{
    QueryableFacet tempQ = null;
    try {
        tempQ=  getDiskServiceManager().aqueryFacet();
    } catch (NBSLOpException e) {
        throw new PortalException(e);
    }
    catch(SystemException se)
    {
        debugPrint("SystemException in getDSMQueryFacet " + se.getLocalizedMessage());
        
        boolean bretry = false;
        int iretrycount= 1;
        int iretrymax  = 3;
        
        //retry up to 3 times, each time with a freshly reset session
        do {
            resetConnection();
            try
            {
                debugPrint("Due to exception we are trying to create a  new session : count "+iretrycount);
                // A null manager leaves bretry false, so the loop tries again.
                if(getDiskServiceManager()!= null)
                {
                    tempQ= getDiskServiceManager().aqueryFacet();
                    bretry = true;
                }
            }
            catch (NBSLOpException e)
            {
                debugPrint("NBSLOpException in getDSMQueryFacet " + e.getLocalizedMessage());
                throw new PortalException(e);
            }
            catch(SystemException se1)
            {
                // Only the third failure throws; earlier failures fall through to the next pass of
                // the loop.
                if(iretrycount == iretrymax)
                {
                    debugPrint("SystemException in getDSMQueryFacet " + se1.getLocalizedMessage());
                    throw new PortalException(se1);
                }

            }
        }while((++iretrycount <= iretrymax) && (bretry == false));       
        // This is reached when every pass got a null manager; the exception carries the original
        // SystemException.
        if (tempQ == null)
        {
            throw new PortalException(se);
        }
    }
// Narrowing converts the generic QueryableFacet into the disk-service query interface.
return DiskServiceQueryFacetHelper.narrow( tempQ);
    
}    
    
private DiskServiceManager getDiskServiceManager() throws PortalException {
        if ( m_diskServiceMgr == null ) {
            HostSessionPortal hostSes = getHostSession();
            try
            {
                m_diskServiceMgr = hostSes.getDiskServiceMgr();
            }
            catch(ActionFailedException afe)
            {
                debugPrint("getDiskServiceManager hit ActionFailedException " + afe.getMessage());
                throw new PortalException(afe);        
            }
        }
        return m_diskServiceMgr;  
    }     
        
private HostSessionPortal getHostSession()
{
    // The portal is looked up again on each call, so reset and fetch act on the current session
    // for this subject and server.
    return PortalControl.getServerPortal(m_subject, m_serverName).getHostSessionPortal();
}	

private void reconnect()
{		
    m_diskServiceMgr = null;
}

private synchronized void resetConnection()
{
    // The cache is cleared before the session reset so that the next getDiskServiceManager call
    // fetches the manager from the reset session.
    m_diskServiceMgr = null;
    HostSessionPortal hostSes = getHostSession();	            
    hostSes.reset();   
}    

 //--------------------------------------------------------------------
        // Debugging Methods
        //--------------------------------------------------------------------

        private static final String DEBUG_HEADER = "StorageServerListAgent->";        
        private final static int DEFAULT_DEBUG_LEVEL = 256*1024;

        

        /**
         * Does debug print.
         * @param			msg Debug message.
         */
        private static void debugPrint(String msg) {
            Debug.println(DEFAULT_DEBUG_LEVEL, DEBUG_HEADER + msg, true);
        }
}//StorageServerListAgent
