package vrts.nbu.admin.configure.recoverywiz;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

import vrts.common.swing.JVButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.JTextFieldFix;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.LocalizedConstants;
import vrts.nbu.admin.configure.LocalizedStrings;
import vrts.nbu.admin.policymgmt.util.URLs;

/**
 * Wizard page 1, where the user enters the path of the disaster recovery file. Back returns to
 * page 0, and Next jumps to page 3, so page 2 is skipped on this route.
 */
public class CatDRDataPage extends NBCatalogRecoveryWizPanel implements LocalizedStrings, NBCatalogRecoveryWizardConstants {

	private JPanel panel;
	private JPanel infoPanel;
	private CommonLabel label_;
	private JTextFieldFix ctfPath;
	private JVButton loadButton;
	
	private LightComboBox mediaHostCombo;
	private String commandline;
	
	public CatDRDataPage() {
		super(WIZPAGE_DRDATA, true);
		setBody(createPageLayout());
	}
	
	/**
	 * This function returns the trimmed contents of the file path entered into the textField.
	 * Returns empty string if the text is null. 
	 *  
	 */
	private String getTrimmedFilePath() {
		// A null text becomes "" so callers can compare with equals() without a null check.
		String path = ctfPath.getText();
		
		if (path == null)
			return "";
		else
			return path.trim();
	}
	
	public int getNextPanel() {
		// Marking the source as a file makes MediaReqPage load with loadImageFromFilePath. The
		// stored path is trimmed, the same form canShowNext validated.
		NBCatalogRecoveryWizard.imageData.setLoadFromFileOrTape(true);
		NBCatalogRecoveryWizard.imageData.setFileLocationPath(getTrimmedFilePath());
		
		// Page 3 is MediaReqPage, the page built with index 3.
		return WIZPAGE_MEDIARQ;
	}
	
	public void resetPage() {
		ctfPath.setText("");
	}
	
	public int getPreviousPanel() {
		return WIZPAGE_INTRO;
	}

	public String getHelpTopic() {
		return "HDIDD_DR_FILE";
	}
	
	private JPanel createInfoPanel() {
		JPanel infoPanel = new JPanel(new BorderLayout(5, 0));

		// Creates Panel (with Border) that contains a bubble icon and a text describing some useful tips.
		MultilineLabel infoLabel = new MultilineLabel(LB_DRData_Panel_InfoTip);
		Image tipBubble = Util.getImage(URLs.INFOBUBBLE_GIF);
		LightImageCanvas tipImage = new LightImageCanvas(tipBubble, this);

		Insets insets = infoPanel.getInsets();
		Dimension panelSize = tipImage.getSize();
		// The label gets the page width minus the panel insets, the icon width and the 5 px
		// horizontal gap of the BorderLayout. For example, 500 - 0 - 0 - 32 - 5 = 463. The insets
		// are still zero here because the border is set only afterwards.
		infoLabel.setSize(getPreferredWidth() - insets.left - insets.right -
			panelSize.width - 5, 1);
		infoPanel.add("Center", infoLabel);
		infoPanel.add("West", tipImage);

		infoPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createBevelBorder(BevelBorder.LOWERED),
				BorderFactory.createEmptyBorder(5, 5, 5, 5)));

		return infoPanel;
	}
	
	private JPanel createPageLayout() {
		//Create a panel and add components to it.
		this.panel = new JPanel(new GridBagLayout());
		
		// Label containing a short description for this page
		label_ = new CommonLabel(LBc_DRData_Panel_FileSpecs);
		
		//Label and Textfield for image path location
		ctfPath = new JTextFieldFix("", 40);

		label_.setLabelFor(ctfPath);			

		//Arrange all the components in this panel (unrelated to the panel that displays the infotip).
		
		Insets insets = new Insets(2, 10, 2, 2); //top, left, bottom, right
		
		JPanel mainPanel = new JPanel(new GridBagLayout());
		
		GUIHelper.addTo(mainPanel, label_, 0, 0, 1, 1, 1.0, 0.0,
						GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, 
						insets, 0, 0);

		// This Insets object is passed to every later addTo call, so raising top here also affects
		// them.
		insets.top = 15;
		GUIHelper.addTo(mainPanel, ctfPath, 0, 1, 1, 1, 1.0, 1.0,
						GridBagConstraints.NORTH, GridBagConstraints.BOTH, 
						insets, 0, 0);
		
		// Arrange contents of this panel so that it fills its outer borders
		GUIHelper.addTo(this.panel, mainPanel, 0, 0, 1, 1, 1.0, 1.0,
						GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, 
						insets, 0, 0);
		
		
		// Top goes from 15 to 25, separating the info panel from the field above it.
		insets.top += 10;
		GUIHelper.addTo(this.panel, createInfoPanel(), 0, 1, 1, 1, 1.0, 1.0,
				GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, 
				insets, 0, 0);

		return this.panel;		
	}

	/**
	 * this method overrides the panelShown in NBCatalogRecoveryWizPanel	 
	 */
   	protected void panelShown() {
		// Next is always enabled on arrival because the path is checked in canShowNext, not while
		// typing. Enabling it first lets the super call make it the default button.
		this.nextButton.setEnabled(true);
  		super.panelShown();
   	}

   	
	/**
	 * Function that verifies that when user selects 'Next' button,
	 * the file path entered into the 'text field' is valid.
	 * 
	 */
	public boolean canShowNext() {
		// The two checks run in order, and the second runs only if the first passed, so at most
		// one error is shown. On a rejection the text is selected and focused so it can be
		// retyped.
		boolean showNext = true;
		
		String drImagePathName = getTrimmedFilePath();
		
		if (drImagePathName.equals("")) {
			showNext = false;
			recoveryWizard_.showErrorMessage(ERR_NoFilePath);
   			ctfPath.selectAll();
   			ctfPath.requestFocus();
		}
		
		if(showNext) {
			// A non-empty path must also pass Util.isLegalSUBUPath, or the page refuses to
			// advance.
			if (Util.isLegalSUBUPath(drImagePathName) == false){
				showNext = false;
				recoveryWizard_.showErrorMessage(LocalizedConstants.ERR_Pathname_having_illegal_characters);
				ctfPath.selectAll();
				ctfPath.requestFocus();
			}
		}
		return showNext;
	}
}
