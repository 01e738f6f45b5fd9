/*
 * Declares a single callback, nextClicked, that returns a boolean outcome.
 */
package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

public interface IExecuteWizardPanel {
	boolean nextClicked();
}
