/*
 * Tests how VTransferHandler finishes a cut through a private clipboard. Recorder acts as both the
 * export and the import side, so the order of transfer and completion calls can be compared as one
 * string. With done-on-cut off, a move completes only when its data is pasted. If a copy replaces
 * the cut data on the clipboard first, the pending cut ends without removing the source.
 */
package vrts.common.swing.datatransfer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.TransferHandler;

import org.junit.jupiter.api.Test;

class VTransferHandlerTest {

    /** Records what the handler asks of the panel's side. */
    static class Recorder implements TransferExport, TransferImport {
        /**
         * Appends one entry per transfer or completion, in the order the calls arrive.
         */
        ArrayList calls = new ArrayList();

        public Transferable createTransferable(JComponent component) {
            return new StringSelection("node");
        }

        public int getTransferActions(JComponent component, boolean forDrop) {
            // A drop offers only copy, while clipboard export offers move or copy.
            return forDrop ? TransferHandler.COPY : TransferHandler.MOVE | TransferHandler.COPY;
        }

        public void transferComplete(JComponent component, boolean remove, int action) {
            calls.add("complete remove=" + remove);
        }

        public boolean canTransfer(JComponent component, DataFlavor[] flavors) {
            return true;
        }

        public boolean transfer(JComponent component, Transferable transferable, boolean drop) {
            calls.add("transfer drop=" + drop);
            return true;
        }
    }

    @Test
    void aCutThatIsNotDoneAtOnceEndsWithThePaste() {
        Recorder recorder = new Recorder();
        VTransferHandler handler = new VTransferHandler(recorder, recorder);
        JPanel panel = new JPanel();
        panel.setTransferHandler(handler);
        // A private Clipboard keeps the test away from the system clipboard.
        Clipboard clipboard = new Clipboard("test");

        handler.setDoneOnCut(false);
        // With done-on-cut off, exporting a move leaves the source alone, so no completion is
        // recorded yet.
        handler.exportToClipboard(panel, clipboard, TransferHandler.MOVE);
        assertEquals(0, recorder.calls.size(), "nothing leaves the source at the cut");

        // Pasting the cut data first imports it, then completes the pending move with remove true.
        handler.importData(new TransferHandler.TransferSupport(panel, clipboard.getContents(null)));
        assertEquals("[transfer drop=false, complete remove=true]", recorder.calls.toString());

        handler.setDoneOnCut(true);
        // With done-on-cut on, the move completes at export, so it becomes the third recorded
        // entry.
        handler.exportToClipboard(panel, clipboard, TransferHandler.MOVE);
        assertEquals("complete remove=true", recorder.calls.get(2), "a plain cut is done at once");
    }

    @Test
    void aCutWhoseDataWasReplacedOnTheClipboardLeavesTheSource() {
        Recorder recorder = new Recorder();
        VTransferHandler handler = new VTransferHandler(recorder, recorder);
        JPanel panel = new JPanel();
        panel.setTransferHandler(handler);
        Clipboard clipboard = new Clipboard("test");

        handler.setDoneOnCut(false);
        handler.exportToClipboard(panel, clipboard, TransferHandler.MOVE);
        // The copy replaces the cut data on the clipboard, so the pending move is completed with
        // remove false before anything is pasted. The paste then only imports.
        handler.exportToClipboard(panel, clipboard, TransferHandler.COPY);
        handler.importData(new TransferHandler.TransferSupport(panel, clipboard.getContents(null)));
        assertEquals("[complete remove=false, transfer drop=false]", recorder.calls.toString(),
                "only the copy was pasted");
    }
}
