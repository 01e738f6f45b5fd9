package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

/**
 * Gives the selectable flag, selection state, file type and icon used to display an image.
 */
public interface ImageSupplier
{
	/**
	 * Determines if an image is selectable.
	 */
	boolean getSelectable();

	/**
	 * Determines the selection state
	 */
	int getSelState();

	/**
	 * Determines the image type ie: Directory, File, etc.
	 */
	int getFileType();

	/**
	 * Determines the correct image to use
	 */
	ImageIcon getImage();

}
