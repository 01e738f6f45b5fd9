package vrts.nbu.admin.icache.reports;

import vrts.nbu.admin.icache.Portal;

/**
 * Each request returns nothing, so the listener passed in is how a result reaches the caller. Each
 * method shares its name with a protected query in ReportAgentForCLI.
 */
public interface ReportsPortal extends Portal
{
	/** Method for getting ImagesOnMediaReport 
	 * @param listener
	 */	public void getImagesOnMediaReport(ReportsModelListener listener,String clientName);
	
	/** Method for getting ImagesOnTapeReport 
	 * @param listener
	 */	public void getImagesOnTapeReport(ReportsModelListener listener,String clientName,String mediaID);
	
	
	/** Method for getting ImagesOnDiskReport 
	 * @param listener
	 */	public void getImagesOnDiskReport(ReportsModelListener listener,String clientName,String path,int diskType);
	
	
	
	/** Method for getting ImagesOnDiskGroupReport 
	 * @param listener
	 */	public void getImagesOnDiskGroupReport(ReportsModelListener listener,String clientName,String path,String diskType,String diskGroupName,String diskVolumeName);
	
	
	/** Method for getting MediaLogsReport 
	 * @param listener
	 */
	public void getMediaLogsReport(ReportsModelListener listener,String mediaServer,long startTime,long endTime);
	
	/** Method for getting TapeLogsReport 
	 * @param listener
	 */
	public void getTapeLogsReport(ReportsModelListener listener,String mediaServer,long startTime,long endTime);
	
	
	/** Method for getting DiskLogsReport 
	 * @param listener
	 */
	public void getDiskLogsReport(ReportsModelListener listener,String mediaServer,String diskType,long startTime,long endTime);
	
	
	


}
