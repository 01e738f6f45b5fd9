/*
 * Declares how a schedule commit reports back: success(), or a failure overload chosen by the kind
 * of error.
 */
package vrts.nbu.admin.policymgmt.shared;

import vrts.common.server.ServerException;
import vrts.nbu.admin.icache.PortalException;

/**
* CommitCallback interface for DSSUScheduleEditor
*/
public interface DSSUScheduleCommitCallback
{
    /**
     * Error codes meant for the errorCode argument of the PortalException failure overload.
     */
    public final static int ERROR_GENERAL = 0;
    public final static int ERROR_DOES_NOT_EXIST = 1;
    public final static int ERROR_ALREADY_EXISTS = 2;

    public void success();

    public void failure(Exception e);

    public void failure(int errorCode, PortalException pe);

    public void failure(ServerException se);

    public void failure(InterruptedException ie);
}
