/*
 * Decides whether the wizard goes on to configure a second media. The checkbox starts from the
 * helper's media types, and itemStateChanged keeps checkBoxState in step with user clicks. Each
 * time the page is entered, initialize puts that remembered state back on the box. When the box is
 * checked, navigation is left to the superclass; when it is cleared, the wizard skips to the
 * schedule page.
 */
package vrts.nbu.admin.configure.catwiz;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.SwingConstants;

import vrts.common.utilities.MultilineCheckBox;
import vrts.nbu.admin.configure.LocalizedStrings;

/**
 * The wizard panel that lets the user decide whether or not to configure alternate <br>
 * (second) media.
 */
class PanelAlternate extends ChooseMediaTypeWizPanel implements NBCatalogConfigWizardConstants, 
            ItemListener {

  protected JCheckBox     checkboxAlternate   = null;

    /** C'tor. */
    public PanelAlternate() {
	super( WIZPAGE_ALTERNATE );
	checkboxAlternate = new MultilineCheckBox( LocalizedStrings.LB_Panel_alternate_checkbox,
						   determineCheckBoxState() );
        checkboxAlternate.setSize( getPreferredWidth(), 1 );
	checkboxAlternate.setHorizontalAlignment( SwingConstants.CENTER );
	checkboxAlternate.setVerticalAlignment( SwingConstants.CENTER );
	checkboxAlternate.addItemListener( this );
	setBody( checkboxAlternate );
    }

    /**
     * Has no initializer, so the value that determineCheckBoxState stores while the constructor
     * runs is not reset afterwards.
     */
    boolean checkBoxState;

    private boolean determineCheckBoxState() {
        // The box starts checked unless media 0 has a type and media 1 has none: types (0,0) give
        // true, (4,0) give false, and (4,2) or (0,2) give true.
        if ( 0 == helper.getMediaType( 0 ) &&
	     0 == helper.getMediaType( 1 ) ) {
            checkBoxState = true;
            return checkBoxState;
        }
        if ( 0 != helper.getMediaType( 1 ) )
            checkBoxState = true;
        else
            checkBoxState = false;
        
        return checkBoxState;
    }

    
    public int getNextPanel() {
	return nextPanelId;
    }
    /** Turn the help button off. */
    protected void panelShown() {
	helpButton.setEnabled( false );
    }

    public int determineNextPanel() {
        // The unchecked branch stores nextPanelId, which getNextPanel returns, so
        // determineNextPanel must run before getNextPanel.
        if (checkboxAlternate.isSelected()) {
            return super.determineNextPanel();      
        }
        else {
            nextPanelId = WIZPAGE_SCHEDULE;
            return nextPanelId;
        }
    }

    
    
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource() == checkboxAlternate) {
            //
            // Remember the current state of the checkbox.
            // 
            if (e.getStateChange() == ItemEvent.DESELECTED)
                checkBoxState = false;
            else
                checkBoxState = true;
        }
    }

    public void initialize( Object initObj, boolean backwards ) {
	// Restore the remembered checkbox state
       checkboxAlternate.setSelected(checkBoxState);
       // Only moving forward switches the shared current media number to the second media (1).
       if (!backwards) {
           NBCatalogConfigWizPanel.setCurrentMediaNumber(1);
       }
    }
    
    public boolean doAlternate() {
        return checkboxAlternate.isSelected();
    }
    
}
