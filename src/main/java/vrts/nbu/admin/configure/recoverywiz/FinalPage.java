/*
 * Last wizard page, showing completion text for either full or partial recovery. Both bodies are
 * built in the constructor, and initialize attaches one of them based on the recovery method that
 * CatRecTypePage stored (1 means full). There is no next or previous page from here, only Finish,
 * and the Cancel button is relabelled Close. The help topic follows the same method check.
 */
package vrts.nbu.admin.configure.recoverywiz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.LocalizedConstants;
import vrts.common.utilities.BulletedLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineImagePanel;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.configure.LocalizedStrings;

public class FinalPage extends NBCatalogRecoveryWizPanel implements LocalizedStrings, NBCatalogRecoveryWizardConstants {

	private JPanel partialRecoveryPanel;
	private JPanel fullrecoveryPanel;
	private MultilineImagePanel subPanel;
	private MultilineImagePanel subPanel2;
	private MultilineLabel paragraph;
	private MultilineLabel paragraph2;
	private BulletedLabel blReConfigure;
	private BulletedLabel blInventory;

	public FinalPage() {
		super(WIZPAGE_END, true);
		createPageLayout();
	}

	/**
	 * Builds both panels without attaching either one; setBody happens later in initialize, once
	 * the method is known.
	 */
	private void createPageLayout() {
		this.fullrecoveryPanel = new JPanel(new GridBagLayout());
		this.paragraph = new MultilineLabel(LB_FullRecovery_Text1);
		this.subPanel = new MultilineImagePanel(WARNING_IMAGE, LB_FullRecovery_Text2, 0);
		this.subPanel.setBorderStyle(0);

		GUIHelper.addTo(this.fullrecoveryPanel, this.paragraph, 0, 0, 0, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 50, 0), 0);
		GUIHelper.addTo(this.fullrecoveryPanel, this.subPanel, 0, 1, 0, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0);

		// Only the full-recovery panel gets these two bullets, each 550 wide and indented 30 on
		// the left.
		this.blReConfigure = new BulletedLabel(LB_ReConfigure_Text, 550);
		GUIHelper.addTo(this.fullrecoveryPanel, this.blReConfigure, 0, 2, 0, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 30, 0, 0), 0);
		this.blInventory = new BulletedLabel(LB_Inventory_Text, 550);
		GUIHelper.addTo(this.fullrecoveryPanel, this.blInventory, 0, 3, 0, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 30, 0, 0), 0);

		this.partialRecoveryPanel = new JPanel(new GridBagLayout());
		this.paragraph2 = new MultilineLabel(LB_PartialRecovery_Text1);
		this.subPanel2 = new MultilineImagePanel(WARNING_IMAGE, LB_PartialRecovery_Text2, 0);
		this.subPanel2.setBorderStyle(0);

		GUIHelper.addTo(this.partialRecoveryPanel, this.paragraph2, 0, 0, 0, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 50, 0), 0);

		GUIHelper.addTo(this.partialRecoveryPanel, this.subPanel2, 0, 1, 0, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0);
	}

	public void initialize(Object arg) {

		// The base resetPage sets this label back to Cancel.
		this.cancelButton.setText(vrts.LocalizedConstants.BT_Close);
		if (NBCatalogRecoveryWizard.imageData.getRecoveryMethod_() == 1)
			setBody(this.fullrecoveryPanel);
		else
			setBody(this.partialRecoveryPanel);

		// Called after setBody so the base initialization sees the chosen body.
		super.initialize(arg);
	}

	public int getNextPanel() {
		// -1 in both directions leaves the user only Finish or Close.
		return -1;
	}

	public int getPreviousPanel() {
		return -1;
	}

	public boolean canFinishHere() {
		return true;
	}

	public String getHelpTopic() {
		if (NBCatalogRecoveryWizard.imageData.getRecoveryMethod_() == 1)
           return "HDIDD_COMPLETION";
		else
           return "HDIDD_COMPLETION_PARTIAL";
	}

} //end of class
