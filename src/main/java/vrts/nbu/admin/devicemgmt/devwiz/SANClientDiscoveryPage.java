package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.Component;
import java.awt.Dialog;
import java.util.Collection;

import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTUsageInfo;

/**
 * Device wizard panel for SAN Client Discovery.
 */

public class SANClientDiscoveryPage 
		extends DeviceWizardPanel implements ExecuteWizardPanel {

	private FTDeviceDiscoveryPagePanel m_discoveryPage;
	private SANClientDiscoveryDataHandler m_dataHandler;
    protected HelpTopicInfo helpTopicInfo_ = null;

	/**
	 * parameterized consructor
	 * @param wizardInfo - the device wizard info which acts as container
	 * @param c - the waiting modal dialog for holding the events in Modal
	 */
	public SANClientDiscoveryPage(DeviceWizardInfo wizardInfo,Dialog c) {
		// This is panel 6; getPreviousPanel (5) and getNextPanel (7) must stay consistent with it.
		// m_discoveryPage is assigned only in createMainPanel, so the next line relies on the
		// superclass constructor having called it. Giving the field an initializer would reset it
		// after super returns.
		super (6,
			   wizardInfo,LB_SAN_Clients_Title,
			   LB_SAN_Clients_Sub_Title,false);
		this.m_discoveryPage.setParentDialog(c);
		// set this to command processing to this panel..
		this.m_discoveryPage.setControlPoint(this);
	}
	@Override
	protected Component createMainPanel() {
		m_discoveryPage = new FTDeviceDiscoveryPagePanel();
		return m_discoveryPage;
	}
	/**
	 * Override this to set whether user is allowed to go to next panel.
	 * The page can check some validations and determine if user is allowed
	 * to go to next panel.
	 */
	@Override
	public boolean nextClicked()
	{
		return true;
	}

	@Override
	public void startExecution() {
		// start fetching the SAN Client Listings with a
		// Data Handler SANClientDiscoveryDataHandler
		showBusy();
		// A new handler is made on each execution. addNewSANClient and fireFatUsageChanged use it,
		// so they need startExecution to have run first.
		this.m_dataHandler = new SANClientDiscoveryDataHandler(
			this.getDeviceWizardInfo().getUiArgumentSupplier(),this);
		this.m_dataHandler.fetchSANClientListing();
	}

	/**
	 * Override this to return the next panel constant. Whenever user clicks
	 * next button, the wizard will just call the nextClicked() method and 
	 * display the next panel from the return value of this method.
	 */
	public int getNextPanel(){
		return 7;
	}
	/**
	 * This method tells the help system whether help is available
	 * for this panel by returning true/false.
	 */
	@Override
	public boolean helpPageAvailableHere()
	{
		return true;
	}
	/**
	 * This method returns the helpTopicInfo object for the current page.
	 */
	public HelpTopicInfo getHelpTopicInfo()
	{
		String cbName = "Wizard";
		// Created on first request and reused afterwards.
		if ( helpTopicInfo_ == null)
        {
			helpTopicInfo_ = new HelpTopicInfo(cbName,"HIIDD_SAN_CLIENTS");
        }
        
        return helpTopicInfo_;
		
	}
	/**
	 * Override this to return the previous panel constant. Whenever user clicks
	 * previous button, the wizard will just call the return value
	 * of this method without processing the current panel.
	 */
	public int getPreviousPanel(){
		return 5;
	}
	
	/**
	 * Callback from the data handler; it ends the busy state begun in startExecution or
	 * addNewSANClient.
	 */
	public void sanClientsListLoaded(Collection clientsListModel)
	{
		this.m_discoveryPage.setData(clientsListModel);
		showNotBusy();
	}
	/**
	 * Chooser issued a PortalException. The exception should be displayed here.
	 * 
	 * @param pe
	 *            The exception which occurred
	 */
	public void handlePortalException(PortalException pe) {
		// Call showNotBusy first as this re-enables menu items, etc.
		showNotBusy();
		// Display the error message
		displayErrorMessage(pe.getLocalizedMessage());
		pe.printStackTrace();
	}

	public void addNewSANClient(String hostName)
	{
		showBusy();
		this.m_dataHandler.addNewSANClient(hostName);
	}

	public void fireFatUsageChanged(FTClientInfo clientInfo,
			FTUsageInfo usageInfo) {
		showBusy();
		// The value 2 is forwarded unchanged as the usage preference.
		this.m_dataHandler.fireUsagePreferenceChanged(clientInfo,usageInfo,
				2);
	}

	public void ftUsageChanged(Collection changedClientInfo) {
		this.m_discoveryPage.changeUsagePreferences(changedClientInfo);
		showNotBusy();
	}
	
    /**
     * Each showBusy must be ended by showNotBusy from a callback: list load, usage change or
     * portal exception. Both methods must toggle the same three ids.
     */
    protected void showBusy()
    {
    	setEnabled(8102, false);
    	setEnabled(8101, false);
    	setEnabled(8104, false);
        setWaitCursor(true);
    }
    protected void showNotBusy()
    {
    	setEnabled(8102, true);
    	setEnabled(8101, true);
    	setEnabled(8104, true);
        setWaitCursor(false);
    }
		
}
