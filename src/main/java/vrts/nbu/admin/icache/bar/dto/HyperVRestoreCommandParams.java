/*
 * Carries the settings for one Hyper-V restore command from whoever gathers them to whoever builds
 * the command. The only constructor sets all thirteen fields at once, and each field also has a
 * getter and a setter, so a caller can change one value after construction. Nothing is checked or
 * converted: a null, empty or out-of-range value is stored and handed back unchanged.
 */
package vrts.nbu.admin.icache.bar.dto;

/*
 * Class to encapsulate the parameters of a HyperV restore command.
 */
public class HyperVRestoreCommandParams {

	private String selectedVMServer;
	private String selectedProxyServer;
	private boolean restoreEntireVM;
	/**
	 * Kept as a plain int with no range check; the meaning of each value is decided by the code
	 * that reads it.
	 */
	private int selectedRestoreOption;
	private String keyword;
	private int priority;
	private boolean keepFlag;
	private String client;
	private String serverName;
	private int typeOfClient;
	/**
	 * Arrays are stored by reference rather than copied. A later change to the caller's array
	 * shows up through the getters, and the getters return that same array.
	 */
	private String[] renameList;
	private String[] fileList;
	private String redirectLogFileName;
	
	/**
	 * Arguments are positional, and fileList comes before renameList here although the fields are
	 * declared in the other order. Since both are String[], swapping them still compiles, so check
	 * the order at every call site.
	 */
	public HyperVRestoreCommandParams(String selectedVMServer, 
									  String selectedProxyServer, 
									  boolean restoreEntireVM, 
									  int selectedRestoreOption,
									  String keyword,
									  int priority,
									  boolean keepFlag,
									  String client, 
				                  String serverName, 
				                  int typeOfClient, 
				                  String[] fileList,
				                  String[] renameList,
				                  String redirectLogFileName) {
		
		// Each parameter is copied into its field as given, with no null check and no defaults.
		this.selectedVMServer = selectedVMServer;
		this.selectedProxyServer = selectedProxyServer;
		this.restoreEntireVM = restoreEntireVM;;
		this.selectedRestoreOption = selectedRestoreOption;
		this.keyword = keyword;
		this.priority = priority;
		this.keepFlag = keepFlag;
		this.client = client;
		this.serverName = serverName;
		this.typeOfClient = typeOfClient;
		// renameList and fileList are assigned as given, with no check that they are non-null or
		// that their lengths match.
		this.renameList = renameList;
		this.fileList = fileList;
		this.redirectLogFileName = redirectLogFileName;	
	}
	
	/**
	 * @return the selectedVMServer
	 */
	public String getSelectedVMServer() {
		return selectedVMServer;
	}
	
	/**
	 * @param selectedVMServer
	 */
	public void setSelectedVMServer(String selectedVMServer) {
		this.selectedVMServer = selectedVMServer;
	}
	
	/**
	 * @return the selectedProxyServer
	 */
	public String getSelectedProxyServer() {
		return selectedProxyServer;
	}
	
	/**
	 * @param selectedProxyServer 
	 */
	public void setSelectedProxyServer(String selectedProxyServer) {
		this.selectedProxyServer = selectedProxyServer;
	}
	
	/**
	 * @return the restoreEntireVM
	 */
	public boolean isRestoreEntireVM() {
		return restoreEntireVM;
	}
	
	/**
	 * @param restoreEntireVM 
	 */
	public void setRestoreEntireVM(boolean restoreEntireVM) {
		this.restoreEntireVM = restoreEntireVM;
	}
	
	/**
	 * @return the selectedRestoreOption
	 */
	public int getSelectedRestoreOption() {
		return selectedRestoreOption;
	}
	
	/**
	 * @param selectedRestoreOption
	 */
	public void setSelectedRestoreOption(int selectedRestoreOption) {
		this.selectedRestoreOption = selectedRestoreOption;
	}
	
	/**
	 * @return the keyword
	 */
	public String getKeyword() {
		return keyword;
	}
	
	/**
	 * @param keyword 
	 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	
	/**
	 * @return the priority
	 */
	public int getPriority() {
		return priority;
	}
	
	/**
	 * @param priority
	 */
	public void setPriority(int priority) {
		this.priority = priority;
	}
	
	/**
	 * @return the keepFlag
	 */
	public boolean isKeepFlag() {
		return keepFlag;
	}
	
	/**
	 * @param keepFlag
	 */
	public void setKeepFlag(boolean keepFlag) {
		// Overwrites the flag given to the constructor; the other setters behave the same way.
		this.keepFlag = keepFlag;;
	}
	
	/**
	 * @return the client
	 */
	public String getClient() {
		return client;
	}
	
	/**
	 * @param client 
	 */
	public void setClient(String client) {
		this.client = client;
	}
	
	/**
	 * @return the serverName
	 */
	public String getServerName() {
		return serverName;
	}
	
	/**
	 * @param ServerName
	 */
	public void setServerName(String ServerName) {
		this.serverName = ServerName;
	}
	
	/**
	 * @return the typeOfClient
	 */
	public int getTypeOfClient() {
		return typeOfClient;
	}
	
	/**
	 * @param typeOfClient
	 */
	public void setTypeOfClient(int typeOfClient) {
		this.typeOfClient = typeOfClient;
	}
	
	/**
	 * @return the renameList
	 */
	public String[] getRenameList() {
		return renameList;
	}
	
	/**
	 * @param renameList
	 */
	public void setRenameList(String[] renameList) {
		// The setters for the two lists are independent, so replacing one list does not update the
		// other.
		this.renameList = renameList;
	}
	
	/**
	 * @return the fileList
	 */
	public String[] getFileList() {
		return fileList;
	}
	
	/**
	 * @param fileList
	 */
	public void setFileList(String[] fileList) {
		this.fileList = fileList;
	}
	
	/**
	 * @return the redirectLogFileName
	 */
	public String getRedirectLogFileName() {
		return redirectLogFileName;
	}
	
	/**
	 * @param redirectLogFileName
	 */
	public void setRedirectLogFileName(String redirectLogFileName) {
		this.redirectLogFileName = redirectLogFileName;
	}
}
