/*
 * Registers an ORBLogger client interceptor on the ORB being initialized, tagged with the server
 * name that PortalObjectServiceCorbaImpl.corbaServer holds; pre_init does nothing.
 */
package vrts.nbu.admin.icache;

import org.omg.CORBA.LocalObject;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.ORBInitInfoPackage.DuplicateName;
import org.omg.PortableInterceptor.ORBInitializer;

import vrts.common.utilities.Debug;

public class ORBLoggerInitializer extends LocalObject implements
        ORBInitializer
{
    private static final int DEBUG_LEVEL = 262144;
    private String debugHeader_ = "ICACHE.ORBLoggerInit-> ";

    public void pre_init(ORBInitInfo info)
    {
    }

    public void post_init(ORBInitInfo info)
    {
        // Get server set by the object service
        String server = (String)PortalObjectServiceCorbaImpl.corbaServer.get();
        // ORBLogger always reports the name NBORBLogger, so a second registration throws
        // DuplicateName. That exception is only logged, and the logger already registered stays in
        // place.
        try
        {
            // Add tracking interceptor
            info.add_client_request_interceptor(new ORBLogger(server));
            debugPrint("Initialization and registration of NBORBLogger completed.");
        }
        catch(DuplicateName dn)
        {
            debugPrint("NBORBLogger already added to ORB.");
        }
    }

    //
    // Helper methods
    //
    private void debugPrint(String s)
    {
        Debug.println(DEBUG_LEVEL, (debugHeader_ + s), true);
    }
}
