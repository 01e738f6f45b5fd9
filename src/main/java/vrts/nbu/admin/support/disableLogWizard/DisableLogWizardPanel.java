/*
 * Base for each page of the disable-logging wizard. Its constructor builds the page body by
 * calling the subclass's createMainPanel, sets a default footer that subclasses may replace
 * afterward, and keeps the shared info and the wizard for the page's use. validatePage and
 * populateInformation are the hooks the wizard calls on Next and Finish. By default a page always
 * validates and populates nothing.
 */
package vrts.nbu.admin.support.disableLogWizard;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;

public abstract class DisableLogWizardPanel extends FormattedWizardPanel implements LocalizedConstants {

	protected static final int DEBUG_LEVEL_DEFAULT = 0x40;
	protected HelpTopicInfo m_helpTopicInfo;
	protected DisableLogWizardInfo m_DisableLogInfo;
	protected DisableLogWizard m_DisableLogWizard;
	protected Cursor waitCursor;
	protected Cursor defCursor;
	
	public DisableLogWizardPanel(int panelIndex, DisableLogWizard disableLogWizard,
			DisableLogWizardInfo disableLogWizardInfo, String title, String caption) {
		super(panelIndex, Util.getImage(vrts.nbu.admin.support.LocalizedConstants.URL_GF_SupportValetWizardBanner), disableLogWizard,
				title, caption, null, null, 0, 0);

		this.m_DisableLogInfo = disableLogWizardInfo;
		this.m_DisableLogWizard = disableLogWizard;
		// createMainPanel runs here, before any subclass constructor body or subclass field
		// initializer, so it must not depend on those, and a subclass field it assigns must have
		// no initializer or that value would be overwritten.
		setBody(createMainPanel());
		setFooterText(vrts.nbu.LocalizedConstants.LB_To_continue_click_Next);
		this.waitCursor = new Cursor(Cursor.WAIT_CURSOR);
		this.defCursor = new Cursor(Cursor.DEFAULT_CURSOR);
	}
	
	protected abstract Component createMainPanel();

	protected void populateInformation() {

	}

	public void cleanup() {
	}

	public boolean isBusy() {
		return false;
	}

	public boolean helpPageAvailableHere() {
		return true;
	}

	protected JPanel getTextPanel(String message, int colsize) {
		MultilineLabel multilineLabel = new MultilineLabel(message);
		JPanel formPanel = new JPanel(new GridBagLayout());
		multilineLabel.setColumns(colsize);
		// Sizes the label to the page's preferred width, with a nominal height of 1, before it is
		// added to the form.
		multilineLabel.setSize(getPreferredWidth(), 1);
		GUIHelper.addTo(formPanel, multilineLabel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 1.0, 0.0);
		return formPanel;
	}

	public DisableLogWizardInfo getDisableLogWizardInfo() {
		return m_DisableLogInfo;
	}

	public void setDisableLogWizardInfo(DisableLogWizardInfo disableLogWizardInfo) {
		this.m_DisableLogInfo = disableLogWizardInfo;
	}

	protected boolean validatePage() {
		return true;
	}

	public DisableLogWizard getDisableLogWizard() {
		return m_DisableLogWizard;
	}

	public void showBusy(boolean busy) {
		// Switches between the two cursors built in the constructor, so each showBusy(true) needs
		// a later showBusy(false) to bring back the default cursor.
		if (busy)
			setCursor(waitCursor);
		else
			setCursor(defCursor);
	}
}
