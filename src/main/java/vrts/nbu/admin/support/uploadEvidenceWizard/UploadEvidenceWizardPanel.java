/*
 * Base class for the upload-evidence wizard pages. Its constructor ties each page to the shared
 * info object and the owning wizard, caches the info's summary object, and then builds the body by
 * calling the subclass's createMainPanel. The wizard calls validatePage and then
 * populateInformation on the current page when Next or Finish is clicked, and it stops on a false
 * result. By default every page is valid and copies nothing, so subclasses override only the hooks
 * they need.
 */
package vrts.nbu.admin.support.uploadEvidenceWizard;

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
import vrts.nbu.admin.icache.support.dto.UploadEvidenceSummaryInfo;

/**
 * This class is the superclass of all panels used in the Upload Evidence
 * Wizard.
 *
 */
public abstract class UploadEvidenceWizardPanel extends FormattedWizardPanel implements LocalizedConstants {

    /** The cursors the pages show while they work and after. */
    protected Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    /**
     * Each page creates its own pair of cursors, and subclasses switch between them.
     */
    protected Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);

	private static final long serialVersionUID = -5862759177686037394L;

	// [Debug]
	protected static final int DEBUG_LEVEL_DEFAULT = 64;

	protected HelpTopicInfo m_helpTopicInfo;
	protected UploadEvidenceWizardInfo m_uploadEvidenceWizardInfo;
	protected UploadEvidenceWizard m_uploadEvidenceWizard;
	protected UploadEvidenceSummaryInfo uploadEvidenceSummaryInfo;

	/**
	 * Create a new wizard panel dialog.
	 *
	 * @param index                    Index of the panel.
	 * @param caller                   The caller wizard dialog.
	 * @param uploadEvidenceWizardInfo Shared wizard information
	 * @param headText                 Header text
	 * @param descText                 Description text
	 */
	public UploadEvidenceWizardPanel(int index, UploadEvidenceWizard caller,
			UploadEvidenceWizardInfo uploadEvidenceWizardInfo, String headText, String descText) {
		// The banner image, the calling wizard and the two texts go to the formatted panel; the
		// page index tells the wizard which slot this page fills.
		super(index, Util.getImage(URL_GF_SupportValetWizardBanner), caller, headText, descText, null, null, 0, 0);
		m_uploadEvidenceWizardInfo = uploadEvidenceWizardInfo;
		m_uploadEvidenceWizard = caller;
		// This must follow the assignment of m_uploadEvidenceWizardInfo, because the getter reads
		// that field; a null info object throws here.
		uploadEvidenceSummaryInfo = getUploadEvidenceWizardInfo().getUploadEvidenceSummaryInfo();
		// createMainPanel is a virtual call made from the constructor, so it runs before the
		// subclass's own field initializers, and a value a subclass field gets in its declaration
		// replaces whatever createMainPanel stored in that field.
		setBody(createMainPanel());
		setFooterText(vrts.nbu.LocalizedConstants.LB_To_continue_click_Next);
	}

	/**
	 * Builds the page body; it is called once per page, from the constructor.
	 */
	protected abstract Component createMainPanel();

	/**
	 * Runs only after validatePage returns true, so it can assume the page input is valid.
	 */
	protected void populateInformation() {
		// NOOP
	}

	public void cleanup() {
		// NOOP
	}

	public boolean isBusy() {
		return false;
	}

	public boolean helpPageAvailableHere() {
		return true;
	}

	/**
	 * The width sets the label's column count, while its size is seeded with the panel's preferred
	 * width and a height of 1 so it can lay itself out. The label sits at the north-west with no
	 * fill, and horizontal weight 1.0 gives its cell any spare width.
	 */
	protected JPanel getTextPanel(String text, int width) {
		MultilineLabel lblText = new MultilineLabel(text);
		JPanel pnlText = new JPanel(new GridBagLayout());
		lblText.setColumns(width);
		lblText.setSize(getPreferredWidth(), 1);
		GUIHelper.addTo(pnlText, lblText, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
				1.0, 0.0);
		return pnlText;
	}

	public UploadEvidenceWizardInfo getUploadEvidenceWizardInfo() {
		return m_uploadEvidenceWizardInfo;
	}

	/**
	 * @param uploadEvidenceWizardInfo the uploadEvidenceWizardInfo to set
	 */
	public void setUploadEvidenceWizardInfo(UploadEvidenceWizardInfo uploadEvidenceWizardInfo) {
		// This does not refresh uploadEvidenceSummaryInfo, which still points to the summary of
		// the info object given to the constructor.
		m_uploadEvidenceWizardInfo = uploadEvidenceWizardInfo;
	}

	/**
	 * The default result of true lets Next and Finish go ahead with no checks.
	 */
	protected boolean validatePage() {
		return true;
	}

	public UploadEvidenceWizard getUploadEvidenceWizard() {
		return m_uploadEvidenceWizard;
	}

	public UploadEvidenceSummaryInfo getUploadEvidenceSummaryInfo() {
		return uploadEvidenceSummaryInfo;
	}

	public void setUploadEvidenceSummaryInfo(UploadEvidenceSummaryInfo uploadEvidenceSummaryInfo) {
		this.uploadEvidenceSummaryInfo = uploadEvidenceSummaryInfo;
	}
}
