/*
 * Runs a four-panel wizard (intro, selection, crawl, results) over a list of hosts held in a
 * CrawlWizardData object that every panel receives. startChildOperation accepts that object,
 * refuses to open when its host list is empty, and otherwise sizes, positions and shows the
 * wizard. Back and Next first call the current panel's onExit. Finish asks the device portal to
 * refresh global info with this wizard as listener and hides it, and globalInfoUpdate then
 * disposes it. Cancel stops a running crawl, while any other busy panel blocks it.
 */
package vrts.nbu.admin.common;

import java.awt.Frame;
import java.awt.Image;
import java.util.List;

import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FormattedWizard;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.ScrolledMessageDialog;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.mediadevices.adapter.DevicePortal;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.devicemgmt.LTIDDaemonRestartHandler;
import vrts.nbu.admin.icache.DeviceModelEvent;
import vrts.nbu.admin.icache.DeviceModelListener;
import vrts.nbu.admin.icache.ServerPortal;

public final class CrawlWizard extends FormattedWizard
	implements LocalizedConstants, CrawlWizardConstants, CrawlWizardPanelArgSupplier,
							DeviceModelListener {

	// the init data object
	private	CrawlWizardData 	crawlWizardData_ = null;

	// the parent frame
	private Frame parentFrame_;

	// Device portal
	private	ServerPortal serverPortal_;
	private	DevicePortal devicePortal_;

	// size of the wizard, when it pops up.
	private static int WIZARD_WIDTH			= 600;
	private static int WIZARD_HEIGHT		= 450;

	public CrawlWizard(UIArgumentSupplier uiArgSupplier) {
		// The size values must be static here, because instance fields cannot be read before the
		// superclass constructor returns.
		super(uiArgSupplier.getFrame(), true, (java.awt.Image) null, 4, WIZARD_WIDTH, WIZARD_HEIGHT, true, LB_Configuration_Analyzer);

		parentFrame_ = uiArgSupplier.getFrame();
		// Both portals are fetched once. The device portal serves the Finish refresh, and the
		// server portal serves getServerPortal and daemon restarts.
		serverPortal_ = PortalControl.getServerPortal(uiArgSupplier);
		devicePortal_ = serverPortal_.getDevicePortal();

		// The order of these calls fixes the panel indexes: intro 0, selection 1, crawl 2, results
		// 3. Each panel gets this wizard as its argument supplier.
		addWizardPanel(new	CrawlIntro(this));      // the panel for Introduction
	    addWizardPanel(new 	CrawlSelect(this));     // the panel for selection
	    addWizardPanel(new 	CrawlPerform(this));    // the panel for crawl
	    addWizardPanel(new 	CrawlResults(this));    // the panel for results

	}

	/**
	 * Always false, so the busy check at the top of cancelButton_clicked never returns early.
	 */
	public boolean isBusy() {
		return false;
	}

	public void startChildOperation(Object obj, int launchFlags) {

	    if ((obj != null) &&  (obj instanceof CrawlWizardData)) {
	    	crawlWizardData_ = (CrawlWizardData) obj;

	    	List	hostArray 	= crawlWizardData_.getHostArray();
	    	// If getHostArray returns null, this line throws a NullPointerException.
	    	boolean isEmpty		= !hostArray.iterator().hasNext();
	    	if (isEmpty) {
	            AttentionDialog.showMessageDialog (
	            		this.parentFrame_,
	            		ERRORMSG_UNABLE_TO_START_CRAWL_WIZARD,
	      		        LB_Configuration_Analyzer, JOptionPane.ERROR_MESSAGE);
	    		// The superclass start is skipped, so the wizard never appears, though
	    		// crawlWizardData_ still holds the rejected object.
	    		return;
	    	}

		    // Packing comes first so the final size is known when the wizard is centred on its
		    // owner.
		    pack();
		    setLocationRelativeTo(getOwner());
		    super.startChildOperation(obj, launchFlags);

	    } else {
	        // An invalid init object is only logged, and no dialog is shown.
	        errorPrintln(
	                "initialize(Object): ERROR - initObject is invalid");
	    }

   	}

	/******************************************************************************
	 * FormattedWizard overrides
	 *****************************************************************************/
	/**
	 * show wizard panel.
	 * @param 	windex 	index of panel to show.
	 */
	public void showWizardPanel(int windex) {
		// This calls FormattedWizard's two-argument version directly, so the help-topic update in
		// the override below does not run on this path.
		super.showWizardPanel(windex, crawlWizardData_);
	}

	/**
	 * Called when Back is selected.
	 */
	public void backButton_clicked () {
		CrawlWizardPanel 	panel 	= (CrawlWizardPanel) getCurrentPanel();
		if (panel != null) {
			// onExit runs while the leaving panel is still current, before the superclass changes
			// panels.
			panel.onExit();
		}
		super.backButton_clicked();
	}

	public void showWizardPanel (int windex, Object obj) {
		super.showWizardPanel(windex, obj);
		// The cast requires every added panel to be a CrawlWizardPanel, or it throws
		// ClassCastException.
		setHelpTopicInfo(((CrawlWizardPanel) getPanel(windex)).getHelpTopicInfo());
	}

	/**
	 * Called when Next is selected.
	 */

	public void nextButton_clicked () {
		CrawlWizardPanel 	panel 	= (CrawlWizardPanel) getCurrentPanel();
		if (panel != null) {
			panel.onExit();
		}
		super.nextButton_clicked();
	}

	/**
	 * Called when Finish is selected.
	 */
	public void finishButton_clicked () {

		// Passing this wizard as listener makes the portal call back globalInfoUpdate, which
		// disposes the wizard. Here it is only hidden.
		devicePortal_.refreshGlobalInfo(this);

		setVisible(false);
	}

	/**
	 * Called when Cancel is selected.
	 */
	public void cancelButton_clicked () {

		if (isBusy()) {
			return;
		}

		FormattedWizardPanel	currentPanel = (FormattedWizardPanel) getCurrentPanel();

		// A crawl panel is stopped and cancel always proceeds, even if that panel is busy.
		if ((currentPanel != null) && (currentPanel instanceof CrawlPerform)) {
			((CrawlPerform) currentPanel).stopCrawl();
		}
		else if ((currentPanel != null) && (currentPanel.isBusy()))  
		{
             return;                               // a busy panel blocks cancel.
		}

		super.cancelButton_clicked();
	}

	/******************************************************************************
	 * CrawlWizardPanelArgSupplier overrides
	 *****************************************************************************/
	public void doNext() {
		// Panels advance through the same onExit path as the Next button.
		nextButton_clicked();
	}

	public ServerPortal getServerPortal() {
		return serverPortal_;
	} //end of getServerPortal

	/******************************************************************************
	 * helper functions
	 *****************************************************************************/

	protected void displayLongErrorMessage(String dialogTitle, String msg, String longErrMsg) {
		ScrolledMessageDialog errDialog = new ScrolledMessageDialog(
				Util.getFrame(this), msg);
		errDialog.setTitle(dialogTitle);
		errDialog.appendText(longErrMsg);
		errDialog.setVisible(true);
	}

	/******************************************************************************
	 *PortalExceptionListener implementation
	 *****************************************************************************/

	public void portalException(PortalExceptionEvent e) {
	}

	/**
	 * The configuration was read again after Finish: the wizard is done with.
	 */
	public void globalInfoUpdate(DeviceModelEvent e) {
		// A null event leaves the hidden wizard undisposed.
		if (e != null) {
			dispose();
		}
	}

	public void askDaemonRestart(DeviceModelEvent e) {
		// The restart handler gets a one-element host array, and a null event throws here.
		new LTIDDaemonRestartHandler(parentFrame_, serverPortal_, new String[] { e.getHostname() });
	}

} // end CrawlWizard
