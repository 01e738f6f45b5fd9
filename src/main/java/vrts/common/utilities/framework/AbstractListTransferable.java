package vrts.common.utilities.framework;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

/**
 * Exports a list as text: the title, then one line per element. When elements are selected
 * only those are exported.
 */
public abstract class AbstractListTransferable extends AbstractExportTransferable {

    public AbstractListTransferable() {
    }

    public abstract String getTitle();

    public abstract int getSize();

    public abstract String getStringElementAt(int index);

    /**
     * The elements to export; null or empty for all elements.
     */
    public abstract int[] getSelectedIndices();

    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
        if (!isDataFlavorSupported(flavor)) {
            throw new UnsupportedFlavorException(flavor);
        }
        StringBuilder text = new StringBuilder();
        text.append('\n');
        if (getTitle() != null) {
            text.append(getTitle()).append("\n\n");
        }
        int[] indices = getSelectedIndices();
        int count = (indices == null || indices.length == 0) ? getSize() : indices.length;
        for (int i = 0; i < count; i++) {
            int index = (indices == null || indices.length == 0) ? i : indices[i];
            text.append("  ").append(getStringElementAt(index)).append('\n');
        }
        return toTransferData(text.toString(), flavor);
    }
}
