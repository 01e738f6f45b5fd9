package vrts.nbu.admin.support.wizard;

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
import vrts.nbu.admin.icache.support.dto.SummaryInfo;

/**
 * This object is used by the Enable Log wizard to define common elements for all wizard panels
 */
public abstract class EnableLogWizardPanel extends FormattedWizardPanel 
                                                implements  LocalizedConstants {

	private static final long serialVersionUID = -5862759177686037394L;
	/**
     * The debug level values for debugging.
     */
    protected static final int DEBUG_LEVEL_DEFAULT = 64;

    /**
     * The help topic id for this panel
     */
    protected HelpTopicInfo m_helpTopicInfo;
    /**
     * Wizard info shared by all panels of the wizard
     */
    
    protected EnableLogWizardInfo m_enableLogInfo;

    /* The EnableLogWizard this is added to */
    protected EnableLogWizard m_enableLogWizard;

    /* The summary info */
    protected SummaryInfo summaryInfo;
    
    Cursor waitCursor;
    Cursor defCursor;
        
    /**
     * The EnableLogWizardPanel constructor
     * 
     * @param panelNum
     *            Panel number of this wizard panel
     * @param wizard
     *            The wizard that owns this panel
     * @param ssWizardInfo
     *            Handler for setting/retrieving info from other panels
     * @param header
     *            Header for this panel
     * @param footer
     *            Footer for this panel
    */
    public EnableLogWizardPanel(final int panelNum, final EnableLogWizard wizard,
            final EnableLogWizardInfo ssWizardInfo, final String header, final String footer) {

        // Passes a null title and 0, 0 for the last two arguments. Header and footer come from the
        // subclass.
        super(panelNum, Util.getImage(URL_GF_SupportValetWizardBanner),
                wizard, header, footer, null /* title */, null, 0, 0);

        // These fields are set before setBody(createMainPanel()), so subclass createMainPanel()
        // code may use the info, wizard and summary. Subclass fields are not yet initialized at
        // that point.
        m_enableLogInfo = ssWizardInfo;
        m_enableLogWizard = wizard;
        // This is the same SummaryInfo object the shared info holds, so edits here show up there.
        // setSummaryInfo() changes only this panel's reference.
        summaryInfo = this.getEnableLogWizardInfo().getSummaryInfo();        
        setBody(createMainPanel());
        
        // Default footer; subclasses may replace it after calling super.
        setFooterText(vrts.nbu.LocalizedConstants.LB_To_continue_click_Next);
        // The cursors are created after createMainPanel() has run. They are still null during that
        // call, so showBusy() must not run from it.
        waitCursor=new Cursor(Cursor.WAIT_CURSOR);
        defCursor=new Cursor(Cursor.DEFAULT_CURSOR);
    }

    /**
     * All description panels must have a UI.
     * 
     * @return
     */
    protected abstract Component createMainPanel();
    
    /**
     * A replacement for action performed to enable sub classes to gather any
     * user input into wizard info.
     */
    protected void populateInformation() {
        // no op
    }
    
    public void cleanup(){
        // no op
    }

    /**
     * Method to check for if there is a local busy back. By default this
     * returns false. In some case the local panel will be busy with modal
     * dialogs and this busy method should be over ridden.
     */
    @Override
    public boolean isBusy() {
        return false;
    }

    /**
     * Tells whether a help page is available for this panel.
     * 
     * @return
     */
    public boolean helpPageAvailableHere() {
        return true;
    }

    /**
     * Puts the text area in a panel for consistent look and feel
     * 
     * @param textAreaKey
     *            Text for the text area
     * @return JPanel with the text area in it.
     */
    protected JPanel getTextPanel(final String textAreaKey, final int columns) {
        MultilineLabel ml = new MultilineLabel(textAreaKey);
        JPanel textPanel = new JPanel(new GridBagLayout());
        ml.setColumns(columns);
        // setColumns fixes the wrap width in characters. setSize gives the label the panel's
        // preferred width as its starting width.
        ml.setSize(getPreferredWidth(), 1);

        // A weightx of 1 lets the label take any extra horizontal space in its panel.
        GUIHelper.addTo(textPanel, ml,
                0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 1, 0.0);

        return textPanel;
    }
    
    /**
     * Return the EnableLogWizardInfo for panel communication
     * 
     * @return the information set for the enable log wizard info
     */
    public EnableLogWizardInfo getEnableLogWizardInfo() {
        return m_enableLogInfo;
    }

    /**
     * Set the information for the enable log wizard info
     * 
     * @param ssWizardInfo
     *            the information for the enable log wizard info
     */

    public void setSSWizardInfo(final EnableLogWizardInfo ssWizardInfo) {
        m_enableLogInfo = ssWizardInfo;
    }

    /**
     * Called when Next is clicked. By default the panel will be valid and
     * Return true.
     * 
     * @return boolean - if the page is valid allow next, else do not continue.
     */
    protected boolean validatePage() {
        return true;
    }

    /**
     * In some cases we need to reference the getWizard() method on other wizard
     * panels. When we do we can specifically reference the
     * EnableLogWizard.
     * 
     * @return the enable log wizard.
     */
    public EnableLogWizard getEnableLogWizard() {
        return m_enableLogWizard;
    }
    
    /**
     * Gets the summary info.
     *
     * @return the summary info
     */
    public SummaryInfo getSummaryInfo() {
		return summaryInfo;
	}

	/**
	 * Sets the summary info.
	 *
	 * @param summaryInfo the new summary info
	 */
	public void setSummaryInfo(SummaryInfo summaryInfo) {
		this.summaryInfo = summaryInfo;
	}
	
	/**
	 * Sets the cursor while processing is going on.
	 *
	 * @param state busy/false
	 */
	public void showBusy(boolean state){
		// Switches between the wait and default cursors. It assumes the constructor has finished.
		if(state){
			this.setCursor(waitCursor);
		}else{
			this.setCursor(defCursor);
		}
		
	}
	
}
