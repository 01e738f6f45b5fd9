package vrts.nbu;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.framework.UIArgumentSupplier;

/**
 * Tells which administration applications the logged-in user may run on the server. Each
 * application is asked for once, through the connection's authorization check
 * (ServerRequest.getAuthorization(ADMIN_APP_SET, name), status 0 = authorized), and the answer is
 * kept for the life of this object.
 */
public class AppsPermission implements AppsPermissionConstants
{
    private final UIArgumentSupplier argumentSupplier_;
    private final Boolean[] authorized_ = new Boolean[APP_NAMES.length];

    public AppsPermission(UIArgumentSupplier argumentSupplier)
    {
        argumentSupplier_ = argumentSupplier;
    }

    /**
     * True when the user may run the application with this number; an unknown number or a
     * failed request counts as not authorized.
     */
    public synchronized boolean isAppAuthorized(int app)
    {
        if (app < 0 || app >= APP_NAMES.length)
        {
            return false;
        }
        if (authorized_[app] == null)
        {
            authorized_[app] = Boolean.valueOf(askServer(APP_NAMES[app]));
        }
        return authorized_[app].booleanValue();
    }

    /**
     * True when the user may run every administration application of the console (Backup,
     * Archive and Restore is a client application and is not counted).
     */
    public boolean hasAdminPrivileges()
    {
        for (int app = 0; app < APP_NAMES.length; app++)
        {
            if (app != APP_BACKUP_ARCHIVE_RESTORE && !isAppAuthorized(app))
            {
                return false;
            }
        }
        return true;
    }

    private boolean askServer(String appName)
    {
        ServerRequest request = argumentSupplier_.getServerRequest();
        if (request == null)
        {
            return false;
        }
        try
        {
            ServerRequestPacket packet = request.getAuthorization(ADMIN_APP_SET, appName);
            return packet != null && packet.statusCode == 0;
        }
        catch (ServerException e)
        {
            Debug.println("AppsPermission: authorization of " + appName + " failed: " + e.getErrorMsg());
            return false;
        }
    }
}
