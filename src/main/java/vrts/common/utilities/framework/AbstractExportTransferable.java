package vrts.common.utilities.framework;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

/**
 * Base of the transferables that export data as plain text. The text is served as a Reader in
 * the default text flavor and as a String in the string flavor.
 */
public abstract class AbstractExportTransferable implements Transferable {

    private static final DataFlavor TEXT_FLAVOR =
        new DataFlavor("text/plain; charset=unicode; class=java.io.Reader", "Plain Text");

    public AbstractExportTransferable() {
    }

    public static DataFlavor getDefaultTextDataFlavor() {
        return TEXT_FLAVOR;
    }

    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[] { TEXT_FLAVOR, DataFlavor.stringFlavor };
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return TEXT_FLAVOR.equals(flavor) || DataFlavor.stringFlavor.equals(flavor);
    }

    /**
     * Hands out text in the requested flavor.
     */
    protected Object toTransferData(String text, DataFlavor flavor) throws UnsupportedFlavorException {
        if (TEXT_FLAVOR.equals(flavor)) {
            return new StringReader(text);
        }
        if (DataFlavor.stringFlavor.equals(flavor)) {
            return text;
        }
        throw new UnsupportedFlavorException(flavor);
    }

    /**
     * Reads the export text of a transferable: through the default text flavor, else as a
     * String, else through any text flavor it offers.
     */
    public static String readText(Transferable transferable) throws UnsupportedFlavorException, IOException {
        if (transferable.isDataFlavorSupported(TEXT_FLAVOR)) {
            return read((Reader) transferable.getTransferData(TEXT_FLAVOR));
        }
        if (transferable.isDataFlavorSupported(DataFlavor.stringFlavor)) {
            return (String) transferable.getTransferData(DataFlavor.stringFlavor);
        }
        DataFlavor[] flavors = transferable.getTransferDataFlavors();
        for (int i = 0; i < flavors.length; i++) {
            if (flavors[i].isFlavorTextType()) {
                return read(flavors[i].getReaderForText(transferable));
            }
        }
        throw new UnsupportedFlavorException(TEXT_FLAVOR);
    }

    private static String read(Reader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[4096];
        int n;
        while ((n = reader.read(buffer)) > 0) {
            text.append(buffer, 0, n);
        }
        reader.close();
        return text.toString();
    }
}
