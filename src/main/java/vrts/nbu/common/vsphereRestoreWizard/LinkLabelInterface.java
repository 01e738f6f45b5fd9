package vrts.nbu.common.vsphereRestoreWizard;

/**
 * This interface is implemented to implement the click handler 
 */
public interface LinkLabelInterface
{
    /**
     * HyperLinkLabel calls this on each mouse click, on the event dispatch thread.
     */
    public void handleHyperLabelClick();
}
