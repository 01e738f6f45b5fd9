/*
 * Builds StorageServerWizard instances on the event thread against StandInSession's server and
 * checks three of its pages. The add page refuses a server with no media server. The type page
 * offers no types and leaves Next disabled. The type box on panel 2 starts with nothing selected
 * and fills the label beside it once a type is picked. The tests do not depend on one another,
 * because each builds its own wizard.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.security.auth.Subject;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.devicemgmt.Refusals;
import vrts.nbu.admin.icache.StandInSession;

/**
 * The storage server wizard behind the storage server licence checks: a server without a media
 * server is refused.
 */
class StorageServerWizardTest {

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
     * Each call makes a new wizard whose supplier gives the session's Subject and the local host
     * name.
     */
    private static StorageServerWizard wizard() {
        return new StorageServerWizard(new UIArgumentSupplierAdapter() {
            public Subject getSubject() {
                return subject;
            }

            public String getServerName() {
                return "localhost";
            }
        });
    }

    @Test
    void aStorageServerWithoutAMediaServerIsRefused() throws Exception {
        AddStorageServerPanel[] page = new AddStorageServerPanel[1];
        // Panel 2 is the add page; validatePage runs with nothing filled in, and Refusals.of
        // returns the message it showed.
        SwingUtilities.invokeAndWait(() -> page[0] = (AddStorageServerPanel) wizard().getPanel(2));
        String message = Refusals.of(() -> page[0].validatePage());
        assertTrue(message.contains(LocalizedConstants.ERROR_MediaServer), message);
    }

    @Test
    void withoutADiskStorageLicenceTheTypePageOpensWithNextOff() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            StorageServerWizard wizard = wizard();
            SelectStorageServerTypePanel page = (SelectStorageServerTypePanel) wizard.getPanel(1);
            // the stand-in grants no licence, so no type is offered
            assertEquals(0, firstCombo(page).getItemCount());
            // With the type box empty, showing panel 1 leaves Next disabled.
            wizard.showWizardPanel(1, null);
            assertFalse(Refusals.button(wizard, vrts.LocalizedConstants.BTw_Next).isEnabled());
            // Disposing keeps the wizard window from outliving the test.
            wizard.dispose();
        });
    }

    /**
     * Searches the component tree depth first and returns the first LightComboBox in child order,
     * or null if there is none.
     */
    private static LightComboBox firstCombo(Container c) {
        for (Component child : c.getComponents()) {
            LightComboBox found = child instanceof LightComboBox ? (LightComboBox) child
                : child instanceof Container ? firstCombo((Container) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    void theOpenStorageTypeBoxStartsOnItsHintAndTakesTheTypePicked() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            StorageServerWizard wizard = wizard();
            wizard.getStorageServerWizardInfo().setStorageTypeOption(3);
            wizard.showWizardPanel(2, null);
            LightComboBox types = firstCombo((Container) wizard.getPanel(2));
            // the type taken shows under the box
            Container row = types.getParent();
            // The label is the component that sits right after the box in its parent's z-order.
            JLabel taken = (JLabel) row.getComponent(row.getComponentZOrder(types) + 1);
            // At first nothing is selected and the label is blank.
            assertNull(types.getSelectedItem(), "no type is shown that is not taken");
            assertEquals("", taken.getText().trim());

            // Picking the first type fills the label.
            types.setSelectedIndex(0);
            assertNotEquals("", taken.getText().trim(), "the type picked is taken");
            wizard.dispose();
        });
    }
}
