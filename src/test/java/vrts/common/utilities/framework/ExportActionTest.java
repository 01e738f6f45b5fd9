/*
 * Runs ExportAction against a panel that is both the ExportSelectionProvider and the Exportable.
 * chooseFile is overridden to return a temporary file, so no file chooser is shown. The panel's
 * Transferable is written as text: a table becomes a newline, its title, a blank line, and
 * tab-separated header and rows indented by two spaces. Selected rows narrow the output, and a
 * MultiExportTransferable writes its parts one after another. updateEnabledState follows
 * isExportable.
 */
package vrts.common.utilities.framework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExportActionTest {

    private static class ClientTable extends AbstractTableTransferable {
        private final String[][] rows_ = { { "alpha", "Linux" }, { "beta", "Windows" }, { "gamma", "AIX" } };
        /**
         * Null exports every row, as in the first test; an array limits the export to those row
         * indexes.
         */
        int[] selected = null;

        public String getTitle() {
            return "Clients:";
        }

        public int getColumnCount() {
            return 2;
        }

        public String getColumnName(int column) {
            return column == 0 ? "Client" : "OS";
        }

        public int getRowCount() {
            return rows_.length;
        }

        public String getStringValueAt(int row, int column) {
            return rows_[row][column];
        }

        public int[] getSelectedRows() {
            return selected;
        }
    }

    private static class Panel implements ExportSelectionProvider, Exportable {
        Transferable transferable;
        boolean exportable = true;

        public Object getExportSelection() {
            return this;
        }

        public boolean isExportable() {
            return exportable;
        }

        public Transferable getTransferable() {
            return transferable;
        }
    }

    /**
     * Overriding chooseFile replaces the file chooser and fixes where the output goes.
     */
    private static ExportAction exportTo(Panel panel, File file) {
        return new ExportAction(panel, null) {
            protected File chooseFile() {
                return file;
            }
        };
    }

    @Test
    void exportWritesTheTableAsTextToTheChosenFile(@TempDir Path dir) throws Exception {
        Panel panel = new Panel();
        panel.transferable = new ClientTable();
        File file = dir.resolve("clients.txt").toFile();
        ExportAction action = exportTo(panel, file);
        action.updateEnabledState();
        assertTrue(action.isEnabled());

        // A null event is accepted on this path.
        action.actionPerformed(null);

        // The text starts with a newline before the title, and each line from the header on is
        // indented by two spaces with tab-separated cells.
        assertEquals("\nClients:\n\n  Client\tOS\n  alpha\tLinux\n  beta\tWindows\n  gamma\tAIX\n",
                new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    void selectedRowsLimitTheExportAndPartsAreJoined(@TempDir Path dir) throws Exception {
        ClientTable table = new ClientTable();
        table.selected = new int[] { 2 };
        Panel panel = new Panel();
        panel.transferable = new MultiExportTransferable(new Transferable[] {
                new StringExportTransferable("Licenses"), table, new StringSelection("Host\tOS") });
        File file = dir.resolve("selection.txt").toFile();

        exportTo(panel, file).actionPerformed(null);

        // The parts follow one another: Licenses and a newline, then the table with its leading
        // newline and only row 2, gamma, then the StringSelection text and a newline.
        assertEquals("Licenses\n\nClients:\n\n  Client\tOS\n  gamma\tAIX\nHost\tOS\n",
                new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // With isExportable false, a newly built action is disabled once its state is updated.
        panel.exportable = false;
        ExportAction action = exportTo(panel, file);
        action.updateEnabledState();
        assertFalse(action.isEnabled());
    }
}
