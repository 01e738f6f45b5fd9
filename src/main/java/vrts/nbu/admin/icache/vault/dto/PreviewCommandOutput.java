/*
 * Pairs an eject command string with a preview title; both are stored as given and read back or
 * replaced through accessors with no checks.
 */
package vrts.nbu.admin.icache.vault.dto;

public class PreviewCommandOutput 
{
	private String ejectCommand;
	private String previewTitle;
		
	public PreviewCommandOutput(String ejectCommand, String previewTitle) {
		this.ejectCommand = ejectCommand;
		this.previewTitle = previewTitle;
	}
	
	public String getEjectCommand() {
		return ejectCommand;
	}
	
	public void setEjectCommand(String ejectCommand) {
		this.ejectCommand = ejectCommand;
	}
	
	public String getPreviewTitle() {
		return previewTitle;
	}
	
	public void setPreviewTitle(String previewTitle) {
		this.previewTitle = previewTitle;
	}
}
