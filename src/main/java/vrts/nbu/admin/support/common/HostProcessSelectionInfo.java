/*
 * Renders a support case's master, media and client selections as display text listing the chosen
 * hosts and logs for each role. For each role, the host list is joined with commas, and each
 * selected category name is replaced by its fuller text from the ProblemCategoryProcessObject when
 * a match exists. The categories and the comma-joined process list then become that role's log
 * section. Only roles whose selection has logs enabled appear, and their blocks are separated by
 * newlines.
 */
package vrts.nbu.admin.support.common;

import vrts.nbu.admin.icache.support.dto.HostProblemCategory;
import vrts.nbu.admin.icache.support.dto.HostProcessSelection;
import vrts.nbu.admin.icache.support.dto.SupportCaseDetail;
import vrts.nbu.admin.support.LocalizedConstants;

public class HostProcessSelectionInfo implements LocalizedConstants 
{
	SupportCaseDetail caseDetail;
	ProblemCategoryProcessObject category;

	public HostProcessSelectionInfo(
		SupportCaseDetail caseDetail, 
		ProblemCategoryProcessObject category) 
	{
		this.caseDetail = caseDetail;
		this.category = category;
	}

	public String getHostProcessDetails() {
		if (caseDetail == null || category == null) 
		{
			// Null inputs return this fixed message instead of throwing.
			return "Error while getting case details. Cannot display host & process selections.";

		}

		HostProcessSelection masterSelection = caseDetail.getMasterSelection();
		String masterHostList = Utilities.getCommaSeperatedStringFromArray(masterSelection.getHostList());
		String[] masterCategoryInfo = masterSelection.getCategory();
		// masterCategoryTemp refers to the same array object that getCategory returned, so the
		// replacements below also change that array.
		String[] masterCategoryTemp = masterCategoryInfo;
		for (int ii = 0; ii < masterCategoryInfo.length; ii++) 
		{
			HostProblemCategory hostProblemCategory 
				= category.getMasterCategoryObject(masterCategoryInfo[ii]);
			// A category with no matching object keeps its original name.
			if (hostProblemCategory != null) 
			{
				masterCategoryTemp[ii] = hostProblemCategory.getCategoryWithProcessNames();
			}
		}
		String masterLogList = getLogsDisplayString(
			masterCategoryTemp, 
			Utilities.getCommaSeperatedStringFromArray(masterSelection.getProcessList()));

		HostProcessSelection mediaSelection = caseDetail.getMediaSelection();
		String mediaHostList = Utilities.getCommaSeperatedStringFromArray(mediaSelection.getHostList());
		String[] mediaCategoryInfo = mediaSelection.getCategory();
		String[] mediaCategoryTemp = mediaCategoryInfo;
		for (int ii = 0; ii < mediaCategoryInfo.length; ii++) 
		{
			HostProblemCategory hostProblemCategory = category.getMediaCategoryObject(mediaCategoryInfo[ii]);
			if (hostProblemCategory != null) 
			{
				mediaCategoryTemp[ii] = hostProblemCategory.getCategoryWithProcessNames();
			}
		}

		String mediaLogList = getLogsDisplayString(
			mediaCategoryTemp, 
			Utilities.getCommaSeperatedStringFromArray(mediaSelection.getProcessList()));

		HostProcessSelection clientSelection = caseDetail.getClientSelection();
		String clientHostList = Utilities.getCommaSeperatedStringFromArray(clientSelection.getHostList());
		String[] clientCategoryInfo = clientSelection.getCategory();
		String[] clientCategoryTemp = clientCategoryInfo;
		for (int ii = 0; ii < clientCategoryInfo.length; ii++) 
		{
			HostProblemCategory hostProblemCategory = category.getClientCategoryObject(clientCategoryInfo[ii]);
			if (hostProblemCategory != null) 
			{
				clientCategoryTemp[ii] = hostProblemCategory.getCategoryWithProcessNames();
			}
		}

		String clientLogList = getLogsDisplayString(
			clientCategoryTemp, 
			Utilities.getCommaSeperatedStringFromArray(clientSelection.getProcessList()));
		StringBuffer hostProcessDetails = new StringBuffer();
		if (masterSelection.isEnableLogs()) 
		{
			hostProcessDetails.append(formatHostInfo(LBc_MasterServer, masterHostList, masterLogList));
		}
		if (mediaSelection.isEnableLogs()) 
		{
			// A newline goes between blocks only when an earlier block was written, so the text
			// never starts with an empty line.
			if (masterSelection.isEnableLogs())
				hostProcessDetails.append("\n");
			hostProcessDetails.append(formatHostInfo(LBc_MediaServer, mediaHostList, mediaLogList));
		}
		if (clientSelection.isEnableLogs()) 
		{
			if (masterSelection.isEnableLogs() || mediaSelection.isEnableLogs())
				hostProcessDetails.append("\n");
			hostProcessDetails.append(formatHostInfo(LBc_Client, clientHostList, clientLogList));
		}
		return hostProcessDetails.toString();
	}

	/**
	 * Builds the text that follows "Logs:". Categories come after a leading newline and tab,
	 * joined by newline-tab, and the process text follows on its own line if it is non-empty. Null
	 * or empty inputs give an empty section.
	 */
	private String getLogsDisplayString(String[] categories, String processes) 
	{
		String logsDisplayString = "";
		if (categories != null && categories.length > 0) 
		{
			logsDisplayString = "\n\t" + Utilities.getSeparatorSpecifiedStringFromArray(categories, "\n\t");
		}
		if (processes != null && !processes.equals("")) 
		{
			logsDisplayString = logsDisplayString + "\n\t" + processes;
		}
		return logsDisplayString;
	}

	/**
	 * Lays out a role block: the role label, an indented "Hosts:" line with the host text on the
	 * next tab-indented line, then "Logs:" followed directly by the log section, which supplies
	 * its own line breaks.
	 */
	private String formatHostInfo(String hostType, String hostString, String processString) 
	{
		StringBuffer hostInfo = new StringBuffer();
		hostInfo.append(hostType);
		hostInfo.append("\n    ");
		hostInfo.append("Hosts:");
		hostInfo.append("\n\t");
		hostInfo.append(hostString);
		hostInfo.append("\n    ");
		hostInfo.append("Logs:");
		hostInfo.append(processString);
		return hostInfo.toString();
	}
}
