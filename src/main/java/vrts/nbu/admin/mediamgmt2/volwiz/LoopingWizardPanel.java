/*
 * Declares two callbacks that move an argument forward or back one step.
 */
package vrts.nbu.admin.mediamgmt2.volwiz;

public interface LoopingWizardPanel
{
    public void advanceArgument();

    public void retreatArgument();
}
