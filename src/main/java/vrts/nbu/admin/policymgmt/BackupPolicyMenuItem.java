package vrts.nbu.admin.policymgmt;

import java.beans.PropertyChangeEvent;
import java.net.URL;

import javax.swing.Action;

import vrts.common.swing.JVMenuItem;

/**
 * An extension of JVMenuItem that can be a "permanent" menu item (always 
 * enabled and visible) or a menu item that is only enabled when appropriate,
 * based on the current selection in the JTree.
 */
public class BackupPolicyMenuItem extends JVMenuItem {	
	private static String TREE_MENU_COMMAND = "Tree Menu Command";
	
	/**
	 * Mirrors the last value passed to setActionCommand, so processPropertyChangeEvent can tell
	 * tree items from permanent ones. The empty default marks a permanent item.
	 */
	private String actionCommand = "";
	
	/**
	 * A factory method to create a menu item.
	 * @param text The text to be used for the menu item
	 * @param action The action to be performed when the menu item is invoked
	 * @param treeMenuCommand Set to true if this menu item's enablement
	 *    depends on items selected in the JTree.
	 * @return the new menu item.
	 */
    public static BackupPolicyMenuItem newMenuItem(String text,
    		                                       Action action,
    		                                       boolean treeMenuCommand) {
    	return newMenuItem(text, null, action, treeMenuCommand);
    }
    
	/**
	 * Factory method to create a menu item with an icon.
	 * @param text The text to be used for the menu item.
	 * @param iconURL A URL that specifies the icon to be used for the menu.
	 * @param action The action to be performed when the menu item is invoked.
	 * @param treeMenuCommand Set to true if this menu item's enablement depends
	 * on items selected in the JTree.
	 * @return the new menu item.
	 */
	public static BackupPolicyMenuItem newMenuItem(String text,
                                                   URL iconURL,
                                                   Action action,
                                                   boolean treeMenuCommand) {
		// setText runs after construction, so the given text is what the item shows. With a null
		// iconURL the icon is left as construction set it.
		BackupPolicyMenuItem menuItem = new BackupPolicyMenuItem(action);
		menuItem.setText(text);
		menuItem.setTreeMenu(treeMenuCommand);
		if (iconURL != null) {
	    	menuItem.setIcon(iconURL);		    	
		}
    	return menuItem;
    }
	
	/**
	 * Factory method to create a menu item from its associated action
	 * @param action the action to be performed by this menu item.
	 * @param treeMenuCommand Set to true if this menu item's enablement depends
	 * on items selected in the JTree.
	 * @return the new menu item.
	 */
	public static BackupPolicyMenuItem newMenuItem(Action action,
            boolean treeMenuCommand) {
		BackupPolicyMenuItem menuItem = new BackupPolicyMenuItem(action); 
		menuItem.setTreeMenu(treeMenuCommand);
		return menuItem;
	}
	
	/**
	 * Constructor.
	 * @param action The action to be associated with the menu item
	 */
	private BackupPolicyMenuItem(Action action) {
	    super(action);
	}
	
	/**
	 * Flag indicating if this menu item depends on tree selections.
	 * @param treeMenuCommand Set to true if this menu item's enablement depends
	 * on items selected in the JTree.
	 */
	private void setTreeMenu(boolean treeMenuCommand) {
		// A false flag leaves the action command untouched, so the item stays permanent.
		if (treeMenuCommand) {
			setActionCommand(TREE_MENU_COMMAND);
		}
	}
	
	/**
	 * A way for us to store the last actionCommand set for this menu item.
	 * @param s The new actionCommand string.
	 */
	public void setActionCommand(String s) {
		// Any string other than TREE_MENU_COMMAND, including one set later by a caller, makes the
		// item respond as a permanent one.
		actionCommand = s;
		super.setActionCommand(s);
	}
	
	// Picks up action property changes.
	// Listening for action property changes doesn't work here, because if the same
	// action is used on different menu items, they shouldn't all turn on and off together.
	// Type of menu item must match type of property change (i.e., listen on TREE_MENU
	// on the TREE_MENU items, and listen on non_TREE_MENU for permanent items).
	protected void processPropertyChangeEvent(PropertyChangeEvent pce) {
    	String property = pce.getPropertyName();
    	if ((property.equals("enabled") && ! actionCommand.equals(TREE_MENU_COMMAND)) ||
    		(property.equals("treeEnabled") && actionCommand.equals(TREE_MENU_COMMAND))) {
    		// Assumes the new value of both properties is a Boolean; a null or non-Boolean value
    		// throws here.
    		setEnabled(((Boolean)pce.getNewValue()).booleanValue());
    	}
    }

}
