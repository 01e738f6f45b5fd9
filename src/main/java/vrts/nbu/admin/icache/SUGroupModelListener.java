package vrts.nbu.admin.icache;

// Interface for a Listener that is interested in model change events for
// storage unit group strategies.

public interface SUGroupModelListener extends PortalExceptionListener {

    // Events
    void suGroupAdded(SUGroupModelEvent e);
    /**
     * Exception callbacks arrive too, through portalException inherited from
     * PortalExceptionListener.
     */
    void suGroupDeleted(SUGroupModelEvent e);
    void suGroupChanged(SUGroupModelEvent e);
    void suGroupRefreshed(SUGroupModelEvent e);
}
