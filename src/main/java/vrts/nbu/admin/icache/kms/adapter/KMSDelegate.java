/*
 * Runs KMS portal operations off the calling thread and reports each outcome to a KMSListener.
 * Each asynchronous method wraps one KMSPortal call in a SwingWorker: construct() makes the call
 * and returns either its result or the caught PortalException. finished() then tests that value
 * and calls either the listener's portalException callback or the matching success callback. The
 * single KMSPortal built in the constructor is shared by every call, and a blocking variant of the
 * service-info query is also offered.
 */
package vrts.nbu.admin.icache.kms.adapter;

import javax.security.auth.Subject;

import vrts.common.utilities.Debug;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.kms.KMSPortal;

/**
 * This class serves as a delegate to the KMS portal.
 */
public class KMSDelegate {
	private static  final int  DEFAULT_DEBUG_LEVEL = 8;
	
    private static String debugHeader_ = "KMSDelegate->";

    /**
     * Assigned only in the constructor, so every worker thread started by this delegate goes
     * through the same portal instance.
     */
    private KMSPortal kmsPortal = null;

    
    public KMSDelegate(Subject subject, String viewName) {
        kmsPortal = new KMSPortal(subject, viewName);
    }
    private void debugPrint(String msg)
    {
        Debug.println(DEFAULT_DEBUG_LEVEL , debugHeader_ + msg, true);
    }
    
    /**
     * Gets the information about the NetBackup KMS service
     */
    public void getKMSServiceInfo(final KMSListener listener) {

        SwingWorker handler = new SwingWorker() {
            // The exception is returned rather than thrown, so it becomes the worker's value and
            // can reach the listener in finished().
            public Object construct() {
                debugPrint("getKMSServiceInfo() : thread created");
                try {
                    return kmsPortal.getKMSServiceInfo();
                } catch (PortalException ex) {
                    debugPrint("PortalException thrown in getKMSServiceInfo() call. Error message is : " + ex.getLocalizedMessage());
                    return ex;
                }
            }

            public void finished() {
            	debugPrint("getKMSServiceInfo() : thread finished");
            	Object retObj = getValue();
                // A PortalException value means the call failed; anything else is the portal's
                // result, and the String[] cast lets a null result through unchanged.
                if (retObj instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) retObj));
                } else {
                    listener.kmsServiceStarted((String[])retObj);
                }
            }
        };
        // The method returns right after start(); the listener is called only later, from
        // finished().
        handler.start();
    }
    

	/**
	 * Runs the query on the calling thread; a PortalException is logged and swallowed, so the
	 * caller gets null on failure.
	 */
	public String[] getKMSServiceInfo() {
		String infoValues[] =  null;
		Debug.println(DEFAULT_DEBUG_LEVEL , debugHeader_ + " getKMSServiceInfo ()", true);
		try {
			infoValues = kmsPortal.getKMSServiceInfo();
		} catch (PortalException ex) {
			Debug.println(DEFAULT_DEBUG_LEVEL , debugHeader_ + " getKMSServiceInfo: PortalException" + ex.getLocalizedMessage());
		}
		return infoValues;
	}
    
    /**
     * Creates the KMS database.
     */
    public void createKMSdatabase (final String hmkPassphrase, final String hmkID, final String kpkPassphrase, 
    		                       final String kpkID, final KMSListener listener) {
        SwingWorker handler = new SwingWorker() {
            public Object construct() {
                debugPrint("createKMSdatabase() : thread created");
                try {
                    kmsPortal.createKMSdatabase(hmkPassphrase, hmkID, kpkPassphrase, kpkID);
                } catch (PortalException ex) {
                    debugPrint("PortalException thrown in createKMSdatabase() call. Error message is : " + ex.getLocalizedMessage());
                    return ex;
                }
                // finished() only tests whether the value is a PortalException, so any other
                // non-null object signals success and leads to kmsDatabaseCreated().
                return new Object();
            }

            public void finished() {
            	debugPrint("createKMSdatabase() : thread finished");
            	Object retObj = getValue();
                if (retObj instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) retObj));
                } else {
                    listener.kmsDatabaseCreated();
                }
            }
        };
        handler.start();
    }
    
    /**
     * creates an encryption key
     */
    public void createKey (final String groupName, final String[] keyptrs, final String[] keys, 
    		               final KMSListener listener) {
        SwingWorker handler = new SwingWorker() {
            public Object construct() {
                debugPrint("createKey() : thread created");
                try {
                    kmsPortal.createKey(groupName, keyptrs, keys);
                } catch (PortalException ex) {
                    debugPrint("PortalException thrown in createKey() call. Error message is : " + ex.getLocalizedMessage());
                    return ex;
                }
                // Same success signal as in createKMSdatabase; finished() then calls keyAdded().
                return new Object();
            }

            public void finished() {
            	debugPrint("createKey() : thread finished");
            	Object retObj = getValue();
                if (retObj instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) retObj));
                } else {
                    listener.keyAdded();
                }
            }
        };
        handler.start();
    }
}
