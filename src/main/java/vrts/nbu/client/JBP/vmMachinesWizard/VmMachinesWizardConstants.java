package vrts.nbu.client.JBP.vmMachinesWizard;

/**
 * Defines constants to be used by VmMachinesWizard 
 * and related panels.
 * 
 * 
 */
public interface VmMachinesWizardConstants extends LocalizedConstants
{
	/**
	 * total number of pages in the VmMachinesWizard
	 */
	
	public static final int NUM_PANELS = 4;

	/**
	 * The height of the VmMachinesWizard dialog.
	 */
	public static final int WIZARD_HEIGHT = 300;
	
	/**
	 * The width of the VmMachinesWizard dialog.
	 */
	public static final int WIZARD_WIDTH = 650;

	/**
	 * The first page of the VmMachinesWizard.
	 */
	public static final int VmMachinesWizardPage0 = 0;
	
	/**
	 * The second page of the VmMachinesWizard.
	 */
	public static final int VmMachinesWizardPage1 = 1;
	
	/**
	 * The third page of the VmMachinesWizard.
	 */
	public static final int VmMachinesWizardPage2 = 2;
	
	/**
	 * The fourth page of the VmMachinesWizard. BrowsePanel
	 */
	public static final int VmMachinesWizardPage3 = 3;
	
	/**
	 * search 
	 */
	public static final int searchTypeSearch = 1;
	
	/**
	 * browse
	 */
	public static final int searchTypeBrowse = 2;
	
	/**
	 * vcloud
	 */
	public static final String browseByvCloud = "vcloud";	
	
	/**
	 * vsphere
	 */
	public static final String browseByvSphere = "vsphere";	
	
}
