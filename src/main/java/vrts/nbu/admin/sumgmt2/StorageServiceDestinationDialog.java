/*
 * Dialog for editing one destination of a storage lifecycle policy, shown as a properties tab and
 * a windows tab. The constructor fetches the internal SLP policy first, because the windows panel
 * is built with it. Both panels are then created and added as tabs, and displayTabs later shows or
 * hides each tab according to the panel's isTabAllowed. OK only checks the properties panel and
 * fires an "OK" action. saveSLPWindow and updateSLPWindow read the windows panel, build a schedule
 * for the internal policy and push it and its start windows through one lazily created policy
 * delegate.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.StorageUnitConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IpolicyDelegate;
import vrts.nbu.admin.icache.policy.delegate.PolicyDelegate;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo.StartWindow;
import vrts.nbu.admin.icache.policy.dto.ScheduleWindowInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceDestinationInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;

/**
 * Dialog for editing a storage lifecycle policy destination, with a
 * properties tab and a windows tab.
 */
public class StorageServiceDestinationDialog extends  CommonBaseDialog
                    implements StorageUnitConstants, LocalizedConstants
{
    /**
     * Name looked up by fetchSLPInternalPolicy; every schedule saved or updated here belongs to
     * the policy found under this name.
     */
    final String SLP_Internal_Policy_Name = "SLP_Internal_Policy";    
    

    /**
     * Mode values passed to the constructor and forwarded unchanged to the properties panel.
     */
    public static final int NEW_MODE = 0;
    public static final int CHANGE_MODE = 1;
    /**
     * Supplies the subject and server name used to build the policy delegate and the server name
     * of each ScheduleWindowInfo.
     */
    private UIArgumentSupplier m_argSupplier = null;

    // Define panels related variables
    StorageServicePropertiesPanel propertiesPanel = null;
    /**
     * Built with a reference to propertiesPanel and the internal policy; it supplies the window
     * name, days, exclude dates, start times and durations that the save and update methods read.
     */
    StorageServiceWindowPanel windowPanel = null;

    /**
     * Each displayer pairs one panel with its tab title so display() can add or remove that tab
     * without rebuilding the other.
     */
    TabDisplayer propertiesPanelTabDisplayer = null;
    TabDisplayer windowPanelTabDisplayer = null;

    // Main service window related variables
    private Container pane;
    /**
     * Holds both panels; helpButton_clicked casts its selected component to
     * EditStorageServiceDestinationPanel, so every tab added here must implement it.
     */
    private JTabbedPane tabPane;
    
    /**
     * Null when the fetch in the constructor fails; it can be replaced through setInternalPolicy
     * and is the target of every schedule write.
     */
    private PolicyInfo slpInternalPolicy = null;
    /**
     * Created on first use by getPolicyDelegate and reused afterwards.
     */
    private IpolicyDelegate policyDelegate = null;    
    /**
     * Kept here and also pushed to the windows panel by setStorageServiceList.
     */
    private StorageServiceInfo[] storageServiceList = null;

    /**
     * StorageServiceDestinationDialog constructor.
     * Creates the dialog with its properties and windows tabs.
     *
     * @param parent - parent dialog, a StorageServiceDialog.
     * @param title - title of dialog.
     * @param modal - does it hold modal lock.
     * @param argSupplier - an instance of commonGUI.
     * @param dupAllowed - boolean if Duplicate option is available.
     * @param replicateAllowed - boolean if Replicate option is available.
     * @param opDupAllowed - boolean passed on to the properties panel.
     * @param importAllowed - boolean if Import option is available.
     * @param ssDestInfo - the destination being edited.
     * @param defaultPolicyName - default policy name for the properties panel.
     * @param mode - NEW_MODE or CHANGE_MODE.
     */
    public StorageServiceDestinationDialog(Dialog parent, String title,
                      boolean modal, UIArgumentSupplier argSupplier,
                      boolean dupAllowed, boolean replicateAllowed,
                      boolean opDupAllowed, boolean importAllowed, 
                      StorageServiceDestinationInfo ssDestInfo, String defaultPolicyName,
                      int mode)
    {
        super(parent, title, modal, null);
        m_argSupplier = argSupplier;

        // set dialog size
        int width = getInsets().left + getInsets().right + 850;
        int height = getInsets().top + getInsets().bottom + 700;
        setSize(width, height);

        // Must run before the windows panel is built, since that panel takes the policy; on
        // failure a warning is shown and null is passed on.
        slpInternalPolicy = fetchSLPInternalPolicy();
        
        tabPane = new JTabbedPane();

        // The parent must be a StorageServiceDialog, because its selected index is read through a
        // cast when setting initial values.
        propertiesPanel = new StorageServicePropertiesPanel(this, 
            ssDestInfo, argSupplier, defaultPolicyName, mode);
        propertiesPanel.setInitialValues(
            dupAllowed, replicateAllowed, 
            opDupAllowed, importAllowed, 
            ((StorageServiceDialog)parent).getSelectedIndex());

        windowPanel = new StorageServiceWindowPanel(this, propertiesPanel, slpInternalPolicy);

        
        // Both tabs are added unconditionally here; displayTabs later removes any tab whose panel
        // disallows it.
        propertiesPanelTabDisplayer = new TabDisplayer(
            tabPane, 
            LBc_SLP_Properties, 
            (Component)propertiesPanel);

        propertiesPanelTabDisplayer.addTab();
        
        windowPanelTabDisplayer = new TabDisplayer(
            tabPane, LBc_SLP_Windows, 
            windowPanel);

        windowPanelTabDisplayer.addTab();
    }

    /**
     *  Returns the properties panel.
     */
    public StorageServicePropertiesPanel getPropertiesPanel()
    {
        return propertiesPanel;
    }

    /**
     *  Returns the window panel.
     */
    public StorageServiceWindowPanel getWindowPanel()
    {
        return windowPanel;
    }

    /**
     * packAndShow method is used to modify  the default layout and
     * display the panel.
     */
    public void packAndShow()
    {
        // The content pane layout and button panel are built only here, so the dialog has no
        // buttons until this is called.
        addComponents();
        setPreferredSize( new Dimension( 750, 700 ));
        // Pack resizes the dialog to the 750 by 700 preferred size set just above.
        pack();

        setVisible(true);
    }

    /** 
     *  Forwards the use-for selection to the properties panel.
     */
    public void handleUseForSelection()
    {
    	propertiesPanel.handleUseForSelection();
    }
    
    /**
     * addComponents method is used to add components to the panel and arrange 
     * the components on the panel.
     */
    private void addComponents()
    {
        // Main pane
        pane = getContentPane();
        pane.setLayout(new GridBagLayout());

        // Row 0 holds the tabs and takes all extra space in both directions; row 1 holds the
        // buttons and only stretches horizontally.
        GUIHelper.addTo( pane, tabPane, 0, 0, 1, 1, 1.0, 1.0, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
                new Insets(5, 5, 5, 5), 0, 0 );
        GUIHelper.addTo( pane, createButtonPanel(), 0, 1, 1, 1, 0, 0, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
                new Insets( 5, 5, 5, 5 ), 0, 0 );

        // Use Ok button as the default button.
        setDefaultButton(getButton( "OK" ));
    }
        
    /**
     * Shows the help topic of the selected tab.
     */
    public void helpButton_clicked()
    {
        // The help topic comes from whichever tab is selected, so each panel supplies its own help
        // ID.
        Util.showHelpTopic("Main", ((EditStorageServiceDestinationPanel ) tabPane.getSelectedComponent()).getHelpID(), Util.getWindow(this));
    }

    public void displayTabs()
    {
        // Properties is checked before windows, so if both are re-added they keep that tab order.
        propertiesPanelTabDisplayer.display();
        windowPanelTabDisplayer.display();
    }
    
    /**
     * dispose this dialog.
     *
     */
    public void dispose() 
    {  
        // Each panel is disposed before the dialog itself.
        propertiesPanel.dispose();	
        windowPanel.dispose();	
    	super.dispose(); 
    }

    protected void okButton_clicked()
    {
        // Only the properties panel is validated; on failure the dialog stays open with nothing
        // fired.
        if(isValidInput()== false) 
            return;
            
        // Listeners receive "OK"; the dialog is not disposed here.
        fireActionPerformed("OK");
    }


    protected void cancelButton_clicked()
    {
        dispose();
        super.dispose();
    }

    /**
     * getUIArgumentSupplier.
     */
    public UIArgumentSupplier getUIArgumentSupplier()
    {
        return m_argSupplier;
    }

    /**
     *  Check for valid input.
     */
    private boolean isValidInput()
    {
        return propertiesPanel.isValidInput();
    }


    /**
     * TabDisplayer keeps the reference to a tabbedPane, a component
     * to add to tabbedPane and the title of tab, and dispaly the tab
     * if the condition is met
     */
    private class TabDisplayer
    {
        // Data members.
        private JTabbedPane tabbedPane = null;
        private String name = null;
        private Component component = null;
        /**
         * Set only when the component is one of the two known panel types; otherwise it stays null
         * and display() treats the tab as not allowed.
         */
        private JPanel tab = null;

        // Constructor.
        public TabDisplayer(JTabbedPane tabbedPane, String name, 
                            Component component)
        {
            this.tabbedPane = tabbedPane;
            this.name = name;
            this.component = component;
        
            // For retrieving the condition to add the tab
            if (component instanceof StorageServicePropertiesPanel)
                tab = (StorageServicePropertiesPanel) component;
            else
            if (component instanceof StorageServiceWindowPanel)
                tab = (StorageServiceWindowPanel) component;
        }

        public void addTab()
        {
            // Appends at the end, so a tab re-added later goes after any tab already present.
            tabbedPane.addTab(name, component);
        }

        public void removeTab()
        {
            // Moving the selection to the first tab before removal keeps the removed panel from
            // staying selected.
            if (tabbedPane.getSelectedComponent() == component)
                tabbedPane.setSelectedIndex(0);

            tabbedPane.remove(component);
        }

        /**
         * Four cases: allowed and absent adds the tab, not allowed and present removes it, and the
         * other two leave it alone; for example a windows tab at index 1 whose panel reports false
         * is removed.
         */
        public void display()
        {
            boolean displayFlag = false;
                     
            if (tab != null)
                displayFlag = ((EditStorageServiceDestinationPanel)tab).isTabAllowed();
                 
            int curIndex = tabbedPane.indexOfComponent(component);

            if (displayFlag && curIndex < 0)
                addTab();
            else
            if (displayFlag == false && curIndex >= 0)
                removeTab();
        }
    }

    public PolicyInfo getSLPPolicyInfo()
    {
    	return slpInternalPolicy;
    }
    
    public void setInternalPolicy(PolicyInfo slpInternalPolicy)
    {
    	this.slpInternalPolicy = slpInternalPolicy;
    }
    
    public boolean isCreateNewWindow()
    {
    	return windowPanel.isNewWindowBtnSelected();
    }
    
    public boolean hasWindowParameterChanged()
    {
    	return windowPanel.hasWindowParameterChanged();
    }
    
    public boolean isWindowChanged()
    {
    	return windowPanel.isWindowChanged();
    }
    
    /**
     * Builds an internal SLP schedule from the windows panel, creates or updates it on the
     * internal policy, then sets its start windows; returns true unless a PortalException occurs,
     * which is shown to the user.
     */
    public boolean saveSLPWindow()
    {
        boolean saveStatus = true;

    	Cursor currentCursor = getCursor();
    	// The wait cursor is restored in finally, whatever the outcome.
    	setCursor(WAIT_CURSOR);
    	
    	try {
 	    	// Fixed schedule settings: internal, not calendar based, copy count 0, multiplexing 1,
 	    	// a single retention level of 1 and schedule type 2.
 	    	ScheduleInfo sInfo = new ScheduleInfo();

	    	sInfo.setIsSLPScheduleInfo(true);
	    	sInfo.setScheduleName(windowPanel.getSLPWindowName());
	    	sInfo.setInternal(true);
	    	sInfo.setCalendarSelected(false);
	    	sInfo.setCopyCount(0);
	    	sInfo.setMaxMediaMultiplexing(1);
	    	sInfo.setRetentionLevels(new int[]{1});
	    	sInfo.setAfterEachBackupSession(false);
	    	sInfo.setScheduleType(2);	    	
	    	sInfo.setExcludeDates(BackupPoliciesUtil.
	    			convertDateToLong(windowPanel.getExcludeDates()));
	    	// Slots 1 and 2 of days of month and days of week are each copied from the matching
	    	// slot of the windows panel.
	    	sInfo.setDaysOfMonth((short) 1,
			    		windowPanel.getDaysOfMonth((short) 1));
	    	sInfo.setDaysOfWeek((short) 1,
	    			BackupPoliciesUtil.convertShortToDayOfWeek(
			    		windowPanel.getDaysOfWeek((short) 1)));
	    	sInfo.setDaysOfMonth((short) 2,
			    		windowPanel.getDaysOfMonth((short) 2));
	    	sInfo.setDaysOfWeek((short) 2,
	    			BackupPoliciesUtil.convertShortToDayOfWeek(
			    		windowPanel.getDaysOfWeek((short) 2)));
	    	
			// The schedule is written before its windows, so the window change below refers to a
			// schedule already saved under the same window name.
			getPolicyDelegate(m_argSupplier).createOrUpdateScheduleForInternalPolicy(
		    								slpInternalPolicy, sInfo);
			
	    	// Start times and durations are passed as two arrays paired by index.
	    	ScheduleWindowInfo schedWindows = new ScheduleWindowInfo(
									m_argSupplier.getServerName(),
									slpInternalPolicy.getPolicyName(),
									windowPanel.getSLPWindowName(),
									windowPanel.getScheduleStartTimes(),
									windowPanel.getScheduleDurations(),
									true);
	    	getPolicyDelegate(m_argSupplier).changeScheduleWindow(
		    								slpInternalPolicy, schedWindows);
    	} catch (PortalException pe) {
    		displayNBUErrorMessage(this, getTitle(), 
						                 0, 
						                 new String[]{pe.getLocalizedMessage()});
    		saveStatus = false;
    	} finally {
    		setCursor(currentCursor);
    	}
    	
    	return saveStatus;
    }

    
    /**
     * Same schedule as saveSLPWindow but sent through updateScheduleForInternalPolicy with its
     * start windows included; the window change runs only if that update returns true.
     */
    public boolean updateSLPWindow()
    {
    	boolean updateScheduleStatus = false;

    	Cursor currentCursor = getCursor();
    	setCursor(WAIT_CURSOR);

    	ScheduleInfo sInfo = new ScheduleInfo();

    	sInfo.setIsSLPScheduleInfo(true);
    	sInfo.setScheduleName(windowPanel.getSLPWindowName());
    	sInfo.setInternal(true);
    	sInfo.setCalendarSelected(false);
    	sInfo.setCopyCount(0);
    	sInfo.setMaxMediaMultiplexing(1);
    	sInfo.setRetentionLevels(new int[]{1});
    	sInfo.setAfterEachBackupSession(false);
    	sInfo.setScheduleType(2);	    	
    	sInfo.setExcludeDates(BackupPoliciesUtil.
       			convertDateToLong(windowPanel.getExcludeDates()));
    	sInfo.setDaysOfMonth((short) 1,
		    		windowPanel.getDaysOfMonth((short) 1));
    	sInfo.setDaysOfWeek((short) 1,
    			BackupPoliciesUtil.convertShortToDayOfWeek(
		    		windowPanel.getDaysOfWeek((short) 1)));
    	sInfo.setDaysOfMonth((short) 2,
		    		windowPanel.getDaysOfMonth((short) 2));
    	sInfo.setDaysOfWeek((short) 2,
    			BackupPoliciesUtil.convertShortToDayOfWeek(
		    		windowPanel.getDaysOfWeek((short) 2)));
    	
    	// The array length comes from the start times, and each duration is paired by index: start
    	// times {3600, 7200} with durations {1800, 3600} give windows (3600, 1800) and (7200,
    	// 3600).
    	StartWindow[] startWindows = 
    							new StartWindow[windowPanel.getScheduleStartTimes().length];
    	long[] schedStartTimeInSec = windowPanel.getScheduleStartTimes();
    	long[] schedWinInSec = windowPanel.getScheduleDurations();
    	for (int count=0; count<startWindows.length; count++) {
    		startWindows[count] = new StartWindow(schedStartTimeInSec[count], schedWinInSec[count]); 
    	}
    	sInfo.setStartWindows(startWindows);
    	
    	try {
			updateScheduleStatus = getPolicyDelegate(m_argSupplier).updateScheduleForInternalPolicy(
				    								slpInternalPolicy, sInfo);
			
	    	if (updateScheduleStatus) {
		    	// Uses the schedule name already set on sInfo, which is the panel's window name.
		    	ScheduleWindowInfo schedWindows = new ScheduleWindowInfo(
										m_argSupplier.getServerName(),
										slpInternalPolicy.getPolicyName(),
										sInfo.getScheduleName(),
										schedStartTimeInSec,
										schedWinInSec,
										true);
		    	
		    	getPolicyDelegate(m_argSupplier).changeScheduleWindow(
			    								slpInternalPolicy, schedWindows);
	    	}
    	} catch (PortalException pe) {
    		displayNBUErrorMessage(this, getTitle(), 
				                 0, 
				                 new String[]{pe.getLocalizedMessage()});
    		// A failed call reports false even if the update itself had returned true.
    		updateScheduleStatus = false;
    	} finally {
    		setCursor(currentCursor);
    	}
    	
    	return updateScheduleStatus;
    }
    
    /**
     * Asks the delegate for the policy named by SLP_Internal_Policy_Name and returns the first
     * entry; a null result is turned into a PortalException with code 223 so it shares the warning
     * path, which returns null.
     */
    public PolicyInfo fetchSLPInternalPolicy()
    {
        PolicyInfo[] pInfoArray = null;
     
        try { 
            pInfoArray = 
                getPolicyDelegate(m_argSupplier).getPolicy(SLP_Internal_Policy_Name, true);
            if (pInfoArray == null)
                throw new PortalException(223, LB_No_SLP_Internal_Policy_Err);

            return pInfoArray[0];
        } catch (PortalException e) {
            AttentionDialog.showMessageDialog(this, e.getLocalizedMessage(), 
                    this.getTitle(), JOptionPane.WARNING_MESSAGE);

            return null;
        }

    }
    
    /**
     * The supplier is used only on the first call; later calls return the cached delegate
     * regardless of the argument.
     */
    private IpolicyDelegate getPolicyDelegate(UIArgumentSupplier argSupp) {
     	if (policyDelegate == null)	{
     		policyDelegate = new PolicyDelegate(argSupp.getSubject(), argSupp.getServerName());
     	}
     	return policyDelegate;
    }

    public StorageServiceInfo[] getStorageServiceList() {
		return storageServiceList;
	}

	public void setStorageServiceList(StorageServiceInfo[] storageServiceList) {
		this.storageServiceList = storageServiceList;
		// Keeps the windows panel in step with the list stored here.
		windowPanel.setStorageServiceList(this.storageServiceList);
	}
	
	public boolean validateScheduleName() {
		return windowPanel.validateScheduleName();
	}
}
