/*
 * Base class for every storage server wizard page: it stores the shared StorageServerWizardInfo
 * and the wizard, builds the page body from the subclass's createMainPanel, and supplies default
 * hooks. StorageServerWizard.nextButton_clicked calls validatePage first, then
 * populateInformation, and it stays on the page when validation returns false.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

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

public abstract class StorageServerWizardPanel extends FormattedWizardPanel {

    protected StorageServerWizardInfo m_storageServerInfo;
    protected StorageServerWizard m_storageServerWizard;
    protected static final int DEBUG_LEVEL_DEFAULT = 0x40;
    protected HelpTopicInfo m_helpTopicInfo;

    public StorageServerWizardPanel(int pageIndex, StorageServerWizard StorageServerWizard, 
	    StorageServerWizardInfo storageServerWizardInfo, String subtitleText, String title) {

	super(pageIndex, Util.getImage(LocalizedConstants.URL_GF_StorageServer_Wizard), 
		StorageServerWizard, subtitleText, title, null, null, 0, 0); 

	this.m_storageServerInfo = storageServerWizardInfo;
	this.m_storageServerWizard = StorageServerWizard;

	// createMainPanel is called from inside this constructor, so it runs before the subclass's own
	// field initializers and constructor body; the only fields it may rely on are the two set just
	// above.
	setBody(createMainPanel());
	setFooterText(vrts.nbu.LocalizedConstants.LB_To_continue_click_Next);
    }


    protected abstract Component createMainPanel();
    
    /**
     * Runs only after validatePage has returned true; subclasses override it to copy their inputs
     * into m_storageServerInfo.
     */
    protected void populateInformation(){
	return;
    }
    
    public void cleanup() {
    }

    @Override
    public boolean isBusy() {
	// Always false, so a page never reports itself busy.
	return false;
    }

    public boolean helpPageAvailableHere() {
	return true;
    }

    protected JPanel getTextPanel(String text, int width) {
	MultilineLabel label = new MultilineLabel(text);
	JPanel textPanel = new JPanel(new GridBagLayout());

	label.setColumns(width);
	// Sets the label's width to the page's preferred width before layout, with a height of 1.
	label.setSize(getPreferredWidth(), 1);
	GUIHelper.addTo(textPanel, label, 0,
		0, GridBagConstraints.NORTHWEST,
		GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
		1.0, 0.0);

	return textPanel;
    }
    
    public StorageServerWizardInfo getSSWizardInfo(){
	return m_storageServerInfo;    	
    }
	
    public void setSSWizardInfo(StorageServerWizardInfo storageServerInfo){
	m_storageServerInfo = storageServerInfo;
    }
    
    /**
     * Returning false keeps the wizard on this page, and populateInformation is then skipped.
     */
    protected boolean validatePage(){
        return true;    	
    }
    
    public StorageServerWizard getSSWizard(){
    	return m_storageServerWizard;
    }
}
