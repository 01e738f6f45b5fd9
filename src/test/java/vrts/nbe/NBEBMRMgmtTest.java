package vrts.nbe;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Frame;
import java.beans.PropertyChangeEvent;

import javax.security.auth.Subject;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIContext;
import vrts.common.utilities.framework.UIParentNode;
import vrts.nbu.admin.icache.StandInSession;

/**
 * The bare-metal-restore root is shown only to users with its application right on a master
 * licensed for it; the stand-in server licenses nothing.
 */
class NBEBMRMgmtTest
{
    @AfterEach
    void stopServer()
    {
        StandInServer.stop();
    }

    @Test
    void theRootIsRefusedWithoutALicenceEvenWithTheRight() throws Exception
    {
        final Subject subject = StandInSession.start();
        // Only the server name, the subject and the right check return real values. Every other
        // method returns null, 0 or the empty string, or does nothing.
        UIArgumentSupplier permitted = new UIArgumentSupplier() {
            public String getServerName() { return "localhost"; }
            public Subject getSubject() { return subject; }
            public ServerRequest getServerRequest() { return null; }
            public Frame getFrame() { return null; }
            public UIContext getUIContext() { return null; }
            public void showStatus(String status) { }
            public String getClusterName() { return ""; }
            public int getServerType() { return 0; }
            // The right is granted for id 12 alone and refused for every other id.
            public boolean isAppAuthorized(int appId) { return appId == 12; }
            public void addChildrenToTree(UIParentNode parent) { }
            public void propertyChange(PropertyChangeEvent evt) { }
        };

        // The right is granted, yet the result is false: the missing licence alone must be enough
        // to refuse the root.
        assertFalse(new NBEBMRMgmt(permitted).isAuthorized());
    }
}
