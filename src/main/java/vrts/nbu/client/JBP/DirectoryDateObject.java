package vrts.nbu.client.JBP;

import java.text.CollationKey;
import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;

/**
 * Directory node whose selection state is derived from the children held in filesDirsBackedUp.
 */
public class DirectoryDateObject extends RestoreInfoObject implements LocalizedConstants {

	Vector filesDirsBackedUp;
    	//directory node image.
    	private static ImageIcon folderImage = null;

    	// initialize directory icon
    	static {
		try {
	    		folderImage = new ImageIcon(URL_TR_DIR_CLOSED);
		}
		catch (Exception e) {
		}
    	}

        /** 
         *	Create a new DirectoryDateObject
         */
	public DirectoryDateObject(RestoreFileInfo rfi, String name, String path) {
		super(rfi, name, path);
		if (name.equals(".")) {
		    m_pathLength = "1";	/* so it sorts before everything else */
		}
		m_selectionState = UNSELECTED;
		filesDirsBackedUp = new Vector();
	}
	
	public DirectoryDateObject(String name) {
		m_fileName=name;
		m_selectionState = UNSELECTED;
		m_rawBackedUp=notInit;
		filesDirsBackedUp = new Vector();
	}
	
	/**
	 * Duplicates are dropped using equals(), through Vector.contains.
	 */
	public void addElement(RestoreInfoObject element) {
	
		if(!filesDirsBackedUp.contains(element))
			filesDirsBackedUp.addElement(element);
	}
	
	/**
	 * Matches by identity, not equals(), and removes at most one entry, the last matching one.
	 */
	public void removeElement(RestoreInfoObject element) {
		for(int i=filesDirsBackedUp.size()-1; i>=0; i--) { 
			if((RestoreInfoObject)filesDirsBackedUp.elementAt(i) == element) {
				filesDirsBackedUp.removeElementAt(i);
				break;
			}
		} 
	}
	
	/**
	 * An empty child list leaves the current state untouched. Otherwise the state is 0 only if
	 * every child is 0. Any child in state 1 or 2 gives state 1, and children in other states are
	 * ignored.
	 */
	public void updateState() {
		boolean unchecked = true;
		boolean checked = true;
		
		if(filesDirsBackedUp.size() == 0)
			return;
		
		for(int i=0; i<filesDirsBackedUp.size(); i++) {
			RestoreInfoObject obj = (RestoreInfoObject)filesDirsBackedUp.elementAt(i);
			 
			if(SELECTED == obj.m_selectionState) {
				checked = false;
			} 
			else if(UNSELECTED == obj.m_selectionState) {
				unchecked = false;
			}
			else if(PARTIALLY_SELECTED == obj.m_selectionState) {
				unchecked = false;
				checked = false;
			}	
			
			// Both flags are false, so the result is already fixed at 1.
			if(checked == false && unchecked == false)
				break;
		}
		
		// state 0 only when every child is in state 0, otherwise state 1
		if(checked == true) {
			m_selectionState = UNSELECTED;
		}
		else {
			m_selectionState = PARTIALLY_SELECTED;
		}		
	}


        /** 
         *	Get type.  This is a code that says what type of object this is. 
         */
	public int getFileType() {
	    	return 9;
    	}

        /** 
         *	Directory icon.
         */
	public ImageIcon getImage() {
	    	return folderImage;
    	}
	public DirectoryDateObject getDDO() {
		return this;
	}
	
	public Vector getFDBUVector() {
		return filesDirsBackedUp;
	}

	/**
     	Ignored for DirectoryDateObject; use setDDOKey to set the key.
     	*/
    	public void setKey(CollationKey k) {
		return;
    	}
    
	public void setDDOKey(CollationKey k) {
		super.setKey(k);
		return;
	}
}
