/*
 * Keeps the vault management object and an action type string for vault actions built on
 * CommonBaseAction, and shows messages in an attention dialog over the management frame.
 */
package vrts.nbu.admin.bpvault;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.framework.DataDisplayer;
import vrts.nbu.admin.common.CommonBaseAction;

/**
 * Base action class for vault management.
 */
public abstract class VaultBaseAction extends CommonBaseAction{
	String actionSourceType_;
	VaultBaseMgmt vaultBaseMgmt_ = null;

	public VaultBaseAction(VaultBaseMgmt mgmt, String actionType){
		super(mgmt);
		actionSourceType_ = "";
		vaultBaseMgmt_ = mgmt;
		actionSourceType_ = actionType;
	}

  	/**
  	 * Does nothing: vault actions keep no data displayers.
  	 */
  	public void addDataDisplayer(DataDisplayer currDataDisp) {
  	}
	
	protected void displayDebugMessage(String msg){
		AttentionDialog.showMessageDialog( 
					commonBaseMgmtInf_.getFrame(),
					msg,
					"");
	}

}
