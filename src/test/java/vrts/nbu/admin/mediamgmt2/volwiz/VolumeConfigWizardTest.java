/*
 * Walks VolumeConfigWizard through its pages against a server started by StandInSession, with a
 * MediaManagerMgmt view as the wizard's owner. The main test restarts at page 0, steps Next
 * through inventory, marks B00006 on the cleaning page, runs the inventory again and finishes,
 * then reads the robot's volumes through the volume portal to check their media types. The other
 * tests fill the cleaning page and lay out the standalone page directly. All tests share the one
 * wizard built in openWizard.
 */
package vrts.nbu.admin.mediamgmt2.volwiz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.security.auth.Subject;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.CheckBoxTableMap;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.VolumeInfo;
import vrts.nbu.admin.icache.mediadevices.adapter.VolumePortal;
import vrts.nbu.admin.icache.mediadevices.dto.MediaType;
import vrts.nbu.admin.mediamgmt2.MediaManagerMgmt;

/**
 * The volume configuration wizard against the in-process stand-in server: pick the robot,
 * inventory it, mark a new volume as cleaning media, finish; the robot's volumes are then those
 * of its slots, the marked one a cleaning tape.
 */
class VolumeConfigWizardTest {

    /**
     * Comes from StandInSession and is used by the view, the wizard's portal and robotVolumeTypes.
     */
    private static Subject subject;
    /**
     * Shared by all tests; the first two put it back on page 0 with showWizardPanel.
     */
    private static VolumeConfigWizard wizard;

    @BeforeAll
    static void openWizard() throws Exception {
        subject = StandInSession.start();
        // View and wizard are built on the event thread; the view is initialized but never shown
        // here.
        SwingUtilities.invokeAndWait(() -> {
            MediaManagerMgmt view = new MediaManagerMgmt(new UIArgumentSupplierAdapter() {
                public Subject getSubject() {
                    return subject;
                }

                public String getServerName() {
                    return "localhost";
                }
            }, null);
            view.initializeView();
            wizard = new VolumeConfigWizard(view, PortalControl.getServerPortal(subject, "localhost"));
        });
    }

    @AfterAll
    static void stopServer() {
        StandInServer.stop();
    }

    /**
     * Unlike the media view test's helper, an exception thrown by the condition propagates; 150
     * polls of 100 ms give about 15 seconds.
     */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> { });
        }
        assertTrue(condition.getAsBoolean());
    }

    private static int page() {
        return wizard.getCurrentPanel().getID();
    }

    /**
     * The second, empty invokeAndWait waits for the page work queued behind the click, so the page
     * ID read afterwards is final.
     */
    private static void next(int expectedPage) throws Exception {
        SwingUtilities.invokeAndWait(() -> wizard.nextButton_clicked());
        // the page's work starts in an event queued behind the click
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(expectedPage, page());
    }

    private static JVTable find(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof JVTable) {
                return (JVTable) child;
            }
            if (child instanceof Container && find((Container) child) != null) {
                return find((Container) child);
            }
        }
        return null;
    }

    /**
     * Asks the VolumePortal directly for the robot's list instead of reading the wizard; keys are
     * media IDs, so a repeated ID keeps the last type.
     */
    private static Map<String, String> robotVolumeTypes(RobotInfo robot) {
        ServerPacket packet = ((VolumePortal) PortalControl.getServerPortal(subject, "localhost").getVolumePortal())
            .fetchVolumeList(robot);
        Map<String, String> types = new HashMap<>();
        for (Object o : packet.getObjects()) {
            types.put(((VolumeInfo) o).getMediaID(), ((VolumeInfo) o).getMediaTypeName());
        }
        return types;
    }

    @Test
    void inventoryARobotAndConfigureItsCleaningMedia() throws Exception {
        SwingUtilities.invokeAndWait(() -> wizard.showWizardPanel(0, null));
        // The device list fills in the background; Next is pressed only once a device is found.
        waitFor(() -> PanelSelectDevice.findDevices(wizard.getDeviceMgmt()).length > 0);
        next(1);
        RobotInfo robot = (RobotInfo) wizard.getCurrentDevice();
        assertEquals("TLD(0) - localhost", robot.getViewDisplayName());
        next(2);
        next(3);
        // Page 3 is not left until its nextClicked returns true.
        waitFor(() -> ((PanelInventory) wizard.getPanel(3)).nextClicked());
        next(4);

        // Column 1 of the page 4 table holds the media ID and column 0 the check box; setting TRUE
        // there marks B00006.
        JVTable table = find(wizard.getPanel(4));
        SwingUtilities.invokeAndWait(() -> {
            for (int row = 0; row < table.getRowCount(); row++) {
                if (table.getValueAt(row, 1).toString().equals("B00006")) {
                    table.setValueAt(Boolean.TRUE, row, 0);
                }
            }
        });
        // Next on page 4 leads back to page 3 after the mark, so the inventory runs again before
        // pages 4 and 6.
        next(3);
        waitFor(() -> ((PanelInventory) wizard.getPanel(3)).nextClicked());
        next(4);
        next(6);

        Map<String, String> types = robotVolumeTypes(robot);
        // Six volumes, with B00006 now a cleaning type alongside CLN001 and B00004 still a data
        // type.
        assertEquals(6, types.size());
        assertEquals("HCART", types.get("B00004"));
        assertEquals("HC_CLN", types.get("B00006"));
        assertEquals("HC_CLN", types.get("CLN001"));
    }

    /** A cleaning tape the marking page marks after showing its table shows a checked box. */
    @Test
    void theMarkedCleaningTapeShowsItsCheckBoxChecked() throws Exception {
        SwingUtilities.invokeAndWait(() -> wizard.showWizardPanel(0, null));
        waitFor(() -> PanelSelectDevice.findDevices(wizard.getDeviceMgmt()).length > 0);
        next(1);
        // Two volumes that differ only in media type, so the page's choice can rest only on the
        // type.
        VolumeInfo data = new VolumeInfo();
        data.setMediaTypeObject_(new MediaType(0, "HCART", "HCART", "HCART"));
        VolumeInfo cleaning = new VolumeInfo();
        cleaning.setMediaTypeObject_(new MediaType(0, "HC_CLN", "HC_CLN", "HC_CLN"));
        VolumeInfo[] volumes = {data, cleaning};
        PanelCleaning page = (PanelCleaning) wizard.getPanel(4);
        SwingUtilities.invokeAndWait(() -> {
            // Both arrays passed to initialize hold the same two volumes; startExecution must mark
            // the cleaning one, and box row 1 is expected to match array index 1.
            page.initialize(new VolumeInfo[][] {volumes, volumes});
            page.startExecution();
        });
        CheckBoxTableMap boxes = (CheckBoxTableMap) find(page).getModel();
        assertTrue(cleaning.isSelected());
        assertTrue(boxes.isSelected(1));
        assertFalse(boxes.isSelected(0));
    }

    /**
     * Text is compared by casting to CommonLabel, so a non-null text works only when kind is a
     * label type; a null text returns the first component of the kind, depth first.
     */
    private static <T extends Component> T find(Container c, Class<T> kind, String text) {
        for (Component child : c.getComponents()) {
            if (kind.isInstance(child) && (text == null || text.equals(((CommonLabel) child).getText()))) {
                return kind.cast(child);
            }
            T found = child instanceof Container ? find((Container) child, kind, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The page sits in no shown window, so its components get bounds only from this recursive
     * doLayout.
     */
    private static void layOut(Container c) {
        c.doLayout();
        for (Component child : c.getComponents()) {
            if (child instanceof Container) {
                layOut((Container) child);
            }
        }
    }

    @Test
    void theFirstMediaIdLabelSitsBesideItsField() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            PanelStandalone page = (PanelStandalone) wizard.getPanel(5);
            page.setSize(600, 500);
            layOut(page);
            CommonLabel label = find(page, CommonLabel.class, vrts.nbu.admin.mediamgmt2.LocalizedConstants.LBc_First_Media_ID);
            CommonTextField field = find(page, CommonTextField.class, null);
            // The label's vertical middle must fall strictly inside the field's span: label y 10,
            // height 16 gives 18, inside a field at y 8, height 20 (8 to 28).
            int middle = label.getY() + label.getHeight() / 2;
            assertTrue(middle > field.getY() && middle < field.getY() + field.getHeight(),
                       "label at " + label.getBounds() + ", field at " + field.getBounds());
        });
    }
}
