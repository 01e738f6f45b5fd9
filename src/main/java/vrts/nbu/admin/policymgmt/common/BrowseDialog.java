/*
 * Dialog for choosing virtual machines, either by typing one name or by browsing a VMware or
 * Hyper-V inventory. init builds a tree pane and a table pane inside a split pane, and both panes
 * are given this dialog. Two grouped radio buttons switch modes through the shared selectionAction
 * listener, which enables one mode's controls, clears the other's and starts a cached browse when
 * browse mode is chosen. The refresh button starts a cache-refreshing browse instead.
 * getSelectedVms returns the tree's selection in browse mode, or a single entry built from the
 * typed name.
 */
package vrts.nbu.admin.policymgmt.common;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.CommonSplitterPane;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.FrozenImageLocalizedStrings;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.policymgmt.VmMachineInfo;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

public class BrowseDialog extends CommonBaseDialog
{
    /**
     * Key looked up in fimProperties to choose which VM identifier the client name label shows;
     * see getClientNameUsage.
     */
    private static final String NAMEUSE = "nameuse";
	Properties fimProperties = null;
	UIArgumentSupplier m_argSupplier = null;
	String m_vmProxyServer = null;
	boolean m_useHyperV = false;
	JPanel rightPanel = null;
   JPanel leftPanel = null;
   private CommonRadioButton browseRadioButton = null;
   private CommonRadioButton enterMachineNameButton = null;
   private CommonTextField machineName = null;
   private ButtonGroup radioGroup = null;
  
   /**
    * Bit flags combined by setCacheFlags and passed to VMTreePane.performBrowse.
    */
   private static final int GETVM_REFRESH_CACHE = 1;
   private static final int GETVM_INCLUDE_POWERSTATE = 2;

   private CommonImageButton refreshVMButton = null;
   private CommonSplitterPane splitter = null;
   private CommonTextField vmSerNumber = null;
   private CommonLabel vmSerNumberLb = null;
   private CommonLabel vmNameUseLb = null;
   private CommonLabel lastUpdateTimeLabel = null;
   private CommonTextField lastUpdatedText = null;
   /**
    * Values stamped on a manually typed VM entry in getSelectedVms; which hardware value is used
    * depends on m_useHyperV.
    */
   private static final String OS_VIRTUAL_MACHINE = "Virtual_Machine";
   private static final String HARDWARE_VMWARE = "VMware";
   private static final String HARDWARE_HYPERV = "HYPER-V";
   
   /**
    * Client names passed in by the caller, used for the count label and handed to the tree when
    * browse mode is chosen.
    */
   private String[] m_clientNames = null;
	
	/**
	 * Both constructors differ only in parent type; the fields must be set before init, which
	 * reads them to build the panes and labels.
	 */
	public BrowseDialog(Dialog parent, boolean modal,UIArgumentSupplier argSupplier, String vmProxyServer, boolean useHyperV, Properties fimProperties,String[] clientNames) 
	{
		super(parent, LocalizedString.VM_BROWSE_DIALOG_TITLE, modal, null);
		this.fimProperties = fimProperties;
	    m_argSupplier = argSupplier;
		m_vmProxyServer = vmProxyServer;
		m_useHyperV = useHyperV;
        m_clientNames = clientNames;
		init();
	}

	public BrowseDialog(Frame parent, boolean modal, UIArgumentSupplier argSupplier,	String vmProxyServer, boolean useHyperV, Properties fimProperties,String[] clientNames)
	{
	   super(parent, LocalizedString.VM_BROWSE_DIALOG_TITLE, modal, null);
		this.fimProperties = fimProperties;
	    m_argSupplier = argSupplier;
      m_vmProxyServer = vmProxyServer;
      m_useHyperV = useHyperV;
      m_clientNames = clientNames;
		init();
	}
	
	public void init()
	{
	   setResizable(true);
	   this.setLayout(new GridBagLayout());
		
	   // These JPanel fields are given a VMTreePane and a VMTablePane here, and every cast
	   // elsewhere in this class relies on that.
	   rightPanel = new VMTreePane(m_argSupplier, m_vmProxyServer, m_useHyperV, this);
	   leftPanel = new VMTablePane(this,m_useHyperV);
	   browseRadioButton = new CommonRadioButton(LocalizedString.LB_VM_BROWSE_CHECKBOX);
	   enterMachineNameButton = new CommonRadioButton(Util.format(LocalizedString.LBc_VM_BROWSE_ENTERCLIENT_TEXT, new Object[] { new String(getClientNameUsage()) } ));
	   vmSerNumber=new CommonTextField(4);
	   vmSerNumberLb = new CommonLabel();
	   // machineName is still null at this point, so getSelectedVms returns an empty list through
	   // its null guard and the label shows the m_clientNames count, or 0 when none were given.
	   setvmSerNumberLb("");
	   vmNameUseLb=new CommonLabel();
	   vmNameUseLb.setText(FrozenImageLocalizedStrings.KEY_VM_BACKUP_NAME_CLIENT + ": " + getClientNameUsage());
	   refreshVMButton = new CommonImageButton(LocalizedConstants.URL_GF_refreshs);
	   machineName = new CommonTextField(10);
	   radioGroup = new ButtonGroup();
	   
   
	   browseRadioButton.addItemListener(new selectionAction());
      enterMachineNameButton.addItemListener(new selectionAction());
   
      radioGroup.add(enterMachineNameButton);
      radioGroup.add(browseRadioButton);
      // Selecting this button after the listeners are attached runs selectionAction's manual-entry
      // branch during construction, so machineName, refreshVMButton and both panes must already
      // exist; that branch disables the refresh button and clears the tree.
      enterMachineNameButton.setSelected(true);
      
      lastUpdateTimeLabel = new CommonLabel(LocalizedString.LBc_VM_LAST_UPDATE);
      lastUpdatedText = new CommonTextField(20);
      lastUpdatedText.setBackground(Color.LIGHT_GRAY);
      lastUpdatedText.setEditable(false);
      
      refreshVMButton.setPadding(new Insets(1, 1, 1, 1));
      refreshVMButton.setBorderStyle(9);
      refreshVMButton.setBorderVisibility(4);
      refreshVMButton.setToolTipText(LocalizedString.BT_REFRESH_LIST_TOOLTIP);
      refreshVMButton.addActionListener(new ActionListener()
      		{
	      		public void actionPerformed(ActionEvent event) 
	      		{
	      			// Only a Yes answer repeats the browse: the tree counter is reset, the table
	      			// selection and rows are emptied, and performBrowse gets flag 1, asking for a
	      			// cache refresh.
	      			if(AttentionDialog.showYesNoDialog(BrowseDialog.this, LocalizedString.LB_VM_REFRESH_CONTINUE, LocalizedString.VM_BROWSE_DIALOG_TITLE, JOptionPane.INFORMATION_MESSAGE, JOptionPane.YES_OPTION)) 
	      			{
	      		        ((VMTreePane)rightPanel).counter =0;
	      		       enableBrowsePanel(browseRadioButton.isSelected());
	      		       if ((VMTablePane)leftPanel != null)
	      		         ((VMTablePane)leftPanel).clearSelections(); 
	      		       // Only one table model is cleared: the VMware one when present, otherwise
	      		       // the Hyper-V one.
	      		       if ((VMTablePane)leftPanel != null && ((VMTablePane)leftPanel).vm_tableModel != null)  
	      		    	   ((VMTablePane)leftPanel).vm_tableModel.setVmMachineInfo(new ArrayList());
	      		       else if ((VMTablePane)leftPanel != null && ((VMTablePane)leftPanel).hv_tableModel != null)
	      		       	   ((VMTablePane)leftPanel).hv_tableModel.setVmMachineInfo(new ArrayList()); 

	      		      	((VMTreePane)rightPanel).performBrowse(setCacheFlags(true,false));
	      			}      		         

	      		   // Runs whether or not the refresh was confirmed, recomputing the count label.
	      		   setvmSerNumberLb("");
               
	      		}  
      		}); 
			
		splitter = new CommonSplitterPane(JSplitPane.HORIZONTAL_SPLIT,rightPanel,leftPanel);
		splitter.setPreferredSize(new Dimension(700,300));
		splitter.setDividerLocation(200);
		splitter.setOneTouchExpandable(true);
				    
		JPanel dialogPanel = new JPanel();
		dialogPanel.add(splitter);
	  
	
		GUIHelper.addTo(this, buildInformationPanel(),
				0, 1, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(0, 5, 0, 5), 0, 0);
		// The split pane is the only row with vertical weight, so it alone grows when the dialog
		// is resized; the info panel sits above it, and the count labels and buttons sit below.
		GUIHelper.addTo(this, splitter, 
				0, 2, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
				new Insets(5, 5, 5, 5), 1, 1);
		GUIHelper.addTo(this, vmSerNumberLb,
				0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
				new Insets(0, 5, 0, 5), 0, 0);
		GUIHelper.addTo(this, vmNameUseLb,
				1, 3, 1, 1, 1.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
				new Insets(0, 5, 0, 5), 0, 0);
		GUIHelper.addTo(this, createButtonPanel(true,false), 
				0, 4, 2, 1, 1.0, 0.0, GridBagConstraints.SOUTHEAST, GridBagConstraints.HORIZONTAL, 
				new Insets(5, 5, 5, 5), 0, 0);
		pack();
	}
	
   /**
    * Maps the numeric nameuse property to a localized label: 3 gives DNS name, 2 UUID and 1
    * display name, while 0, any other number, a missing key or null properties give host name. A
    * non-numeric value makes Integer.parseInt throw NumberFormatException out of this method and
    * so out of init.
    */
   private String getClientNameUsage()
   {

     
      Properties theProp = fimProperties;
      int nameUseInt = -1;
      
      if (theProp != null)
      {
         if (theProp.containsKey(NAMEUSE) == true)
         {
            String nameUse = theProp.get(NAMEUSE).toString();
            nameUseInt = Integer.parseInt(nameUse); 
         }
      }
      String valueToSet;
      switch (nameUseInt)
      {
         case 3:
            valueToSet = LocalizedString.LAB_VM_DNS;
            break;
            
         case 2:
            valueToSet = LocalizedString.LAB_UUID;
            break;
            
         case 1: 
            valueToSet = LocalizedString.LAB_DISPLAY_NAME;
            break;
            
         case 0: 
         default:
            valueToSet = LocalizedString.LAB_VM_HOSTNAME;
            break;
      }
      

      return valueToSet;
   }
	/**
	 * OK only fires an "OK" action event; the chosen machines are read separately through
	 * getSelectedVms.
	 */
	protected void okButton_clicked()
	{		 	
		fireActionPerformed("OK");
	 }

	/**
	 * In browse mode the tree's selection is returned as given. In manual mode the result is
	 * either an empty list or one VmMachineInfo whose host name, VM name, both UUIDs and DNS name
	 * all hold the trimmed text, marked as a virtual machine on VMware or Hyper-V hardware.
	 */
	public ArrayList getSelectedVms()
	{
		if (browseRadioButton.isSelected() == true)
			return ((VMTreePane)rightPanel).getSelectedVM();
		else
		{
			ArrayList clientList = new ArrayList();
			
			// Blank check is on trimmed text, so all-space input yields no entry.
			if (machineName != null && machineName.getText() != null && !machineName.getText().trim().equals(""))
			{
				VmMachineInfo clientToAdd = new VmMachineInfo();
				clientToAdd.setHostName(machineName.getText().trim());
				clientToAdd.setVirtualMachineName(machineName.getText().trim());
				clientToAdd.setVmBIOSUUID(machineName.getText().trim());
				clientToAdd.setVmInstanceUUID(machineName.getText().trim());
				clientToAdd.setDnsName(machineName.getText().trim());
				 
				if (m_useHyperV == true)
				   clientToAdd.setVmHardware(HARDWARE_HYPERV);
				else
				   clientToAdd.setVmHardware(HARDWARE_VMWARE);
				
				clientToAdd.setVmOS(OS_VIRTUAL_MACHINE);
				
				clientList.add(clientToAdd);
			}
			
			return clientList;
		}
	}
	
	/**
	 * Row 1 holds the manual-entry button across three columns and row 2 the name field. Row 3
	 * holds the browse button, the last-update label, its read-only text and the refresh button in
	 * columns 0 to 3.
	 */
	public JPanel buildInformationPanel(){

      JPanel infoPanel = new JPanel();
      infoPanel.setLayout(new GridBagLayout());
      
      GUIHelper.addTo(infoPanel, enterMachineNameButton, 
            0, 1, 3, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
            new Insets(5, 0, 0, 0), 0, 0);
      GUIHelper.addTo(infoPanel, machineName, 
            0, 2, 3, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
            new Insets(5, 5, 0, 0), 0, 0);
      GUIHelper.addTo(infoPanel, refreshVMButton, 
            3, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,
            new Insets(5, 0, 0, 5), 0, 0);
      GUIHelper.addTo(infoPanel, lastUpdateTimeLabel,
            1, 3, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
            new Insets(5, 5, 0, 5), 0, 0);
      GUIHelper.addTo(infoPanel, lastUpdatedText, 
            2, 3, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
            new Insets(5, 0, 0, 5), 0, 0);
      GUIHelper.addTo(infoPanel, browseRadioButton, 
            0, 3, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, 13,
            new Insets(5, 0, 0, 0), 0, 0);
      
		return infoPanel;
	}
	
	/**
	 * The refresh button and both panes follow the flag while the name field gets the opposite, so
	 * the two input modes are not enabled together.
	 */
	private void enableBrowsePanel(boolean enabledState)
	{
		refreshVMButton.setEnabled(enabledState);
		machineName.setEnabled(!enabledState);
		((VMTreePane)rightPanel).setEnabledState(enabledState);
		((VMTablePane)leftPanel).setEnabledState(enabledState);
   }

	public void setTreeSelection(Object obj)
	{
		((VMTreePane)rightPanel).setTreeNodeSelection(obj);
	}

	public void removeFromSavedList(VmMachineInfo client)
	{
		((VMTreePane)rightPanel).removeFromSavedList(client);
	}
	public void resetTable(ArrayList list)
	{
		((VMTablePane)leftPanel).resetTable(list);
	}

	public boolean isBrowseRadioButtonSelected()
	{
		return browseRadioButton.isSelected();
	}

	/**
	 * Attached to both radio buttons; the branch is picked from which button is currently
	 * selected, not from the event's item or state change.
	 */
	class selectionAction implements ItemListener	
	{
		public void itemStateChanged(ItemEvent ie) 
		{
			if (enterMachineNameButton.isSelected())
			{										
				enableBrowsePanel(browseRadioButton.isSelected());
				machineName.setEnabled(true);
                machineName.setEditable(true);
				// Leaving browse mode drops the tree's roots and model root and empties the table
				// rows, so switching back triggers a new performBrowse.
				refreshVMButton.setEnabled(false);
				((VMTreePane)rightPanel).rootNodes_ = null;
				((VMTreePane)rightPanel).treeModel_.setRoot(null);
				((VMTreePane)rightPanel).setEnabledState(false);

				if ((VMTablePane)leftPanel != null && ((VMTablePane)leftPanel).vm_tableModel != null) 
					((VMTablePane)leftPanel).vm_tableModel.setVmMachineInfo(new ArrayList());
				else if ((VMTablePane)leftPanel != null && ((VMTablePane)leftPanel).hv_tableModel != null)
					((VMTablePane)leftPanel).hv_tableModel.setVmMachineInfo(new ArrayList());
				
				((VMTablePane)leftPanel).setEnabledState(false);
				leftPanel.setEnabled(false);
				
			}

			else if (browseRadioButton.isSelected())
			{
				enableBrowsePanel(browseRadioButton.isSelected());
				machineName.setEnabled(false);
				machineName.setEditable(false);
				((VMTreePane)rightPanel).setEnabledState(true);
				((VMTablePane)leftPanel).setEnabledState(true);
				leftPanel.setEnabled(true);
                ((VMTreePane)rightPanel).setSavedClients(m_clientNames);
                ((VMTreePane)rightPanel).performBrowse(setCacheFlags(false, false));                 
                refreshVMButton.setEnabled(true);
            }

		}
		
	}
    
    /**
     * Builds the performBrowse flag word: neither flag gives 0, refresh only gives 1, power state
     * only gives 2, and both give 1 | 2 = 3. The last check overrides the value the second check
     * set.
     */
    protected int setCacheFlags(boolean refreshCache, boolean retrievePowerState)
    {
		 int returnValue = 0;

		 if (refreshCache) 
			 returnValue = GETVM_REFRESH_CACHE;

		 if (retrievePowerState)
			 returnValue = GETVM_INCLUDE_POWERSTATE;

		 if (refreshCache && retrievePowerState)
			 returnValue = GETVM_REFRESH_CACHE | GETVM_INCLUDE_POWERSTATE;

		 return returnValue;
	 
    }
   
   /**
    * The label counts, in order of preference, the current selection from getSelectedVms, else the
    * m_clientNames array, else zero. For example, no selection and three client names shows a
    * count of 3. getSelectedVms may run up to three times per call.
    */
   public void setvmSerNumberLb(String s)
   {
     
	  String temp="";
   	  
	  if (getSelectedVms() != null && getSelectedVms().size() > 0)
	  {
	     String text = Util.format(LocalizedString.LBc_VM_BROWSE_VIRTUALMACHINE_COUNT,	new Object[] { new Integer(getSelectedVms().size()) });
         vmSerNumberLb.setText(text);
	  }
	  else if ((m_clientNames != null) && (m_clientNames.length > 0))
	  {
	     String text = Util.format(LocalizedString.LBc_VM_BROWSE_VIRTUALMACHINE_COUNT,	new Object[] { new Integer(m_clientNames.length) });
	     vmSerNumberLb.setText(text);
	  }
	  else
	  {
	     String text = Util.format(LocalizedString.LBc_VM_BROWSE_VIRTUALMACHINE_COUNT,	new Object[] { new Integer(0) });
	     vmSerNumberLb.setText(text);
	  }
      }
	 
   
   /**
    * Shows the given text in the read-only last-update field, which users cannot edit.
    */
   public void setLastUpdatedText(String text)
   {
      lastUpdatedText.setText(text);
   }
	 
	/**
	 * Opens the help topic for browsing virtual machines, anchored to this dialog's window.
	 */
	protected void helpButton_clicked()
	{
		Util.showHelpTopic("Main", "HAIDD_BROWSE_VIRTUAL_MACHINES", Util.getWindow(this));
	 }
}
