package vrts.common.swing.datatransfer;

import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;

/**
 * The source side of a VTransferHandler: what a component gives away and what happens after.
 */
public interface TransferExport {

    /**
     * The data to drag, cut or copy from the component, or null when there is none.
     */
    Transferable createTransferable(JComponent component);

    /**
     * The TransferHandler actions (COPY, MOVE) allowed when the component is the drag source
     * (forDrop false) or the drop target (forDrop true).
     */
    int getTransferActions(JComponent component, boolean forDrop);

    /**
     * The data left the component; remove is true for a move, whose source data goes away.
     */
    void transferComplete(JComponent component, boolean remove, int action);
}
