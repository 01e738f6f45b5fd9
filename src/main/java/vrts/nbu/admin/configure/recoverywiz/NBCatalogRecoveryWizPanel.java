package vrts.nbu.admin.configure.recoverywiz;

import vrts.LocalizedConstants;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.framework.UIArgumentSupplier;

/**
 * The base class of all NBCatalogRecoveryWizardPanels. This class inherits from
 * FormattedWizardPanel, which defines the basic look of the wizard pages.
 *
 */

public class NBCatalogRecoveryWizPanel extends FormattedWizardPanel implements
			NBCatalogRecoveryWizardConstants {
	/**
	 * These fields are shared by every page. argSupplier must be set before any page is built,
	 * because the constructor passes it on. recoveryWizard_ must be set before CatRecTypePage is
	 * built, because its constructor calls it.
	 */
	static NBCatRecoveryArgSupplier argSupplier = null;
	static UIArgumentSupplier uiArgumentSupplier_ = null;
	static NBCatalogRecoveryWizard recoveryWizard_ = null;

	public void initialize( Object arg ) {
		super.initialize( arg );
	}

	// Sets the UIArgumentSupplier for all the panels.
	public static void initialize( UIArgumentSupplier arg ) {
		uiArgumentSupplier_ = arg;
	}

	/**
	 * Makes the next button the default and gives it focus. Never sets focus on
	 * the finish button.
	 */
	protected void panelShown() {
		// Index 6 is FinalPage, so Next is never made the default there. On other pages it becomes
		// the default only when it is enabled.
		if ( getID() != WIZPAGE_END && nextButton.isEnabled() ) {
			setDefaultButton( nextButton );
		}
	}

	/**
	 * Change which button is the default.
	 */
	public void setDefaultButton( CommonImageButton btn ) {
		// Focus moves to the button before it becomes the root pane default.
		btn.requestFocus();

		getRootPane().setDefaultButton( btn );
	}

	/**
	* A method that can be used to determine if Next is enabled yet.
	*/
	public boolean canShowNext() {
		return true;
	}

	// These methods are default implementations for Wizard behaviour.
	// Subclasses need to override these if they want to change this behaviour.
	public void cleanup() {
	}

	public boolean isBusy() {
		return false;
	}

	public void resetPage() {
		// This restores the Cancel label that FinalPage.initialize changes to Close.
		cancelButton.setText(vrts.LocalizedConstants.BT_Cancel);
	}

	/**
	 * The constructor. Sets up the page with the header, sub header, text and
	 * footer for the given page index.
	 */
	public NBCatalogRecoveryWizPanel(int pageIndex, boolean useBigImage ) {
		// pageIndex selects the header, sub-header, text and footer, so it must be within the
		// bounds of every PAGE_ array.
		super(pageIndex , useBigImage ? WIZARD_IMAGE : null, argSupplier,
				PAGE_HEADERS[pageIndex],
				PAGE_SUB_HEADERS[pageIndex],
				PAGE_TEXT_STRINGS[pageIndex],
				PAGE_FOOTERS[pageIndex] );
	}

	/**
	 * Sets the UIArgumentSupplier supplier for all the panels.
	 */
	protected static void setArgSupplier( NBCatRecoveryArgSupplier argSpl ) {
		argSupplier = argSpl;
		// argSpl must not be null. This replaces any value set earlier through
		// initialize(UIArgumentSupplier).
		uiArgumentSupplier_ = argSpl.getUIArgumentSupplier();
	}

	public static void setParentWizard(NBCatalogRecoveryWizard parent) {
		recoveryWizard_ = parent;
	}

	public String getHelpTopic() {
		return null;
	} // end getHelpTopic

	// This is called just before next, prev, cancel, or finish buttons are clicked.
	// It allows the panel to perform any neccessary cleanup before any other
	// actions are performed.
	public void doBeforeExitorCancel() {}
}
