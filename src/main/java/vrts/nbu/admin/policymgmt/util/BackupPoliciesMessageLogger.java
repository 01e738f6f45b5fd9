package vrts.nbu.admin.policymgmt.util;

import vrts.nbu.admin.icache.PortalException;

/**
 * An interface declaring methods whereby the view displays mesages to a message
 * logger dialog, displaying important messages to the user.
 *
 */

public interface BackupPoliciesMessageLogger
{
    /** Typically the message severity level */
    public static final int ERROR_MESSAGE = 0;
    /**
     * Values accepted as logMessage's messageType; each level needs a distinct value.
     */
    public static final int INFORMATION_MESSAGE = 1;

    /**
     * Log an exception to the view.
     * @param th throwable that we wish to have logged.
     */
    public void logThrowable(Throwable th);

    /**
     * @param pe portal exception to be displayed
     */
    public void logPortalException(PortalException pe);
    
    /**
     * @param messageType Message severity level
     * @param message Message to log
     */
    public void logMessage(int messageType, String message);
}
