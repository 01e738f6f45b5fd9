/*
 * Drives a BackupCopyDestinationDialog on the Swing event thread against a session that logIn
 * opens once. That session also supplies the storage units, which are fetched from the server
 * portal and served to every dialog through an anonymous StorageUnitDataProvider. Each test builds
 * its dialog through open, which links a BlankRefuser back to the dialog before init so the
 * validator can read each copy's selected unit. The tests set copies, units, pools, retention
 * levels, media owners and continue-on-failure flags, then press OK or reset and read the values
 * back. The refusal test presses OK off the test thread and polls Window.getWindows for the
 * AttentionDialog it raises.
 */
package vrts.nbu.admin;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import javax.security.auth.Subject;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.intf.IStorageUnitData;

/**
 * Configuring the copies of a schedule against the stand-in master server: the choices it
 * offers, what the dialog hands back after OK, and a copy the validator refuses.
 */
class BackupCopyDestinationDialogTest {

    /**
     * Shared by every test. Its getSubject returns the subject from StandInSession.start, and open
     * passes both the adapter and its getServerName to init.
     */
    private static UIArgumentSupplierAdapter args;
    private static StorageUnitDataProvider units;

    @BeforeAll
    static void logIn() throws Exception {
        // Kept final so the anonymous adapter below can capture it.
        final Subject subject = StandInSession.start();
        args = new UIArgumentSupplierAdapter() {
            public Subject getSubject() {
                return subject;
            }
        };
        // Fetched once here, so every dialog built by open enumerates the same units.
        final IStorageUnitData[] list =
            PortalControl.getServerPortal(args).getStorageUnitAgent().fetchStorageUnitDataList(false);
        units = new StorageUnitDataProvider() {
            public StorageUnitDataEnumeration enumerateStorageUnits() {
                // A new iterator on each call, so every enumeration the dialog asks for starts
                // again at the first unit instead of sharing a position.
                final java.util.Iterator<IStorageUnitData> it = Arrays.asList(list).iterator();
                return new StorageUnitDataEnumeration() {
                    public boolean hasMoreElements() {
                        return it.hasNext();
                    }

                    public IStorageUnitData nextElement() {
                        return it.next();
                    }
                };
            }

            // Every lookup by label through this provider yields null; the dialog only learns
            // units by enumerating them.
            public IStorageUnitData getStorageUnit(String label) {
                return null;
            }

            // Matches the number of elements the enumeration yields.
            public int getStorageUnitCount() {
                return list.length;
            }
        };
    }

    @AfterAll
    static void stopServer() {
        StandInServer.stop();
    }

    /** Refuses a copy without storage, as the schedule's own check does. */
    private static class BlankRefuser implements BackupCopyDestinationValidator {
        /**
         * Set by open before setValidator, because isParameterValid dereferences it on the first
         * check.
         */
        BackupCopyDestinationDialog dialog;
        /**
         * Message of the latest refusal, returned by getConfigurationError.
         */
        String error;

        public boolean isParameterValid(int field, int copy) {
            // Only an empty storage unit is refused; copy is zero-based while the message is
            // one-based, so copy index 1 gives "copy 2 has no storage".
            if (field == STORAGE_UNIT && dialog.getSelectedStorageUnit(copy).length() == 0) {
                error = "copy " + (copy + 1) + " has no storage";
                return false;
            }
            return true;
        }

        public String getConfigurationError() {
            return error;
        }
    }

    /**
     * The order matters: the validator gets its dialog before it is installed, and the provider is
     * set before init is called.
     */
    private static BackupCopyDestinationDialog open(BlankRefuser validator) {
        BackupCopyDestinationDialog dialog = new BackupCopyDestinationDialog(null, "Copies", false, 1, 0);
        validator.dialog = dialog;
        dialog.setValidator(validator);
        dialog.setStorageUnitDataProvider(units);
        dialog.init(args.getServerName(), args);
        return dialog;
    }

    @Test
    void copiesConfiguredAreHandedBackAfterOk() throws Exception {
        final AtomicReference<BackupCopyDestinationDialog> ref = new AtomicReference<>();
        // invokeAndWait keeps all dialog work on the event thread and returns only when it is
        // done; the AtomicReference carries the dialog back out.
        SwingUtilities.invokeAndWait(() -> {
            BackupCopyDestinationDialog dialog = open(new BlankRefuser());
            dialog.setNumberOfCopies(3);
            dialog.setSelectedStorageUnits(new String[] {"disk-stu1", "tape-tld0", "disk-stu1"});
            dialog.setSelectedVolumePools(new String[] {"Backup", "DataStore", "Backup"});
            dialog.setSelectedRetentionLevels(new int[] {0, 2, 1});
            // The null owner for the second copy comes back as "*ANY*", as the assertion below
            // checks.
            dialog.setSelectedMediaOwners(new String[] {"*NONE*", null, "group1"});
            dialog.setContinueOnFailure(new boolean[] {true, false, true});
            dialog.okClicked();
            ref.set(dialog);
        });
        BackupCopyDestinationDialog dialog = ref.get();

        // A result of 0 after OK with every copy valid, unlike the 1 seen when the validator
        // refuses.
        assertEquals(0, dialog.getResult());
        assertEquals(3, dialog.getNumberOfCopies());
        assertArrayEquals(new String[] {"disk-stu1", "tape-tld0", "disk-stu1"}, dialog.getSelectedStorageUnits());
        assertArrayEquals(new String[] {"Backup", "DataStore", "Backup"}, dialog.getSelectedVolumePools());
        assertArrayEquals(new int[] {0, 2, 1}, dialog.getSelectedRetentionLevels());
        assertArrayEquals(new String[] {"*NONE*", "*ANY*", "group1"}, dialog.getSelectedMediaOwners());
        assertTrue(Arrays.equals(new boolean[] {true, false, true}, dialog.getContinueOnFailure()));
        dialog.dispose();
    }

    @Test
    void copiesAreBoundedAndResetToDefaults() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            BackupCopyDestinationDialog dialog = open(new BlankRefuser());
            // The count is clamped to 2..4: 9 reads back as 4 and 1 as 2.
            dialog.setNumberOfCopies(9);
            assertEquals(4, dialog.getNumberOfCopies());
            dialog.setNumberOfCopies(1);
            assertEquals(2, dialog.getNumberOfCopies());

            // "not-a-unit" is not among the fetched units, so the second copy reads back as an
            // empty string.
            dialog.setSelectedStorageUnits(new String[] {"tape-tld0", "not-a-unit"});
            assertEquals("", dialog.getSelectedStorageUnit(1));
            // With the filter off, resetToDefaults selects ANY_AVAILABLE_STRING1 for the first
            // copy; turning the filter on then makes the same copy read as "".
            dialog.setFilterAnyAvailableStorageUnit(false);
            dialog.resetToDefaults();
            assertEquals(vrts.nbu.admin.icache.LocalizedConstants.ANY_AVAILABLE_STRING1,
                         dialog.getSelectedStorageUnit(0));
            dialog.setFilterAnyAvailableStorageUnit(true);
            assertEquals("", dialog.getSelectedStorageUnit(0));
            dialog.dispose();
        });
    }

    @Test
    void aCopyTheValidatorRefusesKeepsTheDialogOpenWithItsMessage() throws Exception {
        final BlankRefuser validator = new BlankRefuser();
        final AtomicReference<BackupCopyDestinationDialog> ref = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            // Only the first copy gets a unit, so the second copy is empty and BlankRefuser
            // refuses it.
            BackupCopyDestinationDialog dialog = open(validator);
            dialog.setFilterAnyAvailableStorageUnit(true);
            dialog.setSelectedStorageUnits(new String[] {"disk-stu1"});
            ref.set(dialog);
        });
        // Queued without waiting, so this thread stays free to find and hide the AttentionDialog
        // that okClicked shows; invokeAndWait would hold this thread until okClicked returned.
        SwingUtilities.invokeLater(() -> ref.get().okClicked());
        String shown = null;
        // Polls up to 200 times at 50 ms, about 10 s. Hiding the dialog lets okClicked carry on.
        for (int i = 0; i < 200 && shown == null; i++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                if (w instanceof AttentionDialog && w.isShowing()) {
                    shown = text(w);
                    w.setVisible(false);
                }
            }
        }
        // An empty task run to completion, so everything queued before it, including the rest of
        // okClicked, has finished before getResult is read.
        SwingUtilities.invokeAndWait(() -> { });

        assertTrue(shown != null && shown.contains("copy 2 has no storage"), String.valueOf(shown));
        // The result stays 1 because OK was refused.
        assertEquals(1, ref.get().getResult());
        ref.get().dispose();
    }

    /**
     * Depth first, it concatenates the text of labels, text components and MultilineLabels. A
     * match that is itself a Container, as JLabel is, is also searched for nested text.
     */
    private static String text(java.awt.Container c) {
        StringBuilder sb = new StringBuilder();
        for (java.awt.Component child : c.getComponents()) {
            if (child instanceof JLabel) {
                sb.append(((JLabel) child).getText());
            } else if (child instanceof javax.swing.text.JTextComponent) {
                sb.append(((javax.swing.text.JTextComponent) child).getText());
            } else if (child instanceof vrts.common.utilities.MultilineLabel) {
                sb.append(((vrts.common.utilities.MultilineLabel) child).getText());
            }
            if (child instanceof java.awt.Container) {
                sb.append(text((java.awt.Container) child));
            }
        }
        return sb.toString();
    }
}
