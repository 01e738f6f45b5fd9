package vrts.nbu.admin.policymgmt.common.policymodel;

import java.util.EventListener;

import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;

/**
 * This interface will have all methods, whereby a server object can communicate
 * client objects about operation status (succeeded/failed/interrupted), and
 * log messages.
 */
public interface BackupPoliciesModelCallback
    extends EventListener,
            BackupPoliciesMessageLogger
{
    /**
     * These message kind codes have the distinct values 0 and 1. As interface fields they are
     * implicitly public, static and final, so implementers use them unqualified.
     */
    int ERROR_MESSAGE = 0;
    int INFORMATION_MESSAGE = 1;

    /**
     * This method will be called by a server when an operation has completed
     * successfully.
     */
    public void operationSucceeded();

    /**
     * This method will be called by a server when an operation has completed
     * unsuccessfully. This will be used in cases where an operation has not
     * thrown an exception, but just returned a false value.
     */
    public void operationFailed();

    /**
     * This method will be called by a server when an operation has been
     * interrupted by user.
     */
    public void operationInterrupted();
}
