package vrts.nbu.admin.icache.catalog.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * This Listener interface serves the events which come from the search models.
 */
public interface SearchModelListener extends PortalExceptionListener
{
    public void searchImages( SearchImagesEvent event );
    /**
     * Search failures are delivered here, as a separate event type from the results.
     */
    public void searchPortalException( SearchPortalExceptionEvent event );
}
