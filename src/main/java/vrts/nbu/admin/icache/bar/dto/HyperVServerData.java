/*
 * Pairs a Hyper-V or staging machine name with a GUID string. Both start as null and are set only
 * through the setters, with no checks.
 */
package vrts.nbu.admin.icache.bar.dto;

/**
 * Class to hold the info about HyperV machine/staging machine
 */

public class HyperVServerData
{
	private String hyperVOrStagingMachineName;
	
	private String hyperVGuid;
	
	public String getHyperVOrStagingMachineName() {
		return hyperVOrStagingMachineName;
	}
	
	public void setHyperVOrStagingMachineName(String hyperVOrStagingMachineName) {
		this.hyperVOrStagingMachineName = hyperVOrStagingMachineName;
	}
	
	public String getHyperVGuid() {
		return hyperVGuid;
	}
	
	public void setHyperVGuid(String hyperVGuid) {
		this.hyperVGuid = hyperVGuid;
	}
}
