package vrts.common.swing.datatransfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;

/**
 * The target side of a VTransferHandler: what a component accepts and how it takes it.
 */
public interface TransferImport {

    boolean canTransfer(JComponent component, DataFlavor[] flavors);

    /**
     * Takes the data into the component; drop is true for a drop, false for a paste. Returns
     * whether the data was taken.
     */
    boolean transfer(JComponent component, Transferable transferable, boolean drop);
}
