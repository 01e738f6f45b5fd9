package vrts.nbu.admin.icache.reports;

import vrts.nbu.admin.icache.PortalExceptionEvent;

/**
 * Every method is empty, so subclasses override only the notifications they need. An exception
 * event is ignored unless portalException is overridden.
 */
public class ReportsModelAdapter implements ReportsModelListener
{
	/**
	 * Notify Receipt of ImagesOnMedia 
	 */
	public void getImagesOnMediaReport(ReportsModelEvent evt)
	{
	}

	/**
	 * Notify Receipt of ImagesOnDiskGroup 
	 */
	public void getImagesOnDiskGroupReport(ReportsModelEvent evt)
	{
	}


	/**
	 * Notify Receipt of Media Logs
	 */
	public void getMediaLogsReport(ReportsModelEvent evt)
	{
	}

	
	/**
	 * Notify Receipt of Exception
	 */
	public void portalException(PortalExceptionEvent evt)
	{
	}
	


}
