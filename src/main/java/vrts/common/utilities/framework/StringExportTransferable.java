package vrts.common.utilities.framework;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

/**
 * Exports a fixed text. Subclasses may set string before the data is read.
 */
public class StringExportTransferable extends AbstractExportTransferable {

    protected String string;

    public StringExportTransferable(String string) {
        this.string = string;
    }

    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
        return toTransferData(string == null ? "" : string, flavor);
    }
}
