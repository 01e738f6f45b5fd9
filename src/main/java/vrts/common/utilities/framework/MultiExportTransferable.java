/*
 * Joins the texts of several transferables, in array order, into one export. Null entries are
 * skipped and a null array counts as empty, so both give an empty text rather than a failure.
 */
package vrts.common.utilities.framework;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

/**
 * Exports the texts of several transferables one after the other, each ending on a new line.
 */
public class MultiExportTransferable extends AbstractExportTransferable {

    private final Transferable[] transferables_;

    public MultiExportTransferable(Transferable[] transferables) {
        transferables_ = transferables;
    }

    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
        if (!isDataFlavorSupported(flavor)) {
            throw new UnsupportedFlavorException(flavor);
        }
        StringBuilder text = new StringBuilder();
        if (transferables_ != null) {
            for (int i = 0; i < transferables_.length; i++) {
                if (transferables_[i] == null) {
                    continue;
                }
                String part = readText(transferables_[i]);
                text.append(part);
                // The newline is added only when missing, so parts "a\n" and "b" give "a\nb\n",
                // never a blank line between parts.
                if (!part.endsWith("\n")) {
                    text.append('\n');
                }
            }
        }
        return toTransferData(text.toString(), flavor);
    }
}
