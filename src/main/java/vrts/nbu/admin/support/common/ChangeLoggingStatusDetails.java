/*
 * Turns a LoggingStatus result into display text that separates successes, failures and warnings
 * for each host role. The constructor builds three LogStatus summaries from the same LoggingStatus
 * right away. For each of master, media and client, a host is kept only when it has at least one
 * process in the relevant list. getFormattedSuccessString and getFormattedFailString render those
 * summaries through formatSuccessFailList and formatHostProcessDetails, and fall back to localized
 * labels when nothing was listed. Failure and warning entries show each process followed by its
 * error message in parentheses.
 */
package vrts.nbu.admin.support.common;

import java.util.ArrayList;

import vrts.nbu.admin.icache.support.dto.FailedProcess;
import vrts.nbu.admin.icache.support.dto.HostProcessStatus;
import vrts.nbu.admin.icache.support.dto.LoggingStatus;
import vrts.nbu.admin.support.LocalizedConstants;

public class ChangeLoggingStatusDetails implements LocalizedConstants 
{
	/**
	 * Source result read by isSuccess. The three lists below are derived from it once, in the
	 * constructor, and the setters replace them without touching this field.
	 */
	LoggingStatus loggingStatus;
	LogStatus sucessHostProcessList = null;
	LogStatus failedHostProcessList = null;
	LogStatus warnHostProcessList = null;

	/**
	 * The LoggingStatus must be non-null and its master, media and client arrays must be non-null,
	 * because the population steps read their lengths directly.
	 */
	public ChangeLoggingStatusDetails(LoggingStatus loggingStatus) 
	{
		this.loggingStatus = loggingStatus;
		populateSucessFailLists();
	}

	public LogStatus getSucessHostProcessList() 
	{
		return sucessHostProcessList;
	}

	public void setSucessHostProcessList(LogStatus sucessHostProcessList) 
	{
		this.sucessHostProcessList = sucessHostProcessList;
	}

	public LogStatus getFailedHostProcessList() 
	{
		return failedHostProcessList;
	}

	public void setFailedHostProcessList(LogStatus failedHostProcessList) 
	{
		this.failedHostProcessList = failedHostProcessList;
	}

	public LogStatus getWarnHostProcessList() 
	{
		return warnHostProcessList;
	}

	public void setWarnHostProcessList(LogStatus warnHostProcessList) 
	{
		this.warnHostProcessList = warnHostProcessList;
	}



	public String getFormattedSuccessString() 
	{
		String displayString = formatSuccessFailList(sucessHostProcessList);
		// An empty string means no role had a host with a successful process, or the list was set
		// to null. The label then depends on the overall status: status 0 gives LB_Op_Success and
		// any other value gives LB_No_Success.
		if (displayString.equals(""))
		{
			if (isSuccess())
			{
				displayString = LB_Op_Success;		
			}
			else
			{
				displayString = LB_No_Success;		
			}
		}
		return displayString;
	}

	public String getFormattedFailString() 
	{
		// Failures come first under a "Failures:" header, then warnings under a "Warnings:"
		// header. A newline separates them only when both are present, and when neither is present
		// the LB_No_Failure label is returned.
		String errorString = formatSuccessFailList(failedHostProcessList);
		String warnString = formatSuccessFailList(warnHostProcessList);
		StringBuffer failDisplayString = new StringBuffer();
		if (!errorString.equals(""))
		{
			failDisplayString.append("Failures: \n");
			failDisplayString.append(errorString);
		}
		if (!warnString.equals(""))
		{
			if (failDisplayString.length() > 0)
			{
				failDisplayString.append("\n");
			}
			failDisplayString.append("Warnings: \n");
			failDisplayString.append(warnString);
		}
		if (failDisplayString.toString().equals(""))
		{
			failDisplayString.append(LB_No_Failure);
		}
		return failDisplayString.toString();
	} 

	/**
	 * Joins the master, media and client sections in that order, with a newline only between
	 * sections that are present. Null or empty role arrays are skipped, and a null LogStatus gives
	 * an empty string.
	 */
	private String formatSuccessFailList(LogStatus logStatus) 
	{
		if (logStatus == null)
		{
			return "";		
		}
		StringBuffer displayString = new StringBuffer();
		boolean addSeparator = false;
		if ((logStatus.getMasterList() != null) && (logStatus.getMasterList().length > 0))
		{
			displayString.append(formatHostProcessDetails(LBc_MasterServer, logStatus.getMasterList()));
			addSeparator = true;
		}
		
		if ((logStatus.getMediaList() != null) && (logStatus.getMediaList().length > 0))
		{
			if(addSeparator ==  true)
			{
				displayString.append("\n");
			}
			displayString.append(formatHostProcessDetails(LBc_MediaServer, logStatus.getMediaList()));
			addSeparator = true;						
		}
		
		if ((logStatus.getClientList() != null) && (logStatus.getClientList().length > 0))
		{
			if(addSeparator ==  true)
			{
				displayString.append("\n");
			}
			displayString.append(formatHostProcessDetails(LBc_Client, logStatus.getClientList()));
		}
		return displayString.toString();
	}


	/**
	 * Each host becomes an indented "Host:" line with its name after a tab, then a "Logs:" line,
	 * then one tab-indented line per process. For example, host h1 with processes p1 and p2
	 * appends "\n    Host:\th1\n    Logs:\n\tp1\n\tp2" after the role label.
	 */
	private String formatHostProcessDetails
	(String hostType, HostProcessDetails[] hostProcessDetails) 
	{
		if (hostProcessDetails == null)
		{
			return "";		
		}
		StringBuffer displayString = new StringBuffer();
		displayString.append(hostType);		
		for(int ii=0; ii<hostProcessDetails.length; ii++)
		{	
			displayString.append("\n    ");
			displayString.append("Host:");
			displayString.append("\t");
			displayString.append(hostProcessDetails[ii].getHostName());	
			displayString.append("\n    ");
			displayString.append("Logs:");
			String[] processList = hostProcessDetails[ii].getProcessList();
			for(int jj=0; jj<processList.length; jj++)
			{	
				displayString.append("\n\t");
				displayString.append(processList[jj]);	
			}
		}
		return displayString.toString();		
	}



	/**
	 * Each call rebuilds all three summaries from loggingStatus, and action and status are copied
	 * into each one.
	 */
	private void populateSucessFailLists() 
	{
		sucessHostProcessList = populateSucessfulLogStatus(loggingStatus);
		failedHostProcessList = populateFailedLogStatus(loggingStatus);
		warnHostProcessList = populateWarnLogStatus(loggingStatus);
	}


	private LogStatus populateSucessfulLogStatus(LoggingStatus loggingStatus) 
	{
		LogStatus logStatus = new LogStatus();
		logStatus.setAction(loggingStatus.getAction());
		logStatus.setStatus(loggingStatus.getStatus());
		logStatus.setMasterList(
			getSuccessfulHostProcessDetails(loggingStatus.getMaster()));
		logStatus.setMediaList(
		 	getSuccessfulHostProcessDetails(loggingStatus.getMedia()));
		logStatus.setClientList(
			getSuccessfulHostProcessDetails 
			( loggingStatus.getClient()));
		return logStatus;
	}

	/**
	 * Keeps only hosts whose success process list is non-empty, in input order. The result is an
	 * empty array, never null, when no host qualifies. Every HostProcessStatus and its process
	 * status must be non-null.
	 */
	private HostProcessDetails[] 
	getSuccessfulHostProcessDetails(HostProcessStatus[] hostProcessStatus) 
	{
		String[] processList;
		ArrayList processListAR = new ArrayList();
		for(int ii=0; ii<hostProcessStatus.length; ii++)
		{
			processList = hostProcessStatus[ii].getProcessStatus().getSuccessProcessList();
			if (processList.length > 0)
			{
				HostProcessDetails hostProcessDetails = new HostProcessDetails();
				hostProcessDetails.setHostName(hostProcessStatus[ii].getHostname());
				hostProcessDetails.setProcessList(processList);
				processListAR.add(hostProcessDetails);
			}

		}
		// The ArrayList is untyped, so each element is cast while it is copied into the typed
		// array.
		HostProcessDetails [] arr = new HostProcessDetails[processListAR.size()]; 
		for(int ii=0; ii<processListAR.size(); ii++)
		{
			arr[ii] = (HostProcessDetails)processListAR.get(ii); 
		}
		return arr;

	}

	private LogStatus populateFailedLogStatus(LoggingStatus loggingStatus) 
	{
		LogStatus logStatus = new LogStatus();
		logStatus.setAction(loggingStatus.getAction());
		logStatus.setStatus(loggingStatus.getStatus());
		logStatus.setMasterList(
			getFailedHostProcessDetails(loggingStatus.getMaster()));
		logStatus.setMediaList(
		 	getFailedHostProcessDetails(loggingStatus.getMedia()));
		logStatus.setClientList(
			getFailedHostProcessDetails 
			( loggingStatus.getClient()));
		return logStatus;
	}


	private LogStatus populateWarnLogStatus(LoggingStatus loggingStatus) 
	{
		LogStatus logStatus = new LogStatus();
		logStatus.setAction(loggingStatus.getAction());
		logStatus.setStatus(loggingStatus.getStatus());
		logStatus.setMasterList(
			getWarnHostProcessDetails(loggingStatus.getMaster()));
		logStatus.setMediaList(
		 	getWarnHostProcessDetails(loggingStatus.getMedia()));
		logStatus.setClientList(
			getWarnHostProcessDetails 
			( loggingStatus.getClient()));
		return logStatus;
	}

	/**
	 * Filters the same way as the success case but reads the failed process list. Each entry is
	 * turned into text by getProcessWithError rather than kept as a bare name.
	 */
	private HostProcessDetails[] 
	getFailedHostProcessDetails(HostProcessStatus[] hostProcessStatus) 
	{
		FailedProcess[] failProcessList;
		ArrayList processListAR = new ArrayList();

		for(int ii=0; ii<hostProcessStatus.length; ii++)
		{
			failProcessList = hostProcessStatus[ii].getProcessStatus().getFailedProcessList();
			if (failProcessList.length > 0)
			{
				HostProcessDetails hostProcessDetails = new HostProcessDetails();
				hostProcessDetails.setHostName(hostProcessStatus[ii].getHostname());
				String[] procWithError = new String[failProcessList.length];
				for(int jj=0; jj<failProcessList.length; jj++)
				{
					procWithError[jj] = (getProcessWithError(failProcessList[jj]));
				}
				hostProcessDetails.setProcessList(procWithError);
				
				processListAR.add(hostProcessDetails);
			}

		}
		HostProcessDetails [] arr = new HostProcessDetails[processListAR.size()]; 
		for(int ii=0; ii<processListAR.size(); ii++)
		{
			arr[ii] = (HostProcessDetails)processListAR.get(ii); 
		}
		return arr;

	}


	/**
	 * Matches getFailedHostProcessDetails except that it reads getWarnProcessList. Warning entries
	 * are FailedProcess objects too, so they are formatted the same way.
	 */
	private HostProcessDetails[] 
	getWarnHostProcessDetails(HostProcessStatus[] hostProcessStatus) 
	{
		FailedProcess[] warnProcessList;
		ArrayList processListAR = new ArrayList();

		for(int ii=0; ii<hostProcessStatus.length; ii++)
		{
			warnProcessList = hostProcessStatus[ii].getProcessStatus().getWarnProcessList();
			if (warnProcessList.length > 0)
			{
				HostProcessDetails hostProcessDetails = new HostProcessDetails();
				hostProcessDetails.setHostName(hostProcessStatus[ii].getHostname());
				String[] procWithError = new String[warnProcessList.length];
				for(int jj=0; jj<warnProcessList.length; jj++)
				{
					procWithError[jj] = (getProcessWithError(warnProcessList[jj]));
				}
				hostProcessDetails.setProcessList(procWithError);
				
				processListAR.add(hostProcessDetails);
			}

		}
		HostProcessDetails [] arr = new HostProcessDetails[processListAR.size()]; 
		for(int ii=0; ii<processListAR.size(); ii++)
		{
			arr[ii] = (HostProcessDetails)processListAR.get(ii); 
		}
		return arr;

	}

	/**
	 * Writes the process name, then its error message in parentheses; for example, name procA with
	 * message "timeout" gives "procA (timeout)".
	 */
	private String getProcessWithError(FailedProcess failProcess) 
	{
		StringBuffer procError = new StringBuffer();
		procError.append(failProcess.getProcessName());
		procError.append(" (");
		procError.append(failProcess.getErrorMessage());
		procError.append(")");
		return procError.toString();		
	}

	
	
	/**
	 * Only status 0 counts as success, and any other value, including a negative one, returns
	 * false. It reads the original LoggingStatus, not the derived lists.
	 */
	public boolean isSuccess() 
	{
		if (loggingStatus.getStatus() == 0)
		{
			 return true;
		}
		return false;
	}
	
	/**
	 * Per-outcome summary holding the action and status copied from the LoggingStatus, plus, for
	 * each role, the hosts that had processes in that outcome.
	 */
	class LogStatus
	{
		String	action;
		int 	status;
		HostProcessDetails[] masterList;
		HostProcessDetails[] mediaList;
		HostProcessDetails[] clientList;

		public String getAction()
		{
			return action;
		}

		public void setAction(String action)
		{
			this.action = action;
		}
		
		public int getStatus()
		{
			return status;
		}

		public void setStatus(int status)
		{
			this.status = status;
		}

		public HostProcessDetails[] getMasterList()
		{
			return masterList;
		}
		
		public void setMasterList(HostProcessDetails[] masterList)
		{
			this.masterList = masterList;
		}

		public HostProcessDetails[] getMediaList()
		{
			return mediaList;
		}
		
		public void setMediaList(HostProcessDetails[] mediaList)
		{
			this.mediaList = mediaList;
		}
		public HostProcessDetails[] getClientList()
		{
			return clientList;
		}
		
		public void setClientList(HostProcessDetails[] clientList)
		{
			this.clientList = clientList;
		}
	}
	
	/**
	 * One host's name and the display strings of its processes for a single outcome.
	 */
	class HostProcessDetails
	{
		String hostName;
		String[] processList;
		
		public String getHostName()
		{
			return hostName;
		}
		
		public void setHostName(String hostName)
		{
			this.hostName = hostName;
		}
		public String[] getProcessList()
		{
			return processList;
		}
		
		public void setProcessList(String[] processList)
		{
			this.processList = processList;
		}
	}

}
