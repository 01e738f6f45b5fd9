package vrts.nbu.client.JBP;

import java.text.CollationKey;

import javax.swing.ImageIcon;

import vrts.common.utilities.SwingTreeNode;

/**
 * JBPTreeNode
 * <B>Description</B>
 * Base class for JBP tree nodes.
 *
 */

public class JBPTreeNode
	extends SwingTreeNode
	implements LocalizedConstants, ClientConstants
{

	/**
	 * Node selection state.
	 */
	private int selState = 0;
	
	/**
	 * Bit to say this node is in the table
	 */
	private boolean inTable = false;

	/**
	 * Bit to say that this node is selectable
	 */
	private boolean selectable = true;
	
	/**
	 * Drive type
	 */
	private int driveType = -1;

  /**
   * Is a registry key
   */
  private boolean isARegistryKey = false;

  /**
   * NT static images
   *<B>static</B>
   */
  protected static ImageIcon fixed = null;
  /**
   * Icons are loaded once when the class loads and shared by every node.
   */
  protected static ImageIcon registry_key = null;
  protected static ImageIcon exchangeFolder = null;
  protected static ImageIcon storageGroup = null;

	static {

		//Create file images
    registry_key = new ImageIcon(URL_TR_DIR_REG_KEY);
		fixed = new ImageIcon(URL_TR_DIR_DRIVE);
		exchangeFolder = new ImageIcon(URL_TR_DIR_EXCHANGE_FOLDERS);
		storageGroup = new ImageIcon(URL_TR_DIR_EXCHANGE_STORAGE_GROUPS);
	}

	/**
	 * Set the selection state
	 * @param s new state
	 * @see #getSelState
	 */
	 public void setSelState(int s) {
		// Starts at 0; the value is stored without checks.
		selState = s;
	 }

	 /**
	  * Get the selection state
	  * @see #setSelState
	  */
	 public int getSelState(){
		return selState;
	 }

	/**
	 * Set whether this node is in table
	 * @param s new state
	 * @see #getInTable
	 */
	 public void setInTable(boolean s) {
		inTable = s;
	 }

	 /**
	  * Get whether this node is in table
	  * @see #setInTable
	  */
	 public boolean getInTable(){
		return inTable;
	 }

	/**
	 * Set the driveType.
	 * @param d new driveType
	 * @see #getDriveType
	 */
	 public void setDriveType(int d) {
		// Stays -1 until set. getImage and getNodeName act only on 3, 10 and 11.
		driveType = d;
	 }

	 /**
	  * Get the drive type
	  * @see #setDriveType
	  */
	 public int getDriveType(){
		return driveType;
	 }

	/**
	 * Set the Selectable bit
	 * @param s new state
	 * @see #getSelectable
	 */
	 public void setSelectable(boolean s) {
		selectable = s;
	 }

	 /**
	  * Get the Selectable bit set
	  * @see #setSelectable
	  */
	 public boolean getSelectable(){
		return selectable;
	 }

	 /**
	  * Holds the node collation key.
	  */
	 CollationKey m_colKey;

	 /**
	 * Get collation key for node.
	 * 
	 * @return Collation key for this node
	 */ 
	 public CollationKey getKey(){
		// Null until setKey is called.
		return m_colKey;
	 }
	 
	 /**
	  * Set the collation key for sorting
	  * 
	  * @param key Collation key to be set to this node
	  */
	 public void setKey(CollationKey key)
	 {
		 m_colKey = key;
	 }

  public void setIsARegistryKey(boolean b){
    isARegistryKey = b;
  }

   public boolean getIsARegistryKey(){
        return isARegistryKey;
   }

	/**
	 * Get the image associated with this node.
	 * @return the image icon for this node
	 * @see JBPTreeNode
	 * @see SwingTreeNode
	 */
	public ImageIcon getImage() {

    ImageIcon image = null;
			// A registry key flag wins over any drive type. Drive type 3 gives the fixed drive
			// icon, 10 an Exchange folder and 11 an Exchange storage group. Any other node gets
			// null.
			if(isARegistryKey)
            image = registry_key;
      else if (driveType == 3) // fixed drive
          image = fixed;

			else if (driveType == 10) // Exchange folder
          image = exchangeFolder;
			else if (driveType == 11) // Exchange storage group
          image = storageGroup;
			
			return image;
    }

    public String getNodeName(){
        String nodeName = getText();
		 // Only Exchange folder names are converted from Unix form; other nodes return their text
		 // as is.
		 if (driveType == 10) // Exchange folder
				nodeName = FileUtil.UnixToExchangeName(nodeName);	
        return nodeName;
    }

    public int getNodeType() {
        // The base node always reports -1.
        return -1;
    }
}
