/*
 * Tests that drive the catalog backup configuration wizard, its helper and the catalog recovery
 * portal against a server that StandInSession.start brings up in this process. Each test builds
 * its Swing objects on the event thread with SwingUtilities.invokeAndWait. Results come back to
 * the test thread through one-element arrays, because the lambdas can only capture effectively
 * final locals. The login Subject is set once before any test and shared by every argument
 * supplier. The configuration saved through one helper is checked by building a second helper, so
 * the read-back comes from the server and not from the first helper's memory.
 */
package vrts.nbu.admin.configure;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.Arrays;

import javax.security.auth.Subject;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.DensityTypeProvider;
import vrts.nbu.admin.configure.catwiz.NBCatalogConfigWizard;
import vrts.nbu.admin.configure.catwiz.WizardDestinationMediaData;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.RecoveryImageData;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.catalog.CatalogRecoveryPortal;
import vrts.nbu.admin.icache.catalog.dto.CatalogRecoveryInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

/**
 * The catalog wizards against the in-process stand-in server: the offline catalog
 * backup configuration saved with bpsyncinfo and read back; the catalog backup policies offered;
 * the recovery wizard's disaster recovery file, recovery and its log, and a backup ID the catalog
 * does not have.
 */
class CatalogWizardsTest {

    /**
     * Set once in logIn before any test runs, then read by every supplier args() builds and by the
     * portals the tests construct directly.
     */
    private static Subject subject;

    @BeforeAll
    static void logIn() throws Exception {
        // The Subject returned here authorizes every later helper and portal call, so the session
        // must start before any test body runs.
        subject = StandInSession.start();
    }

    @AfterAll
    static void stopServer() {
        // Runs after every test in the class, so all tests share one server and see each other's
        // saved configuration.
        StandInServer.stop();
    }

    /**
     * Each call builds a fresh supplier that overrides only getSubject and getServerName, giving
     * the shared subject and "localhost"; any other adapter method keeps the adapter's own
     * behaviour.
     */
    private static UIArgumentSupplierAdapter args() {
        return new UIArgumentSupplierAdapter() {
            public Subject getSubject() {
                return subject;
            }

            public String getServerName() {
                return "localhost";
            }
        };
    }

    /**
     * A null result from first also casts to null, so a panel with no text field shows up as a
     * NullPointerException at the caller's setText.
     */
    private static JTextField firstTextField(Container c) {
        return (JTextField) first(c, JTextField.class);
    }

    /**
     * Depth-first search in child order that returns the first component of the given type, or
     * null. It descends into a child container before trying that child's later siblings. For
     * example, in a panel holding [label, subpanel[field A], field B] it finds field A, not field
     * B.
     */
    private static Component first(Container c, Class<?> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                return child;
            }
            if (child instanceof Container) {
                Component found = first((Container) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Uses the same depth-first order as first, but matches buttons whose text equals the given
     * text exactly. The text must not be null, because it is the receiver of equals.
     */
    private static AbstractButton button(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
                return (AbstractButton) child;
            }
            if (child instanceof Container) {
                AbstractButton found = button((Container) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    void theConfigurationIsSavedAndReadBack() throws Exception {
        NBCatalogWizardHelper[] helper = new NBCatalogWizardHelper[1];
        // Starts non-null so that assertNull fails with "not run" if the block never assigns a
        // result.
        String[] saved = {"not run"};
        // invokeAndWait returns only after the event thread has run the block, so helper[0] and
        // saved[0] are filled on return. An assertion failing inside the block reaches the test as
        // the exception invokeAndWait throws.
        SwingUtilities.invokeAndWait(() -> {
            helper[0] = new NBCatalogWizardHelper(args());
            WizardDestinationMediaData first = helper[0].getDestinationMediaData(0);
            // The assertion that follows pins disk as the default, so the input panel fetched next
            // is the one that matches the selected media type.
            first.setDefaultMediaType();
            assertEquals(NBCatalogConfigConstants.MEDIA_TYPE_DISK, first.getMediaType());
            Container input = helper[0].getMediaInputPanel(0, NBCatalogConfigConstants.MEDIA_TYPE_DISK);
            // The path holds a space, which checks that the path survives the save through
            // bpsyncinfo and the read-back unsplit.
            firstTextField(input).setText("/backup/catalog dir");
            helper[0].addNewCatalogPaths(new String[] {"/usr/openv/netbackup/db", "/usr/openv/var"});
            // saveConfiguration returns null when bpsyncinfo accepts the configuration, and
            // otherwise returns the text that the assertion message shows.
            saved[0] = helper[0].saveConfiguration(false);
        });
        assertNull(saved[0], "bpsyncinfo refused: " + saved[0]);

        NBCatalogWizardHelper[] again = new NBCatalogWizardHelper[1];
        // A second helper built from scratch must read the configuration back from the server.
        SwingUtilities.invokeAndWait(() -> again[0] = new NBCatalogWizardHelper(args()));
        WizardDestinationMediaData first = again[0].getDestinationMediaData(0);
        assertEquals(NBCatalogConfigConstants.MEDIA_TYPE_DISK, first.getMediaType());
        assertEquals("/backup/catalog dir", first.getConfiguredID());
        // Only destination 0 was set, so destination 1 must still read as none.
        assertEquals(NBCatalogConfigConstants.MEDIA_TYPE_NONE, again[0].getMediaType(1));
        assertEquals("localhost", again[0].getMediaServer());
    }

    @Test
    void aDiskPathWithASpaceIsReadBackWhenThereAreNoCatalogPaths() throws Exception {
        String[] saved = {"not run"};
        SwingUtilities.invokeAndWait(() -> {
            NBCatalogWizardHelper helper = new NBCatalogWizardHelper(args());
            helper.getDestinationMediaData(0).setDefaultMediaType();
            Container input = helper.getMediaInputPanel(0, NBCatalogConfigConstants.MEDIA_TYPE_DISK);
            firstTextField(input).setText("/backup/catalog dir");
            JList paths = (JList) first(helper.getFilesPanel(), JList.class);
            // Selects every row so that a single Remove Path click empties the catalog path list,
            // as the next assertion checks.
            paths.setSelectionInterval(0, paths.getModel().getSize() - 1);
            button(helper.getFilesPanel(), LocalizedStrings.BT_Remove_Path).doClick();
            assertEquals(0, paths.getModel().getSize());
            saved[0] = helper.saveConfiguration(false);
        });
        assertNull(saved[0], "bpsyncinfo refused: " + saved[0]);

        NBCatalogWizardHelper[] again = new NBCatalogWizardHelper[1];
        SwingUtilities.invokeAndWait(() -> again[0] = new NBCatalogWizardHelper(args()));
        assertEquals("/backup/catalog dir", again[0].getDestinationMediaData(0).getConfiguredID());
        // An empty path list must survive the save, and the disk path above must still be read
        // back without it.
        assertEquals(0, ((JList) first(again[0].getFilesPanel(), JList.class)).getModel().getSize());
    }

    @Test
    void mediaAddedOnTheNewMediaPageAreFoundWithTheirDensity() throws Exception {
        NBCatalogConfigWizard[] wizard = new NBCatalogConfigWizard[1];
        int[] shown = new int[1];
        SwingUtilities.invokeAndWait(() -> {
            wizard[0] = new NBCatalogConfigWizard(args());
            // The page number comes from the page the trailing comment names; the assertion below
            // expects Next to lead to page 5.
            wizard[0].showWizardPanel(7, null); // the new media page
            Container page = wizard[0].getCurrentPanel();
            // The first combo box on the page is taken to be the density choice, and the first
            // text field to be the media ID.
            JComboBox density = (JComboBox) first(page, JComboBox.class);
            density.setSelectedItem(DensityTypeProvider.getFullDisplayName(6)); // hcart
            firstTextField(page).setText("C00009");
            wizard[0].nextButton_clicked();
            // The page ID is read on the event thread, inside the same block as the click.
            shown[0] = wizard[0].getCurrentPanel().getID();
        });
        assertEquals(5, shown[0], "back on the media type page");
        NBCatalogWizardHelper helper = wizard[0].getWizardHelper();
        // The density chosen on the page is recorded on destination 0 as 6.
        assertEquals(6, helper.getDestinationMediaData(0).getDensity());
        // The new media ID must now be listed among the media available for hcart.
        assertTrue(Arrays.asList(helper.getAvailableMediaIDs("hcart")).contains("C00009"));
        // The wizard is disposed on the event thread so that no window outlives the test.
        SwingUtilities.invokeAndWait(wizard[0]::dispose);
    }

    @Test
    void theMediaServersCatalogPathsAreFoundOnlyWhenLoggedInToTheMasterServerItself() throws Exception {
        boolean[] found = new boolean[2];
        SwingUtilities.invokeAndWait(() -> {
            // Both helpers use the same subject and differ only in the server name they report:
            // localhost here, master2 below.
            found[0] = new NBCatalogWizardHelper(args()).isAutoConfigureEnabled();
            found[1] = new NBCatalogWizardHelper(new UIArgumentSupplierAdapter() {
                public Subject getSubject() {
                    return subject;
                }

                public String getServerName() {
                    return "master2";
                }
            }).isAutoConfigureEnabled();
        });
        assertTrue(found[0], "logged in to localhost, the master server");
        assertFalse(found[1], "logged in to localhost, not to the master server master2");
    }

    @Test
    void theCatalogBackupPoliciesAreOffered() throws Exception {
        NBCatalogWizardHelper[] helper = new NBCatalogWizardHelper[1];
        SwingUtilities.invokeAndWait(() -> helper[0] = new NBCatalogWizardHelper(args()));
        PolicyInfo[] policies = helper[0].fetchPolicyData();
        // The server offers exactly one catalog backup policy.
        assertEquals(1, policies.length);
        assertEquals("catalog_backup", policies[0].getPolicyName());
    }

    @Test
    void aMissingDisasterRecoveryFileIsRefusedWithTheServersText() {
        PortalException refused = assertThrows(PortalException.class,
            () -> new CatalogRecoveryPortal(subject, "localhost").loadImageFromFilePath("/usr/openv/var/none"));
        // The status code and the first message both come from the server's refusal.
        assertEquals(2, refused.getStatusCode());
        assertEquals("cannot read the disaster recovery file /usr/openv/var/none", refused.getMessages()[0]);
    }

    @Test
    void aCatalogIsRecoveredFromItsDisasterRecoveryFile() throws Exception {
        CatalogRecoveryPortal portal = new CatalogRecoveryPortal(subject, "localhost");
        CatalogRecoveryInfo dr = portal.loadImageFromFilePath(
                "/usr/openv/var/catalog_dr/catalog-backup_1765900000_FULL");
        // The backup ID pairs the host name with the number in the file's name:
        // catalog-backup_1765900000_FULL gives localhost_1765900000.
        assertEquals("localhost_1765900000", dr.getBackupID());

        RecoveryImageData data = new RecoveryImageData();
        data.setBackupID(dr.getBackupID());
        data.setRecoveryMethod_(RecoveryImageData.FULL_RECOVER);
        data.setJobPriority(-1);
        // The recovery writes its log to the given path, which fetchLogFile then reads back. The
        // assertion prints the whole log if the line is missing.
        portal.recoverCatalog(data, "/usr/openv/var/recovery.log");
        String[] log = portal.fetchLogFile("/usr/openv/var/recovery.log").getMessages();
        assertTrue(Arrays.asList(log).contains("Recovered the entire catalog"), Arrays.toString(log));

        // The same data object is reused with a backup ID that the catalog does not have, and the
        // server refuses it with status 5.
        data.setBackupID("localhost_1");
        PortalException refused = assertThrows(PortalException.class,
                () -> portal.recoverCatalog(data, "/usr/openv/var/recovery2.log"));
        assertEquals(5, refused.getStatusCode());
    }
}
