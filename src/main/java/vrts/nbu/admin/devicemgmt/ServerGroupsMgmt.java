/*
 * A management view for server groups with no toolbar, drag data, selection or actions of its own;
 * most hooks are empty or return null. Its menu bar comes from the parent UI object.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.datatransfer.Transferable;
import java.util.BitSet;

import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.common.CommonBaseMgmt;

public class ServerGroupsMgmt extends CommonBaseMgmt {

//-------------------------------- PUBLIC --------------------------------
   
   public ServerGroupsMgmt(UIArgumentSupplier args_supplier, UIObject uiObject) {
      // let base class do the construction work
      super(args_supplier, uiObject);  
   }   

   /**
    * Both steps call methods that are empty in this class.
    */
   public void initializeView() 
  {
      resetMenuAndToolbarWidgets(true);

      //Update the table title:
      updateTableTitle();
  }

 public void refreshDisplay(BitSet whatChanged, boolean useCachedValues, boolean windowPoppedOff) { }

 public Transferable getTransferable() { return null; }

 public JToolBar getToolBar() { return null; }


 /**
  * Can still return null if building the parent's display component does not set a menu bar.
  */
 public JMenuBar getMenuBar () 
 {
	// building the parent's display component also sets up its menu bar
	if(null == uiObject_.getParent().getAppMenuBar()) {
		uiObject_.getParent().getDisplayComponent();
	}

	return (uiObject_.getParent().getAppMenuBar());
 }

 public Object[] getSelectedObjects() 
 {
	 return null; 
 }

 /**
  * Returns the first selected object or null; with getSelectedObjects returning null here, the
  * result is null.
  */
 public Object getSelectedObject () 
 {
	Object[] temp = this.getSelectedObjects();

	if (temp != null && temp.length > 0)
		return temp[0];
	else
		return null;
 }

   
//-------------------------------- PROTECTED --------------------------------
   
    protected void resetMenuAndToolbarWidgets(boolean firstTime){};

    protected void doAction(String actionCommand) { }

//-------------------------------- PRIVATE --------------------------------
    private void updateTableTitle() { }
}
