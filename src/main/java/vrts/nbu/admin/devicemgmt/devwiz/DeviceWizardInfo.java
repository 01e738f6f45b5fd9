/*
 * Holds the shared state of the device configuration wizard: host lists for database backup,
 * discovered devices and agents, scan options, load status flags, per-host ltid actions, and
 * references to the wizard, portals, dialog and DeviceManager. Panels read and write it through
 * plain getters and setters. The list getters, getDialog and getHostnameValidator create their
 * value on first use, so the add methods never see a null list. cleanup resets the per-run data
 * between uses but leaves the wizard wiring, portals, hostname, scan flags, cached dialog and
 * device manager in place.
 */
package vrts.nbu.admin.devicemgmt.devwiz;

import Symantec.NetBackup.SL.DeviceMgmt.DeviceManager;

import java.awt.Component;
import java.awt.Dialog;
import java.util.ArrayList;
import java.util.Hashtable;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.DeviceWizardPortal;
import vrts.nbu.admin.icache.ServerPortal;

public class DeviceWizardInfo
{
    private boolean acsScan_ = false;
    
    private AgentIntf[] agents_ = null;
    
    /**
     * Created lazily by getBackedUpDBHosts; null before first use and again after cleanup.
     */
    private ArrayList backedUpDBHosts_ = null;
    
    private boolean canUndoChanges_ = false;
    
    private ArrayList changedGlobalDBHosts_ = null;
    
    private DeviceWizardPanel.DataLoader dataLoaderDialog_ = null;
    
    private DeviceConfigWizard deviceConfigWizard_ = null;
    
    private ArrayList devices_ = null;
    
    /**
     * Cached by getDialog on its first call; cleanup does not clear it.
     */
    private Dialog dialog_ = null;
    
    private boolean globalDBBackedUp_ = false;
    
    private String globalDBHostName_ = null;
    
    private String hostname_ = null;
    
    private HostnameValidator hostnameValidator_ = null;
    
    private String[] hostsToBackUp_ = null;
    
    private boolean isBusinesServer_ = false;
    
    private boolean loadError_ = false;
    
    private boolean loadInterrupted_ = false;
    
    /**
     * Created eagerly, unlike the lists, so getLtidActions returns a table from the start; cleanup
     * empties it in place rather than replacing it.
     */
    private Hashtable ltidActions_ = new Hashtable();
    
    private boolean ndmpScan_ = false;
    
    /**
     * Each entry is a two-element {host, value} array, searched by getOriginalGlobalDBHost.
     */
    private String[][] originalGlobalDBHosts_ = null;
    
    private WizardHostInfo[] scanHosts_ = null;
    
    private ServerPortal serverPortal_ = null;
    
    private boolean tlmScan_ = false;
    
    private UIArgumentSupplier uiArgumentSupplier_ = null;
    
    private DefaultWizardPanelArgSupplier wizard_;

    private DeviceWizardPortal wizardPortal_;

    private DeviceManager deviceManager_;

    public void addBackedUpDBHost(Object object)
    {
        // Called only for its side effect of creating the list when it is null; without it the add
        // below would throw NullPointerException after cleanup or before any get.
        getBackedUpDBHosts();
        backedUpDBHosts_.add(object);

        return;
    }

    public void addChangedGlobalDBHost(Object object)
    {
        // Same lazy creation as addBackedUpDBHost, so adding works straight after cleanup.
        getChangedGlobalDBHosts();
        changedGlobalDBHosts_.add(object);

        return;
    }

    public void addDevices(Object obj)
    {
    	getDevices().add(obj);
    }

    public void cleanup()
    {
        setAgents(null);
        // Nulling the lists lets the lazy getters start fresh empty lists on their next use.
        setBackedUpDBHosts(null);
        setCanUndoChanges(false);
        setChangedGlobalDBHosts(null);
        setDevices(null);
        setGlobalDBBackedUp(false);
        setGlobalDBHostName(null);
        setHostsToBackUp(null);
        setBusinesServer(false);
        setLoadError(false);
        setLoadInterrupted(false);
        // Cleared in place, so any caller still holding the table from getLtidActions sees it
        // emptied too.
        getLtidActions().clear();
        setOriginalGlobalDBHosts((String[][])null);
        setScanHosts(null);
    }

    public boolean canUndoChanges()
    {
        return canUndoChanges_;
    }

    public boolean getACSScan()
    {
        return acsScan_;
    }

    public AgentIntf getAgent(int i)
    {
        // A missing array or an index past the end yields null instead of an exception.
        if(agents_ == null || i >= agents_.length)
            return null;
        else
            return agents_[i];
    }

    public AgentIntf[] getAgents()
    {
        return agents_;
    }

    public ArrayList getBackedUpDBHosts()
    {
        if (backedUpDBHosts_ == null)
            backedUpDBHosts_ = new ArrayList(100);

        return backedUpDBHosts_;
    }

    public ArrayList getChangedGlobalDBHosts()
    {
        if (changedGlobalDBHosts_ == null)
            changedGlobalDBHosts_ = new ArrayList(100);

        return changedGlobalDBHosts_;
    }

    public DeviceWizardPanel.DataLoader getDataLoaderDialog()
    {
        return dataLoaderDialog_;
    }

    public DeviceConfigWizard getDeviceConfigWizard()
    {
        return deviceConfigWizard_;
    }

    public ArrayList getDevices()
    {
        if(devices_ == null)
            devices_ = new ArrayList();
        
        return devices_;
    }

    public Dialog getDialog(Component component)
    {
        if (dialog_ == null)
            dialog_ = Util.getDialog(component);
        
        return dialog_;
    }

    public String getGlobalDBHostName()
    {
        return globalDBHostName_;
    }

    public String getHostname()
    {
        return hostname_;
    }

    public HostnameValidator getHostnameValidator()
    {
        if(hostnameValidator_ == null)
            hostnameValidator_ = new HostnameValidator();

        return hostnameValidator_;
    }

    public String[] getHostsToBackUp()
    {
        return hostsToBackUp_;
    }

    public Hashtable getLtidActions()
    {
        return ltidActions_;
    }

    public boolean getNDMPScan()
    {
        return ndmpScan_;
    }

    /**
     * Looks up the value paired with host s, matching by HostnameValidator.isSameHost rather than
     * string equality. The first null or wrong-sized entry ends the search with "". Example: with
     * {{"hostA","x"},{"hostB","y"}} and s naming hostB, the first entry fails the match and the
     * second returns "y"; with no match, or no table set, the result is "".
     */
    public String getOriginalGlobalDBHost(String s)
    {
        if(originalGlobalDBHosts_ == null)
            return "";
        for(int i = 0; i < originalGlobalDBHosts_.length; i++)
        {
            String as[] = originalGlobalDBHosts_[i];
            if(as != null && as.length == 2)
            {
                if(HostnameValidator.isSameHost(as[0], s))
                    return as[1];
            }
            else
            {
                return "";
            }
        }
        
        return "";
    }

    public String[][] getOriginalGlobalDBHosts()
    {
        return originalGlobalDBHosts_;
    }

    public WizardHostInfo[] getScanHosts()
    {
        return scanHosts_;
    }

    public ServerPortal getServerPortal()
    {
        return serverPortal_;
    }

    public boolean getTLMScan()
    {
        return tlmScan_;
    }

    public UIArgumentSupplier getUiArgumentSupplier()
    {
        return uiArgumentSupplier_;
    }

    public DefaultWizardPanelArgSupplier getWizard()
    {
        return wizard_;
    }

    public DeviceWizardPortal getWizardPortal()
    {
        return wizardPortal_;
    }

    public boolean isBusinesServer()
    {
        return isBusinesServer_;
    }

    public boolean isGlobalDBBackedUp()
    {
        return globalDBBackedUp_;
    }

    public boolean isLoadError()
    {
        return loadError_;
    }

    public boolean isLoadInterrupted()
    {
        return loadInterrupted_;
    }

    public void setACSScan(boolean flag)
    {
        acsScan_ = flag;
    }

    public void setAgent(int i, AgentIntf agent)
    {
        // Precondition: setAgents has supplied an array with more than i elements; unlike getAgent
        // there is no null or bounds check here.
        agents_[i] = agent;
    }

    public void setAgents(AgentIntf[] agents)
    {
        agents_ = agents;
    }

    public void setBackedUpDBHosts(ArrayList arraylist)
    {
        backedUpDBHosts_ = arraylist;
    }

    public void setBusinesServer(boolean flag)
    {
        isBusinesServer_ = flag;
    }

    public void setCanUndoChanges(boolean flag)
    {
        canUndoChanges_ = flag;
    }

    public void setChangedGlobalDBHosts(ArrayList arraylist)
    {
        changedGlobalDBHosts_ = arraylist;
    }

    public void setDataLoaderDialog(DeviceWizardPanel.DataLoader dataloader)
    {
        dataLoaderDialog_ = dataloader;
    }

    public void setDeviceConfigWizard(DeviceConfigWizard deviceconfigwizard)
    {
        deviceConfigWizard_ = deviceconfigwizard;
    }

    public void setDevices(ArrayList arraylist)
    {
        devices_ = arraylist;
    }

    public void setGlobalDBBackedUp(boolean flag)
    {
        globalDBBackedUp_ = flag;
    }

    public void setGlobalDBHostName(String s)
    {
        globalDBHostName_ = s;
    }

    public void setHostname(String s)
    {
        hostname_ = s;
    }

    public void setHostnameValidator(HostnameValidator hostnamevalidator)
    {
        hostnameValidator_ = hostnamevalidator;
    }

    public void setHostsToBackUp(String[] as)
    {
        hostsToBackUp_ = as;
    }

    public void setLoadError(boolean flag)
    {
        loadError_ = flag;
    }

    public void setLoadInterrupted(boolean flag)
    {
        loadInterrupted_ = flag;
    }

    public void setLtidActions(Hashtable hashtable)
    {
        // Must not be null, since cleanup calls clear on whatever table is set here.
        ltidActions_ = hashtable;
    }

    public void setNDMPScan(boolean flag)
    {
        ndmpScan_ = flag;
    }

    public void setOriginalGlobalDBHosts(String[][] as)
    {
        originalGlobalDBHosts_ = as;
    }

    public void setScanHosts(WizardHostInfo awizardhostinfo[])
    {
        scanHosts_ = awizardhostinfo;
    }

    public void setServerPortal(ServerPortal serverportal)
    {
        serverPortal_ = serverportal;
    }

    public void setTLMScan(boolean flag)
    {
        tlmScan_ = flag;
    }

    public void setUiArgumentSupplier(UIArgumentSupplier uiargumentsupplier)
    {
        uiArgumentSupplier_ = uiargumentsupplier;
    }

    public void setWizard(DefaultWizardPanelArgSupplier wizard)
    {
	wizard_ = wizard;
    }

    public void setWizardPortal(DeviceWizardPortal wizardportal)
    {
	wizardPortal_ = wizardportal;
    }

    public void setDeviceManager(DeviceManager deviceManager) {
		deviceManager_ = deviceManager;
	}

    public DeviceManager getDeviceManager()
    {
        return deviceManager_;
    }
    
}
