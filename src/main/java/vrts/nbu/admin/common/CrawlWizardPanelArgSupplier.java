package vrts.nbu.admin.common;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.nbu.admin.icache.ServerPortal;

/**
   Interface for interacting with the default wizard and wizard dialog.

 * Specific interaction for CRAWL *
 */
public interface CrawlWizardPanelArgSupplier
    extends DefaultWizardPanelArgSupplier {
       
    /**
     * Gives crawl wizard panels a ServerPortal and a doNext action.
     */
    ServerPortal getServerPortal();
    
    void doNext();
}
