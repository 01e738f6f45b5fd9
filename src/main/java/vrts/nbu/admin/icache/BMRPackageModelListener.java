/*
 * Two callbacks for package changes, deletion and refresh, each receiving a BMRPackageModelEvent.
 */
package vrts.nbu.admin.icache;

public interface BMRPackageModelListener extends PortalExceptionListener
{
  public void packagesDeleted(BMRPackageModelEvent packageModelEvent);

  public void packagesRefreshed(BMRPackageModelEvent packageModelEvent);
}
