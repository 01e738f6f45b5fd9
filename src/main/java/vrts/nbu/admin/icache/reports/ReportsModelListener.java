package vrts.nbu.admin.icache.reports;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Because this extends PortalExceptionListener, every implementer must also handle
 * portalException.
 */
public interface ReportsModelListener extends PortalExceptionListener
{
	/**
	 * Notify Receipt of ImagesOnMedia 
	 */
	public void getImagesOnMediaReport(ReportsModelEvent evt);
	/**
	 * Notify Receipt of ImagesOnDiskGroup 
	 */
	public void getImagesOnDiskGroupReport(ReportsModelEvent evt);
	/**
	 * Notify Receipt of Media Logs
	 */
	public void getMediaLogsReport(ReportsModelEvent evt);
	
	
}
