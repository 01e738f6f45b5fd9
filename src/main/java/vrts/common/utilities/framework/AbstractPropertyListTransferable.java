/*
 * Subclasses supply the title, the pair count and the key and value at each index. getTransferData
 * reads them in two passes, measuring the keys and then writing the lines, and toTransferData
 * wraps the text for the requested flavor.
 */
package vrts.common.utilities.framework;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

/**
 * Exports label/value pairs as text: the title, then one line per pair with the values lined
 * up after the longest label.
 */
public abstract class AbstractPropertyListTransferable extends AbstractExportTransferable {

    public AbstractPropertyListTransferable() {
    }

    /**
     * The title line; null for none.
     */
    public abstract String getTitle();

    public abstract int getSize();

    public abstract String getStringKeyAt(int index);

    public abstract String getStringElementAt(int index);

    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
        if (!isDataFlavorSupported(flavor)) {
            throw new UnsupportedFlavorException(flavor);
        }
        StringBuilder text = new StringBuilder();
        text.append('\n');
        if (getTitle() != null) {
            text.append(getTitle()).append("\n\n");
        }
        int size = getSize();
        int width = 0;
        // First pass: width ends as the length of the longest key, with a null key counting as 0.
        // With no pairs it stays 0.
        for (int i = 0; i < size; i++) {
            String key = getStringKeyAt(i);
            width = Math.max(width, key == null ? 0 : key.length());
        }
        for (int i = 0; i < size; i++) {
            String key = getStringKeyAt(i);
            String value = getStringElementAt(i);
            text.append("  ").append(key == null ? "" : key);
            // Pads each key to width plus two so every value starts in one column. With keys
            // "Host" (4) and "Status" (6), width is 6, so "Host" gets 4 spaces and "Status" 2.
            for (int pad = (key == null ? 0 : key.length()); pad < width + 2; pad++) {
                text.append(' ');
            }
            text.append(value == null ? "" : value).append('\n');
        }
        return toTransferData(text.toString(), flavor);
    }
}
