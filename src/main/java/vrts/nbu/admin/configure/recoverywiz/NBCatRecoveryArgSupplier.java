/*
 * Supplies the shared UIArgumentSupplier that NBCatalogRecoveryWizPanel.setArgSupplier hands to
 * every page.
 */
package vrts.nbu.admin.configure.recoverywiz;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.framework.UIArgumentSupplier;

public interface NBCatRecoveryArgSupplier extends DefaultWizardPanelArgSupplier {

	UIArgumentSupplier getUIArgumentSupplier();

}
