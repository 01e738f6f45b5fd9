/*
 * Interface through which catalog wizard panels get the wizard helper, application launcher,
 * server info and current panel, on top of the default argument supplier.
 */
package vrts.nbu.admin.configure.catwiz;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.LightWizardPanel;
import vrts.nbu.admin.NBUApplicationLauncher;
import vrts.nbu.admin.configure.NBCatalogWizardHelper;
import vrts.nbu.admin.configure.ServerInfo;

public interface NBCatWizPanelArgSupplier
    extends DefaultWizardPanelArgSupplier
{
    NBCatalogWizardHelper getWizardHelper();
    NBUApplicationLauncher getNBUApplicationLauncher();
    ServerInfo getServerInfo();
    LightWizardPanel getCurrentPanel();
}
