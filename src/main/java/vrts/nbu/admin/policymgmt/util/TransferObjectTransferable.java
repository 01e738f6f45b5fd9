package vrts.nbu.admin.policymgmt.util;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

public class TransferObjectTransferable implements Transferable {
	/**
	 * Data MIME types this object can export. Must not be null.
	 */
	protected DataFlavor[] dataFlavors_;

	/**
	 * Data this object can export. Must not be null.
	 */
	protected TransferObject[] transferData_;

	/**
	 * Both arrays are kept by reference; if either is null, IllegalArgumentException is thrown and
	 * no object is built.
	 */
	public TransferObjectTransferable(DataFlavor[] dataFlavors,
			TransferObject[] transferData) {
		dataFlavors_ = dataFlavors;
		transferData_ = transferData;
		if ((dataFlavors_ == null) || (transferData_ == null))
			throw new IllegalArgumentException(
					"Mime Type and Data must be defined");
	}

	/**
	 * Returns an array of DataFlavor objects indicating the transfer data flavor(s)
	 * supported.
	 * @return The supported data flavors.
	 */
	public DataFlavor[] getTransferDataFlavors() {
		return dataFlavors_;
	}

	/**
	 * Returns whether this object supports the specified DataFlavor. A flavor is
	 * supported if one of the supported flavors is equal to it and has the same
	 * human presentable name.
	 * @param flavor A requested data flavor.
	 * @return true if the flavor indicated is supported.
	 */
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		boolean foundClass = false;

		// Stops at the first match. The human presentable name must also be equal, so a flavor
		// with the same MIME type but a different name is refused.
		for (int i = 0; i < dataFlavors_.length && !foundClass; ++i) {
			foundClass = flavor.equals(dataFlavors_[i])
					&& (flavor.getHumanPresentableName().equals(dataFlavors_[i]
							.getHumanPresentableName()));
		}

		return foundClass;
	}

	/**
	 * Returns the transfer data.
	 * @param flavor The data flavor specified for retrieval.
	 * @return The transfer data.
	 * @exception UnsupportedFlavorException If an unsupported flavor is requested.
	 */
	public Object getTransferData(DataFlavor flavor)
			throws UnsupportedFlavorException, IOException {
		if (!isDataFlavorSupported(flavor))
			throw new UnsupportedFlavorException(flavor);
		// The whole array is returned, whichever supported flavor was asked for.
		return transferData_;
	}

}
