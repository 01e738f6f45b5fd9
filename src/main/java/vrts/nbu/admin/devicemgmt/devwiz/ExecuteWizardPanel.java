/*
 * Lets wizard pages start their work and respond to Next.
 */
package vrts.nbu.admin.devicemgmt.devwiz;

public interface ExecuteWizardPanel
{
    void startExecution();
    boolean nextClicked();
}
