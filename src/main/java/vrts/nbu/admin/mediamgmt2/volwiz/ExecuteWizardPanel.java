/*
 * Declares two callbacks, one to start execution and one reporting a next click, each returning a
 * boolean.
 */
package vrts.nbu.admin.mediamgmt2.volwiz;

public interface ExecuteWizardPanel
{
    public boolean startExecution();

    public boolean nextClicked();

}
