package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermission;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.security.auth.Subject;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import Symantec.NetBackup.SL.CloudMgmt.ConfigProperty;
import standin.server.StandInServer;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.VTableIconModel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.MultilineImageButton;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.devicemgmt.Refusals;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.DiskGroupPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerCredentialInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerProperty;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

/**
 * The cloud storage server wizard behind the storage server licence check, with the providers of
 * the shipped cloudstorejava.conf found beside the console's settings file; an encrypted server
 * made by it keeps its key management server.
 */
class CloudStorageServerWizardTest {

    /**
     * Simple class names that the file's CREDENTIAL_PANEL_CLASS values must reduce to, as a set
     * with none missing and none extra.
     */
    private static final String[] CREDENTIAL_PANELS = {"AmazonCredentialPanel", "AtmosCredentialPanel",
        "AttCredentialPanel", "NirvanixCredentialPanel", "RackspaceCredentialPanel"};

    private static Subject subject;

    @BeforeAll
    static void logIn() throws Exception {
        subject = StandInSession.start();
    }

    @AfterAll
    static void stopServer() {
        StandInServer.stop();
    }

    /**
     * The wizard is a Swing component, so it is built on the event thread; the array carries it
     * back out of the lambda.
     */
    private static CloudStorageServerWizard wizard() throws Exception {
        CloudStorageServerWizard[] wizard = new CloudStorageServerWizard[1];
        SwingUtilities.invokeAndWait(() -> wizard[0] = new CloudStorageServerWizard(new UIArgumentSupplierAdapter() {
            public Subject getSubject() {
                return subject;
            }

            public String getServerName() {
                return "localhost";
            }
        }));
        return wizard[0];
    }

    /** Chooses the provider's button on the provider page and goes on to its credentials page. */
    private static CloudStorageServerWizardPanel configPage(CloudStorageServerWizard wizard, String provider)
            throws Exception {
        // The provider page is taken at index 2 and initialized directly rather than reached with
        // Next.
        SelectCloudProviderPanel providers = (SelectCloudProviderPanel) wizard.getPanel(2);
        CloudStorageServerWizardPanel[] page = new CloudStorageServerWizardPanel[1];
        SwingUtilities.invokeAndWait(() -> {
            providers.initialize(null);
            for (MultilineImageButton b : Refusals.find(providers, MultilineImageButton.class)) {
                // Button text is HTML, so the provider is matched by its name in bold; every
                // button that holds that bold name is clicked.
                if (b.getText().contains("<b>" + provider + "</b>")) {
                    b.doClick();
                }
            }
            // Records the chosen provider so that getNextPanel returns that provider's credentials
            // page.
            providers.populateInformation();
            page[0] = (CloudStorageServerWizardPanel) wizard.getPanel(providers.getNextPanel());
            page[0].initialize(null);
        });
        // The first combo box is the media server list, polled every 100 ms until it holds at
        // least two items, for up to 10 seconds; the method goes on even if it never fills.
        JComboBox<?> media = Refusals.find(page[0], JComboBox.class).get(0);
        for (int i = 0; i < 100 && media.getItemCount() < 2; i++) {
            Thread.sleep(100);
        }
        Thread.sleep(500);
        return page[0];
    }

    @Test
    void eachCredentialPanelHasAProviderAndOneIsAStoragePlatform() throws Exception {
        CloudConnectConfigFile file = new CloudConnectConfigFile("cloudstorejava.conf");
        Set<String> panels = new TreeSet<>();
        List<String> platforms = new ArrayList<>();
        for (Object section : file.getSections()) {
            String s = (String) section;
            // Removes everything up to the last dot, so "pkg.FooPanel" becomes "FooPanel".
            panels.add(file.get(s, "CREDENTIAL_PANEL_CLASS").replaceAll(".*\\.", ""));
            // The result is discarded; NumberFormatException fails the test if the width isn't an
            // integer.
            Integer.parseInt(file.get(s, "PREFERRED_COLUMN_WIDTH"));
            if ("STORAGE_PLATFORM".equals(file.get(s, "TYPE"))) {
                platforms.add(file.get(s, "CLOUD_PROVIDER_NAME"));
            }
            // the disk pool wizard picks the volume dialog by the name its servers' type gives
            StorageServerInfo server = new StorageServerInfo();
            // The short name plus "_raw" is the server type; a server of that type must report
            // itself cloud enabled, with the section's provider name ignoring case.
            server.setStsType(file.get(s, "CLOUD_PROVIDER_SHORT_NAME") + "_raw");
            assertTrue(server.isCloudEnabled(), s);
            assertTrue(file.get(s, "CLOUD_PROVIDER_NAME").equalsIgnoreCase(server.getCloudProviderName()), s);
            // Throws ClassNotFoundException, failing the test, if the named volume panel class
            // isn't on the classpath.
            Class.forName(file.get(s, "VOLUME_PANEL_CLASS"));
        }
        assertEquals(Set.of(CREDENTIAL_PANELS), panels);
        // There must be exactly one storage platform, and its page must be a
        // CloudPlatformConfigPanel.
        assertEquals(1, platforms.size());
        assertTrue(configPage(wizard(), platforms.get(0)) instanceof CloudPlatformConfigPanel);
    }

    @Test
    void readingTheProvidersLeavesTheirFileWritable() throws Exception {
        CloudConnectConfigFile file = new CloudConnectConfigFile("cloudstorejava.conf");
        // Checks the owner write bit after reading; getPosixFilePermissions throws
        // UnsupportedOperationException on a file system without POSIX attributes.
        assertTrue(Files.getPosixFilePermissions(Path.of(file.getIniFilePath()))
            .contains(PosixFilePermission.OWNER_WRITE));
    }

    @Test
    void theCloudMediaServersAreOfferedAndABlankAccountNameIsRefused() throws Exception {
        CloudStorageServerWizardPanel page = configPage(wizard(), "Nirvanix");
        JComboBox<?> media = Refusals.find(page, JComboBox.class).get(0);
        assertEquals(List.of("localhost", "media1"), List.of(media.getItemAt(0), media.getItemAt(1)));
        List<CommonTextField> fields = Refusals.find(page, CommonTextField.class);
        SwingUtilities.invokeAndWait(() -> {
            // Only the account name is bad, whitespace alone; the password and field 1 are filled,
            // so the refusal can only come from the name.
            fields.get(0).setText("  ");
            Refusals.find(page, JPasswordField.class).get(0).setText("secret");
            fields.get(1).setText("pool1");
        });
        // Refusals.of runs validatePage on the event thread and returns the text of the message
        // window it opens.
        String message = Refusals.of(() -> page.validatePage());
        assertTrue(message.contains(LocalizedConstants.ERR_Select_Master_Account_Name), message);
    }

    @Test
    void aStoragePlatformOfAMediaServerOutsideAnApplianceGetsItsCredentials() throws Exception {
        CloudStorageServerWizard wizard = wizard();
        CloudStorageServerWizardPanel page = configPage(wizard, "Atmos");
        SwingUtilities.invokeAndWait(() -> {
            // Only field 1 is set; populateInformation then writes the page into the wizard's
            // info.
            Refusals.find(page, CommonTextField.class).get(1).setText("user1");
            page.populateInformation();
        });
        ArrayList<?> credentials = wizard.getStorageServerWizardInfo().getCredentialInformation();
        assertEquals(1, credentials.size());
        assertEquals("localhost", ((StorageServerCredentialInfo) credentials.get(0)).getMediaServerName());
    }

    @Test
    void aTaskDoneIsMarkedOnTheCreationStatusPage() throws Exception {
        // Panel 7 is the creation status page, used here without running the wizard.
        CSProgressReporterPanel page = (CSProgressReporterPanel) wizard().getPanel(7);
        SwingUtilities.invokeAndWait(() -> {
            page.addProgressEntry(false, "Creating storage server");
            // Marks entry 0 as done, which sets the icon read below.
            page.updateProgressEntry(0, true, "Creating storage server", "");
        });
        JVTable table = Refusals.find(page, JVTable.class).get(0);
        ImageIcon mark = (ImageIcon) ((VTableIconModel) table.getModel()).getIcon(0);
        // A new TYPE_INT_ARGB image is fully transparent, so a pixel whose alpha (the top byte,
        // taken by >>> 24) is above zero was painted by the icon.
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        mark.paintIcon(null, image.getGraphics(), 0, 0);
        // the tick passes 6, 11
        assertTrue((image.getRGB(6, 10) >>> 24) > 0);
    }

    /** Whether the component is shown on the page (which is in no window here). */
    private static boolean shownOn(Component page, Component c) {
        // Walks from c up through its parents to page and fails at the first hidden one; c must
        // lie inside page, or the walk runs out of parents.
        for (; c != page; c = c.getParent()) {
            if (!c.isVisible()) {
                return false;
            }
        }
        return true;
    }

    /** The value of the storage server's property of that name; null while it has none. */
    private static String property(String server, String name) throws Exception {
        // A new portal on each call, so every poll reads the server's list afresh.
        DiskGroupPortal portal = new DiskGroupPortal(subject, "localhost", "localhost");
        for (StorageServerInfo s : portal.fetchOpenStorageServerList()) {
            if (s.getName().equals(server)) {
                for (StorageServerProperty p : portal.fetchStorageServerProperties(s)) {
                    // An empty value counts as none, so a caller polling for it keeps waiting.
                    if (p.getName().equals(name) && !"".equals(p.getValue())) {
                        return (String) p.getValue();
                    }
                }
            }
        }
        return null;
    }

    @Test
    void anEncryptedServerKeepsItsKeyManagementServerAndItsMediaServerShowsIt() throws Exception {
        CloudStorageServerWizard wizard = wizard();
        CloudStorageServerWizardPanel config = configPage(wizard, "Amazon");
        SwingUtilities.invokeAndWait(() -> {
            // The first check box is clicked; text field 0 and the first password field get the
            // key pair.
            Refusals.find(config, JVCheckBox.class).get(0).doClick();
            Refusals.find(config, CommonTextField.class).get(0).setText("AKID1");
            Refusals.find(config, JPasswordField.class).get(0).setText("token1");
            config.populateInformation();
        });
        // Valid only after the config page's populateInformation, which the block above has
        // already run.
        CloudStorageServerWizardPanel encryption = (CloudStorageServerWizardPanel) wizard.getPanel(config.getNextPanel());
        SwingUtilities.invokeAndWait(() -> {
            encryption.initialize(null);
            // The first check box turns encryption on, and the key management service is then
            // asked in the background.
            Refusals.find(encryption, JVCheckBox.class).get(0).doClick();
        });
        // the key fields are shown once the key management service has answered
        List<JPasswordField> phrases = Refusals.find(encryption, JPasswordField.class);
        // Waits up to 10 seconds until the first passphrase field and all its parents up to the
        // page are visible.
        for (int i = 0; i < 100 && !shownOn(encryption, phrases.get(0)); i++) {
            Thread.sleep(100);
        }
        SwingUtilities.invokeAndWait(() -> {
            // Every password field on the page gets the same phrase.
            for (JPasswordField f : phrases) {
                f.setText("passphrase1");
            }
            List<CommonTextField> ids = Refusals.find(encryption, CommonTextField.class);
            // The last two text fields, counted from the end, take the two key names.
            ids.get(ids.size() - 2).setText("hmk1");
            ids.get(ids.size() - 1).setText("kpk1");
            encryption.populateInformation();
            // Initializing panel 7 is expected to create the server, so the property is then
            // polled for.
            wizard.getPanel(7).initialize(null);
        });
        String server = wizard.getStorageServerWizardInfo().getStorageServerName();
        // Up to 10 seconds, 100 ms at a time, until the key management server property is set.
        for (int i = 0; i < 100 && property(server, "CRYPT:KMS_SERVER") == null; i++) {
            Thread.sleep(100);
        }

        assertEquals("localhost", property(server, "CRYPT:KMS_SERVER"));
        // as the media server's Cloud Storage host properties read it
        HashMap<?, ?> settings = wizard.getStorageServerWizardInfo().getStorageServerAdapter()
            .fetchConfigProperties(new String[] {"localhost"});
        // Keeps the last CRYPT:KMS_SERVER entry, or null if the setting is missing.
        String kms = null;
        for (ConfigProperty p : (ConfigProperty[]) settings.get("localhost")) {
            kms = "CRYPT:KMS_SERVER".equals(p.name) ? p.value : kms;
        }
        assertEquals("localhost", kms);
    }
}
