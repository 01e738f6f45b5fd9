package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

/**
 * Restore tree node for ADAM / LDS directory entries.
 */
public class RestoreAdamDirectoryNode extends RestoreTreeNode {

	private String path = "";
	private String fullPath = "";
	RestoreInfoObject rio = null;
	/**
	 * The icons are loaded once per class. If loading throws, the icon stays null and getImage may
	 * return null.
	 */
	private static ImageIcon adam = null;
	private static ImageIcon adamChild = null;
	private static ImageIcon childWithFolder = null;

	static {
		try {
			adam = new ImageIcon(URL_TR_DIR_SYSSTATE);
			adamChild = new ImageIcon(URL_TR_AD_KEY);
			childWithFolder = new ImageIcon(URL_TR_AD_DIR_KEY);
		} catch (Exception e) {
		}
	}

	/**
	 * The c-tor for this class.
	 * 
	 * @param a_name
	 * @param argSup
	 */
	public RestoreAdamDirectoryNode(String a_name, RestoreTreeNodeArgSupplier argSup) {
		// The node is created with state -1.
		super(a_name, -1, argSup);
		this.argSupplier = argSup;
	}

	/**
	 * sets the paths to be used for this object.
	 *
	 * @param a_path - the current path of this node.
	 * 
	 * @param full - the full path upto this node.
	 */
	public void setPaths(String a_path, String full) {
		path = a_path;
		fullPath = full;
	}

	public void setRIO(RestoreInfoObject a_rio) {
		rio = a_rio;
	}

	public ImageIcon getImage() {
		ImageIcon ret = null;

		// A fullPath of "/ADAM - LDS" (case ignored) gets the root icon, and a path of "/ADAM -
		// LDS/" gets the child icon. Anything else, including the empty defaults before setPaths,
		// gets the folder icon.
		if (fullPath.equalsIgnoreCase("/ADAM - LDS")) {
			ret = adam;
		} else if (path.equalsIgnoreCase("/ADAM - LDS/")) {
			ret = adamChild;
		} else {
			ret = childWithFolder;
		}
		return ret;
	}

}
