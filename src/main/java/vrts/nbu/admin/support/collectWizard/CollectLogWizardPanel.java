package vrts.nbu.admin.support.collectWizard;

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
import vrts.nbu.admin.icache.support.dto.CollectLogSummaryInfo;

/**
 * This extends the FormattedWizardPanel class. An abstract class that defines
 * variables, operations specific to the Collect Log wizard, and the basic
 * layout of the panels.
 * 
 */
public abstract class CollectLogWizardPanel extends FormattedWizardPanel implements LocalizedConstants
{

    /** The cursors the pages show while they work and after. */
    protected Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    protected Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
	private static final long serialVersionUID = -5862759177686037394L;

    /**
     * Loads the appropriate header/subheader text upon instantiation.
     * 
     * @param  header Window title.
     * @param  subheader Window description / highlight.
     */
    public CollectLogWizardPanel(int panelIndex, 
                                                        CollectLogWizard dw, 
                                                        CollectLogWizardInfo aifi, 
                                                        String header, 
                                                        String subheader)
    {
        // The same banner image and wizard reference go to every panel. The panel's position comes
        // from panelIndex, which should match the CollectLogWizardConstants index.
        super(panelIndex,
        	Util.getImage(URL_GF_SupportValetWizardBanner), 
            dw,
            header, 
            subheader, 
            null, 
            null,
            0, 
            0);
        m_collectLogInfo = aifi;
        m_collectLogWizard = dw;
        
        // Cached once. Replacing the info later with setCollectLogWizardInfo, or replacing the
        // info's summary object, does not refresh this field.
        collectLogSummaryInfo = getCollectLogWizardInfo().getCollectLogSummaryInfo();
        // The info, wizard and summary fields are assigned before createMainPanel runs, so
        // subclasses can use them there. Subclass field initializers have not run yet at that
        // point, so createMainPanel must not rely on them.
        setBody(createMainPanel());
        // Fully qualified because the simple name LocalizedConstants here means this package's
        // interface. Every panel gets this footer unless a subclass replaces it.
        setFooterText(vrts.nbu.LocalizedConstants.LB_To_continue_click_Next);
    }

    /**
     * Creates the main panel in the Wizard and returns the JPanel.
     */
    protected abstract Component createMainPanel();

    /**
     * Populates the static information panel with values known to the current panel.
     */
    protected void populateInformation()
    {
    }

    /**
     * Performs cleanup when removing this panel from the wizard
     */
    public void cleanup()
    {
    }

    /**
     * The Collect Log wizard panel does not support a busy
     * indicator, so isBusy() returns false.
     */
    public boolean isBusy()
    {
        return false;
    }
    
    /**
     * Tells the wizard that this panel has help associated with it.
     */
    public boolean helpPageAvailableHere()
    {
        return true;
    }

	/**
	 * Text panel used by the panels of the collect log wizard.
	 * 
	 * @param text
	 * @param column
	 * @return a panel holding the wrapped text
	 */
	protected JPanel getTextPanel(String text, int column) {
		// column sets the label's column count. The label wraps its lines and sits top-left in a
		// grid-bag panel, not stretched to fill.
		MultilineLabel jTxtText = new MultilineLabel(text);
		JPanel panel = new JPanel(new GridBagLayout());

		jTxtText.setColumns(column);
		jTxtText.setSize(this.getPreferredWidth(), 1);
		jTxtText.setLineWrap(true);

		GUIHelper.addTo(panel, jTxtText, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 1.0, 0.0);
		return panel;
	}
	
	public CollectLogWizardInfo getCollectLogWizardInfo() {
		return m_collectLogInfo;
	}
	
	public void setCollectLogWizardInfo(CollectLogWizardInfo collectLogInfo) {
		this.m_collectLogInfo = collectLogInfo;
	}
    
    /**
     * Validates user input in the current panel.
     * 
     * @return true if the wizard can continue without problems.
     */
    protected boolean validatePage()
    {
        // The wizard calls this on Next and on Finish. Returning false keeps the user on this
        // panel and skips populateInformation.
        return true;
    }
    
    protected HelpTopicInfo m_helpTopicInfo;

    protected static final int DEBUG_LEVEL_DEFAULT = 64;
    protected CollectLogWizardInfo m_collectLogInfo;
    protected CollectLogWizard m_collectLogWizard;
    
    public CollectLogWizard getCollectLogWizard() {
		return m_collectLogWizard;
	}

	protected CollectLogSummaryInfo collectLogSummaryInfo;

	public CollectLogSummaryInfo getCollectLogSummaryInfo() {
		return collectLogSummaryInfo;
	}

	public void setCollectLogSummaryInfo(CollectLogSummaryInfo collectLogSummaryInfo) {
		this.collectLogSummaryInfo = collectLogSummaryInfo;
	}
}
