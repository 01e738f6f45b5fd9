/*
 * A single no-argument callback for a data-loaded notification.
 */
package vrts.nbu.admin.common;

public interface IDataLoadedListener
{
    public void dataLoaded();
}
