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
	 */	public void getImagesOnMediaReport(ReportsModelListener listener,String mediaID);
	
	/** Method for getting ImagesOnTapeReport 
	 * @param listener
	 */	public void getImagesOnTapeReport(ReportsModelListener listener,String mediaID,String BackupID);
	
	
	/** Method for getting ImagesOnDiskReport 
	 * @param listener
	 */	public void getImagesOnDiskReport(ReportsModelListener listener,String diskType,String path,int CCnumber);
	
	
	
	/** Method for getting ImagesOnDiskGroupReport 
	 * @param listener
	 */	public void getImagesOnDiskGroupReport(ReportsModelListener listener,String diskgroupname,String path,String diskType,String maxElapsedTime,String clientName);
	
	
	/** Method for getting MediaLogsReport 
	 * @param listener
	 */
	public void getMediaLogsReport(ReportsModelListener listener,String mediaType,long startTime,long endTime);
	
	/** Method for getting TapeLogsReport 
	 * @param listener
	 */
	public void getTapeLogsReport(ReportsModelListener listener,String mediaType,long startTime,long endTime);
	
	
	/** Method for getting DiskLogsReport 
	 * @param listener
	 */
	public void getDiskLogsReport(ReportsModelListener listener,String diskType,String diskPath,long startTime,long endTime);
	
	
	


}
