/*
 * Callbacks for refresh and delete of archBootFloppiesInfo, plus everything inherited from
 * PortalExceptionListener.
 */
package vrts.nbu.admin.icache;

public interface BMRABFModelListener extends PortalExceptionListener {

    public void archBootFloppiesRefreshed(BMRABFModelEvent event);

    public void archBootFloppiesDeleted(BMRABFModelEvent event);
}
