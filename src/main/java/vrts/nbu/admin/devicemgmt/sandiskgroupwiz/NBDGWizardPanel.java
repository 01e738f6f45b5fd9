/*
 * Abstract base for the wizard's pages. The constructor attaches the shared NBDGWizardInfo and
 * builds the page body through the subclass's createMainPanel. NBDGWizard calls validatePage when
 * Next is pressed.
 */
package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;

public abstract class NBDGWizardPanel extends FormattedWizardPanel implements LocalizedConstants
{
	protected HelpTopicInfo m_helpTopicInfo;
	protected NBDGWizardInfo m_NBDGWizardInfo;

	public NBDGWizardPanel(int panelIndex, NBDGWizardInfo wizState,
			String panelTitle, String panelTitleLabelName) {

		// Needs wizState.getWizard() to be set already, which NBDGWizard does before adding
		// panels.
		super(panelIndex, Util.getImage(URL_GF_DiskGroup_Wizard), wizState.getWizard(), panelTitle,
				panelTitleLabelName, null, null, 0, 0);
		m_NBDGWizardInfo = wizState;
		// createMainPanel runs inside this constructor, before the subclass's own field
		// initializers, so an override cannot rely on those fields.
		setBody(createMainPanel());
		setFooterText(LB_To_continue_click_Next);
	}

	protected abstract Component createMainPanel();

	public void cleanup() {
	}

	public boolean isBusy() {
		return false;
	}

	public boolean helpPageAvailableHere() {
		return true;
	}

	/**
	 * Returns a properly formatted text panel with a multiline label.
	 */
	protected JPanel getTextPanel(String message, int wrapAtNumChars) {
	    // Wraps the message at the given column count and places the label at the top left with
	    // zero insets and no fill.
	    MultilineLabel multiLineLabel = new MultilineLabel(message);
	    JPanel panel = new JPanel();
	    panel.setLayout(new GridBagLayout());
	    multiLineLabel.setColumns(wrapAtNumChars);
	    multiLineLabel.setSize(getPreferredWidth(), 1);
	    Insets zeroInsets = new Insets(0,0,0,0);
	    GUIHelper.addTo(panel, multiLineLabel, 0, 0, GridBagConstraints.NORTHWEST,
	        GridBagConstraints.NONE, zeroInsets, 1.0, 0.0);
	    return panel;

	}
	
	public NBDGWizardInfo getNBDGWizardInfo() {
		return m_NBDGWizardInfo;
	}

	public void setNBDGWizardInfo(NBDGWizardInfo wizInfo) {
		m_NBDGWizardInfo = wizInfo;
	}

        /**
         * Checks that the panels input is complete and correct
         */
	protected boolean validatePage(){
		// The default accepts every page; an override that returns false keeps the wizard on its
		// current panel.
		return true;
	}
}
