package vrts.nbu.client.JBP;

/**
 * Plain holder for one Hyper-V restore selection. Fields start as null or 0, setters do no
 * validation, and the Date and FileSize references are stored and returned as given, not copied.
 */
public class HyperVRestoreSelectionsEntry {

	private String originalFilePath = null;
	private String newDestination = null;
	private java.util.Date backupDate = null, modifiedDate = null;
	private vrts.nbu.client.JBP.FileSize size = null;
	/**
	 * Starts at 0 and is only stored and returned here; its values are given meaning by the
	 * callers.
	 */
	private int rowSelectionState = 0;

	/**
	 * @return the originalFilePath
	 */
	public String getOriginalFilePath() {
		return originalFilePath;
	}
	/**
	 * @param originalFilePath the originalFilePath to set
	 */
	public void setOriginalFilePath(String originalFilePath) {
		this.originalFilePath = originalFilePath;
	}
	/**
	 * @return the newDestination
	 */
	public String getNewDestination() {
		return newDestination;
	}
	/**
	 * @param newDestination the newDestination to set
	 */
	public void setNewDestination(String newDestination) {
		this.newDestination = newDestination;
	}
	/**
	 * @return the backupDate
	 */
	public java.util.Date getBackupDate() {
		return backupDate;
	}
	/**
	 * @param backupDate the backupDate to set
	 */
	public void setBackupDate(java.util.Date backupDate) {
		this.backupDate = backupDate;
	}
	/**
	 * @return the modifiedDate
	 */
	public java.util.Date getModifiedDate() {
		return modifiedDate;
	}
	/**
	 * @param modifiedDate the modifiedDate to set
	 */
	public void setModifiedDate(java.util.Date modifiedDate) {
		this.modifiedDate = modifiedDate;
	}
	/**
	 * @return the rowSelectionState
	 */
	public int getRowSelectionState() {
		return rowSelectionState;
	}
	/**
	 * @param rowSelectionState the rowSelectionState to set
	 */
	public void setRowSelectionState(int rowSelectionState) {
		this.rowSelectionState = rowSelectionState;
	}
	/**
	 * @return the size
	 */
	public vrts.nbu.client.JBP.FileSize getSize() {
		return size;
	}
	/**
	 * @param size the size to set
	 */
	public void setSize(vrts.nbu.client.JBP.FileSize size) {
		this.size = size;
	}

}
