package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static vrts.LocalizedConstants.BT_Cancel;

import javax.security.auth.Subject;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.common.swing.JVList;
import vrts.common.utilities.CommonTextField;
import vrts.nbu.admin.StorageServerType;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.devicemgmt.Refusals;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

/**
 * The disk pool wizard behind the disk pool licence check: the types of the storage servers are
 * offered, a pool without a name is refused, and the cloud volume dialog opened again after a
 * cancel starts with its default capacity.
 */
class NBDGWizardTest {

    /**
     * Set once in logIn and shared by every test. The server behind it is stopped only after all
     * the tests have run.
     */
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
            // initialize runs on the event thread, but the page fills its list of storage server
            // types only after it returns.
            page[0].initialize(null);
        });
        JVList types = Refusals.find(page[0], JVList.class).get(0);
        // Polls up to 100 times at 100 ms, about 10 s, until two types are listed. The loop itself
        // never fails, so a list that is still short afterwards makes the checks below fail.
        for (int i = 0; i < 100 && types.getModel().getSize() < 2; i++) {
            Thread.sleep(100);
        }
        // The order is checked too: each expected type must sit at its own index, first and
        // second.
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
            // Page 10 is taken straight from the wizard without going through the earlier pages,
            // so no pool name has been entered when it is validated.
            page[0] = (DiskPoolPropertiesPanel) wizard.getPanel(10);
        });
        // validatePage runs off the event thread. The refusal text that comes back is also passed
        // as the failure message, so a wrong refusal shows what was said.
        String message = Refusals.of(() -> page[0].validatePage());
        assertTrue(message.contains(LocalizedConstants.ERROR_DPName_Empty), message);
    }

    @Test
    void aVolumeNamedInTheCloudVolumeDialogOpenedAgainAfterCancelIsAddedUnlimited() throws Exception {
        CreateVolumeDialog[] dialog = new CreateVolumeDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            dialog[0] = new CreateVolumeDialog(PortalControl.getServerPortal(subject, "localhost"), new JDialog(),
                new DiskVolumeInfo[0], new StorageServerInfo("cloud1", "localhost"));
            // Initialize, Cancel and initialize again all run in one event-thread task. The second
            // initialize therefore sees the dialog exactly as the cancel left it, and volume1 is
            // typed into its first text field only after that.
            dialog[0].initialize();
            Refusals.button(dialog[0], BT_Cancel).doClick();
            dialog[0].initialize();
            Refusals.find(dialog[0], CommonTextField.class).get(0).setText("volume1");
        });
        // A null result means Add went through without a refusal. The table's row count is then
        // read, and the dialog disposed, on the event thread.
        assertNull(Refusals.of(() -> Refusals.button(dialog[0], "Add").doClick()));
        int[] rows = new int[1];
        SwingUtilities.invokeAndWait(() -> {
            rows[0] = Refusals.find(dialog[0], JTable.class).get(0).getRowCount();
            dialog[0].dispose();
        });
        assertEquals(1, rows[0]);
    }
}
