/*
 * Runs the catalog recovery step and shows its log as it grows. initialize starts the animation,
 * disables Next and Back, and launches a thread that borrows a server request from the pool to
 * build the log path. That thread then starts a timer that polls the log and runs recoverCatalog
 * on a SwingWorker. When the worker finishes, it shows either the error messages or enables Next,
 * stops the animation and timer, and does one final log fetch. The visible state of the footer
 * panel serves as the page's busy flag.
 */
package vrts.nbu.admin.configure.recoverywiz;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPool;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.CommonAnimateImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.Debug;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.common.LocalizedConstants;
import vrts.nbu.admin.configure.LocalizedStrings;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.catalog.CatalogCLIAgent;
import vrts.nbu.admin.icache.catalog.dto.CatalogRecoveryLogInfo;
import vrts.nbu.admin.utils.TimerThread;

public class RecoverCatalogPage extends NBCatalogRecoveryWizPanel implements LocalizedStrings, NBCatalogRecoveryWizardConstants {

	private JPanel panel;
	private JPanel bsFooterPanel;
	private JTextArea cmdLineResults;
	private String logfilePath;
	private CommonLabel clSearchingMedia;
	private CommonLabel clActionReq;	
	private CommonAnimateImageButton animationImage_;
	private RefreshTimerThread refreshTimer;
    /**
     * Count of log messages already appended; doRefresh starts from it and then sets it to the new
     * length, so if 8 lines were shown and the log now holds 12, only messages 8 to 11 are added.
     */
    int index = 0;

	/**
	 * constructor
	 */
	public RecoverCatalogPage() {
		super(WIZPAGE_RECOVER, true);
		setBody(createPageLayout());
    }

	/**
	 * Initialize the GUI items specific to this panel.
	 */
	private JPanel createPageLayout() {

		panel = new JPanel(new GridBagLayout());

		clSearchingMedia = new CommonLabel();
		clActionReq = new CommonLabel(LBc_LogFile);

		cmdLineResults = new JTextArea();
		cmdLineResults.setEditable(false);

		final JVScrollPane resultPane = new JVScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, 
													ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		resultPane.setViewportView(cmdLineResults);
		cmdLineResults.setAutoscrolls(true);
		FocusedLineBorder flb = new FocusedLineBorder(resultPane.getBackground(), cmdLineResults, resultPane);
		resultPane.setBorder(new CompoundBorder(flb, resultPane.getBorder()));
		resultPane.setPreferredSize(new Dimension(100,150));

		animationImage_ = new CommonAnimateImageButton(LocalizedConstants.GF_ActiveThreadAnim,
														"", 16,16,23,5);
		if (bsFooterPanel == null) {
			bsFooterPanel = new JPanel(new BorderLayout(1, 1));
			bsFooterPanel.setBorder(new EtchedBorder());
			bsFooterPanel.add(animationImage_,"Center");				
		}

		JPanel rePanel = new JPanel(new BorderLayout());
		rePanel.add(clActionReq,BorderLayout.NORTH);
		rePanel.add(resultPane,BorderLayout.CENTER);

		Insets insets = new Insets(2,0,2,2);
		GUIHelper.addTo(panel, bsFooterPanel,   	0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, 
						 GridBagConstraints.NONE, insets, 0, 0);		
		GUIHelper.addTo(panel, clSearchingMedia,   	1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, 
						 GridBagConstraints.NONE, insets, 0, 0);		
		GUIHelper.addTo(panel, rePanel,   			0, 1, 4, 4, 1.0, 1.0, GridBagConstraints.NORTHWEST, 
						 GridBagConstraints.BOTH, insets, 0, HEADER_MAINTEXT_GAP);

		return panel;
	}

	/**
	 * initialze the data on this panel.
	 */
	public void initialize(Object persistentData) {


		clSearchingMedia.setText(LB_RecoveringCatalogs);
		cmdLineResults.setText("");
		cancelButton.setText(vrts.LocalizedConstants.BT_Close);
		setFooterText("");

		// performTask runs on its own thread, so the pool and log-path calls happen off the thread
		// that called initialize.
		Thread initialize = new Thread(new Runnable() {
			public void run() {
				performTask();
			}
		});

		// From here isBusy reports true and Next and Back stay disabled; only the pool-failure
		// path below re-enables Back, and only a successful recovery enables Next.
		startAnimation();
		initialize.start();
			
		super.initialize(persistentData);
	}
	
	private void performTask() {
		ServerRequestPool srp = ServerRequestPool.getInstance();
		ServerRequest sr = null;
		try {
			sr = srp.popServerRequest();
		}
		catch (ServerException se) {
			se.printStackTrace(vrts.common.utilities.Debug.out);
			// This code runs on a plain thread, so the UI changes are posted to the event thread;
			// returning here means no timer or worker is ever started.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					stopAnimation();
					backButton.setEnabled(true);
					setFooterText(LB_RecoveryErrorToRestart);
				}
			});
			return;
		}

		// The recovery and every later refresh use this one path, so the log being polled is the
		// one the recovery writes.
		logfilePath = CatalogCLIAgent.getLogPath(sr, "Restore-");

		// The timer is started before the worker so log lines can appear while the recovery is
		// still running, polling every 5000 ms.
		startRefreshing();
		
		SwingWorker worker = new SwingWorker() {
			public Object construct() {
				try {
					recoveryWizard_.getCatalogRecoveryDelegate().recoverCatalog(NBCatalogRecoveryWizard.imageData, logfilePath);
				}
				catch(PortalException ce) {
					// Returning the exception instead of throwing it lets finished() inspect it
					// through getValue().
					return ce;
				}
				return null;
			}
			public void finished() {
				// On failure, each message from the exception is appended on its own line and the
				// caret moves to the end. Next stays disabled, so the user can only leave through
				// Cancel.
				if(getValue() instanceof PortalException) {
                	
					PortalException ce = (PortalException)getValue();
					for(int i=0; i<ce.getMessages().length; ++i) {
                    	cmdLineResults.append(ce.getMessages()[i]);
                    	cmdLineResults.append("\n");
					}
					cmdLineResults.setCaretPosition(cmdLineResults.getDocument().getLength());
					Debug.print(((PortalException)getValue()).getMessage());
					setFooterText(LB_RecoveryErrorToRestart);
				}
				else {
					setFooterText(vrts.nbu.LocalizedConstants.LB_To_continue_click_Next);
					nextButton.setEnabled(true);
					setDefaultButton(nextButton);
				}
				clSearchingMedia.setText(LB_FinishedRecovering);
				stopAnimation();
				// stopAnimation has already stopped the timer, so this last fetch picks up any
				// lines written since the final poll.
				doRefresh();
			}
		};
                                 
		worker.start();	

		// The borrowed request goes back to the pool as soon as the worker starts; the worker
		// itself never uses sr.
		srp.pushServerRequest(sr);
	}

	/**
	 * Synchronized because both the timer thread and finished() call this; without the lock, two
	 * calls could append the same range before index is updated.
	 */
	private synchronized void doRefresh() {
		try {
			CatalogRecoveryLogInfo logInfo = recoveryWizard_.getCatalogRecoveryDelegate().fetchLogFile(logfilePath);
			int len = logInfo.getMessages().length;
			for(int i=this.index; i<len; ++i) {
				cmdLineResults.append(logInfo.getMessages()[i]);
				cmdLineResults.append("\n");
			}
			cmdLineResults.setCaretPosition(cmdLineResults.getDocument().getLength());
			this.index = len;
		} catch(PortalException pe) {
			Debug.print(pe.getMessage());
		}
	}

	private void startAnimation() {
		animationImage_.start();
		bsFooterPanel.setVisible(true);
		enableUIInputs(false);          
	} 

	private void stopAnimation() {
		animationImage_.stop();
		stopRefreshing();
		bsFooterPanel.setVisible(false);
	}

	private void stopRefreshing() {
		if(refreshTimer != null) {
			refreshTimer.stopTimer();
			// Interrupting the thread as well as stopping the timer wakes it if it is waiting out
			// its delay.
			refreshTimer.interrupt();
		}
	}

	private void startRefreshing() {
		refreshTimer = new RefreshTimerThread();
		refreshTimer.setDelay(5000);
		refreshTimer.startUpdate();
		refreshTimer.start();
	}

	private void enableUIInputs(boolean bFlag) {
		nextButton.setEnabled(bFlag);     
		backButton.setEnabled(bFlag);  
	}  

	/**
	 * Define the panel functionality once we hit the next button.
	 */
	public int getNextPanel() {
		return WIZPAGE_END;
	}//getNextPanel

	/**
	 * Returns the previous panel in wizard to show.
	 */
	public int getPreviousPanel() {
		return WIZPAGE_RECTYPE;
	}//getPreviousPanel

	public String getHelpTopic() {
		return "HDIDD_RECOVER";
	}//getHelpTopic

    public void doBeforeExitorCancel() {
		stopAnimation();
    }//doBeforeExitorCancel

	/**
	 * True from startAnimation until stopAnimation. The wizard's cancel handler asks for an extra
	 * confirmation while this page is busy.
	 */
	public boolean isBusy() {
		if(bsFooterPanel.isVisible()) {
			return true;
		}
		return false;
	}

	private class RefreshTimerThread extends TimerThread {

		boolean doUpdate = false;

		public RefreshTimerThread() {
			super(360000);
            // Each new timer resets the shared index, so a new recovery run shows its log from the
            // first line.
            index = 0;
		}
		//runMethod
		public void runMethod() throws InterruptedException {
			   // doUpdate is set by startUpdate before the thread starts, so each timer tick
			   // performs a refresh.
			   if(doUpdate) {
			   	doRefresh();
			   }
		}
		public void stopUpdate() {
			doUpdate = false;
		}
		public void startUpdate() {
			doUpdate = true;
		}
	}//end of class
}
