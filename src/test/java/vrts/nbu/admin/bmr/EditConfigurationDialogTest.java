/*
 * Opens a fresh session and EditConfigurationDialog for client winclient1 in each test through
 * openCurrentOf, and stopServer ends the server after each one, so server-side deletions do not
 * carry over. Tests build single views such as ECRams, ECNetworkRoutes and ECHostsToUse, or wizard
 * layout pages, over the dialog. They drive fields and actions, then check the dialog's Bmr object
 * or the view's table. Refusal tests first delete the resource with bmrconfig through a pooled
 * ServerRequest, run the change inside Refusals.of, and check that the object keeps its values.
 * Windows opened by actions are found by polling in showing.
 */
package vrts.nbu.admin.bmr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.util.List;

import javax.security.auth.Subject;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPool;
import vrts.common.swing.JVTable;
import vrts.common.swing.ipcomponent.IPTextField;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIContext;
import vrts.common.utilities.framework.UIParentNode;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.Esm;
import vrts.nbu.admin.bmr.db.Gateway;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;
import vrts.nbu.admin.bmr.db.NetworkInterface;
import vrts.nbu.admin.bmr.db.SvmVolume;
import vrts.nbu.admin.devicemgmt.Refusals;
import vrts.nbu.admin.icache.StandInSession;

/**
 * The change configuration dialog's views against the in-process stand-in server, driven
 * directly (the bare-metal-restore node itself needs a licence the stand-in refuses).
 */
class EditConfigurationDialogTest {

    @AfterEach
    void stopServer() {
        StandInServer.stop();
    }

    private static EditConfigurationDialog openCurrentOf(String client) throws Exception {
        final Subject subject = StandInSession.start();
        // Only the server name and subject carry values; the other members return null, empty or
        // fixed answers.
        UIArgumentSupplier args = new UIArgumentSupplier() {
            public String getServerName() { return "localhost"; }
            public Subject getSubject() { return subject; }
            public ServerRequest getServerRequest() { return null; }
            public Frame getFrame() { return null; }
            public UIContext getUIContext() { return null; }
            public void showStatus(String status) { }
            public String getClusterName() { return ""; }
            public int getServerType() { return 0; }
            public boolean isAppAuthorized(int appId) { return true; }
            public void addChildrenToTree(UIParentNode parent) { }
            public void propertyChange(PropertyChangeEvent evt) { }
        };
        // Named "current" to match the "-configuration current" in the bmrconfig commands below.
        Config config = new Config();
        config.setId(1);
        config.setName("current");
        config.setClientName(client);
        config.setType(2);
        EditConfigurationDialog[] dialog = new EditConfigurationDialog[1];
        SwingUtilities.invokeAndWait(() -> dialog[0] = new EditConfigurationDialog(args, false,
                new Client(client, 1, "6.1", "", "x64", "7.6"), config, 0, true));
        // The dialog loads its Bmr object later. waitFor does not fail on timeout, so a missing
        // object would surface only at its first use.
        waitFor(() -> dialog[0].getBmrObject() != null);
        return dialog[0];
    }

    private static long memory(EditConfigurationDialog dialog) {
        // Total physical memory of the first System entry.
        return ((vrts.nbu.admin.bmr.db.System) dialog.getBmrObject().m_vSystem.get(0))
                .getTotalPhysicalMemorySize();
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws Exception {
        // Up to 200 tries at 50 ms, about 10 s. It returns silently on timeout, so callers rely on
        // their own assertions.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
    }

    private static <T> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            // A CommonTextField matches only when editable, so read-only fields are passed over;
            // the search is depth first.
            if (type.isInstance(child) && (!(child instanceof CommonTextField)
                    || ((CommonTextField) child).isEditable())) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Polls up to about 10 s and returns null when no window of the type shows.
     */
    private static <T extends Window> T showing(Class<T> type) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return type.cast(w);
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    void aRamSizeTypedAfterItsUnitIsChosenIsSavedInThatUnit() throws Exception {
        EditConfigurationDialog dialog = openCurrentOf("winclient1");
        ECRams rams = new ECRams(dialog);
        SwingUtilities.invokeAndWait(() -> {
            Container panel = rams.getMainDisplayComponent();
            LightComboBox unit = find(panel, LightComboBox.class);
            CommonTextField size = find(panel, CommonTextField.class);
            unit.setSelectedIndex(3); // GB, chosen while the size is still empty
            size.setText("6");
            // The listeners are called directly because no real focus change happens in the test;
            // the typed size is taken up on focus lost.
            for (FocusListener l : size.getFocusListeners()) {
                l.focusLost(new FocusEvent(size, FocusEvent.FOCUS_LOST));
            }
            rams.saveSettings();
        });
        // Waits until the memory differs from 4294967296 (4 << 30), so the assertion sees the
        // saved value: 6 in GB gives 6 << 30 = 6442450944.
        waitFor(() -> memory(dialog) != 4294967296L);

        assertEquals(6L << 30, memory(dialog));
    }

    @Test
    void aMultiDeviceWhoseLevelIsNotViableStartsOnTheLinearLayout() throws Exception {
        EditConfigurationDialog dialog = openCurrentOf("winclient1");
        LinuxMultiDevice device = new LinuxMultiDevice();
        device.setLevel(3); // mirrored, while only linear and striped are viable
        int[] selected = new int[1];
        SwingUtilities.invokeAndWait(() -> selected[0] = new LinuxMDWizLayout(
                new LinuxMDMapWizard(dialog, device) {
                    // Viable layouts are 1 and 2; the device's level 3 is not among them, so the
                    // page starts on 1.
                    public int[] getViableLayouts() { return new int[] {1, 2}; }
                    public Bmr getSourceConfig() { return new Bmr(); }
                }).getSelectedLayoutInt());

        assertEquals(1, selected[0]);
    }

    @Test
    void aSolarisVolumeWhoseLayoutIsNotViableStartsOnTheConcatenatedLayout() throws Exception {
        EditConfigurationDialog dialog = openCurrentOf("winclient1");
        SvmVolume volume = new SvmVolume();
        volume.setLayout(2); // mirrored, while only concatenated and striped are viable
        volume.setCopies(2);
        int[] selected = new int[1];
        SwingUtilities.invokeAndWait(() -> selected[0] = new SvmVolMapWizardLayoutPage(
                new SvmVolumeMapWizard(dialog, volume) {
                    // Viable layouts are 1 and 3; the volume's layout 2 is not among them, so the
                    // page starts on 1.
                    public int[] getViableLayouts() { return new int[] {1, 3}; }
                    public Bmr getSourceConfig() { return new Bmr(); }
                }).getSelectedLayoutInt());

        assertEquals(1, selected[0]);
    }

    @Test
    void aRouteChangeTheServerRefusesLeavesTheRouteAsItWas() throws Exception {
        EditConfigurationDialog dialog = openCurrentOf("winclient1");
        ECNetworkRoutes routes = new ECNetworkRoutes(dialog);
        SwingUtilities.invokeAndWait(() ->
                find(routes.getMainDisplayComponent(), JVTable.class).setRowSelectionInterval(0, 0));
        // The route and its address are captured before the refused change, so they can be
        // compared afterwards.
        Gateway route = (Gateway) dialog.getBmrObject().m_vGateway.get(0);
        long address = route.getIpAddress();
        // meanwhile the route is removed elsewhere, so the server refuses the change
        ServerRequest request = ServerRequestPool.getInstance().popServerRequest();
        // The request goes back to the pool in finally, even when the command throws.
        try {
            request.execCommand("bmrconfig -operation delete -resource gateway -name "
                    + Utilities.getIPString(address)
                    + " -client winclient1 -configuration current", true);
        } finally {
            ServerRequestPool.getInstance().pushServerRequest(request);
        }
        // Queued without waiting because Change opens a dialog, which showing then finds.
        SwingUtilities.invokeLater(() ->
                routes.actionPerformed(new ActionEvent(routes, 0, LocalizedConstants.BTe_Change)));
        ECNetworkRoutes.AddOrChangeHostRouteTable change =
                showing(ECNetworkRoutes.AddOrChangeHostRouteTable.class);
        // The edits and the OK press run inside Refusals.of.
        Refusals.of(() -> {
            List<IPTextField> fields = Refusals.find(change.getContentPane(), IPTextField.class);
            fields.get(0).setValue("10.10.2.0");
            fields.get(1).setValue("10.10.1.254");
            fields.get(2).setValue("255.255.255.0");
            change.actionPerformed(new ActionEvent(change, 0, vrts.LocalizedConstants.BT_OK));
        });
        SwingUtilities.invokeAndWait(change::dispose);

        assertEquals(address, route.getIpAddress());
        assertEquals(0L, route.getDestNetwork());
    }

    @Test
    void aRouteChangedWithoutTouchingItsInterfaceStaysOnItsInterface() throws Exception {
        EditConfigurationDialog dialog = openCurrentOf("winclient1");
        NetworkInterface second = new NetworkInterface();
        second.setId(9);
        second.setName("Local Area Connection 2");
        // A second interface with id 9 is added and the route is pointed at it before
        // ECNetworkRoutes is built, so the view shows the route on that interface.
        dialog.getBmrObject().m_vNetworkInterface.add(second);
        ((Gateway) dialog.getBmrObject().m_vGateway.get(0)).setNetworkInterfaceId(9);
        ECNetworkRoutes routes = new ECNetworkRoutes(dialog);
        JVTable table = find(routes.getMainDisplayComponent(), JVTable.class);
        SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(0, 0));
        SwingUtilities.invokeLater(() ->
                routes.actionPerformed(new ActionEvent(routes, 0, LocalizedConstants.BTe_Change)));
        ECNetworkRoutes.AddOrChangeHostRouteTable change =
                showing(ECNetworkRoutes.AddOrChangeHostRouteTable.class);
        SwingUtilities.invokeAndWait(() -> {
            List<IPTextField> fields = Refusals.find(change.getContentPane(), IPTextField.class);
            // Only the first and third fields change; the interface is left alone.
            fields.get(0).setValue("10.10.2.0");
            fields.get(2).setValue("255.255.255.0");
        });
        SwingUtilities.invokeLater(() ->
                change.actionPerformed(new ActionEvent(change, 0, vrts.LocalizedConstants.BT_OK)));
        // OK closes the change dialog once the change is taken.
        waitFor(() -> !change.isShowing());

        Gateway changed = (Gateway) ((HostRoutesTableModel) table.getModel()).getRowObject(0);
        // The route keeps interface 9 and is not moved to another interface.
        assertEquals(9L, changed.getNetworkInterfaceId());
    }

    @Test
    void aClientRenameTheServerRefusesLeavesTheClientAsItWas() throws Exception {
        EditConfigurationDialog dialog = openCurrentOf("winclient1");
        ECHostsToUse hosts = new ECHostsToUse(dialog);
        CommonTextField[] name = new CommonTextField[1];
        SwingUtilities.invokeAndWait(() ->
                name[0] = find(hosts.getMainDisplayComponent(), CommonTextField.class));
        Esm client = (Esm) dialog.getBmrObject().m_vEsm.get(0);
        long address = client.getNodeIpAddress();
        // meanwhile the client's entry is removed elsewhere, so the server refuses the rename
        ServerRequest request = ServerRequestPool.getInstance().popServerRequest();
        try {
            request.execCommand("bmrconfig -operation delete -resource esm -name winclient1"
                    + " -client winclient1 -configuration current", true);
        } finally {
            ServerRequestPool.getInstance().pushServerRequest(request);
        }
        // In this test Refusals.of returns something non-null for the rename.
        assertNotNull(Refusals.of(() -> {
            name[0].setText("winclient9");
            hosts.saveSettings();
        }));

        // Name and address are unchanged after the refused rename.
        assertEquals("winclient1", client.getNodeName());
        assertEquals(address, client.getNodeIpAddress());
    }
}
