package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.security.auth.Subject;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.common.swing.JVList;
import vrts.nbu.admin.StorageServerType;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.devicemgmt.Refusals;
import vrts.nbu.admin.icache.StandInSession;

/**
 * The disk pool wizard behind the disk pool licence check: the types of the storage servers are
 * offered, and a pool without a name is refused.
 */
class NBDGWizardTest {

    private static Subject subject;

    @BeforeAll
    static void logIn() throws Exception {
        subject = StandInSession.start();
    }

    @AfterAll
    static void stopServer() {
        StandInServer.stop();
    }

    @Test
    void theTypePageListsTheTypesOfTheStorageServers() throws Exception {
        SelectionPanel[] page = new SelectionPanel[1];
        SwingUtilities.invokeAndWait(() -> {
            page[0] = (SelectionPanel) NBDGWizard.getNBDGWizard(new UIArgumentSupplierAdapter() {
                public Subject getSubject() {
                    return subject;
                }

                public String getServerName() {
                    return "localhost";
                }
            }).getPanel(1);
            page[0].initialize(null);
        });
        JVList types = Refusals.find(page[0], JVList.class).get(0);
        for (int i = 0; i < 100 && types.getModel().getSize() < 2; i++) {
            Thread.sleep(100);
        }
        assertEquals("AdvancedDisk", ((StorageServerType) types.getModel().getElementAt(0)).getStorageServerType());
        assertEquals("PureDisk", ((StorageServerType) types.getModel().getElementAt(1)).getStorageServerType());
    }

    @Test
    void aDiskPoolWithoutANameIsRefused() throws Exception {
        DiskPoolPropertiesPanel[] page = new DiskPoolPropertiesPanel[1];
        SwingUtilities.invokeAndWait(() -> {
            NBDGWizard wizard = NBDGWizard.getNBDGWizard(new UIArgumentSupplierAdapter() {
                public Subject getSubject() {
                    return subject;
                }

                public String getServerName() {
                    return "localhost";
                }
            });
            page[0] = (DiskPoolPropertiesPanel) wizard.getPanel(10);
        });
        String message = Refusals.of(() -> page[0].validatePage());
        assertTrue(message.contains(LocalizedConstants.ERROR_DPName_Empty), message);
    }
}
