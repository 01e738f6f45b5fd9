/*
 * Lets a tree element supply its data flavors and transfer object.
 */
package vrts.nbu.admin.policymgmt.util;

import java.awt.datatransfer.DataFlavor;

/**
 * transfer element interface
 */
public interface TransferableNode {

	DataFlavor[] getDataFlavors();

	TransferObject getTransferObject();

}
