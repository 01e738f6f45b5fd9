/*
 * Holds the state that the VM machines wizard shares across its panels: the argument suppliers,
 * the wizard itself, and the user's search and selection values. Each value has a plain getter and
 * setter with no validation. VmMachinesWizardPanel's constructor passes
 * getDefaultWizardArgSupplier() to its superclass, so the wizard argument supplier must be set
 * before any panel is built.
 */
package vrts.nbu.client.JBP.vmMachinesWizard;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.framework.UIArgumentSupplier;

/** 
 * VMMachinesWizardInfo class holds the Info objects 
 * 
 */

public class VmMachinesWizardInfo
{
    
    //wizard panel argument supplier
    private DefaultWizardPanelArgSupplier wizardArgSupplier;
    
    //argument supplier for the wizard
    private UIArgumentSupplier m_uiargs =null;
    
    
    //wizard
    private VmMachinesWizard wizard;
    
    /**
     * Until they are set, searchType is 0 and the four string fields are null. The getters return
     * these defaults unchanged, so callers must handle null.
     */
    private int searchType;
    private String browseType;
    private String searchString; 
    private String selectedVM;
    private String selectedServer;
    
    /*Instantiates a new VmMachinesWizardInfo object */
    public VmMachinesWizardInfo()
    {
        //Do Nothing
    }
    
    /** Instantiates a new VmMachinesWizardInfo  object */
    public VmMachinesWizardInfo(UIArgumentSupplier uiargs)
    {
        // The no-arg constructor leaves this null, and setUIArgs can supply it later.
        m_uiargs = uiargs;
    }
            
    /* To get the wizard panel argument supplier */
    
    public DefaultWizardPanelArgSupplier getDefaultWizardArgSupplier()
    {
        return wizardArgSupplier;
    }
    
    /**
     * Call this before creating panels, or each panel's superclass receives null as its argument
     * supplier.
     */
    public void setDefaultWizardArgSupplier(DefaultWizardPanelArgSupplier args)
    {
        wizardArgSupplier = args;
    }
    
  /* To get the UIArgument Supplier */ 
  
    public UIArgumentSupplier getUIargs() {return m_uiargs;}

    
    /* To set the UIArgument Supplier */
    
    public void setUIArgs(UIArgumentSupplier uiargs)
    {
        // Replaces any supplier given to the constructor.
        m_uiargs = uiargs;
    }
    
    public void setWizard(VmMachinesWizard wizard) { this.wizard = wizard; }
    
    public VmMachinesWizard getWizard(){ return wizard; }
    
    public int getSearchType() 
    {
        return searchType;
    }
    
    public void setSearchType(int type)
    {
        searchType = type;
    }
    public String getBrowseType() 
    {
        return browseType;
    }
    
    public void setBrowseType(String browse)
    {
        browseType = browse;
    }
    public void setSearchString(String searchString)
    {
       this.searchString = searchString; 
    }    
    
    public String getSearchString()
    {
        return searchString;
    }
   
    public String getSelectedVM()
    {
        return selectedVM;
    }
    public void setSelectedVM(String selectedVM)
    {
        this.selectedVM = selectedVM;
    }
    
    public String getSelectedServer()
    {
        return selectedServer;
    }
    public void setSelectedServer(String selectedServer)
    {
        this.selectedServer = selectedServer;
    }
}
