/*
 * Drives the storage server calls of one DiskGroupPortal against the StandInServer in a fixed
 * order, because most tests rely on what earlier ones created or removed. Test 1 creates dedup3
 * and test 7 removes it. Tests 2 to 5 and 9 change dedup1's credentials, properties and
 * replication targets. Test 9 makes master3 trusted and test 10 removes it. Some tests call the
 * portal directly. Others show the Replication tab in a JDialog, click its buttons through
 * invokeLater, and use window and rows to poll until the resulting work shows up.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static vrts.common.swing.LocalizedConstants.BT_Yes;

import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.security.auth.Subject;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import Symantec.NetBackup.SL.CloudMgmt.ConfigProperty;
import Symantec.NetBackup.SL.InterDomainMgmt.STORAGE_SERVER_TYPE;
import standin.server.StandInServer;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.devicemgmt.Refusals;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog.LocalizedConstants;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog.STSReplicationPanel;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard.StorageServerLicenseVerifier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.DiskGroupPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerCredentialInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerProperty;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.nbu.admin.icache.hostproperties.adapter.HostPropertiesDelegate;
import vrts.nbu.admin.icache.kms.KMSPortal;

/**
 * The storage server jobs behind the licence checks (the stand-in refuses them, so the Storage
 * Servers node is not offered): the calls the storage server and cloud wizards, the change dialog's
 * credentials, properties and replication tabs and the delete action make.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class StorageServersTest {

    private static final String MASTER = "localhost";
    private static Subject subject;
    /**
     * Built once, with the master as both host arguments, and shared by every test.
     */
    private static DiskGroupPortal servers;

    @BeforeAll
    static void logIn() throws Exception {
        subject = StandInSession.start();
        servers = new DiskGroupPortal(subject, MASTER, MASTER);
    }

    @AfterAll
    static void stopServer() {
        StandInServer.stop();
    }

    /**
     * Searches a freshly fetched list, so the result reflects the latest server state; null means
     * no server has that name, which test 7 uses to prove a removal.
     */
    private static StorageServerInfo server(String name) throws PortalException {
        for (StorageServerInfo s : servers.fetchOpenStorageServerList()) {
            if (s.getName().equals(name)) {
                return s;
            }
        }
        return null;
    }

    /**
     * Wraps one credential in a list, the form every credential call below takes; the trailing 1
     * and the password key are set the same way for all of them.
     */
    private static ArrayList<StorageServerCredentialInfo> credential(String media, String user, String password) {
        StorageServerCredentialInfo c = new StorageServerCredentialInfo(media, user, password, 1);
        c.setPasswordKey("5f3a");
        ArrayList<StorageServerCredentialInfo> list = new ArrayList<>();
        list.add(c);
        return list;
    }

    @Test
    @Order(1)
    void theStorageServerWizardAddsAServerAndTheCredentialsOfItsMediaServer() throws Exception {
        StorageServerInfo sts = new StorageServerInfo("dedup3", "dedup3");
        sts.setStsType("PureDisk");
        sts.setMediaServerList(new String[] {"media1"});
        assertEquals("dedup3", servers.createStorageServer(sts).getName());
        // The result maps each media server name to "true" on success or to an error text, as the
        // refused case in test 2 shows.
        HashMap result = servers.addStorageServerCredentials(sts, credential("media1", "admin3", "9c0e11"));
        assertEquals("true", result.get("media1"));

        assertArrayEquals(new String[] {"media1"}, server("dedup3").getMediaServerList());
        // Creating the same server a second time is refused.
        assertThrows(PortalException.class, () -> servers.createStorageServer(sts), "it exists now");
    }

    @Test
    @Order(2)
    void changedCredentialsAreShownAndAnUnknownMediaServerIsRefused() throws Exception {
        StorageServerInfo dedup1 = server("dedup1");
        // Replaces the master's credentials on dedup1; fetchCredentialInfo then reports the new
        // user with CREDS_DEFINED status.
        servers.updateStorageServerCredentials(dedup1, credential(MASTER, "newadmin", "77aa"));
        StorageServerCredentialInfo[] creds = servers.fetchCredentialInfo(dedup1);
        assertEquals("newadmin", creds[0].getUserName());
        assertEquals(StorageServerCredentialInfo.CREDS_DEFINED, creds[0].getLoginCredentialsStatus());

        // A credential for a host that is not one of dedup1's media servers is not thrown; it
        // comes back in the map under that host's name with an error text.
        HashMap refused = servers.addStorageServerCredentials(dedup1, credential("nohost", "x", "1"));
        assertTrue(((String) refused.get("nohost")).contains("not a media server"), (String) refused.get("nohost"));
        // The delete passes an empty password and still removes the credential, leaving none.
        servers.deleteStorageServerCredentials(dedup1, credential(MASTER, "newadmin", ""));
        assertEquals(0, servers.fetchCredentialInfo(dedup1).length);
    }

    @Test
    @Order(3)
    void propertiesAreChangedButAReadOnlyOneIsRefused() throws Exception {
        StorageServerInfo dedup1 = server("dedup1");
        StorageServerProperty[] props = servers.fetchStorageServerProperties(dedup1);
        // dedup1 has three properties; the first is read-only and index 1 can be written.
        assertEquals(3, props.length);
        assertTrue(props[0].isReadOnly());
        props[1].setValue("16");
        // Only the changed property is sent, and the refetch confirms it was stored.
        servers.updateStorageServerProperties(new StorageServerProperty[] {props[1]}, dedup1);
        assertEquals("16", servers.fetchStorageServerProperties(dedup1)[1].getValue());

        // Changing the read-only value locally is allowed, but the server refuses the update.
        props[0].setValue("/elsewhere");
        assertThrows(PortalException.class,
            () -> servers.updateStorageServerProperties(new StorageServerProperty[] {props[0]}, dedup1));
    }

    /**
     * Builds the two name/value items the replication target calls take: the operation name, and
     * the target host under rephostname.
     */
    private static StorageServerProperty[] request(String operation, String target) {
        StorageServerProperty[] items = {new StorageServerProperty(), new StorageServerProperty()};
        items[0].setName("operation");
        items[0].setValue(operation);
        items[1].setName("rephostname");
        items[1].setValue(target);
        return items;
    }

    @Test
    @Order(4)
    void aPureDiskReplicationTargetIsDeletedAndAddedByTheNameTheReplicationTabSends() throws Exception {
        StorageServerInfo dedup1 = server("dedup1");
        // The seeded topology value for dedup1 ends with the type and the target name joined by ##
        // separators; it is kept so the re-add can be compared against it.
        Object seeded = servers.getReplicationTopology(dedup1, "")[0].getValue();
        assertTrue(((String) seeded).endsWith("##PureDisk##dedup2"));

        servers.deleteReplicationTargetForPDSts(request("delete-replication", "dedup2"), dedup1);
        assertEquals(0, servers.getReplicationTopology(dedup1, "").length);
        // Re-adding restores exactly the seeded value, so delete followed by add leaves the
        // topology unchanged.
        servers.addReplicationTargetForPDSts(request("set-replication", "dedup2"), dedup1);
        assertEquals(seeded, servers.getReplicationTopology(dedup1, "")[0].getValue());

        // server("media1") finds a storage server named media1, whose type has no replication
        // topology.
        assertEquals(0, servers.getReplicationTopology(server("media1"), "").length, "AdvancedDisk has none");
    }

    /**
     * Polls every 100 ms, about 10 s in all, for a showing window of the given class, and returns
     * null if none appears in time.
     */
    private static Window window(Class<?> type) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return w;
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    /**
     * Polls the same way until the row count matches, then asserts, so a timeout fails while
     * reporting the actual count.
     */
    private static void rows(JTable table, int rows) throws Exception {
        for (int i = 0; i < 100 && table.getRowCount() != rows; i++) {
            Thread.sleep(100);
        }
        assertEquals(rows, table.getRowCount());
    }

    /** The Replication tab of the server's Change dialog, its targets fetched. */
    private static STSReplicationPanel replicationTab(StorageServerInfo sts) throws Exception {
        STSReplicationPanel[] tab = new STSReplicationPanel[1];
        SwingUtilities.invokeAndWait(() -> {
            tab[0] = new STSReplicationPanel(sts, new UIArgumentSupplierAdapter() {
                public Subject getSubject() {
                    return subject;
                }

                public String getServerName() {
                    return MASTER;
                }
            });
            JDialog dialog = new JDialog();
            dialog.add(tab[0]);
            dialog.pack();
            dialog.setVisible(true);
            // The fetch starts on the event thread but the table fills later, so callers wait with
            // rows.
            tab[0].fetchReplicationTargets();
        });
        return tab[0];
    }

    @Test
    @Order(5)
    void aTargetAddedOnTheReplicationTabIsDeletedOnTheSameTab() throws Exception {
        StorageServerInfo dedup1 = server("dedup1");
        STSReplicationPanel[] tab = {replicationTab(dedup1)};
        JTable table = Refusals.find(tab[0], JTable.class).get(0);
        // One row: the dedup2 target that test 4 restored.
        rows(table, 1);

        // invokeLater frees this thread to go on and wait, through window(), for the dialog the
        // click opens.
        SwingUtilities.invokeLater(Refusals.button(tab[0], LocalizedConstants.BT_Add)::doClick);
        Window add = window(BaseDialog.class);
        SwingUtilities.invokeAndWait(() -> {
            List<CommonTextField> fields = Refusals.find(add, CommonTextField.class);
            // Keeps only the visible, editable text fields, so index 0 is the target name and
            // index 1 the user name.
            fields.removeIf(f -> !f.isShowing() || !f.isEditable());
            fields.get(0).setText("dedup3");
            // Each focus listener is told that the name field lost focus, as it would be when a
            // user tabs away, because setText alone does not fire that event.
            for (FocusListener l : fields.get(0).getFocusListeners()) {
                l.focusLost(new FocusEvent(fields.get(0), FocusEvent.FOCUS_LOST));
            }
            fields.get(1).setText("admin");
            Refusals.find(add, JPasswordField.class).get(0).setText("secret");
            Refusals.button(add, LocalizedConstants.BT_OK).doClick();
        });
        // A second row appears once the new target is stored.
        rows(table, 2);

        // Row 1 is the target just added.
        SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(1, 1));
        SwingUtilities.invokeLater(Refusals.button(tab[0], LocalizedConstants.BT_Delete_Replication_Target)::doClick);
        // The delete asks for confirmation in an AttentionDialog, which is answered Yes.
        SwingUtilities.invokeAndWait(Refusals.button(window(AttentionDialog.class), BT_Yes)::doClick);
        rows(table, 1);
        // After the delete, dedup2 is again the only topology entry.
        assertTrue(((String) servers.getReplicationTopology(dedup1, "")[0].getValue()).endsWith("##dedup2"));
    }

    @Test
    @Order(6)
    void theCloudWizardKeepsItsSettingsAndKeysAndChecksTheReplicationTarget() throws Exception {
        StorageServerInfo cloud = new StorageServerInfo("cloud1", "cloud1");
        cloud.setStsType("amazon_raw");
        cloud.setMediaServerList(new String[] {MASTER});
        // A server of this type with the master as its media server is reported as cloud-enabled
        // and offers two regions.
        servers.createStorageServer(cloud);
        assertTrue(server("cloud1").isCloudEnabled());
        assertEquals(2, servers.fetchSupportedRegions("cloud1", "amazon_raw").length);

        // The cloud_global configuration is addressed on the master; its first property is changed
        // and then read back.
        String config = "http://" + MASTER + ":8085/config/cloud_global";
        ConfigProperty size = servers.fetchConfigProperties(config)[0];
        size.value = "1048576";
        servers.updateConfigProperties(new ConfigProperty[] {size}, config);
        assertEquals("1048576", servers.fetchConfigProperties(config)[0].value);

        // Replication between the two dedup servers is accepted without an exception, while cloud1
        // as the target is refused with a message saying it cannot receive replicas.
        servers.validateReplicationTopology("dedup1", "PureDisk", "dedup2", "PureDisk", "");
        PortalException refused = assertThrows(PortalException.class,
            () -> servers.validateReplicationTopology("dedup1", "PureDisk", "cloud1", "amazon_raw", ""));
        assertTrue(refused.getMessage().contains("cannot receive replicas"), refused.getMessage());

        KMSPortal kms = new KMSPortal(subject, MASTER);
        // Creating the KMS database makes the service info carry a second entry; createKey is then
        // called twice with the same names, and neither call throws.
        kms.createKMSdatabase("long pass phrase", MASTER, "", "");
        assertNotNull(kms.getKMSServiceInfo()[1]);
        kms.createKey(MASTER, new String[] {"dp1"}, new String[] {"dp1"});
        kms.createKey(MASTER, new String[] {"dp1"}, new String[] {"dp1"});
    }

    @Test
    @Order(7)
    void aServerADiskPoolUsesStaysAndAnotherIsDeletedWithItsCredentials() throws Exception {
        // Removing dedup1 is refused, while dedup3, created in test 1, is removed and can no
        // longer be found.
        assertThrows(PortalException.class, () -> servers.removeStorageServer(server("dedup1")));
        servers.removeStorageServer(server("dedup3"));
        assertNull(server("dedup3"));
        // Names are collected from a fresh list as a second check that does not go through
        // server().
        List<String> names = new ArrayList<>();
        for (StorageServerInfo s : servers.fetchOpenStorageServerList()) {
            names.add(s.getName());
        }
        assertFalse(names.contains("dedup3"));
    }

    @Test
    @Order(9)
    void aMasterTrustedInTheAddDialogIsListedWithItsStorageServerAndATargetOnItIsAdded() throws Exception {
        STSReplicationPanel tab = replicationTab(server("dedup1"));
        JTable table = Refusals.find(tab, JTable.class).get(0);
        rows(table, 1);
        SwingUtilities.invokeLater(Refusals.button(tab, LocalizedConstants.BT_Add)::doClick);
        // The add and trust dialogs are nested classes of the panel, found here by their binary
        // names with Class.forName.
        String dialogs = STSReplicationPanel.class.getName() + "$AddRepDialog";
        Window add = window(Class.forName(dialogs));
        LightComboBox masters = Refusals.find(add, LightComboBox.class).get(0);
        // Index 1 of the masters box is master2, the trusted master the server starts with.
        assertEquals("master2", masters.getItemAt(1), "the seeded trusted master");

        // Selecting the add-master entry opens the trust dialog instead of choosing a master.
        SwingUtilities.invokeLater(() -> masters.setSelectedItem(LocalizedConstants.Add_Target_Master_String));
        Window trust = window(Class.forName(dialogs + "$InterDomainAddDialog"));
        AbstractButton ok = Refusals.button(trust, LocalizedConstants.BT_OK);
        SwingUtilities.invokeAndWait(() -> {
            Refusals.find(trust, CommonTextField.class).get(0).setText("master3");
            Refusals.find(trust, CommonTextField.class).get(1).setText("admin");
        });
        // OK stays disabled while the password field is empty.
        assertFalse(ok.isEnabled(), "the password is empty");
        SwingUtilities.invokeAndWait(() -> Refusals.find(trust, JPasswordField.class).get(0).setText("admin"));
        SwingUtilities.invokeLater(ok::doClick);
        // The targets box fills only after the trust completes, so the test polls for about 10 s
        // until it has an item.
        LightComboBox targets = Refusals.find(add, LightComboBox.class).get(1);
        for (int i = 0; i < 100 && targets.getItemCount() == 0; i++) {
            Thread.sleep(100);
        }
        // The new master is selected, its storage server is offered as the target, and master3 is
        // now listed as trusted after master2.
        assertEquals("master3", masters.getSelectedItem());
        assertEquals("msdp-m3", targets.getSelectedItem());
        assertArrayEquals(new String[] {"master2", "master3"},
            PortalControl.getServerPortal(subject, MASTER).getHostPropertiesDelegate().getAllTargetMasterServers());

        SwingUtilities.invokeAndWait(() -> {
            // Filling the add dialog's password and pressing OK stores the target, which adds a
            // second row.
            Refusals.find(add, JPasswordField.class).get(0).setText("secret");
            Refusals.button(add, LocalizedConstants.BT_OK).doClick();
        });
        rows(table, 2);
        // The new entry ends with master3 and its server msdp-m3, joined by ## separators.
        assertTrue(((String) servers.getReplicationTopology(server("dedup1"), "")[1].getValue())
            .endsWith("##master3##PureDisk##msdp-m3"));
    }

    @Test
    @Order(10)
    void aTrustedMasterIsRemovedAndOnlyATrustedOneIsAskedForItsServers() throws Exception {
        HostPropertiesDelegate hp = PortalControl.getServerPortal(subject, MASTER).getHostPropertiesDelegate();
        // The final true asks for a removal, as the list afterward shows; the false in the last
        // call asks for an add.
        hp.addRemoveTrustedMasterServer(MASTER, "master3", "", "", "unixpwd", true);
        assertArrayEquals(new String[] {"master2"}, hp.getAllTargetMasterServers());
        // A master that is no longer trusted is refused when asked for its servers, while master2
        // still answers.
        assertThrows(PortalException.class,
            () -> hp.getReplicationTargetInfoFromTargetMaster("master3", STORAGE_SERVER_TYPE.ST_MSDP));
        assertEquals("msdp-m2", hp.getReplicationTargetInfoFromTargetMaster("master2", STORAGE_SERVER_TYPE.ST_MSDP)[0]
            .getStsInfo().getStorageServerName());
        // Adding a master that cannot be reached fails with a message saying it cannot connect.
        PortalException refused = assertThrows(PortalException.class,
            () -> hp.addRemoveTrustedMasterServer(MASTER, "nosuchmaster", "admin", "admin", "unixpwd", false));
        assertTrue(refused.getMessage().contains("cannot connect"), refused.getMessage());
    }

    /**
     * Order 8 runs between tests 7 and 9, even though it is written last.
     */
    @Test
    @Order(8)
    void theLicenceChecksInFrontOfTheseJobsStayRefused() {
        // All three verifiers report no licence, and the licensing delegate lists no active
        // features.
        assertFalse(StorageServerLicenseVerifier.isLicensedForOpenStorageSS(subject, MASTER));
        assertFalse(StorageServerLicenseVerifier.isLicensedForPureDiskSS(subject, MASTER));
        assertFalse(StorageServerLicenseVerifier.isLicensedForAdvancedSS(subject, MASTER));
        assertEquals(0, PortalControl.getServerPortal(subject, MASTER).getLicensingDelegate()
            .getAllActiveLicenseFeatures().length);
    }
}
