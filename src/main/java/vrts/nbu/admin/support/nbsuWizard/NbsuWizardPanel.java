package vrts.nbu.admin.support.nbsuWizard;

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
import vrts.nbu.admin.icache.support.dto.NbsuSummaryInfo;

/**
 * Base for the wizard pages. Subclasses supply the body and may override validatePage and
 * populateInformation, which the wizard calls in that order on next and finish.
 */
public abstract class NbsuWizardPanel extends FormattedWizardPanel implements LocalizedConstants {

    /** The cursors the pages show while they work and after. */
    protected Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    protected Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);

	private static final long serialVersionUID = -5862759177686037394L;

	protected static final int DEBUG_LEVEL_DEFAULT = 64;
	protected HelpTopicInfo m_helpTopicInfo;
	protected NbsuWizardInfo m_nbsuInfo;
	protected NbsuWizard m_nbsuWizard;
	protected NbsuSummaryInfo nbsuSummaryInfo;

	public NbsuWizardPanel(int id, NbsuWizard wizard, NbsuWizardInfo nbsuInfo, String header, String subHeader) {
		super(id, Util.getImage(LocalizedConstants.URL_GF_SupportValetWizardBanner), wizard, header, subHeader, null, null, 0,
				0);
		m_nbsuInfo = nbsuInfo;
		m_nbsuWizard = wizard;
		// The shared summary reference is cached here once.
		this.nbsuSummaryInfo = getNbsuWizardInfo().getNbsuSummaryInfo();
		// Runs during the superclass constructor, before subclass constructor bodies. Fields a
		// subclass assigns in createMainPanel must have no initializer, or the initializer would
		// overwrite them afterwards.
		setBody(createMainPanel());
		// Default footer. Subclasses that call setFooterText after super replace it.
		setFooterText(vrts.nbu.LocalizedConstants.LB_To_continue_click_Next);
	}

	protected abstract java.awt.Component createMainPanel();

	/**
	 * Collects the panel's input when the next or finish button is pressed.
	 * Subclasses override this with their own handling.
	 * 
	 */
	protected void populateInformation() {
	}

	/**
	 * Take away references.
	 */
	public void cleanup() {
	}

	/**
	 * Overload Wizard.isBusy.
	 */
	public boolean isBusy() {
		// Panels never report busy.
		return false;
	}

	/**
	 * Returns true if the help is available for the panel.
	 */
	public boolean helpPageAvailableHere() {
		return true;
	}

	/**
	 * Add a text panel.
	 */
	protected JPanel getTextPanel(String str, int colCount) {
		MultilineLabel msgLabel = new MultilineLabel(str);
		JPanel textPanel = new JPanel(new GridBagLayout());
		msgLabel.setColumns(colCount);
		msgLabel.setSize(getPreferredWidth(), 1);
		GUIHelper.addTo(textPanel, msgLabel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,
				0, 0, 0), 1.0d, 0);
		return textPanel;
	}

	public NbsuWizardInfo getNbsuWizardInfo() {
		return m_nbsuInfo;
	}

	public void setNbsuWizardInfo(NbsuWizardInfo nbsuWizardInfo) {
		m_nbsuInfo = nbsuWizardInfo;
	}

	/**
	 * Subclasses need to override this.
	 * 
	 * @return <code>true</code> when the page's input is valid
	 * 
	 */
	protected boolean validatePage() {
		return true;
	}

	public NbsuWizard getNbsuWizard() {
		return m_nbsuWizard;
	}

	public NbsuSummaryInfo getNbsuSummaryInfo() {
		return nbsuSummaryInfo;
	}

	public void setNbsuSummaryInfo(NbsuSummaryInfo taskHandler) {
		this.nbsuSummaryInfo = taskHandler;
	}

}
