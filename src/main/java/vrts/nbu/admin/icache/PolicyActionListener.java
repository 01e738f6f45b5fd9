package vrts.nbu.admin.icache;

/**
 * Extends PortalExceptionListener, so an implementer also receives failure callbacks.
 */
public interface PolicyActionListener extends PortalExceptionListener {

    /**
     * Called when an action is completed
     */
    public void actionCompleted();

}
