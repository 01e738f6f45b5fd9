/*
 * Runs a SharePoint restore through a recovery-assistant command on a remote server.
 * executeRestore builds the command from the restore parameters, including the earliest start and
 * latest end date across the selected files. It turns each file's full path into one line of a
 * .sps list file and hands the lines to a background worker. The worker takes a pooled
 * ServerRequest, writes the list file, and runs the built command only if the write reports status
 * 0. Because executeRestore returns once the worker starts, failedExecutionFlag and SRP are
 * meaningful only after the worker finishes.
 */
package vrts.nbu.admin.icache.bar;

import java.text.ParseException;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.server.ServerRequestPool;
import vrts.common.utilities.Debug;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.bar.builder.SPSRecoveryAsstCommandBuilder;
import vrts.nbu.admin.icache.bar.dto.BprestoreV2SharepointParams;
import vrts.nbu.admin.icache.bar.dto.SharepointRestoreFileInfo;

/**
 * A class that executes the SPS recovery assistant to perform restore. 
 * 
 */
public class SPSRecoveryAssistantExecutor  {	
	
	private SPSRecoveryAsstCommandBuilder spsCommand;	
	private BprestoreV2SharepointParams restoreParams = null;
	private String logFile;
	/**
	 * Written from the worker and read by isFailedExecutionFlag; it stays false until a failure is
	 * seen.
	 */
	private boolean failedExecutionFlag;
	/**
	 * Holds the packet whose status was non-zero; it stays null on success and when the failure
	 * was an exception.
	 */
	private ServerRequestPacket SRP = null;
	
	public SPSRecoveryAssistantExecutor(BprestoreV2SharepointParams restoreParams, String logFile) {
		this.restoreParams = restoreParams;
		this.logFile = logFile;
	}
	
	/**
	 * executes the restore, in releaseVersion compatibility mode if requested
	 */
	public void executeRestore() {		
		
		// getStartDate and getEndDate read fileInfo[0], so at least one file is required; an empty
		// array throws ArrayIndexOutOfBoundsException.
		SharepointRestoreFileInfo[] fileInfo = restoreParams.getFileInfo();
		int size = fileInfo.length;						
		
		spsCommand = new SPSRecoveryAsstCommandBuilder(restoreParams.getSourceClient(),restoreParams.getDestinationClient(),restoreParams.getMasterServer());
		spsCommand.setLogFileName(logFile);
		spsCommand.setRedirectionHost(restoreParams.getWebServer());
		spsCommand.setRedirectionVirtualServer(restoreParams.getRestorePortal());
		String newPortal = restoreParams.getRestorePortal();
		// Redirection options are applied only when a non-empty restore portal is given; the web
		// server and portal themselves are always passed to the builder.
		if(newPortal != null && !newPortal.isEmpty()) {
		    spsCommand.setSpsRedirOptions(restoreParams.getRedirectionParams());
		}
		spsCommand.setMountDB(restoreParams.isRestoredDBOnline());
		spsCommand.setStartDate(new Long(getStartDate()));
		spsCommand.setEndDate(new Long(getEndDate()));
		spsCommand.setOverWrite(restoreParams.isOverWriteState());
		// These version-related options are passed only in release-version compatibility mode;
		// otherwise they are not set here.
		if(restoreParams.isReleaseVersionCompatible()){
		spsCommand.setVersionEnabledOverWrite(restoreParams.getVersionEnabledOverwriteState());
		spsCommand.setPreserveIIS(restoreParams.isPreserveIIS());
		spsCommand.setVersionReleaseLock(restoreParams.isReleaseSPLock());
		spsCommand.setRestoreRecentVersion(restoreParams.isRestoreRecentVersion());
		spsCommand.setIncludeSecInfo(restoreParams.isIncludeSecurityInfo());		   
		}
		spsCommand.setReleaseVersionCompatible(restoreParams.isReleaseVersionCompatible());
		if(restoreParams.isReleaseVersionCompatible()){
			 String[] outputData = new String[size];
			 
			 for (int cnt=0; cnt<size; cnt++) {
				 StringBuffer buffFileName = new StringBuffer ();
				 String curFileFullPath = fileInfo[cnt].getFullPath();
				 // each entry is prefixed with its byte length, zero-padded to four digits
				 String lengthOfFullPath = String.valueOf(curFileFullPath.length()*2);
				 StringBuffer sb = new StringBuffer ();				
				 int lenDiff = 4 - lengthOfFullPath.length();
				 for (int i=0; i<lenDiff; i++)
					 sb.append("0");
				 buffFileName.append(sb.toString());
				 buffFileName.append(lengthOfFullPath); 
				 buffFileName.append(curFileFullPath);
				 outputData[cnt] = buffFileName.toString();
			 }
			 executeSPSCommand( outputData);
		}
		else{ 
			// Without compatibility mode each line is just the full path, and the file is written
			// as text instead of binary.
			String[] outputData = new String[size];
			for (int cnt=0; cnt<size; cnt++) {
				outputData[cnt] = fileInfo[cnt].getFullPath();
			}
			executeSPSCommand( outputData);
		}
	}
	
	/**
	 * Executes command for recovery assistant 
	 * @param outputData Data in string format to be placed in .sps file
	 */
	private void executeSPSCommand(final String[] outputData) {
		
		SwingWorker thread = new SwingWorker() {
			
			ServerRequestPool pool = ServerRequestPool.getInstance();
			
			/*
			 * (non-Javadoc)
			 * @see vrts.common.utilities.SwingWorker#construct()
			 */
			public Object construct() {
				ServerRequest serverRequest = null;
				ServerRequestPacket retPacket = null;
				// The list file name is derived from the log file name, and the same name is
				// handed to the command after a successful write.
				String fileName = logFile + ".sps";				
				
				try {					
					serverRequest = pool.popServerRequest();
					if(restoreParams.isReleaseVersionCompatible())
						retPacket = serverRequest.writeFileInBinary(fileName, outputData);
					else
						retPacket = serverRequest.writeFile(fileName, outputData);
				} catch (ServerException aE) {				
					// If the write threw, the request is returned to the pool here and retPacket
					// is still null, so finished() leaves SRP unset.
					if (serverRequest != null)
						pool.pushServerRequest(serverRequest);
					Debug.println("In " + getClass().getName() + "->executeSPSCommand(): Exception = " + aE.getMessage());				
					failedExecutionFlag = true;
					return retPacket;
				} 
				
				// A non-zero write status skips the command, and the packet is returned so that
				// finished() stores it in SRP.
				if (retPacket.statusCode != 0) {				
					pool.pushServerRequest(serverRequest);
					failedExecutionFlag = true;
					return retPacket;
				}
				
				// Set only after a successful write, so the command always names a list file that
				// was written.
				spsCommand.setSpsRestoreFileName(fileName);
				
				try {
					// The finally block returns the pooled request after every outcome of the
					// command, including the successful return.
					return serverRequest.execCommand(spsCommand.buildCommand(),  false);
				} catch (ServerException aE) {					
					Debug.println("In " + getClass().getName() + "->executeSPSCommand(): Exception = " + aE.getMessage());					
					failedExecutionFlag = true;
					// On exception the earlier write packet, whose status is 0, is returned, so
					// finished() leaves SRP null while the flag is already set.
					return retPacket;					
				} catch (ParseException aE) {					
					Debug.println("In " + getClass().getName() + "->executeSPSCommand(): Exception = " + aE.getMessage());					
					failedExecutionFlag = true;
					return retPacket;					
				} finally {
					pool.pushServerRequest(serverRequest);
				}				
				
			}
			
			/*
			 * (non-Javadoc)
			 * @see vrts.common.utilities.SwingWorker#finished()
			 */
			public void finished() {				
				// A null value means the write threw; a non-zero status from either the write or
				// the command is recorded here.
				if (this.getValue() != null) {
					ServerRequestPacket retPacket = (ServerRequestPacket)this.getValue();
					if(retPacket.statusCode != 0) {
						failedExecutionFlag = true;
						SRP = retPacket;
					}
				}
			}
		};
		thread.start();
	}

	/**
	 * Gets the minimum of start dates for multiple selected sharepoint files 
	 * @return start date in long format
	 */
	private long getStartDate(){
		SharepointRestoreFileInfo[] fileInfo = restoreParams.getFileInfo();
		long start = 0;
		// Example: start dates 300, 100 and 200 yield 100.
		start = fileInfo[0].getStartDate();
		int length = fileInfo.length;
		for(int i = 1; i<length;i++){
			long curStartDate = fileInfo[i].getStartDate();
			if(curStartDate< start)
				start = curStartDate;
		}
		Debug.println("In " + this.getClass().getName() +"->getStartDate(): StartDate = " + start);
		return start;
	}
	
	/**
	 * Gets the maximum of end dates for multiple selected sharepoint files 
	 * @return end date in long format
	 */
	private long getEndDate(){
		SharepointRestoreFileInfo[] fileInfo = restoreParams.getFileInfo();
		long end = 0;
		// Example: end dates 300, 100 and 500 yield 500.
		end = fileInfo[0].getEndDate();
		int length = fileInfo.length;
		for(int i = 1; i<length;i++){
			long curEndDate = fileInfo[i].getEndDate();
			if(curEndDate > end)
				end = curEndDate;
		}
		Debug.println("In " + this.getClass().getName() +"->getEndDate(): EndDate = " + end);
		return end;
	}
	
	/**
	 * Returns true if restore was failed during recovery assistant execution 
	 * @return true/false 
	 */
	public boolean isFailedExecutionFlag(){
		// Reads a field set by the worker, so false can also mean the worker has not finished yet.
		return failedExecutionFlag;
	}
	
	/**
	 * Returns ServerRequestPacket of restore during recovery assistant execution
	 * @return ServerRequestPacket
	 */
	public ServerRequestPacket getSRP(){
		return SRP;
	}
}
