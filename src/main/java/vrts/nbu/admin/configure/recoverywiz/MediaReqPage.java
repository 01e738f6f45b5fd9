package vrts.nbu.admin.configure.recoverywiz;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;

import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.CommonAnimateImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.common.LocalizedConstants;
import vrts.nbu.admin.configure.LocalizedStrings;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.catalog.dto.CatalogRecoveryInfo;
import vrts.nbu.admin.icache.catalog.dto.MediaInfo;

/**
 * Wizard page 3. It loads catalog recovery information from the file or the tape chosen earlier
 * and lists the returned messages. Back goes to page 1 and Next to page 4.
 */
public class MediaReqPage extends NBCatalogRecoveryWizPanel implements LocalizedStrings, NBCatalogRecoveryWizardConstants {

	private JPanel panel;
	private JPanel bsAnimationPanel;
    private JTextArea cmdLineResults;
	private Vector mediaListVector;
    private CommonLabel clSearchingMedia;    
    private CommonLabel clActionReq;
	private CommonAnimateImageButton animationImage_;

	public MediaReqPage() {
		super(WIZPAGE_MEDIARQ, true);
		setBody(createPageLayout());
	}

	private JPanel createPageLayout() {
		//Create a panel to display animation for "busy" status and the relevant page text..
		this.panel = new JPanel(new GridBagLayout());
		
		this.clSearchingMedia = new CommonLabel();
		this.clActionReq = new CommonLabel(LBc_ActionReq);
		
		//display search command status
		this.cmdLineResults = new JTextArea();
		this.cmdLineResults.setEditable(false);

		//Create a scroll pane to display status obtained from executing command
        JVScrollPane ctaResultsScrollPane = new JVScrollPane(20, 30);
		ctaResultsScrollPane.setViewportView(this.cmdLineResults);
		FocusedLineBorder flb = new FocusedLineBorder(ctaResultsScrollPane.getBackground(), this.cmdLineResults, ctaResultsScrollPane);
		CompoundBorder cBorder = new CompoundBorder(flb, ctaResultsScrollPane.getBorder());
		ctaResultsScrollPane.setBorder(cBorder);
        ctaResultsScrollPane.setPreferredSize(new Dimension(100, 150));
		
        //create panel for animation
        animationImage_ = new CommonAnimateImageButton(LocalizedConstants.GF_ActiveThreadAnim, "", 16, 16, 23, 5);
		if(bsAnimationPanel == null){
			bsAnimationPanel= new JPanel(new BorderLayout(1,1));
			bsAnimationPanel.setBorder(new EtchedBorder());
			// Include animation in animationPanel so it fits in standard UI
			bsAnimationPanel.add(animationImage_, "Center");
		}

        // Panel to wrap scroll pane and the label above
        JPanel tempPanel = new JPanel(new BorderLayout());
        tempPanel.add(clActionReq, "North");
        tempPanel.add(ctaResultsScrollPane, "Center");

		// Arrange all the components in this panel
		Insets insets = new Insets(2, 0, 2, 2); //top, left, bottom, right
			
		GUIHelper.addTo(this.panel, bsAnimationPanel, 0, 0, 1, 1, 1.0, 1.0,
						GridBagConstraints.CENTER, GridBagConstraints.NONE, 
						insets, 0, 0);

		GUIHelper.addTo(this.panel, clSearchingMedia, 1, 0, 1, 1, 1.0, 1.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE, 
						insets, 0, 0);
		
		// Arrange contents of this panel so that it fills its outer borders
		GUIHelper.addTo(this.panel, tempPanel, 0, 2, 4, 4, 1.0, 1.0,
						GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
						insets, 0, 10);

		return this.panel;		
	}

	public void initialize(Object arg){
		this.clSearchingMedia.setText(LB_MediaResourceInfo);
		this.cmdLineResults.setText(LB_MediaResourceInfo);
		setFooterText(LB_To_continue_click_Next);
        // A new load thread starts every time the page is initialized. The animation starts before
        // it, which also disables Next and Back so the page cannot be left until the load ends.
        Thread thread = new Thread(new Runnable() {
                public void run() {
                        performTask();
                }
        });
		startAnimation();
        thread.start();
        
		
		super.initialize(arg);
	}
	
	private void performTask(){
        try {
            Object msg = null;
            // This clears the placeholder text written by initialize.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    cmdLineResults.setText("");
                }
            });
            CatalogRecoveryInfo catInfo = null;

            // The flag is set by CatDRDataPage.getNextPanel. Otherwise the media info chosen for
            // tape is used.
            if (NBCatalogRecoveryWizard.imageData.getLoadFromFileOrTape()) {
                String filePath = NBCatalogRecoveryWizard.imageData.getFileLocationPath();

                catInfo = recoveryWizard_.getCatalogRecoveryDelegate().loadImageFromFilePath(filePath);
            } else {
                MediaInfo mediaInfo = NBCatalogRecoveryWizard.imageData.getMediaInfo();

                catInfo = recoveryWizard_.getCatalogRecoveryDelegate().loadImageFromTape(mediaInfo);
            }

            final CatalogRecoveryInfo result = catInfo;
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    // A null result stores no backup ID, but Next and Back are still re-enabled below.
                    if (result != null) {
                        String backupId = result.getBackupID();
                        cmdLineResults.append(result.getMessages());
                        NBCatalogRecoveryWizard.imageData.setBackupID(backupId.trim());
                    }

                    clSearchingMedia.setText(LB_CompletedSearch);
                    backButton.setEnabled(true);
                    setFooterText(LB_To_continue_click_Next);
                    nextButton.setEnabled(true);
                    setDefaultButton(nextButton);
                }
            });
        } catch (PortalException pe) {
            final String objArr[] = pe.getMessages();

            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    for (int count = 0; count < objArr.length; count++) {
                        cmdLineResults.append(objArr[count]);
                        cmdLineResults.append("\n");
                    }
                    setFooterText(LB_CorrectErrorToRestart);
                    backButton.setEnabled(true);
                }
            });
            return;
        } finally {
            // The animation stop is queued on the event thread on success, on a PortalException,
            // and before any other exception leaves the thread.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    stopAnimation();
                }
            });
        }
	}       

	private void startAnimation() {
		animationImage_.start();
		bsAnimationPanel.setVisible(true);
		enableUIInputs(false);	
	}
	
	/**
	 * Buttons are not re-enabled here; performTask does that itself: Back and Next on success, Back after an error.
	 */
	private void stopAnimation(){
		animationImage_.stop();
		bsAnimationPanel.setVisible(false);
	}

	private void enableUIInputs(boolean enableBtns) {
		this.nextButton.setEnabled(enableBtns);
		this.backButton.setEnabled(enableBtns);
	}
	
	public int getNextPanel() {
		return WIZPAGE_RECTYPE;
	}
   
	public int getPreviousPanel() {
		return WIZPAGE_DRDATA;
	}
       
	public String getHelpTopic() {
		return "HDIDD_MEDIA";
	}

	// This is called just before next, prev, cancel, or finish buttons are clicked.
	// It allows the panel to perform any neccessary cleanup before any other
	// actions are performed.
	public void doBeforeExitorCancel() {
		// Only the animation is stopped; a running load thread keeps going.
		stopAnimation();
	}

} //end of class Media
