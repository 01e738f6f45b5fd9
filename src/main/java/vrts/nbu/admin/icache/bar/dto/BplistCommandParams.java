/*
 * Bundles the sixteen inputs of a listing command: a directory and depth, a date range, a
 * pathIndependent code, archive and edi_only flags, a keyword, a backup type, an escaping flag,
 * client, server and destination client names, a client type, and two flags named is652OrAbove and
 * configurationOK. The object is a plain mutable holder whose getters and setters neither check
 * nor copy values.
 */
package vrts.nbu.admin.icache.bar.dto;

import java.util.Date;

public class BplistCommandParams {
	private String dir;
	private int depth;
	/**
	 * Date is mutable and is stored by reference in both directions. Changing the caller's Date
	 * after construction, or the one returned by getStart_date, changes this object's range too;
	 * end_date behaves the same way.
	 */
	private Date start_date;
	private Date end_date;
	/**
	 * This is an int rather than a boolean, and any value is stored as passed.
	 */
	private int pathIndependent;
	private boolean archive;
	private boolean edi_only;
	private String keyword;
	private int backupType;
	private boolean performEscaping;
	private String client;
	private String serverName;
	private int typeOfClient;
	private String destinationClient;
	private boolean is652OrAbove;
	private boolean configurationOK;

	/**
	 * Same-typed neighbours, such as start_date and end_date or client and serverName, can be
	 * swapped without a compile error. Keep the argument order matched to the parameter list.
	 */
	public BplistCommandParams(String dir, int depth, Date start_date, Date end_date,
			int pathIndependent, boolean archive, boolean edi_only, String keyword,
			int backupType, boolean performEscaping, String client, String serverName,
			int typeOfClient, String destinationClient, boolean is652OrAbove,
			boolean configurationOK) {
		super();
		this.dir = dir;
		this.depth = depth;
		this.start_date = start_date;
		this.end_date = end_date;
		this.pathIndependent = pathIndependent;
		this.archive = archive;
		this.edi_only = edi_only;
		this.keyword = keyword;
		this.backupType = backupType;
		this.performEscaping = performEscaping;
		this.client = client;
		this.serverName = serverName;
		this.typeOfClient = typeOfClient;
		this.destinationClient = destinationClient;
		this.is652OrAbove = is652OrAbove;
		this.configurationOK = configurationOK;
	}

	public String getDir() {
		return dir;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}

	public int getDepth() {
		return depth;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	public Date getStart_date() {
		return start_date;
	}

	public void setStart_date(Date start_date) {
		this.start_date = start_date;
	}

	public Date getEnd_date() {
		return end_date;
	}

	public void setEnd_date(Date end_date) {
		this.end_date = end_date;
	}

	public int getPathIndependent() {
		return pathIndependent;
	}

	public void setPathIndependent(int pathIndependent) {
		this.pathIndependent = pathIndependent;
	}

	public boolean isArchive() {
		return archive;
	}

	public void setArchive(boolean archive) {
		this.archive = archive;
	}

	public boolean isEdi_only() {
		return edi_only;
	}

	public void setEdi_only(boolean edi_only) {
		this.edi_only = edi_only;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public int getBackupType() {
		return backupType;
	}

	public void setBackupType(int backupType) {
		this.backupType = backupType;
	}

	public boolean isPerformEscaping() {
		return performEscaping;
	}

	public void setPerformEscaping(boolean performEscaping) {
		this.performEscaping = performEscaping;
	}

	public String getClient() {
		return client;
	}

	public void setClient(String client) {
		this.client = client;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public int getTypeOfClient() {
		return typeOfClient;
	}

	public void setTypeOfClient(int typeOfClient) {
		this.typeOfClient = typeOfClient;
	}

	public String getDestinationClient() {
		return destinationClient;
	}

	public void setDestinationClient(String destinationClient) {
		this.destinationClient = destinationClient;
	}

	/**
	 * The getter adds an is prefix to a field already named is652OrAbove, so bean tools see a
	 * property named is652OrAbove.
	 */
	public boolean isIs652OrAbove() {
		return is652OrAbove;
	}

	public void setIs652OrAbove(boolean is652OrAbove) {
		this.is652OrAbove = is652OrAbove;
	}

	public boolean isConfigurationOK() {
		return configurationOK;
	}

	public void setConfigurationOK(boolean configurationOK) {
		this.configurationOK = configurationOK;
	}
}
