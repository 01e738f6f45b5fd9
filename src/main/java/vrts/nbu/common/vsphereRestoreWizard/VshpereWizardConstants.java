/*
 * Declares the integer constants for the vSphere restore wizard: panel IDs, a step size, and codes
 * for what to restore and where. Values repeat across groups, so a value only has meaning within
 * its own group. For example, restoreFullVM and restoreFullVMToOriginalVM are both 1.
 */
package vrts.nbu.common.vsphereRestoreWizard;

public interface VshpereWizardConstants {

	// Panel type Id s

	public static final int vsphereRestoreFullVMPanel = 0;
	public static final int vsphereRestoreFullToOriginalVMPanel = 1;
	public static final int vsphereRestoreOptionsVMPanel = 2;
	public static final int vsphereRestoreFullToDifferentVMPanel = 3;
	public static final int vsphereRestoreSummaryPanel = 4;
	public static final int vmdkDataStoreMappingPanel = 5;
	public static final int vsphereRestoreDifferentSummaryPanel = 6;
	public static final int vsphereNetworkSelectionPanel = 7;

	/**
	 * The vCloud panel IDs continue from 8, so all fourteen panel IDs from 0 to 13 are distinct.
	 */
	public static final int vCloudRestoreVMPanel = 8;
	public static final int vCloudRestorevAppOptionPanel = 9;
	public static final int vCloudRestoreSummaryPanel = 10;

	public static final int vCloudAlternatevAppOptionsPanel = 11;
	public static final int vCloudAlternateOptionsPanel = 12;
	public static final int vCloudAlternateRestoreSummaryPanel = 13;

	// End of Panel Type Id s

	public static final int STEPSIZE = 1;

	public static final int restoreFullVM = 1;
	public static final int restoreVirtualDisks = 2;

	public static final int restoreFullVMToOriginalVM = 1;
	public static final int restoreFullVMToDifferentVM = 2;

	// Restore Types

	public static final int restoreInvCloudToOriginalLocation = 3;
	public static final int restoreInvCloudToAlternateLocation = 4;

}
